/* Stand-in for the search platform's interface that formats a meta property value for display. */
package atg.repository.search;

import java.util.Locale;

/**
 * Formats an indexed meta property value for display.
 */
public interface MetaPropertyValueFormatter {

  /**
   * Returns the display form of a value.
   * @param pProperty the property
   * @param pLocale the locale, or null
   * @param pValue the indexed value
   * @return the display value
   */
  public String formatDisplayValue(MetaProperty pProperty, Locale pLocale, String pValue);
}
