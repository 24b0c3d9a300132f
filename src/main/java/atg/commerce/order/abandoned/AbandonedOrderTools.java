/*
 * An order's abandonment info item is found through the order's reference property or, failing
 * that, by querying info items on the order id, and is created only on request. Reanimation and
 * conversion both go through changeAbandonmentState. It loads the order for update (a missing
 * order throws), reads the info without creating it, takes the order off the profile's abandoned
 * list when the old state equals the default abandoned state, and stamps the new state and date.
 * The caller then sends its message if the flag is set and a sender exists. Edits to the profile
 * list work on a copy and write it back only when the list changed. Item descriptor and property
 * names are all configurable strings with the defaults shown.
 */
package atg.commerce.order.abandoned;

import atg.commerce.CommerceException;
import atg.commerce.messaging.MessageSender;
import atg.commerce.order.OrderManager;
import atg.nucleus.GenericService;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.jms.JMSException;

/**
 * The repository side of abandoned orders: the abandonment info item of an order (its
 * abandonment state, count and dates), the profile's list of abandoned orders, and the actions
 * that mark an order's activity, reanimate it or convert it, each with its message.
 */
public class AbandonedOrderTools extends GenericService {

  //-------------------------------------
  // components

  private MutableRepository mOrderRepository;

  /**
   * This repository holds both the orders and the abandonment info items; the lookup query, the
   * creation and the state changes all use it.
   */
  public MutableRepository getOrderRepository() { return mOrderRepository; }

  public void setOrderRepository(MutableRepository pOrderRepository) { mOrderRepository = pOrderRepository; }

  /**
   * This may be null; getProfileForUpdate then returns null, so every change to a profile's
   * abandoned list is skipped without error.
   */
  private MutableRepository mProfileRepository;

  public MutableRepository getProfileRepository() { return mProfileRepository; }

  public void setProfileRepository(MutableRepository pProfileRepository) { mProfileRepository = pProfileRepository; }

  private OrderManager mOrderManager;

  public OrderManager getOrderManager() { return mOrderManager; }

  public void setOrderManager(OrderManager pOrderManager) { mOrderManager = pOrderManager; }

  /**
   * When this is null, reanimate and convert still change the state but send no message.
   */
  private MessageSender mMessageSender;

  public MessageSender getMessageSender() { return mMessageSender; }

  public void setMessageSender(MessageSender pMessageSender) { mMessageSender = pMessageSender; }

  /**
   * This builds the reanimated and converted messages from the updated abandonment info item; it
   * is only called when a message will be sent.
   */
  private AbandonedOrderMessageFactory mMessageFactory;

  public AbandonedOrderMessageFactory getMessageFactory() { return mMessageFactory; }

  public void setMessageFactory(AbandonedOrderMessageFactory pMessageFactory) { mMessageFactory = pMessageFactory; }

  //-------------------------------------
  // item descriptor names

  private String mOrderItemName = "order";

  public String getOrderItemName() { return mOrderItemName; }

  public void setOrderItemName(String pOrderItemName) { mOrderItemName = pOrderItemName; }

  /**
   * The same descriptor name is used for the lookup view and for reloading an info item for update
   * in changeAbandonmentState.
   */
  private String mAbandonmentInfoItemName = "abandonmentInfo";

  public String getAbandonmentInfoItemName() { return mAbandonmentInfoItemName; }

  public void setAbandonmentInfoItemName(String pAbandonmentInfoItemName) { mAbandonmentInfoItemName = pAbandonmentInfoItemName; }

  private String mProfileItemName = "user";

  public String getProfileItemName() { return mProfileItemName; }

  public void setProfileItemName(String pProfileItemName) { mProfileItemName = pProfileItemName; }

  //-------------------------------------
  // property names

  private String mAbandonmentInfoPropertyName = "abandonmentInfo";

  /** The order property holding its abandonment info item */
  public String getAbandonmentInfoPropertyName() { return mAbandonmentInfoPropertyName; }

  /**
   * When the order descriptor lacks this property, getAbandonmentInfo falls back to the query
   * alone, and createAbandonmentInfo leaves the order without a link.
   */
  public void setAbandonmentInfoPropertyName(String pAbandonmentInfoPropertyName) { mAbandonmentInfoPropertyName = pAbandonmentInfoPropertyName; }

  private String mAbandonmentStatePropertyName = "abandonmentState";

  public String getAbandonmentStatePropertyName() { return mAbandonmentStatePropertyName; }

  public void setAbandonmentStatePropertyName(String pAbandonmentStatePropertyName) { mAbandonmentStatePropertyName = pAbandonmentStatePropertyName; }

  private String mAbandonmentCountPropertyName = "abandonCount";

  public String getAbandonmentCountPropertyName() { return mAbandonmentCountPropertyName; }

  public void setAbandonmentCountPropertyName(String pAbandonmentCountPropertyName) { mAbandonmentCountPropertyName = pAbandonmentCountPropertyName; }

  private String mAbandonmentDatePropertyName = "abandonmentDate";

  public String getAbandonmentDatePropertyName() { return mAbandonmentDatePropertyName; }

  public void setAbandonmentDatePropertyName(String pAbandonmentDatePropertyName) { mAbandonmentDatePropertyName = pAbandonmentDatePropertyName; }

  private String mReanimationDatePropertyName = "reanimationDate";

  public String getReanimationDatePropertyName() { return mReanimationDatePropertyName; }

  public void setReanimationDatePropertyName(String pReanimationDatePropertyName) { mReanimationDatePropertyName = pReanimationDatePropertyName; }

  private String mConversionDatePropertyName = "convertedDate";

  public String getConversionDatePropertyName() { return mConversionDatePropertyName; }

  public void setConversionDatePropertyName(String pConversionDatePropertyName) { mConversionDatePropertyName = pConversionDatePropertyName; }

  private String mLostDatePropertyName = "lostDate";

  public String getLostDatePropertyName() { return mLostDatePropertyName; }

  public void setLostDatePropertyName(String pLostDatePropertyName) { mLostDatePropertyName = pLostDatePropertyName; }

  private String mOrderIdPropertyName = "orderId";

  /** The abandonment info property holding the order id */
  public String getOrderIdPropertyName() { return mOrderIdPropertyName; }

  /**
   * This property is the query key in findAbandonmentInfo and is set at creation, so an info item
   * can be found even when the order holds no reference to it.
   */
  public void setOrderIdPropertyName(String pOrderIdPropertyName) { mOrderIdPropertyName = pOrderIdPropertyName; }

  private String mProfileIdPropertyName = "profileId";

  /** The order property holding the profile id */
  public String getProfileIdPropertyName() { return mProfileIdPropertyName; }

  public void setProfileIdPropertyName(String pProfileIdPropertyName) { mProfileIdPropertyName = pProfileIdPropertyName; }

  private String mSiteIdPropertyName = "siteId";

  public String getSiteIdPropertyName() { return mSiteIdPropertyName; }

  public void setSiteIdPropertyName(String pSiteIdPropertyName) { mSiteIdPropertyName = pSiteIdPropertyName; }

  private String mLastUpdatedPropertyName = "lastModifiedDate";

  /** The order property that records the order's last activity */
  public String getLastUpdatedPropertyName() { return mLastUpdatedPropertyName; }

  /**
   * setLastUpdated writes the current time into this property of the order item.
   */
  public void setLastUpdatedPropertyName(String pLastUpdatedPropertyName) { mLastUpdatedPropertyName = pLastUpdatedPropertyName; }

  private String mOrderPriceInfoPropertyName = "priceInfo";

  public String getOrderPriceInfoPropertyName() { return mOrderPriceInfoPropertyName; }

  public void setOrderPriceInfoPropertyName(String pOrderPriceInfoPropertyName) { mOrderPriceInfoPropertyName = pOrderPriceInfoPropertyName; }

  private String mPriceInfoAmountPropertyName = "amount";

  public String getPriceInfoAmountPropertyName() { return mPriceInfoAmountPropertyName; }

  public void setPriceInfoAmountPropertyName(String pPriceInfoAmountPropertyName) { mPriceInfoAmountPropertyName = pPriceInfoAmountPropertyName; }

  private String mPriceInfoCurrencyCodePropertyName = "currencyCode";

  public String getPriceInfoCurrencyCodePropertyName() { return mPriceInfoCurrencyCodePropertyName; }

  public void setPriceInfoCurrencyCodePropertyName(String pPriceInfoCurrencyCodePropertyName) { mPriceInfoCurrencyCodePropertyName = pPriceInfoCurrencyCodePropertyName; }

  private String mProfileAbandonedOrdersPropertyName = "abandonedOrders";

  /** The profile property listing the ids of its abandoned orders */
  public String getProfileAbandonedOrdersPropertyName() { return mProfileAbandonedOrdersPropertyName; }

  public void setProfileAbandonedOrdersPropertyName(String pProfileAbandonedOrdersPropertyName) { mProfileAbandonedOrdersPropertyName = pProfileAbandonedOrdersPropertyName; }

  //-------------------------------------
  // states

  private String[] mAbandonableOrderStates = { "incomplete" };

  /** The order states in which an idle order becomes abandoned */
  public String[] getAbandonableOrderStates() { return mAbandonableOrderStates; }

  public void setAbandonableOrderStates(String[] pAbandonableOrderStates) { mAbandonableOrderStates = pAbandonableOrderStates; }

  private String[] mReanimatedAbandonmentStates = { "REANIMATED" };

  /** The abandonment states of orders that became active again */
  public String[] getReanimatedAbandonmentStates() { return mReanimatedAbandonmentStates; }

  public void setReanimatedAbandonmentStates(String[] pReanimatedAbandonmentStates) { mReanimatedAbandonmentStates = pReanimatedAbandonmentStates; }

  private String[] mLostAbandonmentStates = { "ABANDONED", "REANIMATED" };

  /** The abandonment states from which an idle order becomes lost */
  public String[] getLostAbandonmentStates() { return mLostAbandonmentStates; }

  public void setLostAbandonmentStates(String[] pLostAbandonmentStates) { mLostAbandonmentStates = pLostAbandonmentStates; }

  /**
   * changeAbandonmentState compares the old state to this exact string with equals. Only an order
   * whose info holds it is removed from the profile's abandoned list.
   */
  private String mDefaultAbandonedState = "ABANDONED";

  public String getDefaultAbandonedState() { return mDefaultAbandonedState; }

  public void setDefaultAbandonedState(String pDefaultAbandonedState) { mDefaultAbandonedState = pDefaultAbandonedState; }

  private String mDefaultLostState = "LOST";

  public String getDefaultLostState() { return mDefaultLostState; }

  public void setDefaultLostState(String pDefaultLostState) { mDefaultLostState = pDefaultLostState; }

  /**
   * reanimateAbandonedOrder writes this state together with a time in the reanimation date
   * property.
   */
  private String mDefaultReanimatedState = "REANIMATED";

  public String getDefaultReanimatedState() { return mDefaultReanimatedState; }

  public void setDefaultReanimatedState(String pDefaultReanimatedState) { mDefaultReanimatedState = pDefaultReanimatedState; }

  /**
   * convertAbandonedOrder writes this state together with a time in the conversion date property.
   */
  private String mDefaultConvertedState = "CONVERTED";

  public String getDefaultConvertedState() { return mDefaultConvertedState; }

  public void setDefaultConvertedState(String pDefaultConvertedState) { mDefaultConvertedState = pDefaultConvertedState; }

  //-------------------------------------
  // flags

  private boolean mDeleteLostOrders = false;

  public boolean isDeleteLostOrders() { return mDeleteLostOrders; }

  public void setDeleteLostOrders(boolean pDeleteLostOrders) { mDeleteLostOrders = pDeleteLostOrders; }

  private boolean mLeaveAbandonmentInfoForDeletedOrders = true;

  public boolean isLeaveAbandonmentInfoForDeletedOrders() { return mLeaveAbandonmentInfoForDeletedOrders; }

  public void setLeaveAbandonmentInfoForDeletedOrders(boolean pLeaveAbandonmentInfoForDeletedOrders) { mLeaveAbandonmentInfoForDeletedOrders = pLeaveAbandonmentInfoForDeletedOrders; }

  private boolean mSendOrderAbandonedMessage = true;

  public boolean isSendOrderAbandonedMessage() { return mSendOrderAbandonedMessage; }

  public void setSendOrderAbandonedMessage(boolean pSendOrderAbandonedMessage) { mSendOrderAbandonedMessage = pSendOrderAbandonedMessage; }

  private boolean mSendOrderLostMessage = true;

  public boolean isSendOrderLostMessage() { return mSendOrderLostMessage; }

  public void setSendOrderLostMessage(boolean pSendOrderLostMessage) { mSendOrderLostMessage = pSendOrderLostMessage; }

  /**
   * This flag and the converted flag gate the two messages sent in this class; the state change
   * happens either way.
   */
  private boolean mSendOrderReanimatedMessage = true;

  public boolean isSendOrderReanimatedMessage() { return mSendOrderReanimatedMessage; }

  public void setSendOrderReanimatedMessage(boolean pSendOrderReanimatedMessage) { mSendOrderReanimatedMessage = pSendOrderReanimatedMessage; }

  private boolean mSendOrderConvertedMessage = true;

  public boolean isSendOrderConvertedMessage() { return mSendOrderConvertedMessage; }

  public void setSendOrderConvertedMessage(boolean pSendOrderConvertedMessage) { mSendOrderConvertedMessage = pSendOrderConvertedMessage; }

  //-------------------------------------
  // abandonment info
  //-------------------------------------

  /**
   * Returns the abandonment info item of the order: the one the order points at, else the one
   * that names the order's id; made when there is none and pCreate is true.
   */
  public RepositoryItem getAbandonmentInfo(RepositoryItem pOrder, boolean pCreate) throws RepositoryException {
    // A null order yields null even when pCreate is true, since there is nothing to link a new
    // item to.
    if (pOrder == null)
      return null;
    RepositoryItem info = null;
    // The reference is read only where the order's descriptor defines the property; otherwise
    // lookup goes straight to the query.
    if (pOrder.getItemDescriptor().hasProperty(getAbandonmentInfoPropertyName()))
      info = (RepositoryItem) pOrder.getPropertyValue(getAbandonmentInfoPropertyName());
    // The query also covers a defined but unset reference, for example an info item created while
    // the order could not be linked.
    if (info == null)
      info = findAbandonmentInfo(pOrder.getRepositoryId());
    // Creation comes only after both lookups miss, so a second info item is not made for an order
    // that already has one.
    if (info == null && pCreate)
      info = createAbandonmentInfo(pOrder);
    return info;
  }

  /**
   * The abandonment info item that names the order id; null when there is none.
   */
  protected RepositoryItem findAbandonmentInfo(String pOrderId) throws RepositoryException {
    RepositoryView view = getOrderRepository().getView(getAbandonmentInfoItemName());
    QueryBuilder qb = view.getQueryBuilder();
    Query query = qb.createComparisonQuery(qb.createPropertyQueryExpression(getOrderIdPropertyName()),
                                           qb.createConstantQueryExpression(pOrderId), QueryBuilder.EQUALS);
    RepositoryItem[] items = view.executeQuery(query);
    // If several info items name the same order, the first returned by the repository is used; no
    // match gives null.
    return (items == null || items.length == 0) ? null : items[0];
  }

  /**
   * Makes the abandonment info item of the order and points the order at it, when the order
   * still exists.
   */
  public MutableRepositoryItem createAbandonmentInfo(RepositoryItem pOrder) throws RepositoryException {
    MutableRepository repository = getOrderRepository();
    // The info item is added before the order is linked, so the order points at a stored item.
    MutableRepositoryItem info = repository.createItem(getAbandonmentInfoItemName());
    info.setPropertyValue(getOrderIdPropertyName(), pOrder.getRepositoryId());
    repository.addItem(info);
    // The order is reloaded for update by id rather than using pOrder. If it no longer exists, the
    // info item stays, unlinked but still findable through its order id.
    MutableRepositoryItem order = repository.getItemForUpdate(pOrder.getRepositoryId(), getOrderItemName());
    if (order != null && order.getItemDescriptor().hasProperty(getAbandonmentInfoPropertyName())) {
      order.setPropertyValue(getAbandonmentInfoPropertyName(), info);
      repository.updateItem(order);
    }
    return info;
  }

  //-------------------------------------
  // the profile's abandoned orders
  //-------------------------------------

  /**
   * Adds the order id to the profile's list of abandoned orders.
   */
  public void addAbandonedOrderToProfile(String pProfileId, String pOrderId) throws RepositoryException {
    // Null means no profile repository, no id, no such profile, or no abandoned-orders property;
    // in each case nothing happens.
    MutableRepositoryItem profile = getProfileForUpdate(pProfileId);
    if (profile == null)
      return;
    List orders = abandonedOrders(profile);
    // The contains check keeps each id at most once; adding an id already present writes nothing.
    if (!orders.contains(pOrderId)) {
      orders.add(pOrderId);
      // abandonedOrders returns a copy, so the whole list must be set back on the item for the
      // change to be stored.
      profile.setPropertyValue(getProfileAbandonedOrdersPropertyName(), orders);
      getProfileRepository().updateItem(profile);
    }
  }

  /**
   * Removes the order id from the list of abandoned orders of the order's profile.
   */
  public void removeAbandonedOrderFromProfile(String pOrderId) throws RepositoryException {
    // The profile is found through the order's profile id property, so a missing order leaves
    // every profile untouched.
    RepositoryItem order = getOrderRepository().getItem(pOrderId, getOrderItemName());
    if (order == null)
      return;
    MutableRepositoryItem profile = getProfileForUpdate((String) order.getPropertyValue(getProfileIdPropertyName()));
    if (profile == null)
      return;
    List orders = abandonedOrders(profile);
    // List.remove(Object) drops the first equal id and returns false when there is none; the
    // profile is then not updated.
    if (orders.remove(pOrderId)) {
      profile.setPropertyValue(getProfileAbandonedOrdersPropertyName(), orders);
      getProfileRepository().updateItem(profile);
    }
  }

  /**
   * This is the shared guard for both list edits: it returns null for a null repository or id, a
   * missing profile, or a descriptor lacking the list property.
   */
  private MutableRepositoryItem getProfileForUpdate(String pProfileId) throws RepositoryException {
    if (getProfileRepository() == null || pProfileId == null)
      return null;
    MutableRepositoryItem profile = getProfileRepository().getItemForUpdate(pProfileId, getProfileItemName());
    if (profile == null || !profile.getItemDescriptor().hasProperty(getProfileAbandonedOrdersPropertyName()))
      return null;
    return profile;
  }

  /**
   * Copying keeps edits off the collection held by the item; a null value becomes an empty list,
   * so callers never check for null.
   */
  private List abandonedOrders(RepositoryItem pProfile) {
    Collection orders = (Collection) pProfile.getPropertyValue(getProfileAbandonedOrdersPropertyName());
    return (orders == null) ? new ArrayList() : new ArrayList(orders);
  }

  //-------------------------------------
  // actions
  //-------------------------------------

  /**
   * Records activity on the order now, so that it is not idle.
   */
  public void setLastUpdated(String pOrderId) throws CommerceException, RepositoryException {
    // This throws a CommerceException when the order is missing; the time is the current system
    // clock in milliseconds.
    MutableRepositoryItem order = getOrderItemForUpdate(pOrderId);
    order.setPropertyValue(getLastUpdatedPropertyName(), new Timestamp(System.currentTimeMillis()));
    getOrderRepository().updateItem(order);
  }

  /**
   * Marks an abandoned or lost order as reanimated, takes it off the profile's abandoned
   * orders, and sends the reanimated message.
   */
  public void reanimateAbandonedOrder(String pOrderId)
    throws CommerceException, RepositoryException, JMSException
  {
    // A null result means the order has no abandonment info, so no message is sent. The state is
    // written before the send, so a JMSException from the sender leaves the order already
    // reanimated.
    MutableRepositoryItem info = changeAbandonmentState(pOrderId, getDefaultReanimatedState(),
                                                        getReanimationDatePropertyName());
    if (info != null && isSendOrderReanimatedMessage() && getMessageSender() != null)
      getMessageSender().sendCommerceMessage(getMessageFactory().createOrderReanimatedMessage(info));
  }

  /**
   * Marks an abandoned or reanimated order as converted (checked out), takes it off the
   * profile's abandoned orders, and sends the converted message.
   */
  public void convertAbandonedOrder(String pOrderId)
    throws CommerceException, RepositoryException, JMSException
  {
    // As in reanimation, a null info skips the message, and a failing send leaves the converted
    // state already stored.
    MutableRepositoryItem info = changeAbandonmentState(pOrderId, getDefaultConvertedState(),
                                                        getConversionDatePropertyName());
    if (info != null && isSendOrderConvertedMessage() && getMessageSender() != null)
      getMessageSender().sendCommerceMessage(getMessageFactory().createOrderConvertedMessage(info));
  }

  /**
   * Sets the state and the date property of the order's abandonment info, when the order has
   * one; the order leaves the profile's abandoned orders.
   * @return the abandonment info, null when the order was never abandoned
   */
  protected MutableRepositoryItem changeAbandonmentState(String pOrderId, String pState, String pDateProperty)
    throws CommerceException, RepositoryException
  {
    // The order must exist or a CommerceException is thrown. pCreate is false, so a
    // never-abandoned order gets no info item here.
    MutableRepositoryItem order = getOrderItemForUpdate(pOrderId);
    RepositoryItem info = getAbandonmentInfo(order, false);
    if (info == null) {
      if (isLoggingDebug())
        logDebug("order " + pOrderId + " has no abandonment info; its state is not changed");
      return null;
    }
    // The old state is read before the new one is written. For example, old "ABANDONED" moving to
    // "REANIMATED" removes the profile entry, while old "REANIMATED" moving to "CONVERTED" leaves
    // the profile as it is.
    String oldState = (String) info.getPropertyValue(getAbandonmentStatePropertyName());
    if (getDefaultAbandonedState().equals(oldState))
      removeAbandonedOrderFromProfile(pOrderId);
    // getAbandonmentInfo returns a read-only item, so the info is reloaded by its id as a mutable
    // item before it is changed.
    MutableRepositoryItem mutableInfo =
      getOrderRepository().getItemForUpdate(info.getRepositoryId(), getAbandonmentInfoItemName());
    mutableInfo.setPropertyValue(getAbandonmentStatePropertyName(), pState);
    // The caller picks the date property, reanimation or conversion, so both transitions share
    // this one path.
    mutableInfo.setPropertyValue(pDateProperty, new Timestamp(System.currentTimeMillis()));
    getOrderRepository().updateItem(mutableInfo);
    return mutableInfo;
  }

  private MutableRepositoryItem getOrderItemForUpdate(String pOrderId) throws CommerceException, RepositoryException {
    // A null id skips the repository call and gets the same exception as a missing order.
    MutableRepositoryItem order = (pOrderId == null) ? null
      : getOrderRepository().getItemForUpdate(pOrderId, getOrderItemName());
    if (order == null)
      throw new CommerceException("No order " + pOrderId);
    return order;
  }
}
