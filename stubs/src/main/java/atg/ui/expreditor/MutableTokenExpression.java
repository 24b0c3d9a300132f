/* Stand-in for the expression editor's token whose value may be changed. */
package atg.ui.expreditor;

/**
 * A token with a settable value.
 */
public class MutableTokenExpression extends TokenExpression {

  private Object mValue;
  private boolean mValueSet;

  /**
   * Sets the value.
   * @param pValue the value
   */
  public void setValue(Object pValue) {
    mValue = pValue;
    mValueSet = true;
  }

  /**
   * Returns the value set, else the construct's.
   */
  public Object getValue() {
    return mValueSet ? mValue : super.getValue();
  }

  public String getText() {
    return mValueSet ? String.valueOf(mValue) : super.getText();
  }

  protected void copyStateFrom(Expression pOther) {
    if (pOther instanceof MutableTokenExpression && ((MutableTokenExpression) pOther).mValueSet)
      setValue(((MutableTokenExpression) pOther).mValue);
  }
}
