/*
 * Stand-in for the platform type atg.multisite.SiteContextException that the module runs in.
 * Only the members that the module calls.
 */
package atg.multisite;

public class SiteContextException extends Exception {

  /**
   * Creates an exception with a message.
   * @param pMessage the message
   */
  public SiteContextException(String pMessage) {
    super(pMessage);
  }

  /**
   * Creates an exception with a cause.
   * @param pSource the cause
   */
  public SiteContextException(Throwable pSource) {
    super(pSource);
  }

  /**
   * Creates an exception with a message and a cause.
   * @param pMessage the message
   * @param pSource the cause
   */
  public SiteContextException(String pMessage, Throwable pSource) {
    super(pMessage, pSource);
  }
}
