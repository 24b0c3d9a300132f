package atg.payment.avs;

import atg.payment.PaymentStatus;

/**
 *  This interface represents the status/completion of an address verification 
 *  process.
 */
public interface AddressVerificationStatus extends PaymentStatus {
  /** Class version string */
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/payment/avs/AddressVerificationStatus.java#2 $$Change: 890057 $";

} // AddressVerificationStatus
