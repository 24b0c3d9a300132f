/*
 * Stand-in for the platform's versioning exception.
 */
package atg.versionmanager.exceptions;

public class VersionException extends Exception {

  public VersionException(String pMessage) {
    super(pMessage);
  }
}
