package atg.commerce.catalog.custom;

import atg.adapter.gsa.GSARepository;
import atg.commerce.catalog.CMSConstants;
import atg.commerce.catalog.CMSSQLHolder;
import atg.nucleus.ServiceException;
import atg.repository.ItemDescriptorImpl;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Generates the derived properties of a custom catalog's items: the catalogs each item can be
 * reached from (AGS_GENCATALOGS), the ancestor categories of categories and products
 * (AGS_GENANCESTORS) and the parent categories of products (AGS_GENPARENTCATS); AGS_GENPROPERTIES
 * does all three. On a repository with a data source it runs its SQL mode (performSQLService),
 * else, or with alwaysWalkTree, it walks the catalog tree.
 */
public class AncestorGeneratorService extends CatalogUpdateService
{
  public static String CLASS_VERSION = "$Id$";

  static final String[] AGS_FUNCTIONS = { CMSConstants.AGS_GENPROPERTIES, CMSConstants.AGS_GENANCESTORS,
                                          CMSConstants.AGS_GENCATALOGS, CMSConstants.AGS_GENPARENTCATS };

  String mAncestorCategoriesPropertyName = "ancestorCategories";

  /** @param pName the category and product property that lists the categories above them */
  public void setAncestorCategoriesPropertyName(String pName) {
    mAncestorCategoriesPropertyName = pName;
  }

  /** @return the category and product property that lists the categories above them */
  public String getAncestorCategoriesPropertyName() {
    return mAncestorCategoriesPropertyName;
  }

  /** @return the name of the service */
  public String getServiceName() {
    return CMSConstants.TYPE_ANCESTOR;
  }

  /** @return the functions this service performs */
  public String[] getAvailableFunctions() {
    return AGS_FUNCTIONS;
  }

  //-------------------------------------
  // the SQL mode
  //-------------------------------------

  boolean mAlwaysWalkTree;

  /** True to walk the catalog tree even where the repository has a data source */
  public boolean isAlwaysWalkTree() {
    return mAlwaysWalkTree;
  }

  public void setAlwaysWalkTree(boolean pAlwaysWalkTree) {
    mAlwaysWalkTree = pAlwaysWalkTree;
  }

  boolean mUpdateCatalogsProperty = true;

  /** True for the SQL mode to update the catalogs properties */
  public boolean isUpdateCatalogsProperty() {
    return mUpdateCatalogsProperty;
  }

  public void setUpdateCatalogsProperty(boolean pUpdateCatalogsProperty) {
    mUpdateCatalogsProperty = pUpdateCatalogsProperty;
  }

  boolean mUpdateSitesProperty = true;

  /** True for the SQL mode to update the sites properties */
  public boolean isUpdateSitesProperty() {
    return mUpdateSitesProperty;
  }

  public void setUpdateSitesProperty(boolean pUpdateSitesProperty) {
    mUpdateSitesProperty = pUpdateSitesProperty;
  }

  AncestorGeneratorHelper mAncestorGeneratorHelper;

  /** Builds the id ranges of the SQL mode's batches */
  public AncestorGeneratorHelper getAncestorGeneratorHelper() {
    return mAncestorGeneratorHelper;
  }

  public void setAncestorGeneratorHelper(AncestorGeneratorHelper pAncestorGeneratorHelper) {
    mAncestorGeneratorHelper = pAncestorGeneratorHelper;
  }

  int mCMSCommitSize = 1000;

  /** The number of products or SKUs in a batch of the SQL mode, committed together */
  public int getCMSCommitSize() {
    return mCMSCommitSize;
  }

  public void setCMSCommitSize(int pCMSCommitSize) {
    mCMSCommitSize = pCMSCommitSize;
  }

  int mNumberOfConcurrentUpdateThreads = 1;

  /** The threads that run the SQL mode's batches */
  public int getNumberOfConcurrentUpdateThreads() {
    return mNumberOfConcurrentUpdateThreads;
  }

  public void setNumberOfConcurrentUpdateThreads(int pNumberOfConcurrentUpdateThreads) {
    mNumberOfConcurrentUpdateThreads = pNumberOfConcurrentUpdateThreads;
  }

  int mNumberOfHoursToTimeOutThreads = 2;

  /** The hours the SQL mode waits for its batches */
  public int getNumberOfHoursToTimeOutThreads() {
    return mNumberOfHoursToTimeOutThreads;
  }

  public void setNumberOfHoursToTimeOutThreads(int pNumberOfHoursToTimeOutThreads) {
    mNumberOfHoursToTimeOutThreads = pNumberOfHoursToTimeOutThreads;
  }

  int mCacheInvalidationThreshold = 1000;

  /** Above this many changed products and SKUs, their item caches are invalidated whole */
  public int getCacheInvalidationThreshold() {
    return mCacheInvalidationThreshold;
  }

  public void setCacheInvalidationThreshold(int pCacheInvalidationThreshold) {
    mCacheInvalidationThreshold = pCacheInvalidationThreshold;
  }

  boolean mCacheInvalidationThresholdAlreadyReached;

  /** True when the run passed the cache invalidation threshold */
  public boolean isCacheInvalidationThresholdAlreadyReached() {
    return mCacheInvalidationThresholdAlreadyReached;
  }

  public void setCacheInvalidationThresholdAlreadyReached(boolean pCacheInvalidationThresholdAlreadyReached) {
    mCacheInvalidationThresholdAlreadyReached = pCacheInvalidationThresholdAlreadyReached;
  }

  long mClearCMSWorkingDataTimeout;

  public long getClearCMSWorkingDataTimeout() {
    return mClearCMSWorkingDataTimeout;
  }

  public void setClearCMSWorkingDataTimeout(long pClearCMSWorkingDataTimeout) {
    mClearCMSWorkingDataTimeout = pClearCMSWorkingDataTimeout;
  }

  int mInvalidateCategoryBatchSize = 1000;

  public int getInvalidateCategoryBatchSize() {
    return mInvalidateCategoryBatchSize;
  }

  public void setInvalidateCategoryBatchSize(int pInvalidateCategoryBatchSize) {
    mInvalidateCategoryBatchSize = pInvalidateCategoryBatchSize;
  }

  int mInvalidateFetchSize = 1000;

  public int getInvalidateFetchSize() {
    return mInvalidateFetchSize;
  }

  public void setInvalidateFetchSize(int pInvalidateFetchSize) {
    mInvalidateFetchSize = pInvalidateFetchSize;
  }

  // The SQL of the catalogs, the products' catalogs and their parent categories is set under one
  // name and read under another, as the BeanInfo names them.
  String mCatalogsSQL;

  public String getCatalogsSQL() {
    return mCatalogsSQL;
  }

  public void setCatalogSQL(String pCatalogsSQL) {
    mCatalogsSQL = pCatalogsSQL;
  }

  String mProductCatalogsSQL;

  public String getProductCatalogsSQL() {
    return mProductCatalogsSQL;
  }

  public void setProductCatalogSQL(String pProductCatalogsSQL) {
    mProductCatalogsSQL = pProductCatalogsSQL;
  }

  String mProductParentCategoriesForCatalogsSQL;

  public String getProductParentCategoriesForCatalogsSQL() {
    return mProductParentCategoriesForCatalogsSQL;
  }

  public void setParentCategoriesForCatalogSQL(String pProductParentCategoriesForCatalogsSQL) {
    mProductParentCategoriesForCatalogsSQL = pProductParentCategoriesForCatalogsSQL;
  }

  String mDeleteProductCatalogsCheck;

  public String getDeleteProductCatalogsCheck() {
    return mDeleteProductCatalogsCheck;
  }

  public void setProductDeleteCatalogsCheck(String pDeleteProductCatalogsCheck) {
    mDeleteProductCatalogsCheck = pDeleteProductCatalogsCheck;
  }

  String mSitesSQL;

  public String getSitesSQL() {
    return mSitesSQL;
  }

  public void setSitesSQL(String pSitesSQL) {
    mSitesSQL = pSitesSQL;
  }

  String mProductSitesSQL;

  public String getProductSitesSQL() {
    return mProductSitesSQL;
  }

  public void setProductSitesSQL(String pProductSitesSQL) {
    mProductSitesSQL = pProductSitesSQL;
  }

  String mProductAncestorCategoriesSQL;

  public String getProductAncestorCategoriesSQL() {
    return mProductAncestorCategoriesSQL;
  }

  public void setProductAncestorCategoriesSQL(String pProductAncestorCategoriesSQL) {
    mProductAncestorCategoriesSQL = pProductAncestorCategoriesSQL;
  }

  String mInsertCatalogsCheck;

  public String getInsertCatalogsCheck() {
    return mInsertCatalogsCheck;
  }

  public void setInsertCatalogsCheck(String pInsertCatalogsCheck) {
    mInsertCatalogsCheck = pInsertCatalogsCheck;
  }

  String mDeleteCatalogsCheck;

  public String getDeleteCatalogsCheck() {
    return mDeleteCatalogsCheck;
  }

  public void setDeleteCatalogsCheck(String pDeleteCatalogsCheck) {
    mDeleteCatalogsCheck = pDeleteCatalogsCheck;
  }

  String mInsertProductCatalogsCheck;

  public String getInsertProductCatalogsCheck() {
    return mInsertProductCatalogsCheck;
  }

  public void setInsertProductCatalogsCheck(String pInsertProductCatalogsCheck) {
    mInsertProductCatalogsCheck = pInsertProductCatalogsCheck;
  }

  String mInsertProductAncestorCategoriesCheck;

  public String getInsertProductAncestorCategoriesCheck() {
    return mInsertProductAncestorCategoriesCheck;
  }

  public void setInsertProductAncestorCategoriesCheck(String pInsertProductAncestorCategoriesCheck) {
    mInsertProductAncestorCategoriesCheck = pInsertProductAncestorCategoriesCheck;
  }

  String mDeleteProductAncestorCategoriesCheck;

  public String getDeleteProductAncestorCategoriesCheck() {
    return mDeleteProductAncestorCategoriesCheck;
  }

  public void setDeleteProductAncestorCategoriesCheck(String pDeleteProductAncestorCategoriesCheck) {
    mDeleteProductAncestorCategoriesCheck = pDeleteProductAncestorCategoriesCheck;
  }

  String mInsertProductParentCategoriesForCatalogCheck;

  public String getInsertProductParentCategoriesForCatalogCheck() {
    return mInsertProductParentCategoriesForCatalogCheck;
  }

  public void setInsertProductParentCategoriesForCatalogCheck(String pInsertProductParentCategoriesForCatalogCheck) {
    mInsertProductParentCategoriesForCatalogCheck = pInsertProductParentCategoriesForCatalogCheck;
  }

  String mDeleteProductParentCategoriesForCatalogCheck;

  public String getDeleteProductParentCategoriesForCatalogCheck() {
    return mDeleteProductParentCategoriesForCatalogCheck;
  }

  public void setDeleteProductParentCategoriesForCatalogCheck(String pDeleteProductParentCategoriesForCatalogCheck) {
    mDeleteProductParentCategoriesForCatalogCheck = pDeleteProductParentCategoriesForCatalogCheck;
  }

  String mInsertProductSiteCheck;

  public String getInsertProductSiteCheck() {
    return mInsertProductSiteCheck;
  }

  public void setInsertProductSiteCheck(String pInsertProductSiteCheck) {
    mInsertProductSiteCheck = pInsertProductSiteCheck;
  }

  String mDeleteProductSiteCheck;

  public String getDeleteProductSiteCheck() {
    return mDeleteProductSiteCheck;
  }

  public void setDeleteProductSiteCheck(String pDeleteProductSiteCheck) {
    mDeleteProductSiteCheck = pDeleteProductSiteCheck;
  }

  String mInsertSiteCheck;

  public String getInsertSiteCheck() {
    return mInsertSiteCheck;
  }

  public void setInsertSiteCheck(String pInsertSiteCheck) {
    mInsertSiteCheck = pInsertSiteCheck;
  }

  String mDeleteSiteCheck;

  public String getDeleteSiteCheck() {
    return mDeleteSiteCheck;
  }

  public void setDeleteSiteCheck(String pDeleteSiteCheck) {
    mDeleteSiteCheck = pDeleteSiteCheck;
  }

  /** The update, dynamic-product, category-child and invalidation SQL */
  CMSSQLHolder mSQLHolder = new CMSSQLHolder();

  public String getUpdateProductCatalogsSQL() {
    return mSQLHolder.getUpdateProductCatalogsSQL();
  }

  public void setUpdateProductCatalogsSQL(String pUpdateProductCatalogsSQL) {
    mSQLHolder.setUpdateProductCatalogsSQL(pUpdateProductCatalogsSQL);
  }

  public String getUpdateProductAncestorCategoriesSQL() {
    return mSQLHolder.getUpdateProductAncestorCategoriesSQL();
  }

  public void setUpdateProductAncestorCategoriesSQL(String pUpdateProductAncestorCategoriesSQL) {
    mSQLHolder.setUpdateProductAncestorCategoriesSQL(pUpdateProductAncestorCategoriesSQL);
  }

  public String getUpdateProductParentCategoriesForCatalogsSQL() {
    return mSQLHolder.getUpdateProductParentCategoriesForCatalogsSQL();
  }

  public void setUpdateProductParentCategoriesForCatalogsSQL(String pUpdateProductParentCategoriesForCatalogsSQL) {
    mSQLHolder.setUpdateProductParentCategoriesForCatalogsSQL(pUpdateProductParentCategoriesForCatalogsSQL);
  }

  public String getUpdateProductSitesSQL() {
    return mSQLHolder.getUpdateProductSitesSQL();
  }

  public void setUpdateProductSitesSQL(String pUpdateProductSitesSQL) {
    mSQLHolder.setUpdateProductSitesSQL(pUpdateProductSitesSQL);
  }

  public String getUpdateSkuCatalogsSQL() {
    return mSQLHolder.getUpdateSkuCatalogsSQL();
  }

  public void setUpdateSkuCatalogsSQL(String pUpdateSkuCatalogsSQL) {
    mSQLHolder.setUpdateSkuCatalogsSQL(pUpdateSkuCatalogsSQL);
  }

  public String getUpdateSkuSitesSQL() {
    return mSQLHolder.getUpdateSkuSitesSQL();
  }

  public void setUpdateSkuSitesSQL(String pUpdateSkuSitesSQL) {
    mSQLHolder.setUpdateSkuSitesSQL(pUpdateSkuSitesSQL);
  }

  public String getTruncateDynamicProductsSQL() {
    return mSQLHolder.getTruncateDynamicProductsSQL();
  }

  public void setTruncateDynamicProductsSQL(String pTruncateDynamicProductsSQL) {
    mSQLHolder.setTruncateDynamicProductsSQL(pTruncateDynamicProductsSQL);
  }

  public String getInsertDynamicProductsSQL() {
    return mSQLHolder.getInsertDynamicProductsSQL();
  }

  public void setInsertDynamicProductsSQL(String pInsertDynamicProductsSQL) {
    mSQLHolder.setInsertDynamicProductsSQL(pInsertDynamicProductsSQL);
  }

  public String getCategoryChildProductsSQL() {
    return mSQLHolder.getCategoryChildProductsSQL();
  }

  public void setCategoryChildProductsSQL(String pCategoryChildProductsSQL) {
    mSQLHolder.setCategoryChildProductsSQL(pCategoryChildProductsSQL);
  }

  public String getCategoryChildProductsWithDynamicSQL() {
    return mSQLHolder.getCategoryChildProductsWithDynamicSQL();
  }

  public void setCategoryChildProductsWithDynamicSQL(String pCategoryChildProductsWithDynamicSQL) {
    mSQLHolder.setCategoryChildProductsWithDynamicSQL(pCategoryChildProductsWithDynamicSQL);
  }

  public String getCategoryChildSkusSQL() {
    return mSQLHolder.getCategoryChildSkusSQL();
  }

  public void setCategoryChildSkusSQL(String pCategoryChildSkusSQL) {
    mSQLHolder.setCategoryChildSkusSQL(pCategoryChildSkusSQL);
  }

  public String getCategoryChildSkusWithDynamicSQL() {
    return mSQLHolder.getCategoryChildSkusWithDynamicSQL();
  }

  public void setCategoryChildSkusWithDynamicSQL(String pCategoryChildSkusWithDynamicSQL) {
    mSQLHolder.setCategoryChildSkusWithDynamicSQL(pCategoryChildSkusWithDynamicSQL);
  }

  public String getProdsToInvalidateSQL() {
    return mSQLHolder.getProdsToInvalidateSQL();
  }

  public void setProdsToInvalidateSQL(String pProdsToInvalidateSQL) {
    mSQLHolder.setProdsToInvalidateSQL(pProdsToInvalidateSQL);
  }

  public String getSkusToInvalidateSQL() {
    return mSQLHolder.getSkusToInvalidateSQL();
  }

  public void setSkusToInvalidateSQL(String pSkusToInvalidateSQL) {
    mSQLHolder.setSkusToInvalidateSQL(pSkusToInvalidateSQL);
  }

  public String getInvalidatedProductAssetIdsCountSQL() {
    return mSQLHolder.getInvalidatedProductAssetIdsCountSQL();
  }

  public void setInvalidatedProductAssetIdsCountSQL(String pInvalidatedProductAssetIdsCountSQL) {
    mSQLHolder.setInvalidatedProductAssetIdsSQL(pInvalidatedProductAssetIdsCountSQL);
  }

  public String getInvalidatedSKUAssetIdsCountSQL() {
    return mSQLHolder.getInvalidatedSKUAssetIdsCountSQL();
  }

  public void setInvalidatedSKUAssetIdsCountSQL(String pInvalidatedSKUAssetIdsCountSQL) {
    mSQLHolder.setInvalidatedSKUAssetIdsCountSQL(pInvalidatedSKUAssetIdsCountSQL);
  }

  public String getTruncateInvalidProdIdsTableSQL() {
    return mSQLHolder.getTruncateInvalidProdIdsTableSQL();
  }

  public void setTruncateInvalidProdIdsTableSQL(String pTruncateInvalidProdIdsTableSQL) {
    mSQLHolder.setTruncateInvalidProdIdsTableSQL(pTruncateInvalidProdIdsTableSQL);
  }

  public String getTruncateInvalidSkuIdsTableSQL() {
    return mSQLHolder.getTruncateInvalidSkuIdsTableSQL();
  }

  public void setTruncateInvalidSkuIdsTableSQL(String pTruncateInvalidSkuIdsTableSQL) {
    mSQLHolder.setTruncateInvalidSkuIdsTableSQL(pTruncateInvalidSkuIdsTableSQL);
  }

  //-------------------------------------
  /**
   * Called before a run: the run's cache invalidation starts over.
   * @return false when there is no repository to run on
   */
  public boolean preService(Repository pRepository, Collection pCatalogIds, List pFunctions) {
    setCacheInvalidationThresholdAlreadyReached(false);
    return pRepository != null || getRepository() != null;
  }

  /**
   * Runs the service: in SQL mode on a repository with a data source and an
   * ancestorGeneratorHelper, unless alwaysWalkTree; else by walking the catalog tree.
   */
  public boolean performService(Repository pRepository, Collection pCatalogIds, List pFunctions) {
    if (!preService(pRepository, pCatalogIds, pFunctions))
      return false;
    Repository repository = (pRepository != null) ? pRepository : getRepository();
    if (isAlwaysWalkTree() || getAncestorGeneratorHelper() == null || !(repository instanceof GSARepository)
        || ((GSARepository)repository).getDataSource() == null)
      return super.performService(pRepository, pCatalogIds, pFunctions);
    setRepository(repository);
    setCatalogIds(pCatalogIds);
    setFunctions(pFunctions);
    mMessages = new ArrayList();
    try {
      performSQLService((GSARepository)repository);
      return true;
    }
    catch (Exception exc) {
      addMessage(CMSConstants.LEVEL_ERROR, exc.toString());
      return false;
    }
  }

  /**
   * The SQL mode: the products and the SKUs are split in batches of CMSCommitSize by the
   * ancestorGeneratorHelper's id ranges, and each batch's update statements run on
   * numberOfConcurrentUpdateThreads threads, each batch in a transaction of its own. An update
   * statement takes the batch's first id, then twice the next batch's first id (null for the last
   * batch), as in "id &gt;= ? AND (? IS NULL OR id &lt; ?)". Then the changed products and SKUs
   * are counted; past cacheInvalidationThreshold their item caches are invalidated whole. The
   * dynamic products table is filled first, the invalidation tables emptied last.
   */
  protected void performSQLService(GSARepository pRepository) throws Exception {
    execute(pRepository, getTruncateDynamicProductsSQL());
    execute(pRepository, getInsertDynamicProductsSQL());
    boolean catalogs = isUpdateCatalogsProperty() && isFunctionRequested(CMSConstants.AGS_GENCATALOGS);
    boolean ancestors = isFunctionRequested(CMSConstants.AGS_GENANCESTORS);
    boolean parents = isFunctionRequested(CMSConstants.AGS_GENPARENTCATS);
    List productSQL = new ArrayList();
    if (catalogs)
      productSQL.add(getUpdateProductCatalogsSQL());
    if (ancestors)
      productSQL.add(getUpdateProductAncestorCategoriesSQL());
    if (parents)
      productSQL.add(getUpdateProductParentCategoriesForCatalogsSQL());
    if (catalogs && isUpdateSitesProperty())
      productSQL.add(getUpdateProductSitesSQL());
    List skuSQL = new ArrayList();
    if (catalogs)
      skuSQL.add(getUpdateSkuCatalogsSQL());
    if (catalogs && isUpdateSitesProperty())
      skuSQL.add(getUpdateSkuSitesSQL());
    mUpdateThreads = Executors.newFixedThreadPool(Math.max(1, getNumberOfConcurrentUpdateThreads()));
    List batches = new ArrayList();
    try {
      submitBatches(pRepository, getAncestorGeneratorHelper().buildProductRange(pRepository, getCMSCommitSize()), productSQL, batches);
      submitBatches(pRepository, getAncestorGeneratorHelper().buildSkuRange(pRepository, getCMSCommitSize()), skuSQL, batches);
      mUpdateThreads.shutdown();
      if (!mUpdateThreads.awaitTermination(getNumberOfHoursToTimeOutThreads(), TimeUnit.HOURS))
        throw new RepositoryException("The catalog update threads timed out");
      for (Iterator iter = batches.iterator(); iter.hasNext();)
        ((Future)iter.next()).get();
    }
    finally {
      mUpdateThreads.shutdownNow();
    }
    long changed = count(pRepository, getInvalidatedProductAssetIdsCountSQL()) + count(pRepository, getInvalidatedSKUAssetIdsCountSQL());
    if (changed > getCacheInvalidationThreshold()) {
      setCacheInvalidationThresholdAlreadyReached(true);
      invalidateItemCache(pRepository, getCatalogProperties().getProductItemName());
      invalidateItemCache(pRepository, getCatalogProperties().getSkuItemName());
    }
    execute(pRepository, getTruncateInvalidProdIdsTableSQL());
    execute(pRepository, getTruncateInvalidSkuIdsTableSQL());
    addMessage(CMSConstants.LEVEL_INFO, batches.size() + " batches updated, " + changed + " items changed");
  }

  /** The threads of the SQL mode's run */
  ExecutorService mUpdateThreads;

  /** Stops the threads of a SQL mode run */
  public void doStopService() throws ServiceException {
    if (mUpdateThreads != null)
      mUpdateThreads.shutdownNow();
    super.doStopService();
  }

  /** Submits a batch for each id of the range, up to the next one */
  void submitBatches(final GSARepository pRepository, final String[] pRange, final List pStatements, List pBatches) {
    if (pStatements.isEmpty())
      return;
    for (int i = 0; i < pRange.length; i++) {
      final String first = pRange[i];
      final String next = (i + 1 < pRange.length) ? pRange[i + 1] : null;
      pBatches.add(mUpdateThreads.submit(new Callable() {
        public Object call() throws Exception {
          updateBatch(pRepository, pStatements, first, next);
          return null;
        }
      }));
    }
  }

  /** Runs the update statements on the batch from pFirst up to pNext, and commits them */
  void updateBatch(GSARepository pRepository, List pStatements, String pFirst, String pNext) throws SQLException {
    Connection connection = pRepository.getDataSource().getConnection();
    try {
      connection.setAutoCommit(false);
      for (Iterator iter = pStatements.iterator(); iter.hasNext();) {
        String sql = (String)iter.next();
        if (sql == null)
          continue;
        PreparedStatement statement = connection.prepareStatement(sql);
        try {
          statement.setString(1, pFirst);
          statement.setString(2, pNext);
          statement.setString(3, pNext);
          statement.executeUpdate();
        }
        finally {
          statement.close();
        }
      }
      connection.commit();
    }
    catch (SQLException exc) {
      connection.rollback();
      throw exc;
    }
    finally {
      connection.close();
    }
  }

  /** Runs a statement without parameters, when it is set */
  void execute(GSARepository pRepository, String pSQL) throws SQLException {
    if (pSQL == null)
      return;
    Connection connection = pRepository.getDataSource().getConnection();
    try {
      Statement statement = connection.createStatement();
      try {
        statement.executeUpdate(pSQL);
      }
      finally {
        statement.close();
      }
    }
    finally {
      connection.close();
    }
  }

  /** The count that a query without parameters returns; 0 when it is not set */
  long count(GSARepository pRepository, String pSQL) throws SQLException {
    if (pSQL == null)
      return 0;
    Connection connection = pRepository.getDataSource().getConnection();
    try {
      Statement statement = connection.createStatement();
      try {
        ResultSet result = statement.executeQuery(pSQL);
        return result.next() ? result.getLong(1) : 0;
      }
      finally {
        statement.close();
      }
    }
    finally {
      connection.close();
    }
  }

  /** Invalidates the item cache of the item descriptor */
  void invalidateItemCache(GSARepository pRepository, String pItemDescriptorName) throws RepositoryException {
    RepositoryItemDescriptor descriptor = pRepository.getItemDescriptor(pItemDescriptorName);
    if (descriptor instanceof ItemDescriptorImpl)
      ((ItemDescriptorImpl)descriptor).invalidateItemCache();
  }

  /**
   * @return true if the run performs the function, or AGS_GENPROPERTIES which includes it
   */
  protected boolean isFunctionRequested(String pFunction) {
    return super.isFunctionRequested(pFunction) ||
      (getFunctions() != null && getFunctions().contains(CMSConstants.AGS_GENPROPERTIES));
  }

  /**
   * Records the catalog on its items, and the ancestors and parent categories of the categories
   * and products under it.
   */
  protected void processCatalog(RepositoryItem pCatalog, Set pItems) throws RepositoryException {
    super.processCatalog(pCatalog, pItems);
    boolean ancestors = isFunctionRequested(CMSConstants.AGS_GENANCESTORS);
    boolean parents = isFunctionRequested(CMSConstants.AGS_GENPARENTCATS);
    if (!ancestors && !parents)
      return;
    CatalogProperties props = getCatalogProperties();
    List roots = new ArrayList();
    addAll(roots, pCatalog, props.getRootCategoriesPropertyName());
    for (Iterator iter = roots.iterator(); iter.hasNext();)
      walk((RepositoryItem)iter.next(), new ArrayList(), new HashSet(), ancestors, parents);
    addMessage(CMSConstants.LEVEL_INFO, "Catalog " + pCatalog.getRepositoryId() + ": ancestors generated");
  }

  /**
   * Records the path of categories above the item, then walks its children.
   */
  private void walk(RepositoryItem pItem, List pPath, Set pVisited, boolean pAncestors, boolean pParents)
    throws RepositoryException
  {
    if (pItem == null || pPath.contains(pItem))
      return;
    if (pAncestors) {
      for (Iterator iter = pPath.iterator(); iter.hasNext();)
        addToSet(pItem, getAncestorCategoriesPropertyName(), iter.next());
    }
    if (pParents && !pPath.isEmpty() && getValue(pItem, getCatalogProperties().getChildCategoriesPropertyName()) == null)
      addToSet(pItem, getCatalogProperties().getParentCategoriesPropertyName(), pPath.get(pPath.size() - 1));
    if (!pVisited.add(pItem) && !pAncestors)
      return;
    List children = new ArrayList();
    addAll(children, pItem, getCatalogProperties().getChildCategoriesPropertyName());
    addAll(children, pItem, getCatalogProperties().getChildProductsPropertyName());
    if (children.isEmpty())
      return;
    List path = new ArrayList(pPath);
    path.add(pItem);
    for (Iterator iter = children.iterator(); iter.hasNext();)
      walk((RepositoryItem)iter.next(), path, pVisited, pAncestors, pParents);
  }
}
