/*
 * Prices orders and single products through the pricing tools with the sample catalog and
 * promotions. It checks the amounts, adjustments, price details and promotion analysis that
 * pricing records, and also renders pricing droplets and evaluates a PMDL filter on a PriceChanged
 * event. Before every test a fresh Nucleus is built, along with a current request that has a
 * session and a discarded output stream. addItem creates a catalog-backed item and moves its full
 * quantity into the order's first shipping group. render services a droplet on the shared request
 * so its output parameters can be read back from it. Promotions granted to the profile take effect
 * only after UserPricingModels is reinitialized.
 */
package atg.commerce.pricing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import atg.commerce.catalog.CatalogTools;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.CommerceItemManager;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.commerce.order.ShippingGroup;
import atg.commerce.pricing.definition.PricingModelElem;
import atg.commerce.promotion.PromotionAnalysisModelHolder;
import atg.commerce.promotion.PromotionTest;
import atg.commerce.promotion.PromotionTools;
import atg.nucleus.Nucleus;
import atg.process.ProcessExecutionContextImpl;
import atg.process.expression.Constant;
import atg.process.expression.Expression;
import atg.process.filter.Filter;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.Repository;
import atg.repository.RepositoryItem;
import atg.service.cache.Cache;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.ServletUtil;
import atg.web.messaging.UserMessage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * Pricing on the sample catalog and promotions: 10% off tee shirts for everyone, 5 off an order
 * of 40 or more when granted, an ended half-price polo offer; shipping 7.50 below 50; tax 6%.
 */
public class PricingTest {

  /**
   * Rebuilt by startNucleus before every test.
   */
  Nucleus mNucleus;
  /**
   * Shared request: droplet inputs are set on it and their outputs are read from it.
   */
  DynamoHttpServletRequest mRequest;
  PricingTools mPricingTools;
  CatalogTools mCatalogTools;

  @Before
  public void startNucleus() {
    // The third config path adds the recorder components, among them /test/Recorder, whose
    // collected messages are read below.
    mNucleus = new Nucleus(new File[] { new File("config"), new File("src/test/config"), new File("src/test/recorders") });
    mRequest = new DynamoHttpServletRequest();
    mRequest.setSession(DynamoHttpServletRequest.createSession());
    // Droplet output is written to a byte stream that is never read.
    mRequest.setOutput(new PrintStream(new ByteArrayOutputStream()));
    // Request-held components, such as the promotion analysis holder, are resolved through this
    // current request.
    ServletUtil.setCurrentRequest(mRequest);
    mPricingTools = (PricingTools) mNucleus.resolveName("/atg/commerce/pricing/PricingTools");
    mCatalogTools = (CatalogTools) mNucleus.resolveName("/atg/commerce/catalog/CatalogTools");
  }

  /** Items, subtotal, shipping and total; a granted order promotion adjusts it. */
  @Test
  public void repricesOrderWithGlobalAndGrantedPromotions() throws Exception {
    Order order = ((OrderManager) mNucleus.resolveName("/atg/commerce/order/OrderManager")).createOrder("profile1");
    CommerceItem tee = addItem(order, "prodTee", "skuTeeS", 2);
    PricingModelHolder models = (PricingModelHolder) mNucleus.resolveName("/atg/commerce/pricing/UserPricingModels");
    RepositoryItem profile = (RepositoryItem) mNucleus.resolveName("/atg/userprofiling/Profile");
    OrderPriceInfo price = mPricingTools.priceOrderTotal(order, models, null, profile, null);
    // Two tees list at 20, and the 10 percent tee promotion makes them 36. Shipping is 7.50 below
    // 50, tax is 6 percent of 36, or 2.16, and the total is 36 + 7.50 + 2.16 = 45.66.
    assertEquals(36.0, tee.getPriceInfo().getAmount(), 0.001);
    assertEquals(36.0, price.getAmount(), 0.001);
    assertEquals(7.5, price.getShipping(), 0.001);
    assertEquals(2.16, price.getTax(), 0.001);
    assertEquals(45.66, price.getTotal(), 0.001);

    Repository catalog = (Repository) mNucleus.resolveName("/atg/commerce/catalog/ProductCatalog");
    ((PromotionTools) mNucleus.resolveName("/atg/commerce/promotion/PromotionTools"))
      .addPromotion((MutableRepositoryItem) profile, catalog.getItem("promoFiveOffForty", "orderDiscount"));
    // Reinitialized after the grant so the holder includes the promotion just added to the
    // profile.
    models.initializePricingModels();
    CommerceItem polo = addItem(order, "prodPolo", "skuPolo", 1);
    // Tees 36 plus polo 35 give a raw subtotal of 71. Taking 5 off makes 66, which is not below
    // 50, so shipping is 0, and tax is 6 percent of 66, or 3.96.
    price = mPricingTools.priceOrderTotal(order, models, null, profile, null);
    assertEquals("the ended polo offer does not apply", 35.0, polo.getPriceInfo().getAmount(), 0.001);
    assertEquals(71.0, price.getRawSubtotal(), 0.001);
    assertEquals(66.0, price.getAmount(), 0.001);
    assertEquals(0.0, price.getShipping(), 0.001);
    assertEquals("the tax is taken after the order discount", 3.96, price.getTax(), 0.001);
    // The order promotion is expected as the last adjustment of the order price.
    PricingAdjustment last = (PricingAdjustment) price.getAdjustments().get(price.getAdjustments().size() - 1);
    assertEquals("promoFiveOffForty", last.getPricingModel().getRepositoryId());
    assertEquals(-5.0, last.getTotalAdjustment(), 0.001);
  }

  /** Two order promotions each take their own discount once off the shipping group's subtotal. */
  @Test
  public void twoOrderPromotionsTakeTheirDiscountsOnceOffTheGroupSubtotal() throws Exception {
    MutableRepository catalog = (MutableRepository) mNucleus.resolveName("/atg/commerce/catalog/ProductCatalog");
    RepositoryItem fiveOff = catalog.getItem("promoFiveOffForty", "orderDiscount");
    // A second order promotion that reuses the promoFiveOffForty rule, with the adjuster text
    // replaced by 2.
    MutableRepositoryItem twoOff = catalog.createItem("promoTwoOffForty", "orderDiscount");
    twoOff.setPropertyValue("enabled", Boolean.TRUE);
    twoOff.setPropertyValue("pmdlRule", ((String) fiveOff.getPropertyValue("pmdlRule")).replace("adjuster=\"5\"", "adjuster=\"2\""));
    catalog.addItem(twoOff);
    RepositoryItem profile = (RepositoryItem) mNucleus.resolveName("/atg/userprofiling/Profile");
    PromotionTools promotions = (PromotionTools) mNucleus.resolveName("/atg/commerce/promotion/PromotionTools");
    promotions.addPromotion((MutableRepositoryItem) profile, fiveOff);
    promotions.addPromotion((MutableRepositoryItem) profile, twoOff);
    PricingModelHolder models = (PricingModelHolder) mNucleus.resolveName("/atg/commerce/pricing/UserPricingModels");
    // Reinitialized after both grants so both order promotions are held.
    models.initializePricingModels();
    Order order = ((OrderManager) mNucleus.resolveName("/atg/commerce/order/OrderManager")).createOrder("profile1");
    addItem(order, "prodTee", "skuTeeS", 2);
    addItem(order, "prodPolo", "skuPolo", 1);
    OrderPriceInfo price = mPricingTools.priceOrderTotal(order, models, null, profile, null);
    assertEquals("71 - 5 - 2", 64.0, price.getAmount(), 0.001);
    // Per-group subtotals are keyed by shipping group id. All items sit in the first group, so its
    // subtotal must equal the order's 64.
    String group = ((ShippingGroup) order.getShippingGroups().get(0)).getId();
    assertEquals("the group's subtotal takes each discount once", 64.0,
                 ((OrderPriceInfo) price.getShippingItemsSubtotalPriceInfos().get(group)).getAmount(), 0.001);
  }

  /** A product and SKU priced at the list price with the global item promotion. */
  @Test
  public void calculatesProductPrice() throws Exception {
    ItemPriceInfo info = mPricingTools.calculatePrice(mCatalogTools.findProduct("prodTee"),
                                                      mCatalogTools.findSKU("skuTeeS"), 2, false,
      (RepositoryItem) mNucleus.resolveName("/atg/userprofiling/Profile"), null, null);
    // The list price is per unit, 20, while the amount is for 2 units after the 10 percent tee
    // promotion: 2 x 18 = 36.
    assertEquals(20.0, info.getListPrice(), 0.001);
    assertEquals(36.0, info.getAmount(), 0.001);
  }

  /** Items priced together each take the item promotion once: two tees 36, not 29.16. */
  @Test
  public void pricesEachItemOnce() throws Exception {
    Order order = ((OrderManager) mNucleus.resolveName("/atg/commerce/order/OrderManager")).createOrder("profile1");
    CommerceItem tee = addItem(order, "prodTee", "skuTeeS", 2);
    addItem(order, "prodPolo", "skuPolo", 1);
    addItem(order, "prodSocks", "skuSocks", 1);
    // The three items are priced in one call without an order; the tee must still come out at 36,
    // as when it is priced alone.
    mPricingTools.priceEachItem(order.getCommerceItems(), null, (RepositoryItem) mNucleus.resolveName("/atg/userprofiling/Profile"), null);
    assertEquals(36.0, tee.getPriceInfo().getAmount(), 0.001);
  }

  /** The global promotions in force are loaded and their PMDL rule parsed. */
  @Test
  public void loadsGlobalPromotionsAndParsesTheirRules() throws Exception {
    PricingEngineService engine = (PricingEngineService) mNucleus.resolveName("/atg/commerce/pricing/ItemPricingEngine");
    // The sample data has exactly one global promotion, promoTeeTenOff.
    assertEquals(1, engine.getGlobalPromotions().size());
    RepositoryItem promotion = (RepositoryItem) engine.getGlobalPromotions().get(0);
    assertEquals("promoTeeTenOff", promotion.getRepositoryId());
    // The PMDL cache is keyed by the promotion item and holds its parsed rule, which must have an
    // offer.
    PricingModelElem rule = (PricingModelElem) ((Cache) mNucleus.resolveName("/atg/commerce/pricing/PMDLCache")).get(promotion);
    assertNotNull(rule.getOffer());
  }

  /** The page droplets give a locale's currency and the promotions that apply to a SKU. */
  @Test
  public void pricingDropletsRender() throws Exception {
    // Droplet inputs are set as query parameters, and the de_DE locale must give EUR.
    mRequest.setQueryParameter("locale", "de_DE");
    render("/atg/commerce/pricing/CurrencyCodeDroplet");
    assertEquals("EUR", mRequest.getObjectParameter("currencyCode"));

    mRequest.setQueryParameter("item", mCatalogTools.findSKU("skuTeeS"));
    mRequest.setQueryParameter("product", mCatalogTools.findProduct("prodTee"));
    render("/atg/commerce/pricing/GetApplicableItemPromotions");
    // Only the first promotion of the droplet's promotions output is checked.
    RepositoryItem promotion = (RepositoryItem) ((java.util.Collection) mRequest.getObjectParameter("promotions")).iterator().next();
    assertEquals("promoTeeTenOff", promotion.getRepositoryId());
  }

  /** The shipping methods droplet lists what the shipping engine offers for a hardgood group. */
  @Test
  public void availableShippingMethodsDropletListsTheEnginesMethods() throws Exception {
    Order order = ((OrderManager) mNucleus.resolveName("/atg/commerce/order/OrderManager")).createOrder("profile1");
    addItem(order, "prodTee", "skuTeeS", 1);
    // The droplet's input is the order's first shipping group, which addItem filled.
    mRequest.setQueryParameter("shippingGroup", order.getShippingGroups().get(0));
    mRequest.setQueryParameter("locale", "en_US");
    render("/atg/commerce/pricing/AvailableShippingMethods");
    assertEquals(Collections.singletonList("Ground"), mRequest.getObjectParameter("availableShippingMethods"));
  }

  /** Repricing sends a PriceChanged event, which a scenario PMDL filter evaluates. */
  @Test
  public void priceChangeIsSentAndFilteredByPmdl() throws Exception {
    // Resolved only so the messaging component is started before the repricing sends its event.
    mNucleus.resolveName("/atg/dynamo/messaging/MessagingManager");
    // Turned on so the repricing below sends a PriceChanged event.
    mPricingTools.setGeneratePriceChangedEvents(true);
    Order order = ((OrderManager) mNucleus.resolveName("/atg/commerce/order/OrderManager")).createOrder("profile1");
    addItem(order, "prodPolo", "skuPolo", 1);
    mPricingTools.priceOrderTotal(order, (PricingModelHolder) mNucleus.resolveName("/atg/commerce/pricing/UserPricingModels"),
                                  null, (RepositoryItem) mNucleus.resolveName("/atg/userprofiling/Profile"), null);
    // The first message the recorder collected must be the PriceChanged event for this order.
    PriceChanged event = (PriceChanged) ((PromotionTest.Recorder) mNucleus.resolveName("/test/Recorder")).mMessages.get(0);
    assertEquals(order, event.getOrder());

    PMDLExpressionFilter filter = new PMDLExpressionFilter();
    filter.configure("pmdl", mNucleus.resolveName("/atg/commerce/pricing/PMDLExpressionFilterConfiguration"));
    // The expression reads 30 < order.priceInfo.amount; with the polo alone at 35, the filter
    // returns TRUE.
    filter.initialize("pmdl", new Expression[] { new Constant(
      "<less-than><constant><data-type>java.lang.Double</data-type><string-value>30</string-value></constant>"
      + "<value>order.priceInfo.amount</value></less-than>") });
    ProcessExecutionContextImpl context = new ProcessExecutionContextImpl();
    // The filter reaches the order through the message set on the execution context.
    context.setMessage(event);
    assertEquals(Filter.TRUE, filter.evaluate(context));
  }

  /** Promotion analysis records what the applied promotion's rule matched, as the analysis reads it. */
  @Test
  public void pricingRecordsPromotionAnalysis() throws Exception {
    Order order = ((OrderManager) mNucleus.resolveName("/atg/commerce/order/OrderManager")).createOrder("profile1");
    CommerceItem tee = addItem(order, "prodTee", "skuTeeS", 2);
    // Full order-total pricing with an extra parameter map that turns promotion analysis on.
    mPricingTools.performPricingOperation("ORDER_TOTAL", order,
      (PricingModelHolder) mNucleus.resolveName("/atg/commerce/pricing/UserPricingModels"), null,
      (RepositoryItem) mNucleus.resolveName("/atg/userprofiling/Profile"),
      new java.util.HashMap(Collections.singletonMap("generatePromotionAnalysis", Boolean.TRUE)));
    PromotionAnalysisModelHolder holder =
      (PromotionAnalysisModelHolder) mRequest.resolveName("/atg/commerce/promotion/PromotionAnalysisModelHolder");
    // Analysis is grouped by pricing engine class name; the item engine holds one entry, for the
    // tee promotion.
    List<UserMessage> promotions = holder.getPromotionAnalysisInfo().get(ItemPricingEngineImpl.class.getName());
    assertEquals(1, promotions.size());
    // Promotion entry params: index 0 is the promotion item, 1 is whether it was applied, and 3 is
    // the list of iteration analyses.
    Object[] promotion = promotions.get(0).getParams();
    assertEquals("promoTeeTenOff", ((RepositoryItem) promotion[0]).getRepositoryId());
    assertEquals("applied", Boolean.TRUE, promotion[1]);
    // iteration 0 is the validation stage
    assertEquals(0, ((List<UserMessage>) promotion[3]).get(0).getParams()[1]);
    // Iteration 1 is the pricing pass: index 0 is TRUE, 1 is the iteration number, and 2 holds the
    // condition and offer analyses in that order.
    Object[] iteration = ((List<UserMessage>) promotion[3]).get(1).getParams();
    assertEquals(Boolean.TRUE, iteration[0]);
    assertEquals(1, iteration[1]);
    List<UserMessage> conditionAndOffer = (List<UserMessage>) iteration[2];
    assertEquals("ConditionAnalysis", conditionAndOffer.get(0).getIdentifier());
    assertEquals(Boolean.TRUE, conditionAndOffer.get(0).getParams()[0]);
    UserMessage offer = conditionAndOffer.get(1);
    assertEquals("OfferAnalysis", offer.getIdentifier());
    // Each offer target records the matched item and its discounted quantity, here the tee and 2.
    Object[] target = ((List<UserMessage>) offer.getParams()[1]).get(0).getParams();
    assertEquals(tee, target[0]);
    assertEquals(2L, target[1]);
  }

  /** The discount multiplier calculator multiplies the discount an item already has by the promotion's adjuster. */
  @Test
  public void multiplierCalculatorMultipliesItemDiscount() throws Exception {
    Order order = ((OrderManager) mNucleus.resolveName("/atg/commerce/order/OrderManager")).createOrder("profile1");
    CommerceItem tee = addItem(order, "prodTee", "skuTeeS", 2);
    RepositoryItem profile = (RepositoryItem) mNucleus.resolveName("/atg/userprofiling/Profile");
    // Priced first so each tee already carries 2 off its 20 list price before the multiplier runs.
    mPricingTools.priceOrderTotal(order, (PricingModelHolder) mNucleus.resolveName("/atg/commerce/pricing/UserPricingModels"),
                                  null, profile, null);
    MutableRepository catalog = (MutableRepository) mNucleus.resolveName("/atg/commerce/catalog/ProductCatalog");
    // The promotion gets the tee rule and an adjuster of 2 and is passed straight to the
    // calculator.
    MutableRepositoryItem promotion = catalog.createItem("promoDoubleTeeDiscount", "itemDiscount");
    promotion.setPropertyValue("pmdlRule", catalog.getItem("promoTeeTenOff", "itemDiscount").getPropertyValue("pmdlRule"));
    promotion.setPropertyValue("adjuster", Double.valueOf(2));
    ((ItemDiscountCalculator) mNucleus.resolveName("/atg/projects/b2cstore/ItemDiscountMultiplierCalculator"))
      .priceItems(Collections.singletonList(tee.getPriceInfo()), Collections.singletonList(tee), promotion, null,
                  profile, order, new java.util.HashMap());
    // Each tee's discount of 2 is doubled to 4, so 2 x (20 - 4) = 32.
    assertEquals("2 off each 20 tee doubled", 32.0, tee.getPriceInfo().getAmount(), 0.001);
  }

  /** An item discount on one of three tees leaves each price detail's adjustments adding up to its amount. */
  @Test
  public void splitDetailsKeepAdjustmentsThatAddUpToTheirAmounts() throws Exception {
    Order order = ((OrderManager) mNucleus.resolveName("/atg/commerce/order/OrderManager")).createOrder("profile1");
    CommerceItem tee = addItem(order, "prodTee", "skuTeeS", 3);
    RepositoryItem profile = (RepositoryItem) mNucleus.resolveName("/atg/userprofiling/Profile");
    // Three tees at 18 each, 54 in all, after the global tee promotion.
    mPricingTools.priceOrderTotal(order, (PricingModelHolder) mNucleus.resolveName("/atg/commerce/pricing/UserPricingModels"),
                                  null, profile, null);
    MutableRepository catalog = (MutableRepository) mNucleus.resolveName("/atg/commerce/catalog/ProductCatalog");
    MutableRepositoryItem promotion = catalog.createItem("promoOneTeeTwoOff", "itemDiscount");
    // up-to-and-including 1 limits the target to a single tee unit.
    promotion.setPropertyValue("pmdlRule", "<pricing-model><qualifier/><offer>"
      + "<discount-structure calculator-type=\"standard\" discount-type=\"amountOff\" adjuster=\"2\"><target>"
      + "<up-to-and-including number=\"1\"><collection-name>items</collection-name><element-name>item</element-name>"
      + "<equals><value>item.auxiliaryData.productId</value><constant><data-type>java.lang.String</data-type>"
      + "<string-value>prodTee</string-value></constant></equals></up-to-and-including></target></discount-structure></offer></pricing-model>");
    ((ItemDiscountCalculator) mNucleus.resolveName("/atg/commerce/pricing/ItemDiscountCalculator"))
      .priceItems(Collections.singletonList(tee.getPriceInfo()), Collections.singletonList(tee), promotion, null,
                  profile, order, new java.util.HashMap());
    assertEquals("3 x 18 less 2", 52.0, tee.getPriceInfo().getAmount(), 0.001);
    // Discounting one unit of the three leaves two price details.
    List details = tee.getPriceInfo().getCurrentPriceDetails();
    assertEquals(2, details.size());
    for (Object each : details) {
      DetailedItemPriceInfo detail = (DetailedItemPriceInfo) each;
      double total = 0;
      for (Object adjustment : detail.getAdjustments())
        total += ((PricingAdjustment) adjustment).getTotalAdjustment();
      // For each detail, the total adjustments of its pricing adjustments must add up to its
      // amount; the message names the detail's range and quantity.
      assertEquals(detail.getRange() + " of " + detail.getQuantity(), detail.getAmount(), total, 0.001);
    }
  }

  /** The console's "product is in category" term: 5 off every item of catShirts takes the tees and leaves the socks. */
  @Test
  public void categoryRulePricesTeeAndLeavesSocks() throws Exception {
    ((atg.commerce.catalog.custom.CatalogMaintenanceService)
      mNucleus.resolveName("/atg/commerce/catalog/custom/CatalogMaintenanceService")).performMaintenance();
    // Catalog maintenance has run before this promotion is built; its rule reads the product's
    // ancestor category ids through the console's PRODUCT_ANCESTOR_CATEGORY_IDS value.
    MutableRepository catalog = (MutableRepository) mNucleus.resolveName("/atg/commerce/catalog/ProductCatalog");
    MutableRepositoryItem promotion = catalog.createItem("promoShirtsFiveOff", "itemDiscount");
    promotion.setPropertyValue("enabled", Boolean.TRUE);
    promotion.setPropertyValue("pmdlRule", "<pricing-model><qualifier/><offer>"
      + "<discount-structure calculator-type=\"standard\" discount-type=\"amountOff\" adjuster=\"5\"><target><every>"
      + "<collection-name>items</collection-name><element-name>item</element-name><includes>"
      + "<value>" + atg.ui.commerce.pricing.PricingConstants.PRODUCT_ANCESTOR_CATEGORY_IDS + "</value><constant><data-type>java.lang.String</data-type>"
      + "<string-value>catShirts</string-value></constant></includes></every></target></discount-structure></offer></pricing-model>");
    catalog.addItem(promotion);
    RepositoryItem profile = (RepositoryItem) mNucleus.resolveName("/atg/userprofiling/Profile");
    ((PromotionTools) mNucleus.resolveName("/atg/commerce/promotion/PromotionTools"))
      .addPromotion((MutableRepositoryItem) profile, promotion);
    PricingModelHolder models = (PricingModelHolder) mNucleus.resolveName("/atg/commerce/pricing/UserPricingModels");
    // Reinitialized so the granted category promotion takes part in pricing.
    models.initializePricingModels();
    Order order = ((OrderManager) mNucleus.resolveName("/atg/commerce/order/OrderManager")).createOrder("profile1");
    CommerceItem tee = addItem(order, "prodTee", "skuTeeS", 2);
    CommerceItem socks = addItem(order, "prodSocks", "skuSocks", 1);
    mPricingTools.priceOrderTotal(order, models, null, profile, null);
    assertEquals("2 x (18 - 5)", 26.0, tee.getPriceInfo().getAmount(), 0.001);
    // The socks are not in catShirts, so they keep their price of 5.
    assertEquals(5.0, socks.getPriceInfo().getAmount(), 0.001);
  }

  /**
   * Creates a default commerce item from the SKU and product repository items, then moves its
   * whole quantity into the order's first shipping group. The shipping and group subtotal checks
   * rely on every item sitting in that group.
   */
  CommerceItem addItem(Order pOrder, String pProductId, String pSkuId, long pQuantity) throws Exception {
    CommerceItemManager items = (CommerceItemManager) mNucleus.resolveName("/atg/commerce/order/CommerceItemManager");
    CommerceItem item = items.createCommerceItem("default", pSkuId, mCatalogTools.findSKU(pSkuId), pProductId,
                                                 mCatalogTools.findProduct(pProductId), pQuantity, null, null, null, null);
    items.addItemToOrder(pOrder, item);
    ShippingGroup group = (ShippingGroup) pOrder.getShippingGroups().get(0);
    items.addItemQuantityToShippingGroup(pOrder, item.getId(), group.getId(), pQuantity);
    return item;
  }

  /**
   * Services the component at pPath on mRequest with a response that writes to a discarded stream;
   * the results are read from request parameters afterwards.
   */
  void render(String pPath) throws Exception {
    ((atg.servlet.DynamoServlet) mNucleus.resolveName(pPath))
      .service(mRequest, new DynamoHttpServletResponse(new PrintStream(new ByteArrayOutputStream())));
  }
}
