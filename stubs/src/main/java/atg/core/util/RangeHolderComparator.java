// Stand-in for the platform class that the module runs in: orders beans by the range that one of
// their properties holds.
package atg.core.util;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;

import java.util.Comparator;

/**
 * Orders beans by the Range in the named property, as RangeComparator orders ranges.
 */
public class RangeHolderComparator implements Comparator {

  String mRangePropertyName;
  RangeComparator mRangeComparator = new RangeComparator();

  public RangeHolderComparator(String pRangePropertyName) {
    mRangePropertyName = pRangePropertyName;
  }

  public int compare(Object pFirst, Object pSecond) {
    try {
      return mRangeComparator.compare(DynamicBeans.getPropertyValue(pFirst, mRangePropertyName),
                                      DynamicBeans.getPropertyValue(pSecond, mRangePropertyName));
    }
    catch (PropertyNotFoundException exc) {
      throw new IllegalArgumentException(exc.getMessage());
    }
  }
}
