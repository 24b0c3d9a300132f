/*
 * Checks how the session shopping cart picks up a stored user's incomplete orders once that user
 * becomes the data source of the session profile. Each test builds its own Nucleus from the config
 * directory alone, stores a user and its orders, and only then attaches the user and resolves the
 * cart. The second test also switches the session organization through the profile tools and
 * checks that the cart's current order follows it.
 */
package atg.commerce.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import atg.commerce.order.Order;
import atg.commerce.order.OrderHolder;
import atg.commerce.order.OrderManager;
import atg.nucleus.Nucleus;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;
import atg.userprofiling.Profile;

import java.io.File;

import org.junit.Test;

/**
 * Once the session's profile is a stored one, the shopping cart takes its incomplete orders
 * through the commerce profile tools: the one changed last is current, the other saved; only
 * those of the profile's current organization.
 */
public class CommerceProfileToolsTest {

  @Test
  public void cartLoadsTheProfilesIncompleteOrders() throws Exception {
    // A new Nucleus per test keeps the stored users and orders of one test out of the other; there
    // is no shared setup method.
    Nucleus nucleus = new Nucleus(new File[] { new File("config") });
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    ServletUtil.setCurrentRequest(request);
    MutableRepository profiles = (MutableRepository) nucleus.resolveName("/atg/userprofiling/ProfileAdapterRepository");
    MutableRepositoryItem user = profiles.createItem("user");
    profiles.addItem(user);
    OrderManager orderManager = (OrderManager) nucleus.resolveName("/atg/commerce/order/OrderManager");
    Order older = orderManager.createOrder(user.getRepositoryId());
    orderManager.addOrder(older);
    // The pause makes the two orders' times differ, so which one counts as changed last is settled
    // and the newer one can be expected as current.
    Thread.sleep(5);
    Order newer = orderManager.createOrder(user.getRepositoryId());
    orderManager.addOrder(newer);

    ((Profile) request.resolveName("/atg/userprofiling/Profile")).setDataSource(user);
    // The cart is resolved only after setDataSource, so it loads the stored user's orders.
    OrderHolder cart = (OrderHolder) request.resolveName("/atg/commerce/ShoppingCart");
    assertEquals(newer.getId(), cart.getCurrent().getId());
    // Only the older order is left for the saved collection.
    assertEquals(1, cart.getSaved().size());
    assertEquals(older.getId(), ((Order) cart.getSaved().iterator().next()).getId());
  }

  @Test
  public void cartFollowsTheSessionOrganization() throws Exception {
    Nucleus nucleus = new Nucleus(new File[] { new File("config") });
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    ServletUtil.setCurrentRequest(request);
    MutableRepository profiles = (MutableRepository) nucleus.resolveName("/atg/userprofiling/ProfileAdapterRepository");
    MutableRepositoryItem user = profiles.createItem("user");
    profiles.addItem(user);
    profiles.addItem(profiles.createItem("org1", "organization"));
    OrderManager orderManager = (OrderManager) nucleus.resolveName("/atg/commerce/order/OrderManager");
    Order org1Order = orderManager.createOrder(user.getRepositoryId());
    // Only org1Order belongs to an organization; plain has none.
    org1Order.setOrganizationId("org1");
    orderManager.addOrder(org1Order);
    Thread.sleep(5);
    Order plain = orderManager.createOrder(user.getRepositoryId());
    orderManager.addOrder(plain);

    Profile profile = (Profile) request.resolveName("/atg/userprofiling/Profile");
    profile.setDataSource(user);
    OrderHolder cart = (OrderHolder) request.resolveName("/atg/commerce/ShoppingCart");
    // With no session organization chosen yet, the plain order is current and the org1 order is
    // neither current nor saved.
    assertEquals(plain.getId(), cart.getCurrent().getId());
    assertTrue(cart.getSaved().isEmpty());

    CommerceProfileTools tools = (CommerceProfileTools) nucleus.resolveName("/atg/userprofiling/ProfileTools");
    // The call must report success; afterwards the org1 order is current and plain is not kept as
    // saved.
    assertTrue(tools.setSessionOrganization(profile, "org1"));
    assertEquals(org1Order.getId(), cart.getCurrent().getId());
    assertTrue(cart.getSaved().isEmpty());
  }
}
