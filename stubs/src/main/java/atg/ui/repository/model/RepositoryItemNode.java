/* Stand-in for the console's node of a repository item: its identity and display name, made on
   the server side and sent to the console. */
package atg.ui.repository.model;

import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

/**
 * A repository item reference with its display name.
 */
public class RepositoryItemNode implements ClientRepositoryItem {

  private String mRepositoryName;
  private String mRepositoryId;
  private String mItemDescriptorName;
  private String mName;

  /**
   * Creates the node of an item.
   * @param pItem the item
   */
  public RepositoryItemNode(RepositoryItem pItem) {
    mRepositoryName = pItem.getRepository() == null ? null : pItem.getRepository().getRepositoryName();
    mRepositoryId = pItem.getRepositoryId();
    try {
      mItemDescriptorName = pItem.getItemDescriptor().getItemDescriptorName();
    }
    catch (RepositoryException e) {
      mItemDescriptorName = null;
    }
    mName = pItem.getItemDisplayName();
    if (mName == null)
      mName = mRepositoryId;
  }

  public String getRepositoryName() {
    return mRepositoryName;
  }

  public String getRepositoryId() {
    return mRepositoryId;
  }

  public String getItemDescriptorName() {
    return mItemDescriptorName;
  }

  /**
   * Returns the display name.
   * @return the name
   */
  public String getName() {
    return mName;
  }

  public boolean equals(Object pOther) {
    if (!(pOther instanceof ClientRepositoryItem))
      return false;
    ClientRepositoryItem other = (ClientRepositoryItem) pOther;
    return String.valueOf(mRepositoryId).equals(other.getRepositoryId())
      && String.valueOf(mRepositoryName).equals(String.valueOf(other.getRepositoryName()));
  }

  public int hashCode() {
    return String.valueOf(mRepositoryId).hashCode();
  }

  public String toString() {
    return mName;
  }
}
