package atg.commerce.catalog;

import atg.core.util.ResourceUtils;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up the localized messages that the catalog forms show to their users, in the
 * UserResources bundle of the user's locale.
 */
public class UserResourceLookup
{
  public static String CLASS_VERSION = "$Id$";

  static String sResourceFileName = "atg.commerce.catalog.UserResources";

  /**
   * @param pResourceLookupKey the key of the message
   * @param pLocale the user's locale, or null for the default
   * @return the message
   * @throws MissingResourceException if the bundle or key is missing
   */
  public static String getStringResource(String pResourceLookupKey, Locale pLocale)
    throws MissingResourceException
  {
    ResourceBundle bundle = (pLocale == null) ? ResourceUtils.getBundle(sResourceFileName) :
      ResourceUtils.getBundle(sResourceFileName, pLocale);
    return ResourceUtils.getMsgResource(pResourceLookupKey, sResourceFileName, bundle);
  }
}
