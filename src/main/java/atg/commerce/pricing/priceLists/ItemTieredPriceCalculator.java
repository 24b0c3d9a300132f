package atg.commerce.pricing.priceLists;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.commerce.pricing.DetailedItemPriceTools;
import atg.commerce.pricing.ItemPriceInfo;
import atg.commerce.pricing.ItemPriceSource;
import atg.commerce.pricing.ItemPriceSourceHandler;
import atg.commerce.pricing.PricingAdjustment;
import atg.commerce.pricing.PricingException;
import atg.commerce.pricing.PricingTools;
import atg.core.util.Range;
import atg.core.util.ResourceUtils;
import atg.nucleus.GenericService;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.service.dynamo.LangLicense;
import atg.service.idgen.AbstractSequentialIdGenerator;
import atg.service.idgen.IdGeneratorException;
import atg.service.idgen.TransientIdGenerator;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * This is a pluggable class used by the PricingEngine to
 * calculate the list price of an ItemPriceSource.
 */
public class ItemTieredPriceCalculator extends GenericService 
  implements ItemSchemePriceCalculator, ItemPriceSourceHandler {


  //---------------------------------------------------------------------------
  // Class Data
  //---------------------------------------------------------------------------

  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/priceLists/ItemTieredPriceCalculator.java#2 $$Change: 890057 $";
  
  /**
   * Keys for the bundle in Resources.properties
   */

  private static final String RESOURCE_BUNDLE_NAME =
    "atg.commerce.pricing.priceLists.Resources";

  /**
   * Loaded once per class from the licensed default locale, so the missing-levels message does not
   * follow the request's pLocale.
   */
  private static ResourceBundle sResourceBundle =
    ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME,
                             LangLicense.getLicensedDefault());

  /**
   * Performance monitoring service name.
   */
  private static final String PERFORM_MONITOR_NAME = "ItemTieredPriceCalculator";

  /**
   * Range property name
   */
  public static final String RANGE_PROPERTY = "range";

  
  
  //---------------------------------------------------------------------------
  // properties
  //---------------------------------------------------------------------------

  /**
   * Pricing Tools
   */
  PricingTools mPricingTools;

  /**
   * Sets Pricing Tools
   * @param pPricingTools The PricingTools service
   */
  public void setPricingTools (PricingTools pPricingTools) {
    
    mPricingTools = pPricingTools;
  
  } // setPricingTools

  /**
   * Gets Pricing Tools
   * @return pPricingTools The PricingTools service
   */
  public PricingTools getPricingTools () {
    
    return mPricingTools;
  
  } // getPricingTools


  /**
   * Order Manager
   */
  private OrderManager mOrderManager;

  /**
   * Sets Order Manager
   * @param pOrderManager The OrderManager service
   */
  public void setOrderManager(OrderManager pOrderManager) {
    
    mOrderManager = pOrderManager;
  
  } // setOrderManager


  /**
   * Gets Order Manager
   * @return pOrderManager The OrderManager service
   */
  public OrderManager getOrderManager() {
    
    return mOrderManager;
  
  } // getOrderManager



  /**
   * This is the name of the property to get the complex price from
   * the item.
   */
  String mComplexPricePropertyName;
  
  /**
   * Sets Complex Price Property Name
   * @param pComplexPricePropertyName The ComplexPricePropertyName value
   */
  public void setComplexPricePropertyName (String pComplexPricePropertyName) {
    
    mComplexPricePropertyName = pComplexPricePropertyName;
  
  } // setComplexPricePropertyName

  /**
   * Gets Complex Price Property Name
   * @return The ComplexPricePropertyName value
   */
  public String getComplexPricePropertyName () {
    
    return mComplexPricePropertyName;
  
  } // getComplexPricePropertyName


  /**
   * This is the name of the property to get the price level list
   * from the complex price.
   */
  String mPriceLevelPropertyName;
  
  /**
   * Sets Price Level Property Name
   * @param pPriceLevelPropertyName The PriceLevelPropertyName value
   */
  public void setPriceLevelPropertyName (String pPriceLevelPropertyName) {
    
    mPriceLevelPropertyName = pPriceLevelPropertyName;
  
  } // setPriceLevelPropertyName

  /**
   * Gets Price Level Property Name
   * @return The PriceLevelPropertyName value
   */
  public String getPriceLevelPropertyName () {
    
    return mPriceLevelPropertyName;
  
  } // getPriceLevelPropertyName
  

  /**
   * This is the name of the property to get the quantity for the
   * price level.
   */
  String mQuantityPropertyName;
  
  /**
   * Sets Quantity Property Name
   * @param pQuantityPropertyName The QuantityPropertyName value
   */
  public void setQuantityPropertyName (String pQuantityPropertyName) {
    
    mQuantityPropertyName = pQuantityPropertyName;
  
  } // setQuantityPropertyName

  /**
   * Gets Quantity Property Name
   * @return The QuantityPropertyName value
   */
  public String getQuantityPropertyName () {
    
    return mQuantityPropertyName;
  
  } // getQuantityPropertyName


  /**
   * This is the name of the property to get the price for the
   * price level.
   */
  String mPricePropertyName;
  
  /**
   * Sets Price Property Name
   * @param pPricePropertyName The PricePropertyName value
   */
  public void setPricePropertyName (String pPricePropertyName) {
    
    mPricePropertyName = pPricePropertyName;
  
  } // setPricePropertyName

  /**
   * Gets Price Property Name
   * @return The PricePropertyName value
   */
  public String getPricePropertyName () {
    
    return mPricePropertyName;
  
  } // getPricePropertyName




  //---------------------------------------------------------------------------
  // ItemSchemePriceCalculator interface
  //---------------------------------------------------------------------------

  // priceItem
  //---------------------------------------------------------------------------

  /**
   * This method is used to price an item, which sets its list price,
   * raw total price and amount. The price source of the item is obtained
   * through <code>getItemPriceSource()</code>. For this calculator, there are
   * some assumptions made:
   * 
   * <ol>
   * <li>the price for the item is calculated by pricing each quantity of the
   *  item at the price of the tier it falls into.
   * 
   * <li>quantities of the same item priced earlier in the same operation
   *  are taken into account when choosing the starting tier.
   * 
   * </ol>
   */
  @Override
  public void priceItem
    (RepositoryItem pPrice, 
     ItemPriceInfo pPriceQuote, 
     CommerceItem  pItem,
     RepositoryItem pPricingModel, 
     java.util.Locale pLocale, 
     RepositoryItem pProfile, 
     Map pExtraParameters) 
    throws PricingException {

    String perfName = "priceItem";
    // Started before the try so the finally below closes it on every exit, including the
    // PricingException for missing levels.
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;
    
    if (isLoggingDebug()) {
      logDebug("");
      logDebug("Item Price Operation started");
    }

    try {
      
      // Will use parameters in order to have the ItemPriceSource
      // available for different calculation of ListPrice and CurrentPrice in different
      // subclasses 
      ItemPriceSource ps = getItemPriceSource(pPriceQuote,
                                              pItem,
                                              pPricingModel,
                                              pLocale,
                                              pProfile,
                                              pExtraParameters);
      
      // get the list of price levels from the item's price
      List priceLevel = 
        getPriceLevels(ps, pPrice, pPriceQuote, pItem, pPricingModel, pLocale, pProfile, pExtraParameters);

      // With no levels the item gets no price at all; the exception propagates after the
      // performance operation is closed.
      if (priceLevel == null || priceLevel.size() == 0) {
        String msg =
          ResourceUtils.getMsgResource("levelsNotProvided",
                                       RESOURCE_BUNDLE_NAME,
                                       sResourceBundle);
        throw new PricingException(msg);
      }
      
      PricingTools tools = getPricingTools();

      DetailedItemPriceTools detailTools = tools.getDetailedItemPriceTools();
      
      if (isLoggingDebug()) {
        logDebug("Getting tiered price of " + pItem.getCatalogRefId());
      }

      List detailsList = pPriceQuote.getCurrentPriceDetails();
      if (detailsList == null) {
        detailsList = new ArrayList(1);
      }

      // Details and adjustments from an earlier pricing of this quote are dropped, so the tiers
      // priced below are the only entries. Both lists gain one entry per tier.
      if (detailsList.size() > 0) {
        detailsList.clear();
      }

      // Need to get the adjustments put in to the priceinfo
      // so that the rounding process will be valid
      List adjustments = pPriceQuote.getAdjustments();
      // getAdjustments must return a list here; unlike the details list there is no fallback for
      // null.
      if (adjustments.size() > 0) {
        adjustments.clear();
      }
      
      // running total of the tier prices
      double itemPrice = 0.0;
      
      // ok, get the quantity for the item
      long quantity = pItem.getQuantity();

      if (isLoggingDebug()) {
        logDebug("There are " + quantity + " getting priced.");
      }

      int size = priceLevel.size();

      long quantityremaining            = quantity;
      long itemRangeStart               = 0;
      int startingLevelIndex            = 0;
      long previouslyPricedQuantity     = 0;
      long startingTierOffset           = 0;
      
      // Per-key running totals live in pExtraParameters, so they span every item priced with the
      // same map; the map must be non-null and mutable. The stored total already includes this
      // item before its tiers are chosen.
      Map alreadyProcessedSkus = (Map) pExtraParameters.get("ItemTieredPriceCalculator_SKUQUANTITIES");
      if (alreadyProcessedSkus == null) {
        alreadyProcessedSkus = new HashMap();
        pExtraParameters.put("ItemTieredPriceCalculator_SKUQUANTITIES", alreadyProcessedSkus);
      }

      // Items that produce equal keys share one running total, so a later item continues in the
      // tiers where earlier ones stopped.
      Object key = getPricingTools().generateKeyForTieredProcessedItem(pItem);
      Long previouslyPricedSkuQuantity = (Long) alreadyProcessedSkus.get(key);
      if (previouslyPricedSkuQuantity != null) {
        previouslyPricedQuantity = previouslyPricedSkuQuantity.longValue();
        previouslyPricedSkuQuantity = new Long(previouslyPricedQuantity + quantity);
        alreadyProcessedSkus.put(key, previouslyPricedSkuQuantity);
      }
      else {
        alreadyProcessedSkus.put(key, new Long(quantity));
      }

      if (previouslyPricedQuantity > 0) {
        if (isLoggingDebug()) {
          logDebug("Previous priced quantity is " + previouslyPricedQuantity);
        }
        // Scan from the highest level down for the first whose start is at most previous + 1, the
        // level holding the next unit. Levels must be in ascending quantity order. If none
        // qualifies, pricing starts at the first level with no offset.
        for (int i = 0; i < size; i++) {
          RepositoryItem currentLevel = (RepositoryItem) 
            priceLevel.get(size - 1 - i);
          long currentLevelQuantity = ((Long)  currentLevel.getPropertyValue
                                       (getQuantityPropertyName())). longValue();
          // Example: levels start at 1, 10 and 20, and 12 units were priced earlier. Level 10 is
          // chosen with offset 12 - 10 + 1 = 3, so this item starts at unit 13.
          if ((currentLevelQuantity - 1) <= previouslyPricedQuantity) {
            startingLevelIndex = size - 1 - i;
            if (isLoggingDebug()) {
              logDebug("determined the starting level quantity to be "
                     + currentLevelQuantity);
            }
            // work out the quantity offset within the level
            startingTierOffset = previouslyPricedQuantity - currentLevelQuantity + 1;
            if (isLoggingDebug()) {
              logDebug("determined the tier offset for the starting level to be " +
                     startingTierOffset);
            }
            break;
          }
        }
      }

      
      // loop through the price levels
      for (; startingLevelIndex < size && quantityremaining > 0; ++startingLevelIndex) {

        // Each pass prices units from this level's start up to the next level's start, or until
        // the quantity runs out. Example: levels 1 at 2.00, 10 at 1.50, 20 at 1.20 and quantity 15
        // give 9 units at 2.00, then 6 at 1.50.
        RepositoryItem currentLevel = (RepositoryItem) priceLevel.get(startingLevelIndex);
        // Level quantities must be Long and prices Double, or these casts throw
        // ClassCastException.
        long currentLevelQuantity = ((Long) currentLevel.getPropertyValue(getQuantityPropertyName())).longValue();
        long startQuantity = currentLevelQuantity + startingTierOffset;
        // The offset applies to the first level priced only; later levels start at their own
        // quantity.
        startingTierOffset = 0;

        // Exclusive end: the units startQuantity to endQuantity - 1.
        long endQuantity = startQuantity + quantityremaining;

        // if there is a next level, the endQuantity may be less than
        // the end quantity in the current range.
        if (startingLevelIndex + 1 < size) {
          // the first value represents the start of
          // the price level
          RepositoryItem nextLevel = (RepositoryItem)
            priceLevel.get(startingLevelIndex + 1);
          long nextLevelQuantity = ((Long) nextLevel.getPropertyValue(getQuantityPropertyName())).longValue();
          // Cap at the next level's start so units beyond it are priced at that level on the next
          // pass.
          if (nextLevelQuantity < endQuantity) {
            endQuantity = nextLevelQuantity;
          }
        }
        long totalQuantityPriced = endQuantity - startQuantity;

        if (isLoggingDebug()) {
          logDebug("Pricing using a quantity of " + totalQuantityPriced);
        }

        // Zero-based and inclusive, counted within this item only, not from units of earlier
        // items. In the example above: 0-8, then 9-14.
        Range itemRange = new Range (itemRangeStart, itemRangeStart + totalQuantityPriced - 1);

        if (isLoggingDebug()){
          logDebug ("The Item's range being priced is " + itemRange);
        }
        
        // add the current price level's price to the running subtotal
        double tierTotal = totalQuantityPriced *
          ((Double) currentLevel.getPropertyValue(getPricePropertyName())).doubleValue();        
        
        if (isLoggingDebug()) {
          logDebug("Total tier price is " + tierTotal);
        }

        itemPrice += tierTotal;

        List newDetails = detailTools.createInitialDetailedItemPriceInfos
          (tierTotal, pPriceQuote, pItem, pPricingModel, pLocale, pProfile, pExtraParameters, 
           Constants.TIERED_PRICE_ADJUSTMENT_DESCRIPTION, itemRange);
        
        detailsList.addAll(newDetails);
        
        // Need to put the totaltierprice through the rounding so that the adjustment total will be able
        // to equal this tier price.
        PricingAdjustment adjustment = new PricingAdjustment(
                                               Constants.TIERED_PRICE_ADJUSTMENT_DESCRIPTION,
                                               pPricingModel,
                                               getPricingTools().round(tierTotal),
                                               totalQuantityPriced);
        
        // Each tier's adjustment holds its rounded total and unit count. populateItemPriceSource
        // divides one by the other to recover the unit price, so this description and quantity
        // must stay in this form.
        adjustments.add(adjustment);
        quantityremaining -= totalQuantityPriced;
        itemRangeStart += totalQuantityPriced;
      }      

      if (isLoggingDebug()) {
        logDebug("ItemTieredPriceCalculator_priceItem");
        logDebug("quantity: " + quantity);
        logDebug("item price: " + itemPrice);
        logDebug("rounding item price.");
      }



      // Unrounded average over all units, set before the total is rounded: (9 × 2.00 + 6 × 1.50) /
      // 15 = 27.00 / 15 = 1.80.
      pPriceQuote.setListPrice(itemPrice / quantity);

      // Need to round this item's price.
      itemPrice = tools.round(itemPrice);

      if (isLoggingDebug()) {
        logDebug("rounded item list price to: " + itemPrice);
      }        
      
      // the rounded total of all tiers becomes the raw total price and amount
      pPriceQuote.setRawTotalPrice(itemPrice);
      // Raw total and amount both receive the rounded sum of all tiers.
      pPriceQuote.setAmount(itemPrice);

    } // end of try
    finally {
      // A stack mismatch is only logged as a warning, so it never replaces a PricingException from
      // the try or discards the price already set.
      try {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      } catch (PerfStackMismatchException psme) {
        if (isLoggingWarning()) {
          logWarning(psme);
        }
      } // end of catch
    } // end of finally

    if (isLoggingDebug()) {
      logDebug("Item Price Operation ended");
      logDebug("");
    }
    
  } // priceItem


  // getPriceLevels
  //---------------------------------------------------------------------------

  /**
   * This method retrieves a list of price levels for the pPrice item
   * from the PriceListManager. Override this method to pull the list of
   * price levels out of a different source.  
   * 
   * @param pItemPriceSource the item's price source
   * @param pPrice the price item
   * @param pPriceQuote the priceInfo object passed to the Pricing Calculator
   * @param pItem the CommerceItem object that is requesting the price quote
   * @param pPricingModel the pricing model used for the price quote
   * @param pLocale the locale used for the price quote
   * @param pProfile the profile used for the price quote
   * @param pExtraParameters arbitrary parameters used by the pricing engine
   * 
   * @return the list of price levels
   */
  public List getPriceLevels (ItemPriceSource pItemPriceSource,
                              RepositoryItem pPrice, 
                              ItemPriceInfo pPriceQuote,
                              CommerceItem pItem,
                              RepositoryItem pPricingModel,
                              java.util.Locale pLocale,
                              RepositoryItem pProfile,
                              Map pExtraParameters) throws PricingException {

    // Subclasses may read levels from another source. priceItem expects them in ascending order of
    // the quantity property, and null or empty makes it throw.
    List levels = 
      getPricingTools().getPriceListManager().getPriceLevelsFromItem
        (pItemPriceSource, pPrice);
  
    return levels;

  } // getPriceLevels


  // getItemPriceSource
  //---------------------------------------------------------------------------

  /**
   * This function retrieves an ItemPriceSource from the PricingEngine.
   */
  @Override
  public ItemPriceSource getItemPriceSource 
    (ItemPriceInfo pPriceQuote, 
     CommerceItem pItem,
     RepositoryItem pPricingModel, 
     java.util.Locale pLocale, 
     RepositoryItem pProfile, 
     Map pExtraParameters) {
    
    // Delegates to PricingTools; subclasses can override to give list and current price different
    // sources.
    return getPricingTools().getItemPriceSource
      (pPriceQuote, pItem, pPricingModel, pLocale, pProfile, pExtraParameters);
    
  } // getItemPriceSource

  
  // populateItemPriceSource
  //---------------------------------------------------------------------------

  /**
   * Fills the price source's list volume levels from the tiered price
   * adjustments of the commerce item, merging them into a matching source
   * that was already processed if there is one.
   * @param pItemPriceSource  an instance of ItemPriceSource created by the 
   *                          PricingManager. That object should be filled by the custom 
   *                          implementation of this method.
   * @param pOrder     the order being priced
   * @param pCommerceItem    a child commerce item for which price source has 
   *                          to be populated
   * @param pExtraParameters     the reference to the extra parameters passed 
   *                          by the PricingManager.
   * @return true if pItemPriceSource was populated and added as a new source
   */
  @Override
  public boolean populateItemPriceSource (ItemPriceSource pItemPriceSource,
                                          Order pOrder,
                                          CommerceItem pCommerceItem,
                                          CommerceItem pParentCommerceItem,
                                          Map pExtraParameters) {
    if (isLoggingDebug()) {
      logDebug("populateItemPriceSource started");
    }

    // True only when pItemPriceSource gets levels and is registered as a new source. A missing
    // price info, no tiered adjustments, or a merge into a match all give false.
    boolean returnvalue = false;

    // first of all, get the already created price item candidates
    if (pCommerceItem.getPriceInfo() == null) {
      // there's nothing for this integrator to do, so return false
      return false;
    }

    // this is a list of price items that have been encountered so far.
    // not all of these items will be priced by the calculator, depending
    // on the value of shouldConsumeSource() is for that source.
    List alreadyProcessed =
      (List) pExtraParameters.get("ItemTieredPriceCalculautor_ITEMPRICESOURCES");
    // Sources registered by this method are kept under this key in pExtraParameters, so later
    // items priced with the same map can merge into them.
    if (alreadyProcessed == null) {
      alreadyProcessed = new ArrayList();
      pExtraParameters.put("ItemTieredPriceCalculautor_ITEMPRICESOURCES", alreadyProcessed);
    }

    PricingTools pricingTools = getPricingTools();

    PriceListManager plm = pricingTools.getPriceListManager();
    
    // see if an item price source exists that matches this Price
    // we're checking the currency and sku.
    ItemPriceSource foundIps =
      pricingTools.findMatchingSource(alreadyProcessed,
                                      pCommerceItem,
                                      pParentCommerceItem,
                                      pItemPriceSource.getCurrencyCode());

    // if a match wasn't found there may still be additions
    // required.
    List sourceTiers = new ArrayList();
    // Set only when a match exists: its last level is where merging starts. A matching source must
    // already have at least one level.
    Long lastProcessedTierQuantity = null;
    Double lastProcessedTierPrice = null;
    
    // if push multiple adjustments from pricing engine, we should merge them together
    if (foundIps != null) {
      // New levels go into the list obtained from the matching source, and that source is not
      // registered again.
      sourceTiers = foundIps.getListVolumeLevels();
      RepositoryItem lastTier = 
        (RepositoryItem) sourceTiers.get(sourceTiers.size() - 1);
      lastProcessedTierQuantity = (Long) lastTier.getPropertyValue(plm.getQuantityPropertyName());
      lastProcessedTierPrice = (Double) lastTier.getPropertyValue(plm.getLevelPricePropertyName());
    }
    
    // the tiers are built from the item's tiered price adjustments
    List itemAdjustments = 
      pricingTools.findAdjustmentsByDescription(pCommerceItem.getPriceInfo(), 
                                                Constants.TIERED_PRICE_ADJUSTMENT_DESCRIPTION);
    
    if (itemAdjustments != null && itemAdjustments.size() > 0) {

      // Must be an AbstractSequentialIdGenerator for the cast below.
      TransientIdGenerator transientPriceLevelIdGenerator = plm.getTransientPriceLevelIdGenerator();

      // we are possibly adding to a previously created level, many we'll
      // match the top one.
      
      long tierQty                 = 0;
      // A new level starts at the previous level's start plus the units last adjusted at it. For a
      // match, both values come from its last level.
      long prevTierQty             = 0;
      if (foundIps != null)
        prevTierQty = lastProcessedTierQuantity.longValue(); 
      long prevAdjustmentQty       = 0;
      if (foundIps != null)
        prevAdjustmentQty = foundIps.getLastListTierQuantityAdjusted();

      try {
        // Each adjustment is one tier written by priceItem, and its unit price is total / units,
        // rounded. With no match, the levels always begin at 1. Example: (18.00, 9) and (9.00, 6)
        // give level 1 at 2.00 and level 10 at 1.50.
        for (int i = 0; i < itemAdjustments.size (); i++) {

          // Create a whole price level and copy the info necessary into it.
        
          PricingAdjustment pa = (PricingAdjustment) itemAdjustments.get(i);

          // unit price of this tier
          double tierPrice = pricingTools.round(pa.getTotalAdjustment() / pa.getQuantityAdjusted()) ;

          // must perform internal merge if multiple tiers are created in the price info.
          // and the price matches from previous.

          if (i == 0) {
            // if the right after the source's last processed tier, we may have a match.
            if (foundIps != null) { 
              // Same rounded unit price as the match's last level: the units extend that level and
              // no new one is made. Example: last level 10 at 1.50 with 6 units, then 4 more at
              // 1.50. The count becomes 10, so a following tier at 1.20 starts at 10 + 10 = 20.
              if (lastProcessedTierPrice.doubleValue() == tierPrice) {
                // we should merge
                // get the current quantity adjusted and add it to the small quantity
                prevAdjustmentQty += pa.getQuantityAdjusted();
                foundIps.setLastListTierQuantityAdjusted(prevAdjustmentQty);

                // skip to next adjustment.
                continue; 
              }
              else {
                // we're synced and don't need to merge
                tierQty = prevAdjustmentQty + prevTierQty;
              }
            }
            else {
              // tier qty starts at 1.
              tierQty = 1;
            }
          }
          else {
            // Later adjustments always start a new level right after the previous one.
            tierQty = prevAdjustmentQty + prevTierQty;
          }

          String tierId = ((AbstractSequentialIdGenerator) transientPriceLevelIdGenerator).generateStringId(null);
          MutableRepositoryItem tierItem = plm.createPriceLevel(tierId, null);
          tierItem.setPropertyValue(plm.getQuantityPropertyName(), tierQty);
          tierItem.setPropertyValue(plm.getLevelPricePropertyName(), tierPrice);
          sourceTiers.add(tierItem);

          if (isLoggingDebug()) {
              logDebug("populateItemPriceSource level added: quantity: "+tierQty+
                       ", price: "+tierPrice+
                       ", id: "+tierId);
          }

          // Carried forward so the next adjustment, or the next item that matches this source,
          // knows where its level begins.
          prevAdjustmentQty = pa.getQuantityAdjusted();
          prevTierQty = tierQty;

          // Must set this so the next tier can match against this.
          if (foundIps != null)
            foundIps.setLastListTierQuantityAdjusted(pa.getQuantityAdjusted());
          else
            pItemPriceSource.setLastListTierQuantityAdjusted(pa.getQuantityAdjusted());
        }
      }
      catch (RepositoryException e) {
        // A failure is logged and ends the loop. Levels added before it are kept and still
        // registered below.
        if (isLoggingError()) {
          logError(e);
        }
      }
      catch (IdGeneratorException e) {
        if (isLoggingError()) {
          logError(e);
        }
      }
      
      // Only a source without a match is stored and registered; a match already holds the new
      // levels.
      if (foundIps == null) {
        pItemPriceSource.setListVolumeLevels(sourceTiers);
        alreadyProcessed.add(pItemPriceSource);
        returnvalue = true;
      }
    }      

    if (isLoggingDebug()) {
      logDebug("populateItemPriceSource ended " + returnvalue);
    }

    return returnvalue;
  } // populateItemPriceSource




  
  /**
   * This calculator will consume all price leveled price sources
   * that were created by other, presumably more powerful calculators
   * (from the perspective of pricing behavior).  This calculator
   * is meant to be used in series to increase its effectiveness.
   */
  @Override
  public boolean shouldConsumeSource(ItemPriceSource pItemPriceSource) {
    // Every source offered is consumed, whatever calculator created it.
    return true;
  }

  
} // ItemTieredPriceCalculator
