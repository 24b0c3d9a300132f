/*
 * Stand-in for the platform's repository item base class: an item held in
 * memory, its values in a map, read through its property descriptors.
 */
package atg.repository;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class RepositoryItemImpl implements MutableRepositoryItem, RepositoryChangedItem {

  String mRepositoryId;
  ItemDescriptorImpl mItemDescriptor;
  Map<String, Object> mValues = new HashMap<String, Object>();
  Map<String, Object> mOldValues = new HashMap<String, Object>();
  boolean mTransient = true;
  boolean mRemoved;

  public RepositoryItemImpl(String pId, ItemDescriptorImpl pItemDescriptor) {
    mRepositoryId = pId;
    mItemDescriptor = pItemDescriptor;
  }

  public String getRepositoryId() {
    return mRepositoryId;
  }

  public RepositoryItemDescriptor getItemDescriptor() throws RepositoryException {
    return mItemDescriptor;
  }

  /** Returns the descriptor without a checked exception. */
  public ItemDescriptorImpl getItemDescriptorImpl() {
    return mItemDescriptor;
  }

  public Repository getRepository() {
    return mItemDescriptor.getRepository();
  }

  public boolean isTransient() {
    return mTransient;
  }

  /** Marks the item as added (false) or not. */
  public void setTransient(boolean pTransient) {
    mTransient = pTransient;
  }

  /** Returns true once the item was removed from its repository. */
  public boolean isRemoved() {
    return mRemoved;
  }

  /** Marks the item as removed. */
  public void setRemoved(boolean pRemoved) {
    mRemoved = pRemoved;
  }

  public String getItemDisplayName() {
    String prop = mItemDescriptor.getDisplayNameProperty();
    Object name = prop == null ? null : getPropertyValue(prop);
    return name != null ? name.toString() : mRepositoryId;
  }

  /**
   * Returns the value of a property: the stored value, else the default (an
   * empty collection for a multi-valued property), passed through the
   * property descriptor, which may compute it.
   */
  public Object getPropertyValue(String pPropertyName) {
    if (mRemoved) {
      throw new RemovedItemException("Item " + this + " was removed");
    }
    RepositoryPropertyDescriptor pd = mItemDescriptor.getRepositoryPropertyDescriptor(pPropertyName);
    if (pd == null) {
      if ("id".equals(pPropertyName) || "repositoryId".equals(pPropertyName)) {
        return mRepositoryId;
      }
      throw new IllegalArgumentException("No property " + pPropertyName + " in item descriptor "
          + mItemDescriptor.getItemDescriptorName());
    }
    Object value;
    if (pd.isIdProperty()) {
      value = mRepositoryId;
    }
    else if (mValues.containsKey(pPropertyName)) {
      value = mValues.get(pPropertyName);
    }
    else if (pd.isMultiValued() && !pd.isComputed()) {
      value = pd.getDefaultValue() != null ? copyValue(pd, pd.getDefaultValue()) : pd.createEmptyValue();
      mValues.put(pPropertyName, value);
    }
    else {
      value = pd.getDefaultValue();
    }
    return pd.getPropertyValue(this, value);
  }

  Object copyValue(RepositoryPropertyDescriptor pDescriptor, Object pValue) {
    if (pValue instanceof Map) {
      Map copy = (Map) pDescriptor.createEmptyValue();
      copy.putAll((Map) pValue);
      return copy;
    }
    if (pValue instanceof Collection) {
      return pDescriptor.toMultiValue((Collection) pValue);
    }
    return pValue;
  }

  /** Returns true when the property holds a stored value. */
  public boolean hasStoredValue(String pPropertyName) {
    return mValues.containsKey(pPropertyName);
  }

  public void setPropertyValue(String pPropertyName, Object pValue) {
    RepositoryPropertyDescriptor pd = mItemDescriptor.getRepositoryPropertyDescriptor(pPropertyName);
    if (pd == null) {
      throw new IllegalArgumentException("No property " + pPropertyName + " in item descriptor "
          + mItemDescriptor.getItemDescriptorName());
    }
    try {
      pd.setPropertyValue(this, pd.coerce(pValue));
    }
    catch (RepositoryException exc) {
      throw new IllegalArgumentException(exc.getMessage(), exc);
    }
  }

  /** Stores a property value as it is, keeping the old one of an added item until its update. */
  public void storePropertyValue(String pPropertyName, Object pValue) {
    if (!mTransient) {
      beforeChange();
    }
    if (!mTransient && !mOldValues.containsKey(pPropertyName)) {
      mOldValues.put(pPropertyName, mValues.get(pPropertyName));
    }
    mValues.put(pPropertyName, pValue);
  }

  /** Returns the value a property had before the changes not yet updated. */
  public Object getOldPropertyValue(RepositoryPropertyDescriptor pDescriptor) {
    String name = pDescriptor.getName();
    return mOldValues.containsKey(name) ? mOldValues.get(name) : getPropertyValue(name);
  }

  /** Returns the properties changed since the last update, with their new values. */
  public Map<String, Object> getChangedProperties() {
    Map<String, Object> changed = new HashMap<String, Object>();
    for (String name : mOldValues.keySet()) {
      changed.put(name, mValues.get(name));
    }
    return changed;
  }

  /** Forgets the old values once the changes are updated. */
  public void clearChanges() {
    mOldValues.clear();
  }

  /** Returns the stored values. */
  public Map<String, Object> getStoredValues() {
    return mValues;
  }

  /** Called before a stored value of an added item changes. */
  protected void beforeChange() {
  }

  /** Returns a copy of the stored values, each collection copied, to restore later. */
  public Map<String, Object> copyStoredValues() {
    Map<String, Object> copy = new HashMap<String, Object>();
    for (Map.Entry<String, Object> entry : mValues.entrySet()) {
      RepositoryPropertyDescriptor pd = mItemDescriptor.getRepositoryPropertyDescriptor(entry.getKey());
      copy.put(entry.getKey(), pd == null ? entry.getValue() : copyValue(pd, entry.getValue()));
    }
    return copy;
  }

  /** Puts back the values that copyStoredValues returned, and forgets the changes not yet updated. */
  public void restoreStoredValues(Map<String, Object> pValues) {
    mValues.clear();
    mValues.putAll(pValues);
    mOldValues.clear();
  }

  public String toString() {
    return mItemDescriptor.getItemDescriptorName() + ":" + mRepositoryId;
  }
}
