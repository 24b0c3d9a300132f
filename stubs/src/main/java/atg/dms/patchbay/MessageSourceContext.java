/*
 * Stand-in for the platform type atg.dms.patchbay.MessageSourceContext that the module runs in.
 * Only the members that the module calls.
 */
package atg.dms.patchbay;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;

/**
 * What a message source creates and sends its messages through.
 */
public interface MessageSourceContext {

  /**
   * Creates an empty object message.
   * @return the message
   * @exception JMSException if it cannot be created
   */
  public ObjectMessage createObjectMessage() throws JMSException;

  /**
   * Creates an empty object message for a port.
   * @param pPortName the port the message will be sent on
   * @return the message
   * @exception JMSException if it cannot be created
   */
  public ObjectMessage createObjectMessage(String pPortName) throws JMSException;

  /**
   * Sends a message on the default port.
   * @param pMessage the message
   * @exception JMSException if a sink fails
   */
  public void sendMessage(Message pMessage) throws JMSException;

  /**
   * Sends a message on a port.
   * @param pPortName the port
   * @param pMessage the message
   * @exception JMSException if a sink fails
   */
  public void sendMessage(String pPortName, Message pMessage) throws JMSException;
}
