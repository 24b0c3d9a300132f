package atg.commerce.payment;

import atg.nucleus.GenericService;
import atg.payment.PaymentStatus;
import atg.payment.PaymentStatusImpl;
import atg.payment.instorepayment.InStorePaymentInfo;
import atg.payment.instorepayment.InStorePaymentProcessor;
import atg.service.util.CurrentDate;

/**
 *  Provides an implementation of {@link InStorePaymentProcessor}.
 *
 */
public class InStorePaymentProcessorImpl extends GenericService
  implements InStorePaymentProcessor {
  /**
   *  Class version string
   */

  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/payment/InStorePaymentProcessorImpl.java#2 $$Change: 890057 $";

  /**
   * Returns status of in store payment processing 
   * @param pInStorePaymentInfo info object 
   */
  public PaymentStatus authorize(InStorePaymentInfo pInStorePaymentInfo) {
    // Every operation succeeds for the amount in the info object. The result depends only on that
    // amount and the clock.
    double amount = pInStorePaymentInfo.getAmount();
    if (isLoggingDebug())
      logDebug("Authorizing in store payment for " + amount);

    return createSuccessStatus(amount);
  }

  /**
   * Returns status of in store payment processing 
   * @param pInStorePaymentInfo info object 
   */
  public PaymentStatus debit(InStorePaymentInfo pInStorePaymentInfo,
                             PaymentStatus pStatus) {
    double amount = pInStorePaymentInfo.getAmount();
    if (isLoggingDebug())
      logDebug("Debiting in store payment for " + amount);

    return createSuccessStatus(amount);
  }

  /**
   * Returns status of in store payment processing 
   * @param pInStorePaymentInfo info object 
   */
  public PaymentStatus credit(InStorePaymentInfo pInStorePaymentInfo,
                              PaymentStatus pStatus) {
    double amount = pInStorePaymentInfo.getAmount();
    if (isLoggingDebug())
      logDebug("Crediting in store payment for " + amount);

    return createSuccessStatus(amount);
  }

  /**
   * Returns status of in store payment processing 
   * @param pInStorePaymentInfo info object 
   */
  public PaymentStatus credit(InStorePaymentInfo pInStorePaymentInfo) {
    double amount = pInStorePaymentInfo.getAmount();
    if (isLoggingDebug())
      logDebug("Crediting in store payment for " + amount);

    return createSuccessStatus(amount);
  }

  /**
   * Returns transaction id
   */
  protected synchronized String nextTransactionId() {
    // Although the method is synchronized, ids are the current millisecond, so calls within the
    // same millisecond return equal ids.
    return Long.toString(System.currentTimeMillis());
  }

  /**
   * returns a PaymentStatus object
   * @param pAmount
   */
  protected PaymentStatus createSuccessStatus(double pAmount) {
    // setClock must be called before any operation. With a null clock this throws
    // NullPointerException after a transaction id is taken.
    return new PaymentStatusImpl(nextTransactionId(), pAmount,
      /*transaction success*/
      true,
      /* failure message*/
      "",
      /* transaction timestamp */
      mClock.getTimeAsDate());
  }

  /**
   * Holds implementation of CurrentDate clock
   */
  CurrentDate mClock;

  /**
   * Sets implementation of CurrentDate clock
   */
  public void setClock(CurrentDate pClock) {
    mClock = pClock;
  }

  /**
   * Returns implementation of CurrentDate clock
   */
  public CurrentDate getClock() {
    return mClock;
  }

}
