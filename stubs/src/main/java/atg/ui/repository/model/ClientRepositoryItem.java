/* Stand-in for the console's client view of a repository item: which item it is. */
package atg.ui.repository.model;

import java.io.Serializable;

/**
 * Names a repository item on the console side.
 */
public interface ClientRepositoryItem extends Serializable {

  /**
   * Returns the repository's name.
   * @return the name
   */
  public String getRepositoryName();

  /**
   * Returns the item's id.
   * @return the id
   */
  public String getRepositoryId();

  /**
   * Returns the item's type.
   * @return the item descriptor name
   */
  public String getItemDescriptorName();
}
