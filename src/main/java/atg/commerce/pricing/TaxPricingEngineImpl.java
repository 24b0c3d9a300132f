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

/**
 *
 * Class description:
 * 	TaxPricingEngine implementation that allows users to
 * 	apply a set of custom tax 
 * 	TaxPricingCalculators.  The pipeline looks
 * 	like this:
 * 	<ol>
 * 	<li> User-specified pre calculator operations
 * 	<li> Pre-promotion processing components if present
 * 	<li> Promotions
 * 	<li> User-specified post calculation operations
 * 	</ol>
 * 	All operations apply a pricing adjustment to the
 * 	supplied TaxPriceInfo object.
 *
 *
 * Static Variables:
 * CLASS_VERSION - The class version string.
 * MY_RESOURCE_NAME - The resource bundle name.
 *
 *
 */

public class TaxPricingEngineImpl
  extends PricingEngineService
  implements TaxPricingEngine {

  //-------------------------------------
  /**
   * Class version string
   */
    
  public static String CLASS_VERSION =
      "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/TaxPricingEngineImpl.java#3 $$Change: 890057 $";
  
  //-------------------------------------
  
  /**	Name of the resource bundle used for
   *	look up. **/
  
  static final String MY_RESOURCE_NAME =
			"atg.commerce.pricing.Resources";

  /** Performance monitoring id **/
  private static final String PERFORM_MONITOR_NAME = "TaxPricingEngineImpl";
  
  //-------------------------------------
  // properties
  //-------------------------------------

  /**
   *	Array of operations to perform before
   *	the calculators. **/

  TaxPricingCalculator[] mPreCalculators;
  
  /**
   *     Components that get called before promotions
   **/
  PromotionProcessingComponent[] mPrePromotionProcessing;

  /**
   *	Array of operations to perform after
   *	the calculations. **/
  
  TaxPricingCalculator[] mPostCalculators;

  //-------------------------------------
  // property: PreCalculators
  //-------------------------------------
  /**
   * Set the Array of TaxPricingCalculator
   * that get called before actual calculation
   * @beaninfo
   *   description: The Array of calculators that have to
   *                be invoked before the actual calculation
   */
  public void setPreCalculators(TaxPricingCalculator[] pPreCalculators) {
    mPreCalculators = pPreCalculators;
  }
  /**
   * @return Array of TaxPricingCalculator which need Order to
   *         calculate Tax Price applied to the order
   */
  public TaxPricingCalculator[] getPreCalculators() {
    return mPreCalculators;
  }
    
    //-------------------------------------
    // property: PrePromotionProcessingComponents
    //-------------------------------------

    /**
     * Set the prePromotionProcessing components
     * @beaninfo
     *   description: The Component that have to be invoked before promotional calculation
     */

    public void setPrePromotionProcessing(PromotionProcessingComponent[] pPrePromotionProcessing){
        mPrePromotionProcessing = pPrePromotionProcessing;
    }
    
    /**
     * @return Get the array of prePromotionProcessing Components
     */
    
    public PromotionProcessingComponent[] getPrePromotionProcessing(){
        return mPrePromotionProcessing;
    }
    
  //-------------------------------------
  // property: PostCalculators
  //-------------------------------------
  /**
   * Set the Array of TaxPricingCalculator
   * that get called after promotional calculation
   * @beaninfo
   *   description: This Array of calculators that have to be
   *                invoked after the promotional calculation
   */
  public void setPostCalculators(TaxPricingCalculator[] pPostCalculators) {
    mPostCalculators = pPostCalculators;
  }

  /**
   * @return Array of TaxPricingCalculator which need Order to
   *         calculate Tax Price applied to the order
   */
  public TaxPricingCalculator[] getPostCalculators() {
    return mPostCalculators;
  }  

  /**
   *  @see PricingEngineService#getPricingModels(RepositoryItem)
   */
  @Override
  public Collection getPricingModels(RepositoryItem pProfile) {
    // Errors are logged and turned into a null result instead of being propagated.
    try {
      return getInitialPromotions(pProfile);
    }
    catch (PricingException exc) {
      if (isLoggingError())
        logError(exc);

      return null;
    }
  }  
  
  /**
   * Returns the currency code used for pricing the tax.
   **/
  protected String getCurrencyCode(Order pOrder, Collection pPricingModels, Locale pLocale,
                                  RepositoryItem pProfile, Map pExtraParameters)
      throws PricingException
  {
    // The null argument means no price list is passed in.
    return getPricingCurrencyCode(pProfile, null, true, pExtraParameters, pLocale);
  } 
  
  /**
   * Returns the tax priceQuote generated by invoking the pricing calculator.
   * @param pOrder the commerce order
   * @param pPricingModels a collection of promotions
   * @param pLocale the locale
   * @param pProfile the pofile
   * @param pExtraParameters a map of hints
   * @throws PricingException if an error occurs.
   * @return The TaxPriceInfo
   * @see atg.commerce.pricing.PricingEngine
   * @see TaxPricingEngineImpl
   */
  @Override
  public TaxPriceInfo priceTax(Order pOrder, 
                               Collection pPricingModels, 
                               Locale pLocale, 
                               RepositoryItem pProfile, 
                               Map pExtraParameters)
                        throws PricingException
  {
    String perfName = "priceTax";
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;
    boolean emptyPriceInfos = false;
    try {
      pricingStart(pExtraParameters);

      // pricingStart has already run, and the finally block still calls pricingComplete.
      if (pOrder == null)
          return null;
      
      // An order whose tax amount is marked final is returned as is, with no calculators run. The
      // finally block still calls pricingComplete and ends the monitor operation.
      TaxPriceInfo info = pOrder.getTaxPriceInfo();
      if (info != null && info.isAmountIsFinal())
          return info;
      
      Locale locale = pLocale;
      if (locale == null)
          locale = getDefaultLocale();
      
      // The currency depends on profile, locale and extra parameters only. Order and pricing
      // models are not used.
      String currencyCode = getCurrencyCode(pOrder, pPricingModels, locale, pProfile, pExtraParameters);
   
      TaxPriceInfo result = (TaxPriceInfo) createPriceInfo();
      result.setCurrencyCode(currencyCode);
      
      // Get a list of qualifier commerce items for the pricing context,
      // and ensure that each commerce item has a correct currency Code
      List wrappedItems = null;
      List<CommerceItem> items = pOrder.getCommerceItems();
      if (items != null)
      {
        List<ItemPriceInfo> priceQuotes = new ArrayList<ItemPriceInfo>(items.size());
        ItemPriceInfo priceInfo = null;
        for (CommerceItem item : items)
        {
          // Items without a price info get an empty one in the engine's currency, so priceQuotes
          // stays index-aligned with items for wrapCommerceItems.
          priceInfo = item.getPriceInfo();
          if (priceInfo == null)
          {
            priceInfo = createEmptyItemPriceInfo();
            // The flag makes the finally block call resetEmptyItemPriceInfos. It is only set when
            // this call created at least one such price info.
            emptyPriceInfos = true;
            priceInfo.setCurrencyCode(currencyCode);
            item.setPriceInfo(priceInfo);
          }
          priceQuotes.add(priceInfo);
        }
        // When the order has no item list, wrappedItems stays null and the context is built
        // without items.
        wrappedItems = getQualifierService(pExtraParameters).wrapCommerceItems(items, priceQuotes);
      }
      PricingContext pricingContext = getPricingTools().getPricingContextFactory().createPricingContext(wrappedItems,
                                                                           null,
                                                                           pProfile,
                                                                           locale,
                                                                           pOrder, null);
      pricingContext.setOrderPriceQuote(pOrder.getPriceInfo());
      pricingContext.setTaxPriceQuote(result);

      // If pExtraParameters is null, create a new map to add the
      // pricingContext.
      if (pExtraParameters == null)                        
        pExtraParameters = new HashMap();                                         
      // Calculators and promotion components read the context from this key. A map created here
      // stays local, so a caller passing null never sees it.
      pExtraParameters.put("pricingContext", pricingContext);
        
      // Pre calculators run in array order before any promotion, each adjusting result in place.
      if ( getPreCalculators() != null ) {
        int num = getPreCalculators().length;
        // Do these first
        for (int c = 0; c < num; c++) {
          TaxPricingCalculator calc = getPreCalculators()[ c ];

            applyCalculator( calc, result, pricingContext,
              pExtraParameters );
        }
      }

        // apply prepromotion processing
        PromotionProcessingComponent[] prePromotionProcessing = getPrePromotionProcessing();
        if(prePromotionProcessing != null){
            vlogDebug("About to apply pre-promotion processing");
            applyPromotionProcessing(prePromotionProcessing,
                                     pPricingModels,
                                     pricingContext,
                                     pExtraParameters);

        }
    
        // Now apply promotions
        Collection<RepositoryItem> appliedModels = applyPromotions(pPricingModels,
                                                                   result, 
                                                                   pricingContext,
                                                                   pExtraParameters);
        
      if ( getPostCalculators() != null ) {
        int num = getPostCalculators().length;
        // Do these last
        for (int c = 0; c < num; c++) {
          TaxPricingCalculator calc = getPostCalculators()[ c ];
            applyCalculator( calc, result, pricingContext,
              pExtraParameters );
        }        
      }
        
      // Only promotions that survived filtering and vetoing are checked for closeness.
      if(appliedModels != null && appliedModels.size() > 0)
        checkPromotionsForCloseness(result, pOrder, appliedModels, locale, pProfile, pExtraParameters);      
        
      return result;
    }
    finally {
      pricingComplete( pExtraParameters);
      if (emptyPriceInfos) {
        resetEmptyItemPriceInfos(pOrder);
      }
      try {
        // A monitor stack mismatch is only logged, so it never replaces the result or an exception
        // already thrown.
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
   * Apply a collection of promotion models.
   *
   * @param pPricingModels a collection of pricing models
   * @param pTaxPriceQuote a tax PriceQuote object
   * @param pPricingContext a pricing context
   * @param pExtraParameters a map of hints
   * @return the promotions that were evaluated
   * @throws PricingException if an error occurs
   */
  protected Collection<RepositoryItem> applyPromotions(Collection pPricingModels,
                           TaxPriceInfo pTaxPriceQuote,
                           PricingContext pPricingContext,
                           Map pExtraParameters)
                    throws PricingException
  {
    String perfName = "applyPromotions";
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;
  
    Collection<RepositoryItem> pricingModels = null;
    Map<String,UserMessage> stackingRuleAppMessages = null;
    Map<String,UserMessage> maxCouponsPerOrderAppMessages = null;
    Map<RepositoryItem, RepositoryItem> includedPromotions = null;
    Map<RepositoryItem, RepositoryItem> excludedPromotions = null;
    Map<RepositoryItem, RepositoryItem> excludedStackingRules = null;
    Map<RepositoryItem, Integer> stackingRuleUsage = null;
    Map<RepositoryItem, RepositoryItem> promotionStatusMap = null;
    
    Set<RepositoryItem> promotionsNotApplied = new LinkedHashSet<RepositoryItem>();

    boolean processStackingRules = true;
    boolean processMaxCouponsPerOrder = true;
    int maxCouponsPerOrder = -1;
    Integer numberOfCouponsUsed = Integer.valueOf(0);
    
    try {
      if (isLoggingDebug())
      {
        logDebug("Entered applyPromotions.");
        logDebug("pPricingModels: " + pPricingModels);
        logDebug("pPricingContext: " + pPricingContext);
      }
      
      // Returns null, not an empty collection, when there are no input models. Callers must handle
      // both.
      if((pPricingModels == null) || (pPricingModels.size() <= 0) ){
        if (isLoggingDebug()) {
          logDebug("No promotions to apply.");
        }
        return pricingModels;
      }
      
      // remove all the promotions that are not valid
      pricingModels = getPromotionTools().removeInvalidPromotions(pPricingModels);
      
      if((pricingModels.size() <= 0)){
        if (isLoggingDebug()) {
          logDebug("No valid promotions to apply.");
        }
        return pricingModels;
      }
      
      // When called from priceTax the map is never null, because priceTax creates one. With a null
      // map the tracking collections could not be set up, so both checks are turned off.
      if(pExtraParameters == null)
      {
        pExtraParameters = new HashMap(2);
        if (isLoggingDebug())
        {
          logDebug("Stacking Rule processing disabled; extra parameters map null");
          logDebug("Maximum Coupons Per Order processing disabled; extra parameters map null");      
        }
        processStackingRules = false;
        processMaxCouponsPerOrder = false;        
      }
      else
      {
        // Only the presence of the key matters, so a mapped value of false still disables
        // processing.
        if (pExtraParameters.containsKey("disableStackingRuleProcessing"))
        {
          if (isLoggingDebug())
            logDebug("Stacking Rule processing disabled by extra parameter");
          processStackingRules = false;
        }

        if (pExtraParameters.containsKey("disableMaxCouponsPerOrderProcessing"))
        {
          if (isLoggingDebug())
            logDebug("Maximum Coupons Per Order processing disabled by extra parameter");        
          processMaxCouponsPerOrder = false;
        }
      }           

      if(processStackingRules)
      {
        setupStackingRuleCollections(pPricingContext, pExtraParameters);           
        // These maps are read back from the extra parameters after setup has populated them there.
        includedPromotions = (Map)pExtraParameters.get("includedPromotions");
        excludedPromotions = (Map)pExtraParameters.get("excludedPromotions");
        excludedStackingRules = (Map)pExtraParameters.get("excludedStackingRules");
        stackingRuleUsage = (Map)pExtraParameters.get("stackingRuleUsage");    
        stackingRuleAppMessages = (Map)pExtraParameters.get(
              "stackingRuleAppMessages");          
      }       

      if(processMaxCouponsPerOrder)
      {
        setupMaxCouponsPerOrderCollection(pPricingContext, pExtraParameters);
        maxCouponsPerOrderAppMessages = 
          (Map<String, UserMessage>) pExtraParameters.get("maxNoOfCouponsPerOrderAppMessages");
        // Relies on setupMaxCouponsPerOrderCollection having stored this count. It is unboxed for
        // every coupon-linked promotion below.
        numberOfCouponsUsed = (Integer) pExtraParameters.get("noOfCouponsUsedInOrder");
        if(pExtraParameters.containsKey("promotionStatusMap"))
          promotionStatusMap = (Map) pExtraParameters.get("promotionStatusMap");
        // It stays -1 when coupon processing is off. It is only read when processing is on.
        maxCouponsPerOrder = getPricingTools().getMaxCouponsPerOrder();
      }

      if (isLoggingDebug()) {
        logDebug("# of promotions before vetoing: " + pricingModels.size());
      }
      
      // Vetoing may return null. In that case no promotion is evaluated and null is returned.
      pricingModels = vetoPromotionsForEvaluation(pPricingContext, pExtraParameters, pricingModels);

      if(pricingModels != null){
        
        if (isLoggingDebug()) {
          logDebug("# of promotions after vetoing: " + pricingModels.size());
        }

        // The index advances only when the loop body runs to its end. Promotions skipped by coupon
        // or stacking checks, and PMDL models with no match, leave it unchanged, so it is not the
        // position in pricingModels.
        int pricingModelIndex = 0;
        boolean isPromoRelatedToCoupon = false;
        for(RepositoryItem model : pricingModels){
          // applyCalculator reads the current model from the context, so it must be set before any
          // calculator runs.
          pPricingContext.setPricingModel(model);
          // Reset for every model because line 536 reads it after the calculators run.
          isPromoRelatedToCoupon = false;

          if(processMaxCouponsPerOrder){
            isPromoRelatedToCoupon = isPromotionLinkedToCoupon(
                                          promotionStatusMap, model);
            if(isPromoRelatedToCoupon){          
              // The coupon limit is checked before stacking rules. A promotion rejected here never
              // reaches stacking-rule evaluation.
              if(wasPromotionSkipped(pPricingContext, model, maxCouponsPerOrder, 
                                    numberOfCouponsUsed.intValue(), 
                                    maxCouponsPerOrderAppMessages, 
                                    pExtraParameters))
              {
                continue;
              }
            }
          }
          
          if(processStackingRules)
          {
            if(wasPromotionSkipped(pPricingContext, model, includedPromotions,    
                       excludedPromotions, excludedStackingRules, 
                       stackingRuleUsage, stackingRuleAppMessages, 
                       pExtraParameters))
            {
              continue;
            }
          }
          
          // Clears the previous model's result so processDidPromotionApply sees only what this
          // model's calculators recorded.
          pExtraParameters.remove("didPromotionApply");
          pExtraParameters.remove("didPromotionQualify");
          pExtraParameters.put("pricingModelIndex", Integer.valueOf(pricingModelIndex));
          int pmdlVersion = getPromotionTools().getPMDLVersion(model);
          TaxPricingCalculator calc = null;          
          // PMDL version 1 or lower uses the model's single calculator. Higher versions need a
          // qualifying match and run one calculator per discount structure, in list order.
          if (pmdlVersion <= 1)
          {
            calc = (TaxPricingCalculator) getCalculator(model);
            applyCalculator(calc, pTaxPriceQuote, pPricingContext, pExtraParameters);
          }
          else
          {
            MatchingObject matchingObject = 
              getQualifierService(model, pExtraParameters).findQualifyingOrder(pPricingContext, pExtraParameters);
            
            if (isLoggingDebug())
              logDebug("matchingObject: "+matchingObject);
            
            // An unmatched model is recorded as not applied and skips processDidPromotionApply and
            // all tracking updates. This set later feeds the closeness check.
            if (null == matchingObject)
            {
              promotionsNotApplied.add(model);
              continue;
            }
    
            // add matching object to extra params
            pExtraParameters.put("didPromotionQualify", Boolean.TRUE);
            pExtraParameters.put("matchingObject", matchingObject);

            List<DiscountStructure> discounts = matchingObject.getDiscounts();
                    
            if (discounts != null)
            {
              for (DiscountStructure discount : discounts)
              {
                // Each calculator sees the current discount through the discountStructure key.
                calc = (TaxPricingCalculator) getCalculatorForCalculatorType(
                      discount.getCalculatorType());

                // add discount structure into extra params                  
                pExtraParameters.put("discountStructure", discount);
                
                // calculate and adjust price
                applyCalculator(calc, pTaxPriceQuote, pPricingContext, pExtraParameters);
              }          
            }
                
            // Removed so the next model's calculators never see this model's match or discount.
            pExtraParameters.remove("matchingObject");
            pExtraParameters.remove("discountStructure");
          }       
          
          // Stacking and coupon tracking are updated only for promotions reported as applied.
          if(processDidPromotionApply(model, pTaxPriceQuote, promotionsNotApplied,
                            pPricingContext, pExtraParameters))
          {
            if (processStackingRules)
            {                   
              updateStackingRuleTracking(model, includedPromotions, 
                                         excludedPromotions, 
                                         excludedStackingRules,
                                         stackingRuleUsage,
                                         pExtraParameters);                                  
            }

            // The coupon count grows only for coupon-linked promotions that actually applied.
            // wasPromotionSkipped compares it against maxCouponsPerOrder for later models.
            if(processMaxCouponsPerOrder && isPromoRelatedToCoupon){
              numberOfCouponsUsed = 
                updateMaxCouponsPerOrderTracking(numberOfCouponsUsed, pExtraParameters);
            }
          }

          pExtraParameters.remove("pricingModelIndex");
          pricingModelIndex++;
        }
        
        // The key is stored only when non-empty, and checkPromotionsForCloseness returns early
        // without it. LinkedHashSet keeps evaluation order and drops duplicates.
        if (!promotionsNotApplied.isEmpty())
          pExtraParameters.put("promotionsNotApplied", promotionsNotApplied);
      }
      
      return pricingModels;
    }
    finally {
      // Runs even on exception, so the context and map never keep the last model's per-model
      // state.
      pPricingContext.setPricingModel(null);
      if (pExtraParameters != null) {
        pExtraParameters.remove("matchingObject");
        pExtraParameters.remove("discountStructure");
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
  }
  /**
   * Apply a single calculator.
   *
   * @param pCalc a object representation of calculator
   * @param pTaxPriceQuote a tax PriceQuote object
   * @param pPricingContext a pricing context
   * @param pExtraParameters a map of hints
   * @throws PricingException if an error occurs
   */
  protected void applyCalculator(Object pCalc, TaxPriceInfo pTaxPriceQuote,
                       PricingContext pPricingContext, Map pExtraParameters)
                throws PricingException
  {
    String perfName = "applyCalculator";
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;
    
    try {  
      if (isLoggingDebug()) {
        logDebug("Entered applyCalculator.");
        logDebug("pCalc: " + pCalc);
      }
      
      // A null or wrongly typed calculator is logged and skipped rather than thrown. Pricing
      // continues with the remaining calculators.
      if (pCalc == null) {
        if (isLoggingError()) 
        {
          logError(Constants.ERROR_NULL_CALCULATOR);
        }
        return;
      }
   
      if (!(pCalc instanceof TaxPricingCalculator)) {
        if (isLoggingError()) 
        {
          logError(MessageFormat.format(Constants.ERROR_INVALID_CALCULATOR, "TaxPricingCalculator"));
        }
        return;
      }
    
      TaxPricingCalculator calc = ((TaxPricingCalculator)pCalc); 
      // Order, model, locale and profile all come from the context. After applyPromotions its
      // finally block has set the model to null, so post calculators always receive a null pricing
      // model.
      calc.priceTax(pTaxPriceQuote,
                    pPricingContext.getOrder(),
                    pPricingContext.getPricingModel(),
                    pPricingContext.getLocale(),
                    pPricingContext.getProfile(),
                    pExtraParameters);
    }
    finally {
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
  }

  /**
   * Calculates closeness of qualification
   * of a taxPriceInfo to all the promotions in the pPricingModels collection
   * that were not applied.
   *
   * @param pPriceInfo a tax PriceQuote object
   * @param pOrder a commerce order
   * @param pPricingModels a collection of pricing models
   * @param pLocale the locale
   * @param pProfile the profile
   * @param pExtraParameters a map of hints
   * @throws PricingException if an error occurs
   */
  public void checkPromotionsForCloseness(TaxPriceInfo pPriceInfo, Order pOrder,
                      Collection pPricingModels,
                      Locale pLocale, RepositoryItem pProfile,
                      Map pExtraParameters) 
        throws PricingException 
  {
   	if( (pPricingModels == null) || (pPricingModels.size() == 0) )
      return;   

    TaxClosenessQualifierEvaluator closenessQualifierEvaluator = null;
  
    try {  
      // A misconfigured evaluator raises PricingException. This happens before the null price info
      // check, so it throws even when nothing would be evaluated.
      closenessQualifierEvaluator = (TaxClosenessQualifierEvaluator) getClosenessQualifierEvaluator();
    }
    catch(ClassCastException cce) {
      throw new PricingException(Constants.INVALID_CLOSENESS_QUALIFIER_EVALUATOR);
    }  
      
    if (pPriceInfo == null)
      return;
  
    if (isLoggingDebug()){
      logDebug("Checking if order: " + pOrder + " satisfies any closenessQualifiers");
    }   
    
    if (pExtraParameters == null || pExtraParameters.containsKey("promotionsNotApplied") == false)
      return;
    
    Collection promotionsNotApplied = (Set)pExtraParameters.get("promotionsNotApplied");
    
    
    // Get a list of qualifier commerce items for the pricing context
    List wrappedItems = getQualifierService(pExtraParameters).wrapCommerceItems(pOrder.getCommerceItems(),
                                                                                closenessQualifierEvaluator.getPriceQuotes(pOrder.getCommerceItems()));
    PricingContext pricingContext = getPricingTools().getPricingContextFactory().createPricingContext(wrappedItems,
                                                       null,
                                                       pProfile,
                                                       pLocale,
                                                       pOrder, null);
    pricingContext.setOrderPriceQuote(pOrder.getPriceInfo());                                          
    pricingContext.setTaxPriceQuote(pPriceInfo);

    // If pExtraParameters is null, create a new map to add the
    // pricingContext;
    if (pExtraParameters == null)                        
      pExtraParameters = new HashMap();                                         
    // Replaces the context stored by priceTax in the same map with this closeness context.
    pExtraParameters.put("pricingContext", pricingContext);

    Iterator pricingModelsIter = pPricingModels.iterator();
    while(pricingModelsIter.hasNext()){
      
      RepositoryItem pricingModel = (RepositoryItem)pricingModelsIter.next();
      // Only upsellable models that were evaluated but not applied are checked for closeness.
      if ((pricingModel != null) && closenessQualifierEvaluator.isUpsellable(pricingModel) 
           && promotionsNotApplied.contains(pricingModel))
      {
        if (isLoggingDebug())
          logDebug("Evaluating closenessQualifiers for promotion: " + pricingModel);
        
        pricingContext.setPricingModel(pricingModel);  

        closenessQualifierEvaluator.evaluateClosenessQualifier(pricingContext,pExtraParameters);
      }  
    }  
    
    // Presence of the key, not its value, triggers the analysis.
    if (pExtraParameters.containsKey("generatePromotionAnalysis"))
      processCQPromotionAnalysisInformation(pExtraParameters);
    
    return;
  }
  
  /**
   * @see PricingEngineService#didPromotionQualify(RepositoryItem, PricingContext, Map)
   */
  @Override
  protected boolean didPromotionQualify(RepositoryItem pPricingModel,
                          PricingContext pPricingContext, Map pExtraParameters) 
    throws PricingException
  {
    // A promotion qualifies exactly when a qualifying order object is found, the same test used
    // for PMDL models above.
    return !(null == getQualifierService(pPricingModel, pExtraParameters).findQualifyingOrder(pPricingContext, 
        pExtraParameters));
  }

  /**
   * @see PricingEngineService#getPriceInfoDetails(PricingContext, Map)
   */
  @Override
  protected List<AmountInfo> getPriceInfoDetails(PricingContext pPricingContext, Map pExtraParameters) {
    List<AmountInfo> amountInfos = new ArrayList<AmountInfo>();
    // Reads the tax price info stored on the order. priceTax never stores its result there, so
    // during pricing this is the earlier value or null.
    amountInfos.add(pPricingContext.getOrder().getTaxPriceInfo());
    return amountInfos;
  }   
    
  /**
   * @see PricingEngineService#getStackingRuleOrderLimitReachedMessageIdentifier()
   */
  @Override
  protected String getStackingRuleOrderLimitReachedMessageIdentifier()
  {
    // Tax-specific identifier for the order-limit stacking message.
    return "SRTaxOrderLimitReached";
  }   
    
  /**
   * @see PricingEngineService#getStackingRulePromotionExcludedMessageIdentifier()
   */
  @Override
  protected String getStackingRulePromotionExcludedMessageIdentifier()
  {
    // Tax-specific identifier for the promotion-excluded stacking message.
    return "SRTaxPromotionExcluded";
  }   
  
}
