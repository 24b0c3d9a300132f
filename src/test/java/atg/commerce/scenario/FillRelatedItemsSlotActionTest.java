/*
 * Checks that the related-items slot action returns the related products of an order's products
 * minus those already in the order. The test links catalog products through their relatedProducts
 * property and builds an order holding two of them. It then configures and initializes the action
 * as a scenario would before calling updateRelatedItems with an execution context. The same
 * request that carries the session is registered as the current request and placed in that
 * context.
 */
package atg.commerce.scenario;

import static org.junit.Assert.assertEquals;

import atg.commerce.order.CommerceItemManager;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.nucleus.Nucleus;
import atg.process.ProcessExecutionContextImpl;
import atg.repository.MutableRepositoryItem;
import atg.repository.Repository;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The slot action offers the related products of the order's products, leaving out those
 * already in the order.
 */
public class FillRelatedItemsSlotActionTest {

  @Test
  public void offersRelatedProductsNotInOrder() throws Exception {
    Nucleus nucleus = new Nucleus(new File[] { new File("config") });
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    // A session is set and the request is made current, so the action runs as it would inside a
    // request.
    request.setSession(DynamoHttpServletRequest.createSession());
    ServletUtil.setCurrentRequest(request);
    Repository catalog = (Repository) nucleus.resolveName("/atg/commerce/catalog/ProductCatalog");
    RepositoryItem tee = catalog.getItem("prodTee", "product");
    RepositoryItem polo = catalog.getItem("prodPolo", "product");
    RepositoryItem socks = catalog.getItem("prodSocks", "product");
    ((MutableRepositoryItem) tee).setPropertyValue("relatedProducts", Arrays.asList(polo, socks));
    ((MutableRepositoryItem) socks).setPropertyValue("relatedProducts", Arrays.asList(tee));
    // Tee is related to polo and socks, and socks is related back to tee. For an order holding tee
    // and socks, the related set is therefore polo, socks and tee, and removing tee and socks
    // leaves only polo.
    Order order = ((OrderManager) nucleus.resolveName("/atg/commerce/order/OrderManager")).createOrder("user1");
    CommerceItemManager items = (CommerceItemManager) nucleus.resolveName("/atg/commerce/order/CommerceItemManager");
    // Each commerce item is created with the catalog ref id "sku" and the product's own id and
    // item, so the products are what link the order to the catalog.
    for (RepositoryItem product : new RepositoryItem[] { tee, socks })
      items.addItemToOrder(order, items.createCommerceItem("default", "sku", null,
        product.getRepositoryId(), product, 1, null, null, null, null));

    FillRelatedItemsSlotAction action = new FillRelatedItemsSlotAction();
    // The action is configured before it is initialized with its parameters, which is the order
    // this test relies on.
    action.configure(nucleus.resolveName("/atg/commerce/scenario/FillRelatedItemsSlotActionConfiguration"));
    Map parameters = new HashMap();
    parameters.put("slot", "/atg/commerce/scenario/RelatedItemsSlot");
    // This names the product property that the action reads the relations from.
    parameters.put("relatedItemPropertyName", "relatedProducts");
    action.initialize(parameters);
    ProcessExecutionContextImpl context = new ProcessExecutionContextImpl();
    context.setRequest(request);
    // The expected value is a Set, so the result must be a Set containing exactly polo for equals
    // to hold.
    assertEquals(Collections.singleton(polo), action.updateRelatedItems(order, context));
  }
}
