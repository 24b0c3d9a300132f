package atg.payment.creditcard;

import atg.payment.PaymentStatus;

import java.util.Date;

/**
 * Interface for data about the results of a credit card transaction.
 *
 */
public interface CreditCardStatus extends PaymentStatus {

  /** Class version string */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/payment/creditcard/CreditCardStatus.java#2 $$Change: 890057 $";

  /**
   * Returns the Date and Time that the authorization on the credit card will expire.  Not all
   * credit card processing systems will support this operation.
   **/
  public Date getAuthorizationExpiration();

  /**
   * Returns the Address Verification Service code (AVS code) returned when the order that this credit
   * card was used for was processed.
   **/
  public String getAvsCode();

  /**
   * Returns a string version of the Address Verification Service result associated with this authorization
   **/
  public String getAvsDescriptiveResult();
}
