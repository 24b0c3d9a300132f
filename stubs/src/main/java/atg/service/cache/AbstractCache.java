// Stand-in for the platform class that the module runs in: an in-process cache component that
// loads missing values through its cache adapter.
package atg.service.cache;

import atg.nucleus.GenericService;

import java.util.HashMap;
import java.util.Map;

/**
 * An in-process cache. A miss is loaded through the cacheAdapter; an entry is dropped when
 * hasOtherwiseExpired says so of the key it was stored under.
 */
public class AbstractCache extends GenericService {

  /** Stored values by key */
  Map<Object, Object> mEntries = new HashMap<Object, Object>();

  /** The key object each entry was stored under, by key */
  Map<Object, Object> mStoredKeys = new HashMap<Object, Object>();

  CacheAdapter mCacheAdapter;

  /**
   * Returns the adapter that loads missing values.
   */
  public CacheAdapter getCacheAdapter() {
    return mCacheAdapter;
  }

  /**
   * Sets the adapter that loads missing values.
   */
  public void setCacheAdapter(CacheAdapter pCacheAdapter) {
    mCacheAdapter = pCacheAdapter;
  }

  /**
   * Returns the value of the key, loading it through the adapter on a miss.
   */
  public Object get(Object pKey) throws Exception {
    return get(pKey, true);
  }

  /**
   * Returns the value of the key; on a miss it is loaded through the adapter when pLoad is true,
   * else null is returned.
   */
  public Object get(Object pKey, boolean pLoad) throws Exception {
    synchronized (mEntries) {
      Object value = mEntries.get(pKey);
      if (value != null) {
        if (!hasOtherwiseExpired(mStoredKeys.get(pKey), value))
          return value;
        remove(pKey);
      }
    }
    if (!pLoad || mCacheAdapter == null)
      return null;
    Object value = mCacheAdapter.getCacheElement(pKey);
    if (value != null)
      put(pKey, value);
    return value;
  }

  /**
   * Stores the value under the key.
   */
  public void put(Object pKey, Object pValue) {
    synchronized (mEntries) {
      mEntries.put(pKey, pValue);
      mStoredKeys.put(pKey, pKey);
    }
  }

  /**
   * Removes the entry of the key and tells the adapter.
   */
  public void remove(Object pKey) {
    Object value;
    synchronized (mEntries) {
      value = mEntries.remove(pKey);
      mStoredKeys.remove(pKey);
    }
    if (value != null && mCacheAdapter != null)
      mCacheAdapter.removeCacheElement(value, pKey);
  }

  /**
   * Removes all entries.
   */
  public void flush() {
    Object[] keys;
    synchronized (mEntries) {
      keys = mEntries.keySet().toArray();
    }
    for (int i = 0; i < keys.length; i++)
      remove(keys[i]);
  }

  /**
   * Returns true if a stored entry is no longer valid; the base keeps every entry.
   */
  protected boolean hasOtherwiseExpired(Object pKey, Object pValue) {
    return false;
  }
}
