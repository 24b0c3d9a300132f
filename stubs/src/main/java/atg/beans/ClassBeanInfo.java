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
 * Describes the properties of a Java class: all its getters and setters, with the texts and flags
 * that its BeanInfo gives them.
 */
public class ClassBeanInfo implements DynamicBeanInfo {

  Class mBeanClass;
  DynamicBeanDescriptor mBeanDescriptor;
  Map<String, DynamicPropertyDescriptor> mProperties =
    new LinkedHashMap<String, DynamicPropertyDescriptor>();

  public ClassBeanInfo(Class pBeanClass) throws IntrospectionException {
    mBeanClass = pBeanClass;
    mBeanDescriptor = new DynamicBeanDescriptor(pBeanClass);
    BeanInfo info = Introspector.getBeanInfo(pBeanClass, Introspector.IGNORE_ALL_BEANINFO);
    PropertyDescriptor[] pds = info.getPropertyDescriptors();
    for (int i = 0; i < pds.length; i++) {
      PropertyDescriptor pd = pds[i];
      if (pd.getPropertyType() == null)
        continue;
      mProperties.put(pd.getName(), new DynamicPropertyDescriptor(pd.getName(),
        pd.getPropertyType(), pd.getReadMethod(), pd.getWriteMethod()));
    }
    // The class's own BeanInfo, when it has one, gives the texts and flags of its properties.
    try {
      pds = Introspector.getBeanInfo(pBeanClass).getPropertyDescriptors();
    }
    catch (RuntimeException | LinkageError exc) {
      pds = new PropertyDescriptor[0];
    }
    for (int i = 0; pds != null && i < pds.length; i++) {
      DynamicPropertyDescriptor dpd = mProperties.get(pds[i].getName());
      if (dpd == null)
        continue;
      dpd.setDisplayName(pds[i].getDisplayName());
      dpd.setShortDescription(pds[i].getShortDescription());
      dpd.setExpert(pds[i].isExpert());
      dpd.setHidden(pds[i].isHidden());
      dpd.setPreferred(pds[i].isPreferred());
    }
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
