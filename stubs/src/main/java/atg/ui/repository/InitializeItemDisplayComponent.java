/* Stand-in for the console's interface of components given a starting item. */
package atg.ui.repository;

import atg.ui.repository.model.ClientRepositoryItem;

/**
 * A component that starts from an item.
 */
public interface InitializeItemDisplayComponent {

  /**
   * Sets the starting item.
   * @param pItem the item
   */
  public void setInitializeItem(ClientRepositoryItem pItem);
}
