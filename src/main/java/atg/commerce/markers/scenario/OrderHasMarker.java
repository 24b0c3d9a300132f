package atg.commerce.markers.scenario;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.commerce.markers.OrderMarkerConstants;
import atg.commerce.markers.OrderMarkerManager;
import atg.commerce.order.Order;
import atg.commerce.order.OrderHolder;
import atg.commerce.order.OrderImpl;
import atg.core.util.ResourceUtils;
import atg.markers.MarkerConstants;
import atg.markers.MarkerException;
import atg.markers.scenario.MarkerExpressionFilter;
import atg.process.ProcessException;
import atg.process.ProcessExecutionContext;
import atg.process.expression.Expression;
import atg.process.filter.Filter;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;

import java.util.Map;

/** This class evaluates whether an order has a particular marker
 *
 *
 * <p>
 * the Order to use is determined as follows:
 * <ol>
 * <li>the event message is examined to discover an order, == if one is found
 * then that order is used.</li>
 * <li>if an order is not found on the event message, the request is examined,
 * == if a current order is discovered on the shopping cart attached to the
 * request through the current session then that order is used.</li>
 * </ol>
 *
 */
public class OrderHasMarker extends MarkerExpressionFilter implements OrderMarkerConstants {
  //-------------------------------------
  /** Class version string. */
  public static String CLASS_VERSION =
      "$Id: //product/DCS/version/11.1/Java/atg/commerce/markers/scenario/OrderHasMarker.java#2 $$Change: 890057 $";
  //-------------------------------------
  /**
   * Filter Operators
   */
  public static final String OP_HAS_MARKER              = "hasMarker";

  /**
   * Each of these names is a possible value of the has-marker operator map. Any other mapped value
   * makes evaluate return false.
   */
  public static final String OP_HAS_LASTMARKER              = "hasLastMarker";

  public static final String OP_HAS_LASTMARKER_WITHKEY  = "hasLastMarkerWithKey";


  //-------------------------------------
  /**
   * Gets the order to use in the evaluation.<p>
   *
   * This method first checks the event message for an order
   * property.  If none is found it then checks if there is an order
   * associated with the users shopping cart.
   *
   * @param pContext - process execution context
   *
   * @return Order
   */
  protected Order getOrderToUse(ProcessExecutionContext pContext) {
    // With no message the session cart is never consulted and the result is null.
    Order order = null;
    Object message = pContext.getMessage();
    if (message != null) {
      try {
        // A message with no order property falls through to the session cart.
        order = (Order) DynamicBeans.getPropertyValue(message, "order");
        if (getMarkerConfiguration().isLoggingDebug() && order != null) {
          getMarkerConfiguration().
          logDebug("getOrderToUse: getting order from event message");
        }
      } catch (PropertyNotFoundException exc) {
        // this is not an error condition.
      } catch (ClassCastException exc) {
        // a value that is not an order falls through to the session cart.
      }
      if (order == null) {
        DynamoHttpServletRequest request = pContext.getRequest();
        if (request != null) {
          if (getMarkerConfiguration().isLoggingDebug()) {
            getMarkerConfiguration().
            logDebug("getOrderToUse: getting order from session cart");
          }
          // The path comes from OrderMarkerConfiguration. If nothing resolves there, the order
          // stays null.
          OrderHolder oh =
              (OrderHolder) request.resolveName(((OrderMarkerConfiguration) getMarkerConfiguration()).
                  getShoppingCartPath());
          if (oh != null) {
            order = oh.getCurrent();
          }
        }
      }
    }
    return order;
  }

  //---------------------------------------------------
  /**
   * gets the operator to use to determine if the order has a marker
   */
  protected String getHasMarkerOperatorToPerform(ProcessExecutionContext pContext) {
    // Translates the filter's configured operator into one of the OP_ names. A missing map or an
    // unmapped operator gives null.
    Map operatorMap = getMarkerConfiguration().getHasMarkerOperatorMap();
    if (operatorMap != null) {
      return (String) operatorMap.get(getOperator());
    }
    return null;
  }

  //---------------------------------------------------
  /**
   * initializes the filter with its operator and operand expressions
   * */
  @Override
  public void initialize(String pOperator, Expression[] pOperands) throws ProcessException {
  	if (getMarkerConfiguration().isLoggingDebug()) {
  		getMarkerConfiguration().logDebug (pOperator + " initialize called");
  	}
  	// The operator is logged before the superclass call, so it is recorded even if initialization
  	// throws.
  	super.initialize(pOperator, pOperands);
  }
  //-------------------------------------
  /**
   * evaluates the filter based on the filter operand expressions
   */
  protected Filter evaluate(ProcessExecutionContext pContext) throws ProcessException {
  	OrderMarkerConfiguration markerConfig = (OrderMarkerConfiguration) getMarkerConfiguration();
  	String operation = getHasMarkerOperatorToPerform(pContext);
  	// An operator with no mapping counts as no match rather than an error.
  	if (operation == null) {
  		return Filter.FALSE;
  	}
  	if (markerConfig.isLoggingDebug()) {
  		markerConfig.logDebug("OrderHasMarker evaluate started for operator " + operation);
  	}
    OrderImpl order = (OrderImpl) getOrderToUse(pContext);
    // With no order on the message or in the cart, the filter cannot match.
    if (order == null) {
    	return Filter.FALSE;
    }
    getOperands();
    String data = null;
    String key = getKey(pContext);
    String value = getValue(pContext);
    data = getData(pContext);
    if (markerConfig.isLoggingDebug()) {
    	markerConfig.logDebug("OrderHasMarker evaluate key: " + key + ", value: " + value + ",data: " + data);
    }
    // This check runs only after an order is found, so a missing manager causes no error while
    // there is no order.
    OrderMarkerManager markerManager = markerConfig.getOrderMarkerManager();
    if (markerManager == null) {
      String error = ResourceUtils.getMsgResource
          ("MARKER_MANAGER_NOT_CONFIGURED",
              "atg.markers.UserResources",
              MarkerConstants.sResourceBundle);
      if (markerConfig.isLoggingError()) {
        markerConfig.logError(error);
      }
      throw new ProcessException(error);
    }
    
    RepositoryItem marker = null;
    try {
      // Only hasMarker returns a boolean. The other two operations return the matched marker or
      // null.
      if (operation.equals(OP_HAS_MARKER)){
        if (markerConfig.isLoggingDebug()) {
          markerConfig.logDebug("OrderHasMarker calling the repository marker manager for operation " + operation);
        }
        boolean hasMarker = markerManager.hasMarker(order, key, value, data, getMarkerPropertyName(pContext), getExtendedProperties(pContext));
        if (markerConfig.isLoggingDebug()) {
          markerConfig.logDebug("OrderHasMarker repository marker manager returned: " + hasMarker);
        }      	
        if (hasMarker) {
        	return Filter.TRUE;
        } else {
        	return Filter.FALSE;
        }
      } else if (operation.equals(OP_HAS_LASTMARKER)) {
        if (markerConfig.isLoggingDebug()) {
          markerConfig.logDebug("OrderHasMarker calling the repository marker manager for operation " + operation);
        }
      	marker = markerManager.matchLastMarker(order, key, value, data, getMarkerPropertyName(pContext), getExtendedProperties(pContext));
        if (markerConfig.isLoggingDebug()) {
          markerConfig.logDebug("OrderHasMarker repository marker manager returned: " + marker);
        }      	
        // Any returned marker counts as a match.
        if (marker != null){
        	return Filter.TRUE;
        }else {
        	return Filter.FALSE;
        }
      } else if (operation.equals(OP_HAS_LASTMARKER_WITHKEY)) {
        if (markerConfig.isLoggingDebug()) {
          markerConfig.logDebug("OrderHasMarker calling the repository marker manager for operation " + operation);
        }
      	marker = markerManager.matchLastMarkerWithKey(order, key, value, data, getMarkerPropertyName(pContext), getExtendedProperties(pContext));
        if (markerConfig.isLoggingDebug()) {
          markerConfig.logDebug("OrderHasMarker repository marker manager returned: " + marker);
        } 
        if (marker != null){
        	return Filter.TRUE;
        }else {
        	return Filter.FALSE;
        }
      }
    } catch (MarkerException exc) {
      if (markerConfig.isLoggingError()) {
        markerConfig.logError(exc);
      }
      throw new ProcessException(exc);
    }
    
    // Reached only when the mapped operation equals none of the three names.
    return Filter.FALSE;
  }
  
}
