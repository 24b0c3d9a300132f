/*
 * Stand-in for the platform class atg.process.filter.ExpressionFilter that the module runs in: a
 * scenario condition with an operator and operand expressions. The engine (here the start or a
 * test) calls configure with the condition's configuration component, initialize with its
 * operator and operands, then isTrue per context. Only the members that the module calls.
 */
package atg.process.filter;

import atg.process.ProcessException;
import atg.process.ProcessExecutionContext;
import atg.process.expression.Expression;

/**
 * A condition over operand expressions.
 */
public abstract class ExpressionFilter extends Filter {

  String mOperator;
  Expression[] mOperands;

  /**
   * Receives the condition's configuration; this one needs none.
   * @param pOperator the operator
   * @param pConfiguration the configuration component
   * @exception ProcessException if the configuration does not suit the condition
   */
  public void configure(String pOperator, Object pConfiguration) throws ProcessException {
  }

  /**
   * Receives the operator and the operands.
   * @param pOperator the operator
   * @param pOperands the operands
   * @exception ProcessException if they do not suit the condition
   */
  public void initialize(String pOperator, Expression[] pOperands) throws ProcessException {
    mOperator = pOperator;
    mOperands = pOperands;
  }

  /**
   * Returns the operator.
   * @return the operator
   */
  public String getOperator() {
    return mOperator;
  }

  /**
   * Returns the operands.
   * @return the operands
   */
  public Expression[] getOperands() {
    return mOperands;
  }

  /** {@inheritDoc} */
  protected abstract Filter evaluate(ProcessExecutionContext pContext) throws ProcessException;
}
