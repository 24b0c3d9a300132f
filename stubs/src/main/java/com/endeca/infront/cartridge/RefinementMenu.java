/* Stand-in for the guided-search library's refinement menu result. */
package com.endeca.infront.cartridge;

import com.endeca.infront.assembler.ContentItem;
import com.endeca.infront.cartridge.model.Refinement;

import java.util.List;

/**
 * A refinement menu: the dimension name and its refinements.
 */
public class RefinementMenu extends ContentItem {

  /**
   * Creates the menu for a configuration.
   * @param pConfig the configuration
   */
  public RefinementMenu(RefinementMenuConfig pConfig) {
    super("RefinementMenu");
    put("dimensionName", pConfig.getDimensionName());
  }

  /**
   * Returns the refinements.
   * @return the refinements
   */
  public List<Refinement> getRefinements() {
    return (List<Refinement>) get("refinements");
  }

  /**
   * Sets the refinements.
   * @param pRefinements the refinements
   */
  public void setRefinements(List<Refinement> pRefinements) {
    put("refinements", pRefinements);
  }
}
