package atg.commerce.order;

import atg.commerce.CommerceException;
import atg.commerce.pricing.ItemPriceInfo;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.Range;
import atg.core.util.ResourceUtils;
import atg.nucleus.GenericService;
import atg.service.dynamo.LangLicense;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Creates commerce items, adds them to orders and to shipping groups, and removes them with
 * their relationships.
 */
public class CommerceItemManager extends GenericService {

  static final String MY_RESOURCE_NAME = "atg.commerce.order.OrderResources";

  private static ResourceBundle sResourceBundle =
    LayeredResourceBundle.getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  /** The relationship type that links a shipping group and a commerce item */
  public static final String SHIPPING_GROUP_COMMERCE_ITEM = "shippingGroupCommerceItem";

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
   * Creates a commerce item of the type for the sku and product with the quantity; a sku or
   * product given by id alone is looked up in the catalog.
   */
  public CommerceItem createCommerceItem(String pItemType, String pCatalogRefId, Object pCatalogRef,
                                         String pProductId, Object pProductRef, long pQuantity,
                                         String pCatalogKey, String pCatalogId, String pSiteId,
                                         ItemPriceInfo pPriceInfo)
    throws CommerceException
  {
    CommerceItemImpl item = (CommerceItemImpl) getOrderTools().createCommerceItem(pItemType);
    item.setCatalogRefId(pCatalogRefId);
    item.setQuantity(pQuantity);
    item.setCatalogKey(pCatalogKey);
    item.setCatalogId(pCatalogId);
    AuxiliaryData aux = item.getAuxiliaryData();
    aux.setProductId(pProductId);
    try {
      if (pCatalogRef == null && pCatalogRefId != null && getOrderTools().getCatalogTools() != null)
        pCatalogRef = getOrderTools().getCatalogTools().findSKU(pCatalogRefId, pCatalogKey);
      if (pProductRef == null && pProductId != null && getOrderTools().getCatalogTools() != null)
        pProductRef = getOrderTools().getCatalogTools().findProduct(pProductId, pCatalogKey);
    }
    catch (atg.repository.RepositoryException exc) {
      throw new CommerceException(exc);
    }
    aux.setProductRef(pProductRef);
    aux.setCatalogRef(pCatalogRef);
    aux.setSiteId(pSiteId);
    if (pPriceInfo != null)
      item.setPriceInfo(pPriceInfo);
    return item;
  }

  /**
   * Adds the item to the order. When the order holds an item of the same sku, product and site,
   * that item takes the quantity and is returned instead.
   */
  public CommerceItem addItemToOrder(Order pOrder, CommerceItem pItem) throws CommerceException {
    if (pOrder == null || pItem == null)
      throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidCommerceItemParameter", MY_RESOURCE_NAME, sResourceBundle));
    Iterator iter = pOrder.getCommerceItems().iterator();
    while (iter.hasNext()) {
      CommerceItem existing = (CommerceItem) iter.next();
      if (isSameItem(existing, pItem)) {
        existing.setQuantity(existing.getQuantity() + pItem.getQuantity());
        return existing;
      }
    }
    pOrder.addCommerceItem(pItem);
    return pItem;
  }

  /**
   * Returns the item of the order that matches the item: the same one, else one of the same
   * class, sku, product and site.
   * @exception CommerceItemNotFoundException when the order has no such item
   */
  public CommerceItem findMatchingItem(Order pOrder, CommerceItem pItem) throws CommerceException {
    Iterator iter = pOrder.getCommerceItems().iterator();
    CommerceItem match = null;
    while (iter.hasNext()) {
      CommerceItem item = (CommerceItem) iter.next();
      if (item.getId().equals(pItem.getId()))
        return item;
      if (match == null && isSameItem(item, pItem))
        match = item;
    }
    if (match == null)
      throw new CommerceItemNotFoundException(ResourceUtils.getMsgResource("CommerceItemNotFound", MY_RESOURCE_NAME, sResourceBundle, pItem.getId()));
    return match;
  }

  /**
   * True when the two items are of the same class, sku, product and site.
   */
  protected boolean isSameItem(CommerceItem pItem1, CommerceItem pItem2) {
    return pItem1.getClass() == pItem2.getClass()
      && equal(pItem1.getCatalogRefId(), pItem2.getCatalogRefId())
      && equal(pItem1.getAuxiliaryData().getProductId(), pItem2.getAuxiliaryData().getProductId())
      && equal(pItem1.getAuxiliaryData().getSiteId(), pItem2.getAuxiliaryData().getSiteId());
  }

  private static boolean equal(Object pA, Object pB) {
    return (pA == null) ? (pB == null) : pA.equals(pB);
  }

  /**
   * Ships the quantity of the item with the shipping group: the quantity of their relationship
   * grows, or a relationship of type SHIPPINGQUANTITY is made.
   */
  public void addItemQuantityToShippingGroup(Order pOrder, String pCommerceItemId,
                                             String pShippingGroupId, long pQuantity)
    throws CommerceException
  {
    ShippingGroupCommerceItemRelationship rel = findShippingGroupRelationship(pOrder, pCommerceItemId, pShippingGroupId);
    if (rel != null) {
      if (rel.getRelationshipType() == RelationshipTypes.SHIPPINGQUANTITY)
        rel.setQuantity(rel.getQuantity() + pQuantity);
      return;
    }
    rel = (ShippingGroupCommerceItemRelationship) getOrderTools().createRelationship(SHIPPING_GROUP_COMMERCE_ITEM);
    rel.setRelationshipType(RelationshipTypes.SHIPPINGQUANTITY);
    rel.setQuantity(pQuantity);
    rel.setReturnedQuantity(0);
    getOrderTools().initializeRelationship(pOrder, rel, pShippingGroupId, pCommerceItemId);
  }

  /**
   * Ships less of the item with the shipping group; a relationship left with no quantity is
   * removed.
   */
  public void removeItemQuantityFromShippingGroup(Order pOrder, String pCommerceItemId,
                                                  String pShippingGroupId, long pQuantity)
    throws CommerceException
  {
    ShippingGroupCommerceItemRelationship rel = findShippingGroupRelationship(pOrder, pCommerceItemId, pShippingGroupId);
    if (rel == null)
      throw new RelationshipNotFoundException(ResourceUtils.getMsgResource("RelationshipNotFound", MY_RESOURCE_NAME, sResourceBundle, pCommerceItemId));
    long left = rel.getQuantity() - pQuantity;
    if (left > 0)
      rel.setQuantity(left);
    else
      removeRelationship(pOrder, rel);
  }

  /**
   * Counts the quantity of the item in the shipping group as returned.
   */
  public void returnCommerceItem(Order pOrder, String pCommerceItemId, String pShippingGroupId,
                                 long pQuantity)
    throws CommerceException
  {
    ShippingGroupCommerceItemRelationship rel = findShippingGroupRelationship(pOrder, pCommerceItemId, pShippingGroupId);
    if (rel == null)
      throw new RelationshipNotFoundException(ResourceUtils.getMsgResource("RelationshipNotFound", MY_RESOURCE_NAME, sResourceBundle, pCommerceItemId));
    rel.setReturnedQuantity(rel.getReturnedQuantity() + pQuantity);
  }

  /**
   * Removes the item and all its relationships from the order.
   */
  public void removeItemFromOrder(Order pOrder, String pCommerceItemId) throws CommerceException {
    CommerceItem item = pOrder.getCommerceItem(pCommerceItemId);
    List rels = new ArrayList(item.getShippingGroupRelationships());
    rels.addAll(item.getPaymentGroupRelationships());
    rels.addAll(item.getCostCenterRelationships());
    Iterator iter = rels.iterator();
    while (iter.hasNext())
      removeRelationship(pOrder, (Relationship) iter.next());
    pOrder.removeCommerceItem(pCommerceItemId);
  }

  /**
   * Removes every item from the order.
   */
  public void removeAllCommerceItemsFromOrder(Order pOrder) throws CommerceException {
    Object[] items = pOrder.getCommerceItems().toArray();
    for (int i = 0; i < items.length; i++)
      removeItemFromOrder(pOrder, ((CommerceItem) items[i]).getId());
  }

  /**
   * Detaches the relationship from the objects at both its ends and removes it from the order.
   */
  protected void removeRelationship(Order pOrder, Relationship pRel) throws CommerceException {
    String id = pRel.getId();
    if (pRel instanceof CommerceItemRelationship) {
      CommerceItem item = ((CommerceItemRelationship) pRel).getCommerceItem();
      if (pRel instanceof ShippingGroupRelationship)
        item.removeShippingGroupRelationship(id);
      else if (pRel instanceof PaymentGroupRelationship)
        item.removePaymentGroupRelationship(id);
      else if (pRel instanceof CostCenterRelationship)
        item.removeCostCenterRelationship(id);
    }
    if (pRel instanceof ShippingGroupRelationship)
      ((ShippingGroupRelationship) pRel).getShippingGroup().removeCommerceItemRelationship(id);
    else if (pRel instanceof PaymentGroupRelationship)
      ((PaymentGroupRelationship) pRel).getPaymentGroup().removeCommerceItemRelationship(id);
    else if (pRel instanceof CostCenterRelationship)
      ((CostCenterRelationship) pRel).getCostCenter().removeCommerceItemRelationship(id);
    pOrder.removeRelationship(id);
  }

  /**
   * The relationship between the item and the shipping group, null when there is none.
   */
  protected ShippingGroupCommerceItemRelationship findShippingGroupRelationship(Order pOrder,
      String pCommerceItemId, String pShippingGroupId)
    throws CommerceException
  {
    CommerceItem item = pOrder.getCommerceItem(pCommerceItemId);
    Iterator iter = item.getShippingGroupRelationships().iterator();
    while (iter.hasNext()) {
      Object rel = iter.next();
      if (rel instanceof ShippingGroupCommerceItemRelationship
          && pShippingGroupId.equals(((ShippingGroupCommerceItemRelationship) rel).getShippingGroup().getId()))
        return (ShippingGroupCommerceItemRelationship) rel;
    }
    return null;
  }

  //-------------------------------------
  // ranges
  //-------------------------------------

  /**
   * Gives each shipping relationship of each item of the order its range of the item's units.
   */
  public void generateRangesForOrder(Order pOrder) throws CommerceException {
    Iterator iter = pOrder.getCommerceItems().iterator();
    while (iter.hasNext())
      generateRangeForItem((CommerceItem) iter.next());
  }

  /**
   * Gives each shipping relationship of the item its range of the item's units: the
   * relationships of type SHIPPINGQUANTITY first, in order, each as many units as its quantity,
   * then the SHIPPINGQUANTITYREMAINING one the units left.
   */
  public void generateRangeForItem(CommerceItem pItem) throws CommerceException {
    long next = 0;
    ShippingGroupCommerceItemRelationship remaining = null;
    Iterator iter = pItem.getShippingGroupRelationships().iterator();
    while (iter.hasNext()) {
      Object o = iter.next();
      if (!(o instanceof ShippingGroupCommerceItemRelationship))
        continue;
      ShippingGroupCommerceItemRelationship rel = (ShippingGroupCommerceItemRelationship) o;
      if (rel.getRelationshipType() == RelationshipTypes.SHIPPINGQUANTITYREMAINING) {
        remaining = rel;
        continue;
      }
      long quantity = rel.getQuantity();
      rel.setRange(new Range(next, next + quantity - 1));
      next += quantity;
    }
    if (remaining != null)
      remaining.setRange(new Range(next, pItem.getQuantity() - 1));
  }
}
