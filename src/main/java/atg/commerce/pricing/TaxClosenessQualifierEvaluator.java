package atg.commerce.pricing;

import atg.commerce.order.Order;
import atg.commerce.pricing.definition.MatchingObject;
import atg.repository.RepositoryItem;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A tax closeness qualifier evaluator determines which, if any, promotion that a 
 * shopper qualifies for, but doesn't get a discount for that is specifically related
 * to taxes.
 *
 */
public class TaxClosenessQualifierEvaluator extends ClosenessQualifierEvaluator {

  /**
   * Used for versioning. This is the RCS header information.
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/TaxClosenessQualifierEvaluator.java#2 $$Change: 890057 $";
  /**
   * Operation group name used for every PerformanceMonitor call in this class.
   */
  private static final String PERFORM_MONITOR_NAME = "TaxClosenessQualifierEvaluator";

/**
   * This method is deprecated. Use the one that takes a PricingContext.
   * @deprecated
 * @throws PricingException 
   */
  @Deprecated
  public void evaluateClosenessQualifier(TaxPriceInfo pPriceInfo, Order pOrder,
      RepositoryItem pPricingModel, RepositoryItem pProfile,
      Locale pLocale, Map pExtraParameters) throws PricingException {

      // create a new PricingContext for backward compatibility
      Qualifier qualifier = getQualifierService();
      // The context is created without items. The main method then wraps the order's items because
      // getItems() returns null.
      PricingContext pricingContext = qualifier.getPricingTools()
          .getPricingContextFactory().createPricingContext(
          null, pPricingModel, pProfile, pLocale, pOrder, null);
      // The main method requires a tax price quote and adds any qualifying closeness qualifier to
      // it.
      pricingContext.setTaxPriceQuote(pPriceInfo);
    evaluateClosenessQualifier(pricingContext, pExtraParameters);
  }
  
  /**
   * Analyzes the pricingModel parameter to see which, if any, "closeness qualifer" promotions the order qualifies for
   * but that aren't applied. If any are found, adds them to the PricingResult so that they may be used to generate
   * a message to the shopper.
   */
  public void evaluateClosenessQualifier(PricingContext pPricingContext, Map pExtraParameters) throws PricingException
  {
    
      // check for parameters which are necessary to be not null
      checkForNullParameters(pPricingContext.getTaxPriceQuote(), pPricingContext
          .getPricingModel(), pPricingContext.getOrder(),
          "nullOrder");

      // Check to see if this pricing model marked as upsellable to display it in the closer.
      if(!(isUpsellable(pPricingContext.getPricingModel()))){
      	// Returns before the monitor operation starts, so nothing needs ending.
      	return;
      }
    String perfName = "evaluateTaxClosenessQualifier";
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME,
        perfName);
    boolean perfCancelled = false;

    // wrap the commerce items without discounts
      if (pPricingContext.getItems() == null) {
        // Items are wrapped only once; a context that already holds them is reused.
        List commerceItems = pPricingContext.getOrder()
                  .getCommerceItems();
          List priceQuotes = this.getPriceQuotes(commerceItems);
          pPricingContext.setItems(
          getQualifierService().wrapCommerceItems(
              commerceItems, priceQuotes));
      }

      // get all the closeness qualifiers
      Collection closenessQualifiers = (Collection) pPricingContext
          .getPricingModel().getPropertyValue(
          getPricingModelProperties().getClosenessQualifiers());

    // Kept because the loop below replaces the context's pricing model with each closeness
    // qualifier. The context is left holding the last one evaluated.
    RepositoryItem pricingModel = pPricingContext
          .getPricingModel();
    
    RepositoryItem closenessQualifier = null;
      RepositoryItem qualifiedClosenessQualifier = null;
      boolean qualified = false;

    if(pExtraParameters == null) {
      // A null map is replaced by a local one, so the caller sees none of the entries made here.
      pExtraParameters = new HashMap(1);
    }
    // Exposed to the qualifier during evaluation and removed afterwards, leaving the caller's map
    // as it came in.
    pExtraParameters.put("pricingModel", pricingModel);

    // either evaluate the qualifiers directly or sort them according to the
    // pricingModelComparator defined in the ClosenessQualifierEvaluator
    switch(closenessQualifiers.size()) {
    case 0:
      // No closeness qualifiers: nothing qualifies and qualifiedClosenessQualifier stays null.
      break;
    case 1:
      //Get the single item from the collection
      Object qualifiers[] = closenessQualifiers.toArray();
        closenessQualifier = (RepositoryItem) qualifiers[0];
        pPricingContext.setPricingModel(closenessQualifier);
        qualified = evaluateQualifier(pPricingContext, pExtraParameters);
        if (qualified) {
        qualifiedClosenessQualifier = closenessQualifier;
      }
      break;
    default:
      // multiple closeness qualifiers so sort them according to the
      // pricingModelComparator until we get one that's not equal to the
      // qualified one (since all qualified ones should be "equal" we'll
      // only qualify the base level once
        
        // make a copy of the list and sort it
        LinkedList sortedQualifiers = new LinkedList(closenessQualifiers);
        // Sorting a copy leaves the collection from the pricing model untouched.
        Collections.sort(sortedQualifiers, getPricingModelComparator());

        Iterator qualifierIter = sortedQualifiers.iterator();
        
        while(qualifierIter.hasNext()){
          closenessQualifier = (RepositoryItem)qualifierIter.next();
          
        // if we've found one, stop looking
        if(qualified && getPricingModelComparator().compare(
              closenessQualifier, qualifiedClosenessQualifier) != 0){
            break;
          }
        
        // evaluate this one
          pPricingContext.setPricingModel(closenessQualifier);
       
          // Each one that qualifies here is added to the tax price info, not only the first.
          boolean thisQualified = evaluateQualifier(pPricingContext,
            pExtraParameters);
        
        // see if this one qualified
        if(!qualified && thisQualified){
          // Only the first qualifying one is recorded for promotion analysis.
          qualified = true;
          qualifiedClosenessQualifier = closenessQualifier;
        }
        }
      break;
    }

    pExtraParameters.remove("pricingModel");

    // if this pricing model had promotion analysis information
    // we need to build it based on the closeness qualifier that
    // qualifies
    if (pExtraParameters.containsKey("generatePromotionAnalysis")) {
        // Built against the original pricing model, not the closeness qualifier last placed in the
        // context.
        buildPromotionAnalysisInformation(pricingModel, qualifiedClosenessQualifier, pExtraParameters);
    }

    try {
    if(!perfCancelled) {
          // A stack mismatch from the monitor is logged as a warning rather than failing the
          // pricing call.
          PerformanceMonitor.endOperation(
            PERFORM_MONITOR_NAME, perfName);
      perfCancelled = true;
    }
    }
    catch (PerfStackMismatchException psme) {
    if (isLoggingWarning()) {
      logWarning(psme);
    }
    }
  }

 /**
  * Evaluates whether or not the order qualifies for the closeness qualifier
  * currently set as the pricing model of the pricing context. If it qualifies,
  * adds the closeness qualifier to the tax price info.
  * 
  * @param pPricingContext - the pricing context holding the order, tax price info and closeness qualifier
  * @param pExtraParameters - any other parameters that disambiguate, such as the currency code.
  * @return whether or not the closenessQualifier qualified the object
  * @throws PricingException If there was an error while evaluating the pricing model
  */
  private boolean evaluateQualifier(PricingContext pPricingContext,
      Map pExtraParameters) 
    throws PricingException {

      boolean qualified = false;

      try {
        // Tells findQualifyingOrder that this is a closeness evaluation. The finally block removes
        // the flag even when the qualifier throws.
        pExtraParameters.put(
          "closenessQualifierEvaluation", true);
      
        MatchingObject qualifyingOrder = getQualifierService()
          .findQualifyingOrder(pPricingContext, pExtraParameters);
    
        if (qualifyingOrder != null) { 
          // it qualifies
          if (isLoggingDebug()) {
        logDebug("Qualified under closenessQualifier: " 
            + pPricingContext.getPricingModel());
          }

          qualified = true;
    
          // add the closeness qualifier to the price info
          addClosenessQualifierToPriceInfo(
        pPricingContext.getTaxPriceQuote(),
        pPricingContext.getPricingModel());    
        }
        else if (isLoggingDebug()) {
          logDebug("Did not qualify under closnessQualifier:"
             + pPricingContext.getPricingModel());
        }
      }
      finally {
        pExtraParameters.remove("closenessQualifierEvaluation");
  }
      
      return qualified;
  }
 }
