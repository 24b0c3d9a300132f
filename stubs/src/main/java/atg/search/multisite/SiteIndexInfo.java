/* Stand-in for the search engine's information about the sites an index covers. */
package atg.search.multisite;

import java.util.Set;

/**
 * The ids of the indexed sites, and whether the index is multisite.
 */
public class SiteIndexInfo {

  private Set<String> mSiteIDs;
  private boolean mMultisite;

  /**
   * Sets the indexed site ids.
   * @param pSiteIDs the ids
   */
  public void setSiteIDs(Set<String> pSiteIDs) {
    mSiteIDs = pSiteIDs;
  }

  /**
   * Returns the indexed site ids.
   * @return the ids, or null
   */
  public Set<String> getSiteIDs() {
    return mSiteIDs;
  }

  /**
   * Sets whether the index covers several sites.
   * @param pMultisite true if multisite
   */
  public void setMultisite(boolean pMultisite) {
    mMultisite = pMultisite;
  }

  /**
   * Returns true if the index covers several sites.
   * @return true if multisite
   */
  public boolean isMultisite() {
    return mMultisite;
  }
}
