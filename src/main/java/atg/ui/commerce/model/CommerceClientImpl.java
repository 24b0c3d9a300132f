package atg.ui.commerce.model;

import atg.beans.DynamicBeanInfo;
import atg.beans.DynamicBeans;
import atg.beans.MergedDynamicBeanInfo;
import atg.commerce.catalog.CatalogTypeInfo;
import atg.commerce.pricing.priceLists.PriceListException;
import atg.repository.RepositoryException;
import atg.ui.commerce.pricing.priceLists.PriceItemState;
import atg.ui.common.model.BasicClientImpl;
import atg.ui.common.model.ProjectModel;
import atg.ui.repository.model.ClientRepositoryItem;
import atg.ui.repository.model.RepositoryItemState;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Properties;

/**
 * Client side functionality for the Commerce module.
 *
 */
public class CommerceClientImpl extends BasicClientImpl implements CommerceClient {

  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/ui/commerce/model/CommerceClientImpl.java#2 $$Change: 890057 $";

  /**
   * Component paths called through the project's component client, not through the agent.
   */
  public final static String CATALOG_TOOLS_COMPONENT = "/atg/commerce/catalog/CatalogTools";
  public final static String ORDER_TOOLS_COMPONENT = "/atg/commerce/order/OrderTools";
  public final static String PRICE_LIST_MANAGER_COMPONENT = "/atg/commerce/pricing/priceLists/PriceListManager";

  /**
   * The three merged bean infos and the type info are filled lazily and then kept for the life of
   * this instance. The order, shipping and item bean infos are not cached.
   */
  ProjectModel mModel;
  CommerceAgent mAgent;
  CatalogTypeInfo mCatalogTypeInfo;
  DynamicBeanInfo mMergedCategoryBeanInfo;
  DynamicBeanInfo mMergedProductBeanInfo;
  DynamicBeanInfo mMergedSKUBeanInfo;
  
  /**
   * Without an agent, only the methods that use the component client work. Every call that
   * delegates to mAgent needs the two-argument constructor.
   */
  public CommerceClientImpl(ProjectModel pModel) {
    mModel = pModel;
  }

  public CommerceClientImpl(ProjectModel pModel, CommerceAgent pAgent) {
    mModel = pModel;
    mAgent = pAgent;
  }

  /** Returns the object holding the default variable types for catalogs. **/
  @Override
  public CatalogTypeInfo getCatalogTypeInfo() {
    // A failed lookup is printed and leaves the field null, so the next call tries again.
    if (mCatalogTypeInfo == null) {
      try {
        mCatalogTypeInfo = (CatalogTypeInfo)mModel.getComponentClient().invokeComponentMethod(CATALOG_TOOLS_COMPONENT, "getTypeInfo", new Class[0], new Object[0], false);
      } catch (Exception exc) {
        exc.printStackTrace();
      }
    }

    return mCatalogTypeInfo;
  }

  /** Returns a merged BeanInfo instance which is the sku BeanInfo for the top level Catalog **/
  @Override
  public DynamicBeanInfo getMergedSKUBeanInfo() {
    if (mMergedSKUBeanInfo == null) {
      CatalogTypeInfo cti = getCatalogTypeInfo();
      if (cti == null)
        return null;
      // Computed once and never refreshed, so later catalog type changes are not seen by this
      // instance.
      mMergedSKUBeanInfo = getMergedCatalogBeanInfo( cti.getSKUBeanInfos());
    }
    return mMergedSKUBeanInfo;
  }

  /** Returns a CatalogproductBeanInfo instance which is the product BeanInfo for the top level Catalog **/
  @Override
  public DynamicBeanInfo getMergedProductBeanInfo() {
    if (mMergedProductBeanInfo == null) {
      CatalogTypeInfo cti = getCatalogTypeInfo();
      if (cti == null)
        return null;
      mMergedProductBeanInfo = getMergedCatalogBeanInfo( cti.getProductBeanInfos());
    }
    return mMergedProductBeanInfo;
  }

  /** Returns a CatalogCategoryBeanInfo instance which is the category BeanInfo for the top level Catalog **/
  @Override
  public DynamicBeanInfo getMergedCategoryBeanInfo() {
    if (mMergedCategoryBeanInfo == null) {
      CatalogTypeInfo cti = getCatalogTypeInfo();
      if (cti == null)
        return null;
      mMergedCategoryBeanInfo = getMergedCatalogBeanInfo(cti.getCategoryBeanInfos());
    }
    return mMergedCategoryBeanInfo;
  }

  /** 
   * Returns a DynamicBeanInfo Instance for the current default supported Order 
   * component registered in the /atg/commerce/order/OrderTools 
   * component 
   **/
  @Override
  public DynamicBeanInfo getOrderBeanInfo() {
    try {
      // Looks up the default order type name, maps it to a class name, and loads that class
      // through the project client. Any failure along the way, including a type with no mapping,
      // is printed and returns null.
      String defaultOrder = (String)mModel.getComponentClient().invokeComponentMethod(ORDER_TOOLS_COMPONENT, "getDefaultOrderType", new Class[0], new Object[0], true);
      Properties classMap = (Properties)mModel.getComponentClient().invokeComponentMethod(ORDER_TOOLS_COMPONENT, "getOrderTypeClassMap", new Class[0], new Object[0], false);      
      String className = (String)classMap.get(defaultOrder);
      Class orderClass = mModel.getClient().loadClass(className);
      return DynamicBeans.getBeanInfoFromType(orderClass);
    } catch (Exception exc) {
      exc.printStackTrace();
      return null;
    }
  }

  /** 
   * Returns a DynamicBeanInfo Instance for the current default supported 
   * ShippingGroup component registered in the /atg/commerce/order/OrderTools 
   * component. 
   **/
  @Override
  public DynamicBeanInfo getShippingGroupBeanInfo() {
    try {
      String defaultShipping = (String)mModel.getComponentClient().invokeComponentMethod(ORDER_TOOLS_COMPONENT, "getDefaultShippingGroupType", new Class[0], new Object[0], true);
      // Cast to Map here, while the order and item lookups cast the result to Properties.
      Map classMap = (Map)mModel.getComponentClient().invokeComponentMethod(ORDER_TOOLS_COMPONENT, "getShippingTypeClassMap", new Class[0], new Object[0], false);
      String className = (String)classMap.get(defaultShipping);
      Class shippingClass = mModel.getClient().loadClass(className);
      return DynamicBeans.getBeanInfoFromType(shippingClass);
    } catch (Exception exc) {
      exc.printStackTrace();
      return null;
    }
  }

  /** 
   * Returns a DynamicBeanInfo Instance for the current default supported 
   * commerce item component registered in the /atg/commerce/order/OrderTools 
   * component. 
   **/
  @Override
  public DynamicBeanInfo getCommerceItemBeanInfo() {
    try {
      String defaultCommerceItem = (String)mModel.getComponentClient().invokeComponentMethod(ORDER_TOOLS_COMPONENT, "getDefaultCommerceItemType", new Class[0], new Object[0], true);
      Properties classMap = (Properties)mModel.getComponentClient().invokeComponentMethod(ORDER_TOOLS_COMPONENT, "getCommerceItemTypeClassMap", new Class[0], new Object[0], false);      
      String className = (String)classMap.get(defaultCommerceItem);
      Class itemClass = mModel.getClient().loadClass(className);
      return DynamicBeans.getBeanInfoFromType(itemClass);
    } catch (Exception exc) {
      exc.printStackTrace();
      return null;
    }
  }

  /**
   * Given a Map of BeanInfos return a MergedDynamicBeanInfo combining all of its values.
   **/
  private DynamicBeanInfo getMergedCatalogBeanInfo(Map pBeanInfos) {
    // Only the map values are merged and the keys are dropped. The array follows the map's
    // iteration order, and an empty map gives a merge of no infos.
    Collection infos = pBeanInfos.values();
    DynamicBeanInfo[] infoArray = new DynamicBeanInfo[infos.size()];
    infos.toArray(infoArray);
    return new MergedDynamicBeanInfo(infoArray);
  }

  /**
   *
   * Are info objects generated or not?
   *
   **/
  @Override
  public boolean getGenerateInfoObjects() {
    try {
      // After handleRemoteException, a lost connection reads the same as "not generated".
      return mAgent.getGenerateInfoObjects();
    } catch (RemoteException exc) {
      handleRemoteException(exc);
      return false;
    }
  }
  
  /**
   *
   * Determine if a category is referenced by the category item descriptors defined on a given catalog.
   *
   * @param   pCategory            a ClientRepositoryItem representing the category
   * @param   pCatalog             a ClientRepositoryItem representing the catalog 
   *
   * @return  true or false
   **/
  @Override
  public boolean isCategoryReferenced(ClientRepositoryItem pCategory, ClientRepositoryItem pCatalog) throws RepositoryException {
    try {
      // A remote failure returns false, the same answer as "not referenced".
      return mAgent.isCategoryReferenced(pCategory, pCatalog);
    } catch (RemoteException exc) {
      handleRemoteException(exc);
      return false;
    }
  }

  /** Given a catalog return all the catalogs (ancestors) that contain this catalog as a subcategory. 
   * A null will be returned when the top catalog is reached.
   **/
  @Override
  public Collection getCatalogsContainingThisCatalog(ClientRepositoryItem pCatalog) throws RepositoryException {
    try {
      // Null here can mean either the top catalog or a remote failure.
      return mAgent.getCatalogsContainingThisCatalog(pCatalog);
    } catch (RemoteException exc) {
      handleRemoteException(exc);
      return null;
    }
  }


  /** Given a product returns a list of all the categories that product belongs to. The list will contain
   *  collections of ancestors and the products root categories will be the first element in each collection.
   */
  @Override
  public Collection getProductsCategories(ClientRepositoryItem pProduct) throws RepositoryException {
    try {
      // Null on remote failure; ProductUsage then shows an empty list.
      return mAgent.getProductsCategories(pProduct);
    } catch (RemoteException exc) {
      handleRemoteException(exc);
      return null;
    }
  }

  /**
   * Performs catalog maintenance through the agent.
   */
  @Override
  public void performCatalogMaintenance() {
    try {
      mAgent.performCatalogMaintenance();
    } catch (RemoteException exc) {
      handleRemoteException(exc);
    }
  }

  /**
   * Get the minimum number of fraction digits expected in prices
   */
  @Override
  public int getMinFractionDigitsForPrices() {
    try {
      return mAgent.getMinFractionDigitsForPrices();
    } catch (RemoteException exc) {
      handleRemoteException(exc);
      // Fallback used when the agent cannot be reached: 2 fraction digits.
      return 2;
    }
  }

  /**
   * Get the maximum number of fraction digits expected in prices
   */
  @Override
  public int getMaxFractionDigitsForPrices() {
    try {
      return mAgent.getMaxFractionDigitsForPrices();
    } catch (RemoteException exc) {
      handleRemoteException(exc);
      // Same fallback of 2 as the minimum, so the two always agree when the agent is unreachable.
      return 2;
    }
  }

  /**
   * The price methods return null on remote failure. This differs from the agent, whose maps are
   * documented as never null.
   */
  @Override
  public Map[] getProductPricesNoSkus(String[] pPriceListIds, String[] pProductIds) throws RepositoryException, PriceListException {
    try {
      return mAgent.getProductPricesNoSkus(pPriceListIds, pProductIds);
    } catch (RemoteException exc) {
      handleRemoteException(exc);
      return null;
    }   
  }
  
  @Override
  public Map[] getProductPricesWithSkus(String[] pPriceListIds, String[] pProductIds, String[] pRowIds) throws RepositoryException, PriceListException {
    try {
      return mAgent.getProductPricesWithSkus(pPriceListIds, pProductIds, pRowIds);
    } catch (RemoteException exc) {
      handleRemoteException(exc);
      return null;
    }   
  }

  @Override
  public PriceItemState[] getProductSkuPrices(String[] pPriceListIds, String pProductId, String pRowId) throws RepositoryException, PriceListException {
    try {
      return mAgent.getProductSkuPrices(pPriceListIds, pProductId, pRowId);
    } catch (RemoteException exc) {
      handleRemoteException(exc);
      return null;
    }
  }
  
  @Override
  public Map[] getSkuPrices(String[] pPriceListIds, String[] pProductIds) throws RepositoryException, PriceListException {
    try {
      return mAgent.getSkuPrices(pPriceListIds, pProductIds);
    } catch (RemoteException exc) {
      handleRemoteException(exc);
      return null;
    }
  }
  
  /**
   * RemoteException is declared to match the interface, but the agent's RemoteException is still
   * caught and turned into null.
   */
  @Override
  public PriceItemState[] getSubSkuPrices(String[] pPriceListIds, String pParentSkuId, String pSkuId) throws RemoteException, RepositoryException, PriceListException {
    try {
      return mAgent.getSubSkuPrices(pPriceListIds, pParentSkuId, pSkuId);
    } catch (RemoteException exc) {
      handleRemoteException(exc);
      return null;
    }
  }
  
  /**
   * The array named pRowIds here is passed as the agent's sub-sku ids.
   */
  @Override
  public Map[] getConfigurableSkuPricesWithSubSkus(String[] pPriceListIds, String[] pConfigSkuIds, String[] pRowIds) throws RepositoryException, PriceListException {
    try {
      return mAgent.getConfigurableSkuPricesWithSubSkus(pPriceListIds, pConfigSkuIds, pRowIds);
    } catch (RemoteException exc) {
      handleRemoteException(exc);
      return null;
    }   
  }

  @Override
  public PriceItemState removePrice(PriceItemState pItem) throws RepositoryException, PriceListException {
    try {
      RepositoryItemState state = pItem.getRepositoryItemState();
      return mAgent.removePrice(state, pItem.getPriceListId(), pItem.getSkuId());
    } catch (RemoteException exc) {
      handleRemoteException(exc);
      return null;
    }
  }

  @Override
  public PriceItemState addPrice(PriceItemState pAddedItem) throws RepositoryException, PriceListException {
    try {
      return mAgent.addPrice(pAddedItem);
    } catch (RemoteException exc) {
      handleRemoteException(exc);
      return null;
    }
  }

  @Override
  public PriceItemState updatePrice(PriceItemState pAddedItem) throws RepositoryException, PriceListException {
    try {
      return mAgent.updatePrice(pAddedItem);
    } catch (RemoteException exc) {
      handleRemoteException(exc);
      return null;
    }
  }

  @Override
  public void applyLocaleChangeToDescendantPriceLists(RepositoryItemState pPriceList, String pLocale) throws RepositoryException, PriceListException {
    try {
      mAgent.applyLocaleChangeToDescendantPriceLists(pPriceList, pLocale);
    } catch (RemoteException exc) {
      handleRemoteException(exc);
    }
  }

  @Override
  public void updateAll(ArrayList pModifiedItems) throws RepositoryException, PriceListException {
    try {
      mAgent.updateAll(pModifiedItems);
    } catch (RemoteException exc) {
      // A remote failure is handled and swallowed, so the items keep the state they had before the
      // call.
      handleRemoteException(exc);
    }
  }

  /**
   * Get the catalog repository name
   */
  @Override
  public String getCatalogRepositoryName() {
    try {
      return mAgent.getCatalogRepositoryName();
    } catch (RemoteException exc) {
      handleRemoteException(exc);
      return null;
    }
  }

  /**
   * Get fields added to the CommerceContext {@link atg.commerce.CommerceContextExtensions}
   *
   * @return {@link Map Map<String, Map<String, String>>} {@link atg.beans.DynamicBeanInfo DynamicBeanInfo}
   * field name as key, and a subMap of <String,String> metadata(e.g displayname) as value for each field
   */
  @Override
  public Map<String, Map<String, String>> getCommerceContextExtensionConfiguration() {
    try {
      return mAgent.getCommerceContextExtensionConfiguration();
    } catch (RemoteException exc) {
      handleRemoteException(exc);
      return null;
    }
  }

}
