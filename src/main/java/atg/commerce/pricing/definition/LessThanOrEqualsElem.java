/*
 * Evaluates "left <= right" over two sub-expressions and returns a Boolean. The type rules match
 * the strict less-than element. A null on either side yields FALSE. Date instances of any subclass
 * are compared chronologically. Otherwise both values must share exactly one of the classes
 * Integer, Double, Long, Short, Float, Boolean or String, and anything else throws a
 * PricingException. The evaluation is timed by a PerformanceMonitor operation that the finally
 * block closes.
 */
package atg.commerce.pricing.definition;

import atg.commerce.pricing.PricingException;
import atg.naming.NameResolver;
import atg.nucleus.logging.ApplicationLogging;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.text.MessageFormat;
import java.util.Date;
import java.util.Map;

//--------------------------------------------------------------------------------
/**
 * Implements the 'LESSTHANOREQUALS' operator (&lt;=), which has the syntax:
 * <PRE>
 *   &lt;number&gt; &lt;= &lt;number&gt;
 *   &lt;date&gt; &lt;= &lt;date&gt;
 *   &lt;String&gt; &lt;= &lt;String&gt;
 * </PRE>
 **/
public class LessThanOrEqualsElem extends CompoundPricingModelExpression
{
  //---------------------------------------------------------------------------
  // constants

  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/definition/LessThanOrEqualsElem.java#2 $$Change: 890057 $";

  /**
   * Operation name shared by the other pricing expression elements, so monitor timings are grouped
   * under it.
   */
  private static final String PERFORM_MONITOR_NAME = "PMDLEvaluation";
  /**
   * Passed to the monitor and to the CANNOT_COMPARE message.
   */
  private static final String PERFORM_MONITOR_ELEM = "LessThanOrEqualsElem";
  
  //---------------------------------------------------------------------------
  // methods

  //----------------------------------------
  /**
   * Evaluate the result
   * <UL>
   *   <LI> Evaluate the subelements of this element
   *   <LI> Perform the comparison operation.  Dates, Java primitive number
   *        classes, Booleans (false before true) and Strings are supported;
   *        any other class causes a PricingException.
   * </UL>
   **/
  public Object evaluate
    (NameResolver pNameResolver,ApplicationLogging pApplicationLogging,
     Map pObjectBindings)
    throws PricingException
    {
      String perfName = PERFORM_MONITOR_ELEM;
      // The finally block supplies the matching endOperation on every return and exception path.
      PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);

      // Guards the single endOperation call.
      boolean perfCancelled = false;

      try {
      if (pApplicationLogging.isLoggingDebug())
        pApplicationLogging.logDebug("Evaluating: " + this);

      // The left operand is taken from sub-element 0.
      Object value1 = ((CompoundPricingModelExpression)
                       getSubElements()[0]).
        evaluate(pNameResolver,pApplicationLogging,pObjectBindings);

      // The right operand is taken from sub-element 1. Both sides are evaluated before any checks.
      Object value2 = ((CompoundPricingModelExpression)
                       getSubElements()[1]).
        evaluate(pNameResolver,pApplicationLogging,pObjectBindings);
      
      // Stays null until one of the supported-type branches assigns it.
      Boolean retbool = null;

      // Null on either side gives FALSE, so null <= null is FALSE even though the values are
      // equal.
      if ( (value1 == null) || (value2 == null) ) {
        if (pApplicationLogging.isLoggingDebug()) {
          pApplicationLogging.logDebug("One of the values is null.");
          pApplicationLogging.logDebug("Leaving LessThanOrEquals" +
                                       " with Boolean.FALSE");  
        }
        return Boolean.FALSE;
      }
      
      // if the values being compared are Dates attempt to cast them to Dates
      if (Date.class.isAssignableFrom(value1.getClass()) &&
          Date.class.isAssignableFrom(value2.getClass()) ) {
        // A compareTo result of zero counts as TRUE here, so two equal Dates satisfy the test.
        retbool = ((Date) value1).compareTo((Date)value2) <= 0 ? 
          Boolean.TRUE : Boolean.FALSE;

        if (pApplicationLogging.isLoggingDebug())
          pApplicationLogging.logDebug("Leaving LessThanOrEqual" +
                                       " with: "  + retbool);  
        // This path returns directly and does its own debug logging.
        return retbool;
      }
      
      // make certain that both are the same type
      if (value1.getClass() != value2.getClass())
        throw new PricingException
          ( MessageFormat.format( Constants.CANNOT_COMPARE,
                                  PERFORM_MONITOR_ELEM,
                                  value1.getClass().getName(),
                                  value2.getClass().getName() ) );
      
      // perform specific comparisons
      // ints
      if (value1.getClass() == Integer.class)
        retbool = ((Integer)value1).intValue() <= ((Integer)value2).intValue() ? 
          Boolean.TRUE: Boolean.FALSE;
      // doubles
      else if (value1.getClass() == Double.class)
        retbool = ((Double)value1).doubleValue() <= ((Double)value2).doubleValue() ? 
          Boolean.TRUE: Boolean.FALSE;
      // longs
      else if (value1.getClass() == Long.class)
        retbool = ((Long)value1).longValue() <= ((Long)value2).longValue() ? 
          Boolean.TRUE: Boolean.FALSE;
      // shorts
      else if (value1.getClass() == Short.class)
        retbool = ((Short)value1).shortValue() <= ((Short)value2).shortValue() ? 
          Boolean.TRUE: Boolean.FALSE;
      // floats
      else if (value1.getClass() == Float.class)
        retbool = ((Float)value1).floatValue() <= ((Float)value2).floatValue() ? 
          Boolean.TRUE: Boolean.FALSE;      
      // booleans
      else if (value1.getClass() == Boolean.class) {
        // With false as 0 and true as 1, only true <= false is FALSE.
        retbool = (Boolean.FALSE.equals(value1) ? 0:1) <= (Boolean.FALSE.equals(value2) ? 0:1) ? 
          Boolean.TRUE: Boolean.FALSE;
      }
      // Strings
      else if (value1.getClass() == String.class) {
        // Equal strings give a compareTo result of 0 and therefore TRUE. For example, "b" <= "b"
        // is TRUE.
        retbool = ((String)value1).compareTo((String)value2) <= 0 ?
          Boolean.TRUE : Boolean.FALSE ;
      }
      else
        throw new PricingException
          ( MessageFormat.format( Constants.ERROR_INVALID_COMPARISON_CLASS,
                                  value1.getClass().getName() ) );
      
      // Reached only by the numeric, Boolean and String branches.
      if (pApplicationLogging.isLoggingDebug())
        pApplicationLogging.logDebug("Leaving LessThanOrEqualElem" +
                                     " with: "  + retbool);  
      
      // A Byte or BigDecimal pair passes the same-class check but reaches the
      // ERROR_INVALID_COMPARISON_CLASS exception instead of this return.
      return retbool;
      
      } finally {
        try {
          if (!perfCancelled) {
            // Closes the operation opened at the start and records that it is closed.
            PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
            perfCancelled = true;
          }
        } catch (PerfStackMismatchException pse) {
          // Mismatch errors from the monitor only produce a warning.
          if(pApplicationLogging.isLoggingWarning())
            pApplicationLogging.logWarning(pse);
        }        
      } // finally    
    }
  
} // LessThanOrEqualsElem class
