/*
 * Generates the refinement configuration XML for the sample catalog and checks which facets each
 * configuration holds. The generator collects its input first, and generate then hands each
 * configuration to the handler as bytes, which the test turns into strings. The configurations are
 * found by their mapping element, because the test does not rely on the order they arrive in.
 */
package atg.commerce.search.refinement.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import atg.nucleus.Nucleus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Generates the refine configurations of the sample catalog: the global facets everywhere, the
 * master catalog's facets in its categories, and the shirts category's own facets below it.
 */
public class RefinementConfigurationTest {

  @Test
  public void catalogAndCategoryFacetsAddToTheGlobalOnes() throws Exception {
    Nucleus nucleus = new Nucleus(new File[] { new File("config"), new File("src/test/config") });
    RefinementConfigurationGenerator generator = (RefinementConfigurationGenerator)
      nucleus.resolveName("/atg/commerce/search/refinement/RefinementConfigurationGenerator");
    final List<String> xmls = new ArrayList<String>();
    // The handler receives each configuration's XML as raw bytes.
    generator.generate(generator.collect(), new RefinementConfigurationXMLHandler() {
      public void handleRefinementConfigurationXML(byte[] pXMLBytes) {
        // new String(bytes) decodes with the platform default charset.
        xmls.add(new String(pXMLBytes));
      }
    });
    assertEquals(3, xmls.size());
    // The outlet catalog has the global price and availability facets but not the brand facet, so
    // brand belongs to the master catalog only.
    String outlet = find(xmls, "<mapping>outletCatalog</mapping>");
    assertTrue(outlet, outlet.contains("rePrice") && outlet.contains("reAvailability"));
    assertFalse(outlet, outlet.contains("reBrand"));
    // The shirts category combines its own size facet, the master catalog's brand facet and the
    // global price facet.
    String shirts = find(xmls, "<mapping>catShirts_masterCatalog</mapping>");
    assertTrue(shirts, shirts.contains("reSize") && shirts.contains("reBrand") && shirts.contains("rePrice"));
    // The category's size facet does not spread up to its catalog.
    assertFalse(find(xmls, "<mapping>masterCatalog</mapping>").contains("reSize"));
  }

  /**
   * This returns the first XML containing the text. When none matches it throws AssertionError
   * listing them all, which makes a missing configuration fail the test instead of raising an
   * error.
   */
  String find(List<String> pXmls, String pText) {
    for (String xml : pXmls) {
      if (xml.contains(pText))
        return xml;
    }
    throw new AssertionError("no configuration with " + pText + " in " + pXmls);
  }
}
