/*
 * Stand-in for the platform class atg.markers.scenario.MarkerAction that the module runs in: the
 * base of the actions that add or remove markers. Its parameters are key, value, data,
 * duplicationMode, markerItemType and markerPropertyName; any other parameter is an extended
 * marker property. Only the members that the module calls.
 */
package atg.markers.scenario;

import atg.process.ProcessException;
import atg.process.ProcessExecutionContext;
import atg.process.action.ActionImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A scenario action on markers.
 */
public abstract class MarkerAction extends ActionImpl {

  /** The parameters that are not extended marker properties */
  static final List<String> MARKER_PARAMETERS = Arrays.asList(
    "key", "value", "data", "duplicationMode", "markerItemType", "markerPropertyName");

  /** The configuration component */
  protected MarkerConfiguration mMarkerConfiguration;

  /** The names of the parameters given */
  Map mParameterNames;

  /**
   * Receives the marker configuration.
   * @param pConfiguration the MarkerConfiguration
   * @exception ProcessException if it is not a MarkerConfiguration
   */
  public void configure(Object pConfiguration) throws ProcessException {
    if (!(pConfiguration instanceof MarkerConfiguration)) {
      throw new ProcessException("Not a marker configuration: " + pConfiguration);
    }
    mMarkerConfiguration = (MarkerConfiguration) pConfiguration;
  }

  /**
   * Stores the extended marker properties among the parameters.
   * @param pParameters the parameters
   * @exception ProcessException if one cannot be stored
   */
  public void initialize(Map pParameters) throws ProcessException {
    mParameterNames = new HashMap();
    if (pParameters != null) {
      for (Object name : pParameters.keySet()) {
        if (!MARKER_PARAMETERS.contains(name)) {
          storeOptionalParameter(pParameters, (String) name, Object.class);
          mParameterNames.put(name, name);
        }
      }
    }
  }

  /**
   * Runs the action.
   * @param pContext the context
   * @exception ProcessException if it fails
   */
  protected void executeAction(ProcessExecutionContext pContext) throws ProcessException {
    doAction(pContext);
  }

  /**
   * Does the marker work in a context.
   * @param pContext the context
   * @exception ProcessException if it fails
   */
  public abstract void doAction(ProcessExecutionContext pContext) throws ProcessException;

  /** Returns the key parameter. */
  protected String getKey(ProcessExecutionContext pContext) throws ProcessException {
    return (String) getParameterValue("key", pContext);
  }

  /** Returns the value parameter. */
  protected String getValue(ProcessExecutionContext pContext) throws ProcessException {
    return (String) getParameterValue("value", pContext);
  }

  /** Returns the data parameter. */
  protected String getData(ProcessExecutionContext pContext) throws ProcessException {
    return (String) getParameterValue("data", pContext);
  }

  /** Returns the duplicationMode parameter. */
  protected String getDuplicationMode(ProcessExecutionContext pContext) throws ProcessException {
    return (String) getParameterValue("duplicationMode", pContext);
  }

  /** Returns the markerItemType parameter. */
  protected String getMarkerItemType(ProcessExecutionContext pContext) throws ProcessException {
    return (String) getParameterValue("markerItemType", pContext);
  }

  /** Returns the markerPropertyName parameter. */
  protected String getMarkerPropertyName(ProcessExecutionContext pContext) throws ProcessException {
    return (String) getParameterValue("markerPropertyName", pContext);
  }

  /**
   * Returns the extended marker properties: the other parameters, evaluated.
   * @param pContext the context
   * @return the properties by name, or null when there are none
   * @exception ProcessException if one cannot be evaluated
   */
  protected Map getExtendedProperties(ProcessExecutionContext pContext) throws ProcessException {
    if (mParameterNames == null || mParameterNames.isEmpty()) {
      return null;
    }
    Map properties = new HashMap();
    for (Object name : mParameterNames.keySet()) {
      properties.put(name, getParameterValue((String) name, pContext));
    }
    return properties;
  }
}
