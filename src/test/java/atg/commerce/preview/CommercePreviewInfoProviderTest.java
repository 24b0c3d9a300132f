/*
 * Puts two tee shirts into the session's shopping cart, reads the preview info JSON for that cart,
 * then runs the clear-cart preview command on the same request. The cart is looked up through the
 * request, so the request needs a session and must be the current request before either component
 * is resolved. Both the info provider and the command then work on that one cart.
 */
package atg.commerce.preview;

import static org.junit.Assert.assertEquals;

import atg.commerce.order.CommerceItemManager;
import atg.commerce.order.Order;
import atg.commerce.order.OrderHolder;
import atg.json.JSONObject;
import atg.nucleus.Nucleus;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;

import java.io.File;

import org.junit.Test;

/**
 * The preview reprices the shopper's cart by the configured pricing operation and tells
 * its size, its total and the promotions that are no longer usable; the clear command empties
 * and reprices the cart.
 */
public class CommercePreviewInfoProviderTest {

  @Test
  public void infoTellsTheRepricedCart() throws Exception {
    Nucleus nucleus = new Nucleus(new File[] { new File("config") });
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    // Without a session, the session-held shopping cart could not be resolved through the request.
    request.setSession(DynamoHttpServletRequest.createSession());
    ServletUtil.setCurrentRequest(request);
    Order cart = ((OrderHolder) request.resolveName("/atg/commerce/ShoppingCart")).getCurrent();
    CommerceItemManager items = (CommerceItemManager) nucleus.resolveName("/atg/commerce/order/CommerceItemManager");
    // A single default item holds both tees, created with the SKU and product given by id only.
    items.addItemToOrder(cart, items.createCommerceItem("default", "skuTeeS", null, "prodTee", null, 2, null, null, null, null));
    JSONObject info = ((CommercePreviewInfoProvider) request.resolveName("/atg/commerce/preview/CommercePreviewInfoProvider"))
      .getInfoJson();
    // The item count follows the tee quantity of 2, and the repriced total for the two tees is 36.
    assertEquals(2L, ((Number) info.get("orderItemsNumber")).longValue());
    assertEquals(36.0, ((Number) info.get("orderTotal")).doubleValue(), 0.001);
    // The ineligible promotion ids are compared through the JSON array's string form.
    assertEquals("[\"promoPoloHalfOff\"]", String.valueOf(info.get("ineligiblePromotions")));

    ((ClearShoppingCartPreviewCommandProcessor) nucleus.resolveName(
      "/atg/commerce/preview/ClearShoppingCartPreviewCommandProcessor")).processPreviewCommand(request);
    assertEquals(0, cart.getCommerceItemCount());
    assertEquals(0.0, cart.getPriceInfo().getTotal(), 0.001);
  }
}
