/*
 * Prices one commerce item through the parent droplet, then collects the promotions behind the
 * item's price adjustments and publishes them as the "promotions" request parameter. The extra
 * parameters passed to pricing are the parent's, with a flag added to disable stacking rule
 * processing.
 */
package atg.commerce.pricing;

import atg.commerce.order.CommerceItem;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;

@Deprecated   public class GetApplicablePromotions extends PriceItemDroplet
{
  // -------------------------------------
  // Class version string
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/GetApplicablePromotions.java#2 $$Change: 890057 $";

  // -------------------------------------

  /** 
   * Output parameter name for promotions.
   */
  public static final String OUTPUT_PARAM_PROMOTIONS = "promotions";

    //-------------------------------------
  /**
   * Prices the item, then collects the promotions of its price adjustments.
   *
   * parameter "promotions" - The output parameter containing the promotions.
   */
  @Override
  protected Object
    performPricing(DynamoHttpServletRequest pRequest,
		   DynamoHttpServletResponse pResponse)
     throws ServletException, IOException
  {

	// The cast relies on the parent returning the priced CommerceItem, whose price info supplies
	// the adjustments.
	CommerceItem item = (CommerceItem) super.performPricing(pRequest, pResponse);

	List adjustments = item.getPriceInfo().getAdjustments();
	
	// With a null adjustment list, "promotions" is not set at all rather than set to an empty
	// list.
	if (adjustments != null) {
		Iterator adjustmentIterator = item.getPriceInfo().getAdjustments().iterator();
	    List promotions = new ArrayList();

	    while (adjustmentIterator.hasNext())
	    {
	      PricingAdjustment adjustment = (PricingAdjustment)adjustmentIterator.next();

	      RepositoryItem promotion = adjustment.getPricingModel();
	      // Adjustments without a pricing model are skipped, and no duplicates are removed, so one
	      // promotion backing two adjustments appears twice.
	      if (promotion != null)
	        promotions.add(promotion);
	    } 

	    pRequest.setParameter(OUTPUT_PARAM_PROMOTIONS, promotions);
	} 
    
	return item;

  } 
  
  @Override
  /** 
   * Invokes the default implementation, then disables stacking rule processing in the returned Map
   */
  protected Map getExtraParams(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException
  {
	Map taskParams = super.getExtraParams(pRequest, pResponse);
	// A null map from the parent is returned unchanged, without the flag.
	if (null != taskParams)
	{
		taskParams.put("disableStackingRuleProcessing", true); 
	}
	return taskParams;
  }
}
