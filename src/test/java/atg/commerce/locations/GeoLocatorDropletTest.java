/*
 * Exercises the store locator against the stores loaded by a Nucleus configured from the config
 * directory. It first goes through the droplet, whose results come back as the request parameter
 * "result" or as rendered output. It then goes through the form handler, which keeps the whole
 * result set and exposes one page of it at a time. The static helper request builds a current
 * request with a session from name-value pairs. The helper ids reduces results to their repository
 * ids so that ordered comparisons also check the ranking.
 */
package atg.commerce.locations;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import atg.nucleus.Nucleus;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.ServletUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The store locator finds the imported stores nearest to a point, nearest first and within
 * the radius, and pages them.
 */
public class GeoLocatorDropletTest {

  /**
   * One Nucleus per test instance. JUnit creates a new instance for each test method, so each test
   * resolves its components from its own Nucleus.
   */
  Nucleus mNucleus = new Nucleus(new File[] { new File("config") });

  @Test
  public void findsNearestStoresWithinRadius() throws Exception {
    // Downtown Boston with a 50-mile radius. The three ids expected below are listed nearest
    // first, and the fourth store that the 400 km paging search reaches lies outside this radius.
    DynamoHttpServletRequest request = request("latitude", "42.36", "longitude", "-71.06",
                                               "distance", "50", "unitOfMeasure", "miles");
    GeoLocatorDroplet droplet =
      (GeoLocatorDroplet) mNucleus.resolveName("/atg/commerce/locations/GeoLocatorDroplet");
    droplet.service(request, new DynamoHttpServletResponse());
    assertArrayEquals(new String[] { "store-boston", "store-cambridge", "store-worcester" },
                      ids((RepositoryItem[]) request.getObjectParameter("result")));

    // no address and no position: no distance constraint, so every store, unsorted
    request = request("city", "Boston");
    droplet.service(request, new DynamoHttpServletResponse());
    assertEquals(5, ((RepositoryItem[]) request.getObjectParameter("result")).length);
  }

  @Test
  public void rendersEmptyWhenNoStoreIsWithinRadius() throws Exception {
    DynamoHttpServletRequest request = request("latitude", "0", "longitude", "0",
                                               "distance", "50", "unitOfMeasure", "miles");
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Captures what the droplet renders, so the test can tell from the output prefix which open
    // parameter was chosen.
    request.setOutput(new PrintStream(out, true));
    GeoLocatorDroplet droplet =
      (GeoLocatorDroplet) mNucleus.resolveName("/atg/commerce/locations/GeoLocatorDroplet");
    droplet.service(request, new DynamoHttpServletResponse());
    // Position 0,0 with 50 miles reaches no store, so the droplet renders its empty open
    // parameter. On failure the message shows the whole output.
    assertTrue(out.toString(), out.toString().startsWith("empty:"));
  }

  @Test
  public void formHandlerPagesResults() throws Exception {
    DynamoHttpServletRequest request = request();
    // The request is passed to resolveName, so a component scoped to the request or session can be
    // resolved.
    GeoLocatorFormHandler handler = (GeoLocatorFormHandler)
      mNucleus.resolveName("/atg/commerce/locations/GeoLocatorFormHandler", request);
    handler.setLatitude(42.36);
    handler.setLongitude(-71.06);
    // 400 kilometres from the same point takes in four stores, one more than the 50-mile droplet
    // search finds.
    handler.setDistance(400);
    handler.setUnitOfMeasureKey("kilometers");
    handler.handleLocateItems(request, new DynamoHttpServletResponse());
    // The result set size counts every store found, not just one page.
    assertEquals(4, handler.getResultSetSize());
    // Page 2 holds the third and fourth nearest stores, which implies two results per page,
    // counted from 1.
    handler.setCurrentResultPageNum(2);
    handler.handleCurrentResultPageNum(request, new DynamoHttpServletResponse());
    assertArrayEquals(new String[] { "store-worcester", "store-newyork" },
                      ids((RepositoryItem[]) handler.getLocationResults().toArray(new RepositoryItem[0])));
    // Page 5 starts beyond the four results, so the page is empty rather than an error.
    handler.setCurrentResultPageNum(5);
    handler.handleCurrentResultPageNum(request, new DynamoHttpServletResponse());
    assertEquals(0, handler.getLocationResults().size());
    // Page 0 gives the first page, the two nearest stores.
    handler.setCurrentResultPageNum(0);
    handler.handleCurrentResultPageNum(request, new DynamoHttpServletResponse());
    assertArrayEquals(new String[] { "store-boston", "store-cambridge" },
                      ids((RepositoryItem[]) handler.getLocationResults().toArray(new RepositoryItem[0])));
  }

  /**
   * Arguments alternate name, then value. With no arguments, the request carries only its new
   * session.
   */
  static DynamoHttpServletRequest request(String... pParameters) {
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    request.setSession(DynamoHttpServletRequest.createSession());
    for (int i = 0; i < pParameters.length; i += 2)
      request.setQueryParameter(pParameters[i], pParameters[i + 1]);
    // Making the request current lets components that look up the current request find this one.
    ServletUtil.setCurrentRequest(request);
    return request;
  }

  /**
   * Keeps the items in the order they were given, so assertArrayEquals checks the ranking as well
   * as the ids.
   */
  static String[] ids(RepositoryItem[] pItems) {
    List<String> ids = new ArrayList<String>();
    for (RepositoryItem item : pItems)
      ids.add(item.getRepositoryId());
    return ids.toArray(new String[ids.size()]);
  }
}
