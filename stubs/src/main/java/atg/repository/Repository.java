/*
 * Stand-in for the platform's repository interface: a named store of items,
 * each of an item descriptor, read by id or through views.
 */
package atg.repository;

public interface Repository {

  /** Returns the repository's name. */
  String getRepositoryName();

  /** Returns the item of the given id and item descriptor, or null. */
  RepositoryItem getItem(String pId, String pDescriptorName) throws RepositoryException;

  /** Returns the item of the given id in the default item descriptor, or null. */
  RepositoryItem getItem(String pId) throws RepositoryException;

  /** Returns the items of the given ids (null where none is found). */
  RepositoryItem[] getItems(String[] pIds, String pDescriptorName) throws RepositoryException;

  /** Returns the item descriptor of the given name. */
  RepositoryItemDescriptor getItemDescriptor(String pName) throws RepositoryException;

  /** Returns the names of the item descriptors. */
  String[] getItemDescriptorNames();

  /** Returns the name of the default item descriptor's view. */
  String getDefaultViewName();

  /** Returns the view over the items of an item descriptor. */
  RepositoryView getView(String pName) throws RepositoryException;
}
