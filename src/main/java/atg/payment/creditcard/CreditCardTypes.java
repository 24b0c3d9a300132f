package atg.payment.creditcard;

import java.io.Serializable;

/**
 * This interface represents constants for credit card types
 *
 */
public interface CreditCardTypes extends Serializable {

  /** Class version string */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/payment/creditcard/CreditCardTypes.java#2 $$Change: 890057 $";

  // these constants are used internally to represent the different credit card types
  public static final String VISA = "visa";
  /**
   * Values are mixed-case, for example "masterCard" and "americanExpress". Any exact string match
   * against them must use the same case.
   */
  public static final String MASTERCARD = "masterCard";
  public static final String AMERICANEXPRESS = "americanExpress";
  public static final String DINERSCLUB = "dinersClub";
  public static final String DISCOVER = "discover";
  public static final String JCB = "jcb";
  public static final String OPTIMA = "optima";
  public static final String CARTEBLANCHE = "carteBlanche";
}
