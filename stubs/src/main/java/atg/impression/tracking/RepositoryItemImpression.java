/*
 * Stand-in for the platform class atg.impression.tracking.RepositoryItemImpression that the
 * module runs in: the impression of a repository item. Only the members that the module calls.
 */
package atg.impression.tracking;

import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

/**
 * An impression of a repository item: its id and item type.
 */
public class RepositoryItemImpression extends Impression {

  String mItemId;
  String mItemType;

  /**
   * Creates an impression of no item yet.
   * @param pId the impression id
   */
  public RepositoryItemImpression(long pId) {
    super(pId);
  }

  /**
   * Creates the impression of an item.
   * @param pId the impression id
   * @param pItem the item shown
   * @exception RepositoryException if the item cannot be described
   */
  public RepositoryItemImpression(long pId, RepositoryItem pItem) throws RepositoryException {
    super(pId);
    if (pItem != null) {
      mItemId = pItem.getRepositoryId();
      mItemType = pItem.getItemDescriptor().getItemDescriptorName();
    }
  }

  /**
   * Returns the id of the item shown.
   * @return the item id
   */
  public String getItemId() {
    return mItemId;
  }

  /**
   * Returns the item descriptor of the item shown.
   * @return the item type
   */
  public String getItemType() {
    return mItemType;
  }
}
