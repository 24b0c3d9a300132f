// Stand-in for the platform class that the module runs in: the user's locale and the
// localisation of numbers.
package atg.core.i18n;

import atg.servlet.ServletUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

/**
 * Locale services: the current user's locale, and numbers written in the standard form (as Java
 * writes them) turned into a locale's form.
 */
public class LocaleTools {

  static LocaleTools sInstance = new LocaleTools();

  UserLocaleHelper mUserLocaleHelper = new UserLocaleHelper();

  /**
   * Returns the shared instance.
   */
  public static LocaleTools getInstance() {
    return sInstance;
  }

  /**
   * Returns the helper that gives the current user's locale.
   */
  public UserLocaleHelper getUserLocaleHelper() {
    return mUserLocaleHelper;
  }

  /**
   * Returns a number in the standard form written with the given format.
   */
  public String localizeNumberString(String pValue, NumberFormat pFormat)
    throws NumberFormatException
  {
    if (pValue == null)
      return null;
    try {
      return pFormat.format(NumberFormat.getInstance(Locale.US).parse(pValue.trim()));
    }
    catch (ParseException exc) {
      throw new NumberFormatException(exc.toString());
    }
  }

  /**
   * Returns a number in the standard form written with the decimal pattern in the locale (the
   * user's locale when null). The third argument is not read.
   */
  public String localizeNumberString(String pValue, String pPattern, Object pUnused,
                                     Locale pLocale)
    throws NumberFormatException
  {
    Locale locale = pLocale == null ? getUserLocaleHelper().getLocale() : pLocale;
    return localizeNumberString(pValue,
                                new DecimalFormat(pPattern, new DecimalFormatSymbols(locale)));
  }

  /**
   * Gives the locale of the user being served.
   */
  public static class UserLocaleHelper {

    /**
     * Returns the locale of the request being served, else the default locale.
     */
    public Locale getLocale() {
      javax.servlet.ServletRequest request = ServletUtil.getCurrentRequest();
      Locale locale = request == null ? null : request.getLocale();
      return locale == null ? Locale.getDefault() : locale;
    }
  }
}
