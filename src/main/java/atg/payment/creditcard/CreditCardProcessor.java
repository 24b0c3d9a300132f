package atg.payment.creditcard;

/**
 * This interface can be implemented to facilitate the processing of credit card info to
 * a payment engine.  This interface defines the major actions that may be performed with
 * a credit card.  For more details, see the methods in this interface.
 *
 */
public interface CreditCardProcessor {

  /** Class version string */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/payment/creditcard/CreditCardProcessor.java#2 $$Change: 890057 $";


  /*--------------------------------------------------------------------
   * authorize
   *------------------------------------------------------------------*/
  /**
   * This method should be implemented to pass the passed credit card info
   * off to an authorization processing engine.  This should NOT deal with the
   * actual debit, only with the authorization.  The physical debit should
   * be postponed until later, by use of the debit method.
   *
   * @param pCreditCard To be authorized
   * @return status object that contains all the information returned by the
   * payment engine regarding this authorization.
   */
   public CreditCardStatus authorize(CreditCardInfo pCreditCard);


  /*--------------------------------------------------------------------
   * debit
   *------------------------------------------------------------------*/
  /**
    * This method should be implemented to pass the credit card info off to a
    * payment engine.  We actually "finalize" and submit the credit card
    * (and associated credit card status).  This is the point where we would actually
    * like to withdraw the money.  When you call this method, we simultaneously
    * try to withdraw the money from the account.
    *
    * @param pCreditCard the credit card who's money we actually want
    * @param pAuthorizationStatus the authorization as received by the usual
    * authorization method.
    * @return status object that contains all the information returned by the
    * payment engine regarding this actual debit.
    */
  public CreditCardStatus debit(CreditCardInfo pCreditCard,
                                CreditCardStatus pAuthorizationStatus);


  /*--------------------------------------------------------------------
   * credit
   *------------------------------------------------------------------*/
  /**
    * This method should be implemented to pass the credit card info off to a
    * payment engine.  We credit the credit card, returning the credited
    * amount to the customer.
    *
    * @param pCreditCard the credit card who'll get the money
    * @param pDebitStatus original transaction status obtained from the
    * debit method.
    * @return status object that contains all the information returned by the
    * payment engine regarding this actual credit operation.
    */
  public CreditCardStatus credit(CreditCardInfo pCreditCard,
                                 CreditCardStatus pDebitStatus);

  /**
    * This method should be implemented to pass the credit card info off to a
    * payment engine.  We credit the credit card, returning the credited
    * amount to the customer. Obtain all the needed info to do the credit
    * from the CreditCardInfo. This is useful when the CreditCardStatus from
    * Authorization or Debit is not enough to do the credit.
    *
    * @param pCreditCard the credit card who'll get the money
    * @return status object that contains all the information returned by the
    * payment engine regarding this actual credit operation.
    */
  public CreditCardStatus credit(CreditCardInfo pCreditCard);
}
