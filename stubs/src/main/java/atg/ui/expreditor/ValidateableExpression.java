/* Stand-in for the expression editor's interface of expressions that check their place. */
package atg.ui.expreditor;

/**
 * An expression that can check that it is valid.
 */
public interface ValidateableExpression {

  /**
   * Checks the expression.
   * @throws ExpressionValidationException if it is not valid
   */
  public void validate() throws ExpressionValidationException;
}
