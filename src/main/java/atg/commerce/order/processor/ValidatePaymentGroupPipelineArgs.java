package atg.commerce.order.processor;

import atg.commerce.order.PaymentGroup;

/**
 * This is a helper class that sets and gets parameters for
 * the payment group validation pipeline.  Use this class to figure out what
 * parameters you need to pass in to the pipeline chain if you are
 * custom configuring the pipeline chain.
 */
public class ValidatePaymentGroupPipelineArgs extends ValidationPipelineArgs {
    /**
     * Class version string
     */
    public static String CLASS_VERSION =
        "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/processor/ValidatePaymentGroupPipelineArgs.java#2 $$Change: 890057 $";

    //-------------------------------------
    // properties
    //-------------------------------------

    /**
     * Set the payment group in the hash map.
     * @param pPaymentGroup a PaymentGroup
     */
    public void setPaymentGroup(PaymentGroup pPaymentGroup) {
        // Stored in the map under the key "PaymentGroup". Code that reads the map directly must
        // use this exact string.
        put("PaymentGroup", pPaymentGroup);
    }

    /**
     * Get the payment group in the pipeline argument hashmap.
     * @return a PaymentGroup.
     */
    public PaymentGroup getPaymentGroup() {
        // Returns null if nothing was set. A value of another type put under "PaymentGroup" throws
        // ClassCastException here.
        return (PaymentGroup)get("PaymentGroup");
    }
}
