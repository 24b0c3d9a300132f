package atg.commerce.pricing.priceLists;

import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.service.cache.CacheAdapter;

/**
 * Obtains prices from the database when not found in the cache.
 */
public class PriceCacheAdapter implements CacheAdapter {

  //-------------------------------------
  /** Class version string */
  public static String CLASS_VERSION =
      "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/priceLists/PriceCacheAdapter.java#2 $$Change: 890057 $";

  //-------------------------------------
  // property: PriceListManager

  private PriceListManager mPriceListManager;

  /**
   * Set the PriceListManager property.
   *
   * @param pPriceListManager the PriceListManager property.
   **/
  public void setPriceListManager(PriceListManager pPriceListManager) {
    mPriceListManager = pPriceListManager;
  }

  /**
   * Get the PriceListManager property.
   *
   * @return the PriceListManager property.
   **/
  public PriceListManager getPriceListManager() {
    return mPriceListManager;
  }

  //-------------------------------------
  // property: IgnoreFilterAdapter

  private boolean mIgnoreFilterAdapter;

  /**
   * Set whether to ignore the PriceFilterAdapter.
   * This property is used in the hasOtherwiseExpired method of the PriceCache.
   *
   * @param pIgnoreFilterAdapter true if the cache should not
   * consider the PriceFilterAdapter.
   **/
  public void setIgnoreFilterAdapter(boolean pIgnoreFilterAdapter) {
    mIgnoreFilterAdapter = pIgnoreFilterAdapter;
  }

  /**
   * Is the PriceFilterAdapter property ignored?
   * This property is used in the hasOtherwiseExpired method of the PriceCache.
   *
   * @return true if the cache does not consider the PriceFilterAdapter.
   **/
  public boolean isIgnoreFilterAdapter() {
    return mIgnoreFilterAdapter;
  }

  //-------------------------------------
  // interface: CacheAdapter
  //-------------------------------------

  /**
   * Retrieves uncached prices from the price list repository.
   *
   * @return the price as a RepositoryItem.
   */
  public Object getCacheElement(Object pKey)
      throws Exception {

    // If the cache key is non-null, then pull out the 
    // RepositoryItem, product id, sku id and price list id
    // from the parameters and call the uncached price
    // list method with those parameters.

    if (pKey != null) {
      // Keys must be PriceCacheKey. A null key yields a null element without touching the
      // repository.
      PriceCacheKey key = (PriceCacheKey) pKey;

      String priceListId = key.getPriceListId();
      String productId = key.getProductId();
      String skuId = key.getSkuId();
      String parentSkuId = key.getParentSkuId();

      Repository priceListRep = getPriceListManager().getPriceListRepository();
      RepositoryItem priceList = null;

      try {
        // A repository failure is rethrown wrapped in PriceListException.
        priceList = priceListRep.getItem(priceListId, getPriceListManager().getPriceListItemType());
      } catch (RepositoryException exc) {
        throw new PriceListException(exc);
      }

      // The manager applies the price filter unless this adapter ignores it, the same flag
      // PriceCache copies at startup.
      return getPriceListManager().getUncachedPrice(priceList, productId, skuId, parentSkuId, key, !isIgnoreFilterAdapter());
    } else {
      return null;
    }
  }

  //-------------------------------------
  public Object[] getCacheElements(Object[] pKeys)
      throws Exception {

    // Elements load one key at a time, in key order. The first failure aborts the whole batch, and
    // a null array yields null.
    if (pKeys != null) {
      int length = pKeys.length;
      Object[] ret = new Object[length];
      for (int i = 0; i < length; i++)
        ret[i] = getCacheElement(pKeys[i]);
      return ret;
    } else
      return null;
  } // public Object[] getCacheElements(Object[] pKeys)

  //-------------------------------------
  public int getCacheKeySize(Object pKey) {
    // sizes are not tracked; 'capacity units' are used instead.

    return 0;
  }

  //-------------------------------------
  public int getCacheElementSize(Object pElement, Object pKey) {
    // sizes are not tracked; 'capacity units' are used instead.

    return 0;
  }

  //-------------------------------------
  /**
   * Remove the element from the cache adapter.
   *
   * @param pElement The element being cached. This should be
   * a RepositoryItem object that represents a price.
   * @param pKey The key to the cache entry.  This should be
   * an instance of PriceCacheKey.
   */
  public void removeCacheElement(Object pElement, Object pKey) {
    // Null elements are skipped. Otherwise the element must be a RepositoryItem and the key a
    // PriceCacheKey, and the manager drops that price id to key entry.
    if (pElement != null) {
      getPriceListManager().removeFromPriceIdToCachedKeys
        (((RepositoryItem) pElement).getRepositoryId(), (PriceCacheKey) pKey);
    }
  }

}
