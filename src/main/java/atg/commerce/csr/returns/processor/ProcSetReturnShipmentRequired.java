package atg.commerce.csr.returns.processor;

import atg.commerce.csr.returns.ReturnItem;
import atg.commerce.csr.returns.ReturnManager;
import atg.commerce.csr.returns.ReturnRequest;
import atg.commerce.csr.returns.ReturnShippingGroup;
import atg.nucleus.GenericService;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.List;
import java.util.Map;

/**
 * This pipeline processor sets whether a return shipment is required for
 * each return item of the return request.
 * 
 */
public class ProcSetReturnShipmentRequired extends GenericService implements PipelineProcessor {


	/**
	 * Class version string.
	 */
	public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/processor/ProcSetReturnShipmentRequired.java#2 $$Change: 890057 $";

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
	public int[] getRetCodes() 	{ 
		// SUCCESS is the only code listed, and runProcess returns nothing else.
		return mRetCodes; 
	}

	// -------------------------------------

	/**
	 * Sets whether a return shipment is required for each return item in
	 * every return shipping group.
	 */
	public int runProcess (Object pParam, PipelineResult pResult) throws Exception {    
		Map params = (Map) pParam;
		ReturnManager returnManager = (ReturnManager) params.get( "ReturnManager" );
		ReturnRequest returnRequest = (ReturnRequest) params.get( "ReturnRequest" );
		// Every item of every shipping group is visited. Empty lists mean no calls but still
		// SUCCESS, while a null list throws a NullPointerException in the loop.
		List<ReturnShippingGroup> returnShippinGroups = returnRequest.getShippingGroupList();
		for (ReturnShippingGroup returnShippinGroup : returnShippinGroups) {
			List<ReturnItem> returnItems = returnShippinGroup.getItemList();
			for (ReturnItem returnItem : returnItems) {
				// The decision is made per item, and the same request is passed on every call.
				returnManager.setReturnShipmentRequiredForReturnItem(returnItem, returnRequest);
			}
		}
		// An exception in one item stops the loops. Items visited earlier keep the values already
		// set.
		return SUCCESS;
	}

}
