package atg.commerce.devtest.fulfillment;

import atg.commerce.CommerceException;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.HardgoodShippingGroup;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.commerce.order.OrderTools;
import atg.commerce.order.PaymentGroup;
import atg.commerce.order.ShippingGroup;
import atg.commerce.pricing.PricingTools;
import atg.core.util.Address;
import atg.nucleus.GenericService;

import java.util.Map;
import java.util.StringTokenizer;

/**
 * Builds the test orders of the development setup. orders maps an order key to its items, as
 * "skuId:productId:quantity" entries separated by spaces; each call of getOrder builds a new
 * order for profileId with those items, all in its first shipping group, shipped to
 * shippingAddress and, when paymentGroupType is set, paid in full by one payment group of that
 * type.
 */
public class OrderLoader extends GenericService
{
  public static String CLASS_VERSION = "$Id$";

  OrderManager mOrderManager;
  /** @beaninfo description: The order manager that creates the orders */
  public void setOrderManager(OrderManager p) { mOrderManager = p; }
  /** The order manager that creates the orders */
  public OrderManager getOrderManager() { return mOrderManager; }

  String mProfileId = "testProfile";
  /** @beaninfo description: The profile the orders belong to */
  public void setProfileId(String p) { mProfileId = p; }
  /** The profile the orders belong to */
  public String getProfileId() { return mProfileId; }

  Map mOrders;
  /** @beaninfo description: Order key to its "skuId:productId:quantity" items */
  public void setOrders(Map p) { mOrders = p; }
  /** Order key to its "skuId:productId:quantity" items */
  public Map getOrders() { return mOrders; }

  Address mShippingAddress;
  /** @beaninfo description: The address the orders ship to */
  public void setShippingAddress(Address p) { mShippingAddress = p; }
  /** The address the orders ship to */
  public Address getShippingAddress() { return mShippingAddress; }

  String mPaymentGroupType;
  /** @beaninfo description: The type of the payment group that pays each order, none if null */
  public void setPaymentGroupType(String p) { mPaymentGroupType = p; }
  /** The type of the payment group that pays each order, none if null */
  public String getPaymentGroupType() { return mPaymentGroupType; }

  PricingTools mPricingTools;
  /** @beaninfo description: The pricing tools that price the orders to be paid */
  public void setPricingTools(PricingTools p) { mPricingTools = p; }
  /** The pricing tools that price the orders to be paid */
  public PricingTools getPricingTools() { return mPricingTools; }

  /**
   * Builds a new order with the items of a key.
   * @exception CommerceException when the key is unknown or the order cannot be built
   */
  public Order getOrder(String pKey) throws CommerceException
  {
    Object items = getOrders() == null ? null : getOrders().get(pKey);
    if (items == null)
      throw new CommerceException("No test order " + pKey);
    OrderManager om = getOrderManager();
    Order order = om.createOrder(getProfileId());
    ShippingGroup sg = (ShippingGroup)order.getShippingGroups().get(0);
    for (StringTokenizer st = new StringTokenizer(items.toString(), " "); st.hasMoreTokens(); ) {
      String[] parts = st.nextToken().split(":");
      long quantity = parts.length > 2 ? Long.parseLong(parts[2]) : 1;
      CommerceItem item = om.getCommerceItemManager().createCommerceItem(
        om.getOrderTools().getDefaultCommerceItemType(), parts[0], null,
        parts.length > 1 ? parts[1] : null, null, quantity, null, null, null, null);
      om.getCommerceItemManager().addItemToOrder(order, item);
      om.getCommerceItemManager().addItemQuantityToShippingGroup(order, item.getId(), sg.getId(), quantity);
    }
    if (getShippingAddress() != null && sg instanceof HardgoodShippingGroup)
      OrderTools.copyAddress(getShippingAddress(), ((HardgoodShippingGroup)sg).getShippingAddress());
    if (getPaymentGroupType() != null) {
      om.getPaymentGroupManager().removeAllPaymentGroupsFromOrder(order, null);
      PaymentGroup pg = om.getPaymentGroupManager().createPaymentGroup(getPaymentGroupType());
      om.getPaymentGroupManager().addPaymentGroupToOrder(order, pg);
      om.addOrderAmountToPaymentGroup(order, pg.getId(), getPricingTools().priceOrderTotal(order).getTotal());
    }
    return order;
  }
}
