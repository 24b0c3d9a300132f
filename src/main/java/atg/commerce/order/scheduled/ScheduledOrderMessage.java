package atg.commerce.order.scheduled;

import atg.commerce.messaging.CommerceMessageImpl;

import java.util.Date;

/**
 * The message that the scheduled order tools send when an order placed from a scheduled order
 * has been processed: the scheduled order and the time it was placed; the user is its owner.
 */
public class ScheduledOrderMessage extends CommerceMessageImpl {

  /** The type of the message */
  public static final String TYPE = "atg.commerce.order.scheduled.ScheduledOrderMessage";

  //-------------------------------------
  // property: scheduledOrderId
  private String mScheduledOrderId;

  /** The id of the scheduled order item */
  public String getScheduledOrderId() {
    return mScheduledOrderId;
  }

  public void setScheduledOrderId(String pScheduledOrderId) {
    mScheduledOrderId = pScheduledOrderId;
  }

  //-------------------------------------
  // property: lastScheduled
  private Date mLastScheduled;

  /** The time the scheduled order was placed */
  public Date getLastScheduled() {
    return mLastScheduled;
  }

  public void setLastScheduled(Date pLastScheduled) {
    mLastScheduled = pLastScheduled;
  }

  public String getType() {
    return TYPE;
  }

  public String toString() {
    return "ScheduledOrderMessage[scheduledOrderId:" + getScheduledOrderId() + "; userId:" + getUserId()
      + "; lastScheduled:" + getLastScheduled() + "]";
  }
}
