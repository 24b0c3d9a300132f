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
 * This element forms the union of the matching objects returned by its
 * subelements, like the UnionElem, but returns null as soon as any
 * subelement returns null.
 *
 */
public class AndedUnionElem extends UnionElem {
  public static final String CLASS_VERSION =
      "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/definition/" +
      "AndedUnionElem.java#2 $$Change: 890057 $";

  //-------------------------------------
  // Monitor constants
  //-------------------------------------

  private static final String PERFORM_MONITOR_NAME = "PMDLEvalutation";
  private static final String PERFORM_MONITOR_ELEM = "AndedUnionElem";

  //-------------------------------------
  //-------------------------------------

  /**
   * The evaluate() calls createFilteredCIMap to set up the filtered commerce
   * item quantities. For each expression in the subelements, it calls its
   * evaluate() method and unions the results in the end.
   *
   * @param pNameResolver the name resolver
   * @param pApplicationLogging the application logger
   * @param pObjectBindings the array of objects binding
   * @return returns a <code>List</code> representing union of filtered commerce
   *         commerce items, or null if any subelement returns null or the
   *         union is empty
   * @throws PricingException when an error occurs
   */


  public Object evaluate(NameResolver pNameResolver,
                         ApplicationLogging pApplicationLogging,
                         Map pObjectBindings) throws PricingException {

        // The monitor operation is ended in the finally block whichever of the several returns
        // below is taken.
        String perfName = PERFORM_MONITOR_ELEM;
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);

    boolean perfCancelled = false;

    try {
      if (pApplicationLogging.isLoggingDebug())
        pApplicationLogging.logDebug("Evaluating: " + this);

      // The filtered quantities are set up before any subelement runs, so every subelement sees
      // the same starting state.
      createFilteredCIMap(pObjectBindings);

      // process all the sub elements and union their results
      List<MatchingObject> unionList = new ArrayList<MatchingObject>();
      for (int i = 0; i < this.getSubElements().length; i++) {
        Object ret = ((CompoundPricingModelExpression)this.getSubElements()[i]).
            evaluate(pNameResolver, pApplicationLogging, pObjectBindings);

        // Handle validation
        if( pObjectBindings.containsKey("validatePromotion") ) {
          if( ret != null && ((Boolean)ret).booleanValue() ) {
            return ret;
          }
        } else {

          // return null if any subexpression returns null
          if (ret == null) {
            // A single null result discards the matches already collected from earlier
            // subelements.
            return null;
          } else {
            List<MatchingObject> matchingObjects = (List<MatchingObject>)ret;
            // addAll receives the one-based position of the subelement that produced these
            // matches, so the first subelement passes 1.
            addAll(unionList, matchingObjects, i+1);
          }
        }
      }

      // An empty union is returned as null, the same result as a subelement that returned null.
      if (pApplicationLogging.isLoggingDebug())
        pApplicationLogging.logDebug("Leaving AndedUnionElem");

      // return a null if the unionList is empty
      return (unionList.isEmpty() ? null : unionList);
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
