package atg.commerce.pricing;

import atg.commerce.order.Order;
import atg.commerce.pricing.definition.DiscountDetail;
import atg.commerce.pricing.definition.DiscountStructure;
import atg.commerce.promotion.GWPManager;
import atg.commerce.promotion.GWPMarkerManager;
import atg.commerce.promotion.GWPMultiHashKey;
import atg.core.util.Range;
import atg.repository.RepositoryItem;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * <p>The GWPDiscountCalculator is a calculator for Gift With Purchase
 * promotions.
 * <p>
 * This calculator extends ItemDiscountCalculator where the priceItems 
 * method has been implemented for Gift With Purchase promotions.
 * Gift With Purchase promotions do not price individual items; instead 
 * the calculator records information about gifts which are to be added 
 * to the order.
 * <p>
 * For Gift With Purchase promotions applied, qualifying items information is 
 * contained inside a QualifiedItem; it contains information about qualified 
 * ranges, offer count and the DiscountStructure which was generated.
 * <p>
 * This information is used to build a GWPInfo object; a Map of GWPInfo
 * objects is stored as the "gwpInfos" extra parameter in the pricing map.
 * <p>
 * Attributes:
 * <ul>
 * <li>quantity (String) - the quantity of gifts to be added to the order;</li>
 * <li>autoRemove (String [true/false]) - tells if this GWP item can be 
 *  removed or not;</li>
 * <li>giftType (one of GWP_GIFT_TYPE_SKU, GWP_GIFT_TYPE_PRODUCT, 
 *  GWP_GIFT_TYPE_CATEGORY, GWP_GIFT_TYPE_SKU_CONTENT_GROUP or 
 *  GWP_GIFT_TYPE_PRODUCT_CONTENT_GROUP [String]) - the type of the gift;</li>
 * <li>giftDetail (String) - the detail identifying the gift.</li>
 * </ul>
 * 
 * While pricing items one GWPInfo is populated for each promotion and 
 * DiscountDetail of the QualifiedItems. Quantities of further qualifying 
 * items for the same gift are added to that GWPInfo, and the resulting 
 * GWPInfos are merged with matching ones already in the extra parameters.
 * 
 * <p>After the quantity has been calculated for the GWPInfo the price for 
 * qualifyingItems involved in that GWPInfo is determined, and the targeted 
 * quantity is increased.
 */
public class GWPDiscountCalculator extends ItemDiscountCalculator implements
    CalculatorInfoProvider {

  public static final String CLASS_VERSION = 
	      "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/GWPDiscountCalculator.java#3 $$Change: 890057 $";
    
  private static final String PERFORM_MONITOR_NAME = "GWPDiscountCalculator"; 

  //-------------------------------------
  // Constants
  //-------------------------------------
  public static final String GWP_CALCULATOR_TYPE = "gwp";
  public static final String DISCOUNT_DETAIL_NAME = "gift";
  public static final String AUTO_REMOVE_ATTRIBUTE = "autoRemove";
  public static final String QUANTITY_ATTRIBUTE = "quantity";
  public static final String GIFT_TYPE_ATTRIBUTE = "giftType";
  public static final String GIFT_DETAIL_ATTRIBUTE = "giftDetail"; 
  
  public static final String GWP_GIFT_TYPE_SKU = "sku";
  public static final String GWP_GIFT_TYPE_PRODUCT = "product";
  public static final String GWP_GIFT_TYPE_CATEGORY = "category";
  public static final String GWP_GIFT_TYPE_SKU_CONTENT_GROUP = "skuContentGroup";
  public static final String GWP_GIFT_TYPE_PRODUCT_CONTENT_GROUP = 
                                    "productContentGroup";
  
  public enum GWP_GIFT_TYPES
  { 
    GWP_GIFT_TYPE_SKU, 
    GWP_GIFT_TYPE_PRODUCT, 
    GWP_GIFT_TYPE_CATEGORY, 
    GWP_GIFT_TYPE_SKU_CONTENT_GROUP,
    GWP_GIFT_TYPE_PRODUCT_CONTENT_GROUP
  }
  
  //-------------------------------------
  // Property: GWPMarkerManager
  //-------------------------------------
  protected GWPMarkerManager mGwpMarkerManager = null;

  public GWPMarkerManager getGwpMarkerManager() {
    return mGwpMarkerManager;
  }
  public void setGwpMarkerManager(GWPMarkerManager pGwpMarkerManager) {
    mGwpMarkerManager = pGwpMarkerManager;
  }
  
  //---------------------------------------------------------------
  /**
   * @see atg.commerce.pricing.ItemDiscountCalculator#priceItems(java.util.List, 
   *      java.util.List, atg.repository.RepositoryItem, java.util.Locale, 
   *      atg.repository.RepositoryItem, atg.commerce.order.Order, java.util.Map)
   */
  @Override
  public void priceItems(List pPriceQuotes,
                         List pItems,
                         RepositoryItem pPricingModel,
                         Locale pLocale,
                         RepositoryItem pProfile,
                         Order pOrder,
                         Map pExtraParameters)
      throws PricingException {
    
    String perfName = "priceItems";
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    
    boolean perfCancelled=false;
    
    try {
    
      if (pPricingModel == null) {
  
        if(isLoggingDebug()) {
          logDebug("pPricingModel is null so leaving.");
        }
        return;
      }
      
      PricingContext pricingContext = 
        getPricingTools().getPricingContextFactory().
          createPricingContext(pItems, pPricingModel, pProfile, 
                               pLocale, pOrder, null);
      
      
      // Gift information lives in the extra parameters and markers on the order, so nothing is
      // recorded without both.
      if (pOrder == null || pExtraParameters == null) {
        return;
      }
      
      // Cleared first so a flag left by an earlier promotion in this pass does not survive when
      // nothing qualifies here.
      pExtraParameters.remove("didPromotionApply");
      Collection<QualifiedItem> qualifyingItems = 
                                  findQualifyingItems(pPriceQuotes, pItems, 
                                                      pPricingModel, pProfile, 
                                                      pLocale, pOrder, 
                                                      pExtraParameters);
  
      if (qualifyingItems != null && qualifyingItems.size() > 0) {
                
        pExtraParameters.put("didPromotionApply", 
                             Boolean.TRUE);
        
        // Keep track of what promotions have been applied so that the 
        // pricingModelIndex, used during gwpInfos population while extracting
        // DiscountDetails, can be used to guarantee unique gwpInfos Map keys
        // when the same promotion applies multiple times
        Map<String, Integer> appliedGWPPromotions = (Map) 
          pExtraParameters.get("appliedGwpPromotions");
        
        if (appliedGWPPromotions == null) {
          appliedGWPPromotions = new HashMap<String, Integer>();          
          pExtraParameters.put("appliedGwpPromotions", 
                               appliedGWPPromotions);
        }
        
        // Insertion order is kept so gifts, and their targetable items, are processed in the order
        // the qualifying items were found.
        Map<GWPMultiHashKey, GWPInfo> gwpInfos = new LinkedHashMap<GWPMultiHashKey, GWPInfo>();
        
        Integer pricingModelIndex = (Integer) pExtraParameters.get(
                                        "pricingModelIndex");
        String promotionId = pPricingModel.getRepositoryId();
        
        // The first time a given promotion applies its own promotionId is
        // kept for all gwpInfos.
        if (!appliedGWPPromotions.containsKey(promotionId)) {
          appliedGWPPromotions.put(promotionId, pricingModelIndex);
        }
        // If this is the case, that means the current promotion has 
        // already been applied, and so we need to "make up" a promotion
        // id to ensure coherence between internal Maps
        else if (appliedGWPPromotions.containsKey(promotionId) 
            && !appliedGWPPromotions.get(promotionId).equals(pricingModelIndex)) {
          // A repeat application of the same promotion at a different pricingModelIndex gets a
          // derived id, so its gwpInfos keys cannot collide with the first application's when
          // merged into the shared "gwpInfos" map. A repeat at the same index keeps the plain id
          // and merges into the same entries.
          promotionId = GWPManager.buildPromotionId(promotionId, pricingModelIndex);
        }
        
        GWPMarkerManager manager = getGwpMarkerManager();
                      
        for (QualifiedItem qualifiedItem : qualifyingItems) {
  
          DiscountStructure discountStructure = qualifiedItem.getDiscount();
          List<DiscountDetail> discountDetails = 
                                 discountStructure.getDiscountDetails();

          if (discountDetails != null && discountDetails.size() > 0) {
            
            int giftHashCode = -1;
            GWPMultiHashKey multiKey = null;
            GWPInfo gwpInfo = null;
            int detailIndex = 0;
                        
            for (DiscountDetail discountDetail : discountDetails) {

              // Incremented before use, so the first detail gets index 1.
              detailIndex++;

              giftHashCode = discountDetail.hashCode();
              // The key is the promotion id plus the detail's hash code. Details with equal hash
              // codes under one promotion share a single GWPInfo.
              multiKey = new GWPMultiHashKey(new Object[] {promotionId, giftHashCode});
              gwpInfo = gwpInfos.get(multiKey);
                
              if (gwpInfo == null) {
  
                gwpInfo = new GWPInfo(promotionId, discountDetail,
                                      qualifiedItem.getOfferCount());
                gwpInfo.setLastTargetSetUUID(qualifiedItem.getTargetSetUUID());
                gwpInfos.put(multiKey, gwpInfo);
              
              } else {

                /* Increment gwpInfo quantity ONCE for all the groups that have
                 * the same targetSetUUID. */
                UUID lastTargetSetUUID = gwpInfo.getLastTargetSetUUID();
                // Qualified items from one target set share a UUID, so the offer count is added
                // once per set rather than once per item. Example: three items from one set add
                // the detail quantity once; a second set adds it again.
                if (!qualifiedItem.getTargetSetUUID().equals(lastTargetSetUUID)) {
                
                  gwpInfo.setLastTargetSetUUID(qualifiedItem.getTargetSetUUID());
                  gwpInfo.increaseQuantity(discountDetail,
                                           qualifiedItem.getOfferCount());
                }
              }
              
              if (gwpInfo.getTargetedItemsMap() == null) {
                gwpInfo.setTargetedItemsMap(new LinkedHashMap<String, Long>());
              }
              
              Map<QualifiedItem, Integer> targetableItems = 
                                                    gwpInfo.getTargetableItems();
              if (targetableItems == null) { 
                targetableItems = new LinkedHashMap<QualifiedItem, Integer>();
                gwpInfo.setTargetableItems(targetableItems);
              }
              // detailIndex is the 1-based position of the detail in its DiscountStructure.
              // getQualifiedItemQuantity uses it as the key into the iterator index map.
              targetableItems.put(qualifiedItem, detailIndex);
            } // end of looping through discountDetails                      
          } // end of there being discount details
        } // end of looping through qualifyingItems

        GWPInfo gwpInfo = null;
        Map<Integer, Long> markersMap = new HashMap<Integer, Long>();
        
        for (Map.Entry<GWPMultiHashKey, GWPInfo> entry : gwpInfos.entrySet()) {
          gwpInfo = entry.getValue();
          long targetableQuantity = gwpInfo.getQuantity();

          int giftHashCode = gwpInfo.getGiftHashCode();
          Long markerQuantity = markersMap.get(giftHashCode);
          
          if (markerQuantity == null) {
            markerQuantity = 0L;

            // Markers are looked up with the promotion's real repository id, not the derived id
            // from repeat applications. Each gift hash code is fetched once per call and cached in
            // markersMap.
            RepositoryItem[] orderMarkers = manager.getOrderMarkers(
                pOrder, pPricingModel.getRepositoryId(), giftHashCode);
        
            if (orderMarkers != null) {
                            
              // At most one marker may exist per promotion and gift hash code; the marker quantity
              // would be ambiguous otherwise.
              if (orderMarkers.length > 1) {
                throw new PricingException("More than one order marker for"
                                           + " given promotion id and gift"
                                           + " hash code");
              }
              else if (orderMarkers.length > 0) {
                markerQuantity = 
                    manager.getAutomaticQuantity(orderMarkers[0]);
                markerQuantity = markerQuantity + 
                    manager.getSelectedQuantity(orderMarkers[0]);
              }
            }
            markersMap.put(giftHashCode, markerQuantity);            
          }
          
          // Gifts already recorded on the order marker (automatic plus selected) are not targeted
          // again. Example: quantity 3 with marker counts 1 and 1 leaves 1. A result of zero or
          // below prices no items.
          targetableQuantity = targetableQuantity - markerQuantity;

          Map<QualifiedItem, Integer> targetableItems = gwpInfo.getTargetableItems();
          
          QualifiedItem targetableItem = null;
          int detailIndex = 0;
          
          if (targetableItems != null) {
          
            for (Map.Entry<QualifiedItem, Integer> targetableEntry : 
                                          targetableItems.entrySet()) {
  
              if (targetableQuantity > 0) {
              
                long rangeQuantity = 0;
                targetableItem = targetableEntry.getKey();
                detailIndex = targetableEntry.getValue();
                
                // Gives the units this item can cover for the detail at detailIndex. It is then
                // capped below at whatever is still untargeted.
                rangeQuantity = getQualifiedItemQuantity(targetableItem, detailIndex); 
                
                if (targetableQuantity < rangeQuantity) {
                  rangeQuantity = targetableQuantity;
                }
                
                if (rangeQuantity > 0L) {
                
                  // This replaces the item's qualifying ranges with just the first rangeQuantity
                  // units, so priceQualifyingItem prices only those units. The item keeps the
                  // narrowed map afterwards, so later gwpInfos that reach the same item see fewer
                  // units when it has no iterator index map.
                  determineNextRangeMap(targetableItem, rangeQuantity, 
                                        pricingContext, pExtraParameters);
                  priceQualifyingItem(targetableItem, pPriceQuotes, pItems, 
                                      pPricingModel, pProfile, pLocale, pOrder, 
                                      pExtraParameters);
                
                  // Items are consumed in insertion order until the gift quantity is covered;
                  // later items in targetableItems are left unpriced.
                  targetableQuantity = targetableQuantity - rangeQuantity;
                
                  // Targeted units are keyed by commerce item id and summed, because the same item
                  // can be targeted through several qualified items.
                  Long currentTargetedQuantityO = gwpInfo.getTargetedItemsMap().get(
                                            targetableItem.getItem().getId());
                  long currentTargetedQuantity = 0;
                  if (currentTargetedQuantityO != null) {
                    currentTargetedQuantity = currentTargetedQuantityO;
                  }
                  
                  gwpInfo.getTargetedItemsMap().put(
                                 targetableItem.getItem().getId(), 
                                 (currentTargetedQuantity + rangeQuantity));
                  gwpInfo.setTargetedQuantity(gwpInfo.getTargetedQuantity() 
                                              + rangeQuantity);
                }
              } 
            }
          }
        }
        
        // Merge the gwpInfos created in this method with any that already exist 
        // in extraparameters. 
        Map<GWPMultiHashKey, GWPInfo> pricingGWPInfos = (Map) 
          pExtraParameters.get("gwpInfos");

        if (pricingGWPInfos == null) {
        
          // The first GWP calculator in a pricing pass stores its map as is. Later ones merge into
          // it key by key.
          pExtraParameters.put("gwpInfos", gwpInfos);
        
        } else {
          // For each gwpInfo in the new map retrieve any matching gwpInfo from  
          // the extraparams Map and merge. Or add the newly created GWP into 
          // the pricingGWPInfos Map if it's a unique promotion. 
          for (Map.Entry<GWPMultiHashKey, GWPInfo> entry : 
                                                    gwpInfos.entrySet()) {
            
            GWPInfo pricingGWPInfo = pricingGWPInfos.get(entry.getKey()); 
            if (pricingGWPInfo != null) {
              // The same promotion and gift hash code seen again adds its quantities to the stored
              // GWPInfo instead of replacing it.
              pricingGWPInfo.merge(entry.getValue());
            } else {
              pricingGWPInfos.put(entry.getKey(), entry.getValue());
            }
          }
        }
      } else {
        if (isLoggingDebug()) {
          logDebug("No qualifying items");
        }
      }       
    
    } finally {    
          
      try {
        // Guards against ending the monitor operation twice.
        if(!perfCancelled) {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled=true;
        }
      } catch (PerfStackMismatchException e) {
        if(isLoggingWarning()) {
          logWarning(e);
        }
      }
    }
      
  } // end of priceItems method

  //---------------------------------------------------------------
  /**
   * Expects the DetailedItemPriceInfos to have been created and 
   * provides a mechanism for pricing just a quantity of those
   * items, rather than all available.  The code here has to isolate 
   * each detailed price info and split off quantity according to 
   * the supplied quantity.
   *   
   * @param pQualifiedItem QualifiedItem to process.
   * @param pQuantity Quantity to use to price qualified item.
   * @param pPricingContext Price context for this calculator.
   * @param pExtraParametersMap Extra params for this price pass.
   *  
   * @return See description - amount that our quantity was off from
   *                          the range list (amount it did not encompass).
   * @throws PricingException Pass-through errors.
   */
  protected long determineNextRangeMap(QualifiedItem pQualifiedItem, 
                                       long pQuantity, 
                                       PricingContext pPricingContext,
                                       Map pExtraParametersMap) 
                                         throws PricingException {

    // Units still to be covered. The method returns whatever the existing ranges could not supply,
    // or zero when they covered pQuantity.
    long invalidQuantity = pQuantity;
    
    Map<DetailedItemPriceInfo, List<Range>> validRangesMap = 
                            pQualifiedItem.getQualifyingDetailsMap();
    
    Map<DetailedItemPriceInfo, List<Range>> nextRangesMap = 
                             new LinkedHashMap<DetailedItemPriceInfo, List<Range>>();
    // The new map is installed before filling; the old ranges are read through validRangesMap.
    // Details that contribute no range are left out.
    pQualifiedItem.setQualifyingDetailsMap(nextRangesMap);  

    Range nextRange = null;
    List<Range> nextRangeList = null;
    
    for (Map.Entry<DetailedItemPriceInfo, List<Range>> entry : 
                                                  validRangesMap.entrySet()) {

      if (invalidQuantity <= 0) {
        break;
      }

      nextRangeList = new ArrayList<Range>();
      
      for (Range range : entry.getValue()) {

        if (invalidQuantity <= 0) {
          break;
        }
      
          // A range larger than what remains is cut from its low bound. Example: range 1..5 with 3
          // remaining becomes 1..3.
          if (range.getSize() > invalidQuantity) {
            nextRange = new Range(range.getLowBound(), 
                                  (range.getLowBound() + invalidQuantity - 1));
          } else {
            nextRange = new Range(range.getLowBound(), 
                                  range.getHighBound());      
          }
          nextRangeList.add(nextRange);
          invalidQuantity = invalidQuantity - nextRange.getSize();
      }

      if (nextRangeList.size() > 0) {
        nextRangesMap.put(entry.getKey(), nextRangeList);
      }   
    }
    
    if (isLoggingDebug()) {
      logDebug("Leaving with invalidQuantity=" + invalidQuantity);
    }

    return invalidQuantity;
    
  } // end of determineNextRangeMap()

  //---------------------------------------------------------------
  protected long getQualifiedItemQuantity(QualifiedItem pQualifiedItem, 
                                          int pDetailIndex) {
 
    long quantity = 0L;
        
    Map<Integer, Long> iteratorIndexMap = 
        pQualifiedItem.getIteratorIndexMap();
    
    if (iteratorIndexMap != null) {
      
      // A detail index missing from the map counts as zero units.
      Long iteratorQuantity = iteratorIndexMap.get(pDetailIndex);
      if (iteratorQuantity == null) {

        // Use 0 when the detail index is not in iteratorIndexMap
        quantity = 0;
      }
      else {
        quantity = iteratorQuantity;
      }

      long offerCount = pQualifiedItem.getOfferCount();
      // Per-detail quantity is per offer. Example: 2 units with an offer count of 3 gives 6.
      if (offerCount > 1) {
        quantity = quantity * offerCount;
      }
    
    } else {
    
      // Without an iterator index map, every qualifying range counts, whatever the detail index,
      // and no offer count is applied. Example: ranges 0..1 and 4..6 give 5.
      Map<DetailedItemPriceInfo, List<Range>> rangesMap = 
                          pQualifiedItem.getQualifyingDetailsMap();
      
      if (rangesMap != null) {
    
        for (List<Range> ranges : rangesMap.values()) {

          if (ranges != null) {
            
            for (Range range : ranges) {
              quantity = quantity + range.getSize();
            }
          }
        }
      }
    }

    return quantity;
  }

  //---------------------------------------------------------------
  /**
   * Returns information about this calculator.  Overwrites the method
   * defined by the ItemDiscountCalculator.
   *
   * @return data about this calculator
   */
  @Override
  public CalculatorInfo getCalculatorInfo () {
    
    // Describes a single discount detail named "gift" with four required attributes. These are the
    // attributes GWPInfo reads from each detail.
    CalculatorInfo info = new CalculatorInfo(GWP_CALCULATOR_TYPE);
    
    // get the name of the things we price
    DiscountAttributeInfo[] atts = new DiscountAttributeInfo[4];
    
    atts[0] = new DiscountAttributeInfo(GIFT_TYPE_ATTRIBUTE);
    atts[0].setDataType(String.class);
    atts[0].setRequired(true);
    // The allowed giftType values are the string constants, not the GWP_GIFT_TYPES enum names.
    atts[0].setEnumeratedValues(new String[] {GWP_GIFT_TYPE_SKU, 
                                              GWP_GIFT_TYPE_PRODUCT, 
                                              GWP_GIFT_TYPE_CATEGORY,
                                              GWP_GIFT_TYPE_SKU_CONTENT_GROUP,
                                              GWP_GIFT_TYPE_PRODUCT_CONTENT_GROUP});

    atts[1] = new DiscountAttributeInfo(GIFT_DETAIL_ATTRIBUTE);
    atts[1].setDataType(String.class);
    atts[1].setRequired(true);
    
    atts[2] = new DiscountAttributeInfo(AUTO_REMOVE_ATTRIBUTE);
    atts[2].setDataType(Boolean.class);
    atts[2].setRequired(true);
    
    atts[3] = new DiscountAttributeInfo(QUANTITY_ATTRIBUTE);
    atts[3].setDataType(Long.class);
    atts[3].setRequired(true);
    
    CalculatorInfo.DiscountDetailInfo[] details = new CalculatorInfo.DiscountDetailInfo[1];
    details[0] = info.createDiscountDetailInfo();
    details[0].setName(DISCOUNT_DETAIL_NAME);
    details[0].setDetailAttributes(atts);
    info.setDiscountDetailInfos(details);
    
    return info;
    
  } // end of getCalculatorInfo()
  
} // end of class
