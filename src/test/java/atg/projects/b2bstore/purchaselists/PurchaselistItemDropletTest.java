/*
 * Builds a purchase list holding one item and moves that item to the cart three times with the
 * purchase list item droplet. All moves share one session, so the cart resolved at
 * /atg/commerce/ShoppingCart through a request on that session is the same one the droplet filled.
 * The first move keeps the list item and records its purchased quantity. The second move, with
 * removal turned on, deletes the item. The third move therefore finds nothing and renders the
 * error output.
 */
package atg.projects.b2bstore.purchaselists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.OrderHolder;
import atg.nucleus.Nucleus;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import javax.servlet.http.HttpSession;

import org.junit.Test;

/**
 * A purchase list item moved to the cart puts its sku in the session's cart; the list keeps
 * it with its purchased quantity raised, or drops it when the manager is set to remove it.
 */
public class PurchaselistItemDropletTest {

  Nucleus mNucleus = new Nucleus(new File[] { new File("config") });
  /**
   * This one session is shared by every move and by the cart lookup, which is what lets the test
   * see the droplet's cart.
   */
  HttpSession mSession = DynamoHttpServletRequest.createSession();

  /** Renders the droplet for the list item in the session; returns what it rendered */
  String move(String pListId, String pItemId) throws Exception {
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    // The session must be set before servicing, because the cart the droplet fills is reached
    // through it.
    request.setSession(mSession);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    request.setOutput(new PrintStream(out, true));
    request.setQueryParameter("purchaselistId", pListId);
    request.setQueryParameter("purchaseitemId", pItemId);
    ((PurchaselistItemDroplet) mNucleus.resolveName("/atg/projects/b2bstore/purchaselists/PurchaselistItemDroplet"))
      .service(request, new DynamoHttpServletResponse());
    return out.toString();
  }

  @Test
  public void movedItemGoesToTheCartAndIsCountedOrRemoved() throws Exception {
    PurchaselistManager manager =
      (PurchaselistManager) mNucleus.resolveName("/atg/projects/b2bstore/purchaselists/PurchaselistManager");
    String list = manager.createGiftlist("user1");
    // The item is added with quantity 3, which is the quantity moved to the cart on each move.
    String item = manager.addItemToGiftlist(list, "prodTee", "skuTeeS", 3);
    assertEquals(1, manager.getGiftlists("user1").length);

    assertEquals("output:\n", move(list, item));
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    request.setSession(mSession);
    // The cart is resolved through a request on the same session, so it is the droplet's cart.
    OrderHolder cart = (OrderHolder) request.resolveName("/atg/commerce/ShoppingCart");
    CommerceItem inCart = (CommerceItem) cart.getCurrent().getCommerceItems().get(0);
    assertEquals("skuTeeS", inCart.getCatalogRefId());
    assertEquals(3, inCart.getQuantity());
    // The purchased quantity is stored as a Long.
    assertEquals(Long.valueOf(3), manager.getGiftitem(list, item).getPropertyValue("quantityPurchased"));

    manager.setRemoveItemFromPurchaseListOnMoveToCart(true);
    assertEquals("output:\n", move(list, item));
    // 3 + 3 = 6 on the same commerce item object, so the second move raised the existing item's
    // quantity rather than adding a new one.
    assertEquals(6, inCart.getQuantity());
    assertNull(manager.getGiftitem(list, item));
    // With the item removed, a third move renders the error output, whose message names both the
    // item and the list.
    assertEquals("error:\n  errorMsg = No item " + item + " in purchase list " + list + "\n", move(list, item));
  }
}
