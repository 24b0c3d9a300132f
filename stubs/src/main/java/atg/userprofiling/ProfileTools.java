/*
 * Stand-in for the platform class atg.userprofiling.ProfileTools that the module runs in.
 * Only the members that the module calls.
 */
package atg.userprofiling;

import atg.nucleus.GenericService;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryException;

/**
 * Finds and creates profiles in the profile repository.
 */
public class ProfileTools extends GenericService {

  MutableRepository mProfileRepository;

  /**
   * Sets the profile repository.
   * @param pProfileRepository the repository
   */
  public void setProfileRepository(MutableRepository pProfileRepository) {
    mProfileRepository = pProfileRepository;
  }

  /**
   * Returns the profile repository.
   * @return the repository
   */
  public MutableRepository getProfileRepository() {
    return mProfileRepository;
  }

  PropertyManager mPropertyManager;

  /**
   * Sets the names of the profile properties.
   * @param pPropertyManager the property manager
   */
  public void setPropertyManager(PropertyManager pPropertyManager) {
    mPropertyManager = pPropertyManager;
  }

  /**
   * Returns the names of the profile properties.
   * @return the property manager
   */
  public PropertyManager getPropertyManager() {
    return mPropertyManager;
  }

  String mDefaultProfileType = "user";

  /**
   * Sets the item descriptor of profiles.
   * @param pDefaultProfileType the item descriptor name
   */
  public void setDefaultProfileType(String pDefaultProfileType) {
    mDefaultProfileType = pDefaultProfileType;
  }

  /**
   * Returns the item descriptor of profiles.
   * @return the item descriptor name
   */
  public String getDefaultProfileType() {
    return mDefaultProfileType;
  }

  /**
   * Points a profile at the stored profile item of an id.
   * @param pId the profile id
   * @param pProfile the profile to point
   * @return true if the item was found
   */
  public boolean locateUserFromId(String pId, Profile pProfile) {
    if (pId == null) {
      return false;
    }
    try {
      MutableRepositoryItem item = getProfileRepository().getItemForUpdate(pId, getDefaultProfileType());
      if (item == null) {
        return false;
      }
      pProfile.setDataSource(item);
      return true;
    }
    catch (RepositoryException e) {
      if (isLoggingError()) {
        logError("Cannot find profile " + pId, e);
      }
      return false;
    }
  }

  /**
   * Creates a new transient profile item, for a visitor who has not logged in.
   * @return the item
   */
  public MutableRepositoryItem createTransientProfile() {
    try {
      return getProfileRepository().createItem(getDefaultProfileType());
    }
    catch (RepositoryException e) {
      throw new IllegalStateException("Cannot create a profile", e);
    }
  }
}
