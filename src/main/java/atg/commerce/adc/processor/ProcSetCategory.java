package atg.commerce.adc.processor;

import atg.adc.ADCRequestData;
import atg.adc.pipeline.ADCPipelineArgs;
import atg.adc.pipeline.SetCategoryProcessor;

/**
 * This pipeline processor is used to set the product category into the
 * request data. 
 *
 */
public class ProcSetCategory extends SetCategoryProcessor {
  //-------------------------------------
  /* Class version string */
  public static final String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/adc/processor/ProcSetCategory.java#2 $$Change: 890057 $";

  //-------------------------------------
  //-------------------------------------
  /**
   * This method will derive the product category.
   *
   * @param pArgs an <code>ADCPipelineArgs</code> object
   *
   * @return a <code>String</code> value
   */
  protected String findProductCategory(ADCPipelineArgs pArgs) {
    ADCRequestData requestData = pArgs.getADCRequestData();
    String category;
    category = requestData.getProductCategory();
    // Any non-null category is returned unchanged, even an empty one. Only null falls back to
    // findCategoryId.
    if (category != null ) {
      return category;
    }
    category = findCategoryId(pArgs);
    return category;
  }

  //-------------------------------------
  /**
   * This method sets the request data product category
   * 
   * @param pArgs <code>ADCPipelineArgs</code> object
   * 
   * @return the result of the superclass update
   */
  public int updateADCData(ADCPipelineArgs pArgs) {
    ADCRequestData requestData = pArgs.getADCRequestData();
    String category = findProductCategory(pArgs);
    // Stored before calling the superclass, so the derived category is already in the request data
    // when super.updateADCData runs.
    requestData.setProductCategory(category);
    return super.updateADCData(pArgs);
  }
}
