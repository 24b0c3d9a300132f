/*
 * Describes PriceDroplet to the droplet tooling through a single BeanDescriptor built once, when
 * the class loads, from a static array of parameter descriptors and the two category strings. The
 * array covers the priceList, product and sku inputs, typed as Object so either an item or an id
 * may be passed, plus the output, empty and error open parameters. Output and empty both reuse the
 * price descriptor, which is declared first because static fields initialize in textual order and
 * the later array reads it.
 */
package atg.commerce.pricing.priceLists;

import atg.droplet.DropletBeanInfo;
import atg.droplet.ParamDescriptor;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoServlet;

import java.beans.BeanDescriptor;

/**
 *
 * BeanInfo descriptor for the PriceDroplet.
 *
 **/

public class PriceDropletBeanInfo extends DropletBeanInfo {
    /** Class version string */
    public static String CLASS_VERSION =
        "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/priceLists/PriceDropletBeanInfo.java#2 $$Change: 890057 $";

    //
    // Constants
    //

    /** Functional component category */
    public static String FUNCTIONAL_COMPONENT_CATEGORY = "Servlet Beans";

    /** Feature component category */
    public static String FEATURE_COMPONENT_CATEGORY = "PriceLists";

    /**  Output parameter descriptors */
    private static final ParamDescriptor[] sOutputDescriptors = {
        new ParamDescriptor("price", "The price from the repository", RepositoryItem.class,
                            true, true)
    };

    /** Input and output parameter descriptors */
    private static final ParamDescriptor[] sParamDescriptors = {
        new ParamDescriptor("priceList", "The priceList to get the price from", Object.class,
                             false, false),
        new ParamDescriptor("product", "The product to use when searching for the price", Object.class,
                             false, false),
        new ParamDescriptor("sku", "The sku to use when searching for the price", Object.class,
                             false, false),
        new ParamDescriptor("output", "Output parameter which contains the price", DynamoServlet.class,
                            true, true, sOutputDescriptors),
        new ParamDescriptor("empty", "Output parameter which is rendered if there is no price", DynamoServlet.class,
                            true, true, sOutputDescriptors),
        new ParamDescriptor("error", "Any exception that may have occured while looking up the price", DynamoServlet.class,
                            true, true)
    };

    /** Bean descriptor */
    private static final BeanDescriptor sBeanDescriptor = createBeanDescriptor(
            PriceDroplet.class,
            null,
            "A Dynamo Servlet Bean which can be used to find the price object of a product/sku",
            sParamDescriptors,
            FUNCTIONAL_COMPONENT_CATEGORY,
            FEATURE_COMPONENT_CATEGORY);

    //
    // Get methods
    //

    /**
     *
     * This method gets the BeanDescriptor of the PriceDroplet.
     *
     * @return BeanInfo - BeanDescriptor
     **/

    public BeanDescriptor getBeanDescriptor() {
        // Hands back the same shared descriptor on every call rather than building a new one, so
        // all callers see one instance.
        return sBeanDescriptor;
    }

}
