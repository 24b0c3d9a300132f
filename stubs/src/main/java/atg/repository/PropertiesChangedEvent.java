/*
 * Stand-in for the platform's properties changed event: the kind of change,
 * the item and the names of the changed properties (null when all are).
 */
package atg.repository;

import java.util.Map;

public class PropertiesChangedEvent {

  /** An item's properties were changed. */
  public static final int UPDATE = 0;
  /** An item was removed. */
  public static final int DELETE = 1;
  /** An item was added. */
  public static final int INSERT = 2;
  /** Cached items were dropped. */
  public static final int CACHE_INVALIDATE = 3;

  int mType;
  RepositoryChangedItem mItem;
  String mItemDescriptorName;
  String mRepositoryId;
  Repository mRepository;
  Map mProperties;

  public PropertiesChangedEvent(int pType, RepositoryChangedItem pItem, String pItemDescriptorName,
      Map pProperties) {
    mType = pType;
    mItem = pItem;
    mItemDescriptorName = pItemDescriptorName;
    mRepositoryId = pItem == null ? null : pItem.getRepositoryId();
    mRepository = pItem == null ? null : pItem.getRepository();
    mProperties = pProperties;
  }

  /** Returns UPDATE, DELETE, INSERT or CACHE_INVALIDATE. */
  public int getType() {
    return mType;
  }

  /** Returns the item. */
  public RepositoryChangedItem getItem() {
    return mItem;
  }

  /** Returns the item's descriptor name. */
  public String getItemDescriptorName() {
    return mItemDescriptorName;
  }

  /** Returns the item's id. */
  public String getRepositoryId() {
    return mRepositoryId;
  }

  /** Returns the item's repository. */
  public Repository getRepository() {
    return mRepository;
  }

  /** Returns the changed properties by name, or null when all changed. */
  public Map getProperties() {
    return mProperties;
  }

  public String toString() {
    return "PropertiesChangedEvent[type=" + mType + ", " + mItemDescriptorName + ":" + mRepositoryId
      + ", properties=" + (mProperties == null ? "all" : mProperties.keySet().toString()) + "]";
  }
}
