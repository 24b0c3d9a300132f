package atg.commerce.fulfillment;

import atg.commerce.CommerceException;
import atg.commerce.order.CommerceIdentifier;
import atg.commerce.order.Order;
import atg.commerce.order.ShippingGroup;
import atg.commerce.order.ShippingGroupCommerceItemRelationship;
import atg.commerce.states.OrderStates;
import atg.commerce.states.ShipItemRelationshipStates;
import atg.commerce.states.ShippingGroupStates;
import atg.nucleus.GenericService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.jms.JMSException;

/**
 * Changes the fulfillment states of orders, shipping groups and their item relationships,
 * recording each change as a Modification, and knows which fulfiller fills a shipping group and
 * on which port it listens.
 */
public class OrderFulfillmentTools extends GenericService
{
  public static String CLASS_VERSION = "$Id$";

  OrderStates mOrderStates;

  /** @beaninfo description: The order states */
  public void setOrderStates(OrderStates pOrderStates) { mOrderStates = pOrderStates; }

  /** The order states */
  public OrderStates getOrderStates() { return mOrderStates; }

  ShippingGroupStates mShippingGroupStates;

  /** @beaninfo description: The shipping group states */
  public void setShippingGroupStates(ShippingGroupStates pStates) { mShippingGroupStates = pStates; }

  /** The shipping group states */
  public ShippingGroupStates getShippingGroupStates() { return mShippingGroupStates; }

  ShipItemRelationshipStates mShipItemRelationshipStates;

  /** @beaninfo description: The states of shipping group item relationships */
  public void setShipItemRelationshipStates(ShipItemRelationshipStates pStates) { mShipItemRelationshipStates = pStates; }

  /** The states of shipping group item relationships */
  public ShipItemRelationshipStates getShipItemRelationshipStates() { return mShipItemRelationshipStates; }

  Map mShippingGroupFulfillerMap;

  /** @beaninfo description: Shipping group class type to the name of the fulfiller that fills it */
  public void setShippingGroupFulfillerMap(Map pMap) { mShippingGroupFulfillerMap = pMap; }

  /** Shipping group class type to the name of the fulfiller that fills it */
  public Map getShippingGroupFulfillerMap() { return mShippingGroupFulfillerMap; }

  String mDefaultFulfiller = "HardgoodFulfiller";

  /** @beaninfo description: The fulfiller of shipping groups that shippingGroupFulfillerMap does not name */
  public void setDefaultFulfiller(String pDefaultFulfiller) { mDefaultFulfiller = pDefaultFulfiller; }

  /** The fulfiller of shipping groups that shippingGroupFulfillerMap does not name */
  public String getDefaultFulfiller() { return mDefaultFulfiller; }

  Map mFulfillerPortNameMap;

  /** @beaninfo description: Fulfiller name to the port its messages are sent on */
  public void setFulfillerPortNameMap(Map pMap) { mFulfillerPortNameMap = pMap; }

  /** Fulfiller name to the port its messages are sent on */
  public Map getFulfillerPortNameMap() { return mFulfillerPortNameMap; }

  // ---------------------------------------
  // fulfillers
  // ---------------------------------------

  /**
   * The name of the fulfiller that fills a shipping group.
   */
  public String getFulfillerForShippingGroup(ShippingGroup pShippingGroup)
  {
    Object fulfiller = null;
    if (getShippingGroupFulfillerMap() != null)
      fulfiller = getShippingGroupFulfillerMap().get(pShippingGroup.getShippingGroupClassType());
    return fulfiller == null ? getDefaultFulfiller() : fulfiller.toString();
  }

  /**
   * The port that messages for a fulfiller are sent on (the fulfiller's name when none is set).
   */
  public String getFulfillerPort(String pFulfiller)
  {
    Object port = getFulfillerPortNameMap() == null ? null : getFulfillerPortNameMap().get(pFulfiller);
    return port == null ? pFulfiller : port.toString();
  }

  /**
   * Sends a ModifyOrder with the given modifications on a port, as a reply to pMessage.
   */
  public void sendModifyOrder(String pOrderId, List pModifications, OrderFulfiller pFulfiller,
                              String pPortName, ModifyOrder pMessage)
    throws JMSException
  {
    ModifyOrder message = new ModifyOrder();
    message.setOrderId(pOrderId);
    message.setModifications((Modification[])pModifications.toArray(new Modification[pModifications.size()]));
    if (pMessage != null) {
      message.setOriginalSource(pMessage.getOriginalSource());
      message.setOriginalId(pMessage.getOriginalId());
      message.setOriginalUserId(pMessage.getOriginalUserId());
    }
    pFulfiller.sendCommerceMessage(message, pPortName);
  }

  /**
   * Moves the shipping groups named by pShippingGroupIds that are still initial to processing,
   * so that their fulfillers take them over. Returns the groups moved.
   */
  public List splitShippingGroupsByFulfiller(Order pOrder, List pShippingGroupIds, List pModifications)
    throws CommerceException
  {
    List moved = new ArrayList();
    for (Iterator it = pShippingGroupIds.iterator(); it.hasNext(); ) {
      ShippingGroup sg = pOrder.getShippingGroup((String)it.next());
      if (sg.getState() != getShippingGroupStates().getStateValue(ShippingGroupStates.INITIAL))
        continue;
      setShippingGroupState(sg, getShippingGroupStates().getStateValue(ShippingGroupStates.PROCESSING),
                            null, pModifications);
      moved.add(sg);
    }
    return moved;
  }

  /**
   * Checks that an order may be fulfilled: it must not be removed, fulfilled or already being
   * fulfilled, and must have shipping groups.
   */
  public void verifyOrderFulfillment(Order pOrder) throws IllegalOrderStateException
  {
    OrderStates os = getOrderStates();
    int state = pOrder.getState();
    if (state == os.getStateValue(OrderStates.REMOVED)
        || state == os.getStateValue(OrderStates.NO_PENDING_ACTION)
        || state == os.getStateValue(OrderStates.PROCESSING)
        || pOrder.getShippingGroups() == null || pOrder.getShippingGroups().isEmpty())
      throw new IllegalOrderStateException("Order " + pOrder.getId() + " cannot be fulfilled in state "
                                           + os.getStateString(state));
  }

  // ---------------------------------------
  // states
  // ---------------------------------------

  /**
   * Sets the state of an order and records the change.
   */
  public void setOrderState(Order pOrder, int pState, String pDetail, List pModifications)
  {
    int old = pOrder.getState();
    pOrder.setState(pState);
    pOrder.setStateDetail(pDetail);
    record(pModifications, createOrderUpdateModification("state", Integer.valueOf(old), Integer.valueOf(pState), pOrder.getId()));
  }

  /**
   * Sets the state of a shipping group and records the change.
   */
  public void setShippingGroupState(ShippingGroup pShippingGroup, int pState, String pDetail, List pModifications)
  {
    int old = pShippingGroup.getState();
    pShippingGroup.setState(pState);
    pShippingGroup.setStateDetail(pDetail);
    record(pModifications, createUpdate(Modification.TARGET_SHIPPING_GROUP, pShippingGroup.getId(), "state",
                                        Integer.valueOf(old), Integer.valueOf(pState)));
  }

  /**
   * Sets the state of a shipping group item relationship and records the change.
   */
  public void setItemRelationshipState(ShippingGroupCommerceItemRelationship pRelationship, int pState,
                                       String pDetail, List pModifications)
  {
    int old = pRelationship.getState();
    pRelationship.setState(pState);
    pRelationship.setStateDetail(pDetail);
    record(pModifications, createUpdate(Modification.TARGET_RELATIONSHIP, pRelationship.getId(), "state",
                                        Integer.valueOf(old), Integer.valueOf(pState)));
  }

  /**
   * Marks a modification failed with a reason and records it.
   */
  public void modificationFailed(Modification pModification, List pModifications, String pReason)
  {
    pModification.setModificationStatus(Modification.STATUS_FAILED);
    pModification.setStatusDetail(pReason);
    record(pModifications, pModification);
  }

  void record(List pModifications, Modification pModification)
  {
    if (pModifications != null && !pModifications.contains(pModification))
      pModifications.add(pModification);
  }

  // ---------------------------------------
  // modifications
  // ---------------------------------------

  GenericUpdate createUpdate(int pTargetType, String pTargetId, String pPropertyName, Object pOld, Object pNew)
  {
    GenericUpdate update = new GenericUpdate();
    update.setTargetType(pTargetType);
    update.setTargetId(pTargetId);
    update.setPropertyName(pPropertyName);
    update.setOriginalValue(pOld);
    update.setNewValue(pNew);
    update.setModificationStatus(Modification.STATUS_SUCCESS);
    return update;
  }

  /**
   * A modification that changes a property of an order.
   */
  public Modification createOrderUpdateModification(String pPropertyName, Object pOldValue, Object pNewValue,
                                                    String pOrderId)
  {
    return createUpdate(Modification.TARGET_ORDER, pOrderId, pPropertyName, pOldValue, pNewValue);
  }

  /**
   * A modification that changes a property of a commerce item.
   */
  public Modification createItemUpdateModification(String pPropertyName, long pOldValue, long pNewValue,
                                                   String pItemId)
  {
    return createUpdate(Modification.TARGET_ITEM, pItemId, pPropertyName, Long.valueOf(pOldValue), Long.valueOf(pNewValue));
  }

  /**
   * A modification that adds an object (item, shipping or payment group) to another.
   */
  public Modification createGenericAddValueToValueModification(int pTargetType, Object pTarget,
                                                               int pContainerType, Object pContainer)
  {
    GenericAdd add = new GenericAdd();
    add.setTargetType(pTargetType);
    add.setTargetValue(pTarget);
    if (pTarget instanceof CommerceIdentifier)
      add.setTargetId(((CommerceIdentifier)pTarget).getId());
    add.setContainerType(pContainerType);
    add.setContainerValue(pContainer);
    if (pContainer instanceof CommerceIdentifier)
      add.setContainerId(((CommerceIdentifier)pContainer).getId());
    return add;
  }

  /**
   * A modification that removes an object, by id, from its container.
   */
  public Modification createGenericRemoveModification(int pTargetType, String pTargetId,
                                                      int pContainerType, String pContainerId)
  {
    GenericRemove remove = new GenericRemove();
    remove.setTargetType(pTargetType);
    remove.setTargetId(pTargetId);
    remove.setContainerType(pContainerType);
    remove.setContainerId(pContainerId);
    return remove;
  }

  /**
   * Logs the fulfillment states of an order, its groups and relationships at debug level.
   */
  public void printOrder(Order pOrder)
  {
    if (!isLoggingDebug() || pOrder == null)
      return;
    logDebug("Order " + pOrder.getId() + ": " + getOrderStates().getStateString(pOrder.getState()));
    for (Iterator it = pOrder.getShippingGroups().iterator(); it.hasNext(); ) {
      ShippingGroup sg = (ShippingGroup)it.next();
      logDebug("  shipping group " + sg.getId() + ": " + getShippingGroupStates().getStateString(sg.getState()));
      for (Iterator rels = sg.getCommerceItemRelationships().iterator(); rels.hasNext(); ) {
        ShippingGroupCommerceItemRelationship rel = (ShippingGroupCommerceItemRelationship)rels.next();
        logDebug("    " + rel.getCommerceItem().getCatalogRefId() + " x " + rel.getQuantity() + ": "
                 + getShipItemRelationshipStates().getStateString(rel.getState()));
      }
    }
  }
}
