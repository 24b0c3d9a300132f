package atg.commerce.pricing.priceLists;

import atg.nucleus.PostStartupAction;
import atg.nucleus.ServiceException;
import atg.repository.RepositoryItem;
import atg.service.cache.ConcurrentCache;

//--------------------------------------------------------------------------------
 /**
  * <p>
  * Cache of pricing values. See ConcurrentCache for more details.
  * This cache takes a couple extra steps though to check that the repository
  * version of any IDs is still valid.
  **/

public class ConcurrentPriceCache extends ConcurrentCache {

    //------------------------------------------------------------------------------
    // Statics

    public static String CLASS_VERSION =
	"$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/priceLists/ConcurrentPriceCache.java#2 $$Change: 890057 $";

    //------------------------------------------------------------------------------
    // Properties

    // ignoreFilterAdapter
    private boolean mIgnoreFilterAdapter;
    /**
     * There is no setter. The value is written only during doStartService or its deferred action,
     * from the cache adapter.
     */
    public boolean isIgnoreFilterAdapter() {return mIgnoreFilterAdapter;}

    // priceFilterAdapter
    private PriceFilterAdapter mPriceFilterAdapter;
    public void setPriceFilterAdapter(PriceFilterAdapter pPriceFilterAdapter) { mPriceFilterAdapter = pPriceFilterAdapter; }
    public PriceFilterAdapter getPriceFilterAdapter() { return mPriceFilterAdapter; }

    //------------------------------------------------------------------------------
    // Methods

    /** 
     * This method fetches the priceFilterAdapter from the dynamo environment.  It is used during
     * service start.  Since this method depends on other components to give us proper values it is protected 
     * and can be overriden by implementations.
     **/
    protected PriceFilterAdapter fetchPriceFilterAdapter() {
	// The configured cache adapter must be a PriceCacheAdapter. Null is returned when the adapter
	// or its manager is missing, which defers startup.
	PriceCacheAdapter cacheAdapter = (PriceCacheAdapter) getCacheAdapter();
	PriceFilterAdapter result = null;
	if (cacheAdapter != null && cacheAdapter.getPriceListManager() != null) {
	    result = cacheAdapter.getPriceListManager().getPriceFilterAdapter();
	}
	return result;
    }

    /** 
     * This method fetches the ignoreFilterAdapter boolean from the dynamo environment.
     * It is used during the service start.  Since this method depends on other components to give us 
     * proper values, it is protected and can be overriden.
     **/
    protected boolean fetchIgnoreFilterAdapter() {
	PriceCacheAdapter cacheAdapter = (PriceCacheAdapter) getCacheAdapter();
	boolean result = false;
	if (cacheAdapter != null) {
	    result = cacheAdapter.isIgnoreFilterAdapter();
	}
	return result;
    }

    /**
     * This method checks to see if a key/value pair has expired.  The key contains
     * an item id and a repository type which are then checked against the adapter and
     * the value (RepositoryItem) timestamp.
     **/
    protected boolean hasOtherwiseExpired(Object pKey, Object pValue) {
	// With no filter adapter, or when it is ignored, this check never reports an entry as expired.
	if (isIgnoreFilterAdapter() || getPriceFilterAdapter() == null) {
	    return false;
	} else {
	    return getPriceFilterAdapter().hasCacheEntryExpired((PriceCacheKey) pKey, (RepositoryItem) pValue);
	}
    }

    /**
     * This method adds a PostStartupAction handler to the components Nucleus
     * to finish the service startup later when the Nucleus has started.  This
     * is required because a startup can occur where null values exist
     * if another component is also still starting up.  So, we put the 
     * startService in a type of wait state until other components have 
     * started up.
     **/
    public void doStartService () throws ServiceException {
	// The field starts false, so this exit applies only when a previous start already fetched
	// true. It then starts the base cache without evaluating these properties again.
	if (isIgnoreFilterAdapter()) {
	    // do not even try to evaluate these properties
	    super.doStartService();
	    return;
	}
	PriceFilterAdapter filterAdapter = fetchPriceFilterAdapter();
	// The fetched flag is not consulted for the rest of this start. Startup proceeds either way.
	mIgnoreFilterAdapter = fetchIgnoreFilterAdapter();
	if (filterAdapter != null) {
	    mPriceFilterAdapter = filterAdapter;
	    super.doStartService();
	} else { 
	    // The base start is deferred until Nucleus finishes starting. Both values are fetched
	    // again then, and the adapter may still be null.
	    getNucleus().addPostStartupAction(new PostStartupAction() {
		    public void performAction() { 
			mPriceFilterAdapter = fetchPriceFilterAdapter();
			mIgnoreFilterAdapter = fetchIgnoreFilterAdapter();
			try { 
			    // The qualified call reaches ConcurrentCache directly, so this override does not
			    // defer again. Failures are only logged.
			    ConcurrentPriceCache.super.doStartService();
			} catch (ServiceException e) {
			    if (isLoggingError()) { logError(e); }
			}
		    }
		});
	}
    }

}
