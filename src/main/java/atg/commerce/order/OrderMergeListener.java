package atg.commerce.order;

import java.util.EventListener;

/**
 * This interface defines the Listener interface for listeners
 * who wants to receive notification of OrderMergeEvents.
 *
 * @see OrderManager
 */
public interface OrderMergeListener extends EventListener
{
  //-------------------------------------
  // Class version string
  //-------------------------------------
  /** Class version string */
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/OrderMergeListener.java#2 $ $Change: 890057 $";

  //-----------------------------------
  /**
   * This method is invoked when an order merge event occurs.
   *
   * @param pEvent this is the event object -- it contains information about
   *               the merge operation
   */
  public void ordersMerged(OrderMergeEvent pEvent);
}
