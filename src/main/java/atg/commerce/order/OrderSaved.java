package atg.commerce.order;

import atg.commerce.messaging.CommerceMessageImpl;

/**
 * When a shopper's order is saved, and implementers wish to inspect
 * its contents, this messages may be used to embody all of the
 * information in the order and passed to
 * registered ScenarioManagerListeners via the
 * {@link atg.commerce.fulfillment.scenario.ScenarioManager#executeScenario} method.
 *
 * This event is used to derive the correct scenario used to interact
 * with a fulfiller.
 *
 * Please refer to the documentation of the Commerce API for more details.
 *
 */
public class OrderSaved extends CommerceMessageImpl {

  //=========================
  //  Constants
  //=========================
  //-------------------------
  /** Class version string */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/OrderSaved.java#2 $$Change: 890057 $";

  //-------------------------
  /** Constant that specifies the type of this message */
  public static final String TYPE = "atg.commerce.order.OrderSaved";

  //=========================
  //  Variables
  //=========================
  //-------------------------
  Order mOrder;

  /**
   * Set the order.
   */
  public void setOrder(Order pOrder) {
    // mOrder has package access, so classes in this package can also set it without calling this
    // method.
    mOrder = pOrder;
  }

  /**
   * Retrieve the order.
   */
  public Order getOrder() {
    return mOrder;
  }

  /**
   * Retrieve the type of event.
   */
  public String getType() {
    // Every instance reports the same TYPE constant, whatever order it holds.
    return TYPE;
  }

  //-------------------------------------
  /**
   * Retrieve a String description of this event.
   */
  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append("OrderSaved:\n");

    // A null order is appended as the text "null" instead of being dereferenced. An order with id
    // o1 gives "OrderSaved:" followed by "    order  = o1".
    if (getOrder() != null)
      sb.append("    order  = " + getOrder().getId() + "\n");
    else
      sb.append("    order  = " + getOrder() + "\n");

    return sb.toString();
  }
}
