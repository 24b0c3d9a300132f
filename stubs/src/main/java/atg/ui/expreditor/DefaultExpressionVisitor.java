/* Stand-in for the expression editor's default visitor: it walks the current choices and every
   element of sequences, depth first. */
package atg.ui.expreditor;

/**
 * Walks an expression tree.
 */
public class DefaultExpressionVisitor implements ExpressionVisitor {

  /**
   * Visits the current choice.
   */
  public boolean visit(ChoiceExpression pExpression, Object pParam) {
    Expression choice = pExpression.getCurrentChoice();
    return choice == null || choice.accept(this, pParam);
  }

  /**
   * Visits each element, stopping at the first that returns false.
   */
  public boolean visit(SequenceExpression pExpression, Object pParam) {
    for (int i = 0; i < pExpression.getNumElements(); i++) {
      if (!pExpression.getElement(i).accept(this, pParam))
        return false;
    }
    return true;
  }

  /**
   * Accepts a terminal.
   */
  public boolean visit(TerminalExpression pExpression, Object pParam) {
    return true;
  }
}
