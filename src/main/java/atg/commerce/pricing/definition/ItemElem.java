/*
 * Returns the value of its first sub-expression unchanged, evaluated with the same resolver,
 * logger and bindings. The evaluation is wrapped in a PerformanceMonitor operation that is always
 * closed in the finally block.
 */
package atg.commerce.pricing.definition;

import atg.commerce.pricing.PricingException;
import atg.naming.NameResolver;
import atg.nucleus.logging.ApplicationLogging;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.util.Map;

//--------------------------------------------------------------------------------
/**
 * Implements the 'ITEM' operator, which has the syntax:
 * <PRE>
 *   ITEM &lt;operand&gt;
 * </PRE>
 **/
public class ItemElem extends CompoundPricingModelExpression
{
  //---------------------------------------------------------------------------
  // constants

  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/definition/ItemElem.java#2 $$Change: 890057 $";

  private static final String PERFORM_MONITOR_NAME = "PMDLEvaluation";
  private static final String PERFORM_MONITOR_ELEM = "ItemElem";
  
  //---------------------------------------------------------------------------
  // methods

  //----------------------------------------
  /**
   * Evaluates the value of the element contained in ITEM
   **/
  public Object evaluate
    (NameResolver pNameResolver,ApplicationLogging pApplicationLogging,
     Map pObjectBindings)
    throws PricingException
    {
      String perfName = PERFORM_MONITOR_ELEM;
      // Opens a timed operation, and the finally block below is responsible for closing it.
      PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);

      // Ensures the monitor operation is ended only once.
      boolean perfCancelled = false;

      try {
      if (pApplicationLogging.isLoggingDebug())
        pApplicationLogging.logDebug("Evaluating: " + this);
      // Only sub-element 0 is evaluated, and any further sub-elements are ignored. A null result
      // is passed through as is.
      Object ret = ((CompoundPricingModelExpression) getSubElements()[0]).
	evaluate(pNameResolver,pApplicationLogging,pObjectBindings);
      
      if (pApplicationLogging.isLoggingDebug())
        pApplicationLogging.logDebug("Leaving " + PERFORM_MONITOR_ELEM +
                                     " with: "  + ret);  
      // Any PricingException from the sub-expression propagates without being caught here, though
      // the monitor is still closed.
      return ret;
      
      } finally {
        try {
          if (!perfCancelled) {
            // Marks the operation as ended once endOperation has been called.
            PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
            perfCancelled = true;
          }
        } catch (PerfStackMismatchException pse) {
          // A PerfStackMismatchException is downgraded to a warning so that monitoring problems
          // never change the evaluated value.
          if(pApplicationLogging.isLoggingWarning())
            pApplicationLogging.logWarning(pse);
        }        
      } // finally
    }


} // ItemElem class
