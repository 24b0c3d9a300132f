package atg.commerce.endeca.assembler.cartridge.handler;

import atg.commerce.endeca.assembler.navigation.filter.CatalogFilterBuilder;
import atg.core.util.StringUtils;
import atg.endeca.assembler.AssemblerTools;
import atg.endeca.assembler.navigation.filter.SiteFilterBuilder;
import atg.multisite.Site;
import atg.nucleus.logging.VariableArgumentApplicationLogging;

import com.endeca.infront.assembler.CartridgeHandlerException;
import com.endeca.infront.cartridge.RefinementMenu;
import com.endeca.infront.cartridge.RefinementMenuConfig;
import com.endeca.infront.cartridge.RefinementMenuHandler;
import com.endeca.infront.cartridge.model.Refinement;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class extends RefinementMenuHandler to filter out categories that don't belong to the selected sites
 * and catalogs.
 */
public class CategoryMenuHandler extends RefinementMenuHandler {

  /** Class Version String. */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/endeca/assembler/cartridge/handler/CategoryMenuHandler.java#2 $$Change: 890057 $";

  /**
   * <p>
   * Logger
   * </p>
   */
  protected static VariableArgumentApplicationLogging sLogger = AssemblerTools.getApplicationLogging();

  /**
   * <p>
   * Property for exposing the property name in Endeca for the sites that the category belongs to.
   * </p>
   * 
   */
  private String mSitesPropertyName = "category.siteId";

  /**
   * <p>
   * Retrieves the name of the property used to hold the sites that the category belongs to.
   * </p>
   * 
   * @return The mSitesPropertyName used to hold the names of sites that the category belongs to.
   */
  public String getSitesPropertyName() {
    return mSitesPropertyName;
  }

  /**
   * <p>
   * Sets the name of the property used to hold the sites that the category belongs to.
   * </p>
   * 
   * @param pSitesPropertyName
   *          The mSitesPropertyName used to hold the names of sites that the category belongs to.
   */
  public void setSitesPropertyName(String pSitesPropertyName) {
    this.mSitesPropertyName = pSitesPropertyName;
  }

  /**
   * <p>
   * Property for exposing the property name in Endeca for the catalogs that the Category belongs to.
   * </p>
   * 
   */
  private String mCatalogsPropertyName = "category.catalogs.repositoryId";

  /**
   * <p>
   * Gets the name of the property used to hold the catalogs that the category belongs to.
   * </p>
   * 
   * @return The mCatalogsPropertyName used to hold the names of catalogs that the category belongs to.
   */
  public String getCatalogsPropertyName() {
    return mCatalogsPropertyName;
  }

  /**
   * <p>
   * Sets the name of the property used to hold the catalogs that the category belongs to.
   * </p>
   * 
   * @param pCatalogsPropertyName
   *          The mCatalogsPropertyName used to hold the names of catalogs that the category belongs to.
   */
  public void setCatalogsPropertyName(String pCatalogsPropertyName) {
    this.mCatalogsPropertyName = pCatalogsPropertyName;
  }

  /**
   * 
   * Name of the category dimension to filter.
   */
  private String mCategoryDimensionName = "product.category";

  /**
   * 
   * Retrieves the name of the category dimension to filter.
   * 
   */
  public String getCategoryDimensionName() {
    return mCategoryDimensionName;
  }

  /**
   * 
   * Sets the name of the category dimension to filter.
   * 
   */
  public void setCategoryDimensionName(String pCategoryDimensionName) {
    mCategoryDimensionName = pCategoryDimensionName;
  }

  /**
   * <p>
   * Holds separator for multi-value dimension properties.
   * </p>
   */
  private char mSeparator = ' ';

  /**
   * <p>
   * Sets separator for multi-value dimension properties.
   * </p>
   * 
   * @param pSeparator
   *          the separator to set
   */
  public void setSeparator(char pSeparator) {
    mSeparator = pSeparator;
  }

  /**
   * <p>
   * Gets separator for multi-value dimension properties.
   * </p>
   * 
   * @return the separator
   */
  public char getSeparator() {
    return mSeparator;
  }

  /**
   * 
   * The site filter builder
   */
  private SiteFilterBuilder mSiteFilterBuilder = null;

  /**
   * <p>
   * Retrieves siteFilterBuilder
   * </p>
   * 
   * @return the siteFilterBuilder
   */
  public SiteFilterBuilder getSiteFilterBuilder() {
    return mSiteFilterBuilder;
  }

  /**
   * 
   * Sets the SiteFilterBuilder
   * 
   */
  public void setSiteFilterBuilder(SiteFilterBuilder pSiteFilterBuilder) {
    mSiteFilterBuilder = pSiteFilterBuilder;
  }

  /**
   * 
   * The catalog filter builder
   */
  private CatalogFilterBuilder mCatalogFilterBuilder = null;

  /**
   * 
   * Retrieves the catalogFilterBuilder
   * 
   */
  public CatalogFilterBuilder getCatalogFilterBuilder() {
    return mCatalogFilterBuilder;
  }

  /**
   * 
   * Sets the CatalogFilterBuilder
   * 
   */
  public void setCatalogFilterBuilder(CatalogFilterBuilder pCatalogFilterBuilder) {
    mCatalogFilterBuilder = pCatalogFilterBuilder;
  }

  /**
   * This method processes the data for this RefinementMenuHandler.
   * 
   * @param pCartridgeConfig
   *          - The configuration object for this handler.
   * @return The RefinementMenu with the current navigation state.
   * @throws CartridgeHandlerException
   *           If an error occurs while processing this handler.
   */
  @Override
  public RefinementMenu process(RefinementMenuConfig pCartridgeConfig) throws CartridgeHandlerException {
    // The parent builds the complete menu first; the steps below can only remove refinements from
    // it.
    RefinementMenu refinementMenu = super.process(pCartridgeConfig);

    // Handle site id filtering
    String[] givenSites = null;
    // Without a site filter builder, givenSites stays null, which means no site restriction.
    if (getSiteFilterBuilder() != null) {
      String[] currentSites = null;
      SiteFilterBuilder siteFilterBuilder = getSiteFilterBuilder();
      Site currentSite = siteFilterBuilder.getCurrentSite();
      if (currentSite != null) {
        // currentSites stays null when there is no current site. Every fallback to it below then
        // means no site restriction.
        currentSites = new String[] { currentSite.getId() };
      }
      givenSites = siteFilterBuilder.getSiteIds();
      // Explicit site ids take precedence over the site scope and are passed through
      // filterSiteList.
      if (givenSites != null && givenSites.length > 0) {
        givenSites = siteFilterBuilder.filterSiteList(givenSites);
      } else {
        String scope = siteFilterBuilder.getSiteScope();
        if (!StringUtils.isBlank(scope)) {
          // Scope values are compared ignoring case. "all" leaves givenSites null, so sites are
          // not filtered.
          if ("current".equalsIgnoreCase(scope)) {
            givenSites = currentSites;
          } else if ("all".equalsIgnoreCase(scope)) {
            givenSites = null;
          } else if ("any".equalsIgnoreCase(scope)) {
            // If no ids can be determined, the current site is used instead.
            givenSites = siteFilterBuilder.determineSiteIds();
            if (givenSites == null) {
              givenSites = currentSites;
            }
          } else if ("none".equalsIgnoreCase(scope)) {
            // The "none" scope only logs; givenSites stays null, so sites are not filtered.
            if (sLogger != null) {
              sLogger.vlogError("Site scope 'none' is not supported by CategoryMenuHandler", new Object[0]);
            }
          } else {
            // Any other scope value is passed on as a shareable type. When it resolves to nothing,
            // the current site is used.
            givenSites = siteFilterBuilder.determineSharableSiteIds(scope);
            if (givenSites == null) {
              givenSites = currentSites;
            }
          }
        } else {
          // default to the current site id
          givenSites = currentSites;
        }
      }
    }

    // Handle catalogs
    String[] givenCatalogs = null;
    if (getCatalogFilterBuilder() != null) {
      givenCatalogs = getCatalogFilterBuilder().determineCatalogIds();
    }

    // With neither sites nor catalogs to restrict by, the menu is returned as built.
    if (givenSites == null && givenCatalogs == null) {
      return refinementMenu;
    }

    String dimensionName;
    if (refinementMenu != null) {
      dimensionName = (String) refinementMenu.get("dimensionName");
      // Only the configured category dimension is filtered; menus for other dimensions pass
      // through unchanged.
      if (mCategoryDimensionName.equals(dimensionName)) {
        if (sLogger != null) {
          sLogger.vlogDebug("Filtering category facets for sites {0} and catalogs {1}", new Object[] { givenSites,
              givenCatalogs });
        }
        // filterFacets changes this menu in place and returns the same object.
        refinementMenu = filterFacets(refinementMenu, givenSites, givenCatalogs);
      }
    }
    return refinementMenu;
  }

  /**
   * 
   * This methods filters the list of categories based on site id.
   * 
   * @param pMenu
   *          The RefinementMenu
   * 
   * @param pSites
   *          Current sites
   * @return the supplied RefinementMenu holding only the relevant refinements
   * @throws CartridgeHandlerException
   *           If there's any problem with category details
   */
  public RefinementMenu filterFacets(RefinementMenu pMenu, String[] pSites, String[] pCatalogs)
      throws CartridgeHandlerException {
    // Kept refinements stay in their original order.
    List<Refinement> resRefinements = new LinkedList<Refinement>();
    List<Refinement> srcRefinements = pMenu.getRefinements();

    // only allow specified categories in CDS result
    for (Refinement refinement : srcRefinements) {
      if (isRelevant(refinement, pSites, pCatalogs)) {
        resRefinements.add(refinement);
      } else {
        if (sLogger != null) {
          sLogger.vlogDebug("Rejected category {0}", new Object[] { refinement.getLabel() });
        }
      }
    }
    pMenu.setRefinements(resRefinements);
    return pMenu;
  }

  /**
   * This method returns a boolean indicating the current category is relevant to the current site
   * 
   * It determines relevance by a logical AND between the category's site, catalogs with the given sites and catalogs
   * specified to the handler.
   * 
   * @param pRefinement
   *          The Refinement object
   * @param pSites
   *          Current sites context
   * @throws CartridgeHandlerException
   *           If there's any problem with the repository
   */
  public boolean isRelevant(Refinement pRefinement, String[] pSites, String[] pCatalogs)
      throws CartridgeHandlerException {
    boolean inSiteSet = false;
    boolean inCatalogSet = false;
    List<String> siteSelection = null;
    List<String> catalogSelection = null;

    // A null array means no restriction on that axis, so its test passes up front. An empty array
    // instead matches nothing and rejects every category.
    if (pSites == null) {
      inSiteSet = true;
    } else {
      siteSelection = Arrays.asList(pSites);
    }

    if (pCatalogs == null) {
      inCatalogSet = true;
    } else {
      catalogSelection = Arrays.asList(pCatalogs);
    }

    boolean sitesFoundForCategory = false;
    boolean catalogsFoundForCategory = false;

    Map<String, String> props = pRefinement.getProperties();
    Set<String> keys = props.keySet();
    for (String key : keys) {
      String mergedValues = props.get(key);
      // Multi-valued properties arrive as one string joined by the separator. For example, "siteA
      // siteB" with the default space splits into two ids. split treats the separator as a regular
      // expression.
      String[] values = mergedValues.split(Character.toString(mSeparator));
      // A single matching value is enough to put the category in the selection.
      if (key.equals(mSitesPropertyName)) {
        sitesFoundForCategory = true;
        if (siteSelection != null) {
          for (int i = 0; i < values.length; i++) {
            if (siteSelection.contains(values[i])) {
              inSiteSet = true;
            }
          }
        }
      } else if (key.equals(mCatalogsPropertyName)) {
        catalogsFoundForCategory = true;
        if (catalogSelection != null) {
          for (int i = 0; i < values.length; i++) {
            if (catalogSelection.contains(values[i])) {
              inCatalogSet = true;
            }
          }
        }
      }
    }

    // A category without the property stays rejected when a selection was given, because its flag
    // never becomes true; this log marks that case.
    if (!sitesFoundForCategory) {
      if (siteSelection != null) {
        // If user requested a site based category set and the current category is not stamped with any sites then
        // this is probably a configuration issue.
        if (sLogger != null) {
          sLogger.vlogError("No sites specified for category {0}", new Object[] { pRefinement.getLabel() });
        }
      }
    }

    if (!catalogsFoundForCategory) {
      if (catalogSelection != null) {
        if (sLogger != null) {
          sLogger.vlogError("No catalogs specified for category {0}", new Object[] { pRefinement.getLabel() });
        }
      }
    }

    if (sLogger != null) {
      sLogger.vlogDebug("Category {0} has relevant sites {1}, catalogs {2}", new Object[] { pRefinement.getLabel(),
          inSiteSet, inCatalogSet });
    }

    // Both the site test and the catalog test must pass. The non-short-circuit & gives the same
    // result here as &&.
    return inSiteSet & inCatalogSet;
  }

}
