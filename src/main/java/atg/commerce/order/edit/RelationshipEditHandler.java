package atg.commerce.order.edit;

import atg.commerce.CommerceException;
import atg.commerce.order.CommerceItemRelationship;
import atg.commerce.order.CommerceItemRelationshipContainer;
import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.OrderRelationship;
import atg.commerce.order.OrderRelationshipContainer;
import atg.commerce.order.PaymentGroupCommerceItemRelationship;
import atg.commerce.order.PaymentGroupOrderRelationship;
import atg.commerce.order.PaymentGroupRelationship;
import atg.commerce.order.PaymentGroupRelationshipContainer;
import atg.commerce.order.PaymentGroupShippingGroupRelationship;
import atg.commerce.order.Relationship;
import atg.commerce.order.RelationshipContainer;
import atg.commerce.order.RelationshipNotFoundException;
import atg.commerce.order.ShippingGroupCommerceItemRelationship;
import atg.commerce.order.ShippingGroupRelationship;
import atg.commerce.order.ShippingGroupRelationshipContainer;

/**
 * This class handles edit operations on relationships.
 */
public class RelationshipEditHandler
    extends ListEditHandler {

    /** Class version string. */
    public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/edit/RelationshipEditHandler.java#2 $$Change: 890057 $";

    
    /** Stores the value of the edit handler used for relationships commerce item. */
    protected CommerceItemEditHandler mCommerceItemEditHandler;
    
    /** Stores the value of the edit handler used for relationships shipping groups handler. */
    protected ShippingGroupEditHandler mShippingGroupEditHandler;
    
    /** Stores the value of the edit handler used for relationships payment group handler. */
    protected PaymentGroupEditHandler mPaymentGroupEditHandler;
    
    /**
     * Returns the CommerceItem Edit Handler.
     * @return the edit handler .
     */
    public CommerceItemEditHandler getCommerceItemEditHandler() {
        return mCommerceItemEditHandler;
    }

    /**
     * Sets the Commerce Item Edit Handler.
     * @param pCommerceItemEditHandler the edit handler.
     */
    public void setCommerceItemEditHandler(CommerceItemEditHandler pCommerceItemEditHandler) {
        mCommerceItemEditHandler = pCommerceItemEditHandler;
    }

    /**
     * Returns the ShippingGroupEditHandler for this handler.
     * @return the edit handler.
     */
    public ShippingGroupEditHandler getShippingGroupEditHandler() {
        return mShippingGroupEditHandler;
    }

    /**
     * Sets the ShippingGroupEditHandler for this handler.
     * @param pShippingGroupEditHandler the edit handler.
     */
    public void setShippingGroupEditHandler(ShippingGroupEditHandler pShippingGroupEditHandler) {
        mShippingGroupEditHandler = pShippingGroupEditHandler;
    }

    /**
     * Returns the PaymentGroupEditHandler for this handler.
     * @return the edit handler.
     */
    public PaymentGroupEditHandler getPaymentGroupEditHandler() {
        return mPaymentGroupEditHandler;
    }

    /**
     * Sets the PaymentGroupEditHandler for this handler.
     * @param pPaymentGroupEditHandler the edit handler.
     */
    public void setPaymentGroupEditHandler(PaymentGroupEditHandler pPaymentGroupEditHandler) {
        mPaymentGroupEditHandler = pPaymentGroupEditHandler;
    }

    /**
     * Adds an item to the original item's container.
     *
     * @param pCloneEditState - a CloneEditState object that contains information about the current edit.
     * @param pAddItem - an AddItem object that contains information about the item to be added.
     * @throws CommerceException - if there is an error adding the item.
     */
    protected void addItem(CloneEditState pCloneEditState,
                           AddItem pAddItem)
        throws CommerceException {

        // The casts require the add item to carry a Relationship and a RelationshipContainer. The
        // relationship is inserted at the add item's ordinal position.
        Relationship item = (Relationship)pAddItem.getOriginalItem();
        RelationshipContainer container = (RelationshipContainer)pAddItem.getOriginalContainer();
        container.addRelationship(item, pAddItem.getOrdinalPosition());
        // The relationship comes from the clone order and may still point at clone-order items,
        // groups or the clone order itself. Adjusting after the insert repoints each end that has
        // a match at its original-order counterpart.
        adjustRelationship(pCloneEditState, item);

        if (isLoggingDebug()) {
            logDebug("----------- Relationship add start");
            logDebug("");
            logDebug(pAddItem.toString());
            logDebug("");
            logDebug("----------- Relationship add end");
        }

    }


    /**
     * Deletes an item from the original item's container.
     *
     * @param pCloneEditState - a CloneEditState object that contains information about the current edit.
     * @param pDeleteItem - a DeleteItem object that contains information about the item to be deleted.
     * @throws CommerceException - if there is an error deleteing the item.
     */
    protected void deleteItem(CloneEditState pCloneEditState,
                              DeleteItem pDeleteItem)
        throws CommerceException {

        // A RelationshipNotFoundException from any removal step ends the delete quietly. Later
        // removal steps are skipped and nothing is logged, so deleting a relationship that is
        // already gone does not fail the edit.
        try {

            removeRelationshipFromContainers(pCloneEditState, pDeleteItem);
            if (isLoggingDebug()) {
                logDebug("----------- Relationship remove start");
                logDebug("");
                logDebug(pDeleteItem.toString());
                logDebug("");
                logDebug("----------- Relationship remove end");
            }
        }
        catch (atg.commerce.order.RelationshipNotFoundException e) {
            // Ignore. Relationship already removed.
        }

    }


    /**
     * Removes a relationship from the containers it's associated with.
     *
     * @param pCloneEditState - a CloneEditState object that contains information about the current edit.
     * @param pDeleteItem - a DeleteItem object that contains information about the item to be deleted.
     * @throws CommerceException - if there is an error deleteing the item.
     */
    protected void removeRelationshipFromContainers(CloneEditState pCloneEditState,
                                                    DeleteItem pDeleteItem)
        throws CommerceException {

        // A relationship is listed by both of its ends and also by the container that recorded the
        // delete. Each branch clears both ends by relationship id. Types that match no branch are
        // removed only from that container below.
        Relationship relationship = (Relationship)pDeleteItem.getOriginalItem();

        if (relationship instanceof ShippingGroupCommerceItemRelationship) {
            CommerceItemRelationshipContainer cirContainer =
                ((ShippingGroupCommerceItemRelationship)relationship).getShippingGroup();
            cirContainer.removeCommerceItemRelationship(relationship.getId());
            ShippingGroupRelationshipContainer ciContainer =
                ((ShippingGroupCommerceItemRelationship)relationship).getCommerceItem();
            ciContainer.removeShippingGroupRelationship(relationship.getId());
        }
        else if (relationship instanceof PaymentGroupCommerceItemRelationship) {
            CommerceItemRelationshipContainer cirContainer =
                ((PaymentGroupCommerceItemRelationship)relationship).getPaymentGroup();
            cirContainer.removeCommerceItemRelationship(relationship.getId());
            PaymentGroupRelationshipContainer ciContainer =
                ((PaymentGroupCommerceItemRelationship)relationship).getCommerceItem();
            ciContainer.removePaymentGroupRelationship(relationship.getId());
        }
        else if (relationship instanceof PaymentGroupShippingGroupRelationship) {
            // The variable names run opposite to the getters here. pgContainer is the shipping
            // group, holding payment group relationships, and sgContainer is the payment group,
            // holding shipping group relationships.
            PaymentGroupRelationshipContainer pgContainer =
                ((PaymentGroupShippingGroupRelationship)relationship).getShippingGroup();
            pgContainer.removePaymentGroupRelationship(relationship.getId());
            ShippingGroupRelationshipContainer sgContainer =
                ((PaymentGroupShippingGroupRelationship)relationship).getPaymentGroup();
            sgContainer.removeShippingGroupRelationship(relationship.getId());
        }
        else if (relationship instanceof PaymentGroupOrderRelationship) {
            PaymentGroupRelationshipContainer pgContainer =
                ((PaymentGroupOrderRelationship)relationship).getOrder();
            pgContainer.removePaymentGroupRelationship(relationship.getId());
            OrderRelationshipContainer orderContainer =
                ((PaymentGroupOrderRelationship)relationship).getPaymentGroup();
            // The payment group side holds its order relationship without an id, so it is cleared
            // by a call that takes no argument.
            orderContainer.removeOrderRelationship();
        }

        // This step runs for every relationship type. It removes by the delete item's id rather
        // than by the relationship's id.
        RelationshipContainer container = (RelationshipContainer) pDeleteItem.getOriginalContainer();
        container.removeRelationship(pDeleteItem.getId());
    }

    /**
     * Adjusts clone relationship items references so they point to the corresponding
     * original order items.
     */
    protected void adjustRelationship(CloneEditState pCloneEditState,
                                      Relationship pRelationship)
            throws CommerceException {
        // Each branch repoints both ends of its relationship type. A relationship matching no
        // branch is left as it is.
        if (pRelationship instanceof ShippingGroupCommerceItemRelationship) {
            adjustCommerceItemRelationship(pCloneEditState, (CommerceItemRelationship) pRelationship);
            adjustShippingGroupRelationship(pCloneEditState, (ShippingGroupRelationship) pRelationship);
        } else if (pRelationship instanceof PaymentGroupCommerceItemRelationship) {
            adjustPaymentGroupRelationship(pCloneEditState, (PaymentGroupRelationship) pRelationship);
            adjustCommerceItemRelationship(pCloneEditState, (CommerceItemRelationship) pRelationship);
        } else if (pRelationship instanceof PaymentGroupShippingGroupRelationship) {
            adjustPaymentGroupRelationship(pCloneEditState, (PaymentGroupRelationship) pRelationship);
            adjustShippingGroupRelationship(pCloneEditState, (ShippingGroupRelationship) pRelationship);
        } else if (pRelationship instanceof PaymentGroupOrderRelationship) {
            adjustPaymentGroupRelationship(pCloneEditState, (PaymentGroupRelationship) pRelationship);
            adjustOrderRelationship(pCloneEditState, (OrderRelationship) pRelationship);
        }
    }

    /**
     * Adjusts references found in a commerce item relationship.
     *
     * @param pCloneEditState - The clone edit session.
     * @param pCommerceItemRelationship - The commerce item relationship to be adjusted.
     */
    protected void adjustCommerceItemRelationship(CloneEditState pCloneEditState,
                                                  CommerceItemRelationship pCommerceItemRelationship)
            throws CommerceException {

        // Each adjust method uses its configured edit handler without a null check. All three
        // handlers must therefore be set before relationships are adjusted.
        CommerceItemEditHandler cieh = getCommerceItemEditHandler();

        if (cieh.isAddedItem(pCloneEditState, pCommerceItemRelationship.getCommerceItem().getId())) {
            // The item is itself an added item; no need to adjust.
            return;
        }

        // For a relationship added in this edit, its current item id is treated as a clone key and
        // mapped straight to an original key.
        if (isAddedItem(pCloneEditState, pCommerceItemRelationship.getId())) {
            // New relationship: find the corresponding original item and switch over to it.
            String origciid = (String) cieh.getMatchingOriginalKey(pCloneEditState,
                                                                   pCommerceItemRelationship.getCommerceItem().getId());
            // Skip when no original matches or when the ids already agree. For example, if clone
            // item ci100 maps to original ci7, the relationship is repointed at original ci7. If
            // the map returns ci100 itself, nothing changes.
            if (origciid != null && !origciid.equals(pCommerceItemRelationship.getCommerceItem().getId())) {
                pCommerceItemRelationship.setCommerceItem(pCloneEditState.getOriginalOrder().getCommerceItem(origciid));

                if (isLoggingDebug()) {
                    logDebug("");
                    logDebug("CommerceItemRelationship adjusted:");
                    logDebug("Relationship id: " + pCommerceItemRelationship.getId());
                    logDebug("Commerce item: " +
                             pCloneEditState.getOriginalOrder().getCommerceItem(origciid).toString());
                    logDebug("");
                }
            }
        } else {
            // Find counterpart clone relationship and adjust based on it.
            CommerceItemRelationship clonerel =
                    (CommerceItemRelationship) findRelationshipsCloneCounterpart(pCloneEditState,
                                                                                 pCommerceItemRelationship);
            // An existing relationship belongs to the original order, so its own item id is not a
            // clone key. The clone counterpart shows the item as edited. For example, suppose the
            // clone relationship now points at clone item c2 and c2 maps to original o2, while
            // this relationship still points at o1. This relationship is then moved to o2.
            String clonecid = clonerel.getCommerceItem().getId();
            String origcounterpartid = (String) cieh.getMatchingOriginalKey(pCloneEditState,
                                                                            clonecid);
            if (origcounterpartid != null &&
                !origcounterpartid.equals(pCommerceItemRelationship.getCommerceItem().getId())) {
                pCommerceItemRelationship.setCommerceItem(pCloneEditState.getOriginalOrder().getCommerceItem(origcounterpartid));

                if (isLoggingDebug()) {
                    logDebug("");
                    logDebug("CommerceItemRelationship adjusted:");
                    logDebug("Relationship id: " + pCommerceItemRelationship.getId());
                    logDebug("Commerce item: " +
                             pCloneEditState.getOriginalOrder().getCommerceItem(origcounterpartid).toString());
                    logDebug("");
                }
            }
        }
    }

    /**
     * Finds the corresponding clone relationship based on the given relationship from
     * the original order.
     *
     * @param pCloneEditState - Current clone edit session.
     * @param pOriginalRelationship - Original relationship used to find clone counterpart.
     *
     * @return The corresponding clone relationship if found, otherwise null.
     */
    protected Relationship findRelationshipsCloneCounterpart(CloneEditState pCloneEditState,
                                                             Relationship pOriginalRelationship) {
        // Returns null both when no clone key is mapped for the original id and when the clone
        // order lookup throws. Only the lookup failures are logged as errors.
        String clonerelid = (String) getMatchingCloneKey(pCloneEditState,
                                                         pOriginalRelationship.getId());
        if (clonerelid == null) {
            return null;
        }

        try {
            return pCloneEditState.getCloneOrder().getRelationship(clonerelid);
        }
        catch (atg.commerce.order.RelationshipNotFoundException e) {
            if (isLoggingError()) {
                logError("findRelationshipsCloneCounterpart: ", e);
            }
            return null;
        }
        catch (InvalidParameterException e) {
            if (isLoggingError()) {
                logError("findRelationshipsCloneCounterpart: ", e);
            }
            return null;
        }
    }

    /**
     * Adjusts references found in a shipping group relationship.
     *
     * @param pCloneEditState - The clone edit session.
     * @param pShippingGroupRelationship - The shipping group relationship to be adjusted.
     */
    protected void adjustShippingGroupRelationship(CloneEditState pCloneEditState,
                                                   ShippingGroupRelationship pShippingGroupRelationship)
            throws CommerceException {

        ShippingGroupEditHandler sgeh = getShippingGroupEditHandler();

        if (sgeh.isAddedItem(pCloneEditState, pShippingGroupRelationship.getShippingGroup().getId())) {
            // The shipping group is itself an added item; no need to adjust.
            return;
        }

        // Same rules as for commerce items: a relationship added in this edit maps its current
        // shipping group id as a clone key.
        if (isAddedItem(pCloneEditState, pShippingGroupRelationship.getId())) {
            // New relationship: find the corresponding original item and switch over to it.
            String origid = (String) sgeh.getMatchingOriginalKey(pCloneEditState,
                                                                 pShippingGroupRelationship.
                                                                 getShippingGroup().getId());
            // Repoint only when an original match exists and it differs from the current shipping
            // group id.
            if (origid != null && !origid.equals(pShippingGroupRelationship.getShippingGroup().getId())) {
                pShippingGroupRelationship.
                        setShippingGroup(pCloneEditState.getOriginalOrder().getShippingGroup(origid));

                if (isLoggingDebug()) {
                    logDebug("");
                    logDebug("ShippingGroupRelationship adjusted:");
                    logDebug("Relationship id: " + pShippingGroupRelationship.getId());
                    logDebug("Shipping Group: " +
                             pCloneEditState.getOriginalOrder().getShippingGroup(origid).toString());
                    logDebug("");
                }
            }
        } else {
            // Find counterpart clone relationship and adjust based on it.
            ShippingGroupRelationship clonerel =
                    (ShippingGroupRelationship) findRelationshipsCloneCounterpart(pCloneEditState,
                                                                                  pShippingGroupRelationship);
            // An existing relationship takes its target from the clone counterpart's shipping
            // group, mapped back to an original id.
            String cloneid = clonerel.getShippingGroup().getId();
            String origcounterpartid = (String) sgeh.getMatchingOriginalKey(pCloneEditState,
                                                                            cloneid);
            if (origcounterpartid != null &&
                !origcounterpartid.equals(pShippingGroupRelationship.getShippingGroup().getId())) {
                pShippingGroupRelationship.setShippingGroup(pCloneEditState.getOriginalOrder().getShippingGroup(origcounterpartid));

                if (isLoggingDebug()) {
                    logDebug("");
                    logDebug("ShippingGroupRelationship adjusted:");
                    logDebug("Relationship id: " + pShippingGroupRelationship.getId());
                    logDebug("Shipping Group: " +
                             pCloneEditState.getOriginalOrder().getShippingGroup(origcounterpartid).toString());
                    logDebug("");
                }
            }
        }
    }

    /**
     * Adjusts references found in a payment group relationship.
     *
     * @param pCloneEditState - The clone edit session.
     * @param pPaymentGroupRelationship - The payment group relationship to be adjusted.
     */
    protected void adjustPaymentGroupRelationship(CloneEditState pCloneEditState,
                                                  PaymentGroupRelationship pPaymentGroupRelationship)
            throws CommerceException {

        PaymentGroupEditHandler pgeh = getPaymentGroupEditHandler();

        if (pgeh.isAddedItem(pCloneEditState, pPaymentGroupRelationship.getPaymentGroup().getId())) {
            // The payment group is itself an added item; no need to adjust.
            return;
        }

        // A relationship added in this edit maps its current payment group id as a clone key.
        if (isAddedItem(pCloneEditState, pPaymentGroupRelationship.getId())) {
            // New relationship: find the corresponding original item and switch over to it.
            String origid = (String) pgeh.getMatchingOriginalKey(pCloneEditState,
                                                                 pPaymentGroupRelationship.
                                                                 getPaymentGroup().getId());
            // Repoint only when an original match exists and it differs from the current payment
            // group id.
            if (origid != null && !origid.equals(pPaymentGroupRelationship.getPaymentGroup().getId())) {
                pPaymentGroupRelationship.setPaymentGroup(pCloneEditState.getOriginalOrder().getPaymentGroup(origid));

                if (isLoggingDebug()) {
                    logDebug("");
                    logDebug("PaymentGroupRelationship adjusted:");
                    logDebug("Relationship id: " + pPaymentGroupRelationship.getId());
                    logDebug("Payment Group: " +
                             pCloneEditState.getOriginalOrder().getPaymentGroup(origid).toString());
                    logDebug("");
                }
            }
        } else {
            // Find counterpart clone relationship and adjust based on it.
            PaymentGroupRelationship clonerel =
                    (PaymentGroupRelationship) findRelationshipsCloneCounterpart(pCloneEditState,
                                                                                 pPaymentGroupRelationship);
            // An existing relationship takes its target from the clone counterpart's payment
            // group, mapped back to an original id.
            String cloneid = clonerel.getPaymentGroup().getId();
            String origcounterpartid = (String) pgeh.getMatchingOriginalKey(pCloneEditState,
                                                                            cloneid);
            if (origcounterpartid != null &&
                !origcounterpartid.equals(pPaymentGroupRelationship.getPaymentGroup().getId())) {
                pPaymentGroupRelationship.setPaymentGroup(pCloneEditState.getOriginalOrder().getPaymentGroup(origcounterpartid));

                if (isLoggingDebug()) {
                    logDebug("");
                    logDebug("PaymentGroupRelationship adjusted:");
                    logDebug("Relationship id: " + pPaymentGroupRelationship.getId());
                    logDebug("Payment Group: " +
                             pCloneEditState.getOriginalOrder().getPaymentGroup(origcounterpartid).toString());
                    logDebug("");
                }
            }
        }
    }

    /**
     * Points an order relationship at the original order.
     *
     * @param pCloneEditState - The clone edit session.
     * @param pOrderRelationship - The order relationship to be adjusted.
     */
    protected void adjustOrderRelationship(CloneEditState pCloneEditState,
                                           OrderRelationship pOrderRelationship)
            throws CommerceException {

        // Directly connect back to the original order
        pOrderRelationship.setOrder(pCloneEditState.getOriginalOrder());

        if (isLoggingDebug()) {
            logDebug("");
            logDebug("OrderRelationship adjusted:");
            logDebug("Relationship id: " + pOrderRelationship.getId());
            logDebug("Order: " +
                     pCloneEditState.getOriginalOrder().toString());
            logDebug("");
        }
    }
}
