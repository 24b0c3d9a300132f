/* Stand-in for the search platform's information about the monitor of repository changes. */
package atg.repository.search.indexing;

/**
 * Who reports a repository change: the monitored repository's name.
 */
public class MonitorInfo {

  private String mRepositoryName;

  /**
   * Creates the information.
   * @param pRepositoryName the monitored repository's name
   */
  public MonitorInfo(String pRepositoryName) {
    mRepositoryName = pRepositoryName;
  }

  /**
   * Returns the monitored repository's name.
   * @return the name
   */
  public String getRepositoryName() {
    return mRepositoryName;
  }
}
