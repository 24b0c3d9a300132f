package atg.commerce.csr.returns.processor;

import atg.commerce.csr.returns.PipelineErrorReturnException;
import atg.commerce.csr.returns.ReturnException;
import atg.commerce.csr.returns.ReturnManager;
import atg.commerce.csr.returns.ReturnRequest;
import atg.commerce.csr.returns.ReturnUserMessage;
import atg.commerce.order.Order;
import atg.core.util.ResourceUtils;
import atg.nucleus.GenericService;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.HashMap;
import java.util.Map;

/**
 * This pipeline process submits the replacement order.
 *
 * @see ReturnManager#getOrderManager
 */
public class ProcSubmitReplacementOrder extends GenericService implements PipelineProcessor {

    /**
     * Class version string.
     */
    public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/processor/ProcSubmitReplacementOrder.java#2 $$Change: 890057 $";
    
    // -------------------------------------
    // Pipeline return codes
    // -------------------------------------

    /**
     * Return code for successful processing.
     */
    private static final int SUCCESS = 1;

    /**
     * The valid pipeline return codes.
     */
    protected int[] mRetCodes = { SUCCESS };

    /**
     * This method returns an array of valid pipeline return codes.
     * @return pipline processor return codes.
     */
    public int[] getRetCodes() { 
    	// SUCCESS is the only code listed. Failures below are thrown rather than returned.
    	return mRetCodes; 
    }

    // -------------------------------------

    /**
     * Submits the replacement order. 
     */
	public int runProcess (Object pParam, PipelineResult pResult) throws Exception {   
    	
		Map params = (Map) pParam;
		ReturnRequest returnRequest = (ReturnRequest) params.get("ReturnRequest");
    	ReturnManager returnManager = (ReturnManager) params.get("ReturnManager");
    	// The replacement order is passed to processOrder as it stands. This step does not check
    	// that one exists.
    	Order replacementOrder = returnRequest.getReplacementOrder();
    	PipelineResult result = null;
    	// The HashMap cast sits inside the try, so a Map of another type also ends up wrapped in a
    	// ReturnException.
    	try {
    		// process the order
    		result = returnManager.getOrderManager().processOrder(replacementOrder, (HashMap) params);  
    	}
    	catch (Exception e) {
    		// Every exception from processing is wrapped, so callers see a ReturnException with
    		// the original as its cause.
    		throw new ReturnException(e);
    	}
    	
    	// A null result counts as success. Errors reported in the result, not thrown, are copied
    	// into this pipeline's result and then raised.
    	if (result != null && result.hasErrors()) {
    		pResult.copyInto(result);
    		// The message comes from the return resource bundle with no arguments. The copied
    		// errors travel with the exception.
    		String msg = ResourceUtils.getMsgResource("pipelineErrorSubmittingReplacementOrder", ReturnUserMessage.RESOURCE_BUNDLE, null );
    		throw new PipelineErrorReturnException(msg, pResult);
    	}
    	
    	return SUCCESS;
    }

}
