/*
 * Supplies the bean descriptor for PriceItemDroplet, which prices one item. It lists the accepted
 * input parameters, the output open parameter, the single CommerceItem element bound inside that
 * output, and the two listing categories. Three static tables are chained, each built from the one
 * declared above it, and getBeanDescriptor simply returns the last.
 */
package atg.commerce.pricing;

import atg.commerce.order.CommerceItem;
import atg.droplet.DropletBeanInfo;
import atg.droplet.ParamDescriptor;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoServlet;

import java.beans.BeanDescriptor;
import java.util.Collection;
import java.util.Locale;

/**
 * BeanInfo for the droplet which can be used to price a single item.
 * 
 */
public class 
PriceItemDropletBeanInfo 
  extends DropletBeanInfo
{
  //---------------------------------------------------------------------------
  // static variables
  //---------------------------------------------------------------------------

  /**
   * Class &amp; version property.
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/PriceItemDropletBeanInfo.java#2 $$Change: 890057 $";
  
  /**
   * String identifying the functional component category for this servlet 
   * bean.
   */
  public static String FUNCTIONAL_COMPONENT_CATEGORY = "Servlet Beans";
  
  /**
   * String identifying the feature component category for this servlet 
   * bean.
   */
  public static String FEATURE_COMPONENT_CATEGORY = "Pricing";
  
  //---------------------------------------------------------------------------
  // constants
  //---------------------------------------------------------------------------

  private static final ParamDescriptor sOutputDescriptors[] =
    {
    new ParamDescriptor
      (
      "element", 
      "The priced CommerceItem",
      CommerceItem.class,
      true,
      true
      )
    };

  /**
   * Eight entries. item is the only one with both boolean flags false and is typed as Object, so
   * any value matches the declared type, while quantity is declared as Long. output, placed last,
   * is the only entry with the second flag true and the only one given a nested table. Because
   * static initializers run top to bottom, sOutputDescriptors has to be declared before this array
   * or output would be built with null.
   */
  private static final ParamDescriptor sParamDescriptors[] =
    {
    new ParamDescriptor
      (
      "item", 
      "The object to price",
      Object.class,
      false,
      false
      ),

    new ParamDescriptor
      (
      "quantity", 
      "The number of items to price",
      Long.class,
      true,
      false
      ),

    new ParamDescriptor
      (
      "elementName", 
      "This parameter can be used to change the default name of " +
      "the element which is bound into the scope of the output oparam",
      String.class,
      true,
      false
      ),

    new ParamDescriptor
      (
      "pricingModels", 
      "A collection of pricing models that should be used to price the items",
      Collection.class,
      true,
      false
      ),

    new ParamDescriptor
      (
      "locale", 
      "The locale the the pricing should take place within",
      Locale.class,
      true,
      false
      ),

    new ParamDescriptor
      (
      "profile", 
      "The user for whom pricing is performed",
      RepositoryItem.class,
      true,
      false
      ),

    new ParamDescriptor
      (
      "product", 
      "The object which represents the product definition of the item to price",
      Object.class,
      true,
      false
      ),

    new ParamDescriptor
      (
      "output", 
      "Output parameter which contains the priced item",
      DynamoServlet.class,
      true,
      true,
      sOutputDescriptors
      )
    };

  /**
   * Combines the droplet class, the descriptive text, sParamDescriptors and both category strings.
   * It depends on sParamDescriptors already being set, which the declaration order ensures, and is
   * made once per class load.
   */
  private static final BeanDescriptor sBeanDescriptor =
    createBeanDescriptor
      (
      PriceItemDroplet.class,
      null,
      "A Dynamo Servlet Bean which can be used to price a single item",
      sParamDescriptors,
      FUNCTIONAL_COMPONENT_CATEGORY,
      FEATURE_COMPONENT_CATEGORY
      );

  //---------------------------------------------------------------------------
  // methods
  //---------------------------------------------------------------------------

  //-------------------------------------
  /**
   * Returns a bean descriptor for the PriceItemDroplet class.
   *
   * @return Bean descriptor for the PriceItemDroplet class.
   */

  public BeanDescriptor getBeanDescriptor()
    {
    // Returns the shared static descriptor rather than a new one, so all callers see the same
    // instance and any change made to it.
    return sBeanDescriptor;
    } // getBeanDescriptor()
  
  } // class PriceItemDropletBeanInfo
