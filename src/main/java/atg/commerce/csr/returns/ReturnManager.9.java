package atg.commerce.csr.returns;
import atg.commerce.CommerceException;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.commerce.order.PaymentGroup;
import atg.commerce.order.ShippingGroupManager;
import atg.commerce.order.ShippingGroupNotFoundException;
import atg.commerce.pricing.PricingTools;
import atg.core.i18n.LocaleTools;
import atg.core.util.ResourceUtils;
import atg.markers.MarkerException;
import atg.nucleus.GenericService;
import atg.nucleus.Nucleus;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;
import atg.service.pipeline.PipelineResult;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import javax.transaction.RollbackException;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;

/**
 * Manages return requests: the promotion evaluation order of a return request,
 * refund and exchange calculations, replacement order preparation, refund
 * validity checks, and the sending of return events.
 **/
public class ReturnManager
  extends GenericService
{

  /**
   * The bundle is loaded once, at class load, using the JVM default locale rather than any user
   * locale.
   */
  protected static ResourceBundle sResourceBundle = ResourceBundle.getBundle(ReturnUserMessage.RESOURCE_BUNDLE,
                                                                             Locale.getDefault());

  protected static ReturnManager mReturnManager;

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
    double adjustmentRatio = pricingTools.round(totalExchangeItemDiscounts / totaladjustments);
      
    // avoid NaN or Infinite numbers
    if (Double.isNaN(adjustmentRatio) || 
        Double.isInfinite(adjustmentRatio))
      adjustmentRatio = 0.0;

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

    double adjustmentRatio = pricingTools.round(totalExchangeItemAmount / peoOrder.getPriceInfo().getRawSubtotal());

    // avoid NaN or Infinite numbers
    if (Double.isNaN(adjustmentRatio) || 
        Double.isInfinite(adjustmentRatio))
      adjustmentRatio = 0.0;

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
