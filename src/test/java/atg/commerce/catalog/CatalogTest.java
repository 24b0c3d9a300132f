/*
 * Each test gets a fresh container on config and test data from startNucleus, with a current
 * request bound to a new session so components read from the session resolve. Tests look items up
 * through CatalogTools and the ProductCatalog repository, push a site context, and run the sitemap
 * generator, change listener, maintenance and migration services, then check derived properties
 * and ancestors. The current catalog of CatalogContext is static state, so tests that set it put
 * it back to null for later tests.
 */
package atg.commerce.catalog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import atg.commerce.catalog.custom.CatalogMaintenanceService;
import atg.commerce.catalog.custom.CatalogMigrationService;
import atg.commerce.catalog.custom.CatalogProfilePropertySetter;
import atg.commerce.catalog.custom.CustomCatalogTools;
import atg.commerce.dp.CatalogContext;
import atg.commerce.sitemap.CatalogSitemapGenerator;
import atg.multisite.SiteContextManager;
import atg.nucleus.Nucleus;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;
import atg.servlet.ServletUtil;
import atg.sitemap.SitemapGeneratorService;
import atg.userprofiling.Profile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;

/**
 * The sample catalogs: master (Apparel, then Shirts with the tee and polo shirts), outlet (socks),
 * and a secondary catalog repository (mugs).
 */
public class CatalogTest {

  /**
   * Set anew before every test by startNucleus.
   */
  Nucleus mNucleus;
  CatalogTools mCatalogTools;
  MutableRepository mCatalog;

  @Before
  public void startNucleus() {
    // config first and src/test/config after it, so test data is layered over the base
    // configuration.
    mNucleus = new Nucleus(new File[] { new File("config"), new File("src/test/config") });
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    // A fresh session per test keeps the Profile and any catalog set on it from leaking into the
    // next test.
    request.setSession(DynamoHttpServletRequest.createSession());
    ServletUtil.setCurrentRequest(request);
    mCatalogTools = (CatalogTools) mNucleus.resolveName("/atg/commerce/catalog/CatalogTools");
    mCatalog = (MutableRepository) mNucleus.resolveName("/atg/commerce/catalog/ProductCatalog");
  }

  /** Items by id in the catalog and an alternate one; ancestors come root first. */
  @Test
  public void findsItemsAndAncestors() throws Exception {
    // The one-argument finders search the default catalog; passing "secondary" searches the
    // alternate repository where the mug lives.
    assertEquals("skuTeeM", mCatalogTools.findSKU("skuTeeM").getRepositoryId());
    assertNull(mCatalogTools.findProduct("nosuch"));
    assertEquals("skuMug", mCatalogTools.findSKU("skuMug", "secondary").getRepositoryId());
    // The list is root first, Apparel before Shirts, and excludes the product itself.
    assertEquals(Arrays.asList(mCatalogTools.findCategory("catApparel"), mCatalogTools.findCategory("catShirts")),
                 mCatalogTools.getAncestors(mCatalogTools.findProduct("prodTee")));
  }

  /** Several items at once, each of its type, in the order of the ids. */
  @Test
  public void findsSeveralItemsAtOnce() throws Exception {
    // The arrays follow the order of the ids asked for, even Shirts before Apparel.
    assertArrayEquals(new RepositoryItem[] { mCatalogTools.findProduct("prodTee"), mCatalogTools.findProduct("prodPolo") },
                      mCatalogTools.findProducts(new String[] { "prodTee", "prodPolo" }));
    assertArrayEquals(new RepositoryItem[] { mCatalogTools.findSKU("skuPolo") },
                      mCatalogTools.findSKUs(new String[] { "skuPolo" }));
    assertArrayEquals(new RepositoryItem[] { mCatalogTools.findCategory("catShirts"), mCatalogTools.findCategory("catApparel") },
                      mCatalogTools.findCategories(new String[] { "catShirts", "catApparel" }));
  }

  /** A site names its catalog, which the profile then takes and the sitemap uses; with no site the default one. */
  @Test
  public void siteNamesItsCatalog() throws Exception {
    CustomCatalogTools tools = (CustomCatalogTools) mCatalogTools;
    RepositoryItem outlet = mCatalog.getItem("outletCatalog", "catalog");
    Profile profile = (Profile) mNucleus.resolveName("/atg/userprofiling/Profile");
    // With no site context pushed, determineCatalog falls back to the master catalog.
    assertEquals(mCatalog.getItem("masterCatalog", "catalog"), tools.determineCatalog(profile, null));
    SiteContextManager contexts = (SiteContextManager) mNucleus.resolveName("/atg/multisite/SiteContextManager");
    // The finally block pops this context, so nothing after it runs under outletSite.
    contexts.pushSiteContext(contexts.getSiteContext("outletSite"));
    try {
      assertEquals(outlet, tools.getCatalogForSite());
      ((CatalogProfilePropertySetter) mNucleus.resolveName("/atg/commerce/catalog/custom/CatalogProfilePropertySetter"))
        .setProperties(profile, null, null);
      assertEquals(outlet, profile.getPropertyValue("catalog"));
    }
    finally {
      contexts.popSiteContext(SiteContextManager.getCurrentSiteContext());
    }
    ((CatalogSitemapGenerator) mNucleus.resolveName("/atg/commerce/sitemap/CatalogSitemapGenerator")).generateSitemapUrls(
      (SitemapGeneratorService) mNucleus.resolveName("/atg/sitemap/SitemapGeneratorService"), "outletSite");
    // Generating the outletSite URLs leaves outlet as the current catalog; the next line resets it
    // because the value outlives the call.
    assertEquals(outlet, CatalogContext.getCurrentCatalog());
    CatalogContext.setCurrentCatalog(null);
  }

  /** A sub-catalog added to a category records it as a parent, and ancestors run on across the catalogs. */
  @Test
  public void ancestorsRunAcrossASubCatalog() throws Exception {
    // The listener is resolved only so it exists to react to the update below; the returned
    // component is discarded.
    mNucleus.resolveName("/atg/commerce/catalog/custom/CatalogChangesListener");
    RepositoryItem master = mCatalog.getItem("masterCatalog", "catalog");
    MutableRepositoryItem outlet = mCatalog.getItemForUpdate("outletCatalog", "catalog");
    MutableRepositoryItem apparel = mCatalog.getItemForUpdate("catApparel", "category");
    apparel.setPropertyValue("subCatalogs", Collections.singleton(outlet));
    mCatalog.updateItem(apparel);
    // After updateItem the listener is expected to have recorded Apparel as the outlet catalog's
    // parent category.
    assertEquals(Collections.singleton(apparel), outlet.getPropertyValue("parentCategories"));
    // Setting this list by hand, master then outlet, lets maintenance trace from master into the
    // outlet catalog, so the socks' ancestors in master come out as Apparel then catOutlet.
    outlet.setPropertyValue("ancestorCatalogsAndSelf", Arrays.asList(master, outlet));
    mCatalog.updateItem(outlet);
    ((CatalogMaintenanceService) mNucleus.resolveName("/atg/commerce/catalog/custom/CatalogMaintenanceService"))
      .performMaintenance();
    assertEquals(Arrays.asList(apparel, mCatalogTools.findCategory("catOutlet")),
                 ((CustomCatalogTools) mCatalogTools).getAncestors(mCatalogTools.findProduct("prodSocks"), master));
  }

  /** Each derivation method computes the property whose definition names it. */
  @Test
  public void definitionsDeriveTheirProperties() throws Exception {
    RepositoryItem master = mCatalog.getItem("masterCatalog", "catalog");
    RepositoryItem shirts = mCatalogTools.findCategory("catShirts");
    RepositoryItem tee = mCatalogTools.findProduct("prodTee");
    assertEquals(master, shirts.getPropertyValue("catalog"));
    // The tee's two child SKUs give a childSKUCount of 2.
    assertEquals(2, tee.getPropertyValue("childSKUCount"));
    // With no current catalog this derived property is null; with master current it is Shirts, so
    // it depends on CatalogContext.
    assertNull(tee.getPropertyValue("catalogParentCategory"));
    CatalogContext.setCurrentCatalog(master);
    try {
      assertEquals(shirts, tee.getPropertyValue("catalogParentCategory"));
      assertEquals(mCatalog.getItem("ciShirtsMaster", "category-info"), shirts.getPropertyValue("categoryInfo"));
      assertEquals("Shirts and tops", shirts.getPropertyValue("catalogDisplayName"));
    }
    finally {
      // Reset in finally so a failing assert still leaves no current catalog.
      CatalogContext.setCurrentCatalog(null);
    }
    // The expected stock level is a long, so 10L rather than 10 is compared.
    assertEquals(10L, mCatalogTools.findSKU("skuTeeS").getPropertyValue("stockLevel"));
    RepositoryItem promotion = mCatalog.getItem("promoFiveOffForty", "orderDiscount");
    assertEquals("conditionalSingleDiscount", promotion.getPropertyValue("discountDescription"));
    assertEquals(Boolean.FALSE, promotion.getPropertyValue("siteRestricted"));
    MutableRepository claimables = (MutableRepository) mNucleus.resolveName("/atg/commerce/claimable/ClaimableRepository");
    assertEquals(Boolean.TRUE, claimables.getItem("TEE10", "PromotionClaimable").getPropertyValue("hasPromotions"));
    MutableRepositoryItem claimed = claimables.createItem("SPRINGCLAIMED", "BatchPromotionClaimable");
    claimed.setPropertyValue("couponBatch", "batchSpring");
    // Adding one claimable linked to batchSpring is what raises the batch's numberClaimed from
    // nothing to 1.
    claimables.addItem(claimed);
    RepositoryItem batch = claimables.getItem("batchSpring", "CouponBatch");
    assertEquals(1, batch.getPropertyValue("numberClaimed"));
    // The redemption rate is a Float, compared with 1/3 within 0.0001.
    assertEquals(1 / 3f, ((Float) batch.getPropertyValue("redemptionRate")).floatValue(), 0.0001);
  }

  /** The parent category is derived from the parents, and the alias reads through it. */
  @Test
  public void derivedParentAndItsAlias() throws Exception {
    RepositoryItem tee = mCatalogTools.findProduct("prodTee");
    assertEquals(mCatalogTools.findCategory("catShirts"), tee.getPropertyValue("parentCategory"));
    // The alias reads the display name of the derived parent category, Shirts.
    assertEquals("Shirts", tee.getPropertyValue("parentCategoryName"));
  }

  /** The product lookup renders a product of the profile's catalog, and flags another's. */
  @Test
  public void productLookupTellsTheWrongCatalog() throws Exception {
    ((MutableRepositoryItem) mNucleus.resolveName("/atg/userprofiling/Profile"))
      .setPropertyValue("catalog", mCatalog.getItem("masterCatalog", "catalog"));
    // Each result starts with the name of the open parameter served: output for a product of the
    // profile's master catalog, wrongCatalog for socks from the outlet, empty for an unknown id.
    assertTrue(lookup("prodTee").startsWith("output:"));
    assertTrue(lookup("prodSocks").startsWith("wrongCatalog:"));
    assertTrue(lookup("nosuch").startsWith("empty:"));
  }

  /** Maintenance generates the ancestor categories and catalogs of products, and reports broken links. */
  @Test
  public void maintenanceGeneratesAncestorsAndReportsBrokenLinks() throws Exception {
    CatalogMaintenanceService maintenance =
      (CatalogMaintenanceService) mNucleus.resolveName("/atg/commerce/catalog/custom/CatalogMaintenanceService");
    maintenance.performMaintenance();
    RepositoryItem tee = mCatalogTools.findProduct("prodTee");
    // Maintenance fills in two ancestor categories for the tee, Apparel and Shirts, and the master
    // catalog as its only catalog; the HashSet compare ignores order and collection type.
    assertEquals(2, ((java.util.Collection) tee.getPropertyValue("ancestorCategories")).size());
    assertEquals(Collections.singleton(mCatalog.getItem("masterCatalog", "catalog")),
                 new java.util.HashSet((java.util.Collection) tee.getPropertyValue("catalogs")));
    // Removing skuTeeM while the tee still lists it leaves a dangling childSKUs reference, which
    // the second run must report with exactly this text.
    mCatalog.removeItem("skuTeeM", "sku");
    maintenance.performMaintenance();
    boolean reported = false;
    for (Object message : maintenance.getAllMessages())
      reported |= ((CMSMessage) message).getMessageText().equals("Broken link: prodTee.childSKUs -> skuTeeM");
    assertTrue(reported);
  }

  /** A second maintenance run on another thread waits for the lock of the first, and both succeed. */
  @Test
  public void maintenanceRunsOnTwoThreadsTakeTheLockInTurn() throws Exception {
    final CatalogMaintenanceService maintenance =
      (CatalogMaintenanceService) mNucleus.resolveName("/atg/commerce/catalog/custom/CatalogMaintenanceService");
    // Arrays give the anonymous classes final references they can write through: results holds
    // each run's outcome, overlapped whether the second run began while the first waited.
    final boolean[] results = new boolean[2];
    final boolean[] overlapped = new boolean[1];
    final CountDownLatch secondBegan = new CountDownLatch(1);
    final Thread second = new Thread() {
      public void run() {
        results[1] = maintenance.doService(true, null, null, null);
      }
    };
    // The first run, holding the lock, starts the second and gives it half a second to begin.
    maintenance.setCatalogMaintenanceListeners(new CatalogMaintenanceListener[] { new CatalogMaintenanceListener() {
      public void catalogMaintenanceStateChanged(CatalogMaintenanceEvent pEvent) {
        // Only the begin event matters; every other state returns at once.
        if (pEvent.getState() != CatalogMaintenanceEvent.MaintenanceState.MAINTENANCE_BEGIN)
          return;
        // The second run's begin counts the latch down, so a true await means both runs were
        // inside maintenance together.
        if (Thread.currentThread() == second) {
          secondBegan.countDown();
          return;
        }
        second.start();
        try {
          // The first run, still holding the lock, waits half a second; if the lock keeps the
          // second run out, await times out and returns false.
          overlapped[0] = secondBegan.await(500, TimeUnit.MILLISECONDS);
        }
        catch (InterruptedException exc) {
          throw new RuntimeException(exc);
        }
      }
    } });
    // This call on the test thread fires the first begin, which starts the second thread from
    // inside the listener.
    results[0] = maintenance.doService(true, null, null, null);
    // Waits for the second run to finish, which it can only do after the first releases the lock,
    // before results[1] is read.
    second.join();
    assertFalse(overlapped[0]);
    assertTrue(results[0] && results[1]);
  }

  /** A run that a service breaks off still ends: the listeners hear its end and its finish time is set. */
  @Test
  public void maintenanceBrokenOffByAServiceStillEnds() throws Exception {
    CatalogMaintenanceService maintenance =
      (CatalogMaintenanceService) mNucleus.resolveName("/atg/commerce/catalog/custom/CatalogMaintenanceService");
    final java.util.List states = new java.util.ArrayList();
    maintenance.setCatalogMaintenanceListeners(new CatalogMaintenanceListener[] { new CatalogMaintenanceListener() {
      public void catalogMaintenanceStateChanged(CatalogMaintenanceEvent pEvent) {
        // Records each state in the order the listener hears it.
        states.add(pEvent.getState());
      }
    } });
    // the ancestor generator stops at the removed sku that the tee still lists
    mCatalog.removeItem("skuTeeM", "sku");
    maintenance.performMaintenance();
    // Exactly begin then end, with no other state, even though the ancestor generator broke the
    // run off.
    assertEquals(Arrays.asList(CatalogMaintenanceEvent.MaintenanceState.MAINTENANCE_BEGIN,
                               CatalogMaintenanceEvent.MaintenanceState.MAINTENANCE_END), states);
    // A finish time at or after the start time shows the finish time was set despite the broken
    // run.
    assertTrue(maintenance.getLastExecutionFinishTime() >= maintenance.getLastExecutionStartTime());
  }

  /** Migration builds a catalog whose roots are the root categories, and its properties. */
  @Test
  public void migrationBuildsACatalogOfTheRootCategories() throws Exception {
    CatalogMigrationService migration =
      (CatalogMigrationService) mNucleus.resolveName("/atg/commerce/catalog/custom/CatalogMigrationService");
    migration.setCatalogDisplayName("Migrated");
    migration.migrateCatalog();
    // The socks are in the outlet catalog and the migrated one; removing outlet leaves the
    // migrated catalog as the set's first element.
    java.util.Set catalogs = new java.util.HashSet((java.util.Collection) mCatalogTools.findProduct("prodSocks").getPropertyValue("catalogs"));
    catalogs.remove(mCatalog.getItem("outletCatalog", "catalog"));
    RepositoryItem migrated = (RepositoryItem) catalogs.iterator().next();
    assertEquals("Migrated", migrated.getPropertyValue("displayName"));
    // The migrated catalog's roots must be the two root categories, Apparel and catOutlet,
    // compared as sets.
    assertEquals(new java.util.HashSet(Arrays.asList(mCatalogTools.findCategory("catApparel"), mCatalogTools.findCategory("catOutlet"))),
                 new java.util.HashSet((java.util.Collection) migrated.getPropertyValue("rootCategories")));
  }

  /** A child category added to a category gets that category as its parent. */
  @Test
  public void changeListenerSetsTheParentOfAnAddedChild() throws Exception {
    mNucleus.resolveName("/atg/commerce/catalog/custom/CatalogChangesListener");
    // catTops is saved before it is listed as a child, so Apparel's update can refer to it.
    mCatalog.addItem(mCatalog.createItem("catTops", "category"));
    MutableRepositoryItem apparel = mCatalog.getItemForUpdate("catApparel", "category");
    apparel.setPropertyValue("childCategories",
      Arrays.asList(mCatalogTools.findCategory("catShirts"), mCatalogTools.findCategory("catTops")));
    mCatalog.updateItem(apparel);
    // The listener sets the new child's fixedParentCategories to Apparel; Shirts was already a
    // child, so only catTops is the added one.
    assertEquals(Collections.singleton(apparel),
                 mCatalogTools.findCategory("catTops").getPropertyValue("fixedParentCategories"));
  }

  String lookup(String pId) throws Exception {
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    // The new request shares the current session, so the lookup sees the Profile and the catalog
    // the test set on it.
    request.setSession(ServletUtil.getCurrentRequest().getSession());
    ServletUtil.setCurrentRequest(request);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Output rendered to the request is captured here and returned, while the response writes to a
    // stream that is thrown away.
    request.setOutput(new PrintStream(out));
    request.setQueryParameter("id", pId);
    ((DynamoServlet) mNucleus.resolveName("/atg/commerce/catalog/ProductLookup"))
      .service(request, new DynamoHttpServletResponse(new PrintStream(new ByteArrayOutputStream())));
    return out.toString();
  }
}
