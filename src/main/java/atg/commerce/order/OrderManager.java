package atg.commerce.order;

import atg.commerce.CommerceException;
import atg.commerce.catalog.CatalogTools;
import atg.commerce.pricing.OrderPriceInfo;
import atg.commerce.states.OrderStates;
import atg.commerce.states.StateDefinitions;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.multisite.SiteGroupManager;
import atg.nucleus.GenericService;
import atg.nucleus.ServiceException;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineManager;
import atg.service.pipeline.PipelineResult;
import atg.service.pipeline.RunProcessException;
import atg.service.util.CurrentDate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;

/**
 * The order manager creates, saves, loads, checks out and removes orders. Saving, loading and
 * checking out run the pipeline chains named in PipelineConstants on the pipeline manager of the
 * order tools; the chains' processors do the repository work.
 */
public class OrderManager extends GenericService {

  static final String MY_RESOURCE_NAME = "atg.commerce.order.OrderResources";

  private static ResourceBundle sResourceBundle =
    LayeredResourceBundle.getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  /** The key under which OrderHolder marks an order that is saved on its first update */
  static final String PERSIST_ORDER_ON_UPDATE = "persistOrderOnUpdate";

  /** The order manager that started last */
  private static OrderManager sOrderManager = null;

  //-------------------------------------
  /**
   * Returns the order manager that started last; the order objects reach their pipelines
   * through it.
   */
  public static OrderManager getOrderManager() {
    return sOrderManager;
  }

  @Override
  public void doStartService() throws ServiceException {
    sOrderManager = this;
  }

  //-------------------------------------
  // property: orderTools
  private OrderTools mOrderTools;

  /** The tools that create the order objects */
  public OrderTools getOrderTools() {
    return mOrderTools;
  }

  public void setOrderTools(OrderTools pOrderTools) {
    mOrderTools = pOrderTools;
  }

  //-------------------------------------
  // property: orderQueries
  private OrderQueries mOrderQueries;

  /** The queries over the order repository */
  public OrderQueries getOrderQueries() {
    return mOrderQueries;
  }

  public void setOrderQueries(OrderQueries pOrderQueries) {
    mOrderQueries = pOrderQueries;
  }

  //-------------------------------------
  // property: commerceItemManager
  private CommerceItemManager mCommerceItemManager;

  public CommerceItemManager getCommerceItemManager() {
    return mCommerceItemManager;
  }

  public void setCommerceItemManager(CommerceItemManager pCommerceItemManager) {
    mCommerceItemManager = pCommerceItemManager;
  }

  //-------------------------------------
  // property: shippingGroupManager
  private ShippingGroupManager mShippingGroupManager;

  public ShippingGroupManager getShippingGroupManager() {
    return mShippingGroupManager;
  }

  public void setShippingGroupManager(ShippingGroupManager pShippingGroupManager) {
    mShippingGroupManager = pShippingGroupManager;
  }

  //-------------------------------------
  // property: paymentGroupManager
  private PaymentGroupManager mPaymentGroupManager;

  public PaymentGroupManager getPaymentGroupManager() {
    return mPaymentGroupManager;
  }

  public void setPaymentGroupManager(PaymentGroupManager pPaymentGroupManager) {
    mPaymentGroupManager = pPaymentGroupManager;
  }

  //-------------------------------------
  // property: handlingInstructionManager
  private HandlingInstructionManager mHandlingInstructionManager;

  public HandlingInstructionManager getHandlingInstructionManager() {
    return mHandlingInstructionManager;
  }

  public void setHandlingInstructionManager(HandlingInstructionManager pHandlingInstructionManager) {
    mHandlingInstructionManager = pHandlingInstructionManager;
  }

  //-------------------------------------
  // property: siteGroupManager
  private SiteGroupManager mSiteGroupManager;

  public SiteGroupManager getSiteGroupManager() {
    return mSiteGroupManager;
  }

  public void setSiteGroupManager(SiteGroupManager pSiteGroupManager) {
    mSiteGroupManager = pSiteGroupManager;
  }

  //-------------------------------------
  // property: currentDate
  private CurrentDate mCurrentDate;

  public CurrentDate getCurrentDate() {
    return mCurrentDate;
  }

  public void setCurrentDate(CurrentDate pCurrentDate) {
    mCurrentDate = pCurrentDate;
  }

  //-------------------------------------
  // property: defaultLocale
  private Locale mDefaultLocale;

  public Locale getDefaultLocale() {
    return mDefaultLocale;
  }

  public void setDefaultLocale(Locale pDefaultLocale) {
    mDefaultLocale = pDefaultLocale;
  }

  //-------------------------------------
  // property: userPricingModelsPath
  private String mUserPricingModelsPath;

  public String getUserPricingModelsPath() {
    return mUserPricingModelsPath;
  }

  public void setUserPricingModelsPath(String pUserPricingModelsPath) {
    mUserPricingModelsPath = pUserPricingModelsPath;
  }

  //-------------------------------------
  // property: validOrderProcessingStates
  private String[] mValidOrderProcessingStates;

  /** The states an order may be checked out from; none set means any state */
  public String[] getValidOrderProcessingStates() {
    return mValidOrderProcessingStates;
  }

  public void setValidOrderProcessingStates(String[] pValidOrderProcessingStates) {
    mValidOrderProcessingStates = pValidOrderProcessingStates;
  }

  //-------------------------------------
  // property: validProcessOrderErrorStates
  private String[] mValidProcessOrderErrorStates;

  /** The states an order that failed checkout may be checked out again from */
  public String[] getValidProcessOrderErrorStates() {
    return mValidProcessOrderErrorStates;
  }

  public void setValidProcessOrderErrorStates(String[] pValidProcessOrderErrorStates) {
    mValidProcessOrderErrorStates = pValidProcessOrderErrorStates;
  }

  //-------------------------------------
  // property: createSGRelationshipsOnMerge
  private boolean mCreateSGRelationshipsOnMerge = true;

  public boolean isCreateSGRelationshipsOnMerge() {
    return mCreateSGRelationshipsOnMerge;
  }

  public void setCreateSGRelationshipsOnMerge(boolean pCreateSGRelationshipsOnMerge) {
    mCreateSGRelationshipsOnMerge = pCreateSGRelationshipsOnMerge;
  }

  //-------------------------------------
  // property: orderMergeListeners
  private OrderMergeListener[] mOrderMergeListeners = new OrderMergeListener[0];

  /** The listeners that mergeOrders tells of each merge */
  public OrderMergeListener[] getOrderMergeListeners() {
    return mOrderMergeListeners;
  }

  public void setOrderMergeListeners(OrderMergeListener[] pOrderMergeListeners) {
    mOrderMergeListeners = pOrderMergeListeners;
  }

  /**
   * Merges the source order into the destination: each item of the source is added to the
   * destination (as more of an item of the same sku, product and site, else as a new item), in
   * the destination's first shipping group when createSGRelationshipsOnMerge. The
   * orderMergeListeners are told of the merge; then, with pRemoveSourceOrder, the source is
   * removed from the repository when it is stored there.
   */
  public void mergeOrders(Order pSrcOrder, Order pDestOrder, boolean pRemoveSourceOrder) throws CommerceException {
    CommerceItemManager itemManager = getCommerceItemManager();
    synchronized (pDestOrder) {
      Iterator iter = new ArrayList(pSrcOrder.getCommerceItems()).iterator();
      while (iter.hasNext()) {
        CommerceItem src = (CommerceItem) iter.next();
        AuxiliaryData aux = src.getAuxiliaryData();
        CommerceItem item = itemManager.createCommerceItem(src.getCommerceItemClassType(), src.getCatalogRefId(),
          aux.getCatalogRef(), aux.getProductId(), aux.getProductRef(), src.getQuantity(), src.getCatalogKey(),
          src.getCatalogId(), aux.getSiteId(), null);
        item = itemManager.addItemToOrder(pDestOrder, item);
        if (isCreateSGRelationshipsOnMerge() && pDestOrder.getShippingGroupCount() > 0)
          itemManager.addItemQuantityToShippingGroup(pDestOrder, item.getId(),
            ((ShippingGroup) pDestOrder.getShippingGroups().get(0)).getId(), src.getQuantity());
      }
    }
    OrderMergeEvent event = new OrderMergeEvent(pSrcOrder, pDestOrder, pRemoveSourceOrder);
    for (int i = 0; i < mOrderMergeListeners.length; i++)
      mOrderMergeListeners[i].ordersMerged(event);
    if (pRemoveSourceOrder && orderExists(pSrcOrder.getId()))
      removeOrder(pSrcOrder.getId());
  }

  //-------------------------------------
  // property: debugOrderRepositoryItemUpdateTransaction
  private boolean mDebugOrderRepositoryItemUpdateTransaction = false;

  public boolean getDebugOrderRepositoryItemUpdateTransaction() {
    return mDebugOrderRepositoryItemUpdateTransaction;
  }

  public void setDebugOrderRepositoryItemUpdateTransaction(boolean pDebugOrderRepositoryItemUpdateTransaction) {
    mDebugOrderRepositoryItemUpdateTransaction = pDebugOrderRepositoryItemUpdateTransaction;
  }

  //-------------------------------------
  // property: defaultOrderByProperty
  private String mDefaultOrderByProperty;

  /** The order property that order queries sort by unless told otherwise */
  public String getDefaultOrderByProperty() {
    return mDefaultOrderByProperty;
  }

  public void setDefaultOrderByProperty(String pDefaultOrderByProperty) {
    mDefaultOrderByProperty = pDefaultOrderByProperty;
  }

  //-------------------------------------
  // property: defaultOrderByDirection
  private boolean mDefaultOrderByDirection = true;

  /** True to sort order queries ascending */
  public boolean getDefaultOrderByDirection() {
    return mDefaultOrderByDirection;
  }

  public void setDefaultOrderByDirection(boolean pDefaultOrderByDirection) {
    mDefaultOrderByDirection = pDefaultOrderByDirection;
  }

  //-------------------------------------
  // item descriptor names

  private String mOrderItemDescriptorName = "order";

  public String getOrderItemDescriptorName() {
    return mOrderItemDescriptorName;
  }

  public void setOrderItemDescriptorName(String pOrderItemDescriptorName) {
    mOrderItemDescriptorName = pOrderItemDescriptorName;
  }

  private String mCommerceItemItemDescriptorName = "commerceItem";

  public String getCommerceItemItemDescriptorName() {
    return mCommerceItemItemDescriptorName;
  }

  public void setCommerceItemItemDescriptorName(String pCommerceItemItemDescriptorName) {
    mCommerceItemItemDescriptorName = pCommerceItemItemDescriptorName;
  }

  private String mShippingGroupItemDescriptorName = "shippingGroup";

  public String getShippingGroupItemDescriptorName() {
    return mShippingGroupItemDescriptorName;
  }

  public void setShippingGroupItemDescriptorName(String pShippingGroupItemDescriptorName) {
    mShippingGroupItemDescriptorName = pShippingGroupItemDescriptorName;
  }

  private String mPaymentGroupItemDescriptorName = "paymentGroup";

  public String getPaymentGroupItemDescriptorName() {
    return mPaymentGroupItemDescriptorName;
  }

  public void setPaymentGroupItemDescriptorName(String pPaymentGroupItemDescriptorName) {
    mPaymentGroupItemDescriptorName = pPaymentGroupItemDescriptorName;
  }

  private String mRelationshipItemDescriptorName = "relationship";

  public String getRelationshipItemDescriptorName() {
    return mRelationshipItemDescriptorName;
  }

  public void setRelationshipItemDescriptorName(String pRelationshipItemDescriptorName) {
    mRelationshipItemDescriptorName = pRelationshipItemDescriptorName;
  }

  private String mCostCenterItemDescriptorName = "costCenter";

  public String getCostCenterItemDescriptorName() {
    return mCostCenterItemDescriptorName;
  }

  public void setCostCenterItemDescriptorName(String pCostCenterItemDescriptorName) {
    mCostCenterItemDescriptorName = pCostCenterItemDescriptorName;
  }

  //-------------------------------------
  // property names of the order item and of the items that point back at it

  private String mOrderCommerceItemsPropertyName = "commerceItems";

  public String getOrderCommerceItemsPropertyName() {
    return mOrderCommerceItemsPropertyName;
  }

  public void setOrderCommerceItemsPropertyName(String pOrderCommerceItemsPropertyName) {
    mOrderCommerceItemsPropertyName = pOrderCommerceItemsPropertyName;
  }

  private String mOrderShippingGroupsPropertyName = "shippingGroups";

  public String getOrderShippingGroupsPropertyName() {
    return mOrderShippingGroupsPropertyName;
  }

  public void setOrderShippingGroupsPropertyName(String pOrderShippingGroupsPropertyName) {
    mOrderShippingGroupsPropertyName = pOrderShippingGroupsPropertyName;
  }

  private String mOrderPaymentGroupsPropertyName = "paymentGroups";

  public String getOrderPaymentGroupsPropertyName() {
    return mOrderPaymentGroupsPropertyName;
  }

  public void setOrderPaymentGroupsPropertyName(String pOrderPaymentGroupsPropertyName) {
    mOrderPaymentGroupsPropertyName = pOrderPaymentGroupsPropertyName;
  }

  private String mOrderRelationshipsPropertyName = "relationships";

  public String getOrderRelationshipsPropertyName() {
    return mOrderRelationshipsPropertyName;
  }

  public void setOrderRelationshipsPropertyName(String pOrderRelationshipsPropertyName) {
    mOrderRelationshipsPropertyName = pOrderRelationshipsPropertyName;
  }

  private String mOrderCostCentersPropertyName = "costCenters";

  public String getOrderCostCentersPropertyName() {
    return mOrderCostCentersPropertyName;
  }

  public void setOrderCostCentersPropertyName(String pOrderCostCentersPropertyName) {
    mOrderCostCentersPropertyName = pOrderCostCentersPropertyName;
  }

  private String mOrderSiteIdPropertyName = "siteId";

  public String getOrderSiteIdPropertyName() {
    return mOrderSiteIdPropertyName;
  }

  public void setOrderSiteIdPropertyName(String pOrderSiteIdPropertyName) {
    mOrderSiteIdPropertyName = pOrderSiteIdPropertyName;
  }

  private String mOrderVersionPropertyName = "version";

  public String getOrderVersionPropertyName() {
    return mOrderVersionPropertyName;
  }

  public void setOrderVersionPropertyName(String pOrderVersionPropertyName) {
    mOrderVersionPropertyName = pOrderVersionPropertyName;
  }

  private String mCommerceItemOrderPropertyName = "order";

  public String getCommerceItemOrderPropertyName() {
    return mCommerceItemOrderPropertyName;
  }

  public void setCommerceItemOrderPropertyName(String pCommerceItemOrderPropertyName) {
    mCommerceItemOrderPropertyName = pCommerceItemOrderPropertyName;
  }

  private String mShippingGroupOrderPropertyName = "order";

  public String getShippingGroupOrderPropertyName() {
    return mShippingGroupOrderPropertyName;
  }

  public void setShippingGroupOrderPropertyName(String pShippingGroupOrderPropertyName) {
    mShippingGroupOrderPropertyName = pShippingGroupOrderPropertyName;
  }

  private String mPaymentGroupOrderPropertyName = "order";

  public String getPaymentGroupOrderPropertyName() {
    return mPaymentGroupOrderPropertyName;
  }

  public void setPaymentGroupOrderPropertyName(String pPaymentGroupOrderPropertyName) {
    mPaymentGroupOrderPropertyName = pPaymentGroupOrderPropertyName;
  }

  private String mRelationshipOrderPropertyName = "order";

  public String getRelationshipOrderPropertyName() {
    return mRelationshipOrderPropertyName;
  }

  public void setRelationshipOrderPropertyName(String pRelationshipOrderPropertyName) {
    mRelationshipOrderPropertyName = pRelationshipOrderPropertyName;
  }

  private String mCostCenterOrderPropertyName = "order";

  public String getCostCenterOrderPropertyName() {
    return mCostCenterOrderPropertyName;
  }

  public void setCostCenterOrderPropertyName(String pCostCenterOrderPropertyName) {
    mCostCenterOrderPropertyName = pCostCenterOrderPropertyName;
  }

  //-------------------------------------
  // read-only properties taken from the order tools

  /** The pipeline manager of the order tools */
  public PipelineManager getPipelineManager() {
    return (getOrderTools() == null) ? null : getOrderTools().getPipelineManager();
  }

  /** The catalog tools of the order tools */
  public CatalogTools getCatalogTools() {
    return (getOrderTools() == null) ? null : getOrderTools().getCatalogTools();
  }

  /** The naming context, made on each call */
  public InitialContext getJNDIContext() {
    try {
      return new InitialContext();
    }
    catch (NamingException e) {
      if (isLoggingError())
        logError(e);
      return null;
    }
  }

  /** The order repository of the order tools */
  protected MutableRepository getOrderRepository() {
    return (MutableRepository) getOrderTools().getOrderRepository();
  }

  //-------------------------------------
  /**
   * Returns true when the current transaction is marked for rollback; the order objects then
   * keep the values they already read instead of reading the repository.
   */
  public boolean isTransactionMarkedAsRollBack() {
    TransactionManager tm = (getOrderTools() == null) ? null : getOrderTools().getTransactionManager();
    if (tm == null)
      return false;
    try {
      Transaction t = tm.getTransaction();
      return (t != null) && (t.getStatus() == Status.STATUS_MARKED_ROLLBACK);
    }
    catch (SystemException e) {
      return false;
    }
  }

  //-------------------------------------
  // creating orders
  //-------------------------------------

  /**
   * Creates an order of the default type for the profile.
   */
  public Order createOrder(String pProfileId) throws CommerceException {
    return createOrder(pProfileId, null, getOrderTools().getDefaultOrderType());
  }

  /**
   * Creates an order of the type for the profile.
   */
  public Order createOrder(String pProfileId, String pOrderType) throws CommerceException {
    return createOrder(pProfileId, null, pOrderType);
  }

  /**
   * Creates an order of the type with the id for the profile. The order starts incomplete, with
   * its creation time and an empty price of the order tools' default price info class. It is
   * not saved until it is added.
   */
  public Order createOrder(String pProfileId, String pOrderId, String pOrderType)
    throws CommerceException
  {
    Order order = getOrderTools().createOrder(pOrderType, pOrderId);
    order.setProfileId(pProfileId);
    order.setState(StateDefinitions.ORDERSTATES.getStateValue(OrderStates.INCOMPLETE));
    long now = System.currentTimeMillis();
    order.setCreationTime(now);
    order.setLastModifiedTime(now);
    Class priceInfoClass = getOrderTools().getDefaultOrderPriceInfoClass();
    if (priceInfoClass != null) {
      try {
        order.setPriceInfo((OrderPriceInfo) priceInfoClass.newInstance());
      }
      catch (InstantiationException e) {
        throw new ObjectCreationException(e);
      }
      catch (IllegalAccessException e) {
        throw new ObjectCreationException(e);
      }
    }
    if (isLoggingDebug())
      logDebug("created order " + order.getId() + " of type " + pOrderType + " for " + pProfileId);
    return order;
  }

  //-------------------------------------
  // saving, loading and removing
  //-------------------------------------

  /**
   * Saves a new order to the repository with all its objects.
   */
  public void addOrder(Order pOrder) throws CommerceException {
    if (pOrder == null)
      throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidOrderParameter", MY_RESOURCE_NAME, sResourceBundle));
    pOrder.getTransientData().remove(PERSIST_ORDER_ON_UPDATE);
    saveOrder(pOrder, null);
  }

  /**
   * Saves the changes of the order through the updateOrder chain. An order that was never added
   * is saved only when it is marked to be saved on its first update.
   */
  public void updateOrder(Order pOrder) throws CommerceException {
    updateOrder(pOrder, null);
  }

  /**
   * Saves the changes of the order through the updateOrder chain, with further parameters.
   */
  public void updateOrder(Order pOrder, Map pExtraParameters) throws CommerceException {
    if (pOrder == null)
      throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidOrderParameter", MY_RESOURCE_NAME, sResourceBundle));
    if (pOrder.isTransient()) {
      if (pOrder.getTransientData().remove(PERSIST_ORDER_ON_UPDATE) == null) {
        if (isLoggingDebug())
          logDebug("order " + pOrder.getId() + " is not persistent; not saved");
        return;
      }
    }
    saveOrder(pOrder, pExtraParameters);
  }

  /**
   * Runs the updateOrder chain for the order.
   */
  protected void saveOrder(Order pOrder, Map pExtraParameters) throws CommerceException {
    HashMap map = new HashMap(13);
    if (pExtraParameters != null)
      map.putAll(pExtraParameters);
    map.put(PipelineConstants.ORDER, pOrder);
    map.put(PipelineConstants.ORDERMANAGER, this);
    map.put(PipelineConstants.ORDERREPOSITORY, getOrderTools().getOrderRepository());
    PipelineResult result = runChain(PipelineConstants.UPDATEORDER, map);
    if (result != null && result.hasErrors())
      throw new CommerceException(String.valueOf(result.getErrors()[0]));
    if (pOrder instanceof OrderImpl)
      ((OrderImpl) pOrder).updateVersion();
  }

  /**
   * Loads the order with the id through the loadOrder chain; its objects are loaded on first
   * use through the refreshOrder chain.
   * @exception InvalidParameterException when no order has the id
   */
  public Order loadOrder(String pOrderId) throws CommerceException {
    return loadOrder(pOrderId, null);
  }

  /**
   * Loads the order with the id through the loadOrder chain, with further parameters.
   */
  public Order loadOrder(String pOrderId, Map pExtraParameters) throws CommerceException {
    if (pOrderId == null)
      throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidOrderIdParameter", MY_RESOURCE_NAME, sResourceBundle));
    HashMap map = new HashMap(13);
    if (pExtraParameters != null)
      map.putAll(pExtraParameters);
    map.put(PipelineConstants.ORDERID, pOrderId);
    map.put(PipelineConstants.ORDERMANAGER, this);
    map.put(PipelineConstants.ORDERREPOSITORY, getOrderTools().getOrderRepository());
    map.put(PipelineConstants.CATALOGTOOLS, getCatalogTools());
    PipelineResult result = runChain(PipelineConstants.LOADORDER, map);
    if (result != null && result.hasErrors())
      throw new CommerceException(String.valueOf(result.getErrors()[0]));
    Order order = (Order) map.get(PipelineConstants.ORDER);
    if (order == null)
      throw new InvalidParameterException(ResourceUtils.getMsgResource("OrderDoesNotExist", MY_RESOURCE_NAME, sResourceBundle, pOrderId));
    return order;
  }

  /**
   * Loads the orders with the ids, in the same order.
   */
  public List loadOrders(List pOrderIds) throws CommerceException {
    List orders = new ArrayList(pOrderIds.size());
    Iterator iter = pOrderIds.iterator();
    while (iter.hasNext())
      orders.add(loadOrder((String) iter.next()));
    return orders;
  }

  /**
   * Loads the profile's orders in the state, through the order queries.
   */
  public List getOrdersForProfileInState(String pProfileId, int pState) throws CommerceException {
    return getOrderQueries().getOrdersForProfileInState(pProfileId, pState);
  }

  /**
   * Returns true when the repository holds an order with the id.
   */
  public boolean orderExists(String pOrderId) throws CommerceException {
    if (pOrderId == null)
      return false;
    try {
      return getOrderRepository().getItem(pOrderId, getOrderItemDescriptorName()) != null;
    }
    catch (RepositoryException e) {
      throw new CommerceException(e);
    }
  }

  /**
   * Removes the order with the id from the repository, with the items of its objects.
   */
  public void removeOrder(String pOrderId) throws CommerceException {
    if (pOrderId == null)
      throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidOrderIdParameter", MY_RESOURCE_NAME, sResourceBundle));
    MutableRepository repository = getOrderRepository();
    try {
      RepositoryItem orderItem = repository.getItem(pOrderId, getOrderItemDescriptorName());
      if (orderItem == null)
        throw new InvalidParameterException(ResourceUtils.getMsgResource("OrderDoesNotExist", MY_RESOURCE_NAME, sResourceBundle, pOrderId));
      String[] lists = { getOrderRelationshipsPropertyName(), getOrderCommerceItemsPropertyName(),
                         getOrderShippingGroupsPropertyName(), getOrderPaymentGroupsPropertyName(),
                         getOrderCostCentersPropertyName() };
      for (int i = 0; i < lists.length; i++) {
        if (!orderItem.getItemDescriptor().hasProperty(lists[i]))
          continue;
        Collection items = (Collection) orderItem.getPropertyValue(lists[i]);
        if (items == null)
          continue;
        Object[] itemArray = items.toArray();
        for (int j = 0; j < itemArray.length; j++) {
          RepositoryItem item = (RepositoryItem) itemArray[j];
          if (item != null && !((MutableRepositoryItem) item).isTransient())
            repository.removeItem(item.getRepositoryId(), item.getItemDescriptor().getItemDescriptorName());
        }
      }
      repository.removeItem(pOrderId, getOrderItemDescriptorName());
      if (isLoggingDebug())
        logDebug("removed order " + pOrderId);
    }
    catch (RepositoryException e) {
      throw new CommerceException(e);
    }
  }

  //-------------------------------------
  // checkout
  //-------------------------------------

  /**
   * Returns the parameters of the processOrder chain: the order manager, the locale and the
   * extra parameters.
   */
  public HashMap getProcessOrderMap(Locale pLocale, Map pExtraParameters) throws CommerceException {
    HashMap map = new HashMap(13);
    if (pExtraParameters != null)
      map.putAll(pExtraParameters);
    map.put(PipelineConstants.ORDERMANAGER, this);
    map.put(PipelineConstants.CATALOGTOOLS, getCatalogTools());
    map.put(PipelineConstants.ORDERREPOSITORY, getOrderTools().getOrderRepository());
    Locale locale = (pLocale != null) ? pLocale : getDefaultLocale();
    if (locale != null)
      map.put(PipelineConstants.LOCALE, locale);
    return map;
  }

  /**
   * Checks the order out through the processOrder chain.
   */
  public PipelineResult processOrder(Order pOrder) throws CommerceException {
    return processOrder(pOrder, getProcessOrderMap(null, null));
  }

  /**
   * Checks the order out through the processOrder chain, in the locale.
   */
  public PipelineResult processOrder(Order pOrder, Locale pLocale) throws CommerceException {
    return processOrder(pOrder, getProcessOrderMap(pLocale, null));
  }

  /**
   * Checks the order out through the processOrder chain with the parameters. The order must be
   * in one of the validOrderProcessingStates, when they are set.
   */
  public PipelineResult processOrder(Order pOrder, HashMap pParameters) throws CommerceException {
    if (pOrder == null)
      throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidOrderParameter", MY_RESOURCE_NAME, sResourceBundle));
    String[] validStates = getValidOrderProcessingStates();
    if (validStates != null && validStates.length > 0
        && !getOrderTools().isOrderState(pOrder, validStates)) {
      String state = StateDefinitions.ORDERSTATES.getStateString(pOrder.getState());
      throw new CommerceException(ResourceUtils.getMsgResource("InvalidOrderStateForProcessing", MY_RESOURCE_NAME, sResourceBundle, new Object[] { pOrder.getId(), state }));
    }
    HashMap map = (pParameters == null) ? getProcessOrderMap(null, null) : pParameters;
    if (!map.containsKey(PipelineConstants.ORDERMANAGER))
      map.put(PipelineConstants.ORDERMANAGER, this);
    map.put(PipelineConstants.ORDER, pOrder);
    return runChain(PipelineConstants.PROCESSORDER, map);
  }

  //-------------------------------------
  // quotes
  //-------------------------------------

  /**
   * Asks for a quote on the order through the requestQuote chain; the note goes to the quote.
   */
  public PipelineResult requestQuote(Order pOrder, String pNote, Map pExtraParameters)
    throws CommerceException
  {
    return runQuoteChain(PipelineConstants.REQUESTQUOTE, pOrder, pNote, pExtraParameters);
  }

  /**
   * Completes the quote of the order through the completeQuote chain.
   */
  public PipelineResult completeQuote(Order pOrder, Map pExtraParameters) throws CommerceException {
    return runQuoteChain(PipelineConstants.COMPLETEQUOTE, pOrder, null, pExtraParameters);
  }

  /**
   * Rejects the quote of the order through the rejectQuote chain; the note goes to the quote.
   */
  public PipelineResult rejectQuote(Order pOrder, String pNote, Map pExtraParameters)
    throws CommerceException
  {
    return runQuoteChain(PipelineConstants.REJECTQUOTE, pOrder, pNote, pExtraParameters);
  }

  /**
   * Accepts the quote of the order: the quoted order is checked out at its quoted price.
   */
  public PipelineResult acceptQuote(Order pOrder, Map pExtraParameters) throws CommerceException {
    return processOrder(pOrder, getProcessOrderMap(null, pExtraParameters));
  }

  protected PipelineResult runQuoteChain(String pChain, Order pOrder, String pNote, Map pExtraParameters)
    throws CommerceException
  {
    if (pOrder == null)
      throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidOrderParameter", MY_RESOURCE_NAME, sResourceBundle));
    HashMap map = getProcessOrderMap(null, pExtraParameters);
    map.put(PipelineConstants.ORDER, pOrder);
    map.put(PipelineConstants.ORDERID, pOrder.getId());
    if (pNote != null)
      map.put(PipelineConstants.NOTE, pNote);
    return runChain(pChain, map);
  }

  //-------------------------------------
  // groups
  //-------------------------------------

  /**
   * Removes the shipping groups that hold no items, unless it is the only group.
   */
  public void removeEmptyShippingGroups(Order pOrder) throws CommerceException {
    Object[] groups = pOrder.getShippingGroups().toArray();
    for (int i = 0; i < groups.length && pOrder.getShippingGroupCount() > 1; i++) {
      ShippingGroup group = (ShippingGroup) groups[i];
      if (group.getCommerceItemRelationshipCount() == 0)
        getShippingGroupManager().removeShippingGroupFromOrder(pOrder, group.getId());
    }
  }

  /**
   * Removes the payment groups that pay for nothing, unless it is the only group.
   */
  public void removeEmptyPaymentGroups(Order pOrder) throws CommerceException {
    Object[] groups = pOrder.getPaymentGroups().toArray();
    for (int i = 0; i < groups.length && pOrder.getPaymentGroupCount() > 1; i++) {
      PaymentGroup group = (PaymentGroup) groups[i];
      if (group.getCommerceItemRelationshipCount() == 0
          && group.getShippingGroupRelationshipCount() == 0
          && group.getOrderRelationshipCount() == 0)
        getPaymentGroupManager().removePaymentGroupFromOrder(pOrder, group.getId());
    }
  }

  /**
   * Makes the payment group pay the amount of the order: a PaymentGroupOrderRelationship of type
   * ORDERAMOUNT with the amount.
   */
  public void addOrderAmountToPaymentGroup(Order pOrder, String pPaymentGroupId, double pAmount)
    throws CommerceException
  {
    getPaymentGroupManager().addOrderAmountToPaymentGroup(pOrder, pPaymentGroupId, pAmount);
  }

  //-------------------------------------
  /**
   * Runs the chain with the parameters on the pipeline manager.
   */
  protected PipelineResult runChain(String pChain, HashMap pParameters) throws CommerceException {
    PipelineManager pm = getPipelineManager();
    if (pm == null)
      throw new CommerceException(ResourceUtils.getMsgResource("NoPipelineManager", MY_RESOURCE_NAME, sResourceBundle));
    try {
      if (isLoggingDebug())
        logDebug("running chain " + pChain);
      return pm.runProcess(pChain, pParameters);
    }
    catch (RunProcessException e) {
      Throwable cause = e.getSourceException();
      if (cause instanceof CommerceException)
        throw (CommerceException) cause;
      throw new CommerceException(e);
    }
  }
}
