/*
 * Stand-in for the platform's sort directives: the properties a query's
 * results are sorted by, first one first.
 */
package atg.repository;

import java.util.ArrayList;
import java.util.List;

public class SortDirectives {

  List<SortDirective> mDirectives = new ArrayList<SortDirective>();

  public SortDirectives() {
  }

  /** Adds a directive after the others. */
  public void addDirective(SortDirective pDirective) {
    mDirectives.add(pDirective);
  }

  /** Returns the directives. */
  public SortDirective[] getDirectives() {
    return mDirectives.toArray(new SortDirective[mDirectives.size()]);
  }

  /** Returns the number of directives. */
  public int getDirectiveCount() {
    return mDirectives.size();
  }
}
