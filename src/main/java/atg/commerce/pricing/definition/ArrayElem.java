package atg.commerce.pricing.definition;

import atg.commerce.pricing.PricingException;
import atg.naming.NameResolver;
import atg.nucleus.logging.ApplicationLogging;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This element constructs an array from the values of its subelements.
 */

public class ArrayElem extends CompoundPricingModelExpression {
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/definition/" +
    "ArrayElem.java#2 $$Change: 890057 $";

  //-------------------------------------
  // Monitor constants
  //-------------------------------------

  private static final String PERFORM_MONITOR_NAME = "PMDLEvaluation";
  private static final String PERFORM_MONITOR_ELEM = "ArrayElem";

  //-------------------------------------

  /**
   * This method is for evaluating
   * this ARRAY method
   * Returns an array of objects
   *
   * @param pNameResolver the name resolver
   * @param pApplicationLogging the application logger
   * @param pObjectBindings the array of objects
   * @return an <code>Object[]</code> holding the value of each subelement
   * @throws PricingException when an error occurs
   */

  public Object evaluate(NameResolver pNameResolver,
                         ApplicationLogging pApplicationLogging,
                         Map pObjectBindings)
      throws PricingException {

    // The monitor operation is ended in the finally block even when a subelement throws.
    String perfName = PERFORM_MONITOR_ELEM;
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);

    boolean perfCancelled = false;

    try {

      if (pApplicationLogging.isLoggingDebug())
        pApplicationLogging.logDebug("Evaluating: " + this);

      // Each subelement contributes exactly one entry, in subelement order; null results are kept,
      // so positions line up with the subelements.
      List arrayValues = new ArrayList(getSubElements().length);

      for (int i = 0; i < getSubElements().length; i++) {
        Object value = ( (CompoundPricingModelExpression) getSubElements()[i]).
            evaluate(pNameResolver, pApplicationLogging, pObjectBindings);

        // Object values
        arrayValues.add(value);
      }

      if (pApplicationLogging.isLoggingDebug())
        pApplicationLogging.logDebug("Leaving ArrayElem with: " + arrayValues);

      // With no subelements this is an empty array, never null.
      return arrayValues.toArray();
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
