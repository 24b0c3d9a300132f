package atg.commerce.csr.returns;

import atg.commerce.CommerceException;
import atg.commerce.claimable.ClaimableException;
import atg.commerce.claimable.ClaimableManager;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.CommerceItemManager;
import atg.commerce.order.HardgoodShippingGroup;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.commerce.order.PaymentGroup;
import atg.commerce.order.ShippingGroup;
import atg.commerce.order.ShippingGroupCommerceItemRelationship;
import atg.commerce.pricing.DetailedItemPriceInfo;
import atg.commerce.pricing.ItemPriceInfo;
import atg.commerce.pricing.PricingAdjustment;
import atg.commerce.pricing.PricingConstants;
import atg.commerce.pricing.PricingTools;
import atg.commerce.profile.CommerceProfileTools;
import atg.commerce.promotion.GWPManager;
import atg.commerce.promotion.GWPMarkerManager;
import atg.commerce.promotion.PromotionTools;
import atg.commerce.states.ShipItemRelationshipStates;
import atg.core.util.Range;
import atg.nucleus.GenericService;
import atg.nucleus.ServiceException;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.QueryBuilder;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;
import atg.repository.rql.RqlStatement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.transaction.SystemException;
import javax.transaction.TransactionManager;

/**
 * Creates, saves, loads and queries return requests, their items and refund methods in the
 * return repository, and computes what returns and exchanges rest on: the returnable state of
 * orders and items, the item cost adjustments, and the working orders (return adjusted,
 * return calculation and promotion evaluation orders) with their item and group maps.
 */
public class ReturnTools extends GenericService
{
  public static String CLASS_VERSION = "$Id$";

  /** The tools started last; ReturnRequest, ReturnItem and the refund methods reach them here */
  static ReturnTools sReturnTools;

  /**
   * Returns the started return tools.
   */
  public static ReturnTools getReturnTools() { return sReturnTools; }

  /** Makes these tools the ones that getReturnTools returns */
  public void doStartService() throws ServiceException
  {
    sReturnTools = this;
  }

  // ---------------------------------------
  // wiring
  // ---------------------------------------

  OrderManager mOrderManager;
  /** @beaninfo description: The order manager */
  public void setOrderManager(OrderManager p) { mOrderManager = p; }
  /** The order manager */
  public OrderManager getOrderManager() { return mOrderManager; }

  PricingTools mPricingTools;
  /** @beaninfo description: The pricing tools that reprice working orders */
  public void setPricingTools(PricingTools p) { mPricingTools = p; }
  /** The pricing tools that reprice working orders */
  public PricingTools getPricingTools() { return mPricingTools; }

  PromotionTools mPromotionTools;
  /** @beaninfo description: The promotion tools */
  public void setPromotionTools(PromotionTools p) { mPromotionTools = p; }
  /** The promotion tools */
  public PromotionTools getPromotionTools() { return mPromotionTools; }

  GWPManager mGwpManager;
  /** @beaninfo description: The gift with purchase manager */
  public void setGwpManager(GWPManager p) { mGwpManager = p; }
  /** The gift with purchase manager */
  public GWPManager getGwpManager() { return mGwpManager; }

  ClaimableManager mClaimableManager;
  /** @beaninfo description: The claimable manager of store credits */
  public void setClaimableManager(ClaimableManager p) { mClaimableManager = p; }
  /** The claimable manager of store credits */
  public ClaimableManager getClaimableManager() { return mClaimableManager; }

  CommerceProfileTools mProfileTools;
  /** @beaninfo description: The profile tools */
  public void setProfileTools(CommerceProfileTools p) { mProfileTools = p; }
  /** The profile tools */
  public CommerceProfileTools getProfileTools() { return mProfileTools; }

  MutableRepository mReturnRepository;
  /** @beaninfo description: The repository of return requests */
  public void setReturnRepository(MutableRepository p) { mReturnRepository = p; }
  /** The repository of return requests */
  public MutableRepository getReturnRepository() { return mReturnRepository; }

  TransactionManager mTransactionManager;
  /** @beaninfo description: The transaction manager */
  public void setTransactionManager(TransactionManager p) { mTransactionManager = p; }
  /** The transaction manager */
  public TransactionManager getTransactionManager() { return mTransactionManager; }

  boolean mPerformanceMonitorEnabled = false;
  /** @beaninfo description: Whether return operations are timed */
  public void setPerformanceMonitorEnabled(boolean p) { mPerformanceMonitorEnabled = p; }
  /** Whether return operations are timed */
  public boolean isPerformanceMonitorEnabled() { return mPerformanceMonitorEnabled; }

  List mReturnableOrderStates = new ArrayList(Arrays.asList(new String[] { "no_pending_action" }));
  /** @beaninfo description: The states of orders whose items may be returned */
  public void setReturnableOrderStates(List p) { mReturnableOrderStates = p; }
  /** The states of orders whose items may be returned */
  public List getReturnableOrderStates() { return mReturnableOrderStates; }

  String mNonReturnablePropertyName = "nonreturnable";
  /** @beaninfo description: The SKU property that marks it not returnable */
  public void setNonReturnablePropertyName(String p) { mNonReturnablePropertyName = p; }
  /** The SKU property that marks it not returnable */
  public String getNonReturnablePropertyName() { return mNonReturnablePropertyName; }

  // ---------------------------------------
  // item descriptors
  // ---------------------------------------

  String mReturnRequestItemDescriptorName = "returnRequest";
  /** @beaninfo description: Item descriptor of return requests */
  public void setReturnRequestItemDescriptorName(String p) { mReturnRequestItemDescriptorName = p; }
  /** Item descriptor of return requests */
  public String getReturnRequestItemDescriptorName() { return mReturnRequestItemDescriptorName; }

  String mReturnItemItemDescriptorName = "returnItem";
  /** @beaninfo description: Item descriptor of return items */
  public void setReturnItemItemDescriptorName(String p) { mReturnItemItemDescriptorName = p; }
  /** Item descriptor of return items */
  public String getReturnItemItemDescriptorName() { return mReturnItemItemDescriptorName; }

  String mRefundMethodItemDescriptorName = "refundMethod";
  /** @beaninfo description: Item descriptor of refund methods */
  public void setRefundMethodItemDescriptorName(String p) { mRefundMethodItemDescriptorName = p; }
  /** Item descriptor of refund methods */
  public String getRefundMethodItemDescriptorName() { return mRefundMethodItemDescriptorName; }

  String mReturnReasonsItemDescriptorName = "returnReason";
  /** @beaninfo description: Item descriptor of return reasons */
  public void setReturnReasonsItemDescriptorName(String p) { mReturnReasonsItemDescriptorName = p; }
  /** Item descriptor of return reasons */
  public String getReturnReasonsItemDescriptorName() { return mReturnReasonsItemDescriptorName; }

  String mDispositionItemDescriptorName = "disposition";
  /** @beaninfo description: Item descriptor of dispositions */
  public void setDispositionItemDescriptorName(String p) { mDispositionItemDescriptorName = p; }
  /** Item descriptor of dispositions */
  public String getDispositionItemDescriptorName() { return mDispositionItemDescriptorName; }

  String mReturnCommentItemDescriptorName = "returnComment";
  /** @beaninfo description: Item descriptor of return comments */
  public void setReturnCommentItemDescriptorName(String p) { mReturnCommentItemDescriptorName = p; }
  /** Item descriptor of return comments */
  public String getReturnCommentItemDescriptorName() { return mReturnCommentItemDescriptorName; }

  String mItemCostAdjustmentItemDescriptorName = "itemCostAdjustment";
  /** @beaninfo description: Item descriptor of item cost adjustments */
  public void setItemCostAdjustmentItemDescriptorName(String p) { mItemCostAdjustmentItemDescriptorName = p; }
  /** Item descriptor of item cost adjustments */
  public String getItemCostAdjustmentItemDescriptorName() { return mItemCostAdjustmentItemDescriptorName; }

  // ---------------------------------------
  // property names: return request
  // ---------------------------------------

  String mActualShippingRefundPropertyName = "actualShippingRefund";
  public void setActualShippingRefundPropertyName(String p) { mActualShippingRefundPropertyName = p; }
  public String getActualShippingRefundPropertyName() { return mActualShippingRefundPropertyName; }

  String mSuggestedShippingRefundPropertyName = "suggestedShippingRefund";
  public void setSuggestedShippingRefundPropertyName(String p) { mSuggestedShippingRefundPropertyName = p; }
  public String getSuggestedShippingRefundPropertyName() { return mSuggestedShippingRefundPropertyName; }

  String mActualTaxRefundPropertyName = "actualTaxRefund";
  public void setActualTaxRefundPropertyName(String p) { mActualTaxRefundPropertyName = p; }
  public String getActualTaxRefundPropertyName() { return mActualTaxRefundPropertyName; }

  String mSuggestedTaxRefundPropertyName = "suggestedTaxRefund";
  public void setSuggestedTaxRefundPropertyName(String p) { mSuggestedTaxRefundPropertyName = p; }
  public String getSuggestedTaxRefundPropertyName() { return mSuggestedTaxRefundPropertyName; }

  String mOtherRefundPropertyName = "otherRefund";
  public void setOtherRefundPropertyName(String p) { mOtherRefundPropertyName = p; }
  public String getOtherRefundPropertyName() { return mOtherRefundPropertyName; }

  String mReturnFeePropertyName = "returnFee";
  public void setReturnFeePropertyName(String p) { mReturnFeePropertyName = p; }
  public String getReturnFeePropertyName() { return mReturnFeePropertyName; }

  String mRmaPropertyName = "rma";
  public void setRmaPropertyName(String p) { mRmaPropertyName = p; }
  public String getRmaPropertyName() { return mRmaPropertyName; }

  String mCreatedDatePropertyName = "createdDate";
  public void setCreatedDatePropertyName(String p) { mCreatedDatePropertyName = p; }
  public String getCreatedDatePropertyName() { return mCreatedDatePropertyName; }

  String mProcessedPropertyName = "processed";
  public void setProcessedPropertyName(String p) { mProcessedPropertyName = p; }
  public String getProcessedPropertyName() { return mProcessedPropertyName; }

  String mProcessImmediatelyPropertyName = "processImmediately";
  public void setProcessImmediatelyPropertyName(String p) { mProcessImmediatelyPropertyName = p; }
  public String getProcessImmediatelyPropertyName() { return mProcessImmediatelyPropertyName; }

  String mReplacementOrderIdPropertyName = "replacementOrderId";
  public void setReplacementOrderIdPropertyName(String p) { mReplacementOrderIdPropertyName = p; }
  public String getReplacementOrderIdPropertyName() { return mReplacementOrderIdPropertyName; }

  String mBalancingPaymentIdPropertyName = "balancingPaymentId";
  public void setBalancingPaymentIdPropertyName(String p) { mBalancingPaymentIdPropertyName = p; }
  public String getBalancingPaymentIdPropertyName() { return mBalancingPaymentIdPropertyName; }

  String mOriginalOrderIdPropertyName = "orderId";
  public void setOriginalOrderIdPropertyName(String p) { mOriginalOrderIdPropertyName = p; }
  public String getOriginalOrderIdPropertyName() { return mOriginalOrderIdPropertyName; }

  String mStatePropertyName = "state";
  public void setStatePropertyName(String p) { mStatePropertyName = p; }
  public String getStatePropertyName() { return mStatePropertyName; }

  String mReturnAgentPropertyName = "agentId";
  public void setReturnAgentPropertyName(String p) { mReturnAgentPropertyName = p; }
  public String getReturnAgentPropertyName() { return mReturnAgentPropertyName; }

  String mReturnOriginOfReturnPropertyName = "originOfReturn";
  public void setReturnOriginOfReturnPropertyName(String p) { mReturnOriginOfReturnPropertyName = p; }
  public String getReturnOriginOfReturnPropertyName() { return mReturnOriginOfReturnPropertyName; }

  String mReturnItemsPropertyName = "returnItems";
  public void setReturnItemsPropertyName(String p) { mReturnItemsPropertyName = p; }
  public String getReturnItemsPropertyName() { return mReturnItemsPropertyName; }

  String mRefundMethodsPropertyName = "refundMethods";
  public void setRefundMethodsPropertyName(String p) { mRefundMethodsPropertyName = p; }
  public String getRefundMethodsPropertyName() { return mRefundMethodsPropertyName; }

  String mAppliedPromotionsPropertyName = "appliedPromotions";
  public void setAppliedPromotionsPropertyName(String p) { mAppliedPromotionsPropertyName = p; }
  public String getAppliedPromotionsPropertyName() { return mAppliedPromotionsPropertyName; }

  String mPromotionValueAdjustmentsPropertyName = "promotionValueAdjustments";
  public void setPromotionValueAdjustmentsPropertyName(String p) { mPromotionValueAdjustmentsPropertyName = p; }
  public String getPromotionValueAdjustmentsPropertyName() { return mPromotionValueAdjustmentsPropertyName; }

  String mItemCostAdjustmentsPropertyName = "itemCostAdjustments";
  public void setItemCostAdjustmentsPropertyName(String p) { mItemCostAdjustmentsPropertyName = p; }
  public String getItemCostAdjustmentsPropertyName() { return mItemCostAdjustmentsPropertyName; }

  String mProfileIdPropertyName = "profileId";
  public void setProfileIdPropertyName(String p) { mProfileIdPropertyName = p; }
  public String getProfileIdPropertyName() { return mProfileIdPropertyName; }

  String mSiteIdPropertyName = "siteId";
  public void setSiteIdPropertyName(String p) { mSiteIdPropertyName = p; }
  public String getSiteIdPropertyName() { return mSiteIdPropertyName; }

  // ---------------------------------------
  // property names: return item and refund method
  // ---------------------------------------

  String mCommerceItemIdPropertyName = "commerceItemId";
  public void setCommerceItemIdPropertyName(String p) { mCommerceItemIdPropertyName = p; }
  public String getCommerceItemIdPropertyName() { return mCommerceItemIdPropertyName; }

  String mShippingGroupIdPropertyName = "shippingGroupId";
  public void setShippingGroupIdPropertyName(String p) { mShippingGroupIdPropertyName = p; }
  public String getShippingGroupIdPropertyName() { return mShippingGroupIdPropertyName; }

  String mQuantityToReturnPropertyName = "quantityToReturn";
  public void setQuantityToReturnPropertyName(String p) { mQuantityToReturnPropertyName = p; }
  public String getQuantityToReturnPropertyName() { return mQuantityToReturnPropertyName; }

  String mQuantityToExchangePropertyName = "quantityToExchange";
  public void setQuantityToExchangePropertyName(String p) { mQuantityToExchangePropertyName = p; }
  public String getQuantityToExchangePropertyName() { return mQuantityToExchangePropertyName; }

  String mQuantityReceivedPropertyName = "quantityReceived";
  public void setQuantityReceivedPropertyName(String p) { mQuantityReceivedPropertyName = p; }
  public String getQuantityReceivedPropertyName() { return mQuantityReceivedPropertyName; }

  String mReturnItemStatePropertyName = "state";
  public void setReturnItemStatePropertyName(String p) { mReturnItemStatePropertyName = p; }
  public String getReturnItemStatePropertyName() { return mReturnItemStatePropertyName; }

  String mReturnRequiredPropertyName = "returnRequired";
  public void setReturnRequiredPropertyName(String p) { mReturnRequiredPropertyName = p; }
  public String getReturnRequiredPropertyName() { return mReturnRequiredPropertyName; }

  String mReasonPropertyName = "reason";
  public void setReasonPropertyName(String p) { mReasonPropertyName = p; }
  public String getReasonPropertyName() { return mReasonPropertyName; }

  String mRefundAmountPropertyName = "refundAmount";
  public void setRefundAmountPropertyName(String p) { mRefundAmountPropertyName = p; }
  public String getRefundAmountPropertyName() { return mRefundAmountPropertyName; }

  String mDispositionPropertyName = "disposition";
  public void setDispositionPropertyName(String p) { mDispositionPropertyName = p; }
  public String getDispositionPropertyName() { return mDispositionPropertyName; }

  String mUpdateInventoryPropertyName = "updateInventory";
  public void setUpdateInventoryPropertyName(String p) { mUpdateInventoryPropertyName = p; }
  public String getUpdateInventoryPropertyName() { return mUpdateInventoryPropertyName; }

  String mSuggestedShippingRefundSharePropertyName = "suggestedShippingRefundShare";
  public void setSuggestedShippingRefundSharePropertyName(String p) { mSuggestedShippingRefundSharePropertyName = p; }
  public String getSuggestedShippingRefundSharePropertyName() { return mSuggestedShippingRefundSharePropertyName; }

  String mSuggestedTaxRefundSharePropertyName = "suggestedTaxRefundShare";
  public void setSuggestedTaxRefundSharePropertyName(String p) { mSuggestedTaxRefundSharePropertyName = p; }
  public String getSuggestedTaxRefundSharePropertyName() { return mSuggestedTaxRefundSharePropertyName; }

  String mActualShippingRefundSharePropertyName = "actualShippingRefundShare";
  public void setActualShippingRefundSharePropertyName(String p) { mActualShippingRefundSharePropertyName = p; }
  public String getActualShippingRefundSharePropertyName() { return mActualShippingRefundSharePropertyName; }

  String mActualTaxRefundSharePropertyName = "actualTaxRefundShare";
  public void setActualTaxRefundSharePropertyName(String p) { mActualTaxRefundSharePropertyName = p; }
  public String getActualTaxRefundSharePropertyName() { return mActualTaxRefundSharePropertyName; }

  String mAmountPropertyName = "amount";
  public void setAmountPropertyName(String p) { mAmountPropertyName = p; }
  public String getAmountPropertyName() { return mAmountPropertyName; }

  String mRefundTypePropertyName = "refundType";
  public void setRefundTypePropertyName(String p) { mRefundTypePropertyName = p; }
  public String getRefundTypePropertyName() { return mRefundTypePropertyName; }

  String mPaymentGroupIdPropertyName = "paymentGroupId";
  public void setPaymentGroupIdPropertyName(String p) { mPaymentGroupIdPropertyName = p; }
  public String getPaymentGroupIdPropertyName() { return mPaymentGroupIdPropertyName; }

  String mStoreCreditNumberPropertyName = "storeCreditId";
  public void setStoreCreditNumberPropertyName(String p) { mStoreCreditNumberPropertyName = p; }
  public String getStoreCreditNumberPropertyName() { return mStoreCreditNumberPropertyName; }

  // ---------------------------------------
  // factories
  // ---------------------------------------

  /**
   * A new return request for an order.
   */
  public ReturnRequest createReturnRequestInstance(Order pOrder) throws ReturnException
  {
    return ReturnRequest.getInstance(pOrder);
  }

  /**
   * A new refund method: a store credit one for "storeCredit", else a credit card one.
   */
  public RefundMethod createRefundMethodInstance(String pType)
  {
    if (RefundMethod.STORE_CREDIT_TYPE.equals(pType))
      return new StoreCreditRefundMethod(pType);
    return new CreditCardRefundMethod(pType);
  }

  /**
   * A new, empty item cost adjustment.
   */
  public ItemCostAdjustment createItemCostAdjustment()
  {
    return new ItemCostAdjustment();
  }

  /**
   * The extra parameters of the pricing and return chains run for a request.
   */
  public Map createPipelineExtraParameterMap(ReturnRequest pReturnRequest)
  {
    Map params = new HashMap();
    params.put("ReturnRequest", pReturnRequest);
    return params;
  }

  /**
   * The shipping groups of an order that hold items, each with its return items.
   */
  public Collection getReturnShippingGroups(Order pOrder) throws ReturnException
  {
    List groups = new ArrayList();
    if (pOrder == null)
      return groups;
    for (Iterator it = pOrder.getShippingGroups().iterator(); it.hasNext(); ) {
      ShippingGroup sg = (ShippingGroup)it.next();
      if (!sg.getCommerceItemRelationships().isEmpty())
        groups.add(ReturnShippingGroup.getInstance(sg));
    }
    return groups;
  }

  /**
   * One return item for each item relationship of a shipping group, with the quantity shipped
   * and already returned.
   */
  public ArrayList getReturnItems(ShippingGroup pShippingGroup) throws ReturnException
  {
    ArrayList items = new ArrayList();
    for (Iterator it = pShippingGroup.getCommerceItemRelationships().iterator(); it.hasNext(); ) {
      ShippingGroupCommerceItemRelationship rel = (ShippingGroupCommerceItemRelationship)it.next();
      ReturnItem item = ReturnItem.getInstance(rel.getCommerceItem());
      item.setShippingGroupId(pShippingGroup.getId());
      item.setQuantityReturned(rel.getReturnedQuantity());
      item.setQuantityShipped(rel.getQuantity());
      items.add(item);
    }
    return items;
  }

  // ---------------------------------------
  // saving
  // ---------------------------------------

  /**
   * Adds a new return request item holding a request's properties.
   */
  public MutableRepositoryItem createReturnRequestItem(ReturnRequest pReturnRequest)
    throws RepositoryException, ReturnException
  {
    MutableRepositoryItem item = getReturnRepository().createItem(getReturnRequestItemDescriptorName());
    pReturnRequest.saveReturnRequest(item);
    if (pReturnRequest.getOrder() != null)
      item.setPropertyValue(getProfileIdPropertyName(), pReturnRequest.getOrder().getProfileId());
    getReturnRepository().addItem(item);
    pReturnRequest.setRequestId(item.getRepositoryId());
    return item;
  }

  /**
   * Adds a new return item item for a return item of a request.
   */
  public MutableRepositoryItem createReturnItemItem(String pRequestId, ReturnItem pReturnItem)
    throws RepositoryException, ReturnException
  {
    MutableRepositoryItem item = getReturnRepository().createItem(getReturnItemItemDescriptorName());
    setReturnItemProperties(pReturnItem, item, pRequestId);
    getReturnRepository().addItem(item);
    pReturnItem.setId(item.getRepositoryId());
    return item;
  }

  /**
   * Copies a return item into its repository item.
   */
  public void setReturnItemProperties(ReturnItem pReturnItem, MutableRepositoryItem pItem, String pRequestId)
    throws ReturnException
  {
    pReturnItem.saveReturnItem(pItem);
  }

  /**
   * Adds a new refund method item for a refund method. The store credit generated for an
   * exchange, which pays the replacement order, is saved with it when it is not yet, so that
   * the request and the replacement order that name it find it after a reload.
   */
  public RepositoryItem createRefundMethodItem(RefundMethod pRefundMethod)
    throws RepositoryException
  {
    MutableRepositoryItem item = getReturnRepository().createItem(getRefundMethodItemDescriptorName());
    item.setPropertyValue(getRefundTypePropertyName(), pRefundMethod.getRefundType());
    try {
      RepositoryItem credit = pRefundMethod instanceof StoreCreditRefundMethod
        && ((StoreCreditRefundMethod)pRefundMethod).isAppGeneratedStoreCredit()
        ? ((StoreCreditRefundMethod)pRefundMethod).getStoreCredit() : null;
      if (credit != null && credit.isTransient())
        getClaimableManager().getClaimableTools().persistTransientClaimableItem(credit);
      pRefundMethod.saveRefundMethod(item);
    }
    catch (ClaimableException exc) {
      throw new RepositoryException(exc);
    }
    catch (ReturnException exc) {
      throw new RepositoryException(exc);
    }
    return getReturnRepository().addItem(item);
  }

  /**
   * Adds a comment by an agent to a return request.
   */
  public RepositoryItem createReturnComment(String pRequestId, String pComment, String pAgentId)
    throws RepositoryException
  {
    MutableRepositoryItem item = getReturnRepository().createItem(getReturnCommentItemDescriptorName());
    item.setPropertyValue("returnRequestId", pRequestId);
    item.setPropertyValue("comment", pComment);
    item.setPropertyValue("agentId", pAgentId);
    item.setPropertyValue("creationDate", new Date());
    return getReturnRepository().addItem(item);
  }

  /** Sets the return items of a return request item */
  public void addReturnItemsToReturnRequest(Set pReturnItems, MutableRepositoryItem pReturnRequestItem)
  {
    pReturnRequestItem.setPropertyValue(getReturnItemsPropertyName(), pReturnItems);
  }

  /** Sets the refund methods of a return request item */
  public void addRefundMethodsToReturnRequest(Set pRefundMethods, MutableRepositoryItem pReturnRequestItem)
  {
    pReturnRequestItem.setPropertyValue(getRefundMethodsPropertyName(), new ArrayList(pRefundMethods));
  }

  /** Stores the promotions that applied to the request's order */
  public void saveAppliedPromotions(ReturnRequest pReturnRequest, MutableRepositoryItem pItem)
  {
    Set promotions = new HashSet();
    if (pReturnRequest.getItemPromotions() != null)
      promotions.addAll(pReturnRequest.getItemPromotions());
    if (pReturnRequest.getOrderPromotions() != null)
      promotions.addAll(pReturnRequest.getOrderPromotions());
    pItem.setPropertyValue(getAppliedPromotionsPropertyName(), promotions);
  }

  /** Stores the promotion value adjustments of a request (promotion id to amount) */
  public void savePromotionValueAdjustments(ReturnRequest pReturnRequest, MutableRepositoryItem pItem)
  {
    Map values = new HashMap();
    if (pReturnRequest.getPromotionValueAdjustments() != null) {
      for (Iterator it = pReturnRequest.getPromotionValueAdjustments().entrySet().iterator(); it.hasNext(); ) {
        Map.Entry entry = (Map.Entry)it.next();
        Object key = entry.getKey() instanceof RepositoryItem
          ? ((RepositoryItem)entry.getKey()).getRepositoryId() : entry.getKey();
        values.put(key, entry.getValue());
      }
    }
    pItem.setPropertyValue(getPromotionValueAdjustmentsPropertyName(), values);
  }

  /** Stores the item cost adjustments of a request's return items and non-return items */
  public void saveItemCostAdjustments(ReturnRequest pReturnRequest, MutableRepositoryItem pItem)
    throws RepositoryException
  {
    List items = new ArrayList();
    List adjustments = new ArrayList();
    for (Iterator it = pReturnRequest.getReturnItemList().iterator(); it.hasNext(); )
      adjustments.addAll(((ReturnItem)it.next()).getItemCostAdjustments());
    if (pReturnRequest.getNonReturnItemCostAdjustments() != null)
      adjustments.addAll(pReturnRequest.getNonReturnItemCostAdjustments());
    for (Iterator it = adjustments.iterator(); it.hasNext(); ) {
      ItemCostAdjustment adjustment = (ItemCostAdjustment)it.next();
      MutableRepositoryItem item = getReturnRepository().createItem(getItemCostAdjustmentItemDescriptorName());
      item.setPropertyValue("commerceItemId", adjustment.getCommerceItemId());
      item.setPropertyValue("shippingGroupId", adjustment.getShippingGroupId());
      item.setPropertyValue("quantityAdjusted", Long.valueOf(adjustment.getQuantityAdjusted()));
      item.setPropertyValue("amountAdjustment", Double.valueOf(adjustment.getAmountAdjustment()));
      item.setPropertyValue("orderDiscountShareAdjustment", Double.valueOf(adjustment.getOrderDiscountShareAdjustment()));
      item.setPropertyValue("manualAdjustmentShareAdjustment", Double.valueOf(adjustment.getManualAdjustmentShareAdjustment()));
      item.setPropertyValue("shippingShareAdjustment", Double.valueOf(adjustment.getShippingShareAdjustment()));
      item.setPropertyValue("taxShareAdjustment", Double.valueOf(adjustment.getTaxShareAdjustment()));
      items.add(getReturnRepository().addItem(item));
    }
    pItem.setPropertyValue(getItemCostAdjustmentsPropertyName(), items);
  }

  /** Saves a changed repository item */
  public void updateItem(MutableRepositoryItem pItem) throws RepositoryException
  {
    getReturnRepository().updateItem(pItem);
  }

  /** A return item item for update */
  public MutableRepositoryItem retrieveReturnItem(String pId) throws RepositoryException
  {
    return getReturnRepository().getItemForUpdate(pId, getReturnItemItemDescriptorName());
  }

  /** A disposition item */
  public RepositoryItem retrieveDisposition(String pId) throws RepositoryException
  {
    return getReturnRepository().getItem(pId, getDispositionItemDescriptorName());
  }

  /** Stores the state of a return item */
  public void updateReturnItemState(ReturnItem pReturnItem) throws RepositoryException
  {
    MutableRepositoryItem item = retrieveReturnItem(pReturnItem.getId());
    item.setPropertyValue(getReturnItemStatePropertyName(), pReturnItem.getState());
    updateItem(item);
  }

  /** Stores the state of a return request */
  public void updateReturnRequestState(ReturnRequest pReturnRequest) throws RepositoryException
  {
    MutableRepositoryItem item = getReturnRepository().getItemForUpdate(pReturnRequest.getRequestId(),
                                                                        getReturnRequestItemDescriptorName());
    item.setPropertyValue(getStatePropertyName(), pReturnRequest.getState());
    updateItem(item);
  }

  // ---------------------------------------
  // loading
  // ---------------------------------------

  /**
   * Loads a return request from its item: the original order, then the request's properties.
   */
  public ReturnRequest loadReturnRequest(RepositoryItem pItem) throws ReturnException
  {
    try {
      String orderId = (String)pItem.getPropertyValue(getOriginalOrderIdPropertyName());
      Order order = getOrderManager().loadOrder(orderId);
      ReturnRequest request = createReturnRequestInstance(order);
      request.loadReturnRequest(pItem);
      return request;
    }
    catch (CommerceException exc) {
      throw new ReturnException(exc);
    }
  }

  /**
   * The return request with an id, or null.
   */
  public ReturnRequest getReturnRequest(String pRequestId) throws RepositoryException, ReturnException
  {
    RepositoryItem item = getReturnRepository().getItem(pRequestId, getReturnRequestItemDescriptorName());
    return item == null ? null : loadReturnRequest(item);
  }

  /**
   * Loads a return item of an order from its item.
   */
  public ReturnItem getReturnItem(RepositoryItem pItem, Order pOrder) throws ReturnException
  {
    try {
      String itemId = (String)pItem.getPropertyValue(getCommerceItemIdPropertyName());
      ReturnItem returnItem = ReturnItem.getInstance(pOrder.getCommerceItem(itemId));
      returnItem.loadReturnItem(pItem);
      return returnItem;
    }
    catch (CommerceException exc) {
      throw new ReturnException(exc);
    }
  }

  /** Loads the refund methods of a request from its item */
  public void loadRefundMethodsList(ReturnRequest pReturnRequest, RepositoryItem pItem) throws ReturnException
  {
    Collection methods = (Collection)pItem.getPropertyValue(getRefundMethodsPropertyName());
    if (methods == null)
      return;
    for (Iterator it = methods.iterator(); it.hasNext(); ) {
      RepositoryItem methodItem = (RepositoryItem)it.next();
      RefundMethod method = createRefundMethodInstance((String)methodItem.getPropertyValue(getRefundTypePropertyName()));
      method.loadRefundMethod(methodItem, pReturnRequest.getOrder());
      pReturnRequest.getRefundMethodList().add(method);
    }
  }

  /** Loads the promotion value adjustments of a request from its item */
  public void loadPromotionValueAdjustments(ReturnRequest pReturnRequest, RepositoryItem pItem)
  {
    Map values = (Map)pItem.getPropertyValue(getPromotionValueAdjustmentsPropertyName());
    pReturnRequest.setPromotionValueAdjustments(values == null ? new HashMap() : new HashMap(values));
  }

  /** Loads the promotions that applied to a request's order from its item */
  public void loadAppliedPromotions(ReturnRequest pReturnRequest, RepositoryItem pItem)
  {
    Collection promotions = (Collection)pItem.getPropertyValue(getAppliedPromotionsPropertyName());
    pReturnRequest.setOrderPromotions(promotions == null ? new ArrayList() : new ArrayList(promotions));
  }

  /** Loads the item cost adjustments of a request onto its return items and non-return items */
  public void loadItemCostAdjustments(ReturnRequest pReturnRequest, RepositoryItem pItem)
    throws RepositoryException
  {
    Collection items = (Collection)pItem.getPropertyValue(getItemCostAdjustmentsPropertyName());
    if (items == null)
      return;
    for (Iterator it = items.iterator(); it.hasNext(); ) {
      RepositoryItem item = (RepositoryItem)it.next();
      ItemCostAdjustment adjustment = createItemCostAdjustment();
      adjustment.setCommerceItemId((String)item.getPropertyValue("commerceItemId"));
      adjustment.setShippingGroupId((String)item.getPropertyValue("shippingGroupId"));
      adjustment.setQuantityAdjusted(number(item.getPropertyValue("quantityAdjusted")).longValue());
      adjustment.setAmountAdjustment(number(item.getPropertyValue("amountAdjustment")).doubleValue());
      adjustment.setOrderDiscountShareAdjustment(number(item.getPropertyValue("orderDiscountShareAdjustment")).doubleValue());
      adjustment.setManualAdjustmentShareAdjustment(number(item.getPropertyValue("manualAdjustmentShareAdjustment")).doubleValue());
      adjustment.setShippingShareAdjustment(number(item.getPropertyValue("shippingShareAdjustment")).doubleValue());
      adjustment.setTaxShareAdjustment(number(item.getPropertyValue("taxShareAdjustment")).doubleValue());
      ReturnItem owner = null;
      for (Iterator items2 = pReturnRequest.getReturnItemList().iterator(); items2.hasNext(); ) {
        ReturnItem returnItem = (ReturnItem)items2.next();
        if (returnItem.getCommerceItem().getId().equals(adjustment.getCommerceItemId())
            && returnItem.getShippingGroupId().equals(adjustment.getShippingGroupId()))
          owner = returnItem;
      }
      if (owner != null)
        owner.addItemCostAdjustment(adjustment);
      else
        pReturnRequest.addNonReturnItemCostAdjustment(adjustment);
    }
  }

  Number number(Object pValue)
  {
    return pValue instanceof Number ? (Number)pValue : Integer.valueOf(0);
  }

  /** Sets the order a request's order was exchanged from, following replacement orders back */
  public void determineOriginatingOrder(ReturnRequest pReturnRequest) throws ReturnException
  {
    Order order = pReturnRequest.getOrder();
    try {
      for (int depth = 0; order != null && depth < 100; depth++) {
        List requests = getReturnRequestsByReplacementOrderId(order.getId());
        if (requests.isEmpty())
          break;
        String originalId = (String)((RepositoryItem)requests.get(0)).getPropertyValue(getOriginalOrderIdPropertyName());
        order = getOrderManager().loadOrder(originalId);
      }
    }
    catch (CommerceException exc) {
      throw new ReturnException(exc);
    }
    pReturnRequest.setOriginatingOrder(order);
  }

  /** Sets the replacement orders of the other returns of the request's order */
  public void loadRelatedReplacementOrders(ReturnRequest pReturnRequest) throws ReturnException
  {
    List orders = new ArrayList();
    try {
      List requests = getReturnRequestsByOrderId(pReturnRequest.getOrder().getId());
      for (Iterator it = requests.iterator(); it.hasNext(); ) {
        String id = (String)((RepositoryItem)it.next()).getPropertyValue(getReplacementOrderIdPropertyName());
        if (id != null && !(pReturnRequest.getReplacementOrder() != null && id.equals(pReturnRequest.getReplacementOrder().getId())))
          orders.add(getOrderManager().loadOrder(id));
      }
    }
    catch (CommerceException exc) {
      throw new ReturnException(exc);
    }
    pReturnRequest.setRelatedReplacementOrders(orders);
  }

  /** Sets the price lists of the request from the ordering profile */
  public void determinePricelistsForReturn(ReturnRequest pReturnRequest)
  {
    RepositoryItem profile = pReturnRequest.getProfile();
    if (profile == null)
      return;
    if (pReturnRequest.getPriceList() == null)
      pReturnRequest.setPriceList((RepositoryItem)profile.getPropertyValue("priceList"));
    if (pReturnRequest.getSalePriceList() == null)
      pReturnRequest.setSalePriceList((RepositoryItem)profile.getPropertyValue("salePriceList"));
  }

  /** Sets the item and order promotions that applied to the request's order */
  public void determinePromotionsForReturn(ReturnRequest pReturnRequest)
  {
    Collection itemPromotions = new ArrayList();
    Collection orderPromotions = new ArrayList();
    Order order = pReturnRequest.getOrder();
    for (Iterator it = order.getCommerceItems().iterator(); it.hasNext(); ) {
      ItemPriceInfo info = ((CommerceItem)it.next()).getPriceInfo();
      if (info != null)
        addPromotions(info.getAdjustments(), itemPromotions);
    }
    if (order.getPriceInfo() != null)
      addPromotions(order.getPriceInfo().getAdjustments(), orderPromotions);
    pReturnRequest.setItemPromotions(itemPromotions);
    pReturnRequest.setOrderPromotions(orderPromotions);
  }

  void addPromotions(List pAdjustments, Collection pPromotions)
  {
    if (pAdjustments == null)
      return;
    for (Iterator it = pAdjustments.iterator(); it.hasNext(); ) {
      RepositoryItem promotion = ((PricingAdjustment)it.next()).getPricingModel();
      if (promotion != null && !pPromotions.contains(promotion))
        pPromotions.add(promotion);
    }
  }

  // ---------------------------------------
  // queries
  // ---------------------------------------

  RepositoryItem[] query(String pRql, Object[] pParams) throws RepositoryException
  {
    RepositoryView view = getReturnRepository().getView(getReturnRequestItemDescriptorName());
    RepositoryItem[] items = RqlStatement.parseRqlStatement(pRql).executeQuery(view, pParams);
    return items == null ? new RepositoryItem[0] : items;
  }

  /** The return request items of an order */
  public List getReturnRequestsByOrderId(String pOrderId) throws ReturnException
  {
    try {
      return new ArrayList(Arrays.asList(query(getOriginalOrderIdPropertyName() + " = ?0", new Object[] { pOrderId })));
    }
    catch (RepositoryException exc) {
      throw new ReturnException(exc);
    }
  }

  /** The return request items whose replacement order is the given one */
  public List getReturnRequestsByReplacementOrderId(String pOrderId) throws ReturnException
  {
    try {
      return new ArrayList(Arrays.asList(query(getReplacementOrderIdPropertyName() + " = ?0", new Object[] { pOrderId })));
    }
    catch (RepositoryException exc) {
      throw new ReturnException(exc);
    }
  }

  /** The return request items whose replacement order is the given one */
  public RepositoryItem[] findReturnRequestsByExchangeOrder(String pOrderId) throws RepositoryException
  {
    return query(getReplacementOrderIdPropertyName() + " = ?0", new Object[] { pOrderId });
  }

  /**
   * Commerce item id to the quantity returned and exchanged in the given return request items.
   */
  public Map generateItemToReturnQuantityMap(List pReturnRequests)
  {
    Map quantities = new HashMap();
    for (Iterator it = pReturnRequests.iterator(); it.hasNext(); ) {
      Collection items = (Collection)((RepositoryItem)it.next()).getPropertyValue(getReturnItemsPropertyName());
      if (items == null)
        continue;
      for (Iterator items2 = items.iterator(); items2.hasNext(); ) {
        RepositoryItem item = (RepositoryItem)items2.next();
        String id = (String)item.getPropertyValue(getCommerceItemIdPropertyName());
        long quantity = number(item.getPropertyValue(getQuantityToReturnPropertyName())).longValue()
          + number(item.getPropertyValue(getQuantityToExchangePropertyName())).longValue();
        Long old = (Long)quantities.get(id);
        quantities.put(id, Long.valueOf(quantity + (old == null ? 0 : old.longValue())));
      }
    }
    return quantities;
  }

  /**
   * The return requests of an order and of the orders exchanged from it, newest first.
   */
  public Object[] generateSortedRelatedReturnRequests(String pOrderId)
  {
    List requests;
    try {
      requests = getReturnRequestsByOrderId(pOrderId);
      requests.addAll(getReturnRequestsByReplacementOrderId(pOrderId));
    }
    catch (ReturnException e) {
      if (isLoggingError())
        logError(e);
      return null;
    }
    Collections.sort(requests, new Comparator() {
      public int compare(Object pA, Object pB) {
        Date a = (Date)((RepositoryItem)pA).getPropertyValue(getCreatedDatePropertyName());
        Date b = (Date)((RepositoryItem)pB).getPropertyValue(getCreatedDatePropertyName());
        if (a == null || b == null)
          return a == b ? 0 : (a == null ? 1 : -1);
        return b.compareTo(a);
      }
    });
    return requests.toArray();
  }

  /**
   * A page of the return requests of a profile in the given states and sites, sorted by a
   * property.
   */
  public List findReturnRequestsForProfile(String pProfileId, int pStartIndex, int pCount, String[] pStates,
                                           String pSortBy, boolean pAscending, Collection<String> pSiteIds)
    throws CommerceException
  {
    List all = matchingRequests(pProfileId, pStates, pSiteIds);
    final String sortBy = pSortBy == null ? getCreatedDatePropertyName() : pSortBy;
    final boolean ascending = pAscending;
    Collections.sort(all, new Comparator() {
      public int compare(Object pA, Object pB) {
        Comparable a = (Comparable)((RepositoryItem)pA).getPropertyValue(sortBy);
        Comparable b = (Comparable)((RepositoryItem)pB).getPropertyValue(sortBy);
        int result = a == null ? (b == null ? 0 : -1) : (b == null ? 1 : a.compareTo(b));
        return ascending ? result : -result;
      }
    });
    int start = Math.max(0, pStartIndex);
    int end = pCount < 0 ? all.size() : Math.min(all.size(), start + pCount);
    return start >= end ? new ArrayList() : new ArrayList(all.subList(start, end));
  }

  /** How many return requests a profile has in the given states and sites */
  public int getReturnRequestCountForProfile(String pProfileId, String[] pStates, Collection<String> pSiteIds)
    throws CommerceException
  {
    return matchingRequests(pProfileId, pStates, pSiteIds).size();
  }

  List matchingRequests(String pProfileId, String[] pStates, Collection<String> pSiteIds) throws CommerceException
  {
    List matches = new ArrayList();
    RepositoryItem[] items;
    try {
      items = query(getProfileIdPropertyName() + " = ?0", new Object[] { pProfileId });
    }
    catch (RepositoryException e) {
      throw new CommerceException(e);
    }
    List states = pStates == null || pStates.length == 0 ? null : Arrays.asList(pStates);
    for (int i = 0; i < items.length; i++) {
      if (states != null && !states.contains(items[i].getPropertyValue(getStatePropertyName())))
        continue;
      if (pSiteIds != null && !pSiteIds.isEmpty() && !pSiteIds.contains(items[i].getPropertyValue(getSiteIdPropertyName())))
        continue;
      matches.add(items[i]);
    }
    return matches;
  }

  /** The return reason items, or null when they cannot be read */
  public List getReasonCodes()
  {
    try {
      RepositoryView view = getReturnRepository().getView(getReturnReasonsItemDescriptorName());
      RepositoryItem[] items = view.executeQuery(view.getQueryBuilder().createUnconstrainedQuery());
      return items == null ? new ArrayList() : new ArrayList(Arrays.asList(items));
    }
    catch (RepositoryException e) {
      if (isLoggingError())
        logError(e);
      return null;
    }
  }

  /**
   * The promotions of the request's order that its working order no longer earns.
   */
  public Collection getPromotionsLost(ReturnRequest pReturnRequest)
  {
    Collection lost = new ArrayList();
    Order working = pReturnRequest.getReturnCalculationOrder();
    if (working == null)
      return lost;
    Collection before = new ArrayList();
    Collection after = new ArrayList();
    getPromotionTools().getOrderPromotions(pReturnRequest.getOrder(), before);
    getPromotionTools().getOrderPromotions(working, after);
    for (Iterator it = before.iterator(); it.hasNext(); ) {
      Object promotion = it.next();
      if (!after.contains(promotion))
        lost.add(promotion);
    }
    return lost;
  }

  /** The id of the order that holds a payment group */
  public String getOrderIdFromPaymentGroup(PaymentGroup pPaymentGroup) throws RepositoryException
  {
    atg.commerce.order.OrderTools tools = getOrderManager().getOrderTools();
    Repository repository = tools.getOrderRepository();
    RepositoryItem item = repository.getItem(pPaymentGroup.getId(), tools.getMappedItemDescriptorName(pPaymentGroup.getClass().getName()));
    if (item == null)
      return null;
    RepositoryView view = repository.getView(tools.getOrderItemDescriptorName());
    QueryBuilder qb = view.getQueryBuilder();
    RepositoryItem[] orders = view.executeQuery(qb.createIncludesQuery(
      qb.createPropertyQueryExpression("paymentGroups"), qb.createConstantQueryExpression(item)));
    return orders == null || orders.length == 0 ? null : orders[0].getRepositoryId();
  }

  // ---------------------------------------
  // returnability
  // ---------------------------------------

  /**
   * ORDER_RETURNABLE when the order is fulfilled and holds an item still returnable.
   */
  public String getOrderReturnableState(RepositoryItem pOrder)
  {
    Object state = pOrder.getPropertyValue("state");
    if (state != null && !getReturnableOrderStates().contains(state.toString().toLowerCase()))
      return ReturnableStates.ORDER_NOT_FULFILLED;
    Collection items = (Collection)pOrder.getPropertyValue("commerceItems");
    if (items == null || items.isEmpty())
      return ReturnableStates.ORDER_NO_ITEMS_RETURNABLE;
    for (Iterator it = items.iterator(); it.hasNext(); ) {
      if (ReturnableStates.ITEM_RETURNABLE.equals(getItemReturnableState((RepositoryItem)it.next())))
        return ReturnableStates.ORDER_RETURNABLE;
    }
    return ReturnableStates.ORDER_NO_ITEMS_RETURNABLE;
  }

  /**
   * ITEM_NON_RETURNABLE for a SKU marked not returnable, ITEM_ALREADY_RETURNED when all of it
   * came back, else ITEM_RETURNABLE.
   */
  public String getItemReturnableState(RepositoryItem pItem)
  {
    Object sku = pItem.getPropertyValue("catalogRefId");
    RepositoryItem skuItem = null;
    try {
      if (sku != null && getOrderManager().getOrderTools().getCatalogTools() != null)
        skuItem = getOrderManager().getOrderTools().getCatalogTools().findSKU(sku.toString());
    }
    catch (RepositoryException exc) {
      if (isLoggingError())
        logError(exc);
    }
    if (skuItem != null && Boolean.TRUE.equals(skuItem.getPropertyValue(getNonReturnablePropertyName())))
      return ReturnableStates.ITEM_NON_RETURNABLE;
    long quantity = number(pItem.getPropertyValue("quantity")).longValue();
    // what came back is kept on the item's shipping group relationships
    long returned = 0;
    try {
      RepositoryItem[] rels = RqlStatement.parseRqlStatement("commerceItem = ?0")
        .executeQuery(pItem.getRepository().getView("shipItemRel"), new Object[] { pItem });
      for (int i = 0; rels != null && i < rels.length; i++)
        returned += number(rels[i].getPropertyValue("returnedQuantity")).longValue();
    }
    catch (RepositoryException exc) {
      if (isLoggingError())
        logError(exc);
    }
    if (quantity > 0 && returned >= quantity)
      return ReturnableStates.ITEM_ALREADY_RETURNED;
    return ReturnableStates.ITEM_RETURNABLE;
  }

  /** Whether an order item has items that may be returned */
  public boolean isReturnable(RepositoryItem pOrder)
  {
    return ReturnableStates.ORDER_RETURNABLE.equals(getOrderReturnableState(pOrder));
  }

  /** Whether an order's commerce item item may be returned */
  public boolean isItemReturnable(RepositoryItem pItem)
  {
    return ReturnableStates.ITEM_RETURNABLE.equals(getItemReturnableState(pItem));
  }

  /** Whether a commerce item may be returned: its SKU is not marked not returnable */
  public boolean isItemReturnable(CommerceItem pItem)
  {
    Object sku = pItem.getAuxiliaryData() == null ? null : pItem.getAuxiliaryData().getCatalogRef();
    if (sku instanceof RepositoryItem
        && Boolean.TRUE.equals(((RepositoryItem)sku).getPropertyValue(getNonReturnablePropertyName())))
      return false;
    return pItem.getQuantity() > pItem.getReturnedQuantity();
  }

  /**
   * Whether received goods of a return item go back into the inventory: they came back, and
   * their disposition, where they have one, puts them back in stock
   */
  public boolean shouldUpdateInventory(ReturnItem pReturnItem) throws RepositoryException
  {
    if (!pReturnItem.isReturnShipmentRequired() || pReturnItem.getQuantityReceived() <= 0)
      return false;
    RepositoryItem disposition = pReturnItem.getDisposition() == null ? null
      : retrieveDisposition(pReturnItem.getDisposition());
    return disposition == null || Boolean.TRUE.equals(disposition.getPropertyValue(getUpdateInventoryPropertyName()));
  }

  // ---------------------------------------
  // adjustments
  // ---------------------------------------

  /** Sum of the amount adjustments */
  public double getTotalAmountAdjustments(Collection pAdjustments)
  {
    double total = 0;
    for (Iterator it = pAdjustments.iterator(); it.hasNext(); )
      total += ((ItemCostAdjustment)it.next()).getAmountAdjustment();
    return total;
  }

  /** Sum of the tax share adjustments */
  public double getTotalTaxAdjustments(Collection pAdjustments)
  {
    double total = 0;
    for (Iterator it = pAdjustments.iterator(); it.hasNext(); )
      total += ((ItemCostAdjustment)it.next()).getTaxShareAdjustment();
    return total;
  }

  /** Sum of the shipping share adjustments */
  public double getTotalShippingAdjustments(Collection pAdjustments)
  {
    double total = 0;
    for (Iterator it = pAdjustments.iterator(); it.hasNext(); )
      total += ((ItemCostAdjustment)it.next()).getShippingShareAdjustment();
    return total;
  }

  /** Sum of the order discount share adjustments */
  public double getTotalOrderDiscountAdjustments(Collection pAdjustments)
  {
    double total = 0;
    for (Iterator it = pAdjustments.iterator(); it.hasNext(); )
      total += ((ItemCostAdjustment)it.next()).getOrderDiscountShareAdjustment();
    return total;
  }

  /** Sum of the manual adjustment share adjustments */
  public double getTotalManualAdjustmentAdjustments(Collection pAdjustments)
  {
    double total = 0;
    for (Iterator it = pAdjustments.iterator(); it.hasNext(); )
      total += ((ItemCostAdjustment)it.next()).getManualAdjustmentShareAdjustment();
    return total;
  }

  /** The adjustments of one item in one shipping group */
  public List findAdjustmentsForItem(Collection pAdjustments, String pCommerceItemId, String pShippingGroupId)
  {
    List found = new ArrayList();
    for (Iterator it = pAdjustments.iterator(); it.hasNext(); ) {
      ItemCostAdjustment adjustment = (ItemCostAdjustment)it.next();
      if (pCommerceItemId.equals(adjustment.getCommerceItemId())
          && (pShippingGroupId == null || pShippingGroupId.equals(adjustment.getShippingGroupId())))
        found.add(adjustment);
    }
    return found;
  }

  /** The adjustments of items that the request does not return */
  public List findAllAdjustmentsForNonReturnItems(ReturnRequest pReturnRequest, Collection pAdjustments)
  {
    List found = new ArrayList(pAdjustments);
    for (Iterator it = pReturnRequest.getReturnItemList().iterator(); it.hasNext(); ) {
      ReturnItem item = (ReturnItem)it.next();
      if (item.getQuantityToProcess() > 0)
        found.removeAll(findAdjustmentsForItem(pAdjustments, item.getCommerceItem().getId(), item.getShippingGroupId()));
    }
    return found;
  }

  /** Drops the item cost adjustments of a request */
  public void clearAllItemCostAdjustments(ReturnRequest pReturnRequest)
  {
    for (Iterator it = pReturnRequest.getReturnItemList().iterator(); it.hasNext(); )
      ((ReturnItem)it.next()).clearItemCostAdjustments();
    pReturnRequest.clearNonReturnItemCostAdjustments();
  }

  /** Sum of the tax share adjustments of the items not returned */
  public double getNonReturnItemTotalTaxAdjustment(ReturnRequest pReturnRequest)
  {
    return getTotalTaxAdjustments(pReturnRequest.getNonReturnItemCostAdjustments());
  }

  /** Sum of the shipping share adjustments of the items not returned */
  public double getNonReturnItemTotalShippingAdjustment(ReturnRequest pReturnRequest)
  {
    return getTotalShippingAdjustments(pReturnRequest.getNonReturnItemCostAdjustments());
  }

  /** Sets how much the subtotal of the items not returned changes */
  public void calculateNonReturnItemSubtotalAdjustment(ReturnRequest pReturnRequest)
  {
    Collection adjustments = pReturnRequest.getNonReturnItemCostAdjustments();
    pReturnRequest.setNonReturnItemSubtotalAdjustment(getPricingTools().round(
      getTotalAmountAdjustments(adjustments) + getTotalOrderDiscountAdjustments(adjustments)
      + getTotalManualAdjustmentAdjustments(adjustments)));
  }

  /**
   * Sets, for each order promotion, how much less it is worth on the return calculation order
   * than on the original order.
   */
  public void generatePromotionValueAdjustmentMap(ReturnRequest pReturnRequest)
  {
    Map adjustments = new HashMap();
    Map before = pReturnRequest.getPreReturnPromotionValue();
    Order working = pReturnRequest.getReturnCalculationOrder();
    if (before != null && working != null) {
      for (Iterator it = before.entrySet().iterator(); it.hasNext(); ) {
        Map.Entry entry = (Map.Entry)it.next();
        String promotionId = entry.getKey() instanceof RepositoryItem
          ? ((RepositoryItem)entry.getKey()).getRepositoryId() : String.valueOf(entry.getKey());
        double difference = number(entry.getValue()).doubleValue() - getTotalOrderPromotionValue(working, promotionId);
        adjustments.put(entry.getKey(), Double.valueOf(getPricingTools().round(difference)));
      }
    }
    pReturnRequest.setPromotionValueAdjustments(adjustments);
  }

  /** Drops the refund methods with nothing allocated */
  public void removeUnallocatedRefundMethods(ReturnRequest pReturnRequest)
  {
    for (Iterator it = pReturnRequest.getRefundMethodList().iterator(); it.hasNext(); ) {
      if (((RefundMethod)it.next()).getAmount() == 0)
        it.remove();
    }
  }

  // ---------------------------------------
  // working orders
  // ---------------------------------------

  String lookup(Map pMap, String pId)
  {
    return pMap == null ? null : (String)pMap.get(pId);
  }

  /** The return calculation order item of an original item */
  public String findRCOItemForOriginalItem(ReturnRequest pRequest, String pId)
  {
    return lookup(pRequest.getRAOToRCOItemMap(), lookup(pRequest.getOriginatingToRAOItemMap(), pId));
  }

  /** The return adjusted order item of an original item */
  public String findRAOItemForOriginalItem(ReturnRequest pRequest, String pId)
  {
    return lookup(pRequest.getOriginatingToRAOItemMap(), pId);
  }

  /** The return calculation order shipping group of an original shipping group */
  public String findRCOShippingGroupForOriginalShippingGroup(ReturnRequest pRequest, String pId)
  {
    return lookup(pRequest.getRAOToRCOShippingGroupMap(), lookup(pRequest.getOriginatingToRAOShippingGroupMap(), pId));
  }

  /** The promotion evaluation order item of an exchange item */
  public String findPEOItemForExchangeItem(ReturnRequest pRequest, String pId)
  {
    return lookup(pRequest.getExchangeToPEOItemMap(), pId);
  }

  /** The original item of a working (return calculation or promotion evaluation) order item */
  public String findOriginalItemForWorkingItem(ReturnRequest pRequest, String pId)
  {
    String rco = pRequest.getPEOToRCOItemMap() != null && pRequest.getPEOToRCOItemMap().containsKey(pId)
      ? lookup(pRequest.getPEOToRCOItemMap(), pId) : pId;
    String rao = lookup(pRequest.getRCOToRAOItemMap(), rco);
    String original = lookup(pRequest.getRAOToOriginatingItemMap(), rao == null ? rco : rao);
    return original == null ? pId : original;
  }

  /** The original shipping group of a working order shipping group */
  public String findOriginalShippingGroupForWorkingShippingGroup(ReturnRequest pRequest, String pId)
  {
    String rco = pRequest.getPEOToRCOShippingGroupMap() != null && pRequest.getPEOToRCOShippingGroupMap().containsKey(pId)
      ? lookup(pRequest.getPEOToRCOShippingGroupMap(), pId) : pId;
    String rao = lookup(pRequest.getRCOToRAOShippingGroupMap(), rco);
    String original = lookup(pRequest.getRAOToOriginatingShippingGroupMap(), rao == null ? rco : rao);
    return original == null ? pId : original;
  }

  /** Removes the item relationships of an order with no quantity left */
  public void removeZeroQuantityRelationships(Order pOrder) throws CommerceException
  {
    CommerceItemManager manager = getOrderManager().getCommerceItemManager();
    for (Iterator sgs = new ArrayList(pOrder.getShippingGroups()).iterator(); sgs.hasNext(); ) {
      ShippingGroup sg = (ShippingGroup)sgs.next();
      for (Iterator rels = new ArrayList(sg.getCommerceItemRelationships()).iterator(); rels.hasNext(); ) {
        ShippingGroupCommerceItemRelationship rel = (ShippingGroupCommerceItemRelationship)rels.next();
        if (rel.getQuantity() <= 0)
          manager.removeItemQuantityFromShippingGroup(pOrder, rel.getCommerceItem().getId(), sg.getId(), 0);
      }
    }
  }

  /** Removes the items of an order with no quantity left */
  public void removeZeroQuantityItems(Order pOrder) throws CommerceException
  {
    for (Iterator it = new ArrayList(pOrder.getCommerceItems()).iterator(); it.hasNext(); ) {
      CommerceItem item = (CommerceItem)it.next();
      if (item.getQuantity() <= 0)
        getOrderManager().getCommerceItemManager().removeItemFromOrder(pOrder, item.getId());
    }
  }

  /** Removes the shipping groups of an order that hold no items */
  public void removeEmptyShippingGroups(Order pOrder) throws CommerceException
  {
    for (Iterator it = new ArrayList(pOrder.getShippingGroups()).iterator(); it.hasNext(); ) {
      ShippingGroup sg = (ShippingGroup)it.next();
      if (sg.getCommerceItemRelationships().isEmpty())
        getOrderManager().getShippingGroupManager().removeShippingGroupFromOrder(pOrder, sg.getId());
    }
  }

  /**
   * Copies the items and shipping groups of one order into another, filling the maps with the
   * source id to the copy's id. Properties named in pExceptions are not copied; pExcluded names
   * item ids left out.
   */
  public void copyItemsAndShippingGroups(Order pSource, Order pDestination, Map pItemMap, Map pShippingGroupMap,
                                         Map pExceptions, Map pExcluded)
    throws CommerceException
  {
    OrderManager om = getOrderManager();
    for (Iterator it = pSource.getShippingGroups().iterator(); it.hasNext(); ) {
      ShippingGroup sg = (ShippingGroup)it.next();
      ShippingGroup copy = om.getShippingGroupManager().createShippingGroup(sg.getShippingGroupClassType());
      if (sg instanceof HardgoodShippingGroup && copy instanceof HardgoodShippingGroup)
        ((HardgoodShippingGroup)copy).setShippingAddress(((HardgoodShippingGroup)sg).getShippingAddress());
      copy.setShippingMethod(sg.getShippingMethod());
      om.getShippingGroupManager().addShippingGroupToOrder(pDestination, copy);
      pShippingGroupMap.put(sg.getId(), copy.getId());
    }
    for (Iterator it = pSource.getCommerceItems().iterator(); it.hasNext(); ) {
      CommerceItem item = (CommerceItem)it.next();
      if (pExcluded != null && pExcluded.containsKey(item.getId()))
        continue;
      CommerceItem copy = om.getCommerceItemManager().createCommerceItem(item.getCommerceItemClassType(),
        item.getCatalogRefId(), item.getAuxiliaryData().getCatalogRef(), item.getAuxiliaryData().getProductId(),
        item.getAuxiliaryData().getProductRef(), item.getQuantity(), null, null, null, item.getPriceInfo());
      // a separate item, even where the destination holds one of the same sku
      pDestination.addCommerceItem(copy);
      pItemMap.put(item.getId(), copy.getId());
    }
    for (Iterator it = pSource.getShippingGroups().iterator(); it.hasNext(); ) {
      ShippingGroup sg = (ShippingGroup)it.next();
      for (Iterator rels = sg.getCommerceItemRelationships().iterator(); rels.hasNext(); ) {
        ShippingGroupCommerceItemRelationship rel = (ShippingGroupCommerceItemRelationship)rels.next();
        String itemId = (String)pItemMap.get(rel.getCommerceItem().getId());
        if (itemId != null)
          om.getCommerceItemManager().addItemQuantityToShippingGroup(pDestination, itemId,
            (String)pShippingGroupMap.get(sg.getId()), rel.getQuantity());
      }
    }
  }

  /**
   * Prices a working order in full with the profile's promotions, passing the request to the
   * calculators.
   */
  public void repriceWorkingOrder(ReturnRequest pReturnRequest, Order pOrder, Locale pLocale,
                                  RepositoryItem pProfile, Map pExtraParameters)
    throws CommerceException
  {
    Map params = createPipelineExtraParameterMap(pReturnRequest);
    if (pExtraParameters != null)
      params.putAll(pExtraParameters);
    getPricingTools().performPricingOperation(PricingConstants.OP_REPRICE_ORDER_TOTAL, pOrder, null,
                                              pLocale, pProfile, params);
  }

  /** Reprices the replacement order of an exchange */
  public void repriceCurrentExchangeOrder(ReturnRequest pReturnRequest) throws ReturnException
  {
    try {
      repriceWorkingOrder(pReturnRequest, pReturnRequest.getReplacementOrder(), Locale.getDefault(),
                          pReturnRequest.getProfile(), null);
    }
    catch (CommerceException exc) {
      throw new ReturnException(exc);
    }
  }

  /**
   * Sums a price detail property (amount, orderDiscountShare, tax, orderManualAdjustmentShare)
   * over the details of an item that fall in a range (all details when the range is null).
   */
  public double sumDetails(CommerceItem pItem, Range pRange, String pProperty)
  {
    double total = 0;
    List details = pRange == null ? pItem.getPriceInfo().getCurrentPriceDetails()
      : pItem.getPriceInfo().getCurrentPriceDetailsForRange(pRange);
    for (Iterator it = details.iterator(); it.hasNext(); ) {
      DetailedItemPriceInfo detail = (DetailedItemPriceInfo)it.next();
      double value;
      if ("orderDiscountShare".equals(pProperty))
        value = detail.getOrderDiscountShare();
      else if ("tax".equals(pProperty))
        value = detail.getTax();
      else if ("orderManualAdjustmentShare".equals(pProperty))
        value = detail.getOrderManualAdjustmentShare();
      else
        value = detail.getAmount();
      if (pRange != null && detail.getRange() != null && detail.getQuantity() > 0) {
        long overlap = Math.min(detail.getRange().getHighBound(), pRange.getHighBound())
          - Math.max(detail.getRange().getLowBound(), pRange.getLowBound()) + 1;
        value = value * Math.max(0, overlap) / detail.getQuantity();
      }
      total += value;
    }
    return total;
  }

  /** The part of a price detail's amount that falls in a range */
  public double calculateAmountDetailShareForRange(DetailedItemPriceInfo pDetail, Range pRange)
  {
    if (pDetail.getRange() == null || pDetail.getQuantity() == 0)
      return 0;
    long overlap = Math.min(pDetail.getRange().getHighBound(), pRange.getHighBound())
      - Math.max(pDetail.getRange().getLowBound(), pRange.getLowBound()) + 1;
    return pDetail.getAmount() * Math.max(0, overlap) / pDetail.getQuantity();
  }

  /** The total that a promotion takes off an order's items and order price */
  public double getTotalOrderPromotionValue(Order pOrder, String pPromotionId)
  {
    double total = 0;
    if (pOrder.getPriceInfo() != null)
      total += adjustmentTotal(pOrder.getPriceInfo().getAdjustments(), pPromotionId, false);
    return -total;
  }

  /** The total that a manual adjustment takes off an order */
  public double getTotalManualAdjustmentValue(Order pOrder, String pAdjustmentId)
  {
    double total = 0;
    if (pOrder.getPriceInfo() != null)
      total += adjustmentTotal(pOrder.getPriceInfo().getAdjustments(), pAdjustmentId, true);
    return -total;
  }

  double adjustmentTotal(List pAdjustments, String pId, boolean pManual)
  {
    double total = 0;
    if (pAdjustments == null)
      return 0;
    for (Iterator it = pAdjustments.iterator(); it.hasNext(); ) {
      PricingAdjustment adjustment = (PricingAdjustment)it.next();
      RepositoryItem source = pManual ? adjustment.getManualPricingAdjustment() : adjustment.getPricingModel();
      if (source != null && source.getRepositoryId().equals(pId))
        total += adjustment.getTotalAdjustment();
    }
    return total;
  }

  /**
   * Prices an exchange item as its promotion evaluation order item was priced, when there is one.
   */
  public void adjustExchangeItemPriceInfo(ReturnRequest pReturnRequest, CommerceItem pItem, ItemPriceInfo pPriceQuote)
    throws ReturnException
  {
    Order peo = pReturnRequest.getPromotionEvaluationOrder();
    String peoItemId = findPEOItemForExchangeItem(pReturnRequest, pItem.getId());
    if (peo == null || peoItemId == null)
      return;
    try {
      ItemPriceInfo peoPrice = peo.getCommerceItem(peoItemId).getPriceInfo();
      if (peoPrice != null) {
        pPriceQuote.setAmount(peoPrice.getAmount());
        pPriceQuote.setDiscounted(peoPrice.isDiscounted());
      }
    }
    catch (CommerceException exc) {
      throw new ReturnException(exc);
    }
  }

  /** Gives an exchange item the gift markers of its promotion evaluation order item */
  public void copyGWPItemMarkersFromPEO(ReturnRequest pReturnRequest, CommerceItem pItem)
  {
    Order peo = pReturnRequest.getPromotionEvaluationOrder();
    String peoItemId = findPEOItemForExchangeItem(pReturnRequest, pItem.getId());
    if (peo == null || peoItemId == null || getGwpManager() == null)
      return;
    try {
      GWPMarkerManager markers = getGwpManager().getGwpMarkerManager();
      RepositoryItem[] peoMarkers = markers.getItemMarkers(peo.getCommerceItem(peoItemId), null, -1);
      for (int i = 0; peoMarkers != null && i < peoMarkers.length; i++)
        markers.getOrAddItemMarker(pItem, markers.getPromotionId(peoMarkers[i]), markers.getGiftHashCode(peoMarkers[i]));
    }
    catch (Exception exc) {
      if (isLoggingError())
        logError(exc);
    }
  }

  // ---------------------------------------
  // misc
  // ---------------------------------------

  /** Marks the current transaction for rollback */
  public void rollbackTransaction()
  {
    try {
      if (getTransactionManager() != null && getTransactionManager().getTransaction() != null)
        getTransactionManager().setRollbackOnly();
    }
    catch (SystemException exc) {
      if (isLoggingError())
        logError(exc);
    }
  }

  /** A text of a request, its items and refund methods, for the log */
  public String logReturnRequest(ReturnRequest pReturnRequest)
  {
    StringBuilder sb = new StringBuilder(String.valueOf(pReturnRequest));
    for (Iterator it = pReturnRequest.getReturnItemList().iterator(); it.hasNext(); )
      sb.append("\n  item: ").append(it.next());
    for (Iterator it = pReturnRequest.getRefundMethodList().iterator(); it.hasNext(); ) {
      RefundMethod method = (RefundMethod)it.next();
      sb.append("\n  refund: ").append(method.getRefundType()).append(' ').append(method.getAmount());
    }
    return sb.toString();
  }
}
