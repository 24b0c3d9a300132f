/*
 * Describes the CatalogPossibleValues servlet bean to design tools. Static descriptors for the
 * input parameters and the one "values" output element are put together once into a
 * BeanDescriptor, which getBeanDescriptor hands back. Static fields start up in the order written,
 * so each descriptor must come after the ones it takes in.
 */
package atg.commerce.catalog.custom;

import atg.droplet.ArrayElementParamDescriptor;
import atg.droplet.DropletBeanInfo;
import atg.droplet.ParamDescriptor;
import atg.repository.Repository;
import atg.servlet.DynamoServlet;

import java.beans.BeanDescriptor;

/**
 *
 * CatalogPossibleValuesBeanInfo is a BeanInfo file for the CatalogPossibleValues bean.
 */
public class CatalogPossibleValuesBeanInfo
  extends DropletBeanInfo
{
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/catalog/custom/CatalogPossibleValuesBeanInfo.java#2 $$Change: 890057 $";


  /**
   * Passed to createBeanDescriptor as the functional category for this component.
   */
  public static final String FUNCTIONAL_COMPONENT_CATEGORY =
    "Servlet Beans";

  /**
   * Passed to createBeanDescriptor as the feature category, next to the functional one.
   */
  public static final String FEATURE_COMPONENT_CATEGORY = "Catalog";

  /**
   * Describes the "values" element set while the output parameter renders. It must be declared
   * above sParamDescriptors, or the output entry there would take in null.
   */
  private static final ParamDescriptor sOutputDescriptor[] = {
    new ArrayElementParamDescriptor(
     "values",
     "result of repository search",
     Object.class,
     false,
     false,
      "array")
    };

  /**
   * The input parameters the droplet accepts, and the output parameter, which nests
   * sOutputDescriptor.
   */
  private static final ParamDescriptor [] sParamDescriptors = {
    new ParamDescriptor("repository", "the repository to use for the query",
                        Repository.class, true, false),
    new ParamDescriptor("catalog", "the catalog to limit the values to",
                        Repository.class, true, false),
    new ParamDescriptor(
        "sortProperties",
        "Optional. Specifies how elements are sorted. " +
        " If element is a String or Number, '+' is ascending, '-' is decending order." +
        " Specify a list of properties to sort by for primary-sort,secondary-sort,... " +
        "(e.g. '+p1,+p2,-p3')",
        String.class, true , true),
    new ParamDescriptor("itemDescriptorName",
                        "repository item descriptor name",
                        String.class, false, false),
    new ParamDescriptor("propertyName",
                        "name of linked property",
                        String.class, true, false),
    new ParamDescriptor(
        "output",
        "rendered once with the results of the repository query that are in the current catalog",
        DynamoServlet.class,
        false,
        true,
        sOutputDescriptor)
  };

  /**
   * Built once at class load from sParamDescriptors and the two category constants, so it must
   * follow them.
   */
  private static final BeanDescriptor sBeanDescriptor =
    createBeanDescriptor(CatalogPossibleValues.class,
                         (String)null,
                         "This servlet renders a collection of valid tag values (values in the current user's catalog) for the specified item descriptor's property",
                         sParamDescriptors,
                         FUNCTIONAL_COMPONENT_CATEGORY, FEATURE_COMPONENT_CATEGORY);

  /**
   * Method to return the component's BeanDescriptor.
   * @return BeanDescriptor
   */
  @Override
  public BeanDescriptor getBeanDescriptor() {
    // Returns the shared static instance, so every call gives back the same descriptor object.
    return sBeanDescriptor;
  } // getBeanDescriptor
 
} // CatalogPossibleValuesBeanInfo
