/* Stand-in for the expression editor's expression: a node of an expression tree made by a
   grammar construct, with its parent, its context and its elements. */
package atg.ui.expreditor;

import java.util.ArrayList;
import java.util.List;

/**
 * An expression tree node.
 */
public abstract class Expression {

  private Construct mConstruct;
  private Expression mParent;
  private ExpressionContext mContext;

  /**
   * Sets the construct that made the expression.
   * @param pConstruct the construct
   */
  public void setConstruct(Construct pConstruct) {
    mConstruct = pConstruct;
  }

  /**
   * Returns the construct that made the expression.
   * @return the construct
   */
  public Construct getConstruct() {
    return mConstruct;
  }

  /**
   * Sets the parent.
   * @param pParent the parent
   */
  public void setParent(Expression pParent) {
    mParent = pParent;
  }

  /**
   * Returns the parent.
   * @return the parent, or null for the root
   */
  public Expression getParent() {
    return mParent;
  }

  /**
   * Sets the context of this expression and its elements.
   * @param pContext the context
   */
  public void setContext(ExpressionContext pContext) {
    mContext = pContext;
  }

  /**
   * Returns the context, the nearest one set on this expression or a parent.
   * @return the context, or null
   */
  public ExpressionContext getContext() {
    if (mContext != null)
      return mContext;
    return mParent == null ? null : mParent.getContext();
  }

  /**
   * Returns the number of elements.
   * @return the count
   */
  public int getNumElements() {
    return 0;
  }

  /**
   * Returns an element.
   * @param pIndex the position
   * @return the element
   */
  public Expression getElement(int pIndex) {
    throw new IndexOutOfBoundsException("no element " + pIndex + " in " + this);
  }

  /**
   * Returns the first element made by the named construct.
   * @param pConstructName the construct's name
   * @return the element, or null
   */
  public Expression getElement(String pConstructName) {
    for (int i = 0; i < getNumElements(); i++) {
      Expression element = getElement(i);
      if (element != null && element.getConstruct() != null
          && pConstructName.equals(element.getConstruct().getName()))
        return element;
    }
    return null;
  }

  /**
   * Returns the elements.
   * @return the elements
   */
  public List<Expression> getElements() {
    List<Expression> elements = new ArrayList<Expression>();
    for (int i = 0; i < getNumElements(); i++)
      elements.add(getElement(i));
    return elements;
  }

  /**
   * Returns the type of the expression's value: the construct's "propertyType" class.
   * @return the type, or null
   */
  public ExpressionType getType() {
    Object type = mConstruct == null ? null : mConstruct.getAttribute("propertyType");
    return type instanceof Class ? new ClassType((Class) type) : null;
  }

  /**
   * Returns the text of the expression as the editor shows it.
   * @return the text
   */
  public String getText() {
    StringBuilder text = new StringBuilder();
    for (int i = 0; i < getNumElements(); i++) {
      String part = getElement(i).getText();
      if (part == null || part.length() == 0)
        continue;
      if (text.length() > 0)
        text.append(' ');
      text.append(part);
    }
    return text.toString();
  }

  /**
   * Returns the terminals that can start the expression.
   * @return the terminals
   */
  public TerminalSet getLeadingTerminals() {
    return new TerminalSet();
  }

  /**
   * Lets a visitor visit the expression.
   * @param pVisitor the visitor
   * @param pParam the visitor's parameter
   * @return what the visitor returns
   */
  public abstract boolean accept(ExpressionVisitor pVisitor, Object pParam);

  /**
   * Returns a copy of the expression with the same choices and values.
   * @return the copy
   */
  public Expression cloneExpression() {
    Expression copy = mConstruct.createExpression();
    copy.mContext = mContext;
    copy.copyStateFrom(this);
    return copy;
  }

  /**
   * Copies the choices and values of an expression of the same construct.
   * @param pOther the expression
   */
  protected void copyStateFrom(Expression pOther) {
    for (int i = 0; i < getNumElements() && i < pOther.getNumElements(); i++)
      getElement(i).copyStateFrom(pOther.getElement(i));
  }

  public String toString() {
    return getText();
  }
}
