package atg.commerce.order;

import atg.commerce.CommerceException;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.Address;
import atg.core.util.ResourceUtils;
import atg.nucleus.GenericService;
import atg.service.dynamo.LangLicense;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Creates shipping groups, finds them and their relationships in orders, and removes them with
 * their relationships.
 */
public class ShippingGroupManager extends GenericService {

  static final String MY_RESOURCE_NAME = "atg.commerce.order.OrderResources";

  private static ResourceBundle sResourceBundle =
    LayeredResourceBundle.getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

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
   * Creates a shipping group of the default type.
   */
  public ShippingGroup createShippingGroup() throws CommerceException {
    return createShippingGroup(getOrderTools().getDefaultShippingGroupType());
  }

  /**
   * Creates a shipping group of the type.
   */
  public ShippingGroup createShippingGroup(String pShippingGroupType) throws CommerceException {
    return getOrderTools().createShippingGroup(pShippingGroupType);
  }

  /**
   * Adds the shipping group to the order.
   */
  public void addShippingGroupToOrder(Order pOrder, ShippingGroup pShippingGroup) throws CommerceException {
    pOrder.addShippingGroup(pShippingGroup);
  }

  /**
   * Returns the relationship between the item and the shipping group of the order.
   * @exception RelationshipNotFoundException when they are not related
   */
  public ShippingGroupCommerceItemRelationship getShippingGroupCommerceItemRelationship(
      Order pOrder, String pCommerceItemId, String pShippingGroupId)
    throws CommerceException
  {
    ShippingGroup group = pOrder.getShippingGroup(pShippingGroupId);
    Iterator iter = group.getCommerceItemRelationships().iterator();
    while (iter.hasNext()) {
      Object rel = iter.next();
      if (rel instanceof ShippingGroupCommerceItemRelationship
          && pCommerceItemId.equals(((ShippingGroupCommerceItemRelationship) rel).getCommerceItem().getId()))
        return (ShippingGroupCommerceItemRelationship) rel;
    }
    throw new RelationshipNotFoundException(ResourceUtils.getMsgResource("RelationshipNotFound", MY_RESOURCE_NAME, sResourceBundle, pCommerceItemId));
  }

  /**
   * Returns the hardgood shipping groups of the order.
   */
  public List getHardgoodShippingGroups(Order pOrder) {
    List groups = new ArrayList();
    Iterator iter = pOrder.getShippingGroups().iterator();
    while (iter.hasNext()) {
      Object group = iter.next();
      if (group instanceof HardgoodShippingGroup)
        groups.add(group);
    }
    return groups;
  }

  /**
   * Removes the shipping group and all its relationships from the order.
   */
  public void removeShippingGroupFromOrder(Order pOrder, String pShippingGroupId) throws CommerceException {
    ShippingGroup group = pOrder.getShippingGroup(pShippingGroupId);
    List rels = new ArrayList(group.getCommerceItemRelationships());
    rels.addAll(group.getPaymentGroupRelationships());
    rels.addAll(group.getCostCenterRelationships());
    Iterator iter = rels.iterator();
    while (iter.hasNext()) {
      Relationship rel = (Relationship) iter.next();
      String id = rel.getId();
      if (rel instanceof CommerceItemRelationship) {
        ((CommerceItemRelationship) rel).getCommerceItem().removeShippingGroupRelationship(id);
        group.removeCommerceItemRelationship(id);
      }
      else if (rel instanceof PaymentGroupRelationship) {
        ((PaymentGroupRelationship) rel).getPaymentGroup().removeShippingGroupRelationship(id);
        group.removePaymentGroupRelationship(id);
      }
      else if (rel instanceof CostCenterRelationship) {
        ((CostCenterRelationship) rel).getCostCenter().removeShippingGroupRelationship(id);
        group.removeCostCenterRelationship(id);
      }
      pOrder.removeRelationship(id);
    }
    pOrder.removeShippingGroup(pShippingGroupId);
  }

  /**
   * Removes every shipping group, with its relationships, from the order.
   */
  public void removeAllShippingGroupsFromOrder(Order pOrder) throws CommerceException {
    Object[] groups = pOrder.getShippingGroups().toArray();
    for (int i = 0; i < groups.length; i++)
      removeShippingGroupFromOrder(pOrder, ((ShippingGroup) groups[i]).getId());
  }

  /**
   * Copies the shipping address of one group to the other, when both have one.
   */
  public void copyShippingAddress(ShippingGroup pSource, ShippingGroupImpl pDestination) throws CommerceException {
    if (pSource instanceof ShippingAddressContainer && pDestination instanceof ShippingAddressContainer) {
      Address source = ((ShippingAddressContainer) pSource).getShippingAddress();
      Address destination = ((ShippingAddressContainer) pDestination).getShippingAddress();
      if (source != null && destination != null)
        OrderTools.copyAddress(source, destination);
    }
  }

  /**
   * Adds the special instructions of one group to the other's.
   */
  public void copySpecialInstructions(ShippingGroup pSource, ShippingGroupImpl pDestination) {
    Map source = pSource.getSpecialInstructions();
    if (source == null || source.isEmpty())
      return;
    Map destination = pDestination.getSpecialInstructions();
    Map merged = (destination == null) ? new HashMap() : new HashMap(destination);
    merged.putAll(source);
    pDestination.setSpecialInstructions(merged);
  }
}
