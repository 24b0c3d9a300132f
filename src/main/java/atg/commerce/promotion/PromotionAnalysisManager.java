package atg.commerce.promotion;

import atg.commerce.order.CommerceItem;
import atg.nucleus.GenericService;
import atg.repository.RepositoryItem;
import atg.web.messaging.UserMessage;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;

/**
 * Builds promotion analysis as nested UserMessage structures whose params arrays are read by fixed
 * positions. Each engine name maps to a list of promotion wrappers, and new wrappers are only ever
 * appended, so "last wrapper" means the promotion currently being analysed.
 */
public class PromotionAnalysisManager extends GenericService {
	// -------------------------------------
	// member variables
	// -------------------------------------

	/** Class version string */
	public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/promotion/PromotionAnalysisManager.java#2 $$Change: 890057 $";

	// -------------------------------------
	// methods
	// -------------------------------------

	/**
	 * This method will create the max coupons per order information and update the promotion analysis holder with the
	 * created messages accordingly.
	 * 
	 * @param pHolder
	 *            - The holder for the promotion analysis
	 * @param pPricingEngineName
	 *            - The pricing engine name
	 * @param pGroupIndex
	 *            - The group index to which the max coupons per order messages belong
	 * @param pPricingModel
	 *            - The pricing model to which this info provided
	 * @param pUserMessage
	 *            - The user message holding max coupons per order information
	 * @param pLocale
	 *            - The locale to be used
	 * @throws PromotionException
	 *             - Thrown if an unexpected promotion is encountered
	 */
	public void createMaxCouponsPerOrderInfo(PromotionAnalysisModelHolder pHolder,
			String pPricingEngineName, Integer pGroupIndex,
			RepositoryItem pPricingModel, UserMessage pUserMessage, Locale pLocale)
			throws PromotionException {
		if (isLoggingDebug()) {
			logDebug("Entered createMaxCouponsPerOrderInfo.");
			logDebug("PricingEngineName=" + pPricingEngineName + "; GroupIndex="
					+ pGroupIndex + "; PricingModel="
					+ pPricingModel.getRepositoryId() + "; UserMessage"
					+ pUserMessage);
		}

		// Always opens a new promotion wrapper with this message as element 0 of its analysis
		// list.
		addMessageToHolder(pHolder, pPricingEngineName, pGroupIndex,
				pPricingModel, false, pUserMessage, pLocale);

		if (isLoggingDebug()) {
			logDebug("Leaving createMaxCouponsPerOrderInfo.");
		}
	}

	/**
	 * This method will create the stacking rule information and update the promotion analysis holder with the created
	 * messages accordingly.
	 * 
	 * @param pHolder
	 *            - The holder for the promotion analysis
	 * @param pPricingEngineName
	 *            - The pricing engine name
	 * @param pGroupIndex
	 *            - The group index to which the stacking rule messages belong
	 * @param pPricingModel
	 *            - The pricing model to which this info provided
	 * @param pUserMessage
	 *            - The user message holding stacking rule information
	 * @param pLocale
	 *            - The locale to be used
	 * @throws PromotionException
	 *             - Thrown if an unexpected promotion is encountered
	 */
	public void createStackingRuleInfo(PromotionAnalysisModelHolder pHolder,
			String pPricingEngineName, Integer pGroupIndex,
			RepositoryItem pPricingModel, UserMessage pUserMessage, Locale pLocale)
			throws PromotionException {
		if (isLoggingDebug()) {
			logDebug("Entered createStackingRuleInfo.");
			logDebug("PricingEngineName=" + pPricingEngineName + "; GroupIndex="
					+ pGroupIndex + "; PricingModel="
					+ pPricingModel.getRepositoryId() + "; UserMessage"
					+ pUserMessage);
		}

		// Always opens a new promotion wrapper with this message as element 0 of its analysis
		// list.
		addMessageToHolder(pHolder, pPricingEngineName, pGroupIndex,
				pPricingModel, false, pUserMessage, pLocale);

		if (isLoggingDebug()) {
			logDebug("Leaving createStackingRuleInfo.");
		}
	}

	/**
	 * This method will create the qualifier and target information and update the promotion analysis holder with the
	 * created messages accordingly.
	 * 
	 * @param pHolder
	 *            - The holder for the promotion analysis
	 * @param pPricingEngineName
	 *            - The pricing engine name
	 * @param pGroupIndex
	 *            - The group index to which the condition and offer messages belong
	 * @param pPricingModel
	 *            - The pricing model to which this info provided
	 * @param pIteration
	 *            - Value identifying the iteration
	 * @param pConditionEvaluatedFirst
	 *            - Value identifying whether condition was evaluated first
	 * @param pValidationStageExecuted
	 *            - Value identifying whether the validation stage was executed
	 * @param pFilteredConditionItems
	 *            - The items that failed against the condition filters
	 * @param pConditionItems
	 *            - The items which passed the condition evaluation
	 * @param pConditionPassed
	 *            - Value identifying whether condition evaluation passed
	 * @param pFilteredOfferItems
	 *            - The items that failed against the offer filters
	 * @param pOfferItems
	 *            - The items which passed the offer evaluation
	 * @param pOfferPassed
	 *            - Value identifying whether offer evaluation passed
	 * @param pLocale
	 *            - The locale to be used
	 * @throws PromotionException
	 *             - Thrown if an unexpected promotion is encountered
	 */
	public void createConditionAndOfferInfo(PromotionAnalysisModelHolder pHolder,
			String pPricingEngineName, Integer pGroupIndex,
			RepositoryItem pPricingModel, int pIteration, Boolean pConditionEvaluatedFirst,
			Boolean pValidationStageExecuted,
			Map<ItemDetails, String> pFilteredConditionItems, List<ItemDetails> pConditionItems,
			Boolean pConditionPassed,
			Map<ItemDetails, String> pFilteredOfferItems, List<ItemDetails> pOfferItems,
			Boolean pOfferPassed, Locale pLocale)
			throws PromotionException {
		if (isLoggingDebug()) {
			logDebug("Entered createConditionAndOfferInfo.");
			logDebug("PricingEngineName=" + pPricingEngineName + "; GroupIndex=" + pGroupIndex
					+ "; PricingModel=" + pPricingModel.getRepositoryId() + "; Iteration="
					+ pIteration + "; ConditionEvaluatedFirst=" + pConditionEvaluatedFirst
					+ "; ValidationStageExectued" + pValidationStageExecuted
					+ "; ConditionPassed=" + pConditionPassed + "; OfferPassed="
					+ pOfferPassed);
		}

		// Each of these is null when the matching passed flag is null.
		UserMessage conditionMessage = createEvaluationInfo(
				"ConditionAnalysis", pFilteredConditionItems, pConditionItems, pConditionPassed);
		UserMessage offerMessage = createEvaluationInfo("OfferAnalysis",
				pFilteredOfferItems, pOfferItems, pOfferPassed);

		List<UserMessage> conditionAndOfferMessages = new ArrayList<UserMessage>();
		boolean iterationPassed = false;
		// pConditionEvaluatedFirst and pValidationStageExecuted are unboxed, so neither may be
		// null. The stage evaluated first is always added and sets the result. Its passed flag is
		// unboxed here, so it must be non-null. The other stage is added, and ANDed into the
		// result, only when its passed flag was non-null and a message exists.
		if (pConditionEvaluatedFirst) {
			if (isLoggingDebug()) {
				logDebug("Adding condition message.");
			}
			conditionAndOfferMessages.add(conditionMessage);
			iterationPassed = pConditionPassed;

			if (offerMessage != null) {
				if (isLoggingDebug()) {
					logDebug("Adding offer message.");
				}

				conditionAndOfferMessages.add(offerMessage);
				iterationPassed = iterationPassed && pOfferPassed;
			}
		} else {
			if (isLoggingDebug()) {
				logDebug("Adding offer message.");
			}
			conditionAndOfferMessages.add(offerMessage);
			iterationPassed = pOfferPassed;

			if (conditionMessage != null) {
				if (isLoggingDebug()) {
					logDebug("Adding condition message.");
				}

				conditionAndOfferMessages.add(conditionMessage);
				iterationPassed = iterationPassed && pConditionPassed;
			}
		}

		// Wrapper params: [0] whether the iteration passed, [1] the iteration number, [2] the
		// ordered condition and offer messages. distributeGiftSelections and
		// calculateNumberOfTimesPromotionApplied read them by these positions.
		UserMessage conditionAndOfferWrapper = createUserMessage(
				"ConditionAndOfferAnalysis", "ConditionAndOfferMessages",
				null, new Object[] { iterationPassed, pIteration,
						conditionAndOfferMessages });

		// The first iteration opens a new promotion wrapper: iteration 0 when the validation stage
		// ran, otherwise iteration 1. Every later iteration is appended to the last wrapper, which
		// must belong to the same pricing model or addMessageToHolder throws. With validation and
		// iterations 0, 1 and 2, one wrapper ends up holding three condition-and-offer messages.
		if ((pValidationStageExecuted && pIteration == 0)
				|| (!pValidationStageExecuted && pIteration == 1)) {
			addMessageToHolder(pHolder, pPricingEngineName, pGroupIndex,
					pPricingModel, false, conditionAndOfferWrapper, pLocale);
		} else {
			addMessageToHolder(pHolder, pPricingEngineName, pGroupIndex,
					pPricingModel, true, conditionAndOfferWrapper, pLocale);
		}

		if (isLoggingDebug()) {
			logDebug("Leaving createConditionAndOfferInfo.");
		}
	}

	/**
	 * This method will mark the promotion as having been applied.
	 * 
	 * @param pHolder
	 *            - The holder for the promotion analysis
	 * @param pPricingEngineName
	 *            - The pricing engine name
	 * @param pPricingModel
	 *            - The pricing model to which this info provided
	 * @param pLocale
	 *            - The locale to be used
	 * @throws PromotionException
	 *             - Thrown if an unexpected promotion is encountered
	 */
	public void markPromotionApplied(PromotionAnalysisModelHolder pHolder,
			String pPricingEngineName, RepositoryItem pPricingModel,
			Locale pLocale)
			throws PromotionException {
		if (isLoggingDebug()) {
			logDebug("Entered markPromotionApplied.");
			logDebug("PricingEngineName=" + pPricingEngineName + "; PricingModel="
					+ pPricingModel.getRepositoryId());
		}

		// Only the last wrapper for the engine can be marked. An empty list makes get(-1) throw
		// IndexOutOfBoundsException, and a last wrapper for another pricing model raises
		// PromotionException.
		List<UserMessage> promotionAnalysisData = pHolder.getPromotionAnalysisInfo()
				.get(pPricingEngineName);
		UserMessage promotionAnalysisWrapper = promotionAnalysisData
				.get(promotionAnalysisData.size() - 1);
		RepositoryItem pricingModel = (RepositoryItem) promotionAnalysisWrapper
				.getParams()[0];

		if (!pPricingModel.getRepositoryId().equals(pricingModel.getRepositoryId())) {
			if (isLoggingDebug()) {
				logDebug("Unexpected promotion found; expected="
						+ pPricingModel.getRepositoryId() + ", found="
						+ pricingModel.getRepositoryId());
			}

			String message = MessageFormat.format(
					PromotionConstants.getStringResource("errorUnexpectedPromotionFound", pLocale),
					pPricingModel.getRepositoryId(), pricingModel.getRepositoryId());
			throw new PromotionException(message);
		}

		synchronized (this) {	
			// The applied flag is set in the existing params array. findNextPromotionWrapper
			// filters on it: closeness qualifiers only go to unapplied wrappers, and gifts only go
			// to applied ones.
			promotionAnalysisWrapper.getParams()[1] = true;
		}

		if (isLoggingDebug()) {
			logDebug("Leaving markPromotionApplied.");
		}
	}

	/**
	 * This method creates the closeness qualifier messages and inserts them into the data structures.
	 * 
	 * @param pHolder
	 *            - The promotion analysis model holder
	 * @param pPricingEngineName
	 *            - The pricing engine name
	 * @param pClosenessQualifierDetails
	 *            - The closeness qualifier details from the promotion pricing engine
	 * @throws PromotionException - Thrown if an error occurred
	 */
	public void createClosenessQualifierInfo(PromotionAnalysisModelHolder pHolder,
			String pPricingEngineName, List<CQDetails> pClosenessQualifierDetails) throws PromotionException {
		if (isLoggingDebug()) {
			logDebug("Entered createClosenessQualifierInfo.");
			logDebug("PricingEngineName=" + pPricingEngineName + "; # of closeness qualifier details="
					+ pClosenessQualifierDetails.size());
		}

		List<UserMessage> promotionAnalysisData = pHolder.getPromotionAnalysisInfo()
				.get(pPricingEngineName);
		int matchIndex = -1;
		Map<String, Integer> indexTracker = new HashMap<String, Integer>();

		for (CQDetails closenessQualifierDetail : pClosenessQualifierDetails) {
			// Only wrappers not yet marked applied are searched. Each search starts one past the
			// previous start, and after a match the start jumps past the matched wrapper. With
			// wrappers [A, B, A] and two details for A, the first lands on index 0 and the second
			// on index 2. A detail with no match still moves the start forward by one.
			UserMessage promotionWrapper = findNextPromotionWrapper(promotionAnalysisData,
					closenessQualifierDetail.getPricingModel().getRepositoryId(), ++matchIndex, false,
					true, indexTracker);

			if (promotionWrapper != null) {
				// A detail with no closeness qualifier still uses up its wrapper, but nothing is
				// added to it.
				if (closenessQualifierDetail.getClosenessQualifier()!=null) {
					if (isLoggingDebug()) {
						logDebug("Create closeness qualifier message; " +  
								closenessQualifierDetail.getClosenessQualifier().getRepositoryId());
					}
	
					UserMessage cqMessage = createUserMessage("ClosenessQualifierAnalysis",
							"ClosenessQualifierMessages", closenessQualifierDetail
									.getClosenessQualifier().getItemDisplayName(),
							new Object[]{ closenessQualifierDetail.getClosenessQualifier().getRepositoryId() });
		
					// Element 3 of a promotion wrapper is its list of analysis messages, which
					// always exists for wrappers built by addMessageToHolder.
					List<UserMessage> analysisData = (List<UserMessage>) promotionWrapper.getParams()[3];
		

					if (isLoggingDebug()) {
						logDebug("Adding closeness qualifier message.");
					}
		
					synchronized (this) {
						analysisData.add(cqMessage);
					}
				}

				// The tracker holds the absolute list index that findNextPromotionWrapper just
				// recorded for this pricing model id.
				matchIndex = indexTracker.get(((RepositoryItem) promotionWrapper.getParams()[0]).getRepositoryId());
			}

			if (isLoggingDebug()) {
				logDebug("Leaving createClosenessQualifierInfo.");
			}
		}
	}

	/**
	 * This method distributes available gift selections out to their respective promotions. This method is called once
	 * for all promotions.
	 * 
	 * @param pHolder
	 *            - The promotion analysis model holder
	 * @param pPricingEngineName
	 *            - The pricing engine name
	 * @param pCommerceItemGiftSelections
	 *            - The gift selections for individual commerce items - these include quantities targeted,
	 *            selected/automatic
	 * @param pAllGiftSelections
	 *            - All the gift selections made for all items for this call to price
	 * @throws PromotionException - Thrown if an error occurs
	 */
	public void createGiftWithPurchaseInfo(PromotionAnalysisModelHolder pHolder,
			String pPricingEngineName,
			Map<CommerceItem, Collection<GiftWithPurchaseSelection>> pCommerceItemGiftSelections,
			Collection<GiftWithPurchaseSelection> pAllGiftSelections,
			Locale pLocale)
			throws PromotionException {
		if (isLoggingDebug()) {
			logDebug("Entered createGiftWithPurchaseInfo.");
			logDebug("PricingEngineName=" + pPricingEngineName);
		}

		// pAllGiftSelections must really be a List, because it is cast and sorted in place below.
		// The caller's collection keeps the new order afterwards.
		List<UserMessage> promotionAnalysisData = pHolder.getPromotionAnalysisInfo()
				.get(pPricingEngineName);

		// Sort all gift selections by promotion id
		Collections.sort((List<GiftWithPurchaseSelection>) pAllGiftSelections,
				new GiftWithPurchaseSelectionComparator());

		// Populate a hashmap of all gift quantities (with potential duplicates)
		// for
		// easier lookup later
		Map<GiftWithPurchaseSelection, CommerceItem> selections = new LinkedHashMap<GiftWithPurchaseSelection, CommerceItem>();
		for (Map.Entry<CommerceItem, Collection<GiftWithPurchaseSelection>> entry : pCommerceItemGiftSelections
				.entrySet()) {
			for (GiftWithPurchaseSelection gwpSel : entry.getValue()) {
				selections.put(gwpSel, entry.getKey());
			}
		}


		// Group gifts by their respective promotions
		Map<String, Map<GiftWithPurchaseSelection, CommerceItem>> giftSelectionsByPromotion = new LinkedHashMap<String, Map<GiftWithPurchaseSelection, CommerceItem>>();
		for (Map.Entry<GiftWithPurchaseSelection, CommerceItem> entry : selections
				.entrySet()) {
			// Grouped by the id returned from GWPManager.extractPromotionId, as the loop below.
			Map<GiftWithPurchaseSelection, CommerceItem> promotionSelections = giftSelectionsByPromotion
					.get(GWPManager.extractPromotionId(entry.getKey().getPromotionId()));
			if (promotionSelections == null) {
				promotionSelections = new LinkedHashMap<GiftWithPurchaseSelection, CommerceItem>();
				giftSelectionsByPromotion.put(GWPManager.extractPromotionId(entry.getKey().getPromotionId()),
						promotionSelections);
			}
			promotionSelections.put(entry.getKey(), entry.getValue());
		}

		// Group all gifts by their respective promotions
		Map<String, Collection<GiftWithPurchaseSelection>> allSelectionsByPromotion = new LinkedHashMap<String, Collection<GiftWithPurchaseSelection>>();
		for (GiftWithPurchaseSelection giftSelection : pAllGiftSelections) {
			Collection<GiftWithPurchaseSelection> promotionSelections = allSelectionsByPromotion
					.get(GWPManager.extractPromotionId(giftSelection
							.getPromotionId()));
			if (promotionSelections == null) {
				promotionSelections = new ArrayList<GiftWithPurchaseSelection>();
				allSelectionsByPromotion.put(
						GWPManager.extractPromotionId(giftSelection
								.getPromotionId()), promotionSelections);
			}
			promotionSelections.add(giftSelection);
		}

		for (Map.Entry<String, Collection<GiftWithPurchaseSelection>> entry : allSelectionsByPromotion
				.entrySet()) {
			List<UserMessage> matchingPromotions = findAllPromotionWrappers(
					promotionAnalysisData,
					GWPManager.extractPromotionId(entry.getKey()), true, false);

			// Move on to the next matching promotion wrapper whenever the
			// gift's promotion id changes
			int index = 0;
			String lastPromotionId = null;
			for (GiftWithPurchaseSelection giftEntry : entry.getValue()) {
				if (lastPromotionId == null) {
					lastPromotionId = giftEntry.getPromotionId();
				}

				// Moves to the next applied wrapper only when the raw promotion id changes, and
				// never past the last wrapper. Selections that share a raw id must therefore be
				// adjacent, which the earlier sort provides. Any extra ids beyond the wrapper
				// count all go to the last wrapper.
				if (!giftEntry.getPromotionId()
						.equals(lastPromotionId) && index + 1 < matchingPromotions
						.size()) {
					index++;
				}

				// An empty list of applied wrappers makes get(0) throw IndexOutOfBoundsException,
				// so each promotion with gift selections needs at least one applied wrapper. A
				// promotion without actual selections arrives as null, which leaves only the
				// placeholder pass.
				distributeGiftSelections(matchingPromotions.get(index),
						giftEntry, giftSelectionsByPromotion.get(entry.getKey()));

				lastPromotionId = giftEntry.getPromotionId();
			}
		}

		if (isLoggingDebug()) {
			logDebug("Leaving createGiftWithPurchaseInfo.");
		}
	}

	/**
	 * This method distributes the specified gift selection to the promotion limits for a promotion. If it is determined
	 * that distrubiting the gifts over the available promotions exceeds the promotion limit then a placeholder object
	 * will be inserted. All known gift selections are distributed to promotions before placehoders are inserted.
	 * 
	 * @param pPromotion
	 *            - Promotion to which this distribution is being targeted
	 * @param pGiftWithPurchaseSelection
	 *            - The entry in the gift with purchase information for all promotions
	 * @param pGiftSelectionsForPromotion
	 *            - The gift selection information made specifically for the pPromotion promotion
	 */
	protected void distributeGiftSelections(UserMessage pPromotion,
			GiftWithPurchaseSelection pGiftWithPurchaseSelection,
			Map<GiftWithPurchaseSelection, CommerceItem> pGiftSelectionsForPromotion) {
		if (isLoggingDebug()) {
			logDebug("Entered distributeGiftSelections.");
		}

		long numberOfTimesApplied = calculateNumberOfTimesPromotionApplied(pPromotion);

		// Integer division, so any remainder is never distributed: a quantity of 5 over 2 passed
		// iterations gives 2 gifts per iteration and leaves 1. Zero passed iterations makes this
		// long division throw ArithmeticException.
		long maxNumGiftsForPromotion = pGiftWithPurchaseSelection.getQuantity()
				/ numberOfTimesApplied;
		List<UserMessage> conditionAndOfferWrappers = (List<UserMessage>) pPromotion
				.getParams()[3];
		// Starts at 1 for the same reason as calculateNumberOfTimesPromotionApplied, so both walk
		// the same iterations.
		ListIterator<UserMessage> cAndOIterator = conditionAndOfferWrappers
				.listIterator(1);
		Map<GiftWithPurchaseSelection, CommerceItem> selections = new LinkedHashMap<GiftWithPurchaseSelection, CommerceItem>();

		while (cAndOIterator.hasNext()) {
			UserMessage iteration = cAndOIterator.next();
			if (isLoggingDebug()) {
				logDebug("Processing iteration # " + iteration.getParams()[1] + "...");
			}

			// The first failed iteration ends the distribution, so later iterations, even passed
			// ones, receive nothing in this call.
			if (!(Boolean) iteration.getParams()[0]) {
				if (isLoggingDebug()) {
					logDebug("Iteration didn't pass - skipping...");
				}
				break;
			}

			List<UserMessage> conditionAndOfferMessages = (List<UserMessage>) iteration
					.getParams()[2];
			UserMessage offer = null;
			// If several offer messages are present, the last one wins.
			for (UserMessage conditionAndOfferMessage : conditionAndOfferMessages) {
				if (conditionAndOfferMessage.getIdentifier().equals(
						"OfferAnalysis")) {
					offer = conditionAndOfferMessage;
				}
			}

			if (offer != null) {
				// The per-iteration count restarts at zero, but pGiftWithPurchaseSelection is
				// decremented in place. Its remaining counts carry over to the next iteration, the
				// next wrapper and later calls.
				long distributedSoFar = 0;
				GiftWithPurchaseSelection selection = new GiftWithPurchaseSelection();

				if (pGiftSelectionsForPromotion != null && !pGiftSelectionsForPromotion.isEmpty()) {
					if (isLoggingDebug()) {
						logDebug("Processing actual gifts...");
					}

					// Actual gift selection information has been provided for a
					// promotion
					selection.setGiftHashCode(pGiftWithPurchaseSelection
							.getGiftHashCode());
					selection.setGiftType(pGiftWithPurchaseSelection
							.getGiftType());
					selection.setGiftDetail(pGiftWithPurchaseSelection
							.getGiftDetail());
					selection.setPromotionId(pGiftWithPurchaseSelection
							.getPromotionId());

					// Process each gift selection for the promotion iteration
					for (long i = distributedSoFar; i < maxNumGiftsForPromotion; i++) {
						// One unit per step is taken from automatic first, then selected, then
						// targeted. When all three are exhausted the step passes without counting
						// a unit, so the placeholder pass below fills the shortfall.
						if (pGiftWithPurchaseSelection.getAutomaticQuantity() > 0) {
							selection.setAutomaticQuantity(selection
									.getAutomaticQuantity() + 1);
							pGiftWithPurchaseSelection
									.setAutomaticQuantity(pGiftWithPurchaseSelection
											.getAutomaticQuantity() - 1);
							pGiftWithPurchaseSelection
									.setQuantity(pGiftWithPurchaseSelection
											.getQuantity() - 1);
							distributedSoFar++;
						} else if (pGiftWithPurchaseSelection
								.getSelectedQuantity() > 0) {
							selection.setSelectedQuantity(selection
									.getSelectedQuantity() + 1);
							pGiftWithPurchaseSelection
									.setSelectedQuantity(pGiftWithPurchaseSelection
											.getSelectedQuantity() - 1);
							pGiftWithPurchaseSelection
									.setQuantity(pGiftWithPurchaseSelection
											.getQuantity() - 1);
							distributedSoFar++;
						} else if (pGiftWithPurchaseSelection
								.getTargetedQuantity() > 0) {
							selection.setTargetedQuantity(selection
									.getTargetedQuantity() + 1);
							pGiftWithPurchaseSelection
									.setTargetedQuantity(pGiftWithPurchaseSelection
											.getTargetedQuantity() - 1);
							pGiftWithPurchaseSelection
									.setQuantity(pGiftWithPurchaseSelection
											.getQuantity() - 1);
							distributedSoFar++;
						}

						// If a specified gift selection matches EXACTLY
						// (including quantity) then the current gift is
						// recorded against that commerce item and a new
						// selection is started.
						for (Map.Entry<GiftWithPurchaseSelection, CommerceItem> giftsForPromotionsEntry : pGiftSelectionsForPromotion
								.entrySet()) {
							// A match needs the same gift hash code and identical automatic,
							// selected and targeted counts. A partial total matches nothing and
							// keeps accumulating.
							if (giftsForPromotionsEntry.getKey()
									.getGiftHashCode() == selection
											.getGiftHashCode()
									&& giftsForPromotionsEntry.getKey()
											.getAutomaticQuantity() == selection
													.getAutomaticQuantity()
									&& giftsForPromotionsEntry.getKey()
											.getSelectedQuantity() == selection
													.getSelectedQuantity()
									&& giftsForPromotionsEntry.getKey()
											.getTargetedQuantity() == selection
													.getTargetedQuantity()) {
								// selections is keyed by the selection object, so a key equal to
								// an existing one replaces its commerce item.
								selections.put(selection,
										giftsForPromotionsEntry.getValue());
								selection = new GiftWithPurchaseSelection();
								selection.setGiftHashCode(pGiftWithPurchaseSelection
												.getGiftHashCode());
								selection.setGiftType(pGiftWithPurchaseSelection
												.getGiftType());
								selection.setGiftDetail(pGiftWithPurchaseSelection
												.getGiftDetail());
								selection.setPromotionId(pGiftWithPurchaseSelection
												.getPromotionId());
							}
						}
					}

					if (!selections.isEmpty()) {
						for (Map.Entry<GiftWithPurchaseSelection, CommerceItem> selectionsEntry : selections.entrySet()) {
							addGWPSelectionToPromotion(offer, selectionsEntry.getKey(),
									selectionsEntry.getValue());
						}
						selections.clear();
						// This break leaves the loop over iterations, not just the current one, so
						// no later iteration receives gifts in this call once one iteration
						// reaches the per-iteration limit with actual selections.
						if (distributedSoFar == maxNumGiftsForPromotion) {
							if (isLoggingDebug()) {
								logDebug("Promotion limit reached - breaking to next iteration...");
							}
							break;
						}
					}
				}

				// A new selection is started for the placeholder pass. Units accumulated above
				// that matched no entry are not carried into it.
				selection = new GiftWithPurchaseSelection();
				selection.setGiftHashCode(pGiftWithPurchaseSelection
						.getGiftHashCode());
				selection.setGiftType(pGiftWithPurchaseSelection.getGiftType());
				selection.setGiftDetail(pGiftWithPurchaseSelection
						.getGiftDetail());
				selection.setPromotionId(pGiftWithPurchaseSelection
						.getPromotionId());
				if (distributedSoFar < maxNumGiftsForPromotion) {
					if (isLoggingDebug()) {
						logDebug("Processing placeholders and remaining quantities...");
					}

					// Fill the rest of the promotion limit with placeholder,
					// removed and failed quantities
					for (long i = distributedSoFar; i < maxNumGiftsForPromotion; i++) {
						// Open slots are filled first from the quantity still available for
						// selection, then from removed, then from failed quantities. Only quantity
						// is raised for the first kind, so it counts as a placeholder with no
						// recorded reason.
						if (pGiftWithPurchaseSelection
								.getQuantityAvailableForSelection() > 0) {
							selection.setQuantity(selection.getQuantity() + 1);
							pGiftWithPurchaseSelection
									.setQuantity(pGiftWithPurchaseSelection
											.getQuantity() - 1);
						} else if (pGiftWithPurchaseSelection
								.getRemovedQuantity() > 0) {
							selection.setQuantity(selection.getQuantity() + 1);
							selection.setRemovedQuantity(selection
									.getRemovedQuantity() + 1);
							pGiftWithPurchaseSelection
									.setRemovedQuantity(pGiftWithPurchaseSelection
											.getRemovedQuantity() - 1);
							pGiftWithPurchaseSelection
									.setQuantity(pGiftWithPurchaseSelection
											.getQuantity() - 1);

						} else if (pGiftWithPurchaseSelection
								.getFailedQuantity() > 0) {
							selection.setQuantity(selection.getQuantity() + 1);
							selection.setFailedQuantity(selection
									.getFailedQuantity() + 1);
							pGiftWithPurchaseSelection
									.setFailedQuantity(pGiftWithPurchaseSelection
											.getFailedQuantity() - 1);
							pGiftWithPurchaseSelection
									.setQuantity(pGiftWithPurchaseSelection
											.getQuantity() - 1);
						}
					}

					// Added once whenever the limit was not reached, with no commerce item, even
					// if every source count was exhausted and its quantity stayed zero.
					addGWPSelectionToPromotion(offer, selection, null);
				}
			} else {
				if (isLoggingDebug()) {
					logDebug("Offer analysis message null - skipping...");
				}

				break;
			}
		}

		if (isLoggingDebug()) {
			logDebug("Leaving distributeGiftSelections.");
		}
	}

	/**
	 * This method adds the specified gift with purchase selection to the specified promotion offer message.
	 * 
	 * @param pOfferMessage
	 *            - The promotion offer message
	 * @param pSelection
	 *            - The gift with purchase selection
	 * @param pCommerceItem
	 *            - The commerce item to which the gift was added (if null the gift was not distributed to a commerce
	 *            item)
	 */
	protected void addGWPSelectionToPromotion(UserMessage pOfferMessage,
			GiftWithPurchaseSelection pSelection, CommerceItem pCommerceItem) {
		if (isLoggingDebug()) {
			logDebug("Entered addGWPSelectionToPromotion.");
		}

		// An offer message from createEvaluationInfo has three params. The first gift replaces the
		// array with a four-element copy whose last entry is the gift map. Any other length is
		// assumed to already carry that map at index 3.
		if (pOfferMessage.getParams().length == 3) {
			Map<GiftWithPurchaseSelection, CommerceItem> promotionsGifts = new LinkedHashMap<GiftWithPurchaseSelection, CommerceItem>();
			promotionsGifts.put(pSelection, pCommerceItem);

			// Have to create a new array in order to add an element to
			// the params
			Object[] params = new Object[] { pOfferMessage.getParams()[0],
					pOfferMessage.getParams()[1], pOfferMessage.getParams()[2],
					promotionsGifts };

			synchronized (this) {
				pOfferMessage.setParams(params);
			}
		} else {
			Map<GiftWithPurchaseSelection, CommerceItem> promotionsGifts = (Map<GiftWithPurchaseSelection, CommerceItem>) pOfferMessage
					.getParams()[3];

			synchronized (this) {
				// Map keyed by the selection, so an equal selection replaces the earlier commerce
				// item.
				promotionsGifts.put(pSelection, pCommerceItem);
			}
		}

		if (isLoggingDebug()) {
			logDebug("Added gift selection to promotion offer message...");
		}
		if (isLoggingDebug()) {
			logDebug("Leaving addGWPSelectionToPromotion.");
		}
	}

	/**
	 * This method will create the user message holding information regarding the evaluation of the specifed items
	 * information. Using the wrapper type information on the type of evaluation occurred will be determined such as for
	 * example condition analysis based items would be qualifier items and offer analysis would be target items.
	 * 
	 * @param pWrapperType
	 *            - Evaluation based wrapper type - either offer or condition analysis
	 * @param pFilteredItems
	 *            - The items which were filtered from the evaluation stage
	 * @param pEvaluationItems
	 *            - The items that passed the evaluation stage for the pricing model
	 * @param pStagePassed
	 *            - Did the evaluation stage pass for the pricing model
	 * @return The user message encapsulting the evaluation information
	 */
	protected UserMessage createEvaluationInfo(String pWrapperType,
			Map<ItemDetails, String> pFilteredItems,
			List<ItemDetails> pEvaluationItems, Boolean pStagePassed) {
		if (isLoggingDebug()) {
			logDebug("Entered createEvaluationInfo.");
			logDebug("WrapperType=" + pWrapperType);
		}

		// A null passed flag means the stage produced no message at all.
		// createConditionAndOfferInfo relies on this null.
		if (pStagePassed == null) {
			if (isLoggingDebug()) {
				logDebug("Null value for pStagePassed. Leaving createEvaluationInfo.");
			}

			return null;
		}

		String evaluationItemType = null;
		// Any other wrapper type leaves the item identifier null for the evaluation item messages.
		if ("ConditionAnalysis".equals(pWrapperType)) {
			if (isLoggingDebug()) {
				logDebug("Setting evaluation type to QualifierItem");
			}
			evaluationItemType = "QualifierItem";
		} else if ("OfferAnalysis".equals(pWrapperType)) {
			if (isLoggingDebug()) {
				logDebug("Setting evaluation type to TargetItem");
			}
			evaluationItemType = "TargetItem";
		}

		List<UserMessage> filterItems = null;
		if (pFilteredItems != null) {
			if (isLoggingDebug()) {
				logDebug("Creating list of FilterItem messages.");
			}

			filterItems = new ArrayList<UserMessage>();

			for (Map.Entry<ItemDetails, String> filterItemsEntry : pFilteredItems
					.entrySet()) {

				Object[] params;
				Integer groupIndex = filterItemsEntry.getKey().getGroupIndex();
				// Filter item params: commerce item, quantity, quantity remaining, the map value
				// for that item, and a fifth group index only when one is set.
				if (groupIndex != null) {
					params = new Object[] {
							filterItemsEntry.getKey().getCommerceItem(),
							filterItemsEntry.getKey().getQuantity(),
							filterItemsEntry.getKey().getQuantityRemaining(),
							filterItemsEntry.getValue(), groupIndex };
				} else {
				params = new Object[] {
						filterItemsEntry.getKey().getCommerceItem(),
						filterItemsEntry.getKey().getQuantity(),
						filterItemsEntry.getKey().getQuantityRemaining(),
						filterItemsEntry.getValue() };
				}

				UserMessage filterItem = createUserMessage("FilterItem",
						"ConditionAndOfferMessages", null, params);
				filterItems.add(filterItem);
			}
		}

		List<UserMessage> evaluationItems = null;
		if (pEvaluationItems != null) {
			if (isLoggingDebug()) {
				logDebug("Creating list of " + evaluationItemType + " messages.");
			}

			evaluationItems = new ArrayList<UserMessage>();

			for (ItemDetails itemDetail : pEvaluationItems) {

				Object[] params;
				Integer groupIndex = itemDetail.getGroupIndex();
				// Evaluation item params are the same minus the map value, with group index as an
				// optional fourth element.
				if (groupIndex != null) {
					params = new Object[] { itemDetail.getCommerceItem(),
							itemDetail.getQuantity(),
							itemDetail.getQuantityRemaining(), groupIndex };
				} else {
				params = new Object[] { itemDetail.getCommerceItem(),
						itemDetail.getQuantity(),
						itemDetail.getQuantityRemaining() };
				}

				UserMessage evaluationItem = createUserMessage(
						evaluationItemType, "ConditionAndOfferMessages", null,
						params);
				evaluationItems.add(evaluationItem);
			}
		}

		if (isLoggingDebug()) {
			logDebug(pWrapperType + " message created. Leaving createEvaluationInfo.");
		}

		// Params: [0] passed flag, [1] evaluation items, [2] filter items. Either list stays null,
		// not empty, when its input was null. A fourth element is added later by
		// addGWPSelectionToPromotion.
		return createUserMessage(pWrapperType, "ConditionAndOfferMessages",
				null, new Object[] { pStagePassed, evaluationItems,
						filterItems });
	}

	/**
	 * This method will search through the specified promotion analysis data and return the matching promotion wrapper
	 * where they pricing model pPromotionId will match the pricing model's id on the wrapper.
	 * 
	 * @param pPromotionAnalysisInfo
	 *            - The promotion analysis data structure
	 * @param pPromotionId
	 *            - The pricing model id
	 * @param pStartingIndex
	 *            - The starting index on the wrapper
	 * @param pIncludePromotionsApplied
	 *            - Should applied promotions be included
	 * @param pIncludePromotionsNotApplied
	 *            - Should promotions not applied be included
	 * @param pIndexTracker
	 *            - Index tracking structure used to replace the starting index for the next iteration
	 * @return The matching promotion wrapper or null if no match found
	 */
	protected UserMessage findNextPromotionWrapper(
			List<UserMessage> pPromotionAnalysisInfo, String pPromotionId,
			int pStartingIndex, boolean pIncludePromotionsApplied, boolean pIncludePromotionsNotApplied,
			Map<String, Integer> pIndexTracker) {
		if (isLoggingDebug()) {
			logDebug("Entered findNextPromotionWrapper.");
			logDebug("PricingModel id=" + pPromotionId + "; StartingIndex="
					+ pStartingIndex);
		}

		UserMessage match = null;
		int matchIndex = pStartingIndex;
		// The start index must lie between 0 and the list size or listIterator throws
		// IndexOutOfBoundsException. A start equal to the size returns null.
		ListIterator<UserMessage> iterator = pPromotionAnalysisInfo
				.listIterator(matchIndex);

		while (iterator.hasNext()) {
			if (isLoggingDebug()) {
				logDebug("Iteration #=" + matchIndex);
			}

			UserMessage message = iterator.next();
			RepositoryItem pricingModel = (RepositoryItem) message.getParams()[0];

			// Every wrapper's params[1] must be a non-null Boolean, because it is unboxed here.
			boolean promotionApplied = (Boolean) message.getParams()[1];

			if ((promotionApplied && pIncludePromotionsApplied) || (!promotionApplied && pIncludePromotionsNotApplied)) {
				if (pPromotionId.equals(pricingModel.getRepositoryId())) {
					if (isLoggingDebug()) {
						logDebug("Found a match; Promotion="
								+ pricingModel.getRepositoryId() + ", applied="
								+ promotionApplied);
					}

					match = message;
					// The tracker receives the absolute index in the list, not an offset from the
					// start, and only on a match.
					pIndexTracker.put(pricingModel.getRepositoryId(), matchIndex);
					break;
				}
			}

			matchIndex++;
		}

		if (match == null && isLoggingDebug()) {
			logDebug("No match found.");
		}

		if (isLoggingDebug()) {
			logDebug("Leaving findNextPromotionWrapper.");
		}
		return match;
	}

	/**
	 * This method will search through the specified promotion analysis data and return all promotion wrappers where the
	 * pricing model pPromotionId will match the pricing model's id on the wrapper.
	 * 
	 * @param pPromotionAnalysisInfo
	 *            - The promotion analysis data structure
	 * @param pPromotionId
	 *            - The pricing model id
	 * @return List of matching promotion wrappers, if no match found returned list may be empty.
	 */
	protected List<UserMessage> findAllPromotionWrappers(
			List<UserMessage> pPromotionAnalysisInfo, String pPromotionId,
			boolean pIncludePromotionsApplied, boolean pIncludePromotionsNotApplied) {
		List<UserMessage> matches = new ArrayList<UserMessage>();
		int matchIndex = -1;
		Map<String, Integer> indexTracker = new HashMap<String, Integer>();

		UserMessage match;
		boolean process = true;
		while (process) {
			// Each search starts one past the previous match, so every wrapper is returned at most
			// once and the loop ends at the first search that finds nothing.
			matchIndex++;
			match = findNextPromotionWrapper(pPromotionAnalysisInfo,
					pPromotionId, matchIndex, pIncludePromotionsApplied, pIncludePromotionsNotApplied, indexTracker);

			if (match != null) {
				matches.add(match);
				matchIndex = indexTracker.get(((RepositoryItem) match.getParams()[0]).getRepositoryId());
			} else {
				process = false;
			}
		}

		return matches;
	}

	/**
	 * This method will create a user message with the specified identifier, message group, summary, and parameters
	 * information.
	 * 
	 * @param pIdentifier
	 *            - The user message identifier
	 * @param pMessageGroup
	 *            - The group this message belongs to
	 * @param pSummary
	 *            - The summary information
	 * @param pParameters
	 *            - The message parameters information
	 * @return The user message object populated with specified information
	 */
	protected UserMessage createUserMessage(String pIdentifier,
			String pMessageGroup, String pSummary, Object[] pParameters) {
		if (isLoggingDebug()) {
			logDebug("Leaving createUserMessage.");
			logDebug("Identifier=" + pIdentifier + "; pMessageGroup="
					+ pMessageGroup + "; pSummary=" + pSummary + "; # of params="
					+ pParameters.length);
		}

		return new UserMessage(pIdentifier, pMessageGroup, pSummary,
				-10, "information", pParameters);
	}

	/**
	 * This is a helper method used to add a user message to the promotion analysis holder object.
	 * 
	 * @param pHolder
	 *            - The promotion analysis holder which contains the promotion analysis information
	 * @param pPricingEngineName
	 *            - The name of the pricing engine
	 * @param pGroupIndex
	 *            - The group index to which the user message belongs
	 * @param pPricingModel
	 *            - The pricing model to which this message applies
	 * @param pAddToLast
	 *            - Should the user message be appended to the last wrapper, otherwise a new wrapper is created and
	 *            added to the list of messages
	 * @param pUserMessage
	 *            - The user message to add to the holder
	 * @param pLocale
	 *            - The locale to be used
	 * @throws PromotionException
	 *             - Thrown if an unexpected promotion is encountered
	 */
	protected void addMessageToHolder(PromotionAnalysisModelHolder pHolder, String pPricingEngineName,
			Integer pGroupIndex, RepositoryItem pPricingModel,
			boolean pAddToLast, UserMessage pUserMessage, Locale pLocale)
			throws PromotionException {
		if (isLoggingDebug()) {
			logDebug("Entered createConditionAndOfferInfo.");
			logDebug("PricingEngineName=" + pPricingEngineName + "; GroupIndex=" + pGroupIndex
					+ "; PricingModel=" + pPricingModel.getRepositoryId()
					+ "; AddToLast=" + pAddToLast);
		}

		List<UserMessage> promotionAnalysisData = pHolder
				.getPromotionAnalysisInfo().get(pPricingEngineName);

		// Appending needs the last wrapper to belong to pPricingModel, or a PromotionException is
		// thrown. An empty list makes get(-1) throw IndexOutOfBoundsException.
		if (pAddToLast) {
			UserMessage promotionAnalysisWrapper = promotionAnalysisData
					.get(promotionAnalysisData.size() - 1);
			RepositoryItem pricingModel = (RepositoryItem) promotionAnalysisWrapper
					.getParams()[0];

			if (!pPricingModel.getRepositoryId().equals(pricingModel.getRepositoryId())) {
				if (isLoggingDebug()) {
					logDebug("Unexpected promotion found; expected="
							+ pPricingModel.getRepositoryId() + ", found="
							+ pricingModel.getRepositoryId());
				}

				String message = MessageFormat
						.format(PromotionConstants.getStringResource(
								"errorUnexpectedPromotionFound", pLocale),
								pPricingModel.getRepositoryId(), pricingModel
										.getRepositoryId());
				throw new PromotionException(message);
			}

			List<UserMessage> analysisData = (List<UserMessage>) promotionAnalysisWrapper
					.getParams()[3];

			synchronized (this) {
				analysisData.add(pUserMessage);
			}
		} else {
			// A missing group index defaults to 1.
			if(pGroupIndex == null){
				pGroupIndex = 1;
			}

			List<UserMessage> data = new ArrayList<UserMessage>();
			data.add(pUserMessage);

			// Promotion wrapper params: [0] pricing model, [1] applied flag starting false, [2]
			// group index, [3] analysis messages starting with pUserMessage, [4] additional
			// messages starting empty.
			UserMessage promotionAnalysisWrapper = createUserMessage(
					"PromotionAnalysis", "PromotionAnalysisMessages", null,
					new Object[] { pPricingModel, false, pGroupIndex, data, new ArrayList() });

			synchronized (this) {
				promotionAnalysisData.add(promotionAnalysisWrapper);
			}
		}

		if (isLoggingDebug()) {
			logDebug("Leaving addMessageToHolder.");
		}
	}

	/**
	 * This method will add additional promotion messages to the specified promotion, checking against the expected
	 * promotion where the message enters the data structure.
	 * 
	 * @param pHolder
	 *            - The holder for the promotion analysis
	 * @param pPricingEngineName
	 *            - The pricing engine name
	 * @param pPricingModel
	 *            - The pricing model to which this info provided
	 * @param pUserMessage
	 *            - The user message being inserted
	 * @param pLocale
	 *            - The locale to be used
	 * @throws PromotionException
	 *             - Thrown if an unexpected promotion is encountered
	 */
	public void addAdditionalPromotionMessage(PromotionAnalysisModelHolder pHolder,
			String pPricingEngineName, RepositoryItem pPricingModel,
			UserMessage pUserMessage, Locale pLocale)
			throws PromotionException {
		if (isLoggingDebug()) {
			logDebug("Entered addAdditionalPromotionMessage.");
			logDebug("PricingEngineName=" + pPricingEngineName
					+ "; PricingModel=" + pPricingModel.getRepositoryId());
		}

		List<UserMessage> promotionAnalysisData = pHolder
				.getPromotionAnalysisInfo().get(pPricingEngineName);
		UserMessage promotionAnalysisWrapper = promotionAnalysisData
				.get(promotionAnalysisData.size() - 1);
		RepositoryItem pricingModel = (RepositoryItem) promotionAnalysisWrapper
				.getParams()[0];

		// Additional messages can only go to the last wrapper, and only if it belongs to
		// pPricingModel.
		if (!pPricingModel.getRepositoryId().equals(pricingModel.getRepositoryId())) {
			if (isLoggingDebug()) {
				logDebug("Unexpected promotion found; expected="
						+ pPricingModel.getRepositoryId() + ", found="
						+ pricingModel.getRepositoryId());
			}

			String message = MessageFormat
					.format(PromotionConstants.getStringResource(
							"errorUnexpectedPromotionFound", pLocale),
							pPricingModel.getRepositoryId(), pricingModel
									.getRepositoryId());
			throw new PromotionException(message);
		}

		// Index 4 is kept apart from the analysis list at index 3, so additional messages are
		// never counted as iterations.
		List<UserMessage> analysisData = (List<UserMessage>) promotionAnalysisWrapper
				.getParams()[4];

		synchronized (this) {
			analysisData.add(pUserMessage);
		}

		if (isLoggingDebug()) {
			logDebug("Leaving addAdditionalPromotionMessage.");
		}
	}

	/**
	 * This method will calculate the number of times the promotion was applied.
	 * 
	 * @param pPromotion
	 *            - The promotion analysis wrapper
	 * @return The number of times the promotion was applied
	 */
	protected long calculateNumberOfTimesPromotionApplied(UserMessage pPromotion) {
		// Count the passed condition and offer iterations, skipping the first
		// wrapper
		long numberOfTimesApplied = 0;
		// Element 0 of the analysis list is never counted, and every later element must be a
		// condition-and-offer message whose params[0] is a Boolean. A list with no elements makes
		// listIterator(1) throw IndexOutOfBoundsException. Wrappers from addMessageToHolder always
		// start with one element.
		List<UserMessage> conditionAndOfferWrappers = (List<UserMessage>) pPromotion
				.getParams()[3];
		ListIterator<UserMessage> cAndOIterator = conditionAndOfferWrappers
				.listIterator(1);

		while (cAndOIterator.hasNext()) {
			if ((Boolean) cAndOIterator.next().getParams()[0]) {
				numberOfTimesApplied++;
			}
		}

		return numberOfTimesApplied;
	}

	/**
	 * This method sets the pricing operation on the promotion analysis model holder.
	 * 
	 * @param pHolder
	 *            - The promotion analysis model holder to update
	 * @param pPricingOperation
	 *            - The pricing operation being run
	 */
	protected void setPricingOperation(PromotionAnalysisModelHolder pHolder, String pPricingOperation) {
		// Every mutation in this class locks the manager instance itself, so writes to any holder
		// are serialized across all callers of this component. Reads of the lists are not locked.
		synchronized (this) {
			pHolder.setPricingOperation(pPricingOperation);
		}
	}

	/**
	 * This class stores information regarding the items being evaluated by a promotion.
	 * 
	 */
	public static class ItemDetails {
		/**
		 * Quantities and group index are copied into message params by createEvaluationInfo. A
		 * null group index leaves that param out rather than storing null.
		 */
		protected CommerceItem mCommerceItem;
		protected long mQuantity;
		protected long mQuantityRemaining;
		protected Integer mGroupIndex;

		public CommerceItem getCommerceItem() { return mCommerceItem; }

		public long getQuantity() { return mQuantity; }
		public void setQuantity(long pQuantity) { mQuantity = pQuantity; }
		public long getQuantityRemaining() { return mQuantityRemaining; }
		public void setQuantityRemaining(long pQuantityRemaining) { mQuantityRemaining = pQuantityRemaining; }

		public Integer getGroupIndex() { return mGroupIndex; }
		public void setGroupIndex(Integer pGroupIndex) { mGroupIndex = pGroupIndex; }

		/**
		 * Constructs a new ItemDetails object with the specified parameters
		 * @param pCommerceItem
		 * @param pQuantity
		 * @param pQuantityRemaining
		 */
		public ItemDetails(CommerceItem pCommerceItem, long pQuantity, long pQuantityRemaining) {
			mCommerceItem = pCommerceItem;
			mQuantity = pQuantity;
			mQuantityRemaining = pQuantityRemaining;
		}

		/**
		 * Constructs a new ItemDetails object with the specified parameters
		 * @param pCommerceItem
		 * @param pQuantity
		 * @param pQuantityRemaining
		 * @param pGroupIndex
		 */
		public ItemDetails(CommerceItem pCommerceItem, long pQuantity, long pQuantityRemaining, Integer pGroupIndex) {
			this(pCommerceItem, pQuantity, pQuantityRemaining);
			mGroupIndex = pGroupIndex;
		}
	}

	/**
	 * This class stores information regarding the closeness qualifiers being evaluated by a promotion.
	 *
	 */
	public static class CQDetails {
		/**
		 * A null closeness qualifier is allowed; createClosenessQualifierInfo then consumes a
		 * wrapper without adding a message.
		 */
		protected RepositoryItem mPricingModel;
		protected RepositoryItem mClosenessQualifier;

		public RepositoryItem getPricingModel() { return mPricingModel; }
		public RepositoryItem getClosenessQualifier() { return mClosenessQualifier; }

		/**
		 * Constructs a new CQDetails object with the specified parameters
		 * @param pPricingModel
		 * @param pClosenessQualifier
		 */
		public CQDetails(RepositoryItem pPricingModel, RepositoryItem pClosenessQualifier) {
			mPricingModel = pPricingModel;
			mClosenessQualifier = pClosenessQualifier;
		}
	}
}
