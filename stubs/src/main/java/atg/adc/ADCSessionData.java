/*
 * Stand-in for the platform class atg.adc.ADCSessionData that the module runs in: the data
 * collected over a session. Only the members that the module calls.
 */
package atg.adc;

/**
 * The data of a session: the category of the previous request.
 */
public class ADCSessionData {

  String mPreviousRequestCategoryId;

  /**
   * Sets the category of the previous request.
   * @param pPreviousRequestCategoryId the category id
   */
  public void setPreviousRequestCategoryId(String pPreviousRequestCategoryId) {
    mPreviousRequestCategoryId = pPreviousRequestCategoryId;
  }

  /**
   * Returns the category of the previous request.
   * @return the category id
   */
  public String getPreviousRequestCategoryId() {
    return mPreviousRequestCategoryId;
  }
}
