/*
 * Restricts sub-item property lookups during indexing to the one property named by the configured
 * propertyName: that name goes to the inherited accessor, and every other name gets null.
 */
package atg.commerce.search;

import atg.repository.RepositoryItem;
import atg.repository.search.indexing.Context;
import atg.repository.search.indexing.PropertyAccessorImpl;

public class AddressSupportedPropertyAccessor extends PropertyAccessorImpl {

	public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/search/AddressSupportedPropertyAccessor.java#2 $$Change: 890057 $";

	protected String mPropertyName;

	public void setPropertyName(String pPropertyName) {
		mPropertyName = pPropertyName;
	}

	public String getPropertyName() {
		return mPropertyName;
	}

	@Override
	public Object getSubItemPropertyValue(Context pContext,
			RepositoryItem pItem, String pPropertyName) {

		// propertyName must be configured, since it is dereferenced here; with propertyName
		// "city", a request for "state" returns null.
		if (getPropertyName().equals(pPropertyName))
			return super.getSubItemPropertyValue(pContext, pItem, pPropertyName);

		return null;
	}
}
