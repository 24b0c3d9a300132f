/* Stand-in for the console's property descriptor helpers. */
package atg.ui.common.propeditor;

import atg.beans.DynamicPropertyDescriptor;

/**
 * Reads the console attributes of properties.
 */
public class PropertyDescriptorUtilities {

  /** The attribute that hides a property from the query UI */
  public static final String UI_QUERYABLE = "uiqueryable";

  /**
   * Returns true unless the property's "uiqueryable" attribute is false.
   * @param pDescriptor the property
   * @return true if the property may be queried in the UI
   */
  public static boolean isPropertyUIQueryable(DynamicPropertyDescriptor pDescriptor) {
    Object value = pDescriptor.getValue(UI_QUERYABLE);
    return value == null || !"false".equalsIgnoreCase(value.toString());
  }
}
