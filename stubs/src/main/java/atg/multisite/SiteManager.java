/*
 * Stand-in for the platform class atg.multisite.SiteManager that the module runs in: the sites
 * as site configuration items of a site repository. Only the members that the module calls.
 */
package atg.multisite;

import atg.nucleus.GenericService;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the sites of the site repository. A site is enabled unless its enabled property is
 * false, and active when it is enabled and its active property is not false.
 */
public class SiteManager extends GenericService {

  Repository mSiteRepository;

  /**
   * Sets the repository of the site and site group items.
   * @param pSiteRepository the repository
   */
  public void setSiteRepository(Repository pSiteRepository) {
    mSiteRepository = pSiteRepository;
  }

  /**
   * Returns the repository of the site and site group items.
   * @return the repository
   */
  public Repository getSiteRepository() {
    return mSiteRepository;
  }

  String mSiteItemType = "siteConfiguration";

  /**
   * Sets the item descriptor of sites.
   * @param pSiteItemType the item descriptor name
   */
  public void setSiteItemType(String pSiteItemType) {
    mSiteItemType = pSiteItemType;
  }

  /**
   * Returns the item descriptor of sites.
   * @return the item descriptor name
   */
  public String getSiteItemType() {
    return mSiteItemType;
  }

  String mSiteGroupItemType = "siteGroup";

  /**
   * Sets the item descriptor of site groups.
   * @param pSiteGroupItemType the item descriptor name
   */
  public void setSiteGroupItemType(String pSiteGroupItemType) {
    mSiteGroupItemType = pSiteGroupItemType;
  }

  /**
   * Returns the item descriptor of site groups.
   * @return the item descriptor name
   */
  public String getSiteGroupItemType() {
    return mSiteGroupItemType;
  }

  String mSiteGroupSitesPropertyName = "sites";

  /**
   * Sets the site group property that holds its sites.
   * @param pSiteGroupSitesPropertyName the property name
   */
  public void setSiteGroupSitesPropertyName(String pSiteGroupSitesPropertyName) {
    mSiteGroupSitesPropertyName = pSiteGroupSitesPropertyName;
  }

  /**
   * Returns the site group property that holds its sites.
   * @return the property name
   */
  public String getSiteGroupSitesPropertyName() {
    return mSiteGroupSitesPropertyName;
  }

  String mEnabledPropertyName = "enabled";

  /**
   * Sets the site property that tells whether the site is enabled.
   * @param pEnabledPropertyName the property name
   */
  public void setEnabledPropertyName(String pEnabledPropertyName) {
    mEnabledPropertyName = pEnabledPropertyName;
  }

  /**
   * Returns the site property that tells whether the site is enabled.
   * @return the property name
   */
  public String getEnabledPropertyName() {
    return mEnabledPropertyName;
  }

  String mActivePropertyName = "active";

  /**
   * Sets the site property that tells whether the site is open.
   * @param pActivePropertyName the property name
   */
  public void setActivePropertyName(String pActivePropertyName) {
    mActivePropertyName = pActivePropertyName;
  }

  /**
   * Returns the site property that tells whether the site is open.
   * @return the property name
   */
  public String getActivePropertyName() {
    return mActivePropertyName;
  }

  /**
   * Returns the site configuration item of an id.
   * @param pSiteId the site id
   * @return the item, or null
   * @exception RepositoryException if the sites cannot be read
   */
  public RepositoryItem getSite(String pSiteId) throws RepositoryException {
    return getSiteRepository().getItem(pSiteId, getSiteItemType());
  }

  /**
   * Returns all site configuration items.
   * @return the items
   * @exception RepositoryException if the sites cannot be read
   */
  public RepositoryItem[] getAllSites() throws RepositoryException {
    RepositoryView view = getSiteRepository().getView(getSiteItemType());
    RepositoryItem[] sites = view.executeQuery(view.getQueryBuilder().createUnconstrainedQuery());
    return sites == null ? new RepositoryItem[0] : sites;
  }

  /**
   * Returns whether any site is configured.
   * @return true if the site repository holds a site
   */
  public boolean isMultisiteEnabled() {
    try {
      return getAllSites().length > 0;
    }
    catch (RepositoryException e) {
      if (isLoggingError()) {
        logError("Cannot read the sites", e);
      }
      return false;
    }
  }

  /**
   * Returns the enabled sites.
   * @return the items
   * @exception RepositoryException if the sites cannot be read
   */
  public RepositoryItem[] getEnabledSites() throws RepositoryException {
    List<RepositoryItem> sites = new ArrayList<RepositoryItem>();
    RepositoryItem[] all = getAllSites();
    for (int i = 0; i < all.length; i++) {
      if (isSiteEnabled(all[i])) {
        sites.add(all[i]);
      }
    }
    return sites.toArray(new RepositoryItem[sites.size()]);
  }

  /**
   * Returns the active sites.
   * @return the items
   * @exception RepositoryException if the sites cannot be read
   */
  public RepositoryItem[] getActiveSites() throws RepositoryException {
    List<RepositoryItem> sites = new ArrayList<RepositoryItem>();
    RepositoryItem[] all = getAllSites();
    for (int i = 0; i < all.length; i++) {
      if (isSiteActive(all[i])) {
        sites.add(all[i]);
      }
    }
    return sites.toArray(new RepositoryItem[sites.size()]);
  }

  /**
   * Returns whether a site is enabled.
   * @param pSite the site configuration item
   * @return true unless its enabled property is false
   */
  public boolean isSiteEnabled(RepositoryItem pSite) {
    return pSite != null && !Boolean.FALSE.equals(pSite.getPropertyValue(getEnabledPropertyName()));
  }

  /**
   * Returns whether a site is active: enabled, and open.
   * @param pSite the site configuration item
   * @return true if it is enabled and its active property is not false
   */
  public boolean isSiteActive(RepositoryItem pSite) {
    return isSiteEnabled(pSite) && !Boolean.FALSE.equals(pSite.getPropertyValue(getActivePropertyName()));
  }

  /**
   * Keeps the ids of the active sites.
   * @param pSiteIds the site ids
   * @return those of active sites
   */
  public String[] filterInactiveSites(String[] pSiteIds) {
    return filter(pSiteIds, true);
  }

  /**
   * Keeps the active sites.
   * @param pSites the site configuration items
   * @return those that are active
   */
  public RepositoryItem[] filterInactiveSites(RepositoryItem[] pSites) {
    List<RepositoryItem> sites = new ArrayList<RepositoryItem>();
    for (int i = 0; pSites != null && i < pSites.length; i++) {
      if (isSiteActive(pSites[i])) {
        sites.add(pSites[i]);
      }
    }
    return sites.toArray(new RepositoryItem[sites.size()]);
  }

  /**
   * Keeps the ids of the enabled sites.
   * @param pSiteIds the site ids
   * @return those of enabled sites
   */
  public String[] filterDisabledSites(String[] pSiteIds) {
    return filter(pSiteIds, false);
  }

  /** Keeps the ids of the active, or the enabled, sites. */
  String[] filter(String[] pSiteIds, boolean pActive) {
    List<String> ids = new ArrayList<String>();
    for (int i = 0; pSiteIds != null && i < pSiteIds.length; i++) {
      try {
        RepositoryItem site = getSite(pSiteIds[i]);
        if (pActive ? isSiteActive(site) : isSiteEnabled(site)) {
          ids.add(pSiteIds[i]);
        }
      }
      catch (RepositoryException e) {
        if (isLoggingError()) {
          logError("Cannot read site " + pSiteIds[i], e);
        }
      }
    }
    return ids.toArray(new String[ids.size()]);
  }
}
