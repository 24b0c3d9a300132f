package atg.commerce.pricing.definition;

import atg.commerce.pricing.AggregatorInfo;
import atg.commerce.pricing.PricingException;
import atg.naming.NameResolver;
import atg.nucleus.logging.ApplicationLogging;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Walks the resolved collection, running the aggregator on each element that passes the filter,
 * until the aggregated value reaches getNumber(). Returns the list of MatchingObjects,
 * Boolean.TRUE in validation mode, or null when the target is not reached.
 */
public class NextElem extends IteratorExpression {
	
	//----------------------------------------------------------------------------
	// CLASS VERSION
	//----------------------------------------------------------------------------
	/** Class version string. */
	public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/definition/NextElem.java#2 $$Change: 890057 $";

	//----------------------------------------------------------------------------
	// CONSTANTS
	//----------------------------------------------------------------------------
	/** Performance monitor parameter name for this class. */
	private static final String PERFORM_MONITOR_NAME = "PMDLEvaluation";

	/** Performance monitor element name for this class. */
	private static final String PERFORM_MONITOR_ELEM = "NextElem";

	@Override
	public Object evaluate(NameResolver pNameResolver,
			ApplicationLogging pApplicationLogging, Map pObjectBindings)
			throws PricingException {
		String perfName = NextElem.PERFORM_MONITOR_ELEM;
	    
		// Started outside the try so the finally below always has a matching start to end.
		PerformanceMonitor.startOperation(NextElem.PERFORM_MONITOR_NAME, perfName);
	    
	    boolean perfCancelled = false;
		List collectionList = null;
		
		try {
		    if (pApplicationLogging.isLoggingDebug()) {
		        pApplicationLogging.logDebug("Evaluating: " + this);
		    }
		    
		    // First, find the collection over which we're going to iterate.
		    collectionList = resolveCollectionList(pNameResolver,
		            pApplicationLogging, pObjectBindings, 
		            this.getClass().getSimpleName(),
		            getCollectionName(),
		            getElementName(),
		            getSortBy(),
		            getSortOrder());
		    // An unresolvable collection yields null, the same result as too few matches, rather
		    // than an exception.
		    if(collectionList == null) {
		        if (pApplicationLogging.isLoggingDebug()) {
			        pApplicationLogging.logDebug("Failed to determine collection over which to iterate.");
			        pApplicationLogging.logDebug("Leaving NextElem with null.");
		        }
		    	
		        return null;
		    }
		    
		    // Optional filter expression applied to each element; without one
		    // every element matches.
			CompoundPricingModelExpression filter = null;
		    // Only the first sub-element is used as the filter; any further ones are ignored.
		    if (getSubElements().length > 0) {
		    	filter = (CompoundPricingModelExpression) getSubElements()[0];
		    }
		    
		    // Keep track of the matching items.
		    long quantityMatched = 0;
			// Starting at 0, a getNumber() of 0 or less fails the loop test at once. Nothing is
			// evaluated, and the method ends in the ERROR_TOO_MANY_FOUND PricingException below.
			double aggregatedValue = 0.0;
		    List nextMatches = new ArrayList();
		    
		    // Iterate over the collection list until the target value is reached.
		    for(Iterator collectionIterator = collectionList.iterator(); collectionIterator.hasNext() 
		    	&& aggregatedValue < getNumber(); ) {
			    Object element = collectionIterator.next();

			    if (pApplicationLogging.isLoggingDebug()) {
			        pApplicationLogging.logDebug("Processing element: " + element);
			    }
			    
			    // Bind the current element so the filter expression can reference it.
			    pObjectBindings.put(getElementName(), element);

			    // The filter result is cast to Boolean, so a filter must evaluate to a Boolean.
			    Boolean matching = Boolean.TRUE;
			    try
				{
			    	if (filter != null) {
		    	        matching = (Boolean) filter.evaluate(pNameResolver, pApplicationLogging, pObjectBindings);
		    	    }
				} 
			    finally 
			    {
			    	// Now remove the element from the bindings
			    	pObjectBindings.remove(getElementName());
				}
			    	
			    if (matching.booleanValue())
				{
		    		AggregatorInfo aggInfo = null;
		    		// These four bindings exist only for the aggregator call. The finally removes
		    		// them even if it throws, so the filter and later elements never see them.
		    		try
					{
				    	// Expose some variables as Object bindings so AggregationTarget's
				    	// expressions can reference it.
				    	pObjectBindings.put("quantityMatched", Long.valueOf(quantityMatched));
			    		pObjectBindings.put("aggregatedValue", Double.valueOf(aggregatedValue));
			    		pObjectBindings.put("targetValue", getNumber());
			    		pObjectBindings.put("item", element);
		    			aggInfo = (AggregatorInfo)getAggregator()
		    				.evaluate(pNameResolver, pApplicationLogging, pObjectBindings);
					} 
		    		finally
					{
		    			pObjectBindings.remove("quantityMatched");
		    			pObjectBindings.remove("aggregatedValue");
		    			pObjectBindings.remove("targetValue");
		    			pObjectBindings.remove("item");
			            
					}
			    		
		    		// Each MatchingObject holds only the quantity this element added, because the
		    		// aggregator returns running totals. With 2 already matched and a new total of
		    		// 5, this element gets 3.
		    		MatchingObject matchObj = 
		    			new MatchingObject(element, aggInfo.getQuantityMatched() - quantityMatched);

		    		nextMatches.add(matchObj);
		    			
		    		// Both totals are taken from the aggregator rather than summed here; the loop
		    		// test and the checks below read aggregatedValue.
		    		aggregatedValue = aggInfo.getAggregatedValue();
		    		quantityMatched = aggInfo.getQuantityMatched();
		        } 
			    // Validation mode depends only on the key "validatePromotion" being bound,
			    // whatever its value. It returns TRUE instead of the match list.
			    if (aggregatedValue >= getNumber() 
			    		&& pObjectBindings.containsKey("validatePromotion")) {
				    // If we're running in validate mode, we want to exit once we've found
				    // one match.
				    if (pApplicationLogging.isLoggingDebug())
				    {
				    	pApplicationLogging.logDebug(this + " called in validation mode, found a match so returning true.");
				    }
				    
				    return Boolean.TRUE;
				} 
		        if(aggregatedValue >= getNumber()) {
		    		// We're all done, return the matches.
				    if (pApplicationLogging.isLoggingDebug())
				    {
				    	if (nextMatches != null) {
						    pApplicationLogging.logDebug("Leaving NextElem with: " + nextMatches + " items.");
				    	}
				    	else {
						    pApplicationLogging.logDebug("Leaving NextElem with null");
				    	}
				    }

				    return nextMatches;
		        }
			}
		    // If we didn't match enough, return null.
		    if(aggregatedValue < getNumber()) {
		        // Didn't quantity match enough.
			    if (pApplicationLogging.isLoggingDebug())
			    {
				    pApplicationLogging.logDebug("Didn't get enough matches. Got " + aggregatedValue 
				    		+ " / " + getNumber());
			        pApplicationLogging.logDebug("Leaving NextElem with null.");
			    }
		    	return null;
		    }
		    
		    // Got too many, that's an error.
		    throw new PricingException(MessageFormat.format(Constants.ERROR_TOO_MANY_FOUND,
		            new Object[]{new Double(getNumber())}));
		} 
		finally
		{
		    // Pairs the startOperation before the try. A stack mismatch is only logged, so it
		    // cannot replace the return value or a thrown exception.
		    try 
		    {
		        if(!perfCancelled) {
		        	PerformanceMonitor.endOperation(NextElem.PERFORM_MONITOR_NAME,
										perfName);
		            perfCancelled = true;
		        }
		    } 
		    catch (PerfStackMismatchException e) 
		    {
		        if(pApplicationLogging.isLoggingWarning()) {
		            pApplicationLogging.logWarning(e);
		        }
		    }
		}
	}

}
