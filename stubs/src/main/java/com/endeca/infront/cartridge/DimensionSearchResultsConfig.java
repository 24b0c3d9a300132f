/* Stand-in for the guided-search library's dimension search cartridge configuration. */
package com.endeca.infront.cartridge;

import com.endeca.infront.assembler.ContentItem;

/**
 * The configuration of a dimension search.
 */
public class DimensionSearchResultsConfig extends ContentItem {

  /**
   * Creates the configuration.
   */
  public DimensionSearchResultsConfig() {
    super("DimensionSearchResults");
  }
}
