/* Stand-in for the scenario editor's interface of context extensions, which modules register to
   add to the events' bean infos. */
package atg.ui.process.expression;

import atg.beans.DynamicBeanInfo;

/**
 * Extends the scenario editor's expression context.
 */
public interface ProcessExpressionContextExtension {

  /**
   * Gives the extension its context.
   * @param pContext the context
   */
  public void setContext(ProcessExpressionContext pContext);

  /**
   * Returns the bean info of an event, changed as the extension needs.
   * @param pInfo the event's bean info
   * @param pEventName the event's JMS type
   * @return the bean info
   */
  public DynamicBeanInfo modifyEventBeanInfo(DynamicBeanInfo pInfo, String pEventName);
}
