package atg.commerce.csr.returns;

import atg.commerce.CommerceException;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.CommerceItemManager;
import atg.commerce.order.CommerceItemNotFoundException;
import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.Order;
import atg.commerce.order.RelationshipNotFoundException;
import atg.commerce.order.ShippingGroup;
import atg.commerce.order.ShippingGroupCommerceItemRelationship;
import atg.commerce.order.ShippingGroupManager;
import atg.commerce.order.ShippingGroupNotFoundException;
import atg.commerce.order.edit.CloneEditManager;
import atg.commerce.pricing.DetailedItemPriceInfo;
import atg.commerce.pricing.ItemPriceInfo;
import atg.commerce.pricing.ItemPriceSource;
import atg.commerce.pricing.PricingTools;
import atg.core.i18n.LocaleTools;
import atg.core.util.Range;
import atg.core.util.ResourceUtils;
import atg.markers.MarkerException;
import atg.nucleus.GenericService;
import atg.repository.RepositoryException;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Builds return-adjusted and return-calculation orders, reprices them, and adjusts item prices
 * and quantities for returned items.
 */
public class ReturnManager extends GenericService {

	//-------------------------------------
	// Static Constants
	//-------------------------------------

	// Default resource bundle
	protected static ResourceBundle sResourceBundle = ResourceBundle.getBundle
	(ReturnUserMessage.RESOURCE_BUNDLE, Locale.getDefault());

	
	//-------------------------------------
	// ItemPriceSource Methods
	//-------------------------------------

	//---------------------------------------
	/**
	 * This method creates the various ItemCostAdjustments for a particular item based on a comparison of the 
	 * commerce item to its counterpart in the counterpart order
	 * 
	 * @param pReturnRequest - the return request
	 * @param pOrder - the Order containing the original CommerceItem
	 * @param pCounterpartOrder - the order containing the counterpart CommerceItem
	 * @param pItemId - id of the CommerceItem in pOrder
	 * @param pCounterpartItemId - id of the CommerceItem in pCounterpartOrder
	 * @param pShippingGroupId - original ShippingGroup id in pOrder
	 * @param pCounterpartShippingGroupId - counterpart ShippingGroup id in pCounterpartOrder
	 * @return a populated ItemCostAdjustment
	 * @throws CommerceException - thrown for invalid parameters
	 */
	protected ItemCostAdjustment generateItemComparisonAdjustment (ReturnRequest pReturnRequest,
			Order pOrder, Order pCounterpartOrder, String pItemId, String pCounterpartItemId, 
			String pShippingGroupId, String pCounterpartShippingGroupId) throws CommerceException {
		if (isLoggingDebug()) {
			logDebug("generateItemComparisonAdjustment: started");
		}

		CommerceItem pItem = pOrder.getCommerceItem(pItemId);
		ShippingGroupManager sgm = getOrderManager().getShippingGroupManager();
		PricingTools pricingTools = getPricingTools();
		// Zero defaults stand for no counterpart. For example an original amount of 40 with no
		// counterpart gives an amount adjustment of -40.
		double counterpartAmount = 0.0;
		double counterpartOrderDiscounts = 0.0;
		double counterpartTaxShare = 0.0;
		double counterpartManualAdjustShare = 0.0;

		ReturnTools returnTools = getReturnTools();

		// The original relationship is looked up outside the try block, so a missing one
		// propagates to the caller instead of being treated as absent.
		ShippingGroupCommerceItemRelationship itemRel = sgm.getShippingGroupCommerceItemRelationship(pOrder, pItem.getId(), pShippingGroupId);
		// Only the detail units inside this relationship's range are summed, not the whole item.
		double amount = returnTools.sumDetails (pItem, itemRel.getRange(), "amount");
		double orderDiscounts = returnTools.sumDetails (pItem, itemRel.getRange(), "orderDiscountShare");
		double taxShare = returnTools.sumDetails (pItem, itemRel.getRange(), "tax");
		double manualAdjustShare = returnTools.sumDetails (pItem, itemRel.getRange(), "orderManualAdjustmentShare");
		long itemrelquantity = itemRel.getQuantity();
		CommerceItem countpartItem = null;
		long counterpartrelquantity = 0;
		// A missing counterpart item, shipping group or relationship is expected. In that case the
		// counterpart totals and quantity stay at zero, so each adjustment becomes the negated
		// original value. Any other CommerceException is wrapped in a ReturnException.
		try {
			countpartItem = pCounterpartOrder.getCommerceItem(pCounterpartItemId);
			// throws if the counterpart shipping group does not exist
			pCounterpartOrder.getShippingGroup(pCounterpartShippingGroupId);
			ShippingGroupCommerceItemRelationship counterpartRel = sgm.getShippingGroupCommerceItemRelationship(pCounterpartOrder, countpartItem.getId(), pCounterpartShippingGroupId);
			if (counterpartRel != null) {
				Range relrange = counterpartRel.getRange();
				counterpartAmount = returnTools.sumDetails(countpartItem, relrange, "amount");
				counterpartOrderDiscounts = returnTools.sumDetails(countpartItem, relrange, "orderDiscountShare");
				counterpartTaxShare = returnTools.sumDetails(countpartItem, relrange, "tax");
				counterpartManualAdjustShare = returnTools.sumDetails(countpartItem, relrange, "orderManualAdjustmentShare");
				counterpartrelquantity = counterpartRel.getQuantity();
			}//if relat
		} catch (ShippingGroupNotFoundException sgnfe) {
			//ignore exception as it is normal behavior to not have a counterpart item.
		} catch (RelationshipNotFoundException sgnfe) {
			//ignore exception as it is normal behavior to not have a counterpart item.
		} catch (CommerceItemNotFoundException cfne) {
			//ignore exception as it is normal behavior to not have a counterpart item.
		} catch (CommerceException cmcex) {
			throw new ReturnException(cmcex);
		}

		ItemCostAdjustment itemAdjustment = getReturnTools().createItemCostAdjustment();
		itemAdjustment.setCommerceItemId(pItemId);
		itemAdjustment.setShippingGroupId(pShippingGroupId);

		// populate item cost adjustment values
		double totaladjustment = pricingTools.round(counterpartAmount - amount);
		// A NaN or infinite result from the detail sums becomes zero rather than reaching the
		// adjustment.
		if (Double.isNaN(totaladjustment) || Double.isInfinite(totaladjustment))
			totaladjustment = 0;
		itemAdjustment.setAmountAdjustment(totaladjustment);
		// The sign is reversed relative to the other three adjustments: original minus
		// counterpart, because a larger discount lowers the price. For example discount shares of
		// 5 in the original and 3 in the counterpart give +2, while amounts of 50 and 30 give -20.
		totaladjustment = pricingTools.round(orderDiscounts - counterpartOrderDiscounts);
		if (Double.isNaN(totaladjustment) || Double.isInfinite(totaladjustment))
			totaladjustment = 0;
		itemAdjustment.setOrderDiscountShareAdjustment(totaladjustment);
		
		totaladjustment = pricingTools.round(counterpartTaxShare - taxShare);
		if (Double.isNaN(totaladjustment) || Double.isInfinite(totaladjustment))
			totaladjustment = 0;
		itemAdjustment.setTaxShareAdjustment(totaladjustment);
		
		totaladjustment = pricingTools.round(counterpartManualAdjustShare - manualAdjustShare);
		if (Double.isNaN(totaladjustment) || Double.isInfinite(totaladjustment))
			totaladjustment = 0;
		itemAdjustment.setManualAdjustmentShareAdjustment(totaladjustment);
		
		// When both relationships hold the same quantity the full quantity is reported, not zero;
		// otherwise the difference is used. For example 5 against 3 gives 2, 5 against 5 gives 5,
		// and 5 with no counterpart gives 5.
		itemAdjustment.setQuantityAdjusted((itemrelquantity == counterpartrelquantity)? itemrelquantity:itemrelquantity - counterpartrelquantity);

		if (isLoggingDebug()) {
			logDebug("generateItemComparisonAdjustment adjustment: "+itemAdjustment);
		}
		if (isLoggingDebug()) {
			logDebug("generateItemComparisonAdjustment: ended");
		}
		return itemAdjustment;
	}

	//-------------------------------------
	/** create the return adjusted order */
	protected Order createReturnAdjustedOrder(ReturnRequest pReturnRequest) throws ReturnException {
		final String perfName = "createReturnAdjustedOrder";
		if (getReturnTools().isPerformanceMonitorEnabled())
			PerformanceMonitor.startOperation("ReturnManager", perfName);

		if (isLoggingDebug()) {
			logDebug("createReturnAdjustedOrder started");
		}
		try {
			Order originatingOrder = pReturnRequest.getOriginatingOrder();

			// Clone the originating order.
			CloneEditManager cem = getCloneEditManager();
			ReturnTools returnTools = getReturnTools();
			Map params = returnTools.createPipelineExtraParameterMap(pReturnRequest);
			
			// initializeOrderEdit runs the pipeline with the return request in its extra
			// parameters and leaves the clone on the request, which is where the next line reads
			// it.
			cem.initializeOrderEdit(originatingOrder, getCreateReturnAdjustedOrderPipeline(), params);
			// the clone is now available on the return request
			Order returnAdjustedOrder = pReturnRequest.getReturnAdjustedOrder();

			// Add any replacement items to the clone order.
			addReplacementItemsToReturnAdjustedOrder(pReturnRequest, returnAdjustedOrder);

			// remove relationships, commerce items, shipping groups with 0 quantity
			returnTools.removeZeroQuantityRelationships(returnAdjustedOrder);
			// Zero-quantity relationships go first, then items, then shipping groups. This way
			// shipping groups are only tested for emptiness after the earlier removals.
			returnTools.removeZeroQuantityItems(returnAdjustedOrder);
			returnTools.removeEmptyShippingGroups(returnAdjustedOrder);

			// Adjust the final price of any final priced items for their returned quantities.
			// This only is applied to items where the amountFinal flag is set.
			adjustReturnAdjustedOrderFinalItemPrices(pReturnRequest, returnAdjustedOrder);
			
			// Reset the order's marker quantities from the item markers.
			getReturnTools().getGwpManager().getGwpMarkerManager().resetOrderMarkerQuantitiesfromItemMarkers(returnAdjustedOrder);

			// Repricing comes after the final-price and marker adjustments above so that it sees
			// them. updateOrder then persists the repriced clone.
			LocaleTools localeTools = LocaleTools.getInstance();
			// now reprice the order
			getReturnTools().repriceWorkingOrder(
					pReturnRequest,
					returnAdjustedOrder,
					localeTools.getUserLocaleHelper().getLocale(),
					pReturnRequest.getProfile(),
					null);
					
			//update the order in order to save all of the changes that we have made to it.
			getOrderManager().updateOrder(returnAdjustedOrder);
			
			if (isLoggingDebug()) {
				logDebug("createReturnAdjustedOrder ended");
			}
			return returnAdjustedOrder;
		} catch (RepositoryException e) {
			throw new ReturnException(e);
		} catch (MarkerException e) {
			throw new ReturnException(e);
		} catch (CommerceException e) {
			throw new ReturnException(e);
		}finally{
			// The performance operation is ended on every exit path, including failures. A stack
			// mismatch is only logged, so it cannot replace the method's own result or exception.
			try {
				if (getReturnTools().isPerformanceMonitorEnabled())
					PerformanceMonitor.endOperation("ReturnManager", perfName);
			} catch (PerfStackMismatchException psme) {
				if (isLoggingWarning()) 
					logWarning(psme);
			}	
		}
	}//create ret order

	//---------------------------------------
	/**
	 * This method generates an ItemPriceSource for every item in the order. and if there is any
	 * replacement orders also generate an ItemPriceSource for every item in that order.
	 * This method doesn't specify any parameters when generating the price source, to add params override generateItemPriceSourceParameters
	 */
	public void generateItemPriceSources(ReturnRequest pReturnRequest) throws ReturnException {
		// Parameters come from generateItemPriceSourceParameters, which returns null here unless
		// overridden.
		List itemPriceSources = getPricingTools().generateItemPriceSources(pReturnRequest.getOriginatingOrder(), generateItemPriceSourceParameters(pReturnRequest, pReturnRequest.getOriginatingOrder()));

		if (pReturnRequest.getRelatedReplacementOrders() != null){
			Iterator replacementOrderIterator = pReturnRequest.getRelatedReplacementOrders().iterator();
			while (replacementOrderIterator.hasNext()){
				Order replOrder = (Order)replacementOrderIterator.next();
				// if an item price source for the same id exists do not over ride it!
				List replacementOverrides = getPricingTools().generateItemPriceSources(replOrder, generateItemPriceSourceParameters(pReturnRequest, replOrder) ); 
				if (replacementOverrides != null){
					Iterator replacementOverrideIterator = replacementOverrides.iterator();
					while (replacementOverrideIterator.hasNext()){
						ItemPriceSource ps = (ItemPriceSource)replacementOverrideIterator.next();
						// Sources already in the list win. The originating order's price sources
						// take precedence over those of replacement orders, and earlier
						// replacement orders over later ones. This relies on ItemPriceSource
						// equality.
						if (!itemPriceSources.contains(ps)){
							itemPriceSources.add(ps);
						}//if ps not in list
					}//while override
				}//if overrides
			}//while replacements
		}//if replacements
		pReturnRequest.setItemPriceSources(itemPriceSources);
	}//genitemprice sources

	//---------------------------------------
	/**
	 * This method generates a map of discountables for all the orders in a return. 
	 */
	public void generateDiscountableMap(ReturnRequest pReturnRequest) {
		Map discountable = new HashMap();
		try{
			Collection replOrders = pReturnRequest.getRelatedReplacementOrders();
			Order originatingOrder = pReturnRequest.getOriginatingOrder();
			//generate discountable for originating order
			Map orderDiscountable = getPricingTools().getDiscountableMap(originatingOrder);
			if (orderDiscountable != null)
				discountable.putAll(orderDiscountable);
			//generate discountable for all replacement orders.
			if (replOrders != null && replOrders.size()>0){
				Iterator replOrderIterator = replOrders.iterator();
				while (replOrderIterator.hasNext()){
					Order order = (Order)replOrderIterator.next();
					// Unlike price sources, putAll lets a replacement order overwrite a key from
					// the originating order or from an earlier replacement order.
					orderDiscountable = getPricingTools().getDiscountableMap(order);
					if (orderDiscountable != null)
						discountable.putAll(orderDiscountable);
				}//while
			}//repl orders
		}catch (CommerceException cex){
			if (isLoggingError())
				logError(cex);
		}
		// This runs even after a logged CommerceException. The request may then receive a partial
		// map holding only the orders processed before the failure.
		pReturnRequest.setDiscountableMap(discountable);
	}//rdiscountable

	/**
	* Override me to provide customized behaviour!
	* Most price sources don't need any parameters but if you need to over ride this method to provide some
	* buisness logic and have a non null return value!
	* The implemention in this class just returns null.
	*
	* @return Map a map containing parameters which should be used when the pricing engine compares
	* price sources.
	*/
	protected Map generateItemPriceSourceParameters(ReturnRequest pReturnRequest, Order pOrder){
		return null;
	}//genParams

	//-------------------------------------
	/**
	 * Returns can be performed against items which are flagged as amount final.  In those cases the value differs
	 * depending what is returned; some may have a value and some may not.  The return value set in the request
	 * is what we use to identify what items require processing.  Here we manipulate the commerce item's priceInfo
	 * to match what is being returned such that it reflects the total price per quantity of the items being returned.
	 */	
	protected void adjustReturnCalculationOrderFinalItemPrices (ReturnRequest pReturnRequest, Order pReturnCalculationOrder) 
		throws ReturnException {

		if (isLoggingDebug()) {
			logDebug("adjustReturnCalculationOrderFinalItemPrices started");
		}
		Collection returnItems = pReturnRequest.getReturnItemList();
		Iterator returnItemIterator = returnItems.iterator();
		try {
			for (; returnItemIterator.hasNext(); ) {
				ReturnItem returnItem = (ReturnItem) returnItemIterator.next();
				// Items with nothing to process are skipped here without error. So are items with
				// no RCO counterpart, items missing from the RCO, and items whose amount is not
				// final.
				if (returnItem.getQuantityToProcess()<=0)
					continue;
				String rcoItemId = getReturnTools().findRCOItemForOriginalItem(pReturnRequest, returnItem.getCommerceItem().getId());
				if (rcoItemId == null)
					continue;
				CommerceItem rcoItem;
				try {
					rcoItem = pReturnCalculationOrder.getCommerceItem(rcoItemId);
					if (!rcoItem.getPriceInfo().isAmountIsFinal() )
						continue;
				} catch (CommerceItemNotFoundException cfne) {
					// an item missing from the Return Calculation Order is skipped
					continue;
				}
				
				if (isLoggingDebug()) {
					logDebug("adjustReturnCalculationOrderFinalItemPrices found agent override price for item: "+rcoItem);
				}	
				String rcoShippingGroupId = getReturnTools().findRCOShippingGroupForOriginalShippingGroup(pReturnRequest, returnItem.getShippingGroupId());
				if (rcoShippingGroupId == null)
					continue;
				
				List rels = rcoItem.getShippingGroupRelationships();
				Iterator relIterator = rels.iterator();
				while (relIterator.hasNext()) {
					ShippingGroupCommerceItemRelationship rel = (ShippingGroupCommerceItemRelationship)relIterator.next();
					// Only the relationship to the RCO shipping group matching the return item's
					// original group is adjusted, using the quantity still to process.
					if (rel.getShippingGroup().getId().equals(rcoShippingGroupId)) {
						calculateNewFinalPriceForRCOItem(pReturnRequest, rcoItem, rel.getShippingGroup(), returnItem.getQuantityToProcess());
					}
				}
			}
		} catch (InvalidParameterException e) {
			throw new ReturnException(e);
		}
		if (isLoggingDebug()) {
			logDebug("adjustReturnCalculationOrderFinalItemPrices ended");
		}
	}

	//-------------------------------------
	/**
	 * Returns can be performed against items which are flagged as amount final.  In those cases the value differs
	 * depending what is returned; some may have a value and some may not.  The return value set in the request
	 * is what we use to identify what items require processing.  Here we manipulate the commerce item's priceInfo
	 * to match what is being returned such that it reflects the total price per quantity of the items being returned.
	 */	
	protected void adjustReturnAdjustedOrderFinalItemPrices (ReturnRequest pReturnRequest, Order pReturnAdjustedOrder) 
		throws ReturnException {

		if (isLoggingDebug()) {
			logDebug("adjustReturnAdjustedOrderFinalItemPrices started");
		}
		Collection commerceItems = pReturnAdjustedOrder.getCommerceItems();
		Iterator commerceItemIterator = commerceItems.iterator();
		while (commerceItemIterator.hasNext()) {
			CommerceItem commerceItem = (CommerceItem)commerceItemIterator.next();
			// Only items with a positive returned quantity and a final amount are adjusted; other
			// items keep their price info.
			if (commerceItem.getReturnedQuantity() <= 0)
				continue;
			if (!commerceItem.getPriceInfo().isAmountIsFinal() ) {
				continue;
			}
			this.calculateNewFinalPriceForRAOItem(pReturnRequest, commerceItem);
		}
		
		if (isLoggingDebug()) {
			logDebug("adjustReturnAdjustedOrderFinalItemPrices ended");
		}
	}
	//-------------------------------------
	/**
	 * Here we figure out the range to be removed from the amount which represent
	 * the final price.  Basically the current amount less the total cost of the range letting details
	 * deal with the complexities of overlapping promotional scenarios.
	 */
	protected void calculateNewFinalPriceForRAOItem(
			ReturnRequest pReturnRequest, 
			CommerceItem pRAOItem) throws ReturnException {

		if (isLoggingDebug()) {
			logDebug ("calculateNewFinalPriceForRAOItem started for item: "+pRAOItem);
		}
		Collection rels = pRAOItem.getShippingGroupRelationships();
		Iterator relIterator = rels.iterator();
		while(relIterator.hasNext()) {
			ShippingGroupCommerceItemRelationship rel = (ShippingGroupCommerceItemRelationship)relIterator.next();
			if (rel.getReturnedQuantity() <= 0L)
				continue;
			Range sgrange = rel.getRange();
			Range detailRange = new Range();
			detailRange.setLowBound(sgrange.getLowBound());
			// The RAO range starts at the relationship's low bound and covers exactly its returned
			// quantity. For example a range of 2..6 with 3 returned gives 2..4.
			detailRange.setHighBound(sgrange.getLowBound() + rel.getReturnedQuantity() - 1L);
			
			this.adjustFinalItemAmountForRelationshipRangeValue(pReturnRequest, pRAOItem, rel, detailRange);
		}
		if (isLoggingDebug()) {
			logDebug ("calculateNewFinalPriceForRAOItem ended for item: "+pRAOItem);
		}
	}

	//-------------------------------------
	/**
	 * Here we figure out the range to be removed from the amount which represent
	 * the final price.  Basically the current amount less the total cost of the range letting details
	 * deal with the complexities of overlapping promotional scenarios.
	 */
	protected void calculateNewFinalPriceForRCOItem(
			ReturnRequest pReturnRequest, 
			CommerceItem pRCOItem,
			ShippingGroup pShippingGroup,
			long pQuantityToReturn) throws ReturnException {

		if (isLoggingDebug()) {
			logDebug ("calculateNewFinalPriceForRCOItem started for item: "+pRCOItem);
		}
		List rels = pRCOItem.getShippingGroupRelationships();
		Iterator relIterator = rels.iterator();
		while(relIterator.hasNext()) {
			ShippingGroupCommerceItemRelationship rel = (ShippingGroupCommerceItemRelationship)relIterator.next();
			// Every relationship to the given shipping group is adjusted with the same quantity to
			// return.
			if (rel.getShippingGroup().getId().equals(pShippingGroup.getId())) {
				Range sgrange = rel.getRange();
				Range detailRange = new Range();
				// The RCO range skips the units already returned on this relationship and then
				// covers the quantity being returned now. For example a range of 0..9 with 2
				// already returned and 3 to return gives 2..4.
				detailRange.setLowBound(sgrange.getLowBound() + rel.getReturnedQuantity());
				detailRange.setHighBound(detailRange.getLowBound() + pQuantityToReturn  - 1L);
				
				this.adjustFinalItemAmountForRelationshipRangeValue(pReturnRequest, pRCOItem, rel, detailRange);
			}
		}
		if (isLoggingDebug()) {
			logDebug ("calculateNewFinalPriceForRCOItem ended for item: "+pRCOItem);
		}				
	}

	//-------------------------------------
	/** 
	 * this method is used to adjust final priced items in a return request.  It will effect the following:
	 * <ul>
	 * <li>for each item detail in the range, add the detail's share for the returned part of the range
	 * to the amount to remove
	 * <li>subtract that amount from the price info amount
	 * <li>recreate the initial item details for the new amount
	 * </ul>
	 */ 
	protected void adjustFinalItemAmountForRelationshipRangeValue(
			ReturnRequest pReturnRequest,
			CommerceItem pCommerceItem, 
			ShippingGroupCommerceItemRelationship pShippingGroupCommerceItemRelationship, 
			Range pRange) throws ReturnException {
		if (isLoggingDebug()) {
			logDebug("adjustFinalItemAmountForRelationshipRangeValue: started for item: "+pCommerceItem);
			logDebug("adjustFinalItemAmountForRelationshipRangeValue: relationship: "+pShippingGroupCommerceItemRelationship);
			logDebug("adjustFinalItemAmountForRelationshipRangeValue: Range lowbound: "+pRange.getLowBound());
			logDebug("adjustFinalItemAmountForRelationshipRangeValue: Range highbound: "+pRange.getHighBound());
		}
		ItemPriceInfo priceInfo = pCommerceItem.getPriceInfo();
		double currentAmount = priceInfo.getAmount();
		// Bounds are inclusive, so a range of 2..4 counts 3 units.
		long remainingQuantity = pRange.getHighBound()-pRange.getLowBound()+1;
	
		List details = priceInfo.getCurrentPriceDetailsForRange(pRange);
		Range workingRange = new Range();
		PricingTools pricingTools = getPricingTools();
		Iterator detailIterator = details.iterator();
		// sum the share of each item detail until the range's quantity is covered
		double amountAdjust = 0.0d;
		// Details are consumed in list order until the range's units are covered; any later
		// details are ignored.
		while(detailIterator.hasNext() && (remainingQuantity>0)) {
			DetailedItemPriceInfo detailInfo = (DetailedItemPriceInfo) detailIterator.next();
			Range dipiRange = detailInfo.getRange();
			long quantityCoveredByDetail = dipiRange.getSize();
			// A detail larger than what remains contributes only its first remainingQuantity
			// units, counted from the detail's own low bound, and this ends the loop.
			if (quantityCoveredByDetail > remainingQuantity) {
				workingRange.setLowBound(dipiRange.getLowBound());
				workingRange.setHighBound(dipiRange.getLowBound()+remainingQuantity-1L);
				remainingQuantity = 0L;
			} else {
				// entire range falls within range to be returned
				remainingQuantity -= quantityCoveredByDetail;
				
				workingRange.setLowBound(dipiRange.getLowBound());
				workingRange.setHighBound(dipiRange.getHighBound());
			}
			// The running total is rounded after each detail, so it follows per-detail rounding
			// rather than one rounding at the end.
			amountAdjust = pricingTools.round (amountAdjust + getReturnTools().calculateAmountDetailShareForRange(detailInfo, workingRange) );
		}
		// The final amount loses only the share of the returned units. For example a final amount
		// of 100 with detail shares of 20 and 15 becomes 65.
		double newAmount = pricingTools.round(currentAmount - amountAdjust);
		if (isLoggingDebug()) {
			logDebug("adjustFinalItemAmountForRelationshipRangeValue setting new amount on item: "+newAmount);
		}
		priceInfo.setAmount(newAmount);
		// recreate the initial detail item price infos for the new amount
		try {
			// This must follow setAmount so the rebuilt details reflect the reduced amount. If it
			// fails, the new amount is already set on the price info.
			pricingTools.recreateInitialDetailsForItemMarkedAsFinal( pCommerceItem, newAmount, null, null, "return item detail update");
		} catch (CommerceException cmce) {
			throw new ReturnException(cmce);
		}
		if (isLoggingDebug()) {
			logDebug("adjustFinalItemAmountForRelationshipRangeValue ended");
		}
	}

	//-------------------------------------
	/**
	 * Returns the property exception map for cloning items and groups.
	 * This implementation returns null.
	 *
	 * @return Map a map of property exceptions
	 */
	protected Map createExchangeOrderCloningPropExceptionsMap () {
		return null;
	}

	//-------------------------------------
	
	/**
	 * Iterates over return items in a return request looking for corresponding return calculation order
	 * commerce items.
	 * <p>
	 * When an entire commerce item has been returned the item is removed from the order.
	 * Otherwise the quantity of the item is adjusted and the relationships dealt with.
	 */	
	protected void adjustReturnCalculationOrderForReturnItems (ReturnRequest pReturnRequest,
			Order pReturnCalculationOrder) throws ReturnException {
		if (isLoggingDebug()) {
			logDebug("adjustReturnCalculationOrderForReturnItems started");
		}
		ReturnTools returnTools = getReturnTools();
		List returnItems = pReturnRequest.getReturnItemList();
		if (returnItems != null) {
			try  {
				Iterator returnItemIterator = returnItems.iterator();
				while(returnItemIterator.hasNext()) {
					ReturnItem returnItem = (ReturnItem) returnItemIterator.next();
					if (returnItem.getQuantityToProcess()<=0)
						continue;
					CommerceItemManager cim = getOrderManager().getCommerceItemManager();
					// find matching item and shipping group in the RCO
					String rcoItemId = returnTools.findRCOItemForOriginalItem(pReturnRequest, returnItem.getCommerceItem().getId());
					// Unlike the final-price pass, a return item without an RCO item is an error
					// here, reported with a localized message.
					if (rcoItemId == null) {
						String msg = ResourceUtils.getMsgResource("rcoItemNotFound", ReturnUserMessage.RESOURCE_BUNDLE, sResourceBundle, returnItem);
						throw new ReturnException(msg);
					}
					CommerceItem rcoItem = pReturnCalculationOrder.getCommerceItem(rcoItemId);
					long quantity = rcoItem.getQuantity();
					// For example an RCO item of 5 with 2 to process becomes 3. With 5 to process
					// it becomes 0 and is removed from the order entirely.
					long newQuanity = quantity - returnItem.getQuantityToProcess();
					// if no quantity remains then remove it
					if (newQuanity == 0) {
						if (isLoggingDebug()) {
							logDebug("adjustReturnCalculationOrderForReturnItems removing item from order: "+rcoItemId);
						}
						cim.removeItemFromOrder(pReturnCalculationOrder, rcoItemId);
					} else {
						if (isLoggingDebug()) {
							logDebug("adjustReturnCalculationOrderForReturnItems adjusting relationship quantity: "+rcoItemId);
						}
						// The shipping group is only needed when some quantity remains, and its
						// absence is an error.
						String rcoShippingGroupId = returnTools.findRCOShippingGroupForOriginalShippingGroup(pReturnRequest, returnItem.getShippingGroupId());
						if (rcoShippingGroupId == null) {
							String msg = ResourceUtils.getMsgResource("rcoShippingGroupNotFound", ReturnUserMessage.RESOURCE_BUNDLE, sResourceBundle, returnItem);
							throw new ReturnException(msg);
						}
						// The quantity is taken off the matching shipping group relationship
						// first. Then the item's own quantity is set to the remainder so the two
						// agree.
						cim.removeItemQuantityFromShippingGroup(pReturnCalculationOrder, rcoItemId, rcoShippingGroupId, returnItem.getQuantityToProcess());
						rcoItem.setQuantity(newQuanity);
					}
				}
			} catch (CommerceException e) {
				throw new ReturnException(e);
			}
		}
		if (isLoggingDebug()) {
			logDebug("adjustReturnCalculationOrderForReturnItems ended");
		}
	}

}
