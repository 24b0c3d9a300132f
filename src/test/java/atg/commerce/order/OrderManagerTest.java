/*
 * Drives the order manager and its commerce item and shipping group managers, with most tests
 * starting from the order that twoItemOrder builds in memory. Some tests save that order with
 * addOrder and read it back with loadOrder, checking that relationships, quantities, amounts and
 * ids survive the round trip. The helpers group, payment and shipRel read fixed list positions, so
 * the checks depend on those lists keeping insertion order. Other tests change the catalog, the
 * configuration or a second loaded copy between the save and the load.
 */
package atg.commerce.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import atg.commerce.CheckoutOrders;
import atg.commerce.CommerceException;
import atg.nucleus.Nucleus;
import atg.repository.MutableRepository;

import java.io.File;
import java.util.Iterator;

import org.junit.Test;

/**
 * An order built through the managers, saved, loaded back by id and removed; the rules
 * these rest on: an item's removal, a shipped quantity and a group's removal take their
 * relationships, an address keeps its own state beside its group's, a load drops the items of
 * a SKU deleted from the catalog, a stale copy is not saved over the newer order, a load whose
 * chain reports an error after the order was made fails.
 */
public class OrderManagerTest {

  /**
   * JUnit makes a new instance for each test method, so each test gets its own Nucleus and order
   * manager from these initializers.
   */
  Nucleus mNucleus = CheckoutOrders.start();

  OrderManager mOrderManager = CheckoutOrders.orderManager(mNucleus);

  /** An order of user1: 2 tees and 3 socks in its hardgood shipping group, 50.0 by credit card */
  Order twoItemOrder() throws Exception {
    Order order = mOrderManager.createOrder("user1");
    // createOrder already gives the order one shipping group and one payment group; the first test
    // confirms they are a hardgood group and a credit card.
    String groupId = group(order).getId();
    CommerceItemManager items = mOrderManager.getCommerceItemManager();
    CommerceItem tee = items.addItemToOrder(order,
      items.createCommerceItem("default", "skuTeeS", null, "prodTee", null, 2, null, null, null, null));
    CommerceItem socks = items.addItemToOrder(order,
      items.createCommerceItem("default", "skuSocks", null, "prodSocks", null, 3, null, null, null, null));
    // Each item's whole quantity (2 and 3) goes to the group, so each item becomes one
    // shipping-quantity relationship, in the order the items were added.
    items.addItemQuantityToShippingGroup(order, tee.getId(), groupId, 2);
    items.addItemQuantityToShippingGroup(order, socks.getId(), groupId, 3);
    mOrderManager.addOrderAmountToPaymentGroup(order, payment(order).getId(), 50.0);
    return order;
  }

  /**
   * These three helpers take list positions as given: index 0 is the first group, and shipRel
   * index 1 is the socks relationship.
   */
  static ShippingGroup group(Order pOrder) {
    return (ShippingGroup) pOrder.getShippingGroups().get(0);
  }

  static PaymentGroup payment(Order pOrder) {
    return (PaymentGroup) pOrder.getPaymentGroups().get(0);
  }

  static ShippingGroupCommerceItemRelationship shipRel(Order pOrder, int pIndex) {
    return (ShippingGroupCommerceItemRelationship) group(pOrder).getCommerceItemRelationships().get(pIndex);
  }

  @Test
  public void buildsOrderOfItemsInAShippingGroupPaidByCard() throws Exception {
    Order order = twoItemOrder();
    assertTrue(group(order) instanceof HardgoodShippingGroup);
    assertEquals(2, group(order).getCommerceItemRelationshipCount());
    // Index 1 is the socks, the second item put into the group, as the catalog ref id check below
    // confirms.
    assertEquals(RelationshipTypes.SHIPPINGQUANTITY, shipRel(order, 1).getRelationshipType());
    assertEquals(3, shipRel(order, 1).getQuantity());
    assertEquals("skuSocks", shipRel(order, 1).getCommerceItem().getCatalogRefId());
    assertTrue(payment(order) instanceof CreditCard);
    assertEquals(50.0, payment(order).getAmount(), 0.001);
  }

  @Test
  public void savedOrderLoadsBackByIdThenIsRemoved() throws Exception {
    Order order = twoItemOrder();
    mOrderManager.addOrder(order);
    Order loaded = mOrderManager.loadOrder(order.getId());
    // loadOrder builds a new object from the saved data rather than handing back the one that was
    // added.
    assertNotSame(order, loaded);
    assertEquals("user1", loaded.getProfileId());
    assertEquals(2, loaded.getCommerceItemCount());
    assertEquals(2, ((CommerceItem) loaded.getCommerceItems().get(0)).getQuantity());
    assertEquals(group(order).getId(), group(loaded).getId());
    assertEquals(3, shipRel(loaded, 1).getQuantity());
    // The loaded relationship must point at the loaded order's own second item.
    assertEquals(loaded.getCommerceItems().get(1), shipRel(loaded, 1).getCommerceItem());
    assertEquals(50.0, payment(loaded).getAmount(), 0.001);

    mOrderManager.removeOrder(order.getId());
    assertFalse(mOrderManager.orderExists(order.getId()));
  }

  @Test
  public void removedItemTakesItsRelationships() throws Exception {
    Order order = twoItemOrder();
    CommerceItem tee = (CommerceItem) order.getCommerceItems().get(0);
    mOrderManager.getCommerceItemManager().removeItemFromOrder(order, tee.getId());
    assertEquals(1, order.getCommerceItemCount());
    assertEquals(1, group(order).getCommerceItemRelationshipCount());
    // Only relationships that carry an item are checked, and none of them may still refer to the
    // removed tee, compared by identity.
    Iterator iter = order.getRelationships().iterator();
    while (iter.hasNext()) {
      Object rel = iter.next();
      if (rel instanceof CommerceItemRelationship)
        assertFalse(tee == ((CommerceItemRelationship) rel).getCommerceItem());
    }
  }

  @Test
  public void shippedQuantitiesAndGroupRemovalMoveTheRelationships() throws Exception {
    Order order = twoItemOrder();
    CommerceItemManager items = mOrderManager.getCommerceItemManager();
    CommerceItem tee = (CommerceItem) order.getCommerceItems().get(0);
    CommerceItem socks = (CommerceItem) order.getCommerceItems().get(1);
    // Adding 1 more tee to a group that already ships 2 grows the same relationship to 3 rather
    // than making a second one.
    items.addItemQuantityToShippingGroup(order, tee.getId(), group(order).getId(), 1);
    assertEquals(3, shipRel(order, 0).getQuantity());
    // Removing all 3 drops the tee's relationship, leaving only the socks in the group.
    items.removeItemQuantityFromShippingGroup(order, tee.getId(), group(order).getId(), 3);
    assertEquals(0, tee.getShippingGroupRelationshipCount());
    assertEquals(1, group(order).getCommerceItemRelationshipCount());

    // Removing the group takes the socks' relationship with it. The single relationship left on
    // the order is not a shipping relationship of either item, since both items' counts read 0.
    mOrderManager.getShippingGroupManager().removeShippingGroupFromOrder(order, group(order).getId());
    assertEquals(0, order.getShippingGroupCount());
    assertEquals(0, socks.getShippingGroupRelationshipCount());
    assertEquals(1, order.getRelationshipCount());
  }

  @Test
  public void addressStateIsKeptApartFromTheGroupState() throws Exception {
    Order order = twoItemOrder();
    ((HardgoodShippingGroup) group(order)).getShippingAddress().setState("MA");
    mOrderManager.addOrder(order);
    Order loaded = mOrderManager.loadOrder(order.getId());
    assertEquals("MA", ((HardgoodShippingGroup) group(loaded)).getShippingAddress().getState());
    // The group's state string stays initial, although its address now says MA.
    assertEquals("initial", ((ShippingGroupImpl) group(loaded)).getStateAsString());
  }

  @Test
  public void loadDropsTheItemsOfASkuDeletedFromTheCatalog() throws Exception {
    Order order = twoItemOrder();
    mOrderManager.addOrder(order);
    ((MutableRepository) mNucleus.resolveName("/atg/commerce/catalog/ProductCatalog")).removeItem("skuSocks", "sku");
    Order loaded = mOrderManager.loadOrder(order.getId());
    assertEquals(1, loaded.getCommerceItemCount());
    assertEquals("skuTeeS", ((CommerceItem) loaded.getCommerceItems().get(0)).getCatalogRefId());
    assertEquals(1, group(loaded).getCommerceItemRelationshipCount());
  }

  @Test
  public void loadFailsWhenALaterProcessorOfTheChainReportsAnError() throws Exception {
    // This test uses a Nucleus of its own, with a third config root after the two used elsewhere,
    // started by hand here.
    Nucleus nucleus = new Nucleus(new File[] { new File("config"), new File("src/test/config"), new File("src/test/checkedload") });
    nucleus.startUp();
    // The order pairs a hardgood group with an in-store payment. It is made without complaint, and
    // the load is what must fail with the message below.
    Order order = CheckoutOrders.create(nucleus, "hardgoodShippingGroup", "skuTeeS", "prodTee", 2, "inStorePayment", 20.0);
    try {
      CheckoutOrders.orderManager(nucleus).loadOrder(order.getId());
      fail("a partly loaded order was returned");
    }
    catch (CommerceException e) {
      assertEquals("An in-store payment can only be used when every item is picked up in a store.", e.getMessage());
    }
  }

  @Test
  public void staleCopyIsNotSavedOverTheNewerOrder() throws Exception {
    Order order = twoItemOrder();
    mOrderManager.addOrder(order);
    // Two copies are loaded from the same saved version, and only the first update of them can
    // succeed.
    Order stale = mOrderManager.loadOrder(order.getId());
    Order newer = mOrderManager.loadOrder(order.getId());
    mOrderManager.updateOrder(newer);
    try {
      mOrderManager.updateOrder(stale);
      fail("a stale copy was saved");
    }
    catch (InvalidVersionException e) {
      // The version read back is the one the newer update left, so the rejected stale update wrote
      // nothing.
      assertEquals(2, ((OrderImpl) mOrderManager.loadOrder(order.getId())).getVersion());
    }
  }
}
