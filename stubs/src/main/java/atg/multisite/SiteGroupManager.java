/*
 * Stand-in for the platform class atg.multisite.SiteGroupManager that the module runs in: site
 * groups as items of the site repository, each with its sites and the shareable types (such as
 * atg.ShoppingCart) that its sites share. Only the members that the module calls.
 */
package atg.multisite;

import atg.nucleus.GenericService;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Finds the groups of a site and the sites that share a type with the current site.
 */
public class SiteGroupManager extends GenericService {

  SiteManager mSiteManager;

  /**
   * Sets the site manager, whose repository holds the site groups.
   * @param pSiteManager the site manager
   */
  public void setSiteManager(SiteManager pSiteManager) {
    mSiteManager = pSiteManager;
  }

  /**
   * Returns the site manager, whose repository holds the site groups.
   * @return the site manager
   */
  public SiteManager getSiteManager() {
    return mSiteManager;
  }

  String mShareableTypesPropertyName = "shareableTypes";

  /**
   * Sets the site group property that lists the shareable type ids its sites share.
   * @param pShareableTypesPropertyName the property name
   */
  public void setShareableTypesPropertyName(String pShareableTypesPropertyName) {
    mShareableTypesPropertyName = pShareableTypesPropertyName;
  }

  /**
   * Returns the site group property that lists the shareable type ids its sites share.
   * @return the property name
   */
  public String getShareableTypesPropertyName() {
    return mShareableTypesPropertyName;
  }

  /**
   * Returns the groups that a site belongs to.
   * @param pSiteId the site id
   * @return the groups, or null when the site belongs to none
   */
  public Collection<SiteGroup> getSiteGroupsBySite(String pSiteId) {
    List<SiteGroup> groups = new ArrayList<SiteGroup>();
    try {
      Repository repository = getSiteManager().getSiteRepository();
      RepositoryView view = repository.getView(getSiteManager().getSiteGroupItemType());
      RepositoryItem[] items = view.executeQuery(view.getQueryBuilder().createUnconstrainedQuery());
      for (int i = 0; items != null && i < items.length; i++) {
        if (siteIds(items[i]).contains(pSiteId)) {
          groups.add(new SiteGroupImpl(items[i]));
        }
      }
    }
    catch (RepositoryException e) {
      if (isLoggingError()) {
        logError("Cannot read the site groups", e);
      }
    }
    return groups.isEmpty() ? null : groups;
  }

  /**
   * Returns the ids of the sites that share a type with the current site: the current site and
   * the sites of its groups that list the type.
   * @param pShareableTypeId the shareable type id
   * @return the site ids, or null when no site is current
   */
  public Collection<String> getSharingSiteIds(String pShareableTypeId) {
    String siteId = SiteContextManager.getCurrentSiteId();
    if (siteId == null) {
      return null;
    }
    Set<String> siteIds = new LinkedHashSet<String>();
    siteIds.add(siteId);
    Collection<SiteGroup> groups = getSiteGroupsBySite(siteId);
    if (groups != null) {
      for (SiteGroup group : groups) {
        Object types = group.getPropertyValue(getShareableTypesPropertyName());
        if (types instanceof Collection && ((Collection) types).contains(pShareableTypeId)) {
          siteIds.addAll(siteIds(group));
        }
      }
    }
    return siteIds;
  }

  /** Returns the ids of a group's sites. */
  Set<String> siteIds(RepositoryItem pGroup) {
    Set<String> ids = new LinkedHashSet<String>();
    Object sites = pGroup.getPropertyValue(getSiteManager().getSiteGroupSitesPropertyName());
    if (sites instanceof Collection) {
      for (Object site : (Collection) sites) {
        ids.add(site instanceof RepositoryItem ? ((RepositoryItem) site).getRepositoryId() : String.valueOf(site));
      }
    }
    return ids;
  }

  /** A site group over its item. */
  static class SiteGroupImpl extends SiteImpl implements SiteGroup {
    SiteGroupImpl(RepositoryItem pItem) {
      super(pItem);
    }
  }
}
