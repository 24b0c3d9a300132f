package atg.commerce.order;

import atg.userprofiling.Profile;

/**
 * This is the UserPaymentTypeAuthorizer interface.
 * Classes that implement this interface determine if any particular
 * optional payment type can be offered to the user.  Each
 * class that implements this interface will represent
 * one payment type that can be offered to the user. 
 */
public interface UserPaymentTypeAuthorizer {

  /**
   * Each implementation answers for one payment type. A true result means that type is offered to
   * the given profile, and failures surface as PaymentTypeAuthorizationException.
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/UserPaymentTypeAuthorizer.java#2 $$Change: 890057 $";

  /**
   * This method is used to authorize the payment type for the user.
   * @param profile
   * @returns a boolean value indiciating whether the type should be offered
   **/
  public boolean authorizePaymentType(Profile profile)
            throws PaymentTypeAuthorizationException;

}
