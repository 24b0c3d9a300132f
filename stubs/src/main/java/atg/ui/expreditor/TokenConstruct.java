/* Stand-in for the expression editor's token construct: a fixed word with a value (an operator,
   a keyword). The text shown is the "text" attribute, else the value. */
package atg.ui.expreditor;

/**
 * A token.
 */
public class TokenConstruct extends Construct {

  private Object mValue;

  /**
   * Sets the value.
   * @param pValue the value
   */
  public void setValue(Object pValue) {
    mValue = pValue;
  }

  /**
   * Returns the value.
   * @return the value
   */
  public Object getValue() {
    return mValue;
  }

  /**
   * Sets the text shown.
   * @param pText the text
   */
  public void setText(String pText) {
    setAttribute("text", pText);
  }

  protected Class getDefaultExpressionClass() {
    return TokenExpression.class;
  }
}
