/* Stand-in for the expression editor's targeting context: the base of contexts whose beans are
   repository items and objects of the server. */
package atg.ui.expreditor.targeting;

import atg.ui.expreditor.ExpressionContext;
import atg.ui.repository.model.RepositoryNode;

/**
 * A context for targeting expressions.
 */
public abstract class TargetingExpressionContext implements ExpressionContext, Cloneable {

  /**
   * Returns the description of a named bean.
   * @param pPath the bean's name
   * @return the description
   */
  public String getBeanDescription(String pPath) {
    return pPath;
  }

  /**
   * Returns the repository whose items the expressions target.
   * @return the node, or null
   */
  protected RepositoryNode getRepositoryNode() {
    return null;
  }
}
