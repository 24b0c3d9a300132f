package atg.commerce.fulfillment;

import java.io.Serializable;

/**
 * One change requested of, or reported by, a fulfiller: an item, shipping group, payment group
 * or order added, removed or updated. A ModifyOrder message carries requested modifications; a
 * ModifyOrderNotification tells what was done, each with its status.
 */
public abstract class Modification implements Serializable
{
  public static String CLASS_VERSION = "$Id$";

  /** Target type: a commerce item */
  public static final int TARGET_ITEM = 1;
  /** Target type: a shipping group */
  public static final int TARGET_SHIPPING_GROUP = 2;
  /** Target type: a payment group */
  public static final int TARGET_PAYMENT_GROUP = 3;
  /** Target type: an order */
  public static final int TARGET_ORDER = 4;
  /** Target type: a shipping group or payment group relationship */
  public static final int TARGET_RELATIONSHIP = 5;

  /** Status: requested, not yet carried out */
  public static final int STATUS_REQUEST = 0;
  /** Status: being carried out */
  public static final int STATUS_PENDING = 1;
  /** Status: carried out */
  public static final int STATUS_SUCCESS = 2;
  /** Status: failed, nothing was changed */
  public static final int STATUS_FAILED = 3;

  private String mModificationId;
  private int mModificationStatus = STATUS_REQUEST;
  private String mStatusDetail;

  /** The id of this modification */
  public String getModificationId() { return mModificationId; }

  /** Sets the id of this modification */
  public void setModificationId(String pModificationId) { mModificationId = pModificationId; }

  /** One of the STATUS values */
  public int getModificationStatus() { return mModificationStatus; }

  /** Sets one of the STATUS values */
  public void setModificationStatus(int pModificationStatus) { mModificationStatus = pModificationStatus; }

  /** Why the modification has its status, or null */
  public String getStatusDetail() { return mStatusDetail; }

  /** Sets why the modification has its status */
  public void setStatusDetail(String pStatusDetail) { mStatusDetail = pStatusDetail; }

  public String toString()
  {
    return getClass().getName() + "[status=" + mModificationStatus + ", detail=" + mStatusDetail + "]";
  }
}
