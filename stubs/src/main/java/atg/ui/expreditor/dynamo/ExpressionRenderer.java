/* Stand-in for the expression editor's renderer of expressions as text. */
package atg.ui.expreditor.dynamo;

import atg.ui.expreditor.Expression;

/**
 * Writes expressions as the editor shows them.
 */
public class ExpressionRenderer {

  /**
   * Returns the text of an expression.
   * @param pExpression the expression
   * @return the text
   */
  public static String toString(Expression pExpression) {
    return pExpression == null ? "" : pExpression.getText();
  }
}
