// Stand-in for the platform class that the module runs in: the dynamic bean info of a plain
// Java class, built from its getters and setters.
package atg.beans;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Describes the properties of a Java class through java.beans introspection.
 */
public class ClassBeanInfo implements DynamicBeanInfo {

  Class mBeanClass;
  DynamicBeanDescriptor mBeanDescriptor;
  Map<String, DynamicPropertyDescriptor> mProperties =
    new LinkedHashMap<String, DynamicPropertyDescriptor>();

  public ClassBeanInfo(Class pBeanClass) throws IntrospectionException {
    mBeanClass = pBeanClass;
    mBeanDescriptor = new DynamicBeanDescriptor(pBeanClass);
    BeanInfo info = Introspector.getBeanInfo(pBeanClass);
    PropertyDescriptor[] pds = info.getPropertyDescriptors();
    for (int i = 0; i < pds.length; i++) {
      PropertyDescriptor pd = pds[i];
      if (pd.getPropertyType() == null)
        continue;
      DynamicPropertyDescriptor dpd = new DynamicPropertyDescriptor(pd.getName(),
        pd.getPropertyType(), pd.getReadMethod(), pd.getWriteMethod());
      dpd.setDisplayName(pd.getDisplayName());
      dpd.setShortDescription(pd.getShortDescription());
      dpd.setExpert(pd.isExpert());
      dpd.setHidden(pd.isHidden());
      dpd.setPreferred(pd.isPreferred());
      mProperties.put(pd.getName(), dpd);
    }
  }

  /**
   * Returns the described class.
   */
  public Class getBeanClass() {
    return mBeanClass;
  }

  public DynamicBeanDescriptor getBeanDescriptor() {
    return mBeanDescriptor;
  }

  public boolean hasProperty(String pPropertyName) {
    return mProperties.containsKey(pPropertyName);
  }

  public String[] getPropertyNames() {
    return mProperties.keySet().toArray(new String[mProperties.size()]);
  }

  public DynamicPropertyDescriptor getPropertyDescriptor(String pPropertyName) {
    return mProperties.get(pPropertyName);
  }

  public DynamicPropertyDescriptor[] getPropertyDescriptors() {
    return mProperties.values().toArray(new DynamicPropertyDescriptor[mProperties.size()]);
  }

  public boolean isInstance(Object pObj) {
    return mBeanClass.isInstance(pObj);
  }

  public boolean areInstances(DynamicBeanInfo pDynamicBeanInfo) {
    return pDynamicBeanInfo instanceof ClassBeanInfo &&
      mBeanClass.isAssignableFrom(((ClassBeanInfo)pDynamicBeanInfo).mBeanClass);
  }
}
