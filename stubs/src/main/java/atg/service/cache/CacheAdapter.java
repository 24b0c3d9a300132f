// Stand-in for the platform class that the module runs in: loads the values that a cache holds.
package atg.service.cache;

/**
 * Loads cache elements by key.
 */
public interface CacheAdapter {

  /**
   * Returns the element of the key.
   */
  public Object getCacheElement(Object pKey) throws Exception;

  /**
   * Returns the elements of the keys, in order.
   */
  public Object[] getCacheElements(Object[] pKeys) throws Exception;

  /**
   * Returns the size of a key.
   */
  public int getCacheKeySize(Object pKey);

  /**
   * Returns the size of an element.
   */
  public int getCacheElementSize(Object pElement, Object pKey);

  /**
   * Called when an element leaves the cache.
   */
  public void removeCacheElement(Object pElement, Object pKey);
}
