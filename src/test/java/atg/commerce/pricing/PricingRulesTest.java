/*
 * Checks single discount rules of the pricing calculators. Each test writes a promotion's PMDL
 * rule, adds it to the product catalog repository and prices a fresh order of tee shirts with only
 * that promotion. The order helper builds the cart and puts every tee into the first shipping
 * group. The promotion helper wraps a qualifier and an offer into a pricing-model rule, and the
 * teePrice helpers combine both and return the one item's amount. Each pricing call passes the
 * test's promotions in one list position and empty lists in the others, so the expected numbers
 * start from the tee's list price of 20.
 */
package atg.commerce.pricing;

import static org.junit.Assert.assertEquals;

import atg.commerce.catalog.CatalogTools;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.CommerceItemManager;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.commerce.order.ShippingGroup;
import atg.nucleus.Nucleus;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The discount rules of the calculators, each through a promotion written for the case and
 * priced alone: the discount types of an item promotion, stacking, a spend qualifier, a tax
 * promotion.
 */
public class PricingRulesTest {

  /**
   * JUnit builds a new instance for each test, so every test gets its own Nucleus.
   */
  Nucleus mNucleus = new Nucleus(new File[] { new File("config"), new File("src/test/config") });
  PricingTools mPricingTools = (PricingTools) mNucleus.resolveName("/atg/commerce/pricing/PricingTools");

  /**
   * PMDL condition that holds for an item whose product id is prodTee; it is reused inside targets
   * and qualifiers.
   */
  static final String TEE = "<equals><value>item.auxiliaryData.productId</value><constant>"
    + "<data-type>java.lang.String</data-type><string-value>prodTee</string-value></constant></equals>";

  /**
   * Offer target that takes every item of the order that matches TEE.
   */
  static final String TEE_TARGET = "<target><every><collection-name>items</collection-name>"
    + "<element-name>item</element-name>" + TEE + "</every></target>";

  @Test
  public void discountTypesAdjustTheItemPrice() throws Exception {
    // One tee at 20: 25 percent off gives 15, 3 off gives 17, and a fixed price of 12 gives 12.
    assertEquals(15.0, teePrice("percentOff", 25), 0.001);
    assertEquals(17.0, teePrice("amountOff", 3), 0.001);
    assertEquals(12.0, teePrice("fixedPrice", 12), 0.001);
  }

  /** Two promotions stack unless the one applied first excludes the other. */
  @Test
  public void excludedPromotionsDoNotStack() throws Exception {
    MutableRepositoryItem tenOff = (MutableRepositoryItem) teePromotion("percentOff", 10);
    RepositoryItem threeOff = teePromotion("amountOff", 3);
    // Both apply in list order: 10 percent off 20 makes 18, then 3 off makes 15.
    assertEquals(15.0, teePrice(java.util.Arrays.asList(tenOff, threeOff)), 0.001);
    // Once the first promotion excludes the second, only the 10 percent applies, leaving 18.
    tenOff.setPropertyValue("excludedPromotions", Collections.singleton(threeOff));
    assertEquals(18.0, teePrice(java.util.Arrays.asList(tenOff, threeOff)), 0.001);
  }

  /** An order promotion for a spend of at least 40 takes 5 off two tee shirts (40), not one. */
  @Test
  public void spendQualifierCountsFromItsLevel() throws Exception {
    // The qualifier totals the spend over the tee items and requires at least 40.
    RepositoryItem promotion = promotion("orderDiscount", "<qualifier><at-least number=\"40\">"
      + "<collection-name>items</collection-name><element-name>item</element-name>"
      + "<aggregator name=\"spend\" operation=\"total\"/>" + TEE + "</at-least></qualifier>",
      "<discount-structure calculator-type=\"standard\" discount-type=\"amountOff\" adjuster=\"5\"/>");
    List none = Collections.emptyList();
    List models = Collections.singletonList(promotion);
    Order two = order(2);
    // The promotion goes in the order-promotion position, and every other list stays empty.
    mPricingTools.priceOrderTotal(two, none, none, models, none, null, null, null);
    // Two tees make 40, which meets the qualifier, so 40 - 5 = 35.
    assertEquals(35.0, two.getPriceInfo().getAmount(), 0.001);
    Order one = order(1);
    mPricingTools.priceOrderTotal(one, none, none, models, none, null, null, null);
    // One tee makes 20, below 40, so no discount is taken.
    assertEquals(20.0, one.getPriceInfo().getAmount(), 0.001);
  }

  /**
   * 25% off tees of the outlet site (includes) bought two (greater-than-or-equals) to three (not
   * greater-than) at a time.
   */
  @Test
  public void comparisonAndIncludesElementsEvaluate() throws Exception {
    // The target joins four tests: the product is prodTee, the product's sites include outletSite,
    // the quantity is at least 2, and the quantity is not above 3.
    RepositoryItem promotion = promotion("itemDiscount", "<qualifier/>",
      "<discount-structure calculator-type=\"standard\" discount-type=\"percentOff\" adjuster=\"25\"><target><every>"
      + "<collection-name>items</collection-name><element-name>item</element-name><and>" + TEE
      + "<includes><value>item.auxiliaryData.productRef.siteIds</value><constant><data-type>java.lang.String</data-type>"
      + "<string-value>outletSite</string-value></constant></includes>"
      + "<greater-than-or-equals><value>item.quantity</value>" + quantity(2) + "</greater-than-or-equals>"
      + "<not><greater-than><value>item.quantity</value>" + quantity(3) + "</greater-than></not>"
      + "</and></every></target></discount-structure>");
    List none = Collections.emptyList();
    // Expected amounts: 1 tee fails the minimum and stays 20; 2 tees get 25 percent off 40, giving
    // 30; 4 tees exceed the maximum and stay 80.
    long[] tees = { 1, 2, 4 };
    double[] amounts = { 20, 30, 80 };
    for (int i = 0; i < tees.length; i++) {
      // Each quantity gets its own order, and the promotion is passed in the item-promotion
      // position.
      Order order = order(tees[i]);
      mPricingTools.priceOrderTotal(order, Collections.singletonList(promotion), none, none, none, null, null, null);
      assertEquals(amounts[i], order.getPriceInfo().getAmount(), 0.001);
    }
  }

  /**
   * Builds a PMDL Long constant to compare against item.quantity.
   */
  static String quantity(long pQuantity) {
    return "<constant><data-type>java.lang.Long</data-type><string-value>" + pQuantity + "</string-value></constant>";
  }

  /** Two tee shirts (40) are taxed 2.40; half off the tax leaves 1.20, taken once. */
  @Test
  public void taxPromotionDiscountsTheTaxOnce() throws Exception {
    Order order = order(2);
    List none = Collections.emptyList();
    RepositoryItem promotion = promotion("taxDiscount", "<qualifier/>",
      "<discount-structure calculator-type=\"standard\" discount-type=\"percentOff\" adjuster=\"50\"/>");
    // The promotion goes in the tax-promotion position; tax on 40 is 2.40, and half off leaves
    // 1.20.
    mPricingTools.priceOrderTotal(order, none, none, none, Collections.singletonList(promotion), null, null, null);
    assertEquals(1.2, order.getPriceInfo().getTax(), 0.001);
  }

  double teePrice(String pDiscountType, double pAdjuster) throws Exception {
    // Wraps the single promotion into a list for the list form below.
    return teePrice(Collections.singletonList(teePromotion(pDiscountType, pAdjuster)));
  }

  /**
   * Prices a one-tee order with the given item promotions and returns the tee's amount.
   */
  double teePrice(List pPromotions) throws Exception {
    Order order = order(1);
    List none = Collections.emptyList();
    mPricingTools.priceOrderTotal(order, pPromotions, none, none, none, null, null, null);
    // The order holds only the tee, so the first commerce item is that tee.
    return ((CommerceItem) order.getCommerceItems().get(0)).getPriceInfo().getAmount();
  }

  RepositoryItem teePromotion(String pDiscountType, double pAdjuster) throws Exception {
    return promotion("itemDiscount", "<qualifier/>", "<discount-structure calculator-type=\"standard\" discount-type=\""
      + pDiscountType + "\" adjuster=\"" + pAdjuster + "\">" + TEE_TARGET + "</discount-structure>");
  }

  /**
   * Creates an enabled promotion of the given item type whose version 2 PMDL rule is the qualifier
   * followed by the offer, and stores it in the product catalog repository before returning it.
   */
  RepositoryItem promotion(String pType, String pQualifier, String pOffer) throws Exception {
    MutableRepository catalog = (MutableRepository) mNucleus.resolveName("/atg/commerce/catalog/ProductCatalog");
    MutableRepositoryItem promotion = catalog.createItem(pType);
    promotion.setPropertyValue("enabled", Boolean.TRUE);
    promotion.setPropertyValue("pmdlVersion", Integer.valueOf(2));
    promotion.setPropertyValue("pmdlRule", "<pricing-model>" + pQualifier + "<offer>" + pOffer + "</offer></pricing-model>");
    catalog.addItem(promotion);
    return promotion;
  }

  /**
   * Each call sets a new request with a session as the current request, then creates the tee item
   * from the catalog's SKU and product items.
   */
  Order order(long pTees) throws Exception {
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    request.setSession(DynamoHttpServletRequest.createSession());
    ServletUtil.setCurrentRequest(request);
    Order order = ((OrderManager) mNucleus.resolveName("/atg/commerce/order/OrderManager")).createOrder("profile1");
    CommerceItemManager items = (CommerceItemManager) mNucleus.resolveName("/atg/commerce/order/CommerceItemManager");
    CatalogTools catalog = (CatalogTools) mNucleus.resolveName("/atg/commerce/catalog/CatalogTools");
    CommerceItem item = items.createCommerceItem("default", "skuTeeS", catalog.findSKU("skuTeeS"), "prodTee",
                                                 catalog.findProduct("prodTee"), pTees, null, null, null, null);
    items.addItemToOrder(order, item);
    // Moves all pTees units into the order's first shipping group; get(0) expects the new order to
    // already hold a shipping group.
    items.addItemQuantityToShippingGroup(order, item.getId(), ((ShippingGroup) order.getShippingGroups().get(0)).getId(), pTees);
    return order;
  }
}
