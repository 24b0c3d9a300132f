package atg.commerce.reporting;

import atg.dms.patchbay.MessageSink;
import atg.service.datacollection.GenericDataListenerService;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;

/**
Accepts item added to order messages of the configured JMS type, and forwards their
objects to the Data Collection mechanism.
*/
public class ItemAddedToOrderListener 
               extends GenericDataListenerService
               implements MessageSink
{
  /** class version string */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/reporting/ItemAddedToOrderListener.java#2 $$Change: 890057 $";

  //----------------------------------------
  /**
   * JMSType
   */
  
  String mJMSType;
  
  //----------------------------------------
  /**
   * enabled
   */
  boolean mEnabled;

  /**
   * Defaults to false, so messages are ignored until the listener is enabled.
   */
  public void setEnabled(boolean pEnabled) {
    mEnabled = pEnabled;
  }

  public boolean isEnabled() {
    return mEnabled;
  }

  //----------------------------------------
  /**
   * JMS type - indicating the listener should consume the item added to order 
   * messages.
   */  
  public String getJMSType() {
    return mJMSType;
  }

  public void setJMSType(String pJMSType) {
    mJMSType = pJMSType;
  }

  //----------------------------------------
  /**
   * Handle incoming item added to order message
   */
  public synchronized void receiveMessage(String pPortName, Message pMessage) 
    throws JMSException {
    // receiveMessage is synchronized, so one instance handles messages one at a time.
    if (! isEnabled()) {
      return;
    }

    String type = pMessage.getJMSType();
    // If no JMS type is configured, equals(null) is false and every message is ignored.
    if(type.equals(getJMSType())) {
      // A message with a matching type must be an ObjectMessage. Otherwise a ClassCastException
      // leaves receiveMessage.
      ObjectMessage oMessage = (ObjectMessage) pMessage;

      if (isLoggingDebug()) {
        logDebug("Received message = " + oMessage.getObject().toString());
      }
      
      // Only the payload object is forwarded, unchanged, not the JMS message.
      sendDataItem(oMessage.getObject());
    }
  }

}
