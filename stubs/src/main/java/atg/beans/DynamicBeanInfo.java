// Stand-in for the platform class that the module runs in: the description of a dynamic bean
// (a bean, a map or a repository item) by its properties.
package atg.beans;

/**
 * Describes the properties of a dynamic bean.
 */
public interface DynamicBeanInfo {

  /**
   * Returns the descriptor of the bean as a whole.
   */
  public DynamicBeanDescriptor getBeanDescriptor();

  /**
   * Returns true if the bean has the named property.
   */
  public boolean hasProperty(String pPropertyName);

  /**
   * Returns the names of the properties.
   */
  public String[] getPropertyNames();

  /**
   * Returns the descriptor of the named property, or null.
   */
  public DynamicPropertyDescriptor getPropertyDescriptor(String pPropertyName);

  /**
   * Returns the descriptors of all properties.
   */
  public DynamicPropertyDescriptor[] getPropertyDescriptors();

  /**
   * Returns true if the object is described by this bean info.
   */
  public boolean isInstance(Object pObj);

  /**
   * Returns true if every instance of the given bean info is an instance of this one.
   */
  public boolean areInstances(DynamicBeanInfo pDynamicBeanInfo);
}
