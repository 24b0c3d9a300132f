package atg.commerce.catalog.comparison;

import atg.droplet.DropletBeanInfo;
import atg.droplet.ParamDescriptor;
import atg.servlet.DynamoServlet;

import java.beans.BeanDescriptor;

/**
 * 
 * Bean that figures out if
 * a product/sku/category combination is included in a product comparison
 * list.
 * <p>
 * JavaBeans standard bean info for droplet: atg.commerce.catalog.comparison.ProductListContains
 * 
 * @version $Id: //product/DCS/version/11.1/Java/atg/commerce/catalog/comparison/ProductListContainsBeanInfo.java#2 $$Change: 890057 $
 * @see atg.commerce.catalog.comparison.ProductListContains
 */
public class ProductListContainsBeanInfo extends DropletBeanInfo {
  /**
   * Class version
   * @beta
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/catalog/comparison/ProductListContainsBeanInfo.java#2 $$Change: 890057 $";

  /**
   * The functional category this bean belongs to.
   * @beta
   */
  public static final String FUNCTIONAL_CATEGORY = "Servlet Beans";

  /**
   * The feature category this bean belongs to.
   * @beta
   */
  public static final String FEATURE_CATEGORY = "Product Comparison";

  /**
   * The descriptors for parameters of this bean.
   * @beta
   */
  private static final ParamDescriptor[] sParamDescriptors = {

    // input parameters
    
    new ParamDescriptor(
      "productList",
      "The ProductComparisonList to check",
      ProductComparisonList.class, false, false),
    new ParamDescriptor(
      "productID",
      "The repository id of the product to look for in the list",
      String.class, false, false),
    new ParamDescriptor(
      "categoryID", "The repository id of the product's parent category; if"
      + " omitted, the product's default parent category will be used",
      String.class, true, false),
    new ParamDescriptor(
      "skuID", "The repository id of the sku to look for in the list; if"
      + " omitted, any sku of the product will match",
      String.class, true, false),
    new ParamDescriptor(
      "repositoryKey", "An optional key used to select an alternate product" 
      + " catalog repository; if null, the default product catalog will" 
      + " be used",
      String.class, true, false),
    
    // open parameters
    
    new ParamDescriptor(
      "true", "Rendered if the specified product/category/sku appears in the "
      + "comparison list",
      DynamoServlet.class, true, true, null),
    new ParamDescriptor(
      "false", "Rendered if the specified product/category/sku does not " 
      + "appear in the comparison list",
      DynamoServlet.class, true, true, null)
  };

  /**
   * The descriptor for this bean.
   * @beta
   */
  private static final BeanDescriptor sBeanDescriptor = createBeanDescriptor(
    ProductListContains.class, null,
    "Queries whether a product appears in a product comparison list",
    sParamDescriptors, FUNCTIONAL_CATEGORY, FEATURE_CATEGORY);
    
  /**
   * Returns the descriptor for this bean.
   * @beta
   */
  public BeanDescriptor getBeanDescriptor() {
    // The descriptor is built once when the class loads and is shared by every instance. It lists
    // the droplet's input parameters and the true and false open parameters, one of which is
    // rendered per request.
    return sBeanDescriptor;
  }
}
