/*
 * Stand-in for the platform's SQL repository item descriptor: an item type of
 * the in-memory GSARepository.
 */
package atg.adapter.gsa;

import atg.repository.ItemDescriptorImpl;
import atg.repository.RepositoryPropertyDescriptor;

public class GSAItemDescriptor extends ItemDescriptorImpl {

  public GSAItemDescriptor(GSARepository pRepository, String pName) {
    super(pRepository, pName);
  }

  /** Returns the repository. */
  public GSARepository getGSARepository() {
    return (GSARepository) getRepository();
  }

  /** Returns the descriptor of a property, or null. */
  public GSAPropertyDescriptor getGSAPropertyDescriptor(String pName) {
    RepositoryPropertyDescriptor pd = getRepositoryPropertyDescriptor(pName);
    return pd instanceof GSAPropertyDescriptor ? (GSAPropertyDescriptor) pd : null;
  }

  /** Returns the id of an item given as text. */
  public GSAId stringToRawId(String pId) {
    return new GSAId(pId);
  }
}
