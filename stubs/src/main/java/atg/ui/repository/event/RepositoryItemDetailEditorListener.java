/* Stand-in for the console's listener of requests to open an item's detail editor. */
package atg.ui.repository.event;

import atg.ui.repository.model.ClientRepositoryItem;

import java.util.EventListener;

/**
 * Opens detail editors.
 */
public interface RepositoryItemDetailEditorListener extends EventListener {

  /**
   * Opens the detail editor of an item.
   * @param pItem the item
   */
  public void openDetailEditor(ClientRepositoryItem pItem);
}
