/*
 * Stand-in for the platform's item group: a named set of items of a
 * repository, given by a rule.
 */
package atg.repository;

public interface RepositoryItemGroup {

  /** Returns true when the item belongs to the group. */
  boolean isGroupMember(RepositoryItem pItem);
}
