package atg.payment;

import java.io.Serializable;
import java.util.Date;

/**
 *  This interface represents the status of a payment, whether it be a credit
 *  card payment, address verification, or something else.
 */
public interface PaymentStatus extends Serializable {
  /** Class version string */
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/payment/PaymentStatus.java#2 $$Change: 890057 $";

  /**
   *   Returns a unique transaction id which identifies the payment. The format
   *   of the id is defined by the actual payment processor.
   */
  public abstract String getTransactionId();

  /**
   *   Returns the amount of the payment transaction    
   */
  public abstract double getAmount();

  /**
   *   Returns true if the payment was successful
   */
  public abstract boolean getTransactionSuccess();

  /**
   *   Returns an error message describing the cause of the failure
   *   when the transaction was not successful   
   */
  public abstract String getErrorMessage();

  /**
   *   Returns the time that the payment was processed
   */
  public abstract Date getTransactionTimestamp();
}
