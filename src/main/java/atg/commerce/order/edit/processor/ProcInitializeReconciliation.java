package atg.commerce.order.edit.processor;

import atg.commerce.order.edit.CloneEditManager;
import atg.commerce.order.edit.CloneEditState;
import atg.nucleus.GenericService;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.HashMap;

//------------------------------------------------------------------------------
/**
 * This pipeline processor initializes the reconciliation process for
 * the CloneEditState found in the pipeline.
 *
 **/
public class ProcInitializeReconciliation extends GenericService
  implements PipelineProcessor
{

	//---------------------------------------------------
	// class variables
	//---------------------------------------------------

	/** Class version string */
	public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/edit/processor/ProcInitializeReconciliation.java#2 $$Change: 890057 $";

	/**
	 * SUCCESS is the only return code. Failures propagate as exceptions.
	 */
	private static final int SUCCESS = 1;

	/**
	 * Represents a successful processor execution.
	 **/
	protected int[] mRetCodes = new int[] {
			SUCCESS
	};

	// -------------------------------------
	/**
	 * Returns an integer array indicating the return codes for this processor.
	 * 
	 * @return an integer array indicating the return codes for this processor.
	 **/
	public int[] getRetCodes() {
		return mRetCodes;
	}



	// ------------------------------------
	/**
	 * Implements the pipeline processor, initializes the reconciliation
	 * process for the CloneEditState found in the pipeline.
	 * 
	 * @param pParam
	 *            the pipeline parameters.
	 * @param pResult
	 *            the pipeline result object.
	 * @exception Exception
	 *                if there was an error.
	 * @return SUCCESS upon successful processor execution.
	 **/
	public int runProcess(Object pParam, PipelineResult pResult)
			throws Exception {
		// Retrieve the pipeline parameter map
		HashMap paramDict = (HashMap) pParam;

		// Both entries must already be in the map, and ProcInitializeCloneEditState supplies
		// "cloneEditState". If the manager entry is missing, the call below throws
		// NullPointerException.
		CloneEditState cloneEditState = (CloneEditState) paramDict.get("cloneEditState");
		CloneEditManager cloneEditManager = (CloneEditManager) paramDict.get("cloneEditManager");

		// Nothing new is put into the pipeline map here.
		cloneEditManager.initializeReconciliationProcess(cloneEditState);

		return SUCCESS;
	}

}
