/* Stand-in for the console's property editor of a property that holds an item id: the text is
   the id, accepted if an item of one of the editor's views has it. */
package atg.ui.repository;

import atg.repository.RepositoryException;
import atg.ui.common.DevApp;
import atg.ui.repository.model.RepositoryClient;

import java.beans.PropertyEditorSupport;

/**
 * Edits an item id.
 */
public class ItemStringEditor extends PropertyEditorSupport {

  /**
   * Returns the repository of the items.
   * @return the repository name
   */
  public String getRepositoryName() {
    return null;
  }

  /**
   * Returns the item types that the id may name.
   * @return the item descriptor names
   */
  public String[] getRepositoryViews() {
    return new String[0];
  }

  /**
   * Sets the id if an item of one of the views has it.
   * @param pText the id
   * @throws IllegalArgumentException if no such item is found
   */
  public void setAsText(String pText) throws IllegalArgumentException {
    if (pText == null || pText.length() == 0) {
      setValue(null);
      return;
    }
    RepositoryClient client = null;
    if (DevApp.getGlobalApp() != null && DevApp.getGlobalApp().getProjectModel() != null)
      client = (RepositoryClient) DevApp.getGlobalApp().getProjectModel().getTool("repositoryClient");
    if (client != null) {
      String[] views = getRepositoryViews();
      boolean found = views.length == 0;
      for (int i = 0; i < views.length && !found; i++) {
        try {
          found = client.getRepositoryItem(getRepositoryName(), pText, views[i]) != null;
        }
        catch (RepositoryException e) {
          found = false;
        }
      }
      if (!found)
        throw new IllegalArgumentException("no item " + pText);
    }
    setValue(pText);
  }

  public String getAsText() {
    Object value = getValue();
    return value == null ? "" : value.toString();
  }
}
