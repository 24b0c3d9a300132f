package atg.commerce.csr.returns;

import atg.commerce.order.Order;
import atg.commerce.order.OrderImpl;

import java.util.Map;

import javax.transaction.Status;
import javax.transaction.Synchronization;

//----------------------------------------------------------------------------------------------------
/**
 * This class contains the reference to ReturnRequest as well as the promotion evaluation order. 
 * When the order is sent through the promotion engine to create the relationship between the promotion
 * items and may adjust quantities, the return request is also updated.
 * 
 * However, if the return request for some reason fails, then this mapping needs to be restored
 * to the values captured at construction, and the promotion evaluation order needs to be invalidated,
 * since it will not be used in the future.
 *
 */
public class ProcessPEOSynchronization	
  implements Synchronization {
  //-------------------------------------
  // constants
  //-------------------------------------
  public static String CLASS_VERSION =
	"$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/ProcessPEOSynchronization.java#2 $$Change: 890057 $";



  //-------------------------------------
  // variables
  //-------------------------------------
  protected ReturnRequest              mReturnRequest;
  protected Order mPromotionEvaluationOrder;
  protected Map                        mExchangeItemToPEOItemMap;
  protected Map                        mExchangeShippingGroupToPEOShippingGroupMap;

  //-------------------------------------
  // constructors
  //-------------------------------------
  ProcessPEOSynchronization(ReturnRequest pReturnRequest) {
    mReturnRequest = pReturnRequest;
    // The promotion evaluation order and both maps are captured here, before the promotion engine
    // runs, so that a rollback can put these same references back on the request.
    mPromotionEvaluationOrder = pReturnRequest.getPromotionEvaluationOrder();
    mExchangeItemToPEOItemMap = pReturnRequest.getExchangeToPEOItemMap();
    mExchangeShippingGroupToPEOShippingGroupMap = pReturnRequest.getExchangeToPEOShippingGroupMap();
  }

  //-------------------------------------
  // methods
  //-------------------------------------
  public void beforeCompletion() {
  }

  /**
   * Only the three rollback statuses act. A commit or any other status leaves the request and the
   * promotion evaluation order as they are.
   */
  public void afterCompletion(int status) {
    // if the status is rollback or rolledback, then clear out the items
    if (status == Status.STATUS_ROLLEDBACK ||
	status == Status.STATUS_ROLLING_BACK ||
	status == Status.STATUS_MARKED_ROLLBACK) {

      // invalidate the peo:
      if (mPromotionEvaluationOrder instanceof OrderImpl) {
	((OrderImpl)mPromotionEvaluationOrder).invalidateOrder();
      }

      // reset the items:
      mReturnRequest.setExchangeToPEOItemMap(mExchangeItemToPEOItemMap);
      mReturnRequest.setExchangeToPEOShippingGroupMap(mExchangeShippingGroupToPEOShippingGroupMap);

    }
  }

}
