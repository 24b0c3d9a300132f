/*
 * Pipeline step that extends the inherited refund validation: once the base checks pass, an
 * exchange whose refund value the ReturnManager rejects gets a localized error on the
 * PipelineResult and fails.
 */
package atg.commerce.csr.returns.processor;

import atg.commerce.csr.returns.ProcessName;
import atg.commerce.csr.returns.ReturnManager;
import atg.commerce.csr.returns.ReturnRequest;
import atg.commerce.order.purchase.PurchaseUserMessage;
import atg.core.i18n.LocaleTools;
import atg.service.pipeline.PipelineResult;

import java.util.Map;

public class ProcValidateRefundForReturnOrExchange extends ProcValidateRefundForReturn {

	public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/processor/ProcValidateRefundForReturnOrExchange.java#2 $$Change: 890057 $";

	/**
	 * Validates the refund values for a particular return or exchange. Overrides the 
     * base implementation to add additional validation for negative refunds.
     */
    protected boolean validateRefundValue(Object pParam,
            PipelineResult pResult) {

        // Returns false at once when the inherited checks fail, so the exchange check below runs
        // only on input the base accepted.
        if(!super.validateRefundValue(pParam, pResult)) {
            return false;
        }
        // The pipeline parameters must be a Map with ReturnManager and ReturnRequest entries; a
        // missing request fails at getCurrentProcessName.
        Map params = (Map) pParam;
        ReturnManager returnManager = (ReturnManager) params.get("ReturnManager");
        ReturnRequest returnRequest = (ReturnRequest) params.get("ReturnRequest");
        ProcessName pname = returnRequest.getCurrentProcessName();

        // For exchanges, prevent negative refund adjustments
        if(ProcessName.Exchange.equals(pname) && !returnManager.isValidExchangeRefundValue(returnRequest)) {
            // The message text uses the current user's locale, while the error key stays fixed.
            LocaleTools localeTools = LocaleTools.getInstance();
            String msg = PurchaseUserMessage.format("errorRefundCannotBeADebit", localeTools.getUserLocaleHelper().getLocale());
            pResult.addError("errorRefundCannotBeADebit", msg);
            return false;
        }
        // Any process other than Exchange passes once the base checks do.
        return true;
    }
}
