package atg.commerce.pricing.definition;

import atg.commerce.pricing.AggregatorInfo;
import atg.commerce.pricing.PricingException;
import atg.naming.NameResolver;
import atg.nucleus.logging.ApplicationLogging;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This element checks whether the matching elements of the collection
 * collectively reach an aggregated value of at least <code>number</code>.
 *
 */

public class AtLeastElem extends QuantifierExpression {
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/definition/AtLeastElem.java#2 $$Change: 890057 $";

  //-------------------------------------
  // Monitor constants
  //-------------------------------------

  private static final String PERFORM_MONITOR_NAME = "PMDLEvaluation";
  private static final String PERFORM_MONITOR_ELEM = "AtLeastElem";

  //-------------------------------------

  /**
   * This does look for whether a set of items satisfy the condition. If the
   * evaluation of the child results in boolean true, then the aggregate value
   * is updated by the aggregator for the current item processed.
   * Once the aggregated value reaches the number, we stop processing the rest
   * of the items in the list.
   *
   * @param pNameResolver the name resolver
   * @param pApplicationLogging the application logger
   * @param pObjectBindings the array of objects
   * @return <code>Boolean.TRUE</code> if the aggregated value reaches the
   *         number, otherwise <code>Boolean.FALSE</code>
   * @throws PricingException when an error occurs
   */

  public Object evaluate(NameResolver pNameResolver,
                         ApplicationLogging pApplicationLogging,
                         Map pObjectBindings)
      throws PricingException {

    // The monitor operation is ended in the finally block on every exit path.
    String perfName = PERFORM_MONITOR_ELEM;
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);

    boolean perfCancelled = false;
    List collectionList = null;

    try {
      if (pApplicationLogging.isLoggingDebug())
        pApplicationLogging.logDebug("Evaluating: " + this);

      collectionList =
          resolveCollectionList(pNameResolver, pApplicationLogging,
                                pObjectBindings,
                                this.getClass().getSimpleName(),
                                getCollectionName(),
                                getElementName(),
                                null, // there is no sub child on which
                                      // to nest the collection list
                                null);

      // Only an unresolvable collection is rejected here. An empty list still reaches the final
      // comparison, so a number of zero or less yields TRUE: 0.0 >= 0.
      if (collectionList == null) {
        if (pApplicationLogging.isLoggingDebug()) {
          pApplicationLogging.logDebug("Failed to determine collection over " +
                                       "which to iterate.");
          pApplicationLogging.logDebug("Leaving AtLeastElem with Boolean.FALSE");
        }
        return Boolean.FALSE;
      }

      // define the sub-element we are going to evaluate against every node in collectionList
      CompoundPricingModelExpression expression = null;
      // Only the first subelement is the condition; with none, every element counts toward the
      // aggregate.
      if (getSubElements().length > 0) {
        expression = (CompoundPricingModelExpression)getSubElements()[0];
      }

      // start with the aggregate value set to zero
      long quantityMatched = 0;
      double aggregatedValue = 0.0;

      // look for the first subset of commerce items which meet the
      // condition.
      Iterator collectionIterator = collectionList.iterator();
      // Iteration stops as soon as the target is reached, so later elements are never bound or
      // aggregated. With a number of 3 and values reaching 1.0, 2.0, 3.0, a fourth element is not
      // examined.
      while (collectionIterator.hasNext() &&
             ! (aggregatedValue >= getNumber())) {

        // get the next element in the collection and bind it to a variable called element
        Object element = collectionIterator.next();
        if (pApplicationLogging.isLoggingDebug())
          pApplicationLogging.logDebug("Processing element: " + element);

        pObjectBindings.put(getElementName(), element);

        // determine if the filtered commerce item matches the contained expression
        Boolean matching = Boolean.TRUE;
        try {
          if (expression != null) {
            // The condition's result must be a Boolean; it is cast without the type check used in
            // AllElem.
            matching = (Boolean)expression.evaluate(pNameResolver,
              pApplicationLogging, pObjectBindings);
          }
        }
        finally {
          // let's remove this element and then go on.
          pObjectBindings.remove(getElementName());
        }

        // if the element matches the condition, compute its aggregate value
        if (matching) {
          try {
            // The running totals, the target and the element are passed through the bindings under
            // the keys AggregatorElem reads. The long and double box to the Long and Double it
            // casts to.
            pObjectBindings.put("quantityMatched",quantityMatched);
            pObjectBindings.put("aggregatedValue",aggregatedValue);
            pObjectBindings.put("targetValue",getNumber());
            pObjectBindings.put("item",element);

            AggregatorInfo aggInfo =
              (AggregatorInfo)getAggregator().evaluate(pNameResolver,
                                                       pApplicationLogging,
                                                       pObjectBindings);
                                                       
	    // update the quantityMatched and aggregate value
            quantityMatched = aggInfo.getQuantityMatched();
            aggregatedValue = aggInfo.getAggregatedValue();            
          }
          finally {
            // These keys are removed even when aggregation throws, so stale totals never reach the
            // next element or the caller.
            pObjectBindings.remove("quantityMatched");
            pObjectBindings.remove("aggregatedValue");
            pObjectBindings.remove("targetValue");
            pObjectBindings.remove("item");
          }
        }
      }

      // check if we meet the aggregated value condition
      if (aggregatedValue >= getNumber()) {
        // The same comparison as the loop condition decides the result, so an early stop inside
        // the loop always returns TRUE.
        if (pApplicationLogging.isLoggingDebug())
          pApplicationLogging.logDebug("Leaving with Boolean.TRUE");
        return Boolean.TRUE;
      }
      else {
        if (pApplicationLogging.isLoggingDebug()) {
          pApplicationLogging.logDebug("Aggregated value not enough. Got " +
                                       aggregatedValue + " / " + this.getNumber());
          pApplicationLogging.logDebug("Leaving with Boolean.FALSE");
        }
        return Boolean.FALSE;
      }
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
