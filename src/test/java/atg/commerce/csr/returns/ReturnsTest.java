/*
 * Each test builds a submitted order for the session's profile through the helpers and starts a
 * return or exchange of it with the return form handler. It then selects quantities on the return
 * items and drives the return manager through applying the selection, repricing, confirming and
 * receiving goods. Assertions check refund and tax amounts, quantities left for a later return,
 * stock after resale or scrap, store credits and replacement orders, and the lookup and
 * IsReturnable droplets. submittedOrder sets the shared request as current before the form handler
 * reads the cart through it. The manager calls run in a fixed order: applySelectedItems, then
 * calculateNewAmounts for an exchange, then confirmReturn, then recordMerchandiseReturn.
 */
package atg.commerce.csr.returns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import atg.commerce.CheckoutOrders;
import atg.commerce.inventory.InventoryManager;
import atg.commerce.csr.reporting.ReturnLogEntry;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.CommerceItemManager;
import atg.commerce.order.HardgoodShippingGroup;
import atg.commerce.order.Order;
import atg.commerce.order.OrderHolder;
import atg.commerce.order.OrderManager;
import atg.commerce.order.PaymentGroup;
import atg.commerce.order.ShippingGroup;
import atg.commerce.order.StoreCredit;
import atg.commerce.pricing.PricingTools;
import atg.commerce.states.StateDefinitions;
import atg.core.util.Address;
import atg.nucleus.Nucleus;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.Repository;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;
import atg.service.datacollection.DataListener;
import atg.service.datacollection.GenericDataListenerService;
import atg.service.pipeline.PipelineResultImpl;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.ServletUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * A return request for a submitted order, started through the return form handler,
 * its refunds computed, confirmed, received and settled; an exchange's replacement order; the
 * return request lookup.
 */
public class ReturnsTest {

  /**
   * JUnit makes a new instance for each test method, so each test gets its own Nucleus from
   * CheckoutOrders.start.
   */
  Nucleus mNucleus = CheckoutOrders.start();

  /**
   * The request whose session holds the profile and ShoppingCart that the helpers and the form
   * handler resolve.
   */
  DynamoHttpServletRequest mRequest = new DynamoHttpServletRequest();

  /** A submitted order of the session's profile: two small tees, paid by credit card */
  Order submittedOrder() throws Exception {
    return submittedOrder("creditCard");
  }

  /** A submitted order of the session's profile: two small tees shipped to an address, paid by the payment type */
  Order submittedOrder(String pPaymentType) throws Exception {
    return submittedOrder(pPaymentType, 2, 0);
  }

  /** A submitted order of the session's profile: small and medium tees shipped to an address, paid by the payment type */
  Order submittedOrder(String pPaymentType, long pSmall, long pMedium) throws Exception {
    // Made current so code that looks up the current request sees this one and its session's
    // profile.
    ServletUtil.setCurrentRequest(mRequest);
    String profileId = ((RepositoryItem) mRequest.resolveName("/atg/userprofiling/Profile")).getRepositoryId();
    OrderManager orderManager = (OrderManager) mNucleus.resolveName("/atg/commerce/order/OrderManager");
    CommerceItemManager items = orderManager.getCommerceItemManager();
    Order order = orderManager.createOrder(profileId);
    // A new order comes with one shipping group, and every line goes to it.
    ShippingGroup group = (ShippingGroup) order.getShippingGroups().get(0);
    String[] skus = { "skuTeeS", "skuTeeM" };
    long[] quantities = { pSmall, pMedium };
    for (int i = 0; i < skus.length; i++) {
      // A zero quantity skips the SKU, so submittedOrder(type, 2, 0) yields a single line of two
      // small tees.
      if (quantities[i] == 0)
        continue;
      CommerceItem item = items.addItemToOrder(order, items.createCommerceItem("default", skus[i], null,
        "prodTee", null, quantities[i], null, null, null, null));
      // The whole quantity of each line is put in the one shipping group.
      items.addItemQuantityToShippingGroup(order, item.getId(), group.getId(), quantities[i]);
    }
    // The cast assumes the default group is a hardgood group with a shipping address.
    Address address = ((HardgoodShippingGroup) group).getShippingAddress();
    address.setFirstName("Ann");
    address.setLastName("Lee");
    address.setAddress1("1 Main St");
    address.setCity("Boston");
    address.setState("MA");
    address.setPostalCode("02101");
    address.setCountry("US");
    ((PricingTools) mNucleus.resolveName("/atg/commerce/pricing/PricingTools")).priceOrderTotal(order);
    PaymentGroup card = (PaymentGroup) order.getPaymentGroups().get(0);
    // The first payment group is kept when its class type already matches; otherwise it is swapped
    // for a new group of the asked type, such as invoiceRequest for the purchase order of
    // teesOrder.
    if (!pPaymentType.equals(card.getPaymentGroupClassType())) {
      orderManager.getPaymentGroupManager().removePaymentGroupFromOrder(order, card.getId());
      card = orderManager.getPaymentGroupManager().createPaymentGroup(pPaymentType);
      orderManager.getPaymentGroupManager().addPaymentGroupToOrder(order, card);
    }
    // The group is given the full total and marked as debited for it.
    orderManager.addOrderAmountToPaymentGroup(order, card.getId(), order.getPriceInfo().getTotal());
    card.setAmountDebited(order.getPriceInfo().getTotal());
    // no_pending_action rather than submitted; in the IsReturnable test a submitted order is
    // reported as not fulfilled.
    order.setState(StateDefinitions.ORDERSTATES.getStateValue("no_pending_action"));
    orderManager.addOrder(order);
    return order;
  }

  /** The form handler puts a return of the order, with its working order, in the cart */
  ReturnRequest startReturn(Order pOrder) throws Exception {
    return startReturn(pOrder, null);
  }

  /** The form handler puts a return or exchange of the order, with its working order, in the cart */
  ReturnRequest startReturn(Order pOrder, ProcessName pProcessName) throws Exception {
    // Resolved with the request, so the handler belongs to this test's session.
    BaseReturnFormHandler handler = (BaseReturnFormHandler)
      mNucleus.resolveName("/atg/commerce/custsvc/returns/ReturnFormHandler", mRequest);
    handler.setReturnOrderId(pOrder.getId());
    // A null process name starts a plain return; ProcessName.Exchange starts an exchange whose
    // request carries a replacement order.
    handler.setCreateReturnRequestProcessName(pProcessName);
    handler.setOriginOfReturn("phone");
    handler.handleCreateReturnRequest(mRequest, new DynamoHttpServletResponse());
    // The form exceptions serve as the failure message, so a refused return shows why.
    assertFalse(handler.getFormExceptions().toString(), handler.getFormError());
    // The handler leaves the new request on the session's cart rather than returning it, so it is
    // read back from there.
    return ((OrderHolder) mRequest.resolveName("/atg/commerce/ShoppingCart")).getReturnRequest();
  }

  @Test
  public void createsReturnRequestForSubmittedOrder() throws Exception {
    Order order = submittedOrder();
    ReturnRequest request = startReturn(order);
    assertEquals("phone", request.getOriginOfReturn());
    assertEquals(order.getId(), request.getOriginatingOrder().getId());
    // The working order is priced like the original, so its total matches.
    assertEquals(order.getPriceInfo().getTotal(), request.getReturnAdjustedOrder().getPriceInfo().getTotal(), 0.001);
    ReturnItem item = (ReturnItem) ((ReturnShippingGroup) request.getShippingGroupList().get(0)).getItemList().get(0);
    // Both tees of the default order are open to return.
    assertEquals(2, item.getQuantityAvailable());
  }

  @Test
  public void lookupFindsSavedReturnRequestsOfItsOwnerOnly() throws Exception {
    Order order = submittedOrder();
    ReturnTools tools = (ReturnTools) mNucleus.resolveName("/atg/commerce/custsvc/returns/ReturnTools");
    // Saving the request as a repository item gives the lookup an id to find.
    String id = tools.createReturnRequestItem(startReturn(order)).getRepositoryId();
    ReturnRequestLookup lookup = (ReturnRequestLookup)
      mNucleus.resolveName("/atg/commerce/custsvc/returns/ReturnRequestLookup");

    // Looked up by id from the owner's session, the result is the ReturnRequest itself.
    mRequest.setQueryParameter("returnRequestId", id);
    lookup.service(mRequest, new DynamoHttpServletResponse());
    assertEquals(order.getId(), ((ReturnRequest) mRequest.getObjectParameter("result")).getOrder().getId());

    // A second request sharing the session looks up by user id and gets a list of saved request
    // items, the first being the one just saved.
    DynamoHttpServletRequest byUser = new DynamoHttpServletRequest();
    byUser.setSession(mRequest.getSession());
    byUser.setQueryParameter("userId", order.getProfileId());
    lookup.service(byUser, new DynamoHttpServletResponse());
    assertEquals(id, ((RepositoryItem) ((List) byUser.getObjectParameter("result")).get(0)).getRepositoryId());

    // A request with no session of its own asks for the same id and gets no result, only an
    // errorMsg.
    DynamoHttpServletRequest stranger = new DynamoHttpServletRequest();
    stranger.setQueryParameter("returnRequestId", id);
    lookup.service(stranger, new DynamoHttpServletResponse());
    assertTrue(stranger.getObjectParameter("result") == null && stranger.getObjectParameter("errorMsg") != null);
  }

  /** The first return item of a request with the quantities to return and exchange */
  ReturnItem select(ReturnRequest pRequest, long pReturn, long pExchange) {
    // Always takes the first item of the first shipping group, which is the only line of the
    // default order.
    ReturnItem item = (ReturnItem) ((ReturnShippingGroup) pRequest.getShippingGroupList().get(0)).getItemList().get(0);
    item.setQuantityToReturn(pReturn);
    item.setQuantityToExchange(pExchange);
    item.setReturnReason("defective");
    return item;
  }

  /** The return item of a request for the commerce item of a SKU, with the quantities to return and exchange */
  ReturnItem select(ReturnRequest pRequest, String pSku, long pReturn, long pExchange) {
    // Matches each return item by the SKU of its commerce item; an unknown SKU throws
    // IllegalArgumentException naming it.
    List items = ((ReturnShippingGroup) pRequest.getShippingGroupList().get(0)).getItemList();
    for (int i = 0; i < items.size(); i++) {
      ReturnItem item = (ReturnItem) items.get(i);
      if (pSku.equals(item.getCommerceItem().getCatalogRefId())) {
        item.setQuantityToReturn(pReturn);
        item.setQuantityToExchange(pExchange);
        item.setReturnReason("defective");
        return item;
      }
    }
    throw new IllegalArgumentException(pSku);
  }

  /**
   * The sample order: 3 small tees (18.00 each after the promotion) and 2 medium (19.80),
   * 93.60 with 6% tax (5.62), shipped free, paid by a purchase order.
   */
  Order teesOrder() throws Exception {
    Order order = submittedOrder("invoiceRequest", 3, 2);
    // These figures fix the prices the refund tests rely on: 3 x 18.00 + 2 x 19.80 = 93.60, plus
    // 5.62 tax, gives 99.22.
    assertEquals(5.62, order.getPriceInfo().getTax(), 0.001);
    assertEquals(99.22, order.getPriceInfo().getTotal(), 0.001);
    return order;
  }

  @Test
  public void refundsItemTaxAndOffersTheRestOfPartlyReturnedLinesToASecondReturn() throws Exception {
    Order order = teesOrder();
    ReturnManager manager = (ReturnManager) mNucleus.resolveName("/atg/commerce/custsvc/returns/ReturnManager");
    ReturnRequest request = startReturn(order);
    select(request, "skuTeeS", 2, 0);
    select(request, "skuTeeM", 1, 0);
    // The refunds are computed from the selected quantities here.
    manager.applySelectedItems(request, null, null);
    // 2 x 18.00 + 19.80, and the tax of those units: 2 of the 3.24 of the small line, 1 of 2.38
    assertEquals(55.80, request.getTotalReturnItemRefund(), 0.001);
    // Tax per unit is 3.24 / 3 = 1.08 for a small tee and 2.38 / 2 = 1.19 for a medium one, so 2 x
    // 1.08 + 1.19 = 3.35.
    assertEquals(3.35, request.getActualTaxRefund(), 0.001);
    // 55.80 + 3.35 = 59.15.
    assertEquals(59.15, request.getTotalRefundAmount(), 0.001);
    // Confirming records the returned quantities, which the second return reads as already
    // returned.
    manager.confirmReturn(request, null);

    ReturnRequest second = startReturn(order);
    // One of each line is left: 3 - 2 small and 2 - 1 medium.
    assertEquals(1, select(second, "skuTeeS", 1, 0).getQuantityAvailable());
    assertEquals(1, select(second, "skuTeeM", 1, 0).getQuantityAvailable());
    manager.applySelectedItems(second, null, null);
    // what is left of the tax: 5.62 - 3.35
    assertEquals(2.27, second.getActualTaxRefund(), 0.001);
  }

  @Test
  public void aSavedReturnLoadsTheQuantityLeftToReturn() throws Exception {
    ReturnManager manager = (ReturnManager) mNucleus.resolveName("/atg/commerce/custsvc/returns/ReturnManager");
    ReturnRequest request = startReturn(teesOrder());
    select(request, "skuTeeS", 2, 0);
    manager.applySelectedItems(request, null, null);
    manager.confirmReturn(request, null);
    // 3 small tees bought, 2 of them returned
    ReturnItem small = (ReturnItem) manager.getReturnTools().getReturnRequest(request.getRequestId())
      .getReturnItemList().get(0);
    // Loading the saved request by id rebuilds the item from storage: 2 returned and 1 available,
    // which add up to the 3 bought.
    assertEquals(2, small.getQuantityReturned());
    assertEquals(1, small.getQuantityAvailable());
  }

  @Test
  public void laterReceiptDoesNotSettleAgainAndScrappedGoodsStayOutOfStock() throws Exception {
    Order order = teesOrder();
    ReturnManager manager = (ReturnManager) mNucleus.resolveName("/atg/commerce/custsvc/returns/ReturnManager");
    ReturnRequest request = startReturn(order);
    ReturnItem small = select(request, "skuTeeS", 2, 0);
    ReturnItem medium = select(request, "skuTeeM", 1, 0);
    manager.applySelectedItems(request, null, null);
    manager.confirmReturn(request, null);
    InventoryManager inventory = manager.getInventoryManager();
    // Stock is read after confirming and before receipt, so any change below comes only from
    // recordMerchandiseReturn.
    long smallStock = inventory.queryStockLevel("skuTeeS");
    long mediumStock = inventory.queryStockLevel("skuTeeM");

    // Both maps are keyed by return item id: one holds the quantity received, the other the
    // disposition.
    Map quantities = new HashMap();
    quantities.put(small.getId(), Long.valueOf(2));
    quantities.put(medium.getId(), Long.valueOf(1));
    Map dispositions = new HashMap();
    dispositions.put(small.getId(), "resell");
    dispositions.put(medium.getId(), "scrap");
    manager.recordMerchandiseReturn(request.getRequestId(), quantities, dispositions, null);
    // The resold units go back into stock, while the scrapped medium tee does not.
    assertEquals(smallStock + 2, inventory.queryStockLevel("skuTeeS"));
    assertEquals(mediumStock, inventory.queryStockLevel("skuTeeM"));
    // Receiving every confirmed unit marks the request processed.
    assertTrue(manager.getReturnTools().getReturnRequest(request.getRequestId()).isProcessed());

    // A later receipt with the small tees at 2 again and the medium at 0 must not settle again:
    // there is still one store credit, for the 59.15 refund.
    quantities.put(medium.getId(), Long.valueOf(0));
    manager.recordMerchandiseReturn(request.getRequestId(), quantities, dispositions, null);
    List credits = manager.getClaimableManager().getStoreCreditsForProfile(order.getProfileId());
    assertEquals(1, credits.size());
    assertEquals(59.15, ((Number) ((RepositoryItem) credits.get(0)).getPropertyValue("amount")).doubleValue(), 0.001);
  }

  @Test
  public void likeForLikeExchangeIsRepricedAndSettledWithItsOwnStoreCredit() throws Exception {
    Order order = teesOrder();
    ReturnManager manager = (ReturnManager) mNucleus.resolveName("/atg/commerce/custsvc/returns/ReturnManager");
    // An exchange request has its replacement order from the start.
    ReturnRequest request = startReturn(order, ProcessName.Exchange);
    Order replacement = request.getReplacementOrder();
    // One medium tee to exchange and none to return for money.
    ReturnItem medium = select(request, "skuTeeM", 0, 1);
    manager.applySelectedItems(request, ProcessName.Exchange, null);
    CommerceItemManager items = manager.getCommerceItemManager();
    CommerceItem tee = items.addItemToOrder(replacement, items.createCommerceItem("default", "skuTeeM", null,
      "prodTee", null, 1, null, null, null, null));
    items.addItemQuantityToShippingGroup(replacement, tee.getId(), ((ShippingGroup) replacement.getShippingGroups().get(0)).getId(), 1);
    // Runs after the tee is added, so the replacement order is priced with it.
    manager.calculateNewAmounts(request, null);
    // 19.80, shipping 7.50, tax 1.19; the medium tee sent back refunds 19.80 and its tax 1.19
    assertEquals(28.49, replacement.getPriceInfo().getTotal(), 0.001);
    // The refund is 19.80 + 1.19 = 20.99, against the replacement's 19.80 + 7.50 + 1.19 = 28.49.
    assertEquals(20.99, request.getTotalRefundAmount(), 0.001);
    manager.confirmReturn(request, null);

    // Receiving the exchanged tee settles the return: one store credit is made, and it becomes the
    // only payment group of the submitted replacement.
    receive(manager, request, medium);
    List credits = manager.getClaimableManager().getStoreCreditsForProfile(order.getProfileId());
    assertEquals(1, credits.size());
    // Reloaded so the payment groups are read as saved.
    Order submitted = manager.getOrderManager().loadOrder(replacement.getId());
    assertEquals(((RepositoryItem) credits.get(0)).getRepositoryId(),
                 ((StoreCredit) submitted.getPaymentGroups().get(0)).getStoreCreditNumber());
  }

  /** The goods of the return item received, one piece, to be resold */
  void receive(ReturnManager pManager, ReturnRequest pRequest, ReturnItem pItem) throws Exception {
    // Always receives one unit to be resold; the tests pass only items selected with a quantity of
    // 1.
    Map quantities = new HashMap();
    quantities.put(pItem.getId(), Long.valueOf(1));
    Map dispositions = new HashMap();
    dispositions.put(pItem.getId(), "resell");
    pManager.recordMerchandiseReturn(pRequest.getRequestId(), quantities, dispositions, null);
  }

  @Test
  public void confirmsWithSubmittedEventReceivesAndSettlesReturnInStoreCredit() throws Exception {
    // Two small tees paid by invoiceRequest; returning one refunds 18.00.
    ReturnRequest request = startReturn(submittedOrder("invoiceRequest"));
    ReturnManager manager = (ReturnManager) mNucleus.resolveName("/atg/commerce/custsvc/returns/ReturnManager");
    ReturnItem item = select(request, 1, 0);
    manager.applySelectedItems(request, null, null);
    assertEquals(18.0, request.getTotalReturnItemRefund(), 0.001);
    // Final so the anonymous listener can add to it.
    final List logged = new ArrayList();
    ((GenericDataListenerService) mNucleus.resolveName("/atg/commerce/custsvc/returns/ReturnLogEntryGenerator"))
      .setDataListeners(new DataListener[] { new DataListener() {
        // Collects each log entry the generator passes on, which replaces any listeners it had
        // before.
        public void addDataItem(Object pDataItem) {
          logged.add(pDataItem);
        }
      } });
    manager.confirmReturn(request, null);
    // The return submitted event reaches the log entry generator through the patch bay
    assertEquals(1, logged.size());
    assertEquals(request.getRequestId(), ((ReturnLogEntry) logged.get(0)).getReturnEvent().getReturnRequestId());

    receive(manager, request, item);
    ReturnTools tools = manager.getReturnTools();
    // Once the goods are in, the request is in the full_return state.
    assertEquals("full_return", tools.getReturnRequest(request.getRequestId()).getState());
    Repository claimables = tools.getClaimableManager().getClaimableTools().getClaimableRepository();
    RepositoryView view = claimables.getView("StoreCreditClaimable");
    // The query is unconstrained, and the test takes the last credit of the result as this
    // return's credit.
    RepositoryItem[] credits = view.executeQuery(view.getQueryBuilder().createUnconstrainedQuery());
    assertEquals(request.getTotalRefundAmount(),
                 ((Number) credits[credits.length - 1].getPropertyValue("amount")).doubleValue(), 0.001);
  }

  @Test
  public void exchangeBuildsRepricesAndOnReceiptSubmitsReplacementOrder() throws Exception {
    ReturnRequest request = startReturn(submittedOrder("invoiceRequest"));
    ReturnManager manager = (ReturnManager) mNucleus.resolveName("/atg/commerce/custsvc/returns/ReturnManager");
    ReturnItem item = select(request, 0, 1);
    manager.applySelectedItems(request, ProcessName.Exchange, null);
    Order replacement = request.getReplacementOrder();
    // The replacement starts with one shipping group, which the new tee goes to.
    assertEquals(1, replacement.getShippingGroupCount());
    CommerceItemManager items = manager.getCommerceItemManager();
    CommerceItem tee = items.addItemToOrder(replacement, items.createCommerceItem("default", "skuTeeM", null,
      "prodTee", null, 1, null, null, null, null));
    items.addItemQuantityToShippingGroup(replacement, tee.getId(), ((ShippingGroup) replacement.getShippingGroups().get(0)).getId(), 1);
    manager.calculateNewAmounts(request, null);
    // The tee is priced from a list price of 22.00, and its amount, shipping and tax add up to the
    // replacement total.
    assertEquals(22.0, tee.getPriceInfo().getListPrice(), 0.001);
    assertEquals(tee.getPriceInfo().getAmount() + replacement.getPriceInfo().getShipping()
                 + replacement.getPriceInfo().getTax(), replacement.getPriceInfo().getTotal(), 0.001);

    manager.confirmReturn(request, null);
    receive(manager, request, item);
    ReturnRequest received = manager.getReturnTools().getReturnRequest(request.getRequestId());
    assertEquals("full_return", received.getState());
    assertEquals(replacement.getId(), received.getReplacementOrder().getId());
    // A positive submitted time shows that receipt submitted the replacement order.
    assertTrue(received.getReplacementOrder().getSubmittedTime() > 0);
  }

  @Test
  public void refusesReturnOfMoreThanBoughtAndOfNonReturnableItem() throws Exception {
    ReturnRequest request = startReturn(submittedOrder());
    ReturnManager manager = (ReturnManager) mNucleus.resolveName("/atg/commerce/custsvc/returns/ReturnManager");
    // Three of the two tees bought: applying fails, and the pipeline result carries the quantity
    // error key.
    select(request, 3, 0);
    try {
      manager.applySelectedItems(request, null, null);
      fail("three of two tees returned");
    }
    catch (PipelineErrorReturnException e) {
      assertTrue(((PipelineResultImpl) e.getPipelineResult()).getErrorMap().containsKey("errorQuantityCannotExceedQuantityAvailable"));
    }
    CommerceItem tee = (CommerceItem) request.getOrder().getCommerceItems().get(0);
    assertTrue(manager.getReturnTools().isItemReturnable(tee));
    MutableRepository catalog = (MutableRepository) mNucleus.resolveName("/atg/commerce/catalog/ProductCatalog");
    // Marking the SKU nonreturnable in the catalog flips isItemReturnable for the same commerce
    // item.
    MutableRepositoryItem sku = catalog.getItemForUpdate("skuTeeS", "sku");
    sku.setPropertyValue("nonreturnable", Boolean.TRUE);
    catalog.updateItem(sku);
    assertFalse(manager.getReturnTools().isItemReturnable(tee));
  }

  /** The returnable state that the IsReturnable droplet tells of an order or item */
  String returnableState(String pParameter, Object pValue) throws Exception {
    // Passes the order or item as a query parameter, runs the droplet and reads back the
    // returnableState it sets on the request.
    IsReturnable droplet = (IsReturnable) mNucleus.resolveName("/atg/commerce/custsvc/returns/IsReturnable");
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    request.setQueryParameter(pParameter, pValue);
    droplet.service(request, new DynamoHttpServletResponse());
    return (String) request.getObjectParameter("returnableState");
  }

  @Test
  public void isReturnableTellsOfItemsReturnedInFullAndOfOrdersNotYetFulfilled() throws Exception {
    Order order = submittedOrder();
    CommerceItem tee = (CommerceItem) order.getCommerceItems().get(0);
    assertEquals("ITEM_RETURNABLE", returnableState("item", tee));

    OrderManager orderManager = (OrderManager) mNucleus.resolveName("/atg/commerce/order/OrderManager");
    // Marks both tees of the only line as returned from the order's one shipping group, then saves
    // the order.
    orderManager.getCommerceItemManager().returnCommerceItem(order, tee.getId(),
      ((ShippingGroup) order.getShippingGroups().get(0)).getId(), 2);
    orderManager.updateOrder(order);
    // the order of the item is judged first: its only item came back in full
    assertEquals("ORDER_NO_ITEMS_RETURNABLE", returnableState("item", tee));
    assertEquals("ORDER_NO_ITEMS_RETURNABLE", returnableState("order", order));

    // Set back to submitted, the order is reported as not fulfilled, and the order's state is
    // judged before the item's.
    order.setState(StateDefinitions.ORDERSTATES.getStateValue("submitted"));
    orderManager.updateOrder(order);
    assertEquals("ORDER_NOT_FULFILLED", returnableState("item", tee));
  }
}
