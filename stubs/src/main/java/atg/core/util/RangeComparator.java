// Stand-in for the platform class that the module runs in: orders ranges by their low bound.
package atg.core.util;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders ranges by low bound, then by high bound.
 */
public class RangeComparator implements Comparator, Serializable {

  public int compare(Object pFirst, Object pSecond) {
    Range first = (Range)pFirst;
    Range second = (Range)pSecond;
    if (first.getLowBound() != second.getLowBound())
      return first.getLowBound() < second.getLowBound() ? -1 : 1;
    if (first.getHighBound() != second.getHighBound())
      return first.getHighBound() < second.getHighBound() ? -1 : 1;
    return 0;
  }
}
