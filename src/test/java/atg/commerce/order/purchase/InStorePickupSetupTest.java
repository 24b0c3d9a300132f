/*
 * Submits the in-store pickup form handler three times, each in a new request sharing one session,
 * so the session's shipping group container collects their groups. A second group for the same
 * store gets a distinct suffixed name, and a missing location id is refused. The first group then
 * becomes the cart's only shipping group. The in-store payment initializer must then offer an
 * in-store payment as the default payment group.
 */
package atg.commerce.order.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import atg.commerce.CheckoutOrders;
import atg.commerce.order.InStorePayment;
import atg.commerce.order.InStorePickupShippingGroup;
import atg.commerce.order.Order;
import atg.commerce.order.OrderHolder;
import atg.nucleus.Nucleus;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

import org.junit.Test;

/**
 * An in-store pickup group is made through its form handler and kept, named, in the
 * session container; a cart picked up in a store is offered an in-store payment.
 */
public class InStorePickupSetupTest {

  @Test
  public void pickupGroupIsNamedForItsStoreAndTheCartIsOfferedInStorePayment() throws Exception {
    Nucleus nucleus = CheckoutOrders.start();
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    // Resolved with the session request, so this is the session's container; submit's new requests
    // share that session and therefore fill this same container.
    ShippingGroupMapContainer groups = (ShippingGroupMapContainer)
      nucleus.resolveName("/atg/commerce/order/purchase/ShippingGroupContainerService", request);

    CreateInStorePickupShippingGroupFormHandler handler = submit(nucleus, request, "store1");
    assertFalse(handler.getFormExceptions().toString(), handler.getFormError());
    // A second group for store1 cannot reuse the name, so it is kept as "store1 (2)" and the first
    // keeps "store1".
    submit(nucleus, request, "store1");
    assertTrue(groups.getShippingGroupNames().contains("store1 (2)"));
    // With no location id the handler records a form error instead of creating a group.
    assertTrue(submit(nucleus, request, null).getFormError());

    Order cart = ((OrderHolder) nucleus.resolveName("/atg/commerce/ShoppingCart", request)).getCurrent();
    // Removing the cart's existing groups ensures the store1 pickup group is its only shipping
    // group.
    CheckoutOrders.orderManager(nucleus).getShippingGroupManager().removeAllShippingGroupsFromOrder(cart);
    CheckoutOrders.orderManager(nucleus).getShippingGroupManager().addShippingGroupToOrder(cart, groups.getShippingGroup("store1"));
    PaymentGroupMapContainer payments = (PaymentGroupMapContainer)
      nucleus.resolveName("/atg/commerce/order/purchase/PaymentGroupContainerService", request);
    ((InStorePaymentInitializer) nucleus.resolveName("/atg/commerce/order/purchase/InStorePaymentInitializer", request))
      .initializePaymentGroups(null, payments, request);
    assertTrue(payments.getPaymentGroup(payments.getDefaultPaymentGroupName()) instanceof InStorePayment);
  }

  /** Submits the form handler in a new request of the session. */
  CreateInStorePickupShippingGroupFormHandler submit(Nucleus pNucleus, DynamoHttpServletRequest pSessionRequest,
                                                     String pLocationId) throws Exception {
    // A fresh request on the same session lets the handler be resolved anew for each submission
    // while the session components stay shared.
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    // Without this line the handler would write to a different session's container and the name
    // checks above would fail.
    request.setSession(pSessionRequest.getSession());
    CreateInStorePickupShippingGroupFormHandler handler = (CreateInStorePickupShippingGroupFormHandler)
      pNucleus.resolveName("/atg/commerce/order/purchase/CreateInStorePickupShippingGroupFormHandler", request);
    ((InStorePickupShippingGroup) handler.getInStorePickupShippingGroup()).setLocationId(pLocationId);
    handler.handleNewInStorePickupShippingGroup(request, new DynamoHttpServletResponse());
    return handler;
  }
}
