/* Stand-in for the guided-search library's refinement menu handler: the menu lists every value of
   the dimension, read from the items of the configured type. */
package com.endeca.infront.cartridge;

import atg.repository.RepositoryItem;

import com.endeca.infront.assembler.CartridgeHandlerException;
import com.endeca.infront.assembler.ContentItem;
import com.endeca.infront.cartridge.model.Refinement;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a refinement menu.
 */
public class RefinementMenuHandler extends NavigationCartridgeHandler {

  /**
   * Returns the menu of the configured dimension with a refinement per item.
   * @param pCartridgeConfig the configuration
   * @return the menu
   * @throws CartridgeHandlerException if the values can't be read
   */
  public RefinementMenu process(RefinementMenuConfig pCartridgeConfig) throws CartridgeHandlerException {
    RefinementMenu menu = new RefinementMenu(pCartridgeConfig);
    List<Refinement> refinements = new ArrayList<Refinement>();
    RepositoryItem[] items = readItems();
    for (int i = 0; i < items.length; i++) {
      Refinement refinement = new Refinement();
      refinement.setLabel(readLabel(items[i]));
      refinement.setProperties(readProperties(items[i]));
      refinement.setNavigationState(navigationStateFor(items[i]));
      refinements.add(refinement);
    }
    menu.setRefinements(refinements);
    return menu;
  }

  /**
   * Runs the handler for its own dimension.
   */
  public ContentItem processDefault() throws CartridgeHandlerException {
    return process(new RefinementMenuConfig(getDimensionName()));
  }
}
