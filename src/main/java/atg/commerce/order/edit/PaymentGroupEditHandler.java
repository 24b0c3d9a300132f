package atg.commerce.order.edit;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.commerce.CommerceException;
import atg.commerce.fulfillment.Modification;
import atg.commerce.fulfillment.PaymentGroupUpdate;
import atg.commerce.order.Order;
import atg.commerce.order.PaymentGroup;
import atg.commerce.order.PaymentGroupContainer;
import atg.commerce.order.PaymentGroupManager;
import atg.commerce.order.PropertyNameConstants;
import atg.commerce.payment.PaymentManager;
import atg.payment.PaymentStatus;
import atg.userprofiling.PropertyUpdate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 
 * This class is used to manage edits to payments on the order.  The ListEditHandler is subclassed to handle
 * add/update/delete of payment groups.  The payment manager is then used to authorize amounts on the payment group.
 *
 */
public class PaymentGroupEditHandler extends ListEditHandler {

  /**
   * Version marker string; nothing in this class reads it.
   */
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/edit/PaymentGroupEditHandler.java#2 $$Change: 890057 $";

  //--------------------------------------------------
  // Property: PaymentManager
  //--------------------------------------------------
  /**
   * Payment manager reference
   */
  protected PaymentManager mPaymentManager;

  public PaymentManager getPaymentManager() {
    return mPaymentManager;
  }

  public void setPaymentManager(PaymentManager pPaymentManager) {
    mPaymentManager = pPaymentManager;
  }

  /**
   * Payment group manager reference
   */
  protected PaymentGroupManager mPaymentGroupManager;

  //------------------------------------------------------------------------------------

  public void setPaymentGroupManager(PaymentGroupManager pPaymentGroupManager) {
    mPaymentGroupManager = pPaymentGroupManager;
  }

  public PaymentGroupManager getPaymentGroupManager() {
    return mPaymentGroupManager;
  }

  /**
   * Detects the changes with the base class, then resets the amounts and statuses of any
   * auto-recovered added payment groups.
   * 
   * @see atg.commerce.order.edit.ListEditHandler#detectChangesToCollection(atg.commerce.order.edit.CloneEditState, Object, Object)
   */
  protected void detectChangesToCollection(CloneEditState pCloneEditState,
      Object pOriginalCollectionContainer, Object pCloneCollectionContainer)
      throws CommerceException {

    // The base class fills the add, update and delete maps first; the reset below depends on the
    // add map being populated.
    super.detectChangesToCollection(pCloneEditState, pOriginalCollectionContainer,
        pCloneCollectionContainer);
    
    // Check to see if any of the added items were recovered, if so set values to 0.
    Collection addItems = getAddItems(pCloneEditState).values();
    if (addItems != null && addItems.size() > 0)
    {
        Iterator addItemerator = addItems.iterator();
        while (addItemerator.hasNext()) {
            AddItem addItem = (AddItem) addItemerator.next();
            // An auto-recovered group still carries authorized, credited and debited amounts and
            // status entries. They are zeroed and cleared because
            // processAuthorizationsForAddedPaymentGroups later authorizes this same object for its
            // full amount.
            if (addItem.isAutoRecoveredItem())
            {
                PaymentGroup pg = (PaymentGroup)addItem.getOriginalItem();
                pg.setAmountAuthorized(0.0);
                pg.setAmountCredited(0.0);
                pg.setAmountDebited(0.0);
                pg.getAuthorizationStatus().clear();
                pg.getCreditStatus().clear();
                pg.getDebitStatus().clear();
            }
            
        }
    }
  }
  
  /**
   * Implementation of List Edit Handler, Add a payment group to the order.
   */
  protected void addItem(CloneEditState pCloneEditState, AddItem pAddItem) throws CommerceException {
    // The group is inserted at its recorded ordinal position, so it keeps its place in the
    // container's list.
    PaymentGroup item = (PaymentGroup) pAddItem.getOriginalItem();
    ((PaymentGroupContainer) pAddItem.getOriginalContainer()).addPaymentGroup(item, pAddItem
        .getOrdinalPosition());

    if (isLoggingDebug()) {
      logDebug("----------- Payment Group add start");
      logDebug("");
      logDebug(pAddItem.toString());
      logDebug("");
      logDebug("----------- Payment Group add end");
    }
  }

  /**
   * Remove the payment group, check to see if container is order, so need to remove from the order.
   * 
   * @see atg.commerce.order.edit.ListEditHandler#deleteItem(atg.commerce.order.edit.CloneEditState,
   *      atg.commerce.order.edit.DeleteItem)
   */
  protected void deleteItem(CloneEditState pCloneEditState, DeleteItem pDeleteItem)
      throws CommerceException {

    // Orders go through the payment group manager; any other container removes the group directly
    // by id.
    if (pDeleteItem.getOriginalContainer() instanceof Order) {
      // True for orders.
      getPaymentGroupManager().removePaymentGroupFromOrder((Order) pDeleteItem.getOriginalContainer(),
          pDeleteItem.getId());
    }
    else {
      ((PaymentGroupContainer) pDeleteItem.getOriginalContainer())
          .removePaymentGroup(pDeleteItem.getId());
    }

    if (isLoggingDebug()) {
      logDebug("----------- Payment Group remove start");
      logDebug("");
      logDebug(pDeleteItem.toString());
      logDebug("");
      logDebug("----------- Payment Group remove end");
    }
  }

  /**
   * This method is used to process the authorizations on the updated, added and deleted payment groups.
   * 
   * @param pCloneEditState
   * @throws CommerceException
   */
  public void processAuthorizations(CloneEditState pCloneEditState) throws CommerceException {
    if (isLoggingDebug())
      logDebug("Processing authorizations started");
    // Updated groups are handled first, then added, then deleted. An exception stops the remaining
    // steps, and authorizations already made are not undone here.
    processAuthorizationsForUpdatedPaymentGroups(pCloneEditState);
    processAuthorizationsForAddedPaymentGroups(pCloneEditState);
    processAuthorizationsForDeletedPaymentGroups(pCloneEditState);
    
    if (isLoggingDebug())
      logDebug("Processing authorizations finished");
  }

  /**
   * Loop through the update items and process the changes for the amount property.
   * 
   * @param pCloneEditState
   * @throws CommerceException
   */
  public void processAuthorizationsForUpdatedPaymentGroups(CloneEditState pCloneEditState)
      throws CommerceException {
    Collection updateItems = getUpdateItems(pCloneEditState).values();
    Iterator updateItemerator = updateItems.iterator();
    double newamount;
    double oldamount;
    UpdateItem updateItem;
    PropertyUpdate amount;
    PaymentGroup pg;
    PaymentManager pm = getPaymentManager();
    while (updateItemerator.hasNext()) {
      updateItem = (UpdateItem) updateItemerator.next();
      if (isLoggingDebug())
        logDebug("Processing authorizations for update item: " + updateItem);
      // Only a change to the amount property affects authorization; update items without one are
      // skipped.
      amount = getCloneEditManager().findPropertyUpdate(PropertyNameConstants.AMOUNT,
          updateItem.getPropertyUpdates());
      if (amount != null) {
        // The old and new amount values are cast to Double.
        oldamount = ((Double) amount.getOldValue()).doubleValue();
        newamount = ((Double) amount.getNewValue()).doubleValue();
        if (isLoggingDebug())
          logDebug("Processing authorizations. old amount: " + oldamount + " new amount: " + newamount);

        pg = (PaymentGroup) updateItem.getOriginalItem();

        // Just log a message if the Amount and AmountAuthorized properties are not present on the payment group.
        if (isLoggingDebug()) {
          try {
            logDebug("Processing authorizations for payment group: " + pg.getId());
            logDebug("PaymentGroup current amount: "
                + DynamicBeans.getPropertyValue(pg, PropertyNameConstants.AMOUNT));
            logDebug("PaymentGroup current auth amount: "
                + DynamicBeans.getPropertyValue(pg, PropertyNameConstants.AMOUNTAUTHORIZED));
          }
          catch (PropertyNotFoundException e) {
            logDebug("Processing authorizations. current amount: NO AMOUNT or AUTHAMOUNT PROPERTY ON PAYMENT GROUP");
          }
        }

        // Example: old 50.0 and new 80.0 authorizes 30.0; old 80.0 and new 50.0 decreases the
        // authorization by 30.0; equal amounts do nothing.
        if (newamount > oldamount) {
          // Auth the difference.
          if (isLoggingDebug()) 
            logDebug("Processing authorizations for increased amount. Auth amount: "
                + (newamount - oldamount));

          try {
            pm.authorize(pCloneEditState.getOriginalOrder(), pg, (newamount - oldamount));
          }
          catch (CommerceException e) {
            // The exception carries both amounts and the latest authorization status message so
            // the failure can be reported per payment group.
            throw new AuthorizationUpdateException(pg, oldamount, newamount, getStatusErrorMessage(pg), e);
          }
        }
        else if (oldamount > newamount) {
          // Decrease the authorization by the difference.
          if (isLoggingDebug())
            logDebug("Processing authorizations for decreased amount. Auth amount: "
              + (oldamount - newamount));
          try {
            pm.decreaseAuthorization(pCloneEditState.getOriginalOrder(), pg, (oldamount - newamount));
          }
          catch (CommerceException e) {
            throw new AuthorizationUpdateException(pg, oldamount, newamount, getStatusErrorMessage(pg), e);
          }
        }
      }
    }
  }

  /**
   * Get the status errorMessage of the last authorization status if one is present.
   * 
   * @param pPaymentGroup
   * @return
   */
  protected String getStatusErrorMessage(PaymentGroup pPaymentGroup) {
    String statusMessage = null;
    List authList = pPaymentGroup.getAuthorizationStatus();
    if (authList != null && !authList.isEmpty()) {
      // Only the last status in the list is read. A missing or empty list, a null entry or a null
      // message all yield an empty string, never null.
      PaymentStatus stat = (PaymentStatus) authList.get(authList.size() - 1);
      if (stat != null)
        statusMessage = stat.getErrorMessage();
    }
    if (statusMessage == null)
      statusMessage = "";

    return statusMessage;
  }

  /**
   * Loop through the list of added items and authorize their amounts.
   * 
   * @param pCloneEditState
   * @throws CommerceException
   */
  public void processAuthorizationsForAddedPaymentGroups(CloneEditState pCloneEditState)
      throws CommerceException {
    PaymentManager pm = getPaymentManager();
    PaymentGroup pg = null;

    Map addItems = getAddItems(pCloneEditState);
    Iterator addItemerator = addItems.values().iterator();
    // The whole loop sits in one try, so the first failure stops authorization of the remaining
    // added groups.
    try {
      while (addItemerator.hasNext()) {
        AddItem addItem = (AddItem) addItemerator.next();
        pg = (PaymentGroup) addItem.getOriginalItem();
        pm.authorize(pCloneEditState.getOriginalOrder(), pg, pg.getAmount());
      }
    }
    catch (CommerceException e) {
      // If the pg is null, an exception has been thrown that has nothing to do with the authorization.
      // Without a payment group, we can't used the AuthorizationUpdateException.
      if (pg == null) throw e;
      // Reported as going from 0.0 to the full amount, since the full amount of an added group was
      // being authorized.
      throw new AuthorizationUpdateException(pg, 0.0, pg.getAmount(), getStatusErrorMessage(pg), e);
    }
  }

  /**
   * Loop through the list of deleted items and remove the authorization if available.
   * 
   * @param pCloneEditState
   * @throws CommerceException
   */
  public void processAuthorizationsForDeletedPaymentGroups(CloneEditState pCloneEditState)
      throws CommerceException {
    Collection deleteItems = getDeleteItems(pCloneEditState).values();
    Iterator deleteItemerator = deleteItems.iterator();

    PaymentManager pm = getPaymentManager();
    PaymentGroup pg = null;
    DeleteItem deleteItem;
    // Initialized so the catch block always has an amount to report.
    Double originalAmount = 0.0;
    try {
      while (deleteItemerator.hasNext()) {
        deleteItem = (DeleteItem) deleteItemerator.next();
        pg = (PaymentGroup) deleteItem.getOriginalItem();
        // The amount comes from the property values recorded on the delete item.
        originalAmount = (Double) deleteItem.getOriginalPropertyValues().get(
            PropertyNameConstants.AMOUNT);
        // The full recorded amount is passed to decreaseAuthorization, not a difference.
        pm.decreaseAuthorization(pCloneEditState.getOriginalOrder(), pg, originalAmount);
      }
    }
    catch (CommerceException e) {
      // If the pg is null, an exception has been thrown that has nothing to do with deleting the payment group.
      // Without a payment group, we can't used the AuthorizationUpdateException.
      if (pg == null) throw e;
      throw new AuthorizationUpdateException(pg, originalAmount, 0.0, getStatusErrorMessage(pg), e);
    }
  }

  /**
   * (non-Javadoc)
   * 
   * @see atg.commerce.order.edit.CloneEditHandler#generateModifications(atg.commerce.order.edit.CloneEditState)
   */
  public List generateModifications(CloneEditState pCloneEditState) {
    ArrayList allMods = new ArrayList();

    // generate added item mods
    Collection addedItems = getAddItems(pCloneEditState).values();
    // Each added group yields an added modification against the original order.
    if (addedItems != null && addedItems.size() > 0) {
      Order order = pCloneEditState.getOriginalOrder();

      // Found a modification, generate the modification
      Iterator addedItemerator = addedItems.iterator();
      while (addedItemerator.hasNext()) {
        AddItem addItem = (AddItem) addedItemerator.next();

        Modification mod = createPaymentGroupAddedModification((PaymentGroup) addItem
            .getOriginalItem(), order);
        allMods.add(mod);
      }
    }

    // generate update item mods
    Collection udpatedItems = getUpdateItems(pCloneEditState).values();
    if (udpatedItems != null && udpatedItems.size() > 0) {
      // Found a modification, generate the modification
      Iterator updatedItemerator = udpatedItems.iterator();
      while (updatedItemerator.hasNext()) {
        UpdateItem updatedItem = (UpdateItem) updatedItemerator.next();
        // Update items with no property updates produce no modification.
        if (updatedItem.getPropertyUpdates() != null && updatedItem.getPropertyUpdates().size() > 0) {
          Modification mod = createPaymentGroupUpdateModification(((PaymentGroup) updatedItem
              .getOriginalItem()).getId());
          allMods.add(mod);
        }
      }
    }

    return allMods;
  }

  /**
   * Helper method to get a generic modifcation for a added payment group
   * @param pPaymentGroup
   * @param pOrder
   * @return
   */
  public Modification createPaymentGroupAddedModification(PaymentGroup pPaymentGroup, Order pOrder) {
    Modification mod = getOrderFulfillmentTools().createGenericAddValueToValueModification(
        3, pPaymentGroup,
        4, pOrder);

    return mod;
  }

  /**
   * Helper method to get a modification for an updated payment group.
   * @param pId
   * @return
   */
  public Modification createPaymentGroupUpdateModification(String pId) {
    // The modification names only this group, as a one-element id array.
    PaymentGroupUpdate mod = new PaymentGroupUpdate();
    String[] paymentGroupIds = { pId };
    mod.setPaymentGroupIds(paymentGroupIds);

    return mod;
  }
}
