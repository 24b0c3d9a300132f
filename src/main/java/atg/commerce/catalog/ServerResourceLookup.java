package atg.commerce.catalog;

import atg.core.util.ResourceUtils;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This class is a helper class that is used to retreive localizable messages
 * from properties files.
 */
public class ServerResourceLookup
{
  public static String CLASS_VERSION =
     "$Id: //product/DCS/version/11.1/Java/atg/commerce/catalog/ServerResourceLookup.java#2 $$Change: 890057 $";

  /**
   * This must stay above SAMPLE_ERROR. That constant calls getStringResource during class
   * initialization and needs this name already set.
   */
  static String sResourceFileName = "atg.commerce.catalog.ServerResources";

  //---------------------------------------------------------------------------
  // CATALOG RESOURCE MESSAGES, looked up by key
  // in the ServerResources.properties file.
  //---------------------------------------------------------------------------
  public final static String SAMPLE_ERROR = getStringResource("SAMPLE_ERROR");


  //--------------------------
  // Method -- getStringResource
  //--------------------------
  /**
   * This method gets the localized resource string associated with
   * pResourceLookupKey in the properties.
   * @param pResourceLookupKey -- lookup key in localized properties file
   * @return the localized resource string
   */
  public static String getStringResource(String pResourceLookupKey)
       throws MissingResourceException
  {
    String serverMsg = null;
    try {
       // The bundle is fetched again on every call; nothing is cached here.
       ResourceBundle resourceBundle =
          ResourceUtils.getBundle(sResourceFileName);
       serverMsg = ResourceUtils.getMsgResource(pResourceLookupKey,
          sResourceFileName, resourceBundle);
    }
    catch(MissingResourceException exc)
    {
      // The failure is printed to stderr and then rethrown. If it escapes while SAMPLE_ERROR
      // initializes, class loading fails with ExceptionInInitializerError.
      System.err.println("ERROR: Unable to load resource from File:" +
          sResourceFileName + ", ResourceLookupKey:" + pResourceLookupKey +
          ", Exception:" + exc);
      throw exc;
    }
     return serverMsg;
  }

}
