/*
 * Describes the IsHardGoodsDroplet servlet bean: three parameter descriptors (the order input and
 * the true and false open parameters), a description and two category labels are combined once, at
 * class load, into a single BeanDescriptor that getBeanDescriptor hands back.
 */
package atg.commerce.order;

import atg.droplet.DropletBeanInfo;
import atg.droplet.ParamDescriptor;
import atg.servlet.DynamoServlet;

import java.beans.BeanDescriptor;

/**
 * A BeanInfo class for IsHardGoodsDroplet
 */
public class IsHardGoodsDropletBeanInfo extends DropletBeanInfo {

  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/IsHardGoodsDropletBeanInfo.java#2 $$Change: 890057 $";

  /**
   * Both category labels are read only when sBeanDescriptor is built, so later changes to them do
   * not reach the descriptor.
   */
  public static String FUNCTIONAL_COMPONENT_CATEGORY = "Servlet Beans";
  public static String FEATURE_COMPONENT_CATEGORY = "Order Management";

  /**
   * Must stay declared above sBeanDescriptor, because static initializers run in textual order and
   * createBeanDescriptor would otherwise receive null.
   */
  private static final ParamDescriptor[] sParamDescriptors = {

     new ParamDescriptor("order", "Order object that is inspected for a HardgoodShippingGroup with commerce items.",
                         OrderImpl.class, false, false),
    new ParamDescriptor("true", "Rendered if order contains items in a HardgoodShippingGroup", DynamoServlet.class, true, true),
    new ParamDescriptor("false", "Rendered if order does not contain items in a HardgoodShippingGroup", DynamoServlet.class, true, true)
  };

   private static final BeanDescriptor sBeanDescriptor = createBeanDescriptor(IsHardGoodsDroplet.class, null,
      "A Dynamo Servlet Bean that can be used to determine if an order contains any Hardgood shipping groups.",
      sParamDescriptors,
      FUNCTIONAL_COMPONENT_CATEGORY, FEATURE_COMPONENT_CATEGORY);

  /**
   * Every call returns the same shared descriptor instance.
   */
  public BeanDescriptor getBeanDescriptor() {
    return sBeanDescriptor;
  }
}
