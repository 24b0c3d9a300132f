/*
 * Resolves the catalog sitemap generator from config/ and checks the product URLs it produces, one
 * per sample product.
 */
package atg.commerce.sitemap;

import static org.junit.Assert.assertEquals;

import atg.nucleus.Nucleus;
import atg.sitemap.SitemapGeneratorService;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

/**
 * The sitemap generator writes an entry for each imported product.
 */
public class CatalogSitemapGeneratorTest {

  @Test
  public void writesEntryPerProduct() throws Exception {
    Nucleus nucleus = new Nucleus(new File[] { new File("config") });
    CatalogSitemapGenerator generator = (CatalogSitemapGenerator)
      nucleus.resolveName("/atg/commerce/sitemap/CatalogSitemapGenerator");
    // The comparison is of lists, so both the URL format and the order prodTee, prodPolo,
    // prodSocks must match, and the generator is passed null as its second argument.
    assertEquals(Arrays.asList("/browse/product.jsp?productId=prodTee",
                               "/browse/product.jsp?productId=prodPolo",
                               "/browse/product.jsp?productId=prodSocks"),
                 generator.generateSitemapUrls((SitemapGeneratorService)
                   nucleus.resolveName("/atg/sitemap/SitemapGeneratorService"), null));
  }
}
