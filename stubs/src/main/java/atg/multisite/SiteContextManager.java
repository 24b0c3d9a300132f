/*
 * Stand-in for the platform class atg.multisite.SiteContextManager that the module runs in.
 * The current site context is kept per thread: pushSiteContext makes a site current for the
 * thread until the matching popSiteContext. Only the members that the module calls.
 */
package atg.multisite;

import atg.nucleus.GenericService;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the current site of each thread, and makes site contexts from the sites of its site
 * manager.
 */
public class SiteContextManager extends GenericService {

  /** The pushed site contexts of each thread, the current one last */
  static ThreadLocal<List<SiteContext>> sContexts = new ThreadLocal<List<SiteContext>>() {
    protected List<SiteContext> initialValue() {
      return new ArrayList<SiteContext>();
    }
  };

  /**
   * Returns the current site context of this thread.
   * @return the context, or null when no site is current
   */
  public static SiteContext getCurrentSiteContext() {
    List<SiteContext> contexts = sContexts.get();
    return contexts.isEmpty() ? null : contexts.get(contexts.size() - 1);
  }

  /**
   * Returns the current site of this thread.
   * @return the site, or null
   */
  public static Site getCurrentSite() {
    SiteContext context = getCurrentSiteContext();
    return context == null ? null : context.getSite();
  }

  /**
   * Returns the id of the current site of this thread.
   * @return the site id, or null
   */
  public static String getCurrentSiteId() {
    Site site = getCurrentSite();
    return site == null ? null : site.getId();
  }

  SiteManager mSiteManager;

  /**
   * Sets the manager that the sites are read from.
   * @param pSiteManager the site manager
   */
  public void setSiteManager(SiteManager pSiteManager) {
    mSiteManager = pSiteManager;
  }

  /**
   * Returns the manager that the sites are read from.
   * @return the site manager
   */
  public SiteManager getSiteManager() {
    return mSiteManager;
  }

  /**
   * Returns the site of an id.
   * @param pSiteId the site id
   * @return the site, or null if there is none
   * @exception SiteContextException if the sites cannot be read
   */
  public Site getSite(String pSiteId) throws SiteContextException {
    try {
      RepositoryItem item = pSiteId == null ? null : getSiteManager().getSite(pSiteId);
      return item == null ? null : new SiteImpl(item);
    }
    catch (RepositoryException e) {
      throw new SiteContextException(e);
    }
  }

  /**
   * Returns a context for a site.
   * @param pSite the site
   * @return the context
   * @exception SiteContextException if the site is null
   */
  public SiteContext getSiteContext(final Site pSite) throws SiteContextException {
    if (pSite == null) {
      throw new SiteContextException("No site");
    }
    return new SiteContext() {
      public Site getSite() {
        return pSite;
      }
      public String toString() {
        return "SiteContext:" + pSite;
      }
    };
  }

  /**
   * Returns a context for the site of an id.
   * @param pSiteId the site id
   * @return the context
   * @exception SiteContextException if there is no such site
   */
  public SiteContext getSiteContext(String pSiteId) throws SiteContextException {
    Site site = getSite(pSiteId);
    if (site == null) {
      throw new SiteContextException("No site " + pSiteId);
    }
    return getSiteContext(site);
  }

  /**
   * Makes a context current for this thread.
   * @param pContext the context
   * @return true
   */
  public boolean pushSiteContext(SiteContext pContext) {
    sContexts.get().add(pContext);
    return true;
  }

  /**
   * Ends a context pushed on this thread, and those pushed after it.
   * @param pContext the context
   * @return true if it was current or pushed earlier
   */
  public boolean popSiteContext(SiteContext pContext) {
    List<SiteContext> contexts = sContexts.get();
    int index = contexts.lastIndexOf(pContext);
    if (index < 0) {
      return false;
    }
    while (contexts.size() > index) {
      contexts.remove(contexts.size() - 1);
    }
    return true;
  }
}
