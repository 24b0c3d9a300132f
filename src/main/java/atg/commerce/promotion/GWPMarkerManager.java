package atg.commerce.promotion;

import atg.commerce.CommerceException;
import atg.commerce.markers.OrderMarkerManager;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.CommerceItemImpl;
import atg.commerce.order.Order;
import atg.commerce.order.OrderImpl;
import atg.commerce.pricing.FilteredCommerceItem;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.core.util.StringUtils;
import atg.markers.MarkerException;
import atg.markers.MarkerUtils;
import atg.markers.RepositoryMarkerManager;
import atg.nucleus.GenericService;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.service.dynamo.LangLicense;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * This class contains a variety of convenience methods for working with
 * GWP information contained within markers.
 **/
public class GWPMarkerManager extends GenericService {
  
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/promotion/GWPMarkerManager.java#2 $$Change: 890057 $";

  private static final String GWP_MARKER_KEY_VALUE = "atg.gwp";

  protected static final String MY_RESOURCE_NAME = "atg.commerce.promotion.PromotionResources";

  /**
   * The bundle is loaded once when the class initialises, in the licensed default locale. Every
   * error message here comes from it.
   */
  protected static ResourceBundle sResourceBundle = LayeredResourceBundle.getBundle(
      MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  /**
   * The RepositoryMarkerManager to use for managing GWP markers added to items.
   */
  protected RepositoryMarkerManager mItemMarkerManager = null;

  /**
   * @return the itemMarkerManager property.
   */
  public RepositoryMarkerManager getItemMarkerManager() {
    return mItemMarkerManager;
  }

  /**
   * @param pItemMarkerManager the itemMarkerManager to set.
   */
  public void setItemMarkerManager(RepositoryMarkerManager pItemMarkerManager) {
    mItemMarkerManager = pItemMarkerManager;
  }
  
  /**
   * The OrderMarkerManager to use for managing GWP markers added to orders.
   */
  protected OrderMarkerManager mOrderMarkerManager = null;

  /**
   * @return the orderMarkerManager property.
   */
  public OrderMarkerManager getOrderMarkerManager() {
    return mOrderMarkerManager;
  }

  /**
   * @param pOrderMarkerManager the orderMarkerManager to set.
   */
  public void setOrderMarkerManager(OrderMarkerManager pOrderMarkerManager) {
    mOrderMarkerManager = pOrderMarkerManager;
  }

  /**
   * The item property on which item markers are updated. The default value is gwpMarkers.
   */
  protected String mItemMarkerProperty = "gwpMarkers";

  /**
   * @return the itemMarkerProperty property.
   */
  public String getItemMarkerProperty() {
    return mItemMarkerProperty;
  }

  /**
   * @param pItemMarkerProperty the itemMarkerProperty to set.
   */
  public void setItemMarkerProperty(String pItemMarkerProperty) {
    mItemMarkerProperty = pItemMarkerProperty;
  }

  /**
   * The order property on which order markers are updated. The default
   * value is "gwpMarkers".
   */
  protected String mOrderMarkerProperty = "gwpMarkers";

  /**
   * @return the orderMarkerProperty property.
   */
  public String getOrderMarkerProperty() {
    return mOrderMarkerProperty;
  }

  /**
   * @param pOrderMarkerProperty the orderMarkerProperty to set.
   */
  public void setOrderMarkerProperty(String pOrderMarkerProperty) {
    mOrderMarkerProperty = pOrderMarkerProperty;
  }

  /**
   * The item type to persist on the order. The default value is gwpOrderMarker.
   */
  protected String mOrderMarkerItemType = "gwpOrderMarker";

  /**
   * @return the orderMarkerItemType property.
   */
  public String getOrderMarkerItemType() {
    return mOrderMarkerItemType;
  }

  /**
   * @param pOrderMarkerItemType the orderMarkerItemType to set.
   */
  public void setOrderMarkerItemType(String pOrderMarkerItemType) {
    mOrderMarkerItemType = pOrderMarkerItemType;
  }
  
  /**
   * Boolean GWP property on an order and items that indicates
   * whether the order or item has markers of GWP origin. The default value is
   * gwp.
   */
  protected String mGwpProperty = "gwp";

  /**
   * @return the gwpProperty property.
   */
  public String getGwpProperty() {
    return mGwpProperty;
  }

  /**
   * @param pGwpProperty the gwpProperty to set.
   */
  public void setGwpProperty(String pGwpProperty) {
    mGwpProperty = pGwpProperty;
  }

  /**
   * The key property on the marker item type that defines a gwp-related
   * marker. The default value is key. For GWP related markers this
   * property is set to the KeyPropertyValue property defined by this class
   * (by default atg.gwp).
   */
  protected String mKeyProperty = "key";

  /**
   * @return the keyProperty property.
   */
  public String getKeyProperty() {
    return mKeyProperty;
  }

  /**
   * @param pKeyProperty the keyProperty to set.
   */
  public void setKeyProperty(String pKeyProperty) {
    mKeyProperty = pKeyProperty;
  }

  /**
   * The value, for KeyProperty, that indicates a marker is related to 
   * gwp.  The default value is "atg.gwp".
   */
  protected String mKeyPropertyValue = "atg.gwp";

  /**
   * @return the keyPropertyValue property.
   */
  public String getKeyPropertyValue() {
    return mKeyPropertyValue;
  }

  /**
   * @param pKeyPropertyValue the keyPropertyValue to set.
   */
  public void setKeyPropertyValue(String pKeyPropertyValue) {
    // Every lookup and removal here passes this value. Changing it hides markers written under the
    // previous value.
    mKeyPropertyValue = pKeyPropertyValue;
  }

  /**
   * The property within a marker item that stores the GWP promotion id for which
   * the marker is relevant.  The default value is value.
   */
  protected String mPromotionIdProperty = "value";

  /**
   * @return the promotionIdProperty property.
   */
  public String getPromotionIdProperty() {
    return mPromotionIdProperty;
  }

  /**
   * @param pPromotionIdProperty the promotionIdProperty to set.
   */
  public void setPromotionIdProperty(String pPromotionIdProperty) {
    mPromotionIdProperty = pPromotionIdProperty;
  }

  /**
   * The property within a marker item that stores the GWP gift's hash code,
   * as a string. The default value of this property is "data".
   */
  protected String mGiftHashCodeProperty = "data";

  /**
   * @return the giftHashCodeProperty property.
   */
  public String getGiftHashCodeProperty() {
    return mGiftHashCodeProperty;
  }

  /**
   * @param pGiftHashCodeProperty the giftHashCodeProperty to set.
   */
  public void setGiftHashCodeProperty(String pGiftHashCodeProperty) {
    mGiftHashCodeProperty = pGiftHashCodeProperty;
  }

  /**
   * The property within an order marker item that stores the quantity of the
   * indicated gift type for which the marker is relevant.  For example, if
   * a marker indicates that a banana from a promotion is relevant, then the
   * quantity property will indicate the number of bananas.
   * The default value of this property is "quantity".
   */
  protected String mQuantityProperty = "quantity";

  /**
   * @return the quantityProperty property.
   */
  public String getQuantityProperty() {
    return mQuantityProperty;
  }

  /**
   * @param pQuantityProperty the quantityProperty to set.
   */
  public void setQuantityProperty(String pQuantityProperty) {
    mQuantityProperty = pQuantityProperty;
  }

  /**
   * The property within a marker item that stores the quantity of the
   * indicated gift for which the marker is targeted.
   *
   * The default value of this property is targetedQuantity.
   */
  protected String mTargetedQuantityProperty = "targetedQuantity";

  /**
   * @return the targetedQuantityProperty property.
   */
  public String getTargetedQuantityProperty() {
    return mTargetedQuantityProperty;
  }

  /**
   * @param pTargetedQuantityProperty the targetedQuantityProperty to set.
   */
  public void setTargetedQuantityProperty(String pTargetedQuantityProperty) {
    mTargetedQuantityProperty = pTargetedQuantityProperty;
  }

  /**
   * The property within a marker item that stores the quantity of the
   * indicated gift that was automatically added. The default value of
   * this property is automaticQuantity.
   */
  protected String mAutomaticQuantityProperty = "automaticQuantity";

  /**
   * @return the automaticQuantityProperty property.
   */
  public String getAutomaticQuantityProperty() {
    return mAutomaticQuantityProperty;
  }

  /**
   * @param pAutomaticQuantityProperty the automaticQuantityProperty to set.
   */
  public void setAutomaticQuantityProperty(String pAutomaticQuantityProperty) {
    mAutomaticQuantityProperty = pAutomaticQuantityProperty;
  }

  /**
   * The property within a marker item that stores the quantity of the
   * indicated gift that was manually selected. The default value of this
   * property is selectedQuantity.
   */
  protected String mSelectedQuantityProperty = "selectedQuantity";

  /**
   * @return the selectedQuantityProperty property.
   */
  public String getSelectedQuantityProperty() {
    return mSelectedQuantityProperty;
  }

  /**
   * @param pSelectedQuantityProperty the selectedQuantityProperty to set.
   */
  public void setSelectedQuantityProperty(String pSelectedQuantityProperty) {
    mSelectedQuantityProperty = pSelectedQuantityProperty;
  }

 /**
   * The property within an order marker item that stores the quantity 
   * for which gifts associated with this marker have been removed. 
   * The default value of this property is
   * removedQuantity.
   */
  protected String mRemovedQuantityProperty = "removedQuantity";

  /**
   * @return the removedQuantityProperty property.
   */
  public String getRemovedQuantityProperty() {
    return mRemovedQuantityProperty;
  }

  /**
   * @param pRemovedQuantityProperty the removedQuantityProperty to set.
   */
  public void setRemovedQuantityProperty(String pRemovedQuantityProperty) {
    mRemovedQuantityProperty = pRemovedQuantityProperty;
  }

  /**
   * The property within an order marker item that stores the quantity 
   * for which gifts have been deemed to be ineligible.
   *
   * The default value of this property is
   * failedQuantity.
   */
  protected String mFailedQuantityProperty = "failedQuantity";

  /**
   * @return the failedQuantityProperty property.
   */
  public String getFailedQuantityProperty() {
    return mFailedQuantityProperty;
  }

  /**
   * @param pFailedQuantityProperty the failedQuantityProperty to set.
   */
  public void setFailedQuantityProperty(String pFailedQuantityProperty) {
    mFailedQuantityProperty = pFailedQuantityProperty;
  }

  /**
   * The property within an item marker item that stores the quantity of the
   * commerce item not covered by the automatic, selected and targeted
   * quantities of the marker. It is calculated by updateRemainingQuantity().
   * The default value of this property is remainingQuantity.
   */
  protected String mRemainingQuantityProperty = "remainingQuantity";

  /**
   * @return the remainingQuantityProperty property.
   */
  public String getRemainingQuantityProperty() {
    return mRemainingQuantityProperty;
  }

  /**
   * @param pRemainingQuantityProperty the remainingQuantityProperty to set.
   */
  public void setRemainingQuantityProperty(String pRemainingQuantityProperty) {
    mRemainingQuantityProperty = pRemainingQuantityProperty;
  }

  /**
   * The boolean property within an order marker item that indicates whether
   * this gwp selection may be automatically removed.
   * The default value of this property is
   * autoRemove.
   */
  protected String mAutoRemoveProperty = "autoRemove";

  /**
   * @return the autoRemoveProperty property.
   */
  public String getAutoRemoveProperty() {
    return mAutoRemoveProperty;
  }

  /**
   * @param pAutoRemoveProperty the autoRemoveProperty to set.
   */
  public void setAutoRemoveProperty(String pAutoRemoveProperty) {
    mAutoRemoveProperty = pAutoRemoveProperty;
  }

  /**
   * Indicates whether the given order marker can be 
   * auto-removed. Defaults to true when the flag is not set.
   * @param pOrderMarker the order marker whose auto-remove flag is to 
   * be checked.
   */
  public boolean canAutoRemove(RepositoryItem pOrderMarker) {
    // An unset flag counts as removable.
    boolean autoRemove = true;
    Boolean autoRemoveO = (Boolean) pOrderMarker.getPropertyValue(
        getAutoRemoveProperty());
    if (autoRemoveO != null) {
      autoRemove = autoRemoveO.booleanValue();
    }
    return autoRemove;
  }

  /**
   * The property within an order marker item that stores the
   * gift type selected for the associated promotion quantity.   
   * The default value of this property is
   * giftType.
   */
  protected String mGiftTypeProperty = "giftType";

  /**
   * @return the giftTypeProperty property.
   */
  public String getGiftTypeProperty() {
    return mGiftTypeProperty;
  }

  /**
   * @param pGiftTypeProperty the giftTypeProperty to set.
   */
  public void setGiftTypeProperty(String pGiftTypeProperty) {
    mGiftTypeProperty = pGiftTypeProperty;
  }

  /**
   * The property within an order marker item that stores the
   * gift detail selected for the associated promotion quantity.   
   * The default value of this property is
   * giftDetail.
   */
  protected String mGiftDetailProperty = "giftDetail";

  /**
   * @return the giftDetailProperty property.
   */
  public String getGiftDetailProperty() {
    return mGiftDetailProperty;
  }

  /**
   * @param pGiftDetailProperty the giftDetailProperty to set.
   */
  public void setGiftDetailProperty(String pGiftDetailProperty) {
    mGiftDetailProperty = pGiftDetailProperty;
  }

  /**
   * Returns all markers of this type on the requested baseItem that
   * match the indicated promotion id and hash code.  This may return
   * an array containing multiple item markers.  If no item markers
   * exist for this item, the method will return null.
   * A null promotion id or a hash code of -1 matches any value.
   * @param pItem the CommerceItem to inspect
   * @param pPromotionId the GWP promotion id of interest
   * @param pGiftHashCode the GWP item hash code of interest
   * @return an array of markers of the requested type
   * @exception MarkerException if a problem occurred determining the marker
   */
  public RepositoryItem[] getItemMarkers(CommerceItem pItem, String pPromotionId, int pGiftHashCode)
    throws MarkerException
  {
    if (isLoggingDebug()) {
      logDebug("Entered getItemMarkers()"); 
      logDebug("pItem=" + pItem); 
      logDebug("pPromotionId=" + pPromotionId);
      logDebug("pGiftHashCode=" + pGiftHashCode);
    }

    //Check to see if the commerceitem is a filteredcommerceitem, if so set 
    //pItem to wrappedItem
    if(pItem != null && pItem instanceof FilteredCommerceItem)
      pItem = ((FilteredCommerceItem)pItem).getWrappedItem();

    //check the item over all to see if its a commerce item
    if (pItem == null || !(pItem instanceof CommerceItemImpl)) {
      if (isLoggingDebug()) {
        logDebug("pItem is null or not a commerceitemimpl so leaving with null.");
      }
      return null;    
    }

    // The item's GWP flag gates the lookup: without it, null is returned even if marker items
    // exist. getOrAddItemMarker sets the flag when it adds a marker.
    if (!getGWPFlag(pItem)) {
      if (isLoggingDebug()) {
        logDebug("gwpFlag is false so leaving with null.");
      }
      return null;
    }

    RepositoryItem[] markers = null;
    
    // Since we need to use the repositoryMarkerManager to find matching markers
    // Add in !_anyvalue_! for all properties that are not set.
    String value = pPromotionId;
    String data = null;
    if (value == null) {
      value = "!_anyvalue_!";
    }
    // -1 is the any-hash wildcard, so a gift whose hash code is -1 cannot be matched on its own.
    // Hash codes are matched as decimal strings, the form markers store them in.
    if (pGiftHashCode != -1)
      data = pGiftHashCode + "";
    else
      data = "!_anyvalue_!";
    
    // The lookup goes to the wrapped item's repository item, so a FilteredCommerceItem and the
    // item it wraps share markers.
    Collection markerColl = getItemMarkerManager().findMatchingMarkers(
        ((CommerceItemImpl)pItem).getRepositoryItem(), getKeyPropertyValue(), value,
        data, getItemMarkerProperty(), null);
    // An empty result is returned as null, not as an empty array.
    if (markerColl != null && markerColl.size() > 0) {
      markers = new RepositoryItem[markerColl.size()];
      markerColl.toArray(markers);
    }

    if(isLoggingDebug()) {
      if(markers != null) {
        logDebug("Leaving getItemMarkers() with: ");
        for(RepositoryItem markerToLog : markers) {
          logDebug(" " + markerToString(markerToLog));
        }
      }
      else
        logDebug("Leaving getItemMarkers() with null");
    }

    return markers;
  }

  /**
   * Returns the marker of this type on the requested baseItem that
   * matches the indicated promotion id.  This may be used to ensure
   * only a single marker is relevant in a context.  If no item
   * markers exist for this item, the method will return null.
   * @param pItem the CommerceItem to inspect
   * @param pPromotionId the GWP id of interest
   * @param pGiftHashCode the GWP item hash code of interest
   * @return a marker of the requested type
   * @exception MarkerException if a problem occurred determining the marker
   */
  public RepositoryItem getItemMarker(CommerceItem pItem, String pPromotionId, int pGiftHashCode)
  throws MarkerException {
    if (isLoggingDebug()) {
      logDebug("Entered getItemMarker()"); 
      logDebug("pItem=" + pItem); 
      logDebug("pPromotionId=" + pPromotionId);
      logDebug("pGiftHashCode=" + pGiftHashCode);
    }

    // Wildcards are refused here. An empty promotion id or a hash code of -1 throws instead of
    // matching many markers.
    if (StringUtils.isEmpty(pPromotionId)) {
      String msg = ResourceUtils.getMsgResource("noPromotionId", MY_RESOURCE_NAME, sResourceBundle);
      throw new MarkerException(msg);
    }

    if (pGiftHashCode == -1) {
      String msg = ResourceUtils.getMsgResource("gwpErrorHashCodeNotSet", MY_RESOURCE_NAME, sResourceBundle);
      throw new MarkerException(msg);
    }

    RepositoryItem marker = null;

    RepositoryItem[] markers = getItemMarkers(pItem, pPromotionId, pGiftHashCode);
    if (markers != null) {
      // Several matching markers throw rather than one being picked.
      if(markers.length != 1) {
        String msg = ResourceUtils.getMsgResource("gwpErrorTooManyItemMarkers", MY_RESOURCE_NAME, sResourceBundle);
        throw new MarkerException(msg);
      }
      marker = markers[0];
    }

    if(isLoggingDebug()) 
      logDebug("Leaving getItemMarker() with: " + markerToString(marker));

    return marker;
  }  

  /**
   * Returns all markers of this type on the indicated order that
   * match the indicated promotion id.  This may return
   * an array containing multiple markers.  If no order markers
   * exist for this order, the method will return null.  A null
   * promotion id or a hash code of -1 matches any value.
   * @param pOrder the Order to inspect
   * @param pPromotionId the GWP ID of interest
   * @param pGiftHashCode the GWP item hash code of interest
   * @return an array of markers of the requested type
   */
  public RepositoryItem[] getOrderMarkers(Order pOrder, String pPromotionId, 
      int pGiftHashCode) {
    if (isLoggingDebug()) {
      logDebug("Entered getOrderMarkers()"); 
      logDebug("pOrder: " + pOrder); 
      logDebug("pPromotionId: " + pPromotionId);
      logDebug("pGiftHashCode: " + pGiftHashCode);
    }

    // A null order is logged and returns null rather than throwing, unlike removeOrderMarkers and
    // addOrderMarker.
    if (pOrder == null) {
      String msg = ResourceUtils.getMsgResource("noOrder", MY_RESOURCE_NAME, sResourceBundle);
      if (isLoggingError()) {
        logError(msg);
      }
      return null;
    }

    // The order's GWP flag gates the lookup, as with items. addOrderMarker and mirrorOrderMarkers
    // set it.
    if (!getGWPFlag(pOrder)) {
      if (isLoggingDebug()) {
        logDebug("GWP flag is null so leaving with null");
      }
      return null;
    }

    RepositoryItem[] markers = null;

    // Since we're searching with matchingMarkers, a null pPromotionId
    // or a pGiftHashCode of -1 means to use a wild card.
    String value = pPromotionId;
    String data = null;
    if (value == null) {
      value = "!_anyvalue_!";
    }
    if (pGiftHashCode != -1) {
      data = pGiftHashCode + "";
    }
    else {
      data = "!_anyvalue_!";
    }
    try {
      Collection markerColl = getOrderMarkerManager().findMatchingMarkers(
          pOrder, getKeyPropertyValue(), value, data, getOrderMarkerProperty(), null);
      if (markerColl != null && markerColl.size() > 0) {
        markers = new RepositoryItem[markerColl.size()];
        markerColl.toArray(markers);
      }
    }
    catch (MarkerException e) {
      String msg = ResourceUtils.getMsgResource("gwpErrorGettingOrderMarkers", 
          MY_RESOURCE_NAME, sResourceBundle);
      if (isLoggingError()) {
        logError(msg, e);
        if(pOrder != null)
          logError(pOrder.toString());
      }
      // Lookup failures return null, so callers cannot tell a failure from an order without
      // markers.
      return null;
    }

    if(isLoggingDebug()) {
      if(markers != null) {
        logDebug("Leaving getOrderMarkers() with: ");
        for(RepositoryItem markerToLog : markers) {
          logDebug(" " + orderMarkerToString(markerToLog));
        }
      }
      else
        logDebug("Leaving getOrderMarkers() with null");
    }

    return markers;
  }

  /**
   * This method will remove all gwp markers of the given type that match the gift
   * type and hash code from the supplied commerce item, then updates the item.
   * @param pItem the CommerceItem on which the markers will be removed
   * @param pPromotionId the GWP ID providing the markers
   * @param pGiftHashCode the item hash code of interest
   * @exception MarkerException if a problem occurred determining markers
   * @return the number of markers removed.
   */
  
  public int removeItemMarkers(String pPromotionId, int pGiftHashCode, CommerceItem pItem)
  throws MarkerException {
    if (isLoggingDebug()) {
      logDebug("Entered removeItemMarkers()"); 
      logDebug("pPromotionId:" + pPromotionId);
      logDebug("pGiftHashCode:" + pGiftHashCode);
      logDebug("pItem:" + pItem);
    }

    int numberOfMarkersRemoved = 0;

    //Check to see if the commerceitem is a filteredcommerceitem, if so set 
    //pItem to wrappedItem
    if(pItem != null && pItem instanceof FilteredCommerceItem)
      pItem = ((FilteredCommerceItem)pItem).getWrappedItem();

    //check the item over all to see if its a commerce item
    if (pItem == null || !(pItem instanceof CommerceItemImpl)) {
      // Null or non-CommerceItemImpl items remove nothing and return 0 without error.
      return 0;    
    }
    
    // A null promotion id or a hash code of -1 matches any value.
    String value = pPromotionId;
    String data = null;
    if (value == null)
      value = "!_anyvalue_!";
    if (pGiftHashCode != -1)
      data = pGiftHashCode + "";
    else
      data = "!_anyvalue_!";

    MutableRepositoryItem mutableItem = ((CommerceItemImpl)pItem).getRepositoryItem();
    RepositoryMarkerManager manager = getItemMarkerManager();
    try {
      numberOfMarkersRemoved = manager.removeMarkersFromItem(mutableItem, 
          getKeyPropertyValue(), value, data, getItemMarkerProperty(), null);
      // The item is committed even when no marker matched. The GWP flag stays set even after the
      // last marker goes.
      updateItem(mutableItem);
    }
    catch (Exception e) {
      String msg = ResourceUtils.getMsgResource("gwpErrorRemovingItemMarkers", MY_RESOURCE_NAME, sResourceBundle);
      if (isLoggingError()) {
        logError(msg, e);
        if(mutableItem != null)
          logError(mutableItem.toString());
      }
      // The original exception is only logged; the thrown MarkerException carries just the
      // message.
      throw new MarkerException(msg);
    }

    if(isLoggingDebug()) 
      logDebug("Leaving removeItemMarkers() with: " + numberOfMarkersRemoved);

    return numberOfMarkersRemoved;
  }

  /**
   * This method will remove all gwp markers contained in the passed in
   * collection from the passed in commerce item.  They will be removed by
   * searching directly for the marker values rather than by their actual
   * reference.  
   * @param pItemMarkers the collection of markers to remove.
   * @param pItem the CommerceItem on which the markers will be removed
   * @exception MarkerException if a problem occurred determining markers
   * @return the number of markers removed.
   */
  
  public int removeItemMarkers(Collection<RepositoryItem> pItemMarkers, CommerceItem pItem)
  throws MarkerException {
    if (isLoggingDebug()) {
      logDebug("Entered removeItemMarkers()"); 
      logDebug("pItemMarkers:" + pItemMarkers);
      logDebug("pItem:" + pItem);
    }

    int numberOfMarkersRemoved = 0;
    String promotionId = null;
    int giftHashCode = -1;

    // A null collection removes nothing and returns 0.
    if(pItemMarkers != null)
    {
      for(RepositoryItem marker : pItemMarkers)
      {
        // Each marker is removed by its stored promotion id and hash code, not by reference. A
        // marker without a hash code removes every marker of its promotion, and a repeated marker
        // in the collection adds 0.
        promotionId = getPromotionId(marker);
        giftHashCode = getGiftHashCode(marker);
        numberOfMarkersRemoved += removeItemMarkers(promotionId, giftHashCode, pItem);
      }
    }

    if(isLoggingDebug()) 
      logDebug("Leaving removeItemMarkers() with: " + numberOfMarkersRemoved);

    return numberOfMarkersRemoved;
  }

  /**
   * This method will remove all gwp markers of the given type from the supplied order.
   * @param pPromotionId the id for which the marker will be removed
   * @param pGiftHashCode the hash code for which the marker will be removed
   * @param pOrder the order from which the markers will be removed
   * @return the number of markers removed.
   * @exception MarkerException if a problem occurred determining markers
   */
  public int removeOrderMarkers(String pPromotionId, int pGiftHashCode, Order pOrder)
  throws MarkerException {
    if (isLoggingDebug()) {
      logDebug("Entered removeOrderMarkers()"); 
      logDebug("pPromotionId:" + pPromotionId);
      logDebug("pGiftHashCode:" + pGiftHashCode);
      logDebug("pOrder:" + pOrder);
    }

    int numberOfMarkersRemoved = 0;
    
    // Unlike getOrderMarkers, a null order throws here.
    if (pOrder == null) {
      String msg = ResourceUtils.getMsgResource("noOrder", MY_RESOURCE_NAME, sResourceBundle);
      throw new MarkerException(msg);
    }

    // A null promotion id or a hash code of -1 matches any value.
    String value = pPromotionId;
    String data = null;
    if (value == null)
      value = "!_anyvalue_!";
    if (pGiftHashCode != -1)
      data = pGiftHashCode + "";
    else
      data = "!_anyvalue_!";

    OrderMarkerManager manager = getOrderMarkerManager();
    try {
      // The order's GWP flag is neither consulted nor cleared.
      numberOfMarkersRemoved = manager.removeMarkersFromOrder(pOrder, getKeyPropertyValue(), value,
          data, getOrderMarkerProperty(), null);
    }
    catch(MarkerException e) {
      String msg = ResourceUtils.getMsgResource("gwpErrorRemovingOrderMarkers", MY_RESOURCE_NAME, sResourceBundle);
      if (isLoggingError()) {
        logError(msg, e);
        if(pOrder != null)
          logError(pOrder.toString());
      }
      throw new MarkerException(msg);
    }

    if(isLoggingDebug()) 
      logDebug("Leaving removeOrderMarkers() with: " + numberOfMarkersRemoved);

    return numberOfMarkersRemoved;
  }

  /**
   * This method will get a gwp marker of this type for the given commerceItem.
   * If no such marker exists, one will be added with the supplied data.
   * @param pItem the CommerceItem requiring searching
   * @param pPromotionId the id providing the marker
   * @param pGiftHashCode the hash code of interest
   * @return the existing or new marker of this type on this repository item
   * @exception MarkerException if a problem occurred determining matching markers
   *    or adding a marker to the baseItem.
   */
  public RepositoryItem getOrAddItemMarker(CommerceItem pItem, String pPromotionId, int pGiftHashCode)
    throws MarkerException
  {
    if (isLoggingDebug()) {
      logDebug("Entered getOrAddItemMarker()");
      logDebug("pItem: " + pItem);
      logDebug("pPromotionId: " + pPromotionId);
      logDebug("pGiftHashCode: " + pGiftHashCode);
    }

    RepositoryItem marker = null;

    //Check to see if the commerceitem is a filteredcommerceitem, if so set 
    //pItem to wrappedItem
    if(pItem != null && pItem instanceof FilteredCommerceItem)
      pItem = ((FilteredCommerceItem)pItem).getWrappedItem();

    //check the item over all to see if its a commerce item
    if (pItem == null || !(pItem instanceof CommerceItemImpl)) {
      if (isLoggingDebug()) {
        logDebug("pItem is null or is not a CommerceItemImpl so leaving");
      }
      return null;    
    }

    // A new marker needs a concrete promotion id and hash code, so the wildcards are refused.
    if (pPromotionId == null) {
      String msg = ResourceUtils.getMsgResource("noPromotionId", MY_RESOURCE_NAME, sResourceBundle);
      throw new MarkerException(msg);
    }

    if (pGiftHashCode == -1) {
      String msg = ResourceUtils.getMsgResource("gwpErrorHashCodeNotSet", MY_RESOURCE_NAME, sResourceBundle);
      throw new MarkerException(msg);
    }

    //look for an existing marker for  this commerce item
    RepositoryItem[] markers = getItemMarkers(pItem, pPromotionId, pGiftHashCode);
 
    // Zero matches and more than one match both lead to adding a marker, so an item already
    // holding several matches gains one more.
    if (markers == null || markers.length != 1) { 
      MutableRepositoryItem mutableItem = getMutableItem(pItem);
      RepositoryMarkerManager manager = getItemMarkerManager();
      try {
        marker = manager.addMarkerToItem(
          mutableItem, getKeyPropertyValue(), pPromotionId, "" + pGiftHashCode);
                          
        // Persist the new marker and flag the item as having GWP markers.
        updateItem(mutableItem);
        // The flag is set only after the marker is committed. Until then getItemMarkers returns
        // nothing for this item.
        setGWPFlag(pItem, true);
      }
      catch (Exception e) {
        String msg = ResourceUtils.getMsgResource("gwpErrorAddingItemMarker", MY_RESOURCE_NAME, sResourceBundle);
        if (isLoggingError()) {
          logError(msg, e);
          if(mutableItem != null)
            logError(mutableItem.toString());
        }
        throw new MarkerException(msg);
      } 
    }
    else {
      if(isLoggingDebug()) 
        logDebug("Leaving getOrAddItemMarker() with: " + markerToString(markers[0]));
      return markers[0];
    }
    
    if(isLoggingDebug()) 
      logDebug("Leaving getOrAddItemMarker() with new marker: " + markerToString(marker));

    return marker;
  }

  /**
   * This returns the mutable repository item associated with the passed in
   * commerce item.  If pItem is not an instance of CommerceItemImpl, then
   * this will throw a MarkerException reporting that it cannot be used with
   * a marker manager.
   * @param pItem the item to inspect.
   * @return the mutable repository item.
   * @throws MarkerException if pItem is null or not a CommerceItemImpl.
   */
  protected MutableRepositoryItem getMutableItem(CommerceItem pItem)
  throws MarkerException {
    // Unlike getItemMarkers, a null or unsuitable item throws here instead of returning null.
    if(pItem == null) {
      String msg = ResourceUtils.getMsgResource("noItem", MY_RESOURCE_NAME, sResourceBundle);
      throw new MarkerException(msg);
    }

    // Check to see if the commerceitem is a filteredcommerceitem, if so set 
    // pItem to wrappedItem
    if(pItem instanceof FilteredCommerceItem)
      pItem = ((FilteredCommerceItem)pItem).getWrappedItem();

    // check the item over all to see if its an instance of the right class
    if (!(pItem instanceof CommerceItemImpl)) {
      String msg = ResourceUtils.getMsgResource("errorNotCommerceItemImpl", MY_RESOURCE_NAME, sResourceBundle);
      throw new MarkerException(msg);
    }

    return ((CommerceItemImpl)pItem).getRepositoryItem();
  }

  /**
   * This returns the mutable repository item associated with the passed in
   * order.  If pOrder is not an instance of OrderImpl, then
   * this will throw a MarkerException reporting that it cannot be used with
   * a marker manager.
   * @param pOrder the order to inspect.
   * @return the mutable repository item.
   * @throws MarkerException if pOrder is null or not an OrderImpl.
   */
  protected MutableRepositoryItem getMutableOrder(Order pOrder)
  throws MarkerException {

    if(pOrder == null) {
      String msg = ResourceUtils.getMsgResource("noOrder", MY_RESOURCE_NAME, sResourceBundle);
      throw new MarkerException(msg);
    }

    // check the order overall to see if its an instance of the right class
    if (!(pOrder instanceof OrderImpl)) {
      String msg = ResourceUtils.getMsgResource("errorNotOrderImpl", MY_RESOURCE_NAME, sResourceBundle);
      throw new MarkerException(msg);
    }

    return ((OrderImpl)pOrder).getRepositoryItem();
  }

  /**
   * This returns a mutable version of the given marker.
   * @param pMarker the marker to inspect.
   * @return the mutable marker.
   * @throws MarkerException if the mutable item could not be obtained.
   */
  public MutableRepositoryItem getMutableMarker(RepositoryItem pMarker)
  throws MarkerException {
    MutableRepositoryItem mutableMarker = null;
    try {
      mutableMarker = MarkerUtils.getMutableRepositoryItem(pMarker);
      return mutableMarker;
    }
    catch (RepositoryException e) {
      String msg = ResourceUtils.getMsgResource("gwpErrorGettingMutableMarker", MY_RESOURCE_NAME, sResourceBundle);
      if (isLoggingError()) {
        logError(msg, e);
        if(pMarker != null)
          logError(pMarker.toString());
      }
      throw new MarkerException(msg);
    }
  }

  /**
   * This will create a marker and add it to the order.
   * @param pOrder the order on which the marker will be added
   * @param pPromotionId the id providing the marker
   * @param pGiftHashCode the hash code of interest
   * @param pQuantity the quantity of the gift to be rewarded
   * @param pAutoRemove indicates whether the selection may be automatically removed
   * @param pGiftType the type of gift selected
   * @param pGiftDetail the gift detail for the gift type
   * @param pTargetedQuantity the quantity of the gift that has been targeted
   * @return a new marker of the given type on the order
   * @exception MarkerException if a problem occurred determining markers
   */
  public RepositoryItem addOrderMarker(Order pOrder, String pPromotionId, int pGiftHashCode, 
      long pQuantity, boolean pAutoRemove, String pGiftType, String pGiftDetail, long pTargetedQuantity) 
  throws MarkerException {
    if (isLoggingDebug()) {
      logDebug("Entered addOrderMarker()"); 
      logDebug("pOrder:" + pOrder);
      logDebug("pPromotionId:" + pPromotionId);
      logDebug("pGiftHashCode:" + pGiftHashCode);
      logDebug("pQuantity:" +pQuantity);
      logDebug("pAutoRemove:" + pAutoRemove);
      logDebug("pGiftType:" + pGiftType);
      logDebug("pGiftDetail:" + pGiftDetail);
      logDebug("pTargetedQuantity:" + pTargetedQuantity);
    }

    RepositoryItem marker = null;

    if (pOrder == null) {
      String msg = ResourceUtils.getMsgResource("noOrder", MY_RESOURCE_NAME, sResourceBundle);
      throw new MarkerException(msg);
    }

    if (pPromotionId == null) {
      String msg = ResourceUtils.getMsgResource("noPromotionId", MY_RESOURCE_NAME, sResourceBundle);
      throw new MarkerException(msg);
    }
    
    if(pGiftHashCode == -1) {
      String msg = ResourceUtils.getMsgResource("gwpErrorHashCodeNotSet", MY_RESOURCE_NAME, sResourceBundle);
      throw new MarkerException(msg);
    }
    
    if(pGiftType == null) {
      String msg = ResourceUtils.getMsgResource("gwpErrorNoGiftType", MY_RESOURCE_NAME, sResourceBundle);
      throw new MarkerException(msg);
    }
    
    if(pGiftDetail == null) {
      String msg = ResourceUtils.getMsgResource("gwpErrorNoGiftDetail", MY_RESOURCE_NAME, sResourceBundle);
      throw new MarkerException(msg);
    }
    
    // Automatic, selected and removed quantities start at 0. Callers that copy markers set them
    // afterwards.
    Map extendedProperties = new HashMap();
    extendedProperties.put(getAutoRemoveProperty(), Boolean.valueOf(pAutoRemove));
    extendedProperties.put(getQuantityProperty(), Long.valueOf(pQuantity));
    extendedProperties.put(getGiftTypeProperty(), pGiftType);
    extendedProperties.put(getGiftDetailProperty(), pGiftDetail);
    extendedProperties.put(getAutomaticQuantityProperty(), Long.valueOf(0));
    extendedProperties.put(getSelectedQuantityProperty(), Long.valueOf(0));
    extendedProperties.put(getRemovedQuantityProperty(), Long.valueOf(0));
    extendedProperties.put(getTargetedQuantityProperty(), Long.valueOf(pTargetedQuantity));
    
    try {
      // ALLOW_DUPLICATES lets a second marker with the same promotion id and hash code be added.
      // getOrderMarker then throws for that pair, which is why mirrorOrderMarkers removes the
      // destination's markers first.
      marker = getOrderMarkerManager().addMarkerToOrder(pOrder, 
          getKeyPropertyValue(), pPromotionId, "" + pGiftHashCode, getOrderMarkerItemType(),
          getOrderMarkerProperty(), extendedProperties, "ALLOW_DUPLICATES");

      // Flag the order as having GWP markers.
      setGWPFlag(pOrder, true);
    }
    catch (Exception e) {
      // Any failure, including one from setting the flag, is rethrown without the original
      // exception attached.
      String msg = ResourceUtils.getMsgResource("gwpErrorAddingOrderMarker", MY_RESOURCE_NAME, sResourceBundle);
      if (isLoggingError()) {
        logError(msg, e);
        if(pOrder != null)
          logError(pOrder.toString());
      }
      throw new MarkerException(msg);
    } 

    if(isLoggingDebug())
      logDebug("Leaving addOrderMarker() with: " + marker);

    return marker;
  }

  /**
   * This will update the targeted property on the appropriate item marker
   * on the specified baseItem.  If none exists and the targeted quantity
   * is positive, it will add one.
   * @param pKey the multi-hash key, containing promotion id and gift hash code, 
   *        representing the gift for which a quantity is suggested to the user
   * @param pItem the CommerceItem to update
   * @param pTargetedQuantity the targeted quantity for the item and key 
   * @param pExtraParameters a Map of additional parameter information.
   * @exception MarkerException if a problem occurred updating the marker
   */
  public void updateTargetedItemMarkers(GWPMultiHashKey pKey, CommerceItem pItem,
      long pTargetedQuantity, Map pExtraParameters)
  throws MarkerException {
    if (isLoggingDebug()) {
      logDebug("Entered updateTargetedItemMarkers()"); 
      logDebug("pKey:" + pKey);
      logDebug("pItem:" + pItem);
      logDebug("pTargetedQuantity:" + pTargetedQuantity);
      logDebug("pExtraParameters:" + pExtraParameters);
    }

    if(pKey == null) {
      String msg = ResourceUtils.getMsgResource("gwpErrorNoHashKey", MY_RESOURCE_NAME, sResourceBundle);
      throw new MarkerException(msg);
    }

    if(pItem == null) {
      String msg = ResourceUtils.getMsgResource("noItem", MY_RESOURCE_NAME, sResourceBundle);
      throw new MarkerException(msg);
    }
    
    String promotionId = pKey.getPromotionId();
    int giftHashCode = pKey.getGiftHashCode();
 
    RepositoryItem[] itemMarkers = getItemMarkers(pItem, promotionId, giftHashCode);
    RepositoryItem itemMarker = null;
    MutableRepositoryItem mutableMarker = null;
    long automaticQuantity = 0;
    long selectedQuantity = 0;
   
    if(itemMarkers != null) {
      // More than one marker for the key throws; one marker or none proceeds.
      if(itemMarkers.length > 1) {
        String msg = ResourceUtils.getMsgResource("gwpErrorTooManyItemMarkers", MY_RESOURCE_NAME, sResourceBundle);
        throw new MarkerException(msg);
      }

      itemMarker = itemMarkers[0];
    }

    //  If the auto and selected quantities on the item marker are 0 and
    //  the supplied quantity is 0, remove the item marker.
    if(pTargetedQuantity <= 0 && itemMarker != null) {
      automaticQuantity = ((Long)itemMarker.getPropertyValue(getAutomaticQuantityProperty())).longValue();
   
      if(automaticQuantity <= 0) {
        selectedQuantity = ((Long)itemMarker.getPropertyValue(getSelectedQuantityProperty())).longValue();

        if(selectedQuantity <= 0) {
          removeItemMarkers(promotionId, giftHashCode, pItem);
          return;
        }
      }
    }

    // A marker is created only for a positive target. A zero or negative target on a marker that
    // still has automatic or selected quantity is stored as its targeted quantity, and the marker
    // stays.
    if(pTargetedQuantity > 0 && itemMarker == null)
     itemMarker = getOrAddItemMarker(pItem, promotionId, giftHashCode);

    if(itemMarker != null) {
      mutableMarker = getMutableMarker(itemMarker);
      // Only the item marker is written; the order marker's targeted quantity is not touched.
      mutableMarker.setPropertyValue(getTargetedQuantityProperty(), pTargetedQuantity);
      updateItem(mutableMarker);
    }
  
    if (isLoggingDebug())
      logDebug("Leaving updateTargetedItemMarkers()"); 
  }

  /**
   * This will generate the multi-hash key, which stores the 
   * promotion id and hash code of the gift, for order and item
   * markers.
   * @param pMarker the marker containing the multi-hash key
   * @return the MultiHashKey for the marker
   * @exception MarkerException if a problem occurred determining the values.
   */
  public GWPMultiHashKey generateMultiHashKey(RepositoryItem pMarker)
  throws MarkerException {
    if (isLoggingDebug()) {
      logDebug("Entered generateMultiHashKey()"); 
      logDebug("pMarker:" + pMarker);
    }

    if(pMarker == null) {
      String msg = ResourceUtils.getMsgResource("gwpErrorNoMarker", MY_RESOURCE_NAME,
          sResourceBundle);
      throw new MarkerException(msg);
    }

    String promotionId = getPromotionId(pMarker);

    // A marker without a promotion id cannot form a key and throws.
    if(promotionId == null) {
      String msg = ResourceUtils.getMsgResource("noPromotionId", MY_RESOURCE_NAME, sResourceBundle);
      throw new MarkerException(msg);
    }

    int giftHashCode = -1;
    
    try {
      // A stored hash code that is not a decimal integer fails to parse and is rethrown as a
      // MarkerException.
      giftHashCode = getGiftHashCode(pMarker);
    }
    catch (Exception nfe) {
      throw new MarkerException(nfe);
    }
    
    GWPMultiHashKey key = new GWPMultiHashKey(promotionId, giftHashCode);
    if (isLoggingDebug())
      logDebug("Leaving generateMultiHashKey() with: " + key); 
    
    return key;
  }

  /**
   * This will find all markers on the given item and subtract their quantities
   * from the corresponding order markers.
   * @param pOrder the order of which the item is a part
   * @param pItem the item being removed
   * @exception MarkerException if a problem occurred removing items
   */
  public void deleteItem(Order pOrder, CommerceItem pItem)
  throws MarkerException {
    if (isLoggingDebug()) {
      logDebug("Entered deleteItem()"); 
      logDebug("pOrder:" + pOrder);
      logDebug("pItem:" + pItem);
    }

    // Get all markers associated with this item
    
    RepositoryItem[] itemMarkers = getItemMarkers(pItem, null, -1);
    RepositoryItem itemMarker = null;
    RepositoryItem orderMarker = null;
    long automaticQuantityDelta = 0;
    long selectedQuantityDelta = 0;
    long targetedQuantityDelta = 0;
    long removedQuantityDelta = 0;

    // Null and -1 match every promotion and hash code, so all GWP markers on the item are walked.
    // A null or non-GWP item yields none and nothing changes. The item markers themselves stay on
    // the item.
    if(itemMarkers != null) {
      for(int i = 0; i < itemMarkers.length; i++) {
        itemMarker = itemMarkers[i];

        // find the order marker associated with this item marker and if it exists,
        // update its quantities

        orderMarker = getOrderMarker(pOrder, itemMarker);
        // Item markers without an order marker are skipped. More than one matching order marker
        // throws.
        if(orderMarker != null) {
          // Each item marker's quantities are taken off its order marker. Item automatic 2,
          // selected 1 and targeted 0 lower the order marker's automatic by 2 and selected by 1.
          automaticQuantityDelta = -getAutomaticQuantity(itemMarker);
          selectedQuantityDelta = -getSelectedQuantity(itemMarker);
          targetedQuantityDelta = -getTargetedQuantity(itemMarker);

          // With non-negative item quantities this sum is zero or below.
          // updateOrderMarkerQuantities applies only positive removed deltas, so the order
          // marker's removed quantity stays as it is.
          removedQuantityDelta = automaticQuantityDelta + selectedQuantityDelta +
            targetedQuantityDelta;
          updateOrderMarkerQuantities(
              orderMarker, 
              automaticQuantityDelta, 
              selectedQuantityDelta, 
              targetedQuantityDelta,
              removedQuantityDelta);
        }
      }
   }

    if(isLoggingDebug())
      logDebug("Leaving deleteItem()");
  }

  /**
   * This decreases the item marker quantity, taking first from the automatic,
   * then the selected and, if requested, the targeted quantity.
   * @param pOrder the order containing the item
   * @param pItem the CommerceItem to inspect
   * @param pItemMarker the marker on which quantity should be decreased
   * @param pMarkerQuantityToRemove the quantity by which the marker quantity
   *   should be decreased. Specify a negative value for all quantities
   * @param pIncludeTargeted indicates whether removed quantities should include
   *   the targeted quantity.
   * @exception MarkerException if a problem occurred updating the marker
   * @return the quantity actually decremented, 0 indicates the item marker
   *   manager found no markers to decrement
   */
  public long decreaseItemMarkerQuantity(Order pOrder, CommerceItem pItem, RepositoryItem pItemMarker,
      long pMarkerQuantityToRemove, boolean pIncludeTargeted)
  throws MarkerException {
    if (isLoggingDebug()) {
      logDebug("Entered decreaseItemMarkerQuantity()"); 
      logDebug("pOrder:" + pOrder);
      logDebug("pItem:" + pItem);
      logDebug("pItemMarker:" + markerToString(pItemMarker));
      logDebug("pMarkerQuantityToRemove:" + pMarkerQuantityToRemove);
      logDebug("pIncludeTargeted:" + pIncludeTargeted);
    }

    // A negative request means take everything: automatic plus selected, plus targeted when
    // pIncludeTargeted is set. For example, automatic 2, selected 3 and targeted 4 give 5, or 9
    // with targeted included.
    if(pMarkerQuantityToRemove < 0) {
      pMarkerQuantityToRemove = getAutomaticQuantity(pItemMarker);
      pMarkerQuantityToRemove += getSelectedQuantity(pItemMarker);
      if(pIncludeTargeted)
        pMarkerQuantityToRemove += getTargetedQuantity(pItemMarker);
    }

    long automaticQuantity = 0;
    long automaticQuantityRemoved = 0;
    long selectedQuantity = 0;
    long selectedQuantityRemoved = 0;
    long targetedQuantity = 0;
    long targetedQuantityRemoved = 0;
    
    // Quantity is taken from automatic first, then selected, then targeted. With automatic 2,
    // selected 3 and a request of 4, automatic drops by 2 and selected by 2, leaving selected at
    // 1. A request of zero changes nothing and returns 0.
    if(pMarkerQuantityToRemove > 0) {
      // Decrease automatic quantity
      automaticQuantity = getAutomaticQuantity(pItemMarker);
      if(automaticQuantity > 0) {
        if (automaticQuantity >= pMarkerQuantityToRemove) {
          automaticQuantity -= pMarkerQuantityToRemove;
          automaticQuantityRemoved += pMarkerQuantityToRemove;
          pMarkerQuantityToRemove = 0;
        }
        else {
          automaticQuantityRemoved += automaticQuantity;
          pMarkerQuantityToRemove -= automaticQuantity;
          automaticQuantity = 0;
        }
          
      }

      // Decrease selectedQuantity
      selectedQuantity = getSelectedQuantity(pItemMarker);
      if(pMarkerQuantityToRemove > 0 && selectedQuantity > 0) {
        if(selectedQuantity >= pMarkerQuantityToRemove) {
          selectedQuantity -= pMarkerQuantityToRemove;
          selectedQuantityRemoved += pMarkerQuantityToRemove;
          pMarkerQuantityToRemove = 0;
        }
        else   {
          selectedQuantityRemoved += selectedQuantity;
          pMarkerQuantityToRemove -= selectedQuantity;
          selectedQuantity = 0;
        }
      }

      // Decrease targeted quantity if we are including targeted quantities
      if(pIncludeTargeted)
      {
        targetedQuantity = getTargetedQuantity(pItemMarker);
        if (pMarkerQuantityToRemove > 0 && targetedQuantity > 0) {
          if(targetedQuantity >= pMarkerQuantityToRemove) {
            targetedQuantity -= pMarkerQuantityToRemove;
            targetedQuantityRemoved += pMarkerQuantityToRemove;
            pMarkerQuantityToRemove = 0;
          }
          else   {
            targetedQuantityRemoved += targetedQuantity;
            pMarkerQuantityToRemove -= targetedQuantity;
            targetedQuantity = 0;
          }
        }
      }

      // The removed amounts are passed as negative deltas. updateItemMarkerQuantities then commits
      // the item marker, removes it once all three quantities reach zero, and moves the matching
      // order marker by the same deltas.
      updateItemMarkerQuantities(pItem, pItemMarker, pOrder, -automaticQuantityRemoved,
          -selectedQuantityRemoved, -targetedQuantityRemoved);
    }
   
    if(isLoggingDebug())
      logDebug("Leaving decreaseItemMarkerQuantity() with: " + 
          (automaticQuantityRemoved + selectedQuantityRemoved + targetedQuantityRemoved));

    // The total can be less than the request when the marker held less, and the shortfall is not
    // reported. A request of 10 against automatic 2 and selected 3, without targeted, returns 5.
    return automaticQuantityRemoved + selectedQuantityRemoved + targetedQuantityRemoved;
  }

  /**
   * This method decreases the quantity in the order marker removed quantities so
   * more items may be placed into the order.
   * @param pOrder the Order to inspect.
   * @param pPromotionId the id of the promotion
   * @param pGiftHashCode the hash code for the gift
   * @param pSelectableQuantityDelta the change in the selectable quantity.
   *   A positive value decreases the removed quantity, negative
   *   values increase it.
   * @exception MarkerException if a problem occurred updating the marker
   */
  public void updateSelectableQuantity(Order pOrder, String pPromotionId, int pGiftHashCode, 
      long pSelectableQuantityDelta)
  throws MarkerException {
    if (isLoggingDebug()) {
      logDebug("Entered updateSelectableQuantity()"); 
      logDebug("pOrder:" + pOrder);
      logDebug("pPromotionId:" + pPromotionId);
      logDebug("pSelectableQuantityDelta:" + pSelectableQuantityDelta);
      logDebug("pGiftHashCode:" + pGiftHashCode);
    }

    // Find the marker on the order specific to this promotion.  If none
    // exists, throw an error.

    RepositoryItem orderMarker = getOrderMarker(pOrder, pPromotionId, pGiftHashCode);
    // The order marker must already exist; this method never creates one.
    if (orderMarker == null) {
      String msg = ResourceUtils.getMsgResource("gwpErrorNoOrderMarker", MY_RESOURCE_NAME, sResourceBundle);
      throw new MarkerException(msg);
    }

    
    // Selectable quantity is what the order marker grants minus what is already placed. Quantity
    // 10 with automatic 3, selected 2 and targeted 1 gives 4.
    long selectableQuantity = getQuantity(orderMarker) - 
        (getAutomaticQuantity(orderMarker) + getSelectedQuantity(orderMarker) + getTargetedQuantity(orderMarker));    
    long removedQuantity = getRemovedQuantity(orderMarker);
    
    // A positive delta lowers removed quantity, which frees that many gifts for selection. A
    // negative delta raises it.
    removedQuantity -= pSelectableQuantityDelta;
    
    // Removed quantity is kept between 0 and the selectable quantity. With selectable 4 and
    // removed 5, a delta of 2 gives 3. A delta of -3 gives 8, stored as 4. A delta of 7 gives -2,
    // stored as 0.
    if(removedQuantity < 0)
      removedQuantity = 0;
    else
    {
      if(removedQuantity > selectableQuantity)
        removedQuantity = selectableQuantity;
    }

    MutableRepositoryItem mutableMarker = getMutableMarker(orderMarker);

    mutableMarker.setPropertyValue(getRemovedQuantityProperty(), removedQuantity);
    updateItem(mutableMarker);
    
    if (isLoggingDebug())
      logDebug("Leaving updateSelectableQuantity()"); 
  }

  /**
   * This returns the GWP ID of the given marker.
   * @param pMarker the GWP marker to inspect
   * @return the GWP ID
   */
  public String getPromotionId(RepositoryItem pMarker) {
    return (String) pMarker.getPropertyValue(getPromotionIdProperty());
  }

  /**
   * This returns the gift hash code of the given marker.
   * If no hash code is set, then -1 will be returned.
   * @param pMarker the GWP marker to inspect
   * @return the GWP item hash code
   */
  public int getGiftHashCode(RepositoryItem pMarker) {
    // The hash code is stored as a string, so a non-numeric value throws NumberFormatException
    // here.
    String giftHashCodeString = (String) pMarker.getPropertyValue(getGiftHashCodeProperty());
    int giftHashCode = -1;
    if (giftHashCodeString != null) {
      giftHashCode = Integer.parseInt(giftHashCodeString);
    }
    return giftHashCode;
  }

  /**
   * This returns the quantity property of the given order marker.
   * @param pOrderMarker the order marker to inspect
   * @return the quantity of the marker
   */
  public long getQuantity(RepositoryItem pOrderMarker) {
    return ((Long)pOrderMarker.getPropertyValue(getQuantityProperty())).longValue();
  }

  /**
   * This sets the quantity property value of the given order marker.
   * @param pOrderMarker the order marker to inspect
   * @param pNewQuantity the new quantity of the marker
   * @exception MarkerException if a problem occurred updating the marker
   */
  public void setQuantity(RepositoryItem pOrderMarker, long pNewQuantity) 
  throws MarkerException {
    MutableRepositoryItem marker = getMutableMarker(pOrderMarker);
    marker.setPropertyValue(getQuantityProperty(), pNewQuantity);
    updateItem(marker);
  }

  /**
   * This returns the automatic quantity property of the given marker.
   * @param pMarker the marker to inspect
   */
  public long getAutomaticQuantity(RepositoryItem pMarker) {
    return ((Long)pMarker.getPropertyValue(getAutomaticQuantityProperty())).longValue();
  }

  /**
   * This sets the automatic quantity property of the given marker.
   * @param pMarker the marker to update
   */
  public void setAutomaticQuantity(RepositoryItem pMarker, long pNewQuantity)
  throws MarkerException {
    MutableRepositoryItem marker = getMutableMarker(pMarker);
    marker.setPropertyValue(getAutomaticQuantityProperty(), pNewQuantity);
    updateItem(marker);
  }

  /**
   * This returns the manually selected quantity property of the marker.
   * @param pMarker the marker to inspect
   */
  public long getSelectedQuantity(RepositoryItem pMarker) {
    return ((Long)pMarker.getPropertyValue(getSelectedQuantityProperty())).longValue();
  }

  /**
   * This sets the manually selected quantity property of the given marker.
   * @param pMarker the marker to update
   */
  public void setSelectedQuantity(RepositoryItem pMarker, long pNewQuantity)
  throws MarkerException {
    MutableRepositoryItem marker = getMutableMarker(pMarker);
    marker.setPropertyValue(getSelectedQuantityProperty(), pNewQuantity);
    updateItem(marker);
  }

  /**
   * This returns the remaining quantity property of the given item marker,
   * as last calculated by updateRemainingQuantity().
   * @param pItemMarker the marker to inspect
   */ 
  public long getRemainingQuantity(RepositoryItem pItemMarker) {
    return ((Long)pItemMarker.getPropertyValue(getRemainingQuantityProperty())).longValue();
  }

  /**
   * This updates the remaining quantity property of the given item marker.
   * The remaining quantity is calculated by taking the quantity of the
   * commerce item and subtracting the auto, selected and targeted quantities
   * of the marker, with a minimum of 0.
   * @param pItem the CommerceItem to inspect
   * @param pItemMarker the marker to update
   */ 
  public void updateRemainingQuantity(CommerceItem pItem, RepositoryItem pItemMarker)
  throws MarkerException {

    MutableRepositoryItem marker = getMutableMarker(pItemMarker);

    if (pItemMarker != null && marker != null) {

      // Item quantity 5 with automatic 2, selected 1 and targeted 1 leaves 1. Item quantity 3
      // against the same marker gives -1, which is stored as 0.
      long remainingQuantity = pItem.getQuantity();
      remainingQuantity -= getAutomaticQuantity(pItemMarker);
      remainingQuantity -= getSelectedQuantity(pItemMarker);
      remainingQuantity -= getTargetedQuantity(pItemMarker);

      if (remainingQuantity < 0) {
        remainingQuantity = 0;
      }

      marker.setPropertyValue(getRemainingQuantityProperty(), remainingQuantity);
      updateItem(marker);
    }
  }

  /**
   * This will cause the changes made to a repository item to be
   * committed.
   * @param pItem the item to update
   * @exception MarkerException if a problem occurred issuing updateItem on the item
   */
  protected void updateItem(MutableRepositoryItem pItem)
  throws MarkerException {
    try {
      // Every commit, order markers included, goes through the item marker manager's repository.
      getItemMarkerManager().getRepository().updateItem(pItem);
    }
    catch (RepositoryException e) {
      throw new MarkerException(e);
    }
  }

  /**
   * This returns the failedQuantity property of the given order marker.
   * @param pOrderMarker the order marker to inspect
   */
  public long getFailedQuantity(RepositoryItem pOrderMarker) {
    return ((Long)pOrderMarker.getPropertyValue(getFailedQuantityProperty())).longValue();
  }

    /**
   * This sets the failedQuantity property of the given order marker.
   * @param pOrderMarker the order marker to update
   * @param pNewQuantity the new quantity value
   * @exception MarkerException if a problem occurred setting the marker quantity
   */
  public void setFailedQuantity(RepositoryItem pOrderMarker, long pNewQuantity) 
  throws MarkerException {
    MutableRepositoryItem marker = getMutableMarker(pOrderMarker);
    marker.setPropertyValue(getFailedQuantityProperty(), pNewQuantity);
    updateItem(marker);
  }

 /**
   * This returns the targeted quantity property of the given marker.
   * @param pMarker the marker to inspect
   */
  public long getTargetedQuantity(RepositoryItem pMarker) {
    return ((Long)pMarker.getPropertyValue(getTargetedQuantityProperty())).longValue();
  }

  /**
   * This sets the targeted quantity property of the given marker.
   * @param pMarker the marker to update
   * @param pNewQuantity the supplied quantity
   * @exception MarkerException if a problem occurred setting the marker
   */
  public void setTargetedQuantity(RepositoryItem pMarker, long pNewQuantity) 
  throws MarkerException {
    MutableRepositoryItem marker = getMutableMarker(pMarker);
    marker.setPropertyValue(getTargetedQuantityProperty(), pNewQuantity);
    updateItem(marker);
  }

  /**
   * This returns the removed quantity property of the given marker.
   * @param pMarker the marker to inspect
   */
  public long getRemovedQuantity(RepositoryItem pMarker) {
    return ((Long)pMarker.getPropertyValue(getRemovedQuantityProperty())).longValue();
  }

  /**
   * This sets the removed quantity property of the given marker.
   * @param pMarker the marker to update
   * @param pNewQuantity the new quantity value
   * @exception MarkerException if a problem occurred setting the marker
   */
  public void setRemovedQuantity(RepositoryItem pMarker, long pNewQuantity) 
  throws MarkerException {
    MutableRepositoryItem marker = getMutableMarker(pMarker);
    marker.setPropertyValue(getRemovedQuantityProperty(), pNewQuantity);
    updateItem(marker);
  }

  /**
   * This looks for the order marker matching the promotion id and hash code
   * of the given item marker.
   * @param pOrder the Order to inspect
   * @param pItemMarker the item marker whose promotion id and hash code
   *    will be used to search for the corresponding order marker
   * @return the matching order marker, or null if none exists
   * @exception MarkerException if more than one marker exists.
   */
  public RepositoryItem getOrderMarker(Order pOrder, RepositoryItem pItemMarker)
  throws MarkerException {
    // A null promotion id or a -1 hash code on the item marker acts as a wildcard in the order
    // lookup.
    String promotionId = getPromotionId(pItemMarker);
    int giftHashCode = getGiftHashCode(pItemMarker);
    return getOrderMarker(pOrder, promotionId, giftHashCode);
  }
  
  /**
   * This looks for an order marker matching the given promotion id and hash
   * code.  If no such order marker exists, it returns null.
   * @param pOrder the Order to inspect
   * @param pPromotionId the promotion id to search for
   * @param pGiftHashCode the gift hash code to search for
   * @return the matching order marker
   * @exception MarkerException if more than one marker exists. 
   */
  public RepositoryItem getOrderMarker(Order pOrder, String pPromotionId, int pGiftHashCode)
  throws MarkerException {
    RepositoryItem orderMarker = null;
    RepositoryItem[] orderMarkers = getOrderMarkers(pOrder, pPromotionId, pGiftHashCode);
    
    // No match returns null. More than one match throws, with the promotion id and hash code as
    // message arguments.
    if(orderMarkers != null && orderMarkers.length > 0) {
      if(orderMarkers.length != 1) {
        Object[] args = {pPromotionId, pGiftHashCode};
        String msg = ResourceUtils.getMsgResource("gwpErrorTooManyOrderMarkers", MY_RESOURCE_NAME, 
            sResourceBundle, args);
        throw new MarkerException(msg);
      }
      
      orderMarker = orderMarkers[0];
    }
    
    return orderMarker;
  }
  
  /**
   * This will determine whether the indicated quantity of a promotion has
   * been manually removed from the item.   
   * @param pItem the CommerceItem containing the marker
   * @param pItemMarker the item marker for which the removed quantity is to be
   *   queried.
   * @param pGWPQuantityRemoved the gift quantity being removed
   * @return the quantity manually removed
   */
  public long getManuallyRemovedQuantity(CommerceItem pItem, RepositoryItem pItemMarker, 
      long pGWPQuantityRemoved) {
    long manualQuantityRemoved = 0;
    
    // A zero pGWPQuantityRemoved returns 0; a negative value asks for the full quantity removed.
    if (pGWPQuantityRemoved != 0) {
      // get the quantity of the product removed
      long automaticQuantity = getAutomaticQuantity(pItemMarker);
      long selectedQuantity = getSelectedQuantity(pItemMarker);
      long targetedQuantity = getTargetedQuantity(pItemMarker);
      long remainingQuantity = getRemainingQuantity(pItemMarker);
         
      // The item's previous quantity is rebuilt from the marker, using remaining quantity as last
      // stored by updateRemainingQuantity. Automatic 2, selected 1, targeted 0 and remaining 2
      // give 5.
      long oldItemQuantity = automaticQuantity + selectedQuantity + targetedQuantity +
        remainingQuantity;
      
      // set the gwp quantity to deplete.  If enough quantity of the product
      // has been removed, then the number of gifts may be available
      // if they have not already been depleted.

      long itemQuantityRemoved = oldItemQuantity - pItem.getQuantity();

      if (pGWPQuantityRemoved < 0) {
        manualQuantityRemoved = itemQuantityRemoved;
      }
      else {
        // With the item now at 3, 2 units were removed, so a gift quantity of 1 returns 1 and one
        // of 4 returns 2. An item whose quantity grew gives 0.
        if (itemQuantityRemoved > 0) {
          manualQuantityRemoved = Math.min(itemQuantityRemoved, pGWPQuantityRemoved);
        }
      }
    }
    return manualQuantityRemoved;
  }

  /**
   * This will change the appropriate quantity properties of the 
   * markers corresponding to the order and item markers.  If the 
   * automatic, selected and targeted quantities are all 0 or less
   * then the item marker will be removed.  If this is
   * the case it will return true.
   * @param pItem CommerceItem to update
   * @param pItemMarker the item marker on which the quantity is changed
   * @param pOrder the order of which the item is a part
   * @param pAutomaticQuantityDelta the change to the automatic quantity property.
   * @param pSelectedQuantityDelta the change to the manually
   *  selected quantity property.
   * @param pTargetedQuantityDelta the change to the targeted
   *  quantity property.
   * @return indicates whether the itemMarker was removed as a result of updating
   *   its quantities.
   * @exception MarkerException if a problem occurred updating the marker
   */
  public boolean updateItemMarkerQuantities(CommerceItem pItem, 
                              RepositoryItem pItemMarker,
                              Order pOrder, 
                              long pAutomaticQuantityDelta, 
                              long pSelectedQuantityDelta, 
                              long pTargetedQuantityDelta)
    throws MarkerException {
    if (isLoggingDebug()) {
      logDebug("Entered updateItemMarkerQuantities()"); 
      logDebug("pItemMarker:" + markerToString(pItemMarker));
      logDebug("pOrder:" + pOrder);
      logDebug("pAutomaticQuantityDelta:" + pAutomaticQuantityDelta);
      logDebug("pSelectedQuantityDelta:" + pSelectedQuantityDelta);
      logDebug("pTargetedQuantityDelta:" + pTargetedQuantityDelta);
    }

    MutableRepositoryItem itemMarker = getMutableMarker(pItemMarker);
 
    // Calculate the total quantity allowed as removed quantity: the
    // manually removed quantity plus the current marker quantities.
   
    long allowedRemovedQuantityDelta = getManuallyRemovedQuantity(pItem, pItemMarker, -1);

    // The cap on removed quantity adds the marker's automatic, selected and targeted quantities as
    // they stand before these deltas to the value from getManuallyRemovedQuantity. The getters
    // read pItemMarker, so they return the stored values, not the ones being set.
    long automaticQuantity = getAutomaticQuantity(pItemMarker);
    allowedRemovedQuantityDelta += automaticQuantity;

    if (pAutomaticQuantityDelta != 0) {
      automaticQuantity += pAutomaticQuantityDelta;
      itemMarker.setPropertyValue(getAutomaticQuantityProperty(), automaticQuantity);
    }
 
    long selectedQuantity = getSelectedQuantity(pItemMarker);
    allowedRemovedQuantityDelta += selectedQuantity;

    if (pSelectedQuantityDelta != 0) {
      selectedQuantity += pSelectedQuantityDelta;
      itemMarker.setPropertyValue(getSelectedQuantityProperty(), selectedQuantity); 
    }

    long targetedQuantity = getTargetedQuantity(pItemMarker);
    allowedRemovedQuantityDelta += targetedQuantity;

    if (pTargetedQuantityDelta != 0) {
      targetedQuantity += pTargetedQuantityDelta;
      itemMarker.setPropertyValue(getTargetedQuantityProperty(), targetedQuantity);
    }

    // Removed quantity grows by the total amount taken away. Deltas of -2, -1 and 0 give 3. A net
    // increase gives zero or less, and updateOrderMarkerQuantities ignores that.
    long removedQuantityDelta = -(pAutomaticQuantityDelta + pSelectedQuantityDelta + 
        pTargetedQuantityDelta);

    // Always allow 0 or negative changes to removedQuantity as this does not indicate
    // that quantity has been removed.   However, if it appears that quantity has 
    // been removed (i.e. the removedQuantityDelta > 0) then make sure that the
    // value added to the removedQuantityDelta does not exceed what could be
    // actually removed.
    
    if (removedQuantityDelta > 0 && removedQuantityDelta > allowedRemovedQuantityDelta) {
      // This caps the growth. With current automatic 1, selected 1, targeted 0 and nothing
      // manually removed, the cap is 2, so a computed 3 is recorded as 2.
      removedQuantityDelta = allowedRemovedQuantityDelta;
    }
    // The item marker is committed with its new quantities before any removal or order marker
    // change. A failure after this point leaves the item marker already updated.
    updateItem(itemMarker);

    // If all quantities in the item marker are 0 then remove the item marker.  
    // return true if removal occurred.
 
    boolean removeMarker = false;
    // Markers are removed by promotion id and hash code, so every marker on the item with that
    // pair goes. True is returned only when at least one was actually removed.
    if(automaticQuantity <= 0 && selectedQuantity <= 0 && targetedQuantity <= 0)
      if(removeItemMarkers(getPromotionId(pItemMarker), getGiftHashCode(pItemMarker), pItem) > 0)
        removeMarker = true;
    
    // Set the value of the remaining quantity of the item not covered
    // by the marker quantities.

    updateRemainingQuantity(pItem, pItemMarker);

    // The order marker is found again from the item marker's promotion id and hash code. More than
    // one match throws.
    RepositoryItem orderMarker = getOrderMarker(pOrder, pItemMarker);
    updateOrderMarkerQuantities(orderMarker, pAutomaticQuantityDelta, 
        pSelectedQuantityDelta, pTargetedQuantityDelta, removedQuantityDelta);

    if (isLoggingDebug())
      logDebug("Leaving updateItemMarkerQuantities() with: " + removeMarker); 

    return removeMarker;
  }  

  /**
   * This will change the appropriate quantity properties of the 
   * order marker by the given deltas.
   * @param pOrderMarker the order marker to update
   * @param pAutomaticQuantityDelta the change to the order marker's 
   *  automatic quantity property.
   * @param pSelectedQuantityDelta the change to the order marker's manually
   *  selected quantity property.
   * @param pTargetedQuantityDelta the change to the order marker's targeted
   *  quantity property.
   * @param pRemovedQuantityDelta the change to the order marker's removed
   *  quantity property; only positive values are applied.
   * @exception MarkerException if a problem occurred updating the marker
   */
  protected void updateOrderMarkerQuantities(RepositoryItem pOrderMarker, 
      long pAutomaticQuantityDelta,
      long pSelectedQuantityDelta,
      long pTargetedQuantityDelta,
      long pRemovedQuantityDelta)
  throws MarkerException {
    if (isLoggingDebug()) {
      logDebug("Entered updateOrderMarkerAutoQuantities()"); 
      logDebug("pOrderMarker:" + orderMarkerToString(pOrderMarker));
      logDebug("pAutomaticQuantityDelta:" + pAutomaticQuantityDelta);
      logDebug("pSelectedQuantityDelta:" + pSelectedQuantityDelta);
      logDebug("pTargetedQuantityDelta:" + pTargetedQuantityDelta);
      logDebug("pRemovedQuantityDelta:" + pRemovedQuantityDelta);
    }

    MutableRepositoryItem orderMarker = getMutableMarker(pOrderMarker);

    long automaticQuantity = 0;
    long selectedQuantity = 0;
    long targetedQuantity = 0;
    long removedQuantity = 0;
 
    // Get the current quantities of the marker and update the marker item.
   
    if (pAutomaticQuantityDelta != 0) {
      // A zero delta leaves its property unread and unwritten.
      automaticQuantity = getAutomaticQuantity(pOrderMarker);
      orderMarker.setPropertyValue(getAutomaticQuantityProperty(), 
          automaticQuantity + pAutomaticQuantityDelta);
    }
    
    if (pSelectedQuantityDelta != 0) {
      selectedQuantity = getSelectedQuantity(pOrderMarker);
      orderMarker.setPropertyValue(getSelectedQuantityProperty(), 
          selectedQuantity + pSelectedQuantityDelta);
    }

    if (pTargetedQuantityDelta != 0) {
      targetedQuantity = getTargetedQuantity(pOrderMarker);
      orderMarker.setPropertyValue(getTargetedQuantityProperty(), 
          targetedQuantity + pTargetedQuantityDelta);
    }

    // Only positive removal quantity changes are applied here.

    if (pRemovedQuantityDelta > 0) {
      // Negative removed deltas are ignored. Removed quantity is lowered only through
      // updateSelectableQuantity or setRemovedQuantity.
      removedQuantity = getRemovedQuantity(pOrderMarker);
      orderMarker.setPropertyValue(getRemovedQuantityProperty(), 
          removedQuantity + pRemovedQuantityDelta);
    }

    // One commit covers all four changes.
    updateItem(orderMarker);

    if (isLoggingDebug())
      logDebug("Leaving updateOrderMarkerQuantities()"); 
  }  

  /**
   * This returns the GWP flag property of the given CommerceItem.
   * @param pItem the CommerceItem to inspect.  If pItem is not a CommerceItemImpl,
   * this will return false.
   * @return the value of the GWP flag, or false if it is not set.
   */
  public boolean getGWPFlag(CommerceItem pItem) {
    boolean gwpFlag = false;

    //Check to see if the commerceitem is a filteredcommerceitem, if so set 
    //pItem to wrappedItem
    if(pItem != null && pItem instanceof FilteredCommerceItem)
      pItem = ((FilteredCommerceItem)pItem).getWrappedItem();
    
    // check the item over all to see if its an instance of the right class
    if (pItem != null && (pItem instanceof CommerceItemImpl)) {
      RepositoryItem repItem = ((CommerceItemImpl)pItem).getRepositoryItem();
      // A missing value counts as false.
      Boolean gwp = (Boolean)repItem.getPropertyValue(getGwpProperty());
      if(gwp != null && gwp.booleanValue())
        gwpFlag = true;
    }
    return gwpFlag;
  }

  /**
   * This returns the GWP flag property of the given Order.
   * @param pOrder the Order to inspect.  If pOrder is not an OrderImpl,
   * this will return false.
   * @return the value of the GWP flag, or false if it is not set.
   */
  public boolean getGWPFlag(Order pOrder) {
    boolean gwpFlag = false;

    // check the order overall to see if its an instance of the right class
    if (pOrder != null && (pOrder instanceof OrderImpl)) {
      RepositoryItem repItem = ((OrderImpl)pOrder).getRepositoryItem();
      Boolean gwp = (Boolean)repItem.getPropertyValue(getGwpProperty());
      if(gwp != null && gwp.booleanValue())
        gwpFlag = true;
    }
    return gwpFlag;
  }

  /**
   * This sets the GWP flag property of the given CommerceItem.
   * @param pItem the CommerceItem to update.
   * @param pFlag the new GWP flag value
   * @exception MarkerException if a problem occurred setting the GWP flag
   */
  public void setGWPFlag(CommerceItem pItem, boolean pFlag)
  throws MarkerException {
    //Check to see if the commerceitem is a filteredcommerceitem, if so set 
    //pItem to wrappedItem
    if(pItem != null && pItem instanceof FilteredCommerceItem)
      pItem = ((FilteredCommerceItem)pItem).getWrappedItem();
    
    MutableRepositoryItem mutableItem = getMutableItem(pItem);
    mutableItem.setPropertyValue(getGwpProperty(), pFlag);
    updateItem(mutableItem);
  }

  /**
   * This sets the GWP flag property of the given Order.
   * @param pOrder the Order to update.
   * @param pFlag the new GWP flag value
   * @exception MarkerException if a problem occurred setting the GWP flag
   */
  public void setGWPFlag(Order pOrder, boolean pFlag)
  throws MarkerException {
    MutableRepositoryItem mutableItem = getMutableOrder(pOrder);
    mutableItem.setPropertyValue(getGwpProperty(), pFlag);
  }

  /**
   * This returns the gift type property of the given order marker.
   * @param pOrderMarker the order marker to inspect.
   */
  public String getGiftType(RepositoryItem pOrderMarker) {
    return (String)pOrderMarker.getPropertyValue(getGiftTypeProperty());
  }
 
   /**
   * This returns the gift detail property of the given order marker.
   * @param pOrderMarker the order marker to inspect.
   */
  public String getGiftDetail(RepositoryItem pOrderMarker) {
    return (String)pOrderMarker.getPropertyValue(getGiftDetailProperty());
  }

  /**
   * This runs through all order markers of the supplied order and makes sure that
   * they keep in sync with the quantities in the supplied map.  Order markers
   * without an entry in the map are reconciled against zero quantities.
   * @param pOrder the order of which the order and item markers are a part.
   * @param pQuantityMap a map containing the marker's multi-hash key as the key
   *   and an instance of GWPQuantityHolder as the value.
   * @exception MarkerException if a problem occurred reconciling the order
   */
  public void reconcileOrderMarkers(Order pOrder, Map<GWPMultiHashKey, GWPQuantityHolder> pQuantityMap)
  throws MarkerException {
    if(isLoggingDebug()) {
      logDebug("Entered reconcileOrderMarkers()");
      logDebug("pOrder:" + pOrder);
      logDebug("pQuantityMap:" + pQuantityMap);
    }

    // get a list of all order markers
    RepositoryItem[] orderMarkers = getOrderMarkers(pOrder, null, -1);
    // Without order markers nothing is reconciled and pQuantityMap is never read.
    if(orderMarkers == null || orderMarkers.length <= 0) {
      if(isLoggingDebug())
        logDebug("No order markers so leaving reconcileOrderMarkers()");
      return;
    }

    GWPMultiHashKey key = null;
    long automaticDelta = 0;
    long selectedDelta = 0;
    long targetedDelta = 0;
    long removed = 0;
    GWPQuantityHolder holder = null;

    // loop through the markers, looking up the related Promotion ID and gift hash
    // code
    for(RepositoryItem orderMarker : orderMarkers) {
      key = generateMultiHashKey(orderMarker);

      // pQuantityMap must be non-null once the order has markers. Keys are built from each
      // marker's promotion id and hash code, so the map's keys must be built the same way.
      holder = pQuantityMap.get(key);
      if(holder == null) {
        // the item markers are all gone, so create a new quantity holder with 0
        // as the quantities
        holder = new GWPQuantityHolder();
        // The zero holder is stored back into the caller's map, so afterwards the map holds an
        // entry for every order marker.
        pQuantityMap.put(key, holder);
      }
      
      //Compare the delta of the order marker and the holder object and add the
      //difference to the marker's quantity.
      //Negative automatic and selected deltas count as removed quantity.
      automaticDelta = holder.getAutomaticQuantity() - getAutomaticQuantity(orderMarker);
      selectedDelta = holder.getSelectedQuantity() - getSelectedQuantity(orderMarker);
      // Targeted is compared against the holder's new targeted quantity, not the old one that
      // updateHolderQuantities accumulates.
      targetedDelta = holder.getNewTargetedQuantity() - getTargetedQuantity(orderMarker);

      // Only decreases of automatic and selected count as removed; targeted never does. Holder
      // automatic 1 against marker 3 and holder selected 4 against marker 2 give deltas of -2 and
      // +2, and removed grows by 2.
      removed = 0;
      if(automaticDelta < 0)
        removed -= automaticDelta;
      if(selectedDelta < 0)
        removed -= selectedDelta;

      updateOrderMarkerQuantities(orderMarker, automaticDelta, selectedDelta, targetedDelta, removed);
    }
  }

  /**
   * This will synchronize all of the order markers for the supplied order to
   * its constituent item markers.   
   * The automatic, selected and targeted quantities of each existing order
   * marker are set to the totals of the matching item markers, and its
   * removed and failed quantities are reset to 0.  Order markers without
   * matching item markers get all these quantities set to 0.
   *
   * @param pOrder the order of which the order and item markers are a part.
   * @exception MarkerException if a problem occurred reconciling the order
   * @exception RepositoryException if a problem occurred creating the
   * temporary marker items.
   */
  public void resetOrderMarkerQuantitiesfromItemMarkers(Order pOrder)
  throws MarkerException, RepositoryException {
    if(isLoggingDebug()) {
      logDebug("Entered resetOrderMarkerQuantitiesfromItemMarkers()");
      logDebug("pOrder:" + pOrder);
    }

    // pOrder must be non-null.
    List<CommerceItem> items = pOrder.getCommerceItems();

    // Iterate through all item markers and sum the marker values
    // into the hashmap of reconciled order markers
    
    Map<GWPMultiHashKey, MutableRepositoryItem> reconciledOrderMarkers = new HashMap<GWPMultiHashKey, MutableRepositoryItem>();
    RepositoryItem[] itemMarkers = null;
    String promotionId = null;
    int giftHashCode = -1;
    GWPMultiHashKey key = null;
    MutableRepositoryItem orderMarker = null;
    MutableRepository orderRepository = getOrderMarkerManager().
      getOrderRepositoryMarkerManager().getRepository();
    long automaticQuantity = 0;
    long targetedQuantity = 0;
    long selectedQuantity = 0;

    if (items != null) {
      for (CommerceItem item : items) {
        itemMarkers = getItemMarkers(item, null, -1);
  
        if(itemMarkers != null) {
          for (RepositoryItem itemMarker : itemMarkers) {
            promotionId = getPromotionId(itemMarker);
            giftHashCode = getGiftHashCode(itemMarker);

            key = new GWPMultiHashKey(promotionId, giftHashCode);

            orderMarker = reconciledOrderMarkers.get(key);
            if(orderMarker == null) {
              // These items are created with createItem and serve only as per-key accumulators.
              // Their quantities are read back right after, so the item type must give automatic,
              // targeted and selected a non-null Long on a fresh item.
              orderMarker = orderRepository.createItem(getOrderMarkerItemType());
              orderMarker.setPropertyValue(getKeyProperty(), getKeyPropertyValue());
              orderMarker.setPropertyValue(getPromotionIdProperty(), promotionId);
              orderMarker.setPropertyValue(getGiftHashCodeProperty(), 
                  Integer.toString(giftHashCode));
              reconciledOrderMarkers.put(key, orderMarker);
            }
            // Quantities are summed across all items. Two items that each carry automatic 2 for
            // the same promotion and hash code give 4.
            automaticQuantity = getAutomaticQuantity(itemMarker);
            targetedQuantity = getTargetedQuantity(itemMarker);
            selectedQuantity = getSelectedQuantity(itemMarker);

            automaticQuantity += getAutomaticQuantity(orderMarker);
            targetedQuantity += getTargetedQuantity(orderMarker);
            selectedQuantity += getSelectedQuantity(orderMarker);

            // Each setter commits through updateItem, so an accumulator is committed once per item
            // marker and again in the final loop.
            setAutomaticQuantity(orderMarker, automaticQuantity);
            setTargetedQuantity(orderMarker, targetedQuantity);
            setSelectedQuantity(orderMarker, selectedQuantity);
          }
        }
      }
    }

    // iterate through all the order markers, updating their values
    // from the reconciled values.
 
 
    RepositoryItem[] orderMarkers = getOrderMarkers(pOrder, null, -1);
    // Only order markers already on the order are changed. An item marker key with no order marker
    // does not create one on the order.
    if(orderMarkers != null) {
      for(RepositoryItem existingOrderMarker : orderMarkers) {
        promotionId = getPromotionId(existingOrderMarker);
        giftHashCode = getGiftHashCode(existingOrderMarker);

        key = new GWPMultiHashKey(promotionId, giftHashCode);

        
        orderMarker = reconciledOrderMarkers.get(key);
        if (orderMarker != null) {
          if(isLoggingDebug()) {
            logDebug("Reconciling existing marker: " + orderMarkerToString(existingOrderMarker) + 
                " to match marker: " + orderMarkerToString(orderMarker));
          }
          // The granted quantity is left as it is; removed and failed restart at 0.
          setAutomaticQuantity(existingOrderMarker, getAutomaticQuantity(orderMarker));
          setSelectedQuantity(existingOrderMarker, getSelectedQuantity(orderMarker));
          setTargetedQuantity(existingOrderMarker, getTargetedQuantity(orderMarker));
          setRemovedQuantity(existingOrderMarker, 0);
          setFailedQuantity(existingOrderMarker, 0);
        }
        else {
          // zero out the order marker since there are no item markers.
          setAutomaticQuantity(existingOrderMarker, 0);
          setSelectedQuantity(existingOrderMarker, 0);
          setTargetedQuantity(existingOrderMarker, 0);
          setRemovedQuantity(existingOrderMarker, 0);
          setFailedQuantity(existingOrderMarker, 0);
        }
      }
    }

    // Update the reconciled marker items.

    for (MutableRepositoryItem mutableItem : reconciledOrderMarkers.values()) {
      // These commits are for the accumulator items, not the order's own markers.
      updateItem(mutableItem);
    }

    if(isLoggingDebug())
      logDebug("Leaving resetOrderMarkerQuantitiesfromItemMarkers()");
  }

  /**
   * This copies the gift with purchase markers from pSourceOrder into pDestOrder.
   * Prior to copying them, any markers on pDestOrder are removed.
   * @param pSourceOrder will have its GWP markers copied to pDestOrder
   * @param pDestOrder the order to receive the GWP markers
   * @exception MarkerException if a problem occurred moving markers
   */
  public void mirrorOrderMarkers(Order pSourceOrder, Order pDestOrder) 
  throws MarkerException {
    if(isLoggingDebug()) {
      logDebug("Entered mirrorOrderMarkers()");
      logDebug("pSourceOrder:" + pSourceOrder);
      logDebug("pDestOrder:" + pDestOrder);
   }
    
    // Both orders are required.
    if (pSourceOrder == null || pDestOrder == null) {
      String msg = ResourceUtils.getMsgResource("noOrder", MY_RESOURCE_NAME, sResourceBundle);
      throw new MarkerException(msg);
    }

    // Log a list of the markers contained in the source order

    if(isLoggingDebug()) {
      logDebug("mirrorOrderMarkers - GWP Markers on source Order are: ");
      logDebug(getOrderMarkersAsString(pSourceOrder));
    }

    // Remove the existing markers

    removeOrderMarkers(null, -1, pDestOrder);

    // Copy each source marker onto the destination order

    RepositoryItem[] sourceOrderMarkers = getOrderMarkers(pSourceOrder, null, -1);
    
    // The destination's markers were removed before this point. A source without markers therefore
    // leaves the destination with none and its GWP flag unchanged.
    if(sourceOrderMarkers != null) {
      RepositoryItem destMarker = null;
      for(RepositoryItem marker : sourceOrderMarkers) {
        destMarker = addOrderMarker(pDestOrder, getPromotionId(marker), 
            getGiftHashCode(marker), getQuantity(marker), canAutoRemove(marker), 
            getGiftType(marker), getGiftDetail(marker), getTargetedQuantity(marker));
        
        // addOrderMarker starts these at 0, so they are copied afterwards, each setter committing
        // separately.
        setAutomaticQuantity(destMarker, getAutomaticQuantity(marker));
        setSelectedQuantity(destMarker, getSelectedQuantity(marker));
        setRemovedQuantity(destMarker, getRemovedQuantity(marker));
      }
      
      setGWPFlag(pDestOrder, true);
    }
    
   if(isLoggingDebug()) {
      logDebug("mirrorOrderMarkers - GWP Markers on destination Order are: ");
      logDebug(getOrderMarkersAsString(pDestOrder));
    }

   if(isLoggingDebug())
     logDebug("Leaving mirrorOrderMarkers()");
  }

  /**
   * This returns a printable String of the gwp order markers on the 
   * supplied order.
   * @return the printable version of the markers.
   */
  public String getOrderMarkersAsString(Order pOrder) 
  throws MarkerException {

    StringBuilder buf = new StringBuilder();

    buf.append(System.getProperty("line.separator"));

    // Get the order markers and print them out.

    buf.append("GWP Order Markers for Order: " + pOrder.getId());
    buf.append(System.getProperty("line.separator"));
    
    RepositoryItem[] markers = getOrderMarkers(pOrder, null, -1);
    if(markers != null) {
      for (RepositoryItem marker : markers) {
        buf.append(orderMarkerToString(marker));
        buf.append(System.getProperty("line.separator"));
      }
    }

    return buf.toString();
  }

  /**
   * This returns a printable String of the gwp item markers on the
   * supplied item, and is useful for logging.
   * @param pCommerceItem the CommerceItem to inspect
   * @return the printable version of the markers
   */
  public String getItemMarkersAsString(CommerceItem pCommerceItem) 
  throws MarkerException {

    StringBuilder buf = new StringBuilder();

    buf.append(System.getProperty("line.separator"));

    // Get the item markers and print them out.

    buf.append("GWP Item Markers for Item: " + pCommerceItem.getId());
    buf.append(System.getProperty("line.separator"));
    
    RepositoryItem[] markers = getItemMarkers(pCommerceItem, null, -1);
    if(markers != null) {
      for (RepositoryItem marker : markers) {
        buf.append(markerToString(marker));
        buf.append(System.getProperty("line.separator"));
      }
    }
    
    return buf.toString();
  }

 /**
   * This returns an object capturing the content of the given order marker.
   * @param pOrderMarker the order marker to inspect.
   */
  public GiftWithPurchaseSelection getOrderMarkerSelection(RepositoryItem pOrderMarker) {
    // The quantity getters below unbox a Long each, so a marker missing any of these properties
    // throws, failed quantity included.
    if (pOrderMarker == null) {
      return null;
    }
    
    GiftWithPurchaseSelection selection = new GiftWithPurchaseSelection();
    selection.setPromotionId(getPromotionId(pOrderMarker));
    selection.setGiftHashCode(getGiftHashCode(pOrderMarker));
    selection.setGiftType(getGiftType(pOrderMarker));
    selection.setGiftDetail(getGiftDetail(pOrderMarker));
    selection.setQuantity(getQuantity(pOrderMarker));
    selection.setAutomaticQuantity(getAutomaticQuantity(pOrderMarker));
    selection.setSelectedQuantity(getSelectedQuantity(pOrderMarker));
    selection.setTargetedQuantity(getTargetedQuantity(pOrderMarker));
    selection.setRemovedQuantity(getRemovedQuantity(pOrderMarker));
    selection.setFailedQuantity(getFailedQuantity(pOrderMarker));

    return selection;
  }

  /**
   * This validates the status of GWP order markers and records the
   * successful and unsuccessful promotions in the supplied holder.
   * An unsuccessful promotion is one with a failed quantity, or one with
   * no automatic, selected, targeted, removed or selectable quantity.
   * @param pOrder the order to inspect
   * @param pHolder the holder receiving the successful and unsuccessful promotions
   */

  public void validateOrder(Order pOrder, GWPStatusHolder pHolder) {
    RepositoryItem[] orderMarkers = getOrderMarkers(pOrder, null, -1);
    if(orderMarkers != null) {
      for (RepositoryItem marker : orderMarkers) {
        GiftWithPurchaseSelection selection = getOrderMarkerSelection(marker);
        // The holder receives the id returned by GWPManager.extractPromotionId, not the stored
        // marker value.
        String promotionId = GWPManager.extractPromotionId(selection.getPromotionId());

        // If the failedQuantity is greater than zero, then this
        // promotion goes in the failed bucket.

        if (selection.getFailedQuantity() > 0) {
          // A promotion with a failed quantity is still recorded as a success below when its other
          // quantities are positive, so it can appear in both lists.
          pHolder.addFailurePromotion(promotionId);
        }

        // If the marker quantities are all 0 and the removed and
        // selectable quantities are 0, then this is total failure.
        // Otherwise record the promotion as a success.

        if(selection.getAutomaticQuantity() <= 0 &&
            selection.getSelectedQuantity() <= 0 &&
            selection.getTargetedQuantity() <= 0 &&
            selection.getRemovedQuantity() <= 0 &&
            selection.getQuantityAvailableForSelection() <= 0) {
          pHolder.addFailurePromotion(promotionId);
        } else {
          pHolder.addSuccessPromotion(promotionId);
        }
      }
    }
  }

  /**
   * This returns a String representing the custom information
   * of an order marker, and is for logging.
   * @return the printable version of the marker
   */
  protected String orderMarkerToString(RepositoryItem pOrderMarker) {
    if (pOrderMarker == null)
      return "null";
    
    StringBuilder buf = new StringBuilder("gwpOrderMarker(");
    buf.append("promo=").append(getPromotionId(pOrderMarker));
    buf.append(" hash=").append("" + getGiftHashCode(pOrderMarker));
    buf.append(" type=").append(getGiftType(pOrderMarker));
    buf.append(" detail=").append(getGiftDetail(pOrderMarker));
    buf.append(" autoRemove=").append("" + canAutoRemove(pOrderMarker));
    buf.append(" auto=").append("" + getAutomaticQuantity(pOrderMarker));
    buf.append(" selected=").append("" + getSelectedQuantity(pOrderMarker));
    buf.append(" targeted=").append("" + getTargetedQuantity(pOrderMarker));
    buf.append(" removed=").append("" + getRemovedQuantity(pOrderMarker));
    buf.append(")");

    return buf.toString();
  }

  /**
   * This returns a String representing the custom information
   * of a marker, and is useful only for logging.
   * @return the printable version of the marker
   */
  protected String markerToString(RepositoryItem pMarker) {
    if (pMarker == null)
      return "null";
    
    StringBuilder buf = new StringBuilder("gwpMarker(");
    buf.append("promo=").append(getPromotionId(pMarker));
    buf.append(" hash=").append("" + getGiftHashCode(pMarker));
    buf.append(" auto=").append("" + getAutomaticQuantity(pMarker));
    buf.append(" selected=").append("" + getSelectedQuantity(pMarker));
    buf.append(" targeted=").append("" + getTargetedQuantity(pMarker));
    buf.append(")");
    
    return buf.toString();
  }

  /**
   * This copies the quantities of the supplied item marker onto the matching
   * item in the given order.
   * @param pOrder the order to which the copy will go
   * @param pOrderMarker the order marker for the key
   * @param pKey the original item's marker key
   * @param pItem the source CommerceItem whose match receives the copy
   * @param pItemMarker the item marker to copy
   * @return always null
   * @exception MarkerException if the item cannot be found on the new order
   */
  protected RepositoryItem copyItemMarker(Order pOrder, RepositoryItem pOrderMarker,
      GWPMultiHashKey pKey, CommerceItem pItem, RepositoryItem pItemMarker)
  throws MarkerException {
    RepositoryItem newMarker = null;
    CommerceItem item = null;
    
    try {
      // The item is located on pOrder by matching it against pItem. A lookup failure or no match
      // throws.
      item = getOrderMarkerManager().getOrderManager().getCommerceItemManager().
        findMatchingItem(pOrder, pItem);
    }
    catch (CommerceException e) {
      String msg = ResourceUtils.getMsgResource("errorGettingMatchingItem", MY_RESOURCE_NAME, 
          sResourceBundle);
      if (isLoggingError()) {
        logError(msg, e);
        if(pItem != null)
          logError(pItem.toString());
      }
      throw new MarkerException(e);
    }
    
    RepositoryItem itemMarkerToUpdate = null;
    if (item != null) {
       itemMarkerToUpdate = getOrAddItemMarker(item, pKey.getPromotionId(), pKey.getGiftHashCode());
        
        // Each setter commits on its own, so a failure partway through leaves the earlier
        // quantities stored.
        setAutomaticQuantity(itemMarkerToUpdate, getAutomaticQuantity(pItemMarker));
        setSelectedQuantity(itemMarkerToUpdate, getSelectedQuantity(pItemMarker));
        setTargetedQuantity(itemMarkerToUpdate, getTargetedQuantity(pItemMarker));
       
        // Remaining quantity is recalculated against the matched item's own quantity.
        updateRemainingQuantity(item, itemMarkerToUpdate);
    }
    else {
      String msg = ResourceUtils.getMsgResource("errorGettingMatchingItem", MY_RESOURCE_NAME, 
          sResourceBundle);
      if (isLoggingError()) {
        logError(msg);
        if(pItem != null)
          logError(pItem.toString());
      }
      throw new MarkerException(msg);
    }

    return newMarker;
  }

  /**
   * This merges the selected quantity of an existing item marker into the
   * given matching item and the corresponding order marker, limited by
   * the quantity missing from the order.
   * @param pOrder the order to which the copy will go
   * @param pOrderMarker to store quantity changes
   * @param pKey the original item's marker key
   * @param pItem the source CommerceItem
   * @param pItemMarker the item marker to merge
   * @param pMatchingItem the item to receive the marker's selected quantity
   * @return the updated item marker, or null if nothing was merged
   * @exception MarkerException if the matching item is null
   */
  protected RepositoryItem mergeItemMarker(Order pOrder, RepositoryItem pOrderMarker,
      GWPMultiHashKey pKey, CommerceItem pItem, RepositoryItem pItemMarker,
      CommerceItem pMatchingItem)
  throws MarkerException {
    CommerceItem item = pMatchingItem;
    
    // Only selected quantity is merged from this item marker.
    
    long selectedQuantity = getSelectedQuantity(pItemMarker);
    // Markers with no selected quantity are not merged, and null is returned.
    if (selectedQuantity <= 0) {
      if(isLoggingDebug()) {
        logDebug("No selected quantity to be merged from this item marker.");
      }
      return null;
    }
    
    GiftWithPurchaseSelection mergeSelection = new GiftWithPurchaseSelection(this, pOrderMarker);
    // The merge is capped by what the order is still missing. Selected 5 against 3 missing adds 3.
    // Only selected quantity moves; automatic and targeted are not merged.
    long selectableQuantity = mergeSelection.getQuantityMissingFromOrder();
    
    if (selectableQuantity <= 0) {
      if(isLoggingDebug()) {
        logDebug("No selectable quantity to allow a merge of this item marker.");
      }
      return null;
    }
    
    RepositoryItem itemMarkerToUpdate = null;
    if (item != null) {
      long selectedQuantityToAdd = selectedQuantity;
      if (selectedQuantityToAdd > selectableQuantity) {
        selectedQuantityToAdd = selectableQuantity;
      }

      itemMarkerToUpdate = getOrAddItemMarker(item, pKey.getPromotionId(), pKey.getGiftHashCode());
      // The item marker's selected quantity and the order marker's selected quantity rise by the
      // same amount.
      setSelectedQuantity(itemMarkerToUpdate, 
				                  getSelectedQuantity(itemMarkerToUpdate) + selectedQuantityToAdd);
     
      // Update the order marker quantities.  Only increment the
      // selected quantity.
      
      updateOrderMarkerQuantities(pOrderMarker, 0, selectedQuantityToAdd, 0, 0);
       
      // Finally, update the remaining quantity of the item marker.
      
      updateRemainingQuantity(item, itemMarkerToUpdate);
    }
    else {
      String msg = ResourceUtils.getMsgResource("errorGettingMatchingItem", MY_RESOURCE_NAME, 
          sResourceBundle);
      if (isLoggingError()) {
        logError(msg);
        if(pItem != null)
          logError(pItem.toString());
      }
      throw new MarkerException(msg);
    }
    
    return itemMarkerToUpdate;
  }

  /**
   * This creates an Order marker with the same values of the supplied order marker.
   * @param pOrder the order to which the copy will go
   * @param pOrderMarker the source order marker to copy to the new order
   * @return the newly added order marker
   * @exception MarkerException if a problem occurred copying the marker
   */
  protected RepositoryItem copyOrderMarker(Order pOrder, RepositoryItem pOrderMarker)
  throws MarkerException {
   
    RepositoryItem orderMarker = addOrderMarker(pOrder, getPromotionId(pOrderMarker), getGiftHashCode(pOrderMarker),
        getQuantity(pOrderMarker), canAutoRemove(pOrderMarker), getGiftType(pOrderMarker), 
        getGiftDetail(pOrderMarker), getTargetedQuantity(pOrderMarker));

    // addOrderMarker starts the automatic, selected and removed quantities
    // at 0, so copy them over from the source marker.
 
    MutableRepositoryItem mutableMarker = getMutableMarker(orderMarker);
    mutableMarker.setPropertyValue(getAutomaticQuantityProperty(), getAutomaticQuantity(pOrderMarker));
    mutableMarker.setPropertyValue(getSelectedQuantityProperty(), getSelectedQuantity(pOrderMarker));
    mutableMarker.setPropertyValue(getRemovedQuantityProperty(), getRemovedQuantity(pOrderMarker)); 
    // Failed quantity is carried over as well, and all four values commit in one updateItem.
    mutableMarker.setPropertyValue(getFailedQuantityProperty(), getFailedQuantity(pOrderMarker));
    updateItem(mutableMarker);

    return mutableMarker;
  }
  
  /**
   * This raises the quantity of the destination order marker to the quantity
   * of the source order marker if the source quantity is greater.
   * @param pOrder the order
   * @param pSrcOrderMarker the marker from which quantities are extracted 
   * @param pDstOrderMarker the marker receiving quantities
   * @return the dest order marker passed in 
   * @exception MarkerException if a problem occurred updating the marker
   */
  protected RepositoryItem mergeOrderMarker(Order pOrder, RepositoryItem pSrcOrderMarker,
      RepositoryItem pDstOrderMarker)
  throws MarkerException {
    long srcQuantity = getQuantity(pSrcOrderMarker);
    // The granted quantity is only ever raised. Source 4 over destination 2 gives 4; source 1 over
    // destination 2 leaves 2.
    if (srcQuantity > getQuantity(pDstOrderMarker)) {
      setQuantity(pDstOrderMarker, srcQuantity);
    }
   
    return pDstOrderMarker;
  }

  /**
   * This adds the automatic, selected and targeted quantities of the
   * supplied marker to the supplied GWPQuantityHolder instance.  The
   * targeted quantity is added to the holder's old targeted quantity.
   * @param pHolder the holder to be updated
   * @param pMarker the marker from which to get quantities
   */
  public void updateHolderQuantities(GWPQuantityHolder pHolder, RepositoryItem pMarker) {
    long automaticQuantity = pHolder.getAutomaticQuantity();
    long selectedQuantity = pHolder.getSelectedQuantity();
    // Targeted quantity accumulates into the old targeted quantity. The new targeted quantity,
    // which reconcileOrderMarkers compares against, is left untouched.
    long targetedQuantity = pHolder.getOldTargetedQuantity();
    
    automaticQuantity += getAutomaticQuantity(pMarker);
    selectedQuantity += getSelectedQuantity(pMarker);
    targetedQuantity += getTargetedQuantity(pMarker);
    
    pHolder.setAutomaticQuantity(automaticQuantity);
    pHolder.setSelectedQuantity(selectedQuantity);
    pHolder.setOldTargetedQuantity(targetedQuantity);
  }

}
