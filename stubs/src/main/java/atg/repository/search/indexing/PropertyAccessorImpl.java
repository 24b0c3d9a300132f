/* Stand-in for the search platform's default property accessor: it reads the value of an indexed
   property from the item; the module's accessors override its steps. */
package atg.repository.search.indexing;

import atg.nucleus.GenericService;
import atg.repository.RepositoryItem;
import atg.repository.search.indexing.specifier.PropertyTypeEnum;

/**
 * Reads a property value of an item for the indexer.
 */
public class PropertyAccessorImpl extends GenericService {

  /**
   * Returns the value of the property for the document: an item-valued property through
   * getSubItemPropertyValue, any other through getTextOrMetaPropertyValue.
   * @param pContext the indexing context
   * @param pItem the item
   * @param pPropertyName the property name
   * @param pType the property type
   * @return the value
   */
  public Object getPropertyValue(Context pContext, RepositoryItem pItem, String pPropertyName,
                                 PropertyTypeEnum pType) {
    if (pType == PropertyTypeEnum.ITEM)
      return getSubItemPropertyValue(pContext, pItem, pPropertyName);
    return getTextOrMetaPropertyValue(pContext, pItem, pPropertyName, pType);
  }

  /**
   * Returns the value of an item-valued property.
   * @param pContext the indexing context
   * @param pItem the item
   * @param pPropertyName the property name
   * @return the item or items
   */
  public Object getSubItemPropertyValue(Context pContext, RepositoryItem pItem, String pPropertyName) {
    return readPath(pItem, pPropertyName);
  }

  /**
   * Returns the value of a text or meta property.
   * @param pContext the indexing context
   * @param pItem the item
   * @param pPropertyName the property name
   * @param pType the property type
   * @return the value
   */
  protected Object getTextOrMetaPropertyValue(Context pContext, RepositoryItem pItem,
                                              String pPropertyName, PropertyTypeEnum pType) {
    return getTextPropertyValue(pContext, pItem, pPropertyName);
  }

  /**
   * Returns the value of a text property; a dotted name walks through item-valued properties.
   * @param pContext the indexing context
   * @param pItem the item
   * @param pPropertyName the property name
   * @return the value
   */
  public Object getTextPropertyValue(Context pContext, RepositoryItem pItem, String pPropertyName) {
    return readPath(pItem, pPropertyName);
  }

  /**
   * Reads a dotted property path from an item.
   * @param pItem the item
   * @param pPath the path
   * @return the value, or null where a step is null or not an item
   */
  protected Object readPath(RepositoryItem pItem, String pPath) {
    if (pItem == null || pPath == null)
      return null;
    Object value = pItem;
    String[] steps = pPath.split("\\.");
    for (int i = 0; i < steps.length; i++) {
      if (!(value instanceof RepositoryItem))
        return null;
      value = ((RepositoryItem) value).getPropertyValue(steps[i]);
    }
    return value;
  }
}
