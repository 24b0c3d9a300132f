/*
 * Covers utilities from config/: the state list droplet and place lookup, the address validator,
 * and transaction locks taken through the lock factory. Each test uses the Nucleus held in the
 * field, and the droplet tests build their request with the request helper, which also makes it
 * the current request. The lock test checks the client lock manager directly for a write lock held
 * by the current thread.
 */
package atg.commerce.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import atg.core.i18n.PlaceList.Place;
import atg.core.util.Address;
import atg.nucleus.Nucleus;
import atg.service.lockmanager.ClientLockManager;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.ServletUtil;

import java.io.File;
import java.util.Collection;
import java.util.Locale;

import org.junit.Test;

/**
 * The places of a country, a place by code, address validation and transaction locks.
 */
public class StateListDropletTest {

  /**
   * JUnit creates a new instance for each test method, so each test gets its own Nucleus.
   */
  Nucleus mNucleus = new Nucleus(new File[] { new File("config") });

  @Test
  public void listsAndFindsPlaces() throws Exception {
    DynamoHttpServletRequest request = request("countryCode", "CA");
    ((StateListDroplet) mNucleus.resolveName("/atg/commerce/util/StateListDroplet"))
      .service(request, new DynamoHttpServletResponse());
    Place[] states = (Place[]) request.getObjectParameter("states");
    // Canada yields 13 places. The first and last display names show the order: Alberta at index 0
    // and Yukon at index 12.
    assertEquals(13, states.length);
    assertEquals("Alberta", states[0].getDisplayName());
    assertEquals("Yukon", states[12].getDisplayName());

    request = request("code", "NY");
    // The place list is passed as the resolved component object, not as a path string.
    request.setQueryParameter("placeList", mNucleus.resolveName("/atg/commerce/util/StateList_US"));
    ((PlaceLookup) mNucleus.resolveName("/atg/commerce/util/PlaceLookup"))
      .service(request, new DynamoHttpServletResponse());
    assertEquals("New York", request.getObjectParameter("displayName"));
  }

  @Test
  public void validatorRejectsAddressWithoutStateAndCity() {
    // City and state are left unset, which are the two gaps the validator is expected to report.
    Address address = new Address();
    address.setFirstName("Ann");
    address.setLastName("Lee");
    address.setAddress1("1 Main St");
    address.setPostalCode("02110");
    address.setCountry("US");
    AddressValidator validator =
      (AddressValidator) mNucleus.resolveName("/atg/commerce/util/AddressValidator");
    Collection errors = validator.validateAddress(address, Locale.US);
    // Exactly two errors are expected, one of them the state message.
    assertEquals(2, errors.size());
    assertTrue(errors.contains("Please enter a state."));
    address.setCity("Boston");
    address.setState("MA");
    // Once city and state are set, the same address produces an empty collection.
    assertTrue(validator.validateAddress(address, Locale.US).isEmpty());
  }

  @Test
  public void takesAndReleasesTransactionLock() throws Exception {
    TransactionLockService lock = ((TransactionLockFactory)
      mNucleus.resolveName("/atg/commerce/util/TransactionLockFactory")).getServiceInstance("order-1");
    ClientLockManager locks =
      (ClientLockManager) mNucleus.resolveName("/atg/dynamo/service/ClientLockManager");
    lock.acquireTransactionLock();
    // The write lock is held by the calling thread between acquire and release.
    assertTrue(locks.hasWriteLock("order-1", Thread.currentThread()));
    lock.releaseTransactionLock();
    assertFalse(locks.hasWriteLock("order-1", Thread.currentThread()));
  }

  /**
   * The arguments are read as name and value pairs, so an odd count throws
   * ArrayIndexOutOfBoundsException at the last name.
   */
  static DynamoHttpServletRequest request(String... pParameters) {
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    for (int i = 0; i < pParameters.length; i += 2)
      request.setQueryParameter(pParameters[i], pParameters[i + 1]);
    // This registers the request as the current one before the droplet is serviced.
    ServletUtil.setCurrentRequest(request);
    return request;
  }
}
