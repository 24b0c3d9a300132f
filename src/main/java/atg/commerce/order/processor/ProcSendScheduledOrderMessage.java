package atg.commerce.order.processor;

import atg.commerce.CommerceException;
import atg.commerce.order.scheduled.ScheduledOrderTools;
import atg.nucleus.GenericService;
import atg.repository.RepositoryItem;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.HashMap;

/**
 * The ProcSendScheduledOrderMessage class tells the ScheduledOrderTools
 * that a scheduled order has been processed.
 *
 */

public class ProcSendScheduledOrderMessage
    extends GenericService
    implements PipelineProcessor {
    //-------------------------------------
    /**
     * Class version string
     */
    public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/processor/ProcSendScheduledOrderMessage.java#2 $$Change: 890057 $";

    /**
    * Indicates that the pipeline processor has successsfully completed.
    **/
    protected final int SUCCESS = 1;


    /**
     * Indicates that the pipeline processor has failed.
     */
    protected final int FAILURE = 2;

    /**
     * ScheduledOrderTools component value
     */
    private ScheduledOrderTools mScheduledOrderTools;

    /**
     * Set the value of the mScheduledOrderTools property
     */
    public void setScheduledOrderTools(ScheduledOrderTools pScheduledOrderTools) {
        mScheduledOrderTools = pScheduledOrderTools;
    }

    /**
     * Return the value of the mScheduledOrderTools property
     */
    public ScheduledOrderTools getScheduledOrderTools() {
        return mScheduledOrderTools;
    }

    //-------------------------------------
    /**
     * Passes the scheduled order and profile from the parameter map to the
     * ScheduledOrderTools. The parameter must be a HashMap.
     **/
    public int runProcess(Object pParam, PipelineResult pResult) throws Exception {
        // The parameter must be a HashMap specifically; any other Map implementation throws
        // ClassCastException.
        HashMap map = (HashMap) pParam;
        // Absent keys yield null, which is passed on unchecked.
        RepositoryItem scheduledOrder = (RepositoryItem) map.get("scheduledOrderPipelineParam");
        RepositoryItem profile = (RepositoryItem) map.get("Profile");

        try {
            // An unset ScheduledOrderTools property throws NullPointerException here, which the
            // catch below does not handle.
            getScheduledOrderTools().scheduledOrderProcessed(scheduledOrder, profile);
        }
        catch (CommerceException ce) {
            if (isLoggingError()) {
                logError("An error occured while processing scheduled order "
                         + scheduledOrder, ce);
            }

            return FAILURE;
        }
        return SUCCESS;
    }//runProcess

    /**
     * Return an array containing all the possible return codes for this
     * processor.
     **/
    public int[] getRetCodes() {
        // Lists every value runProcess can return.
        int retvals[] = { SUCCESS,
                         FAILURE };
        return retvals;
    }
}
