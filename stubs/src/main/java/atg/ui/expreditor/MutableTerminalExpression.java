/* Stand-in for the expression editor's terminal whose value is set. */
package atg.ui.expreditor;

/**
 * A leaf with a settable value.
 */
public class MutableTerminalExpression extends TerminalExpression {

  private Object mValue;

  /**
   * Sets the value.
   * @param pValue the value
   */
  public void setValue(Object pValue) {
    mValue = pValue;
  }

  public Object getValue() {
    return mValue;
  }

  protected void copyStateFrom(Expression pOther) {
    if (pOther instanceof MutableTerminalExpression)
      setValue(((MutableTerminalExpression) pOther).getValue());
  }
}
