package atg.commerce.approval;

import atg.core.util.ResourceUtils;

import java.text.MessageFormat;
import java.util.Locale;

/**
 * Formats the messages shown to users from the bundle atg.commerce.approval.UserMessages, in their locale.
 */
public class ApprovalUserMessages {

  /** The bundle that holds the messages */
  public static final String RESOURCE_BUNDLE = "atg.commerce.approval.UserMessages";

  /**
   * Returns the message of the key in the locale.
   */
  public static String format(String pKey, Locale pLocale) {
    return format(pKey, new Object[0], pLocale);
  }

  /**
   * Returns the message of the key in the locale, with the parameter in place of {0}.
   */
  public static String format(String pKey, Object pParam, Locale pLocale) {
    return format(pKey, new Object[] { pParam }, pLocale);
  }

  /**
   * Returns the message of the key in the locale, with the parameters in place of {0}, {1}...
   */
  public static String format(String pKey, Object[] pParams, Locale pLocale) {
    Locale locale = (pLocale == null) ? Locale.getDefault() : pLocale;
    String pattern = ResourceUtils.getBundle(RESOURCE_BUNDLE, locale).getString(pKey);
    return new MessageFormat(pattern, locale).format(pParams);
  }
}
