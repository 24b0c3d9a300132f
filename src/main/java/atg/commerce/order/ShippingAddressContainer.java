package atg.commerce.order;

import atg.core.util.Address;

/**
 * Interface for classes that hold a shipping address.
 */
public interface ShippingAddressContainer {

  //-------------------------------------
  /** Class version string */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/ShippingAddressContainer.java#2 $$Change: 890057 $";

  /**
   * Replaces the held shipping address; implementations decide how the address is stored.
   */
  public void setShippingAddress(Address pShippingAddress);

  public Address getShippingAddress();

}   // ShippingAddressContainer
