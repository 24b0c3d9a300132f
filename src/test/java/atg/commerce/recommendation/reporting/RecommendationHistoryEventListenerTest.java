/*
 * Checks that an impression history message sent through the order sender ends up as a
 * recommendation history log entry. The test builds a Nucleus from config/ and replaces the
 * generator's data listeners with one that collects every item into a list. It then sends a
 * message for a clicked impression whose cart holds two orders. The assertions read the list right
 * after the send, so they depend on delivery having finished when sendObjectMessage returns.
 */
package atg.commerce.recommendation.reporting;

import static org.junit.Assert.assertEquals;

import atg.commerce.impression.tracking.ImpressionCartHistory;
import atg.commerce.messaging.MessageSender;
import atg.impression.tracking.Impression;
import atg.impression.tracking.event.ImpressionHistoryMessage;
import atg.nucleus.Nucleus;
import atg.service.datacollection.DataListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * A recommendation that was clicked and added to the cart reaches the history sink through
 * the patch bay, and the sink makes a log entry of it for the data loggers.
 */
public class RecommendationHistoryEventListenerTest {

  @Test
  public void clickedRecommendationBecomesLogEntry() throws Exception {
    Nucleus nucleus = new Nucleus(new File[] { new File("config") });
    // This is final so the anonymous listener can add to it, and it is the only place the
    // generator's output goes once the listeners are replaced.
    final List<Object> logged = new ArrayList<Object>();
    ((RecommendationHistoryLogEntryGenerator) nucleus.resolveName(
      "/atg/commerce/recommendation/reporting/RecommendationHistoryLogEntryGenerator"))
      .setDataListeners(new DataListener[] { new DataListener() {
        public void addDataItem(Object pDataItem) {
          logged.add(pDataItem);
        }
      } });
    ImpressionCartHistory history = new ImpressionCartHistory();
    history.setImpression(new Impression(42));
    history.setClickTimestamp(1000);
    // Two order ids, which the entry is expected to join as "o1,o2" with no spaces.
    history.setCartOrderIdList(Arrays.asList("o1", "o2"));
    ImpressionHistoryMessage event = new ImpressionHistoryMessage();
    event.setImpressionHistory(history);
    event.setProfileId("user1");
    // Resolved only so the messaging manager exists before the send, and the returned component is
    // discarded.
    nucleus.resolveName("/atg/dynamo/messaging/MessagingManager");
    ((MessageSender) nucleus.resolveName("/atg/commerce/order/OrderSender"))
      .sendObjectMessage(event, "atg.commerce.recommendation.RecommendationHistory", "DEFAULT");
    // This throws IndexOutOfBoundsException rather than failing an assertion if nothing was
    // logged.
    RecommendationHistoryLogEntry entry = (RecommendationHistoryLogEntry) logged.get(0);
    assertEquals("user1", entry.getProfileId());
    assertEquals("o1,o2", entry.getCartAddOrderIdsAsString());
  }
}
