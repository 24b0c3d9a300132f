// Stand-in for the platform class that the module runs in: describes a dynamic bean as a whole.
package atg.beans;

/**
 * The descriptor of a dynamic bean.
 */
public class DynamicBeanDescriptor extends SerializableFeatureDescriptor {

  Class mBeanClass;

  public DynamicBeanDescriptor() {
  }

  public DynamicBeanDescriptor(Class pBeanClass) {
    mBeanClass = pBeanClass;
    if (pBeanClass != null)
      setName(pBeanClass.getName());
  }

}
