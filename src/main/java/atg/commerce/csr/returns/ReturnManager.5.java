package atg.commerce.csr.returns;

import atg.commerce.CommerceException;
import atg.commerce.claimable.ClaimableException;
import atg.commerce.inventory.InventoryException;
import atg.commerce.inventory.InventoryManager;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.commerce.states.ObjectStates;
import atg.core.util.ResourceUtils;
import atg.markers.MarkerException;
import atg.nucleus.GenericService;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryException;
import atg.service.pipeline.PipelineResult;
import atg.service.pipeline.RunProcessException;
import atg.userprofiling.Profile;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import javax.servlet.ServletException;
import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;

public class ReturnManager extends GenericService {

  /**
   * Convenience field to save us the effort of constantly reloading the resource bundle.
   */
  protected static ResourceBundle sResourceBundle =
    ResourceBundle.getBundle(ReturnUserMessage.RESOURCE_BUNDLE,
                             Locale.getDefault());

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
   * Marks the return request as processed.
   *
   * @param pReturnRequest the return request to be marked
   */
  public void markReturnRequestAsProcessed(ReturnRequest pReturnRequest)
  {
    pReturnRequest.setProcessed(true);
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
}
