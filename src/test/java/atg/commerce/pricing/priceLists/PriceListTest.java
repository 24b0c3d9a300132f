package atg.commerce.pricing.priceLists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import atg.commerce.catalog.CatalogTools;
import atg.commerce.pricing.ItemPricingCalculator;
import atg.commerce.pricing.ItemPricingEngineImpl;
import atg.commerce.pricing.PricingException;
import atg.commerce.pricing.PricingTools;
import atg.nucleus.Nucleus;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.service.util.CurrentDate;
import atg.servlet.ServletUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.sql.Timestamp;

import org.junit.Before;
import org.junit.Test;

/**
 * Price lists of the sample data: member prices over the base list prices, a sale list, polos
 * in bulk (35 each, 30 each from 3), socks tiered (5 each for the first 5, 4 each after).
 */
public class PriceListTest {

  Nucleus mNucleus;
  PriceListManager mPriceListManager;
  PricingTools mPricingTools;
  CatalogTools mCatalogTools;

  @Before
  public void startNucleus() {
    mNucleus = new Nucleus(new File[] { new File("config"), new File("src/test/config") });
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    request.setSession(DynamoHttpServletRequest.createSession());
    ServletUtil.setCurrentRequest(request);
    mPriceListManager = (PriceListManager) mNucleus.resolveName("/atg/commerce/pricing/priceLists/PriceListManager");
    mPricingTools = (PricingTools) mNucleus.resolveName("/atg/commerce/pricing/PricingTools");
    mCatalogTools = (CatalogTools) mNucleus.resolveName("/atg/commerce/catalog/CatalogTools");
  }

  /** A price comes from the list, else from its base list; a created price is read back. */
  @Test
  public void looksUpThroughTheBaseListAndReadsCreatedPrices() throws Exception {
    RepositoryItem members = mPriceListManager.getPriceList("memberPrices");
    assertEquals("mpTeeS", mPriceListManager.getPrice(members, null, "skuTeeS").getRepositoryId());
    assertEquals("plTeeM", mPriceListManager.getPrice(members, null, "skuTeeM").getRepositoryId());

    RepositoryItem sale = mPriceListManager.getPriceList("salePrices");
    assertEquals(null, mPriceListManager.getPrice(sale, null, "skuPolo"));
    mPriceListManager.createListPrice(sale, null, "skuPolo", 29.5);
    assertEquals(29.5, mPriceListManager.getPrice(sale, null, "skuPolo").getPropertyValue("listPrice"));
  }

  /** The item engine prices from the lists: sale, bulk and tiered on both sides of a level. */
  @Test
  public void pricesItemsBySchemeAndSale() throws Exception {
    mPricingTools.setUsingPriceLists(true);
    ((ItemPricingEngineImpl) mNucleus.resolveName("/atg/commerce/pricing/ItemPricingEngine")).setPreCalculators(
      new ItemPricingCalculator[] {
        (ItemPricingCalculator) mNucleus.resolveName("/atg/commerce/pricing/priceLists/ItemPriceListCalculator"),
        (ItemPricingCalculator) mNucleus.resolveName("/atg/commerce/pricing/priceLists/ItemSalePriceListCalculator") });
    assertEquals(15.0, price("prodTee", "skuTeeM", 1), 0.001);
    assertEquals(70.0, price("prodPolo", "skuPolo", 2), 0.001);
    assertEquals(90.0, price("prodPolo", "skuPolo", 3), 0.001);
    assertEquals(25.0, price("prodSocks", "skuSocks", 5), 0.001);
    assertEquals(37.0, price("prodSocks", "skuSocks", 8), 0.001);
  }

  /** A bulk price whose lowest level starts at 2 has no price for 1: pricing fails, not free. */
  @Test
  public void bulkQuantityBelowTheLowestLevelIsRefused() throws Exception {
    mPricingTools.setUsingPriceLists(true);
    ((ItemPricingEngineImpl) mNucleus.resolveName("/atg/commerce/pricing/ItemPricingEngine")).setPreCalculators(
      new ItemPricingCalculator[] {
        (ItemPricingCalculator) mNucleus.resolveName("/atg/commerce/pricing/priceLists/ItemPriceListCalculator") });
    MutableRepository priceLists = (MutableRepository) mPriceListManager.getPriceListRepository();
    MutableRepositoryItem level = priceLists.getItemForUpdate("lvPolo1", "priceLevel");
    level.setPropertyValue("quantity", Long.valueOf(2));
    priceLists.updateItem(level);
    assertEquals(70.0, price("prodPolo", "skuPolo", 2), 0.001);
    try {
      fail("priced at " + price("prodPolo", "skuPolo", 1));
    }
    catch (PricingException e) {
    }
  }

  /**
   * The date filter passes over a member price that has not started yet, for the base list's
   * price, until its start passes; then the cached base price expires and the member price is found.
   */
  @Test
  public void datedPriceIsPassedOverUntilItStarts() throws Exception {
    mNucleus.startUp();
    final long[] now = { System.currentTimeMillis() };
    ((DatePriceFilterAdapter) mNucleus.resolveName("/atg/commerce/pricing/priceLists/DatePriceFilterAdapter"))
      .setCurrentDate(new CurrentDate() {
        public long getTime() {
          return now[0];
        }
      });
    MutableRepository priceLists = (MutableRepository) mPriceListManager.getPriceListRepository();
    MutableRepositoryItem memberTee = priceLists.getItemForUpdate("mpTeeS", "price");
    memberTee.setPropertyValue("startDate", new Timestamp(now[0] + 86400000L));
    priceLists.updateItem(memberTee);
    RepositoryItem members = mPriceListManager.getPriceList("memberPrices");
    assertEquals("plTeeS", mPriceListManager.getPrice(members, null, "skuTeeS").getRepositoryId());
    now[0] += 2 * 86400000L;
    assertEquals("mpTeeS", mPriceListManager.getPrice(members, null, "skuTeeS").getRepositoryId());
  }

  /** PriceDroplet renders the SKU's price in the given list, and empty for a SKU with none. */
  @Test
  public void priceDropletRendersPriceOrEmpty() throws Exception {
    assertTrue(render(mCatalogTools.findSKU("skuTeeS"), mPriceListManager.getPriceList("memberPrices"))
               .startsWith("output:\n  price = price:mpTeeS"));
    assertTrue(render(mCatalogTools.findSKU("skuMug", "secondary"), null).startsWith("empty:"));
  }

  double price(String pProductId, String pSkuId, long pQuantity) throws Exception {
    return mPricingTools.calculatePrice(mCatalogTools.findProduct(pProductId), mCatalogTools.findSKU(pSkuId),
                                        pQuantity).getAmount();
  }

  String render(RepositoryItem pSku, RepositoryItem pPriceList) throws Exception {
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    request.setOutput(new PrintStream(out));
    request.setQueryParameter("sku", pSku);
    request.setQueryParameter("priceList", pPriceList);
    ((PriceDroplet) mNucleus.resolveName("/atg/commerce/pricing/priceLists/PriceDroplet"))
      .service(request, new DynamoHttpServletResponse(new PrintStream(new ByteArrayOutputStream())));
    return out.toString().replace("\r", "");
  }
}
