/*
 * Exercises the quantity customizer used by the order filter beans. It is handed a map holding an
 * order id, the property name and an attribute map, and answers with a Long total. quantity()
 * builds that call with the quantity-type attribute set.
 */
package atg.commerce.order.filter.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import atg.commerce.CheckoutOrders;
import atg.commerce.order.Order;
import atg.commerce.order.ShippingGroup;
import atg.commerce.order.ShippingGroupCommerceItemRelationship;
import atg.nucleus.Nucleus;
import atg.service.filter.bean.BeanFilterException;

import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;

/**
 * The quantity customizer of the order filter beans totals the shipped and returned
 * quantities of a saved order's shipping group relationships; it needs its quantity type, and
 * gives no quantity for an order that does not exist.
 */
public class QuantityPropertyCustomizerTest {

  Nucleus mNucleus = CheckoutOrders.start();

  QuantityPropertyCustomizer mCustomizer = (QuantityPropertyCustomizer)
    mNucleus.resolveName("/atg/commerce/order/filter/bean/QuantityPropertyCustomizer");

  Object quantity(String pOrderId, String pType) throws BeanFilterException {
    HashMap target = new HashMap();
    target.put("orderId", pOrderId);
    return mCustomizer.getPropertyValue(target, "orderId", Collections.singletonMap("quantity-type", pType));
  }

  @Test
  public void totalsShippedAndReturnedQuantitiesOfASavedOrder() throws Exception {
    // Three tees ship in one group, and 1 of them is marked returned below.
    Order order = CheckoutOrders.create(mNucleus, "hardgoodShippingGroup", "skuTeeS", "prodTee", 3,
      "creditCard", 30.0);
    ShippingGroup group = (ShippingGroup) order.getShippingGroups().get(0);
    ((ShippingGroupCommerceItemRelationship) group.getCommerceItemRelationships().get(0)).setReturnedQuantity(1);
    // The order is saved first, since the customizer is given only an id to look up.
    CheckoutOrders.orderManager(mNucleus).updateOrder(order);
    assertEquals(Long.valueOf(3), quantity(order.getId(), "shippedQuantity"));
    assertEquals(Long.valueOf(1), quantity(order.getId(), "returnedQuantity"));
  }

  @Test
  public void quantityTypeIsRequiredAndUnknownOrderCountsNothing() throws Exception {
    HashMap target = new HashMap();
    target.put("orderId", "nosuchorder");
    try {
      // Without a quantity-type attribute, the call must throw BeanFilterException.
      mCustomizer.getPropertyValue(target, "orderId", Collections.singletonMap("other", "x"));
      fail("no quantity type");
    }
    catch (BeanFilterException expected) {
    }
    // An id with no saved order gives 0, not an exception.
    assertEquals(Long.valueOf(0), quantity("nosuchorder", "shippedQuantity"));
  }
}
