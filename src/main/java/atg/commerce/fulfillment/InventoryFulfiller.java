package atg.commerce.fulfillment;

import atg.commerce.CommerceException;
import atg.commerce.inventory.InventoryException;
import atg.commerce.inventory.InventoryManager;
import atg.commerce.inventory.LocationInventoryManager;
import atg.commerce.order.InStorePickupShippingGroup;
import atg.commerce.order.Order;
import atg.commerce.order.ShippingGroup;
import atg.commerce.order.ShippingGroupCommerceItemRelationship;
import atg.commerce.states.OrderStates;
import atg.commerce.states.ShipItemRelationshipStates;
import atg.commerce.states.ShippingGroupStates;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;
import atg.repository.rql.RqlStatement;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.jms.ObjectMessage;

/**
 * The fulfiller of shipping groups from an inventory. A FulfillOrderFragment allocates the items
 * of each of its shipping groups: bought from stock (pending_delivery), or back- or preordered
 * as the item's availability allows, else out of stock. A group whose items are all allocated
 * waits for shipment (pending_shipment). An UpdateInventory runs the chain that chainToRunMap
 * names for "updateInventory" (ProcPurchaseBackOrder) on each waiting item of the items it
 * names. shippingGroupHasShipped ships a group; when every group of an order has shipped, the
 * order needs no more action. A ModifyOrder (a shipping group removed or shipped) goes to the
 * modificationHandler.
 */
public class InventoryFulfiller extends FulfillerSystem
{
  public static String CLASS_VERSION = "$Id$";

  InventoryManager mInventoryManager;

  /** @beaninfo description: The inventory the items are taken from */
  public void setInventoryManager(InventoryManager pInventoryManager) { mInventoryManager = pInventoryManager; }

  /** The inventory the items are taken from */
  public InventoryManager getInventoryManager() { return mInventoryManager; }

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

  boolean mAllowPartialShipmentDefault = false;

  /** @beaninfo description: Whether a group may ship with only some of its items */
  public void setAllowPartialShipmentDefault(boolean pAllow) { mAllowPartialShipmentDefault = pAllow; }

  /** Whether a group may ship with only some of its items */
  public boolean isAllowPartialShipmentDefault() { return mAllowPartialShipmentDefault; }

  String mPartialShipPropertyName = "allowPartialShipment";

  /** @beaninfo description: The shipping group property that allows a partial shipment */
  public void setPartialShipPropertyName(String pName) { mPartialShipPropertyName = pName; }

  /** The shipping group property that allows a partial shipment */
  public String getPartialShipPropertyName() { return mPartialShipPropertyName; }

  Properties mChainToRunMap = new Properties();

  /** @beaninfo description: Operation (updateInventory, shippingGroupHasShipped) to the chain that carries it out */
  public void setChainToRunMap(Properties pChainToRunMap) { mChainToRunMap = pChainToRunMap; }

  /** Operation (updateInventory, shippingGroupHasShipped) to the chain that carries it out */
  public Properties getChainToRunMap() { return mChainToRunMap; }

  String mFulfillerName;

  /** @beaninfo description: The name the order fulfillment tools know this fulfiller by */
  public void setFulfillerName(String pFulfillerName) { mFulfillerName = pFulfillerName; }

  /** The name the order fulfillment tools know this fulfiller by */
  public String getFulfillerName() { return mFulfillerName; }

  boolean mOutOfStockIsError = false;

  /** @beaninfo description: Whether an item found out of stock is logged as an error */
  public void setOutOfStockIsError(boolean pOutOfStockIsError) { mOutOfStockIsError = pOutOfStockIsError; }

  /** Whether an item found out of stock is logged as an error */
  public boolean isOutOfStockIsError() { return mOutOfStockIsError; }

  ModificationHandler mModificationHandler;

  /** @beaninfo description: The handler of the modifications sent to this fulfiller */
  public void setModificationHandler(ModificationHandler pModificationHandler) { mModificationHandler = pModificationHandler; }

  /** The handler of the modifications sent to this fulfiller */
  public ModificationHandler getModificationHandler() { return mModificationHandler; }

  String mShipItemRelViewName = "shipItemRel";

  /** @beaninfo description: The item descriptor of shipping group item relationships */
  public void setShipItemRelViewName(String pName) { mShipItemRelViewName = pName; }

  /** The item descriptor of shipping group item relationships */
  public String getShipItemRelViewName() { return mShipItemRelViewName; }

  String mShipItemRelStatePropertyName = "state";

  /** @beaninfo description: The state property of a shipping group item relationship */
  public void setShipItemRelStatePropertyName(String pName) { mShipItemRelStatePropertyName = pName; }

  /** The state property of a shipping group item relationship */
  public String getShipItemRelStatePropertyName() { return mShipItemRelStatePropertyName; }

  String mShipItemRelCommerceItemPropertyName = "commerceItem";

  /** @beaninfo description: The commerce item property of a shipping group item relationship */
  public void setShipItemRelCommerceItemPropertyName(String pName) { mShipItemRelCommerceItemPropertyName = pName; }

  /** The commerce item property of a shipping group item relationship */
  public String getShipItemRelCommerceItemPropertyName() { return mShipItemRelCommerceItemPropertyName; }

  String mShipItemRelShippingGroupPropertyName = "shippingGroup";

  /** @beaninfo description: The shipping group property of a shipping group item relationship */
  public void setShipItemRelShippingGroupPropertyName(String pName) { mShipItemRelShippingGroupPropertyName = pName; }

  /** The shipping group property of a shipping group item relationship */
  public String getShipItemRelShippingGroupPropertyName() { return mShipItemRelShippingGroupPropertyName; }

  String mShipItemRelOrderPropertyName = "order";

  /** @beaninfo description: The order property of a shipping group item relationship */
  public void setShipItemRelOrderPropertyName(String pName) { mShipItemRelOrderPropertyName = pName; }

  /** The order property of a shipping group item relationship */
  public String getShipItemRelOrderPropertyName() { return mShipItemRelOrderPropertyName; }

  String mShippingGroupSubmittedDatePropertyName = "submittedDate";

  /** @beaninfo description: The submitted date property of a shipping group */
  public void setShippingGroupSubmittedDatePropertyName(String pName) { mShippingGroupSubmittedDatePropertyName = pName; }

  /** The submitted date property of a shipping group */
  public String getShippingGroupSubmittedDatePropertyName() { return mShippingGroupSubmittedDatePropertyName; }

  String mCommerceItemCatalogRefIdPropertyName = "catalogRefId";

  /** @beaninfo description: The catalog reference id property of a commerce item */
  public void setCommerceItemCatalogRefIdPropertyName(String pName) { mCommerceItemCatalogRefIdPropertyName = pName; }

  /** The catalog reference id property of a commerce item */
  public String getCommerceItemCatalogRefIdPropertyName() { return mCommerceItemCatalogRefIdPropertyName; }

  String mCatalogRefDisplayNamePropertyName = "displayName";

  /** @beaninfo description: The display name property of a catalog reference (SKU) */
  public void setCatalogRefDisplayNamePropertyName(String pName) { mCatalogRefDisplayNamePropertyName = pName; }

  /** The display name property of a catalog reference (SKU) */
  public String getCatalogRefDisplayNamePropertyName() { return mCatalogRefDisplayNamePropertyName; }

  /**
   * The key that keeps the messages of one order in sequence: the id of the order that a
   * FulfillOrderFragment names, else null.
   */
  public String getKeyForMessage(ObjectMessage pMessage) throws javax.jms.JMSException
  {
    Object body = pMessage.getObject();
    if (body instanceof FulfillOrderFragment && ((FulfillOrderFragment)body).getOrder() != null)
      return ((FulfillOrderFragment)body).getOrder().getId();
    return null;
  }

  /**
   * Whether a shipping group may ship before all its items are allocated: its
   * partialShipPropertyName property when it has one, else allowPartialShipmentDefault.
   */
  public boolean isAllowPartialShipment(Order pOrder, ShippingGroup pShippingGroup)
  {
    try {
      Object value = atg.beans.DynamicBeans.getPropertyValue(pShippingGroup, getPartialShipPropertyName());
      if (value instanceof Boolean)
        return ((Boolean)value).booleanValue();
    }
    catch (Exception exc) {
      // the group has no such property
    }
    return isAllowPartialShipmentDefault();
  }

  /**
   * Handles FulfillOrderFragment and UpdateInventory messages, and hands ModifyOrder messages to
   * the modificationHandler.
   */
  protected void handleMessage(String pPortName, ObjectMessage pMessage) throws Exception
  {
    Object body = pMessage.getObject();
    if (body instanceof FulfillOrderFragment)
      handleFulfillOrderFragment(pPortName, pMessage);
    else if (body instanceof atg.commerce.fulfillment.UpdateInventory)
      handleUpdateInventory(pPortName, pMessage);
    else if (body instanceof ModifyOrder && getModificationHandler() != null)
      getModificationHandler().handleModifyOrder(this, pPortName, pMessage);
  }

  /**
   * Loads an order by id.
   */
  public Order loadOrder(String pOrderId) throws CommerceException
  {
    return getOrderManager().loadOrder(pOrderId);
  }

  /**
   * Saves an order.
   */
  public void updateOrder(Order pOrder) throws CommerceException
  {
    getOrderManager().updateOrder(pOrder);
  }

  /**
   * Allocates the items of the shipping groups of a fragment and saves the order.
   */
  public void handleFulfillOrderFragment(String pPortName, ObjectMessage pMessage) throws Exception
  {
    FulfillOrderFragment fragment = (FulfillOrderFragment)pMessage.getObject();
    Order order = loadOrder(fragment.getOrder().getId());
    List modifications = new ArrayList();
    processMultipleShippingGroups(order, fragment.getShippingGroupIds(), modifications);
    updateOrder(order);
  }

  /**
   * Allocates the items of each shipping group named.
   */
  public void processMultipleShippingGroups(Order pOrder, String[] pShippingGroupIds, List pModifications)
    throws CommerceException
  {
    for (int i = 0; i < pShippingGroupIds.length; i++) {
      ShippingGroup sg = pOrder.getShippingGroup(pShippingGroupIds[i]);
      for (Iterator it = sg.getCommerceItemRelationships().iterator(); it.hasNext(); )
        allocateItemRelationship((ShippingGroupCommerceItemRelationship)it.next(), pModifications);
      updateShippingGroupState(pOrder, sg, pModifications);
    }
  }

  /**
   * Takes the items of a relationship from the inventory, or back- or preorders them.
   */
  protected void allocateItemRelationship(ShippingGroupCommerceItemRelationship pRelationship, List pModifications)
  {
    ShipItemRelationshipStates sirs = getShipItemRelationshipStates();
    OrderFulfillmentTools tools = getOrderFulfillmentTools();
    String sku = pRelationship.getCommerceItem().getCatalogRefId();
    long quantity = pRelationship.getQuantity();
    ShippingGroup sg = pRelationship.getShippingGroup();
    String locationId = sg instanceof InStorePickupShippingGroup ? ((InStorePickupShippingGroup)sg).getLocationId() : null;
    InventoryManager inventory = getInventoryManager();
    LocationInventoryManager located = (locationId != null && inventory instanceof LocationInventoryManager)
      ? (LocationInventoryManager)inventory : null;
    try {
      int status = located != null ? located.purchase(sku, quantity, locationId) : inventory.purchase(sku, quantity);
      if (status == InventoryManager.INVENTORY_STATUS_SUCCEED) {
        tools.setItemRelationshipState(pRelationship, sirs.getStateValue(ShipItemRelationshipStates.PENDING_DELIVERY),
                                       null, pModifications);
        return;
      }
      if (status == InventoryManager.INVENTORY_STATUS_ITEM_NOT_FOUND) {
        tools.setItemRelationshipState(pRelationship, sirs.getStateValue(ShipItemRelationshipStates.ITEM_NOT_FOUND),
                                       MessageFormat.format(Constants.ITEM_NOT_FOUND, sku), pModifications);
        return;
      }
      int availability = located != null ? located.queryAvailabilityStatus(sku, locationId)
        : inventory.queryAvailabilityStatus(sku);
      if (availability == InventoryManager.AVAILABILITY_STATUS_BACKORDERABLE
          && (located != null ? located.backorder(sku, quantity, locationId) : inventory.backorder(sku, quantity))
             == InventoryManager.INVENTORY_STATUS_SUCCEED)
        tools.setItemRelationshipState(pRelationship, sirs.getStateValue(ShipItemRelationshipStates.BACK_ORDERED),
                                       null, pModifications);
      else if (availability == InventoryManager.AVAILABILITY_STATUS_PREORDERABLE
               && (located != null ? located.preorder(sku, quantity, locationId) : inventory.preorder(sku, quantity))
                  == InventoryManager.INVENTORY_STATUS_SUCCEED)
        tools.setItemRelationshipState(pRelationship, sirs.getStateValue(ShipItemRelationshipStates.PRE_ORDERED),
                                       null, pModifications);
      else if (availability == InventoryManager.AVAILABILITY_STATUS_DISCONTINUED)
        tools.setItemRelationshipState(pRelationship, sirs.getStateValue(ShipItemRelationshipStates.DISCONTINUED),
                                       MessageFormat.format(Constants.ITEM_DISCONTINUED, sku), pModifications);
      else {
        String msg = MessageFormat.format(Constants.ITEM_OUT_OF_STOCK, sku);
        if (isOutOfStockIsError() && isLoggingError())
          logError(msg);
        tools.setItemRelationshipState(pRelationship, sirs.getStateValue(ShipItemRelationshipStates.OUT_OF_STOCK),
                                       msg, pModifications);
      }
    }
    catch (InventoryException exc) {
      if (isLoggingError())
        logError(exc);
      tools.setItemRelationshipState(pRelationship, sirs.getStateValue(ShipItemRelationshipStates.FAILED),
                                     exc.toString(), pModifications);
    }
  }

  /**
   * Moves a processing shipping group to pending_shipment when all its items are allocated, or
   * when some are and it may ship partially.
   */
  protected void updateShippingGroupState(Order pOrder, ShippingGroup pShippingGroup, List pModifications)
  {
    int pendingDelivery = getShipItemRelationshipStates().getStateValue(ShipItemRelationshipStates.PENDING_DELIVERY);
    int allocated = 0, total = 0;
    for (Iterator it = pShippingGroup.getCommerceItemRelationships().iterator(); it.hasNext(); total++) {
      if (((ShippingGroupCommerceItemRelationship)it.next()).getState() == pendingDelivery)
        allocated++;
    }
    if (pShippingGroup.getState() == getShippingGroupStates().getStateValue(ShippingGroupStates.PENDING_SHIPMENT))
      return;
    if (allocated == total || (allocated > 0 && isAllowPartialShipment(pOrder, pShippingGroup)))
      getOrderFulfillmentTools().setShippingGroupState(pShippingGroup,
        getShippingGroupStates().getStateValue(ShippingGroupStates.PENDING_SHIPMENT), null, pModifications);
  }

  /**
   * Allocates the waiting items of the inventory items that an UpdateInventory names.
   */
  public void handleUpdateInventory(String pPortName, ObjectMessage pMessage) throws Exception
  {
    UpdateInventory update = (UpdateInventory)pMessage.getObject();
    Map waiting = retrieveWaitingShipMap(update.getItemIds());
    for (Iterator it = waiting.entrySet().iterator(); it.hasNext(); ) {
      Map.Entry entry = (Map.Entry)it.next();
      Order order = loadOrder((String)entry.getKey());
      List modifications = new ArrayList();
      for (Iterator rels = ((List)entry.getValue()).iterator(); rels.hasNext(); ) {
        String relId = (String)rels.next();
        ShippingGroupCommerceItemRelationship rel =
          (ShippingGroupCommerceItemRelationship)order.getRelationship(relId);
        HashMap params = createChainParameters(order, null, modifications, pMessage);
        params.put("ShippingGroupCommerceItemRelationship", rel);
        params.put("sgcirQuantity", Long.valueOf(rel.getQuantity()));
        runChain((String)getChainToRunMap().get("updateInventory"), params);
        updateShippingGroupState(order, rel.getShippingGroup(), modifications);
      }
      updateOrder(order);
    }
  }

  /**
   * Finds the item relationships of processing orders that wait (back-ordered, pre-ordered or
   * out of stock) for one of the given SKUs; returns order id to relationship ids.
   */
  public Map retrieveWaitingShipMap(String[] pCatalogRefIds) throws CommerceException
  {
    Map waiting = new HashMap();
    List skus = Arrays.asList(pCatalogRefIds);
    ShipItemRelationshipStates sirs = getShipItemRelationshipStates();
    int[] states = { sirs.getStateValue(ShipItemRelationshipStates.BACK_ORDERED),
                     sirs.getStateValue(ShipItemRelationshipStates.PRE_ORDERED),
                     sirs.getStateValue(ShipItemRelationshipStates.OUT_OF_STOCK) };
    RepositoryItem[] orders;
    try {
      atg.commerce.order.OrderTools orderTools = getOrderManager().getOrderTools();
      RepositoryView view = orderTools.getOrderRepository().getView(orderTools.getOrderItemDescriptorName());
      orders = RqlStatement.parseRqlStatement("state = ?0").executeQuery(view,
        new Object[] { getOrderStates().getStateString(getOrderStates().getStateValue(OrderStates.PROCESSING)) });
    }
    catch (RepositoryException exc) {
      throw new CommerceException(exc);
    }
    for (int i = 0; orders != null && i < orders.length; i++) {
      String orderId = orders[i].getRepositoryId();
      Order order = loadOrder(orderId);
      for (Iterator sgs = order.getShippingGroups().iterator(); sgs.hasNext(); ) {
        for (Iterator rels = ((ShippingGroup)sgs.next()).getCommerceItemRelationships().iterator(); rels.hasNext(); ) {
          ShippingGroupCommerceItemRelationship rel = (ShippingGroupCommerceItemRelationship)rels.next();
          int state = rel.getState();
          if ((state == states[0] || state == states[1] || state == states[2])
              && skus.contains(rel.getCommerceItem().getCatalogRefId())) {
            List ids = (List)waiting.get(orderId);
            if (ids == null)
              waiting.put(orderId, ids = new ArrayList());
            ids.add(rel.getId());
          }
        }
      }
    }
    return waiting;
  }

  /**
   * Ships a shipping group of an order and saves the order.
   */
  public void shippingGroupHasShipped(String pOrderId, String pShippingGroupId) throws Exception
  {
    Order order = loadOrder(pOrderId);
    List modifications = new ArrayList();
    shippingGroupHasShipped(order, pShippingGroupId, null, modifications);
    updateOrder(order);
  }

  /**
   * Ships a shipping group waiting for shipment: its items are delivered and it needs no more
   * action; when all groups of the order have shipped, so does the order. The chain that
   * chainToRunMap names for "shippingGroupHasShipped" checks the group first.
   */
  public void shippingGroupHasShipped(Order pOrder, String pShippingGroupId, Modification pModification,
                                      List pModifications) throws Exception
  {
    HashMap params = createChainParameters(pOrder, pModification, pModifications, null);
    params.put("ShippingGroupId", pShippingGroupId);
    String chain = (String)getChainToRunMap().get("shippingGroupHasShipped");
    if (chain != null && !runChain(chain, params))
      return;
    ShippingGroup sg = pOrder.getShippingGroup(pShippingGroupId);
    if (sg.getState() != getShippingGroupStates().getStateValue(ShippingGroupStates.PENDING_SHIPMENT))
      throw new IllegalOrderStateException(Constants.SHIPPING_GROUP_NOT_PENDING_SHIPMENT);
    OrderFulfillmentTools tools = getOrderFulfillmentTools();
    int pendingDelivery = getShipItemRelationshipStates().getStateValue(ShipItemRelationshipStates.PENDING_DELIVERY);
    for (Iterator it = sg.getCommerceItemRelationships().iterator(); it.hasNext(); ) {
      ShippingGroupCommerceItemRelationship rel = (ShippingGroupCommerceItemRelationship)it.next();
      if (rel.getState() == pendingDelivery)
        tools.setItemRelationshipState(rel, getShipItemRelationshipStates().getStateValue(ShipItemRelationshipStates.DELIVERED),
                                       null, pModifications);
    }
    setShippedDate(sg, new Date(), pModifications);
    tools.setShippingGroupState(sg, getShippingGroupStates().getStateValue(ShippingGroupStates.NO_PENDING_ACTION),
                                null, pModifications);
    int done = getShippingGroupStates().getStateValue(ShippingGroupStates.NO_PENDING_ACTION);
    int removed = getShippingGroupStates().getStateValue(ShippingGroupStates.REMOVED);
    for (Iterator it = pOrder.getShippingGroups().iterator(); it.hasNext(); ) {
      int state = ((ShippingGroup)it.next()).getState();
      if (state != done && state != removed)
        return;
    }
    tools.setOrderState(pOrder, getOrderStates().getStateValue(OrderStates.NO_PENDING_ACTION), null, pModifications);
  }

  /**
   * Sets the date a shipping group shipped.
   */
  public void setShippedDate(ShippingGroup pShippingGroup, Date pShipDate, List pModifications)
  {
    pShippingGroup.setActualShipDate(pShipDate);
  }
}
