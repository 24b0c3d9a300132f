package atg.commerce.order.processor;

import atg.beans.DynamicBeans;
import atg.commerce.catalog.CatalogTools;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.CommerceItemRelationship;
import atg.commerce.order.CostCenter;
import atg.commerce.order.CostCenterRelationship;
import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.commerce.order.OrderRelationship;
import atg.commerce.order.OrderTools;
import atg.commerce.order.PaymentAddressContainer;
import atg.commerce.order.PaymentGroup;
import atg.commerce.order.PaymentGroupRelationship;
import atg.commerce.order.PipelineConstants;
import atg.commerce.order.PropertyNameConstants;
import atg.commerce.order.Relationship;
import atg.commerce.order.ShippingAddressContainer;
import atg.commerce.order.ShippingGroup;
import atg.commerce.order.ShippingGroupRelationship;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.Address;
import atg.core.util.ResourceUtils;
import atg.nucleus.GenericService;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * The processor of the refreshOrder chain that fills the containers of an order from its
 * repository item: the commerce items, shipping groups (with their shipping address), payment
 * groups (with their billing address), cost centers, then the relationships, each linked to
 * the objects its item points at. The objects are backed by their items, so their properties
 * are read from them. Handling instructions and price infos are loaded by the processors that
 * follow.
 */
public class ProcLoadOrderContainers extends GenericService implements PipelineProcessor {

  static final String MY_RESOURCE_NAME = "atg.commerce.order.OrderResources";

  private static ResourceBundle sResourceBundle =
    LayeredResourceBundle.getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  private final int SUCCESS = 1;

  public int[] getRetCodes() {
    int[] ret = {SUCCESS};
    return ret;
  }

  String mRemovedSkuId;

  /**
   * Sets the id of the sku that an item whose sku the catalog no longer holds refers to; the
   * refreshOrder chain's RemoveExpiredCommerceItems removes the items of that id.
   */
  public void setRemovedSkuId(String pRemovedSkuId) {
    mRemovedSkuId = pRemovedSkuId;
  }

  /** @return the id of the sku that an item whose sku was deleted refers to, or null */
  public String getRemovedSkuId() {
    return mRemovedSkuId;
  }

  String mRemovedProductId;

  /**
   * Sets the id of the product that an item whose product the catalog no longer holds refers
   * to; the refreshOrder chain's RemoveExpiredCommerceItems removes the items of that id.
   */
  public void setRemovedProductId(String pRemovedProductId) {
    mRemovedProductId = pRemovedProductId;
  }

  /** @return the id of the product that an item whose product was deleted refers to, or null */
  public String getRemovedProductId() {
    return mRemovedProductId;
  }

  public int runProcess(Object pParam, PipelineResult pResult) throws Exception {
    HashMap map = (HashMap) pParam;
    Order order = (Order) map.get(PipelineConstants.ORDER);
    OrderManager orderManager = (OrderManager) map.get(PipelineConstants.ORDERMANAGER);
    MutableRepositoryItem orderItem = (MutableRepositoryItem) map.get(PipelineConstants.ORDERREPOSITORYITEM);

    if (order == null)
      throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidOrderParameter", MY_RESOURCE_NAME, sResourceBundle));
    if (orderManager == null)
      throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidOrderManagerParameter", MY_RESOURCE_NAME, sResourceBundle));
    if (orderItem == null)
      throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidRepositoryItemParameter", MY_RESOURCE_NAME, sResourceBundle));

    OrderTools tools = orderManager.getOrderTools();
    List loaded = new ArrayList();

    Iterator iter = items(orderItem, PropertyNameConstants.COMMERCEITEMS).iterator();
    while (iter.hasNext()) {
      CommerceItem item = (CommerceItem) OrderRepositoryUtils.createObject(tools, (MutableRepositoryItem) iter.next());
      order.addCommerceItem(item);
      loaded.add(item);
      CatalogTools catalog = tools.getCatalogTools();
      if (catalog != null) {
        item.getAuxiliaryData().setCatalogRef(orRemoved(catalog, catalog.findSKU(item.getCatalogRefId()),
          item.getCatalogRefId(), getRemovedSkuId(), catalog.getBaseSKUItemType()));
        item.getAuxiliaryData().setProductRef(orRemoved(catalog, catalog.findProduct(item.getAuxiliaryData().getProductId()),
          item.getAuxiliaryData().getProductId(), getRemovedProductId(), catalog.getBaseProductItemType()));
      }
    }

    iter = items(orderItem, PropertyNameConstants.SHIPPINGGROUPS).iterator();
    while (iter.hasNext()) {
      MutableRepositoryItem groupItem = (MutableRepositoryItem) iter.next();
      ShippingGroup group = (ShippingGroup) OrderRepositoryUtils.createObject(tools, groupItem);
      if (group instanceof ShippingAddressContainer)
        ((ShippingAddressContainer) group).setShippingAddress(
          createAddress(groupItem, tools.getShippingGroupShippingAddressClassNameMap(),
                        group.getShippingGroupClassType(), tools.getDefaultShippingGroupAddressType()));
      Class priceInfoClass = tools.getDefaultShippingPriceInfoClass();
      if (priceInfoClass != null && group.getPriceInfo() == null)
        group.setPriceInfo((atg.commerce.pricing.ShippingPriceInfo) priceInfoClass.newInstance());
      order.addShippingGroup(group);
      loaded.add(group);
    }

    iter = items(orderItem, PropertyNameConstants.PAYMENTGROUPS).iterator();
    while (iter.hasNext()) {
      MutableRepositoryItem groupItem = (MutableRepositoryItem) iter.next();
      PaymentGroup group = (PaymentGroup) OrderRepositoryUtils.createObject(tools, groupItem);
      if (group instanceof PaymentAddressContainer)
        ((PaymentAddressContainer) group).setBillingAddress(
          createAddress(groupItem, tools.getPaymentGroupBillingAddressClassNameMap(),
                        group.getPaymentGroupClassType(), tools.getDefaultPaymentGroupAddressType()));
      order.addPaymentGroup(group);
      loaded.add(group);
    }

    iter = items(orderItem, PropertyNameConstants.COSTCENTERS).iterator();
    while (iter.hasNext()) {
      CostCenter costCenter = (CostCenter) OrderRepositoryUtils.createObject(tools, (MutableRepositoryItem) iter.next());
      order.addCostCenter(costCenter);
      loaded.add(costCenter);
    }

    iter = items(orderItem, PropertyNameConstants.RELATIONSHIPS).iterator();
    while (iter.hasNext()) {
      MutableRepositoryItem relItem = (MutableRepositoryItem) iter.next();
      Relationship rel = (Relationship) OrderRepositoryUtils.createObject(tools, relItem);
      order.addRelationship(rel);
      linkRelationship(order, rel, relItem);
      loaded.add(rel);
    }

    iter = loaded.iterator();
    while (iter.hasNext())
      OrderRepositoryUtils.clearChanges(iter.next());
    if (isLoggingDebug())
      logDebug("loaded " + loaded.size() + " objects of order " + order.getId());
    return SUCCESS;
  }

  /**
   * The catalog item found for an id; for an id that the catalog no longer holds, an item of the
   * type with the removed id, when one is set.
   */
  RepositoryItem orRemoved(CatalogTools pCatalog, RepositoryItem pFound, String pId, String pRemovedId,
                           String pItemType) throws RepositoryException {
    if (pFound != null || pId == null || pRemovedId == null || !(pCatalog.getCatalog() instanceof MutableRepository))
      return pFound;
    return ((MutableRepository) pCatalog.getCatalog()).createItem(pRemovedId, pItemType);
  }

  /**
   * The items of the list property of the order item; none when the item has no such property.
   */
  protected List items(RepositoryItem pOrderItem, String pPropertyName) throws Exception {
    if (!pOrderItem.getItemDescriptor().hasProperty(pPropertyName))
      return new ArrayList();
    List list = (List) pOrderItem.getPropertyValue(pPropertyName);
    return (list == null) ? new ArrayList() : new ArrayList(list);
  }

  /**
   * Makes the address object of a group, backed by the group's item: of the class mapped to the
   * group's type, else of the default class.
   */
  protected Address createAddress(MutableRepositoryItem pGroupItem, Properties pClassNameMap,
                                  String pGroupType, String pDefaultClassName)
    throws Exception
  {
    String className = (pClassNameMap == null || pGroupType == null) ? null : pClassNameMap.getProperty(pGroupType);
    if (className == null)
      className = pDefaultClassName;
    Address address = (Address) Class.forName(className).newInstance();
    DynamicBeans.setPropertyValue(address, "repositoryItem", pGroupItem);
    return address;
  }

  /**
   * Links the relationship to the order objects that its item points at.
   */
  protected void linkRelationship(Order pOrder, Relationship pRel, RepositoryItem pRelItem) throws Exception {
    if (pRel instanceof CommerceItemRelationship) {
      RepositoryItem ref = (RepositoryItem) pRelItem.getPropertyValue(PropertyNameConstants.COMMERCEITEM);
      if (ref != null)
        ((CommerceItemRelationship) pRel).setCommerceItem(pOrder.getCommerceItem(ref.getRepositoryId()));
    }
    if (pRel instanceof ShippingGroupRelationship) {
      RepositoryItem ref = (RepositoryItem) pRelItem.getPropertyValue(PropertyNameConstants.SHIPPINGGROUP);
      if (ref != null)
        ((ShippingGroupRelationship) pRel).setShippingGroup(pOrder.getShippingGroup(ref.getRepositoryId()));
    }
    if (pRel instanceof PaymentGroupRelationship) {
      RepositoryItem ref = (RepositoryItem) pRelItem.getPropertyValue(PropertyNameConstants.PAYMENTGROUP);
      if (ref != null)
        ((PaymentGroupRelationship) pRel).setPaymentGroup(pOrder.getPaymentGroup(ref.getRepositoryId()));
    }
    if (pRel instanceof CostCenterRelationship) {
      RepositoryItem ref = (RepositoryItem) pRelItem.getPropertyValue(PropertyNameConstants.COSTCENTER);
      if (ref != null)
        ((CostCenterRelationship) pRel).setCostCenter(pOrder.getCostCenter(ref.getRepositoryId()));
    }
    if (pRel instanceof OrderRelationship)
      ((OrderRelationship) pRel).setOrder(pOrder);
  }
}
