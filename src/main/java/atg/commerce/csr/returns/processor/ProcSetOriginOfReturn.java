package atg.commerce.csr.returns.processor;

import atg.commerce.csr.returns.ReturnRequest;
import atg.nucleus.GenericService;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.Map;

/**
 * This pipeline process takes the value set in the param map and sets the
 * return request's origin of return property. 
 * 
 */
public class ProcSetOriginOfReturn extends GenericService implements PipelineProcessor {
	/**
	 * Class version string.
	 */
	public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/processor/ProcSetOriginOfReturn.java#2 $$Change: 890057 $";

	// -------------------------------------
	// Pipeline return codes
	// -------------------------------------
	/**
	 * Return code for successful processing.
	 */
	private static final int SUCCESS = 1;
	/**
	 * SUCCESS is the only code listed, and runProcess returns nothing else.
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
	 * This pipeline process takes the value set in the param map and sets the
	 * return request's origin of return property, if a value is given. 
	 *
	 * @param pParam the pipeline parameters Map, which may contain the originOfReturn
	 *               value for the return request.
	 * @param pResult the pipeline result
	 */
	public int runProcess (Object pParam, PipelineResult pResult) throws Exception {    
		Map params = (Map)pParam;
		// The request is used only when an origin is given. A missing "ReturnRequest" entry fails
		// only in that case.
		ReturnRequest returnRequest = (ReturnRequest) params.get("ReturnRequest");
		// Any value under "originOfReturn" must be a String. Another type throws a
		// ClassCastException here.
		String origin = (String) params.get("originOfReturn");
		// A missing key and an explicit null are treated alike: the origin already on the request
		// is kept, not cleared.
		if(origin != null) {			
			returnRequest.setOriginOfReturn(origin);			
		}
		return SUCCESS;
	}
    
}  // end class
