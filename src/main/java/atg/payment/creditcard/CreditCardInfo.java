package atg.payment.creditcard;

import atg.commerce.order.Order;

/**
 * Interface for data about a credit card.  This interface may not capture all the data for
 * all possible credit card types.
 *
 */
public interface CreditCardInfo extends BasicCreditCardInfo {

  /** Class version string */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/payment/creditcard/CreditCardInfo.java#2 $$Change: 890057 $";

  /**
   * Return the order that this credit card is associated with
   **/
  public Order getOrder();

}
