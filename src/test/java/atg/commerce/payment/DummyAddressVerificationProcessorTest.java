/*
 * Checks that the configured address verification processor reports success and a transaction id.
 */
package atg.commerce.payment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import atg.nucleus.Nucleus;
import atg.payment.avs.AddressVerificationProcessor;
import atg.payment.avs.AddressVerificationStatus;
import atg.payment.avs.GenericAddressVerificationInfo;

import java.io.File;

import org.junit.Test;

/** The address verification processor that config/ creates verifies an address. */
public class DummyAddressVerificationProcessorTest {

  @Test
  public void configuredProcessorVerifiesAnAddressWithAnId() {
    Nucleus nucleus = new Nucleus(new File[] { new File("config") });
    AddressVerificationProcessor processor = (AddressVerificationProcessor)
      nucleus.resolveName("/atg/commerce/payment/AddressVerificationProcessor");
    // Even an empty verification info gets a successful status with an id.
    AddressVerificationStatus status = processor.verifyAddress(new GenericAddressVerificationInfo());
    assertTrue(status.getTransactionSuccess());
    assertNotNull(status.getTransactionId());
  }
}
