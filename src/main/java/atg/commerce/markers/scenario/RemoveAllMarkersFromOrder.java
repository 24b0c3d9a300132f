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

/** This class will remove all markers from the order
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
public class RemoveAllMarkersFromOrder extends MarkerAction implements OrderMarkerConstants {
  //-------------------------------------
  /** Class version string. */
  public static String CLASS_VERSION =
      "$Id: //product/DCS/version/11.1/Java/atg/commerce/markers/scenario/RemoveAllMarkersFromOrder.java#2 $$Change: 890057 $";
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
   * initialization method
   *
   * @param pParameters the action parameters
   * @exception ProcessException if a parameter cannot be stored
   */
  @Override
  public void initialize(Map pParameters) throws ProcessException {
    super.initialize(pParameters);

    if (mMarkerConfiguration.isLoggingDebug()) {
      mMarkerConfiguration.logDebug("RemoveAllMarkersFromOrder initialize started");
    }
    // Only the marker property name is taken. No key, value or data narrows what is removed.
    storeOptionalParameter(pParameters, "markerPropertyName", String.class);
  }

  /*
   * Remove all markers from order
   */
  public void doAction(ProcessExecutionContext pContext) throws ProcessException {
  	OrderMarkerConfiguration markerConfig = (OrderMarkerConfiguration) mMarkerConfiguration;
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
  		markerConfig.logDebug("RemoveAllMarkersFromOrder key: " + " markerPropertyName: " + markerPropertyName);
  	}
  	try {
  		// An order that is not an OrderImpl is reported below as an unsupported order type. A null
  		// order is passed to the manager as it is.
  		OrderImpl order = (OrderImpl) getOrderToUse(pContext);
  		markerManager.removeAllMarkersFromOrder(order, markerPropertyName);
  		// The order is saved after every removal call, whether or not any marker was removed.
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
