/*
 * Stand-in for the platform's SQL repository item: an item of the in-memory
 * GSARepository.
 */
package atg.adapter.gsa;

import atg.repository.RepositoryItemDescriptor;
import atg.repository.RepositoryItemImpl;

public class GSAItem extends RepositoryItemImpl {

  public GSAItem(String pId, GSAItemDescriptor pItemDescriptor) {
    super(pId, pItemDescriptor);
  }

  public RepositoryItemDescriptor getItemDescriptor() {
    return getItemDescriptorImpl();
  }

  /** Returns the item descriptor. */
  public GSAItemDescriptor getGSAItemDescriptor() {
    return (GSAItemDescriptor) getItemDescriptorImpl();
  }

  /** Lets the repository keep the values that a rollback of the current transaction restores. */
  protected void beforeChange() {
    getGSAItemDescriptor().getGSARepository().journal(this, GSARepository.CHANGED);
  }
}
