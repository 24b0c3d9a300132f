/*
 * Stand-in for the platform's RepositoryItemGroup, as the module uses it.
 */
package atg.repository;

public interface RepositoryItemGroup  {
}
