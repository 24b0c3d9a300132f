package atg.commerce.fulfillment;

import atg.commerce.messaging.CommerceMessageImpl;
import atg.commerce.order.Order;

/**
 * Hands the shipping groups of an order that one fulfiller is to fill to that fulfiller.
 */
public class FulfillOrderFragment extends CommerceMessageImpl
{
  public static String CLASS_VERSION = "$Id$";

  /** This message's type */
  public static final String TYPE = "atg.commerce.fulfillment.FulfillOrderFragment";

  private Order mOrder;
  private String[] mShippingGroupIds;

  /** The order */
  public Order getOrder() { return mOrder; }

  /** Sets the order */
  public void setOrder(Order pOrder) { mOrder = pOrder; }

  /** The ids of the shipping groups to fill */
  public String[] getShippingGroupIds() { return mShippingGroupIds; }

  /** Sets the ids of the shipping groups to fill */
  public void setShippingGroupIds(String[] pShippingGroupIds) { mShippingGroupIds = pShippingGroupIds; }

  public String getType() { return TYPE; }
}
