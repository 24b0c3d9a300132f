// Stand-in for the platform class that the module runs in: the locale of a request.
package atg.servlet;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The locale in which a request is served.
 */
public class RequestLocale {

  static final ConcurrentHashMap<String, Locale> sLocales = new ConcurrentHashMap<String, Locale>();

  Locale mLocale;

  public RequestLocale() {
  }

  public RequestLocale(Locale pLocale) {
    mLocale = pLocale;
  }

  /** Returns the locale of the request. */
  public Locale getLocale() {
    return mLocale;
  }

  /** Sets the locale of the request. */
  public void setLocale(Locale pLocale) {
    mLocale = pLocale;
  }

  /** Returns the locale named by text such as en_US or fr-CA, made once per name. */
  public static Locale getCachedLocale(String pName) {
    Locale locale = sLocales.get(pName);
    if (locale == null) {
      String[] parts = pName.trim().split("[_-]", 3);
      locale = new Locale(parts[0], parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "");
      sLocales.put(pName, locale);
    }
    return locale;
  }

  public String toString() {
    return String.valueOf(mLocale);
  }
}
