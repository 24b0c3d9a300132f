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

//-----------------------------------
/**
 * This item price calculator applies price list sale prices to the sub-sku
 * items of a configurable item, adding an adjustment for each of them.
 */

public class ConfigurableItemPriceListSaleCalculator extends
    ConfigurableItemPriceListCalculator {

  // Class version string
  public static String CLASS_VERSION =
      "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/priceLists/ConfigurableItemPriceListSaleCalculator.java#2 $$Change: 890057 $";

  // Performance monitoring name
  private static final String PERFORM_MONITOR_NAME = "ConfigurableItemPriceListSaleCalculator";
  
  //listPricePropertyName
  /**
    *  Name of the property which contains the list price in the price list item.
    *  We might need to get this, to update the priceQuote with the original
    *  listPrice
    */
  String mListPricePropertyName = "listPrice";

  public void setListPricePropertyName(String pListPricePropertyName) {
    mListPricePropertyName = pListPricePropertyName;
  }

  public String getListPricePropertyName() {
    return mListPricePropertyName;
  }

  //profilePriceListPropertyName
  /**
    *  Name of the profile property which contains the price list used when 
    *  standard price is not found
    */
  private String mProfilePriceListPropertyName;
  public void setProfilePriceListPropertyName(String pProfilePriceListPropertyName) {
    mProfilePriceListPropertyName = pProfilePriceListPropertyName;
  }

  public String getProfilePriceListPropertyName() {
    return mProfilePriceListPropertyName;
  }

  // ---------------------------------------
  // property: noPriceIsError

  /** Indicates whether or not an exception should occur when a price isn't found. */
  private boolean mNoPriceIsError = true;

  public void setNoPriceIsError(boolean pNoPriceIsError) {
    mNoPriceIsError = pNoPriceIsError;
  }

  public boolean isNoPriceIsError() {
    return mNoPriceIsError;
  }

  // ---------------------------------------
  // property: configurableItemPriceListCalculator
  private ConfigurableItemPriceListCalculator mConfigurableItemPriceListCalculator;

  /**
   * Sets the price list calculator used to get the list price for
   * sub-sku items.
   */
  public void setConfigurableItemPriceListCalculator(ConfigurableItemPriceListCalculator pConfigurableItemPriceListCalculator) {
    mConfigurableItemPriceListCalculator = pConfigurableItemPriceListCalculator;
  }

  /** Returns the list price calculator */
  public ConfigurableItemPriceListCalculator getConfigurableItemPriceListCalculator() {
    return mConfigurableItemPriceListCalculator;
  }

  // -------------------------------------
  // Primary logic
  // -------------------------------------

  /**
   * This function prices an item by 1) looking up the item in a pricelist 2)
   * creating sale adjustments for its sub-sku items and 3) setting the
   * resulting price on the pricequote object.
   */
  public void priceItem(ItemPriceInfo pPriceQuote, CommerceItem pItem,
      RepositoryItem pPricingModel, Locale pLocale, RepositoryItem pProfile,
      Map pExtraParameters) throws PricingException {

    // Returns before the monitor is started, so there is no start without a matching end.
    if(!(pItem instanceof CommerceItemContainer)) return;

    // Start monitoring performance
    String perfName = "priceItem";
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;
    try {

      RepositoryItem priceList = null;
      RepositoryItem price = null;
      PriceListManager priceListManager = getPriceListManager();
      String parentSkuId = pItem.getCatalogRefId();
      // Captured before the loop because it decides how the sale price is built. If the parent was
      // on sale, sub-sku sale prices are added to it. Otherwise only the sub-sku adjustments are
      // added, starting from the parent list price.
      boolean parentWasOnSale = pPriceQuote.isOnSale();
      try {
        // The alternative price list is looked up only when extra parameters exist; otherwise the
        // profile's price list is used.
        if (pExtraParameters != null) {
          priceList = getDifferentPriceList(pPriceQuote, pItem,
              pPricingModel, pLocale, pProfile, pExtraParameters);
        }
        if (priceList == null) {
          if (isUseDefaultPriceList()) {
            priceList = priceListManager.getPriceList(pProfile,
                getProfilePriceListPropertyName());
          } else {
            priceList = priceListManager.getPriceList(pProfile,
                getProfilePriceListPropertyName(), false);
          }
        }

      } catch (PriceListException pe) {
        throw new PricingException(pe);
      }

      if (priceList == null) {
        // noPriceIsError defaults to true, so a missing price list fails pricing unless it is
        // turned off.
        if (isNoPriceIsError()) {
          throw new PricingException(MessageFormat.format(
              Constants.getNoPriceList(), pItem));
        }
        // else don't do anything
        return;
      }

      /*
       * Find the total amount including the configurable item, and the
       * SubSkuInfos.
       */
      double totalConfigItemPrice = getConfigurableItemPrice(pPriceQuote,
          pItem, pPricingModel, pLocale, pProfile, pExtraParameters);
      // Starts from the parent sale price when the quote is on sale, otherwise from its list
      // price.
      double unitConfigItemPrice = getConfigurableItemSalePrice(pPriceQuote,
          pItem, pPricingModel, pLocale, pProfile, pExtraParameters);
      if (isLoggingDebug()){
        logDebug("subtotal config item price: "+totalConfigItemPrice);
        logDebug("config item sale price: "+unitConfigItemPrice);
      }

      List adjustments = pPriceQuote.getAdjustments();
      CommerceItemContainer configItem = (CommerceItemContainer) pItem;
      Iterator iter = configItem.getCommerceItems().iterator();
      double totalAdjustment = 0.0;
      long parentQuantity = pItem.getQuantity();
      boolean onSale=false;
      while (iter.hasNext()) {

        // Every child must be a SubSkuCommerceItem; any other type throws ClassCastException.
        SubSkuCommerceItem subItem = (SubSkuCommerceItem) iter.next();

        try {
          price = priceListManager.getPrice(priceList, subItem
              .getAuxiliaryData().getProductId(), subItem.getCatalogRefId(),
              parentSkuId);
          if(price == null){
            if(isNoPriceIsError()){
              throw new PricingException(MessageFormat.format(Constants.getPriceNotFound(),priceList.getRepositoryId(),subItem.getAuxiliaryData().getProductId(),subItem.getCatalogRefId()));
            }
            // A sub-sku with no price-list entry gets no adjustment. On a parent already on sale,
            // its list price is still added, so the sale price covers every sub-sku.
            if(parentWasOnSale){
              double subSkuListPrice = getSubSkuListPrice(subItem, pPriceQuote, pItem,
                            pPricingModel, pLocale, pProfile, pExtraParameters);
              unitConfigItemPrice += (subSkuListPrice * subItem.getIndividualQuantity());
            }  
            continue;
          }  
        } catch (PriceListException ple) {
          throw new PricingException(ple);
        }

        // Get the list price for this subsku
        double subSkuListPrice = getSubSkuListPrice(subItem, pPriceQuote, pItem,
            pPricingModel, pLocale, pProfile, pExtraParameters);
        if (isLoggingDebug())
            logDebug("subsku "+subItem.getCatalogRefId()+" list price: "+subSkuListPrice);
        
        double subSkuSalePrice = getSubSkuPrice(subItem,pItem,priceList,price);
        if (isLoggingDebug())
            logDebug("subsku "+subItem.getCatalogRefId()+" sale price: "+subSkuSalePrice);
                
        // Worked example: list price 10.00, sale price 8.00 and individual quantity 2 give a unit
        // adjustment of -2.00 and a sub-sku adjustment of -4.00 per parent unit. With a parent
        // quantity of 3 the total adjustment is -12.00, and that is what gets added to the amount.
        double subSkuUnitAdjustment = (subSkuSalePrice - subSkuListPrice)
             ;
        if (isLoggingDebug())
            logDebug("subsku "+subItem.getCatalogRefId()+" unit adjustment: "+subSkuUnitAdjustment);
        
        double subSkuAdjustment = subSkuUnitAdjustment * subItem.getIndividualQuantity();
        subSkuAdjustment = getPricingTools().round(subSkuAdjustment);
        if (isLoggingDebug())
            logDebug("subsku "+subItem.getCatalogRefId()+" sub sku adjustment: "+subSkuAdjustment);
        
        // This is overwritten, not accumulated: it holds only the current sub-sku's total.
        // Rounding happens both before and after multiplying by the parent quantity.
        totalAdjustment= subSkuAdjustment *parentQuantity;
        if (isLoggingDebug())
            logDebug("subsku "+subItem.getCatalogRefId()+" total adjustment: "+totalAdjustment);
        totalAdjustment = getPricingTools().round(totalAdjustment);

        totalConfigItemPrice += totalAdjustment;
        if(parentWasOnSale){
          unitConfigItemPrice += (subSkuSalePrice * subItem.getIndividualQuantity());
        } else {
          unitConfigItemPrice += subSkuAdjustment;
        }
        if (isLoggingDebug())
            logDebug("subsku "+subItem.getCatalogRefId()+" new amount so far: "+totalConfigItemPrice);
        if (isLoggingDebug())
            logDebug("subsku "+subItem.getCatalogRefId()+" new sale price far: "+unitConfigItemPrice);
        
        RepositoryItem catalogRef = (RepositoryItem)subItem.getAuxiliaryData().getCatalogRef();
        // Uses the sku's displayName, falling back to the sku id when the catalog ref is missing.
        String msg =
          MessageFormat.format(Constants.CONFIGURABLE_ITEM_SALE_ADJUSTMENT_DESCRIPTION,
            catalogRef==null?subItem.getCatalogRefId():(String) catalogRef
                .getPropertyValue("displayName"),subItem.getCatalogRefId()
              );
        // The detailed infos get the per-parent-unit amount. The PricingAdjustment below records
        // the total together with the parent quantity.
        getPricingTools().getDetailedItemPriceTools().
          adjustDetailedItemPriceInfos
            (pPriceQuote.getCurrentPriceDetails(),subSkuAdjustment,
             pPriceQuote,pItem,pPricingModel,pLocale,pProfile,
             pExtraParameters,msg);
        PricingAdjustment adjustment = new PricingAdjustment(msg,null,totalAdjustment,parentQuantity);
        adjustments.add(adjustment);
        onSale=true;
        getPricingTools().setSubSkuSalePrice(subItem, subSkuSalePrice, adjustment,pPricingModel,pLocale,pProfile,pExtraParameters,msg,priceList);
      }
      if(onSale){
        if (isLoggingDebug()){
          logDebug("total config item price: "+totalConfigItemPrice);
          logDebug("rounding item price.");
        }
        totalConfigItemPrice = getPricingTools().round(totalConfigItemPrice);
        unitConfigItemPrice = getPricingTools().round(unitConfigItemPrice);

        if (isLoggingDebug()){
          logDebug("rounded item price to: "+totalConfigItemPrice);
          logDebug("rounded item sale price to: "+unitConfigItemPrice);
        }
        pPriceQuote.setSalePrice(unitConfigItemPrice);
        pPriceQuote.setOnSale(true);
        pPriceQuote.setAmount(totalConfigItemPrice);        
      } else if(parentWasOnSale){
        pPriceQuote.setSalePrice(unitConfigItemPrice);
      }

    } finally {
      // The flag keeps endOperation to a single call. A stack mismatch is only logged, so it never
      // hides an exception thrown while pricing.
      try {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      } catch (PerfStackMismatchException e) {
        if (isLoggingWarning())
          logWarning(e);
      }
    }

  } // end priceItem()
  
  /**
   * Gets the price for the specified configurable item, which is the current
   * amount of the price quote.
   * @param pPriceQuote
   *          The price quote object
   * @param pItem
   *          The item being priced
   * @param pPricingModel
   *          The pricing model bound to this item price calculation
   * @param pLocale
   *          The locale in which this will be priced
   * @param pProfile
   *          The profile priced against
   * @param pExtraParameters
   *          Extra hashmap parameters
   */
  public double getConfigurableItemPrice(ItemPriceInfo pPriceQuote,
      CommerceItem pItem, RepositoryItem pPricingModel, Locale pLocale,
      RepositoryItem pProfile, Map pExtraParameters) {
      return pPriceQuote.getAmount();
  }
  
  /**
   * Returns the sale price of the configurable item if it is on sale,
   * otherwise its list price.
   * @param pPriceQuote
   *          The price quote object
   * @param pItem
   *          The item being priced
   * @param pPricingModel
   *          The pricing model bound to this item price calculation
   * @param pLocale
   *          The locale in which this will be priced
   * @param pProfile
   *          The profile priced against
   * @param pExtraParameters
   *          Extra hashmap parameters
   */
  public double getConfigurableItemSalePrice(ItemPriceInfo pPriceQuote,
      CommerceItem pItem, RepositoryItem pPricingModel, Locale pLocale,
      RepositoryItem pProfile, Map pExtraParameters) {
      if(pPriceQuote.isOnSale()) return pPriceQuote.getSalePrice();
      return pPriceQuote.getListPrice();
  }
  
  

  /**
   * This function calculates the list price of the subsku.
   * 
   * @param pSubSkuCommerceItem
   *          The SubSkuItem that needs a list price
   * @param pParentPriceQuote
   *          Pricequote for the parent
   * @param pParentCommerceItem
   *          The parent configurable item
   * @param pLocale
   *          The locale in which this will be priced
   * @param pProfile
   *          The profile priced against
   * @param pExtraParameters
   *          Extra hashmap parameters
   * @exception PricingException
   */
  public double getSubSkuListPrice(CommerceItem pSubSkuCommerceItem,
      ItemPriceInfo pParentPriceQuote, CommerceItem pParentCommerceItem,
      RepositoryItem pPricingModel, Locale pLocale, RepositoryItem pProfile,
      Map pExtraParameters) throws PricingException {

    RepositoryItem priceList = null;
    ConfigurableItemPriceListCalculator listCalc = getConfigurableItemPriceListCalculator();

    if (listCalc == null) {
      if (isLoggingDebug())
        logDebug("ConfigurableItemPriceListCalculator was null.");
      return 0.0;
    }

    try {
      if (pExtraParameters != null) {
        // Called with the sub-sku item, not the parent, and the lookup uses the list calculator's
        // settings rather than this calculator's.
        priceList = getDifferentPriceList(pParentPriceQuote,
            pSubSkuCommerceItem, pPricingModel, pLocale, pProfile,
            pExtraParameters);
      }
      if (priceList == null) {
        if (listCalc.isUseDefaultPriceList()) {
          priceList = getPriceListManager().getPriceList(pProfile,
              listCalc.getProfilePriceListPropertyName());
        } else {

          priceList = getPriceListManager().getPriceList(pProfile,
              listCalc.getProfilePriceListPropertyName(), false);
        }
      }

      if (priceList == null) {
        if (isLoggingDebug())
          logDebug("There was no priceList for user."
              + listCalc.getProfilePriceListPropertyName());
        return 0.0;
      }

      RepositoryItem price = getPriceListManager().getPrice(
          priceList,
          pSubSkuCommerceItem.getAuxiliaryData().getProductId(),
          pSubSkuCommerceItem.getCatalogRefId(),
          pParentCommerceItem.getCatalogRefId());

      if (price == null) {
        if (isLoggingDebug())
          logDebug("There was no price in " + priceList + " for "
              + pSubSkuCommerceItem.toString() + " inside parent "
              + pParentCommerceItem.toString());
        return 0.0;
      }
      return ((Double) price.getPropertyValue(listCalc
          .getListPricePropertyName())).doubleValue();
    } catch (PriceListException ple) {
      throw new PricingException(ple);
    }
  }

}
// -----------------------------------
// CLASS: ConfigurableItemPriceListSaleCalculator
// -----------------------------------
