/* Stand-in for the search platform's helper that lists the ids a search update covers. */
package atg.repository.search.indexing.config;

import atg.nucleus.GenericService;
import atg.repository.RepositoryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the ids of the items whose collected values a changed item affects.
 */
public class SearchUpdateHelper extends GenericService {

  /** The collectors that run for each id */
  private SearchUpdateCollector[] mCollectors;

  /**
   * Sets the collectors.
   * @param pCollectors the collectors
   */
  public void setCollectors(SearchUpdateCollector[] pCollectors) {
    mCollectors = pCollectors;
  }

  /**
   * Returns the collectors.
   * @return the collectors
   */
  public SearchUpdateCollector[] getCollectors() {
    return mCollectors;
  }

  /**
   * Adds the item's own id to the list; subclasses add other ids.
   * @param pIdList the list to add to
   * @param pItem the changed item
   * @throws SearchUpdateException if the ids can't be had
   */
  public void updateIdList(List pIdList, RepositoryItem pItem) throws SearchUpdateException {
    if (pIdList == null || pItem == null)
      throw new SearchUpdateException("Cannot update ID List for " + pItem);
    pIdList.add(pItem.getRepositoryId());
  }

  /**
   * Lists the ids that the item affects and runs each enabled collector on them.
   * @param pItem the changed item
   * @return the collected output properties
   * @throws SearchUpdateException if a collector fails
   */
  public List<SearchUpdateOutputProperty> collect(RepositoryItem pItem) throws SearchUpdateException {
    List ids = new ArrayList();
    updateIdList(ids, pItem);
    List<SearchUpdateOutputProperty> result = new ArrayList<SearchUpdateOutputProperty>();
    if (mCollectors == null)
      return result;
    for (int i = 0; i < ids.size(); i++) {
      for (int j = 0; j < mCollectors.length; j++) {
        if (!mCollectors[j].isCollectorEnabled())
          continue;
        SearchUpdateOutputProperty[] props = mCollectors[j].processItem((String) ids.get(i), null);
        if (props == null)
          continue;
        for (int k = 0; k < props.length; k++) {
          result.add(props[k]);
        }
      }
    }
    return result;
  }
}
