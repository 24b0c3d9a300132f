package atg.projects.b2cstore;

import atg.commerce.CommerceException;
import atg.commerce.order.Order;
import atg.commerce.order.OrderLookup;
import atg.commerce.order.OrderUserMessage;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * CancelOrder is used to indicate that a user would like to cancel an
 * order that has been submitted.
 *
 * The page must contain a form with following parameters:
 * <UL>
 * <LI> orderId<BR>
 * The orderId of the order that the user wants to cancel.<BR>
 * </ul>
 */

public class CancelOrder extends OrderLookup {
	
	//-------------------------------------
	// Class version string
	//-------------------------------------
	
	public static String  CLASS_VERSION =
		"$Id: //product/DCS/version/11.1/Java/atg/projects/b2cstore/CancelOrder.java#2 $$Change: 890057 $";
	
	
	//-------------------------------------
	// Constants
	//-------------------------------------
	
	public final static String SUCCESS = "success";
	
	
	//-------------------------------------
	// Properties
	//-------------------------------------
	
	
	/**
	 * orderCanceller is an instance of class OrderCanceller
	 */
	OrderCanceller mOrderCanceller;
	
	/**
	 * Sets property orderCanceller .
	 * 
	 * @param pOrderCanceller
	 *            a <code>OrderCanceller</code> value
	 */
	public void setOrderCanceller(OrderCanceller pOrderCanceller) {
		mOrderCanceller = pOrderCanceller;
	}
	
	/**
	 * Returns property orderCanceller.
	 * 
	 * @return a <code>OrderCanceller</code> value
	 */
	public OrderCanceller getOrderCanceller() {
		return mOrderCanceller;
	}
	
	
	//-------------------------------------
	// Constructors
	//-------------------------------------
	
	/**
	 * This is CancelOrder's only public constructor, which in fact will do nothing at all.
	 */
	public CancelOrder() {
	}
	
	
	//---------------------------------------------------------------
	// Methods
	//---------------------------------------------------------------
	
	/**
	 * cancels the order with the provided orderId
	 * 
	 * <p>
	 * In the event of an error servicing this request, the error output parameter
	 * is rendered.
	 */
	
	public void service(DynamoHttpServletRequest pReq,
			DynamoHttpServletResponse pRes) throws ServletException, IOException
	{
		// ORDERID is the parameter name defined by OrderLookup.
		String orderId = pReq.getParameter(ORDERID);
		
		// Every path below renders exactly one oparam: "success", or "error" with errorMsg set.
		if(orderId != null) {
			try {
				if(isLoggingDebug()) {
					logDebug("orderId = " + orderId);
				}
				Order order = null;
				// loadOrder is called only for an id that exists. An unknown id leaves order null
				// and gives NoSuchOrder rather than an exception.
				if(getOrderManager().orderExists(orderId))
					order = getOrderManager().loadOrder(orderId);
				
				if(order == null) {
					String errMsg = OrderUserMessage.format ("NoSuchOrder",  getUserLocale(pReq, pRes));
					pReq.setParameter ("errorMsg", errMsg);
					pReq.serviceLocalParameter ("error", pReq, pRes);
					return;
				}
				
				// When security is disabled, no ownership check is made and any existing order id
				// can be cancelled.
				if (isEnableSecurity ()) {
					if (isLoggingDebug ())
						logDebug ("checking ownership. current user is " +
								getCurrentProfileId (pReq) + " order owner is " +
								order.getProfileId ());
					
					// The order's profile id must equal the current profile id exactly. On a
					// mismatch nothing is sent and NoPermissionForOrder is rendered.
					if (!order.getProfileId ().equals (getCurrentProfileId (pReq))) {
						String errMsg = OrderUserMessage.format ("NoPermissionForOrder",
								getUserLocale(pReq, pRes));
						pReq.setParameter ("errorMsg", errMsg);
						pReq.serviceLocalParameter ("error", pReq, pRes);
						return;
					}
				}
				
				// Success is rendered only after the cancel request returns without a
				// CommerceException.
				getOrderCanceller().sendCancelOrder(orderId);
				pReq.serviceLocalParameter (SUCCESS, pReq, pRes);
			} catch(CommerceException e) {
				// A CommerceException from the exists, load or send step is reported to the user
				// as GeneralError. It is logged only when error logging is on.
				if (isLoggingError ())
					logError (e);
				String errMsg = OrderUserMessage.format ("GeneralError", getUserLocale(pReq, pRes));
				pReq.setParameter ("errorMsg", errMsg);
				pReq.serviceLocalParameter ("error", pReq, pRes);
			}
			return;
		} 
		// This is reached only when orderId is null, because the non-null branch always returns.
		if(orderId == null) {
		    String errMsg = OrderUserMessage.format( "NoParamSpecified", getUserLocale(pReq,pRes) );
		    pReq.setParameter("errorMsg", errMsg);
		    pReq.serviceLocalParameter("error",pReq,pRes);
		    return;
		}      
	}
	
} // class CancelOrder
