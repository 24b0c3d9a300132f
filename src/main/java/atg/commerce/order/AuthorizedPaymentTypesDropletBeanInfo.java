package atg.commerce.order;

import atg.droplet.DropletBeanInfo;
import atg.droplet.ParamDescriptor;
import atg.servlet.DynamoServlet;
import atg.userprofiling.Profile;

import java.beans.BeanDescriptor;
import java.util.List;
import java.util.Map;

/**
 * This BeanInfo class specifies the bean descriptor information for 
 * the AuthorizedPaymentTypesDroplet class.
 *
 */
public class AuthorizedPaymentTypesDropletBeanInfo extends DropletBeanInfo {
  /** Standard version string */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/AuthorizedPaymentTypesDropletBeanInfo.java#2 $$Change: 890057 $";

  /**
   * The output parameter names declared below, authorizedPaymentTypes and potentialPaymentTypes,
   * must match the request parameter names the droplet sets; renaming one side alone leaves the
   * page reading nothing. The profile parameter is declared as optional input, and output is the
   * one required open parameter.
   */
  public final static String FUNCTIONAL_COMPONENT_CATEGORY = "Servlet Beans";

  /**
   * Definition of all output ParamDescriptors used by the AuthorizedPaymentTypesDroplet 
   * Servlet Bean class.
   */
  private static final ParamDescriptor[] sOutputDescriptors = {
  
  new ParamDescriptor("authorizedPaymentTypes", 
                                "The List of payment types the user is authorized to use.",
                                List.class,
                                true, false
                                ),

  new ParamDescriptor("potentialPaymentTypes", 
                                "The Map of payment types considered for authorization and the " +
                                "boolean result.",
                                Map.class,
                                true, false
                                )
  };
  
  /**
   * Definition of all ParamDescriptors used by the AuthorizedPaymentTypesDroplet 
   * Servlet Bean class.
   */
  private static final ParamDescriptor[] sParamDescriptors = {

  new ParamDescriptor("output", 
                                "Output parameter which contains the authorization results.", 
                                DynamoServlet.class, true, true,
                                sOutputDescriptors),

  new ParamDescriptor("profile", 
                          "Provides a reference to the Profile object.", 
                          Profile.class, true, false)
  };

  
  /**
   * The BeanDescriptor for the AuthorizedPaymentTypesDroplet class
   */
  private static final BeanDescriptor sBeanDescriptor =
                     createBeanDescriptor(AuthorizedPaymentTypesDroplet.class, null,
                 "This Dynamo Servlet Bean is used to determine the payment types that a user " +
                 "is authorized to use.", sParamDescriptors);
  

  /**
   * Returns the beanDescriptor for the AuthorizedPaymentTypesDroplet class
   */
  public BeanDescriptor getBeanDescriptor () { return sBeanDescriptor; }
}
