// Stand-in for the platform class that the module runs in: the base of the components that filter
// a collection of items for a user.
package atg.service.collections.filter;

import atg.nucleus.GenericService;
import atg.repository.RepositoryItem;

import java.util.Collection;

/**
 * Filters collections; a subclass says how.
 */
public abstract class CachedCollectionFilter extends GenericService {

  /**
   * Returns the items of the collection that pass the filter for the profile.
   */
  public abstract Collection generateFilteredCollection(Collection pUnfilteredCollection,
                                                        String pCollectionIdentifierKey,
                                                        RepositoryItem pProfile)
    throws FilterException;
}
