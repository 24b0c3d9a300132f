/*
 * Exercises promotions against a Nucleus that also loads a test recorder component: granting,
 * revoking and consuming them, adding an item from a scenario action, gifts with purchase and
 * closeness upsells. Under JUnit each test method gets a fresh instance, so the field initializers
 * give every test its own Nucleus and request. The setup makes the request current with a session,
 * then resolves the session profile, the user pricing models and the promoFiveOffForty order
 * discount. Tests then grant promotions, reinitialize the models so pricing uses them, build
 * orders through addItem and price them. Results are read from orders, the profile, droplet output
 * or the recorder's list of messages.
 */
package atg.commerce.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import atg.commerce.catalog.CatalogTools;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.CommerceItemManager;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.commerce.order.ShippingGroup;
import atg.commerce.order.purchase.PurchaseProcessHelper;
import atg.commerce.pricing.ItemPricingEngineImpl;
import atg.commerce.pricing.PricingModelHolder;
import atg.commerce.pricing.PricingTools;
import atg.commerce.pricing.PromotionClosenessMessage;
import atg.dms.patchbay.MessageSink;
import atg.nucleus.Nucleus;
import atg.process.ProcessExecutionContextImpl;
import atg.process.expression.Constant;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.Repository;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.ServletUtil;
import atg.web.messaging.UserMessage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.jms.Message;
import javax.jms.ObjectMessage;

import org.junit.Before;
import org.junit.Test;

/**
 * Promotions granted and revoked through the tools and the scenario action, with their
 * messages; the upsell of a promotion that an order comes close to; a gift with purchase.
 */
public class PromotionTest {

  /** Keeps the messages that the patch bay delivers to it. */
  public static class Recorder implements MessageSink {
    /**
     * Messages are kept in arrival order, so the tests can pick them by index: 0 for the first one
     * sent, 1 for the next.
     */
    public List<Object> mMessages = new ArrayList<Object>();

    /**
     * Each message is taken to be an ObjectMessage; any other JMS message type raises
     * ClassCastException here.
     */
    public void receiveMessage(String pPortName, Message pMessage) throws javax.jms.JMSException {
      mMessages.add(((ObjectMessage) pMessage).getObject());
    }
  }

  /**
   * The extra recorders directory is part of the config path that /test/Recorder is resolved from
   * in the setup.
   */
  Nucleus nucleus = new Nucleus(new File[] { new File("config"), new File("src/test/config"), new File("src/test/recorders") });
  DynamoHttpServletRequest request = new DynamoHttpServletRequest();
  Recorder recorder;
  MutableRepositoryItem profile;
  PricingModelHolder models;
  RepositoryItem promotion;

  @Before
  public void startMessaging() throws Exception {
    // The session must exist before the session profile and the user pricing models are resolved
    // through this request.
    request.setSession(DynamoHttpServletRequest.createSession());
    ServletUtil.setCurrentRequest(request);
    // The messaging manager is resolved before any test sends a message; the returned component is
    // not kept.
    nucleus.resolveName("/atg/dynamo/messaging/MessagingManager");
    recorder = (Recorder) nucleus.resolveName("/test/Recorder");
    profile = (MutableRepositoryItem) nucleus.resolveName("/atg/userprofiling/Profile");
    models = (PricingModelHolder) nucleus.resolveName("/atg/commerce/pricing/UserPricingModels");
    // Several tests share this item: granted by the scenario action, revoked, and granted directly
    // for the closeness test.
    promotion = ((Repository) nucleus.resolveName("/atg/commerce/catalog/ProductCatalog"))
      .getItem("promoFiveOffForty", "orderDiscount");
  }

  /** A registered user's session profile takes and gives up a promotion. */
  @Test
  public void grantedAndRevokedPromotionsChangeTheShoppersPromotions() throws Exception {
    MutableRepository profiles = (MutableRepository) nucleus.resolveName("/atg/userprofiling/ProfileAdapterRepository");
    // The profile is bound to a stored user, so the grant and revoke act on a registered shopper.
    RepositoryItem user = profiles.addItem(profiles.createItem("user"));
    ((atg.userprofiling.ProfileTools) nucleus.resolveName("/atg/userprofiling/ProfileTools"))
      .locateUserFromId(user.getRepositoryId(), (atg.userprofiling.Profile) profile);
    PromotionTools tools = (PromotionTools) nucleus.resolveName("/atg/commerce/promotion/PromotionTools");
    // With both events enabled, the grant records message 0 and the revoke records message 1 in
    // the recorder.
    tools.setFirePromotionGrantedEvent(true);
    tools.setFirePromotionRevokedEvent(true);
    PromotionAction action = new PromotionAction();
    action.configure(nucleus.resolveName("/atg/commerce/promotion/PromotionActionConfiguration"));
    action.initialize(Collections.singletonMap("promotions", new Constant("promoFiveOffForty")));
    ProcessExecutionContextImpl context = new ProcessExecutionContextImpl();
    context.setSubject(profile);
    context.setRequest(request);
    action.execute(context);
    // After the action the order pricing models hold exactly this one promotion and nothing else.
    assertEquals(Collections.singletonList(promotion), new ArrayList(models.getOrderPricingModels()));
    assertEquals(PromotionGrantedMessage.TYPE, ((PromotionGrantedMessage) recorder.mMessages.get(0)).getType());

    tools.revokePromotion(profile, promotion, true);
    // The holder is rebuilt after the revoke, and its order models must then be empty.
    tools.initializePricingModels();
    assertEquals(0, models.getOrderPricingModels().size());
    assertEquals("promoFiveOffForty", ((PromotionRevokedMessage) recorder.mMessages.get(1)).getPromotionId());
  }

  /** A holder whose tax engine is not configured still lists and finds the other engines' promotions. */
  @Test
  public void holderWithoutTaxEngineListsTheOtherPromotions() throws Exception {
    // With both the tax engine and the tax models null, initializing the holder must still work
    // and list the other engines' promotions.
    models.setTaxPricingEngine(null);
    models.setTaxPricingModels(null);
    models.initializePricingModels();
    assertEquals(1, models.getAllPromotions().size());
    assertTrue(models.isPromotionInHolder("promoTeeTenOff"));
  }

  /** A promotion of 2 uses granted twice and used twice leaves the grant whose uses are untouched. */
  @Test
  public void usedUpGrantIsTheOneRemoved() throws Exception {
    PromotionTools tools = (PromotionTools) nucleus.resolveName("/atg/commerce/promotion/PromotionTools");
    MutableRepositoryItem twoUses = ((MutableRepository) nucleus.resolveName("/atg/commerce/catalog/ProductCatalog"))
      .getItemForUpdate("promoFiveOffForty", "orderDiscount");
    // Setting 2 uses and allowing multiple grants lets the same promotion be granted twice, which
    // gives two entries in activePromotions.
    twoUses.setPropertyValue("uses", Integer.valueOf(2));
    twoUses.setPropertyValue("allowMultiple", Boolean.TRUE);
    tools.grantPromotion(profile, twoUses);
    tools.grantPromotion(profile, twoUses);
    // This keeps the first grant so the asserts can tell which entry survives.
    RepositoryItem first = (RepositoryItem) ((List) profile.getPropertyValue("activePromotions")).get(0);
    tools.consumePromotion(profile, twoUses);
    tools.consumePromotion(profile, twoUses);
    // Both consumes must land on the same grant: only the first grant is left, still at its full 2
    // uses, so the other grant was used up and removed.
    assertEquals(Collections.singletonList(first), profile.getPropertyValue("activePromotions"));
    assertEquals(2, first.getPropertyValue("numUses"));
  }

  /** The scenario action adds an item to the shopper's cart, priced with the promotions. */
  @Test
  public void scenarioActionAddsAPricedItemToTheCart() throws Exception {
    AddItemToOrder action = new AddItemToOrder();
    action.configure(nucleus.resolveName("/atg/commerce/promotion/AddItemToOrderConfiguration"));
    java.util.Map parameters = new java.util.HashMap();
    parameters.put("sku_id", new Constant("skuTeeS"));
    parameters.put("product_id", new Constant("prodTee"));
    action.initialize(parameters);
    ProcessExecutionContextImpl context = new ProcessExecutionContextImpl();
    context.setSubject(profile);
    context.setRequest(request);
    // The action adds skuTeeS of prodTee to the cart of the shopper set as the context's subject.
    action.execute(context);
    Order cart = ((atg.commerce.order.OrderHolder) nucleus.resolveName("/atg/commerce/ShoppingCart")).getCurrent();
    CommerceItem item = (CommerceItem) cart.getCommerceItems().get(0);
    assertEquals("skuTeeS", item.getCatalogRefId());
    // The added item is already priced, so the action also priced it.
    assertEquals(18.0, item.getPriceInfo().getAmount(), 0.001);
  }

  /** A polo brings its gift, a pair of socks, at no charge. */
  @Test
  public void giftWithPurchaseIsAddedFree() throws Exception {
    Repository catalog = (Repository) nucleus.resolveName("/atg/commerce/catalog/ProductCatalog");
    ((PromotionTools) nucleus.resolveName("/atg/commerce/promotion/PromotionTools"))
      .addPromotion(profile, catalog.getItem("promoPoloSocksGift", "itemDiscount"));
    models.initializePricingModels();
    OrderManager orderManager = (OrderManager) nucleus.resolveName("/atg/commerce/order/OrderManager");
    // This order is made for the id "profile1" and stored with addOrder before the polo is added.
    Order order = orderManager.createOrder("profile1");
    orderManager.addOrder(order);
    addItem(order, "prodPolo", "skuPolo", 1);
    ((PricingTools) nucleus.resolveName("/atg/commerce/pricing/PricingTools")).priceOrderTotal(order, models, null, profile, null);
    // Pricing adds the gift as the second item, after the polo at index 0.
    CommerceItem gift = (CommerceItem) order.getCommerceItems().get(1);
    assertEquals("skuSocks", gift.getCatalogRefId());
    assertEquals(0.0, gift.getPriceInfo().getAmount(), 0.001);
    // The total is the polo's price alone: 35 plus 0 for the free socks.
    assertEquals(35.0, order.getPriceInfo().getAmount(), 0.001);

    // Priced again with promotion analysis on, the gift's promotion is analysed and its gift counted
    ((PricingTools) nucleus.resolveName("/atg/commerce/pricing/PricingTools")).performPricingOperation("ORDER_TOTAL",
      order, models, null, profile, new java.util.HashMap(Collections.singletonMap("generatePromotionAnalysis", Boolean.TRUE)));
    // The analysis is grouped by the pricing engine's class name; the item engine's entries
    // include the gift promotion's.
    List<UserMessage> analysis = ((PromotionAnalysisModelHolder) request.resolveName(
      "/atg/commerce/promotion/PromotionAnalysisModelHolder")).getPromotionAnalysisInfo()
      .get(ItemPricingEngineImpl.class.getName());
    Object[] gwp = null;
    for (UserMessage wrapper : analysis) {
      // For each analysis message, parameter 0 is the promotion, 1 says whether it applied and 3
      // lists its iterations.
      if ("promoPoloSocksGift".equals(((RepositoryItem) wrapper.getParams()[0]).getRepositoryId()))
        gwp = wrapper.getParams();
    }
    assertEquals("applied", Boolean.TRUE, gwp[1]);
    List<UserMessage> iterations = (List<UserMessage>) gwp[3];
    assertEquals("the validation stage, then the evaluation", 2, iterations.size());
    // In the evaluation iteration, parameter 2 lists the condition and then the offer; parameter 3
    // of the offer maps gift selections.
    List<UserMessage> conditionAndOffer = (List<UserMessage>) iterations.get(1).getParams()[2];
    java.util.Map gifts = (java.util.Map) conditionAndOffer.get(1).getParams()[3];
    // One polo gives an automatic quantity of one pair of socks.
    assertEquals(1L, ((GiftWithPurchaseSelection) gifts.keySet().iterator().next()).getAutomaticQuantity());

    // without the polo the socks (autoRemove) leave the order
    helper().changeItemQuantity(order, (CommerceItem) order.getCommerceItems().get(0), 0, true, null);
    ((PricingTools) nucleus.resolveName("/atg/commerce/pricing/PricingTools")).priceOrderTotal(order, models, null, profile, null);
    // Once the polo's quantity is set to 0 and the order is repriced, the socks are gone too,
    // leaving no items.
    assertEquals(0, order.getCommerceItems().size());
  }

  /** A tee of the shopper's choice comes with socks: the form adds the chosen one, free. */
  @Test
  public void chosenGiftIsAddedFree() throws Exception {
    Repository catalog = (Repository) nucleus.resolveName("/atg/commerce/catalog/ProductCatalog");
    ((PromotionTools) nucleus.resolveName("/atg/commerce/promotion/PromotionTools"))
      .addPromotion(profile, catalog.getItem("promoSocksTeeGift", "itemDiscount"));
    models.initializePricingModels();
    // This test uses the session cart, because the form handler works on the current order.
    Order order = ((atg.commerce.order.OrderHolder) nucleus.resolveName("/atg/commerce/ShoppingCart")).getCurrent();
    addItem(order, "prodSocks", "skuSocks", 1);
    PricingTools pricingTools = (PricingTools) nucleus.resolveName("/atg/commerce/pricing/PricingTools");
    pricingTools.priceOrderTotal(order, models, null, profile, null);
    // The socks cost 5 and no tee has been chosen yet, so no gift item has been added.
    assertEquals("the socks stay paid while the tee awaits the choice", 5.0, order.getPriceInfo().getAmount(), 0.001);
    // The order's single gift selection supplies the hash code that the form uses to name the
    // gift.
    GiftWithPurchaseSelection selection = (GiftWithPurchaseSelection)
      ((GWPManager) nucleus.resolveName("/atg/commerce/promotion/GWPManager")).getSelections(order).iterator().next();

    GiftWithPurchaseFormHandler form =
      (GiftWithPurchaseFormHandler) nucleus.resolveName("/atg/commerce/promotion/GiftWithPurchaseFormHandler", request);
    form.setPromotionId("promoSocksTeeGift");
    form.setGiftHashCode(selection.getGiftHashCode());
    form.setProductId("prodTee");
    // A polo SKU under the tee product is refused as the gift, so the order keeps only the socks.
    form.setSkuId("skuPolo");
    form.setQuantity(1);
    form.handleMakeGiftSelection(request, new DynamoHttpServletResponse());
    assertEquals("a polo is no tee", 1, order.getCommerceItems().size());
    // The refusal's errors are cleared so that they don't mix with the result of the retry with a
    // tee SKU.
    form.getFormExceptions().clear();
    form.setSkuId("skuTeeM");
    form.handleMakeGiftSelection(request, new DynamoHttpServletResponse());
    pricingTools.priceOrderTotal(order, models, null, profile, null);
    CommerceItem gift = (CommerceItem) order.getCommerceItems().get(1);
    assertEquals("skuTeeM", gift.getCatalogRefId());
    // The chosen tee becomes the second item and is priced at 0.
    assertEquals(0.0, gift.getPriceInfo().getAmount(), 0.001);

    // without the socks the tee (not autoRemove) stays, paid: 22 less 10%
    helper().changeItemQuantity(order, (CommerceItem) order.getCommerceItems().get(0), 0, true, null);
    pricingTools.priceOrderTotal(order, models, null, profile, null);
    // The gift item object is still the one read earlier; once the socks are removed it stays in
    // the order and is repriced at 19.8.
    assertEquals(19.8, gift.getPriceInfo().getAmount(), 0.001);
    // Without the qualifying socks the order has no pending gift selections.
    assertEquals(0, ((GWPManager) nucleus.resolveName("/atg/commerce/promotion/GWPManager")).getSelections(order).size());
  }

  /**
   * A pair of socks comes close to half-price socks from two pairs (an item closeness
   * qualifier); removing them disqualifies it.
   */
  @Test
  public void removedItemDisqualifiesItsClosenessQualifiers() throws Exception {
    // The fragment sums the quantity of the items whose product id is prodSocks.
    String socks = "<collection-name>items</collection-name><element-name>item</element-name>"
      + "<aggregator name=\"quantity\" operation=\"total\"/><equals><value>item.auxiliaryData.productId</value>"
      + "<constant><data-type>java.lang.String</data-type><string-value>prodSocks</string-value></constant></equals>";
    MutableRepository catalog = (MutableRepository) nucleus.resolveName("/atg/commerce/catalog/ProductCatalog");
    MutableRepositoryItem close = catalog.createItem("closenessQualifier");
    // The closeness qualifier needs at least 1 pair, while the promotion below needs at least 2:
    // one pair is close but doesn't qualify.
    close.setPropertyValue("pmdlRule", "<pricing-model><qualifier><at-least number=\"1\">" + socks
      + "</at-least></qualifier></pricing-model>");
    catalog.addItem(close);
    MutableRepositoryItem pair = catalog.createItem("itemDiscount");
    pair.setPropertyValue("upsell", Boolean.TRUE);
    pair.setPropertyValue("closenessQualifiers", Collections.singleton(close));
    // The offer is 50 percent off through the standard calculator; upsell is on and the closeness
    // qualifier is attached.
    pair.setPropertyValue("pmdlRule", "<pricing-model><qualifier><at-least number=\"2\">" + socks + "</at-least></qualifier>"
      + "<offer><discount-structure calculator-type=\"standard\" discount-type=\"percentOff\" adjuster=\"50\"/></offer></pricing-model>");
    catalog.addItem(pair);
    ((PromotionTools) nucleus.resolveName("/atg/commerce/promotion/PromotionTools")).addPromotion(profile, pair);
    models.initializePricingModels();
    Order order = ((atg.commerce.order.OrderHolder) nucleus.resolveName("/atg/commerce/ShoppingCart")).getCurrent();
    addItem(order, "prodSocks", "skuSocks", 1);
    ((PricingTools) nucleus.resolveName("/atg/commerce/pricing/PricingTools")).priceOrderTotal(order, models, null, profile, null);

    // Setting the only pair's quantity to 0 removes it, which drops the order below the closeness
    // threshold.
    helper().changeItemQuantity(order, (CommerceItem) order.getCommerceItems().get(0), 0, true, null);
    // The disqualification is at index 0, so the pricing before the removal recorded no message.
    PromotionClosenessMessage message = (PromotionClosenessMessage) recorder.mMessages.get(0);
    assertEquals("atg.commerce.promotion.PromotionClosenessDisqualification", message.getType());
    assertEquals(close, message.getClosenessQualifier());
  }

  /**
   * Each call resolves the purchase process helper from the Nucleus; nothing is kept in a field.
   */
  PurchaseProcessHelper helper() {
    return (PurchaseProcessHelper) nucleus.resolveName("/atg/commerce/order/purchase/PurchaseProcessHelper");
  }

  /** An order of 30 to 40 comes close to the granted order promotion: its upsell is told. */
  @Test
  public void orderCloseToAPromotionGetsItsUpsell() throws Exception {
    ((PromotionTools) nucleus.resolveName("/atg/commerce/promotion/PromotionTools")).addPromotion(profile, promotion);
    // The models are rebuilt after the grant so that pricing takes in promoFiveOffForty.
    models.initializePricingModels();
    PricingTools pricingTools = (PricingTools) nucleus.resolveName("/atg/commerce/pricing/PricingTools");
    // Closeness messages are switched on, so pricing this order sends the message checked at the
    // end.
    pricingTools.setSendPromotionClosenessMessages(true);
    // The order is created but never stored with addOrder; pricing and the droplet use it as it is
    // in memory.
    Order order = ((OrderManager) nucleus.resolveName("/atg/commerce/order/OrderManager")).createOrder("profile1");
    addItem(order, "prodTee", "skuTeeS", 2);
    pricingTools.priceOrderTotal(order, models, null, profile, null);

    ByteArrayOutputStream out = new ByteArrayOutputStream();
    request.setOutput(new PrintStream(out));
    request.setQueryParameter("order", order);
    // elementName sets the output parameter's name, which appears as "qualifiers" in the expected
    // text.
    request.setQueryParameter("elementName", "qualifiers");
    ((ClosenessQualifierDroplet) nucleus.resolveName("/atg/commerce/promotion/ClosenessQualifierDroplet"))
      .service(request, new DynamoHttpServletResponse(new PrintStream(new ByteArrayOutputStream())));
    // The droplet renders its output branch with the single closeness qualifier that the order is
    // near.
    assertEquals("output:\n  qualifiers = [closenessQualifier:cqSpendThirty]\n", out.toString());
    assertEquals("cqSpendThirty",
      ((PromotionClosenessMessage) recorder.mMessages.get(0)).getClosenessQualifier().getRepositoryId());
  }

  /**
   * Adds an item with the looked-up SKU and product, then puts its whole quantity in the order's
   * first shipping group.
   */
  void addItem(Order pOrder, String pProductId, String pSkuId, long pQuantity) throws Exception {
    CommerceItemManager items = (CommerceItemManager) nucleus.resolveName("/atg/commerce/order/CommerceItemManager");
    CatalogTools catalog = (CatalogTools) nucleus.resolveName("/atg/commerce/catalog/CatalogTools");
    CommerceItem item = items.createCommerceItem("default", pSkuId, catalog.findSKU(pSkuId), pProductId,
                                                 catalog.findProduct(pProductId), pQuantity, null, null, null, null);
    items.addItemToOrder(pOrder, item);
    // The order must already have a shipping group at index 0, or get(0) throws.
    items.addItemQuantityToShippingGroup(pOrder, item.getId(), ((ShippingGroup) pOrder.getShippingGroups().get(0)).getId(), pQuantity);
  }
}
