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

  /**
   * Returns true if the index lies in the range.
   */
  public boolean contains(long pIndex) {
    return pIndex >= getLowBound() && pIndex <= getHighBound();
  }

  /**
   * Returns true if the other range lies wholly in this one.
   */
  public boolean contains(Range pRange) {
    return contains(pRange.getLowBound()) && contains(pRange.getHighBound());
  }

  /**
   * Returns true if the two ranges share an index.
   */
  public boolean overlaps(Range pRange) {
    return pRange.getLowBound() <= getHighBound() && pRange.getHighBound() >= getLowBound();
  }

  public boolean equals(Object pOther) {
    if (!(pOther instanceof Range))
      return false;
    Range other = (Range)pOther;
    return other.getLowBound() == getLowBound() && other.getHighBound() == getHighBound();
  }

  public int hashCode() {
    return (int)(getLowBound() * 31 + getHighBound());
  }

  public String toString() {
    return "[" + getLowBound() + "-" + getHighBound() + "]";
  }
}
