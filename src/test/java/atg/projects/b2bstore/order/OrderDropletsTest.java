/*
 * Builds an order with one item of quantity 4 spread over two shipping groups, then renders two
 * b2b order droplets. The render helper captures the droplet output as text. ItemsSplitbyType
 * reports whether the order is split by shipping group, and ShippingGroupSubtotal reports a
 * group's share of the item's price. The order must be priced before the subtotal is rendered.
 */
package atg.projects.b2bstore.order;

import static org.junit.Assert.assertEquals;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.CommerceItemManager;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.commerce.order.ShippingGroup;
import atg.commerce.pricing.PricingTools;
import atg.nucleus.Nucleus;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Test;

/**
 * An item shipped to two groups splits the order by shipping group, and each group's
 * subtotal is its share of the item's price.
 */
public class OrderDropletsTest {

  Nucleus mNucleus = new Nucleus(new File[] { new File("config") });

  /** Renders the droplet at the path with the parameter; returns what it rendered */
  String render(String pPath, String pName, Object pValue, String pName2, Object pValue2) throws Exception {
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Autoflush is on, so the buffer holds the output by the time it is read.
    request.setOutput(new PrintStream(out, true));
    request.setQueryParameter(pName, pValue);
    // The second parameter's value may be null, as in the subtotal call.
    request.setQueryParameter(pName2, pValue2);
    ((DynamoServlet) mNucleus.resolveName(pPath)).service(request, new DynamoHttpServletResponse());
    // The captured bytes are decoded with the platform default charset.
    return out.toString();
  }

  @Test
  public void itemInTwoGroupsSplitsTheOrderAndItsPrice() throws Exception {
    OrderManager orderManager = (OrderManager) mNucleus.resolveName("/atg/commerce/order/OrderManager");
    CommerceItemManager items = orderManager.getCommerceItemManager();
    Order order = orderManager.createOrder("user1");
    // A new order is expected to come with one shipping group, and the second group is added to it
    // below.
    ShippingGroup first = (ShippingGroup) order.getShippingGroups().get(0);
    ShippingGroup second = orderManager.getShippingGroupManager().createShippingGroup();
    orderManager.getShippingGroupManager().addShippingGroupToOrder(order, second);
    CommerceItem item = items.addItemToOrder(order, items.createCommerceItem("default", "skuTeeS", null,
      "prodTee", null, 4, null, null, null, null));
    // After 1 of the 4 units is moved into the first group, the split droplet renders "false".
    items.addItemQuantityToShippingGroup(order, item.getId(), first.getId(), 1);
    assertEquals("false:\n", render("/atg/projects/b2bstore/order/ItemsSplitbyType", "order", order, "type", "shippingGroup"));
    // Once 3 units are moved into the second group, the droplet renders "true", because the item
    // now sits in two groups.
    items.addItemQuantityToShippingGroup(order, item.getId(), second.getId(), 3);
    ((PricingTools) mNucleus.resolveName("/atg/commerce/pricing/PricingTools")).priceOrderTotal(order);

    assertEquals("true:\n", render("/atg/projects/b2bstore/order/ItemsSplitbyType", "order", order, "type", "shippingGroup"));
    // 72.0 for 4 units is 18.0 per unit.
    assertEquals(72.0, item.getPriceInfo().getAmount(), 0.001);
    // The second group holds 3 of the 4 units, so its subtotal is 72.0 × 3 / 4 = 54.0.
    assertEquals("output:\n  subtotal = 54.0\n",
                 render("/atg/projects/b2bstore/order/ShippingGroupSubtotal", "sg", second, "type", null));
  }
}
