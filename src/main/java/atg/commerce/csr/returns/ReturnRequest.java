package atg.commerce.csr.returns;

import atg.commerce.CommerceException;
import atg.commerce.order.Order;
import atg.commerce.order.PaymentGroup;
import atg.commerce.order.PaymentGroupNotFoundException;
import atg.commerce.order.StoreCredit;
import atg.commerce.pricing.OrderPriceInfo;
import atg.commerce.promotion.GWPMultiHashKey;
import atg.commerce.promotion.GiftWithPurchaseSelection;
import atg.commerce.states.StateDefinitions;
import atg.core.util.StringUtils;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.userprofiling.Profile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class is the ATG return request model object.
 * 
 */
public class ReturnRequest implements Serializable {

	public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/ReturnRequest.java#2 $$Change: 890057 $";

	/**
	 * Changing this makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -7363869165604396993L;

	/**
	 *  The order's Discountable objects by commerce item id.  The kind of 
	 *   Discountable is the same as what is passed into the get Offers method 
	 *   of OfferManager and what is returned in getOfferedMap.  In that map 
	 *   the Discountable object will contain any Offers to which it is eligible.
	 */
	protected Map mDiscountableMap;

	/**
	 * This method returns the Map providing all Discountable objects for this 
	 * order.
	 * @return Map all Discountable objects
	 */
	public Map getDiscountableMap() {
		return mDiscountableMap;
	}

	/**
	 * This method allows setting a Map that contains all Discountable objects for
	 * the order.
	 * @param pDiscountableState Map containing Discountable objects by commerce 
	 * item id
	 */
	public void setDiscountableMap(Map pDiscountableState) {
		mDiscountableMap = pDiscountableState;
	}
	
	/**
	 * A pricing model (price list) represents a list of Products where each Product is associated with 
	 * a specific price (unit price). A pricing model store Product prices for a regular price.
	 */
	protected RepositoryItem mPriceList;

	/**
	 * This method returns the price list that has been applied to this order. 
	 *
	 * @return PriceList record    
	 **/
	public RepositoryItem getPriceList(){
		return mPriceList;
	}
	/**
	 * Sets the price list for this order.
	 * @param pPriceList the PriceList which should be associated with the Order .
	 */
	public void setPriceList(RepositoryItem pPriceList){
		mPriceList = pPriceList;
	}


	/**
	 * A pricing model (price list) represents a list of Products where each Product is associated with 
	 * a specific price (sale price). A pricing model store Product prices for a sale.
	 */
	protected RepositoryItem mSalePriceList;

	/**
	 * This method returns the sale price list that has been applied to this order.
	 *   
	 * @return PriceList record
	 **/
	public RepositoryItem getSalePriceList(){
		return mSalePriceList;
	}
	/**
	 * Sets the sale price list for this order.
	 **/
	public void setSalePriceList(RepositoryItem pSalePriceList){
		mSalePriceList = pSalePriceList;
	}
	
	
	/** 
	 * Attribute mProfile of Class RepositoryItem 
	 */ 
	private RepositoryItem mProfile;

	/**
	 * This method returns a RepositoryItem representing the profile associated 
	 * with the order.
	 */
	public RepositoryItem getProfile() {
		return mProfile;
	}

	/**
	 * This method sets the given RepositoryItem which represents a profile with 
	 * the order.
	 */
	public void setProfile(RepositoryItem pProfile) {
		mProfile = pProfile;
	}
	
	
	
	/**
	 * This state indicates if the current return request will generate a refund 
	 * to a customer.
	 * @see ReturnPaymentState
	 */
	private ReturnPaymentState mReturnPaymentState;
	
	/**
	 * Returns the getReturnPaymentState state of the return request.
	 * @return ReturnPaymentState
	 */
	public ReturnPaymentState getReturnPaymentState() {
		// Recomputes the state from the current amounts on every call and stores it. A value
		// passed to setReturnPaymentState is therefore replaced whenever the process is Return or
		// Exchange. For a Return only the sign of the total refund counts: 12.50 gives Refund,
		// -3.00 gives Due and 0 gives None.
		ProcessName pn = getCurrentProcessName();
		
		if (ProcessName.Return.equals(pn)) {
			double refundAmount = getTotalRefundAmount();
			if (refundAmount > 0) { 
				mReturnPaymentState = ReturnPaymentState.Refund;
			} else if (refundAmount < 0) { 
				mReturnPaymentState = ReturnPaymentState.Due;
			} else { 
				mReturnPaymentState = ReturnPaymentState.None;
			}
		} else if (ProcessName.Exchange.equals(pn)) {
			// For an exchange the refund is compared with the rounded total of the replacement
			// order. A refund of 50.00 gives Refund against a 45.00 replacement order, Due against
			// 60.00, and None against 50.00.
			double refundAmount = getTotalRefundAmount();
			double replacementOrderAmount = 0.0;
			
			Order replacementOrder = getReplacementOrder();

			// Without a replacement order, or without its price info, the replacement amount stays
			// 0.0. The exchange is then judged by the sign of the refund, like a return.
			if (replacementOrder != null) {
				OrderPriceInfo opi = replacementOrder.getPriceInfo();
				if (opi != null) {
					ReturnManager rm = ReturnManager.getReturnManager();
					replacementOrderAmount = rm.getPricingTools().round(opi.getTotal());
				}
			}

			// Both sides come out of the pricing tools' round, so this exact equality test
			// compares amounts already rounded the same way.
			if (refundAmount == replacementOrderAmount) { 
				mReturnPaymentState = ReturnPaymentState.None;
			} else if (refundAmount > replacementOrderAmount) { 
				mReturnPaymentState = ReturnPaymentState.Refund;
			} else { 
				mReturnPaymentState = ReturnPaymentState.Due;
			} 
		}

		return mReturnPaymentState;
	}
	
	/**
	 * Sets the return payment state of the return request.
	 * @param pReturnPaymentState ReturnPaymentState
	 */
	public void setReturnPaymentState(ReturnPaymentState pReturnPaymentState) {
		mReturnPaymentState = pReturnPaymentState;
	}
	
	/**
	 * If a StoreCredit is issued, this is the Store Credit.
	 * @see atg.commerce.order.StoreCredit
	 */
	private StoreCredit mGeneratedStoreCredit;
	
	/**
	 * Returns the store credit of the return request.
	 * @return StoreCredit
	 */
	public StoreCredit getGeneratedStoreCredit() {
		return mGeneratedStoreCredit;
	}
	
	/**
	 * Set the store credit for the return request.
	 * @param pGeneratedStoreCredit StoreCredit
	 */
	public void setGeneratedStoreCredit(StoreCredit pGeneratedStoreCredit, RepositoryItem pItem) { 
		// The store credit and its repository item are always set together; there is no separate
		// setter for the item.
		mGeneratedStoreCredit = pGeneratedStoreCredit;
		mGeneratedStoreCreditItem = pItem;
	}

	/**
	 * Set the store credit for the return request.
	 * @param pGeneratedStoreCredit StoreCredit
	 */
	public void setGeneratedStoreCredit(StoreCredit pGeneratedStoreCredit) { 
		// Clears the store credit item, since the two-argument setter is called with null.
		setGeneratedStoreCredit(pGeneratedStoreCredit, null);
	}

	/**
	 * If a StoreCredit is issued, this is the Store Credit repository item.
	 * @see atg.commerce.order.StoreCredit
	 */
	private RepositoryItem mGeneratedStoreCreditItem;
	
	/**
	 * Returns the store credit item of the return request.
	 * @return RepositoryItem
	 */
	public RepositoryItem getGeneratedStoreCreditItem() {
		return mGeneratedStoreCreditItem;
	}


	/**
	 * The amount that will be refunded to the customer for reasons not related to
	 * the value of the items or the shipping cost.
	 */
	private double mOtherRefund;
	
	public double getOtherRefund() {
		return mOtherRefund;
	}
	
	public void setOtherRefund(double pOtherRefund) {
		mOtherRefund = pOtherRefund;
    }
    
	/**
	 * The amount that will be used to adjust the value of items for other items
	 * whose price is changed by promotions.
	 */
	protected double mNonReturnItemSubtotalAdjustment;

	
    /**
	 * This is the difference between the new subtotal and the original subtotal
	 * for any items which are not returned.
     */
	public double getNonReturnItemSubtotalAdjustment() {
    
    	return mNonReturnItemSubtotalAdjustment;
    
    }
    
    public void setNonReturnItemSubtotalAdjustment(double pNonReturnItemSubtotalAdjustment) {
    	mNonReturnItemSubtotalAdjustment = pNonReturnItemSubtotalAdjustment;
    }
    

	/**
	 * Defaults to Return, which getCurrentProcessName returns as it is.
	 */
	private ProcessName mProcessName = ProcessName.Return;
	/**
	 * Returns the process name of the return request. Current process
	 * names can be Return or Exchange. All subsequent return requests will
	 * be treated as a Return process unless they have an associated replacement
	 * order.
	 */
	public ProcessName getProcessName() {
		return mProcessName;
	}
	
	/**
	 * Sets the process name for this return request. This can be Return or Exchange. When a replacement
	 * order is set, the process name should be set as well because the getReturnPaymentState calculation 
	 * will be incorrect otherwise.
	 * @see getProcessName
	 */
	public void setProcessName(ProcessName pProcessName) {
		mProcessName = pProcessName;
	}
	
	
	double mActualShippingRefund;
	
	public void setActualShippingRefund(double pActualShippingRefund) {
		mActualShippingRefund = pActualShippingRefund;
	}
	
	public double getActualShippingRefund() {
		return mActualShippingRefund;
	}
	
	double mActualTaxRefund;
	
	public void setActualTaxRefund(double pActualTaxRefund) {
		mActualTaxRefund = pActualTaxRefund;
	}
	
	public double getActualTaxRefund() {
		return mActualTaxRefund;
	}
	
	/**
	 * Defaults to construction time; loadReturnRequest replaces it with the stored created date.
	 */
	Date mAuthorizationDate = new Date();

	public void setAuthorizationDate(Date pAuthorizationDate) {
		mAuthorizationDate = pAuthorizationDate;
	}

	public Date getAuthorizationDate() {
		return mAuthorizationDate;
	}

	String mAuthorizationNumber;
	
	/**
	 * This identifier is used as a unique custom number to identify the RMA.
	 */
	public void setAuthorizationNumber(String pAuthorizationNumber) {
		mAuthorizationNumber = pAuthorizationNumber;
	}
	
	public String getAuthorizationNumber() {
		return mAuthorizationNumber;
	}
	
	String mComments;
	
	/**
	 * Any details related to the reason and the effects of the return might be
	 * included here.
	 */
	public void setComments(String pComments) {
		mComments = pComments;
	}
	
	public String getComments() {
		return mComments;
	}
	
	Order mOrder;
	
	/**
	 * The Order to which this ReturnRequest is directly associated.
	 */
	protected void setOrder(Order pOrder) { 
		mOrder = pOrder; 
	}
	
	public Order getOrder() {
		return mOrder;
	}
	
	boolean mProcessed;

	/** sets whether the request has been processed. */
	public void setProcessed(boolean pProcessed) {
		mProcessed = pProcessed;
	}

	/** returns whether the request has been processed. */
	public boolean isProcessed() {
		return mProcessed;
	}

	boolean mProcessImmediately;

	public void setProcessImmediately(boolean pProcessImmediately) {
		mProcessImmediately = pProcessImmediately;
	}
	
	public boolean isProcessImmediately() {
		return mProcessImmediately;
	}
	
	ArrayList<RefundMethod> mRefundMethodList = new ArrayList<RefundMethod>();
	
	/** 
	 * The list of RefundMethods with information valid for the RefundMethodType
	 * of each RefundMethod.
	 */
	public ArrayList<RefundMethod> getRefundMethodList() {
		// Returns the live list, not a copy; getAllocatedAmount sums whatever it holds.
		return mRefundMethodList;
	}
	
	Order mReplacementOrder;

	/** 
	 * If there is a replacement order, this is a link to it.  Having a
	 * replacement order changes the return processing logic.
	 */
	protected void setReplacementOrder(Order pReplacementOrder) { 
		mReplacementOrder = pReplacementOrder; 
	}

	public Order getReplacementOrder() {
		return mReplacementOrder;
	}

	String mRequestId;

	/** sets the unique request Id. */
	protected void setRequestId(String pRequestId) { 
		mRequestId = pRequestId; 
	}

	/** returns the unique request Id. */
	public String getRequestId() {
		return mRequestId;
	}

	double mReturnFee;
	
	public void setReturnFee(double pReturnFee) {
		mReturnFee = pReturnFee;
	}
	
	/**
	 * An optional amount which represents a fee collected (deducted) from
	 * the total refund.
	 */
	public double getReturnFee() {
		return mReturnFee;
	}
	
	/** 
	 * The return items.
	 * The list of ReturnItems passed into Return Processing.
	 */
	ArrayList mReturnItemList = new ArrayList();

	/**
	 * Returns the live list. loadReturnRequest fills it together with getReturnItemMap(), and the
	 * refund totals sum whatever it holds.
	 */
	public ArrayList getReturnItemList() {
		return mReturnItemList;
	}

	/** 
	 * The return items by return item id.
	 */
	HashMap mReturnItemMap = new HashMap();

	public HashMap getReturnItemMap() {
		return mReturnItemMap;
	}
	
	/** 
	 * The shipping groups of the order.
	 * The original order's shipping groups.
	 */
	private ArrayList mShippingGroupList = new ArrayList();

	public ArrayList getShippingGroupList() {
		return mShippingGroupList;
	}

	/**
	 * The ReturnShippingGroups by shipping group id.
	 */
	HashMap mShippingGroupMap = new HashMap();

	public HashMap getShippingGroupMap() {
		return mShippingGroupMap;
	}

	/**
	 * New requests start in the "incomplete" state. getStateAsUserResource looks up whatever
	 * string is held here.
	 */
	String mState = "incomplete";
	
	/**
	 * Sets the state for the return request.
	 */
	protected void setState(String pState) {
		mState = pState;
	}

	/**
	 * Returns the state for the return request.
	 */
	public String getState() {
		return mState;
	}

	/**
	 * Returns the state of the return request as a localizable language resource.
	 */
	public String getStateAsUserResource() {
		return StateDefinitions.RETURNSTATES.getStateAsUserResource(getState());
	}

	/**
	 * Returns the detailed state of the return request as a localizable language resource.
	 */
	public String getStateDetailAsUserResource() {
		return StateDefinitions.RETURNSTATES.getStateDescriptionAsUserResource(getState());
	}
		
	double mSuggestedShippingRefund;
	
	/**
	 * This is the estimated shipping cost refunded.
	 */
	protected void setSuggestedShippingRefund(double pSuggestedShippingRefund) {
		mSuggestedShippingRefund = pSuggestedShippingRefund;
	}
	
	public double getSuggestedShippingRefund() {
		return mSuggestedShippingRefund;
	}
	
	double mSuggestedTaxRefund;
	
	/**
	 * Sets the estimated tax refunded.
	 */
	protected void setSuggestedTaxRefund(double pSuggestedTaxRefund) {
		mSuggestedTaxRefund = pSuggestedTaxRefund;
	}
	
	/**
	 * Returns the estimated tax refunded.
	 */
	public double getSuggestedTaxRefund() {
		return mSuggestedTaxRefund;
	}
	
	/**
	 * An administrative ID representing the agent that created the return.
	 */
	String mAgentId;

	/**
	 * Returns the agentId of the agent who created or processed the return request.
	 * @return String agentId
	 */
	public String getAgentId() {
		return mAgentId;
	}
	
	/**
	 * Set the agentId for the return request.
	 * @param pAgentId String agent Id
	 */
	public void setAgentId(String pAgentId) {
		mAgentId = pAgentId;
	}
	
	/** 
	 * The channel where the request originated.
	 */
	String mOriginOfReturn;

	/**
	 * Returns the channel where the request originated.
	 * @return String originOfReturn
	 */
	public String getOriginOfReturn() {
		return mOriginOfReturn;
	}

	/**
	 * Set the channel where the return request originated.
	 * @param pOriginOfReturn String origin of return
	 */
	public void setOriginOfReturn(String pOriginOfReturn) {
		mOriginOfReturn = pOriginOfReturn;
	}
		
	/** Creates a new <code>ReturnRequest</code> instance. */
	public ReturnRequest() {
		this(null);
	}
	
	/**
	 * Creates an instance of <code>ReturnRequest</code> for the given order
	 * and loads the order's return shipping groups.
	 */
	public ReturnRequest(Order pOrder) { 
		// The order may be null, since getInstance() passes null. A ReturnException from loading
		// the shipping groups is only logged, so the request is still built with an empty shipping
		// group list and map.
		mOrder = pOrder;

		ReturnTools rtools = ReturnTools.getReturnTools();
		try {
			Collection<ReturnShippingGroup> sgs = rtools.getReturnShippingGroups(pOrder);

			if (! sgs.isEmpty()) {
				for (ReturnShippingGroup rsg : sgs) {
					getShippingGroupList().add(rsg);
					// The map is keyed by shipping group id. A second group with the same id
					// replaces the map entry, while the list keeps both.
					getShippingGroupMap().put(rsg.getShippingGroup().getId(), rsg);
				}
			}
		} catch (ReturnException e) { 
			if (rtools.isLoggingError()) { 
				rtools.logError(e);
			}
		}
	}

	/**
	 * This method returns the total allocated to refund methods.
	 */
	public double getAllocatedAmount() {
		// Amounts are summed unrounded and rounded once at the end, so the result can differ from
		// a sum of individually rounded amounts.
		double result = 0.0;
		ReturnManager rm = ReturnManager.getReturnManager();

		Iterator refundMethodIterator = getRefundMethodList().iterator();
		
		while (refundMethodIterator.hasNext()) { 
			result += ((RefundMethod) refundMethodIterator.next()).getAmount();
		}

		result = rm.getPricingTools().round(result);

		if (rm.isLoggingDebug()) { 
			rm.logDebug("The allocatedAmount is ::" + result);
		}

		return result;
	}	

	/**
	 * This method returns the refund of the returned items plus the subtotal
	 * adjustment for the items not being returned.
	 */
	public double getTotalItemRefund() {
		double totalItemRefund = 0.0;
		ReturnManager rm = ReturnManager.getReturnManager();

		totalItemRefund = rm.getPricingTools().round(getTotalReturnItemRefund() +
		    getNonReturnItemSubtotalAdjustment());

		return totalItemRefund;
	}

	/**
	 * This method returns the sum of the refund amounts of the items being returned.
	 */
	public double getTotalReturnItemRefund() {

		double totalItemRefund = 0.0;
		ReturnManager rm = ReturnManager.getReturnManager();
		
		List returnItemList = getReturnItemList();

		if (returnItemList != null) {
			Iterator returnItemIterator = returnItemList.iterator();

			while (returnItemIterator.hasNext()) {
				// Every element must be a ReturnItem; any other type in the raw list throws
				// ClassCastException.
				totalItemRefund += ((ReturnItem) returnItemIterator.next()).getRefundAmount();
			}
		}

		totalItemRefund = rm.getPricingTools().round(totalItemRefund);

		return totalItemRefund;
	}
	
	/**
	 * This method returns the item, shipping, tax and other refunds together,
	 * before the return fee is deducted.
	 */
	public double getRefundSubtotal() {
		double subtotal = ReturnManager.getReturnManager().getPricingTools().round(getTotalItemRefund() +
				getActualShippingRefund() + getActualTaxRefund() + getOtherRefund());
		
		return subtotal;
	}

	/**
	 * This method returns the shipping, tax and other refunds less the return fee.
	 */
	public double getAdjustmentAmount() {
		// Item refunds are left out, so this is the total refund amount less the total item
		// refund, apart from rounding.
		double adjustment = ReturnManager.getReturnManager().getPricingTools().round(getActualShippingRefund() + 
				getActualTaxRefund() + getOtherRefund() - getReturnFee());
		
		return adjustment;
	}
	
	/**
	 * This method returns the refund subtotal less the return fee.
	 */
	public double getTotalRefundAmount() {
		// Worked example: item refunds 80.00 and a non-return adjustment of -5.00 give a total
		// item refund of 75.00. Adding shipping 10.00, tax 6.00 and other 0.00 gives a subtotal of
		// 91.00, and a return fee of 5.00 leaves 86.00. The adjustment amount is 11.00, and with
		// 50.00 allocated to refund methods the unallocated amount is 36.00.
		double total = ReturnManager.getReturnManager().getPricingTools().round(getRefundSubtotal() - getReturnFee());

		return total;
	}

	/**
	 * This method returns the total of all the return amounts that are not allocated
	 * to refund methods.
	 */
	public double getUnallocatedAmount() {
		// Positive while refund methods cover less than the total refund, negative when they cover
		// more.
		return ReturnManager.getReturnManager().getPricingTools().round(getTotalRefundAmount() - getAllocatedAmount());
	}

	/**
	 * Counts units to exchange across all return items; two items with 2 and 1 units to exchange
	 * give 3. getReturnItemCount does the same with quantityToProcess.
	 */
	public long getReplaceItemCount() {
		long count = 0;
		
		List<ReturnItem> returnItemList = getReturnItemList();

		if (returnItemList != null) {
			Iterator<ReturnItem> returnItemIterator = returnItemList.iterator();
			
			while (returnItemIterator.hasNext()) {
				count += returnItemIterator.next().getQuantityToExchange();
			}
		}

		return count;
	}

	/**
	 * True as soon as one item has a positive quantity to exchange. An empty list gives false.
	 */
	public boolean isReplacingItems() { 
		List returnItemList = getReturnItemList();

		if (returnItemList != null) {
			Iterator returnItemIterator = returnItemList.iterator();

			while (returnItemIterator.hasNext()) {
				if (((ReturnItem) returnItemIterator.next()).getQuantityToExchange() > 0) {
					return true;
				}
			}
		}

		return false;
	}

	public long getReturnItemCount() {
		long count = 0;
		
		List<ReturnItem> returnItemList = getReturnItemList();

		if (returnItemList != null) {
			Iterator<ReturnItem> returnItemIterator = returnItemList.iterator();
			
			while (returnItemIterator.hasNext()) {
				count += returnItemIterator.next().getQuantityToProcess();
			}
		}

		return count;
	}
	
	/**
	 * True as soon as one item has a positive quantity to process. An empty list gives false.
	 */
	public boolean isReturningItems() { 
		List returnItemList = getReturnItemList();

		if (returnItemList != null) {
			Iterator returnItemIterator = returnItemList.iterator();

			while (returnItemIterator.hasNext()) {
				if (((ReturnItem) returnItemIterator.next()).getQuantityToProcess() > 0) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * This method determines if the current return is an exchange.
	 * @return boolean true if the current process is exchange, otherwise false
	 */
	public boolean isExchangeProcess() { 
		// getCurrentProcessName may store a derived process name as a side effect.
		ProcessName pname = getCurrentProcessName();

		if (ProcessName.Exchange.equals(pname)) { 
			return true;
		}

		return false;
	}

	/**
	 * This method determines if the current return is a return.
	 * @return boolean true if the current process is return, otherwise false
	 */
	public boolean isReturnProcess() { 
		ProcessName pname = getCurrentProcessName();
		
		if (ProcessName.Return.equals(pname)) { 
			return true;
		}

		return false;
	}
	
	/**
	 * mProcessName starts as Return, so the replacement-order test below is reached only after
	 * setProcessName(null). The derived name is then stored, and later calls return it without
	 * checking the replacement order again.
	 */
	public ProcessName getCurrentProcessName() {
		ProcessName pname = getProcessName();
		
		if (getProcessName() != null) {
			return pname;
		}

		if (getReplacementOrder() != null) {
			setProcessName(ProcessName.Exchange);
			return ProcessName.Exchange;
		}
		
		setProcessName(ProcessName.Return);
		return ProcessName.Return;
	}
	
	/**
	 * This is the static call that any application implementation should
	 * use to obtain an empty ReturnRequest instance.
	 */
	public static ReturnRequest getInstance() { 
		return new ReturnRequest((Order) null);
	}

	/**
	 * This is the static call that any application implementation should
	 * use to obtain a ReturnRequest instance.
	 */
	public static ReturnRequest getInstance(Order pOrder) { 
		return new ReturnRequest(pOrder);
	}
	
	// Attributes for ReturnProcess flow.
	/**
	 * These are all related ReturnRequests for this return request.
	 */	
	protected Object[] mSortedRelatedReturnRequests;
	
	/**
	 * Returns the sorted array of related return requests for this return request's order.
	 * This includes both requests with return and exchange process names.
	 * @return Object[] sorted array of related retrun requests
	 */
	public Object[] getSortedRelatedReturnRequests() {
		return mSortedRelatedReturnRequests;
	}
	/**
	 * Set the sorted array of related return requests for this return request's order.
	 * @param pSortedRelatedReturnRequests Object[] sorted array of related return requests
	 */
	public void setSortedRelatedReturnRequests(Object[] pSortedRelatedReturnRequests) {
		mSortedRelatedReturnRequests = pSortedRelatedReturnRequests;
	}
	
	
	protected Order mReturnAdjustedOrder;
	
	/**
	 * This represents a transient order used for first-time return processing.
	 * This order is used for previewing the return results before a return is processed.
	 */
	public Order getReturnAdjustedOrder() {
		return mReturnAdjustedOrder;
	}
		/**
		 * Set a transient order used for first-time return processing.
		 * @param pReturnAdjustedOrder Order transient order used for first-time return processing
		 */
	public void setReturnAdjustedOrder(Order pReturnAdjustedOrder) {
		mReturnAdjustedOrder = pReturnAdjustedOrder;
	}
	
	
	// Used to map between RAO items and originating items.  Because the RAO and a return request's order 
	// can be different objects, we need to provide methods for mapping accross these orders 
	// and for the related RAOs for this request.
	protected Map mOriginatingToRAOItemMap;
	
	public Map getOriginatingToRAOItemMap() {
		return mOriginatingToRAOItemMap;
	}
	public void setOriginatingToRAOItemMap(Map pOriginatingToRAOItemMap) {
		mOriginatingToRAOItemMap = pOriginatingToRAOItemMap;
	}
	protected Map mRAOToOriginatingItemMap;
	
	public Map getRAOToOriginatingItemMap() {
		return mRAOToOriginatingItemMap;
	}
	public void setRAOToOriginatingItemMap(Map pRAOToOriginatingItemMap) {
		mRAOToOriginatingItemMap = pRAOToOriginatingItemMap;
	}
	
	
	protected Map mOriginatingToRAOShippingGroupMap;
	
	public Map getOriginatingToRAOShippingGroupMap() {
		return mOriginatingToRAOShippingGroupMap;
	}
	public void setOriginatingToRAOShippingGroupMap(Map pOriginatingToRAOShippingGroupMap) {
		mOriginatingToRAOShippingGroupMap = pOriginatingToRAOShippingGroupMap;
	}
	protected Map mRAOToOriginatingShippingGroupMap;
	
	public Map getRAOToOriginatingShippingGroupMap() {
		return mRAOToOriginatingShippingGroupMap;
	}
	
	public void setRAOToOriginatingShippingGroupMap(Map pRAOToOriginatingShippingGroupMap) {
		mRAOToOriginatingShippingGroupMap = pRAOToOriginatingShippingGroupMap;
	}
	
	/**
	 * This is a transient order used to calculate the return amount to refund to the customer.
	 */
	protected Order mReturnCalculationOrder;
	
	public Order getReturnCalculationOrder() {
		return mReturnCalculationOrder;
	}

	public void setReturnCalculationOrder(Order pReturnCalculationOrder) {
		mReturnCalculationOrder = pReturnCalculationOrder;
	}
	
	/**
	 * This Map relates RAO item ids to RCO item ids.
	 */
	protected Map mRAOToRCOItemMap = new HashMap();
	
	public Map getRAOToRCOItemMap() {
		return mRAOToRCOItemMap;
	}
	public void setRAOToRCOItemMap(Map pRAOToRCOItemMap) { 
		mRAOToRCOItemMap = pRAOToRCOItemMap; 
	}

	/**
	 * This Map relates RCO item ids to RAO item ids.
	 */
	protected Map mRCOToRAOItemMap = new HashMap();
	
	public Map getRCOToRAOItemMap() {
		return mRCOToRAOItemMap;
	}
	public void setRCOToRAOItemMap(Map pRCOToRAOItemMap) {
		mRCOToRAOItemMap = pRCOToRAOItemMap;
	}
	
	protected Map mRAOToRCOShippingGroupMap = new HashMap();
	
	public Map getRAOToRCOShippingGroupMap() {
		return mRAOToRCOShippingGroupMap;
	}
	public void setRAOToRCOShippingGroupMap(Map pRAOToRCOShippingGroupMap) {
		mRAOToRCOShippingGroupMap = pRAOToRCOShippingGroupMap;		
	}

	protected Map mRCOToRAOShippingGroupMap = new HashMap();

	protected Order mPromotionEvaluationOrder;
	
	public Map getRCOToRAOShippingGroupMap() {
		return mRCOToRAOShippingGroupMap;
	}
	public void setRCOToRAOShippingGroupMap(Map pRCOToRAOShippingGroupMap) {
		mRCOToRAOShippingGroupMap = pRCOToRAOShippingGroupMap;		
	}
	public Order getPromotionEvaluationOrder() {
		return mPromotionEvaluationOrder;
	}

	public void setPromotionEvaluationOrder(Order mPromotionEvaluationOrder) {
		this.mPromotionEvaluationOrder = mPromotionEvaluationOrder;
	}

	/**
	 * This Map relates RCO item ids to PEO item ids.
	 */
	protected Map mRCOToPEOItemMap = new HashMap();

	public Map getRCOToPEOItemMap() {
		return mRCOToPEOItemMap;
	}

	public void setRCOToPEOItemMap(Map pRCOToPEOItemMap) {
		mRCOToPEOItemMap = pRCOToPEOItemMap;
	}

	/**
	 * This Map relates PEO item ids to RCO item ids.
	 */
	protected Map mPEOToRCOItemMap = new HashMap();

	public Map getPEOToRCOItemMap() {
		return mPEOToRCOItemMap;
	}

	public void setPEOToRCOItemMap(Map pPEOToRCOItemMap) {
		mPEOToRCOItemMap = pPEOToRCOItemMap;
	}
	
	protected Map mPEOToRCOShippingGroupMap = new HashMap();

	public Map getPEOToRCOShippingGroupMap() {
		return mPEOToRCOShippingGroupMap;
	}

	public void setPEOToRCOShippingGroupMap(Map pPEOToRCOShippingGroupMap) {
		mPEOToRCOShippingGroupMap = pPEOToRCOShippingGroupMap;
	}

	protected Map mRCOToPEOShippingGroupMap = new HashMap();

	public Map getRCOToPEOShippingGroupMap() {
		return mRCOToPEOShippingGroupMap;
	}

	public void setRCOToPEOShippingGroupMap(Map pRCOToPEOShippingGroupMap) {
		this.mRCOToPEOShippingGroupMap = pRCOToPEOShippingGroupMap;
	}
	
	protected Map mExchangeToPEOItemMap = new HashMap();
	
	/**
	 * The reverse map is rebuilt only here, from the map as passed in. Entries added later through
	 * getExchangeToPEOItemMap() do not appear in getPEOToExchangeItemMap(). Passing null also sets
	 * the reverse map to null.
	 */
	public void setExchangeToPEOItemMap(Map pExchangeToPEOItemMap) { 
		mExchangeToPEOItemMap = pExchangeToPEOItemMap; 
		if (mExchangeToPEOItemMap != null) 
			mPEOToExchangeItemMap = invertMap(mExchangeToPEOItemMap);
		else
			mPEOToExchangeItemMap = null;
	}
	
	public Map getExchangeToPEOItemMap() {
		return mExchangeToPEOItemMap;
	}
	
	protected Map mPEOToExchangeItemMap = new HashMap();
	
	public Map getPEOToExchangeItemMap() {
		return mPEOToExchangeItemMap;
	}

	/**
	 * Builds the reverse lookup from value to key. When two keys share a value only one survives,
	 * and which one depends on HashMap iteration order. A null argument throws
	 * NullPointerException, so the setters check for null first.
	 */
	private Map invertMap(Map pMap) { 
		Map inverted = new HashMap(pMap.size());
		
		Iterator entryIterator = pMap.entrySet().iterator();
		
		while (entryIterator.hasNext()) { 
			Map.Entry entry = (Map.Entry) entryIterator.next();
			
			inverted.put(entry.getValue(), entry.getKey());
		}

		return inverted;
	}
	
	protected Map mReplacementToRAOItemMap = new HashMap();
	
	/**
	 * Keeps the RAO-to-replacement item map as the inverse of the given map, under the same rules
	 * as setExchangeToPEOItemMap.
	 */
	public void setReplacementToRAOItemMap(Map pReplacementToRAOItemMap) { 
		mReplacementToRAOItemMap = pReplacementToRAOItemMap; 
		if (mReplacementToRAOItemMap!= null) 
			mRAOToReplacementItemMap = invertMap(mReplacementToRAOItemMap);
		else
			mRAOToReplacementItemMap = null;
	}
	
	public Map getReplacementToRAOItemMap() {
		return mReplacementToRAOItemMap;
	}
	
	protected Map mReplacementToRAOShippingGroupMap = new HashMap();

	/**
	 * Keeps the RAO-to-replacement shipping group map as the inverse of the given map, under the
	 * same rules as setExchangeToPEOItemMap.
	 */
	public void setReplacementToRAOShippingGroupMap(Map pReplacementToRAOShippingGroupMap) {
		mReplacementToRAOShippingGroupMap = pReplacementToRAOShippingGroupMap;
		if (mReplacementToRAOShippingGroupMap!= null) 
			mRAOToReplacementShippingGroupMap = invertMap(mReplacementToRAOShippingGroupMap);
		else
			mRAOToReplacementShippingGroupMap = null;		
	}

	public Map getReplacementToRAOShippingGroupMap() {
		return mReplacementToRAOShippingGroupMap;
	}
	
	protected Map mRAOToReplacementItemMap = new HashMap();
	
	public Map getRAOToReplacementItemMap() {
		return mRAOToReplacementItemMap;
	}
	
	protected Map mRAOToReplacementShippingGroupMap = new HashMap();
	
	public Map getRAOToReplacementShippingGroupMap() {
		return mRAOToReplacementShippingGroupMap;
	}
	
	protected Map mExchangeToPEOShippingGroupMap = new HashMap();
	
	/**
	 * Keeps the PEO-to-exchange shipping group map as the inverse of the given map, under the same
	 * rules as setExchangeToPEOItemMap.
	 */
	public void setExchangeToPEOShippingGroupMap(Map pExchangeToPEOShippingGroupMap) {
		mExchangeToPEOShippingGroupMap = pExchangeToPEOShippingGroupMap;
		if (mExchangeToPEOShippingGroupMap != null) 
			mPEOToExchangeShippingGroupMap = invertMap(mExchangeToPEOShippingGroupMap);
		else
			mPEOToExchangeShippingGroupMap = null;
	}
	
	public Map getExchangeToPEOShippingGroupMap() {
		return mExchangeToPEOShippingGroupMap;
	}
	
	protected Map mPEOToExchangeShippingGroupMap = new HashMap();
	
	public Map getPEOToExchangeShippingGroupMap() {
		return mPEOToExchangeShippingGroupMap;
	}

	/**
	 * The order to which this return request is originally associated.
	 */	
    protected Order mOriginatingOrder;
    
    public void setOriginatingOrder( Order pOriginatingOrder ) {
      this.mOriginatingOrder = pOriginatingOrder;
    }

    public Order getOriginatingOrder() {
      return mOriginatingOrder;
    }
	
    /**
     * The item-level promotions for the originating order.
     */
    protected Collection mItemPromotions;

	public Collection getItemPromotions() {
		return mItemPromotions;
	}

	public void setItemPromotions(Collection mItemPromotions) {
		this.mItemPromotions = mItemPromotions;
	}
	
	protected Collection mOrderPromotions;
	
	public Collection getOrderPromotions() {
		return mOrderPromotions;
	}

	public void setOrderPromotions(Collection mOrderPromotions) {
		this.mOrderPromotions = mOrderPromotions;
	}
	
	/**
	 * The value of order-level promotions for the exchange.
	 */
	protected Map mExchangeOrderPromotionValue = new HashMap();

	public Map getExchangeOrderPromotionValue() {
		return mExchangeOrderPromotionValue;
	}

	public void setExchangeOrderPromotionValue(Map mExchangeOrderPromotionValue) {
		this.mExchangeOrderPromotionValue = mExchangeOrderPromotionValue;
	}

	protected Map mExchangeManualAdjustmentValue = new HashMap();

	public Map getExchangeManualAdjustmentValue() {
		return mExchangeManualAdjustmentValue;
	}

	public void setExchangeManualAdjustmentValue(
	    Map mExchangeManualAdjustmentValue) {
		this.mExchangeManualAdjustmentValue = mExchangeManualAdjustmentValue;
	}
	
	/**
	 * The shipping cost shares by relationship.
	 */
	protected Map mShippingCostMap = new HashMap();
	
	public Map getShippingCostMap() {
		return mShippingCostMap;
	}
	public void setShippingCostMap(Map pShippingCostMap ) {
		mShippingCostMap = pShippingCostMap;
	}
	
	/**
	 * The promotion values before return and exchange processing.
	 */
	protected Map mPreReturnPromotionValue = new HashMap();
	
    public Map getPreReturnPromotionValue() {
      return mPreReturnPromotionValue;
    }
    
    public void setPreReturnPromotionValue(Map pPreReturnPromotionValue) {
      mPreReturnPromotionValue = pPreReturnPromotionValue;
    }
    
    protected Map mPromotionValueAdjustment = new HashMap();

    public Map getPromotionValueAdjustments() {
      return mPromotionValueAdjustment;
    }

    public void setPromotionValueAdjustments(Map pPromotionValueAdjustment) {
      this.mPromotionValueAdjustment = pPromotionValueAdjustment;
    }

	/**
	 * These are the replacement orders that have been generated for this request, potentially
	 * including the primary replacementOrder.
	 */
	protected List mRelatedReplacementOrders = new ArrayList();
	
	public List getRelatedReplacementOrders() {
		return mRelatedReplacementOrders;
	}
	public void setRelatedReplacementOrders(List pRelatedReplacementOrders) {
		mRelatedReplacementOrders = pRelatedReplacementOrders;
	}

	/**
	 * The item cost adjustments that pertain to items that are not being returned,
	 * so they require special handling for order recalculation purposes.
	 */
	protected Collection mNonReturnItemCostAdjustments = new HashSet();

	/**
	 * A HashSet, so adding an adjustment equal to one already held has no effect.
	 */
	public Collection getNonReturnItemCostAdjustments() {
		return mNonReturnItemCostAdjustments;
	}

	public void addNonReturnItemCostAdjustment(ItemCostAdjustment pItemCostAdjustment) { 
		Collection adjustments = getNonReturnItemCostAdjustments();
		
		adjustments.add(pItemCostAdjustment);
	}

	/**
	 * A null collection throws NullPointerException, and every element must be an
	 * ItemCostAdjustment.
	 */
	public void addNonReturnItemCostAdjustments(Collection pNonReturnItemCostAdjustments) { 
		Iterator adjustmenterator = pNonReturnItemCostAdjustments.iterator();
	
		while (adjustmenterator.hasNext()) { 
			addNonReturnItemCostAdjustment((ItemCostAdjustment) adjustmenterator.next());
		}
	}

	/**
	 * Clears all non-return cost adjustments.
	 */
	public void clearNonReturnItemCostAdjustments() { 
		Collection adjustments = getNonReturnItemCostAdjustments();
		
		adjustments.clear();
	}

	protected List mItemPriceSources;

	/**
	 * Returns a list of ItemPriceSource objects being persisted for this ReturnRequest.
	 * @return List
	 */
	public List getItemPriceSources() {
		return mItemPriceSources;
	}

	/**
	 * Sets the list of ItemPriceSource objects to be persisted for this ReturnRequest.
	 * @param pItemPriceSources List
	 */
	public void setItemPriceSources(List pItemPriceSources) {
		mItemPriceSources = pItemPriceSources;
	}

	protected Map<GWPMultiHashKey, GiftWithPurchaseSelection> mGWPSelections;

	/**
	 * Returns an Map of GWP selections to persist for this ReturnRequest.  
	 * @return Map of GWP selections
	 */
	public Map<GWPMultiHashKey, GiftWithPurchaseSelection> getGWPSelections() {
		return mGWPSelections;
	}

	/**
	 * Sets the Map of GWP selections for this ReturnRequest.
	 * @param pGWPSelections Map of GWP selections
	 */
	public void setGWPSelections(Map<GWPMultiHashKey, GiftWithPurchaseSelection> pGWPSelections) {
		mGWPSelections = pGWPSelections;
	}

	public void loadReturnRequest(RepositoryItem pSource) throws ReturnException {
		ReturnTools rtools = ReturnTools.getReturnTools();

		try {
			// The Double and Boolean properties are unboxed directly, so each must be non-null on
			// the stored item. A null throws NullPointerException, which the catch blocks below do
			// not turn into a ReturnException.
			double actualShippingRefund = ((Double) pSource.getPropertyValue(rtools.getActualShippingRefundPropertyName())).doubleValue();
			setActualShippingRefund(actualShippingRefund);

			double actualTaxRefund = ((Double) pSource.getPropertyValue(rtools.getActualTaxRefundPropertyName())).doubleValue();
			setActualTaxRefund(actualTaxRefund);

			double otherRefund = ((Double) pSource.getPropertyValue(rtools.getOtherRefundPropertyName())).doubleValue();
			setOtherRefund(otherRefund);

			String rmaNumber = (String) pSource.getPropertyValue(rtools.getRmaPropertyName());
			setAuthorizationNumber(rmaNumber);

			Date createdDate = (Date) pSource.getPropertyValue(rtools.getCreatedDatePropertyName());
			setAuthorizationDate(createdDate);
			
			boolean processed =  ((Boolean) pSource.getPropertyValue(rtools.getProcessedPropertyName())).booleanValue();
			setProcessed(processed);

			boolean processImmediately = ((Boolean) pSource.getPropertyValue(rtools.getProcessImmediatelyPropertyName())).booleanValue();
			setProcessImmediately(processImmediately);

			String replacementOrderId = (String) pSource.getPropertyValue(rtools.getReplacementOrderIdPropertyName());

			Order replacementOrder = null;
			
			// A stored replacement order id makes this an exchange. The process name is set
			// together with the replacement order so that getReturnPaymentState uses the exchange
			// comparison.
			if (replacementOrderId != null) {
				replacementOrder = rtools.getOrderManager().loadOrder(replacementOrderId);
			}
			String balancingPaymentId = null;

			if (replacementOrder != null) { 
				setReplacementOrder(replacementOrder);
				setProcessName(ProcessName.Exchange);
				// The balancing payment id is read only for exchanges. For a plain return
				// balancingPaymentId stays null, and no refund method is flagged as app generated
				// below.
				balancingPaymentId = (String) pSource.getPropertyValue(rtools.getBalancingPaymentIdPropertyName());

				if (!StringUtils.isEmpty(balancingPaymentId)) {
					try { 
						PaymentGroup bpg = replacementOrder.getPaymentGroup(balancingPaymentId);
						
						// Only a store credit payment group is kept as the generated store credit;
						// any other payment group type under that id is ignored. The one-argument
						// setter leaves the store credit item null.
						if (bpg instanceof StoreCredit) { 
							setGeneratedStoreCredit((StoreCredit) bpg);
						}
					} catch (PaymentGroupNotFoundException pgnfe) { 
						if (rtools.isLoggingInfo()) { 
							rtools.logInfo("The Balancing store credit is not used in the exchange order.");
						}
					}
				}
			}

			setRequestId(pSource.getRepositoryId());
			
			double returnFee = ((Double) pSource.getPropertyValue(rtools.getReturnFeePropertyName())).doubleValue();
			setReturnFee(returnFee);
			
			String state = (String) pSource.getPropertyValue(rtools.getStatePropertyName());
			setState(state);
			
			double suggestedShippingRefund = ((Double) pSource.getPropertyValue(rtools.getSuggestedShippingRefundPropertyName())).doubleValue();
			setSuggestedShippingRefund(suggestedShippingRefund);
			
			double suggestedTaxRefund = ((Double) pSource.getPropertyValue(rtools.getSuggestedTaxRefundPropertyName())).doubleValue();
			setSuggestedTaxRefund(suggestedTaxRefund);
			
			Set returnItems = (Set) pSource.getPropertyValue(rtools.getReturnItemsPropertyName());
			
			if (returnItems != null) { 
				Iterator returnItemsIterator = returnItems.iterator();
		
				while (returnItemsIterator.hasNext()) { 
					RepositoryItem returnItemItem = (RepositoryItem) returnItemsIterator.next();
					// Return items are resolved against getOrder(), which the constructor must
					// already have set. Items are appended, so loading into the same instance
					// twice lists each item twice, while the map keeps one entry per id.
					ReturnItem returnItem = rtools.getReturnItem(returnItemItem, getOrder());

					getReturnItemList().add(returnItem);
					getReturnItemMap().put(returnItem.getId(), returnItem);
				}
			}
			
			// Repository object for refund methods.
			rtools.loadRefundMethodsList(this, pSource);
			// Runs after loadRefundMethodsList so that the refund methods exist. The store credit
			// refund method whose payment group id equals the balancing payment id is flagged as
			// generated by the application.
			if (balancingPaymentId != null) {
				List<RefundMethod> refundMethods = getRefundMethodList();

				for (RefundMethod method : refundMethods) { 
					if (method instanceof StoreCreditRefundMethod) { 
						StoreCreditRefundMethod scmethod = (StoreCreditRefundMethod) method;

						if (balancingPaymentId.equals(scmethod.getPaymentGroupId())) { 
							scmethod.setAppGeneratedStoreCredit(true);
						}
					}
				}
			}
			
			Object agent = pSource.getPropertyValue(rtools.getReturnAgentPropertyName());
			
			// Agent and origin are set only when stored, so otherwise any earlier values on this
			// instance are kept.
			if (agent != null) {
				setAgentId((String) agent);
			}
			
			Object originOfReturn = pSource.getPropertyValue(rtools.getReturnOriginOfReturnPropertyName());
			
			if (originOfReturn != null) {
				setOriginOfReturn((String) originOfReturn);
			}
			
			Profile customerProfile = null;

			// Get the customer's profile
			RepositoryItem customerProfileItem = null;
			customerProfile = new Profile();

			// Requires a non-null order. The profile is set only when a user with the order's
			// profile id is found; otherwise getProfile() keeps its previous value.
			if (rtools.getProfileTools().locateUserFromId(getOrder().getProfileId(), customerProfile)) {
				customerProfileItem = customerProfile.getDataSource();
				setProfile(customerProfileItem);
			}
			rtools.loadPromotionValueAdjustments(this, pSource);
			rtools.loadAppliedPromotions(this, pSource);
			rtools.loadItemCostAdjustments(this, pSource);
			
			// The non-return item subtotal adjustment is calculated only after the promotion value
			// adjustments, the applied promotions and the item cost adjustments for this request
			// are loaded.
			rtools.calculateNonReturnItemSubtotalAdjustment(this);
			
			// Determine the originating order and load the related replacement orders.
			rtools.determineOriginatingOrder(this);
			rtools.loadRelatedReplacementOrders(this);
		} catch (CommerceException e) { 
			throw new ReturnException(e);
		} catch (RepositoryException e) {
			throw new ReturnException(e);
		}
	}	
	
	public void saveReturnRequest(MutableRepositoryItem pDestination) throws ReturnException {
		ReturnTools rtools = ReturnTools.getReturnTools();
		// Requires a non-null order; the stored request refers to the original order by its id.
		pDestination.setPropertyValue(rtools.getOriginalOrderIdPropertyName(), getOrder().getId());

		if (StringUtils.isEmpty(getAuthorizationNumber())) {
			// Use the repository item id as the authorization number
			// if no authorization number was entered.
			pDestination.setPropertyValue(rtools.getRmaPropertyName(), pDestination.getRepositoryId());
			// Keeps the in-memory RMA number equal to the stored one, so a later save writes the
			// same value.
			setAuthorizationNumber(pDestination.getRepositoryId());
		} else { 
			pDestination.setPropertyValue(rtools.getRmaPropertyName(), getAuthorizationNumber());
		}

		pDestination.setPropertyValue(rtools.getStatePropertyName(), getState());
		pDestination.setPropertyValue(rtools.getReturnFeePropertyName(), new Double(getReturnFee()));
		pDestination.setPropertyValue(rtools.getSuggestedTaxRefundPropertyName(), new Double(getSuggestedTaxRefund()));
		pDestination.setPropertyValue(rtools.getActualTaxRefundPropertyName(), new Double(getActualTaxRefund()));
		pDestination.setPropertyValue(rtools.getSuggestedShippingRefundPropertyName(), new Double(getSuggestedShippingRefund()));
		pDestination.setPropertyValue(rtools.getActualShippingRefundPropertyName(), new Double(getActualShippingRefund()));
		// The created date is the authorization date, so a saved request keeps its original date.
		pDestination.setPropertyValue(rtools.getCreatedDatePropertyName(), getAuthorizationDate());
		pDestination.setPropertyValue(rtools.getOtherRefundPropertyName(), new Double(getOtherRefund()));
		
		// The replacement order id and the balancing payment id are written only when present.
		// When they are absent, a value already on the destination item is left unchanged.
		if (getReplacementOrder() != null) {
			pDestination.setPropertyValue(rtools.getReplacementOrderIdPropertyName(), getReplacementOrder().getId());
		}
		if (getGeneratedStoreCredit() != null) {
			pDestination.setPropertyValue(rtools.getBalancingPaymentIdPropertyName(), getGeneratedStoreCredit().getId());
		}
	
		// Agent and origin are written even when null, unlike the two ids above.
		pDestination.setPropertyValue(rtools.getProcessImmediatelyPropertyName(), isProcessImmediately());
		pDestination.setPropertyValue(rtools.getProcessedPropertyName(), isProcessed());
		pDestination.setPropertyValue(rtools.getReturnAgentPropertyName(), getAgentId());
		pDestination.setPropertyValue(rtools.getReturnOriginOfReturnPropertyName(), getOriginOfReturn());
	}
	
	
	/**
	 * Building the string calls getAllocatedAmount(), which may write a debug log entry. It also
	 * calls getCurrentProcessName(), which may store a derived process name.
	 */
	public String toString() {
	
		StringBuilder sb = new StringBuilder();
		sb.append(System.getProperty("line.separator"));
		sb.append("***************** ReturnRequest  start *****************");
		sb.append(System.getProperty("line.separator"));
			
		sb.append("actualShippingRefund: ").append(getActualShippingRefund());
		sb.append(System.getProperty("line.separator"));
	
		sb.append("actualTaxRefund: ").append(getActualTaxRefund());
		sb.append(System.getProperty("line.separator"));
	
		sb.append("adjustmentAmount: ").append(getAdjustmentAmount());
		sb.append(System.getProperty("line.separator"));
	
		sb.append("allocatedAmount: ").append(getAllocatedAmount());
		sb.append(System.getProperty("line.separator"));
	
		sb.append("authorizationDate: ").append(getAuthorizationDate());
		sb.append(System.getProperty("line.separator"));
	
		sb.append("authorizationNumber: ").append(getAuthorizationNumber());
		sb.append(System.getProperty("line.separator"));
	
		sb.append("comments: ").append(getComments());
		sb.append(System.getProperty("line.separator"));
	
		sb.append("currentProcessName: ").append(getCurrentProcessName());
		sb.append(System.getProperty("line.separator"));
		
		if (getGeneratedStoreCredit() != null) { 
			
			sb.append(System.getProperty("line.separator"));
			sb.append("generatedStoreCredit: ").append(getGeneratedStoreCredit());
			sb.append(System.getProperty("line.separator"));
			sb.append("storeCreditItem: ").append(mGeneratedStoreCreditItem);
			sb.append(System.getProperty("line.separator"));
			
		}
		sb.append(System.getProperty("line.separator"));
		sb.append("order: ").append(getOrder());
		sb.append(System.getProperty("line.separator"));
	
		sb.append("originOfReturn: ").append(getOriginOfReturn());
		sb.append(System.getProperty("line.separator"));
	
		sb.append("otherRefund: ").append(getOtherRefund());
		sb.append(System.getProperty("line.separator"));
	
		sb.append("processName: ").append(getProcessName());
		sb.append(System.getProperty("line.separator"));
	
		sb.append("refundMethodList: ").append(getRefundMethodList());
		sb.append(System.getProperty("line.separator"));
	
		sb.append("replacementOrder: ").append(getReplacementOrder());
		sb.append(System.getProperty("line.separator"));
	
		sb.append("requestId: ").append(getRequestId());
		sb.append(System.getProperty("line.separator"));
	
		// Collection.toString() will call each object's toString method.
		sb.append("shippingGroupList: ").append(getShippingGroupList());
		sb.append(System.getProperty("line.separator"));

		sb.append("Originating Order: ").append(getOriginatingOrder());
		sb.append(System.getProperty("line.separator"));
	
		sb.append("Related return requests: ").append(getSortedRelatedReturnRequests());
		sb.append(System.getProperty("line.separator"));
	
		sb.append("------------------------------------------------------");
		sb.append(System.getProperty("line.separator"));
		sb.append("Return Adjusted Order: ").append(getReturnAdjustedOrder());
		sb.append(System.getProperty("line.separator"));
		
		sb.append("------------------------------------------------------");
		sb.append(System.getProperty("line.separator"));
		sb.append("Return Calculation Order: ").append(getReturnCalculationOrder());
		sb.append(System.getProperty("line.separator"));
		
		sb.append("------------------------------------------------------");
		sb.append(System.getProperty("line.separator"));
		sb.append("RAOToRCOItemMap: ").append(getRAOToRCOItemMap());
		sb.append(System.getProperty("line.separator"));
		
		sb.append("------------------------------------------------------");
		sb.append(System.getProperty("line.separator"));
		sb.append("ReplacementItem Map: ").append(getReplacementToRAOItemMap());
		sb.append(System.getProperty("line.separator"));
		
		sb.append("------------------------------------------------------");
		sb.append(System.getProperty("line.separator"));
		sb.append("RAOToRCOItemMap: ").append(getRAOToRCOShippingGroupMap());
		sb.append(System.getProperty("line.separator"));
		
		sb.append("------------------------------------------------------");
		sb.append(System.getProperty("line.separator"));
		sb.append("ReplacementItem Map: ").append(getReplacementToRAOShippingGroupMap());
		sb.append(System.getProperty("line.separator"));

		sb.append("------------------------------------------------------");
		sb.append(System.getProperty("line.separator"));
		sb.append("Shipping Shares by Relationship: ").append(getShippingCostMap());
		sb.append(System.getProperty("line.separator"));

		sb.append("------------------------------------------------------");
		sb.append(System.getProperty("line.separator"));
		sb.append("Promotion Evaluation Order: ").append(getPromotionEvaluationOrder());
		sb.append(System.getProperty("line.separator"));
		
		sb.append("------------------------------------------------------");
		
		sb.append("Promotion Value Adjustments: ").append(getPromotionValueAdjustments());
		sb.append(System.getProperty("line.separator"));
		
		sb.append("------------------------------------------------------");
		
		sb.append("NonReturnItemCostAdjustments Adjustments: ").append(getNonReturnItemCostAdjustments());
		sb.append(System.getProperty("line.separator"));
		
		sb.append("------------------------------------------------------");
		
		sb.append("ItemPriceSource objects: ").append(getItemPriceSources());
		sb.append(System.getProperty("line.separator"));
		
		sb.append("***************** ReturnRequest  end *****************");
		
		return sb.toString();
	}	
}
