package atg.commerce;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.CommerceItemManager;
import atg.commerce.order.CreditCard;
import atg.commerce.order.HardgoodShippingGroup;
import atg.commerce.order.InStorePickupShippingGroup;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.commerce.order.PaymentGroup;
import atg.commerce.order.ShippingGroup;
import atg.commerce.order.ShippingGroupImpl;
import atg.core.util.Address;
import atg.nucleus.Nucleus;

import java.io.File;

/**
 * Orders ready for checkout on the test catalog and inventory, built through the order
 * manager: one shipping group holding the items and one payment group paying an amount.
 */
public class CheckoutOrders {

  /** The container on config/, the test data and the test recorders, started (messaging included). */
  public static Nucleus start() {
    Nucleus nucleus = new Nucleus(new File[] { new File("config"), new File("src/test/config"), new File("src/test/recorders") });
    nucleus.startUp();
    return nucleus;
  }

  public static OrderManager orderManager(Nucleus pNucleus) {
    return (OrderManager) pNucleus.resolveName("/atg/commerce/order/OrderManager");
  }

  /**
   * An order of pQuantity of a SKU shipped to an address (hardgoodShippingGroup) or picked up
   * at store1 (inStorePickupShippingGroup), with one payment group of the type for pAmount.
   */
  public static Order create(Nucleus pNucleus, String pShippingType, String pSku, String pProduct,
                             long pQuantity, String pPaymentType, double pAmount) throws Exception {
    OrderManager om = orderManager(pNucleus);
    Order order = om.createOrder("user1");
    om.getShippingGroupManager().removeAllShippingGroupsFromOrder(order);
    om.getPaymentGroupManager().removeAllPaymentGroupsFromOrder(order, null);
    ShippingGroup group = om.getShippingGroupManager().createShippingGroup(pShippingType);
    if (group instanceof InStorePickupShippingGroup)
      ((InStorePickupShippingGroup) group).setLocationId("store1");
    if (group instanceof HardgoodShippingGroup)
      fill(((HardgoodShippingGroup) group).getShippingAddress());
    // a new shipping group waits for fulfillment
    ((ShippingGroupImpl) group).setStateAsString("initial");
    om.getShippingGroupManager().addShippingGroupToOrder(order, group);
    CommerceItemManager items = om.getCommerceItemManager();
    CommerceItem item = items.addItemToOrder(order,
      items.createCommerceItem("default", pSku, null, pProduct, null, pQuantity, null, null, null, null));
    items.addItemQuantityToShippingGroup(order, item.getId(), group.getId(), pQuantity);
    PaymentGroup payment = om.getPaymentGroupManager().createPaymentGroup(pPaymentType);
    if (payment instanceof CreditCard)
      fill(((CreditCard) payment).getBillingAddress());
    om.getPaymentGroupManager().addPaymentGroupToOrder(order, payment);
    om.addOrderAmountToPaymentGroup(order, payment.getId(), pAmount);
    om.addOrder(order);
    return order;
  }

  /** Fills in an address that the address validators pass. */
  static void fill(Address pAddress) {
    pAddress.setFirstName("Ann");
    pAddress.setLastName("Lee");
    pAddress.setAddress1("1 Main St");
    pAddress.setCity("Boston");
    pAddress.setState("MA");
    pAddress.setPostalCode("02101");
    pAddress.setCountry("US");
  }
}
