package atg.commerce.search.refinement.admin;

import atg.commerce.catalog.custom.CustomCatalogTools;
import atg.dtm.TransactionDemarcation;
import atg.dtm.TransactionDemarcationException;
import atg.repository.ContextFilteringRule;
import atg.repository.ContextFilteringRules;
import atg.repository.MutableRepository;
import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;
import atg.repository.search.indexing.IndexingException;
import atg.search.index.IndexInfo;
import atg.service.idgen.IdGeneratorException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class extends the default RefinementConfigurationGenerator so that it is
 * possible to inject the CustomCatalogTools instead of the default CatalogTools
 * and thus be able to query a custom catalog repository.
 */
public class CustomRefinementConfigurationGenerator
  extends RefinementConfigurationGenerator {
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/search/refinement/admin/CustomRefinementConfigurationGenerator.java#2 $$Change: 890057 $"; //$NON-NLS-1$

  /** The Custom catalog tools component. */
  protected CustomCatalogTools mCustomCatalogTools;
  
  public void setCustomCatalogTools(CustomCatalogTools pCustomCatalogTools) {
    mCustomCatalogTools = pCustomCatalogTools;
  }
  
  public CustomCatalogTools getCustomCatalogTools() {
    return mCustomCatalogTools;
  }

  /**
   * Returns the catalog repository of the custom catalog tools.
   */
  public Repository getCatalogRepository() {
    // Every catalog lookup in this class goes through the custom catalog tools, so
    // customCatalogTools must be set before any collection runs.
    return getCustomCatalogTools().getCatalog();
  }

  /**
   * Overrides parent so that the custom catalog tools can be used.
   * @return RepositoryItem[] containing all the catalogs or null.
   * @throws RepositoryException if there was a RepositoryException while
   *           accessing the repository.
   */
  public RepositoryItem[] getCatalogs() throws RepositoryException {
    return getCatalogs(getCatalogRepository());
  }

  /**
   * Overrides parent so that the custom catalog tools can be used.
   * @return RepositoryItem[] containing all the catalogs or null.
   * @throws RepositoryException if there was a RepositoryException while
   *           accessing the repository.
   */
  public RepositoryItem[] getCatalogs(
    Repository pProductCatalogRepository)
  throws RepositoryException {

    // The item type comes from the custom catalog tools, so the query runs against the custom
    // catalog repository's base catalog type.
    String catalogIDName =
      getCustomCatalogTools().getBaseCatalogItemType();
    RepositoryView catalogView =
      pProductCatalogRepository
        .getItemDescriptor(catalogIDName).getRepositoryView();
    QueryBuilder qb = catalogView.getQueryBuilder();
    // An unconstrained query returns every catalog of the base type with no site filtering.
    Query allCatalogsQuery = qb.createUnconstrainedQuery();

    return catalogView.executeQuery(allCatalogsQuery);
  }

  /**
   * Queries the catalog repository for
   * catalogs that are related to the sites identified by the list of site IDs
   * contained in the SiteIndexInfo object of the incoming IndexInfo object.
   * @param pIndexInfo a possibly null IndexInfo object.
   */
  @SuppressWarnings("unchecked")
  protected RepositoryItem[] getCatalogs(IndexInfo pIndexInfo)
    throws RepositoryException {

    return getCatalogs(getCatalogRepository(), pIndexInfo);
  }

  /**
   * Catalog resolution rules: a null IndexInfo or SiteIndexInfo, or a request that is not
   * multisite, returns all catalogs. A multisite request with site IDs returns only catalogs in
   * those sites' contexts. A multisite request with a null or empty site set returns null, which
   * doCollect treats as nothing to generate.
   */
  @SuppressWarnings("unchecked")
  protected RepositoryItem[] getCatalogs(Repository pProductCatalogRepository,
    IndexInfo pIndexInfo) throws RepositoryException {
    if (isLoggingDebug()) {
      logDebug("Entered method getCatalogs(IndexInfo indexInfo)"); //$NON-NLS-1$
      logDebug("indexInfo == " + pIndexInfo); //$NON-NLS-1$
    }

    // If there is no IndexInfo object or no SiteIndexInfo object then
    // just query all the catalogs.
    RepositoryItem[] catalogs = null;

    if (pIndexInfo == null
      || pIndexInfo.getSiteIndexInfo() == null) {

      if (isLoggingDebug()) {
        logDebug("IndexInfo or SiteIndexInfo is null. Calling getCatalogs()"); //$NON-NLS-1$
      }


      catalogs = getCatalogs(pProductCatalogRepository);
    } else {
      if (isLoggingDebug()) {
        logDebug("pIndexInfo parameter contains a SiteIndexInfo object"); //$NON-NLS-1$
      }
      // The IndexInfo has a valid SiteIndexInfo object
      if (pIndexInfo.getSiteIndexInfo().isMultisite()) {
        Set<String> siteIds = pIndexInfo.getSiteIndexInfo().getSiteIDs();
        if (isLoggingDebug()) {
          logDebug("siteIds == " + siteIds); //$NON-NLS-1$
        }
        if (siteIds != null
          && siteIds.size() > 0) {

          if (isLoggingDebug()) {
            logDebug("About to query the repository for related catalogs"); //$NON-NLS-1$
          }
          String catalogIDName =
            getCustomCatalogTools().getBaseCatalogItemType();
          RepositoryView catalogView =
            pProductCatalogRepository
              .getItemDescriptor(catalogIDName).getRepositoryView();
          QueryBuilder queryBuilder = catalogView.getQueryBuilder();
          Query catalogsQuery = queryBuilder.createUnconstrainedQuery();

          // The rules array is never null here because siteIds was checked to be non-empty; each
          // site ID yields one rule.
          ContextFilteringRule[] rulesArray =
            getContextFilteringRulesForSites(siteIds);
          ContextFilteringRules filteringRules =
            new ContextFilteringRules(rulesArray);
          // The filtered query is the return value, so it must be reassigned before it is
          // executed.
          catalogsQuery =
            queryBuilder.addContextMembershipFilters(catalogsQuery,
              filteringRules);
          catalogs = catalogView.executeQuery(catalogsQuery);
          if (isLoggingDebug()) {
            List<RepositoryItem> catalogList = new ArrayList<RepositoryItem>();
            if (catalogs != null) {
              for (int i = 0; i < catalogs.length; i++) {
                catalogList.add(catalogs[i]);
              }
            } else {
              logDebug("No catalogs found!!");
            }
            logDebug("Catalogs derived from filtered query == " + catalogList); //$NON-NLS-1$
          }
        } else {
          // This branch leaves catalogs null, so no refine-configs are generated for this request.
          if (isLoggingWarning()) {
            logWarning("SiteIndexInfo.isMultisite == true but no sites in the SiteIndexInfo.siteIDs property"); //$NON-NLS-1$
          }
        }
      } else {
        if (isLoggingDebug()) {
          logDebug("Not a multisite indexing request. Calling getCatalogs()"); //$NON-NLS-1$
        }
        catalogs = getCatalogs(pProductCatalogRepository);
      }
    }
    if (isLoggingDebug()) {
      logDebug("returning catalogs array of size = " //$NON-NLS-1$
        + (catalogs != null ? catalogs.length : 0));
    }
    return catalogs;
  }

  /**
   * Generate context filtering rules for the specified list of sites list of
   * siteIds.
   * @param pSites a possibly null Collection of String site identifiers.
   * @return an array of ContextFilteringRule objects.
   */
  protected ContextFilteringRule[]
    getContextFilteringRulesForSites(Collection<String> pSites) {
    // Null or empty input returns null rather than an empty array.
    if (pSites == null ||
      pSites.size() == 0) {
      return null;
    }

    List<ContextFilteringRule> rules =
      new ArrayList<ContextFilteringRule>();

    // Two site IDs give two rules, in the collection's iteration order.
    for (String siteId : pSites) {
      ContextFilteringRule rule = new ContextFilteringRule(siteId);
      rules.add(rule);
    }

    return rules
      .toArray(new ContextFilteringRule[0]);
  }

  /**
   * This overrides the super class.
   */
  @Override
  public RefinementConfigurationCollector collect() {
    // A null IndexInfo means every catalog is collected.
    return collect(null);
  }

  /**
   * Overrides super class so that custom collector can be used.
   */
  @Override
  @SuppressWarnings("boxing")
  public RefinementConfigurationCollector collect(IndexInfo pIndexInfo) {
    // The collector factory must produce a CustomRefinementConfigurationCollector, or this cast
    // throws ClassCastException.
    CustomRefinementConfigurationCollector collector =
      (CustomRefinementConfigurationCollector)createCollector(getCollectorFactory());
    // The collector reads from the same repository that doCollect queries for catalogs.
    collector.setCatalogRepository(getCatalogRepository());
    // On failure the caller gets null rather than a partly filled collector, so callers must check
    // for null.
    if (!doCollect(collector, pIndexInfo)) {
      logError("Refinement Collection has not completed successfully- setting collector = null");
      collector = null;
    }
    
    return collector;
  }
  
  /**
   * Overrides super class so that custom collector can be used
   * and a MutableRepository can be injected.
   */
  @SuppressWarnings("boxing")
  public RefinementConfigurationCollector collect(boolean pUpdateRepositories,
    Repository pProductCatalogRepository,
    Repository pRefinementRepository,
    RefinementGenerationDeploymentHelper pRefinementGenerationDeploymentHelper) {
    
    // The refinement repository passed in must be a MutableRepository, or this cast throws
    // ClassCastException.
    CustomRefinementConfigurationCollector collector =
      (CustomRefinementConfigurationCollector)createCollector(getCollectorFactory(),
        (MutableRepository)pRefinementRepository);
    collector.setCatalogRepository(pProductCatalogRepository);
    collector.setHasRepositoryUpdatePermissions(pUpdateRepositories);
    collector.setRefinementGenerationDeploymentHelper(
      pRefinementGenerationDeploymentHelper);
    // A null IndexInfo collects every catalog in the given product catalog repository.
    if (!doCollect(collector, null)) {
      logError("Refinement Collection has not completed successfully- setting collector = null");
      collector = null;
    }
    
    return collector;
  }
  
  /**
   * Gather all the information that needs to be generated.
   * @return false if an error occurred during collection, true otherwise.
   */
  @SuppressWarnings({ "unused", "unchecked" })
  protected boolean doCollect(
    CustomRefinementConfigurationCollector pCollector,
    IndexInfo pIndexInfo) {

    // All collection runs inside one transaction. Rollback stays true unless the whole catalog
    // loop completes, so any exception, including an unchecked one that propagates, ends the
    // transaction with a rollback.
    TransactionDemarcation td = new TransactionDemarcation();
    boolean rollback = true;
    try {
      td.begin(getTransactionManager());

      RepositoryItem [] catalogs = getCatalogs(
        pCollector.getCatalogRepository(),
        pIndexInfo);
      
      if (catalogs == null) {
        if (isLoggingWarning()) {
          logWarning("No catalogs found so there will be no refine-configs generated.");
        }
        // Finding no catalogs counts as success. The transaction is still ended with rollback,
        // since nothing has been processed yet.
        return true;
      }
      
      if (isLoggingDebug()) {
        logDebug("Processing global");
      }

      // Global settings are processed exactly once, before any catalog.
      pCollector.processGlobal();
      
      List<RepositoryItem> rootCatalogs = new ArrayList<RepositoryItem>();
      Map<RepositoryItem, List> nonRootCatalogMap = new HashMap<RepositoryItem, List>();
      
      String ancestorCatalogsAndSelf = getCustomCatalogTools().getCatalogProperties().
        getAncestorCatalogsAndSelfPropertyName();
      
      // A catalog whose ancestorCatalogsAndSelf list has one entry holds only itself, so it is a
      // root. Any other catalog is appended to the list of each of its ancestors. An ancestor that
      // is itself a root is added to rootCatalogs even when the query did not return it, so a
      // site-filtered result still processes the root above each returned catalog. Example: C has
      // [R, M, C] and R has [R]. R becomes a root, and the map holds R→[C] and M→[C].
      for (int i=0; i<catalogs.length; i++) {
        List ancestorsAndSelf = (List)catalogs[i].
          getPropertyValue(ancestorCatalogsAndSelf);
        
        if (ancestorsAndSelf.size() == 1) {
          // No ancestors so it's a root catalog
          if (!rootCatalogs.contains(catalogs[i])) {
            rootCatalogs.add(catalogs[i]);
          }
        } else {
          // It has ancestors so it's not a root
          // Remember the relationship anyway
          for (Object obj : ancestorsAndSelf) {
            if (!obj.equals(catalogs[i])) {
              RepositoryItem ancestorCatalog = (RepositoryItem)obj;
              List ancestorCatalogAncestorsAndSelf = (List)ancestorCatalog.
                getPropertyValue(ancestorCatalogsAndSelf);
              if (ancestorCatalogAncestorsAndSelf.size() == 1) {
                if (!rootCatalogs.contains(ancestorCatalog)) {
                  rootCatalogs.add(ancestorCatalog);
                }
              }
              List<RepositoryItem> catalogList = nonRootCatalogMap.get(ancestorCatalog);
              if (catalogList == null) {
                catalogList = new ArrayList<RepositoryItem>();
                nonRootCatalogMap.put(ancestorCatalog, catalogList);
              }
              catalogList.add(catalogs[i]);
            }
          }
        }
      }
      
      // Each root is processed first, then every catalog recorded under it. Each catalog is set as
      // the current root catalog while it is processed. A descendant is processed once per root it
      // sits under.
      for (RepositoryItem catalog : rootCatalogs) {
        if (isLoggingDebug()) {
          logDebug("Next root catalog to process - " + catalog);
        }
        // Set the current root catalog in the custom catalog collector.
        pCollector.setCurrentRootCatalog(catalog);
        pCollector.processCatalog(catalog, null, null);
        
        List<RepositoryItem> childCatalogs = nonRootCatalogMap.get(catalog);
        if (childCatalogs != null && childCatalogs.size()>0) {
          for (RepositoryItem childCatalog : childCatalogs) {
            if (isLoggingDebug()) {
              logDebug("Next child catalog to process - " + childCatalog);
            }
            pCollector.setCurrentRootCatalog(childCatalog);
            pCollector.processCatalog(childCatalog, null, null);
          }
        }
        
        // Clear the map of categoryCatalog facets to reset it for the
        // next iteration.
        pCollector.clearCategoryCatalogFacetsMap();
      }
      // This is reached only when every catalog was processed without an exception, so the
      // transaction commits.
      rollback = false;
    } catch (RepositoryException re) {
      if (isLoggingError()) {
        logError(re);
      }
      return false;
    } catch (TransactionDemarcationException tde) {
      if (isLoggingError()) {
        logError(tde);
      }
      return false;
    } finally {
      try {
        // A failure to end the transaction is only logged; the method still returns the value
        // already chosen.
        td.end(rollback);
      } catch (TransactionDemarcationException tde) {
        if (isLoggingError()) {
          logError(tde);
        }
      }
    }

    return true;
  }
  
  /**
   * Generate and submit XML.
   */
  @Override
  public void generate(
    RefinementConfigurationCollector pCollector,
    RefinementConfigurationXMLHandler pHandler) {
    // Failures are logged and swallowed, so callers get no signal that generation failed.
    try {
      generateXMLsAndSubmitToEngine(
        pCollector,
        pHandler);
    } catch (RepositoryException re) {
      if (isLoggingError()) {
        logError(re);
      }
    } catch (IdGeneratorException ige) {
      if (isLoggingError()) {
        logError(ige);
      }
    } catch (IndexingException ie) {
      if (isLoggingError()) {
        logError(ie);
      }
    }
  }
}
