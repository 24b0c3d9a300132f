/* Stand-in for the search platform's results of an incremental (partial) load. */
package atg.repository.search.indexing;

import java.util.Collection;

/**
 * The outcome of a partial load: success and the ids that failed.
 */
public class IncrementalLoaderResults extends LoaderResults {

  private Collection mFailedIds;

  /**
   * Creates the results.
   * @param pSuccess true if the load succeeded
   * @param pFailedIds the ids that failed, or null
   */
  public IncrementalLoaderResults(boolean pSuccess, Collection pFailedIds) {
    setSuccess(pSuccess);
    mFailedIds = pFailedIds;
  }

  /**
   * Returns the ids that failed.
   * @return the ids, or null
   */
  public Collection getFailedIds() {
    return mFailedIds;
  }
}
