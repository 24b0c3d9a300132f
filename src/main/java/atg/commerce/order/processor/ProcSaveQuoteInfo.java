package atg.commerce.order.processor;

import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.Order;
import atg.commerce.order.OrderTools;
import atg.core.util.ResourceUtils;
import atg.nucleus.GenericService;
import atg.repository.MutableRepository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryUtils;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.Map;
import java.util.ResourceBundle;

/**
 * Pipeline step that persists a transient quote info item attached to an order that is itself
 * already persistent.
 */
public class ProcSaveQuoteInfo extends GenericService implements PipelineProcessor {

    /**
     * Class version string
     */
    public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/processor/ProcSaveQuoteInfo.java#2 $$Change: 890057 $";

    /**
     * Resource bundle name.
     */
    static final String MY_RESOURCE_NAME = "atg.commerce.order.OrderResources";

    /**
     * Resource bundle.
     */
    private static ResourceBundle sResourceBundle =
        ResourceBundle.getBundle(MY_RESOURCE_NAME,
            LangLicense.getLicensedDefault());

    /**
     * Success return code.
     */
    private final int SUCCESS = 1;

    /**
     * OrderTools component
     */
    private OrderTools mOrderTools = null;

    /**
     * Get the mOrderTools component value.
     *
     * @return the OrderTools component
     */
    public OrderTools getOrderTools() {
        return mOrderTools;
    }

    /**
     * Set the mOrderTools component value.
     *
     * @param pOrderTools the OrderTools component
     */
    public void setOrderTools(OrderTools pOrderTools) {
        mOrderTools = pOrderTools;
    }

    /**
     * Return my return codes.
     *
     * @return an array of codes.
     */
    public int[] getRetCodes() {
        // Only SUCCESS is listed because every failure here leaves runProcess as an exception.
        int stat[] = { SUCCESS };
        return stat;
    }
    /**
     * Saves quote info associated to the order if the quote info is transient.
     * @param pParam pipeline parameter object
     * @param pResult pipeline result object
     * @return status constant (SUCCESS)
     */
    public int runProcess(Object pParam, PipelineResult pResult) throws Exception {
        // The parameter must be a Map holding the order under the key "Order"; any other type
        // throws ClassCastException.
        Order order = (Order) ((Map) pParam).get("Order");

        // A missing order is reported by throwing, not by a failure code.
        if (order == null) {
            throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidOrderParameter",
                          MY_RESOURCE_NAME, sResourceBundle));
        }
        
        // save the quote info if it is transient
        saveQuoteInfo(order);           
        return SUCCESS;
    }//runProcess
    
    /**
     * Saves quote info, if it is transient.
     * @param pOrder the order whose quote info is saved
     */    
    protected void saveQuoteInfo(Order pOrder)
        throws RepositoryException
    {
        // Quote info of a transient order is never saved here.
        if(!pOrder.isTransient()) {
            RepositoryItem quoteInfo = pOrder.getQuoteInfo();
            // The order repository must be mutable and the OrderTools property set, or this line
            // throws.
            MutableRepository rep = (MutableRepository)(getOrderTools().getOrderRepository());

            // An already persistent quote info item is not added again.
            if((quoteInfo != null) && (quoteInfo.isTransient())) {
                rep.addItem(RepositoryUtils.getMutableRepositoryItem(quoteInfo));
            }
        }
    }
}
