/*
 * signedIn makes a new request current and stores its session profile in the profile repository,
 * so the profile counts as registered. withItem puts a tee in an order and saves it. The first
 * test drives the cart's create, switch and delete handlers, with the target order given through
 * setHandlerOrderId before each call. The second test serializes the cart's restorable orders and
 * builds a new session for the same profile. It then hands the deserialized object to a new cart
 * and calls sessionRestored, after which the saved order is current again.
 */
package atg.commerce.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import atg.commerce.CheckoutOrders;
import atg.nucleus.Nucleus;
import atg.repository.MutableRepository;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.ServletUtil;
import atg.userprofiling.Profile;
import atg.userprofiling.ProfileTools;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

/**
 * The session's shopping cart creates, switches and deletes the orders of a registered
 * profile, and takes them back in a restored session.
 */
public class OrderHolderTest {

  /** A request of a session whose profile is stored (registered) */
  static DynamoHttpServletRequest signedIn() throws Exception {
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    ServletUtil.setCurrentRequest(request);
    Profile profile = (Profile) request.resolveName("/atg/userprofiling/Profile");
    ((MutableRepository) profile.getRepository()).addItem(profile.getDataSource());
    return request;
  }

  @Test
  public void cartCreatesSwitchesAndDeletesOrders() throws Exception {
    Nucleus nucleus = CheckoutOrders.start();
    OrderManager orderManager = CheckoutOrders.orderManager(nucleus);
    DynamoHttpServletRequest request = signedIn();
    DynamoHttpServletResponse response = new DynamoHttpServletResponse();
    // Resolved through the request, so the cart belongs to this request's session.
    OrderHolder cart = (OrderHolder) request.resolveName("/atg/commerce/ShoppingCart");

    Order first = withItem(orderManager, cart.getCurrent());
    // The cart's current order belongs to the signed-in profile.
    assertEquals(((Profile) request.resolveName("/atg/userprofiling/Profile")).getRepositoryId(), first.getProfileId());
    // Creating a new order makes it current and moves the previous one into the saved orders.
    cart.handleCreate(request, response);
    Order second = withItem(orderManager, cart.getCurrent());
    assertNotSame(first, second);
    assertTrue(cart.getSaved().contains(first));

    cart.setHandlerOrderId(first.getId());
    // Switching to first makes it current and puts second among the saved orders, and second is
    // stored as explicitly saved.
    cart.handleSwitch(request, response);
    assertSame(first, cart.getCurrent());
    assertTrue(cart.getSaved().contains(second));
    assertTrue(orderManager.loadOrder(second.getId()).isExplicitlySaved());

    cart.setHandlerOrderId(first.getId());
    // Deleting the current order removes it from the repository and makes the only saved order,
    // second, current, leaving none saved.
    cart.handleDelete(request, response);
    assertFalse(orderManager.orderExists(first.getId()));
    assertSame(second, cart.getCurrent());
    assertTrue(cart.getSaved().isEmpty());
  }

  /** Adds a tee to the order and saves it */
  Order withItem(OrderManager pOrderManager, Order pOrder) throws Exception {
    CommerceItemManager items = pOrderManager.getCommerceItemManager();
    // A default-type item, quantity 1, for the tee SKU and product, with every other argument
    // null.
    items.addItemToOrder(pOrder, items.createCommerceItem("default", "skuTeeS", null, "prodTee", null, 1, null, null, null, null));
    pOrderManager.updateOrder(pOrder);
    return pOrder;
  }

  @Test
  public void restoredSessionTakesBackTheProfilesCart() throws Exception {
    Nucleus nucleus = CheckoutOrders.start();
    DynamoHttpServletRequest request = signedIn();
    OrderHolder cart = (OrderHolder) request.resolveName("/atg/commerce/ShoppingCart");
    Order current = withItem(CheckoutOrders.orderManager(nucleus), cart.getCurrent());
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // Serialized and read back below, as a session's state would be written and restored.
    new ObjectOutputStream(bytes).writeObject(cart.getRestorableOrders());

    DynamoHttpServletRequest restored = new DynamoHttpServletRequest();
    ServletUtil.setCurrentRequest(restored);
    ((ProfileTools) nucleus.resolveName("/atg/userprofiling/ProfileTools")).locateUserFromId(
      current.getProfileId(), (Profile) restored.resolveName("/atg/userprofiling/Profile"));
    OrderHolder restoredCart = (OrderHolder) restored.resolveName("/atg/commerce/ShoppingCart");
    restoredCart.setRestorableOrders((RestorableOrders)
      new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject());
    // Called after the restorable orders are set, so the saved order with its one item becomes
    // current again.
    restoredCart.sessionRestored();
    assertEquals(current.getId(), restoredCart.getCurrent().getId());
    assertEquals(1, restoredCart.getCurrent().getCommerceItemCount());
  }
}
