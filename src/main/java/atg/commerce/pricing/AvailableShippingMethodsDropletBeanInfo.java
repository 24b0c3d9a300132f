/*
 * Describes the AvailableShippingMethods droplet to tooling: its input parameters, its output open
 * parameter with the list it exposes, and its categories. The static arrays are built once when
 * the class loads, and getBeanDescriptor returns the same shared descriptor on every call.
 */
package atg.commerce.pricing;

import atg.commerce.order.ShippingGroup;
import atg.droplet.DropletBeanInfo;
import atg.droplet.ParamDescriptor;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoServlet;

import java.beans.BeanDescriptor;
import java.util.Collection;
import java.util.List;

/**
 * <p> BeanInfo descriptor for the AvailableShippingMethods droplet (shipping methods
 * to be displayed for a particular shipping group).
 */
public class AvailableShippingMethodsDropletBeanInfo extends DropletBeanInfo {
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/AvailableShippingMethodsDropletBeanInfo.java#2 $$Change: 890057 $";
  public static String FUNCTIONAL_COMPONENT_CATEGORY = "Servlet Beans";
  public static String FEATURE_COMPONENT_CATEGORY = "Fulfillment";

  /**
   * Parameters set while the output open parameter renders; its single entry holds the list of
   * shipping method codes.
   */
  private static final ParamDescriptor[] sOutputDescriptors = new ParamDescriptor[] {
    new ParamDescriptor("availableShippingMethods", 
                      "A list of shipping method codes which can be used as a shippingMethod value in a HardgoodShippingGroup",
                      List.class, true, true)
    };

  /**
   * The output entry nests sOutputDescriptors, which is why that array is declared first: static
   * initializers run in textual order, and a later declaration would still be null here.
   */
  private static final ParamDescriptor[] sParamDescriptors = new ParamDescriptor[] {
    new ParamDescriptor("shippingGroup", "The ShippingGroup that needs to be shipped",
                        ShippingGroup.class, false, false),
    new ParamDescriptor("pricingModels", "A collection of shipping pricing models",
                        Collection.class, true, false),
    new ParamDescriptor("profile", "The RepositoryItem which represents the user requesting the shipping methods.",
                        RepositoryItem.class, true, false),
    new ParamDescriptor("locale", "The locale of the user requesting the shipping methods.",
                        Object.class, true, false),
    new ParamDescriptor("output", "Output parameter that contains a list of shipping method codes.",
                        DynamoServlet.class, true, true, sOutputDescriptors)
  };

  /**
   * Declared after both arrays for the same initialization-order reason; the two category
   * constants supply its functional and feature groupings.
   */
  private static final BeanDescriptor sBeanDescriptor = 
    createBeanDescriptor(AvailableShippingMethodsDroplet.class,
        null,
         "Display available shipping methods for a particular shipping group.", 
         sParamDescriptors, 
         FUNCTIONAL_COMPONENT_CATEGORY, 
         FEATURE_COMPONENT_CATEGORY);

  public BeanDescriptor getBeanDescriptor() { return sBeanDescriptor; }
}
