package atg.commerce.catalog.custom;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.commerce.catalog.CMSConstants;
import atg.commerce.catalog.CatalogTools;
import atg.commerce.dp.CatalogContext;
import atg.commerce.multisite.CommerceSitePropertiesManager;
import atg.commerce.util.ContextValueRetriever;
import atg.commerce.util.ContextValueRetrieverArguments;
import atg.core.util.ResourceUtils;
import atg.core.util.StringUtils;
import atg.dtm.TransactionDemarcation;
import atg.dtm.TransactionDemarcationException;
import atg.multisite.Site;
import atg.multisite.SiteContext;
import atg.multisite.SiteContextManager;
import atg.nucleus.ServiceException;
import atg.repository.ContextFilteringRules;
import atg.repository.GlobalContextType;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.QueryExpression;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.RepositoryView;
import atg.servlet.ServletUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.transaction.TransactionManager;

/**
 * The CustomCatalogTools extends the <A>{@link CatalogTools}</A> component and replaces
 * the methods in the super class.  Its purpose is to provide additional capabilties
 * beyond that of the CatalogTools class.
 * <p>
 * The methods added are mainly for finding specific categories, products, and SKUs by id.
 */
public class CustomCatalogTools
  extends CatalogTools
  implements CMSConstants
{
  //-------------------------------------
  /** 
   * Class version string
   */
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/catalog/custom/CustomCatalogTools.java#2 $$Change: 890057 $";

  //-------------------------------------
  // INSTANCE VARIABLES
  //-------------------------------------
  //--------------------
  // Property: TypeInfo
  //--------------------

  /**
   * This CatalogTypeInfo contains the catalog and catalog folder repository types
   * as well as a Map of the bean infos of each of those item types.
   */
  CustomCatalogTypeInfo mTypeInfo = new CustomCatalogTypeInfo();

  //-------------------------------------
  // Property: TransactionManager
  //-------------------------------------
  TransactionManager mTransactionManager;
  /**
   * Set the TransactionManager property.
   * @param pTransactionManager - the TransactionManager
   */
  public void setTransactionManager(TransactionManager pTransactionManager) {
    mTransactionManager = pTransactionManager;
  }

  /**
   * Get the TransactionManager property.
   * @return TransactionManager
   */
  public TransactionManager getTransactionManager() {
    return mTransactionManager;
  }

  //-------------------------------------
  // Property: StatePropertyName
  //-------------------------------------
  private String mStatePropertyName = "status";
  /**
   * Set the StatePropertyName property.  This is the catalog property
   * that the setState methods write.
   * @param pStatePropertyName - the state property name
   */
  public void setStatePropertyName(String pStatePropertyName) {
    mStatePropertyName = pStatePropertyName;
  }

  /**
   * Get the state property name.  This is the catalog property
   * that the setState methods write.
   * @return state property name
   */
  public String getStatePropertyName() {
    return mStatePropertyName;
  }

  //-------------------------------------
  // Property: ProfileCatalogPropertyName
  //-------------------------------------
  /**
   * This is property name containing the catalog reference in the profile.
   */
  private String mProfileCatalogPropertyName = "catalog";

  /**
   * Set the property name containing the catalog reference in the profile.
   * @param pProfileCatalogPropertyName - the property name of the catalog in the profile.
   */
  public void setProfileCatalogPropertyName(String pProfileCatalogPropertyName){
    mProfileCatalogPropertyName = pProfileCatalogPropertyName;
  }

  /**
   * Get the property name containing the reference to the catalog in the profile.
   * @return the property name
   */
  public String getProfileCatalogPropertyName() {
    return mProfileCatalogPropertyName;
  }

  //-------------------------------------
  /**
   * This is a property name of the Map in the Catalogs item descriptor.  It stores
   * the CatalogInfo objects as values for each Catalog as cached serialized data.
   */
  private String mCategorysInfoMapProperty = "categoryInfos";

  /**
   * Set the property name of the Map in the Catalogs descriptor.  It stores
   * the CatalogInfo objects as cached serialized data for each Catalog.
   * @param pCategorysInfoMapProperty thee Map property name.
   */
  public void setCategorysInfoMapProperty(String pCategorysInfoMapProperty){
    mCategorysInfoMapProperty = pCategorysInfoMapProperty;
  }

  /**
   * Get the property name of the Map in the Catalogs descriptor.  It stores
   * the CatalogInfo objects as cached serialized data for each Catalog.
   * @return the Map property name.
   */
  public String getCategorysInfoMapProperty() {
    return mCategorysInfoMapProperty;
  }

  //-------------------------------------
  /**
   * This is a property name of the Map in the Catalogs item descriptor.  It stores
   * the ProductInfo objects as values for each Catalog as cached serialized data.
   */
  private String mProductsInfoMapProperty = "productInfos";

  /**
   * Set the property name of the Map in the Catalogs descriptor.  It stores
   * the ProductInfo objects as cached serialized data for each Catalog.
   * @param pProductsInfoMapProperty thee Map property name.
   */
  public void setProductsInfoMapProperty(String pProductsInfoMapProperty){
    mProductsInfoMapProperty = pProductsInfoMapProperty;
  }

  /**
   * Get the property name of the Map in the Catalogs descriptor.  It stores
   * the ProductnInfo objects as cached serialized data for each Catalog.
   * @return the Map property name.
   */
  public String getProductsInfoMapProperty() {
    return mProductsInfoMapProperty;
  }

  //-------------------------------------
  /**
   * This is a property name of the Map in the Catalogs item descriptor.  It stores
   * the SKUInfo objects as values for each Catalog as cached serialized data.
   */
  private String mSkusInfoMapProperty = "skuInfos";

  /**
   * Set the property name of the Map in the Catalogs descriptor.  It stores
   * the SKUInfo objects as cached serialized data for each Catalog.
   * @param pSkusInfoMapProperty thee Map property name.
   */
  public void setSkusInfoMapProperty(String pSkusInfoMapProperty){
    mSkusInfoMapProperty = pSkusInfoMapProperty;
  }

  /**
   * Get the property name of the Map in the Catalogs descriptor.  It stores
   * the SKUnInfo objects as cached serialized data for each Catalog.
   * @return the Map property name.
   */
  public String getSkusInfoMapProperty() {
    return mSkusInfoMapProperty;
  }

  //-------------------------------------
  /**
   * This is the name of the item property that holds the catalogs an item belongs to.
   */
   private String mCatalogsProperty = "catalogs";

  //-------------------------------------
  /**
   * This is the property for the catalog properties bean.
   * It has methods to obtain all the catalog information from properties.
   */
  private CatalogProperties mCatalogProperties;

  //-------------------------------------
  /**
   * This is the default catalog item.
   * DCS allows one catalog to be identified as default.  doStartService looks up
   * the catalog with the default catalog ID and sets it here.
   */
  private RepositoryItem mDefaultCatalog;

  //-------------------------------------
  /**
   * This is the default catalog ID.
   * DCS allows one catalog to be identified as default.  doStartService looks up
   * the catalog with this ID and sets it as the default catalog.
   */
  private String mDefaultCatalogId;

  //-------------------------------------
  // Property: TrackState
  //-------------------------------------
  private boolean mTrackState;

  //-------------------------------------
  /**
   * Set the name of the item property that holds the catalogs an item belongs to.
   * @param pCatalogsProperty  The catalogs property name.
   */
  public void setCatalogsProperty(String pCatalogsProperty) {
    mCatalogsProperty = pCatalogsProperty;
  }

  /**
   * Get the name of the item property that holds the catalogs an item belongs to.
   * @return  The catalogs property name.
   */
  public String getCatalogsProperty() {
    return mCatalogsProperty;
  }

  //-------------------------------------
  /**
   * Set the repository item type that represents the Catalog repository parent item type.
   * @param pBaseCatalogItemType  The repositry item type that parents catalogs.
   */
  public void setBaseCatalogItemType(String pBaseCatalogItemType) {

    mTypeInfo.setBaseCatalogItemType(pBaseCatalogItemType);
  }

  /**
   * Get the repository item type that represents the Catalog repository parent item type.
   * @return  The repositry item type that parents all catalogs.
   */
  public String getBaseCatalogItemType() {

    return mTypeInfo.getBaseCatalogItemType();
  }

  //-------------------------------------
  /**
   * Set the repository item types that represents Catalog item types.
   * The item types set here will be searched for in a query of the
   * catalogs.
   * @param pCatalogItemTypes  An array of repositry item types that represent catalogs.
   */
  public void setCatalogItemTypes(String[] pCatalogItemTypes) {

    // The bean infos are rebuilt from the catalog repository each time the item types change.
    // Errors are logged, not thrown, so setting this property never fails.
    mTypeInfo.setCatalogItemTypes(pCatalogItemTypes);

    try {
      mTypeInfo.initializeCatalogBeanInfos(getCatalog());
    } catch (RepositoryException exc) {
      logError(exc);
    }
  }

  /**
   * Get the repository item types that represents Catalog item types.
   * The item types set here will be searched for in a query of the
   * catalogs.
   * @return  An array of repositry item types that represent catalogs.
   */
  public String[] getCatalogItemTypes() {
    return mTypeInfo.getCatalogItemTypes();
  }

  //-------------------------------------
  /**
   * Get the catalog bean infos.
   * @return  The catalog bean infos.
   */
  public Map getCatalogBeanInfos() {
    // This returns the map held by mTypeInfo itself, not a copy.
    return mTypeInfo.mCatalogBeanInfos;
  }

  //-------------------------------------
  /**
   * Set the repository item type that represents the Catalog Folder repository parent item type.
   * @param pBaseCatalogFolderItemType  The repositry item type that parents catalog folders.
   */
  public void setBaseCatalogFolderItemType(String pBaseCatalogFolderItemType) {

    mTypeInfo.setBaseCatalogFolderItemType(pBaseCatalogFolderItemType);
  }

  /**
   * Get the repository item type that represents the Catalog Folder repository parent item type.
   * @return  The repositry item type that parents all catalog folders.
   */
  public String getBaseCatalogFolderItemType() {

    return mTypeInfo.getBaseCatalogFolderItemType();
  }

  //-------------------------------------
  /**
   * Set the repository item types that represents CatalogFolder item types.
   * The item types set here will be searched for in a query of the
   * catalog folders.
   * @param pCatalogFolderItemTypes  An array of repositry item types that represent catalog folders.
   */
  public void setCatalogFolderItemTypes(String[] pCatalogFolderItemTypes) {

    // Catalog folder bean infos are rebuilt the same way, and errors are logged only.
    mTypeInfo.setCatalogFolderItemTypes(pCatalogFolderItemTypes);

    try {
      mTypeInfo.initializeCatalogFolderBeanInfos(getCatalog());
    } catch (RepositoryException exc) {
      logError(exc);
    }
  }

  /**
   * Get the repository item types that represents CatalogFolder item types.
   * The item types set here will be searched for in a query of the
   * catalog folders.
   * @return  An array of repositry item types that represent catalog folders.
   */
  public String[] getCatalogFolderItemTypes() {
    return mTypeInfo.getCatalogFolderItemTypes();
  }

  //-------------------------------------
  /**
   * Get the catalog folder bean infos.
   * @return  The catalog folder bean infos.
   */
  public Map getCatalogFolderBeanInfos() {
    // This returns the folder map held by mTypeInfo itself, not a copy.
    return mTypeInfo.mCatalogFolderBeanInfos;
  }

  //-------------------------------------
  /**
   * Set the catalog properties from the catalog properties component. The
   * component handles the repository item type names and property names
   * associated with catalogs.
   * @param pCatalogProperties   The catalog properties instance
   */
  public void setCatalogProperties(CatalogProperties pCatalogProperties) {
    mCatalogProperties = pCatalogProperties;
  }
  /**
   * Get the catalog properties from the catalog properties component. The
   * component handles the repository item type names and property names
   * associated with catalogs.
   * @return   The catalog properties instance
   */
  public CatalogProperties getCatalogProperties() {
    return mCatalogProperties;
  }

  //-------------------------------------
  /**
   * Set the default catalog item.
   * If no catalog is determined from the context,
   * then this is the catalog to use.
   *
   * @param pDefaultCatalog  The default catalog item
   */
  public void setDefaultCatalog(RepositoryItem pDefaultCatalog) {
    mDefaultCatalog = pDefaultCatalog;
  }

  /**
   * Get the default catalog item.
   * If no catalog is determined from the context,
   * then this is the catalog to use.
   * @return The default catalog item
   */
  public RepositoryItem getDefaultCatalog() {
    return mDefaultCatalog;
  }

  //-------------------------------------
  /**
   * Set the default catalog repository item ID.
   * This is used to look up the default catalog item when the service starts.
   *
   * @param pDefaultCatalogId The default catalog repository ID
   */
  public void setDefaultCatalogId(String pDefaultCatalogId){
    mDefaultCatalogId = pDefaultCatalogId;
  }

  /**
   * Get the default catalog repository item ID.
   * This is used to look up the default catalog item when the service starts.
   * @return  The default catalog repository ID
   */
  public String getDefaultCatalogId(){
    return mDefaultCatalogId;
  }

  //-------------------------------------
  /**
   * Set flag to turn on tracking state.
   * If true then the state is tracked internally
   *
   * @param pTrackState  The track state
   */
  public void setTrackState(boolean pTrackState){
    mTrackState = pTrackState;
  }

  /**
   * Get the flag indicating that the state is tracked internally
   * @return A flag indicating that the state is tracked internally
   */
  public boolean getTrackState(){
    return mTrackState;
  }

  //-------------------------------------
  // PROPERTY: ReturnEmptyResults
  // If the returnEmptyResults property is true then the filtered results of a
  // catalog-verified search are returned even when they are empty.
  // If false and the filtered results are empty, the non-filtered results are returned.
  //-------------------------------------
  private boolean mReturnEmptyResults = true;

  /**
   * Check if a catalog-verified search returns its filtered results even when they
   * are empty.  If false, an empty filtered result is replaced by the non-filtered
   * search result.
   *
   */
  public boolean isReturnEmptyResults()
  {
    return mReturnEmptyResults;
  }

  /**
   * Set the mReturnEmptyResults property to false if you want a catalog-verified search
   * to return the non-filtered search results when the filtered result is empty.
   *
   */
  public void setReturnEmptyResults(boolean pEmptyResultReturnsAll)
  {
    mReturnEmptyResults = pEmptyResultReturnsAll;
  }

  // saveCachedAncestors
  // If the saveCachedAncestors property is true then save the
  // generated ancestors to the cache properties.
  private boolean mSaveCachedAncestors;

  /**
   * Set the flag to set to true if the caller wants to save generated ancestors to
   * the cached property.
   *
   * @param pSaveCachedAncestors If this param is true, then save the result of
   * ancestor categories in the cached property.  The default value of this param
   * is false,which represents if this param isn't set explicitly it won't save
   * the result of getAncestors method to cache property.
   */
  public void setSaveCachedAncestors(boolean pSaveCachedAncestors){
    mSaveCachedAncestors = pSaveCachedAncestors;
  }

  /**
   * Get the flag to indicate if the result is stored to the cached property or not
   * @return A flag to indicate if the result will be saved to the cached property or not
   */
  public boolean isSaveCachedAncestors(){
    return mSaveCachedAncestors;
  }

  //-------------------------------------
  // Property: CommerceSitePropertiesManager
  //-------------------------------------
  /**
   * Property to hold site properties helper object.
   */
  private CommerceSitePropertiesManager mCommerceSitePropertiesManager;

  /**
   * Get CommerceSitePropertiesManager object.
   * @return CommerceSitePropertiesManager object
   */
  public CommerceSitePropertiesManager getCommerceSitePropertiesManager() {
    return mCommerceSitePropertiesManager;
  }

  /**
    * Set CommerceSitePropertiesManager object.
    * @param pCommerceSitePropertiesManager CommerceSitePropertiesManager object
    */
  public void setCommerceSitePropertiesManager(CommerceSitePropertiesManager pCommerceSitePropertiesManager) {
    mCommerceSitePropertiesManager = pCommerceSitePropertiesManager;
  }

  //-------------------------------------
  // Property: ContextValueRetriever
  //-------------------------------------
  /**
   * Property to hold the value retriever instance
   */
  private ContextValueRetriever mContextValueRetriever;

  /**
   * Get the value retriever.
   * @return ContextValueRetriever object
   */
  public ContextValueRetriever getContextValueRetriever() {
    return mContextValueRetriever;
  }

  /**
   * Set the value retriever.
   * @param pContextValueRetriever ContextValueRetriever object
   */
  public void setContextValueRetriever(ContextValueRetriever pContextValueRetriever) {
    mContextValueRetriever = pContextValueRetriever;
  }

  //-------------------------------------
  // Property: VerifyCatalog flag
  //      If true then when doing a search/retrieval of catalog items, search filters will
  //    pick up only items defined within the current catalog.
  //    If false, no filtering will be done.
  //-------------------------------------
  boolean mVerifyCatalog = false;
  /**
   * Get the value of the flag that indicates whether to verify that item is in the current catalog.
   * @return flag
   */
  public boolean isVerifyCatalog() { return mVerifyCatalog; }
  /**
   * Set a value in a flag that indicates whether to verify that item is in the current catalog.
   * @param pVerifyCatalog the catalog verification flag value
   */
  public void setVerifyCatalog(boolean pVerifyCatalog) {mVerifyCatalog = pVerifyCatalog;}

  //-------------------------------------
  /**
   * This method sets the default catalog.
   * @exception ServiceException if there was an error initializing the catalog service
   */
  public void doStartService ()
    throws ServiceException
  {
    super.doStartService();

      // The default catalog is resolved once here. determineCatalog falls back to it whenever the
      // context gives no catalog.
      Repository catalog = getCatalog();

      try {
        RepositoryItem catalogItem = null;

        // A configured id that matches no catalog leaves the default null. This is only logged at
        // debug level.
        if (getDefaultCatalogId ( ) != null) {
          catalogItem = catalog.getItem
            (getDefaultCatalogId( ), getBaseCatalogItemType());

          if ((null == catalogItem) && isLoggingDebug()) {
            logDebug ("The catalog id " + getDefaultCatalogId ( ) + " is not valid.");
          }
        } else {
          // Without a configured id, a single catalog in the repository is the default.
          RepositoryItem[] catalogs = getCatalogsForRepository(catalog, null);

          // With zero or several catalogs and no configured id, the default stays null.
          if (catalogs != null && catalogs.length == 1) {
            catalogItem = catalogs [0];
          }
        }

        setDefaultCatalog (catalogItem);

      } catch (RepositoryException e) {
        // Repository failures are rethrown as ServiceException, so the service does not start with
        // an unresolved default.
        throw new ServiceException (e);
      }
  }

  //-------------------------------------
  /**
   * This method queries for catalogs and returns the catalogs items specified
   * by the list of IDs. If no IDs are passed then all catalogs are returned.
   * If no repository is passed then the catalog repository is used to search.
   *
   * @param pRepository   The repository to query
   * @param pCatalogIds   The list of catalog IDs
   * @return   The catalog items
   * @exception  RepositoryException if there is a problem with the doing a query.
   */
  public RepositoryItem[] getCatalogsForRepository(Repository pRepository, Collection pCatalogIds) 
    throws RepositoryException
  {
    Repository mRepository = null;

    // A null repository means the catalog repository configured on this component.
    if(pRepository == null){
      mRepository = getCatalog();
    }else{
      mRepository = pRepository;
    }

    RepositoryView catalogView = mCatalogProperties.getCatalogRepositoryView(mRepository);
    QueryBuilder queryBuilder = catalogView.getQueryBuilder();

    Query getCatalogsQuery = null;

    // A null or empty id collection selects every catalog.
    if (pCatalogIds == null || pCatalogIds.size() <= 0) {
      getCatalogsQuery = queryBuilder.createUnconstrainedQuery();
    } else {
      // Each id is cast to String, so the collection must hold only Strings.
      String[] ids = new String[pCatalogIds.size()];
      Iterator catalogIterator = pCatalogIds.iterator();

      int i = 0;
      while (catalogIterator.hasNext()) {
        ids[i] = (String)catalogIterator.next();
        i++;
      }

      getCatalogsQuery = queryBuilder.createIdMatchingQuery(ids);
    }
    // Site constraints are removed so catalogs from every site are returned.
    getCatalogsQuery = removeQuerySiteConstraints(queryBuilder, getCatalogsQuery);

    RepositoryItem[] catalogs = catalogView.executeQuery(getCatalogsQuery);

    return catalogs;
  }

  //-------------------------------------
  /**
   * Get the list of catalogs that reference the specified catalog as a rootSubCatalog.
   *
   * This is an unfiltered query.  Any context filters are removed.  This is done because the
   *  context filters are applied to items of the current site type, then this relationship may
   *  be broken.
   *
   * @param pCatalog The catalog for which to find the parent catalogs.
   * @param pRepository  The repository to query.  If null then the repository of pCatalog is used.
   * @exception  RepositoryException  If there is a problem doing the query.
   */
  public RepositoryItem[] getCatalogsThatIncludeCatalogInRootSubCatalogs
    (RepositoryItem pCatalog, Repository pRepository)
    throws RepositoryException
  {
    // A null catalog returns null, not an empty array.
    if (pCatalog == null) {
      return null;
    }
    Repository mRepository = null;

    if(pRepository == null){
      // Without an explicit repository, the catalog's own repository is queried.
      mRepository = pCatalog.getRepository();
    }else{
      mRepository = pRepository;
    }

    RepositoryView catalogView = mCatalogProperties.getCatalogRepositoryView(mRepository);
    QueryBuilder queryBuilder = catalogView.getQueryBuilder();
    String rootSubCatalogsProp =  mCatalogProperties.getRootSubCatalogsPropertyName();
    QueryExpression propertyExpression = queryBuilder.createPropertyQueryExpression(rootSubCatalogsProp);
    QueryExpression catalogExpression = queryBuilder.createConstantQueryExpression(pCatalog);

    // Matches catalogs whose rootSubCatalogs collection contains pCatalog, meaning direct parents
    // only. computeRecursedRootSubCatalogs builds the full chain.
    Query getCatalogsQuery = queryBuilder.createIncludesQuery(propertyExpression, catalogExpression);
    getCatalogsQuery = removeQuerySiteConstraints(queryBuilder, getCatalogsQuery);

    RepositoryItem[] catalogs = catalogView.executeQuery(getCatalogsQuery);

    return catalogs;
  }

  //-------------------------------------
  /**
   * Get the list of categories that reference the specified catalog as a subCatalog.
   *
   * This is an unfiltered query.  Any context filters are removed.  This is done because the
   *  context filters are applied to items of the current site type, then this relationship may
   *  be broken.
   *
   * @param pCatalog The catalog for which to find the parent categories.
   * @param pRepository  The repository to query.  If null then the repository of pCatalog is used.
   * @exception  RepositoryException  If there is a problem doing the query.
   */
  public RepositoryItem[] getCategoriesWithCatalogAsSubCatalog
  (RepositoryItem pCatalog, Repository pRepository)
  throws RepositoryException
  {
    if (pCatalog == null) {
      return null;
    }
    Repository mRepository = null;

    if(pRepository == null){
      mRepository = pCatalog.getRepository();
    }else{
      mRepository = pRepository;
    }

    RepositoryView categoryView = mCatalogProperties.getCategoryRepositoryView(mRepository);
    QueryBuilder queryBuilder = categoryView.getQueryBuilder();
    String subCatalogsProp =  mCatalogProperties.getSubCatalogsPropertyName();
    QueryExpression propertyExpression = queryBuilder.createPropertyQueryExpression(subCatalogsProp);
    QueryExpression catalogExpression = queryBuilder.createConstantQueryExpression(pCatalog);

    // Matches categories whose subCatalogs collection contains pCatalog, again one level only.
    Query getCategoriesQuery = queryBuilder.createIncludesQuery(propertyExpression, catalogExpression);
    getCategoriesQuery = removeQuerySiteConstraints(queryBuilder, getCategoriesQuery);

    RepositoryItem[] categories = categoryView.executeQuery(getCategoriesQuery);

    return categories;
  }

  //-------------------------------------
  /**
   * Get the parent categories of the specified category.
   * This method needs to remove all of the filters associated with a site context
   *  so that it can always find the parent categories regardless of the current site context.
   *
   * @param pCategory The category to find the parents.
   * @param pCatalogRepository The catalog repository
   */
  public RepositoryItem[] getParentCategories(RepositoryItem pCategory, Repository pCatalogRepository)
    throws RepositoryException
  {
    // Both arguments are required here. Unlike the sibling methods, there is no fallback to the
    // category's own repository.
    if (pCategory == null || pCatalogRepository == null) {
      return null;
    }

    if (isLoggingDebug()) {
      logDebug ("getParentCategories:  category " + pCategory.getRepositoryId () + " - processing started");
    }

    String childCatsProp = mCatalogProperties.getChildCategoriesPropertyName ( );

    RepositoryView categoryView = mCatalogProperties.getCategoryRepositoryView(pCatalogRepository);

    QueryBuilder queryBuilder = categoryView.getQueryBuilder ( );
    QueryExpression propertyExpression = queryBuilder.createPropertyQueryExpression (childCatsProp);
    // The constant is the category's repository id, while the catalog and category queries
    // elsewhere in this class compare against the item itself.
    QueryExpression thisCategoryExpression = queryBuilder.createConstantQueryExpression (pCategory.getRepositoryId ( ));

    Query includesQuery = queryBuilder.createIncludesQuery (propertyExpression, thisCategoryExpression);
    // Remove the site context filters from the property query.
    includesQuery = removeQuerySiteConstraints(queryBuilder, includesQuery);

    if (isLoggingDebug()) {
      logDebug ("getParentCategories:  category " + pCategory.getRepositoryId () + " - get parents query is " + includesQuery.toString ( ));
    }
    RepositoryItem[] cats = categoryView.executeQuery (includesQuery);

    if (isLoggingDebug()) {
      logDebug ("getParentCategories:  category " + pCategory.getRepositoryId () + " - processing ended");
    }

    return cats;

  }

  //-------------------------------------
  /**
   * Get the catalog that reference the category as a rootCategory.
   * This method needs to remove all of the filters associated with a site context
   *  so that it can always find the catalogs regardless of the current site context.
   *
   * @param pCategory The category to find the catalogs.
   * @param pCatalogRepository The catalog repository.  If null then the repository of pCategory is used.
   */
  public RepositoryItem[] getCatalogsWithCategoryAsRoot(RepositoryItem pCategory, Repository pCatalogRepository)
    throws RepositoryException
  {
    if (pCategory == null) {
      return null;
    }

    Repository mRepository = null;

    if(pCatalogRepository == null){
      mRepository = pCategory.getRepository();
    }else{
      mRepository = pCatalogRepository;
    }

    if (isLoggingDebug()) {
      logDebug ("getCatalogsWithCategoryAsRoot:  category " + pCategory.getRepositoryId () + " - processing started");
    }

    String rootCatsProp = mCatalogProperties.getRootCategoriesPropertyName();

    RepositoryView catalogView = mCatalogProperties.getCatalogRepositoryView(mRepository);

    QueryBuilder queryBuilder = catalogView.getQueryBuilder ( );
    QueryExpression propertyExpression = queryBuilder.createPropertyQueryExpression (rootCatsProp);
    // Matches catalogs listing this category among their root categories, compared by repository
    // id.
    QueryExpression thisCategoryExpression = queryBuilder.createConstantQueryExpression (pCategory.getRepositoryId ( ));

    Query includesQuery = queryBuilder.createIncludesQuery (propertyExpression, thisCategoryExpression);
    // Remove the site context filters from the property query.
    includesQuery = removeQuerySiteConstraints(queryBuilder, includesQuery);

    if (isLoggingDebug()) {
      logDebug ("getCatalogsWithCategoryAsRoot:  category " + pCategory.getRepositoryId () + " - get catalogs with me as a root category query is " + includesQuery.toString ( ));
    }
    RepositoryItem[] cats = catalogView.executeQuery (includesQuery);

    if (isLoggingDebug()) {
      logDebug ("getCatalogsWithCategoryAsRoot:  category " + pCategory.getRepositoryId () + " - processing ended");
    }

    return cats;

  }

  //-------------------------------------
  /**
   * Get the ancestors for this repository item, limiting the search only to the
   * current catalog.  The search continues into other catalogs.
   *
   * @param pItem  The item to find the ancestors of
   * @return LinkedList containing the ancestor RepositoryItems
   */
  public LinkedList getAncestors(RepositoryItem pItem){
    // Uses the current catalog and always jumps catalogs, so the path may pass through other
    // catalogs to reach the current one.
    return getAncestors(pItem, true);
  }

  /**
   * This method performs the action of get ancestors similar to
   * getAncestors(RepositoryItem pItem) method, but gives caller the option through
   * the pJumpCatalogs boolean variable to decide whether the
   * search should continue into other catalogs. If pJumpCatalogs is set to TRUE,
   * search will continue with other catalogs to find the ancestors.
   *
   * @param pItem - repository item for which ancestors has to be found out
   * @param pJumpCatalogs - flag which controls if the search should continue into
   *                        other catalogs.
   * @return LinkedList containing the ancestor RepositoryItems
   */
  private LinkedList getAncestors(RepositoryItem pItem, boolean pJumpCatalogs){
    // The current catalog may be null. The cache helpers then report nothing generated and save
    // nothing.
    RepositoryItem catalog = getCurrentCatalog();
    return getAncestors(pItem, catalog, pJumpCatalogs);
  }

  //-------------------------------------
  /**
   * Get the ancestors for this repository item, limiting the search only to the
   * given catalog.
   *
   * @param pItem  The item to find the ancestors of
   * @param pCatalog  The catalog within which to search
   * @return LinkedList containing the ancestor RepositoryItems
   */
  public LinkedList getAncestors(RepositoryItem pItem, RepositoryItem pCatalog){
    // Always jumps catalogs.
    return getAncestors(pItem, pCatalog, true);
  }

  private String stringIt(Collection pObject) {
    // Used only to build debug messages. Elements are joined with a trailing space each, so [a, b]
    // gives "a b ". Null elements are skipped.
    if (pObject == null) {
      return " not valued";
    }
    StringBuffer workBuffer = new StringBuffer();
    Iterator workIterator = pObject.iterator();
    while (workIterator.hasNext()) {
      Object nextObj = workIterator.next();
      if (nextObj == null) {
        continue;
      }
      workBuffer.append(nextObj.toString() + " ");
    }
    return workBuffer.toString();
  }

  private String stringIt (Object[] pObject) {
    // Debug formatting for arrays, in the same "a b " form as the collection version.
    if (pObject == null) {
      return " not valued";
    }
    StringBuffer workBuffer = new StringBuffer ( );
    for (int i = 0; i < pObject.length; i++) {
      workBuffer.append (pObject[i].toString ( ) + " ");
    }
    return workBuffer.toString ( );
  }
  //-------------------------------------
  /**
   * Get the ancestors for this repository item, limiting the search only to the
   * given catalog, if this is a category, use its parents. Use the parentCategory property which
   * is single valued, not parentCategories which is multi-valued.
   *
   * @param pItem  The item to find the ancestors of
   * @param pCatalog  The catalog within which to search
   * @return LinkedList containing the ancestor RepositoryItems
   */
  private LinkedList<RepositoryItem> getAncestors(RepositoryItem pItem, RepositoryItem pCatalog, boolean pJumpCatalogs) {
      if (pItem == null) {
          if (isLoggingError()) {
              logError(ResourceUtils.getMsgResource("ERR_NULL_PARAMETER_VALUE",
                      "atg.commerce.catalog.custom.UserResources",
                      sResourceBundle,
                      new Object[]{"pItem"}));
          }
          //this methods return value should never be null!
          return new LinkedList<RepositoryItem>();
      }

      // isCategory must be set before the cache check. It decides two things later on: whether the
      // parent is appended to a cached list, and whether the last element is stripped before
      // saving.
      boolean isCategory     = false;
      RepositoryItem category     = null;

      //If generated, return
      try {
          // Ancestors are cached per catalog on a category, never on a product. A category is
          // looked up under its own entry; any other item is looked up under its parent category's
          // entry.
          isCategory = isCategory(pItem);
          if (isCategory) {
              category = pItem;
          } else {
              category = getParentCategory(pItem, pCatalog);
          }
          if (category != null) {
              // The cache is used only when that catalog's flag in isAncestorsGeneratedMap is
              // true. A missing map or missing entry falls through to the full computation.
              if (isAncestorsGenerated(category, pCatalog)) {
                  if (isLoggingDebug()) {
                      logDebug("isGenerated is true.  Ancestors for item '" +
                  category.getRepositoryId() + "' already generated.");
                  }
                  LinkedList cachedAncestors = new LinkedList();
                  cachedAncestors.addAll(getGeneratedAncestors(category, pCatalog));
                  // A category's cached list holds only that category's ancestors, not the
                  // category itself. For a product this cached list is one short, so the parent is
                  // appended. Example: cached [root, shoes] on parent "boots" gives [root, shoes,
                  // boots] for the product.
                  if (!isCategory) {
                      // The cached ancestors of the parent category don't include the parent itself,
                      // so add it for the product.
                      cachedAncestors.addLast(category);
                  }
                  return cachedAncestors;
              }
          }
      } catch (RepositoryException e) {
          // A repository failure during the cache check is only logged. The method then computes
          // the ancestors uncached, so it still returns a list.
          if (isLoggingError()) {
              logError(e);
          }
      }

      // The list is ordered from the topmost ancestor down to the nearest parent. It is never
      // null.
      LinkedList ancestors = getAncestorsUncached(pItem, pCatalog, pJumpCatalogs);
      // Saving works on a copy, so trimming for the cache never changes the list returned to the
      // caller.
      if (isSaveCachedAncestors()) {
          LinkedList cachedAncestors = new LinkedList();
          cachedAncestors.addAll(ancestors);
          
          // For a non-category item, the last ancestor is its parent category, which is not cached in its own ancestors.
          if (!isCategory && !cachedAncestors.isEmpty()) {
              if (isLoggingDebug()) logDebug("REMOVING LAST ELEMENT OF ANCESTORS " + ((RepositoryItem)cachedAncestors.getLast()).getRepositoryId());
              cachedAncestors.removeLast();
          }

          saveAncestors(pItem, cachedAncestors, pCatalog);
      }

      return ancestors;
  }

  private LinkedList<RepositoryItem> getAncestorsUncached (RepositoryItem pItem, RepositoryItem pCatalog, boolean jumpCatalogs) {
    // Ancestors are added with addFirst, so the list ends up ordered root first and nearest parent
    // last.
    LinkedList<RepositoryItem> ancestors = new LinkedList<RepositoryItem>();

    if (pItem == null) {
      if (isLoggingDebug()) {
        logDebug(new IllegalArgumentException("pItem parameter cannot be null"));
      }
      return ancestors;
    }

    if (isLoggingDebug()) {      
      logDebug("in getAncestorsUncached for " + pItem.getRepositoryId());
    }

    RepositoryItem itemsParent = null;
    try {
      // A failed parent lookup is logged and treated as "no parent". The walk then starts from the
      // item itself.
      itemsParent = getParentCategory(pItem, pCatalog);
    }
    catch (RepositoryException e) {
      if (isLoggingError()) {
        logError(e);
      }
    }
    // When there is no parent, the loop starts at pItem. If pItem is a category, its own parents
    // are still followed.
    RepositoryItem parent = pItem;

    if (itemsParent != null) {
      parent = itemsParent;
      ancestors.addFirst(itemsParent);
      if (isLoggingDebug())
        logDebug("Adding parent " + itemsParent.getRepositoryId() + " to the ancestors");
    }
    // The walk stops at the first item that is not a category, at a missing parent, or when a
    // parent already in the list shows a cycle. So each category appears at most once.
    while (parent != null) {
      if (isLoggingDebug()) {
        logDebug("finding the ancestors.  parent = " + parent.getRepositoryId());
      }

      boolean isParentCategory = false;
      try {
        isParentCategory = isCategory(parent);
      } catch (RepositoryException re) {
        if (isLoggingError()) {
          logError(re);
        }
      }

      if (isParentCategory) {

        RepositoryItem child = parent;

        try {
          parent = getParentCategory(parent, pCatalog);
        }
        catch (RepositoryException e) {
          if (isLoggingError()) {
            logError(e);
          }
        }

        if (parent == null)
          break;

        // contains() scans the list, so every step costs time in proportion to the depth reached
        // so far.
        if (!ancestors.contains(parent)) {
          if (isLoggingDebug()) {
            logDebug("Item " + pItem.getRepositoryId() + " adding ancestor of  " + parent.getRepositoryId());
          }
          ancestors.addFirst(parent);
        }
        else {
          // Have a circular reference between two items.
          if (isLoggingError()) {
            logError(ResourceUtils.getMsgResource("ERR_CIRCULAR_REFERENCE",
                "atg.commerce.catalog.custom.UserResources",
                sResourceBundle,
                new Object[]{child, parent}));
          }
          break;
        }
      } else
        break;
    }
    // Catalog jumping continues the path across catalogs. It links the topmost category found so
    // far to a category inside pCatalog that contains that category's catalog.
    if (jumpCatalogs) {
      RepositoryItem itemsCatalog = null;

      RepositoryItem category = null;

      // The topmost ancestor is the first element. With no ancestors, the item itself is where the
      // jump starts.
      if (ancestors.size() > 0)
        category = ancestors.getFirst();
      else
        category = pItem;

      if (category != null) {
        try {
          // parentCatalogs may hold several catalogs - use the first one that is within pCatalog
          RepositoryItemDescriptor descriptor = category.getItemDescriptor();

          // Only items whose descriptor has a parentCatalogs property can jump. Without it,
          // itemsCatalog stays null and the list is returned as built.
          if (descriptor.hasProperty(mCatalogProperties.getParentCatalogsPropertyName())) {
            Set<RepositoryItem> parentCatalogs = (Set<RepositoryItem>) category.getPropertyValue(mCatalogProperties.getParentCatalogsPropertyName());
            if (parentCatalogs!=null) {
              // The first parent catalog whose ancestorCatalogsAndSelf contains pCatalog is used.
              // When several qualify, the Set's iteration order decides which one.
              for (RepositoryItem parentCatalog : parentCatalogs){
                //check the ancestor catalogs property - if this catalog is in the list, then assign it to be itemsCatalog
                List<RepositoryItem> ancestorCatalogs = (List<RepositoryItem>)parentCatalog.getPropertyValue(mCatalogProperties.getAncestorCatalogsAndSelfPropertyName());
                if (ancestorCatalogs.contains(pCatalog)) {
                  itemsCatalog = parentCatalog;
                  break;
                }
              }
            }
          }
        } catch (RepositoryException e) {
          if (isLoggingWarning()) {
            logWarning(e);
          }
        }
      }

      if (itemsCatalog != null) {
        if (isLoggingDebug()) {
          logDebug("Items catalog is " + itemsCatalog.getRepositoryId());
        }

        // When the item's catalog is pCatalog itself, the path is already complete inside pCatalog
        // and nothing is added.
        if (itemsCatalog != pCatalog) {

          try {
            // Recursively get ancestors in a different catalog
            RepositoryItem nearestAncestorCategory = getNearestAncestorCategoryForCatalog (itemsCatalog, pCatalog);
            if (nearestAncestorCategory != null) {
              // The linking category goes in front of the current path. The recursion then
              // supplies that category's own ancestors, which are prepended ahead of it. Example:
              // [a, b] with link L and L's ancestors [r] gives [r, L, a, b].
              ancestors.addFirst(nearestAncestorCategory);
              LinkedList moreAncestors = getAncestorsUncached(nearestAncestorCategory, pCatalog, jumpCatalogs);
              // If the linking category has no ancestors of its own, the list keeps L at its head.
              if (moreAncestors != null && moreAncestors.size() > 0) {
                moreAncestors.addAll(ancestors);
                ancestors = moreAncestors;
                if (isLoggingDebug())
                  logDebug("More ancestors added " + stringIt(ancestors));
              }
            }
          }

          catch (RepositoryException e) {
            if (isLoggingWarning()) {
              logWarning(e);
            }
          }
        }
      }
    }
    if (isLoggingDebug())
      logDebug("Ancestors returned for item " + pItem.getRepositoryId() + " are " + stringIt(ancestors));

    return ancestors;
  }

  private RepositoryItem getNearestAncestorCategoryForCatalog (RepositoryItem pParentCatalog, RepositoryItem pCatalog)
    throws RepositoryException {
      // Returns the first category that both has the given catalog as a child catalog and belongs
      // to pCatalog. It returns null when none exists or either argument is null.
      if (pParentCatalog == null || pCatalog == null ) {
        return null;
      }

      RepositoryItemDescriptor descriptor = pParentCatalog.getItemDescriptor();
      // Both properties must exist on the catalog's descriptor. Otherwise no category is searched
      // and the result is null.
      if (descriptor.hasProperty(mCatalogProperties.getParentCategoriesPropertyName())
          && descriptor.hasProperty(mCatalogProperties.getDirectAncestorCatalogsAndSelfPropertyName())) {
        Set<RepositoryItem> parentCategories = (Set<RepositoryItem>)pParentCatalog.getPropertyValue(mCatalogProperties.getParentCategoriesPropertyName());
        if (parentCategories!=null && !parentCategories.isEmpty()) {
          // Direct parent categories are checked first, so a category one step away wins over one
          // found through an ancestor catalog.
          for (RepositoryItem parentCategory : parentCategories) {
            //check the categories catalogs - if it is in this category then this category is the "nearest' category!
            Set<RepositoryItem> catalogs = (Set<RepositoryItem>)parentCategory.getPropertyValue(mCatalogProperties.getCatalogsPropertyName());
            if (catalogs.contains(pCatalog))
              return parentCategory;
          }
        }
        // category is looking from all the ancestor catalogs since the parent catalog (pParentCatalog) might not be
        // in the pCatalog hierarchy.
        List<RepositoryItem> directAncestorCatalogsAndSelf = (List<RepositoryItem>)pParentCatalog.getPropertyValue(
            mCatalogProperties.getDirectAncestorCatalogsAndSelfPropertyName());
        // Each direct ancestor catalog is searched recursively, skipping the catalog itself,
        // because pParentCatalog may not lie inside pCatalog's hierarchy even when an ancestor
        // does.
        if (directAncestorCatalogsAndSelf != null && !directAncestorCatalogsAndSelf.isEmpty()){
          for (RepositoryItem directAncestorCatalog : directAncestorCatalogsAndSelf) {
            if (directAncestorCatalog != pParentCatalog) {
              RepositoryItem ancestorCategory = getNearestAncestorCategoryForCatalog(directAncestorCatalog, pCatalog);
              if (ancestorCategory != null)
                return ancestorCategory;
            }
          }
        }
      }
      return null;
  }

  private boolean isAncestorsGenerated (RepositoryItem pCategory, RepositoryItem pCatalog) throws RepositoryException {
    // Null arguments are logged and reported as "not generated", so the caller recomputes instead
    // of failing.
    if (pCategory == null)
    {
        if (isLoggingError())
        {
            logError(ResourceUtils.getMsgResource("ERR_NULL_PARAMETER_VALUE",
                    "atg.commerce.catalog.custom.UserResources",
                    sResourceBundle,
                    new Object[]{"pCategory"}));
        }
        return false;
    }

    if (pCatalog == null)
    {
        if (isLoggingError())
        {
            logError(ResourceUtils.getMsgResource("ERR_NULL_PARAMETER_VALUE",
                    "atg.commerce.catalog.custom.UserResources",
                    sResourceBundle,
                    new Object[]{"pCatalog"}));
        }
        return false;
    }

    Map isAncestorsGeneratedMap = (Map) pCategory.getPropertyValue("isAncestorsGeneratedMap");
    if (isAncestorsGeneratedMap == null)
    {
        return false;
    }

    // Entries are keyed by getKeyFromCatalog, so readers and writers of both ancestor maps must
    // use the same key. A missing entry counts as false.
    Object isGenerated = isAncestorsGeneratedMap.get(getKeyFromCatalog(pCatalog));
    return ((isGenerated != null) ? ((Boolean)isGenerated).booleanValue() : false);
  }

  /**
   * Returns an empty list, never null, for null arguments or a missing map.
   */
  private List getGeneratedAncestors(RepositoryItem pCategory, RepositoryItem pCatalog) throws RepositoryException {
    if (pCategory == null) {
        if (isLoggingError()) {
            logError(ResourceUtils.getMsgResource("ERR_NULL_PARAMETER_VALUE",
                    "atg.commerce.catalog.custom.UserResources",
                    sResourceBundle,
                    new Object[]{"pCategory"}));
        }
        return Collections.EMPTY_LIST;
    }
    if (pCatalog == null) {
        if (isLoggingError()) {
            logError(ResourceUtils.getMsgResource("ERR_NULL_PARAMETER_VALUE",
                    "atg.commerce.catalog.custom.UserResources",
                    sResourceBundle,
                    new Object[]{"pCatalog"}));
        }
        return Collections.EMPTY_LIST;
    }

    Map generatedAncestorsMap = (Map) pCategory.getPropertyValue("generatedAncestorsMap");
    if(generatedAncestorsMap == null)
    {
        return Collections.EMPTY_LIST;
    }

    // The stored value is a comma-delimited id string. It is turned back into category items by
    // reading them from the catalog repository.
    String ancestorsValue = (String) generatedAncestorsMap.get(getKeyFromCatalog(pCatalog));
    return toList(ancestorsValue, getCatalogProperties().getCategoryItemName());
  }

  private void setIsAncestorsGenerated (MutableRepositoryItem pCategory, RepositoryItem pCatalog, boolean pIsGenerated) throws RepositoryException {
    if (pCategory == null)
    {
        if (isLoggingError())
        {
            logError(ResourceUtils.getMsgResource("ERR_NULL_PARAMETER_VALUE",
                    "atg.commerce.catalog.custom.UserResources",
                    sResourceBundle,
                    new Object[]{"pCategory"}));
        }
        return;
    }

    if (pCatalog == null)
    {
        if (isLoggingError())
        {
            logError(ResourceUtils.getMsgResource("ERR_NULL_PARAMETER_VALUE",
                    "atg.commerce.catalog.custom.UserResources",
                    sResourceBundle,
                    new Object[]{"pCatalog"}));
        }
        return ;
    }

    Object catalogKey = getKeyFromCatalog(pCatalog);

    // When the item has no map yet, a new one is created. Either way the map is written back with
    // setPropertyValue so the change is recorded on the item.
    Map isAncestorsGeneratedMap = (Map) pCategory.getPropertyValue("isAncestorsGeneratedMap");
    if (isAncestorsGeneratedMap == null)
    {
        isAncestorsGeneratedMap = new HashMap(1);
    }

    isAncestorsGeneratedMap.put(catalogKey, (pIsGenerated ? Boolean.TRUE : Boolean.FALSE));
    pCategory.setPropertyValue("isAncestorsGeneratedMap", isAncestorsGeneratedMap);
  }

  private void setGeneratedAncestors(MutableRepositoryItem pCategory, RepositoryItem pCatalog, LinkedList pAncestors) throws RepositoryException {
    if (pCategory == null) {
      if (isLoggingError()) {
        logError(ResourceUtils.getMsgResource("ERR_NULL_PARAMETER_VALUE",
            "atg.commerce.catalog.custom.UserResources",
            sResourceBundle,
            new Object[]{"pCategory"}));
      }
      return;
    }
    if (pCatalog == null) {
      if (isLoggingError()) {
        logError(ResourceUtils.getMsgResource("ERR_NULL_PARAMETER_VALUE",
            "atg.commerce.catalog.custom.UserResources",
            sResourceBundle,
            new Object[]{"pCatalog"}));
      }
      return;
    }

    Object catalogKey = getKeyFromCatalog(pCatalog);

    // The ancestors map follows the same create-then-write-back rule as the generated-flag map.
    Map ancestorsMap = (Map)pCategory.getPropertyValue("generatedAncestorsMap");
    if (ancestorsMap == null) {
      ancestorsMap = new HashMap(1);
    }

    // fromList returns null for an empty list. A root category is therefore stored with a null id
    // string and still marked generated, and it reads back as no ancestors.
    String ancestorsValue = fromList(pAncestors);
    ancestorsMap.put(catalogKey, ancestorsValue);
    pCategory.setPropertyValue("generatedAncestorsMap", ancestorsMap);

    // The generated flag is set only after the ancestors are stored, so a true flag always has a
    // matching entry written in the same call.
    this.setIsAncestorsGenerated(pCategory, pCatalog, true);
  }

  private void saveAncestors (RepositoryItem pItem, LinkedList pAncestors, RepositoryItem pCatalog) {
    // Categories cache on themselves and products cache on their parent category. A product
    // without a parent has nowhere to store the result.
    boolean isACategory = false;
    RepositoryItem productsParent = null;
    try
    {
      if (isCategory(pItem))
      {
        isACategory = true;
        if (isLoggingDebug())
          logDebug("Item " + pItem.getRepositoryId() + " is a category.");
      }
      else
        productsParent = getParentCategory(pItem, pCatalog);
    }
    catch (RepositoryException re)
    {
      if (isLoggingError())
      {
        logError(re);
      }
    }

    try {
      if (!isACategory && productsParent == null) {
          if (isLoggingDebug())
            logDebug("This product has no parent category so there is no place to cache the ancestor results.");
        }
        else
        {
          // Caching needs a MutableRepository. Otherwise only a warning is logged and nothing is
          // stored.
          Repository rep = pItem.getRepository();
          MutableRepository mutRep = null;
          if (rep instanceof MutableRepository)
          {
            mutRep = (MutableRepository)rep;
          }
          if (mutRep != null)
          {
            MutableRepositoryItem mutItem = mutRep.
                getItemForUpdate(pItem.
                                 getRepositoryId(),
                                 pItem.getItemDescriptor().getItemDescriptorName());
            if (pAncestors != null)
            {
              // If the item is the category
              if (isACategory)
              {
                setGeneratedAncestors(mutItem, pCatalog, pAncestors);
              }
              else
              {
                // For a product, the parent category is fetched for update and becomes the item
                // written, replacing the item fetched just above.
                mutItem = mutRep.
                    getItemForUpdate(productsParent.getRepositoryId(),
                                     productsParent.getItemDescriptor().getItemDescriptorName());
                // The list is copied so that removing the parent does not change the caller's
                // list.
                LinkedList cachedAncestors = new LinkedList();
                cachedAncestors.addAll(pAncestors);

                // The product's parent category should not be in the list of ancestors
                // cached on that category.

                if (cachedAncestors.indexOf(productsParent) >= 0) {
                  if (isLoggingDebug())
                    logDebug("REMOVING IMMEDIATE PARENT FROM ANCESTORS SO THAT IT DOES NOT INCLUDE ITSELF" + productsParent.getRepositoryId()) ;
                  cachedAncestors.remove(productsParent);
                }

                if (isLoggingDebug())
                  logDebug("SAVING CACHED ANCESTORS FROM ITEM " + productsParent.getRepositoryId()
                           + " as " + stringIt(cachedAncestors));
                setGeneratedAncestors(mutItem, pCatalog, cachedAncestors);
              }
            }
            else
            {
              // A null ancestor list records the catalog as not generated, so the next lookup
              // computes the ancestors again.
              if (isLoggingDebug())
                logDebug("ANCESTORS IS NULL. SETTING STATE NO_PATH ");
              if(!isACategory)
              {
                mutItem = mutRep.
                    getItemForUpdate(productsParent.getRepositoryId(),
                                     productsParent.getItemDescriptor().getItemDescriptorName());
              }
              setIsAncestorsGenerated(mutItem, pCatalog, false);
            }
          }
          else
          {
            if (isLoggingWarning())
              logWarning("The repository for " +
                         pItem +
                         " is not mutable.  Cannot cache ancestors.");
          }
      }
    } catch (Exception e) {
      // Any failure while caching is logged as a warning only, so saving ancestors never fails the
      // ancestor lookup itself.
      if (isLoggingWarning()) {
        logWarning(e);
      }
    }
  }

  //-------------------------------------
  /**
   * Return the list of categories that reference pCatalog in their catalog property.
   * @param pCatalog  The catalog to find in the search
   * @param pCatalogRepository  This repository to query.  If null it uses the catalog repository of the catalog.
   */
  public RepositoryItem[] getCategoriesInCatalog (RepositoryItem pCatalog, Repository pCatalogRepository)
  {
    try
    {
      // A null catalog and any repository failure both return null, so callers cannot tell the two
      // apart.
      if (pCatalog == null)
        return null;

      CatalogProperties props = getCatalogProperties();
      Repository rep = null;
      if (pCatalogRepository == null) {
        rep = pCatalog.getRepository();
      } else {
        rep = pCatalogRepository;
      }
      RepositoryView categoryView = props.getCategoryRepositoryView(rep);

      QueryBuilder qb = categoryView.getQueryBuilder();

      // Membership is read from the catalogs property name in CatalogProperties, and site
      // constraints are removed.
      QueryExpression catalogProp = qb.createPropertyQueryExpression(props.getCatalogsPropertyName());
      QueryExpression thisCat = qb.createConstantQueryExpression(pCatalog);

      Query finalQuery = qb.createIncludesQuery(catalogProp, thisCat );

      finalQuery = removeQuerySiteConstraints(qb, finalQuery);

      return categoryView.executeQuery(finalQuery);
    } catch (RepositoryException exc) {
      if (isLoggingError())
      {
        logError(exc);
      }
      return null;
    }
  }

  //-------------------------------------
  /**
   * Find the catalog repository item with the ID that matches the pId param and
   * associate it with the pCatalogKey.
   *
   * @param pId  The repository item id of the repository item
   * @param pCatalogKey  The catalog repository item ID
   */
  public RepositoryItem findCatalogItem (String pId, String pCatalogKey)
    throws RepositoryException
  {
    if(pId == null){
      return null;
    }
    // A null catalog key means the default catalog repository.
    if(pCatalogKey == null){
      return findCatalogItem(pId);
    }
    Repository catalog = findCatalog (pCatalogKey);
    // An unknown catalog key returns null, not an exception.
    if(catalog == null){
        if (isLoggingDebug())
          logDebug("No such catalog as " + pCatalogKey);
        return null;
    }
    return catalog.getItem(pId, getBaseCatalogItemType());
  }

  //-------------------------------------
  /**
   * Find the catalog repository item with the ID that matches the pId param.   If the item
   * can't be found this method will return null.
   *
   * @param pId  The repository item id of the repository item
   * @return  The repository item that was found.
   */
  public RepositoryItem findCatalogItem(String pId)
    throws RepositoryException
  {
    if(pId == null){
      return null;
    }
    return getCatalog().getItem (pId, getBaseCatalogItemType());
  }

  //-------------------------------------
  /**
   * Finds the catalog items specified
   * by the list of IDs and associate it with the pCatalogKey.
   *
   * @param pIds   The list of catalog IDs
   * @param pCatalogKey The catalog key for the catalogs to find.
   * @return   The catalog items
   * @exception  RepositoryException if an error occurs retrieving items
   */
  public RepositoryItem[] findCatalogItems (String[] pIds, String pCatalogKey)
    throws RepositoryException
  {
    // Ids and key follow the same null rules as findCatalogItem.
    if(pIds == null){
      return null;
    }
    if(pCatalogKey == null){
      return findCatalogItems(pIds);
    }
    Repository catalog = findCatalog (pCatalogKey);
    if(catalog == null){
        if (isLoggingDebug())
          logDebug("No such catalog as " + pCatalogKey);
        return null;
    }

    return catalog.getItems(pIds, getBaseCatalogItemType());
  }

  //-------------------------------------
  /**
   * Finds the catalog items specified
   * by the list of IDs.
   *
   * @param pIds   The list of catalog IDs
   * @return   The catalog items
   * @exception  RepositoryException if an error occurs retrieving items
   */
  public RepositoryItem[] findCatalogItems(String[] pIds)
    throws RepositoryException
  {
    if(pIds == null){
      return null;
    }
    return getCatalog().getItems(pIds, getBaseCatalogItemType());
  }

  //-------------------------------------
  /**
   * Find the category item with the given id. If the id is not found, return null.
   *
   * @param pId    category id
   * @param pCatalogKey   catalog key
   * @param pVerifyCatalog   indicates whether the category is in the catalog
   * @return   The category item
   * @exception  RepositoryException if there is a problem with the repository
   */
  public RepositoryItem findCategory(String pId, String pCatalogKey, boolean pVerifyCatalog)
    throws RepositoryException
  {
    RepositoryItem category = null;

    if(pId == null){
      return null;
    }

    // With no key, the item is read straight from the catalog repository by base category type
    // instead of through the superclass lookup for a key.
    if(pCatalogKey == null){
      category = getCatalog().getItem(pId, getBaseCategoryItemType());
    } else {
      category = super.findCategory (pId, pCatalogKey);
    }

    // This overload verifies against the current catalog whenever pVerifyCatalog is true, whatever
    // the verifyCatalog property says.
    if(pVerifyCatalog && (category != null)){
      if(!verifyCatalog(category)){
        category = null;
      }
    }

    return category;
  }

  //-------------------------------------
  /**
   * Find the category item with the given id. If the id is not found, return null.
   *
   * @param pId    category id
   * @param pCatalogKey   catalog key
   * @param pCatalog      catalog item for use in verifying that the category is in the catalog
   * @return   The category item
   * @exception  RepositoryException if there is a problem with the repository
   */
  public RepositoryItem findCategory(String pId, String pCatalogKey, RepositoryItem pCatalog)
    throws RepositoryException
  {
    RepositoryItem category = null;

    if(pId == null){
      return null;
    }

    if(pCatalogKey == null){
      category = getCatalog().getItem(pId, getBaseCategoryItemType());
    } else {
      category = super.findCategory (pId, pCatalogKey);
    }

    // Here the given catalog is checked only when the verifyCatalog property is on. A null
    // pCatalog then rejects every category.
    if(isVerifyCatalog()&& (category != null)){
      if(!verifyCatalog(category, pCatalog)){
        category = null;
      }
    }

    return category;
  }

  //-------------------------------------
  /**
   * Find the category item with the given id and catalog key.  If
   * the id is not found, return null.
   *
   * <P>The current categories item type is used to find the categories.
   * <P>The find is done using the superclass to ensure cache is accessed (if it is used). <Br>
   * <P>The catalog repository is used to retrieve the items.
   * <P>By default this method expects the specified id to contain a valid category.
   * If an invalid category ID is passed in the method will return null.
   *
   * The generic findCategory(pId) method verifies that the catalog is correct only if verifyCatalog is set.
   * The reason is verifying the catalog involves accessing a property of the categories.  In most situations
   * the categories have already been cached, so this will not cause an extra load into
   * just to verify the catalog.
   *
   * @param pId    category id
   * @param pCatalogKey   catalog key
   * @return   The category item
   * @exception  RepositoryException if there is a problem with the repository
   */
  public RepositoryItem findCategory (String pId, String pCatalogKey)
    throws RepositoryException
  {
    RepositoryItem category = null;

    if(pId == null){
      return null;
    }

    if(pCatalogKey == null){
      category = getCatalog().getItem(pId, getBaseCategoryItemType());
    } else {
      category = super.findCategory (pId, pCatalogKey);
    }

    // The verifyCatalog property decides whether the current catalog is checked. A category
    // outside it is returned as null, the same as not found.
    if(isVerifyCatalog() && (category != null)){
      if(!verifyCatalog(category)){
        category = null;
      }
    }

    return category;
  }

  //-------------------------------------
  /**
   * Find the category item with the given id. <BR>
   *
   * <P>The current categories item type is used to find the categories.
   * <P>The find is done using the superclass to ensure cache is accessed (if it is used). <Br>
   * <P>The catalog repository is used to retrieve the items.
   * <P>By default this method expects the specified id to contain a valid category.
   * If an invalid category ID is specified the method will return null.
   *
   * The generic findCategory(pId) method verifies that the catalog is correct only if verifyCatalog is set.
   * The reason is verifying the catalog involves accessing a property of the categories.  In most situations
   * the categories have already been cached, so this will not cause an extra load into
   * just to verify the catalog.
   *
   * @param pId    category id
   * @return   The category item
   * @exception  RepositoryException if there is a problem with the repository
   */
  public RepositoryItem findCategory (String pId)
    throws RepositoryException
  {
    RepositoryItem category = super.findCategory (pId);

    // The same property-driven check applies after the superclass lookup.
    if(isVerifyCatalog() && (category != null)){
      if(!verifyCatalog(category)){
        category = null;
      }
    }
    return category;
  }

  //-------------------------------------
  /**
   * Finds the category items specified
   * by the list of IDs.  Then verify the catalog.
   * This method returns null if the the input list is null or
   * contains no items.  If no categories match criteria then it
   * returns an empty array unless the ReturnEmptyResults property flag is false.
   * @param pIds   The list of category IDs
   * @param pCatalogKey   catalog key
   * @param pVerifyCatalog  if true then verify the catalog using the current catalog.
   * @return   The category items
   * @exception  RepositoryException if an error occurs retrieving items
   */
  public RepositoryItem[] findCategories (String[] pIds, String pCatalogKey, boolean pVerifyCatalog)
    throws RepositoryException
  {
    RepositoryItem[] categories = null;

    // A null or empty id array returns null before any lookup.
    if(pIds == null || pIds.length == 0){
      return null;
    }

    if(pCatalogKey == null){
      categories = super.findCategories(pIds);
    } else {
      categories = super.findCategories(pIds, pCatalogKey);
    }

    // Only categories whose catalogs include the current catalog are kept, in their original
    // order. A missing current catalog removes all of them.
    if (pVerifyCatalog && (categories != null)) {
      List categoryList = new ArrayList(categories.length);
      RepositoryItem catalog = getCurrentCatalog();
      RepositoryItem category = null;

      for (int i=0; i<categories.length; i++){
        category = categories [i];
        if (verifyCatalog(category, catalog)) {
          categoryList.add (category);
        }
      }

      int size = categoryList.size ( );
      // When every item is filtered out, the property decides the result. If it is true, an empty
      // array is returned. If it is false, the unfiltered array is returned. Example: 3 ids with
      // none in the catalog give 0 or 3 items.
      if(size > 0 || isReturnEmptyResults()){
        categories = (RepositoryItem[])categoryList.toArray (new RepositoryItem[size]);
      }
    }
    return categories;
  }

  //-------------------------------------
  /**
   * Finds the category items specified
   * by the list of IDs. The method will return null if
   * the input list is null or contains no items.
   * @param pIds   The list of category IDs
   * @param pCatalogKey    catalog key
   * @param pCatalog   catalog to verify
   * @return   The category items
   * @exception  RepositoryException if an error occurs retrieving items
   */
  public RepositoryItem[] findCategories (String[] pIds, String pCatalogKey, RepositoryItem pCatalog)
    throws RepositoryException
  {
    RepositoryItem[] categories = null;

    if(pIds == null || pIds.length == 0){
      return null;
    }

    if(pCatalogKey == null){
      categories = super.findCategories(pIds);
    } else {
      categories = super.findCategories(pIds, pCatalogKey);
    }

    // The given catalog is used, but only when the verifyCatalog property is on.
    if (isVerifyCatalog() && (categories != null)) {
      List categoryList = new ArrayList(categories.length);
      RepositoryItem category = null;

      for (int i=0; i<categories.length; i++){
        category = categories [i];
        if (verifyCatalog(category, pCatalog)) {
          categoryList.add (category);
        }
      }

      int size = categoryList.size ( );
      if(size > 0 || isReturnEmptyResults()){
        categories = (RepositoryItem[])categoryList.toArray (new RepositoryItem[size]);
      }
    }
    return categories;
  }

  //-------------------------------------
  /**
   * Finds the category items specified
   * by the list of IDs.  Then verify the catalog.
   * This method returns null if the the input list is null or
   * contains no items.  If no categories match criteria then it
   * returns an empty array unless the ReturnEmptyResults property flag is false.
   * @param pIds   The list of category IDs
   * @param pCatalogKey   catalog key
   * @return   The category items
   * @exception  RepositoryException if an error occurs retrieving items
   */
  public RepositoryItem[] findCategories (String[] pIds, String pCatalogKey)
    throws RepositoryException
  {
    RepositoryItem[] categories = null;

    if(pIds == null || pIds.length == 0){
      return null;
    }

    if(pCatalogKey == null){
      categories = super.findCategories(pIds);
    } else {
      categories = super.findCategories(pIds, pCatalogKey);
    }

    // Verification depends on the property and uses the current catalog. The empty-result rule is
    // the same as above.
    if (isVerifyCatalog() && (categories != null)) {
      List categoryList = new ArrayList(categories.length);
      RepositoryItem category = null;
      RepositoryItem catalog = getCurrentCatalog();

      for (int i=0; i<categories.length; i++){
        category = categories [i];
        if (verifyCatalog(category, catalog)) {
          categoryList.add (category);
        }
      }

      int size = categoryList.size ( );
      if(size > 0 || isReturnEmptyResults()){
        categories = (RepositoryItem[])categoryList.toArray (new RepositoryItem[size]);
      }
    }
    return categories;
  }

  //-------------------------------------
  /**
   * Finds the category items specified
   * by the list of IDs.  If verifyCatalog is set the catalog is verified.
   * If no categories match criteria then it
   * returns an empty array unless the ReturnEmptyResults property flag is false.
   * @param pIds   The list of category IDs
   * @return   The category items
   * @exception  RepositoryException if an error occurs retrieving items
   */
  public RepositoryItem[] findCategories (String[] pIds)
    throws RepositoryException
  {
    RepositoryItem[] categories = super.findCategories(pIds);

    // The same filtering applies as in the keyed variants, with the current catalog resolved once
    // before the loop.
    if (isVerifyCatalog() && (categories != null)) {
      List categoryList = new ArrayList(categories.length);
      RepositoryItem category = null;
      RepositoryItem catalog = getCurrentCatalog();

      for (int i=0; i<categories.length; i++){
        category = categories [i];
        if (verifyCatalog(category, catalog)) {
          categoryList.add (category);
        }
      }

      int size = categoryList.size ( );
      if(size > 0 || isReturnEmptyResults()){
        categories = (RepositoryItem[])categoryList.toArray (new RepositoryItem[size]);
      }
    }
    return categories;
  }

  //-------------------------------------
  /**
   * Find the product repository item with the ID that matches the pId param and
   * associate it with the pCatalogKey.  If the productId does match but not with a
   * product item then an error will be returned.
   *
   * @param pId  The repository item id of the product repository item
   * @param pCatalogKey  The catalog repository item ID
   * @param pVerifyCatalog  If true, then verify the catalog using the
   *    definition in the catalog repository.  If the
   *  product item can't be found then this method will return null.
   */
  public RepositoryItem findProduct (String pId, String pCatalogKey, boolean pVerifyCatalog)
    throws RepositoryException
  {
    RepositoryItem product = null;

    if(pId == null){
      return null;
    }

    // Products follow the same rules as categories: a null key reads directly by base product
    // type, and the boolean overload checks the current catalog whenever the flag is true.
    if(pCatalogKey == null){
      product = getCatalog().getItem(pId, getBaseProductItemType());
    } else {
      product = super.findProduct (pId, pCatalogKey);
    }

    if(pVerifyCatalog && (product != null)){
      if(!verifyCatalog(product)){
        product = null;
      }
    }

    return product;
  }

  //-------------------------------------
  /**
   * Find the product repository item with the ID that matches the pId param and
   * associate it with the pCatalogKey.  If the productId does match but not with a
   * product item then an error will be returned.
   *
   * @param pId  The repository item id of the product repository item
   * @param pCatalogKey  The catalog repository item ID
   * @param pCatalog     Catalog verification item.  The product must be in this catalog.
   */
  public RepositoryItem findProduct (String pId, String pCatalogKey, RepositoryItem pCatalog)
    throws RepositoryException
  {
    RepositoryItem product = null;

    if(pId == null){
      return null;
    }

    if(pCatalogKey == null){
      product = getCatalog().getItem(pId, getBaseProductItemType());
    } else {
      product = super.findProduct (pId, pCatalogKey);
    }

    // This overload checks the given catalog only when the verifyCatalog property is on.
    if(isVerifyCatalog() && (product != null)){
      if(!verifyCatalog(product, pCatalog)){
        product = null;
      }
    }

    return product;
  }

  //-------------------------------------
  /**
   * Find the product repository item with the ID that matches the pId param and
   * associate it with the pCatalogKey.  If the productId does match but not with a
   * product item then an error will be returned.
   *
   * @param pId  The repository item id of the product repository item
   * @param pCatalogKey  The catalog repository item ID
   * @return The product item that was found
   */
  public RepositoryItem findProduct (String pId, String pCatalogKey)
    throws RepositoryException
  {
    RepositoryItem product = null;

    if(pId == null){
      return null;
    }

    if(pCatalogKey == null){
      product = getCatalog().getItem(pId, getBaseProductItemType());
    } else {
      product = super.findProduct (pId, pCatalogKey);
    }

    if(isVerifyCatalog() && (product != null)){
      if(!verifyCatalog(product)){
        product = null;
      }
    }

    return product;
  }

  //-------------------------------------
  /**
   * Find the product repository item with the ID that matches the pId param.
   * If the productId does match but not with a product item then an error
   *  will be returned.
   * @param pId  The repository item id of the product repository item
   *
   * @return The product item that was found
   */
  public RepositoryItem findProduct (String pId)
    throws RepositoryException
  {
    RepositoryItem product = super.findProduct (pId);

    if(isVerifyCatalog() && (product != null)){
      if(!verifyCatalog(product)){
        product = null;
      }
    }

    return product;
  }

  //-------------------------------------
  /**
   * Finds the product items specified
   * by the list of IDs.   This method returns null if the
   * input list is null or empty.
   *
   * @param pIds   The list of product IDs
   * @param pCatalogKey   catalog key
   * @param pVerifyCatalog  if true then verify the catalog using the current catalog.
   * @return   The product items
   * @exception  RepositoryException if an error occurs retrieving items
   */
  public RepositoryItem[] findProducts (String[] pIds, String pCatalogKey, boolean pVerifyCatalog)
    throws RepositoryException
  {
    RepositoryItem[] products = null;

    if(pIds == null || pIds.length == 0){
      return null;
    }

    if(pCatalogKey == null){
      products = super.findProducts(pIds);
    } else {
      products = super.findProducts(pIds, pCatalogKey);
    }

    // Filtering and the empty-result rule match findCategories.
    if (pVerifyCatalog && (products != null)) {
      List productList = new ArrayList(products.length);
      RepositoryItem product = null;
      RepositoryItem catalog = getCurrentCatalog();

      for (int i=0; i<products.length; i++){
        product = products [i];
        if (verifyCatalog(product, catalog)) {
          productList.add (product);
        }
      }

      int size = productList.size ( );
      if(size > 0 || isReturnEmptyResults()){
        products = (RepositoryItem[])productList.toArray (new RepositoryItem[size]);
      }
    }
    return products;
  }

  //-------------------------------------
  /**
   * Finds the product items specified
   * by the list of IDs.   This method returns null if the
   * input list is null or empty.
   *
   * @param pIds   The list of product IDs
   * @param pCatalogKey    catalog key
   * @param pCatalog  The catalog item.  The product items must be in the catalog.
   * @return   The product items
   * @exception  RepositoryException
   */
  public RepositoryItem[] findProducts (String[] pIds, String pCatalogKey, RepositoryItem pCatalog)
    throws RepositoryException
  {
    RepositoryItem[] products = null;

    if(pIds == null || pIds.length == 0){
      return null;
    }

    if(pCatalogKey == null){
      products = super.findProducts(pIds);
    } else {
      products = super.findProducts(pIds, pCatalogKey);
    }

    // The given catalog is checked only when the verifyCatalog property is on.
    if(isVerifyCatalog() && (products != null)) {
      List productList = new ArrayList(products.length);
      RepositoryItem product = null;

      for (int i=0; i<products.length; i++){
        product = products [i];
        if (verifyCatalog(product, pCatalog)) {
          productList.add (product);
        }
      }

      int size = productList.size ( );
      if(size > 0 || isReturnEmptyResults()){
        products = (RepositoryItem[])productList.toArray (new RepositoryItem[size]);
      }
    }
    return products;
  }

  //-------------------------------------
  /**
   * Finds the product items specified
   * by the list of IDs.   This method returns null if the
   * input list is null or empty.
   *
   * @param pIds   The list of product IDs
   * @param pCatalogKey    catalog key
   * @return   The product items
   * @exception  RepositoryException
   */
  public RepositoryItem[] findProducts (String[] pIds, String pCatalogKey)
    throws RepositoryException
  {
    RepositoryItem[] products = null;

    if(pIds == null || pIds.length == 0){
      return null;
    }

    if(pCatalogKey == null){
      products = super.findProducts(pIds);
    } else {
      products = super.findProducts(pIds, pCatalogKey);
    }

    if(isVerifyCatalog() && (products != null)) {
      List productList = new ArrayList(products.length);
      RepositoryItem product = null;
      RepositoryItem catalog = getCurrentCatalog();

      for (int i=0; i<products.length; i++){
        product = products [i];
        if (verifyCatalog(product, catalog)) {
          productList.add (product);
        }
      }

      int size = productList.size ( );
      if(size > 0 || isReturnEmptyResults()){
        products = (RepositoryItem[])productList.toArray (new RepositoryItem[size]);
      }
    }
    return products;
  }

  //-------------------------------------
  /**
   * Finds the product items specified
   * by the list of IDs.  If verifyCatalog is set the current catalog is verified.
   *
   * @param pIds   The list of product IDs
   * @return   The product items
   * @exception RepositoryException
   *
   */
  public RepositoryItem[] findProducts (String[] pIds)
    throws RepositoryException
  {
    RepositoryItem[] products = super.findProducts(pIds);

    if(isVerifyCatalog() && (products != null)) {
      List productList = new ArrayList(products.length);
      RepositoryItem product = null;
      RepositoryItem catalog = getCurrentCatalog();

      for (int i=0; i<products.length; i++){
        product = products [i];
        if (verifyCatalog(product, catalog)) {
          productList.add (product);
        }
      }

      int size = productList.size ( );
      if(size > 0 || isReturnEmptyResults()){
        products = (RepositoryItem[])productList.toArray (new RepositoryItem[size]);
      }
    }
    return products;
  }

  //-------------------------------------
  /**
   * Find the SKU repository item with the ID that matches the pId param and
   * associate it with the pCatalogKey.  If the SKUId does match but not with a
   * SKU item then an error will be returned.
   *
   * @param pId  The repository item id of the SKU repository item
   * @param pCatalogKey  The catalog repository item ID
   * @param pVerifyCatalog   If true then the method will
   *           verify the current catalog.  If the SKU item can't be
   * found then this method will return  null.
   * @return  The SKU item that was found
   * @exception RepositoryException
   */
  public RepositoryItem findSKU (String pId, String pCatalogKey, boolean pVerifyCatalog)
    throws RepositoryException
  {
    RepositoryItem sku = null;

    if(pId == null){
      return null;
    }

    // SKUs follow the same null-key and verification rules as products and categories.
    if(pCatalogKey == null){
      sku = getCatalog().getItem(pId, getBaseSKUItemType());
    } else {
      sku = super.findSKU (pId, pCatalogKey);
    }

    if(pVerifyCatalog && (sku != null)){
      if(!verifyCatalog(sku)){
        sku = null;
      }
    }

    return sku;
  }

  //-------------------------------------
  /**
   * Find the SKU repository item with the ID that matches the pId param and
   * associate it with the pCatalogKey.  If the SKUId does match but not with a
   * SKU item then an error will be returned.
   *
   * @param pId  The repository item id of the SKU repository item
   * @param pCatalogKey  The catalog repository item ID
   * @param pCatalog   The catalog to verify
   * @return   The SKU item that was found
   * @exception RepositoryException
   */
  public RepositoryItem findSKU (String pId, String pCatalogKey, RepositoryItem pCatalog)
    throws RepositoryException
  {
    RepositoryItem sku = null;

    if(pId == null){
      return null;
    }

    if(pCatalogKey == null){
      sku = getCatalog().getItem(pId, getBaseSKUItemType());
    } else {
      sku = super.findSKU (pId, pCatalogKey);
    }

    if(isVerifyCatalog() && (sku != null)){
      if(!verifyCatalog(sku, pCatalog)){
        sku = null;
      }
    }

    return sku;
  }

  //-------------------------------------
  /**
   * Find the SKU repository item with the ID that matches the pId param and
   * associate it with the pCatalogKey.  If the SKUId does match but not with a
   * SKU item then an error will be returned.
   *
   * @param pId  The repository item id of the SKU repository item
   * @param pCatalogKey  The catalog repository item ID
   * @return The SKU item that was found
   * @exception RepositoryException
   */
  public RepositoryItem findSKU (String pId, String pCatalogKey)
    throws RepositoryException
  {
    RepositoryItem sku = null;

    if(pId == null){
      return null;
    }

    if(pCatalogKey == null){
      sku = getCatalog().getItem(pId, getBaseSKUItemType());
    } else {
      sku = super.findSKU (pId, pCatalogKey);
    }

    if(isVerifyCatalog() && (sku != null)){
      if(!verifyCatalog(sku)){
        sku = null;
      }
    }

    return sku;
  }

  //-------------------------------------
  /**
   * Find the SKU repository item with the ID that matches the pId param.
   * If the SKUId does match but not with a
   * SKU item then an error will be returned.
   * @param pId  The repository item id of the SKU repository item
   * @return  The SKU item that was found
   * @exception RepositoryException
   */
  public RepositoryItem findSKU (String pId)
    throws RepositoryException
  {
    RepositoryItem sku = super.findSKU (pId);

    if(isVerifyCatalog() && (sku != null)){
      if(!verifyCatalog(sku)){
        sku = null;
      }
    }

    return sku;
  }

  //-------------------------------------
  /**
   * Finds the SKU items specified
   * by the list of IDs and verify the catalog.
   * This method returns null if  the SKU list is null or empty
   * or if the repository returns no SKUs.  If no SKUs are
   * found in the verification then this method will return
   * an empty array unless the ReturnEmptyResults property flag is false.
   *
   * @param pIds   The list of SKU IDs
   * @param pCatalogKey   Catalog key- if null then return all skus.
   * @param pVerifyCatalog   If true then verify the catalog
   * @return   The SKU items
   * @exception  RepositoryException if an error occurs retrieving items
   */
  public RepositoryItem[] findSKUs (String[] pIds, String pCatalogKey, boolean pVerifyCatalog)
    throws RepositoryException
  {
    RepositoryItem[] skus = null;

    if(pIds == null || pIds.length == 0){
      return null;
    }

    if(pCatalogKey == null){
      skus = super.findSKUs(pIds);
    } else {
      skus = super.findSKUs(pIds, pCatalogKey);
    }

    // Filtering keeps order. An empty result falls back to the unfiltered array only when
    // ReturnEmptyResults is false.
    if (pVerifyCatalog && (skus != null)) {
      List skuList = new ArrayList(skus.length);
      RepositoryItem sku = null;
      RepositoryItem catalog = getCurrentCatalog();

      for (int i=0; i<skus.length; i++){
        sku = skus [i];
        if (verifyCatalog(sku, catalog)) {
          skuList.add (sku);
        }
      }

      int size = skuList.size ( );

      if (size > 0 || isReturnEmptyResults()) {
        skus = (RepositoryItem[])skuList.toArray (new RepositoryItem[size]);
      }
    }
    return skus;
  }

  //-------------------------------------
  /**
   * Finds the SKU items specified
   * by the list of IDs and catalog.
   * This method returns null if  the SKU list is null or empty
   * or if the repository returns no SKUs.  If no SKUs are
   * found in the verification then this method will return
   * an empty array unless the ReturnEmptyResults property flag is false.
   *
   * @param pIds   The list of SKU IDs
   * @param pCatalogKey   Catalog key- if null then return all skus.
   * @param pCatalog   The catalog to verify that the skus are in.
   * @return   The SKU items
   * @exception  RepositoryException if an error occurs retrieving items
   */
  public RepositoryItem[] findSKUs (String[] pIds, String pCatalogKey, RepositoryItem pCatalog)
    throws RepositoryException
  {
    RepositoryItem[] skus = null;

    if(pIds == null || pIds.length == 0){
      return null;
    }

    if(pCatalogKey == null){
      skus = super.findSKUs(pIds);
    } else {
      skus = super.findSKUs(pIds, pCatalogKey);
    }

    if (isVerifyCatalog() && (skus != null)) {
      List skuList = new ArrayList(skus.length);
      RepositoryItem sku = null;

      for (int i=0; i<skus.length; i++){
        sku = skus [i];
        if (verifyCatalog(sku, pCatalog)) {
          skuList.add (sku);
        }
      }

      int size = skuList.size ( );

      if (size > 0 || isReturnEmptyResults()) {
        skus = (RepositoryItem[])skuList.toArray (new RepositoryItem[size]);
      }
    }
    return skus;
  }

  //-------------------------------------
  /**
   * Finds the SKU items specified
   * by the list of IDs and verify the catalog.
   * This method returns null if  the SKU list is null or empty
   * or if the repository returns no SKUs.  If no SKUs are
   * found in the verification then this method will return
   * an empty array unless the ReturnEmptyResults property flag is false.
   *
   * @param pIds   The list of SKU IDs
   * @param pCatalogKey   Catalog key- if null then return all skus.
   * @return   The SKU items
   * @exception  RepositoryException if an error occurs retrieving items
   */
  public RepositoryItem[] findSKUs (String[] pIds, String pCatalogKey)
    throws RepositoryException
  {
    RepositoryItem[] skus = null;

    if(pIds == null || pIds.length == 0){
      return null;
    }

    if(pCatalogKey == null){
      skus = super.findSKUs(pIds);
    } else {
      skus = super.findSKUs(pIds, pCatalogKey);
    }

    if (isVerifyCatalog() && (skus != null)) {
      List skuList = new ArrayList(skus.length);
      RepositoryItem sku = null;
      RepositoryItem catalog = getCurrentCatalog();

      for (int i=0; i<skus.length; i++){
        sku = skus [i];
        if (verifyCatalog(sku, catalog)) {
          skuList.add (sku);
        }
      }

      int size = skuList.size ( );

      if (size > 0 || isReturnEmptyResults()) {
        skus = (RepositoryItem[])skuList.toArray (new RepositoryItem[size]);
      }
    }
    return skus;
  }

  //-------------------------------------
  // Note:  When boolean verifyCatalog is true then use the findSKUs method
  //    that uses the current catalog
  /**
   * Finds the SKU items specified
   * by the list of IDs and verify the catalog.
   * This method returns null if the repository returns no SKUs.  If no SKUs are
   * found in the verification then this method will return
   * an empty array unless the ReturnEmptyResults property flag is false.
   *
   * @param pIds   The list of SKU IDs
   * @return   The SKU items
   * @exception  RepositoryException if an error occurs retrieving items
   */
  public RepositoryItem[] findSKUs (String[] pIds)
    throws RepositoryException
  {
    RepositoryItem[] skus = super.findSKUs(pIds);

    if (isVerifyCatalog() && (skus != null)) {
      List skuList = new ArrayList(skus.length);
      RepositoryItem sku = null;
      RepositoryItem catalog = getCurrentCatalog();

      for (int i=0; i<skus.length; i++){
        sku = skus [i];
        if (verifyCatalog(sku, catalog)) {
          skuList.add (sku);
        }
      }

      int size = skuList.size ( );

      if (size > 0 || isReturnEmptyResults()) {
        skus = (RepositoryItem[])skuList.toArray (new RepositoryItem[size]);
      }
    }
    return skus;
  }

  //--------------------
  // Method:  getCurrentCatalog()
  // Returns the current catalog
  public RepositoryItem getCurrentCatalog ( )
  {
    RepositoryItem catalog = null;

    // The catalog in CatalogContext takes precedence over the profile's catalog.
    catalog = CatalogContext.getCurrentCatalog();

    if(catalog != null){
      return catalog;
    }

    // Without a context catalog or a current profile there is no current catalog, and verification
    // against it fails.
    RepositoryItem profile = ServletUtil.getCurrentUserProfile();

    if(profile == null){
        if (isLoggingDebug()) {
          logDebug("There is no profile.");
        }
      return null;
    }

    // No catalog in the context, so use the one in the profile
    String catalogPropertyName = getProfileCatalogPropertyName();

    try {
      // The property name is configurable, through the profile catalog property name.
      catalog = (RepositoryItem)
          DynamicBeans.getPropertyValue(profile, catalogPropertyName);
      return catalog;
    } catch (PropertyNotFoundException e) {
      // A profile without the property is expected and logged only at debug level. Other failures
      // are errors. Both return null.
      if (isLoggingDebug()) {
        logDebug(e);
      }
    } catch (Exception e) {
      if (isLoggingError()) {
        logError(e);
      }
    }
    return null;
  }


  //--------------------
  // Method:  verifyCatalog(RepositoryItem)
  // This method checks that the specified item is used within the current catalog.
  // The current catalog is obtained from the getCurrentCatalog method.  If this is set in
  // the context then use it, otherwise use the one in the user's profile.
  // If there is no current catalog then return false.
  public boolean verifyCatalog (RepositoryItem pItem)
  {
    RepositoryItem catalog = getCurrentCatalog();

    return verifyCatalog(pItem, catalog);
  }

  //--------------------
  // Method:  verifyCatalog(RepositoryItem, RepositoryItem)
  // This method checks that the specified item is used within the input catalog.
  public boolean verifyCatalog (RepositoryItem pItem, RepositoryItem pCatalog)
  {
    // With no catalog to compare against, every item fails verification.
    if(pCatalog == null){
      if(isLoggingDebug()){
        logDebug("pCatalog parameter is null in verifyCatalog() in CustomCatalogTools class.");
      }
      return false;
    }

    // Membership uses the property named by getCatalogsProperty. filterCollectionByCatalogs uses
    // the name in CatalogProperties instead, so both must name the same property for the two
    // checks to agree.
    Collection catalogs = (Collection)pItem.getPropertyValue(getCatalogsProperty ( ));

    return catalogs.contains(pCatalog);
  }

  //----------------------------------------
  /**
   * This method returns the value of the catalog's allRootCategories property.
   * These categories are returned in an unordered collection.
   */
  public Collection getRootCategoriesForCatalog (RepositoryItem pCatalog, Repository pCatalogRepository)
    throws RepositoryException
  {
    // The property name "allRootCategories" is fixed here and not taken from CatalogProperties.
    Collection roots = (Collection)pCatalog.getPropertyValue("allRootCategories");

    return roots;
  }

  //-------------------------------------
  /**
   * This method returns the ancestor catalogs of the specified catalog,
   * without the catalog itself.
   *
   * @param pCatalog  The catalog to search with
   * @param pCatalogRepository  The name of the repository to use for the search
   * @return  A Collection of matching items
   */
  public Collection getCatalogsContainingThisCatalog (RepositoryItem pCatalog, Repository pCatalogRepository)
    throws RepositoryException
  {
    if (pCatalog == null) {
      return null;
    }

    Collection ancestorCatalogsAsSet = null;

    //get ancestor catalogs
    Collection ancestorCatalogsAndSelf = (Collection)pCatalog.getPropertyValue(mCatalogProperties.getAncestorCatalogsAndSelfPropertyName());

    if(ancestorCatalogsAndSelf != null) {
      ancestorCatalogsAsSet = new HashSet(ancestorCatalogsAndSelf);
      ancestorCatalogsAsSet.remove(pCatalog);
    }

    return ancestorCatalogsAsSet;
  }

  //-------------------------------------
  /**
   * This method returns a Collection containing categories referencing the
   *  incoming product item.
   *
   * @param pProduct  The product to search with
   * @param pCatalogRepository  The name of the repository to use for the search
   * @return  A Collection of matching items
   */
  public Collection getProductsCategories (RepositoryItem pProduct, Repository pCatalogRepository)
    throws RepositoryException
  {
    String childProdPropName = mCatalogProperties.getChildProductsPropertyName();
    RepositoryView categoryView = mCatalogProperties.getCategoryRepositoryView(pCatalogRepository);
    QueryBuilder categoryBuilder = categoryView.getQueryBuilder();
    QueryExpression childProdProp = categoryBuilder.createPropertyQueryExpression(childProdPropName);
    QueryExpression thisProduct = categoryBuilder.createConstantQueryExpression(pProduct);
    // Matches categories whose child products include pProduct, across all sites.
    Query findParents = categoryBuilder.createIncludesQuery(childProdProp, thisProduct);
    findParents = removeQuerySiteConstraints(categoryBuilder, findParents);
    RepositoryItem[] categories = categoryView.executeQuery(findParents);

    // A HashSet drops duplicates. No matches gives an empty set, not null.
    Collection catSet = new HashSet();
    if (categories != null) {
      for (int c=0; c<categories.length; c++) {
        catSet.add(categories[c]);
      }
    }

    return catSet;
  }

  //-------------------------------------
  /**
   * This method recursively computes an item's ancestor categories and the ancestor
   * categories of its ancestors.  For catalogs, this follows the catalogs that have it as a
   * root subcatalog (up to not passing a catalog in the tree twice), and the categories
   * that have it as a subcatalog (up to not passing a category in the tree twice).
   *
   *  The property names for the properties that contain these objects is defined in the CatalogProperties component.
   *
   *  For categories, the search follows the catalogs that have the category as a root category
   * and the parent categories.  These properties are defined in the CatalogProperties component.
   *
   * @param pItem  The item whose ancestors are to be obtained.
   * @exception  RepositoryException  If there is a problem with obtaining the list of ancestors.
   */
  public List getAllAncestorCategories (RepositoryItem pItem)
    throws RepositoryException
  {
    return getAllAncestorCategories (pItem, null);
  }  

  //-------------------------------------
  /**
   * This method recursively computes an item's ancestor categories and the ancestor
   * categories of its ancestors.  For catalogs, this follows the catalogs that have it as a
   * root subcatalog (up to not passing a catalog in the tree twice), and the categories
   * that have it as a subcatalog (up to not passing a category in the tree twice).
   *
   *  The property names for the properties that contain these objects is defined in the CatalogProperties component.
   *
   *  For categories, the search follows the catalogs that have the category as a root category
   * and the parent categories.  These properties are defined in the CatalogProperties component.
   *
   * @param pItem  The item whose ancestors are to be obtained.
   * @param pAlreadyProcessedItems   A collection of items that have already been used within this recursive
   *    searching process.
   * @exception  RepositoryException  If there is a problem with obtaining the list of ancestors.
   */
  private List getAllAncestorCategories (RepositoryItem pItem, Collection pAlreadyProcessedItems)
    throws RepositoryException
  {
    if (isLoggingDebug ( )) {
      logDebug("getAllAncestorsCategories for pItem  " + pItem.getRepositoryId());
    }
    // One processed-items set is shared by the whole recursion, so each catalog or category is
    // expanded once and cycles end.
    Collection mAlreadyProcessedItems = pAlreadyProcessedItems;
    CatalogProperties props = getCatalogProperties ( );
    List ancestorCategories = new ArrayList ( );

    if (pAlreadyProcessedItems == null) {
      mAlreadyProcessedItems = new HashSet ( );
    }

    if (mAlreadyProcessedItems.contains (pItem)) {
      if (isLoggingDebug ( )) {
        logDebug (pItem + " was already processed - skipping");
      }
      return ancestorCategories;
    }
    mAlreadyProcessedItems.add(pItem);

    // Only items whose descriptor name equals the catalog item name are treated as catalogs. Every
    // other item type takes the category branch.
    if (pItem.getItemDescriptor().getItemDescriptorName().equals (props.getCatalogItemName())) {
      // get all catalogs this one is root sub to, then all of the parent categories
      //   for this sub catalog

      if (isLoggingDebug ( )) {
        logDebug (pItem + " is a catalog");
      }

      // All queries here run against the default catalog repository, whatever repository pItem
      // came from.
      RepositoryView catalogView = getCatalogProperties().getCatalogRepositoryView(getCatalog());
      QueryBuilder parentCatalogsQueryBuilder = catalogView.getQueryBuilder();
      Query getParentCatalogsQuery = null;

      if (isLoggingDebug ( ))
        logDebug ("rootSubCatalogsPropertyName = " + props.getRootSubCatalogsPropertyName ( ));

      QueryExpression rootSubCatalogsPropertyQuery = parentCatalogsQueryBuilder.createPropertyQueryExpression(props.getRootSubCatalogsPropertyName ( ));

      if (isLoggingDebug ( ))
        logDebug ("rootSubCatalogsPropertyQuery = " + rootSubCatalogsPropertyQuery);

      QueryExpression rootSubCatalog = parentCatalogsQueryBuilder.createConstantQueryExpression(pItem);

      if (isLoggingDebug ( ))
        logDebug ("rootSubCatalog = " + rootSubCatalog);

      getParentCatalogsQuery = parentCatalogsQueryBuilder.createIncludesQuery(rootSubCatalogsPropertyQuery, rootSubCatalog);

      getParentCatalogsQuery = removeQuerySiteConstraints(parentCatalogsQueryBuilder, getParentCatalogsQuery);

      if (isLoggingDebug ( ))
        logDebug ("getParentCatalogsQuery = " + getParentCatalogsQuery);

      RepositoryItem[] parentCatalogs = catalogView.executeQuery(getParentCatalogsQuery);


      if (parentCatalogs == null && isLoggingDebug ( ))
        logDebug ("No results returned");
      else if (parentCatalogs != null) {
        if (isLoggingDebug ( ))
          logDebug ("Returned " + parentCatalogs.length + " results");

        for (int i=0; i<parentCatalogs.length; i++) {
          MutableRepositoryItem parentCatalog = (MutableRepositoryItem) parentCatalogs[i];
          if (isLoggingDebug ( ))
            logDebug ("parent catalog = " + parentCatalog);

          if (isLoggingDebug ( ))
            logDebug ("recursing");

          // Parent catalogs are not added to the result. Only the categories reached through them
          // are.
          ancestorCategories.addAll(getAllAncestorCategories(parentCatalog, mAlreadyProcessedItems));
        }
      }

      if (isLoggingDebug ( ))
        logDebug ("Looking for parent categories");

      RepositoryView categoryView = getCatalogProperties().getCategoryRepositoryView(getCatalog());
      QueryBuilder parentCategoriesQueryBuilder = categoryView.getQueryBuilder();
      Query getParentCategoriesQuery = null;
      QueryExpression subCatalogsPropertyQuery = parentCategoriesQueryBuilder.createPropertyQueryExpression(props.getSubCatalogsPropertyName ( ));
      QueryExpression subCatalog = parentCategoriesQueryBuilder.createConstantQueryExpression(pItem);

      getParentCategoriesQuery = parentCategoriesQueryBuilder.createIncludesQuery(subCatalogsPropertyQuery, subCatalog);

      getParentCategoriesQuery = removeQuerySiteConstraints(parentCategoriesQueryBuilder, getParentCategoriesQuery);

      if (isLoggingDebug ( ))
        logDebug ("getParentCategoriesQuery = " + getParentCategoriesQuery);

      RepositoryItem[] parentCategories = categoryView.executeQuery(getParentCategoriesQuery);

      if (parentCategories == null && isLoggingDebug ( )) {
        logDebug ("Returned no results");
      }
      else if (parentCategories != null) {
        if (isLoggingDebug ( )) {
          logDebug ("returned " + parentCategories.length + " results");
        }
        for (int i=0; i<parentCategories.length; i++) {
          MutableRepositoryItem parentCategory = (MutableRepositoryItem) parentCategories[i];
          if (isLoggingDebug ( ))
            logDebug ("parent category = " + parentCategory);

          // The parent is added before its expansion is checked. A category reached from two
          // children can therefore appear more than once in the list.
          ancestorCategories.add(parentCategory);
          if (isLoggingDebug ( ))
            logDebug ("recursing");

          ancestorCategories.addAll(getAllAncestorCategories(parentCategory, mAlreadyProcessedItems));
        }
      }

    }
    else { // else get all catalogs this category is root for, and all parent categories for this category
      if (isLoggingDebug ( ))
        logDebug (pItem + " is a category");

      RepositoryView catalogView = getCatalogProperties().getCatalogRepositoryView(getCatalog());
      QueryBuilder parentCatalogsQueryBuilder = catalogView.getQueryBuilder();
      Query getParentCatalogsQuery = null;

      QueryExpression rootCategoriesPropertyQuery = parentCatalogsQueryBuilder.createPropertyQueryExpression(props.getRootCategoriesPropertyName ( ));
      QueryExpression rootCategory = parentCatalogsQueryBuilder.createConstantQueryExpression(pItem);

      getParentCatalogsQuery = parentCatalogsQueryBuilder.createIncludesQuery(rootCategoriesPropertyQuery, rootCategory);

      getParentCatalogsQuery = removeQuerySiteConstraints(parentCatalogsQueryBuilder, getParentCatalogsQuery);

      RepositoryItem[] parentCatalogs = catalogView.executeQuery(getParentCatalogsQuery);
      if (parentCatalogs != null) {
        for (int i=0; i<parentCatalogs.length; i++) {
          MutableRepositoryItem parentCatalog = (MutableRepositoryItem) parentCatalogs[i];
          if (isLoggingDebug ( ))
            logDebug ("parent catalog = " + parentCatalog);

          if (isLoggingDebug ( ))
            logDebug ("recursing");

          // A category listed as root in a catalog leads on to that catalog's own parents.
          ancestorCategories.addAll(getAllAncestorCategories(parentCatalog, mAlreadyProcessedItems));
        }
      }

      RepositoryView categoryView = getCatalogProperties().getCategoryRepositoryView(getCatalog());
      QueryBuilder parentCategoriesQueryBuilder = categoryView.getQueryBuilder();
      Query getParentCategoriesQuery = null;
      QueryExpression fixedChildCategoriesPropertyQuery = parentCategoriesQueryBuilder.createPropertyQueryExpression(props.getChildCategoriesPropertyName ( ));
      QueryExpression fixedChildCategory = parentCategoriesQueryBuilder.createConstantQueryExpression(pItem);

      getParentCategoriesQuery = parentCategoriesQueryBuilder.createIncludesQuery(fixedChildCategoriesPropertyQuery, fixedChildCategory);

      getParentCategoriesQuery = removeQuerySiteConstraints(parentCategoriesQueryBuilder, getParentCategoriesQuery);

      RepositoryItem[] parentCategories = categoryView.executeQuery(getParentCategoriesQuery);
      if (parentCategories != null) {
        for (int i=0; i<parentCategories.length; i++) {
          MutableRepositoryItem parentCategory = (MutableRepositoryItem) parentCategories[i];
          if (isLoggingDebug ( ))
            logDebug ("parent category = " + parentCategory);

          ancestorCategories.add(parentCategory);
          if (isLoggingDebug ( ))
            logDebug ("recursing");

          ancestorCategories.addAll(getAllAncestorCategories(parentCategory, mAlreadyProcessedItems));
        }
      }
    }

    if (ancestorCategories != null && isLoggingDebug ( )) {
      logDebug ("getAllAncestorsCategories for pItem " + pItem + "  - returning " + stringIt (ancestorCategories));
    }

    return ancestorCategories;
  }

  //-------------------------------------
  /**
   * This method returns the set of all categories that contain any of the catalogs
   * enclosing pCategory.
   *
   * @param pCategory  The category whose catalogs are used in the search.
   * @param pCatalogRepository  The repository used to find the containing categories.
   * @return  A Collection containing the matching categories or null if the
   *    category is null.
   * @exception  RepositoryException  If is a problem with the repository.
   */
  public Collection getCategoriesContainingThisCategorysCatalog (RepositoryItem pCategory, Repository pCatalogRepository) throws RepositoryException
  {
    Set<RepositoryItem> retVal;
    if (pCategory == null) {
      return null;
    }

    if (isLoggingDebug() == true) {
      logDebug ("getCategoriesContainingThisCategorysCatalog: category = " + pCategory);
    }

    //Find all catalogs enclosing or including pCategory's catalog.
      Set<RepositoryItem> catalogs = null;
      // Ancestor categories are followed to collect every catalog that encloses this category.
      catalogs = getEnclosingCatalogsForCategory (pCategory);

    if (catalogs == null) {
      return null;
    }

    //Once we have them, we have to walk up them again to find all categories who contain
    // those catalogs.
    retVal = new HashSet<RepositoryItem>();
    // The union of all categories linked to any enclosing catalog is built in a HashSet, so
    // duplicates collapse.
    for(RepositoryItem catalog : catalogs) {
      Collection<RepositoryItem> categories = getCategoriesContainingThisCatalog(catalog, pCatalogRepository);

        if (categories != null) {
        retVal.addAll(categories);
      }
    }

    return retVal;
  }

  //-------------------------------------
  /**
   * This method returns the set of all categories which have an indirect path
   * to pCategory through the catalogs enclosing pCategory.
   *
   * @param pCategory  The category which is the source of the search.
   * @return  A Collection containing the matching categories or null if the
   *    category is null.
   * @exception  RepositoryException  If is a problem with the repository.
   */
  public Collection getCategoriesWithIndirectPathToCategory (RepositoryItem pCategory) throws RepositoryException
  {
    Set<RepositoryItem> retVal;
    if (pCategory == null) {
      return null;
    }

    if (isLoggingDebug() == true) {
      logDebug("getCategoriesWithIndirectPathToCategory: category = " + pCategory);
    }

    // Find all catalogs enclosing or including pCategory's catalog.
    Set<RepositoryItem> catalogs = getEnclosingCatalogsForCategory(pCategory);

    if (catalogs == null) {
      return null;
    }

    // Once we have them, we have to walk up them again to find all categories who contain
    // those catalogs.
    retVal = new HashSet<RepositoryItem>();
    for (RepositoryItem catalog : catalogs) {
      // Unlike getCategoriesContainingThisCatalog, this follows the full rootSubCatalog chain of
      // each enclosing catalog.
      Collection<RepositoryItem> categories = getCategoriesWithIndirectPathToCatalog(catalog);
      if (categories != null) {
        retVal.addAll(categories);
      }
    }

    return retVal;
  }

  //-------------------------------------
  /**
   * This method returns a list of all catalogs that a category is in.
   * These are the parent catalogs of the category and of all its fixed parent categories.
   *
   * @param pCategory  The category whose catalogs to search.
   * @return  A Set containing the matching catalogs.  NOTE: This method will NOT return null.
   * @exception  RepositoryException  If is a problem with the repository.
   */
  public Set<RepositoryItem> getEnclosingCatalogsForCategory (RepositoryItem pCategory) throws RepositoryException
  {
    // Both sets start empty, so the result is an empty set rather than null when nothing is found.
    Set<RepositoryItem> enclosingCatalogs = new HashSet<RepositoryItem>();
    Set<RepositoryItem> path = new HashSet<RepositoryItem>();
    walkUpCategoryTree (pCategory, path, enclosingCatalogs);

    return enclosingCatalogs;
  }

  /**
   * Helper method for recursively walking up a category's ancestors for the
   * getEnclosingCatalogsForCategory method.
   * @param pCategory - the category to walk up starting at.
   * @param pPath - the set of categories we walk through for cycle detection.
   * @param pEnclosingCatalogs - the set of catalogs we aggregate.
   * @exception  RepositoryException  If is a problem with the repository.
   */
  protected void walkUpCategoryTree (RepositoryItem pCategory, Set<RepositoryItem> pPath, Set<RepositoryItem> pEnclosingCatalogs)
    throws RepositoryException
  {
    if (isLoggingDebug() == true) {
      logDebug ("Entered recurseCategories(). pCategory == " + pCategory);
      logDebug ("Initial pEnclosingCatalogs == " + pEnclosingCatalogs);
    }

    // The parent catalogs at every level are collected, not only those of the starting category.
    Set catalogs = (Set) pCategory.getPropertyValue(getCatalogProperties().getParentCatalogsPropertyName());
    if (catalogs != null) {
      pEnclosingCatalogs.addAll(catalogs);
    }

    Set parentCategories = (Set) pCategory.getPropertyValue(getCatalogProperties().getFixedParentCategoriesPropertyName());
    if (parentCategories != null) {
      for (Object category : parentCategories) {
        //Cycle detection
        if (pPath.contains(category)) {
          continue;
        } else if (category instanceof RepositoryItem) {
          pPath.add((RepositoryItem) category);
          walkUpCategoryTree ((RepositoryItem)category, pPath, pEnclosingCatalogs);
        }
      }
    }

    if (isLoggingDebug() == true) {
      logDebug ("Updated pEnclosingCatalogs == " + pEnclosingCatalogs);
      logDebug ("Leaving recurseCategories(). pCategory == " + pCategory);
    }
  }

  //-------------------------------------
  /**
   * This method returns the set of categories which have an indirect path to
   * the specified catalog; that is, categories that have pCatalog, or any catalog
   * that has pCatalog as a recursed rootSubCatalog, as a subCatalog.
   *
   * @param pCatalog  The catalog which is the source of the search.
   * @return  A Collection containing the matching categories or null if the
   *    catalog is null.
   * @exception  RepositoryException  If is a problem with the repository.
   */
  public Collection getCategoriesWithIndirectPathToCatalog (RepositoryItem pCatalog) throws RepositoryException
  {
    if (pCatalog == null) {
      return null;
    }

    Collection indirectCategories = new HashSet();
    Collection catalogsToCheck = new HashSet();

    // pCatalog itself is checked along with every catalog that has it as a recursed root
    // subcatalog.
    catalogsToCheck.add(pCatalog);

    //Next all the catalogs that have this catalog as a recursed root subcatalog.
    Collection rootSubCatalogTree = computeRecursedRootSubCatalogs (pCatalog);
    if (rootSubCatalogTree != null) {
      catalogsToCheck.addAll (rootSubCatalogTree);
    }

    //Now find all categories that contain catalogs in this collection.
    for (Iterator checkIterator = catalogsToCheck.iterator(); checkIterator.hasNext();) {
      RepositoryItem checkCatalog = (RepositoryItem)checkIterator.next();
      // A null repository makes each lookup use that catalog's own repository.
      RepositoryItem categories[] = getCategoriesWithCatalogAsSubCatalog(checkCatalog, null);
      if(categories != null && categories.length > 0){
        indirectCategories.addAll(Arrays.asList(categories));
      }
    }

    return indirectCategories;
  }

  //-------------------------------------
  /**
   * This method computes the list of all catalogs that have pCatalog as a
   * rootSubCatalog, either directly or through other such catalogs.  This is the
   * transitive closure of the inverse rootSubCatalogs relationship for the specified catalog.
   *
   * @param pCatalog  The catalog to obtain the recursed rootSubCatalog for.
   * @exception  RepositoryException  If there is a problem with the repository.
   */
  public Collection computeRecursedRootSubCatalogs (RepositoryItem pCatalog) throws RepositoryException
  {
    return computeRecursedRootSubCatalogs (pCatalog, null);
  }

  //-------------------------------------
  /**
   * This method computes the list of all catalogs that have pCatalog as a
   * rootSubCatalog, either directly or through other such catalogs.  This is the
   * transitive closure of the inverse rootSubCatalogs relationship for the specified catalog.
   *
   * @param pCatalog  The catalog to obtain the recursed rootSubCatalogs for.
   * @param pAlreadyDoneCatalogs   The catalogs that have already been processed within this recursive method.
   * @exception  RepositoryException  If there is a problem with the repository.
   */
  private Collection computeRecursedRootSubCatalogs (RepositoryItem pCatalog, Collection pAlreadyDoneCatalogs) throws RepositoryException
  {
    // The done-set is shared across the recursion. A catalog already seen adds nothing, so cycles
    // end.
    Collection recursedCatalogs = new HashSet();
    Collection alreadyDoneCatalogs = pAlreadyDoneCatalogs;

    if (alreadyDoneCatalogs == null) {
      alreadyDoneCatalogs = new HashSet();
    }

    if (alreadyDoneCatalogs.contains(pCatalog)) {
      if (isLoggingDebug()) {
        logDebug ("computeRecursedRootSubCatalogs: catalog " + pCatalog.getRepositoryId() +
          " already done. returning empty collection");
      }
      return recursedCatalogs;
    }
    alreadyDoneCatalogs.add (pCatalog);

    //Find the catalogs that have this catalog as a rootSubCatalog, and add them.
    RepositoryItem[] catalogsWithRootSubCatalog = getCatalogsThatIncludeCatalogInRootSubCatalogs(pCatalog, null);

    if (isLoggingDebug ( )) {
      logDebug ("computeRecursedRootSubCatalogs catalog " + pCatalog.getRepositoryId ( ) +
        " catalogs that have me as a rootSubCatalog are " + stringIt (catalogsWithRootSubCatalog));
    }

    if (catalogsWithRootSubCatalog != null) {
      // Direct parents are added before recursing. In a cycle that leads back to pCatalog,
      // pCatalog itself ends up in its own result.
      recursedCatalogs.addAll(Arrays.asList(catalogsWithRootSubCatalog));

      //For each catalog in this collection, recurse.
      for (int i=0; i<catalogsWithRootSubCatalog.length; i++) {
        RepositoryItem catalog = catalogsWithRootSubCatalog[i];
        //The recursed catalogs are added to this level's.
        Collection catalogsRootSubCatalogs = computeRecursedRootSubCatalogs(catalog, alreadyDoneCatalogs);
        if(catalogsRootSubCatalogs != null){
          recursedCatalogs.addAll(catalogsRootSubCatalogs);
        }
      }
    }

    if (isLoggingDebug ( )) {
      logDebug ("computeRecursedRootSubCatalogs catalog " + pCatalog.getRepositoryId ( ) +
        " recursed rootSubCataglos are " + stringIt (recursedCatalogs));
    }
    return recursedCatalogs;
  }

  //-------------------------------------
  /**
   * This method returns the set of all categories that have pCatalog as a subCatalog,
   * plus all categories that have as a subCatalog a catalog containing pCatalog as a rootSubCatalog.
   *
   * @param pCatalog  The catalog to use in the search.
   * @param pCatalogRepository  The repository to query.  If null the repository of each catalog is used.
   * @return  A Collection containing the matching categories.
   * @exception  RepositoryException  If is a problem with the repository.
   */
  public Collection getCategoriesContainingThisCatalog (RepositoryItem pCatalog, Repository pCatalogRepository)
    throws RepositoryException
  {
    // A null catalog gives an empty set, not null, unlike most lookups in this class.
    Collection returnCategories = new HashSet();
    if (pCatalog == null) {
     return returnCategories;
    }

    if (isLoggingDebug ( )) {
      logDebug ("getCategoriesContainingThisCatalog:  catalog " + pCatalog.getRepositoryId () + " - processing started");
    }

    try {

      // Find all categories that include pCatalog as a subCatalog
      RepositoryItem[] categoriesWithSubCatalog =
        getCategoriesWithCatalogAsSubCatalog(pCatalog, pCatalogRepository);
      if (categoriesWithSubCatalog != null && categoriesWithSubCatalog.length > 0) {
        returnCategories.addAll(Arrays.asList(categoriesWithSubCatalog));
      }

      // Find all catalogs that include pCatalog as a root subCatalog
      RepositoryItem[] catalogsWithRootSubCatalog =
        getCatalogsThatIncludeCatalogInRootSubCatalogs(pCatalog, pCatalogRepository);

      // Add the categories that have each of these catalogs as a subCatalog.
      if(catalogsWithRootSubCatalog != null && catalogsWithRootSubCatalog.length > 0) {
        for (int i=0; i<catalogsWithRootSubCatalog.length; i++) {
          RepositoryItem catalogWithRootSubCatalog = catalogsWithRootSubCatalog[i];
          categoriesWithSubCatalog =
            getCategoriesWithCatalogAsSubCatalog(catalogWithRootSubCatalog, pCatalogRepository);
          if(categoriesWithSubCatalog != null && categoriesWithSubCatalog.length > 0){
            returnCategories.addAll(Arrays.asList(categoriesWithSubCatalog));
          }
        }
      }
    } catch (Throwable e) {
      throw e;
    }
    return returnCategories;
  }


  //----------------------------------------
  /**
   * This method checks if pCategory is either a root of category, or a child
   * category of any other category in the specified catalog hierarchy.  Note
   * that if the category has rootParentCategory but not child category, this will return false.
   * This means that the caller must pass the ROOT catalog (the top-most parent catalog in the tree),
   * in order to check for rootCategory references.
   *
   * @param pCategory  The category to check.
   * @param pCatalog  The catalog whose root categories are checked.
   * @param pCatalogRepository  The repository to query for parent categories.
   * @return  true if there is at least one reference to the category.
   * @exception  RepositoryException  If is a problem with the repository.
   */
  public boolean isCategoryReferenced (RepositoryItem pCategory, RepositoryItem pCatalog, Repository pCatalogRepository)
    throws RepositoryException
  {
    // Only pCatalog's own rootCategories are checked, so the catalog at the top of the tree must
    // be passed for root references to count.
    if (pCatalog != null) {
      String rootProp = mCatalogProperties.getRootCategoriesPropertyName();
      Collection roots = (Collection)pCatalog.getPropertyValue(rootProp);
      if (roots != null && roots.contains(pCategory)) {
        return true;
      }
    }

    // If not a root category then it can be a child category of any category.
    RepositoryView catView = mCatalogProperties.getCategoryRepositoryView(pCatalogRepository);
    QueryBuilder qb = catView.getQueryBuilder();
    String childCatProp = mCatalogProperties.getChildCategoriesPropertyName();
    QueryExpression childCatQE = qb.createPropertyQueryExpression(childCatProp);
    QueryExpression thisCatQE = qb.createConstantQueryExpression(pCategory);

    // Any category in the repository that lists pCategory as a child counts, whether or not it
    // belongs to pCatalog. This query is not passed through removeQuerySiteConstraints.
    Query included = qb.createIncludesQuery(childCatQE, thisCatQE);
    int count = catView.executeCountQuery(included);
    return count > 0;
  }

  //----------------------------------------
  /*!
   * This method set the state of all the catalog items.
   */
  public void setState (String pState)
    throws RepositoryException
  {
    TransactionDemarcation td = new TransactionDemarcation();
    try {
      // transaction demarcation mode 4
      td.begin (getTransactionManager(), TransactionDemarcation.REQUIRES_NEW);

      RepositoryView catalogView = mCatalogProperties.getCatalogRepositoryView(getCatalog());
      QueryBuilder queryBuilder = catalogView.getQueryBuilder();
      Query getAllQuery = queryBuilder.createUnconstrainedQuery();

      getAllQuery = removeQuerySiteConstraints(queryBuilder, getAllQuery);

      RepositoryItem[] items = catalogView.executeQuery(getAllQuery);
      // Every catalog across all sites gets the same state value in the configured state property,
      // inside one demarcated transaction.
      if(items != null){
        for(int i = 0; i < items.length; i++){
          ((MutableRepositoryItem)items[i]).
            setPropertyValue(getStatePropertyName(), pState);
        }
      }

      td.end();
    }catch (TransactionDemarcationException t){
      logError(t);
    }finally{
      try {
        td.end();
      } catch (TransactionDemarcationException tde){
        logError(tde);
      }
    }
  }

  //----------------------------------------
  /*!
   * This method sets the state of all the catalog items in the input
   * catalog ID set.
   */
  public void setState (Collection pCatalogIds, String pState)
    throws RepositoryException
  {
    // A null id collection updates every catalog. An empty collection updates none.
    if(pCatalogIds != null){
      TransactionDemarcation td = new TransactionDemarcation();
      try {
        // transaction demarcation mode 4
        td.begin (getTransactionManager(), TransactionDemarcation.REQUIRES_NEW);

        Iterator iter = pCatalogIds.iterator();
        while (iter.hasNext()){
          String id = (String)iter.next();
          RepositoryItem item = getCatalog().getItem(id, getBaseCatalogItemType());
          ((MutableRepositoryItem)item).setPropertyValue(getStatePropertyName(), pState);
        }

        td.end();
      }catch (TransactionDemarcationException t){
        logError(t);
      }finally{
        try {
          td.end();
        } catch (TransactionDemarcationException tde){
          logError(tde);
        }
      }
    }else{
      setState (pState);
    }

  }

  //-------------------------------------
  /**
   * This method filter the input collection to remove all items that
   * are not in the object's catalog.
   *
   * @param pCatalog  The catalog to compare
   * @param pCollection  The collection of objects that were found in the
   *     products catalog repository.
   * @return  The filtered collection.
   */
  public List filterCollectionByCatalog(RepositoryItem pCatalog,
                                              Collection pCollection){
    // The filter runs with a one-element catalog array.
    return filterCollectionByCatalogs(new RepositoryItem[]{pCatalog}, pCollection);
  }

  //---------------------------------------------
  /**
   * Get the catalog for the current site. The default-catalog property of the
   * current site is returned.
   * @return  The catalog for the site, or null if there is no current site.
   */
  public RepositoryItem getCatalogForSite()
    throws RepositoryException
  {
    Site site = null;
    // With no current site context, the site is null and so is the result.
    SiteContext context = SiteContextManager.getCurrentSiteContext ( );

    if(context != null){
      site = context.getSite ();
    }

    return getCatalogForSite (site);
  }

  //-------------------------------------
  /**
   * Get the catalog for the site. The site properties are checked for the
   * default-catalog property and if there is one its value is returned.
   * If the site has no default-catalog property, null is returned.
   * @param pSite   The site whose catalog is returned.
   * @return  The catalog for the site.
   */
  public RepositoryItem getCatalogForSite (RepositoryItem pSite)
    throws RepositoryException
  {
    if (pSite == null) {
      return null;
    }
    // The site's descriptor must have the default-catalog property. Otherwise null is returned and
    // debug logged.
    if (pSite.getItemDescriptor().hasProperty(getCommerceSitePropertiesManager().getDefaultCatalogPropertyName())) {
      Object catalog = pSite.
          getPropertyValue(getCommerceSitePropertiesManager().getDefaultCatalogPropertyName());
      return (RepositoryItem)catalog;
    } else {
      if (isLoggingDebug()) {
        logDebug("Cannot get catalog for site. Site does not contain a "
                 + getCommerceSitePropertiesManager().getDefaultCatalogPropertyName()
                 + " property.");
      }
      return null;
    }
  }

  //-------------------------------------
  /**
   * The commerce now uses the ContextValueRetriever to obtain the catalog.
   * This method can be customized to get the data from other places.
   *
   * @param pProfile - The user profile - could be null
   * @param pSite - The site context - could be null
   *
   * @return the catalog found by the value retriever, or the default catalog if there
   * is none.
   */
  public RepositoryItem determineCatalog (RepositoryItem pProfile, RepositoryItem pSite)
    throws RepositoryException
  {
    ContextValueRetrieverArguments args = new ContextValueRetrieverArguments ( );
    args.setProfile (pProfile);
    args.setProfilePropertyName (getCatalogProperties().getProfileCatalogPropertyName ( ));
    args.setSite (pSite);
    args.setSitePropertyName (getCommerceSitePropertiesManager().getDefaultCatalogPropertyName ( ));

    return determineCatalog (args);
  }

  //-------------------------------------
  /**
   * The commerce now uses the ContextValueRetriever to obtain the catalog.
   * This method can be customized to get the data from other places.
   *
   * @param pArguments  Contains the data used to calculate the catalog.
   *
   * @return the catalog found by the value retriever, or the default catalog if there
   * is none.
   */
  public RepositoryItem determineCatalog (ContextValueRetrieverArguments pArguments)
    throws RepositoryException
  {
    // The retriever's result takes precedence. The default catalog from startup is used only when
    // it returns null, and it may itself be null.
    RepositoryItem catalog = getContextValueRetriever ().retrieveValue (pArguments);

    if (catalog == null) {
      catalog = getDefaultCatalog();
    }
    return catalog;
  }

  //-------------------------------------
  /**
   * Get the catalogs given a list of of catalog ids
   * Use the following properties from CatalogProperties component:
   *  <UL>
   *   <LI>catalogItemName
   *  <LI>catalogRepository
   *  </UL>
   *
   * @param pCatalogIds array of catalog ids to search for
   * @return an array of items that have the given ids
   */
  public RepositoryItem[] getCatalogs (String[] pCatalogIds)
    throws RepositoryException {

    // An empty array selects every catalog, because getCatalogsForRepository treats an empty id
    // collection as unconstrained.
    List catalogIds = Arrays.asList(pCatalogIds);
    return getCatalogsForRepository(null, catalogIds);
  }

  //-------------------------------------
  /**
   * This method filter the input collection to remove any of
   * the categories, products and SKUs that are not in any of the catalogs.
   *
   * @param pCatalogs  The catalogs.
   * @param pCollection  The collection of objects that were found in the
   *     products catalog repository.
   * @return  The filtered collection.
   */
  public List filterCollectionByCatalogs (RepositoryItem[] pCatalogs, Collection pCollection){
    ArrayList newResultSet = new ArrayList (pCollection.size ( ));
    CatalogProperties props = getCatalogProperties ( );
    String catalogsPropertyName = props.getCatalogsPropertyName();

    Collection itemsCatalogs = null;
    RepositoryItem currentItem = null;
    String itemDesc = null;

    for (Iterator itemIterator = pCollection.iterator(); itemIterator.hasNext(); ) {
      currentItem = (RepositoryItem)itemIterator.next();

      try {
        itemDesc = currentItem.getItemDescriptor ( ).getItemDescriptorName ( );
        // Items other than categories, products and SKUs pass through unfiltered.
        if(! itemDesc.equals (props.getCategoryItemName ( )) &&
           ! itemDesc.equals (props.getProductItemName ( )) &&
           ! itemDesc.equals (props.getSkuItemName ( ))){
            newResultSet.add (currentItem);
          continue;
        }

        itemsCatalogs = (Collection)currentItem.getPropertyValue (catalogsPropertyName);

        // An item is kept once when it belongs to any of the given catalogs. Result order follows
        // the input.
        for(int i=0; i<pCatalogs.length; i++){
          if(itemsCatalogs.contains (pCatalogs[i])){
            newResultSet.add (currentItem);
            break;
          }
        }

      } catch (RepositoryException exc) {
        // An item that raises a RepositoryException is logged and left out of the result.
        if (isLoggingError()) {
          logError (exc);
        }
      }

    }

    return newResultSet;
  }

  //-------------------------------------
  /**
   * True if the object is a catalog item.
   * @param pObj  An object with the catalog repository's item root item type.
*/
  public boolean isCatalog(Object pObj)
    throws RepositoryException
  {
    return isItemType (pObj, getBaseCatalogItemType());
  }

  //-------------------------------------
  /**
   * True if the object is a a catalog folder item.
   * @param pObj  An object with the catalog repository's item root catalog folder item type.
   */
  public boolean isCatalogFolder (Object pObj)
    throws RepositoryException
  {
    return isItemType (pObj,getBaseCatalogFolderItemType());
  }

  //-------------------------------------
  /*
   * Get a query builder for the catalogs repository.
   *
   * @return  The query builder for the catalogs repository
   * @exception  RepositoryException if there's a problem with the repository.
   */
  public QueryBuilder getCatalogQueryBuilder()
    throws RepositoryException
  {
    // The query builder comes from the catalog view of the default catalog repository, with no
    // site constraints removed.
    return mCatalogProperties.getCatalogRepositoryView(getCatalog()).getQueryBuilder();
  }

  //-------------------------------------
  /**
   * Get the parent category for the current item.  The catalog passed
   * is the current catalog while the parent category is read.
   *
   * @param pItem  The repository item to find the parent category
   * @param pCatalog  The catalog within which to search
   * @return RepositoryItem - the parent category
   */
  public RepositoryItem getParentCategory(RepositoryItem pItem, RepositoryItem pCatalog)
      throws RepositoryException
  {
      if (pItem == null) {
          if (isLoggingError()) {
              logError(ResourceUtils.getMsgResource("ERR_NULL_PARAMETER_VALUE",
                      "atg.commerce.catalog.custom.UserResources",
                      sResourceBundle,
                      new Object[]{"pItem"}));
          }
          return null;
      }
      // The parentCategory property is read against whatever catalog CatalogContext currently
      // holds, so the caller's catalog is saved and pCatalog is installed just for this read. A
      // null pCatalog is installed as it is.
      RepositoryItem currentCatalog = CatalogContext.getCurrentCatalog();
      CatalogContext.setCurrentCatalog(pCatalog);

      RepositoryItem parentCategory = null;

      try {
          // A PropertyNotFoundException is logged and leaves parentCategory null, so callers treat
          // an item without the property as having no parent.
          parentCategory =
              (RepositoryItem)DynamicBeans.getPropertyValue(pItem, getCatalogProperties().getParentCategoryPropertyName());
      }
      catch (PropertyNotFoundException e)
      {
          if (isLoggingError())
          {
              logError(e);
          }
      }
      // Putting the saved catalog back means this lookup does not change the current catalog seen
      // by code that runs after it.
      CatalogContext.setCurrentCatalog(currentCatalog);

      if (isLoggingDebug()) {
        logDebug("getParentCategory: pItem='" + pItem + "', pCatalog='" + pCatalog + "', parentCategory='" + parentCategory + "'");
      }
      return parentCategory;

  }


  //-------------------------------------
  /**
   * This method gets the repository ID of the catalog. This is used for the
   * keys when setting catalog-state or ancestors available. If the catalog has
   * no "id" property value, the repository id of the catalog item is used.
   */
  protected Object getKeyFromCatalog(Object pCatalog)
      throws RepositoryException
  {
      Object key = null;

      // A null catalog yields a null key.
      if (pCatalog == null)
      {
          return null;
      }

      try
      {
          // The key is the catalog's "id" property when it has one, and otherwise its repository
          // id.
          key = DynamicBeans.getPropertyValue(pCatalog, "id");
      }
      catch (PropertyNotFoundException exc)
      {
          // A RepositoryItem without an "id" property falls back to its repository id. Any other
          // object without it cannot be keyed and raises a RepositoryException.
          if (!(pCatalog instanceof RepositoryItem))
          {
              throw new RepositoryException(exc);
          }
      }

      if (key == null)
      {
          if (pCatalog instanceof RepositoryItem)
          {
              key = ((RepositoryItem)pCatalog).getRepositoryId();
          }
      }

      return key;
  }

 //-------------------------------------
 /**
  * This method removes all of the context filters from the input query and
  * return the non-filtered query.
  *
  * @param pQueryBuilder The query builder used to make the query
  * @param pBaseQuery    The query to remove the context filters from
  *
  * @return Query    The non-filtered query
  *
  * @exception RepositoryException    Query failed
  */
  protected Query removeQuerySiteConstraints(QueryBuilder pQueryBuilder, Query pBaseQuery)
    throws RepositoryException
  {

    // Rules built from GlobalContextType.ALL are added to the query so its results are not
    // narrowed to the current site context. Every relationship query in this class passes through
    // here so links across sites are still found.
    ContextFilteringRules rules = new ContextFilteringRules (GlobalContextType.ALL);

    return pQueryBuilder.addContextMembershipFilters (pBaseQuery, rules);
  }

  //---------------------------------------------
  /**
   * Take a String of comma delimited categoryIds and convert
   * into a List of categories
   */
  protected List<RepositoryItem> toList(String pIds, String pItemDescName)
     throws RepositoryException
  {
    // The item descriptor name is required because every id is looked up under that descriptor.
    if(StringUtils.isEmpty(pItemDescName)) {
      throw new IllegalArgumentException("pItemDescName");
    }

    if(StringUtils.isEmpty(pIds)) {
      return Collections.EMPTY_LIST;
    }
    // Tokens are split on commas only, so ids must not contain commas. Adjacent commas produce no
    // empty ids. Example: "c1,c2" gives two lookups.
    StringTokenizer tokenizer = new StringTokenizer(pIds, ",");

    ArrayList<RepositoryItem> items = new ArrayList<RepositoryItem>();
    while(tokenizer.hasMoreElements()) {
      String id = tokenizer.nextToken();
      // The result list keeps the order of the stored string. An id with no matching item adds a
      // null entry.
      RepositoryItem category = getCatalog().getItem(id, pItemDescName);
      items.add(category);
    }
    return items;
  }

  //---------------------------------------------
  /**
   * Take a List of categories and convert to a comma delimited
   * list of categoryIds
   */
  protected String fromList(List<RepositoryItem> pItems) {
    // A null or empty list becomes null, not an empty string.
    if(pItems == null || pItems.isEmpty()) {
      return null;
    }

    StringBuilder stringBuilder = new StringBuilder();

    // Example: items with ids c1, c2, c3 give "c1,c2,c3", with no trailing comma. This is the
    // format toList reads back.
    for(Iterator iter = pItems.iterator(); iter.hasNext();) {
      RepositoryItem next = (RepositoryItem)iter.next();
      stringBuilder.append(next.getRepositoryId());
      if(iter.hasNext()) {
        stringBuilder.append(",");
      }
    }
    return stringBuilder.toString();
  }

}
