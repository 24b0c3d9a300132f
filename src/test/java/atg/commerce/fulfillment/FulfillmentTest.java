/*
 * Submits orders built by CheckoutOrders through processOrder and follows them through fulfillment
 * by reloading each order and reading its state strings. It covers hard goods, where stock leaves
 * the repository inventory manager, and in-store pickup, where stock leaves one store's stock.
 * ModifyOrder messages, built by the modifyOrder helper, are sent through the ModifyOrderSender to
 * remove or ship a shipping group. Form errors and out-of-stock logging are checked directly on
 * the form handler and on an InventoryFulfiller copy.
 */
package atg.commerce.fulfillment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import atg.commerce.CheckoutOrders;
import atg.commerce.inventory.InventoryManager;
import atg.commerce.inventory.LocationInventoryManager;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.commerce.order.ShippingGroup;
import atg.commerce.order.ShippingGroupCommerceItemRelationship;
import atg.commerce.messaging.MessageSender;
import atg.commerce.promotion.PromotionTest;
import atg.commerce.states.StateDefinitions;
import atg.nucleus.Nucleus;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * A submitted order's SubmitOrder reaches the order fulfiller, which hands its shipping
 * group to the inventory fulfiller; stock is taken and the shipped order needs no more action.
 */
public class FulfillmentTest {

  @Test
  public void submittedOrderIsAllocatedAndShipped() throws Exception {
    Nucleus nucleus = CheckoutOrders.start();
    OrderManager orderManager = CheckoutOrders.orderManager(nucleus);
    Order order = CheckoutOrders.create(nucleus, "hardgoodShippingGroup", "skuTeeS", "prodTee", 2, "invoiceRequest", 20.0);
    // processOrder submits the order, which starts fulfillment before the assertions below read it
    // back.
    orderManager.processOrder(order);

    // The order is reloaded so the states checked are the ones the fulfillers saved.
    Order loaded = orderManager.loadOrder(order.getId());
    ShippingGroup group = (ShippingGroup) loaded.getShippingGroups().get(0);
    assertEquals("processing", StateDefinitions.ORDERSTATES.getStateString(loaded.getState()));
    assertEquals("pending_shipment", StateDefinitions.SHIPPINGGROUPSTATES.getStateString(group.getState()));
    ShippingGroupCommerceItemRelationship rel =
      (ShippingGroupCommerceItemRelationship) group.getCommerceItemRelationships().get(0);
    assertEquals("pending_delivery", StateDefinitions.SHIPITEMRELATIONSHIPSTATES.getStateString(rel.getState()));
    InventoryManager inventory = (InventoryManager) nucleus.resolveName("/atg/commerce/inventory/RepositoryInventoryManager");
    // Buying 2 of skuTeeS leaves 8 in stock.
    assertEquals(8, inventory.queryStockLevel("skuTeeS"));

    InventoryFulfiller fulfiller = (InventoryFulfiller) nucleus.resolveName("/atg/commerce/fulfillment/InventoryFulfiller");
    // Marking the group as shipped moves the order to no_pending_action and its item relationship
    // to delivered.
    fulfiller.shippingGroupHasShipped(order.getId(), group.getId());
    loaded = orderManager.loadOrder(order.getId());
    assertEquals("no_pending_action", StateDefinitions.ORDERSTATES.getStateString(loaded.getState()));
    rel = (ShippingGroupCommerceItemRelationship)
      ((ShippingGroup) loaded.getShippingGroups().get(0)).getCommerceItemRelationships().get(0);
    assertEquals("delivered", StateDefinitions.SHIPITEMRELATIONSHIPSTATES.getStateString(rel.getState()));
  }

  @Test
  public void inStorePickupIsTakenFromTheStoresStock() throws Exception {
    Nucleus nucleus = CheckoutOrders.start();
    OrderManager orderManager = CheckoutOrders.orderManager(nucleus);
    // An in-store pickup of 3 skuSocks draws on the stock of store1, not on the general stock
    // level.
    Order order = CheckoutOrders.create(nucleus, "inStorePickupShippingGroup", "skuSocks", "prodSocks", 3, "invoiceRequest", 10.0);
    orderManager.processOrder(order);

    ShippingGroup group = (ShippingGroup) orderManager.loadOrder(order.getId()).getShippingGroups().get(0);
    assertEquals("pending_shipment", StateDefinitions.SHIPPINGGROUPSTATES.getStateString(group.getState()));
    LocationInventoryManager inventory = (LocationInventoryManager)
      nucleus.resolveName("/atg/commerce/inventory/RepositoryInventoryManager");
    // After the pickup, 1 is left at store1; the removal below returns the 3 and brings it to 4.
    assertEquals(1, inventory.queryStockLevel("skuSocks", "store1"));
  }

  @Test
  public void modifyOrderRemovesOrShipsAShippingGroupThroughTheInventoryFulfiller() throws Exception {
    Nucleus nucleus = CheckoutOrders.start();
    OrderManager orderManager = CheckoutOrders.orderManager(nucleus);
    // Each ModifyOrder goes through this sender, and the test reads its effects from the reloaded
    // order and the inventory.
    MessageSender sender = (MessageSender) nucleus.resolveName("/atg/commerce/fulfillment/ModifyOrderSender");
    LocationInventoryManager inventory = (LocationInventoryManager)
      nucleus.resolveName("/atg/commerce/inventory/RepositoryInventoryManager");
    Order pickup = CheckoutOrders.create(nucleus, "inStorePickupShippingGroup", "skuSocks", "prodSocks", 3, "invoiceRequest", 10.0);
    orderManager.processOrder(pickup);
    assertEquals(1, inventory.queryStockLevel("skuSocks", "store1"));

    GenericRemove remove = new GenericRemove();
    remove.setTargetType(Modification.TARGET_SHIPPING_GROUP);
    remove.setTargetId(((ShippingGroup) pickup.getShippingGroups().get(0)).getId());
    sender.sendCommerceMessage(modifyOrder(pickup, remove));
    ShippingGroup group = (ShippingGroup) orderManager.loadOrder(pickup.getId()).getShippingGroups().get(0);
    assertEquals("removed", StateDefinitions.SHIPPINGGROUPSTATES.getStateString(group.getState()));
    assertEquals(4, inventory.queryStockLevel("skuSocks", "store1"));
    // The last message recorded at /test/Recorder is read as the ModifyOrderNotification answering
    // the removal, and its final modification must report success.
    List messages = ((PromotionTest.Recorder) nucleus.resolveName("/test/Recorder")).mMessages;
    Modification[] reported = ((ModifyOrderNotification) messages.get(messages.size() - 1)).getModifications();
    assertEquals(Modification.STATUS_SUCCESS, reported[reported.length - 1].getModificationStatus());

    // a removed group is not removed again: its stock is not given back twice
    sender.sendCommerceMessage(modifyOrder(pickup, remove));
    assertEquals(4, inventory.queryStockLevel("skuSocks", "store1"));

    Order shipped = CheckoutOrders.create(nucleus, "hardgoodShippingGroup", "skuTeeS", "prodTee", 1, "invoiceRequest", 10.0);
    orderManager.processOrder(shipped);
    // Shipping is requested by a GenericUpdate that sets the group's state property to
    // no_pending_action.
    GenericUpdate ship = new GenericUpdate();
    ship.setTargetType(Modification.TARGET_SHIPPING_GROUP);
    ship.setTargetId(((ShippingGroup) shipped.getShippingGroups().get(0)).getId());
    ship.setPropertyName("state");
    ship.setNewValue("no_pending_action");
    sender.sendCommerceMessage(modifyOrder(shipped, ship));
    assertEquals("no_pending_action",
      StateDefinitions.ORDERSTATES.getStateString(orderManager.loadOrder(shipped.getId()).getState()));
  }

  /**
   * Wraps one modification in a ModifyOrder for the given order id.
   */
  ModifyOrder modifyOrder(Order pOrder, Modification pModification) {
    ModifyOrder message = new ModifyOrder();
    message.setOrderId(pOrder.getId());
    message.setModifications(new Modification[] { pModification });
    return message;
  }

  @Test
  public void shippingGroupUpdateWithoutIdsTakesItsFormError() throws Exception {
    Nucleus nucleus = CheckoutOrders.start();
    Order order = CheckoutOrders.create(nucleus, "hardgoodShippingGroup", "skuTeeS", "prodTee", 1, "invoiceRequest", 10.0);
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    ShippingGroupUpdateFormHandler handler = (ShippingGroupUpdateFormHandler)
      nucleus.resolveName("/atg/commerce/fulfillment/ShippingGroupUpdateFormHandler", request);
    handler.setOrderId(order.getId());
    // Only the order id is set and no shipping group ids are given, so the handler must flag a
    // form error.
    handler.handleShippingGroupUpdate(request, new DynamoHttpServletResponse());
    assertTrue(handler.getFormError());
  }

  @Test
  public void outOfStockItemIsLoggedAsErrorOnlyWhenOutOfStockIsError() throws Exception {
    Nucleus nucleus = CheckoutOrders.start();
    // skuTeeM is used because it ends up out_of_stock here; the order is never submitted, so the
    // fulfiller works on the in-memory order.
    Order order = CheckoutOrders.create(nucleus, "hardgoodShippingGroup", "skuTeeM", "prodTee", 1, "invoiceRequest", 10.0);
    InventoryFulfiller configured = (InventoryFulfiller) nucleus.resolveName("/atg/commerce/fulfillment/InventoryFulfiller");
    final List errors = new ArrayList();
    // A fresh instance overrides logError to collect the messages; it is not configured by
    // Nucleus, so it copies its four collaborators from the configured component.
    InventoryFulfiller fulfiller = new InventoryFulfiller() {
      public void logError(String pMessage) { errors.add(pMessage); }
    };
    fulfiller.setInventoryManager(configured.getInventoryManager());
    fulfiller.setOrderFulfillmentTools(configured.getOrderFulfillmentTools());
    fulfiller.setShipItemRelationshipStates(configured.getShipItemRelationshipStates());
    fulfiller.setShippingGroupStates(configured.getShippingGroupStates());
    ShippingGroup group = (ShippingGroup) order.getShippingGroups().get(0);
    String[] ids = { group.getId() };

    // With the default setting, the out-of-stock item changes the relationship state but logs
    // nothing.
    fulfiller.processMultipleShippingGroups(order, ids, new ArrayList());
    ShippingGroupCommerceItemRelationship rel =
      (ShippingGroupCommerceItemRelationship) group.getCommerceItemRelationships().get(0);
    assertEquals("out_of_stock", StateDefinitions.SHIPITEMRELATIONSHIPSTATES.getStateString(rel.getState()));
    assertEquals(0, errors.size());

    fulfiller.setOutOfStockIsError(true);
    // After outOfStockIsError is set, the same call logs exactly one error.
    fulfiller.processMultipleShippingGroups(order, ids, new ArrayList());
    assertEquals(1, errors.size());
  }
}
