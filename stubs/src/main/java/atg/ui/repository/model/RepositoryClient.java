/* Stand-in for the console's repository client: the console side of the repository agent (in the
   same process here). */
package atg.ui.repository.model;

import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItemDescriptor;

/**
 * Reads and writes repository items for the console.
 */
public class RepositoryClient {

  private RepositoryAgentImpl mAgent;
  private String mProfileRepositoryName = "ProfileAdapterRepository";
  private String mProfileItemDescriptorName = "user";

  /**
   * Creates a client of an agent.
   * @param pAgent the agent
   */
  public RepositoryClient(RepositoryAgentImpl pAgent) {
    mAgent = pAgent;
  }

  /**
   * Sets the profile repository and item type.
   * @param pRepositoryName the repository name
   * @param pItemDescriptorName the item type
   */
  public void setProfileItemDescriptorName(String pRepositoryName, String pItemDescriptorName) {
    mProfileRepositoryName = pRepositoryName;
    mProfileItemDescriptorName = pItemDescriptorName;
  }

  /**
   * Returns the state of an item.
   * @param pRepositoryName the repository name
   * @param pId the item id
   * @param pItemDescriptorName the item type
   * @return the state, or null
   * @throws RepositoryException if it can't be read
   */
  public RepositoryItemState getRepositoryItem(String pRepositoryName, String pId, String pItemDescriptorName)
    throws RepositoryException {
    return mAgent.getRepositoryItem(pRepositoryName, pId, pItemDescriptorName);
  }

  /**
   * Writes the changed values of a state.
   * @param pState the state
   * @throws RepositoryException if it can't be written
   */
  public void updateRepositoryItem(RepositoryItemState pState) throws RepositoryException {
    mAgent.updateRepositoryItem(pState);
  }

  /**
   * Returns true if the item type is the base type or one of its sub-types.
   * @param pRepositoryName the repository name
   * @param pBaseDescriptorName the base type
   * @param pDescriptorName the item type
   * @return true if assignable
   */
  public boolean isDescriptorAssignableFrom(String pRepositoryName, String pBaseDescriptorName, String pDescriptorName) {
    if (pBaseDescriptorName.equals(pDescriptorName))
      return true;
    Repository repository = mAgent.getRepositoryManager().getRepository(pRepositoryName);
    if (repository == null)
      return false;
    try {
      RepositoryItemDescriptor base = repository.getItemDescriptor(pBaseDescriptorName);
      RepositoryItemDescriptor type = repository.getItemDescriptor(pDescriptorName);
      return base != null && type != null && base.areInstances(type);
    }
    catch (RepositoryException e) {
      return false;
    }
  }

  /**
   * Returns the profile item type.
   * @return the descriptor, or null if it can't be had
   */
  public RepositoryItemDescriptor getProfileItemDescriptor() {
    Repository repository = mAgent.getRepositoryManager().getRepository(mProfileRepositoryName);
    try {
      return repository == null ? null : repository.getItemDescriptor(mProfileItemDescriptorName);
    }
    catch (RepositoryException e) {
      return null;
    }
  }
}
