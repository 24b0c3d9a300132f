/*
 * Stand-in for the platform's repository key service: gives the key (for
 * example a locale) by which a derived property picks a value from a map.
 */
package atg.repository.dp;

public interface RepositoryKeyService {

  /** Returns the current key. */
  Object getRepositoryKey();
}
