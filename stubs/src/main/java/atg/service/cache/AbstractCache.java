// Stand-in for the platform class that the module runs in: an in-process cache component that
// loads missing values through its cache adapter.
package atg.service.cache;

import atg.nucleus.GenericService;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An in-process cache. A miss is loaded through the cacheAdapter. An entry expires after
 * maximumEntryLifetime milliseconds (none when negative) or when hasOtherwiseExpired says so;
 * past maximumCacheEntries entries (none when negative) the oldest is dropped.
 */
public class AbstractCache extends GenericService {

  /** Stored values with the time they were stored */
  Map<Object, Object[]> mEntries = new LinkedHashMap<Object, Object[]>();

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

  long mMaximumEntryLifetime = -1;

  /**
   * Returns the lifetime of an entry in milliseconds; negative for no limit.
   */
  public long getMaximumEntryLifetime() {
    return mMaximumEntryLifetime;
  }

  /**
   * Sets the lifetime of an entry in milliseconds; negative for no limit.
   */
  public void setMaximumEntryLifetime(long pMaximumEntryLifetime) {
    mMaximumEntryLifetime = pMaximumEntryLifetime;
  }

  int mMaximumCacheEntries = -1;

  /**
   * Returns the most entries kept; negative for no limit.
   */
  public int getMaximumCacheEntries() {
    return mMaximumCacheEntries;
  }

  /**
   * Sets the most entries kept; negative for no limit.
   */
  public void setMaximumCacheEntries(int pMaximumCacheEntries) {
    mMaximumCacheEntries = pMaximumCacheEntries;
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
      Object[] entry = mEntries.get(pKey);
      if (entry != null) {
        long age = System.currentTimeMillis() - ((Long)entry[1]).longValue();
        if ((mMaximumEntryLifetime < 0 || age <= mMaximumEntryLifetime) &&
            !hasOtherwiseExpired(pKey, entry[0]))
          return entry[0];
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
      mEntries.remove(pKey);
      mEntries.put(pKey, new Object[] { pValue, Long.valueOf(System.currentTimeMillis()) });
      if (mMaximumCacheEntries >= 0 && mEntries.size() > mMaximumCacheEntries)
        remove(mEntries.keySet().iterator().next());
    }
  }

  /**
   * Removes the entry of the key and tells the adapter.
   */
  public void remove(Object pKey) {
    Object[] entry;
    synchronized (mEntries) {
      entry = mEntries.remove(pKey);
    }
    if (entry != null && mCacheAdapter != null)
      mCacheAdapter.removeCacheElement(entry[0], pKey);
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
   * Returns true if a stored entry is no longer valid for another reason than its age.
   */
  protected boolean hasOtherwiseExpired(Object pKey, Object pValue) {
    return false;
  }
}
