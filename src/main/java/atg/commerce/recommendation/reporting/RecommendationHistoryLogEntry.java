package atg.commerce.recommendation.reporting;

import atg.commerce.impression.tracking.ImpressionCartHistory;
import atg.impression.tracking.ImpressionHistory;
import atg.reporting.datacollection.LogEntry;

import java.util.Date;
import java.util.Iterator;

/**
 * This class extends the standard {@link atg.reporting.datacollection.LogEntry} to include
 * a link to the {@link atg.impression.tracking.ImpressionHistory} object which was the source
 * of the RecommendationHistory data item.
 *
 * @see RecommendationHistoryLogEntryGenerator
 */
public class RecommendationHistoryLogEntry
  extends LogEntry
{
  //----------------------------------------
  /**
   * class version string
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/recommendation/reporting/RecommendationHistoryLogEntry.java#2 $$Change: 890057 $";
  //----------------------------------------
  /**
   * list separator used when building lists of item values.
   */
  private static final String LIST_SEPARATOR = ",";

  //-------------------------------------
  /**
   * Extensions to standard attributes associated with an ImpressionHistory:
   */

  // segment list
  private String mSegmentListAsString = null;

  // timestamps
  private Date mMadeTimestampAsDate = null;
  /**
   * The derived values below are built on the first get and then cached. Later changes to the
   * history do not refresh them.
   */
  private Date mClickTimestampAsDate = null;
  private Date mCartAddTimestampAsDate = null;
  
  // items
  private String mCartAddOrderIdsAsString = null;
  private String mCartAddCommerceItemIdsAsString = null;
  
  //----------------------------------------
  /**
   * ImpressionHistory - the baseline history / session attributes available for potential
   * utilization by log entry collections
   */
  ImpressionHistory mHistory;
  
  //----------------------------------------
  /**
   * ProfileId
   */
  String mProfileId;
  
  //----------------------------------------
  /**
   * SessionId
   */
  String mSessionId;

  //----------------------------------------
  /**
   * RecommendationHistoryLogEntry constructor
   * @param pId a Long object containing the unique id representing
   * this log entry.
   */
  public RecommendationHistoryLogEntry(Long pId, long pTimestamp)
  {
    // The generator uses this constructor and passes the time the impression was made as the
    // timestamp.
    super(pId, pTimestamp);
  } /* RecommendationHistoryLogEntry() */

  //----------------------------------------
  /**
   * RecommendationHistoryLogEntry constructor
   * @param pId a Long object containing the unique id representing
   *        this log entry.
   */
  public RecommendationHistoryLogEntry(Long pId)
  {
    super(pId);
  } /* RecommendationHistoryLogEntry() */

  //----------------------------------------
  /**
   * ImpressionHistory getter
   * @return the ImpressionHistory object associated with this log entry.
   */
  public ImpressionHistory getHistory() {
    // Null until setHistory is called. Every derived getter below dereferences it.
    return mHistory;
  }

  //----------------------------------------
  /**
   * ImpressionHistory setter
   * @param pHistory ImpressionHistory object
   */
  public void setHistory(ImpressionHistory pHistory) {
    mHistory = pHistory;
  }

  //----------------------------------------
  /**
   * Get ProfileId
   * @return The ProfileId
   */
  public String getProfileId() {
    return mProfileId;
  }

  //----------------------------------------
  /**
   * Set ProfileId
   * @param pProfileId The ProfileId
   */
  public void setProfileId(String pProfileId) {
    mProfileId = pProfileId;
  }
    //----------------------------------------
  /**
   * Get SessionId
   * @return The SessionId
   */
  public String getSessionId() {
    return mSessionId;
  }

  //----------------------------------------
  /**
   * Set SessionId
   * @param pSessionId The SessionId
   */
  public void setSessionId(String pSessionId) {
    mSessionId = pSessionId;
  }

  
    
  /**
   * This method allows a comma-separated segment list
   * string to be returned for the record.
   * @return a String containing the set of segments associated with
   * the repository item (profile) associated with the ImpressionHistory.
   */ 
  public String getSegmentListAsString() {
    if (mSegmentListAsString == null) {
      String[] segments = new String[0];
      StringBuffer buffer = new StringBuffer();
      for (int i = 0; i < segments.length; i++) {
        if (i > 0) {
          buffer.append(LIST_SEPARATOR);
        }
        buffer.append(segments[i]);
      }
      mSegmentListAsString = buffer.toString();
    }
    return mSegmentListAsString;
  }
    
  //----------------------------------------------------------------------------
  // ImpressionHistory derived properties
    
  //----------------------------------------------------------------------------
  public Date getMadeTimestampAsDate()
  {
    // Built once from the history's made timestamp in epoch milliseconds. setHistory must have
    // been called before this, or getHistory() is null.
    if(mMadeTimestampAsDate == null)
      mMadeTimestampAsDate = new Date(getHistory().getMadeTimestamp());

    return mMadeTimestampAsDate;
  }
  
  //----------------------------------------------------------------------------
  public Date getClickTimestampAsDate()
  {
    if(mClickTimestampAsDate == null)
      mClickTimestampAsDate = new Date(getHistory().getClickTimestamp());

    return mClickTimestampAsDate;
  }

  //----------------------------------------------------------------------------
  public Date getCartAddTimestampAsDate()
  {
    // The history must be an ImpressionCartHistory; a plain ImpressionHistory throws
    // ClassCastException here.
    if(mCartAddTimestampAsDate == null)
      mCartAddTimestampAsDate = new Date(
        ((ImpressionCartHistory)getHistory()).getCartAddTimestamp());

    return mCartAddTimestampAsDate;
  }
  
  //----------------------------------------------------------------------------
  public String getCartAddOrderIdsAsString()
  {
    // With a cart add count of zero, nothing is built and null is returned rather than an empty
    // string. Nothing is cached, so the check runs again on every call.
    if((mCartAddOrderIdsAsString == null) && 
       (((ImpressionCartHistory)getHistory()).getCartAddCount() > 0))
    {
      int idx = 0;
      StringBuffer buffer = new StringBuffer();
      
      Iterator<String> iter = 
        ((ImpressionCartHistory)getHistory()).getCartOrderIdList().iterator();
 
      while(iter.hasNext()) {
        String orderId = iter.next();

        // The separator goes before every id except the first, so ["o1","o2"] becomes "o1,o2". Ids
        // that contain a comma are not escaped.
        if (idx > 0) {
          buffer.append(LIST_SEPARATOR);
        }
        buffer.append(orderId);
        idx++;
      }
      mCartAddOrderIdsAsString = buffer.toString();
    }
    return mCartAddOrderIdsAsString;
  }

  //----------------------------------------------------------------------------
  public String getCartAddCommerceItemIdsAsString()
  {
    // Same rules as the order id list: null when nothing was added to the cart, comma-joined
    // otherwise.
    if((mCartAddCommerceItemIdsAsString == null) && 
        (((ImpressionCartHistory)getHistory()).getCartAddCount() > 0))
    {
      int idx = 0;
      StringBuffer buffer = new StringBuffer();
      Iterator<String> iter = 
        ((ImpressionCartHistory)getHistory()).getCartCommerceItemIdList().iterator();

      while(iter.hasNext()) {
        String itemId = iter.next();

        if (idx > 0) {
          buffer.append(LIST_SEPARATOR);
        }
        buffer.append(itemId);
        idx++;
      }
      mCartAddCommerceItemIdsAsString = buffer.toString();
    }
    return mCartAddCommerceItemIdsAsString;
  }

}
