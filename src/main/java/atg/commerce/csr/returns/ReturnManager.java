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
import atg.commerce.order.CommerceItem;
import atg.commerce.order.CreditCard;
import atg.commerce.order.PaymentGroup;
import atg.core.util.Range;
import atg.markers.MarkerException;
import atg.repository.RepositoryException;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;
import atg.service.pipeline.PipelineResult;
import atg.service.pipeline.RunProcessException;
import java.util.ArrayList;
import java.util.HashSet;
import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.commerce.order.CommerceItemRelationship;
import atg.commerce.order.HardgoodShippingGroup;
import atg.commerce.order.ShippingGroup;
import atg.commerce.order.ShippingGroupCommerceItemRelationship;
import atg.commerce.pricing.DetailedItemPriceInfo;
import atg.core.util.RangeHolderComparator;
import java.math.BigDecimal;
import java.util.Collections;
import atg.commerce.claimable.ClaimableTools;
import atg.commerce.order.ShippingGroupImpl;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.userprofiling.Profile;
import java.util.Date;
import java.util.Set;
import java.util.Vector;
import javax.servlet.ServletException;
import atg.commerce.inventory.InventoryException;
import atg.commerce.states.ObjectStates;
import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import atg.commerce.order.ElectronicShippingGroup;
import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.PaymentGroupNotFoundException;
import atg.commerce.order.PaymentGroupOrderRelationship;
import atg.commerce.order.ShippingGroupNotFoundException;
import atg.commerce.pricing.OrderPriceInfo;
import atg.core.util.StringUtils;
import atg.userprofiling.PropertyUpdate;
import atg.commerce.order.CommerceItemNotFoundException;
import atg.commerce.order.RelationshipNotFoundException;
import atg.commerce.pricing.ItemPriceInfo;
import atg.commerce.pricing.ItemPriceSource;
import atg.core.i18n.LocaleTools;
import atg.commerce.promotion.GWPMultiHashKey;
import atg.commerce.promotion.GiftWithPurchaseSelection;
import atg.nucleus.Nucleus;

/**
 * Computes suggested and actual refund amounts for a ReturnRequest, spreads refunds over refund
 * methods, builds the return item list, and resets request state between selections.
 */

/**
 * ReturnManager handles the processing of return requests, including
 * pricing, calculation of payment values and processing of payments.
 */

/**
 * Builds return-adjusted and return-calculation orders, reprices them, and adjusts item prices
 * and quantities for returned items.
 */

/**
 * Manages return requests: the promotion evaluation order of a return request,
 * refund and exchange calculations, replacement order preparation, refund
 * validity checks, and the sending of return events.
 **/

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


  /**
   * This splits the actual tax and shipping refunds over the return items. Weights come from the
   * suggested shares, then the suggested refunds, then quantity. The shares always add up to the
   * rounded totals.
   */
  protected void calculateActualRefundsForReturnItems(ReturnRequest pReturnRequest) {

    PricingTools pricingTools = getPricingTools();


    if (pReturnRequest.getReturnItemList() != null) {
      double actualtax = pReturnRequest.getActualTaxRefund();

      double nonreturnitemtaxadjustments = 
        getReturnTools().getNonReturnItemTotalTaxAdjustment(pReturnRequest);

      // Adjustments from items that are not being returned are folded into the amount spread over
      // the return items.
      double taxRefundToDistribute = pricingTools.round(actualtax + nonreturnitemtaxadjustments);
      double remainingTaxRefund = taxRefundToDistribute;
      double actualshipping = pReturnRequest.getActualShippingRefund();

      double nonreturnitemshippingadjustments = 
        getReturnTools().getNonReturnItemTotalShippingAdjustment(pReturnRequest);

      double shippingRefundToDistribute = 
        pricingTools.round(actualshipping + nonreturnitemshippingadjustments);

      double remainingShippingRefund = shippingRefundToDistribute;

      int returnItemsCount = pReturnRequest.getReturnItemList().size();
      int totalQuantityToReturn = 0;
      double returnItemSuggestedTaxTotal = 0;
      double returnItemSuggestedShippingTotal = 0;
      double returnItemSuggestedRefundTotal = 0;

      // Totals are gathered in a first pass so the second pass can weight each item against the
      // whole request.
      for (int i=0; i<returnItemsCount; i++) {
        ReturnItem returnItem = (ReturnItem)pReturnRequest.getReturnItemList().get(i);
        totalQuantityToReturn += returnItem.getQuantityToProcess();
        returnItemSuggestedTaxTotal = pricingTools.round(returnItemSuggestedTaxTotal
                                                         + returnItem.getSuggestedTaxRefundShare());
        returnItemSuggestedShippingTotal = 
          pricingTools.round(returnItemSuggestedShippingTotal
                             + returnItem.getSuggestedShippingRefundShare());
        returnItemSuggestedRefundTotal = 
          pricingTools.round(returnItemSuggestedRefundTotal
                             + returnItem.getSuggestedRefundAmount());
      }

      for (int i=0; i<returnItemsCount; i++) {
        ReturnItem returnItem = (ReturnItem)pReturnRequest.getReturnItemList().get(i);
        double actualTaxShare;
        double actualShippingShare;

        // The last return item gets exactly what is left of both totals rather than a proportional
        // share. This makes the shares sum to the distributed totals after per-item rounding.
        if (i == returnItemsCount - 1) {
          actualTaxShare = remainingTaxRefund;
          actualShippingShare = remainingShippingRefund;
        }
        else {

          // If we are not the last returnItem then do the following:

          // Calculate the actual tax refund share.
          if (returnItemSuggestedTaxTotal > 0) {
            // Distribute tax by the suggested tax shares.
            actualTaxShare = 
              taxRefundToDistribute * (returnItem.getSuggestedTaxRefundShare()/returnItemSuggestedTaxTotal);
          }
          else {
            // When no suggested tax shares are positive, tax falls back to the suggested refund
            // amounts, and then to an even split by quantity.
            if ( returnItemSuggestedRefundTotal > 0) {
              // There was at least one positive amount so distribute tax by amounts.
              actualTaxShare = 
                taxRefundToDistribute * (returnItem.getSuggestedRefundAmount()/returnItemSuggestedRefundTotal);
            }
            else {
              // All of the return item refunds are 0 so distribute evenly by quantity.
              actualTaxShare = ((taxRefundToDistribute/totalQuantityToReturn) * returnItem.getQuantityToProcess());
            }
          }
          
          // Each share is rounded before it is subtracted from the remaining total, so the
          // remainder reflects the amounts actually handed out.
          actualTaxShare = getPricingTools().round(actualTaxShare);


          // Calculate the actual shipping refund share.
          if (returnItemSuggestedShippingTotal > 0) {
            actualShippingShare = 
              shippingRefundToDistribute * (returnItem.getSuggestedShippingRefundShare()/returnItemSuggestedShippingTotal);
          }
          else {
            if ( returnItemSuggestedRefundTotal > 0) {
              // There was at least one positive amount so distribute shipping by amounts.
              actualShippingShare = 
                shippingRefundToDistribute * (returnItem.getSuggestedRefundAmount()/returnItemSuggestedRefundTotal);
            }
            else {
              // All of the return item refunds are 0 so distribute evenly by quantity.
              actualShippingShare = 
                ((shippingRefundToDistribute/totalQuantityToReturn) * returnItem.getQuantityToProcess());
            }
          }
          actualShippingShare = pricingTools.round(actualShippingShare);
        }
        
        returnItem.setActualTaxRefundShare(actualTaxShare);
        returnItem.setActualShippingRefundShare(actualShippingShare);


        // Now subtract the rounded amount we ended up giving out from their respective remaining
        // counters so that they can be used for the remaining return items so that our rounding doesn't
        // get thrown off.

        remainingTaxRefund = pricingTools.round(remainingTaxRefund - actualTaxShare);
        remainingShippingRefund = pricingTools.round(remainingShippingRefund - actualShippingShare);
      }
    }
  }

  /**
   * Shipping cost shares are computed once for the request. A failure is logged and leaves an
   * empty share map.
   */
  public void initShippingCostShares(ReturnRequest pReturnRequest) throws ReturnException {
    calculateShippingCostShare(pReturnRequest);
  }


  protected void calculateShippingCostShare(ReturnRequest pReturnRequest) {

    if (isLoggingDebug()) {
      logDebug("calculateShippingCostShare: Started");
    }


    Order order = pReturnRequest.getOrder();
    
    try {
      Map shippingShareMap = calculateShippingCostShareMap(pReturnRequest, order);
      pReturnRequest.setShippingCostMap(shippingShareMap);
    }

    catch (ReturnException e) {

      if (isLoggingError()) {
        logError(e);
      }

      // On failure the request gets an empty map rather than a partly filled one.
      pReturnRequest.setShippingCostMap(new HashMap());
    }

    if (isLoggingDebug()) {
      logDebug("calculateShippingCostShare: ended");
    }
  }

  /**
   * This gathers the group cost, the group's total units and the units of relationships already
   * handled, then delegates the split.
   */
  protected double calculateShippingShareForRelationship(ReturnRequest pReturnRequest,
                                                         ShippingGroupCommerceItemRelationship 
                                                         pShippingGroupCommerceItemRelationship,
                                                         Map pRelsAlreadyCalculated) {

    if (isLoggingDebug()) {
      logDebug("calculateShippingShareForRelationship: started for rel " +
               pShippingGroupCommerceItemRelationship.getId());
    }

    if (isLoggingDebug()) {
      logDebug("calculateShippingShareForRelationship: shipping group: " +
               pShippingGroupCommerceItemRelationship.getShippingGroup().getId());
    }

    if (isLoggingDebug()) {
      logDebug("calculateShippingShareForRelationship: commerce item: " +
               pShippingGroupCommerceItemRelationship.getCommerceItem().getId());
    }


    double share = 0.0;
    long totalsgquantity = 0;
    long quantityalreadyprocessed = 0;


    ShippingGroup sg = pShippingGroupCommerceItemRelationship.getShippingGroup();
    double shippingCost = sg.getPriceInfo().getAmount();
    List rels = sg.getCommerceItemRelationships();
    Iterator relerator = rels.iterator();

    // A zero, NaN or infinite group cost gives every relationship a zero share.
    if (shippingCost == 0d  || Double.isNaN(shippingCost) || Double.isInfinite(shippingCost)) {
      return 0d;
    }


    while (relerator.hasNext()) {
      CommerceItemRelationship cir = (CommerceItemRelationship)relerator.next();
      // Returned units are counted with current ones, so the unit share stays based on the
      // original quantity. Items returned earlier do not change the shares of the others.
      totalsgquantity += cir.getQuantity() + cir.getReturnedQuantity();
    }

    if (isLoggingDebug()) {
      logDebug("calculateShippingShareForRelationship: Total unit quantity in shipping group is " +
               totalsgquantity);
    }

    // Count all of the already processed relationships.
    relerator = rels.iterator();

    while (relerator.hasNext()) {
      CommerceItemRelationship cir = (CommerceItemRelationship)relerator.next();

      // Relationships count as processed only when they are already in the map. The caller fills
      // the map in the shipping group's iteration order, so the last relationship visited gets the
      // remainder.
      if (pRelsAlreadyCalculated.containsKey(cir.getId())) {
        quantityalreadyprocessed += cir.getQuantity() + cir.getReturnedQuantity();
      }
    }

    if (isLoggingDebug()) {
      logDebug("calculateShippingShareForRelationship: quantity already processed: " +
               quantityalreadyprocessed);
    }

    share = calculateShippingShareForRelationship(pReturnRequest, 
                                                  pShippingGroupCommerceItemRelationship,
                                                  shippingCost, 
                                                  pRelsAlreadyCalculated,
                                                  totalsgquantity,
                                                  quantityalreadyprocessed);


    if (isLoggingDebug()) {
      logDebug("calculateShippingShareForRelationship: share: " + share);
    }

    return share;
  }


  /**
   * This builds a map from relationship id to a Double share, covering only hardgood shipping
   * groups. Relationships are handled in each group's order, which decides who gets the rounding
   * remainder.
   */
  protected Map calculateShippingCostShareMap(ReturnRequest pReturnRequest, Order pOrder) throws ReturnException {

    if (isLoggingDebug()) {
      logDebug("calculateShippingCostShareMap: Started");
    }


    // This map will contain all of the share keyed by the relationship id.

    HashMap shareMap = new HashMap();
    
    List shippingGroups = getOrderManager().getShippingGroupManager().getHardgoodShippingGroups(pOrder);
    Iterator shippingGrouperator = shippingGroups.iterator();
    double relShare = 0;


    while (shippingGrouperator.hasNext()) {

      HardgoodShippingGroup sg = (HardgoodShippingGroup)shippingGrouperator.next();

      // The shipping price is kept at the shipping group level, so every relationship
      // of the group gets its share of it.

      List rels = sg.getCommerceItemRelationships();
      Iterator relerator = rels.iterator();

      rels = sg.getCommerceItemRelationships();
      relerator = rels.iterator();

      while (relerator.hasNext()) {
        ShippingGroupCommerceItemRelationship rel = 
          (ShippingGroupCommerceItemRelationship)relerator.next();

        relShare = calculateShippingShareForRelationship(pReturnRequest, rel, shareMap);

        if (isLoggingDebug()) {
          logDebug("calculateShippingCostShareMap: Share for rel " + rel.getId() + " is " + relShare);
        }

        // The share is stored only after it is calculated. The current relationship must not count
        // as already processed while its own share is worked out; otherwise it would be taken for
        // the last one too early.
        shareMap.put(rel.getId(), new Double(relShare));
      }
    }

    if (isLoggingDebug()) {
      logDebug("calculateShippingCostShareMap: Entire shipping cost share map is " + shareMap);
    }

    if (isLoggingDebug()) {
      logDebug("calculateShippingCostShareMap: Ended");
    }

    return shareMap;
  }

  protected double calculateShippingShareForRelationship(ReturnRequest pReturnRequest,
                                                         ShippingGroupCommerceItemRelationship
                                                         pShippingGroupCommerceItemRelationship,
                                                         double pShippingGroupTotalAmount,
                                                         Map pRelsAlreadyCalculated,
                                                         long pTotalQuantityInShippingGroup,
                                                         long pTotalQuantityAlreadyProcessed) {

    if (isLoggingDebug()) {
      logDebug("calculateShippingShareForRelationship: started for rel " +
               pShippingGroupCommerceItemRelationship.getId());
    }

    if (isLoggingDebug()) {
      logDebug("calculateShippingShareForRelationship: shipping group: " +
               pShippingGroupCommerceItemRelationship.getShippingGroup().getId());
    }

    if (isLoggingDebug()) {
      logDebug("calculateShippingShareForRelationship: commerce item: " +
               pShippingGroupCommerceItemRelationship.getCommerceItem().getId());
    }

    // A group with no units gives an infinite or NaN quotient here, and the check below turns it
    // into a zero share.
    double shareperunit = pShippingGroupTotalAmount / pTotalQuantityInShippingGroup;

    if (Double.isNaN(shareperunit) || Double.isInfinite(shareperunit)) {
      return 0;
    }

    // Rounding the unit share down keeps the shares handed out before the last relationship from
    // exceeding the group cost. The last relationship takes the remainder: a cost of 10.00 over
    // three single units gives 3.33, 3.33 and then 10.00 - 6.66 = 3.34.
    shareperunit = getPricingTools().roundDown(shareperunit);


    double share;


    // This is true only when no units remain after this relationship's current and returned units,
    // so that relationship takes whatever the earlier ones left.
    if (pTotalQuantityInShippingGroup - pTotalQuantityAlreadyProcessed - 
        pShippingGroupCommerceItemRelationship.getQuantity() - 
        pShippingGroupCommerceItemRelationship.getReturnedQuantity() == 0) {
        // This relationship holds the last units of the shipping group.
        if (isLoggingDebug()) {
          logDebug("calculateShippingShareForRelationship: process last of the units in the shipping group");
        }

        // Subtract the per unit cost of the others in the shipping group to get 
        // the remaining cost that shall go to this relationship.
        double costofothers = shareperunit * pTotalQuantityAlreadyProcessed;


        if (isLoggingDebug()) {
          logDebug("calculateShippingShareForRelationship: cost of others: " + costofothers);
        }

        share = pShippingGroupTotalAmount - costofothers;
    }
    else {
        // Processing an individual relationship in the middle of the shipping group.
        share = shareperunit * (pShippingGroupCommerceItemRelationship.getQuantity() + 
                              pShippingGroupCommerceItemRelationship.getReturnedQuantity());
    }


    if (isLoggingDebug()) {
      logDebug("calculateShippingShareForRelationship: share: " + share);
    }

    return getPricingTools().round(share);
  }


  /**
   * @return  The return fee for this returnrequest.  This can be overriden in a sub class to
   * allow for a more granular, dynamic determination of return fee.
   */

  protected double calculateReturnFee(ReturnRequest pReturnRequest) {
    // This always returns the configured default fee, whatever the request holds.
    return getDefaultReturnFee();
  }

  /**
   * Sets the return fee for the given returnrequest.
   */
  public void setReturnFee(ReturnRequest pReturnRequest) throws ReturnException {
    pReturnRequest.setReturnFee(calculateReturnFee(pReturnRequest));
  }

  /**
   * Calculates the suggested refund amount for this returnitem only.
   */
  protected double calculateSuggestedRefundAmount(ReturnItem pReturnItem) {
    // Zero units to process always yields no refund, before the commerce item is looked at.
    if (pReturnItem.getQuantityToProcess() == 0) {
      return 0;
    }

    CommerceItem item = pReturnItem.getCommerceItem();

    if (item != null) {
      // The unit price is rounded to two places half-down before multiplying. An amount of 10.00
      // over 3 units gives 3.33, so returning 2 units gives 6.66. Returned units are part of the
      // divisor, so the unit price stays based on the original quantity.
      BigDecimal amount = new BigDecimal(item.getPriceInfo().getAmount());
      amount = amount.divide(new BigDecimal(item.getQuantity() + item.getReturnedQuantity()), 2,
                             BigDecimal.ROUND_HALF_DOWN);
      amount = amount.multiply(new BigDecimal(pReturnItem.getQuantityToProcess()));
      amount = amount.setScale(2, BigDecimal.ROUND_HALF_DOWN);

      return amount.doubleValue();
    }

    return 0.0;
  }


  /**
   * Returns the order discount share as an adjustment, taken from the item cost adjustments
   * of the return item.
   */
  
  protected double calculateOrderDiscountShare(ReturnRequest pReturnRequest, ReturnItem pReturnItem, 
                                               Range pReturnRange) {

    if (isLoggingDebug()) {
      logDebug("calculateOrderDiscountShare: started");
    }

    double totalrefund = 0d;

    // The values come from the item cost adjustments of the return item.
    // The amount for the adjustment is stored as a positive number, so it is
    // turned into its negative form here.

    // Sum the order discount adjustments and turn them from positive into negative.
    Collection itemCostAdjustments = pReturnItem.getItemCostAdjustments();
    totalrefund = getReturnTools().getTotalOrderDiscountAdjustments(itemCostAdjustments);

    // NaN or infinite sums are treated as no discount, so they cannot spread into the item refund.
    if (Double.isNaN(totalrefund) || Double.isInfinite(totalrefund))  {
      totalrefund = 0.0;
    }

    // Negating only non-zero values keeps a zero result as positive 0.0 instead of -0.0.
    if (totalrefund != 0.0) {
      totalrefund = -totalrefund;
    }
    
    if (isLoggingDebug()) {
      logDebug("calculateOrderDiscountShare: started");
    }

    return totalrefund;
  }



  /**
   * Returns the manual adjustments part of this return item as an adjustment, taken from the
   * item cost adjustments of the return item.
   */
  
  protected double calculateManualAdjustmentShare(ReturnRequest pReturnRequest, ReturnItem pReturnItem, 
                                                  Range pReturnRange) {

    if (isLoggingDebug()) {
      logDebug("calculateManualAdjustmentShare: started");
    }


    if (isLoggingDebug()) {
      logDebug("calculateManualAdjustmentShare: ended");
    }

    double totalrefund = 0d;

    // The values come from the item cost adjustments of the return item.
    // The amount for the adjustment is stored as a positive number, so it is
    // turned into its negative form here.

    // Sum the manual adjustments and turn them from positive into negative.
    Collection itemCostAdjustments = pReturnItem.getItemCostAdjustments();
    totalrefund = getReturnTools().getTotalManualAdjustmentAdjustments(itemCostAdjustments);

    if (Double.isNaN(totalrefund) || Double.isInfinite(totalrefund))  {
      totalrefund = 0.0;
    }

    // Negating only non-zero values keeps a zero result as positive 0.0 instead of -0.0.
    if (totalrefund != 0.0) {
      totalrefund = -totalrefund;
    }
    
    return totalrefund;
  }


  
  /**
   * Returns the shipping refund total for this return item.
   */
  
  protected double calculateShippingRefundForItem(ReturnRequest pReturnRequest, ReturnItem pReturnItem, 
                                                  Range pReturnRange) {
    if (isLoggingDebug()) {
      logDebug("calculateShippingRefundForItem: started for return item: " + pReturnItem);
    }

    double totalrefund = 0.0;

    // Pull the adjustements out of the shipping adjustment object and sum them and make them into a negative.
    Collection itemCostAdjustments = pReturnItem.getItemCostAdjustments();
    totalrefund = getReturnTools().getTotalShippingAdjustments(itemCostAdjustments);

    if (isLoggingDebug()) {
      logDebug("calculateShippingRefundForItem: calculated share is: " + totalrefund);
    }

    // Negating only non-zero values keeps a zero result as positive 0.0 instead of -0.0.
    if (totalrefund != 0.0) {
      totalrefund = -totalrefund;
    }

    return totalrefund;
  }


  
  /**
   * Returns the refund amount for this pReturnItem: the item amount share plus the order
   * discount and manual adjustment shares, rounded.
   */
  
  protected double calculateRefundForItem(ReturnRequest pReturnRequest, ReturnItem pReturnItem, 
                                          Range pReturnRange) {
    if (isLoggingDebug()) {
      logDebug("calculateRefundForItem: started for return item: " + pReturnItem);
    }

    if (isLoggingDebug()) {
      logDebug("calculateRefundForItem: Range highbound: " + pReturnRange.getHighBound());
    }

    if (isLoggingDebug()) {
      logDebug("calculateRefundForItem: Range lowbound: " + pReturnRange.getLowBound());
    }


    double totalrefund = 0.0;

    double amount = calculateItemAmountShare(pReturnRequest, pReturnItem, pReturnRange);

    double orderdiscountshare = 
      calculateOrderDiscountShare(pReturnRequest, pReturnItem, pReturnRange);

    double manualdiscountshare = 
      calculateManualAdjustmentShare(pReturnRequest, pReturnItem, pReturnRange);

    // The three parts are added unrounded and rounded once, so a cent is not gained or lost to
    // rounding each part.
    totalrefund = getPricingTools().round(amount + orderdiscountshare + manualdiscountshare);

    return totalrefund;
  }

  
  /**
   * Returns just the item amount share, with the sign of the amount adjustments reversed.
   */
  
  protected double calculateItemAmountShare(ReturnRequest pReturnRequest, ReturnItem pReturnItem, 
                                            Range pReturnRange) {

    if (isLoggingDebug()) {
      logDebug("calculateItemAmountShare: started");
    }

    double totalrefund = 0d;

    // The values come from the item cost adjustments of the return item.
    // The amount for the adjustment is stored as a positive number, so it is
    // turned into its negative form here.

    // Sum the amount adjustments and turn them from positive into negative.
    Collection itemCostAdjustments = pReturnItem.getItemCostAdjustments();
    totalrefund = getReturnTools().getTotalAmountAdjustments(itemCostAdjustments);

    if (Double.isNaN(totalrefund) || Double.isInfinite(totalrefund))  {
      totalrefund = 0.0;
    }

    // Negating only non-zero values keeps a zero result as positive 0.0 instead of -0.0.
    if (totalrefund != 0.0) {
      totalrefund = -totalrefund;
    }

    return totalrefund;
  }


  /**
   * Performs a share calculation over a specific dipi over the pRange within the dipi
   * specified by the pAmount.
   */
  
  protected double calculateShareForRange(ReturnItem pReturnItem, 
                                          DetailedItemPriceInfo pDetailedItemPriceInfo, 
                                          Range pRange, double pAmount) {

    if (isLoggingDebug()) {
      logDebug("calculateShareForRange: started");
    }

    if (isLoggingDebug()) {
      logDebug("calculateShareForRange: return item: " + pReturnItem);
    }

    if (isLoggingDebug()) {
      logDebug("calculateShareForRange: Amount: " + pAmount);
    }

    if (isLoggingDebug()) {
      logDebug("calculateShareForRange: Range highbound: " + pRange.getHighBound());
    }

    if (isLoggingDebug()) {
      logDebug("calculateShareForRange: Range lowbound: " + pRange.getLowBound());
    }


    Range dipiRange = pDetailedItemPriceInfo.getRange();
    long quantityCoveredByRange = pRange.getSize();
    double share = 0.0;
    // The unit share is rounded down, so shares of ranges above the low bound never add up to more
    // than the detail amount.
    double unitShare = getPricingTools().roundDown(pAmount / dipiRange.getSize());

    // If the dipi range low bound equals the low bound of the range passed in, this range gets
    // the remainder of the amount.
    if (dipiRange.getLowBound() == pRange.getLowBound()) {
      // We are processing the last range, let's be sure to just give out the remainder of the
      // amount in order to be sure it all gets used.
      if (isLoggingDebug()) {
        logDebug("calculateShareForRange: using last in range");
      }
      
      // The range that starts at the detail's low bound takes the remainder of the detail amount.
      // For a detail of 3 units and 10.00, the unit share is 3.33. A 1-unit range starting at the
      // low bound gets 10.00 - 6.66 = 3.34, while a 2-unit range elsewhere gets 6.66.
      long totalQuantityInDipi = dipiRange.getSize();
      long unitMultiplier = totalQuantityInDipi - quantityCoveredByRange;
      double shareOfOthersInRange = getPricingTools().roundDown(unitShare * unitMultiplier);
      share = pAmount - shareOfOthersInRange;
    }
    else {
      // Just process the straightforward multiplied share per unit.
      long unitMultiplier = quantityCoveredByRange;

      if (isLoggingDebug()) {
        logDebug("calculateShareForRange: unit multiplier: " + unitMultiplier);
      }     

      share = getPricingTools().roundDown(unitShare * unitMultiplier);
    }

    if (isLoggingDebug()) {
      logDebug("calculateShareForRange: return share: " + share);
    }     

    return share;
  }


  /**
   * Returns the total share for a given detail amount that is contained within the
   * pReturn range.
   */
  
  protected double calculateDetailShare(ReturnItem pReturnItem, 
                                        String pDetailAmountProperty,
                                        Range pReturnRange) {

    if (isLoggingDebug()) {
      logDebug("calculateDetailShare: started");
    }

    if (isLoggingDebug()) {
      logDebug("calculateDetailShare: return item: " + pReturnItem);
    }

    if (isLoggingDebug()) {
      logDebug("calculateDetailShare: Return Range highbound: " + pReturnRange.getHighBound());
    }

    if (isLoggingDebug()) {
      logDebug("calculateDetailShare: Return Range lowbound: " + pReturnRange.getLowBound());
    }

    if (isLoggingDebug()) {
      logDebug("calculateDetailShare: detail amount property: " + pDetailAmountProperty);
    }


    CommerceItem commerceItem = pReturnItem.getCommerceItem();
    double share = 0.0;

    long quantityRemaining;

    List details = commerceItem.getPriceInfo().getCurrentPriceDetailsForRange(pReturnRange);

    // Sort the details by range; they are then processed from the highest range down.
    Collections.sort(details, new RangeHolderComparator("range"));

    // Bounds are inclusive: a range of 2 to 4 covers 3 units.
    long totalQuantity = pReturnRange.getHighBound() - pReturnRange.getLowBound() + 1;

    quantityRemaining = totalQuantity;


    // Our list is in order from lowest bounds to highest.
    for (int index = details.size()-1; index>=0 && quantityRemaining>0; index--) {
      DetailedItemPriceInfo dipi = (DetailedItemPriceInfo)details.get(index);
      Range dipiRange = dipi.getRange();
    
      if (isLoggingDebug()) {
        logDebug("calculateDetailShare: processing dipi Range highbound: " + dipiRange.getHighBound());
      }

      if (isLoggingDebug()) {
        logDebug("calculateDetailShare: processing dipi Range lowbound: " + dipiRange.getLowBound());
      }


      // Get the intersection between our range and our desired range within this dipi.
      Range rangeToUse = getRangeWithinDetail(dipi, pReturnRange);

      if (isLoggingDebug()) {
        logDebug("calculateDetailShare: range to use highbound: " + rangeToUse.getHighBound());
      }

      if (isLoggingDebug()) {
        logDebug("calculateDetailShare: range to use lowbound: " + rangeToUse.getLowBound());
      }


      Double amount;

      try {
        // The amount is read by property name, so the named property must exist on the detail and
        // hold a Double.
        amount = (Double)DynamicBeans.getPropertyValue(dipi, pDetailAmountProperty);
      }

      catch (PropertyNotFoundException e) {
        if (isLoggingError()) {
          logError(e);
        }

        // A missing property discards the whole share, including amounts already gathered from
        // other details, and returns 0.
        return 0;
      }

      // Details with no amount or a zero amount add nothing, but their units still count against
      // the remaining quantity below.
      if (amount != null && amount.doubleValue() != 0d) {
        if (isLoggingDebug()) {
          logDebug("calculateDetailShare: amount is: " + amount);
        }
        
        share += calculateShareForRange(pReturnItem, dipi, rangeToUse, amount.doubleValue());
        
        if (isLoggingDebug()) {
          logDebug("calculateDetailShare: calculated share for range: " + share);
        }
      }

      quantityRemaining -= rangeToUse.getSize();
    }

    if (isLoggingDebug()) {
      logDebug("calculateDetailShare: ended with share: " + share);
    }

    // Range shares are added unrounded and rounded once at the end.
    return getPricingTools().round(share);
  }

  /**
   * Gets a range within this dipi by intersecting this range with the dipi range.
   */
  
  protected Range getRangeWithinDetail(DetailedItemPriceInfo pDetailedItemPriceInfo, Range pRange) {
    // The result is the overlap of the two ranges: a detail covering 0 to 5 and a return range of
    // 3 to 8 give 3 to 5.
    Range dipiRange = pDetailedItemPriceInfo.getRange();

    Range rangeToUse = new Range();

    if (dipiRange.getHighBound() > pRange.getHighBound()) {
      rangeToUse.setHighBound(pRange.getHighBound());
    }
    else {
      rangeToUse.setHighBound(dipiRange.getHighBound());
    }

    if (dipiRange.getLowBound() < pRange.getLowBound()) {
      rangeToUse.setLowBound(pRange.getLowBound());
    }
    else {
      rangeToUse.setLowBound(dipiRange.getLowBound());
    }

    return rangeToUse;
  }
  //-------------------------------------
  /** Calculates the tax refund of an item as the negated total of the tax
   *  adjustments in its item cost adjustments
   *  @param - pReturnRequest - return request
   *  @param - pReturnItem - item to calculate cost for
   *  @param - pReturnRange - range of available items
   */
  protected double calculateTaxRefundForItem(ReturnRequest pReturnRequest, ReturnItem pReturnItem, Range pReturnRange) {
    double totalrefund = 0.0d;
    Collection itemCostAdjustments = pReturnItem.getItemCostAdjustments();
    totalrefund = getReturnTools().getTotalTaxAdjustments(itemCostAdjustments);

    // treat an invalid total as no refund
    if ((Double.isNaN(totalrefund)) || (Double.isInfinite(totalrefund))) {
      // NaN or infinity from the tax total would spread into every refund amount that is summed
      // from it, so both are reduced to zero.
      totalrefund = 0.0d;
    }
    // if the the total is not 0 then make it negative.
    if(totalrefund != 0.0d){
      // The zero check keeps an empty total at positive 0.0 rather than -0.0. Otherwise the sign
      // is flipped, so a total of -3.5 becomes a refund of 3.5.
      totalrefund = -totalrefund;
    }
    return totalrefund;
  }

  //-------------------------------------
  /**
   * Build the set of refund methods of a ReturnRequest
   * @param pReturnRequest the ReturnRequest the refund methods belong to
   * @return the set of refund methods
   * @exception RepositoryException
   */
  protected Set createRefundMethods(ReturnRequest pReturnRequest)
       throws RepositoryException
  {
    HashSet refundMethods = new HashSet();

    // loop through the RefundMethod list
    for(Iterator refundMethodIterator = pReturnRequest.getRefundMethodList().iterator();
        refundMethodIterator.hasNext(); ){
      RefundMethod refundMethod = (RefundMethod) refundMethodIterator.next();
      // skip null refund methods and those without a positive amount
      if ( (refundMethod != null) && refundMethod.getAmount() > 0.0d ) {
        RepositoryItem refundMethodItem = getReturnTools().createRefundMethodItem(refundMethod);
        // add the item to the set
        refundMethods.add(refundMethodItem);
        if (isLoggingDebug()){
          logDebug("added record id " + refundMethodItem.getRepositoryId() + " to the method set");
        }
      }
    }// end for
    return refundMethods;
  }

  //-------------------------------------
  /**
   * Build the record for a ReturnRequest repository item
   * @param pReturnRequest the given ReturnRequest
   * @param pAgentProfile the agent who initiated the return
   * @return a newly determined repository return item
   * @exception RepositoryException when creating an item, or getting the repository item
   * @exception ServletException
   * @exception CommerceException
   */
  protected MutableRepositoryItem createRequestItem(ReturnRequest pReturnRequest, Profile pAgentProfile)
       throws RepositoryException, ServletException, CommerceException
  {
    if (isLoggingDebug()){
      logDebug("entered createRequest");
    }
    MutableRepositoryItem returnRequestItem;
    try {
      ReturnTools returnTools = getReturnTools();

      // create the return request item
      if (isLoggingDebug()){
        logDebug("creating the request record");
      }
      returnRequestItem = returnTools.createReturnRequestItem(pReturnRequest);

      // create the return items
      if (isLoggingDebug()){
        logDebug("creating the request items");
      }
      // The request item must already exist, because its repository id is stored on every return
      // item created here.
      Set returnItems = createReturnItems(pReturnRequest, returnRequestItem.getRepositoryId());
      // add the items to the request
      returnTools.addReturnItemsToReturnRequest(returnItems, returnRequestItem);

      // create the refund methods
      if (isLoggingDebug()){
        logDebug("creating the refund methods");
      }
      Set refundMethods = createRefundMethods(pReturnRequest);
      returnTools.addRefundMethodsToReturnRequest(refundMethods, returnRequestItem);

      // link the applied promotions to the return request
      returnTools.saveAppliedPromotions(pReturnRequest, returnRequestItem);

      // link the promotion adjustments to the return request
      returnTools.savePromotionValueAdjustments(pReturnRequest, returnRequestItem);

      //link the itemCostAdjustments to the return request
      returnTools.saveItemCostAdjustments(pReturnRequest, returnRequestItem);

      if (isLoggingDebug()){
        logDebug("About to update the request");
      }    
      // The request item is written once, after every link above has been set on it.
      returnTools.updateItem(returnRequestItem);

      //save the return request comment (if there was one)
      String comments = pReturnRequest.getComments();
      // A comment that is empty or only whitespace is not saved.
      if (comments != null && comments.trim().length() != 0) {
        if (isLoggingDebug()) {logDebug("Logging the comment");}
        getReturnTools().createReturnComment(returnRequestItem.getRepositoryId(),
                                             comments,
                                             pReturnRequest.getAgentId());
      }

      // ensure that the replacement order is related to the original order
      Order replacementOrder = pReturnRequest.getReplacementOrder();
      if (replacementOrder != null) {
        if (isLoggingDebug()) {
          logDebug ("building association between original order and replacement order");
          logDebug("original order id = " + pReturnRequest.getOrder().getId());
          logDebug("replacement order id = " + replacementOrder.getId());
        }
        // add the replacement order id to the original order
        Order originalOrder = pReturnRequest.getOrder();
        // The original order records the replacement's id. Both orders are then saved so the link
        // is stored along with the replacement order itself.
        originalOrder.addOrderIdToRelatedOrders(replacementOrder.getId());

        // update the original order
        OrderManager orderManager = getOrderManager();
        if (isLoggingDebug()) {
          logDebug("saving original order");
        }
        orderManager.updateOrder(originalOrder);

        // also save the replacement order; a transient one is added as a new order
        if (isLoggingDebug()) {
          logDebug("saving replacement order");
        }
        if (replacementOrder.isTransient())
          orderManager.addOrder(replacementOrder);
        else
          orderManager.updateOrder(replacementOrder);
      }
    } catch (RepositoryException e) {
      throw new ReturnException(e);
    } catch (CommerceException e) {
      throw new ReturnException(e);
    }

    if (isLoggingDebug()){
      logDebug("leaving createRequest");
    }
    return returnRequestItem;
  }
  //-------------------------------------
  /**
   * Create all the return items for one return request
   * @param pReturnRequest
   * @param pRequestId - the return request id
   * @return a Set of returnItems
   * @exception RepositoryException
   * @exception CommerceException
   */
  protected Set createReturnItems(ReturnRequest pReturnRequest, String pRequestId)
       throws RepositoryException, CommerceException
  {
    HashSet returnItems = new HashSet();
    ReturnTools returnTools = getReturnTools();

    // loop through the returns,
    // creating the return items and updating the repository
    for (Iterator returnItemIterator = pReturnRequest.getReturnItemList().iterator();
         returnItemIterator.hasNext();){
      ReturnItem returnItem = (ReturnItem)returnItemIterator.next();
      // The debug line assumes every return item has a commerce item.
      if (isLoggingDebug()) logDebug("Processing Item " + returnItem.getCommerceItem().getCatalogRefId());
      MutableRepositoryItem returnItemItem =
        returnTools.createReturnItemItem(pRequestId,returnItem);
      
      if (isLoggingDebug()) logDebug("ReturnItem repository id is " + returnItemItem.getRepositoryId());    
      // Each return item is written on its own before being linked to the request.
      returnTools.updateItem(returnItemItem);
      returnItems.add(returnItemItem);
      if (isLoggingDebug()){
        logDebug("added item with record id " + returnItemItem.getRepositoryId() + " to the item set");
      }
    }
    return returnItems;
  }
  
  /**
   * Returns all the commerce items that are part of a return request.
   *
   * @param pReturnRequest - return request instance to be processed.
   * 
   * @exception ReturnException
   */
  public void returnCommerceItems(ReturnRequest pReturnRequest) throws ReturnException
  {
    OrderManager orderManager = getOrderManager();

    Order order = pReturnRequest.getOrder();

    try {
      for (Iterator returnItemIterator = pReturnRequest.getReturnItemList().iterator();
           returnItemIterator.hasNext();) {

        ReturnItem returnItem = (ReturnItem)returnItemIterator.next();

        // Each item's quantity to process is returned against its own shipping group in the
        // request's order.
        getCommerceItemManager().returnCommerceItem(pReturnRequest.getOrder(),
            returnItem.getCommerceItem().getId(),
            returnItem.getShippingGroupId(),
            returnItem.getQuantityToProcess());
      }

      // The order is saved once, after all items are returned. A failure partway through skips the
      // save.
      orderManager.updateOrder(order);
    } catch (CommerceException e) {
      throw new ReturnException(e);
    }
  }
  //-------------------------------------
  /**
   * Create a ReturnRequest object from an order object and run any creation
   * pipeline processes on it
   * @param pOrder the order to create the return request from
   * @return a new ReturnRequest object
   * @exception CommerceException
   */
  public ReturnRequest createReturnRequest(Order pOrder)
        throws CommerceException
  {
    return createReturnRequest(pOrder, null, null);
  }
  //-------------------------------------
  /**
   * Create a ReturnRequest object from an order id and run any creation
   * pipeline processes on it
   * @param pOrderId the order id to create the return request from
   * @param pProcessName the optional return request process name.
   * @param pExtraParameters extra parameters that will run with the process name
   * @return a new ReturnRequest object
   * @exception CommerceException
   * @exception PipelineErrorReturnException
   */
  public ReturnRequest createReturnRequest(String pOrderId,
                                           ProcessName pProcessName,
                                           Map pExtraParameters)
        throws CommerceException,
               PipelineErrorReturnException
  {
    Order order = getOrderManager().loadOrder(pOrderId);
    return createReturnRequest(order,pProcessName, pExtraParameters);
  }
  //-------------------------------------
  /**
   * Create a ReturnRequest object from an order object and run any creation
   * pipeline processes on it
   * @param pOrder the order to create the return request from
   * @param pProcessName the optional return request process name.
   * @param pExtraParameters extra parameters that will run with the process name
   * @return a new ReturnRequest object
   * @exception CommerceException
   * @exception PipelineErrorReturnException
   */
  public ReturnRequest createReturnRequest(Order pOrder,
                                           ProcessName pProcessName,
                                           Map pExtraParameters)
        throws CommerceException,
               PipelineErrorReturnException
  {
    Map params = pExtraParameters;
    // A null parameter map is replaced with a new one so the pipeline always gets a map.
    if (params == null) {
      params = new HashMap();
    }
    ReturnTools returnTools = getReturnTools();
    ReturnRequest returnRequest = returnTools.createReturnRequestInstance(pOrder);

    if (returnRequest != null) {
      // The request takes this manager's processImmediately setting when it is created.
      returnRequest.setProcessImmediately(isProcessImmediately());

      // load the customer profile that goes with the order
      RepositoryItem customerProfileItem = null;
      Profile customerProfile = new Profile();
      // retrieve the profile item
      if (returnTools.getProfileTools().locateUserFromId(pOrder.getProfileId(),customerProfile)){
        // attach the customer's profile to the return request
        customerProfileItem = (RepositoryItem) customerProfile.getDataSource();
        returnRequest.setProfile(customerProfileItem);
      }


      // Without a process name, the request keeps whatever process name the tools gave it.
      if (pProcessName != null){
        returnRequest.setProcessName(pProcessName);
      }
      // pass the request, the tools and this manager to the pipeline
      params.put("ReturnRequest", returnRequest);
      params.put("ReturnTools", returnTools);
      params.put("ReturnManager", this);

      String chainId = getCreateReturnRequestPipelineChainId();

      try {
        // With no chain id configured, no pipeline runs and the request is returned as the tools
        // built it.
        if ( chainId != null ) {
          PipelineResult result =
            getOrderManager().getOrderTools().getPipelineManager().runProcess(chainId, params);

          // A null result counts as success. On errors the transaction is rolled back before the
          // exception carrying the result is thrown.
          if (result != null && result.hasErrors() ) {
            getReturnTools().rollbackTransaction();
            String msg = ResourceUtils.getMsgResource("pipelineErrorCreatingReturnRequest",
                                                      ReturnUserMessage.RESOURCE_BUNDLE,
                                                      sResourceBundle);
            throw new PipelineErrorReturnException(msg,result);
          }
        }
      } catch (RunProcessException e) {
        throw new CommerceException(e);
      }

      if (isLoggingDebug()){
        logDebug("*********** ReturnRequest after createReturnRequest: ");
        logDebug(getReturnTools().logReturnRequest(returnRequest));
      }

    } else {
      // A null instance from the tools is reported as a failure, not returned.
      throw new CommerceException("Unable to create the ReturnRequest instance");
    }
    return returnRequest;
  }
  //-------------------------------------
  /**
   * Create a MutableRepositoryItem of type store credit.  This method will persist
   * the store credit immediately after creating and initializing it.
   * @param   pProfileId        -   id of the owner of the store credit
   * @param   pAmount           -   initial credit amount.  This will be set to be
   *                                the original available amounts
   * @param   pExpirationDate   -   expiration date, if any
   * @return  newly created store credit in the claimable repository
   * @exception ReturnException  when the repository call to create a new store credit returns
   *                            null
   * @exception CommerceException  when creating or initializing the store credit
   *                               fails
  */
  protected MutableRepositoryItem createStoreCredit(String pProfileId,
                                   double pAmount,
                                   Date pExpirationDate)
         throws ReturnException,
                CommerceException
  {
    // Store credits created through this overload are persistent, not transient.
    return createStoreCredit( pProfileId, pAmount, pExpirationDate, false );
  }

  //-------------------------------------
  /**
   * Create a MutableRepositoryItem of type store credit.
   * @param   pProfileId        -   id of the owner of the store credit
   * @param   pAmount           -   initial credit amount.  This will be set to be
   *                                the original available amounts
   * @param   pExpirationDate   -   expiration date, if any
   * @param   pTransient        -   whether to create a transient store credit
   * @return  newly created store credit in the claimable repository
   * @exception ReturnException  when the repository call to create a new store credit returns
   *                            null
   * @exception CommerceException  when creating or initializing the store credit
   *                               fails
  */
  protected MutableRepositoryItem createStoreCredit(String pProfileId,
                                   double pAmount,
                                   Date pExpirationDate,
                                   boolean pTransient)
         throws ReturnException,
                CommerceException
  {

    if (isLoggingDebug()){
      logDebug("entered createStoreCredit");
      logDebug("pProfile Id =" + pProfileId);
      logDebug("pAmount=" +pAmount);
      logDebug("pExpirationDate=" + pExpirationDate);
    }
    ClaimableManager claimableManager = getClaimableManager();
    if (isLoggingDebug()) logDebug("Create a new store Credit");
    MutableRepositoryItem storeCredit = null;
    // Transient credits are kept out of the repository until something persists them; issueCredits
    // does this when it reuses one.
    if( pTransient ){
      storeCredit = (MutableRepositoryItem)claimableManager.createTransientClaimableStoreCredit();
    }
    else{
      storeCredit = (MutableRepositoryItem)claimableManager.createClaimableStoreCredit();      
    }

    if (isLoggingDebug() && storeCredit != null) logDebug("StoreCredit.id=" + storeCredit.getRepositoryId());
 
    // make sure that the repository call was successful
    if (storeCredit == null) {
      if (isLoggingDebug()) logDebug("Problem creating store credit");
      throw new ReturnException(ResourceUtils.getMsgResource("storeCreditNotCreated",
                                                              ReturnUserMessage.RESOURCE_BUNDLE,
                                                              sResourceBundle));
    }

    if (isLoggingDebug()){
      logDebug("Initialize the store credit");
    }
    // The amount is passed twice, as the javadoc says, so the original and the available amounts
    // both start equal to it.
    claimableManager.initializeClaimableStoreCredit(storeCredit, pAmount, pAmount, 
                                                    pProfileId, pExpirationDate);
                                      
    return storeCredit;
  }
  //-------------------------------------
  /**
   * Utility class for retrieving the maximum refund amount for an <code>CreditCard</code>.
   * The maximum refund amount is defined as the amount debited less the amount credited.
   * @param   pCreditCard    -   credit card to be refunded
   * @return  The maximum amount that can be refunded on the indicated <code>CreditCard</code>,
   *          or -1 if no credit card is given
  */
  public double getMaximumRefundAmount(CreditCard pCreditCard)
  {
    // -1 marks "no card given" and cannot be mistaken for a real limit of zero.
    double maxRefundAmount = -1.0;

    // make sure that the CreditCard is of valid value
    if (pCreditCard != null) {

      // get the amount debited
      double amountDebited = pCreditCard.getAmountDebited();
      // get the amount credited
      double amountCredited = pCreditCard.getAmountCredited();

      // defined the maximum amount refundable as the
      // amount debited less the amount credited
      maxRefundAmount = getPricingTools().round((amountDebited - amountCredited));
    }

    return maxRefundAmount;
  }

  //-------------------------------------
  /**
   * Utility class for retrieving the maximum refund amount for a payment group.
   * <p>Currently, this routine only looks up credit card records for
   * maximum refund amounts; other payment groups yield -1.
   * @param   pPaymentGroup    -   payment group for which the maximum refund amount is being determined
   * @return  The maximum amount that can be refunded on the indicated payment group
   * @exception ReturnException
  */
  public double getMaximumRefundAmount(PaymentGroup pPaymentGroup)
        throws ReturnException
    {
    // Only credit cards have a limit here; a null group or any other payment group type yields -1.
    double maxRefundAmount = -1.0;
    // need to determine the payment group type
    if (pPaymentGroup instanceof CreditCard) {
      maxRefundAmount = getMaximumRefundAmount((CreditCard)pPaymentGroup);
    }

    return maxRefundAmount;
  }

  //-------------------------------------
  /**
   * Utility class for retrieving the maximum refund amount for a storecredit.
   * The maximum refund amount is defined as the remaining amount.
   * @param   pStoreCredit    -   store credit to be refunded
   * @return  The maximum amount that can be refunded as store credit for the indicated store credit
  */
  public double getMaxStoreCreditRefundAmount(RepositoryItem pStoreCredit)
  {
    // -1 is returned for a null item and also when the repository lookup fails; that failure is
    // only logged.
    double maxRefundAmount = -1.0;

    // make sure that the store credit is of valid value
    if (pStoreCredit != null) {
      try {
        maxRefundAmount = getClaimableManager().getClaimableTools().getRemainingAmount(pStoreCredit);
      }
      catch (RepositoryException e) {
        if (isLoggingError()) {
          logError(e);
        }
      }
    }

    return maxRefundAmount;
  }

  //-------------------------------------

  /**
   *  Utility method to facilitate the issuing of alternate
   *  credit type (i.e., a type other than <code>CreditCard</code>
   *  or <code>StoreCredit</code>).  Does nothing by default; subclasses
   *  may override it.
   * @param pOrder Order that is associated with return request (rebuilt)
   * @param pReturnRequest The <code>ReturnRequest</code> that is being processed.
   * @param pCredits Vector of <code>PaymentGroup</code> and <code>StoreCredit</code>
   *                 objects that are previously processed for this return request.  This
   *                 object is for reference only.
   * @param pProfileId ID of the owner of any store credits issued (if any)
   * @param pRefundMethod The <code>RefundMethod</code> that is to be processed
   * @param pRefundAmount The amount to be refunded
  */
  public void issueAlternateCreditType(Order pOrder,
                                       ReturnRequest pReturnRequest,
                                       Vector pCredits,
                                       String pProfileId,
                                       RefundMethod pRefundMethod,
                                       double pRefundAmount)
  {

  }

  //-------------------------------------
  /**
   * Process the <code>ReturnRequest</code> credit amounts specified by the refund methods
   * contained in the specified request
   * @param   pOrder   -   order to get credit details
   * @param   pReturnRequest     -   specification for how each items should be refunded
   * @return  List of all the store credits that were issued in processing the
   *          specified return request
   * @exception ClaimableException
   * @exception CommerceException
   * @exception ReturnException when no store credit recipient can be identified, when
   *                            updating a store credit fails, or wrapping a
   *                            <code>ClaimableException</code> or <code>CommerceException</code>
   * @exception RepositoryException
   */
  protected List issueCredits(Order pOrder,
                          ReturnRequest pReturnRequest)
        throws ClaimableException,
               CommerceException,
               ReturnException,
               RepositoryException
  {
    if (isLoggingDebug()){
      logDebug("entered issueCredits");
    }
    // this code assumes that order is for the return request
    Order order = pReturnRequest.getOrder();

    Vector credits = new Vector();

    // initialize the collection of orders that are to be used
    // when loading paymentGroupItem objects
    // (ideally only one order needs to be loaded)
    Map ordersLoaded = new HashMap();
    ordersLoaded.put(order.getId(), order);
    // determine the owner of the store credit (either the owner of
    // the return request profile, or the owner of the order)
    String profileId = null;
    // The owner of any store credit is the request's profile when one is set; otherwise it is the
    // order's profile id, which may be null.
    if (pReturnRequest.getProfile() != null){
      profileId = pReturnRequest.getProfile().getRepositoryId();
    } else {
      profileId = order.getProfileId();
    }
    // get the payment manager reference
    PaymentManager paymentManager = getPaymentManager();

    // get the set of refund methods from the ReturnRequest
    List refundMethods = pReturnRequest.getRefundMethodList();
    try {
      // loop through the set of refund methods
      for (Iterator refundMethodIterator = refundMethods.iterator();
           refundMethodIterator.hasNext(); ){

        // get the current refund method
        RefundMethod refundMethod = (RefundMethod) refundMethodIterator.next();
        if (isLoggingDebug()){
          logDebug("processing RefundMethod " + refundMethod);
        }

        // get the refund type for the current refund method
        String refundType = refundMethod.getRefundType();
        if (isLoggingDebug()){
          logDebug("refundType=" + refundType);
        }

        // get the refund amount for the current refund method
        double refundAmount = refundMethod.getAmount();
        if (isLoggingDebug()){
          logDebug("refundAmount=" + refundAmount);
        }

        // check out to ensure that there is an amount
        // to refund for the current refund method
        if ( refundAmount > 0.0d) {
          if (isLoggingDebug()){
            logDebug ("this is a refund method with a positive amount");
          }

          // check to see if this is a credit card refund method
          if ("creditCard".equals(refundType)) {
            // cast the refund method to be a credit card refund method
            CreditCardRefundMethod ccRefundMethod = (CreditCardRefundMethod) refundMethod;

            if (isLoggingDebug()){
              logDebug("this is a credit-card refund method");
              logDebug("paymentGroupId=" + ccRefundMethod.getCreditCard().getId());
            }
            // for the current refund method, obtain the payment group
            PaymentGroup paymentGroup = ccRefundMethod.getCreditCard();
            String orderIdForPaymentGroup = getReturnTools().getOrderIdFromPaymentGroup(paymentGroup);
            Order orderForPaymentGroup;
            // Orders are cached by id, so each order behind a payment group is loaded at most once
            // per call. The return request's own order is seeded into the cache, so card payments
            // on that order never cause a reload.
            if (ordersLoaded.containsKey(orderIdForPaymentGroup)){
              orderForPaymentGroup = (Order)ordersLoaded.get(orderIdForPaymentGroup);
            } else {
              orderForPaymentGroup = getOrderManager().loadOrder(orderIdForPaymentGroup);
              // add the newly loaded order to the collection
              ordersLoaded.put(orderIdForPaymentGroup,orderForPaymentGroup);
            }

            // get the maximum amount that can be refunded on the payment group
            double maxAmountAllowed = getMaximumRefundAmount(paymentGroup);

            try {
              // read the amount that has been credited (the value is not used)
              DynamicBeans.getPropertyValue(paymentGroup, getAmountCreditedPropertyName());

              // Any part of the refund above what the card can take back goes to a new store
              // credit for the owner. For example, with 100 debited and 70 credited the card
              // allows 30, so a refund of 50 credits 30 to the card and issues a store credit of
              // 20.
              if (refundAmount  > maxAmountAllowed ) {
                //if the amount being credited is greater than the amount debited on the CC
                //credit the Maximum amount allowed against the original CC and issue a Store Credit
                //for the remaining amount.
                paymentManager.credit(orderForPaymentGroup, paymentGroup, maxAmountAllowed);

                //calculate the amount for the storecredit
                double storeCreditAmount = refundAmount - maxAmountAllowed;
                //create a storeCredit.
                storeCreditAmount = getPricingTools().round(storeCreditAmount);
                credits.add(createStoreCredit(profileId, storeCreditAmount,null));
              } else {
                paymentManager.credit(orderForPaymentGroup,paymentGroup,refundAmount);
              }

            } catch (PropertyNotFoundException exc) {
              if (isLoggingError()){
                logError(exc);
              }
            }
          } // end issue credit card
          // check to see if this is a store credit refund method
          else if ("storeCredit".equals(refundType)) {
            if (isLoggingDebug()){
              logDebug("this is a store credit refund method");
            }
            // determine credit recipient
            if (profileId == null) {
              if (isLoggingDebug()){
                logDebug("No store credit recipient was identified");
              }
              throw new ReturnException(ResourceUtils.getMsgResource("noRecipientIdentified",
                                                                      ReturnUserMessage.RESOURCE_BUNDLE,
                                                                      sResourceBundle));
            }

            // Get the store credit item repository item.  If the store credit item
            // is null then create a new store credit.
            RepositoryItem storeCreditItem = ((StoreCreditRefundMethod)refundMethod).getStoreCredit();

            // An existing store credit is reassigned to the resolved owner and saved. A transient
            // one is then made persistent, so it survives past this request.
            if( storeCreditItem != null ){
              try {
                ClaimableTools ct = getClaimableManager().getClaimableTools();
                DynamicBeans.setPropertyValue(storeCreditItem,ct.getStoreCreditOwnerIdPropertyName(),profileId);
                ((MutableRepository)ct.getClaimableRepository()).updateItem((MutableRepositoryItem)storeCreditItem);

                if( storeCreditItem.isTransient() ){
                  ct.persistTransientClaimableItem(storeCreditItem);
                }
              } catch (PropertyNotFoundException pnfe) {
                throw new ReturnException(ResourceUtils.getMsgResource("errorStoreCreditOwnerPropNotFound",
                                                                        ReturnUserMessage.RESOURCE_BUNDLE,
                                                                        sResourceBundle),
                                                                        pnfe);
               } catch (RepositoryException re){
                  throw new ReturnException(ResourceUtils.getMsgResource("errorWhileUpdatingStoreCredit",
                                                                          ReturnUserMessage.RESOURCE_BUNDLE,
                                                                          sResourceBundle),
                                                                          re);
               }
            }

            if( storeCreditItem == null ){
              // Without a supplied store credit, a new persistent one is created for the full
              // refund amount with no expiration.
              storeCreditItem = createStoreCredit(profileId, refundAmount, null);
            }

            // add this store credit to the vector
            credits.add(storeCreditItem);

          } // end issue store credit
          else {
            // perform alternate issue type routine
            issueAlternateCreditType(order, pReturnRequest, credits, profileId, refundMethod, refundAmount);
          }// end issue alternate credit type
        } // end refund amount check
      } // end for
      return credits;
    } catch (ClaimableException e) {
      throw new ReturnException(e);
    } catch (CommerceException e) {
      throw new ReturnException(e);
    }
  }
  //-------------------------------------
  /**
   * In the process of returning an order credit should be returned to the customer
   * via the customers payment method.
   * This can be carried out in several different ways.
   *
   * @param   pReturnRequest - a return request providing details of
   * the return to be settled
   * @return a <code>List</code> of store credit items
   * @exception ReturnException  when accessing Repositories to create
   * or update objects in the process of settling credits.
   */
  public List settleCredits(ReturnRequest pReturnRequest)
    throws ReturnException
  {
    try {
      // The request's own order is passed, and all checked failures come back as ReturnException.
      return issueCredits(pReturnRequest.getOrder(), pReturnRequest);
    } catch (ClaimableException e) {
      throw new ReturnException(e);
    } catch (CommerceException e) {
      throw new ReturnException(e);
    }catch (RepositoryException e) {
      throw new ReturnException(e);
    }
  }
  //-------------------------------------
  /**
   * Build a replacement order for the given return request
   * @param pReturnRequest the given ReturnRequest
   * @return a new order
   * @exception CommerceException
   */
  protected Order prepareReplacementOrder(ReturnRequest pReturnRequest)
       throws CommerceException
  {
    if (isLoggingDebug()){
      logDebug("entered prepareReplacementOrder");
    }
    // The replacement order is built with no extra parameters and read back from the request it
    // was set on.
    generateReplacementOrder(pReturnRequest, null);
    return pReturnRequest.getReplacementOrder();
  }  // end prepareReplacementOrder
  
  //-------------------------------------
  /**
   * Creates a new replacement order and adds it to the request.
   *
   * @param pReturnRequest - return request that will have the replacement order added to it.
   * @exception ReturnException
   * 
   * @see atg.commerce.order.OrderManager#createOrder(java.lang.String)
   */
  public void instantiateReplacementOrder(ReturnRequest pReturnRequest)
    throws ReturnException
  {
    try {
      // The replacement order belongs to the same profile as the original order.
      Order replacementOrder = getOrderManager().createOrder(pReturnRequest.getOrder().getProfileId());
      pReturnRequest.setReplacementOrder(replacementOrder);
    } catch (CommerceException e) {
      throw new ReturnException(e);
    }
  }
  //-------------------------------------
  /**
   * Create all the shipping groups required in the replacement order
   * based on the shipping group list in the ReturnRequest.
   *
   * @param pReturnRequest - the main return request object.
   * @exception ReturnException
   */
  public void createReplacementOrderShippingGroups(ReturnRequest pReturnRequest)
    throws ReturnException
  {
    try{
      ShippingGroupManager shippingGroupManager = getShippingGroupManager();

      //remove all the existing shipping groups of the new order.
      Order replacementOrder = pReturnRequest.getReplacementOrder();
      // Any existing shipping groups are cleared first, so the replacement order ends up with only
      // the groups rebuilt below.
      shippingGroupManager.removeAllShippingGroupsFromOrder(replacementOrder);

      if (isLoggingDebug()) {
        logDebug("Removed all shipping groups");
      }

      Map currentSGMap = pReturnRequest.getShippingGroupMap();

      if (currentSGMap == null){
        // A null shipping group map is treated as empty, so the order is left with no shipping
        // groups at all.
        currentSGMap = Collections.EMPTY_MAP;
      }
      HashMap newShippingGroupMap = new HashMap();
      // loop through the return shipping groups
      for(Iterator sgIterator = currentSGMap.keySet().iterator(); sgIterator.hasNext(); ){
        // get the current return shipping group to process
        ReturnShippingGroup returnShippingGroup =
          (ReturnShippingGroup)pReturnRequest.getShippingGroupMap().
          get((String)sgIterator.next());
        // get the original shipping group (the shipping group from the top level order)
          ShippingGroup originalShippingGroup = returnShippingGroup.getShippingGroup();
        if (isLoggingDebug()) {
          logDebug("class type of original ship group => "+originalShippingGroup.getShippingGroupClassType());
        }
        // get the replacement shipping group
        ShippingGroup replacementShippingGroup = (ShippingGroup)newShippingGroupMap.get(originalShippingGroup.getId());
        if ( replacementShippingGroup == null ){
          if (isLoggingDebug()) logDebug("the replacement shipping group is null");
          // need to create a shipping group that matches the original shipping
          // group except that no items will be related to this shipping group
          replacementShippingGroup =
            shippingGroupManager.createShippingGroup(originalShippingGroup.getShippingGroupClassType());
            if (isLoggingDebug()) {
              logDebug("created the replacement shipping group");
            }
          // now assign addresses/instructions
          shippingGroupManager.copyShippingAddress(originalShippingGroup, (ShippingGroupImpl) replacementShippingGroup);
          shippingGroupManager.copySpecialInstructions(originalShippingGroup, (ShippingGroupImpl) replacementShippingGroup);

          // now add the shipping group to the order object
          if (isLoggingDebug()) {
            logDebug("about to add shipping group " + replacementShippingGroup.getId() +
                     ", type="  + replacementShippingGroup.getShippingGroupClassType() + " to the order");
          }
          shippingGroupManager.addShippingGroupToOrder(replacementOrder, replacementShippingGroup);

          if (isLoggingDebug()) {
            logDebug("added shipping group " + replacementShippingGroup.getId() +
                     ", type="  + replacementShippingGroup.getShippingGroupClassType() + " to the order");
          }
          // The map is keyed by the original shipping group id, so when several return shipping
          // groups share one original group they get a single replacement. The map lives only for
          // this call.
          newShippingGroupMap.put(originalShippingGroup.getId(), replacementShippingGroup);
        }
      } // end loop for iterator
    }catch (CommerceException e) {
      throw new ReturnException(e);
    }
  }// end of createReplacementOrderShippingGroups
  //-------------------------------------
  /**
   * Create the PaymentGroups required in the replacement order.
   *
   * @param pReturnRequest - the main return request object.
   * @exception ReturnException
   */
  public void createReplacementOrderPaymentGroups(ReturnRequest pReturnRequest)
    throws ReturnException
  {
    // Payment groups are copied from the request's original order into its replacement order.
    copyPaymentGroups(pReturnRequest, pReturnRequest.getOrder(), pReturnRequest.getReplacementOrder());
  }  

  /**
   * This method ensures that the order markers are copied from the returnCalculationOrder to the replacement order.
   */
  public void initializeReplacementOrderGWPMetaData(ReturnRequest pReturnRequest) throws ReturnException {

    try {
      Order returnCalculationOrder = pReturnRequest.getReturnCalculationOrder();
      if(isLoggingDebug()) {
        logDebug("*********** initializeReplacementOrderGWPMetaData RCO MARKERS BEFORE MIRROR TO REPLACEMENT ORDER  *******");
        logDebug(getReturnTools().getGwpManager().getGwpMarkerManager().getOrderMarkersAsString(returnCalculationOrder));
      }
      // Copy the markers onto the replacement order
      getReturnTools().getGwpManager().getGwpMarkerManager().mirrorOrderMarkers(returnCalculationOrder, pReturnRequest.getReplacementOrder());

    }catch (MarkerException e) {
      throw new ReturnException(e);
    }
  }

  /**
   *  This method generates a replacement order to be submitted. Calls the "Generate Replacement Order" pipeline process.
   *  @param pReturnRequest a reference to the ReturnRequest object.
   *
   *  @exception ReturnException if an error occurs
   */
  public void generateReplacementOrder(ReturnRequest pReturnRequest, Map pExtraParameters)
    throws
      ReturnException
  {
    Map params = pExtraParameters;
    if (params == null) params = new HashMap();
    
    params.put("ReturnRequest", pReturnRequest);
    params.put("ReturnTools",   getReturnTools());
    params.put("ReturnManager", this);
    String chainId = getGenerateReplacementOrderPipelineChainId();
    try {
      if (chainId != null) {
        PipelineResult result = getOrderManager().getOrderTools().getPipelineManager().runProcess(chainId,
                                                                                                  params);
        if ((result != null) && (result.hasErrors())) {
          getReturnTools().rollbackTransaction();
          String msg = ResourceUtils.getMsgResource("errorWhileGeneratingReplacementOrder",
                                                    ReturnUserMessage.RESOURCE_BUNDLE,
                                                    sResourceBundle);
          throw new PipelineErrorReturnException(msg,
                                                 result);
        }
      }
    }  
    catch (RunProcessException e) {
      throw new ReturnException(e);
    }
  }

  
  /**
   * Issues the credits and submits the replacement order when the request is in full return
   * state or is to be processed immediately; otherwise stores the replacement order in the
   * pending customer return state.
   *
   * @param pOrder - the order that the return is against
   * @param pReturnRequest - the current return request
   *
   * @exception RepositoryException if occurs
   * @exception ClaimableException if occurs
   * @exception CommerceException if occurs
   * @exception ReturnException if occurs
   */
  protected void processRequest(Order pOrder,
                                ReturnRequest pReturnRequest)
    throws
      RepositoryException,
      ClaimableException, CommerceException, ReturnException
  {
    if(isLoggingDebug())
      logDebug("entered processRequest");
    if(isLoggingDebug())
      logDebug("RequestId=" + pReturnRequest.getRequestId());

    // A processed request returns here without changes, so calling this again does not issue
    // credits or submit the replacement order twice.
    if (pReturnRequest.isProcessed())
    {
      if(isLoggingDebug())
        logDebug("This request has already been processed.");
      return;
    }

    boolean processImmediately = pReturnRequest.isProcessImmediately();
    String currentState = pReturnRequest.getState();
    if(isLoggingDebug())
    {
      logDebug("currentState=" + currentState);
      logDebug("full return state=" +  stateToString(getReturnStates(), "full_return"));
      logDebug("processImmediately=" + processImmediately);
    }
    // The state must not be null. Unless the request is a full return or marked for immediate
    // processing, the replacement order is parked in the pending customer return state instead of
    // being submitted.
    if (!currentState.equals(stateToString(getReturnStates(), "full_return")) &&
        !processImmediately)
    {
    	Order replacementOrder = pReturnRequest.getReplacementOrder();
    	if (replacementOrder != null) {
    		// An order that is already persisted only needs its state changed and stored. A
    		// transient one is prepared first and then added as a new order.
    		if(!replacementOrder.isTransient()) {
    			replacementOrder.setState(getOrderStates().getStateFromString(getPendingCustomerReturnOrderState()));
    			getOrderManager().updateOrder(replacementOrder);
    		} else {
    			prepareReplacementOrderToSubmit(pReturnRequest);
    			// The state is set after preparation and just before addOrder, so the order is
    			// first stored already in the pending state.
    			replacementOrder.setState(getOrderStates().getStateFromString(getPendingCustomerReturnOrderState()));
    			getOrderManager().addOrder(replacementOrder);
    		}
    	}
    }
    else
    {
      if(isLoggingDebug())
        logDebug("we can process this request at this time.");
      // Credits are issued before the request is marked processed. If submitting afterwards
      // throws, the request is already marked processed in memory.
      issueCredits(pOrder, pReturnRequest);
      pReturnRequest.setProcessed(true);
      submitReplacementOrder(pReturnRequest, null);
    }
  }
  
  /**
   *  This method sets the replacement order to the pending customer return state.
   *  @param pReturnRequest a reference to the ReturnRequest object.
   *
   *  @exception CommerceException if an error occurs
   */
  public void updateReplacementOrderStateOnConfirm(ReturnRequest pReturnRequest)
	throws CommerceException {
	  Order replacementOrder = pReturnRequest.getReplacementOrder();
	  // Only the in-memory state changes. This method stores nothing.
	  replacementOrder.setState(getOrderStates().getStateFromString(getPendingCustomerReturnOrderState()));
  }

  /**
   * Records the received quantity and disposition of each listed return item of the request
   * and sends a merchandise received event.
   */
  public void recordMerchandiseReturn(String pReturnRequestId, 
                                      Map<String, Long> pQuantityBeingReceived, 
                                      Map<String, String> pDispositionReceived, 
                                      Map pExtraParameters)
    throws
      ReturnException, PipelineErrorReturnException
  {
    // The quantity map drives the loop. A missing disposition for an id gives null, and an id not
    // in the request gives a null return item.
    Iterator quantityReceivedEntries = pQuantityBeingReceived.entrySet().iterator();
    try {
      ReturnRequest returnRequest = getReturnTools().getReturnRequest(pReturnRequestId);
  
      while (quantityReceivedEntries.hasNext())
      {
        Map.Entry quantityReceivedEntry = (Map.Entry) quantityReceivedEntries.next();
        String returnItemId = (String) quantityReceivedEntry.getKey();
        long quantity = ((Long) quantityReceivedEntry.getValue()).longValue();
        String disposition = pDispositionReceived.get(returnItemId);
        ReturnItem returnItem = (ReturnItem) returnRequest.getReturnItemMap().get(returnItemId);
        // The same extra parameter map is passed for every item, and the per-item keys are
        // overwritten on each pass.
        recordMerchandiseReturn(returnRequest, returnItem, quantity, disposition, pExtraParameters);
      }

      // The event is sent only after every item has been recorded. An exception partway through
      // leaves the earlier items recorded and sends no event.
      sendReturnMerchandiseReceivedEvent(returnRequest,
                                         pQuantityBeingReceived,
                                         pDispositionReceived);
    }
    catch (RepositoryException e) {
      throw new ReturnException(e);
    }
    catch (CommerceException e) {
      throw new ReturnException(e);
    }
  }

  /**
   * This method processes a partial or total receipt of returned merchandise.
   *
   * @param pReturnRequest the request this item belongs to
   * @param pReturnItem the item that was received as returned
   * @param pQuantityReceived the quantity that was received as returned
   */
  public void recordMerchandiseReturn(ReturnRequest pReturnRequest,
                                      ReturnItem pReturnItem, 
                                      long pQuantityReceived, 
                                      String pDisposition, 
                                      Map pExtraParameters)
    throws
      ReturnException, PipelineErrorReturnException
  {
    // When the caller passes a map, that map itself receives these entries, and any of its own
    // entries under the same keys are replaced.
    Map params = pExtraParameters;
    if (params == null) params = new HashMap();
    
    params.put("ReturnRequest",      pReturnRequest);
    params.put("ReturnTools",        getReturnTools());
    params.put("ReturnManager",      this);
    params.put("ReturnItem",         pReturnItem);
    params.put("ReceiveDisposition", pDisposition);
    params.put("ReceiveQuantity",    Long.valueOf(pQuantityReceived));
    String chainId = getReceiveItemPipelineChainId();
    try {
      // With no chain id configured, nothing runs and the method returns without error.
      if (chainId != null) {
        PipelineResult result = getOrderManager().getOrderTools().getPipelineManager().runProcess(chainId, params);
        if ((result != null) && (result.hasErrors())) {
          // On pipeline errors the transaction is rolled back before the exception carrying the
          // pipeline result is thrown.
          getReturnTools().rollbackTransaction();
          String msg = ResourceUtils.getMsgResource("pipelineErrorReceivingMerchandise",
                                                    ReturnUserMessage.RESOURCE_BUNDLE,
                                                    sResourceBundle);
          throw new PipelineErrorReturnException(msg,
                                                 result);
        }
      }
    }  
    catch (RunProcessException e) {
      throw new ReturnException(e);
    }
  }
  
  public void updateInventoryOnReceive(ReturnRequest pReturnRequest, 
                                       ReturnItem pReturnItem, 
                                       long pQuantityReceived)
    throws ReturnException
  {
    // update inventory
    try {
      // Inventory changes only for items that the return tools accept, and only when an inventory
      // manager is set. Otherwise this returns without effect.
      if (getReturnTools().shouldUpdateInventory(pReturnItem))
      {
        if ( isLoggingDebug() )
          logDebug("about to update inventory");

        InventoryManager inventoryManager = getInventoryManager();
        if (inventoryManager != null)
        {
          if ( isLoggingDebug() )
            logDebug("We have an inventory manager");
          // get the commerceItem from the return item
          CommerceItem commerceItem = pReturnItem.getCommerceItem();
          if ( isLoggingDebug() )
            logDebug("Got the commerce item");

          // do the update
          if ( isLoggingDebug() )
            logDebug("CatalogRefId=" + commerceItem.getCatalogRefId());
          // The stock level is raised by the received quantity under the item's catalog ref id.
          // The return code is only logged.
          int rc = inventoryManager.increaseStockLevel(commerceItem.getCatalogRefId(), 
                                                       pQuantityReceived);
          if ( isLoggingDebug() )
          {
            logDebug("after updating inventory");
            logDebug("rc = " + rc);
          }
        }
      }

    }
    catch (InventoryException e) {
      throw new ReturnException(e);
    }
    catch (RepositoryException e) {
      throw new ReturnException(e);
    }
  }
  
  /**
   * Adds the received quantity and disposition to the return item, updates its state
   * and stores it in the repository.
   */
  public void updateReturnItemOnReceive(ReturnRequest pReturnRequest, 
                                        ReturnItem pReturnItem, 
                                        long pQuantityReceived, 
                                        String pDisposition)
    throws ReturnException
  {
    // update the item
    try {
      // Received quantities accumulate: 2 received earlier plus 3 now is stored as 5. The
      // disposition is replaced, not accumulated.
      long quantityPreviouslyReceived = pReturnItem.getQuantityReceived();
      pReturnItem.setQuantityReceived(quantityPreviouslyReceived + pQuantityReceived);
      pReturnItem.setDisposition(pDisposition);
      // The item state is updated before the full item is written, so the stored properties
      // include the new state.
      updateReturnItemState(pReturnItem);
  
      // send it to the back end
      ReturnTools returnTools = getReturnTools();
      MutableRepositoryItem returnItemItem = returnTools.retrieveReturnItem(pReturnItem.getId());
      returnTools.setReturnItemProperties(pReturnItem, returnItemItem, pReturnRequest.getRequestId());
      returnTools.updateItem(returnItemItem);
    }  
    catch (RepositoryException e) {
      throw new ReturnException(e);
    }
  }

  /**
   * Save the return request.
   * @param pReturnRequest the return request
   * @param pAgentProfile the profile of the agent that is processing this request
   */
  public void saveReturnRequest(ReturnRequest pReturnRequest,
                                Profile pAgentProfile)
    throws
      CommerceException,
      RepositoryException,
      ServletException
  {
    // The agent profile is not used. Saving is the same as confirming with no extra parameters.
    confirmReturn(pReturnRequest,
                  null);
  }

  /**
   * Save the return request.
   * @param pReturnRequest the return request
   */
  public void saveReturnRequestToRepository(ReturnRequest pReturnRequest)
    throws ReturnException
  {
    MutableRepositoryItem requestItem = null;
    try {
      requestItem = createRequestItem(pReturnRequest, null);
      // The request takes the id of the repository item just created, so it is only set if
      // creation succeeds.
      pReturnRequest.setRequestId(requestItem.getRepositoryId());
    }  
    catch (RepositoryException e) {
      throw new ReturnException(e);
    }
    catch (CommerceException e) {
      throw new ReturnException(e);
    }
    catch (ServletException e) {
      throw new ReturnException(e);
    }
  }

  /**
   * Confirms a return request. Calls the confirm return request pipeline process.
   *
   * @param pReturnRequest The return request to be confirmed
   */
  public void confirmReturn(ReturnRequest pReturnRequest, Map pExtraParameters)
    throws
      ReturnException,PipelineErrorReturnException
  {
    Map params = pExtraParameters;
    if (params == null) params = new HashMap();
    
    params.put("ReturnRequest", pReturnRequest);
    params.put("ReturnTools",   getReturnTools());
    params.put("ReturnManager", this);
    String chainId = getConfirmReturnRequestPipelineChainId();
    try {
      if (chainId != null) {
        PipelineResult result = getOrderManager().getOrderTools().getPipelineManager().runProcess(chainId,
                                                                                                  params);
        if ((result != null) && (result.hasErrors())) {
          getReturnTools().rollbackTransaction();
          String msg = ResourceUtils.getMsgResource("pipelineErrorConfirmingReturn",
                                                    ReturnUserMessage.RESOURCE_BUNDLE,
                                                    sResourceBundle);
          throw new PipelineErrorReturnException(msg,
                                                 result);
        }
      }
    }  
    catch (RunProcessException e) {
      throw new ReturnException(e);
    }
    if(isLoggingDebug())
    {
      logDebug ("*********** ReturnRequest after confirm: ");
      logDebug(getReturnTools().logReturnRequest(pReturnRequest));
    }
  }
  
  /**
   * Resets the return request for the given process and calls the apply selected items
   * pipeline process.
   */
  public void applySelectedItems(ReturnRequest pReturnRequest, ProcessName pProcessName, Map pExtraParameters)
    throws
      ReturnException,PipelineErrorReturnException
  {
    Map params = pExtraParameters;
    if (params == null) params = new HashMap();

    // The reset runs before the pipeline and receives the caller's map as given, which may be
    // null.
    resetReturnRequestForCurrentProcess(pReturnRequest, pProcessName, pExtraParameters);

    // These entries are put after the reset, so they are present when the pipeline runs.
    params.put("ReturnRequest", pReturnRequest);
    params.put("ReturnTools",   getReturnTools());
    params.put("ReturnManager", this);
    String chainId = getApplySelectedItemsPipelineChainId();
    try {
      if (chainId != null) {
        PipelineResult result = getOrderManager().getOrderTools().getPipelineManager().runProcess(chainId,
                                                                                                  params);
        if ((result != null) && (result.hasErrors())) {
          getReturnTools().rollbackTransaction();
          String msg = ResourceUtils.getMsgResource("pipelineErrorApplyingSelectedItems",
                                                    ReturnUserMessage.RESOURCE_BUNDLE,
                                                    sResourceBundle);
          throw new PipelineErrorReturnException(msg,
                                                 result);
        }
      }
    }  
    catch (RunProcessException e) {
      throw new ReturnException(e);
    }
    if(isLoggingDebug())
    {
      logDebug ("*********** ReturnRequest after applySelectedItems: ");
      logDebug(getReturnTools().logReturnRequest(pReturnRequest));
    }
  }
  
  /**
   *  This method applies refund amount allocations. Calls the "Apply Refund Amount Allocations" pipeline process.
   *  @param pReturnRequest a reference to the ReturnRequest object.
   *
   *  @exception ReturnException if an error occurs
   */
  public void applyRefundMethodAllocations(ReturnRequest pReturnRequest, Map pExtraParameters)
    throws
      ReturnException, PipelineErrorReturnException
  {
    Map params = pExtraParameters;
    if (params == null) params = new HashMap();
    
    params.put("ReturnRequest", pReturnRequest);
    params.put("ReturnTools",   getReturnTools());
    params.put("ReturnManager", this);
    String chainId = getApplyRefundAllocationsPipelineChainId();
    try {
      if (chainId != null) {
        PipelineResult result = getOrderManager().getOrderTools().getPipelineManager().runProcess(chainId,
                                                                                                  params);
        if ((result != null) && (result.hasErrors())) {
          getReturnTools().rollbackTransaction();
          String msg = ResourceUtils.getMsgResource("pipelineErrorApplyingRefundAllocations",
                                                    ReturnUserMessage.RESOURCE_BUNDLE,
                                                    sResourceBundle);
          throw new PipelineErrorReturnException(msg,
                                                 result);
        }
      }
    }  
    catch (RunProcessException e) {
      throw new ReturnException(e);
    }
  }

  /** 
   * This is a generic routine that maps the stateString to the state string
   * using an instance of the ObjectStates class.
   * 
   * @param pObjectStates Instance of ObjectStates to be used for state mapping. 
   * @param pStateString the state to be mapped
   * 
   * @return the state string that corresponds to the passed state
   */
  protected String stateToString(ObjectStates pObjectStates, String pStateString)
  {
    // Mapping the name to its numeric value and back yields the configured state string, which is
    // what the item and request states are compared against.
    return pObjectStates.getStateString(pObjectStates.getStateValue(pStateString));
  }
  
  /**
   *  This method submits a replacement order.  Calls the "Submit Replacement Order" pipeline process.
   *  @param pReturnRequest a reference to the ReturnRequest object.
   *
   *  @exception ReturnException if an error occurs
   */
  public void submitReplacementOrder(ReturnRequest pReturnRequest, Map pExtraParameters)
    throws
      ReturnException, PipelineErrorReturnException
  {
    String chainId = getSubmitReplacementOrderPipelineChainId();
    try {
      if (chainId != null) {
        // The map is built only when a chain id is configured. The three standard entries are put
        // afterwards, so they win over any that the generated map holds.
        Map params = generateSubmitReplacementOrderParameterMap(pReturnRequest, null, pExtraParameters);
        params.put("ReturnRequest", pReturnRequest);
        params.put("ReturnTools",   getReturnTools());
        params.put("ReturnManager", this);
        PipelineResult result = getOrderManager().getOrderTools().getPipelineManager().runProcess(chainId, params);
        if ((result != null) && (result.hasErrors())) {
          getReturnTools().rollbackTransaction();
          String msg = ResourceUtils.getMsgResource("pipelineErrorSubmittingReplacementOrder",
                                                    ReturnUserMessage.RESOURCE_BUNDLE,
                                                    sResourceBundle);
          throw new PipelineErrorReturnException(msg,
                                                 result);
        }
      }
    }  
    catch (CommerceException e) {
      throw new ReturnException(e);
    }
    catch (RunProcessException e) {
      throw new ReturnException(e);
    }
  }
      
  /**
   * Marks the return request as processed, and its saved item too, so that a later receipt
   * does not settle it again.
   *
   * @param pReturnRequest the return request to be marked
   * @exception ReturnException if the saved request cannot be updated
   */
  public void markReturnRequestAsProcessed(ReturnRequest pReturnRequest)
    throws ReturnException
  {
    pReturnRequest.setProcessed(true);
    ReturnTools tools = getReturnTools();
    try {
      MutableRepositoryItem item = tools.getReturnRepository().getItemForUpdate(pReturnRequest.getRequestId(),
                                                                               tools.getReturnRequestItemDescriptorName());
      item.setPropertyValue(tools.getProcessedPropertyName(), Boolean.TRUE);
      tools.updateItem(item);
    }
    catch (RepositoryException e) {
      throw new ReturnException(e);
    }
  }
  
  /**
   *  This method settles the return.  Calls the "Settle Return Request" pipeline process.
   */
  public void settleReturnRequest(ReturnRequest pReturnRequest, String pSettleReturnRequestPipelineChainId, Map pExtraParameters)
    throws
    ReturnException, PipelineErrorReturnException
  {
    Map params = pExtraParameters;
    if (params == null) params = new HashMap();
    
    params.put("ReturnRequest", pReturnRequest);
    params.put("ReturnTools",   getReturnTools());
    params.put("ReturnManager", this);
    try {
        // An explicit chain id overrides the configured one. Unlike the other pipeline methods,
        // the chain is run without a null check.
        String chainId = (pSettleReturnRequestPipelineChainId != null) ? pSettleReturnRequestPipelineChainId : getSettleReturnRequestPipelineChainId();
        PipelineResult result = getOrderManager().getOrderTools().getPipelineManager().runProcess(chainId, params);
        if ((result != null) && (result.hasErrors())) {
          getReturnTools().rollbackTransaction();
          String msg = ResourceUtils.getMsgResource("pipelineErrorSettlingReturn",
                                                    ReturnUserMessage.RESOURCE_BUNDLE,
                                                    sResourceBundle);
          throw new PipelineErrorReturnException(msg,
                                                 result);
        }
    }  
    catch (RunProcessException e) {
      throw new ReturnException(e);
    }
  }

  /**
   * Use this method to see if you need to update the state of the return item.
   *
   * @param pReturnItem the item to be checked
   *
   * @exception RepositoryException thrown if a repository exception occurs
   */
  protected boolean updateReturnItemState(ReturnItem pReturnItem)
    throws RepositoryException
  {
    boolean returnRequired = pReturnItem.isReturnShipmentRequired();
    String currentState = pReturnItem.getState();
    String newState = "";
    if(returnRequired)
    {
      // Take a quantity to process of 5. Receiving 0 gives awaiting_return, 3 gives
      // partial_return, and 5 or more gives returned.
      long quantityReceived = pReturnItem.getQuantityReceived();
      if (quantityReceived == 0)
        newState = stateToString(getReturnItemStates(), "awaiting_return");
      else if (quantityReceived < pReturnItem.getQuantityToProcess())
        newState = stateToString(getReturnItemStates(), "partial_return");
      else
        newState = stateToString(getReturnItemStates(), "returned");
    }
    else
    {
      newState = stateToString(getReturnItemStates(), "return_not_required");
    }
    pReturnItem.setState(newState);
    // As with the request state, an unchanged state returns false and skips the repository update.
    if(currentState != null && currentState.equals(newState))
      return false;

    getReturnTools().updateReturnItemState(pReturnItem);
    return true;
  }


  /**
   * Update the state of the return item based on if it is still awaiting or partial
   *
   * @param pReturnRequest the return request whose items are updated
   */
  public void updateStateOfReturnItems(ReturnRequest pReturnRequest)
    throws RepositoryException
  {
    List returnItems = pReturnRequest.getReturnItemList();
    Iterator returnItemIterator = returnItems.iterator();
    while(returnItemIterator.hasNext())
    {
      ReturnItem returnItem = (ReturnItem)returnItemIterator.next();
      updateReturnItemState(returnItem);
    }
  }

  /**
   * Update the state of the return request, based on the return items associated with it
   *
   * @param pReturnRequest the return request to be updated
   *
   * @exception RepositoryException thrown if a repository exception occurs
   * @exception ReturnException thrown if a return exception occurs
   */
  protected boolean updateReturnState(ReturnRequest pReturnRequest)
    throws RepositoryException, ReturnException
  {
    if(isLoggingDebug())
      logDebug("entered updateReturnState");

    List returnItems = pReturnRequest.getReturnItemList();
    Iterator returnItemIterator = returnItems.iterator();

    int partial = 0;
    int awaiting = 0;
    int returned = 0;
    int returnNotRequired = 0;

    while(returnItemIterator.hasNext())
    {
      ReturnItem returnItem = (ReturnItem)returnItemIterator.next();
      if(returnItem.getState().equals(stateToString(getReturnItemStates(), "partial_return")))
      {
        partial++;
      }
      else if(returnItem.getState().equals(stateToString(getReturnItemStates(), "awaiting_return")))
      {
        awaiting++;
      }
      else if(returnItem.getState().equals(stateToString(getReturnItemStates(), "returned")))
      {
        returned++;
      }
      else if(returnItem.getState().equals(stateToString(getReturnItemStates(), "return_not_required")))
      {
        returnNotRequired++;
      }
    }

    String currentState = pReturnRequest.getState();
    if(isLoggingDebug())
      logDebug("current state is " + currentState);

    // Items in return_not_required are left out of the total. For example, with 4 items of which 1
    // needs no return, the total is 3: 3 returned gives full_return, 3 awaiting gives
    // pending_customer_action, and 1 partial with 2 awaiting gives partial_return.
    int totalItemsRequiringReturn = returnItems.size() - returnNotRequired;
    // This is the default. An item in a state that none of the four counters match still counts
    // toward the total, so if none are partial or returned and not all are awaiting, the request
    // stays in full_return.
    String newState = stateToString(getReturnStates(), "full_return");
    // A request whose items all need no return, including an empty item list, counts as a full
    // return.
    if(totalItemsRequiringReturn == 0 || returned == totalItemsRequiringReturn)
    {
      newState = stateToString(getReturnStates(), "full_return");
    }
    else if(awaiting == totalItemsRequiringReturn)
    {
      newState = stateToString(getReturnStates(), "pending_customer_action");
    }
    else if(partial > 0 || returned > 0)
    {
      newState = stateToString(getReturnStates(), "partial_return");
    }

    if(isLoggingDebug())
      logDebug("new state is " + newState);

    pReturnRequest.setState(newState);
    // The new state is always set on the object, but it is written to the repository only when it
    // differs from the old one. With a null old state it is always written.
    if(currentState != null && currentState.equals(newState))
      return false;

    getReturnTools().updateReturnRequestState(pReturnRequest);
    return true;
  }


  /**
   * Update the state of the return request, based on the individual state of each return item.
   *
   * @param pReturnRequest the return request to be updated
   *
   * @exception ReturnException thrown if a return exception occurs
   */
  public boolean updateStateFromReturnItemState(ReturnRequest pReturnRequest)
    throws
      ReturnException
  {
  	try {
	    return updateReturnState(pReturnRequest);
	  } catch (RepositoryException e) {
	  	throw new ReturnException(e);
	  }
  }

  /**
   * Use this method to see if you can settle. A return request must be in full return state.
   *
   *
   * @param pReturnRequest the return request to be checked
   *
   * @return true if the request is ready for settlement
   */
  public boolean isReadyForSettlement(ReturnRequest pReturnRequest)
  {
    String currentState = pReturnRequest.getState();
    if(isLoggingDebug())
    {
      logDebug("currentState=" + currentState);
      logDebug("full return state=" + stateToString(getReturnStates(), "full_return"));
    }

    if(currentState.equals(stateToString(getReturnStates(), "full_return")))
      return true;
    else
      return false;
  }

  /**
   * Begins a new transaction when none is active and returns it. Returns null when a
   * transaction already exists, when there is no transaction manager or on error.
   */
  protected Transaction ensureTransaction() {
    try {
      TransactionManager tm = getTransactionManager();
      if (tm == null) {
        if (isLoggingError()) {
          logError(ResourceUtils.getMsgResource("missingTransactionManager",
                                                ReturnUserMessage.RESOURCE_BUNDLE,
                                                sResourceBundle));
        }
        return null;
      }
      // A transaction is returned only when this call began it. When one already exists null is
      // returned, so a caller commits only what it started itself.
      Transaction t = tm.getTransaction();
      if (t == null) {
        tm.begin();
        t = tm.getTransaction();
        return t;
      }
    } catch (NotSupportedException exc) {
      if (isLoggingError()) logError(exc);
    } catch (SystemException exc) {
      if (isLoggingError()) logError(exc);
    }
    return null;
  }

  /**
   * Commits the given transaction, or rolls it back if the current transaction is marked
   * as rollback only.
   *
   * @param pTransaction the transaction to end, may be null
   * 
   */
  protected void commitTransaction(Transaction pTransaction)
  {
    boolean exception = false;
    // A null transaction, as ensureTransaction returns when it began none, is left alone.
    if (pTransaction != null) {
      try {
        // The rollback check reads the status of the manager's current transaction, not of the one
        // passed in. Failures are logged and not rethrown.
        if (isTransactionMarkedAsRollBack())
          pTransaction.rollback();
        else
          pTransaction.commit();
      } catch (RollbackException exc) {
        exception = true;
        if (isLoggingError()) logError(exc);
      } catch (HeuristicMixedException exc) {
        exception = true;
        if (isLoggingError()) logError(exc);
      } catch (HeuristicRollbackException exc) {
        exception = true;
        if (isLoggingError()) logError(exc);
      } catch (SystemException exc) {
        exception = true;
        if (isLoggingError()) logError(exc);
      }
    }
  }

  /**
   * Returns true if the current transaction is marked as rollback only.
   */
  protected boolean isTransactionMarkedAsRollBack()
  {
    int transactionStatus;
    try {
      TransactionManager tm = getTransactionManager();
      // No manager, or an error reading the status, counts as not marked for rollback, so the
      // caller commits.
      if (tm == null)
        return false;

      transactionStatus = tm.getStatus();
      if (transactionStatus != Status.STATUS_MARKED_ROLLBACK)
        return false;
    } catch (SystemException exc) {
      if (isLoggingError()) logError(exc);
      return false;
    }

    return true;
  }

  //-------------------------------------
  // Methods
  //-------------------------------------

  /**
   * Adds a PropertyUpdate to a list if it is a different value from oldvalue.
   *
   * @param newvalue The new value.
   * @param oldvalue The old value.
   * @param propName The name of the property that was updated.
   * @param updates The list to which the PropertyUpdate should be added.
   */
  public void addPropertyUpdate(Object newvalue, Object oldvalue, String propName, List updates) {
    // A PropertyUpdate is added only when the values differ. Two nulls add nothing, and a null on
    // either side is recorded as an empty string.
    if (oldvalue == null && newvalue!=null || oldvalue != null && !oldvalue.equals(newvalue)) {
      PropertyUpdate update = new PropertyUpdate(0,
                                                 propName,
                                                 oldvalue == null ? "" : oldvalue.toString(),
                                                 newvalue == null ? "" : newvalue.toString());
      updates.add(update);
    }
  }

  /**
   * Adjusts the payments of the replacement order of an exchange return
   * and returns the ReturnPaymentState of the request.
   *
   * @param pRequest The ReturnRequest being processed.
   * @return A ReturnPaymentState defining the payment or refund to be
   * applied in the system.
   * @exception ReturnException If an error occurs.
   */
  public ReturnPaymentState applyExchangeProcessPayments(ReturnRequest pRequest)
    throws ReturnException
  {
    if (isLoggingDebug()) {
      logDebug("Entering applyExchangeProcessPayments()");
    }
    if (pRequest == null)
      throw new ReturnException(ResourceUtils.getMsgResource("noReturnRequest", ReturnUserMessage.RESOURCE_BUNDLE, sResourceBundle));
    Order replacementOrder = pRequest.getReplacementOrder();
    if (replacementOrder == null)
      throw new ReturnException(ResourceUtils.getMsgResource("noReplacementOrder", ReturnUserMessage.RESOURCE_BUNDLE, sResourceBundle));
    OrderPriceInfo opi = replacementOrder.getPriceInfo();
    if (opi == null)
      throw new ReturnException(ResourceUtils.getMsgResource("noReplacementOrderPriceInfo", ReturnUserMessage.RESOURCE_BUNDLE, sResourceBundle));
    double refundAmount = pRequest.getTotalRefundAmount();
    // The replacement total is rounded with the pricing tools before comparison.
    double replacementOrderAmount = getPricingTools().round(opi.getTotal());
    // The amounts are compared as exact doubles. The order total is rounded, but the refund total
    // is used as read, so they count as equal only when the refund is already at the same
    // precision.
    if (refundAmount == replacementOrderAmount) // No payment change necessary
      adjustOrderPayments(pRequest, refundAmount, true);
    else if (refundAmount > replacementOrderAmount) {
      // Refund customer extra
      double excessRefundAmount = getPricingTools().round(refundAmount - replacementOrderAmount);
      // The part of the refund above the replacement order total goes back through refund methods
      // built against the original order. The store credit on the replacement order is then capped
      // at the order total.
      buildRefundMethodList(pRequest.getOrder(), pRequest, 0.0, excessRefundAmount);
      // Passing false keeps the refund methods just built for the excess. Clearing the list here
      // would drop them.
      adjustOrderPayments(pRequest, replacementOrderAmount, false);
    } else { // Simple completion case
      // When the refund is lower than the replacement total, store credit covers only the refund
      // amount and the rest stays due. If the refund is zero or negative, no store credit is
      // created and any earlier one is removed.
      adjustOrderPayments(pRequest, refundAmount, true);
    }
    return pRequest.getReturnPaymentState();
  }

  /**
   * Initializes the refund method list of the request and returns the
   * ReturnPaymentState that should be applied in the pay step for a return.
   *
   * @param pRequest The ReturnRequest being processed.
   * @return A ReturnPaymentState defining the payment or refund to be
   * applied in the system.
   * @exception ReturnException If an error occurs.
   */
  public ReturnPaymentState determineReturnPaymentValues(ReturnRequest pRequest)
    throws ReturnException
  {
    if (pRequest == null)
      throw new ReturnException(ResourceUtils.getMsgResource("noReturnRequest", ReturnUserMessage.RESOURCE_BUNDLE, sResourceBundle));
    initializeRefundMethodList(pRequest);
    // The returned state is whatever the request holds after the refund method list has been
    // initialized.
    return pRequest.getReturnPaymentState();
  }

  /**
   * Used for return process to determine what state the payment needs to be in.
   */
  public void setReturnPaymentState(ReturnRequest pRequest)
       throws ReturnException
  {

    // Process names other than Return and Exchange leave the payment state unchanged.
    ProcessName pn = pRequest.getCurrentProcessName();
    if (ProcessName.Return.equals(pn)) {
      double refundAmount = pRequest.getTotalRefundAmount();
      if (refundAmount > 0.0){
        pRequest.setReturnPaymentState(ReturnPaymentState.Refund);
      } else if (refundAmount < 0.0) {
        pRequest.setReturnPaymentState(ReturnPaymentState.Due);
      } else {
        pRequest.setReturnPaymentState(ReturnPaymentState.None);
      }
    } else {
      // Used for the exchange process
      if (ProcessName.Exchange.equals(pn)) {
        double refundAmount = pRequest.getTotalRefundAmount();
        // A missing replacement order or price info counts as a total of 0. The state then follows
        // the sign of the refund alone.
        double replacementOrderAmount = 0.0;
        Order replacementOrder = pRequest.getReplacementOrder();
        if (replacementOrder != null) {
          OrderPriceInfo opi = replacementOrder.getPriceInfo();
          if (opi != null) {
            replacementOrderAmount = getPricingTools().round(opi.getTotal());
          }
        }
        if (refundAmount == replacementOrderAmount) {
          // No payment change necessary
          pRequest.setReturnPaymentState(ReturnPaymentState.None);
        } else if (refundAmount > replacementOrderAmount){
          pRequest.setReturnPaymentState(ReturnPaymentState.Refund);
        } else {
          pRequest.setReturnPaymentState(ReturnPaymentState.Due);
        }
      }
    }
  }

  /**
   * The method changes the existing payment groups on the order by adjusting
   * amount of an existing payment group or by creating a new payment group.
   * Usually invoked only in the case of a ReturnRequest.
   *
   * @param pRequest The ReturnRequest that is determining which payment
   * groups to apply to the order. (The order is replacementOrder in ReturnRequest)
   * @param pRefundAmount The refund amount for the change in payment group.
   * @param pClearRefundMethods Flag specifying whether or not to clear old ones. This
   * should (normally) be true if the replacement order's total amount matches
   * the refund.
   * @exception ReturnException If an error occurs in creating payment groups.
   */

  public void adjustOrderPayments(ReturnRequest pRequest, double pRefundAmount,
                                  boolean pClearRefundMethods)
    throws ReturnException
  {
    if (isLoggingDebug()){
      logDebug("Entering adjustOrderPayments()");
      logDebug("The refund amount value is ::" + pRefundAmount);
    }
    RepositoryItem storeCreditItem = null;
    StoreCredit storeCreditPaymentGroup = null;
    PaymentGroupManager paymentGroupManager = getPaymentGroupManager();
    OrderManager orderManager = getOrderManager();
    Order replacementOrder = pRequest.getReplacementOrder();
    ReturnTools returnTools = getReturnTools();
    // Retrieve the existing return store credit from the request
    // (Only if it was created by the application)
    try {
      // A store credit is created only on the first call, and only for a positive amount. Later
      // calls reuse the generated credit held by the request, or remove it.
      if (pRequest.getGeneratedStoreCredit() == null) {
        if (pRefundAmount > 0) {
          // Create store credit transient item
          storeCreditItem = createStoreCredit(null,
                                              pRefundAmount,
                                              null, // No expiration date
                                              true);
          // Create store credit payment group
          storeCreditPaymentGroup = (StoreCredit)paymentGroupManager.createPaymentGroup(getStoreCreditType());
          // Set store credit number
          storeCreditPaymentGroup.setStoreCreditNumber(storeCreditItem.getRepositoryId());
          // Set store credit on the request.
          pRequest.setGeneratedStoreCredit(storeCreditPaymentGroup, storeCreditItem);
          // Add the payment group to the replacement order
          paymentGroupManager.addPaymentGroupToOrder(replacementOrder,
                                                     storeCreditPaymentGroup);
          // Add refund amount onto the payment group
          orderManager.addOrderAmountToPaymentGroup(replacementOrder, storeCreditPaymentGroup.getId(), pRefundAmount);
        } // end if pRefundAmount > 0
      } else {
        // Retrieve item from the request.
        try {
          // Retrieve payment group from the request.
          storeCreditPaymentGroup = pRequest.getGeneratedStoreCredit();
          if (storeCreditPaymentGroup != null) {
            if (pRefundAmount > 0) {
              // Adjust the payment group amount
              PaymentGroupOrderRelationship rel = paymentGroupManager.getPaymentGroupOrderRelationship(replacementOrder, storeCreditPaymentGroup.getId());
              // Without a relationship, the amount on the order stays unchanged, but the claimable
              // item below is still set to the new amount.
              if (rel != null) {
                rel.setAmount(pRefundAmount);
              }
              // Adjust the claimable amount
              ClaimableTools claimableTools = getClaimableManager().getClaimableTools();
              // The generated credit is still transient, so the request's own item is taken when it holds one.
              storeCreditItem = pRequest.getGeneratedStoreCreditItem() != null ? pRequest.getGeneratedStoreCreditItem()
                : claimableTools.getClaimableRepository().getItem(storeCreditPaymentGroup.getStoreCreditNumber(), claimableTools.getClaimableItemDescriptorName());
              // The refund amount is passed for both amount arguments.
              getClaimableManager().initializeClaimableStoreCredit(storeCreditItem, pRefundAmount, pRefundAmount, null, null);
            } else { // Else get rid of it
              try {
                // A group that is already gone from the order is tolerated.
                paymentGroupManager.removePaymentGroupFromOrder(replacementOrder, storeCreditPaymentGroup.getId());
              } catch (PaymentGroupNotFoundException pgnfe) {
                // nothing to remove
              } // end try-catch
              // Clearing the request lets a later call with a positive amount create a new store
              // credit.
              pRequest.setGeneratedStoreCredit(null);
              storeCreditItem = null;
            }
        }
      } catch (RepositoryException re) {
          // Only a failure to look up the existing claimable item lands here.
          throw new ReturnException(ResourceUtils.getMsgResource("errorStoreCreditNotFound",
                                    ReturnUserMessage.RESOURCE_BUNDLE,
                                    sResourceBundle), re);
      } // end of try-catch
    } // end if storeCredit in request not null
    // List of refund methods to refund the customer.
    List refundMethodList = pRequest.getRefundMethodList();
    // When the flag is false, the store credit refund method is appended to the methods already in
    // the list.
    if (pClearRefundMethods) {
          refundMethodList.clear();
    }
    // The item is set only for a positive amount, so a zero or negative amount adds no store
    // credit refund method.
    if (storeCreditItem != null) {
        // Create the refund method
     StoreCreditRefundMethod storeCreditRefundMethod = (StoreCreditRefundMethod)returnTools.createRefundMethodInstance("storeCredit");
     storeCreditRefundMethod.setStoreCredit(storeCreditItem);
     storeCreditRefundMethod.setAmount(pRefundAmount);
      // Flag refund method as generated by application
      storeCreditRefundMethod.setAppGeneratedStoreCredit(true);
      // The payment group is always set whenever the item is. Recording its id ties the refund
      // method to the group on the replacement order.
      storeCreditRefundMethod.setPaymentGroupId(storeCreditPaymentGroup.getId());
      // Add refund method to refund method list
      refundMethodList.add(storeCreditRefundMethod);
    }
      // Update the order after generation or change in payments
    orderManager.updateOrder(replacementOrder);
    } catch (CommerceException ce) {
      // Any commerce failure, including in creation or in updateOrder, is reported as the store
      // credit not being created.
      throw new ReturnException(ResourceUtils.getMsgResource("storeCreditNotCreated",
                                ReturnUserMessage.RESOURCE_BUNDLE,
                                sResourceBundle), ce);
    }
  }

  /**
  * This method copies the payment groups from the srcOrder to the destOrder
  * using the payment group copy manager.
  *
  * @param request      The ReturnRequest being processed.
  * @param srcOrder     The order from which payment groups are copied.
  * @param destOrder    The order to which the payment groups are copied.
  */
  public void copyPaymentGroups(ReturnRequest request,
                                Order srcOrder,
                                Order destOrder)
    throws ReturnException
  {
    if (isLoggingDebug())
      logDebug("Entering copyPaymentGroups()");
    // If either order is null, nothing is copied and no error is raised.
    if ((srcOrder != null) && (destOrder != null)){
      try {
        getPaymentGroupCopyManager().copyPaymentGroup(srcOrder, destOrder);
      } catch (CopierException ce) {
        throw new ReturnException(ResourceUtils.getMsgResource("errorWhileCopyingPaymentGroups",
                                  ReturnUserMessage.RESOURCE_BUNDLE,
                                  sResourceBundle), ce);
      }
    }
  }

  /**
   * Updates the store credit amount of the given refund method when its
   * upper limit is unknown, and adjusts the generated store credit payment
   * group on the replacement order.
   *
   * @param pSelectedRefundMethod The selected refund method item to be used for refunding
   * @param pRefundMethodsList contains all the refund methods to be used for refunding
   * @param pReturnRequest The ReturnRequest being processed
   * @exception ReturnException If an error occurs.
   */
  public void updateStoreCreditAmount(StoreCreditRefundMethod pSelectedRefundMethod,
                                      List pRefundMethodsList,
                                      ReturnRequest pReturnRequest)
    throws ReturnException {
    // A store credit chosen by the user with no upper limit is reset to the amount chosen for it.
    // Store credit generated by the application is handled by the next block instead.
    if (pSelectedRefundMethod != null && !pSelectedRefundMethod.isAppGeneratedStoreCredit()) {
      // Modify the amount of the store credit number if the upper limit is unknown.
      if (pSelectedRefundMethod.isNoUpperLimit() && pSelectedRefundMethod.getStoreCredit() != null){
        double storeCreditAmount = pSelectedRefundMethod.getAmount();
        try {
          getClaimableManager().initializeClaimableStoreCredit(pSelectedRefundMethod.getStoreCredit(), storeCreditAmount, storeCreditAmount, null, null);
        } catch (CommerceException ce) {
          throw new ReturnException(ResourceUtils.getMsgResource("errorWhileUpdatingStoreCreditAmount",
                                    ReturnUserMessage.RESOURCE_BUNDLE,
                                    sResourceBundle), ce);
        }
      } // end isNoUpperLimit
    }
    // Change amount of associated payment group on the replacement order.
    // Do this only if the new store credit has already been generated
    PaymentGroupManager paymentGroupManager = getPaymentGroupManager();
    // The group on the order is adjusted only when all of these are present.
    if (pSelectedRefundMethod != null && pSelectedRefundMethod.isAppGeneratedStoreCredit() && pSelectedRefundMethod.getStoreCredit() != null && pReturnRequest != null && pReturnRequest.getReplacementOrder() != null && pReturnRequest.getGeneratedStoreCredit() != null) {
      double storeCreditAmount = pSelectedRefundMethod.getAmount();
      try {
        Order replacementOrder = pReturnRequest.getReplacementOrder();
        String pgId = pReturnRequest.getGeneratedStoreCredit().getId();
        PaymentGroup pg = replacementOrder.getPaymentGroup(pgId);
        // The amounts are compared as exact doubles. When they differ, the group is removed and
        // added again, and the new amount is then assigned by id.
        if (pg.getAmount() != storeCreditAmount) {
          paymentGroupManager.removePaymentGroupFromOrder(replacementOrder, pgId);
          paymentGroupManager.addPaymentGroupToOrder(replacementOrder, pReturnRequest.getGeneratedStoreCredit());
          getOrderManager().addOrderAmountToPaymentGroup(replacementOrder, pgId, storeCreditAmount);
          getOrderManager().updateOrder(replacementOrder);
        }
      } catch (CommerceException ce) {
        throw new ReturnException(ResourceUtils.getMsgResource("errorWhileAdjustingPayment",
                                  ReturnUserMessage.RESOURCE_BUNDLE,
                                  sResourceBundle), ce);
      } // end-try-catch
    }
  }

  /**
   * Updates the amount associated with the refund method associated with the
   * refund list.
   *
   * @param pRequest The Request from which the information was taken in order to generate the refund method.
   * @exception ReturnException If an error occurs.
   */
  public void updateAmountOfStoreCredits(ReturnRequest pRequest)
    throws ReturnException {
    Iterator refundMethodIterator = pRequest.getRefundMethodList().iterator();
    while (refundMethodIterator.hasNext()) {
      Object refundMethod = refundMethodIterator.next();
      if (refundMethod instanceof StoreCreditRefundMethod) {
        // Only store credit refund methods are updated; other refund methods are left alone.
        updateStoreCreditAmount((StoreCreditRefundMethod)refundMethod, pRequest.getRefundMethodList(), pRequest);
      }
    } // end while there are more refund methods to process
  }

  /**
   * Creates a Map for processing an order, using
   * generateSubmitReplacementOrderParameterMap.
   *
   * @param pLocale The Locale to use.
   * @exception CommerceException if an error occurs.
   */
  public HashMap getProcessOrderMap(Locale pLocale) throws CommerceException {
    // No request and no extra parameters are passed.
    return (HashMap) generateSubmitReplacementOrderParameterMap(null, pLocale, null);
  }

  /**
   * Creates a Map for submitting a replacement order.
   * Adds parameters to bypass payment group authorization, to bypass the
   * expired promotions check and to allow partial in-store payment.
   *
   * @param pRequest The ReturnRequest to which the order belongs
   * @param pLocale The Locale to use.
   * @param pExtraParmeters optional extra parameters.
   * @exception CommerceException if an error occurs.
   */
  public Map generateSubmitReplacementOrderParameterMap(ReturnRequest pRequest, Locale pLocale, Map pExtraParmeters) throws CommerceException {
    Map pomap = getOrderManager().getProcessOrderMap(pLocale, pExtraParmeters);
    // Each helper returns the map to use next, so the result is reassigned at every step.
    pomap = getOrderManager().getOrderTools().addBypassPaymentGroupAuthorizationParameter(pomap);
    pomap = getOrderManager().getOrderTools().addBypassExpiredPromotionsCheckParameter(pomap);
    pomap = getOrderManager().getOrderTools().addAllowPartialInStorePayment(pomap);
    return pomap;
  }

  /**
   * Determines whether the returned item must be shipped back
   * by the customer. Clears the ReturnItem's returnShipmentRequired
   * flag when the request is processed immediately or the item is in an
   * electronic shipping group.
   *
   * @param pReturnItem The ReturnItem to be set
   * @param pRequest The current ReturnRequest
   */
  public void setReturnShipmentRequiredForReturnItem(ReturnItem pReturnItem,
                                                     ReturnRequest pRequest)
    throws ReturnException {
    if (pReturnItem == null || pRequest == null)
      return;

    // A request processed immediately never needs a shipment back. This method only ever clears
    // the flag and never sets it to true.
    if (pRequest.isProcessImmediately())
      pReturnItem.setReturnShipmentRequired(false);
    else {
      Order order = pRequest.getOrder();
      if (order != null) {
      String shippingGroupId = pReturnItem.getShippingGroupId();
      ShippingGroup sg = null;
      // With an empty shipping group id the flag is left as it was.
      if (!StringUtils.isEmpty(shippingGroupId)) {
      try {
        sg = order.getShippingGroup(shippingGroupId);
      } catch (ShippingGroupNotFoundException e) {
        // An unknown or invalid shipping group id aborts with a ReturnException.
        throw new ReturnException(e);
      } catch (InvalidParameterException e) {
        throw new ReturnException(e);
      }
      if (sg instanceof ElectronicShippingGroup)
          pReturnItem.setReturnShipmentRequired(false);
      } // end shippingGroupId not empty
      } // end order != null
    } // else
  }

  /**
   * Creates the complete set of shipping refund ItemCostAdjustments for all
   * of the ReturnItems in a ReturnRequest.
   *
   * @param pRequest The ReturnRequest to base the adjustments on.
   * @exception ReturnException If an error occurs.
   */
   protected Collection generateShippingRefundAdjustments(ReturnRequest pRequest)
     throws ReturnException
   {
     if (isLoggingDebug())
       logDebug("generateShippingRefundAdjustments started");
     
     Collection adjustments = new HashSet();
     Map shippingShareMap = pRequest.getShippingCostMap();
     // With no shipping cost map this returns null rather than an empty collection. Callers must
     // handle both null and an empty set.
     if (shippingShareMap == null || shippingShareMap.size() == 0)
       return null;
     
     // loop over all items in the return request
     List returnItems = pRequest.getReturnItemList();
     Iterator returnItemIterator = returnItems.iterator();
     while (returnItemIterator.hasNext())
     {
       ReturnItem returnItem = (ReturnItem)returnItemIterator.next();
       // Items with nothing left to process get no shipping adjustment.
       if (returnItem.getQuantityToProcess() > 0L)
       {
         CommerceItem item = returnItem.getCommerceItem();
         String shippingGroupId = returnItem.getShippingGroupId();

         // find the relationship which matches this item and shipping group combination
         Iterator relIterator = item.getShippingGroupRelationships().iterator();
         while (relIterator.hasNext())
         {
           ShippingGroupCommerceItemRelationship rel = (ShippingGroupCommerceItemRelationship)relIterator.next();

           // find the matching return shipping group
           if (rel.getShippingGroup().getId().equals(shippingGroupId))
           {
             // calculate the value to return to the shipping credit.
             // Refund a rounded unit share of the relationship's shipping cost for
             // each quantity being returned, unless the whole remaining quantity
             // is being returned.
             long returnedAlready = rel.getReturnedQuantity();
             // The unit share is based on the relationship's full quantity: what is still on it
             // plus what was already returned. Each return is then priced against the same
             // per-unit share.
             long totalRelQuantity = rel.getQuantity() + returnedAlready;
             long quantityBeingReturned = returnItem.getQuantityToProcess();
             // Every relationship of a returned item in that shipping group needs a Double entry
             // in the shipping cost map under the relationship id. A missing entry fails here with
             // a NullPointerException when it is unboxed.
             double relationshipCost = ((Double)shippingShareMap.get(rel.getId())).doubleValue();
             // The unit share is rounded before use. For example, a cost of 10.00 over a total
             // quantity of 3 gives 3.33.
             double unitcost = getPricingTools().round(relationshipCost /
                                                       (totalRelQuantity));

             double shippingRefund = 0.0;

             // if all of the items are being returned, then the cost is all of the
             // cost minus the share of the items returned already
             if ((rel.getQuantity() - quantityBeingReturned) == 0) {
               double costofothers = (unitcost * returnedAlready);
               costofothers = getPricingTools().round(costofothers);
               shippingRefund = (relationshipCost - costofothers);
             }
             else {
               // For a partial return the refund is the rounded unit share times the quantity.
               // Returning 1 of the 2 remaining units in the example above refunds 3.33.
               shippingRefund = (unitcost * quantityBeingReturned);
             }
             shippingRefund = getPricingTools().round(shippingRefund);

             // the shipping share adjustment is the negated refund
             shippingRefund = -shippingRefund;

             // create the adjustment and add into list if it has some adjustment values
             ItemCostAdjustment adjustment = getReturnTools().createItemCostAdjustment();
             adjustment.setCommerceItemId(returnItem.getCommerceItem().getId());
             // The original order's shipping group id from the return item is used here, not an id
             // from a working order.
             adjustment.setShippingGroupId(shippingGroupId); // this is the original id
             // The shipping share adjustment is negative for a refund, because the refund was
             // negated just above.
             adjustment.setShippingShareAdjustment(shippingRefund);

             // A zero refund yields an adjustment with nothing in it, so no entry is added for it.
             if (adjustment.containsAdjustments()) {
               adjustments.add(adjustment);
               if (isLoggingDebug())
                 logDebug("generateShippingRefundAdjustments shipping adjustment created: " + adjustment);
             }
           }
         } // end loop through shipping group relations
       }
     } // end loop through items


     if (isLoggingDebug()) {
       logDebug("generateShippingRefundAdjustments adjustments: " + adjustments);
       logDebug("generateShippingRefundAdjustments ended");
     }
     return adjustments;
   }

   /**
   * Creates the set of ItemCostAdjustments for the return tax calculation.
   * The method takes the return adjusted order and compares its price with the
   * return calculation order, returning the adjustments to make to the
   * return calculation order.
   *
   * @param pRequest The ReturnRequest that this returning calculation is for.
   * @exception ReturnException If an error occurs.
   */
  protected Collection generateReturnCalculationAdjustments(ReturnRequest pRequest)
    throws ReturnException
  {
    if (isLoggingDebug())
      logDebug("generateReturnCalculationAdjustments started");
    
    Order returnAdjustedOrder = pRequest.getReturnAdjustedOrder();
    Order returnCalculationOrder = pRequest.getReturnCalculationOrder();
    if ((returnAdjustedOrder == null) || (returnCalculationOrder == null))
      return null;
    // The return adjusted order supplies the original prices, and the return calculation order is
    // the one to be adjusted.
    Collection adjustments = generateOrderComparisonAdjustments(pRequest, 
                                                                returnAdjustedOrder,
                                                                returnCalculationOrder,
                                                                pRequest.getRAOToRCOItemMap(),
                                                                pRequest.getRAOToRCOShippingGroupMap());
    
    // reset the commerce ids of the adjustments to point to the original order's items and ShippingGroups
    resetCommerceIds(pRequest, adjustments);

    if (isLoggingDebug()) {
      logDebug("generateReturnCalculationAdjustments adjustments: " + adjustments);
      logDebug("generateReturnCalculationAdjustments ended");
    }
    
    return adjustments;
  }

  /**
   * Reset the commerceItemIds and shippingGroup ids of a Collection of Adjustments to
   * be the ids of the original order (they are currently the ids of the working order)
   */
  protected void resetCommerceIds(ReturnRequest pRequest, Collection pAdjustments)
  {
    ReturnTools returnTools = getReturnTools();
    
    // process each adjustment individually
    Iterator adjustmentIterator = pAdjustments.iterator();
    while (adjustmentIterator.hasNext()) {
      ItemCostAdjustment adjustment = (ItemCostAdjustment)adjustmentIterator.next();
      // The adjustments arrive with working order ids and are mapped back to the original order's
      // item and shipping group ids.
      adjustment.setCommerceItemId(returnTools.findOriginalItemForWorkingItem(pRequest, adjustment.getCommerceItemId()));
      adjustment.setShippingGroupId(returnTools.findOriginalShippingGroupForWorkingShippingGroup(pRequest, adjustment.getShippingGroupId()));
    }
  }

  /**
   * Creates the set of ItemCostAdjustments by comparing the return
   * calculation order with the promotion evaluation order.
   *
   * @param pRequest The ReturnRequest to base the adjustments on.
   * @exception ReturnException If an error occurs.
   */
  protected Collection generatePromotionEvaluationAdjustments(ReturnRequest pRequest)
    throws ReturnException
  {
    if (isLoggingDebug()) 
      logDebug("generatePromotionEvaluationRefundAdjustments started");

    Order promotionEvaluationOrder = pRequest.getPromotionEvaluationOrder();
    Order returnCalculationOrder = pRequest.getReturnCalculationOrder();
    if (promotionEvaluationOrder == null || returnCalculationOrder == null)
      return null;

    // Here the return calculation order holds the original prices and the promotion evaluation
    // order is the one adjusted. This is the opposite role from the return calculation
    // adjustments.
    Collection adjustments = generateOrderComparisonAdjustments(pRequest, 
                                                                returnCalculationOrder,
                                                                promotionEvaluationOrder,
                                                                pRequest.getRCOToPEOItemMap(),
                                                                pRequest.getRCOToPEOShippingGroupMap());
    
    // reset the commerce ids of the adjustments to point to the original order's items and ShippingGroups
    resetCommerceIds(pRequest, adjustments);

    if (isLoggingDebug()) {
      logDebug("generatePromotionEvaluationRefundAdjustments adjustments: " + adjustments);
      logDebug("generatePromotionEvaluationRefundAdjustments ended. ");
    }

    return adjustments;
  }

  /**
   * Creates the set of ItemCostAdjustments by comparing an order with a corresponding order.
   * The method takes the order and compares its price with the
   * corresponding order, returning the adjustments to make to the
   * corresponding order.
   *
   * @param pRequest The ReturnRequest that this returning calculation is for.
   * @param pOrder The order that contains the items with the original prices.
   * @param pCorrespondingOrder The order that needs to be adjusted by these adjustments.  This order
   * contains the items with the new price.
   * @param pItemToCorrespondingItemMap Maps commerce items in pOrder to corresponding commerce items in
   * pCorrespondingOrder.
   * @param pShippingGroupToCorrespondingShippingGroupMap Map mapping ids of shipping groups on pOrder to
   * ids of corresponding shipping groups in pCorrespondingOrder
   * @exception ReturnException if an error occurred.
   */
  protected Collection generateOrderComparisonAdjustments(ReturnRequest pRequest,
                                                          Order pOrder,
                                                          Order pCorrespondingOrder,
                                                          Map pItemToCorrespondingItemMap,
                                                          Map pShippingGroupToCorrespondingShippingGroupMap)
    throws ReturnException
  {
    if (isLoggingDebug())
      logDebug("generateOrderComparisonAdjustments: started ");
    
    // look at each commerce item in turn and find the share adjustments
    Collection adjustments = new HashSet();
    Iterator commerceItemIterator = pOrder.getCommerceItems().iterator();
    while (commerceItemIterator.hasNext())
    {
      CommerceItem item = (CommerceItem)commerceItemIterator.next();
      String itemId = item.getId();
      // This is null when the map has no entry for the item. It is passed on unchanged.
      String correspondingItemId = (String)pItemToCorrespondingItemMap.get(itemId);
      // get the shipping group relationships for the item
      Collection shippingGroupRelationships = item.getShippingGroupRelationships();
      Iterator relationshipIterator = shippingGroupRelationships.iterator();
      while (relationshipIterator.hasNext())
      {
        ShippingGroupCommerceItemRelationship rel = (ShippingGroupCommerceItemRelationship)relationshipIterator.next();
        String shippingGroupId = rel.getShippingGroup().getId();
        try{
          // One adjustment is made per item and shipping group pair. Pairs with no difference are
          // not added.
          ItemCostAdjustment adjustment = generateItemComparisonAdjustment(pRequest, 
                                                                           pOrder, 
                                                                           pCorrespondingOrder, 
                                                                           itemId, 
                                                                           correspondingItemId, 
                                                                           shippingGroupId, 
                                                                           (String)pShippingGroupToCorrespondingShippingGroupMap.get(shippingGroupId));
          if (adjustment.containsAdjustments())
            adjustments.add(adjustment);
        } catch (CommerceException e) {
          // The first failure aborts the comparison, and adjustments gathered so far are not
          // returned.
          throw new ReturnException(e);
        }
      }
    }

    if (isLoggingDebug())
      logDebug("generateOrderComparisonAdjustments: ended");
    
    return adjustments;
   }

	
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

  /**
   * Gift selections still owed on the exchange. These are the request's selections minus what the
   * replacement order already holds for the same promotion and gift. Returns null when the request
   * has no selections at all, and an empty collection when every selection is already covered.
   */
  public Collection generateFilteredReturnRequestSelections(ReturnRequest pReturnRequest)
    throws CommerceException, ReturnException
  {
    if (this.isLoggingDebug())
      logDebug("generateFilteredReturnRequestSelections started");

    Map requestSelections = pReturnRequest.getGWPSelections();

    // Selections are built lazily on first use. Later calls reuse whatever map is stored on the
    // request.
    if (requestSelections == null)
    {
      generateGWPSelectionsForReturnItems(pReturnRequest);

      requestSelections = pReturnRequest.getGWPSelections();
    }

    // Null rather than an empty collection tells callers there were no selections to begin with.
    if (requestSelections.isEmpty())
    {
      return null;
    }

    Order exchangeOrder = pReturnRequest.getReplacementOrder();

    Collection selections = requestSelections.values();

    Collection filteredSelections = new ArrayList();

    Iterator selectionIterator = selections.iterator();

    while (selectionIterator.hasNext())
    {
      GiftWithPurchaseSelection selection = (GiftWithPurchaseSelection)selectionIterator.next();

      long selectionQuantity = selection.getQuantity();

      int selectionGiftHashCode = selection.getGiftHashCode();

      // Every item of the replacement order is scanned, so matches spread over several items add
      // up.
      Iterator itemIterator = exchangeOrder.getCommerceItems().iterator();

      while (itemIterator.hasNext())
      {
        CommerceItem item = (CommerceItem)itemIterator.next();

        Collection itemSelections = getReturnTools().getGwpManager().getSelections(exchangeOrder, item);

        Iterator itemSelectionIterator = itemSelections.iterator();

        while (itemSelectionIterator.hasNext())
        {
          GiftWithPurchaseSelection itemSelection = (GiftWithPurchaseSelection)itemSelectionIterator.next();

          if (itemSelection.getPromotionId().equals(selection.getPromotionId()))
          {
            // The promotion id alone is not enough to match; the gift hash code must match too.
            if (itemSelection.getGiftHashCode() != selectionGiftHashCode)
              continue;

            // Only targeted and selected quantities are subtracted; automatic quantity is not. For
            // example, a request quantity of 3 against 1 targeted and 1 selected leaves 1.
            selectionQuantity -= itemSelection.getTargetedQuantity();

            selectionQuantity -= itemSelection.getSelectedQuantity();
          }

        }

      }

      // A zero or negative remainder means the exchange already covers the selection, so it is
      // dropped.
      if (selectionQuantity > 0L)
      {
        // A new object is built so the selections stored on the request keep their original
        // quantities.
        GiftWithPurchaseSelection newselection = new GiftWithPurchaseSelection();
        newselection.setGiftDetail(selection.getGiftDetail());
        newselection.setGiftType(selection.getGiftType());
        newselection.setQuantity(selectionQuantity);
        newselection.setGiftHashCode(selection.getGiftHashCode());
        newselection.setPromotionId(selection.getPromotionId());
        filteredSelections.add(newselection);
      }

    }

    if (this.isLoggingDebug()) {
      logDebug("generateFilteredReturnRequestSelections ended");
    }
    return filteredSelections;
  }

  /**
   * Builds the request's gift selection map, keyed by promotion id plus gift hash code. Each entry
   * is the gift quantity on the return adjusted order beyond what the return calculation order
   * still holds. The map is stored even when there are no return items, so it ends up empty rather
   * than null.
   */
  public void generateGWPSelectionsForReturnItems(ReturnRequest pReturnRequest) throws ReturnException
  {
    if (this.isLoggingDebug()) {
      logDebug("generateGWPSelectionsForReturnItems started");
    }
    Map exchangeSelections = new HashMap();

    Order returnAdjustedOrder = pReturnRequest.getReturnAdjustedOrder();

    Order rcoOrder = pReturnRequest.getReturnCalculationOrder();

    ReturnTools returnTools = getReturnTools();

    List returnItems = pReturnRequest.getReturnItemList();

    if (returnItems != null) {
      try {
        Iterator returnItemIterator = returnItems.iterator();

        CommerceItem returnCommerceItem = null;
        CommerceItem matchingRCOCommerceItem = null;
        String matchingRCOCommerceItemId = null;

        while (returnItemIterator.hasNext())
        {
          ReturnItem returnItem = (ReturnItem)returnItemIterator.next();

          returnCommerceItem = returnItem.getCommerceItem();

          // If the item is not in the return calculation order, it is only tolerated and not an
          // error.
          matchingRCOCommerceItemId = returnTools.findRCOItemForOriginalItem(pReturnRequest, returnCommerceItem.getId());
          matchingRCOCommerceItem = null;

          try
          {
            matchingRCOCommerceItem = rcoOrder.getCommerceItem(matchingRCOCommerceItemId);
          }
          catch (CommerceItemNotFoundException e)
          {
          }

          // Unlike the calculation order, a missing item in the return adjusted order stops the
          // whole build.
          String matchingRAOCommerceItemId = returnTools.findRAOItemForOriginalItem(pReturnRequest, returnCommerceItem.getId());

          CommerceItem matchingRAOCommerceItem = null;
          try
          {
            matchingRAOCommerceItem = returnAdjustedOrder.getCommerceItem(matchingRAOCommerceItemId);
          }
          catch (CommerceItemNotFoundException e) {
            throw new ReturnException(e);
          }

          Collection raoSelections = returnTools.getGwpManager().getSelections(returnAdjustedOrder, matchingRAOCommerceItem);

          if ((raoSelections == null) || (raoSelections.size() <= 0)) continue;

          Iterator raoSelectionIterator = raoSelections.iterator();

          while (raoSelectionIterator.hasNext())
          {
            GiftWithPurchaseSelection raoSelection = (GiftWithPurchaseSelection)raoSelectionIterator.next();

            // Selections with no selected, automatic or targeted quantity add nothing.
            if ((raoSelection.getSelectedQuantity() <= 0L) && (raoSelection.getAutomaticQuantity() <= 0L) && (raoSelection.getTargetedQuantity() <= 0L))
            {
              continue;
            }
            long quantityForExchangeSelection = 0L;

            // Without a calculation-order item to compare against, the full return adjusted
            // quantity counts toward the exchange.
            if (matchingRCOCommerceItem == null)
            {
              quantityForExchangeSelection += raoSelection.getSelectedQuantity();

              quantityForExchangeSelection += raoSelection.getAutomaticQuantity();

              quantityForExchangeSelection += raoSelection.getTargetedQuantity();
            }
            else
            {
              GiftWithPurchaseSelection matchingSelection = findMatchingRCOSelection(pReturnRequest, matchingRCOCommerceItem, raoSelection);

              if (matchingSelection == null)
              {
                quantityForExchangeSelection += raoSelection.getSelectedQuantity();

                quantityForExchangeSelection += raoSelection.getAutomaticQuantity();

                quantityForExchangeSelection += raoSelection.getTargetedQuantity();
              }
              else
              {
                // Each kind is compared separately and the differences are summed, so a negative
                // kind can offset a positive one. For example, selected 2 against 1 plus automatic
                // 0 against 1 gives 0, and the selection is skipped.
                quantityForExchangeSelection += raoSelection.getSelectedQuantity() - matchingSelection.getSelectedQuantity();

                quantityForExchangeSelection += raoSelection.getAutomaticQuantity() - matchingSelection.getAutomaticQuantity();

                quantityForExchangeSelection += raoSelection.getTargetedQuantity() - matchingSelection.getTargetedQuantity();
              }

            }

            if (quantityForExchangeSelection <= 0L)
            {
              continue;
            }

            GiftWithPurchaseSelection selection = new GiftWithPurchaseSelection();

            selection.setGiftDetail(raoSelection.getGiftDetail());
            selection.setGiftType(raoSelection.getGiftType());
            selection.setGiftHashCode(raoSelection.getGiftHashCode());
            selection.setPromotionId(raoSelection.getPromotionId());

            selection.setQuantity(quantityForExchangeSelection);

            // Selections for the same promotion and gift from different return items merge into
            // one entry with the quantities added.
            GWPMultiHashKey existingKey = new GWPMultiHashKey(new Object[] { selection.getPromotionId(), new Integer(selection.getGiftHashCode()) });

            GiftWithPurchaseSelection existingSelection = (GiftWithPurchaseSelection)exchangeSelections.get(existingKey);

            if (existingSelection != null)
            {
              existingSelection.setQuantity(existingSelection.getQuantity() + selection.getQuantity());
            }
            else
            {
              exchangeSelections.put(existingKey, selection);
            }

          }

        }

      }
      catch (InvalidParameterException e)
      {
        throw new ReturnException(e);
      }
      catch (CommerceException e)
      {
        throw new ReturnException(e);
      }
    }

    pReturnRequest.setGWPSelections(exchangeSelections);

    if (this.isLoggingDebug())
      logDebug("generateGWPSelectionsForReturnItems ended");
  }

  /**
   * Returns the first calculation-order selection on the item with the same promotion id and gift
   * hash code, or null. A lookup failure is logged and also gives null, which makes the caller
   * count the full quantity.
   */
  protected GiftWithPurchaseSelection findMatchingRCOSelection(ReturnRequest pReturnRequest, CommerceItem pRCOCommerceItem, GiftWithPurchaseSelection pGiftWithPurchaseSelection) throws ReturnException
  {
    Collection rcoSelections = null;
    try
    {
      rcoSelections = getReturnTools().getGwpManager().getSelections(pReturnRequest.getReturnCalculationOrder(), pRCOCommerceItem);
    }
    catch (CommerceException e)
    {
      if (this.isLoggingError()) {
        logError(e);
      }
      return null;
    }

    if ((rcoSelections == null) || (rcoSelections.size() == 0)) {
      return null;
    }
    Iterator rcoSelectionIterator = rcoSelections.iterator();

    while (rcoSelectionIterator.hasNext())
    {
      GiftWithPurchaseSelection rcoSelection = (GiftWithPurchaseSelection)rcoSelectionIterator.next();

      if ((rcoSelection.getPromotionId().equals(pGiftWithPurchaseSelection.getPromotionId())) && (rcoSelection.getGiftHashCode() == pGiftWithPurchaseSelection.getGiftHashCode()))
      {
        return rcoSelection;
      }
    }

    return null;
  }

  /**
   * Copies the items and shipping groups of every related replacement order into the return
   * adjusted order. It records which copy came from which original on the request.
   */
  protected void addReplacementItemsToReturnAdjustedOrder(ReturnRequest pReturnRequest, Order pReturnAdjustedOrder)
    throws CommerceException
  {
    String perfName = "addReplacementItemsToReturnAdjustedOrder";
    if (getReturnTools().isPerformanceMonitorEnabled())
      PerformanceMonitor.startOperation("ReturnManager", perfName);
    try
    {
      if (this.isLoggingDebug())
        logDebug("addReplacementItemsToReturnAdjustedOrder started");
      ReturnTools returnTools = getReturnTools();

      List exchangeOrders = pReturnRequest.getRelatedReplacementOrders();

      if ((exchangeOrders != null) && (exchangeOrders.size() > 0))
      {
        // One pair of maps is shared across all exchange orders, so the mappings from each order
        // accumulate.
        Map replacementItemMap = new HashMap();
        Map replacementShippingGroupMap = new HashMap();

        Iterator exchangeOrderIterator = exchangeOrders.iterator();

        while (exchangeOrderIterator.hasNext()) {
          Order exchangeOrder = (Order)exchangeOrderIterator.next();

          returnTools.copyItemsAndShippingGroups(exchangeOrder, pReturnAdjustedOrder, replacementItemMap, replacementShippingGroupMap, createExchangeOrderCloningPropExceptionsMap(), getExchangeOrderExcludedPropertiesMap());
        }

        pReturnRequest.setReplacementToRAOItemMap(replacementItemMap);

        pReturnRequest.setReplacementToRAOShippingGroupMap(replacementShippingGroupMap);
        if (this.isLoggingDebug())
        {
          logDebug("addReplacementItemsToReturnAdjustedOrder replacement item map: " + replacementItemMap);
        }
        if (this.isLoggingDebug())
        {
          logDebug("addReplacementItemsToReturnAdjustedOrder replacement item map: " + replacementShippingGroupMap);
        }

      }

      if (this.isLoggingDebug())
        logDebug("addReplacementItemsToReturnAdjustedOrder ended");
    }
    finally {
      // Failing to close the performance operation is only logged, so it never hides an exception
      // from the try block.
      try {
        if (getReturnTools().isPerformanceMonitorEnabled())
          PerformanceMonitor.endOperation("ReturnManager", perfName);
      }
      catch (PerfStackMismatchException e) {
        if (isLoggingWarning())
          logWarning(e);
      }
    }
  }

  /**
   * Carries agent-set final prices from exchange items to their promotion evaluation order items.
   * Only items whose price is final and that have a mapped evaluation item are handled.
   */
  protected void copyAgentFinalPriceInfoToPEO(ReturnRequest pReturnRequest)
    throws ReturnException
  {
    Collection items = pReturnRequest.getReplacementOrder().getCommerceItems();

    Iterator itemIterator = items.iterator();

    while (itemIterator.hasNext())
    {
      CommerceItem exchangeItem = (CommerceItem)itemIterator.next();

      ItemPriceInfo priceInfo = exchangeItem.getPriceInfo();

      if ((priceInfo == null) || (!priceInfo.isAmountIsFinal()))
        continue;
      String peoItemId = getReturnTools().findPEOItemForExchangeItem(pReturnRequest, exchangeItem.getId());

      if (peoItemId == null)
        continue;
      try
      {
        ItemPriceInfo exchangePriceInfo = exchangeItem.getPriceInfo();

        CommerceItem peoItem = pReturnRequest.getPromotionEvaluationOrder().getCommerceItem(peoItemId);

        ItemPriceInfo peoItemPriceInfo = peoItem.getPriceInfo();

        // An evaluation item that already has price info is left unchanged.
        if (peoItemPriceInfo != null)
          continue;
        peoItemPriceInfo = (ItemPriceInfo)getOrderManager().getOrderTools().getDefaultItemPriceInfoClass().newInstance();

        // The exchange item's amount is applied over the evaluation item's own quantity.
        peoItemPriceInfo.markAsFinal("copied at clone time", "manuallyApplied", peoItem.getQuantity(), exchangePriceInfo.getAmount(), true);

        peoItem.setPriceInfo(peoItemPriceInfo);
      }
      catch (CommerceException e)
      {
        throw new ReturnException(e);
      }
      catch (IllegalAccessException e)
      {
        throw new ReturnException(e);
      }
      catch (InstantiationException e)
      {
        throw new ReturnException(e);
      }
    }
  }

  /**
   * Clones the return adjusted order into the return calculation order through the edit pipeline,
   * then adjusts, reprices and saves it. Returns null when the request has no return adjusted
   * order.
   */
  protected Order createReturnCalculationOrder(ReturnRequest pReturnRequest)
    throws ReturnException
  {
    String perfName = "createReturnCalculationOrder";
    Order returnCalculationOrder = null;
    if (getReturnTools().isPerformanceMonitorEnabled()) {
      PerformanceMonitor.startOperation("ReturnManager", perfName);
    }
    if (isLoggingDebug()) {
      logDebug("createReturnCalculationOrder started");
    }
    try
    {
      Order returnAdjustedOrder = pReturnRequest.getReturnAdjustedOrder();
      ReturnTools returnTools = getReturnTools();

      if (returnAdjustedOrder == null)
      {
        if (isLoggingDebug()) {
          logDebug("cannot create return calculation order - no return adjusted found in the return request");
        }

      }
      else
      {
        Map params = returnTools.createPipelineExtraParameterMap(pReturnRequest);

        CloneEditManager cem = getCloneEditManager();

        cem.initializeOrderEdit(returnAdjustedOrder, getCreateReturnCalculationOrderPipeline(), params);

        // The clone pipeline stores the new order on the request, so it is read back from there.
        returnCalculationOrder = pReturnRequest.getReturnCalculationOrder();

        adjustReturnCalculationOrderForReturnItems(pReturnRequest, returnCalculationOrder);

        // Runs after item adjustment, which can leave shipping groups empty, and before repricing.
        returnTools.removeEmptyShippingGroups(returnCalculationOrder);

        adjustReturnCalculationOrderFinalItemPrices(pReturnRequest, returnCalculationOrder);
        LocaleTools localeTools = LocaleTools.getInstance();
        // Order-level marker quantities are rebuilt from the item markers after the items change
        // and before repricing.
        returnTools.getGwpManager().getGwpMarkerManager().resetOrderMarkerQuantitiesfromItemMarkers(returnCalculationOrder);

        returnTools.repriceWorkingOrder(pReturnRequest, returnCalculationOrder, localeTools.getUserLocaleHelper().getLocale(), pReturnRequest.getProfile(), null);
        getOrderManager().updateOrder(returnCalculationOrder);

        if (isLoggingDebug())
          logDebug("createReturnCalculationOrder ended");
      }
    } catch (RepositoryException e) {
      throw new ReturnException(e);
    } catch (MarkerException e) {
      throw new ReturnException(e);
    } catch (CommerceException e) {
      throw new ReturnException(e);
    } finally {
      try {
        if (getReturnTools().isPerformanceMonitorEnabled())
          PerformanceMonitor.endOperation("ReturnManager", perfName);
      }
      catch (PerfStackMismatchException e) {
        if (isLoggingWarning())
          logWarning(e);
      }
    }
    return returnCalculationOrder;
  }

  public void initReturnAdjustedOrder(ReturnRequest pReturnRequest)
    throws ReturnException
  {
    createReturnAdjustedOrder(pReturnRequest);
  }

  public void initReturnCalculationOrder(ReturnRequest pReturnRequest)
    throws ReturnException
  {
    createReturnCalculationOrder(pReturnRequest);
  }

  /**
   * Needs the return calculation order to exist already, so it must run after
   * createReturnCalculationOrder. Returns null when that order is absent.
   */
  protected Order createPromotionEvaluationOrder(ReturnRequest pReturnRequest)
    throws ReturnException
  {
    String perfName = "createPromotionEvaluationOrder";

    if (getReturnTools().isPerformanceMonitorEnabled())
      PerformanceMonitor.startOperation("ReturnManager", perfName);
    if (isLoggingDebug()) {
      logDebug("createPromotionEvaluationOrder started");
    }
    Order promotionEvaluation = null;
    try
    {
      ReturnTools returnTools = getReturnTools();
      Order returnCalculationOrder = pReturnRequest.getReturnCalculationOrder();

      if (returnCalculationOrder == null)
      {
        if (isLoggingDebug()) {
          logDebug("cannot create promotion evaluation order - no return calculation found in the return request");
        }

      }
      else
      {
        Map params = returnTools.createPipelineExtraParameterMap(pReturnRequest);

        CloneEditManager cem = getCloneEditManager();

        cem.initializeOrderEdit(returnCalculationOrder, getCreatePromotionEvaluationOrderPipeline(), params);

        promotionEvaluation = pReturnRequest.getPromotionEvaluationOrder();

        getOrderManager().updateOrder(promotionEvaluation);

        if (isLoggingDebug())
          logDebug("createPromotionEvaluationOrder ended");
      }
    } catch (CommerceException e) {
      throw new ReturnException(e);
    } finally {
      try {
        if (getReturnTools().isPerformanceMonitorEnabled())
          PerformanceMonitor.endOperation("ReturnManager", perfName);
      }
      catch (PerfStackMismatchException e) {
        if (isLoggingWarning())
          logWarning(e);
      }
    }
    return promotionEvaluation;
  }

  /**
   * Removes every mapped exchange item from the promotion evaluation order. An item already gone
   * is only logged. The map itself is left as it is.
   */
  protected void clearExchangeItemsFromPEO(ReturnRequest pReturnRequest)
    throws ReturnException
  {
    if (isLoggingDebug()) {
      logDebug("clearExchangeItemsFromPEO started");
    }

    Order peoOrder = pReturnRequest.getPromotionEvaluationOrder();

    Map exchangeItemMap = pReturnRequest.getExchangeToPEOItemMap();

    if (exchangeItemMap == null)
    {
      return;
    }

    CommerceItemManager cim = getOrderManager().getCommerceItemManager();

    Collection values = exchangeItemMap.values();

    Iterator valueIterator = values.iterator();

    while (valueIterator.hasNext())
    {
      String peoItemId = (String)valueIterator.next();
      try
      {
        cim.removeItemFromOrder(peoOrder, peoItemId);

        if (isLoggingDebug())
          logDebug("clearExchangeItemsFromPEO removed item: " + peoItemId);
      }
      catch (CommerceItemNotFoundException e)
      {
        if (isLoggingDebug())
          logDebug("clearExchangeItemsFromPEO failed to find item in PEO " + peoItemId);
      }
      catch (CommerceException e)
      {
        throw new ReturnException(e);
      }

    }

    if (isLoggingDebug())
      logDebug("clearExchangeItemsFromPEO ended");
  }

  /**
   * Removes the exchange shipping groups from the PEO.
   * @param pReturnRequest we are validating
   * @exception ReturnException if there is an error
   **/
  protected void clearExchangeShippingGroupsFromPEO(ReturnRequest pReturnRequest) throws ReturnException {

    if (isLoggingDebug())
      logDebug("clearExchangeShippingGroupsFromPEO started");
    Order peoOrder = pReturnRequest.getPromotionEvaluationOrder();
    Map exchangeShippingGroupMap = pReturnRequest.getExchangeToPEOShippingGroupMap();

    // A null map means nothing has been copied into the PEO yet, so there is nothing to remove.
    if (exchangeShippingGroupMap == null)
      return;
    ShippingGroupManager sgm = getOrderManager().getShippingGroupManager();
    Collection values = exchangeShippingGroupMap.values();
    Iterator valuerator = values.iterator();
    String peoShippingGroupId = null;

    while (valuerator.hasNext())
    {
      peoShippingGroupId = (String)valuerator.next();

      try
     {
        sgm.removeShippingGroupFromOrder(peoOrder, peoShippingGroupId);

        if (isLoggingDebug())
          logDebug("clearExchangeShippingGroupsFromPEO removed shipping group: " + peoShippingGroupId);
     }
     catch (ShippingGroupNotFoundException e)
     {
        // ignore this error - shipping group was possibly already processed
        if (isLoggingDebug())
          logDebug("clearExchangeShippingGroupsFromPEO failed to find shipping group in PEO " + peoShippingGroupId,e);
     }
      catch (CommerceException e) {
        // Any other commerce failure stops the loop. Shipping groups later in the iteration stay
        // in the PEO.
        if (isLoggingDebug())
          logDebug("clearExchangeShippingGroupsFromPEO failed to remove shipping group in PEO " + peoShippingGroupId,e);
        throw new ReturnException(e);
     }}
    if (isLoggingDebug())
      logDebug("clearExchangeShippingGroupsFromPEO ended");
  }


  /**
   * Updates the promotion evaluation order.
   * @param pReturnRequest - the active return request.
   * @exception RepositoryException if an error occurs.
  **/

  protected void updatePromotionEvaluationOrder(ReturnRequest pReturnRequest)
    throws RepositoryException,
           MarkerException,
           CommerceException
  {
   final String perfName = "updatePromotionEvaluationOrder";
   ReturnTools returnTools = getReturnTools();

   if (returnTools.isPerformanceMonitorEnabled())
     PerformanceMonitor.startOperation("ReturnManager", perfName);
   if (isLoggingDebug())
     logDebug("updatePromotionEvaluationOrder started");
   try {
      Order promotionEvalOrder = pReturnRequest.getPromotionEvaluationOrder();
      if (promotionEvalOrder == null)
       promotionEvalOrder = createPromotionEvaluationOrder(pReturnRequest);
      
      // have the PEO processed when the transaction completes
      registerProcessPEOSynchronization(pReturnRequest);
      
      // this will copy the exchange items into the promotion evaluation order
      copyExchangeItemAndShippingGroupInfoToPEO(pReturnRequest);
      if (isLoggingDebug())
      {
         logDebug("*********** updatePromotionEvaluationOrder PEO MARKERS BEFORE RECONCILE ARE *******");
         logDebug(returnTools.getGwpManager().getGwpMarkerManager().getOrderMarkersAsString(promotionEvalOrder));
      }
      // this re-synchs the order markers and the item markers
      returnTools.getGwpManager().getGwpMarkerManager().resetOrderMarkerQuantitiesfromItemMarkers(promotionEvalOrder);
      if (isLoggingDebug())
     {
     logDebug("*********** updatePromotionEvaluationOrder PEO MARKERS AFTER RECONCILE ARE *******");
     logDebug(returnTools.getGwpManager().getGwpMarkerManager().getOrderMarkersAsString(promotionEvalOrder));
    }
      LocaleTools localeTools = LocaleTools.getInstance();
      getReturnTools().repriceWorkingOrder(pReturnRequest, promotionEvalOrder, localeTools.getUserLocaleHelper().getLocale(), pReturnRequest.getProfile(), null);

      // mirror the order markers in the ReplacementOrder
      returnTools.getGwpManager().getGwpMarkerManager().mirrorOrderMarkers(promotionEvalOrder, pReturnRequest.getReplacementOrder());
      // The PEO is persisted last, after repricing and mirroring.
      getOrderManager().updateOrder(promotionEvalOrder);

      if (isLoggingDebug())
     {
     logDebug("*********** updatePromotionEvaluationOrder State of the ReturnRequest *******");
     logDebug(getReturnTools().logReturnRequest(pReturnRequest));
     logDebug("updatePromotionEvaluationOrder ended");
    }
    }
    finally
    {
      try
     {
        // The flag is read again here. If it changed since the start, the mismatch is only logged
        // as a warning.
        if (getReturnTools().isPerformanceMonitorEnabled())
         PerformanceMonitor.endOperation("ReturnManager", perfName);
     }
      catch(PerfStackMismatchException e)
     {
        if (isLoggingWarning())
         logWarning (e);
     }
    }  
  }

 /**
  * Calculates refund price information for all items listed on the input
  * ReturnRequest, including shipping, tax, and order-level adjustments.
  * Uses the promotion evaluation order to calculate accurate adjustments.
  * @param pReturnRequest - the current ReturnRequest.
  * @exception ReturnException if an error occurs.
  **/
  public void processPromotionEvaluationOrder(ReturnRequest pReturnRequest)
    throws ReturnException
  {
    final String perfName = "processPromotionEvaluationOrder";
    ReturnTools returnTools = getReturnTools();

    if (returnTools.isPerformanceMonitorEnabled())
      PerformanceMonitor.startOperation("ReturnManager", perfName);
    if (isLoggingDebug())
      logDebug("processPromotionEvaluationOrder started");
    try {
      // The PEO must be updated and repriced before the promotion value map and refund amounts are
      // derived from it.
      updatePromotionEvaluationOrder(pReturnRequest);
      returnTools.generatePromotionValueAdjustmentMap(pReturnRequest);    

      calculateRefundAmounts(pReturnRequest, null);


      if (isLoggingDebug())
     {
     logDebug("*********** processPromotionEvaluationOrder State of the ReturnRequest *******");
     logDebug(getReturnTools().logReturnRequest(pReturnRequest));
     logDebug("processPromotionEvaluationOrder ended");
    }
    } catch (RepositoryException e) {
      throw new ReturnException(e);
    } catch (MarkerException e) {
      throw new ReturnException(e);
    } catch (CommerceException e) {
      throw new ReturnException(e);
    }
    finally {
      try {
     if (getReturnTools().isPerformanceMonitorEnabled())
        PerformanceMonitor.endOperation("ReturnManager",
                                                 perfName);
      }
      catch(PerfStackMismatchException e)
     {
        if (isLoggingWarning())
         logWarning (e);
      }
    }
  }
  /*
  * Copies the commerce items and shipping groups of the replacement order
  * of the ReturnRequest into the promotion evaluation order, replacing any
  * previously copied exchange items and shipping groups.
  * @param pReturnRequest containing items and shipping groups to copy
  * @throws ReturnException if an error occurs
  */
  protected void copyExchangeItemAndShippingGroupInfoToPEO(ReturnRequest pReturnRequest)
    throws ReturnException
  {
    final String perfName = "copyExchangeItemAndShippingGroupInfoToPEO";

    if (getReturnTools().isPerformanceMonitorEnabled())
      PerformanceMonitor.startOperation("ReturnManager", perfName);

    try
    {
      Order promotionEvalOrder = pReturnRequest.getPromotionEvaluationOrder();

      // Remove any pre-existing exchange info
      clearExchangeItemsFromPEO(pReturnRequest);
      clearExchangeShippingGroupsFromPEO(pReturnRequest);

      // save our current updates.
      getOrderManager().updateOrder(promotionEvalOrder);
   
    
      // Clean out PEO map references
      Map exchangeItemToPEOItemMap = new HashMap();
      Map exchangeShippingGroupsMap = new HashMap();
      pReturnRequest.setExchangeToPEOItemMap(exchangeItemToPEOItemMap);
      pReturnRequest.setExchangeToPEOShippingGroupMap(exchangeShippingGroupsMap);
      

      Order replorder = pReturnRequest.getReplacementOrder();

     // With an empty replacement order the PEO keeps no exchange items, the maps stay empty, and
     // no agent final prices are copied.
     if (replorder.getCommerceItemCount() > 0)
      {
        // copy the replacement order items and shipping groups into the PEO,
        // recording the exchange to PEO item and shipping group relationships
        getReturnTools().copyItemsAndShippingGroups(pReturnRequest.getReplacementOrder(), 
                                                                                promotionEvalOrder, 
                                                                                exchangeItemToPEOItemMap, 
                                                                                exchangeShippingGroupsMap, 
                                                                                createExchangeOrderCloningPropExceptionsMap(), 
                                                                                getExchangeOrderExcludedPropertiesMap());
        pReturnRequest.setExchangeToPEOItemMap(exchangeItemToPEOItemMap);
        pReturnRequest.setExchangeToPEOShippingGroupMap(exchangeShippingGroupsMap);
        // This runs only after the item map is filled, since the prices are carried over to the
        // copied PEO items.
        copyAgentFinalPriceInfoToPEO(pReturnRequest);
     }
    }
    catch (CommerceException e)
    {
      throw new ReturnException (e);
    }
    finally
    {
      try {
     if (getReturnTools().isPerformanceMonitorEnabled())
        PerformanceMonitor.endOperation("ReturnManager", perfName);
      }
      catch(PerfStackMismatchException e)
     {
        if (isLoggingWarning())
         logWarning (e);
      }
    }
  }

 /**
  * registers a synchronization with the current transaction
  * so that the PromotionEvaluationOrder can be processed.
  * @param pReturnRequest - the active return request.
  **/
  public void registerProcessPEOSynchronization(ReturnRequest pReturnRequest)
  {
    try {
      TransactionManager tm = getOrderManager().getOrderTools().getTransactionManager();
      if (tm != null)
      {
        Transaction t = tm.getTransaction();
     if (t != null)
     {
        t.registerSynchronization(createProcessPEOSynchronization(pReturnRequest));
     }
      }

    } catch (RollbackException exc) {
     if (isLoggingWarning()) 
        logWarning("Transaction is marked for rollback", exc);
    } catch (IllegalStateException exc) { 
     if (isLoggingWarning()) 
        logWarning("Transaction is not in a ready state", exc);
    } catch (SystemException exc) { 
     if (isLoggingError())
        logError(exc);
    }
  }

  /**
   * Subclasses can override to replace the synchronization implementation.
   * @param pReturnRequest - the mutable return request.
   */
  protected ProcessPEOSynchronization createProcessPEOSynchronization(ReturnRequest pReturnRequest)
  {
    return new ProcessPEOSynchronization(pReturnRequest);
  }



 /**
  * Calculates Exchange Order Promotion Discount Values by looking at the details
  * of the promotion Evaluation Order returned from pipe processing.
  * @param pReturnRequest - the current ReturnRequest.
  * @throws ReturnException if an error occurs.
  */
  public void calculateExchangeOrderPromotionDiscountValues(ReturnRequest pReturnRequest)
    throws ReturnException
  {

    if (isLoggingDebug())
      logDebug("calculateExchangeOrderPromotionDiscountValues started");

    ReturnTools returnTools = getReturnTools();
    PricingTools pricingTools = getPricingTools();

    Order peoOrder = pReturnRequest.getPromotionEvaluationOrder();
    double totalExchangeItemDiscounts = 0.0;
    double runningtotal = 0.0;

    Map exchangepromovalues = pReturnRequest.getExchangeOrderPromotionValue();

    // note that the exchange discount map in the return request
    // gets cleared everytime we recalculate because we are
    // recalculating the proportion of the entire discount
    // associated with these exchange items.
    exchangepromovalues.clear();


    Map peoToExchangeItemMap = pReturnRequest.getPEOToExchangeItemMap();

    if (peoToExchangeItemMap == null)
      return;
    
    Collection peoItemIds = peoToExchangeItemMap.keySet();
    Iterator peoItemIderator = peoItemIds.iterator();
    
    try {
      while (peoItemIderator.hasNext())
     {
        // An item id that is missing from the PEO makes getCommerceItem throw a CommerceException,
        // which aborts the whole sum as a ReturnException. Each addition is rounded, so the total
        // is a sum of rounded values.
        CommerceItem peoItem = peoOrder.getCommerceItem((String)peoItemIderator.next());
        double itemshare = peoItem.getPriceInfo().getOrderDiscountShare();

        if (isLoggingDebug())      
          logDebug("calculateExchangeOrderPromotionDiscountValues item: " + peoItem.getId() + " order discount share: " + itemshare);

        totalExchangeItemDiscounts = pricingTools.round(totalExchangeItemDiscounts + itemshare);
     }
    }
    catch (CommerceException e)
    {
      throw new ReturnException(e);
    }
    
    // We need to reverse the adjustment because discounts are back to front
    totalExchangeItemDiscounts = -totalExchangeItemDiscounts;

    // avoid NaN or Infinite numbers
    if (Double.isNaN(totalExchangeItemDiscounts) || 
        Double.isInfinite(totalExchangeItemDiscounts))
      totalExchangeItemDiscounts = 0.0;

    // Returning here leaves the map that was cleared above empty, so callers see no promotion
    // values rather than stale ones.
    if (totalExchangeItemDiscounts == 0.0)
      return;  // no promotion associated with the items in the exchange order
      

    // calculate how much of the discount gets associated with the exchange
    double totaladjustments = getPricingTools().round(peoOrder.getPriceInfo().getDiscountAmount());

    // We need to reverse the adjustment because discounts are back to front
    totaladjustments = -totaladjustments;
    
    // The ratio is the share of the whole order discount that belongs to the exchange items,
    // rounded by the pricing tools. For example, exchange items carrying 3.00 of a 9.00 order
    // discount give 3/9, or 0.33 if rounding keeps two decimals. A zero order discount makes the
    // division NaN or infinite, so the ratio falls back to 0.
    double adjustmentRatio = totalExchangeItemDiscounts / totaladjustments;
      
    // avoid NaN or Infinite numbers
    if (Double.isNaN(adjustmentRatio) || 
        Double.isInfinite(adjustmentRatio))
      adjustmentRatio = 0.0;
    adjustmentRatio = pricingTools.round(adjustmentRatio);

    Collection promos = new HashSet();
    
    returnTools.getPromotionTools().getOrderPromotions(peoOrder, promos);
    
    if (promos.size() > 0)
     {
        Iterator promoerator = promos.iterator();
        while (promoerator.hasNext())
       {
          RepositoryItem promo = (RepositoryItem)promoerator.next();
          double totalvalueofpromo = returnTools.getTotalOrderPromotionValue(peoOrder, promo.getRepositoryId());
          double promovalue = getPricingTools().round(totalvalueofpromo * adjustmentRatio);
          runningtotal = getPricingTools().round(promovalue + runningtotal);
          // With the 0.33 ratio, promotions worth 6.00 and 3.00 give 1.98 and 0.99, a running
          // total of 2.97. The last one then becomes 0.99 + (3.00 - 2.97) = 1.02, so the values
          // add up to exactly 3.00. If the ratio fell back to 0, every promotion gets 0 except the
          // last, which receives the whole exchange discount. Iteration order of the HashSet
          // decides which promotion is last.
          if (!promoerator.hasNext() && (runningtotal != totalExchangeItemDiscounts))
           {
            // the last promotion gets the remainder
            // this way we do not lose pennies by rounding
            promovalue = getPricingTools().round(promovalue + (totalExchangeItemDiscounts - runningtotal));
         }
          exchangepromovalues.put(promo.getRepositoryId(), promovalue);
       }
     }
    
    if (isLoggingDebug())
         logDebug("calculateExchangeOrderPromotionDiscountValues ended");
  }


  /**
   * Builds the pre-return promotion value map from the Return Adjusted Order
   * and stores it in the return request.
   *
   * @param pReturnRequest - the active return request.
   */  
  protected void generatePreReturnPromotionValueMap(ReturnRequest pReturnRequest) 
  { 

    Map preReturnPromoValue = null;
    Order rao = pReturnRequest.getReturnAdjustedOrder();

    // With no return adjusted order, the previously stored pre-return value map is left unchanged.
    if (rao != null)
      preReturnPromoValue = getReturnTools().getPromotionTools().
                                                             createPromotionValueMap(rao, true, true, false, false);

    if (preReturnPromoValue != null)
      pReturnRequest.setPreReturnPromotionValue(preReturnPromoValue);
  }


  /**
   * Initializes the pre-return promotion values of the return request.
   * @param pReturnRequest - the active return request.
   * @exception ReturnException is an error occurs
   */  
  public void initPreReturnPromotionValues(ReturnRequest pReturnRequest)
    throws ReturnException 
  {
    generatePreReturnPromotionValueMap(pReturnRequest);
  }



 /**
  * Calculates Exchange Order Manual Adjustment Discount Values by looking at the details
  * of the promotion Evaluation Order returned from pipe processing.
  * @param pReturnRequest - the current ReturnRequest.
  * @throws ReturnException if an error occurs.
  */
  public void calculateExchangeManualAdjustmentDiscountValues(ReturnRequest pReturnRequest)
    throws ReturnException
  {

    Order peoOrder = pReturnRequest.getPromotionEvaluationOrder();
    double totalExchangeItemDiscounts = 0.0;
    double totalExchangeItemAmount = 0.0;
    double runningtotal = 0.0;

    PricingTools pricingTools = getPricingTools();

    Map exchangemanualadjustmentvalues = pReturnRequest.getExchangeManualAdjustmentValue();

    // note that the exchange discount map in the return request
    // gets cleared everytime we recalculate because we are
    // recalculating the proportion of the entire discount
    // associated with these exchange items.
    exchangemanualadjustmentvalues.clear();


    Map peoToExchangeItemMap = pReturnRequest.getPEOToExchangeItemMap();

    if (peoToExchangeItemMap == null)
      return;

    Collection peoItemIds = peoToExchangeItemMap.keySet();
    Iterator peoItemIderator = peoItemIds.iterator();
    
    try {
      while (peoItemIderator.hasNext())
     {
        CommerceItem peoItem = peoOrder.getCommerceItem((String)peoItemIderator.next());
        totalExchangeItemAmount = pricingTools.round(totalExchangeItemAmount + peoItem.getPriceInfo().getAmount());

        // sum the order manual adjustment share details of the item,
        // passing null for the shipping group id

        double itemshare = getReturnTools().sumDetails(peoItem, null, "orderManualAdjustmentShare");
        

        totalExchangeItemDiscounts = pricingTools.round(totalExchangeItemDiscounts + itemshare);
     }
    }
    catch (CommerceException e)
    {
      throw new ReturnException(e);
    }
    

    // avoid NaN or Infinite numbers
    if (Double.isNaN(totalExchangeItemDiscounts) || 
        Double.isInfinite(totalExchangeItemDiscounts))
      totalExchangeItemDiscounts = 0.0;

    if (totalExchangeItemDiscounts == 0.0)
      return; // no adjustments associated with the items in the exchange order


    // calculate how much of the adjustments get associated with the exchange

    double adjustmentRatio = totalExchangeItemAmount / peoOrder.getPriceInfo().getRawSubtotal();

    // avoid NaN or Infinite numbers
    if (Double.isNaN(adjustmentRatio) || 
        Double.isInfinite(adjustmentRatio))
      adjustmentRatio = 0.0;
    adjustmentRatio = pricingTools.round(adjustmentRatio);

    Collection manualadjustments = peoOrder.getManualAdjustments();
    
    if (manualadjustments.size() > 0)
     {
        Iterator manualadjusterator = manualadjustments.iterator();
        while (manualadjusterator.hasNext())
       {
          RepositoryItem manualadjustment = (RepositoryItem)manualadjusterator.next();
          double totalvalueofmanualadjustment = getReturnTools().getTotalManualAdjustmentValue(peoOrder, manualadjustment.getRepositoryId());
          double adjustmentvalue = getPricingTools().round(totalvalueofmanualadjustment * adjustmentRatio);
          runningtotal = getPricingTools().round(adjustmentvalue + runningtotal);
          // The final entry absorbs rounding drift so that the map values sum to
          // totalExchangeItemDiscounts. If the order has no manual adjustments, the map stays
          // empty even when the exchange items carry a share.
          if (!manualadjusterator.hasNext() && (runningtotal != totalExchangeItemDiscounts))
         {
            // the last adjustment gets the remainder
            // this way we do not lose pennies by rounding
            adjustmentvalue = getPricingTools().round(adjustmentvalue + (totalExchangeItemDiscounts - runningtotal));
         }
          exchangemanualadjustmentvalues.put(manualadjustment.getRepositoryId(), adjustmentvalue);
       }
     }
  }

  /**
   * Component path to the ReturnManager component.
   */
  public static String mReturnManagerComponentPath = "/atg/commerce/custsvc/returns/ReturnManager";

  /**
   * Resolves the ReturnManager component from the global Nucleus.
   * @return this components instance
   */
  public static ReturnManager getReturnManager() {
    // The lookup is lazy and unsynchronized. A null result is not cached, so later calls resolve
    // again.
    if (mReturnManager == null) {
      mReturnManager = (ReturnManager)Nucleus.getGlobalNucleus()
                               .resolveName(mReturnManagerComponentPath);
    }

    return mReturnManager;
  }

   /**
  * Prepare replacement order to Submit
  * Replacement Order includes the exchange items, and sub processes
  * to make sure the order is in valid state
  * @param pReturnRequest - return request container for all items
  * @exception ReturnException If there is an error
  * @see #prepareReplacementOrderToSubmit(ReturnRequest, Map)
  **/
   protected void prepareReplacementOrderToSubmit(ReturnRequest pReturnRequest)
   throws ReturnException
   {
      prepareReplacementOrderToSubmit(pReturnRequest, null);
   }

  /**
   * Prepare replacement order to Submit.
   * Replacement Order includes the exchange items, and sub processes
   * to make sure the order is in valid state
   * @param pReturnRequest - return request container for all items
   * @param pExtraParameters - Map of extra parameters to pass to the pipeline
   * @exception ReturnException If there is an error
   * @exception PipelineErrorReturnException  If there is an error with the pipeline
   **/
  public void prepareReplacementOrderToSubmit(ReturnRequest pReturnRequest, Map pExtraParameters)
    throws ReturnException, PipelineErrorReturnException
  {
    if (isLoggingDebug())
      logDebug("entered prepareReplacementOrderToSubmit");

    Order replacementOrder = pReturnRequest.getReplacementOrder();
    PipelineResult result = null;

    try {
      Map params = pExtraParameters;

      // A caller-supplied map is modified in place. The four entries below overwrite any
      // same-named keys the caller put there.
      if (params == null)
     {
        params = new HashMap(); 
     }

      params.put("Order", replacementOrder);
      params.put("OrderManager", getOrderManager());
      params.put("CatalogTools", getOrderManager().getOrderTools().getCatalogTools());
      params.put("InventoryManager", getOrderManager().getOrderTools().getInventoryManager());
      result = getOrderManager().getPipelineManager().runProcess(getPrepareReplacementOrderChainId() , params);

    } catch (Exception e) {
      throw new ReturnException(e);
    }
    
    // rollback transaction if the pipeline reported errors.
    if (result != null && result.hasErrors())
      {
          getReturnTools().rollbackTransaction();

          String msg = ResourceUtils.getMsgResource("pipelineErrorPreparingExchangeOrder", 
                                                                       ReturnUserMessage.RESOURCE_BUNDLE, sResourceBundle);
          throw new PipelineErrorReturnException(msg, result);
      }
  }
  
  /**
   * Returns true if one or more payment groups in this order have been authorized.  
   * The check involves looping through payment groups looking for authorizations.
   *
   * @param pOrder The order to check
   * @return true if one or more payment groups in this order have been authorized.
   */
  protected boolean isOrderPaymentGroupsAuthorized(Order pOrder) {
      boolean alreadyAuthorized = false;
      // Null payment groups and null or empty authorization status lists count as not authorized.
      // The method returns true at the first group with any status entry.
      for(Object entry : pOrder.getPaymentGroups()) {
          PaymentGroup pg = (PaymentGroup) entry;

          if (pg != null
                  && pg.getAuthorizationStatus() != null
                  && !pg.getAuthorizationStatus().isEmpty()) {
              return true;
          }
      }
      return alreadyAuthorized;
  }
  /**
   * Check if return request is valid for the process being performed
   * @param pReturnRequest - return request container for all items
   * @return boolean whether return is valid
   */
  public boolean isValidRefundValue(ReturnRequest pReturnRequest)
  {
    ProcessName pname = pReturnRequest.getCurrentProcessName();

    // Only Exchange and Return are checked. Any other process name, including null, is treated as
    // valid.
    if (ProcessName.Exchange.equals(pname))
      {
        if (!isValidExchangeRefundValue(pReturnRequest))
          return false;
      }

    if (ProcessName.Return.equals(pname))
      {
        if (!isValidReturnRefundValue(pReturnRequest))
          return false;
      }
    return true; 
  }

  /**
   * Check if the refund amount in the request  is valid for Return Process.
   * @param pReturnRequest - return request container for all items
   * @return boolean whether return is valid
   */
  public boolean isValidReturnRefundValue(ReturnRequest pReturnRequest)
  {
    double refundAmount = pReturnRequest.getTotalRefundAmount();
   
    // A return must refund a positive amount, so zero is rejected here.
    if (refundAmount <= 0)
      return false;

    return true;
  }

  /**
   * Check if the refund amount in the request is valid for Exchange Process.
   * @param pReturnRequest - return request container for all items
   * @return boolean whether return is valid
   */
  public boolean isValidExchangeRefundValue(ReturnRequest pReturnRequest)
  {
    double refundAmount = pReturnRequest.getTotalRefundAmount();
   
    // An exchange may refund nothing, so zero passes and only negative amounts fail.
    if (refundAmount < 0)
      return false;

    return true;
  }

  /** 
   * Send the ReturnSubmitted event.
   * @param pReturnRequest  ReturnRequest to use in the event
   **/
  public void sendReturnSubmittedEvent(ReturnRequest pReturnRequest)
  {
    ReturnEvent event = new ReturnEvent();
      
    // The request must have an order, since the profile and site ids are read from it.
    event.setProfileId(pReturnRequest.getOrder().getProfileId());
    event.setReturnRequest(pReturnRequest);
    event.setType("ReturnSubmitted");
    event.setSiteId(pReturnRequest.getOrder().getSiteId());
    getReturnEventMessageSource().sendReturnEventMessage(event);      
  }

  /** 
   * Send the ReturnCompleted event.
   * @param pReturnRequest  ReturnRequest to use in the event
   */
  public void sendReturnCompletedEvent(ReturnRequest pReturnRequest)
  {
    ReturnEvent event = new ReturnEvent();

    event.setProfileId(pReturnRequest.getOrder().getProfileId());
    event.setReturnRequest(pReturnRequest);
    event.setType("ReturnCompleted");
    event.setSiteId(pReturnRequest.getOrder().getSiteId());    
    getReturnEventMessageSource().sendReturnEventMessage(event);      
  }


  /** 
   * Send the ReturnMerchandiseReceived event.
   * @param pReturnRequest  ReturnRequest to use in the event
   * @param pReturnItemToQuantityReceived a <code>Map</code> of returned item ids to the
   * number of units received from the user.
   * @param pReturnItemToReceivedDisposition a <code>Map</code> of returned item ids to the
   * disposition of the merchandise set by the agent.
   */
  public void sendReturnMerchandiseReceivedEvent(ReturnRequest pReturnRequest,
                                                 Map<String, Long> pReturnItemToQuantityReceived,
                                                 Map<String, String> pReturnItemToReceivedDisposition)
  {
    // Both maps are keyed by returned item id and are passed to the event as given.
    ReturnMerchandiseReceived event = new ReturnMerchandiseReceived();
      
    event.setProfileId(pReturnRequest.getOrder().getProfileId());
    event.setReturnRequest(pReturnRequest);
    event.setType("ReturnMerchandiseReceived");
    event.setReturnItemToQuantityReceived(pReturnItemToQuantityReceived);
    event.setReturnItemToReceivedDisposition(pReturnItemToReceivedDisposition);
    event.setSiteId(pReturnRequest.getOrder().getSiteId());
    getReturnEventMessageSource().sendReturnEventMessage(event);
  }

}
