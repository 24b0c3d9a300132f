/* Stand-in for the console's interface of components that show repository beans. */
package atg.ui.repository;

import atg.ui.common.model.ProjectModel;

/**
 * A component bound to a repository.
 */
public interface RepositoryBeanDisplayComponent {

  /**
   * Sets the repository.
   * @param pName the repository name
   */
  public void setRepositoryName(String pName);

  /**
   * Returns the repository.
   * @return the repository name
   */
  public String getRepositoryName();

  /**
   * Sets the project model.
   * @param pModel the model
   */
  public void setProjectModel(ProjectModel pModel);
}
