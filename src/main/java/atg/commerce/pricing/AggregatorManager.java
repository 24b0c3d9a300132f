package atg.commerce.pricing;

import atg.commerce.order.CommerceItem;
import atg.nucleus.ServiceMap;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Looks up aggregators by name in a ServiceMap and records which keys hold the quantity and
 * property aggregators.
 */
public class AggregatorManager {
	/**
	 * Version
	 */
	public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/AggregatorManager.java#2 $$Change: 890057 $";

	/**
	 * Map of aggregator name/object 
	 */
	ServiceMap mAggregators;

	public void setAggregators(ServiceMap pAggregators) {
		mAggregators = pAggregators;
		// Keys are scanned only while the quantity key is still unset. A later map with a
		// different quantity key is not rescanned.
		setupAggregatorKeys();
	}

	/**
	 * Reference to aggregator map
	 * 
	 */
	public ServiceMap getAggregators() {
		return mAggregators;
	}

	/**
	 * Name of the total operation, which is always valid for the QuantityAggregator
	 */
	private String mTotalOperationName;

	public void setTotalOperationName(String pTotalOperationName) {
		mTotalOperationName = pTotalOperationName;
	}

	public String getTotalOperationName() {
		return mTotalOperationName;
	}

	/**
	 * QuantityAggregator key in mAggregators map
	 */
	String mQuantityAggregatorKey;

	/**
	 * PropertyAggregator , for initializing property values, key in mAggregators map
	 */
	String mPropertyAggregatorKey;

	/** 
	 * Reference to the QuantityAggregator key
	 */
	public String getQuantityAggregatorKey() {
		return mQuantityAggregatorKey;
	}

	/** 
	 * Reference to the PropertyAggregator key
	 */
	public String getPropertyAggregatorKey() {
		return mPropertyAggregatorKey;
	}

	/**
	 * Initializes the aggregator keys. QuantityAggregatorKey & PropertyAggregatorKey.
	 */
	protected void setupAggregatorKeys() {
		if (mQuantityAggregatorKey == null) {
			for (Object object : getAggregators().entrySet()) {
				Map.Entry entry = (Map.Entry) object;
				// Only an exact class match counts, so a subclass of either aggregator is not
				// picked up. If several entries match, the last one iterated wins.
				if (entry.getValue().getClass() == QuantityAggregator.class) {
					mQuantityAggregatorKey = (String) entry.getKey();
				} else if (entry.getValue().getClass() == PropertyAggregator.class){
					mPropertyAggregatorKey = (String) entry.getKey();
				}
			}
		}
	}

	/**
	 * Returns the set of all operations available
	 */
	public Set<String> getOperations() {
		// A union across aggregators, so an operation listed by more than one appears once.
		Set<String> operations = new HashSet<String>();

		Enumeration aggregators = mAggregators.elements();
		while (aggregators.hasMoreElements()) {
			Aggregator aggregator = (Aggregator) aggregators.nextElement();

			operations.addAll(aggregator.getOperations());
		}

		return operations;
	}

	/**
	 * Returns the set of all aggregators
	 */
	public Set<String> getAggregatorKeys() {
		// Returns a copy, so callers can change it without affecting the map.
		Set<String> aggregatorKeys = new HashSet<String>();

		aggregatorKeys.addAll(mAggregators.keySet());

		return aggregatorKeys;
	}

	public AggregatorInfo calculate(String pAggregator, String pOperation, Double pAggValueSoFar,
			Long pQuantityMatched, Double pTargetValue, CommerceItem pItem, Map pAttributes)
			throws PricingException {
		Aggregator aggregator = (Aggregator) mAggregators.get(pAggregator);
		if (aggregator == null) {
			// An unknown aggregator name is an error here, unlike in the is-valid checks, which
			// just return false.
			throw new PricingException();
		}
		return aggregator.calculate(pOperation, pAggValueSoFar, pQuantityMatched,
				pTargetValue, pItem, pAttributes);
	}

	/**
	 * Returns the set of all properties that can be overridden by aggregators
	 */
	public Set<String> getOverriddenProperties() {
		Set<String> overriddenProperties = new HashSet<String>();

		Enumeration aggregators = mAggregators.elements();
		while (aggregators.hasMoreElements()) {
			Aggregator aggregator = (Aggregator) aggregators.nextElement();

			// An aggregator with no override property contributes null to the set.
			overriddenProperties.add(aggregator.getOverrideProperty());
		}

		return overriddenProperties;
	}

	/**
	 * Returns true if this operation is valid for the given aggregator
	 */
	public boolean isValidOperation(String pOperation, String pAggregator) {
		// The total operation is accepted for the quantity aggregator even if its own operation
		// list omits it. Both arguments must be non-null.
		if (pAggregator.equals(getQuantityAggregatorKey())
				&& pOperation.equals(getTotalOperationName())) {
			return true;
		}

		Aggregator aggregator = (Aggregator) mAggregators.get(pAggregator);

		return (aggregator != null) && aggregator.isValidOperation(pOperation);
	}

	/**
	 * Returns true if pAggregator is a valid aggregator
	 */
	public boolean isValidAggregator(String pAggregator) {
		// QuantityAggregator
		if (pAggregator.equals(getQuantityAggregatorKey())) {
			// pAggregator must be non-null.
			return true;
		}

		Aggregator aggregator = (Aggregator) mAggregators.get(pAggregator);

		return aggregator != null;
	}

	/**
	 * Returns true if pValue represents a property aggregator
	 */
	public boolean isPropertyAggregator(String pValue) {
		// Any name starting with "item." counts as a property aggregator, for example
		// "item.listPrice".
		return pValue.startsWith("item.")
				|| pValue.startsWith("item.auxiliaryData.productRef.")
				|| pValue.startsWith("item.auxiliaryData.catalogRef.");
	}

	/**
	 * Parsing method for the aggregator object
	 * @param pAggregator name of the aggregator requesting the parse
	 * @param pValue string containing the value
	 * @param pType requested object return type
	 * @return Object of the correct type
	 * @throws NumberFormatException if an object of the requested type can't be generated from the given string
	 */
	public Number parseValue(String pAggregator, String pValue, Class<?> pType)
			throws NumberFormatException {
		String aggregatorName = pAggregator;

		// Names starting with "item." are sent to the property aggregator, and names not in the
		// map fall back to the quantity aggregator. For example, "item.listPrice" routes to the
		// property key and "foo" routes to the quantity key.
		if (aggregatorName != null && isPropertyAggregator(aggregatorName)) {
			aggregatorName = getPropertyAggregatorKey();
		} else if (aggregatorName == null || !isValidAggregator(aggregatorName)) {
			aggregatorName = this.getQuantityAggregatorKey();
		}

		// Relies on the map holding both a QuantityAggregator and a PropertyAggregator, so the
		// fallback keys resolve.
		Aggregator aggregator = (Aggregator) mAggregators.get(aggregatorName);

		return aggregator.parseValue(pValue, pType);
	}

	/**
	 * Localizing method for the aggregator object
	 * @param pAggregator name of the aggregator requesting the localization
	 * @param pValue string containing the value
	 * @param pType requested object return type
	 * @return localized string containing the value
	 */
	public String parseToLocalizedValue(String pAggregator, String pValue,
			Class<?> pType) {
		String aggregatorName = pAggregator;

		// Uses the same name routing as parseValue.
		if (aggregatorName != null && isPropertyAggregator(aggregatorName)) {
			aggregatorName = getPropertyAggregatorKey();
		} else if (aggregatorName == null || !isValidAggregator(aggregatorName)) {
			aggregatorName = this.getQuantityAggregatorKey();
		}

		Aggregator aggregator = (Aggregator) mAggregators.get(aggregatorName);

		return aggregator.parseToLocalizedValue(pValue, pType);
	}
}
