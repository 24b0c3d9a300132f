package atg.commerce.pricing.priceLists;

import atg.nucleus.PostStartupAction;
import atg.nucleus.ServiceException;
import atg.repository.RepositoryItem;
import atg.service.cache.Cache;

/**
 * <p>This class is a cache for the PriceListManager.
 */

public class PriceCache extends Cache {

  //-------------------------------------
  /** Class version string */
  public static String CLASS_VERSION =
      "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/priceLists/PriceCache.java#2 $$Change: 890057 $";

  //-------------------------------------
  // property: IgnoreFilterAdapter
  private boolean mIgnoreFilterAdapter;

  /**
   * Get the IgnoreFilterAdapter property. When this property is
   * <code>true</code> the PriceFilterAdapter won't be asked by the
   * cache entries whether they have expired.
   *
   * @return the IgnoreFilterAdapter property.
   **/
  public boolean isIgnoreFilterAdapter() {
    // Copied from the cache adapter during startup. While true, hasOtherwiseExpired never consults
    // the filter adapter.
    return mIgnoreFilterAdapter;
  }

  //-------------------------------------
  // property: PriceFilterAdapter
  private PriceFilterAdapter mPriceFilterAdapter;

  /**
   * Set the PriceFilterAdapter property.
   *
   * @param pPriceFilterAdapter a PriceFilterAdapter to filter
   * expired prices in the cache.
   **/
  public void setPriceFilterAdapter(PriceFilterAdapter pPriceFilterAdapter) {
    mPriceFilterAdapter = pPriceFilterAdapter;
  }

  /**
   * Get the PriceFilterAdapter property.
   *
   * @return the PriceFilterAdapter property.
   **/
  public PriceFilterAdapter getPriceFilterAdapter() {
    return mPriceFilterAdapter;
  }

  //-------------------------------------
  /**
   * This method attempts to retrieve a PriceFilterAdapter from the cache adapter.
   *
   * @return a PriceFilterAdapter to filter expired prices in the cache.
   **/
  protected PriceFilterAdapter fetchPriceFilterAdapter() {
    // The cache adapter must be a PriceCacheAdapter or this cast fails. The result is null while
    // the adapter or its price list manager is still unset, which can happen during startup.
    PriceCacheAdapter cacheAdapter = (PriceCacheAdapter) getCacheAdapter();

    PriceFilterAdapter result = null;

    // Confirm the CacheAdapter has been set before attempting to
    // get the PriceFilterAdapter (this may occur at startup)
    if (cacheAdapter != null) {
      // Confirm the PriceListManager property has been set
      // before trying to get the PriceFilterAdapter (this may occur at startup)
      if (cacheAdapter.getPriceListManager() != null) {
        result = cacheAdapter.getPriceListManager().getPriceFilterAdapter();
      }
    }

    return result;
  }

  //-------------------------------------
  /**
   * This method retrieves the property 'IgnoreFilterAdapter' from the CacheAdapter.
   *
   * @return the IgnoreFilterAdapter value of the cache adapter, or false
   * if no cache adapter is set.
   **/
  protected boolean fetchIgnoreFilterAdapter() {
    // No cache adapter yet reads as false, so the filter adapter stays in use.
    PriceCacheAdapter cacheAdapter = (PriceCacheAdapter) getCacheAdapter();
    boolean result = false;

    if (cacheAdapter != null) {
      result = cacheAdapter.isIgnoreFilterAdapter();
    }

    return result;
  }

  //-------------------------------------
  /**
   * This method delegates the cache expiration logic to the
   * property PriceFilterAdapter, if it's not null and not ignored.
   *
   * @param pKey The key to the cache entry.  This must be an
   * instance of PriceCacheKey.
   * @param pValue The element being cached. This must be a
   * RepositoryItem representing a price item from a PriceList.
   */
  protected boolean hasOtherwiseExpired(Object pKey, Object pValue) {

    // With the flag set or no filter adapter, this check never expires an entry. Otherwise the key
    // must be a PriceCacheKey and the value a RepositoryItem.
    if (!isIgnoreFilterAdapter() && getPriceFilterAdapter() != null)
      return getPriceFilterAdapter().hasCacheEntryExpired(
                                                          (PriceCacheKey) pKey, (RepositoryItem) pValue);
    else
      return false;
  }

  //-------------------------------------
  @Override
  public void doStartService() throws ServiceException {

    // When 'IgnoreFilterAdapter' is true, then we want to avoid any unnecessary calls
    // to retrieve the PriceFilterAdapter components.
    if (isIgnoreFilterAdapter()) {
      super.doStartService();
      return;
    }

    // The PriceFilterAdapter is reached through the price list manager,
    // which may not be available yet. In that case the startup is finished
    // in a post startup action.

    PriceFilterAdapter filterAdapter = fetchPriceFilterAdapter();
    // retrieves the property 'IgnoreFilterAdapter' from the CacheAdapter.
    mIgnoreFilterAdapter = fetchIgnoreFilterAdapter();

    // Start now only when the filter adapter is reachable. Otherwise the superclass start waits
    // for a post-startup action; both values are fetched again there and may still be null or
    // false.
    if (filterAdapter != null) {
      mPriceFilterAdapter = filterAdapter;
      super.doStartService();
    } else {
      getNucleus().addPostStartupAction(new PostStartupAction() {
        public void performAction() {
          mPriceFilterAdapter = PriceCache.this.fetchPriceFilterAdapter();
          // retrieves the property 'IgnoreFilterAdapter' from the CacheAdapter.
          mIgnoreFilterAdapter = PriceCache.this.fetchIgnoreFilterAdapter();

          try {
            PriceCache.super.doStartService();
          } catch (ServiceException se) {
            // At this point the failure cannot reach a caller, so it is only logged.
            if (isLoggingError()) {
              logError(se);
            }
          }
        }
      });
    }

  }

}
