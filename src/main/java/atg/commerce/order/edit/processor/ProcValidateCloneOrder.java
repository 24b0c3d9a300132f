package atg.commerce.order.edit.processor;

import atg.commerce.order.Order;
import atg.commerce.order.edit.CloneEditManager;
import atg.nucleus.GenericService;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.HashMap;

//------------------------------------------------------------------------------
/**
 * This pipeline processor validates the clone of the order to be edited
 * used to identify any errors which prevent the order edit from proceeding.
 *
 **/
public class ProcValidateCloneOrder extends GenericService
  implements PipelineProcessor
{

		//---------------------------------------------------
		// class variables
		//---------------------------------------------------
		  
		/** Class version string */
		  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/edit/processor/ProcValidateCloneOrder.java#2 $$Change: 890057 $";
		  
		  /**
		   * SUCCESS is the only return code, so a failed validation can only stop the chain by
		   * throwing.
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
		   * This method is called to ensure that the cloning process has preserved
		   * the state of the order. Some properties require that they are set to 
		   * the same object after the clone as prior to a clone.  Since these properties
		   * are typically a RepositoryIteam or CompositeItem depending on the repository
		   * ensuring that the correct behavior is exhibited requires overriding the clone
		   * manager logic.
		   * @param pParam the pipeline parameters.
		   * @param pResult the pipeline result object.
		   * @exception Exception if there was an error.
		   * @return SUCCESS upon successful processor execution.
		   **/
		  public int runProcess (Object pParam, PipelineResult pResult)
		    throws Exception
		  {
		    // Retrieve the original order, the cloned order and the clone edit manager
		    // from the pipeline
		    HashMap paramDict = (HashMap) pParam;
		    Order originalOrder = (Order)paramDict.get("Order");
		    // ProcCloneOrderForEdit puts this entry there and must run first. Otherwise null is
		    // passed as the clone.
		    Order clonedOrder = (Order)paramDict.get("cloneOrder");
		    CloneEditManager cloneManager = (CloneEditManager)paramDict.get("cloneEditManager");

		    // Anything this call returns is ignored. The cloned order is checked against the
		    // original, and neither order is replaced in the pipeline map.
		    cloneManager.validateClonedOrder(originalOrder, clonedOrder);
		    
		    return SUCCESS;
		  }

}
