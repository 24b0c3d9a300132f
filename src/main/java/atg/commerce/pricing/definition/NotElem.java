/*
 * Negates the Boolean returned by the first sub-element. The evaluation runs inside a
 * performance-monitor operation that the finally block ends. The bindings map goes to the child
 * unchanged. Any result that is not a Boolean, including null, raises a PricingException.
 */
package atg.commerce.pricing.definition;

import atg.commerce.pricing.PricingException;
import atg.naming.NameResolver;
import atg.nucleus.logging.ApplicationLogging;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.text.MessageFormat;
import java.util.Map;

/**
 * Reads only sub-element 0, so it needs at least one sub-element; any extra sub-elements are never
 * evaluated.
 */
public class NotElem extends CompoundPricingModelExpression {
	
	//----------------------------------------------------------------------------
	// CLASS VERSION
	//----------------------------------------------------------------------------
	/** Class version string. */
	public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/definition/NotElem.java#2 $$Change: 890057 $";

	//----------------------------------------------------------------------------
	// CONSTANTS
	//----------------------------------------------------------------------------
	/** Performance monitor parameter name for this class. */
	private static final String PERFORM_MONITOR_NAME = "PMDLEvalutation";

	/** Performance monitor element name for this class. */
	private static final String PERFORM_MONITOR_ELEM = "NotElem";

	@Override
	public Object evaluate(NameResolver pNameResolver,
			ApplicationLogging pApplicationLogging, Map ObjectBindings)
			throws PricingException {
		String perfName = NotElem.PERFORM_MONITOR_ELEM;
	    
		// Paired with endOperation in the finally block, so the operation is closed whether the
		// child returns or throws.
		PerformanceMonitor.startOperation(NotElem.PERFORM_MONITOR_NAME, perfName);
	    
	    boolean perfCancelled = false;
	    
	    try {
		    if (pApplicationLogging.isLoggingDebug()) {
		        pApplicationLogging.logDebug("Evaluating: " + this);
		    }
		    Object value = ((CompoundPricingModelExpression)getSubElements()[0]).
		    	evaluate(pNameResolver, pApplicationLogging, ObjectBindings);
		
		    // instanceof is false for null, so a null child result takes the exception branch; for
		    // example, a child TRUE yields FALSE.
		    if (value instanceof Boolean) {
		        Boolean retbool = new Boolean (!((Boolean)value).booleanValue());
		
			    if (pApplicationLogging.isLoggingDebug()) {
			        pApplicationLogging.logDebug("Leaving NotElem with: " + retbool);
			    }
			    return retbool;
			}
		    else {
		        // The message names this element and the expected result type, Boolean.
		        throw new PricingException(MessageFormat.format(Constants.BAD_CHILD_EVALUATION,
		                new Object[]{"NotElem", "Boolean"}));
			}
	    }
		finally
		{
		    try 
		    {
		        if(!perfCancelled) {
		        	PerformanceMonitor.endOperation(NotElem.PERFORM_MONITOR_NAME,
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
