package atg.commerce.pricing.definition;

import atg.commerce.pricing.PricingException;
import atg.naming.NameResolver;
import atg.nucleus.logging.ApplicationLogging;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * An EveryElem represents an "every" expression in a PricingModel
 *  definition.
 */

public class EveryElem extends IteratorExpression 
{
  public final static String CLASS_VERSION =
  "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/definition/EveryElem.java#2 $$Change: 890057 $";

  private static final String PERFORM_MONITOR_NAME = "PMDLEvaluation";
  private static final String PERFORM_MONITOR_ELEM = "EveryElem";

  //-------------------------------------
  /**
   * This method evaluates the EveryElem.  EveryElem has at most
   * one subelement which must be a BooleanExpression.
   * <ul>
   * <li>If there is no subelement, all of the collection items match</li>
   * <li>Otherwise an item matches if the subelement evaluates
   *     to TRUE on it</li>
   * <li>The matching items are returned as a list of MatchingObjects</li>
   * <li>null is returned if no item matches or the collection
   *     cannot be determined</li>
   * </ul>
   */

  @Override
  public Object evaluate (NameResolver pNameResolver, 
      ApplicationLogging  pApplicationLogging,
      Map pObjectBindings) 
  throws PricingException {

    String perfName = PERFORM_MONITOR_ELEM;
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;

    try {

      if (pApplicationLogging.isLoggingDebug ())
        pApplicationLogging.logDebug ("Evaluating: " + this);

      List collectionList = null;

      // The collection is resolved with this element's sortBy and sortOrder, so matches come back
      // in that order.
      collectionList = resolveCollectionList(pNameResolver, pApplicationLogging,
          pObjectBindings, getClass().getSimpleName(),
          getCollectionName(), getElementName(),
          getSortBy(), getSortOrder());
      // An unresolvable collection returns null, the same value as no matches, so callers cannot
      // tell the two apart.
      if (collectionList == null) {
        if (pApplicationLogging.isLoggingDebug ()) {
          pApplicationLogging.logDebug (
            "Failed to determine collection over which to iterate.");
          pApplicationLogging.logDebug ("Leaving EveryElem with null.");
        }
        return null;
      }

      // If there's no subexpression, then all collection items match.

      CompoundPricingModelExpression subExpression = null;
      // Only the first subelement is used. Any further subelements are ignored.
      if (getSubElements().length > 0)
        subExpression = (CompoundPricingModelExpression) getSubElements()[0];
      
      List nextMatches = null;

      // Otherwise, run the subelement on all of the collection items.
      
      Iterator collected = collectionList.iterator();
      while (collected.hasNext()) {
        Object o = collected.next();
  
        if (pApplicationLogging.isLoggingDebug ())
          pApplicationLogging.logDebug ("Processing element: " + o);

        // The current item is bound under the element name for the subexpression. It is removed in
        // finally, so the binding never leaks to the next item or the caller, even if evaluation
        // throws.
        pObjectBindings.put (getElementName(), o);
  
        // See whether the item matches the subexpression.
  
        Boolean isMatch = Boolean.TRUE;
        try {
          // Only evaluate the subelement if it exists.

          if (subExpression != null)
            isMatch = (Boolean) subExpression.evaluate (pNameResolver,
                                                        pApplicationLogging,
                                                        pObjectBindings);
        }
        finally {
          pObjectBindings.remove (getElementName());
        }
  
        // The subexpression must return a non-null Boolean, since the cast and unboxing admit
        // nothing else.
        if (isMatch) {
          // The list is created lazily, so an empty collection or a collection with no matching
          // item returns null rather than an empty list.
          if (nextMatches == null)
            nextMatches = new ArrayList();
          nextMatches.add(new MatchingObject(o, -1L));
        }
      }
      
      if (pApplicationLogging.isLoggingDebug()) {
        if (nextMatches == null)
          pApplicationLogging.logDebug ("Leaving EveryElem with null");
        else
          pApplicationLogging.logDebug ("Leaving EveryElem with: " + nextMatches.size() + " items.");
      }
      
      return nextMatches;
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

}   //EveryElem
