/*
 * Stand-in for the platform's VersionException, as the module uses it.
 */
package atg.versionmanager.exceptions;

public class VersionException extends Exception {
}
