/* Stand-in for the guided-search integration's interface of components that an indexing task
   runs (baseline and partial updates). */
package atg.endeca.index;

import atg.endeca.index.admin.IndexingTask;
import atg.repository.search.indexing.BulkLoaderResults;
import atg.repository.search.indexing.IndexingException;
import atg.repository.search.indexing.LoaderResults;

import java.util.Set;

/**
 * A part of an indexing job.
 */
public interface Indexable {

  /**
   * Runs a baseline update.
   * @param pTask the task
   * @return the results
   * @throws IndexingException if it fails
   */
  public BulkLoaderResults performBaselineUpdate(IndexingTask pTask) throws IndexingException;

  /**
   * Runs a partial update.
   * @param pTask the task
   * @return the results
   * @throws IndexingException if it fails
   */
  public LoaderResults performPartialUpdate(IndexingTask pTask) throws IndexingException;

  /**
   * Cleans up after an update.
   * @param pTask the task
   * @param pSuccess true if the update succeeded
   * @param pResults the update's results
   * @throws IndexingException if it fails
   */
  public void postIndexingCleanup(IndexingTask pTask, boolean pSuccess, LoaderResults pResults)
    throws IndexingException;

  /**
   * Returns true if postIndexingCleanup may have work.
   * @return true if so
   */
  public boolean mayNeedCleanup();

  /**
   * Cancels an update.
   * @param pTask the task
   * @param pBaseline true for a baseline update
   * @return true if cancelled
   * @throws IndexingException if it fails
   */
  public boolean cancel(IndexingTask pTask, boolean pBaseline) throws IndexingException;

  /**
   * Returns true if the part reports status counts.
   * @return true if so
   */
  public boolean isSupportsStatusCounts();

  /**
   * Returns true if the part needs a baseline update instead of a partial one.
   * @return true if so
   */
  public boolean isForceToBaseline();

  /**
   * Returns the paths of the configurations the part indexes.
   * @return the paths
   */
  public Set<String> getIndexingOutputConfigPaths();
}
