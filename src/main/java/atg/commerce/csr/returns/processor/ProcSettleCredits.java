package atg.commerce.csr.returns.processor;

import atg.commerce.csr.returns.ReturnManager;
import atg.commerce.csr.returns.ReturnRequest;
import atg.nucleus.GenericService;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.Map;

/**
 * This pipeline processor settles the credits of the return request.
 *
 * @see ReturnManager#settleCredits
 */
public class ProcSettleCredits extends GenericService implements PipelineProcessor {

    /**
     * Class version string.
     */
    public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/processor/ProcSettleCredits.java#2 $$Change: 890057 $";
    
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
    	// SUCCESS is the only code listed, and runProcess returns nothing else.
    	return mRetCodes; 
    }

    // -------------------------------------

    /**
     * Settles the credits of the return request. 
     */
    public int runProcess (Object pParam, PipelineResult pResult) throws Exception {    
    	Map params = (Map) pParam;
    	ReturnManager returnManager = (ReturnManager) params.get("ReturnManager");
    	// A missing "ReturnManager" entry throws a NullPointerException on the call below.
    	ReturnRequest returnRequest = (ReturnRequest) params.get("ReturnRequest");
    	// Unlike ProcSettleReturnRequest, this step calls the manager with no isProcessed or
    	// readiness check of its own.
    	returnManager.settleCredits(returnRequest);
    	return SUCCESS;
    }

}
