package atg.commerce.messaging;

import atg.dms.patchbay.MessageSink;
import atg.dms.patchbay.MessageSource;
import atg.dms.patchbay.MessageSourceContext;
import atg.dtm.TransactionDemarcation;
import atg.dtm.TransactionDemarcationException;
import atg.nucleus.GenericService;

import java.io.Serializable;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.transaction.SystemException;
import javax.transaction.TransactionManager;

//--------------------------------------------------------------------------------
/**
 * The purpose of this class is to make the send and receive methods all be done
 * in one place.  Messages are sent inside a transaction.  The receiveMessage
 * method does nothing.  A subclass should override this method
 * when it actually takes in messages.<br>
 * <p>
 * How to use this class.<br>
 * <p>
 * 1. Extend the SourceSinkTemplate Class.<br>
 * <p>
 * 2. If you want to send messages, use the sendObjectMessage method (or the sendCommerceMessage
 * method if what you are sending is a CommerceMessage).<br>
 * <p>
 * Note: The port must have been registered with this object in the message map.<br>
 * <p>
 * 3. If you want to receive messages, override the receiveMessage
 * method as follows:<br>
 * <p>
 * public void receiveMessage (String pName, Message pMessage)<br>
 *  throws javax.jms.JMSException {<br>
 *     Do whatever you want with the message<br>
 *     ....<br>
 * }<br>
 */
public class SourceSinkTemplate
extends GenericService
implements MessageSource,MessageSink {

  //-------------------------------------
  /**
   * Class version string
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/messaging/SourceSinkTemplate.java#2 $$Change: 890057 $";

  //-------------------------------------
  //
  // Constructor(s)
  //
  //-------------------------------------
  /**
   * Constructor.
   */
  public SourceSinkTemplate() {
    super();
  }

  /**
   * Property: messageSourceContext 
   */
  MessageSourceContext mMessageSourceContext;

  /** {@inheritDoc} */
  public void setMessageSourceContext(MessageSourceContext pMessageSourceContext) {
    // sendObjectMessage reads the context and other settings through getters. Subclasses that keep
    // their own fields and override these accessors are therefore honoured.
    mMessageSourceContext = pMessageSourceContext;
  }

  /** {@inheritDoc} */
  public MessageSourceContext getMessageSourceContext() {
    return mMessageSourceContext;
  }

  ////////////////////////////////////////
  //
  // Property: messageSourceName
  //
  ////////////////////////////////////////

  private String mMessageSourceName;

  /** {@inheritDoc} */
  public void setMessageSourceName(String pMessageSourceName) {
    mMessageSourceName = pMessageSourceName;
  }

  /** {@inheritDoc} */
  public String getMessageSourceName() {
    return mMessageSourceName;
  }

  //-------------------------------------
  // Property: allowMessageSending
  //-------------------------------------

  boolean mAllowMessageSending = false;

  /** {@inheritDoc} */
  public void setAllowMessageSending(boolean pAllowMessageSending) {
    mAllowMessageSending = pAllowMessageSending;
  }

  /** {@inheritDoc} */
  public boolean isAllowMessageSending() {
    return mAllowMessageSending;
  }

  //-------------------------------------
  // Property: delayOnSendRetry
  //-------------------------------------
  private int mDelayOnSendRetry = 30000;

  /**
   * Milliseconds; the default of 30000 is 30 seconds. It is waited once per send, not in a loop.
   */
  public void setDelayOnSendRetry (int pDelayOnSendRetry) {
    mDelayOnSendRetry = pDelayOnSendRetry;
  }

  public int getDelayOnSendRetry() {
    return mDelayOnSendRetry;
  }

  //-------------------------------------
  /**
   * Set our flag to alllow outgoing messages.
   */
  public void startMessageSource() {
    if (isLoggingDebug()) {
      logDebug ("You can now start sending messages");
    }
    // Until this runs, every send first sleeps for delayOnSendRetry on the calling thread.
    mAllowMessageSending = true;
  }

  //-------------------------------------
  /**
   * Set our flag to disallow outgoing messages.
   */
  public void stopMessageSource() {
    mAllowMessageSending = false;
  }

  //-------------------------------------
  // Property: TransactionManager 
  //-------------------------------------

  TransactionManager mTransactionManager ;

  /**
   * Must be set before sending. sendObjectMessage passes it to the demarcation and uses it to mark
   * rollback when sending is refused.
   */
  public void setTransactionManager ( TransactionManager pTransactionManager ) { 
    mTransactionManager = pTransactionManager ;
  }

  public TransactionManager getTransactionManager (  ){ 
    return mTransactionManager ; 
  }

  //-------------------------------------
  // Method: receiveMessage (Does nothing; to be overridden by subclasses)
  //-------------------------------------
  public void receiveMessage (String pName, Message pMessage)
    throws javax.jms.JMSException { }

  //-------------------------------------
  //
  // Responsibility: sendMessage (a convenience method for sending commerce messages).
  //
  //-------------------------------------

  /**
   * Send a commerce message to the specified port, using the message's
   * type as the JMS type.
   *
   * @param pCommerceMessage The commerce message to send.
   *
   * @param pPortName The port to send this message to.
   */
  public void sendCommerceMessage(CommerceMessage pCommerceMessage,
                                  String pPortName)
    throws JMSException {
    sendObjectMessage(pCommerceMessage,pCommerceMessage.getType(),pPortName);
  }

  //-------------------------------------
  //
  // Responsibility: sendMessage (a generic method for sending object messages).
  //
  //-------------------------------------

  /**
   * Send a message to the specified port.  This method is suitable for
   * sending commerce messages (or classes derived from that).
   * <p>
   * If sending is not yet allowed, waits delayOnSendRetry milliseconds once
   * before trying; if it is still not allowed, the transaction is marked for rollback.
   *
   * @param pObjectMessage An object to send.
   *
   * @param pType The JMS type of the object message to send.
   *
   * @param pPortName The port to send this message to.
   */
  public void sendObjectMessage(Serializable pObjectMessage,
			  String pType,
			  String pPortName)
    throws JMSException {
    TransactionDemarcation td = new TransactionDemarcation() ;

    // The wait happens before the transaction begins, so the sleep does not run inside this
    // method's transaction.
    if (!isAllowMessageSending()) {
      if (isLoggingDebug()){
        logDebug("Wait for "+getDelayOnSendRetry()+" milliseconds to send the message."); 
      }
      try { Thread.sleep (getDelayOnSendRetry()); }
      catch (InterruptedException ie) {
        // An interrupt only ends the wait early; the send attempt still goes ahead.
        if (isLoggingDebug()) {
          logDebug(ie);
        }
      }
    }

    try { 
      td.begin (getTransactionManager(), TransactionDemarcation.REQUIRED);

      // The flag is checked again because startMessageSource may have run during the wait.
      if (isAllowMessageSending()) {
        if (isLoggingDebug()) {
          logDebug ("About to send an " + pType+ " message");
        }
        // The port must be registered with the message source context, and the context must be
        // set, or this call fails.
        ObjectMessage om = getMessageSourceContext().createObjectMessage(pPortName);
        om.setObject(pObjectMessage);
        // This header is what MessageForwardFilter routes on.
        om.setJMSType(pType);
        getMessageSourceContext().sendMessage (pPortName, om);
      } else {
        if (isLoggingError()){
          if (pObjectMessage != null){
            logError ("Couldn't send " + pType +
                      " message because I wasn't told I could send messages yet");
          } else {
            logError ("Couldn't send a message because I wasn't told I could send messages yet");
          }
          logError ("Rollback the transaction.");
        }
        // A refused send throws nothing to the caller. The only signals are the error log and the
        // current transaction being marked rollback-only.
        getTransactionManager().getTransaction().setRollbackOnly();
      }

    } catch (TransactionDemarcationException e) {
      // JMSException from creating or sending the message is not caught here and reaches the
      // caller after the finally block runs.
      if (isLoggingError()){
        logError(e);
      }
    } catch (SystemException s) {
      if (isLoggingError()){
        logError(s);
      }
    } finally {
      try {
        // Runs even when begin or the send threw, so the demarcation started above is always
        // ended.
        td.end();
      } catch (TransactionDemarcationException e) {
        if (isLoggingError()){
          logError (e);
        }
      }
    }
  }
}
