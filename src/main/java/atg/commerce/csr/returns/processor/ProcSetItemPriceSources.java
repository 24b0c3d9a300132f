package atg.commerce.csr.returns.processor;

import atg.commerce.csr.returns.ReturnManager;
import atg.commerce.csr.returns.ReturnRequest;
import atg.nucleus.GenericService;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.Map;

/**
 * This pipeline process calls the ReturnManager method generateItemPriceSources()
 * to generate the item price sources for the ReturnRequest.
 * 
 * @see ReturnManager#generateItemPriceSources
 */
public class ProcSetItemPriceSources extends GenericService implements PipelineProcessor {

	/**
	 * Class version string
	 */
	public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/processor/ProcSetItemPriceSources.java#2 $$Change: 890057 $";

	// -------------------------------------
	// Pipeline return codes
	// -------------------------------------

	private static final int SUCCESS = 1;

	/**
	 * The valid pipeline return codes.
	 */
	protected int[] mRetCodes = { SUCCESS };

	// -------------------------------------

	/**
	 * This method returns the array of valid pipeline return codes.
	 *
	 * @return valid return codes for this processor
	 */
	public int[] getRetCodes() {
	    // Only SUCCESS is listed. The field itself is returned, so a caller that changes the array
	    // changes the codes this processor reports.
	    return mRetCodes;
	}

	// -------------------------------------

	/**
	 * Set the price sources in the return request. 
	 * <p>
	 * This pipeline process calls the ReturnManager method generateItemPriceSources()
	 * to generate the item price sources for the ReturnRequest.
	 * 
	 * @param pParam  the pipeline parameters Map
	 * @param pResult the pipeline result
	 * 
	 * @throws Exception
	 */
	public int runProcess (Object pParam, PipelineResult pResult) throws Exception 
	{    
		// The pipeline must pass a Map. Any other argument fails here with a ClassCastException.
		Map params = (Map) pParam;
		// Both entries are looked up by exact key. Without a "ReturnManager" entry, the call below
		// throws a NullPointerException instead of returning a code.
		ReturnManager returnManager = (ReturnManager) params.get("ReturnManager");
		ReturnRequest returnRequest = (ReturnRequest) params.get("ReturnRequest");
		returnManager.generateItemPriceSources(returnRequest);
		// Failures from the manager propagate as exceptions, so this is the only code returned.
		return SUCCESS;
	}
    
}  // end class
