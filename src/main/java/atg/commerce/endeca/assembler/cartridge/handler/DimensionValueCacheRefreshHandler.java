package atg.commerce.endeca.assembler.cartridge.handler;

import atg.commerce.endeca.cache.DimensionValueCache;
import atg.commerce.endeca.cache.DimensionValueCacheTools;
import atg.core.net.URLUtils;
import atg.core.util.StringUtils;
import atg.endeca.assembler.AssemblerTools;
import atg.servlet.ServletUtil;

import com.endeca.infront.assembler.CartridgeHandlerException;
import com.endeca.infront.cartridge.DimensionSearchResults;
import com.endeca.infront.cartridge.DimensionSearchResultsConfig;
import com.endeca.infront.cartridge.DimensionSearchResultsHandler;
import com.endeca.infront.cartridge.model.Ancestor;
import com.endeca.infront.cartridge.model.DimensionSearchGroup;
import com.endeca.infront.cartridge.model.DimensionSearchValue;
import com.endeca.infront.navigation.NavigationState;
import com.endeca.infront.navigation.NavigationStateBuilder;
import com.endeca.infront.navigation.model.SearchFilter;
import com.endeca.infront.navigation.url.UrlNavigationStateBuilder;
import com.endeca.soleng.urlformatter.UrlFormatException;
import com.endeca.soleng.urlformatter.UrlFormatter;
import com.endeca.soleng.urlformatter.UrlState;
import com.endeca.soleng.urlformatter.basic.BasicUrlFormatter;
import com.endeca.soleng.urlformatter.seo.SeoUrlFormatter;
import com.endeca.soleng.urlformatter.seo.UrlParamEncoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * Handler to fill the dimension value cache. The dimension name is set in the configuration of the handler
 * and is used to find the listed dimension in the dimension search results.
 * 
 * The dimension that is loaded is expected to have a property value for each return record that has the repository Id
 * of the record. On each dimension value you must also make available the dimension values for all parent dimension 
 * values in x-hierarchy. This cartridge handler is used to populate the cache that is used in runtime by the 
 * DimensionValueIdListResolver.
 */
public class DimensionValueCacheRefreshHandler extends DimensionSearchResultsHandler {
  
  /** Class Version String. */
  public static String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/endeca/assembler/cartridge/handler/DimensionValueCacheRefreshHandler.java#2 $$Change: 890057 $";
  
  /** The dimension name. */
  private String mDimensionName;
  
  /**
   * Retrieves the name of the dimension that will be used to populate the cache.
   * @return the name of the dimension that will be used to populate the cache.
   */
  public String getDimensionName() {
    return mDimensionName;
  }
  
  /**
   * Sets the name of the dimension that will be used to populate the cache.
   * @param pDimensionName the name of the dimension that will be used to populate the cache.
   */
  public void setDimensionName(String pDimensionName) {
    mDimensionName = pDimensionName;
  }
  
  /** The dimension property where you can get the id for the dimension values */
  private String mRepositoryIdProperty;
  
  /**
   * Retrieves the property on the dimension that map to the repository ids of the records we are 
   * populating in the cache.
   * @return the property on the dimension that map to the repository ids of the records we are 
   * populating in the cache.
   */
  public String getRepositoryIdProperty() {
    return mRepositoryIdProperty;
  }
  
  /**
   * Sets the property on the dimension that map to the repository ids of the records we are 
   * populating in the cache.
   * @param pRepositoryIdProperty the property on the dimension that map to the repository ids of the records we are 
   * populating in the cache.
   */
  public void setRepositoryIdProperty(String pRepositoryIdProperty) {
    mRepositoryIdProperty = pRepositoryIdProperty;
  }

  /** Service to manage caches. */
  private DimensionValueCacheTools mDimensionValueCacheTools = null;

  /** Formatter to rebuild the navstate. */
  private NavigationStateBuilder mNavigationStateBuilder;

  /**
   * Gets this is a service to manage caches.
   * 
   * @return dimensionValueCacheTools
   */
  public DimensionValueCacheTools getDimensionValueCacheTools() {
    return mDimensionValueCacheTools;
  }

  /**
   * Sets this is a service to manage caches.
   * 
   * @param pDimensionValueCacheTools
   */
  public void setDimensionValueCacheTools(
      DimensionValueCacheTools pDimensionValueCacheTools) {
    mDimensionValueCacheTools = pDimensionValueCacheTools;
  }
      
  /** 
   * Retrieves the NavigationStateBuilder used to rebuild navigation state. 
   * @return the NavigationStateBuilder used to rebuild navigation state. 
   * */
  public NavigationStateBuilder getNavigationStateBuilder() {
    return mNavigationStateBuilder;
  }

  /**
   * Sets this is a formatter to rebuild the navstate.
   * 
   * @param pNavigationStateBuilder
   */
  public void setNavigationStateBuilder(
      NavigationStateBuilder pNavigationStateBuilder) {
    mNavigationStateBuilder = pNavigationStateBuilder;
  }
  
  /** 
   * Populates the cache with the returned records. 
   * @param pConfig the config
   * @return the dimension search result
   * @exception CartridgeHandlerException thrown if there is a problem processing the dimension search
   */
  public DimensionSearchResults process(DimensionSearchResultsConfig pConfig)
      throws CartridgeHandlerException {
    
    // In every path the full results are returned unchanged; this handler only reads them to
    // rebuild the cache.
    DimensionSearchResults allDimensions = super.process(pConfig);
    DimensionSearchGroup dimension = getDimension(allDimensions);
    // Without a matching dimension the existing cache is left in place.
    if (dimension == null) {
      AssemblerTools.getApplicationLogging().vlogError("No dimension whose name matches {0} could be found.",getDimensionName());
      return allDimensions;
    }

    // The new cache is filled on its own and swapped in only at the end, so a refresh that finds
    // nothing leaves the current cache in use.
    DimensionValueCache newCache = getDimensionValueCacheTools().
                                     createEmptyCache();

    List<DimensionSearchValue> items = dimension.getDimensionSearchValues();

    for(DimensionSearchValue item : items) {
      // The repository id is the cache key, so an entry without one is skipped.
      String repositoryId = item.getProperties().get(getRepositoryIdProperty());
      if ((repositoryId == null) || (repositoryId.isEmpty())) {
        AssemblerTools.getApplicationLogging().vlogError("An entry in the " +
          "list of {0} dimension values does not have a {1} property. This " +
          "cannot be used as the key in the cache.", this.getDimensionName(),
          this.getRepositoryIdProperty());
        continue;
      }
      
      // An entry whose navigation state gives no dimension value id is skipped too.
      String dimvalId = parseDimvalId(item.getNavigationState());
      if ((dimvalId == null) || (dimvalId.isEmpty())) {
        // There should always be a dimvalId in the navstate.
        AssemblerTools.getApplicationLogging().vlogError("Cannot find the dimension value id "+
            "for item {0}, this item will not be cached", repositoryId);
        continue;
      }
      
      // Build the drilldown which is added to a record in the mdex
      StringBuilder sb = new StringBuilder(item.getContentPath());
      // The stored link is the content path followed by the navigation state.
      sb.append(item.getNavigationState());
      
      // Parse out the ancestors
      List<String> ancestorIds = null;
      // Ancestor ids come from the same repository id property. An entry with no ancestors stores
      // null, not an empty list. An ancestor without the property adds a null id.
      List<Ancestor> ancestors = item.getAncestors();
      // The first position in the ancestor list is the same as the position in the dimension list.
      // One ancestor for every depths in the x-tree.
      if ((ancestors != null) && (ancestors.size() > 0)) {
        ancestorIds = new ArrayList<String>(ancestors.size());
        for (int i = 0 ; i < ancestors.size() ; i ++) {
          Ancestor anc = ancestors.get(i);
          String ancId = anc.getProperties().get(getRepositoryIdProperty());
          ancestorIds.add(ancId);
        }
      }
      
      newCache.put(repositoryId, dimvalId, sb.toString(), ancestorIds);
    }

    // An empty result, for example from a wrong dimension name, keeps the old cache instead of
    // replacing it with nothing.
    if (newCache.getNumCacheEntries() > 0) {
      // We got some results so refresh the cache
      getDimensionValueCacheTools().swapCache(newCache);
    }
    else {
      AssemblerTools.getApplicationLogging().vlogWarning("A cache refresh occurred which returned 0 entries, cache will not be updated");
    }

    return allDimensions;
  }

  /** 
   * Parses out the dimval id from a navstate or query (depends on the formatter used) 
   * @param pNavState the navstate/query
   * @return the dimvalid
   */
  protected String parseDimvalId(String pNavState) {
    // Stays null when the builder is not a UrlNavigationStateBuilder or the formatter is neither
    // SEO nor basic.
    String dimvalId = null;
    String queryString = pNavState;

    // Parse out the dimvalid
    if (getNavigationStateBuilder() instanceof UrlNavigationStateBuilder) {
      UrlNavigationStateBuilder navigationStateBuilder = 
        (UrlNavigationStateBuilder) getNavigationStateBuilder(); 
      String dimvalParamName = navigationStateBuilder.getNavigationFiltersParam();
      UrlFormatter urlFormatter = navigationStateBuilder.getUrlFormatter();
      if (urlFormatter instanceof SeoUrlFormatter) {
        SeoUrlFormatter seoUrlFormatter = (SeoUrlFormatter) urlFormatter;
        // The split uses "/" + parameter name + key-value separator, treated as a regular
        // expression. Only exactly two pieces are accepted, so a missing or repeated parameter
        // gives null. Example: with "N" and "-", "/x/_/N-12" gives "12".
        String[] navStatePieces = pNavState.split(
            "/" + dimvalParamName + seoUrlFormatter.getPathKeyValueSeparator());
        if (navStatePieces.length == 2) {
          dimvalId = navStatePieces[1];
        }
  
        // Decode the dimvalId if it is encoded and is not null
        if (!StringUtils.isEmpty(dimvalId)) {
          UrlParamEncoder[] encoders = seoUrlFormatter.mUrlParamEncoders();
          if (encoders != null) {
            for (UrlParamEncoder encoder : encoders) {
              // Only the encoder for the dimension value parameter decodes it, and the loop stops
              // after the first successful decode. On failure the error is logged and the raw
              // value is kept.
              if (encoder.getParamKey().equals(dimvalParamName)) {
                try {
                  // The URL state comes from the current request, not from pNavState.
                  UrlState urlState =  seoUrlFormatter.parseRequest(ServletUtil.getCurrentRequest());
                  dimvalId = encoder.decodeValue(urlState, dimvalId);
                  break;
                }
                catch (UrlFormatException ufe) {
                  AssemblerTools.getApplicationLogging().vlogError(ufe,
                      "There was a problem decoding dimvalId: ", dimvalId);
                }
              }
            }
          }
        }
      }
      else if (urlFormatter instanceof BasicUrlFormatter) {
        // The leading "?" is removed so the first parameter name parses correctly.
        if (queryString.startsWith("?")) {
          queryString = queryString.substring(1);
        }
        
        // Parse query string
        Map<String, String[]> table = 
          URLUtils.parseQueryStringToMap(queryString);
        if (table.containsKey(dimvalParamName)) {
          // If the parameter repeats, only its first value is used.
          dimvalId = table.get(dimvalParamName)[0];
        }     
      }
    }  
    return dimvalId;
  }
  
  /**
   * This method creates a search filter to get all search values for dimension.
   * 
   * @param navigationState 
   *          the navigation state.
   */
  protected SearchFilter getDimensionSearchFilter(NavigationState navigationState) {
    SearchFilter filter = new SearchFilter();
    // The wildcard term matches every value, so the whole dimension loads whatever the navigation
    // state is.
    filter.setTerms("*");
    return filter;
  }

  /** 
   * Gets the dimension from the results.
   * @param pDimensionSearchResults the results
   * @return the dimension
   */
  protected DimensionSearchGroup getDimension(
      DimensionSearchResults pDimensionSearchResults) {
    List<DimensionSearchGroup> dimensions = pDimensionSearchResults.getDimensionSearchGroups();
    for(DimensionSearchGroup dimension : dimensions) {
      // The first group whose name matches exactly, case-sensitive, is used; null is returned if
      // none matches.
      if (dimension.getDimensionName().equals(getDimensionName())) {
        return dimension;
      }
    }
    return null;
  }
}
