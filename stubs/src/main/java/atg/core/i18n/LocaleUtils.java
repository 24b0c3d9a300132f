// Stand-in for the platform class that the module runs in: locale helpers.
package atg.core.i18n;

import java.util.Locale;

/**
 * Locale helpers.
 */
public class LocaleUtils {

  /**
   * Returns the locale of a name such as "en", "en_US" or "en_US_WIN" ('-' also separates).
   */
  public static Locale constructLocale(String pName) {
    String[] parts = pName.trim().split("[_-]", 3);
    if (parts.length == 1)
      return new Locale(parts[0]);
    if (parts.length == 2)
      return new Locale(parts[0], parts[1]);
    return new Locale(parts[0], parts[1], parts[2]);
  }
}
