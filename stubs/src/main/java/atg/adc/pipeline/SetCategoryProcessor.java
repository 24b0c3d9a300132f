/*
 * Stand-in for the platform class atg.adc.pipeline.SetCategoryProcessor that the module runs in:
 * the data collection processor that records the category of the request. Only the members that
 * the module calls or overrides.
 */
package atg.adc.pipeline;

import atg.nucleus.GenericService;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;

/**
 * Keeps the request's category as the session's previous request category.
 */
public class SetCategoryProcessor extends GenericService implements PipelineProcessor {

  /** The code that continues the chain */
  public static final int SUCCESS = 1;

  String mCategoryParameterName = "categoryId";

  /**
   * Sets the request parameter that names the category being shown.
   * @param pCategoryParameterName the parameter name
   */
  public void setCategoryParameterName(String pCategoryParameterName) {
    mCategoryParameterName = pCategoryParameterName;
  }

  /**
   * Returns the request parameter that names the category being shown.
   * @return the parameter name
   */
  public String getCategoryParameterName() {
    return mCategoryParameterName;
  }

  /**
   * Updates the data of the ADCPipelineArgs.
   * @param pParam the ADCPipelineArgs
   * @param pResult the result
   * @return the code of updateADCData
   */
  public int runProcess(Object pParam, PipelineResult pResult) {
    return updateADCData((ADCPipelineArgs) pParam);
  }

  /**
   * Returns the codes that runProcess returns.
   * @return SUCCESS
   */
  public int[] getRetCodes() {
    return new int[] {SUCCESS};
  }

  /**
   * Returns the category that the request being served names in its category parameter.
   * @param pArgs the chain's arguments
   * @return the category id, or null
   */
  protected String findCategoryId(ADCPipelineArgs pArgs) {
    DynamoHttpServletRequest request = ServletUtil.getCurrentRequest();
    return request == null ? null : request.getParameter(getCategoryParameterName());
  }

  /**
   * Keeps the request's category, when it has one, as the session's previous request category.
   * @param pArgs the chain's arguments
   * @return SUCCESS
   */
  public int updateADCData(ADCPipelineArgs pArgs) {
    String category = pArgs.getADCRequestData().getProductCategory();
    if (category != null && pArgs.getADCSessionData() != null) {
      pArgs.getADCSessionData().setPreviousRequestCategoryId(category);
    }
    return SUCCESS;
  }
}
