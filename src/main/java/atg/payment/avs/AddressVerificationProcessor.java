package atg.payment.avs;

/**
 *  This interface represents a processor of address verifications.
 */
public interface AddressVerificationProcessor {
  /** Class version string */
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/payment/avs/AddressVerificationProcessor.java#2 $$Change: 890057 $";

  /**
   *   Perform and process an address verification based on the passed AddressVerificationInfo
   *
   *   @param pAddressVerificationInfo Object containing the payment method id, address to be
   *                                   verified and shipping address information.
   *   @return an instance of the AddressVerificationStatus which will contain information about
   *           about the status of the verification attempt.
   */
  public AddressVerificationStatus verifyAddress(AddressVerificationInfo
                                                 pAddressVerificationInfo);
} // AddressVerificationProcessor
