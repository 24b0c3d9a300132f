package atg.commerce.fulfillment;

import atg.commerce.order.Order;
import atg.commerce.order.ShippingGroup;
import atg.commerce.payment.PaymentManager;
import atg.commerce.states.OrderStates;
import atg.commerce.states.PaymentGroupStates;
import atg.commerce.states.ShippingGroupStates;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.jms.ObjectMessage;

/**
 * The fulfiller of whole orders. A SubmitOrder runs the handleSubmitOrder chain (verify the
 * order, move its shipping groups to processing, save it) and then hands each shipping group to
 * its fulfiller with a FulfillOrderFragment. A ModifyOrder that removes an order runs the
 * removeOrder chain (credit the payments, save) after marking the order and its groups removed;
 * one that targets a shipping group runs performShippingGroupModification. Each modification of
 * a ModifyOrderNotification runs handleModifyOrderNotification; other messages run
 * handleNewMessageType.
 */
public class OrderFulfiller extends FulfillerSystem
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

  PaymentGroupStates mPaymentGroupStates;

  /** @beaninfo description: The payment group states */
  public void setPaymentGroupStates(PaymentGroupStates pStates) { mPaymentGroupStates = pStates; }

  /** The payment group states */
  public PaymentGroupStates getPaymentGroupStates() { return mPaymentGroupStates; }

  PaymentManager mPaymentManager;

  /** @beaninfo description: The payment manager that credits removed orders */
  public void setPaymentManager(PaymentManager pPaymentManager) { mPaymentManager = pPaymentManager; }

  /** The payment manager that credits removed orders */
  public PaymentManager getPaymentManager() { return mPaymentManager; }

  /**
   * Handles SubmitOrder, ModifyOrder and ModifyOrderNotification messages, and runs
   * handleNewMessageType for any other.
   */
  protected void handleMessage(String pPortName, ObjectMessage pMessage) throws Exception
  {
    Object body = pMessage.getObject();
    if (body instanceof SubmitOrder)
      handleSubmitOrder(pPortName, pMessage);
    else if (body instanceof ModifyOrder)
      handleModifyOrder(pPortName, pMessage);
    else if (body instanceof ModifyOrderNotification)
      handleModifyOrderNotification(pPortName, pMessage);
    else
      runChain("handleNewMessageType", createChainParameters(null, null, new ArrayList(), pMessage));
  }

  /**
   * Loads the order that a message names.
   */
  protected Order loadOrder(String pOrderId) throws Exception
  {
    if (pOrderId == null || !getOrderManager().orderExists(pOrderId)) {
      if (isLoggingError())
        logError(java.text.MessageFormat.format(Constants.ORDER_DOES_NOT_EXIST, pOrderId));
      return null;
    }
    return getOrderManager().loadOrder(pOrderId);
  }

  /**
   * Starts the fulfillment of a submitted order; nothing happens when the chain moved none of
   * its shipping groups to processing (the order was not in a state to be fulfilled).
   */
  public void handleSubmitOrder(String pPortName, ObjectMessage pMessage) throws Exception
  {
    SubmitOrder submit = (SubmitOrder)pMessage.getObject();
    Order order = loadOrder(submit.getOrderId() != null ? submit.getOrderId()
                            : (submit.getOrder() == null ? null : submit.getOrder().getId()));
    if (order == null)
      return;
    List modifications = new ArrayList();
    List ids = new ArrayList();
    for (Iterator it = order.getShippingGroups().iterator(); it.hasNext(); )
      ids.add(((ShippingGroup)it.next()).getId());
    HashMap params = createChainParameters(order, null, modifications, pMessage);
    params.put("ShippingGroupIds", ids);
    if (!runChain("handleSubmitOrder", params) || modifications.isEmpty())
      return;
    getOrderFulfillmentTools().setOrderState(order, getOrderStates().getStateValue(OrderStates.PROCESSING),
                                             null, modifications);
    getOrderManager().updateOrder(order);
    sendFulfillOrderFragments(order);
  }

  /**
   * Sends each fulfiller the shipping groups of an order that are processing and that it fills.
   */
  protected void sendFulfillOrderFragments(Order pOrder) throws Exception
  {
    Map byFulfiller = new LinkedHashMap();
    int processing = getShippingGroupStates().getStateValue(ShippingGroupStates.PROCESSING);
    for (Iterator it = pOrder.getShippingGroups().iterator(); it.hasNext(); ) {
      ShippingGroup sg = (ShippingGroup)it.next();
      if (sg.getState() != processing)
        continue;
      String fulfiller = getOrderFulfillmentTools().getFulfillerForShippingGroup(sg);
      List ids = (List)byFulfiller.get(fulfiller);
      if (ids == null)
        byFulfiller.put(fulfiller, ids = new ArrayList());
      ids.add(sg.getId());
    }
    for (Iterator it = byFulfiller.entrySet().iterator(); it.hasNext(); ) {
      Map.Entry entry = (Map.Entry)it.next();
      List ids = (List)entry.getValue();
      FulfillOrderFragment fragment = new FulfillOrderFragment();
      fragment.setOrder(pOrder);
      fragment.setShippingGroupIds((String[])ids.toArray(new String[ids.size()]));
      sendCommerceMessage(fragment, getOrderFulfillmentTools().getFulfillerPort((String)entry.getKey()));
    }
  }

  /**
   * Carries out the modifications that a ModifyOrder asks for.
   */
  public void handleModifyOrder(String pPortName, ObjectMessage pMessage) throws Exception
  {
    ModifyOrder modify = (ModifyOrder)pMessage.getObject();
    Order order = loadOrder(modify.getOrderId());
    if (order == null || modify.getModifications() == null)
      return;
    List modifications = new ArrayList();
    for (int i = 0; i < modify.getModifications().length; i++) {
      Modification mod = modify.getModifications()[i];
      HashMap params = createChainParameters(order, mod, modifications, pMessage);
      if (mod instanceof GenericRemove && ((GenericRemove)mod).getTargetType() == Modification.TARGET_ORDER)
        removeOrder(order, (GenericRemove)mod, modifications, params);
      else if (mod instanceof IdTargetModification
               && ((IdTargetModification)mod).getTargetType() == Modification.TARGET_SHIPPING_GROUP)
        runChain("performShippingGroupModification", params);
      else
        getOrderFulfillmentTools().modificationFailed(mod, modifications, Constants.MODIFICATION_NOT_SUPPORTED);
    }
  }

  /**
   * Removes an order: marks it and its shipping groups removed, then runs removeOrder (which
   * credits its payments and saves it). An order already fulfilled or removed cannot be removed.
   */
  protected void removeOrder(Order pOrder, GenericRemove pModification, List pModifications, HashMap pParams)
    throws Exception
  {
    OrderStates os = getOrderStates();
    if (pOrder.getState() == os.getStateValue(OrderStates.NO_PENDING_ACTION)
        || pOrder.getState() == os.getStateValue(OrderStates.REMOVED)) {
      getOrderFulfillmentTools().modificationFailed(pModification, pModifications,
        java.text.MessageFormat.format(Constants.REMOVE_ORDER_FAILED, pOrder.getId()));
      return;
    }
    OrderFulfillmentTools tools = getOrderFulfillmentTools();
    tools.setOrderState(pOrder, os.getStateValue(OrderStates.REMOVED), null, pModifications);
    for (Iterator it = pOrder.getShippingGroups().iterator(); it.hasNext(); )
      tools.setShippingGroupState((ShippingGroup)it.next(),
                                  getShippingGroupStates().getStateValue(ShippingGroupStates.REMOVED),
                                  null, pModifications);
    pModification.setModificationStatus(Modification.STATUS_SUCCESS);
    pModifications.add(pModification);
    if (!runChain("removeOrder", pParams))
      tools.modificationFailed(pModification, pModifications,
        java.text.MessageFormat.format(Constants.REMOVE_ORDER_FAILED, pOrder.getId()));
  }

  /**
   * Runs handleModifyOrderNotification for each modification a fulfiller reports.
   */
  public void handleModifyOrderNotification(String pPortName, ObjectMessage pMessage) throws Exception
  {
    ModifyOrderNotification notification = (ModifyOrderNotification)pMessage.getObject();
    Order order = loadOrder(notification.getOrderId());
    if (order == null || notification.getModifications() == null)
      return;
    List modifications = new ArrayList();
    for (int i = 0; i < notification.getModifications().length; i++)
      runChain("handleModifyOrderNotification",
               createChainParameters(order, notification.getModifications()[i], modifications, pMessage));
  }
}
