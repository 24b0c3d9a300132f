/* Stand-in for the expression editor's visitor of expression trees. */
package atg.ui.expreditor;

/**
 * Visits the kinds of expressions.
 */
public interface ExpressionVisitor {

  /**
   * Visits a choice.
   * @param pExpression the expression
   * @param pParam the visitor's parameter
   * @return true to go on
   */
  public boolean visit(ChoiceExpression pExpression, Object pParam);

  /**
   * Visits a sequence.
   * @param pExpression the expression
   * @param pParam the visitor's parameter
   * @return true to go on
   */
  public boolean visit(SequenceExpression pExpression, Object pParam);

  /**
   * Visits a terminal.
   * @param pExpression the expression
   * @param pParam the visitor's parameter
   * @return true to go on
   */
  public boolean visit(TerminalExpression pExpression, Object pParam);
}
