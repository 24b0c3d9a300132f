/*
 * Evaluates a two-operand string prefix test for the pricing model. The first two sub-expressions
 * are evaluated against the same name resolver and object bindings. The result is Boolean.TRUE
 * only when both produce Strings and the first begins with the second. A null operand yields
 * Boolean.FALSE rather than an error, while any non-String or mismatched pair raises
 * PricingException. Each call is wrapped in a performance-monitor operation that is opened before
 * any work and closed in the finally block, so it is ended on returns and exceptions alike.
 */
package atg.commerce.pricing.definition;

import atg.commerce.pricing.PricingException;
import atg.naming.NameResolver;
import atg.nucleus.logging.ApplicationLogging;

import java.text.MessageFormat;
import java.util.Map;

public class StartsWithElem extends CompoundPricingModelExpression
{
  /** The class version */
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/definition/StartsWithElem.java#2 $"
    + "$Change: 890057 $";

   /** perform monitor name */
  private static final String PERFORM_MONITOR_NAME = "PMDLEvaluation";

  /** perform monitor element name */
  private static final String PERFORM_MONITOR_ELEM = "StartsWithElem";
  
  
  /** 
   * Evaluate a starts-with-elem condition
   * 
   * @param pNameResolver the name resolver
   * @param pApplicationLogging the application logger
   * @param pObjectBindings the object bindings
   * 
   * @return a Boolean with the evaluation result
   * @throws PricingException if the condition cannot be evaluated
   */
  public Object evaluate(NameResolver pNameResolver, ApplicationLogging pApplicationLogging, Map pObjectBindings)
    throws PricingException
  {
    String perfName = PERFORM_MONITOR_ELEM;
    // Must be paired with the endOperation call in the finally block; the same monitor and element
    // names are used for both so the monitor stack matches.
    atg.service.perfmonitor.PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME,perfName);
    boolean perfCancelled=false;

    try
      {
        if (pApplicationLogging.isLoggingDebug())
          pApplicationLogging.logDebug("Evaluating: " + this);
              
        Object value1 = null;
        Object value2 = null;
        Boolean retbool = null;
          
        // Requires at least two sub-elements, each a CompoundPricingModelExpression; both are
        // evaluated before any null check, so the second runs even when the first yields null.
        value1 = ((CompoundPricingModelExpression)this.getSubElements()[0]).evaluate(pNameResolver, pApplicationLogging, pObjectBindings);
        value2 = ((CompoundPricingModelExpression)this.getSubElements()[1]).evaluate(pNameResolver, pApplicationLogging, pObjectBindings);
        if (value1 == null || value2 == null)
          {
            if (pApplicationLogging.isLoggingDebug()) {
              pApplicationLogging.logDebug ("One of the values is null.");
              pApplicationLogging.logDebug ("Leaving StartsWithElem with Boolean.FALSE");
            }
          
            return Boolean.FALSE;
          }

        // We don't try to handle implicit type conversions.
        if (value1.getClass() != value2.getClass() || !(value1 instanceof String))
          throw new PricingException(MessageFormat.format(Constants.CANNOT_COMPARE, "StartsWithElem", value1.getClass().getName(), value2.getClass().getName()));
      
        // String.startsWith is case-sensitive: for operands "ABC-123" and "ABC" the result is
        // TRUE, but "abc-123" against "ABC" gives FALSE.
        retbool = ((String)value1).startsWith((String)value2) ? Boolean.TRUE : Boolean.FALSE;
      
        if (pApplicationLogging.isLoggingDebug())
          pApplicationLogging.logDebug("Leaving StartsWithElem with: " + retbool); 
        
        return retbool;
      }
    finally
    {
      try
      {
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
