package atg.commerce.catalog.custom;

import atg.adapter.version.VersionRepository;
import atg.core.util.ResourceUtils;
import atg.dtm.TransactionDemarcation;
import atg.dtm.TransactionDemarcationException;
import atg.epub.PublishingSession;
import atg.epub.PublishingWorkflowSession;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.QueryExpression;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;
import atg.security.ThreadSecurityManager;
import atg.security.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import javax.transaction.TransactionManager;

/**
 * This service implementation performs the initial catalog migration
 * of all categories that are considered top level (have the property named
 * by rootPropertyName set to true).
 * 
 */
public class CatalogMigrationService extends CatalogUpdateService 
{
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/catalog/custom/CatalogMigrationService.java#2 $$Change: 890057 $";

  //-----------------------------------
  /**
   * Default value of the categoryMigrationItemType property
   */
  public static String CATEGORY_MIGRATION_ITEM_TYPE = "category-migration";


  /**
   * These overrides keep the value in this class's own field and never call the superclass
   * accessors.
   */
  private CatalogProperties mCatalogProperties;
  /**
   * Set CatalogProperties
   * @param pCatalogProperties - the CatalogProperties instance
   */
  @Override
  public void setCatalogProperties(CatalogProperties pCatalogProperties) {
    mCatalogProperties = pCatalogProperties;
  } //setCatalogProperties

  /**
   * Get CatalogProperties
   * @return the CatalogProperties
   */
  @Override
  public CatalogProperties getCatalogProperties() {
    return mCatalogProperties;
  } // getCatalogProperties

  //-----------------------------------
  /**
   * Property: catalogRepository
   */
  MutableRepository mCatalogRepository;

  /**
   * Set CatalogRepository
   * @param pCatalogRepository - the CatalogRepository to use for migration
   */
  public void setCatalogRepository(MutableRepository pCatalogRepository) {
    mCatalogRepository = pCatalogRepository;
  } //setCatalogRepository

  /**
   * Get CatalogRepository
   * @return the CatalogRepository
   */
  public MutableRepository getCatalogRepository() {
    return mCatalogRepository;
  } // getCatalogRepository

  
  //-----------------------------------
  /**
   * Property: catalogMaintenanceService
   */
  CatalogMaintenanceService mCatalogMaintenanceService;

  /**
   * Set CatalogMaintenanceService
   * @param pCatalogMaintenanceService - the CatalogMaintenanceService for regen props
   */
  public void setCatalogMaintenanceService(CatalogMaintenanceService pCatalogMaintenanceService) {
    mCatalogMaintenanceService = pCatalogMaintenanceService;
  } //setCatalogMaintenanceService

  /**
   * Get CatalogMaintenanceService
   * @return the CatalogMaintenanceService
   */
  public CatalogMaintenanceService getCatalogMaintenanceService() {
    return mCatalogMaintenanceService;
  } // getCatalogMaintenanceService

  //-----------------------------------
  /**
   * Property: catalogDisplayName
   */
  private String mCatalogDisplayName;

  /**
   * Set CatalogDisplayName
   * @param pCatalogDisplayName - the CatalogDisplayName to use
   */
  public void setCatalogDisplayName(String pCatalogDisplayName) {
    mCatalogDisplayName = pCatalogDisplayName;
  } //setCatalogDisplayName

  /**
   * Get CatalogDisplayName
   * @return the CatalogDisplayName
   */
  public String getCatalogDisplayName() {
    return mCatalogDisplayName;
  } // getCatalogDisplayName

  //-----------------------------------
  /**
   * Property: catalogDisplayNamePropertyName
   */
  private String mCatalogDisplayNamePropertyName;

  /**
   * Set CatalogDisplayNamePropertyName
   * @param pCatalogDisplayNamePropertyName - the CatalogDisplayNamePropertyName to use
   */
  public void setCatalogDisplayNamePropertyName(String pCatalogDisplayNamePropertyName) {
    mCatalogDisplayNamePropertyName = pCatalogDisplayNamePropertyName;
  } //setCatalogDisplayNamePropertyName

  /**
   * Get CatalogDisplayNamePropertyName
   * @return the CatalogDisplayNamePropertyName
   */
  public String getCatalogDisplayNamePropertyName() {
    return mCatalogDisplayNamePropertyName;
  } // getCatalogDisplayNamePropertyName
  //-----------------------------------
  /**
   * Property: catalogFolderDisplayName
   */
  private String mCatalogFolderDisplayName;

  /**
   * Set CatalogFolderDisplayName
   * @param pCatalogFolderDisplayName - the CatalogFolderDisplayName to use
   */
  public void setCatalogFolderDisplayName(String pCatalogFolderDisplayName) {
    mCatalogFolderDisplayName = pCatalogFolderDisplayName;
  } //setCatalogFolderDisplayName

  /**
   * Get CatalogFolderDisplayName
   * @return the CatalogFolderDisplayName
   */
  public String getCatalogFolderDisplayName() {
    return mCatalogFolderDisplayName;
  } // getCatalogFolderDisplayName

  //-----------------------------------
  /**
   * Property: catalogFolderDisplayNamePropertyName
   */
  private String mCatalogFolderDisplayNamePropertyName;

  /**
   * Set CatalogFolderDisplayNamePropertyName
   * @param pCatalogFolderDisplayNamePropertyName - the CatalogFolderDisplayNamePropertyName to use
   */
  public void setCatalogFolderDisplayNamePropertyName(String pCatalogFolderDisplayNamePropertyName) {
    mCatalogFolderDisplayNamePropertyName = pCatalogFolderDisplayNamePropertyName;
  } //setCatalogFolderDisplayNamePropertyName

  /**
   * Get CatalogFolderDisplayNamePropertyName
   * @return the CatalogFolderDisplayNamePropertyName
   */
  public String getCatalogFolderDisplayNamePropertyName() {
    return mCatalogFolderDisplayNamePropertyName;
  } // getCatalogFolderDisplayNamePropertyName

  //-----------------------------------
  /**
   * Property: categoryMigrationItemType
   */
  private String mCategoryMigrationItemType = CatalogMigrationService.CATEGORY_MIGRATION_ITEM_TYPE;

  /**
   * Set CategoryMigrationItemType
   * @param pCategoryMigrationItemType - the CategoryMigrationItemType to use
   */
  public void setCategoryMigrationItemType(String pCategoryMigrationItemType) {
    mCategoryMigrationItemType = pCategoryMigrationItemType;
  } //setCategoryMigrationItemType

  /**
   * Get CategoryMigrationItemType
   * @return the CategoryMigrationItemType
   */
  public String getCategoryMigrationItemType() {
    return mCategoryMigrationItemType;
  } // getCategoryMigrationItemType

  //-----------------------------------
  /**
   * Property: rootPropertyName
   */
  private String mRootPropertyName;

  /**
   * Set RootPropertyName
   * @param pRootPropertyName - the RootPropertyName to use
   */
  public void setRootPropertyName(String pRootPropertyName) {
    mRootPropertyName = pRootPropertyName;
  } //setRootPropertyName

  /**
   * Get RootPropertyName
   * @return the RootPropertyName
   */
  public String getRootPropertyName() {
    return mRootPropertyName;
  } // getRootPropertyName

  //-----------------------------------
  /**
   * Property: TransactionManager
   */
  TransactionManager mTransactionManager;

  /**
   * Set the TransactionManager that this update service is using. 
   * @param pTransactionManager The TransactionManager.
   */
  @Override
  public void setTransactionManager(TransactionManager pTransactionManager) {
    mTransactionManager = pTransactionManager;
  } // setTransactionManager

  /**
   * Get the TransactionManager that this update service is using. 
   * @return The TransactionManager.
   */
  @Override
  public TransactionManager getTransactionManager() {
    return mTransactionManager;
  } // getTransactionManager

  //-----------------------------------
  /**
   * Property: publishingWorkflowAutomator
   */
  PublishingWorkflowSession mPublishingWorkflowAutomator;

  /**
   * Set the PublishingWorkflowAutomator that this update service is using. 
   * @param pPublishingWorkflowAutomator The PublishingWorkflowAutomator.
   */
  @Override
  public void setPublishingWorkflowAutomator(PublishingWorkflowSession pPublishingWorkflowAutomator) {
    mPublishingWorkflowAutomator = pPublishingWorkflowAutomator;
  } // setPublishingWorkflowAutomator

  /**
   * Get the PublishingWorkflowAutomator that this update service is using. 
   * @return The PublishingWorkflowAutomator.
   */
  @Override
  public PublishingWorkflowSession getPublishingWorkflowAutomator() {
    return mPublishingWorkflowAutomator;
  } // getPublishingWorkflowAutomator



  //-----------------------------------
  /**
   * getServiceName - Return the name of the service
   * @return the name of the service
   */
  @Override
  public String getServiceName() {
    return "CatalogMigration";
  } // getServiceName


  //-----------------------------------
  /**
   * performService - Just calls the migrateCatalog method.  
   * @return true if the migration did not fail with an exception
   */
  @Override
  public boolean performService() {
   // Returns false when the migration failed with an exception. Details show up in the log.
   migrateCatalog();
   return !mMigrationFailed;
  } // performService

  /**
   * Set when the last migrateCatalog run failed with an exception
   */
  private boolean mMigrationFailed;


  //-----------------------------------
  /**
   * migrateCatalog - The guts of this service, this sets up all the infrastructure and collects all the
   * top level categories.  It then kicks off a processTree operation that performs the actual services of
   * creating category items and collecting product items. 
   */
  public void migrateCatalog() 
  {
    if (isLoggingInfo()) {
      logInfo(ResourceUtils.getMsgResource("STARTING_MIGRATION", 
                                           "atg.commerce.catalog.custom.UserResources", 
                                           sResourceBundle));
    }

    CatalogProperties props = getCatalogProperties();    
    PublishingSession publishingSession = null;
    // The thread user is saved before any workflow session is started, so it can be restored in
    // the finally block.
    User previousUser = ThreadSecurityManager.currentUser();
    
    TransactionDemarcation td = new TransactionDemarcation();
    mMigrationFailed = false;
    try {
      // With no repository set by the caller, the migration falls back to the catalog from the
      // catalog tools.
      if (getCatalogRepository() == null) 
        setCatalogRepository((MutableRepository)getCatalogTools().getCatalog());

      if (getCatalogRepository() == null) {
        if (isLoggingError()) logError ("CATALOG REPOSITORY IS NULL");
        // This return is inside the try, so the finally block still runs. No transaction or
        // workflow session has been started at this point.
        return;
      } else {
        if (isLoggingDebug()) logDebug("CATALOG REPOSITORY IS " + getCatalogRepository());

        if (isLoggingInfo()) 
          logInfo(ResourceUtils.getMsgResource("START_UPDATE", 
                                               "atg.commerce.catalog.custom.UserResources", 
                                               sResourceBundle));

        //if we're using a version repository, start a workflow session
        if(getCatalogRepository() instanceof VersionRepository){
          // A workflow session is started only for a versioned repository. Only in that case is
          // the thread user restored afterwards.
          publishingSession = getPublishingWorkflowAutomator().startWorkflowSession(getProcessName());
        }

        //start transaction context (mode 3)
        td.begin(getTransactionManager(), TransactionDemarcation.REQUIRED);

        //create catalog folder item
        MutableRepositoryItem catalogFolder = getCatalogRepository().createItem(props.getCatalogFolderItemName());
        // The folder and catalog are only created here. They are not stored until addItem is
        // called below, inside the same transaction.
        catalogFolder.setPropertyValue(getCatalogFolderDisplayNamePropertyName(), getCatalogFolderDisplayName());

        //create catalog item
        MutableRepositoryItem catalog = getCatalogRepository().createItem(props.getCatalogItemName());
        catalog.setPropertyValue(getCatalogDisplayNamePropertyName(), getCatalogDisplayName());

        //add catalog item to catalog folder
        Collection<RepositoryItem> folderCatalogs = (Collection<RepositoryItem>)catalogFolder.getPropertyValue(props.getChildItemsPropertyName());
        // The catalog is linked to the folder through the folder's child-items collection before
        // either item is added.
        folderCatalogs.add(catalog);

        //add the root categories to the catalog item
        RepositoryView view = getCatalogRepository().getView(getCategoryMigrationItemType());
        QueryBuilder queryBuilder = view.getQueryBuilder();
        Query query = null;
        QueryExpression propertyQuery = queryBuilder.createPropertyQueryExpression(getRootPropertyName());
        QueryExpression rootQuery = queryBuilder.createConstantQueryExpression(Boolean.TRUE);
        //comparison operator 4: root property equals true
        query = queryBuilder.createComparisonQuery(propertyQuery, rootQuery, QueryBuilder.EQUALS);
        // The query runs against the migration item type, but each hit is read again by id as a
        // category item. Only category items end up in rootCategories.
        RepositoryItem[] categories = view.executeQuery(query);
        // The HashSet removes duplicate categories. If the query returns null, the catalog gets an
        // empty root set.
        HashSet<RepositoryItem> rootCategories = new HashSet<RepositoryItem>();
        if(categories!=null){
          for(int i=0;i<categories.length;i++){
            RepositoryItem category = getCatalogRepository().getItem(categories[i].getRepositoryId(), props.getCategoryItemName());
            rootCategories.add(category);
          }
        }//if categories different than null
        catalog.setPropertyValue(props.getRootCategoriesPropertyName(),rootCategories);

        //add catalog, catalog folder items to repository, end tx
        getCatalogRepository().addItem(catalog);
        getCatalogRepository().addItem(catalogFolder);
        if(isLoggingInfo())
          logInfo(ResourceUtils.getMsgResource("ADDED_CATALOG_ITEM", 
                                               "atg.commerce.catalog.custom.UserResources", 
                                               sResourceBundle));
        // The catalog and folder are committed here, before processTree runs.
        td.end();

        // The same repository is handed to the superclass so that processTree works on the catalog
        // just committed.
        setRepository(getCatalogRepository());

        //process all the items using queries instead of constructing an in-memory tree from the roots.
        processTree();

        // Property regeneration runs only for a non-versioned repository, and only when a
        // maintenance service is configured.
        if(getCatalogMaintenanceService()!=null
           &&!(getCatalogRepository() instanceof VersionRepository)){
          ArrayList<String> functions = new ArrayList<String>();
          functions.add("AGS_GENPROPERTIES");
          getCatalogMaintenanceService().doService(true, getCatalogRepository(), null, functions);
        }//if maintenance service set and not a version repository
        if(isLoggingDebug())logDebug("CatalogMaintenanceService is null - not running");
      }//if repository not null

      if (isLoggingInfo()) 
        logInfo(ResourceUtils.getMsgResource("FINISHED_MIGRATION", 
                                             "atg.commerce.catalog.custom.UserResources", 
                                             sResourceBundle));

    } catch (Exception re) {
      // Any failure is logged and recorded for performService. Items already committed above stay in place.
      mMigrationFailed = true;
      if (isLoggingError()) logError(re);
    } finally {
      try {
        // The finally block ends the demarcation even when an exception skipped the end call
        // inside the try.
        td.end();
      } catch (TransactionDemarcationException tde) {
        if (isLoggingError()) logError(tde);
      }

      //if a workflow session was started, end it and restore the thread user
      if(publishingSession!=null){
        try { 
          // A failure to end the workflow session is logged, and the thread user is still restored
          // after it.
          getPublishingWorkflowAutomator().endWorkflowSession(publishingSession);
        } catch (Exception e1) {
          if (isLoggingError()) logError(e1);
        } 
        ThreadSecurityManager.setThreadUser(previousUser);
      }//if we tried starting a version session
    }//finally
  }//migrateCatalog

}
