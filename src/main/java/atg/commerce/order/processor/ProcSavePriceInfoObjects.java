/*
 * Writes an order's price infos into the order repository. runProcess reads the order and the
 * order manager from the parameter map and looks up the name of the order's state. It calls
 * savePriceInfo for the order price info, but only when isSaveOrderPriceInfo accepts that state.
 * It also calls savePriceInfo for the tax price info and for the price info of each commerce item
 * and shipping group that is a ChangedProperties. savePriceInfo finds or creates the price info
 * item under the owner's property, copies the properties listed by getSavedProperties, and adds or
 * updates that item. It only marks the owner changed; it does not save the owner.
 */
package atg.commerce.order.processor;

import atg.beans.DynamicBeans;
import atg.beans.DynamicPropertyDescriptor;
import atg.commerce.order.ChangedProperties;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.commerce.order.PipelineConstants;
import atg.commerce.order.PropertyNameConstants;
import atg.commerce.order.ShippingGroup;
import atg.commerce.states.StateDefinitions;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.ResourceBundle;

/**
 * The processor of the updateOrder chain that saves the price infos of an order, its tax, its
 * commerce items and its shipping groups, each to a price info item that the owner's item points
 * at. The properties named by savedProperties are copied where both the price info and the item
 * have them. The order's price info is saved only in the states isSaveOrderPriceInfo accepts.
 */
public class ProcSavePriceInfoObjects extends SavedProperties implements PipelineProcessor {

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

  //-------------------------------------
  // property: saveOrderPriceInfoStates
  private String[] mSaveOrderPriceInfoStates;

  /**
   * The order states in which the order's price info is saved; none set means every state.
   */
  public String[] getSaveOrderPriceInfoStates() {
    // May be null; isSaveOrderPriceInfo treats null like an empty array, which accepts every
    // state.
    return mSaveOrderPriceInfoStates;
  }

  public void setSaveOrderPriceInfoStates(String[] pSaveOrderPriceInfoStates) {
    mSaveOrderPriceInfoStates = pSaveOrderPriceInfoStates;
  }

  /**
   * True when the order's price info is saved for an order in the state.
   */
  public boolean isSaveOrderPriceInfo(String pState) {
    // States match ignoring case. With states {"SUBMITTED"}, "submitted" returns true and
    // "INCOMPLETE" returns false. A null pState matches no entry, so it returns false unless the
    // list is empty.
    String[] states = getSaveOrderPriceInfoStates();
    if (states == null || states.length == 0)
      return true;
    for (int i = 0; i < states.length; i++) {
      if (states[i].equalsIgnoreCase(pState))
        return true;
    }
    return false;
  }

  //-------------------------------------
  // item descriptor names of the price info items

  private String mOrderPriceInfoDescriptorName = "orderPriceInfo";

  /**
   * These descriptor names are used only when an owner has no price info item yet. An existing
   * item is refetched under its own descriptor name.
   */
  public String getOrderPriceInfoDescriptorName() {
    return mOrderPriceInfoDescriptorName;
  }

  public void setOrderPriceInfoDescriptorName(String pOrderPriceInfoDescriptorName) {
    mOrderPriceInfoDescriptorName = pOrderPriceInfoDescriptorName;
  }

  private String mTaxPriceInfoDescriptorName = "taxPriceInfo";

  public String getTaxPriceInfoDescriptorName() {
    return mTaxPriceInfoDescriptorName;
  }

  public void setTaxPriceInfoDescriptorName(String pTaxPriceInfoDescriptorName) {
    mTaxPriceInfoDescriptorName = pTaxPriceInfoDescriptorName;
  }

  private String mItemPriceInfoDescriptorName = "itemPriceInfo";

  public String getItemPriceInfoDescriptorName() {
    return mItemPriceInfoDescriptorName;
  }

  public void setItemPriceInfoDescriptorName(String pItemPriceInfoDescriptorName) {
    mItemPriceInfoDescriptorName = pItemPriceInfoDescriptorName;
  }

  private String mShippingPriceInfoDescriptorName = "shippingPriceInfo";

  public String getShippingPriceInfoDescriptorName() {
    return mShippingPriceInfoDescriptorName;
  }

  public void setShippingPriceInfoDescriptorName(String pShippingPriceInfoDescriptorName) {
    mShippingPriceInfoDescriptorName = pShippingPriceInfoDescriptorName;
  }

  //-------------------------------------
  public int runProcess(Object pParam, PipelineResult pResult) throws Exception {
    HashMap map = (HashMap) pParam;
    Order order = (Order) map.get(PipelineConstants.ORDER);
    OrderManager orderManager = (OrderManager) map.get(PipelineConstants.ORDERMANAGER);
    if (order == null)
      throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidOrderParameter", MY_RESOURCE_NAME, sResourceBundle));
    if (orderManager == null)
      throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidOrderManagerParameter", MY_RESOURCE_NAME, sResourceBundle));

    MutableRepository repository = (MutableRepository) orderManager.getOrderTools().getOrderRepository();
    // getStateString turns the numeric order state into the name that saveOrderPriceInfoStates is
    // compared against.
    String state = StateDefinitions.ORDERSTATES.getStateString(order.getState());
    if (isSaveOrderPriceInfo(state))
      savePriceInfo(repository, (ChangedProperties) order, PropertyNameConstants.PRICEINFO,
                    order.getPriceInfo(), getOrderPriceInfoDescriptorName());
    // The tax price info is saved in every state, unlike the order price info above.
    savePriceInfo(repository, (ChangedProperties) order, PropertyNameConstants.TAXPRICEINFO,
                  order.getTaxPriceInfo(), getTaxPriceInfoDescriptorName());
    Iterator iter = order.getCommerceItems().iterator();
    while (iter.hasNext()) {
      CommerceItem item = (CommerceItem) iter.next();
      // Items and groups that are not ChangedProperties have no repository item and are skipped.
      if (item instanceof ChangedProperties)
        savePriceInfo(repository, (ChangedProperties) item, PropertyNameConstants.PRICEINFO,
                      item.getPriceInfo(), getItemPriceInfoDescriptorName());
    }
    iter = order.getShippingGroups().iterator();
    while (iter.hasNext()) {
      ShippingGroup group = (ShippingGroup) iter.next();
      if (group instanceof ChangedProperties)
        savePriceInfo(repository, (ChangedProperties) group, PropertyNameConstants.PRICEINFO,
                      group.getPriceInfo(), getShippingPriceInfoDescriptorName());
    }
    return SUCCESS;
  }

  /**
   * Copies the price info to the item that the owner's property points at, made when there is
   * none yet.
   */
  protected void savePriceInfo(MutableRepository pRepository, ChangedProperties pOwner,
                               String pPropertyName, Object pPriceInfo, String pDescriptorName)
    throws Exception
  {
    MutableRepositoryItem ownerItem = pOwner.getRepositoryItem();
    // Nothing is written when there is no price info, no owner item, or no such property on the
    // owner's descriptor. Any stored price info item is then left unchanged.
    if (pPriceInfo == null || ownerItem == null || !ownerItem.getItemDescriptor().hasProperty(pPropertyName))
      return;
    RepositoryItem current = (RepositoryItem) ownerItem.getPropertyValue(pPropertyName);
    MutableRepositoryItem infoItem;
    // With no stored reference, a new item of pDescriptorName is created. A mutable stored item is
    // used as it is. A read-only one is fetched again for update by its id and descriptor name.
    if (current == null)
      infoItem = pRepository.createItem(pDescriptorName);
    else if (current instanceof MutableRepositoryItem)
      infoItem = (MutableRepositoryItem) current;
    else
      infoItem = pRepository.getItemForUpdate(current.getRepositoryId(), current.getItemDescriptor().getItemDescriptorName());

    RepositoryItemDescriptor desc = infoItem.getItemDescriptor();
    String[] names = getSavedProperties();
    // A property is written when the item's descriptor has it and the bean has a readable property
    // of the mapped name. Unlike loading, a null bean value is written too, clearing the stored
    // value.
    for (int i = 0; i < names.length; i++) {
      String beanName = getMappedPropertyName(names[i]);
      DynamicPropertyDescriptor beanDesc = DynamicBeans.getBeanInfo(pPriceInfo).getPropertyDescriptor(beanName);
      if (desc.hasProperty(names[i]) && beanDesc != null && beanDesc.isReadable())
        infoItem.setPropertyValue(names[i], DynamicBeans.getPropertyValue(pPriceInfo, beanName));
    }
    // A newly created item is transient and is added. An existing item is updated on every call,
    // even when no value changed.
    if (infoItem.isTransient())
      pRepository.addItem(infoItem);
    else
      pRepository.updateItem(infoItem);
    // Only a new or refetched item differs from the stored reference; the owner is then pointed at
    // it and marked changed. The order-objects save updates items marked changed.
    if (current != infoItem) {
      ownerItem.setPropertyValue(pPropertyName, infoItem);
      pOwner.setChanged(true);
    }
  }
}
