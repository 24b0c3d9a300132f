/*
 * Carries the details of an abandoned order as a commerce message: order and profile ids,
 * abandonment state, amount, currency code and a type string. Each value is held in a plain field
 * with a setter and getter. Nothing is checked or derived on set, so values read back exactly as
 * stored. Unset fields read as null, or 0.0 for the amount. toString lays the fields out one per
 * line for debugging.
 */
package atg.commerce.order.abandoned;

import atg.commerce.messaging.CommerceMessageImpl;

/**
 * This is a JMS message indicating that an order has
 * been abandoned.
 *
 */
public class OrderAbandoned
       extends CommerceMessageImpl
{
  //-------------------------------------
  // Class version string
  //-------------------------------------

  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/abandoned/OrderAbandoned.java#2 $$Change: 890057 $";

  //-------------------------------------
  // Properties
  //-------------------------------------

  //--------------------------------
  // orderId
  //--------------------------------
  String mOrderId;

  /**
   * Stored as given, null included; no format check is made here.
   */
  public void setOrderId(String pOrderId) {
    mOrderId = pOrderId;
  }

  public String getOrderId() {
    return mOrderId;
  }

  //--------------------------------
  // profileId
  //--------------------------------
  String mProfileId;

  public void setProfileId(String pProfileId) {
    mProfileId = pProfileId;
  }

  public String getProfileId() {
    return mProfileId;
  }

  //--------------------------------
  // abandonmentState
  //--------------------------------
  String mAbandonmentState;

  /**
   * Takes any string; the class itself defines no allowed abandonment states.
   */
  public void setAbandonmentState(String pAbandonmentState) {
    mAbandonmentState = pAbandonmentState;
  }

  public String getAbandonmentState() {
    return mAbandonmentState;
  }

  //--------------------------------
  // amount
  //--------------------------------
  double mAmount;

  /**
   * A primitive double, so an unset amount reads as 0.0 rather than null.
   */
  public void setAmount(double pAmount) {
    mAmount = pAmount;
  }

  public double getAmount() {
    return mAmount;
  }

  //--------------------------------
  // currencyCode
  //--------------------------------
  String mCurrencyCode;

  public void setCurrencyCode(String pCurrencyCode) {
    mCurrencyCode = pCurrencyCode;
  }

  public String getCurrencyCode() {
    return mCurrencyCode;
  }

  //--------------------------------
  // type
  //--------------------------------
  String mType;

  public void setType(String pType) {
    mType = pType;
  }

  /**
   * Returns whatever setType stored rather than a fixed constant, so a message whose type was
   * never set reports null.
   */
  @Override
  public String getType() {
    return mType;
  }


  /**
   * Returns this message object as a String for debugging.
   */
  @Override
  public String toString()
  {
    // Each field becomes a labelled line ending in a newline; a null field prints as the text
    // null, and an amount of 12.5 prints as Amount = 12.5.
    StringBuffer sb = new StringBuffer();
    sb.append("OrderAbandoned message");
    sb.append("\n");
    sb.append("Order ID = " + getOrderId() + "\n");
    sb.append("Profile ID = " + getProfileId() + "\n");
    sb.append("Abandonment State = " + getAbandonmentState() + "\n");
    sb.append("Amount = " + getAmount() + "\n");
    sb.append("Currency code = " + getCurrencyCode() + "\n");
    sb.append("Type = " + getType() + "\n");
    return sb.toString();
  }
}
