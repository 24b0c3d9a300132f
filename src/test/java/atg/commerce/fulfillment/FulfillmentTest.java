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
import atg.commerce.states.StateDefinitions;
import atg.nucleus.Nucleus;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * F1: a submitted order's SubmitOrder reaches the order fulfiller, which hands its shipping
 * group to the inventory fulfiller; stock is taken and the shipped order needs no more action.
 */
public class FulfillmentTest {

  @Test
  public void submittedOrderIsAllocatedAndShipped() throws Exception {
    Nucleus nucleus = CheckoutOrders.start();
    OrderManager orderManager = CheckoutOrders.orderManager(nucleus);
    Order order = CheckoutOrders.create(nucleus, "hardgoodShippingGroup", "skuTeeS", "prodTee", 2, "invoiceRequest", 20.0);
    orderManager.processOrder(order);

    Order loaded = orderManager.loadOrder(order.getId());
    ShippingGroup group = (ShippingGroup) loaded.getShippingGroups().get(0);
    assertEquals("processing", StateDefinitions.ORDERSTATES.getStateString(loaded.getState()));
    assertEquals("pending_shipment", StateDefinitions.SHIPPINGGROUPSTATES.getStateString(group.getState()));
    ShippingGroupCommerceItemRelationship rel =
      (ShippingGroupCommerceItemRelationship) group.getCommerceItemRelationships().get(0);
    assertEquals("pending_delivery", StateDefinitions.SHIPITEMRELATIONSHIPSTATES.getStateString(rel.getState()));
    InventoryManager inventory = (InventoryManager) nucleus.resolveName("/atg/commerce/inventory/RepositoryInventoryManager");
    assertEquals(8, inventory.queryStockLevel("skuTeeS"));

    InventoryFulfiller fulfiller = (InventoryFulfiller) nucleus.resolveName("/atg/commerce/fulfillment/InventoryFulfiller");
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
    Order order = CheckoutOrders.create(nucleus, "inStorePickupShippingGroup", "skuSocks", "prodSocks", 3, "invoiceRequest", 10.0);
    orderManager.processOrder(order);

    ShippingGroup group = (ShippingGroup) orderManager.loadOrder(order.getId()).getShippingGroups().get(0);
    assertEquals("pending_shipment", StateDefinitions.SHIPPINGGROUPSTATES.getStateString(group.getState()));
    LocationInventoryManager inventory = (LocationInventoryManager)
      nucleus.resolveName("/atg/commerce/inventory/RepositoryInventoryManager");
    assertEquals(1, inventory.queryStockLevel("skuSocks", "store1"));
  }

  @Test
  public void shippingGroupUpdateWithoutIdsTakesItsFormError() throws Exception {
    Nucleus nucleus = CheckoutOrders.start();
    Order order = CheckoutOrders.create(nucleus, "hardgoodShippingGroup", "skuTeeS", "prodTee", 1, "invoiceRequest", 10.0);
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    ShippingGroupUpdateFormHandler handler = (ShippingGroupUpdateFormHandler)
      nucleus.resolveName("/atg/commerce/fulfillment/ShippingGroupUpdateFormHandler", request);
    handler.setOrderId(order.getId());
    handler.handleShippingGroupUpdate(request, new DynamoHttpServletResponse());
    assertTrue(handler.getFormError());
  }

  @Test
  public void outOfStockItemIsLoggedAsErrorOnlyWhenOutOfStockIsError() throws Exception {
    Nucleus nucleus = CheckoutOrders.start();
    Order order = CheckoutOrders.create(nucleus, "hardgoodShippingGroup", "skuTeeM", "prodTee", 1, "invoiceRequest", 10.0);
    InventoryFulfiller configured = (InventoryFulfiller) nucleus.resolveName("/atg/commerce/fulfillment/InventoryFulfiller");
    final List errors = new ArrayList();
    InventoryFulfiller fulfiller = new InventoryFulfiller() {
      public void logError(String pMessage) { errors.add(pMessage); }
    };
    fulfiller.setInventoryManager(configured.getInventoryManager());
    fulfiller.setOrderFulfillmentTools(configured.getOrderFulfillmentTools());
    fulfiller.setShipItemRelationshipStates(configured.getShipItemRelationshipStates());
    fulfiller.setShippingGroupStates(configured.getShippingGroupStates());
    ShippingGroup group = (ShippingGroup) order.getShippingGroups().get(0);
    String[] ids = { group.getId() };

    fulfiller.processMultipleShippingGroups(order, ids, new ArrayList());
    ShippingGroupCommerceItemRelationship rel =
      (ShippingGroupCommerceItemRelationship) group.getCommerceItemRelationships().get(0);
    assertEquals("out_of_stock", StateDefinitions.SHIPITEMRELATIONSHIPSTATES.getStateString(rel.getState()));
    assertEquals(0, errors.size());

    fulfiller.setOutOfStockIsError(true);
    fulfiller.processMultipleShippingGroups(order, ids, new ArrayList());
    assertEquals(1, errors.size());
  }
}
