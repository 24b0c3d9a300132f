/* Stand-in for the search platform's results of a loading step of an indexing task. */
package atg.repository.search.indexing;

/**
 * The outcome of a loading step.
 */
public class LoaderResults {

  /** True if the step succeeded */
  private boolean mSuccess = true;

  /**
   * Sets whether the step succeeded.
   * @param pSuccess true if it succeeded
   */
  public void setSuccess(boolean pSuccess) {
    mSuccess = pSuccess;
  }

  /**
   * Returns true if the step succeeded.
   * @return true if it succeeded
   */
  public boolean isSuccess() {
    return mSuccess;
  }
}
