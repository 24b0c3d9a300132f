package atg.commerce.pricing;

import atg.commerce.order.CommerceItem;
import atg.commerce.promotion.PromotionAnalysisManager;
import atg.core.util.ResourceUtils;
import atg.nucleus.GenericService;
import atg.repository.RepositoryItem;
import atg.service.dynamo.LangLicense;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * A base class for evaluating all types of Closeness Qualifers
 * (item, shipping and order).
 */
public class ClosenessQualifierEvaluator
extends GenericService {
	/**
	 * Class version
	 */
	public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/ClosenessQualifierEvaluator.java#2 $$Change: 890057 $";

	/**
	 * This is the name of the resource bundle for this class.
	 */
	static final String MY_RESOURCE_NAME = "atg.commerce.pricing.Resources";
	/** resources */
	protected static ResourceBundle sResourceBundle = ResourceBundle.getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());
	/**
	 * A final integer containing a value that defines the closeness qualifier type
	 * as an item qualifier type.
	 */
	public static final int TYPE_ITEM = 1;
	/**
	 * A final integer containing a value that defines the closeness qualifier type
	 * as a shipping qualifier type.
	 */
	public static final int TYPE_SHIPPING = 2;
	/**
	 * A final integer containing a value that defines the closeness qualifier type
	 * as an order qualifier type.
	 */
	public static final int TYPE_ORDER = 3;
	//
	// The comparator used by the ClosenessQualifierEvaluator to compare pricing models.
	//-------------------------------------
	Comparator mPricingModelComparator = new PricingModelComparator();
	/**
	 * Defaults to a PricingModelComparator and can be replaced through configuration.
	 */
	public void setPricingModelComparator(Comparator pPricingModelComparator) {
		mPricingModelComparator = pPricingModelComparator;
	}
	public Comparator getPricingModelComparator() {
		return mPricingModelComparator;
	}

	//-------------------------------------
	// Property pricingModelProperties
	//-------------------------------------
	PricingModelProperties mPricingModelProperties;
	/**
	 * Used to find out property names of discounts.
	 */
	public void setPricingModelProperties(PricingModelProperties pPricingModelProperties) {
		mPricingModelProperties = pPricingModelProperties;
	}
	public PricingModelProperties getPricingModelProperties() {
		return mPricingModelProperties;
	}

	/**
	 * The service used to evaluate Qualifiers.
	 */
	Qualifier mQualifierService;
	public void setQualifierService(Qualifier pQualifierService) {
		mQualifierService = pQualifierService;
	}
	public Qualifier getQualifierService() {
		return mQualifierService;
	}

	/**
	 * Adds a closeness qualifier to the list of closeness qualifiers of the
	 * given PriceInfo object, creating the list if it does not exist yet.
	 */
	protected void addClosenessQualifierToPriceInfo(AmountInfo pPriceInfo, RepositoryItem pClosenessQualifier) {
		// The list is created on first use and stored on the price info, so later calls append to
		// the same list instead of overwriting it.
		List priceInfoClosenessQualifiers = pPriceInfo.getClosenessQualifiers();
		if(priceInfoClosenessQualifiers == null) {
			priceInfoClosenessQualifiers = new ArrayList();
			pPriceInfo.setClosenessQualifiers(priceInfoClosenessQualifiers);
		}
		priceInfoClosenessQualifiers.add(pClosenessQualifier);
	}

	/**
	 * Checks for null objects.
	 *
	 * <p>Throws a PricingException if the price info, the commerce object or the
	 * pricing model is null. The message for a null commerce object is looked up
	 * with the given resource key.
	 */
	protected void checkForNullParameters(AmountInfo pPriceInfo, RepositoryItem pPricingModel, Object pCommerceObject, String pResource) throws PricingException {
		// When several arguments are null, the checks run in this order: price info, commerce
		// object, pricing model. This order decides which message is reported.
		if(pPriceInfo == null) {
			throw new PricingException(ResourceUtils.getMsgResource("nullPriceInfo",
					MY_RESOURCE_NAME, sResourceBundle));
		}
		if(pCommerceObject == null) {
			// The caller passes the resource key, so the message names the kind of commerce object
			// that was missing.
			throw new PricingException(ResourceUtils.getMsgResource(pResource,
					MY_RESOURCE_NAME, sResourceBundle));
		}
		if(pPricingModel == null) {
			throw new PricingException(ResourceUtils.getMsgResource("nullPricingModel",
					MY_RESOURCE_NAME, sResourceBundle));
		}
	}

	/**
	 * Checks for null objects.
	 *
	 * <p>Throws a PricingException if the price info, the commerce object or the
	 * pricing model is null. The message for a null commerce object is looked up
	 * with the given resource key.
	 */
	protected void checkForNullParameters(Object pPriceInfo, RepositoryItem pPricingModel, Object pCommerceObject, String pResource) throws PricingException {
		// This overload serves price objects that are not AmountInfo. It applies the same checks
		// in the same order.
		if(pPriceInfo == null) {
			throw new PricingException(ResourceUtils.getMsgResource("nullPriceInfo",
					MY_RESOURCE_NAME, sResourceBundle));
		}
		if(pCommerceObject == null) {
			throw new PricingException(ResourceUtils.getMsgResource(pResource,
					MY_RESOURCE_NAME, sResourceBundle));
		}
		if(pPricingModel == null) {
			throw new PricingException(ResourceUtils.getMsgResource("nullPricingModel",
					MY_RESOURCE_NAME, sResourceBundle));
		}
	}

	/**
	 * Returns a list of the price infos of the given commerce items,
	 * skipping null items.
	 */
	protected List getPriceQuotes(List pCommerceItems){
		// Null items are skipped, so the result can be shorter than the input and positions may
		// not line up with pCommerceItems. A null price info from a non-null item is still added.
		List priceQuotes = new ArrayList(pCommerceItems.size());
		Iterator itemIterator = pCommerceItems.iterator();
		while(itemIterator.hasNext()) {
			CommerceItem item = (CommerceItem) itemIterator.next();
			if(item != null) {
				priceQuotes.add(item.getPriceInfo());
			}
		}
		return priceQuotes;
	}

	/**
	 * Checks to see if the pricing model is upsellable, by getting the upsell boolean
	 * property from the pricing model.
	 * @param pPricingModel  the pricing model to test
	 * @return true if the property is true, false if the property is false or not set
	 */
	protected boolean isUpsellable(RepositoryItem pPricingModel) {
		// pricingModelProperties must be set before this is called. A value that is not a Boolean
		// throws ClassCastException, and a missing value counts as false.
		Boolean upsell = (Boolean) pPricingModel.getPropertyValue(getPricingModelProperties().getUpsell());
		if((upsell != null) && upsell.booleanValue()) {
			return true;
		} else {
			if(isLoggingDebug()) {
				logDebug("Upsell property in pricingModel is false; ending evaluation");
			}
			return false;
		}
	} // end of isUpsellable

	/**
	 * Adds information to closeness qualifier detail info for later analysis.
	 */
	protected void buildPromotionAnalysisInformation(RepositoryItem pPricingModel, RepositoryItem pClosenessQualifier, Map pExtraParameters) {
		// The list lives in pExtraParameters, so details from every evaluator called with the same
		// map accumulate in one list. The map must be non-null and modifiable.
		List<PromotionAnalysisManager.CQDetails> closenessQualifierDetails = 
			(List<PromotionAnalysisManager.CQDetails>) pExtraParameters.get("closenessQualifierDetails");
		
		if(closenessQualifierDetails == null){
			closenessQualifierDetails = new ArrayList<PromotionAnalysisManager.CQDetails>();
			// The new list is put into the map before anything is added, so the first call's entry
			// is kept for later readers.
			pExtraParameters.put("closenessQualifierDetails", 
					closenessQualifierDetails);
		}
		closenessQualifierDetails.add(new PromotionAnalysisManager.CQDetails(pPricingModel, pClosenessQualifier));
	}
}
