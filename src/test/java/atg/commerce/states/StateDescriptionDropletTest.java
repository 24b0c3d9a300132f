/*
 * Runs the state description droplet three times: with a state name, with a numeric state value
 * and with an unknown name. The droplet puts the description into the request's detailedState
 * parameter. The numeric value is taken from the droplet's own states object, cast to OrderStates,
 * so the test does not depend on the value's actual number.
 */
package atg.commerce.states;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import atg.nucleus.Nucleus;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

import java.io.File;

import org.junit.Test;

/**
 * The description of an order state, given by name or by value; none for an unknown state.
 */
public class StateDescriptionDropletTest {

  @Test
  public void describesOrderStateByNameAndValue() throws Exception {
    Nucleus nucleus = new Nucleus(new File[] { new File("config") });
    StateDescriptionDroplet droplet = (StateDescriptionDroplet)
      nucleus.resolveName("/atg/commerce/states/StateDescriptionDroplet");
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    // The state is given by its name.
    request.setQueryParameter("state", "submitted");
    droplet.service(request, new DynamoHttpServletResponse());
    // The description is read back as the request parameter that the droplet sets for its output.
    assertEquals("The order has been submitted.", request.getObjectParameter("detailedState"));

    // A fresh request is used for each case, so a detailedState from the earlier call cannot carry
    // over.
    request = new DynamoHttpServletRequest();
    // This looks up the number for NO_PENDING_ACTION and passes it as a string.
    request.setQueryParameter("state", String.valueOf(
      ((OrderStates) droplet.getStates()).getStateValue(OrderStates.NO_PENDING_ACTION)));
    droplet.service(request, new DynamoHttpServletResponse());
    assertEquals("No actions remain to be performed for the order.",
                 request.getObjectParameter("detailedState"));

    // an unknown state renders the output with no description
    request = new DynamoHttpServletRequest();
    request.setQueryParameter("state", "bogus");
    droplet.service(request, new DynamoHttpServletResponse());
    assertEquals(1, request.getRenderedCount());
    assertNull(request.getObjectParameter("detailedState"));
  }
}
