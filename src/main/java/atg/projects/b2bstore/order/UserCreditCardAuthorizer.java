package atg.projects.b2bstore.order;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.commerce.order.PaymentTypeAuthorizationException;
import atg.commerce.order.UserPaymentTypeAuthorizer;
import atg.nucleus.GenericService;
import atg.userprofiling.Profile;

/**
 * Grants or denies credit card use from a Boolean profile property whose name is set by
 * configuration.
 */
public class UserCreditCardAuthorizer extends GenericService implements UserPaymentTypeAuthorizer
{
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/projects/b2bstore/order/UserCreditCardAuthorizer.java#2 $$Change: 890057 $";

  /**
   * Name of the profile property that holds the creditCardAuthorized flag
   */
  String mCreditCardAuthorizedProperty;

  /**
   * Sets property CreditCardAuthorizedProperty
   **/
  public void setCreditCardAuthorizedProperty(String pCreditCardAuthorizedProperty) {
    mCreditCardAuthorizedProperty = pCreditCardAuthorizedProperty;
  }

  /**
   * Returns property CreditCardAuthorizedProperty
   **/
  public String getCreditCardAuthorizedProperty() {
    return mCreditCardAuthorizedProperty;
  }

  /**
   * Returns true if the Profile is authorized to use credit card.
   *
   * @param pProfile The user's profile.
   **/
  @Override
  public boolean authorizePaymentType(Profile pProfile) throws PaymentTypeAuthorizationException 
  {
    try {
      // get the creditCardAuthorizedProperty value from the given profile
      Boolean value = (Boolean) DynamicBeans.getPropertyValue(pProfile, getCreditCardAuthorizedProperty());
      // An unset value raises an exception rather than counting as a denial, so callers must
      // handle both outcomes.
      if (value == null) {
        throw new PaymentTypeAuthorizationException();
      } else {
        return value.booleanValue();
      }
    } catch (PropertyNotFoundException pnfe) {
      logError(pnfe);
      throw new PaymentTypeAuthorizationException(pnfe);
    }
  }
}
