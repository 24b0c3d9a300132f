package atg.commerce.order;

import atg.nucleus.ServiceMap;
import atg.nucleus.naming.ParameterName;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;
import atg.userprofiling.Profile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;

/**
 * Determines the valid set of user-authorized payment types and outputs them to
 * the page.
 * 
 * <p>
 * 
 * It provides a general framework for any number of arbitrary types of
 * authorization rules. Each authorization rule is encapsulated in its
 * own <code>UserPaymentTypeAuthorizer</code> component, keyed by payment type
 * in the paymentTypeAuthorizers map. An arbitrary number of authorization
 * components can be plugged in to determine the set of authorized payment
 * types without any new code.
 */
public class AuthorizedPaymentTypesDroplet extends DynamoServlet {
  /** Standard version string */
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/AuthorizedPaymentTypesDroplet.java#2 $$Change: 890057 $";

  /**
   * Request parameter names under which service exposes its results while rendering the output
   * parameter.
   */
  public static final String AUTHORIZED_PAYMENT_TYPES = "authorizedPaymentTypes";

  public static final String POTENTIAL_PAYMENT_TYPES = "potentialPaymentTypes";

  public static final ParameterName PROFILE = ParameterName.getParameterName("profile");

  public static final ParameterName OUTPUT = ParameterName.getParameterName("output");

  // paymentTypeAuthorizers.
  ServiceMap mPaymentTypeAuthorizers;

  /**
   * Sets the service map of UserPaymentTypeAuthorizers.
   * 
   */
  public void setPaymentTypeAuthorizers(ServiceMap pPaymentTypeAuthorizers) {
    mPaymentTypeAuthorizers = pPaymentTypeAuthorizers;
  }

  /**
   * Gets the service map of UserPaymentTypeAuthorizers.
   * 
   */
  public ServiceMap getPaymentTypeAuthorizers() {
    return mPaymentTypeAuthorizers;
  }
  
  /**
   * Defaults to false, so a payment type whose authorizer throws is denied unless this is set to
   * true.
   */
  boolean mGlobalAuthorization;

  /**
   * Sets the property globalAuthorization.
   **/
  public void setGlobalAuthorization(boolean pGlobalAuthorization) {
    mGlobalAuthorization = pGlobalAuthorization;
  }

  /**
   * Gets the globalAuthorization property. The globalAuthorization property
   * is the authorization result used for a payment type when its
   * UserPaymentTypeAuthorizer fails with an exception.
   * 
   */
  public boolean isGlobalAuthorization() {
    return mGlobalAuthorization;
  }

  // The authorizedPaymentTypes List is the primary param returned by the droplet output.
  List mAuthorizedPaymentTypes = new ArrayList();

  /**
   * Sets the List of authorized payment types.
   **/
  public void setAuthorizedPaymentTypes(List pAuthorizedPaymentTypes) {
    mAuthorizedPaymentTypes = pAuthorizedPaymentTypes;
  }

  /**
   * Gets the List of authorized payment types. This list is populated according
   * to the individual authorization of each UserPaymentTypeAuthorizer
   * component.
   * 
   */
  public List getAuthorizedPaymentTypes() {
    return mAuthorizedPaymentTypes;
  }

  // Map of payment type to its Boolean authorization result
  Map mPotentialPaymentTypes = new HashMap(7);

  /**
   * Sets the Map of potential payment types.
   **/
  public void setPotentialPaymentTypes(Map pPotentialPaymentTypes) {
    mPotentialPaymentTypes = pPotentialPaymentTypes;
  }

  /**
   * Gets the Map of potential payment types and their authorization results.
   * It can be ignored in many applications where the
   * AuthorizedPaymentTypes is sufficient.
   * 
   */
  public Map getPotentialPaymentTypes() {
    return mPotentialPaymentTypes;
  }

  /**
   * Runs each configured authorizer against the profile parameter and renders
   * the output parameter with the authorized and potential payment types.
   **/
  public void service(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
      throws ServletException, IOException {
    // The cast throws ClassCastException if the parameter is not a Profile; a missing parameter
    // passes null to every authorizer.
    Profile profile = (Profile) pRequest.getObjectParameter(PROFILE);
    List authorizedPaymentTypes = new ArrayList();
    Map potentialPaymentTypes = new HashMap(7);
    // Every key is treated as a payment type; paymentTypeAuthorizers must be set, and each value
    // must be a UserPaymentTypeAuthorizer or the cast fails.
    Iterator iter = getPaymentTypeAuthorizers().keySet().iterator();
    while (iter.hasNext()) {
      // The paymentType is represented by the Map's keyword.
      String paymentType = (String)iter.next();

      // Values for the authorizers are pulled from the map using the keyword.
      UserPaymentTypeAuthorizer authorizer = 
          (UserPaymentTypeAuthorizer)getPaymentTypeAuthorizers().get(paymentType);
      
      // Fall back to the global authorization if the authorizer fails.
      boolean result = isGlobalAuthorization();
      // Only PaymentTypeAuthorizationException falls back to globalAuthorization; any other
      // exception from an authorizer leaves service.
      try {
        result = authorizer.authorizePaymentType(profile);
      } catch (PaymentTypeAuthorizationException exc) {
        if (isLoggingError()) logError(exc);
      }
      // Only types that end up true go into the list.
      if (result) authorizedPaymentTypes.add(paymentType);
      // Every type examined goes into the map, true or false, boxed as a Boolean.
      potentialPaymentTypes.put(paymentType, result);
    }
    // Both parameters are set before output is rendered, so the page can read them inside output.
    pRequest.setParameter(AUTHORIZED_PAYMENT_TYPES, authorizedPaymentTypes);
    pRequest.setParameter(POTENTIAL_PAYMENT_TYPES, potentialPaymentTypes);
    pRequest.serviceParameter(OUTPUT, pRequest, pResponse);
  }
}
