/*
 * Each test starts a Nucleus, saves a submitted order and opens it for edit with
 * initializeOrderEdit. It then changes the clone held by the returned CloneEditState, calls
 * reconcileOrder, and reloads the original by id to see what was written back. Once the edit
 * begins, changes reach the original only through reconcile. The first test also reads the
 * messages kept by the /test/Recorder component to check what fulfillment was sent. The other
 * tests check that item, relationship, handling instruction, marker and adjustment changes land on
 * the right groups and items.
 */
package atg.commerce.order.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import atg.commerce.CheckoutOrders;
import atg.commerce.fulfillment.GenericUpdate;
import atg.commerce.fulfillment.ModifyOrderNotification;
import atg.commerce.fulfillment.PaymentGroupUpdate;
import atg.commerce.markers.OrderMarkerManager;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.CommerceItemImpl;
import atg.commerce.order.CommerceItemManager;
import atg.commerce.order.HandlingInstruction;
import atg.commerce.order.HandlingInstructionManager;
import atg.commerce.order.Order;
import atg.commerce.order.OrderImpl;
import atg.commerce.order.OrderManager;
import atg.commerce.order.PaymentGroup;
import atg.commerce.order.ShippingGroup;
import atg.commerce.order.ShippingGroupCommerceItemRelationship;
import atg.commerce.pricing.PricingTools;
import atg.commerce.promotion.PromotionTest;
import atg.commerce.states.StateDefinitions;
import atg.markers.RepositoryMarkerManager;
import atg.nucleus.Nucleus;
import atg.service.pipeline.PipelineResult;

import java.util.Collection;
import java.util.List;

import org.junit.Test;

/**
 * A submitted order is cloned for edit, an item's quantity changed and the clone repriced
 * and paid; the reconciled original carries the quantity, the price and the payment amount, and
 * fulfillment is told of the changed item and payment group; an item added in the clone joins
 * the original's shipping group, and the clone's handling instructions, manual adjustments and
 * markers are carried to the original.
 */
public class CloneEditManagerTest {

  @Test
  public void reconciledOriginalCarriesTheClonesChangesAndNotifiesFulfillment() throws Exception {
    Nucleus nucleus = CheckoutOrders.start();
    OrderManager orderManager = CheckoutOrders.orderManager(nucleus);
    PricingTools pricingTools = (PricingTools) nucleus.resolveName("/atg/commerce/pricing/PricingTools");
    // The invoice payment starts at 0 and is set to the priced total below, so the payment covers
    // the order before it is submitted.
    Order order = CheckoutOrders.create(nucleus, "hardgoodShippingGroup", "skuTeeS", "prodTee", 2, "invoiceRequest", 0);
    pricingTools.priceOrderTotal(order);
    ((PaymentGroup) order.getPaymentGroups().get(0)).setAmount(order.getPriceInfo().getTotal());
    // The order is marked submitted and saved, then reloaded so the edit starts from the stored
    // copy with its ids and priced total.
    order.setState(StateDefinitions.ORDERSTATES.getStateValue("submitted"));
    orderManager.updateOrder(order);
    order = orderManager.loadOrder(order.getId());
    double total = order.getPriceInfo().getTotal();
    String itemId = ((CommerceItem) order.getCommerceItems().get(0)).getId();
    String paymentGroupId = ((PaymentGroup) order.getPaymentGroups().get(0)).getId();

    CloneEditManager manager = (CloneEditManager) nucleus.resolveName("/atg/commerce/order/edit/CloneEditManager");
    // The returned state holds the clone, and the edits below go to the clone only.
    CloneEditState state = manager.initializeOrderEdit(order);
    Order clone = state.getCloneOrder();
    CommerceItem cloneItem = (CommerceItem) clone.getCommerceItems().get(0);
    // The item and its relationship are both set to 3, so the clone's shipped quantity agrees with
    // its item.
    cloneItem.setQuantity(3);
    ((ShippingGroupCommerceItemRelationship) cloneItem.getShippingGroupRelationships().get(0)).setQuantity(3);
    // The clone is repriced and its payment amount reset to the new total, so reconcile has a
    // changed price and payment to carry.
    pricingTools.priceOrderTotal(clone);
    ((PaymentGroup) clone.getPaymentGroups().get(0)).setAmount(clone.getPriceInfo().getTotal());
    // Problems show up in the returned pipeline result, which is checked next.
    PipelineResult result = manager.reconcileOrder(state, null);

    assertFalse(result.hasErrors());
    // The original is read back from the repository, so these checks see what reconcile saved.
    Order reconciled = orderManager.loadOrder(order.getId());
    assertEquals(3, ((CommerceItem) reconciled.getCommerceItems().get(0)).getQuantity());
    // repriced in the clone: three shirts cost more than two, and the original carries the price
    double repriced = clone.getPriceInfo().getTotal();
    assertTrue(repriced > total);
    assertEquals(repriced, reconciled.getPriceInfo().getTotal(), 0.001);
    assertEquals(repriced, ((PaymentGroup) reconciled.getPaymentGroups().get(0)).getAmount(), 0.001);

    // the handlers' notifications pass the patch bay on their way to the order fulfiller
    List messages = ((PromotionTest.Recorder) nucleus.resolveName("/test/Recorder")).mMessages;
    // There are exactly two notifications: the first for the changed item, then one for the
    // payment group, each carrying the target id of its modification.
    assertEquals(2, messages.size());
    ModifyOrderNotification itemNotice = (ModifyOrderNotification) messages.get(0);
    assertEquals(order.getId(), itemNotice.getOrderId());
    assertEquals(itemId, ((GenericUpdate) itemNotice.getModifications()[0]).getTargetId());
    ModifyOrderNotification paymentNotice = (ModifyOrderNotification) messages.get(1);
    assertEquals(paymentGroupId, ((PaymentGroupUpdate) paymentNotice.getModifications()[0]).getPaymentGroupIds()[0]);
  }

  @Test
  public void reconcileAddsNewItemsAndCarriesInstructionsAdjustmentsAndMarkers() throws Exception {
    Nucleus nucleus = CheckoutOrders.start();
    OrderManager orderManager = CheckoutOrders.orderManager(nucleus);
    CommerceItemManager items = orderManager.getCommerceItemManager();
    HandlingInstructionManager instructions = (HandlingInstructionManager)
      nucleus.resolveName("/atg/commerce/order/HandlingInstructionManager");
    Order order = CheckoutOrders.create(nucleus, "hardgoodShippingGroup", "skuTeeS", "prodTee", 2, "invoiceRequest", 0);
    // The original has 2 tees and 1 socks in the one group, and a handling instruction for 1 tee
    // there.
    String groupId = ((ShippingGroup) order.getShippingGroups().get(0)).getId();
    CommerceItem tee = (CommerceItem) order.getCommerceItems().get(0);
    CommerceItem socks = items.addItemToOrder(order,
      items.createCommerceItem("default", "skuSocks", null, "prodSocks", null, 1, null, null, null, null));
    items.addItemQuantityToShippingGroup(order, socks.getId(), groupId, 1);
    instructions.addHandlingInstructionToShippingGroup(order, instructions.createHandlingInstruction(groupId, tee.getId(), 1));
    order.setState(StateDefinitions.ORDERSTATES.getStateValue("submitted"));
    orderManager.updateOrder(order);

    // in the clone: the socks give way to a new tee, the tee's instruction covers both tees, and
    // the order gets a marker and an adjustment, the tee a gift marker
    CloneEditManager manager = (CloneEditManager) nucleus.resolveName("/atg/commerce/order/edit/CloneEditManager");
    CloneEditState state = manager.initializeOrderEdit(orderManager.loadOrder(order.getId()));
    Order clone = state.getCloneOrder();
    ShippingGroup cloneGroup = (ShippingGroup) clone.getShippingGroups().get(0);
    // Index 1 is the socks, which were added after the tee.
    items.removeItemFromOrder(clone, ((CommerceItem) clone.getCommerceItems().get(1)).getId());
    CommerceItem added = items.addItemToOrder(clone,
      items.createCommerceItem("default", "skuTeeM", null, "prodTee", null, 1, null, null, null, null));
    // The new medium tee goes into the clone's existing group, not a new one.
    items.addItemQuantityToShippingGroup(clone, added.getId(), cloneGroup.getId(), 1);
    ((HandlingInstruction) cloneGroup.getHandlingInstructions().get(0)).setQuantity(2);
    ((OrderMarkerManager) nucleus.resolveName("/atg/commerce/markers/OrderMarkerManager"))
      .addMarkerToOrder(clone, "source", "phone", null, null, null, null, null);
    // A fixed amount adjustment of 5 goes on the clone, and the original must end up with exactly
    // one manual adjustment.
    orderManager.getOrderTools().createOrderFixedAmountAdjustment(clone, 5, "credit", null, "goodwill");
    CommerceItemImpl cloneTee = (CommerceItemImpl) clone.getCommerceItems().get(0);
    ((RepositoryMarkerManager) nucleus.resolveName("/atg/commerce/promotion/GWPItemMarkerManager"))
      .addMarkerToItem(cloneTee.getRepositoryItem(), "gift", "promo1", null);
    assertFalse(manager.reconcileOrder(state, null).hasErrors());

    Order reconciled = orderManager.loadOrder(order.getId());
    // Position 1 of the reconciled items now holds the new skuTeeM, since the socks are gone.
    assertEquals("skuTeeM", ((CommerceItem) reconciled.getCommerceItems().get(1)).getCatalogRefId());
    ShippingGroup group = (ShippingGroup) reconciled.getShippingGroups().get(0);
    // Two relationships remain, the original tee and the new one; the socks' relationship left
    // with its item.
    assertEquals(2, group.getCommerceItemRelationshipCount());
    assertEquals(2, ((HandlingInstruction) group.getHandlingInstructions().get(0)).getQuantity());
    assertEquals(1, ((Collection) ((OrderImpl) reconciled).getRepositoryItem().getPropertyValue("markers")).size());
    assertEquals(1, reconciled.getManualAdjustments().size());
    CommerceItemImpl reconciledTee = (CommerceItemImpl) reconciled.getCommerceItems().get(0);
    assertEquals(1, ((Collection) reconciledTee.getRepositoryItem().getPropertyValue("gwpMarkers")).size());
  }

  @Test
  public void instructionMovedBetweenGroupsInTheCloneMovesInTheOriginal() throws Exception {
    Nucleus nucleus = CheckoutOrders.start();
    OrderManager orderManager = CheckoutOrders.orderManager(nucleus);
    CommerceItemManager items = orderManager.getCommerceItemManager();
    HandlingInstructionManager instructions = (HandlingInstructionManager)
      nucleus.resolveName("/atg/commerce/order/HandlingInstructionManager");
    Order order = CheckoutOrders.create(nucleus, "hardgoodShippingGroup", "skuTeeS", "prodTee", 2, "invoiceRequest", 0);
    String firstId = ((ShippingGroup) order.getShippingGroups().get(0)).getId();
    // A second hardgood group is added so the instruction has somewhere to move; the socks ship
    // from it.
    ShippingGroup second = orderManager.getShippingGroupManager().createShippingGroup("hardgoodShippingGroup");
    orderManager.getShippingGroupManager().addShippingGroupToOrder(order, second);
    CommerceItem socks = items.addItemToOrder(order,
      items.createCommerceItem("default", "skuSocks", null, "prodSocks", null, 1, null, null, null, null));
    items.addItemQuantityToShippingGroup(order, socks.getId(), second.getId(), 1);
    HandlingInstruction instruction = instructions.createHandlingInstruction(firstId,
      ((CommerceItem) order.getCommerceItems().get(0)).getId(), 1);
    instructions.addHandlingInstructionToShippingGroup(order, instruction);
    order.setState(StateDefinitions.ORDERSTATES.getStateValue("submitted"));
    orderManager.updateOrder(order);

    // in the clone the instruction goes from the first shipping group to the second
    CloneEditManager manager = (CloneEditManager) nucleus.resolveName("/atg/commerce/order/edit/CloneEditManager");
    CloneEditState state = manager.initializeOrderEdit(orderManager.loadOrder(order.getId()));
    ShippingGroup cloneFirst = (ShippingGroup) state.getCloneOrder().getShippingGroups().get(0);
    ShippingGroup cloneSecond = (ShippingGroup) state.getCloneOrder().getShippingGroups().get(1);
    HandlingInstruction cloneInstruction = (HandlingInstruction) cloneFirst.getHandlingInstructions().get(0);
    // The move takes three steps on the clone: take the instruction out of the first group, change
    // its group id, and add it to the second. The id must match the group the instruction sits in,
    // as checked at the end.
    cloneFirst.removeHandlingInstruction(cloneInstruction.getId());
    cloneInstruction.setShippingGroupId(cloneSecond.getId());
    cloneSecond.addHandlingInstruction(cloneInstruction);
    assertFalse(manager.reconcileOrder(state, null).hasErrors());

    Order reconciled = orderManager.loadOrder(order.getId());
    // The first group is left with no instruction.
    assertEquals(0, reconciled.getShippingGroup(firstId).getHandlingInstructions().size());
    List moved = reconciled.getShippingGroup(second.getId()).getHandlingInstructions();
    assertEquals(1, moved.size());
    // The instruction keeps its id after the move.
    assertEquals(instruction.getId(), ((HandlingInstruction) moved.get(0)).getId());
    assertEquals(second.getId(), ((HandlingInstruction) moved.get(0)).getShippingGroupId());
  }
}
