package atg.commerce.pricing.priceLists;

import atg.nucleus.GenericService;
import atg.repository.RepositoryItem;

/**
 * This class creates {@link PriceFilter PriceFilter} instances and
 * {@link PriceCacheKey PriceCacheKey} objects used for price lookups.
 *
 * <p>The <code>createPriceFilter</code> method creates a instance of
 * {@link PriceFilterImpl PriceFilterImpl}.
 * @see PriceFilterImpl
 */

public class PriceFilterAdapter extends GenericService {

    /** Class version string */
    public static String CLASS_VERSION =
        "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/priceLists/PriceFilterAdapter.java#2 $$Change: 890057 $";

    //--------------------------------------------------
    // public methods
    //--------------------------------------------------

    /**
     * This method created a new {@link PriceFilterImpl PriceFilterImpl} instance 
     * for the given priceListId, productId and skuId.
     * @param pManager The PriceListManager being used for the search.
     * @param pPriceListId The ID of the price list containing the price object(s).
     * @param pProductId The ID of the product object associated with the price object(s).
     * @param pSkuId The ID of the SKU object associated with the price object(s).
     * @param pParentSkuId The ID of the parent SKU object associated with the price object(s).
     * @return The newly created PriceFilter object.
     */
    public PriceFilter createPriceFilter (
                        PriceListManager pManager,
                        String pPriceListId,
                        String pProductId,
                        String pSkuId,
                        String pParentSkuId) {
        // Returns a new filter on every call, so no filter state carries over between lookups. The
        // base filter accepts every list and every price; an override here can supply one that
        // restricts them. Null ids are passed through unchecked.
        return new PriceFilterImpl (pManager, pPriceListId, pProductId, pSkuId, pParentSkuId);
    }

    //--------------------------------------------------
    /**
     * This method created a new {@link PriceCacheKey PriceCacheKey} instance for the given 
     * priceListId, skuId and productId.
     * @param pPriceListId The ID of the price list containing the price object(s).
     * @param pSkuId The ID of the SKU object associated with the price object(s).
     * @param pProductId The ID of the product object associated with the price object(s).
     * @param pParentSkuId The ID of the parent SKU object associated with the price object(s).
     * @return The newly created PricCacheKey object.
     */
    protected PriceCacheKey createPriceCacheKey (String pPriceListId,
                                                 String pSkuId,
                                                 String pProductId,
                                                 String pParentSkuId) {
        // Parameter order here is list, sku, product, parent sku, while createPriceFilter takes
        // product before sku. All four are Strings, so a swapped call still compiles; callers must
        // keep this order.
        return new PriceCacheKey (pPriceListId, pSkuId, pProductId, pParentSkuId); 
    }

    //--------------------------------------------------
    /**
     * This method returns TRUE if the input cache key, value pair is stale (has expired).
     * @param pKey The cache entry key to be tested for expiration.
     * @param pValue The RepositoryItem representing a pricing object associated with the cache entry.
     * @return TRUE if the specified cache entry is stale (expired), else FALSE.
     */
    public boolean hasCacheEntryExpired (PriceCacheKey pKey, RepositoryItem pValue) {
      // Always false, so this check never treats a cached price as expired. A subclass can
      // override it to age out entries based on the key or the price item.
      return false;
    }

}
