package atg.commerce.catalog.comparison;

import atg.core.i18n.LayeredResourceBundle;
import atg.service.dynamo.LangLicense;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Contains a variety of localized property names commonly used in the catalog
 * caching process.
 * 
   @version $Id: //product/DCS/version/11.1/Java/atg/commerce/catalog/comparison/PropertyNameConstants.java#2 $
 * @beta
 */
public class PropertyNameConstants {
  /**
   * Class version string
   * @beta
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/catalog/comparison/PropertyNameConstants.java#2 $$Change: 890057 $";

  //--- Resource bundle holding the property names
  private static ResourceBundle sResourceBundle = 
      LayeredResourceBundle.getBundle(
          "atg.commerce.catalog.comparison.PropertyNameResources", 
          LangLicense.getLicensedDefault());

  //---------------------------
  /**
   * The name of item type parentCategory
   * @beta
   */
  public static final String PARENT_CATEGORY = 
      getStringResource("parentCategory");
  /**
   * The name of item type childSKUs
   * @beta
   */
  public static final String CHILD_SKUS = 
      getStringResource("childSKUs");
  /**
   * The name of item type category
   * @beta
   */
  public static final String CATEGORY = 
      getStringResource("category");
  /**
   * The name of item type product
   * @beta
   */
  public static final String PRODUCT = 
      getStringResource("product");
  /**
   * The name of the item type sku
   * @beta
   */
  public static final String SKU = 
      getStringResource("sku");

  /**
   * The name of the property inventoryInfo
   * @beta
   */
  public static final String INVENTORY = 
      getStringResource("inventoryInfo");
  /**
   * The name of the property priceInfo
   * @beta
   */
  public static final String PRICE_INFO = 
      getStringResource("priceInfo");
  /**
   * The name of the property id.
   * The id property's name
   * @beta
   */
  public static final String ID = getStringResource("id");
  /**
   * The name of the property productLink
   * @beta
   */
  public static final String PRODUCT_LINK = 
      getStringResource("productLink");
  /**
   * The name of the property categoryLink
   * @beta
   */
  public static final String CATEGORY_LINK = 
      getStringResource("categoryLink");

  /**
   * The name of the property site id
   * @beta
   */
  public static final String SITE_ID = 
    getStringResource("siteID");

  /**
   * This method is an easy way to load a string
   * resource.  It should <B>NEVER</B> be called to 
   * reference all the constants of the class.  That would cause
   * all the resources to be loaded when accessing a single
   * one.
   * <P>MissingResourceExceptions are <B>very</B>
   * important, since all these constants are essential 
   * for the component to operate. It's not being
   * defensive to throw another exception, it's a 
   * real error.
   *
   * @param pResourceName java.lang.String
   * @return java.lang.String
   * @exception java.util.MissingResourceException Thrown if the resource could not
   * be found.
   * @beta
   */
  static public String getStringResource(String pResourceName) 
    throws MissingResourceException
  {
    // The constants above call this during class initialization. The bundle field is declared
    // before them, so it is already loaded. It uses the licensed default locale, not a request's,
    // so each constant has a single value for the whole JVM. An absent key makes getString throw
    // MissingResourceException, and during initialization that stops the whole class from loading.
    String ret = sResourceBundle.getString(pResourceName);
    
    if (ret == null) {
      throw(new MissingResourceException(
          "ERROR: Unable to load resource " + pResourceName,
          "atg.commerce.catalog.comparison.PropertyNameConstants", pResourceName));
    }

    return ret;
  } // getStringResource(String)

} // PropertyNameConstants
