/*
 * Stand-in for the platform type atg.dms.patchbay.MessageSink that the module runs in.
 * Only the members that the module calls.
 */
package atg.dms.patchbay;

import javax.jms.JMSException;
import javax.jms.Message;

/**
 * A component that the patch bay delivers messages to.
 */
public interface MessageSink {

  /**
   * Receives a message.
   * @param pPortName the port that the message was sent on
   * @param pMessage the message
   * @exception JMSException if the message cannot be handled
   */
  public void receiveMessage(String pPortName, Message pMessage) throws JMSException;
}
