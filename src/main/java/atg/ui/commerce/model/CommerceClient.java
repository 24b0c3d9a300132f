package atg.ui.commerce.model;

import atg.beans.DynamicBeanInfo;
import atg.commerce.catalog.CatalogTypeInfo;
import atg.commerce.pricing.priceLists.PriceListException;
import atg.repository.RepositoryException;
import atg.ui.commerce.pricing.priceLists.PriceItemState;
import atg.ui.repository.model.ClientRepositoryItem;
import atg.ui.repository.model.RepositoryItemState;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * Client side functionality for the Commerce module.
 *
 */
public interface CommerceClient {
  /**
   * Client-side view of the commerce tooling. Apart from the bean-info lookups, every method
   * mirrors a CommerceAgent method of the same name, without the RemoteException. In
   * CommerceClientImpl a remote failure goes to handleRemoteException and then returns a fallback
   * instead of throwing: null for objects, false for booleans, 2 for fraction digits. Callers must
   * therefore handle null results even where the docs say the maps are never null. getSubSkuPrices
   * is the one method that still declares RemoteException. The bean-info methods return null when
   * the component lookup fails.
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/ui/commerce/model/CommerceClient.java#2 $$Change: 890057 $";

  /**
   * Same path as CommerceAgent.COMMERCE_AGENT; keep the two values equal.
   */
  public static String COMMERCE_AGENT = "/atg/devtools/CommerceAgent";

  /** Returns the object holding the default variable types for catalogs. **/
  CatalogTypeInfo getCatalogTypeInfo();

  /** Returns a merged BeanInfo instance which is the sku BeanInfo for the top level Catalog **/
  DynamicBeanInfo getMergedSKUBeanInfo();  

  /** Returns a CatalogproductBeanInfo instance which is the product BeanInfo for the top level Catalog **/
  DynamicBeanInfo getMergedProductBeanInfo();

  /** Returns a CatalogCategoryBeanInfo instance which is the category BeanInfo for the top level Catalog **/
  DynamicBeanInfo getMergedCategoryBeanInfo();

  /** 
   * Returns a DynamicBeanInfo Instance for the current default supported Order 
   * component registered in the /atg/commerce/order/OrderTools 
   * component 
   **/
  DynamicBeanInfo getOrderBeanInfo();

  /** 
   * Returns a DynamicBeanInfo Instance for the current default supported 
   * ShippingGroup component registered in the /atg/commerce/order/OrderTools 
   * component. 
   **/
  DynamicBeanInfo getShippingGroupBeanInfo();
  /** 
   * Returns a DynamicBeanInfo Instance for the current default supported 
   * commerce item component registered in the /atg/commerce/order/OrderTools 
   * component. 
   **/
  DynamicBeanInfo getCommerceItemBeanInfo();

  /**
   *
   * Are info objects generated or not?
   *
   * @return true or false.
   **/
  boolean getGenerateInfoObjects();

  /**
   *
   * Determine if a category is referenced by the category item descriptors defined on a given catalog.
   *
   * @param   pCategory            a ClientRepositoryItem representing the category
   * @param   pCatalog             a ClientRepositoryItem representing the catalog 
   *
   * @return  true or false
   **/
  boolean isCategoryReferenced(ClientRepositoryItem pCategory, ClientRepositoryItem pCatalog) throws RepositoryException;

  /** Given a catalog return all the catalogs (ancestors) that contain this catalog as a subcategory. 
   * A null will be returned when the top catalog is reached.
   **/
  Collection getCatalogsContainingThisCatalog(ClientRepositoryItem pCatalog) throws RepositoryException;

  /** Given a product returns a list of all the categories that product belongs to. The list will contain
   *  collections of ancestors and the products root categories will be the first element in each collection.
   */
  Collection getProductsCategories(ClientRepositoryItem pProduct) throws RepositoryException;

  /**
   * Performs catalog maintenance.
   */
  void performCatalogMaintenance();

  /**
   * Get the minimum number of fraction digits expected in prices
   */
  int getMinFractionDigitsForPrices();

  /**
   * Get the maximum number of fraction digits expected in prices
   */
  int getMaxFractionDigitsForPrices();
  
 /**
   * Get the prices for a number of different price lists.  The order of the
   * product ids is assumed to be the same order as the prices.
   * @param pPriceListIds an array of price list ids
   * @param pProductIds an array of product ids on which to get the price
   * @return a Map[] which are a Map of Maps. The outer is ordered by pPriceListId order and the
   *         inner map is keyed by productId where the value is a PriceItemState.  The Maps will
   *         never be null, though the values within may be null.
   * @exception RepositoryException if an error occurs within the Repository
   * @exception PriceListException if an error occurs within updating the order item
   */
  Map[] getProductPricesNoSkus(String[] pPriceListIds, String[] pProductIds) throws RepositoryException, PriceListException;  

  /**
   * Get the prices for a list of products ina number of different price lists.  The order of the
   * product ids is assumed to be the same order as the prices. The Map will hold the productId -> Sku -> PriceItemState
   * @param pPriceListIds an array of price list ids
   * @param pProductIds an array of product ids on which to get the price
   * @parm pRowIds an array of RowIds, which is an sub-sku (or generic sku) when relatd to a sub-sku pricing structure
   * @return a Map[] which are an array of Maps.  The outer array is ordered by pPriceListId order.
   *         The inner map is keyed by the sub-price list ID (defined by the array pRowIds) with a value
   *         of a PriceItemState. The array of PriceItemStates are of type PriceSubSkuItemState.
   * @exception RepositoryException if an error occurs within the Repository
   * @exception PriceListException if an error occurs within updating the order item
   */
  Map[] getProductPricesWithSkus(String[] pPriceListIds, String[] pProductIds, String[] pRowIds) throws RepositoryException, PriceListException;
  
  /**
   * Get the sku prices for a product.
   * @param pPriceListIds an array of price list ids
   * @param pProductId a product id on which to get the price
   * @param pRowId a row id of a sub-sku (or generic sku) when related to a sub-sku pricing structure
   * @return a PriceItemState[] which are ordered by the pPriceListIds order. The Maps will
   *         never be null, though the values within may be null. If related to a sub-sku pricing
   *         structures, then the parameter will be null and the array of PriceItemState will be of type
   *         PriceSubSkuItemState. If not related to sub-sku probing, then the array will simply
   *         be of type PriceItemState.
   * @exception RepositoryException if an error occurs within the Repository
   * @exception PriceListException if an error occurs within updating the order item
   */
  PriceItemState[] getProductSkuPrices(String[] pPriceListIds, String pProductId, String pRowId) throws RepositoryException, PriceListException;
  
  /**
   * Get the prices for a list of skus in a number of different price lists.  The order of the
   * sku ids is assumed to be the same order as the prices.
   * @param pPriceListIds an array of price list ids
   * @param pSkuIds an array of sku ids on which to get the price
   * @return a Map[] which are a Map of Maps. The outer is ordered by pPriceListId order and the
   *         inner map is keyed by skuId where the value is a PriceItemState.  The Maps will
   *         never be null, though the values within may be null.
   * @exception RepositoryException if an error occurs within the Repository
   * @exception PriceListException if an error occurs within updating the order item
   */
  Map[] getSkuPrices(String[] pPriceListIds, String[] pSkuIds) throws RepositoryException, PriceListException;
  
  /**
   * Get sub-sku prices for a parent sku. The order of the
   * sku ids is assumed to be the same order as the prices.
   * @param pPriceListIds an array of price list ids
   * @param pParentSkuId the parent sku id on which to get the price
   * @param pSkuId the sub-sku id on which to get the price (or generic sku)
   * @return a PriceItemState[] ordered by pSkuIds and each element is a 
   * PriceSubSkuItemState.  
   * @exception RemoteException if an error occurs within RMI, such as a connection failure or NoSuchBindingException
   * @exception RepositoryException if an error occurs within the Repository
   * @exception PriceListException if an error occurs within updating the order item
   */
  PriceItemState[] getSubSkuPrices(String[] pPriceListIds, String pParentSkuId, String pSkuId) throws RemoteException, RepositoryException, PriceListException;
  
  /**
   * Get the sub-sku prices for a configurable sku (the parent sku) id in a number of price lists.
   * The order of the configurable skuIds is assumed to be therefore order of the returned price items
   * therefore the outer Map array is ordered by the pConfigSkuIds order.  The inner Map is then keyed
   * by the sub-sku id (generic sku id) and a value of a PriceSubSkuItemState.  
   * @param pPriceListIds an array of price list ids
   * @param pConfigSkuIds an array of sku ids on which to get the price
   * @param pSubSkuIds an array of sub-sku ids on which to get the price
   * @return a Map[] which are a Map of Maps. The outer is ordered by pPriceListId order and the
   *         inner map is keyed by skuId where the value are PriceItemStates.  The Maps will
   *         never be null, though the values within may be null
   * @exception RepositoryException if an error occurs within the Repository
   * @exception PriceListException if an error occurs within updating the order item
   */
  Map[] getConfigurableSkuPricesWithSubSkus(String[] pPriceListIds, String[] pConfigSkuIds, String[] pSubSkuIds) throws RepositoryException, PriceListException;
  
  /**
   * Remove a price from a price list
   * @param pItem a PriceItemState representing the item to remove from a price list
   * @return the PriceItemState representing the price that was just removed
   * @exception RepositoryException if an error occurs within the Repository
   * @exception PriceListException if an error occurs within updating the order item
   */
  PriceItemState removePrice(PriceItemState pItem) throws RepositoryException, PriceListException;
  
  /**
   * Add a price to a price list
   * @param pAddedItem a PriceItemState representing the price to added
   * @return the PriceItemState representing the price that the price which was added
   * @exception RepositoryException if an error occurs within the Repository
   * @exception PriceListException if an error occurs within updating the order item
   */
  PriceItemState addPrice(PriceItemState pAddedItem) throws RepositoryException, PriceListException;

  /**
   * Update a price within a price list
   * @param pAddedItem a PriceItemState representing the price to update
   * @return the PriceItemState representing the price which was updated
   * @exception RepositoryException if an error occurs within the Repository
   * @exception PriceListException if an error occurs within updating the order item
   */
  PriceItemState updatePrice(PriceItemState pAddedItem) throws RepositoryException, PriceListException;

  /**
   * Updates the list of modified items in the passed-in ArrayList with the current state of those items in the repository.
   *
   * @param pModifiedItems - a RepositoryItem collection
   * @exception RepositoryException if an error occurs within the Repository
   */
  void updateAll(ArrayList pModifiedItems) throws RepositoryException, PriceListException;

  /**
  * Get the catalog repository name
  */
  String getCatalogRepositoryName();

  /**
   * Apply the newly added locale to all the descendant price lists
   */
  void applyLocaleChangeToDescendantPriceLists(RepositoryItemState pPriceList, String pLocale) throws RepositoryException, PriceListException;

  /**
   *
   * Get additional fields that would be stored in the commerce context.
   * Fields added to the commerce context as {@link atg.commerce.CommerceContextExtensions}
   *
   * @return additional fields added to catalog {@link atg.commerce.catalog.CatalogContextExtensions}
   */
  Map<String, Map<String, String>> getCommerceContextExtensionConfiguration();
}
