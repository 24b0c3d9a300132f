package atg.commerce.csr.returns.processor;

import atg.commerce.csr.returns.ReturnManager;
import atg.commerce.csr.returns.ReturnRequest;
import atg.nucleus.GenericService;
import atg.repository.RepositoryItem;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.Map;

/**
 * This pipeline process sets return request price list and / or sale price list.
 */
public class ProcSetPricelists extends GenericService implements PipelineProcessor {
    
	/**
	 * Class version string.
	 */
	public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/processor/ProcSetPricelists.java#2 $$Change: 890057 $";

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
	 * It determines the price lists for the return, then sets price list and / or
	 * sale price list in the return request when given in the parameters.
	 * 
	 * @param pParam  the pipeline parameters Map.
	 * @param pResult the pipeline result.
	 */
	public int runProcess (Object pParam, PipelineResult pResult) throws Exception {
		
		Map params = (Map)pParam;
		ReturnManager returnManager = (ReturnManager) params.get("ReturnManager");
		ReturnRequest returnRequest = (ReturnRequest) params.get("ReturnRequest");
		// This runs before the parameters are applied, so explicit lists given by the caller are
		// set last and take precedence.
		returnManager.getReturnTools().determinePricelistsForReturn(returnRequest);
		
		// Both keys are optional. A value that is present must be a RepositoryItem, or the cast
		// throws.
		RepositoryItem priceList = (RepositoryItem) params.get("priceList");
		RepositoryItem salePriceList = (RepositoryItem) params.get("salePriceList");
		
		// Each list is handled on its own, so one can be overridden and the other left as
		// determined. A null keeps the determined value.
		if(priceList != null)
			returnRequest.setPriceList(priceList);
		
		if(salePriceList != null )
			returnRequest.setSalePriceList(salePriceList);
	    
		return SUCCESS;
	}
}
