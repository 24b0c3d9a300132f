package atg.commerce.order.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import atg.commerce.CheckoutOrders;
import atg.commerce.order.Order;
import atg.nucleus.Nucleus;
import atg.service.pipeline.PipelineResult;

import org.junit.Test;

/** The repriceOrder chain that the purchase process helper runs. */
public class RepriceOrderTest {

  /** The order of four tee shirts (20 each, 10% off) is priced at 72 with no errors. */
  @Test
  public void helperRepricesOrderThroughChain() throws Exception {
    Nucleus nucleus = CheckoutOrders.start();
    Order order = CheckoutOrders.create(nucleus, "hardgoodShippingGroup", "skuTeeS", "prodTee", 4, "creditCard", 0);
    PurchaseProcessHelper helper = (PurchaseProcessHelper) nucleus.resolveName("/atg/commerce/order/purchase/PurchaseProcessHelper");
    // no pricing models or profile given: the order's owner's are used
    PipelineResult result = helper.runProcessRepriceOrder("ORDER_TOTAL", order, null, null, null, null, null);
    assertFalse(result.hasErrors());
    assertEquals(72.0, order.getPriceInfo().getAmount(), 0.001);
  }
}
