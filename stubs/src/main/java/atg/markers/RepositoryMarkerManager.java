/*
 * Stand-in for the platform class atg.markers.RepositoryMarkerManager that the module runs in.
 * A marker is an item of markerItemType (properties key, value and data) held in a collection
 * property, markerPropertyName, of the item it marks; both live in the manager's repository.
 * Only the members that the module calls.
 */
package atg.markers;

import atg.nucleus.GenericService;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Adds, finds and removes the markers of repository items. In a search, ANY_VALUE for the value
 * or the data matches any marker.
 */
public class RepositoryMarkerManager extends GenericService {

  /** Matches any value or data in a search */
  public static final String ANY_VALUE = "!_anyvalue_!";

  MutableRepository mRepository;

  /**
   * Sets the repository of the markers and the items they mark.
   * @param pRepository the repository
   */
  public void setRepository(MutableRepository pRepository) {
    mRepository = pRepository;
  }

  /**
   * Returns the repository of the markers and the items they mark.
   * @return the repository
   */
  public MutableRepository getRepository() {
    return mRepository;
  }

  String mMarkerItemType = "marker";

  /**
   * Sets the item descriptor of markers.
   * @param pMarkerItemType the item descriptor name
   */
  public void setMarkerItemType(String pMarkerItemType) {
    mMarkerItemType = pMarkerItemType;
  }

  /**
   * Returns the item descriptor of markers.
   * @return the item descriptor name
   */
  public String getMarkerItemType() {
    return mMarkerItemType;
  }

  String mMarkerPropertyName = "markers";

  /**
   * Sets the property of a marked item that holds its markers.
   * @param pMarkerPropertyName the property name
   */
  public void setMarkerPropertyName(String pMarkerPropertyName) {
    mMarkerPropertyName = pMarkerPropertyName;
  }

  /**
   * Returns the property of a marked item that holds its markers.
   * @return the property name
   */
  public String getMarkerPropertyName() {
    return mMarkerPropertyName;
  }

  /**
   * Adds a marker to an item, in the default marker property. The caller stores the item.
   * @param pItem the item
   * @param pKey the marker key
   * @param pValue the marker value
   * @param pData the marker data
   * @return the new marker
   * @exception MarkerException if the marker cannot be created
   */
  public RepositoryItem addMarkerToItem(MutableRepositoryItem pItem, String pKey, String pValue,
                                        String pData)
    throws MarkerException
  {
    return addMarkerToItem(pItem, pKey, pValue, pData, null, null, null);
  }

  /**
   * Adds a marker to an item. The caller stores the item.
   * @param pItem the item
   * @param pKey the marker key
   * @param pValue the marker value
   * @param pData the marker data
   * @param pMarkerItemType the marker item descriptor, or null for the default
   * @param pMarkerPropertyName the item's marker property, or null for the default
   * @param pExtendedProperties further marker properties by name, or null
   * @return the new marker
   * @exception MarkerException if the marker cannot be created
   */
  public RepositoryItem addMarkerToItem(MutableRepositoryItem pItem, String pKey, String pValue,
                                        String pData, String pMarkerItemType,
                                        String pMarkerPropertyName, Map pExtendedProperties)
    throws MarkerException
  {
    try {
      MutableRepositoryItem marker =
        getRepository().createItem(pMarkerItemType != null ? pMarkerItemType : getMarkerItemType());
      marker.setPropertyValue("key", pKey);
      marker.setPropertyValue("value", pValue);
      marker.setPropertyValue("data", pData);
      if (pExtendedProperties != null) {
        for (Object name : pExtendedProperties.keySet()) {
          marker.setPropertyValue((String) name, pExtendedProperties.get(name));
        }
      }
      RepositoryItem added = getRepository().addItem(marker);
      String property = propertyName(pMarkerPropertyName);
      Collection markers = copy(pItem.getPropertyValue(property));
      markers.add(added);
      pItem.setPropertyValue(property, markers);
      return added;
    }
    catch (RepositoryException e) {
      throw new MarkerException(e);
    }
  }

  /**
   * Returns the markers of an item that match a key, value and data.
   * @param pItem the item
   * @param pKey the key
   * @param pValue the value, or ANY_VALUE
   * @param pData the data, or ANY_VALUE
   * @param pMarkerPropertyName the item's marker property, or null for the default
   * @param pExtendedProperties further marker properties that must be equal, or null
   * @return the matching markers, in the item's order
   * @exception MarkerException if the markers cannot be read
   */
  public Collection findMatchingMarkers(RepositoryItem pItem, String pKey, String pValue,
                                        String pData, String pMarkerPropertyName,
                                        Map pExtendedProperties)
    throws MarkerException
  {
    List<RepositoryItem> matches = new ArrayList<RepositoryItem>();
    Object markers = pItem.getPropertyValue(propertyName(pMarkerPropertyName));
    if (markers instanceof Collection) {
      for (Object marker : (Collection) markers) {
        if (matches((RepositoryItem) marker, pKey, pValue, pData, pExtendedProperties)) {
          matches.add((RepositoryItem) marker);
        }
      }
    }
    return matches;
  }

  /**
   * Removes the markers of an item that match a key, value and data. The caller stores the item.
   * @param pItem the item
   * @param pKey the key
   * @param pValue the value, or ANY_VALUE
   * @param pData the data, or ANY_VALUE
   * @param pMarkerPropertyName the item's marker property, or null for the default
   * @param pExtendedProperties further marker properties that must be equal, or null
   * @return the number of markers removed
   * @exception MarkerException if the markers cannot be changed
   */
  public int removeMarkersFromItem(MutableRepositoryItem pItem, String pKey, String pValue,
                                   String pData, String pMarkerPropertyName,
                                   Map pExtendedProperties)
    throws MarkerException
  {
    String property = propertyName(pMarkerPropertyName);
    Collection markers = copy(pItem.getPropertyValue(property));
    int removed = 0;
    for (Iterator i = markers.iterator(); i.hasNext(); ) {
      if (matches((RepositoryItem) i.next(), pKey, pValue, pData, pExtendedProperties)) {
        i.remove();
        removed++;
      }
    }
    if (removed > 0) {
      pItem.setPropertyValue(property, markers);
    }
    return removed;
  }

  /** Returns the marker property to use. */
  String propertyName(String pMarkerPropertyName) {
    return pMarkerPropertyName != null ? pMarkerPropertyName : getMarkerPropertyName();
  }

  /** Returns a changeable copy of a marker collection: a set stays a set. */
  Collection copy(Object pMarkers) {
    if (pMarkers instanceof Set) {
      return new LinkedHashSet((Set) pMarkers);
    }
    return pMarkers instanceof Collection ? new ArrayList((Collection) pMarkers) : new ArrayList();
  }

  /** Returns whether a marker has the key, value, data and further properties. */
  boolean matches(RepositoryItem pMarker, String pKey, String pValue, String pData, Map pExtended) {
    if (!same(pKey, pMarker.getPropertyValue("key"))
        || !same(pValue, pMarker.getPropertyValue("value"))
        || !same(pData, pMarker.getPropertyValue("data"))) {
      return false;
    }
    if (pExtended != null) {
      for (Object name : pExtended.keySet()) {
        if (!same(pExtended.get(name), pMarker.getPropertyValue((String) name))) {
          return false;
        }
      }
    }
    return true;
  }

  /** Returns whether a searched value matches a marker's value. */
  static boolean same(Object pSearched, Object pValue) {
    if (ANY_VALUE.equals(pSearched)) {
      return true;
    }
    return pSearched == null ? pValue == null : pSearched.equals(pValue);
  }
}
