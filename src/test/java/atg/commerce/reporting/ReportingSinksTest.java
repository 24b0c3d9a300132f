package atg.commerce.reporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import atg.commerce.CheckoutOrders;
import atg.commerce.messaging.MessageSender;
import atg.commerce.order.ItemAddedToOrder;
import atg.commerce.order.Order;
import atg.nucleus.Nucleus;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.service.datacollection.DataListener;
import atg.service.datacollection.GenericDataListenerService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.Test;

/**
 * M1: the patch bay hands the submitted orders, through the forward filter, and the items added
 * to orders to the reporting sinks, which pass them on to the data loggers: a submitted order as
 * a log entry with the segments of its owner's profile.
 */
public class ReportingSinksTest {

  @Test
  public void sinksReceiveWhatTheSourcesSend() throws Exception {
    Nucleus nucleus = CheckoutOrders.start();
    List<Object> orders = logged(nucleus, "/atg/commerce/reporting/OrderLogEntryGenerator");
    List<Object> items = logged(nucleus, "/atg/commerce/reporting/ItemAddedToOrderListener");
    MutableRepository profiles = (MutableRepository) nucleus.resolveName("/atg/userprofiling/ProfileAdapterRepository");
    MutableRepositoryItem owner = profiles.createItem("user1", "user");
    owner.setPropertyValue("segments", new LinkedHashSet<String>(Arrays.asList("buyers", "westCoast")));
    profiles.addItem(owner);
    Order order = CheckoutOrders.create(nucleus, "hardgoodShippingGroup", "skuTeeS", "prodTee", 1, "invoiceRequest", 10.0);
    CheckoutOrders.orderManager(nucleus).processOrder(order);
    assertSame(order, ((OrderLogEntry) orders.get(0)).getSubmitOrder().getOrder());
    assertEquals("MessageForwardFilter", ((OrderLogEntry) orders.get(0)).getSubmitOrder().getSource());
    assertEquals("buyers,westCoast", ((OrderLogEntry) orders.get(0)).getSegmentList());

    ItemAddedToOrder added = new ItemAddedToOrder();
    added.setOrder(order);
    ((MessageSender) nucleus.resolveName("/atg/commerce/order/OrderSender"))
      .sendObjectMessage(added, ItemAddedToOrder.TYPE, "DEFAULT");
    assertEquals(1, items.size());
    assertSame(order, ((ItemAddedToOrder) items.get(0)).getOrder());
  }

  /** What the data listener component at a path passes on to its data listeners. */
  static List<Object> logged(Nucleus pNucleus, String pPath) {
    final List<Object> logged = new ArrayList<Object>();
    ((GenericDataListenerService) pNucleus.resolveName(pPath)).setDataListeners(new DataListener[] {
      new DataListener() {
        public void addDataItem(Object pDataItem) {
          logged.add(pDataItem);
        }
      } });
    return logged;
  }
}
