/* Stand-in for the guided-search library's refinement menu cartridge configuration. */
package com.endeca.infront.cartridge;

import com.endeca.infront.assembler.ContentItem;

/**
 * The configuration of a refinement menu: the dimension it shows.
 */
public class RefinementMenuConfig extends ContentItem {

  /**
   * Creates the configuration.
   * @param pDimensionName the dimension name
   */
  public RefinementMenuConfig(String pDimensionName) {
    super("RefinementMenu");
    put("dimensionName", pDimensionName);
  }

  /**
   * Returns the dimension name.
   * @return the name
   */
  public String getDimensionName() {
    return (String) get("dimensionName");
  }
}
