package atg.payment.creditcard;

import atg.core.util.Address;

import java.io.Serializable;

/**
 * Interface for data about a credit card.  This interface may not capture all the data for
 * all possible credit card types.
 *
 */
public interface BasicCreditCardInfo extends Serializable {

  /** Class version string */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/payment/creditcard/BasicCreditCardInfo.java#2 $$Change: 890057 $";

  public String getPaymentId();

  /**
   * Amount is a double; its currency comes from getCurrencyCode.
   */
  public double getAmount();
  public String getCreditCardNumber();
  public String getCreditCardType();
  /**
   * Expiration parts are strings, and this interface fixes no format or range for them.
   */
  public String getExpirationMonth();
  public String getExpirationDayOfMonth();
  public String getExpirationYear();
  /**
   * Represents the ISO 3 letter currency code.
   *
   * @return String the ISO 3 letter currency code
   * @see java.util.Currency
   **/
  public String getCurrencyCode();

  /**
   * Return the billing address
   **/
  public Address getBillingAddress();

}
