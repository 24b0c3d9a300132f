package atg.commerce.order;

import atg.commerce.pricing.OrderPriceInfo;
import atg.commerce.pricing.TaxPriceInfo;
import atg.repository.RepositoryItem;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** 
 * An interface that the client application can use to create an order object.
 *
 * Please refer to the documentation of the Commerce API for more details.
 *
 */
public interface Order
  extends CommerceItemContainer, ShippingGroupContainer, PaymentGroupContainer, RelationshipContainer, PaymentGroupRelationshipContainer, CostCenterContainer, CostCenterRelationshipContainer, CommerceIdentifier, Serializable
{
  //-----------------------------------
  // CLASS VERSION
  //-----------------------------------
  /** Class version string */
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/Order.java#3 $$Change: 890057 $";

  //-----------------------------------
  /** Returns the type of this order */
  public String getOrderClassType();

  //-----------------------------------
  /** Sets the type of this order */
  public void setOrderClassType(String pOrderClassType);

  //-----------------------------------
  /** Returns the profile id */
  public String getProfileId();

  //-----------------------------------
  /** Sets the profile id */
  public void setProfileId(String pProfileId);

  //-----------------------------------
  /** Returns the description of this order */
  public String getDescription();

  //-----------------------------------
  /** Sets the description of this order */
  public void setDescription(String pDescription);

  //-----------------------------------
  /** Returns the state of this order */
  public int getState();

  //-----------------------------------
  /** Sets the state of this order */
  public void setState(int pState);

  //-----------------------------------
  /** Returns a more detailed state description for this container */
  public String getStateDetail();

  //-----------------------------------
  /** Sets a more detailed state description for this container */
  public void setStateDetail(String pDescription);

  //-----------------------------------
  /** Returns the OrderPriceInfo associated with this Order */
  public OrderPriceInfo getPriceInfo();

  //-----------------------------------
  /** Sets the OrderPriceInfo associated with this Order */
  public void setPriceInfo(OrderPriceInfo pPriceInfo);

  //-----------------------------------
  /** Returns the TaxPriceInfo associated with this Order */
  public TaxPriceInfo getTaxPriceInfo();

  //-----------------------------------
  /** Sets the TaxPriceInfo associated with this Order */
  public void setTaxPriceInfo(TaxPriceInfo pTaxPriceInfo);

  //-----------------------------------
  /** Returns the ID of the order that this order is an exchange for */
  public String getCreatedByOrderId();

  //-----------------------------------
  /**
   * Sets the ID of the order that this order is an exchange for.
   * This may be null if this order was not created for an exchange.
   */
  public void setCreatedByOrderId(String pOrderId);

  //-----------------------------------
  /** Returns a List of repository IDs, representing all Orders that are related to this Order */
  public List getRelatedOrders();

  //-----------------------------------
  /**
   * Adds an order ID to the repeating attribute relatedOrders.
   */
  public void addOrderIdToRelatedOrders(String pOrderId);

  //-----------------------------------
  /** Returns the date this order was submitted */
  public Date getSubmittedDate();

  //-----------------------------------
  /** Sets the time this order was submitted */
  public void setSubmittedTime(long pSubmittedTime);

  //-----------------------------------
  /** Returns the time this order was submitted */
  public long getSubmittedTime();

  //-----------------------------------
  /** Returns the date this order was created */
  public Date getCreationDate();

  //-----------------------------------
  /** Sets the time this order was created */
  public void setCreationTime(long pCreationTime);

  //-----------------------------------
  /** Returns the time this order was created */
  public long getCreationTime();

  //-----------------------------------
  /** Returns the date this order was last modified */
  public Date getLastModifiedDate();

  //-----------------------------------
  /** Sets the time this order was last modified */
  public void setLastModifiedTime(long pLastModifiedTime);

  //-----------------------------------
  /** Returns the time this order was last modified */
  public long getLastModifiedTime();

  //-----------------------------------
  /** Returns the date this order was completed */
  public Date getCompletedDate();

  //-----------------------------------
  /** Sets the time this order was completed */
  public void setCompletedTime(long pCompletedTime);

  //-----------------------------------
  /** Returns the time this order was completed */
  public long getCompletedTime();

  //-----------------------------------
  /**
   * Returns true if this Order object is transient.  Orders may be marked transient to
   * signify to a data storage device that this Order should not be persisted.
   */
  public boolean isTransient();

  //-----------------------------------
  /** Sets the transience of this Order object */
  public void setTransient(boolean pTransient);

  //-----------------------------------
  /**
   * Returns a Map containing name/value pairs extending this Order's data
   * by storing extra data, referenced by the specified name.
   */
  public Map getSpecialInstructions();

  //-----------------------------------
  /**
   * Returns a transient Map for use by OrderManager processors to cache Objects that are to
   * be used later during the order processing cycle.  List entries should never be dependent
   * on ordering in the Map.
   */
  public Map getTransientData();

  //-----------------------------------
  /** A string containing ATG specific information about the origin of the order. */
  public void setOriginOfOrder(String pOriginOfOrder);

  //-----------------------------------
  /** A string containing ATG specific information about the origin of the order. */
  public String getOriginOfOrder();

  //-----------------------------------
  /**
   * This field is toggled every time a change is made to an order.  It is set to false by the OrderManager
   * each time an order is loaded.  Using this flag, it is possible to determine if an order has been
   * changed since it was loaded.  Even if the flag is set, there is no indication as to what change has occurred.
   */
  public boolean isChanged();

  //-----------------------------------
  /** Implement the object equality. */
  public boolean equals(Object pObject);

  //-----------------------------------
  /**
   * This property is used by the CreditCard processors to store the state of the
   * explicitlySaved property at payment-time. The J2EE persistence manager can
   * otherwise change this property after setting the order state, and the credit-card
   * processors must absolutely know what this value was at payment-time.
   */
  public void setExplicitlySaved(boolean pExplicitlySaved);

  //-----------------------------------
  /**
   * This property is used by the CreditCard processors to store the state of the
   * explicitlySaved property at payment-time. The J2EE persistence manager can
   * otherwise change this property after setting the order state, and the credit-card
   * processors must absolutely know what this value was at payment-time.
   */
  public boolean isExplicitlySaved();

  /**
   * @return {@link List} A {@link List} of {@link ChangeAdjustment}s
   */
  public List getManualAdjustments();

  /**
   * @param  pAdjustments  The list of {@link ChangeAdjustment}s to add to
   *         this order.
   */
  public void setManualAdjustments(List pAdjustments);

  /**
   * Return the QuoteInformation object associated with this order; may
   * return null.
   * 
   * @return the quote info
   */
  public RepositoryItem getQuoteInfo();

  /**
   * Set the QuoteInformation object associated with this order
   * @param pQuoteInfo the new quote information
   */
  public void setQuoteInfo(RepositoryItem pQuoteInfo);

  /**
   * @return the repository id of the active quote order object associated
   * with this order, if one exists.
   */
  public String getActiveQuoteOrderId();

  /**
   * Set the repository id of the active quote order object associated
   * with this order.
   * @param pActiveQuoteOrderId the order's active quote order id
   */
  public void setActiveQuoteOrderId(String pActiveQuoteOrderId);

  //-------------------------------------
  /**
   * @return String the repository id for the agent who created the order
   */
  public String getAgentId();

  //-------------------------------------
  /**
   * @param pAgentId the repository id for the agent who created the order
   */
  public void setAgentId(String pAgentId);

  //-----------------------------------
  /** Returns the sales channel for this order */
  public String getSalesChannel();
  
  //-----------------------------------
  /** Sets the sales channel for the order */
  public void setSalesChannel(String pSalesChannel);
  
  //-----------------------------------
  /** Returns the id of the site where the order was created */
  public String getCreationSiteId();
  
  //-----------------------------------
  /** Sets the id of the site where the order was created */
  public void setCreationSiteId(String pCreationSiteId);      

  /**
   * Returns the ID of the site where this shopping cart was created or last modified.
   * @return a <code>String</code> containing the ID of the site associated with this shopping cart.
   */
  public String getSiteId();

  /**
   * Sets the ID of the site with which this shopping cart is associated.
   * @param pSiteId the ID of the site with which this shopping cart is associated.
   * An argument value of null will serve to disassociate this shopping cart from any site.
   */
  public void setSiteId(String pSiteId);
  
  //-----------------------------------
  /** 
   * Returns the list containing the ids of the approvers or an empty
   * if no specific approvers.
   * @return the list of approvers or an empty list is none
   */
  public List getApproverIds();
  
  /** 
   * Sets the list containing the ids of the approvers. This can be either
   * specified by a request handler when the order is a quote submission
   * or specified by an approval workflow action handler.
   * @param pApproverIds 
   */
  public void setApproverIds(List pApproverIds);
  
  /** 
   * Returns the list containing the ids of the approvers who
   * are authorized to view this order details after the shopping cart has
   * been submitted for approval, or an empty
   * if no approvers are authorized.
   * @return the list of authorized approvers or an empty list is none
   */
  public List getAuthorizedApproverIds();
  
  /** 
   * Sets the list containing the ids of the approvers who are authorized to
   * view this order details after the shopping cart has been submitted for
   * approval. This can be either set by a request handler when the order
   * is a quote submission or set by an approval workflow action handler.
   * @param pApproverIds 
   */
  public void setAuthorizedApproverIds(List pApproverIds);
  
  /** 
   * Returns the list containing the ids of the approvers System messages.
   * @return the list of System messages or an empty list is none
   */
  public List getApprovalSystemMessages();
  
  /** 
   * Sets the list containing the ids messages to approvers.
   * This can be either specified by a request handler when the order is
   * a quote submission or specified by an approval
   * workflow action handler.
   * @param pApprovalSystemMessages 
   */
  public void setApprovalSystemMessages(List pApprovalSystemMessages);
  
  /** 
   * Returns the list containing the ids of the approved or declined approver messages.
   * @return the list of approver messages or an empty list if no messages exist
   */
  public List getApproverMessages();

  /** 
   * Adds messages to the list containing the approved or declined approver messages.
   * This can be either specified by a request handler when the order is a quote submission
   * or specified by an approval workflow action handler.
   * @param pApproverMessages  
   */  
  public void setApproverMessages(List pApproverMessages);
  
  //-----------------------------------
  /** 
   * Returns the id of the organization corresponding to this order.
   * @return the organization id
   */
  public String getOrganizationId();
  
  /** 
   * Sets the id of the organization corresponding to this order.
   * @param pOrganizationId organization id
   */
  public void setOrganizationId(String pOrganizationId);
}
