// Stand-in for the platform class that the module runs in: one bean info that holds the
// properties of several; the first that has a property describes it.
package atg.beans;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The union of several dynamic bean infos.
 */
public class MergedDynamicBeanInfo implements DynamicBeanInfo {

  DynamicBeanInfo[] mBeanInfos;
  DynamicBeanDescriptor mBeanDescriptor;
  Map<String, DynamicPropertyDescriptor> mProperties =
    new LinkedHashMap<String, DynamicPropertyDescriptor>();

  public MergedDynamicBeanInfo(DynamicBeanInfo[] pBeanInfos) {
    mBeanInfos = pBeanInfos;
    for (int i = 0; i < pBeanInfos.length; i++) {
      if (pBeanInfos[i] == null)
        continue;
      if (mBeanDescriptor == null)
        mBeanDescriptor = pBeanInfos[i].getBeanDescriptor();
      DynamicPropertyDescriptor[] pds = pBeanInfos[i].getPropertyDescriptors();
      for (int j = 0; pds != null && j < pds.length; j++) {
        if (!mProperties.containsKey(pds[j].getName()))
          mProperties.put(pds[j].getName(), pds[j]);
      }
    }
    if (mBeanDescriptor == null)
      mBeanDescriptor = new DynamicBeanDescriptor();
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
    for (int i = 0; i < mBeanInfos.length; i++) {
      if (mBeanInfos[i] != null && mBeanInfos[i].isInstance(pObj))
        return true;
    }
    return false;
  }

  public boolean areInstances(DynamicBeanInfo pDynamicBeanInfo) {
    if (pDynamicBeanInfo == this)
      return true;
    for (int i = 0; i < mBeanInfos.length; i++) {
      if (mBeanInfos[i] != null && mBeanInfos[i].areInstances(pDynamicBeanInfo))
        return true;
    }
    return false;
  }
}
