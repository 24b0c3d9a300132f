/*
 * Stand-in for the platform type atg.process.ProcessException that the module runs in.
 * Only the members that the module calls.
 */
package atg.process;

public class ProcessException extends Exception {

  /**
   * Creates an exception with a message.
   * @param pMessage the message
   */
  public ProcessException(String pMessage) {
    super(pMessage);
  }

  /**
   * Creates an exception with a cause.
   * @param pSource the cause
   */
  public ProcessException(Throwable pSource) {
    super(pSource);
  }

  /**
   * Creates an exception with a message and a cause.
   * @param pMessage the message
   * @param pSource the cause
   */
  public ProcessException(String pMessage, Throwable pSource) {
    super(pMessage, pSource);
  }
}
