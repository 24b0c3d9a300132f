package atg.commerce.pricing.definition;

import atg.commerce.pricing.PricingException;
import atg.naming.NameResolver;
import atg.nucleus.logging.ApplicationLogging;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.text.MessageFormat;
import java.util.Map;

/**
 * An EndsWithElem represents an "endsWith" expression in a PricingModel
 *  definition.
 */

public class EndsWithElem extends CompoundPricingModelExpression 
{
  public final static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/definition/EndsWithElem.java#2 $$Change: 890057 $";


  private static final String PERFORM_MONITOR_NAME = "PMDLEvaluation";
  private static final String PERFORM_MONITOR_ELEM = "EndsWithElem";

  //-------------------------------------
  /**
   * This method evaluates the EndsWithElem.  EndsWithElem has
   * 2 subelements, each which must be some expression that returns
   * a String.
   * The result will be TRUE or FALSE.
   *
   * @param pNameResolver    Used to find component services
   * @param pApplicationLogging  For logging errors & debug messages
   * @param pObjectBindings  Bindings of names to objects - used for context
   */

  @Override
  public Object evaluate (NameResolver pNameResolver, 
                          ApplicationLogging  pApplicationLogging,
                          Map pObjectBindings) 
       throws PricingException {

    String perfName = PERFORM_MONITOR_ELEM;
    // Every start is paired with exactly one endOperation in the finally block below, which runs
    // on each return and on the exception path.
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;

    try {

    if (pApplicationLogging.isLoggingDebug ())
      pApplicationLogging.logDebug ("Evaluating: " + this);

    //evaluate the first operand.

    Object value1 = 
      ((CompoundPricingModelExpression) getSubElements()[0]).
       evaluate(pNameResolver, pApplicationLogging, pObjectBindings);

    //evaluate the second operand.

    Object value2 = 
      ((CompoundPricingModelExpression) getSubElements()[1]).
       evaluate(pNameResolver, pApplicationLogging, pObjectBindings);
    
    // A null operand yields FALSE rather than an exception, so an unresolved value simply fails
    // the condition.
    if (value1 == null || value2 == null) {
      if (pApplicationLogging.isLoggingDebug ()) {
        pApplicationLogging.logDebug ("One of the values is null.");
        pApplicationLogging.logDebug 
          ("Leaving EndsWithElem with Boolean.FALSE");
      }

      return Boolean.FALSE;
    }
  
    // String is final, so equal classes plus the instanceof check mean both operands are Strings.
    // A String paired with any other type falls through to the exception.
    if (value1.getClass() == value2.getClass() && (value1 instanceof String)) {
      //both sides are String so they can be compared    
      //TRUE only if value1 ends with value2
      Boolean retbool = 
          ((String)value1).endsWith((String)value2) ? 
            Boolean.TRUE : Boolean.FALSE;

      if (pApplicationLogging.isLoggingDebug ())
        pApplicationLogging.logDebug ("Leaving EndsWithElem with: " + retbool);

      return retbool;
    }

    // Reached only for two non-null operands that are not both Strings. Both class names go into
    // the message.
    throw new PricingException (MessageFormat.format(Constants.CANNOT_COMPARE, "EndsWithElem", value1.getClass().getName(), value2.getClass().getName()));

    }
       finally
    {
      try 
      {
        if (!perfCancelled)
        {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException psme)
      {
        // A stack mismatch is only logged, so it cannot replace the evaluation result or an
        // exception already in flight.
        if (pApplicationLogging.isLoggingWarning()) {
          pApplicationLogging.logWarning(psme);
        }
      }
    }

  } //evaluate

}   //EndsWithElem
