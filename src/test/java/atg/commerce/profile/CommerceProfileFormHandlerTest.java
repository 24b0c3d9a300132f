/*
 * Runs the profile form handler through login and through adding cost centers, inside the Nucleus
 * that CheckoutOrders.start returns, then checks the shopping cart, the order store and the
 * session profile. One request is made current in the setup and is the one that handler(), the
 * cart and the profile are all resolved through, so they all see the same state. Each test needs
 * that setup to have run first.
 */
package atg.commerce.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import atg.commerce.CheckoutOrders;
import atg.commerce.order.CommerceItemManager;
import atg.commerce.order.Order;
import atg.commerce.order.OrderHolder;
import atg.commerce.order.OrderManager;
import atg.nucleus.Nucleus;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.ServletUtil;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * BI: the commerce side of login, and the profile's cost centers. A visitor's cart of 2 socks
 * is merged at login into the user's saved cart of 1 tee, which becomes the cart; a cost
 * center is added to the profile, and an empty identifier is refused.
 */
public class CommerceProfileFormHandlerTest {

  Nucleus mNucleus;

  DynamoHttpServletRequest mRequest;

  MutableRepository mProfiles;

  @Before
  public void start() throws Exception {
    mNucleus = CheckoutOrders.start();
    mRequest = new DynamoHttpServletRequest();
    // Making mRequest the current request lets code that asks for the current request during login
    // or cost-center handling find the same request the test resolves through.
    ServletUtil.setCurrentRequest(mRequest);
    mProfiles = (MutableRepository) mNucleus.resolveName("/atg/userprofiling/ProfileAdapterRepository");
  }

  /**
   * Resolving through mRequest binds the handler to the request that also holds the cart and
   * profile read by the asserts.
   */
  CommerceProfileFormHandler handler() {
    return (CommerceProfileFormHandler) mNucleus.resolveName("/atg/userprofiling/ProfileFormHandler", mRequest);
  }

  @Test
  public void loginMergesTheVisitorsCartIntoTheSavedCart() throws Exception {
    MutableRepositoryItem user = mProfiles.createItem("user");
    user.setPropertyValue("login", "ann");
    user.setPropertyValue("password", "secret");
    mProfiles.addItem(user);
    OrderManager orderManager = CheckoutOrders.orderManager(mNucleus);
    CommerceItemManager items = orderManager.getCommerceItemManager();
    // The saved order is created for the stored user and added to the order store, so login has an
    // existing order to merge into.
    Order saved = orderManager.createOrder(user.getRepositoryId());
    items.addItemToOrder(saved, items.createCommerceItem("default", "skuTeeS", null, "prodTee", null, 1, null, null, null, null));
    orderManager.addOrder(saved);
    // The cart is read before login, so its current order here is the anonymous visitor's, which
    // gets the 2 socks.
    OrderHolder cart = (OrderHolder) mRequest.resolveName("/atg/commerce/ShoppingCart");
    Order visitorCart = cart.getCurrent();
    items.addItemToOrder(visitorCart, items.createCommerceItem("default", "skuSocks", null, "prodSocks", null, 2, null, null, null, null));

    CommerceProfileFormHandler handler = handler();
    handler.getValue().put("login", "ann");
    handler.getValue().put("password", "secret");
    handler.handleLogin(mRequest, new DynamoHttpServletResponse());
    assertFalse(handler.getFormExceptions().toString(), handler.getFormError());
    Order current = cart.getCurrent();
    // After the merge the saved order, not the visitor's, is current; it carries the user's
    // profile id, all 3 units and the repriced total.
    assertEquals(saved.getId(), current.getId());
    assertEquals(user.getRepositoryId(), current.getProfileId());
    assertEquals(3, current.getTotalCommerceItemCount());
    assertEquals(28.0, current.getPriceInfo().getAmount(), 0.001);
    // The merged-away visitor order must no longer exist in the order store.
    assertFalse(orderManager.orderExists(visitorCart.getId()));
  }

  @Test
  public void costCenterIsAddedAndAnEmptyIdentifierRefused() throws Exception {
    CommerceProfileFormHandler handler = handler();
    handler.setAddCostCenterIdentifier("sales");
    // Flagging the new cost center as default makes it the profile's defaultCostCenter as well as
    // adding it to costCenters.
    handler.setDefaultCostCenter(true);
    handler.handleAddCostCenter(mRequest, new DynamoHttpServletResponse());
    assertFalse(handler.getFormError());
    RepositoryItem profile = (RepositoryItem) mRequest.resolveName("/atg/userprofiling/Profile");
    List costCenters = (List) profile.getPropertyValue("costCenters");
    assertEquals(1, costCenters.size());
    assertEquals("sales", ((RepositoryItem) profile.getPropertyValue("defaultCostCenter")).getPropertyValue("identifier"));

    // An identifier of a single space is refused like an empty one: the form error is set and
    // costCenters still holds only the first entry.
    handler.setAddCostCenterIdentifier(" ");
    handler.handleAddCostCenter(mRequest, new DynamoHttpServletResponse());
    assertTrue(handler.getFormError());
    assertEquals(1, ((List) profile.getPropertyValue("costCenters")).size());
  }
}
