package atg.commerce.fulfillment;

import atg.commerce.messaging.SourceSinkTemplate;
import atg.commerce.order.OrderManager;
import atg.service.pipeline.PipelineManager;

import java.util.HashMap;
import java.util.List;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;

/**
 * The base of the fulfillers: a message source and sink that receives fulfillment messages,
 * runs the fulfillment chains on them with the parameters FulfillerSystem, Order, Modification,
 * ModificationsList, JMSMessage and CommerceMessage (the message's object), and saves the
 * orders they change.
 */
public abstract class FulfillerSystem extends SourceSinkTemplate
{
  public static String CLASS_VERSION = "$Id$";

  PipelineManager mFulfillmentPipelineManager;

  /** @beaninfo description: The pipeline manager that runs the fulfillment chains */
  public void setFulfillmentPipelineManager(PipelineManager pManager) { mFulfillmentPipelineManager = pManager; }

  /** The pipeline manager that runs the fulfillment chains */
  public PipelineManager getFulfillmentPipelineManager() { return mFulfillmentPipelineManager; }

  OrderManager mOrderManager;

  /** @beaninfo description: The order manager that loads and saves orders */
  public void setOrderManager(OrderManager pOrderManager) { mOrderManager = pOrderManager; }

  /** The order manager that loads and saves orders */
  public OrderManager getOrderManager() { return mOrderManager; }

  OrderFulfillmentTools mOrderFulfillmentTools;

  /** @beaninfo description: The tools that change fulfillment states */
  public void setOrderFulfillmentTools(OrderFulfillmentTools pTools) { mOrderFulfillmentTools = pTools; }

  /** The tools that change fulfillment states */
  public OrderFulfillmentTools getOrderFulfillmentTools() { return mOrderFulfillmentTools; }

  /**
   * Hands an object message to handleMessage by its JMS type.
   */
  public void receiveMessage(String pPortName, Message pMessage) throws JMSException
  {
    if (isLoggingDebug())
      logDebug("Received " + pMessage.getJMSType() + " on " + pPortName);
    if (!(pMessage instanceof ObjectMessage)) {
      if (isLoggingError())
        logError(Constants.COMMERCE_MESSAGE_NULL);
      return;
    }
    try {
      handleMessage(pPortName, (ObjectMessage)pMessage);
    }
    catch (JMSException exc) {
      throw exc;
    }
    catch (Exception exc) {
      if (isLoggingError())
        logError(exc);
    }
  }

  /**
   * Handles one message.
   */
  protected abstract void handleMessage(String pPortName, ObjectMessage pMessage) throws Exception;

  /**
   * Returns the parameters of a fulfillment chain.
   */
  protected HashMap createChainParameters(Object pOrder, Modification pModification, List pModifications,
                                          Message pMessage)
  {
    HashMap map = new HashMap();
    map.put("FulfillerSystem", this);
    if (pOrder != null)
      map.put("Order", pOrder);
    if (pModification != null)
      map.put("Modification", pModification);
    map.put("ModificationsList", pModifications);
    if (pMessage != null)
      map.put("JMSMessage", pMessage);
    if (pMessage instanceof ObjectMessage) {
      try {
        map.put("CommerceMessage", ((ObjectMessage)pMessage).getObject());
      }
      catch (JMSException exc) {
        if (isLoggingError())
          logError(exc);
      }
    }
    return map;
  }

  /**
   * Runs a chain when the pipeline manager has it, and logs the errors it collects.
   * @return true when the chain ran without errors
   */
  protected boolean runChain(String pChainId, HashMap pParams) throws Exception
  {
    if (!getFulfillmentPipelineManager().chainExists(pChainId))
      return true;
    atg.service.pipeline.PipelineResult result = getFulfillmentPipelineManager().runProcess(pChainId, pParams);
    if (result != null && result.hasErrors()) {
      if (isLoggingDebug()) {
        Object[] errors = result.getErrors();
        for (int i = 0; i < errors.length; i++)
          logDebug(pChainId + ": " + errors[i]);
      }
      return false;
    }
    return true;
  }
}
