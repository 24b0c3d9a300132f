package atg.commerce.pricing;

import atg.commerce.order.Order;
import atg.repository.RepositoryItem;

import java.util.Collection;
import java.util.Locale;
import java.util.Map;

/**
 * Calculate the tax that will be applied to an order.
 * The calculators must follow the rules under Tax Breakdown
 * shown in {@link atg.commerce.pricing.TaxPriceInfo} 
 */
public interface TaxPricingEngine extends atg.commerce.pricing.PricingEngine {

  /**
   * Unlike TaxPricingCalculator, which fills in a quote it is handed, the engine takes a whole
   * collection of pricing models and returns the resulting TaxPriceInfo. Per the contract below,
   * it must leave the order itself unchanged.
   */
  static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/TaxPricingEngine.java#2 $$Change: 890057 $";

  //---------------------------------
  /**
   * Price the tax of an order using the specified pricing models.
   * <p>The extraParameters object is any data that needs to be 
   * passed into the pricing.
   *
   * <p>Note:  The priceTax method should not perform any 
   * transformations against the order.
   *
   * @param pOrder The commerce object describing the order.
   * @param pPricingModels The pricing models to use when calculating.
   * @param pLocale The locale of the customer. 
   * @param pProfile The profile of the customer.
   * @param pExtraParameters A map that provides extra information 
   * to customize the pricing.
   * @exception PricingException Exception when there is a problem with
   *                             pricing.
   * @return A price quote on the order.
   */
  public TaxPriceInfo priceTax (Order pOrder,
				Collection pPricingModels,
				Locale pLocale,
				RepositoryItem pProfile,
				Map pExtraParameters)
    throws PricingException;

}
