package atg.commerce.order.edit;

import atg.beans.PropertyNotFoundException;
import atg.commerce.CommerceException;
import atg.commerce.fulfillment.Modification;
import atg.commerce.order.Order;
import atg.commerce.order.PropertyNameConstants;
import atg.commerce.pricing.OrderPriceInfo;
import atg.userprofiling.PropertyUpdate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 
 * This edit handler is used to handle simple properties on an order, at the moment only state
 * and state detail.
 * 
 */

public class OrderPropertyEditHandler extends CloneEditHandler {

  /**
   * Version marker string; nothing in this class reads it.
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/edit/OrderPropertyEditHandler.java#2 $$Change: 890057 $";

  /**
   * Edit handler responsible for making changes to shipping groups
   */
  protected ShippingGroupEditHandler mShippingGroupEditHandler;

  /**
   * @return Returns the shippingGroupEditHandler.
   */
  public ShippingGroupEditHandler getShippingGroupEditHandler() {
    return mShippingGroupEditHandler;
  }

  /**
   * @param pShippingGroupEditHandler The shippingGroupEditHandler to set.
   */
  public void setShippingGroupEditHandler(ShippingGroupEditHandler pShippingGroupEditHandler) {
    mShippingGroupEditHandler = pShippingGroupEditHandler;
  }

  /**
   * Need to reset the pricing models on the cloned order.
   * @see atg.commerce.order.edit.CloneEditHandler#initializeCloneEditState(atg.commerce.order.edit.CloneEditState)
   */
  public void initializeCloneEditState(CloneEditState pCloneEditState) throws CommerceException {
    // Need to reset the pricing models to the current value before we compare.
    copyPricingModels(pCloneEditState.getOriginalOrder(), pCloneEditState.getCloneOrder(),
        "priceInfo");
    // The tax price info is reset as well as the price info, because updateItem compares both
    // properties between the clone and the original.
    copyPricingModels(pCloneEditState.getOriginalOrder(), pCloneEditState.getCloneOrder(),
        "taxPriceInfo");
  }

  /**
   * This method sets up the update item for the order and passes it to the CloneEditHandler.processUpdateItem
   * method so the base class is responsible for processing the state.
   * 
   * @see atg.commerce.order.edit.CloneEditHandler#applyChanges(atg.commerce.order.edit.CloneEditState)
   */
  public void applyChanges(CloneEditState pCloneEditState) throws CommerceException {
    // The order itself is the only item this handler tracks, so a single update item is built from
    // the original and clone orders.
    UpdateItem update = createUpdateItem(pCloneEditState, pCloneEditState.getOriginalOrder(),
        pCloneEditState.getCloneOrder(), 0, null, null, null);
    addUpdateItem(pCloneEditState, update);
    processUpdateItems(pCloneEditState);
    // Re-keying the subtotal maps comes last, after the update items have been processed against
    // the original order.
    updateShippingGroupSubtotalMaps(pCloneEditState);
  }
  
  /**
   * @see atg.commerce.order.edit.CloneEditHandler#updateItem(atg.commerce.order.edit.CloneEditState, atg.commerce.order.edit.UpdateItem)
   */
  protected void updateItem(CloneEditState pCloneEditState, UpdateItem pUpdateItem) throws CommerceException
  {
    CloneEditManager cem = getCloneEditManager();
    // This is the update item's own list, so the additions below reach super.updateItem through
    // the same update item.
    List updates = pUpdateItem.getPropertyUpdates();
    
    // Final amount changes in taxPriceInfo and priceInfo are appended before the base class
    // applies the updates; the clone is passed first and the original second.
    updates.addAll(cem.detectUpdatesInFinalAmountInfo(pCloneEditState.getCloneOrder(),
        pCloneEditState.getOriginalOrder(), PropertyNameConstants.TAXPRICEINFO));
    updates.addAll(cem.detectUpdatesInFinalAmountInfo(pCloneEditState.getCloneOrder(),
        pCloneEditState.getOriginalOrder(), PropertyNameConstants.PRICEINFO));
    
    super.updateItem(pCloneEditState,pUpdateItem);
    
  }

  /**
   * For order property changes, do nothing
   * @see atg.commerce.order.edit.CloneEditHandler#validateCloneOrder(atg.commerce.order.Order, atg.commerce.order.Order)
   */
  public void validateCloneOrder(Order pOriginalOrder, Order pCloneOrder)
      throws CommerceException {
  }

  /**
   * This method updates the maps that specify the pricing details for the shipping groups.  The shipping groups could have changed ids
   * so the map used to store the pricing details needs updated.
   * 
   * @param pCloneEditState
   * @throws CommerceException
   */
  protected void updateShippingGroupSubtotalMaps(CloneEditState pCloneEditState)
      throws CommerceException {
    // The original order's price info is changed in place. Its three subtotal maps (all,
    // non-taxable and taxable items) are each rebuilt by the same rule.
    Order originalOrder = pCloneEditState.getOriginalOrder();
    OrderPriceInfo priceInfo = originalOrder.getPriceInfo();
    ShippingGroupEditHandler sgeh = getShippingGroupEditHandler();

    // Each map is keyed by shipping group id. A new map is built rather than editing this one
    // while iterating over it.
    Map shippingGroupSubtotals = priceInfo.getShippingItemsSubtotalPriceInfos();
    // Need to update the subtotal maps with the new id's.
    Map newShippingGroupSubtotalMap = new HashMap();

    Set entries = shippingGroupSubtotals.entrySet();
    Iterator entryerator = entries.iterator();
    String shippingGroupId;
    while (entryerator.hasNext()) {
      Map.Entry entry = (Map.Entry) entryerator.next();
      shippingGroupId = (String) entry.getKey();
      // Example: an entry for an added group keeps its own id, while an entry whose clone id
      // matches original id sg100 ends up under sg100.
      if (sgeh.isAddedItem(pCloneEditState, shippingGroupId)) {
        // Add this shipping group with the same id, this is a new id to the order.
        newShippingGroupSubtotalMap.put(entry.getKey(), entry.getValue());
      }
      else {
        // Store the entry under the id of the matching shipping group on the original order.
        String origid = (String) sgeh.getMatchingOriginalKey(pCloneEditState, shippingGroupId);
        // Entries that are neither added nor matched to an original key are dropped from the
        // rebuilt map.
        if (origid != null) {
          newShippingGroupSubtotalMap.put(origid, entry.getValue());
        }
      }
    }
    // The rebuilt map replaces the old one; an empty source map gives an empty replacement.
    priceInfo.setShippingItemsSubtotalPriceInfos(newShippingGroupSubtotalMap);

    // Repeat the above for the non taxable items
    shippingGroupSubtotals = priceInfo.getNonTaxableShippingItemsSubtotalPriceInfos();
    newShippingGroupSubtotalMap = new HashMap();
    entries = shippingGroupSubtotals.entrySet();
    entryerator = entries.iterator();
    while (entryerator.hasNext()) {
      Map.Entry entry = (Map.Entry) entryerator.next();
      shippingGroupId = (String) entry.getKey();
      if (sgeh.isAddedItem(pCloneEditState, shippingGroupId)) {
        newShippingGroupSubtotalMap.put(entry.getKey(), entry.getValue());
      }
      else {
        String origid = (String) sgeh.getMatchingOriginalKey(pCloneEditState, shippingGroupId);
        if (origid != null)
          newShippingGroupSubtotalMap.put(origid, entry.getValue());
      }
    }
    priceInfo.setNonTaxableShippingItemsSubtotalPriceInfos(newShippingGroupSubtotalMap);

    // Repeat the above for the taxable items
    shippingGroupSubtotals = priceInfo.getTaxableShippingItemsSubtotalPriceInfos();
    newShippingGroupSubtotalMap = new HashMap();
    entries = shippingGroupSubtotals.entrySet();
    entryerator = entries.iterator();
    while (entryerator.hasNext()) {
      Map.Entry entry = (Map.Entry) entryerator.next();
      shippingGroupId = (String) entry.getKey();
      if (sgeh.isAddedItem(pCloneEditState, shippingGroupId)) {
        newShippingGroupSubtotalMap.put(entry.getKey(), entry.getValue());
      }
      else {
        String origid = (String) sgeh.getMatchingOriginalKey(pCloneEditState, shippingGroupId);
        if (origid != null)
          newShippingGroupSubtotalMap.put(origid, entry.getValue());
      }
    }
    priceInfo.setTaxableShippingItemsSubtotalPriceInfos(newShippingGroupSubtotalMap);
  }

  /**
   * (non-Javadoc)
   * @see atg.commerce.order.edit.CloneEditHandler#generateModifications(atg.commerce.order.edit.CloneEditState)
   */
  public List generateModifications(CloneEditState pCloneEditState) {
    ArrayList allMods = new ArrayList();

    // Check for state changed and or state details changed
    Object originalorderkey;

    try {
      // If the order key cannot be read, the error is logged and an empty list is returned, so no
      // modifications are reported.
      originalorderkey = getKeyForObject(pCloneEditState.getOriginalOrder());
    }
    catch (PropertyNotFoundException e) {
      if (isLoggingError()) 
        logError("generateModifications: ", e);
      return allMods;
    }

    Map updates = getUpdateItems(pCloneEditState);
    UpdateItem update = (UpdateItem) updates.get(originalorderkey);
    Collection propertyUpdates = update.getPropertyUpdates();
    // No recorded property updates means no modification.
    if (propertyUpdates == null || propertyUpdates.size() == 0)
      return allMods;

    // Found a modification, generate the modification
    // Find the state update
    PropertyUpdate propertyUpdate = getCloneEditManager().findPropertyUpdate(
        PropertyNameConstants.STATE, propertyUpdates);
    // State values are Integers and state detail values are Strings. Each change yields its own
    // modification, so a change to both gives two entries.
    if (propertyUpdate != null) {
      Modification mod = getOrderFulfillmentTools().createOrderUpdateModification(
          PropertyNameConstants.STATE, (Integer) propertyUpdate.getOldValue(),
          (Integer) propertyUpdate.getNewValue(), pCloneEditState.getOriginalOrder().getId());
      allMods.add(mod);
    }

    propertyUpdate = getCloneEditManager().findPropertyUpdate(PropertyNameConstants.STATEDETAIL,
        propertyUpdates);
    if (propertyUpdate != null) {
      Modification mod = getOrderFulfillmentTools().createOrderUpdateModification(
          PropertyNameConstants.STATEDETAIL, (String) propertyUpdate.getOldValue(),
          (String) propertyUpdate.getNewValue(), pCloneEditState.getOriginalOrder().getId());
      allMods.add(mod);
    }

    return allMods;
  }
}
