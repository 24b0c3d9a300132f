/*
 * Evaluates the target condition of a pricing model by delegating to its first sub-expression and
 * passing back whatever object that child returns, including null, unchanged. A missing or empty
 * sub-element array, or a null first element, is treated as a match and yields Boolean.TRUE
 * without evaluating anything. The evaluation is bracketed by a performance-monitor operation
 * started on entry and ended in the finally block.
 */
package atg.commerce.pricing.definition;

import atg.commerce.pricing.PricingException;
import atg.naming.NameResolver;
import atg.nucleus.logging.ApplicationLogging;

import java.text.MessageFormat;
import java.util.Map;

public class TargetElem extends CompoundPricingModelExpression
{
  /** The class version */
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/definition/TargetElem.java#2 $"
    + "$Change: 890057 $";

  /** perform monitor name */
  private static final String PERFORM_MONITOR_NAME = "PMDLEvaluation";

  /** perform monitor element name */
  private static final String PERFORM_MONITOR_ELEM = "TargetElem";
  
  /**
   * Evaluate a target-elem condition
   * 
   * @param pNameResolver the name resolver
   * @param pApplicationLogging the application logger
   * @param pObjectBindings the object bindings
   * 
   * @return a Boolean with the evaluation result or null
   * @throws PricingException if the condition cannot be evaluated
   */
  public Object evaluate(NameResolver pNameResolver, ApplicationLogging pApplicationLogging, Map pObjectBindings)
    throws PricingException
  {
    String perfName = PERFORM_MONITOR_ELEM;
    atg.service.perfmonitor.PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME,perfName);
    boolean perfCancelled=false;

    try
      {
        Object retobj = null;
      
        if (pApplicationLogging.isLoggingDebug())
          pApplicationLogging.logDebug("Evaluating: " + this);
      
        // Checked in this order so the length and index tests never run on a null array; only
        // element 0 is consulted, and any further sub-elements are ignored.
        if (this.getSubElements() == null || this.getSubElements().length == 0 || this.getSubElements()[0] == null)
          {
            if (pApplicationLogging.isLoggingDebug())
              pApplicationLogging.logDebug("Leaving TargetElem with Boolean.TRUE");
          
            return Boolean.TRUE;
          }
          
        // A non-compound child is rejected with a PricingException here instead of failing on the
        // cast below.
        if (this.getSubElements()[0] instanceof CompoundPricingModelExpression == false)
          throw new PricingException(MessageFormat.format(Constants.BAD_CHILD_EXPRESSION, "TargetElem", "CompoundPricingModelExpression"));

        retobj = ((CompoundPricingModelExpression)this.getSubElements()[0]).evaluate(pNameResolver, pApplicationLogging, pObjectBindings);
      
        if (pApplicationLogging.isLoggingDebug())
          pApplicationLogging.logDebug("Leaving TargetElem with: " + retobj); 
        
        return retobj;
      }
    finally
    {
      try
      {
        // The flag keeps endOperation to at most one call. A PerfStackMismatchException from the
        // monitor is only logged as a warning, so it never replaces the method's return value or
        // the exception already in flight.
        if(!perfCancelled)
        {
          atg.service.perfmonitor.PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      }// end of try block
      catch (atg.service.perfmonitor.PerfStackMismatchException me)
      {
        if(pApplicationLogging.isLoggingWarning())
          pApplicationLogging.logWarning(me);
      }
    }
  }
}
