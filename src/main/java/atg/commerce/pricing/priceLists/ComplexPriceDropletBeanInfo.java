package atg.commerce.pricing.priceLists;

import atg.droplet.DropletBeanInfo;
import atg.droplet.ParamDescriptor;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoServlet;

import java.beans.BeanDescriptor;

//--------------------------------------------------------------------------------
 /**
  * The ComplexPriceDropletBeanInfo class extends DropletBeanInfo so that we can indicate 
  * the property descriptions of each of the droplets IO names.
  **/

public class ComplexPriceDropletBeanInfo extends DropletBeanInfo 
{

    public static String CLASS_VERSION =
	"$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/priceLists/ComplexPriceDropletBeanInfo.java#2 $$Change: 890057 $";

    //------------------------------------------------------------------------------
    // Constants

    /** FUNCTIONAL_COMPONENT_CATEGORY 
     * This is the name of the functional area in which the Servlet aspect
     * of this component will be listed in the Component Browser.
     */
    public static String FUNCTIONAL_COMPONENT_CATEGORY = 
	"Servlet Beans";

    /** FEATURE_COMPONENT_CATEGORY 
     * This is the name of the feature area in which the Servlet aspect
     * of this component will be listed in the Component Browser.
     */
    public static String FEATURE_COMPONENT_CATEGORY = 
	"PriceLists";


    //------------------------------------------------------------
    // The detailed information about the output parameters
    private static final ParamDescriptor [] sOutputDescriptors = new ParamDescriptor [] {
	new ParamDescriptor(
	    ComplexPriceDroplet.LEVELMINIMUMS, 
	    "The list of minimum quantities for each level in the complex price", 
	    Object.class,
	    true,
	    true
	),
	new ParamDescriptor(
	    ComplexPriceDroplet.LEVELMAXIMUMS, 
	    "The list of maximum quantities for each level in the complex price", 
	    Object.class,
	    true,
	    true
	),
	new ParamDescriptor(
	    ComplexPriceDroplet.PRICES, 
	    "The list of prices for each level in the complex price", 
	    Object.class,
	    true,
	    true
	),
	new ParamDescriptor(
	    ComplexPriceDroplet.NUM_LEVELS, 
	    "The number of levels in the complex price", 
	    Integer.class,
	    true,
	    true
	)
    };

    //--------------------------------------------------------------
    // The detailed information about the input parameters
    
    private static final ParamDescriptor [] sParamDescriptors = new ParamDescriptor []
    {
	new ParamDescriptor(
	    "complexPrice", 
	    "The complexPrice to get the details from",
	    RepositoryItem.class,
	    false,
	    false
	),
	new ParamDescriptor(
	    "output", 
	    "Output parameter which contains the detailed information", 
	    DynamoServlet.class, 
	    true,
	    true,
	    sOutputDescriptors
	),
	new ParamDescriptor(
	    ComplexPriceDroplet.ERROR, 
	    "Any exception that may have occured while looking up the complex price", 
	    DynamoServlet.class, 
	    true,
	    true
	)
    };

    //-------------------------------------
    private static final BeanDescriptor sBeanDescriptor =
    createBeanDescriptor(
	ComplexPriceDroplet.class,
	null,
	"A Dynamo Servlet Bean which can be used to find return the detailed information in a complex price",
	sParamDescriptors,
        FUNCTIONAL_COMPONENT_CATEGORY,
        FEATURE_COMPONENT_CATEGORY
    );


    /**
     * The descriptor is built once in a static field and shared by every call. Output names come
     * from ComplexPriceDroplet constants, so renaming them there keeps this in step, while
     * "complexPrice" and "output" are repeated as literals and must be changed by hand.
     * complexPrice is declared as a RepositoryItem, although the droplet also accepts a String id.
     */
    public BeanDescriptor getBeanDescriptor() {
	return sBeanDescriptor;
    }
    
}
