/*
 * Checks that the scheduled abandonment pass sorts saved orders by how long they sat idle. It also
 * checks that the reanimate, convert and log actions and the admin page each move an order on.
 * idleOrder saves a one-item order and backdates its lastModifiedDate in the order repository,
 * abandonmentState reads the resulting state back, and act configures, initializes and runs one
 * action against an order id.
 */
package atg.commerce.order.abandoned;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import atg.commerce.order.CommerceItemManager;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.nucleus.Nucleus;
import atg.nucleus.RequestRunner;
import atg.process.ProcessExecutionContextImpl;
import atg.process.action.ActionImpl;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.sql.Timestamp;
import java.util.Collections;

import org.junit.Test;

/**
 * The scheduled service marks the orders idle past its days abandoned or lost; the
 * reanimate and convert actions and the admin page act on them.
 */
public class AbandonedOrderServiceTest {

  Nucleus mNucleus = new Nucleus(new File[] { new File("config"), new File("src/test/config") });

  Object mPatchBay = mNucleus.resolveName("/atg/dynamo/messaging/MessagingManager");

  OrderManager mOrderManager = (OrderManager) mNucleus.resolveName("/atg/commerce/order/OrderManager");

  AbandonedOrderService mService = (AbandonedOrderService)
    mNucleus.resolveName("/atg/commerce/order/abandoned/AbandonedOrderService");

  /** A saved incomplete order with one item, last changed the given days ago */
  String idleOrder(int pDaysIdle) throws Exception {
    CommerceItemManager items = mOrderManager.getCommerceItemManager();
    Order order = mOrderManager.createOrder("user1");
    items.addItemToOrder(order, items.createCommerceItem("default", "skuTeeS", null, "prodTee", null, 1,
      null, null, null, null));
    mOrderManager.addOrder(order);
    MutableRepository repository = mService.getAbandonedOrderTools().getOrderRepository();
    // The date is written through the repository after addOrder, so the saved order carries the
    // backdated value the service reads.
    MutableRepositoryItem item = repository.getItemForUpdate(order.getId(), "order");
    // The 24L makes the product long: 40 days is 3,456,000,000 ms, past the int range, while 3
    // days is 259,200,000 ms.
    item.setPropertyValue("lastModifiedDate",
      new Timestamp(System.currentTimeMillis() - pDaysIdle * 24L * 3600 * 1000));
    repository.updateItem(item);
    return order.getId();
  }

  String abandonmentState(String pOrderId) throws Exception {
    RepositoryItem info = mService.getAbandonedOrderTools().getAbandonmentInfo(
      mService.getAbandonedOrderTools().getOrderRepository().getItem(pOrderId, "order"), false);
    // No abandonment info means the service never marked the order, and this is reported as null.
    return info == null ? null : (String) info.getPropertyValue("abandonmentState");
  }

  void act(ActionImpl pAction, String pOrderId) throws Exception {
    // LogPromotionInfo takes its own configuration component; the reanimate and convert actions
    // share one.
    pAction.configure(mNucleus.resolveName(pAction instanceof LogPromotionInfo
      ? "/atg/commerce/order/abandoned/LogPromotionInfoConfiguration"
      : "/atg/commerce/order/abandoned/AbandonmentActionConfiguration"));
    pAction.initialize(Collections.singletonMap("orderId", pOrderId));
    pAction.execute(new ProcessExecutionContextImpl());
  }

  @Test
  public void idleOrdersAreAbandonedOrLostThenReanimatedAndConverted() throws Exception {
    String recent = idleOrder(1);
    String idle = idleOrder(3);
    String gone = idleOrder(40);
    mService.doScheduledTask(null, null);
    // The idle-day limits come from the service's configuration: 1 day marks nothing, 3 days
    // abandons the order and 40 days loses it.
    assertNull(abandonmentState(recent));
    assertEquals("ABANDONED", abandonmentState(idle));
    assertEquals("LOST", abandonmentState(gone));

    // The idle order moves from ABANDONED to REANIMATED to CONVERTED in this order, and then its
    // conversion is logged.
    act(new ReanimateAbandonedOrder(), idle);
    assertEquals("REANIMATED", abandonmentState(idle));
    act(new ConvertAbandonedOrder(), idle);
    assertEquals("CONVERTED", abandonmentState(idle));
    act(new LogPromotionInfo(), idle);
    RepositoryItem logged = ((atg.repository.Repository)
      mNucleus.resolveName("/atg/commerce/order/abandoned/AbandonedOrderLogRepository")).getItem(idle, "convertedOrder");
    // Nothing in idleOrder applies a promotion, so the logged count is 0.
    assertEquals(Integer.valueOf(0), logged.getPropertyValue("promotionCount"));
  }

  @Test
  public void adminPageRunsTheAbandonedPass() throws Exception {
    String idle = idleOrder(5);
    // asked for from the start, as the admin would
    ByteArrayOutputStream page = new ByteArrayOutputStream();
    new RequestRunner(mNucleus, new PrintStream(page, true))
      .handle("admin /atg/commerce/order/abandoned/AbandonedOrderService action=processAbandonedOrders");
    // The page text is passed as the failure message, so a wrong page shows in the report.
    assertTrue(page.toString(), page.toString().contains("<p>Abandoned orders processed.</p>"));
    assertEquals("ABANDONED", abandonmentState(idle));
  }
}
