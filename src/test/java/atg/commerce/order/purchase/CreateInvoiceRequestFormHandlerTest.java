/*
 * Drives the invoice-request form handler end to end against a started Nucleus. It gives the
 * session profile a billing address in Boston, submits the handler with a PO number, and reads the
 * resulting group back from the session's payment group container under its default name. That
 * same group then replaces the payments of a fresh order, which is charged through processOrder.
 * The test checks that the PO number and city were carried over and that the pipeline authorizes
 * the whole 36.
 */
package atg.commerce.order.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import atg.commerce.CheckoutOrders;
import atg.commerce.order.InvoiceRequest;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.nucleus.Nucleus;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.ServletUtil;
import atg.service.pipeline.PipelineResult;

import org.junit.Test;

/**
 * BI: a purchase order is made through its form handler, billed to the profile's billing
 * address and kept, named, as the session's default payment group; the order is checked out
 * with it.
 */
public class CreateInvoiceRequestFormHandlerTest {

  @Test
  public void invoiceRequestIsCreatedAndPaysTheOrder() throws Exception {
    Nucleus nucleus = CheckoutOrders.start();
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    // Registering the request as current means anything that looks up the current request sees
    // this same request, whose Profile receives the billing address below.
    ServletUtil.setCurrentRequest(request);
    MutableRepository profiles = (MutableRepository) nucleus.resolveName("/atg/userprofiling/ProfileAdapterRepository");
    MutableRepositoryItem address = profiles.createItem("contactInfo");
    address.setPropertyValue("city", "Boston");
    // The address item is added to the repository before it becomes the profile's billingAddress.
    profiles.addItem(address);
    ((MutableRepositoryItem) request.resolveName("/atg/userprofiling/Profile")).setPropertyValue("billingAddress", address);

    CreateInvoiceRequestFormHandler handler = (CreateInvoiceRequestFormHandler)
      nucleus.resolveName("/atg/commerce/order/purchase/CreateInvoiceRequestFormHandler", request);
    // The container keeps the new group under this name; the same text also serves as the PO
    // number.
    handler.setInvoiceRequestName("PO-1");
    handler.getInvoiceRequest().setPONumber("PO-1");
    handler.handleNewInvoiceRequest(request, new DynamoHttpServletResponse());
    // The form exceptions become the failure message, so a refused submission shows why.
    assertFalse(handler.getFormExceptions().toString(), handler.getFormError());
    PaymentGroupMapContainer payments = (PaymentGroupMapContainer)
      request.resolveName("/atg/commerce/order/purchase/PaymentGroupContainerService");
    // The handler left its group as the session's default, which is how the test finds it without
    // knowing its id.
    InvoiceRequest invoiceRequest = (InvoiceRequest) payments.getPaymentGroup(payments.getDefaultPaymentGroupName());
    assertEquals("PO-1", invoiceRequest.getPONumber());
    assertEquals("Boston", invoiceRequest.getBillingAddress().getCity());

    OrderManager orderManager = CheckoutOrders.orderManager(nucleus);
    Order order = CheckoutOrders.create(nucleus, "hardgoodShippingGroup", "skuTeeS", "prodTee", 2, "invoiceRequest", 36.0);
    // The order came with a payment group of its own; removing it leaves the handler's group as
    // the only one that can pay.
    orderManager.getPaymentGroupManager().removeAllPaymentGroupsFromOrder(order, null);
    orderManager.getPaymentGroupManager().addPaymentGroupToOrder(order, invoiceRequest);
    // Assigns the full 36, which is two tees at 18 each, to the invoice request.
    orderManager.addOrderAmountToPaymentGroup(order, invoiceRequest.getId(), 36.0);
    PipelineResult result = orderManager.processOrder(order);
    assertFalse(String.valueOf(result), result.hasErrors());
    // The authorized amount equals what was assigned, which shows the invoice request went through
    // authorization.
    assertEquals(36.0, invoiceRequest.getAmountAuthorized(), 0.001);
  }
}
