/*
 * Stand-in for the platform's ContentRepository, as the module uses it.
 */
package atg.repository.content;

public interface ContentRepository extends atg.repository.Repository {
}
