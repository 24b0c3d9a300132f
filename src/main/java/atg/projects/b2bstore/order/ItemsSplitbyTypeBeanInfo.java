/*
 * Describes the ItemsSplitbyType servlet bean to design tools through a DropletBeanInfo. Its
 * inputs "order" and "type" and its open parameters "true" and "false" are listed in
 * sParamDescriptors, and a single BeanDescriptor is built from them when the class loads. Every
 * getBeanDescriptor call returns that one shared descriptor.
 */
package atg.projects.b2bstore.order;

import atg.droplet.DropletBeanInfo;
import atg.droplet.ParamDescriptor;

import java.beans.BeanDescriptor;

public class ItemsSplitbyTypeBeanInfo extends DropletBeanInfo
{

  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/projects/b2bstore/order/ItemsSplitbyTypeBeanInfo.java#2 $$Change: 890057 $";

  public static final String FUNCTIONAL_COMPONENT_CATEGORY = "Servlet Beans";

  private static final ParamDescriptor[] sOutputDescriptors = {};

  private static final ParamDescriptor[] sParamDescriptors = {
      new ParamDescriptor("order", "The order on which item split type is determined", atg.commerce.order.Order.class, false, false),
      new ParamDescriptor("type", "The type of split to be determined on the order", java.lang.String.class, false, false),
      new ParamDescriptor("false", "This oparam is rendered if the given type is not split at item level, rather at order level",
          atg.servlet.DynamoServlet.class, true, false),
      new ParamDescriptor("true", "This oparam is rendered if the given type is split at item level of order",
          atg.servlet.DynamoServlet.class, true, false),

  };

  /**
   * Static fields initialize in textual order, so sParamDescriptors must stay declared above this
   * line; moved below it, createBeanDescriptor would receive null.
   */
  private static final BeanDescriptor sBeanDescriptor = createBeanDescriptor(ItemsSplitbyType.class, null,
      "This servlet determines whether the give type is determined at item or order level", sParamDescriptors,
      FUNCTIONAL_COMPONENT_CATEGORY);

  @Override
  public BeanDescriptor getBeanDescriptor() {
    // The same instance is returned on each call; nothing is rebuilt per request.
    return sBeanDescriptor;
  }


}
