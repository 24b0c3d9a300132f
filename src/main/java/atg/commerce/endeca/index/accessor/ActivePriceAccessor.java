/*
 * Supplies an indexed property value for a repository item by asking the injected
 * ActivePriceCalculator for the item's active price map and returning that map's single value. The
 * calculator must be set before getTextOrMetaPropertyValue is called.
 */
package atg.commerce.endeca.index.accessor;

import atg.commerce.endeca.index.ActivePriceCalculator;
import atg.repository.RepositoryItem;
import atg.repository.search.indexing.Context;
import atg.repository.search.indexing.PropertyAccessorImpl;
import atg.repository.search.indexing.specifier.PropertyTypeEnum;

import java.util.Map;

public class ActivePriceAccessor extends PropertyAccessorImpl {
	
	public static String CLASS_VERSION =
		"$Id: //product/DCS/version/11.1/Java/atg/commerce/endeca/index/accessor/ActivePriceAccessor.java#2 $$Change: 890057 $";
	
	private ActivePriceCalculator mActivePriceCalculator;
	
	public ActivePriceCalculator getActivePriceCalculator() {
		return mActivePriceCalculator;
	}

	public void setActivePriceCalculator(
			ActivePriceCalculator pActivePriceCalculator) {
		mActivePriceCalculator = pActivePriceCalculator;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Object getTextOrMetaPropertyValue(Context pContext,
			RepositoryItem pItem, String pPropertyName,
			PropertyTypeEnum pType) {
		Map activePriceMap = this.getActivePriceCalculator().calculateActivePrice(pItem, pContext);
		// Exactly one entry is the only accepted result, and its value is returned whatever its
		// key is.
		if (activePriceMap.size() == 1) {
			return activePriceMap.values().toArray()[0];
		}
		// Both empty maps and maps with two or more entries reach this point, log a warning and
		// produce null.
		vlogWarning("Invoked the activePriceCalculator for item {0} and received {1}. " + 
				"A Map of size 1 was expected. This may indicate the item " + 
				"does not appear in any price list. Returning null.", new Object[]{pItem, activePriceMap});
		return null;
	}

}
