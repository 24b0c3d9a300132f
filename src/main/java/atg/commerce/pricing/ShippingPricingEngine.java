package atg.commerce.pricing;

import atg.commerce.order.Order;
import atg.commerce.order.ShippingGroup;
import atg.repository.RepositoryItem;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * <p>This interface defines the methods needed by the pricing engine to price
 * an order's shipping groups.
 */

public interface ShippingPricingEngine extends PricingEngine
{
  /** Class version string. */
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/ShippingPricingEngine.java#2 $$Change: 890057 $";

  /**
   * This method will price an order's shipping method.
   * @param pOrder the order
   * @param pShippingGroup the ShippingGroup to price.
   * @param pItems a collection of items
   * @param pLocale locale
   * @param pPricingModel a repository item
   * @param pParameters a map of extra parameters
   * @throws PricingException If a problem occurs.
   */
  public ShippingPriceInfo
    priceShippingGroup( Order pOrder, ShippingGroup pShippingGroup,
                        Collection pItems, Locale pLocale, RepositoryItem pPricingModel,
                        Map pParameters)throws PricingException;

  /**
   * This method retrieves the available shipping methods
   *
   * @param pShippingGroup the shipping group price to list its available
   *                       shipping methods
   * @param pItems a collection of items
   * @param pLocale locale
   * @param pPricingModel a repository item
   * @param pParameters a map of parameters to the qualifier service
   * @exception PricingException An exception occurred
   *            while computing the discount
   */
  public List getAvailableMethods(ShippingGroup pShippingGroup, 
                                     Collection pItems, 
                                     Locale pLocale, 
                                     RepositoryItem pPricingModel,
                                     Map pParameters) throws PricingException;  
}
