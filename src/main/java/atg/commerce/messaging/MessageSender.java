package atg.commerce.messaging;

import atg.dms.patchbay.MessageSourceContext;
import atg.service.idgen.IdGenerator;
import atg.service.idgen.IdGeneratorException;

import javax.jms.JMSException;

//--------------------------------------------------------------------------------
/**
 * This class performs 2 functions. 1. Send messages.  For each message type, you
 * should register 1 actual port with this message source.  When you need to send
 * messages, you can send a message to that registered port.  To use this functionality,
 * set the portName property of this service.<br>
 * 
 * 2. Receive messages.  When messages are received the method receiveMessage
 * is called. To use this functionality override this
 * method (and do whatever you want with the message).<br>
 * 
 * The program needs to register a port with this class (usually in the configuration).<br>
 * <p>
 * Note that this class assigns an id to all outgoing commerce messages.  It
 * expects that you will fill in the type of the message.  The source of the 
 * message is also filled in automatically.
 */
public class MessageSender
  extends SourceSinkTemplate
{
  //-------------------------------------
  /**
   * Class version string
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/messaging/MessageSender.java#2 $$Change: 890057 $";

  /**
   * The default name is shared by every sender left unconfigured, and the name must be unique when
   * several are present.
   */
  public static final String DEFAULT_MESSAGE_SOURCE_NAME="MessageSender";
  
  //-------------------------------------
  //
  // Constructor(s)
  //
  //-------------------------------------
  /**
   * Constructor.
   */
  public MessageSender() {
  }

  //-------------------------------------
  //
  // Property: portName
  //
  //-------------------------------------
  private String mPortName;

  /**
   *  Set the port name to send messages to. 
   */
  public void setPortName(String pPortName) {
    // This is the only port used by sendCommerceMessage(CommerceMessage). Other ports need the
    // two-argument form.
    mPortName = pPortName;
  }

  /**
   * The port name to send messages to. 
   */
  public String getPortName() {
    return mPortName;
  }

  //-------------------------------------
  //
  // Property: messageSourceName (This name is the name that
  // is in the Configuration Manager for the MessageSource that
  // is associated with this MessageSink.  IT MUST BE
  // UNIQUE IF MULTIPLE SINKS ARE PRESENT IN THIS ENVIRONMENT.
  // Its default is MessageSender.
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

  /**
   * Send a commerce message to the configured port.  The message gets this
   * sender's source name and a new id; for a CommerceMessageImpl the previous
   * source and id are kept as the original source and id.
   * @param pMessage The message to send.
   */
  public void sendCommerceMessage(CommerceMessage pMessage)
    throws JMSException {
    // Any other CommerceMessage implementation loses its previous source and id, because the
    // interface has no setters for the original values.
    if (pMessage instanceof CommerceMessageImpl) {
      CommerceMessageImpl message = (CommerceMessageImpl) pMessage;
      // These must run before the setSource and setId calls below, which overwrite the values
      // being saved.
      message.setOriginalSource(pMessage.getSource());
      message.setOriginalId(pMessage.getId());
    }
    pMessage.setSource(getMessageSourceName());
    // May set a null id; see getNextMessageId.
    pMessage.setId(getNextMessageId());
    // The caller's object is changed in place. It keeps the new source and id even if the send is
    // refused or fails.
    sendCommerceMessage(pMessage,getPortName());
  }

  //-------------------------------------

  /**
   * Get the next message id
   */
  public String getNextMessageId() {
    IdGenerator idGen = getMessageIdGenerator();
    String space = getMessageIdSpaceName();
    // Returns null when there is no generator or the generator fails, so outgoing ids can be null.
    if (idGen == null) return null;
    try {
      return idGen.generateStringId(space);
    }
    catch (IdGeneratorException ie) { return null; }
  }
}
