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

/**
* A process for removing payment groups from an order that have no commerce items
* associated with them.
**/
public class ProcRemoveEmptyPaymentGroups extends ApplicationLoggingImpl
  implements PipelineProcessor
{
  /**
   * revision number of this pipelineprocessor
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/processor/ProcRemoveEmptyPaymentGroups.java#2 $$Change: 890057 $";

  /**
   * Resource Bundle path
   */
  static final String MY_RESOURCE_NAME="atg.commerce.order.OrderResources";
  
  /**
   * This will contain the bundle used to spawn localized messages from this class 
   */
  private static ResourceBundle sResourceBundle = LayeredResourceBundle.getBundle(MY_RESOURCE_NAME, 
          LangLicense.getLicensedDefault());
  /**
   * return code for success
   */
  private final int SUCCESS = 1;

  //-------------------------------------
  /**
   * Returns an array with one element: SUCCESS
   * @return an array with one element: SUCCESS
   */
  public int[] getRetCodes()
  {
    int [] ret = {SUCCESS};
    return ret;
  }

  String mLoggingIdentifier = "ProcRemoveEmptyPaymentGroups";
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
   * Removes the payment groups that have no commerce items associated with them from the 
   * order.
   * @param pParam the param passed to the pipeline
   * @param pResult the pipeline result object
   * @return a number indicating success or failure
   * @exception Exception if an error occurs 
   **/
  public int runProcess(Object pParam, PipelineResult pResult)
    throws Exception
  {
    // Both the order and the manager come from the parameter map, not from component properties.
    HashMap params = (HashMap) pParam;
    Order order = (Order) params.get("Order");
    OrderManager orderManager = (OrderManager) params.get(
      "OrderManager");

    // The order is checked first, so a map missing both entries reports the missing order.
    if (order == null){
      throw (new InvalidParameterException( ResourceUtils.getMsgResource("InvalidOrderParameter", MY_RESOURCE_NAME, sResourceBundle)));
    }

    // Both checks run before any change, so a bad call leaves the order untouched.
    if (orderManager == null){
      throw (new InvalidParameterException(ResourceUtils.getMsgResource("InvalidOrderManagerParameter", MY_RESOURCE_NAME, sResourceBundle)));
    }

    // Deciding which payment groups count as empty is left entirely to the OrderManager passed in.
    orderManager.removeEmptyPaymentGroups(order);
    // This method only ever returns SUCCESS. Errors surface as exceptions instead of a failure
    // code.
    return SUCCESS;
  }
}
