package atg.commerce.order;

import static org.junit.Assert.assertEquals;

import atg.nucleus.Nucleus;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.userprofiling.Profile;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/**
 * O8: the payment types that a profile may use, by the credit card authorizer's profile flag; an
 * unset flag falls back to the global authorization.
 */
public class AuthorizedPaymentTypesDropletTest {

  Nucleus mNucleus = new Nucleus(new File[] { new File("config") });

  DynamoHttpServletRequest mRequest = new DynamoHttpServletRequest();

  /** Renders the droplet for the session's profile with its credit card flag */
  Object authorized(Object pFlag) throws Exception {
    Profile profile = (Profile) mRequest.resolveName("/atg/userprofiling/Profile");
    profile.setPropertyValue("creditCardAuthorized", pFlag);
    mRequest.setQueryParameter("profile", profile);
    ((AuthorizedPaymentTypesDroplet) mNucleus.resolveName("/atg/commerce/order/AuthorizedPaymentTypesDroplet"))
      .service(mRequest, new DynamoHttpServletResponse());
    return mRequest.getObjectParameter("authorizedPaymentTypes");
  }

  @Test
  public void creditCardIsAuthorizedByTheProfileFlag() throws Exception {
    assertEquals(Arrays.asList("creditCard"), authorized(Boolean.TRUE));
    assertEquals(Collections.emptyList(), authorized(Boolean.FALSE));
    assertEquals(Collections.singletonMap("creditCard", Boolean.FALSE),
                 mRequest.getObjectParameter("potentialPaymentTypes"));
    assertEquals(Collections.emptyList(), authorized(null));
  }
}
