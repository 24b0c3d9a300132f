/*
 * Describes the ShippingGroupSubtotal servlet bean to design tools through a DropletBeanInfo. It
 * lists the input "sg" (a ShippingGroup), the open parameter "output" and a "subtotal" output
 * typed as String. The class keeps one BeanDescriptor, built from the input descriptors when the
 * class loads, and returns it from getBeanDescriptor.
 */
package atg.projects.b2bstore.order;

import atg.droplet.DropletBeanInfo;
import atg.droplet.ParamDescriptor;

import java.beans.BeanDescriptor;

public class ShippingGroupSubtotalBeanInfo extends DropletBeanInfo
{


  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/projects/b2bstore/order/ShippingGroupSubtotalBeanInfo.java#2 $$Change: 890057 $";

  public static final String FUNCTIONAL_COMPONENT_CATEGORY = "Servlet Beans";

  /** OUTPUT PARAMETERS **/
  private static final ParamDescriptor[] sOutputDescriptors = { new ParamDescriptor("subtotal",
      "Total amount of the given shipping group", java.lang.String.class, false, false) };

  /** INPUT PARAMETERS **/
  private static final ParamDescriptor[] sParamDescriptors = {
      new ParamDescriptor("sg", "The shipping group of the order for which the total amount is to be returned",
          atg.commerce.order.ShippingGroup.class, true, true),
      new ParamDescriptor("output", "Rendered if the order or orders were found", atg.servlet.DynamoServlet.class, false,
          false), };

  /** BEAN DESCRIPTOR **/
  private static final BeanDescriptor sBeanDescriptor = createBeanDescriptor(ShippingGroupSubtotal.class, null,
      "This servlet calculates the total amount of the given Shipping Group", sParamDescriptors,
      FUNCTIONAL_COMPONENT_CATEGORY);

  /**
   * Static fields initialize in textual order, so sParamDescriptors must stay declared above
   * sBeanDescriptor or the descriptor is built from null.
   */
  @Override
  public BeanDescriptor getBeanDescriptor() {
    return sBeanDescriptor;
  }
}
