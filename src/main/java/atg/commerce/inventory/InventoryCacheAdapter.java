package atg.commerce.inventory;

import atg.service.cache.CacheAdapter;

//--------------------------------------------------------------------------------

/**
*
* Cache adapter that builds CachedInventoryInfo elements from keys of the
* form id[delimiter location].
*
*/
public class InventoryCacheAdapter implements CacheAdapter
{
	public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/inventory/InventoryCacheAdapter.java#2 $$Change: 890057 $";
	String mDelimiter = "-";

	/**
	 * @beaninfo description: String used to delimit item id and location in a cache key.
	 */
	public void setDelimiter(String pDelimiter) {
		mDelimiter = pDelimiter;
	}

	public String getDelimiter() {
		return mDelimiter;
	}

	InventoryManager mUncachedInventoryManager;
	/**
	 * @beaninfo description: InventoryManager used to put items in cache.
	 */
	public void setUncachedInventoryManager(InventoryManager pUncachedInventoryManager) {
		mUncachedInventoryManager = pUncachedInventoryManager;
	}

	public InventoryManager getUncachedInventoryManager() {
		return mUncachedInventoryManager;
	}

@SuppressWarnings("unchecked")
	public Object getCacheElement(Object pKey) throws Exception {
		if (pKey != null) {
			// split treats the delimiter as a regular expression. With delimiter ":", the key
			// "sku1:storeA" gives id "sku1" and location "storeA". Any parts after the second are
			// ignored. The key must be a String.
			String[] values = ((String)pKey).split(java.util.regex.Pattern.quote(getDelimiter()));
			String id = null;
			String location = null;
			// A key without the delimiter gives a null location.
			if (values.length == 1)
				id = values[0];
			else if (values.length > 1) {
				id = values[0];
				location = values[1];
			}
			/*
			 * Return a holder object including the inventory info.
			 */
			CachedInventoryInfo info = new CachedInventoryInfo(id, location,
					getUncachedInventoryManager());
	    	return info;
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public Object[] getCacheElements(Object[] pKeys) throws Exception {
		if (pKeys != null) {
			int length = pKeys.length;
			Object[] ret = new Object[length];

			for (int i=0; i < length; i++) {
				// Results line up index for index with pKeys, and a null key gives a null element.
				ret[i] = getCacheElement(pKeys[i]);
			}

			return ret;
		}

		return null;
	}
	
	/*
	 * Calculate how much space the key takes up in memory
	 */
	public int getCacheKeySize(Object pKey) {
		// Always 0; no memory size is computed for keys or elements.
		return 0;
	}
	
	/*
	 * Calculate how much space the object itself takes up in memory
	 */
	public int getCacheElementSize(Object pElement, Object pKey) {
		return 0;		
	}
	
	public void removeCacheElement(Object pElement, Object pKey){
		
	}
}
