package atg.commerce.adc;

import atg.adc.ADCSessionData;

import java.util.Hashtable;

/**
 * This bean is used to store session data for customer data collection
 * for commerce. 
 * 
 */
public class CommerceADCSessionData extends ADCSessionData {
  
  //-------------------------------------
  /** Class version string **/
  public static final String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/adc/CommerceADCSessionData.java#2 $$Change: 890057 $";

  //-------------------------------------
  // Member variables
  //-------------------------------------
  /** String, ProductViewed mapping **/
  protected Hashtable mProductsViewed;
  
  //-------------------------------------
  //-------------------------------------
  /**
   * Creates a new instance of CommerceADCSessionData and initializes the
   * products viewed hashtable
   **/
  public CommerceADCSessionData() {
    // Starting with an empty table lets ProcAddProductViewed and ProcItemRemovedFromOrder call get
    // and put without a null check.
    mProductsViewed = new Hashtable();
  }

  //-------------------------------------
  // Property: ProductsViewed
  //-------------------------------------
  /**
   * Sets property ProductsViewed
   **/
  public void setProductsViewed(Hashtable pProductsViewed) {
    // Replaces the table outright. Passing null would make those processors throw on their next
    // lookup. Keys are product ids and values are ProductViewed objects.
    mProductsViewed = pProductsViewed;
  }
  
  /**
   * Retrieves property ProductsViewed
   **/
  public Hashtable getProductsViewed() {
    return mProductsViewed;
  }
}
