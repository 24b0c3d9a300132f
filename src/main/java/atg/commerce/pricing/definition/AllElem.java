package atg.commerce.pricing.definition;

import atg.commerce.pricing.PricingException;
import atg.naming.NameResolver;
import atg.nucleus.logging.ApplicationLogging;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This element matches a list of commerce objects if ALL object match the contained expression.
 *
 */

public class AllElem extends QuantifierExpression {

  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/definition/" +
    "AllElem.java#2 $$Change: 890057 $";

  //-------------------------------------
  // Monitor constants
  //-------------------------------------

  private static final String PERFORM_MONITOR_NAME = "PMDLEvalutation";
  private static final String PERFORM_MONITOR_ELEM = "AllElem";

  //-------------------------------------
  //-------------------------------------

  /**
   * Checks if all elements of the collection match the contained pricing model
   * expression.
   *
   * see java doc in CompoundPricingModelExpression
   *
   * @param pNameResolver the name resolver
   * @param pApplicationLogging the application logger
   * @param pObjectBindings the array of objects binding
   * @return returns <code>Boolean.TRUE</code> if all elements match, otherwise
   *         <code>Boolean.FALSE</code>
   * @throws PricingException when an error occurs
   */

  public Object evaluate(NameResolver pNameResolver,
                         ApplicationLogging pApplicationLogging,
                         Map pObjectBindings)
    throws PricingException {

    // Validation mode returns TRUE before the monitor starts and before any collection is
    // resolved, so no element is bound or evaluated.
    if( pObjectBindings.containsKey("validatePromotion") ) {

     if ( pApplicationLogging.isLoggingDebug() ) {
       pApplicationLogging.logDebug(this + " called in validation mode so returning true.");
     }

     return Boolean.TRUE;
    }

    String perfName = PERFORM_MONITOR_ELEM;

    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);

    boolean perfCancelled = false;
    List collectionList = null;

    try {
      if (pApplicationLogging.isLoggingDebug())
        pApplicationLogging.logDebug("Evaluating: " + this);

      collectionList =
        resolveCollectionList(pNameResolver, pApplicationLogging, pObjectBindings,
          this.getClass().getSimpleName(), getCollectionName(), getElementName(),
          null, null);

      // An unresolvable collection counts as no match.
      if (collectionList == null) {
        if (pApplicationLogging.isLoggingDebug()) {
          pApplicationLogging.logDebug("AllElem: failed to determine " +
                                       "collection over which to iterate.");
          pApplicationLogging.logDebug("Leaving AllElem with: Boolean.FALSE");
        }
        return Boolean.FALSE;
      }
      else if ( collectionList.size() <= 0 ) {
        // An empty collection also yields FALSE; "all" is not treated as vacuously true here.
        if (pApplicationLogging.isLoggingDebug()){
          pApplicationLogging.logDebug("AllElem: there are no items in the collection.");
          pApplicationLogging.logDebug("Leaving AllElem with: Boolean.FALSE");
        }
        return Boolean.FALSE;
      }

      // define the sub-element we are going to evaluate against every node in collectionList
      CompoundPricingModelExpression expression = null;
      // Only the first subelement is the condition. With none, every element matches, so any
      // non-empty collection gives TRUE.
      if (getSubElements().length > 0) {
        expression = (CompoundPricingModelExpression)getSubElements()[0];
      }

      // loop over all objects in our list
      Iterator collectionIterator = collectionList.iterator();
      while (collectionIterator.hasNext()) {

        // get the next element in the collection and bind it to a variable called element
        Object element = collectionIterator.next();
        // The element is bound under the element name so the condition can refer to it. The
        // finally below removes it even when evaluation throws, so it never leaks into later
        // elements or the caller's bindings.
        pObjectBindings.put(getElementName(), element);

        // determine if the filtered commerce item matches the contained expression
        Boolean matching = Boolean.FALSE;
        try {
          Object ret = Boolean.TRUE;
          if (expression != null) {
            ret = expression.evaluate(pNameResolver, pApplicationLogging, pObjectBindings);
          }
          // A non-Boolean result from the condition is an error, not a mismatch.
          if (ret instanceof Boolean) {
            matching = (Boolean)ret;
          }
          else
            throw new PricingException(MessageFormat.format(
               Constants.BAD_CHILD_EVALUATION, "AllElem", "Boolean"));
        }
        finally {
          // let's remove this element and then go on.
          pObjectBindings.remove(getElementName());
        }

        // if any of the items in the collection list do not match
        // the condition, then return false
        if (matching == false) {
          // The first element that fails stops the loop; later elements are never bound or
          // evaluated.
          if (pApplicationLogging.isLoggingDebug()) {
            pApplicationLogging.logDebug("A subelement didn't match.");
            pApplicationLogging.logDebug("Leaving AllElem with: Boolean.FALSE");
          }
          return Boolean.FALSE;
        }
      }

      // all elements of the collection matched the condition
      if(pApplicationLogging.isLoggingDebug())
        pApplicationLogging.logDebug("Leaving AllElem with: Boolean.TRUE");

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
