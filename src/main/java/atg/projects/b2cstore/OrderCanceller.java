package atg.projects.b2cstore;

import atg.commerce.CommerceException;
import atg.commerce.order.CancelOrderService;

/**
 * The cancel order service as the store's cancel page calls it.
 */
public class OrderCanceller extends CancelOrderService {

  /**
   * Cancels the order: ignored, deleted or sent to fulfillment for cancellation, by its state.
   */
  public void sendCancelOrder(String pOrderId) throws CommerceException {
    cancelOrder(pOrderId);
  }
}
