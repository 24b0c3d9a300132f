package atg.commerce.order;

/**
 * This class represents a cash payment method.
 *
 *
 */
public class Cash extends PaymentGroupImpl {
  /** Standard version string */
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/Cash.java#2 $$Change: 890057 $";
}
