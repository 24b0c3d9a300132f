/*
 * Stand-in for the platform class atg.userprofiling.address.AddressTools that the module runs in.
 * Only the members that the module calls.
 */
package atg.userprofiling.address;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.core.util.Address;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * Copies and compares addresses, between Address beans and profile address items, property by
 * property.
 */
public class AddressTools {

  /**
   * Copies a profile address item into an address: each property of the address that the item
   * has.
   * @param pSource the address item
   * @param pDestination the address
   * @exception IntrospectionException if a property cannot be read or written
   */
  public static void copyAddress(RepositoryItem pSource, Address pDestination)
    throws IntrospectionException
  {
    copy(pSource, pDestination, addressProperties(pDestination), pSource);
  }

  /**
   * Copies an address into a mutable profile address item: each property of the address that
   * the item has.
   * @param pSource the address
   * @param pDestination the address item
   * @exception RepositoryException if the item cannot be described
   * @exception IntrospectionException if a property cannot be read or written
   */
  public static void copyAddress(Address pSource, RepositoryItem pDestination)
    throws RepositoryException, IntrospectionException
  {
    copy(pSource, pDestination, addressProperties(pSource), pDestination);
  }

  /**
   * Copies one address into another: each property of the source that the destination has.
   * @param pSource the source address
   * @param pDestination the destination address
   * @exception IntrospectionException if a property cannot be read or written
   */
  public static void copyAddress(Address pSource, Address pDestination)
    throws IntrospectionException
  {
    List<String> names = addressProperties(pSource);
    names.retainAll(addressProperties(pDestination));
    copy(pSource, pDestination, names, null);
  }

  /**
   * Returns whether an address holds no text in any of its properties.
   * @param pAddress the address
   * @return true if it is null or every property is null or blank
   */
  public static boolean isNullAddress(Address pAddress) {
    if (pAddress == null) {
      return true;
    }
    try {
      List<String> names = addressProperties(pAddress);
      for (int i = 0; i < names.size(); i++) {
        Object value = DynamicBeans.getPropertyValue(pAddress, names.get(i));
        if (value != null && value.toString().trim().length() > 0) {
          return false;
        }
      }
    }
    catch (IntrospectionException e) {
      throw new IllegalArgumentException(e);
    }
    catch (PropertyNotFoundException e) {
      throw new IllegalArgumentException(e);
    }
    return true;
  }

  /**
   * Compares the named properties of two objects.
   * @param pFirst the first object
   * @param pSecond the second object
   * @param pPropertyNames the property names (paths) to compare
   * @param pPropertiesToIgnore names among them that are not compared, or null
   * @return true if each property is null in both or equal
   * @exception IntrospectionException if a property cannot be read
   */
  public static boolean compareObjects(Object pFirst, Object pSecond, List<String> pPropertyNames,
                                       List<String> pPropertiesToIgnore)
    throws IntrospectionException
  {
    for (int i = 0; i < pPropertyNames.size(); i++) {
      String name = pPropertyNames.get(i);
      if (pPropertiesToIgnore != null && pPropertiesToIgnore.contains(name)) {
        continue;
      }
      try {
        Object first = DynamicBeans.getSubPropertyValue(pFirst, name);
        Object second = DynamicBeans.getSubPropertyValue(pSecond, name);
        if (first == null ? second != null : !first.equals(second)) {
          return false;
        }
      }
      catch (PropertyNotFoundException e) {
        throw new IntrospectionException(e.getMessage());
      }
    }
    return true;
  }

  /**
   * Returns the names of an address's properties that are read and written.
   */
  static List<String> addressProperties(Address pAddress) throws IntrospectionException {
    List<String> names = new ArrayList<String>();
    PropertyDescriptor[] properties =
      Introspector.getBeanInfo(pAddress.getClass(), Observable.class).getPropertyDescriptors();
    for (int i = 0; i < properties.length; i++) {
      if (properties[i].getReadMethod() != null && properties[i].getWriteMethod() != null) {
        names.add(properties[i].getName());
      }
    }
    return names;
  }

  /**
   * Copies the named properties, skipping those that the item, when given, does not have.
   */
  static void copy(Object pSource, Object pDestination, List<String> pNames, RepositoryItem pItem)
    throws IntrospectionException
  {
    for (int i = 0; i < pNames.size(); i++) {
      String name = pNames.get(i);
      if (pItem != null && !hasProperty(pItem, name)) {
        continue;
      }
      try {
        DynamicBeans.setPropertyValue(pDestination, name, DynamicBeans.getPropertyValue(pSource, name));
      }
      catch (PropertyNotFoundException e) {
        throw new IntrospectionException(e.getMessage());
      }
    }
  }

  /**
   * Returns whether an item's descriptor has a property.
   */
  static boolean hasProperty(RepositoryItem pItem, String pName) {
    try {
      return pItem.getItemDescriptor().hasProperty(pName);
    }
    catch (RepositoryException e) {
      return false;
    }
  }
}
