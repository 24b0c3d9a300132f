/* Stand-in for the expression editor's sequence: one element per construct of its rule. */
package atg.ui.expreditor;

import java.util.ArrayList;
import java.util.List;

/**
 * Elements one after the other.
 */
public class SequenceExpression extends Expression {

  private List<Expression> mElements = new ArrayList<Expression>();

  /**
   * Sets the construct and makes an element for each construct of a sequence rule.
   */
  public void setConstruct(Construct pConstruct) {
    super.setConstruct(pConstruct);
    mElements.clear();
    if (pConstruct instanceof SequenceRule) {
      SequenceRule rule = (SequenceRule) pConstruct;
      for (int i = 0; i < rule.getNumElements(); i++)
        addElement(rule.getElement(i).createExpression());
    }
  }

  /**
   * Appends an element.
   * @param pElement the element
   */
  public void addElement(Expression pElement) {
    pElement.setParent(this);
    mElements.add(pElement);
  }

  public int getNumElements() {
    return mElements.size();
  }

  public Expression getElement(int pIndex) {
    return mElements.get(pIndex);
  }

  /**
   * Returns the leading terminals of the first element.
   */
  public TerminalSet getLeadingTerminals() {
    return mElements.isEmpty() ? new TerminalSet() : mElements.get(0).getLeadingTerminals();
  }

  public boolean accept(ExpressionVisitor pVisitor, Object pParam) {
    return pVisitor.visit(this, pParam);
  }
}
