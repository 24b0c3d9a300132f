// Stand-in for the platform class that the module runs in: the base of droplets' BeanInfo classes.
package atg.droplet;

import java.beans.BeanDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * A BeanInfo whose bean descriptor carries the droplet's parameters and categories.
 */
public class DropletBeanInfo extends SimpleBeanInfo {

  /**
   * Makes a bean descriptor with an optional display name, the droplet's parameters (value
   * "paramDescriptors") and its component and feature categories.
   */
  public static BeanDescriptor createBeanDescriptor(Class pBeanClass, String pDisplayName,
                                                    String pDescription,
                                                    ParamDescriptor[] pParamDescriptors,
                                                    String pComponentCategory,
                                                    String pFeatureCategory) {
    BeanDescriptor descriptor = new BeanDescriptor(pBeanClass);
    if (pDisplayName != null)
      descriptor.setDisplayName(pDisplayName);
    descriptor.setShortDescription(pDescription);
    descriptor.setValue("paramDescriptors", pParamDescriptors);
    if (pComponentCategory != null)
      descriptor.setValue("componentCategory", pComponentCategory);
    if (pFeatureCategory != null)
      descriptor.setValue("featureComponentCategory", pFeatureCategory);
    return descriptor;
  }

  public static BeanDescriptor createBeanDescriptor(Class pBeanClass, String pDisplayName,
                                                    String pDescription,
                                                    ParamDescriptor[] pParamDescriptors,
                                                    String pComponentCategory) {
    return createBeanDescriptor(pBeanClass, pDisplayName, pDescription, pParamDescriptors,
                                pComponentCategory, null);
  }

  public static BeanDescriptor createBeanDescriptor(Class pBeanClass, String pDisplayName,
                                                    String pDescription,
                                                    ParamDescriptor[] pParamDescriptors) {
    return createBeanDescriptor(pBeanClass, pDisplayName, pDescription, pParamDescriptors,
                                null, null);
  }
}
