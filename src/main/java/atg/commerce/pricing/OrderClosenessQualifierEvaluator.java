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

//--------------------------------------------------------------------------------
/**
   This class evaluates the closeness qualifiers for an order
 * 
 */
public class OrderClosenessQualifierEvaluator extends ClosenessQualifierEvaluator {

    /**
       Class version string
     */
    public static String CLASS_VERSION =
	"$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/OrderClosenessQualifierEvaluator.java#2 $$Change: 890057 $";

    //-------------------------------------
    // Constants
    //-------------------------------------

    private static final String PERFORM_MONITOR_NAME = "OrderClosenessQualifierEvaluator";


    //---------------------------------------------------------------------------
    /**
       evaluate the closeness qualifiers
       @param pPriceInfo an OrderPriceInfo object
       @param pOrder the order to be priced.
       @param pPricingModel the pricing model to use
       @param pProfile The profile of the user making the purchase
       @param pLocale The Locale where the price is being calculated
       @param pExtraParameters extra parameters getting passed down by pricing engine
     */
    public void evaluateClosenessQualifier(OrderPriceInfo pPriceInfo, Order pOrder, RepositoryItem pPricingModel, 
					   RepositoryItem pProfile, Locale pLocale, Map pExtraParameters)  
	throws PricingException
    {


	//setup the pricing context
	Qualifier qualifier = getQualifierService();
	// The context starts without items. The PricingContext overload wraps the order's commerce
	// items the first time they are needed.
	PricingContext pricingContext = qualifier.getPricingTools().getPricingContextFactory()
	    	    .createPricingContext(null, pPricingModel, pProfile, pLocale, pOrder, null);
	pricingContext.setOrderPriceQuote(pPriceInfo);
	//call evaluateClosenessQualifier(PricingContext, Map)
	evaluateClosenessQualifier(pricingContext, pExtraParameters);

    }

    //---------------------------------------------------------------------------
    /**
       evaluate the closeness qualifiers
       @param pPricingContext the pricing context to use
       @param pExtraParameters extra parameters getting passed down by pricing engine
     */
    public void evaluateClosenessQualifier(PricingContext pPricingContext, Map pExtraParameters) 
	throws PricingException
    {
	checkForNullParameters(pPricingContext.getOrderPriceQuote(), 
			       pPricingContext.getPricingModel(), 
			       pPricingContext.getOrder(), 
			       "nullOrder");
	
	// Models that are not upsellable return before the performance operation starts, so no
	// matching end call is needed.
	if(!isUpsellable(pPricingContext.getPricingModel())){
	    return;
	}

	String perfName = "evaluateOrderClosenessQualifier";
	PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
	boolean perfCancelled = false;
	try {

	//convert the List of CommerceItems to List<Item> if they haven't already been converted
	
	if(pPricingContext.getItems() == null){
	    // Items are wrapped only when the context has none. A context reused across evaluations
	    // keeps its first wrapping.
	    List commerceItems = pPricingContext.getOrder().getCommerceItems();
	    List priceQuotes = getPriceQuotes(commerceItems);

	    pPricingContext.setItems(getQualifierService().wrapCommerceItems(commerceItems, priceQuotes));
	}
	
	Collection closenessQualifiers = (Collection) pPricingContext.getPricingModel().getPropertyValue(getPricingModelProperties().getClosenessQualifiers());
	
	// since we will be modifying this, we will save a reference to the original
	RepositoryItem pricingModel = pPricingContext.getPricingModel();
	
	//try to qualify under one of our closenessQualifiers.  If there is more than one they are tested
	// in the order given by the pricing model comparator
	RepositoryItem closenessQualifier = null;
	RepositoryItem qualifiedClosenessQualifier = null;

	boolean qualified = false;
	if (pExtraParameters == null) {
	    // A map created here is local, so a caller that passed null sees none of the entries.
	    pExtraParameters = new HashMap(1);
	}

	// The original model is exposed under this key because the context's pricing model is swapped
	// to each closeness qualifier while it is tested. The key is removed again after the switch.
	pExtraParameters.put("pricingModel", pricingModel);
	try {
	switch(closenessQualifiers.size()) {
	    case 0:
		break;
	    case 1:

		//if there is only one we can just test it
		Object[] qualifiers = closenessQualifiers.toArray();
		closenessQualifier = (RepositoryItem) (qualifiers[0]);

		pPricingContext.setPricingModel(closenessQualifier);

		qualified = evaluateQualifier(pPricingContext, pExtraParameters);
		
		if (qualified) {
		    qualifiedClosenessQualifier = closenessQualifier;
		}

		break;
	    default:
		//there is more than one closenessQualifier so we need to test them in sorted order
		
		//order the closenessQualifiers
		LinkedList sortedQualifiers = new LinkedList(closenessQualifiers);
		//use a comparator to determine order
		Collections.sort(sortedQualifiers, getPricingModelComparator());
		Iterator qualifierIter = sortedQualifiers.iterator();
		while(qualifierIter.hasNext()) {
		    closenessQualifier = (RepositoryItem) qualifierIter.next();

		    // After the first match, testing continues only while qualifiers compare equal to it.
		    // Every equal-ranked qualifier that matches is added to the price info, but only the
		    // first is recorded as the winner.
		    if (qualified && getPricingModelComparator().compare(closenessQualifier, qualifiedClosenessQualifier) != 0) {
			break;
		    }
		    pPricingContext.setPricingModel(closenessQualifier);

		    boolean thisQualified = evaluateQualifier(pPricingContext, pExtraParameters);
		    
		    if (!qualified && thisQualified) {
			//the first one to qualify is recorded; later ones are only tested while they
			//compare equal to it
			qualified = true;
			qualifiedClosenessQualifier = closenessQualifier;
		    }
		}

	}      
		    
	} finally {
	pExtraParameters.remove("pricingModel");
	pPricingContext.setPricingModel(pricingModel);
	}

	if (pExtraParameters.containsKey("generatePromotionAnalysis")) {
	    // The analysis gets the original pricing model and the winning qualifier. The winner is
	    // null when none qualified.
	    buildPromotionAnalysisInformation(pricingModel, qualifiedClosenessQualifier, pExtraParameters);
	}
	
	} finally {
	try {
	    if (!perfCancelled) {
		PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
		perfCancelled = true;
	    }
	} catch (PerfStackMismatchException e){
	    if (isLoggingWarning())
		logWarning(e);
	}
	}

    }

    //---------------------------------------------------------------------------
    private boolean evaluateQualifier(PricingContext pPricingContext, Map pExtraParameters) 
	throws PricingException
    {
	boolean qualified = false;

	try {
	    // The flag marks this lookup as a closeness check. The finally block removes it even when
	    // qualification throws, so it never leaks into later pricing calls that share the map.
	    pExtraParameters.put("closenessQualifierEvaluation", true);
	    MatchingObject qualifyingOrder = getQualifierService().findQualifyingOrder(pPricingContext, pExtraParameters);

	    if (qualifyingOrder != null) {
		if (isLoggingDebug())
		    logDebug("Qualified under closenessQualifier: " + pPricingContext.getPricingModel());

		qualified = true;

		addClosenessQualifierToPriceInfo(pPricingContext.getOrderPriceQuote(), pPricingContext.getPricingModel());
	    } else {
		if (isLoggingDebug())
		    logDebug("Did not qualify under closnessQualifier:" + pPricingContext.getPricingModel());
	    }
	} finally {
	    pExtraParameters.remove("closenessQualifierEvaluation");
	}


	return qualified;

    }

}
