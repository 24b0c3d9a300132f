package atg.commerce.order.scheduled;

import atg.commerce.CommerceException;
import atg.commerce.messaging.MessageSender;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.CommerceItemManager;
import atg.commerce.order.HardgoodShippingGroup;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.commerce.order.OrderTools;
import atg.commerce.order.ShippingGroup;
import atg.commerce.states.OrderStates;
import atg.commerce.states.StateDefinitions;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;

import java.sql.Timestamp;
import java.util.Iterator;

import javax.jms.JMSException;

/**
 * Tools of scheduled orders: the template orders they are placed from, cloned from an order,
 * and the record of each time a scheduled order was placed, sent as a ScheduledOrderMessage on
 * the port of these tools.
 */
public class ScheduledOrderTools extends MessageSender {

  //-------------------------------------
  // property: orderManager
  private OrderManager mOrderManager;

  public OrderManager getOrderManager() {
    return mOrderManager;
  }

  public void setOrderManager(OrderManager pOrderManager) {
    mOrderManager = pOrderManager;
  }

  //-------------------------------------
  // property: lastScheduledPropertyName
  private String mLastScheduledPropertyName = "lastScheduled";

  /** The scheduled order property holding the time it was last placed */
  public String getLastScheduledPropertyName() {
    return mLastScheduledPropertyName;
  }

  public void setLastScheduledPropertyName(String pLastScheduledPropertyName) {
    mLastScheduledPropertyName = pLastScheduledPropertyName;
  }

  //-------------------------------------
  /**
   * Records that the scheduled order was placed now, and sends a ScheduledOrderMessage with it
   * and the profile's id. Nothing is done for an order not placed from a scheduled order.
   */
  public void scheduledOrderProcessed(RepositoryItem pScheduledOrder, RepositoryItem pProfile)
    throws CommerceException
  {
    if (pScheduledOrder == null)
      return;
    try {
      MutableRepository repository = (MutableRepository) pScheduledOrder.getRepository();
      MutableRepositoryItem item = repository.getItemForUpdate(pScheduledOrder.getRepositoryId(),
        pScheduledOrder.getItemDescriptor().getItemDescriptorName());
      Timestamp now = new Timestamp(System.currentTimeMillis());
      item.setPropertyValue(getLastScheduledPropertyName(), now);
      repository.updateItem(item);
      ScheduledOrderMessage message = new ScheduledOrderMessage();
      message.setScheduledOrderId(item.getRepositoryId());
      message.setLastScheduled(now);
      if (pProfile != null)
        message.setUserId(pProfile.getRepositoryId());
      sendCommerceMessage(message);
    }
    catch (RepositoryException e) {
      throw new CommerceException(e);
    }
    catch (JMSException e) {
      throw new CommerceException(e);
    }
  }

  /**
   * Clones the order with the id for its own profile.
   */
  public Order cloneOrder(String pOrderId) throws CommerceException {
    return cloneOrder(getOrderManager().loadOrder(pOrderId), null, null);
  }

  /**
   * Clones the order as a template order for the profile (the order's own when null): the same
   * items and quantities, shipped to a copy of the first hardgood group's address. The clone
   * records the order it was made from, and is saved.
   */
  public Order cloneOrder(Order pOrder, RepositoryItem pProfile, DynamoHttpServletRequest pRequest)
    throws CommerceException
  {
    OrderManager om = getOrderManager();
    OrderTools tools = om.getOrderTools();
    CommerceItemManager cim = om.getCommerceItemManager();
    String profileId = (pProfile == null) ? pOrder.getProfileId() : pProfile.getRepositoryId();
    Order clone = om.createOrder(profileId, pOrder.getOrderClassType());
    clone.setCreatedByOrderId(pOrder.getId());
    clone.setState(StateDefinitions.ORDERSTATES.getStateValue(OrderStates.TEMPLATE));

    ShippingGroup target = clone.getShippingGroupCount() > 0 ? (ShippingGroup) clone.getShippingGroups().get(0) : null;
    Iterator groups = pOrder.getShippingGroups().iterator();
    while (target instanceof HardgoodShippingGroup && groups.hasNext()) {
      Object group = groups.next();
      if (group instanceof HardgoodShippingGroup) {
        OrderTools.copyAddress(((HardgoodShippingGroup) group).getShippingAddress(),
                               ((HardgoodShippingGroup) target).getShippingAddress());
        break;
      }
    }

    Iterator items = pOrder.getCommerceItems().iterator();
    while (items.hasNext()) {
      CommerceItem item = (CommerceItem) items.next();
      CommerceItem copy = cim.createCommerceItem(item.getCommerceItemClassType(), item.getCatalogRefId(),
        item.getAuxiliaryData().getCatalogRef(), item.getAuxiliaryData().getProductId(),
        item.getAuxiliaryData().getProductRef(), item.getQuantity(), item.getCatalogKey(),
        item.getCatalogId(), item.getAuxiliaryData().getSiteId(), null);
      copy = cim.addItemToOrder(clone, copy);
      if (target != null)
        cim.addItemQuantityToShippingGroup(clone, copy.getId(), target.getId(), item.getQuantity());
    }
    om.addOrder(clone);
    return clone;
  }
}
