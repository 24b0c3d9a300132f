package atg.commerce.csr.returns.processor;

import atg.commerce.csr.returns.CreditCardRefundMethod;
import atg.commerce.csr.returns.RefundMethod;
import atg.commerce.csr.returns.ReturnRequest;
import atg.commerce.order.purchase.PurchaseUserMessage;
import atg.core.i18n.LocaleTools;
import atg.nucleus.GenericService;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.Iterator;
import java.util.Map;

/**
 * This pipeline processor validates the amounts entered in each of the refund methods
 * collected for a return request. 
 */
public class ProcValidateRefundMethodAllocations extends GenericService implements PipelineProcessor {

	public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/processor/ProcValidateRefundMethodAllocations.java#2 $$Change: 890057 $";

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
		validateRefundAllocations(pParam, pResult);
		// This tests pResult as a whole, so an error recorded by an earlier processor in the
		// pipeline also makes this return -1.
		if (pResult.hasErrors()) {
			return -1;
		}
		return SUCCESS;
	}

	//-------------------------------------
	/**
	 * Verify and parse the refund amounts selected for this refundable.
	 */
	protected void validateRefundAllocations(Object pParam, PipelineResult pResult) {

		Map params = (Map) pParam;
		ReturnRequest returnRequest = (ReturnRequest) params.get("ReturnRequest");
		LocaleTools localeTools = LocaleTools.getInstance();

		// Every refund method is checked and each one over its maximum adds its own error, so
		// several errors of the same key can be recorded.
		for (Iterator refundMethodIterator = returnRequest.getRefundMethodList().iterator();
			 refundMethodIterator.hasNext(); ) {
			RefundMethod refundMethod = (RefundMethod)refundMethodIterator.next();
			// A maximum of exactly -1 skips the limit check for that method. The comparison is an
			// exact double match.
			if((refundMethod.getMaximumRefundAmount() != -1D) && 
				(refundMethod.getAmount() > refundMethod.getMaximumRefundAmount())) {
				String rmIdentifier = refundMethod.getRefundType();
				// A credit card is named in the message by its card suffix; any other method is
				// named by its refund type.
				if(refundMethod instanceof CreditCardRefundMethod) {
					rmIdentifier = ((CreditCardRefundMethod)refundMethod).getCreditCardSuffix();
				} 
                String msg = PurchaseUserMessage.format("amountExceedsMax", rmIdentifier, localeTools.getUserLocaleHelper().getLocale());
				pResult.addError("amountExceedsMax", msg);
			}
		}

		if (isLoggingDebug()) {
			logDebug("entered verifyRefundAmounts");
		}
		
		// The sign decides the message. For example, -5.00 is reported as 5.00 over-allocated and
		// 5.00 as 5.00 unallocated. Exactly 0 adds no error, and there is no tolerance for
		// rounding.
		double unallocatedAmount = returnRequest.getUnallocatedAmount();
		if(unallocatedAmount < 0) {
			if (isLoggingDebug()) {
				logDebug("Amounts are over-allocated");
			}
			String msg = PurchaseUserMessage.format("overallocatedAmounts", (unallocatedAmount * -1.0d) , localeTools.getUserLocaleHelper().getLocale());
			pResult.addError("overallocateAmounts", msg);
		} else if(unallocatedAmount > 0) {
			if (isLoggingDebug()) {
				logDebug("Amounts are under-allocated");
			}
			String msg = PurchaseUserMessage.format("allAmountsNotAllocated", unallocatedAmount ,localeTools.getUserLocaleHelper().getLocale());
			pResult.addError("allAmountsNotAllocated", msg);
		}
	}
}
