/*
 * Stand-in for the platform's constant expression that the module runs in: the expression of a
 * scenario parameter or operand given as a plain value.
 */
package atg.process.expression;

import atg.process.ProcessExecutionContext;

/**
 * An expression whose value is fixed.
 */
public class Constant implements Expression {

  Object mValue;

  /**
   * Creates a constant.
   * @param pValue the value
   */
  public Constant(Object pValue) {
    mValue = pValue;
  }

  /** {@inheritDoc} */
  public boolean canGetValue(ProcessExecutionContext pContext) {
    return true;
  }

  /** {@inheritDoc} */
  public Object getValue(ProcessExecutionContext pContext) {
    return mValue;
  }

  /** Shows the value. */
  public String toString() {
    return String.valueOf(mValue);
  }
}
