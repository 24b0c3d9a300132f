/*
 * Builds a two-tee order, adds a gift-wrap handling instruction for one tee to the order's
 * shipping group, then saves and reloads the order. It compares the reloaded instruction with the
 * one it added. It then adds a second shipping group with no items and expects an instruction
 * naming that group for the same item to throw, leaving the group without instructions.
 */
package atg.commerce.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import atg.commerce.CheckoutOrders;
import atg.commerce.CommerceException;
import atg.nucleus.Nucleus;

import org.junit.Test;

/**
 * A handling instruction is added to the shipping group of its item and saved with the
 * order; one for an item that another group ships is refused.
 */
public class HandlingInstructionManagerTest {

  @Test
  public void instructionIsAddedAndSavedAndAStrayOneRefused() throws Exception {
    Nucleus nucleus = CheckoutOrders.start();
    OrderManager orderManager = CheckoutOrders.orderManager(nucleus);
    HandlingInstructionManager manager =
      (HandlingInstructionManager) nucleus.resolveName("/atg/commerce/order/HandlingInstructionManager");
    Order order = CheckoutOrders.create(nucleus, "hardgoodShippingGroup", "skuTeeS", "prodTee", 2, "creditCard", 10.0);
    String groupId = ((ShippingGroup) order.getShippingGroups().get(0)).getId();
    String itemId = ((CommerceItem) order.getCommerceItems().get(0)).getId();

    // Covers quantity 1 of the 2 tees the group ships.
    HandlingInstruction wrap = manager.createHandlingInstruction(groupId, itemId, 1);
    wrap.setHandlingMethod("giftWrap");
    manager.addHandlingInstructionToShippingGroup(order, wrap);
    orderManager.updateOrder(order);
    // Loaded back from the repository, so the checks read what updateOrder saved.
    ShippingGroup loaded = (ShippingGroup) orderManager.loadOrder(order.getId()).getShippingGroups().get(0);
    assertEquals(1, manager.getHandlingInstructionsForCommerceItem(loaded, itemId).size());
    // Compared with the manager's equality check because the reloaded instruction is a different
    // object.
    assertTrue(manager.areHandlingInstructionsEqual(wrap, (HandlingInstruction) loaded.getHandlingInstructions().get(0)));

    // The new group has no items assigned, so it does not ship the tee.
    ShippingGroup other = orderManager.getShippingGroupManager().createShippingGroup("hardgoodShippingGroup");
    orderManager.getShippingGroupManager().addShippingGroupToOrder(order, other);
    try {
      manager.addHandlingInstructionToShippingGroup(order, manager.createHandlingInstruction(other.getId(), itemId, 1));
      fail("an instruction for an item that the group does not ship");
    }
    catch (CommerceException e) {
      // The refused instruction left the group's list empty.
      assertEquals(0, other.getHandlingInstructions().size());
    }
  }
}
