// Stand-in for the platform class that the module runs in: describes one property of a dynamic
// bean (its name, type and access).
package atg.beans;

import java.lang.reflect.Method;

/**
 * The descriptor of a property of a dynamic bean.
 */
public class DynamicPropertyDescriptor extends SerializableFeatureDescriptor {

  Class mPropertyType;
  Class mComponentPropertyType;
  Method mReadMethod;
  Method mWriteMethod;
  boolean mReadable = true;
  boolean mWritable = true;

  public DynamicPropertyDescriptor() {
  }

  public DynamicPropertyDescriptor(String pName) {
    setName(pName);
  }

  public DynamicPropertyDescriptor(String pName, Class pPropertyType, Method pReadMethod,
                                   Method pWriteMethod) {
    setName(pName);
    mPropertyType = pPropertyType;
    mReadMethod = pReadMethod;
    mWriteMethod = pWriteMethod;
    mReadable = pReadMethod != null;
    mWritable = pWriteMethod != null;
    if (pPropertyType != null && pPropertyType.isArray())
      mComponentPropertyType = pPropertyType.getComponentType();
  }

  /**
   * Copies the settings of another descriptor.
   */
  public DynamicPropertyDescriptor(DynamicPropertyDescriptor pOther) {
    setName(pOther.getName());
    setDisplayName(pOther.getDisplayName());
    setShortDescription(pOther.getShortDescription());
    setExpert(pOther.isExpert());
    setHidden(pOther.isHidden());
    setPreferred(pOther.isPreferred());
    setDisplayNameResource(pOther.getDisplayNameResource());
    setShortDescriptionResource(pOther.getShortDescriptionResource());
    mPropertyType = pOther.mPropertyType;
    mComponentPropertyType = pOther.mComponentPropertyType;
    mReadMethod = pOther.mReadMethod;
    mWriteMethod = pOther.mWriteMethod;
    mReadable = pOther.mReadable;
    mWritable = pOther.mWritable;
    java.util.Enumeration e = pOther.attributeNames();
    while (e.hasMoreElements()) {
      String key = (String)e.nextElement();
      setValue(key, pOther.getValue(key));
    }
  }

  /**
   * Returns the type of the property's value.
   */
  public Class getPropertyType() {
    return mPropertyType;
  }

  /**
   * Sets the type of the property's value.
   */
  public void setPropertyType(Class pPropertyType) {
    mPropertyType = pPropertyType;
  }

  /**
   * Returns the type of the elements of a multi-valued property.
   */
  public Class getComponentPropertyType() {
    return mComponentPropertyType;
  }

  /**
   * Sets the type of the elements of a multi-valued property.
   */
  public void setComponentPropertyType(Class pComponentPropertyType) {
    mComponentPropertyType = pComponentPropertyType;
  }

  /**
   * Returns true if the property holds several values (an array or a collection).
   */
  public boolean isMultiValued() {
    return mPropertyType != null &&
      ((mPropertyType.isArray() && mPropertyType != byte[].class) || java.util.Collection.class.isAssignableFrom(mPropertyType)
       || java.util.Map.class.isAssignableFrom(mPropertyType));
  }

  /**
   * Returns the getter, or null.
   */
  public Method getReadMethod() {
    return mReadMethod;
  }

  /**
   * Returns the setter, or null.
   */
  public Method getWriteMethod() {
    return mWriteMethod;
  }

  /**
   * Returns true if the property can be read.
   */
  public boolean isReadable() {
    return mReadable;
  }

  /**
   * Sets whether the property can be read.
   */
  public void setReadable(boolean pReadable) {
    mReadable = pReadable;
  }

  /**
   * Returns true if the property can be written.
   */
  public boolean isWritable() {
    return mWritable;
  }

  /**
   * Sets whether the property can be written.
   */
  public void setWritable(boolean pWritable) {
    mWritable = pWritable;
  }
}
