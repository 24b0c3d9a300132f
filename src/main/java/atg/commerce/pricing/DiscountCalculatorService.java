package atg.commerce.pricing;

import atg.commerce.pricing.definition.DiscountStructure;
import atg.commerce.promotion.PromotionTools;
import atg.nucleus.GenericService;
import atg.repository.RepositoryItem;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.Map;

/**
 * 
 * Base service for discount calculators.
 * 
 * This class calculates the discount amount and handles the basic discount
 * types: amountOff, percentOff, fixedPrice and amountIncrease.
 * 
 */
public class DiscountCalculatorService extends GenericService {
	
	//-------------------------------------
	// Property: ClassVersionString
	//-------------------------------------
	/**
	 * This version string represents the version of the class.
	 */
	public static String CLASS_VERSION =
		"$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/DiscountCalculatorService.java#2 $$Change: 890057 $";
	
	//-------------------------------------
	// Constants
	//-------------------------------------
	
	private static final String PERFORM_MONITOR_NAME = "DiscountCalculatorService";
	
	/**
	 * Codes returned by getDiscountType(String). ILLEGAL_TYPE covers any unrecognized name,
	 * including null.
	 */
	protected static final int ILLEGAL_TYPE = -1;
	protected static final int AMOUNT_OFF_TYPE = 0;
	protected static final int PERCENT_OFF_TYPE = 1;
	protected static final int FIXED_PRICE_TYPE = 2;
	protected static final int AMOUNT_INCREASE_TYPE = 3;

	// -----------------------------------------
	// property: qualifierService
	Qualifier mQualifierService;

	/**
	 * sets qualifierService
	 * 
	 * @beaninfo description: qualifierService
	 */
	public void setQualifierService(Qualifier pQualifierService) {
		this.mQualifierService = pQualifierService;
	}

	/**
	 * gets qualifierService
	 * 
	 * @beaninfo description: qualifierService
	 */
	public Qualifier getQualifierService() {
		return this.mQualifierService;
	}
    
		//-------------------------------------
		// property: PromotionTools
		//-------------------------------------
		/**
		 * Stores a reference to the PromotionTools component.
		 */
		protected PromotionTools mPromotionTools;
		 
		//-------------------------------------
		/**
		 * sets the promotionTools property
		 * @beaninfo 
 		 * description: The PromotionTools component.
		 */
		public void setPromotionTools(PromotionTools pPromotionTools) {
			mPromotionTools = pPromotionTools;
		}
		
		//-------------------------------------
		/**
		 * returns the promotionTools property
		 */
		public PromotionTools getPromotionTools() {
			return mPromotionTools;
		}
		 
	// -----------------------------------------
	// property: pricingModelProperties
	PricingModelProperties mPricingModelProperties;

	/**
	 * sets pricingModelProperties
	 * 
	 * @beaninfo description: pricingModelProperties
	 */
	public void setPricingModelProperties(
			PricingModelProperties pPricingModelProperties) {
		this.mPricingModelProperties = pPricingModelProperties;
	}

	/**
	 * gets pricingModelProperties
	 * 
	 * @beaninfo description: pricingModelProperties
	 */
	public PricingModelProperties getPricingModelProperties() {
		return this.mPricingModelProperties;
	}

	// -----------------------------------------
	// negativeAmountException
	
	// Calculators should not calculate negative prices.
	// When the property negativeAmountException is false (the default),
	// negative prices are set to 0.  When it is true, a PricingException
	// is thrown instead.
	boolean mNegativeAmountException = false;

	/**
	 * set negativeAmountException, default is false
	 * 
	 * @beaninfo description: NegativeAmountException
	 */
	public void setNegativeAmountException(boolean pNegativeAmountException) {
		this.mNegativeAmountException = pNegativeAmountException;
	}

	/**
	 * is negativeAmountException
	 * 
	 * @beaninfo description: NegativeAmountException
	 */
	public boolean isNegativeAmountException() {
	    return this.mNegativeAmountException;
	}

	/**
	 * This method returns the calculator type constant for the given discount
	 * type name: fixedPrice, amountOff, percentOff or amountIncrease.
	 * Any other name yields ILLEGAL_TYPE.
	 */
	protected int getDiscountType(String pDiscountType) {
		int quickDiscountType;
		// Names match without regard to case, so "PERCENTOFF" maps to PERCENT_OFF_TYPE. A null
		// name matches none of these and yields ILLEGAL_TYPE.
		if ("fixedPrice".equalsIgnoreCase(pDiscountType)) {
			quickDiscountType = FIXED_PRICE_TYPE;
		} 
		else if ("amountOff".equalsIgnoreCase(pDiscountType)) {
			quickDiscountType = AMOUNT_OFF_TYPE;
		} 
		else if ("percentOff".equalsIgnoreCase(pDiscountType)) {
			quickDiscountType = PERCENT_OFF_TYPE;
		}
		else if ("amountIncrease".equalsIgnoreCase(pDiscountType)) {
			quickDiscountType = AMOUNT_INCREASE_TYPE;
		}
		else {
			quickDiscountType = ILLEGAL_TYPE;
		}
		return quickDiscountType;
	}
	 
	/**
	 * This method performs the actual discounting following the discount type.
	 * Catches the potentially negative adjustedAmount.
	 */
	protected double adjust(double pAmount, double pAdjuster, 
			String pDiscountType, String pId) 
		throws PricingException {
		
		String perfName = "adjust";
		PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
		// Every started operation must be closed exactly once. After a cancel, the flag stops the
		// finally block from also ending it.
		boolean perfCancelled = false;

		try {
			double adjustedAmount = adjustAmount(pAmount, pAdjuster, pDiscountType);
	
			// Calculators must not produce negative prices. Depending on negativeAmountException,
			// a negative result either throws or is logged and set to 0.
			if (adjustedAmount < 0) {
	
				if (isNegativeAmountException()) {
					try {
						if (!perfCancelled) {
							PerformanceMonitor.cancelOperation(PERFORM_MONITOR_NAME, perfName);
							perfCancelled = true;
						}
					} catch (PerfStackMismatchException psm) {
						if (isLoggingWarning())
							logWarning(psm);
					}
					throw new PricingException(MessageFormat.format(
							Constants.NEGATIVE_PRICE, pId));
				}
				if (isLoggingWarning()) {
					logWarning(MessageFormat.format(Constants.NEGATIVE_PRICE,
											pId));
				}
				adjustedAmount = 0;
			}
			return adjustedAmount;
		} finally {
			try {
				if (!perfCancelled)
					PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
			} catch (PerfStackMismatchException e) {
				if (isLoggingWarning())
					logWarning(e);
			}
		}
	}

	/**
	 * This method performs the actual discounting following the discount type.
	 */
	protected double adjustAmount(double pAmount, double pAdjuster,
			String pDiscountType) throws PricingException {
		int quickDiscountType = getDiscountType(pDiscountType);
		double adjustedAmount;
		switch (quickDiscountType) {
		case (FIXED_PRICE_TYPE):
			// A fixed price replaces the amount entirely, so pAmount is ignored.
			adjustedAmount = pAdjuster;
			break;
		case (AMOUNT_OFF_TYPE):
			adjustedAmount = pAmount - pAdjuster;
			break;
		case (PERCENT_OFF_TYPE):
			// Example: amount 20 and adjuster 15 give 20 * 0.85 = 17.0. The factor is computed in
			// double before the decimal multiply. An adjuster above 100 gives a negative result,
			// which adjust then handles.
			adjustedAmount = BigDecimal.valueOf(pAmount).multiply(BigDecimal.valueOf(1 - pAdjuster/100d)).doubleValue();
			break;
		case (AMOUNT_INCREASE_TYPE):
			adjustedAmount = pAmount + pAdjuster;
			break;
		default:
			// This overload throws on an unknown type. The group overload below does not throw; it
			// returns 0 instead.
			throw new PricingException(MessageFormat.format(
					Constants.BAD_DISCOUNT_TYPE, pDiscountType));
		}

		return adjustedAmount;
	}
	 
	/**
	 * This method performs the actual discounting following the discount type,
	 * spreading fixedPrice and amountOff discounts proportionally over the group total.
	 */
	protected double adjustAmount(double pAmount, double pGroupTotal,
			double pAdjuster, String pDiscountType, String pId)
			throws PricingException {
		String perfName = "getAdjustment";
		PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
		boolean perfCancelled = false;

		int quickDiscountType = getDiscountType(pDiscountType);
		// This value stays 0 for a type not handled below, and is returned as 0.
		double adjustedAmount = 0;
		
		if (quickDiscountType == FIXED_PRICE_TYPE) 
		{
			// Each item gets the part of the fixed group price that matches its share. Example:
			// amount 30, group total 120 and adjuster 60 give 30 * 0.5 = 15. A zero pGroupTotal
			// keeps the item's amount, because BigDecimal.valueOf rejects infinite and NaN values.
			adjustedAmount = (pGroupTotal == 0) ? pAmount : BigDecimal.valueOf(pAmount).multiply(BigDecimal.valueOf(pAdjuster/pGroupTotal)).doubleValue();
		} 
		else if (quickDiscountType == AMOUNT_OFF_TYPE) 
		{
			double ratio = 0.0;
			// The amount off is spread by the item's share of the group. Example: amount 30, total
			// 120 and adjuster 20 give a ratio of 0.25, so the result is 30 - 5 = 25.
			ratio = pAmount / pGroupTotal;
			if (Double.isNaN(ratio) || Double.isInfinite(ratio)) {
				if (isLoggingDebug()) {
					logDebug(MessageFormat.format(
							Constants.QUOTIENT_IS_NAN, "",
							Double.toString(pAmount),
							Double.toString(pGroupTotal)));
				}
				// A zero group total makes the ratio NaN or infinite. The ratio is then treated as
				// 0, so the item keeps its full amount.
				ratio = 0.0;
			}
			adjustedAmount = pAmount - ratio * pAdjuster;
		} 
		else if (quickDiscountType == PERCENT_OFF_TYPE) 
		{
			// A percent off applies to each item on its own, so the group total is not used.
			adjustedAmount = BigDecimal.valueOf(pAmount).multiply(BigDecimal.valueOf(1 - pAdjuster/100d)).doubleValue();
		} 
		else if (quickDiscountType == AMOUNT_INCREASE_TYPE) 
		{
			// The increase is spread by the item's share of the group, as amount off is.
			adjustedAmount = (pGroupTotal == 0) ? pAmount : pAmount + pAmount / pGroupTotal * pAdjuster;
		} 
		else if (quickDiscountType == ILLEGAL_TYPE) 
		{
			logDebug("Illegal discount type");
		}

		// This follows the same negative-price rule as adjust: throw, or warn and set the result
		// to 0.
		if (adjustedAmount < 0) 
		{
			if (isNegativeAmountException()) 
			{
				try {
					if (!perfCancelled) {
				          PerformanceMonitor.cancelOperation(PERFORM_MONITOR_NAME, perfName);
				          perfCancelled = true;
					}
				} catch (PerfStackMismatchException psm) {
					if (isLoggingWarning())
						logWarning(psm);
				}
				throw new PricingException(MessageFormat.format(
						Constants.NEGATIVE_PRICE, pId));
			}
			if (isLoggingWarning()) {
				logWarning(MessageFormat.format(Constants.NEGATIVE_PRICE,
										pId));
			}
			adjustedAmount = 0;
		}
		try {
			PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
		} catch (PerfStackMismatchException psm) {
			if (isLoggingWarning())
				logWarning(psm);
		}
		return adjustedAmount;
	}
	 
	/**
	 * gets the adjuster for the given pricingModel. The discountStructure in
	 * pExtraParameters is used first (if present), the pricing model's
	 * adjuster property second. Throws an exception if no adjuster is found.
	 */
	protected double getAdjuster(
		RepositoryItem pPricingModel,
		Map pExtraParameters) throws PricingException 
	{
		double adjuster = 0.0;
		DiscountStructure discountStructure = null; 
		Double adjusterObj = null;
		if (isLoggingDebug()) {
			logDebug("Entered getAdjuster");
		}
		
		if (pExtraParameters != null)
		{
			// Under the "discountStructure" key, the value must be a DiscountStructure, or the
			// cast fails.
			discountStructure = (DiscountStructure)pExtraParameters.get("discountStructure");		
			if (discountStructure != null)
			{
				adjusterObj = discountStructure.getAdjuster();
			}
		}
		
		// A discount structure with a null adjuster falls back to the pricing model's adjuster
		// property.
		if (adjusterObj == null)
		{
			// The property value must be a Double. pPricingModel must not be null when this
			// fallback is reached.
			adjusterObj = (Double) pPricingModel.getPropertyValue(getPricingModelProperties().getAdjuster());
		}
		
		if (adjusterObj != null) 
		{
			adjuster = adjusterObj.doubleValue();
			if (isLoggingDebug()) 
			{
				logDebug("Leaving getAdjuster with: " + adjuster);
			}
		} 
		else 
		{
			// Only a missing adjuster throws here. An adjuster of 0 is returned as is.
			throw new PricingException(MessageFormat.format(Constants.NO_ADJUSTER,
					pPricingModel));
		}
		if (isLoggingDebug()) {
			logDebug("adjuster: " + adjuster);
		}
		return adjuster;
	}

	/**
	 * Gets the discount type defined for the given pricingModel.
	 * The discountStructure in pExtraParameters is used first (if present),
	 * the pricing model's discountType property second.
	 * Throws an exception if no discountType found.
	 */
	protected String getDiscountType(RepositoryItem pPricingModel, Map pExtraParameters) throws PricingException 
	{
		String discountType = null;
		DiscountStructure discountStructure = null;
		
		if (isLoggingDebug()) { logDebug("Entered getDiscountType"); }
		if (pExtraParameters != null)
		{
			discountStructure = (DiscountStructure)pExtraParameters.get("discountStructure");
			if (discountStructure != null)
			{
				discountType = discountStructure.getDiscountType();
			}
		}
		
		// The same precedence applies as for the adjuster: the discount structure first, then the
		// pricing model property.
		if (discountType == null)
		{
			discountType = (String)pPricingModel.getPropertyValue(getPricingModelProperties().getDiscountType());
		}
		
		if (discountType == null) {
			// A missing discount type throws here. An unrecognized name is let through and is only
			// caught when the type is mapped to a code.
			throw new PricingException(MessageFormat.format(Constants.NO_DISCOUNT_TYPE, pPricingModel));
		}
		if (isLoggingDebug()) {
			logDebug("discountType: " + discountType);
		}
		return discountType;
	}
	
	/**
	 * Returns the qualifier service for the given pricing model. If PromotionTools
	 * is configured it chooses the qualifier, with the configured qualifierService
	 * as the default; otherwise the configured qualifierService is returned.
	 * @return the qualifier service to use
	 */
	protected Qualifier getQualifierService(RepositoryItem pPricingModel, Map pExtraParameters)
	{
		PromotionTools tools = getPromotionTools(); 
		// Without PromotionTools, the pricing model and parameters play no part, and the
		// configured qualifierService is always returned.
		if (tools != null)
			return tools.getQualifierService(pPricingModel, pExtraParameters, getQualifierService());
		else
			return getQualifierService();
	}
	
}
