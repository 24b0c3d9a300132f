package atg.commerce.pricing.priceLists;

import atg.repository.RepositoryItem;
import atg.service.util.CurrentDate;

import java.util.Date;

/**
 * This price list filter adapter implementation returns a DatePriceFilter.
 * It filters out any price list details by looking at a starting date
 * and ending date property on those price list details, as well as the
 * start and end date of their price lists. It should also give a
 * concept of the date portion of some price lists being cacheable or not,
 * depending on if the date is 'now'.
 *
 */
public class DatePriceFilterAdapter extends PriceFilterAdapter {

    /**
     * the class version string
     */
    public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/priceLists/DatePriceFilterAdapter.java#2 $$Change: 890057 $";
        
    /** No starting date set (price starts immediately). */
    static final long NO_START_DATE = - 0x7FFFFFFFFFFFFFFFL - 1;
    /** No ending date set (price never ends). */
    static final long NO_END_DATE   = 0x7FFFFFFFFFFFFFFFL;

    // -------------------------------------
    // Member variables
    // -------------------------------------

    //-------------------------------------
    // property currentDate
    
    private CurrentDate mCurrentDate;

    /**
     * Set property currentDate
     * @param pCurrentDate the current date
     */
    public void setCurrentDate ( CurrentDate pCurrentDate ) {
        mCurrentDate = pCurrentDate;
    }
    /**
     * Get property currentDate
     * @return the current date
     */
    public CurrentDate getCurrentDate () {
        return mCurrentDate;
    }

    //-------------------------------------
    // property priceStartDatePropertyName
    
    private String mPriceStartDatePropertyName;

    /**
     * Set property priceStartDatePropertyName
     * @param pPriceStartDatePropertyName the name of the property used to specify a price start date
     */
    public void setPriceStartDatePropertyName ( String pPriceStartDatePropertyName ) {
        mPriceStartDatePropertyName = pPriceStartDatePropertyName;
    }
    /**
     * Get property priceStartDatePropertyName
     * @return the name of the property used to specify a price start date. returns null if this property is unspecified
     */
    public String getPriceStartDatePropertyName () {
        return mPriceStartDatePropertyName;
    }

    //-------------------------------------
    // property priceEndDatePropertyName
    
    private String mPriceEndDatePropertyName;

    /**
     * Set property priceEndDatePropertyName
     * @param pPriceEndDatePropertyName the name of the property used to specify a price ending date
     */
    public void setPriceEndDatePropertyName ( String pPriceEndDatePropertyName ) {
        mPriceEndDatePropertyName = pPriceEndDatePropertyName;
    }
    /**
     * Get property priceEndDatePropertyName
     * @return the name of the property used to specify a price ending date. returns null if this property is unspecified
     */
    public String getPriceEndDatePropertyName () {
        return mPriceEndDatePropertyName;
    }

    //-------------------------------------
    // property priceListStartDatePropertyName
    
    private String mPriceListStartDatePropertyName;

    /**
     * Set property priceListStartDatePropertyName
     * @param pPriceListStartDatePropertyName the name of the property used to specify a price list start date
     */
    public void setPriceListStartDatePropertyName ( String pPriceListStartDatePropertyName ) {
        mPriceListStartDatePropertyName = pPriceListStartDatePropertyName;
    }
    /**
     * Get property priceListStartDatePropertyName
     * @return the name of the property used to specify a price list start date. returns null if this property is unspecified
     */
    public String getPriceListStartDatePropertyName () {
        return mPriceListStartDatePropertyName;
    }

    //-------------------------------------
    // property priceListEndDatePropertyName
    
    private String mPriceListEndDatePropertyName;

    /**
     * Set property priceListEndDatePropertyName
     * @param pPriceListEndDatePropertyName the name of the property used to specify a price list end date
     */
    public void setPriceListEndDatePropertyName ( String pPriceListEndDatePropertyName ) {
        mPriceListEndDatePropertyName = pPriceListEndDatePropertyName;
    }
    /**
     * Get property priceListEndDatePropertyName
     * @return the name of the property used to specify a price list end date. returns null if this property is unspecified
     */
    public String getPriceListEndDatePropertyName () {
        return mPriceListEndDatePropertyName;
    }

    //-------------------------------------

    /**		 
     * Create a date sensitive price filter        
     * @param pManager the price list manager
     * @param pPriceListId the current master price list id
     * @param pProductId the product
     * @param pSkuId the sku to be priced
     * @param pParentSkuId the parent sku to be priced
     * @return the new price filter
     */
    @Override
	public PriceFilter createPriceFilter (
        PriceListManager pManager,
        String pPriceListId,
        String pProductId,
        String pSkuId,
        String pParentSkuId) {

        vlogDebug("createProductPriceFilter({0}, {1}, {2}, {3}, {4})", new Object[] { pManager, pPriceListId, pProductId, pSkuId, pParentSkuId });

        // Each call builds a new filter, so its time and validity window start fresh for every
        // price lookup.
        return new DatePriceFilter(pManager, pPriceListId, pProductId,
            pSkuId, pParentSkuId);
   }

    /**
     * Create a cache key that can hold the date range in which the cached price is valid.
     * @param pPriceListId the id of the price list
     * @param pSkuId the sku being priced
     * @param pProductId the product being priced
     * @param pParentSkuId the parent sku being priced
     * @return the new cache key
     */
    @Override
    protected PriceCacheKey createPriceCacheKey(String pPriceListId, String pSkuId, String pProductId,
            String pParentSkuId) {
        DatePriceCacheKey result = new DatePriceCacheKey(pPriceListId, pSkuId, pProductId, pParentSkuId);
        vlogDebug("createPriceCacheKey {0}", new Object[] { result });
        return result;
    }

    /** 
     * Overload base PriceFilter to compute the effective date range of this price. 
     * This date range can restrict the use of the price to a date window.
    */
    public class DatePriceFilter extends PriceFilterImpl {

        // -------------------------------------
        // Member variables
        // -------------------------------------

        // -------------------------------------
        // property StartDate
        long mStartDate;

        /**
         * Get property StartDate
         * @return the start date of a price
         */
        public long getStartDate() {
            return mStartDate;
        }
        
        /**
         * Set property StartDate
         * @param pStartDate the start date of a price
         */
        public void setStartDate(long pStartDate) {
            mStartDate = pStartDate;
        }

        // -------------------------------------
        // property EndDate
        long mEndDate;
        /**
         * Get property EndDate
         * @return the ending date of a price
         */
        public long getEndDate() {
            return mEndDate;
        }
        
        /**
         * Set property EndDate
         * @param pEndDate the ending date of a price
         */
        public void setEndDate(long pEndDate) {
            mEndDate = pEndDate;
        }
        
        /**
         * Read once per filter, so a change to the adapter's logging level does not affect filters
         * already created.
         */
        final boolean mLogDebug = DatePriceFilterAdapter.this.isLoggingDebug();

        /**
         * The instant all range checks of this filter compare against. It is read once at
         * construction, so every price list and price this filter inspects is judged at the same
         * moment.
         */
        long mNow;

        /**
         * Create a date sensitive PriceFilter.
         * @param pPriceListManager the price list manager to which this filter applies
         * @param pPriceListId the id of the price list
         * @param pProductId the product to look for
         * @param pSkuId the sku to look for
         * @param pParentSkuId the parent sku to look for
         */
        public DatePriceFilter(
            PriceListManager pPriceListManager,
            String pPriceListId,
            String pProductId,
            String pSkuId,
            String pParentSkuId) {
            super(pPriceListManager, pPriceListId, pProductId,
                pSkuId, pParentSkuId);
                // The validity window starts unbounded and only narrows as ranges are checked.
                // updateCacheKeyForStorage copies it into the cache key.
                mStartDate = NO_START_DATE;
                mEndDate = NO_END_DATE;
                // Requires currentDate to be configured; a null currentDate throws
                // NullPointerException here.
                mNow = DatePriceFilterAdapter.this.getCurrentDate().getTime();
        }

        // -------------------------------------
        /** Check the given date range for validity. */
        protected boolean checkAndAdjustDateRange (Date pStartDate, Date pEndDate) {
            // With no dates at all the item is always accepted, and the validity window is left as
            // it was.
            if (pStartDate == null && pEndDate == null) return true;
        	
            // Besides accepting or rejecting, this narrows the window to the span in which the
            // same decision keeps holding. The start is inclusive (start equal to now is accepted)
            // and the end exclusive (end equal to now is rejected).
            boolean bInRange = true;
            long lNow = mNow;

            long lStartDate;
            if (pStartDate == null)
                lStartDate = NO_START_DATE;
            else {
                lStartDate = pStartDate.getTime();
                if (lStartDate > lNow) {
                    bInRange = false;
                    // A range that has not started yet is rejected only until lStartDate, so the
                    // window has to end there. Example: with now 1000 and start 1500, the end
                    // becomes 1500 unless it is already earlier.
                    if (lStartDate < getEndDate()) setEndDate(lStartDate);
                    if (mLogDebug) DatePriceFilterAdapter.this.logDebug
                        ("Date " + pStartDate + " out of range, since starts after: " +
                            lStartDate + " > " + lNow + "(" + new Date(lStartDate) +" > " + new Date(lNow) + ")");
                }
            }
            
            long lEndDate;
            if (pEndDate == null)
                lEndDate = NO_END_DATE;
            else {
                lEndDate = pEndDate.getTime();
                if (lEndDate <= lNow) {
                    bInRange = false;
                    // A range that has already ended stays rejected from lEndDate on, so the
                    // window may not begin before it.
                    if (lEndDate > getStartDate()) setStartDate(lEndDate);
                    if (mLogDebug) DatePriceFilterAdapter.this.logDebug
                        ("Date " + pEndDate + " out of range, since ends before: " + 
                            lEndDate + " <=" + lNow + "(" + new Date(lEndDate) + " <= " + new Date(lNow) + ")");
                }
            }
            
            // Only an accepted range is intersected with the window. Example: with now 1000 and an
            // unbounded window, range 500 to 2000 gives 500 to 2000, and a second accepted range
            // 800 to 3000 narrows it to 800 to 2000.
            if (bInRange) {
                setStartDate(Math.max(getStartDate(), lStartDate));
                setEndDate(Math.min(getEndDate(), lEndDate));
            }

            return bInRange;
        }

        // -------------------------------------
        /** Get the property value, if given a name for that property. otherwise return null */
        protected Object getPropertyValueIfNamed (RepositoryItem pItem, String pPropertyName) {
            // An unset property name yields null, which checkAndAdjustDateRange treats as an open
            // end.
            if (pPropertyName != null)
                return pItem.getPropertyValue(pPropertyName);
            else
                return null;
    	}

        // -------------------------------------
        /** Overload to allow filtering out a price list by start and end date
         * @param pPriceListId the id of the price list. may be null
         * @param pPriceList the price list. may be null */
        @Override
		public boolean acceptPriceList (String pPriceListId, RepositoryItem pPriceList) 
                throws PriceListException {

            boolean bResult = true;
        	
        	// Callers may pass only the id. The item is looked up only when a price list date
        	// property is configured, so the common case needs no repository access.
        	RepositoryItem priceList = pPriceList;
            // these properties are likely to be unused, so optimize for this case
            if (DatePriceFilterAdapter.this.getPriceListStartDatePropertyName() != null
                    || DatePriceFilterAdapter.this.getPriceListEndDatePropertyName() != null) {
            	if (priceList == null) {
            		priceList = getPriceListManager().getPriceList(pPriceListId);
            	}
            	// The configured properties must hold java.util.Date values or null; any other
            	// type throws ClassCastException.
            	Date dateStart = (Date) getPropertyValueIfNamed(priceList, DatePriceFilterAdapter.this.getPriceListStartDatePropertyName());
            	Date dateEnd = (Date) getPropertyValueIfNamed(priceList, DatePriceFilterAdapter.this.getPriceListEndDatePropertyName());

            	bResult = checkAndAdjustDateRange(dateStart, dateEnd);
            }

            if (mLogDebug) {
                // Logs the item as passed in, which is null when it was looked up by id above.
                if (!bResult) DatePriceFilterAdapter.this.logDebug("Filtering out pricelist " + pPriceList);
                else DatePriceFilterAdapter.this.logDebug("Not filtering out pricelist " + pPriceList);
            }
            
            return bResult;
        }

        // -------------------------------------
        /** Overload to allow filtering out a price by start and end date. */
        @Override
		public boolean acceptPrice (
            String pCurrentPriceListId, 
            RepositoryItem pPriceList, 
            RepositoryItem pPriceItem)
                throws PriceListException {

        	 boolean bResult = true;

              // these properties are likely to be unused, so optimize for this case
              if (DatePriceFilterAdapter.this.getPriceStartDatePropertyName() != null
                      || DatePriceFilterAdapter.this.getPriceEndDatePropertyName() != null) {
              	// Same Date requirement as for price lists. Price and price list checks narrow the
              	// same window, so a cached price stays valid only while all of their ranges give
              	// the same result.
              	Date dateStart = (Date) getPropertyValueIfNamed(pPriceItem, DatePriceFilterAdapter.this.getPriceStartDatePropertyName());
              	Date dateEnd = (Date) getPropertyValueIfNamed(pPriceItem, DatePriceFilterAdapter.this.getPriceEndDatePropertyName());

              	bResult = checkAndAdjustDateRange(dateStart, dateEnd);
              }

              if (mLogDebug) {
                  if (!bResult) DatePriceFilterAdapter.this.logDebug("Filtering out item " + pPriceItem);
                  else DatePriceFilterAdapter.this.logDebug("Not filtering out item " + pPriceItem);
              }
              
              return bResult;
        }

        // -------------------------------------
        /** If caching, this filtered price list can add data to the cache key. */
        @Override
		public void updateCacheKeyForStorage (
            PriceCacheKey pKey, 
            RepositoryItem pItem) {
            
            // Only keys made by this adapter's createPriceCacheKey are DatePriceCacheKey
            // instances; any other key throws ClassCastException.
            DatePriceCacheKey key = (DatePriceCacheKey) pKey;

            // Stores whatever window the accept calls have narrowed so far.
            key.mStartDate = mStartDate;
            key.mEndDate = mEndDate;
        }
        
    }

    // -------------------------------------
    // -------------------------------------
   		
		public static class DatePriceCacheKey extends PriceCacheKey {
				
            long mStartDate;
            long mEndDate;
        
			/**
			 * Create a cached key for this object.
			 * @param priceListId the id of the price list offering the price item
			 * @param skuId the sku being priced
			 * @param productId the product being priced
			 * @param parentSkuId the parent sku to be priced
			 */
		    public DatePriceCacheKey (String priceListId, String skuId, String productId, String parentSkuId) {
				super(priceListId, skuId, productId, parentSkuId);
                // A new key is unbounded and never expires until a filter stores a narrower window
                // in it.
                mStartDate = NO_START_DATE;
                mEndDate = NO_END_DATE;
			}
		}

    // -------------------------------------

    /** 
     * Examines the key and the given price item (value) to determine whether the cache 
     * entry is still valid or not.
     *
     * The cache key stores the date range in which the cached result is valid. If the
     * current date lies outside that range, then this entry has expired.
     */
    @Override
	public boolean hasCacheEntryExpired(PriceCacheKey pKey, RepositoryItem pValue) {

        vlogDebug ("hasCacheEntryExpired({0}, {1})", new Object[] { pKey, pValue });

        DatePriceCacheKey key = (DatePriceCacheKey)pKey;

        long startDate = key.mStartDate;
        long endDate = key.mEndDate;
        
        // Unbounded keys never expire, and the clock is not read for them.
        if (startDate == NO_START_DATE && endDate == NO_END_DATE)
            return false;
        
        // The filter fixes its time at construction, but this check reads the current date every
        // time it runs.
        long lNow = getCurrentDate().getTime();

        // The window start is inclusive and its end exclusive. Example: window 500 to 1500 has
        // expired at 1500 or 499 and is still valid at 1499. A single open bound works as well,
        // since no long is below NO_START_DATE and the clock never reaches NO_END_DATE.
        boolean bResult = lNow >= endDate || lNow < startDate;
        
        vlogDebug ("Has expired for {0}: {1}", new Object[] { pKey, bResult });
        
        return bResult;
    }          
}
