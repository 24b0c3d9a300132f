package atg.commerce.order.filter.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import atg.nucleus.Nucleus;
import atg.service.filter.bean.BeanFilterException;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;

/**
 * O16: the quantity customizer of the order filter beans needs its quantity type, and gives no
 * quantity for an order that does not exist.
 */
public class QuantityPropertyCustomizerTest {

  @Test
  public void quantityTypeIsRequiredAndUnknownOrderCountsNothing() throws Exception {
    QuantityPropertyCustomizer customizer = (QuantityPropertyCustomizer) new Nucleus(new File[] {
      new File("config") }).resolveName("/atg/commerce/order/filter/bean/QuantityPropertyCustomizer");
    HashMap target = new HashMap();
    target.put("orderId", "nosuchorder");
    try {
      customizer.getPropertyValue(target, "orderId", Collections.singletonMap("other", "x"));
      fail("no quantity type");
    }
    catch (BeanFilterException expected) {
    }
    assertEquals(Long.valueOf(0), customizer.getPropertyValue(target, "orderId",
      Collections.singletonMap("quantity-type", "shippedQuantity")));
  }
}
