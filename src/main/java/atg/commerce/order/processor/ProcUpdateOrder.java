package atg.commerce.order.processor;

import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.nucleus.logging.ApplicationLoggingImpl;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.HashMap;
import java.util.ResourceBundle;

//------------------------------------------------------------------------------
/**
 * This processor updates an order in the repository through the order manager.
 * 
 * @version $Id: //product/DCS/version/11.1/Java/atg/commerce/order/processor/ProcUpdateOrder.java#2 $
 */
public class ProcUpdateOrder extends ApplicationLoggingImpl implements PipelineProcessor {
    /** Class version string */

    public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/processor/ProcUpdateOrder.java#2 $$Change: 890057 $";

    /** Resource Bundle name */
    static final String MY_RESOURCE_NAME = "atg.commerce.order.OrderResources";

    /** Resource Bundle */
    private static ResourceBundle sResourceBundle = LayeredResourceBundle.getBundle(MY_RESOURCE_NAME,
            LangLicense.getLicensedDefault());

    /** Pipeline manager return code for successful processing */
    private final int SUCCESS = 1;

    /**
     * Return an array of return codes.
     * 
     * @return an integer array containing all of the return codes for this process
     */
    @Override
    public int[] getRetCodes() {
        int[] ret = { SUCCESS };
        return ret;
    }

    /**
     * Logging identification, used to differentiate between instances of this class when logging. Instances of this
     * class that are performing the same tasks can have the same identifier.
     */
    String mLoggingIdentifier = "ProcUpdateOrder";

    /**
     * @param pLoggingIdentifier
     *            message Used to identify logging messages from this processor
     */
    @Override
    public void setLoggingIdentifier(String pLoggingIdentifier) {
        mLoggingIdentifier = pLoggingIdentifier;
    }

    /**
     * getLoggingIdentifier may be called by the Logging system, this implementation returns mLoggingIdentifier.
     * 
     * @return logging identifier
     */
    public String getLoggingIdentifier() {
        return mLoggingIdentifier;
    }

    /**
     * This method updates the order in the repository.
     * @param pParam
     *            the HashMap containing the relevant parameters for this method
     * @exception Exception
     *                for any error considered fatal to the processing of this order return a valid return code based on
     *                processing parameters
     */
    @Override
    @SuppressWarnings("unchecked")
    public int runProcess(Object pParam, PipelineResult pResult) throws Exception {
        // Expects a HashMap parameter with "Order" and "OrderManager" entries, as the other order
        // processors do.
        HashMap map = (HashMap)pParam;
        OrderManager mgr = (OrderManager) map.get("OrderManager");
        Order order = (Order) map.get("Order");
        // The order is checked before the manager, so when both are missing the reported message
        // concerns the order.
        if (order == null) {
            throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidOrderParameter", MY_RESOURCE_NAME,
                    sResourceBundle));
        }

        if (mgr == null) {
            throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidOrderManagerParameter", MY_RESOURCE_NAME,
                    sResourceBundle));
        }

        // The guard avoids building the message string when debug logging is off.
        if (isLoggingDebug()) {
            logDebug("Updating order: " + order.getId());
        }
        // Any failure while saving propagates as an exception, so this method never returns a code
        // other than SUCCESS.
        mgr.updateOrder(order);

        return SUCCESS;
    }
}
