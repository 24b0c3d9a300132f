package atg.commerce.endeca.index.dimension;

import atg.commerce.pricing.priceLists.PriceListException;
import atg.commerce.pricing.priceLists.PriceListManager;
import atg.endeca.index.dimension.DynamicRangeDimensionValuesSynchronization;
import atg.repository.RepositoryItem;
import atg.repository.search.indexing.Context;

import java.util.Locale;

/**
 * Extends dynamic range dimension synchronization to use the locale associated with a price list,
 * when price list ids are set in the context, instead of the one the superclass would use.
 */
public class PriceListRangeDimensionValuesSynchronization extends DynamicRangeDimensionValuesSynchronization
{
    public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/endeca/index/dimension/PriceListRangeDimensionValuesSynchronization.java#2 $$Change: 890057 $";

	private PriceListManager mPriceListManager;
	
	public void setPriceListManager(PriceListManager pPriceListManager) {
		mPriceListManager = pPriceListManager;
	}

	public PriceListManager getPriceListManager() {
		return mPriceListManager;
	}
	
	@Override
	protected Locale getLocaleAssociatedWithValue(Context pContext, String pPropertyName)
	{
	    // The attribute key must match the producer's spelling exactly, including "Prodcer". If it
	    // is missing or empty, the superclass locale is used.
	    String [] priceListIds = (String[]) pContext.getAttribute("atg.priceListVariantProdcer.priceListIds");
	    if (priceListIds == null || priceListIds.length == 0)
	    {
	        return super.getLocaleAssociatedWithValue(pContext, pPropertyName);
	    }
	    
	    PriceListManager plm = getPriceListManager();
	    
	    // look at price lists in reverse, asserting that later
	    // price lists take precedence over early one.
	    for (int i = priceListIds.length-1; i >= 0; --i)
	    {
	        String strRepositoryId = priceListIds[i];
	        try
	        {
	            RepositoryItem itemPriceList = plm.getPriceList(strRepositoryId);
	            
	            if (itemPriceList == null)
	            {
	                // Unknown price lists, lists without a locale, and lookup errors are skipped.
	                // The scan moves on to earlier lists, then to the superclass locale.
	                continue;
	            }
	            
	            Locale locale = plm.getPriceListLocale(itemPriceList);
	            
	            if (locale == null)
	            {
	                continue;
	            }
	            
	            return locale;
	        }
	        catch (PriceListException e)
	        {
	            logError(e);
	            continue;
	        }
	    }
        return super.getLocaleAssociatedWithValue(pContext, pPropertyName);
	}
}
