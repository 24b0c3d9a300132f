/*
 * Both tests start Nucleus on the config layer, add the site configuration items storeSite and
 * outletSite, and load three store locations. Each test then filters those stores with the site
 * filter. The first pushes outletSite as the current site and expects only the Worcester store to
 * be kept. The second passes a siteScope of atg.ShoppingCart with no current site and expects the
 * Cambridge and Worcester stores but not Boston.
 */
package atg.commerce.collections.filter;

import static org.junit.Assert.assertEquals;

import atg.multisite.SiteContextManager;
import atg.nucleus.Nucleus;
import atg.repository.MutableRepository;
import atg.repository.Repository;
import atg.repository.RepositoryItem;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;

/**
 * The site filter keeps the items of the current site, or of the sites that a site scope
 * names.
 */
public class ItemSiteFilterTest {

  @Test
  public void keepsItemsOfCurrentSite() throws Exception {
    Nucleus nucleus = new Nucleus(new File[] { new File("config") });
    MutableRepository sites = (MutableRepository) nucleus.resolveName("/atg/multisite/SiteRepository");
    sites.addItem(sites.createItem("storeSite", "siteConfiguration"));
    sites.addItem(sites.createItem("outletSite", "siteConfiguration"));
    Repository stores = (Repository) nucleus.resolveName("/atg/commerce/locations/LocationRepository");
    List<RepositoryItem> items = Arrays.asList(stores.getItem("store-cambridge", "store"),
      stores.getItem("store-worcester", "store"), stores.getItem("store-boston", "store"));
    SiteContextManager contexts =
      (SiteContextManager) nucleus.resolveName("/atg/multisite/SiteContextManager");
    ItemSiteFilter filter =
      (ItemSiteFilter) nucleus.resolveName("/atg/commerce/collections/filter/ItemSiteFilter");
    // The push is undone in finally, so a failed assertion leaves no site context on the thread.
    contexts.pushSiteContext(contexts.getSiteContext("outletSite"));
    try {
      // Only store-worcester is expected to belong to outletSite; the two null arguments are
      // passed for the remaining parameters of the filter call.
      assertEquals(Collections.singleton(items.get(1)),
                   filter.generateFilteredCollection(items, null, null));
    }
    finally {
      // Pops whatever context is current, which is the one pushed above.
      contexts.popSiteContext(SiteContextManager.getCurrentSiteContext());
    }
  }

  @Test
  public void aScopeWithNoSharingSitesKeepsTheItemsOfTheActiveSites() throws Exception {
    Nucleus nucleus = new Nucleus(new File[] { new File("config") });
    MutableRepository sites = (MutableRepository) nucleus.resolveName("/atg/multisite/SiteRepository");
    sites.addItem(sites.createItem("storeSite", "siteConfiguration"));
    sites.addItem(sites.createItem("outletSite", "siteConfiguration"));
    Repository stores = (Repository) nucleus.resolveName("/atg/commerce/locations/LocationRepository");
    List<RepositoryItem> items = Arrays.asList(stores.getItem("store-cambridge", "store"),
      stores.getItem("store-worcester", "store"), stores.getItem("store-boston", "store"));
    ItemSiteFilter filter =
      (ItemSiteFilter) nucleus.resolveName("/atg/commerce/collections/filter/ItemSiteFilter");
    // No site is current, so the site group manager finds no sites sharing the cart.
    assertEquals(new HashSet<RepositoryItem>(items.subList(0, 2)),
                 filter.generateFilteredCollection(items, null, null,
                   Collections.singletonMap("siteScope", "atg.ShoppingCart")));
  }
}
