/*
 * Stand-in for the platform class atg.process.action.ActionImpl that the module runs in: the
 * base of scenario actions. The engine (here the start or a test) calls configure with the
 * action's configuration component, initialize with its parameters, then execute per context.
 * Only the members that the module calls.
 */
package atg.process.action;

import atg.process.ProcessException;
import atg.process.ProcessExecutionContext;
import atg.process.expression.Constant;
import atg.process.expression.Expression;

import java.util.HashMap;
import java.util.Map;

/**
 * A scenario action with named parameters, each an Expression evaluated per context.
 */
public abstract class ActionImpl {

  /** The stored parameter expressions by name */
  Map<String, Expression> mParameters = new HashMap<String, Expression>();

  /**
   * Receives the action's configuration; this one needs none.
   * @param pConfiguration the configuration component
   * @exception ProcessException if the configuration does not suit the action
   */
  public void configure(Object pConfiguration) throws ProcessException {
  }

  /**
   * Receives the action's parameters; subclasses store those they use.
   * @param pParameters the parameters by name: Expressions or plain values
   * @exception ProcessException if a parameter is missing or wrong
   */
  public void initialize(Map pParameters) throws ProcessException {
  }

  /**
   * Runs the action in a context.
   * @param pContext the context
   * @exception ProcessException if the action fails
   */
  public void execute(ProcessExecutionContext pContext) throws ProcessException {
    executeAction(pContext);
  }

  /**
   * Does the action's work in a context.
   * @param pContext the context
   * @exception ProcessException if the action fails
   */
  protected abstract void executeAction(ProcessExecutionContext pContext) throws ProcessException;

  /**
   * Stores a parameter that must be given.
   * @param pParameters the parameters
   * @param pName the parameter name
   * @param pClass the class of its value
   * @exception ProcessException if it is not given, or a constant of another class
   */
  protected void storeRequiredParameter(Map pParameters, String pName, Class pClass)
    throws ProcessException
  {
    if (pParameters == null || pParameters.get(pName) == null) {
      throw new ProcessException("Missing required parameter: " + pName);
    }
    storeOptionalParameter(pParameters, pName, pClass);
  }

  /**
   * Stores a parameter if it is given.
   * @param pParameters the parameters
   * @param pName the parameter name
   * @param pClass the class of its value
   * @exception ProcessException if it is a constant of another class
   */
  protected void storeOptionalParameter(Map pParameters, String pName, Class pClass)
    throws ProcessException
  {
    Object value = pParameters == null ? null : pParameters.get(pName);
    if (value == null) {
      return;
    }
    if (!(value instanceof Expression)) {
      if (!pClass.isInstance(value)) {
        throw new ProcessException("Parameter " + pName + " is not a " + pClass.getName() + ": " + value);
      }
      value = new Constant(value);
    }
    mParameters.put(pName, (Expression) value);
  }

  /**
   * Returns whether a parameter was stored.
   * @param pName the parameter name
   * @return true if it was given
   */
  protected boolean doesParameterExist(String pName) {
    return mParameters.containsKey(pName);
  }

  /**
   * Returns the expression of a stored parameter.
   * @param pName the parameter name
   * @return the expression, or null
   */
  protected Expression getParameterExpression(String pName) {
    return mParameters.get(pName);
  }

  /**
   * Returns the value of a stored parameter in a context.
   * @param pName the parameter name
   * @param pContext the context
   * @return the value, or null when the parameter was not given
   * @exception ProcessException if it cannot be evaluated
   */
  protected Object getParameterValue(String pName, ProcessExecutionContext pContext)
    throws ProcessException
  {
    Expression expression = mParameters.get(pName);
    return expression == null ? null : expression.getValue(pContext);
  }
}
