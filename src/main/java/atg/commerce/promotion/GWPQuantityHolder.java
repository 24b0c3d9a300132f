/*
 * Holds five long quantities (automatic, selected, old and new targeted, removed), each starting
 * at zero and changed only through plain setters; no method checks or links one value to another,
 * so callers keep them consistent.
 */
package atg.commerce.promotion;

public class GWPQuantityHolder
{
  
  // class version
  public static final String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/promotion/GWPQuantityHolder.java#2 $$Change: 890057 $";
  
  // 
  // property: Automatic quantity 
  protected long mAutomaticQuantity = 0l;
  
  public long getAutomaticQuantity() {
    return mAutomaticQuantity;
  }
  /**
   * Stores the value as given, so a negative count is kept unchanged.
   */
  public void setAutomaticQuantity(long pAutomaticQuantity) {
    mAutomaticQuantity = pAutomaticQuantity;
  }
  
  // 
  // property: Manual quantity 
  protected long mSelectedQuantity = 0l;
  
  public long getSelectedQuantity() {
    return mSelectedQuantity;
  }
  /**
   * Independent of the automatic quantity; setting one never adjusts the other.
   */
  public void setSelectedQuantity(long pSelectedQuantity) {
    mSelectedQuantity = pSelectedQuantity;
  }
  
  //
  // property: Targeted quantity 
  protected long mOldTargetedQuantity = 0l;
  
  public long getOldTargetedQuantity() {
    return mOldTargetedQuantity;
  }
  public void setOldTargetedQuantity(long pOldTargetedQuantity) {
    mOldTargetedQuantity = pOldTargetedQuantity;
  }
  
  // 
  // property: New targeted quantity 
  protected long mNewTargetedQuantity = 0l;
  
  public long getNewTargetedQuantity() {
    return mNewTargetedQuantity;
  }
  /**
   * Nothing here copies the new targeted value into the old one, so callers tracking a change set
   * both.
   */
  public void setNewTargetedQuantity(long pNewTargetedQuantity) {
    mNewTargetedQuantity = pNewTargetedQuantity;
  }
  
  //---------------------------------------
  // property: Removed quantity 
  protected long mRemovedQuantity = 0l;
  
  public long getRemovedQuantity() {
    return mRemovedQuantity;
  }
  /**
   * Not subtracted from any other quantity here.
   */
  public void setRemovedQuantity(long pRemovedQuantity) {
    mRemovedQuantity = pRemovedQuantity;
  }
}
