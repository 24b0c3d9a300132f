/*
 * Checks, as a step in a checkout pipeline, that an order paying in store is collected in store.
 * runProcess reads the order and locale from the parameter map and scans the payment groups for an
 * InStorePayment. It then scans the shipping groups for any that is not an
 * InStorePickupShippingGroup. If both are found, it records a localized error on the pipeline
 * result and returns a negative code. The message bundles are static and shared by every instance.
 */
package atg.commerce.order.processor;

import atg.commerce.order.InStorePayment;
import atg.commerce.order.InStorePickupShippingGroup;
import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.commerce.order.PaymentGroup;
import atg.commerce.order.ShippingGroup;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.nucleus.logging.ApplicationLoggingImpl;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class ProcValidateOnlyInStoreForCheckout extends ApplicationLoggingImpl implements PipelineProcessor {
    public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/processor/ProcValidateOnlyInStoreForCheckout.java#2 $$Change: 890057 $";
    static final String RESOURCE_NAME = "atg.commerce.order.OrderResources";
    static final String USER_MSGS_RES_NAME = "atg.commerce.order.UserMessages";
    private static ResourceBundle sResourceBundle;
    private static ResourceBundle sUserResourceBundle;
    /**
     * Starts true in the constructor; when false, runProcess returns success without looking at
     * the order.
     */
    private boolean mEnabled;
    private static final int SUCCESS = 1;
    /**
     * Holds only 1, so 1 is the single return code this processor declares.
     */
    protected int[] mRetCodes;

    public ProcValidateOnlyInStoreForCheckout() {
        this.mEnabled = true;
        this.mRetCodes = new int[]{1};
    }

    public void setEnabled(boolean pEnabled) {
        this.mEnabled = pEnabled;
    }

    public boolean isEnabled() {
        return this.mEnabled;
    }

    public int[] getRetCodes() {
        return this.mRetCodes;
    }

    public int runProcess(Object pParam, PipelineResult pResult) throws Exception {
        if (!this.isEnabled()) {
            return 1;
        } else {
            // The parameter must be a HashMap keyed by "Order", "OrderManager" and "Locale"; any
            // other type fails the cast.
            HashMap map = (HashMap)pParam;
            Order order = (Order)map.get("Order");
            OrderManager om = (OrderManager)map.get("OrderManager");
            Locale locale = (Locale)map.get("Locale");
            ResourceBundle ub = null;
            // Without a locale, user messages come from the bundle loaded at class initialization
            // for the JVM default locale.
            if (locale == null) {
                ub = sUserResourceBundle;
            } else {
                ub = LayeredResourceBundle.getBundle("atg.commerce.order.UserMessages", locale);
            }

            // A missing order is an exception rather than a pipeline error, using the message text
            // from the order resources bundle.
            if(order == null) {
                String pattern = ResourceUtils.getMsgResource("InvalidOrderParameter", "atg.commerce.order.OrderResources", sResourceBundle);
                throw new InvalidParameterException(pattern);
            }
            boolean anyInStorePayment = false;
            boolean anyOtherShipping = false;
            List<PaymentGroup> pgs = order.getPaymentGroups();
            for (PaymentGroup pg : pgs) {
                if(pg instanceof InStorePayment) {
                    anyInStorePayment = true;
                    break;
                }
            }
            List<ShippingGroup> sgs = order.getShippingGroups();
            for (ShippingGroup sg : sgs) {
                // A single non-pickup group is enough, so mixed orders count as shipping
                // elsewhere; an order with no shipping groups passes.
                if(!(sg instanceof InStorePickupShippingGroup)) {
                    anyOtherShipping = true;
                    break;
                }
            }
            // For example, an InStorePayment plus one hardgood-style group adds the error and
            // returns -1, while an in-store payment with only pickup groups returns 1.
            if(anyInStorePayment && anyOtherShipping) {
                String msg = ub.getString("InvalidInStorePaymentUse");
                pResult.addError("InvalidInStorePaymentUse", msg);
            } else {
                return SUCCESS;
            }
            return -SUCCESS;
        }
    }

    static {
        // Runs once when the class loads, before any runProcess call, so both bundles are ready
        // for shared use.
        sResourceBundle = LayeredResourceBundle.getBundle("atg.commerce.order.OrderResources", LangLicense.getLicensedDefault());
        sUserResourceBundle = LayeredResourceBundle.getBundle("atg.commerce.order.UserMessages", Locale.getDefault());
    }
}
