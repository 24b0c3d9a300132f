package atg.commerce.fulfillment.processor;

import atg.commerce.fulfillment.IllegalOrderStateException;
import atg.commerce.fulfillment.OrderFulfiller;
import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.Order;
import atg.core.util.ResourceUtils;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.HashMap;
import java.util.ResourceBundle;

/**
 * This processor validates an order to determine its
 * state so we should continue fulfilling it or not.
 */

public class ProcVerifyOrderForFulfillment implements PipelineProcessor
{
  //===========================================================================
  // STATIC VARIABLES
  //===========================================================================
  
  /**
   * Class version string
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/fulfillment/processor/ProcVerifyOrderForFulfillment.java#2 $$Change: 890057 $";

  //===========================================================================
  // STATIC FIELDS
  //===========================================================================
  
  /** Resource bundle name */
  static final String MY_RESOURCE_NAME = "atg.commerce.fulfillment.FulfillmentResources";

  /** Resource bundle */
  static private ResourceBundle sResourceBundle = ResourceBundle.getBundle(MY_RESOURCE_NAME,
      LangLicense.getLicensedDefault());

  //===========================================================================
  // INSTANCE FIELDS
  //===========================================================================

  private final int SUCCESS = 1;

  //-------------------------------------
  // METHODS
  //-------------------------------------

  /**
   * This method return a list of valid return codes.
   */
  public int[] getRetCodes() {
    // SUCCESS is the only listed code; an order that cannot be fulfilled yields 0.
    int ret[] = { SUCCESS };
    return ret;
  }

  //===========================================================================
  // METHODS
  //===========================================================================


  /**
   * <Code>runProcess</code>
   * Processor Requirements:
   * Order   	                required
   * OrderFulfiller            required
   *
   * Return Codes:
   *  SUCCESS                 - if the order can be fulfilled
   *  0                       - otherwise
   *
   */
  public int runProcess(Object pParam, PipelineResult pResult) throws Exception
  {
    // The fulfiller must be an OrderFulfiller because it supplies the OrderFulfillmentTools that
    // perform the check.
    HashMap map = (HashMap)pParam;
    Order pOrder = (Order) map.get("Order");
    OrderFulfiller of = (OrderFulfiller) map.get("FulfillerSystem");

    // Order must not be null
    if (pOrder == null) {
      throw new InvalidParameterException(
          ResourceUtils.getMsgResource("InvalidOrderParameter",
                                       MY_RESOURCE_NAME, sResourceBundle));
    }

    // Fulfiller must not be null
    if (of == null)
    {
      //we don't have an fulfiller
      throw new InvalidParameterException(
          ResourceUtils.getMsgResource("InvalidOrderFulfillerParameter",
                                       MY_RESOURCE_NAME, sResourceBundle) );
    }

    // verifyOrderFulfillment reports an unfulfillable order by throwing
    // IllegalOrderStateException. Returning normally means fulfillment may continue.
    try {
      // Return SUCCESS if the order is fulfillable
      of.getOrderFulfillmentTools().verifyOrderFulfillment(pOrder);
      return SUCCESS;
    }
    // Return failure if the order is not fulfillable
    catch (IllegalOrderStateException c) {
      // Only IllegalOrderStateException becomes a 0 result; any other exception propagates out of
      // runProcess. It is logged at error level because nothing is added to pResult.
      if (of.isLoggingError())
        of.logError(c);
      // 0 is returned without adding an error to pResult.
      return 0;
    }
  }

}
