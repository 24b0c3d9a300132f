/*
 * Charges an in-store payment of 5 through PaymentManager. It authorizes 3, is refused a debit
 * above that, then debits and credits exactly 3.
 */
package atg.commerce.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import atg.commerce.CheckoutOrders;
import atg.commerce.order.Order;
import atg.commerce.order.PaymentGroup;
import atg.nucleus.Nucleus;

import org.junit.Test;

/**
 * PaymentManager runs the chain of a payment group's type and keeps its amounts within
 * what was authorized and debited.
 */
public class PaymentManagerTest {

  @Test
  public void inStorePaymentIsAuthorizedDebitedAndCreditedWithinItsAmounts() throws Exception {
    Nucleus nucleus = CheckoutOrders.start();
    PaymentManager manager = (PaymentManager) nucleus.resolveName("/atg/commerce/payment/PaymentManager");
    Order order = CheckoutOrders.create(nucleus, "inStorePickupShippingGroup", "skuSocks", "prodSocks", 1, "inStorePayment", 5.0);
    PaymentGroup payment = (PaymentGroup) order.getPaymentGroups().get(0);

    // Authorizes only 3 of the 5 assigned, so the debit ceiling is 3.
    manager.authorize(order, payment, 3.0);
    try {
      // A debit of 4 exceeds the 3 authorized and must throw PaymentException.
      manager.debit(order, payment, 4.0);
      fail("debited more than authorized");
    }
    catch (PaymentException expected) {
    }
    manager.debit(order, payment, 3.0);
    // Credit takes no amount; it credits the 3 already debited.
    manager.credit(order, payment);
    assertEquals(3.0, payment.getAmountAuthorized(), 0.001);
    assertEquals(3.0, payment.getAmountDebited(), 0.001);
    assertEquals(3.0, payment.getAmountCredited(), 0.001);
    // The last credit status records the same 3.
    assertEquals(3.0, manager.getLastCreditStatus(payment).getAmount(), 0.001);
  }
}
