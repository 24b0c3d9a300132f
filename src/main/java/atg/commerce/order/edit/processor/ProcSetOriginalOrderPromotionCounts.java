package atg.commerce.order.edit.processor;

import atg.commerce.order.Order;
import atg.commerce.order.edit.CloneEditState;
import atg.commerce.promotion.PromotionTools;
import atg.nucleus.GenericService;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.HashMap;
import java.util.Map;

//------------------------------------------------------------------------------
/**
 * Gathers a map for the original order's promotion to the number of times
 * the promotion had been used before the edited order had been updated.
 * This information is used to prevent over-consumption of promotions during
 * a coupon reconciliation request.  This is placed into the pipeline so that
 * it can be used by the coupon reconcililer.
 */
public class ProcSetOriginalOrderPromotionCounts extends GenericService
  implements PipelineProcessor
{

	//---------------------------------------------------
	// class variables
	//---------------------------------------------------
	  
	/** Class version string */
	  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/edit/processor/ProcSetOriginalOrderPromotionCounts.java#2 $$Change: 890057 $";

	  /**
	   * This is protected, unlike the other processors' SUCCESS, so subclasses can return it.
	   */
	  protected static final int SUCCESS = 1;
	  
	  // ---------------------------------------------------
	  // property: PromotionTools
	  // ---------------------------------------------------

	  PromotionTools mPromotionTools;

	  /**
	   * @return the promotionTools to be used by this service
	   */
	  public PromotionTools getPromotionTools() {
	    return mPromotionTools;
	  }

	  /**
	   * @param pPromotionTools
	   *            the promotionTools used by this service
	   */
	  public void setPromotionTools(PromotionTools pPromotionTools) {
	    mPromotionTools = pPromotionTools;
	  }

	  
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

	  //------------------------------------
	  /**
	   * Implements the pipeline processor to gather the promotion information from the
	   * original order before it gets edited which can be used to help reconciling claimables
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
	    CloneEditState cloneEditState = (CloneEditState)paramDict.get("cloneEditState");
  
	    // Counts are taken from the original order, so this must run before the edits are applied
	    // to it. Otherwise the counts no longer reflect usage before the update.
	    Order originalOrder = (Order)paramDict.get("Order");
	    // promotionTools must be configured. If none is set, this line throws
	    // NullPointerException.
	    Map promotionCounts = getPromotionTools().createPromotionCountMap(originalOrder);
	    // The counts are stored on the shared state under "promotionCountsBeforeUpdate" for the
	    // coupon reconciler, which must read the same key. If the "cloneEditState" entry is
	    // missing, this line throws NullPointerException.
	    cloneEditState.addStateData("promotionCountsBeforeUpdate",promotionCounts);

	    return SUCCESS;
	  }
}
