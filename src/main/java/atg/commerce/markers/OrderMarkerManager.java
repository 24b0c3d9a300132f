package atg.commerce.markers;

import atg.commerce.order.ChangedProperties;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.markers.MarkerException;
import atg.markers.RepositoryMarkerManager;
import atg.nucleus.GenericService;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Adds, finds and removes markers (key, value, data items) on an order's repository item,
 * through the repository marker manager of the order repository. The caller saves the order.
 */
public class OrderMarkerManager extends GenericService implements OrderMarkerConstants {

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
  // property: orderRepositoryMarkerManager
  private RepositoryMarkerManager mOrderRepositoryMarkerManager;

  /** The marker manager of the order repository */
  public RepositoryMarkerManager getOrderRepositoryMarkerManager() {
    return mOrderRepositoryMarkerManager;
  }

  public void setOrderRepositoryMarkerManager(RepositoryMarkerManager pOrderRepositoryMarkerManager) {
    mOrderRepositoryMarkerManager = pOrderRepositoryMarkerManager;
  }

  protected MutableRepositoryItem getOrderItem(Order pOrder) {
    return ((ChangedProperties) pOrder).getRepositoryItem();
  }

  //-------------------------------------
  /**
   * Adds a marker to the order, handling an equal marker on it by the duplication mode.
   * @return the marker added, or the equal one kept under NO_DUPLICATES
   */
  public RepositoryItem addMarkerToOrder(Order pOrder, String pKey, String pValue, String pData,
                                         String pMarkerItemType, String pMarkerPropertyName,
                                         Map pExtendedProperties, String pDuplicationMode)
    throws MarkerException
  {
    if (NO_DUPLICATES.equals(pDuplicationMode)) {
      Collection existing = findMatchingMarkers(pOrder, pKey, pValue, pData, pMarkerPropertyName, pExtendedProperties);
      if (!existing.isEmpty())
        return (RepositoryItem) existing.iterator().next();
    }
    else if (REPLACE_DUPLICATES.equals(pDuplicationMode)) {
      removeMarkersFromOrder(pOrder, pKey, pValue, pData, pMarkerPropertyName, pExtendedProperties);
    }
    RepositoryItem marker = getOrderRepositoryMarkerManager().addMarkerToItem(getOrderItem(pOrder),
      pKey, pValue, pData, pMarkerItemType, pMarkerPropertyName, pExtendedProperties);
    ((ChangedProperties) pOrder).setChanged(true);
    return marker;
  }

  /**
   * The order's markers that match the key, value and data (ANY_VALUE matches any).
   */
  public Collection findMatchingMarkers(Order pOrder, String pKey, String pValue, String pData,
                                        String pMarkerPropertyName, Map pExtendedProperties)
    throws MarkerException
  {
    return getOrderRepositoryMarkerManager().findMatchingMarkers(getOrderItem(pOrder), pKey, pValue,
      pData, pMarkerPropertyName, pExtendedProperties);
  }

  /**
   * True when a marker of the order matches the key, value and data.
   */
  public boolean hasMarker(Order pOrder, String pKey, String pValue, String pData,
                           String pMarkerPropertyName, Map pExtendedProperties)
    throws MarkerException
  {
    return !findMatchingMarkers(pOrder, pKey, pValue, pData, pMarkerPropertyName, pExtendedProperties).isEmpty();
  }

  /**
   * The order's last marker, when it matches the key, value and data; else null.
   */
  public RepositoryItem matchLastMarker(Order pOrder, String pKey, String pValue, String pData,
                                        String pMarkerPropertyName, Map pExtendedProperties)
    throws MarkerException
  {
    List all = allMarkers(pOrder, pMarkerPropertyName);
    if (all.isEmpty())
      return null;
    RepositoryItem last = (RepositoryItem) all.get(all.size() - 1);
    return matching(pOrder, last, pKey, pValue, pData, pMarkerPropertyName, pExtendedProperties);
  }

  /**
   * The order's last marker of the key, when it matches the value and data; else null.
   */
  public RepositoryItem matchLastMarkerWithKey(Order pOrder, String pKey, String pValue, String pData,
                                               String pMarkerPropertyName, Map pExtendedProperties)
    throws MarkerException
  {
    List withKey = new ArrayList(findMatchingMarkers(pOrder, pKey, RepositoryMarkerManager.ANY_VALUE,
      RepositoryMarkerManager.ANY_VALUE, pMarkerPropertyName, null));
    if (withKey.isEmpty())
      return null;
    RepositoryItem last = (RepositoryItem) withKey.get(withKey.size() - 1);
    return matching(pOrder, last, pKey, pValue, pData, pMarkerPropertyName, pExtendedProperties);
  }

  private RepositoryItem matching(Order pOrder, RepositoryItem pMarker, String pKey, String pValue,
                                  String pData, String pMarkerPropertyName, Map pExtendedProperties)
    throws MarkerException
  {
    return findMatchingMarkers(pOrder, pKey, pValue, pData, pMarkerPropertyName, pExtendedProperties)
      .contains(pMarker) ? pMarker : null;
  }

  private List allMarkers(Order pOrder, String pMarkerPropertyName) throws MarkerException {
    return new ArrayList(findMatchingMarkers(pOrder, RepositoryMarkerManager.ANY_VALUE,
      RepositoryMarkerManager.ANY_VALUE, RepositoryMarkerManager.ANY_VALUE, pMarkerPropertyName, null));
  }

  /**
   * Removes the order's markers that match the key, value and data.
   * @return how many were removed
   */
  public int removeMarkersFromOrder(Order pOrder, String pKey, String pValue, String pData,
                                    String pMarkerPropertyName, Map pExtendedProperties)
    throws MarkerException
  {
    int removed = getOrderRepositoryMarkerManager().removeMarkersFromItem(getOrderItem(pOrder), pKey,
      pValue, pData, pMarkerPropertyName, pExtendedProperties);
    if (removed > 0)
      ((ChangedProperties) pOrder).setChanged(true);
    return removed;
  }

  /**
   * Removes all the order's markers.
   * @return how many were removed
   */
  public int removeAllMarkersFromOrder(Order pOrder, String pMarkerPropertyName) throws MarkerException {
    return removeMarkersFromOrder(pOrder, RepositoryMarkerManager.ANY_VALUE, RepositoryMarkerManager.ANY_VALUE,
      RepositoryMarkerManager.ANY_VALUE, pMarkerPropertyName, null);
  }
}
