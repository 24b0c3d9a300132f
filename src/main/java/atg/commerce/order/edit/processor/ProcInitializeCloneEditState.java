package atg.commerce.order.edit.processor;

import atg.commerce.order.Order;
import atg.commerce.order.edit.CloneEditManager;
import atg.commerce.order.edit.CloneEditState;
import atg.nucleus.GenericService;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.HashMap;

//------------------------------------------------------------------------------
/**
 * This pipeline processor creates a CloneEditState object and adds it to
 * the pipeline for use by other processors in this pipeline.
 *
 **/
public class ProcInitializeCloneEditState extends GenericService
  implements PipelineProcessor
{

	//---------------------------------------------------
	// class variables
	//---------------------------------------------------
	  
	/** Class version string */
	  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/edit/processor/ProcInitializeCloneEditState.java#2 $$Change: 890057 $";

	  /**
	   * SUCCESS is the only return code. Failures propagate as exceptions.
	   */
	  private static final int SUCCESS = 1;

	  /**
	   * Represents a successful processor execution.
	   **/
	  protected int[] mRetCodes = new int[] { SUCCESS };

	  //---------------------------------------------------
	  // methods
	  //---------------------------------------------------
	  
	  //------------------------------------
	  /**
	   * Returns an integer array indicating the return codes for this processor.
	   * @return an integer array indicating the return codes for this processor.
	   **/
	  public int[] getRetCodes() {
	    return mRetCodes;
	  }


	  
	  //------------------------------------
	  /**
	   * Implements the pipeline processor, creates a CloneEditState object and adds it to
	   * the pipeline for use by other processors in this pipeline.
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
	    // Retrieve the order that is being edited
	    Order order       = (Order) paramDict.get("Order");
	    // ProcCloneOrderForEdit sets this entry. If that processor has not run, null is passed as
	    // the clone to initializeCloneEditState.
	    Order clonedOrder = (Order) paramDict.get("cloneOrder");

	    //-----------------------
	    // create CloneEditState
	    //-----------------------
	    
	    // retrieve clone edit manager
	    CloneEditManager cloneEditManager = (CloneEditManager)paramDict.get("cloneEditManager");
	    // The state object comes from the manager and is initialized with both orders before it is
	    // published, so later processors never see an uninitialized state.
	    CloneEditState cloneEditState   = cloneEditManager.createCloneEditStateObject();
	    cloneEditManager.initializeCloneEditState(cloneEditState,order,clonedOrder);
	    
	    // make the CloneEditState available for the other processors in my chain
	    paramDict.put("cloneEditState", cloneEditState);

	    // From here on, "cloneEditState" is available to ProcInitializeReconciliation,
	    // ProcApplyChanges and the other processors that read it.
	    return SUCCESS;
	  }

}
