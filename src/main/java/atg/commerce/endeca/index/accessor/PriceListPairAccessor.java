/*
 * Builds an indexed property value by joining the price list ids that were stored in the indexing
 * context under a fixed attribute name, placing the configured separator character between them.
 */
package atg.commerce.endeca.index.accessor;

import atg.core.util.StringUtils;
import atg.repository.RepositoryItem;
import atg.repository.search.indexing.Context;
import atg.repository.search.indexing.PropertyAccessorImpl;
import atg.repository.search.indexing.specifier.PropertyTypeEnum;

/**
 * This class joins the price list ids held in the indexing context into a single string,
 * using the configured separator.
 */
public class PriceListPairAccessor extends PropertyAccessorImpl {
	public static final String CLASS_VERSION =
		"$Id: //product/DCS/version/11.1/Java/atg/commerce/endeca/index/accessor/PriceListPairAccessor.java#2 $$Change: 890057 $";
	
	/**
	 * Defaults to underscore, so ids listA and listB join as listA_listB.
	 */
	private char mSeparator = '_';
	
	public void setSeparator(char pSeparator) {
		mSeparator = pSeparator;
	}
	
	public char getSeparator() {
		return mSeparator;
	}

	@Override
	protected Object getTextOrMetaPropertyValue(Context pContext,
			RepositoryItem pItem, String pPropertyName, PropertyTypeEnum pType) {
		String[] priceLists = (String[])pContext.getAttribute("atg.priceListVariantProdcer.priceListIds");

		// When the context holds no id array, the result is null rather than an empty string.
		if (priceLists == null) {
			return null;
		}

		return StringUtils.joinStrings(priceLists, mSeparator);
	} 
}
