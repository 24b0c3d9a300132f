// Stand-in for the platform class that the module runs in: the service that sitemap generators
// work for; it gives them the site URL manager.
package atg.sitemap;

import atg.multisite.SiteURLManager;
import atg.nucleus.GenericService;

/**
 * Holds what the sitemap generators share.
 */
public class SitemapGeneratorService extends GenericService {

  SiteURLManager mSiteURLManager;

  /**
   * Returns the site URL manager.
   */
  public SiteURLManager getSiteURLManager() {
    return mSiteURLManager;
  }

  /**
   * Sets the site URL manager.
   */
  public void setSiteURLManager(SiteURLManager pSiteURLManager) {
    mSiteURLManager = pSiteURLManager;
  }
}
