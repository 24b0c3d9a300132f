/*
 * Stand-in for the platform class atg.process.filter.Filter that the module runs in: a scenario
 * condition. Only the members that the module calls.
 */
package atg.process.filter;

import atg.process.ProcessException;
import atg.process.ProcessExecutionContext;

/**
 * A condition of a scenario step. Evaluating it in a context gives TRUE or FALSE.
 */
public class Filter {

  /** The condition that always holds */
  public static final Filter TRUE = new Filter();

  /** The condition that never holds */
  public static final Filter FALSE = new Filter();

  /**
   * Evaluates the condition in a context; TRUE and FALSE give themselves.
   * @param pContext the context
   * @return TRUE or FALSE
   * @exception ProcessException if it cannot be evaluated
   */
  protected Filter evaluate(ProcessExecutionContext pContext) throws ProcessException {
    return this;
  }

  /**
   * Returns whether the condition holds in a context.
   * @param pContext the context
   * @return true if it evaluates to TRUE
   * @exception ProcessException if it cannot be evaluated
   */
  public boolean isTrue(ProcessExecutionContext pContext) throws ProcessException {
    return evaluate(pContext) == TRUE;
  }

  /** Names TRUE and FALSE. */
  public String toString() {
    return this == TRUE ? "TRUE" : this == FALSE ? "FALSE" : super.toString();
  }
}
