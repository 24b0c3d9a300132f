/* Stand-in for the search platform's accessor that generates several named properties at once
   (for example one price per price list). */
package atg.repository.search.indexing;

import atg.repository.RepositoryItem;
import atg.repository.search.indexing.specifier.OutputProperty;
import atg.repository.search.indexing.specifier.PropertyTypeEnum;

import java.util.Map;
import java.util.Set;

/**
 * An accessor whose one output property stands for a family of generated names and values.
 */
public abstract class GenerativePropertyAccessor extends PropertyAccessorImpl {

  /**
   * Returns the generated names and their values.
   * @param pContext the indexing context
   * @param pItem the item
   * @param pPropertyName the output property
   * @param pType the type
   * @param pIsMeta true for a meta property
   * @return the names and values, or null
   */
  protected abstract Map<String, Object> getPropertyNamesAndValues(Context pContext,
    RepositoryItem pItem, String pPropertyName, PropertyTypeEnum pType, boolean pIsMeta);

  /**
   * Returns the generated names and values for the indexer.
   * @param pContext the indexing context
   * @param pItem the item
   * @param pProperty the output property
   * @return the names and values, or null
   */
  public Map<String, Object> generate(Context pContext, RepositoryItem pItem, OutputProperty pProperty) {
    return getPropertyNamesAndValues(pContext, pItem, pProperty.getPropertyName(), pProperty.getType(), false);
  }

  /**
   * Called when an indexing run starts.
   * @param pIndexingOutputConfig the configuration
   * @param pPropertyNames the output property names
   * @throws IndexingException if the accessor can't start
   */
  public void onIndexingInitialization(IndexingOutputConfig pIndexingOutputConfig,
                                       Set<String> pPropertyNames) throws IndexingException {
  }

  /**
   * Returns true if the generated name belongs to this accessor.
   * @param pOutputPropertyName the generated name
   * @param pConfig the configuration
   * @param pOutputProperty the output property
   * @return true if owned
   */
  public boolean ownsDynamicPropertyName(String pOutputPropertyName, IndexingOutputConfig pConfig,
                                         OutputProperty pOutputProperty) {
    return false;
  }
}
