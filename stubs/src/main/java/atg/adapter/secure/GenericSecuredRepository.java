/*
 * Stand-in for the platform's secured repository: a repository read through
 * access rights, wrapping the repository that holds the items. Here it reads
 * the wrapped repository as it is.
 */
package atg.adapter.secure;

import atg.nucleus.GenericService;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.RepositoryView;

public class GenericSecuredRepository extends GenericService implements Repository {

  Repository mRepository;

  /** Returns the wrapped repository. */
  public Repository getRepository() {
    return mRepository;
  }

  /** Sets the wrapped repository. */
  public void setRepository(Repository pRepository) {
    mRepository = pRepository;
  }

  public String getRepositoryName() {
    return mRepository.getRepositoryName();
  }

  public RepositoryItem getItem(String pId, String pDescriptorName) throws RepositoryException {
    return wrap(mRepository.getItem(pId, pDescriptorName));
  }

  public RepositoryItem getItem(String pId) throws RepositoryException {
    return wrap(mRepository.getItem(pId));
  }

  public RepositoryItem[] getItems(String[] pIds, String pDescriptorName) throws RepositoryException {
    RepositoryItem[] items = mRepository.getItems(pIds, pDescriptorName);
    for (int i = 0; items != null && i < items.length; i++) {
      items[i] = wrap(items[i]);
    }
    return items;
  }

  RepositoryItem wrap(RepositoryItem pItem) {
    return pItem == null ? null : new GenericSecuredRepositoryItem(this, pItem);
  }

  public RepositoryItemDescriptor getItemDescriptor(String pName) throws RepositoryException {
    return mRepository.getItemDescriptor(pName);
  }

  public String[] getItemDescriptorNames() {
    return mRepository.getItemDescriptorNames();
  }

  public String getDefaultViewName() {
    return mRepository.getDefaultViewName();
  }

  public RepositoryView getView(String pName) throws RepositoryException {
    return mRepository.getView(pName);
  }
}
