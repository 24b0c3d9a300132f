/* Stand-in for the expression editor's type given by a bean property. */
package atg.ui.expreditor;

import atg.beans.DynamicPropertyDescriptor;

/**
 * The values of a property.
 */
public class PropertyType extends ClassType {

  private DynamicPropertyDescriptor mPropertyDescriptor;

  /**
   * Creates the type.
   * @param pPropertyDescriptor the property
   */
  public PropertyType(DynamicPropertyDescriptor pPropertyDescriptor) {
    super(pPropertyDescriptor.getPropertyType());
    mPropertyDescriptor = pPropertyDescriptor;
  }

  /**
   * Returns the property.
   * @return the descriptor
   */
  public DynamicPropertyDescriptor getPropertyDescriptor() {
    return mPropertyDescriptor;
  }
}
