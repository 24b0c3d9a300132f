package atg.commerce.order;

import atg.nucleus.GenericService;

/**
 * This class implements the OrderMergeListener interface for listeners
 * who want to receive notification of OrderMergeEvents.
 */
public class OrderMergeListenerImpl extends GenericService
  implements OrderMergeListener
{
  //-------------------------------------
  // Class version string
  //-------------------------------------
  /** Class version string */
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/OrderMergeListenerImpl.java#2 $ $Change: 890057 $";

  
  //-----------------------------------
  /**
   * This method is invoked when an order merge event occurs.  It logs
   * the event when debug logging is enabled.
   *
   * @param pEvent this is the event object -- it contains information 
   *               about the merge operation
   */
  public void ordersMerged(OrderMergeEvent pEvent)
  {
    // The check skips building the toString text when debug logging is off. This listener does
    // nothing else with the event.
    if (isLoggingDebug()) {
      logDebug(pEvent.toString());
    }
  }

}
