/*
 * Receives JMS messages from patch bay, accepts only an ObjectMessage whose payload is an
 * InvoiceMessage, and passes the port name, JMS type and bean on to handleMessage. The default
 * handleMessage only writes the bean's dump to the debug log, and subclasses can override it. A
 * message of the wrong kind, or with the wrong payload, is logged as an error with a localized
 * text and rejected with IllegalArgumentException.
 */
package atg.commerce.invoice.messaging;

import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.dms.patchbay.MessageSink;
import atg.nucleus.GenericService;
import atg.service.dynamo.LangLicense;

import java.util.ResourceBundle;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;

public class SimpleInvoiceMessageSink extends GenericService
  implements MessageSink
{
  //---------------------------------------------------------------------------

  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/invoice/messaging/SimpleInvoiceMessageSink.java#2 $$Change: 890057 $";


  //---------------------------------------------------------------------------

  /** Resource bundle name for finding localized messages */
  static final String RESOURCE_NAME = "atg.commerce.invoice.MessageResources";

  /** Default resources for this service */
  protected static ResourceBundle sDefaultResources = LayeredResourceBundle.getBundle(RESOURCE_NAME, LangLicense.getLicensedDefault());
  
  //---------------------------------------------------------------------------
  /**
   * Receive messages by dumping the content to the debug log stream
   **/
  //-------------------------------------
  public void receiveMessage(String pPortName, Message pMessage)
    throws JMSException, IllegalArgumentException
  {

    // This check must run before the cast to ObjectMessage, so that a text or map message gets a
    // localized error instead of a ClassCastException.
    if (!(pMessage instanceof ObjectMessage)) {
      String msg = ResourceUtils.getMsgResource("expectedObjectMessage", RESOURCE_NAME, sDefaultResources,
                                                new Object[] {pMessage.getClass().getName()});
      if (isLoggingError()) {
        logError(msg);
      }
      throw new IllegalArgumentException(msg);
    }

    Object data = ((ObjectMessage)pMessage).getObject();

    // A subclass of InvoiceMessage also passes this check; any other payload class is named in the
    // error text.
    if (!(data instanceof InvoiceMessage)) {
      String msg = ResourceUtils.getMsgResource("expectedInvoiceMessageBean", RESOURCE_NAME, sDefaultResources,
                                                new Object[] {data.getClass().getName()});
      if (isLoggingError()) {
        logError(msg);
      }
      throw new IllegalArgumentException(msg);
    }

    InvoiceMessage msgData = (InvoiceMessage)data;
    // The JMS type is set by GenerateInvoiceMessage from its messageType property and is passed on
    // with the port.
    String msgType = pMessage.getJMSType();

    handleMessage(pPortName, msgType, msgData);

  } // receiveMessage()

  //-------------------------------------
  /**
   * The default method for handling an incoming message.
   * We assume that we have a InvoiceMessage that contains the message data
   **/
  //-------------------------------------
  public void handleMessage(String pPortName, String pMessageType, InvoiceMessage pInvoiceMsg)
  {
    // Concatenating the bean calls InvoiceMessage.toString, which goes through getBillingAddress
    // and so stores a new ContactInfo on a bean that had no address; the debug guard keeps that
    // from happening when debug logging is off.
    if (isLoggingDebug()) logDebug("Got message data for message type " + pMessageType + ":\n" + pInvoiceMsg);

  } // handleMessage()

} // class SimpleInvoiceMessageSink
