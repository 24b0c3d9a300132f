/*
 * Decides whether the left operand's value is absent from the right operand's collection or array
 * and returns a Boolean. Both sub-expressions are evaluated first, left before right. The left
 * value must not be a Collection or array and the right value must be one, otherwise a
 * PricingException is thrown. The right-hand elements are then tested one at a time with the
 * inherited matches check, and the first match yields FALSE. The whole evaluation is timed as a
 * PerformanceMonitor operation that is opened at the start and closed in the finally block.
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
 * Implements the 'IsNotOneOfElem' operator, which has the syntax:
 * <PRE>
 *   &lt;Expression&gt; ISNOTONEOF &lt;CollectionExpression&gt;
 * </PRE>
 **/
public class IsNotOneOfElem extends CompoundPricingModelExpression
{
  //---------------------------------------------------------------------------
  // constants

  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/definition/IsNotOneOfElem.java#2 $$Change: 890057 $";

  /**
   * Operation name shared by the other pricing expression elements here, so their timings are
   * grouped together in the performance monitor.
   */
  private static final String PERFORM_MONITOR_NAME = "PMDLEvaluation";
  /**
   * Serves as the monitor's parameter, as the element name in exception messages and log lines,
   * and as the label passed to matches.
   */
  private static final String PERFORM_MONITOR_ELEM = "IsNotOneOfElem";


  //---------------------------------------------------------------------------
  // methods

  //----------------------------------------
  /**
   * Evaluates whether the left operand is not one of the elements of the
   * right operand, which is interpreted as a collection.
   **/
  public Object evaluate
    (NameResolver pNameResolver, ApplicationLogging pApplicationLogging,
     Map pObjectBindings)
    throws PricingException
    {
      String perfName = PERFORM_MONITOR_ELEM;
      // Every startOperation needs a matching endOperation, and the finally block supplies it on
      // every exit path, including the thrown PricingException.
      PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);

      // Guards against ending the monitored operation more than once within a single call.
      boolean perfCancelled = false;

      try {
      if (pApplicationLogging.isLoggingDebug())
        pApplicationLogging.logDebug("Evaluating: " + this);
      
      // Expects at least two sub-elements, both CompoundPricingModelExpression; index 0 is the
      // value being searched for.
      Object value1 = ((CompoundPricingModelExpression) getSubElements()[0])
        .evaluate(pNameResolver,pApplicationLogging,pObjectBindings);

      // Index 1 must evaluate to a Collection or an object array to pass the check below.
      Object value2 = ((CompoundPricingModelExpression) getSubElements()[1])
        .evaluate(pNameResolver,pApplicationLogging,pObjectBindings);

      // Confirm that leftmost value is not a collection, and
      // that rightmost value is a collection. Otherwise, throw
      // a pricing exception and identify what happened...
      if ( ( (value1 instanceof Collection) || ( (value1 != null) &&
           value1.getClass().isArray())) ||
           !( (value2 instanceof Collection || ( (value2 != null) &&
           (value2.getClass().isArray())) ))) {
          // This branch runs when the left value is a Collection or array, or when the right value
          // is null or not a Collection or array. For example, a left String with a null right
          // gives the arguments "java.lang.String" and "null".
          Object expressionArg = value1;
          if (expressionArg == null)
            expressionArg = "null";
          else
            expressionArg = expressionArg.getClass().getName();


          Object collectionArg = value2;
          if (collectionArg == null)
            collectionArg = "null";
          else
            collectionArg = collectionArg.getClass().getName();

          // Formats the CANNOT_COMPARE pattern with the element name and the two type
          // descriptions. Nothing is searched when this is thrown.
          throw new PricingException
            ( MessageFormat.format( Constants.CANNOT_COMPARE,
                                    PERFORM_MONITOR_ELEM, expressionArg,
                                    collectionArg ) );
      }

      // For an array the iterator stays null, and the loop uses that to pick indexed access
      // instead.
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
      // FALSE. Any other results, return TRUE.
      for (int i = 0; i < collectionSize; i++) {
          // The loop is bounded by the size read beforehand. If the iterator runs out first, the
          // loop breaks and the result is TRUE.
          Object element = null;
          if (iterator != null) {
              if (iterator.hasNext())
                  element = iterator.next();
              else
                  break;
          } else {
              element = ((Object[]) value2)[i];
          }

          // A single match is enough to return FALSE, and the remaining elements are never
          // examined.
          if (matches(pApplicationLogging, PERFORM_MONITOR_ELEM, value1,
                      element)) {
              if (pApplicationLogging.isLoggingDebug())
                  pApplicationLogging.logDebug("Leaving " + PERFORM_MONITOR_ELEM +
                                               " with Boolean.FALSE");
              return Boolean.FALSE;
          }
      }

      if (pApplicationLogging.isLoggingDebug())
        pApplicationLogging.logDebug("Leaving " + PERFORM_MONITOR_ELEM +
                                     " with Boolean.TRUE");
      // Reached when no element matched, including an empty collection or a zero-length array. For
      // example, 3 against [1, 2] gives TRUE.
      return Boolean.TRUE;

      } finally {
        try {
          if (!perfCancelled) {
            // Setting the flag after ending the operation keeps a repeated pass from ending it a
            // second time.
            PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
            perfCancelled = true;
          }
        } catch (PerfStackMismatchException pse) {
          // A monitor stack mismatch is only logged as a warning, so it cannot replace the
          // returned value or a PricingException already in flight.
          if(pApplicationLogging.isLoggingWarning())
            pApplicationLogging.logWarning(pse);
        }        
      } // finally
    }

} // IsNotOneOfElem class
