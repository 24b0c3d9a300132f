/* Stand-in for the search platform's results of a baseline (bulk) load. */
package atg.repository.search.indexing;

/**
 * The outcome of a baseline load: the number of records and whether the load was needed.
 */
public class BulkLoaderResults extends LoaderResults {

  private int mRecordCount;
  private boolean mBulkLoadUnnecessary;

  /**
   * Creates the results.
   * @param pRecordCount the number of records loaded
   */
  public BulkLoaderResults(int pRecordCount) {
    mRecordCount = pRecordCount;
  }

  /**
   * Returns the number of records loaded.
   * @return the count
   */
  public int getRecordCount() {
    return mRecordCount;
  }

  /**
   * Sets whether the load was unnecessary.
   * @param pBulkLoadUnnecessary true if unnecessary
   */
  public void setBulkLoadUnnecessary(boolean pBulkLoadUnnecessary) {
    mBulkLoadUnnecessary = pBulkLoadUnnecessary;
  }

  /**
   * Returns true if the load was unnecessary.
   * @return true if unnecessary
   */
  public boolean isBulkLoadUnnecessary() {
    return mBulkLoadUnnecessary;
  }
}
