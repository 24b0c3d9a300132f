package atg.commerce.order.processor;

import atg.commerce.messaging.CommerceMessage;
import atg.commerce.messaging.MessageSender;
import atg.commerce.order.Order;
import atg.commerce.order.PipelineConstants;
import atg.multisite.SiteContextManager;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.io.Serializable;
import java.util.Map;

/**
 * Base of the processors that send a message from a pipeline chain: a subclass makes the
 * message from the chain's parameters, and this class sends it to its port, with the message's
 * type as the JMS type when it is a commerce message, else with the configured envelope type.
 */
public abstract class EventSender extends MessageSender implements PipelineProcessor {

  private final int SUCCESS = 1;

  public int[] getRetCodes() {
    int[] ret = {SUCCESS};
    return ret;
  }

  //-------------------------------------
  // property: envelopeType
  private String mEnvelopeType;

  /**
   * The JMS type of a message that is not a commerce message.
   */
  public String getEnvelopeType() {
    return mEnvelopeType;
  }

  public void setEnvelopeType(String pEnvelopeType) {
    mEnvelopeType = pEnvelopeType;
  }

  /**
   * Makes the message to send from the chain's parameters.
   */
  public abstract Serializable createEventToSend(Object pParam, PipelineResult pResult)
    throws Exception;

  /**
   * The site of the message: that of the order in the parameters, else the current site.
   */
  protected String getSiteId(Object pParam) {
    if (pParam instanceof Map) {
      Object order = ((Map) pParam).get(PipelineConstants.ORDER);
      if (order instanceof Order && ((Order) order).getSiteId() != null)
        return ((Order) order).getSiteId();
    }
    return SiteContextManager.getCurrentSiteId();
  }

  public int runProcess(Object pParam, PipelineResult pResult) throws Exception {
    Serializable event = createEventToSend(pParam, pResult);
    if (event == null)
      return SUCCESS;
    String type = (event instanceof CommerceMessage) ? ((CommerceMessage) event).getType() : getEnvelopeType();
    if (isLoggingDebug())
      logDebug("sending " + type + " to port " + getPortName());
    sendObjectMessage(event, type, getPortName());
    return SUCCESS;
  }
}
