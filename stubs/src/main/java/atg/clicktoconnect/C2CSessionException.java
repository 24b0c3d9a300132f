/*
 * Stand-in for the platform type atg.clicktoconnect.C2CSessionException that the module runs in.
 * Only the members that the module calls.
 */
package atg.clicktoconnect;

public class C2CSessionException extends Exception {

  /**
   * Creates an exception with a message.
   * @param pMessage the message
   */
  public C2CSessionException(String pMessage) {
    super(pMessage);
  }

  /**
   * Creates an exception with a cause.
   * @param pSource the cause
   */
  public C2CSessionException(Throwable pSource) {
    super(pSource);
  }

  /**
   * Creates an exception with a message and a cause.
   * @param pMessage the message
   * @param pSource the cause
   */
  public C2CSessionException(String pMessage, Throwable pSource) {
    super(pMessage, pSource);
  }
}
