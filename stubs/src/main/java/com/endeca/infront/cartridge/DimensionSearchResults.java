/* Stand-in for the guided-search library's dimension search result. */
package com.endeca.infront.cartridge;

import com.endeca.infront.assembler.ContentItem;
import com.endeca.infront.cartridge.model.DimensionSearchGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The groups of values that a dimension search found.
 */
public class DimensionSearchResults extends ContentItem {

  /**
   * Creates an empty result.
   */
  public DimensionSearchResults() {
    super("DimensionSearchResults");
    put("dimensionSearchGroups", new ArrayList<DimensionSearchGroup>());
  }

  /**
   * Returns the groups.
   * @return the groups
   */
  public List<DimensionSearchGroup> getDimensionSearchGroups() {
    return (List<DimensionSearchGroup>) get("dimensionSearchGroups");
  }
}
