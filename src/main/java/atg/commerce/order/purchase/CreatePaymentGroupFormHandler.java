package atg.commerce.order.purchase;

/**
 * This interface marks classes that create payment groups.
 */
public interface CreatePaymentGroupFormHandler {
    /**
     * Marker interface: this constant is its only member, so implementers gain no methods.
     */
    public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/purchase/CreatePaymentGroupFormHandler.java#2 $$Change: 890057 $";

}
