package atg.commerce.order.edit;

import atg.beans.PropertyNotFoundException;
import atg.commerce.CommerceException;
import atg.commerce.fulfillment.Modification;
import atg.commerce.fulfillment.ShippingGroupUpdate;
import atg.commerce.order.Order;
import atg.commerce.order.PropertyNameConstants;
import atg.commerce.order.ShippingGroup;
import atg.commerce.order.ShippingGroupContainer;
import atg.commerce.order.ShippingGroupManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * This class handles edit operations on shipping groups.
 */
public class ShippingGroupEditHandler extends ListEditHandler {
    /** Class version string. */
    public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/edit/ShippingGroupEditHandler.java#2 $$Change: 890057 $";

    /** Stores the value of the shipping group manager used. */
    protected ShippingGroupManager mShippingGroupManager;

    /**
     * Returns the ShippingGroupManager used by this handler.
     * @return the manager.
     */
    public ShippingGroupManager getShippingGroupManager() {
        return mShippingGroupManager;
    }

    /**
     * Sets the ShippingGroupManager used by this handler.
     * @param pShippingGroupManager the manager.
     */
    public void setShippingGroupManager(ShippingGroupManager pShippingGroupManager) {
        mShippingGroupManager = pShippingGroupManager;
    }

    /**
     * Adds an item to the original item's container.
     *
     * @param pCloneEditState - a CloneEditState object that contains information about the current edit.
     * @param pAddItem - an AddItem object that contains information about the item to be added.
     * @throws CommerceException - if there is an error adding the item.
     */
    protected void addItem(CloneEditState pCloneEditState, AddItem pAddItem) throws CommerceException {
        // Unlike a relationship, an added shipping group needs no reference adjustment. It is
        // inserted at its recorded ordinal position.
        ShippingGroup item = (ShippingGroup) pAddItem.getOriginalItem();
        ShippingGroupContainer container = (ShippingGroupContainer) pAddItem.getOriginalContainer();
        container.addShippingGroup(item, pAddItem.getOrdinalPosition());
        if (isLoggingDebug()) {
            logDebug("----------- ShippingGroup add start");
            logDebug("");
            logDebug(pAddItem.toString());
            logDebug("");
            logDebug("----------- ShippingGroup add end");
        }
    }


    /**
     * Deletes an item from the original item's container.
     *
     * @param pCloneEditState - a CloneEditState object that contains information about the current edit.
     * @param pDeleteItem - a DeleteItem object that contains information about the item to be deleted.
     * @throws CommerceException - if there is an error deleteing the item.
     */
    protected void deleteItem(CloneEditState pCloneEditState, DeleteItem pDeleteItem) throws CommerceException {
        // When the container is the Order, remove through the shipping group manager;
        // otherwise remove from the container directly.
        if (pDeleteItem.getOriginalContainer() instanceof Order) {
            // Any container that is not an Order must be a ShippingGroupContainer, or the cast
            // throws ClassCastException.
            getShippingGroupManager().
                    removeShippingGroupFromOrder((Order) pDeleteItem.getOriginalContainer(), pDeleteItem.getId());
        } else {
            ((ShippingGroupContainer) pDeleteItem.getOriginalContainer()).
                    removeShippingGroup(pDeleteItem.getId());
        }
        if (isLoggingDebug()) {
            logDebug("----------- ShippingGroup remove start");
            logDebug("");
            logDebug(pDeleteItem.toString());
            logDebug("");
            logDebug("----------- ShippingGroup remove end");
        }
    }


    /**
     * Updates an existing item in the original order.
     *
     * @param pCloneEditState - a CloneEditState object that contains information about the current edit.
     * @param pUpdateItem - an UpdateItem object that contains information about the item to be updated.
     * @throws CommerceException - if there is an error updating the item.
     */
    protected void updateItem(CloneEditState pCloneEditState, UpdateItem pUpdateItem) throws CommerceException {
        // Add the updates detected in the shipping group's price info.
        List updates = pUpdateItem.getPropertyUpdates();
        // This appends to the list held by the update item itself, so super.updateItem receives
        // the price info updates in the same list. Each call appends again, so it should run only
        // once per update item.
        updates.addAll(getCloneEditManager().
                       detectUpdatesInFinalAmountInfo(pUpdateItem.getCloneItem(),
                                                      pUpdateItem.getOriginalItem(),
                                                      PropertyNameConstants.PRICEINFO));
        super.updateItem(pCloneEditState, pUpdateItem);
    }


    /**
     * Generate modification objects for shipping groups that have been added or updated.
     *
     * @param pCloneEditState - a CloneEditState object that contains information about the current edit.
     * @return a List of Modification objects that represent the changes to the shipping groups.
     */
    public List generateModifications(CloneEditState pCloneEditState) {
        List allMods = new ArrayList();

        CloneEditManager cem = getCloneEditManager();

        // Check for added shipping groups
        Collection addedItems = getAddItems(pCloneEditState).values();
        if (addedItems != null && addedItems.size() > 0) {
            Order order = pCloneEditState.getOriginalOrder();
            Iterator addedItemerator = addedItems.iterator();
            while (addedItemerator.hasNext()) {
                AddItem addItem = (AddItem) addedItemerator.next();
                // Each added group yields one add modification against the original order. It uses
                // the original-order group, not the clone.
                Modification mod = createShippingGroupAddedModification((ShippingGroup) addItem.getOriginalItem(),
                                                                        order);
                allMods.add(mod);
            }
        }

        // Get updates
        Collection udpatedItems = getUpdateItems(pCloneEditState).values();
        if (udpatedItems != null && udpatedItems.size() > 0) {
            Iterator updatedItemerator = udpatedItems.iterator();
            while (updatedItemerator.hasNext()) {
                UpdateItem updatedItem = (UpdateItem) updatedItemerator.next();
                Collection propertyUpdates = updatedItem.getPropertyUpdates();
                if (propertyUpdates != null && propertyUpdates.size() > 0) {
                    // Only add if received property updates other than pricing.
                    if (propertyUpdates.size() != 1 ||
                        cem.findPropertyUpdate(PropertyNameConstants.PRICEINFO, propertyUpdates) == null) {
                        Modification mod =
                                createShippingGroupUpdateModification(((ShippingGroup) updatedItem.getOriginalItem()).getId());
                        allMods.add(mod);
                    }
                }
            }
        }

        return allMods;
    }


    /**
     * Creates a modification object that represents the addition of a shipping group
     * to an order.
     *
     * @param pShippingGroup - the shipping group that was added.
     * @param pOrder - the order to which it was added.
     * @return a Modification object that represents the change.
     */
    public Modification createShippingGroupAddedModification(ShippingGroup pShippingGroup, Order pOrder) {
        Modification mod = getOrderFulfillmentTools().
                createGenericAddValueToValueModification(2,
                                                         pShippingGroup,
                                                         4,
                                                         pOrder);
        return mod;
    }

    /**
     * Creates a modification object that represents the changes to be applied after an update is performed
     * on a shipping group.
     *
     * @param pShippingGroupId - the id of the shipping group that was updated.
     * @return a Modification object that represents the change.
     */
    public Modification createShippingGroupUpdateModification(String pShippingGroupId) {
        ShippingGroupUpdate mod = new ShippingGroupUpdate();
        // The update names just this one group.
        String[] shippingGroupIds = { pShippingGroupId };
        mod.setShippingGroupIds(shippingGroupIds);
        return mod;
    }

    /**
     * Initializes the clone edit state through the super class and then copies
     * the shipping group pricing models.
     *
     * @param pCloneEditState - a CloneEditState object that contains the clone order and the current edit state.
     */
    public void initializeCloneEditState(CloneEditState pCloneEditState)
        throws CommerceException {
        // Pricing models are copied only after super initialization, because the copy finds clone
        // counterparts through this state's original-to-clone map.
        super.initializeCloneEditState(pCloneEditState);
        // "Reconnect" pricing models on shipping groups
        this.copyShippingGroupPricingModels(pCloneEditState);
    }

    /**
     * Copies pricing models for shipping groups from the original order to the clone order.
     *
     * @param pCloneEditState - The CloneEditState object for the order edit session.
     */
    protected void copyShippingGroupPricingModels(CloneEditState pCloneEditState)
        throws CommerceException {

        try {
            // Walks the original groups, finds each clone counterpart, and copies the models held
            // under priceInfo from the original group to the clone.
            Collection cloneObjects = getCollection(pCloneEditState.getCloneOrder());
            Collection originalObjects = getCollection(pCloneEditState.getOriginalOrder());
            Object originalObject = null;
            Object cloneObject = null;
            Iterator originalIterator = originalObjects.iterator();
            while (originalIterator.hasNext()) {
                originalObject = originalIterator.next();
                cloneObject = findCounterpartObject(pCloneEditState, originalObject, cloneObjects,
                                                    getOriginalToCloneMap(pCloneEditState));
                copyPricingModels(originalObject, cloneObject, "priceInfo");
            }
        }
        catch (PropertyNotFoundException e) {
            // A PropertyNotFoundException ends the loop. Groups after the failing one get no
            // copied models, and the exception is printed rather than passed to the caller.
            e.printStackTrace();
        }
    }
}
