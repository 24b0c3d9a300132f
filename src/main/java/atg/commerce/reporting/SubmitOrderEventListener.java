package atg.commerce.reporting;

import atg.commerce.fulfillment.SubmitOrder;
import atg.dms.patchbay.MessageSink;
import atg.service.datacollection.GenericDataListenerService;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;

/**
Accepts SubmitOrder messages of the configured JMS type, and forwards them
to the Data Collection mechanism.
*/
public class SubmitOrderEventListener extends GenericDataListenerService
               implements MessageSink
{
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/reporting/SubmitOrderEventListener.java#2 $$Change: 890057 $";


  //----------------------------------------
  /**
   * enabled
   */
  boolean mEnabled;

  /**
   * Defaults to false, so SubmitOrder messages are ignored until the listener is enabled.
   */
  public void setEnabled(boolean pEnabled) {
    mEnabled = pEnabled;
  }

  public boolean isEnabled() {
    return mEnabled;
  }

  //----------------------------------------
  /**
   * JMS type - indicating the listener should consume the submit order messages.
   */
  String mSubmitOrderJMSType;
  
  public void setSubmitOrderJMSType(String pSubmitOrderJMSType) {
    mSubmitOrderJMSType = pSubmitOrderJMSType;
  }

  public String getSubmitOrderJMSType() {
    return mSubmitOrderJMSType;
  }

  //----------------------------------------
  /**
   * Handle incoming SubmitOrder message
   */
  public synchronized void receiveMessage(String pPortName, Message pMessage)
    throws JMSException {
    // receiveMessage is synchronized, so one instance handles messages one at a time.
    if (! isEnabled()) {
      return;
    }

    String type = pMessage.getJMSType();
    // If no type is configured, equals(null) is false and every message is ignored.
    if(type.equals(getSubmitOrderJMSType())) {
      handleSubmitOrderMessage(pMessage);
    }
  }

  /**
   * Handle the incoming message.
   */
  public void handleSubmitOrderMessage(Message pMessage)
    throws JMSException {

    ObjectMessage oMessage = (ObjectMessage) pMessage;
    // The payload must be a SubmitOrder. Otherwise a ClassCastException leaves receiveMessage.
    SubmitOrder submitOrder = (SubmitOrder) oMessage.getObject();

    // The SubmitOrder itself is forwarded, which is the only type OrderLogEntryGenerator accepts.
    sendDataItem(submitOrder);
  }

}
