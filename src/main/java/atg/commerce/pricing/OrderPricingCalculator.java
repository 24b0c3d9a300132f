package atg.commerce.pricing;

import atg.commerce.order.Order;
import atg.repository.RepositoryItem;

import java.util.Locale;
import java.util.Map;

/**
 * The method of a calculator that the order pricing engine runs. It updates the order's price
 * quote in place.
 */
public interface OrderPricingCalculator
{
  /**
   * Prices an order.
   * @param pPriceQuote the order's price info, updated in place
   * @param pOrder the order
   * @param pPricingModel the promotion, or null
   * @param pLocale the locale
   * @param pProfile the shopper's profile
   * @param pExtraParameters extra parameters
   * @throws PricingException if pricing fails
   */
  public void priceOrder(OrderPriceInfo pPriceQuote, Order pOrder, RepositoryItem pPricingModel,
                         Locale pLocale, RepositoryItem pProfile, Map pExtraParameters)
    throws PricingException;
}
