package atg.commerce.fulfillment.processor;

import atg.commerce.fulfillment.OrderFulfiller;
import atg.commerce.order.InvalidParameterException;
import atg.core.util.ResourceUtils;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.HashMap;
import java.util.ResourceBundle;

import javax.jms.Message;

/**
 *
 * This pipeline processor logs a debug message when it gets an unknown message type.
 *
 **/
public class ProcHandleNewType
  implements PipelineProcessor
{

  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/fulfillment/processor/ProcHandleNewType.java#2 $$Change: 890057 $";

  static final String MY_RESOURCE_NAME = "atg.commerce.fulfillment.FulfillmentResources";
  /**
   * Loaded once per class with the licensed default locale; it supplies the text of the parameter
   * errors.
   */
  private static ResourceBundle sResourceBundle = java.util.ResourceBundle.getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  //---------------------------------------------------------------------------
  // Constants
  //---------------------------------------------------------------------------

  private final int SUCCESS = 1;

  //---------------------------------------------------------
  /**
   * Return the possible return codes to the pipeline manager.
   * @return an array of return codes.
   */
  public int[] getRetCodes()
  {
    // SUCCESS is the only code listed, matching the single value runProcess returns.
    int fs_retcodes[] = {
      SUCCESS
    };
    
    return (fs_retcodes);
  } // getRetCodes


  //---------------------------------------------------------
  /**
   * Log the JMS type of a message that the fulfiller does not otherwise handle.
   * @param pParam A HashMap containing the following pipeline parameters:
   * <UL>
   * <LI>JMSMessage : the JMSMessage object representing the message
   * <LI>FulfillerSystem: the OrderFulfiller used to log the message type
   * </UL>
   * @param pResult The pipeline result.
   * @exception Exception if there was an error while executing the code
   */
  public int runProcess(Object pParam, PipelineResult pResult)
    throws Exception
  {
    // A parameter other than a HashMap fails here with ClassCastException; a missing key yields
    // null and is caught by the checks below.
    HashMap h = (HashMap) pParam;
    Message m = (Message) h.get("JMSMessage");
    OrderFulfiller fs = (OrderFulfiller) h.get("FulfillerSystem");

    // The message is checked before the fulfiller, so when both are missing the error names the
    // message parameter.
    if (m == null)
      throw new InvalidParameterException (
        ResourceUtils.getMsgResource("InvalidMessageParameter", MY_RESOURCE_NAME, sResourceBundle));

    if (fs == null)
      throw new InvalidParameterException (
        ResourceUtils.getMsgResource("InvalidOrderFulfillerParameter", MY_RESOURCE_NAME, sResourceBundle));
    
    //---------------------------------------------------------
    // Actually Deal with the message
    //---------------------------------------------------------
    if (fs.isLoggingDebug())
      fs.logDebug("Got a new message type in OrderFulfiller: " + m.getJMSType());

    // Always SUCCESS, even though the type went unhandled, so the pipeline treats an unknown
    // message as processed rather than as a failure.
    return SUCCESS;
  } // runProcess

} // ProcHandleNewType
