package atg.commerce.adc;

import java.io.Serializable;

/**
 * A bean which represents a product that has been viewed.
 *
 */
public class ProductViewed implements Serializable {

  //-------------------------------------
  /** Class version string **/
  public static final String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/adc/ProductViewed.java#2 $$Change: 890057 $";

  //-------------------------------------
  // Member variables
  //-------------------------------------
  /** Member variable for category id **/
  private String mCategoryId;
  /** Member variable for in cart flag **/
  private boolean mInCart;
  /** Member variable for product id **/
  private String mProductId;
  
  //-------------------------------------
  //-------------------------------------
  /**
   * Sets property CategoryId
   **/
  public void setCategoryId(String pCategoryId) {
    // Every field is a String or a boolean, so serializing an instance needs nothing beyond the
    // default mechanism.
    mCategoryId = pCategoryId;
  }
  
  /**
   * Retrieves property CategoryId
   **/
  public String getCategoryId() {
    return mCategoryId;
  }
  
  //-------------------------------------
  //-------------------------------------
  /**
   * Sets property InCart
   **/
  public void setInCart(boolean pInCart) {
    // While this flag is true, ProcAddProductViewed does not change the category of an existing
    // entry. ProcItemRemovedFromOrder and clearProductsViewedFromCart set it back to false.
    mInCart = pInCart; 
  }
  
  /**
   * Retrieves property InCart
   **/
  public boolean isInCart() {
    return mInCart;
  }
  
  //-------------------------------------
  //-------------------------------------
  /**
   * Sets property ProductId
   **/
  public void setProductId(String pProductId) {
    mProductId = pProductId;
  }
  
  /**
   * Retrieves property ProductId
   **/
  public String getProductId() {
    return mProductId;
  }
}
