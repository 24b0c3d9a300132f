/* Stand-in for the search platform's meta property, which the module's collectors describe. */
package atg.repository.search;

import atg.beans.DynamicPropertyDescriptor;

/**
 * A property that a collector adds to the indexed documents: its descriptor and its type name.
 */
public class MetaProperty {

  /** The property's descriptor */
  private DynamicPropertyDescriptor mPropertyDescriptor;

  /** The type name, one of the PropertyTypeEnum names */
  private String mTypeString;

  /**
   * Creates a meta property.
   * @param pPropertyDescriptor the property's descriptor
   * @param pTypeString the type name
   */
  public MetaProperty(DynamicPropertyDescriptor pPropertyDescriptor, String pTypeString) {
    mPropertyDescriptor = pPropertyDescriptor;
    mTypeString = pTypeString;
  }

  /**
   * Returns the property's name.
   * @return the name
   */
  public String getName() {
    return mPropertyDescriptor.getName();
  }

  /**
   * Returns the property's descriptor.
   * @return the descriptor
   */
  public DynamicPropertyDescriptor getPropertyDescriptor() {
    return mPropertyDescriptor;
  }

  /**
   * Returns the type name.
   * @return the type name
   */
  public String getTypeString() {
    return mTypeString;
  }

  public String toString() {
    return getName() + ":" + mTypeString;
  }
}
