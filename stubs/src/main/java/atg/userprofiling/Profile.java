/*
 * Stand-in for the platform class atg.userprofiling.Profile that the module runs in: the
 * session component /atg/userprofiling/Profile, a profile repository item seen through a
 * wrapper. Only the members that the module calls.
 */
package atg.userprofiling;

import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;

/**
 * A user's profile: the profile repository item it wraps, its data source. A session profile
 * with none gets a new transient profile item from its profileTools on first use;
 * ProfileTools.locateUserFromId points it at a stored one.
 */
public class Profile implements MutableRepositoryItem {

  MutableRepositoryItem mDataSource;

  /**
   * Sets the profile item that this profile wraps.
   * @param pDataSource the profile item
   */
  public void setDataSource(MutableRepositoryItem pDataSource) {
    mDataSource = pDataSource;
  }

  /**
   * Returns the profile item that this profile wraps, creating a transient one when there is
   * none and profileTools is set.
   * @return the profile item, or null
   */
  public MutableRepositoryItem getDataSource() {
    if (mDataSource == null && mProfileTools != null) {
      mDataSource = mProfileTools.createTransientProfile();
    }
    return mDataSource;
  }

  ProfileTools mProfileTools;

  /**
   * Sets the tools that create this profile's transient item.
   * @param pProfileTools the profile tools
   */
  public void setProfileTools(ProfileTools pProfileTools) {
    mProfileTools = pProfileTools;
  }

  /**
   * Returns the tools that create this profile's transient item.
   * @return the profile tools
   */
  public ProfileTools getProfileTools() {
    return mProfileTools;
  }

  /** {@inheritDoc} */
  public String getRepositoryId() {
    RepositoryItem item = getDataSource();
    return item == null ? null : item.getRepositoryId();
  }

  /** {@inheritDoc} */
  public Object getPropertyValue(String pPropertyName) {
    RepositoryItem item = getDataSource();
    return item == null ? null : item.getPropertyValue(pPropertyName);
  }

  /**
   * Sets a property of the profile item, and stores the change when the item is stored.
   * @param pPropertyName the property
   * @param pValue the value
   */
  public void setPropertyValue(String pPropertyName, Object pValue) {
    MutableRepositoryItem item = getDataSource();
    item.setPropertyValue(pPropertyName, pValue);
    if (!item.isTransient() && item.getRepository() instanceof MutableRepository) {
      try {
        ((MutableRepository) item.getRepository()).updateItem(item);
      }
      catch (RepositoryException e) {
        throw new IllegalStateException(e);
      }
    }
  }

  /** {@inheritDoc} */
  public RepositoryItemDescriptor getItemDescriptor() throws RepositoryException {
    RepositoryItem item = getDataSource();
    return item == null ? null : item.getItemDescriptor();
  }

  /** {@inheritDoc} */
  public Repository getRepository() {
    RepositoryItem item = getDataSource();
    return item == null ? null : item.getRepository();
  }

  /** {@inheritDoc} */
  public String getItemDisplayName() {
    RepositoryItem item = getDataSource();
    return item == null ? null : item.getItemDisplayName();
  }

  /** {@inheritDoc} */
  public boolean isTransient() {
    RepositoryItem item = getDataSource();
    return item == null || item.isTransient();
  }

  /**
   * Shows the profile item.
   * @return the text
   */
  public String toString() {
    return "Profile[" + mDataSource + "]";
  }
}
