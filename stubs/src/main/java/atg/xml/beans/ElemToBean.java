// Stand-in for the platform class that the module runs in: turns an element into a bean whose
// properties take the element's attributes and the objects of its child elements.
package atg.xml.beans;

import atg.beans.DynamicBeans;
import atg.beans.DynamicPropertyDescriptor;
import atg.xml.ParsedTag;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Makes a bean of the element. Each mapped attribute sets its property (converted to the
 * property's type). Each child element is mapped by its name, else by its "name" attribute, to a
 * property; the property takes the child's object, or all such objects in order when it is an
 * array or a collection.
 */
public class ElemToBean extends ElemHandler {

  Class mBeanClass;
  ElemToProperty[] mProperties;
  AttributeToProperty[] mAttributes;

  public ElemToBean(String pElementName, Class pBeanClass, ElemToProperty[] pProperties) {
    this(pElementName, pBeanClass, pProperties, new AttributeToProperty[0]);
  }

  public ElemToBean(String pElementName, Class pBeanClass, ElemToProperty[] pProperties,
                    AttributeToProperty[] pAttributes) {
    super(pElementName);
    mBeanClass = pBeanClass;
    mProperties = pProperties;
    mAttributes = pAttributes;
  }

  /**
   * Returns the mapping of the child element, or null.
   */
  ElemToProperty findProperty(String pName) {
    for (int i = 0; pName != null && i < mProperties.length; i++) {
      if (pName.equals(mProperties[i].getElementName()))
        return mProperties[i];
    }
    return null;
  }

  public Object createObject(ElemHandlerTagProcessor pProcessor, Element pElement,
                             ParsedTag pTag)
    throws SAXException
  {
    Object bean;
    try {
      bean = mBeanClass.newInstance();
    }
    catch (Exception exc) {
      throw new SAXException("Cannot make " + mBeanClass.getName(), exc);
    }
    for (int i = 0; i < mAttributes.length; i++) {
      String value = pTag.getAttributeValue(mAttributes[i].getAttributeName());
      if (value != null)
        setProperty(bean, mAttributes[i].getPropertyName(), value, false);
    }
    Map<String, List<Object>> values = new LinkedHashMap<String, List<Object>>();
    for (Node child = pElement.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (!(child instanceof Element))
        continue;
      ParsedTag childTag = ElemHandlerTagProcessor.createParsedTag((Element)child);
      ElemToProperty property = findProperty(childTag.getName());
      if (property == null)
        property = findProperty(childTag.getAttributeValue("name"));
      if (property == null)
        throw new SAXException("<" + childTag.getName() + "> is not allowed in <" +
                               pTag.getName() + ">");
      List<Object> list = values.get(property.getPropertyName());
      if (list == null)
        values.put(property.getPropertyName(), list = new ArrayList<Object>());
      list.add(pProcessor.processElement((Element)child));
    }
    for (Map.Entry<String, List<Object>> entry : values.entrySet())
      setProperty(bean, entry.getKey(), entry.getValue(), true);
    return bean;
  }

  /**
   * Sets the property to the value, or to the list of values when pMany is true.
   */
  void setProperty(Object pBean, String pName, Object pValue, boolean pMany) throws SAXException {
    try {
      DynamicPropertyDescriptor pd =
        DynamicBeans.getBeanInfoFromType(mBeanClass).getPropertyDescriptor(pName);
      if (pd == null || pd.getWriteMethod() == null)
        throw new SAXException("No writable property " + pName + " in " + mBeanClass.getName());
      Class type = pd.getPropertyType();
      List list = pMany ? (List)pValue : null;
      Object value;
      if (type.isArray()) {
        if (list == null)
          list = splitList((String)pValue);
        value = Array.newInstance(type.getComponentType(), list.size());
        for (int i = 0; i < list.size(); i++)
          Array.set(value, i, convert(list.get(i), type.getComponentType()));
      }
      else if (Collection.class.isAssignableFrom(type))
        value = list == null ? splitList((String)pValue) : list;
      else
        value = convert(list == null ? pValue : list.get(list.size() - 1), type);
      pd.getWriteMethod().invoke(pBean, new Object[] { value });
    }
    catch (SAXException exc) {
      throw exc;
    }
    catch (Exception exc) {
      throw new SAXException("Cannot set " + pName + " of " + mBeanClass.getName(), exc);
    }
  }

  static List splitList(String pValue) {
    List<Object> list = new ArrayList<Object>();
    String[] parts = pValue.split(",");
    for (int i = 0; i < parts.length; i++)
      list.add(parts[i].trim());
    return list;
  }

  /**
   * Converts a string to a simple type; other values are handed on.
   */
  static Object convert(Object pValue, Class pType) {
    if (!(pValue instanceof String) || pType == String.class || pType == Object.class)
      return pValue;
    String s = ((String)pValue).trim();
    if (pType == int.class || pType == Integer.class) return Integer.valueOf(s);
    if (pType == long.class || pType == Long.class) return Long.valueOf(s);
    if (pType == double.class || pType == Double.class) return Double.valueOf(s);
    if (pType == float.class || pType == Float.class) return Float.valueOf(s);
    if (pType == short.class || pType == Short.class) return Short.valueOf(s);
    if (pType == boolean.class || pType == Boolean.class) return Boolean.valueOf(s);
    return pValue;
  }
}
