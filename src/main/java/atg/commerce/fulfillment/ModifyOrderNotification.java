package atg.commerce.fulfillment;

import atg.commerce.messaging.CommerceMessageImpl;

/**
 * Tells the parts of the fulfillment system which modifications of an order were made, each with its status.
 */
public class ModifyOrderNotification extends CommerceMessageImpl
{
  public static String CLASS_VERSION = "$Id$";

  /** This message's type */
  public static final String TYPE = "atg.commerce.fulfillment.ModifyOrderNotification";

  private String mOrderId;
  private Modification[] mModifications;

  /** The id of the order */
  public String getOrderId() { return mOrderId; }

  /** Sets the id of the order */
  public void setOrderId(String pOrderId) { mOrderId = pOrderId; }

  /** The modifications */
  public Modification[] getModifications() { return mModifications; }

  /** Sets the modifications */
  public void setModifications(Modification[] pModifications) { mModifications = pModifications; }

  public String getType() { return TYPE; }

  public String toString()
  {
    return "ModifyOrderNotification[order=" + mOrderId + ", modifications="
      + (mModifications == null ? null : java.util.Arrays.asList(mModifications)) + "]";
  }
}
