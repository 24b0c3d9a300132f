package atg.commerce.clicktoconnect;

import atg.nucleus.GenericService;

/**
 * This class keeps the names of the properties used in the C2CSession item
 * descriptor.
 *
 */
public class CommerceC2CSessionDataPropertyManager extends GenericService
{

  //-----------------------------------------------------------------------------  
  // CONSTANTS 
  //-----------------------------------------------------------------------------

  /** Revision Information **/ 
  public static String CLASS_VERSION =
  "$Id: //product/DCS/version/11.1/Java/atg/commerce/clicktoconnect/CommerceC2CSessionDataPropertyManager.java#2 $$Change: 890057 $";


  //-----------------------------------------------------------------------------  
  // PROPERTIES 
  //-----------------------------------------------------------------------------

  //--------------------------------------
  protected String mOrderId;
  //--------------------------------------
  /**
   * Sets the name of the orderId property in the C2CSession item descriptor.
   *
   * @param pOrderId		name of the orderId property.
   */
  public void setOrderId(String pOrderId) {
    // These values are property names on the session item, not ids. The data manager uses each one
    // as the key when it writes.
    mOrderId = pOrderId;
  } //setOrderId

  //--------------------------------------
  /**
   * Returns the name of the orderId property in the C2CSession item descriptor.
   *
   * @return name of the orderId property.
   */
  public String getOrderId() {
    return mOrderId;
  } //getOrderId

  //--------------------------------------
  protected String mCatalogId;
  //--------------------------------------
  /**
   * Sets the name of the CatalogId property in the C2CSession item descriptor.
   *
   * @param pCatalogId		name of the CatalogId property.
   */
  public void setCatalogId(String pCatalogId) {
    // Names the session property that receives the current catalog's repository id.
    mCatalogId = pCatalogId;
  } //setCatalogId

  //--------------------------------------
  /**
   * Returns the name of the CatalogId property in the C2CSession item descriptor.
   *
   * @return name of the CatalogId property.
   */
  public String getCatalogId() {
    return mCatalogId;
  } //getCatalogId

  //--------------------------------------
  protected String mPriceListId;
  //--------------------------------------
  /**
   * Sets the name of the priceListId property in the C2CSession item descriptor.
   *
   * @param pPriceListId		name of the priceListId property.
   */
  public void setPriceListId(String pPriceListId) {
    // Names the session property that receives the profile's price list id.
    mPriceListId = pPriceListId;
  } //setPriceListId

  //--------------------------------------
  /**
   * Returns the name of the priceListId property in the C2CSession item descriptor.
   *
   * @return name of the priceListId property.
   */
  public String getPriceListId() {
    return mPriceListId;
  } //getPriceListId

  //--------------------------------------
  protected String mSalePriceListId;
  //--------------------------------------
  /**
   * Sets the name of the salePriceListId property in the C2CSession item descriptor.
   *
   * @param pSalePriceListId		name of the salePriceListId property.
   */
  public void setSalePriceListId(String pSalePriceListId) {
    // Names the session property that receives the profile's sale price list id. It is kept
    // separate from the regular price list.
    mSalePriceListId = pSalePriceListId;
  } //setSalePriceListId

  //--------------------------------------
  /**
   * Returns the name of the salePriceListId property in the C2CSession item descriptor.
   *
   * @return name of the salePriceListId property.
   */
  public String getSalePriceListId() {
    return mSalePriceListId;
  } //getSalePriceListId

  //--------------------------------------
  protected String mPromotions;
  //--------------------------------------
  /**
   * Sets the name of the promotions property in the C2CSession item descriptor.
   *
   * @param pPromotions		name of the promotions property.
   */
  public void setPromotions(String pPromotions) {
    // This property is given a Set of promotion ids, so it must accept a collection value.
    mPromotions = pPromotions;
  } //setPromotions

  //--------------------------------------
  /**
   * Returns the name of the promotions property in the C2CSession item descriptor.
   *
   * @return name of the promotions property.
   */
  public String getPromotions() {
    return mPromotions;
  } //getPromotions


}
