package atg.commerce.search.producer;

import atg.commerce.pricing.priceLists.PriceListManager;
import atg.repository.RepositoryItem;
import atg.repository.search.indexing.Context;
import atg.repository.search.indexing.PropertyAccessorImpl;
import atg.repository.search.indexing.specifier.PropertyTypeEnum;

import java.util.Iterator;
import java.util.Set;

/**
 * This accessor gets the price with the specific price list Id.
 */
public class PricePropertyAccessor
  extends PropertyAccessorImpl {

  //-------------------------------------
  /** Class version string. */
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/search/producer/PricePropertyAccessor.java#2 $$Change: 890057 $";

  protected static String LIST_PRICE_PROPERTY = "listPrice";
  /**
   * This is the SKU property read to find a product for the price lookup.
   */
  protected static String PARENT_PRODUCTS     = "parentProducts";
  
  //-------------------------------------
  // ------ PROPERTIES ------
  //-------------------------------------
  //-------------------------------------
  // property: PriceListManager
  //-------------------------------------
  PriceListManager mPriceListManager;

  /**
   * Returns the value of the property named by PriceListManager
   *
   * @return the PriceListManager used to look up prices.
   */
  public PriceListManager getPriceListManager() {
    return mPriceListManager;
  }

  /**
   * Sets the value of the property named by PriceListManager.
   *
   * @param pPriceListManager -
   *      the PriceListManager used to look up prices.
   */
  public void setPriceListManager(
    PriceListManager pPriceListManager) {
    mPriceListManager = pPriceListManager;
  }

  //-------------------------------------
  /** Retrieve the property value. */
  protected Object getTextOrMetaPropertyValue(Context pContext,
    RepositoryItem pItem, String pPropertyName, PropertyTypeEnum pType) {
    
    if (isLoggingDebug()) {
      pContext.getIndexingOutputConfig().logDebug(
       "Property Name: " + pPropertyName);
      pContext.getIndexingOutputConfig().logDebug(
       "itemId: " + pItem.getRepositoryId());
    }

    Double priceValue= null;

    String priceId = parsePriceIdFromPropertyName(pPropertyName);

    // returnPriceValue must return a Double or null, because of this cast.
    priceValue = (Double)returnPriceValue(pContext, pItem, priceId);
 
    // A missing price is indexed as 0.0, so an item without a price reads the same as one priced
    // at zero.
    if (priceValue == null) {
      priceValue = 0.0;
    }
    
    return priceValue;
  }
  //-------------------------------------
  /** Retrieve the list price of the Sku item associated with this document. */

  protected Object returnPriceValue(Context pContext, RepositoryItem pItem, 
      String pPriceListId) {
    
    PriceListManager plManager = getPriceListManager();
    RepositoryItem sku = pItem;
    Object priceListId = pPriceListId;
    RepositoryItem price = null;  
    Object product = null;
    Object priceList = null;
 
    try {
      if (sku != null) {
        Set products = (Set)sku.getPropertyValue(PARENT_PRODUCTS);
        // Only the first element of the set is used. Which product that is depends on the set's
        // iteration order.
        Iterator itr = products.iterator();
        // Take first product
        if (itr.hasNext()) {
          product = (RepositoryItem)itr.next();
        }
        
        // With no manager, no price list id or no product, no price is looked up and null is
        // returned.
        if (plManager != null) {
          if (priceListId != null) {
            if (priceListId instanceof String) {
              priceList = plManager.getPriceList((String)priceListId);
            } 
          }
  
          if ((priceList != null) && (product != null) ) {
            price = plManager.getPrice((RepositoryItem) priceList, 
              (RepositoryItem)product, sku);
          }
        }
      }
    } catch (Exception e) {
      // Any failure here, including a missing parentProducts value, ends with a null price, which
      // the caller turns into 0.0.
      if (isLoggingError()) {
        pContext.getIndexingOutputConfig().logError(e);
      }
    }
    
    if (price != null) {
      if (isLoggingDebug()) {
        pContext.getIndexingOutputConfig().logDebug(
                "price returned from returnPriceValue(..): " + 
                price.getPropertyValue(LIST_PRICE_PROPERTY));
      }
      return price.getPropertyValue(LIST_PRICE_PROPERTY);
    } else {
      return price;
    }
    
  }

  //----------boolean------------------------
  // property: LoggingDebug
  //-------------------------------------
  /** Holds the debugging flag. */
  private boolean mLoggingDebug= false;
  /** Sets the debugging flag. */
  public void setLoggingDebug(boolean pLoggingDebug) {
    // These flags default to false and are held here, separate from the inherited logging
    // settings.
    mLoggingDebug= pLoggingDebug;
  }
  /** Flag for debugging. */
  @Override
  public boolean isLoggingDebug() {
    return mLoggingDebug;
  }
  //-------------------------------------
  // property: LoggingError
  //-------------------------------------
  /** Holds the error flag. */
  private boolean mLoggingError= false;
  /** Sets the error flag. */
  public void setLoggingError(boolean pLoggingError) {
    mLoggingError= pLoggingError;
  }
  /** Flag for error. */
  @Override
  public boolean isLoggingError() {
   return mLoggingError;
  }

  //------ (end of) PROPERTIES ------
  //-------------------------------------
  // The price list id follows the first '@' in the property name
  private String parsePriceIdFromPropertyName(String pPropertyName) {
    // Only the first '@' counts, so "x@y@z" gives "y@z". With no '@', indexOf returns -1 and the
    // whole name is used as the id.
    int pos = pPropertyName.indexOf("@");
    
    return pPropertyName.substring(pos + 1);      
  }
}
