/*
 * Short-circuit logical OR over the sub-elements, evaluated in array order. It returns TRUE at the
 * first child that yields true, and FALSE if every child yields false or there are no
 * sub-elements. A non-Boolean result, including null, from a child reached before any true one
 * raises a PricingException. All evaluation sits inside a performance-monitor operation ended in
 * the finally block.
 */
package atg.commerce.pricing.definition;

import atg.commerce.pricing.PricingException;
import atg.naming.NameResolver;
import atg.nucleus.logging.ApplicationLogging;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.text.MessageFormat;
import java.util.Map;

public class OrElem extends CompoundPricingModelExpression {
	
	//----------------------------------------------------------------------------
	// CLASS VERSION
	//----------------------------------------------------------------------------
	/** Class version string. */
	public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/definition/OrElem.java#2 $$Change: 890057 $";

	//----------------------------------------------------------------------------
	// CONSTANTS
	//----------------------------------------------------------------------------
	/** Performance monitor parameter name for this class. */
	private static final String PERFORM_MONITOR_NAME = "PMDLEvalutation";

	/** Performance monitor element name for this class. */
	private static final String PERFORM_MONITOR_ELEM = "OrElem";

	/**
	 * Returns <code>Boolean.TRUE</code> if any sub expression returns true,
	 * otherwise <code>Boolean.FALSE</code>.<p>
	 */
	@Override
	public Object evaluate(NameResolver pNameResolver,
			ApplicationLogging pApplicationLogging, Map ObjectBindings)
			throws PricingException {
		String perfName = OrElem.PERFORM_MONITOR_ELEM;
	    
		PerformanceMonitor.startOperation(OrElem.PERFORM_MONITOR_NAME, perfName);
	    
	    boolean perfCancelled = false;
	
	    try {
		    if (pApplicationLogging.isLoggingDebug()) {
		        pApplicationLogging.logDebug("Evaluating: " + this);
		    }
		    // The method returns as soon as this becomes true, so it is false at the start of
		    // every iteration and the |= acts as a plain assignment.
		    boolean ret = false;
		    
		    // Order matters: children after the first true one are never evaluated. For [FALSE,
		    // TRUE, "x"] the result is TRUE and "x" is never seen; [FALSE, "x", TRUE] throws.
		    for (int i = 0; i < getSubElements().length; i++) {
		        Object value = ((CompoundPricingModelExpression)getSubElements()[i]).
		        	evaluate(pNameResolver, pApplicationLogging, ObjectBindings);
		
		        if (value instanceof Boolean) {
		            ret |= ((Boolean)value).booleanValue();
			        if (ret) {
					    if (pApplicationLogging.isLoggingDebug()) {
					        pApplicationLogging.logDebug("Leaving OrElem with Boolean.TRUE");
					    }
			            return Boolean.TRUE;
					}
				}        
		        else {
		            // A null child result also lands here, since instanceof is false for null.
		            throw new PricingException(MessageFormat.format(Constants.BAD_CHILD_EVALUATION,
		                    new Object[]{"OrElem", "Boolean"}));
				}
			}
		    if (pApplicationLogging.isLoggingDebug()) {
	            pApplicationLogging.logDebug("All subelements returned false.");
		        pApplicationLogging.logDebug("Leaving OrElem with Boolean.FALSE");
		    }
		    // Reached only when the sub-element array is empty or every child returned Boolean
		    // false.
		    return Boolean.FALSE; 
	    }
	    finally 
	    {
	        try 
	        {
	            if(!perfCancelled) {
	            	PerformanceMonitor.endOperation(OrElem.PERFORM_MONITOR_NAME,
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
