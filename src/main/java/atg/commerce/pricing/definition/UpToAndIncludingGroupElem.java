package atg.commerce.pricing.definition;

import atg.commerce.order.CommerceItem;
import atg.commerce.pricing.PricingException;
import atg.commerce.pricing.Qualifier;
import atg.commerce.promotion.PromotionAnalysisManager;
import atg.naming.NameResolver;
import atg.nucleus.logging.ApplicationLogging;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Runs every child condition in repeated passes, each child result forming one group. Passes stop
 * when the last child yields no list or after getNumber() passes. Matches for the same commerce
 * item are merged.
 */
public class UpToAndIncludingGroupElem extends IteratorExpression
{

  /** perform monitor name */
  private static final String PERFORM_MONITOR_NAME = "PMDLEvaluation";

  /** perform monitor element name */
  private static final String PERFORM_MONITOR_ELEM = "UpToAndIncludingGroupElem";
  
  /** The class version */
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/definition/UpToAndIncludingGroupElem.java#2 $"
    + "$Change: 890057 $";

  
/**
   * This method finds matching objects for each of the objects in the collection of the specified list of conditions.
   * Matching objects that reference the same commerce item are merged into a single entry by adding their quantities.
   *
   * @param pNameResolver the name resolver
   * @param pApplicationLogging the application logger
   * @param pObjectBindings the object bindings 
   * @return a List that contains the MatchingObjects that match the condition.  No elements in the list may be null.
   * If no items match, return null.
   */
  public Object evaluate(NameResolver pNameResolver, ApplicationLogging pApplicationLogging, Map pObjectBindings)
    throws PricingException
  {
    String perfName = PERFORM_MONITOR_ELEM;
    atg.service.perfmonitor.PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME,perfName);
    boolean perfCancelled=false;
	// getNumber is the maximum number of iterations from the condition
    // This is an integer but it's available as a double.  
    double maxNumberOfIterations = getNumber();
    try
      {
        if (pApplicationLogging.isLoggingDebug())
          pApplicationLogging.logDebug("Evaluating: " + this);
          
        Qualifier qualifierService = (Qualifier)pObjectBindings.get("qualifierService");
        Map extraParams = (Map)pObjectBindings.get("extraParams");
        // Only the presence of the "generatePromotionAnalysis" key is checked; its value is never
        // read.
        boolean generatePromotionAnalysisInfo = extraParams != null && extraParams.containsKey("generatePromotionAnalysis");
        List<PromotionAnalysisManager.ItemDetails> promotionAnalysisDetails = null;
        if (generatePromotionAnalysisInfo) {
          promotionAnalysisDetails = new ArrayList<>();
        }
        // Check if price filtering is required.
        boolean checkPrice = false;
        boolean checkCheaper = false;
        DiscountStructure discountStructure = null;

        Boolean res = (Boolean) pObjectBindings.get("filterCheaperItems");
        if (res != null)
          checkCheaper = res.booleanValue();
        if (checkCheaper)
          {
            discountStructure = (DiscountStructure) 
              pObjectBindings.get(Constants.DISCOUNT_STRUCTURE);
            if ( (discountStructure != null) && (discountStructure.getDiscountType() != null) && (discountStructure.getAdjuster() != null) &&
                 ("fixedPrice".equalsIgnoreCase(discountStructure.getDiscountType())) )
              checkPrice = true;
          }
        
        List<MatchingObject> groupList = new ArrayList<MatchingObject>();
        List<MatchingObject> matchingObjects = null;
        int numOfCompletedIterations = 0;

       
        
        // Get the current group index, if available (if we've run this iterator in a previous 
        // evaluation cycle during this pricing session)
        Integer groupIndex = 0;
        // Outside validation mode, group numbering continues from the index an earlier evaluation
        // stored in extraParams, so indices keep rising across evaluations. Validation mode starts
        // at 0.
        if(extraParams != null && !pObjectBindings.containsKey ("validatePromotion")) {
          groupIndex = (Integer)extraParams.get("groupDiscountGroupIndex") ; 
          if(groupIndex == null) {
        	  groupIndex = 0;
          }
        }
        // The do-while always makes at least one pass, even when getNumber() is 0 or less.
        do{
          numOfCompletedIterations ++;
          // Obtain what matches in the collection for each item in the condition
          for(PricingModelExpression modelExpression : getSubElements()){
            Object ret = ((CompoundPricingModelExpression)modelExpression).evaluate
              (pNameResolver, pApplicationLogging, pObjectBindings);
          
            // In validation mode a TRUE from any child returns at once. Otherwise nothing is
            // collected, and matchingObjects stays null, so the loop ends after one pass.
            if (pObjectBindings.containsKey ("validatePromotion"))
              {
                if (ret != null && ((Boolean) ret).booleanValue() == true)
                  {
                    return ret;
                  }
                continue;
              }
         
            // A null from a child clears matchingObjects, so only the last child in a pass decides
            // whether another pass runs.
            if (ret == null)
              {
                matchingObjects = null;
                continue;
              }
            matchingObjects = (List) ret;
          
            // Modifying per discount structure, if CI should be filtered.
            boolean wasGroupFiltered = false;
            if (checkPrice)
              {
                qualifierService = (Qualifier) pObjectBindings.get("qualifierService");
                // Modifying per discount structure, if CI should be filtered.
                wasGroupFiltered = qualifierService.filterGroupByPrice ( 
                  matchingObjects, groupIndex, discountStructure, (Map) pObjectBindings.get("extraParams"));
                // A group removed by the price filter is neither merged nor counted, so the next
                // group reuses the same index.
                if (wasGroupFiltered)
                  continue;
              }

            if(generatePromotionAnalysisInfo) {
              promotionAnalysisDetails.addAll(qualifierService.buildPromotionAnalysisItemDetails(matchingObjects, groupIndex, false));
            }

            for (MatchingObject matchingObject : matchingObjects)
            {
              // check if any matching objects already references this CI.
              MatchingObject matchingObjectWithSameItem = findMatchingObject(groupList, (CommerceItem) matchingObject.getMatchingObject());
              // Example: an item matched once in group 0 and once in group 1 ends up as one entry
              // of 2, with group map {0=1, 1=1}.
              if (matchingObjectWithSameItem != null)
              {
                // if it does, then just add this item's quantity to that one
                long quantity = matchingObjectWithSameItem.getQuantity();
                matchingObjectWithSameItem.setQuantity( quantity + matchingObject.getQuantity() );
                // also set the same quantity in the group index map
                matchingObjectWithSameItem.getGroupIndexQuantityMap().put(groupIndex, matchingObject.getQuantity());
              }
              // otherwise, this is a new matching object.  add it to groupList
              else
              {
                // add the qty to the groupIndexQuantityMap of the new matching object
                matchingObject.getGroupIndexQuantityMap().put(groupIndex, matchingObject.getQuantity());
                groupList.add(matchingObject);
              }
            }
            // The index advances only for a child whose matches were merged.
            groupIndex ++;
          }
          if (pApplicationLogging.isLoggingDebug()) {
            pApplicationLogging.logDebug("Number of groups identified so far:" + groupIndex);
          }
        } while ( (matchingObjects != null && matchingObjects.size() > 0) && (numOfCompletedIterations < maxNumberOfIterations) );
        // Save current group index for this iterator.
        if(extraParams != null) {
          // Stored so that the next evaluation continues the group numbering.
          extraParams.put("groupDiscountGroupIndex", groupIndex);
        }

        if(generatePromotionAnalysisInfo) {
          // extraParams is non-null here, because analysis is enabled only when it exists.
          extraParams.put("targetItems", promotionAnalysisDetails);
        }

        if (pApplicationLogging.isLoggingDebug())
          pApplicationLogging.logDebug("Leaving UpToAndIncludingGroupElem"); 
        
        // An empty result is returned as null, not as an empty list.
        return groupList.isEmpty() ? null : groupList;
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
