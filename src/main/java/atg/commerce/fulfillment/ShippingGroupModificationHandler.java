package atg.commerce.fulfillment;

import atg.commerce.CommerceException;
import atg.commerce.inventory.InventoryManager;
import atg.commerce.inventory.LocationInventoryManager;
import atg.commerce.order.InStorePickupShippingGroup;
import atg.commerce.order.Order;
import atg.commerce.order.ShippingGroup;
import atg.commerce.order.ShippingGroupCommerceItemRelationship;
import atg.commerce.states.ShipItemRelationshipStates;
import atg.commerce.states.ShippingGroupStates;
import atg.nucleus.GenericService;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.jms.ObjectMessage;

/**
 * The modification handler of the inventory fulfiller: it carries out the modifications of
 * shipping groups that ProcPerformShippingGroupModification forwards to the group's fulfiller. A
 * GenericRemove of a group gives the stock of its allocated items back to the inventory and
 * marks the group and its items removed; a GenericUpdate of a group's state to
 * no_pending_action ships the group (InventoryFulfiller.shippingGroupHasShipped). Any other
 * modification fails. The order is saved, and a ModifyOrderNotification with the modifications
 * goes back on modifyOrderNotificationPortName.
 */
public class ShippingGroupModificationHandler extends GenericService implements ModificationHandler
{
  public static String CLASS_VERSION = "$Id$";

  String mModifyOrderNotificationPortName = "ModifyOrderNotification";

  /** @beaninfo description: The port that the ModifyOrderNotification replies are sent on */
  public void setModifyOrderNotificationPortName(String pPortName) { mModifyOrderNotificationPortName = pPortName; }

  /** The port that the ModifyOrderNotification replies are sent on */
  public String getModifyOrderNotificationPortName() { return mModifyOrderNotificationPortName; }

  /**
   * Carries out each modification of a ModifyOrder, saves the order and replies with what was
   * done.
   */
  public void handleModifyOrder(FulfillerSystem pFulfiller, String pPortName, ObjectMessage pMessage)
    throws Exception
  {
    InventoryFulfiller fulfiller = (InventoryFulfiller)pFulfiller;
    ModifyOrder modify = (ModifyOrder)pMessage.getObject();
    if (modify.getModifications() == null)
      return;
    Order order = fulfiller.loadOrder(modify.getOrderId());
    List performed = new ArrayList();
    for (int i = 0; i < modify.getModifications().length; i++) {
      Modification mod = modify.getModifications()[i];
      ShippingGroup sg = null;
      if (mod instanceof IdTargetModification
          && ((IdTargetModification)mod).getTargetType() == Modification.TARGET_SHIPPING_GROUP) {
        try {
          sg = order.getShippingGroup(((IdTargetModification)mod).getTargetId());
        }
        catch (CommerceException exc) {
          fulfiller.getOrderFulfillmentTools().modificationFailed(mod, performed,
            MessageFormat.format(Constants.TARGET_SHIP_GROUP_NOT_FOUND, modify.getId()));
          continue;
        }
      }
      if (sg != null && mod instanceof GenericRemove)
        removeShippingGroup(fulfiller, sg, mod, performed);
      else if (sg != null && isShipment(fulfiller, mod))
        shipShippingGroup(fulfiller, order, sg, mod, performed);
      else
        fulfiller.getOrderFulfillmentTools().modificationFailed(mod, performed, Constants.MODIFICATION_NOT_SUPPORTED);
    }
    fulfiller.updateOrder(order);

    ModifyOrderNotification notification = new ModifyOrderNotification();
    notification.setOrderId(order.getId());
    notification.setModifications((Modification[])performed.toArray(new Modification[performed.size()]));
    notification.setOriginalSource(modify.getOriginalSource());
    notification.setOriginalId(modify.getOriginalId());
    notification.setOriginalUserId(modify.getOriginalUserId());
    fulfiller.sendCommerceMessage(notification, getModifyOrderNotificationPortName());
  }

  /**
   * Whether a modification sets a shipping group's state to no_pending_action (by its value or
   * its name): the group has shipped.
   */
  protected boolean isShipment(InventoryFulfiller pFulfiller, Modification pModification)
  {
    if (!(pModification instanceof GenericUpdate))
      return false;
    GenericUpdate update = (GenericUpdate)pModification;
    Object value = update.getNewValue();
    if (!"state".equals(update.getPropertyName()) || value == null)
      return false;
    if (value instanceof Number)
      return ((Number)value).intValue()
        == pFulfiller.getShippingGroupStates().getStateValue(ShippingGroupStates.NO_PENDING_ACTION);
    return ShippingGroupStates.NO_PENDING_ACTION.equalsIgnoreCase(value.toString());
  }

  /**
   * Removes a shipping group that has not shipped: the stock of its allocated items goes back to
   * the inventory (at the group's location for an in-store pickup), and the group and its items
   * are marked removed.
   */
  protected void removeShippingGroup(InventoryFulfiller pFulfiller, ShippingGroup pShippingGroup,
                                     Modification pModification, List pPerformed)
    throws CommerceException
  {
    ShippingGroupStates sgs = pFulfiller.getShippingGroupStates();
    ShipItemRelationshipStates sirs = pFulfiller.getShipItemRelationshipStates();
    OrderFulfillmentTools tools = pFulfiller.getOrderFulfillmentTools();
    if (pShippingGroup.getState() == sgs.getStateValue(ShippingGroupStates.NO_PENDING_ACTION)
        || pShippingGroup.getState() == sgs.getStateValue(ShippingGroupStates.REMOVED)) {
      tools.modificationFailed(pModification, pPerformed, Constants.MODIFICATION_NOT_SUPPORTED);
      return;
    }
    String locationId = pShippingGroup instanceof InStorePickupShippingGroup
      ? ((InStorePickupShippingGroup)pShippingGroup).getLocationId() : null;
    InventoryManager inventory = pFulfiller.getInventoryManager();
    int pendingDelivery = sirs.getStateValue(ShipItemRelationshipStates.PENDING_DELIVERY);
    for (Iterator it = pShippingGroup.getCommerceItemRelationships().iterator(); it.hasNext(); ) {
      ShippingGroupCommerceItemRelationship rel = (ShippingGroupCommerceItemRelationship)it.next();
      if (rel.getState() == pendingDelivery) {
        String sku = rel.getCommerceItem().getCatalogRefId();
        if (locationId != null && inventory instanceof LocationInventoryManager)
          ((LocationInventoryManager)inventory).increaseStockLevel(sku, rel.getQuantity(), locationId);
        else
          inventory.increaseStockLevel(sku, rel.getQuantity());
      }
      tools.setItemRelationshipState(rel, sirs.getStateValue(ShipItemRelationshipStates.REMOVED), null, pPerformed);
    }
    tools.setShippingGroupState(pShippingGroup, sgs.getStateValue(ShippingGroupStates.REMOVED), null, pPerformed);
    pModification.setModificationStatus(Modification.STATUS_SUCCESS);
    pPerformed.add(pModification);
  }

  /**
   * Ships a shipping group that waits for shipment.
   */
  protected void shipShippingGroup(InventoryFulfiller pFulfiller, Order pOrder, ShippingGroup pShippingGroup,
                                   Modification pModification, List pPerformed)
    throws Exception
  {
    try {
      pFulfiller.shippingGroupHasShipped(pOrder, pShippingGroup.getId(), pModification, pPerformed);
    }
    catch (IllegalOrderStateException exc) {
      pFulfiller.getOrderFulfillmentTools().modificationFailed(pModification, pPerformed, exc.getMessage());
      return;
    }
    if (pModification.getModificationStatus() != Modification.STATUS_FAILED) {
      pModification.setModificationStatus(Modification.STATUS_SUCCESS);
      pPerformed.add(pModification);
    }
  }
}
