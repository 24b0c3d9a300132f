package atg.payment;

import java.util.Date;

/**
 *  This is the generic payment status implementation which properties are
 *  common to all credit card processors.  
 */
public class PaymentStatusImpl implements PaymentStatus {

  /** Class version string */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/payment/PaymentStatusImpl.java#2 $$Change: 890057 $";

  /**
   *   Default constructor
   */
  public PaymentStatusImpl() {
  }

  /**
   *   Creates a populated instance
   */
  public PaymentStatusImpl(String pTransactionId,
                           double pAmount,
                           boolean pTransactionSuccess, 
                           String pErrorMessage,
                           Date pTransactionTimestamp) {
    // All five values are stored as given and none is checked, so a null id, message or timestamp
    // is kept.
    mTransactionId = pTransactionId;
    mAmount = pAmount;
    mTransactionSuccess = pTransactionSuccess;
    mErrorMessage = pErrorMessage;
    mTransactionTimestamp = pTransactionTimestamp;
  }


  //-------------------------------------
  /**
   *  Unique id assigned by the payment processor to uniquely identify the payment
   */

  private String mTransactionId = null;

  @Override
  public String getTransactionId() {
    return mTransactionId;
  }

  public void setTransactionId(String pTransactionId) {
    mTransactionId = pTransactionId;
  }

  //-------------------------------------
  /**
   *   Amount of the transaction
   */

  private double mAmount = 0.0;

  @Override
  public double getAmount()
  {
    // Returns 0.0 when the default constructor was used and setAmount was never called.
    return mAmount;
  }

  public void setAmount( double pAmount )
  {
    mAmount = pAmount;
  }


  //-------------------------------------
  /**
   *   True, if the transaction was successful
   */

  private boolean mTransactionSuccess = false;

  @Override
  public boolean getTransactionSuccess() {
    // Defaults to false, so an instance from the default constructor reports failure until
    // setTransactionSuccess(true) is called.
    return mTransactionSuccess;
  }

  public void setTransactionSuccess(boolean pTransactionSuccess) {
    mTransactionSuccess = pTransactionSuccess;
  }


  //-------------------------------------
  /**
   *   Error message describing the cause of the failure
   */


  private String mErrorMessage = null;

  @Override
  public String getErrorMessage() {
    return mErrorMessage;
  }

  public void setErrorMessage(String pErrorMessage) {
    mErrorMessage = pErrorMessage;
  }

  //-------------------------------------
  /**
   *   Timestamp of the payment process
   */

  private Date mTransactionTimestamp = null;

  @Override
  public Date getTransactionTimestamp() {
    return mTransactionTimestamp;
  }

  public void setTransactionTimestamp(Date pTransactionTimestamp) {
    // The Date is stored by reference and not copied, so later changes the caller makes to it show
    // through getTransactionTimestamp.
    mTransactionTimestamp = pTransactionTimestamp;
  }

} // PaymentStatusImpl
