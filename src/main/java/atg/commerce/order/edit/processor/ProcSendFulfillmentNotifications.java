package atg.commerce.order.edit.processor;

import atg.commerce.order.edit.CloneEditManager;
import atg.commerce.order.edit.CloneEditState;
import atg.nucleus.GenericService;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.HashMap;

//------------------------------------------------------------------------------
/**
 * This pipeline processor sends notifications to the fulfillment system
 * if a change needs to be made to the order at the fulfillment warehouse.
 *
 **/
public class ProcSendFulfillmentNotifications extends GenericService
  implements PipelineProcessor
{


	//---------------------------------------------------
	// class variables
	//---------------------------------------------------
	  
	/** Class version string */
	  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/edit/processor/ProcSendFulfillmentNotifications.java#2 $$Change: 890057 $";
	  
	  /**
	   * SUCCESS is the only return code. Failures propagate as exceptions.
	   */
	  private static final int SUCCESS = 1;


	  /**
	   * Represents a successful processor execution.
	   **/
	  protected int[] mRetCodes = new int[] { SUCCESS };
	  
	  
	  // -------------------------------------
	  /**
	   * Returns an integer array indicating the return codes for this processor.
	   * @return an integer array indicating the return codes for this processor.
	   **/
	  public int[] getRetCodes() {
	    return mRetCodes;
	  }


	  //------------------------------------
	  /**
	   * This method sends notifications to the warehouse if the editing
	   * of an order requires that a change should be made at the warehouse.
	   * Change to be made at the warehouse can be to the shipping group amounts or
	   * the shipping group status.
	   * @param pParam the pipeline parameters.
	   * @param pResult the pipeline result object.
	   * @exception Exception if there was an error.
	   * @return SUCCESS upon successful processor execution.
	   **/
	  public int runProcess (Object pParam, PipelineResult pResult)
	    throws Exception
	  {
	    // Retrieve the clone edit manager and the clone edit state
	    // from the pipeline
	    HashMap paramDict = (HashMap) pParam;
	    CloneEditManager cloneEditManager = (CloneEditManager)paramDict.get("cloneEditManager");
	    // Both entries come from earlier processors, and ProcInitializeCloneEditState puts
	    // "cloneEditState". The manager decides from the state what to send, so this processor
	    // passes no order itself.
	    CloneEditState cloneEditState = (CloneEditState)paramDict.get("cloneEditState");

	    // send notifications to warehouse
	    cloneEditManager.sendFulfillmentNotifications(cloneEditState);
	    
	    // This is returned whether or not any notification was sent.
	    return SUCCESS;
	  }

}
