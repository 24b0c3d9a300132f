package atg.commerce.order.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import atg.commerce.CheckoutOrders;
import atg.commerce.fulfillment.GenericUpdate;
import atg.commerce.fulfillment.ModifyOrderNotification;
import atg.commerce.fulfillment.PaymentGroupUpdate;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.commerce.order.PaymentGroup;
import atg.commerce.order.ShippingGroupCommerceItemRelationship;
import atg.commerce.pricing.PricingTools;
import atg.commerce.promotion.PromotionTest;
import atg.commerce.states.StateDefinitions;
import atg.nucleus.Nucleus;
import atg.service.pipeline.PipelineResult;

import java.util.List;

import org.junit.Test;

/**
 * O12: a submitted order is cloned for edit, an item's quantity changed and the clone repriced
 * and paid; the reconciled original carries the quantity, the price and the payment amount, and
 * fulfillment is told of the changed item and payment group.
 */
public class CloneEditManagerTest {

  @Test
  public void reconciledOriginalCarriesTheClonesChangesAndNotifiesFulfillment() throws Exception {
    Nucleus nucleus = CheckoutOrders.start();
    OrderManager orderManager = CheckoutOrders.orderManager(nucleus);
    PricingTools pricingTools = (PricingTools) nucleus.resolveName("/atg/commerce/pricing/PricingTools");
    Order order = CheckoutOrders.create(nucleus, "hardgoodShippingGroup", "skuTeeS", "prodTee", 2, "invoiceRequest", 0);
    pricingTools.priceOrderTotal(order);
    ((PaymentGroup) order.getPaymentGroups().get(0)).setAmount(order.getPriceInfo().getTotal());
    order.setState(StateDefinitions.ORDERSTATES.getStateValue("submitted"));
    orderManager.updateOrder(order);
    order = orderManager.loadOrder(order.getId());
    double total = order.getPriceInfo().getTotal();
    String itemId = ((CommerceItem) order.getCommerceItems().get(0)).getId();
    String paymentGroupId = ((PaymentGroup) order.getPaymentGroups().get(0)).getId();

    CloneEditManager manager = (CloneEditManager) nucleus.resolveName("/atg/commerce/order/edit/CloneEditManager");
    CloneEditState state = manager.initializeOrderEdit(order);
    Order clone = state.getCloneOrder();
    CommerceItem cloneItem = (CommerceItem) clone.getCommerceItems().get(0);
    cloneItem.setQuantity(3);
    ((ShippingGroupCommerceItemRelationship) cloneItem.getShippingGroupRelationships().get(0)).setQuantity(3);
    pricingTools.priceOrderTotal(clone);
    ((PaymentGroup) clone.getPaymentGroups().get(0)).setAmount(clone.getPriceInfo().getTotal());
    PipelineResult result = manager.reconcileOrder(state, null);

    assertFalse(result.hasErrors());
    Order reconciled = orderManager.loadOrder(order.getId());
    assertEquals(3, ((CommerceItem) reconciled.getCommerceItems().get(0)).getQuantity());
    // repriced in the clone: three shirts cost more than two, and the original carries the price
    double repriced = clone.getPriceInfo().getTotal();
    assertTrue(repriced > total);
    assertEquals(repriced, reconciled.getPriceInfo().getTotal(), 0.001);
    assertEquals(repriced, ((PaymentGroup) reconciled.getPaymentGroups().get(0)).getAmount(), 0.001);

    // the handlers' notifications pass the patch bay on their way to the order fulfiller
    List messages = ((PromotionTest.Recorder) nucleus.resolveName("/test/Recorder")).mMessages;
    assertEquals(2, messages.size());
    ModifyOrderNotification itemNotice = (ModifyOrderNotification) messages.get(0);
    assertEquals(order.getId(), itemNotice.getOrderId());
    assertEquals(itemId, ((GenericUpdate) itemNotice.getModifications()[0]).getTargetId());
    ModifyOrderNotification paymentNotice = (ModifyOrderNotification) messages.get(1);
    assertEquals(paymentGroupId, ((PaymentGroupUpdate) paymentNotice.getModifications()[0]).getPaymentGroupIds()[0]);
  }
}
