/* Stand-in for the guided-search integration's synchronization of range dimension values: during
   an indexing session it keeps the lowest and highest value of each property per locale. */
package atg.endeca.index.dimension;

import atg.nucleus.GenericService;
import atg.repository.search.indexing.Context;
import atg.repository.search.indexing.IndexingException;
import atg.repository.search.indexing.IndexingSynchronization;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Keeps the value range of range dimensions per locale.
 */
public class DynamicRangeDimensionValuesSynchronization extends GenericService
  implements IndexingSynchronization {

  private Locale mDefaultLocale = Locale.getDefault();
  private Map<String, double[]> mRanges = new LinkedHashMap<String, double[]>();

  /**
   * Sets the locale of values with no other locale.
   * @param pDefaultLocale the locale
   */
  public void setDefaultLocale(Locale pDefaultLocale) {
    mDefaultLocale = pDefaultLocale;
  }

  /**
   * Returns the locale of values with no other locale.
   * @return the locale
   */
  public Locale getDefaultLocale() {
    return mDefaultLocale;
  }

  /**
   * Returns the locale a value of the property belongs to: the document's, else the default.
   * @param pContext the indexing context
   * @param pPropertyName the property
   * @return the locale
   */
  protected Locale getLocaleAssociatedWithValue(Context pContext, String pPropertyName) {
    Locale locale = pContext.getCurrentDocumentLocale();
    return locale == null ? mDefaultLocale : locale;
  }

  /**
   * Widens the range of the property in the value's locale.
   * @param pContext the indexing context
   * @param pPropertyName the property
   * @param pValue the value
   */
  public void addValue(Context pContext, String pPropertyName, double pValue) {
    String key = pPropertyName + "/" + getLocaleAssociatedWithValue(pContext, pPropertyName);
    double[] range = mRanges.get(key);
    if (range == null)
      mRanges.put(key, new double[] {pValue, pValue});
    else {
      range[0] = Math.min(range[0], pValue);
      range[1] = Math.max(range[1], pValue);
    }
  }

  /**
   * Returns the ranges by "property/locale".
   * @return the lowest and highest value of each
   */
  public Map<String, double[]> getRanges() {
    return mRanges;
  }

  /**
   * Starts a session with no ranges.
   */
  public void afterSessionStart(Context pContext) throws IndexingException {
    mRanges.clear();
  }

  /**
   * Ends a session.
   */
  public void beforeSessionEnd(Context pContext) throws IndexingException {
  }
}
