package atg.commerce.order;

import atg.core.util.Address;

/**
 * Interface for payment groups which hold a billing address.
 */
public interface PaymentAddressContainer {

  /**
   * Sets the billing address.
   * @param pBillingAddress the billing address
   */
  public void setBillingAddress(Address pBillingAddress);

  /**
   * Returns the billing address.
   * @return the billing address
   */
  public Address getBillingAddress();

}   // PaymentAddressContainer
