package atg.commerce.pricing.priceLists;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.commerce.pricing.ItemPriceInfo;
import atg.commerce.pricing.ItemPriceSource;
import atg.commerce.pricing.ItemPriceSourceHandler;
import atg.commerce.pricing.ItemPricingCalculator;
import atg.commerce.pricing.PricingException;
import atg.commerce.pricing.PricingTools;
import atg.nucleus.GenericService;
import atg.repository.RepositoryItem;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

// ---------------------------------------------------------------------------------------

/**
 *  A price list pricing calculator that is responsible for calculating the item price and populating ItemPriceInfo.
 *  This uses a separate ItemSchemePriceCalculator for each price list pricing scheme, looked up through
 *  the pricingSchemeNames mapping.
 */
public class ItemPriceCalculator extends GenericService implements ItemPricingCalculator, ItemPriceSourceHandler {

  //-------------------------------------
  // ID
  //-------------------------------------

  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/priceLists/ItemPriceCalculator.java#2 $$Change: 890057 $";

  /**
   * Both priceItem and priceEachItem report under this name. Each start must be paired with its
   * own end or cancel.
   */
  private static final String PERFORM_MONITOR_NAME = "ItemPriceCalculator";

  //-------------------------------------
  // Property:LoggingIdentifier
  //-------------------------------------

  String mLoggingIdentifier;

  public void setLoggingIdentifier(String pLoggingIdentifier) {
    mLoggingIdentifier = pLoggingIdentifier;
  }

  public String getLoggingIdentifier() {
    return mLoggingIdentifier;
  }

  //-------------------------------------
  // Property:PricingSchemePropertyName
  //-------------------------------------

  String mPricingSchemePropertyName;

  /**
   * Sets the name of the property in the price item descriptor which contains
   * the name of the pricing scheme to use.
   *
   * @param pPricingSchemePropertyName name of the pricing scheme property
   * within the price item descriptor
   **/
  public void setPricingSchemePropertyName(String pPricingSchemePropertyName) {
    mPricingSchemePropertyName = pPricingSchemePropertyName;
  }

  /**
   * Retrieves the name of the property in the price item descriptor which
   * contains the name of the pricing scheme to use.
   *
   * @return        name of the pricing scheme property within the price
   * item descriptor.
   **/
  public String getPricingSchemePropertyName() {
    return mPricingSchemePropertyName;
  }

  //-------------------------------------
  // Property:ProfilePriceListPropertyName
  //-------------------------------------

  private String mProfilePriceListPropertyName;

  /**
   * Sets the name of the property in the Profile Item Descriptor that contains a
   * reference to the price list to use for the current profile. This
   * PropertyName will be passed into getPriceList in PricingTools.
   *
   * @param pProfilePriceListPropertyName name of the Profile Item Descriptor
   * property which contains the reference to the price list this pricing
   * calculation is currently using.
   **/
  public void setProfilePriceListPropertyName(String pProfilePriceListPropertyName) {
    mProfilePriceListPropertyName = pProfilePriceListPropertyName;
  }

  /**
    *  Retrieves the name of the property in the Profile Item Descriptor that contains a
   * reference to the price list to use for the current profile. This
   * PropertyName will be passed into getPriceList in PricingTools.
   * @return        name of the Profile Item Descriptor property which contains
   * the reference to the price list this pricing calculation is using.
   **/
  public String getProfilePriceListPropertyName() {
    return mProfilePriceListPropertyName;
  }

  //---------------------------------------------------------------------------
  // Property:NoPriceIsError
  /** True if absence of a price is an error. By default, it is true. **/
  private boolean mNoPriceIsError = true;

  public void setNoPriceIsError(boolean pNoPriceIsError) {
    mNoPriceIsError = pNoPriceIsError;
  }

  public boolean isNoPriceIsError() {
    return mNoPriceIsError;
  }

  //---------------------------------------------------------------------------
  // Property:PriceListManager
  /** A service which manages price list repositories. **/
  PriceListManager mPriceListManager = null;

  public void setPriceListManager(PriceListManager pPriceListManager) {
    mPriceListManager = pPriceListManager;
  }

  public PriceListManager getPriceListManager() {
    // The fallback is looked up on each call and never stored, so a later change to pricingTools
    // is picked up.
    PriceListManager priceListManager = mPriceListManager;
    if (priceListManager == null) {
      PricingTools pricingTools = getPricingTools();
      if (pricingTools != null) {
        priceListManager = pricingTools.getPriceListManager();
      }
    }
    return priceListManager;
  }

  //---------------------------------------------------------------------------
  // Property:PricingTools
  /** PricingTools provides default pricing information **/
  PricingTools mPricingTools = null;

  public void setPricingTools(PricingTools pPricingTools) {
    mPricingTools = pPricingTools;
  }

  public PricingTools getPricingTools() {
    return mPricingTools;
  }

  //---------------------------------------------------------------------------
  // Property:UseDefaultPriceList
  /** True if the default price list should be used if the one selected for
   * the current one is unavailable.  The default is true. **/
  private boolean mUseDefaultPriceList = true;

  public void setUseDefaultPriceList(boolean pUseDefaultPriceList) {
    mUseDefaultPriceList = pUseDefaultPriceList;
  }

  public boolean isUseDefaultPriceList() {
    return mUseDefaultPriceList;
  }

  //---------------------------------------------------------------------------
  // Property:PricingSchemeNames
  /**
  * This maps the names of the pricing schemes to the components that handle
  * them
  **/
  Properties mPricingSchemeNames = null;

  public void setPricingSchemeNames(Properties pPricingSchemeNames) {
    mPricingSchemeNames = pPricingSchemeNames;
  }

  public Properties getPricingSchemeNames() {
    return mPricingSchemeNames;
  }

  //---------------------------------------------------------------------------
  // Property:NoPriceCalculator
  /** If there is no price but price is optional, we need to call this pricer.
   * It is optional. **/
  ItemPricingCalculator mNoPriceCalculator = null;

  public void setNoPriceCalculator(ItemPricingCalculator pNoPriceCalculator) {
    mNoPriceCalculator = pNoPriceCalculator;
  }

  public ItemPricingCalculator getNoPriceCalculator() {
    return mNoPriceCalculator;
  }

  //---------------------------------------------------------------------------
  // method: getPricingScheme
  // This offers a chance to subclass the location from which the pricing scheme
  // is determined.  The default choice is the pricing scheme configured on the
  // price record.
  //---------------------------------------------------------------------------

  /**
  *  Returns the pricing scheme associated with the requested price record.
  **/
  protected String getPricingScheme(RepositoryItem pPrice)
      throws PricingException
  {
    // This is a hook for subclasses that pick the scheme from somewhere other than the price
    // record. The property value is expected to be a String.
    return (String) pPrice.getPropertyValue(getPricingSchemePropertyName());
  }


  //***************************************************************************
  // implements interface ItemPricingCalculator
  //***************************************************************************

  //---------------------------------------------------------------------------
  // method: priceItem
  //---------------------------------------------------------------------------

  /**
   * Prices a commerce item and populates the ItemPriceInfo information
   * for this item.
   *
   * <P>We need to do a few things here:
   * <br> 1) Get the price list.
   * <br> 2) Get the price.
   * <br> 3) Get the pricing calculator (depending upon the pricing scheme).
   * <br> 4) Re-run the price using the calculator.
   * <UL>
   * <LI>If the price list is null and noPriceIsError is set, throw PricingException.
   * <LI>If there is no price found and noPriceIsError is set, throw PricingException.
   * <LI>If the pricing calculator is not found throw a PricingException.
   *</UL>
   * <P>Note that you can enable (by default, it is enabled) a default price list
   * that will be used if a price list cannot be found for a particular item.
   *
   * @param pPriceQuote - The item price.
   * @param pItem - The commerce item to price.
   * @param pPricingModel - Rule repository item.
   * @param pLocale - Locale in which pricing calculation is running.
   * @param pProfile - User profile against which pricing calculation is run.
   * @param pExtraParameters - Map of extra parameters.
   * @exception PricingException - if there is an error while running the price
   * engine.
   **/
  @Override
  public void priceItem(ItemPriceInfo pPriceQuote, CommerceItem pItem,
                        RepositoryItem pPricingModel, Locale pLocale,
                        RepositoryItem pProfile, Map pExtraParameters)
       throws PricingException
  {
    String perfName = "priceItem";
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    // Exactly one of cancelOperation or endOperation must run for the operation started above.
    // Every cancel sets this flag so the finally block does not also end it.
    boolean perfCancelled = false;
    //We need a map for extra parameters
    Map extraParameters = pExtraParameters;
    // A null map is replaced so that the price source lookup and the calculators always get a map.
    // Each call makes its own, so nothing is shared between items.
    if (extraParameters == null) {
      extraParameters = new HashMap();
    }
    try {
      RepositoryItem priceList = null;
      String pricingSchemeName = null;
      RepositoryItem price = null;

      // A price source takes precedence over the price list lookup. On that path the price stays
      // null, and the scheme calculator below receives a null price record.
      ItemPriceSource ps = getItemPriceSource(pPriceQuote, pItem,
                                              pPricingModel, pLocale,
                                              pProfile, extraParameters);

      if (ps != null) {

        // Found a price source

        if (isLoggingDebug()) {
          logDebug("priceItem: found a price source: " + ps);
        }

        // Returns without touching pPriceQuote. The finally block still ends the monitored
        // operation.
        if (!shouldConsumeSource(ps)) {
          if (isLoggingDebug()) {
            logDebug("priceItem: price source will not be consumed - " +
                     "bypassing calculator processing");
          }
          return;
        }

        pricingSchemeName = ps.getPriceListScheme();

        if (isLoggingDebug()) {
          logDebug("priceItem: using scheme: " + pricingSchemeName);
        }

        priceList = ps.getPriceList();
      } else {
        if (isLoggingDebug()) {
          logDebug("priceItem: determining priceList and price");
        }

        try {
          // Try to get the priceList out of the extraParameters if it is there,
          // otherwise go to the pricingTools
          if (extraParameters != null) {
            // A price list supplied through the extra parameters wins over the one referenced by
            // the profile.
            priceList = getDifferentPriceList(pPriceQuote, pItem, pPricingModel,
                                              pLocale, pProfile, extraParameters);
          }

          if (priceList == null) {
            // Find out which is the property that points to the Profile's price list.
            String profilePriceListPropertyName = getProfilePriceListPropertyName();

            boolean useDefaultPriceList = isUseDefaultPriceList();
            PricingTools pricingTools = getPricingTools();
            if (pricingTools != null) {
              // useDefaultPriceList lets PricingTools fall back to the default price list when the
              // profile has none.
              priceList = pricingTools.getPriceList(pProfile, profilePriceListPropertyName,
                                                    useDefaultPriceList, null);
            } else {
              if (isLoggingDebug()) {
                logDebug("pricingTools not configured so can't get price list");
              }
            }
          }
        } catch (PriceListException pe) {
          // PriceListException is wrapped so callers of priceItem only ever see PricingException.
          throw new PricingException(pe);
        }

        // Make sure we have a price list from which to get the price.
        if (priceList == null) {
          // Cancel rather than end, so the monitor does not record an incomplete pricing as a
          // finished operation. Setting the flag keeps the finally block from ending the same
          // operation a second time.
          try{
            if(!perfCancelled) {
              PerformanceMonitor.cancelOperation(PERFORM_MONITOR_NAME, perfName);
              perfCancelled=true;
            }
          } catch (PerfStackMismatchException psm) {
            if (isLoggingWarning())
              logWarning(psm);
          }
          // With noPriceIsError false, a missing price list is not an error, and the quote is
          // returned untouched.
          if (isNoPriceIsError()) {
            PricingException pe = new PricingException(
                MessageFormat.format(Constants.getNoPriceList(),pItem));
            if (isLoggingError()) {
              logError(pe);
            }
            throw pe;
          } else {
            if (isLoggingDebug()) {
              logDebug("The price list was null.  Do nothing.");
            }
            return;
          }
        }

        // Find the sku Id.
        String sku =  pItem.getCatalogRefId();

        // The product id comes from the item's auxiliary data
        String product = pItem.getAuxiliaryData().getProductId();

        // Get the price from the price list repository
        try {
          // The price is looked up by both product id and SKU id within the chosen list.
          // getPriceListManager falls back to the PricingTools manager when none is set here.
          price = getPriceListManager().getPrice(priceList, product, sku);
        } catch (PriceListException pe) {
          throw new PricingException(pe);
        }

        // A missing price is either fatal or handed to the optional noPriceCalculator. With
        // neither, the quote is left as it was.
        if (price == null) {
          if (isNoPriceIsError()) {
            throw new PricingException(
                MessageFormat.format(Constants.getPriceNotFound(),
                                     priceList.getRepositoryId(), product, sku));
          } else {

            // Here is where we would use the noPriceCalculator if possible
            ItemPricingCalculator noPriceCalculator = getNoPriceCalculator();
            if (noPriceCalculator != null) {
                if (isLoggingDebug()) {
                    logDebug("Using noPriceCalculator " + noPriceCalculator.getClass().getName() +
                            " for " + pItem + " in price list " + priceList.getRepositoryId());
                }
                noPriceCalculator.priceItem(pPriceQuote, pItem, pPricingModel, pLocale, pProfile, extraParameters);
            }
            // This early return also skips recording the price list on pPriceQuote, even when the
            // noPriceCalculator priced the item.
            return;
          }
        }

        // Get the pricing scheme for the pricing recalculation
        pricingSchemeName = getPricingScheme(price);

        if (isLoggingDebug()) {
          logDebug("The pricing scheme for " + pItem + " in price list " +
                   priceList.getRepositoryId() +  " is " + pricingSchemeName);
        }

      }

      // Next we need to get the pricing calculator and call the price method.
      Properties pricingSchemeNames = getPricingSchemeNames();
      // The scheme name is a key into pricingSchemeNames, and the value is the Nucleus path of the
      // calculator. A missing key or unresolved path gives a null calculator and a
      // PricingException.
      String calculatorName = pricingSchemeNames.getProperty(pricingSchemeName);

      ItemSchemePriceCalculator schemeCalculator = (ItemSchemePriceCalculator)resolveName(calculatorName, true);
      if (schemeCalculator == null) {
        // Cancel before throwing, as for the missing price list above. The flag stops the finally
        // block from ending the operation too.
        try{
          if(!perfCancelled) {
            PerformanceMonitor.cancelOperation(PERFORM_MONITOR_NAME, perfName);
            perfCancelled=true;
          }
        } catch (PerfStackMismatchException psm) {
          if (isLoggingWarning())
            logWarning(psm);
        }
        throw new PricingException(
            MessageFormat.format(Constants.getNoPriceCalculator(), pItem));
      }
      // The price is null when the scheme came from an item price source, so scheme calculators
      // must accept a null price record.
      schemeCalculator.priceItem(price, pPriceQuote, pItem, pPricingModel, pLocale, pProfile, extraParameters);

      // Record the price list on the price info.
      pPriceQuote.setPriceList(priceList);

      if (isLoggingDebug())
        logDebug("ItemPriceInfo for " + pItem + "=" + pPriceQuote);
    } finally {
      try{
        if(!perfCancelled) {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled=true;
        }
      } catch (PerfStackMismatchException e) {
        if (isLoggingWarning())
          logWarning(e);
      }
    }
  }

  //---------------------------------------------------------------------------
  // method: priceEachItem
  //---------------------------------------------------------------------------

  /**
   * Prices each item individually.
   * <p>The parameters (except pPriceQuotes and pItems) are passed
   * to each item being priced.
   * @param pPriceQuotes - The price quotes for the items to price.
   * @param pItems - The items to price.  There must be an exact match up
   * between pPriceQuotes and pItems, so a length mismatch generates a
   * PricingException.
   * @param pPricingModel - Rule repository item.
   * @param pLocale - Locale in which pricing calculation is running.
   * @param pProfile - User profile against which pricing calculation is run.
   * @param pExtraParameters - Map of extra parameters.
   * @exception PricingException - if there is an error while running the price
   * engine.
   **/
  @Override
  public void priceEachItem(List pPriceQuotes, List pItems,
                            RepositoryItem pPricingModel, Locale pLocale,
                            RepositoryItem pProfile, Map pExtraParameters)
       throws PricingException
  {
    String perfName = "priceEachItem";
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;
    try {
      // The lengths are checked before any item is priced. An exception from a later item still
      // leaves the earlier quotes populated.
      if (pPriceQuotes.size() != pItems.size()) {
        throw new PricingException(
            MessageFormat.format(Constants.getBadListParams(), pPriceQuotes.size(), pItems.size() ));
      }
      ListIterator quoterator = pPriceQuotes.listIterator();
      ListIterator itemerator = pItems.listIterator();
      // Both iterators have the same length after the size check, so they run out together.
      while (quoterator.hasNext() && itemerator.hasNext()) {
        ItemPriceInfo amount = (ItemPriceInfo)quoterator.next();
        CommerceItem item = (CommerceItem)itemerator.next();

        // The caller's map is passed as given, even when null. priceItem substitutes a fresh map
        // per item.
        this.priceItem(amount, item, pPricingModel, pLocale, pProfile, pExtraParameters);
      }
    } finally {
      try{
        if(!perfCancelled) {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled=true;
        }
      } catch (PerfStackMismatchException e) {
        if (isLoggingWarning())
          logWarning(e);
      }
    }
  }

  //---------------------------------------------------------------------------
  // method: priceItems
  //---------------------------------------------------------------------------

  /**
   * Prices a list of items.
   * <p>Calls {@link #priceEachItem}.
   * @param pPriceQuotes - The list of ItemPriceInfo objects to populate.
   * There should be one per item.
   * @param pItems - The list of items to be priced.
   * @param pPricingModel - Pricing models.
   * @param pLocale - User's locale.
   * @param pProfile - Repository Profile for user's profile.
   * @param pExtraParameters Map of extra parameters.
   * @param pOrder - The order which this item belongs.
   * @exception PricingException - Any exception is wrapped in this exception.
   **/
  @Override
  public void priceItems(List pPriceQuotes, List pItems,
                         RepositoryItem pPricingModel, Locale pLocale,
                         RepositoryItem pProfile, Order pOrder, Map pExtraParameters)
       throws PricingException
  {
    // pOrder is accepted but not passed on; pricing here is per item only.
    this.priceEachItem(pPriceQuotes, pItems, pPricingModel, pLocale,
                       pProfile, pExtraParameters);
  }

  //***********************************************************************************
  // method: getDifferentPriceList
  //***********************************************************************************

  /**
   * Returns another price list to use, taken from the extra parameters
   * through PricingTools.
   * @return the price list found, or null
   */
  protected RepositoryItem getDifferentPriceList(
      ItemPriceInfo pPriceQuote, CommerceItem pItem, RepositoryItem pPricingModel,
      Locale pLocale, RepositoryItem pProfile, Map pExtraParameters)
      throws PriceListException
  {
    RepositoryItem priceList = null;

    if (isLoggingDebug()) {
      logDebug("Entered getDifferentPriceList.");
      logDebug("pPriceQuote:" + pPriceQuote);
      logDebug("pItem:" + pItem);
      logDebug("pPricingModel:" + pPricingModel);
      logDebug("pLocale:" + pLocale);
      logDebug("pProfile:" + pProfile);
      logDebug("pExtraParameters:" + pExtraParameters);
    }
    PricingTools pricingTools = getPricingTools();
    if (pricingTools != null) {
      // Reads a price list out of the extra parameters. The profile property name is passed along,
      // and null means none was given.
      priceList = pricingTools.getPriceListFromParameters(pExtraParameters, getProfilePriceListPropertyName());
    } else {
      if (isLoggingDebug()) {
        logDebug("PricingTools is not configured for this ItemPriceCalculator component so can't get price list.");
      }
    }

    if (isLoggingDebug()) {
      logDebug("Leaving with priceList:" + priceList);
    }

    return priceList;
  }


    /**
     * Calls the PricingTools component to get the ItemPriceSource.
     *
     * @param pPriceQuote the price quote of the item being priced
     * @param pItem the CommerceItem for which to find the ItemPriceSource
     * @param pPricingModel the pricing models to be used when obtaining
     * the ItemPriceSource
     * @param pLocale the locale to use
     * @param pProfile the profile for whom pricing is occuring
     * @param pExtraParameters extra parameters to use
     *
     * @return ItemPriceSource object or null
     */
    @Override
    public ItemPriceSource getItemPriceSource(ItemPriceInfo pPriceQuote,
                                              CommerceItem pItem,
                                              RepositoryItem pPricingModel,
                                              Locale pLocale,
                                              RepositoryItem pProfile,
                                              Map pExtraParameters)
    {
      // Requires pricingTools to be configured; this call does not check it for null.
      return getPricingTools().getItemPriceSource(pPriceQuote, pItem,
                                                  pPricingModel,
                                                  pLocale,
                                                  pProfile,
                                                  pExtraParameters);
    }

    /**
    *  Asks each configured scheme calculator that is an ItemPriceSourceHandler to
    *  populate the item price source.  The first one that does sets the source's
    *  scheme and price list, and true is returned.
    **/
    @Override
    public boolean populateItemPriceSource (ItemPriceSource pItemPriceSource,
                                            Order pOrder,
                                            CommerceItem pCommerceItem,
                                            CommerceItem pParentCommerceItem,
                                            Map pExtraParameters)
    {
    	if (isLoggingDebug()) {
    	   logDebug("populateItemPriceSource started");
    	}
		Properties pricingSchemeNames = getPricingSchemeNames();
		boolean returnvalue = false;
		// With no scheme mapping configured, no calculator can claim the source.
		if (pricingSchemeNames == null) {
		  return returnvalue;
		}
		// Properties is a Hashtable, so the keys come back in hash order, not configuration order.
		// When several scheme calculators could accept the source, which one wins is not set by
		// the order of entries.
		Collection calculatorSchemes = pricingSchemeNames.keySet();
		Iterator calculatorSchemerator = calculatorSchemes.iterator();
		while (calculatorSchemerator.hasNext()) {
		  String calculatorScheme = (String)calculatorSchemerator.next();
		  String calculatorPath = (String)pricingSchemeNames.get(calculatorScheme);
		  ItemSchemePriceCalculator schemeCalculator = (ItemSchemePriceCalculator)resolveName(calculatorPath, true);

		  // Only scheme calculators that also handle price sources are asked. Other calculators
		  // are skipped.
		  if ( (schemeCalculator != null) && (schemeCalculator instanceof ItemPriceSourceHandler) ) {
			if (isLoggingDebug()) {
			   logDebug("populateItemPriceSource calling scheme calculator: " + calculatorPath);
			}
			ItemPriceSourceHandler isph = (ItemPriceSourceHandler)schemeCalculator;

		    // Found a scheme calculator.  Let's check to see if this source qualifies

			boolean isWinner = isph.populateItemPriceSource (pItemPriceSource, pOrder, pCommerceItem, pParentCommerceItem, pExtraParameters);

			if (isWinner) {

			  if (isLoggingDebug()) {
				logDebug("populateItemPriceSource scheme calculator returned true. Setting source scheme to: " + calculatorScheme);
			  }
			  returnvalue = true;
			  // The stored scheme is the mapping key, not the component path. shouldConsumeSource
			  // and priceItem look it up again to reach the same calculator.
			  pItemPriceSource.setPriceListScheme(calculatorScheme);
			  // The price list is taken from the item's current price info

			  if (pCommerceItem.getPriceInfo() != null) {
				// The price list comes from the item's existing price info. Without one, the
				// source keeps whatever price list it already had.
				pItemPriceSource.setPriceList(pCommerceItem.getPriceInfo().getPriceList());
			  }
			  // Stop at the first calculator that accepts, so a later calculator cannot overwrite
			  // the scheme and price list.
			  break;
			}
		  }

		}

        if (isLoggingDebug()) {
           logDebug("populateItemPriceSource ended  with value: " + returnvalue);
        }
		return returnvalue;
    }


    /**
    *  This method is called for cases where there has been an itempricesource found
    *  for this priceinfo instance.  The scheme name recorded in the source determines
    *  the calculator; the source is consumed if that calculator exists and is an
    *  ItemPriceSourceHandler, otherwise false is returned.
    **/
    @Override
    public boolean shouldConsumeSource(ItemPriceSource pItemPriceSource) {

		// A source with no scheme is never consumed. priceItem then returns without pricing the
		// item.
		if (pItemPriceSource.getPriceListScheme() == null) {
		  return false;
		}

		String pricingSchemeName = pItemPriceSource.getPriceListScheme();
		String calculatorName = getPricingSchemeNames().getProperty(pricingSchemeName);
		if (calculatorName == null) {
			return false;
		}

		ItemSchemePriceCalculator schemeCalculator = (ItemSchemePriceCalculator)resolveName(calculatorName, true);
    	// Consumption applies the same rule as populateItemPriceSource: the mapped calculator must
    	// exist and be an ItemPriceSourceHandler. instanceof is already false for null.
    	if ( (schemeCalculator != null) && (schemeCalculator instanceof ItemPriceSourceHandler) ) {
         return true;
    	} else {
    		return false;
    	}
	}

}
// ---------------------------------------------------------------------------------------
// END CLASS: ItemPriceCalculator
// ---------------------------------------------------------------------------------------
