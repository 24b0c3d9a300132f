package atg.commerce.pricing;

import atg.nucleus.ServiceException;
import atg.repository.RepositoryItem;

import java.text.MessageFormat;
import java.util.Map;

/**
 * <p>
 * 
 * This class is used to calculate an adjusted amount of tax for an order using
 * a banded discount structure. The adjuster is determined by the
 * bandedDiscountCalculatorHelper from the value of the banding property.
 * 
 */
@SuppressWarnings("unchecked")
public class BulkTaxDiscountCalculator extends TaxDiscountCalculator implements CalculatorInfoProvider {
	/** Class version */
	public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/BulkTaxDiscountCalculator.java#2 $$Change: 890057 $";

	/**
	 * Must stay equal to the literal returned by getCalculatorType, which is the key the helper
	 * uses to build this calculator's CalculatorInfo.
	 */
	public static final String BULK_CALCULATOR_TYPE = "bulk";

	///////////////////////////////////////////////////////////////////////
	/**
	 * Property defaultBandingProperty
	 **/
	/**
	 * obtains the defaultBandingProperty -- the property for getting from the
	 * pricing model if no <i>bandingProperty</i> is specified in the
	 * pricingModel. Defaults to amount field of the order's price quote.
	 * 
	 * @beaninfo description: obtains the defaultBandingProperty -- the property
	 *           for getting from the pricing model if no <i>bandingProperty</i>
	 *           is specified in the pricingModel
	 **/
	protected String mDefaultBandingProperty = "pricingContext.orderPriceQuote.amount";

	public void setDefaultBandingProperty(String pDefaultBandingProperty) {
		mDefaultBandingProperty = pDefaultBandingProperty;

	}

	public String getDefaultBandingProperty() {
		return mDefaultBandingProperty;
	}

	///////////////////////////////////////////////////////////////////////
	/**
	 * Property defaultBandingPropertyScope
	 **/
	/**
	 * obtains the defaultBandingPropertyScope -- the scope (target, order or
	 * item) for getting from the pricing prorperty.
	 * 
	 * @see atg.commerce.pricing
	 * 
	 * @beaninfo description: obtains the defaultBandingPropertyScope -- the scope
	 *           for getting from the pricing model if no <i>bandingProperty</i>
	 *           is specified in the pricingModel
	 **/
	protected String mDefaultBandingPropertyScope = null;

	public void setDefaultBandingPropertyScope(String pDefaultBandingPropertyScope) {
		mDefaultBandingPropertyScope = pDefaultBandingPropertyScope;

	}

	public String getDefaultBandingPropertyScope() {
		return mDefaultBandingPropertyScope;
	}

	/**
	 * Property bandedDiscountCalculatorHelper
	 **/
	protected BandedDiscountCalculatorHelper mBandedDiscountCalculatorHelper = new BandedDiscountCalculatorHelper();

	/**
	 * obtains the bandedDiscountCalculatorHelper
	 **/
	public BandedDiscountCalculatorHelper getBandedDiscountCalculatorHelper() {
		return mBandedDiscountCalculatorHelper;
	}

	public void setBandedDiscountCalculatorHelper(BandedDiscountCalculatorHelper pBandedDiscountCalculatorHelper) {
		mBandedDiscountCalculatorHelper = pBandedDiscountCalculatorHelper;
	}

	/**
	 * Obtains the adjuster from the bandedDiscountCalculatorHelper, using the
	 * default banding property and scope.
	 */
	@Override
	public double getAdjuster(RepositoryItem pPricingModel, Map pExtraParameters) throws PricingException {
		// use the util method on the helper to calculate the adjuster
		double adjuster = 0.0;
		// The second argument is always null, so the band is looked up only through the default
		// banding property and scope. The scope is null unless configured.
		adjuster = getBandedDiscountCalculatorHelper().getAdjuster(pPricingModel, null, pExtraParameters,
				getDefaultBandingProperty(), getDefaultBandingPropertyScope());

		return adjuster;
	}

	/**
	 * This literal and BULK_CALCULATOR_TYPE must agree. A subclass that overrides this method also
	 * changes the info returned by getCalculatorInfo.
	 */
	public String getCalculatorType() {
		return "bulk";
	}

	@Override
	public CalculatorInfo getCalculatorInfo() {
		return getBandedDiscountCalculatorHelper()
				.getCalculatorInfo(getCalculatorType());
	}
	
	/**
	 * This method validates the properties required for this component
	 */
	@Override
	public void doStartService () throws ServiceException {
		// Base-class validation runs first. The helper check below is needed because the setter
		// accepts null, and failing at startup avoids a NullPointerException during pricing.
		super.doStartService();

		// Make sure we've got a bandedDiscountCalculatorHelper...
		if (getBandedDiscountCalculatorHelper() == null) {
			throw new ServiceException(MessageFormat.format(Constants.PROPERTY_NOT_SET, "bandedDiscountCalculatorHelper"));
		}
	}
}
