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
 * This pipeline processor gathers any coupons that are going to have
 * claimables removed and creates map should be of promotion to coupon
 * used by the order prior to this edit operation.  If all claimables are
 * removed or added back later in the restore couppon processor the
 * relationship between a coupon and a promotion will have been lost already
 * so we need to track the promotions that were created for the coupon,
 * in order to restore the coupon to return it to its original state.
 */
public class ProcSaveCouponTracking extends GenericService
  implements PipelineProcessor
{
	//---------------------------------------------------
	// class variables
	//---------------------------------------------------
	
	/** Class version string */
	public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/edit/processor/ProcSaveCouponTracking.java#2 $$Change: 890057 $";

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

	// ---------------------------------------------------
	// methods
	// ---------------------------------------------------

	// ------------------------------------
	/**
	 * Returns an integer array indicating the return codes for this processor.
	 * 
	 * @return an integer array indicating the return codes for this processor.
	 **/
	public int[] getRetCodes() {
		return mRetCodes;
	}

	// ------------------------------------
	// -- PipelineProcessor Method
	/**
	 * This method gathers any coupons that are going to have claimables removed
	 * and creates map should be of promotion to coupon used by the order
	 * prior to this edit operation.
	 * 
	 * @param pParam
	 *            the pipeline parameters.
	 * @param pResult
	 *            not used by this processor.
	 * @exception Exception
	 *                if there was an error.
	 * @return SUCCESS upon successful processor execution.
	 **/

	public int runProcess(Object pParam, PipelineResult pResult)
			throws Exception {
		// Retrieve the clone edit state and the original order from the pipeline
		HashMap paramDict = (HashMap) pParam;
		CloneEditState cloneEditState = (CloneEditState) paramDict.get("cloneEditState");
		Order originalOrder = (Order) paramDict.get("Order");

		CloneEditManager cloneEditManager = (CloneEditManager) paramDict.get("cloneEditManager");

		// The map is built from the original order, so this must run before claimables are
		// removed. After that, the link between promotion and coupon is already gone.
		Map promotionToCouponMap = cloneEditManager.createPromotionToCouponMap(originalOrder);
		
		// ProcRestoreCouponReferences reads this back under the same "promotionToCouponMap" key,
		// so renaming one key without the other loses the map. The state must already be in the
		// pipeline, or this line throws NullPointerException.
		cloneEditState.addStateData("promotionToCouponMap", promotionToCouponMap);

		return SUCCESS;
	}

}
