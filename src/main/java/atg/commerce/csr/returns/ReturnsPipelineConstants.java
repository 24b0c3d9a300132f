/*
 * Names the keys under which values are stored in the parameter Map handed to returns pipelines.
 * The processors in this package read their ReturnManager and ReturnRequest from the
 * RETURNMANAGER_PIPELINE_PARAM and RETURNREQUEST_PIPELINE_PARAM entries.
 */
package atg.commerce.csr.returns;

/**
 * Useful constants for the returns pipelines
 *
 */
public interface ReturnsPipelineConstants {
    
    /**
     * Interface fields are implicitly public, static and final, so unlike
     * ReturnUserMessage.CLASS_VERSION this one cannot be reassigned.
     */
    public static String CLASS_VERSION =
      "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/ReturnsPipelineConstants.java#2 $$Change: 890057 $";
    
    // Parameters
    public static final String RETURNREQUEST_PIPELINE_PARAM = "ReturnRequest";
    public static final String RETURNTOOLS_PIPELINE_PARAM = "ReturnTools";
      
    /**
     * Processors cast the value under this key to ReturnManager, so an object of any other type
     * here causes ClassCastException.
     */
    public static final String RETURNMANAGER_PIPELINE_PARAM = "ReturnManager";
    
    /**
     * Keys for the price list in pipeline
     */
    public static final String INIT_PRICELIST_PIPELINE_PARAM = "priceList";
    public static final String INIT_SALEPRICELIST_PIPELINE_PARAM =
                                                           "salePriceList";             
    
    public static final String RETURNITEM_PIPELINE_PARAM = "ReturnItem";
                       
    public static final String RECEIVEQUANTITY_PIPELINE_PARAM = "ReceiveQuantity";
    
    public static final String RECEIVEDISPOSITION_PIPELINE_PARAM = 
                                                  "ReceiveDisposition";      
    
    // Param to indicate whether refund total validations should be disabled.
    public static final String DISABLE_REFUND_TOTAL_VALIDATION_PIPELINE_PARAM = 
                                 "disableRefundTotalValidation";

    public static final String ORIGIN_OF_RETURN_PIPELINE_PARAM = 
                                               "originOfReturn";

}
