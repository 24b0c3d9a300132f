package atg.commerce.pricing;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * Qualifier implementation that treats everything as qualifying.
 * 
 * Returns everything as matching.
 *
 **/
public class EverythingQualifiesService
  extends Qualifier
{
  //-------------------------------------
  // Property: ClassVersionString
  //-------------------------------------

  /**
   * This version string represents the version of the class.
   */
  public static String CLASS_VERSION =
      "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/EverythingQualifiesService.java#2 $$Change: 890057 $";

  /**
   * This implementation returns true, since everything is qualified.
   **/
  @Override
  protected Object evaluateQualifier (PricingContext pPricingContext,
                                      Map pExtraParametersMap,
                                      List pFilteredQualifierItems)
    throws PricingException
  {
    // Returns TRUE for every pricing context, whatever the extra parameters or filtered items are.
    return Boolean.TRUE;
  }
  
  /**
   * This method does no tagging, while returning an empty map.
   * @return Returns at all cases an empty map.
   */
  @Override
  protected Map tagDetailsAsDiscounted(	ItemPriceInfo pItemPrice,
  										FilteredCommerceItem pItem,
  										long pMatchingQuantity,
  										QualifiedItem pQualifiedItem,
  										Map pDetailsTaggedToReceiveDiscount) 
  {
  	// Returns a fresh empty map on each call, so no details are ever tagged as discounted and
  	// callers can fill the map without affecting other calls.
  	return new HashMap<Object,FilteredCommerceItem>();
  }
}  // end EverythingQualifiesService
