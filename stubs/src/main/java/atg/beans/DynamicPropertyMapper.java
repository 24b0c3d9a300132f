// Stand-in for the platform class that the module runs in: reads and writes the properties of
// one kind of object for DynamicBeans.
package atg.beans;

import java.beans.IntrospectionException;

/**
 * Gets and sets the properties of the objects that it is registered for.
 */
public interface DynamicPropertyMapper {

  /**
   * Returns the value of the named property of the bean.
   */
  public Object getPropertyValue(Object pBean, String pPropertyName)
    throws PropertyNotFoundException;

  /**
   * Sets the value of the named property of the bean.
   */
  public void setPropertyValue(Object pBean, String pPropertyName, Object pValue)
    throws PropertyNotFoundException;

  /**
   * Returns the description of the bean.
   */
  public DynamicBeanInfo getBeanInfo(Object pBean) throws IntrospectionException;
}
