// Stand-in for the platform class that the module runs in: sorts an array of beans by some of
// their properties.
package atg.service.util;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;

import java.text.Collator;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

/**
 * Sorts the input array by the sort properties, each ascending ('+') or descending ('-') as the
 * character at its index in the sort directions says (the last character serves the rest).
 * Strings are compared with the locale's collator.
 */
public class SortArray {

  Object[] mInputArray;
  String[] mSortProperties = new String[0];
  String mSortDirections = "+";
  Locale mLocale = Locale.getDefault();

  /**
   * Sets the array to sort.
   */
  public void setInputArray(Object[] pInputArray) {
    mInputArray = pInputArray;
  }

  /**
   * Sets the properties to sort by, the first one first.
   */
  public void setSortProperties(String[] pSortProperties) {
    mSortProperties = pSortProperties;
  }

  /**
   * Sets the directions, one '+' or '-' per property.
   */
  public void setSortDirections(String pSortDirections) {
    mSortDirections = pSortDirections;
  }

  /**
   * Sets the locale whose collation orders strings.
   */
  public void setLocale(Locale pLocale) {
    mLocale = pLocale;
  }

  /**
   * Returns a sorted copy of the input array, of the same array type; null for no input.
   */
  public Object[] getOutputArray() {
    if (mInputArray == null)
      return null;
    Object[] output = mInputArray.clone();
    final Collator collator = Collator.getInstance(mLocale == null ? Locale.getDefault() : mLocale);
    Arrays.sort(output, new Comparator<Object>() {
      public int compare(Object pFirst, Object pSecond) {
        for (int i = 0; i < mSortProperties.length; i++) {
          int result = compareValues(value(pFirst, mSortProperties[i]),
                                     value(pSecond, mSortProperties[i]), collator);
          if (result != 0)
            return isDescending(i) ? -result : result;
        }
        return 0;
      }
    });
    return output;
  }

  boolean isDescending(int pIndex) {
    if (mSortDirections == null || mSortDirections.length() == 0)
      return false;
    return mSortDirections.charAt(Math.min(pIndex, mSortDirections.length() - 1)) == '-';
  }

  static Object value(Object pBean, String pProperty) {
    try {
      return DynamicBeans.getSubPropertyValue(pBean, pProperty);
    }
    catch (PropertyNotFoundException exc) {
      throw new IllegalArgumentException(exc.getMessage());
    }
  }

  /**
   * Orders nulls first, strings by the collator, comparables by their own order.
   */
  static int compareValues(Object pFirst, Object pSecond, Collator pCollator) {
    if (pFirst == null || pSecond == null)
      return pFirst == null ? (pSecond == null ? 0 : -1) : 1;
    if (pFirst instanceof String && pSecond instanceof String)
      return pCollator.compare(pFirst, pSecond);
    if (pFirst instanceof Comparable)
      return ((Comparable)pFirst).compareTo(pSecond);
    return pCollator.compare(pFirst.toString(), pSecond.toString());
  }
}
