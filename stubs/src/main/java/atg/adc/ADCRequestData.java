/*
 * Stand-in for the platform class atg.adc.ADCRequestData that the module runs in: the data
 * collected for one request. Only the members that the module calls.
 */
package atg.adc;

/**
 * The data of a request: the category of the product it shows.
 */
public class ADCRequestData {

  String mProductCategory;

  /**
   * Sets the category of the product the request shows.
   * @param pProductCategory the category id
   */
  public void setProductCategory(String pProductCategory) {
    mProductCategory = pProductCategory;
  }

  /**
   * Returns the category of the product the request shows.
   * @return the category id
   */
  public String getProductCategory() {
    return mProductCategory;
  }
}
