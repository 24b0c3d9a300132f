/*
 * A payment group that adds nothing to PaymentGroupImpl but its version string and the
 * InStorePaymentInfo interface.
 */
package atg.commerce.order;

import atg.payment.instorepayment.InStorePaymentInfo;

public class InStorePayment
  extends PaymentGroupImpl
  implements InStorePaymentInfo
{

  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/InStorePayment.java#2 $$Change: 890057 $";
  
}
