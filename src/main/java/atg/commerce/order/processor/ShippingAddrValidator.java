package atg.commerce.order.processor;

import atg.core.util.Address;
import atg.service.pipeline.PipelineResult;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The interface for a validator of shipping addresses.
 */
public interface ShippingAddrValidator {
    /** Class version string. */
    public static String CLASS_VERSION =
        "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/processor/ShippingAddrValidator.java#2 $$Change: 890057 $";

    /** This validates the shipping address, collecting any validation
     * errors in the given pipeline result. Error messages are localized
     * for the given locale.
     * @param pAddr an Address object.
     * @param pId a user-specified id, used when validation errors occur
     * @param pResult a pipeline result to collect pipeline errors
     * @param pLocale a <code>Locale</code>
     */
    public void validateShippingAddress(Address pAddr, String pId,
            PipelineResult pResult, Locale pLocale);

    /** This validates the shipping address, collecting any validation
     * errors in the given pipeline result. Error messages are taken from
     * the given ResourceBundle.
     * @param pAddr an Address object.
     * @param pId a user-specified id, used when validation errors occur
     * @param pResult a pipeline result to collect pipeline errors
     * @param pMessages a ResourceBundle for error messages
     */
    public void validateShippingAddress(Address pAddr, String pId,
            PipelineResult pResult, ResourceBundle pMessages);
}
