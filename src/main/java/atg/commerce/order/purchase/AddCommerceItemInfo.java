package atg.commerce.order.purchase;

import java.util.Dictionary;
import java.util.Hashtable;

//--------------------------------------------------------------------------
/**
 * Holds the data needed to add one commerce item to an order.
 **/
public class AddCommerceItemInfo {
  //--------------------------------------------------------------------------
  // class variables
  //--------------------------------------------------------------------------

  /** Class version string **/
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/purchase/AddCommerceItemInfo.java#2 $$Change: 890057 $";

  //--------------------------------------------------------------------------
  // instance variables
  //--------------------------------------------------------------------------

  /* catalog ref id */
  protected String mCatalogRefId;

  /* product id */
  protected String mProductId;

  /* site id */
  protected String mSiteId;

  /* quantity */
  protected long mQuantity;

  /* giftlist id */
  protected String mGiftlistId;

  /* giftlist item id */
  protected String mGiftlistItemId;

  //-------------------------------------
  /**
   * Sets property CatalogRefId
   **/
  public void setCatalogRefId(String pCatalogRefId) {
    // Like the other id setters, this accepts null, and the getter then returns null. No id is
    // checked or trimmed here.
    mCatalogRefId = pCatalogRefId;
  }

  //-------------------------------------
  /**
   * Returns property CatalogRefId
   **/
  public String getCatalogRefId() {
    return mCatalogRefId;
  }

  //-------------------------------------
  /**
   * Sets property ProductId
   **/
  public void setProductId(String pProductId) {
    mProductId = pProductId;
  }

  //-------------------------------------
  /**
   * Returns property ProductId
   **/
  public String getProductId() {
    return mProductId;
  }

  //-------------------------------------
  /**
   * Sets property SiteId
   **/
  public void setSiteId(String pSiteId) {
    mSiteId = pSiteId;
  }

  //-------------------------------------
  /**
   * Returns property SiteId
   **/
  public String getSiteId() {
    return mSiteId;
  }

  //-------------------------------------
  /**
   * Sets property Quantity
   **/
  public void setQuantity(long pQuantity) {
    // Stored as given with no range check. Zero or a negative count passes through unchanged, so
    // callers must validate quantity themselves.
    mQuantity = pQuantity;
  }

  //-------------------------------------
  /**
   * Returns property Quantity
   **/
  public long getQuantity() {
    return mQuantity;
  }

  //-------------------------------------
  /**
   * Sets property GiftlistId.
   * @param pGiftlistId
   **/
  public void setGiftlistId(String pGiftlistId) {
    mGiftlistId = pGiftlistId;
  }

  //-------------------------------------
  /**
   * Returns property GiftlistId.
   * @return mGiftlistId
   **/
  public String getGiftlistId() {
    return mGiftlistId;
  }

  //-------------------------------------
  /**
   * Sets property GiftlistItemId.
   * @param pGiftlistItemId
   **/
  public void setGiftlistItemId(String pGiftlistItemId) {
    mGiftlistItemId = pGiftlistItemId;
  }

  //-------------------------------------
  /**
   * Returns property GiftlistItemId.
   * @return mGiftlistItemId
   **/
  public String getGiftlistItemId() {
    return mGiftlistItemId;
  } // getGiftlistItemId()

  
  //-------------------------------------
  // misc property variables

  /**
   * This is is used to extenting the class with more properties to be used
   **/
  Dictionary mValue = new Hashtable();

  /**
   * Return the dictionary of extended property values
   **/
  public Dictionary getValue() {
    // Hands back the same Hashtable held by this object, not a copy, so values put through it
    // become extra properties of this info. Hashtable rejects a null key or value with a
    // NullPointerException.
    return mValue;
  }

  
  //-------------------------------------
  /**
   * set the commerce item type
   */
  public void setCommerceItemType(String pCommerceItemType) {
    // Kept as a plain string. Nothing here checks it against known commerce item types, and it
    // stays null until set.
    mCommerceItemType = pCommerceItemType;
  }

  //-------------------------------------
  /**
   * return the commerce item type
   */
  public String getCommerceItemType() {
    return mCommerceItemType;
  }

  //-------------------------------------
  /**
   * Set the shipping group type
   */
  public void setShippingGroupType(String pShippingGroupType) {
    // The same rule as the item type applies: the value is stored unchecked and stays null until
    // set.
    mShippingGroupType = pShippingGroupType;
  }

  /**
   * return the shipping group type
   */
  public String getShippingGroupType() {
    return mShippingGroupType;
  }

  /**
   * commerce item type 
   */
  protected String mCommerceItemType;
  /**
   * shipping group type 
   */
  protected String mShippingGroupType;

  /**
   * Null until set, like every other string field here. No default location is supplied.
   */
  protected String mLocationId;
  
  public String getLocationId() {
    return mLocationId;
  }

  public void setLocationId(String pLocationId) {
    mLocationId = pLocationId;
  }
  
} // AddCommerceItemInfo
