package atg.commerce.pricing.definition;

import atg.commerce.pricing.PricingException;
import atg.naming.NameResolver;
import atg.nucleus.logging.ApplicationLogging;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.util.Map;

/**
 * An EqualsElem represents an "equals" expression in a PricingModel
 *  definition.
 */

public class EqualsElem extends CompoundPricingModelExpression 
{
  public final static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/definition/EqualsElem.java#2 $$Change: 890057 $";


  private static final String PERFORM_MONITOR_NAME = "PMDLEvaluation";
  private static final String PERFORM_MONITOR_ELEM = "EqualsElem";

  //-------------------------------------
  /**
   * This method evaluates the EqualsElem.  EqualsElem has
   * 2 subelements, each which must be some expression that returns
   * a CommerceItem, a simple Java object, a date, or a boolean.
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
    // This start is paired with the single endOperation in the finally block, which runs on every
    // return and exception.
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;

    try {

    if (pApplicationLogging.isLoggingDebug ())
      pApplicationLogging.logDebug ("Evaluating: " + this);

    //evaluate the operands.

    Object value1 = ((CompoundPricingModelExpression) getSubElements()[0]).
          evaluate(pNameResolver, pApplicationLogging, pObjectBindings);

    // Both operands are always evaluated. There is no short-circuit, even when the first one is
    // null.
    Object value2 = ((CompoundPricingModelExpression) getSubElements()[1]).
                       evaluate(pNameResolver, pApplicationLogging, pObjectBindings);
    
    // The comparison rules, including null and type handling, live in matches. The element name is
    // passed along with both operands.
    Boolean retbool = matches(pApplicationLogging, PERFORM_MONITOR_ELEM, value1, value2);

    if (pApplicationLogging.isLoggingDebug ())
      pApplicationLogging.logDebug ("Leaving EqualsElem with: " + retbool);

    return retbool;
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
      // A stack mismatch is only logged, so it never replaces the result or an exception already
      // thrown.
      if (pApplicationLogging.isLoggingWarning())
      {
        pApplicationLogging.logWarning(psme);
      }
    }
  }
  }   //evaluate

}   //EqualsElem
