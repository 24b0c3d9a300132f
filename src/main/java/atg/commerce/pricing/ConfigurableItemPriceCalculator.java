package atg.commerce.pricing;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.CommerceItemContainer;
import atg.commerce.order.SubSkuCommerceItem;
import atg.nucleus.ServiceException;
import atg.repository.RepositoryItem;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

// Extend the ItemPriceCalculator and add in logic for computing 
// configurable items.
public class ConfigurableItemPriceCalculator extends ItemPriceCalculator {

  //-----------------------------------
  // CONSTANTS
  //-----------------------------------
  
  /** Class version string */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/ConfigurableItemPriceCalculator.java#2 $$Change: 890057 $";

  /** Performance monitor name */
  private static final String PERFORM_MONITOR_NAME = "ConfigurableItemPriceCalculator";
  
  //-----------------------------------
  // PROPERTY: PricingTools
  //-----------------------------------
  PricingTools mPricingTools;

  /**
   * @beaninfo description: The PricingTools component.
   **/
  public void setPricingTools(PricingTools pPricingTools) {
    mPricingTools = pPricingTools;
  }

  /**
   * @return the PricingTools component
   **/
  public PricingTools getPricingTools() {
    return mPricingTools;
  }

  //-----------------------------------
  // PROPERTY: SalePricePropertyName
  //-----------------------------------

  // sale price property name
  private String mSalePricePropertyName = "salePrice";
  
  /** 
   * @return the property that holds the sale price
   */
  public String getSalePricePropertyName() {
    return mSalePricePropertyName;
  }

  /** 
   * Sets the property for what the sale price is
   * @beaninfo description: The String that represents the "salePrice" property
   * on a product.
   * @param pSalePricePropertyName  
   */
  public void setSalePricePropertyName(String pSalePricePropertyName) {
    mSalePricePropertyName = pSalePricePropertyName;
  }

  //-----------------------------------
  // PROPERTY: OnSalePropertyName
  //-----------------------------------

  String mOnSalePropertyName = "onSale";

  /**
   * Sets the 'on sale' property.
   * @beaninfo description: The String that represents the "onSale" property
   * on a product.
   **/
  public void setOnSalePropertyName(String pOnSalePropertyName) {
    mOnSalePropertyName = pOnSalePropertyName;
  }

  /**
   * @return the property that represents the 'on sale' flag on a product
   */
  public String getOnSalePropertyName() {
    return mOnSalePropertyName;  
  }

  //-----------------------------------
  // PROPERTY: ConfigurationOptionsPricePropertyName
  //-----------------------------------

  // price property name
  private String mConfigurationOptionsPricePropertyName = "price";
  
  /** 
   * @return the property that holds the price
   */
  public String getConfigurationOptionsPricePropertyName() {
    return mConfigurationOptionsPricePropertyName;
  }

  /** 
   * @beaninfo description: The String that represents the "price" property
   * on a configuration option.
   * @param pConfigurationOptionsPricePropertyName the property that holds the
   * price 
   */
  public void setConfigurationOptionsPricePropertyName(String pConfigurationOptionsPricePropertyName) {
    mConfigurationOptionsPricePropertyName = pConfigurationOptionsPricePropertyName;
  }

  //-----------------------------------
  // PROPERTY: ConfigurablePropertiesPropertyName
  //-----------------------------------

  // configurable properties property name
  private String mConfigurablePropertiesPropertyName = "configurableProperties";
  
  /** 
   * @return the property that holds the configurable properties
   */
  public String getConfigurablePropertiesPropertyName() {
    return mConfigurablePropertiesPropertyName;
  }

  /** 
   * @beaninfo description: The String that represents the 
   * "configurableProperties" property on a product.
   * @param pConfigurablePropertiesPropertyName the property that holds the
   * configurable properties
   */
  public void setConfigurablePropertiesPropertyName(String pConfigurablePropertiesPropertyName) {
    mConfigurablePropertiesPropertyName = pConfigurablePropertiesPropertyName;
  }
  
  //-----------------------------------
  // PROPERTY: ConfigurationOptionsPropertyName
  //-----------------------------------

  // configuration options property name
  private String mConfigurationOptionsPropertyName = "configurationOptions";
  
  /** 
   * @return the property that holds the configuration options
   */
  public String getConfigurationOptionsPropertyName() {
    return mConfigurationOptionsPropertyName;
  }

  /** 
   * @beaninfo description: The String that represents the "configurationOptions"
   * property on the configurableProperty item.
   * @param pConfigurationOptionsPropertyName the property that holds the
   * configuration options
   */
  public void setConfigurationOptionsPropertyName(String pConfigurationOptionsPropertyName) {
    mConfigurationOptionsPropertyName = pConfigurationOptionsPropertyName;
  }

  //-----------------------------------
  // PROPERTY: ConfigurationOptionSkuPropertyName
  //-----------------------------------

  // configuration option sku property name
  private String mConfigurationOptionSkuPropertyName = "sku";
  
  /** 
   * @return the property that holds the configuration option sku
   */
  public String getConfigurationOptionSkuPropertyName() {
    return mConfigurationOptionSkuPropertyName;
  }

  /** 
   * @beaninfo description: The String that represents the "sku" property on a
   * configuration option.
   * @param pConfigurationOptionSkuPropertyName the property that holds the
   * configuration option sku
   */
  public void setConfigurationOptionSkuPropertyName(String pConfigurationOptionSkuPropertyName) {
    mConfigurationOptionSkuPropertyName = pConfigurationOptionSkuPropertyName;
  }

 
  //-----------------------------------
  // PROPERTY: ConfigItemSubSkuMap
  //-----------------------------------

  // this property keeps a map of map of configured sub skus
  private Map mConfigItemSubSkuMap=Collections.synchronizedMap(new HashMap(89));
  
  /**
   * @return ConfigItemSubSkuMap map that holds Map of 
   * configured sub skus for each configuration sku. 
   */
  public Map getConfigItemSubSkuMap() {
    // The map returned is the cache itself. It is keyed by configurable sku repository id, and
    // each value maps an option sku id to its configuration option, as built by getItemSubSkuMap.
    return mConfigItemSubSkuMap;
  }

  /**
   * Clears ConfigItemSubSkuMap repository map. This map stores Map of sub skus
   * for each configuration sku  
   */
  public void clearConfigItemSubSkuMap() {
    if (isLoggingDebug()) {
      logDebug("clearConfigItemSubSkuMap method invoked");
    }
    // Cached sub-sku maps are dropped only here. Nothing in this class rebuilds an entry when a
    // sku's configurable properties or options change.
    if (mConfigItemSubSkuMap!=null) {
      mConfigItemSubSkuMap.clear();
    }
  }

  //-------------------------------------
  // implemented methods
  //-------------------------------------

  /** 
   * Gets the price from the property that represents the 'sale price'
   * @param pPriceSource the object to get the sale price from
   * @throws PricingException 
   */
  protected double getSalePrice(Object pPriceSource) throws PricingException {
    Object priceObj = null;
    try {
      priceObj = DynamicBeans.getPropertyValue(pPriceSource, 
                                               getSalePricePropertyName());
    } catch (PropertyNotFoundException e) {
      throw new PricingException(e);
    }
    // A missing sale price is an error only when isRequirePriceValue is set. Otherwise -1.0 is
    // returned, and priceItem passes it on as the base price.
    if (priceObj == null) {
      if (isRequirePriceValue()) {
        throw new PricingException(MessageFormat.format(Constants.getSalePricePropertyNull(), 
                                                        pPriceSource));
      } else {
        return -1.0;
      }
    }

    // Any Number subtype is accepted. A non-numeric value becomes a PricingException that carries
    // the ClassCastException.
    try {
      return ((Number) priceObj).doubleValue();
    } catch (ClassCastException exc) {
      throw new PricingException(MessageFormat.format(Constants.getPricePropertyNotNumber(), 
                                                      priceObj), exc);
    }
  }
  
  /**
   * Prices a single item.
   * @param pPriceQuote the object that quote goes in
   * @param pItem the item being priced
   * @param pPricingModel the pricing model/strategy
   * @param pLocale the locale being used
   * @param pProfile the customer
   * @param pExtraParameters extra parameters
   * @throws PricingException 
   */
   public void priceItem(ItemPriceInfo pPriceQuote,
		                    CommerceItem pItem,
		                    RepositoryItem pPricingModel,
		                    Locale pLocale,
		                    RepositoryItem pProfile,
		                    Map pExtraParameters) throws PricingException 
  {
    // Make sure we got the right kind of item
    if (!(pItem instanceof CommerceItemContainer)) {
      // Non-container items return before a monitor operation starts, and the quote is left
      // untouched.
      return;
    }

    String perfName = "priceItem";
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    // perfCancelled stops the operation from being closed twice. Once it is cancelled for a
    // missing price source, the finally block must not end it as well.
    boolean perfCancelled = false;
    
    try {
      Object priceSource = getPriceSource(pItem);
      if (isLoggingDebug()) {
        logDebug("Calculating price for " + priceSource);
      }
      if (priceSource == null) {
        try {
          if (!perfCancelled) {
            // A monitor stack mismatch is only logged, so the PricingException below is still
            // thrown.
            PerformanceMonitor.cancelOperation(PERFORM_MONITOR_NAME, perfName);
            perfCancelled = true;
          }
        } catch (PerfStackMismatchException psm) {
          if (isLoggingWarning())
            logWarning(psm);
        }
        throw new PricingException(MessageFormat.format(Constants.getNoPriceSource(), 
                                                        pItem));
      }

      // Get price
	    double price;
	    // When on sale, the sale price becomes the base and the regular price goes to list price.
	    // The overload below replaces that list price with one that includes the sub-sku total.
	    if (onSale(priceSource)) {
        price = getSalePrice(priceSource);
        
        // if returning a listPrice, return the non-sale price
        pPriceQuote.setListPrice(getPrice(priceSource));
      } else {
        price = getPrice(priceSource);
      }

      // run the base price calculations
	    priceItem(price, pPriceQuote, pItem, pPricingModel, pLocale, pProfile, 
                pExtraParameters);
	    if (isLoggingDebug()) {
        logDebug("ItemPriceInfo for " + priceSource + "=" + pPriceQuote);
      }
    } finally {
      // Ending in finally keeps the monitor stack balanced even when pricing throws.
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
  }
  
  /**
   * Adds the prices of the configured sub skus to the given price and
   * creates price adjustments for each sub sku.
   * @param pPrice is the configurable item price/sale price
   * @param pPriceQuote is the information concerning the cost of the item.
   * @param pItem commerce item
   * @param pPricingModel specifications on how to calculate a price for the item
   * @param pLocale specifies the locale
   * @param pProfile the profile of the user
   * @param pExtraParameters a map of miscellaneous data
   * @exception PricingException 
   */
  protected void priceItem(double pPrice, 
                           ItemPriceInfo pPriceQuote,
                           CommerceItem pItem,
                           RepositoryItem pPricingModel,
                           Locale pLocale,
                           RepositoryItem pProfile,
                           Map pExtraParameters) throws PricingException {

    // This uses its own operation name because it runs while priceItem's operation is still open.
    String perfName = "priceItem2";
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;
    try {
      // This is checked again because the overload is protected and may be called directly. The
      // finally block still ends the operation on this early return.
      if (!(pItem instanceof CommerceItemContainer)) {
        return;
      }
      CommerceItemContainer configItem = (CommerceItemContainer)pItem;
      // The price source of a configurable item must be a repository sku, because its id keys the
      // sub-sku map.
      RepositoryItem sku= (RepositoryItem) getPriceSource(pItem);
      boolean onSale= onSale(sku);

      Map subSkuMap = getItemSubSkuMap(sku);

      List details = pPriceQuote.getCurrentPriceDetails();
      List adjustments = pPriceQuote.getAdjustments();

  
      PricingAdjustment adjustment =null;
      double allSubSkuTotalPrice=0.0;
      // loop over sub commerce items to get their configuration option
      Iterator iter = configItem.getCommerceItems().iterator();
      while (iter.hasNext()) {
        // Every child must be a SubSkuCommerceItem whose catalogRefId is an option sku of this
        // configurable sku. The option's price property must hold a non-null Double.
        SubSkuCommerceItem subSkuItem = (SubSkuCommerceItem) iter.next();
        // find sub sku's configuration option in sub sku map
        RepositoryItem configurationOption = 
                         (RepositoryItem) subSkuMap.get(subSkuItem.getCatalogRefId());
        // One unknown child sku aborts pricing of the whole configurable item.
        if (configurationOption==null) {
          throw new PricingException(MessageFormat.format(Constants.getInvalidSubSku(), 
                                                          subSkuItem.getCatalogRefId(), 
                                                          sku.getRepositoryId()));
        }
        // get sub sku's price
        double subSkuPrice=((Double) configurationOption.getPropertyValue(getConfigurationOptionsPricePropertyName())).doubleValue();
        // calculate the sub sku price by taking into account its quantity
        double subSkuSubTotal=subSkuPrice * subSkuItem.getIndividualQuantity();
        // For example, an option price of 15.0 with individual quantity 2 gives a subtotal of
        // 30.0. The running total sums these per single configurable item.
        allSubSkuTotalPrice += subSkuSubTotal;
        // get the sub sku's description
        String msg = MessageFormat.format(Constants.getConfigurableItemAdjustmentDescription(), 
                                          (String) configurationOption.getPropertyValue("displayName"),
                                          subSkuItem.getCatalogRefId());

        // for each pricing detail create adjustments for the sub sku price
        // and set the detail's amount
        Iterator detailerator = details.iterator();

        while (detailerator.hasNext()) {
          DetailedItemPriceInfo detail = (DetailedItemPriceInfo) detailerator.next();
          List pricingAdjList = detail.getAdjustments();

          // add up the total
          long detailQuantity = detail.getQuantity();
          // Each detail gets the sub-sku subtotal times its own quantity. For example, subtotal
          // 30.0 on a detail of quantity 3 adds an adjustment of 90.0 and raises that detail's
          // amount by 90.0.
          double newDetailAmount = subSkuSubTotal * detailQuantity;

          // set this detail's adjustment
          adjustment = new PricingAdjustment(msg, null, newDetailAmount,
                                             detailQuantity);
          pricingAdjList.add(adjustment);

          // add to detail's amount
          detail.setAmount(detail.getAmount() + newDetailAmount);
        }

        // If there was exactly one price detail, just reuse the detail's
        // adjustment.

        if ((details.size() == 1) && (adjustment != null)) {
          // In the single-detail case the same adjustment object sits in both the detail's list
          // and the item's list.
          adjustments.add(adjustment);
        } else {
          // otherwise, create an adjustment for this sub sku's total
          adjustment = new PricingAdjustment(msg, null, subSkuSubTotal * pItem.getQuantity(),
                                             pItem.getQuantity());
          adjustments.add(adjustment);
        }

        // The adjustment handed to setSubSkuPrice below is whichever one was just added to the
        // item's adjustments.
        if (isLoggingDebug()) {
          logDebug("subSku " + subSkuItem.getCatalogRefId() + 
                   " price: " + subSkuPrice);
          logDebug("subSku " + subSkuItem.getCatalogRefId() + 
                   " subtotal: " + subSkuSubTotal);
         
        }
        // set sub sku price on sub commerce item
        getPricingTools().setSubSkuPrice(subSkuItem, subSkuPrice, adjustment,
                         pPricingModel, pLocale, pProfile, pExtraParameters,
                         msg, null);
      } // end loop over sub commerce items
     
      // figure out price
      double configItemPrice = pPrice + allSubSkuTotalPrice;
      // For example, a base of 100.0 plus a sub-sku total of 30.0 gives 130.0 each, and an item
      // quantity of 2 gives 260.0 before rounding.
      double totalPrice = configItemPrice * pItem.getQuantity();

      if (isLoggingDebug()) {
        logDebug("input price: " + pPrice);
        logDebug("quantity: " + pItem.getQuantity());
        logDebug("config item price: " + configItemPrice);
        logDebug("total subsku price: " + allSubSkuTotalPrice);
        logDebug("total item price: " + totalPrice);
        logDebug("rounding item price.");
      }
      // round the total price
      totalPrice = getPricingTools().round(totalPrice);
      if (isLoggingDebug()) {
        logDebug("rounded item price to: " + totalPrice);
      }
      // set raw total price
      pPriceQuote.setRawTotalPrice(totalPrice);
      // The raw total and the amount both get the rounded value, so no unrounded total stays on
      // the quote.
      pPriceQuote.setAmount(totalPrice);
      
      // onSale is read again from the sku instead of being taken from the caller. Sale and list
      // prices here are per unit and include the sub-sku total.
      if (onSale) {
        pPriceQuote.setSalePrice(pPrice + allSubSkuTotalPrice);
        pPriceQuote.setOnSale(true);
        pPriceQuote.setListPrice(getPrice(getPriceSource(pItem)) + 
                                 allSubSkuTotalPrice);
      } else {
        // Not on sale means pPrice is already the regular price.
        pPriceQuote.setListPrice(pPrice + allSubSkuTotalPrice);
      }
    } finally {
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
  }
  
  /**
   * @return Sub SKU map for given sku
   */
  private Map getItemSubSkuMap(RepositoryItem sku) {
    // This builds, once per configurable sku, a map from each option's sku id to that option by
    // walking every configurable property and its options.
    String perfName = "getItemSubSkuMap";
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;

    try {
      Map configItemSubSkuMap=getConfigItemSubSkuMap();
      

      // A cached map is returned as is, so repository changes show only after
      // clearConfigItemSubSkuMap.
      Map subSkuMap=(Map)configItemSubSkuMap.get(sku.getRepositoryId());
      if (subSkuMap!=null) {
        return subSkuMap;
      }
    
      subSkuMap = new HashMap(11);
      
      List configurationProperties = 
        (List) sku.getPropertyValue(getConfigurablePropertiesPropertyName());
      // An empty property list gives an empty map, which is cached and makes priceItem reject
      // every child sku of this item.
      Iterator iter = configurationProperties.iterator();
      while (iter.hasNext()) {
        RepositoryItem configurationProperty = (RepositoryItem) iter.next();
        List configurationOptions = (List) 
                                       configurationProperty.getPropertyValue(getConfigurationOptionsPropertyName());
        Iterator iter2 = configurationOptions.iterator();
        while (iter2.hasNext()) {
          RepositoryItem configurationOption = (RepositoryItem) iter2.next();
          
          RepositoryItem subSku = (RepositoryItem) 
                                  configurationOption.getPropertyValue(getConfigurationOptionSkuPropertyName());
          // If two options point to the same sku, the later option replaces the earlier one.
          subSkuMap.put(subSku.getRepositoryId(), configurationOption);
        }
      }
    
      // The map is cached only after it is fully built, so a failure while building leaves nothing
      // cached for this sku.
      configItemSubSkuMap.put(sku.getRepositoryId(),subSkuMap);
      return subSkuMap;
      
    } finally {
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
  }
  
  /**
   * @return true if the object is onSale
   */
  protected boolean onSale(Object pPriceSource) throws PricingException {
    // With no onSale property name configured, every price source counts as on sale. A missing
    // property counts as not on sale, and a non-Boolean value raises PricingException.
    if (getOnSalePropertyName() != null) {
      try {
        Object obj = DynamicBeans.getPropertyValue(pPriceSource, getOnSalePropertyName());
        if (obj == null) {	
          return false;
        }
        return ((Boolean) obj).booleanValue();
      } 
      catch (ClassCastException exc) {
        throw new PricingException(exc);
      } 
      catch (PropertyNotFoundException exc) {
        return false;
      }
    }
    return true;
  }
	
  //-------------------------------------
  // ATG methods
  //-------------------------------------

	/** Overrides the startService to also ensure launching the service can complete successfully */ 
	public void doStartService() throws ServiceException {
		// The service refuses to start without PricingTools, which pricing uses for rounding and
		// sub-sku prices.
		if (getPricingTools() == null) {
      throw new ServiceException(MessageFormat.format(Constants.getPropertyNotSet(), 
                                                      "pricingTools"));
		}	
	}
}
