package atg.commerce.pricing;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.commerce.pricing.definition.DiscountStructure;
import atg.repository.RepositoryItem;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;
import atg.web.messaging.UserMessage;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The ItemPricingEngineImpl implements the ItemPricingEngine interface.
 *
 * <p> See the ItemPricingEngine documentation for a brief discussion of the
 * three pricing methods.
 *
 * <p>Each pricing method works in these steps:
 * <ul>
 * <li> <b>Setup:</b> Validate the input parameters, create the price infos,
 *      wrap the items and create the pricing context.
 * <li> <b>PreCalculation:</b>  Run the pre-calculators.
 * <li> <b>PrePromotionProcessing:</b>  Run the pre-promotion processing
 *      components.
 * <li> <b>Promotions:</b>  Apply each valid, non-vetoed promotion, honouring
 *      stacking rules and the maximum number of coupons per order.
 * <li> <b>PostCalculation:</b>  Run the post-calculators.
 * </ul>
 */
public class ItemPricingEngineImpl extends PricingEngineService
  implements ItemPricingEngine {
  //---------------------------------------------------------------------------
  // CONSTANTS
  //---------------------------------------------------------------------------

  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/ItemPricingEngineImpl.java#3 $$Change: 890057 $";

  //-------------------------------------
  /** Resource bundle name */
  static final String MY_RESOURCE_NAME = "atg.commerce.pricing.Resources";

  //-------------------------------------
  /** Performance monitor name */
  private static final String PERFORM_MONITOR_NAME = "ItemPricingEngineImpl";

  //---------------------------------------------------------------------------
  // CONSTANTS
  //---------------------------------------------------------------------------

  private static final int PRICE_ITEM = 0;

  /**
   * Pricing-method codes passed to applyCalculator. Any value other than PRICE_ITEM and
   * PRICE_EACH_ITEM takes the priceItems path.
   */
  private static final int PRICE_EACH_ITEM = 1;

  private static final int PRICE_ITEMS = 2;
  //---------------------------------------------------------------------------
  // PROPERTIES
  //---------------------------------------------------------------------------

  //----------------------------------------
  // precalculators property
  ItemPricingCalculator[] mPreCalculators;

  /** Gets the list of precalculators.  */
  public ItemPricingCalculator[] getPreCalculators() {
    return mPreCalculators;
  }

  /**
   * Pre-calculators run in array order for every pricing method, before pre-promotion processing.
   * A null array skips this step.
   */
  public void setPreCalculators(ItemPricingCalculator[] pByItemCalc) {
    mPreCalculators = pByItemCalc;
  }

  /**
   * Runs after the pre-calculators and before the promotions. A null array skips this step.
   */
  PromotionProcessingComponent[] mPrePromotionProcessing;

  /** Sets the components run before the promotions are applied. */
  public void setPrePromotionProcessing(PromotionProcessingComponent[] pPrePromotionProcessing) {

    mPrePromotionProcessing = pPrePromotionProcessing;
  }

  public PromotionProcessingComponent[] getPrePromotionProcessing() {
    return mPrePromotionProcessing;
  }

  // postcalculators property
  ItemPricingCalculator[] mPostCalculators;

  /** Gets the list of postcalculators. */
  public ItemPricingCalculator[] getPostCalculators() {
    return mPostCalculators;
  }

  /**
   * Post-calculators run in array order after all promotions. A null array skips this step.
   */
  public void setPostCalculators(ItemPricingCalculator[] pOrderCalc) {
    mPostCalculators = pOrderCalc;
  }

  //----------------------------------------
  // pricingTools property
  PricingTools mPricingTools;

  /** Sets the value of the property PricingTools. */
  @Override
  public void setPricingTools(PricingTools pPricingTools) {
    mPricingTools = pPricingTools;
  }

  /** Gets the value of the property PricingTools. */
  @Override
  public PricingTools getPricingTools() {
    return mPricingTools;
  }

  //---------------------------------------------------------------------------
  // METHODS
  //---------------------------------------------------------------------------

  /**
   * Returns the promotions that should be initially considered when
   * pricing a commerce item, or null if they could not be retrieved.
   *
   * @param pProfile The profile whose promotions should be retrieved.  Null if
   *  only general promotions are sought.
   */
  @Override
  public Collection getPricingModels(RepositoryItem pProfile) {
    String perfName = "getPricingModels";
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    // Ensures endOperation is called once. A PerfStackMismatchException is only logged, so it
    // cannot hide the method's result or an exception already in flight.
    boolean perfCancelled = false;

    try {
      List retList = getInitialPromotions(pProfile);
      return retList;
    } catch (PricingException exc) {
      if (isLoggingError()) {
        logError(exc);
      }
      vlogDebug("Leaving getPricingModels with null.");
    } finally {
      try {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      } catch (PerfStackMismatchException e) {
        if (isLoggingWarning()) {
          logWarning(e);
        }
      }
    } // finally

    // Reached only when getInitialPromotions threw. The error is logged and null is returned
    // instead of the exception propagating.
    return null;
  } // getPricingModels

  /** Returns the pricing currency code for the profile and locale. */
  protected String getCurrencyCode(CommerceItem pItem, Collection pPricingModels,
                                   Locale pLocale, RepositoryItem pProfile,
                                   Map pExtraParameters)
    throws PricingException {
    // Only the profile, locale and extra parameters decide the currency. The item and the pricing
    // models are not consulted.
    return getPricingCurrencyCode(pProfile, null, true, pExtraParameters,
          pLocale);
  }

  /**
   * Returns the pricing currency code for the profile and locale.
   */
  protected String getCurrencyCode(List pItems,
                                   Collection pPricingModels, Locale pLocale,
                                   RepositoryItem pProfile, Map pExtraParameters)
    throws PricingException {
    return getPricingCurrencyCode(pProfile, null, true, pExtraParameters,
          pLocale);
  }

  //----------------------------------------
  //
  // Pricing an individual item
  //
  //----------------------------------------
  /**
   * Calculates and returns the price of a commerce item by running the
   * pre-calculators, the promotions and the post-calculators.
   * <p>
   * This method returns an ItemPriceInfo.  An ItemPriceInfo is a "quote";
   * it contains the amount that the item costs.  It may also
   * have information about all the factors that went into the item's price.
   * If the item's current price is final, that price info is returned unchanged
   * apart from its order discount shares, which are reset to zero.
   *
   * @param pItem The item to price.
   * @param pPricingModels The promotions which will be run.  If null or empty,
   *      no promotions are applied.
   * @param pProfile The profile whose promotions should be considered.
   * @param pLocale The locale that the price should be displayed in.    Often, this will be null.
   * @param pExtraParameters Any application-specific parameters that should get passed to the ItemPricingCalculators.
   */
  @Override
  public ItemPriceInfo priceItem(CommerceItem pItem,
                                 Collection pPricingModels,
                                 Locale pLocale,
                                 RepositoryItem pProfile,
                                 Map pExtraParameters)
    throws PricingException {
    String perfName = "priceItem";
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;

    try {
      // Setup
      pricingStart(pExtraParameters);

      if (isLoggingDebug()) {
        StringBuffer buf = new StringBuffer("priceItem: ");

        if (pItem != null) {
          buf.append("pItem: " + pItem.getId() + "(" + pItem.getCatalogRefId() +
                     ")");
        } else {
          buf.append("pItem is null.");
        }

        logDebug(buf.toString());
      }

      if (pItem == null) {
        vlogDebug("Leaving priceItem with null.");

        return null;
      }

      // See if we should skip the rest of this, because the price is set to a
      // final amount.
      ItemPriceInfo info = pItem.getPriceInfo();

      // A final price skips every calculator and promotion. The item's own price info object is
      // returned, with only the order-level shares zeroed.
      if ((info != null) && (info.isAmountIsFinal())) {
        // The amount is final, so we don't do any processing on the price.
        // However, we do reset the order discount shares.
        if (isLoggingDebug()) {
          logDebug("Resetting order discount share for " + pItem + " to 0.0");
        }

        info.setOrderDiscountShare(0.0);

        List details = info.getCurrentPriceDetails();

        if (details != null) {
          Iterator detailerator = details.iterator();

          while (detailerator.hasNext()) {
            DetailedItemPriceInfo detail =
              (DetailedItemPriceInfo)detailerator.next();
            detail.setOrderDiscountShare(0.0);
            detail.setOrderManualAdjustmentShare(0.0);
          }
        }

        return info;
      }

      // End if final amount

      // Make sure we've got a locale, preferably one that was passed in.  Otherwise, use the default.
      Locale locale = pLocale;

      if (locale == null) {
        locale = getDefaultLocale();
      }

      // Create and initialize a PriceInfo.
      String currencyCode = getCurrencyCode(pItem, pPricingModels,
                              locale, pProfile, pExtraParameters);
      ItemPriceInfo result = (ItemPriceInfo)createPriceInfo();
      result.setCurrencyCode(currencyCode);

      String keyToMap = "";
      String productId = pItem.getAuxiliaryData().getProductId();
      String skuId = pItem.getCatalogRefId();
      // Key for the discountable map. For example, product "prod1" and SKU "sku2" give the key
      // "prod1sku2".
      keyToMap = productId + skuId;

      if (pExtraParameters != null) {
        Map previousOrder = (Map)pExtraParameters.get("discountableMap");

        // With a discountable map present, an item missing from it keeps whatever discountable
        // value the new price info starts with. isDiscountableItem is consulted only when there is
        // no map.
        if (previousOrder != null) {
          if (previousOrder.containsKey(keyToMap)) {
            // Values in the discountable map must be Boolean; any other type fails the cast.
            if (!((Boolean)previousOrder.get(keyToMap)).booleanValue()) {
              result.setDiscountable(false);
            } else {
              result.setDiscountable(true);
            }
          }
        } else {
          result.setDiscountable(getPricingTools().isDiscountableItem(pItem));
        }
      } else {
        result.setDiscountable(getPricingTools().isDiscountableItem(pItem));
      }

      // These lists are used in later calls
      // They MUST be consistent - that is, the nth item in each list looks at the nth element in the other list.
      List items = new ArrayList(1);
      List priceQuotes = new ArrayList(1);
      items.add(pItem);
      priceQuotes.add(result);

      // Wrap the items.
      List wrappedItems = getQualifierService(pExtraParameters).wrapCommerceItems(items, priceQuotes);

      // Create a pricing context.
      PricingContext pricingContext = getPricingTools().getPricingContextFactory()
                        .createPricingContext(wrappedItems, null, pProfile,
                                              locale, null, null);

      // From here on, pExtraParameters is never null, so calculators and promotions can store into
      // it. The finally block passes this map to pricingComplete.
      if (pExtraParameters == null) {
        pExtraParameters = new HashMap();
      }

      pExtraParameters.put("pricingContext", pricingContext);

      // Calculate
      if (isLoggingDebug()) {
        logDebug("About to apply pre-calculators");
      }

      // Run the pre-calculators
      if (getPreCalculators() != null) {
        int num = getPreCalculators().length;

        for (int c = 0; c < num; c++) {
          ItemPricingCalculator calc = getPreCalculators()[c];
          applyCalculator(calc, PRICE_ITEM, priceQuotes, items, pricingContext, pExtraParameters);
        }
      }

      // Run any pre-promotion processing.
      PromotionProcessingComponent[] prePromotionProcessing = getPrePromotionProcessing();

      if (prePromotionProcessing != null) {
        vlogDebug("About to apply pre-promotion processing");
        applyPromotionProcessing(prePromotionProcessing, pPricingModels, pricingContext, pExtraParameters);
      }

      // Run the promotions.
      if (isLoggingDebug()) {
        logDebug("About to apply promotions");
      }

      // Promotions run after the pre-calculators and pre-promotion processing, so they adjust the
      // price those steps produced. The post-calculators then see the discounted result.
      applyPromotions(pPricingModels, PRICE_ITEM, priceQuotes, items, pricingContext, pExtraParameters);

      // Run the post-calculators
      if (isLoggingDebug()) {
        logDebug("About to apply post-calculators");
      }

      if (getPostCalculators() != null) {
        int num = getPostCalculators().length;

        for (int c = 0; c < num; c++) {
          ItemPricingCalculator calc = getPostCalculators()[c];
          applyCalculator(calc, PRICE_ITEM, priceQuotes, items, pricingContext, pExtraParameters);
        }
      }

      // Teardown
      // Return the price quote.
      return result;
    } // try
    finally {
      pricingComplete(pExtraParameters);

      try {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      } catch (PerfStackMismatchException e) {
        if (isLoggingWarning()) {
          logWarning(e);
        }
      }
    } // finally
  } // priceItem

  //----------------------------------------
  //
  // Pricing a list of items (each item individually)
  //
  //----------------------------------------
  /**
   * Calculates the price of each item in a list individually.  It
   * returns a list of ItemPriceInfos, one for each of the input items. There will
   * be a one-to-one relationship between the input items and output
   * price info objects.  Items whose current price is final keep that price info.
   *
   * @param pItems A list of CommerceItem to price.
   * @param pPricingModels The promotions which will be run.  If null or empty,
   *      no promotions are applied.
   * @param pLocale The locale that the price should be reflected in.    Often, this will be null.
   * @param pProfile The profile whose promotions should be considered.
   * @param pExtraParameters A map of application-specific parameters governing the processing of the request. This map is passed
   *      to the ItemPricingCalculators and holds the pricing context.
   */
  @Override
  public List priceEachItem(List pItems,
                            Collection pPricingModels, Locale pLocale,
                            RepositoryItem pProfile, Map pExtraParameters)
    throws PricingException {
    String perfName = "priceEachItem";
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;

    try {
      pricingStart(pExtraParameters);

      if (isLoggingDebug()) {
        StringBuffer buf = new StringBuffer("Entered priceEachItem");

        if (pItems != null) {
          StringBuffer itemsBuf = new StringBuffer();

          for (Object itemObj : pItems) {
            CommerceItem citem = (CommerceItem)itemObj;
            itemsBuf.append("[" + citem.getId() + "(" + citem.getCatalogRefId() +
                            ")]");
          }

          buf.append(" pItems: " + itemsBuf);
        } else {
          buf.append(" pItems is null.");
        }

        logDebug(buf.toString());
      }

      // validate the parameters
      int numItems = 0;

      if (pItems != null) {
        numItems = pItems.size();
      }

      // A null or empty item list returns null rather than an empty list.
      if (numItems <= 0) {
        vlogDebug("Leaving priceEachItem with null.");

        return null;
      }

      // Pull out the items which should not be repriced at this level
      HashMap finalPrices = getFinalPrices(pItems);

      // Make sure we've got a locale
      // preferably one that was passed in.  Otherwise, use the default.
      Locale locale = pLocale;

      if (locale == null) {
        locale = getDefaultLocale();
      }

      // Create the same number of priceinfos in pItems
      String currencyCode = getCurrencyCode(pItems, pPricingModels, locale,
                              pProfile, pExtraParameters);

      // The map is read once, outside the loop. Each new price info is added at the same index as
      // its item, which wrapCommerceItems relies on.
      Map discountableMap = (pExtraParameters != null)
        ? (Map)pExtraParameters.get("discountableMap") : null;

      ArrayList result = new ArrayList(numItems);

      for (int i = 0; i < numItems; i++) {
        ItemPriceInfo info = (ItemPriceInfo)createPriceInfo();
        info.setCurrencyCode(currencyCode);

        String keyToMap = "";
        String productId =
          ((CommerceItem)pItems.get(i)).getAuxiliaryData().getProductId();
        String skuId = ((CommerceItem)pItems.get(i)).getCatalogRefId();
        keyToMap = productId + skuId;

        if (pExtraParameters != null) {
          if (discountableMap != null) {
            if (discountableMap.containsKey(keyToMap)) {
              if (!((Boolean)discountableMap.get(keyToMap)).booleanValue()) {
                info.setDiscountable(false);
              } else {
                info.setDiscountable(true);
              }
            }
          } else {
            info.setDiscountable(getPricingTools()
                                 .isDiscountableItem((CommerceItem)pItems.get(i)));
          }
        } else {
          info.setDiscountable(getPricingTools()
                               .isDiscountableItem((CommerceItem)pItems.get(i)));
        }

        result.add(info);
      }

      // Wrap the items.
      List wrappedItems = getQualifierService(pExtraParameters).wrapCommerceItems(pItems, result);

      // Create a pricing context.
      PricingContext pricingContext =
        getPricingTools().getPricingContextFactory().createPricingContext(wrappedItems,
                                                                          null, pProfile, pLocale, null, null);

      if (pExtraParameters == null) {
        pExtraParameters = new HashMap();
      }

      pExtraParameters.put("pricingContext", pricingContext);

      if (isLoggingDebug()) {
        logDebug("About to apply pre-calculators");
      }

      // Run each of the pre-calculators
      if (getPreCalculators() != null) {
        int num = getPreCalculators().length;

        for (int c = 0; c < num; c++) {
          ItemPricingCalculator calc = getPreCalculators()[c];
          applyCalculator(calc, PRICE_EACH_ITEM, result, pItems, pricingContext, pExtraParameters);
        }
      }

      // Run any pre-promotion processing.
      PromotionProcessingComponent[] prePromotionProcessing = getPrePromotionProcessing();

      if (prePromotionProcessing != null) {
        vlogDebug("About to apply pre-promotion processing");
        applyPromotionProcessing(prePromotionProcessing, pPricingModels, pricingContext, pExtraParameters);
      }

      // Run the promotions.
      if (isLoggingDebug()) {
        logDebug("About to apply promotions");
      }

      applyPromotions(pPricingModels, PRICE_EACH_ITEM, result, pItems,
                      pricingContext, pExtraParameters);

      if (isLoggingDebug()) {
        logDebug("About to apply post-calculators");
      }

      if (getPostCalculators() != null) {
        int num = getPostCalculators().length;

        for (int c = 0; c < num; c++) {
          ItemPricingCalculator calc = getPostCalculators()[c];
          applyCalculator(calc, PRICE_EACH_ITEM, result, pItems, pricingContext, pExtraParameters);
        }
      }

      // Add back the items that we intentionally didn't mess with
      List modifiedResult = resetFinalPrices(finalPrices, pItems, result);

      // Teardown
      return modifiedResult;
    } finally {
      pricingComplete(pExtraParameters);

      try {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      } catch (PerfStackMismatchException e) {
        if (isLoggingWarning()) {
          logWarning(e);
        }
      }
    }
  } // priceEachItem

  //----------------------------------------
  //
  // Pricing a list of items
  //
  //----------------------------------------
  /** Returns a list of ItemPriceInfos.  Each price info represents the
    * "shared" cost of an item.  While promotions run, the order gets a
    * temporary OrderPriceInfo built from the item quotes; the original is
    * restored afterwards.
    *
    * @param pItems - List of items to price
    * @param pPricingModels - Promotions to use.  If null or empty, no
    *          promotions are applied.
    * @param pLocale - Locale to use
    * @param pProfile - Profile to use
    * @param pOrder - Order to price
    * @param pExtraParameters - Extra parms that should be passed to
    *          calculators and promotions.
    */
  @Override
  public List priceItems(List pItems, Collection pPricingModels,
                         Locale pLocale, RepositoryItem pProfile, Order pOrder,
                         Map pExtraParameters)
    throws PricingException {
    String perfName = "priceItems";
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;
    OrderPriceInfo oldOrderPrice = null;

    try {
      //----------------------------------------
      // Setup
      //----------------------------------------
      pricingStart(pExtraParameters);

      if (isLoggingDebug()) {
        StringBuffer buf = new StringBuffer("priceItems: ");

        if (pItems != null) {
          StringBuffer itemsBuf = new StringBuffer();

          for (Object itemObj : pItems) {
            CommerceItem citem = (CommerceItem)itemObj;
            itemsBuf.append("[" + citem.getId() + "(" + citem.getCatalogRefId() +
                            ")]");
          }

          buf.append("pItems: " + itemsBuf);
        } else {
          buf.append("pItems is null.");
        }

        logDebug(buf.toString());
      }

      // validate the parameters
      int numItems = 0;

      if (pItems != null) {
        numItems = pItems.size();
      }

      if (numItems <= 0) {
        // As in priceEachItem, null or empty input returns null.
        return null;
      }

      // Pull out the items which should not be repriced at this level
      HashMap finalPrices = getFinalPrices(pItems);

      //----------------------------------------
      // Create the price info structures
      //----------------------------------------

      // Make sure we've got a locale, preferably one that was passed in.  Otherwise, use the default.
      Locale locale = pLocale;

      if (locale == null) {
        locale = getDefaultLocale();
      }

      // Create the specified number of ItemPriceInfos in pItems,
      // initialized with the correct item info.
      String currencyCode = getCurrencyCode(pItems, pPricingModels, locale,
                              pProfile, pExtraParameters);

      Map discountableMap = (pExtraParameters != null)
        ? (Map)pExtraParameters.get("discountableMap") : null;

      ArrayList result = new ArrayList(numItems);

      for (int i = 0; i < numItems; i++) {
        ItemPriceInfo info = (ItemPriceInfo)createPriceInfo();
        info.setCurrencyCode(currencyCode);

        String keyToMap = "";
        String productId =
          ((CommerceItem)pItems.get(i)).getAuxiliaryData().getProductId();
        String skuId = ((CommerceItem)pItems.get(i)).getCatalogRefId();
        keyToMap = productId + skuId;

        if (pExtraParameters != null) {
          if (discountableMap != null) {
            if (discountableMap.containsKey(keyToMap)) {
              if (!((Boolean)discountableMap.get(keyToMap)).booleanValue()) {
                info.setDiscountable(false);
              } else {
                info.setDiscountable(true);
              }
            }
          } else {
            info.setDiscountable(getPricingTools()
                                 .isDiscountableItem((CommerceItem)pItems.get(i)));
          }
        } else {
          info.setDiscountable(getPricingTools()
                               .isDiscountableItem((CommerceItem)pItems.get(i)));
        }

        result.add(info);
      }

      // Wrap the items.
      List wrappedItems = getQualifierService(pExtraParameters).wrapCommerceItems(pItems, result);

      // Create a pricing context.
      PricingContext pricingContext =
        getPricingTools().getPricingContextFactory().createPricingContext(wrappedItems,
                                                                          null, pProfile, pLocale, pOrder, null);

      // Starts with the order's current price info. The working copy built before the promotions
      // may replace it.
      if (pOrder != null) {
        pricingContext.setOrderPriceQuote(pOrder.getPriceInfo());
      }

      if (pExtraParameters == null) {
        pExtraParameters = new HashMap();
      }

      // Make the pricing context available to the calculators and promotions.
      pExtraParameters.put("pricingContext", pricingContext);

      // Map the items to their price sources, if price sources were supplied.
      mapItemToItemPriceSource(currencyCode, pItems, pPricingModels, pLocale,
                               pProfile, pOrder, pExtraParameters);

      //----------------------------------------
      // Run the pre-calculators
      //----------------------------------------
      if (isLoggingDebug()) {
        logDebug("About to apply pre-calculators");
      }

      if (getPreCalculators() != null) {
        int num = getPreCalculators().length;

        for (int c = 0; c < num; c++) {
          ItemPricingCalculator calc = getPreCalculators()[c];
          applyCalculator(calc, PRICE_ITEMS, result, pItems, pricingContext, pExtraParameters);
        }
      }

      //----------------------------------------
      // Process the promotions
      //----------------------------------------

      // Run any pre-promotion processing.
      PromotionProcessingComponent[] prePromotionProcessing = getPrePromotionProcessing();

      if (prePromotionProcessing != null) {
        vlogDebug("About to apply pre-promotion processing");
        applyPromotionProcessing(prePromotionProcessing, pPricingModels, pricingContext, pExtraParameters);
      }

      // Drop the wrapped items and price infos of items that are no longer in pItems
      if (pExtraParameters.containsKey("itemRemoved")) {
        Iterator wrappedItemsIterator = wrappedItems.iterator();
        while(wrappedItemsIterator.hasNext()) {
          FilteredCommerceItem ci = (FilteredCommerceItem)wrappedItemsIterator.next();
          if (!pItems.contains(ci.getWrappedItem())) {
            wrappedItemsIterator.remove();
            Iterator resultIterator = result.iterator();
            while(resultIterator.hasNext()) {
              ItemPriceInfo priceInfo = (ItemPriceInfo)resultIterator.next();
              if (priceInfo.equals(ci.getPriceQuote())) {
                resultIterator.remove();
              }
            }
          }
        }
        pExtraParameters.remove("itemRemoved");
      }

      // Run the promotions with a temporary order price info; the original
      // is restored afterwards.
      oldOrderPrice = null;

      if (pOrder != null) {
        oldOrderPrice = pOrder.getPriceInfo();

        // The temporary order price replaces the order's price info only while the current one
        // exists and is not final. In every other case the promotions see the order's own price
        // info.
        if ((oldOrderPrice != null) &&
            (!oldOrderPrice.isAmountIsFinal())) {
          OrderPriceInfo tempOrderPrice =
            createWorkingOrderPrice(result, pItems, pProfile, pLocale,
                                    pOrder, pExtraParameters);
          pOrder.setPriceInfo(tempOrderPrice);
          pricingContext.setOrderPriceQuote(tempOrderPrice);
        }
      }

      if (isLoggingDebug()) {
        logDebug("About to apply promotions");
      }

      // This holds every valid, non-vetoed model, not only the ones that applied. The closeness
      // check itself filters out the applied ones.
      Collection<RepositoryItem> appliedModels =applyPromotions(pPricingModels, PRICE_ITEMS, result,
                       pItems, pricingContext, pExtraParameters);

      //----------------------------------------
      // Run the post-calculators
      //----------------------------------------
      if (isLoggingDebug()) {
        logDebug("About to apply post-calculators");
      }

      if (getPostCalculators() != null) {
        int num = getPostCalculators().length;

        for (int c = 0; c < num; c++) {
          ItemPricingCalculator calc = getPostCalculators()[c];
          applyCalculator(calc, PRICE_ITEMS, result, pItems, pricingContext, pExtraParameters);
        }
      }

      //----------------------------------------
      // Check for closeness qualifiers 
      //---------------------------------------- 
      if (isLoggingDebug()) {
        logDebug("About to check closeness qualifiers");
      }

      if(null != appliedModels && appliedModels.size() > 0) {
        // This runs before the original order price info is restored, so the closeness context
        // built from the order sees the working order price.
        checkPromotionsForCloseness(result, pItems, appliedModels, locale, pProfile, pOrder, pExtraParameters);
      }

      // When no temporary price was installed, this puts back the same object the order already
      // had.
      if (pOrder != null) {
        pOrder.setPriceInfo(oldOrderPrice);
      }

      // Add back the items that we intentionally didn't mess with
      List modifiedResult = resetFinalPrices(finalPrices, pItems, result);

      // Teardown
      return modifiedResult;
    } finally {
      if ((pOrder != null) && (oldOrderPrice != null)) {
        pOrder.setPriceInfo(oldOrderPrice);
      }

      pricingComplete(pExtraParameters);

      try {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      } catch (PerfStackMismatchException e) {
        if (isLoggingWarning()) {
          logWarning(e);
        }
      }
    } // finally
  } // priceItems

  /**
   * Applies one or more pricing models to a list of objects and associated
   * info structures.
   *
   * @param pPricingModels   - a collection of promo or pricing models to be
   *      applied by the promotion services
   * @param pPricingMethod   - an integer identifying which type of pricing is to
   *      occur at this time
   * @param pItemPriceQuotes - the AmountInfo objects to be updated.
   * @param pItems           - the items that are objects of the pricing.
   * @param pPricingContext  - the pricing context; includes items to be qualified
   *      against the models referenced in the pPricingModels collection
   * @param pExtraParameters - a map of parameters/information needed by the
   *      promotion services
   * @return the valid, non-vetoed pricing models, or null if there were none
   *      to apply
   */
  protected Collection<RepositoryItem> applyPromotions(Collection pPricingModels, int pPricingMethod, List pItemPriceQuotes,
                          List pItems, PricingContext pPricingContext, Map pExtraParameters)                                 throws PricingException {
    String perfName = "applyPromotions";
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;
    Collection<RepositoryItem> pricingModels = null;
    Map<String, UserMessage>stackingRuleAppMessages = null;
    Map<String, UserMessage> maxCouponsPerOrderAppMessages = null;
    Map<RepositoryItem, RepositoryItem>includedPromotions = null;
    Map<RepositoryItem, RepositoryItem> excludedPromotions = null;
    Map<RepositoryItem, RepositoryItem> excludedStackingRules = null;
    Map<RepositoryItem, Integer>stackingRuleUsage = null;
    Map<RepositoryItem, RepositoryItem> promotionStatusMap = null;
    Set<RepositoryItem> promotionsNotApplied = new LinkedHashSet<RepositoryItem>();
    boolean processStackingRules = true;
    boolean processMaxCouponsPerOrder = true;
    int maxCouponsPerOrder = -1;
    Integer numberOfCouponsUsed = 0;

    try {
      //----------------------------------------
      // Validate inputs
      //----------------------------------------
      if ((pPricingModels == null) || (pPricingModels.size() <= 0))
      {
        if (isLoggingDebug()) {
          logDebug("No promotions to apply.");
        }

        return pricingModels;
      }

      // Remove invalid promotions.
      pricingModels =
          getPromotionTools().removeInvalidPromotions(pPricingModels);

      if (pricingModels.size() <= 0) {
        if (isLoggingDebug()) {
          logDebug("No valid promotions to apply.");
        }

        return pricingModels;
      }

      if (isLoggingDebug()) {
        logDebug("# of promotions before vetoing: " + pricingModels.size());
      }

      // Apply veto service to the pricingModels
      pricingModels =
          vetoPromotionsForEvaluation(pPricingContext, pExtraParameters, pricingModels);

      if (pricingModels != null) {
        if (isLoggingDebug()) {
          logDebug("# of promotions after vetoing: " + pricingModels.size());
        }

        // Without an extra parameters map, use a local one and skip stacking
        // rule and coupon limit processing.
        if (pExtraParameters == null) {
          // A local map lets the loop store its working keys. Nothing written to it reaches the
          // caller, and stacking rules and the coupon limit are not enforced.
          pExtraParameters = new HashMap(10);

          if (isLoggingDebug()) {
            logDebug("Stacking Rule processing disabled; extra parameters map null");
            logDebug("Maximum Coupons Per Order processing disabled; extra parameters map null");
          }

          processStackingRules = false;
          processMaxCouponsPerOrder = false;
        } else {

          // Check to see if Stacking Rule processing should proceed.
          if (pExtraParameters.containsKey("disableStackingRuleProcessing")) {

            if (isLoggingDebug()) {
              logDebug("Stacking Rule processing disabled by extra parameter");
            }

            processStackingRules = false;
          }

          // Check to see if Maximum Coupons Per Order processing should proceed.
          if (pExtraParameters.containsKey("disableMaxCouponsPerOrderProcessing"))
          {

            if (isLoggingDebug()) {
              logDebug("Maximum Coupons Per Order processing disabled by extra parameter");
            }

            processMaxCouponsPerOrder = false;
          }
        }

        // Value cache used while the promotions are applied.
        pExtraParameters.put("valueCache", new HashMap());

        if (processStackingRules) {

          // Get the collections involved in tracking stacking rules
          setupStackingRuleCollections(pPricingContext, pExtraParameters);
          includedPromotions =
            (Map)pExtraParameters
              .get("includedPromotions");
          excludedPromotions =
            (Map)pExtraParameters
              .get("excludedPromotions");
          excludedStackingRules =
            (Map)pExtraParameters
              .get("excludedStackingRules");
          stackingRuleUsage =
            (Map)pExtraParameters.get("stackingRuleUsage");
          stackingRuleAppMessages =
            (Map<String, UserMessage>) pExtraParameters
              .get("stackingRuleAppMessages");
        }

        if (processMaxCouponsPerOrder) {

          // Get the collections involved in tracking coupon usage
          setupMaxCouponsPerOrderCollection(pPricingContext,
                                            pExtraParameters);
          maxCouponsPerOrderAppMessages =
            (Map<String, UserMessage>) pExtraParameters.
              get("maxNoOfCouponsPerOrderAppMessages");
          numberOfCouponsUsed =
            (Integer) pExtraParameters.get("noOfCouponsUsedInOrder");

          if (pExtraParameters.containsKey("promotionStatusMap")) {
            promotionStatusMap =
              (Map)pExtraParameters.get("promotionStatusMap");
          }

          maxCouponsPerOrder =
              getPricingTools().getMaxCouponsPerOrder();
        }

        //----------------------------------------
        // Apply the promotions
        //----------------------------------------
        int pricingModelIndex = 0;

        for (RepositoryItem model : pricingModels) {

          // Note which promotion we're applying to the context.
          pPricingContext.setPricingModel(model);

          boolean isPromoRelatedToCoupon = false;

          // Try to determine if the promotion was skipped based on the Maximum Number Of Coupons in Order rules.  If it was,
          // go on to the next promotion.
          if (processMaxCouponsPerOrder) {

            // The coupon limit is checked before the stacking rules. A promotion skipped here
            // never reaches the stacking-rule check for this pass.
            isPromoRelatedToCoupon =
                isPromotionLinkedToCoupon(promotionStatusMap, model);

            if (isPromoRelatedToCoupon &&
                wasPromotionSkipped(pPricingContext,
                                    model, maxCouponsPerOrder,
                                    numberOfCouponsUsed.intValue(),
                                    maxCouponsPerOrderAppMessages,
                                    pExtraParameters)) {
              continue;
            }
          }

          // As we iterate through the pricing models, use the Stacking
          // Rule tracking collections to determine if we should proceed
          // with the IS evaluation.
          if (processStackingRules &&
              wasPromotionSkipped(pPricingContext,
                                  model, includedPromotions, excludedPromotions,
                                  excludedStackingRules, stackingRuleUsage,
                                  stackingRuleAppMessages, pExtraParameters)) {
            continue;
          }

          // Clear the previous promotion's apply flag and record this
          // promotion's index.
          pExtraParameters.remove("didPromotionApply");
          pExtraParameters.remove("didPromotionQualify");
          pExtraParameters.put("pricingModelIndex",
                              Integer.valueOf(pricingModelIndex));

          int pmdlVersion = getPromotionTools().getPMDLVersion(model);
          ItemPricingCalculator calc = null;

          // PMDL version 1 or lower uses the promotion's own calculator over all items. Later
          // versions go through the qualifier service and price only the items it returns.
          if (pmdlVersion <= 1) {

            // Older PMDL versions: apply the promotion's own calculator
            calc = (ItemPricingCalculator)getCalculator(model);
            applyCalculator(calc, pPricingMethod, pItemPriceQuotes, pItems,
                            pPricingContext, pExtraParameters);
          } else {
            // get the qualifier evaluator
            // ask the qualifications to be performed
            Collection qualifiedItems =
              getQualifierService(model, pExtraParameters).findQualifyingItems(pPricingContext,pExtraParameters);

            if (isLoggingDebug()) {
              logDebug("qualifiedItems: " + qualifiedItems);
            }

            // A promotion with no qualifying items is recorded for the closeness check. It skips
            // the apply check, the tracking updates and the index increment.
            if ((qualifiedItems == null) || (qualifiedItems.size() <= 0)) {

              // Remember it for closeness qualifier evaluation
              promotionsNotApplied.add(model);

              continue;
            } else {
              // the promotion qualified
              pExtraParameters.put("didPromotionQualify",
                                   Boolean.TRUE);

              // get the results
              DiscountStructure batchDiscountStructure = null;
              DiscountStructure discountStructure = null;

              ItemPricingCalculator batchCalc = null;

              List<QualifiedItem> qualifiedItemBatch = new ArrayList<QualifiedItem>();

              // Consecutive qualified items that share the same calculator instance are priced in
              // one call. A change of calculator flushes the batch gathered so far. For
              // calculators X, X, Y, X this makes three calls: [X, X], then [Y], then [X]. Items
              // with the same calculator that are not next to each other are never merged.
              for (Object qualifiedObject : qualifiedItems) {
                QualifiedItem qualifiedItem = (QualifiedItem)qualifiedObject;

                // get the calculator associated with the adjustment
                discountStructure = qualifiedItem.getDiscount();

                // if the calculator of the current qualified item is different
                // from previous, apply the batch collected so far with the
                // previous calculator kept in *batchCalc*
                calc =
                  (ItemPricingCalculator)getCalculatorForCalculatorType(discountStructure
                    .getCalculatorType());

                if (batchDiscountStructure == null) {
                  batchDiscountStructure = discountStructure;
                }

                if (batchCalc == null) {
                  batchCalc = calc;
                }

                // The flag is set as soon as an item's discount structure differs, by identity,
                // from the one the current batch started with. It then stays set for every later
                // batch of this promotion and is removed only after the promotion finishes.
                if (batchDiscountStructure != discountStructure) {
                  pExtraParameters.put("updateQualifyingDetails",
                                       Boolean.TRUE);
                }

                if (batchCalc != calc) {
                  // the calculator has changed
                  // apply the adjustment with the current qualifications
                  pExtraParameters.put("qualifiedItems",
                                       qualifiedItemBatch);

                  applyCalculator(batchCalc, pPricingMethod, pItemPriceQuotes,
                                  pItems, pPricingContext, pExtraParameters);

                  // start a new batch for the next calculator

                  qualifiedItemBatch.clear();
                  batchCalc = calc;
                  batchDiscountStructure = discountStructure;
                }

                qualifiedItemBatch.add(qualifiedItem);
              }

              if (qualifiedItemBatch.size() > 0) {
                pExtraParameters.put("qualifiedItems",
                                     qualifiedItemBatch);

                applyCalculator(batchCalc, pPricingMethod, pItemPriceQuotes,
                                pItems, pPricingContext, pExtraParameters);
              }

              // Removed so that a later calculator in this promotion loop does not see a batch
              // that belongs to another promotion.
              pExtraParameters.remove("qualifiedItems");
            }
          }

          // Check to see if the promotion was applied at all
          for (Object object : pItemPriceQuotes) {
            AmountInfo amountInfo = (AmountInfo)object;

            if (!processDidPromotionApply(model, amountInfo,
                                          promotionsNotApplied, pPricingContext,
                                          pExtraParameters)) {

              // Not applied to this price info, so check the next one.
              continue;
            }

            // This promotion was applied, so update the Stacking Rule
            // tracking and the coupon usage count.
            if (processStackingRules) {
              updateStackingRuleTracking(model, includedPromotions,
                                         excludedPromotions,
                                         excludedStackingRules,
                                         stackingRuleUsage, pExtraParameters);
            }

            // Only promotions linked to a coupon add to the coupon count. Other promotions still
            // update stacking-rule tracking.
            if (processMaxCouponsPerOrder && isPromoRelatedToCoupon) {
              numberOfCouponsUsed =
                updateMaxCouponsPerOrderTracking(numberOfCouponsUsed,
                                                 pExtraParameters);
            }

            break;
          }

          pExtraParameters.remove("updateQualifyingDetails");

          // add to the number of pricingModelIndices
          pricingModelIndex += 1;
        } //----------------------------------------
        // End apply the promotions
        //----------------------------------------

        // Record the promotions that were not applied.
        if (!promotionsNotApplied.isEmpty()) {
          pExtraParameters
            .put("promotionsNotApplied",
                 promotionsNotApplied);
        }
      } // filtered pricing models not null
    } finally {
      // Clears the promotion from the context and removes the per-promotion keys, so that neither
      // post-calculators nor a later pricing call see them. "promotionsNotApplied" is deliberately
      // left in place.
      pPricingContext.setPricingModel(null);

      if (pExtraParameters != null) {
        pExtraParameters.remove("qualifiedItems");
        pExtraParameters.remove("updateQualifyingDetails");
        pExtraParameters.remove("valueCache");
        pExtraParameters.remove("didPromotionApply");
      }

      try {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      } catch (PerfStackMismatchException e) {
        if (isLoggingWarning()) {
          logWarning(e);
        }
      }
    }

    // Returns null when no promotions were given or the veto step returned null. Returns an empty
    // collection when none were valid. Otherwise it returns the valid, non-vetoed models, whether
    // or not each one actually applied.
    return pricingModels;
  } // applyPromotions

  //----------------------------------------
  //
  // Internal methods
  //
  //----------------------------------------
  /** Runs the specified calculator with the given pricing method. */
  protected void applyCalculator(Object pCalc, int pPricingMethod,
                                 List pItemPriceQuotes, List pItems,
                                 PricingContext pPricingContext, Map pExtraParameters)
    throws PricingException {
    String perfName = "applyCalculator";
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;

    try {
      if (isLoggingDebug()) {
        logDebug("Entered applyCalculator.");
        logDebug("pCalc: " + pCalc);
      }

      // A missing or wrongly typed calculator is logged and skipped without an exception, so
      // pricing continues without it.
      if (pCalc == null) {
        if (isLoggingError()) {
          logError(Constants.ERROR_NULL_CALCULATOR);
        }

        return;
      }

      if (!(pCalc instanceof ItemPricingCalculator)) {
        if (isLoggingError()) {
          logError(MessageFormat.format(Constants.ERROR_INVALID_CALCULATOR,
                                        new Object[]{"ItemPricingCalculator"}));
        }

        return;
      }

      ItemPricingCalculator calc = (ItemPricingCalculator)pCalc;

      // calculate price
      switch (pPricingMethod) {
        // Item pricing uses only the first quote and the first item. Either one is null when its
        // list is null or empty.
        case PRICE_ITEM:

          ItemPriceInfo priceInfo = null;

          if ((pItemPriceQuotes != null) && (pItemPriceQuotes.size() > 0)) {
            priceInfo = (ItemPriceInfo)pItemPriceQuotes.get(0);
          }

          CommerceItem item = null;

          if ((pItems != null) && (pItems.size() > 0)) {
            item = (CommerceItem)pItems.get(0);
          }

          calc.priceItem(priceInfo, item, pPricingContext.getPricingModel(),
                         pPricingContext.getLocale(), pPricingContext.getProfile(),
                         pExtraParameters);

          break;

        case PRICE_EACH_ITEM:
          calc.priceEachItem(pItemPriceQuotes, pItems,
                             pPricingContext.getPricingModel(),
                             pPricingContext.getLocale(),
                             pPricingContext.getProfile(), pExtraParameters);

          break;

        // Any method other than PRICE_ITEM or PRICE_EACH_ITEM is priced as a group, using the
        // order from the context.
        default:
          calc.priceItems(pItemPriceQuotes, pItems,
                          pPricingContext.getPricingModel(),
                          pPricingContext.getLocale(), pPricingContext.getProfile(),
                          pPricingContext.getOrder(), pExtraParameters);
      }
    } finally {
      try {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      } catch (PerfStackMismatchException e) {
        if (isLoggingWarning()) {
          logWarning(e);
        }
      }
    }
  } // applyCalculator

  /**
   * If the extra parameters hold a list of price sources, generates a map
   * tying each CommerceItem to an ItemPriceSource and stores it back in the
   * extra parameters.
   *
   * @param pCurrencyCode -  The currency that the priceInfo amounts should
   *            be in.
   * @param pItems - The list of CommerceItems for which we wish to get the
   *         prices and currencyCode.
   * @param pPricingModels - The collection of pricing models.
   * @param pLocale - The locale that the prices should be displayed in.
   *            Often, this will be null.
   * @param pProfile - The profile to be used for any needed profile values.
   * @param pOrder - The order that contains the items in pItems.
   * @param pExtraParameters - holds the price source list and receives the
   *            generated map.
   * @exception PricingException - if the map could not be generated
   */
  protected void mapItemToItemPriceSource(String pCurrencyCode, List pItems,
                                          Collection pPricingModels, Locale pLocale,
                                          RepositoryItem pProfile, Order pOrder,
                                          Map pExtraParameters)
    throws PricingException {
    if (pExtraParameters != null) {
      List priceSources =
        (List)pExtraParameters.get("ItemPriceSourceListParam");

      if (priceSources != null) {
        Map priceSourceMap =
          getPricingTools()
            .generateItemPricingSourceMap(priceSources, pItems, null,
                                          pCurrencyCode);

        pExtraParameters.put("ItemPriceSourceMapParam",
                             priceSourceMap);
      }
    }
  }

  /**
   * generates a working order price for use in processing individual item promotions
   *
   */
  OrderPriceInfo createWorkingOrderPrice(List pPriceQuotes, List pItems,
                                         RepositoryItem pProfile, Locale pLocale,
                                         Order pOrder, Map pExtraParameters)
    throws PricingException {
    // A null or empty quote list gives no working order price.
    if (pPriceQuotes == null) {
      return null;
    }

    if (pPriceQuotes.size() == 0) {
      return null;
    }

    OrderPriceInfo orderPrice =
      getPricingTools().createOrderPriceInfo();

    double amount = 0;
    double rawSub = 0;

    // The working amount and raw subtotal are sums over the quotes. Amounts 10.0 and 5.5 with list
    // prices 12.0 and 6.0 give an amount of 15.5 and a raw subtotal of 18.0. No other fields are
    // set.
    for (int i = 0; i < pPriceQuotes.size(); i++) {
      ItemPriceInfo ipi = (ItemPriceInfo)pPriceQuotes.get(i);
      amount += ipi.getAmount();
      rawSub += ipi.getListPrice();
    }

    orderPrice.setAmount(amount);
    orderPrice.setRawSubtotal(rawSub);

    return orderPrice;
  }

  /**
   * Items are collected whose current price info is marked final. They are still run through the
   * calculators with fresh price infos, but those results are swapped back out by
   * resetFinalPrices. The map is keyed by the item object, and pCommerceItems must not be null.
   */
  private HashMap getFinalPrices(List pCommerceItems) {
    // For each commerce item, check and see if its price is set to a final amount.
    // If it is, remember its price info, keyed by the item.

    HashMap finalPrices = new HashMap();
    int numItems = pCommerceItems.size();

    for (int i = 0; i < numItems; i++) {
      CommerceItem item = (CommerceItem)pCommerceItems.get(i);

      ItemPriceInfo info = item.getPriceInfo();

      if ((info != null) && (info.isAmountIsFinal())) {
        if (isLoggingDebug()) {
          logDebug("Remember the final price info for item " + item.getId());
        }

        finalPrices.put(item, info);
      }
    }

    return finalPrices;
  }

  /**
   * Relies on pPriceInfos being in the same order as pCommerceItems, since the i-th item takes the
   * i-th price info. With no final prices, the incoming list itself is returned.
   */
  private List resetFinalPrices(HashMap pFinalPrices, List pCommerceItems,
                                List pPriceInfos) {
    if (pFinalPrices.size() == 0) {
      return pPriceInfos;
    }

    List result = new ArrayList();
    int numItems = pCommerceItems.size();

    for (int i = 0; i < numItems; i++) {
      CommerceItem item = (CommerceItem)pCommerceItems.get(i);

      if (pFinalPrices.containsKey(item)) {
        if (isLoggingDebug()) {
          logDebug("Reset the final price info for item " + item.getId());
        }

        ItemPriceInfo info = (ItemPriceInfo)pFinalPrices.get(item);

        if (isLoggingDebug()) {
          logDebug("Resetting order discount share for " + item + " to 0.0");
        }

        // A final price info is returned as the item's existing object. Only its order discount
        // share, and the order discount and manual adjustment shares of its details, are reset to
        // zero, as in priceItem.
        info.setOrderDiscountShare(0.0);

        List details = info.getCurrentPriceDetails();

        if (details != null) {
          Iterator detailerator = details.iterator();

          while (detailerator.hasNext()) {
            DetailedItemPriceInfo detail =
              (DetailedItemPriceInfo)detailerator.next();
            detail.setOrderDiscountShare(0.0);
            detail.setOrderManualAdjustmentShare(0.0);
          }
        }

        result.add(pFinalPrices.get(item));
      } else {
        result.add(pPriceInfos.get(i));
      }
    }

    return result;
  }

  /**
   * Evaluates the closeness qualifiers of the upsellable promotions that
   * were not applied during pricing.
   *
   * pPriceInfos - the price infos computed by priceItems.
   * pItems - the items passed to priceItems.
   * pPricingModels - the promotions applied in priceItems.
   * pLocale - the locale used by priceItems.
   * pProfile - the profile passed into priceItems.
   * pOrder - the order passed into priceItems.
   * pExtraParameters - the parameters used by priceItems.
   */
  public void checkPromotionsForCloseness(List pPriceInfos, List pItems,                              
                                  Collection pPricingModels, Locale pLocale,                          
                                  RepositoryItem pProfile, Order pOrder,                              
                                  Map pExtraParameters)
                             throws PricingException {
  
    // verify that pricing models not empty
    if (pPricingModels == null || pPricingModels.size() == 0) {
      return; 
    }

    // Make sure we can cast to closenessQualifierEvaluator
    ItemClosenessQualifierEvaluator closenessQualifierEvaluator = null;
    // A configured evaluator of the wrong type is reported as a PricingException.
    try {
      closenessQualifierEvaluator = (ItemClosenessQualifierEvaluator)getClosenessQualifierEvaluator();
    } catch (ClassCastException cce) {
      throw new PricingException(Constants.INVALID_CLOSENESS_QUALIFIER_EVALUATOR);
    }

    if (pPriceInfos == null) {
      return;
    }

    // pItems must not be null here, and it must have one price info per item; otherwise a
    // PricingException is thrown.
    int size = pItems.size();

    if (pPriceInfos.size()!= size) { // item price mismatch
      throw new PricingException(Constants.ITEM_PRICE_MISMATCH);
    }

    // get the stuff out of the extra parm map.
    if (pExtraParameters == null || !pExtraParameters.containsKey("promotionsNotApplied")) {
      return; 
    }

    Collection promotionsNotApplied = (Set) pExtraParameters.get("promotionsNotApplied");
    // Wrap the items.
    List wrappedItems = getQualifierService(pExtraParameters).wrapCommerceItems(pItems, pPriceInfos);
    // Create a pricing context.
    PricingContext pricingContext =
               getPricingTools().getPricingContextFactory().createPricingContext(wrappedItems,    
                         null, pProfile, pLocale, pOrder, null);

    if (pOrder != null) {
      pricingContext.setOrderPriceQuote(pOrder.getPriceInfo());
    }

    if (pExtraParameters == null) {
      pExtraParameters = new HashMap();
    }

    // Make the pricing context available to the evaluator
    pExtraParameters.put("pricingContext", pricingContext);


    Iterator pricingModelsIter = pPricingModels.iterator();

    while(pricingModelsIter.hasNext()) {
      RepositoryItem pricingModel = (RepositoryItem) pricingModelsIter.next();
      // Only non-null, upsellable promotions that were recorded as not applied have their
      // closeness qualifiers evaluated.
      if(null != pricingModel && closenessQualifierEvaluator.isUpsellable(pricingModel) && promotionsNotApplied.contains(pricingModel)) {
 
        if (isLoggingDebug()) {
          logDebug("Evaluating closenessQualifiers for promotion: " + pricingModel);
        }

        pricingContext.setPricingModel(pricingModel);                                                                                     
        closenessQualifierEvaluator.evaluateClosenessQualifier(pricingContext, pExtraParameters);
      }
    }                        

    // process analysis information, if required
    if(pExtraParameters.containsKey("generatePromotionAnalysis")) {
      processCQPromotionAnalysisInformation(pExtraParameters);
    }

    return;         

  } // checkPromotionsForCloseness       
        
  /**
   * Reads each item's current price info from the item itself, not a quote still being built. The
   * set removes duplicate promotions across items.
   */
  protected Set<RepositoryItem> getAppliedPromotions(List pItems) {
    Set<RepositoryItem> appliedPromotions = new HashSet<RepositoryItem>();

    for (Object pItem : pItems) {
      CommerceItem commerceItem = (CommerceItem)pItem;
      ItemPriceInfo itemPriceInfo = commerceItem.getPriceInfo();
      appliedPromotions.addAll(getAppliedPromotions(itemPriceInfo));
    }

    return appliedPromotions;
  }

  @Override
  protected boolean didPromotionQualify(RepositoryItem pPricingModel,
                                        PricingContext pPricingContext,
                                        Map pExtraParameters) throws PricingException {
    // Only a non-null, non-empty result counts as qualifying.
    Collection qualifiedItems = getQualifierService(pPricingModel, pExtraParameters).findQualifyingItems(pPricingContext, pExtraParameters);
    return (qualifiedItems != null) && (qualifiedItems.size() > 0);
  }

  @Override
  protected List<AmountInfo> getPriceInfoDetails(PricingContext pPricingContext, Map pExtraParameters) {
    List<AmountInfo> amountInfos = new ArrayList<AmountInfo>();
    // Requires the context to hold an order. Items without a price info are left out.
    List<CommerceItem> items = pPricingContext.getOrder().getCommerceItems();

    if (items != null) {
      for (CommerceItem item : items) {
        AmountInfo priceInfo = (AmountInfo)item.getPriceInfo();

        if (priceInfo != null) {
          amountInfos.add(priceInfo);
        }
      }
    }

    return amountInfos;
  }

  @Override
  protected String getStackingRuleOrderLimitReachedMessageIdentifier() {
    return "SRItemOrderLimitReached";
  }

  @Override
  protected String getStackingRulePromotionExcludedMessageIdentifier() {
    return "SRItemPromotionExcluded";
  }
} // ItemPricingEngineImpl
