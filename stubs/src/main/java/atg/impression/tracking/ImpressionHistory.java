/*
 * Stand-in for the platform class atg.impression.tracking.ImpressionHistory that the module runs
 * in: what became of one impression. Only the members that the module calls.
 */
package atg.impression.tracking;

import java.io.Serializable;

/**
 * An impression with the times it was made and clicked.
 */
public class ImpressionHistory implements Serializable {

  Impression mImpression;

  /**
   * Sets the impression.
   * @param pImpression the impression
   */
  public void setImpression(Impression pImpression) {
    mImpression = pImpression;
  }

  /**
   * Returns the impression.
   * @return the impression
   */
  public Impression getImpression() {
    return mImpression;
  }

  long mMadeTimestamp;

  /**
   * Sets when the impression was made.
   * @param pMadeTimestamp the time in milliseconds
   */
  public void setMadeTimestamp(long pMadeTimestamp) {
    mMadeTimestamp = pMadeTimestamp;
  }

  /**
   * Returns when the impression was made.
   * @return the time in milliseconds
   */
  public long getMadeTimestamp() {
    return mMadeTimestamp;
  }

  long mClickTimestamp;

  /**
   * Sets when the impression was clicked.
   * @param pClickTimestamp the time in milliseconds, 0 if never
   */
  public void setClickTimestamp(long pClickTimestamp) {
    mClickTimestamp = pClickTimestamp;
  }

  /**
   * Returns when the impression was clicked.
   * @return the time in milliseconds, 0 if never
   */
  public long getClickTimestamp() {
    return mClickTimestamp;
  }
}
