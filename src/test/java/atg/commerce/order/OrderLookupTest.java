/*
 * Before each test, orders signs in a profile and adds four of its orders, marking the first three
 * submitted, and keeps their ids in creation order. lookup services the OrderLookup droplet on a
 * new request that shares the signed-in session and returns what it rendered. page asks the
 * droplet for open orders two at a time, sorted by id. The last two tests call OrderLookupService
 * directly and use quote to save quote orders that point at the quote they belong to.
 */
package atg.commerce.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import atg.commerce.CheckoutOrders;
import atg.nucleus.Nucleus;
import atg.repository.MutableRepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.ServletUtil;
import atg.userprofiling.Profile;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * The order lookup droplet lists the signed-in profile's orders by state, a page at a time,
 * and renders its error for an unknown order or another user's orders; the lookup service
 * counts them, lists a quote's earlier versions and writes orders as XML.
 */
public class OrderLookupTest {

  /**
   * A new Nucleus for each test, so every test sees only its own four orders.
   */
  Nucleus mNucleus;

  String mProfileId;

  /** The ids of the profile's submitted orders, then of its incomplete one */
  List mIds = new ArrayList();

  @Before
  public void orders() throws Exception {
    mNucleus = CheckoutOrders.start();
    OrderManager orderManager = CheckoutOrders.orderManager(mNucleus);
    mProfileId = ((Profile) OrderHolderTest.signedIn().resolveName("/atg/userprofiling/Profile")).getRepositoryId();
    // Four orders: indexes 0 to 2 are submitted and count as open, and index 3 keeps the state
    // createOrder gave it, which the counts below report as incomplete.
    for (int i = 0; i < 4; i++) {
      Order order = orderManager.createOrder(mProfileId);
      if (i < 3)
        ((OrderImpl) order).setStateAsString("submitted");
      orderManager.addOrder(order);
      mIds.add(order.getId());
    }
  }

  /** Renders the droplet with the parameters; returns what it rendered */
  String lookup(String... pParameters) throws Exception {
    DynamoHttpServletRequest page = new DynamoHttpServletRequest();
    // Shares the signed-in session so the droplet sees that session's profile. The first call
    // takes the session from the request that signedIn made current.
    page.setSession(ServletUtil.getCurrentRequest().getSession());
    ServletUtil.setCurrentRequest(page);
    // Arguments alternate name, then value, as query parameters.
    for (int i = 0; i < pParameters.length; i += 2)
      page.setQueryParameter(pParameters[i], pParameters[i + 1]);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    page.setOutput(new PrintStream(out, true));
    ((OrderLookup) mNucleus.resolveName("/atg/commerce/order/OrderLookup"))
      .service(page, new DynamoHttpServletResponse());
    return out.toString();
  }

  String page(int pStart, String pAscending) throws Exception {
    // Open state, two orders per page starting at pStart, sorted by id in the given direction.
    return lookup("userId", mProfileId, "state", "open", "numOrders", "2", "startIndex",
                  String.valueOf(pStart), "sortBy", "id", "sortAscending", pAscending);
  }

  @Test
  public void listsTheOpenOrdersOfTheProfileByPage() throws Exception {
    String first = page(0, "true");
    assertTrue(first, first.startsWith("output:"));
    // Three submitted orders count as open. The page holds two and points to index 2 for the next
    // page.
    assertTrue(first, first.contains("nextIndex = 2") && first.contains("totalCount = 3"));
    // Ascending id order matches creation order here, so the first order created is listed first.
    assertTrue(first.indexOf("id:" + mIds.get(0)) < first.indexOf("id:" + mIds.get(1)));
    String second = page(2, "true");
    // The page starting at index 2 holds the one remaining open order.
    assertTrue(second, second.contains("count = 1") && second.contains("id:" + mIds.get(2)));
    // No order of the profile is in a closed state, so the droplet renders its empty open
    // parameter.
    assertEquals("empty:", lookup("userId", mProfileId, "state", "closed").trim());
  }

  @Test
  public void descendingPagesAndRefusals() throws Exception {
    String first = page(0, "false");
    // Descending, the newest open order comes first and the oldest falls to the second page.
    assertTrue(first.indexOf("id:" + mIds.get(2)) < first.indexOf("id:" + mIds.get(1)));
    assertTrue(first, !first.contains("id:" + mIds.get(0)));
    assertTrue(page(2, "false").contains("id:" + mIds.get(0)));

    // An unknown order id renders the error open parameter with its message.
    assertEquals("error:\n  errorMsg = There is no such order.", lookup("orderId", "nosuch").trim());
    // Asking for another user's orders while this profile is signed in renders the error output.
    assertTrue(lookup("userId", "someoneelse").startsWith("error:"));
  }

  @Test
  public void closedStatesGivenAsOnePageValueStillRender() throws Exception {
    // closedStates given as a single page value rather than a collection still lets the droplet
    // render its empty output.
    assertEquals("empty:", lookup("userId", mProfileId, "state", "closed", "closedStates", "submitted").trim());
  }

  @Test
  public void historyCountsQuoteVersionsAndXml() throws Exception {
    OrderManager orderManager = CheckoutOrders.orderManager(mNucleus);
    OrderLookupService service = (OrderLookupService) mNucleus.resolveName("/atg/commerce/order/OrderLookupService");
    // Four orders in all: three open, which are the submitted ones, and one incomplete.
    assertEquals(4, service.getOrderCount(mProfileId));
    assertEquals(3, service.getOrderCount(mProfileId, "OPEN"));
    assertEquals(1, service.getOrderCount(mProfileId, "INCOMPLETE"));

    // The first quote is its own active quote, and the second names the first as its quote.
    Order first = quote(orderManager, null, 1000);
    Order second = quote(orderManager, first.getId(), 2000);
    Order[] history = service.getQuoteOrderHistory(second.getId(), 0, -1, null, "id", true, null);
    // The history of the second version holds only the first quote, not the version that was asked
    // about.
    assertEquals(1, history.length);
    assertEquals(first.getId(), history[0].getId());

    CreditCard card = (CreditCard) first.getPaymentGroups().get(0);
    card.setCreditCardNumber("4111111111111111");
    orderManager.updateOrder(first);
    // The profile now has six orders. Sorted by ascending id, the four setup orders come first, so
    // index 4 is the first quote.
    String xml = service.getOrdersAsXML(mProfileId, 0, -1, "id", true)[4];
    assertTrue(xml, xml.startsWith("<order id=\"" + first.getId() + "\">"));
    // The card number is written masked, with only its last four digits kept.
    assertTrue(xml, xml.contains("<creditCardNumber>XXXXXXXXXXXX1111</creditCardNumber>"));
  }

  @Test
  public void historyCountKeepsToTheSitesWithoutStates() throws Exception {
    OrderManager orderManager = CheckoutOrders.orderManager(mNucleus);
    OrderLookupService service = (OrderLookupService) mNucleus.resolveName("/atg/commerce/order/OrderLookupService");
    Order first = quote(orderManager, null, 1000);
    Order second = quote(orderManager, first.getId(), 2000);
    Order third = quote(orderManager, first.getId(), 3000);
    second.setSiteId("otherSite");
    orderManager.updateOrder(second);
    // Three versions of one quote. The history of the third counts the other two with no site
    // filter, and limiting to otherSite counts only the second, which was moved there.
    assertEquals(2, service.getOrderCountForQuoteOrderHistory(third.getId(), null, null));
    assertEquals(1, service.getOrderCountForQuoteOrderHistory(third.getId(), null, Collections.singleton("otherSite")));
  }

  /** A saved quote requested at the time, a version of the quote of the given order id (or its own) */
  Order quote(OrderManager pOrderManager, String pActiveQuoteOrderId, long pRequestTime) throws Exception {
    // The quote gets a quoteInfo item with the given request date. Without an active quote id the
    // order points at itself, and the order is saved before being returned.
    Order order = pOrderManager.createOrder(mProfileId);
    OrderTools tools = pOrderManager.getOrderTools();
    MutableRepositoryItem info = tools.createQuoteInfoItem("quoteInfo");
    info.setPropertyValue("requestDate", new Timestamp(pRequestTime));
    tools.addQuoteInfo(order, info);
    order.setActiveQuoteOrderId(pActiveQuoteOrderId == null ? order.getId() : pActiveQuoteOrderId);
    pOrderManager.addOrder(order);
    return order;
  }
}
