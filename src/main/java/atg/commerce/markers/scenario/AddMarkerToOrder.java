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
import atg.process.expression.Expression;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;

import java.util.Map;

/**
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
public class AddMarkerToOrder extends MarkerAction implements OrderMarkerConstants {
	//-------------------------------------
	/** Class version string. */
	public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/markers/scenario/AddMarkerToOrder.java#2 $$Change: 890057 $";

	//-------------------------------------
	// Method definitions:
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
		// With no message the order stays null and the session cart is never consulted, even if a
		// request exists.
		Order order = null;
		Object message = pContext.getMessage();
		if (message != null) {
			try {
				// A message with no order property, or whose order property is not an Order, is
				// not an error here; the session cart is tried next.
				order = (Order) DynamicBeans.getPropertyValue(message, "order");
				if (mMarkerConfiguration.isLoggingDebug() && order != null) {
					mMarkerConfiguration.logDebug("getOrderToUse: getting order from event message");
				}
			} catch (PropertyNotFoundException exc) {
				// this is not an error condition.
			} catch (ClassCastException exc) {
				// this is not an error condition
			}
			// The session cart is the fallback only when the message gave no usable order.
			if (order == null) {
				DynamoHttpServletRequest request = pContext.getRequest();
				if (request != null) {
					if (mMarkerConfiguration.isLoggingDebug()) {
						mMarkerConfiguration.logDebug("getOrderToUse: getting order from session cart");
					}
					// The cart path comes from OrderMarkerConfiguration, so mMarkerConfiguration
					// must be that subclass. If the path resolves to nothing, the order stays
					// null.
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
	 * @exception ProcessException if the key parameter is missing or empty
	 */
	@Override
	public void initialize(Map pParameters) throws ProcessException {
		super.initialize(pParameters);

		if (mMarkerConfiguration.isLoggingDebug()) {
			mMarkerConfiguration.logDebug("AddMarkerToOrder initialize started");
		}
		
		storeRequiredParameter(pParameters, "key", String.class);
		storeOptionalParameter(pParameters, "value", String.class);
		storeOptionalParameter(pParameters, "data", String.class);
		storeOptionalParameter(pParameters, "duplicationMode", String.class);
		storeOptionalParameter(pParameters, "markerItemType", String.class);
		storeOptionalParameter(pParameters, "markerPropertyName", String.class);
		
		// The key was stored just above, so its expression can be looked up here.
		Expression expression = getParameterExpression("key");
		String value = null;
		// Only a key that can be evaluated without a context, such as a constant, is checked at
		// initialization. For example, a key of three spaces trims to empty and is rejected.
		if (expression.canGetValue(null)) {
			value = (String) expression.getValue(null); 
			if (value == null || value.trim().length() == 0) {
				String[] msgArgs = new String[1];
				msgArgs[0] = "key";
				String error = ResourceUtils.getMsgResource("MISSING_REQUIRED_PARAM", "atg.markers.UserResources", MarkerConstants.sResourceBundle, msgArgs);
				if (mMarkerConfiguration.isLoggingError()) {
					mMarkerConfiguration.logError(error);
				}
				throw new ProcessException(error);
			}
		}
	}
	/*
	 * Add marker to order
	 */
	public void doAction(ProcessExecutionContext pContext) throws ProcessException {
		String key = getKey(pContext);
		String value = getValue(pContext);
		String data = getData(pContext);
		String dupMode = getDuplicationMode(pContext);
		String markerItemType = getMarkerItemType(pContext);
		String markerPropertyName = getMarkerPropertyName(pContext);
		// The manager is checked before the order is looked up, so a missing manager fails even
		// when there is no order.
		OrderMarkerManager markerManager = ((OrderMarkerConfiguration) mMarkerConfiguration).getOrderMarkerManager();
		if (markerManager == null) {
			String error = ResourceUtils.getMsgResource("MARKER_MANAGER_NOT_CONFIGURED", "atg.markers.UserResources", MarkerConstants.sResourceBundle);
			if (mMarkerConfiguration.isLoggingError()) {
				mMarkerConfiguration.logError(error);
			}
			throw new ProcessException(error);
		}
		if (mMarkerConfiguration.isLoggingDebug()) {
			mMarkerConfiguration.logDebug("AddMarkerToOrder key: " + key + " value: " + value + " data: "+ data + " dupMode: "+dupMode+ " markerItemType: " + markerItemType + " markerPropertyName: " + markerPropertyName);
		}
		try {
			// A null order leaves nothing to mark, and the action ends without error.
			OrderImpl order = (OrderImpl) getOrderToUse(pContext);
			if (order != null) {
				RepositoryItem marker = markerManager.addMarkerToOrder(order, key, value, data, markerItemType, markerPropertyName, getExtendedProperties(pContext), dupMode);
				// A null result means no marker was added, so the order is not saved.
				if (marker != null) {
					markerManager.getOrderManager().updateOrder(order);
				}
			}
		} catch (ClassCastException exc) {
			String error = ResourceUtils.getMsgResource("ORDER_TYPE_NOT_SUPPORTED", "atg.commerce.markers.UserResources", OrderMarkerConstants.sResourceBundle);
			throw new ProcessException(error);
		} catch (MarkerException exc) {
			throw new ProcessException(exc);
		}  catch (CommerceException exc) {
			throw new ProcessException(exc);
		} 
	}
}
