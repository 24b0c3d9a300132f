package atg.commerce.pricing.definition;

import atg.commerce.pricing.PricingException;
import atg.naming.NameResolver;
import atg.nucleus.logging.ApplicationLogging;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.util.Map;

/**
 * <p>NotEqualsElem is a comparison type CompoundPricingModelExpression which
 * evaluates its first two sub-elements and returns the negation of their
 * comparison result, or null if they could not be compared.</p>
 */
public class NotEqualsElem extends CompoundPricingModelExpression {
	
	//----------------------------------------------------------------------------
	// CLASS VERSION
	//----------------------------------------------------------------------------
	/** Class version string. */
	public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/definition/NotEqualsElem.java#2 $$Change: 890057 $";

	//----------------------------------------------------------------------------
	// CONSTANTS
	//----------------------------------------------------------------------------
	/** Performance monitor parameter name for this class. */
	private static final String PERFORM_MONITOR_NAME = "PMDLEvaluation";

	/** Performance monitor element name for this class. */
	private static final String PERFORM_MONITOR_ELEM = "NotEqualsElem";

	/**
	 * Expects at least two sub-elements; indexes 0 and 1 are evaluated and further ones are
	 * ignored.
	 */
	@Override
	public Object evaluate(NameResolver pNameResolver,
			ApplicationLogging pApplicationLogging, Map pObjectBindings)
			throws PricingException {
		String perfName = NotEqualsElem.PERFORM_MONITOR_ELEM;
	    
		PerformanceMonitor.startOperation(NotEqualsElem.PERFORM_MONITOR_NAME, perfName);
	    
	    boolean perfCancelled = false;
	
	    try {
		    if (pApplicationLogging.isLoggingDebug()) {
		        pApplicationLogging.logDebug("Evaluating: " + this);
		    }
		    
		    Object value1 = ((CompoundPricingModelExpression)getSubElements()[0]).
		    	evaluate(pNameResolver, pApplicationLogging, pObjectBindings);
		
		    // Both operands are always evaluated, in order, before comparing, so neither is
		    // skipped based on the other.
		    Object value2 = ((CompoundPricingModelExpression)getSubElements()[1]).
		    	evaluate(pNameResolver, pApplicationLogging, pObjectBindings);
		
		    // Compare the operands, then negate the result if there is one.
		    Boolean retbool = matches(pApplicationLogging, "NotEqualsElem", value1, value2);
		    
		    // A null from matches means the operands could not be compared. It is passed on as
		    // null rather than turned into TRUE, so callers can tell "not comparable" from "not
		    // equal".
		    if (retbool != null) {
		    	// Unboxes, negates and reboxes the comparison result.
		    	retbool = !retbool.booleanValue(); 
		    }
		   
		    if (pApplicationLogging.isLoggingDebug()) {
		        pApplicationLogging.logDebug("Leaving NotEqualsElem with: " + retbool);
		    }
		    return retbool;
	    }
	    finally
		{
	        // A stack mismatch from endOperation is logged only, so the returned value or thrown
	        // exception is kept.
	        try 
	        {
	            if(!perfCancelled) {
	            	PerformanceMonitor.endOperation(NotEqualsElem.PERFORM_MONITOR_NAME,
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
