package atg.commerce.csr.returns.processor;

import atg.commerce.csr.returns.ReturnItem;
import atg.commerce.csr.returns.ReturnRequest;
import atg.commerce.csr.returns.ReturnShippingGroup;
import atg.commerce.order.purchase.PurchaseUserMessage;
import atg.core.i18n.LocaleTools;
import atg.nucleus.GenericService;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.Iterator;
import java.util.Map;

/**
 * This pipeline processor validates that the selected items contain all of the data 
 * required to carry out this return. It validates that return quantities are correct, 
 * that return reasons are supplied, and that the total quantity that is to be returned
 * is greater than zero.
 */
public class ProcValidateSelectedItems extends GenericService implements PipelineProcessor {

	public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/processor/ProcValidateSelectedItems.java#2 $$Change: 890057 $";

	private static final int SUCCESS = 1;

	protected int[] mRetCodes = new int[] { SUCCESS };

	//-------------------------------------
	/**
	 * Returns an array, where each element of the array is a possible return code 
	 * from this pipeline processor.  
	 */
	public int[] getRetCodes() {
		return mRetCodes;
	}

	//-------------------------------------
	/**
	 * The runProcess method implements the <code>PipelineProcessor</code> interface, 
	 * and as such, contains the primary implementation of this pipeline processor.
	 * @param pParam The HashMap that contains all of the pipeline parameters for this pipeline processor.
	 * @param pResult Found in the HashMap, and contains the <code>PipelineResult</code> object that is used 
     * as input to the next processor in the pipeline.
	 */
	public int runProcess(Object pParam, PipelineResult pResult) throws Exception {
		// Every item in every shipping group is checked before the result is examined, so all
		// problems are reported together.
		validateSelectedItems(pParam, pResult);
		if (pResult.hasErrors()) {
			return -1;
		}
		return SUCCESS;
	}

	/**
	 * This method verifies the data for the selected items 
	 *  - the total quantity to return is greater than zero
	 *  - all of the selected items have a return reason identified 
	 */
	protected void validateSelectedItems(Object pParam, PipelineResult pResult) {
		Map params = (Map) pParam;
		ReturnRequest returnRequest = (ReturnRequest) params.get("ReturnRequest");
		LocaleTools localeTools = LocaleTools.getInstance();
		
		int shippingGroupIndex = 1;
		int quantityToProcess = 0;
		// This is set when any quantity is negative. It keeps the "no selected items" error from
		// being added on top of the negative-quantity error.
		boolean negativeQauntity = false;
		for (Iterator shipGroupIterator = returnRequest.getShippingGroupList().iterator();
			 shipGroupIterator.hasNext(); ) {
			ReturnShippingGroup returnShipGroup = (ReturnShippingGroup) shipGroupIterator.next();
			
			for (Iterator itemIterator = returnShipGroup.getItemList().iterator();
				 itemIterator.hasNext(); ) {
				ReturnItem returnItem = (ReturnItem) itemIterator.next();
				
				// A negative quantity is left out of the total so it cannot cancel a positive one.
				// For example, 2 and -2 give a total of 2, not 0.
				if (returnItem.getQuantityToProcess() < 0) {
					// The shipping group and commerce item are dereferenced only when debug
					// logging is on.
					if (isLoggingDebug()) {
						logDebug("A negative quantity to return was found in shipping group " +
								returnShipGroup.getShippingGroup().getId() + ", item " +
								returnItem.getCommerceItem().getId());
					}
                    String msg = PurchaseUserMessage.format("errorQuantityCantBeNegative", localeTools.getUserLocaleHelper().getLocale());
					pResult.addError("errorQuantityCantBeNegative", msg);
					negativeQauntity = true;
				} else {
					quantityToProcess += returnItem.getQuantityToProcess();
				}
				// This check is separate from the sign check, so one item can add more than one
				// error.
				if (returnItem.getQuantityToProcess() > returnItem.getQuantityAvailable()) {
					if (isLoggingDebug()) {
						logDebug("An invalid quantity was found in shipping group " +
								returnShipGroup.getShippingGroup().getId() + ", item " +
								returnItem.getCommerceItem().getId());
					}
                    String msg = PurchaseUserMessage.format("errorQuantityCannotExceedQuantityAvailable", localeTools.getUserLocaleHelper().getLocale());
					pResult.addError("errorQuantityCannotExceedQuantityAvailable", msg);
				}
				// A reason is required only for an item actually being returned. A null, empty or
				// whitespace-only reason counts as missing, and zero-quantity items need none.
				if (returnItem.getQuantityToProcess() > 0 && 
				   (returnItem.getReturnReason() == null || returnItem.getReturnReason().trim().length() == 0)) {
					if (isLoggingDebug()) {
						logDebug("A return reason was not provided for item " +
								returnItem.getCommerceItem().getId() + " in shipping group " + 
								returnShipGroup.getShippingGroup().getId());
					}
                    String msg = PurchaseUserMessage.format("errorMissingReturnReason", localeTools.getUserLocaleHelper().getLocale());
					pResult.addError("errorMissingReturnReason", msg);
				}
			} // for (Iterator itemIterator ...
			shippingGroupIndex++;
		} // for (Iterator shipGroupIterator ...
		// This fires when there are no shipping groups, no items, or all quantities are zero,
		// unless a negative quantity was already reported.
		if (quantityToProcess == 0 && !negativeQauntity) {
			if (isLoggingDebug()) {
				logDebug("No items were selected");
			}
            String msg = PurchaseUserMessage.format("errorNoSelectedItems", localeTools.getUserLocaleHelper().getLocale());
			pResult.addError("errorNoSelectedItems", msg);
		}
	}
}
