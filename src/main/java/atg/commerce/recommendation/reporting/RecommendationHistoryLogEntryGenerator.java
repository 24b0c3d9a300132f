package atg.commerce.recommendation.reporting;

import atg.impression.tracking.ImpressionHistory;
import atg.impression.tracking.event.ImpressionHistoryMessage;
import atg.reporting.datacollection.GroupListLogEntryGenerator;

/**
 * A data listener that listens for ImpressionHistoryMessage data items, wraps each one
 * in a RecommendationHistoryLogEntry and sends it on to the data
 * collection system for further processing.
 *
 */

public class RecommendationHistoryLogEntryGenerator
  extends GroupListLogEntryGenerator
{

  //----------------------------------------
  /**
   *  class version string
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/recommendation/reporting/RecommendationHistoryLogEntryGenerator.java#2 $$Change: 890057 $";
  //----------------------------------------

  /**
   * Converts the data item into a RecommendationHistoryLogEntry and sends the
   * result to the objects listening for data.
   * @param pDataItem the dataItem to process
   */
  public void addDataItem (Object pDataItem) {

    if (! isEnabled()) {
      return;
    }

    // Items of any other type are dropped silently. OrderLogEntryGenerator logs such items
    // instead.
    if (! (pDataItem instanceof ImpressionHistoryMessage)) {
      return;
    }

    ImpressionHistoryMessage recHistMsg = (ImpressionHistoryMessage)pDataItem;
    ImpressionHistory history = recHistMsg.getImpressionHistory();

    // The log entry id is the impression id; its timestamp is when the
    // impression was made.
    RecommendationHistoryLogEntry logEntry =
      new RecommendationHistoryLogEntry(new Long(history.getImpression().getId().longValue()),
                          history.getMadeTimestamp());
    // The history is attached so the derived getters on the log entry work downstream. Without it
    // they fail on a null history.
    logEntry.setHistory(history);
    logEntry.setProfileId(recHistMsg.getProfileId());
    // Profile and session ids come from the message, not from the history.
    logEntry.setSessionId(recHistMsg.getSessionId());

    // send data item to registered listeners.
    sendDataItem(logEntry);

  } /* addDataItem() */

} /* RecommendationHistoryLogEntryGenerator */
