/*
 * Fills in the price infos of an order that is already built, using repository items. runProcess
 * reads the order and the order manager from the parameter map. It calls loadPriceInfo for the
 * order's price info, for its tax price info, and for the price info of each commerce item and
 * each shipping group, passing the order tools' default class for each kind. loadPriceInfo makes a
 * new instance of that class and copies onto it, by bean introspection, the properties listed by
 * getLoadProperties, plus the stored adjustments. A null result leaves the owner's current price
 * info in place.
 */
package atg.commerce.order.processor;

import atg.beans.DynamicBeans;
import atg.beans.DynamicPropertyDescriptor;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.commerce.order.OrderTools;
import atg.commerce.order.PipelineConstants;
import atg.commerce.order.PropertyNameConstants;
import atg.commerce.order.ShippingGroup;
import atg.commerce.order.ChangedProperties;
import atg.commerce.pricing.ItemPriceInfo;
import atg.commerce.pricing.OrderPriceInfo;
import atg.commerce.pricing.ShippingPriceInfo;
import atg.commerce.pricing.TaxPriceInfo;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.repository.RepositoryItem;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.ResourceBundle;

/**
 * The processor of the refreshOrder chain that loads the price infos that
 * ProcSavePriceInfoObjects saved: of the order, its tax, its commerce items and its shipping
 * groups, each made of the order tools' default class for it. The properties named by
 * loadProperties are copied where both the item and the price info have them.
 */
public class ProcLoadPriceInfoObjects extends LoadProperties implements PipelineProcessor {

  /**
   * Bundle name passed with each error message lookup; it must match the bundle loaded below.
   */
  static final String MY_RESOURCE_NAME = "atg.commerce.order.OrderResources";

  private static ResourceBundle sResourceBundle =
    LayeredResourceBundle.getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  /**
   * The only code runProcess returns; missing parameters are thrown as exceptions.
   */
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
    OrderTools tools = orderManager.getOrderTools();

    // When a default class is null, loadPriceInfo returns null and the setter is skipped, so the
    // order keeps whatever price info it had.
    Object info = loadPriceInfo(order, PropertyNameConstants.PRICEINFO, tools.getDefaultOrderPriceInfoClass());
    if (info != null)
      order.setPriceInfo((OrderPriceInfo) info);
    info = loadPriceInfo(order, PropertyNameConstants.TAXPRICEINFO, tools.getDefaultTaxPriceInfoClass());
    if (info != null)
      order.setTaxPriceInfo((TaxPriceInfo) info);

    // A commerce item or shipping group that is not a ChangedProperties gets null back and keeps
    // its price info.
    Iterator iter = order.getCommerceItems().iterator();
    while (iter.hasNext()) {
      CommerceItem item = (CommerceItem) iter.next();
      info = loadPriceInfo(item, PropertyNameConstants.PRICEINFO, tools.getDefaultItemPriceInfoClass());
      if (info != null)
        item.setPriceInfo((ItemPriceInfo) info);
    }
    iter = order.getShippingGroups().iterator();
    while (iter.hasNext()) {
      ShippingGroup group = (ShippingGroup) iter.next();
      info = loadPriceInfo(group, PropertyNameConstants.PRICEINFO, tools.getDefaultShippingPriceInfoClass());
      if (info != null)
        group.setPriceInfo((ShippingPriceInfo) info);
    }
    return SUCCESS;
  }

  /**
   * Makes the price info of the class from the item that the owner's property points at; null
   * when there is no such item.
   */
  protected Object loadPriceInfo(Object pOwner, String pPropertyName, Class pClass) throws Exception {
    // Without ChangedProperties the owner has no repository item to read from.
    if (!(pOwner instanceof ChangedProperties) || pClass == null)
      return null;
    RepositoryItem ownerItem = ((ChangedProperties) pOwner).getRepositoryItem();
    // The descriptor check lets owners whose item type lacks the property be skipped instead of
    // read.
    if (ownerItem == null || !ownerItem.getItemDescriptor().hasProperty(pPropertyName))
      return null;
    RepositoryItem infoItem = (RepositoryItem) ownerItem.getPropertyValue(pPropertyName);
    if (infoItem == null)
      return null;
    // newInstance needs an accessible no-argument constructor; otherwise it throws, and the
    // exception leaves runProcess.
    Object info = pClass.newInstance();
    String[] names = getLoadProperties();
    for (int i = 0; i < names.length; i++) {
      // The repository name is checked on the stored item, and the mapped name on the bean. A
      // property is copied only when the item has it, the bean has a writable property of the
      // mapped name, and the stored value is non-null. A null stored value leaves the new
      // instance's default.
      String beanName = getMappedPropertyName(names[i]);
      DynamicPropertyDescriptor desc = DynamicBeans.getBeanInfo(info).getPropertyDescriptor(beanName);
      if (infoItem.getItemDescriptor().hasProperty(names[i]) && desc != null && desc.isWritable()) {
        Object value = infoItem.getPropertyValue(names[i]);
        if (value != null)
          DynamicBeans.setPropertyValue(info, beanName, value);
      }
    }
    // Stored adjustments are appended to the list the new instance already holds. When adjustments
    // are present, the cast requires the class to be an AmountInfo.
    if (infoItem.getItemDescriptor().hasProperty("adjustments") && infoItem.getPropertyValue("adjustments") != null)
      ((atg.commerce.pricing.AmountInfo) info).getAdjustments().addAll((java.util.Collection) infoItem.getPropertyValue("adjustments"));
    return info;
  }
}
