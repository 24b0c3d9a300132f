/*
 * Stand-in for the platform's secured item: an item read through a secured
 * repository, giving the wrapped item's values.
 */
package atg.adapter.secure;

import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.SecuredRepositoryItem;

/**
 * Reads each value straight from the wrapped item, unchecked, and names the securing repository as
 * its own.
 */
public class GenericSecuredRepositoryItem implements SecuredRepositoryItem {

  Repository mRepository;
  RepositoryItem mItem;

  public GenericSecuredRepositoryItem(Repository pRepository, RepositoryItem pItem) {
    mRepository = pRepository;
    mItem = pItem;
  }

  public String getRepositoryId() {
    return mItem.getRepositoryId();
  }

  public Object getPropertyValue(String pPropertyName) {
    return mItem.getPropertyValue(pPropertyName);
  }

  public RepositoryItemDescriptor getItemDescriptor() throws RepositoryException {
    return mItem.getItemDescriptor();
  }

  public Repository getRepository() {
    return mRepository;
  }

  public String getItemDisplayName() {
    return mItem.getItemDisplayName();
  }

  public boolean isTransient() {
    return mItem.isTransient();
  }
}
