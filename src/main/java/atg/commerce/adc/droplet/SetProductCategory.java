package atg.commerce.adc.droplet;

import atg.adc.ADCRequestData;
import atg.adc.droplet.SetCategory;

/**
 * This droplet stores the specified product category Id in the request data.
 * 
 */
public class SetProductCategory extends SetCategory {
  //-----------------------------------------
  /* Class version string */
  public static final String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/adc/droplet/SetProductCategory.java#2 $$Change: 890057 $";

  //-------------------------------------
  /**
   * This method sets the request data product category
   *
   * @param pRequestData The request data to get category updated
   * @param pCategory the category id
   */
  public void setCategory(ADCRequestData pRequestData, String pCategory) {
    // Writes to the product category slot of the request data, which ProcAddProductViewed and
    // ProcSetCategory read back.
    pRequestData.setProductCategory(pCategory);
  }
}
