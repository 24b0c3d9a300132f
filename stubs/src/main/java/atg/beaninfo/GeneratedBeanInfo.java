// Stand-in for the platform class that the module runs in: the base of the generated BeanInfo
// classes. It finds methods by their type names and merges a class's own descriptors with those
// of its superclass.
package atg.beaninfo;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base class of generated BeanInfo classes.
 */
public class GeneratedBeanInfo extends SimpleBeanInfo {

  BeanDescriptor mBeanDescriptor;
  EventSetDescriptor[] mEventSetDescriptors;
  MethodDescriptor[] mMethodDescriptors;
  PropertyDescriptor[] mPropertyDescriptors;

  public BeanDescriptor getBeanDescriptor() {
    return mBeanDescriptor;
  }

  public void setBeanDescriptor(BeanDescriptor pBeanDescriptor) {
    mBeanDescriptor = pBeanDescriptor;
  }

  public EventSetDescriptor[] getEventSetDescriptors() {
    return mEventSetDescriptors;
  }

  public void setEventSetDescriptors(EventSetDescriptor[] pEventSetDescriptors) {
    mEventSetDescriptors = pEventSetDescriptors;
  }

  public MethodDescriptor[] getMethodDescriptors() {
    return mMethodDescriptors;
  }

  public void setMethodDescriptors(MethodDescriptor[] pMethodDescriptors) {
    mMethodDescriptors = pMethodDescriptors;
  }

  public PropertyDescriptor[] getPropertyDescriptors() {
    return mPropertyDescriptors;
  }

  public void setPropertyDescriptors(PropertyDescriptor[] pPropertyDescriptors) {
    mPropertyDescriptors = pPropertyDescriptors;
  }

  /**
   * Returns the public method of the class with the given name and parameter type names
   * (primitive names, class names, "X[]" for arrays; null for none). The return type name is
   * not checked.
   */
  protected static Method methodReferenceFor(Class pClass, String pName, String[] pParamTypes,
                                             String pReturnType)
    throws ClassNotFoundException, NoSuchMethodException
  {
    int count = pParamTypes == null ? 0 : pParamTypes.length;
    Class[] types = new Class[count];
    for (int i = 0; i < count; i++)
      types[i] = classForName(pParamTypes[i], pClass.getClassLoader());
    // a bean info may name a non-public method (a protected setter): look up the class chain
    for (Class c = pClass; c != null; c = c.getSuperclass()) {
      try {
        return c.getDeclaredMethod(pName, types);
      }
      catch (NoSuchMethodException e) {
        // try the superclass
      }
    }
    return pClass.getMethod(pName, types);
  }

  /**
   * Returns the class of a type name as the generated code writes it.
   */
  static Class classForName(String pName, ClassLoader pLoader) throws ClassNotFoundException {
    if (pName.endsWith("[]"))
      return Array.newInstance(classForName(pName.substring(0, pName.length() - 2), pLoader), 0)
        .getClass();
    if ("void".equals(pName)) return void.class;
    if ("boolean".equals(pName)) return boolean.class;
    if ("int".equals(pName)) return int.class;
    if ("long".equals(pName)) return long.class;
    if ("double".equals(pName)) return double.class;
    if ("float".equals(pName)) return float.class;
    if ("short".equals(pName)) return short.class;
    if ("byte".equals(pName)) return byte.class;
    if ("char".equals(pName)) return char.class;
    return Class.forName(pName, false, pLoader);
  }

  /**
   * Returns the signature of a method: its name and parameter types.
   */
  protected static String methodSignature(Method pMethod) {
    StringBuilder sb = new StringBuilder(pMethod.getName()).append('(');
    Class[] types = pMethod.getParameterTypes();
    for (int i = 0; i < types.length; i++) {
      if (i > 0)
        sb.append(',');
      sb.append(types[i].getName());
    }
    return sb.append(')').toString();
  }

  /**
   * Returns the bean info of the class's superclass, or null.
   */
  static BeanInfo superclassBeanInfo(Class pClass) {
    Class superclass = pClass.getSuperclass();
    if (superclass == null)
      return null;
    try {
      return Introspector.getBeanInfo(superclass);
    }
    catch (IntrospectionException exc) {
      return null;
    }
  }

  /**
   * Copies the named attributes of the superclass's bean descriptor that the bean info's own
   * descriptor does not set.
   */
  protected static void mergeSuperclassAttributeBeanInfos(Class pClass, BeanInfo pBeanInfo) {
    BeanInfo superInfo = superclassBeanInfo(pClass);
    BeanDescriptor own = pBeanInfo.getBeanDescriptor();
    if (superInfo == null || own == null || superInfo.getBeanDescriptor() == null)
      return;
    BeanDescriptor superDescriptor = superInfo.getBeanDescriptor();
    Enumeration e = superDescriptor.attributeNames();
    while (e.hasMoreElements()) {
      String name = (String)e.nextElement();
      if (own.getValue(name) == null)
        own.setValue(name, superDescriptor.getValue(name));
    }
  }

  /**
   * Returns the class's own event set descriptors (keyed by name) with the superclass's ones
   * that they don't replace.
   */
  protected static EventSetDescriptor[] mergeSuperclassEventSetBeanInfos(Class pClass,
    BeanInfo pBeanInfo, Map pOwn)
  {
    Map merged = new LinkedHashMap();
    BeanInfo superInfo = superclassBeanInfo(pClass);
    EventSetDescriptor[] inherited = superInfo == null ? null : superInfo.getEventSetDescriptors();
    for (int i = 0; inherited != null && i < inherited.length; i++)
      merged.put(inherited[i].getName(), inherited[i]);
    merged.putAll(pOwn);
    return (EventSetDescriptor[])merged.values().toArray(new EventSetDescriptor[merged.size()]);
  }

  /**
   * Returns the class's own method descriptors (keyed by signature) with the superclass's ones
   * that they don't replace.
   */
  protected static MethodDescriptor[] mergeSuperclassMethodBeanInfos(Class pClass,
    BeanInfo pBeanInfo, Map pOwn)
  {
    Map merged = new LinkedHashMap();
    BeanInfo superInfo = superclassBeanInfo(pClass);
    MethodDescriptor[] inherited = superInfo == null ? null : superInfo.getMethodDescriptors();
    for (int i = 0; inherited != null && i < inherited.length; i++) {
      if (inherited[i].getMethod() != null)
        merged.put(methodSignature(inherited[i].getMethod()), inherited[i]);
    }
    merged.putAll(pOwn);
    return (MethodDescriptor[])merged.values().toArray(new MethodDescriptor[merged.size()]);
  }

  /**
   * Returns the class's own property descriptors (keyed by name) with the superclass's ones that
   * they don't replace.
   */
  protected static PropertyDescriptor[] mergeSuperclassPropertyBeanInfos(Class pClass,
    BeanInfo pBeanInfo, Map pOwn)
  {
    Map merged = new LinkedHashMap();
    BeanInfo superInfo = superclassBeanInfo(pClass);
    PropertyDescriptor[] inherited = superInfo == null ? null : superInfo.getPropertyDescriptors();
    for (int i = 0; inherited != null && i < inherited.length; i++)
      merged.put(inherited[i].getName(), inherited[i]);
    merged.putAll(pOwn);
    return (PropertyDescriptor[])merged.values().toArray(new PropertyDescriptor[merged.size()]);
  }
}
