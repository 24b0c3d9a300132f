/* Stand-in for the search platform's interface of variant producers: each one makes the indexer
   produce one document per variant of an item (per catalog, site, price list pair...). */
package atg.repository.search.indexing;

import atg.repository.RepositoryItem;

import java.util.Map;

/**
 * Prepares the context for the next variant of an item's document.
 */
public interface VariantProducer {

  /**
   * Sets up the context for variant pIndex of the item.
   * @param pContext the indexing context
   * @param pPropertyName the property being indexed, or null for the whole document
   * @param pItem the item
   * @param pIndex the variant number, 0 for the first
   * @param pUniqueParams the parameters that tell the variants apart
   * @return true if there is such a variant
   */
  public boolean prepareNextVariant(Context pContext, String pPropertyName, RepositoryItem pItem,
    int pIndex, Map pUniqueParams);
}
