/*
 * Stand-in for the platform's mutable repository interface: a repository whose
 * items are created, added, updated and removed.
 */
package atg.repository;

public interface MutableRepository extends Repository {

  /** Creates a transient item of the descriptor, with a new id. */
  MutableRepositoryItem createItem(String pDescriptorName) throws RepositoryException;

  /** Creates a transient item of the descriptor with the given id. */
  MutableRepositoryItem createItem(String pId, String pDescriptorName) throws RepositoryException;

  /** Adds a transient item to the repository and returns the stored item. */
  RepositoryItem addItem(MutableRepositoryItem pItem) throws RepositoryException;

  /** Stores the changes of an item. */
  void updateItem(MutableRepositoryItem pItem) throws RepositoryException;

  /** Removes the item of the given id and descriptor. */
  void removeItem(String pId, String pDescriptorName) throws RepositoryException;

  /** Returns the item to change, or null. */
  MutableRepositoryItem getItemForUpdate(String pId, String pDescriptorName) throws RepositoryException;

  /** Returns the item of the default item descriptor to change, or null. */
  MutableRepositoryItem getItemForUpdate(String pId) throws RepositoryException;

  /** Returns the items to change. */
  MutableRepositoryItem[] getItemsForUpdate(String[] pIds, String pDescriptorName) throws RepositoryException;
}
