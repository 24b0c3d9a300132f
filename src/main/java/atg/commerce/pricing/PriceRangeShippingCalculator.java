package atg.commerce.pricing;

import atg.commerce.order.Order;
import atg.commerce.order.ShippingGroup;
import atg.commerce.order.ShippingGroupCommerceItemRelationship;

import java.util.Iterator;

/**
 * A range shipping calculator that compares the subtotal of the items the shipping group
 * ships (their priced amounts, less their share of order discounts) with its ranges.
 */
public class PriceRangeShippingCalculator extends PropertyRangeShippingCalculator
{
  public static String CLASS_VERSION = "$Id$";

  /**
   * @return the subtotal of the items of the shipping group
   */
  protected double getRangeComparisonValue(Order pOrder, ShippingGroup pShippingGroup) throws PricingException {
    double total = 0.0;
    for (Iterator iter = pShippingGroup.getCommerceItemRelationships().iterator(); iter.hasNext();) {
      ShippingGroupCommerceItemRelationship rel = (ShippingGroupCommerceItemRelationship)iter.next();
      total += getPricingTools().getShipItemRelPriceTotal(rel, "amount") -
        getPricingTools().getShipItemRelPriceTotal(rel, PricingTools.DETAILED_ITEM_PRICE_ORDER_DISCOUNT_SHARE_PROPERTY);
    }
    return getPricingTools().round(total);
  }
}
