package atg.commerce.pricing.priceLists;

import atg.commerce.order.CommerceItem;
import atg.commerce.pricing.ItemPriceInfo;
import atg.commerce.pricing.PricingException;
import atg.repository.RepositoryItem;

import java.util.Locale;
import java.util.Map;

/**
 * Based on the pricing scheme, this interface's implementation determines the
 * price of items in the order, and stores this value in the item's priceInfo
 * object appropriately.
 *
 */
public interface ItemSchemePriceCalculator {
  /**
   * Fields in an interface are implicitly public static final, so this value cannot be reassigned
   * even though final is not written.
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/priceLists/ItemSchemePriceCalculator.java#2 $$Change: 890057 $";
  //------------------------------

  /**
   * Somehow determine a price for the given item.  Based on the pricing
   * scheme, the implementation will either price the item with strictly the
   * appropriate price object, or use the CommerceItem's associated PriceInfo
   * to determine the price.  Once this value has been determined, it is placed
   * inside of the pPriceQuote PriceInfo object, updating the overall price
   * info object.
   *
   * @param pPrice The RepositoryItem to be used to price this item.
   * @param pPriceQuote The quote to create that contains the
   * price details for the CommerceItem.
   * @param pItem The CommerceItem to give a price to.
   * @param pPricingModel The pricing model by which to price the CommerceItem,
   * may be null.
   * @param pLocale The locale by which to price the CommerceItem, may be null.
   * @param pProfile The profile by which to price the CommerceItem, order owner's profile
   *        may be passed in, may be null.
   * @param pExtraParameters Used to extend pricing methods without changing the
   * existing API.  This may be null if no parameters are needed.
   *
   * @exception PricingException thrown if the given price cannot be accessed
   * or similar error.
   */
  public void priceItem (RepositoryItem pPrice,
                         ItemPriceInfo pPriceQuote,
                         CommerceItem pItem,
                         RepositoryItem pPricingModel,
                         Locale pLocale,
                         RepositoryItem pProfile,
                         Map pExtraParameters)
       throws PricingException;
}
