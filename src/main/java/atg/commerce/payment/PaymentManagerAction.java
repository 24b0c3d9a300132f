/*
 * Defines the actions the payment manager can perform, as four fixed singleton values of an Enum
 * subclass. Each value pairs a name from Constants with an ordinal.
 */
package atg.commerce.payment;

/**
 *  Enumerates the actions the payment manager can perform.
 *
 */
public class PaymentManagerAction extends atg.core.util.Enum {

  /**
   *  Class version string
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/payment/PaymentManagerAction.java#2 $$Change: 890057 $";

  /**
   * The constructor is private, so no other values can be created and instances can be compared by
   * identity.
   */
  private PaymentManagerAction(String pAction, int pOrdinal) {
    super(pAction, pOrdinal);
  }
 
  public static final PaymentManagerAction AUTHORIZE=
    new PaymentManagerAction(Constants.AUTH_ACTION, 0);
  public static final PaymentManagerAction DEBIT=
    new PaymentManagerAction(Constants.DEBIT_ACTION, 1);
  public static final PaymentManagerAction CREDIT=
    new PaymentManagerAction(Constants.CREDIT_ACTION, 2);
  /**
   * This ordinal is 4, so the ordinals shown are not consecutive.
   */
  public static final PaymentManagerAction DECREASE_AUTH_AMT=
    new PaymentManagerAction(Constants.DECREASE_AUTH_AMOUNT, 4);

}
