package atg.commerce.csr.reporting;

import atg.commerce.csr.returns.ReturnEvent;
import atg.dms.patchbay.MessageSink;
import atg.service.datacollection.GenericDataListenerService;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;

/**
 * A GenericDataListenerService which acts as a MessageSink to receive
 * ReturnEvents and forward them into the reporting system.
 * @see atg.commerce.csr.returns.ReturnEvent
 */
public class ReturnEventListener extends GenericDataListenerService
  implements MessageSink
{
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/reporting/ReturnEventListener.java#2 $$Change: 890057 $";

  //---------------------------------------------------------------------------
  // methods
  //---------------------------------------------------------------------------

  //-------------------------------------
  // enabled
  //-------------------------------------

  boolean mEnabled;
  /**
   * Setter for the enabled flag.  If false, the listener discards messages
   * @param pEnabled
   */
  public void setEnabled(boolean pEnabled)
  {
    // The field starts out false, so messages are dropped until this is set to true.
    mEnabled = pEnabled;
  }
  /**
   * Getter for the enabled flag
   * @return the enabled flag
   */
  public boolean isEnabled()
  {
    return mEnabled;
  }

  //-------------------------------------
  // MessageSink implementation
  //-------------------------------------

  /**
   * This implementation of MessageSink.receiveMessage expects an ObjectMessage
   * whose payload is a {@link ReturnEvent}.  If the listener is enabled,
   * this method passes the ReturnEvent to {@link #handleReturnEvent}
   * @param pPortName (unused)
   * @param pMessage
   */
  public synchronized void receiveMessage (String pPortName, Message pMessage)
    throws JMSException
  {
    // A disabled listener drops the message without acknowledging it in any other way, and before
    // any cast, so a wrong payload type does not throw while disabled.
    if ( !isEnabled() ) return;

    // Only ObjectMessage is accepted; any other Message type throws ClassCastException here.
    ObjectMessage oMessage = (ObjectMessage) pMessage;

    // The payload must be a non-null ReturnEvent. A JMSException from getObject propagates to the
    // caller.
    ReturnEvent event = (ReturnEvent) oMessage.getObject();

    // This runs under the listener's lock, so concurrent messages are forwarded one at a time.
    handleReturnEvent(event);

  } // receiveMessage

  //-------------------------------------
  // main method to handle ReturnEvents
  //-------------------------------------

  /**
   * Determines which ReturnEvents should be forwarded on to the reporting
   * system.  If the event type is "ReturnSubmitted", we handle it, else
   * we do nothing.
   * @param pReturnEvent
   */
  public void handleReturnEvent(ReturnEvent pReturnEvent) throws JMSException
  {
    // The match is exact and case-sensitive, and a null type throws NullPointerException. The raw
    // event is forwarded, not a log entry; every other type is ignored.
    if ( pReturnEvent.getType().equals("ReturnSubmitted") )
      sendDataItem(pReturnEvent);

  } // handleReturnEvent

} // ReturnEventListener

/////////////////////////////////////////////////////////////////////
// end of file "ReturnEventListener.java"
////////////////////////////////////////////////////////////////////
