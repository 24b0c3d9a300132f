package atg.commerce.pricing;

import java.util.List;
import java.util.Map;

/**
 * Filters return nothing and work by removing entries from the maps they are given, so each filter
 * sees the removals made by the filters that ran before it.
 */
public interface PromotionQualifyingFilter {
  /**
   * Class Version string
   */

  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/PromotionQualifyingFilter.java#2 $$Change: 890057 $";

  /**
   * <p> Removes elements from pQualifiedElements or pUnqualifiedElements
   * based upon rules described in the class implementing this interface.</p>
   *
   * @param pPriority The priority of this filter
   * @param pPricingContext the pricing context for this request
   * @param pQualifiedElements A map of RepositoryItems mapped to CommerceItems that have
   *        been marked as qualified for this discounting level.
   * @param pUnqualifiedElements A map of RepositoryItems mapped to CommerceItems that have
   *        been marked as not qualified for this discounting level or below.
   * @param pImplicitPromotions A map of RepositoryItems (Promotions) mapped to a list
   *        of AdjustmentDescription objects
   * @param pSatisfiedPromotions A list of RepositoryItems that have met their 
   *        requirements for application
   *
   * @exception PricingException if something goes wrong
   */

  public void filterItems(int pPriority, 
                          PricingContext pPricingContext, 
                          Map pQualifiedElements, 
                          Map pUnqualifiedElements, 
                          Map pImplicitPromotions,
                          List pSatisfiedPromotions)
    throws PricingException;
}
