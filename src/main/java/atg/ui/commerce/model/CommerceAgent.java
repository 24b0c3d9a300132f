package atg.ui.commerce.model;

import atg.commerce.pricing.priceLists.PriceListException;
import atg.repository.RepositoryException;
import atg.ui.commerce.pricing.priceLists.PriceItemState;
import atg.ui.repository.model.ClientRepositoryItem;
import atg.ui.repository.model.RepositoryItemState;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * Server side functionality for the Commerce module.
 *
 */
public interface CommerceAgent extends Remote {
  /**
   * Remote half of the commerce tooling. Every method can throw RemoteException, and
   * CommerceClientImpl forwards each call to it. Arguments and results travel over RMI, so they
   * must be serializable or remote. This includes ClientRepositoryItem, PriceItemState and the
   * returned maps and collections. The price methods here take parallel id arrays. The outer Map
   * or PriceItemState array follows the order of the price list ids, so callers index results by
   * the position of each price list id. removePrice takes the item state plus the price list and
   * sku ids. CommerceClient.removePrice instead takes a single PriceItemState and splits it before
   * the call.
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/ui/commerce/model/CommerceAgent.java#2 $$Change: 890057 $";

  /**
   * Component path the agent is found under. It holds the same value as
   * CommerceClient.COMMERCE_AGENT, so change both together.
   */
  public static String COMMERCE_AGENT = "/atg/devtools/CommerceAgent";

  /**
   *
   * Are info objects generated or not?
   *
   **/
  boolean getGenerateInfoObjects() throws RemoteException;

  /**
   *
   * Determine if a category is referenced by the category item descriptors defined on a given catalog.
   *
   * @param   pCategory            a ClientRepositoryItem representing the category
   * @param   pCatalog             a ClientRepositoryItem representing the catalog
   *
   * @return  true or false
   **/
  boolean isCategoryReferenced(ClientRepositoryItem pCategory, ClientRepositoryItem pCatalog) throws RemoteException, RepositoryException;

  /** Given a catalog return all the catalogs (ancestors) that contain this catalog as a subcategory.
   * A null will be returned when the top catalog is reached.
   **/
  Collection getCatalogsContainingThisCatalog(ClientRepositoryItem pCatalog) throws RepositoryException, RemoteException;

  /** Given a product returns a list of all the categories that product belongs to. The list will contain
   *  collections of ancestors and the products root categories will be the first element in each collection.
   */
  Collection getProductsCategories(ClientRepositoryItem pProduct) throws RepositoryException, RemoteException;

  /**
   * Get the minimum number of fraction digits expected in prices
   */
  int getMinFractionDigitsForPrices() throws RemoteException;

  /**
   * Get the maximum number of fraction digits expected in prices
   */
  int getMaxFractionDigitsForPrices() throws RemoteException;
  
   /**
   * Get the prices for a list of products ina number of different price lists.  The order of the
   * product ids is assumed to be the same order as the prices.
   * @param pPriceListIds an array of price list ids
   * @param pProductIds an array of product ids on which to get the price
   * @return a Map[] which are a Map of Maps. The outer is ordered by pPriceListId order and the
   *         inner map is keyed by productId where the value a PriceItemState.  The Maps will
   *         never be null, though the values within may be null.
   * @exception RemoteException if an error occurs within RMI, such as a connection failure or NoSuchBindingException
   * @exception RepositoryException if an error occurs within the Repository
   * @exception PriceListException if an error occurs within updating the order item
   */
  Map[] getProductPricesNoSkus(String[] pPriceListIds, String[] pProductIds) throws RemoteException, RepositoryException, PriceListException;

  /**
   * Get the prices for a list of products ina number of different price lists.  The order of the
   * product ids is assumed to be the same order as the prices.  The Map will hold the productId -> Sku -> PriceItemState
   * @param pPriceListIds an array of price list ids
   * @param pProductIds an array of product ids on which to get the price
   * @parm pRowIds an array of RowIds, which is a sub-sku (or generic sku) when relatd to a sub-sku pricing structure
   * @return a Map[] which are an array of Maps.  The outer array is ordered by pPriceListId order.
   *         The inner map is keyed by the sub-price list ID (defined by the array pRowIds) with a value
   *         of a PriceItemState. The array of PriceItemStates are of type PriceSubSkuItemState.
   * @exception RemoteException if an error occurs within RMI, such as a connection failure or NoSuchBindingException
   * @exception RepositoryException if an error occurs within the Repository
   * @exception PriceListException if an error occurs within updating the order item
   */
  Map[] getProductPricesWithSkus(String[] pPriceListIds, String[] pProductIds, String[] pRowIds) throws RemoteException, RepositoryException, PriceListException;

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
   * @exception RemoteException if an error occurs within RMI, such as a connection failure or NoSuchBindingException
   * @exception RepositoryException if an error occurs within the Repository
   * @exception PriceListException if an error occurs within updating the order item
   */
  PriceItemState[] getProductSkuPrices(String[] pPriceListIds, String pProductId, String pRowId) throws RemoteException, RepositoryException, PriceListException;
	
  /**
   * Get the prices for a list of skus in a number of different price lists.  The order of the
   * sku ids is assumed to be the same order as the prices.
   * @param pPriceListIds an array of price list ids
   * @param pSkuIds an array of sku ids on which to get the price
   * @return a Map[] which are a Map of Maps. The outer is ordered by pPriceListId order and the
   *         inner map is keyed by skuId where the value is a PriceItemState.  The Maps will
   *         never be null, though the values within may be null.
   * @exception RemoteException if an error occurs within RMI, such as a connection failure or NoSuchBindingException
   * @exception RepositoryException if an error occurs within the Repository
   * @exception PriceListException if an error occurs within updating the order item
   */
  Map[] getSkuPrices(String[] pPriceListIds, String[] pSkuIds) throws RemoteException, RepositoryException, PriceListException;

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
   * @exception RemoteException if an error occurs within RMI, such as a connection failure or NoSuchBindingException
   * @exception RepositoryException if an error occurs within the Repository
   * @exception PriceListException if an error occurs within updating the order item
   */
  Map[] getConfigurableSkuPricesWithSubSkus(String[] pPriceListIds, String[] pConfigSkuIds, String[] pSubSkuIds) throws RemoteException, RepositoryException, PriceListException;
  
  /**
   * Get the price for an item in a price list
   * @param pPriceListId a unique id for a price list
   * @param pSkuId the sku id
   * @return return a PriceItemState representing the price list pricing for a sku, null if one does not exist
   * @exception RemoteException if an error occurs within RMI, such as a connection failure or NoSuchBindingException
   * @exception RepositoryException if an error occurs within the Repository
   * @exception PriceListException if an error occurs within updating the order item
   */
  PriceItemState getPrice(String pPriceListId, String pSkuId) throws RemoteException, RepositoryException, PriceListException;

  /**
   * Remove a price from a price list
   * @param pState a RepositoryItemState or the item representing the price list
   * @param pPriceListId the id of the price list
   * @param pSkuId the id of the sku
   * @return the PriceItemState representing the price that was just removed, or null if no price was removed
   * @exception RemoteException if an error occurs within RMI, such as a connection failure or NoSuchBindingException
   * @exception RepositoryException if an error occurs within the Repository
   * @exception PriceListException if an error occurs within updating the order item
   */
  PriceItemState removePrice(ClientRepositoryItem pState, String pPriceListId, String pSkuId) throws RemoteException, RepositoryException, PriceListException;

  /**
   * Add a price to a price list
   * @param pAddedItem a PriceItemState representing the price to added
   * @return the PriceItemState representing the price that the price which was added
   * @exception RemoteException if an error occurs within RMI, such as a connection failure or NoSuchBindingException
   * @exception RepositoryException if an error occurs within the Repository
   * @exception PriceListException if an error occurs within updating the order item
   */
  PriceItemState addPrice(PriceItemState pAddedItem) throws RemoteException, RepositoryException, PriceListException;

  /**
   * Update a price within a price list
   * @param pAddedItem a PriceItemState representing the price to update
   * @return the PriceItemState representing the price that the price which was updated
   * @exception RemoteException if an error occurs within RMI, such as a connection failure or NoSuchBindingException
   * @exception RepositoryException if an error occurs within the Repository
   * @exception PriceListException if an error occurs within updating the order item
   */
  PriceItemState updatePrice(PriceItemState pAddedItem) throws RemoteException, RepositoryException, PriceListException;

  /**
   * Apply the newly added locale to all the descendant price lists
   */
  void applyLocaleChangeToDescendantPriceLists(RepositoryItemState pPriceList, String pLocale) throws RemoteException, RepositoryException, PriceListException;

  /**
   * Updates the list of modified items in the passed-in ArrayList with the current state of those if the repository.
   *
   * @param pModifiedItems - a RepositoryItem collection
   * @exception RemoteException if an error occurs within RMI, such as a connection failure or NoSuchBindingException
   * @exception RepositoryException if an error occurs within the Repository
   */
  void updateAll(ArrayList pModifiedItems) throws RemoteException, RepositoryException;

  /**
   * Get the catalog repository name
   */
  String getCatalogRepositoryName() throws RemoteException;
  
	/**
	 * Performs catalog maintenance.
	 *
	 * @exception RemoteException
	 */
	void performCatalogMaintenance() throws RemoteException;

 /**
   * Get fields added to the CommerceContext {@link atg.commerce.CommerceContextExtensions}
   *
   * @exception RemoteException
   * @return {@link Map Map<String, Map<String, String>>} {@link atg.beans.DynamicBeanInfo DynamicBeanInfo}
   * field name as key, and a subMap of <String,String> metadata(e.g displayname) as value for each field
    */
  Map<String, Map<String, String>> getCommerceContextExtensionConfiguration() throws RemoteException;

}
