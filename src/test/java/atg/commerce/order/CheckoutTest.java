/*
 * Each test starts a fresh checkout Nucleus in start and drives OrderManager.processOrder on
 * orders built by CheckoutOrders.create. The first test stores a profile and replaces the order
 * log generator's listeners to capture what submission logs. The second passes a scheduled order
 * item through the pipeline parameters and watches the recorder component for the message. The
 * third calls assertRefused, which runs processOrder and checks the error key, the unauthorized
 * payment and the incomplete state.
 */
package atg.commerce.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import atg.commerce.CheckoutOrders;
import atg.commerce.CommerceException;
import atg.commerce.order.scheduled.ScheduledOrderMessage;
import atg.commerce.pricing.PricingTools;
import atg.commerce.promotion.PromotionTest;
import atg.commerce.reporting.OrderLogEntry;
import atg.commerce.states.StateDefinitions;
import atg.nucleus.Nucleus;
import atg.payment.PaymentStatus;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.service.datacollection.DataListener;
import atg.service.datacollection.GenericDataListenerService;
import atg.service.pipeline.PipelineResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * OrderManager.processOrder through the processOrder chain: groups validated, payment
 * authorized, order submitted and sent with its owner's profile; a refused checkout leaves the
 * order incomplete.
 */
public class CheckoutTest {

  Nucleus mNucleus;
  OrderManager mOrderManager;

  /**
   * Runs before each test, so every test gets its own Nucleus and order manager.
   */
  @Before
  public void start() {
    mNucleus = CheckoutOrders.start();
    mOrderManager = CheckoutOrders.orderManager(mNucleus);
  }

  @Test
  public void checkoutAuthorizesThePaymentAndSubmits() throws Exception {
    MutableRepository profiles = (MutableRepository) mNucleus.resolveName("/atg/userprofiling/ProfileAdapterRepository");
    // Stores a user1 profile. The submit-order log entry checked at the end is expected to carry
    // this id.
    profiles.addItem(profiles.createItem("user1", "user"));
    final List<Object> logged = new ArrayList<Object>();
    ((GenericDataListenerService) mNucleus.resolveName("/atg/commerce/reporting/OrderLogEntryGenerator"))
      .setDataListeners(new DataListener[] { new DataListener() {
        public void addDataItem(Object pDataItem) {
          logged.add(pDataItem);
        }
      } });
    Order order = CheckoutOrders.create(mNucleus, "hardgoodShippingGroup", "skuTeeS", "prodTee", 2, "invoiceRequest", 20.0);
    PipelineResult result = mOrderManager.processOrder(order);
    // The result is printed on failure so its errors are visible.
    assertFalse(String.valueOf(result), result.hasErrors());
    PaymentGroup payment = (PaymentGroup) order.getPaymentGroups().get(0);
    // The whole 20.0 order amount is authorized on the single invoice request.
    assertEquals(20.0, payment.getAmountAuthorized(), 0.001);
    assertTrue(((PaymentStatus) payment.getAuthorizationStatus().get(0)).getTransactionSuccess());
    assertTrue(order.getSubmittedTime() > 0);
    // Checks only that the order left the incomplete state, not which state it reached.
    assertFalse("incomplete".equals(StateDefinitions.ORDERSTATES.getStateString(order.getState())));
    assertEquals("user1", ((OrderLogEntry) logged.get(0)).getSubmitOrder().getProfileId());
  }

  @Test
  public void scheduledOrderSubmissionSendsItsMessageAndIsNotCheckedOutTwice() throws Exception {
    MutableRepository orders = (MutableRepository) mNucleus.resolveName("/atg/commerce/order/OrderRepository");
    MutableRepositoryItem scheduled = orders.createItem("scheduledOrder");
    orders.addItem(scheduled);
    Order order = CheckoutOrders.create(mNucleus, "hardgoodShippingGroup", "skuTeeS", "prodTee", 1, "invoiceRequest", 10.0);
    // Starts from the default processOrder parameter map, built with both arguments null, and adds
    // the scheduled order item to it.
    HashMap parameters = mOrderManager.getProcessOrderMap(null, null);
    parameters.put("scheduledOrderPipelineParam", scheduled);
    assertFalse(mOrderManager.processOrder(order, parameters).hasErrors());
    // The recorder component collects sent messages, and exactly one is expected, the
    // ScheduledOrderMessage.
    List messages = ((PromotionTest.Recorder) mNucleus.resolveName("/test/Recorder")).mMessages;
    assertEquals(1, messages.size());
    ScheduledOrderMessage message = (ScheduledOrderMessage) messages.get(0);
    assertEquals(scheduled.getRepositoryId(), message.getScheduledOrderId());
    // The message's lastScheduled must equal the value saved on the scheduled order item, so the
    // item was updated and the message carries that same value.
    assertEquals(message.getLastScheduled(), orders.getItem(scheduled.getRepositoryId(), "scheduledOrder").getPropertyValue("lastScheduled"));
    // A second checkout of the same order, now in the processing state, must throw. The message
    // count still at one afterwards shows that nothing more was sent.
    try {
      mOrderManager.processOrder(order, parameters);
      fail("checked out twice");
    }
    catch (CommerceException exc) {
      assertEquals("The order " + order.getId() + " cannot be checked out in the state processing.", exc.getMessage());
    }
    assertEquals(1, messages.size());
  }

  @Test
  public void refusedCheckoutsStayIncomplete() throws Exception {
    Order noCity = CheckoutOrders.create(mNucleus, "hardgoodShippingGroup", "skuTeeS", "prodTee", 1, "invoiceRequest", 10.0);
    ((HardgoodShippingGroup) noCity.getShippingGroups().get(0)).getShippingAddress().setCity(null);
    assertRefused(noCity, "MissingShippingCity");

    Order badCard = CheckoutOrders.create(mNucleus, "hardgoodShippingGroup", "skuTeeS", "prodTee", 1, "creditCard", 10.0);
    CreditCard card = (CreditCard) badCard.getPaymentGroups().get(0);
    card.setCreditCardType("Visa");
    // This number differs from the one set below only in its last digit, and it is refused as
    // CREDITCARDVERIFYFAILED.
    card.setCreditCardNumber("4111111111111112");
    card.setExpirationMonth("12");
    card.setExpirationYear("2099");
    assertRefused(badCard, PipelineConstants.CREDITCARDVERIFYFAILED);
    // With a number that passes, the same order is checked out again, and the missing billing city
    // becomes the reported error.
    card.setCreditCardNumber("4111111111111111");
    card.getBillingAddress().setCity(null);
    assertRefused(badCard, "MissingBillingCity");

    // One pair of socks against an in-store payment of 1.0. Pricing the total first and then
    // getting the InvalidInStorePaymentAmount refusal shows that 1.0 does not match the priced
    // total.
    Order shortInStore = CheckoutOrders.create(mNucleus, "inStorePickupShippingGroup", "skuSocks", "prodSocks", 1, "inStorePayment", 1.0);
    ((PricingTools) mNucleus.resolveName("/atg/commerce/pricing/PricingTools")).priceOrderTotal(shortInStore);
    assertRefused(shortInStore, "InvalidInStorePaymentAmount");
  }

  /**
   * Whatever step refused the order, the refusal must leave no amount authorized and the order
   * incomplete.
   */
  void assertRefused(Order pOrder, String pErrorKey) throws Exception {
    PipelineResult result = mOrderManager.processOrder(pOrder);
    assertNotNull(String.valueOf(result), result.getError(pErrorKey));
    assertEquals(0.0, ((PaymentGroup) pOrder.getPaymentGroups().get(0)).getAmountAuthorized(), 0.001);
    assertEquals("incomplete", StateDefinitions.ORDERSTATES.getStateString(pOrder.getState()));
  }
}
