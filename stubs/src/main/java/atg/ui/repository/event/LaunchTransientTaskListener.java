/* Stand-in for the console's listener of requests to open an item in a transient task. */
package atg.ui.repository.event;

import atg.ui.repository.model.ClientRepositoryItem;

import java.util.EventListener;

/**
 * Opens an item in a transient task.
 */
public interface LaunchTransientTaskListener extends EventListener {

  /**
   * Opens the item.
   * @param pItem the item
   */
  public void launchTransientTask(ClientRepositoryItem pItem);
}
