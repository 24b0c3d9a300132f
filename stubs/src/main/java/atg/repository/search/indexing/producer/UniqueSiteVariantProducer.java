/* Stand-in for the search platform's site variant producer: one variant of an item per site that
   it belongs to (among the sites being indexed, where the index names them). */
package atg.repository.search.indexing.producer;

import atg.multisite.SiteContextManager;
import atg.nucleus.GenericService;
import atg.repository.RepositoryItem;
import atg.repository.search.indexing.Context;
import atg.repository.search.indexing.VariantProducer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Produces a variant per site of the item and keeps the site id in the context.
 */
public class UniqueSiteVariantProducer extends GenericService implements VariantProducer {

  /** The context attribute that holds the current site id */
  public static final String SITE_VALUE_ATTRIBUTE = "atg.siteVariantProdcer.siteValue";

  private SiteContextManager mSiteContextManager;
  private String mSiteIdsPropertyName = "siteIds";
  private String mSiteParamName = "site";

  /**
   * Sets the site context manager.
   * @param pSiteContextManager the manager
   */
  public void setSiteContextManager(SiteContextManager pSiteContextManager) {
    mSiteContextManager = pSiteContextManager;
  }

  /**
   * Returns the site context manager.
   * @return the manager
   */
  public SiteContextManager getSiteContextManager() {
    return mSiteContextManager;
  }

  /**
   * Sets the item property that holds the item's site ids.
   * @param pSiteIdsPropertyName the property name
   */
  public void setSiteIdsPropertyName(String pSiteIdsPropertyName) {
    mSiteIdsPropertyName = pSiteIdsPropertyName;
  }

  /**
   * Returns the item property that holds the item's site ids.
   * @return the property name
   */
  public String getSiteIdsPropertyName() {
    return mSiteIdsPropertyName;
  }

  /**
   * Sets the unique parameter that names the site.
   * @param pSiteParamName the parameter name
   */
  public void setSiteParamName(String pSiteParamName) {
    mSiteParamName = pSiteParamName;
  }

  /**
   * Returns the unique parameter that names the site.
   * @return the parameter name
   */
  public String getSiteParamName() {
    return mSiteParamName;
  }

  /**
   * Sets the context for the pIndex-th site of the item.
   * @return false when the item has no more sites
   */
  public boolean prepareNextVariant(Context pContext, String pPropertyName, RepositoryItem pItem,
                                    int pIndex, Map pUniqueParams) {
    List<String> sites = getSiteIds(pContext, pItem);
    if (pIndex >= sites.size()) {
      pContext.removeAttribute(SITE_VALUE_ATTRIBUTE);
      pUniqueParams.remove(mSiteParamName);
      return false;
    }
    String siteId = sites.get(pIndex);
    pContext.setAttribute(SITE_VALUE_ATTRIBUTE, siteId);
    pUniqueParams.put(mSiteParamName, siteId);
    return true;
  }

  /**
   * Returns the item's site ids, sorted, limited to the indexed sites where the index names them.
   */
  List<String> getSiteIds(Context pContext, RepositoryItem pItem) {
    List<String> sites = new ArrayList<String>();
    Object value = pItem.getPropertyValue(mSiteIdsPropertyName);
    if (value instanceof Collection) {
      for (Object site : (Collection) value)
        sites.add(String.valueOf(site));
    }
    Set<String> indexed = null;
    if (pContext.getIndexInfo() != null && pContext.getIndexInfo().getSiteIndexInfo() != null)
      indexed = pContext.getIndexInfo().getSiteIndexInfo().getSiteIDs();
    if (indexed != null)
      sites.retainAll(indexed);
    Collections.sort(sites);
    return sites;
  }
}
