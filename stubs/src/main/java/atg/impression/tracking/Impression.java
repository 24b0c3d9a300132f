/*
 * Stand-in for the platform class atg.impression.tracking.Impression that the module runs in:
 * one item shown to a visitor (a recommendation, for example), tracked by id. Only the members
 * that the module calls.
 */
package atg.impression.tracking;

import java.io.Serializable;

/**
 * A shown item's impression id.
 */
public class Impression implements Serializable {

  Long mId;

  /**
   * Creates an impression.
   * @param pId the impression id
   */
  public Impression(long pId) {
    mId = Long.valueOf(pId);
  }

  /**
   * Returns the impression id.
   * @return the id
   */
  public Long getId() {
    return mId;
  }
}
