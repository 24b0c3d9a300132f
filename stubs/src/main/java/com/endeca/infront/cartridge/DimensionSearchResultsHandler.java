/* Stand-in for the guided-search library's dimension search handler: it finds the values of the
   dimension whose label matches the search terms ("*" for all), each with its ancestors. */
package com.endeca.infront.cartridge;

import atg.repository.RepositoryItem;

import com.endeca.infront.assembler.CartridgeHandlerException;
import com.endeca.infront.assembler.ContentItem;
import com.endeca.infront.cartridge.model.Ancestor;
import com.endeca.infront.cartridge.model.DimensionSearchGroup;
import com.endeca.infront.cartridge.model.DimensionSearchValue;
import com.endeca.infront.navigation.NavigationState;
import com.endeca.infront.navigation.model.SearchFilter;

import java.util.LinkedList;
import java.util.List;

/**
 * Runs a dimension search.
 */
public class DimensionSearchResultsHandler extends NavigationCartridgeHandler {

  private String mParentPropertyName;
  private String mContentPath = "/browse";

  /**
   * Sets the item property that holds an item's parent value.
   * @param pParentPropertyName the property name
   */
  public void setParentPropertyName(String pParentPropertyName) {
    mParentPropertyName = pParentPropertyName;
  }

  /**
   * Returns the item property that holds an item's parent value.
   * @return the property name
   */
  public String getParentPropertyName() {
    return mParentPropertyName;
  }

  /**
   * Sets the content path of the pages that show the values.
   * @param pContentPath the path
   */
  public void setContentPath(String pContentPath) {
    mContentPath = pContentPath;
  }

  /**
   * Returns the content path of the pages that show the values.
   * @return the path
   */
  public String getContentPath() {
    return mContentPath;
  }

  /**
   * Returns the search filter of the dimension search.
   * @param navigationState the current navigation state
   * @return the filter, matching all values by default
   */
  protected SearchFilter getDimensionSearchFilter(NavigationState navigationState) {
    SearchFilter filter = new SearchFilter();
    filter.setTerms("*");
    return filter;
  }

  /**
   * Finds the matching values of the dimension.
   * @param pConfig the configuration
   * @return one group holding the values found
   * @throws CartridgeHandlerException if the values can't be read
   */
  public DimensionSearchResults process(DimensionSearchResultsConfig pConfig)
    throws CartridgeHandlerException {
    SearchFilter filter = getDimensionSearchFilter(new NavigationState());
    String terms = filter == null ? "*" : filter.getTerms();
    DimensionSearchResults results = new DimensionSearchResults();
    DimensionSearchGroup group = new DimensionSearchGroup(getDimensionName());
    RepositoryItem[] items = readItems();
    for (int i = 0; i < items.length; i++) {
      String label = readLabel(items[i]);
      if (!"*".equals(terms) && (terms == null || !label.toLowerCase().contains(terms.toLowerCase())))
        continue;
      DimensionSearchValue value = new DimensionSearchValue();
      value.setLabel(label);
      value.setProperties(readProperties(items[i]));
      value.setNavigationState(navigationStateFor(items[i]));
      value.setContentPath(getContentPath());
      value.setAncestors(readAncestors(items[i]));
      group.getDimensionSearchValues().add(value);
    }
    results.getDimensionSearchGroups().add(group);
    return results;
  }

  /**
   * Returns the chain of parents of an item, root first.
   */
  List<Ancestor> readAncestors(RepositoryItem pItem) {
    LinkedList<Ancestor> ancestors = new LinkedList<Ancestor>();
    if (mParentPropertyName == null)
      return ancestors;
    Object parent = pItem.getPropertyValue(mParentPropertyName);
    while (parent instanceof RepositoryItem && ancestors.size() < 100) {
      RepositoryItem parentItem = (RepositoryItem) parent;
      Ancestor ancestor = new Ancestor();
      ancestor.setLabel(readLabel(parentItem));
      ancestor.setProperties(readProperties(parentItem));
      ancestor.setNavigationState(navigationStateFor(parentItem));
      ancestors.addFirst(ancestor);
      parent = parentItem.getPropertyValue(mParentPropertyName);
    }
    return ancestors;
  }

  /**
   * Runs the handler with an empty configuration.
   */
  public ContentItem processDefault() throws CartridgeHandlerException {
    return process(new DimensionSearchResultsConfig());
  }
}
