package atg.commerce.order.purchase;

import atg.commerce.CommerceException;

/**
 *  Thrown if there is a problem with PaymenmtGroupInitializers as a whole,
 *  or one or more PaymentGroup objects within a
 *  PaymentGroupMapContainer, while it is being initialized by
 *  PaymentGroupInitializers.
 *
 *
 */

public class PaymentGroupInitializationException
extends CommerceException {

  //-------------------------------------
  /** Class version string  */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/purchase/PaymentGroupInitializationException.java#2 $$Change: 890057 $";

  //-------------------------------------
  /**
  * Default Constructor
  */
  public PaymentGroupInitializationException() {}

  //-------------------------------------
  /**
  * Constructor that sets the error text
  */
  public PaymentGroupInitializationException(String pMsg) { super(pMsg); }

  //-------------------------------------
  /**
  * Constructor that sets the source exception
  */
  public PaymentGroupInitializationException(Throwable pSourceException) { super(pSourceException); }

  //-------------------------------------
  /**
  * Constructor that sets the error text and source exception
  */
  public PaymentGroupInitializationException(String pMsg, Throwable pSourceException)
  {
    // Keeps both the message text and the underlying exception, so that callers reporting this
    // failure can show the message and still reach the original error.
    super(pMsg,pSourceException);
  }
}
