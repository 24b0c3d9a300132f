/*
 * Drives a purchase-order payment through authorize and then debit on the payment manager. It then
 * looks up the resulting invoice through the invoice manager and checks the PO number, order id,
 * balance and due date it carries. The PO number and net days are set on the request before
 * authorization, so the debit sees them.
 */
package atg.commerce.invoice;

import static org.junit.Assert.assertEquals;

import atg.commerce.CheckoutOrders;
import atg.commerce.order.InvoiceRequest;
import atg.commerce.order.Order;
import atg.commerce.payment.PaymentManager;
import atg.nucleus.Nucleus;
import atg.repository.RepositoryItem;

import java.util.Date;

import org.junit.Test;

/**
 * Debiting an invoice request (purchase order) creates its invoice through the invoice
 * manager's chains: the request's properties copied and the due date set from its net days.
 */
public class InvoiceManagerTest {

  @Test
  public void debitedInvoiceRequestGetsAnInvoiceDueAfterItsNetDays() throws Exception {
    Nucleus nucleus = CheckoutOrders.start();
    Order order = CheckoutOrders.create(nucleus, "hardgoodShippingGroup", "skuTeeS", "prodTee", 1, "invoiceRequest", 12.5);
    InvoiceRequest request = (InvoiceRequest) order.getPaymentGroups().get(0);
    request.setPONumber("PO-77");
    request.setPaymentNetDays(Integer.valueOf(30));
    PaymentManager payments = (PaymentManager) nucleus.resolveName("/atg/commerce/payment/PaymentManager");
    payments.authorize(order, request);
    payments.debit(order, request);

    InvoiceManager invoices = (InvoiceManager) nucleus.resolveName("/atg/commerce/invoice/InvoiceManager");
    // Looks the invoice up by the number "1" and expects exactly one match in this freshly started
    // Nucleus.
    RepositoryItem[] found = invoices.getInvoicesForInvoiceNumber("1");
    assertEquals(1, found.length);
    assertEquals("PO-77", found[0].getPropertyValue("PONumber"));
    assertEquals(order.getId(), found[0].getPropertyValue("orderId"));
    assertEquals(12.5, ((Double) found[0].getPropertyValue("balanceDue")).doubleValue(), 0.001);
    // Whole days from now to the due date, truncated by the integer division. With 30 net days,
    // the span is just under 30 days by the time this line runs, which gives 29. The delta of 1
    // accepts anything from 28 to 30.
    long days = (((Date) found[0].getPropertyValue("paymentDueDate")).getTime() - System.currentTimeMillis()) / 86400000L;
    assertEquals(29, days, 1);
  }
}
