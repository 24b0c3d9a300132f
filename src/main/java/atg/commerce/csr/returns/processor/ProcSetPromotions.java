package atg.commerce.csr.returns.processor;

import atg.commerce.csr.returns.ReturnManager;
import atg.commerce.csr.returns.ReturnRequest;
import atg.nucleus.GenericService;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.Map;

/**
 * This pipeline process determines the promotions for the return request.
 * 
 * @see ReturnManager#getReturnTools()
 * 
 */
public class ProcSetPromotions extends GenericService implements PipelineProcessor {
    
	/**
	 * Class version string.
	 */
	public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/processor/ProcSetPromotions.java#2 $$Change: 890057 $";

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
	 * 
	 * @return valid return codes for this processor.
	 */
	public int[] getRetCodes() { 
		// SUCCESS is the only code listed, and runProcess returns nothing else.
		return mRetCodes;
	}
	

	/**
	 * It determines the promotions for the return request.
	 * 
	 * @param pParam  the pipeline parameters Map.
	 * @param pResult the pipeline result.
	 */
	public int runProcess (Object pParam, PipelineResult pResult) throws Exception {
		
		Map params = (Map)pParam;
		// The keys are the same as those the other return processors use. A missing manager throws
		// a NullPointerException below.
		ReturnManager returnManager = (ReturnManager) params.get("ReturnManager");
		ReturnRequest returnRequest = (ReturnRequest) params.get("ReturnRequest");
		// The promotions are stored on the request by ReturnTools. Failures propagate as
		// exceptions.
		returnManager.getReturnTools().determinePromotionsForReturn(returnRequest);
		return SUCCESS;
	}

}
