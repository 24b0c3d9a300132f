package atg.payment.avs;

import atg.core.util.Address;

import java.io.Serializable;

/**
 *  This interface represents the billing address and shipping addresses which 
 *  shall be used to perform address verification. 
 */

public interface AddressVerificationInfo extends Serializable {
  /** Class version string */
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/payment/avs/AddressVerificationInfo.java#2 $$Change: 890057 $";
  
  /**
   *   Returns the id of the payment method to be verified.
   */
  public String getPaymentId();

  /**
   *   Returns the first address to verify
   */
  public Address getAddress1();

  /**
   *   Returns the second address to be verified
   */
  public Address getAddress2();

  /**
   *   Returns an array of AddressVerificationItems
   *   which are used to identify the shipping addresses
   *   and shipping groups included in the order to be verified
   */
  
  public AddressVerificationItem[] getAddressVerificationItems();

  /**
   *   Returns the specified address verification item
   */
  
  public AddressVerificationItem getAddressVerificationItem(int pIndex);
} // AddressVerificationInfo
