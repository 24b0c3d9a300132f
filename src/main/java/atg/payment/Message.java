package atg.payment;

import atg.core.util.ResourceUtils;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

//-------------------------------------
/**
 * This class reads the messages out of a resource bundle.
 */

public class Message {
  //-------------------------------------
  /**
   * Constants
   */
  
  /**
   * Class version string
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/payment/Message.java#2 $$Change: 890057 $";

  //-------------------------------------
  /**
   * Members
   */

  private ResourceBundle sResourceBundle = null;

  Hashtable sFormats = new Hashtable(89);
  String mResourceBundle = null;

  //-------------------------------------
  /**
   * Constructor to set the resource bundle we're using.
   */
  
  public Message(String pResourceBundle) {
    mResourceBundle = pResourceBundle;
  }

  //-------------------------------------
  /**
   * Get this class's resource bundle
   */
  
  public ResourceBundle getResourceBundle() throws MissingResourceException {
    // The bundle is loaded on first use and kept for the life of this instance. If the lookup
    // throws, the field stays null and the next call tries again.
    if(sResourceBundle == null) {
      sResourceBundle = ResourceUtils.getBundle(mResourceBundle);
    }
      
    return sResourceBundle;
  } // getResourceBundle

  //-------------------------------------
  /**
   * Get the string with the passed key.
   */
  
  public String getString(String pKey) {
    return getResourceBundle().getString(pKey);
  }

  //-------------------------------------
  /**
   * Get the format with the passed key
   */
  
  public MessageFormat getFormat(String pKey) {
    // Compiled formats are cached per key, so each pattern is parsed once per instance. A missing
    // key throws MissingResourceException and nothing is cached.
    MessageFormat mf = (MessageFormat) sFormats.get(pKey);
    if(mf == null) {
      mf = new MessageFormat(getResourceBundle().getString(pKey));
      sFormats.put(pKey, mf);
    }
    return mf;
  }

  //-------------------------------------
  /**
   * Get the format identified by the passed key and format the passed
   * params.
   */
  
  public String format(String pKey, Object[] pParams) {
    return getFormat(pKey).format(pParams);
  }
    
  //-------------------------------------
  /**
   * Get the format with the passed key and format the one parameter.
   */
  
  public String format(String pKey, String pParam) {
    // The single value fills placeholder {0} of the pattern.
    Object[] params = { pParam };
    return getFormat(pKey).format(params);
  }
    
} // class Message
