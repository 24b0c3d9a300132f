/* Stand-in for the search platform's default processor of changed items: it queues changes of
   the configuration's item type. */
package atg.repository.search.indexing;

import atg.nucleus.GenericService;
import atg.repository.PropertiesChangedEvent;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;

/**
 * Queues every change it is given.
 */
public class RepositoryItemChangedProcessor extends GenericService
  implements ConfigRepositoryItemChangedProcessor {

  /**
   * Returns the proposed record unless the event is missing.
   */
  public ConfigRepositoryItemChanged modifyPropertiesChangedItem(
    IndexingOutputConfig pIndexingOutputConfig, ConfigRepositoryItemChanged pConfigRepositoryItemChanged,
    PropertiesChangedEvent pEvent, RepositoryItemDescriptor pItemDescriptor, RepositoryItem pItem,
    MonitorInfo pMonitorInfo) {
    if (pEvent == null)
      return null;
    return pConfigRepositoryItemChanged;
  }
}
