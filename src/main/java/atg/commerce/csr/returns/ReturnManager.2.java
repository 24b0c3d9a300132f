package atg.commerce.csr.returns;
import atg.commerce.CommerceException;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.CreditCard;
import atg.commerce.order.Order;
import atg.commerce.order.PaymentGroup;
import atg.commerce.pricing.PricingTools;
import atg.core.util.Range;
import atg.core.util.ResourceUtils;
import atg.markers.MarkerException;
import atg.nucleus.GenericService;
import atg.repository.RepositoryException;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;
import atg.service.pipeline.PipelineResult;
import atg.service.pipeline.RunProcessException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Computes suggested and actual refund amounts for a ReturnRequest, spreads refunds over refund
 * methods, builds the return item list, and resets request state between selections.
 */
public class ReturnManager extends GenericService {

    /**
     * This is loaded once, with the JVM default locale, and supplies the pipeline error message in
     * calculateRefundAmounts.
     */
    protected static ResourceBundle sResourceBundle = 
      ResourceBundle.getBundle(ReturnUserMessage.RESOURCE_BUNDLE, Locale.getDefault());

    /**
     * @param pOriginalOrder the order for which the refunds are going to 
     * be allocated.
     * @param pReturnRequest the return request being processed
     * @param pRefundAmountToBeAllocated the total refund amount
     * @param pRefundMethods the refund methods that will have the amounts allocated to
     * @return A double, the total amount allocated to the refund methods.
     * @throws ReturnException if there is a problem getting information from the 
     * return request
     */
    protected double allocateRefundAmountForReturn(Order pOriginalOrder, ReturnRequest pReturnRequest, 
	                                           double pRefundAmountToBeAllocated, Collection<RefundMethod> pRefundMethods) throws ReturnException {
	
	// Methods are filled in collection order, each up to its cap, until nothing is left. For
	// example, 100.00 over caps 60.00 and -1 gives 60.00 and 40.00. Methods reached after the
	// remainder hits zero are not touched and keep any amount they already had.
	double unallocatedRefundAmount = pRefundAmountToBeAllocated;
	
	PricingTools pricingTools = getPricingTools();
	
	// Iterate through the refund methods for the return and subtract out the amounts 
	// that can be refunded from each refund method until the total has been refunded.
	
	if (isLoggingDebug()) {
	    logDebug("Starting to distribute refund amount to refund methods.");
	}
	
        Iterator refundMethodIterator;
        RefundMethod refundMethod;
        double maximumRefundAmount;
	
        refundMethodIterator = pRefundMethods.iterator();
        while (refundMethodIterator.hasNext()) {
            refundMethod = (RefundMethod) (refundMethodIterator.next());
            
            // Allocate the maximum refundable amount to each refund method.
            if (unallocatedRefundAmount> 0) {
		maximumRefundAmount = refundMethod.getMaximumRefundAmount();
		
		// If the maximum refundable amount is flagged as unlimited (-1) 
		// or exceeds what is left, set the rest of the refund amount 
		// to the current refund method.
		if ((maximumRefundAmount != -1.0) && (maximumRefundAmount <= unallocatedRefundAmount)){
		    refundMethod.setAmount(maximumRefundAmount);	
		    // Rounding after each subtraction keeps floating point drift out of the remainder, so
		    // an exact fill lands on 0.0 for the next check.
		    unallocatedRefundAmount = pricingTools.round(unallocatedRefundAmount - maximumRefundAmount);
		}
		else {
		    refundMethod.setAmount(unallocatedRefundAmount);	
		    unallocatedRefundAmount = 0.0;
		}
	    }
        }
        
        if (isLoggingDebug()) {
	    logDebug("End of distribute refund amount to refund methods.");
	}
        
	// Get the actual total amount assigned to the refund methods.
	double totalAllocatedAmount = pricingTools.round(pRefundAmountToBeAllocated - unallocatedRefundAmount);
	
	if (isLoggingDebug()) {
	    logDebug("The total distributed refund amount is ::"+ totalAllocatedAmount);
	}
	
	if (isLoggingDebug()) {
	    logDebug("The remaining refund amount after the distribution ::"+ unallocatedRefundAmount);
	}
	
	// This can be less than pRefundAmountToBeAllocated when every method has a finite cap. For
	// example, 100.00 over caps 30.00 and 50.00 returns 80.00.
	return totalAllocatedAmount; 
    }
    
    /**
     * This method generates refund methods for the return.  
     * For all refunds, the maximum possible refund methods 
     * are generated.  This allows the user to change to a refund 
     * method other than than what was used for the purchase.  
     * 
     * @param pReturnRequest the request being processed.
     * @return a List of RefundMethod objects for the Return
     * @throws ReturnException if there is a problem accessing information 
     * from the return request
     */
    protected List<RefundMethod> generateRefundMethodsForReturn(ReturnRequest pReturnRequest) throws ReturnException {
	 // The originating order's methods come first, then each replacement order's in list order.
	 // Allocation fills methods in this order, so the originating order's payments are refunded
	 // before any replacement order's.
	 List<RefundMethod> refundMethods = new ArrayList<RefundMethod>();
	
	// Generate refund methods for the ReturnRequest's originating order.
	List orderRefundMethods = generateRefundMethodsFromOrder(
			pReturnRequest.getOriginatingOrder());
	
	refundMethods.addAll(orderRefundMethods);
	
	// Generate refund methods for any related replacement orders.
	List replacementOrders = pReturnRequest.getRelatedReplacementOrders();
	if ((replacementOrders != null) && (replacementOrders.size() > 0)){
	    Iterator replacementOrderIterator = replacementOrders.iterator();
            while (replacementOrderIterator.hasNext()) {
        	Order replacementOrder = (Order) replacementOrderIterator.next();
        	orderRefundMethods = generateRefundMethodsFromOrder(replacementOrder);
        	refundMethods.addAll(orderRefundMethods);
            }
	}
	
	return refundMethods;
    }
    
    /**
     * This method generates refund methods for a given order 
     * using the order's payment groups.  For every viable payment group 
     * method a RefundMethod object is generated.  For example, if 
     * a VISA and an AMEX card is on the order, both credit cards should 
     * be displayed as possible methods to use for a refund.
     * 
     * @param pOrder the order from which to get information about uniquely 
     * different ways that a refund could be done.
     * @return a List of RefundMethod objects for the given order
     * @throws ReturnException if there is a problem accessing data from 
     * the payment groups
     */
    protected List generateRefundMethodsFromOrder(Order pOrder) throws ReturnException {
	 List refundMethods = new ArrayList();
	 
	 Iterator payGroupIterator = pOrder.getPaymentGroups().iterator();
	 while (payGroupIterator.hasNext()) {
    	 	 PaymentGroup paymentGroup = (PaymentGroup) payGroupIterator.next();
    	 	 RefundMethod refundMethod = generateRefundMethodFromPaymentGroup(paymentGroup);
    	 	 if(refundMethod!=null)
    	 	 {
    	 		 // Only a positive cap or the -1.0 unlimited marker that
    	 		 // allocateRefundAmountForReturn tests for is kept. A zero or other negative cap
    	 		 // drops the method.
    	 		 double maxAmount = getMaximumRefundAmount(paymentGroup);
    	 		 // If for some reason the maximum refund amount from the Payment Group 
    	 		 // returns a value that would make this Refund Method invalid, do not 
    	 		 // include it in the refund methods.
    	 		 if ((maxAmount > 0.0) || (maxAmount == -1.0)){
    	 			 refundMethod.setMaximumRefundAmount(maxAmount);
    	 			 refundMethods.add(refundMethod);
    	 		 }
    	 	 }
	 }
	 	
	return refundMethods;
    }
    
    /**
     * This method generates a RefundMethod for a given payment group.
     * 
     * @param pPaymentGroup the PaymentGroup to be used in the refund method
     * @return the created RefundMethod -- if the payment type of the group 
     * is known
     * @throws ReturnException if there is a problem generating the refund method
     */
    protected RefundMethod generateRefundMethodFromPaymentGroup(PaymentGroup pPaymentGroup) throws ReturnException {
	// Currently the refund method is selected based on the class of 
	// the incoming payment group.  However, any time support for 
	// another payment type is added additional logic will be necessary 
	// here to determine which type of refund to generate.
	RefundMethod refundMethod = null;

        ReturnTools returnTools = getReturnTools();
        
	// Generate refund methods for credit cards.
	if (pPaymentGroup instanceof CreditCard) {
	    // Only credit cards yield a refund method. Any other payment group returns null, and
	    // generateRefundMethodsFromOrder skips it.
	    CreditCard cc = (CreditCard) pPaymentGroup;
	    // The instance created for the card's class type must be a CreditCardRefundMethod, or the
	    // cast below throws ClassCastException.
	    refundMethod = returnTools.createRefundMethodInstance(cc.getPaymentGroupClassType());
	    ((CreditCardRefundMethod) refundMethod).setCreditCard(cc);
	} 

	return refundMethod;
    }
    
    /**
     * This method returns the items in the given list of return items that are related to 
     * the given commerce item that has the passed in id.
     * 
     * @param pCommerceItemId the commerceItem id to match up
     * @param pReturnItems the list of return items from which the related items are 
     * seperated out and returned
     * @return a List of the related return items
     */
    private List findReturnItemsForCommerceItem(String pCommerceItemId, List pReturnItems) {
	// The same ReturnItem objects are returned, which lets the caller remove them with removeAll.
	// Every item's commerce item must be non-null.
	List items = new ArrayList();
	
	for (int i=0; i < pReturnItems.size(); i++) {
	    ReturnItem returnItem = (ReturnItem) pReturnItems.get(i);
	    if (returnItem.getCommerceItem().getId().equals(pCommerceItemId)) {
		items.add(pReturnItems.get(i));
	    }
	}
	
	return items;
    }

    /**
     * This method calculates suggested refund for a list of return items 
     * information from the order.
     * 
     * @param pReturnRequest the return request for which the suggested refunds 
     * are to be calculated
     * @param pReturnItems the list of available return items' information need 
     * for the suggested refund calculation
     */
    protected void calculateSuggestedRefunds(ReturnRequest pReturnRequest, List pReturnItems) {
	
	// Each return item gets a block of unit positions counted down from the top of its commerce
	// item's quantity. For example, with quantity 5, a first item returning 2 gets range 3..4 and
	// a second returning 1 gets 2..2. The list is expected to hold return items for one commerce
	// item only, and quantityAlreadyReturned counts only what earlier entries of this list take.
	Iterator itemIterator = pReturnItems.iterator();
	ReturnItem returnItem;
	Range returnRange;
	long quantityAlreadyReturned = 0;
	long quantityToReturn;
	long highbound;
	long lowbound;
	double itemRefund;
	double totalRequestSuggestedTaxRefund;
	double totalRequestSuggestedShippingRefund;
	
	while (itemIterator.hasNext()){
	    returnItem = (ReturnItem) itemIterator.next();
	    
	    if (isLoggingDebug()) {
		logDebug("calculateSuggestedRefunds: Calculating refund for return item: " + returnItem);
	    }
	       
	    quantityToReturn = returnItem.getQuantityToProcess();
	    
	    highbound = returnItem.getCommerceItem().getQuantity() - quantityAlreadyReturned - 1;
	    // A quantity to process of zero would make lowbound one above highbound.
	    // createReturnItemList keeps only items with a quantity above zero.
	    lowbound = highbound - quantityToReturn + 1;
	    returnRange = new Range(lowbound, highbound);
	    
	    if (isLoggingDebug()) {
		logDebug("calculateSuggestedRefunds: Return Range Highbound is: " + highbound);
	    }
	    
	    if (isLoggingDebug()) {
		logDebug("calculateSuggestedRefunds: Return Range Lowbound is: " + lowbound);
	    }
	    
	    itemRefund = calculateRefundForItem(pReturnRequest, returnItem, returnRange);
	     
	    if (isLoggingDebug()) {
		logDebug("calculateSuggestedRefunds: Return for Item is: " + itemRefund);
	    }
	     
	    returnItem.setSuggestedRefundAmount(itemRefund);
	    returnItem.setRefundAmount(itemRefund);

	    
	    double taxRefund = calculateTaxRefundForItem(pReturnRequest, returnItem, returnRange);
	     
	       if (isLoggingDebug()) {
		   logDebug("calculateSuggestedRefunds: Return for Tax is: " + taxRefund);
	       }
	       
	       totalRequestSuggestedTaxRefund = getPricingTools().round(pReturnRequest.getSuggestedTaxRefund() + taxRefund);
	       
	       if (isLoggingDebug()) {
		   logDebug("calculateSuggestedRefunds: total request return for Tax is: " + totalRequestSuggestedTaxRefund);
	       }
	       
	       returnItem.setSuggestedTaxRefundShare(taxRefund );
	       
	    
	    // A zero share when shipping refunds are off means setSuggestedAmountsFromItems adds
	    // nothing for shipping.
	    if (isDoShippingRefunds()) {
		 double shippingRefund = calculateShippingRefundForItem(pReturnRequest, returnItem, returnRange);
		 
		 if (isLoggingDebug()) {
		       logDebug("calculateSuggestedRefunds: Return for Shipping is: " + shippingRefund);
		 }
		 
		 returnItem.setSuggestedShippingRefundShare(shippingRefund);
		 
		 totalRequestSuggestedShippingRefund = getPricingTools().round(pReturnRequest.getSuggestedShippingRefund() + shippingRefund);
		 
		 if (isLoggingDebug()) {
		     logDebug("calculateSuggestedRefunds: total request return for Shipping is: " + totalRequestSuggestedShippingRefund);
		 }
		 
	    }
	    else {
		returnItem.setSuggestedShippingRefundShare(0.0);
	    }
	    // This is updated only after the item is processed, so the next item's range sits directly
	    // below this one.
	    quantityAlreadyReturned = quantityAlreadyReturned + quantityToReturn;
	}
    }
    
//--RETURNS----------------------------------------
    /**
     * This method calculates the suggested amounts for the refund 
     * based on the return items in the request.
     * 
     * @param pReturnRequest the return request for which the suggested refund should be 
     * calculated
     */
    public void calculateSuggestedAmounts(ReturnRequest pReturnRequest) {
	
	// A ReturnException from the pipeline is logged and not rethrown, so callers get no failure
	// signal from this method.
	String perfName = "calculateSuggestedAmounts" ;
	if (getReturnTools().isPerformanceMonitorEnabled()) {
	  PerformanceMonitor.startOperation("ReturnManager", perfName);
	}
	if (isLoggingDebug()){
	    logDebug("calculateSuggestedAmounts: Started");
	}
	
	try {
	    calculateRefundAmounts(pReturnRequest, null);
	 
	} 
	catch (ReturnException e) {
	    if (isLoggingError()) {
	      logError(e);
	  }
	}
	finally {
	    try {
		if (getReturnTools().isPerformanceMonitorEnabled()) {
		    PerformanceMonitor.endOperation("ReturnManager", perfName);
		  }
		}
	    catch (PerfStackMismatchException e) {
		if (isLoggingWarning()) {
		    logWarning(e);
		}
	    }
	} 
	    
	if (isLoggingDebug()){
	    logDebug("calculateSuggestedAmounts: Ended");
	}
    }
    
    
    /**
     * Calculates the total return amounts for the given return request.
     * This includes only the total of the items, not the service 
     * charge/restock fee.
     * 
     * @param pReturnRequest the return request for which the 
     * total return amount should be calculated
     * @param pExtraParameters extra parameters to be passed to the calculateRefundAmounts pipeline
     * @throws ReturnException if there is a problem accessing information from the return request
     */
    public void calculateRefundAmounts(ReturnRequest pReturnRequest, Map pExtraParameters) throws ReturnException, PipelineErrorReturnException {
	// A caller's map is changed in place, and any existing ReturnRequest, ReturnTools or
	// ReturnManager entries are overwritten. A null map is replaced by a new one.
	Map params = pExtraParameters;
	if(params == null){
	  params= new HashMap();
	}
	
	params.put("ReturnRequest", pReturnRequest);
	params.put("ReturnTools", getReturnTools());
	params.put("ReturnManager", this);
	
	try {
	    PipelineResult result = 
		getOrderManager().getOrderTools().getPipelineManager()
		    .runProcess(getCalculateRefundAmountsPipelineChainId(), params);
	    
	    if ((result != null) && result.hasErrors()) {		
		// The transaction is rolled back before throwing, so nothing from the failed pipeline run
		// is committed. The exception carries the result and its errors.
		getReturnTools().rollbackTransaction();
		String msg = ResourceUtils.getMsgResource("pipelineErrorCalculatingRefund", 
			      ReturnUserMessage.RESOURCE_BUNDLE, sResourceBundle);
		throw new PipelineErrorReturnException(msg, result);
	    }
	    
	}
	catch (RunProcessException e) {
	    throw new ReturnException(e);
	}
    }

    
    /**
     * This method calls the calculateSuggestedRefunds method for 
     * each list of return items that are related to one of the 
     * return item's commerce items.
     * 
     * @param pReturnRequest the return request for which the suggested refunds 
     * are to be calculated
     */
    public void calculateReturnItemSuggestedRefunds(ReturnRequest pReturnRequest) {
	// The request's list is copied so that removeAll below leaves it unchanged. Each pass removes
	// at least the first item, since it matches its own commerce item id, so the loop ends. For
	// example, items A1, B1, A2 are processed as groups [A1, A2] and then [B1].
	List returnItemList = pReturnRequest.getReturnItemList();
	List workingReturnItemList = new ArrayList(returnItemList);
	ReturnItem returnItem;
	List sameItems = null;
	
	
	while (workingReturnItemList.size() > 0) {
	    returnItem = (ReturnItem) workingReturnItemList.get(0);
	    sameItems = findReturnItemsForCommerceItem(returnItem.getCommerceItem().getId(), workingReturnItemList);
	    calculateSuggestedRefunds(pReturnRequest, sameItems);
	    workingReturnItemList.removeAll(sameItems);
	}
    }
    
    /**
     * This method sets the actual amount equal to the suggested amount 
     * and calculates the actual amount for the return items.
     * 
     * @param pReturnRequest the return request for which the actual refunds 
     * are to be calculated
     * @throws ReturnException if there is a problem accessing information from 
     * the return request
     */
    public void setActualRefundsFromSuggestedRefunds(ReturnRequest pReturnRequest) throws ReturnException {
	// Initialize the actual shipping and tax refunds.

	pReturnRequest.setActualTaxRefund(pReturnRequest.getSuggestedTaxRefund());
	
	// Tax is always copied from the suggested amount, while shipping is copied only when the flag
	// is set and is zero otherwise. Both are set before the item shares are calculated.
	if (isInitializeActualShippingRefund()){
	    pReturnRequest.setActualShippingRefund(pReturnRequest.getSuggestedShippingRefund());
	} else {
	    pReturnRequest.setActualShippingRefund(0.0);
	}

	// Calculate the return item's share of the actual refund.  
	calculateActualRefundsForReturnItems(pReturnRequest);
    }
    
    /**
     * This method sets the request-level suggested amounts 
     * (i.e. shipping and tax) based on the totals 
     * of the item-level shipping and tax amounts.
     * 
     * @param pReturnRequest the ReturnRequest for which these amounts are to be set
     * @throws ReturnException if there is a problem accessing information from the 
     * ReturnRequest
     */
    public void setSuggestedAmountsFromItems(ReturnRequest pReturnRequest) throws ReturnException {
	// Item shares are added onto the request's current amounts rather than replacing them. Unless
	// the amounts were reset first, for example by resetRefundAmounts, a second call counts every
	// item twice.
	List returnItemList =  pReturnRequest.getReturnItemList();
	ReturnItem returnItem;
	PricingTools pricingTools = getPricingTools();
	
	// Go through the ReturnItems and increment the shipping and tax 
	// on the ReturnRequest by the item-specific amounts.
	for (int i=0; i < returnItemList.size(); i++) {
	    returnItem = (ReturnItem) returnItemList.get(i);
	    
	    pReturnRequest.setSuggestedShippingRefund(pricingTools.round(pReturnRequest.getSuggestedShippingRefund() 
		    + returnItem.getSuggestedShippingRefundShare()));
	    
	    pReturnRequest.setSuggestedTaxRefund(pricingTools.round(pReturnRequest.getSuggestedTaxRefund() 
		    + returnItem.getSuggestedTaxRefundShare()));
	}
    }
    
    /**
     * This method resets the refund amounts for the given return 
     * request and the related ReturnItems to zero.
     * 
     * @param pReturnRequest the ReturnRequest for which all refund amounts should be reset
     */
    public void resetRefundAmounts(ReturnRequest pReturnRequest) {
	// Reset the amounts on ReturnRequest.
	pReturnRequest.setSuggestedShippingRefund(0.0);
	pReturnRequest.setSuggestedTaxRefund(0.0);
	pReturnRequest.setOtherRefund(0.0);
	pReturnRequest.setActualShippingRefund(0.0);
	pReturnRequest.setActualTaxRefund(0.0);
	
	// Reset the amounts on the child ReturnItems.
	List returnItemList = pReturnRequest.getReturnItemList();
	ReturnItem returnItem;
	
	for (int i=0; i < returnItemList.size(); i++) {
	    returnItem = (ReturnItem) returnItemList.get(i);
	    returnItem.setSuggestedRefundAmount(0.0);
	    returnItem.setSuggestedShippingRefundShare(0.0);
	    returnItem.setSuggestedTaxRefundShare(0.0);
	    returnItem.setActualShippingRefundShare(0.0);
	    returnItem.setActualTaxRefundShare(0.0);
	}
    }
    
    /**
     * This method adjusts the suggested restock fee and tax amounts 
     * for the ReturnRequest based on the non-return items' adjustments 
     * and the actual price to charge those non-return items.
     * 
     * @param pReturnRequest the ReturnRequest to be adjusted
     * @throws ReturnException if there is a problem accessing information from 
     * the ReturnRequest
     */
    public void adjustSuggestedAmountsForNonReturnItems(ReturnRequest pReturnRequest) throws ReturnException {
	ReturnTools returnTools = getReturnTools();
	double nonReturnTax = 0.0;
	
	// Update the suggested tax refund amount on the ReturnRequest based 
	// on the adjustments to tax for non-return items.
	nonReturnTax = returnTools.getNonReturnItemTotalTaxAdjustment(pReturnRequest);
	
	// If there is a non-zero adjustment, an increase in the tax for non-return 
	// items means there should be a decrease in the overal refund.
	if (nonReturnTax != 0.0) {
	    // A rise in tax on the items being kept lowers the refund. For example, an adjustment of
	    // 2.50 reduces the suggested tax refund by 2.50.
	    nonReturnTax = -nonReturnTax;
	}
	
	double totalRequestSuggestedTaxRefund = getPricingTools().round(pReturnRequest.getSuggestedTaxRefund() + nonReturnTax);
	pReturnRequest.setSuggestedTaxRefund(totalRequestSuggestedTaxRefund);
	
	if (isDoShippingRefunds()) {
	    // Update the suggested shipping refund amount on the ReturnRequest based 
	    // on the adjustments to shipping for non-return items.
	    double nonReturnShipping = returnTools.getNonReturnItemTotalShippingAdjustment(pReturnRequest);

	    // If there is a non-zero adjustment, an increase in the shipping charge for non-return 
	    // items means there should be a decrease in the overal refund.
	    if (nonReturnShipping != 0.0) {
		// Same sign rule as for tax: a rise in shipping on the items being kept lowers the
		// shipping refund.
		nonReturnShipping = -nonReturnShipping;
	    }

	    double totalRequestSuggestedShippingRefund = getPricingTools().round(pReturnRequest.getSuggestedShippingRefund() + nonReturnShipping);
	    pReturnRequest.setSuggestedShippingRefund(totalRequestSuggestedShippingRefund);
	}
	
	// Update the new restock fee and restock fee percentage based on the adjustments to 
	// total for non-return items and calculate the suggested subtotal refund based on the 
	// new restock fee.
	returnTools.calculateNonReturnItemSubtotalAdjustment(pReturnRequest);
    }
    
    /**
     * This method takes all item-specific adjustments that result 
     * from a return and divides them into return and non-return 
     * items and puts the appropriate adjustments on the return 
     * request.
     * 
     * @param pReturnRequest the ReturnRequest for which the item cost 
     * adjustments will be generated
     * @throws ReturnException if there is a problem accessing information from the 
     * ReturnRequest
     */
    public void generateItemCostAdjustments(ReturnRequest pReturnRequest) throws ReturnException {
	String perfName = "generateItemCostAdjustments";
	if (getReturnTools().isPerformanceMonitorEnabled()) {
	  PerformanceMonitor.startOperation("ReturnManager", perfName);
	}

	ReturnTools returnTools = getReturnTools();
	// Existing adjustments are cleared first so that repeated calls don't add them a second time.
	returnTools.clearAllItemCostAdjustments(pReturnRequest);
	
	try{
	    // A HashSet drops adjustments that more than one generator returns, as judged by their
	    // equals.
	    Collection allAdjustments = new HashSet();
	    Collection adjustments;
	    
	    adjustments = generateReturnCalculationAdjustments(pReturnRequest);
	    if (adjustments != null) {
		allAdjustments.addAll(adjustments);
	    }
	    
	    adjustments = generatePromotionEvaluationAdjustments(pReturnRequest);
	    if (adjustments != null) {
		allAdjustments.addAll(adjustments);
	    }
	    
	    if (isDoShippingRefunds())
	    {
		adjustments = generateShippingRefundAdjustments(pReturnRequest);
		if (adjustments != null) {
		    allAdjustments.addAll(adjustments);
		}
	    }

	    Iterator itemList = pReturnRequest.getReturnItemList().iterator();
	    while(itemList.hasNext()){
		ReturnItem item = (ReturnItem) itemList.next();
		// An adjustment goes to a return item only when both the commerce item id and the shipping
		// group id match.
		adjustments = returnTools.findAdjustmentsForItem(allAdjustments, item.getCommerceItem().getId(), item.getShippingGroupId());
		
		if ((adjustments != null) && (adjustments.size() > 0)) {
		    item.addItemCostAdjustments(adjustments);
		}
	    }


	    // Adjustments that match no return item are attached to the request as non-return item
	    // adjustments.
	    adjustments = returnTools.findAllAdjustmentsForNonReturnItems(pReturnRequest, allAdjustments);
	    if ((adjustments != null) && (adjustments.size() > 0)) {
		pReturnRequest.addNonReturnItemCostAdjustments(adjustments);
	    }
	}
	finally {
	    try {
		if (getReturnTools().isPerformanceMonitorEnabled()) {
		    PerformanceMonitor.endOperation("ReturnManager", perfName);
		  }
		}
	    catch (PerfStackMismatchException e) {
		if (isLoggingWarning()) {
		    logWarning(e);
		}
	    }
	}     
    }
    
    /**
     * This method updates th return request instance after the items to process have  be changed 
     * by the user.  At this point, it updates the return items and the replacmeent order 
     * 
     * @param pReturnRequest the ReturnRequest for whose return items list should be updated
     * @throws ReturnException if there is a problem accessing information from the 
     * ReturnRequest
     */
    public void processSelectedReturnItems(ReturnRequest pReturnRequest) throws ReturnException {
	String perfName = "processSelectedReturnItems";
	if (getReturnTools().isPerformanceMonitorEnabled()) {
	  PerformanceMonitor.startOperation("ReturnManager", perfName);
	}
	
	if (isLoggingDebug()) {
	    logDebug("processSelectedReturnItems: ended");
	}
	// The promotion and GWP state is cleared before calculateNewAmounts, so the new amounts are
	// not built on the previous selection's promotion evaluation order or GWP data.
	try {
	    initReturnCalculationOrder(pReturnRequest);
   	    resetPromotionEvaluationProperties(pReturnRequest);
   	    resetGWPMetaData(pReturnRequest);
   	    calculateNewAmounts(pReturnRequest, null);
	}
	finally {
	    try {
		if (getReturnTools().isPerformanceMonitorEnabled()) {
		    PerformanceMonitor.endOperation("ReturnManager", perfName);
		}
	    }
	    catch (PerfStackMismatchException e) {
		if (isLoggingWarning()) {
		    logWarning(e);
		}
	    }
	}

	if (isLoggingDebug()) {
	    logDebug("processSelectedReturnItems: ended");
	}
	if (isLoggingDebug()) {
	    logDebug(getReturnTools().logReturnRequest(pReturnRequest));
	}
    }

    /**
     * This method updates the refund amounts after the return items list 
     * have been updated.
     * 
     * @param pReturnRequest the ReturnRequest to be updated
     * @param pExtraParameters extra parameters to be passed to the calculateRefundAmounts pipeline
     * @throws ReturnException if there is a problem accessing information from the 
     * ReturnRequest
     */
    public void calculateNewAmounts(ReturnRequest pReturnRequest, Map pExtraParameters) throws ReturnException {

	
	ReturnTools returnTools = getReturnTools();
	
	// An exchange whose replacement order has items is repriced and returns early. The promotion
	// value map and the refund amounts pipeline are skipped, and pExtraParameters is not used. An
	// empty replacement order instead refreshes the promotion evaluation order and falls through.
	// A return, or an exchange with no replacement order, goes straight to the calculations below.
	ProcessName processName = pReturnRequest.getCurrentProcessName();
	
	// For an exchange process with a replacement order, either reprice 
	// the exchange order or update the promotion evaluation order.
	if (processName == ProcessName.Exchange) {
	    Order replacementOrder = pReturnRequest.getReplacementOrder();
  	    if (replacementOrder != null) {
        	    if (replacementOrder.getCommerceItemCount() > 0) {
        		// the replacement order has items, reprice 
        		// the order now to calculate new amounts for 
        		// the exchange order
    	                 returnTools.repriceCurrentExchangeOrder(pReturnRequest);
    	                 // we done
    	                 return;
        	    }
        	    else {
        		
        		try
        		{
        		 // the replacement order has no items yet,
        		 // we will need to do promotion evaluation for the
        		 // items in the return request.
        		 updatePromotionEvaluationOrder(pReturnRequest);
        		} catch (RepositoryException e) {
                               throw new ReturnException(e);
                        } catch (MarkerException e) {
                               throw new ReturnException(e);
            		} catch (CommerceException e) {
                               throw new ReturnException(e);
            		}
        	    }
  	    }
	}
	
	getReturnTools().generatePromotionValueAdjustmentMap(pReturnRequest);	
	
	calculateRefundAmounts(pReturnRequest, pExtraParameters);
    }

    /**
     * This method creates a list of all of the return items to be processed from the 
     * shipping group list based on selected items.
     * 
     * @param pReturnRequest the ReturnRequest for whom the return items list will be created
     * @throws ReturnException if there is a problem accessing information from the 
     * ReturnRequest
     */
    public void createReturnItemList(ReturnRequest pReturnRequest) throws ReturnException {
	// Create a list of all ReturnItems that are to be processed to calculate the amounts.
	ReturnShippingGroup returnShipGroup;
	Iterator shipGroupIterator;
	Iterator itemIterator;
	ReturnItem returnItem;
	int shippingGroupIndex = 1;  
	
	// Clear the exiting ReturnItem list and map.
	pReturnRequest.getReturnItemList().clear();
	pReturnRequest.getReturnItemMap().clear();
	
	// Create the new ReturnItem list and map.
	shipGroupIterator = pReturnRequest.getShippingGroupList().iterator();
	while (shipGroupIterator.hasNext()) {
	    returnShipGroup = (ReturnShippingGroup) shipGroupIterator.next();
	    itemIterator = returnShipGroup.getItemList().iterator();
	    
	    while (itemIterator.hasNext()) {
		returnItem = (ReturnItem)itemIterator.next();
		if (returnItem.getQuantityToProcess() > 0) {
		    pReturnRequest.getReturnItemList().add(returnItem);
		    pReturnRequest.getReturnItemMap().put(returnItem.getId(), returnItem);
		}
	    }
	    
	    shippingGroupIndex = shippingGroupIndex + 1;
	}
    }
    
    /**
     * This method sets the properties related to the Replacement order 
     * related fields to their defaults, depending upon the process name.
     * 
     * @param pReturnRequest the request to be reset
     * @param pExtraParameters extra parameters that are generally passed to the generateReplacementOrder method
     * @throws ReturnException throws the exceptions that happen for related repriceReplacementOrder
     */
    public void resetReplacementOrderProperties(ReturnRequest pReturnRequest, Map pExtraParameters) throws ReturnException {
	// Every time return items are selected, the original store credit returned to the user 
	// must be reset to the suggested amount.
	pReturnRequest.setGeneratedStoreCredit(null);
	
	// If this is a return, set the replacement order 
	// to null to guarentee that it is regenerated when needed.
	if (pReturnRequest.getProcessName().equals(ProcessName.Return)) {
	    pReturnRequest.setReplacementOrder(null);
	}
	else if(pReturnRequest.getProcessName().equals(ProcessName.Exchange)){
	    // If this is an exchange, generate the replacement order.
	    if((pReturnRequest.getReplacementOrder() == null) ||
			    (pReturnRequest.getReplacementOrder().getProfileId() == null)){
		try {
		    if (isLoggingDebug()) {
		      logDebug("about to prepare replacement order");
		    }
		    generateReplacementOrder(pReturnRequest, pExtraParameters);
		    if (isLoggingDebug()) {
		      logDebug("successfully prepared replacement order");
		    }
		  } catch (CommerceException ce) {
		    throw new ReturnException(ce);
		  } 
	    }
	}  
    }
    
    /**
     * This method sets the properties related to Promotion evaluation 
     * to their defaults. 
     * 
     * @param pReturnRequest the request to be reset
     */
    public void resetPromotionEvaluationProperties(ReturnRequest pReturnRequest) {
	// Clear the promotion evaluation order.
	pReturnRequest.setPromotionEvaluationOrder(null);
	
	// Clear the extra exchange data structures.  
	pReturnRequest.setExchangeManualAdjustmentValue(new HashMap());
	pReturnRequest.setExchangeOrderPromotionValue(new HashMap());
    }
    
    /**
     * This method removes the GWP selections from the replacement order.
     * 
     * @param pReturnRequest the request from which the GWP selection data should be reset
     */
    protected void removeGWPMetaDataFromExchangeOrder(ReturnRequest pReturnRequest) {
	Order exchangeOrder;
	
	exchangeOrder = pReturnRequest.getReplacementOrder();
	
	if (exchangeOrder != null) {
	    try {
		// Markers are removed from the order and then from each item. A MarkerException is logged
		// and ends the pass, leaving the remaining items' markers in place.
		getReturnTools().getGwpManager().getGwpMarkerManager().removeOrderMarkers(null, -1, exchangeOrder);
		Collection items = exchangeOrder.getCommerceItems();
		
		Iterator itemIterator = items.iterator();
		while(itemIterator.hasNext()){
		    CommerceItem item = (CommerceItem) itemIterator.next();
		    getReturnTools().getGwpManager().getGwpMarkerManager().removeItemMarkers(null, -1, item);
		}
		
	    } catch (MarkerException me) {
		if (isLoggingError()) {
		    logError(me);
		}
	    }
	}
    }
    
    /**
     * This method sets the properties related to GWPs 
     * found on the ReturnRequest to their defaults.
     * 
     * @param pReturnRequest the request to be reset
     * @throws ReturnException if there is a problem accessing information from the 
     * ReturnRequest
     */
    public void resetGWPMetaData(ReturnRequest pReturnRequest) throws ReturnException {
	// GWP selections are cleared for every process. For an exchange, the old markers are removed
	// before the metadata is reinitialized, so the old and new data don't mix.
	pReturnRequest.setGWPSelections(null);

	// Set the exchange GWP data to be empty.
	if (pReturnRequest.getCurrentProcessName().equals(ProcessName.Exchange)) {
	    removeGWPMetaDataFromExchangeOrder(pReturnRequest);
	    initializeReplacementOrderGWPMetaData(pReturnRequest);
	}
    }

}
