/*
 * Prices a commerce item from quantity tiers and records how its quantity splits across those
 * tiers as bulk-price adjustments, then rebuilds tier levels from those adjustments into an item
 * price source. priceItem reads the levels either from an item price source or from the complex
 * price of a price item, sorts them by starting quantity, and walks them up to the pricing
 * quantity, writing per-tier adjustments, list price and amount into the price quote.
 * populateItemPriceSource works on an item that already has price info: it reads back the positive
 * bulk adjustments and divides each total by its quantity to recreate tier start quantities and
 * unit prices. Sources built during one pricing run are shared through a list kept in the extra
 * parameters map, so a later item that matches the same source continues its tiers instead of
 * starting new ones.
 */
package atg.commerce.pricing.priceLists;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.commerce.pricing.ItemPriceInfo;
import atg.commerce.pricing.ItemPriceSource;
import atg.commerce.pricing.ItemPriceSourceHandler;
import atg.commerce.pricing.PricingAdjustment;
import atg.commerce.pricing.PricingContext;
import atg.commerce.pricing.PricingException;
import atg.commerce.pricing.PricingTools;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Holds no per-call state in fields beyond its configured properties; everything passed between
 * calls travels through the price quote, the item price source and the extra parameters map.
 */
public class ItemBulkPriceCalculator extends GenericService implements
        ItemSchemePriceCalculator, ItemPriceSourceHandler {

    /**
     * the class version string
     */
    public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/priceLists/ItemBulkPriceCalculator.java#2 $$Change: 890057 $";

    // -------------------------------------
    // Member variables
    // -------------------------------------

    private static final String RESOURCE_BUNDLE_NAME =
        "atg.commerce.pricing.priceLists.Resources";
    /**
     * Loaded once when the class initializes, with the licensed default locale, and used for the
     * levelsNotProvided and nullComplexPrice error messages.
     */
    private static ResourceBundle sResourceBundle =
        ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME, LangLicense.getLicensedDefault());

    private static final String PERFORM_MONITOR_NAME = "ItemBulkPriceCalculator";


    /**
     * Supplies rounding, the bulk quantity total, item price source lookup, adjustment search and
     * the price list manager that both main methods rely on.
     */
    PricingTools mPricingTools;

    public void setPricingTools(PricingTools pPricingTools) {
        mPricingTools = pPricingTools;
    }

    public PricingTools getPricingTools() {
        return mPricingTools;
    }

    String mComplexPricePropertyName;

    /**
     * The name of the complex price property.
     */
    public void setComplexPricePropertyName(String pComplexPricePropertyName) {
        mComplexPricePropertyName = pComplexPricePropertyName;
    }

    public String getComplexPricePropertyName() {
        return mComplexPricePropertyName;
    }

    /**
     * Read from the complex price item; its value is cast to a List of price level items.
     */
    String mPriceLevelPropertyName;

    /**
     * The name of the price level entries.
     */
    public void setPriceLevelPropertyName(String pPriceLevelPropertyName) {
        mPriceLevelPropertyName = pPriceLevelPropertyName;
    }

    public String getPriceLevelPropertyName() {
        return mPriceLevelPropertyName;
    }

    /**
     * Read on each level as a Long; it both orders the levels and decides where the tier walk in
     * priceItem stops.
     */
    String mQuantityPropertyName;

    /**
     * The name of the price quantity property for the price being priced.
     */
    public void setQuantityPropertyName(String pQuantityPropertyName) {
        mQuantityPropertyName = pQuantityPropertyName;
    }

    public String getQuantityPropertyName() {
        return mQuantityPropertyName;
    }

    /**
     * Read on each level as a Double and taken as the per-unit price for units in that tier.
     */
    String mPricePropertyName;

    /**
     * The name of the price property.
     */
    public void setPricePropertyName(String pPricePropertyName) {
        mPricePropertyName = pPricePropertyName;
    }
    public String getPricePropertyName() {
        return mPricePropertyName;
    }

    /**
     * Calculate the price of a quantity of items
     *  
     * @param pPrice RepositoryItem of the price associated with the pPriceQuote - will be null 
     * in case of this price calculator being activated on an ItemPriceSource.
     * @param pItem the item
     * @param pPriceQuote the price quote
     * @param pPricingModel pricing model
     * @param pProfile user profile
     * @param pExtraParameters extra information
     */
    @Override
	public void priceItem(RepositoryItem pPrice,
            ItemPriceInfo pPriceQuote,
            CommerceItem pItem,
            RepositoryItem pPricingModel,
            Locale pLocale,
            RepositoryItem pProfile,
            Map pExtraParameters)
                throws PricingException {

        String perfName = "priceItem";

        PerformanceMonitor.startOperation
            (PERFORM_MONITOR_NAME, perfName);

            // Set once endOperation has run, so the finally block ends the monitored operation at
            // most once.
            boolean perfCancelled = false;

        try {

            // quantity is this item's own units and sets the billed total; pricingquantity only
            // chooses the tier and may cover more than this item.
            long quantity = pItem.getQuantity();
            long pricingquantity = quantity;
            PricingContext pricingContext =(PricingContext)pExtraParameters.get(
                    "pricingContext");

            // With several items in the context, the tier is chosen from the quantity
            // getTotalQuantityForBulkPricing returns for the item set rather than from this item
            // alone.
            if(pricingContext.getItems() != null && pricingContext.getItems().size() > 1) {
                pricingquantity = getPricingTools().getTotalQuantityForBulkPricing(
                    pricingContext.getItems(), pItem);
            }

            ItemPriceSource po = getItemPriceSource(pPriceQuote, pItem,
                    pPricingModel, pLocale, pProfile, pExtraParameters);

            // Levels from a source take precedence over those of the price item; a null result is
            // handled below as no levels.
            List priceLevel = getPriceLevels(po, pPrice, pPriceQuote, pItem,
                    pPricingModel, pLocale, pProfile, pExtraParameters);

            // An empty level list is treated the same as a missing one.
            if(priceLevel == null || priceLevel.size() == 0) {
                // no match found raise error    
                String msg =
                    ResourceUtils.getMsgResource("levelsNotProvided",
                            RESOURCE_BUNDLE_NAME,
                            sResourceBundle);
                throw new PricingException(msg);
            } else {
                // compute the volume and quantity price level
                Collections.sort(priceLevel,
                        new Comparator() {
                            @Override
							public int compare(Object o1, Object o2) {
                                RepositoryItem ri1 = (RepositoryItem)o1;
                                RepositoryItem ri2 = (RepositoryItem)o2;

                                long quantity1 = ((Long)ri1.getPropertyValue(getQuantityPropertyName())).longValue();
                                long quantity2 = ((Long)ri2.getPropertyValue(getQuantityPropertyName())).longValue();

                                return (int)(quantity1 - quantity2);
                            }});

                // Get the Price of the last price level that is less than this quantity
                // as the base price.
                if(priceLevel == null || priceLevel.size() == 0) {

                    String msg =
                        ResourceUtils.getMsgResource("levelsNotProvided",
                                RESOURCE_BUNDLE_NAME,
                                sResourceBundle);
                    throw new PricingException(msg);

                } else {

                    double finalPrice = 0;
                    // Adjustments left from an earlier pricing of this quote are cleared so the
                    // list describes only this run.
                    List adjustments = pPriceQuote.getAdjustments();
                    if (adjustments.size() > 0) {
                        adjustments.clear();
                    }
                    int size = priceLevel.size();
                    double lastPrice = 0;
                    double adjustAmount = 0;
                    long lastQuantity = 0;
                    long lastTierQuantity = 0;
                    long handledQuantity = 0;
                    boolean found = false;

                    // Each level at or below pricingquantity becomes the current tier; on every
                    // level after the first, the previous tier's units are charged at its price,
                    // and a second entry reprices all units handled so far by the price
                    // difference. Example: levels 1 at 10 and 5 at 8 with pricingquantity 7 give
                    // 40 for 4 units, then -8 for those 4 units, and the leftover step adds 24 for
                    // 3 units; 40 - 8 + 24 = 56, which is 8 times 7.
                    for(int i=0; i <size; i++) {
                        RepositoryItem price = (RepositoryItem) priceLevel.get(i);

                        long levelQuantity = ((Long)price.getPropertyValue(getQuantityPropertyName())).longValue();
                        // After the sort every later level starts higher still, so nothing past
                        // this point can apply.
                        if(pricingquantity < levelQuantity) {
                            break;
                        }

                        // lastPrice keeps the previous level's price before finalPrice moves to
                        // this level; it is 0 on the first level.
                        lastPrice = finalPrice;

                        finalPrice = (Double) price.getPropertyValue(getPricePropertyName());

                        // lastQuantity is still 0 while the first level is handled, so that level
                        // only sets finalPrice and adds no adjustment.
                        if(lastQuantity > 0 ) {
                            // The previous tier covered units from its own start up to just before
                            // this level's start, e.g. 5 - 1 = 4 units.
                            lastTierQuantity = levelQuantity - lastQuantity;
                            
                            //add tier price adjustment for last tier
                            PricingAdjustment adjustment = new PricingAdjustment(
                                    Constants.BULK_PRICE_ADJUSTMENT_DESCRIPTION,
                                    null,getPricingTools().round(lastPrice * lastTierQuantity),
                                    lastTierQuantity);
                            adjustments.add(adjustment);
                            
                            //Keep track of handled quantities
                            handledQuantity = handledQuantity + lastTierQuantity;
                            
                            //add price adjustment to reset item price
                            adjustAmount = finalPrice - lastPrice;
                            // adjustAmount is negative when the new tier is cheaper, so this entry
                            // lowers the already charged units to the new price;
                            // populateItemPriceSource later skips such non-positive entries.
                            adjustment = new PricingAdjustment(
                                    Constants.BULK_PRICE_ADJUSTMENT_DESCRIPTION,
                                    null,getPricingTools().round(adjustAmount * handledQuantity),
                                    handledQuantity);

                            adjustments.add(adjustment);

                        }

                        lastQuantity = levelQuantity;
                        
                        found = true;
                    }

                    // Reached when even the lowest level starts above the pricing quantity, e.g. a
                    // first level at 10 units with 7 to price.
                    if(!found) {
                        String msg =
                            ResourceUtils.getMsgResource("levelsNotProvided",
                                    RESOURCE_BUNDLE_NAME,
                                    sResourceBundle);
                        throw new PricingException(msg);
                    }

                    // figure out remaining quantity (if any)
                    long leftOverQuantity = pricingquantity - handledQuantity;
                    if(leftOverQuantity > 0) {
                        // Units from the current tier's start through pricingquantity are charged
                        // at the final tier price, since handledQuantity counts only units of
                        // completed tiers.
                        PricingAdjustment adjustment = new PricingAdjustment(
                                Constants.BULK_PRICE_ADJUSTMENT_DESCRIPTION,
                                null,getPricingTools().round(finalPrice * leftOverQuantity),
                                leftOverQuantity);
                        adjustments.add(adjustment);
                    }

                    // Calcuate the price.
                    double totalPrice = finalPrice * quantity;

                    if(isLoggingDebug()) {
                        logDebug("ItemBulkPriceCalculator_priceItem");
                        logDebug("input price: " + finalPrice);
                        logDebug("quantity: "  + quantity);
                        logDebug("item price: " + totalPrice);

                        logDebug("rounding item price.");
                    }

                    // Only the total is rounded; finalPrice is stored unrounded as the list price.
                    totalPrice = getPricingTools().round(totalPrice);

                    if(isLoggingDebug()) {
                        logDebug("rounded item list price to: " + totalPrice);
                    }


                    // Update the ItemPriceInfo for price quote with the final price
                    pPriceQuote.setRawTotalPrice(totalPrice);
                    pPriceQuote.setListPrice(finalPrice);
                    pPriceQuote.setAmount(totalPrice);
                    List detailsList = pPriceQuote.getCurrentPriceDetails();

                    // Existing details are cleared so that only the details created from the
                    // rounded total and tagged with the bulk description remain.
                    if (detailsList == null) {
                        detailsList = new ArrayList(1);
                    }
                    if (detailsList.size() > 0) {
                       detailsList.clear();
                    }

                    List newDetails = getPricingTools().
                    getDetailedItemPriceTools().createInitialDetailedItemPriceInfos(
                        totalPrice, pPriceQuote, pItem, pPricingModel,
                        pLocale, pProfile, pExtraParameters,
                        Constants.BULK_PRICE_ADJUSTMENT_DESCRIPTION);
                    detailsList.addAll(newDetails);

                }
            }
        }
        finally {
            try {
                if (!perfCancelled) {
                    PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
                    perfCancelled = true;
                }
            } catch (PerfStackMismatchException e) {
                // A monitor stack mismatch is only logged as a warning, so it never takes the
                // place of the pricing result or of an exception raised in the try block.
                if (isLoggingWarning()){
                    logWarning(e);
                }
            }
        }
    }

    /**
     * Gets the list price levels of an item priced as a complex price
     * 
     * @param pItemPriceSource ItemPriceSource for the item being priced
     * @param pPrice Item price
     * 
     * @return A list of price levels
     */
    public List getPriceLevels(ItemPriceSource pItemPriceSource,
                               RepositoryItem pPrice,
                               ItemPriceInfo pPriceQuote,
                               CommerceItem pItem,
                               RepositoryItem pPricingModel,
                               Locale pLocale,
                               RepositoryItem pProfile,
                               Map pExtraParameters)
                       throws PricingException {
        List levels = null;

        // Returns null when there is neither a source nor a price item, which priceItem reports as
        // levelsNotProvided.
        if (pItemPriceSource != null)
            levels = pItemPriceSource.getListVolumeLevels();
        else if (pPrice != null) {
            RepositoryItem complexPrice =
                (RepositoryItem)pPrice.getPropertyValue(getComplexPricePropertyName());
            // A price item without a complex price has no levels to read, so the error names that
            // price item's repository id.
            if (complexPrice == null) {
                Object[] msgArgs = { pPrice.getRepositoryId() };
                String msg =
                    ResourceUtils.getMsgResource("nullComplexPrice",
                                                 RESOURCE_BUNDLE_NAME,
                                                 sResourceBundle,
                                                 msgArgs);
          throw new PricingException(msg);
            }
            levels =
              (List)complexPrice.getPropertyValue(getPriceLevelPropertyName());
        }
        return levels;
    }

    /**
     * Method constructs ItemPriceSource object.
     *
     * @param pItemPriceSource ItemPriceSource object
     * @param pOrder order object
     * @param pCommerceItem commerce item
     * @param pParentCommerceItem parent commerce item
     * @param pExtraParameters additional parameters map
     * @return true if item proccessed by this handler
     */
    @Override
	public boolean populateItemPriceSource(ItemPriceSource pItemPriceSource,
                                           Order pOrder,
                                           CommerceItem pCommerceItem,
                                           CommerceItem pParentCommerceItem,
                                           Map pExtraParameters) {

        if (isLoggingDebug()) {
            logDebug("populateItemPriceSource started");
       }

       // Tiers are rebuilt from the item's price info adjustments, so an unpriced item yields no
       // tiers and false.
       if (pCommerceItem.getPriceInfo() == null) // item should be priced first
           return false;

        boolean returnvalue = false;
        
        // List of sources filled earlier in this pricing run, created and stored in the map on
        // first use so later calls see it; calls find each other's entries only through this exact
        // key string.
        List alreadyProcessed = (List)pExtraParameters.get("ItemBulkPriceCalculautor_ITEMPRICESOURCES");
        
        if(alreadyProcessed == null) {
            alreadyProcessed = new ArrayList();
            pExtraParameters.put("ItemBulkPriceCalculautor_ITEMPRICESOURCES", alreadyProcessed);
        }

        PricingTools pricingTools = getPricingTools();
        PriceListManager plm = pricingTools.getPriceListManager();
        
        // A match means an earlier item already started tiers for this item, parent and currency,
        // so its levels are extended instead of building a new set.
        ItemPriceSource foundIps =
                pricingTools.findMatchingSource(alreadyProcessed, pCommerceItem, pParentCommerceItem, pItemPriceSource.getCurrencyCode());
 
        List sourceTiers = new ArrayList();
        Long lastProcessedTierQuantity = null;
        Double lastProcessedTierPrice = null;

        if(foundIps != null) {
            sourceTiers = foundIps.getListVolumeLevels();
            // The matched source's last tier gives the start quantity and price to continue from;
            // both are read through the price list manager's property names, not this class's own
            // quantity and price properties.
            RepositoryItem lastTier = (RepositoryItem)sourceTiers.get(sourceTiers.size()-1);
            

            lastProcessedTierQuantity = (Long)lastTier.getPropertyValue(plm.getQuantityPropertyName());
            lastProcessedTierPrice = (Double)lastTier.getPropertyValue(plm.getLevelPricePropertyName());
        }
        
        List itemAdjustments = 
                pricingTools.findAdjustmentsByDescription(pCommerceItem.getPriceInfo(),Constants.BULK_PRICE_ADJUSTMENT_DESCRIPTION);
        
        // With no bulk adjustments the source is neither filled nor registered and the method
        // returns false.
        if(itemAdjustments != null && itemAdjustments.size() > 0) {
            
            TransientIdGenerator transientPriceLevelIdGenerator = plm.getTransientPriceLevelIdGenerator();
            long tierQty = 0;
            // prevTierQty is the start of the previous tier and prevAdjustmentQty its unit count,
            // so their sum is where the next tier starts.
            long prevTierQty = lastProcessedTierQuantity == null ? 0 : lastProcessedTierQuantity.longValue();
            long prevAdjustmentQty = foundIps == null? 0 : foundIps.getLastListTierQuantityAdjusted();
            String tierId;

            try {
                MutableRepositoryItem tierItem;
                for(int i=0; i < itemAdjustments.size();i++) {
                    PricingAdjustment pa = (PricingAdjustment)itemAdjustments.get(i);
                    // Skips the negative reset entries priceItem adds when a tier gets cheaper,
                    // leaving only the per-tier charges.
                    if (pa.getTotalAdjustment()<= 0) {
                        continue;
                    } 
                    //Recreate list price to store in PriceInfo
                    double tierPrice = pricingTools.round(pa.getTotalAdjustment()/pa.getQuantityAdjusted());
                

                    // For a new source the first tier starts at unit 1; with a matched source, a
                    // first charge at the same price as its last tier extends that tier, so only
                    // its unit count grows and no level is created.
                    if(i==0) { //Quantity bracket adjustment for this tier is for the 1st item  
                                // in the bracket, so it is always the quantity
                        if (foundIps != null) { //check if we have already populated this quantity bracket
                            if(lastProcessedTierPrice.doubleValue() == tierPrice) {
                                prevAdjustmentQty += pa.getQuantityAdjusted(); //skip it as an item tier.
                                
                                continue;
                            } 
                            tierQty = prevAdjustmentQty + prevTierQty;    
                        } else {
                            tierQty = 1;
                        }
                    } else {
                        // Continuing the priceItem example: charges of 40 for 4 and 24 for 3 give
                        // tiers starting at 1 with price 10 and at 1 + 4 = 5 with price 8, the
                        // original levels.
                        tierQty = prevAdjustmentQty + prevTierQty;       
                    }
                    
                    // 1 MutabbleRepositoryItem for this tier
                    tierId = ((AbstractSequentialIdGenerator) (Object) transientPriceLevelIdGenerator)
                            .generateStringId(null);
                    // Quantity and price are set with the price list manager's property names, the
                    // same ones used above to read the last tier of a matched source.
                    tierItem = plm.createPriceLevel(tierId, null);
                    tierItem.setPropertyValue(plm.getQuantityPropertyName(), tierQty);
                    tierItem.setPropertyValue(plm.getLevelPricePropertyName(), tierPrice );

                    sourceTiers.add(tierItem);

                    if (isLoggingDebug()) {
                        logDebug("populateItemPriceSource level added: quantity: " + tierQty +
                                 ", price: " +
                                 tierPrice + ", id: " + tierId);
                    }
                    
                    // These become the base for computing the next tier's start quantity.
                    prevAdjustmentQty = pa.getQuantityAdjusted();
                    prevTierQty = tierQty;
                    
                    // The latest tier's unit count is kept on the source so that a later item
                    // matching it can continue counting from there.
                    if (foundIps != null) {
                        foundIps.setLastListTierQuantityAdjusted(prevAdjustmentQty);
                    } else {
                        pItemPriceSource.setLastListTierQuantityAdjusted(prevAdjustmentQty);
                    }
                }
            } catch (RepositoryException e) {
                // A repository or id failure is logged and ends the loop; tiers built so far are
                // kept and are still stored below when no source was matched.
                if(isLoggingError()){
                    logError(e);
                }
                
            } catch (IdGeneratorException e) {
                if(isLoggingError()){
                    logError(e);
                } 
            }

            // Only a newly filled source is registered and reported as handled; with a matched
            // source the tiers were added to the list its getListVolumeLevels returned and the
            // method returns false.
            if(foundIps == null) {
                pItemPriceSource.setListVolumeLevels(sourceTiers);
                alreadyProcessed.add(pItemPriceSource);
                returnvalue = true;
            }
        }

        if (isLoggingDebug()) {
            logDebug("populateItemPriceSource ended " + returnvalue);
        }
        return returnvalue;
    }


    /**
     * Get the item price source. This is done by
     * calling getItemPriceSource() in the PricingTools class.
     * 
     * @param pPriceQuote current list price for this item
     * @param pItem item under consideration
     * @param pPricingModel pricing model to apply
     * @param pExtraParameters pricing parameters
     * 
     */
    @Override
	public ItemPriceSource getItemPriceSource(ItemPriceInfo pPriceQuote,
            CommerceItem pItem,
            RepositoryItem pPricingModel,
            Locale pLocale,
            RepositoryItem pProfile,
            Map pExtraParameters) {
        
        // priceItem calls this before reading levels, so any source PricingTools finds here
        // overrides the price item's complex price.
        return getPricingTools().getItemPriceSource(pPriceQuote, pItem, pPricingModel,
                                             pLocale, pProfile, pExtraParameters);
    }

    /**
     * Indicate whether or not this price source is consumed. Always returns true.
     * 
     * @param pItemPriceSource the source to test
     * @return true if this source is expected to be used for setting a price quote.
     */
    @Override
	public boolean shouldConsumeSource(ItemPriceSource pItemPriceSource) {
        return true;
   }
}
