package atg.commerce.order.edit.processor;

import atg.commerce.order.edit.HandlingInstructionEditHandler;
import atg.nucleus.GenericService;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

//------------------------------------------------------------------------------
/**
 * Pipeline processor step for reconciling the updates made to the cloned edited
 * order in the gift list repository. It currently performs no work.
 *
 **/

public class ProcReconcileGiftlistRepository extends GenericService
  implements PipelineProcessor {
	//---------------------------------------------------
	// class variables
	//---------------------------------------------------

	/** Class version string */
	public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/edit/processor/ProcReconcileGiftlistRepository.java#2 $$Change: 890057 $";

	/**
	 * mRetCodes lists only SUCCESS, and runProcess returns nothing else.
	 */
	private static final int SUCCESS = 1;

	/**
	 * Represents a successful processor execution.
	 **/
	protected int[] mRetCodes = new int[] {
			SUCCESS
	};

	// ---------------------------------------------------
	// property: HandlingInstructionEditHandler
	// ---------------------------------------------------

	protected HandlingInstructionEditHandler mHandlingInstructionEditHandler;

	// -------------------------------------------------------
	/**
	 * @return Returns the HandlingInstructionEditHandler component
	 */
	public HandlingInstructionEditHandler getHandlingInstructionEditHandler() {
		return mHandlingInstructionEditHandler;
	}

	// -------------------------------------------------------
	/**
	 * Sets the HandlingInstructionEditHandler to be the component
	 */
	public void setHandlingInstructionEditHandler(
			HandlingInstructionEditHandler pHandlingInstructionEditHandler) {
		mHandlingInstructionEditHandler = pHandlingInstructionEditHandler;
	}

	// ------------------------------------
	/**
	 * Returns an integer array indicating the return codes for this processor.
	 * 
	 * @return an integer array indicating the return codes for this processor.
	 **/
	public int[] getRetCodes() {
		return mRetCodes;
	}

	// ----------------------------------------
	/**
	 * Implements the processor step for the gift list repository
	 * reconciliation. No reconciliation is performed.
	 * 
	 * @param pParam
	 *            the pipeline parameters.
	 * @param pResult
	 *            the pipeline result object.
	 * @exception Exception
	 *                if there was an error.
	 * @return SUCCESS always.
	 **/
	public int runProcess(Object pParam, PipelineResult pResult)
			throws Exception {
		// Ignores both arguments and always succeeds, so this processor never stops the chain. A
		// subclass can override runProcess to do the reconciliation.
		return SUCCESS;
	}

}
