/* Stand-in for the console's listener of display actions (open, edit) on an item. */
package atg.ui.repository.event;

import atg.ui.repository.model.ClientRepositoryItem;

import java.util.EventListener;

/**
 * Hears display actions.
 */
public interface DisplayActionListener extends EventListener {

  /**
   * Called when an action is asked for on an item.
   * @param pAction the action's name
   * @param pItem the item
   */
  public void displayAction(String pAction, ClientRepositoryItem pItem);
}
