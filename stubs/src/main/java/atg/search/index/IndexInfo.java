/* Stand-in for the search engine's information about the index being built. */
package atg.search.index;

import atg.search.multisite.SiteIndexInfo;

/**
 * What the index covers; here, its sites.
 */
public class IndexInfo {

  private SiteIndexInfo mSiteIndexInfo;

  /**
   * Sets the site information.
   * @param pSiteIndexInfo the site information
   */
  public void setSiteIndexInfo(SiteIndexInfo pSiteIndexInfo) {
    mSiteIndexInfo = pSiteIndexInfo;
  }

  /**
   * Returns the site information.
   * @return the site information, or null
   */
  public SiteIndexInfo getSiteIndexInfo() {
    return mSiteIndexInfo;
  }
}
