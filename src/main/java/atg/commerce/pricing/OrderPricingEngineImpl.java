package atg.commerce.pricing;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.commerce.pricing.definition.DiscountStructure;
import atg.commerce.pricing.definition.MatchingObject;
import atg.repository.RepositoryItem;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;
import atg.web.messaging.UserMessage;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

//--------------------------------------------------------------------------------

/**

 * The default implementation of the order pricing engine. It applies the configured
 * pre-calculators, pre-promotion processing components, promotions and
 * post-calculators to the given order.
 *
 */
public class OrderPricingEngineImpl extends PricingEngineService implements OrderPricingEngine {
    // Class Version String

    public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/OrderPricingEngineImpl.java#3 $$Change: 890057 $";

    static final String MY_RESOURCE_NAME = "atg.commerce.pricing.Resources";

    /** Constant for order price info monitor name. */
    private static final String PERFORM_MONITOR_NAME = "OrderPricingEngineImpl";


    //-------------------------------------
    // member variables

    //-------------------------------------
    // property: PreCalculators
    OrderPricingCalculator[] mPreCalculators;

    /**
     * Set PreCalculators -- the order pre-calculators to be applied before the pricing models.
     * @param pPreCalculators  The new PreCalculators value
     */
    public void setPreCalculators(OrderPricingCalculator[] pPreCalculators) {
        mPreCalculators = pPreCalculators;
    }

    /**
     * Get PreCalculators -- the order calculators to be applied before the pricing models.
     * @return PreCalculators
     */
    public OrderPricingCalculator[] getPreCalculators() {
        return mPreCalculators;
    }

    //-------------------------------------
    // property: PrePromotionProcessing
    PromotionProcessingComponent[] mPrePromotionProcessing;

    /**
     * Set PrePromotionProcessing -- the PromotionProcessingComponents's to be applied before promotions are applied
     * @param pPrePromotionProcessing  The new PrePromotionProcessing value
     */
    public void setPrePromotionProcessing(PromotionProcessingComponent[] pPrePromotionProcessing) {
        mPrePromotionProcessing = pPrePromotionProcessing;
    }

    /**
     * Get PrePromotionProcessing -- the PromotionProcessingComponents's to be applied before promotions are applied
     * @return PrePromotionProcessing
     */
    public PromotionProcessingComponent[] getPrePromotionProcessing() {
        return mPrePromotionProcessing;
    }

    //-------------------------------------
    // property: PostCalculators
    OrderPricingCalculator[] mPostCalculators;

    /**
     * Set PostCalculators -- the order post calculators to be applied after the pricing models.
     * @param pPostCalculators  The new PostCalculators value
     */
    public void setPostCalculators(OrderPricingCalculator[] pPostCalculators) {
        mPostCalculators = pPostCalculators;
    }

    /**
     * Get PostCalculators -- the order calculators to be applied after the pricing models.
     * @return PostCalculators
     */
    public OrderPricingCalculator[] getPostCalculators() {
        return mPostCalculators;
    }

    /**
     * This gets a collection of promotions to be used for pricing a order.
     * @param pProfile     User's profile
     * @return a Collection of RepositoryItem's
     */
    @Override
    public Collection getPricingModels(RepositoryItem pProfile) {
        // On a PricingException the error is logged and null is returned, so callers must handle a
        // null collection.
        try {
            List retList = getInitialPromotions(pProfile);
            return retList;
        }
        catch (PricingException exc) {
            if (isLoggingError())
                logError(exc);
            return null;
        }
    }

   /**
     * Returns the currency code to be used when pricing the order.
     */
    protected String getCurrencyCode(Order pOrder, Collection pPricingModels, Locale pLocale,
              RepositoryItem pProfile, Map pExtraParameters) throws PricingException {
        // Only the profile, locale and extra parameters feed the lookup. The order and pricing
        // models are accepted so that subclasses can use them.
        return getPricingCurrencyCode(pProfile, null, true, pExtraParameters, pLocale);
	}

	/**
	 * This applies the pricing models to the given order.
	 * @param pOrder          the order to price
	 * @param pPricingModels  a Collection of promotions to be applied to the order
	 * @param pLocale         the Locale; the default locale is used if null
	 * @param pProfile        the profile of the user who owns this order
	 * @param pExtraParameters an optional parameter that can be used to pass additional parameters
	 * @return OrderPriceInfo
	 */
	@Override
	public OrderPriceInfo priceOrder(Order pOrder, Collection pPricingModels,
                                     Locale pLocale, RepositoryItem pProfile, 
                                     Map pExtraParameters)
                throws PricingException {
	    String perfName = "priceOrder";
	    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
	    boolean perfCancelled = false;
	    boolean emptyPriceInfos = false;

	    try {
            // pricingStart runs before the null-order check. Because of that the finally block's
            // pricingComplete is paired with it even when null is returned.
            pricingStart(pExtraParameters);

            PricingContext pricingContext = null;

            if (isLoggingDebug()) {
                logDebug("Entered priceOrder");
                logDebug("pOrder: " + pOrder);
            }

            if (pOrder == null) {
                return null;
            }

            // An order whose amount is marked final is returned with its existing info and is not
            // repriced. The calculators and promotions never run for it.
            OrderPriceInfo info = pOrder.getPriceInfo();
            if (info != null && info.isAmountIsFinal())
                return info;

            Locale locale = pLocale;

            if(locale == null)
                locale = getDefaultLocale();

            // The currency is resolved before the item loop because the placeholder item infos
            // created there are stamped with it.
            String currencyCode = getCurrencyCode(pOrder, pPricingModels, locale, pProfile, pExtraParameters);

            OrderPriceInfo result = (OrderPriceInfo)createPriceInfo();
            result.setCurrencyCode(currencyCode);

            List wrappedItems = null;
            List itemPriceQuotes = null;
            List<CommerceItem> items = pOrder.getCommerceItems();

            // wrap the CommerceItems
            if (items != null) {
                // Assure PriceInfo's exist on each commerce item
                List<ItemPriceInfo> itemInfos = null;
                ItemPriceInfo itemInfo = null;
                itemInfos = new ArrayList<ItemPriceInfo>(items.size());
                Iterator iter = items.iterator();
                CommerceItem ci;
                while(iter.hasNext()){
                    ci = (CommerceItem)iter.next();
                    itemInfo = ci.getPriceInfo();
                    // Items without a price info get an empty one, in the order's currency, so the
                    // qualifier wrappers have a quote for every item. The flag makes the finally
                    // block call resetEmptyItemPriceInfos, but only when this call created such
                    // placeholders.
                    if(itemInfo == null) {
                        itemInfo = createEmptyItemPriceInfo();
                        emptyPriceInfos = true;
                        itemInfo.setCurrencyCode(currencyCode);
                        ci.setPriceInfo(itemInfo);
                    }
                    itemInfos.add(itemInfo);
                }
                // The quote list is built in the same order as items, so each wrapper gets the
                // quote at the matching position.
                itemPriceQuotes = itemInfos;

                // Wrap all the CommerceItems so they'll work with the 
                // various Qualifiers
                wrappedItems = getQualifierService(pExtraParameters).wrapCommerceItems(items, itemPriceQuotes);
            } 
            // wrappedItems is null when the order returns no item list. The context is then
            // created without wrapped items.
            pricingContext = getPricingTools().getPricingContextFactory()
                                        .createPricingContext(wrappedItems, null, pProfile, locale, pOrder, null);
            pricingContext.setOrderPriceQuote(result);

            if (pExtraParameters == null) {
                pExtraParameters = new HashMap();
            }

            // priceOrder always hands a non-null map to applyPromotions, so stacking-rule and
            // max-coupon processing stay on unless a disable key is present. A map created here is
            // local, and the caller never sees it.
            pExtraParameters.put("pricingContext", pricingContext);

            // apply all pre-calculators
            if (isLoggingDebug()) {
                logDebug("About to apply pre-calculators.");
            }
            // Pre-calculators run in array order on the fresh result, before any promotion is
            // looked at.
            if (getPreCalculators() != null) {
                int num = getPreCalculators().length;
                for (int c=0; c < num; c++) {
                    OrderPricingCalculator calc = getPreCalculators()[c];
                    // apply the calculator to the order
                    applyCalculator(calc, result, pricingContext, pExtraParameters);
                }
            }

            // apply all pre-promotion processing components
            PromotionProcessingComponent[] prePromotionProcessing = getPrePromotionProcessing();
            // Runs after the pre-calculators and before any promotion is evaluated.
            if (prePromotionProcessing != null) {
        		if (isLoggingDebug())
        			logDebug("About to apply pre-promotion processing");            	
                applyPromotionProcessing(prePromotionProcessing, pPricingModels, pricingContext, pExtraParameters);
            }
            
            if (isLoggingDebug()) {
                logDebug("About to apply promotions.");
            }
            Collection<RepositoryItem> appliedModels = applyPromotions(pPricingModels, result, pricingContext, pExtraParameters);

            // apply all post-calculators
            vlogDebug("About to apply post-calculators.");
            // Post-calculators run in array order and see the totals after all promotions.
            if (getPostCalculators() != null) {
                int num = getPostCalculators().length;
                for (int c=0; c < num; c++) {
                OrderPricingCalculator calc = getPostCalculators()[c];
                // apply the calculator to the order
                applyCalculator(calc, result, pricingContext, 
                                pExtraParameters);
                }
            }

            if (isLoggingDebug()) {
                logDebug("About to check closeness qualifiers.");
            }
            // appliedModels is the vetoed list that was evaluated, including skipped and
            // non-qualifying promotions. Closeness is checked only after the post-calculators, and
            // only for those applyPromotions recorded under "promotionsNotApplied".
            if (appliedModels != null && appliedModels.size() > 0) {
                checkPromotionsForCloseness(result, pOrder, appliedModels,
                                            locale, pProfile,
                                            pExtraParameters);
            }

            return result;
        } finally {
            // This runs on every exit, including the early returns and exceptions, so each
            // pricingStart is matched.
            pricingComplete(pExtraParameters);

            if (emptyPriceInfos) {
                resetEmptyItemPriceInfos(pOrder);
            }
                
            try {
                // The guard keeps the monitor from being ended twice. A stack mismatch is only
                // logged, so it cannot replace the returned result or an exception already in
                // flight.
                if (!perfCancelled) {
                    PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
                    perfCancelled = true;
                }
            }
            catch (PerfStackMismatchException e) {
                if (isLoggingWarning()) {
                    logWarning(e);
                }
            }
        }
    }
    
	/**
	 * This contains the logic for applying all of the pricing models to the order.
	 * @param pPricingModels  a Collection of promotions to be applied to the order
	 * @param pOrderPriceQuote the OrderPriceInfo being quoted
	 * @param pPricingContext the PricingContext we are currently working with
	 * @param pExtraParameters an optional parameter that can be used to pass additional parameters
	 * @return the promotions that were evaluated
	 * @exception throws a PricingException if there is an error applying the promotions.
	 */
    protected Collection<RepositoryItem> applyPromotions(Collection pPricingModels,
                                           OrderPriceInfo pOrderPriceQuote,
                                           PricingContext pPricingContext,
                                           Map pExtraParameters)
                throws PricingException {
	    String perfName = "applyPromotions";
	    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
	    boolean perfCancelled = false;

	    Collection<RepositoryItem> pricingModels = null;
	    Map<String, UserMessage> stackingRuleAppMessages = null;
	    Map<String, UserMessage> maxCouponsPerOrderAppMessages = null;

	    Map<RepositoryItem, RepositoryItem> includedPromotions = null;
	    Map<RepositoryItem, RepositoryItem> excludedPromotions = null;
	    Map<RepositoryItem, RepositoryItem> excludedStackingRules = null;
	    Map<RepositoryItem, Integer> stackingRuleUsage = null;

        Map<RepositoryItem, RepositoryItem> promotionStatusMap = null;

        // Keeps the order in which promotions were found not to qualify, and holds each promotion
        // only once.
        Set<RepositoryItem> promotionsNotApplied = new LinkedHashSet<RepositoryItem>();
	    boolean processStackingRules = true;
	    boolean processMaxCouponsPerOrder = true;

	    int maxCouponsPerOrder = -1;
	    Integer numberOfCouponsUsed = Integer.valueOf(0);

	    try {
            if (isLoggingDebug()) {
                logDebug("Entered applyPromotions.");
                logDebug("pPricingModels: " + pPricingModels);
                logDebug("pPricingContext: " + pPricingContext);
            }

            // bail if there are no promotions to apply
            if (pPricingModels == null || pPricingModels.size() <= 0) {
                if (isLoggingDebug()) {
                    logDebug("No promotions to apply.");
                }
                // pricingModels is still null here, so null or empty input yields null, not an
                // empty collection.
                return pricingModels;
            }

            // remove any invalid promotions from the list
            pricingModels = getPromotionTools().removeInvalidPromotions(pPricingModels);
            // If every promotion is invalid, the filtered empty collection is returned. Any
            // non-null result tells the caller that filtering happened.
            if (pricingModels.size() <= 0) {
                if (isLoggingDebug()) {
                    logDebug("No valid promotions to apply.");
                }
                return pricingModels;
            }

            // With no map from the caller, both stacking rules and max coupons per order are
            // turned off. The new map only carries per-promotion keys to the calculators and is
            // discarded on return.
            if (pExtraParameters == null) {
                pExtraParameters = new HashMap<String, Object>(2);

                // Disable the stacking rule and max coupons per order
                // logic if there are no extra parameters
                if (isLoggingDebug()) {
                    logDebug("Stacking Rule processing disabled; extra parameters map null");
                    logDebug("Maximum Coupons Per Order processing disabled; extra parameters map null");
                }
                processStackingRules = false;
                processMaxCouponsPerOrder = false;
            } 
            else {
                // check the extra parameters to see if either the stacking rule
                // or max number of coupons per order logic has been shut off
                if (pExtraParameters.containsKey("disableStackingRuleProcessing")) {
                    if (isLoggingDebug()) {
                        logDebug("Stacking Rule processing disabled by extra parameter");
                    }
                    processStackingRules = false;
                }

                if (pExtraParameters.containsKey("disableMaxCouponsPerOrderProcessing")) {
                    if (isLoggingDebug()) {
                        logDebug("Maximum Coupons Per Order processing disabled by extra parameter");
                    }
                    processMaxCouponsPerOrder = false;
                }
            }

	        // setup stacking rule support objects, if necessary
	        if (processStackingRules) {
	            // The setup stores its collections in pExtraParameters, and they are read back by
	            // key just below. The key names here must match what the setup writes.
	            setupStackingRuleCollections(pPricingContext, pExtraParameters);

	            includedPromotions = (Map<RepositoryItem, RepositoryItem>) pExtraParameters.get("includedPromotions");
	            excludedPromotions = (Map<RepositoryItem, RepositoryItem>) pExtraParameters.get("excludedPromotions");
	            excludedStackingRules = (Map<RepositoryItem, RepositoryItem>) pExtraParameters.get("excludedStackingRules");
	            stackingRuleUsage = (Map<RepositoryItem, Integer>) pExtraParameters.get("stackingRuleUsage");
	            stackingRuleAppMessages = (Map<String, UserMessage>) pExtraParameters.get("stackingRuleAppMessages");
	        }

	        // setup max number of coupons per order support objects, if necessary
	        if (processMaxCouponsPerOrder) {
	            setupMaxCouponsPerOrderCollection(pPricingContext, pExtraParameters);

	            maxCouponsPerOrderAppMessages = (Map<String, UserMessage>) pExtraParameters.get("maxNoOfCouponsPerOrderAppMessages");
	            numberOfCouponsUsed = (Integer) pExtraParameters.get("noOfCouponsUsedInOrder");
	            // promotionStatusMap stays null when the key is absent, and
	            // isPromotionLinkedToCoupon receives that null.
	            if(pExtraParameters.containsKey("promotionStatusMap")){
	            	promotionStatusMap = (Map<RepositoryItem, RepositoryItem>) pExtraParameters.get("promotionStatusMap");	            	
	            }
	            
	            // the maximum number of coupons per order this order is allowed
	            // to use
	            maxCouponsPerOrder = getPricingTools().getMaxCouponsPerOrder();
	        }

        if (isLoggingDebug()) {
            logDebug("# of promotions before vetoing: "
                     + pricingModels.size());
        }
        // give veto promotions a chance to remove any promotions
        // from the collection

        pricingModels = vetoPromotionsForEvaluation(pPricingContext, pExtraParameters, pricingModels);

        if (pricingModels != null) {
            if (isLoggingDebug()) {
                logDebug("# of promotions after vetoing: " + pricingModels.size());
            }

            // apply each of the promotions, in order
            Iterator promoIterator = pricingModels.iterator();
            RepositoryItem pricingModel = null;
            // Counts only promotions that reached the end of the loop body. With promotions A
            // (skipped by a stacking rule), B (applied) and C, B gets index 0 and C gets 1. If B
            // had not qualified, C would also get 0.
            int pricingModelIndex = 0;
            boolean isPromoRelatedToCoupon = false;
            OrderPricingCalculator calc = null;
            MatchingObject matchingObject = null;

            while (promoIterator.hasNext()) {
                pricingModel = (RepositoryItem)promoIterator.next();

                // Set before the coupon and stacking checks so that both checks, and later the
                // calculators, see the promotion being processed.
                pPricingContext.setPricingModel(pricingModel);

                // do we need to check for the max number of coupons per order?
                if (processMaxCouponsPerOrder) {
                    // The coupon limit applies only to promotions tied to a coupon. This flag also
                    // gates the coupon count update after the promotion applies.
                    isPromoRelatedToCoupon = isPromotionLinkedToCoupon(promotionStatusMap, pricingModel);

                    // check for max number of coupons per order processing
                    if (isPromoRelatedToCoupon) { 
                        // check for the maximum number of coupons per order only
                        // if the specified promotion is linked to a coupon
                        if (wasPromotionSkipped(pPricingContext, pricingModel, maxCouponsPerOrder,
                                                numberOfCouponsUsed.intValue(),
                                    maxCouponsPerOrderAppMessages,
                                pExtraParameters)) {

                            // the promotion was skipped, so continue on to the
                            // next promotion
                            continue;
                        }
                    } // if (isPromoRelatedToCoupon)
                } // if (processMaxCouponsPerOrder)

                // do we need to check for stacking rule processing?
                if (processStackingRules) {
                    // check for stacking rule processing
                    if (wasPromotionSkipped(pPricingContext, pricingModel,
                                            includedPromotions,
                                            excludedPromotions,
                                            excludedStackingRules, 
                                            stackingRuleUsage,
                                            stackingRuleAppMessages,
                                            pExtraParameters)) {

                        // the promotion was skipped, so continue on to the
                        // next promotion
                        continue;
                    }

                } // if (processStackingRules)

                // remove old did promotion apply flag, if it exists
                pExtraParameters.remove("didPromotionApply");
                pExtraParameters.remove("didPromotionQualify");

                // pass the index of the current pricing model to the calculator/matching object
                pExtraParameters.put("pricingModelIndex", Integer.valueOf(pricingModelIndex));

                // find out what version pricing model we are dealing with
                int pmdlVersion = getPromotionTools().getPMDLVersion(pricingModel);

                // Pricing models at version 1 or below use one calculator per promotion. Higher
                // versions are matched by the qualifier service and may yield several discounts.
                if (pmdlVersion <= 1) {
                    // if the version number of the promotion is 1.x, then we have to get
                    // the old style OrderPricingCalculator for the pricing model
                    calc = (OrderPricingCalculator)getCalculator(pricingModel);

                    // apply the calculator to the order, with the given promotion
                    applyCalculator(calc, pOrderPriceQuote, pPricingContext, pExtraParameters);

                } else { // if (pmdlVersion > 1)

                    // Perform qualification of the order

                    matchingObject = getQualifierService(pricingModel, pExtraParameters).findQualifyingOrder(
                                                               pPricingContext, pExtraParameters);

                    if (isLoggingDebug()) {
                        logDebug("matchingObject: " + matchingObject);
                    }

                    // A version 2+ promotion with no match is recorded as not applied and skips
                    // processDidPromotionApply and both tracking updates. Like the skip paths
                    // above, it also skips the index bump at the end of the loop.
                    if (matchingObject == null) {
                        // if the promotion doesn't apply, move on to the next promotion (but first,
                        // indicate the promotion didn't apply
                        promotionsNotApplied.add(pricingModel);
                        continue;
                    }
                    
                    // indicate that the promotion did qualify
                    pExtraParameters.put("didPromotionQualify", Boolean.TRUE);
                    // Calculators read the qualifying match from the map under "matchingObject".
                    // It is removed below, and again in the finally block, so it never leaks into
                    // the next promotion or a post-calculator.
                    pExtraParameters.put("matchingObject", matchingObject);

                    // get the discounts from the MatchingObject and apply
                    // the calculator of each one
                    List<DiscountStructure> discounts = matchingObject.getDiscounts();

                    // Each discount is applied in list order. Its structure is placed under
                    // "discountStructure" just before its calculator runs.
                    if (discounts != null) {
                        Iterator<DiscountStructure> discountListIt = discounts.iterator();

                        while (discountListIt.hasNext()) {
                            DiscountStructure discountStruct = discountListIt.next();

                            // get the calculator to apply
                            calc = (OrderPricingCalculator)getCalculatorForCalculatorType(discountStruct.getCalculatorType());

                            // set the DiscountStructure for the OrderPricingCalculator
                            pExtraParameters.put("discountStructure", discountStruct);

                            // apply the calculator to the order, with the given promotion
                            applyCalculator(calc, pOrderPriceQuote, pPricingContext, pExtraParameters);
                        }
                    }

                    // Only now does processDidPromotionApply decide whether the promotion applied.
                    // Stacking-rule usage and the coupon count advance only when it returns true,
                    // so skipped or non-qualifying promotions never use up a limit.
                    pExtraParameters.remove("matchingObject");
                    pExtraParameters.remove("discountStructure");

                } // if (pmdlVersion > 1)

                // process whether or not a promotion applied
                if (processDidPromotionApply(pricingModel, pOrderPriceQuote, promotionsNotApplied,
                        pPricingContext, pExtraParameters)) {
                    // update tracking state if the promotion was applied

                    // do we need to update the stacking rule tracking state?
                    if (processStackingRules) {
                        // update the stacking rule tracking state
                        updateStackingRuleTracking(pricingModel, includedPromotions,
                                excludedPromotions, excludedStackingRules,
                                stackingRuleUsage, pExtraParameters);
                    }

                    // do we need to update the max coupons per order tracking state?
                    if (processMaxCouponsPerOrder && isPromoRelatedToCoupon) {
                        // update the number of coupons used tracking state
                        numberOfCouponsUsed = updateMaxCouponsPerOrderTracking(numberOfCouponsUsed, pExtraParameters);
                    }
                }

                //remove pricing model index
                    pExtraParameters.remove("pricingModelIndex");

                // bump to next promotion
                pricingModelIndex++;
            }
            
            // Stored only when non-empty. checkPromotionsForCloseness returns early when the key
            // is absent.
            if (!promotionsNotApplied.isEmpty()) {
            	pExtraParameters.put("promotionsNotApplied", promotionsNotApplied);
            }
        }

            return pricingModels;
        }
        finally {
            // The context's pricing model is cleared here so the post-calculators, which run after
            // this method and read it through applyCalculator, get null rather than the last
            // promotion looked at. The scratch keys are removed for the same reason.
            // "pricingModelIndex" is not among them, so it can be left over from a promotion that
            // did not qualify.
            pPricingContext.setPricingModel(null);
            // The map can still be null here if the caller passed null and the method returned
            // before the map was created.
            if(pExtraParameters != null) {
                pExtraParameters.remove("matchingObject");
                pExtraParameters.remove("discountStructure");
                pExtraParameters.remove("didPromotionApply");
            }
            try {
                if (!perfCancelled) {
                    PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
                    perfCancelled = true;
                }
            }
            catch (PerfStackMismatchException e) {
                if (isLoggingWarning()) {
                    logWarning(e);
                }
            }
        }
    }

	/**
	 * Apply the OrderPricingCalculator to the order.
	 * Calculator's should only be applied if the
	 * inPromotion is valid for the given order.
	 * @param pCalc            the OrderPricingCalculator to apply
	 * @param pOrderPriceQuote the OrderPriceInfo being quoted on
	 * @param pPricingContext the PricingContext we are currently working with
	 * @param pExtraParameters an optional parameter that can be used to pass additional parameters
	 *                           to the calculator.
	 * @exception PricingException if there's an error applying the calculator
	 */
	protected void applyCalculator(Object pCalc, OrderPriceInfo pOrderPriceQuote,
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

            // A null or wrongly typed calculator is logged and skipped rather than thrown, so one
            // bad configured entry does not stop the rest of pricing.
            if (pCalc == null) {
                if (isLoggingError()) {
                    logError(Constants.ERROR_NULL_CALCULATOR);
                }
                return;
            }

            if (!(pCalc instanceof OrderPricingCalculator)) {
                if (isLoggingError()) {
                    String errMsg = MessageFormat.format(Constants.ERROR_INVALID_CALCULATOR, "OrderPricingCalculator");
                    logError(errMsg);
                }
                return;
            }

            OrderPricingCalculator calc = (OrderPricingCalculator)pCalc;

            // The pricing model, locale and profile come from the context, not from the caller.
            // The model is null outside the promotion loop. The locale is whatever was given to
            // the context factory, which priceOrder passes as the caller's pLocale rather than the
            // defaulted one.
            calc.priceOrder(pOrderPriceQuote, pPricingContext.getOrder(), pPricingContext.getPricingModel(),
                            pPricingContext.getLocale(), pPricingContext.getProfile(),
                            pExtraParameters);
        }
        finally {
            try {
                if (!perfCancelled) {
                    PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
                    perfCancelled = true;
                }
            }
            catch (PerfStackMismatchException e) {
                if (isLoggingWarning()) {
                    logWarning(e);
                }
            }
        }
	}

	//-------------------------------------
	/**
	 * Go through the promotions passed in that were not applied to the order and evaluate
	 * the closeness qualifiers of those that are upsellable.
	 *
	 * @param pPriceInfo - price info for the order
	 * @param pOrder - shopping cart
	 * @param pPricingModels -promotions
     * @param pLocale the user's locale to use for price quoting.
     * @param pProfile the user's profile
     * @param pExtraParameters an optional parameter that can be used to pass additional parameters
     * @exception PricingException if the closeness qualifier evaluator is invalid or there's an
     *                             error evaluating the closeness qualifiers
	 *
	 **/
	public void checkPromotionsForCloseness (OrderPriceInfo pPriceInfo, Order pOrder,
					                         Collection pPricingModels, Locale pLocale,
                                             RepositoryItem pProfile, Map pExtraParameters)
            throws PricingException {
		// An empty list returns before the evaluator is looked up, so a misconfigured evaluator
		// goes unnoticed until there is something to check.
		if ((pPricingModels == null) || (pPricingModels.size() == 0))
		    return;

        PricingContext pricingContext = null;
        Iterator pricingModelsIter = null;
        RepositoryItem pricingModel = null;
        OrderClosenessQualifierEvaluator closenessQualifierEvaluator = null;
        try {
            // A configured evaluator of the wrong type is reported as a PricingException rather
            // than a ClassCastException.
            closenessQualifierEvaluator = (OrderClosenessQualifierEvaluator) getClosenessQualifierEvaluator();
        }
        catch (ClassCastException cce) {
            throw new PricingException(Constants.INVALID_CLOSENESS_QUALIFIER_EVALUATOR);
        }

		// Bail out if we don't have anything to work with.
		if (pPriceInfo == null)
			return;

		if (isLoggingDebug())
			logDebug("Checking if order: " + pOrder + " satisfies any closenessQualifiers");

		// Nothing is done unless applyPromotions recorded promotions that did not apply.
		if (pExtraParameters == null || !pExtraParameters.containsKey("promotionsNotApplied")) {
		    return;
        }

		Collection promotionsNotApplied = null;
		// applyPromotions stores this entry as a LinkedHashSet, which is why the cast to Set
		// holds.
		promotionsNotApplied = (Set) pExtraParameters.get("promotionsNotApplied");

		// A fresh context is built with quotes from the evaluator instead of reusing the pricing
		// context. It replaces the "pricingContext" entry in the map.
		List wrappedItems = getQualifierService(pExtraParameters).wrapCommerceItems(pOrder.getCommerceItems(),
                                    closenessQualifierEvaluator.getPriceQuotes(pOrder.getCommerceItems()));

  	    pricingContext = getPricingTools().getPricingContextFactory()
                                        .createPricingContext(wrappedItems, null, pProfile, pLocale, pOrder, null);
		pricingContext.setOrderPriceQuote(pPriceInfo);

          if (pExtraParameters == null) {
              pExtraParameters = new HashMap();
        }

          pExtraParameters.put("pricingContext", pricingContext);

		pricingModelsIter = pPricingModels.iterator();

		while (pricingModelsIter.hasNext()) {
		    pricingModel = (RepositoryItem) pricingModelsIter.next();

		    // Null entries are skipped, not treated as errors.
		    if (pricingModel == null)
		        continue; // Bad promotion. Continue on to the next one.

            // Only promotions that are upsellable and were not applied get their closeness
            // qualifiers evaluated.
            if (closenessQualifierEvaluator.isUpsellable(pricingModel) &&
		        promotionsNotApplied.contains(pricingModel)) {

				if (isLoggingDebug())
					logDebug("Evaluating closenessQualifiers for promotion: " + pricingModel);

				pricingContext.setPricingModel(pricingModel);

				closenessQualifierEvaluator.evaluateClosenessQualifier(pricingContext, pExtraParameters);
	        }
		}

		// process the promotion analysis information if it was requested in the extra params
		if (pExtraParameters.containsKey("generatePromotionAnalysis")) {
		    // Analysis runs only when the caller asks for it through the
		    // "generatePromotionAnalysis" key.
		    processCQPromotionAnalysisInformation(pExtraParameters);
		}
	} // end of checkPromotionsForCloseness ()
	//-------------------------------------

    
    // ===================================
	// ------------------------------------
    
    /**
     * The OrderPricingEngineImpl class overrides this method to check to see if
     * there is a qualifying order available for comparison. This method
     * simply delegates to getQualifierService().findQualifyingOrder() to make the
     * necessary determination.
     * @param pPricingModel the pricing model to check against the PricingContext.
     * @param pPricingContext the current PricingContext for the repricing operation.
     * @param pExtraParameters an optional parameter that can be used to pass additional parameters
     * @exception PricingException if there's an error finding qualifying orders
     * @return a boolean indicating whether or not the RepositoryItem did qualify
     */
    @Override
    protected boolean didPromotionQualify(RepositoryItem pPricingModel, PricingContext pPricingContext,
                                          Map pExtraParameters)
        throws PricingException
    {
        // A promotion qualifies exactly when a matching order is found. This is the same test
        // applyPromotions uses for promotions above version 1.
        return (null != getQualifierService(pPricingModel, pExtraParameters).findQualifyingOrder(pPricingContext,
                                                                                   pExtraParameters));
    }

    /**
     * Returns a list of the infos to be used when evaluating the pPricingContext in
     * the stacking rules and max coupons per item logic.
     * <p>
     * This method is invoked by the stacking rule and max coupon logic to aid in identifying
     * the infos to be used in processing the promotion.
     * @param pPricingContext the pricing context to evaluate
     * @param pExtraParameters an optional parameter that can be used to pass additional parameters
     *                           ignored in this implementation.
     * @return a List contain the infos to be used when evaluating whether or not
     *         to continue when processing stacking rules or max coupons per order 
     *         against the start of the promotion
     */
    @Override
    protected List<AmountInfo> getPriceInfoDetails(PricingContext pPricingContext, Map pExtraParameters) {
        List<AmountInfo> amountInfos = new ArrayList<AmountInfo>();
    
        // Order-level rules look only at the order's own price info, so the list always has
        // exactly one element.
        amountInfos.add(pPricingContext.getOrder().getPriceInfo());
    
        return amountInfos;
    }

    /**
     * Returns an identifier to be used to extract the appropriate error message 
     * when building a {@link StackingRuleUserMessage} for a skipped promotion 
     * when an order-level stacking rule limit has been reached.
     * <p>
     * The message extracted using the identifier returned 
     * will be used in the {@link StackingRuleUserMessage#getMessage()} method call.
     * <p>
     * Subclasses should override this method to return an different message 
     * identifier for order-level promotions.
     * @return the identifier for an appropriate message for skipped promotions due to order-level stacking rule limits.
     */
    @Override
    protected String getStackingRuleOrderLimitReachedMessageIdentifier() {
        return "SROrderOrderLimitReached";
    }
    
    /**
     * Returns an identifier to be used to extract the appropriate error message 
     * when building a {@link StackingRuleUserMessage} for a skipped promotion when a stacking rule 
     * limit for that promotion has been reached.
     * <p>
     * The message extracted using the identifier returned 
     * will be used in the {@link StackingRuleUserMessage#getMessage()} method call.
     * <p>
     * Subclasses should override this method to return an different message 
     * identifier for order-level promotions.
     * @return the identifier for an appropriate message for skipped promotions due to promotion-level stacking rule limits.
     */
    @Override
    protected String getStackingRulePromotionExcludedMessageIdentifier() {
        return "SROrderPromotionExcluded";
    }
    
}
