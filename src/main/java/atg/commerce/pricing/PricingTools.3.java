package atg.commerce.pricing;
import atg.commerce.CommerceException;
import atg.commerce.messaging.SourceSinkTemplate;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.commerce.promotion.GWPManager;
import atg.commerce.promotion.GWPMultiHashKey;
import atg.commerce.promotion.GiftWithPurchaseSelection;
import atg.commerce.promotion.PromotionAnalysisManager;
import atg.commerce.promotion.PromotionAnalysisModelHolder;
import atg.repository.RepositoryItem;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PricingTools extends SourceSinkTemplate {

    /**
     * Prices items, then the order, then shipping, in that order, and stores the shipping amount
     * on the order's price info. Returns null for a null order. It also returns null when the
     * order has no price info, and the computed shipping amount is then dropped.
     */
    public OrderPriceInfo priceOrderSubtotalShipping(Order pOrder, Collection pItemPricingModels, 
            Collection pShippingPricingModels, Collection pOrderPricingModels, Locale pLocale, 
            RepositoryItem pProfile, Map pExtraParameters) throws PricingException {

        PerformanceMonitor.startOperation("PricingTools", "priceOrderSubtotalShipping3");
        boolean cancelPerfMonitor = false;

        if (pOrder == null)
            return null;

        // Locking the order keeps the three steps from interleaving with other threads that price
        // the same order.
        synchronized (pOrder) {
            try {

                // Ranges are generated once below, so the item step is told not to regenerate them
                // on its first pass.
                double amount;
                // ensures all commerce items in the order
                // have a priceInfo
                getCommerceItemManager().generateRangesForOrder(pOrder);

                // The same map reaches all three steps, so entries one step adds are visible to
                // the later ones. A null map is replaced by one fresh map shared by all of them.
                Map params = pExtraParameters;
                if (params == null)
                    params = new HashMap();

                // price each commerce item so we can get the individual item
                // prices
                priceItemsForOrderTotal(pOrder, pItemPricingModels, pLocale, pProfile, params, false);
                // price the order per the given order pricing models
                priceOrderForOrderTotal(pOrder, pOrderPricingModels, pLocale, pProfile, params, false);
                // price the shipping group per the given shipping pricing
                // models
                amount = priceShippingForOrderTotal(pOrder, pShippingPricingModels, pLocale, pProfile, params, false);

                // Shipping is stored only if the order already has a price info.
                OrderPriceInfo info = pOrder.getPriceInfo();
                if (info != null) {
                    info.setShipping(amount);
                    return info;
                }
                else
                    return null;
            }
            catch (PricingException pe) {
                // A failure cancels the monitored operation instead of ending it. A
                // CommerceException is wrapped so callers only handle PricingException.
                cancelPerfMonitor = true;
                throw pe;
            } 
            catch (CommerceException ce) {
                cancelPerfMonitor = true;
                throw new PricingException(ce);
            }
            finally {
                try {
                    if (cancelPerfMonitor)
                        PerformanceMonitor.cancelOperation("PricingTools", "priceOrderSubtotalShipping3");
                    else
                        PerformanceMonitor.endOperation("PricingTools", "priceOrderSubtotalShipping3");
                }
                catch (PerfStackMismatchException psme) {
                    // A monitor stack mismatch is only logged, so it never replaces the method's
                    // result or exception.
                    if (isLoggingWarning())
                        logWarning(psme);
                }
            }
        } // end synchronized
    }

    // ----------------------------------
    /**
     * Prices the given order's subtotal and tax using the following methods:
     * <ul>
     * <li> Generates order ranges for all commerce items in the order.
     * <li> Then prices each individual commerce item in the order using the
     * profile's item pricing models.
     * <li> Then prices the order, priced per the profile's order pricing models.
     * <li> Then prices the taxes, priced per the profile's tax pricing models.
     * </ul>
     * 
     * @param pOrder
     *            Order to be priced.
     * @param pLocale
     *            Locale of the customer
     * @param pProfile
     *            Customer profile
     * @param pExtraParameters
     *            Any extra parameters used in the pricing calculations.
     * @return an OrderPriceInfo value, or null if <code>pOrder</code> is null
     * @exception PricingException
     *                if error occurs calling priceOrderSubtotalTax.
     */
    public OrderPriceInfo priceOrderSubtotalTax(Order pOrder, Locale pLocale, 
            RepositoryItem pProfile, Map pExtraParameters) throws PricingException {

        PerformanceMonitor.startOperation("PricingTools", "priceOrderSubtotalTax");
        boolean perfCancelled = false;

        // The item, order and tax models are looked up from each engine for the profile on every
        // call.
        try {
            // Get all promotions as needed
            Collection itemPricingModels = getItemPricingEngine().getPricingModels(pProfile);
            Collection orderPricingModels = getOrderPricingEngine().getPricingModels(pProfile);
            Collection taxPricingModels = getTaxPricingEngine().getPricingModels(pProfile);

            // Price the order subtotal and tax
            return priceOrderSubtotalTax(pOrder, itemPricingModels, orderPricingModels, taxPricingModels, pLocale, pProfile, pExtraParameters);
        }
        finally {
            // This operation is always ended, never cancelled, even when the delegate throws. The
            // delegate cancels its own operation on failure.
            try {
                // Stop the perfmonitor if and only if we did not cancel previously
                // from monitoring
                if (perfCancelled == false) {
                    PerformanceMonitor.endOperation("PricingTools", "priceOrderSubtotalTax");
                    perfCancelled = true;
                }
            }
            catch (PerfStackMismatchException psme) {
                if (isLoggingWarning())
                    logWarning(psme);
            }
        }
    }

    // ----------------------------------
    /**
     * Prices the given order's subtotal and tax using the following methods:
     * <ul>
     * <li> Generates order ranges for all commerce items in the order.
     * <li> Then prices each individual commerce item in the order using the
     * specified item pricing models.
     * <li> Then prices the order, priced per the given order pricing models.
     * <li> Then prices the taxes, priced per the given tax pricing models.
     * </ul>
     * 
     * @param pOrder
     *            Order to be priced.
     * @param pPricingModels
     *            Holder of the pre-determined promotions used to price this
     *            order.
     * @param pLocale
     *            Locale of the customer
     * @param pProfile
     *            Customer profile
     * @param pExtraParameters
     *            Any extra parameters used in the pricing calculations.
     * @return an OrderPriceInfo value, or null if <code>pOrder</code> is null
     * @exception PricingException
     *                if error occurs calling priceOrderSubtotalTax.
     */
    public OrderPriceInfo priceOrderSubtotalTax(Order pOrder, PricingModelHolder pPricingModels, 
            Locale pLocale, RepositoryItem pProfile, Map pExtraParameters) throws PricingException {

        PerformanceMonitor.startOperation("PricingTools", "priceOrderSubtotalTax2");
        boolean perfCancelled = false;

        try {
            Collection itemPricingModels = null;
            Collection orderPricingModels = null;
            Collection taxPricingModels = null;

            // With a null holder, all three model collections stay null and the extra parameters
            // are passed on unchanged.
            if (pPricingModels != null) {
                // When the caller gives a map, the holder is stored in that map under
                // pricingModelHolder and stays there after the call. Otherwise it goes into a new
                // map that only the pricing calls see.
                if (pExtraParameters == null)
                    pExtraParameters = new HashMap();
                // Add a reference to our pricing model holder to our extra
                // parameters map.
                pExtraParameters.put("pricingModelHolder", pPricingModels);
                itemPricingModels = pPricingModels.getItemPricingModels();
                orderPricingModels = pPricingModels.getOrderPricingModels();
                taxPricingModels = pPricingModels.getTaxPricingModels();
            }

            return priceOrderSubtotalTax(pOrder, itemPricingModels, orderPricingModels, taxPricingModels, pLocale, pProfile, pExtraParameters);
        }
        finally {
            try {
                // Stop the perfmonitor if and only if we did not cancel previously
                // from monitoring
                if (perfCancelled == false) {
                    PerformanceMonitor.endOperation("PricingTools", "priceOrderSubtotalTax2");
                    perfCancelled = true;
                }
            }
            catch (PerfStackMismatchException psme) {
                if (isLoggingWarning())
                    logWarning(psme);
            }
        }
    }

    // ----------------------------------
    /**
     * Prices the given order's subtotal and tax using the following methods:
     * <ul>
     * <li> Generates order ranges for all commerce items in the order.
     * <li> Then prices each individual commerce item in the order using the
     * specified item pricing models.
     * <li> Then prices the order, priced per the given order pricing models.
     * <li> Then prices the taxes, priced per the given tax pricing models.
     * </ul>
     * 
     * @param pOrder
     *            Order to be priced.
     * @param pItemPricingModels
     *            Collection of predetermined promotions that should be used to
     *            price the items in this order.
     * @param pOrderPricingModels
     *            Collection of predetermined promotions that should be used to
     *            price this order.
     * @param pTaxPricingModels
     *            Collection of predetermined promotions that should be used to
     *            price the tax of this order.
     * @param pLocale
     *            Locale of the customer
     * @param pProfile
     *            Customer profile
     * @param pExtraParameters
     *            Any extra parameters used in the pricing calculations.
     * @return an OrderPriceInfo value, or null if <code>pOrder</code> is null
     * @exception PricingException
     *                if an error occurs while pricing the order.
     */
    public OrderPriceInfo priceOrderSubtotalTax(Order pOrder, Collection pItemPricingModels, 
            Collection pOrderPricingModels, Collection pTaxPricingModels, Locale pLocale, 
            RepositoryItem pProfile, Map pExtraParameters) throws PricingException {

        // Start the performance monitor
        PerformanceMonitor.startOperation("PricingTools", "priceOrderSubtotalTax3");
        boolean cancelPerfMonitor = false;

        // Null order, nothing to do
        if (pOrder == null)
            return null;

        // Locking the order keeps item, order and tax pricing from interleaving with other threads
        // that price the same order.
        synchronized (pOrder) {
            try {
                // ensures all commerce items in the order
                // have a priceInfo
                getCommerceItemManager().generateRangesForOrder(pOrder);

                // One map is shared by the three steps, so entries added by item or order pricing
                // are visible to tax pricing.
                Map params = pExtraParameters;
                if (params == null)
                    params = new HashMap();

                // price each commerce item so we can get the individual item prices
                priceItemsForOrderTotal(pOrder, pItemPricingModels, pLocale, pProfile, params, false);
                // price the order per the given order pricing models
                priceOrderForOrderTotal(pOrder, pOrderPricingModels, pLocale, pProfile, params, false);
                // price the tax for the order
                double amount = priceTaxForOrderTotal(pOrder, pTaxPricingModels, pLocale, pProfile, params, false);

                // Set the tax amount
                OrderPriceInfo info = pOrder.getPriceInfo();
                // The tax amount is stored only if the order has a price info; otherwise it is
                // dropped and null is returned.
                if (info != null) {
                    info.setTax(amount);
                    return info;
                }
                else
                    return null;
            }
            catch (PricingException pe) {
                // A failure cancels the monitored operation instead of ending it. A
                // CommerceException is wrapped so callers only handle PricingException.
                cancelPerfMonitor = true;
                throw pe;
            }
            catch (CommerceException ce) {
                cancelPerfMonitor = true;
                throw new PricingException(ce);
            }
            finally {
                try {
                    if (cancelPerfMonitor)
                        PerformanceMonitor.cancelOperation
                        ("PricingTools", "priceOrderSubtotalTax3");
                    else
                        PerformanceMonitor.endOperation
                        ("PricingTools", "priceOrderSubtotalTax3");
                }
                catch (PerfStackMismatchException psme) {
                    if (isLoggingWarning())
                        logWarning(psme);
                }
            }
        } // end synchronized
    }

    // ---------------------------------
    // ---------------------------------
    /**
     * Prices the given commerceitem per the item promotions of the given
     * user profile.
     * <p>
     * First generateRangeForItem is called and then
     * ItemPricingEngine.priceItem is called and the resulting ItemPriceInfo is
     * set as the priceInfo of the commerce item.
     * 
     * @exception PricingException
     *                if error occurs calling priceEngine.priceItem
     */
    public void priceItem(CommerceItem pCommerceItem, Locale pLocale, RepositoryItem pProfile, Map pExtraParameters) throws PricingException {

        // Get pricing models as needed.
        Collection itemPricingModels = getItemPricingEngine().getPricingModels(pProfile);

        // The item models are looked up from the engine for the profile on every call.
        priceItem(pCommerceItem, itemPricingModels, pLocale, pProfile, pExtraParameters);
    }

    // ---------------------------------
    /**
     * Prices the given commerceitem per the item pricing models of the given
     * pricing model holder.
     * <p>
     * First generateRangeForItem is called and then
     * ItemPricingEngine.priceItem is called and the resulting ItemPriceInfo is
     * set as the priceInfo of the commerce item.
     * 
     * @exception PricingException
     *                if error occurs calling priceEngine.priceItem
     */
    public void priceItem(CommerceItem pCommerceItem, PricingModelHolder pPricingModels, 
            Locale pLocale, RepositoryItem pProfile, Map pExtraParameters) throws PricingException {

        PerformanceMonitor.startOperation("PricingTools", "priceItem");
        boolean perfCancelled = false;

        try {
            Collection itemPricingModels = null;

            // With a null holder, the item models stay null and the extra parameters are passed on
            // unchanged. Otherwise the holder is stored under pricingModelHolder, in the caller's
            // map if one is given.
            if (pPricingModels != null) {
                if (pExtraParameters == null)
                    pExtraParameters = new HashMap();
                // Add a reference to our pricing model holder to our extra
                // parameters map.
                pExtraParameters.put("pricingModelHolder", pPricingModels);
                itemPricingModels = pPricingModels.getItemPricingModels();
            }
            priceItem(pCommerceItem, itemPricingModels, pLocale, pProfile, pExtraParameters);
        }
        finally {
            try {
                // Stop the perfmonitor if and only if we did not cancel previously
                // from monitoring
                if (perfCancelled == false) {
                    PerformanceMonitor.endOperation("PricingTools", "priceItem");
                    perfCancelled = true;
                }
            }
            catch (PerfStackMismatchException psme) {
                if (isLoggingWarning())
                    logWarning(psme);
            }
        }
    }

    // ---------------------------------
    /**
     * Prices the given commerceitem per the specified list of pricing models.
     * <p>
     * First generateRangeForItem is called and then
     * ItemPricingEngine.priceItem is called and the resulting ItemPriceInfo is
     * set as the priceInfo of the commerce item.
     * 
     * @exception PricingException
     *                if error occurs calling priceEngine.priceItem
     */
    public void priceItem(CommerceItem pCommerceItem, Collection pPricingModels, Locale pLocale, RepositoryItem pProfile, Map pExtraParameters) throws PricingException {
        // The public entry always generates the item's ranges before pricing.
        priceItem(pCommerceItem, pPricingModels, pLocale, pProfile, pExtraParameters, true);
    }

    // ---------------------------------
    /**
     * Prices the given commerceitem per the specified list of pricing models.
     * <p>
     * If <code>pGenerateItemRanges</code> is true, generateRangeForItem is
     * called first. Then ItemPricingEngine.priceItem is called and the
     * resulting ItemPriceInfo is set as the priceInfo of the commerce item.
     * 
     * @exception PricingException
     *                if error occurs calling priceEngine.priceItem
     */
    protected void priceItem(CommerceItem pCommerceItem, Collection pPricingModels, 
            Locale pLocale, RepositoryItem pProfile, Map pExtraParameters, boolean pGenerateItemRanges) throws PricingException {

        PerformanceMonitor.startOperation("PricingTools", "priceItem2");
        boolean perfCancelled = false;
        try {
            // A null item is skipped without an error.
            if (pCommerceItem != null) {
                // generate the item's ranges
                if (pGenerateItemRanges) {
                    try {
                        getCommerceItemManager().generateRangeForItem(pCommerceItem);
                    }
                    catch (CommerceException ce) {
                        // The operation is cancelled before the exception leaves, and the flag
                        // makes the finally block skip endOperation, so the operation is closed
                        // once.
                        try {
                            if (perfCancelled == false) {
                                PerformanceMonitor.cancelOperation("PricingTools", "priceItem2");
                                perfCancelled = true;
                            }
                        }
                        catch (PerfStackMismatchException psme) {
                            if (isLoggingWarning())
                                logWarning(psme);
                        }
                        throw new PricingException(ce);
                    }
                }
                // The engine's result replaces the item's price info as is, even if it is null.
                Map params = pExtraParameters;
                if (params == null)
                    params = new HashMap();

                // price the item
                ItemPriceInfo info = getItemPricingEngine().priceItem(pCommerceItem, pPricingModels, pLocale, pProfile, params);
                // set the price info on the commerce item
                pCommerceItem.setPriceInfo(info);
            }
        }
        finally {
            try {
                // Stop the perfmonitor if and only if we did not cancel previously
                // from monitoring
                if (perfCancelled == false) {
                    PerformanceMonitor.endOperation("PricingTools", "priceItem2");
                    perfCancelled = true;
                }
            }
            catch (PerfStackMismatchException psme) {
                if (isLoggingWarning())
                    logWarning(psme);
            }
        }
    }

    // ---------------------------------
    /**
     * Prices the items in <code>pCommerceItems</code> with
     * ItemPricingEngine.priceEachItem and sets each resulting ItemPriceInfo
     * as the priceInfo of the matching item.
     * 
     * @exception PricingException
     *                if error occurs calling priceEngine.priceEachItem
     */
    public void priceEachItem(List pCommerceItems, Locale pLocale, RepositoryItem pProfile, Map pExtraParameters) throws PricingException {

        // Get pricing models as needed.
        Collection itemPricingModels = getItemPricingEngine().getPricingModels(pProfile);

        // The item models are looked up from the engine for the profile on every call.
        priceEachItem(pCommerceItems, itemPricingModels, pLocale, pProfile, pExtraParameters);
    }

    // ---------------------------------
    /**
     * Prices the items in <code>pCommerceItems</code> with
     * ItemPricingEngine.priceEachItem and sets each resulting ItemPriceInfo
     * as the priceInfo of the matching item.
     * 
     * @exception PricingException
     *                if error occurs calling priceEngine.priceEachItem
     */
    public void priceEachItem(List pCommerceItems, PricingModelHolder pPricingModels, 
            Locale pLocale, RepositoryItem pProfile, Map pExtraParameters) throws PricingException {

        PerformanceMonitor.startOperation("PricingTools", "priceEachItem");
        boolean perfCancelled = false;

        try {
            Collection itemPricingModels = null;

            // With a null holder, the item models stay null and the extra parameters are passed on
            // unchanged. Otherwise the holder is stored under pricingModelHolder, in the caller's
            // map if one is given.
            if (pPricingModels != null) {
                if (pExtraParameters == null)
                    pExtraParameters = new HashMap();
                // Add a reference to our pricing model holder to our extra
                // parameters map.
                pExtraParameters.put("pricingModelHolder", pPricingModels);
                itemPricingModels = pPricingModels.getItemPricingModels();
            }
            priceEachItem(pCommerceItems, itemPricingModels, pLocale, pProfile, pExtraParameters);
        }
        finally {
            try {
                // Stop the perfmonitor if and only if we did not cancel previously
                // from monitoring
                if (perfCancelled == false) {
                    PerformanceMonitor.endOperation("PricingTools", "priceEachItem");
                    perfCancelled = true;
                }
            }
            catch (PerfStackMismatchException psme) {
                if (isLoggingWarning())
                    logWarning(psme);
            }
        }
    }

    // ---------------------------------
    /**
     * Prices the items in <code>pCommerceItems</code> with
     * ItemPricingEngine.priceEachItem and sets each resulting ItemPriceInfo
     * as the priceInfo of the matching item.
     * 
     * @exception PricingException
     *                if error occurs calling priceEngine.priceEachItem
     */
    public void priceEachItem(List pCommerceItems, Collection pPricingModels, Locale pLocale, 
            RepositoryItem pProfile, Map pExtraParameters) throws PricingException {

        // The public entry always generates every item's ranges before pricing.
        priceEachItem(pCommerceItems, pPricingModels, pLocale, pProfile, pExtraParameters, true);
    }

    // ---------------------------------
    /**
     * Prices the items in <code>pCommerceItems</code> with
     * ItemPricingEngine.priceEachItem and sets each resulting ItemPriceInfo
     * as the priceInfo of the matching item. If
     * <code>pGenerateItemRanges</code> is true, the ranges of each item are
     * generated first.
     * 
     * @exception PricingException
     *                if error occurs calling priceEngine.priceEachItem, or if
     *                the number of price infos does not match the number of items
     */
    protected void priceEachItem(List pCommerceItems, Collection pPricingModels, Locale pLocale, 
            RepositoryItem pProfile, Map pExtraParameters, boolean pGenerateItemRanges) throws PricingException {

        // Start the performance monitor
        PerformanceMonitor.startOperation("PricingTools", "priceEachItem2");
        boolean perfCancelled = false;

        try {
            // A null list is skipped without an error.
            if (pCommerceItems != null) {
                if (pGenerateItemRanges) {
                    // Ranges are generated item by item. The first failure stops the loop, leaving
                    // the earlier items with regenerated ranges and the later ones untouched.
                    try {
                        // generate the ranges of each item
                        for (int i = 0; i < pCommerceItems.size(); ++i) {
                            CommerceItem item = (CommerceItem) pCommerceItems.get(i);
                            getCommerceItemManager().generateRangeForItem(item);
                        }
                    }
                    catch (CommerceException ce) {
                        // The operation is cancelled before the exception leaves, and the flag
                        // makes the finally block skip endOperation.
                        try {
                            if (perfCancelled == false) {
                                PerformanceMonitor.cancelOperation("PricingTools", "priceEachItem2");
                                perfCancelled = true;
                            }
                        }
                        catch (PerfStackMismatchException psme) {
                            if (isLoggingWarning())
                                logWarning(psme);
                        }
                        throw new PricingException(ce);
                    }
                }
                Map params = pExtraParameters;
                if (params == null)
                    params = new HashMap();

                // price the items
                List infos = getItemPricingEngine().priceEachItem(pCommerceItems, pPricingModels, pLocale, pProfile, params);
                // set the info objects to the items
                if (infos != null) {
                    // Infos are paired with items by position. A null list from the engine leaves
                    // every item's price info unchanged, and a list of another length is rejected
                    // before any item is updated.
                    int size = pCommerceItems.size();
                    if (infos.size() != size)
                        throw new PricingException(Constants.ITEM_PRICE_MISMATCH);

                    for (int c = 0; c < size; c++) {
                        CommerceItem item = (CommerceItem) pCommerceItems.get(c);
                        ItemPriceInfo info = (ItemPriceInfo) infos.get(c);
                        item.setPriceInfo(info);
                    }
                }
            }
        }
        finally {
            try {
                // Stop the perfmonitor if and only if we did not cancel previously
                // from monitoring
                if (perfCancelled == false) {
                    PerformanceMonitor.endOperation("PricingTools", "priceEachItem2");
                    perfCancelled = true;
                }
            }
            catch (PerfStackMismatchException psme) {
                if (isLoggingWarning())
                    logWarning(psme);
            }
        }
    }

    // ---------------------------------
    /**
     * Calls generateRangesForOrder(pOrder) and then prices the order's items.
     * Returns the sum of each of the items' total price.
     */
    public double priceItemsForOrderTotal(Order pOrder, Locale pLocale, RepositoryItem pProfile, Map pExtraParameters) throws PricingException {

        // Get pricing models as needed.
        Collection itemPricingModels = getItemPricingEngine().getPricingModels(pProfile);

        // The item models are looked up from the engine for the profile on every call.
        return priceItemsForOrderTotal(pOrder, itemPricingModels, pLocale, pProfile, pExtraParameters);
    }

    // ---------------------------------
    /**
     * Calls generateRangesForOrder(pOrder) and then prices the order's items.
     * Returns the sum of each of the items' total price.
     */
    public double priceItemsForOrderTotal(Order pOrder, PricingModelHolder pPricingModels, 
            Locale pLocale, RepositoryItem pProfile, Map pExtraParameters) throws PricingException {

        PerformanceMonitor.startOperation("PricingTools", "priceItemsForOrderTotal");
        boolean perfCancelled = false;

        try {
            Collection itemPricingModels = null;

            // With a null holder, the item models stay null and the extra parameters are passed on
            // unchanged. Otherwise the holder is stored under pricingModelHolder, in the caller's
            // map if one is given.
            if (pPricingModels != null) {
                if (pExtraParameters == null)
                    pExtraParameters = new HashMap();
                // Add a reference to our pricing model holder to our extra
                // parameters map.
                pExtraParameters.put("pricingModelHolder", pPricingModels);
                itemPricingModels = pPricingModels.getItemPricingModels();
            }

            return priceItemsForOrderTotal(pOrder, itemPricingModels, pLocale, pProfile, pExtraParameters);
        }
        finally {
            try {
                // Stop the perfmonitor if and only if we did not cancel previously
                // from monitoring
                if (perfCancelled == false) {
                    PerformanceMonitor.endOperation("PricingTools", "priceItemsForOrderTotal");
                    perfCancelled = true;
                }
            }
            catch (PerfStackMismatchException psme) {
                if (isLoggingWarning())
                    logWarning(psme);
            }
        }
    }

    // ---------------------------------
    /**
     * Calls generateRangesForOrder(pOrder) and then prices the order's items.
     * Returns the sum of each of the items' total price.
     */
    protected double priceItemsForOrderTotal(Order pOrder, Collection pPricingModels, 
            Locale pLocale, RepositoryItem pProfile, Map pExtraParameters) throws PricingException {

        // This entry always asks for the order ranges to be generated before the first pass.
        return priceItemsForOrderTotal(pOrder, pPricingModels, pLocale, pProfile, pExtraParameters, true);
    }

    // ---------------------------------
    /**
     * Prices all items of the order at once, generating the order ranges first
     * if <code>pGenerateOrderRanges</code> is true, and repeats the pricing
     * while the GWP processing requires it.
     * Returns the sum of each of the items' total price.
     */
    protected double priceItemsForOrderTotal(Order pOrder, Collection pPricingModels, 
            Locale pLocale, RepositoryItem pProfile, Map pExtraParameters, boolean pGenerateOrderRanges) throws PricingException {

        double total;

        PerformanceMonitor.startOperation("PricingTools", "priceItemsForOrderTotal2");
        boolean cancelPerfMonitor = false;

        // The caller's map is copied before any pass adds entries, so a GWP restart can put it
        // back as it was. With a null map there is nothing to restore, because each pass builds a
        // fresh one.
        Map originalParams = null;
        if (pExtraParameters != null) {
            originalParams = new HashMap(pExtraParameters);
        }

        // pOrder must not be null here, since synchronizing on null throws NullPointerException.
        // The lock keeps other threads that also lock this order from interleaving with the
        // passes.
        synchronized (pOrder) {

            try {
                boolean restartPricing = false;
                // Runs at least once. It repeats only while processGWPInfos reports that applying
                // the free gift items changed the order.
                do {
                    if (pGenerateOrderRanges) {
                        getCommerceItemManager().generateRangesForOrder(pOrder);
                    }
                    // Reset on every pass so a rerun reports only the last pass instead of adding
                    // to earlier ones. For example, infos of 10.00, 5.50 and null give 15.50.
                    total = 0.0;

                    List commerceItems = pOrder.getCommerceItems();
                    Map params = pExtraParameters;
                    if (params == null)
                        params = new HashMap();

                    // price all of the items at once
                    List infos = getItemPricingEngine().priceItems(commerceItems, pPricingModels, pLocale, pProfile, pOrder, params);

                    // update the items' price infos
                    if (infos != null) {
                        int size = commerceItems.size();
                        // Infos are paired with items by position, so a list of any other length
                        // cannot be matched and is rejected.
                        if (infos.size() != size)
                            throw new PricingException(Constants.ITEM_PRICE_MISMATCH);

                        for (int c = 0; c < size; c++) {
                            CommerceItem item = (CommerceItem) commerceItems.get(c);
                            ItemPriceInfo info = (ItemPriceInfo) infos.get(c);

                            // The previous info is read before it is replaced so compareQualifiers
                            // can see both the old and the new pricing of the item.
                            ItemPriceInfo oldPriceInfo = item.getPriceInfo();
                            item.setPriceInfo(info);
                            if(isSendPromotionClosenessMessages()) {
                                this.compareQualifiers(oldPriceInfo, info, pOrder, pProfile);
                            }

                            // A null info still replaces the item's price info but adds nothing to
                            // the total.
                            if (info != null)
                                total += info.getAmount();

                        }
                    }

                    GWPManager gwpManager = getGwpManager();
                    // Without a GWP manager, restartPricing stays false and the loop ends after
                    // one pass.
                    if (gwpManager != null) {
                        // Read after priceItems, from the same map that call was given, so it
                        // holds whatever this pass left under the key. It may be null.
                        Map<GWPMultiHashKey, GWPInfo> gwpInfos = 
                            (Map<GWPMultiHashKey, GWPInfo>) params.get("gwpInfos");

                        PricingContext pricingContext = getPricingContextFactory()
                        .createPricingContext
                        (commerceItems, null, pProfile, pLocale, pOrder, null);

                        // Indicates that the pricing calculation required to 
                        // apply the GWP free items has changed the order state
                        // so we have to re-run the pricing calculation.
                        restartPricing = 
                            getGwpManager().processGWPInfos(gwpInfos, pricingContext,
                                                            params);
                    }

                    // Remove these because they are no longer relevant
                    // if we re-run the pricing scheme to account for GWP
                    params.remove("gwpInfos");
                    params.remove("appliedGwpPromotions");
                    // Force order ranges to be used upon subsequent
                    // iterations of this loop.
                    pGenerateOrderRanges = true;

                    // If we have to recalculate the order prices then we remove all of the
                    // modifications we've made to the list of params.
                    if (restartPricing && originalParams != null) {
                        pExtraParameters.clear();
                        pExtraParameters.putAll(originalParams);
                    }

                } while (restartPricing);

                // If we are generating promotion analysis then generate the
                // GiftWithPurchaseInfo objects for the gift with purchase selections and add them
                // to the containing PromotionAnalysisModelHolder object.
                if (pExtraParameters != null && pExtraParameters.containsKey("generatePromotionAnalysis")) {
                    Collection<GiftWithPurchaseSelection> allGiftSelections = getGwpManager().getSelections(pOrder);
                    // LinkedHashMap keeps the items in the order's list order. Items without
                    // selections get no entry.
                    Map<CommerceItem, Collection<GiftWithPurchaseSelection>> commerceItemGiftSelections = 
                        new LinkedHashMap<CommerceItem, Collection<GiftWithPurchaseSelection>>();
                    for (Object ci : pOrder.getCommerceItems()) {
                        Collection<? extends GiftWithPurchaseSelection> selections = 
                            getGwpManager().getSelections(pOrder, (CommerceItem)ci, null, -1);
                        if(!selections.isEmpty()) {
                            commerceItemGiftSelections.put((CommerceItem)ci, (Collection<GiftWithPurchaseSelection>)selections);
                        }
                    }
                    PromotionAnalysisManager analysisManager = getPromotionAnalysisManager();
                    if (analysisManager != null) {
                        analysisManager.createGiftWithPurchaseInfo(
                                (PromotionAnalysisModelHolder)pExtraParameters.get("promotionAnalysisModelHolder"),
                                (String)pExtraParameters.get("pricingEngineName"),
                                commerceItemGiftSelections,
                                allGiftSelections,
                                pLocale);
                    } else {
                        if (isLoggingDebug()) {
                            logDebug("Cannot generate promotion analysis; PromotionAnalysisManager component is null");
                        }
                    }
                }

            }
            catch (PricingException pe) {
                cancelPerfMonitor = true;
                throw pe;
            }
            catch (CommerceException ce) {
                cancelPerfMonitor = true;
                throw new PricingException(ce);
            }
            finally {
                // Runs on success and on failure, so the GWP keys never remain in the caller's map
                // after this method returns.
                if (pExtraParameters != null) {
                    pExtraParameters.remove("gwpInfos");
                    pExtraParameters.remove("appliedGwpPromotions");
                }
                try {
                    // A failed pass cancels the monitored operation; a successful one ends it.
                    if (cancelPerfMonitor)
                        PerformanceMonitor.cancelOperation("PricingTools", "priceItemsForOrderTotal2");
                    else
                        PerformanceMonitor.endOperation("PricingTools", "priceItemsForOrderTotal2");
                }
                catch (PerfStackMismatchException psme) {
                    // A monitor stack mismatch is only logged, so it never replaces the method's
                    // result or exception.
                    if (isLoggingWarning())
                        logWarning(psme);
                }
            }
        }

        // Holds the item total of the last pass only.
        return total;
    }

    // ---------------------------------
    /**
     * Prices the given order's shipping amount per the profile's shipping
     * pricing models.
     * 
     * @param pOrder
     *            Order to be priced.
     * @param pLocale
     *            Locale of the customer
     * @param pProfile
     *            Customer profile
     * @param pExtraParameters
     *            Any extra parameters used in the pricing calculations.
     * @return double representation of order's shipping price.
     * @exception PricingException
     *                if an error occurs while pricing the shipping.
     */
    public double priceShippingForOrderTotal(Order pOrder, Locale pLocale, RepositoryItem pProfile, Map pExtraParameters) throws PricingException {

        // Get pricing models as needed.
        Collection shippingPricingModels = getShippingPricingEngine().getPricingModels(pProfile);

        // The shipping models are looked up from the engine for the profile on every call.
        return priceShippingForOrderTotal(pOrder, shippingPricingModels, pLocale, pProfile, pExtraParameters);
    }

    // ---------------------------------
    /**
     * Prices the given order's shipping amount per the shipping pricing models
     * of the given pricing model holder.
     * 
     * @param pOrder
     *            Order to be priced.
     * @param pPricingModels
     *            Holder of the promotions valid for this order.
     * @param pLocale
     *            Locale of the customer
     * @param pProfile
     *            Customer profile
     * @param pExtraParameters
     *            Any extra parameters used in the pricing calculations.
     * @return double representation of order's shipping price.
     * @exception PricingException
     *                if an error occurs while pricing the shipping.
     */
    public double priceShippingForOrderTotal(Order pOrder, PricingModelHolder pPricingModels, 
            Locale pLocale, RepositoryItem pProfile, Map pExtraParameters) throws PricingException {

        PerformanceMonitor.startOperation("PricingTools", "priceShippingForOrderTotal");
        boolean perfCancelled = false;

        try {
            Collection shippingPricingModels = null;

            // Unlike the item and tax variants, the holder is not added to the extra parameters
            // here. Only its shipping models are passed on, or null for a null holder.
            if (pPricingModels != null) {
                shippingPricingModels = pPricingModels.getShippingPricingModels();
            }

            return priceShippingForOrderTotal(pOrder, shippingPricingModels, pLocale, pProfile, pExtraParameters);
        }
        finally {
            try {
                // Stop the perfmonitor if and only if we did not cancel previously
                // from monitoring
                if (perfCancelled == false) {
                    PerformanceMonitor.endOperation("PricingTools", "priceShippingForOrderTotal");
                    perfCancelled = true;
                }
            }
            catch (PerfStackMismatchException psme) {
                if (isLoggingWarning())
                    logWarning(psme);
            }
        }
    }

    // ---------------------------------
    /**
     * Prices the given order's shipping amount per the given shipping pricing
     * models, generating the order ranges first.
     * 
     * @param pOrder
     *            Order to be priced.
     * @param pPricingModels
     *            Collection of promotions valid for this order.
     * @param pLocale
     *            Locale of the customer
     * @param pProfile
     *            Customer profile
     * @param pExtraParameters
     *            Any extra parameters used in the pricing calculations.
     * @return double representation of order's shipping price.
     * @exception PricingException
     *                if an error occurs while pricing the shipping.
     */
    public double priceShippingForOrderTotal(Order pOrder, Collection pPricingModels, Locale pLocale, RepositoryItem pProfile, Map pExtraParameters) throws PricingException {

        // This entry always asks for the order ranges to be generated before the shipping is
        // priced.
        return priceShippingForOrderTotal(pOrder, pPricingModels, pLocale, pProfile, pExtraParameters, true);
    }
}
