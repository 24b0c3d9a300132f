package atg.commerce.order.processor;

import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.commerce.order.PropertyNameConstants;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.nucleus.logging.ApplicationLoggingImpl;
import atg.repository.RepositoryItem;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * This pipleline process is run on the checkout action chain to determine if
 * the quote in the order has expired.
 * 
 */
public class ProcValidateQuoteForCheckout extends ApplicationLoggingImpl implements PipelineProcessor {

	public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/processor/ProcValidateQuoteForCheckout.java#1 $$Change: 882941 $";

	private final int SUCCESS = 1;
	
	static final String RESOURCE_NAME = "atg.commerce.order.OrderResources";
	private static ResourceBundle sResourceBundle = LayeredResourceBundle.getBundle(RESOURCE_NAME, atg.service.dynamo.LangLicense.getLicensedDefault());
	
	//----------------------------------------
	/**
	 * Pipeline process should return the error (-1), or success (1).
	 */
	protected int[] mRetCodes = {SUCCESS};

	//----------------------------------------
	public ProcValidateQuoteForCheckout() {
	} // ProcValidateQuoteForCheckout
	//----------------------------------------

	//----------------------------------------
	public int[] getRetCodes() {
		return mRetCodes;
	} // getRetCodes
	//----------------------------------------

	//----------------------------------------
	/**
	 * @param pParam
	 *            the custom parameters
	 * @param pResult
	 *            the pipeline result object
	 * @return the run process status code
	 * @exception Exception 
	 *                if there was an error while executing the code
	 */
	public int runProcess(Object pParam, PipelineResult pResult) throws Exception {
		// The parameter must be a HashMap holding "Order"; "Locale" and "OrderManager" are read
		// from it too.
		HashMap map = (HashMap) pParam;
		Order order = (Order) map.get("Order");
		Locale locale = (Locale) map.get("Locale");

		// This runs before the locale is read, so the message always comes from the default
		// bundle.
		if (order == null)
			throw new InvalidParameterException(
					ResourceUtils.getMsgResource("InvalidOrderParameter", RESOURCE_NAME, sResourceBundle));

		ResourceBundle rb = null;
		// Without a locale, messages come from the bundle for the licensed default locale.
		if (locale == null)
			rb = sResourceBundle;
		else
			rb = LayeredResourceBundle.getBundle(RESOURCE_NAME, locale);
		
		// If a quote is in the order, we will check for the expiration date.
		if (order.getQuoteInfo() != null) {
			validateQuote(order, map, pResult, rb);
		}

		int status;

		// The result is shared along the chain, so errors added by earlier processors also make
		// this return -1.
		if (pResult.hasErrors()) {
			status = -1;
		} else {
			status = SUCCESS;
		}

		return status;
	} // runProcess
	//----------------------------------------

	public void validateQuote(Order pOrder, HashMap pMap, PipelineResult pResult, ResourceBundle pRB) {
		OrderManager orderManager = (OrderManager) pMap.get("OrderManager");

		RepositoryItem quoteInfo = pOrder.getQuoteInfo();

		String msg = null;

		// Check if the quote is still valid
		Date expirationDate = (Date) quoteInfo.getPropertyValue(PropertyNameConstants.EXPIRATIONDATE);
		// Without an expiration date the quote never expires here and the OrderManager entry is
		// not read; with one, the map must supply it.
		if (expirationDate != null) {
			Date currentDate = orderManager.getCurrentDate().getTimeAsDate();

			// Date.after is strict, so the quote is still valid at the exact expiration instant.
			if (currentDate.after(expirationDate)) {
				msg = ResourceUtils
						.getMsgResource("QuoteExpired", RESOURCE_NAME, pRB, pOrder.getId());
				addHashedError(pResult, "QuoteExpired", pOrder.getId(), msg);
			}
		}
	} // validateQuote

	//	 This method is used to add error objects to the pipeline
	protected void addHashedError(PipelineResult pResult, String key, String orderId, Object error) {
		// Errors under one key are gathered in a map from order id to message, so a later error
		// for the same order replaces the earlier one.
		Object errorList = pResult.getError(key);
		if (errorList == null) {
			errorList = new HashMap(5);
			pResult.addError(key, errorList);
			((Map) errorList).put(orderId, error);
		} else if (errorList instanceof Map) {
			((Map) errorList).put(orderId, error);
		}
	} // addHashedError
} 
// End of class ProcValidateQuoteForCheckout.java
