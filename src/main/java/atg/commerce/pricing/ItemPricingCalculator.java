package atg.commerce.pricing;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.repository.RepositoryItem;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The methods of a calculator that the item pricing engine runs. Each updates the given price
 * quotes in place.
 */
public interface ItemPricingCalculator
{
  /**
   * Prices one item.
   * @param pPriceQuote the item's price info, updated in place
   * @param pItem the item
   * @param pPricingModel the promotion, or null
   * @param pLocale the locale
   * @param pProfile the shopper's profile
   * @param pExtraParameters extra parameters
   * @throws PricingException if pricing fails
   */
  public void priceItem(ItemPriceInfo pPriceQuote, CommerceItem pItem, RepositoryItem pPricingModel,
                        Locale pLocale, RepositoryItem pProfile, Map pExtraParameters)
    throws PricingException;

  /**
   * Prices each item of a list on its own; pPriceQuotes and pItems are index-aligned.
   * @throws PricingException if pricing fails
   */
  public void priceEachItem(List pPriceQuotes, List pItems, RepositoryItem pPricingModel,
                            Locale pLocale, RepositoryItem pProfile, Map pExtraParameters)
    throws PricingException;

  /**
   * Prices the items of an order together; pPriceQuotes and pItems are index-aligned.
   * @throws PricingException if pricing fails
   */
  public void priceItems(List pPriceQuotes, List pItems, RepositoryItem pPricingModel,
                         Locale pLocale, RepositoryItem pProfile, Order pOrder, Map pExtraParameters)
    throws PricingException;
}
