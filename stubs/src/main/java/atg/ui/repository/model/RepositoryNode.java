/* Stand-in for the console's node of a repository in the repository tree. */
package atg.ui.repository.model;

/**
 * A repository shown in the console.
 */
public class RepositoryNode {

  private String mRepositoryName;

  /**
   * Creates the node.
   * @param pRepositoryName the repository name
   */
  public RepositoryNode(String pRepositoryName) {
    mRepositoryName = pRepositoryName;
  }

  /**
   * Returns the repository name.
   * @return the name
   */
  public String getRepositoryName() {
    return mRepositoryName;
  }
}
