/*
 * Stand-in for the platform's site implementation that the module runs in: a Site over its
 * site configuration repository item.
 */
package atg.multisite;

import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;

/**
 * A site that reads its site configuration item.
 */
public class SiteImpl implements Site {

  RepositoryItem mItem;

  /**
   * Creates the site of a site configuration item.
   * @param pItem the item
   */
  public SiteImpl(RepositoryItem pItem) {
    mItem = pItem;
  }

  /** {@inheritDoc} */
  public String getId() {
    return mItem.getRepositoryId();
  }

  /** {@inheritDoc} */
  public String getRepositoryId() {
    return mItem.getRepositoryId();
  }

  /** {@inheritDoc} */
  public Object getPropertyValue(String pPropertyName) {
    return mItem.getPropertyValue(pPropertyName);
  }

  /** {@inheritDoc} */
  public RepositoryItemDescriptor getItemDescriptor() throws RepositoryException {
    return mItem.getItemDescriptor();
  }

  /** {@inheritDoc} */
  public Repository getRepository() {
    return mItem.getRepository();
  }

  /** {@inheritDoc} */
  public String getItemDisplayName() {
    return mItem.getItemDisplayName();
  }

  /** {@inheritDoc} */
  public boolean isTransient() {
    return mItem.isTransient();
  }

  /** Sites of the same item are equal. */
  public boolean equals(Object pOther) {
    return pOther instanceof Site && getId().equals(((Site) pOther).getId());
  }

  /** The hash of the site id. */
  public int hashCode() {
    return getId().hashCode();
  }

  /** Shows the site id. */
  public String toString() {
    return "Site:" + getId();
  }
}
