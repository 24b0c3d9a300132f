/*
 * Stand-in for the platform class atg.multisite.SiteURLManager that the module runs in: the
 * service that builds site URLs. Only the members that the module calls.
 */
package atg.multisite;

import atg.nucleus.GenericService;

/**
 * Gives the site manager whose sites it builds URLs for.
 */
public class SiteURLManager extends GenericService {

  SiteManager mSiteManager;

  /**
   * Returns the site manager.
   * @return the site manager
   */
  public SiteManager getSiteManager() {
    return mSiteManager;
  }

  /**
   * Sets the site manager.
   * @param pSiteManager the site manager
   */
  public void setSiteManager(SiteManager pSiteManager) {
    mSiteManager = pSiteManager;
  }
}
