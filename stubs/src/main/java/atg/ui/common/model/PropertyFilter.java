/* Stand-in for the console's interface of property filters. */
package atg.ui.common.model;

import atg.beans.DynamicPropertyDescriptor;

/**
 * Decides which properties the console offers.
 */
public interface PropertyFilter {

  /**
   * Returns true if the property is offered.
   * @param pDescriptor the property
   * @return true if accepted
   */
  public boolean acceptProperty(DynamicPropertyDescriptor pDescriptor);
}
