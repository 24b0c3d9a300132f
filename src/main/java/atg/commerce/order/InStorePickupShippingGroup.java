package atg.commerce.order;

import atg.commerce.CommerceException;

import java.util.ArrayList;
import java.util.List;

/**
 * InStorePickupShippingGroup is used to capture orders that are to be picked
 * up from the store by customers.
 *
 */

public class InStorePickupShippingGroup
  extends ShippingGroupImpl implements ShippingGroupPropertyContainer
{
  public static String CLASS_VERSION =
      "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/InStorePickupShippingGroup.java#3 $$Change: 890057 $";


    //-------------------------------------
  // property: LocationId
  /** 
   * Get the value of the LocationId property.
   */
  public String getLocationId() {
    // Pickup values are kept in the generic property store under constant keys rather than in
    // fields.
    return (String) getPropertyValue(PropertyNameConstants.LOCATION_ID);
  }

  /**
   * Set the value of the LocationId property.
   */
  public void setLocationId(String pLocationId) {
    setPropertyValue(PropertyNameConstants.LOCATION_ID, pLocationId);
  }

  //-------------------------------------
  // property: FirstName
  /** 
   * Get the value of the FirstName property.
   */
  public String getFirstName() {
    return (String) getPropertyValue(PropertyNameConstants.FIRSTNAME);
  }

  /**
   * Set the value of the FirstName property.
   */
  public void setFirstName(String pFirstName) {
    setPropertyValue(PropertyNameConstants.FIRSTNAME, pFirstName);
  }

  //-------------------------------------
  // property: MiddleName
  /** 
   * Get the value of the MiddleName property.
   */
  public String getMiddleName() {
    return (String) getPropertyValue(PropertyNameConstants.MIDDLENAME);
  }

  /**
   * Set the value of the MiddleName property.
   */
  public void setMiddleName(String pMiddleName) {
    setPropertyValue(PropertyNameConstants.MIDDLENAME, pMiddleName);
  }

  //-------------------------------------
  // property: LastName
  /** 
   * Get the value of the LastName property.
   */
  public String getLastName() {
    return (String) getPropertyValue(PropertyNameConstants.LASTNAME);
  }

  /**
   * Set the value of the LastName property.
   */
  public void setLastName(String pLastName) {
    setPropertyValue(PropertyNameConstants.LASTNAME, pLastName);
  }

  private List<String> mPropertyContainerPropertyNames;

  /**
   * Returns a list of the property names required by the property container.
   * 
   * @return a list of strings representing the property names
   */
  public List<String> getPropertyContainerPropertyNames() {
    // The list is built once on first use and reused after that.
    if (mPropertyContainerPropertyNames == null) {
      initializePropertyContainerPropertyNames();
    }
    return mPropertyContainerPropertyNames;
  }

  /**
   * Initialize a list of the property names for the
   * property container.
   * 
   * @return a list of strings representing the property names
   */
  public List<String> initializePropertyContainerPropertyNames() {
    // Each call replaces the cached list. The names must match this class's property names,
    // because copy and compare look them up by name.
    mPropertyContainerPropertyNames = new ArrayList<String>();
    mPropertyContainerPropertyNames.add("firstName");
    mPropertyContainerPropertyNames.add("middleName");
    mPropertyContainerPropertyNames.add("lastName");
    mPropertyContainerPropertyNames.add("locationId");
    return mPropertyContainerPropertyNames;
  }
 
  /**
   * Compares whether all the property values in this container match
   * the values in the given property container. Returns false if the given
   * container is not an InStorePickupShippingGroup.
   * 
   * @throws CommerceException if any property required to compare is not available in
   * the given property container.
   */
  public boolean doPropertiesMatch(ShippingGroupPropertyContainer pShippingGroupPropertyContainer)
      throws CommerceException {
    if (pShippingGroupPropertyContainer instanceof InStorePickupShippingGroup) {
      return doPropertiesMatch((ShippingGroup)pShippingGroupPropertyContainer, getPropertyContainerPropertyNames());
    }
    // A container of another type never matches, even if its values are equal.
    return false;
  }

  /**
   * Copies the property values from the given container and sets them
   * in this property container.
   * @throws CommerceException if the property names from this container are not found in the given container
   * with the same name
   */
  public void copyProperties(ShippingGroupPropertyContainer pSrcShippingGroupPropertyContainer)
      throws CommerceException {
    if (pSrcShippingGroupPropertyContainer instanceof InStorePickupShippingGroup) {
      // A source that is not an InStorePickupShippingGroup is ignored and nothing is copied.
      copyProperties((ShippingGroup)pSrcShippingGroupPropertyContainer, getPropertyContainerPropertyNames());
    }
  }

  /**
   * Compares whether all the property values in this container are empty.
   * A empty content string is considered empty.
   */
  public boolean arePropertiesEmpty() throws CommerceException {
    // Only the four listed properties are checked; other values on the group do not affect the
    // result.
    return arePropertiesEmpty(getPropertyContainerPropertyNames());
  }
}
