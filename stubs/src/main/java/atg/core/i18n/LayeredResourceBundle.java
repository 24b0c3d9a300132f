// Stand-in for the platform class that the module runs in: loads a resource bundle for a locale.
package atg.core.i18n;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Loads resource bundles. A missing bundle throws MissingResourceException.
 */
public class LayeredResourceBundle {

  /**
   * Returns the bundle of the given base name for the default locale.
   */
  public static ResourceBundle getBundle(String pBaseName) {
    return getBundle(pBaseName, null);
  }

  /**
   * Returns the bundle of the given base name for the locale (the default locale for null).
   */
  public static ResourceBundle getBundle(String pBaseName, Locale pLocale) {
    return ResourceBundle.getBundle(pBaseName, pLocale == null ? Locale.getDefault() : pLocale);
  }
}
