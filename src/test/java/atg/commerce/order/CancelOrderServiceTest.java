/*
 * Checks out an invoice-request order through processOrder and cancels it by id through
 * CancelOrderService. It then reloads the order from the repository to read the state and
 * authorized amount the cancellation left.
 */
package atg.commerce.order;

import static org.junit.Assert.assertEquals;

import atg.commerce.CheckoutOrders;
import atg.commerce.states.StateDefinitions;
import atg.nucleus.Nucleus;

import org.junit.Test;

/**
 * Cancelling a submitted order sends fulfillment a ModifyOrder that removes it and
 * releases its payment.
 */
public class CancelOrderServiceTest {

  @Test
  public void submittedOrderIsRemovedByFulfillment() throws Exception {
    Nucleus nucleus = CheckoutOrders.start();
    OrderManager orderManager = CheckoutOrders.orderManager(nucleus);
    Order order = CheckoutOrders.create(nucleus, "hardgoodShippingGroup", "skuTeeS", "prodTee", 1, "invoiceRequest", 10.0);
    // The order is submitted first, so the cancellation acts on a checked-out order with an
    // authorized payment.
    orderManager.processOrder(order);

    CancelOrderService service = (CancelOrderService) nucleus.resolveName("/atg/commerce/order/CancelOrderService");
    service.cancelOrder(order.getId());
    // Reloaded instead of reusing the in-memory order, so the asserts read what was saved.
    Order loaded = orderManager.loadOrder(order.getId());
    assertEquals("removed", StateDefinitions.ORDERSTATES.getStateString(loaded.getState()));
    assertEquals(0.0, ((PaymentGroup) loaded.getPaymentGroups().get(0)).getAmountAuthorized(), 0.001);
  }
}
