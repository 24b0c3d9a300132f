package atg.commerce.order;

import atg.commerce.CommerceException;
import atg.commerce.csr.returns.ReturnRequest;
import atg.commerce.messaging.CommerceMessage;
import atg.commerce.messaging.MessageSender;
import atg.commerce.profile.CommerceProfileTools;
import atg.commerce.profile.CommercePropertyManager;
import atg.commerce.states.StateDefinitions;
import atg.dtm.TransactionDemarcation;
import atg.dtm.TransactionDemarcationException;
import atg.multisite.SiteContextManager;
import atg.nucleus.logging.ApplicationLoggingImpl;
import atg.repository.RemovedItemException;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.servlet.ContainerServletException;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.ServletUtil;
import atg.servlet.sessionsaver.Restoreable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import javax.jms.JMSException;
import javax.servlet.ServletException;
import javax.transaction.TransactionManager;

/**
 * The OrderHolder holds the current order and the saved orders of a
 * session's user.
 * <p/>
 * An order holder may be configured to persist orders, to persist orders
 * for anonymous users and to persist empty orders. When persistEmptyOrders
 * is true, a newly created order is added to the repository right away.
 * When persistEmptyOrders is false, an empty order is marked so that it is
 * persisted on its first update.
 * <p/>
 * Use the getCurrent() method to access the current order and the
 * setCurrent() method to replace it.
 */
public class OrderHolder extends ApplicationLoggingImpl implements Restoreable {

    //-------------------------------------
    // Class constants
    //-------------------------------------

    public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/OrderHolder.java#5 $$Change: 890057 $";

    /** Static comparator for comparing two orders in the saved orders
     * collection.
     **/
    static final Comparator ORDER_COMPARATOR = new CommerceIdentifierComparator();

    /** get order state information **/
    static final int SHOPPING_CART_STATE = StateDefinitions.ORDERSTATES.getStateValue("incomplete");

    //-------------------------------------
    // Properties
    //-------------------------------------

    String mLoggingIdentifier = "Shopping Cart";

    /**
     * Set LoggingIdentifier.
     **/
    @Override
    public void setLoggingIdentifier(String pLoggingIdentifier) {
        mLoggingIdentifier = pLoggingIdentifier;
    }

    /**
     * Get LoggingIdentifier.
     **/
    public String getLoggingIdentifier() {
        return mLoggingIdentifier;
    }

    //-------------------------------------
    // persistOrders property
    boolean mPersistOrders = true;

    /**
     * Set PersistOrders.  If this property is true, the order holder
     * will take steps to make sure that the current order is
     * persistent.
     **/
    public void setPersistOrders(boolean pPersistOrders) {
        mPersistOrders = pPersistOrders;
    }

    /**
     * Get PersistOrders.  If this property is true, the order holder
     * will take steps to make sure that the current order is
     * persistent.
     **/
    public boolean isPersistOrders() {
        return mPersistOrders;
    }

    //-------------------------------------
    // saveEmptyOrders property
    boolean mSaveEmptyOrders = false;

    /**
     * Get SaveEmptyOrders.  If this property is false, swapping orders
     * saves the current order only if items have been added.  If this
     * property is set to true, swapping orders will always save the
     * current order.
     **/
    public boolean isSaveEmptyOrders() {
        return mSaveEmptyOrders;
    }

    /**
     * Set SaveEmptyOrders.  If this property is set to false, swapping
     * current orders will only save the current order if it is
     * non-empty.
     **/
    public void setSaveEmptyOrders(boolean pSaveEmptyOrders) {
        mSaveEmptyOrders = pSaveEmptyOrders;
    }

    /**
     * Returns true if an order should be saved in the saved orders list when it is
     * made non-current.  If <code>saveEmptyOrders</code> is true, no check is
     * done of the number of items in the order.
     * @param pOrder the order in question
     **/
    protected boolean shouldSaveOnSwitch(Order pOrder) {
        if (pOrder == null) return false;
        // For example, with saveEmptyOrders false, an order with 0 items is not saved and one with
        // 2 items is.
        return isSaveEmptyOrders() || pOrder.getCommerceItemCount() > 0;
    }

    //-------------------------------------
    // persistOrdersForAnonymousUsers property
    /**
     * If set, persist orders for anonymous users.
     **/
    private boolean mPersistOrdersForAnonymousUsers = false;

    /**
     * Return PersistOrdersForAnonymousUsers flag.
     **/
    public boolean isPersistOrdersForAnonymousUsers() {
        return mPersistOrdersForAnonymousUsers;
    }

    /**
     * Set PersistOrdersForAnonymousUsers flag.
     **/
    public void setPersistOrdersForAnonymousUsers(boolean pPersistOrdersForAnonymousUsers) {
        mPersistOrdersForAnonymousUsers = pPersistOrdersForAnonymousUsers;
    }

    //-------------------------------------
    // persistEmptyOrders property
    private boolean mPersistEmptyOrders = false;

    /**
     * Return PersistEmptyOrders flag
     **/
    public boolean isPersistEmptyOrders() {
        return mPersistEmptyOrders;
    }

    /**
     * When set, whenever a new empty order is created, it will be
     * immediately placed into the repository.
     **/
    public void setPersistEmptyOrders(boolean pPersistEmptyOrders) {
        mPersistEmptyOrders = pPersistEmptyOrders;
    }

    //----------------------------------------
    // Variables
    //----------------------------------------

    String mOrderType;

    /**
     * Set OrderType. The type of the orders created by this order holder.
     * If this value is not set, the default order type of the order tools
     * is used and stored here.
     **/
    public void setOrderType(String pOrderType) {
        mOrderType = pOrderType;
    }

    /**
     * get OrderType.
     **/
    public String getOrderType() {
        return mOrderType;
    }

    //--------------------------------------------------
    // properties
    //--------------------------------------------------

    //-------------------------------------
    // TransactionManager property
    TransactionManager mTransactionManager;

    /**
     * Set TransactionManager.
     **/
    public void setTransactionManager(TransactionManager pTransactionManager) {
        mTransactionManager = pTransactionManager;
    }

    /**
     * Get TransactionManager.
     **/
    public TransactionManager getTransactionManager() {
        return mTransactionManager;
    }

    //-------------------------------------
    // RepriceAfterFailoverRecovery property
    // Boolean (default true) telling whether or not to reprice items and orders when recovering from a failover
    boolean mRepriceAfterFailoverRecovery = true;

    /**
     * Set RepriceAfterFailoverRecovery property (default true) telling whether or not to reprice items and orders
     * when recovering from a failover.
     **/
    public void setRepriceAfterFailoverRecovery(boolean pRepriceAfterFailoverRecovery) {
        mRepriceAfterFailoverRecovery = pRepriceAfterFailoverRecovery;
    }

    /**
     * Returns RepriceAfterFailoverRecovery property (default true) telling whether or not to reprice items and orders
     * when recovering from a failover.
     **/
    public boolean isRepriceAfterFailoverRecovery() {
        return mRepriceAfterFailoverRecovery;
    }

    //-------------------------------------
    // FailoverRecoveryPricingOperation property
    // String (default ORDER_TOTAL) telling which pricing operation to use when repricing after failover recovery
    String mFailoverRecoveryPricingOperation = "ORDER_TOTAL";

    /**
     * Set FailoverRecoveryPricingOperation property (default ORDER_TOTAL) telling which pricing operation
     * to use when repricing after failover recovery.
     **/
    public void setFailoverRecoveryPricingOperation(String pFailoverRecoveryPricingOperation) {
        mFailoverRecoveryPricingOperation = pFailoverRecoveryPricingOperation;
    }

    /**
     * Returns FailoverRecoveryPricingOperation property (default ORDER_TOTAL) telling which pricing operation
     * to use when repricing after failover recovery.
     **/
    public String getFailoverRecoveryPricingOperation() {
        return mFailoverRecoveryPricingOperation;
    }

    //-------------------------------------
    // profile property
    RepositoryItem mProfile;

    /**
     * Set Profile.
     **/
    public void setProfile(RepositoryItem pProfile) {
        mProfile = pProfile;
    }

    /**
     * Get Profile.
     **/
    public RepositoryItem getProfile() {
        return mProfile;
    }

    //-------------------------------------
    // OrderManager property
    //-------------------------------------
    OrderManager mOrderManager;

    /**
     * Set OrderManager.
     **/
    public void setOrderManager(OrderManager pOrderManager) {
        mOrderManager = pOrderManager;
    }
    /**
     * Get OrderManager.
     **/
    public OrderManager getOrderManager() {
        return mOrderManager;
    }

    //-------------------------------------
    // ProfileTools property
    //-------------------------------------
    CommerceProfileTools mProfileTools;

    /**
     * Set ProfileTools.
     **/
    public void setProfileTools(CommerceProfileTools pProfileTools) {
        mProfileTools = pProfileTools;
    }
    /**
     * Get ProfileTools.
     **/
    public CommerceProfileTools getProfileTools() {
        return mProfileTools;
    }

    /**
     * Returns true if there is no current order or the current order has no commerce items.
     * Does not actually load the current order from the repository.
     **/
    public boolean isCurrentEmpty() {
        if (mCurrent != null &&
                mCurrent.getCommerceItemCount() > 0)
            return false;
        return true;
    }

    /**
     * Returns true if there is no current order or the current order is transient.
     * Note, this method does not actually load the current order from the repository.
     **/
    public boolean isCurrentTransient() {
        if (mCurrent != null && !mCurrent.isTransient())
            return false;
        return true;
    }

    /**
     * Returns true if the current order exists.
     **/
    public boolean isCurrentExists() {
        if (mCurrent != null) {
            return true;
        }
        return false;
    }

    /**
     * Returns true if the collection of saved orders is missing or empty.
     * Does not actually load the saved orders from the repository.
     **/
    public boolean isSavedEmpty() {
        if (mSaved != null && !mSaved.isEmpty())
            return false;
        return true;
    }

    /**
     * Returns true if the current order and the collection of saved orders
     * are empty.  Does not actually load the orders from the repository.
     **/
    public boolean isEmpty() {
        return isCurrentEmpty() && isSavedEmpty();
    }

    //-------------------------------------
    // ReturnRequest property
    //-------------------------------------
    ReturnRequest mReturnRequest;

    /**
     * <code>getReturnRequest</code> return the returnRequest that is associated with the current order.
     * @return the return request
     */
    public ReturnRequest getReturnRequest() {
        return mReturnRequest;
    }

    /**
     * <code>setReturnRequest</code> sets a return request on the OrderHolder.
     * @param pReturnRequest - the returnRequest.
     */
    public void setReturnRequest(ReturnRequest pReturnRequest) {
        mReturnRequest = pReturnRequest;
    }

    /**
     * Current.  The order currently in use by the user.
     **/
    Order mCurrent;

    /**
     * Set current order.  don't go to the repository to make sure that an order
     * exists.  Does not update (save) the order to the repository at this time.
     * @param pCurrent the new current order
     **/
    public synchronized void setCurrent(Order pCurrent) {
        // Setting the current order drops the cached restorable snapshot, so the next call to
        // getRestorableOrders rebuilds it from the new state.
        mCurrent = pCurrent;
        mRestorableOrders = null;
    }

    /**
     * Get current order.  If an argument is present, call 'getCurrent()'
     * before returning the order (i.e. make sure that the current order
     * exists).
     **/
    public synchronized Order getCurrent(boolean pEnsureOrder) {
        // With true, the order may be loaded or created; with false, the field is returned as it
        // is, possibly null.
        if (pEnsureOrder) return getCurrent();
        return mCurrent;
    }

    /**
     * Get current order.  If the current order is not a valid shopping cart,
     * the user's shopping carts are loaded, and if there is still no current
     * order, a new one is created.
     **/
    public synchronized Order getCurrent() {
        // Loading and creating the order share one transaction. If beginning it fails, the steps
        // are skipped and the current field is returned as it was.
        TransactionManager tm = getTransactionManager();
        TransactionDemarcation td = null;
        td = new TransactionDemarcation();

        try {
            // Begin a transaction
            td.begin(tm);

            // Check to make sure that the current order is a valid shopping cart for the current profile.
            if (!validActiveShoppingCart(mCurrent)) {
                if (isLoggingDebug()) logDebug("The order " + mCurrent + " cannot be used as a shopping cart");

                // The field is cleared before the carts are loaded. The null test below then sees
                // only an order that the loading set on this holder, and an order that failed
                // validation is never returned.
                mCurrent = null;
                // Try to load an old order
                try {
                    // Only a persistent profile can have stored carts. Anonymous users, or a
                    // holder without profile tools, go straight to creating a new order.
                    if (getProfile() != null && !getProfile().isTransient() && getProfileTools() != null) {
                        if (isLoggingDebug()) logDebug("Attempting to find old shopping carts for user " + getProfile());
                        getProfileTools().loadShoppingCarts(getProfile(), this);
                    }
                }
                catch (CommerceException exc) {
                    if (isLoggingError()) logError(exc);
                }

            }

            if (mCurrent == null) {
                // Whoops, we still dont have an order. Create ourselves a new one.
                try {
                    mCurrent = createInitialOrder(getProfile());
                    if (isLoggingDebug()) logDebug("Created initial shopping cart " + mCurrent);
                }
                catch (CommerceException exc) {
                    // A creation failure is only logged, so this method can return null even
                    // though it is meant to ensure an order.
                    if (isLoggingError()) logError(exc);
                }
            }
        }
        catch (TransactionDemarcationException tde) {
                if (isLoggingError()) logError(tde);
        }
        finally {
            // End the transaction begun above
            try {
                // The transaction is always ended, even after a logged error.
                td.end();
            }
            catch (TransactionDemarcationException tde) {
                if (isLoggingError()) logError(tde);
            }
        }

        return mCurrent;
    }

    //----------------------------------------
    // property Saved

    /**
     * Saved.  A collection of saved, non-current orders.
     **/
    Collection mSaved = null;

    /**
     * set the list of saved orders of the current user.
     * @param pSaved a collection of orders
     **/
    public void setSaved(Collection pSaved) {
        mSaved = pSaved;
        // The cached snapshot is dropped for the same reason as in setCurrent.
        mRestorableOrders = null;
    }

    /**
     * retrieve the list of saved orders of the current user.
     * If no saved orders have been associated
     * with this user, an empty collection is returned in order to simplify
     * the management of orders.
     * @return the collection of saved orders
     **/
    public Collection getSaved() {
        if (mSaved == null) {
            // The TreeSet orders and de-duplicates by ORDER_COMPARATOR rather than by equals. An
            // order that compares equal to one already present is not added.
            mSaved = new TreeSet(ORDER_COMPARATOR);
        }
        return mSaved;
    }

    /**
     * restorableOrders.  This property is used to restore the orders created
     * for the session.  During session serialization, the current order and
     * saved order(s) will be restored to memory.
     **/
    RestorableOrders mRestorableOrders = null;

    /**
     * set restorableOrders property.  The restorableOrders property exists
     * so an order holder can restore orders after the session gets restored.
     * @param pRestorableOrders a serializable form of the current and
     * saved orders.
     * @see #getRestorableOrders
     **/
    public void setRestorableOrders(RestorableOrders pRestorableOrders) {
        mRestorableOrders = pRestorableOrders;
    }

    /**
     * get restorableOrders property.  The restorableOrders property exists
     * so an order holder can store orders prior to the session serialized.
     * If order and saved are defined when restorableOrders is called, then
     * the value for mRestorableOrders is cached.  This cached value is cleared whenever
     * the current or saved orders are set.
     * @return the current set of restorable orders, or null if neither
     * current nor saved has been set.
     **/
    public RestorableOrders getRestorableOrders() {
        // With no current or saved orders there is nothing to back up, and null is returned.
        if (mCurrent == null && mSaved == null) return null;
        if (mRestorableOrders == null) {
            // The snapshot is built once and cached. The CVV backup flag is read at this moment,
            // so changing it later does not alter a cached snapshot.
            mRestorableOrders = new RestorableOrders(this, getProfile(), Boolean.valueOf(isEnableCVVNumberSessionBackup()));
        }
        return mRestorableOrders;
    }

    /**
     * last.  This is the last order value.
     **/
    Order mLast;

    /**
     * set Last.
     **/
    public void setLast(Order pLast) {
        mLast = pLast;
    }

    /**
     * get Last.
     **/
    public Order getLast() {
        return mLast;
    }

    //----------------------------------------
    // property HandlerOrderId

    /**
     * handlerOrderId.  This setting is used to determine which order to switch to or delete.
     **/
    String mHandlerOrderId;

    /**
     * set the next HandlerOrderId value that will used to find out what order to switch or delete.
     **/
    public void setHandlerOrderId(String pHandlerOrderId) {
        mHandlerOrderId = pHandlerOrderId;
    }

    /**
     * get the Handler Order Id
     **/
    public String getHandlerOrderId() {
        return mHandlerOrderId;
    }

    //----------------------------------------
    // property MessageSender
    //----------------------------------------

    /**
     * messageSender.  The message sender is used to send scenario messages,
     * such as the message sent when switching orders.
     **/
    MessageSender mMessageSender;

    /**
     * set message sender component
     * @param pMessageSender the message sender
     */
    public void setMessageSender(MessageSender pMessageSender) {
        mMessageSender = pMessageSender;
    }

    /**
     * get message sender component
     * @return messageSender
     */
    public MessageSender getMessageSender() {
        return mMessageSender;
    }

    //Enable Credit Card CVV number session backup
    boolean mEnableCVVNumberSessionBackup = false;

    /**
     * Return EnableCVVNumberSessionBackup value
     **/
    public boolean isEnableCVVNumberSessionBackup() {
        return mEnableCVVNumberSessionBackup;
    }

    /**
     * EnableCVVNumberSessionBackup(boolean value), passed to the RestorableOrders
     * created for session backup.
     **/
    public void setEnableCVVNumberSessionBackup(boolean pEnableCVVNumberSessionBackup) {
        mEnableCVVNumberSessionBackup = pEnableCVVNumberSessionBackup;
    }


    //----------------------------------------
    // methods
    //----------------------------------------

    //----------------------------------------
    // Delete order

    /**
     * delete an order from the current order or the saved order list.
     * The order is removed from memory and through the order manager.
     * If the order to be deleted is the current order, the current order
     * will change to the saved order chosen by the profile tools
     * or to null if no other saved order is available.
     * @param pOrderId order to delete
     * @return true if the order was deleted
     **/
    public synchronized boolean deleteOrder(String pOrderId) {
        // A null id deletes nothing.
        if (pOrderId == null) return false;

        try {
            // getCurrent() may create a new order as a side effect. Asking to delete an id that is
            // not current still leaves a current order in place.
            if (getCurrent() != null && pOrderId.equals(getCurrent().getId())) {
                // The repository removal happens before any in-memory change. If it throws, the
                // holder is left as it was and false is returned.
                getOrderManager().removeOrder(getCurrent().getId());
                if (isSavedEmpty()) {
                    setCurrent(null);
                    return true;
                }
                // The saved orders are copied into a list because findOrderToLoad returns an
                // index. That index refers to this copy, which follows the saved collection's
                // iteration order.
                List orderList = new ArrayList(getSaved().size());
                Iterator iterator = getSaved().iterator();

                while (iterator.hasNext()) {
                    orderList.add(iterator.next());
                }
                int order_index = getProfileTools().findOrderToLoad(orderList);
                // A negative index means no saved order was chosen. The deleted order is not
                // replaced, and the saved orders stay as they are.
                if (order_index < 0) {
                    setCurrent(null);
                    return true;
                }
                Order currentOrder = (Order) orderList.get(order_index);

                String orderIdToGrab = currentOrder.getId();
                // The chosen order is found again by id in the saved collection so that the
                // iterator can remove it there.
                iterator = getSaved().iterator();
                boolean found = false;
                while (!found && iterator.hasNext()) {
                    currentOrder = (Order)iterator.next();
                    if (currentOrder.getId().equals(orderIdToGrab)) {
                        found = true;
                    }
                }
                if (found) {
                    setCurrent(currentOrder);
                    iterator.remove();
                    return true;
                }
                // If no saved order has the chosen id, the current order becomes null and the
                // deletion still counts as done.
                setCurrent(null);
                return true;
            }
            else {
              if (!isSavedEmpty()) {
                  Iterator iterator = getSaved().iterator();
                  while (iterator.hasNext()) {
                      Order order = (Order) iterator.next();
                      if (order != null) {
                          String id = order.getId();
                          if (pOrderId.equals(id)) {
                              // The order leaves the repository before it leaves memory. If the
                              // removal throws, it stays in the saved orders and false is
                              // returned.
                              getOrderManager().removeOrder(order.getId());
                              iterator.remove();
                              return true;
                          }
                      }
                  }
              }
            }
        }
        catch (CommerceException exc) {
            if (isLoggingError()) logError(exc);
        }
        return false;
    }

    /**
     * Switches the current order to the saved order with the specified order id.
     * @param pNewCurrentId - order id to switch to
     * @return true if the current order has been switched
     */
    public synchronized boolean switchCurrentOrder(String pNewCurrentId) {
        // If id is null return false
        if (pNewCurrentId == null) return false;

        Order current = getCurrent();

        if (isLoggingDebug()) {
            logDebug("Switching current order from " + (current == null ? null : current.getId()) + "to " + pNewCurrentId);
        }

        // If we are switching to the current return false
        if (current != null && pNewCurrentId.equals(current.getId())) return false;

        // If our saved is not empty try and locate interested order
        if (!isSavedEmpty()) {
            Iterator iterator = getSaved().iterator();
            while (iterator.hasNext()) {
                Order order = (Order) iterator.next();
                if (order != null) {
                    String id = order.getId();
                    if (pNewCurrentId.equals(id)) {
                        setCurrent(order);
                        // Clearing the explicitly saved flag marks the order as an active cart
                        // again. If the update fails, the error is logged and the switch still
                        // goes ahead.
                        order.setExplicitlySaved(false);
                        try {
                            getOrderManager().updateOrder(order);
                        } catch(CommerceException ce) {
                            if (isLoggingError()) logError(ce);
                        }

                        // The new current order leaves the saved collection before the old one is
                        // added, so it is never both current and saved.
                        iterator.remove();

                        // Save the current order if we need to
                        if (shouldSaveOnSwitch(current)) {
                            if (isLoggingDebug()) {
                                logDebug("Saving current order with " + current.getCommerceItemCount() +
                                        " items, " +
                                        current.getShippingGroupCount() + " shipping groups, " +
                                        current.getPaymentGroupCount() + " payment groups.");
                            }

                            // Mark the previous current order as explicitly saved
                            current.setExplicitlySaved(true);
                            try {
                                getOrderManager().updateOrder(current);
                            } catch (CommerceException ce) {
                                if (isLoggingError()) logError(ce);
                            }
                            // This adds to the collection whose iterator is still open. That
                            // iterator is not advanced again, because the method returns right
                            // after the message is sent.
                            getSaved().add(current);
                        }

                        // Notify any interested parties of the switch
                        sendSwitchOrderMessage(current,order);
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Remove the given order from our list of saved orders (using the order's ID).
     * @param pOrderId the ID of the order to be removed
     **/
    public void removeSavedOrder(String pOrderId) {
        Iterator iter = getSaved().iterator();
        while (iter.hasNext()) {
            Order order = (Order) iter.next();
            // Only the first order with the id is removed. pOrderId must not be null.
            if (pOrderId.equals(order.getId())) {
                iter.remove();
                break;
            }
        }
    }

    /**
     * create a new order for the current user.
     * If a user was passed through, the profile id of this user is
     * saved in the order.
     * @param pProfile the profile to associate with the initial order.
     **/
    protected Order createInitialOrder(RepositoryItem pProfile) throws CommerceException {
        String profileId = null;
        if (pProfile != null) profileId = pProfile.getRepositoryId();

        // The default order type is looked up once and stored, so later orders skip the lookup.
        String order_type = getOrderType();
        if (order_type == null) {
            order_type = getOrderManager().getOrderTools().getDefaultOrderType();
            setOrderType(order_type);
            if (isLoggingDebug())
                logDebug("orderType not set in configuration - defaulting to " + order_type);
        } else {
            if (isLoggingDebug())
                logDebug("orderType set to " + order_type + " in config");
        }

        Order order = getOrderManager().createOrder(profileId, order_type);
        // The cart belongs to the profile's current organization, as validActiveShoppingCart
        // requires of a shopping cart.
        if (pProfile != null && getProfileTools() != null) {
            CommercePropertyManager cpmgr = (CommercePropertyManager)getProfileTools().getPropertyManager();
            RepositoryItem organization = (RepositoryItem)pProfile.getPropertyValue(cpmgr.getCurrentOrganizationPropertyName());
            if (organization != null) order.setOrganizationId(organization.getRepositoryId());
        }

        // The else belongs to the inner if. An order that is not a persistence candidate gets
        // neither an add nor the transient flag. A candidate that is empty while
        // persistEmptyOrders is false is flagged to be persisted on its first update.
        if (shouldOrderBePersisted(order, pProfile))
            if (shouldOrderBePersistedNow(order))
              getOrderManager().addOrder(order);
            else
              order.getTransientData().put("persistOrderOnUpdate", true);

        return order;
    }

    /**
     * Return true if the given order should be persisted based on the state of the order holder,
     * the order argument, and the profile.
     * @param pOrder an order that is supplied to determine whether or not to persist it.
     * @param pProfile an optional profile (or null) to inspect when determining order persistence
     * @return true if this order holder considers the given order a candidate for persistence
     **/
    public boolean shouldOrderBePersisted(Order pOrder, RepositoryItem pProfile) {
        // A null profile argument falls back to the holder's profile. If both are null, the order
        // is never persisted.
        pProfile = pProfile != null ? pProfile : getProfile();
        if (pOrder == null || pProfile == null || !isPersistOrders())
            return false;
        // A transient profile is an anonymous user, whose orders are persisted only when
        // persistOrdersForAnonymousUsers is set.
        if (pProfile.isTransient())
            return isPersistOrdersForAnonymousUsers();
        return true;
    }

    /**
     * Return true if the given order should be persisted immediately based on the state of the order holder
     * and the order.
     * @param pOrder an order that is supplied to determine whether or not to persist it.
     * @return true if this order has items or empty orders are persisted (see persistEmptyOrders)
     **/
    public boolean shouldOrderBePersistedNow(Order pOrder) {
        if (pOrder != null)
            return isPersistEmptyOrders() || (pOrder.getCommerceItemCount() > 0);
        return false;
    }

    /**********************************************************************
     *
     * Request Handling Methods
     *
     **********************************************************************/

    //-------------------------------------
    // handleSwitchCurrentOrder request handling methods
    //-------------------------------------


    /**
     * Handle servlet bean and droplet switching to a named current order.
     **/
    public boolean handleSwitch(DynamoHttpServletRequest pRequest,
            DynamoHttpServletResponse pResponse) throws ServletException, IOException {

        TransactionManager tm = getTransactionManager();
        TransactionDemarcation td = null;

        // Without a handler order id, no transaction is started and the handler still returns
        // true.
        if (getHandlerOrderId() != null) {
            td = new TransactionDemarcation();
            try {

                td.begin(tm);

                switchCurrentOrder(getHandlerOrderId());

            } catch (TransactionDemarcationException tde) {
                if (isLoggingError()) logError(tde);
            } finally {
                // End the transaction begun above
                try {
                    td.end();
                } catch (TransactionDemarcationException tde) {
                    if (isLoggingError()) logError(tde);
                }
            }
        }
        // The id is cleared even when the switch failed, so a later request does not reuse it.
        setHandlerOrderId(null);
        return true;
    }




    //-------------------------------------
    // handleCreateCurrentOrder request handling methods
    //-------------------------------------


    /**
     * Handle servlet bean and droplet creating a new current order.
     **/
    public boolean handleCreate(DynamoHttpServletRequest pRequest,
             DynamoHttpServletResponse pResponse) throws ServletException, IOException {
        TransactionManager tm = getTransactionManager();
        TransactionDemarcation td = null;
        td = new TransactionDemarcation();

        try {
            // Begin a transaction
            td.begin(tm);

            // The new order is created first. If creation throws, the current and saved orders are
            // untouched, the error is rethrown as a servlet exception, and the finally block still
            // ends the transaction.
            Order newOrder = createInitialOrder(getProfile());
            // If no valid current order is held, getCurrent loads or creates one here. That order
            // is then moved into the saved orders as well, so the saved collection can gain a
            // freshly created order.
            Order oldOrder = getCurrent();
            if (oldOrder != null) {
                // The old order is saved whatever its item count. This differs from
                // switchCurrentOrder, which applies shouldSaveOnSwitch.
                getSaved().add(oldOrder);
            }
            setCurrent(newOrder);
        }
        catch(CommerceException exc){
            if (isLoggingError()) logError(exc);
            throw new ContainerServletException(exc);
        }
        catch (TransactionDemarcationException tde) {
            if (isLoggingError()) logError(tde);
        }
        finally {
            // End the transaction begun above
            try {
                td.end();
            }
            catch (TransactionDemarcationException tde) {
                if (isLoggingError()) logError(tde);
            }
        }
        return true;
    }

    //-------------------------------------
    // handleDeleteCurrentOrder request handling methods
    //-------------------------------------

    /**
     * Handle servlet bean and droplet deleting the order named by handlerOrderId.
     **/
    public boolean handleDelete(DynamoHttpServletRequest pRequest,
            DynamoHttpServletResponse pResponse) throws ServletException, IOException {
        TransactionManager tm = getTransactionManager();
        TransactionDemarcation td = null;
        td = new TransactionDemarcation();

        try {
            // Begin a transaction
            td.begin(tm);

            if (getHandlerOrderId() != null) {
                deleteOrder(getHandlerOrderId());
            }
            // The id is cleared whether or not the deletion succeeded.
            setHandlerOrderId(null);
        }
        catch (TransactionDemarcationException tde) {
            if (isLoggingError()) logError(tde);
        }
        finally {
            // End the transaction begun above
            try {
                td.end();
            }
            catch (TransactionDemarcationException tde) {
                if (isLoggingError()) logError(tde);
            }
        }
        return true;
    }

    //-------------------------------------
    // handleDeleteAllOrders request handling methods
    //-------------------------------------


    /**
     * Handle servlet bean and droplet deleting the current order and all saved orders.
     **/
    public synchronized boolean handleDeleteAll(DynamoHttpServletRequest pRequest,
             DynamoHttpServletResponse pResponse) throws ServletException, IOException {
        TransactionManager tm = getTransactionManager();
        TransactionDemarcation td = null;
        td = new TransactionDemarcation();

        try {
            // Begin a transaction
            td.begin(tm);

            // The field is tested rather than getCurrent(), so no order is loaded or created when
            // none is held.
            if (mCurrent != null) {
                try {
                    getOrderManager().removeOrder(getCurrent().getId());
                }
                catch (CommerceException exc) {
                    if (isLoggingError()) logError(exc);
                }
                // The field is cleared even when the repository removal failed.
                mCurrent = null;
            }
            if (!isSavedEmpty()) {
                Iterator iterator = getSaved().iterator();
                while(iterator.hasNext()) {
                    Order order = (Order)iterator.next();
                    // Each order is taken out of memory before its repository removal. A removal
                    // that fails is logged, and the order is still gone from the saved orders.
                    iterator.remove();
                    try {
                        getOrderManager().removeOrder(order.getId());
                    }
                    catch (CommerceException exc) {
                        if (isLoggingError()) logError(exc);
                    }
                }
            }
        }
        catch (TransactionDemarcationException tde) {
            if (isLoggingError()) logError(tde);
        }
        finally {
            // End the transaction begun above
            try {
                td.end();
            }
            catch (TransactionDemarcationException tde) {
                if (isLoggingError()) logError(tde);
            }
        }
        return true;
    }

    /**********************************************************************
     *
     * Internal Methods
     *
     **********************************************************************/

    //-------------------------------------
    // Find and load shopping carts

    /**
     * <code>validActiveShoppingCart</code> verifies if the current order is a viable shopping cart.
     * @param pOrder - the order
     * @return true if the order is a valid shopping cart, false otherwise
     **/
    protected boolean validActiveShoppingCart(Order pOrder) {
        // We have to have an order, if it were null, we cant really do anything with it
        if (pOrder == null) {
            if (isLoggingDebug()) logDebug("The order is null and therefor not in a compatible state");
            return false;
        }

        // The order has to be in a designated shopping cart state to pass
        if (pOrder.getState() != SHOPPING_CART_STATE) {
            if (isLoggingDebug()) logDebug("State for order " + pOrder + " is NOT compatible for shopping carts");
            return false;
        }

        // Orders belonging to a organization are not compatible with the current user
        // if their current organization id differs from the one stored with the shopping
        // cart.
        if (getProfileTools() != null && getProfile() != null) {
            CommercePropertyManager cpmgr = (CommercePropertyManager)getProfileTools().getPropertyManager();
            RepositoryItem currentOrganization = (RepositoryItem)getProfile().getPropertyValue(cpmgr.getCurrentOrganizationPropertyName());
            String currentOrganizationId = (currentOrganization == null) ? null : currentOrganization.getRepositoryId();
            // A profile with an organization accepts only orders whose organization id matches it,
            // ignoring case; for example "Org1" matches "ORG1", but an order with no organization
            // fails. A profile with no organization accepts only orders that also have no
            // organization.
            if (null != currentOrganizationId && !currentOrganizationId.equalsIgnoreCase(pOrder.getOrganizationId()) ||
                null == currentOrganizationId && null != pOrder.getOrganizationId()) {
                if (isLoggingDebug()) logDebug("The order " + pOrder + " is NOT compatible with the current organization (" + currentOrganizationId + ")for the user.");
                return false;
            }
        }

        return true;
    }

    /**
     * validRestoredShoppingCart verifies if the current order is valid after
     * being recovered by failover.  This includes double checking that the
     * order is an active shopping cart, that it belongs to the current profile,
     * and that the repository item of a ChangedProperties order has not been removed.
     * @param pOrder - the order
     * @return true if the order is a valid shopping cart, false otherwise
     **/
    protected boolean validRestoredShoppingCart(Order pOrder) {
        // Order should be a shopping cart in the right state
        if (!validActiveShoppingCart(pOrder) || pOrder == null || getProfile() == null) {
            if (isLoggingDebug()) logDebug("Order " + pOrder + " is not valid as a shopping cart");
            return false;
        }

        // profileId - if it doesn't match the current user, then return false
        String orderProfileId = pOrder.getProfileId();
        String activeProfileId = getProfile().getRepositoryId();

        // An order with a null profile id never matches. The profile's repository id is taken to
        // be non-null.
        if (!activeProfileId.equals(orderProfileId)) {
            if (isLoggingDebug()) logDebug("User's profileId[" + activeProfileId + "] does not match order profileId[" + orderProfileId + "]");
            return false;
        }

        // If the order is transient, then there is no way to verify that properties
        // that had changes are actually valid.
        if (pOrder.isTransient()) {
            return true;
        }

        // We also need to double check the repository id for changed items
        if (pOrder instanceof ChangedProperties) {
            try {
                ChangedProperties changedProperties = (ChangedProperties)pOrder;
                RepositoryItem item = changedProperties.getRepositoryItem();
                if (item == null) return true;

                Repository rep = item.getRepository();
                RepositoryItemDescriptor itemDescriptor = item.getItemDescriptor();
                String itemType = itemDescriptor.getItemDescriptorName();
                String id = item.getRepositoryId();

                // A lookup that finds no item rejects the order, as does a RemovedItemException
                // thrown while reading the item, and any other RepositoryException leaves it
                // valid.
                if (rep.getItem(id,itemType) == null) {
                    return false;
                }
            }
            catch (RemovedItemException exc) {
                if (isLoggingDebug()) logDebug("Order " + pOrder + " is no longer valid", exc);
                return false;
            }
            catch (RepositoryException exc) {
                return true;
            }
        }

        return true;
    }

    /**
     * <code>resetOrderProfileId</code> update a transient order with the current profile id
     * if necessary.
     * @param pOrder - the order
     **/
    protected void resetOrderProfileId(Order pOrder) {
        // Do nothing if we have a null order
        if (pOrder == null) return;
        // Only transient orders are re-owned. Persistent orders keep their stored profile id.
        if (!pOrder.isTransient()) return;

        // Make order match user profile
        if (getProfile() != null) {
            pOrder.setProfileId(getProfile().getRepositoryId());

            try {
                // make sure commerce items are in the order before updating it
                pOrder.getCommerceItems();
                getOrderManager().updateOrder(pOrder);
            } catch (CommerceException exc) {
                if (isLoggingError()) logError(exc);
            }
        }
    }

    /**
     * Handle Restoreable interface call back method.  After the session has been
     * restored, either the persistent shopping carts of the user are reloaded, or
     * the orders held by the restorable orders are validated and repriced and
     * become the current and saved orders.
     **/
    public synchronized void sessionRestored() {
        // We will only deal with restorable orders if we have the chance to do so
        if (mRestorableOrders != null) {
            TransactionManager tm = getTransactionManager();
            TransactionDemarcation td = null;
            td = new TransactionDemarcation();

            try {
                // Begin a transaction
                td.begin(tm);

                // The request can be null when there is no current request. Repricing is then
                // skipped, because repriceRestoredShoppingCart returns early on a null request.
                DynamoHttpServletRequest request = ServletUtil.getCurrentRequest();
                String profileId = mRestorableOrders.getProfileId();

                if (isLoggingDebug())
                    logDebug("RestorableOrders.profileId=" + profileId);

                // If the profile ID is set, the shopping carts are reloaded for the
                // profile; otherwise the orders held by the restorable orders are used.
                if (profileId != null) {
                    // A restored profile id that does not match the session profile restores
                    // nothing. The current and saved orders keep their values, and the restorable
                    // orders are still discarded below.
                    if ((getProfile() != null) && getProfile().getRepositoryId().equals(profileId)) {
                        // Reload the shopping carts of the matching profile
                        if (isLoggingDebug())
                            logDebug("Attempting to find any persistent orders for user " + profileId);

                        if (getProfileTools() != null) {
                            try {
                                getProfileTools().loadShoppingCarts(getProfile(), this);
                                // Carts loaded from the repository are repriced after loading.
                                // This happens only when repricing after failover is enabled and a
                                // request is available.
                                repriceRestoredShoppingCart(mCurrent,request);
                                repriceRestoredShoppingCarts(mSaved,request);
                            }
                            catch (CommerceException exc) {
                                if (isLoggingError()) logError(exc);
                            }
                        }
                    }
                    else {
                        if (isLoggingWarning())
                            logWarning("Recovered profile id " + profileId + " does not match user + " + getProfile());
                    }
                }
                else {
                    // Rely on the current and saved orders held by the restorable orders
                    Order order = mRestorableOrders.getCurrent();

                    // For the current order we will always validate
                    resetOrderProfileId(order);
                    if (validRestoredShoppingCart(order)) {
                        repriceRestoredShoppingCart(order,request);
                        // An invalid restored current order is discarded, and mCurrent keeps
                        // whatever value it already had.
                        mCurrent = order;
                    }
                    else {
                        if (isLoggingDebug()) logDebug("Order " + order + " is not valid, and is not going to be used.");
                    }

                    Collection saved = mRestorableOrders.getSaved();
                    if (saved != null) {
                        Iterator iterator = saved.iterator();
                        while(iterator.hasNext()) {
                            order = (Order)iterator.next();

                            resetOrderProfileId(order);
                            if (!validRestoredShoppingCart(order)) {
                                // Invalid saved orders are removed in place from the restored
                                // collection before it is kept.
                                iterator.remove();
                                if (isLoggingDebug()) logDebug("Order " + order + " is not valid, and is not going to be used.");
                            }
                            else {
                                repriceRestoredShoppingCart(order,request);
                            }
                        }

                        // Only set the collection as mSaved if it isn't empty
                        if (!saved.isEmpty())
                            mSaved = saved;
                    }
                }


                // Now that we have done the restore, we clear the restorable objects
                mRestorableOrders = null;
                if (isLoggingDebug()) {
                    logDebug("Restored current order=" + mCurrent + "; saved orders=" + mSaved);
                    if (mCurrent != null) {
                        List items = mCurrent.getCommerceItems();
                        for (int c = 0; c < items.size(); c++) {
                            logDebug("Order " + mCurrent.getId() + ": CommerceItem[" + c + "]=" + items.get(c));
                        }
                    }
                }
            }
            catch (TransactionDemarcationException tde) {
                if (isLoggingError()) logError(tde);
            }
            finally {
                // End the transaction begun above
                try {
                    td.end();
                }
                catch (TransactionDemarcationException tde) {
                    if (isLoggingError()) logError(tde);
                }
            }
        }
    }

    /**
     * Reprice a collection of shopping carts after failover recovery.
     * @param pOrders - the Collection of Order objects to reprice
     * @param pRequest - the servlet request
     **/
    protected void repriceRestoredShoppingCarts(Collection pOrders, DynamoHttpServletRequest pRequest) {
        // Nothing to reprice, but the session recovery didn't fail
        if ((pOrders == null) || !isRepriceAfterFailoverRecovery()) return;

        Iterator iterator = pOrders.iterator();
        while(iterator.hasNext()) {
            Order order = (Order)iterator.next();

            repriceRestoredShoppingCart(order,pRequest);
        }
    }

    /**
     * Reprice an active shopping cart after failover recovery.
     * @param pOrder - the Order object to reprice
     * @param pRequest - the servlet request
     **/
    protected void repriceRestoredShoppingCart(Order pOrder, DynamoHttpServletRequest pRequest) {
        // Nothing to reprice, but the session recovery didn't fail
        if (pOrder == null ||
                pRequest == null ||
                !isRepriceAfterFailoverRecovery())
            return;

        try {
            // Repricing is requested for the profile and this holder as a whole. pOrder only
            // decides whether the call is made and what is logged, so each call from
            // repriceRestoredShoppingCarts asks for the same repricing.
            getProfileTools().repriceShoppingCarts(getProfile(),
                                                   this,
                                                   getFailoverRecoveryPricingOperation(),
                                                   pRequest,
                                                   null);

            if (isLoggingDebug())
                logDebug("Order " + pOrder + " has been repriced [" + getFailoverRecoveryPricingOperation() + "]");
        }
        catch(CommerceException exc) {
            // We certainly don't fault the user for failover recovery
            // repricing problems!
            if (isLoggingError()) logError(exc);
        }
        catch(IOException exc) {
            // We certainly don't fault the user for failover recovery
            // repricing problems!
            if (isLoggingError()) logError(exc);
        }
        catch(ServletException exc) {
            // We certainly don't fault the user for failover recovery
            // repricing problems!
            if (isLoggingError()) logError(exc);
        }
    }

    //-------------------------------------
    // Scenario Manager support

    /**
     * send a switch order message to interested listeners
     * @param pOldOrder the order that was current before the switch
     * @param pNewOrder the order that is current after the switch
     */
    protected void sendSwitchOrderMessage(Order pOldOrder,Order pNewOrder) {
        SwitchOrder message = new SwitchOrder();
        message.setOldOrder(pOldOrder);
        message.setOrder(pNewOrder);
        if (getProfile() != null) {
            message.setUserId(getProfile().getRepositoryId());
        }
        // The site id comes from the current site context at send time.
        message.setSiteId(SiteContextManager.getCurrentSiteId());
        sendScenarioEvent(message);
    }

    /**
     * send a scenario message
     * @param pMessage the message to send
     */
    public void sendScenarioEvent(CommerceMessage pMessage) {
        // A null message is ignored. A JMS failure is logged, not thrown, so the caller's switch
        // still reports success.
        if (pMessage == null) return;

        try {
            if (isLoggingDebug()) {
                logDebug("Sending scenario event with message: " + pMessage);
            }
            getMessageSender().sendCommerceMessage(pMessage);
        }
        catch (JMSException exc) {
            if(isLoggingError()) logError(exc);
        }
    }

    /**
     * check to see if the Order is among Saved (inactive) orders.
     * The current order is not checked.
     * @param pOrderId the Order id to check.
     * @return true if a saved order has the given id
     */
    public boolean isOrderIdInSavedOrders(String pOrderId) {
        if (getSaved() != null) {
            Iterator iterator = getSaved().iterator();
          while(iterator.hasNext()) {
              Order order = (Order) iterator.next();
              if (order.getId().equals(pOrderId)) {
                  return true;
              }
          }
        }
        return false;
    }
}
