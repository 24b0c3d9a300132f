package atg.commerce.recommendation.reporting;

import atg.dms.patchbay.MessageSink;
import atg.impression.tracking.event.ImpressionHistoryMessage;
import atg.service.datacollection.GenericDataListenerService;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;

/**
* This class is a subclass of {@link atg.service.datacollection.GenericDataListenerService}, a DMS message
* listener which gets RecommendationHistory messages and forwards
* them to the Data Collection system.
**/
public class RecommendationHistoryEventListener
  extends GenericDataListenerService
  implements MessageSink
{
  //----------------------------------------
  /**
   * class version string
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/recommendation/reporting/RecommendationHistoryEventListener.java#2 $$Change: 890057 $";
  //----------------------------------------
  /**
   * enabled
   */
  boolean mEnabled = true;
  //----------------------------------------
  /**
   * Enabled setter method - used to configure the
   * service to accept or ignore incoming messages
   * @param pEnabled boolean value of enabled > true or false
   */
  public void setEnabled(boolean pEnabled) {
    mEnabled = pEnabled;
  } /* setEnabled() */
  //----------------------------------------
  /**
   * Enabled getter method used to test if
   * incoming messages should be ignored
   */
  public boolean isEnabled() {
    // Defaults to true, so messages are forwarded unless the listener is disabled in
    // configuration.
    return mEnabled;
  } /* isEnabled() */

  // ------------------------------------
  /**
   * RecommendationHistory JMSType
   */

  private String mRecommendationHistoryJmsType = "atg.commerce.recommendation.RecommendationHistory";

  public String getRecommendationHistoryJmsType() {
    return mRecommendationHistoryJmsType;
  }

  public void setRecommendationHistoryJmsType(String pRecommendationHistoryJmsType) {
    mRecommendationHistoryJmsType = pRecommendationHistoryJmsType;
  }

  /**
   * Handle incoming RecommendationHistory message(s).
   * @param pPortName name of the sending port
   * @param pMessage incoming Message
   */
  public void receiveMessage(String pPortName, Message pMessage)
      throws JMSException
  {
    // While the listener is disabled, messages are dropped. They are not queued for later.
    if (! isEnabled())
      return;

    // Only messages whose JMS type equals the configured type are handled. All others are ignored.
    if (pMessage.getJMSType().equals(getRecommendationHistoryJmsType())) {
      handleRecommendationHistoryMessage(pMessage);
    }
  } /* receiveMessage() */

  /**
   * Handle the incoming message.
   * Extracts the ImpressionHistoryMessage from the message and passes it on.
   */
  public void handleRecommendationHistoryMessage(Message pMessage)
      throws JMSException
  {
    // A message with a matching type must be an ObjectMessage carrying an
    // ImpressionHistoryMessage. Otherwise a ClassCastException leaves receiveMessage.
    ObjectMessage objMsg = (ObjectMessage)pMessage;
    ImpressionHistoryMessage recHistoryMsg =
        (ImpressionHistoryMessage)objMsg.getObject();

    // The unwrapped ImpressionHistoryMessage is sent to the data listeners, not the JMS message.
    // RecommendationHistoryLogEntryGenerator accepts only that type.
    sendDataItem(recHistoryMsg);
  } /* handleRecommendationHistoryMessage() */
} /* RecommendationHistoryEventListener */
