package atg.commerce.devtest.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import atg.commerce.CheckoutOrders;
import atg.commerce.order.Order;
import atg.nucleus.Nucleus;

import java.util.List;

import org.junit.Test;

/**
 * The test order loader adds the five orders of the order loader when it starts and runs
 * the processOrder chain on each, which submits them.
 */
public class TestOrderLoaderTest {

  @Test
  public void preloadsAndSubmitsTheTestOrders() throws Exception {
    Nucleus nucleus = CheckoutOrders.start();
    List ids = ((TestOrderLoader) nucleus.resolveName("/atg/commerce/devtest/order/TestOrderLoader")).getOrderIds();
    assertEquals(5, ids.size());
    Order fourth = CheckoutOrders.orderManager(nucleus).loadOrder((String) ids.get(3));
    assertEquals(2, fourth.getCommerceItemCount());
    assertNotNull(fourth.getSubmittedDate());
  }
}
