package atg.commerce.csr.returns;

import atg.dms.patchbay.MessageSource;
import atg.dms.patchbay.MessageSourceContext;
import atg.dtm.TransactionDemarcation;
import atg.dtm.TransactionDemarcationException;
import atg.nucleus.GenericService;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.jms.JMSException;
import javax.jms.ObjectMessage;
import javax.transaction.TransactionManager;

//--------------------------------------------------------------------------------
/**
 * This MessageSource sends messages for return events. The event type is
 * mapped to an ObjectMessage and sent out the message port associated with the
 * event type. The sendReturnEventMessage method looks up the event type in the
 * typeToPort map and uses the corresponding port name to send
 * the message. If no corresponding port name is found in the map, the message
 * is sent to the port specified in mDefaultPortName.
 * 
 *
 */

public class ReturnEventMessageSource
extends GenericService
implements MessageSource {

  //----------------------------------------
  // constants
  //----------------------------------------
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/ReturnEventMessageSource.java#2 $$Change: 890057 $";

  //----------------------------------------
  // properties
  //----------------------------------------
  public Map<String, String> mMessageTypeToJMSType;
  
  /**
   * Maps an event type to the JMS type set on the outgoing message.
   */
  public Map<String, String> getMessageTypeToJMSType () {
    return mMessageTypeToJMSType;
  }
  
  public void setMessageTypeToJMSType (Map<String, String> pMessageTypeToJMSType) {
    this.mMessageTypeToJMSType = pMessageTypeToJMSType;
  }
  

{
    // Starts as an empty map, so a type with no entry reads as a null JMS type rather than
    // failing, unless the setter installs null.
    mMessageTypeToJMSType = new HashMap<String, String>();
  }

//-------------------------------------------------------------------------------
  // Property: MessageTypeToPortName
  // MessageTypeToPortName is a Map in which the key is an event type and the
  // value is a JMS port name.
  
  public Map<String, String> mMessageTypeToPortName = new HashMap<String, String>();

  /**
   * Get event type to port name map
   * @return Map of event type to port name
   */
  public Map<String, String> getMessageTypeToPortName() {
    return mMessageTypeToPortName;
  }

  /**
   * Set event type to port name map
   * @param pMessageTypeToPortName Map of event types to port names
   */
  public void setTypeToPort(Map<String, String> pMessageTypeToPortName) {
    // The setter is named setTypeToPort, so the map is configured as the property typeToPort even
    // though the getter is getMessageTypeToPortName.
    mMessageTypeToPortName = pMessageTypeToPortName;
  }

  //-------------------------------------------------------------------------------
  // Property: DefaultPortName
  // 
  String mDefaultPortName;

  public void setDefaultPortName(String pDefaultPortName) {
    mDefaultPortName = pDefaultPortName;
  }

  public String getDefaultPortName() {
    return mDefaultPortName;
  }

  //---------------------------------------------------------------------------------------------------------------------
  // Property: TransactionManager
  // The transaction manager to keep track of the JTA transaction.
  TransactionManager mTransactionManager;

  public void setTransactionManager(TransactionManager pTransactionManager) {
    mTransactionManager = pTransactionManager;
  }

  public TransactionManager getTransactionManager() {
    return mTransactionManager;
  }
  //---------------------------------------------------------------------------------------------------------------------
  // Property: MessageSourceContext
  // The context used to create and send messages.
  MessageSourceContext mMessageSourceContext;

  public void setMessageSourceContext(MessageSourceContext pContext) {
    mMessageSourceContext = pContext;
  }

  public MessageSourceContext getMessageSourceContext() {
    return mMessageSourceContext;
  }

// /////////////////////////////////////////////////////////////////////////////
  //
  // Main methods to send messages.
  //
// /////////////////////////////////////////////////////////////////////////////

  // True while this message source is started.
  boolean mSendingMessages = false;

  /**
   * startMessageSource
   */
  public void startMessageSource() {
    // sendMessage drops every message until this is called and after stopMessageSource.
    mSendingMessages = true;
  }

  /**
   * stopMessageSource
   */
  public void stopMessageSource() {
    mSendingMessages = false;
  }

  //------------------------------------------------------------------------------------------------------------------
  // sendReturnEventMessage
  //------------------------------------------------------------------------------------------------------------------
  /**
   * sendReturnEventMessage
   * 
   * 
   * This method sends an ReturnEvent to the output port specified by the
   * ReturnEvent type. If no corresponding port name is defined in the
   * typeToPort map, it is sent to the default port.
   * 
   * @param pReturnEvent
   */
  public void sendReturnEventMessage(ReturnEvent pReturnEvent) {
    Map<String, String> typeToPort = getMessageTypeToPortName();
    // A type with no mapping, including a null type, falls back to the default port.
    String port = typeToPort.get(pReturnEvent.getType());

    if (port == null) {
      // The default port is not checked here, so it may also be null.
      port = getDefaultPortName();
    }
    
    // A type with no JMS-type entry sends the message with a null JMS type.
    String jmsType = getMessageTypeToJMSType().get(pReturnEvent.getType());
    sendMessage(pReturnEvent, port, jmsType);
  }

// ////////////////////////////////////////////////////////////
  //
  // protected methods
  //
// ////////////////////////////////////////////////////////////

  //------------------------------------------------------------------------------------------------------------------
  // sendMessage
  //------------------------------------------------------------------------------------------------------------------
  /**
   * Sends messages over ports with transactions. After creating an object message
   * with the supplied message bean, port name and JMS type, the message is sent
   * within a transaction demarcation via the supplied port name.
   * 
   * @param pMessageBean the serializable message body
   * @param pPortName the name of the port to send the event over
   * @param pJmsType the JMS type of the message
   */
  protected void sendMessage( Serializable pMessageBean, String pPortName
                             , String pJmsType) {

    // Each guard below drops the message and returns. A missing transaction manager is logged as a
    // warning, and the other two cases only at debug.
    if (mMessageSourceContext == null) {
      if (isLoggingDebug()) {
        logDebug("sendMessage: Source context is null");
      }
      return;
    }

    if (mTransactionManager == null) {
      if (isLoggingWarning()) {
        logWarning("sendMessage: Transaction manager is null");
      }
      return;
    }

    if (mSendingMessages == false) {
      if (isLoggingDebug()) {
        logDebug("sendMessage: not sending messages");
      }
      return;
    }

    if(isLoggingDebug()) {
      logDebug("sendMessage: type " + pJmsType + " to output port " + pPortName
                 + ", message = " + pMessageBean);
    }

    TransactionDemarcation td = null;

    try {
      try {
        td = new TransactionDemarcation();
        td.begin(mTransactionManager, TransactionDemarcation.REQUIRED);

        // The message is created and sent inside the demarcation, so the finally block ends it
        // whether or not sending fails.
        ObjectMessage message = mMessageSourceContext.createObjectMessage(pPortName);
        
        message.setJMSType(pJmsType);
        message.setObject(pMessageBean);
        mMessageSourceContext.sendMessage(pPortName, message);

      } catch (JMSException jmse) {
        // JMS and demarcation failures are logged, not thrown, so callers of
        // sendReturnEventMessage never see a failed send.
        if (isLoggingError()) {
          logError(jmse);
        }
      } catch (TransactionDemarcationException exc) {
        if (isLoggingError()) {
          logError(exc);
        }
      }
    } finally {
      try {
        if (td != null) {
          // Runs only once a demarcation exists. Any failure while ending it is logged.
          td.end();
        }
      } catch (TransactionDemarcationException exc) {
        if (isLoggingError()) {
          logError(exc);
        }
      }
    }
  }

}
