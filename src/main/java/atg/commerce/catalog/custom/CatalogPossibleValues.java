package atg.commerce.catalog.custom;

import atg.nucleus.naming.ParameterName;
import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.QueryExpression;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.SortDirectives;
import atg.repository.servlet.PossibleValues;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;

import java.util.Arrays;
import java.util.List;

/**
 *
 * <p>CatalogPossibleValues expands on PossibleValues to return valid values 
 * (catalog items) for a given tag/property by filtering based on the 
 * current catalog selection in the UI or the current catalog in the
 * profile.  
 * <p>PossibleValues is extended and CatalogPossibleValues bean configures
 * and returns either all repository tags or tags filterd by the current
 * catalog selection or catalog in the profile.  
 * <p>By default (queryByCatalog true) the query itself is restricted to items
 * associated with the current catalog, taken from the "catalog" parameter
 * of the current request or, failing that, from the profile.  If queryByCatalog
 * is false, all matching repository items are searched and the results are then
 * filtered by the catalog in the profile.
 * <p>Item descriptors listed in excludedItemDescriptors are never filtered by catalog.
 * <p>PossibleValues returns a collection of Objects.  This might be tag possible
 * values or autocompleter results.  The returned collection is a RepositoryItem[]
 * or a List.
 */
public class CatalogPossibleValues
  extends PossibleValues
{
  public static String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/catalog/custom/CatalogPossibleValues.java#2 $$Change: 890057 $";

  //--------------------------------------------------
  // Constants
  //--------------------------------------------------
  /** This constant is the parameter name used by default to lookup the current
   * catalog on the request.
   */
  public static final String DEFAULT_CATALOG_PROPERTY = "catalog";

  /**
   * This constant is the name of the property on item descriptors that point to
   * an item descriptor's catalog.
   */
  public static final String DEFAULT_CATALOG_ITEMS_CATALOG_PROPERTY =
    "catalogs";

  /**
   * This is the catalog parameter that is used to lookup the
   * current catalog on the request.
   */
  static final ParameterName CATALOG_PARAM =
    ParameterName.getParameterName(DEFAULT_CATALOG_PROPERTY);

  //--------------------------------------------------
  /**
   * The name of the property that the items in the repository have that 
   * indicate which <code>Catalog</code> items they are assigned to
   */
  private String mCatalogItemsCatalogProperty = DEFAULT_CATALOG_ITEMS_CATALOG_PROPERTY;
  /**
   * Defaults to the <code>DEFAULT_CATALOG_ITEMS_CATALOG_PROPERTY</code> constant.
   */
  public void setCatalogItemsCatalogProperty(String pCatalogItemsCatalogProperty) {
    mCatalogItemsCatalogProperty = pCatalogItemsCatalogProperty;
  } // setCatalogItemsCatalogProperty

  /**
   * Get the CatalogItemsCatalogProperty.
   * @return String
   */
  public String getCatalogItemsCatalogProperty() {
    return mCatalogItemsCatalogProperty;
  } // getCatalogItemsCatalogProperty


  //--------------------------------------------------
  /**
   * The name of the profile property which should identify 
   * the current catalog.
   */
  private String mCatalogPropertyName = DEFAULT_CATALOG_PROPERTY;
  /**
   * Defaults to the <code>DEFAULT_CATALOG_PROPERTY</code> constant.
   */
  public void setCatalogPropertyName(String pCatalogPropertyName) {
    mCatalogPropertyName = pCatalogPropertyName;
  } // setCatalogPropertyName
  /**
   * Get the CatalogPropertyName.
   * @return String
   */
  public String getCatalogPropertyName() {
    return mCatalogPropertyName;
  } // getCatalogPropertyName
  
  //-------------------------------------
  // property: NullCatalogMeansNoResults
  private boolean mNullCatalogMeansNoResults = true;
  /**
   * @beaninfo description: a boolean to indicate if a null catalog
   *   should result in no query results
   */
  public void setNullCatalogMeansNoResults(boolean pNullCatalogMeansNoResults) {
    mNullCatalogMeansNoResults = pNullCatalogMeansNoResults;
  } // setNullCatalogMeansNoResults
  /**
   * @return a boolean to indicate if a null catalog
   *   should result in no query results
   */
  public boolean isNullCatalogMeansNoResults() {
    return mNullCatalogMeansNoResults;
  } // isNullCatalogMeansNoResults

  //-------------------------------------
  // property: ExcludedItemDescriptors
  private String[] mExcludedItemDescriptors;
  /**
   * @beaninfo description: a list of item descriptor names that this autocompleter 
   * must not filter by catalog
   */
  public void setExcludedItemDescriptors(String[] pExcludedItemDescriptors) {
    mExcludedItemDescriptors = pExcludedItemDescriptors;
  } // setExcludedItemDescriptors
  /**
   * @return a list of item descriptor names that this autocompleter 
   * must not filter by catalog
   */
  public String[] getExcludedItemDescriptors() {
    return mExcludedItemDescriptors;
  } // getExcludedItemDescriptors

  //-------------------------------------
  // property: CatalogTools
  private CustomCatalogTools mCatalogTools;
  /**
   * @beaninfo description: A utility class used to filter results
   * by catalog
   */
  public void setCatalogTools(CustomCatalogTools pCatalogTools) {
    mCatalogTools = pCatalogTools;
  } //setCatalogTools
  /**
   * @return A utility class used to filter results
   * by catalog
   */
  public CustomCatalogTools getCatalogTools() {
    return mCatalogTools;
  } //getCatalogTools


  //--------------------------------------------------
  /**
   * If true, the query that the PossibleValues class performs will be done also 
   * filtering for only items that belong to the current catalog.
   * If false, all items that match the query are returned and then this collection
   * is filtered by the catalog tools.
   */
  private boolean mQueryByCatalog = true;

  /**
   * If set to true, queries by the current catalog will be performed.
   * @param pQueryByCatalog
   */
  public void setQueryByCatalog(boolean pQueryByCatalog) {
    mQueryByCatalog = pQueryByCatalog;
  } //setQueryByCatalog

  /**
   * If true, the query that the PossibleValues class performs will be done also 
   * filtering for only items that belong to the current catalog.
   * If false, all items that match the query are returned and then this collection
   * is filtered by the catalog tools.
   * @return true if we query by current catalog
   */
  public boolean isQueryByCatalog() {
    return mQueryByCatalog;
  } //isQueryByCatalog

  //--------------------------------------------------

  /**
   * Creates the query used to look up possible values, restricted to the
   * current catalog where the item descriptor supports it.
   *
   * @return the query, or null if a null catalog means no results
   * @param pItemDescriptor the descriptor of the item we're querying
   * @param pQueryBuilder a <code>QueryBuilder</code> to help make queries
   * @exception RepositoryException if an error occurs
   **/
  @Override
  protected Query getRepositoryItemQuery(RepositoryItemDescriptor pItemDescriptor,
                                        QueryBuilder pQueryBuilder)
    throws RepositoryException {

    // First get the current catalog, so we can determine which query to create.
    // We need to get it from the request, because the user might have just
    // changed the catalog, but it hasn't been saved into the profile yet.
    DynamoHttpServletRequest request = ServletUtil.getCurrentRequest();
    Object catalogParam = null;
    // Outside a request there is no catalog parameter, so only the profile can supply the catalog.
    if (request != null) {
      catalogParam = request.getObjectParameter(CATALOG_PARAM);
    }

    // If we couldn't get the catalog from the request, get it from the
    // profile.
    Object catalog = null;
    if (catalogParam == null) {
      // The request parameter takes precedence. The profile is consulted only when the request has
      // no catalog parameter.
      catalog = getCurrentCatalog();
    } else {
      catalog = catalogParam;
    }
    
    // If we didn't get a catalog value, either return no query or run the
    // super-class query with no changes
    if (catalog == null) {
      // With the default of true, a missing catalog returns a null query for every item
      // descriptor. This includes excluded descriptors, because the exclusion check comes after
      // this one.
      if(isNullCatalogMeansNoResults())
        return null;
      else
        return super.getRepositoryItemQuery(pItemDescriptor, pQueryBuilder);
    }
    String catalogsProp = getCatalogItemsCatalogProperty();
    String itemName = pItemDescriptor.getItemDescriptorName();
    String[] excluded = getExcludedItemDescriptors();
    if(excluded!=null){
      for(int i=0;i<excluded.length;i++){
        // Exclusion is an exact, case-sensitive match on the item descriptor name.
        if(itemName.equals(excluded[i]))
          return super.getRepositoryItemQuery(pItemDescriptor,pQueryBuilder);
      }//for
    }//if excluded
   
    // If the item descriptor has a catalogs property, query only for the
    // items in the current catalog.
    if (pItemDescriptor.hasProperty(catalogsProp) && isQueryByCatalog()) {
      // This builds an includes query: the item's catalogs property must contain the current
      // catalog. When queryByCatalog is false, the unrestricted query is used and filtering
      // happens in getRepositoryValues.
      QueryExpression catalogs = pQueryBuilder.createPropertyQueryExpression(catalogsProp);
      // The catalog is used exactly as found, whether it is the raw request parameter or the
      // profile value.
      QueryExpression currentCatalog = pQueryBuilder.createConstantQueryExpression(catalog);
      return pQueryBuilder.createIncludesQuery(catalogs, currentCatalog);
    } else {
      return super.getRepositoryItemQuery(pItemDescriptor, pQueryBuilder);
    }
    
  } //getRepositoryItemQuery
 

  //--------------------------------------------------
  /**
   * Returns a collection of Objects representing the result of executing a query against
   * a repository.  If queryByCatalog is false, the results are filtered by the
   * catalog in the current profile.
   * 
   * @param pItemDescriptorName
   * @param pPropertyName
   * @param pUseCodeForValue 'Y' or 'N' or null for servlet parameter
   * @param pSortDirectives sort criteria. Null causes defaults to be used
   * @return the (possibly filtered) result
   **/
  @Override
  protected Object getRepositoryValues(String pItemDescriptorName,
                                       String pPropertyName,
                                       String pUseCodeForValue, 
                                       SortDirectives pSortDirectives)
  {
     
    // First delegate to the super-class to get all repository items
    Object result = super.getRepositoryValues(pItemDescriptorName, 
                                              pPropertyName, 
                                              pUseCodeForValue, 
                                              pSortDirectives);

    
    // Convert the result to a List if it isn't already (it might be an array
    // or List at this point
    List currentResultSet = null;
    
    // Arrays.asList gives a fixed-size list backed by the array. Results that are neither an array
    // nor a List are returned without filtering.
    if (result instanceof RepositoryItem[])
      currentResultSet = Arrays.asList((RepositoryItem[])result);
    else if (result instanceof List)
      currentResultSet = (List) result;
    else
      return result;
      
    // Now filter the found set by the current catalog and return
    if (!isQueryByCatalog() && currentResultSet != null && currentResultSet.size() > 0) {
      // First get the current catalog from the profile, so we can use it
      // to filter results with.
      RepositoryItem catalog = null;
      try {
        // Post-query filtering uses only the profile catalog. Any catalog parameter on the request
        // is not used here.
        catalog = (RepositoryItem)getCurrentCatalog();
      } catch (RepositoryException exc) {
        if (isLoggingError()) {
          logError(exc);
        }
        // If the profile lookup fails, the method returns null rather than the unfiltered results.
        return null;
      }
      return getCatalogTools().filterCollectionByCatalog(catalog, currentResultSet);
    }
    // An empty list, or any result when queryByCatalog is true, is returned unchanged.
    return currentResultSet;
  
  } //getRepositoryValues


  //--------------------------------------------------
  /**
   * Returns the current catalog stored in the current user's profile,
   * or null if there is no profile
   */
  protected Object getCurrentCatalog() throws RepositoryException
  {
    // Get the current catalog item from the profile
    Object catalog = null;
    RepositoryItem profile = ServletUtil.getCurrentUserProfile();
    if (profile != null) {
      // With no current profile, the catalog is null. The caller then treats it as a missing
      // catalog.
      catalog = profile.getPropertyValue(getCatalogPropertyName());
    }
    return catalog;
  }//getCurrentCatalog
  



} //CatalogPossibleValues
