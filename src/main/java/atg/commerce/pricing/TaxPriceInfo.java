package atg.commerce.pricing;

import java.util.HashMap;
import java.util.Map;

//-----------------------------------------------------------
/**
 * Object containing sales tax calculations for an order. The
 * TaxPricingEngine is used to fill in the sales tax information
 * for the order.
 * <p>Tax Breakdown
 * <p>When using multiple jurisdictions (cityTax, countyTax, stateTax,
 * districtTax, countryTax) the portion of the total attributed to
 * each is noted here. The object provides an accessor method for
 * each of these tax amounts.
 */
public class TaxPriceInfo extends AmountInfo {

    public static String CLASS_VERSION =
	"$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/TaxPriceInfo.java#2 $$Change: 890057 $";

    /**
     *  The tax amounts attributed to each jurisdiction.
     **/
    double mCityTax;
    /**
     * The jurisdiction amounts default to 0.0, and no code in this class ties their sum to any
     * other total.
     */
    double mCountyTax;
    double mStateTax;
    double mDistrictTax;
    double mCountryTax;
    /**
     * A raw map of shipping-item entries. It may be null until first read, because the getter
     * creates it on demand.
     */
    Map mShippingItemsTaxPriceInfos;

    //-------------------------------------
    /**
     * Set the ShippingItemsTaxPrices breakdown into Map of
     * {@link TaxPriceInfo} for the shipping items.
     * @beaninfo
     */

    public void setShippingItemsTaxPriceInfos(Map shippingItemsTaxPriceInfos) {
        // Keeps the caller's map itself rather than a copy, so later changes the caller makes are
        // visible here. Null is accepted and is replaced on the next get.
        mShippingItemsTaxPriceInfos = shippingItemsTaxPriceInfos;
    }

    //-------------------------------------

    public Map getShippingItemsTaxPriceInfos() {
        // Never returns null. The first read stores a new empty HashMap, and the live map is
        // returned, so entries a caller puts into it stay on this object.
        if (mShippingItemsTaxPriceInfos == null) {
            mShippingItemsTaxPriceInfos = new HashMap();
        }
        return mShippingItemsTaxPriceInfos;
    }
    
    ///////////////////////////////////////////////////////////////////////////////

    /**
     * Used when the TaxPriceInfo is allocated amongst various shipping 
     * items, this method stores the cityTax that has been allocated to the 
     * current TaxPriceInfo representing the item.
     */

    public void setCityTax(double cityTax) {
	// None of the tax setters validate input. Negative, NaN or infinite values are stored exactly
	// as given.
	mCityTax = cityTax;
    }

    //-------------------------------------
    /**
     * Return the cityTax that has been allocated to the 
     * current TaxPriceInfo representing the item.
     */

    public double getCityTax() {
	return mCityTax;
    }

    ///////////////////////////////////////////////////////////////////////////////

    /**
     * Used when the TaxPriceInfo is allocated amongst various shipping 
     * items, this method stores the countyTax that has been allocated to the 
     * current TaxPriceInfo representing the item.
     */

    public void setCountyTax(double countyTax) {
	mCountyTax = countyTax;
    }

    //-------------------------------------
    /**
     * Return the countyTax that has been allocated to the 
     * current TaxPriceInfo representing the item.
     */

    public double getCountyTax() {
	return mCountyTax;
    }

    ///////////////////////////////////////////////////////////////////////////////

    /**
     * Used when the TaxPriceInfo is allocated amongst various shipping 
     * items, this method stores the stateTax that has been allocated to the 
     * current TaxPriceInfo representing the item.
     */

    public void setStateTax(double stateTax) {
	mStateTax = stateTax;
    }

    //-------------------------------------
    /**
     * Return the stateTax that has been allocated to the 
     * current TaxPriceInfo representing the item.
     */

    public double getStateTax() {
	return mStateTax;
    }

    ///////////////////////////////////////////////////////////////////////////////

    /**
     * Used when the TaxPriceInfo is allocated amongst various shipping 
     * items, this method stores the districtTax that has been allocated to the 
     * current TaxPriceInfo representing the item.
     */

    public void setDistrictTax(double districtTax) {
	mDistrictTax = districtTax;
    }

    //-------------------------------------
    /**
     * Return the districtTax that has been allocated to the 
     * current TaxPriceInfo representing the item.
     */

    public double getDistrictTax() {
	return mDistrictTax;
    }

    ///////////////////////////////////////////////////////////////////////////////

    /**
     * Used when the TaxPriceInfo is allocated amongst various shipping 
     * items, this method stores the countryTax that has been allocated to the 
     * current TaxPriceInfo representing the item.
     */

    public void setCountryTax(double countryTax) {
	mCountryTax = countryTax;
    }

    //-------------------------------------
    /**
     * Return the countryTax that has been allocated to the 
     * current TaxPriceInfo representing the item.
     */

    public double getCountryTax() {
	return mCountryTax;
    }

}
