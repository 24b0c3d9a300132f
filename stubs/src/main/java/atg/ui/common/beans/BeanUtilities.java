/* Stand-in for the console's bean helpers. */
package atg.ui.common.beans;

import atg.beans.DynamicPropertyDescriptor;

import java.util.Collection;
import java.util.Date;

/**
 * Tells value properties (text, numbers, dates, booleans and collections of them) from others.
 */
public class BeanUtilities {

  /**
   * Returns true if the property holds a value, or a collection or array of values.
   * @param pDescriptor the property
   * @return true for a value type
   */
  public static boolean isValueType(DynamicPropertyDescriptor pDescriptor) {
    Class type = pDescriptor.getPropertyType();
    if (type == null)
      return false;
    if (type.isArray() || Collection.class.isAssignableFrom(type))
      type = pDescriptor.getComponentPropertyType();
    return isValueClass(type);
  }

  static boolean isValueClass(Class pType) {
    if (pType == null)
      return false;
    return pType.isPrimitive() || String.class.equals(pType) || Number.class.isAssignableFrom(pType)
      || Boolean.class.equals(pType) || Character.class.equals(pType) || Date.class.isAssignableFrom(pType);
  }
}
