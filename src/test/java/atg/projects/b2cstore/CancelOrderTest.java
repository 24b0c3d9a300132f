/*
 * Checks the store's cancel droplet against a commerce platform that is started once for each test
 * instance. The helper cancel builds a fresh request and installs it as the current request. It
 * then gives the Profile a new user item with the chosen id, renders the droplet for one order id
 * and returns the rendered text. The test submits an order it expects user1 to own, compares the
 * text of three cancels, and reloads the order to read its final state.
 */
package atg.projects.b2cstore;

import static org.junit.Assert.assertEquals;

import atg.commerce.CheckoutOrders;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.commerce.states.StateDefinitions;
import atg.nucleus.Nucleus;
import atg.repository.MutableRepository;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.ServletUtil;
import atg.userprofiling.Profile;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * The owner cancels a submitted order through the store's cancel droplet and canceller; an
 * order of another profile and an unknown order take the error.
 */
public class CancelOrderTest {

  /**
   * This is a field initializer, so each test method gets its own Nucleus from
   * CheckoutOrders.start when JUnit builds the test instance.
   */
  Nucleus mNucleus = CheckoutOrders.start();

  /** Renders the cancel droplet for the order id as the profile; returns what it rendered */
  String cancel(String pOrderId, String pProfileId) throws Exception {
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    // The request is registered as the thread's current request so that lookups made during the
    // droplet's service see this request.
    ServletUtil.setCurrentRequest(request);
    // createItem makes a new user item with the given id on every call. Setting it as the
    // Profile's data source makes the droplet see that user as the shopper.
    MutableRepository profiles = (MutableRepository) mNucleus.resolveName("/atg/userprofiling/ProfileAdapterRepository");
    ((Profile) request.resolveName("/atg/userprofiling/Profile")).setDataSource(profiles.createItem(pProfileId, "user"));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Everything the droplet renders goes into out, which cancel returns as text.
    request.setOutput(new PrintStream(out, true));
    request.setQueryParameter("orderId", pOrderId);
    ((CancelOrder) mNucleus.resolveName("/atg/projects/b2cstore/CancelOrder")).service(request, new DynamoHttpServletResponse());
    return out.toString();
  }

  @Test
  public void ownerCancelsSubmittedOrder() throws Exception {
    OrderManager orderManager = CheckoutOrders.orderManager(mNucleus);
    Order order = CheckoutOrders.create(mNucleus, "hardgoodShippingGroup", "skuTeeS", "prodTee", 1, "invoiceRequest", 10.0);
    // The order is processed first so that the droplet later finds a submitted order to cancel.
    orderManager.processOrder(order);

    // The two refusals run before the owner's cancel, while the order still exists. user2 is not
    // the owner and nosuch matches no order, and each call renders the error oparam with its
    // errorMsg.
    assertEquals("error:\n  errorMsg = You do not have permission to see this order.\n", cancel(order.getId(), "user2"));
    assertEquals("error:\n  errorMsg = There is no such order.\n", cancel("nosuch", "user1"));
    assertEquals("success:\n", cancel(order.getId(), "user1"));
    // The order is reloaded and its numeric state mapped to a name; the owner's cancel is expected
    // to leave it as removed.
    assertEquals("removed", StateDefinitions.ORDERSTATES.getStateString(orderManager.loadOrder(order.getId()).getState()));
  }
}
