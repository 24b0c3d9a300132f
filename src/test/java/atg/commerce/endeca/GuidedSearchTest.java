package atg.commerce.endeca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import atg.commerce.endeca.cache.DimensionValueCacheObject;
import atg.commerce.endeca.cache.DimensionValueCacheTools;
import atg.commerce.pricing.PricingTools;
import atg.nucleus.Nucleus;
import atg.repository.search.indexing.IndexingOutputConfig;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Guided search over the sample catalog, priced by price lists: product records per price list
 * pair with the active price (the sale price where the SKU has one), and the category dimension values cached by
 * category through the refresh handler; per site, a product record for each of its sites, priced by
 * that site's price lists.
 */
public class GuidedSearchTest {

  @Test
  public void recordsCarryActivePricesAndTheCacheKnowsCategoryPaths() throws Exception {
    Nucleus nucleus = new Nucleus(new File[] { new File("config"), new File("src/test/config") });
    ((PricingTools) nucleus.resolveName("/atg/commerce/pricing/PricingTools")).setUsingPriceLists(true);
    IndexingOutputConfig config =
      (IndexingOutputConfig) nucleus.resolveName("/atg/commerce/endeca/index/ProductCatalogOutputConfig");
    String tee = config.index().get(0);
    assertTrue(tee, tee.startsWith("product:prodTee {priceListPair=salePrices_listPrices}"));
    assertTrue(tee, tee.contains("childSKUs[skuTeeS].activePrice=19.5"));
    assertTrue(tee, tee.contains("childSKUs[skuTeeM].activePrice=15.0 childSKUs[skuTeeM].price_listPrices=21.5"));

    DimensionValueCacheTools tools =
      (DimensionValueCacheTools) nucleus.resolveName("/atg/commerce/endeca/cache/DimensionValueCacheTools");
    List<DimensionValueCacheObject> shirts = tools.get("catShirts");
    assertEquals(1, shirts.size());
    assertEquals("/browse?N=catShirts", shirts.get(0).getUrl());
    assertEquals(Arrays.asList("catApparel"), shirts.get(0).getAncestorRepositoryIds());
  }

  @Test
  public void aProductOfTwoSitesHasARecordPerSitePricedByItsPriceLists() throws Exception {
    Nucleus nucleus = new Nucleus(new File[] { new File("config"), new File("src/test/config") });
    IndexingOutputConfig config =
      (IndexingOutputConfig) nucleus.resolveName("/atg/commerce/endeca/index/SiteProductCatalogOutputConfig");
    List<String> records = config.index(new String[] { "prodTee" });
    assertEquals(2, records.size());
    assertTrue(records.get(0), records.get(0).startsWith("product:prodTee {site=outletSite} displayName=Tee shirt priceListPair=memberPrices"));
    assertTrue(records.get(0), records.get(0).endsWith("childSKUs[skuTeeS].activePrice=17.0 childSKUs[skuTeeM].activePrice=21.5"));
    assertTrue(records.get(1), records.get(1).contains("{site=storeSite} displayName=Tee shirt priceListPair=salePrices_listPrices"));
    assertTrue(records.get(1), records.get(1).endsWith("childSKUs[skuTeeS].activePrice=19.5 childSKUs[skuTeeM].activePrice=15.0"));
  }
}
