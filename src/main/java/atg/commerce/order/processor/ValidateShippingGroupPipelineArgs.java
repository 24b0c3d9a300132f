package atg.commerce.order.processor;

import atg.commerce.order.ShippingGroup;

/**
 * This is a helper class that sets and gets parameters for
 * the shipping group validation pipeline.  Use this class to figure out what
 * parameters you need to pass in to the pipeline chain if you are
 * custom configuring the pipeline chain.
 */
public class ValidateShippingGroupPipelineArgs extends ValidationPipelineArgs {
    /**
     * Class version string
     */
    public static String CLASS_VERSION =
        "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/processor/ValidateShippingGroupPipelineArgs.java#2 $$Change: 890057 $";

    //-------------------------------------
    // properties
    //-------------------------------------

    /**
     * Set the shipping group in the hash map.
     * @param pShippingGroup a ShippingGroup
     */
    public void setShippingGroup(ShippingGroup pShippingGroup) {
        // Stored in the map under the key "ShippingGroup". Code that reads the map directly must
        // use this exact string.
        put("ShippingGroup", pShippingGroup);
    }

    /**
     * Get the shipping group in the pipeline argument hashmap.
     * @return a ShippingGroup.
     */
    public ShippingGroup getShippingGroup() {
        // Returns null if nothing was set. A value of another type put under "ShippingGroup"
        // throws ClassCastException here.
        return (ShippingGroup)get("ShippingGroup");
    }


}
