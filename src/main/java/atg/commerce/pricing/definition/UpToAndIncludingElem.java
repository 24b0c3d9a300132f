package atg.commerce.pricing.definition;

import atg.commerce.pricing.AggregatorInfo;
import atg.commerce.pricing.FilteredCommerceItem;
import atg.commerce.pricing.PricingException;
import atg.commerce.pricing.Qualifier;
import atg.naming.NameResolver;
import atg.nucleus.logging.ApplicationLogging;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Walks a collection and collects matching elements until the aggregator's running value reaches
 * getNumber(). A negative number means there is no limit.
 */
public class UpToAndIncludingElem extends IteratorExpression
{
  /** The class version */
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/definition/UpToAndIncludingElem.java#2 $"
    + "$Change: 890057 $";

  /** perform monitor name */
  private static final String PERFORM_MONITOR_NAME = "PMDLEvaluation";

  /** perform monitor element name */
  private static final String PERFORM_MONITOR_ELEM = "UpToAndIncludingElem";
  
  /** 
   * This method finds the items in a collection that match a specific condition.
   *
   * @param pNameResolver the name resolver
   * @param pApplicationLogging the application logger
   * @param pObjectBindings the object bindings 
   * @return a List that contains the items up to the number of items included in the collection that match the conditions specified 
   * in the condition list.  No elements in the list may be null.
   * If no items match, return null.
   */
  public Object evaluate(NameResolver pNameResolver, ApplicationLogging pApplicationLogging, Map pObjectBindings)
    throws PricingException
  {
    String perfName = PERFORM_MONITOR_ELEM;
    atg.service.perfmonitor.PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME,perfName);
    boolean perfCancelled=false;

    List collectionList=null;
    
    try
      {
        if (pApplicationLogging.isLoggingDebug())
          pApplicationLogging.logDebug("Evaluating: " + this);
          
        // A null list means there is nothing to iterate, and the result is null.
        collectionList = resolveCollectionList(pNameResolver, pApplicationLogging, pObjectBindings, getClass().getSimpleName(), getCollectionName(), 
                                               getElementName(), getSortBy(), getSortOrder());
      
        if (collectionList == null)
          {
            if (pApplicationLogging.isLoggingDebug())
              {
                pApplicationLogging.logDebug("Failed to determine collection over which to iterate.");
                pApplicationLogging.logDebug("Leaving UpToAndIncludingElem with null.");
              }
          
            return null;
          }
      
        // Check if price filtering is required.
        boolean checkPrice = false;
        // Price filtering applies only when "filterCheaperItems" is TRUE and the discount
        // structure has an adjuster and a type equal to "fixedPrice", ignoring case.
        boolean checkCheaper = false;
        DiscountStructure discountStructure = null;
        Boolean res = (Boolean) pObjectBindings.get("filterCheaperItems");
        if (res != null)
          checkCheaper = res.booleanValue();
        if (checkCheaper)
          {
            discountStructure = (DiscountStructure) pObjectBindings.get(Constants.DISCOUNT_STRUCTURE);
            if ( (discountStructure != null) && (discountStructure.getDiscountType() != null) && (discountStructure.getAdjuster() != null) &&
                 ("fixedPrice".equalsIgnoreCase(discountStructure.getDiscountType())) )
              checkPrice = true;
          }
        Object element;        
        CompoundPricingModelExpression expression = null;
        // With no child condition, every element counts as matching.
        if (getSubElements().length > 0) 
          {
            expression = (CompoundPricingModelExpression)getSubElements()[0];
          }
        Boolean matching;
        // These are running totals reported by the aggregator. Each match records only the
        // increase in quantityMatched.
        long quantityMatched = 0;
        double aggregatedValue = 0.0;
        AggregatorInfo aggInfo;
        List nextMatches = null;
        
        // Runs through the loop once for each element of the collection of the specified list unless NUMBER exists, in 
        // which case stops as soon as the aggregated value reaches NUMBER.
        for (Iterator iter = collectionList.iterator(); iter.hasNext() && 
               !(getNumber() >= 0 && aggregatedValue >= getNumber()); ) 
          {
            element = iter.next();
            if (pApplicationLogging.isLoggingDebug())
              pApplicationLogging.logDebug("Processing element: " + element);
            
            matching = Boolean.TRUE;
            // The element is bound under the element name only while the child runs. It is removed
            // in finally, even on an exception, so the binding never reaches later elements or the
            // caller.
            pObjectBindings.put (getElementName(), element);
            try 
              {
                if (expression != null)
                  matching = (Boolean)expression.evaluate(pNameResolver, pApplicationLogging, pObjectBindings);
              } 
            finally 
              {
                pObjectBindings.remove (getElementName());
              }
            
            if (matching.booleanValue()) 
              {
                // Modifying per discount structure, if CI should be filtered.
                Qualifier qualifierService = null;
                if (checkPrice && (element instanceof FilteredCommerceItem))
                  {
                    FilteredCommerceItem item = (FilteredCommerceItem) element;
                    qualifierService = (Qualifier)pObjectBindings.get("qualifierService");
                    FilteredCommerceItem filteredItem = 
                          qualifierService.filterItemByPrice(item, discountStructure, (Map)pObjectBindings.get("extraParams"));
                    // A different item returned by the price filter replaces the element. If the
                    // replacement's quantity is zero or less, the element is skipped and no match
                    // is recorded.
                    if (item != filteredItem)
                      {
                        element = filteredItem;
                        Number elementQuantity = filteredItem.getQuantity();
                        if (elementQuantity.longValue() <= 0)
                          continue;
                      }
                  }
                // Validation mode returns TRUE on the first match that survives price filtering,
                // before any aggregation.
                if (pObjectBindings.containsKey ("validatePromotion"))
                  {
                    if (pApplicationLogging.isLoggingDebug())
                      pApplicationLogging.logDebug(this + " called in validation mode, found a match so returning true.");
                    return Boolean.TRUE;
                  }
                
                aggInfo = null;
                
                try 
		      {
     		        // The running totals, the target and the item reach the aggregator only
     		        // through these bindings, which are removed in finally.
     		        pObjectBindings.put ("quantityMatched", quantityMatched);
                    pObjectBindings.put ("aggregatedValue", aggregatedValue);
                    pObjectBindings.put ("targetValue", getNumber());
                    pObjectBindings.put ("item", element);
                    aggInfo = (AggregatorInfo)getAggregator().evaluate(pNameResolver, pApplicationLogging, pObjectBindings);
                  } 
		      finally 
		        {
		          pObjectBindings.remove ("quantityMatched");
            		  pObjectBindings.remove ("aggregatedValue");
              		  pObjectBindings.remove ("targetValue");
              		  pObjectBindings.remove ("item");
                }
               
                if (nextMatches == null)
                  nextMatches = new ArrayList();
                // Example: with 2 already matched and 5 reported by the aggregator, this element's
                // entry gets 3.
                nextMatches.add (new MatchingObject (element, aggInfo.getQuantityMatched() - quantityMatched));
                aggregatedValue = aggInfo.getAggregatedValue();
                quantityMatched = aggInfo.getQuantityMatched();
              }
            // Check NUMBER after each match and return if the aggregated value has reached NUMBER.
            if (getNumber() >= 0 && aggregatedValue >= getNumber())
              {
                if (pApplicationLogging.isLoggingDebug())
                  {
                    if (nextMatches != null)
                      pApplicationLogging.logDebug("Leaving UpToandIncludingElem with: " + nextMatches.size() + " items.");
                    else
                      pApplicationLogging.logDebug("Leaving UpToAndIncludingElem with null.");
                  }
              
                return nextMatches;
              }
          }

        // If NUMBER doesn't exist, return whatever was found. 
        if (getNumber() < 0) 
          {
            if (pApplicationLogging.isLoggingDebug())
              {
                if (nextMatches != null)
                  pApplicationLogging.logDebug("Leaving UpToandIncludingElem with: " + nextMatches.size() + " items.");
                else
                  pApplicationLogging.logDebug("Leaving UpToAndIncludingElem with null.");
              }
          
            return nextMatches;
          }
        
        if (getNumber() > 0 && aggregatedValue >= getNumber()) 
          throw new PricingException("FATAL: Should have already returned the next " + getNumber() + " items ");

        // or if it did exist but not enough items could be found, return whatever was found.
        if (pApplicationLogging.isLoggingDebug()) 
          {
            if (nextMatches != null)
              pApplicationLogging.logDebug("Leaving UpToandIncludingElem with: " + nextMatches.size() + " items.");
            else
              pApplicationLogging.logDebug("Leaving UpToAndIncludingElem with null.");
          }
          
        // The limit is zero, or is positive but was not reached, so the partial matches are
        // returned, or null if none.
        return nextMatches;
      }
    finally
    {
      try
      {
        if(!perfCancelled)
        {
          atg.service.perfmonitor.PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      }// end of try block
      catch (atg.service.perfmonitor.PerfStackMismatchException me)
      {
        if(pApplicationLogging.isLoggingWarning())
          pApplicationLogging.logWarning(me);
      }
    }

  }
}
