/* Stand-in for the search engine's session history of clicked results. */
package atg.search.history;

import java.util.ArrayList;
import java.util.List;

/**
 * The clicked results of a session, oldest first.
 */
public class SearchClickThroughHistory {

  private List<SearchClickThrough> mClickThroughs = new ArrayList<SearchClickThrough>();

  /**
   * Records a click.
   * @param pClickThrough the click
   */
  public void addSearchClickThrough(SearchClickThrough pClickThrough) {
    mClickThroughs.add(pClickThrough);
  }

  /**
   * Returns the clicks.
   * @return the clicks
   */
  public SearchClickThrough[] getSearchClickThroughs() {
    return mClickThroughs.toArray(new SearchClickThrough[mClickThroughs.size()]);
  }
}
