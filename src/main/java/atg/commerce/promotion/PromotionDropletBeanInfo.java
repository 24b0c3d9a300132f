package atg.commerce.promotion;

import atg.droplet.DropletBeanInfo;
import atg.droplet.ParamDescriptor;
import atg.repository.RepositoryItem;

import java.beans.BeanDescriptor;

/**
 * Describes PromotionDroplet to tools. It declares two RepositoryItem inputs, promotion and
 * profile, and files the bean under the "Servlet Beans" and "Promotion" categories. The descriptor
 * is built once when the class loads and shared by every instance.
 */
public class PromotionDropletBeanInfo
  extends DropletBeanInfo
{

  //-------------------------------------
  // Static Variables
  //-------------------------------------

  public static String CLASS_VERSION =
      "$Id: //product/DCS/version/11.1/Java/atg/commerce/promotion/PromotionDropletBeanInfo.java#2 $$Change: 890057 $";


  /*******    Component Categories    *******/

  /** A Value to identify that this component is a servlet bean
   *  @beaninfo description: A Value to identify that this component is a servlet bean
   **/
  public static String FUNCTIONAL_COMPONENT_CATEGORY =
      "Servlet Beans";

  /** A Value to identify that this component is part of the promotions feature
   *  @beaninfo description: A Value to identify that this component is part of the promotions feature
   **/
  public static String FEATURE_COMPONENT_CATEGORY =
      "Promotion";

  //-------------------------------------
  /**
   * This is the parameter descriptor for the error output parameter
   **/
  private static final ParamDescriptor ERROR_PARAM =
    new ParamDescriptor( "error",
                         "Any error that may have occured",
                         Object.class,
                         true, true );

  /** 
   * This is the list of parameter descriptors for the output parameters
   **/
  private static final ParamDescriptor[] sOutputDescriptors =
    { ERROR_PARAM };

  //-------------------------------------
  /**
   * This is the list of parameter descriptors
   **/
  private static final ParamDescriptor [] sParamDescriptors = {
    new ParamDescriptor("promotion", 
                        "Promotion that gets associated with the profile",
                        RepositoryItem.class, true, false),
    new ParamDescriptor("profile",
                        "Optional.  Profile that promotion is associated with.",
                        RepositoryItem.class, true, false) 
  };

  //-------------------------------------
  /**
   * This is the descriptor for this class
   **/
  private static final BeanDescriptor  sBeanDescriptor = createBeanDescriptor
    ( PromotionDroplet.class, null,
      "A Dynamo Servlet Bean that associates a promotion with a profile",
      sParamDescriptors,
      FUNCTIONAL_COMPONENT_CATEGORY, FEATURE_COMPONENT_CATEGORY );

  //-------------------------------------
  /**
   * return the bean descriptor property associated with this class
   **/
  public BeanDescriptor getBeanDescriptor()
    { return sBeanDescriptor; }

}
