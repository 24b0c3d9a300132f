package atg.commerce.endeca.index.accessor;

import atg.commerce.search.producer.PricePropertyAccessor;
import atg.repository.RepositoryItem;
import atg.repository.search.indexing.Context;
import atg.repository.search.indexing.specifier.PropertyTypeEnum;

/**
 * Return the price for a price id.  
 * <h2>Description</h2>
 * The price id is the part of the property name that follows the price property prefix.
 * When no price is found, 0.0 is returned.
 */
public class EndecaPricePropertyAccessor extends PricePropertyAccessor {
	public static String CLASS_VERSION =
		"$Id: //product/DCS/version/11.1/Java/atg/commerce/endeca/index/accessor/EndecaPricePropertyAccessor.java#2 $$Change: 890057 $";
	
	private String mPricePropertyPrefix;
	
	public void setPricePropertyPrefix(String pPricePropertyPrefix) {
		mPricePropertyPrefix = pPricePropertyPrefix;
	}
	
	public String getPricePropertyPrefix() {
		return mPricePropertyPrefix;
	}
	
	@Override
	protected Object getTextOrMetaPropertyValue(Context pContext,
			RepositoryItem pItem, String pPropertyName, PropertyTypeEnum pType) {
		
		if (isLoggingDebug()) {
			pContext.getIndexingOutputConfig().logDebug(
				"Property Name: " + pPropertyName);
			pContext.getIndexingOutputConfig().logDebug(
				"itemId: " + pItem.getRepositoryId());
		}
		
		Double priceValue = null;
		// The price id is the property name with the prefix removed. For example, prefix "price_"
		// and name "price_list1" give "list1". If the prefix does not match, the id is null and is
		// still passed on to returnPriceValue.
		String priceId = parsePriceIdFromPropertyName2(pPropertyName);
		priceValue = (Double)this.returnPriceValue(pContext, pItem, priceId);
		// A missing price is indexed as 0.0, so this method never returns null.
		if (priceValue == null) {
			priceValue = 0.0;
		}
		return priceValue;
	}
	
	/**
	 * Parses the ID from the property name
	 *
	 * @param pPropertyName
	 * @return String the ID, or null if the name does not start with the price property prefix
	 */
	protected String parsePriceIdFromPropertyName2(String pPropertyName) {
		if (!pPropertyName.startsWith(this.getPricePropertyPrefix())) {
			vlogWarning(
					"Property name \"{0}\" does not start with pricePropertyPrefix \"{1}\"",
					new Object[]{pPropertyName, this.getPricePropertyPrefix()});
			return null;
		}

		// The prefix length is the start index, so everything after the prefix becomes the id.
		return pPropertyName.substring(this.getPricePropertyPrefix().length());
	}
}
