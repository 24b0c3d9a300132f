/*
 * Starts Nucleus on the config layer and makes a request with a new session current. It then
 * creates an unsaved click-to-connect session item and calls the commerce saver on it. The saver
 * must set the item's orderId to an order that the order manager reports as existing.
 */
package atg.commerce.clicktoconnect;

import static org.junit.Assert.assertTrue;

import atg.commerce.order.OrderManager;
import atg.nucleus.Nucleus;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;

import java.io.File;

import org.junit.Test;

/**
 * Click-to-connect saves the cart of the user, as a stored order, on the session.
 */
public class SaveCommerceC2CSessionDataTest {

  @Test
  public void savesCartOrderOnSession() throws Exception {
    Nucleus nucleus = new Nucleus(new File[] { new File("config") });
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    request.setSession(DynamoHttpServletRequest.createSession());
    // save takes no request, so the current request and its session are set first for the
    // components that resolve the cart.
    ServletUtil.setCurrentRequest(request);
    MutableRepositoryItem session =
      ((MutableRepository) nucleus.resolveName("/atg/clicktoconnect/C2CRepository")).createItem("session");
    ((SaveCommerceC2CSessionData) nucleus.resolveName(
      "/atg/commerce/clicktoconnect/SaveCommerceC2CSessionData")).save(session);
    String orderId = (String) session.getPropertyValue("orderId");
    assertTrue(((OrderManager) nucleus.resolveName("/atg/commerce/order/OrderManager")).orderExists(orderId));
  }
}
