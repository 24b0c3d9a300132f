package atg.commerce.csr.returns.processor;

import atg.commerce.csr.returns.ReturnRequest;
import atg.commerce.order.Order;
import atg.nucleus.GenericService;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.Map;

/**
 * This pipeline process sets the replacement order's originOfOrder property to 
 * the origin of return set on the return request.
 * 
 */
public class ProcSetOriginOfReplacementOrder extends GenericService implements PipelineProcessor {
	/**
	 * Class version string.
	 */
	public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/processor/ProcSetOriginOfReplacementOrder.java#2 $$Change: 890057 $";

	// -------------------------------------
	// Pipeline return codes
	// -------------------------------------
	/**
	 * Return code for successful processing.
	 */
	private static final int SUCCESS = 1;
	/**
	 * The method may come before the field it returns. Instance fields are set at construction, so
	 * it still sees the array.
	 */
	public int[] getRetCodes() { return mRetCodes; }

	/**
	 * The valid pipeline return codes.
	 */
	protected int[] mRetCodes = { SUCCESS };

	
	// -------------------------------------
	// Pipeline process
	// -------------------------------------
	/**
	 * This method sets the replacement order's originOfOrder property to the
	 * origin of return set on the return request.
	 * @see ReturnRequest#getOriginOfReturn
	 * @see atg.commerce.csr.returns.ReturnRequest#getReplacementOrder
	 */
	public int runProcess (Object pParam, PipelineResult pResult) throws Exception {    
		Map params = (Map)pParam;
		ReturnRequest returnRequest = (ReturnRequest) params.get("ReturnRequest");
		// A return with no replacement order is allowed. The copy is skipped and the step still
		// succeeds.
		Order replacementOrder = returnRequest.getReplacementOrder();
		if(replacementOrder != null) {			
			// The origin is copied as it stands, even null. Any step that sets the origin of
			// return, such as ProcSetOriginOfReturn, must run before this one for the value to
			// carry over.
			replacementOrder.setOriginOfOrder(returnRequest.getOriginOfReturn());			
		}
		return SUCCESS;
	}
    
}  // end class
