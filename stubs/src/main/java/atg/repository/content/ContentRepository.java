/*
 * Stand-in for the platform's content repository: a repository of content
 * items (files and folders).
 */
package atg.repository.content;

import atg.repository.Repository;

public interface ContentRepository extends Repository {
}
