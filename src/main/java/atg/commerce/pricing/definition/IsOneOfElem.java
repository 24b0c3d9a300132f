/*
 * Decides whether the left operand's value appears among the elements of the right operand's
 * collection or array and returns a Boolean. Both sub-expressions are evaluated left to right. The
 * left value must be a single non-collection value and the right value must be a Collection or
 * array, otherwise a PricingException is thrown. Elements are compared in order with the inherited
 * matches check, and the first match returns TRUE. The evaluation runs inside a PerformanceMonitor
 * operation that the finally block closes.
 */
package atg.commerce.pricing.definition;

import atg.commerce.pricing.PricingException;
import atg.naming.NameResolver;
import atg.nucleus.logging.ApplicationLogging;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

//--------------------------------------------------------------------------------
/**
 * Implements the 'IsOneOf' operator, which has the syntax:
 * <PRE>
 *   &lt;Expression&gt; ISONEOF &lt;CollectionExpression&gt;
 * </PRE>
 **/

public class IsOneOfElem extends CompoundPricingModelExpression
{
  //---------------------------------------------------------------------------
  // constants

  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/definition/IsOneOfElem.java#2 $$Change: 890057 $";

  /**
   * Operation name shared by the other pricing expression elements, so their timings are grouped
   * in the monitor.
   */
  private static final String PERFORM_MONITOR_NAME = "PMDLEvaluation";
  /**
   * Used as the monitor parameter, in exception and debug messages, and as the label handed to
   * matches.
   */
  private static final String PERFORM_MONITOR_ELEM = "IsOneOfElem";

  //---------------------------------------------------------------------------
  // methods

  //----------------------------------------
  /**
   * Evaluates whether the left operand is one of the elements of the
   * right operand, which is interpreted as a collection.
   **/
  public Object evaluate
    (NameResolver pNameResolver, ApplicationLogging pApplicationLogging,
     Map pObjectBindings)
    throws PricingException
    {
      String perfName = PERFORM_MONITOR_ELEM;
      // This must be paired with the endOperation in the finally block, which runs even when
      // evaluation throws.
      PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);

      // Keeps endOperation from running more than once per call.
      boolean perfCancelled = false;

      try {
      if (pApplicationLogging.isLoggingDebug())
        pApplicationLogging.logDebug("Evaluating: " + this);

      // Expects sub-element 0, the candidate value, to be a CompoundPricingModelExpression.
      Object value1 = ((CompoundPricingModelExpression)
                       getSubElements()[0]).
        evaluate(pNameResolver,pApplicationLogging,pObjectBindings);

      // Sub-element 1 supplies the collection. It is evaluated even when the left value will fail
      // validation.
      Object value2 = ((CompoundPricingModelExpression) 
                       getSubElements()[1]).
        evaluate(pNameResolver,pApplicationLogging,pObjectBindings);

      // Confirm that leftmost value is not a collection, and
      // that rightmost value is a collection. Otherwise, throw
      // a pricing exception and identify what happened...
      if ( ( (value1 instanceof Collection) || ( (value1 != null) &&
           value1.getClass().isArray())) ||
           !( (value2 instanceof Collection) || ( (value2 != null) &&
           (value2.getClass().isArray())) )) {
          // The thrown message reports class names, or "null". For example, a left ArrayList gives
          // "java.util.ArrayList" as the first argument.
          Object expressionArg = (value1 == null) ? "null"
            : value1.getClass().getName();
          Object collectionArg = (value2 == null) ? "null"
            : value2.getClass().getName();
   
          // Raised before any matching, so a malformed operand pair never yields FALSE.
          throw new PricingException
            ( MessageFormat.format( Constants.CANNOT_COMPARE,
                                    PERFORM_MONITOR_ELEM, expressionArg,
                                    collectionArg ) );
      }

      // For arrays the iterator stays null, and the loop reads elements by index instead.
      int collectionSize = 0;
      Iterator iterator = null;
      if (value2 instanceof Collection) {
          collectionSize = ((Collection) value2).size();
          iterator = ((Collection) value2).iterator();
      } else {
          collectionSize = ((Object[]) value2).length;
      }
  
      // Search collection for an element matching the left operand.
      // If instance of operand is contained in collection, return
      // TRUE. Any other results, return FALSE.
      for (int i = 0; i < collectionSize; i++) {
          // The loop runs at most the size recorded above and stops early if the iterator has no
          // more elements.
          Object element = null;
          if (iterator != null) {
              if (iterator.hasNext())
                  element = iterator.next();
              else
                  break;
          } else {
              element = ((Object[]) value2)[i];
          }
   
          // The first element that matches ends the search with TRUE.
          if (matches(pApplicationLogging, PERFORM_MONITOR_ELEM, value1,
                      element)) {
              if (pApplicationLogging.isLoggingDebug())
                  pApplicationLogging.logDebug("Leaving " + PERFORM_MONITOR_ELEM +
                                               " with Boolean.TRUE");
              return Boolean.TRUE;
          }
      }
      if (pApplicationLogging.isLoggingDebug())
        pApplicationLogging.logDebug("Leaving " + PERFORM_MONITOR_ELEM +
                                     " with Boolean.FALSE");
      // No element matched, including an empty collection or zero-length array. For example, "red"
      // against ["blue", "green"] gives FALSE.
      return Boolean.FALSE;

      } finally {
        try {
          if (!perfCancelled) {
            // After ending the operation the flag is set so the operation is not closed twice.
            PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
            perfCancelled = true;
          }
        } catch (PerfStackMismatchException pse) {
          // A stack mismatch from the monitor is logged, not thrown, so it cannot mask the result
          // or a pending PricingException.
          if(pApplicationLogging.isLoggingWarning())
            pApplicationLogging.logWarning(pse);
        }        
      } // finally
    }


} // IsOneOfElem class
