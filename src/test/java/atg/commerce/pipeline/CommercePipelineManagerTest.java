/*
 * Runs the updateOrder pipeline chain with siteA pushed as the current site context, then checks
 * that the chain left the site id in the parameter map it was given. The site repository item must
 * exist before its context is fetched. The context is popped in a finally block, so siteA is
 * current only for the run.
 */
package atg.commerce.pipeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.multisite.SiteContextManager;
import atg.nucleus.Nucleus;
import atg.repository.MutableRepository;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The order chains that the commerce pipeline manager runs get the current site as SiteId.
 */
public class CommercePipelineManagerTest {

  @Test
  public void chainsGetTheCurrentSite() throws Exception {
    Nucleus nucleus = new Nucleus(new File[] { new File("config") });
    MutableRepository sites = (MutableRepository) nucleus.resolveName("/atg/multisite/SiteRepository");
    // siteA is added to the site repository before its site context is requested further down.
    sites.addItem(sites.createItem("siteA", "siteConfiguration"));
    OrderManager orderManager = (OrderManager) nucleus.resolveName("/atg/commerce/order/OrderManager");
    Order order = orderManager.createOrder("user1");
    orderManager.addOrder(order);
    Map params = new HashMap();
    params.put("Order", order);
    params.put("OrderManager", orderManager);
    params.put("OrderRepository", orderManager.getOrderTools().getOrderRepository());
    SiteContextManager contexts = (SiteContextManager) nucleus.resolveName("/atg/multisite/SiteContextManager");
    contexts.pushSiteContext(contexts.getSiteContext("siteA"));
    try {
      assertFalse(((CommercePipelineManager) nucleus.resolveName("/atg/commerce/PipelineManager"))
        .runProcess("updateOrder", params).hasErrors());
      // The chain writes SiteId into the same params map that was passed to runProcess, so the
      // value is read back from that map.
      assertEquals("siteA", params.get("SiteId"));
    }
    finally {
      contexts.popSiteContext(SiteContextManager.getCurrentSiteContext());
    }
  }
}
