/*
 * Stand-in for the platform type atg.adc.ADCException that the module runs in.
 * Only the members that the module calls.
 */
package atg.adc;

public class ADCException extends Exception {

  /**
   * Creates an exception with a message.
   * @param pMessage the message
   */
  public ADCException(String pMessage) {
    super(pMessage);
  }

  /**
   * Creates an exception with a cause.
   * @param pSource the cause
   */
  public ADCException(Throwable pSource) {
    super(pSource);
  }

  /**
   * Creates an exception with a message and a cause.
   * @param pMessage the message
   * @param pSource the cause
   */
  public ADCException(String pMessage, Throwable pSource) {
    super(pMessage, pSource);
  }
}
