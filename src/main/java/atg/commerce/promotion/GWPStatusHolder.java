package atg.commerce.promotion;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Tracks gift outcomes per promotion id; the partial and full failure sets are computed again on
 * each call from the stored sets.
 */
public class GWPStatusHolder
{
  // class version
  public static String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/promotion/GWPStatusHolder.java#2 $$Change: 890057 $";
    
  //---------------------------------------
  /**
   *  Constructor 
   */
  public GWPStatusHolder() {}
  
  //---------------------------------------
  /**
   * A set of all the qualified promotion ids
   */
  protected Set<String> mQualifiedPromotionIds = new HashSet<String>();
  
  /**
   * Get the qualified promotion ids 
   * 
   * @return a set of qualified promotion ids
   */
  public Set<String> getQualifiedPromotionIds() {
    // Returns the live set, so changes made by the caller alter this holder.
    return mQualifiedPromotionIds;
  }

  /**
   * Set the qualified promotion ids
   * 
   * @param pQualifiedPromotionIds a set of qualified promotion ids 
   */
  public void setQualifiedPromotionIds(
      Set<String> pQualifiedPromotionIds) {
    // Must not be set to null, or addQualifiedPromotion and addInvalidatedPromotion throw
    // NullPointerException.
    mQualifiedPromotionIds = pQualifiedPromotionIds;
  }
  
  //---------------------------------------
  /**
   * A map of all the promotion ids that were removed during rules evaluation
   */
  protected Map<String, Boolean> mInvalidatedPromotionIdsMap = new HashMap<String, Boolean>();
  
  /**
   * Get the map of promotion ids that were removed during rules evaluation
   * 
   * @return the map of promotion ids to items removed flags
   */
  public Map<String, Boolean> getInvalidatedPromotionIdsMap() {
    return mInvalidatedPromotionIdsMap;
  }

  /**
   * Set the map of promotion ids that were removed during rules evaluation
   * 
   * @param pInvalidatedPromotionIdsMap the map of promotion ids to items removed flags
   */
  public void setInvalidatedPromotionIdsMap(
      Map<String, Boolean> pInvalidatedPromotionIdsMap) {
    mInvalidatedPromotionIdsMap = pInvalidatedPromotionIdsMap;
  }
  
  //---------------------------------------
  /**
   * A set of all the promotion ids successfully added to the order 
   */
  protected Set<String> mSuccessPromotionIds = new HashSet<String>();
  
  /**
   * Get the success promotion ids 
   * 
   * @return a set of success promotion ids
   */
  public Set<String> getSuccessPromotionIds() {
    return mSuccessPromotionIds;
  }
  
  //---------------------------------------
  /**
   * A set of all the promotion ids that failed on the order 
   */
  protected Set<String> mFailurePromotionIds = new HashSet<String>();

  /**
   * Get the failure promotion ids 
   * 
   * @return a set of failure promotion ids
   */
  public Set<String> getFailurePromotionIds() {
    return mFailurePromotionIds;
  }

  //---------------------------------------
  /**
   * A set of the newly failed promotion ids 
   */
  protected Set<String> mNewFailurePromotionIds = new HashSet<String>();
  
  /**
   * Get the newly failed promotion ids
   * 
   * @return the newly failed promotion ids 
   */
  public Set<String> getNewFailurePromotionIds() {
    return mNewFailurePromotionIds;
  }
  
  //---------------------------------------
  /**
   * Add a qualified promotion
   * 
   * @param pPromotionId a promotion id to be marked as qualified
   */
  public void addQualifiedPromotion(String pPromotionId) {
    getQualifiedPromotionIds().add(pPromotionId);
    // A qualified id is dropped from the invalidated map, so one id is never both qualified and
    // invalidated through these two methods.
    getInvalidatedPromotionIdsMap().remove(pPromotionId);
  }

  //---------------------------------------
  /**
   * Add an invalided promotion
   * 
   * @param pPromotionId a promotion id to be marked as invalidated
   * @param pRemovedGifts whether removed gifts
   */
  public void addInvalidatedPromotion(String pPromotionId, boolean pRemovedGifts) {
    // This is the reverse of addQualifiedPromotion; a repeat call for the same id overwrites the
    // removed-gifts flag.
    getQualifiedPromotionIds().remove(pPromotionId);
    getInvalidatedPromotionIdsMap().put(pPromotionId, pRemovedGifts);
  }
  
  //---------------------------------------
  /**
   * Add a successful promotion
   * 
   * @param pPromotionId a promotion id to be marked as successful
   */
  public void addSuccessPromotion(String pPromotionId) {
    // The success and failure sets are not exclusive; an id in both is what marks a partial
    // failure.
    getSuccessPromotionIds().add(pPromotionId);
  }
  
  //---------------------------------------
  /**
   * Add a failed promotion
   * 
   * @param pPromotionId a promotion id to be marked as failed
   */
  public void addFailurePromotion(String pPromotionId) {
    getFailurePromotionIds().add(pPromotionId);
  }
  
  //---------------------------------------
  /**
   * Add a new failed promotion
   * 
   * @param pPromotionId a promotion id to be marked as new failed promotion
   */
  public void addNewFailurePromotion(String pPromotionId) {
    // A new failure does not need to be qualified to count in the failure calculations below.
    getNewFailurePromotionIds().add(pPromotionId);
  }
  
  //---------------------------------------
  /**
   * A set of partial failure promotion ids calculated based on successful and failure promotion ids. 
   * If a promotion has both some successful gifts and some failed gifts, the promotion id will be 
   * treated as partial failure promotion. 
   * 
   * @return a set of partial failure promotion ids
   */
  public Set<String> getPartialFailurePromotionIds() {
    // Partial means qualified, failed and succeeded, or newly failed and succeeded. With qualified
    // {A,B}, success {A,C}, failure {A,B} and new failure {C}, the result is {A,C}.
    Set<String> partialIds = new HashSet<String>();
    
    Set<String> successIds = getSuccessPromotionIds();
    Set<String> failureIds = getFailurePromotionIds();

    for(String promoId : getQualifiedPromotionIds()){
      if(failureIds.contains(promoId) 
          && successIds.contains(promoId)){
        partialIds.add(promoId);
      }
    }
    
    // New failures skip the qualified check.
    for(String promoId : getNewFailurePromotionIds()){
      if(successIds.contains(promoId)){
        partialIds.add(promoId);
      }
    }
    
    return partialIds;
  }
  
  //---------------------------------------
  /**
   * A set of full failure promotion ids calculated based on successful and failure promotion ids. 
   * If a promotion has some failed gifts and no successful gifts, the promotion id will be 
   * treated as fully failed promotion. 
   * 
   * @return a set of full failure promotion ids
   */
  public Set<String> getFullFailurePromotionIds() {
    // Full means qualified and failed without success, or newly failed without success. The same
    // example gives {B}. A qualified id that only succeeded appears in neither result.
    Set<String> failedIds = new HashSet<String>();
    
    Set<String> successIds = getSuccessPromotionIds();
    Set<String> failureIds = getFailurePromotionIds();

    for(String promoId : getQualifiedPromotionIds()){
      if(failureIds.contains(promoId) 
          && !successIds.contains(promoId)){
        failedIds.add(promoId);
      }
    }
    
    for(String promoId : getNewFailurePromotionIds()){
      if(!successIds.contains(promoId)){
        failedIds.add(promoId);
      }
    }
    
    return failedIds;
  }

}
