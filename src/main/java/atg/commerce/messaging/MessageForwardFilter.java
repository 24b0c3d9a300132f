package atg.commerce.messaging;

import atg.commerce.CommerceException;
import atg.dms.patchbay.MessageSourceContext;
import atg.service.idgen.IdGenerator;
import atg.service.idgen.IdGeneratorException;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;

//--------------------------------------------------------------------------------
/**
 * The MessageForwardFilter looks at the types of the incoming messages and prepares
 * them for being sent to a group of ports (that connect it to other components).
 * The filter only forwards messages whose types appear in the messageTypes
 * Properties.  A CommerceMessage has a type property.
 * <p>
 * Each forwarded message gets this filter's message source name as its source
 * and a new id from the messageIdGenerator.
 */
public class MessageForwardFilter
  extends SourceSinkTemplate
{
  //-------------------------------------
  /**
   * Class version string
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/messaging/MessageForwardFilter.java#2 $$Change: 890057 $";

  public static final String DEFAULT_MESSAGE_SOURCE_NAME="MessageForwardFilter";
  
  //-------------------------------------
  //
  // Constructor(s)
  //
  //-------------------------------------
  /**
   * Constructor.
   */
  public MessageForwardFilter() {
  }

  //-------------------------------------
  //
  // Property: messageTypes.  The key of the properties is the
  // type of the message (it corresponds to the type property of the
  // CommerceMessage).  The value of the properties is a list of ports that this 
  // filter should forward a message to (assuming the message is of the 
  // type that the key indicates).
  //
  //-------------------------------------
  private Properties mMessageTypes;

  /**
   * Rebuilds the type-to-port map from scratch on every call. Later changes to the Properties
   * object are not seen until this setter runs again. Example: "orderSubmitted=portA portB" maps
   * "orderSubmitted" to [portA, portB]. Names from defaults in the Properties are included too.
   */
  public void setMessageTypes(
    Properties pMessageTypes) {
    mMessageTypes = pMessageTypes;
    mMessageTypesToPorts = new HashMap();
    Enumeration names = pMessageTypes.propertyNames();
    String name = null;
    while (names.hasMoreElements()) {
      name = (String) names.nextElement();
      String ports = pMessageTypes.getProperty(name);
      // A key with an empty value gets an empty list. Its messages count as routed and still get a
      // new id, but are sent nowhere.
      List portList = stringToList(ports);
      mMessageTypesToPorts.put(name, portList);
    }
  }

  public Properties getMessageTypes() {
    return mMessageTypes;
  }

  //-------------------------------------
  // Access: mMessageTypesToPorts.  This is used internally within the 
  // class to access the list of ports to forward a message to given the type
  // of the message.  It is computed from the messageTypes property.
  //-------------------------------------
  private HashMap mMessageTypesToPorts;

  /**
   * Returns the live map, not a copy. It is null until setMessageTypes has run, so that setter
   * must be called before any message arrives.
   */
  public HashMap getMessageTypesToPorts() {
    return mMessageTypesToPorts;
  }

  //-------------------------------------
  //
  // Property: messageSourceName (This name is the name that
  // is in the Configuration Manager for the MessageSource that
  // is associated with this MessageSink.  IT MUST BE
  // UNIQUE IF MULTIPLE SINKS ARE PRESENT IN THIS ENVIRONMENT.
  // Its default is MessageForwardFilter.
  //
  //-------------------------------------
  private String mMessageSourceName = DEFAULT_MESSAGE_SOURCE_NAME;

  /** {@inheritDoc} */
  public void setMessageSourceName(String pMessageSourceName) {
    mMessageSourceName = pMessageSourceName;
  }

  /** {@inheritDoc} */
  public String getMessageSourceName() {
    return mMessageSourceName;
  }

  //-------------------------------------
  //
  // Property: messageSourceContext (The patch bay)
  //
  //-------------------------------------
  MessageSourceContext mMessageSourceContext;

  /** {@inheritDoc} */
  public void setMessageSourceContext(MessageSourceContext pMessageSourceContext) {
    mMessageSourceContext = pMessageSourceContext;
  }

  /** {@inheritDoc} */
  public MessageSourceContext getMessageSourceContext() {
    return mMessageSourceContext;
  }
  
  //-------------------------------------
  //
  // Property:  messageIdGenerator.  The message id generator.
  //
  //-------------------------------------
  private IdGenerator mMessageIdGenerator;

  public void setMessageIdGenerator(
    IdGenerator pMessageIdGenerator) {
    mMessageIdGenerator = pMessageIdGenerator;
  }

  public IdGenerator getMessageIdGenerator() {
    return mMessageIdGenerator;
  }

  //-------------------------------------
  //
  // Property:  messageIdSpaceName.  The message id space name.
  //
  //-------------------------------------
  private String mMessageIdSpaceName;

  public void setMessageIdSpaceName(
    String pMessageIdSpaceName) {
    mMessageIdSpaceName = pMessageIdSpaceName;
  }

  public String getMessageIdSpaceName() {
    return mMessageIdSpaceName;
  }

  //-------------------------------------
  //
  // Property: allowMessageSending
  //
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

  /** {@inheritDoc} */
  public void startMessageSource() {
    if (isLoggingDebug()) {
      logDebug ("You can now start sending messages");
    }
    mAllowMessageSending = true;
  }

  /** {@inheritDoc} */
  public void stopMessageSource() {
    mAllowMessageSending = false;
  }
  
  //-------------------------------------
  /** 
  * Forwards an incoming message to every port registered for its type.
  */
  public void receiveMessage(String pPortName,
                             Message pMessage)
    throws javax.jms.JMSException {
    if (isLoggingDebug()) {
      logDebug("Just got a message in MessageForwardFilter on: "+pPortName);
    }
    try {
      // Incoming messages must be ObjectMessages. This cast runs before the type lookup, so even
      // an unrouted message of another kind throws ClassCastException, which the catch below does
      // not handle.
      ObjectMessage oMessage = (ObjectMessage) pMessage;
      // Routing reads the JMS type header, not the body's getType(). The two agree when the sender
      // used sendCommerceMessage, which copies getType() into the header.
      String messageType = pMessage.getJMSType();
      if (isLoggingDebug()) {
        logDebug("Message type = "+messageType);
      }
      List ports = (List) getMessageTypesToPorts().get(messageType);
      // Types with no configured entry are dropped; only a debug line records it.
      if (ports == null) {
        if (isLoggingDebug()) {
          logDebug("Did not find a part for message of type "+messageType);
        }
        return;
      }
      // The body is updated once, and the same object goes to every port, so all forwarded copies
      // share one new id and source.
      CommerceMessage message = getUpdatedCommerceMessage(oMessage);
      Iterator portI = ports.iterator();
      while (portI.hasNext()) {
        String port = (String) portI.next();
        // Each port is sent in its own demarcated transaction. If sending is not yet allowed, each
        // port can wait delayOnSendRetry before its attempt.
        sendCommerceMessage(message,port);
      }
      return;
    }
    catch (CommerceException c) {
      if (isLoggingError()) {
        logError(c);
      }
      return;
    }
  }

  //-------------------------------------
  /**
   * Given an ObjectMessage, get an updated CommerceMessage from the oMessage.  The message must be
   * a CommerceMessage.
   * 
   * @param pObjectMessage The oMessage from which we create a CommerceMessage.
   */
  protected CommerceMessage getUpdatedCommerceMessage(ObjectMessage pObjectMessage)
    throws CommerceException,JMSException {
    // The body must be a CommerceMessage. Unlike MessageSender, the previous source and id are not
    // copied into the original fields before being overwritten.
    CommerceMessage message = (CommerceMessage) pObjectMessage.getObject();
    message.setSource(getMessageSourceName());
    message.setId(getNextMessageId());
    return message;
  }

  //-------------------------------------

  /**
   * Get the next message id
   */
  public String getNextMessageId() {
    IdGenerator idGen = getMessageIdGenerator();
    String space = getMessageIdSpaceName();
    // With no generator, or when generation throws IdGeneratorException, the id is null rather
    // than an exception.
    if (idGen == null) return null;
    try {
      return idGen.generateStringId(space);
    }
    catch (IdGeneratorException ie) { return null; }
  }

  //-------------------------------------
  private List stringToList(String pStr) {
    // Ports are separated by whitespace only. "portA,portB" becomes a single port named
    // "portA,portB".
    StringTokenizer st = new StringTokenizer(pStr);
    List l = new ArrayList();
    while (st.hasMoreTokens()) {
      l.add(st.nextToken());
    }
    return l;
  }
}
