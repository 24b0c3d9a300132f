package atg.commerce.order.purchase;

import atg.commerce.order.ShippingGroup;
import atg.nucleus.GenericService;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Holds the shipping groups a user may ship to during the purchase process, by name, with the
 * name of the default one.
 */
public class ShippingGroupMapContainer extends GenericService {

  private Map mShippingGroupMap = new LinkedHashMap();

  /** The shipping groups by name */
  public Map getShippingGroupMap() {
    return mShippingGroupMap;
  }

  /** The names of the shipping groups */
  public Set getShippingGroupNames() {
    return mShippingGroupMap.keySet();
  }

  /** The shipping group of the name; null when there is none */
  public ShippingGroup getShippingGroup(String pShippingGroupName) {
    return (ShippingGroup) mShippingGroupMap.get(pShippingGroupName);
  }

  /** Adds the shipping group under the name, replacing the one of that name */
  public void addShippingGroup(String pShippingGroupName, ShippingGroup pShippingGroup) {
    mShippingGroupMap.put(pShippingGroupName, pShippingGroup);
  }

  /** Removes the shipping group of the name */
  public void removeShippingGroup(String pShippingGroupName) {
    mShippingGroupMap.remove(pShippingGroupName);
    if (pShippingGroupName != null && pShippingGroupName.equals(mDefaultShippingGroupName))
      mDefaultShippingGroupName = null;
  }

  /** Removes every shipping group */
  public void removeAllShippingGroups() {
    mShippingGroupMap.clear();
    mDefaultShippingGroupName = null;
  }

  //-------------------------------------
  // property: defaultShippingGroupName
  private String mDefaultShippingGroupName;

  public String getDefaultShippingGroupName() {
    return mDefaultShippingGroupName;
  }

  public void setDefaultShippingGroupName(String pDefaultShippingGroupName) {
    mDefaultShippingGroupName = pDefaultShippingGroupName;
  }
}
