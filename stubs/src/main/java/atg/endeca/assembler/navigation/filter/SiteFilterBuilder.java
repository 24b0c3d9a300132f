/* Stand-in for the guided-search integration's site filter builder: it works out which sites a
   query covers (named ids, or a scope: current, all, any, or a shareable type). */
package atg.endeca.assembler.navigation.filter;

import atg.multisite.Site;
import atg.multisite.SiteContextManager;
import atg.multisite.SiteGroupManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Works out the sites of a query and filters records by them.
 */
public class SiteFilterBuilder extends RecordFilterBuilderImpl {

  private String[] mSiteIds;
  private String mSiteScope;
  private String[] mAllowedSiteIds;
  private SiteGroupManager mSiteGroupManager;
  private String mSitePropertyName = "product.siteId";

  /**
   * Sets the named site ids.
   * @param pSiteIds the ids
   */
  public void setSiteIds(String[] pSiteIds) {
    mSiteIds = pSiteIds;
  }

  /**
   * Returns the named site ids.
   * @return the ids, or null
   */
  public String[] getSiteIds() {
    return mSiteIds;
  }

  /**
   * Sets the site scope.
   * @param pSiteScope current, all, any, none or a shareable type
   */
  public void setSiteScope(String pSiteScope) {
    mSiteScope = pSiteScope;
  }

  /**
   * Returns the site scope.
   * @return the scope
   */
  public String getSiteScope() {
    return mSiteScope;
  }

  /**
   * Sets the sites that a query may cover; null for any.
   * @param pAllowedSiteIds the ids
   */
  public void setAllowedSiteIds(String[] pAllowedSiteIds) {
    mAllowedSiteIds = pAllowedSiteIds;
  }

  /**
   * Returns the sites that a query may cover.
   * @return the ids, or null
   */
  public String[] getAllowedSiteIds() {
    return mAllowedSiteIds;
  }

  /**
   * Sets the site group manager.
   * @param pSiteGroupManager the manager
   */
  public void setSiteGroupManager(SiteGroupManager pSiteGroupManager) {
    mSiteGroupManager = pSiteGroupManager;
  }

  /**
   * Returns the site group manager.
   * @return the manager
   */
  public SiteGroupManager getSiteGroupManager() {
    return mSiteGroupManager;
  }

  /**
   * Sets the record property that holds a record's sites.
   * @param pSitePropertyName the property name
   */
  public void setSitePropertyName(String pSitePropertyName) {
    mSitePropertyName = pSitePropertyName;
  }

  /**
   * Returns the record property that holds a record's sites.
   * @return the property name
   */
  public String getSitePropertyName() {
    return mSitePropertyName;
  }

  /**
   * Returns the request's site.
   * @return the site, or null
   */
  public Site getCurrentSite() {
    return SiteContextManager.getCurrentSite();
  }

  /**
   * Keeps the ids among the allowed sites.
   * @param pSiteIds the ids
   * @return the ids kept
   */
  public String[] filterSiteList(String[] pSiteIds) {
    if (mAllowedSiteIds == null || pSiteIds == null)
      return pSiteIds;
    List<String> kept = new ArrayList<String>();
    for (int i = 0; i < pSiteIds.length; i++) {
      for (int j = 0; j < mAllowedSiteIds.length; j++) {
        if (mAllowedSiteIds[j].equals(pSiteIds[i]))
          kept.add(pSiteIds[i]);
      }
    }
    return kept.toArray(new String[kept.size()]);
  }

  /**
   * Returns the allowed sites, for scope "any".
   * @return the ids, or null
   */
  public String[] determineSiteIds() {
    return mAllowedSiteIds;
  }

  /**
   * Returns the sites that share the given shareable type with the current site.
   * @param pShareableTypeId the shareable type
   * @return the ids, or null
   */
  public String[] determineSharableSiteIds(String pShareableTypeId) {
    if (mSiteGroupManager == null)
      return null;
    Collection<String> ids = mSiteGroupManager.getSharingSiteIds(pShareableTypeId);
    if (ids == null)
      return null;
    return filterSiteList(ids.toArray(new String[ids.size()]));
  }

  /**
   * Returns the filter of the named sites, or of the current site.
   */
  public String buildRecordFilter() {
    String[] sites = mSiteIds;
    if (sites == null && getCurrentSite() != null)
      sites = new String[] {getCurrentSite().getId()};
    if (sites == null)
      return null;
    PropertyConstraint[] constraints = new PropertyConstraint[sites.length];
    for (int i = 0; i < sites.length; i++)
      constraints[i] = FilterUtils.constraint(mSitePropertyName, sites[i]);
    return FilterUtils.or(constraints);
  }
}
