/*
 * Indexes the sample catalog through the product catalog output config and checks the text
 * documents it returns. The documents come back as strings in a fixed order, one per product for
 * the sample catalog, and the tests address them by position. The second test first clears one
 * SKU's revenue in the sales data repository. It then checks that the SKU's availability and units
 * sold still reach its product document.
 */
package atg.commerce.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import atg.nucleus.Nucleus;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.search.indexing.IndexingOutputConfig;

import java.io.File;
import java.util.List;

import org.junit.Test;

/**
 * Indexes the sample catalog's products: a document per product and catalog with the catalog
 * masked to the variant, the SKUs' prices per price list, their availability and sales.
 */
public class SearchIndexingTest {

  @Test
  public void productDocumentsCarryCatalogPricesAndInventory() throws Exception {
    // The test configuration under src/test/config is layered over config/, so its settings take
    // precedence for the same components.
    Nucleus nucleus = new Nucleus(new File[] { new File("config"), new File("src/test/config") });
    IndexingOutputConfig config =
      (IndexingOutputConfig) nucleus.resolveName("/atg/commerce/search/ProductCatalogOutputConfig");
    List<String> documents = config.index();
    // Three documents are expected, one per sample product, and the first is expected to be
    // prodTee.
    assertEquals(3, documents.size());
    String tee = documents.get(0);
    // The header carries the product id with its catalog context, followed by the display name and
    // catalog list, in that order.
    assertTrue(tee, tee.startsWith("product:prodTee {catalog=masterCatalog} displayName=Tee shirt catalogs=[masterCatalog]"));
    assertTrue(tee, tee.contains("childSKUs[skuTeeS].listPrice=19.5"));
    // Each price-list price appears as a property named price_ plus the list name, keyed by SKU.
    assertTrue(tee, tee.contains("childSKUs[skuTeeS].price_memberPrices=17.0"));
    assertTrue(tee, tee.contains("childSKUs[skuTeeM].price_salePrices=15.0"));
    assertTrue(tee, tee.contains("sku[skuTeeS].availabilityStatus=IN_STOCK"));
    assertTrue(tee, tee.contains("sku[skuTeeS].unitsSold=40"));
    // The two SKUs of one product are expected to differ in stock state: skuTeeS is in stock and
    // skuTeeM is out of stock.
    assertTrue(tee, tee.contains("sku[skuTeeM].availabilityStatus=OUT_OF_STOCK"));
  }

  @Test
  public void aSkuWithAnEmptySalesFigureKeepsItsOtherValues() throws Exception {
    Nucleus nucleus = new Nucleus(new File[] { new File("config"), new File("src/test/config") });
    MutableRepository sales = (MutableRepository) nucleus.resolveName("/atg/commerce/search/SalesDataRepository");
    // The item is fetched for update and written back with updateItem, so the null revenue is
    // stored before indexing runs.
    MutableRepositoryItem polo = sales.getItemForUpdate("skuPolo", "skuSalesData");
    polo.setPropertyValue("revenue", null);
    sales.updateItem(polo);
    IndexingOutputConfig config =
      (IndexingOutputConfig) nucleus.resolveName("/atg/commerce/search/ProductCatalogOutputConfig");
    // The second document is expected to be prodPolo, as the next assertion checks.
    String document = config.index().get(1);
    assertTrue(document, document.startsWith("product:prodPolo"));
    assertTrue(document, document.contains("sku[skuPolo].availabilityStatus=BACKORDERABLE"));
    // Units sold is still indexed even though the revenue for the same SKU is null.
    assertTrue(document, document.contains("sku[skuPolo].unitsSold=3"));
  }
}
