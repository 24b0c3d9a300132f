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

import org.junit.Test;

/**
 * O3: the session's shopping cart creates, switches and deletes the orders of a registered
 * profile.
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
    OrderHolder cart = (OrderHolder) request.resolveName("/atg/commerce/ShoppingCart");

    Order first = withItem(orderManager, cart.getCurrent());
    assertEquals(((Profile) request.resolveName("/atg/userprofiling/Profile")).getRepositoryId(), first.getProfileId());
    cart.handleCreate(request, response);
    Order second = withItem(orderManager, cart.getCurrent());
    assertNotSame(first, second);
    assertTrue(cart.getSaved().contains(first));

    cart.setHandlerOrderId(first.getId());
    cart.handleSwitch(request, response);
    assertSame(first, cart.getCurrent());
    assertTrue(cart.getSaved().contains(second));
    assertTrue(orderManager.loadOrder(second.getId()).isExplicitlySaved());

    cart.setHandlerOrderId(first.getId());
    cart.handleDelete(request, response);
    assertFalse(orderManager.orderExists(first.getId()));
    assertSame(second, cart.getCurrent());
    assertTrue(cart.getSaved().isEmpty());
  }

  /** Adds a tee to the order and saves it */
  Order withItem(OrderManager pOrderManager, Order pOrder) throws Exception {
    CommerceItemManager items = pOrderManager.getCommerceItemManager();
    items.addItemToOrder(pOrder, items.createCommerceItem("default", "skuTeeS", null, "prodTee", null, 1, null, null, null, null));
    pOrderManager.updateOrder(pOrder);
    return pOrder;
  }
}
