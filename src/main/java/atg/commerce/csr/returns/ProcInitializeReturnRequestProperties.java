package atg.commerce.csr.returns;

import atg.commerce.order.edit.CloneEditState;
import atg.commerce.order.edit.CommerceItemEditHandler;
import atg.commerce.order.edit.ShippingGroupEditHandler;
import atg.nucleus.GenericService;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.HashMap;

/**
 * ProcInitializeReturnRequestProperties is an abstract class for pipeline
 * processors aimed at setting various clone related properties on
 * ReturnRequest, when an order is cloned. Properties are set by the
 * setReturnRequestProperties method called from runProcess.
 * 
 * The runParameter (_pParam_) is a HashMap holding the CloneEditState under
 * the key "cloneEditState" and the ReturnRequest under the key
 * "ReturnRequest".
 * 
 * The return value of this class is always SUCCESS (i.e 1).
 * 
 * This processor is extended by the subclasses
 * ProcInitializeRCOProperties, ProcInitializePEOProperties, and
 * ProcInitializeRAOProperties, which are used for initializing various
 * properties within the ReturnRequest.
 * 
 */
public abstract class ProcInitializeReturnRequestProperties
		extends
			GenericService
			implements
				PipelineProcessor {

	/**
	 * Class Version.
	 */
	public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/ProcInitializeReturnRequestProperties.java#2 $$Change: 890057 $";

	/**
	 * Success return code.
	 */
	private static final int SUCCESS = 1;

	/** the commerce item edit handler. */
	protected CommerceItemEditHandler mCommerceItemEditHandler;

	/** the shipping group edit handler. */
	protected ShippingGroupEditHandler mShippingGroupEditHandler;

	/**
	 * Returns the Commerce Item Edit Handler.
	 * 
	 * @return the Commerce Item Edit Handler
	 */
	public CommerceItemEditHandler getCommerceItemEditHandler() {
		return mCommerceItemEditHandler;
	}

	/**
	 * Sets the Commerce Item Edit Handler.
	 * 
	 * @param pCommerceItemEditHandler
	 *            the new Commerce Item Edit Handler
	 */
	public void setCommerceItemEditHandler(
			CommerceItemEditHandler pCommerceItemEditHandler) {
		mCommerceItemEditHandler = pCommerceItemEditHandler;
	}

	/**
	 * Returns the Shipping Group Edit Handler.
	 * 
	 * @return the Shipping Group Edit Handler.
	 */
	public ShippingGroupEditHandler getShippingGroupEditHandler() {
		return mShippingGroupEditHandler;
	}

	/**
	 * Sets the Shipping Group Edit Handler.
	 * 
	 * @param pShippingGroupEditHandler
	 *            the new Shipping Group Edit Handler
	 */
	public void setShippingGroupEditHandler(
			ShippingGroupEditHandler pShippingGroupEditHandler) {
		mShippingGroupEditHandler = pShippingGroupEditHandler;
	}

	/**
	 * Default return codes.
	 */
	protected int[] mRetCodes = new int[]{SUCCESS};

	/**
	 * getter for retCodes property.
	 * 
	 * @return the retCodes
	 * @see atg.service.pipeline.PipelineProcessor#getRetCodes()
	 */
	public int[] getRetCodes() {
		return mRetCodes;
	}

	/**
	 * this is called from PipelineManager to execute the processor.
	 * 
	 * @param pParam
	 *            Object passed from manager -- this should be a HashMap
	 *            holding the CloneEditState and the ReturnRequest
	 * @param pResult
	 *            PipelineResult object for the current execution of the
	 *            pipeline.
	 * @return int The return type of the operation (e.g. 1)
	 * @exception Exception
	 *                - if there was an error while executing the code
	 */
	@SuppressWarnings("rawtypes")
	public int runProcess(Object pParam, PipelineResult pResult)
			throws Exception {

		// pParam must be a HashMap, or this cast throws ClassCastException. The keys differ in
		// case: "cloneEditState" starts lowercase and "ReturnRequest" starts uppercase. A missing
		// key gives null, which is passed on to the subclass unchecked.
		HashMap map = (HashMap) pParam;
		CloneEditState ces = (CloneEditState) map.get("cloneEditState");
		ReturnRequest returnRequest = (ReturnRequest) map.get("ReturnRequest");

		// A failure in the subclass propagates as an exception. This processor has no failure
		// return code.
		setReturnRequestProperties(returnRequest, ces, pParam, pResult);

		// Always returns SUCCESS, the only entry in retCodes, so the pipeline chain must link its
		// next processor to this code.
		return SUCCESS;
	}

	/**
	 * abstract method that is implemented by a subclass to set the property on
	 * the specific order.
	 * 
	 * @param pReturnRequest
	 *            the return request
	 * @param pCloneEditState
	 *            Input clone edit state for an order
	 * @param pParam
	 *            pipeline parameter.
	 * @param pResult
	 *            PipelineResult object for the current execution of the
	 *            pipeline.
	 * @exception Exception
	 *                if there was an error
	 */
	protected abstract void setReturnRequestProperties(
			ReturnRequest pReturnRequest, CloneEditState pCloneEditState,
			Object pParam, PipelineResult pResult) throws Exception;
}
