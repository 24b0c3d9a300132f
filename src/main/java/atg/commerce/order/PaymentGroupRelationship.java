/*
 * Declares the payment-group side of a relationship: the payment group it points to and the amount
 * assigned to it, on top of what Relationship requires.
 */
package atg.commerce.order;

//---------------------------------------------------------------------
public interface PaymentGroupRelationship
  extends Relationship
{
  //---------------------------------------------------------------------
  static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/PaymentGroupRelationship.java#2 $$Change: 890057 $";

  //---------------------------------------------------------------------
  //----------------------------------
  // property: PaymentGroup
  //----------------------------------
  public PaymentGroup getPaymentGroup();
  /**
   * In the implementations shown, setPaymentGroup also registers the relationship with the group,
   * so it does more than store a reference.
   */
  public void setPaymentGroup(PaymentGroup pPaymentGroup);


  //----------------------------------
  // property: Amount
  //----------------------------------
  public double getAmount();
  public void setAmount(double pAmount);
  //---------------------------------------------------------------------
}
