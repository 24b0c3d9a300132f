/*
 * Stand-in for the platform's item descriptor interface: the type of a
 * repository item, with its property descriptors.
 */
package atg.repository;

import atg.beans.DynamicBeanInfo;
import atg.beans.DynamicPropertyDescriptor;

public interface RepositoryItemDescriptor extends DynamicBeanInfo {

  /** Returns the descriptor's name. */
  String getItemDescriptorName();

  /** Returns the repository that holds items of this descriptor. */
  Repository getRepository();

  /** Returns the view over the items of this descriptor. */
  RepositoryView getRepositoryView() throws RepositoryException;

  /** Returns the descriptor of a property, or null. */
  DynamicPropertyDescriptor getPropertyDescriptor(String pName);

  /** Returns the descriptors of all properties. */
  DynamicPropertyDescriptor[] getPropertyDescriptors();

  /** Returns the names of all properties. */
  String[] getPropertyNames();

  /** Returns true when the descriptor has the property. */
  boolean hasProperty(String pName);

  /** Returns true when ids are made of several parts. */
  boolean hasCompositeKey();

  /** Returns true when the object is an item of this descriptor or of a sub-type. */
  boolean isInstance(Object pObject);

  /** Returns true when items of the given descriptor are items of this one. */
  boolean areInstances(DynamicBeanInfo pInfo);
}
