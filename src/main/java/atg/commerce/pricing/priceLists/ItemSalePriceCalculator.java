/*
 * Restricts price-list pricing to sale sources: a source this calculator populates is flagged on
 * sale, and only flagged sources pass the inherited consumption check.
 */
package atg.commerce.pricing.priceLists;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.commerce.pricing.ItemPriceSource;

import java.util.Map;

/**
 * This is a subclass of the ItemPriceCalculator.  It marks populated item price
 * sources as on sale and only consumes sources that are on sale.
 */
public class ItemSalePriceCalculator extends ItemPriceCalculator {

  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/priceLists/ItemSalePriceCalculator.java#2 $$Change: 890057 $";

  @Override
  public boolean populateItemPriceSource (ItemPriceSource pItemPriceSource,
                                          Order pOrder,
                                          CommerceItem pCommerceItem,
                                          CommerceItem pParentCommerceItem,
                                          Map pExtraParameters)
  {
    // The parent stops at the first scheme calculator that accepts the source, recording its
    // scheme and the item's current price list on it.
    boolean returnvalue = super.populateItemPriceSource (pItemPriceSource, pOrder, pCommerceItem, pParentCommerceItem, pExtraParameters);
    if (returnvalue) {
      pItemPriceSource.setOnSale(true);
    }
    return returnvalue;
  }

  @Override
  public boolean shouldConsumeSource(ItemPriceSource pItemPriceSource) {
    // An unflagged source returns false here, so priceItem exits without pricing the item.
    if (!pItemPriceSource.isOnSale()) {
      return false;
    }

    return super.shouldConsumeSource(pItemPriceSource);
  }

}
