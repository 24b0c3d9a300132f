package atg.commerce.order.processor;

import atg.commerce.order.ChangedProperties;
import atg.commerce.order.CommerceItemRelationship;
import atg.commerce.order.CostCenterRelationship;
import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.InvalidVersionException;
import atg.commerce.order.Order;
import atg.commerce.order.OrderImpl;
import atg.commerce.order.OrderManager;
import atg.commerce.order.OrderRelationship;
import atg.commerce.order.PaymentGroupRelationship;
import atg.commerce.order.PipelineConstants;
import atg.commerce.order.PropertyNameConstants;
import atg.commerce.order.ShippingGroup;
import atg.commerce.order.ShippingGroupRelationship;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.nucleus.GenericService;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItemDescriptor;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

/**
 * The processor of the updateOrder chain that saves an order and its objects to the
 * repository. The objects keep their values in their repository items; this processor writes
 * the references of the relationship items to the items of the objects they link, adds the
 * items that are new and updates the changed ones, the order item last with its version raised
 * and its last modified time set. An order whose version is not the stored one is a copy older
 * than the stored order: it is not saved (InvalidVersionException).
 */
public class ProcSaveOrderObjects extends GenericService implements PipelineProcessor {

  static final String MY_RESOURCE_NAME = "atg.commerce.order.OrderResources";

  private static ResourceBundle sResourceBundle =
    LayeredResourceBundle.getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  private final int SUCCESS = 1;

  public int[] getRetCodes() {
    int[] ret = {SUCCESS};
    return ret;
  }

  public int runProcess(Object pParam, PipelineResult pResult) throws Exception {
    HashMap map = (HashMap) pParam;
    Order order = (Order) map.get(PipelineConstants.ORDER);
    OrderManager orderManager = (OrderManager) map.get(PipelineConstants.ORDERMANAGER);

    if (order == null)
      throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidOrderParameter", MY_RESOURCE_NAME, sResourceBundle));
    if (orderManager == null)
      throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidOrderManagerParameter", MY_RESOURCE_NAME, sResourceBundle));

    MutableRepository repository = (MutableRepository) orderManager.getOrderTools().getOrderRepository();
    MutableRepositoryItem orderItem = ((ChangedProperties) order).getRepositoryItem();
    RepositoryItemDescriptor desc = orderItem.getItemDescriptor();
    String versionProperty = orderManager.getOrderVersionPropertyName();
    boolean versioned = versionProperty != null && desc.hasProperty(versionProperty);
    Integer version = versioned ? (Integer) orderItem.getPropertyValue(versionProperty) : null;
    // a copy loaded before the stored order was last saved is not saved over it
    if (version != null && order instanceof OrderImpl && ((OrderImpl) order).getVersion() != version.intValue())
      throw new InvalidVersionException(ResourceUtils.getMsgResource("InvalidVersion", MY_RESOURCE_NAME, sResourceBundle,
        new Object[] { order.getId(), Integer.valueOf(((OrderImpl) order).getVersion()), version }));

    // Items before the groups that list them, groups before the relationships that point at them.
    List objects = new ArrayList(order.getCommerceItems());
    Iterator iter = order.getShippingGroups().iterator();
    while (iter.hasNext())
      objects.addAll(((ShippingGroup) iter.next()).getHandlingInstructions());
    objects.addAll(order.getShippingGroups());
    objects.addAll(order.getPaymentGroups());
    objects.addAll(order.getCostCenters());
    objects.addAll(order.getRelationships());

    iter = objects.iterator();
    while (iter.hasNext()) {
      Object object = iter.next();
      if (!(object instanceof ChangedProperties))
        continue;
      if (object instanceof atg.commerce.order.Relationship)
        writeReferences(order, object);
      else if (object instanceof atg.commerce.order.CommerceItem)
        setReference((ChangedProperties) object, ((ChangedProperties) object).getRepositoryItem().getItemDescriptor(),
                     PropertyNameConstants.ORDERREF, order);
      save(repository, (ChangedProperties) object);
    }

    if (versioned)
      orderItem.setPropertyValue(versionProperty, Integer.valueOf((version == null) ? 1 : version.intValue() + 1));
    order.setLastModifiedTime(System.currentTimeMillis());
    save(repository, (ChangedProperties) order);
    if (isLoggingDebug())
      logDebug("saved order " + order.getId() + " with " + objects.size() + " objects");
    return SUCCESS;
  }

  /**
   * Adds the object's item when it is new, else updates it when the object changed; the object
   * then holds no unsaved change.
   */
  protected void save(MutableRepository pRepository, ChangedProperties pObject) throws RepositoryException {
    MutableRepositoryItem item = pObject.getRepositoryItem();
    if (item.isTransient())
      pRepository.addItem(item);
    else if (pObject.isChanged() || pObject.getSaveAllProperties())
      pRepository.updateItem(item);
    OrderRepositoryUtils.clearChanges(pObject);
  }

  /**
   * Points the relationship's item at the items of the objects it links.
   */
  protected void writeReferences(Order pOrder, Object pRel) throws RepositoryException {
    ChangedProperties rel = (ChangedProperties) pRel;
    RepositoryItemDescriptor desc = rel.getRepositoryItem().getItemDescriptor();
    if (pRel instanceof CommerceItemRelationship)
      setReference(rel, desc, PropertyNameConstants.COMMERCEITEM, ((CommerceItemRelationship) pRel).getCommerceItem());
    if (pRel instanceof ShippingGroupRelationship)
      setReference(rel, desc, PropertyNameConstants.SHIPPINGGROUP, ((ShippingGroupRelationship) pRel).getShippingGroup());
    if (pRel instanceof PaymentGroupRelationship)
      setReference(rel, desc, PropertyNameConstants.PAYMENTGROUP, ((PaymentGroupRelationship) pRel).getPaymentGroup());
    if (pRel instanceof CostCenterRelationship)
      setReference(rel, desc, PropertyNameConstants.COSTCENTER, ((CostCenterRelationship) pRel).getCostCenter());
    if (pRel instanceof OrderRelationship)
      setReference(rel, desc, PropertyNameConstants.ORDERREF, pOrder);
  }

  private void setReference(ChangedProperties pRel, RepositoryItemDescriptor pDesc,
                            String pPropertyName, Object pTarget)
  {
    MutableRepositoryItem item = pRel.getRepositoryItem();
    if (pTarget instanceof ChangedProperties && pDesc.hasProperty(pPropertyName)
        && item.getPropertyValue(pPropertyName) != ((ChangedProperties) pTarget).getRepositoryItem()) {
      item.setPropertyValue(pPropertyName, ((ChangedProperties) pTarget).getRepositoryItem());
      pRel.setChanged(true);
    }
  }
}
