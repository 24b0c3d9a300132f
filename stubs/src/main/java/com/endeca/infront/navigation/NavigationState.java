/* Stand-in for the guided-search library's navigation state: the selected dimension values. */
package com.endeca.infront.navigation;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigation filters (selected dimension value ids) of a request.
 */
public class NavigationState {

  private List<String> mFilters = new ArrayList<String>();

  /**
   * Returns the selected dimension value ids.
   * @return the ids
   */
  public List<String> getFilters() {
    return mFilters;
  }
}
