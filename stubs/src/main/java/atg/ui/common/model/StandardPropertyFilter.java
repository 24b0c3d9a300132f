/* Stand-in for the console's standard property filter: readable, not hidden, and not expert
   unless asked for. */
package atg.ui.common.model;

import atg.beans.DynamicPropertyDescriptor;

/**
 * Accepts the readable, visible properties.
 */
public class StandardPropertyFilter implements PropertyFilter {

  private boolean mHideExpert;

  /**
   * Creates the filter.
   * @param pHideExpert true to refuse expert properties
   */
  public StandardPropertyFilter(boolean pHideExpert) {
    mHideExpert = pHideExpert;
  }

  public boolean acceptProperty(DynamicPropertyDescriptor pDescriptor) {
    if (pDescriptor == null || pDescriptor.isHidden() || !pDescriptor.isReadable())
      return false;
    return !(mHideExpert && pDescriptor.isExpert());
  }
}
