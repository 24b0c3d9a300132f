/*
 * Sets up an "acme" organization and a persisted acme order in the cart's saved list. It then
 * drives the organization-context handler three times. Switching to acme makes that saved order
 * current. Switching to an unknown id raises a form error and leaves the profile's current
 * organization unchanged. Switching to "globex", which has no saved order, yields a new current
 * order carrying globex's id.
 */
package atg.commerce.order.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import atg.commerce.order.Order;
import atg.commerce.order.OrderHolder;
import atg.commerce.order.OrderManager;
import atg.nucleus.Nucleus;
import atg.repository.MutableRepository;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.ServletUtil;

import java.io.File;

import org.junit.Test;

/**
 * Switching the organization context makes the profile's incomplete order of that
 * organization the cart, or a new cart of that organization; an organization that does not
 * exist is refused.
 */
public class OrganizationContextFormHandlerTest {

  @Test
  public void switchingOrganizationSwitchesTheCart() throws Exception {
    // Nucleus layers the test configuration over the base config directory.
    Nucleus nucleus = new Nucleus(new File[] { new File("config"), new File("src/test/config") });
    nucleus.resolveName("/atg/dynamo/messaging/MessagingManager");
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    // Set as current so the request-scoped lookups below and the handler share one session.
    ServletUtil.setCurrentRequest(request);
    RepositoryItem profile = (RepositoryItem) request.resolveName("/atg/userprofiling/Profile");
    MutableRepository profiles = (MutableRepository) nucleus.resolveName("/atg/userprofiling/ProfileAdapterRepository");
    // The organization must exist as an item, since the handler refuses ids it cannot find.
    profiles.addItem(profiles.createItem("acme", "organization"));
    OrderManager orderManager = (OrderManager) nucleus.resolveName("/atg/commerce/order/OrderManager");
    Order acmeOrder = orderManager.createOrder(profile.getRepositoryId());
    acmeOrder.setOrganizationId("acme");
    // The order is persisted and then placed in the saved list, so the handler can find it as the
    // profile's incomplete acme order.
    orderManager.addOrder(acmeOrder);
    OrderHolder cart = (OrderHolder) request.resolveName("/atg/commerce/ShoppingCart");
    cart.getSaved().add(acmeOrder);

    OrganizationContextFormHandler handler = (OrganizationContextFormHandler)
      nucleus.resolveName("/atg/commerce/order/purchase/OrganizationContextFormHandler", request);
    handler.setOrganizationId("acme");
    handler.handleSetOrganizationContext(request, new DynamoHttpServletResponse());
    assertFalse(handler.getFormError());
    // The saved acme order, not a new one, became current.
    assertEquals(acmeOrder.getId(), cart.getCurrent().getId());

    handler.setOrganizationId("nosuchorg");
    handler.handleSetOrganizationContext(request, new DynamoHttpServletResponse());
    assertTrue(handler.getFormError());
    // After the refused switch, currentOrganization still points at acme, so a failed switch does
    // not overwrite the profile.
    assertEquals("acme", ((RepositoryItem) profile.getPropertyValue("currentOrganization")).getRepositoryId());

    // globex has no saved order, so the switch must create a cart order for it.
    profiles.addItem(profiles.createItem("globex", "organization"));
    handler.setOrganizationId("globex");
    handler.handleSetOrganizationContext(request, new DynamoHttpServletResponse());
    Order globexOrder = cart.getCurrent();
    assertEquals("globex", globexOrder.getOrganizationId());
    assertEquals(globexOrder, cart.getCurrent());
  }
}
