/*
 * Builds an order with one two-unit item in its first shipping group and sets the order and group
 * states by numeric value. The status beans must translate those values back into state names. The
 * group status must list one shipping-item status per item relationship.
 */
package atg.commerce.order.status;

import static org.junit.Assert.assertEquals;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.CommerceItemManager;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.commerce.order.ShippingGroup;
import atg.commerce.states.StateDefinitions;
import atg.nucleus.Nucleus;

import java.io.File;

import org.junit.Test;

/**
 * The status beans report the states of an order, its items and its groups by name.
 */
public class OrderStatusTest {

  @Test
  public void statusesReportStateNames() throws Exception {
    Nucleus nucleus = new Nucleus(new File[] { new File("config") });
    OrderManager orderManager = (OrderManager) nucleus.resolveName("/atg/commerce/order/OrderManager");
    CommerceItemManager items = orderManager.getCommerceItemManager();
    Order order = orderManager.createOrder("user1");
    CommerceItem item = items.addItemToOrder(order, items.createCommerceItem("default", "skuTeeS", null,
      "prodTee", null, 2, null, null, null, null));
    ShippingGroup group = (ShippingGroup) order.getShippingGroups().get(0);
    items.addItemQuantityToShippingGroup(order, item.getId(), group.getId(), 2);
    // States are stored as numbers looked up by name, so the beans must reverse the lookup.
    order.setState(StateDefinitions.ORDERSTATES.getStateValue("submitted"));
    group.setState(StateDefinitions.SHIPPINGGROUPSTATES.getStateValue("pending_shipment"));

    assertEquals("submitted", new OrderStatus(order).getState());
    // The item's state was never set, so it reports its initial state.
    assertEquals("initial", new CommerceItemStatus(item).getState());
    ShippingGroupStatus groupStatus = new ShippingGroupStatus(group);
    assertEquals("pending_shipment", groupStatus.getState());
    // Both units sit in one group, so there is one relationship, and its status reuses the
    // relationship's id.
    assertEquals(1, groupStatus.getShippingItemStatuses().length);
    assertEquals(((atg.commerce.order.Relationship) group.getCommerceItemRelationships().get(0)).getId(),
      groupStatus.getShippingItemStatuses()[0].getId());
  }
}
