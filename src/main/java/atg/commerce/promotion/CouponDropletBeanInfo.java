/*
 * Describes CouponDroplet to the Dynamo bean tooling: its description, its two category labels,
 * and its input and output parameters. The "output" descriptor nests the "coupon" descriptor, so
 * sOutputDescriptors is declared before sParamDescriptors, which refers to it during static
 * initialization. All the descriptors are combined once, at class load, into a single
 * BeanDescriptor, which is what getBeanDescriptor hands out.
 */
package atg.commerce.promotion;

import atg.droplet.DropletBeanInfo;
import atg.droplet.ParamDescriptor;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoServlet;

import java.beans.BeanDescriptor;

/**
 * The BeanInfo class for CouponDroplet.
 *
 */
public class CouponDropletBeanInfo extends DropletBeanInfo {
  public static String CLASS_VERSION = 
      "$Id: //product/DCS/version/11.1/Java/atg/commerce/promotion/CouponDropletBeanInfo.java#2 $$Change: 890057 $";

  //// componentCategory constants
  public static String FUNCTIONAL_COMPONENT_CATEGORY = "Servlet Beans";
  /**
   * Both category strings are public and not final, but they are read only when sBeanDescriptor is
   * built at class load, so reassigning them later does not change the descriptor.
   */
  public static String FEATURE_COMPONENT_CATEGORY    = "Promotion";

  //-------------------------------------
  ////----- output ParamDescriptors -----

  private final static ParamDescriptor[] sOutputDescriptors = {
    new ParamDescriptor("coupon", "The coupon object",
                        RepositoryItem.class, true, true),
  };

  //-------------------------------------
  ////----- in-param ParamDescriptors -----

  private final static ParamDescriptor[] sParamDescriptors = {
    new ParamDescriptor("promotion", "Promotion object used to make a coupon",
                        RepositoryItem.class, true, false),
    new ParamDescriptor("promoId", "Used to obtain a promotion using PromotionTools.",
                        String.class, true, false),
    new ParamDescriptor("output", "Output parameter which contains the coupon parameter.",
                        DynamoServlet.class, true, true, sOutputDescriptors),
    new ParamDescriptor("error", "Output parameter that is rendered if error occurs",
                        DynamoServlet.class, true, true),
  };

  //-------------------------------------
  ////----- putting it all together -----

  private static final BeanDescriptor sBeanDescriptor = 
    createBeanDescriptor(CouponDroplet.class, null, 
                         "A Dynamo Servlet Bean that can be used to create a coupon",
                         sParamDescriptors,
                         CouponDropletBeanInfo.FUNCTIONAL_COMPONENT_CATEGORY,
                         CouponDropletBeanInfo.FEATURE_COMPONENT_CATEGORY);

  //-------------------------------------
  public BeanDescriptor getBeanDescriptor() { 
    // Every call returns the same shared instance built at class load; no new descriptor is
    // created per call.
    return sBeanDescriptor; 
  }
}
