/*
 * Describes the PriceEachItemDroplet component to the servlet bean tooling: its named input
 * parameters, its output open parameter, the element that output exposes, and the category strings
 * it is listed under. The descriptor tables are built once in static initializers. The nested
 * output table comes first, then the parameter table, then the bean descriptor. getBeanDescriptor
 * hands back that single prebuilt descriptor.
 */
package atg.commerce.pricing;

import atg.droplet.DropletBeanInfo;
import atg.droplet.ParamDescriptor;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoServlet;

import java.beans.BeanDescriptor;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * BeanInfo for the droplet which can be used to price each item in a collection.
 * 
 */
public class 
PriceEachItemDropletBeanInfo 
  extends DropletBeanInfo
{
  //---------------------------------------------------------------------------
  // static variables
  //---------------------------------------------------------------------------

  /**
   * Class &amp; version property.
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/PriceEachItemDropletBeanInfo.java#2 $$Change: 890057 $";
  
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
      "The collection of priced CommerceItems",
      List.class,
      true,
      true
      )
    };

  /**
   * Seven entries, with output last and carrying sOutputDescriptors as its nested table. items is
   * the only entry whose two boolean flags are both false; every other input has the first flag
   * true, and only output also has the second flag true. Static fields initialize in textual
   * order, so sOutputDescriptors must stay declared above this array or output would receive null.
   */
  private static final ParamDescriptor sParamDescriptors[] =
    {
    new ParamDescriptor
      (
      "items", 
      "The collection or array of items to price",
      Collection.class,
      false,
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
   * Built from sParamDescriptors and the two category strings, so it must follow them in the file.
   * The descriptor is created once when the class loads and is shared by every instance.
   */
  private static final BeanDescriptor sBeanDescriptor =
    createBeanDescriptor
      (
      PriceEachItemDroplet.class,
      null,
      "A Dynamo Servlet Bean that can be used to price a collection of items",
      sParamDescriptors,
      FUNCTIONAL_COMPONENT_CATEGORY,
      FEATURE_COMPONENT_CATEGORY 
      );

  //---------------------------------------------------------------------------
  // methods
  //---------------------------------------------------------------------------

  //-------------------------------------
  /**
   * Returns a bean descriptor for the PriceEachItemDroplet class.
   *
   * @return Bean descriptor for the PriceEachItemDroplet class.
   */

  public BeanDescriptor getBeanDescriptor()
    {
    // Does no per-call work: every call returns the same object, so any change a caller makes to
    // it is seen by later callers.
    return sBeanDescriptor;
    } // getBeanDescriptor()
  
  } // class PriceEachItemDropletBeanInfo
