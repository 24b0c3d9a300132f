/*
 * Stand-in for the platform type atg.process.expression.Expression that the module runs in: a
 * scenario parameter or operand. Only the members that the module calls.
 */
package atg.process.expression;

import atg.process.ProcessException;
import atg.process.ProcessExecutionContext;

/**
 * A value that a scenario step reads, constant or taken from its context.
 */
public interface Expression {

  /**
   * Returns whether the value can be had in a context; a constant can be had without one.
   * @param pContext the context, or null
   * @return true if getValue can answer
   */
  public boolean canGetValue(ProcessExecutionContext pContext);

  /**
   * Returns the value in a context.
   * @param pContext the context, or null
   * @return the value
   * @exception ProcessException if it cannot be had
   */
  public Object getValue(ProcessExecutionContext pContext) throws ProcessException;
}
