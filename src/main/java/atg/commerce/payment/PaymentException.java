package atg.commerce.payment;

import atg.commerce.CommerceException;

import java.util.List;

/**
 *  Exception thrown during payment processing.
 *
 */
public class PaymentException extends CommerceException {

  /**
   *  Class version string
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/payment/PaymentException.java#2 $$Change: 890057 $";

  /**
   * Constructs a payment exception
   */
  public PaymentException() {
    super();
  }

  /**
   * Constructs a payment exception with a message
   * @param pStr An error message
   */
  public PaymentException(String pStr) {
    super(pStr);
  }
  /**
   * Constructs a payment exception with a message and a list of failed Ids.
   * @param pStr An error message
   * @param pFailedIds A list of failed Ids.
   */
  public PaymentException( String pStr, List pFailedIds ){
    // This delegates to the message constructor and then stores the list as given. A null list
    // leaves getFailedIds returning null.
    this(pStr);
    setFailedIds( pFailedIds );
  }

  /**
   * Constructs a payment exception with nested exception.
   * @param pSourceException Nested exception
   */
  public PaymentException(Throwable pSourceException) {
    super(pSourceException);
  }
  /**
   * Constructs a payment exception with nested exception and list of failed Ids.
   * @param pSourceException Nested exception
   * @param pFailedIds A list of failed Ids.
   */
  public PaymentException( Throwable pSourceException, List pFailedIds ){
    this( pSourceException );
    setFailedIds( pFailedIds );
  }

  /** 
   * Constructs a payment exception with a message and nested exception.
   * @param pStr An error message
   * @param pSourceException Nested exception
   */
  public PaymentException(String pStr, Throwable pSourceException) {
    super(pStr, pSourceException);
  }
  /** 
   * Constructs a payment exception with a message and nested exception.
   * @param pStr An error message
   * @param pSourceException Nested exception
   * @param pFailedIds A list of failed Ids.
   */
  public PaymentException(String pStr, Throwable pSourceException, List pFailedIds ) {
    this(pStr, pSourceException);
    setFailedIds( pFailedIds );
  }

  // Holds a list of failed Ids.  May contain PaymentGroup Ids.
  private List mFailedIds = null;
  /**
   * Returns a list of failed Ids.  May contain PaymentGroup Ids.
   */
  public List getFailedIds(){
    // Returns null unless a list was supplied through a constructor or setFailedIds. The list is
    // returned as held.
    return mFailedIds;
  }
  /**
   * Sets a list of failed Ids.  May contain PaymentGroup Ids.
   * @param pFailedIds A list of failed Ids.
   */
  public void setFailedIds( List pFailedIds ){
    mFailedIds = pFailedIds;
  }  

}
