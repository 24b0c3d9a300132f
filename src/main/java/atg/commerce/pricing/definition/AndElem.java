package atg.commerce.pricing.definition;

import atg.commerce.pricing.PricingException;
import atg.naming.NameResolver;
import atg.nucleus.logging.ApplicationLogging;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.text.MessageFormat;
import java.util.Map;

/**
 * This element represents an AND operation on its subelements.
 */

public class AndElem extends CompoundPricingModelExpression {
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/definition/" +
    "AndElem.java#2 $$Change: 890057 $";

  //-------------------------------------
  // Monitor constants
  //-------------------------------------

  private static final String PERFORM_MONITOR_NAME = "PMDLEvalutation";
  private static final String PERFORM_MONITOR_ELEM = "AndElem";

  //-------------------------------------
  /**
   * Evaluates the subelements in order and stops at the first one that
   * does not match.
   *
   * @param pNameResolver the name resolver
   * @param pApplicationLogging the application logger
   * @param ObjectBindings the array of objects
   * @return <code>Boolean.TRUE</code> if all subelements evaluate to true,
   *         otherwise <code>Boolean.FALSE</code>
   * @throws PricingException when an error occurs
   */

  public Object evaluate(NameResolver pNameResolver,
                         ApplicationLogging pApplicationLogging,
                         Map ObjectBindings)
    throws PricingException {

    // The monitor operation is ended in the finally block on every exit, including a thrown
    // PricingException.
    String perfName = PERFORM_MONITOR_ELEM;
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);

    boolean perfCancelled = false;

    try {

      if ( pApplicationLogging.isLoggingDebug() )
        pApplicationLogging.logDebug( "Evaluating: " + this );

      boolean ret = true;

      // Subelements are evaluated in order and evaluation stops at the first false. The remaining
      // ones are not evaluated, so their side effects on the bindings do not happen. With no
      // subelements the result is TRUE.
      for(int i=0; i<getSubElements().length; i++){
        Object value = ((CompoundPricingModelExpression) getSubElements()[i]).
          evaluate(pNameResolver, pApplicationLogging, ObjectBindings);
        // Any non-Boolean result aborts the whole AND with a PricingException rather than counting
        // as false.
        if (value instanceof Boolean)
          ret = ret & ((Boolean)value).booleanValue();
        else
          throw new PricingException(MessageFormat.format(
                                     Constants.BAD_CHILD_EVALUATION, "AndElem", "Boolean"));
        if (!ret){
          if ( pApplicationLogging.isLoggingDebug() ) {
            pApplicationLogging.logDebug( "A subelement didn't match." );
            pApplicationLogging.logDebug("Leaving AndElem with Boolean.FALSE");
          }
          return Boolean.FALSE;
        }
      }
      if ( pApplicationLogging.isLoggingDebug() )
        pApplicationLogging.logDebug("Leaving AndElem with Boolean.TRUE");

      return Boolean.TRUE;

    }
    finally {
      try {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException e) {
        if (pApplicationLogging.isLoggingWarning())
          pApplicationLogging.logWarning(e);
      }
    }
  }
}
