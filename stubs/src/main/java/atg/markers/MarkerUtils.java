/*
 * Stand-in for the platform class atg.markers.MarkerUtils that the module runs in.
 * Only the members that the module calls.
 */
package atg.markers;

import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

/**
 * Helpers of the marker services.
 */
public class MarkerUtils {

  /**
   * Returns an item that can be changed: the item itself when it is mutable, else the same item
   * for update from its repository.
   * @param pItem the item
   * @return the mutable item
   * @exception RepositoryException if it cannot be had for update
   */
  public static MutableRepositoryItem getMutableRepositoryItem(RepositoryItem pItem)
    throws RepositoryException
  {
    if (pItem == null || pItem instanceof MutableRepositoryItem) {
      return (MutableRepositoryItem) pItem;
    }
    return ((MutableRepository) pItem.getRepository())
      .getItemForUpdate(pItem.getRepositoryId(), pItem.getItemDescriptor().getItemDescriptorName());
  }
}
