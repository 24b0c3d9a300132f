package atg.payment.creditcard;

/**
 * Interface for data about a credit card with a security code.  This interface may not capture
 * all the data for all possible credit card types.
 *
 */
public interface CreditCardInfoWithSecurityCode extends CreditCardInfo {

  /** Class version string */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/payment/creditcard/CreditCardInfoWithSecurityCode.java#2 $$Change: 890057 $";

  /**
   * Return the Security Code on the back of the Credit Card (e.g. cvv, cvv2, CID, CAV2, etc).
   * @return String representing the CVV code
   */
  public String getSecurityCode();

}
