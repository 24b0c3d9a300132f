package atg.commerce.pricing;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.repository.RepositoryItem;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The methods that the pricing engine offers to price commerce items: one item, each item of a
 * list on its own, or all the items of an order together.
 */
public interface ItemPricingEngine extends PricingEngine
{
  /**
   * Prices one item.
   * @param pItem the item to price
   * @param pPricingModels the promotions to apply
   * @param pLocale the locale
   * @param pProfile the shopper's profile
   * @param pExtraParameters extra parameters for the calculators
   * @return the item's new price info
   * @throws PricingException if pricing fails
   */
  public ItemPriceInfo priceItem(CommerceItem pItem, Collection pPricingModels, Locale pLocale,
                                 RepositoryItem pProfile, Map pExtraParameters)
    throws PricingException;

  /**
   * Prices each item of a list on its own.
   * @return a list of ItemPriceInfo, one for each item in the same order
   * @throws PricingException if pricing fails
   */
  public List priceEachItem(List pItems, Collection pPricingModels, Locale pLocale,
                            RepositoryItem pProfile, Map pExtraParameters)
    throws PricingException;

  /**
   * Prices the items of an order together.
   * @return a list of ItemPriceInfo, one for each item in the same order
   * @throws PricingException if pricing fails
   */
  public List priceItems(List pItems, Collection pPricingModels, Locale pLocale,
                         RepositoryItem pProfile, Order pOrder, Map pExtraParameters)
    throws PricingException;
}
