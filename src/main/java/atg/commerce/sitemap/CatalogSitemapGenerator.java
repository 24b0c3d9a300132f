package atg.commerce.sitemap;

import atg.commerce.catalog.custom.CatalogProperties;
import atg.commerce.catalog.custom.CustomCatalogTools;
import atg.commerce.dp.CatalogContext;
import atg.multisite.SiteManager;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.sitemap.DynamicSitemapGenerator;
import atg.sitemap.SitemapGeneratorService;

/**
 * 
 * Dynamic sitemap generator that sets the current catalog before generating sitemap URLs.
 * 
 */
public class CatalogSitemapGenerator extends DynamicSitemapGenerator {
  // -------------------------------------
  // Class version string
  // -------------------------------------
  public static String CLASS_VERSION =
      "$Id: //product/DCS/version/11.1/Java/atg/commerce/sitemap/CatalogSitemapGenerator.java#2 $$Change: 890057 $";

  // -------------------------------------
  // Global, static and member variables
  // -------------------------------------

  private String mContextCatalog;

  /**
   * This repository holds the catalogs.
   * 
   * @beaninfo description: holds the catalog repository we're looking in
   */
  private Repository mCatalogRepository;

  /**
   * Catalog property names, used to look up the catalog item descriptor name.
   */
  private CatalogProperties mCatalogProperties;

  /**
   * Tools used to retrieve the default catalog for a site.
   */
  private CustomCatalogTools mCatalogTools;

  /**
   * Get context catalog id
   */
  public String getContextCatalog() {
    return mContextCatalog;
  }

  /**
   * Set context catalog id
   */
  public void setContextCatalog(String pContextCatalog) {
    mContextCatalog = pContextCatalog;
  }

  /**
   * Get Catalog repository
   * 
   * @see atg.repository.Repository
   */
  public Repository getCatalogRepository() {
    return mCatalogRepository;
  }

  /**
   * Set Catalog repository
   * 
   * @see atg.repository.Repository
   */
  public void setCatalogRepository(Repository pCatalogRepository) {
    mCatalogRepository = pCatalogRepository;
  }

  /**
   * Set catalog properties
   * 
   * @param pCatalogProperties catalog properties
   */
  public void setCatalogProperties(CatalogProperties pCatalogProperties) {
    mCatalogProperties = pCatalogProperties;
  }

  /**
   * Get catalog properties
   * 
   * @return catalog properties
   */
  public CatalogProperties getCatalogProperties() {
    return mCatalogProperties;
  }

  /**
   * Get catalog tools
   * 
   * @return catalog tools
   */
  public CustomCatalogTools getCatalogTools() {
    return mCatalogTools;
  }

  /**
   * Set catalog tools
   * 
   * @param pCatalogTools tools
   */
  public void setCatalogTools(CustomCatalogTools pCatalogTools) {
    this.mCatalogTools = pCatalogTools;
  }

  /**
   * Runs before sitemap URLs for a site are generated, so URL generation sees this catalog as the
   * current one.
   */
  @Override
  protected void preGenerateSitemapUrls(SitemapGeneratorService pSitemapGeneratorService,
                                        String pSiteId) {
    // The superclass step runs before the catalog is chosen.
    super.preGenerateSitemapUrls(pSitemapGeneratorService, pSiteId);

    RepositoryItem catalog = null;
    // try to obtain a catalog by siteId first, because
    // it should correspond to site currently being generated
    if (pSiteId != null) {
      // A lookup failure is only logged. Catalog stays null, and the context-catalog lookup below
      // gets a chance.
      try {
        catalog = getDefaultCatalogForSite(pSiteId, pSitemapGeneratorService);
      } catch (RepositoryException ex) {
        if (isLoggingError()) {
          logError("Failed to get default catalog for site: " + pSiteId, ex);
        }
      }
    }
    // if we couldn't obtain catalog for site, then try to get
    // catalog using id
    if (catalog == null) {
      // Reached when the site id is null, the lookup threw, or the site has no catalog. If this
      // lookup also fails, null is set as the current catalog.
      try {
        catalog =
            getCatalogRepository().getItem(getContextCatalog(),
                getCatalogProperties().getCatalogItemName());
      } catch (RepositoryException ex) {
        if (isLoggingError()) {
          logError("Failed to get catalog with id=" + getContextCatalog() + " from repository.",
              ex);
        }
      }
    }
    // set this catalog to be current in CatalogContext
    CatalogContext.setCurrentCatalog(catalog);
  }

  /**
   * Resolve repository item for the default catalog of the site.
   * 
   * @param pSiteId site id
   * @param pSitemapGeneratorService sitemap generator service
   * @return repository item
   * @throws RepositoryException if an error occurs
   */
  protected RepositoryItem getDefaultCatalogForSite(String pSiteId,
                                                    SitemapGeneratorService pSitemapGeneratorService)
    throws RepositoryException {

    // Resolves the site through the generator service's SiteManager. The catalog tools then map
    // that site to its catalog.
    SiteManager siteManager = pSitemapGeneratorService.getSiteURLManager().getSiteManager();
    RepositoryItem site = siteManager.getSite(pSiteId);
    return getCatalogTools().getCatalogForSite(site);
  }
}
