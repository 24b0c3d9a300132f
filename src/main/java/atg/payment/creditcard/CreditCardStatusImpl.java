/*
 * Adds three credit-card results to the transaction status kept by PaymentStatusImpl: when the
 * authorization expires, the AVS code, and a readable AVS result. The AVS code and its description
 * are set independently; nothing here derives the text from the code.
 */
package atg.payment.creditcard;

import atg.payment.PaymentStatusImpl;

import java.util.Date;

/**
 *
 * @see atg.payment.PaymentStatus
 * @see CreditCardStatus
 * @see CreditCardInfo
 *
 */
public class CreditCardStatusImpl extends PaymentStatusImpl implements CreditCardStatus {

  /** Class version string */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/payment/creditcard/CreditCardStatusImpl.java#2 $$Change: 890057 $";

  /**
   * All three credit-card fields start as null.
   */
  public CreditCardStatusImpl() {
    super();
  }

  /**
   * The first five values go to the superclass; the AVS code and description stay null until their
   * setters are called.
   */
  public CreditCardStatusImpl(String pTransactionId, double pAmount, boolean pTransactionSuccess, String pErrorMessage, Date pTransactionTimestamp, Date pAuthorizationExpiration) {
    super(pTransactionId, pAmount, pTransactionSuccess, pErrorMessage, pTransactionTimestamp);
    mAuthorizationExpiration = pAuthorizationExpiration;
  }

  
  //------------------------------------------------------------

  
  private Date mAuthorizationExpiration = null;
  public Date getAuthorizationExpiration() {
    return mAuthorizationExpiration;
  }
  public void setAuthorizationExpiration(Date pAuthorizationExpiration) {
    mAuthorizationExpiration = pAuthorizationExpiration;
  }

  //------------------------------------------------------------

  private String mAvsCode = null;  
  public String getAvsCode() {
    return mAvsCode;
  }
  public void setAvsCode(String pAvsCode) {
    mAvsCode = pAvsCode;
  }

  //------------------------------------------------------------

  private String mAvsDescriptiveResult = null;
  public String getAvsDescriptiveResult() {
    return mAvsDescriptiveResult;
  }
  /**
   * Stores the text as given, even if it does not match the current AVS code.
   */
  public void setAvsDescriptiveResult(String pAvsDescriptiveResult) {
      mAvsDescriptiveResult = pAvsDescriptiveResult;
  }
}
