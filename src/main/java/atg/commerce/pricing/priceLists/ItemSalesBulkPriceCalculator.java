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
import atg.service.idgen.IdGeneratorException;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Bulk pricing calculator for sale prices.
 * Finds the price level for the quantity total of all CommerceItems with the
 * same Sku contained in the order and calculates the price accordingly.
 *
 */
public class ItemSalesBulkPriceCalculator
        extends GenericService
        implements ItemSchemePriceCalculator, ItemPriceSourceHandler {
    public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/priceLists/ItemSalesBulkPriceCalculator.java#2 $$Change: 890057 $";

    //---------------------------------------
    // property: ResourceBundle
    //---------------------------------------

    private static final String RESOURCE_BUNDLE_NAME =
        "atg.commerce.pricing.priceLists.Resources";

    /**
     * Loaded once per class with the licensed default locale, so exception messages from this
     * class use that locale whatever pLocale is passed to priceItem.
     */
    private static ResourceBundle sResourceBundle =
        ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME, LangLicense.getLicensedDefault());

    //---------------------------------------
    /** Performance monitoring variables. */
    private static final String PERFORM_MONITOR_NAME = "ItemSalesBulkPriceCalculator";

    //---------------------------------------
    // property: pricingTools
    //---------------------------------------
    PricingTools mPricingTools;

    /**
     * Sets the utility methods used in pricing.
     *
     * @param pPricingTools the utility methods used in pricing
     **/
    public void setPricingTools(PricingTools pPricingTools) {
        mPricingTools = pPricingTools;
    }

    /**
     * Returns the utility methods used in pricing.
     *
     * @return the utility methods used in pricing
     **/
    public PricingTools getPricingTools() {
        return mPricingTools;
    }

    //---------------------------------------
    // property: salesComplexPricePropertyName
    //---------------------------------------
    String mSalesComplexPricePropertyName;

    /**
     * Sets the name of the property in the sku that holds a complex price object
     * with price level information.
     *
     * @param pSalesComplexPricePropertyName
     **/
    public void setSalesComplexPricePropertyName(String pSalesComplexPricePropertyName) {
        mSalesComplexPricePropertyName = pSalesComplexPricePropertyName;
    }

    /**
     * Returns the name of the property in the sku that holds a complex price object
     * with price level information.
     *
     * @return the name of the property in the sku that holds a complex price object
     * with price level information.
     **/
    public String getSalesComplexPricePropertyName() {
        return mSalesComplexPricePropertyName;
    }

    //---------------------------------------
    // property: priceLevelPropertyName
    //---------------------------------------
    String mPriceLevelPropertyName;

    /**
     * Sets the name of the property in the complex price object that holds an
     * array of price levels.
     *
     * @param pPriceLevelPropertyName
     **/
    public void setPriceLevelPropertyName(String pPriceLevelPropertyName) {
        mPriceLevelPropertyName = pPriceLevelPropertyName;
    }

    /**
     * Returns the name of the property in the complex price object that holds an
     * array of price levels.
     *
     * @return <code>String</code> containing the property name
     **/
    public String getPriceLevelPropertyName() {
        return mPriceLevelPropertyName;
    }

    //---------------------------------------
    // property: QuantityPropertyName
    //---------------------------------------
    String mQuantityPropertyName;

    /**
     * Sets the name of the property of the price level that determines
     * the min quantity for the level to apply.
     *
     * @param pQuantityPropertyName
     **/
    public void setQuantityPropertyName(String pQuantityPropertyName) {
        mQuantityPropertyName = pQuantityPropertyName;
    }

    /**
     * Returns the name of the property of the price level that determines
     * the min quantity for the level to apply.
     *
     * @return String containing the quantity property name of the price level
     **/
    public String getQuantityPropertyName() {
        return mQuantityPropertyName;
    }

    //--------------------------------------
    // property: pricePropertyName
    //--------------------------------------
    String mPricePropertyName;

    /**
     * Sets the name of the property in the price level that has the price
     * of the level.
     *
     * @param pPricePropertyName
     **/
    public void setPricePropertyName(String pPricePropertyName) {
        mPricePropertyName = pPricePropertyName;
    }

    /**
     * Returns the name of the property in the price level that has the price
     * of the level.
     *
     * @return String containing the price property name of the price level
     **/
    public String getPricePropertyName() {
        return mPricePropertyName;
    }

    //---------------------------------------
    // method: priceItem
    //---------------------------------------

    /**
     * Determines the sales price to use for the given item by looking up the
     * appropriate price levels on the price.
     *
     * @param pPrice The RepositoryItem to be used to determine the price for
     * this item.
     * @param pPriceQuote The quote to create that contains the price details
     * for the CommerceItem.
     * @param pItem The CommerceItem to give a price to.
     * @param pPricingModel The pricing model by which to price the CommerceItem,
     * may be null.
     * @param pLocale The locale by which to price the CommerceItem, may be null.
     * @param pProfile The profile by which to price the CommerceItem,
     * order owner's profile may be passed in,
     * may be null.
     * @param pExtraParameters Used to extend pricing methods without changing
     * the existing API.
     *
     * @exception PricingException thrown when no price levels are provided,
     * no price level matches the quantity, or the item has no list price details.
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
        // Every start must be matched by the endOperation in the finally block, including when a
        // PricingException is thrown below.
        PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
        boolean perfCancelled = false;

        try {
            // Only this item's own quantity is used for the amount and the adjustment; the level
            // is picked with pricingquantity, which may be larger.
            long quantity = pItem.getQuantity();

            ItemPriceSource po=getItemPriceSource(pPriceQuote,pItem,pPricingModel,pLocale,pProfile,pExtraParameters);
            // When a price source exists its sale volume levels are used and pPrice is ignored;
            // see getPriceLevels.
            List priceLevels = getPriceLevels(po, pPrice, pPriceQuote, pItem, pPricingModel, pLocale, pProfile, pExtraParameters);

            // A null or empty level list is an error rather than a reason to leave the quote
            // unchanged.
            if (priceLevels == null || priceLevels.size() == 0) {
                String msg = ResourceUtils.getMsgResource(
                        "levelsNotProvided", RESOURCE_BUNDLE_NAME, sResourceBundle);
                throw new PricingException(msg);
            }

            // Sort the price levels list into ascending order
            List<RepositoryItem> sortedLevels =
                    new ArrayList<RepositoryItem>(priceLevels.size());
            // Sorting a copy leaves the list held by the price source or repository item in its
            // stored order.
            sortedLevels.addAll(priceLevels);

            // Ascending by minimum quantity, which the selection loop depends on to stop at the
            // first level above the quantity. Each level's quantity property must hold a Long or
            // the cast fails.
            Collections.sort(sortedLevels, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    RepositoryItem ri1 = (RepositoryItem) o1;
                    RepositoryItem ri2 = (RepositoryItem) o2;
                    long quantity1 = (Long) ri1.
                                               getPropertyValue(ItemSalesBulkPriceCalculator.
                                                                this.getQuantityPropertyName());
                    long quantity2 =
                        (Long) ri2.getPropertyValue(ItemSalesBulkPriceCalculator.this.getQuantityPropertyName());
                    return (int)(quantity1 - quantity2);
                }
            });

            // Determine the total quantity of all items in the order
            // whose Sku matches the sku of this item
            long pricingquantity = quantity;
            // get pricing context from extra parameters
            PricingContext pricingContext = (PricingContext) pExtraParameters.
                    get("pricingContext");
            // pExtraParameters must carry a PricingContext under "pricingContext". With one item
            // or fewer in the context, the item's own quantity decides the level. With more,
            // PricingTools computes the total across the context's items for this item.
            if(pricingContext.getItems()!=null && pricingContext.getItems().size()>1)
            {
              pricingquantity = getPricingTools().getTotalQuantityForBulkPricing(pricingContext.
                                                                                 getItems(),
                                                                                 pItem);
            }
            int size = sortedLevels.size();
            RepositoryItem price;
            long levelQuantity;
            double finalPrice=0.0;
            boolean found=false;

            // Keeps the last level whose minimum is at or below pricingquantity. With levels 1 at
            // 10.00, 10 at 9.00 and 50 at 8.00, a pricingquantity of 12 gives 9.00.
            for(int i=0;i<size;i++) {
                price = sortedLevels.get(i);
                levelQuantity = (Long) price.getPropertyValue(getQuantityPropertyName());
                if(pricingquantity<levelQuantity) {
                    break;
                }
                finalPrice=(Double) price.getPropertyValue(getPricePropertyName());
                found=true;
            }

            // Reached when pricingquantity is below the smallest minimum. The message carries the
            // price id and that quantity.
            if(!found) {
                String[] msgArgs =
                {(pPrice == null ? null : pPrice.getRepositoryId()), Long.toString(pricingquantity)};
                String msg = ResourceUtils.getMsgResource("priceLevelNotFound",
                                                          RESOURCE_BUNDLE_NAME,
                                                          sResourceBundle,
                                                          msgArgs);

                throw new PricingException(msg);
            }

            // The level's unit price times this item's quantity. If 12 units across the order
            // select 9.00 and this item has 3, the total is 27.00.
            double totalPrice = finalPrice * quantity;

            if (isLoggingDebug()) {
                logDebug("input price: " + finalPrice);
                logDebug("quantity: " + quantity);
                logDebug("item price: " + totalPrice);
                logDebug("rounding item price.");
            }

            totalPrice = getPricingTools().round(totalPrice);

            if (isLoggingDebug()) {
                logDebug("rounded item list price to: " + totalPrice);
            }

            // The sale price recorded is the unit price of the chosen level, not the total.
            pPriceQuote.setSalePrice(finalPrice);
            pPriceQuote.setOnSale(true);

            pPriceQuote.getListPrice();

            // Read before setAmount so the adjustment is the change this calculator makes. Going
            // from 30.00 to 27.00 records -3.00.
            double oldAmount = pPriceQuote.getAmount();
            pPriceQuote.setAmount(totalPrice);

            // Create a PricingAdjustment for the sale.
            double adjustAmount = totalPrice - oldAmount;
            // populateItemPriceSource finds this adjustment by its description, so the two must
            // stay the same.
            PricingAdjustment adjustment = new PricingAdjustment(Constants.SALE_BULK_PRICE_ADJUSTMENT_DESCRIPTION,
                                                                 pPricingModel,
                                                                 getPricingTools().round(adjustAmount),
                                                                 pItem.getQuantity());
            pPriceQuote.getAdjustments().add(adjustment);

            // Price out details
            List detailList = pPriceQuote.getCurrentPriceDetails();

            // Sale prices are spread over existing list price details, so an item without details
            // cannot be priced here.
            if (detailList == null) {
                throw new PricingException(MessageFormat.format(Constants.
                        getNoItemListPrice(), pItem.getId()));
            }

            //assign the sale price to the details such that the details add up to
            //the list price.
            getPricingTools().getDetailedItemPriceTools().assignSalePriceToDetails(detailList,
                                                                                   finalPrice,
                                                                                   pPriceQuote,
                                                                                   pItem,
                                                                                   pPricingModel,
                                                                                   pLocale,
                                                                                   pProfile,
                                                                                   pExtraParameters,
                                                                                   Constants.
                                                                                   SALE_BULK_PRICE_ADJUSTMENT_DESCRIPTION);
        } finally {
            try {
                // The flag lets endOperation run at most once. A stack mismatch is only logged, so
                // it cannot replace an exception thrown by the pricing code.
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
    }

    /**
     * Retrieves the ItemPriceSource for the item from the pricing tools.
     *
     */
    @Override
    public ItemPriceSource getItemPriceSource(ItemPriceInfo pPriceQuote,CommerceItem pItem,RepositoryItem pPricingModel,Locale pLocale,RepositoryItem pProfile,Map pExtraParameters) {
      // A null result means there is no source, and the levels then come from pPrice.
      return getPricingTools().getItemPriceSource(pPriceQuote,pItem,pPricingModel,pLocale,pProfile,pExtraParameters);
    }

    //////////////////////////////////
    // ItemPriceSourceHandler methods
    //////////////////////////////////

    @Override
    public boolean populateItemPriceSource(ItemPriceSource pItemPriceSource, Order pOrder, CommerceItem pCommerceItem,
            CommerceItem pParentCommerceItem, Map pExtraParameters) {
        // Rebuilds a one-level sale table from a bulk sale adjustment already on the item. Only
        // the first adjustment with that description is used. Returns false when there is none or
        // when the level cannot be created.
        if (isLoggingDebug())
            logDebug("populateItemPriceSource started");
        // look for a Bulk adjustment
        boolean returnvalue = false;
        PricingAdjustment pricingAdjustment = null;
        List pricingAdjstments = getPricingTools().findAdjustmentsByDescription(pCommerceItem.getPriceInfo(), Constants.SALE_BULK_PRICE_ADJUSTMENT_DESCRIPTION);
        if (pricingAdjstments != null && pricingAdjstments.size() > 0) {
            pricingAdjustment = (PricingAdjustment) pricingAdjstments.get(0);
        }
        if (pricingAdjustment != null) {
            if (isLoggingDebug())
                logDebug("populateItemPriceSource adjustment found: " + pricingAdjustment);
            // create a levelSaleVolume entry with a single level: quantity 1, price:  price existing volume pricing list level price adjustment/quantity;
            // get volume pricing list price from item price source
            // get PriceListManager from PricingTools
            PricingTools pricingTools = getPricingTools();
            PriceListManager plm = pricingTools.getPriceListManager();
            double listTotal = 0;
            // The list total uses the first list volume level's price times the adjusted quantity.
            // Without list levels it stays 0, and the tier price is then the adjustment per unit
            // alone.
            if (pItemPriceSource.getListVolumeLevels() != null && pItemPriceSource.getListVolumeLevels().size() > 0) {
                RepositoryItem level = (RepositoryItem) pItemPriceSource.getListVolumeLevels().get(0);
                double levelprice = ((Double) level.getPropertyValue(plm.getLevelPricePropertyName())).doubleValue();
                listTotal = getPricingTools().round(levelprice * pricingAdjustment.getQuantityAdjusted());
            }
            // With a list level price of 10.00, quantity adjusted 3 and a total adjustment of
            // -3.00, the list total is 30.00 and the tier price is (30.00 - 3.00) / 3 = 9.00.
            double tierPrice = pricingTools.round((listTotal + pricingAdjustment.getTotalAdjustment()) / pricingAdjustment.getQuantityAdjusted());
            // create level item
            String tierId;
            MutableRepositoryItem tierItem;
            try {
                // If the id or the level cannot be created, the method returns false and the
                // source's sale volume levels are left as they were.
                tierId = plm.getTransientPriceLevelIdGenerator().generateStringId(null);
                tierItem = plm.createPriceLevel(tierId, null);
            } catch (IdGeneratorException e) {
                if (isLoggingError())
                    logError(e);
                return false;
            } catch (RepositoryException e) {
                if (isLoggingError())
                    logError(e);
                return false;
            }
            // Minimum quantity 1, so priceItem selects this single level for any quantity of at
            // least 1.
            tierItem.setPropertyValue(plm.getQuantityPropertyName(), new Long(1L));
            tierItem.setPropertyValue(plm.getLevelPricePropertyName(), tierPrice);
            // set item price source sale volume levels
            List levels = new ArrayList();
            levels.add(tierItem);
            if (isLoggingDebug())
                logDebug("populateItemPriceSource level added: quantity: 1, price: " + tierPrice + ", id: " + tierId);
            // Replaces any sale volume levels the source already held.
            pItemPriceSource.setSaleVolumeLevels(levels);
            returnvalue = true;
        }
        if (isLoggingDebug())
            logDebug("populateItemPriceSource ended " + returnvalue);
        return returnvalue;
    }

    /**
     * A non-null source wins even if its sale volume levels are null, and priceItem then throws
     * levelsNotProvided. Returns null when both the source and pPrice are null.
     */
    public List getPriceLevels(ItemPriceSource pItemPriceSource, RepositoryItem pPrice, ItemPriceInfo pPriceQuote, CommerceItem pItem, RepositoryItem pPricingModel, Locale pLocale, RepositoryItem pProfile, Map pExtraParameters)
            throws PricingException {
        if (isLoggingDebug())
            logDebug("getPriceLevels started");
        List levels = null;
        RepositoryItem complexPrice;
        if (pItemPriceSource != null) {
            levels = pItemPriceSource.getSaleVolumeLevels();
            if (isLoggingDebug())
                logDebug("getPriceLevels returning source sale volume levels");
        } else if (pPrice != null) {
            // extract levels from price object
            complexPrice =
                    (RepositoryItem) pPrice.getPropertyValue(getSalesComplexPricePropertyName());
            // A price item without the complex price property cannot supply levels. The message
            // carries the price id.
            if (complexPrice == null) {
                String[] msgArgs = {pPrice.getRepositoryId()};
                String msg =
                    ResourceUtils.getMsgResource("nullComplexPrice", RESOURCE_BUNDLE_NAME,
                                                 sResourceBundle,
                                                 msgArgs);
                throw new PricingException(msg);
            }
            levels = (List) complexPrice.getPropertyValue(getPriceLevelPropertyName());
            if (isLoggingDebug())
                logDebug("getPriceLevels returning price object volume levels");
        }
        if (isLoggingDebug())
            logDebug("getPriceLevels ended");
        return levels;
    }

    /** Overrides to return true.

    @return true
    */
    @Override
    public boolean shouldConsumeSource(ItemPriceSource pItemPriceSource) {
        // priceItem here never checks this value.
        return true;
    }

}
