package atg.commerce.pricing;

import atg.commerce.pricing.definition.DiscountDetail;
import atg.repository.RepositoryItem;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * This is a helper class which is used in GWPDiscountCalculator 
 * as a way of finding out about the status of a given promotion 
 * gift that has been applied to the current order.
 */
public class GWPInfo {

  public static final String CLASS_VERSION = 
	      "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/GWPInfo.java#2 $$Change: 890057 $";

  //-------------------------------------
  // Property: PromotionId
  //-------------------------------------
  protected String mPromotionId = null;
  
  public String getPromotionId() {
    return mPromotionId;
  }
  public void setPromotionId(String pPromotionId) {
    mPromotionId = pPromotionId;
  }

  //-------------------------------------
  // Property: GiftHashCode
  //-------------------------------------
  protected int mGiftHashCode = -1; 

  public int getGiftHashCode() {
    return mGiftHashCode;
  }
  public void setGiftHashCode(int pGiftHashCode) {
    mGiftHashCode = pGiftHashCode;
  }
  
  //-------------------------------------
  // Property: Quantity
  //-------------------------------------
  protected long mQuantity = 0L;

  public long getQuantity() {
    return mQuantity;
  }
  public void setQuantity(long pQuantity) {
    mQuantity = pQuantity;
  }

  //-------------------------------------
  // Property: TargetedQuantity
  //-------------------------------------
  protected long mTargetedQuantity = 0L;

  public long getTargetedQuantity() {
    return mTargetedQuantity;
  }
  public void setTargetedQuantity(long pTargetedQuantity) {
    mTargetedQuantity = pTargetedQuantity;
  }
  
  //-------------------------------------
  // Property: OrderDetailsMap
  //-------------------------------------
  protected Map mOrderDetailsMap = null;

  public Map getOrderDetailsMap() {
    return mOrderDetailsMap;
  }
  
  public void setOrderDetailsMap(Map pOrderDetailsMap) {
    mOrderDetailsMap = pOrderDetailsMap;
  }

  //-------------------------------------
  // Property: TargetedItemsMap
  //-------------------------------------
  protected Map<String, Long> mTargetedItemsMap = null;

  public Map<String, Long> getTargetedItemsMap() {
    return mTargetedItemsMap;
  }
  public void setTargetedItemsMap(Map<String, Long> pTargetedItemsMap) {
    mTargetedItemsMap = pTargetedItemsMap;
  }

  //-------------------------------------
  // Property: Marker
  //-------------------------------------
  protected RepositoryItem mMarker = null;

  public RepositoryItem getMarker() {
    return mMarker;
  }
  public void setMarker(RepositoryItem pMarker) {
    this.mMarker = pMarker;
  }

  //-------------------------------------
  /** 
   *   The last targetSetUUID added to this DiscountDetail.  The 
   *   GWPDiscountCalculator only adds the offer count to quantity of 
   *   this DiscountDetail when the current QualifiedItem's targetSetUUID
   *   is different then this.
   */
  private UUID mLastTargetSetUUID;
  
  public void setLastTargetSetUUID(UUID pLastTargetSetUUID) {
    mLastTargetSetUUID = pLastTargetSetUUID;
  }
  public UUID getLastTargetSetUUID() {
    return mLastTargetSetUUID;
  }
  
  //---------------------------------------------------------------
  /**
   * Map of targetable qualified items to their discount detail index.
   */
  private Map<QualifiedItem, Integer> mTargetableItems = null;

  public Map<QualifiedItem, Integer> getTargetableItems() {
    return mTargetableItems;
  }
  public void setTargetableItems(Map<QualifiedItem, Integer> pTargetableItems) {
    mTargetableItems = pTargetableItems;
  }
  
  //-------------------------------------
  // Constructor
  //-------------------------------------
  public GWPInfo(String pPromotionId, 
                 DiscountDetail pDiscountDetail,
                 int pOfferCount) 
                   throws PricingException {

    if (pPromotionId == null) {
      throw new PricingException(
                 MessageFormat.format(Constants.GWP_PARAMETER_NULL, 
                 "pPromotionId"));
    }
    
    setPromotionId(pPromotionId);
    // The hash code matches the one the calculator puts in the GWPMultiHashKey, so an info can be
    // found again from its detail.
    setGiftHashCode(pDiscountDetail.hashCode());
    
    String value = null;
    
    Object attributeValue = pDiscountDetail.getAttribute(
                                GWPDiscountCalculator.QUANTITY_ATTRIBUTE);
    // Attributes are read only as Strings; a value of any other type counts as missing. Checks run
    // in order: quantity, autoRemove, giftDetail, giftType. The first failure is thrown.
    if (attributeValue != null && attributeValue instanceof String) {
   
      value = (String) attributeValue;
      try {
        // The quantity is scaled by the offer count. Example: "2" with offer count 3 gives 6. A
        // non-numeric or out-of-range string is reported as an invalid quantity attribute.
        setQuantity(Long.parseLong(value) * pOfferCount);
      } catch (Exception e) {
        throw new PricingException(
                MessageFormat.format(Constants.GWP_INVALID_ATTRIBUTE, 
                GWPDiscountCalculator.QUANTITY_ATTRIBUTE), e);
      }
      
      // Holds autoRemove, giftDetail and giftType for the gift to be added to the order. It is set
      // before validation finishes, so a thrown exception leaves no usable info.
      Map orderDetailsMap = new HashMap();
      setOrderDetailsMap(orderDetailsMap);
      
      attributeValue = pDiscountDetail.getAttribute(
                           GWPDiscountCalculator.AUTO_REMOVE_ATTRIBUTE);
      if (attributeValue != null && attributeValue instanceof String) {
        
        value = (String) attributeValue;
        try {
          // Only "true", ignoring case, yields true; any other string yields false.
          boolean autoRemove = Boolean.parseBoolean(value);       
          orderDetailsMap.put(GWPDiscountCalculator.AUTO_REMOVE_ATTRIBUTE, 
                              autoRemove);
        } catch (Exception e) {
          throw new PricingException(
                  MessageFormat.format(Constants.GWP_INVALID_ATTRIBUTE, 
                      GWPDiscountCalculator.AUTO_REMOVE_ATTRIBUTE), e);
        }

        attributeValue = pDiscountDetail.getAttribute(
            GWPDiscountCalculator.GIFT_DETAIL_ATTRIBUTE);
        if (attributeValue != null && attributeValue instanceof String) {
                    
          value = (String) attributeValue;
          orderDetailsMap.put(GWPDiscountCalculator.GIFT_DETAIL_ATTRIBUTE,
                              value);
        } else {
          throw new PricingException(
                  MessageFormat.format(
                  Constants.GWP_INVALID_ATTRIBUTE, 
                  GWPDiscountCalculator.GIFT_DETAIL_ATTRIBUTE));
        }

        attributeValue = pDiscountDetail.getAttribute(
            GWPDiscountCalculator.GIFT_TYPE_ATTRIBUTE);
        if (attributeValue != null && attributeValue instanceof String) {
          
          value = (String) attributeValue;
          orderDetailsMap.put(GWPDiscountCalculator.GIFT_TYPE_ATTRIBUTE, 
                              value);
        } else {
          
          throw new PricingException(
                  MessageFormat.format(Constants.GWP_INVALID_ATTRIBUTE, 
                  GWPDiscountCalculator.GIFT_TYPE_ATTRIBUTE));
        }              
      } else {
        
        throw new PricingException(
                MessageFormat.format(Constants.GWP_INVALID_ATTRIBUTE, 
                GWPDiscountCalculator.AUTO_REMOVE_ATTRIBUTE));
      }
    } else {
      
      throw new PricingException(
              MessageFormat.format(Constants.GWP_INVALID_ATTRIBUTE, 
              GWPDiscountCalculator.QUANTITY_ATTRIBUTE));
    }
    
  } // end of constructor
  
  //---------------------------------------------------------------
  /**
   * Adds the quantity from the discountDetail to the quantity already
   * retrieved from previous discountDetails.
   * 
   * @param pDiscountDetail DiscountDetail holding added quantity.
   * @param pOfferCount Associated offer count.
   * @throws PricingException Pass through errors.
   */
  public void increaseQuantity(DiscountDetail pDiscountDetail, int pOfferCount) throws PricingException {

    String value;
    Object attributeValue;
 
    attributeValue = pDiscountDetail.getAttribute(
                         GWPDiscountCalculator.QUANTITY_ATTRIBUTE);
    // As in the constructor, a non-String or missing quantity is rejected.
    if (attributeValue != null && attributeValue instanceof String) {
      
      value = (String) attributeValue;
      try {
        // Only the quantity attribute of the added detail is read; its other attributes are not
        // checked. Example: 6 plus "1" times offer count 2 gives 8.
        setQuantity(getQuantity() + 
                    Long.parseLong(value) * pOfferCount);           
      } catch (Exception e) {
        throw new PricingException(
                MessageFormat.format(Constants.GWP_INVALID_ATTRIBUTE, 
                GWPDiscountCalculator.QUANTITY_ATTRIBUTE), e);
      }
    } else {
    
      throw new PricingException(
              MessageFormat.format(Constants.GWP_INVALID_ATTRIBUTE, 
              GWPDiscountCalculator.QUANTITY_ATTRIBUTE));
    }
  } // end of increaseQuantity()
  
  //---------------------------------------------------------------
  /**
   * Adds the quantity, the targeted quantity and the quantities of 
   * targeted items already present here from the given GWPInfo to 
   * this GWPInfo.
   * 
   * @param pGWPInfo Added to the current GWPInfo.
   */
  public void merge(GWPInfo pGWPInfo){
   
    // The quantity is the combined quantity to be added to an order
    // for a given gift.
    setQuantity(getQuantity() + pGWPInfo.getQuantity());
    
    // The targetedQuantity keeps track of the number of items that are 
    // targeted by a given gift.
    setTargetedQuantity(getTargetedQuantity() + 
    pGWPInfo.getTargetedQuantity());
    
    Map<String, Long> targetedItems = getTargetedItemsMap();
    Map<String, Long> withTargetedItems = pGWPInfo.getTargetedItemsMap();
       
    if (withTargetedItems != null) {

      if (targetedItems == null) {
      
        // With no map of its own, this info takes the other info's map object itself, so later
        // updates through either info affect both.
        setTargetedItemsMap(withTargetedItems);
      
      } else {
      
        Long quantity = null;
       
        for (Map.Entry<String, Long> entry : 
                                  targetedItems.entrySet()) {
        
          quantity = withTargetedItems.get(entry.getKey());
          if (quantity != null) { 
            targetedItems.put(entry.getKey(), 
                              (entry.getValue() + quantity));
          }
        }
      }
    }
    
  }
  
  //---------------------------------------------------------------
  /**
   * Prints detailed information about this GWPInfo object.
   * @return detail string.
   */
  @Override
  public String toString() {
  
    // Intended for debug logging; includes the nested maps and marker as printed by their own
    // toString.
    StringBuilder desc = new StringBuilder("GWPInfo:");
    
    desc.append(" promotionId=").append(getPromotionId());
    desc.append(" giftHashCode=").append(getGiftHashCode());
    desc.append(" quantity=").append(getQuantity());
    desc.append(" targetedQuantity=").append(getTargetedQuantity());
    desc.append(" orderDetailsMap=").append(getOrderDetailsMap());
    desc.append(" targetedItemsMap=").append(getTargetedItemsMap());
    desc.append(" marker=").append(getMarker());

    return desc.toString();
  }
  
} // end of class
