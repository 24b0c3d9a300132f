/*
 * Stand-in for the platform type atg.dms.patchbay.MessageSource that the module runs in.
 * Only the members that the module calls.
 */
package atg.dms.patchbay;

/**
 * A component that sends messages through the patch bay. The patch bay hands it its context,
 * then starts it; it sends only while started.
 */
public interface MessageSource {

  /**
   * Sets the context that the source creates and sends messages through.
   * @param pContext the context
   */
  public void setMessageSourceContext(MessageSourceContext pContext);

  /**
   * Called when the source may start sending.
   */
  public void startMessageSource();

  /**
   * Called when the source must stop sending.
   */
  public void stopMessageSource();
}
