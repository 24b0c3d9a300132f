/* Stand-in for the search platform's property manager of refinement element items. */
package atg.repository.search.refinement.admin;

import atg.nucleus.GenericService;

/**
 * Names the item type and properties of refinement element items.
 */
public class RefinementElementPropertyManager extends GenericService {

  private String mItemDescriptorName = "refineElement";

  /**
   * Sets the item type of refinement elements.
   * @param pItemDescriptorName the item descriptor name
   */
  public void setItemDescriptorName(String pItemDescriptorName) {
    mItemDescriptorName = pItemDescriptorName;
  }

  /**
   * Returns the item type of refinement elements.
   * @return the item descriptor name
   */
  public String getItemDescriptorName() {
    return mItemDescriptorName;
  }
}
