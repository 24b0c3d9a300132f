/*
 * Each call of dispatch builds a request carrying the dcs_action name and the order, services the
 * command servlet, and returns the captured output trimmed. The test compares that output for an
 * order with a hard-goods shipping group, an order with an in-store pickup group, and an unknown
 * action.
 */
package atg.commerce.order;

import static org.junit.Assert.assertEquals;

import atg.commerce.CheckoutOrders;
import atg.nucleus.Nucleus;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * The dcs_action parameter runs the servlet of its action: isHardGoods renders whether the
 * order ships hard goods; an unknown action runs nothing.
 */
public class CommerceCommandServletTest {

  /**
   * One Nucleus per test instance, started when JUnit creates the instance.
   */
  Nucleus mNucleus = CheckoutOrders.start();

  String dispatch(String pAction, Order pOrder) throws Exception {
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    request.setQueryParameter("dcs_action", pAction);
    request.setQueryParameter("order", pOrder);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    request.setOutput(new PrintStream(out, true));
    ((CommerceCommandServlet) mNucleus.resolveName("/atg/commerce/order/CommerceCommandServlet"))
      .service(request, new DynamoHttpServletResponse());
    // Trimmed, so surrounding whitespace in the output does not affect the comparison. Rendering
    // nothing gives the empty string.
    return out.toString().trim();
  }

  @Test
  public void actionRunsItsServlet() throws Exception {
    Order shipped = CheckoutOrders.create(mNucleus, "hardgoodShippingGroup", "skuTeeS", "prodTee", 1, "creditCard", 10.0);
    // The same action renders false for the in-store pickup order below, so the result follows the
    // shipping group type.
    assertEquals("true:", dispatch("isHardGoods", shipped));
    Order pickedUp = CheckoutOrders.create(mNucleus, "inStorePickupShippingGroup", "skuTeeS", "prodTee", 1, "creditCard", 10.0);
    assertEquals("false:", dispatch("isHardGoods", pickedUp));
    // An unknown action renders nothing at all, with no error output.
    assertEquals("", dispatch("nosuch", shipped));
  }
}
