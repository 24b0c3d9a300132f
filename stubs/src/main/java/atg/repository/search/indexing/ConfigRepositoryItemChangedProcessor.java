/* Stand-in for the search platform's interface of processors that decide which changed items an
   indexing configuration queues. */
package atg.repository.search.indexing;

import atg.repository.PropertiesChangedEvent;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;

/**
 * Decides whether a changed item is queued for reindexing.
 */
public interface ConfigRepositoryItemChangedProcessor {

  /**
   * Returns the record to queue for a changed item, or null to skip it.
   * @param pIndexingOutputConfig the configuration
   * @param pConfigRepositoryItemChanged the proposed record
   * @param pEvent the change event
   * @param pItemDescriptor the item's descriptor
   * @param pItem the item
   * @param pMonitorInfo the monitor information
   * @return the record, or null
   */
  public ConfigRepositoryItemChanged modifyPropertiesChangedItem(
    IndexingOutputConfig pIndexingOutputConfig, ConfigRepositoryItemChanged pConfigRepositoryItemChanged,
    PropertiesChangedEvent pEvent, RepositoryItemDescriptor pItemDescriptor, RepositoryItem pItem,
    MonitorInfo pMonitorInfo);
}
