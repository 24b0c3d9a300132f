package atg.commerce.pricing.priceLists;

import atg.repository.RepositoryItem;

/**
 * A PriceFilter can be passed to the PriceListManager
 * to control the selection of a price from a price list. When a price filter
 * is used, the PriceListManager will call <code>acceptPriceList</code>
 * method for each price list to determine if this price list should
 * be used. If the price list is accepted then the <code>acceptPrice</code>
 * will be called for each price list item.
 *
 * The cache key used when storing a price can be adjusted by
 * implementing <code>updateCacheKeyForStorage</code>.
 */

public interface PriceFilter {
    
    /** Class version string */
    public static final String CLASS_VERSION        = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/priceLists/PriceFilter.java#2 $$Change: 890057 $";
    
    /**
     * This method should return false if the passed in pricelist should be
     * ignored.
     */
    public boolean acceptPriceList(String pCurrentPriceListId, RepositoryItem pPriceList)
        throws PriceListException;

    /**
     * This method should return false if the passed in price should be
     * ignored.
     */
    public boolean acceptPrice(String pCurrentPriceListId, RepositoryItem pPriceList,
                               RepositoryItem pPriceItem) 
        throws PriceListException;

    /**
     * Apply any additional information to the cache id thats going to be used
     * when storing this price.
     */
    public void updateCacheKeyForStorage(PriceCacheKey pKey, RepositoryItem pItem);

}
