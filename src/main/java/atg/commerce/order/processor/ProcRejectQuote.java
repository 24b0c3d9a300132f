package atg.commerce.order.processor;

import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.commerce.order.PropertyNameConstants;
import atg.commerce.states.OrderStates;
import atg.core.util.ResourceUtils;
import atg.nucleus.logging.ApplicationLoggingImpl;
import atg.repository.MutableRepositoryItem;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.HashMap;
import java.util.ResourceBundle;

/**
 * This pipeline stores the rejection date on the order.
 */
public class ProcRejectQuote extends ApplicationLoggingImpl
  implements PipelineProcessor
{
  /**
   * revision number of this pipeline processor
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/processor/ProcRejectQuote.java#1 $$Change: 882941 $";

  /**
   * return code for success
   */
  private final int SUCCESS = 1;
  
  /**
   * return code for failure
   */
  private final int FAILURE = 2;
  
  /**
   * Resource Bundle path
   */
  static final String RESOURCE_NAME="atg.commerce.order.OrderResources";
  /**
   * This will contain the bundle used to spawn localized messages from this class 
   */
  private static ResourceBundle sResourceBundle = ResourceUtils.getBundle(RESOURCE_NAME, 
          LangLicense.getLicensedDefault());
  // property: OrderManager
  /**
   * OrderManager set by the component configuration.
   */
  private OrderManager mOrderManager;

  /**
   * Accesses the order manager.
   */
  public OrderManager getOrderManager() {
    return mOrderManager;
  }

  /**
   * Sets component path to the order manager for managing orders.
   */
  public void setOrderManager(OrderManager pOrderManager) {
    mOrderManager = pOrderManager;
  }

  // property: OrderStates
  /**
   * Order states manager, used to set the new order state.
   */
  OrderStates mOrderStates;

  /**
   * Accesses the order states manager.
   */
  public OrderStates getOrderStates() {
    return mOrderStates;
  }

  /**
   * Sets component path to the order states manager.
   */
  public void setOrderStates(OrderStates pOrderStates) {
    mOrderStates = pOrderStates;
  }

  String mLoggingIdentifier = "ProcRejectQuote";
  /**
  * Sets the logging identifier that appears before every log message.
  * @beaninfo description: the logging identifier that prepends all log entries for this service
  *
  * @param pLoggingIdentifier the logging Identifier
  */
  @Override
  public void setLoggingIdentifier(String pLoggingIdentifier)
  {
    mLoggingIdentifier = pLoggingIdentifier;
  }

  /**
   * @return the logging identifier used when creating console and log messages.
   */
  public String getLoggingIdentifier() 
  {
    return mLoggingIdentifier;
  }


  //-------------------------------------
  /**
   * Returns an array of possible return codes for this pipeline processor.
   * @return an array of possible return codes for this pipeline processor.
   */
  public int[] getRetCodes() 
  {
    // Both codes are declared to the pipeline, so the chain can route either one.
    int [] ret = {SUCCESS,FAILURE};
    return ret;
  }

  //-------------------------------------
  /**
   * Performs a simple rejection of the quote.  Sets the rejection date,
   * the optional rejection note and the order state on the order.
   * @param pParam the param passed to the pipeline
   * @param pResult the pipeline result object
   * @return a number indicating success or failure
   * @exception Exception if an error occurs 
   **/
  public int runProcess(Object pParam, PipelineResult pResult)
    throws Exception 
  {
    // The pipeline parameter must be a HashMap. The "Order" entry is required, and "Note" is
    // optional.
    HashMap params = (HashMap)pParam;
    Order order = (Order)params.get("Order");
    String note = null;

    // A missing order fails before the quote info is touched, so nothing is half-updated.
    if (order == null)
    {
      throw (new InvalidParameterException( ResourceUtils.getMsgResource("InvalidOrderParameter", RESOURCE_NAME, sResourceBundle)));
    }

    // A "Note" key mapped to null is treated the same as no key at all.
    if (params.containsKey("Note")) {
      note = (String) params.get("Note");
    }

    MutableRepositoryItem quoteInfoItem =
      (MutableRepositoryItem) order.getQuoteInfo();

    // The rejection time comes from the configured OrderManager's current date, so the
    // orderManager property must be set.
    quoteInfoItem.setPropertyValue(PropertyNameConstants.REJECTIONDATE,
                                   getOrderManager().getCurrentDate().getTimeAsDate());
    // With no note passed, any rejection note already on the quote is left as it is.
    if (note != null) {
      quoteInfoItem.setPropertyValue(PropertyNameConstants.REJECTIONNOTE, note);
    }

    // The state name "rejected_quote" must be known to the configured OrderStates component.
    order.setState(getOrderStates().getStateValue("rejected_quote"));

    // This method only ever returns SUCCESS. A failure reaches the pipeline as a thrown exception.
    return SUCCESS;
  }
}
