package atg.commerce.catalog;

import atg.nucleus.GenericService;
import atg.nucleus.ServiceException;
import atg.nucleus.ServiceMap;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * Finds products, SKUs and categories in the catalog repository (or in an alternate catalog
 * named by a key), tells catalog items apart by their item types, and walks a category's
 * parents for its ancestors.
 */
public class CatalogTools extends GenericService
{
  public static String CLASS_VERSION = "$Id$";

  //-------------------------------------
  Repository mCatalog;

  /** @param pCatalog the catalog repository */
  public void setCatalog(Repository pCatalog) {
    mCatalog = pCatalog;
  }

  /** @return the catalog repository */
  public Repository getCatalog() {
    return mCatalog;
  }

  ServiceMap mAlternateCatalogs;

  /** @param pAlternateCatalogs catalog repositories by key */
  public void setAlternateCatalogs(ServiceMap pAlternateCatalogs) {
    mAlternateCatalogs = pAlternateCatalogs;
  }

  /** @return catalog repositories by key */
  public ServiceMap getAlternateCatalogs() {
    return mAlternateCatalogs;
  }

  boolean mUseDefaultCatalog = true;

  /** @param pUseDefaultCatalog true to search the catalog when a key names no alternate catalog */
  public void setUseDefaultCatalog(boolean pUseDefaultCatalog) {
    mUseDefaultCatalog = pUseDefaultCatalog;
  }

  /** @return true to search the catalog when a key names no alternate catalog */
  public boolean isUseDefaultCatalog() {
    return mUseDefaultCatalog;
  }

  //-------------------------------------
  CatalogTypeInfo mTypeInfo = new CatalogTypeInfo();

  /** @return the item types of the catalog and their descriptors */
  public CatalogTypeInfo getTypeInfo() {
    return mTypeInfo;
  }

  /** @param pType the base item type of products */
  public void setBaseProductItemType(String pType) {
    mTypeInfo.setBaseProductItemType(pType);
  }

  /** @return the base item type of products */
  public String getBaseProductItemType() {
    return mTypeInfo.getBaseProductItemType();
  }

  /** @param pTypes the item types of products */
  public void setProductItemTypes(String[] pTypes) {
    mTypeInfo.setProductItemTypes(pTypes);
  }

  /** @return the item types of products */
  public String[] getProductItemTypes() {
    return mTypeInfo.getProductItemTypes();
  }

  /** @return product item type names to their descriptors */
  public Map getProductBeanInfos() {
    return mTypeInfo.getProductBeanInfos();
  }

  /** @param pType the base item type of categories */
  public void setBaseCategoryItemType(String pType) {
    mTypeInfo.setBaseCategoryItemType(pType);
  }

  /** @return the base item type of categories */
  public String getBaseCategoryItemType() {
    return mTypeInfo.getBaseCategoryItemType();
  }

  /** @param pTypes the item types of categories */
  public void setCategoryItemTypes(String[] pTypes) {
    mTypeInfo.setCategoryItemTypes(pTypes);
  }

  /** @return the item types of categories */
  public String[] getCategoryItemTypes() {
    return mTypeInfo.getCategoryItemTypes();
  }

  /** @return category item type names to their descriptors */
  public Map getCategoryBeanInfos() {
    return mTypeInfo.getCategoryBeanInfos();
  }

  /** @param pType the base item type of SKUs */
  public void setBaseSKUItemType(String pType) {
    mTypeInfo.setBaseSKUItemType(pType);
  }

  /** @return the base item type of SKUs */
  public String getBaseSKUItemType() {
    return mTypeInfo.getBaseSKUItemType();
  }

  /** @param pTypes the item types of SKUs */
  public void setSKUItemTypes(String[] pTypes) {
    mTypeInfo.setSKUItemTypes(pTypes);
  }

  /** @return the item types of SKUs */
  public String[] getSKUItemTypes() {
    return mTypeInfo.getSKUItemTypes();
  }

  /** @return SKU item type names to their descriptors */
  public Map getSKUBeanInfos() {
    return mTypeInfo.getSKUBeanInfos();
  }

  String mBaseMediaItemType = "media";

  /** @param pType the base item type of media */
  public void setBaseMediaItemType(String pType) {
    mBaseMediaItemType = pType;
  }

  /** @return the base item type of media */
  public String getBaseMediaItemType() {
    return mBaseMediaItemType;
  }

  //-------------------------------------
  String mOnlineOnlyPropertyName = "onlineOnly";

  /** @param pName the product and SKU property that marks them as sold online only */
  public void setOnlineOnlyPropertyName(String pName) {
    mOnlineOnlyPropertyName = pName;
  }

  /** @return the product and SKU property that marks them as sold online only */
  public String getOnlineOnlyPropertyName() {
    return mOnlineOnlyPropertyName;
  }

  String mParentCategoryPropertyName = "parentCategory";

  /** @param pName the property that holds an item's parent category */
  public void setParentCategoryPropertyName(String pName) {
    mParentCategoryPropertyName = pName;
  }

  /** @return the property that holds an item's parent category */
  public String getParentCategoryPropertyName() {
    return mParentCategoryPropertyName;
  }

  String mCatalogServiceLockName = "catalogServiceLock";

  /** @param pName the lock that catalog maintenance services hold */
  public void setCatalogServiceLockName(String pName) {
    mCatalogServiceLockName = pName;
  }

  /** @return the lock that catalog maintenance services hold */
  public String getCatalogServiceLockName() {
    return mCatalogServiceLockName;
  }

  long mCatalogServiceLockTimeOut = 60000;

  /** @param pTimeOut how long a maintenance service waits for the lock, in milliseconds */
  public void setCatalogServiceLockTimeOut(long pTimeOut) {
    mCatalogServiceLockTimeOut = pTimeOut;
  }

  /** @return how long a maintenance service waits for the lock, in milliseconds */
  public long getCatalogServiceLockTimeOut() {
    return mCatalogServiceLockTimeOut;
  }

  //-------------------------------------
  /**
   * Reads the descriptors of the configured item types from the catalog.
   */
  public void doStartService() throws ServiceException {
    if (getCatalog() == null)
      return;
    try {
      mTypeInfo.initialize(getCatalog());
    }
    catch (RepositoryException exc) {
      throw new ServiceException(exc);
    }
  }

  /**
   * @return the descriptor of the item type, from the bean info map of the given class of
   *         item (product, category or SKU)
   */
  public Object getBeanInfo(String pItemType, Class pItemClass) {
    Map infos = getBeanInfos(pItemClass);
    return (infos == null) ? null : infos.get(pItemType);
  }

  private Map getBeanInfos(Class pItemClass) {
    String name = (pItemClass == null) ? "" : pItemClass.getName().toLowerCase();
    if (name.endsWith("sku"))
      return getSKUBeanInfos();
    if (name.endsWith("category"))
      return getCategoryBeanInfos();
    return getProductBeanInfos();
  }

  //-------------------------------------
  // Lookup
  //-------------------------------------

  /**
   * @return the alternate catalog with the key; the catalog itself for a null key, or for an
   *         unknown key when useDefaultCatalog is set; else null
   */
  public Repository findCatalog(String pCatalogKey) {
    if (pCatalogKey == null)
      return getCatalog();
    Object catalog = (getAlternateCatalogs() == null) ? null : getAlternateCatalogs().get(pCatalogKey);
    if (catalog instanceof Repository)
      return (Repository)catalog;
    return isUseDefaultCatalog() ? getCatalog() : null;
  }

  /**
   * @return the item of the type with the id in the catalog of the key, or null
   */
  protected RepositoryItem findItem(String pId, String pCatalogKey, String pItemType) throws RepositoryException {
    if (pId == null)
      return null;
    Repository catalog = findCatalog(pCatalogKey);
    return (catalog == null) ? null : catalog.getItem(pId, pItemType);
  }

  /**
   * @return the items of the type with the ids in the catalog of the key, or null
   */
  protected RepositoryItem[] findItems(String[] pIds, String pCatalogKey, String pItemType) throws RepositoryException {
    if (pIds == null)
      return null;
    Repository catalog = findCatalog(pCatalogKey);
    return (catalog == null) ? null : catalog.getItems(pIds, pItemType);
  }

  /** @return the category with the id, or null @throws RepositoryException on a lookup failure */
  public RepositoryItem findCategory(String pId) throws RepositoryException {
    return findCategory(pId, null);
  }

  /** @return the category with the id in the catalog of the key, or null @throws RepositoryException on a lookup failure */
  public RepositoryItem findCategory(String pId, String pCatalogKey) throws RepositoryException {
    return findItem(pId, pCatalogKey, getBaseCategoryItemType());
  }

  /** @return the categories with the ids @throws RepositoryException on a lookup failure */
  public RepositoryItem[] findCategories(String[] pIds) throws RepositoryException {
    return findItems(pIds, null, getBaseCategoryItemType());
  }

  /** @return the categories with the ids in the catalog of the key @throws RepositoryException on a lookup failure */
  public RepositoryItem[] findCategories(String[] pIds, String pCatalogKey) throws RepositoryException {
    return findItems(pIds, pCatalogKey, getBaseCategoryItemType());
  }

  /** @return the product with the id, or null @throws RepositoryException on a lookup failure */
  public RepositoryItem findProduct(String pId) throws RepositoryException {
    return findProduct(pId, null);
  }

  /** @return the product with the id in the catalog of the key, or null @throws RepositoryException on a lookup failure */
  public RepositoryItem findProduct(String pId, String pCatalogKey) throws RepositoryException {
    return findItem(pId, pCatalogKey, getBaseProductItemType());
  }

  /** @return the products with the ids @throws RepositoryException on a lookup failure */
  public RepositoryItem[] findProducts(String[] pIds) throws RepositoryException {
    return findItems(pIds, null, getBaseProductItemType());
  }

  /** @return the products with the ids in the catalog of the key @throws RepositoryException on a lookup failure */
  public RepositoryItem[] findProducts(String[] pIds, String pCatalogKey) throws RepositoryException {
    return findItems(pIds, pCatalogKey, getBaseProductItemType());
  }

  /** @return the SKU with the id, or null @throws RepositoryException on a lookup failure */
  public RepositoryItem findSKU(String pId) throws RepositoryException {
    return findSKU(pId, null);
  }

  /** @return the SKU with the id in the catalog of the key, or null @throws RepositoryException on a lookup failure */
  public RepositoryItem findSKU(String pId, String pCatalogKey) throws RepositoryException {
    return findItem(pId, pCatalogKey, getBaseSKUItemType());
  }

  /** @return the SKUs with the ids @throws RepositoryException on a lookup failure */
  public RepositoryItem[] findSKUs(String[] pIds) throws RepositoryException {
    return findItems(pIds, null, getBaseSKUItemType());
  }

  /** @return the SKUs with the ids in the catalog of the key @throws RepositoryException on a lookup failure */
  public RepositoryItem[] findSKUs(String[] pIds, String pCatalogKey) throws RepositoryException {
    return findItems(pIds, pCatalogKey, getBaseSKUItemType());
  }

  //-------------------------------------
  // Item types
  //-------------------------------------

  /** @return true if the object is a SKU item @throws RepositoryException if its type cannot be read */
  public boolean isSku(Object pObj) throws RepositoryException {
    return isItemType(pObj, getBaseSKUItemType());
  }

  /** @return true if the object is a product item @throws RepositoryException if its type cannot be read */
  public boolean isProduct(Object pObj) throws RepositoryException {
    return isItemType(pObj, getBaseProductItemType());
  }

  /** @return true if the object is a category item @throws RepositoryException if its type cannot be read */
  public boolean isCategory(Object pObj) throws RepositoryException {
    return isItemType(pObj, getBaseCategoryItemType());
  }

  /**
   * @return true if the object is a catalog item of the base type or of a sub-type of it
   * @throws RepositoryException if its type cannot be read
   */
  protected boolean isItemType(Object pObj, String pItemType) throws RepositoryException {
    if (!(pObj instanceof RepositoryItem) || pItemType == null)
      return false;
    RepositoryItem item = (RepositoryItem)pObj;
    RepositoryItemDescriptor desc = item.getItemDescriptor();
    if (desc == null)
      return false;
    if (pItemType.equals(desc.getItemDescriptorName()))
      return true;
    RepositoryItemDescriptor base = item.getRepository().getItemDescriptor(pItemType);
    return base != null && base.areInstances(desc);
  }

  //-------------------------------------
  // Ancestors and flags
  //-------------------------------------

  /**
   * @return the categories above the item, from the root down to its parent; empty if it has
   *         no parent category or the parents loop
   */
  public LinkedList getAncestors(RepositoryItem pItem) {
    LinkedList ancestors = new LinkedList();
    if (pItem == null)
      return ancestors;
    RepositoryItem parent = getParent(pItem);
    while (parent != null) {
      if (ancestors.contains(parent) || parent.equals(pItem)) {
        if (isLoggingWarning())
          logWarning("Parent categories of " + pItem.getRepositoryId() + " loop at " + parent.getRepositoryId());
        break;
      }
      ancestors.addFirst(parent);
      parent = getParent(parent);
    }
    return ancestors;
  }

  private RepositoryItem getParent(RepositoryItem pItem) {
    try {
      if (!pItem.getItemDescriptor().hasProperty(getParentCategoryPropertyName()))
        return null;
    }
    catch (RepositoryException exc) {
      return null;
    }
    Object parent = pItem.getPropertyValue(getParentCategoryPropertyName());
    return (parent instanceof RepositoryItem) ? (RepositoryItem)parent : null;
  }

  /**
   * @return true if the product or the SKU (either may be null) is sold online only
   * @throws RepositoryException if a flag cannot be read
   */
  public boolean isOnlineOnly(RepositoryItem pProduct, RepositoryItem pSku) throws RepositoryException {
    return isFlagSet(pProduct) || isFlagSet(pSku);
  }

  /**
   * @return true if any product or SKU of the collection is sold online only
   * @throws RepositoryException if a flag cannot be read
   */
  public boolean isOnlineOnly(Collection pItems) throws RepositoryException {
    if (pItems == null)
      return false;
    for (Iterator iter = pItems.iterator(); iter.hasNext();) {
      Object item = iter.next();
      if (item instanceof RepositoryItem && isFlagSet((RepositoryItem)item))
        return true;
    }
    return false;
  }

  private boolean isFlagSet(RepositoryItem pItem) throws RepositoryException {
    if (pItem == null || !pItem.getItemDescriptor().hasProperty(getOnlineOnlyPropertyName()))
      return false;
    return Boolean.TRUE.equals(pItem.getPropertyValue(getOnlineOnlyPropertyName()));
  }
}
