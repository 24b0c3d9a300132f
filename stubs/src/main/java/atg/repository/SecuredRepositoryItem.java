/*
 * Stand-in for the platform's SecuredRepositoryItem, as the module uses it.
 */
package atg.repository;

public interface SecuredRepositoryItem extends RepositoryItem {
}
