package atg.payment;

import atg.core.util.ResourceUtils;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

//-------------------------------------
/**
 * This class reads the messages out of a resource bundle.
 */

public class UserMessage {
  //-------------------------------------
  /**
   * Constants
   */
  
  /**
   * Class version string
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/payment/UserMessage.java#2 $$Change: 890057 $";

  //-------------------------------------
  /**
   * Statics
   */

  static Hashtable sFormats = new Hashtable(89);
  /**
   * This field is static, so all instances share one bundle name. The most recent constructor call
   * decides which bundle every static method reads.
   */
  static String mResourceBundle = null;

  //-------------------------------------
  /**
   * Get this class's resource bundle
   */
  
  public static ResourceBundle getResourceBundle(Locale pLocale) 
    throws MissingResourceException
  {
    // Nothing is cached here, so every call looks the bundle up again for the given locale.
    return ResourceUtils.getBundle(mResourceBundle, pLocale);
  } // getResourceBundle

  //-------------------------------------
  /**
   * Get the string with the passed key.
   */
  
  public static String getString(String pKey, Locale pLocale) {
    return getResourceBundle(pLocale).getString(pKey);
  }

  //-------------------------------------
  /**
   * Get the format with the passed key
   */
  
  public static MessageFormat getFormat(String pKey, Locale pLocale) {
    // Compiled formats go into the shared static table, which is keyed by bundle, locale and pKey.
    // Each pattern is parsed once per bundle and locale.
    String cacheKey = mResourceBundle + "|" + pLocale + "|" + pKey;
    MessageFormat mf = (MessageFormat) sFormats.get(cacheKey);
    if(mf == null) {
      mf = new MessageFormat(getString(pKey, pLocale));
      sFormats.put(cacheKey, mf);
    }
    return mf;
  }

  //-------------------------------------
  /**
   * Get the format identified by the passed key and format the passed
   * params.
   */
  
  public static String format(String pKey, Object[] pParams, Locale pLocale) {
    return getFormat(pKey, pLocale).format(pParams);
  }
    
  //-------------------------------------
  /**
   * Get the format with the passed key and format the one parameter.
   */
  
  public static String format(String pKey, String pParam, Locale pLocale) {
    // The single value fills placeholder {0} of the pattern.
    Object[] params = { pParam };
    return getFormat(pKey, pLocale).format(params);
  }
    
  //-------------------------------------
  /**
   * Constructor to set the resource bundle we're using.
   */
  
  public UserMessage(String pResourceBundle) {
    // This assigns the shared static name, not a per-instance one.
    mResourceBundle = pResourceBundle;
  }

} // class UserMessage
