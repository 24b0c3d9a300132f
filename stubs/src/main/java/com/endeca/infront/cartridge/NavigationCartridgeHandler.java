/* Stand-in base of the guided-search library's navigation cartridge handlers. The stand-in engine
   answers from a repository: each item of the configured type is a dimension value or record,
   its properties read through propertyMappings (value property = item property path). */
package com.endeca.infront.cartridge;

import atg.nucleus.GenericService;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;

import com.endeca.infront.assembler.CartridgeHandler;
import com.endeca.infront.assembler.CartridgeHandlerException;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the engine's values from the items of a repository.
 */
public abstract class NavigationCartridgeHandler extends GenericService implements CartridgeHandler {

  private Repository mRepository;
  private String mItemDescriptorName;
  private Map<String, String> mPropertyMappings = new LinkedHashMap<String, String>();
  private String mLabelPropertyName = "displayName";
  private String mNavigationFiltersParam = "N";
  private String mDimensionName;

  /**
   * Sets the repository the engine answers from.
   * @param pRepository the repository
   */
  public void setRepository(Repository pRepository) {
    mRepository = pRepository;
  }

  /**
   * Returns the repository the engine answers from.
   * @return the repository
   */
  public Repository getRepository() {
    return mRepository;
  }

  /**
   * Sets the item type of the values.
   * @param pItemDescriptorName the item descriptor name
   */
  public void setItemDescriptorName(String pItemDescriptorName) {
    mItemDescriptorName = pItemDescriptorName;
  }

  /**
   * Returns the item type of the values.
   * @return the item descriptor name
   */
  public String getItemDescriptorName() {
    return mItemDescriptorName;
  }

  /**
   * Sets the value properties and the item property paths they read.
   * @param pPropertyMappings the mappings
   */
  public void setPropertyMappings(Map<String, String> pPropertyMappings) {
    mPropertyMappings = pPropertyMappings;
  }

  /**
   * Returns the value properties and the item property paths they read.
   * @return the mappings
   */
  public Map<String, String> getPropertyMappings() {
    return mPropertyMappings;
  }

  /**
   * Sets the item property that gives a value's label.
   * @param pLabelPropertyName the property name
   */
  public void setLabelPropertyName(String pLabelPropertyName) {
    mLabelPropertyName = pLabelPropertyName;
  }

  /**
   * Returns the item property that gives a value's label.
   * @return the property name
   */
  public String getLabelPropertyName() {
    return mLabelPropertyName;
  }

  /**
   * Sets the navigation state parameter that selects a value.
   * @param pNavigationFiltersParam the parameter name
   */
  public void setNavigationFiltersParam(String pNavigationFiltersParam) {
    mNavigationFiltersParam = pNavigationFiltersParam;
  }

  /**
   * Returns the navigation state parameter that selects a value.
   * @return the parameter name
   */
  public String getNavigationFiltersParam() {
    return mNavigationFiltersParam;
  }

  /**
   * Sets the dimension of the values.
   * @param pDimensionName the dimension name
   */
  public void setDimensionName(String pDimensionName) {
    mDimensionName = pDimensionName;
  }

  /**
   * Returns the dimension of the values.
   * @return the dimension name
   */
  public String getDimensionName() {
    return mDimensionName;
  }

  /**
   * Returns all items of the configured type.
   * @return the items
   * @throws CartridgeHandlerException if they can't be read
   */
  protected RepositoryItem[] readItems() throws CartridgeHandlerException {
    try {
      RepositoryView view = getRepository().getView(getItemDescriptorName());
      RepositoryItem[] items = view.executeQuery(view.getQueryBuilder().createUnconstrainedQuery());
      return items == null ? new RepositoryItem[0] : items;
    }
    catch (RepositoryException e) {
      throw new CartridgeHandlerException(e);
    }
  }

  /**
   * Returns the mapped properties of an item, values as text.
   * @param pItem the item
   * @return the properties
   */
  protected Map<String, String> readProperties(RepositoryItem pItem) {
    Map<String, String> properties = new LinkedHashMap<String, String>();
    if (mPropertyMappings == null)
      return properties;
    Iterator<Map.Entry<String, String>> it = mPropertyMappings.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry<String, String> entry = it.next();
      Object value = readPath(pItem, entry.getValue());
      if (value != null)
        properties.put(entry.getKey(), toText(value));
    }
    return properties;
  }

  /**
   * Returns an item's label.
   * @param pItem the item
   * @return the label
   */
  protected String readLabel(RepositoryItem pItem) {
    Object label = readPath(pItem, mLabelPropertyName);
    return label == null ? pItem.getRepositoryId() : label.toString();
  }

  /**
   * Returns the navigation state that selects an item's value.
   * @param pItem the item
   * @return the state
   */
  protected String navigationStateFor(RepositoryItem pItem) {
    return "?" + mNavigationFiltersParam + "=" + pItem.getRepositoryId();
  }

  /**
   * Reads a dotted property path; a step over a collection collects from each element.
   */
  Object readPath(Object pValue, String pPath) {
    Object value = pValue;
    String[] steps = pPath.split("\\.");
    for (int i = 0; i < steps.length && value != null; i++) {
      value = step(value, steps[i]);
    }
    return value;
  }

  Object step(Object pValue, String pName) {
    if (pValue instanceof RepositoryItem) {
      if ("repositoryId".equals(pName))
        return ((RepositoryItem) pValue).getRepositoryId();
      return ((RepositoryItem) pValue).getPropertyValue(pName);
    }
    if (pValue instanceof Collection) {
      java.util.List<Object> values = new java.util.ArrayList<Object>();
      Iterator it = ((Collection) pValue).iterator();
      while (it.hasNext()) {
        Object value = step(it.next(), pName);
        if (value instanceof Collection)
          values.addAll((Collection) value);
        else if (value != null)
          values.add(value);
      }
      return values;
    }
    return null;
  }

  /**
   * Joins collection values with spaces, items by id.
   */
  String toText(Object pValue) {
    if (pValue instanceof java.util.Date)
      return String.valueOf(((java.util.Date) pValue).getTime());
    if (pValue instanceof RepositoryItem)
      return ((RepositoryItem) pValue).getRepositoryId();
    if (pValue instanceof Collection) {
      StringBuilder buf = new StringBuilder();
      Iterator it = ((Collection) pValue).iterator();
      while (it.hasNext()) {
        if (buf.length() > 0)
          buf.append(' ');
        buf.append(toText(it.next()));
      }
      return buf.toString();
    }
    return String.valueOf(pValue);
  }
}
