/*
 * Stand-in for the platform's changed item: the item that a properties
 * changed event tells of.
 */
package atg.repository;

public interface RepositoryChangedItem extends RepositoryItem {

  /** Returns the value the property had before the change. */
  Object getOldPropertyValue(RepositoryPropertyDescriptor pDescriptor);
}
