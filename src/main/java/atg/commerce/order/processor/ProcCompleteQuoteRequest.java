package atg.commerce.order.processor;

import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.commerce.states.OrderStates;
import atg.core.util.ResourceUtils;
import atg.nucleus.logging.ApplicationLoggingImpl;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.HashMap;
import java.util.ResourceBundle;

/**
 * This processor changes an order's state to quoted.
 * It takes the order as a parameter.
 */

public class ProcCompleteQuoteRequest extends ApplicationLoggingImpl
  implements PipelineProcessor
{
  //----------------------------------------
  /**
   * Class version string
   * @beaninfo
   * description: Class version string
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/processor/ProcCompleteQuoteRequest.java#2 $$Change: 890057 $";
  
  //-------------------------------------
  // Resource bundle name
  static final String RESOURCE_NAME="atg.commerce.order.OrderResources";
  
  // -------------------------------------
  private static ResourceBundle sResourceBundle =
  ResourceUtils.getBundle(RESOURCE_NAME, LangLicense.getLicensedDefault());
  
  //-------------------------------------
  private final int SUCCESS = 1;
  
  // Order Manager
  private  OrderManager mOrderManager;
  /**
   * {@inheritDoc}
   */
  public int[] getRetCodes () {
    // SUCCESS is the only code declared, and runProcess never returns anything else.
    int ret[] = { SUCCESS };
    return ret;
  }
  
  //---------------------------------------
  /**
   * Returns the OrderManager property.
   * @return the OrderManager
   */
  public OrderManager getOrderManager() {
    return mOrderManager;
  }
  
  //---------------------------------------
  /**
   * Sets the OrderManager property
   * @param pOrderManager the OrderManager to set
   */
  public void setOrderManager(OrderManager pOrderManager) {
    this.mOrderManager = pOrderManager;
  }
  /** Order States
   **/
  OrderStates mOrderStates;
  /**
   * Returns the value of the orderStates property.
   **/
  public OrderStates getOrderStates() {
    return mOrderStates;
  }
  //---------------------------------------
  /**
   * Sets the value of the orderStates property.
   *
   * @beaninfo
   *          description: Order States
   **/
  public void setOrderStates(OrderStates pOrderStates) {
    mOrderStates = pOrderStates;
  }
  
  //-------------------------------------
  // Property: LoggingIdentifier
  String mLoggingIdentifier = "ProcCompleteQuoteRequest";
  
  //--------------------------------------------------------------------------
  
  /**
   * Sets the value of the loggingIdentifier property.
   *
   * @beaninfo
   *          description: Logging identifier.
   **/
  @Override
  public void setLoggingIdentifier(String pLoggingIdentifier)
  {
    mLoggingIdentifier = pLoggingIdentifier;
  }
  
  //--------------------------------------------------------------------------
  
  /**
   * Returns the value of the loggingIdentifier property.
   **/
  public String getLoggingIdentifier()
  {
    return mLoggingIdentifier;
  }
  
  /**
   * {@inheritDoc}
   *
   *<P><code>runProcess()</code> Changes the state of an order to quoted.
   **/
  public int runProcess(Object pParam, PipelineResult pResult)
    throws Exception
  {
    // The parameter must be a HashMap. Other types fail with a ClassCastException.
    HashMap map = (HashMap) pParam;
    Order order = (Order) map.get("Order");
    
    // Unlike the repricing processor, this one takes no "OrderId" key and never loads an order.
    // The Order object itself must be in the map under "Order".
    if (order == null)
    {
      throw new InvalidParameterException
                (ResourceUtils.getMsgResource("InvalidOrderParameter",
                                               RESOURCE_NAME,
                                               sResourceBundle));
    }
    // The state is set to quoted whatever the current state is, with no check that the order was
    // pending a quote. The order is not saved here, so the new state lasts only if something later
    // in the pipeline persists it.
    order.setState(getOrderStates().getStateValue("quoted"));
    // SUCCESS is the only outcome, since the one failure case throws instead of returning a code.
    return SUCCESS;
  }
}
