package atg.commerce.pricing;

import atg.repository.RepositoryItem;

import java.util.Collection;
import java.util.Map;

/**
 * Components share the promotions collection and the parameter map with the rest of the chain.
 * Changes made in place are seen by later components, and the raw Map carries no key or value
 * types.
 */
public interface PromotionProcessingComponent {
  /**
   * Class Version string
   */

  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/PromotionProcessingComponent.java#2 $$Change: 890057 $";

  /**
   * Invoke is the method that is called by the program that is managing the
   * promotion processing components.  This method utilizes its arguments
   * to produce one or more promotions and might possibly add or
   * change information inside the parameters.  
   *
   * @param pPromotions A collection of RepositoryItem objects, representing 
   *                    promotions.  These may be either passed to the next component
   *                    in the chain, or they may be used by the component to produce
   *                    promotions
   * @param pContext the pricing context
   * @param pParameters a map of parameters, mapping a string to a value (which
   *                    might be a string)
   *
   * @exception PricingException if something goes wrong
   */

  public void invoke(Collection <RepositoryItem> pPromotions, 
                     PricingContext pContext, 
                     Map pParameters)
    throws PricingException;
}
