// Stand-in for the platform class that the module runs in: a closed range of long indexes.
package atg.core.util;

import java.io.Serializable;

/**
 * A closed range [lowBound, highBound].
 */
public class Range implements Serializable {

  private long mLowBound;
  private long mHighBound;

  public Range() {
  }

  public Range(long pLowBound, long pHighBound) {
    setLowBound(pLowBound);
    setHighBound(pHighBound);
  }

  /**
   * Returns the low bound.
   */
  public long getLowBound() {
    return mLowBound;
  }

  /**
   * Sets the low bound.
   */
  public void setLowBound(long pLowBound) {
    mLowBound = pLowBound;
  }

  /**
   * Returns the high bound.
   */
  public long getHighBound() {
    return mHighBound;
  }

  /**
   * Sets the high bound.
   */
  public void setHighBound(long pHighBound) {
    mHighBound = pHighBound;
  }

  /**
   * Returns the number of indexes in the range.
   */
  public long getSize() {
    return getHighBound() - getLowBound() + 1;
  }

  public String toString() {
    return "[" + getLowBound() + "-" + getHighBound() + "]";
  }
}
