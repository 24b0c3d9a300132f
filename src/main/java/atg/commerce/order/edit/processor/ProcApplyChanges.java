package atg.commerce.order.edit.processor;

import atg.commerce.order.edit.CloneEditManager;
import atg.commerce.order.edit.CloneEditState;
import atg.nucleus.GenericService;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.HashMap;

/**
 * This pipeline processor applies the cloned order edits made by the user to the
 * original order.
 */

public class ProcApplyChanges extends GenericService
  implements PipelineProcessor
{

  //---------------------------------------------------
	// class variables
	//---------------------------------------------------
  
	/** Class version string */
	  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/edit/processor/ProcApplyChanges.java#2 $$Change: 890057 $";

	  /**
	   * SUCCESS is the only code this processor returns and the only entry in mRetCodes. A failure
	   * in applyChanges reaches the pipeline as an exception instead.
	   */
	  private static final int SUCCESS = 1;

	  /**
	   * Represents a successful processor execution.
	   **/
	  protected int[] mRetCodes = new int[] { SUCCESS };

	  //-------------------------------------
	  /**
	   * Returns an integer array indicating the return codes for this processor.
	   * @return an integer array indicating the return codes for this processor.
	   **/
	  public int[] getRetCodes() {
	    return mRetCodes;
	  }

	 

	  //----------------------------------------
	  /**
	   * Implements the processor that applies the cloned order edits made by the user to the
	   * original order.
	   * @param pParam the pipeline parameters.
	   * @param pResult the pipeline result object.
	   * @exception Exception if there was an error.
	   * @return SUCCESS upon successful processor execution.
	   **/
	  public int runProcess (Object pParam, PipelineResult pResult)
	    throws Exception
	  {
	    // Retrieve the pipeline parameter map
	    HashMap paramDict = (HashMap) pParam;

	    // ProcInitializeCloneEditState puts "cloneEditState" into the map, so that processor must
	    // run earlier in the chain.
	    CloneEditState cloneEditState = (CloneEditState)paramDict.get("cloneEditState");
	    CloneEditManager cloneEditManager = (CloneEditManager)paramDict.get("cloneEditManager");
	    // If the "cloneEditManager" entry is missing, this call throws NullPointerException.
	    cloneEditManager.applyChanges(cloneEditState);

	    return SUCCESS;
	  }
}
