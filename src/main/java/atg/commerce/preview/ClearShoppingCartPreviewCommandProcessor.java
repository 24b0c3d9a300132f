package atg.commerce.preview;

import atg.commerce.CommerceException;
import atg.commerce.order.CommerceItemManager;
import atg.commerce.order.Order;
import atg.servlet.DynamoHttpServletRequest;

//--------------------------------------------------------------------------
/**
 * <p>When the current session is being used to preview another session's shopping
 * cart, this is initially called to prepare for preview of the second cart
 *
 * <p>It removes all commerce items from the current cart and then performs all the
 * updates from the super class.
 *
 * @see atg.commerce.preview.ShoppingCartPreviewCommandProcessor
 */
public class ClearShoppingCartPreviewCommandProcessor
  extends ShoppingCartPreviewCommandProcessor
{
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/preview/ClearShoppingCartPreviewCommandProcessor.java#2 $$Change: 890057 $";

  /** Property: CommerceItemManager */
  private CommerceItemManager mCommerceItemManager;

  /** Setter for CommerceItemManager property */
  public void setCommerceItemManager(CommerceItemManager pCommerceItemManager) {
    mCommerceItemManager = pCommerceItemManager;
  }

  /** Getter for CommerceItemManager property */
  public CommerceItemManager getCommerceItemManager() {
    return mCommerceItemManager;
  }

  /**
   * Unlike the superclass' version, this calls
   * {@link atg.commerce.order.CommerceItemManager#removeAllCommerceItemsFromOrder}
   * in order to remove all of the commerce items from the current order.
   */
  @Override
  protected void updateOrder(DynamoHttpServletRequest pRequest, Order pOrder) {
    // Items are removed before the superclass update so that update sees an emptied order. A
    // CommerceException is only logged, so the superclass update still runs and the order may
    // still hold items. The commerceItemManager property must be set, or this throws
    // NullPointerException.
    try {
      // First, remove all of the commerce items from the current order
      getCommerceItemManager().removeAllCommerceItemsFromOrder(pOrder);
    } catch (CommerceException ce) {
      vlogError("Error removing all commerce items from the current order", new Object[]{ce});
    }
    // Now, proceed as usual
    super.updateOrder(pRequest, pOrder);
  }
}
