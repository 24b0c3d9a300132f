package atg.commerce.pricing.definition;

import atg.commerce.order.CommerceItem;
import atg.commerce.pricing.PricingException;
import atg.naming.NameResolver;
import atg.nucleus.logging.ApplicationLogging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Merges the matches of every child condition into one list, keeping one MatchingObject per
 * commerce item.
 */
public class UnionElem extends CompoundPricingModelExpression
{
  /** The class version */
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/definition/UnionElem.java#2 $"
    + "$Change: 890057 $";

  /** perform monitor name */
  private static final String PERFORM_MONITOR_NAME = "PMDLEvalutation";

  /** perform monitor element name */
  private static final String PERFORM_MONITOR_ELEM = "UnionElem";

  /**
   * This method combines the commerce items from a list of conditions into a single list.  In the case where the 
   * same commerce item appears more than once, the quantities of the matching objects are added.
   *
   * @param pNameResolver the name resolver
   * @param pApplicationLogging the application logger
   * @param pObjectBindings the object bindings 
   * @return a List that contains the commerce items from the union list of conditions.  No elements in the list may 
   * be null.  If no items match, return null.
   * @exception PricingException if a child expression cannot be evaluated
   */
  public Object evaluate(NameResolver pNameResolver, ApplicationLogging pApplicationLogging, Map pObjectBindings)
    throws PricingException
  {
    String perfName = PERFORM_MONITOR_ELEM;
    atg.service.perfmonitor.PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME,perfName);
    boolean perfCancelled=false;
    
    try
      {
        if (pApplicationLogging.isLoggingDebug())
          pApplicationLogging.logDebug("Evaluating: " + this);
          
        // Rebuilt on every evaluation from the current quantities in "items", replacing any
        // earlier map bound under "filteredCIQuantities".
        createFilteredCIMap (pObjectBindings);
        
        List unionList = new ArrayList();
        
        for (int i = 0; i < this.getSubElements().length; i++)
          {
            Object ret = ((CompoundPricingModelExpression)this.getSubElements()[i]).evaluate(pNameResolver, pApplicationLogging, pObjectBindings);
            
            // In validation mode the first child returning TRUE ends the union at once. Other
            // results, including null, are skipped and nothing is merged, so if no child is TRUE
            // the result is null.
            if (pObjectBindings.containsKey ("validatePromotion"))
              {
                if (ret != null && ((Boolean) ret).booleanValue() == true)
                  return ret;
                continue;
              }
              
            // A child with no match contributes nothing.
            if (ret == null)
              continue;
              
            List matchingObjects = (List)ret;

            // Union has a merge feature
            // If any of the sub conditions match the same line item
            // there will already be a MatchingObject for that item 
            // and merge is when it adds the quantities from the new match set to 
            // existing match set.
            addAll (unionList, matchingObjects, i+1);
          }
        
        if (pApplicationLogging.isLoggingDebug())
          pApplicationLogging.logDebug("Leaving UnionElem"); 
        
        // An empty union is returned as null, not as an empty list.
        return unionList.isEmpty() ? null : unionList;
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
  
  /**
   * Binds each item's quantity, keyed by the item. "items" must hold a non-null List of
   * CommerceItem, or this throws.
   */
  void createFilteredCIMap (Map pObjectBindings)
  {
    Map filteredCIQuantities = new HashMap();
    
    List commerceItems = (List) pObjectBindings.get ("items");
    for (Iterator iter = commerceItems.iterator(); iter.hasNext();)
      {
        CommerceItem commerceItem = (CommerceItem) iter.next();
        
        filteredCIQuantities.put(commerceItem, commerceItem.getQuantity());
      }

    pObjectBindings.put ( "filteredCIQuantities", filteredCIQuantities);
  }
  
  /**
   * Merges one child's matches into the union list and tags each quantity with that child's index.
   */
  void addAll (List pUnionList, List pNewMatchingObjects, int pIndex)
  {
    for (Iterator iter = pNewMatchingObjects.iterator(); iter.hasNext(); ) 
    {
      MatchingObject newMatchingObject = (MatchingObject) iter.next();
      CommerceItem newMatchingObjectItem = 
        (CommerceItem)newMatchingObject.getMatchingObject();
      // Lowers the matched item's own quantity by the matched amount before merging. Example: an
      // item of 5 with a match of 2 is left at 3.
      newMatchingObjectItem.setQuantity(newMatchingObjectItem.getQuantity()
                                        - newMatchingObject.getQuantity());                               
      MatchingObject existingMatchingObject = 
        findMatchingObject (pUnionList, newMatchingObjectItem);
      
      // The same item is already in the union, so the quantities are added. Example: 2 from child
      // 1 plus 3 from child 2 gives one entry of 5, with 2 under index 1 and 3 under index 2.
      if (existingMatchingObject != null)
        {
          existingMatchingObject.setIteratorIndexMap(pIndex, newMatchingObject.getQuantity());
          existingMatchingObject.setQuantity (existingMatchingObject.getQuantity() + newMatchingObject.getQuantity());
        }
      else
        {
          // The first time an item is seen, the new MatchingObject itself joins the list.
          newMatchingObject.setIteratorIndexMap(pIndex, newMatchingObject.getQuantity());
          pUnionList.add(newMatchingObject);
        }
    }
  }
}
