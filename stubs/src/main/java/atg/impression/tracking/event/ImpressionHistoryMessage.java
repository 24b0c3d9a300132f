/*
 * Stand-in for the platform class atg.impression.tracking.event.ImpressionHistoryMessage that the
 * module runs in: the message bean that reports an impression's history. Only the members that
 * the module calls.
 */
package atg.impression.tracking.event;

import atg.impression.tracking.ImpressionHistory;
import atg.userprofiling.dms.DPSMessage;

/**
 * An impression history with the profile and session it belongs to.
 */
public class ImpressionHistoryMessage extends DPSMessage {

  ImpressionHistory mImpressionHistory;

  /**
   * Sets the history.
   * @param pImpressionHistory the history
   */
  public void setImpressionHistory(ImpressionHistory pImpressionHistory) {
    mImpressionHistory = pImpressionHistory;
  }

  /**
   * Returns the history.
   * @return the history
   */
  public ImpressionHistory getImpressionHistory() {
    return mImpressionHistory;
  }

  String mProfileId;

  /**
   * Sets the visitor's profile id.
   * @param pProfileId the profile id
   */
  public void setProfileId(String pProfileId) {
    mProfileId = pProfileId;
  }

  /**
   * Returns the visitor's profile id.
   * @return the profile id
   */
  public String getProfileId() {
    return mProfileId;
  }

  String mSessionId;

  /**
   * Sets the visitor's session id.
   * @param pSessionId the session id
   */
  public void setSessionId(String pSessionId) {
    mSessionId = pSessionId;
  }

  /**
   * Returns the visitor's session id.
   * @return the session id
   */
  public String getSessionId() {
    return mSessionId;
  }
}
