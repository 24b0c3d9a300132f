package atg.commerce.pricing.definition;

import atg.commerce.order.CommerceItem;
import atg.commerce.pricing.PricingException;
import atg.commerce.pricing.Qualifier;
import atg.commerce.promotion.PromotionAnalysisManager;
import atg.naming.NameResolver;
import atg.nucleus.logging.ApplicationLogging;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An EveryGroupElem represents an "group" expression in a
 *  pricingModel definition file.
 *  It evaluates its subelements to operate on the incoming orders
 *  and keeps track of the groups as well.
 */
public class EveryGroupElem extends IteratorExpression 
{
  private static final String PERFORM_MONITOR_NAME = "PMDLEvaluation";
  private static final String PERFORM_MONITOR_ELEM = "EveryGroupElem";
  public final static String CLASS_VERSION =
      "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/definition/EveryGroupElem.java#2 $$Change: 890057 $";  

  //-------------------------------------
  /**
   * This method evaluates the EveryGroupElem.  EveryGroupElem
   * does not support any attributes.
   * <ul>
   * <li>EveryGroupElem evaluates itself based on the subelements</li>
   * <li>Each list of matching objects returned by a subelement forms a group, and the groups are merged into one list</li>
   * <li>this method keeps collecting such groups as long as the subelements keep returning matches</li>
   * <li>null is returned if no group was found</li>
   * <li>in validation mode, the first TRUE returned by a subelement is returned</li>
   * </ul>
   */
  @Override
  public Object evaluate (NameResolver pNameResolver,
			  ApplicationLogging  pApplicationLogging,
			  Map pObjectBindings) 
       throws PricingException
  {
    String perfName = PERFORM_MONITOR_ELEM;
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;

    try {
        if (pApplicationLogging.isLoggingDebug()) {
            pApplicationLogging.logDebug ("Evaluating: " + this);
        }
        
        // The service must be bound when price filtering or promotion analysis is on, because both
        // call it directly.
        Qualifier qualifierService = (Qualifier)pObjectBindings.get("qualifierService");
        Map extraParams = (Map)pObjectBindings.get("extraParams");
        // The presence of the key alone turns analysis on. Its value is never read.
        boolean generatePromotionAnalysisInfo = (extraParams != null) && (extraParams.containsKey("generatePromotionAnalysis"));
        List<PromotionAnalysisManager.ItemDetails> promotionAnalysisDetails = null;
        if(generatePromotionAnalysisInfo)
            promotionAnalysisDetails = new ArrayList<PromotionAnalysisManager.ItemDetails>();
        
        boolean checkPrice = false;
        DiscountStructure discountStructure = null;
        
        Boolean checkCheaper = (Boolean)pObjectBindings.get("filterCheaperItems");
        // Price filtering applies only when filterCheaperItems is TRUE and the discount structure
        // is fixedPrice with an adjuster.
        if(checkCheaper != null && checkCheaper.booleanValue())
        {
        	discountStructure = (DiscountStructure) pObjectBindings.get(Constants.DISCOUNT_STRUCTURE);
        	if(discountStructure != null && discountStructure.getDiscountType() != null && 
                    discountStructure.getAdjuster() != null && "fixedPrice".equalsIgnoreCase(discountStructure.getDiscountType())) {
        		checkPrice = true;
        	}
        }
        // The map is rebuilt on every evaluation from the bound "items" list, which must be
        // present and non-null.
        createFilteredCIMap(pObjectBindings);

        List<MatchingObject> groupList = new ArrayList<MatchingObject>();
        List<MatchingObject> matchingObjects = null;
        
        Integer groupIndex = 0;
        // Outside validation mode, group numbering continues from the value left in extraParams by
        // an earlier evaluation. Otherwise it starts at 0.
        if((extraParams != null) && (!pObjectBindings.containsKey("validatePromotion")))
        {
          groupIndex = (Integer)extraParams.get("groupDiscountGroupIndex");
          groupIndex = (groupIndex == null) ? 0 : groupIndex;
        }
        // Each pass runs every subelement once. Another pass follows only while the last
        // subelement returned a non-empty list.
        do {
            matchingObjects = null;
            for(int i = 0; i < getSubElements().length; i++) {
                PricingModelExpression modelExpression = getSubElements()[i];                
                Object ret = ((CompoundPricingModelExpression) modelExpression).evaluate
                    (pNameResolver, pApplicationLogging, pObjectBindings);

                // In validation mode the first TRUE is returned at once. Other results are dropped
                // and matchingObjects stays null, so only one pass runs.
                if(pObjectBindings.containsKey("validatePromotion")) {
                    if (ret != null && ((Boolean) ret).booleanValue()) {
                        return ret;
                    }
                }
                else {
                    if(ret != null) {
                        matchingObjects = (List<MatchingObject>) ret;
                        boolean wasGroupFiltered = false;
                        // A group filtered out by price is neither merged nor counted. The loop
                        // still continues, because matchingObjects is non-empty.
                        if(checkPrice) {
                        	qualifierService = (Qualifier)pObjectBindings.get("qualifierService");
                        	wasGroupFiltered = qualifierService.filterGroupByPrice(matchingObjects, groupIndex, discountStructure, (Map)pObjectBindings.get("extraParams"));
                        }
                          
                        if(!wasGroupFiltered) {
                        	if(generatePromotionAnalysisInfo) {
                        		promotionAnalysisDetails.addAll(qualifierService.buildPromotionAnalysisItemDetails(matchingObjects, groupIndex, false));

                        	}
                        	// Quantities for the same commerce item are merged across groups.
                        	// Example: item A with quantity 2 in group 0 and 1 in group 1 ends as
                        	// one MatchingObject with quantity 3 and group map {0=2, 1=1}.
                        	for (MatchingObject matchingObject: matchingObjects) {
                        		MatchingObject matchingObjectWithSameItem = findMatchingObject(groupList, (CommerceItem)matchingObject.getMatchingObject());
                        		// If a MatchingObject Ci was found from the groupList of matchingObjects and then add to its quantity and update the GroupIndexQuantityMap
                        		// Else its a different MatchingObject Ci. Add the MatchingObject to the groupList and record its quantity for the groupIndex
                        		if(matchingObjectWithSameItem != null) {
                        			long quantity = matchingObjectWithSameItem.getQuantity();
                        			matchingObjectWithSameItem.setQuantity(quantity + matchingObject.getQuantity());
                        			// If the same item appears twice within one group, the later
                        			// quantity replaces the earlier one in the map but both are
                        			// added to the total.
                        			matchingObjectWithSameItem.getGroupIndexQuantityMap().put(groupIndex, matchingObject.getQuantity());

                        		} else {
                        			// The incoming MatchingObject itself is stored, and it is
                        			// mutated later if the item recurs.
                        			matchingObject.getGroupIndexQuantityMap().put(groupIndex, matchingObject.getQuantity());
                        			groupList.add(matchingObject);
                        		}
                        	}
                        	groupIndex++;
                        }
                    }
                    else {
                        matchingObjects = null;
                    }
                }
            }
            if (pApplicationLogging.isLoggingDebug()) {
            	pApplicationLogging.logDebug("Number of groups identified so far:"+groupIndex);
            }
            
        } while(matchingObjects != null && matchingObjects.size() > 0);
    
        if(extraParams != null) {
        	// The index is stored so the next evaluation continues numbering groups after this
        	// one.
        	extraParams.put("groupDiscountGroupIndex", groupIndex);
        }
        
    	if(generatePromotionAnalysisInfo) {
    		// extraParams is non-null here, because analysis is only on when it holds the key.
    		extraParams.put("targetItems", promotionAnalysisDetails);
    	}
        if (pApplicationLogging.isLoggingDebug ()) {
            pApplicationLogging.logDebug ("Leaving EveryGroupElem");
        }

        // No group at all gives null, never an empty list.
        return groupList.isEmpty() ? null : groupList;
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
      catch(PerfStackMismatchException psme)
      {
        if (pApplicationLogging.isLoggingWarning()) {
          pApplicationLogging.logWarning(psme);
        }
		
      }
    }
  }   //evaluate

  /**
   * Binds "filteredCIQuantities", mapping each commerce item to its full quantity and replacing
   * any earlier map. Fails if "items" is not bound.
   */
  void createFilteredCIMap(Map pObjectBindings) {

	  //Create the filteredCIQuantities map
	  Map<CommerceItem,Long> filteredCIQuantities = new HashMap();
	  List<CommerceItem> commerceItems =  (List<CommerceItem>)pObjectBindings.get("items");
	  for(CommerceItem commerceItem : commerceItems)
	  {
		  filteredCIQuantities.put(commerceItem, Long.valueOf(commerceItem.getQuantity()));
	  }
	  pObjectBindings.put("filteredCIQuantities",filteredCIQuantities);
  }
}
