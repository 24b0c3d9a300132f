package atg.commerce.pricing;

import atg.commerce.order.CommerceItem;
import atg.commerce.pricing.definition.DiscountStructure;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

//--------------------------------------------------
/**  
 * Stores an item that qualifies for a particular discount and details of the qualification.
 */
public class QualifiedItem
    implements Cloneable
{
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/QualifiedItem.java#2 $$Change: 890057 $";

  //---------------------------------------------------------------------------
  // Properties
  //---------------------------------------------------------------------------

  //-------------------------------------
  // property: item
  //-------------------------------------
  CommerceItem mItem;

  /**
   * Set the Item property.
   * @beans.property description="The Item property."
   */
  public void setItem(CommerceItem pItem) {
    mItem = pItem;
  }

  public CommerceItem getItem() {
    return mItem;
  }

  //-------------------------------------
  // property: qualifyingDetailsMap
  //-------------------------------------
  Map mQualifyingDetailsMap;
  
  /**
     * Set the QualifyingDetailsMap property.
     * @beans.property description="The QualifyingDetailsMap property.  Empty map if null when get is called."
     */
   public void setQualifyingDetailsMap(Map pQualifyingDetailsMap) {
      // Null is accepted. The next call to the getter replaces it with an empty map.
      mQualifyingDetailsMap = pQualifyingDetailsMap;
    }

    public Map getQualifyingDetailsMap() {
      // Created on first read and stored, so callers never get null. Entries added to the returned
      // map persist. LinkedHashMap keeps insertion order, which toString follows.
      if (mQualifyingDetailsMap == null){
        mQualifyingDetailsMap = new LinkedHashMap();
        return mQualifyingDetailsMap;
      }
      return mQualifyingDetailsMap;
    }

  //-------------------------------------
  // property: discount
  //-------------------------------------
  DiscountStructure mDiscount;
  public void setDiscount(DiscountStructure pDiscount) {
    mDiscount = pDiscount;
  }

  public DiscountStructure getDiscount() {
    return mDiscount;
  }

  //-------------------------------------
  // property: iteratorIndexMap
  //-------------------------------------
  private Map<Integer, Long> mIteratorIndexMap;
  
  /**
   * @param pIteratorIndexMap - a map which stores the ad hoc iterator index for each pricing model.
   */
  public void setIteratorIndexMap(Map<Integer, Long> pIteratorIndexMap) {
    mIteratorIndexMap = pIteratorIndexMap;
  }

  /**
   * @return iteratorIndexMap - a map which stores the ad hoc iterator index for each pricing model.
   */
  public Map<Integer, Long> getIteratorIndexMap() {
    // Unlike the qualifying details map, this may return null. No default is created.
    return mIteratorIndexMap;
  }
  
  //-------------------------------------
  // property: targetSetUUID
  //-------------------------------------
  private UUID mTargetSetUUID;
  
  /**
   * @param pTargetSetUUID - the target UUID, used to store whether this qualified item is part of the target,
   *                         but does not need coupon code.
   */
  public void setTargetSetUUID(UUID pTargetSetUUID) {
    mTargetSetUUID = pTargetSetUUID;
  }

  /**
   * @return targetSetUUID - the target UUID, used to store whether this qualified item is part of the target,
   *                         but does not need coupon code.
   */
  public UUID getTargetSetUUID() {
    return mTargetSetUUID;
  }

  //-------------------------------------
  // property: offerCount
  //-------------------------------------
  private int mOfferCount = 1;
/**
 * Defaults to 1. No range check is made on the value set.
 */
public int getOfferCount() {
    return mOfferCount;
  }
  
  public void setOfferCount(int pOfferCount) {
    this.mOfferCount = pOfferCount;
  }

  //---------------------------------------------------------------------------
  // METHODS
  //---------------------------------------------------------------------------
  //-------------------------------------
  public QualifiedItem(CommerceItem pItem) {
    // Only the item is set here. Discount and the maps start null, and offerCount starts at 1.
    mItem = pItem;
  }

  //-------------------------------------
  public String toString() {
    StringBuffer buf = new StringBuffer();
    buf.append("Qualified Item:");
    buf.append(" Item:(");
    if (getItem() != null) {
      // Prints the item's id rather than the whole item. A null item prints as "null".
      buf.append(getItem().getId());
    } else {
      buf.append(getItem());
    }
    buf.append(") Qualifying details: "); 
    // Calling the getter here creates an empty map if none was set, so toString can change the
    // object.
    buf.append(getQualifyingDetailsMap().values());
    if (getDiscount() != null){
      buf.append(" (");
      buf.append(getDiscount().toString());
      buf.append(")");
    }


    return buf.toString();
  }


  //---------------------------------------
  /**
   * Shallow clones this item's item, discount and qualifying details map.
   */
  public Object clone() {
    // Only item, discount and the qualifying details map are carried over. The clone's other
    // fields start at their defaults.
    QualifiedItem clone = new QualifiedItem(getItem());
    clone.setDiscount(getDiscount());
    // The same map instance is shared with the original, so entries added through either one
    // appear in both. If no map was set, the getter first creates one on the original.
    clone.setQualifyingDetailsMap(getQualifyingDetailsMap());

    return clone;
  }
  
  /**
   * @return the groupIndexQuantityMap
   */
  public Map getGroupIndexQuantityMap() {
    return mGroupIndexQuantityMap;
  }

  
  /**
   * @param groupIndexQuantityMap the groupIndexQuantityMap to set
   */
  public void setGroupIndexQuantityMap(Map<Integer, Long> groupIndexQuantityMap) {
    mGroupIndexQuantityMap = groupIndexQuantityMap;
  }

  
  /**
   * store which quantity to use to qualify in the subsequent groups.
   * @property description="Store which quantity to use to qualify in the subsequent groups."
   */
  private Map<Integer, Long> mGroupIndexQuantityMap;
}  // end of QualifiedItem
