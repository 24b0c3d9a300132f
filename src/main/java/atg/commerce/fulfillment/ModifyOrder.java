package atg.commerce.fulfillment;

import atg.commerce.messaging.CommerceMessageImpl;

/**
 * Asks the fulfillment system to carry out modifications of an order.
 */
public class ModifyOrder extends CommerceMessageImpl
{
  public static String CLASS_VERSION = "$Id$";

  /** This message's type */
  public static final String TYPE = "atg.commerce.fulfillment.ModifyOrder";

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
    return "ModifyOrder[order=" + mOrderId + ", modifications="
      + (mModifications == null ? null : java.util.Arrays.asList(mModifications)) + "]";
  }
}
