package atg.commerce.pricing;

import atg.commerce.order.Order;
import atg.commerce.order.ShippingGroup;
import atg.repository.RepositoryItem;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * <p>This interface defines the methods used by shipping calculators.
 */

public interface ShippingPricingCalculator
{
  /** Class version string **/
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/ShippingPricingCalculator.java#2 $$Change: 890057 $";
  
  //-------------------------------------
  /**
   * This method retrieves the available shipping methods
   *
   * @param pMethods    the list populated with qualified shipping methods
   * @param pShipment   the ShippingGroup object
   * @param pPricingModel   the pricing model to be used
   * @param pLocale         the locale to be used
   * @param pProfile        the profile of the user
   * @param pExtraParameters  extra parameters
   * @exception atg.commerce.pricing.PricingException An exception occurred
   *            while computing the discount
   */
  public void getAvailableMethods( List pMethods,
                                   ShippingGroup pShipment,
                                   RepositoryItem pPricingModel,
                                   Locale pLocale,
                                   RepositoryItem pProfile,
                                   Map pExtraParameters )
    throws PricingException;

  //-------------------------------------
  /**
   * This is invoked from the pricing engine to price a single order shipping
   * method
   * @param pOrder            the order
   * @param pPriceQuote       the order ShippingPriceInfo object
   * @param pShippingGroup    the shippGroup to price
   * @param pPricingModel     the pricing model to be used
   * @param pLocale           the locale to be used
   * @param pProfile          the profile of the user placing the order
   * @param pExtraParameters  extra parameters
   * @exception atg.commerce.pricing.PricingException An exception occurred
   *            while computing the discount
   */
  public void priceShippingGroup( Order pOrder, ShippingPriceInfo pPriceQuote, ShippingGroup pShippingGroup,
                                  RepositoryItem pPricingModel, Locale pLocale,
                                  RepositoryItem pProfile, Map pExtraParameters )
    throws PricingException;

}
