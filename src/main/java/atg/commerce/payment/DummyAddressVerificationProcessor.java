package atg.commerce.payment;

import atg.payment.avs.AddressVerificationInfo;
import atg.payment.avs.AddressVerificationProcessor;
import atg.payment.avs.AddressVerificationStatus;
import atg.payment.avs.AddressVerificationStatusImpl;

import java.util.Date;

/**
 *  Provides a simple dummy address verification processor.
 *
 */
public class DummyAddressVerificationProcessor
  implements AddressVerificationProcessor {
  /**
   *  Class version string
   */

  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/payment/DummyAddressVerificationProcessor.java#2 $$Change: 890057 $";

  /**
   * verifies address.
   * returns dummy address verification status.
   */
  public AddressVerificationStatus verifyAddress(AddressVerificationInfo pAvsInfo) {
    // Every address is reported as verified with an empty message. The id is the current time in
    // milliseconds, so two calls in the same millisecond get the same id.
    return new AddressVerificationStatusImpl(Long.toString(System.currentTimeMillis()), 
            true, "", new Date());
  }

}
