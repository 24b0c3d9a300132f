/* Stand-in for the expression editor's context: what the expressions' properties refer to. */
package atg.ui.expreditor;

import atg.beans.DynamicBeanInfo;

/**
 * Gives expressions the bean infos of the beans they talk about.
 */
public interface ExpressionContext {

  /**
   * Returns the bean info of a named bean.
   * @param pPath the bean's name
   * @return the bean info, or null
   * @throws Exception if it can't be had (introspection or security failures)
   */
  public DynamicBeanInfo getBeanInfo(String pPath) throws Exception;

  /**
   * Returns a copy of the context.
   * @return the copy
   */
  public ExpressionContext cloneContext();
}
