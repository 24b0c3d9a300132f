package atg.commerce.fulfillment;

/**
 * Tells that shipping groups of an order were changed (or, from a fulfiller, shipped).
 */
public class ShippingGroupUpdate extends Modification
{
  public static String CLASS_VERSION = "$Id$";

  private String[] mShippingGroupIds;

  /** The ids of the shipping groups */
  public String[] getShippingGroupIds() { return mShippingGroupIds; }

  /** Sets the ids of the shipping groups */
  public void setShippingGroupIds(String[] pShippingGroupIds) { mShippingGroupIds = pShippingGroupIds; }
}
