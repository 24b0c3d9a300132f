/*
 * Drives an order through checkout and a few messages through the order sender, then checks what
 * the reporting components pass on. The first test replaces the data listeners of the order log
 * entry generator and the item-added listener with collecting lists, so it sees the objects
 * themselves. The second leaves the listeners as config/ wires them and points each file data
 * logger at a fresh temporary file, so it checks the written lines. In both tests the profile must
 * exist before the order is processed, because the order entry carries that profile's segments.
 */
package atg.commerce.reporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import atg.commerce.CheckoutOrders;
import atg.commerce.impression.tracking.ImpressionCartHistory;
import atg.commerce.messaging.MessageSender;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.ItemAddedToOrder;
import atg.commerce.order.Order;
import atg.impression.tracking.Impression;
import atg.impression.tracking.event.ImpressionHistoryMessage;
import atg.nucleus.Nucleus;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.service.datacollection.DataListener;
import atg.service.datacollection.FileDataLogger;
import atg.service.datacollection.GenericDataListenerService;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.Test;

/**
 * The patch bay hands the submitted orders, through the forward filter, and the items added
 * to orders to the reporting sinks, which pass them on to the data loggers: a submitted order as
 * a log entry with the segments of its owner's profile.
 */
public class ReportingSinksTest {

  @Test
  public void sinksReceiveWhatTheSourcesSend() throws Exception {
    Nucleus nucleus = CheckoutOrders.start();
    // The collectors must be installed before processOrder, because they replace the listeners the
    // entries are handed to, which also means the configured file loggers get nothing in this
    // test.
    List<Object> orders = logged(nucleus, "/atg/commerce/reporting/OrderLogEntryGenerator");
    List<Object> items = logged(nucleus, "/atg/commerce/reporting/ItemAddedToOrderListener");
    MutableRepository profiles = (MutableRepository) nucleus.resolveName("/atg/userprofiling/ProfileAdapterRepository");
    MutableRepositoryItem owner = profiles.createItem("user1", "user");
    // A LinkedHashSet keeps insertion order, so the expected segment list reads "buyers,westCoast"
    // and not some hash order.
    owner.setPropertyValue("segments", new LinkedHashSet<String>(Arrays.asList("buyers", "westCoast")));
    // The order's owner is expected to be user1, as the log line in the next test shows, so this
    // profile supplies the segments.
    profiles.addItem(owner);
    Order order = CheckoutOrders.create(nucleus, "hardgoodShippingGroup", "skuTeeS", "prodTee", 1, "invoiceRequest", 10.0);
    CheckoutOrders.orderManager(nucleus).processOrder(order);
    assertSame(order, ((OrderLogEntry) orders.get(0)).getSubmitOrder().getOrder());
    // The source shows that the submit-order message arrived by way of the forward filter and not
    // straight from the sender.
    assertEquals("MessageForwardFilter", ((OrderLogEntry) orders.get(0)).getSubmitOrder().getSource());
    assertEquals("buyers,westCoast", ((OrderLogEntry) orders.get(0)).getSegmentList());

    // Only the order is set here, and the message is sent directly through the order sender
    // instead of by adding an item to the order.
    ItemAddedToOrder added = new ItemAddedToOrder();
    added.setOrder(order);
    ((MessageSender) nucleus.resolveName("/atg/commerce/order/OrderSender"))
      .sendObjectMessage(added, ItemAddedToOrder.TYPE, "DEFAULT");
    // Checking the size as well as the element shows that creating and processing the order put
    // nothing into this list.
    assertEquals(1, items.size());
    assertSame(order, ((ItemAddedToOrder) items.get(0)).getOrder());
  }

  /**
   * As config/ wires them, the submitted orders, the items added to orders and the
   * recommendation histories each reach a data logger, which writes a line per entry.
   */
  @Test
  public void dataLoggersWriteAnEntryALine() throws Exception {
    Nucleus nucleus = CheckoutOrders.start();
    File orders = logFile(nucleus, "/atg/commerce/reporting/OrderFileLogger");
    File items = logFile(nucleus, "/atg/commerce/reporting/ItemAddedToOrderFileLogger");
    File recommendations = logFile(nucleus, "/atg/commerce/recommendation/reporting/RecommendationHistoryFileLogger");
    MutableRepository profiles = (MutableRepository) nucleus.resolveName("/atg/userprofiling/ProfileAdapterRepository");
    MutableRepositoryItem owner = profiles.createItem("user1", "user");
    owner.setPropertyValue("segments", new LinkedHashSet<String>(Arrays.asList("buyers")));
    profiles.addItem(owner);
    Order order = CheckoutOrders.create(nucleus, "hardgoodShippingGroup", "skuTeeS", "prodTee", 1, "invoiceRequest", 10.0);
    CheckoutOrders.orderManager(nucleus).processOrder(order);
    List<String> lines = Files.readAllLines(orders.toPath());
    assertEquals(1, lines.size());
    // Only the ends of the line are checked: the order id and user1 as the first two tab-separated
    // fields, and the single segment "buyers" as the last. Passing the line as the message prints
    // it on failure.
    assertTrue(lines.get(0), lines.get(0).startsWith(order.getId() + "\tuser1\t") && lines.get(0).endsWith("\tbuyers"));

    MessageSender sender = (MessageSender) nucleus.resolveName("/atg/commerce/order/OrderSender");
    ItemAddedToOrder added = new ItemAddedToOrder();
    added.setOrder(order);
    added.setCommerceItem((CommerceItem) order.getCommerceItems().get(0));
    added.setQuantity(1);
    added.setAmount(20.0);
    sender.sendObjectMessage(added, ItemAddedToOrder.TYPE, "DEFAULT");
    // The fields are order id, SKU, quantity and amount, and the double 20.0 is written as "20.0".
    assertEquals(Arrays.asList(order.getId() + "\tskuTeeS\t1\t20.0"), Files.readAllLines(items.toPath()));

    ImpressionCartHistory history = new ImpressionCartHistory();
    history.setImpression(new Impression(42));
    // No click timestamp is set here, unlike in the recommendation listener test.
    history.setCartOrderIdList(Arrays.asList(order.getId()));
    ImpressionHistoryMessage event = new ImpressionHistoryMessage();
    event.setImpressionHistory(history);
    event.setProfileId("user1");
    sender.sendObjectMessage(event, "atg.commerce.recommendation.RecommendationHistory", "DEFAULT");
    lines = Files.readAllLines(recommendations.toPath());
    assertEquals(1, lines.size());
    // The line is expected to start with the impression number 42 and user1, followed by an empty
    // field, and to end with the single cart order id.
    assertTrue(lines.get(0), lines.get(0).startsWith("42\tuser1\t\t") && lines.get(0).endsWith("\t" + order.getId()));
  }

  /** A new empty file that the data logger at a path writes to. */
  static File logFile(Nucleus pNucleus, String pPath) throws Exception {
    // createTempFile only reserves a unique name. Deleting the file lets the logger start from no
    // file at all, and deleteOnExit removes whatever the logger writes there.
    File file = File.createTempFile("entries", ".log");
    file.delete();
    file.deleteOnExit();
    ((FileDataLogger) pNucleus.resolveName(pPath)).setLogFileName(file.getPath());
    return file;
  }

  /** What the data listener component at a path passes on to its data listeners. */
  static List<Object> logged(Nucleus pNucleus, String pPath) {
    // This is final for capture by the anonymous listener, and the list fills only as items
    // arrive, so callers read it after triggering the source.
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
