/*
 * Stand-in for the platform's item lookup droplet base class: the settings
 * (repository, item descriptor, alternate repositories, site filtering) and
 * helpers that a lookup droplet's service uses.
 */
package atg.repository.servlet;

import atg.multisite.Site;
import atg.multisite.SiteContextManager;
import atg.repository.RepositoryItem;
import atg.repository.Repository;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoServlet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.transaction.Status;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;

public class ItemLookupDroplet extends DynamoServlet {

  Repository mRepository;
  String mItemDescriptor;
  Map mAlternateRepositories;
  boolean mUseParams;
  boolean mGetDefaultItem = true;
  boolean mUseDefaultRepository = true;
  boolean mFilterBySite;
  String mSiteIdsPropertyName = "siteIds";
  TransactionManager mTransactionManager;

  /** Returns the repository to look items up in. */
  public Repository getRepository() {
    return mRepository;
  }

  /** Sets the repository to look items up in. */
  public void setRepository(Repository pRepository) {
    mRepository = pRepository;
  }

  /** Returns the name of the item descriptor to look items up by. */
  public String getItemDescriptor() {
    return mItemDescriptor;
  }

  /** Sets the name of the item descriptor to look items up by. */
  public void setItemDescriptor(String pItemDescriptor) {
    mItemDescriptor = pItemDescriptor;
  }

  /** Returns the other repositories by key. */
  public Map getAlternateRepositories() {
    return mAlternateRepositories;
  }

  /** Sets the other repositories by key. */
  public void setAlternateRepositories(Map pAlternateRepositories) {
    mAlternateRepositories = pAlternateRepositories;
  }

  /** Returns true when request parameters may override the settings. */
  public boolean isUseParams() {
    return mUseParams;
  }

  /** Sets whether request parameters may override the settings. */
  public void setUseParams(boolean pUseParams) {
    mUseParams = pUseParams;
  }

  /** Returns true when an item not found elsewhere is looked up in the default repository. */
  public boolean isGetDefaultItem() {
    return mGetDefaultItem;
  }

  /** Sets whether an item not found elsewhere is looked up in the default repository. */
  public void setGetDefaultItem(boolean pGetDefaultItem) {
    mGetDefaultItem = pGetDefaultItem;
  }

  /** Returns true when an unknown repository key falls back to the default repository. */
  public boolean isUseDefaultRepository() {
    return mUseDefaultRepository;
  }

  /** Sets whether an unknown repository key falls back to the default repository. */
  public void setUseDefaultRepository(boolean pUseDefaultRepository) {
    mUseDefaultRepository = pUseDefaultRepository;
  }

  /** Returns true when found items must belong to the current site. */
  public boolean isFilterBySite() {
    return mFilterBySite;
  }

  /** Sets whether found items must belong to the current site. */
  public void setFilterBySite(boolean pFilterBySite) {
    mFilterBySite = pFilterBySite;
  }

  /** Returns the item property that lists an item's site ids. */
  public String getSiteIdsPropertyName() {
    return mSiteIdsPropertyName;
  }

  /** Sets the item property that lists an item's site ids. */
  public void setSiteIdsPropertyName(String pSiteIdsPropertyName) {
    mSiteIdsPropertyName = pSiteIdsPropertyName;
  }

  /** Returns the transaction manager. */
  public TransactionManager getTransactionManager() {
    return mTransactionManager;
  }

  /** Sets the transaction manager. */
  public void setTransactionManager(TransactionManager pTransactionManager) {
    mTransactionManager = pTransactionManager;
  }

  /** Returns the filterBySite parameter (a Boolean or "true"/"false"), else the setting. */
  protected boolean isFilterBySite(DynamoHttpServletRequest pRequest) {
    Object param = pRequest.getObjectParameter("filterBySite");
    if (param instanceof Boolean) {
      return ((Boolean) param).booleanValue();
    }
    if (param instanceof String) {
      return Boolean.valueOf((String) param).booleanValue();
    }
    return isFilterBySite();
  }

  /** Returns the sites to filter by: the current site, if any. */
  protected Collection<Site> getSites(DynamoHttpServletRequest pRequest) {
    Collection<Site> sites = new ArrayList<Site>();
    Site site = SiteContextManager.getCurrentSite();
    if (site != null) {
      sites.add(site);
    }
    return sites;
  }

  /**
   * Returns true when the item lists one of the sites, or when there are no
   * sites or the item has no site list.
   */
  protected boolean isItemInSites(RepositoryItem pItem, Collection<Site> pSites) {
    if (pSites == null || pSites.isEmpty()) {
      return true;
    }
    Object siteIds;
    try {
      siteIds = pItem.getItemDescriptor().hasProperty(mSiteIdsPropertyName)
        ? pItem.getPropertyValue(mSiteIdsPropertyName) : null;
    }
    catch (atg.repository.RepositoryException exc) {
      return false;
    }
    if (!(siteIds instanceof Collection) || ((Collection) siteIds).isEmpty()) {
      return true;
    }
    for (Iterator<Site> it = pSites.iterator(); it.hasNext();) {
      if (((Collection) siteIds).contains(it.next().getId())) {
        return true;
      }
    }
    return false;
  }

  /** Begins a transaction when none is there; returns it, or null when one was there. */
  protected Transaction ensureTransaction() {
    try {
      if (mTransactionManager == null || mTransactionManager.getTransaction() != null) {
        return null;
      }
      mTransactionManager.begin();
      return mTransactionManager.getTransaction();
    }
    catch (Exception exc) {
      if (isLoggingError()) {
        logError("Cannot begin a transaction", exc);
      }
      return null;
    }
  }

  /** Commits (or rolls back when so marked) a transaction that ensureTransaction began. */
  protected void commitTransaction(Transaction pTransaction) {
    if (pTransaction == null) {
      return;
    }
    try {
      if (pTransaction.getStatus() == Status.STATUS_MARKED_ROLLBACK) {
        mTransactionManager.rollback();
      }
      else {
        mTransactionManager.commit();
      }
    }
    catch (Exception exc) {
      if (isLoggingError()) {
        logError("Cannot end the transaction", exc);
      }
    }
  }
}
