/*
 * Starts a Nucleus from config and src/test/config before each test and exercises the store
 * inventory manager, the repository manager below it, and the inventory droplet. The purchase test
 * follows one SKU's stock through several purchases and a backorder. The cache test writes stock
 * past the cached layer and shows when the new level becomes visible. The render helper runs the
 * droplet for one item id and checks it renders once.
 */
package atg.commerce.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import atg.nucleus.Nucleus;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.Test;

/**
 * Inventory through the store's inventory manager (localizing, then caching, then repository)
 * and the inventory droplet, on the test inventory of src/test/config.
 */
public class InventoryTest {

  Nucleus mNucleus;
  InventoryManager mInventoryManager;

  /**
   * A new Nucleus is created for each test, so the stock changes in one test are not seen by the
   * next.
   */
  @Before
  public void startNucleus() {
    mNucleus = new Nucleus(new File[] { new File("config"), new File("src/test/config") });
    mInventoryManager = (InventoryManager) mNucleus.resolveName("/atg/commerce/inventory/InventoryManager");
  }

  @Test
  public void purchaseTakesStockAndBackorderKeepsTheRest() throws Exception {
    assertEquals(10, mInventoryManager.queryStockLevel("skuTeeS"));
    // Stock starts at 10; buying 6 leaves 4.
    assertEquals(InventoryManager.INVENTORY_STATUS_SUCCEED, mInventoryManager.purchase("skuTeeS", 6));
    assertEquals(4, mInventoryManager.queryStockLevel("skuTeeS"));
    // Buying 5 of the 4 left fails with insufficient supply and leaves the level at 4.
    assertEquals(InventoryManager.INVENTORY_STATUS_INSUFFICIENT_SUPPLY, mInventoryManager.purchase("skuTeeS", 5));
    assertEquals(4, mInventoryManager.queryStockLevel("skuTeeS"));
    assertEquals(InventoryManager.INVENTORY_STATUS_SUCCEED, mInventoryManager.backorder("skuTeeS", 1));
    assertEquals(1, mInventoryManager.queryBackorderLevel("skuTeeS"));
    // Buying the last 4 succeeds and empties the stock, so the SKU is reported out of stock.
    assertEquals(InventoryManager.INVENTORY_STATUS_SUCCEED, mInventoryManager.purchase("skuTeeS", 4));
    assertEquals(InventoryManager.AVAILABILITY_STATUS_OUT_OF_STOCK, mInventoryManager.queryAvailabilityStatus("skuTeeS"));
    // skuPolo reports backorderable, and an unknown id returns the item-not-found status.
    assertEquals(InventoryManager.AVAILABILITY_STATUS_BACKORDERABLE, mInventoryManager.queryAvailabilityStatus("skuPolo"));
    assertEquals(InventoryManager.INVENTORY_STATUS_ITEM_NOT_FOUND, mInventoryManager.purchase("nosuch", 1));
  }

  @Test
  public void cachedLevelsHoldUntilTheInventoryIsSaidToBeUpdated() throws Exception {
    // This manager writes to the repository without going through the cached levels of the store
    // manager.
    InventoryManager repositoryManager =
      (InventoryManager) mNucleus.resolveName("/atg/commerce/inventory/RepositoryInventoryManager");
    assertEquals(10, mInventoryManager.queryStockLevel("skuTeeS"));
    repositoryManager.increaseStockLevel("skuTeeS", 5);
    // The store manager still reports the cached 10 after the repository has been raised to 15.
    assertEquals(10, mInventoryManager.queryStockLevel("skuTeeS"));
    // Naming the SKU as updated makes the store manager return the repository's new level of 15.
    mInventoryManager.inventoryWasUpdated(java.util.Collections.singletonList("skuTeeS"));
    assertEquals(15, mInventoryManager.queryStockLevel("skuTeeS"));
  }

  @Test
  public void dropletRendersInfoOrTheMissingItem() throws Exception {
    Object droplet = mNucleus.resolveName("/atg/commerce/inventory/InventoryDroplet");
    DynamoHttpServletRequest request = render(droplet, "skuPolo");
    InventoryInfo info = (InventoryInfo) request.getObjectParameter("inventoryInfo");
    // skuPolo has no stock but is backorderable, and no error parameter is set.
    assertEquals(Long.valueOf(0), info.getStockLevel());
    assertEquals(Integer.valueOf(InventoryManager.AVAILABILITY_STATUS_BACKORDERABLE), info.getAvailabilityStatus());
    assertNull(request.getObjectParameter("error"));

    request = render(droplet, "nosuch");
    // For an unknown id the droplet sets the error parameter to a MissingInventoryItemException.
    assertTrue(request.getObjectParameter("error") instanceof MissingInventoryItemException);
  }

  DynamoHttpServletRequest render(Object pDroplet, String pItemId) throws Exception {
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    request.setOutput(new PrintStream(new ByteArrayOutputStream()));
    request.setQueryParameter("itemId", pItemId);
    ((InventoryDroplet) pDroplet).service(request, new DynamoHttpServletResponse(new PrintStream(new ByteArrayOutputStream())));
    // Each call must render exactly once, whether or not the item was found.
    assertEquals(1, request.getRenderedCount());
    return request;
  }
}
