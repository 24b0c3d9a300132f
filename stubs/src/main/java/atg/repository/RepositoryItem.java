/*
 * Stand-in for the platform's repository item interface: an identified bag of
 * property values described by an item descriptor.
 */
package atg.repository;

public interface RepositoryItem {

  /** Returns the item's id. */
  String getRepositoryId();

  /** Returns the value of a property. */
  Object getPropertyValue(String pPropertyName);

  /** Returns the item's descriptor. */
  RepositoryItemDescriptor getItemDescriptor() throws RepositoryException;

  /** Returns the item's repository. */
  Repository getRepository();

  /** Returns the item's display name. */
  String getItemDisplayName();

  /** Returns true when the item was created and not yet added. */
  boolean isTransient();
}
