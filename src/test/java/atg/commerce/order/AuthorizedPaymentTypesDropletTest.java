/*
 * Resolves the session profile through a request made current. It then services the droplet twice
 * with that profile as its "profile" parameter and reads the results the droplet sets as request
 * parameters. Between the two calls, the profile's creditCardAuthorized flag is set false, and the
 * second call is made on a new request.
 */
package atg.commerce.order;

import static org.junit.Assert.assertEquals;

import atg.commerce.CheckoutOrders;
import atg.nucleus.Nucleus;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.ServletUtil;
import atg.userprofiling.Profile;

import java.util.Collections;

import org.junit.Test;

/**
 * The droplet lists the payment types that the profile may use; a profile refused credit
 * cards gets none, on a later request too.
 */
public class AuthorizedPaymentTypesDropletTest {

  @Test
  public void listsTheTypesTheProfileMayUse() throws Exception {
    Nucleus nucleus = CheckoutOrders.start();
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    // The request is made current before the profile is resolved through it.
    ServletUtil.setCurrentRequest(request);
    Profile profile = (Profile) request.resolveName("/atg/userprofiling/Profile");
    AuthorizedPaymentTypesDroplet droplet = (AuthorizedPaymentTypesDroplet)
      nucleus.resolveName("/atg/commerce/order/AuthorizedPaymentTypesDroplet");

    request.setQueryParameter("profile", profile);
    droplet.service(request, new DynamoHttpServletResponse());
    assertEquals(Collections.singletonList("creditCard"), request.getObjectParameter("authorizedPaymentTypes"));

    // With this flag off, creditCard leaves the authorized list. potentialPaymentTypes still names
    // it, mapped to false.
    profile.setPropertyValue("creditCardAuthorized", Boolean.FALSE);
    DynamoHttpServletRequest later = new DynamoHttpServletRequest();
    later.setQueryParameter("profile", profile);
    droplet.service(later, new DynamoHttpServletResponse());
    assertEquals(Collections.emptyList(), later.getObjectParameter("authorizedPaymentTypes"));
    assertEquals(Collections.singletonMap("creditCard", Boolean.FALSE), later.getObjectParameter("potentialPaymentTypes"));
  }
}
