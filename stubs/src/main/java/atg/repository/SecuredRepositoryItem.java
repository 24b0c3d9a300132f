/*
 * Stand-in for the platform's secured item: an item read through a
 * secured repository.
 */
package atg.repository;

public interface SecuredRepositoryItem extends RepositoryItem {
}
