package atg.commerce.adc;

import atg.adc.ADCRequestData;
import atg.repository.RepositoryItem;

/**
 * This bean is used to store data about the current request.
 * 
 */
public class CommerceADCRequestData extends ADCRequestData {

  //-------------------------------------
  /** Class version string **/
  public static final String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/adc/CommerceADCRequestData.java#2 $$Change: 890057 $";

  //-------------------------------------
  // Member variables
  //-------------------------------------
  /** Member variable for product **/
  protected RepositoryItem mProduct;
  
  //-------------------------------------
  //-------------------------------------
  /**
   * Sets property Product
   **/
  public void setProduct(RepositoryItem pProduct) {
    // Holds the product for the current request. It is null until set and is stored by reference.
    mProduct = pProduct;
  }
  
  /**
   * Retrieves property Product
   **/
  public RepositoryItem getProduct() {
    return mProduct;
  }
}
