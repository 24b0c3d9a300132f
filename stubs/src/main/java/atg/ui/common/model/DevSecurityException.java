/* Stand-in for the console's security exception. */
package atg.ui.common.model;

/**
 * Thrown when the console user may not do something.
 */
public class DevSecurityException extends Exception {

  /**
   * Creates the exception.
   * @param pMessage the message
   */
  public DevSecurityException(String pMessage) {
    super(pMessage);
  }
}
