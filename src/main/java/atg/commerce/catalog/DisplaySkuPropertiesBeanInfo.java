/*
 * Describes the DisplaySkuProperties servlet bean to tools through static descriptors built once
 * at class load. The parameter descriptors and the two category strings feed a single bean
 * descriptor, and getBeanDescriptor hands back that shared instance. Static initializers run top
 * to bottom, so every array and string must be declared before the bean descriptor that reads
 * them.
 */
package atg.commerce.catalog;

import atg.droplet.DropletBeanInfo;
import atg.droplet.ParamDescriptor;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoServlet;

import java.beans.BeanDescriptor;

/**
 *
 *  This class is to specify attributes of the DisplaySkuProperties class.
 *  Like reading-writability, creating beaninfo for parameters, etc...
 */
public class DisplaySkuPropertiesBeanInfo extends DropletBeanInfo {
  public static String CLASS_VERSION =
      "$Id: //product/DCS/version/11.1/Java/atg/commerce/catalog/DisplaySkuPropertiesBeanInfo.java#2 $$Change: 890057 $";

  /**
   * Passed with the feature category into createBeanDescriptor, which groups the component by
   * these two strings.
   */
  public static final String FUNCTIONAL_COMPONENT_CATEGORY = "Servlet Beans";

  public static final String FEATURE_COMPONENT_CATEGORY = "Catalog";

  /**
   * Declared before sParamDescriptors because its "output" entry nests this array as the
   * parameters that oparam exposes.
   */
  private static final ParamDescriptor sOutputDescriptors[] = { new ParamDescriptor("displayElement",
      "The concatenated string of the various Sku properties", java.lang.String.class, true, true) };

  /**
   * Among these entries, "sku" alone has false as its first boolean flag, while "output" and
   * "empty" are the only ones with both flags true.
   */
  private static final ParamDescriptor sParamDescriptors[] = {
      new ParamDescriptor("displayElementName",
          "Used to change the default elementName " + "that is bound to the scope of the output oparam.",
          java.lang.String.class, true, false),

      new ParamDescriptor("delimiter",
          "Used to change the default " + "delimiter that separates the Sku properties.", java.lang.String.class,
          true, false),

      new ParamDescriptor("sku", "Object that the Sku properties are obtained from.", RepositoryItem.class, false,
          false),

      new ParamDescriptor("product", "Contains list of a Skus displayable properties.", RepositoryItem.class, true,
          false),

      new ParamDescriptor("propertyList", "Comma separated list of properties to extract from "
          + "the Sku, used instead of getting properties from the product.", String.class, true, false),

      new ParamDescriptor("output", "Output parameter which contains the " + "displayElement parameter.",
          DynamoServlet.class, true, true, sOutputDescriptors),

      new ParamDescriptor("empty", "Output parameter that is rendered if the properties " + "are not able to be obtained..",
          DynamoServlet.class, true, true) };

  // describe the component
  private static final BeanDescriptor sBeanDescriptor = createBeanDescriptor(DisplaySkuProperties.class, null,
      "A Dynamo Servlet Bean that can be used to concatenate several Sku properties together", sParamDescriptors,
      FUNCTIONAL_COMPONENT_CATEGORY, FEATURE_COMPONENT_CATEGORY);

  /**
   *
   * Retrieves the bean descriptor for this class.
   *
   * @return the bean descriptor.
   */
  @Override
  public BeanDescriptor getBeanDescriptor() {
    // Every call returns the same descriptor built during class initialization, not a new one.
    return sBeanDescriptor;
  }
}
