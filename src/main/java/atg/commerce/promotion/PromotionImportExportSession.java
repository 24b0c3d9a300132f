package atg.commerce.promotion;

import atg.epub.PublishingSession;

/**
 * Mutable state shared by one import or export run. It starts with status SESSION_OK (0), a
 * transaction count of 0, and no id or publishing session.
 */
public class PromotionImportExportSession {
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/promotion/PromotionImportExportSession.java#2 $$Change: 890057 $";

  //---------------------------------------------------------------------------
  //Constants definitions
  //---------------------------------------------------------------------------

  //---------------------------------------------------------------------------
  /**
   * This is the SESSION OK state
   **/
  public static final int SESSION_OK = 0;
  
  //---------------------------------------------------------------------------
  /**
   * This is the SESSION ERROR state
   **/
  public static final int SESSION_ERROR = 1;
  
  //---------------------------------------------------------------------------
  // Properties
  //---------------------------------------------------------------------------

  //---------------------------------------------------------------------------
  private String mSessionId;
  /**
   * This is the id for a session.
   * @beaninfo description: the session id
   **/
  public void setSessionId(String pSessionId) {
    mSessionId = pSessionId;
  }
  public String getSessionId() {
    return mSessionId;
  }

  //---------------------------------------------------------------------------
  private int mSessionStatus = SESSION_OK;
  /**
   * This is the status of a session.
   * @beaninfo description: the session status (OK or ERROR)
   **/
  public void setSessionStatus(int pSessionStatus) {
    // Any int is stored. Only SESSION_OK (0) and SESSION_ERROR (1) are defined.
    mSessionStatus = pSessionStatus;
  }
  public int getSessionStatus() {
    return mSessionStatus;
  }

  //---------------------------------------------------------------------------
  private int mPromotionsTransactionCount = 0;
  /**
   * This is a counter for the number of open promotion transactions.
   * @beaninfo description: the session promotions transaction count
   **/
  public void setPromotionsTransactionCount(int pPromotionsTransactionCount) {
    // Overwrites the count directly, bypassing increment and decrement.
    mPromotionsTransactionCount = pPromotionsTransactionCount;
  }
  public int getPromotionsTransactionCount() {
    return mPromotionsTransactionCount;
  }

  //---------------------------------------------------------------------------
  private PublishingSession mPublishingSession;
  /**
   * This is the publishing session associated with the import/export session.
   * @beaninfo description: the publishing session
   **/
  public void setPublishingSession(PublishingSession pPublishingSession) {
    mPublishingSession = pPublishingSession;
  }
  public PublishingSession getPublishingSession() {
    return mPublishingSession;
  }

  //---------------------------------------------------------------------------
  // Utility Methods
  //---------------------------------------------------------------------------

  //---------------------------------------------------------------------------
  /**
   * This method increments the promotions transaction count and returns the new value.
   **/  
  public int incrementPromotionsTransactionCount() {
    // The increment is not atomic and nothing here synchronizes it. Threads sharing one session
    // must coordinate outside this class.
    mPromotionsTransactionCount++;
    return mPromotionsTransactionCount;
  }

  //---------------------------------------------------------------------------
  /**
   * This method decrements the promotions transaction count and returns the new value.
   **/  
  public int decrementPromotionsTransactionCount() {
    // There is no lower bound: decrementing from 0 returns -1.
    mPromotionsTransactionCount--;
    return mPromotionsTransactionCount;
  }

  //---------------------------------------------------------------------------
  // Override Methods
  //---------------------------------------------------------------------------

  //---------------------------------------------------------------------------
  /**
   * A String representation of this class.
   */
  public String toString() {
    // Sample output for a new session: "PromotionImportExportSession[session id:null; session
    // status:0; promotions transaction count:0; publishing session:null; ]".
    StringBuffer info = new StringBuffer("PromotionImportExportSession[");

    String sessionId = getSessionId();
    info.append("session id:").append(sessionId).append("; ");

    int sessionStatus = getSessionStatus();
    info.append("session status:").append(sessionStatus).append("; ");

    int promotionsTransactionCount = getPromotionsTransactionCount();
    info.append("promotions transaction count:").append(promotionsTransactionCount).append("; ");

    PublishingSession publishingSession = getPublishingSession();
    info.append("publishing session:");
    if (publishingSession != null) {
      info.append("[" + publishingSession.toString() + "]");
    }
    else {
      info.append("null");
    }
    info.append("; ");

    info.append("]");
    return info.toString();
  }

  
}
