/*
 * Stand-in for the search engine's session history of clicked results: the engine records each
 * result of a query that the shopper follows, a document that names a repository item.
 */
package atg.search.history;

import atg.search.routing.command.search.Document;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
  /** Records that the shopper followed the result of a query that is a repository item. */
  public void recordClickThrough(String pQueryId, String pItemDescriptorName, String pRepositoryId) {
    Map properties = new HashMap();
    properties.put("$itemDescriptor.itemDescriptorName", pItemDescriptorName);
    properties.put("$repositoryId", pRepositoryId);
    Document document = new Document();
    document.setProperties(properties);
    addSearchClickThrough(new SearchClickThrough(document, pQueryId));
  }

  public SearchClickThrough[] getSearchClickThroughs() {
    return mClickThroughs.toArray(new SearchClickThrough[mClickThroughs.size()]);
  }
}
