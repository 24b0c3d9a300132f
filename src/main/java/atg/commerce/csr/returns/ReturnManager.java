package atg.commerce.csr.returns;
import atg.commerce.CommerceException;
import atg.commerce.claimable.ClaimableException;
import atg.commerce.claimable.ClaimableManager;
import atg.commerce.inventory.InventoryManager;
import atg.commerce.order.CommerceItemManager;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.commerce.order.PaymentGroupManager;
import atg.commerce.order.ShippingGroupManager;
import atg.commerce.order.StoreCredit;
import atg.commerce.order.edit.CloneEditManager;
import atg.commerce.payment.PaymentManager;
import atg.commerce.pricing.PricingTools;
import atg.commerce.states.OrderStates;
import atg.core.util.ResourceUtils;
import atg.nucleus.GenericService;
import atg.repository.Repository;
import atg.repository.RepositoryItem;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import javax.transaction.TransactionManager;

/**
 * Manages return requests: pipeline chain configuration, the managers and
 * states used, and the refund methods of a return request.
 */
public class ReturnManager extends GenericService {

	public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/ReturnManager.java#3 $$Change: 890057 $";

	private static final String PERFORM_MONITOR_NAME = "ReturnManager";


	// A message sink to notify about events in the system.
	protected ReturnEventMessageSource mReturnEventMessageSource;

	/**
	 * Returns the eventMessageSource for issuing return event messages.
	 * 
	 * @return the current eventMessageSource
	 */
	public ReturnEventMessageSource getReturnEventMessageSource() {
		return mReturnEventMessageSource;
	}

	/**
	 * Sets the eventMessageSource for issuing return event messages.
	 * 
	 * @param pReturnEventMessageSource
	 *            The message source to set.
	 */
	public void setReturnEventMessageSource(ReturnEventMessageSource pReturnEventMessageSource) {
		mReturnEventMessageSource = pReturnEventMessageSource;
	}

	/**
	 * This is the default chain name used when none is configured.
	 */
	protected String mPrepareReplacementOrderChainId = "prepareReplacementOrder";



	/**
	 * Returns the prepareReplacementOrderChainId.
	 * 
	 * @return The pipeline chain name to prepare a replacement order.
	 */
	public String getPrepareReplacementOrderChainId() {
		return mPrepareReplacementOrderChainId;
	}

	/**
	 * Sets the prepareReplacementOrderChainId.
	 * 
	 * @param pPrepareReplacementOrderChainId
	 *            The new pipeline chain name to prepare a replacement order.
	 */
	public void setPrepareReplacementOrderChainId(String pPrepareReplacementOrderChainId) {
		mPrepareReplacementOrderChainId = pPrepareReplacementOrderChainId;
	}

	/**
	 * The bundle is loaded once when the class loads, using the JVM default locale, so the
	 * exception messages here are always in that locale.
	 */
	protected static ResourceBundle sResourceBundle = 
        ResourceBundle.getBundle(ReturnUserMessage.RESOURCE_BUNDLE, Locale.getDefault());

	// Return pipeline chain ids...
	// -------------------------------------

	/*
	 * The name of the pipeline chain used to generate a replacement order.
	 */
	protected String mGenerateReplacementOrderPipelineChainId;

	/*
	 * The name of the pipeline chain used to calculate refund amounts from
	 * selected return order items.
	 */
	protected String mCalculateRefundAmountsPipelineChainId;

	/*
	 * The name of the pipeline chain used to apply the selected order items to
	 * the return order.
	 */
	protected String mApplySelectedItemsPipelineChainId;

	/*
	 * The name of the pipeline chain used to apply refund allocations to the
	 * return order.
	 */
	protected String mApplyRefundAllocationsPipelineChainId;

	/*
	 * The name of the pipeline chain used to mark a return commerce item as
	 * received.
	 */
	protected String mReceiveItemPipelineChainId;


	/*
	 * The name of the pipeline chain used to settle the return request.
	 */
	protected String mSettleReturnRequestPipelineChainId;


	/*
	 * The name of the pipeline chain used to submit the replacement order.
	 */
	protected String mSubmitReplacementOrderPipelineChainId;

	/*
	 * The name of the pipeline chain used to confirm the return request.
	 */
	protected String mConfirmReturnRequestPipelineChainId;

	/*
	 * The name of the pipeline chain used to create a return request
	 */
	protected String mCreateReturnRequestPipelineChainId;


	// ---------------------------------------

	/**
	 * Returns the generateReplacementOrderPipelineChainId.
	 * 
	 * @return The pipeline chain name to generate a replacement order.
	 */
	public String getGenerateReplacementOrderPipelineChainId() {
		return mGenerateReplacementOrderPipelineChainId;
	}

	/**
	 * Sets the generateReplacementOrderPipelineChainId.
	 * 
	 * @param pGenerateReplacementOrderPipelineChainId
	 *            The new pipeline chain name to generate a replacement order.
	 */
	public void setGenerateReplacementOrderPipelineChainId(String pGenerateReplacementOrderPipelineChainId) {
		mGenerateReplacementOrderPipelineChainId = pGenerateReplacementOrderPipelineChainId;
	}

	/**
	 * Returns the calculateRefundAmountsPipelineChainId.
	 * 
	 * @return The pipeline chain name to calculate refund amounts from
	 *         selected return order items.
	 */
	public String getCalculateRefundAmountsPipelineChainId() {
		return mCalculateRefundAmountsPipelineChainId;
	}

	/**
	 * Sets the calculateRefundAmountsPipelineChainId.
	 * 
	 * @param pCalculateRefundAmountsPipelineChainId
	 *            The new pipeline chain name to calculate refund amounts from
	 *            selected return order items.
	 */
	public void setCalculateRefundAmountsPipelineChainId(String pCalculateRefundAmountsPipelineChainId) {
		mCalculateRefundAmountsPipelineChainId = pCalculateRefundAmountsPipelineChainId;
	}

	/**
	 * Returns the applySelectedItemsPipelineChainId.
	 * 
	 * @return The pipeline chain name to apply selected return order items.
	 */
	public String getApplySelectedItemsPipelineChainId() {
		return mApplySelectedItemsPipelineChainId;
	}

	/**
	 * Sets the applySelectedItemsPipelineChainId.
	 * 
	 * @param pApplySelectedItemsPipelineChainId
	 *            The new pipeline chain name to apply selected return order
	 *            items.
	 */
	public void setApplySelectedItemsPipelineChainId(String pApplySelectedItemsPipelineChainId) {
		mApplySelectedItemsPipelineChainId = pApplySelectedItemsPipelineChainId;
	}

	/**
	 * Returns the applyRefundAllocationsPipelineChainId.
	 * 
	 * @return The pipeline chain name to apply refund allocations to a return
	 *         order.
	 */
	public String getApplyRefundAllocationsPipelineChainId() {
		return mApplyRefundAllocationsPipelineChainId;
	}

	/**
	 * Sets the applyRefundAllocationsPipelineChainId.
	 * 
	 * @param pApplyRefundAllocationsPipelineChainId
	 *            The new pipeline chain name to apply refund allocations to a
	 *            return order.
	 */
	public void setApplyRefundAllocationsPipelineChainId(String pApplyRefundAllocationsPipelineChainId) {
		mApplyRefundAllocationsPipelineChainId = pApplyRefundAllocationsPipelineChainId;
	}

	/**
	 * Returns the receiveItemPipelineChainId.
	 * 
	 * @return The pipeline chain name to mark a return commerce item as
	 *         received.
	 */
	public String getReceiveItemPipelineChainId() {
		return mReceiveItemPipelineChainId;
	}

	/**
	 * Sets the receiveItemPipelineChainId.
	 * 
	 * @param pReceiveItemPipelineChainId
	 *            The new pipeline chain name to mark a return commerce item as
	 *            received.
	 */
	public void setReceiveItemPipelineChainId(String pReceiveItemPipelineChainId) {
		mReceiveItemPipelineChainId = pReceiveItemPipelineChainId;
	}

	/**
	 * Returns the settleReturnRequestPipelineChainId.
	 * 
	 * @return The pipeline chain name to settle the return request.
	 */
	public String getSettleReturnRequestPipelineChainId() {
		return mSettleReturnRequestPipelineChainId;
	}

	/**
	 * Sets the settleReturnRequestPipelineChainId.
	 * 
	 * @param pSettleReturnRequestPipelineChainId
	 *            The new pipeline chain name to settle the return request.
	 */
	public void setSettleReturnRequestPipelineChainId(String pSettleReturnRequestPipelineChainId) {
		mSettleReturnRequestPipelineChainId = pSettleReturnRequestPipelineChainId;
	}

	/**
	 * Returns the submitReplacementOrderPipelineChainId.
	 * 
	 * @return The pipeline chain id for the submitting a replacement order.
	 */
	public String getSubmitReplacementOrderPipelineChainId() {
		return mSubmitReplacementOrderPipelineChainId;
	}

	/**
	 * Sets the submitReplacementOrderPipelineChainId.
	 * 
	 * @param pSubmitReplacementOrderPipelineChainId
	 *            The new submit replacement pipeline chain id.
	 */
	public void setSubmitReplacementOrderPipelineChainId(String pSubmitReplacementOrderPipelineChainId) {
		mSubmitReplacementOrderPipelineChainId = pSubmitReplacementOrderPipelineChainId;
	}

	/**
	 * Returns the confirmReturnRequestPipelineChainId.
	 * 
	 * @return The pipeline chain id for confirming a return request.
	 */
	public String getConfirmReturnRequestPipelineChainId() {
		return mConfirmReturnRequestPipelineChainId;
	}

	/**
	 * Sets the ConfirmReturnRequestPipelineChainId.
	 * 
	 * @param pConfirmReturnRequestPipelineChainId
	 *            The new confirm return pipeline chain id.
	 */
	public void setConfirmReturnRequestPipelineChainId(String pConfirmReturnRequestPipelineChainId) {
		mConfirmReturnRequestPipelineChainId = pConfirmReturnRequestPipelineChainId;
	}

	/**
	 * Returns the CreateReturnRequestPipelineChainId.
	 * 
	 * @return The pipeline chain id for creating a return request.
	 */
	public String getCreateReturnRequestPipelineChainId() {
		return mCreateReturnRequestPipelineChainId;
	}

	/**
	 * Sets the CreateReturnRequestPipelineChainId.
	 * 
	 * @param pCreateReturnRequestPipelineChainId
	 *            The new create return request pipeline chain id.
	 */
	public void setCreateReturnRequestPipelineChainId(String pCreateReturnRequestPipelineChainId) {
		mCreateReturnRequestPipelineChainId = pCreateReturnRequestPipelineChainId;
	}

	// -------------------------------------
	// pipeline chain ids used for creating the different kinds of orders
	// -------------------------------------
	/**
	 * The name of a pipeline chain used to create the return adjusted order.
	 **/
	protected String mCreateReturnAdjustedOrderPipeline;

	/**
	 * The name of a pipeline chain used to create the return calculation
	 * order.
	 **/
	protected String mCreateReturnCalculationOrderPipeline;

	/**
	 * The name of a pipeline chain used to create the promotion evaluation
	 * order.
	 **/
	protected String mCreatePromotionEvaluationOrderPipeline;


	/**
	 * Returns the CreateReturnAdjustedOrderPipeline.
	 * 
	 * @return The pipeline chain id for creating adjusted Orders.
	 */
	public String getCreateReturnAdjustedOrderPipeline() {
		return mCreateReturnAdjustedOrderPipeline;
	}

	/**
	 * Sets the createReturnAdjustedOrderPipeline.
	 * 
	 * @param pCreateReturnAdjustedOrderPipeline the pCreateReturnAdjustedOrderPipeline to set
	 */
	public void setCreateReturnAdjustedOrderPipeline(String pCreateReturnAdjustedOrderPipeline) {
		mCreateReturnAdjustedOrderPipeline = pCreateReturnAdjustedOrderPipeline;
	}


	/**
	 * Returns the CreateReturnCalculationOrderPipeline.
	 * 
	 * @return The pipeline chain id for creating an order for calculating prices.
	 */
	public String getCreateReturnCalculationOrderPipeline() {
		return mCreateReturnCalculationOrderPipeline;
	}


	/**
	 * @param pCreateReturnCalculationOrderPipeline 
	 *            The pipeline chain id for creating an order for calculating prices.
	 */
	public void setCreateReturnCalculationOrderPipeline(String pCreateReturnCalculationOrderPipeline) {
		mCreateReturnCalculationOrderPipeline = pCreateReturnCalculationOrderPipeline;
	}

	/**
	 * Returns the CreatePromotionEvaluationOrderPipeline.
	 * 
	 * @return The pipeline chain id for creating orders for promotion evaluation.
	 */
	public String getCreatePromotionEvaluationOrderPipeline() {
		return mCreatePromotionEvaluationOrderPipeline;
	}

	/**
	 * Sets the CreatePromotionEvaluationOrderPipeline;
	 * 
	 * @param pCreatePromotionEvaluationOrderPipeline 
	 *            The pipeline chain id for creating an order for promotion evaluation.
	 */
	public void setCreatePromotionEvaluationOrderPipeline(String pCreatePromotionEvaluationOrderPipeline) {
		mCreatePromotionEvaluationOrderPipeline = pCreatePromotionEvaluationOrderPipeline;
	}

	// -------------------------------------
	// properties used for the function of exchanging
	// -------------------------------------
	private CloneEditManager mCloneEditManager;
	protected Properties mExchangeOrderExcludedProperties;
	protected Map mExchangeOrderExcludedPropertiesMap;
	protected String mSalesChannel;
	protected boolean mProcessImmediately;

	/**
	 * Returns the cloneEditManager.
	 * 
	 * @return The CloneEditManager.
	 */
	public CloneEditManager getCloneEditManager() {
		return mCloneEditManager;
	}

	/**
	 * Sets the cloneEditManager.
	 * 
	 * @param pCloneEditManager The CloneEditManager.
	 */
	public void setCloneEditManager(CloneEditManager pCloneEditManager) {
		mCloneEditManager = pCloneEditManager;
	}

	/**
	 * Sets the excludedProperties by configuration.
	 * 
	 * @param pExchangeOrderExcludedProperties The excluded properties of order and orderItem.
	 */
	public void setExchangeOrderExcludedProperties(Properties pExchangeOrderExcludedProperties) {
		mExchangeOrderExcludedProperties = pExchangeOrderExcludedProperties;
	}

	public Properties getExchangeOrderExcludedProperties() {
		return mExchangeOrderExcludedProperties;
	}

	/**
	 * Returns the excludedProperties of order and order item.
	 * 
	 * @return Give a Map of excluded properties by default configuration.
	 */
	public Map getExchangeOrderExcludedPropertiesMap() {

		// The map is built on the first call and cached. Calling
		// setExchangeOrderExcludedProperties afterwards does not change it. Null properties give
		// an empty map, which is cached too.
		if (mExchangeOrderExcludedPropertiesMap == null) {

			mExchangeOrderExcludedPropertiesMap = new HashMap();

			if (mExchangeOrderExcludedProperties != null) {

				Enumeration e = mExchangeOrderExcludedProperties.keys();
				while (e.hasMoreElements()) {
					String itemDescriptorName = (String) e.nextElement();
					String propertyString = mExchangeOrderExcludedProperties.getProperty(itemDescriptorName);
					// Each value is one configuration string naming several properties; it is
					// split into a collection per item descriptor name.
					Collection properties = CloneEditManager.parseConfigurationString(propertyString);

					mExchangeOrderExcludedPropertiesMap.put(itemDescriptorName, properties);
				}

			}
		}

		return mExchangeOrderExcludedPropertiesMap;
	}

	/**
	 * Returns the SalesChannel.
	 * 
	 * @return The default Sales Channel.
	 */
	public String getSalesChannel() {
		return mSalesChannel;
	}

	/**
	 * Sets the SalesChannel.
	 * 
	 * @param pSalesChannel The default Sales Channel id.
	 */
	public void setSalesChannel(String pSalesChannel) {
		mSalesChannel = pSalesChannel;
	}

	/**
	 * Sets the ProcessImmediately.
	 * 
	 * @param pProcessImmediately Whether the orders should be processed immediately.
	 */
	public void setProcessImmediately(boolean pProcessImmediately) {
		mProcessImmediately = pProcessImmediately;
	}

	/**
	 * Returns the ProcessImmediately.
     *
     * @return boolean ProcessImmediately.
	 */
	public boolean isProcessImmediately() {
		return mProcessImmediately;
	}

	// -------------------------------------
	// other properties
	// -------------------------------------
	// whether to allow refunds against shipping
	protected boolean mDoShippingRefunds = true;

	public boolean isDoShippingRefunds() {
		return mDoShippingRefunds;
	}

	public void setDoShippingRefunds(boolean pDoShippingRefunds) {
		mDoShippingRefunds = pDoShippingRefunds;
	}


	/**
	 * This is on by default.
	 */
	protected boolean mInitializeActualShippingRefund = true;

	public boolean isInitializeActualShippingRefund() {
		return mInitializeActualShippingRefund;
	}

	public void setInitializeActualShippingRefund(boolean pInitializeActualShippingRefund) {
		mInitializeActualShippingRefund = pInitializeActualShippingRefund;
	}
	
	String mPaymentGroupCopyManagerPath;
	protected PaymentGroupCopyManager mPaymentGroupCopyManager;

	protected String mGiftCertificateType;
	protected String mCreditCardType;

	public String getPaymentGroupCopyManagerPath() {
		return mPaymentGroupCopyManagerPath;
	}

	public void setPaymentGroupCopyManagerPath(
			String pPaymentGroupCopyManagerPath) {
		this.mPaymentGroupCopyManagerPath = pPaymentGroupCopyManagerPath;
	}

	
	public String getGiftCertificateType() {
		return mGiftCertificateType;
	}

	public void setGiftCertificateType(String pGiftCertificateType) {
		mGiftCertificateType = pGiftCertificateType;
	}

	public String getCreditCardType() {
		return mCreditCardType;
	}

	public void setCreditCardType(String pCreditCardType) {
		mCreditCardType = pCreditCardType;
	}

	/**
	 * This is the default property name used when none is configured.
	 */
	protected String mAmountCreditedPropertyName = "amountCredited";

	/**
	 * Returns the name of the amount credited property.
	 * 
	 * @return the value of amountCreditedPropertyName
	 */
	public String getAmountCreditedPropertyName() {
		return mAmountCreditedPropertyName;
	}

	protected ClaimableManager mClaimableManager;

	/** Set the claimable manager
	 * @param pClaimableManager claimable manager instance */
	public void setClaimableManager(ClaimableManager pClaimableManager) {
		mClaimableManager = pClaimableManager;
	}

	/** Get the claimable manager
	 * @return claimable manager instance */
	public ClaimableManager getClaimableManager() {
		return mClaimableManager;
	}

	protected CommerceItemManager mCommerceItemManager;

	public void setCommerceItemManager(CommerceItemManager pCommerceItemManager) {
		mCommerceItemManager = pCommerceItemManager;
	}

	public CommerceItemManager getCommerceItemManager() {
		return mCommerceItemManager;
	}

	protected double mDefaultReturnFee;

	/**
	 * Sets the value of defaultReturnFee.
	 * 
	 * @param pDefaultReturnFee
	 *            The default flat fee for processing a return.
	 */
	public void setDefaultReturnFee(double pDefaultReturnFee) {
		mDefaultReturnFee = pDefaultReturnFee;
	}

	/**
	 * Returns the value of defaultReturnFee.
	 * 
	 * @return The default return fee.
	 */
	public double getDefaultReturnFee() {
		return mDefaultReturnFee;
	}

	protected InventoryManager mInventoryManager;

	/** Reference for InventoryManager component */
	public void setInventoryManager(InventoryManager pInventoryManager) {
		mInventoryManager = pInventoryManager;
	}

	/** Reference for InventoryManager component */
	public InventoryManager getInventoryManager() {
		return mInventoryManager;
	}

	protected OrderManager mOrderManager;

	public void setOrderManager(OrderManager pOrderManager) {
		mOrderManager = pOrderManager;
	}

	public OrderManager getOrderManager() {
		return mOrderManager;
	}

	protected OrderStates mOrderStates;

	/**
	 * Sets the value of the OrderStates component.
	 * 
	 * @param pOrderStates
	 *            The OrderStates component.
	 */
	public void setOrderStates(OrderStates pOrderStates) {
		mOrderStates = pOrderStates;
	}

	/**
	 * Returns the OrderStates component.
	 * 
	 * @return The OrderStates component.
	 */
	public OrderStates getOrderStates() {
		return mOrderStates;
	}

	protected PaymentGroupManager mPaymentGroupManager;
	/**
	 * Sets the PaymentGroupManager component.
	 * 
	 * @param pPaymentGroupManager The PaymentGroupManager component.
	 */
	public void setPaymentGroupManager(PaymentGroupManager pPaymentGroupManager) {
		mPaymentGroupManager = pPaymentGroupManager;
	}

	/**
	 * Returns the PaymentGroupManager component.
	 * 
	 * @return The PaymentGroupManager component.
	 */
	public PaymentGroupManager getPaymentGroupManager() {
		return mPaymentGroupManager;
	}

	/**
	 * Indicator for the PaymentManager component.
	 */
	protected PaymentManager mPaymentManager;

	/**
	 * @param pPaymentManager
	 *            The PaymentManager component.
	 */
	public void setPaymentManager(PaymentManager pPaymentManager) {
		mPaymentManager = pPaymentManager;
	}

	/**
	 * @return The PaymentManager component.
	 */
	public PaymentManager getPaymentManager() {
		return mPaymentManager;
	}

	protected String mPendingCustomerReturnOrderState;

	public void setPendingCustomerReturnOrderState(String pPendingCustomerReturnOrderState) {
		mPendingCustomerReturnOrderState = pPendingCustomerReturnOrderState;
	}

	public String getPendingCustomerReturnOrderState() {
		return mPendingCustomerReturnOrderState;
	}

	protected PricingTools mPricingTools;

	public void setPricingTools(PricingTools pPricingTools) {
		mPricingTools = pPricingTools;
	}

	public PricingTools getPricingTools() {
		return mPricingTools;
	}

	protected Repository mProfileRepository;

	public void setProfileRepository(Repository pProfileRepository) {
		mProfileRepository = pProfileRepository;
	}

	public Repository getProfileRepository() {
		return mProfileRepository;
	}

	protected ReturnItemStates mReturnItemStates;

	/**
	 * Sets the <code>ReturnItemStates</code>.
	 * 
	 * @param pReturnItemStates
	 *            The Return item states.
	 */
	public void setReturnItemStates(ReturnItemStates pReturnItemStates) {
		mReturnItemStates = pReturnItemStates;
	}

	/**
	 * Returns a <code>ReturnItemStates</code>.
	 * 
	 * @return The Return item states.
	 */
	public ReturnItemStates getReturnItemStates() {
		return mReturnItemStates;
	}

	/**
	 * Return tools component.
	 */
	protected ReturnTools mReturnTools;

	/**
	 * Sets the returnTools.
	 * 
	 * @param pReturnTools
	 *            Tools for return management.
	 */
	public void setReturnTools(ReturnTools pReturnTools) {
		mReturnTools = pReturnTools;
	}

	/**
	 * Returns the returnTools.
	 * 
	 * @return Tools for return management.
	 */
	public ReturnTools getReturnTools() {
		return mReturnTools;
	}

	/** States component */
	protected ReturnStates mReturnStates;

	/**
	 * Sets the <code>ReturnStates</code>.
	 * 
	 * @param pReturnStates
	 *            The Return states.
	 */
	public void setReturnStates(ReturnStates pReturnStates) {
		mReturnStates = pReturnStates;
	}

	/**
	 * Returns a <code>ReturnStates</code>.
	 * 
	 * @return The Return states.
	 */
	public ReturnStates getReturnStates() {
		return mReturnStates;
	}

	protected ShippingGroupManager mShippingGroupManager;

	public void setShippingGroupManager(ShippingGroupManager pShippingGroupManager) {
		mShippingGroupManager = pShippingGroupManager;
	}

	public ShippingGroupManager getShippingGroupManager() {
		return mShippingGroupManager;
	}

	protected String mStoreCreditType;

	public void setStoreCreditType(String pStoreCreditType) {
		mStoreCreditType = pStoreCreditType;
	}

	public String getStoreCreditType() {
		return mStoreCreditType;
	}

	protected TransactionManager mTransactionManager;

	protected static ReturnManager mReturnManager;

	/**
	 * Returns the transactionManager.
	 * 
	 * @return TransactionManager
	 */
	public TransactionManager getTransactionManager() {
		return mTransactionManager;
	}

	/**
	 * Sets the transactionManager.
	 * 
	 * @param pTransactionManager
	 *            The TransactionManager.
	 */
	public void setTransactionManager(TransactionManager pTransactionManager) {
		mTransactionManager = pTransactionManager;
	}

	// ---------------------------------------
	// properties
	// ---------------------------------------

	/**
	 * Reference for PaymentGroupCopyManager component
	 * 
	 */
	public void setPaymentGroupCopyManager(PaymentGroupCopyManager pPaymentGroupCopyManager) {
		mPaymentGroupCopyManager = pPaymentGroupCopyManager;
	}

	/**
	 * Reference for PaymentGroupCopyManager component
	 * 
	 * @return PaymentGroupCopyManager
	 */
	public PaymentGroupCopyManager getPaymentGroupCopyManager() {
		return mPaymentGroupCopyManager;
	}

	


	// ---------------------------------------
	// public methods
	// ---------------------------------------


	// /////////
	// Create store credit with the information of return request
	// /////////
	public void applyStoreCredit(ReturnRequest pReturnRequest) throws CommerceException {

		// get information of the order to create store credit
		String profileId = pReturnRequest.getOrder().getProfileId();
		List refundMethodList = pReturnRequest.getRefundMethodList();
		Iterator refundMethodIterator = refundMethodList.iterator();
		double amount = 0.0;
		// The search stops at the first store credit refund method with a non-zero amount; one
		// holding 0.0 does not end it. If no such method exists, amount stays 0.0 and a store
		// credit of 0.0 is still created and added to the replacement order.
		while (amount == 0.0 && (refundMethodIterator.hasNext())) { // still not found credit
			RefundMethod refundMethod = (RefundMethod) refundMethodIterator.next();
			if ("storeCredit".equals(refundMethod.getRefundType())) {
				amount = refundMethod.getAmount();
			}
		}

		// create the store credit item
		RepositoryItem storeCreditItem = createStoreCredit(profileId, amount, null);

		// create the store credit payment group
		PaymentGroupManager paymentGroupManager = getPaymentGroupManager();
		// The configured storeCreditType must create a StoreCredit payment group; any other class
		// fails the cast with a ClassCastException.
		StoreCredit storeCredit = (StoreCredit) paymentGroupManager.createPaymentGroup(getStoreCreditType());
		// The repository id of the new store credit item becomes the payment group's store credit
		// number, linking the two.
		storeCredit.setStoreCreditNumber(storeCreditItem.getRepositoryId());
		storeCredit.setProfileId(profileId);
		storeCredit.setAmount(amount);

		// add the payment group to the replacement order
		Order replacementOrder = pReturnRequest.getReplacementOrder();
		paymentGroupManager.addPaymentGroupToOrder(replacementOrder, storeCredit);

		// add amount to payment group
		OrderManager orderManager = getOrderManager();
		// Only the payment group id is passed, so the group must already be in the order, which
		// the previous step ensures. updateOrder then persists the order with the new group and
		// its amount.
		orderManager.addOrderAmountToPaymentGroup(replacementOrder, storeCredit.getId(), amount);
		orderManager.updateOrder(replacementOrder);

	}


	/**
	 * Initialized the RefundMethod list of this Return Request. For return,
	 * populates the refund method list. For exchange, applies the exchange
	 * process payments.
	 * 
	 * @param pReturnRequest
	 *            the ReturnRequest
	 * @throws ReturnException
	 *             if RefundMethod cannot be created
	 */
	public void initializeRefundMethodList(ReturnRequest pReturnRequest)
		throws ReturnException {

		// Only the Return and Exchange process names change anything; any other name, or null,
		// leaves the request untouched.
		ProcessName pn = pReturnRequest.getCurrentProcessName();

		if (ProcessName.Return.equals(pn)) {
			// Nothing is pre-assigned to store credit. The whole refund is allocated to the
			// generated methods first, and only the leftover goes to store credit.
			buildRefundMethodList(pReturnRequest, 0.0);
		} else if (ProcessName.Exchange.equals(pn)) {
			applyExchangeProcessPayments(pReturnRequest);
		}
	}


	// ----------------------------------
	// protected methods
	// ----------------------------------

	protected void resetReturnRequestForCurrentProcess(ReturnRequest pReturnRequest, ProcessName pNewProcessName, Map pExtraParameters) throws ReturnException {

		// change process type accordingly
		if (pNewProcessName != null) {
			// A null process name keeps the current one. The replacement order and promotion
			// evaluation resets below run in either case.
			pReturnRequest.setProcessName(pNewProcessName);
		}


		// reset the replacement order properties
		resetReplacementOrderProperties(pReturnRequest, pExtraParameters);

		// reset the promotion evaluation properties
		resetPromotionEvaluationProperties(pReturnRequest);
	}



	/**
	 * Builds the refund method list of the return request, using the order
	 * and the total refund amount of the return request.
	 * 
	 * @param pReturnRequest
	 *            The return request.
	 * @param pStoreCreditAmount
	 *            The amount of this return to put on store credit.
	 * 
	 * @throws atg.commerce.csr.returns.ReturnException the exception
	 */
	protected void buildRefundMethodList(ReturnRequest pReturnRequest, double pStoreCreditAmount) throws ReturnException {
		// The request's own order serves as the original order, and its total refund amount is the
		// amount to distribute.
		buildRefundMethodList(pReturnRequest.getOrder(), pReturnRequest, pStoreCreditAmount, pReturnRequest.getTotalRefundAmount());
	}



	/**
	 * Builds the refund method list of the return request. The store credit
	 * amount goes on a store credit refund method, the rest of the refund is
	 * allocated to the generated refund methods, and what remains goes on the
	 * store credit refund method.
	 * 
	 * @param pOriginalOrder
	 *            The original order for this return request
	 * @param pReturnRequest
	 *            The return request.
	 * @param pStoreCreditAmount
	 *            The amount of this return to put on store credit.
	 * @param pTotalRefundAmount
	 *            The total refund amount available for return.
	 * 
	 * @throws atg.commerce.csr.returns.ReturnException the exception
	 */
	protected void buildRefundMethodList(Order pOriginalOrder, ReturnRequest pReturnRequest, double pStoreCreditAmount, double pTotalRefundAmount)
		throws ReturnException {

		double remainingRefundAmount = pTotalRefundAmount;

		if (isLoggingDebug()) {
			logDebug("The total refund amount is ::" + pTotalRefundAmount);
			logDebug("The store credit amount to be allocated is ::" + pStoreCreditAmount);
		}

		// The request's list is changed in place, so holders of this list see the rebuilt
		// contents.
		List<RefundMethod> refundMethodList = pReturnRequest.getRefundMethodList();
		// The list is cleared before it is rebuilt so repeated builds do not pile up refund
		// methods from earlier calls.
		refundMethodList.clear();

		// The generated methods come first in the list; the remaining-amount method is appended
		// after them.
		List<RefundMethod> refundMethods = generateRefundMethodsForReturn(pReturnRequest);
		// add the refundMethods into the refundMethodList
		refundMethodList.addAll(refundMethods);

		PricingTools pricingtools = getPricingTools();

		// Assign amount in order to fulfill store credit refund, if any
		RefundMethod refundAmtRemaningrm = getRefundAmountRemaningRefundMethod();
		// A null method means no amount-remaining refund method takes part in this build; the
		// store credit share is then ignored.
		if (refundAmtRemaningrm != null) {
			// This method is added last, after the generated methods, and is part of the list
			// handed to allocation below. It is created fresh on each build, each time with a new
			// transient store credit.
			refundMethodList.add(refundAmtRemaningrm);
			if (pStoreCreditAmount > 0.0) {
				// A store credit share may only be placed on a store credit refund method. The
				// factory method below always returns one, so this throws only when an override
				// returns some other type.
				if (!(refundAmtRemaningrm instanceof StoreCreditRefundMethod)) {
					throw new ReturnException(ResourceUtils.getMsgResource("amtRemainingStoreCreditRefundMethodNotFound", ReturnUserMessage.RESOURCE_BUNDLE, sResourceBundle));
				}
				// The store credit share is capped at the total refund. With a total of 50.00, a
				// request of 80.00 puts 50.00 on store credit and leaves 0.00 to allocate. A
				// request of 20.00 puts 20.00 there and leaves 30.00 for the generated refund
				// methods.
				if (pStoreCreditAmount > remainingRefundAmount) {
					refundAmtRemaningrm.setAmount(remainingRefundAmount);
					remainingRefundAmount = 0.0;
				} else {
					refundAmtRemaningrm.setAmount(pStoreCreditAmount);
					// The difference is rounded because subtracting doubles can leave binary
					// residue. For example, 0.3 - 0.1 gives 0.19999999999999998, which would
					// wrongly count as something left to allocate.
					remainingRefundAmount = pricingtools.round(remainingRefundAmount - pStoreCreditAmount);
				}
			}
		}

		if (isLoggingDebug()) {
			logDebug("The remaining refund amount after allocating store credit amount is ::" + remainingRefundAmount);
		}

		// Allocated as much as possible of the refund to the refundMethods found.
		if (remainingRefundAmount > 0.0) {
			double allocatedAmount = allocateRefundAmountForReturn(pOriginalOrder, pReturnRequest, remainingRefundAmount, refundMethodList);
			// The same rounding applies here, so a residue of a fraction of a cent does not reach
			// the leftover step below as a positive amount.
			remainingRefundAmount = pricingtools.round(remainingRefundAmount - allocatedAmount);
		}

		// Take care of any remaining amount.
		if (remainingRefundAmount > 0.0) {

			// A missing remaining-amount method is an error only when something is still left
			// over. When the generated methods absorbed everything, a null method is accepted.
			if (refundAmtRemaningrm == null) {
				throw new ReturnException(ResourceUtils.getMsgResource("amtRemainingRefundMethodNotFound", ReturnUserMessage.RESOURCE_BUNDLE, sResourceBundle));
			}

			// This holds the store credit share assigned above, or 0.0 when none was requested.
			double rminitialAmt = refundAmtRemaningrm.getAmount();
			// The leftover is added to the store credit share already set on this method, not put
			// in its place. With 20.00 preset and 30.00 to allocate, of which 25.00 was placed,
			// the method ends at 20.00 + 5.00 = 25.00.
			double totalRefundMethodAmount = pricingtools.round(remainingRefundAmount + rminitialAmt);

			if (isLoggingDebug()) {
				logDebug("The total remaining refund method amount is ::" + totalRefundMethodAmount);
			}

			refundAmtRemaningrm.setAmount(totalRefundMethodAmount);
		}
	}

	/**
	 * Creates a store credit refund method without an upper limit, backed by a
	 * transient claimable store credit, to take any remaining refund amount.
	 */
	protected RefundMethod getRefundAmountRemaningRefundMethod() throws ReturnException {

		ReturnTools returnTools = getReturnTools();
		// ReturnTools must map "storeCredit" to a StoreCreditRefundMethod, or the cast fails.
		StoreCreditRefundMethod storeCreditRefundMethod = (StoreCreditRefundMethod) returnTools.createRefundMethodInstance("storeCredit");

		try {
			RepositoryItem scItem = getClaimableManager().createTransientClaimableStoreCredit();
			storeCreditRefundMethod.setStoreCredit(scItem);

			// With no upper limit, this method can take whatever amount the generated methods
			// could not.
			storeCreditRefundMethod.setNoUpperLimit(true);

			return storeCreditRefundMethod;
		} catch (ClaimableException ce) {
			// Only a localized message is carried over; the ClaimableException itself is not
			// attached to the ReturnException.
			throw new ReturnException(ResourceUtils.getMsgResource("storeCreditNotCreated", ReturnUserMessage.RESOURCE_BUNDLE, sResourceBundle));
		}

	}

}
