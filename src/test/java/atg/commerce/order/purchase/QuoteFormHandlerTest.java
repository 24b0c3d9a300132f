/*
 * Covers the quote lifecycle through QuoteFormHandler. A requested quote moves the cart order to
 * pending_quote; completing it moves it to quoted; a requote returns it to pending_quote at
 * catalog price; rejecting it stores the note. An expired quote is refused at acceptance and stays
 * quoted, and unknown order ids and an empty cart each get their own error path. The shared fields
 * give every submission in a test one Nucleus, one request (hence one session cart) and one order
 * manager. JUnit builds a new instance for each test, so the fields are fresh per test.
 */
package atg.commerce.order.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import atg.commerce.order.CommerceItemManager;
import atg.commerce.order.Order;
import atg.commerce.order.OrderHolder;
import atg.commerce.order.OrderManager;
import atg.droplet.DropletFormException;
import atg.nucleus.Nucleus;
import atg.repository.MutableRepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.ServletUtil;

import java.io.File;
import java.sql.Timestamp;

import org.junit.Test;

/**
 * Quotes requested on the cart, completed or rejected through the quote form handler.
 */
public class QuoteFormHandlerTest {

  Nucleus mNucleus = new Nucleus(new File[] { new File("config"), new File("src/test/config") });

  DynamoHttpServletRequest mRequest = new DynamoHttpServletRequest();

  OrderManager mOrderManager = (OrderManager) mNucleus.resolveName("/atg/commerce/order/OrderManager");

  /** Submits the form handler of a new request with the order id and note */
  QuoteFormHandler submit(String pHandle, String pOrderId, String pNote) throws Exception {
    // Resolving with the same request can return the same handler each time, so errors from an
    // earlier submission are cleared first.
    QuoteFormHandler handler = (QuoteFormHandler)
      mNucleus.resolveName("/atg/commerce/order/purchase/QuoteFormHandler", mRequest);
    handler.resetFormExceptions();
    handler.setOrderId(pOrderId);
    handler.setNote(pNote);
    // Reflection lets tests name the handle method as text; an exception thrown inside it reaches
    // the test wrapped in InvocationTargetException.
    handler.getClass().getMethod(pHandle, DynamoHttpServletRequest.class, DynamoHttpServletResponse.class)
      .invoke(handler, mRequest, new DynamoHttpServletResponse());
    return handler;
  }

  /** Asks for a quote on a saved cart with one item; returns the quoted order */
  Order requestQuote(String pNote) throws Exception {
    // Must come before the cart is resolved, so the handler later sees the same session cart.
    ServletUtil.setCurrentRequest(mRequest);
    OrderHolder cart = (OrderHolder) mRequest.resolveName("/atg/commerce/ShoppingCart");
    CommerceItemManager items = mOrderManager.getCommerceItemManager();
    // One tee of quantity 1 makes the cart non-empty, which a quote request requires.
    items.addItemToOrder(cart.getCurrent(), items.createCommerceItem("default", "skuTeeS", null,
      "prodTee", null, 1, null, null, null, null));
    // The cart is persisted so the handler and loadOrder can find it by id.
    mOrderManager.addOrder(cart.getCurrent());
    assertFalse(submit("handleRequestQuote", null, pNote).getFormError());
    // After the request the quoted order is read as the holder's last order rather than its
    // current one.
    return cart.getLast();
  }

  String state(Order pOrder) throws Exception {
    // Reloading reads the state the handler saved rather than the in-memory copy, and maps the
    // numeric state to its name.
    return atg.commerce.states.StateDefinitions.ORDERSTATES.getStateString(mOrderManager.loadOrder(pOrder.getId()).getState());
  }

  @Test
  public void quoteIsRequestedThenCompletedOrRejected() throws Exception {
    Order quoted = requestQuote("Ten percent off?");
    assertEquals("pending_quote", state(quoted));
    assertEquals("Ten percent off?", quoted.getQuoteInfo().getPropertyValue("requesterNote"));
    assertFalse(submit("handleCompleteQuote", quoted.getId(), null).getFormError());
    assertEquals("quoted", state(quoted));
    Order priced = mOrderManager.loadOrder(quoted.getId());
    // A quoted price of 5 is saved so the requote below can show that it is discarded.
    priced.getPriceInfo().setAmount(5.0);
    mOrderManager.updateOrder(priced);
    assertFalse(submit("handleRequestRequote", quoted.getId(), "Twenty?").getFormError());
    assertEquals("pending_quote", state(quoted));
    assertEquals("Twenty?", mOrderManager.loadOrder(quoted.getId()).getQuoteInfo().getPropertyValue("requesterNote"));
    // the quoted price gives way to the catalog's: list price 20 less the tee promotion's 2
    assertEquals(18.0, mOrderManager.loadOrder(quoted.getId()).getPriceInfo().getAmount(), 0.001);

    // An empty note is enough; this order is only used for rejection.
    Order rejected = requestQuote("");
    assertFalse(submit("handleRejectQuote", rejected.getId(), "Too dear").getFormError());
    assertEquals("rejected_quote", state(rejected));
    assertEquals("Too dear", mOrderManager.loadOrder(rejected.getId()).getQuoteInfo().getPropertyValue("rejectionNote"));
  }

  @Test
  public void expiredQuoteIsRefusedAtAcceptance() throws Exception {
    Order quoted = requestQuote("");
    assertFalse(submit("handleCompleteQuote", quoted.getId(), null).getFormError());
    Order order = mOrderManager.loadOrder(quoted.getId());
    ((MutableRepositoryItem) order.getQuoteInfo()).setPropertyValue("expirationDate",
      new Timestamp(System.currentTimeMillis() - 60000));
    mOrderManager.updateOrder(order);
    QuoteFormHandler handler = submit("handleAcceptQuote", quoted.getId(), null);
    assertEquals(1, handler.getFormExceptions().size());
    // The single message names the order id of the expired quote.
    assertEquals("Quote expired: " + quoted.getId(), ((DropletFormException) handler.getFormExceptions().get(0)).getMessage());
    // The refused acceptance leaves the order in its quoted state.
    assertEquals("quoted", state(quoted));
  }

  @Test
  public void unknownOrderOrEmptyCartTakesItsFormError() throws Exception {
    ServletUtil.setCurrentRequest(mRequest);
    // These three handlers load the order by id, so an unknown id should fail the same way in
    // each.
    String[] handles = { "handleCompleteQuote", "handleAcceptQuote", "handleRejectQuote" };
    for (int i = 0; i < handles.length; i++) {
      QuoteFormHandler handler = submit(handles[i], "nosuchorder", null);
      assertEquals(handles[i], 1, handler.getFormExceptions().size());
      assertEquals("errorLoadingOrder", ((DropletFormException) handler.getFormExceptions().get(0)).getPropertyPath());
    }
    // No item was added in this test, so the session cart is empty and the request is refused.
    QuoteFormHandler handler = submit("handleRequestQuote", null, null);
    assertTrue(handler.getFormError());
    assertEquals("orderEmpty", ((DropletFormException) handler.getFormExceptions().get(0)).getPropertyPath());
  }
}
