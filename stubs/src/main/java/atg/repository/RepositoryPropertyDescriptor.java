/*
 * Stand-in for the platform's repository property descriptor: the name, type,
 * default and attributes of one property of an item descriptor. A subclass
 * registered by type name computes its value in getPropertyValue.
 */
package atg.repository;

import atg.beans.DynamicPropertyDescriptor;
import atg.nucleus.Nucleus;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RepositoryPropertyDescriptor extends DynamicPropertyDescriptor {

  /** Property descriptor classes by the type name that definitions give. */
  static final Map<String, Class> sPropertyDescriptorClasses = new HashMap<String, Class>();

  /** Classes of the simple data types by their names in definitions. */
  static final Map<String, Class> sDataTypes = new HashMap<String, Class>();
  static {
    sDataTypes.put("string", String.class);
    sDataTypes.put("enumerated", String.class);
    sDataTypes.put("big string", String.class);
    sDataTypes.put("int", Integer.class);
    sDataTypes.put("short", Short.class);
    sDataTypes.put("long", Long.class);
    sDataTypes.put("double", Double.class);
    sDataTypes.put("float", Float.class);
    sDataTypes.put("boolean", Boolean.class);
    sDataTypes.put("date", Date.class);
    sDataTypes.put("timestamp", Timestamp.class);
    sDataTypes.put("big decimal", BigDecimal.class);
    sDataTypes.put("binary", byte[].class);
    sDataTypes.put("list", List.class);
    sDataTypes.put("set", Set.class);
    sDataTypes.put("map", Map.class);
    sDataTypes.put("array", Object[].class);
  }

  /**
   * Registers the property descriptor class that a definition selects by type name.
   */
  public static void registerPropertyDescriptorClass(String pTypeName, Class pClass) {
    sPropertyDescriptorClasses.put(pTypeName, pClass);
  }

  /**
   * Returns the class registered for a type name, or null.
   */
  public static Class getPropertyDescriptorClass(String pTypeName) {
    return sPropertyDescriptorClasses.get(pTypeName);
  }

  /**
   * Returns the value class of a simple data type name, or null.
   */
  public static Class getDataTypeClass(String pDataType) {
    return sDataTypes.get(pDataType);
  }

  //-------------------------------------
  // Properties

  String mTypeName;
  String mDataTypeName;
  String mComponentDataTypeName;
  RepositoryItemDescriptor mItemDescriptor;
  RepositoryItemDescriptor mPropertyItemDescriptor;
  RepositoryItemDescriptor mComponentItemDescriptor;
  Object mDefaultValue;
  boolean mQueryable = true;
  boolean mRequired;
  boolean mIdProperty;
  boolean mComputed;
  boolean mLoggingDebug;
  List<String> mOptions = new ArrayList<String>();

  public RepositoryPropertyDescriptor() {
    super();
  }

  public RepositoryPropertyDescriptor(String pPropertyName) {
    super(pPropertyName);
  }

  public RepositoryPropertyDescriptor(String pPropertyName, Class pPropertyType,
      String pShortDescription) {
    super(pPropertyName);
    setPropertyType(pPropertyType);
    setShortDescription(pShortDescription);
  }

  /** Returns the type name the definition gave, or the data type name. */
  public String getTypeName() {
    return mTypeName != null ? mTypeName : mDataTypeName;
  }

  /** Sets the type name. */
  public void setTypeName(String pTypeName) {
    mTypeName = pTypeName;
  }

  /** Returns the data type name of the definition (string, int, list, ...). */
  public String getDataTypeName() {
    return mDataTypeName;
  }

  /** Sets the data type name. */
  public void setDataTypeName(String pDataTypeName) {
    mDataTypeName = pDataTypeName;
  }

  /** Returns the data type name of collection members, or null. */
  public String getComponentDataTypeName() {
    return mComponentDataTypeName;
  }

  /** Sets the data type name of collection members. */
  public void setComponentDataTypeName(String pComponentDataTypeName) {
    mComponentDataTypeName = pComponentDataTypeName;
  }

  /** Returns the item descriptor that has this property. */
  public RepositoryItemDescriptor getItemDescriptor() {
    return mItemDescriptor;
  }

  /** Sets the item descriptor that has this property. */
  public void setItemDescriptor(RepositoryItemDescriptor pItemDescriptor) {
    mItemDescriptor = pItemDescriptor;
  }

  String mItemTypeRepositoryPath;
  String mItemTypeName;

  /**
   * Names the item type of another repository component that the property's
   * items (or collection members) are of; it is looked up on first use.
   */
  public void setItemTypeInRepository(String pRepositoryPath, String pItemTypeName, boolean pComponent) {
    mItemTypeRepositoryPath = pRepositoryPath;
    mItemTypeName = pItemTypeName;
    if (pComponent) {
      setComponentPropertyType(RepositoryItem.class);
    }
    else {
      setPropertyType(RepositoryItem.class);
    }
  }

  RepositoryItemDescriptor resolveItemType() {
    Nucleus nucleus = Nucleus.getGlobalNucleus();
    Repository repository = nucleus == null ? null : (Repository) nucleus.resolveName(mItemTypeRepositoryPath);
    if (repository == null) {
      throw new IllegalStateException("No repository " + mItemTypeRepositoryPath + " for property " + getName());
    }
    try {
      return repository.getItemDescriptor(mItemTypeName);
    }
    catch (RepositoryException exc) {
      throw new IllegalStateException(exc.getMessage(), exc);
    }
  }

  /** Returns the item descriptor of an item-valued property, or null. */
  public RepositoryItemDescriptor getPropertyItemDescriptor() {
    if (mPropertyItemDescriptor == null && mItemTypeRepositoryPath != null
        && getPropertyType() == RepositoryItem.class) {
      mPropertyItemDescriptor = resolveItemType();
    }
    return mPropertyItemDescriptor;
  }

  /** Sets the item descriptor of an item-valued property. */
  public void setPropertyItemDescriptor(RepositoryItemDescriptor pDescriptor) {
    mPropertyItemDescriptor = pDescriptor;
  }

  /** Returns the item descriptor of the members of a collection of items, or null. */
  public RepositoryItemDescriptor getComponentItemDescriptor() {
    if (mComponentItemDescriptor == null && mItemTypeRepositoryPath != null
        && getComponentPropertyType() == RepositoryItem.class) {
      mComponentItemDescriptor = resolveItemType();
    }
    return mComponentItemDescriptor;
  }

  /** Sets the item descriptor of the members of a collection of items. */
  public void setComponentItemDescriptor(RepositoryItemDescriptor pDescriptor) {
    mComponentItemDescriptor = pDescriptor;
  }

  /** Returns the default value, or null. */
  public Object getDefaultValue() {
    return mDefaultValue;
  }

  /** Sets the default value. */
  public void setDefaultValue(Object pDefaultValue) {
    mDefaultValue = pDefaultValue;
  }

  /** Returns true when queries may name the property. */
  public boolean isQueryable() {
    return mQueryable;
  }

  /** Sets whether queries may name the property. */
  public void setQueryable(boolean pQueryable) {
    mQueryable = pQueryable;
  }

  /** Returns true when the property must have a value. */
  public boolean isRequired() {
    return mRequired;
  }

  /** Sets whether the property must have a value. */
  public void setRequired(boolean pRequired) {
    mRequired = pRequired;
  }

  /** Returns true when the property holds the item's id. */
  public boolean isIdProperty() {
    return mIdProperty;
  }

  /** Sets whether the property holds the item's id. */
  public void setIdProperty(boolean pIdProperty) {
    mIdProperty = pIdProperty;
  }

  /** Returns true when a subclass computes the value instead of storing it. */
  public boolean isComputed() {
    return mComputed;
  }

  /** Sets whether a subclass computes the value. */
  public void setComputed(boolean pComputed) {
    mComputed = pComputed;
  }

  /** Returns true when debug messages are logged. */
  public boolean isLoggingDebug() {
    return mLoggingDebug;
  }

  /** Sets whether debug messages are logged. */
  public void setLoggingDebug(boolean pLoggingDebug) {
    mLoggingDebug = pLoggingDebug;
  }

  /** Returns the option values of an enumerated property. */
  public List<String> getOptions() {
    return mOptions;
  }

  /**
   * Returns the value of the property for an item, given the stored value.
   * This one returns the stored value; a subclass computes its own.
   */
  public Object getPropertyValue(RepositoryItemImpl pItem, Object pValue) {
    return pValue;
  }

  /**
   * Stores a value of the property in an item.
   */
  public void setPropertyValue(RepositoryItemImpl pItem, Object pValue) {
    pItem.storePropertyValue(getName(), pValue);
  }

  //-------------------------------------
  // Conversion

  /**
   * Returns a new empty value of a multi-valued property.
   */
  public Object createEmptyValue() {
    if (getPropertyType() == null) {
      return null;
    }
    if (List.class.isAssignableFrom(getPropertyType())) {
      return new ArrayList();
    }
    if (Set.class.isAssignableFrom(getPropertyType())) {
      return new LinkedHashSet();
    }
    if (Map.class.isAssignableFrom(getPropertyType())) {
      return new LinkedHashMap();
    }
    if (getPropertyType().isArray()) {
      return Array.newInstance(getPropertyType().getComponentType(), 0);
    }
    return null;
  }

  /**
   * Converts a text, as definitions and import files give it, to a value of
   * the property: collections are comma-separated, maps hold key=value pairs,
   * items are given by id.
   */
  public Object convertText(String pText) throws RepositoryException {
    if (pText == null) {
      return null;
    }
    if (getPropertyType() != null && Map.class.isAssignableFrom(getPropertyType())) {
      Map map = (Map) createEmptyValue();
      String[] pairs = splitList(pText);
      for (int i = 0; i < pairs.length; i++) {
        int eq = pairs[i].indexOf('=');
        if (eq > 0) {
          map.put(pairs[i].substring(0, eq).trim(), convertMember(pairs[i].substring(eq + 1).trim()));
        }
      }
      return map;
    }
    if (isMultiValued()) {
      String[] parts = splitList(pText);
      List members = new ArrayList();
      for (int i = 0; i < parts.length; i++) {
        members.add(convertMember(parts[i]));
      }
      return toMultiValue(members);
    }
    if (getPropertyItemDescriptor() != null) {
      return resolveItem(getPropertyItemDescriptor(), pText.trim());
    }
    return convertSimple(getPropertyType(), pText);
  }

  /**
   * Returns a value given to the property as a value of its type: a text is
   * read, a number or date takes the property's class, a collection or array
   * becomes the property's kind of collection.
   */
  public Object coerce(Object pValue) throws RepositoryException {
    Class type = getPropertyType();
    if (pValue == null || type == null || type == Object.class || type.isInstance(pValue)) {
      return pValue;
    }
    if (pValue instanceof String) {
      return convertText((String) pValue);
    }
    if (pValue instanceof Number && Number.class.isAssignableFrom(type)) {
      return convertSimple(type, pValue.toString());
    }
    if (pValue instanceof Date && type == Timestamp.class) {
      return new Timestamp(((Date) pValue).getTime());
    }
    if (isMultiValued() && pValue instanceof Collection && !Map.class.isAssignableFrom(type)) {
      return toMultiValue((Collection) pValue);
    }
    if (isMultiValued() && pValue instanceof Object[]) {
      return toMultiValue(java.util.Arrays.asList((Object[]) pValue));
    }
    return pValue;
  }

  /**
   * Returns a multi-valued value of this property's type holding the members.
   */
  public Object toMultiValue(Collection pMembers) {
    if (getPropertyType() != null && getPropertyType().isArray()) {
      Object array = Array.newInstance(getPropertyType().getComponentType(), pMembers.size());
      int i = 0;
      for (Iterator it = pMembers.iterator(); it.hasNext(); i++) {
        Array.set(array, i, it.next());
      }
      return array;
    }
    Collection coll = (Collection) createEmptyValue();
    coll.addAll(pMembers);
    return coll;
  }

  Object convertMember(String pText) throws RepositoryException {
    if (getComponentItemDescriptor() != null) {
      return resolveItem(getComponentItemDescriptor(), pText.trim());
    }
    return convertSimple(getComponentPropertyType() == null ? String.class : getComponentPropertyType(), pText);
  }

  Object resolveItem(RepositoryItemDescriptor pDescriptor, String pId) throws RepositoryException {
    if (pId.length() == 0) {
      return null;
    }
    RepositoryItem item = pDescriptor.getRepository().getItem(pId, pDescriptor.getItemDescriptorName());
    if (item == null) {
      throw new RepositoryException("No " + pDescriptor.getItemDescriptorName() + " item with id " + pId);
    }
    return item;
  }

  static String[] splitList(String pText) {
    if (pText.trim().length() == 0) {
      return new String[0];
    }
    String[] parts = pText.split(",");
    for (int i = 0; i < parts.length; i++) {
      parts[i] = parts[i].trim();
    }
    return parts;
  }

  /**
   * Converts a text to a value of a simple class.
   */
  public static Object convertSimple(Class pClass, String pText) throws RepositoryException {
    if (pClass == null || pClass == String.class || pClass == Object.class) {
      return pText;
    }
    String text = pText.trim();
    if (text.length() == 0) {
      return null;
    }
    try {
      if (pClass == Integer.class) return Integer.valueOf(text);
      if (pClass == Short.class) return Short.valueOf(text);
      if (pClass == Long.class) return Long.valueOf(text);
      if (pClass == Double.class) return Double.valueOf(text);
      if (pClass == Float.class) return Float.valueOf(text);
      if (pClass == Boolean.class) return Boolean.valueOf(text);
      if (pClass == BigDecimal.class) return new BigDecimal(text);
      if (Date.class.isAssignableFrom(pClass)) {
        Date date = parseDate(text);
        return pClass == Timestamp.class ? new Timestamp(date.getTime()) : date;
      }
    }
    catch (NumberFormatException exc) {
      throw new RepositoryException("Bad " + pClass.getName() + " value: " + text, exc);
    }
    return pText;
  }

  static Date parseDate(String pText) throws RepositoryException {
    String[] formats = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "MM/dd/yyyy HH:mm:ss", "MM/dd/yyyy" };
    for (int i = 0; i < formats.length; i++) {
      try {
        SimpleDateFormat format = new SimpleDateFormat(formats[i]);
        format.setLenient(false);
        return format.parse(pText);
      }
      catch (ParseException exc) {
        // try the next form
      }
    }
    try {
      return new Date(Long.parseLong(pText));
    }
    catch (NumberFormatException exc) {
      throw new RepositoryException("Bad date value: " + pText, exc);
    }
  }

  public String toString() {
    return getClass().getName() + "[" + getName() + "]";
  }
}
