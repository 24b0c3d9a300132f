package atg.commerce.csr.returns;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.commerce.CommerceException;
import atg.commerce.claimable.ClaimableException;
import atg.commerce.claimable.ClaimableManager;
import atg.commerce.claimable.ClaimableTools;
import atg.commerce.order.CreditCard;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.commerce.order.PaymentGroup;
import atg.commerce.order.ShippingGroup;
import atg.commerce.order.ShippingGroupImpl;
import atg.commerce.order.ShippingGroupManager;
import atg.commerce.payment.PaymentManager;
import atg.core.util.Range;
import atg.core.util.ResourceUtils;
import atg.nucleus.GenericService;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.service.pipeline.PipelineResult;
import atg.service.pipeline.RunProcessException;
import atg.userprofiling.Profile;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import javax.servlet.ServletException;

public class ReturnManager extends GenericService
{
  //-------------------------------------
  /** helper object to manage the locale-specific resources
   */
  protected static ResourceBundle sResourceBundle = ResourceBundle.getBundle(ReturnUserMessage.RESOURCE_BUNDLE, Locale.getDefault());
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

        // also save the replacement order
        if (isLoggingDebug()) {
          logDebug("saving replacement order");
        }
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

    if (isLoggingDebug()) logDebug("StoreCredit.id=" + storeCredit.getRepositoryId());
 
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
              logDebug("paymentGroupId=" + ((CreditCardRefundMethod)ccRefundMethod).getCreditCard().getId());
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

}
