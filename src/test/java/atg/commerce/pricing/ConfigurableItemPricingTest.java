package atg.commerce.pricing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import atg.commerce.order.CommerceItemManager;
import atg.commerce.order.ConfigurableCommerceItem;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.commerce.order.SubSkuCommerceItem;
import atg.nucleus.Nucleus;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;

import java.io.File;

import org.junit.Before;
import org.junit.Test;

/**
 * Two gift boxes of the test catalog, each with one ribbon: the box lists at 10 and the ribbon
 * option at 2.50 in the catalog; in the price lists the box is 9, the ribbon in a box 2, on sale
 * at 1.50.
 */
public class ConfigurableItemPricingTest {

  Nucleus mNucleus;
  PricingTools mPricingTools;

  @Before
  public void startNucleus() {
    mNucleus = new Nucleus(new File[] { new File("config"), new File("src/test/config") });
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    request.setSession(DynamoHttpServletRequest.createSession());
    ServletUtil.setCurrentRequest(request);
    mPricingTools = (PricingTools) mNucleus.resolveName("/atg/commerce/pricing/PricingTools");
  }

  ConfigurableCommerceItem pricedBoxes() throws Exception {
    Order order = ((OrderManager) mNucleus.resolveName("/atg/commerce/order/OrderManager")).createOrder("user1");
    CommerceItemManager items = (CommerceItemManager) mNucleus.resolveName("/atg/commerce/order/CommerceItemManager");
    ConfigurableCommerceItem box = (ConfigurableCommerceItem) items.createCommerceItem(
      "configurableCommerceItem", "skuGiftBox", null, null, null, 2, null, null, null, null);
    SubSkuCommerceItem ribbon = (SubSkuCommerceItem) items.createCommerceItem(
      "subSkuCommerceItem", "skuRibbon", null, null, null, 2, null, null, null, null);
    ribbon.setIndividualQuantity(1);
    box.addCommerceItem(ribbon);
    items.addItemToOrder(order, box);
    mPricingTools.priceOrderTotal(order);
    return box;
  }

  /** From the catalog, the configuration option's price is added to the box's list price. */
  @Test
  public void catalogPriceAddsTheOptions() throws Exception {
    ConfigurableCommerceItem box = pricedBoxes();
    assertEquals(12.5, box.getPriceInfo().getListPrice(), 0.001);
    assertEquals(25.0, box.getPriceInfo().getAmount(), 0.001);
  }

  /** From the price lists, the ribbon's price in the box is added, then its sale price taken. */
  @Test
  public void priceListsAddTheSubSkuPricesAndSales() throws Exception {
    mPricingTools.setUsingPriceLists(true);
    ((ItemPricingEngineImpl) mNucleus.resolveName("/atg/commerce/pricing/ItemPricingEngine")).setPreCalculators(
      new ItemPricingCalculator[] {
        (ItemPricingCalculator) mNucleus.resolveName("/atg/commerce/pricing/priceLists/ItemPriceListCalculator"),
        (ItemPricingCalculator) mNucleus.resolveName("/atg/commerce/pricing/priceLists/ItemSalePriceListCalculator"),
        (ItemPricingCalculator) mNucleus.resolveName("/atg/commerce/pricing/priceLists/ConfigurableItemPriceListCalculator"),
        (ItemPricingCalculator) mNucleus.resolveName("/atg/commerce/pricing/priceLists/ConfigurableItemPriceListSaleCalculator") });
    ConfigurableCommerceItem box = pricedBoxes();
    assertEquals(11.0, box.getPriceInfo().getListPrice(), 0.001);
    assertTrue(box.getPriceInfo().isOnSale());
    assertEquals(10.5, box.getPriceInfo().getSalePrice(), 0.001);
    assertEquals(21.0, box.getPriceInfo().getAmount(), 0.001);
  }
}
