/*
 * Describes PurchaselistItemDroplet to tools that read bean info: a static table of four
 * parameters is folded into one bean descriptor, filed under the "Servlet Beans" category, which
 * getBeanDescriptor hands back.
 */
package atg.projects.b2bstore.purchaselists;

import atg.droplet.DropletBeanInfo;
import atg.droplet.ParamDescriptor;
import atg.servlet.DynamoServlet;

import java.beans.BeanDescriptor;

public class PurchaselistItemDropletBeanInfo extends DropletBeanInfo {

  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/projects/b2bstore/purchaselists/PurchaselistItemDropletBeanInfo.java#2 $$Change: 890057 $";
  public static final String FUNCTIONAL_COMPONENT_CATEGORY = "Servlet Beans";

  /**
   * The two id inputs pass false for both trailing flags, while the two rendered parameters,
   * output and error, pass true.
   */
  private static final ParamDescriptor sParamDescriptors[] = { 
      new ParamDescriptor("purchaselistId", "The id of the purchaselist", String.class, false, false),
      new ParamDescriptor("purchaseitemId", "The id of the purchaselist item", String.class, false, false),
      new ParamDescriptor("output","Rendered on success of removing or buying item off list.",DynamoServlet.class, true, true),
      new ParamDescriptor("error","Any exception that may have occured during processing.",DynamoServlet.class, true, true)
      };
  
  /**
   * Static fields initialize in textual order, so sParamDescriptors must stay above this line or a
   * null table would be passed in; the descriptor is built once and shared by every call.
   */
  private static final BeanDescriptor sBeanDescriptor = 
    createBeanDescriptor(PurchaselistItemDroplet.class, null,
                         "This servlet looks up purchase list item from the list and removes or moves the list to the current shopping cart",
                         sParamDescriptors, FUNCTIONAL_COMPONENT_CATEGORY);

  public BeanDescriptor getBeanDescriptor() {
    return sBeanDescriptor;
  }
}
