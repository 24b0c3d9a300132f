package atg.commerce.order.processor;

import atg.commerce.order.CostCenter;

/**
 * This is a helper class that sets and gets parameters for
 * the cost center validation pipeline.  Use this class to figure out what
 * parameters you need to pass in to the pipeline chain if you are
 * custom configuring the pipeline chain.
 */
public class ValidateCostCenterPipelineArgs extends ValidationPipelineArgs {
    /**
     * Class version string
     */
    public static String CLASS_VERSION =
        "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/processor/ValidateCostCenterPipelineArgs.java#2 $$Change: 890057 $";

    //-------------------------------------
    // properties
    //-------------------------------------

    /**
     * Set the cost center in the hash map.
     * @param pCostCenter a CostCenter
     */
    public void setCostCenter(CostCenter pCostCenter) {
        // Stored in the map under the key "CostCenter". Code that reads the map directly must use
        // this exact string.
        put("CostCenter", pCostCenter);
    }

    /**
     * Get the cost center in the pipeline argument hashmap.
     * @return a CostCenter.
     */
    public CostCenter getCostCenter() {
        // Returns null if nothing was set. A value of another type put under "CostCenter" throws
        // ClassCastException here.
        return (CostCenter)get("CostCenter");
    }


}
