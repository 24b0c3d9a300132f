/*
 * Signals that a shipping group initializer could not fill a ShippingGroupMapContainer; the
 * constructors pass any message and cause unchanged to CommerceException.
 */
package atg.commerce.order.purchase;

import atg.commerce.CommerceException;

/**
 * Thrown when a shipping group initializer cannot fill a ShippingGroupMapContainer.
 */
public class ShippingGroupInitializationException extends CommerceException {

  /**
   * Leaves both message and cause unset.
   */
  public ShippingGroupInitializationException() {}

  public ShippingGroupInitializationException(String pMsg) { super(pMsg); }

  public ShippingGroupInitializationException(Throwable pSourceException) { super(pSourceException); }

  public ShippingGroupInitializationException(String pMsg, Throwable pSourceException) {
    super(pMsg, pSourceException);
  }
}
