/* Stand-in for the expression editor's choice: one of the alternatives of its rule is current;
   an alternative's expression is made when first used. */
package atg.ui.expreditor;

import java.util.ArrayList;
import java.util.List;

/**
 * A choice among alternatives.
 */
public class ChoiceExpression extends Expression {

  /** The alternatives' expressions, null until made */
  protected List<Expression> mAlternatives = new ArrayList<Expression>();

  private int mChoiceIndex;

  /**
   * Sets the construct; its alternatives are made when used.
   */
  public void setConstruct(Construct pConstruct) {
    super.setConstruct(pConstruct);
    mAlternatives.clear();
    if (pConstruct instanceof ChoiceRule) {
      for (int i = 0; i < ((ChoiceRule) pConstruct).getNumElements(); i++)
        mAlternatives.add(null);
    }
  }

  /**
   * Makes sure the alternatives are known; subclasses find them elsewhere.
   */
  protected void initializeAlternatives() {
  }

  public int getNumElements() {
    initializeAlternatives();
    return mAlternatives.size();
  }

  /**
   * Returns an alternative's expression, making it if needed.
   */
  public Expression getElement(int pIndex) {
    initializeAlternatives();
    Expression element = mAlternatives.get(pIndex);
    if (element == null) {
      element = ((ChoiceRule) getConstruct()).getElement(pIndex).createExpression();
      element.setParent(this);
      mAlternatives.set(pIndex, element);
    }
    return element;
  }

  /**
   * Makes the alternative made by the named construct current.
   * @param pConstructName the construct's name
   * @return the alternative's expression
   * @throws IllegalArgumentException if there is no such alternative
   */
  public Expression setChoice(String pConstructName) {
    for (int i = 0; i < getNumElements(); i++) {
      Expression made = mAlternatives.get(i);
      Construct construct = made != null ? made.getConstruct() : ((ChoiceRule) getConstruct()).getElement(i);
      if (construct != null && pConstructName.equals(construct.getName())) {
        setChoiceIndex(i);
        return getCurrentChoice();
      }
    }
    throw new IllegalArgumentException("no choice " + pConstructName + " in " + getConstruct());
  }

  /**
   * Makes an alternative current.
   * @param pIndex the position
   */
  public void setChoiceIndex(int pIndex) {
    if (pIndex < 0 || pIndex >= getNumElements())
      throw new IndexOutOfBoundsException("no choice " + pIndex + " in " + getConstruct());
    mChoiceIndex = pIndex;
  }

  /**
   * Returns the current alternative's position.
   * @return the position
   */
  public int getChoiceIndex() {
    return mChoiceIndex;
  }

  /**
   * Returns the current alternative.
   * @return the expression, or null when there are none
   */
  public Expression getCurrentChoice() {
    return getNumElements() == 0 ? null : getElement(mChoiceIndex);
  }

  /**
   * Returns the current alternative's type.
   */
  public ExpressionType getType() {
    Expression choice = getCurrentChoice();
    return choice == null ? super.getType() : choice.getType();
  }

  /**
   * Returns the current alternative's text.
   */
  public String getText() {
    Expression choice = getCurrentChoice();
    return choice == null ? "" : choice.getText();
  }

  /**
   * Returns the leading terminals of every alternative.
   */
  public TerminalSet getLeadingTerminals() {
    TerminalSet set = new TerminalSet();
    for (int i = 0; i < getNumElements(); i++)
      set.addAll(getElement(i).getLeadingTerminals());
    return set;
  }

  public boolean accept(ExpressionVisitor pVisitor, Object pParam) {
    return pVisitor.visit(this, pParam);
  }

  /**
   * Copies the choice and the chosen alternative's state.
   */
  protected void copyStateFrom(Expression pOther) {
    if (!(pOther instanceof ChoiceExpression) || getNumElements() == 0)
      return;
    setChoiceIndex(((ChoiceExpression) pOther).getChoiceIndex());
    getCurrentChoice().copyStateFrom(((ChoiceExpression) pOther).getCurrentChoice());
  }
}
