package atg.commerce.order;

import atg.commerce.CommerceException;
import atg.nucleus.GenericService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Creates payment groups, gives them amounts of an order to pay, and removes them with their
 * relationships.
 */
public class PaymentGroupManager extends GenericService {

  /** The relationship type that links a payment group and an order */
  public static final String PAYMENT_GROUP_ORDER = "paymentGroupOrder";

  //-------------------------------------
  // property: orderTools
  private OrderTools mOrderTools;

  public OrderTools getOrderTools() {
    return mOrderTools;
  }

  public void setOrderTools(OrderTools pOrderTools) {
    mOrderTools = pOrderTools;
  }

  //-------------------------------------
  /**
   * Creates a payment group of the default type.
   */
  public PaymentGroup createPaymentGroup() throws CommerceException {
    return createPaymentGroup(getOrderTools().getDefaultPaymentGroupType());
  }

  /**
   * Creates a payment group of the type.
   */
  public PaymentGroup createPaymentGroup(String pPaymentGroupType) throws CommerceException {
    return getOrderTools().createPaymentGroup(pPaymentGroupType);
  }

  /**
   * Adds the payment group to the order.
   */
  public void addPaymentGroupToOrder(Order pOrder, PaymentGroup pPaymentGroup) throws CommerceException {
    pOrder.addPaymentGroup(pPaymentGroup);
  }

  /**
   * Makes the payment group pay the amount of the order: its order relationship, of type
   * ORDERAMOUNT, gets the amount, and is made when the group has none.
   */
  public void addOrderAmountToPaymentGroup(Order pOrder, String pPaymentGroupId, double pAmount)
    throws CommerceException
  {
    PaymentGroup group = pOrder.getPaymentGroup(pPaymentGroupId);
    PaymentGroupOrderRelationship rel;
    if (group.getOrderRelationshipCount() > 0) {
      rel = (PaymentGroupOrderRelationship) group.getOrderRelationship();
    }
    else {
      rel = (PaymentGroupOrderRelationship) getOrderTools().createRelationship(PAYMENT_GROUP_ORDER);
      rel.setRelationshipType(RelationshipTypes.ORDERAMOUNT);
      getOrderTools().initializeRelationship(pOrder, rel, pPaymentGroupId);
    }
    rel.setAmount(pAmount);
    group.setAmount(pAmount);
  }

  /**
   * Removes the payment group and all its relationships from the order.
   */
  public void removePaymentGroupFromOrder(Order pOrder, String pPaymentGroupId) throws CommerceException {
    PaymentGroup group = pOrder.getPaymentGroup(pPaymentGroupId);
    List rels = new ArrayList(group.getCommerceItemRelationships());
    rels.addAll(group.getShippingGroupRelationships());
    Iterator iter = rels.iterator();
    while (iter.hasNext()) {
      Relationship rel = (Relationship) iter.next();
      String id = rel.getId();
      if (rel instanceof CommerceItemRelationship) {
        ((CommerceItemRelationship) rel).getCommerceItem().removePaymentGroupRelationship(id);
        group.removeCommerceItemRelationship(id);
      }
      else {
        ((ShippingGroupRelationship) rel).getShippingGroup().removePaymentGroupRelationship(id);
        group.removeShippingGroupRelationship(id);
      }
      pOrder.removeRelationship(id);
    }
    if (group.getOrderRelationshipCount() > 0) {
      OrderRelationship rel = group.removeOrderRelationship();
      pOrder.removePaymentGroupRelationship(rel.getId());
      pOrder.removeRelationship(rel.getId());
    }
    pOrder.removePaymentGroup(pPaymentGroupId);
  }

  /**
   * Returns the relationship of the payment group to the order; null when it has none.
   */
  public PaymentGroupOrderRelationship getPaymentGroupOrderRelationship(Order pOrder, String pPaymentGroupId)
    throws CommerceException
  {
    PaymentGroup group = pOrder.getPaymentGroup(pPaymentGroupId);
    if (group.getOrderRelationshipCount() == 0)
      return null;
    return (PaymentGroupOrderRelationship) group.getOrderRelationship();
  }

  /**
   * True when the order holds a payment group with the id.
   */
  public boolean isPaymentGroupInOrder(Order pOrder, String pPaymentGroupId) {
    Iterator iter = pOrder.getPaymentGroups().iterator();
    while (iter.hasNext()) {
      if (((PaymentGroup) iter.next()).getId().equals(pPaymentGroupId))
        return true;
    }
    return false;
  }

  /**
   * Returns the payment groups of the order that may no longer change: those with an amount
   * authorized, debited or credited.
   */
  public List getNonModifiablePaymentGroups(Order pOrder) {
    List groups = new ArrayList();
    Iterator iter = pOrder.getPaymentGroups().iterator();
    while (iter.hasNext()) {
      PaymentGroup group = (PaymentGroup) iter.next();
      if (group.getAmountAuthorized() > 0 || group.getAmountDebited() > 0 || group.getAmountCredited() > 0)
        groups.add(group);
    }
    return groups;
  }

  /**
   * Removes every payment group, with its relationships, from the order, but those to keep.
   */
  public void removeAllPaymentGroupsFromOrder(Order pOrder, List pKeep) throws CommerceException {
    Object[] groups = pOrder.getPaymentGroups().toArray();
    for (int i = 0; i < groups.length; i++) {
      if (pKeep == null || !pKeep.contains(groups[i]))
        removePaymentGroupFromOrder(pOrder, ((PaymentGroup) groups[i]).getId());
    }
  }
}
