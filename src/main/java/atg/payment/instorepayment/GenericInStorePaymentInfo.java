package atg.payment.instorepayment;

/**
 * Carries only an amount. As a primitive double it is 0.0 until setAmount is called, never null.
 */
public class GenericInStorePaymentInfo
  implements InStorePaymentInfo {

     public static String CLASS_VERSION =
	"$Id: //product/DCS/version/11.1/Java/atg/payment/instorepayment/GenericInStorePaymentInfo.java#2 $$Change: 890057 $";
  
  //-------------------------------------------------------
  private double mAmount;

  /**
   * Returns the amount to be applied toward the purchase of an order
   */
  public double getAmount() {
    return mAmount;
  }

  /**
   * Sets the amount to be applied toward the purchase of an order
   */
  public void setAmount(double pAmount) {
    mAmount = pAmount;
  }

}
