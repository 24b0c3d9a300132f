/*
 * Each test creates an order of two tees with one payment group of a given type and amount,
 * submits it through processOrder, and checks the outcome. A gift certificate and a store credit
 * are charged against repository claimables, so their balances drop with each debit. A second
 * order asking for more than remains is refused. A card is declined by the default gateway and
 * then approved once the processor is replaced. The helpers share one started Nucleus per test
 * instance.
 */
package atg.commerce.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import atg.commerce.CheckoutOrders;
import atg.commerce.order.CreditCard;
import atg.commerce.order.GiftCertificate;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.commerce.order.PaymentGroup;
import atg.commerce.order.StoreCredit;
import atg.commerce.payment.processor.ProcProcessCreditCard;
import atg.commerce.states.StateDefinitions;
import atg.nucleus.Nucleus;
import atg.payment.PaymentStatus;
import atg.payment.creditcard.CreditCardInfo;
import atg.payment.gateway.CreditCardGateway;
import atg.repository.Repository;
import atg.repository.RepositoryItem;
import atg.service.pipeline.PipelineResult;

import org.junit.Test;

/**
 * Checkout through OrderManager.processOrder with a gift certificate, a store credit
 * and a credit card; the claimables are authorized and debited through the claimable manager,
 * over-spending and a declined card are refused through the failed-authorization path.
 */
public class PaymentTypesCheckoutTest {

  Nucleus mNucleus = CheckoutOrders.start();
  OrderManager mOrderManager = CheckoutOrders.orderManager(mNucleus);

  Order order(String pPaymentType, double pAmount) throws Exception {
    // The whole amount goes to the order's single payment group of the given type.
    return CheckoutOrders.create(mNucleus, "hardgoodShippingGroup", "skuTeeS", "prodTee", 2, pPaymentType, pAmount);
  }

  PaymentGroup payment(Order pOrder) {
    return (PaymentGroup) pOrder.getPaymentGroups().get(0);
  }

  RepositoryItem claimable(String pId, String pType) throws Exception {
    return ((Repository) mNucleus.resolveName("/atg/commerce/claimable/ClaimableRepository")).getItem(pId, pType);
  }

  double amount(RepositoryItem pItem, String pProperty) {
    // Claimable amounts are read as Number, so any numeric property type converts to double.
    return ((Number) pItem.getPropertyValue(pProperty)).doubleValue();
  }

  void assertSubmitted(Order pOrder) throws Exception {
    PipelineResult result = mOrderManager.processOrder(pOrder);
    assertFalse(String.valueOf(result), result.hasErrors());
    PaymentManager manager = (PaymentManager) mNucleus.resolveName("/atg/commerce/payment/PaymentManager");
    assertTrue(manager.getLastAuthorizationStatus(payment(pOrder)).getTransactionSuccess());
    // A submitted time above zero shows the order was actually submitted.
    assertTrue(pOrder.getSubmittedTime() > 0);
  }

  /** The order is refused at authorization with the module's message, and its status says why. */
  void assertRefused(Order pOrder, String pStatusMessage) throws Exception {
    PipelineResult result = mOrderManager.processOrder(pOrder);
    PaymentGroup group = payment(pOrder);
    // The pipeline reports the failure under the payment group's id.
    assertEquals("The authorization of payment group " + group.getId() + " failed.", result.getError(group.getId()));
    assertEquals(pStatusMessage, ((PaymentStatus) group.getAuthorizationStatus().get(0)).getErrorMessage());
    // A refused group keeps nothing authorized, and the order stays incomplete.
    assertEquals(0.0, group.getAmountAuthorized(), 0.001);
    assertEquals("incomplete", StateDefinitions.ORDERSTATES.getStateString(pOrder.getState()));
  }

  @Test
  public void giftCertificatePaysWithinItsBalance() throws Exception {
    Order order = order("giftCertificate", 45.66);
    ((GiftCertificate) payment(order)).setGiftCertificateNumber("gc100");
    assertSubmitted(order);
    RepositoryItem gc = claimable("gc100", "GiftCertificateClaimable");
    assertEquals(45.66, amount(gc, "amountAuthorized"), 0.001);
    ((PaymentManager) mNucleus.resolveName("/atg/commerce/payment/PaymentManager")).debit(order, payment(order));
    assertEquals(54.34, amount(gc, "amountRemaining"), 0.001);

    // 60 exceeds the 54.34 remaining, so this authorization must fail.
    Order over = order("giftCertificate", 60.0);
    ((GiftCertificate) payment(over)).setGiftCertificateNumber("gc100");
    assertRefused(over, "The gift certificate does not hold enough funds.");
    // The refused order leaves gc100's authorized amount where the first order put it.
    assertEquals(45.66, amount(gc, "amountAuthorized"), 0.001);
  }

  @Test
  public void storeCreditPaysWithinItsBalance() throws Exception {
    Order order = order("storeCredit", 45.66);
    ((StoreCredit) payment(order)).setStoreCreditNumber("sc50");
    assertSubmitted(order);
    RepositoryItem sc = claimable("sc50", "StoreCreditClaimable");
    assertEquals(45.66, amount(sc, "amountAuthorized"), 0.001);
    ((PaymentManager) mNucleus.resolveName("/atg/commerce/payment/PaymentManager")).debit(order, payment(order));
    // 45.66 debited from sc50 leaves 4.34, so its balance was 50.
    assertEquals(4.34, amount(sc, "amountRemaining"), 0.001);

    // 10 exceeds the 4.34 left on sc50.
    Order over = order("storeCredit", 10.0);
    ((StoreCredit) payment(over)).setStoreCreditNumber("sc50");
    assertRefused(over, "The store credit does not hold enough funds.");
  }

  @Test
  public void cardIsDeclinedByTheGatewayUnlessItApproves() throws Exception {
    Order order = order("creditCard", 36.0);
    CreditCard card = (CreditCard) payment(order);
    card.setCreditCardType("Visa");
    card.setCreditCardNumber("4111111111111111");
    card.setExpirationMonth("12");
    card.setExpirationYear("2099");
    // The configured gateway declines this card, and its DECLINED constant becomes the status
    // message.
    assertRefused(order, CreditCardGateway.DECLINED);

    ((ProcProcessCreditCard) mNucleus.resolveName("/atg/commerce/payment/processor/ProcessCreditCard"))
      .setCreditCardProcessor(new CreditCardGateway() {
        protected boolean approves(CreditCardInfo pCreditCard) {
          return true;
        }
      });
    // The order refused above now submits, with the full 36 authorized on the card.
    assertSubmitted(order);
    assertEquals(36.0, card.getAmountAuthorized(), 0.001);
  }
}
