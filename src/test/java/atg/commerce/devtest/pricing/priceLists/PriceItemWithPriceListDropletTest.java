/*
 * Switches the pricing tools to price lists and sets the item pricing engine's precalculators to
 * the price list calculator followed by the sale price list calculator. It then calls the droplet
 * once per case for a SKU of prodTee, passing one named price list parameter and an empty list of
 * pricing models. The price helper reads back the amount on the commerce item the droplet sets as
 * element.
 */
package atg.commerce.devtest.pricing.priceLists;

import static org.junit.Assert.assertEquals;

import atg.commerce.order.CommerceItem;
import atg.commerce.pricing.ItemPricingCalculator;
import atg.commerce.pricing.ItemPricingEngineImpl;
import atg.commerce.pricing.PricingTools;
import atg.nucleus.Nucleus;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Collections;

import org.junit.Test;

/**
 * The droplet prices a SKU, without promotions, with the price list and the sale price list that the page gives.
 */
public class PriceItemWithPriceListDropletTest {

  Nucleus mNucleus = new Nucleus(new File[] { new File("config") });

  /**
   * The pricing tools and the engine are Nucleus components, so they must be configured before any
   * price call.
   */
  @Test
  public void pricesWithTheGivenPriceLists() throws Exception {
    ((PricingTools) mNucleus.resolveName("/atg/commerce/pricing/PricingTools")).setUsingPriceLists(true);
    ((ItemPricingEngineImpl) mNucleus.resolveName("/atg/commerce/pricing/ItemPricingEngine")).setPreCalculators(
      new ItemPricingCalculator[] {
        (ItemPricingCalculator) mNucleus.resolveName("/atg/commerce/pricing/priceLists/ItemPriceListCalculator"),
        (ItemPricingCalculator) mNucleus.resolveName("/atg/commerce/pricing/priceLists/ItemSalePriceListCalculator") });
    // Each case names one list by parameter: skuTeeS priced with priceList set to memberPrices
    // gives 17.0.
    assertEquals(17.0, price("skuTeeS", "priceList", "memberPrices"), 0.001);
    assertEquals(15.0, price("skuTeeM", "priceList", "memberPrices"), 0.001);
    // The same medium SKU gives 15.0 through priceList memberPrices but 21.5 through salePriceList
    // listPrices, so the parameter name chooses which list is applied.
    assertEquals(21.5, price("skuTeeM", "salePriceList", "listPrices"), 0.001);
  }

  double price(String pSkuId, String pParameter, String pPriceListId) throws Exception {
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    request.setOutput(new PrintStream(new ByteArrayOutputStream()));
    request.setQueryParameter("item", pSkuId);
    request.setQueryParameter("product", "prodTee");
    request.setQueryParameter(pParameter, pPriceListId);
    // With an empty list of pricing models, no promotion can change the amount.
    request.setQueryParameter("pricingModels", Collections.emptyList());
    ((PriceItemWithPriceListDroplet) mNucleus.resolveName(
      "/atg/commerce/devtest/pricing/priceLists/PriceItemWithPriceListDroplet"))
      .service(request, new DynamoHttpServletResponse(new PrintStream(new ByteArrayOutputStream())));
    // The amount is a double, so the assertions compare it within 0.001.
    return ((CommerceItem) request.getObjectParameter("element")).getPriceInfo().getAmount();
  }
}
