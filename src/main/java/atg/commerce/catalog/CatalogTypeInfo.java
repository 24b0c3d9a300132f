/*
 * Looks up configured product, category and SKU item-type names in a catalog repository and keeps,
 * for each of the three groups, a map from item descriptor name to its descriptor. Callers set the
 * type-name arrays, then call initialize, which records the repository name and fills the three
 * maps through one shared lookup routine. A name whose lookup returns no descriptor is skipped
 * with a logged error, so a map can hold fewer entries than its array. Before initialize runs, the
 * maps and the repository name are null.
 */
package atg.commerce.catalog;

import atg.core.util.ResourceUtils;
import atg.nucleus.logging.ApplicationLogging;
import atg.nucleus.logging.ClassLoggingFactory;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItemDescriptor;
import atg.service.dynamo.LangLicense;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

public class CatalogTypeInfo implements Serializable {
    public static String CLASS_VERSION =
        "$Id: //product/DCS/version/11.1/Java/atg/commerce/catalog/CatalogTypeInfo.java#2 $$Change: 890057 $";

    //-------------------------------------
    // static class level logging properties

    public static ApplicationLogging mLogger =
      ClassLoggingFactory.getFactory().getLoggerForClass(CatalogTypeInfo.class);

    static final String MY_RESOURCE_NAME = "atg.commerce.catalog.UserResources";

    /**
     * The bundle is loaded once, when the class loads, using the licensed default locale, and
     * every instance shares it for error messages.
     */
    private static ResourceBundle sResourceBundle = ResourceBundle.getBundle(
            MY_RESOURCE_NAME, LangLicense.getLicensedDefault());
    
    //-------------------------------------
    // property catalogRepositoryName

    String mCatalogRepositoryName;

    /**
     * @return the name of the Catalog repository
     */
    public String getCatalogRepositoryName ()
    {
        return mCatalogRepositoryName;
    }
    //-------------------------------------
    // property baseProductItemType
    
    String mBaseProductItemType = "product";
  
    /**
     * Sets property baseProductItemType
     **/
    public void setBaseProductItemType(String pBaseProductItemType) {
      mBaseProductItemType = pBaseProductItemType;
      }
  
    /**
     * Returns property baseProductItemType
     **/
    public String getBaseProductItemType() {
      return mBaseProductItemType;
      }

    //-------------------------------------
    // property productItemTypes

    String[] mProductItemTypes;

    /**
     * Only initialize reads this array, so changing it afterwards leaves the product map unchanged
     * until initialize runs again.
     */
    public void setProductItemTypes(String[] pProductItemTypes) {
      mProductItemTypes = pProductItemTypes;
      }

    public String[] getProductItemTypes() {
      return mProductItemTypes;
      }

    //-------------------------------------
    // property productBeanInfos

    Map mProductBeanInfos;

    /**
     * Keyed by item descriptor name; null until initialize runs, and empty if no product types
     * were set by then.
     */
    public Map getProductBeanInfos() {
      return mProductBeanInfos;
      }

    //-------------------------------------
    // property baseCategoryItemType
    
    String mBaseCategoryItemType = "category";
  
    /**
     * Sets property baseCategoryItemType
     **/
    public void setBaseCategoryItemType(String pBaseCategoryItemType) {
      mBaseCategoryItemType = pBaseCategoryItemType;
      }
  
    /**
     * Returns property baseCategoryItemType
     **/
    public String getBaseCategoryItemType() {
      return mBaseCategoryItemType;
      }

    //-------------------------------------
    // property categoryItemTypes

    String[] mCategoryItemTypes;

    public void setCategoryItemTypes(String[] pCategoryItemTypes) {
      mCategoryItemTypes = pCategoryItemTypes;
      }

    public String[] getCategoryItemTypes() {
      return mCategoryItemTypes;
      }

    //-------------------------------------
    // property categoryBeanInfos

    Map mCategoryBeanInfos;

    public Map getCategoryBeanInfos() {
      return mCategoryBeanInfos;
      }

    //-------------------------------------
    // property baseSKUItemType
    
    String mBaseSKUItemType = "sku";
  
    /**
     * Sets property baseSKUItemType
     **/
    public void setBaseSKUItemType(String pBaseSKUItemType) {
      mBaseSKUItemType = pBaseSKUItemType;
      }
  
    /**
     * Returns property baseSKUItemType
     **/
    public String getBaseSKUItemType() {
      return mBaseSKUItemType;
      }

    //-------------------------------------
    // property SKUItemTypes

    String[] mSKUItemTypes;

    public void setSKUItemTypes(String[] pSKUItemTypes) {
      mSKUItemTypes = pSKUItemTypes;
      }

    public String[] getSKUItemTypes() {
      return mSKUItemTypes;
      }

    //-------------------------------------
    // property sKUBeanInfos

    Map mSKUBeanInfos;

    public Map getSKUBeanInfos() {
      return mSKUBeanInfos;
      }

    //-------------------------------------
    // constructor
    public CatalogTypeInfo() {
    }

    /**
     * Constructs and initializes this CatalogTypeInfo given the Catalog Repository.
     **/
    public CatalogTypeInfo(Repository pCatalog)
        throws RepositoryException
    {
      // No setter can have run yet, so the three type arrays are still null here and each map
      // comes out empty unless initialize is called again after the arrays are set.
      initialize(pCatalog);
    }

    /**
     * Initializes this CatalogTypeInfo given the Catalog Repository.
     */
    public void initialize(Repository pCatalog)
        throws RepositoryException
    {
      // Each call replaces all three maps with new ones rather than adding to the maps from an
      // earlier call.
      mCatalogRepositoryName = pCatalog.getRepositoryName();
      initializeProductBeanInfos(pCatalog);
      initializeCategoryBeanInfos(pCatalog);
      initializeSKUBeanInfos(pCatalog);
    }

    /**
     * Initializes the product bean infos for the productItemTypes array.
     */
    void initializeProductBeanInfos(Repository pCatalog)
        throws RepositoryException
    {
      // Passes whatever array the setter last stored, so that array alone decides which product
      // descriptors are looked up.
      mProductBeanInfos = initializeBeanInfos(pCatalog, getProductItemTypes());
    }

    /**
     * Initializes the category bean infos for the categoryItemTypes array.
     */
    void initializeCategoryBeanInfos(Repository pCatalog)
        throws RepositoryException
    {
      mCategoryBeanInfos = initializeBeanInfos(pCatalog, getCategoryItemTypes());
    }

    /**
     * Initializes the SKU bean infos for the SKUItemTypes array.
     */
    void initializeSKUBeanInfos(Repository pCatalog)
        throws RepositoryException
    {
      mSKUBeanInfos = initializeBeanInfos(pCatalog, getSKUItemTypes());
    }

    /**
     * Handles bean info initialization
     */
    Map initializeBeanInfos(Repository pCatalog, String[] pItemTypes)
        throws RepositoryException
    {
      Map beanInfos = new HashMap();
      RepositoryItemDescriptor desc;
      String itemType;

      // A null repository or a null array gives an empty map rather than null, so the map getters
      // return null only before initialize.
      if (pCatalog != null && pItemTypes != null) {
        int num = pItemTypes.length;
        for (int i = 0; i < num; i++) {
          itemType = pItemTypes[i];
          // The key is the descriptor's own name, not the requested string; if two requested names
          // yield descriptors with the same name, one entry remains, holding the later one.
          if ((desc = pCatalog.getItemDescriptor(itemType)) != null)
            beanInfos.put(desc.getItemDescriptorName(), desc);
          else if (mLogger.isLoggingError()) {
            // The unknown type name is the single argument filled into the message pattern.
            Object[] msgArgs = { itemType };
            mLogger.logError(ResourceUtils.getMsgResource ("ERR_INVALID_ITEM_DESCRIPTOR_NAME", MY_RESOURCE_NAME, sResourceBundle, msgArgs));
          }
        }
      }

      return beanInfos;
    }
  }
