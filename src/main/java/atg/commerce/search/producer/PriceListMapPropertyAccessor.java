package atg.commerce.search.producer;

import atg.commerce.catalog.custom.CustomCatalogTools;
import atg.commerce.pricing.priceLists.PriceListException;
import atg.commerce.pricing.priceLists.PriceListManager;
import atg.nucleus.ServiceException;
import atg.repository.RepositoryItem;
import atg.repository.search.indexing.Context;
import atg.repository.search.indexing.GenerativePropertyAccessor;
import atg.repository.search.indexing.IndexingException;
import atg.repository.search.indexing.IndexingOutputConfig;
import atg.repository.search.indexing.specifier.OutputProperty;
import atg.repository.search.indexing.specifier.PropertyTypeEnum;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/***
 * This generative property accessor emits mappings of priceLists to
 * listPrices for a given sku. The property names are of the form:
 * pricePropertyPrefix + priceListId
 * The priceLists taking part in this mapping are all price lists known
 * to the price list manager.
 * The purpose of this propertyAccessor is to make the priceList/price correlation
 * available for lookup.
 */

public class PriceListMapPropertyAccessor extends GenerativePropertyAccessor {

  public static final String CLASS_VERSION =
      "$Id: //product/DCS/version/11.1/Java/atg/commerce/search/producer/PriceListMapPropertyAccessor.java#2 $$Change: 890057 $";

  /**
   * This is the property of a price item that holds the value emitted for each price list.
   */
  protected static String LIST_PRICE_PROPERTY = "listPrice";

  private String mPricePropertyPrefix;
  private PriceListManager mPriceListManager;
  private Collection<RepositoryItem> mPriceLists;
  private CustomCatalogTools mCatalogTools;

  /**
   *
   * @return just the prefix for the property mapping 
   */
  public String getPricePropertyPrefix() {
    return mPricePropertyPrefix;
  }

  /**
   *
   * @param pPricePropertyPrefix the prefix for the property mapping.
   */
  public void setPricePropertyPrefix(String pPricePropertyPrefix) {
    mPricePropertyPrefix = pPricePropertyPrefix;
  }
  
  /**
   * 
   * @return the current price list manager
   */
  public PriceListManager getPriceListManager() {
    return mPriceListManager;
  }

  /**
   *
   * @param pPriceListManager the price list manager
   */
  public void setPriceListManager(PriceListManager pPriceListManager) {
    mPriceListManager = pPriceListManager;
  }

  /**
   * @return the set of all price lists
   */
  public Collection<RepositoryItem> getPriceLists() {
    return mPriceLists;
  }

  /**
   * @param pPriceLists the set of all price lists
   */
  public void setPriceLists(Collection<RepositoryItem> pPriceLists) {
    mPriceLists = pPriceLists;
  }

  /**
   * @return the catalog tools
   */
  public CustomCatalogTools getCatalogTools() {
    return mCatalogTools;
  }

  /**
   * @param pCatalogTools the catalog tools
   */
  public void setCatalogTools(CustomCatalogTools pCatalogTools) {
    mCatalogTools = pCatalogTools;
  }
  

  /**
   * Starts the service.
   * 
   * @exception ServiceException if an error occurs
   */
  @Override
  public void doStartService() throws ServiceException {
    super.doStartService();
    try {
      // If loading fails, the error is logged and price lists keep their prior value. At startup
      // that value is null, so no price properties are produced until onIndexingInitialization
      // succeeds.
      setPriceLists(getPriceListManager().getPriceLists());
    } catch (PriceListException e) {
      logError ("Cannot retrieve list of price lists", e);
    }
  }
  
  /*
   * Get a map of property/value pairs given the item and a
   * property name and type ...(non-Javadoc)
   * @see atg.repository.search.indexing.GenerativePropertyAccessor#getPropertyNamesAndValues(atg.repository.search.indexing.Context,
   * atg.repository.RepositoryItem, java.lang.String,
   * atg.repository.search.indexing.specifier.PropertyTypeEnum, boolean)
   */
  protected Map<String, Object> getPropertyNamesAndValues(Context pContext,
      RepositoryItem pItem, String pPropertyName, PropertyTypeEnum pType,
      boolean pIsMeta) {
    
    Map<String, Object> res = null;
    RepositoryItem parentProduct = null;
    Collection<RepositoryItem> priceLists = getPriceLists();
    
    // see if there is a parent Product element in the context
    try {
      // The parent in the context is used as the product for the price lookup. It is cleared only
      // when the item lists parent products and the parent is not among them. An empty or missing
      // list keeps the parent.
      parentProduct = pContext.getParent();
      if (parentProduct != null) {
        // check that this is actually a Product, not a Category
        if (getCatalogTools().isProduct(parentProduct)) {
          // Now, check that this parent produce is in the list of parents
          Set products = (Set)pItem.getPropertyValue(getCatalogTools().getCatalogProperties().getParentProductsPropertyName());
          if ((products != null) && (products.size() > 0)) {
            if (!products.contains(parentProduct)) {
              parentProduct = null;
            }
          }
        }
      }
    }
    catch (Exception e) {
      // A failure here is only logged at debug level, and parentProduct keeps whatever value it
      // had reached.
      if (isLoggingDebug()) {
        logDebug (e.getMessage());
      }
    }
    
    // With no price lists loaded the result is null, not an empty map.
    if (priceLists != null) {
      // Keys are the prefix plus the price list id. For example, a prefix of "price_" and a list
      // id of "pl1" give "price_pl1".
      res = new HashMap<String, Object>();

      for (RepositoryItem priceList : priceLists) {
        try {
          RepositoryItem price =
            getPriceListManager().getPrice(priceList, parentProduct, pItem);
          // A price list with no price for this item adds no key.
          if (price != null) {
            // The stored value may be null when the price has no list price.
            Object p = price.getPropertyValue(LIST_PRICE_PROPERTY);
            // the result props are of the form:
            // pricePropertyPrefix + priceListId with value listPriceValue
            res.put(getPricePropertyPrefix() +
                    priceList.getRepositoryId(), p);
          }
        }
        catch (PriceListException e) {
          // A failure skips only this price list. The other lists are still processed.
          pContext.getIndexingOutputConfig().logError(
          "Cannot retrieve price for sku: " + pItem.getRepositoryId(),
          e);          
        }
      }
    }
    return res;
  }
   
  /**
   * Called when an indexing run starts.
   *
   * @param pIndexingOutputConfig output config
   * @param pPropertyNames  list of property names
   */
  public void onIndexingInitialization(IndexingOutputConfig pIndexingOutputConfig, Set<String> pPropertyNames)
                                throws IndexingException {
    try {
      // The lists are reloaded at the start of each run, so lists added since startup are
      // included. On failure the previous collection stays in use.
      setPriceLists(getPriceListManager().getPriceLists());
    } catch (PriceListException e) {
      pIndexingOutputConfig.logError ("Cannot retrieve list of price lists", e);
    }
  }
    
  /**
   * This method is called from the indexing-context as a callback. 
   *
   * @param  pOutputPropertyName property name
   * @param  pConfig output config
   * @param  pOutputProperty     the property/output-property to be evaluated for
   ownership.
   * @return                     returns <code>true</code> if this accessor
   *      'owns' the specified OutputProperty by name.
   */  
  public boolean ownsDynamicPropertyName(String pOutputPropertyName, IndexingOutputConfig pConfig, OutputProperty pOutputProperty) {
    // The prefix must be non-null. Every output property starting with it is claimed, whether or
    // not a matching price list exists.
    return pOutputPropertyName.startsWith(getPricePropertyPrefix());
  }
  
}
