/*
 * A CommerceException subtype with no behaviour of its own; each of its four constructors hands an
 * optional message and an optional cause straight to the superclass, so callers can catch this
 * case apart from other commerce errors.
 */
package atg.commerce.order;

import atg.commerce.CommerceException;

public class HandlingInstructionNotFoundException extends CommerceException {
  public static String CLASS_VERSION =
      "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/HandlingInstructionNotFoundException.java#2 $$Change: 890057 $";

  public HandlingInstructionNotFoundException() {
    super();
  }

  public HandlingInstructionNotFoundException(String pStr) {
    super(pStr);
  }

  /**
   * Keeps the underlying failure as the cause.
   */
  public HandlingInstructionNotFoundException(Throwable pSourceException) {
    super(pSourceException);
  }

  public HandlingInstructionNotFoundException(String pStr, Throwable pSourceException) {
    super(pStr, pSourceException);
  }
}
