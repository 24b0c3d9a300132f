package atg.commerce.markers.scenario;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.commerce.CommerceException;
import atg.commerce.markers.OrderMarkerConstants;
import atg.commerce.markers.OrderMarkerManager;
import atg.commerce.order.Order;
import atg.commerce.order.OrderHolder;
import atg.commerce.order.OrderImpl;
import atg.core.util.ResourceUtils;
import atg.markers.MarkerConstants;
import atg.markers.MarkerException;
import atg.markers.scenario.MarkerAction;
import atg.process.ProcessException;
import atg.process.ProcessExecutionContext;
import atg.servlet.DynamoHttpServletRequest;

import java.util.Map;

/** This class will remove markers from the order
 * if the data parameter is not specified the data parameter is not included
 * on the condition when removing matching markers.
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
public class RemoveMarkersFromOrder extends MarkerAction implements OrderMarkerConstants {
  //-------------------------------------
  /** Class version string. */
  public static String CLASS_VERSION =
      "$Id: //product/DCS/version/11.1/Java/atg/commerce/markers/scenario/RemoveMarkersFromOrder.java#2 $$Change: 890057 $";
	/**
	 * gets removeMarkers data.
	 *
	 * This method will get the data parameter expression from the parameter map 
	 * if the data parameter does exist. 
	 * If the data parameter does not exist - return "!_anyvalue_!" -
	 * this lets the marker manager know we are matching on key and value only
	 * and not to include data in the marker match.
	 *
	 * @return String - value
	 * @param pContext ProcessExecutionContext
	 * @exception ProcessException - if value parameter cannot be evaluated
	 */
	@Override
	protected String getData(ProcessExecutionContext pContext) throws ProcessException {
		// Only an absent data parameter yields the wildcard. A declared one is evaluated, and its
		// result takes part in the match whatever it is.
		if (doesParameterExist("data")) {
			return super.getData(pContext);
		} else {
			// Key and value alone then decide which markers are removed.
			return "!_anyvalue_!";
		}
	}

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
        // A missing order property, or one that is not an Order, is not an error; the session
        // cart is tried next.
        order = (Order) DynamicBeans.getPropertyValue(message, "order");
        if (mMarkerConfiguration.isLoggingDebug() && order != null) {
          mMarkerConfiguration.logDebug( "getOrderToUse: getting order from event message");
				}				
			}	catch (PropertyNotFoundException exc) {
				// this is not an error condition.
			}	catch (ClassCastException exc) {
				// a value that is not an order falls through to the session cart.
			} 
			if (order == null) {
				DynamoHttpServletRequest request = pContext.getRequest();
        if (request != null) {
          if (mMarkerConfiguration.isLoggingDebug()) {
            mMarkerConfiguration.logDebug("getOrderToUse: getting order from session cart");
          }
          // The cart path comes from OrderMarkerConfiguration. If nothing resolves there, the
          // order stays null.
          OrderHolder oh = (OrderHolder) request.resolveName(((OrderMarkerConfiguration) mMarkerConfiguration).getShoppingCartPath());
          if (oh != null) {
            order = oh.getCurrent();
          }
        }
      }
    }
    return order;
  }
  /**
   * initialization method.
   *
   * <p>Removes all markers with key and value.  If the data parameter
   * is suppled it will match key, value and data.
   *
   * @param pParameters the action parameters
   * @exception ProcessException if a parameter cannot be stored
   */
  @Override
  public void initialize(Map pParameters) throws ProcessException {
    super.initialize(pParameters);

    if (mMarkerConfiguration.isLoggingDebug()) {
      mMarkerConfiguration.logDebug("RemoveMarkersFromOrder initialize started");
    }
        
        // Key is required and the rest are optional. Leaving out data is what makes getData return
        // the wildcard.
        storeRequiredParameter(pParameters, "key", String.class);
        storeOptionalParameter(pParameters, "value", String.class);
        storeOptionalParameter(pParameters, "data", String.class);
        storeOptionalParameter(pParameters, "duplicationMode", String.class);
        storeOptionalParameter(pParameters, "markerItemType", String.class);
        storeOptionalParameter(pParameters, "markerPropertyName", String.class);
        
  }

  /*
   * Remove markers from order
   */
  public void doAction(ProcessExecutionContext pContext) throws ProcessException {
    OrderMarkerConfiguration markerConfig = (OrderMarkerConfiguration) mMarkerConfiguration;
    String key = getKey(pContext);
    String value = getValue(pContext);
    // Comes from the override above, so it may be the wildcard literal rather than real data.
    String data = getData(pContext);
    String markerPropertyName = getMarkerPropertyName(pContext);
    OrderMarkerManager markerManager = markerConfig.getOrderMarkerManager();
    // The manager is checked before the order is looked up, so a missing manager fails even when
    // there is no order.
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
    if (markerConfig.isLoggingDebug()) {
      markerConfig.logDebug("RemoveMarkersFromOrder key: " + key + " value: " + value + " data: "+ data+ " markerPropertyName: "+markerPropertyName);
    }
    try {
      // An order that is not an OrderImpl is reported below as an unsupported order type. A null
      // order is passed to the manager as it is.
      OrderImpl order = (OrderImpl) getOrderToUse(pContext);
      markerManager.removeMarkersFromOrder(order, key, value, data, markerPropertyName, getExtendedProperties(pContext));
      // The order is saved after every removal call, whether or not any marker matched.
      markerManager.getOrderManager().updateOrder(order);
    }	catch (ClassCastException exc) {
      String error = ResourceUtils.getMsgResource("ORDER_TYPE_NOT_SUPPORTED", "atg.commerce.markers.UserResources", OrderMarkerConstants.sResourceBundle);
      throw new ProcessException(error);
    } catch (MarkerException exc) {
      throw new ProcessException(exc);
    }   catch (CommerceException exc) {
      throw new ProcessException(exc);
    }   
  }
}
