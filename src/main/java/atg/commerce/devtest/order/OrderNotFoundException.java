package atg.commerce.devtest.order;

import atg.commerce.CommerceException;

/**
 *
 *  Thrown when a requested order cannot be found.
 *
 */

public class OrderNotFoundException extends  CommerceException  {

  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/devtest/order/OrderNotFoundException.java#2 $$Change: 890057 $";

  /**
   * Carries neither a message nor a cause; use one of the other constructors when the caller has
   * context to report.
   */
  public OrderNotFoundException () {
    super ();
  }

  /**
   * An exception with the message given in pStr
		 */
  public OrderNotFoundException (String pStr) {
    super (pStr);
  }

  /**
   * A CommerceException wrapping an already thrown exception
		 */
  public OrderNotFoundException (Throwable pSourceException) {
    super (pSourceException);
  }

  /**
   * A CommerceException wrapping an already thrown exception
   * with additional information in pErrorMessage.
		 */
  public OrderNotFoundException (String pErrorMessage,
                                 Throwable pSourceException) {
    // Keeps both the caller's message and the original cause, so neither is lost when the
    // exception is rethrown.
    super (pErrorMessage,pSourceException);
  }
}
