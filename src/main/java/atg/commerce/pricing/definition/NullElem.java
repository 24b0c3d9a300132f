/*
 * Always evaluates to null. It logs entry and exit at debug level and brackets the call with a
 * performance-monitor operation. It reads no sub-elements and never touches the bindings map, so
 * no child expression can raise an error here.
 */
package atg.commerce.pricing.definition;

import atg.commerce.pricing.PricingException;
import atg.naming.NameResolver;
import atg.nucleus.logging.ApplicationLogging;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.util.Map;

public class NullElem extends CompoundPricingModelExpression {
	
	//----------------------------------------------------------------------------
	// CLASS VERSION
	//----------------------------------------------------------------------------
	/** Class version string. */
	public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/definition/NullElem.java#2 $$Change: 890057 $";

	//----------------------------------------------------------------------------
	// CONSTANTS
	//----------------------------------------------------------------------------
	/** Performance monitor parameter name for this class. */
	private static final String PERFORM_MONITOR_NAME = "PMDLEvaluation";

	/** Performance monitor element name for this class. */
	private static final String PERFORM_MONITOR_ELEM = "NullElem";

	@Override
	public Object evaluate(NameResolver pNameResolver,
			ApplicationLogging pApplicationLogging, Map ObjectBindings)
			throws PricingException {
		String perfName = NullElem.PERFORM_MONITOR_ELEM;
	    
		// The operation started here is ended in the finally block, which runs after the return
		// statement has been reached, so the monitor stack stays balanced.
		PerformanceMonitor.startOperation(NullElem.PERFORM_MONITOR_NAME, perfName);
	    
	    boolean perfCancelled = false;
	    
	    try {
		    if (pApplicationLogging.isLoggingDebug()) {
		        pApplicationLogging.logDebug("Evaluating: " + this);
		    }
		    if (pApplicationLogging.isLoggingDebug()) {
		        pApplicationLogging.logDebug("Leaving NullElem with null.");
		    }
		    // Null is the element's intended value here, not a failure signal from this method.
		    return null;
	    }
		finally
		{
		    try 
		    {
		        if(!perfCancelled) {
		        	PerformanceMonitor.endOperation(NullElem.PERFORM_MONITOR_NAME,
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
