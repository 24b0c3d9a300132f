// Stand-in for the platform class that the module runs in: gives the value that a bean filter
// shows for one property of a bean.
package atg.service.filter.bean;

import java.util.Map;

/**
 * Computes the shown value of a property.
 */
public interface PropertyCustomizer {

  /**
   * Returns the value shown for the property of the target, given the filter's attributes.
   */
  public Object getPropertyValue(Object pTargetObject, String pPropertyName,
                                 Map<String, String> pAttributes)
    throws BeanFilterException;
}
