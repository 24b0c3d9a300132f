package atg.commerce.order.edit.processor;

import atg.commerce.order.Order;
import atg.commerce.order.edit.CloneEditManager;
import atg.commerce.order.edit.CloneEditState;
import atg.nucleus.GenericService;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.HashMap;
import java.util.Map;

/**
 * This pipeline processor restores the promotion references that were
 * created for any coupons that had claimables removed.
 */
public class ProcRestoreCouponReferences extends GenericService
  implements PipelineProcessor
{
	//---------------------------------------------------
	// class variables
	//---------------------------------------------------
	  
	/** Class version string */
	  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/edit/processor/ProcRestoreCouponReferences.java#2 $$Change: 890057 $";
  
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
	  //-- PipelineProcessor Method
	  /**
	   * This method restores the promotion references to any coupons that had claimables removed.
	   * 
	   * @param pParam the pipeline parameters.
	   * @param pResult not used by this processor.
	   * @exception Exception if there was an error.
	   * @return SUCCESS upon successful processor execution.
	   **/
	  
	  public int runProcess (Object pParam, PipelineResult pResult)
	    throws Exception
	  {
	    // Retrieve the clone edit state and the original order from the pipeline
	    HashMap paramDict = (HashMap) pParam;
	    CloneEditState cloneEditState = (CloneEditState)paramDict.get("cloneEditState");
	    // The references are restored on the original order stored under "Order", not on the
	    // clone.
	    Order originalOrder = (Order)paramDict.get("Order");
	    
	    CloneEditManager cloneEditManager =  (CloneEditManager)paramDict.get("cloneEditManager");
	    
	    // ProcSaveCouponTracking stores this map under the same key, so it must run earlier with
	    // the same CloneEditState and the key strings must stay identical. If the "cloneEditState"
	    // entry is missing, this line throws NullPointerException.
	    Map promotionToCouponMap = (Map)cloneEditState.getStateData("promotionToCouponMap");
	    cloneEditManager.restoreCouponReferences(originalOrder,promotionToCouponMap);

		return SUCCESS;
	  }

}
