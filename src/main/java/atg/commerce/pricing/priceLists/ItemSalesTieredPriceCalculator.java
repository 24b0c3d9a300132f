package atg.commerce.pricing.priceLists;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.commerce.pricing.DetailedItemPriceInfo;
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

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * <p>Calculates the item tiered price level based on the sales pricing scheme as opposed to the list price scheme.
 * For complex prices, the price levels are taken from the complex price found under the property named by
 * the <i>SalesComplexPricePropertyName</i> property.
 * The sales price will consist of tiered break pricing based on the quantity of the items in the order.</p>
 * <p>Processing will occur as follows:</p>
 * <ul>
 * <li>the quantity pricing tiers (sale tiers) are identified from the item's price or price source</li>
 * <li>the quantity of the same SKU already priced for earlier items is used to find the starting tier, and the
 * item's quantity is distributed across the available sale price tiers from there</li>
 * <li>the sales price is calculated as the sum of the costs at all quantity levels for the item.</li>
 * <li>the detailed item price infos are adjusted to reflect the savings for each price tier, each recorded
 * as a pricing adjustment</li>
 * </ul>
 */

public class ItemSalesTieredPriceCalculator extends GenericService
  implements ItemSchemePriceCalculator, ItemPriceSourceHandler {
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/priceLists/ItemSalesTieredPriceCalculator.java#2 $$Change: 890057 $";


  private static final String RESOURCE_BUNDLE_NAME =
    "atg.commerce.pricing.priceLists.Resources";

  /** the resource bundle that will be used to obtain the message strings */
  private static ResourceBundle sResourceBundle = ResourceBundle.getBundle(
    RESOURCE_BUNDLE_NAME, LangLicense.getLicensedDefault());

  /**
   * the operation name used with the performance monitor
   */
  private static final String PERFORM_MONITOR_NAME = "ItemSalesTieredPriceCalculator";
  //-------------------------------------
  // property: PricingTools
  //-------------------------------------
  PricingTools mPricingTools;

  /**
   * Sets the PricingTools.
   *
   * @param pPricingTools - the PricingTool to set
   */

  public void setPricingTools(PricingTools pPricingTools) {
    mPricingTools = pPricingTools;
  }

  /**
   * Retrieve the PricingTools
   *
   * @return the PricingTools in this class
   */

  public PricingTools getPricingTools() {
    return mPricingTools;
  }


  //-------------------------------------
  // property: SalesComplexPricePropertyName
  //-------------------------------------
  String mSalesComplexPricePropertyName;

  /**
   * Sets the name of the sales (a.k.a. regular or default) property in the ComplexPricing item descriptor.
   *
   * @param pSalesComplexPricePropertyName - the SalesComplexPricePropertyName to set
   */

  public void setSalesComplexPricePropertyName(String pSalesComplexPricePropertyName) {
    mSalesComplexPricePropertyName = pSalesComplexPricePropertyName;
  }

  /**
   * Retrieve name of the sales (a.k.a. regular or default) property.
   *
   * @return - the SalesComplexPricePropertyName in this class
   */

  public String getSalesComplexPricePropertyName() {
    return mSalesComplexPricePropertyName;
  }

  //-------------------------------------
  // property: PriceLevelPropertyName
  //-------------------------------------
  String mPriceLevelPropertyName;

  /**
   * Sets the name of the property specifying the price level id list in the item pricing scheme object.
   *
   * @param pPriceLevelPropertyName - the PriceLevelPropertyName to set
   */

  public void setPriceLevelPropertyName(String pPriceLevelPropertyName) {
    mPriceLevelPropertyName = pPriceLevelPropertyName;
  }

  /**
   * Retrieve the name of the property specifying the price level id list in the item pricing scheme object.
   *
   * @return the price level list property name in use by the item pricing scheme object.
   */

  public String getPriceLevelPropertyName() {
    return mPriceLevelPropertyName;
  }


  //-------------------------------------
  // property: QuantityPropertyName
  //-------------------------------------
  String mQuantityPropertyName;

  /**
   * Sets the name of the property specifying the price level's quantity in the item pricing scheme object.
   *
   * @param pQuantityPropertyName - the QuantityPropertyName to set
   */

  public void setQuantityPropertyName(String pQuantityPropertyName) {
    mQuantityPropertyName = pQuantityPropertyName;
  }

  /**
   * Retrieve the name of the property specifying the price level's quantity in the item pricing scheme object.
   *
   * @return - the QuantityPropertyName in this class
   */

  public String getQuantityPropertyName() {
    return mQuantityPropertyName;
  }

  //-------------------------------------
  // property: PricePropertyName
  //-------------------------------------
  String mPricePropertyName;

  /**
   * Sets the name of the property specifying the price level's price in the item pricing scheme object.
   *
   * @param pPricePropertyName - the PricePropertyName to set
   */

  public void setPricePropertyName(String pPricePropertyName) {
    mPricePropertyName = pPricePropertyName;
  }

  /**
   * Retrieve the name of the property specifying the price level's price in the item pricing scheme object
   *
   * @return - the PricePropertyName in this class
   */

  public String getPricePropertyName() {
    return mPricePropertyName;
  }


  //--------------------------------------------------
  // inner classes
  //--------------------------------------------------

  /**
   * A single sale price level. Each price level
   * has the quantity priced in that tier and the
   * total amount for that quantity.
   */

  private class PriceLevel {

    /** the quantity priced in this level */
    long mQuantity;

    /** quantity used from this price level */
    long mQuantityConsumed;

    /** the total amount for the quantity */
    double mAmount;

    public PriceLevel() {
    }

    public long getQuantityConsumed() {
      return mQuantityConsumed;
    }

    public void setQuantityConsumed(long pQuantityConsumed) {
      mQuantityConsumed = pQuantityConsumed;
    }

    public long getQuantity() {
      return mQuantity;
    }

    public void setQuantity(long pQuantity) {
      mQuantity = pQuantity;
    }

    public double getAmount() {
      return mAmount;
    }

    public void setAmount(double pAmount) {
      mAmount = pAmount;
    }

    public double getUnitPrice() {
      // Derived from the rounded total, e.g. 3 units totalling 10.00 give 3.333….
      return getAmount() / getQuantity();
    }
  }

  protected void addToSalesLevel(long pQuantity, double pTotal, List pSalesLevel) {
    PriceLevel pl = new PriceLevel();
    pl.setAmount(pTotal);
    pl.setQuantity(pQuantity);
    pSalesLevel.add(pl);
  }

  /**
   * Reprices one detail from the front of the sales levels and returns any details split off from
   * it. A level larger than the remaining detail quantity is partly consumed and stays in the
   * list. A level that is equal or smaller is used up and removed at the end. Each adjustment's
   * change is quantity times (level unit price minus detail unit price), so it is negative when
   * the sale tier is cheaper.
   */
  protected List adjustmentDetailedItemPriceInfo(DetailedItemPriceInfo pOldItemPriceInfo, List pSalesLevel, List pAdjustments) {
    PricingTools tools = getPricingTools();
    List newDetails = new ArrayList();
    long dpiQuantity = pOldItemPriceInfo.getQuantity();
    if (isLoggingDebug()) {
      logDebug("The DetailedItemPriceInfo has quantity " + dpiQuantity);
    }

    List finishedSalesLevels = new ArrayList();
    for (int k = 0; k < pSalesLevel.size(); k++) {
      PriceLevel pl = (PriceLevel)pSalesLevel.get(k);
      // Only the part of the level not consumed by earlier details counts; a fully consumed level
      // is skipped.
      long plQuantity = pl.getQuantity() - pl.getQuantityConsumed();
      if (isLoggingDebug()) {
        logDebug("Marking details with first sale level of quantity " + plQuantity);
      }
      if (plQuantity == 0) {
        continue;
      }

      if (plQuantity >= dpiQuantity) {
        if (plQuantity == dpiQuantity) {
          double dpiUnit = pOldItemPriceInfo.getDetailedUnitPrice();
          double plUnit = pl.getUnitPrice();
          double newPrice = plQuantity * plUnit;
          double change = plQuantity * (plUnit - dpiUnit);
          change = tools.round(change);
          newPrice = tools.round(newPrice);

          pOldItemPriceInfo.setAmount(newPrice);

          PricingAdjustment adjustment = new PricingAdjustment(Constants.SALE_TIERED_PRICE_ADJUSTMENT_DESCRIPTION, null, change, plQuantity);
          pOldItemPriceInfo.getAdjustments().add(adjustment);
          pAdjustments.add(adjustment);
          finishedSalesLevels.add(pl);
          break;
        }
        else {
          double dpiUnit = pOldItemPriceInfo.getDetailedUnitPrice();
          double plUnit = pl.getUnitPrice();
          double newPrice = dpiQuantity * plUnit;
          double change = dpiQuantity * (plUnit - dpiUnit);
          change = tools.round(change);
          newPrice = tools.round(newPrice);

          pOldItemPriceInfo.setAmount(newPrice);

          PricingAdjustment adjustment = new PricingAdjustment(Constants.SALE_TIERED_PRICE_ADJUSTMENT_DESCRIPTION, null, change, dpiQuantity);
          pOldItemPriceInfo.getAdjustments().add(adjustment);
          pAdjustments.add(adjustment);
          // On partial use the level stays in the list with its consumed count raised, so the next
          // detail draws from what is left of it.
          pl.setQuantityConsumed(pl.getQuantityConsumed() + dpiQuantity);
          break;
        }
      }
      else {
        // A level smaller than the detail splits off a new detail holding the level's quantity at
        // the level's price. The old detail keeps the rest at its original unit price, and the
        // loop moves to the next level. Example: a detail of 4 units at 10 with a level of 3 for
        // 24 gives a new detail of 3 for 24 (adjustment -6) and leaves the old detail at 1 unit
        // for 10.
        double dpiUnit = pOldItemPriceInfo.getDetailedUnitPrice();
        double plUnit = pl.getUnitPrice();
        double newPrice = plQuantity * plUnit;
        double change = plQuantity * (plUnit - dpiUnit);
        change = tools.round(change);
        newPrice = tools.round(newPrice);

        Range dpiRange = pOldItemPriceInfo.getRange();
        if (isLoggingDebug()) {
          logDebug("Creating a new detail with quantity " + plQuantity);
        }
        DetailedItemPriceInfo newDpi = null;
        try {
          newDpi = tools.createDetailedItemPriceInfo();
        }
        catch (PricingException pe) {
          if (isLoggingError())
            logError(pe);

          // If the tools cannot create a detail, a plain one is used so the split still happens;
          // the error is only logged.
          newDpi = new DetailedItemPriceInfo();
        }
        newDpi.setQuantity(plQuantity);
        newDpi.setAmount(newPrice);
        newDpi.setItemPriceInfo(pOldItemPriceInfo.getItemPriceInfo());

        PricingAdjustment adjustment = new PricingAdjustment(Constants.SALE_TIERED_PRICE_ADJUSTMENT_DESCRIPTION, null, change, plQuantity);
        newDpi.getAdjustments().add(adjustment);
        pAdjustments.add(adjustment);

        // The range is split the same way. With a range starting at 0 and a level of 3, the new
        // detail covers 0 to 2 and the old one now starts at 3. Without a range, neither detail
        // gets one.
        if (dpiRange != null) {
          Range newRange = new Range();
          long lowBound = dpiRange.getLowBound();
          newRange.setLowBound(lowBound);
          newRange.setHighBound(lowBound + plQuantity - 1);
          newDpi.setRange(newRange);
          dpiRange.setLowBound(lowBound + plQuantity);
        }

        newDetails.add(newDpi);
        long newQuantity = dpiQuantity - plQuantity;
        pOldItemPriceInfo.setAmount(tools.round(newQuantity * dpiUnit));
        pOldItemPriceInfo.setQuantity(newQuantity);
        dpiQuantity = newQuantity;
        if (isLoggingDebug()) {
          logDebug("Update existing detail with quantity " + newQuantity);
        }
        finishedSalesLevels.add(pl);
      }
    }

    // Removal waits until after the loop so the index stays valid while iterating. If the levels
    // run out before the detail is covered, its remaining quantity keeps the original unit price.
    pSalesLevel.removeAll(finishedSalesLevels);

    return newDetails;
  }

  /**
   * <p>Prices the item using the sale quantity tiers.</p>
   * <p>The quantity tiers are retrieved from the item price source or from the
   * sales complex price of the given price. Each tier specifies the minimum quantity
   * for the segment and the related price. The item's quantity is spread across the
   * tiers, the total becomes the item's amount and the price details are adjusted
   * to match.</p>
   *
   * @param pPrice - the price repository item
   * @param pPriceQuote - the item price info to modify
   * @param pItem - the CommerceItem being priced
   * @param pPricingModel - the Pricing Model
   * @param pLocale - the Locale
   * @param pProfile - The User's Profile object
   * @param pExtraParameters - a list of key/object pairs which can be used to provide additional information the calculator may need.
   * @throws PricingException if no price levels are found or the item has no list price details
   */

  public void priceItem(RepositoryItem pPrice, ItemPriceInfo pPriceQuote, CommerceItem pItem,
                        RepositoryItem pPricingModel, Locale pLocale,
                        RepositoryItem pProfile, Map pExtraParameters) throws PricingException {
    String perfName = "priceItem";
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;
    try {

      ItemPriceSource po = getItemPriceSource(pPriceQuote, pItem, pPricingModel, pLocale, pProfile, pExtraParameters);
      List priceLevels = getPriceLevels(po, pPrice, pPriceQuote, pItem, pPricingModel, pLocale, pProfile, pExtraParameters);
      // Null or empty levels are rejected here, so the code below can assume at least one tier.
      if (priceLevels == null || priceLevels.size() == 0) {
        String msg = ResourceUtils.getMsgResource("levelsNotProvided", RESOURCE_BUNDLE_NAME, sResourceBundle);
        throw new PricingException(msg);
      }

      PricingTools tools = getPricingTools();
      List detailsList = pPriceQuote.getCurrentPriceDetails();
      List adjustments = pPriceQuote.getAdjustments();
      // The details and adjustments come from earlier list pricing; without them there is nothing
      // to adjust.
      if (detailsList == null || adjustments == null)
        throw new PricingException(MessageFormat.format(Constants.getNoItemListPrice(), pItem.getId()));


      long quantity = pItem.getQuantity();

      List sortedLevels = new ArrayList(priceLevels.size());
      sortedLevels.addAll(priceLevels);
      // Tiers are sorted ascending by threshold quantity, and both the starting-tier scan and the
      // next-tier cap rely on this order. The levels are copied first so the source list keeps its
      // own order.
      Collections.sort(sortedLevels,
                       new Comparator() {
                         public int compare(Object o1, Object o2) {
                           RepositoryItem ri1 = (RepositoryItem)o1;
                           RepositoryItem ri2 = (RepositoryItem)o2;
                           long quantity1 = ((Long)ri1.getPropertyValue(getQuantityPropertyName())).longValue();
                           long quantity2 = ((Long)ri2.getPropertyValue(getQuantityPropertyName())).longValue();
                           return (int)(quantity1 - quantity2);
                         }
                       });

      int size = sortedLevels.size();
      double totalPrice = 0.0;
      List salesLevel = new ArrayList(1);
      //--------------------------------------------------
      // The quantity of this SKU already priced by earlier items is kept
      // in the extra parameters. Pricing starts at the tier (and offset
      // within it) that follows that quantity, then takes from each tier
      // the smaller of the remaining quantity and the room up to the next
      // tier, until the remaining quantity is zero or the tiers are exhausted.
      //---------------------------------------------

      long quantityremaining = quantity;
      int startingLevelIndex = 0;
      long previouslyPricedQuantity = 0;
      long startingTierOffset = 0;
      Map alreadyProcessedSkus = (Map)pExtraParameters.get("ItemSalesTieredPriceCalculator_SKUQUANTITIES");
      if (alreadyProcessedSkus == null) {
        alreadyProcessedSkus = new HashMap();
        pExtraParameters.put("ItemSalesTieredPriceCalculator_SKUQUANTITIES", alreadyProcessedSkus);
      }

      // The running quantity for this key is updated before pricing. previouslyPricedQuantity
      // therefore counts only earlier items, and the next item with the same key starts after this
      // one. The map lives in pExtraParameters, so the count spans every call that shares that
      // map.
      Object key = getPricingTools().generateKeyForTieredProcessedItem(pItem);
      Long previouslyPricedSkuQuantity = (Long)alreadyProcessedSkus.get(key);
      if (previouslyPricedSkuQuantity != null) {
        previouslyPricedQuantity = previouslyPricedSkuQuantity.longValue();
        previouslyPricedSkuQuantity = Long.valueOf(previouslyPricedSkuQuantity.longValue() + quantity);
        alreadyProcessedSkus.put(key, previouslyPricedSkuQuantity);
      }
      else {
        alreadyProcessedSkus.put(key, new Long(quantity));
      }
     // Finds the starting tier by scanning from the highest threshold down. The first tier whose
     // threshold minus one is at or below the quantity already priced holds the next unit.
     // Example: with thresholds 1, 5 and 10 and 6 units already priced, this picks the tier at 5
     // with offset 2, so pricing resumes at unit 7. If no threshold qualifies, pricing starts at
     // the first tier with no offset.
     if (previouslyPricedQuantity > 0) {
        if (isLoggingDebug())
          logDebug("Previous priced quantity is " + previouslyPricedQuantity);
        for (int i = 0; i < size; i++) {
          RepositoryItem currentLevel = (RepositoryItem)sortedLevels.get(size - 1 - i);
          long currentLevelQuantity = ((Long)currentLevel.getPropertyValue(getQuantityPropertyName())).longValue();
          if (currentLevelQuantity - 1L <= previouslyPricedQuantity) {
            startingLevelIndex = size - 1 - i;
            if (isLoggingDebug())
              logDebug("determined the starting level quantity to be " + currentLevelQuantity);
            startingTierOffset = previouslyPricedQuantity - currentLevelQuantity + 1;
            if (isLoggingDebug())
              logDebug("determined the tier offset for the starting level to be " + startingTierOffset);
           break;
          }
        }
      }

      // Each pass prices from startQuantity up to, but not including, the smaller of the next
      // tier's threshold and startQuantity plus the remaining quantity. The last tier has no cap,
      // so it takes whatever remains. Example: with tiers 1@10, 5@8 and 10@6, 6 units already
      // priced and 4 to price, this gives 3 units at 8 (units 7 to 9) and 1 unit at 6, a total of
      // 30.
      while (startingLevelIndex < size && quantityremaining > 0)
      {
        RepositoryItem currentLevel = (RepositoryItem)sortedLevels.get(startingLevelIndex);
        long currentLevelQuantity = ((Long)currentLevel.getPropertyValue(getQuantityPropertyName())).longValue();
        long startQuantity = currentLevelQuantity + startingTierOffset;
        // The offset applies only to the first tier priced; every later tier starts at its own
        // threshold.
        startingTierOffset = 0;
        long endQuantity = (startQuantity + quantityremaining);
        if (startingLevelIndex + 1 < size) {
          RepositoryItem nextLevel = (RepositoryItem)sortedLevels.get(startingLevelIndex + 1);
          long nextLevelQuantity = ((Long)nextLevel.getPropertyValue(getQuantityPropertyName())).longValue();
          if (nextLevelQuantity < endQuantity) {
            endQuantity = nextLevelQuantity;
          }
        }

        long totalQuantityPriced = (endQuantity - startQuantity);
        if (isLoggingDebug()) {
          logDebug("Pricing using a quantity of " + totalQuantityPriced);
        }
        double tierTotal = totalQuantityPriced * ((Double)currentLevel.getPropertyValue(getPricePropertyName())).doubleValue();;
        if (isLoggingDebug()) {
          logDebug("Total tier price is " + tierTotal);
        }
        totalPrice += tierTotal;
        quantityremaining -= totalQuantityPriced;
        startingLevelIndex++;
        // Each sales level records the rounded tier total, so its unit price can differ slightly
        // from the tier's price. The details are repriced from these levels, not from the tiers.
        addToSalesLevel(totalQuantityPriced, tools.round(tierTotal), salesLevel);
      }
      if (isLoggingDebug()) {
        logDebug("quantity: " + quantity);
        logDebug("item price: " + totalPrice);
        logDebug("rounding item price.");
      }
      // The unit sale price comes from the unrounded total, e.g. 30 over 4 units gives 7.5. Only
      // the item amount is rounded.
      pPriceQuote.setSalePrice(totalPrice / quantity);
      totalPrice = tools.round(totalPrice);
      if (isLoggingDebug())
        logDebug("rounded item list price to: " + totalPrice);

      pPriceQuote.setAmount(totalPrice);
      pPriceQuote.setOnSale(true);

      // Let's first decrease the details price so that it becomes
      // the sale price
      List allNewDetails = new ArrayList();
      List newDetails = new ArrayList();
      // salesLevel is shared by all details. Each call consumes levels in order and drops the ones
      // used up, so the next detail continues where the previous one stopped.
      for (int k = 0; k < detailsList.size(); k++) {
        DetailedItemPriceInfo oldItemPriceInfo = (DetailedItemPriceInfo)detailsList.get(k);

        newDetails = adjustmentDetailedItemPriceInfo(oldItemPriceInfo, salesLevel, adjustments);
        allNewDetails.addAll(newDetails);
        newDetails.clear();
      }

      // New details are appended only after the loop. Adding them to detailsList while iterating
      // by index would make the loop adjust them a second time.
      detailsList.addAll(allNewDetails);
    } finally {
      // The monitor is ended once. A stack mismatch only logs a warning, so it does not replace an
      // exception thrown above.
      try
      {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException e)
      {
        if (isLoggingWarning())
          logWarning(e);
      }

    }
  }
  /**
   * Returns the sale price quantity level list, taken from the item price source
   * if there is one, otherwise from the sales complex price of the given price.
   *
   * @param pItemPriceSource - the item price source, possibly null
   * @param pPrice - the price repository item
   * @param pPriceQuote - the PriceQuote object
   * @param pItem - the CommerceItem
   * @param pPricingModel - the Pricing Model
   * @param pLocale - the Locale
   * @param pProfile - The User's Profile object
   * @param pExtraParameters - a list of key/object pairs which can be used to provide additional information the calculator may need.
   *
   * @return a list of volume levels in the form of repository items, or null if neither
   * a price source nor a price is given.
   * @throws PricingException if the price has no sales complex price.
   */
  public List getPriceLevels(ItemPriceSource pItemPriceSource, RepositoryItem pPrice, ItemPriceInfo pPriceQuote,
                             CommerceItem pItem, RepositoryItem pPricingModel, Locale pLocale,
                             RepositoryItem pProfile, Map pExtraParameters)
          throws PricingException {
    List levels = null;
    // A price source takes precedence over the price item. With neither, null is returned and
    // priceItem rejects it.
    if (pItemPriceSource != null) {
      return pItemPriceSource.getSaleVolumeLevels();
    } else if (pPrice != null) {

      RepositoryItem complexPrice = (RepositoryItem)pPrice.
                                        getPropertyValue(getSalesComplexPricePropertyName());
      if (complexPrice == null) {
        String[] msgArgs = {pPrice.getRepositoryId()};
        String msg = ResourceUtils.getMsgResource("nullComplexPrice", RESOURCE_BUNDLE_NAME,
                                                  sResourceBundle, msgArgs);
        throw new PricingException(msg);
      }
      levels = (List)complexPrice.getPropertyValue(getPriceLevelPropertyName());

    }
    return levels;
  }

  /**
   * Returns the ItemPriceSource for the item, as found by the PricingTools.
   *
   * @param pPriceQuote - the PriceQuote object
   * @param pItem - the CommerceItem
   * @param pPricingModel - the Pricing Model
   * @param pLocale - the Locale
   * @param pProfile - The User's Profile object
   * @param pExtraParameters - a list of key/object pairs which can be used to provide additional information the calculator may need.
   *
   * @return the ItemPriceSource for the item.
   */
  public ItemPriceSource getItemPriceSource(ItemPriceInfo pPriceQuote, CommerceItem pItem,
                                            RepositoryItem pPricingModel, Locale pLocale,
                                            RepositoryItem pProfile, Map pExtraParameters) {
    return getPricingTools().
               getItemPriceSource(pPriceQuote, pItem, pPricingModel, pLocale,
                                  pProfile, pExtraParameters);
  }
  /**
   * Populates the sale volume levels of a price source based on the sale tier adjustment
   * details of the passed in commerce item. If a matching source was already processed,
   * its levels are extended instead.
   *
   * @param pItemPriceSource - the price source to populate
   * @param pOrder the order that the commerce item is in.  May be null
   * @param pCommerceItem - the current commerce item to add details for
   * @param pParentCommerceItem - the parent commerce item that contains pCommerceItem, possibly null
   * @param pExtraParameters - a list of key/object pairs which can be used to provide additional information the calculator may need.
   * @return - true if pItemPriceSource was populated and added as a new source
   */

  public boolean populateItemPriceSource(ItemPriceSource pItemPriceSource, Order pOrder,
                                         CommerceItem pCommerceItem, CommerceItem pParentCommerceItem,
                                         Map pExtraParameters) {

    if (isLoggingDebug())
      logDebug("populateItemPriceSource started");

    // An item with no price info has no adjustments to read, so nothing is populated.
    if (pCommerceItem.getPriceInfo() == null) {
      return false;
    }
    boolean returnvalue = false;
    // Processed sources are kept in pExtraParameters so later items that match the same source
    // extend it.
    List alreadyProcessed = (List)pExtraParameters.get("ItemSalesTieredPriceCalculautor_ITEMPRICESOURCES");
    if (alreadyProcessed == null) {
      alreadyProcessed = new ArrayList();
      pExtraParameters.put("ItemSalesTieredPriceCalculautor_ITEMPRICESOURCES", alreadyProcessed);
    }
    PricingTools pricingTools = getPricingTools();
    PriceListManager plm = pricingTools.getPriceListManager();
    ItemPriceSource foundIps = pricingTools.findMatchingSource(alreadyProcessed, pCommerceItem, pParentCommerceItem,
                                                               pItemPriceSource.getCurrencyCode());

    List sourceLevels = new ArrayList();
    Long lastProcessedTierQuantity = null;
    Double lastProcessedTierPrice = null;
    // A source already processed for a matching item is extended rather than replaced.
    // sourceLevels is that source's own list, so new tiers are added to it in place. The source is
    // expected to hold at least one sale level, and its last level's quantity and price are where
    // this item continues.
    if (foundIps != null) {
      sourceLevels = foundIps.getSaleVolumeLevels();
      RepositoryItem lastTier = (RepositoryItem)sourceLevels.get(sourceLevels.size() - 1);
      lastProcessedTierQuantity = (Long)lastTier.getPropertyValue(plm.getQuantityPropertyName());
      lastProcessedTierPrice = (Double)lastTier.getPropertyValue(plm.getLevelPricePropertyName());
    }

    // Rebuilds sale tiers from the sale tier adjustments on the priced item. Each adjustment
    // covers a run of units. Its tier price is the list total for those units plus the adjustment
    // total, divided by the units adjusted. Example: 3 units at list 10 with an adjustment of -6
    // give a tier price of 8.
    List itemAdjustments = pricingTools.findAdjustmentsByDescription(pCommerceItem.getPriceInfo(),
                                                                     Constants.SALE_TIERED_PRICE_ADJUSTMENT_DESCRIPTION);
    if (itemAdjustments != null &&
        itemAdjustments.size() > 0) {
      TransientIdGenerator transientPriceLevelIdGenerator = plm.getTransientPriceLevelIdGenerator();
      List listLevels;

      if (foundIps != null) {
        listLevels = foundIps.getListVolumeLevels();
      } else {
        listLevels = pItemPriceSource.getListVolumeLevels();
      }
      double listTotal = 0;
      long prevTierQty = 0;
      if (foundIps != null) {
        prevTierQty = lastProcessedTierQuantity.longValue();
      }
      long prevAdjustmentQty = 0;
      if (foundIps != null) {
        prevAdjustmentQty = foundIps.getLastSaleTierQuantityAdjusted();
      }
      try {
        for (int i = 0; i < itemAdjustments.size(); i++) {
          long tierQty;
          PricingAdjustment pa = (PricingAdjustment)itemAdjustments.get(i);

          // For a matched source, the first adjustment continues after the units of the last tier.
          // If it prices the same as that tier, its units are merged into it and no level is
          // added.
          if (i == 0) {
            if (foundIps != null) {
              long startRange = lastProcessedTierQuantity.longValue() + prevAdjustmentQty - 1;
              long endRange = startRange + (pa.getQuantityAdjusted() - 1);
              listTotal = getListTotalForRange(listLevels, startRange, endRange);

              double tierPrice = pricingTools.round((listTotal + pa.getTotalAdjustment()) / pa.getQuantityAdjusted());;
              if (lastProcessedTierPrice.doubleValue() == tierPrice) {
                prevAdjustmentQty += pa.getQuantityAdjusted();
                foundIps.setLastSaleTierQuantityAdjusted(prevAdjustmentQty);
                continue;
              } else {
                tierQty = prevAdjustmentQty + prevTierQty;
              }
            }
            else {
              // A new source starts its first tier at quantity 1.
              tierQty = 1;
            }
          } else {
            // Each later tier starts right after the previous tier's units, e.g. a first tier at 1
            // covering 4 units puts the next tier at 5.
            tierQty = prevAdjustmentQty + prevTierQty;
          }

          // getListTotalForRange takes zero-based unit positions, hence the minus one.
          long startRange = tierQty - 1;
          long endRange = startRange + (pa.getQuantityAdjusted() - 1);
          listTotal = getListTotalForRange(listLevels, startRange, endRange);

          double tierPrice = pricingTools.round((listTotal + pa.getTotalAdjustment()) / pa.getQuantityAdjusted());;
          String tierId = ((AbstractSequentialIdGenerator)(Object)transientPriceLevelIdGenerator).generateStringId(null);
          MutableRepositoryItem tierItem = plm.createPriceLevel(tierId, null);
          tierItem.setPropertyValue(plm.getQuantityPropertyName(), new Long(tierQty));
          tierItem.setPropertyValue(plm.getLevelPricePropertyName(), new Double(tierPrice));
          if (isLoggingDebug()) {
            logDebug("populateItemPriceSource level added: quantity: " + tierQty + ", price: " + tierPrice + ", id: " + tierId);
          }
          sourceLevels.add(tierItem);
          prevAdjustmentQty = pa.getQuantityAdjusted();
          prevTierQty = tierQty;
          if (foundIps != null) {
            foundIps.setLastSaleTierQuantityAdjusted(pa.getQuantityAdjusted());
          } else {
            pItemPriceSource.setLastSaleTierQuantityAdjusted(pa.getQuantityAdjusted());
          }
        }
      } catch (RepositoryException e) {
        if (isLoggingError()) {
          logError(e);
        }
      } catch (IdGeneratorException e) {
        if (isLoggingError()) {
          logError(e);
        }
      }
      // Only a new source is stored and reported as added. A matched source was already extended
      // in place, so the method returns false for it.
      if (foundIps == null) {
        pItemPriceSource.setSaleVolumeLevels(sourceLevels);
        alreadyProcessed.add(pItemPriceSource);
        returnvalue = true;
      }
    }

    if (isLoggingDebug())
      logDebug("populateItemPriceSource ended " + returnvalue);
    return returnvalue;
  }


  /**
   * <p>Given the range of unit positions for which the list total is wanted, this method iterates
   * over the list price tiers covering the range and adds the list price of each unit
   * according to the tier it falls in.</p>
   *
   * @param pListLevels - the list price levels
   * @param pStartRange - the first unit position, numbered from 0
   * @param pEndRange - the last unit position (inclusive), numbered from 0
   * @return - the total for all items in the given range
   */
  protected double getListTotalForRange(List pListLevels, long pStartRange, long pEndRange) {
    // A tier with threshold q covers positions from q-1 up to the next tier's q-1, exclusive.
    // Levels are walked forward only, so they must be in ascending order. Example: tiers 1@10 and
    // 5@9 over positions 3 to 5 give 10 + 9 + 9 = 28. The total is rounded after each unit.
    if (isLoggingDebug()) {
      logDebug("getListTotalForRange started for range: " + pStartRange + " - " + pEndRange);
    }
    double total = 0;
    // With no list levels the total is 0.
    if (pListLevels == null || pListLevels.size() == 0) {
      return total;
    }
    long currentStartRange = pStartRange;
    Iterator listleverator = pListLevels.iterator();
    RepositoryItem currentListLevel = (RepositoryItem)listleverator.next();
    long currentListLevelQuantity = ((Long)currentListLevel.getPropertyValue(getQuantityPropertyName())).longValue();
    double currentListLevelPrice = ((Double)currentListLevel.getPropertyValue(getPricePropertyName())).doubleValue();
    long nextListLevelQuantity = 0;
    double nextListLevelPrice = 0;

    RepositoryItem nextListLevel = listleverator.hasNext()?(RepositoryItem)listleverator.next():null;
    if (nextListLevel != null) {
      nextListLevelQuantity = ((Long)nextListLevel.getPropertyValue(getQuantityPropertyName())).longValue();
      nextListLevelPrice = ((Double)nextListLevel.getPropertyValue(getPricePropertyName())).doubleValue();
    }
    while (currentStartRange <= pEndRange) {
      if (currentStartRange  >= currentListLevelQuantity - 1 && (nextListLevel == null || currentStartRange < nextListLevelQuantity - 1)) {
        total = getPricingTools().round(total + currentListLevelPrice);
        currentStartRange++;
      } else {
        currentListLevel = nextListLevel;
        currentListLevelQuantity = nextListLevelQuantity;
        currentListLevelPrice = nextListLevelPrice;
        nextListLevel = listleverator.hasNext()?(RepositoryItem)listleverator.next():null;
        if (nextListLevel != null) {
          nextListLevelQuantity = ((Long)nextListLevel.getPropertyValue(getQuantityPropertyName())).longValue();
          nextListLevelPrice = ((Double)nextListLevel.getPropertyValue(getPricePropertyName())).doubleValue();
        }
      }
    }
    if (isLoggingDebug()) {
      logDebug("getListTotalForRange ended with total: " + total);
    }
    return total;
  }
  /**
   * Indicates whether the item price source is consumed by this calculator.
   *
   * @param pItemPriceSource - the item price source
   * @return <code>true</code> always in this calculator.
   */

  public boolean shouldConsumeSource(ItemPriceSource pItemPriceSource) {
    return true;
  }
}
