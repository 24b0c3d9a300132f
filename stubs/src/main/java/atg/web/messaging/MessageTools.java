// Stand-in for the platform class that the module runs in: queues user messages for the pages to
// show.
package atg.web.messaging;

import atg.nucleus.GenericService;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpSession;

/**
 * The queue of user messages of the session being served: a global component that keeps each
 * session's queue in that session (of ServletUtil.getCurrentRequest()); outside a request, one
 * queue of its own.
 */
public class MessageTools extends GenericService {

  List<UserMessage> mMessages = new ArrayList<UserMessage>();

  /**
   * Returns the queue of the current session, or this component's own outside a request.
   */
  List<UserMessage> getQueue() {
    DynamoHttpServletRequest request = ServletUtil.getCurrentRequest();
    HttpSession session = (request == null) ? null : request.getSession();
    if (session == null) {
      return mMessages;
    }
    String name = MessageTools.class.getName();
    List<UserMessage> queue = (List<UserMessage>) session.getAttribute(name);
    if (queue == null) {
      queue = new ArrayList<UserMessage>();
      session.setAttribute(name, queue);
    }
    return queue;
  }

  /**
   * Adds a message to the queue.
   */
  public synchronized void addMessage(UserMessage pMessage) {
    getQueue().add(pMessage);
  }

  /**
   * Empties the queue.
   */
  public synchronized void removeMessages() {
    getQueue().clear();
  }

  /**
   * Returns the queued messages.
   */
  public synchronized List<UserMessage> getMessages() {
    return new ArrayList<UserMessage>(getQueue());
  }
}
