/*
 * Stand-in for the platform type atg.markers.MarkerException that the module runs in.
 * Only the members that the module calls.
 */
package atg.markers;

public class MarkerException extends Exception {

  /**
   * Creates an exception with a message.
   * @param pMessage the message
   */
  public MarkerException(String pMessage) {
    super(pMessage);
  }

  /**
   * Creates an exception with a cause.
   * @param pSource the cause
   */
  public MarkerException(Throwable pSource) {
    super(pSource);
  }

  /**
   * Creates an exception with a message and a cause.
   * @param pMessage the message
   * @param pSource the cause
   */
  public MarkerException(String pMessage, Throwable pSource) {
    super(pMessage, pSource);
  }
}
