package atg.payment.avs;

import atg.core.util.Address;

import java.io.Serializable;

/**
 *  This interface represents a shipping address and the shipping group
 *  associated with it. 
 */

public interface AddressVerificationItem extends Serializable {
  /** Class version string */
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/payment/avs/AddressVerificationItem.java#2 $$Change: 890057 $";

  /**
   *   Returns the shipping address for verification
   *   
   */
  public Address getShippingAddress();  
} // AddressVerificationItem
