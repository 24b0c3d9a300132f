package atg.commerce.pricing;

import atg.commerce.order.Order;
import atg.repository.RepositoryItem;

import java.util.Collection;
import java.util.Locale;
import java.util.Map;

/**
 * The method that the pricing engine offers to price an order as a whole.
 */
public interface OrderPricingEngine extends PricingEngine
{
  /**
   * Prices an order.
   * @param pOrder the order, whose items are already priced
   * @param pPricingModels the promotions to apply
   * @param pLocale the locale
   * @param pProfile the shopper's profile
   * @param pExtraParameters extra parameters for the calculators
   * @return the order's new price info
   * @throws PricingException if pricing fails
   */
  public OrderPriceInfo priceOrder(Order pOrder, Collection pPricingModels, Locale pLocale,
                                   RepositoryItem pProfile, Map pExtraParameters)
    throws PricingException;
}
