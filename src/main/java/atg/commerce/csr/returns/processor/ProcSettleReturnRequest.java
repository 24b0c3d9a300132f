package atg.commerce.csr.returns.processor;

import atg.commerce.csr.returns.PipelineErrorReturnException;
import atg.commerce.csr.returns.ReturnManager;
import atg.commerce.csr.returns.ReturnRequest;
import atg.nucleus.GenericService;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.Map;

/**
 * This pipeline processor settles the return request.
 * <p>
 * The return request is settled only if it has not been processed and it is ready 
 * for settlement.
 *
 * @see ReturnManager#settleReturnRequest
 * @see ReturnManager#isReadyForSettlement(ReturnRequest)
 */
public class ProcSettleReturnRequest extends GenericService implements PipelineProcessor {

    /**
     * Class version string.
     */
    public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/processor/ProcSettleReturnRequest.java#2 $$Change: 890057 $";
    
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
    	// SUCCESS is the only code listed. The -1 below is a separate failure signal outside this
    	// array.
    	return mRetCodes; 
    }

    // -------------------------------------

    /**
     * Settles the return request. 
     */
    public int runProcess (Object pParam, PipelineResult pResult) throws Exception {    
    	Map params = (Map) pParam;
    	ReturnManager returnManager = (ReturnManager) params.get("ReturnManager");
    	ReturnRequest returnRequest = (ReturnRequest) params.get("ReturnRequest");

    	// shouldSettle reads the parameter map again rather than these locals, so a subclass that
    	// overrides it gets the raw parameters.
    	if (shouldSettle(pParam, pResult)) {
      		try {
      			// The full parameter map is passed on, so the nested settlement sees the same keys
      			// as this pipeline.
      			returnManager.settleReturnRequest(returnRequest, null, params);  // process chain map is null
      		}
      		catch ( PipelineErrorReturnException e ) {
	        	// Errors from the nested pipeline are copied into this pipeline's result so
	        	// callers find them here.
	        	PipelineResult exErrors = e.getPipelineResult();
	        	pResult.copyInto(exErrors);
	        	// Only a PipelineErrorReturnException becomes a return code. Other exceptions from
	        	// settlement propagate unchanged.
	        	return -1;
      		}
      	}
      	// A skipped settlement also returns SUCCESS, so a processed or not-ready request passes
      	// through without error.
      	return SUCCESS;
	  }

  /**
   * Returns whether the return request should be settled or not.
   * A return request should be settled only if it has not been processed already, and it
   * is ready for settlement. 
   */
  protected boolean shouldSettle( Object pParam, PipelineResult pResult ) {
      Map params = (Map) pParam;
      ReturnManager manager = (ReturnManager) params.get("ReturnManager");
      ReturnRequest request = (ReturnRequest) params.get("ReturnRequest");
      // isProcessed is checked first. A request that is already processed is never settled again,
      // and its readiness is not evaluated.
      if (request.isProcessed() || !manager.isReadyForSettlement( request )) {
          return false;  // do not settle return request again or return request that is
                         // not ready for settlement
      }
      return true;
  }

}
