package atg.commerce.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import atg.commerce.catalog.custom.CatalogMaintenanceService;
import atg.commerce.catalog.custom.CatalogMigrationService;
import atg.nucleus.Nucleus;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;
import atg.servlet.ServletUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

/**
 * The sample catalogs: master (Apparel, then Shirts with the tee and polo shirts), outlet (socks),
 * and a secondary catalog repository (mugs).
 */
public class CatalogTest {

  Nucleus mNucleus;
  CatalogTools mCatalogTools;
  MutableRepository mCatalog;

  @Before
  public void startNucleus() {
    mNucleus = new Nucleus(new File[] { new File("config"), new File("src/test/config") });
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    request.setSession(DynamoHttpServletRequest.createSession());
    ServletUtil.setCurrentRequest(request);
    mCatalogTools = (CatalogTools) mNucleus.resolveName("/atg/commerce/catalog/CatalogTools");
    mCatalog = (MutableRepository) mNucleus.resolveName("/atg/commerce/catalog/ProductCatalog");
  }

  /** K1: items by id in the catalog and an alternate one; ancestors come root first. */
  @Test
  public void findsItemsAndAncestors() throws Exception {
    assertEquals("skuTeeM", mCatalogTools.findSKU("skuTeeM").getRepositoryId());
    assertNull(mCatalogTools.findProduct("nosuch"));
    assertEquals("skuMug", mCatalogTools.findSKU("skuMug", "secondary").getRepositoryId());
    assertEquals(Arrays.asList(mCatalogTools.findCategory("catApparel"), mCatalogTools.findCategory("catShirts")),
                 mCatalogTools.getAncestors(mCatalogTools.findProduct("prodTee")));
  }

  /** K6: the parent category is derived from the parents, and the alias reads through it. */
  @Test
  public void derivedParentAndItsAlias() throws Exception {
    RepositoryItem tee = mCatalogTools.findProduct("prodTee");
    assertEquals(mCatalogTools.findCategory("catShirts"), tee.getPropertyValue("parentCategory"));
    assertEquals("Shirts", tee.getPropertyValue("parentCategoryName"));
  }

  /** K2: the product lookup renders a product of the profile's catalog, and flags another's. */
  @Test
  public void productLookupTellsTheWrongCatalog() throws Exception {
    ((MutableRepositoryItem) mNucleus.resolveName("/atg/userprofiling/Profile"))
      .setPropertyValue("catalog", mCatalog.getItem("masterCatalog", "catalog"));
    assertTrue(lookup("prodTee").startsWith("output:"));
    assertTrue(lookup("prodSocks").startsWith("wrongCatalog:"));
    assertTrue(lookup("nosuch").startsWith("empty:"));
  }

  /** K3: maintenance generates the ancestor categories and catalogs of products, and reports broken links. */
  @Test
  public void maintenanceGeneratesAncestorsAndReportsBrokenLinks() throws Exception {
    CatalogMaintenanceService maintenance =
      (CatalogMaintenanceService) mNucleus.resolveName("/atg/commerce/catalog/custom/CatalogMaintenanceService");
    maintenance.performMaintenance();
    RepositoryItem tee = mCatalogTools.findProduct("prodTee");
    assertEquals(2, ((java.util.Collection) tee.getPropertyValue("ancestorCategories")).size());
    assertEquals(Collections.singleton(mCatalog.getItem("masterCatalog", "catalog")),
                 new java.util.HashSet((java.util.Collection) tee.getPropertyValue("catalogs")));
    mCatalog.removeItem("skuTeeM", "sku");
    maintenance.performMaintenance();
    boolean reported = false;
    for (Object message : maintenance.getAllMessages())
      reported |= ((CMSMessage) message).getMessageText().equals("Broken link: prodTee.childSKUs -> skuTeeM");
    assertTrue(reported);
  }

  /** K4: migration builds a catalog whose roots are the root categories, and its properties. */
  @Test
  public void migrationBuildsACatalogOfTheRootCategories() throws Exception {
    CatalogMigrationService migration =
      (CatalogMigrationService) mNucleus.resolveName("/atg/commerce/catalog/custom/CatalogMigrationService");
    migration.setCatalogDisplayName("Migrated");
    migration.migrateCatalog();
    java.util.Set catalogs = new java.util.HashSet((java.util.Collection) mCatalogTools.findProduct("prodSocks").getPropertyValue("catalogs"));
    catalogs.remove(mCatalog.getItem("outletCatalog", "catalog"));
    RepositoryItem migrated = (RepositoryItem) catalogs.iterator().next();
    assertEquals("Migrated", migrated.getPropertyValue("displayName"));
    assertEquals(new java.util.HashSet(Arrays.asList(mCatalogTools.findCategory("catApparel"), mCatalogTools.findCategory("catOutlet"))),
                 new java.util.HashSet((java.util.Collection) migrated.getPropertyValue("rootCategories")));
  }

  /** K5: a child category added to a category gets that category as its parent. */
  @Test
  public void changeListenerSetsTheParentOfAnAddedChild() throws Exception {
    mNucleus.resolveName("/atg/commerce/catalog/custom/CatalogChangesListener");
    mCatalog.addItem(mCatalog.createItem("catTops", "category"));
    MutableRepositoryItem apparel = mCatalog.getItemForUpdate("catApparel", "category");
    apparel.setPropertyValue("childCategories",
      Arrays.asList(mCatalogTools.findCategory("catShirts"), mCatalogTools.findCategory("catTops")));
    mCatalog.updateItem(apparel);
    assertEquals(Collections.singleton(apparel),
                 mCatalogTools.findCategory("catTops").getPropertyValue("fixedParentCategories"));
  }

  String lookup(String pId) throws Exception {
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    request.setSession(ServletUtil.getCurrentRequest().getSession());
    ServletUtil.setCurrentRequest(request);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    request.setOutput(new PrintStream(out));
    request.setQueryParameter("id", pId);
    ((DynamoServlet) mNucleus.resolveName("/atg/commerce/catalog/ProductLookup"))
      .service(request, new DynamoHttpServletResponse(new PrintStream(new ByteArrayOutputStream())));
    return out.toString();
  }
}
