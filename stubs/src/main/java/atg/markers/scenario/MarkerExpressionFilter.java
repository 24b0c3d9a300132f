/*
 * Stand-in for the platform class atg.markers.scenario.MarkerExpressionFilter that the module
 * runs in: the base of the conditions on markers. Its operands are, in order, the key, the
 * value, the data and the marker property name; a value or data not given matches any. Only
 * the members that the module calls.
 */
package atg.markers.scenario;

import atg.markers.RepositoryMarkerManager;
import atg.process.ProcessException;
import atg.process.ProcessExecutionContext;
import atg.process.filter.ExpressionFilter;

import java.util.Map;

/**
 * A scenario condition on markers.
 */
public abstract class MarkerExpressionFilter extends ExpressionFilter {

  MarkerConfiguration mMarkerConfiguration;

  /**
   * Receives the marker configuration.
   * @param pOperator the operator
   * @param pConfiguration the MarkerConfiguration
   * @exception ProcessException if it is not a MarkerConfiguration
   */
  public void configure(String pOperator, Object pConfiguration) throws ProcessException {
    if (!(pConfiguration instanceof MarkerConfiguration)) {
      throw new ProcessException("Not a marker configuration: " + pConfiguration);
    }
    mMarkerConfiguration = (MarkerConfiguration) pConfiguration;
  }

  /**
   * Returns the marker configuration.
   * @return the configuration
   */
  public MarkerConfiguration getMarkerConfiguration() {
    return mMarkerConfiguration;
  }

  /** Returns an operand's value, or a default when it is not given. */
  Object operand(int pIndex, Object pDefault, ProcessExecutionContext pContext) throws ProcessException {
    if (getOperands() == null || getOperands().length <= pIndex || getOperands()[pIndex] == null) {
      return pDefault;
    }
    return getOperands()[pIndex].getValue(pContext);
  }

  /** Returns the key operand. */
  protected String getKey(ProcessExecutionContext pContext) throws ProcessException {
    return (String) operand(0, null, pContext);
  }

  /** Returns the value operand, or ANY_VALUE. */
  protected String getValue(ProcessExecutionContext pContext) throws ProcessException {
    return (String) operand(1, RepositoryMarkerManager.ANY_VALUE, pContext);
  }

  /** Returns the data operand, or ANY_VALUE. */
  protected String getData(ProcessExecutionContext pContext) throws ProcessException {
    return (String) operand(2, RepositoryMarkerManager.ANY_VALUE, pContext);
  }

  /** Returns the marker property operand, or null for the manager's default. */
  protected String getMarkerPropertyName(ProcessExecutionContext pContext) throws ProcessException {
    return (String) operand(3, null, pContext);
  }

  /** Returns the extended marker properties; conditions use none. */
  protected Map getExtendedProperties(ProcessExecutionContext pContext) {
    return null;
  }
}
