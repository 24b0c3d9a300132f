/*
 * Runs the store's one-step search form handler for "socks" and then for a blank string. The
 * handler is resolved with the request, and the test reads the result count, the results and the
 * form error from the handler afterwards.
 */
package atg.projects.b2cstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import atg.nucleus.Nucleus;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

import java.io.File;

import org.junit.Test;

/**
 * The store's one-step search finds the catalog products whose name holds its text; an
 * empty search takes its form error.
 */
public class B2CSearchFormHandlerTest {

  @Test
  public void oneStepSearchFindsProductsByName() throws Exception {
    Nucleus nucleus = new Nucleus(new File[] { new File("config") });
    // Resolved only so the messaging manager exists before the handler runs, and the returned
    // component is discarded.
    nucleus.resolveName("/atg/dynamo/messaging/MessagingManager");
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    B2CSearchFormHandler handler = (B2CSearchFormHandler)
      nucleus.resolveName("/atg/projects/b2cstore/B2CSearchFormHandler", request);
    handler.setOneStepSearch("socks");
    handler.handleOneStepSearch(request, new DynamoHttpServletResponse());
    assertEquals(1, handler.getResultSetSize());
    // The single hit is expected to be the product whose display name is "Socks".
    assertEquals("Socks", ((RepositoryItem) handler.getSearchResults().iterator().next()).getItemDisplayName());

    // A string of one space is treated as an empty search: it yields no results and sets the form
    // error.
    handler.setOneStepSearch(" ");
    handler.handleOneStepSearch(request, new DynamoHttpServletResponse());
    assertEquals(0, handler.getResultSetSize());
    assertTrue(handler.getFormError());
  }
}
