package atg.commerce.promotion;

import atg.nucleus.GenericService;
import atg.nucleus.ServiceException;
import atg.web.messaging.UserMessage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

//--------------------------------------------------------------------------------------------------
/**
 * This class implements the container used to store promotion analysis data returned from
 * the pricing tools and predicates. Phase of analysis is stored in this class.
 */


public class PromotionAnalysisModelHolder extends GenericService {

	public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/promotion/PromotionAnalysisModelHolder.java#2 $$Change: 890057 $";

	//-----------------------------------------
	// CONSTANTS:
	//-----------------------------------------
	public static final int PROMOTION_ANALYSIS_WRAPPER_PROMOTION_INDEX              = 0;
	public static final int PROMOTION_ANALYSIS_WRAPPER_APPLIED_INDEX                = 1;
	public static final int PROMOTION_ANALYSIS_WRAPPER_GROUP_INDEX                  = 2;
	public static final int PROMOTION_ANALYSIS_WRAPPER_DATA_INDEX                   = 3;
	public static final int PROMOTION_ANALYSIS_WRAPPER_ADDITIONAL_MESSAGES          = 4;

	public static final int CONDITION_AND_OFFER_ANALYSIS_PASS_INDEX                 = 0;
	public static final int CONDITION_AND_OFFER_ANALYSIS_ITERATION_INDEX            = 1;
	public static final int CONDITION_AND_OFFER_ANALYSIS_DATA_INDEX                 = 2;

	public static final int CONDITION_ANALYSIS_PASS_INDEX                           = 0;
	public static final int CONDITION_ANALYSIS_QUALIFIER_ITEMS_INDEX                = 1;
	public static final int CONDITION_ANALYSIS_FILTERED_ITEMS_INDEX                 = 2;

	public static final int OFFER_ANALYSIS_PASS_INDEX                               = 0;
	public static final int OFFER_ANALYSIS_TARGETED_ITEMS_INDEX                     = 1;
	public static final int OFFER_ANALYSIS_FILTERED_ITEMS_INDEX                     = 2;

	public static final int QUALIFIER_ITEM_QUALIFYING_ITEM_INDEX                    = 0;
	public static final int QUALIFIER_ITEM_QUANTITY_INDEX                           = 1;
	public static final int QUALIFIER_ITEM_QUANTITY_REMAINING_INDEX                 = 2;

	public static final int TARGET_ITEM_TARGET_ITEM_INDEX                           = 0;
	public static final int TARGET_ITEM_QUANTITY_INDEX                              = 1;
	public static final int TARGET_ITEM_QUANTITY_REMAINING_INDEX                    = 2;
	public static final int TARGET_ITEM_GROUP_INDEX                                 = 3;

	public static final int FILTER_ITEM_FILTERED_ITEM_INDEX                         = 0;
	public static final int FILTER_ITEM_QUANTITY_INDEX                              = 1;
	public static final int FILTER_ITEM_QUANTITY_REMAINING_INDEX                    = 2;
 	public static final int FILTER_ITEM_FILTER_CAUSE_INDEX                          = 3;
 	public static final int FILTER_ITEM_GROUP_INDEX                                 = 4;

 	public static final int SR_MESSAGE_SUMMARY_EXCLUDED_PROMOTION_ID_INDEX          = 0;
 	public static final int SR_MESSAGE_SUMMARY_EXCLUDING_PROMOTION_ID_INDEX         = 1;

 	public static final int CLOSENESS_QUALIFIER_ANALYSIS_CQ_ID_INDEX                = 0;

	//-----------------------------------------
	// MEMBERS:
	//-----------------------------------------

	/**
	 * This stores all pricing engine names in the order as they are specified for a pricing
	 * operation.
	 */
	List<String> mEngineExecutionOrder;

	/**
	 * This is a map containing all promotion analysis data. The map stores a list of
	 * user messages under each pricing engine name.
	 */
	protected Map<String, List<UserMessage>> mPromotionAnalysisInfo;

	/**
	 * The pricing operation under which this service is being used.
	 */
	protected String mPricingOperation;

	/** Member variable storing the order id for the order being priced. */
	protected String mOrderId;

	//-----------------------------------------
	// PROPERTY: EngineExecutionOrder
	//-----------------------------------------

	/**
	 * Set the Engines in the order they are executed during the pricing operation.
	 *
	 * @param pEngineExecutionOrder a list describing the order pricing engines are executed.
	 */
	public void setEngineExecutionOrder(List<String> pEngineExecutionOrder) {
		// The list is stored as given and is read only when the analysis info is initialized.
		// Setting it after start adds no map entries until initialization runs again.
		mEngineExecutionOrder = pEngineExecutionOrder;
	}

	/**
	 * Get the pricing Engines in the order they are executed during the pricing operation.
	 *
	 * @return a list representing the order pricing engines are executed.
	 */
	public List<String> getEngineExecutionOrder()
	{
		return mEngineExecutionOrder;
	}

	//-----------------------------------------
	// PROPERTY: PromotionAnalysisInfo
	//-----------------------------------------

	/**
	 * Get the PromotionAnalysisInfo map.
	 *
	 * @return the internal map containing the promotion analysis info for pricing.
	 */
	public Map<String, List<UserMessage>> getPromotionAnalysisInfo() {
		// Returns the internal map itself, which is null until the service starts.
		return mPromotionAnalysisInfo;
	}

	//-----------------------------------------
	// PROPERTY: PricingOperation
	//-----------------------------------------

	/**
	 * Get the pricing operation under which this order is being priced.
	 *
	 * @return String - the pricing operation.
	 */
	public String getPricingOperation() {
		return mPricingOperation;
	}

	/**
	 * Set the pricing operation under which this order is being priced.
	 *
	 * @param pPricingOperation - the pricing operation.
	 */
	public void setPricingOperation(String pPricingOperation) {
		mPricingOperation = pPricingOperation;
	}

	//-----------------------------------------
	// METHOD: doStartService()
	//-----------------------------------------

	/**
	 * This method initializes the promotion analysis map for the configured engines.
	 */
	@Override
	public void doStartService() throws ServiceException {
		initializePromotionAnalysisInfo();
	}

	/**
	 * This method initializes the promotion analysis container for the specified pricing tool.
	 * It primarily makes sure that our map contains a specific entry for the argument pricing engine.
	 *
	 * @param pPricingEngineName the pricing engine to initialize promotion analysis data for.
	 */
	public void initializePromotionAnalysisInfo(String pPricingEngineName) {
		if (isLoggingDebug()) {
			logDebug("Entered initializePromotionAnalysisInfo.");
		}
		// Requires mPromotionAnalysisInfo to be created first, by doStartService; before that this
		// throws NullPointerException. An engine name not in the configured order is appended
		// after the configured ones.
		if (mPromotionAnalysisInfo.containsKey(pPricingEngineName)) {
			List<UserMessage> promotionAnalysisData = mPromotionAnalysisInfo.get(pPricingEngineName);
			if (isLoggingDebug()) {
				logDebug("Retrieved promotion analysis data for " + pPricingEngineName);
			}
			synchronized (this) {
				// The list is emptied in place rather than replaced, so any caller holding this
				// list sees it become empty.
				promotionAnalysisData.clear();
			}
			if (isLoggingDebug()) {
				logDebug("Data wiped");
			}
		} else {
			synchronized (this) {
				mPromotionAnalysisInfo.put(pPricingEngineName, new ArrayList<UserMessage>());
			}
			if (isLoggingDebug()) {
				logDebug("Map entry created into promotion analysis info");
			}
		}
		if (isLoggingDebug()) {
			logDebug("Leaving initializePromotionAnalysisInfo.");
		}
	}

	/**
	 * This method checks to see if the promotion analysis container might contain stale data
	 * based on if it was used for a different order before this one.
	 *
	 * @param pOrderId the order id of the order we are pricing
	 */
	public void checkForStaleData(String pOrderId) {
		if (isLoggingDebug()) {
			logDebug("Entered checkForStaleData.");
		}
		// On the first call mOrderId is null, so nothing is cleared. For example, going from order
		// "o1" to "o2" clears everything, but "o1" again keeps the data. A null pOrderId after a
		// non-null id also clears.
		if (mOrderId != null && !mOrderId.equals(pOrderId)) {
			clearAllData();
		}
		synchronized (this) {
			// The id is stored even when unchanged, so the next call compares against this order.
			mOrderId = pOrderId;
		}
		if (isLoggingDebug()) {
			logDebug("Order id set to " + mOrderId);
		}
		if (isLoggingDebug()) {
			logDebug("Leaving checkForStaleData.");
		}
	}

	/**
	 * This method wipes all promotion analysis data.
	 */
	public void clearAllData() {
		if (isLoggingDebug()) {
			logDebug("Entered clearAllData.");
		}

		// Only the lists are emptied; every engine key stays in the map, so later initialization
		// and clearDataAfter still find them.
		for (List<UserMessage> userMessages : mPromotionAnalysisInfo.values()) {
			synchronized (this) {
				userMessages.clear();
			}
		}

		if (isLoggingDebug()) {
			logDebug("Leaving clearAllData.");
		}
	}

	/**
	 * This method wipes promotion analysis data for all pricing tools that
	 * come after the specified tool.
	 *
	 * @param pPricingEngineName the engine to clear data after
	 */
	public void clearDataAfter(String pPricingEngineName) {
		if (isLoggingDebug()) {
			logDebug("Entered clearDataAfter.");
		}

		boolean clearData = false;

		// Walks entries in insertion order. The named engine's own list is kept and only later
		// entries are cleared. If the name is not a key, nothing is cleared.
		for (Map.Entry<String, List<UserMessage>> promotionAnalysisEntry : mPromotionAnalysisInfo.entrySet()) {
			if (clearData) {
				synchronized (this) {
					promotionAnalysisEntry.getValue().clear();
					if (isLoggingDebug()) {
						logDebug("Data cleared for " + promotionAnalysisEntry.getKey());
					}
				}
			} else {
				// A null engine name throws NullPointerException here when the map has any entry.
				if (pPricingEngineName.equals(promotionAnalysisEntry.getKey()))
					clearData = true;
			}
		}

		if (isLoggingDebug()) {
			logDebug("Leaving clearDataAfter.");
		}

	}

	/**
	 * This method creates a map entry in the internal PromotionAnalysisInfo structure for each
	 * engine described in the instances configured engine list.
	 */
	protected void initializePromotionAnalysisInfo() {
		if (isLoggingDebug()) {
			logDebug("Entered initializePromotionAnalysisInfo.");
		}

		// The LinkedHashMap keeps keys in insertion order, so entries follow
		// mEngineExecutionOrder; clearDataAfter depends on this order. An existing map is kept, so
		// a restart reuses its entries.
		if (mPromotionAnalysisInfo == null)
			mPromotionAnalysisInfo = new LinkedHashMap<String, List<UserMessage>>();
		if (mEngineExecutionOrder != null) {
			for (String engineName : mEngineExecutionOrder) {
				// If a name is listed twice, the second pass empties the list created by the
				// first. The map keeps one entry, at the first position.
				initializePromotionAnalysisInfo(engineName);
			}
		}

		if (isLoggingDebug()) {
			logDebug("Leaving initializePromotionAnalysisInfo.");
		}
	}

}
