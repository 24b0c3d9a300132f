package atg.payment.creditcard;

import atg.commerce.order.Order;

/**
 * Holds data about a generic credit card, including the order it belongs to
 * and its security code.
 *
 */
public class GenericCreditCardInfo 
  extends BasicCreditCardInfoImpl
  implements CreditCardInfoWithSecurityCode {

  /** Class version string */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/payment/creditcard/GenericCreditCardInfo.java#2 $$Change: 890057 $";
  
  //------------------------------------------------------------
  private Order mOrder = null;
  /**
   * Null until set. The reference is kept as passed, not copied.
   */
  public Order getOrder() {
    return mOrder;
  }
  public void setOrder(Order pOrder) {
    mOrder = pOrder;
  }
  //------------------------------------------------------------

  private String mSecurityCode;
  /**
   * Null until set. The field is not transient, so the security code is part of this object's
   * serialized form.
   */
  public String getSecurityCode()  {
    return mSecurityCode;    
  }
  public void setSecurityCode(String pSecurityCode) {
    mSecurityCode = pSecurityCode;    
  }
  //------------------------------------------------------------

}
