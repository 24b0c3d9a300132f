package atg.commerce.order.processor;

import atg.commerce.order.Order;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;

/**
 * Checks an order against a state in response to a stimulus.
 */
public interface OrderStimulusChecker {
	
	/**
	 * Implementations get the order, the state item it is checked against and the current request,
	 * and return nothing.
	 */
	public static String CLASS_VERSION =
			"$Id: //product/DCS/version/11.1/Java/atg/commerce/order/processor/OrderStimulusChecker.java#2 $$Change: 890057 $";

	
	/**
	 * Processes the given order.
	 * @param pOrder the order
	 * @param pState the state item
	 * @param pRequest the current request
	 */
	public void process(Order pOrder, RepositoryItem pState, DynamoHttpServletRequest pRequest);

}
