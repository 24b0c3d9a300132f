package atg.projects.b2bstore.purchaselists;

import atg.commerce.CommerceException;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.CommerceItemManager;
import atg.commerce.order.Order;
import atg.commerce.order.OrderHolder;
import atg.commerce.order.OrderManager;
import atg.commerce.order.ShippingGroup;
import atg.nucleus.naming.ParameterName;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * The servlet bean that moves an item of a purchase list ("purchaselistId", "purchaseitemId")
 * to the current shopping cart: the cart gets the item's desired quantity of its sku, and the
 * purchase list item is removed from the list when the purchase list manager says so, else its
 * purchased quantity grows by that quantity. Renders "output", or "error" with "errorMsg" when
 * the list holds no such item or the move fails.
 */
public class PurchaselistItemDroplet extends DynamoServlet {

  public static final ParameterName PURCHASELIST_ID = ParameterName.getParameterName("purchaselistId");
  public static final ParameterName PURCHASEITEM_ID = ParameterName.getParameterName("purchaseitemId");
  public static final ParameterName OUTPUT = ParameterName.getParameterName("output");
  public static final ParameterName ERROR = ParameterName.getParameterName("error");
  public static final String ERROR_MSG = "errorMsg";

  //-------------------------------------
  // property: purchaselistManager
  private PurchaselistManager mPurchaselistManager;

  /** The manager of the purchase list repository */
  public PurchaselistManager getPurchaselistManager() {
    return mPurchaselistManager;
  }

  public void setPurchaselistManager(PurchaselistManager pPurchaselistManager) {
    mPurchaselistManager = pPurchaselistManager;
  }

  //-------------------------------------
  // property: orderManager
  private OrderManager mOrderManager;

  /** The order manager that adds the item to the cart and saves the cart */
  public OrderManager getOrderManager() {
    return mOrderManager;
  }

  public void setOrderManager(OrderManager pOrderManager) {
    mOrderManager = pOrderManager;
  }

  //-------------------------------------
  // property: shoppingCartPath
  private String mShoppingCartPath = "/atg/commerce/ShoppingCart";

  /** The path of the session's shopping cart */
  public String getShoppingCartPath() {
    return mShoppingCartPath;
  }

  public void setShoppingCartPath(String pShoppingCartPath) {
    mShoppingCartPath = pShoppingCartPath;
  }

  //-------------------------------------
  public void service(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
    String listId = pRequest.getParameter(PURCHASELIST_ID);
    String itemId = pRequest.getParameter(PURCHASEITEM_ID);
    try {
      PurchaselistManager manager = getPurchaselistManager();
      RepositoryItem listItem = manager.getGiftitem(listId, itemId);
      if (listItem == null)
        throw new RepositoryException("No item " + itemId + " in purchase list " + listId);
      long quantity =
        ((Number) listItem.getPropertyValue(PurchaselistManager.QUANTITY_DESIRED)).longValue();
      OrderHolder cart = (OrderHolder) pRequest.resolveName(getShoppingCartPath());
      Order order = cart.getCurrent();
      synchronized (order) {
        CommerceItemManager items = getOrderManager().getCommerceItemManager();
        CommerceItem item = items.addItemToOrder(order, items.createCommerceItem(
          getOrderManager().getOrderTools().getDefaultCommerceItemType(),
          (String) listItem.getPropertyValue(PurchaselistManager.CATALOG_REF_ID), null,
          (String) listItem.getPropertyValue(PurchaselistManager.PRODUCT_ID), null, quantity,
          null, null, null, null));
        if (!order.getShippingGroups().isEmpty()) {
          ShippingGroup group = (ShippingGroup) order.getShippingGroups().get(0);
          items.addItemQuantityToShippingGroup(order, item.getId(), group.getId(), quantity);
        }
        getOrderManager().updateOrder(order);
      }
      if (manager.isRemoveItemFromPurchaseListOnMoveToCart())
        manager.removeItemFromGiftlist(listId, itemId);
      else
        manager.increaseGiftlistItemQuantityPurchased(listId, itemId, quantity);
      pRequest.serviceLocalParameter(OUTPUT, pRequest, pResponse);
    }
    catch (RepositoryException exc) {
      error(exc, pRequest, pResponse);
    }
    catch (CommerceException exc) {
      error(exc, pRequest, pResponse);
    }
  }

  /** Renders "error" with the message of the exception */
  protected void error(Exception pException, DynamoHttpServletRequest pRequest,
                       DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
    if (isLoggingError())
      logError(pException);
    pRequest.setParameter(ERROR_MSG, pException.getMessage());
    pRequest.serviceLocalParameter(ERROR, pRequest, pResponse);
  }
}
