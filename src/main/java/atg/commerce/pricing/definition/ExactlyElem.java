package atg.commerce.pricing.definition;

import atg.commerce.pricing.AggregatorInfo;
import atg.commerce.pricing.PricingException;
import atg.commerce.pricing.Qualifier;
import atg.naming.NameResolver;
import atg.nucleus.logging.ApplicationLogging;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * An ExactlyElem represents an "exactly" expression in a PricingModel
 *  definition.
 */

public class ExactlyElem extends QuantifierExpression
{
  public final static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/definition/ExactlyElem.java#2 $$Change: 890057 $";


  private static final String PERFORM_MONITOR_NAME = "PMDLEvaluation";
  private static final String PERFORM_MONITOR_ELEM = "ExactlyElem";
  /**
   * This path is the fallback used by isLoopThrough when no qualifier service is bound.
   */
  private static final String QUALIFIERSERVICE_PATH = "/atg/commerce/pricing/QualifierService";
  
  //-------------------------------------
  /**
   * This method evaluates the ExactlyElem. It maintains an AggregatorInfo
   * object that contains information about the items matched so far. The
   * ExactlyElem also has a number, an aggregator expression and a subexpression,
   * all of which are contained in the QuantifierExpression. As the ExactlyElem
   * processes each individual item associated with the Collection identified by the
   * collectionName, the subexpression is evaluated to determine
   * if the item should be included in the Aggregator's sum. If the subexpression
   * evaluates to TRUE the item is then handled by the Aggregator, which
   * updates the running total. This process continues until either the
   * iteration is finished or the running total is <i>greater than</i> the
   * value of the number (quantity) attribute.
   * <ul>
   * <li> In validation mode, if the running total is equal to or greater than
   *    the number then the ExactlyElem returns TRUE. </li>
   * <li> Otherwise, if the running total equals the number
   *    then the ExactlyElem returns TRUE</li>
   * <li> Otherwise, ExactlyElem returns FALSE. This is the case if you wish to
   *   offer a deal on a number of items (such as 3 items for $5) and a customer
   *   purchases 4 or more of those items. Purchasing 4 would mean the customer
   *   would not qualify for the "Exactly" quantity.</li>
   * </ul>
   * @param pNameResolver    Used to find component services
   * @param pApplicationLogging  For logging errors & debug messages
   * @param pObjectBindings  Bindings of names to objects - used for context
   */

  @Override
  public Object evaluate (NameResolver pNameResolver, 
                          ApplicationLogging pApplicationLogging, 
                          Map pObjectBindings) 
      throws PricingException
  {
    String perfName = PERFORM_MONITOR_ELEM;
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;

    List collectionList = null;

    try {

      if (pApplicationLogging.isLoggingDebug ())
          pApplicationLogging.logDebug ("Evaluating: " + this);
      
      // No sort is applied, so items are taken in the collection's own order.
      collectionList = resolveCollectionList(pNameResolver, pApplicationLogging,
          pObjectBindings, getClass().getSimpleName(),
          getCollectionName(), getElementName(),
          null, null);
      
      // An unresolvable collection fails the condition rather than throwing.
      if (collectionList == null) {
        if (pApplicationLogging.isLoggingDebug ()) {
          pApplicationLogging.logDebug 
            ("Failed to determine collection over which to iterate.");
          pApplicationLogging.logDebug ("Leaving ExactlyElem with Boolean.FALSE");
        }
        
        return Boolean.FALSE;
      } 
      
      //The count of values processed
      long quantityMatched = 0;
      //The result of the aggregator
      double aggregatedValue = 0;
      
      CompoundPricingModelExpression subExpression = null;
      
      if (getSubElements().length > 0)
        subExpression = (CompoundPricingModelExpression) getSubElements()[0];
        
      // When the number is 0, the first item is always processed before any limit check.
      boolean isZeroNumber = (getNumber() == 0) ? true : false;

      // In loop through mode the running totals carry over from one matched item to the next.
      boolean isLoopThrough = isLoopThrough(pNameResolver, pApplicationLogging, pObjectBindings);
      
      for(Iterator elements = collectionList.iterator(); elements.hasNext(); ) {
          //if aggregatedValue is > getNumber() no other matches are necessary.    
          if (isZeroNumber == true) {
            isZeroNumber = false; //Avoid any further checks for case of zero
          } else { 
            // Once the total exceeds the number, no further item can restore an exact match, so
            // iteration stops.
            if (aggregatedValue > getNumber()) {
              break;
            }
          }
    
          Object object = elements.next();
  
          if (pApplicationLogging.isLoggingDebug ())
            pApplicationLogging.logDebug ("Processing element: " + object);
    
          // The item is bound for the subexpression only and removed in finally, even if
          // evaluation throws.
          pObjectBindings.put (getElementName(), object);
    
          Boolean isMatch = Boolean.TRUE;
          try {
            // Only evaluate the subelement if it exists.
    
            if (subExpression != null)
              isMatch = (Boolean)subExpression.evaluate (pNameResolver, 
                                                     pApplicationLogging, 
                                                     pObjectBindings);
            
          }
          finally {
            pObjectBindings.remove(getElementName());
          }
    
          if (isMatch.booleanValue()) { 
            //Process the matched value using the Aggregator
            //Maintain the count of values processed & result of aggregator
            try {
              // Unless in loop through mode, restart the running totals for each matched item
              if (!isLoopThrough){
            	  quantityMatched = 0;
                  aggregatedValue = 0;
              }
              // These bindings exist only for the aggregator call and are removed in finally
              // whatever it does.
              pObjectBindings.put
                ("quantityMatched", Long.valueOf(quantityMatched));
              pObjectBindings.put
                ("aggregatedValue", Double.valueOf(aggregatedValue));
              pObjectBindings.put("targetValue", Double.valueOf(getNumber()));
              pObjectBindings.put("item", object);
    
              AggregatorInfo aggInfo = (AggregatorInfo)getAggregator().evaluate
                (pNameResolver, pApplicationLogging, pObjectBindings);
              
              // Set up the results of the aggregator for the next iteration.
              quantityMatched = aggInfo.getQuantityMatched();
              aggregatedValue = aggInfo.getAggregatedValue();
            }
            finally {
              pObjectBindings.remove ("quantityMatched");
              pObjectBindings.remove ("aggregatedValue");
              pObjectBindings.remove ("targetValue");
              pObjectBindings.remove("item");
            }
          }
          
          // Once we know whether the value was a match and updated the accumulators,
          // see whether further iterations are necessary.  
          if (aggregatedValue > getNumber()) {
            break;
          }      
      }

      //In validation mode a running total >= number returns TRUE
      if (aggregatedValue >= getNumber() && pObjectBindings.containsKey("validatePromotion")) {
        if (pApplicationLogging.isLoggingDebug ()) {
          pApplicationLogging.logDebug (this + " called in validation mode, too many matches so returning true.");
        }
        return Boolean.TRUE;
      }

      // This is an exact double comparison, so a total of 2.9999 against 3 is not a match.
      if (aggregatedValue == getNumber()) {
        if (pApplicationLogging.isLoggingDebug ())
          pApplicationLogging.logDebug ("Leaving ExactlyElem with Boolean.TRUE");
        
        return Boolean.TRUE;
      }

      // Otherwise, the quantity is either short or in excess.
      if (pApplicationLogging.isLoggingDebug ()) {
        pApplicationLogging.logDebug ("Not exact match. Got " + aggregatedValue  + " / " + getNumber());
        pApplicationLogging.logDebug ("Leaving ExactlyElem with Boolean.FALSE");
      }

      return Boolean.FALSE;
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
        if (pApplicationLogging.isLoggingWarning()) 
        {
          pApplicationLogging.logWarning(psme);
        }
      }
    }
  }   //evaluate

  /**
   * Method used to evaluate whether the running totals carry over between
   * matched items, as set on the qualifier service.
   * 
   * @param pNameResolver		Used to find component services
   * @param pApplicationLogging	For logging errors and debug messages
   * @param pObjectBindings		Bindings of names to objects - used for context
   * @return boolean value indicating whether loop through mode is on; true if it cannot be determined
   */
  protected boolean isLoopThrough(NameResolver pNameResolver
		  							, ApplicationLogging pApplicationLogging
		  							, Map pObjectBindings) {
	// Loop through is the default when no service is found or the lookup fails.
	boolean isLoopThrough = true;
	Qualifier qualifierService = null;
	
	try {
		
		if (pObjectBindings != null) {
			qualifierService = (Qualifier)pObjectBindings.get("qualifierService");
		}
		// A service bound in the object bindings takes precedence over the name resolver lookup.
		if (qualifierService == null && pNameResolver != null) {
			qualifierService = (Qualifier)pNameResolver.resolveName(QUALIFIERSERVICE_PATH);
		}
		if (qualifierService != null) {
			isLoopThrough = qualifierService.isExactlyPromotionLoopThrough();
		}
		
		if (pApplicationLogging.isLoggingDebug()) {
			pApplicationLogging.logDebug("ExactlyElem: isLoopThrough  " + isLoopThrough);
		}
	}
	catch (Exception exc) {
		// Any exception is logged, not thrown, so evaluation falls back to loop through.
		if (pApplicationLogging.isLoggingError()) {
			pApplicationLogging.logError("ExactlyElem: isLoopThrough  ", exc);
		}
	}
	
	return isLoopThrough;
  }
}
