package atg.payment.creditcard;

import atg.payment.PaymentStatus;

/**
 * At times it is necessary to decrease a credit card Authorization
 * that was performed on a credit card.  
 *
 */
public interface DecreaseCreditCardAuthorizationProcessor {

  /** Class version string */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/payment/creditcard/DecreaseCreditCardAuthorizationProcessor.java#2 $$Change: 890057 $";


  /*--------------------------------------------------------------------
   * decreaseAuthorization
   *------------------------------------------------------------------*/
  /**
    * This method should be implemented to pass the credit card info off to a
    * payment engine.  If successful, the authorization existing on the credit card
    * should be decreased so that the authorization matches the debit amount.
    *
    * @param pCreditCard the credit card who's authorization we want to decrease
    * @param pDebitStatus Payment status returned by the credit card
    *                     debit call
    */
  public CreditCardStatus decreaseAuthorization(CreditCardInfo pCreditCard, PaymentStatus pDebitStatus);
}
