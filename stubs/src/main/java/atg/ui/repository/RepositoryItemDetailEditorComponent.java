/* Stand-in for the console's interface of components that open detail editors. */
package atg.ui.repository;

import atg.ui.repository.event.RepositoryItemDetailEditorListener;

/**
 * Asks listeners to open detail editors.
 */
public interface RepositoryItemDetailEditorComponent {

  /**
   * Adds a listener.
   * @param pListener the listener
   */
  public void addRepositoryItemDetailEditorListener(RepositoryItemDetailEditorListener pListener);

  /**
   * Removes a listener.
   * @param pListener the listener
   */
  public void removeRepositoryItemDetailEditorListener(RepositoryItemDetailEditorListener pListener);
}
