/*
 * Tests whether one string contains another, as a PMDL condition. Its first two sub-elements are
 * evaluated against the same bindings. If either result is null, the answer is FALSE. If the two
 * results differ in class or are not Strings, a PricingException is thrown. Otherwise the answer
 * is TRUE exactly when the second string occurs somewhere in the first. Each evaluation is timed
 * as a PMDLEvaluation operation, which is started on entry and ended in the finally block.
 */
package atg.commerce.pricing.definition;

import atg.commerce.pricing.PricingException;
import atg.naming.NameResolver;
import atg.nucleus.logging.ApplicationLogging;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.text.MessageFormat;
import java.util.Map;

public class ContainsElem 
  extends CompoundPricingModelExpression
{

  /**
   * Class version string
   */
  public static final String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/definition/ContainsElem.java#2 $$Change: 890057 $";

  /**
   * The operation name groups PMDL elements in the performance monitor. The element label names
   * this element's operation and is also the first argument of the CANNOT_COMPARE message.
   */
  private static final String PERFORM_MONITOR_NAME = "PMDLEvaluation";
  private static final String PERFORM_MONITOR_ELEM = "ContainsElem";
  
  //------------------------------------
  public Object evaluate(NameResolver pNameResolver,
      ApplicationLogging pApplicationLogging,
      Map pObjectBindings)
    throws atg.commerce.pricing.PricingException
  {
    String perfName = PERFORM_MONITOR_ELEM;
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;

    try 
    {
      if(pApplicationLogging.isLoggingDebug())
        pApplicationLogging.logDebug("Evaluating: " + this);
      
      // Both operands are evaluated before any check is made. The element therefore needs at least
      // two sub-elements, each a CompoundPricingModelExpression; otherwise the array index or the
      // cast fails.
      Object value1 = ((CompoundPricingModelExpression)getSubElements()[0]).
        evaluate(pNameResolver, pApplicationLogging, pObjectBindings);
      
      Object value2 = ((CompoundPricingModelExpression)getSubElements()[1]).
        evaluate(pNameResolver, pApplicationLogging, pObjectBindings);
      
      //make sure that both values are non-null
      if(value1 == null || value2 == null) {
        if(pApplicationLogging.isLoggingDebug()) {
          pApplicationLogging.logDebug("One of the values is null.");
          pApplicationLogging.logDebug("Leaving ContainsElem " +
                                       "with Boolean.FALSE");
        }
        // A missing operand fails the condition quietly instead of raising an error.
        return Boolean.FALSE;
      }
      
      //make sure that the two values that need to be compared
      //are of the same java type and are both Strings
      if(value1.getClass() != value2.getClass() ||
         (!(value1 instanceof String))
         ) {
        // The operands must have the identical class, and it must be String. For example, a String
        // and an Integer raise this exception, with both class names passed as format arguments.
        throw new PricingException( 
                     MessageFormat.format(Constants.CANNOT_COMPARE,
                                          new String[] {PERFORM_MONITOR_ELEM,
                                                        value1.getClass().getName(),
                                                        value2.getClass().getName()}));
      }
      
      //check whether the first String contains the second one
      Boolean retbool = (((String)value1).indexOf((String)value2) != -1) 
        ? Boolean.TRUE : Boolean.FALSE;

      if(pApplicationLogging.isLoggingDebug())
        pApplicationLogging.logDebug("Leaving ContainsElem with: " + 
                                     retbool);
      
      // For example, "SKU-100" and "U-1" give TRUE. An empty second string always gives TRUE,
      // because indexOf("") returns 0.
      return retbool;
    }
    finally
    {
      try {
        if(!perfCancelled) {
          // Because this runs in finally, the operation is closed on a normal return, on the early
          // FALSE and on a thrown exception. A stack mismatch is only logged, so it never replaces
          // the result.
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, 
                                          perfName);
          perfCancelled = true;
        }
      }
      catch(PerfStackMismatchException e) {
        if(pApplicationLogging.isLoggingWarning()) {
          pApplicationLogging.logWarning(e);
        }
      }
    }

  } // evaluate
  
} // class ContainsElem
