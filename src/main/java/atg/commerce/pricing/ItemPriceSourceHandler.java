package atg.commerce.pricing;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.repository.RepositoryItem;

import java.util.Locale;
import java.util.Map;

/**
 * A component that records an item's current price in an ItemPriceSource, and that can price
 * the item again from such a source.
 */
public interface ItemPriceSourceHandler
{
  /**
   * @return the source recorded for the item in this pricing run, or null
   */
  public ItemPriceSource getItemPriceSource(ItemPriceInfo pPriceQuote, CommerceItem pItem,
                                            RepositoryItem pPricingModel, Locale pLocale,
                                            RepositoryItem pProfile, Map pExtraParameters);

  /**
   * Records what this handler knows of the item's price in the source.
   * @param pParentCommerceItem the item that holds pCommerceItem, or null
   * @return true if the handler changed the source
   */
  public boolean populateItemPriceSource(ItemPriceSource pItemPriceSource, Order pOrder,
                                         CommerceItem pCommerceItem, CommerceItem pParentCommerceItem,
                                         Map pExtraParameters);

  /**
   * @return true if this handler prices an item from the source
   */
  public boolean shouldConsumeSource(ItemPriceSource pItemPriceSource);
}
