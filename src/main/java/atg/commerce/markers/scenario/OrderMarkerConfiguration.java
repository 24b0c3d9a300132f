/*
 * Holds the dependencies shared by the order marker actions and filter: the marker manager they
 * call, and the name resolved on the request to find the shopping cart holder.
 */
package atg.commerce.markers.scenario;

import atg.commerce.markers.OrderMarkerManager;
import atg.markers.scenario.MarkerConfiguration;

/**
 * configuration for order markers scenario objects that need service dependencies.
 *
 *
 * 
 */
public class OrderMarkerConfiguration extends MarkerConfiguration{
  //-------------------------------------
  /** Class version string. */
  public static String CLASS_VERSION =
      "$Id: //product/DCS/version/11.1/Java/atg/commerce/markers/scenario/OrderMarkerConfiguration.java#2 $$Change: 890057 $";

  /**
   * When this is null and needed, the actions and the filter throw a ProcessException instead of
   * touching any markers.
   */
  OrderMarkerManager mOrderMarkerManager;
  public void setOrderMarkerManager(OrderMarkerManager pOrderMarkerManager) {
    mOrderMarkerManager = pOrderMarkerManager;
  }
  public OrderMarkerManager getOrderMarkerManager() {
    return mOrderMarkerManager;
  }

  /**
   * Read only when the event message yields no order; the holder it resolves to supplies the
   * current order.
   */
  String mShoppingCartPath;
  public void setShoppingCartPath(String pShoppingCartPath) {
    mShoppingCartPath = pShoppingCartPath;
  }
  public String getShoppingCartPath() {
    return mShoppingCartPath;
  }


}
