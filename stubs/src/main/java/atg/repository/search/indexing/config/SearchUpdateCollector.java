/* Stand-in for the search platform's interface of collectors that add values to indexed items. */
package atg.repository.search.indexing.config;

import atg.repository.RepositoryItemDescriptor;

/**
 * Collects extra output properties for an indexed item.
 */
public interface SearchUpdateCollector {

  /**
   * Returns the collector's name.
   * @return the name
   */
  public String getCollectorName();

  /**
   * Returns true if the collector runs.
   * @return true if enabled
   */
  public boolean isCollectorEnabled();

  /**
   * Returns the output properties for the item with the given id.
   * @param pId the item id
   * @param pIndexedItemDescriptor the indexed item's descriptor
   * @return the output properties
   * @throws SearchUpdateException if the values can't be had
   */
  public SearchUpdateOutputProperty[] processItem(String pId, RepositoryItemDescriptor pIndexedItemDescriptor)
    throws SearchUpdateException;
}
