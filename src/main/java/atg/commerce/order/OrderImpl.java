package atg.commerce.order;

import atg.commerce.pricing.OrderPriceInfo;
import atg.commerce.pricing.TaxPriceInfo;
import atg.commerce.states.StateDefinitions;
import atg.repository.MutableRepositoryItem;
import atg.repository.RemovedItemException;
import atg.repository.RepositoryItem;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;
import atg.service.pipeline.RunProcessException;

import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Set;

/**
 * OrderImpl is an implementation of the Order interface.
 * An order is a collection of commerce items, priceable items, payment groups,
 * and a relationship to a shipping group among other things.
 * The commerceItemContainer, paymentGroupContainer, shippingGroupContainer
 * and relationshipContainer are used to access different parts of an order.
 **/

public class OrderImpl
  extends CommerceIdentifierImpl
  implements Order, ChangedProperties
{
  //-------------------------------------
  public static String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/OrderImpl.java#4 $$Change: 890057 $";


  //-------------------------------------
  //-------------------------------------
  // Member Variables
  //-------------------------------------
  static final String ENSURE_CONTAINERS = "EnsureContainers";
  
  // commerce item container
  protected transient CommerceItemContainerImpl mCommerceItemContainer = null;

  // shipping group container
  protected transient ShippingGroupContainerImpl mShippingGroupContainer = null;

  // payment group container
  protected transient PaymentGroupContainerImpl mPaymentGroupContainer = null;

  // set of all mapped relationships
  protected transient RelationshipContainerImpl mRelationshipContainer = null;
 
  /**
   * Unlike most containers, this one is built without the repository item.
   */
  protected transient PaymentGroupRelationshipContainerImpl mPaymentGroupRelationshipContainer = null;

  protected transient CostCenterContainerImpl mCostCenterContainer = null;
 
  /**
   * Also built without the repository item.
   */
  protected transient CostCenterRelationshipContainerImpl mCostCenterRelationshipContainer = null;
 
  
  /**
   * Volatile because ensureContainers reads it outside the synchronized block.
   */
  protected transient volatile boolean mInitialized = false;
  /**
   * Set only by invalidateOrder and cleared only by a successful refresh. It decides the
   * InvalidateCache entry given to refreshOrder.
   */
  protected transient boolean mInvalidated = false;

  // non-persistent data map
  protected Map mTransientData = new HashMap ();
  
  
  //-------------------------------------
  /** 
   * Default constructor.
   * 
   */ 
  public OrderImpl() 
  {
  }


  /**
   * Hashcodes are based on the Order id when one is set.
   * 
   **/
  public int hashCode ()
  {
    // Orders with the same id hash alike. An order without an id falls back to identity hashing.
    String id = getId ();
    if (id == null)
      return super.hashCode ();
    return id.hashCode ();
  }
  

  private int mVersion = -1;
    /**
     * Get the order's version
     * @return the order's version
     */
    public int getVersion() {
      return mVersion;
    }

    /**
     * This is set if the version attribute is returned from the order repository item.
     *
     * @param pVersion version number of this order.
     */
    protected void setVersion(int pVersion) {
      mVersion = pVersion;
    }

    /**
     * This implementation calls getRepositoryItem() and asks it for the version property.
     */
    public void updateVersion() {
      MutableRepositoryItem mutItem = getRepositoryItem();
      if (mutItem != null) {
        // The version property is read as an Integer. If the item or value is absent, mVersion
        // keeps its old value, which starts at -1.
        Integer versionObj = (Integer)mutItem.getPropertyValue(PropertyNameConstants.VERSION);
        if (versionObj != null)
          setVersion(versionObj.intValue());
      }
    }

  
  //-------------------------------------
  // Property: OrderClassType
  //-------------------------------------
  
  /**
   * Determines the type of order represented by this Order.
   * This will typically be a unique name that identifies one
   * kind of Order as opposed to another.
   * For example - shopping order, quote order, etc.
   */
  public String getOrderClassType()
  {
    return (String) getPropertyValue(PropertyNameConstants.ORDERCLASSTYPE);
  }
  
  /**
   * Determines the type of order represented by this Order.
   * This will typically be a unique name that identifies one
   * kind of Order as opposed to another.
   * For example - shopping order, quote order, etc.
   */
  public void setOrderClassType(String pOrderClassType)
  {
    setPropertyValue(PropertyNameConstants.ORDERCLASSTYPE,pOrderClassType);
  }


  //-------------------------------------
  // Property: ProfileId
  //-------------------------------------
  
  /**
   * The profile id of the user who owns this cart.
   */
  public String getProfileId()
  {
    return (String) getPropertyValue(PropertyNameConstants.PROFILEID);
  }
  
  /**
   * The profile id of the user who owns this cart.
   */
  public void setProfileId(String pId)
  {
    setPropertyValue(PropertyNameConstants.PROFILEID,pId);
  }


  //-------------------------------------
  // Property: Description
  //-------------------------------------
  
  /**
   * summary description of this order, for display to the user.
   */
  public String getDescription()
  {
    return (String) getPropertyValue(PropertyNameConstants.DESCRIPTION);
  }
  
  /**
   * summary description of this order, for display to the user.
   */
  public void setDescription(String pDescription)
  {
    setPropertyValue(PropertyNameConstants.DESCRIPTION,pDescription);
  }


  //-------------------------------------
  // Property: State
  //-------------------------------------

  /**
   * The order state as an int, mapped from the state string.
   */
  public int getState ()
  {
    // This goes through getStateAsString, so during a rollback it maps the cached string.
    return StateDefinitions.ORDERSTATES.getStateFromString (getStateAsString());
  }

  /**
   * See getState() for details
   */
  public void setState (int pState)
  {
    setStateAsString (StateDefinitions.ORDERSTATES.getStateString (pState));
  }

  // local cache of the state value, returned while the transaction is marked for rollback
  private String mStateAsString = null;

  /**
   * See getState() for details
   */
  public String getStateAsString()
  {
    // While the transaction is marked for rollback, the repository item is not read. The last
    // value read or set is returned instead, which is null if none was ever cached.
    OrderManager om = OrderManager.getOrderManager();
    if ((om != null) && om.isTransactionMarkedAsRollBack()) {
      return mStateAsString;
    }
    // Every normal read refreshes the cache that is used during rollback.
    mStateAsString = (String)getPropertyValue(PropertyNameConstants.ORDERSTATE);
    return mStateAsString;
  }

  /**
   * See getState() for details
   */
  public void setStateAsString (String pState)
  {
    setPropertyValue(PropertyNameConstants.ORDERSTATE, pState);
    // The cache is updated on every set, so reads during rollback return the most recent value
    // set.
    mStateAsString = pState;
  }
  
  public String getStateAsUserResource()
  {
    return StateDefinitions.ORDERSTATES.getStateAsUserResource (getStateAsString());
  }


  public String getStateDetailAsUserResource()
  {
    // This maps the int state, while getStateAsUserResource maps the state string directly.
    return StateDefinitions.ORDERSTATES.getStateDescriptionAsUserResource(getState());
  }

  /**
   * detail of state, that extends with transitions defined.
   */
  public String getStateDetail()
  {
    return (String) getPropertyValue(PropertyNameConstants.ORDERSTATEDETAIL);
  }
  
  /**
   * detail of state, that extends with transitions defined.
   */
  public void setStateDetail(String pStateDetail)
  {
    setPropertyValue(PropertyNameConstants.ORDERSTATEDETAIL,pStateDetail);
  }


  //-------------------------------------
  // Property: PriceInfo
  //-------------------------------------

  private OrderPriceInfo mPriceInfo = null; 
  /**
   * Contains information about the price of this order,
   * such as the order subtotal, discount total,
   * shipping total, and total.
   * 
   * @return the price information for this order
   */
  public OrderPriceInfo getPriceInfo()
  {
    // This may run the refreshOrder pipeline, and may throw RuntimeException if that fails.
    ensureContainers ();
    return mPriceInfo;
  }

  /**
   * Sets the price information for this order.
   *
   * @param pPriceInfo the price information
   */
  public void setPriceInfo(OrderPriceInfo pPriceInfo) {
    // Containers are loaded before assigning, so the value set here is not replaced by an
    // invalidateOrder triggered from a failed lazy load. The value lasts only until the next
    // invalidateOrder.
    ensureContainers ();
    mPriceInfo = pPriceInfo;
  }

  private MutableRepositoryItem mPriceInfoRepositoryItem = null;

  /**
   * @return the mutable repository item that stores price info for this order
   */
  public MutableRepositoryItem getPriceInfoRepositoryItem() {
    return mPriceInfoRepositoryItem;
  }

  /**
   * @param pPriceInfoRepositoryItem - the repository item that stores price info for this order
   */
  public void setPriceInfoRepositoryItem(MutableRepositoryItem pPriceInfoRepositoryItem) {
    mPriceInfoRepositoryItem = pPriceInfoRepositoryItem;
  }

  private TaxPriceInfo mTaxPriceInfo = null; 
  /**
   *
   * @return the taxPriceInfo for this order
   */
  public TaxPriceInfo getTaxPriceInfo() {
    ensureContainers ();
    return mTaxPriceInfo;
  }

  /**
   * Sets the tax price information for this order.
   *
   * @param pTaxPriceInfo the order's tax price information
   */
  public void setTaxPriceInfo(TaxPriceInfo pTaxPriceInfo) {
    // Same ordering as setPriceInfo. The value lasts only until the next invalidateOrder.
    ensureContainers ();
    mTaxPriceInfo = pTaxPriceInfo;
  }

  private MutableRepositoryItem mTaxPriceInfoRepositoryItem = null;

  /**
   * @return the mutable repository item that stores tax price info for this order
   */
  public MutableRepositoryItem getTaxPriceInfoRepositoryItem() {
    return mTaxPriceInfoRepositoryItem;
  }

  /**
   * @param pTaxPriceInfoRepositoryItem - the repository item that stores tax price info for this order
   */
  public void setTaxPriceInfoRepositoryItem(MutableRepositoryItem pTaxPriceInfoRepositoryItem) {
    mTaxPriceInfoRepositoryItem = pTaxPriceInfoRepositoryItem;
  }


  //-------------------------------------
  // Property: CreatedByOrderId
  //-------------------------------------

  /**
   * ID of order from which this order was created
   */
  public String getCreatedByOrderId()
  {
    return (String) getPropertyValue(PropertyNameConstants.CREATEDBYORDERID);
  }
  
  /**
   * ID of order from which this order was created
   */
  public void setCreatedByOrderId(String pCreatedByOrderId)
  {
    setPropertyValue(PropertyNameConstants.CREATEDBYORDERID,pCreatedByOrderId);
  }

  //--------------------------------------------
  // Property: RelatedOrders
  //--------------------------------------------

  /**
   * a list of orderId's that are related to this order.
   */
  public List getRelatedOrders()
  {
    return (List) getPropertyValue(PropertyNameConstants.RELATEDORDERS);
  }

  /**
   * add an order ID to this list of related orders
   */
  @SuppressWarnings("unchecked")
  public void addOrderIdToRelatedOrders(String pOrderId)
  {
    getRelatedOrders().add(pOrderId);
  }
  

  //-------------------------------------
  // Property: SubmittedDate
  //-------------------------------------

  /**
   * The date this order usually changes from a shopping
   * cart to an actual order.
   */
  public Date getSubmittedDate()
  {
    return (Date) getPropertyValue(PropertyNameConstants.SUBMITTEDDATE);
  }

  /**
   * The date this order usually changes from a shopping
   * cart to an actual order.
   */
  public void setSubmittedDate (Date pSubmittedDate)
  {
    // Stored as a java.sql.Timestamp built from the millisecond value. Null clears the property.
    setPropertyValue(PropertyNameConstants.SUBMITTEDDATE,
      (pSubmittedDate == null) ? null : new Timestamp (pSubmittedDate.getTime()));
  }

  /**
   * The date this order usually changes from a shopping
   * cart to an actual order.
   */
  public long getSubmittedTime()
  {
    Date date = (Date) getPropertyValue(PropertyNameConstants.SUBMITTEDDATE);
    // An unset date reads as 0.
    return (date == null) ? 0 : date.getTime();
  }

  /**
   * The date this order usually changes from a shopping
   * cart to an actual order.
   */
  public void setSubmittedTime (long pSubmittedTime)
  {
    // Zero clears the date, so it round-trips with getSubmittedTime, which returns 0 when the date
    // is null.
    if (pSubmittedTime == 0)
      setPropertyValue(PropertyNameConstants.SUBMITTEDDATE, null);
    else
      setPropertyValue(PropertyNameConstants.SUBMITTEDDATE,
                       new Timestamp (pSubmittedTime));
  }


  //-------------------------------------
  // Property: OriginOfOrder
  //-------------------------------------

  /**
   * String describing origin of this order.
   */
  public String getOriginOfOrder()
  {
    return (String) getPropertyValue(PropertyNameConstants.ORIGINOFORDER);
  }
  
  /**
   * String describing origin of this order.
   */
  public void setOriginOfOrder(String pOriginOfOrder)
  {
    setPropertyValue(PropertyNameConstants.ORIGINOFORDER,pOriginOfOrder);
  }


  //-------------------------------------
  // Property: ExplicitlySaved
  //-------------------------------------

  /**
   * true if explicitly saved.
   * @param pExplicitlySaved explicitly saved.
   * @see #isExplicitlySaved
   **/
  public void setExplicitlySaved(boolean pExplicitlySaved)
  {
    setPropertyValue(PropertyNameConstants.EXPLICITLYSAVED,
                     pExplicitlySaved);
  }


  /**
   * true if explicitly saved.
   * @see #setExplicitlySaved
   **/
  public boolean isExplicitlySaved()
  {
    // A missing value counts as not explicitly saved.
    Boolean returnValue = (Boolean)getPropertyValue(PropertyNameConstants.EXPLICITLYSAVED);
    if (returnValue != null) {
      return returnValue.booleanValue();
    }

    return false;
  }





  //-------------------------------------
  // Property: CreationDate
  //-------------------------------------

  /**
   * The date & time this order was created.
   */
  public Date getCreationDate()
  {
    return (Date) getPropertyValue(PropertyNameConstants.CREATIONDATE);
  }

  /**
   * The date & time this order was created.
   */
  public void setCreationDate (Date pCreationDate)
  {
    setPropertyValue(PropertyNameConstants.CREATIONDATE,
      (pCreationDate == null) ? null : new Timestamp (pCreationDate.getTime()));
  }

  /**
   * The date & time this order was created.
   */
  public long getCreationTime()
  {
    Date date = (Date) getPropertyValue(PropertyNameConstants.CREATIONDATE);
    return (date == null) ? 0 : date.getTime();
  }

  /**
   * The date & time this order was created.
   */
  public void setCreationTime (long pCreationTime)
  {
    // There is no zero check here. 0 is stored as a timestamp at the epoch, and getCreationTime
    // then returns 0 just as it does when the date is unset.
    setPropertyValue(PropertyNameConstants.CREATIONDATE,
                       new Timestamp (pCreationTime));
  }


  //-------------------------------------
  // Property: LastModifiedDate
  //-------------------------------------

  /**
   * last date and time this order was modified in any way.
   */
  public Date getLastModifiedDate()
  {
    return (Date) getPropertyValue(PropertyNameConstants.LASTMODIFIEDDATE);
  }

  /**
   * last date and time this order was modified in any way.
   */
  public void setLastModifiedDate (Date pLastModifiedDate)
  {
    setPropertyValue(PropertyNameConstants.LASTMODIFIEDDATE,
      (pLastModifiedDate == null) ? null : new Timestamp (pLastModifiedDate.getTime()));
  }

  /**
   * last date and time this order was modified in any way.
   */
  public long getLastModifiedTime()
  {
    Date date = (Date) getPropertyValue(PropertyNameConstants.LASTMODIFIEDDATE);
    return (date == null) ? 0 : date.getTime();
  }

  /**
   * last date and time this order was modified in any way.
   */
  public void setLastModifiedTime (long pLastModifiedTime)
  {
    // There is no zero check. 0 stores an epoch timestamp rather than clearing the date.
    setPropertyValue(PropertyNameConstants.LASTMODIFIEDDATE,
                       new Timestamp (pLastModifiedTime));
  }


  //-------------------------------------
  // Property: CompletedDate
  //-------------------------------------

  /**
   * completed date & time of this order.
   */
  public Date getCompletedDate()
  {
    return (Date) getPropertyValue(PropertyNameConstants.COMPLETEDDATE);
  }

  /**
   * completed date & time of this order.
   */
  public void setCompletedDate (Date pCompletedDate)
  {
    setPropertyValue(PropertyNameConstants.COMPLETEDDATE,
      (pCompletedDate == null) ? null : new Timestamp (pCompletedDate.getTime()));
  }

  /**
   * completed date & time of this order.
   */
  public long getCompletedTime()
  {
    Date date = (Date) getPropertyValue(PropertyNameConstants.COMPLETEDDATE);
    return (date == null) ? 0 : date.getTime();
  }

  /**
   * completed date & time of this order.
   */
  public void setCompletedTime (long pCompletedTime)
  {
    // There is no zero check. 0 stores an epoch timestamp rather than clearing the date.
    setPropertyValue(PropertyNameConstants.COMPLETEDDATE,
                       new Timestamp (pCompletedTime));
  }


  //-------------------------------------
  // Property: Transient
  //-------------------------------------

  /**
   * flag about whether this order is "transient" - not backed by
   * a repository item.
   * <p>Required by Resource interface.
   */
  public boolean isTransient()
  {
    // There is no fallback. An order with no repository item throws rather than reporting itself
    // as transient.
    MutableRepositoryItem mutItem = getRepositoryItem ();
    if (mutItem == null)
    {
      throw new RuntimeException 
       (MessageFormat.format (Constants.NULL_REPITEM_IN_ORDER, getId()));
    }
    return (mutItem.isTransient());
  }
  
  /**
   * flag about whether this order is "transient" - not backed by
   * a repository item.
   * Required by Resource interface.
   */
  public void setTransient(boolean pTransient) 
  {
    //  doesn't make sense... should probably throw an exception
  }


  //-------------------------------------
  // Property: SpecialInstructions
  //-------------------------------------

  /**
   * special instruction about the whole order, can have arbitrary types.
   * These special instructions could inform the returns department, or
   * govern order processing, or just hold notes from customer care.
   * This map should be serializable.
   */
  public Map getSpecialInstructions()
  {
    return (Map) getPropertyValue(PropertyNameConstants.SPECIALINSTRUCTIONS);
  }

  /**
   * special instruction about the whole order, can have arbitrary types.
   * These special instructions could inform the returns department, or
   * govern order processing, or just hold notes from customer care.
   */
  public void setSpecialInstructions(Map pSpecialInstructions)
  {
    setPropertyValue(PropertyNameConstants.SPECIALINSTRUCTIONS,pSpecialInstructions);
  }


  //-------------------------------------
  // Property: TransientData
  //-------------------------------------

  /**
   * Order is a NonTransientObject, but it has a Map of transient
   * data associated with it.
   */
  public Map getTransientData ()
  {
    return mTransientData;
  }


  /**
   * Sets the transient data map directly.
   *
   * @param pTransientData map of transient data
   */
  public void setTransientData (Map pTransientData)
  {
    mTransientData = pTransientData;
  }


  //-------------------------------------
  // Property: ManualAdjustments
  //-------------------------------------
  
  /**
   * Returns a List of the manual price adjustments associated with this order.
   *
   * @return the list of manual price adjustments.
   */
  public List getManualAdjustments() {
    return (List)getPropertyValue(PropertyNameConstants.MANUALADJUSTMENTS);
  }
  
  /**
   * Sets the List of the manual price adjustments associated with this order.
   *
   * @param pManualAdjustments the list of manual priceAdjustments.
   */
  public void setManualAdjustments(List pManualAdjustments) {
    setPropertyValue(PropertyNameConstants.MANUALADJUSTMENTS,pManualAdjustments);
  }
    

  //-------------------------------------
  // Property: QuoteInfo
  //-------------------------------------

  /**
   * detail of quote info, if it's a quote order
   */
  public RepositoryItem getQuoteInfo()
  {
    return (RepositoryItem) getPropertyValue(PropertyNameConstants.QUOTEINFO);
  }

  /**
   * detail of quote info, if it's a quote order
   */
  public void setQuoteInfo(RepositoryItem pQuoteInfo)
  {
    setPropertyValue(PropertyNameConstants.QUOTEINFO,pQuoteInfo);
  }


  //-------------------------------------
  // Property: ActiveQuoteOrderId
  //-------------------------------------

  /**
   * cart's active quote order id, if it's a cart
   * <P> means there is a quote order id in progress for this cart.
   */
  public String getActiveQuoteOrderId()
  {
    return (String) getPropertyValue(PropertyNameConstants.ACTIVEQUOTEORDERID);
  }

  /**
   * cart's active quote order id, if it's a cart
   * <P> means there is a quote order id in progress for this cart.
   */
  public void setActiveQuoteOrderId(String pActiveQuoteOrderId)
  {
    setPropertyValue(PropertyNameConstants.ACTIVEQUOTEORDERID,pActiveQuoteOrderId);
  }


  //-------------------------------------
  // Property: AgentId
  //-------------------------------------
  
    /**
     * Represents the id of an agent (e.g. call center agent id) who created this order dynamically. 
     * @return the id of an agent
     */
    public String getAgentId() {
      return (String)getPropertyValue(PropertyNameConstants.AGENT_ID);
    }
  
  
    /**
     * Sets the id of an agent (e.g. call center agent id) who created this order dynamically. 
     * @param pAgentId the id of an agent
     */
    public void setAgentId(String pAgentId) {
      setPropertyValue(PropertyNameConstants.AGENT_ID,pAgentId);
    }
  

  //-------------------------------------
  // Property: SalesChannel
  //-------------------------------------
  
    /**
     * Represents the id of the sales channel from which this order was created.
     * @return the id of this order's sales channel.
     */
    public String getSalesChannel() {
      return (String)getPropertyValue(PropertyNameConstants.SALES_CHANNEL);
    }
    
    /**
     * Sets the id of the sales channel from which this order was created.
     * @param pSalesChannel the id of this order's sales channel.
     */
    public void setSalesChannel(String pSalesChannel) {
      setPropertyValue(PropertyNameConstants.SALES_CHANNEL,pSalesChannel);
    }
  
  
  //-------------------------------------
  // Property: CreationSiteId
  //-------------------------------------
  
    /**
     * Represents the ID of the site where this order was created.
     * @return order's creation site Id
     */
    public String getCreationSiteId() {
      return (String)getPropertyValue(PropertyNameConstants.CREATIONSITEID);
    }
    /**
     * Sets the ID of the site where this order was created.
     * @param pCreationSiteId Order's creation site Id
     */
    public void setCreationSiteId(String pCreationSiteId) {
      setPropertyValue(PropertyNameConstants.CREATIONSITEID,pCreationSiteId);
    }
  
  
  //-------------------------------------
  // Property: SiteId
  //-------------------------------------
  
    /**
     * Represents the ID of the site associated with this order.
     * @return order's site Id
     */
    public String getSiteId() {
      return (String)getPropertyValue(PropertyNameConstants.SITEID);
    }
    /**
     * Sets the ID of the site associated with this order.
     * @param pSiteId Order's site Id
     */
    public void setSiteId(String pSiteId) {
      setPropertyValue(PropertyNameConstants.SITEID,pSiteId);
    }
  
    
  //-------------------------------------
  // Property: ApproverIds
  //-------------------------------------

    /**
     * Returns the list of users who have approved the order to be submitted
     * @return a list of users' ids
     */
    public List getApproverIds() {
      return (List)getPropertyValue(PropertyNameConstants.APPROVERIDS);
    }
    /**
     * Sets the list of users who have approved the order to be submitted
     * @param pApproverIds a list of users' ids
     */
    public void setApproverIds(List pApproverIds) {
      setPropertyValue(PropertyNameConstants.APPROVERIDS,pApproverIds);
    }


  //-------------------------------------
  // Property: AuthorizedApproverIds
  //-------------------------------------

    /**
     * Returns the list of users who can approve orders in this organization
     * @return a list of name values pair for the ids of authorized approvers and their names
     */
    public List getAuthorizedApproverIds() {
      return (List)getPropertyValue(PropertyNameConstants.AUTHORIZEDAPPROVERIDS);
    }
    /**
     * Sets the list of users who can approve orders in this organization
     * @param pAuthorizedApproverIds a list of name values pair for the ids of authorized approvers and their names
     */
    public void setAuthorizedApproverIds(List pAuthorizedApproverIds) {
      setPropertyValue(PropertyNameConstants.AUTHORIZEDAPPROVERIDS,pAuthorizedApproverIds);
    }

    
    //-------------------------------------
    // Property: ApprovalSystemMessages
    //-------------------------------------
  
    /**
     * Returns the list of messages to display to the users with respect to approval
     * @return a list of string messages
     */
    public List getApprovalSystemMessages() {
      return (List)getPropertyValue(PropertyNameConstants.APPROVALSYSTEMMESSAGES);
    }

    /**
     * Sets the list of messages to display to the users with respect to approval
     * @param pApprovalSystemMessages a list of string messages
     */
    public void setApprovalSystemMessages(List pApprovalSystemMessages) {
      setPropertyValue(PropertyNameConstants.APPROVALSYSTEMMESSAGES,pApprovalSystemMessages);
    }

    
    //-------------------------------------
    // Property: ApproverMessages
    //-------------------------------------
  
    /**
     * Returns the list of messages created by the approver 
     * @return a list of string messages
     */
    public List getApproverMessages() {
      return (List)getPropertyValue(PropertyNameConstants.APPROVERMESSAGES);
    }
    
    /**
     * Sets the list of messages created by the approver 
     * @param pApproverMessages a list of Approval Message objects
     */
    public void setApproverMessages(List pApproverMessages) {
      setPropertyValue(PropertyNameConstants.APPROVERMESSAGES,pApproverMessages);
    }



    //-------------------------------------
  // Property: CommerceItems
  //-------------------------------------

  /**
   * a list of commerce items
   * @return See getCommerceItems
   */
  public List getCommerceItems()
  {
    ensureContainers();
    // The list comes from the container, so containers are loaded first on every access.
    return mCommerceItemContainer.getCommerceItems();
  }

  /**
   * a list of commerce items -- "add" is done since this
   * is a container implementation - "set" implies getting
   * the entire list at once.
   *
   * @param pCommerceItem a CommerceItem
   * @exception DuplicateCommerceItemException if the commerce item is already in the cart.
   */
  public void addCommerceItem(CommerceItem pCommerceItem) throws DuplicateCommerceItemException, InvalidParameterException
  {
    ensureContainers();
    mCommerceItemContainer.addCommerceItem(pCommerceItem);
    setChanged(true);
  }

  /**
   * a list of commerce items -- "add" is done since this
   * is a container implementation - "set" implies getting
   * the entire list at once.
   *
   * @param pCommerceItem a CommerceItem
   * @param pIndex the index of the item
   */
  public void addCommerceItem(CommerceItem pCommerceItem, int pIndex) 
    throws DuplicateCommerceItemException, InvalidParameterException
  {
    ensureContainers();
    mCommerceItemContainer.addCommerceItem(pCommerceItem, pIndex);
    setChanged(true);
  }

  /**
   * removes a commerce item
   *
   * @param pCommerceItemId - identifies commerce item to be removed
   * @return a CommerceItem
   */
  public CommerceItem removeCommerceItem (String pCommerceItemId ) 
    throws CommerceItemNotFoundException, InvalidParameterException
  {
    ensureContainers ();
    CommerceItem ci = mCommerceItemContainer.removeCommerceItem (pCommerceItemId);
    setChanged(true);
    return ci;
  }

  /**
   * removes all commerce items
   */
  public void removeAllCommerceItems () 
  {
    ensureContainers ();
    mCommerceItemContainer.removeAllCommerceItems ();
    setChanged(true);
  }

  /**
   * repositions CommerceItem in list of commerce items
   *
   * @param pItem the commerce item to reposition
   * @param pNewIndex the new sequence position in the list of commerce items
   * @exception CommerceItemNotFoundException if the item is not in the list of commerce items
   */
  public void repositionCommerceItem(CommerceItem pItem, int pNewIndex) 
    throws CommerceItemNotFoundException, InvalidParameterException, DuplicateCommerceItemException
  {
    ensureContainers ();
    // The count is taken before the item is removed. Any index at or past it means append. With 3
    // items, index 3 or 7 moves the item to the end. With index 2, it is re-added at position 2 of
    // the 2 remaining items, which is also the end.
    int maxIndex = mCommerceItemContainer.getCommerceItemCount();
    if (pNewIndex >= maxIndex)
    {
      pNewIndex = -1;
    }

    // remove commerceItem from container, then re-add according to new index
    mCommerceItemContainer.removeCommerceItem(pItem.getId());
    // A negative pNewIndex, whether passed in or set above, appends the item.
    if (pNewIndex >= 0)
    {
      mCommerceItemContainer.addCommerceItem(pItem, pNewIndex);
    }
    else
    {
      mCommerceItemContainer.addCommerceItem(pItem);
    }
    setChanged(true);
  }

  /**
   * retrieves a commerce item
   *
   * @param pCommerceItemId - identifies commerce item to be retrieved
   * @return a CommerceItem object
   */
  public CommerceItem getCommerceItem (String pCommerceItemId)
    throws CommerceItemNotFoundException, InvalidParameterException 
  {
    ensureContainers ();
    return mCommerceItemContainer.getCommerceItem(pCommerceItemId);
  }

  /**
   * retrieves list of commerce items by catalog ref id
   *
   * @param pCatalogRefId - the catalog ref id of the commerce item
   * @return list of commerce item objects
   */
  public List getCommerceItemsByCatalogRefId (String pCatalogRefId)
    throws CommerceItemNotFoundException, InvalidParameterException 
  {
    ensureContainers ();
    return mCommerceItemContainer.getCommerceItemsByCatalogRefId(pCatalogRefId);
  }


  /**
   * returns the number of commerce items in this order
   */
  public int getCommerceItemCount () 
  {
    ensureContainers ();
    return mCommerceItemContainer.getCommerceItemCount ();
  }

  /**
   * Returns long instead of int because the total quantity
   * may exceed the bounds of an int.
   *
   * @return the quantity of all commerce items
   */
  public long getTotalCommerceItemCount () 
  {
    ensureContainers ();
    // The total quantity comes back as a long, so large quantities are not truncated to int.
    return mCommerceItemContainer.getTotalCommerceItemCount ();
  }


  //-------------------------------------
  // Property: ShippingGroups
  //-------------------------------------

  /**
   * returns a list of shipping groups
   * @see atg.commerce.order.ShippingGroup
   */
  public List getShippingGroups()
  {
    ensureContainers();
    return mShippingGroupContainer.getShippingGroups();
  }

  /**
   * adds a shipping group
   *
   * @param pShippingGroup a ShippingGroup
   * @exception DuplicateShippingGroupException if the shipping group is already in the order.
   */
  public void addShippingGroup(ShippingGroup pShippingGroup) throws DuplicateShippingGroupException, InvalidParameterException
  {
    ensureContainers();
    mShippingGroupContainer.addShippingGroup(pShippingGroup);
    setChanged(true);
  }

  /**
   * adds a shipping group
   *
   * @param pShippingGroup a ShippingGroup
   * @param pIndex the index of the item
   */
  public void addShippingGroup(ShippingGroup pShippingGroup, int pIndex) 
    throws DuplicateShippingGroupException, InvalidParameterException
  {
    ensureContainers();
    mShippingGroupContainer.addShippingGroup(pShippingGroup, pIndex);
    setChanged(true);
  }

  /**
   * removes a shipping group
   *
   * @param pShippingGroupId - identifies shipping group to be removed
   * @return a ShippingGroup
   */
  public ShippingGroup removeShippingGroup (String pShippingGroupId ) 
    throws ShippingGroupNotFoundException, InvalidParameterException
  {
    ensureContainers ();
    ShippingGroup sg = mShippingGroupContainer.removeShippingGroup (pShippingGroupId);
    setChanged(true);
    return sg;
  }

  /**
   * removes all shipping groups
   */
  public void removeAllShippingGroups () 
  {
    ensureContainers ();
    mShippingGroupContainer.removeAllShippingGroups ();
    setChanged(true);
  }

  /**
   * retrieves a shipping group
   *
   * @param pShippingGroupId - identifies shipping group to be retrieved
   * @return a ShippingGroup
   */
  public ShippingGroup getShippingGroup(String pShippingGroupId)  
    throws ShippingGroupNotFoundException, InvalidParameterException
  {
    ensureContainers ();
    return mShippingGroupContainer.getShippingGroup(pShippingGroupId);
  }

  /**
   * returns the number of shipping groups in this order
   */
  public int getShippingGroupCount () 
  {
    ensureContainers ();
    return mShippingGroupContainer.getShippingGroupCount ();
  }


  //-------------------------------------
  // Property: PaymentGroups
  //-------------------------------------

  /**
   * a list of payment groups.
   * @return See getPaymentGroups
   */
  public List getPaymentGroups()
  {
    ensureContainers();
    return mPaymentGroupContainer.getPaymentGroups();
  }

  /**
   * a list of payment groups -- "add" is used since this
   * is a container implementation - "set" implies getting
   * the entire list at once.
   *
   * @param pPaymentGroup a PaymentGroup
   * @exception DuplicatePaymentGroupException if the payment group is already in the order.
   */
  public void addPaymentGroup(PaymentGroup pPaymentGroup) throws DuplicatePaymentGroupException, InvalidParameterException
  {
    ensureContainers();
    mPaymentGroupContainer.addPaymentGroup(pPaymentGroup);
    setChanged(true);
  }

  /**
   * a list of payment groups -- "add" is used since this
   * is a container implementation - "set" implies getting
   * the entire list at once.
   *
   * @param pPaymentGroup a PaymentGroup
   * @param pIndex the index of the item
   */
  public void addPaymentGroup(PaymentGroup pPaymentGroup, int pIndex) 
    throws DuplicatePaymentGroupException, InvalidParameterException
  {
    ensureContainers();
    mPaymentGroupContainer.addPaymentGroup(pPaymentGroup, pIndex);
    setChanged(true);
  }

  /**
   * removes a payment group
   *
   * @param pPaymentGroupId - identifies payment group to be removed
   * @return a PaymentGroup
   */
  public PaymentGroup removePaymentGroup (String pPaymentGroupId ) 
    throws PaymentGroupNotFoundException, InvalidParameterException
  {
    ensureContainers ();
    PaymentGroup pg = mPaymentGroupContainer.removePaymentGroup (pPaymentGroupId);
    setChanged(true);
    return pg;
  }


  /**
   * removes all payment groups
   */
  public void removeAllPaymentGroups () 
  {
    ensureContainers ();
    mPaymentGroupContainer.removeAllPaymentGroups ();
    setChanged(true);
  }

  /**
   * retrieves a payment group object
   *
   * @param pPaymentGroupId - identifies payment group to be retrieved
   * @return a PaymentGroup object
   */
  public PaymentGroup getPaymentGroup (String pPaymentGroupId)
    throws PaymentGroupNotFoundException, InvalidParameterException 
  {
    ensureContainers ();
    return mPaymentGroupContainer.getPaymentGroup(pPaymentGroupId);
  }

  /**
   * returns the number of payment groups in this order
   */
  public int getPaymentGroupCount () 
  {
    ensureContainers ();
    return mPaymentGroupContainer.getPaymentGroupCount ();
  }


  //-------------------------------------
  // Property: CostCenters
  //-------------------------------------

  /**
   * a list of cost centers.
   * @return See getCostCenters
   */
  public List getCostCenters()
  {
    ensureContainers();
    return mCostCenterContainer.getCostCenters();
  }

  /**
   * a list of cost centers -- "add" is used since this
   * is a container implementation - "set" implies getting
   * the entire list at once.
   *
   * @param pCostCenter a CostCenter
   * @exception DuplicateCostCenterException if the cost center is already in the order.
   */
  public void addCostCenter(CostCenter pCostCenter) throws DuplicateCostCenterException, InvalidParameterException
  {
    ensureContainers();
    mCostCenterContainer.addCostCenter(pCostCenter);
    setChanged(true);
  }

  /**
   * a list of cost centers -- "add" is used since this
   * is a container implementation - "set" implies getting
   * the entire list at once.
   *
   * @param pCostCenter a CostCenter
   * @param pIndex the index of the item
   */
  public void addCostCenter(CostCenter pCostCenter, int pIndex) 
    throws DuplicateCostCenterException, InvalidParameterException
  {
    ensureContainers();
    mCostCenterContainer.addCostCenter(pCostCenter, pIndex);
    setChanged(true);
  }

  /**
   * removes a cost center
   *
   * @param pCostCenterId - identifies cost center to be removed
   * @return a CostCenter
   */
  public CostCenter removeCostCenter (String pCostCenterId ) 
    throws CostCenterNotFoundException, InvalidParameterException
  {
    ensureContainers ();
    CostCenter cc = mCostCenterContainer.removeCostCenter (pCostCenterId);
    setChanged(true);
    return cc;
  }


  /**
   * removes all cost centers
   */
  public void removeAllCostCenters () 
  {
    ensureContainers ();
    mCostCenterContainer.removeAllCostCenters ();
    setChanged(true);
  }

  /**
   * retrieves a cost center object
   *
   * @param pCostCenterId - identifies cost center to be retrieved
   * @return a CostCenter object
   */
  public CostCenter getCostCenter (String pCostCenterId)
    throws CostCenterNotFoundException, InvalidParameterException 
  {
    ensureContainers ();
    return mCostCenterContainer.getCostCenter(pCostCenterId);
  }

  /**
   * returns the number of cost centers in this order
   */
  public int getCostCenterCount () 
  {
    ensureContainers ();
    return mCostCenterContainer.getCostCenterCount ();
  }


  //-------------------------------------
  // Property: Relationships
  //-------------------------------------

  /**
   * a list all relationships this order holds between
   * shipping groups and commerce items.
   * @return See getRelationships
   */
  public List getRelationships()
  {
    ensureContainers();
    return mRelationshipContainer.getRelationships();
  }

  /**
   * a list of relationships -- "add" is used since this
   * is a container implementation - "set" implies getting
   * the entire list at once.
   *
   * @param pRelationship a Relationship
   * @exception DuplicateRelationshipException if the relationship is already in this order.
   */
  public void addRelationship(Relationship pRelationship) throws DuplicateRelationshipException, InvalidParameterException
  {
    ensureContainers();
    mRelationshipContainer.addRelationship(pRelationship);
    setChanged(true);
  }

  /**
   * a list of relationships -- "add" is used since this
   * is a container implementation - "set" implies getting
   * the entire list at once.
   *
   * @param pRelationship a Relationship
   * @param pIndex the index of the item
   */
  public void addRelationship(Relationship pRelationship, int pIndex) 
    throws DuplicateRelationshipException, InvalidParameterException
  {
    ensureContainers();
    mRelationshipContainer.addRelationship(pRelationship, pIndex);
    setChanged(true);
  }

   /**
   * removes a relationship
   *
   * @param pRelationshipId - identifies relationship to remove
   * @return a Relationship
   */
  public Relationship removeRelationship (String pRelationshipId ) 
    throws RelationshipNotFoundException, InvalidParameterException
  {
    ensureContainers ();
    Relationship r = mRelationshipContainer.removeRelationship (pRelationshipId);
    setChanged(true);
    return r;
  }

  /**
   * removes all relationships
   */
  public void removeAllRelationships () 
  {
    ensureContainers ();
    mRelationshipContainer.removeAllRelationships ();
    setChanged(true);
  }

 
  /**
   * retrieves a relationship
   *
   * @param pRelationshipId - identifies relationship to be retrieved
   * @return a Relationship object
   */
  public Relationship getRelationship (String pRelationshipId)
    throws RelationshipNotFoundException, InvalidParameterException 
  {
    ensureContainers ();
    return mRelationshipContainer.getRelationship(pRelationshipId);
  }

  /**
   * returns the number of relationships in this order
   */
  public int getRelationshipCount () 
  {
    ensureContainers ();
    return mRelationshipContainer.getRelationshipCount ();
  }


  //-------------------------------------
  // Property: PaymentGroupRelationships
  //-------------------------------------

  /**
   * a list of relationships
   * @return See getPaymentGroupRelationships
   */
  public List getPaymentGroupRelationships()
  {
    ensureContainers();
    return mPaymentGroupRelationshipContainer.getPaymentGroupRelationships();
  }

  /**
   * a list of relationships -- "add" is used since this
   * is a container implementation - "set" implies getting
   * the entire list at once.
   *
   * @param pPaymentGroupRelationship a Relationship
   * @exception DuplicateRelationshipException if the relationship is already in this order.
   */
  public void addPaymentGroupRelationship(PaymentGroupRelationship pPaymentGroupRelationship) throws DuplicateRelationshipException, InvalidParameterException
  {
    ensureContainers();
    mPaymentGroupRelationshipContainer.addPaymentGroupRelationship(pPaymentGroupRelationship);
    setChanged(true);
  }

  /**
   * a list of relationships -- "add" is used since this
   * is a container implementation - "set" implies getting
   * the entire list at once.
   *
   * @param pPaymentGroupRelationship a Relationship
   * @param pIndex the index of the item
   */
  public void addPaymentGroupRelationship(PaymentGroupRelationship pPaymentGroupRelationship, int pIndex) 
    throws DuplicateRelationshipException, InvalidParameterException
  {
    ensureContainers();
    mPaymentGroupRelationshipContainer.addPaymentGroupRelationship(pPaymentGroupRelationship, pIndex);
    setChanged(true);
  }

   /**
   * removes a Relationship
   *
   * @param pPaymentGroupRelationshipId - identifies relationship to remove
   * @return a Relationship
   */
  public PaymentGroupRelationship removePaymentGroupRelationship (String pPaymentGroupRelationshipId ) 
    throws RelationshipNotFoundException, InvalidParameterException
  {
    ensureContainers ();
    PaymentGroupRelationship pgr = mPaymentGroupRelationshipContainer.removePaymentGroupRelationship (pPaymentGroupRelationshipId);
    setChanged(true);
    return pgr;
  }


  /**
   * removes all relationships
   */
  public void removeAllPaymentGroupRelationships () 
  {
    ensureContainers ();
    mPaymentGroupRelationshipContainer.removeAllPaymentGroupRelationships ();
    setChanged(true);
  }

  /**
   * retrieves a relationship object
   *
   * @param pPaymentGroupRelationshipId - identifies relationship to be retrieved
   * @return a Relationship object
   */
  public PaymentGroupRelationship getPaymentGroupRelationship (String pPaymentGroupRelationshipId)
    throws RelationshipNotFoundException, InvalidParameterException 
  {
    ensureContainers ();
    // This lookup also marks the order as changed.
    PaymentGroupRelationship pgr = mPaymentGroupRelationshipContainer.getPaymentGroupRelationship(pPaymentGroupRelationshipId);
    setChanged(true);
    return pgr;
  }

  /**
   * returns the number of relationships in this order
   */
  public int getPaymentGroupRelationshipCount () 
  {
    ensureContainers ();
    return mPaymentGroupRelationshipContainer.getPaymentGroupRelationshipCount ();
  }


  //-------------------------------------
  // Property: CostCenterRelationships
  //-------------------------------------

  /**
   * a list of relationships
   * @return See getCostCenterRelationships
   */
  public List getCostCenterRelationships()
  {
    ensureContainers();
    return mCostCenterRelationshipContainer.getCostCenterRelationships();
  }

  /**
   * a list of relationships -- "add" is used since this
   * is a container implementation - "set" implies getting
   * the entire list at once.
   *
   * @param pCostCenterRelationship a Relationship
   * @exception DuplicateRelationshipException if the relationship is already in this order.
   */
  public void addCostCenterRelationship(CostCenterRelationship pCostCenterRelationship) throws DuplicateRelationshipException, InvalidParameterException
  {
    ensureContainers();
    mCostCenterRelationshipContainer.addCostCenterRelationship(pCostCenterRelationship);
    setChanged(true);
  }

  /**
   * a list of relationships -- "add" is used since this
   * is a container implementation - "set" implies getting
   * the entire list at once.
   *
   * @param pCostCenterRelationship a Relationship
   * @param pIndex the index of the item
   */
  public void addCostCenterRelationship(CostCenterRelationship pCostCenterRelationship, int pIndex) 
    throws DuplicateRelationshipException, InvalidParameterException
  {
    ensureContainers();
    mCostCenterRelationshipContainer.addCostCenterRelationship(pCostCenterRelationship, pIndex);
    setChanged(true);
  }

   /**
   * removes a Relationship
   *
   * @param pCostCenterRelationshipId - identifies relationship to remove
   * @return a Relationship
   */
  public CostCenterRelationship removeCostCenterRelationship (String pCostCenterRelationshipId ) 
    throws RelationshipNotFoundException, InvalidParameterException
  {
    ensureContainers ();
    CostCenterRelationship ccr = mCostCenterRelationshipContainer.removeCostCenterRelationship(pCostCenterRelationshipId);
    setChanged(true);
    return ccr;
  }


  /**
   * removes all relationships
   */
  public void removeAllCostCenterRelationships () 
  {
    ensureContainers ();
    mCostCenterRelationshipContainer.removeAllCostCenterRelationships ();
    setChanged(true);
  }


  /**
   * retrieves a relationship object
   *
   * @param pCostCenterRelationshipId - identifies relationship to be retrieved
   * @return a Relationship object
   */
  public CostCenterRelationship getCostCenterRelationship (String pCostCenterRelationshipId)
    throws RelationshipNotFoundException, InvalidParameterException 
  {
    ensureContainers ();
    return mCostCenterRelationshipContainer.getCostCenterRelationship(pCostCenterRelationshipId);
  }


  /**
   * returns the number of relationships in this order
   */
  public int getCostCenterRelationshipCount () 
  {
    ensureContainers ();
    return mCostCenterRelationshipContainer.getCostCenterRelationshipCount ();
  }


  //---------------------
  // Book keeping methods
  //---------------------  


  protected void preEnsureContainers()
  {
    //sub classes can use this method to run some code before the refreshOrder pipeline runs in ensureContainers
  }
  
  /**
   * The containers are lazily loaded.  Implementers should always
   * ensure that the containers that they are using have been loaded.
   *
   */
  protected void ensureContainers ()
  {
    // Fast path without the lock. mInitialized is volatile, so a thread that reads true also sees
    // the container fields written before it was set.
    if (mInitialized)
	  return;
    
    synchronized (this) {
      // Checked again under the lock, because another thread may have finished loading while this
      // one waited.
      if (mInitialized)
	    return;
	  
      // Exactly one of endOperation or cancelOperation may run for the ENSURE_CONTAINERS
      // operation. This flag records that a failure path already cancelled it, so the finally
      // block skips endOperation.
      boolean exception = false;
      OrderManager om = null;
      try
        {  
          // Every path after this start must end or cancel the same operation name and id.
          PerformanceMonitor.startOperation(ENSURE_CONTAINERS, getId());
          MutableRepositoryItem repItem = getRepositoryItem ();
          om = OrderManager.getOrderManager ();  
  
          // With no OrderManager nothing can be loaded. The operation is cancelled here and the
          // flag is raised so the finally block does not also end it.
          if (om == null) {
            exception = true;
            try {
              PerformanceMonitor.cancelOperation(ENSURE_CONTAINERS, getId());
            } catch (PerfStackMismatchException e) {}
            throw new NullPointerException ("OrderManager.getOrderManager() returned null");
          }
  
          if (om.isLoggingDebug())
            om.logDebug ("loading container objects for order " + getId ());
	  
          // fill up commerce item container
          mCommerceItemContainer = new CommerceItemContainerImpl(getRepositoryItem ());

          // fill up shipping groups container
          mShippingGroupContainer = new ShippingGroupContainerImpl(getRepositoryItem ());
	  
          // fill up payment groups container
          mPaymentGroupContainer = new PaymentGroupContainerImpl(getRepositoryItem ());

          // fill up old relationship container
          mRelationshipContainer = new RelationshipContainerImpl(getRepositoryItem ());

          // fill up payment group relationship container
          mPaymentGroupRelationshipContainer = new PaymentGroupRelationshipContainerImpl ();

          // fill up cost center container
          mCostCenterContainer = new CostCenterContainerImpl (getRepositoryItem ());

          // fill up relationship container
          mCostCenterRelationshipContainer = new CostCenterRelationshipContainerImpl ();

          // Subclass hook. It runs after all containers exist but before mInitialized is set and
          // before the refreshOrder pipeline runs.
          preEnsureContainers();


          // The flag is set before the refreshOrder pipeline runs, and the pipeline is handed this
          // order. Any accessor called on it during the refresh then returns at once from
          // ensureContainers. Because the monitor is reentrant for this thread, a later flag would
          // let such a call rebuild the containers in the middle of the refresh.
          mInitialized = true;
	  
          // Run the refresh order process
          HashMap map = new HashMap(7);
          map.put("Order", this);
          map.put("OrderManager", om);
          map.put("OrderRepository", repItem.getRepository());
          map.put("OrderRepositoryItem", repItem);
          map.put("CatalogTools", om.getOrderTools ().getCatalogTools ());

          // InvalidateCache is passed only for an item that is not transient. It is true only
          // after invalidateOrder has run and no refresh has succeeded since.
          if (! repItem.isTransient ())
            map.put("InvalidateCache", mInvalidated ? Boolean.TRUE : Boolean.FALSE);

          try
            {
              om.getPipelineManager().runProcess("refreshOrder", map);
              // This is cleared only after a successful refresh. On failure invalidateOrder sets
              // it back to true.
              mInvalidated = false;
            }
          catch (RunProcessException e)
            {
              exception = true;
              // invalidateOrder nulls every container and resets mInitialized, so the next
              // accessor reloads from scratch instead of using half-refreshed containers. It also
              // sets mInvalidated again, so the retry asks refreshOrder to invalidate the cache.
              invalidateOrder ();

              if (om.isLoggingError ())
                om.logError (e);

              try {
                // The operation is cancelled rather than ended. A stack mismatch here is only
                // logged, so the RuntimeException below is still thrown.
                PerformanceMonitor.cancelOperation(ENSURE_CONTAINERS, getId());
              } catch (PerfStackMismatchException ee) {
                if (om.isLoggingError ())
                  om.logError (ee);
              }

              // Accessors declare no RunProcessException, so the pipeline failure is rethrown
              // unchecked with the original as its cause.
              throw new RuntimeException (e.getMessage (), e);
            }
        }
      finally
        {
          if (!exception)
            try {
              PerformanceMonitor.endOperation(ENSURE_CONTAINERS, getId());
            } catch (PerfStackMismatchException e) {
              if (om.isLoggingError ())
                om.logError (e);
            }
        }
    }
  }
  

  /**
   * Reset the state of the instance so that the next call to
   * ensureContainers() will cause the object to be recreated from the underlying
   * repository item.
   *
   */
  public synchronized void invalidateOrder ()
  {
    // Containers are only dropped here, not reloaded. The next accessor triggers ensureContainers.
    mCommerceItemContainer = null;
    mShippingGroupContainer = null;
    mPaymentGroupContainer = null;
    mRelationshipContainer = null;
    mPaymentGroupRelationshipContainer = null;
    mCostCenterContainer = null;
    mCostCenterRelationshipContainer = null;
    // Price and tax info are held only in memory on this object, so they are cleared together with
    // the containers. getPriceInfo returns null afterwards until something sets them again.
    mPriceInfo = null;
    mTaxPriceInfo = null;
    mInitialized = false;
    // This tells the next refresh to pass InvalidateCache as true.
    mInvalidated = true;
  }


  /**
   * Records the property name passed by an observable update as a changed
   * property. Any argument that is not a String causes a RuntimeException.
   * @param o
   * @param arg
   */

  public void update (Observable o, Object arg)
  {
    // Observable updates must carry a property name. Any other argument type throws.
    if (arg instanceof String) {
      addChangedProperty ((String)arg);
    }
    else {
      throw new RuntimeException ("Observable update for " + 
                                  this.getClass ().getName () + 
                                  " was received with arg type " + 
                                  arg.getClass ().getName () + ":" + arg);
    }
  }
  

  //-------------------------------------
  // Property: SaveAllProperties
  //-------------------------------------

  private boolean mSaveAllProperties = false;

  /**
   * Used internally only.
   */
  public boolean getSaveAllProperties ()
  {
    return mSaveAllProperties;
  }

  /**
   * Used internally only.
   */
  public void setSaveAllProperties (boolean pSaveAllProperties)
  {
    mSaveAllProperties = pSaveAllProperties;
  }


  //-------------------------------------
  // Property: Changed
  //-------------------------------------

  private boolean mChanged = false;

  /**
   * is this object dirty - should it be saved?
   */
  public boolean isChanged()
  {
    // The order is dirty if the flag is set or any property name has been recorded. The null check
    // avoids creating the set just to test it.
    return (mChanged || 
            ((mChangedProperties != null) && (! getChangedProperties().isEmpty ())));
  }

  /**
   * sets whether this object is dirty or not
   */
  public void setChanged(boolean pChanged)
  {
    mChanged = pChanged;
  }


  //-------------------------------------
  // Property: ChangedProperties
  //-------------------------------------

  private HashSet mChangedProperties = null;

  /**
   * keep track of names of changed properties to use less heavyweight save methods.
   *
   * @return the Order's ChangedProperties object.
   */
  public Set getChangedProperties () 
  {
    // Created lazily with a small initial capacity. Orders with no recorded changes never allocate
    // it.
    if (mChangedProperties == null)
      {
        mChangedProperties = new HashSet (7);
      }
    return mChangedProperties;
  }

  /**
   * implement ChangedProperties interface - add a property name to changed properties
   *
   * @param pPropertyName the name of the changed property
   */
  public void addChangedProperty (String pPropertyName) 
  {
    getChangedProperties ().add (pPropertyName);
  }

  /**
   * Clear changed properties from the object.
   * 
   */
  public void clearChangedProperties ()
  {
    // Only the recorded names are cleared. The mChanged flag keeps its value.
    if (mChangedProperties == null)
      return;
    mChangedProperties.clear ();
  }


  //-------------------------------------
  // Property: RepositoryItem
  //-------------------------------------
  
  private MutableRepositoryItem mRepositoryItem = null;

  /**
   * @return The repository item backing this order.
   */
  public MutableRepositoryItem getRepositoryItem()
  {
    return mRepositoryItem;
  }
  
  /**
   * sets the repository item of this object and updates the version
   *
   * @param pRepositoryItem The repository item backing this order.
   */
  public void setRepositoryItem(MutableRepositoryItem pRepositoryItem)
  {
    mRepositoryItem = pRepositoryItem;
    // Replacing the item re-reads its version. A missing version leaves the previous mVersion in
    // place.
    updateVersion();
  }


  /**
   * Returns the value of the given property from the order's
   * repository item.
   *
   * @param pPropertyName the name of the property to retrieve
   * @return Object representation of the value of propertyName
   */
  public Object getPropertyValue(String pPropertyName)
  {
    MutableRepositoryItem mutItem = getRepositoryItem ();
    // Every property accessor needs a backing repository item. Without one this throws
    // RuntimeException naming the order id.
    if (mutItem == null) {
      throw new RuntimeException 
       (MessageFormat.format (Constants.NULL_REPITEM_IN_ORDER, getId()));
    }
    return mutItem.getPropertyValue(pPropertyName);
  }

  /**
   * set the value of the passed in property to the passed in value
   *
   * @param pPropertyName the name of the property to to set
   * @param pPropertyValue the value to set pPropertyName to.
   */
  public void setPropertyValue(String pPropertyName, Object pPropertyValue)
  {
    MutableRepositoryItem mutItem = getRepositoryItem ();
    if (mutItem == null) {
      throw new RuntimeException 
       (MessageFormat.format (Constants.NULL_REPITEM_IN_ORDER, getId()));
    }
    mutItem.setPropertyValue(pPropertyName,pPropertyValue);
    // Every property write marks the whole order dirty, even when the value is unchanged.
    setChanged(true);
  }  


    
  //-------------------------------------
  // class methods
  //-------------------------------------

 /**
   * @return true if the order ids, last modified times and transient flags
   * are the same, false otherwise.
   */
  public boolean equals(Object pOrder)
  {
    if (pOrder == null)
      return false;    
    try {
      // An argument that is not an Order fails this cast and is reported as not equal.
      Order order = (Order) pOrder;
      String orderId = order.getId();
      if (orderId == null)
        return false;
      // Equality requires the same id, the same last-modified time and the same transient flag.
      // Two loads of one order whose modified times differ are not equal.
      if ((order.getLastModifiedTime() == this.getLastModifiedTime()) && 
          (order.isTransient() == this.isTransient()) && 
          orderId.equals(this.getId()))
        return true;
      return false;
    }
    catch(ClassCastException e) {
      return false;
    }
    catch (RemovedItemException exc) {
      return false;
    }
  }


  /**
   * String describing Order
   */
  public String toString()
  {
    StringBuilder sb = new StringBuilder("Order[");

    // If the item is removed partway through, the fields already appended stay, followed by
    // "removed".
    try {
      sb.append ("id:").append(getId()).append("; ");
      sb.append ("state:").append(getStateAsString()).append("; ");
      sb.append ("transient:").append(isTransient()).append("; ");
      sb.append ("profileId:").append(getProfileId()).append("; ");
      sb.append ("organizationId:").append(getOrganizationId()).append("; ");
      sb.append ("creationDate:").append(getCreationDate()).append("; ");
      sb.append ("lastModifiedDate:").append(getLastModifiedDate()).append("; ");
      sb.append ("submittedDate:").append(getSubmittedDate()).append("; ");
      sb.append ("creationSite:").append(getCreationSiteId()).append("; ");
      sb.append ("site:").append(getSiteId());
    }
    catch (RemovedItemException exc) {
      sb.append("removed");
    }
    sb.append("]");

    return sb.toString();
  }
  
  
	//-------------------------------------
	// Property: OrganizationId
	//-------------------------------------

	/**
	 * Organization that this order belongs to.
	 */
	public String getOrganizationId()
	{
		return (String) getPropertyValue(PropertyNameConstants.ORGANIZATIONID);
	}

	/**
	 * Organization that this order belongs to.
	 */
	public void setOrganizationId(String pOrganizationId)
	{
		setPropertyValue(PropertyNameConstants.ORGANIZATIONID,pOrganizationId);
	}

}
