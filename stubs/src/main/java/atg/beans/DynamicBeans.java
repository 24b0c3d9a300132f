// Stand-in for the platform class that the module runs in: reads and writes properties of beans,
// maps and repository items by name, and walks dotted property paths over them.
package atg.beans;

import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

import java.beans.IntrospectionException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Property access by name over plain beans (getters and setters), Maps, repository items (their
 * properties, else their getters, such as repositoryId) and objects with a registered
 * DynamicPropertyMapper.
 */
public class DynamicBeans {

  /** The mappers registered by class */
  static Map<Class, DynamicPropertyMapper> sMappers = new HashMap<Class, DynamicPropertyMapper>();

  /** The bean infos of plain classes */
  static Map<Class, DynamicBeanInfo> sClassBeanInfos = new HashMap<Class, DynamicBeanInfo>();

  /**
   * Registers the mapper that reads and writes the properties of the given class and its
   * subclasses.
   */
  public static synchronized void registerPropertyMapper(Class pClass,
                                                         DynamicPropertyMapper pMapper) {
    sMappers.put(pClass, pMapper);
  }

  /**
   * Returns the mapper registered for the object's class, a superclass or an interface, or null.
   */
  static synchronized DynamicPropertyMapper getPropertyMapper(Class pClass) {
    for (Class c = pClass; c != null; c = c.getSuperclass()) {
      DynamicPropertyMapper mapper = sMappers.get(c);
      if (mapper != null)
        return mapper;
      Class[] interfaces = c.getInterfaces();
      for (int i = 0; i < interfaces.length; i++) {
        mapper = sMappers.get(interfaces[i]);
        if (mapper != null)
          return mapper;
      }
    }
    return null;
  }

  /**
   * Returns the value of the named property of the bean. A dotted name that the bean does not
   * hold as one property is walked as a path. A null bean gives null.
   */
  public static Object getPropertyValue(Object pBean, String pPropertyName)
    throws PropertyNotFoundException
  {
    if (pBean == null)
      return null;
    DynamicPropertyMapper mapper = getPropertyMapper(pBean.getClass());
    if (mapper != null)
      return mapper.getPropertyValue(pBean, pPropertyName);
    if (pBean instanceof Map) {
      Map map = (Map)pBean;
      if (map.containsKey(pPropertyName) || pPropertyName.indexOf('.') < 0)
        return map.get(pPropertyName);
      return getSubPropertyValue(pBean, pPropertyName);
    }
    if (pBean instanceof RepositoryItem) {
      if (pPropertyName.indexOf('.') > 0)
        return getSubPropertyValue(pBean, pPropertyName);
      Object value = ((RepositoryItem)pBean).getPropertyValue(pPropertyName);
      DynamicPropertyDescriptor pd;
      if (value == null &&
          (pd = getClassPropertyDescriptor(pBean.getClass(), pPropertyName)) != null &&
          pd.getReadMethod() != null)
        value = invoke(pd.getReadMethod(), pBean, new Object[0], pPropertyName);
      return value;
    }
    DynamicPropertyDescriptor pd = getClassPropertyDescriptor(pBean.getClass(), pPropertyName);
    if (pd == null || pd.getReadMethod() == null) {
      if (pPropertyName.indexOf('.') > 0)
        return getSubPropertyValue(pBean, pPropertyName);
      throw new PropertyNotFoundException("No readable property " + pPropertyName + " in " +
                                          pBean.getClass().getName());
    }
    return invoke(pd.getReadMethod(), pBean, new Object[0], pPropertyName);
  }

  /**
   * Sets the value of the named property of the bean. A dotted name is walked as a path to the
   * bean that holds the last property.
   */
  public static void setPropertyValue(Object pBean, String pPropertyName, Object pValue)
    throws PropertyNotFoundException
  {
    if (pBean == null)
      throw new PropertyNotFoundException("Cannot set " + pPropertyName + " on null");
    DynamicPropertyMapper mapper = getPropertyMapper(pBean.getClass());
    if (mapper != null) {
      mapper.setPropertyValue(pBean, pPropertyName, pValue);
      return;
    }
    if (pBean instanceof Map) {
      ((Map)pBean).put(pPropertyName, pValue);
      return;
    }
    if (pPropertyName.indexOf('.') > 0 &&
        (pBean instanceof RepositoryItem ||
         getClassPropertyDescriptor(pBean.getClass(), pPropertyName) == null)) {
      setSubPropertyValue(pBean, pPropertyName, pValue);
      return;
    }
    if (pBean instanceof MutableRepositoryItem) {
      ((MutableRepositoryItem)pBean).setPropertyValue(pPropertyName, pValue);
      return;
    }
    DynamicPropertyDescriptor pd = getClassPropertyDescriptor(pBean.getClass(), pPropertyName);
    if (pd == null || pd.getWriteMethod() == null)
      throw new PropertyNotFoundException("No writable property " + pPropertyName + " in " +
                                          pBean.getClass().getName());
    invoke(pd.getWriteMethod(), pBean,
           new Object[] { convert(pValue, pd.getPropertyType()) }, pPropertyName);
  }

  /**
   * Walks the dotted property path from the bean and returns the last value. A null on the way
   * gives null.
   */
  public static Object getSubPropertyValue(Object pBean, String pPropertyPath)
    throws PropertyNotFoundException
  {
    Object value = pBean;
    String[] names = pPropertyPath.split("\\.");
    for (int i = 0; i < names.length && value != null; i++) {
      if (value instanceof Map && !((Map)value).containsKey(names[i]))
        value = null;
      else
        value = getPropertyValue(value, names[i]);
    }
    return value;
  }

  /**
   * Walks the dotted property path to its last bean and sets the last property there.
   */
  public static void setSubPropertyValue(Object pBean, String pPropertyPath, Object pValue)
    throws PropertyNotFoundException
  {
    int dot = pPropertyPath.lastIndexOf('.');
    Object target = pBean;
    if (dot > 0) {
      target = getSubPropertyValue(pBean, pPropertyPath.substring(0, dot));
      if (target == null)
        throw new PropertyNotFoundException("Null value on the path " + pPropertyPath);
    }
    String last = pPropertyPath.substring(dot + 1);
    DynamicPropertyMapper mapper = getPropertyMapper(target.getClass());
    if (mapper == null && !(target instanceof Map) && !(target instanceof RepositoryItem)) {
      DynamicPropertyDescriptor pd = getClassPropertyDescriptor(target.getClass(), last);
      if (pd == null || pd.getWriteMethod() == null)
        throw new PropertyNotFoundException("No writable property " + last + " in " +
                                            target.getClass().getName());
    }
    setPropertyValue(target, last, pValue);
  }

  /**
   * Returns the description of the bean: from its registered mapper, the item descriptor of a
   * repository item, else from its class.
   */
  public static DynamicBeanInfo getBeanInfo(Object pBean) throws IntrospectionException {
    if (pBean == null)
      return null;
    DynamicPropertyMapper mapper = getPropertyMapper(pBean.getClass());
    if (mapper != null)
      return mapper.getBeanInfo(pBean);
    if (pBean instanceof RepositoryItem) {
      try {
        return ((RepositoryItem)pBean).getItemDescriptor();
      }
      catch (RepositoryException exc) {
        throw new IntrospectionException(exc.toString());
      }
    }
    return getBeanInfoFromType(pBean.getClass());
  }

  /**
   * Returns the description of a class from its getters and setters.
   */
  public static synchronized DynamicBeanInfo getBeanInfoFromType(Object pType)
    throws IntrospectionException
  {
    if (pType instanceof DynamicBeanInfo)
      return (DynamicBeanInfo)pType;
    Class type = (Class)pType;
    DynamicBeanInfo info = sClassBeanInfos.get(type);
    if (info == null) {
      info = new ClassBeanInfo(type);
      sClassBeanInfos.put(type, info);
    }
    return info;
  }

  /**
   * Returns the descriptor of a plain class's property, or null.
   */
  static DynamicPropertyDescriptor getClassPropertyDescriptor(Class pClass, String pName) {
    try {
      return getBeanInfoFromType(pClass).getPropertyDescriptor(pName);
    }
    catch (IntrospectionException exc) {
      return null;
    }
  }

  /**
   * Calls the accessor, unwrapping what it throws.
   */
  static Object invoke(Method pMethod, Object pBean, Object[] pArgs, String pName)
    throws PropertyNotFoundException
  {
    try {
      pMethod.setAccessible(true);
      return pMethod.invoke(pBean, pArgs);
    }
    catch (InvocationTargetException exc) {
      Throwable cause = exc.getTargetException();
      if (cause instanceof RuntimeException)
        throw (RuntimeException)cause;
      if (cause instanceof Error)
        throw (Error)cause;
      PropertyNotFoundException pnfe = new PropertyNotFoundException(pName + ": " + cause);
      pnfe.initCause(cause);
      throw pnfe;
    }
    catch (IllegalAccessException exc) {
      throw new PropertyNotFoundException(pName + ": " + exc);
    }
    catch (IllegalArgumentException exc) {
      throw new PropertyNotFoundException(pName + ": " + exc.getMessage());
    }
  }

  /**
   * Converts a string or number to the setter's simple type; other values are handed on.
   */
  static Object convert(Object pValue, Class pType) {
    if (pValue == null || pType == null || pType.isInstance(pValue))
      return pValue;
    String s = pValue.toString();
    if (pType == String.class)
      return s;
    if (pType == int.class || pType == Integer.class)
      return (pValue instanceof Number) ? ((Number)pValue).intValue() : Integer.valueOf(s.trim());
    if (pType == long.class || pType == Long.class)
      return (pValue instanceof Number) ? ((Number)pValue).longValue() : Long.valueOf(s.trim());
    if (pType == double.class || pType == Double.class)
      return (pValue instanceof Number) ? ((Number)pValue).doubleValue() : Double.valueOf(s.trim());
    if (pType == float.class || pType == Float.class)
      return (pValue instanceof Number) ? ((Number)pValue).floatValue() : Float.valueOf(s.trim());
    if (pType == short.class || pType == Short.class)
      return (pValue instanceof Number) ? ((Number)pValue).shortValue() : Short.valueOf(s.trim());
    if (pType == boolean.class || pType == Boolean.class)
      return Boolean.valueOf(s.trim());
    return pValue;
  }
}
