package atg.commerce.pricing;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.commerce.order.ShippingGroup;
import atg.commerce.pricing.definition.DiscountStructure;
import atg.commerce.pricing.definition.MatchingObject;
import atg.commerce.promotion.PromotionTools;
import atg.nucleus.ServiceMap;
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
 * The default implementation of atg.commerce.pricing.ShippingPricingEngine.
 *
 * A component of this type has the following properties:
 * <ul>
 * <li> preCalculators -    An array of ShippingPricingCalculators
 *                          that should run before all promotions CalculatorTypes.
 * <li> calculatorTypeCalculators - The map with shipping calculators for
 *                          each promotion CalculatorType.
 * <li> postCalculators -   An array of ShippingPricingCalculators
 *                          that should run after all promotions CalculatorTypes.
 * <li> ignoreEmptyShippingGroups - true if shipping calculators should not run
 *                          when shipping groups are empty.
 * </ul>
 */
public class ShippingPricingEngineImpl extends PricingEngineService
  implements ShippingPricingEngine
{
  //-------------------------------------
  // Class variables
  //-------------------------------------

  /** Class version string */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/ShippingPricingEngineImpl.java#3 $" +
    "$Change: 890057 $";

  //-------------------------------------
  // Static variables
  //-------------------------------------

  /**
   * Name of the atg.commerce.pricing resource bundle.
   */
  static final String MY_RESOURCE_NAME = "atg.commerce.pricing.Resources";

  //-------------------------------------
  /**
   * The name of the PerformanceMonitor.
   */
  private static final String PERFORM_MONITOR_NAME = "ShippingPricingEngineImpl";

  //-------------------------------------
  // Member variables
  //-------------------------------------

  //-------------------------------------
  // property: ignoreEmptyShippingGroups
  private boolean mIgnoreEmptyShippingGroups = true;

  //-------------------------------------
  // property: preCalculators
  // A list of ShippingPricingCalculators that should run before all promotions
  // CalculatorTypes.
  ShippingPricingCalculator[] mPreCalculators;

  //-------------------------------------
  // property: prePromotionProcessing
  PromotionProcessingComponent[] mPrePromotionProcessing;

  //-------------------------------------
  // property: postCalculators
  // A list of ShippingPricingCalculators that should run after all promotions
  // CalculatorTypes.
  ShippingPricingCalculator[] mPostCalculators;

  //-------------------------------------
  // Property: ignoreEmptyShippingGroups
  //-------------------------------------

  /**
   * Sets property IgnoreEmptyShippingGroups
   * Whether calculators are skipped for empty shipping groups.
   **/
  public void setIgnoreEmptyShippingGroups(boolean pIgnoreEmptyShippingGroups){
    // Defaults to true.
    mIgnoreEmptyShippingGroups = pIgnoreEmptyShippingGroups;
  }

  //-------------------------------------
  /**
   * Returns ignoreEmptyShippingGroups property
   */
  public boolean isIgnoreEmptyShippingGroups(){
    return mIgnoreEmptyShippingGroups;
  }

  //-------------------------------------
  // Property: preCalculators
  //-------------------------------------

  //-------------------------------------
  /**
   * Sets property PreCalculators.
   * <p>
   * An array of ShippingPricingCalculators that should run before all promotions
   * CalculatorTypes.
   **/
  public void setPreCalculators(ShippingPricingCalculator[]
                                pPreCalculators) {
    // The array is stored as given, and null means no pre calculators. A null element is logged
    // and skipped when priced, but getAvailableMethods calls elements directly.
    mPreCalculators = pPreCalculators;
  }

  //-------------------------------------
  /**
   * Returns property PreCalculators.
   * <p>
   * An array of ShippingPricingCalculators that should run before all promotions
   * CalculatorTypes.
   **/
  public ShippingPricingCalculator[] getPreCalculators() {
    return (mPreCalculators);
  }

  //-------------------------------------
  // Property: prePromotionProcessing
  //-------------------------------------

  /**
   * Set the array of promotion processing components to run before promotions
   */
  public void setPrePromotionProcessing(PromotionProcessingComponent[] pPrePromotionProcessing) {
    mPrePromotionProcessing = pPrePromotionProcessing;
  }

  /**
   * Get the array of promotion processing components to run before promotions
   */
  public PromotionProcessingComponent[] getPrePromotionProcessing() {
    return mPrePromotionProcessing;
  }

  //-------------------------------------
  // Property: postCalculators
  //-------------------------------------

  //-------------------------------------
  public void setPostCalculators(ShippingPricingCalculator[]
                                 pPostCalculators) {
    mPostCalculators = pPostCalculators;
  }

  //-------------------------------------
  /**
   * Returns property PostCalculators.
   * <p>
   * An array of ShippingPricingCalculators that should run after all promotions
   * CalculatorTypes.
   **/

  public ShippingPricingCalculator[] getPostCalculators() {
    return (mPostCalculators);
  }

  //-------------------------------------
  // Methods
  //-------------------------------------

  //-------------------------------------
  /**
   * Returns a Collection of RepositoryItems, where each RepositoryItem is an
   * eligible pricing model.
   *
   * In this implementation, the initial promotions for the profile are returned.
   */
  @Override
  public Collection getPricingModels(RepositoryItem pProfile) {
    try {
      // A PricingException is logged and null is returned, so callers receive null rather than an
      // empty collection.
      return (getInitialPromotions(pProfile));
    }
    catch (PricingException exc) {
      if (isLoggingError()) {
        logError(exc);
      }
      return null;
    }
  }

  //-------------------------------------
  /**
   * This method returns the string representing the currency code to
   * be used for this pricing operation.
   *
   * @param pShipment        Instance of the shipping group that is being priced.
   * @param pPricingModels   A Collection of pricing models that are applicable to the shipment.
   * @param pLocale          Instance of Locale to use for getting currency format.
   * @param pProfile         RepositoryItem for the user's profile.
   * @param pExtraParameters A Map of optional extra parameters.
   */
  @SuppressWarnings({"rawtypes", "unused"})
  protected String getCurrencyCode(ShippingGroup pShipment,
                                   Collection pPricingModels,
                                   Locale pLocale,
                                   RepositoryItem pProfile,
                                   Map pExtraParameters) throws PricingException
  {
    // Only the profile, locale and extra parameters reach the currency lookup; the shipment and
    // pricing models are not used.
    return getPricingCurrencyCode(pProfile, null, true,
                                   pExtraParameters, pLocale);
  }

  //-------------------------------------
  /**
   * <p>
   * Prices a shipping group. When adding or changing shipping calculators,
   * do not get in the business of persisting price quotes in the implementation.
   * Price quote object should contain a summary of prices calculated. It is
   * responsibility of other components to persist the price quotes.
   *
   * @param pOrder           The order that contains the shipping group
   * @param pShipment        Instance of the shipping group that is being priced.
   * @param pPricingModels   A Collection of pricing models that are applicable to the shipment
   * @param pLocale          Instance of Locale to use for getting currency format
   * @param pProfile         RepositoryItem for user's profile
   * @param pExtraParameters A Map of optional extra parameters to pass along to each pricing calculator
   * @exception PricingException if there was an error while performing the pricing operations
   **/
  @Override
  public ShippingPriceInfo priceShippingGroup(Order pOrder,
                                              ShippingGroup pShipment,
                                              Collection pPricingModels,
                                              Locale pLocale,
                                              RepositoryItem pProfile,
                                              Map pExtraParameters)
    throws PricingException
  {
    String perfName = "priceShippingGroup";
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;
    boolean emptyPriceInfos = false;
    try {

      // initialize pricing context stack
      pricingStart(pExtraParameters);
      if (isLoggingDebug()) {
        logDebug("pShipment=" + pShipment + "; pPricingModels=" 
                 + pPricingModels + "; pLocale=" + pLocale
                 + "; pProfile=" + pProfile +
                 "; pExtraParameters=" + pExtraParameters);
      }

      // check for empty shipment
      if (pShipment == null){
        return null;
      }

      // Return the already calculated price info if its amount is final.
      ShippingPriceInfo info = pShipment.getPriceInfo();

      // A final amount short-circuits all calculators, and the existing price info object is
      // returned, not a new one.
      if ((info != null) && (info.isAmountIsFinal())){
        return info;
      }

      // get default locale if not specified
      Locale locale = pLocale;
      if (locale == null){
        locale = getDefaultLocale();
      }

      // get currency code
      String currencyCode = getCurrencyCode(pShipment,
                                            pPricingModels,
                                            locale,
                                            pProfile,
                                            pExtraParameters);

      // create new ShippingPriceInfo
      ShippingPriceInfo result =  (ShippingPriceInfo)createPriceInfo();
      result.setCurrencyCode(currencyCode);

      // pass through ignore empty shipping groups
      if (isIgnoreEmptyShippingGroups() && isShippingGroupEmpty(pShipment)){
        return result;
      }

      // wrap commerce items from this order.
      // The price quotes and commerce items MUST be in the same
      // order in their respective lists.
      // If the order of items needs to change within the pipeline
      // for some reason, the lists must be reordered when they are filled.
      List wrappedItems = null;
      // Price quotes are collected in the same iteration order as the commerce items, so entry i
      // of priceQuotes belongs to item i when wrapCommerceItems pairs them.
      List commerceItems = pOrder.getCommerceItems();
      if (commerceItems != null) {
        List priceQuotes = new ArrayList(commerceItems.size());
        ItemPriceInfo priceInfo = null;
        for (Iterator iter = commerceItems.iterator(); iter.hasNext(); ) {
          CommerceItem item = (CommerceItem) iter.next();
          priceInfo = item.getPriceInfo();
          // Every item must have a quote to wrap. An item with none gets a placeholder carrying
          // the pricing currency, and the flag makes the finally block call
          // resetEmptyItemPriceInfos so the placeholders are not left on the order.
          if(priceInfo == null) {
            priceInfo = createEmptyItemPriceInfo();
            emptyPriceInfos = true;
            priceInfo.setCurrencyCode(currencyCode);
            item.setPriceInfo(priceInfo);
          }
          priceQuotes.add(priceInfo);
        }
        wrappedItems = getQualifierService(pExtraParameters).wrapCommerceItems(commerceItems, priceQuotes);
      }

      // We need to also evaluate information in the shipping group
      // relationships to the commerce items, so we're building
      // a PricingContext here.
      PricingContext pricingContext = getPricingTools().getPricingContextFactory().
        createPricingContext(wrappedItems,null,pProfile,locale,pOrder,null);
      pricingContext.setOrderPriceQuote(pOrder.getPriceInfo());
      pricingContext.setShippingGroup(pShipment);
      pricingContext.setShippingPriceQuote(result);


      // make sure extra parameters map has not been set to null
      if (pExtraParameters == null){
        // Calculators and promotion processing receive a map even when the caller passed none. The
        // new map is local to this call.
        pExtraParameters = new HashMap();
      }
      // Calculators read the context under this key from the caller's map.
      // checkPromotionsForCloseness later replaces it with its own context.
      pExtraParameters.put("pricingContext",pricingContext);

      // apply preCalculators
      if (getPreCalculators() != null){
        int num = getPreCalculators().length;
        for (int c = 0; c < num; c++){
          ShippingPricingCalculator calc = getPreCalculators()[c];
          applyCalculator(calc,  result, pShipment, pricingContext, pExtraParameters);
        }
      }

      // Perform any pre promotion processing required
      PromotionProcessingComponent[] prePromotionProcessing =
        getPrePromotionProcessing();
      if (prePromotionProcessing != null) {
        vlogDebug("About to apply pre-promotion processing");

        applyPromotionProcessing(prePromotionProcessing, pPricingModels,
                                 pricingContext, pExtraParameters);
      }

      // apply calcuators for each promotion
      Collection<RepositoryItem> appliedModels =
        applyPromotions(pPricingModels, result, pShipment,
                        pricingContext, pExtraParameters);

      // apply postCalculators
      if (getPostCalculators() != null){
        int num = getPostCalculators().length;
        for (int c = 0; c < num; c++){
          ShippingPricingCalculator calc = getPostCalculators()[c];
          applyCalculator(calc,  result, pShipment, pricingContext,
                          pExtraParameters);
        }
      }

      // check promotions for closeness
      if ((appliedModels != null) && (appliedModels.size() > 0)){
        checkPromotionsForCloseness(result, pShipment, appliedModels,
                                    locale, pProfile, pOrder, pExtraParameters);
      }

      return result;
    }
    finally {
      pricingComplete(pExtraParameters);
      // This runs on every exit path, including a thrown PricingException, so placeholder item
      // price infos are reset even when pricing fails part way.
      if (emptyPriceInfos) {
        resetEmptyItemPriceInfos(pOrder);
      }
      // need to free perf monitor
      try {
        // endOperation is called at most once per startOperation. A stack mismatch is logged
        // instead of thrown so it cannot replace an exception already leaving the try block.
        if (!perfCancelled) {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException e) {
        if (isLoggingWarning())
          logWarning(e);
      }
    }
  } //priceShippingGroup

  //-------------------------------------
  /**
   * @param pPricingModels A Collection of pricing model RepositoryItems
   * to apply to the shipment
   * @param pShippingPriceQuote The ShippingPriceInfo object to apply the model to
   * @param pShippingGroup The shipping group to which the pricing model will be applied
   * @param pPricingContext The order, commerce items, and shipping relationships 
   * @param pExtraParameters Extra parameters in a Map
   * @return any applied pricing models (a Collection of RepositoryItems)
   **/
  @SuppressWarnings({"rawtypes", "unused"})
  protected Collection<RepositoryItem>
    applyPromotions(Collection                pPricingModels,
                    ShippingPriceInfo         pShippingPriceQuote,
                    ShippingGroup             pShippingGroup,
                    PricingContext            pPricingContext,
                    Map                       pExtraParameters)
      throws PricingException
  {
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
    Set<RepositoryItem> promotionsNotApplied = new LinkedHashSet<RepositoryItem>();
    boolean processStackingRules = true;
    boolean processMaxCouponsPerOrder = true;
    int maxCouponsPerOrder = -1;
    Integer numberOfCouponsUsed = 0;

    try {

      if (isLoggingDebug()) {
        logDebug( "Entered applyPromotions." );
        logDebug( "pPricingModels: " + pPricingModels );
        logDebug( "pPricingContext: " + pPricingContext );
      }

      // apply promotions to price quote
      if ((pPricingModels != null) && (pPricingModels.size() > 0)){

        // Remove any promotions which have been invalidated
        pricingModels = getPromotionTools().removeInvalidPromotions(pPricingModels);

        //if there are no promotions to be applied return
        if(pricingModels.size() <= 0) {
          if(isLoggingDebug()) {
            logDebug("No valid promotions to apply.");
          }
          return pricingModels;
        }

        // check extra parameters for boolean param telling us whether to process
        // the StackingRules or not
        if (pExtraParameters == null) {
          pExtraParameters = new HashMap<String, Object>(2);
          if (isLoggingDebug()) {
            logDebug("Stacking Rule processing disabled; extra parameters map null");
            logDebug("Maximum Coupons Per Order processing disabled; extra parameters map null");
          }
          processStackingRules = false;
          processMaxCouponsPerOrder = false;
        }

        // Only the presence of the key matters. Any value, including Boolean.FALSE, disables
        // stacking-rule processing.
        if (pExtraParameters.containsKey("disableStackingRuleProcessing")) {
          if (isLoggingDebug()) {
            logDebug("Stacking Rule processing disabled by extra parameter");
          }
          processStackingRules = false;
        }
        // Presence alone disables the coupon limit; the value is ignored.
        if (pExtraParameters.containsKey("disableMaxCouponsPerOrderProcessing")) {
          if (isLoggingDebug()) {
            logDebug("Maximum Coupons Per Order processing disabled by extra parameter");
          }
          processMaxCouponsPerOrder = false;
        }

        // retrieve collections of helper data from extra parameters
        if (processStackingRules) {
          setupStackingRuleCollections(pPricingContext, pExtraParameters);
          includedPromotions = (Map) pExtraParameters.get("includedPromotions");
          excludedPromotions = (Map) pExtraParameters.get("excludedPromotions");
          excludedStackingRules = (Map) pExtraParameters.get("excludedStackingRules");
          stackingRuleUsage = (Map) pExtraParameters.get("stackingRuleUsage");
          stackingRuleAppMessages = (Map) pExtraParameters.get("stackingRuleAppMessages");
        }

        if (processMaxCouponsPerOrder) {
          setupMaxCouponsPerOrderCollection(pPricingContext, pExtraParameters);
          maxCouponsPerOrderAppMessages = (Map) pExtraParameters.get("maxNoOfCouponsPerOrderAppMessages");
          numberOfCouponsUsed = (Integer) pExtraParameters.get("noOfCouponsUsedInOrder");

          if (pExtraParameters.containsKey("promotionStatusMap")) {
            promotionStatusMap = (Map) pExtraParameters.get("promotionStatusMap");
          }
          // maxCouponsPerOrder stays -1 when coupon-limit processing is off.
          maxCouponsPerOrder = getPricingTools().getMaxCouponsPerOrder();
        }

        if (isLoggingDebug()) {
          logDebug("# of promotions before vetoing: " + pricingModels.size());
        }

        //  veto out potential promotions
        pricingModels = vetoPromotionsForEvaluation(
          pPricingContext, pExtraParameters, pricingModels);

        // If vetoing returns null, no promotion is evaluated and null is returned.
        if (pricingModels != null) {

          if (isLoggingDebug()) {
            logDebug("# of promotions after vetoing: " + pricingModels.size());
          }

          // evaluate promotions
          int pricingModelIndex = 0;

          for (RepositoryItem pricingModel : pricingModels) {

            // set pricing model into pricing context
            pPricingContext.setPricingModel(pricingModel);

            boolean isPromoRelatedToCoupon = false;

            // Check whether this coupon-based promotion is skipped because of
            // the maximum number of coupons per order.
            if (processMaxCouponsPerOrder) {
              isPromoRelatedToCoupon = isPromotionLinkedToCoupon(promotionStatusMap, pricingModel);

              if (isPromoRelatedToCoupon && wasPromotionSkipped(
                  pPricingContext, pricingModel, maxCouponsPerOrder, numberOfCouponsUsed,
                  maxCouponsPerOrderAppMessages, pExtraParameters)) {
                continue;
              }
            }

            if (processStackingRules && wasPromotionSkipped(
              pPricingContext, pricingModel,
              includedPromotions, excludedPromotions,
              excludedStackingRules, stackingRuleUsage,
              stackingRuleAppMessages, pExtraParameters)) {
              continue;
            }

            // clear extra paramters
            pExtraParameters.remove("didPromotionApply");
            pExtraParameters.remove("didPromotionQualify");

            // add pricingModelIndex to extra parameters
            pExtraParameters.put("pricingModelIndex", pricingModelIndex);

            int pmdlVersion = getPromotionTools().getPMDLVersion(pricingModel);

            // If it is using the object model with MatchingObjects
            // then calculate the promotion in a different way.
            ShippingPricingCalculator calc = null;
            // Models at PMDL version 1 or below use their own calculator. Higher versions are
            // qualified through the qualifier service, and one calculator runs per discount
            // structure, chosen by that discount's calculator type.
            if (pmdlVersion <= 1) {
              // get calculator for promotion
              calc = (ShippingPricingCalculator) getCalculator(pricingModel);

              // apply calculator
              applyCalculator( calc, pShippingPriceQuote, pShippingGroup, pPricingContext, pExtraParameters );
            }
            else {
              // First try to qualify the promotion.
              // Don't check for closeness qualification yet.
              MatchingObject matchingObject = getQualifierService(pricingModel, 
                                                                  pExtraParameters).
                findQualifyingShipping(pPricingContext, pExtraParameters);
              if (isLoggingDebug()) {
                logDebug("matchingObject: " + matchingObject);
              }
              // A promotion that does not qualify is recorded as not applied. No calculator runs,
              // no tracking is updated, and the index is not advanced.
              if (matchingObject == null) {

                // Didn't qualify just continue onto the next promotion
                promotionsNotApplied.add(pricingModel);
                continue;
              }

              // Remember that the promotion qualified which is in case there
              // are no discounts to be applied.
              pExtraParameters.put("didPromotionQualify",Boolean.TRUE);

              // Put the matchingObject into extraParameters so that
              // the calculators can access it
              pExtraParameters.put("matchingObject", matchingObject);

              List<DiscountStructure> discounts = matchingObject.getDiscounts();
              if (discounts != null) {
                // Discounts are applied in list order, each to the quote as left by the one
                // before. The "discountStructure" entry is overwritten for each discount.
                for (DiscountStructure discount : discounts) {
                  calc = (ShippingPricingCalculator) getCalculatorForCalculatorType(
                    discount.getCalculatorType());

                  // Put this discount into extraParameters so that the calculator
                  // can access it
                  pExtraParameters.put("discountStructure", discount);
                    applyCalculator(calc, pShippingPriceQuote, pShippingGroup,
                                  pPricingContext, pExtraParameters);
                }
              }
            // These keys are cleared after each version-2 promotion so a following version-1
            // calculator does not see a stale matching object or discount. The finally block
            // clears them again in case a calculator throws.
            pExtraParameters.remove("matchingObject");
            pExtraParameters.remove("discountStructure");
            }

            // Now check whether this promotion was actually applied.
            if (processDidPromotionApply(pricingModel, pShippingPriceQuote, promotionsNotApplied, pPricingContext, pExtraParameters)) {

              // The promotion applied, update the stacking rule tracking
              if (processStackingRules) {
                updateStackingRuleTracking(pricingModel,
                                           includedPromotions, excludedPromotions, excludedStackingRules, stackingRuleUsage,
                                           pExtraParameters);
              }
              // update the number of used coupons for this order; this is
              // used for determining subsequent coupon-related promotions'
              // eligibility.
              if (processMaxCouponsPerOrder && isPromoRelatedToCoupon) {
                numberOfCouponsUsed = updateMaxCouponsPerOrderTracking(numberOfCouponsUsed,
                                                                       pExtraParameters);
              }
            }// end check if promotion was applied

            // Remove the pricingModel index from the extra parameters
            pExtraParameters.remove("pricingModelIndex");
            // The index advances only for promotions that reach processDidPromotionApply.
            // Promotions skipped by coupon limits or stacking rules, or that fail to qualify, do
            // not consume an index. With candidates A, B and C, where B is skipped, A gets 0 and C
            // gets 1.
            pricingModelIndex++;
          } // end processing pricingModels

          // Now add the set of promotions that did not apply to the
          // extraParameters.
          if (!promotionsNotApplied.isEmpty()) {
            // The set keeps evaluation order and holds each promotion once. It is published only
            // when non-empty, and checkPromotionsForCloseness returns early when the key is
            // absent.
            pExtraParameters.put("promotionsNotApplied",promotionsNotApplied);
          }
        } // end processing promotions
      } // end processing if there are promotions applicable.
      else if (isLoggingDebug()) {
        logDebug("No promotions to apply.");
      }
      // This is the collection left after removing invalid promotions and vetoing, so it holds
      // every promotion considered, applied or not. It is null when no models were given or when
      // the veto step returned null.
      return pricingModels;
    } // end main try
    finally {
      // reset any field that was set in pricing context
      pPricingContext.setPricingModel(null);
      if (pExtraParameters != null) {
        pExtraParameters.remove("matchingObject");
        pExtraParameters.remove("discountStructure");
        pExtraParameters.remove("didPromotionApply");
      }

      // need to free perf monitor
      try {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException e) {
        if (isLoggingWarning())
          logWarning(e);
      }
    } // end finally
  } // end of applyPromotions

  //-------------------------------------
  /**
   * Invoke the given pricing calculator to perform pricing
   * for a promotion.
   *
   * @param pCalc             the pricing calculator to invoke
   * @param pShippingPriceQuote the current shipping price quote
   * @param pShippingGroup    the shipping group that is being priced
   * @param pPricingContext   the pricing context built from the shipping group
   * @param pExtraParameters  additional parameters
   * @exception PricingException if there was an error while performing the pricing operations
   **/

  protected void applyCalculator( Object pCalc,
                                  ShippingPriceInfo pShippingPriceQuote,
                                  ShippingGroup pShippingGroup,
                                  PricingContext pPricingContext,
                                  Map pExtraParameters )
    throws PricingException
  {
    String perfName = "applyCalculator";
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;

    try {
      if( isLoggingDebug() ) {
        logDebug( "Entered applyCalculator." );
        logDebug( "pCalc: " + pCalc );
      }

      // get calculator for promotion
      ShippingPricingCalculator calc = null;
      // A null calculator or one of the wrong type is logged and skipped, and pricing continues
      // with the next step.
      if( pCalc == null ) {
        if( isLoggingError() ) {
          logError( Constants.ERROR_NULL_CALCULATOR );
        }
        return;
      }

      if( ! ( pCalc instanceof ShippingPricingCalculator ) ){
        if( isLoggingError() ) {
          Object[] args = { "ShippingPricingCalculator" };
          logError(MessageFormat.format(Constants.ERROR_INVALID_CALCULATOR, args));
        }
        return;
      }

      calc = (ShippingPricingCalculator)pCalc;

      // apply pricing calculator
      calc.
       priceShippingGroup( pPricingContext.getOrder(),
                           pShippingPriceQuote,
                           pShippingGroup,
                           pPricingContext.getPricingModel(),
                           pPricingContext.getLocale(),
                           pPricingContext.getProfile(),
                           pExtraParameters );
    }
    finally {
      // need to free perf monitor
      try {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException e) {
        if (isLoggingWarning())
          logWarning(e);
      }
    }
  } // end of applyCalculator(...)

  //-------------------------------------
  /**
   * Get available shipping methods.
   * When adding or changing shipping calculators, do not get in the
   * business of actually doing pricing.
   *
   * @param pShipment        Instance of the shipping group that is being priced.
   * @param pPricingModels   A Collection of pricing models that are applicable to the shipment.
   * @param pLocale          Instance of Locale to use for getting currency format.
   * @param pProfile         RepositoryItem for the user's profile.
   * @param pExtraParameters A Map of optional extra parameters.
   *
   * @return A List of ship methods that should be filled in with ShippingMethodDescription
   * objects.
   *
   * @exception PricingException if there was an error while performing the pricing operations
   **/
  @Override
  public List getAvailableMethods(ShippingGroup pShipment,
                                  Collection pPricingModels,
                                  Locale pLocale,
                                  RepositoryItem pProfile,
                                  Map pExtraParameters)
    throws PricingException
  {
    String perfName = "getAvailableMethods";
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;
    try {
      // check for empty shipment
      if (pShipment == null) {
        return null;
      }

      // get default locale if not specified
      Locale locale = pLocale;
      if (locale == null) {
        locale = getDefaultLocale ();
      }

      // create array list for available methods
      List result = new ArrayList();

      // apply preCalculators
      if (getPreCalculators() != null){
        int num = getPreCalculators().length;
        for (int c = 0; c < num; c++){
          ShippingPricingCalculator calc = getPreCalculators()[c];
          calc.getAvailableMethods(result,  pShipment, null, locale,
                                   pProfile, pExtraParameters);
        }
      }

      // this is pretty nasty... we need to get the shipping pricing calculators
      // for each pricing model and allow that pricing model to determine if it
      // can support the given shipping group; then call out to each to let it
      // add to result list
      PromotionTools ptools = getPromotionTools();

      // Lists are read by index and other collections by iterator; both paths behave the same. A
      // null collection adds nothing.
      if (pPricingModels instanceof List) {
        List models = (List) pPricingModels;
        int num = models.size();
        for (int c=0; c<num; c++){
          RepositoryItem pricingModel = (RepositoryItem)models.get (c);
          // Only PMDL versions below 2 have a per-model calculator. Version-2 models contribute
          // through the calculator-type calculators below.
          if (ptools.getPMDLVersion(pricingModel) < 2) {
            ShippingPricingCalculator calc =
              (ShippingPricingCalculator)getCalculator(pricingModel);

            calc.getAvailableMethods(result,  pShipment, pricingModel, locale,
                                     pProfile, pExtraParameters);
          }
        }
      }
      else if (pPricingModels != null) {
        Iterator itr = pPricingModels.iterator();
        while (itr.hasNext()) {
          RepositoryItem pricingModel = (RepositoryItem)itr.next();
          if (ptools.getPMDLVersion(pricingModel) < 2) {
            ShippingPricingCalculator calc =
              (ShippingPricingCalculator)getCalculator(pricingModel);

            calc.getAvailableMethods(result,  pShipment, pricingModel, locale,
                                     pProfile, pExtraParameters);
          }
        }
      }

      // Every calculator-type calculator may add methods whether or not any promotion uses it. Map
      // values of other types are ignored.
      ServiceMap calcMap = getCalculatorTypeCalculators();
      if (calcMap != null){
        Collection calcs = calcMap.values();
        if (calcs != null){
          for (Object calcObj : calcs){
            if (calcObj instanceof ShippingPricingCalculator){
              ShippingPricingCalculator calc =
                (ShippingPricingCalculator)calcObj;

              calc.getAvailableMethods(result, pShipment, null, locale,
                                       pProfile, pExtraParameters);
            }

          } //endforeach
        }
      }

      // apply postCalculators
      if (getPostCalculators() != null){
        int num = getPostCalculators().length;
        for (int c = 0; c < num; c++){
          ShippingPricingCalculator calc = getPostCalculators()[c];
          calc.getAvailableMethods(result, pShipment, null, locale, pProfile,
                                   pExtraParameters);
        }
      }

      return result;
    }
    finally {
      // need to free perf monitor
      try {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException e) {
        if (isLoggingWarning())
          logWarning(e);
      }
    }
  } // end of getAvailableMethods(...)

  //-------------------------------------
  /**
   *Method isShippingGroupEmpty
   */
  public boolean isShippingGroupEmpty(ShippingGroup pShippingGroup){

    // A null group counts as empty. Otherwise only commerce item relationships are counted, so a
    // group without any is empty whatever else it holds.
    if (pShippingGroup == null){
      return true;
    }

    if (pShippingGroup.getCommerceItemRelationshipCount () == 0){
      return true;
    }

    return false;
  } //end isShippingGroupEmpty

  //-------------------------------------
  /**
   * @param pPriceInfo      The ShippingPriceInfo object
   * @param pShippingGroup  The shipping group
   * @param pPricingModels  A Collection of the promotions that were given as
   *                        potential promotions
   * @param pLocale         The Locale for this operation
   * @param pProfile        The profile to perform the pricing for
   * @param pOrder          The order
   * @param pExtraParameters Extra parameters in a Map
   * @exception PricingException if there was an error while performing the pricing operation.
   **/
  public void
    checkPromotionsForCloseness(ShippingPriceInfo pPriceInfo,
                                ShippingGroup pShippingGroup,
                                Collection pPricingModels,
                                Locale pLocale,
                                RepositoryItem pProfile,
                                Order pOrder,
                                Map pExtraParameters)
      throws PricingException {
    // Evaluate the closeness qualifiers of the promotions that did not apply.
    if (pPricingModels == null || pPricingModels.size() == 0) {
      return;
    }

    ShippingClosenessQualifierEvaluator closenessQualifierEvaluator = null;    
    try {
      // A misconfigured evaluator surfaces as a PricingException. This check comes before the null
      // price info check, so it is reported even when nothing would be evaluated.
      closenessQualifierEvaluator = (ShippingClosenessQualifierEvaluator) getClosenessQualifierEvaluator();
    }
    catch(ClassCastException cce) {
      throw new PricingException(Constants.INVALID_CLOSENESS_QUALIFIER_EVALUATOR);
    }
    
    if (pPriceInfo == null) {
      return;
    }

    if (isLoggingDebug()) {
      logDebug("Checking if shipping group: " + pShippingGroup +
               " satisfies any closenessQualifiers");
    }

    // Only check closeness if at least one promotion was not applied.
    if (pExtraParameters == null || !pExtraParameters.containsKey("promotionsNotApplied")) {
      return;
    }

    Collection promotionsNotApplied = (Set)pExtraParameters.
      get("promotionsNotApplied");

    // The closeness context is built fresh, with item quotes supplied by the evaluator. It does
    // not reuse the context from priceShippingGroup.
    List wrappedItems = getQualifierService(pExtraParameters).
      wrapCommerceItems(pOrder.getCommerceItems(),
                        closenessQualifierEvaluator.getPriceQuotes(pOrder.getCommerceItems()));

    PricingContext pricingContext = getPricingTools().
      getPricingContextFactory().
      createPricingContext(wrappedItems,
                           null,
                           pProfile,
                           pLocale,
                           pOrder,
                           null);

    pricingContext.setOrderPriceQuote(pOrder.getPriceInfo());
    pricingContext.setShippingPriceQuote(pPriceInfo);
    pricingContext.setShippingGroup(pShippingGroup);

    // make sure extra parameters map has not been set to null
    if (pExtraParameters == null){
      pExtraParameters = new HashMap();
    }
    pExtraParameters.put("pricingContext",pricingContext);

    Iterator pricingModelsIter = pPricingModels.iterator();

    while (pricingModelsIter.hasNext()) {
      RepositoryItem pricingModel =
        (RepositoryItem)pricingModelsIter.next();

      // Only need to consider CQualifier for upsellable promotions
      // that didn't apply.
      if ((pricingModel == null) ||
          (!closenessQualifierEvaluator.isUpsellable(pricingModel)) ||
          (!promotionsNotApplied.contains(pricingModel))) {
        continue;
      }
      if (isLoggingDebug()) {
        logDebug("Evaluating closenessQualifiers for promotion: " +
                 pricingModel);
      }

      // Set the pricing model in pricing context
      pricingContext.setPricingModel(pricingModel);

      closenessQualifierEvaluator.evaluateClosenessQualifier(pricingContext,
                                                             pExtraParameters);
    }// end while over pricingModels...

    // Generate analysis information for closenessQualifiers if requested
    if (pExtraParameters.containsKey("generatePromotionAnalysis")) {
      processCQPromotionAnalysisInformation(pExtraParameters);
    }
  }// end closeness check

  //-----------------------------------------------------------------------
  /**
   * This task determines whether this promotion qualifies or not.
   */
  @Override
  protected boolean didPromotionQualify(RepositoryItem pPricingModel,
                                        PricingContext pPricingContext,
                                        Map pExtraParameters) throws PricingException {
    // This is the same qualification test used for version-2 promotions in applyPromotions. A
    // promotion qualifies exactly when a matching shipping object is found.
    return (null != getQualifierService(pPricingModel, pExtraParameters).
               findQualifyingShipping(pPricingContext, pExtraParameters));
  }


  @Override
  protected List<AmountInfo> getPriceInfoDetails(PricingContext pPricingContext,
                                                 Map pExtraParameters) {
    List<AmountInfo> amountInfos = new ArrayList<AmountInfo>();

    // Price infos are gathered from every shipping group in the order, not only the one being
    // priced. Groups without a price info are left out, and the list is empty when there are none.
    List<ShippingGroup> shippingGroups = pPricingContext.getOrder().getShippingGroups();
    if (shippingGroups != null) {

      for (ShippingGroup shippingGroup : shippingGroups) {
        AmountInfo priceInfo = shippingGroup.getPriceInfo();
        if (priceInfo != null) {
          amountInfos.add(priceInfo);
        }
      } // End iteration over shipping groups
    }

    return amountInfos;
  }

  @Override
  protected String getStackingRuleOrderLimitReachedMessageIdentifier() {
    // Identifier of the message used when a stacking rule's order limit is reached while pricing
    // shipping.
    return "SRShippingOrderLimitReached";
  }

  @Override
  protected String getStackingRulePromotionExcludedMessageIdentifier() {
    return "SRShippingPromotionExcluded";
  }
}
// end of class
