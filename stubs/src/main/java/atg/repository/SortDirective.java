/*
 * Stand-in for the platform's sort directive: one property and a direction.
 */
package atg.repository;

public class SortDirective {

  public static final int DIR_ASCENDING = 1;
  public static final int DIR_DESCENDING = 2;

  String mPropertyName;
  int mDirection = DIR_ASCENDING;
  boolean mIgnoreCase;

  public SortDirective(String pPropertyName, int pDirection) {
    mPropertyName = pPropertyName;
    mDirection = pDirection;
  }

  public SortDirective(String pPropertyName, int pDirection, boolean pIgnoreCase) {
    this(pPropertyName, pDirection);
    mIgnoreCase = pIgnoreCase;
  }

  /** Returns the property sorted by. */
  public String getPropertyName() {
    return mPropertyName;
  }

  /** Returns DIR_ASCENDING or DIR_DESCENDING. */
  public int getDirection() {
    return mDirection;
  }

  /** Returns true when texts are compared without regard to case. */
  public boolean isIgnoreCase() {
    return mIgnoreCase;
  }
}
