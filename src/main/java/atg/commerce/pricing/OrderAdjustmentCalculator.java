package atg.commerce.pricing;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.commerce.order.PropertyNameConstants;
import atg.commerce.order.ShippingGroup;
import atg.commerce.order.ShippingGroupCommerceItemRelationship;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.RepositoryUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OrderAdjustmentCalculator extends OrderDiscountCalculator {

    /**
       Class version string
     */
    public static String CLASS_VERSION =
	"$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/OrderAdjustmentCalculator.java#2 $$Change: 890057 $";

    /**
       Price the manual adjustments that have been added to the order
       <p>
       The order subtotal is adjusted for the manual adjustment as are 
       the detailed item price infos
     **/
    public void priceOrder(OrderPriceInfo pPriceQuote, Order pOrder, RepositoryItem pPricingModel, Locale pLocale,
			   RepositoryItem pProfile, Map pExtraParameters)
	throws PricingException 
    {
	// Runs once per pricing pass. When there are no manual adjustments it returns before the
	// adjustment total is reset, so a total already on the quote is left unchanged.
	if(isLoggingDebug())
            logDebug("Pricing manual adjustments for the Order : " + pOrder.getId());

	Collection manualAdjustments = getManualAdjustments(pPriceQuote, pOrder, pProfile, pExtraParameters);
	if(manualAdjustments == null || manualAdjustments.size() == 0)
	    return;
	
	Iterator manualAdjustmenterator = manualAdjustments.iterator();
	// Reset only after the empty check. From here the total is rebuilt from zero by adding each
	// adjustment's rounded amount.
	pPriceQuote.setManualAdjustmentTotal(0);

	while(manualAdjustmenterator.hasNext()){
	    RepositoryItem manualAdjustment = (RepositoryItem) manualAdjustmenterator.next();
	    // Null entries are removed from the collection returned by getManualAdjustments itself,
	    // not just skipped, so later passes do not see them.
	    if(manualAdjustment == null){
                manualAdjustmenterator.remove();
                continue;
            }
	    calculateManualAdjustment(manualAdjustment, pPriceQuote, pOrder, pPricingModel, pLocale, pProfile,
				      pExtraParameters);
	}
	
	//update the  shipping group subtotal maps.
	updateItemsManualAdjustmentShare(pOrder, pPriceQuote.getRawSubtotal(), pPriceQuote.getManualAdjustmentTotal());
	// Uses the same property name that updateItemsManualAdjustmentShare writes the shares under.
	// The two names must stay in step.
	adjustShippingGroupSubtotalPriceInfos("orderManualAdjustmentShare",
						pPriceQuote,
						pOrder,
						pLocale,
						pProfile,
						pExtraParameters, 
						null, null);

	//check for negative order subtotal
	if(pPriceQuote.getAmount() < 0){
	    // A negative subtotal either fails pricing or, when exceptions are off, is clamped to 0
	    // after a warning. The item and shipping group shares above are not re-clamped.
	    if(isNegativeAmountException())
		throw new PricingException(MessageFormat.format(Constants.NEGATIVE_ADJUSTMENTS, pOrder.getId()));
	    else {
		if(isLoggingWarning())
		    logWarning(MessageFormat.format(Constants.NEGATIVE_ADJUSTMENTS, pOrder.getId()));
		pPriceQuote.setAmount(0);
	    }
	}
    }

    /**
     * Calculate the price of a manual adjustment item.
     *
     * @param pManualAdjustmentItem - The manual adjustment repository item to calculate the price of.
     * @param pPriceQuote the priceInfo object to hold the value of the manual adjustment.
     * @param pLocale The locale for which the item is being priced
     * @param pProfile The profile of the user making the purchase
     * @param pExtraParameters parameters unique to Commerce
     */
     protected void calculateManualAdjustment(RepositoryItem pManualAdjustmentItem,
					       OrderPriceInfo pPriceQuote,
					       Order pOrder,
					       RepositoryItem pPricingModel,
					       Locale pLocale,
					       RepositoryItem pProfile,
					       Map pExtraParameters)
	throws PricingException
    {
	try {
	     Repository repository = pManualAdjustmentItem.getRepository();
	     String type = getPricingTools().getOrderTools().getOrderFixedAmountAdjustmentType();
	     RepositoryItemDescriptor rd = repository.getItemDescriptor(type);
	     // Only items of the order's fixed-amount adjustment type are priced. Any other adjustment
	     // type is skipped without error and adds nothing to the total.
	     if(!RepositoryUtils.isTypeOfItemDesc(pManualAdjustmentItem, rd)) 
		 return;

	     calculateOrderFixedAmountAdjustment(pManualAdjustmentItem, pPriceQuote, pOrder, 
						 pPricingModel, pLocale, pProfile, pExtraParameters);

	 } catch (RepositoryException e) {
	     if(isLoggingDebug())
		 logDebug("calculateManualAdjustment error " + e);
	     // Repository lookup failures are rethrown as PricingException, so the caller sees only
	     // pricing errors.
	     throw new PricingException(e);
	 }

    }

     /**
     * Calculate the price of an orderFixedAmountAdjustmentItem and apply it to the order price info.
     *
     * @param pOrderFixedAmountAdjustment - The orderFixedAmountAdjustmentItem repository item to calculate the 
     *				price of.
     * @param pPriceQuote the priceInfo object to hold the value of the orderFixedAmountAdjustmentItem.
     * @param pLocale The locale for which the item is being priced
     * @param pProfile The profile of the user making the purchase
     * @param pExtraParameters parameters unique to Commerce
     */
    protected void calculateOrderFixedAmountAdjustment(RepositoryItem pOrderFixedAmountAdjustment,
						       OrderPriceInfo pPriceQuote,
						       Order pOrder,
						       RepositoryItem pPricingModel,
						       Locale pLocale,
						       RepositoryItem pProfile,
						       Map pExtraParameters)
	throws PricingException
    {
	if(isLoggingDebug())
	    logDebug("calculateOrderFixedAmountAdjustment: " + pOrderFixedAmountAdjustment.getRepositoryId());

	// The total and the amount are read before this adjustment is applied. The adjustment's value
	// is then the difference between the old and new subtotal.
	double manualAdjustmentTotal = pPriceQuote.getManualAdjustmentTotal();

	double oldOrderSubTotal = pPriceQuote.getAmount();
	double newOrderSubTotal = adjustOrderSubtotalAmount(pOrderFixedAmountAdjustment, 
							    pPriceQuote, 
							    pOrder,
							    pLocale,
							    pProfile,
							    pExtraParameters);
	// For example, an old subtotal of 100 and a new one of 90 record an adjustment of -10, and the
	// running total moves from, say, -5 to -15. Any cap applied in adjustOrderSubtotalAmount shows
	// up here as a smaller difference.
	double manualAdjustmentAmount = getPricingTools().round(newOrderSubTotal - oldOrderSubTotal);
	pPriceQuote.getAdjustments().add(new PricingAdjustment(Constants.ORDER_MANUAL_ADJUSTMENT_DESCRIPTION,
							       null,
							       pOrderFixedAmountAdjustment,
							       manualAdjustmentAmount,
							       1));

	manualAdjustmentTotal = getPricingTools().round(manualAdjustmentTotal + manualAdjustmentAmount);

	if(isLoggingDebug())
	    logDebug("calculateOrderFixedAmountAdjustment setting manual adjustment total to " + manualAdjustmentTotal);

	if(isLoggingDebug())
	    logDebug("calculateOrderFixedAmountAdjustment setting order amount to " + newOrderSubTotal);

	pPriceQuote.setManualAdjustmentTotal(manualAdjustmentTotal);
	// Later adjustments start from this new amount, so each one sees the subtotal left by the ones
	// before it, in collection order.
	pPriceQuote.setAmount(newOrderSubTotal);

    } 

    
    /**
     * Adjusts the order subtotal to reflect the manual adjustment.
     * @param pOrderFixedAmountAdjustment RepositoryItem which defines the fixed amount off
     * @param pPriceQuote the OrderPriceInfo that is being discounted
     * @param pOrder the order object
     * @param pLocale the Locale
     * @param pProfile  the User's Profile
     * @param pExtraParameters a Map of any extra parameters.
     * @return the new order subtotal
     */
    protected double adjustOrderSubtotalAmount (RepositoryItem pOrderFixedAmountAdjustment,
						OrderPriceInfo pPriceQuote,
						Order pOrder, Locale pLocale,
						RepositoryItem pProfile,
						Map pExtraParameters)
	throws PricingException
    {
	 
	String adjustmentType = (String)pOrderFixedAmountAdjustment.getPropertyValue(PropertyNameConstants.ADJUSTMENTTYPE);
	double manualAdjustmentAmount = getManualAdjustmentAdjuster(pOrderFixedAmountAdjustment, 
								    pPriceQuote,
								    pOrder ,
								    pLocale, 
								    pProfile, 
								    pExtraParameters);
	double orderSubTotal = pPriceQuote.getAmount();
	
	// The adjustment type string selects the discount type; adjustAmount receives the raw string
	// as well.
	int discountType = getDiscountType(adjustmentType);
	
	// for discount type 0 the adjustment is capped at the order subtotal
	if (discountType == 0 && manualAdjustmentAmount >= orderSubTotal) {
	    // For example, a subtotal of 30 with an adjustment amount of 50 passes 30 to adjustAmount.
	    manualAdjustmentAmount = orderSubTotal;
	}
	
	double newSubtotal = adjustAmount(orderSubTotal,
					  manualAdjustmentAmount, 
					  adjustmentType);
	return newSubtotal;

    }

    /**
       Get the list of manual adjustments from the order.  Override this method if they're elsewhere.
    **/
    protected Collection getManualAdjustments(OrderPriceInfo pPriceQuote, Order pOrder, RepositoryItem pProfile,
					      Map pExtraParameters) 
	throws PricingException
    {
	return pOrder.getManualAdjustments();
    }

    /**
       Get the amount of the manual adjustments.  Override this method if it needs to be updated dynamically.
     **/
    protected double getManualAdjustmentAdjuster( RepositoryItem ManualAdjustment,
						  OrderPriceInfo pPriceQuote,
						  Order pOrder, Locale pLocale,
						  RepositoryItem pProfile,
						  Map pExtraParameters)
	throws PricingException
    {
	// The amount property must hold a Double. A missing value fails here on unboxing.
	return ((Double)ManualAdjustment.getPropertyValue(PropertyNameConstants.AMOUNT)).doubleValue();
    }


    //-------------------------------------
    /**
       Distributes the manual adjustment discount across the shipping group relationships of the items
       that receive a discount share.
    **/
    //-------------------------------------
    protected void updateItemsManualAdjustmentShare(Order pOrder, double pUnadjustedPrice, double pTotalAdjustment)
	throws PricingException
    {
	// Every shipping group relationship of every item that receives a share takes part. An item
	// split across groups contributes one relationship per group.
	List items = getItemsToReceiveDiscountShare(pOrder);

	List relationships = new ArrayList();
	for(int i = 0; i < items.size(); i++){
	    CommerceItem item = (CommerceItem) items.get(i);
	    relationships.addAll(item.getShippingGroupRelationships());
	}

	getPricingTools().getDetailedItemPriceTools().distributeAmountAcrossDetails(relationships,
							  pUnadjustedPrice, pTotalAdjustment,
							  "orderManualAdjustmentShare", false);
    }

    
    //-------------------------------------
    /**
       Update the maps of shipping group/taxable,non-taxable,subtotal prices with each shipping
       group's share of the manual adjustments.
       @param pOrder the order
       @param pPriceQuote the cart price quote
       @param pManualAdjustmentTotal the total amount given to the order's manual adjustments.
    **/
    //-------------------------------------
    protected void updateShippingGroupSubTotalMaps(Order pOrder, OrderPriceInfo pPriceQuote, 
						   double pManualAdjustmentTotal)
	throws PricingException
    {

	if(isLoggingDebug())
	    logDebug("updateShippingGroupSubTotalMaps: started");

 	List shippingGroups = pOrder.getShippingGroups();
	Iterator shippingGrouperator = shippingGroups.iterator();
	PricingTools pricingTools = getPricingTools();

	while(shippingGrouperator.hasNext()){
	    ShippingGroup shippingGroup = (ShippingGroup)shippingGrouperator.next();

	    if(isLoggingDebug())
		logDebug("updateShippingGroupSubTotalMaps: processing shipping group: " + shippingGroup.getId());

	    double nontaxabletotal = 0;
	    double taxabletotal = 0;
	    double shippinggrouptotal = 0;

	    // This sums the orderManualAdjustmentShare values already placed on the item details, so
	    // it depends on updateItemsManualAdjustmentShare having run first. Groups with no share
	    // are left untouched.
	    double totalAdjustmentsForShippingGroup = getTotalAdjustmentShareForShippingGroup(shippingGroup);
	    if(isLoggingDebug())
		logDebug("updateShippingGroupSubTotalMaps: total manual adjustments: " + totalAdjustmentsForShippingGroup);
	    if(totalAdjustmentsForShippingGroup == 0)
		continue;

	    OrderPriceInfo nonTaxablePriceInfo = (OrderPriceInfo)
		pPriceQuote.getNonTaxableShippingItemsSubtotalPriceInfos().get(shippingGroup.getId());
	    if(nonTaxablePriceInfo != null)
		nontaxabletotal = nonTaxablePriceInfo.getAmount();
	    if(isLoggingDebug())
		logDebug("updateShippingGroupSubTotalMaps: nontaxable amount is: " + nontaxabletotal);

	    OrderPriceInfo taxablePriceInfo = (OrderPriceInfo)
		pPriceQuote.getTaxableShippingItemsSubtotalPriceInfos().get(shippingGroup.getId());
	    if(taxablePriceInfo != null)
		taxabletotal = taxablePriceInfo.getAmount();
	    if(isLoggingDebug())
		logDebug("updateShippingGroupSubTotalMaps: taxable amount is: " + taxabletotal);

	    OrderPriceInfo shippingTotalPriceInfo = (OrderPriceInfo)
		pPriceQuote.getShippingItemsSubtotalPriceInfos().get(shippingGroup.getId());
	    if(shippingTotalPriceInfo != null)
		shippinggrouptotal = shippingTotalPriceInfo.getAmount();
	    if(isLoggingDebug())
		logDebug("updateShippingGroupSubTotalMaps: shipping group amount is: " + shippinggrouptotal);

	    //adjust non taxable shippable group prices
	    double nontaxshare = 0;
	    // The group's share is split between non-taxable and taxable items in proportion to their
	    // subtotals.
	    double rationontax  = nontaxabletotal/shippinggrouptotal;
	    double nontaxableadjust = totalAdjustmentsForShippingGroup * rationontax;
	    
	    // Only the non-taxable part is rounded down. The taxable part below takes the rest of the
	    // group share, so the two parts always add up to the whole. For example, with non-taxable
	    // 40, a group total of 100 and a share of -10: the ratio is 0.4, non-taxable becomes 36
	    // (share -4), taxable gets -6, and the group total becomes 90.
	    double newnontax = pricingTools.roundDown(nontaxabletotal + nontaxableadjust);
	    nonTaxablePriceInfo.setAmount(newnontax);
	    if(isLoggingDebug())
		logDebug("updateShippingGroupSubTotalMaps: new nontaxable amount is : " + newnontax);
	    nontaxshare = newnontax - nontaxabletotal;
	    if(isLoggingDebug())
		logDebug("updateShippingGroupSubTotalMaps: nontaxable share is : " + nontaxshare);
	    // An adjustment record is added only when the amount actually moved.
	    if(nontaxshare != 0)
		nonTaxablePriceInfo.getAdjustments().add(new PricingAdjustment(Constants.ORDER_MANUAL_ADJUSTMENT_DESCRIPTION,
									       null, null,
									       pricingTools.round(nontaxshare), 1));


	    //adjust taxable shippable group prices
	    double newtaxableamount = pricingTools.round(taxabletotal + (totalAdjustmentsForShippingGroup - nontaxshare));
	    taxablePriceInfo.setAmount(newtaxableamount);

	    if(isLoggingDebug())
		logDebug("updateShippingGroupSubTotalMaps: new taxable amount is : " + newtaxableamount);
	    if(isLoggingDebug())
		logDebug("updateShippingGroupSubTotalMaps: taxable share is : " + 
			 (totalAdjustmentsForShippingGroup - nontaxshare));

	    // This compares the old amount with the rounded new one, so a share that rounds away
	    // leaves no record.
	    if(taxabletotal != newtaxableamount)
		taxablePriceInfo.getAdjustments().add(new PricingAdjustment(Constants.ORDER_MANUAL_ADJUSTMENT_DESCRIPTION,
									    null,null,
									    pricingTools.round(totalAdjustmentsForShippingGroup -
											       nontaxshare), 1));

	    //adjust shippable group prices
	    double newshippingtotal = pricingTools.round(shippinggrouptotal + totalAdjustmentsForShippingGroup);
	    shippingTotalPriceInfo.setAmount(newshippingtotal);

	    if(isLoggingDebug())
		logDebug("updateShippingGroupSubTotalMaps: new shipping amount is : " + newshippingtotal);
	    if(isLoggingDebug())
		logDebug("updateShippingGroupSubTotalMaps: shipping share is : " + 
			 totalAdjustmentsForShippingGroup);

	    if(shippinggrouptotal != newshippingtotal)
		shippingTotalPriceInfo.getAdjustments().add(new PricingAdjustment(Constants.ORDER_MANUAL_ADJUSTMENT_DESCRIPTION,
									      null, null,
									      pricingTools.round(totalAdjustmentsForShippingGroup), 1));
	}

	if(isLoggingDebug())
	    logDebug("updateShippingGroupSubTotalMaps: ended");
    }

    protected double getTotalAdjustmentShareForShippingGroup(ShippingGroup pShippingGroup){
	// For each relationship, only the details in that relationship's range are summed. An item
	// shipped to several groups therefore counts its share once per group, split by range.
	double total = 0;
	List commerceItemRels = pShippingGroup.getCommerceItemRelationships();
	Iterator relerator = commerceItemRels.iterator();
	while(relerator.hasNext()){
	    ShippingGroupCommerceItemRelationship sgcirel = (ShippingGroupCommerceItemRelationship) relerator.next();
	    CommerceItem item = sgcirel.getCommerceItem();
	    List details = item.getPriceInfo().getCurrentPriceDetailsForRange(sgcirel.getRange());
	    Iterator detailerator = details.iterator();
	    while(detailerator.hasNext()){
		DetailedItemPriceInfo dipi = (DetailedItemPriceInfo) detailerator.next();
		total += dipi.getOrderManualAdjustmentShare();
	    }
	}
	return total;
    }


    //-------------------------------------
    /**
       This adjusts the non-taxable subtotal price info object with the share amount and adds a PricingAdjustment to it.
       @param pNonTaxablePriceIno the price info object 
       @param pShareAmount the share amount to adjust with
       @return the new amount of the price info object
      */
    //-------------------------------------
    protected double applyAdjustmentToNonTaxablePriceInfo(OrderPriceInfo pNonTaxablePriceIno,
							  double pShareAmount)
    {
	// A zero share changes nothing and records no adjustment. The stored amount is rounded, but
	// the recorded adjustment keeps the unrounded share.
	if(pShareAmount != 0.0){
	    pNonTaxablePriceIno.setAmount(getPricingTools().round(pNonTaxablePriceIno.getAmount() + pShareAmount));
	    pNonTaxablePriceIno.getAdjustments().add(new PricingAdjustment(Constants.ORDER_MANUAL_ADJUSTMENT_DESCRIPTION,
									   null, null,
									   pShareAmount, 1));
	}
	return pNonTaxablePriceIno.getAmount();
    }
    
    //-------------------------------------
    /**
       This adjusts the subtotal item price info object with the share amount and adds a PricingAdjustment to it.
       @param pShippingTotalPriceInfo the price info object 
       @param pShareAmount the share amount to adjust with
       @return the new amount of the price info object
      */
    //-------------------------------------
    protected double applyAdjustmentToSubtotalPriceInfo(OrderPriceInfo pShippingTotalPriceInfo,
							double pShareAmount)
    {
	// Same rule as the non-taxable case: a zero share changes nothing, and the stored amount is
	// rounded while the recorded share is not.
	if(pShareAmount != 0.0){
	    pShippingTotalPriceInfo.setAmount(getPricingTools().
						 round(pShippingTotalPriceInfo.getAmount() + pShareAmount));
	    pShippingTotalPriceInfo.getAdjustments().add(new PricingAdjustment(Constants.ORDER_MANUAL_ADJUSTMENT_DESCRIPTION,
									       null, null,
									       pShareAmount, 1));
	}
	return pShippingTotalPriceInfo.getAmount();
    }



    //-------------------------------------
    /**
       This adjusts the taxable subtotal price info object with the share amount and adds a PricingAdjustment to it.
       @param pTaxablePriceInfo the price info object 
       @param pShareAmount the share amount to adjust with
       @return the new amount of the price info object
      */
    //-------------------------------------
    protected double applyAdjustmentToTaxablePriceInfo(OrderPriceInfo pTaxablePriceInfo,
						       double pShareAmount)
    {
	// Same rule as the non-taxable case: a zero share changes nothing, and the stored amount is
	// rounded while the recorded share is not.
	if(pShareAmount != 0.0){
	    pTaxablePriceInfo.setAmount(getPricingTools()
					.round(pTaxablePriceInfo.getAmount() + pShareAmount));
	    pTaxablePriceInfo.getAdjustments().add(new PricingAdjustment(Constants.ORDER_MANUAL_ADJUSTMENT_DESCRIPTION,
									 null, null,
									 pShareAmount, 1));
	}
	return pTaxablePriceInfo.getAmount();
    }

}
