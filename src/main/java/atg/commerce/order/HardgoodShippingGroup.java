package atg.commerce.order;

import atg.commerce.CommerceException;
import atg.core.util.Address;

import java.util.ArrayList;
import java.util.List;

/**
 * HardgoodShippingGroup contains data for shipping hard good items to an
 * arbitrary address. A hardgood shipping group contains a reference to a
 * shipping address. The contained address is mutable.
 *
 */
public class HardgoodShippingGroup
    extends ShippingGroupImpl
    implements ShippingAddressContainer, ShippingGroupPropertyContainer {
  public static String CLASS_VERSION =
      "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/HardgoodShippingGroup.java#3 $$Change: 890057 $";

  //-------------------------------------
  // property: TrackingNumber
  /**
   * Gets the value of the TrackingNumber property.
   */
  public String getTrackingNumber() {
    // The tracking number is kept in the generic property store under a constant key, not in a
    // field.
    return (String) getPropertyValue(PropertyNameConstants.TRACKINGNUMBER);
  }

  /**
   * Sets the value of the TrackingNumber property.
   *
   * @param pTrackingNumber String representing the tracking number of this shipping group, can be null.
   */
  public void setTrackingNumber(String pTrackingNumber) {
    setPropertyValue(PropertyNameConstants.TRACKINGNUMBER, pTrackingNumber);
  }

  //-------------------------------------
  // property: ShippingAddress
  private Address mShippingAddress = null;

  /**
   * Get the value of the ShippingAddress property.declares in interface atg.commerce.order.ShippingAddressContainer.
   */
  public Address getShippingAddress() {
    return mShippingAddress;
  }

  /**
   * Set the value of the shipping address property. Repository backed addresses
   * are assigned directly and observed by this shipping group; any other address
   * is copied into this group's own address object.declares in interface
   * atg.commerce.order.ShippingAddressContainer.
   */
  public void setShippingAddress(Address pShippingAddress) {
    // A repository-backed address is held by reference and observed. Observers are removed from
    // the previous address first so it stops notifying this group.
    if ((pShippingAddress instanceof RepositoryContactInfo) || (pShippingAddress instanceof RepositoryAddress)) {
      if (mShippingAddress != null) {
        mShippingAddress.deleteObservers();
      }

      mShippingAddress = pShippingAddress;
      mShippingAddress.addObserver(this);
    }
    else if (pShippingAddress == null) {
      if (mShippingAddress != null) {
        mShippingAddress.deleteObservers();
      }

      // Clearing the address also removes the old address's observers, so the group stops tracking
      // it.
      mShippingAddress = pShippingAddress;
    }
    else {
      try {
        if (mShippingAddress == null) {
          // The first non-repository address creates a private instance of the caller's class
          // through its no-argument constructor. After that, values are copied into the held
          // object, so later changes to the caller's object do not reach this group. If the held
          // object is repository-backed, values are copied into it rather than replacing it.
          mShippingAddress = (Address) pShippingAddress.getClass().newInstance();
        }

        atg.commerce.order.OrderTools.copyAddress(pShippingAddress, mShippingAddress);
      }
      catch (InstantiationException ie) {
        // Reflection and copy failures surface as unchecked exceptions that keep only the message.
        throw new RuntimeException(ie.getMessage());
      }
      catch (IllegalAccessException iae) {
        throw new RuntimeException(iae.getMessage());
      }
      catch (CommerceException e) {
        throw new RuntimeException(e.getMessage());
      }
    }

    // Every path, including null, marks all properties to be saved.
    setSaveAllProperties(true);
  }

  private List<String> mPropertyContainerPropertyNames;

  /**
   * Return a list of the property names required by each of the 
   * property container that will participate in the copy and compare operations.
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
   * Initialize a list of the property names for each of
   * the property containers. This method creates a new list for each 
   * invocation. Use getPropertyContainerPropertyNames to reuse a class scope list
   * 
   * @return a list of strings representing the property names
   */
  public List<String> initializePropertyContainerPropertyNames() {
    // Each call replaces the cached list with a new one.
    mPropertyContainerPropertyNames = new ArrayList<String>();

    // These names are dotted paths into shippingAddress. Copy, compare and emptiness checks cover
    // exactly these entries, ownerId included.
    mPropertyContainerPropertyNames.add("shippingAddress.prefix");
    mPropertyContainerPropertyNames.add("shippingAddress.firstName");
    mPropertyContainerPropertyNames.add("shippingAddress.middleName");
    mPropertyContainerPropertyNames.add("shippingAddress.lastName");
    mPropertyContainerPropertyNames.add("shippingAddress.suffix");

    mPropertyContainerPropertyNames.add("shippingAddress.address1");
    mPropertyContainerPropertyNames.add("shippingAddress.address2");
    mPropertyContainerPropertyNames.add("shippingAddress.address3");
    mPropertyContainerPropertyNames.add("shippingAddress.city");
    mPropertyContainerPropertyNames.add("shippingAddress.state");
    mPropertyContainerPropertyNames.add("shippingAddress.postalCode");
    mPropertyContainerPropertyNames.add("shippingAddress.country");

    mPropertyContainerPropertyNames.add("shippingAddress.ownerId");
    return mPropertyContainerPropertyNames;
  }

  /**
   * Copies the property values from the given container and sets them
   * in this property container.
   * @throws CommerceException - if the property names from this container are not found in the given container
   * with the same name
   */
  public void copyProperties(ShippingGroupPropertyContainer pSrcShippingGroupPropertyContainer)
      throws CommerceException {
    if (pSrcShippingGroupPropertyContainer instanceof HardgoodShippingGroup) {
      // A source that is not a HardgoodShippingGroup is ignored and nothing is copied.
      copyProperties((ShippingGroup) pSrcShippingGroupPropertyContainer,
          getPropertyContainerPropertyNames());
    }
  }

  /**
   * Compares whether all the property values in this container are empty.
   * A empty content string is considered empty. 
   */
  public boolean arePropertiesEmpty()
      throws CommerceException {
    return arePropertiesEmpty(getPropertyContainerPropertyNames());
  }

  /**
   * Compares whether all the property values in this container match 
   * the values in the given property container. Returns false if the given
   * container is not a HardgoodShippingGroup.
   * 
   * @throws CommerceException if any property required to compare is not available in 
   * the given property container.
   */
  public boolean doPropertiesMatch(ShippingGroupPropertyContainer pShippingGroupPropertyContainer)
      throws CommerceException {
    if (pShippingGroupPropertyContainer instanceof HardgoodShippingGroup) {
      return doPropertiesMatch((ShippingGroup) pShippingGroupPropertyContainer,
          getPropertyContainerPropertyNames());
    }
    // A container of another type never matches, even if its values are equal.
    return false;
  }
}
