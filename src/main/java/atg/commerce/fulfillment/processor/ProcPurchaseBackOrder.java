/*
 * Moves a backordered quantity of one shipping-group item relationship into purchased inventory
 * and sets the relationship's state from the inventory manager's answers. The fulfiller, the
 * relationship, the quantity ("sgcirQuantity") and the modifications list are read from the
 * HashMap. Every state change goes through OrderFulfillmentTools.setItemRelationshipState, which
 * also receives the list. If the inventory manager is a LocationInventoryManager and the group is
 * an in-store pickup with a location id, each inventory call uses its location overload.
 * Availability is queried before the purchase and decides the fallback state when the allocation
 * result is not 1.
 */
package atg.commerce.fulfillment.processor;

import atg.commerce.fulfillment.Constants;
import atg.commerce.fulfillment.InventoryFulfiller;
import atg.commerce.fulfillment.OrderFulfillmentTools;
import atg.commerce.inventory.InventoryException;
import atg.commerce.inventory.InventoryManager;
import atg.commerce.inventory.LocationInventoryManager;
import atg.commerce.inventory.MissingInventoryItemException;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.InStorePickupShippingGroup;
import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.ShippingGroup;
import atg.commerce.order.ShippingGroupCommerceItemRelationship;
import atg.commerce.states.ShipItemRelationshipStates;
import atg.core.util.ResourceUtils;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;

/**
 * This pipeline process class is responsible for allocating inventory for the 
 * items that have been backordered.
 * 
 */
public class ProcPurchaseBackOrder implements PipelineProcessor {
    public static String CLASS_VERSION =
        "$Id: //product/DCS/version/11.1/Java/atg/commerce/fulfillment/processor/ProcPurchaseBackOrder.java#2 $$Change: 890057 $";

    //-------------------------------------
    // Static variables--------------------
    //-------------------------------------

    final static String MY_RESOURCE_NAME =
        "atg.commerce.fulfillment.FulfillmentResources";

    /**
     * Loaded once when the class initializes, using the licensed default locale; it resolves the
     * InvalidOrderFulfillerParameter message.
     */
    private static ResourceBundle sResourceBundle =
        ResourceBundle.getBundle(
            MY_RESOURCE_NAME,
            LangLicense.getLicensedDefault());

    private final int SUCCESS = 1;

    /**
     * This method specifies the return values for this pipeline processor
     * 
     * @return int[]
     */

    @Override
    public int[] getRetCodes() {
        // Only SUCCESS is listed here, although runProcess also returns 0 on some paths.
        int[] ret = { SUCCESS };
        return ret;
    }

    /**
     * This method purchases the relationship's quantity off backorder and
     * sets the relationship state accordingly
     * 
     * @param pParam A HashMap containing the passed in arguments
     * @param pResult The PipelineResult object
     * @return The integer 1, or 0 if the allocation failed
     * @exception InvalidParameterException - Thrown if the fulfiller is missing
     */

    @Override
    public int
            runProcess(Object pParam, PipelineResult pResult)
            throws Exception {

        HashMap map = (HashMap) pParam;
        InventoryFulfiller inventoryFulfiller =
            (InventoryFulfiller) map.get("FulfillerSystem");
        ShippingGroupCommerceItemRelationship pShippingGroupItemRelationship =
            (ShippingGroupCommerceItemRelationship) map.get(
                "ShippingGroupCommerceItemRelationship");
        // A boxed Long that is unboxed into pQuantity before any inventory call.
        Long quantity = (Long) map.get("sgcirQuantity");
        List pModificationList = (List) map.get("ModificationsList");

        // locationId stays null unless the group is an InStorePickupShippingGroup. A null id sends
        // every call below to the plain per-sku methods, even for a location-aware manager.
        String locationId = null;
        ShippingGroup sg = pShippingGroupItemRelationship.getShippingGroup();
        if (sg instanceof InStorePickupShippingGroup) {
            locationId = ((InStorePickupShippingGroup) sg).getLocationId();
        }
        // The relationship's shipping group has already been read above, so this check guards only
        // the fulfiller-based calls that follow.
        if (inventoryFulfiller == null) {
            throw new InvalidParameterException(ResourceUtils.getMsgResource(
                "InvalidOrderFulfillerParameter",
                MY_RESOURCE_NAME,
                sResourceBundle));
        }

        ShipItemRelationshipStates sirs =
            inventoryFulfiller.getShipItemRelationshipStates();

        CommerceItem item = pShippingGroupItemRelationship.getCommerceItem();
        InventoryManager inventory = inventoryFulfiller.getInventoryManager();
        OrderFulfillmentTools tools =
            inventoryFulfiller.getOrderFulfillmentTools();

        String sku = null;
        long pQuantity;
        int availability;
        int allocation;
        // Set true only when the allocation result is 1; any other outcome leaves it false and
        // triggers the pResult error at the end of the try block.
        boolean successfulAllocation = false;

        sku = item.getCatalogRefId();
        pQuantity = quantity.longValue();

        try {
            // Both conditions must hold to use the location overloads. For example, a
            // LocationInventoryManager with a shipping (non-pickup) group still calls
            // queryAvailabilityStatus(sku).
            if ((inventory instanceof LocationInventoryManager) &&
                ((locationId != null))) {
                availability =
                    ((LocationInventoryManager) inventory).queryAvailabilityStatus(
                        sku,
                        locationId);
                allocation =
                    ((LocationInventoryManager) inventory).purchaseOffBackorder(
                        sku,
                        pQuantity, 
                        locationId);
            } else {
                availability = inventory.queryAvailabilityStatus(sku);
                allocation = inventory.purchaseOffBackorder(sku, pQuantity);
            }

            // Results other than 1, -1, -2 and -3 match no case. The state is then left unchanged,
            // and only the pResult error below is added.
            switch (allocation) {

            case 1:

                successfulAllocation = true;
                tools.setItemRelationshipState(
                    pShippingGroupItemRelationship,
                    sirs.getStateValue("pending_delivery"),
                    null,
                    pModificationList);
                break;
            // both of these results increase the backorder level
            case -2:
            case -1:
                // An availability of 1003 ends the method at once with 0, before the backorder
                // level is raised or any state is set.
                if (availability == 1003) {
                    pResult.addError(
                        "ShipItemRelationship",
                        "The ShipItemRel didn't allocate: " + availability);
                    return 0;
                }
                // The backorder level is raised by the full requested quantity. For example, a
                // failed purchase of 5 units raises the level by 5 at the same location when the
                // location path is used.
                if ((inventory instanceof LocationInventoryManager) &&
                    ((locationId != null))) {
                    ((LocationInventoryManager) inventory).increaseBackorderLevel(
                        sku, 
                        pQuantity, locationId);
                } else {
                    inventory.increaseBackorderLevel(sku, pQuantity);
                }
                // The availability read before the purchase chooses the state. Any value other
                // than 1001, 1005 or 1002 leaves the relationship's state as it was, though the
                // backorder level has already been raised.
                switch (availability) {

                case 1001:
                    if (inventoryFulfiller.isLoggingDebug()) {
                        inventoryFulfiller.logDebug(
                            "Item " + sku + " is OUT OF STOCK.");
                    }
                    tools.setItemRelationshipState(
                        pShippingGroupItemRelationship,
                        sirs.getStateValue("out_of_stock"),
                        MessageFormat.format(Constants.ITEM_OUT_OF_STOCK, sku),
                        pModificationList);
                    break;

                case 1005:
                    if (inventoryFulfiller.isLoggingDebug()) {
                        inventoryFulfiller.logDebug(
                            "Item " + sku + " is DISCONTINUED.");
                    }
                    tools.setItemRelationshipState(
                        pShippingGroupItemRelationship,
                        sirs.getStateValue("discontinued"),
                        MessageFormat.format(Constants.ITEM_DISCONTINUED, sku),
                        pModificationList);
                    break;

                case 1002:
                    if (inventoryFulfiller.isLoggingDebug()) {
                        inventoryFulfiller.logDebug(
                            "Item " + sku + 
                              " can be PREORDERED, but is not available.");
                    }
                    // A preorder is tried for the same quantity, using the same location choice as
                    // the purchase.
                    int preorderSuccess;
                    if ((inventory instanceof LocationInventoryManager) &&
                        ((locationId != null))) {
                      preorderSuccess =
                          ((LocationInventoryManager) inventory)
                              .preorder(sku, pQuantity, locationId);
                    } else {
                      preorderSuccess = inventory.preorder(sku, pQuantity);
                    }
                    // 1 gives pre_ordered with no message. -3 gives item_not_found and -2 gives
                    // out_of_stock. Any other value gives failed. Every non-1 result carries
                    // ITEM_PREORDER_FAILED.
                    if (preorderSuccess == 1) {
                        tools.setItemRelationshipState(
                            pShippingGroupItemRelationship,
                            sirs.getStateValue("pre_ordered"),
                            null,
                            pModificationList);
                    } else if (
                        preorderSuccess == -3) {
                        tools.setItemRelationshipState(
                            pShippingGroupItemRelationship,
                            sirs.getStateValue("item_not_found"),
                            Constants.ITEM_PREORDER_FAILED,
                            pModificationList);
                    } else if (
                        preorderSuccess == -2) {
                        tools.setItemRelationshipState(
                            pShippingGroupItemRelationship,
                            sirs.getStateValue("out_of_stock"),
                            Constants.ITEM_PREORDER_FAILED,
                            pModificationList);
                    } else {
                        tools.setItemRelationshipState(
                            pShippingGroupItemRelationship,
                            sirs.getStateValue("failed"),
                            Constants.ITEM_PREORDER_FAILED,
                            pModificationList);
                    }

                    break;
                }

                // Even a successful preorder counts as not allocated, so the error added below
                // reports the new state, such as pre_ordered.
                successfulAllocation = false;
                break;

            // An unknown sku is logged as an error and marked item_not_found; unlike -1 and -2,
            // the backorder level is not raised.
            case -3:
                String msg =
                    MessageFormat.format(Constants.ITEM_NOT_FOUND, sku);
                if (inventoryFulfiller.isLoggingError())
                    inventoryFulfiller.logError(msg);
                tools.setItemRelationshipState(
                    pShippingGroupItemRelationship,
                    sirs.getStateValue("item_not_found"),
                    msg,
                    pModificationList);
                break;
            }
            // The error text ends with the relationship's state after the switch, so it reports
            // whichever state was just set, or the old one if none was.
            if (successfulAllocation != true) {
                pResult.addError(
                    "ShipItemRelationship",
                    "The ShipItemRel didn't allocate: " +
                      pShippingGroupItemRelationship.getState());
            }

            // SUCCESS is returned even when the error above was added; only the 1003 case and the
            // two catches return 0.
            return SUCCESS;
        } catch (MissingInventoryItemException missingItem) {
            // A missing inventory item is logged, reported to pResult under "item_not_found", and
            // marked item_not_found on the relationship before 0 is returned.
            if (inventoryFulfiller.isLoggingError()) {
                inventoryFulfiller.logError(missingItem.getMessage());
            }
            pResult.addError(
                "item_not_found",
                missingItem.toString());
            tools.setItemRelationshipState(
                pShippingGroupItemRelationship,
                sirs.getStateValue("item_not_found"),
                missingItem.toString(),
                pModificationList);
            return 0;
        } catch (InventoryException inventoryException) {
            // Any other inventory failure is logged, reported under "failed", and marks the
            // relationship failed, with the exception text as its message.
            if (inventoryFulfiller.isLoggingError()) {
                inventoryFulfiller.logError(inventoryException);
            }
            pResult.addError(
                "failed",
                inventoryException.toString());
            tools.setItemRelationshipState(
                pShippingGroupItemRelationship,
                sirs.getStateValue("failed"),
                inventoryException.toString(),
                pModificationList);
            return 0;
        }
    }
}
