package atg.commerce.promotion;

import atg.repository.RepositoryItem;

/**
 * Snapshot of the gift quantities recorded on an order marker. The promotion id together with the
 * gift hash code identifies the gift.
 */
public
class      GiftWithPurchaseSelection

{

  //----------------------------------
  /** Class version string. */

  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/promotion/GiftWithPurchaseSelection.java#2 $$Change: 890057 $";

  //--------------------------------------------------
  /**
   * A unique identifier for a promotion. This is used in conjunction
   * with the gift hashcode to track the promotion.
   */  

  protected String mPromotionId = null;
  public String getPromotionId(){
    return mPromotionId;
  }
  public void setPromotionId(String pPromotionId){
    mPromotionId = pPromotionId;
  }

  //--------------------------------------------------
  /**
   * The identifier of a gift. This is used in conjunction with the 
   * promotion id to track the gift.
   */  
  protected int mGiftHashCode = -1;
  
  /**
   * Stays -1 until set.
   */
  public int getGiftHashCode(){
    return mGiftHashCode;
  }
  public void setGiftHashCode(int pGiftHashCode){
    mGiftHashCode = pGiftHashCode;
  }

  //--------------------------------------------------
  /**
   * The gift type, telling what type of gift this represents.
   */  
  protected String mGiftType = null;
  
  public String getGiftType(){
    return mGiftType;
  }
  public void setGiftType(String pGiftType){
    mGiftType = pGiftType;
  }

  //--------------------------------------------------
  /**
   * A string describing the specific gift chosen.
   */  
  protected String mGiftDetail = null;
  
  public String getGiftDetail(){
    return mGiftDetail;
  }
  public void setGiftDetail(String pGiftDetail){
    mGiftDetail = pGiftDetail;
  }

  //--------------------------------------------------
  /**
   * The overall quantity that this promotion will allow a user to select.
   */  
  protected long mQuantity = 0;
  
  public long getQuantity(){
    return mQuantity;
  }
  public void setQuantity(long pQuantity){
    mQuantity = pQuantity;
  }

  //--------------------------------------------------
  /**
   * The quantity of the gift that was selected automatically.
   *
   * <p>Default: 0
   */  
  protected long mAutomaticQuantity = 0;
  
  public long getAutomaticQuantity(){
    return mAutomaticQuantity;
  }
  public void setAutomaticQuantity(long pAutomaticQuantity){
    mAutomaticQuantity = pAutomaticQuantity;
  }

  //--------------------------------------------------
  /**
   * The total quantity of the gift that has been selected.
   */  
  protected long mSelectedQuantity = 0;
  
  public long getSelectedQuantity(){
    return mSelectedQuantity;
  }
  public void setSelectedQuantity(long pSelectedQuantity){
    mSelectedQuantity = pSelectedQuantity;
  }

  //--------------------------------------------------
  /**
   * The total quantity of the gift that has been specifically targeted.
   */
  
  protected long mTargetedQuantity = 0;
  
  public long getTargetedQuantity(){
    return mTargetedQuantity;
  }
  public void setTargetedQuantity(long pTargetedQuantity){
    mTargetedQuantity = pTargetedQuantity;
  }

  //--------------------------------------------------
  /**
   * The total quantity of the gift that was removed from the promotion.
   */  
  protected long mRemovedQuantity = 0;
  
  public long getRemovedQuantity(){
    return mRemovedQuantity;
  }
  public void setRemovedQuantity(long pRemovedQuantity){
    mRemovedQuantity = pRemovedQuantity;
  }

  //--------------------------------------------------
  /**
   * The total quantity of the gift that failed.
   */  
  protected long mFailedQuantity = 0;
  
  public long getFailedQuantity(){
    return mFailedQuantity;
  }
  public void setFailedQuantity(long pFailedQuantity){
    mFailedQuantity = pFailedQuantity;
  }
  
    
  //--------------------------------------------------
  /**
   * Default constructor.
   *
   */

  public GiftWithPurchaseSelection(){

  }

  
  //--------------------------------------------------
  /**
   * Create a GWPSelection from an order marker item, reading its values
   * through the given marker manager.
   *
   */

  public GiftWithPurchaseSelection(GWPMarkerManager pManager, RepositoryItem pOrderMarker){

     //--------------------------------------------------
     // Copy data from marker object
     //--------------------------------------------------

     setPromotionId(pManager.getPromotionId(pOrderMarker));
     // Values are read once, so later changes to the marker are not reflected here.
     setGiftHashCode(pManager.getGiftHashCode(pOrderMarker));
     setGiftType(pManager.getGiftType(pOrderMarker));
     setGiftDetail(pManager.getGiftDetail(pOrderMarker));
     setQuantity(pManager.getQuantity(pOrderMarker));
     setAutomaticQuantity(pManager.getAutomaticQuantity(pOrderMarker));
     setSelectedQuantity(pManager.getSelectedQuantity(pOrderMarker));
     setTargetedQuantity(pManager.getTargetedQuantity(pOrderMarker));
     setRemovedQuantity(pManager.getRemovedQuantity(pOrderMarker));
     setFailedQuantity(pManager.getFailedQuantity(pOrderMarker));

    }

   //--------------------------------------------------
   /**
    * Return quantity still available for selection: the full quantity minus
    * the automatic, selected, targeted, removed and failed quantities, never
    * below zero.
    *
    */

   public long getQuantityAvailableForSelection(){
      // Example: quantity 5, automatic 1, selected 1, targeted 0, removed 2 and failed 0 leave 1.
      // When the parts exceed the quantity, as with quantity 2 and removed 3, the result is held
      // at 0.
      long quantity = getQuantity() - (getAutomaticQuantity() +
                                       getSelectedQuantity() +
                                       getTargetedQuantity() +
                                       getRemovedQuantity() +
                                       getFailedQuantity());
      if (quantity < 0) {quantity = 0;}
      return quantity;
    }

   //--------------------------------------------------
   /**
    * Return quantity that is missing from the order. This is calculated from
    * the full quantity minus the automatic, selected and targeted quantities,
    * never below zero. Removed and failed quantities are not included.
    *
    */

   public long getQuantityMissingFromOrder(){
      // With the same numbers (quantity 5, automatic 1, selected 1, removed 2) this gives 3.
      // Removed and failed gifts still count as missing from the order.
      long quantity = getQuantity() - (getAutomaticQuantity() +
                                       getSelectedQuantity() +
                                       getTargetedQuantity());
      if (quantity < 0) {quantity = 0;}
      return quantity;
    }

   // ----------------------------------------------------
   // ToString method.
   // ----------------------------------------------------
   /**
    * Convert to String.
    */
   @Override
   public String toString() {

      // Produces output such as GWPSelection(promo=pr1 hash=-1 type=null ...), with null fields
      // written as null.
      StringBuilder buf = new StringBuilder("GWPSelection(");

      buf.append("promo=").append(getPromotionId());
      buf.append(" hash=").append("" + getGiftHashCode());
      buf.append(" type=").append(getGiftType());
      buf.append(" detail=").append(getGiftDetail());
      buf.append(" quantity=").append("" + getQuantity());
      buf.append(" auto=").append("" + getAutomaticQuantity());
      buf.append(" selected=").append("" + getSelectedQuantity());
      buf.append(" targeted=").append("" + getTargetedQuantity());
      buf.append(" removed=").append("" + getRemovedQuantity());
      buf.append(" failed=").append("" + getFailedQuantity());

      buf.append(")");

      return buf.toString();
     }

}
