/*
 * Stand-in for the platform's item descriptor base class: a named item type
 * with its property descriptors, an optional super-type and sub-types.
 */
package atg.repository;

import atg.beans.DynamicBeanDescriptor;
import atg.beans.DynamicBeanInfo;
import atg.beans.DynamicPropertyDescriptor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ItemDescriptorImpl implements RepositoryItemDescriptor {

  String mItemDescriptorName;
  Repository mRepository;
  ItemDescriptorImpl mSuperDescriptor;
  List<ItemDescriptorImpl> mSubDescriptors = new ArrayList<ItemDescriptorImpl>();
  Map<String, RepositoryPropertyDescriptor> mProperties =
      new LinkedHashMap<String, RepositoryPropertyDescriptor>();
  String mDisplayNameProperty;
  List<PropertiesChangedListener> mListeners = new ArrayList<PropertiesChangedListener>();

  public ItemDescriptorImpl() {
  }

  public ItemDescriptorImpl(Repository pRepository, String pName) {
    mRepository = pRepository;
    mItemDescriptorName = pName;
  }

  /** Returns the descriptor's name. */
  public String getItemDescriptorName() {
    return mItemDescriptorName;
  }

  /** Sets the descriptor's name. */
  public void setItemDescriptorName(String pName) {
    mItemDescriptorName = pName;
  }

  /** Returns the repository. */
  public Repository getRepository() {
    return mRepository;
  }

  /** Sets the repository. */
  public void setRepository(Repository pRepository) {
    mRepository = pRepository;
  }

  /** Returns the descriptor this one is a sub-type of, or null. */
  public ItemDescriptorImpl getSuperDescriptor() {
    return mSuperDescriptor;
  }

  /** Makes this descriptor a sub-type of another. */
  public void setSuperDescriptor(ItemDescriptorImpl pSuper) {
    mSuperDescriptor = pSuper;
    if (pSuper != null && !pSuper.mSubDescriptors.contains(this)) {
      pSuper.mSubDescriptors.add(this);
    }
  }

  /** Returns the descriptors that are direct sub-types of this one. */
  public List<ItemDescriptorImpl> getSubDescriptors() {
    return mSubDescriptors;
  }

  /** Returns the root of this descriptor's type hierarchy. */
  public ItemDescriptorImpl getRootDescriptor() {
    ItemDescriptorImpl desc = this;
    while (desc.mSuperDescriptor != null) {
      desc = desc.mSuperDescriptor;
    }
    return desc;
  }

  String mContextMembershipProperty;

  /** Returns the property that lists an item's contexts (sites), or null. */
  public String getContextMembershipProperty() {
    if (mContextMembershipProperty == null && mSuperDescriptor != null) {
      return mSuperDescriptor.getContextMembershipProperty();
    }
    return mContextMembershipProperty;
  }

  /** Sets the property that lists an item's contexts. */
  public void setContextMembershipProperty(String pProperty) {
    mContextMembershipProperty = pProperty;
  }

  /** Returns the property whose value names an item. */
  public String getDisplayNameProperty() {
    return mDisplayNameProperty;
  }

  /** Sets the property whose value names an item. */
  public void setDisplayNameProperty(String pDisplayNameProperty) {
    mDisplayNameProperty = pDisplayNameProperty;
  }

  /** Returns the view over the items of this descriptor. */
  public RepositoryView getRepositoryView() throws RepositoryException {
    return mRepository.getView(mItemDescriptorName);
  }

  /** Adds a property descriptor (its own or replacing an inherited one). */
  public void addPropertyDescriptor(RepositoryPropertyDescriptor pDescriptor) {
    pDescriptor.setItemDescriptor(this);
    mProperties.put(pDescriptor.getName(), pDescriptor);
  }

  /** Returns the repository descriptor of a property, own or inherited, or null. */
  public RepositoryPropertyDescriptor getRepositoryPropertyDescriptor(String pName) {
    for (ItemDescriptorImpl desc = this; desc != null; desc = desc.mSuperDescriptor) {
      RepositoryPropertyDescriptor pd = desc.mProperties.get(pName);
      if (pd != null) {
        return pd;
      }
    }
    return null;
  }

  public DynamicPropertyDescriptor getPropertyDescriptor(String pName) {
    return getRepositoryPropertyDescriptor(pName);
  }

  /** Returns all property descriptors, inherited first. */
  public RepositoryPropertyDescriptor[] getRepositoryPropertyDescriptors() {
    Map<String, RepositoryPropertyDescriptor> all = new LinkedHashMap<String, RepositoryPropertyDescriptor>();
    collectProperties(all);
    return all.values().toArray(new RepositoryPropertyDescriptor[all.size()]);
  }

  void collectProperties(Map<String, RepositoryPropertyDescriptor> pAll) {
    if (mSuperDescriptor != null) {
      mSuperDescriptor.collectProperties(pAll);
    }
    pAll.putAll(mProperties);
  }

  public DynamicPropertyDescriptor[] getPropertyDescriptors() {
    return getRepositoryPropertyDescriptors();
  }

  public String[] getPropertyNames() {
    RepositoryPropertyDescriptor[] pds = getRepositoryPropertyDescriptors();
    String[] names = new String[pds.length];
    for (int i = 0; i < pds.length; i++) {
      names[i] = pds[i].getName();
    }
    return names;
  }

  public boolean hasProperty(String pName) {
    return getRepositoryPropertyDescriptor(pName) != null;
  }

  /** Returns true when this descriptor is the given one or a sub-type of it. */
  public boolean isSubTypeOf(ItemDescriptorImpl pDescriptor) {
    for (ItemDescriptorImpl desc = this; desc != null; desc = desc.mSuperDescriptor) {
      if (desc == pDescriptor) {
        return true;
      }
    }
    return false;
  }

  public boolean isInstance(Object pObject) {
    if (!(pObject instanceof RepositoryItemImpl)) {
      return false;
    }
    RepositoryItemDescriptor desc = ((RepositoryItemImpl) pObject).getItemDescriptorImpl();
    return desc instanceof ItemDescriptorImpl && ((ItemDescriptorImpl) desc).isSubTypeOf(this);
  }

  public boolean areInstances(DynamicBeanInfo pInfo) {
    return pInfo instanceof ItemDescriptorImpl && ((ItemDescriptorImpl) pInfo).isSubTypeOf(this);
  }

  /** Adds a listener of changes to items of this descriptor. */
  public void addPropertiesChangedListener(PropertiesChangedListener pListener) {
    if (!mListeners.contains(pListener)) {
      mListeners.add(pListener);
    }
  }

  /** Removes a listener of changes. */
  public void removePropertiesChangedListener(PropertiesChangedListener pListener) {
    mListeners.remove(pListener);
  }

  /**
   * Tells the listeners of this descriptor and of its super-types of a change
   * to an item.
   */
  public void firePropertiesChanged(int pType, RepositoryItemImpl pItem, Map pProperties) {
    PropertiesChangedEvent event =
      new PropertiesChangedEvent(pType, pItem, pItem.getItemDescriptorImpl().getItemDescriptorName(), pProperties);
    for (ItemDescriptorImpl desc = this; desc != null; desc = desc.mSuperDescriptor) {
      PropertiesChangedListener[] listeners =
        desc.mListeners.toArray(new PropertiesChangedListener[desc.mListeners.size()]);
      for (int i = 0; i < listeners.length; i++) {
        listeners[i].propertiesChanged(event);
      }
    }
  }

  /** Returns false: ids here are single texts. */
  public boolean hasCompositeKey() {
    return false;
  }

  /** Drops the cached items of this descriptor: items live only in memory here, so none are cached. */
  public void invalidateItemCache() {
  }

  /** Drops a cached item: items live only in memory here, so none is cached. */
  public void removeItemFromCache(String pId) throws RepositoryException {
  }

  /** Returns a bean descriptor named after this item descriptor. */
  public DynamicBeanDescriptor getBeanDescriptor() {
    DynamicBeanDescriptor desc = new DynamicBeanDescriptor();
    desc.setName(mItemDescriptorName);
    return desc;
  }

  public String toString() {
    return getClass().getSimpleName() + ":" + mItemDescriptorName;
  }
}
