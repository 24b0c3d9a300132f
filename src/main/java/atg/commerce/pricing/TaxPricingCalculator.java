package atg.commerce.pricing;

import atg.commerce.order.Order;
import atg.repository.RepositoryItem;

import java.util.Locale;
import java.util.Map;

//----------------------------------------------------------------
/**
 * Calculates the tax that is to be applied to an order.  Generally
 * the quoted tax should be spread amongst the commerce items and added
 * to the current tax totals set in the {@link TaxPriceInfo}
 *
 */
public interface TaxPricingCalculator {

    static final String CLASS_VERSION =
	"$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/TaxPricingCalculator.java#2 $$Change: 890057 $";


    /**
     * Takes one pricing model and updates the passed pPriceQuote in place instead of returning a
     * quote. Failures are signalled through PricingException.
     */
    public void priceTax(TaxPriceInfo pPriceQuote,
			 Order pOrder,
			 RepositoryItem pPricingModel,
			 Locale pLocale,
			 RepositoryItem pProfile,
			 Map pExtraParameters)
	throws PricingException;

}
