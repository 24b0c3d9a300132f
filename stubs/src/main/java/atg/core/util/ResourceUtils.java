// Stand-in for the platform class that the module runs in: loads resource bundles and formats
// their messages.
package atg.core.util;

import atg.core.i18n.LayeredResourceBundle;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up and formats messages in resource bundles.
 */
public class ResourceUtils {

  /**
   * Returns the bundle of the given name for the default locale.
   */
  public static ResourceBundle getBundle(String pBundleName) {
    return LayeredResourceBundle.getBundle(pBundleName, Locale.getDefault());
  }

  /**
   * Returns the bundle of the given name for the locale.
   */
  public static ResourceBundle getBundle(String pBundleName, Locale pLocale) {
    return LayeredResourceBundle.getBundle(pBundleName,
                                           pLocale == null ? Locale.getDefault() : pLocale);
  }

  /**
   * Returns the message under the key: from the bundle, else from the bundle of the given name.
   * A key that neither holds comes back as it is.
   */
  public static String getMsgResource(String pKey, String pBundleName, ResourceBundle pBundle) {
    ResourceBundle bundle = pBundle;
    try {
      if (bundle == null)
        bundle = getBundle(pBundleName);
      return bundle.getString(pKey);
    }
    catch (MissingResourceException exc) {
      return pKey;
    }
  }

  /**
   * Returns the message under the key, formatted with the arguments.
   */
  public static String getMsgResource(String pKey, String pBundleName, ResourceBundle pBundle,
                                      Object[] pArgs) {
    String pattern = getMsgResource(pKey, pBundleName, pBundle);
    if (pArgs == null || pArgs.length == 0)
      return pattern;
    try {
      return MessageFormat.format(pattern, pArgs);
    }
    catch (IllegalArgumentException exc) {
      return pattern;
    }
  }

  /**
   * Returns the message under the key, formatted with one argument.
   */
  public static String getMsgResource(String pKey, String pBundleName, ResourceBundle pBundle,
                                      Object pArg) {
    return getMsgResource(pKey, pBundleName, pBundle, new Object[] { pArg });
  }

  /**
   * Returns the message for a user under the key; the same lookup as getMsgResource.
   */
  public static String getUserMsgResource(String pKey, String pBundleName,
                                          ResourceBundle pBundle) {
    return getMsgResource(pKey, pBundleName, pBundle);
  }

  /**
   * Returns the message for a user under the key, formatted with the arguments.
   */
  public static String getUserMsgResource(String pKey, String pBundleName,
                                          ResourceBundle pBundle, Object[] pArgs) {
    return getMsgResource(pKey, pBundleName, pBundle, pArgs);
  }
}
