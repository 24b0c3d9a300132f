// Stand-in for the platform class that the module runs in: queues user messages for the pages to
// show.
package atg.web.messaging;

import atg.nucleus.GenericService;

import java.util.ArrayList;
import java.util.List;

/**
 * The queue of user messages.
 */
public class MessageTools extends GenericService {

  List<UserMessage> mMessages = new ArrayList<UserMessage>();

  /**
   * Adds a message to the queue.
   */
  public synchronized void addMessage(UserMessage pMessage) {
    mMessages.add(pMessage);
  }

  /**
   * Empties the queue.
   */
  public synchronized void removeMessages() {
    mMessages.clear();
  }

  /**
   * Returns the queued messages.
   */
  public synchronized List<UserMessage> getMessages() {
    return new ArrayList<UserMessage>(mMessages);
  }
}
