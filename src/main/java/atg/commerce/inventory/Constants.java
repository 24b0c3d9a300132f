package atg.commerce.inventory;

import atg.core.i18n.LayeredResourceBundle;
import atg.service.dynamo.LangLicense;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

//--------------------------------------------------------------------------------

/**
 * This class Constants support Inventory information.
 * 
 */
class Constants
{
	public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/inventory/Constants.java#2 $$Change: 890057 $";
  //-----------------------------------
  /**
   * Resource bundle containing string resources for this package
   */
  static ResourceBundle sResources =
    LayeredResourceBundle.getBundle("atg.commerce.inventory.Resources", LangLicense.getLicensedDefault());

  //-----------------------------------
  //  Messages
  //-----------------------------------

  public static final String QUERY_NOT_IMPLEMENTED          = getStringResource("queryNotImplemented");
  /**
   * All message constants are looked up once, when the class is initialized. sResources is
   * declared above them because static fields initialize in textual order. A key missing from the
   * bundle makes class initialization fail.
   */
  public static final String NO_SUCH_ITEM                   = getStringResource("noSuchItem");
  public static final String CANT_UPDATE_INVENTORY          = getStringResource("cantUpdateInventory");
  public static final String INVALID_AVAILABILITY_STATUS    = getStringResource("invalidAvailabilityStatus");
  public static final String INVALID_INVENTORY_VALUE        = getStringResource("invalidInventoryValue");
  public static final String INVENTORY_STATUS_FAIL          = getStringResource("inventoryStatusFail");
  public static final String INVENTORY_INSUFFICIENT_SUPPLY  = getStringResource("inventoryInsufficientSupply");
  public static final String INVENTORY_MANAGER_NULL         = getStringResource("inventoryManagerNull");
  
  //-----------------------------------
  public static final String EXAMPLE_DATE                   = getStringResource("exampleDate");
  
  //--------------------------------------------------------------------------------
  // Utility methods
  //--------------------------------------------------------------------------------


  /**
   * <p>
   * This method returns the value of a resource String given it's name.
   * 
   * @param pResourceName the name of the resource
   * 
   * @return the value of the resource String
   */
  public static String getStringResource (String pResourceName)
    throws MissingResourceException
  {
    String ret;

    try
      {
        // ResourceBundle.getString throws MissingResourceException for an unknown key, and
        // ClassCastException if the stored value is not a String.
        ret = sResources.getString(pResourceName);

        if (ret == null) {
          String str = "ERROR: Unable to load resource " + pResourceName;
        	throw new MissingResourceException(str, "atg.adapter.documentum.Constants", pResourceName);
        }
      }
    catch (MissingResourceException exc) {
      // Rethrown unchanged, so callers get no fallback text.
      throw exc;
    } 

    return ret;
  }

  //--------------------------------------------------------------------------------


  /**
   * <p>
   * This method returns the int value of a resource given it's name.
   * 
   * @param pResourceName the name of the resource
   * 
   * @return the value of the resource parsed as an int
   */
  public static int getIntResource (String pResourceName)
    throws MissingResourceException
  {
    String sval = getStringResource(pResourceName);
    
    // The whole value must be a decimal integer. For example, "250" gives 250, while "25 0" or ""
    // throw NumberFormatException.
    return Integer.valueOf(sval).intValue();
  }

}
