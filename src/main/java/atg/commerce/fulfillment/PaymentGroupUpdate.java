package atg.commerce.fulfillment;

/**
 * Tells that payment groups of an order were changed.
 */
public class PaymentGroupUpdate extends Modification
{
  public static String CLASS_VERSION = "$Id$";

  private String[] mPaymentGroupIds;

  /** The ids of the payment groups */
  public String[] getPaymentGroupIds() { return mPaymentGroupIds; }

  /** Sets the ids of the payment groups */
  public void setPaymentGroupIds(String[] pPaymentGroupIds) { mPaymentGroupIds = pPaymentGroupIds; }
}
