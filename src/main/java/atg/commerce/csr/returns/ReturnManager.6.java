package atg.commerce.csr.returns;
import atg.commerce.CommerceException;
import atg.commerce.claimable.ClaimableTools;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.ElectronicShippingGroup;
import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.commerce.order.PaymentGroup;
import atg.commerce.order.PaymentGroupManager;
import atg.commerce.order.PaymentGroupNotFoundException;
import atg.commerce.order.PaymentGroupOrderRelationship;
import atg.commerce.order.ShippingGroup;
import atg.commerce.order.ShippingGroupCommerceItemRelationship;
import atg.commerce.order.ShippingGroupNotFoundException;
import atg.commerce.order.StoreCredit;
import atg.commerce.pricing.OrderPriceInfo;
import atg.core.util.ResourceUtils;
import atg.core.util.StringUtils;
import atg.nucleus.GenericService;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.userprofiling.PropertyUpdate;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * ReturnManager handles the processing of return requests, including
 * pricing, calculation of payment values and processing of payments.
 */
public class ReturnManager extends GenericService {

  //-------------------------------------
  // Class variables
  //-------------------------------------

  /**
   * The locale and resource bundle that should be used to generate messages.
   */
  protected static ResourceBundle sResourceBundle = 
     ResourceBundle.getBundle(ReturnUserMessage.RESOURCE_BUNDLE, Locale.getDefault());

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
              storeCreditItem = claimableTools.getClaimableRepository().getItem(storeCreditPaymentGroup.getStoreCreditNumber(), claimableTools.getClaimableItemDescriptorName());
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

  
} // end of class
