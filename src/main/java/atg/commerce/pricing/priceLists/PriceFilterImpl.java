package atg.commerce.pricing.priceLists;

import atg.repository.RepositoryItem;

/**
 * This class is a base implementation of the {@link PriceFilter PriceFilter} 
 * interface. A PriceFilterImpl context can be passed 
 * to {@link PriceListManager PriceListManager} methods to control the 
 * selection (filtering) of pricing objects from a price list. 
 * When a price filter is used, the PriceListManager will call the
 * <code>acceptPriceList</code>
 * method for each price list to determine if this price list should
 * be used. If the price list is accepted then <code>acceptPrice</code>
 * will be called for each price list item.
 *
 * <p>This class implements no pricing object filtering logic, i.e., the
 * {@link #acceptPriceList(String,RepositoryItem) acceptPriceList} method
 * returns <code>true</code> for all pricelists and the
 * {@link #acceptPrice(String,RepositoryItem,RepositoryItem) acceptPrice}
 * method returns <code>true</code> for all prices within each list.
 */

public class PriceFilterImpl implements PriceFilter {

    /** Class version string */
    public static String CLASS_VERSION =
        "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/priceLists/PriceFilterImpl.java#2 $$Change: 890057 $";

    //-------------------------------------
    // member variables
    //-------------------------------------

    // Price list manager associated with this instance of this class.
    final PriceListManager mPriceListManager;
    
    // ID of price list associated with this instance of this class.
    final String mPriceListId;

    // ID of product associated with this instance of this class.
    private final String mProductId;
    
    // ID of sku associated with this instance of this class.
    private final String mSkuId;

    // ID of parent sku associated with this instance of this class.
    private final String mParentSkuId;

    //-------------------------------------
    // property methods
    //-------------------------------------

    // PriceListManager
    public PriceListManager getPriceListManager () {
        // mPriceListManager and mPriceListId have package access, so classes in this package can
        // read them without these getters. All five fields are final and fixed at construction.
        return mPriceListManager;
    }

    // priceListId
    public String getPriceListId () {
        return mPriceListId;
    }
    
    // productId
    public String getProductId () {
        return mProductId;
    }
    
    // skuId
    public String getSkuId () {
        return mSkuId;
    }

    // parentSkuId
    public String getParentSkuId () {
        return mParentSkuId;
    }

    //--------------------------------------------------
    // constructor
    //--------------------------------------------------

    /**
     * Constructor to create a new PriceFilterImpl instance. 
     * @param pPriceListManager PriceListManager associated with price list containing the price object.
     * @param pPriceListId ID of the price list containing the price object.
     * @param pProductId ID of the product object associated with price object.
     * @param pSkuId ID of the sku object associated with price object.
     * @param pParentSkuId ID of the parent sku object associated with price object.
     */

    public PriceFilterImpl (PriceListManager pPriceListManager,
                            String pPriceListId,
                            String pProductId,
                            String pSkuId,
                            String pParentSkuId) {

        // Values are stored as given, with no null checks, and the getters return nulls unchanged.
        // The accept methods below read none of them, so they are there for subclasses and
        // callers.
        mPriceListManager = pPriceListManager;
        mPriceListId = pPriceListId;
        mProductId = pProductId;
        mSkuId = pSkuId;
        mParentSkuId = pParentSkuId;

    }

    //--------------------------------------------------
    // implementation of PriceFilter interface
    //--------------------------------------------------

    /**
     * This method should return <code>false</code> if the passed in pricelist should be
     * excluded from consideration.
     * @param pPriceListId ID of the pricelist
     * @param pPriceList Repository item containing pricing objects for a pricelist
     * @return A boolean <code>true</code> value is returned not exclude any pricelist prices. 
     */
    public boolean acceptPriceList(String pPriceListId, RepositoryItem pPriceList)
        throws PriceListException {
      // Accepts every list whatever the arguments, and never throws even though the interface
      // allows PriceListException. A subclass narrows the selection by overriding this method.
      return true;
    }

    /**
     * This method should return <code>false</code> if the passed in pricing should be
     * excluded from consideration.
     * @param pCurrentPriceListId ID of the price list containing the pricing object
     * @param pPriceList Repository item containing pricing object(s) for a pricelist
     * @param pPriceItem Repository item representing a Pricing object associated with the 
     *                     price item.
     * @return A boolean <code>true</code> value is returned not exclude any pricing objects. 
     */
    public boolean acceptPrice (String pCurrentPriceListId,
                                RepositoryItem pPriceList,
                                RepositoryItem pPriceItem) 
        throws PriceListException {
        // Accepts every price, so together with acceptPriceList this filter excludes nothing.
        return true;
    }

    /**
     * This method is intended to be used to add price list
     * (if different) context information to the cache key
     * used when caching pricing objects. This implementation does nothing.
     * @param pKey A PriceCacheKey object to be used for caching the result from a price lookup. 
     * @param pItem A RepositoryItem repository item representing a Pricing object.
     */
    public void updateCacheKeyForStorage (PriceCacheKey pKey, RepositoryItem pItem) {
    }

}
