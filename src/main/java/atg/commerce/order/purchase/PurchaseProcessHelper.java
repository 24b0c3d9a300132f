package atg.commerce.order.purchase;

import atg.commerce.CommerceException;
import atg.commerce.gifts.GiftlistManager;
import atg.commerce.messaging.MessageSender;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.CommerceItemManager;
import atg.commerce.order.CreditCard;
import atg.commerce.order.HardgoodShippingGroup;
import atg.commerce.order.ItemRemovedFromOrder;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.commerce.order.PaymentGroupManager;
import atg.commerce.order.PipelineConstants;
import atg.commerce.order.ShippingGroup;
import atg.commerce.order.ShippingGroupCommerceItemRelationship;
import atg.commerce.order.ShippingGroupManager;
import atg.commerce.pricing.PricingConstants;
import atg.commerce.pricing.PricingModelHolder;
import atg.commerce.util.PipelineErrorHandler;
import atg.commerce.util.PipelineUtils;
import atg.core.util.Address;
import atg.nucleus.GenericService;
import atg.payment.creditcard.BasicCreditCardInfo;
import atg.payment.creditcard.BasicCreditCardInfoImpl;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.service.pipeline.PipelineManager;
import atg.service.pipeline.PipelineResult;
import atg.service.pipeline.RunProcessException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.jms.JMSException;
import javax.transaction.TransactionManager;

/**
 * The purchase process work that form handlers share, with the managers, chains and pricing
 * operations it uses.
 */
public class PurchaseProcessHelper extends GenericService {

  private OrderManager mOrderManager;

  public OrderManager getOrderManager() { return mOrderManager; }

  public void setOrderManager(OrderManager pOrderManager) { mOrderManager = pOrderManager; }

  private CommerceItemManager mCommerceItemManager;

  public CommerceItemManager getCommerceItemManager() { return mCommerceItemManager; }

  public void setCommerceItemManager(CommerceItemManager pCommerceItemManager) { mCommerceItemManager = pCommerceItemManager; }

  private MessageSender mMessageSender;

  /** The sender of the item removed messages that postDeleteItem sends. */
  public MessageSender getMessageSender() { return mMessageSender; }

  public void setMessageSender(MessageSender pMessageSender) { mMessageSender = pMessageSender; }

  private ShippingGroupManager mShippingGroupManager;

  public ShippingGroupManager getShippingGroupManager() { return mShippingGroupManager; }

  public void setShippingGroupManager(ShippingGroupManager pShippingGroupManager) { mShippingGroupManager = pShippingGroupManager; }

  private PipelineManager mPipelineManager;

  public PipelineManager getPipelineManager() { return mPipelineManager; }

  public void setPipelineManager(PipelineManager pPipelineManager) { mPipelineManager = pPipelineManager; }

  private TransactionManager mTransactionManager;

  public TransactionManager getTransactionManager() { return mTransactionManager; }

  public void setTransactionManager(TransactionManager pTransactionManager) { mTransactionManager = pTransactionManager; }

  private GiftlistManager mGiftlistManager;

  public GiftlistManager getGiftlistManager() { return mGiftlistManager; }

  public void setGiftlistManager(GiftlistManager pGiftlistManager) { mGiftlistManager = pGiftlistManager; }

  private String mRepriceOrderChainId = "repriceOrder";

  /** The chain that reprices an order */
  public String getRepriceOrderChainId() { return mRepriceOrderChainId; }

  public void setRepriceOrderChainId(String pRepriceOrderChainId) { mRepriceOrderChainId = pRepriceOrderChainId; }

  /**
   * Reprices the order with the pricing operation through the reprice chain, and hands each
   * error of the run to the error handler.
   * @return the result of the chain
   */
  public PipelineResult runProcessRepriceOrder(String pPricingOperation, Order pOrder,
                                               PricingModelHolder pPricingModels, Locale pLocale,
                                               RepositoryItem pProfile, Map pExtraParameters,
                                               PipelineErrorHandler pErrorHandler)
    throws RunProcessException
  {
    HashMap params = new HashMap(11);
    params.put(PricingConstants.ORDER_PARAM, pOrder);
    params.put(PricingConstants.PRICING_OPERATION_PARAM, pPricingOperation);
    params.put(PricingConstants.PRICING_MODELS_PARAM, pPricingModels);
    params.put(PricingConstants.LOCALE_PARAM, pLocale);
    params.put(PricingConstants.PROFILE_PARAM, pProfile);
    params.put(PricingConstants.EXTRA_PARAMETERS_PARAM, pExtraParameters);
    params.put(PipelineConstants.ORDERMANAGER, getOrderManager());
    PipelineResult result = getPipelineManager().runProcess(getRepriceOrderChainId(), params);
    if (result != null)
      PipelineUtils.processPipelineErrors(result, this, pErrorHandler);
    return result;
  }

  private String mAddItemToOrderChainId;

  /** The chain run after items are added to an order; none if unset */
  public String getAddItemToOrderChainId() { return mAddItemToOrderChainId; }

  public void setAddItemToOrderChainId(String pAddItemToOrderChainId) { mAddItemToOrderChainId = pAddItemToOrderChainId; }

  private String mAddItemToOrderPricingOp = PricingConstants.OP_REPRICE_ORDER_TOTAL;

  /** The pricing operation that reprices an order after items are added */
  public String getAddItemToOrderPricingOp() { return mAddItemToOrderPricingOp; }

  public void setAddItemToOrderPricingOp(String pAddItemToOrderPricingOp) { mAddItemToOrderPricingOp = pAddItemToOrderPricingOp; }

  private String mDeleteItemsFromOrderPricingOp = PricingConstants.OP_REPRICE_ORDER_TOTAL;

  /** The pricing operation that reprices an order after items are deleted */
  public String getDeleteItemsFromOrderPricingOp() { return mDeleteItemsFromOrderPricingOp; }

  public void setDeleteItemsFromOrderPricingOp(String pDeleteItemsFromOrderPricingOp) { mDeleteItemsFromOrderPricingOp = pDeleteItemsFromOrderPricingOp; }

  private String mDefaultHardgoodShippingGroupType = "hardgoodShippingGroup";

  /** The type of the shipping group an item is added to when none is given */
  public String getDefaultHardgoodShippingGroupType() { return mDefaultHardgoodShippingGroupType; }

  public void setDefaultHardgoodShippingGroupType(String pDefaultHardgoodShippingGroupType) { mDefaultHardgoodShippingGroupType = pDefaultHardgoodShippingGroupType; }

  private boolean mAddItemToDefaultShippingGroup = true;

  /** Whether an added item ships with the given (default) shipping group rather than one of its own type */
  public boolean isAddItemToDefaultShippingGroup() { return mAddItemToDefaultShippingGroup; }

  public void setAddItemToDefaultShippingGroup(boolean pAddItemToDefaultShippingGroup) { mAddItemToDefaultShippingGroup = pAddItemToDefaultShippingGroup; }

  /**
   * Creates an order of the type for the profile, or of the default type if none is given.
   */
  public Order createOrder(String pProfileId, String pOrderType) throws CommerceException
  {
    if (pOrderType == null)
      return getOrderManager().createOrder(pProfileId);
    return getOrderManager().createOrder(pProfileId, pOrderType);
  }

  /**
   * @return the first shipping group of the order, or null if it has none
   */
  public ShippingGroup getFirstShippingGroup(Order pOrder)
  {
    List groups = pOrder.getShippingGroups();
    return (groups == null || groups.isEmpty()) ? null : (ShippingGroup) groups.get(0);
  }

  /**
   * Picks the shipping group of an item to add: the given one when items go to the default
   * group or the info names no type of its own; else the order's first group of the info's type,
   * created and added when the order has none.
   */
  public ShippingGroup getShippingGroupForItem(Order pOrder, AddCommerceItemInfo pItemInfo,
                                               ShippingGroup pShippingGroup, String pShippingGroupType)
    throws CommerceException
  {
    String type = pItemInfo.getShippingGroupType();
    if (type == null)
      type = pShippingGroupType;
    if (type == null || (isAddItemToDefaultShippingGroup() && pShippingGroup != null))
      return pShippingGroup;
    for (Iterator it = pOrder.getShippingGroups().iterator(); it.hasNext(); ) {
      ShippingGroup group = (ShippingGroup) it.next();
      if (type.equals(group.getShippingGroupClassType()))
        return group;
    }
    ShippingGroup group = getShippingGroupManager().createShippingGroup(type);
    getShippingGroupManager().addShippingGroupToOrder(pOrder, group);
    return group;
  }

  /**
   * Creates the commerce item an info describes, adds it to the order and ships its quantity
   * with the shipping group.
   * @return the item of the order that holds it (a matching item's quantity may have grown)
   */
  public CommerceItem addItemToOrder(AddCommerceItemInfo pItemInfo, String pCatalogKey, Order pOrder,
                                     ShippingGroup pShippingGroup, RepositoryItem pProfile)
    throws CommerceException
  {
    if (pItemInfo.getQuantity() <= 0)
      return null;
    String siteId = pItemInfo.getSiteId() != null ? pItemInfo.getSiteId() : pOrder.getSiteId();
    String type = pItemInfo.getCommerceItemType() != null ? pItemInfo.getCommerceItemType()
      : getOrderManager().getOrderTools().getDefaultCommerceItemType();
    CommerceItem item = getCommerceItemManager().createCommerceItem(type,
      pItemInfo.getCatalogRefId(), null, pItemInfo.getProductId(), null, pItemInfo.getQuantity(),
      pCatalogKey, null, siteId, null);
    CommerceItem added = getCommerceItemManager().addItemToOrder(pOrder, item);
    ShippingGroup group = getShippingGroupForItem(pOrder, pItemInfo, pShippingGroup, getDefaultHardgoodShippingGroupType());
    if (group == null) {
      group = getShippingGroupManager().createShippingGroup(getDefaultHardgoodShippingGroupType());
      getShippingGroupManager().addShippingGroupToOrder(pOrder, group);
    }
    getCommerceItemManager().addItemQuantityToShippingGroup(pOrder, added.getId(), group.getId(), pItemInfo.getQuantity());
    return added;
  }

  /**
   * Adds the items of the infos to the order, then runs postAddItemsToOrder.
   * @return the items added
   */
  public List addItemsToOrder(Order pOrder, ShippingGroup pShippingGroup, RepositoryItem pProfile,
                              AddCommerceItemInfo[] pItemInfos, Locale pLocale, String pCatalogKey,
                              PricingModelHolder pUserPricingModels, PipelineErrorHandler pErrorHandler)
    throws CommerceException, RunProcessException
  {
    return addItemsToOrder(pOrder, pShippingGroup, pProfile, pItemInfos, pLocale, pCatalogKey,
                           pUserPricingModels, pErrorHandler, null);
  }

  /**
   * Adds the items of the infos to the order, then runs postAddItemsToOrder with the extra
   * parameters.
   * @return the items added
   */
  public List addItemsToOrder(Order pOrder, ShippingGroup pShippingGroup, RepositoryItem pProfile,
                              AddCommerceItemInfo[] pItemInfos, Locale pLocale, String pCatalogKey,
                              PricingModelHolder pUserPricingModels, PipelineErrorHandler pErrorHandler,
                              Map pExtraParameters)
    throws CommerceException, RunProcessException
  {
    List items = new ArrayList();
    for (int i = 0; pItemInfos != null && i < pItemInfos.length; i++) {
      CommerceItem item = addItemToOrder(pItemInfos[i], pCatalogKey, pOrder, pShippingGroup, pProfile);
      if (item != null)
        items.add(item);
    }
    if (pExtraParameters == null)
      postAddItemsToOrder(items, pOrder, pUserPricingModels, pLocale, pProfile, pErrorHandler, pItemInfos, true);
    else
      postAddItemsToOrder(items, pOrder, pUserPricingModels, pLocale, pProfile, pErrorHandler, pItemInfos,
                          pExtraParameters, true);
    return items;
  }

  /**
   * Runs the add item chain, if one is named, and reprices the order with the add item
   * operation when asked to.
   */
  public void postAddItemsToOrder(List pItemsAdded, Order pOrder, PricingModelHolder pUserPricingModels,
                                  Locale pLocale, RepositoryItem pProfile, PipelineErrorHandler pErrorHandler,
                                  AddCommerceItemInfo[] pItemInfos, boolean pRepriceOrder)
    throws RunProcessException
  {
    postAddItemsToOrder(pItemsAdded, pOrder, pUserPricingModels, pLocale, pProfile, pErrorHandler, pItemInfos,
                        null, pRepriceOrder);
  }

  /**
   * Runs the add item chain, if one is named, and reprices the order with the add item
   * operation and the extra parameters when asked to.
   */
  private void postAddItemsToOrder(List pItemsAdded, Order pOrder, PricingModelHolder pUserPricingModels,
                                   Locale pLocale, RepositoryItem pProfile, PipelineErrorHandler pErrorHandler,
                                   AddCommerceItemInfo[] pItemInfos, Map pExtraParameters, boolean pRepriceOrder)
    throws RunProcessException
  {
    if (getAddItemToOrderChainId() != null) {
      HashMap params = new HashMap(7);
      params.put(PipelineConstants.ORDER, pOrder);
      params.put(PipelineConstants.ORDERMANAGER, getOrderManager());
      params.put("CommerceItems", pItemsAdded);
      params.put(PricingConstants.PROFILE_PARAM, pProfile);
      PipelineResult result = getPipelineManager().runProcess(getAddItemToOrderChainId(), params);
      if (processPipelineErrors(result, pErrorHandler))
        return;
    }
    if (pRepriceOrder)
      runProcessRepriceOrder(getAddItemToOrderPricingOp(), pOrder, pUserPricingModels, pLocale, pProfile,
                             pExtraParameters, pErrorHandler);
  }

  /**
   * Hands each error of the result to the error handler.
   * @return true if the result holds errors
   */
  public boolean processPipelineErrors(PipelineResult pResult, PipelineErrorHandler pErrorHandler)
  {
    return pResult != null && PipelineUtils.processPipelineErrors(pResult, this, pErrorHandler);
  }

  /**
   * Removes an item from the order.
   * @return the quantity of the item removed
   */
  public long deleteItem(String pCommerceItemId, Order pOrder) throws CommerceException
  {
    CommerceItem item = pOrder.getCommerceItem(pCommerceItemId);
    long quantity = item.getQuantity();
    getCommerceItemManager().removeItemFromOrder(pOrder, pCommerceItemId);
    return quantity;
  }

  /**
   * Removes the items from the order and reprices it with the delete items operation.
   */
  public void deleteItems(Order pOrder, String[] pRemovalCommerceIds, PricingModelHolder pUserPricingModels,
                          Locale pLocale, RepositoryItem pProfile, PipelineErrorHandler pErrorHandler)
    throws CommerceException, RunProcessException
  {
    deleteItems(pOrder, pRemovalCommerceIds, pUserPricingModels, pLocale, pProfile, pErrorHandler, null);
  }

  /**
   * Removes the items from the order and reprices it with the delete items operation and the
   * extra parameters.
   */
  public void deleteItems(Order pOrder, String[] pRemovalCommerceIds, PricingModelHolder pUserPricingModels,
                          Locale pLocale, RepositoryItem pProfile, PipelineErrorHandler pErrorHandler,
                          Map pExtraParameters)
    throws CommerceException, RunProcessException
  {
    for (int i = 0; pRemovalCommerceIds != null && i < pRemovalCommerceIds.length; i++) {
      CommerceItem item = pOrder.getCommerceItem(pRemovalCommerceIds[i]);
      postDeleteItem(pOrder, item, deleteItem(pRemovalCommerceIds[i], pOrder), pErrorHandler);
    }
    runProcessRepriceOrder(getDeleteItemsFromOrderPricingOp(), pOrder, pUserPricingModels, pLocale,
                           pProfile, pExtraParameters, pErrorHandler);
  }

  /**
   * Called after an item is removed; see the five-argument form.
   */
  public void postDeleteItem(Order pOrder, CommerceItem pItem, long pQuantity, PipelineErrorHandler pErrorHandler)
    throws CommerceException
  {
    postDeleteItem(pOrder, pItem, pQuantity, false, pErrorHandler);
  }

  /**
   * Called after an item is removed or its quantity lowered, with whether it is a gift with
   * purchase: sends an item removed message with the order, the item, the quantity removed and
   * the order's profile.
   */
  public void postDeleteItem(Order pOrder, CommerceItem pItem, long pQuantity, boolean pGiftWithPurchase,
                             PipelineErrorHandler pErrorHandler)
    throws CommerceException
  {
    if (getMessageSender() == null)
      return;
    ItemRemovedFromOrder message = new ItemRemovedFromOrder();
    message.setOrder(pOrder);
    message.setCommerceItem(pItem);
    message.setQuantity(pQuantity);
    message.setCatalogRef(pItem.getAuxiliaryData().getCatalogRef());
    message.setProduct(pItem.getAuxiliaryData().getProductRef());
    message.setGiftWithPurchase(pGiftWithPurchase);
    message.setUserId(pOrder.getProfileId());
    message.setSiteId(pOrder.getSiteId());
    try {
      message.setProfile(getOrderManager().getOrderTools().getProfileRepository().getItem(
        pOrder.getProfileId(), getOrderManager().getOrderTools().getDefaultProfileType()));
      getMessageSender().sendCommerceMessage(message);
    }
    catch (RepositoryException exc) {
      throw new CommerceException(exc);
    }
    catch (JMSException exc) {
      if (isLoggingError())
        logError(exc);
    }
  }

  /**
   * Sets the quantity of an item and of its shipping relationships; a quantity of zero removes
   * the item.
   */
  public void changeItemQuantity(Order pOrder, CommerceItem pItem, long pQuantity, boolean pRemoveItemIfZero,
                                 PipelineErrorHandler pErrorHandler)
    throws CommerceException
  {
    if (pQuantity <= 0 && pRemoveItemIfZero) {
      long removed = deleteItem(pItem.getId(), pOrder);
      postDeleteItem(pOrder, pItem, removed, pErrorHandler);
      return;
    }
    long change = pQuantity - pItem.getQuantity();
    pItem.setQuantity(pQuantity);
    adjustItemRelationshipsForQuantityChange(pOrder, pItem, change);
    if (change < 0)
      postDeleteItem(pOrder, pItem, -change, pErrorHandler);
  }

  /**
   * Spreads a change of an item's quantity over its shipping relationships: a gain goes to the
   * first, a loss is taken from the last ones first.
   */
  public void adjustItemRelationshipsForQuantityChange(Order pOrder, CommerceItem pItem, long pQuantityChange)
    throws CommerceException
  {
    List rels = pItem.getShippingGroupRelationships();
    if (rels == null || rels.isEmpty() || pQuantityChange == 0)
      return;
    if (pQuantityChange > 0) {
      ShippingGroupCommerceItemRelationship rel = (ShippingGroupCommerceItemRelationship) rels.get(0);
      rel.setQuantity(rel.getQuantity() + pQuantityChange);
      return;
    }
    long remaining = -pQuantityChange;
    for (int i = rels.size() - 1; i >= 0 && remaining > 0; i--) {
      ShippingGroupCommerceItemRelationship rel = (ShippingGroupCommerceItemRelationship) rels.get(i);
      long taken = Math.min(remaining, rel.getQuantity());
      removeItemQuantityFromShippingGroup(pOrder, pItem.getId(), rel.getShippingGroup().getId(), taken);
      remaining -= taken;
    }
  }

  /**
   * Ships less of an item with a shipping group.
   */
  public void removeItemQuantityFromShippingGroup(Order pOrder, String pCommerceItemId, String pShippingGroupId,
                                                  long pQuantity)
    throws CommerceException
  {
    getCommerceItemManager().removeItemQuantityFromShippingGroup(pOrder, pCommerceItemId, pShippingGroupId, pQuantity);
  }

  /**
   * Moves a quantity of an item from one shipping group to another.
   */
  public void moveItemBetweenShippingGroups(Order pOrder, String pCommerceItemId, long pQuantity,
                                            String pSourceShippingGroupId, String pDestinationShippingGroupId)
    throws CommerceException
  {
    removeItemQuantityFromShippingGroup(pOrder, pCommerceItemId, pSourceShippingGroupId, pQuantity);
    getCommerceItemManager().addItemQuantityToShippingGroup(pOrder, pCommerceItemId, pDestinationShippingGroupId, pQuantity);
  }

  /**
   * Ships the order's hardgood shipping groups to the address.
   */
  public void addShippingAddressToOrder(Order pOrder, Address pAddress)
  {
    for (Iterator it = getShippingGroupManager().getHardgoodShippingGroups(pOrder).iterator(); it.hasNext(); )
      ((HardgoodShippingGroup) it.next()).setShippingAddress(pAddress);
  }

  /**
   * Pays the order with a credit card of the info: the order's first credit card, or a new
   * one of the payment group type, is filled from the info.
   */
  public void addCreditCardToOrder(Order pOrder, BasicCreditCardInfoImpl pCreditCardInfo, String pPaymentGroupType)
    throws CommerceException
  {
    CreditCard card = null;
    for (Iterator it = pOrder.getPaymentGroups().iterator(); it.hasNext() && card == null; ) {
      Object group = it.next();
      if (group instanceof CreditCard)
        card = (CreditCard) group;
    }
    if (card == null) {
      PaymentGroupManager manager = getOrderManager().getPaymentGroupManager();
      card = (CreditCard) (pPaymentGroupType == null ? manager.createPaymentGroup("creditCard")
                                                     : manager.createPaymentGroup(pPaymentGroupType));
      manager.addPaymentGroupToOrder(pOrder, card);
    }
    copyCreditCardInfo(pCreditCardInfo, card);
  }

  /**
   * Copies the number, type, expiration and billing address of the info to the credit card.
   */
  public void copyCreditCardInfo(BasicCreditCardInfo pCreditCardInfo, CreditCard pCreditCard)
  {
    pCreditCard.setCreditCardNumber(pCreditCardInfo.getCreditCardNumber());
    pCreditCard.setCreditCardType(pCreditCardInfo.getCreditCardType());
    pCreditCard.setExpirationMonth(pCreditCardInfo.getExpirationMonth());
    pCreditCard.setExpirationDayOfMonth(pCreditCardInfo.getExpirationDayOfMonth());
    pCreditCard.setExpirationYear(pCreditCardInfo.getExpirationYear());
    pCreditCard.setBillingAddress(pCreditCardInfo.getBillingAddress());
  }

  /**
   * Assigns an amount of the order to the payment group.
   */
  public void setOrderAmountToPaymentGroup(Order pOrder, String pPaymentGroupId, double pAmount)
    throws CommerceException
  {
    getOrderManager().addOrderAmountToPaymentGroup(pOrder, pPaymentGroupId, pAmount);
  }
}
