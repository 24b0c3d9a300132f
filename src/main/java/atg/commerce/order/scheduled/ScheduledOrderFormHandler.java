package atg.commerce.order.scheduled;

import atg.commerce.order.purchase.PurchaseProcessFormHandler;
import atg.servlet.ServletUtil;

/**
 * The form handler of scheduled orders, as the complex scheduled order properties use it: its
 * order manager and scheduled order tools, its form exceptions, and its user messages.
 */
public class ScheduledOrderFormHandler extends PurchaseProcessFormHandler {

  //-------------------------------------
  // property: scheduledOrderTools
  private ScheduledOrderTools mScheduledOrderTools;

  public ScheduledOrderTools getScheduledOrderTools() {
    return mScheduledOrderTools;
  }

  public void setScheduledOrderTools(ScheduledOrderTools pScheduledOrderTools) {
    mScheduledOrderTools = pScheduledOrderTools;
  }

  /**
   * The user message of the key, in the locale of the request being served.
   */
  public String getMessage(String pKey) {
    return formatUserMessage(pKey, ServletUtil.getCurrentRequest(), null);
  }
}
