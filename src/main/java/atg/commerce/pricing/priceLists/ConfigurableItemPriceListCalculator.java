package atg.commerce.pricing.priceLists;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.CommerceItemContainer;
import atg.commerce.order.SubSkuCommerceItem;
import atg.commerce.pricing.ItemPriceInfo;
import atg.commerce.pricing.PricingAdjustment;
import atg.commerce.pricing.PricingException;
import atg.repository.RepositoryItem;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** 
 * This subclass of ItemPriceCalculator looks up a price for each
 * subsku in a configurable parent item, using the subsku's productId
 * and catalogRefId together with the parent item's catalogRefId.
 * <P>
 * Each of the price adjustments are added to the parent item with
 * the adjustment description displayed, and each subSkuCommerceItem
 * has its price set with the price per subItem.
 * <p>
 * This priceItem method should only be used if the configurable commerce item
 * does require a price lookup for each subsku.
 * 
 */
public class ConfigurableItemPriceListCalculator extends ItemPriceCalculator {
                                                                                
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/priceLists/ConfigurableItemPriceListCalculator.java#2 $$Change: 890057 $";

  private static final String PERFORM_MONITOR_NAME = "ConfigurableItemPriceListCalculator"; 

  //-----------------------------------------------------------------------------
  // Properties
  //----------------------------------------------------------------------------- 
  /**
   * The name of the Property on the Price repository item that contains the 
   * list price value.  This Property should match the value of the priceField
   * Property in the PriceListManager if the PriceListManager was not
   * configured with a different value for that Property.  It defaults to
   * "listPrice"
   */

  String mListPricePropertyName = "listPrice";
  
  public void setListPricePropertyName(String pListPricePropertyName)
  { mListPricePropertyName = pListPricePropertyName; }

  public String getListPricePropertyName() {
    return mListPricePropertyName;
  }

  /**
   * The name of the Property on the Profile repository 
   * item that contains the price list value.
   * This Property should match the value of the priceAssignment
   * Property in the PriceListManager if the PriceListManager was not
   * configured with a different value for that Property.
   * This has no default value.
   */
  private String mProfilePriceListPropertyName;
   
  public void setProfilePriceListPropertyName(String pProfilePriceListPropertyName)
  {
    mProfilePriceListPropertyName = pProfilePriceListPropertyName;
  }
  
  public String getProfilePriceListPropertyName()
  {
    return mProfilePriceListPropertyName;
  }

  //-----------------------------------------------------------------------------

  /***
   * This property determines the action that the calculator should take when
   * no price is found for a particular ItemPriceInfo.
   * If noPriceIsError is set to true, then a PricingException will be thrown if 
   * the ItemPriceInfo cannot be priced because no price list or no price can be found
   * for it.  If noPriceIsError is false, the missing price list or price is skipped.
   */
  private boolean mNoPriceIsError = true;
  public void setNoPriceIsError(boolean pNoPriceIsError) {
    mNoPriceIsError = pNoPriceIsError;
  }

  public boolean isNoPriceIsError() {
    return mNoPriceIsError;
  }

  //-----------------------------------------------------------------------------
  // priceItem methods
  //----------------------------------------------------------------------------- 

  /**
   * This priceItem method looks up the list price for
   * each subSkuCommerceItem in this configurable item.
   * It does a price lookup using the parent item catalogRefId and each
   * subItem.
   *
   * @param pPriceQuote an ItemPriceInfo object to hold the calculated price info
   * @param pItem the Commerce Item that we need to calculate the price for.
   * @param pPricingModel the pricing model RepositoryItem.
   * @param pLocale the Locale the customer is in.
   * @param pProfile the profile of the user the model are being priced for.
   * @param pExtraParameters a Map of optional extra parameters that can be used
   * during pricing.
   */
  public void priceItem(ItemPriceInfo pPriceQuote,
                        CommerceItem pItem,
                        RepositoryItem pPricingModel,
                        Locale pLocale,
                        RepositoryItem pProfile,
                        Map pExtraParameters)
    throws PricingException 
  {
    // Other items are left untouched. This returns before the monitor starts, so no end call is
    // owed.
    if(!(pItem instanceof CommerceItemContainer)){
      // only configurable items are priced here
      return;
    }

    PerformanceMonitor.startOperation( PERFORM_MONITOR_NAME, "priceItem" );
    boolean perfCancelled = false;
    try {

	    RepositoryItem priceList = null;
	    RepositoryItem price = null;
	    PriceListManager priceListManager = getPriceListManager ();
	    String parentSkuId = pItem.getCatalogRefId();
	    
	    try {
	    	// An alternative price list is asked for only when extra parameters are given. A null
	    	// result falls back to the profile's list.
	    	if(pExtraParameters != null) {
	    		priceList = getDifferentPriceList(pPriceQuote, pItem, pPricingModel, pLocale, pProfile, pExtraParameters);
	    	}
	      
	    	// get price list using method depending on whether a default should be returned
	    	if (priceList == null) {
	    		if (isUseDefaultPriceList()) {
	    			priceList = priceListManager.getPriceList(pProfile, getProfilePriceListPropertyName());
	    		}
	      else {
		      priceList = priceListManager.getPriceList(pProfile, getProfilePriceListPropertyName(), false);
	      }
	    }
	  } 
	  catch (PriceListException pe) {
	    throw new PricingException(pe);
	  }
	  
	  // With no price list, the call either throws or leaves the quote unchanged, depending on
	  // noPriceIsError.
	  if (priceList == null) {
	    if (isNoPriceIsError()) {
			throw new PricingException(MessageFormat.format(Constants.getNoPriceList(),pItem));
	    }
	    else
	      return;
	  }

	  // Start from the configurable item's own price and list price,
	  // then add the subItem prices as adjustments below.
	  double totalConfigItemPrice = getConfigurableItemPrice(pPriceQuote,
												 pItem,
												 pPricingModel,
												 pLocale,
												 pProfile,
												 pExtraParameters);
	  // The parent's existing amount and list price are the base. Sub-sku prices are added on top
	  // as adjustments.
	  double unitConfigItemPrice = getConfigurableItemListPrice(pPriceQuote,
												 pItem,
												 pPricingModel,
												 pLocale,
												 pProfile,
												 pExtraParameters);
	  
	  if(isLoggingDebug()){
	    logDebug("subtotal config item price: " + totalConfigItemPrice);
	  }
	  
	  // Here we need to loop through each subSkuCommerceItem
	  // in the CommerceItemContainer to look up the price in
	  // each of them and then add them to the total.
	  List adjustments = pPriceQuote.getAdjustments();
	  CommerceItemContainer configItem = (CommerceItemContainer)pItem;
	  Iterator iter = configItem.getCommerceItems().iterator();
	  long parentQuantity = pItem.getQuantity();
	  while(iter.hasNext()){
	    // Every child must be a SubSkuCommerceItem; any other type fails this cast.
	    SubSkuCommerceItem subItem = (SubSkuCommerceItem)iter.next();
	    
	    try {
	    	// The price is keyed by sub-sku product, sub-sku id and parent sku id, so the same
	    	// sub-sku can price differently per parent.
	    	price = priceListManager.getPrice(priceList, subItem.getAuxiliaryData().getProductId(), subItem.getCatalogRefId(), parentSkuId);
	    	if (price == null) {
		      // When noPriceIsError is false, a missing price skips that child: it gets no
		      // adjustment and no sub-sku price.
		      if (isNoPriceIsError()){
				throw new PricingException(MessageFormat.format(Constants.getPriceNotFound(),priceList.getRepositoryId(),subItem.getAuxiliaryData().getProductId(),subItem.getCatalogRefId()));
		      }
		      else	
		      	continue;
	    	}
	    }
	    catch (PriceListException ple) {
	    	throw new PricingException(ple);
	    }
	    
	    
	    //Sum of all prices of subskus inside of a configurable parent item.  Will be
	    // rounded later.
	    double subSkuPrice = getSubSkuPrice(subItem, pItem, priceList, price);
	    
	    if(isLoggingDebug()){
	      logDebug("subsku " + subItem.getCatalogRefId()+ " item price: " + subSkuPrice);
	    }
	    
	    // Example: price 2.50, individual quantity 3, parent quantity 4 gives 7.50 per parent unit
	    // and 30.00 in total. Each is rounded so the adjustment amounts add up to the total.
	    double subSkuAdjustment = subSkuPrice * subItem.getIndividualQuantity();
	    subSkuAdjustment = getPricingTools().round(subSkuAdjustment);
	    double totalAdjustment = subSkuAdjustment * parentQuantity;
	    totalAdjustment = getPricingTools().round(totalAdjustment);
	    totalConfigItemPrice += totalAdjustment;
	    unitConfigItemPrice += subSkuAdjustment; // Not rounded again so as to carry over as much precision as possible
	    
	    RepositoryItem catalogRef = (RepositoryItem)subItem.getAuxiliaryData().getCatalogRef();
	    // The displayName of the catalog ref is used when there is one. Otherwise the sku id fills
	    // both slots.
	    String msg = MessageFormat.format(Constants.CONFIGURABLE_ITEM_ADJUSTMENT_DESCRIPTION, catalogRef ==null? subItem.getCatalogRefId() :(String)catalogRef.getPropertyValue("displayName"),subItem.getCatalogRefId());
	    
	    // Detailed price infos are adjusted by the per-parent-unit amount, not the total.
	    getPricingTools().getDetailedItemPriceTools().adjustDetailedItemPriceInfos(pPriceQuote.getCurrentPriceDetails(), subSkuAdjustment, pPriceQuote, pItem, pPricingModel, pLocale, pProfile, pExtraParameters, msg);
	    
	    // The adjustment records the full amount across all parent units, with the parent
	    // quantity.
	    PricingAdjustment adjustment = new PricingAdjustment(msg, null, totalAdjustment, parentQuantity);
	    adjustments.add(adjustment);
	    
	    getPricingTools().setSubSkuPrice(subItem, subSkuPrice, adjustment, pPricingModel, pLocale, pProfile, pExtraParameters, msg, priceList);
	    
	  } // end while(iter.hasNext())
	  
	  if(isLoggingDebug()){
	    logDebug("total config item price: " + totalConfigItemPrice);
	    logDebug("rounding item price.");
	  }
	  
	  // The unit list price is rounded only here, after all sub-sku amounts are added.
	  totalConfigItemPrice = getPricingTools().round(totalConfigItemPrice);
	  unitConfigItemPrice = getPricingTools().round(unitConfigItemPrice);
	  
	  if(isLoggingDebug()){
	    logDebug("rounded item price to: " + totalConfigItemPrice);
	  }
	  
	  if (isLoggingDebug()) {
	    logDebug("rounded item list price to: " + unitConfigItemPrice);
	  }
	  
	  // The raw total and the amount both get the same rounded total. The list price is per parent
	  // unit.
	  pPriceQuote.setRawTotalPrice(totalConfigItemPrice);
	  pPriceQuote.setListPrice(unitConfigItemPrice);
	  pPriceQuote.setAmount(totalConfigItemPrice);
    }
    finally {
    	// The monitor is ended once even when pricing throws. A mismatch is only logged.
    	try {
    		if (! perfCancelled) {
    			PerformanceMonitor.endOperation( PERFORM_MONITOR_NAME, "priceItem" );
    			perfCancelled = true;
    		}
    	}
    	catch (PerfStackMismatchException e) {
    		if (isLoggingWarning())
    			logWarning (e);
    	}
    }
  }
  						 
  /**
   * This method provides a hook to get the price of the
   * parent item from some external source instead of
   * looking up the price in the price list.
   * By default it returns the amount in the price quote.
   */
  public double getConfigurableItemPrice(ItemPriceInfo pPriceQuote,
										 CommerceItem pItem,
										 RepositoryItem pPricingModel,
										 Locale pLocale,
										 RepositoryItem pProfile,
										 Map pExtraParameters)
  {
    return pPriceQuote.getAmount();
  }

  /**
   * This method provides a hook to get the list price of the
   * parent item from some external source instead of
   * looking up the price in the price list.
   * This method is similar to getConfigurableItemPrice(), except it returns
   * the list price.  By default it returns the price quote's listPrice.
   */
  public double getConfigurableItemListPrice(ItemPriceInfo pPriceQuote,
					  CommerceItem pItem,
					  RepositoryItem pPricingModel,
					  Locale pLocale,
					  RepositoryItem pProfile,
					  Map pExtraParameters) {
    return pPriceQuote.getListPrice();
  }
                                                                                
  /**
   * @param pSubItem
   * @param pParentItem
   * @param pPriceList
   * @param pPrice
   *
   * @return the price to use for the sub item.  This method pulls the listPrice from the
   * price list.
   */
  public double getSubSkuPrice(CommerceItem pSubItem, 
                               CommerceItem pParentItem, 
                               RepositoryItem pPriceList, 
                               RepositoryItem pPrice) {
      // The list price property must hold a non-null Double; anything else throws here.
      return ((Double) pPrice.getPropertyValue(getListPricePropertyName())).doubleValue();
  }
}
