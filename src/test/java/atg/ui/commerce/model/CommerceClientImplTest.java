/*
 * Exercises the commerce client over a console started from config/ before each test. It covers
 * the category paths of a product, whether a category is referenced from a catalog, and reading,
 * updating, removing and adding SKU prices across price lists. It also covers sub-SKU prices and
 * pushing a locale change down to descendant price lists. Several results are checked twice: once
 * through the client, and once through the Nucleus components or a fresh read. This shows that a
 * change made through the client reaches the stored data.
 */
package atg.ui.commerce.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import atg.commerce.pricing.priceLists.PriceListManager;
import atg.nucleus.Nucleus;
import atg.repository.RepositoryItem;
import atg.ui.commerce.CommercePanelLauncher;
import atg.ui.commerce.CommerceTools;
import atg.ui.commerce.pricing.priceLists.PriceItemState;
import atg.ui.common.model.ProjectModel;
import atg.ui.hub.task.TaskManager;
import atg.ui.repository.model.ClientRepositoryItem;
import atg.ui.repository.model.RepositoryClient;
import atg.ui.repository.model.RepositoryItemState;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/**
 * Catalog queries and price-list editing through the commerce client, over RMI, to the
 * commerce agent.
 */
public class CommerceClientImplTest {

  /**
   * These three fields are set anew by startConsole before each test.
   */
  Nucleus mNucleus;
  CommerceClient mClient;
  RepositoryClient mRepositories;

  @Before
  public void startConsole() throws Exception {
    mNucleus = new Nucleus(new File[] { new File("config") });
    ProjectModel model = CommercePanelLauncher.startConsole(mNucleus, new TaskManager());
    mClient = (CommerceClient) model.getTool(CommerceTools.COMMERCE_CLIENT);
    mRepositories = (RepositoryClient) model.getTool("repositoryClient");
  }

  @Test
  public void productCategoriesComeAsCatalogPathsAndReferencesAreChecked() throws Exception {
    ClientRepositoryItem tee = mRepositories.getRepositoryItem("ProductCatalog", "prodTee", "product");
    // Each element of the result is a List of items running from a catalog down to the product's
    // category; prodTee has exactly one such path.
    Collection paths = mClient.getProductsCategories(tee);
    assertEquals(1, paths.size());
    List<String> ids = new ArrayList<String>();
    for (Iterator it = ((List) paths.iterator().next()).iterator(); it.hasNext(); )
      ids.add(((ClientRepositoryItem) it.next()).getRepositoryId());
    // The path is ordered from the catalog, through catApparel, to the product's own category.
    assertEquals("[masterCatalog, catApparel, catShirts]", ids.toString());

    ClientRepositoryItem shirts = mRepositories.getRepositoryItem("ProductCatalog", "catShirts", "category");
    ClientRepositoryItem master = mRepositories.getRepositoryItem("ProductCatalog", "masterCatalog", "catalog");
    ClientRepositoryItem outlet = mRepositories.getRepositoryItem("ProductCatalog", "outletCatalog", "catalog");
    ClientRepositoryItem outletRoot = mRepositories.getRepositoryItem("ProductCatalog", "catOutlet", "category");
    // catShirts and catOutlet both count as referenced from the outlet catalog, but catOutlet does
    // not count as referenced from the master catalog.
    assertTrue(mClient.isCategoryReferenced(shirts, outlet));
    assertTrue(mClient.isCategoryReferenced(outletRoot, outlet));
    assertFalse(mClient.isCategoryReferenced(outletRoot, master));
  }

  @Test
  public void aChangedSkuPriceIsReadBackThroughThePriceListManager() throws Exception {
    // The result holds one map per price list id, keyed by SKU id. An unknown SKU id such as
    // nosuch is left out of the map rather than failing the call.
    Map[] prices = mClient.getSkuPrices(new String[] {"listPrices"}, new String[] {"skuTeeS", "nosuch"});
    PriceItemState tee = (PriceItemState) prices[0].get("skuTeeS");
    assertEquals(19.5, tee.getListPrice(), 0.001);
    assertNull(prices[0].get("nosuch"));

    RepositoryItemState state = tee.getRepositoryItemState();
    // The change is made on the item state behind the price; updatePrice sends it and returns the
    // saved price, which must now show 25.
    state.setPropertyValue("listPrice", Double.valueOf(25));
    PriceItemState saved = mClient.updatePrice(tee);
    assertEquals(25, saved.getListPrice(), 0.001);

    PriceListManager manager =
      (PriceListManager) mNucleus.resolveName("/atg/commerce/pricing/priceLists/PriceListManager");
    // The price is read back through the PriceListManager component, not the client, so the 25 is
    // shown to be stored.
    RepositoryItem price = manager.getPrice("listPrices", null, "skuTeeS", false);
    assertEquals(25, ((Number) price.getPropertyValue("listPrice")).doubleValue(), 0.001);

    PriceItemState member = (PriceItemState) mClient.getSkuPrices(new String[] {"memberPrices"},
                                                                  new String[] {"skuTeeS"})[0].get("skuTeeS");
    // memberPrices holds its own price of 17 for skuTeeS. Removing it makes the client return the
    // price taken from listPrices, which is the 25 saved above, so this step depends on the
    // update.
    assertEquals(17, member.getListPrice(), 0.001);
    PriceItemState inherited = mClient.removePrice(member);
    assertEquals("listPrices", inherited.getPriceListId());
    assertEquals(25, inherited.getListPrice(), 0.001);
  }

  @Test
  public void subSkuPricesAreThoseOfEachListOrItsBase() throws Exception {
    // The result has one slot per requested list, in request order. No sub-SKU price exists yet
    // for the pair skuPolo and skuTeeS, so both slots are null.
    PriceItemState[] none = mClient.getSubSkuPrices(new String[] {"listPrices", "memberPrices"}, "skuPolo", "skuTeeS");
    assertNull(none[0]);
    assertNull(none[1]);

    PriceListManager manager =
      (PriceListManager) mNucleus.resolveName("/atg/commerce/pricing/priceLists/PriceListManager");
    // The sub-SKU price of 4 is created through the manager, in memberPrices only.
    manager.createSubSkuPrice(manager.getPriceList("memberPrices"), null, "skuTeeS", "skuPolo", 4);
    PriceItemState[] prices =
      mClient.getSubSkuPrices(new String[] {"memberPrices", "listPrices", "salePrices"}, "skuPolo", "skuTeeS");
    assertEquals(4, prices[0].getListPrice(), 0.001);
    // listPrices and salePrices stay null, so a sub-SKU price created in memberPrices does not
    // show up for the other lists.
    assertNull(prices[1]);
    assertNull(prices[2]);
  }

  @Test
  public void aLocaleChangeReachesTheDescendantPriceLists() throws Exception {
    RepositoryItemState list = mRepositories.getRepositoryItem("PriceLists", "listPrices", "priceList");
    // Only descendants of listPrices take the new locale: memberPrices becomes fr_FR, while
    // salePrices keeps en_US.
    mClient.applyLocaleChangeToDescendantPriceLists(list, "fr_FR");
    assertEquals("fr_FR", mRepositories.getRepositoryItem("PriceLists", "memberPrices", "priceList").getPropertyValue("locale"));
    assertEquals("en_US", mRepositories.getRepositoryItem("PriceLists", "salePrices", "priceList").getPropertyValue("locale"));
    Map[] member = mClient.getSkuPrices(new String[] {"memberPrices"}, new String[] {"skuTeeS"});
    // The member price of 17 now prints as 17,00, showing that its text follows the list's new
    // French locale with its comma decimal separator.
    assertEquals("17,00", member[0].get("skuTeeS").toString());
  }

  @Test
  public void aNewPriceIsAddedToItsList() throws Exception {
    PriceItemState added = new PriceItemState();
    added.setPriceListId("memberPrices");
    added.setSkuId("skuTeeM");
    added.setPricingScheme("listPrice");
    added.setListPrice(18.75);
    // addPrice returns the price as stored, still in memberPrices; reading it back confirms both
    // the list and the 18.75 amount.
    assertEquals("memberPrices", mClient.addPrice(added).getPriceListId());

    PriceItemState member = (PriceItemState) mClient.getSkuPrices(new String[] {"memberPrices"},
                                                                  new String[] {"skuTeeM"})[0].get("skuTeeM");
    assertEquals("memberPrices", member.getPriceListId());
    assertEquals(18.75, member.getListPrice(), 0.001);
  }
}
