package atg.commerce.inventory;

import atg.commerce.messaging.SourceSinkTemplate;
import atg.nucleus.ServiceMap;

import java.util.Date;
import java.util.List;

/**
 * <p>This adapter is an InventoryManager that acts like a regular ATG
 * inventory manager but passes a locale key on to all
 * API calls. This allows applications to internationalize inventory
 * repository item IDs, availability dates, backorder quantities,
 * etc. It uses a set of named inventory managers configured on a
 * ServiceMap component, as well as a default inventory manager.
 * <p>
 * API calls without a locale key use the default locale key. If
 * the locale key is defined as a key in the
 * "inventoryManagers" ServiceMap, then that inventory manager
 * will be used. If no inventory manager is found for the given key,
 * the default inventory manager is used, unless
 * useDefaultInventoryManager is false.
 */
public class LocalizingInventoryManager extends SourceSinkTemplate 
  implements InventoryManager {

  public static String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/inventory/LocalizingInventoryManager.java#2 $$Change: 890057 $";

  static final String DEFAULT_INVENTORY_NAME = "LocalizingInventoryManager";

  /** 
   * The default locale key to use when no locale is specified.
   */
  String mDefaultLocaleKey;
  
  /** 
   * <p>The default inventory manager to use when no locale is specified.</p> 
   * @param pDefaultInventoryManager
   */
  InventoryManager mDefaultInventoryManager;

  /**
   * Also the fallback for unmapped keys unless useDefaultInventoryManager is false; if none is
   * set, that fallback is null.
   */
  public void setDefaultInventoryManager(InventoryManager pDefaultInventoryManager) {
    mDefaultInventoryManager = pDefaultInventoryManager;
  }

  public InventoryManager getDefaultInventoryManager() {
    return mDefaultInventoryManager;
  }
 
  /**
   * The no-key overloads pass this value on; if it is null, they all go to the default inventory
   * manager.
   */
  public void setDefaultLocaleKey(String pDefaultLocaleKey){
    mDefaultLocaleKey = pDefaultLocaleKey;
  }

  public String getDefaultLocaleKey(){
    return mDefaultLocaleKey;
  }

  /** 
   * <p>A map of inventory managers on which to perform any operations.
   * Each inventory manager in the ServiceMap must have a unique key
   * which will be used to identify that manager. For example, you might
   * have a UK inventory manager with a key of en_GB and a US
   * inventory manager with a key of en_US</p> 
   *  
   * @param pInventoryManagers
   */
  ServiceMap mInventoryManagers;
  
  /**
   * Values that do not implement InventoryManager are treated as if their key were absent.
   */
  public void setInventoryManagers(ServiceMap pInventoryManagers) {
    mInventoryManagers = pInventoryManagers;
  }

  public ServiceMap getInventoryManagers(){
    return mInventoryManagers;
  }
  
  /** 
   * <p>If true, the default inventory manager will be used if there is no
   * entry for this locale in the map of inventory managers. If false,
   * no inventory manager is returned. Default value is true.</p>
   *
   * @param pUseDefaultInventoryManager
   */
  boolean mUseDefaultInventoryManager = true;
  
  /**
   * Only consulted when a non-null key is given, a map is configured and the key has no manager.
   */
  public void setUseDefaultInventoryManager(boolean pUseDefaultInventoryManager) {
    mUseDefaultInventoryManager = pUseDefaultInventoryManager;
  }

  public boolean isUseDefaultInventoryManager(){
    return mUseDefaultInventoryManager;
  }
  
  //-------------------------------------
  // methods
  //-------------------------------------

  /**
   * Returns the inventory name for this component. This method gets
   * the unique identifier using the inventory manager for default
   * locale key.
   */
  public String getInventoryName () {
    // Goes through the default key. Like every delegating method below, it dereferences the lookup
    // result, so a null manager ends in a NullPointerException.
    return getInventoryName (getDefaultLocaleKey());
  }

  /**
   * Returns the inventory name for this component using the unique
   * locale key
   */
  public String getInventoryName (String pLocaleKey) {
    return getInventoryManager(pLocaleKey).getInventoryName();
  }

  /*
   * Given a locale key, returns the appropriate inventory
   * manager. If the locale key is null, the default inventory manager
   * is used. If a manager isn't found, the default inventory manager is
   * used unless useDefaultInventoryManager is false, in which case null
   * is returned.
   */
  public InventoryManager getInventoryManager(String pLocaleKey){
    // Starts from the default; a null key or an unset map returns it even when
    // useDefaultInventoryManager is false.
    InventoryManager mgr = getDefaultInventoryManager();
    if(pLocaleKey != null && getInventoryManagers() != null){
      // With entries en_US and en_GB, the key fr_FR finds nothing, so the default is returned, or
      // null when the flag is false.
      Object obj = getInventoryManagers().get(pLocaleKey);
      // A missing key gives null, which also fails this test and is handled as not found.
      if(obj instanceof InventoryManager){
        mgr = (InventoryManager)obj;
        if (isLoggingDebug()) {
          logDebug("Using alternate inventory manager: " + mgr);
        }
      }
      else {
        if (!isUseDefaultInventoryManager()){
          if (isLoggingDebug()) {
            logDebug("Alternate inventory manager not found; not using the default");
          }
          // can't find it and don't want the default, so we don't pass on.
          return null;
        }
        if (isLoggingDebug()) {
          logDebug("Using default inventory manager: " + mgr);
        }
      }
    }
    
    // May be null when no default inventory manager is configured.
    return mgr;
  }
  
  /***************************************************
   * InventoryManager implementation                 *
   ***************************************************/
  
  /**
   * Declares purchase of quantity of product, using the default
   * locale inventory. If not enough in stock, one or both of
   * the following will happen: The item's backorderLevel will be
   * reduced (if it has a backorderLevel); The item's
   * availabilityStatus will be set to OUTOFSTOCK if the
   * backorderLevel hits zero.
   *
   * @return Zero if the quantity was successfully
   *   purchased; otherwise will return number of
   *   items backordered (negative).
   */
  public int purchase (String pId, long pHowMany)
       throws InventoryException
    {
      // Each no-key overload forwards to its keyed overload with the default key, so locale
      // resolution lives only in getInventoryManager.
      return purchase (pId, pHowMany, getDefaultLocaleKey());
    }

  /**
   * Declares purchase of quantity of product, using
   * locale inventory specified by pLocaleKey. If not enough in stock, one or both of
   * the following will happen: The item's backorderLevel will be
   * reduced (if it has a backorderLevel); The item's
   * availabilityStatus will be set to OUTOFSTOCK if the
   * backorderLevel hits zero.
   *
   * @return Zero if the quantity was successfully
   *   purchased; otherwise will return number of
   *   items backordered (negative).
   * @exception InventoryException if error occurs.
   */
  public int purchase (String pId, long pHowMany, 
                       String pLocaleKey)
       throws InventoryException {

     // The chosen manager's result is returned unchanged; nothing is combined across locales.
     return getInventoryManager(pLocaleKey).purchase(pId, pHowMany);
  }

  /**
   * Purchases the specified # of items off backorder
   * for the given item, using the default locale
   * (updates the backorder level).
   *
   * @return A number other than zero indicates the # of
   *   items that you have purchased off backorder, but
   *   which are still waiting to arrive from
   *   the manufacturer.
   * @exception InventoryException if error occurs.
   */
  public int purchaseOffBackorder (String pId, 
                                   long pHowMany)
       throws InventoryException {

    return purchaseOffBackorder (pId, pHowMany, getDefaultLocaleKey());
  }


  /**
   * Purchases the specified # of items off backorder
   * for the given item, using the locale specified by pLocaleKey
   * (updates the backorder level).
   *
   * @return A number other than zero indicates the # of
   *   items that you have purchased off backorder, but
   *   which are still waiting to arrive from
   *   the manufacturer.
   * @exception InventoryException if error occurs.
   */
  public int purchaseOffBackorder (String pId, 
                                   long pHowMany, 
                                   String pLocaleKey)
       throws InventoryException {

    return getInventoryManager(pLocaleKey).purchaseOffBackorder(pId, pHowMany); 
  }

  /**
   * Purchases the specified # of items off of the preorder
   * queue for the given item, using default locale
   */
  public int purchaseOffPreorder (String pId, 
                                  long pHowMany)
       throws InventoryException {
    return purchaseOffPreorder(pId, pHowMany, getDefaultLocaleKey());
  }

  /**
   * Purchases the specified # of items off of the preorder
   * queue for the given item, using the locale specified by pLocaleKey
   */
  public int purchaseOffPreorder (String pId, 
                                  long pHowMany,
                                  String pLocaleKey)
       throws InventoryException {
    return getInventoryManager(pLocaleKey).purchaseOffPreorder(pId, pHowMany);
   }


  /**
   * Preorders quantity of an item, using the default locale.
   * Does not of course actually purchase the item.
   *
   * @return quanitity of item which should be manufactured
   *   in order to satisfy the preorder.
   */
  public int preorder (String pId, long pHowMany)
       throws InventoryException {
    return preorder(pId, pHowMany, getDefaultLocaleKey());
  }

  /**
   * Preorders quantity of an item, using the locale specified by pLocaleKey.
   * Does not of course actually purchase the item.
   *
   * @return quanitity of item which should be manufactured
   *   in order to satisfy the preorder.
   */
  public int preorder (String pId, long pHowMany, String pLocaleKey)
       throws InventoryException {
    return getInventoryManager(pLocaleKey).preorder(pId, pHowMany);
  }


  /**
   * Backorders a quantity of an item, using the default locale.
   *
   * @return quantity of item which should be manufactured
   *   in order to satisfy this backorder.
   */
  public int backorder (String pId, long pHowMany)
       throws InventoryException {
    return backorder(pId, pHowMany, getDefaultLocaleKey());
  }

  /**
   * Backorders a quantity of an item, using locale specified by pLocaleKey.
   *
   * @return quantity of item which should be manufactured
   *   in order to satisfy this backorder.
   */
  public int backorder (String pId, 
                        long pHowMany, 
                        String pLocaleKey)
       throws InventoryException {

    return getInventoryManager(pLocaleKey).backorder(pId, pHowMany);
  }


  /**
   * Sets the stock level of a particular item
   * (modifies the stockLevel attribute of item),
   * using the default locale.
   */
  public int setStockLevel (String pId, long pNumber)
       throws InventoryException {
    return setStockLevel(pId, pNumber, getDefaultLocaleKey());
  }

  /**
   * Sets the stock level of a particular item
   * (modifies the stockLevel attribute of item),
   * using the locale specified by pLocaleKey.
   */
  public int setStockLevel (String pId, long pNumber, String pLocaleKey)
       throws InventoryException {

    return getInventoryManager(pLocaleKey).setStockLevel(pId, pNumber);
  }

  /**
   * Sets the backorder level of a particular item
   * (modifies the backorderLevel attribute of item),
   * using the default Locale.
   */
  public int setBackorderLevel (String pId, 
                                long pNumber)
       throws InventoryException {
    return setBackorderLevel (pId, pNumber, getDefaultLocaleKey());
  }

  /**
   * Sets the backorder level of a particular item
   * (modifies the backorderLevel attribute of item),
   * using the locale specified by pLocaleKey.
   */
  public int setBackorderLevel (String pId, 
                                long pNumber, 
                                String pLocaleKey)
       throws InventoryException {
    return getInventoryManager(pLocaleKey).setBackorderLevel(pId, pNumber);
  }


  /**
   * Sets the preorder level of a particular item
   * (modifies the preorderLevel attribute of the item),
   * using the default locale
   */
  public int setPreorderLevel (String pId, 
                               long pNumber)
       throws InventoryException {
    return setPreorderLevel(pId, pNumber, getDefaultLocaleKey());
  }

  /**
   * Sets the preorder level of a particular item
   * (modifies the preorderLevel attribute of item),
   * using the locale specified by pLocaleKey.
   */
  public int setPreorderLevel (String pId, 
                               long pNumber,
                               String pLocaleKey)
       throws InventoryException {
    return getInventoryManager(pLocaleKey).setPreorderLevel(pId, pNumber);
  }


  /**
   * Increases the stock level of a particular item
   * by pNumber (modifies the stockLevel attribute of item),
   * using default locale.
   */
  public int increaseStockLevel (String pId, 
                                 long pNumber)
       throws InventoryException {
    return increaseStockLevel(pId, pNumber, getDefaultLocaleKey());
  }

  /**
   * Increases the stock level of a particular item
   * by pNumber (modifies the stockLevel attribute of item),
   * using locale specified by pLocaleKey.
   */
  public int increaseStockLevel (String pId, 
                                 long pNumber, 
                                 String pLocaleKey)
       throws InventoryException {
    return getInventoryManager(pLocaleKey).increaseStockLevel(pId, pNumber);
  }

  /**
   * Decreases the stock level of a particular item
   * by pNumber (modifies the stockLevel attribute of item),
   * using default Locale.
   */
  public int decreaseStockLevel (String pId, 
                                 long pNumber)
       throws InventoryException {
    return decreaseStockLevel(pId, pNumber, getDefaultLocaleKey());
  }

  /**
   * Decreases the stock level of a particular item
   * by pNumber (modifies the stockLevel attribute of item),
   * using locale specified by pLocaleKey.
   */
  public int decreaseStockLevel (String pId, 
                                 long pNumber, 
                                 String pLocaleKey)
       throws InventoryException {
    return getInventoryManager(pLocaleKey).decreaseStockLevel(pId, pNumber);
  }


  /**
   * Increases the backorder level of a particular item
   * by pNumber (modifies the backorderLevel attribute of item),
   * using default Locale.
   */
  public int increaseBackorderLevel (String pId, 
                                     long pNumber)
       throws InventoryException {
    return increaseBackorderLevel(pId, pNumber, getDefaultLocaleKey());
  }

  /**
   * Increases the backorder level of a particular item
   * by pNumber (modifies the backorderLevel attribute of item),
   * using locale specified by pLocaleKey.
   */
  public int increaseBackorderLevel (String pId, 
                                     long pNumber, 
                                     String pLocaleKey)
       throws InventoryException {
    return getInventoryManager(pLocaleKey).increaseBackorderLevel(pId, pNumber);
  }


  /**
   * Decreases the backorder level of a particular item
   * by pNumber (modifies the backorderLevel attribute of item),
   * using default Locale.
   */
  public int decreaseBackorderLevel (String pId, 
                                    long pNumber)
       throws InventoryException {
    return decreaseBackorderLevel(pId, pNumber, getDefaultLocaleKey());
  }

  /**
   * Decreases the backorder level of a particular item
   * by pNumber (modifies the backorderLevel attribute of item),
   * using locale specified by pLocaleKey.
   */
  public int decreaseBackorderLevel (String pId, 
                                     long pNumber, 
                                     String pLocaleKey)
       throws InventoryException {

    return getInventoryManager(pLocaleKey).decreaseBackorderLevel(pId, pNumber);
  }


  /**
   * Increases the preorder level of a particular item
   * by pNumber (modifies the preorderLevel attribute of item),
   * using the default locale.
   */
  public int increasePreorderLevel (String pId, 
                                    long pNumber)
       throws InventoryException {
    return increasePreorderLevel(pId, pNumber, getDefaultLocaleKey());
  }

  /**
   * Increases the preorder level of a particular item
   * by pNumber (modifies the preorderLevel attribute of item),
   * using the locale specified by pLocaleKey.
   */
  public int increasePreorderLevel (String pId, 
                                    long pNumber, 
                                    String pLocaleKey)
       throws InventoryException {
    return getInventoryManager(pLocaleKey).increasePreorderLevel(pId, pNumber);
  }

  /**
   * Decreases the preorder level of a particular item
   * by pNumber (modifies the preorderLevel attribute of item),
   * using the default locale .
   */
  public int decreasePreorderLevel (String pId, 
                                    long pNumber)
       throws InventoryException {
    return decreasePreorderLevel(pId, pNumber, getDefaultLocaleKey());
  }

  /**
   * Decreases the preorder level of a particular item
   * by pNumber (modifies the preorderLevel attribute of item),
   * using the locale specified by pLocaleKey.
   */
  public int decreasePreorderLevel (String pId, 
                                    long pNumber, 
                                    String pLocaleKey)
       throws InventoryException {

    return getInventoryManager(pLocaleKey).decreasePreorderLevel(pId, pNumber);
  }


  /**
   * Sets a threshold value (in the stockThreshold
   * attribute) that will determine when the stock level
   * for a particular item is "getting low", using
   * the default Locale.
   *
   * @return 0 if only setting the threshold;
   *   1 if setting the threshold and adjusting the
   *   stock level to be equal to or above that threshold.
   */
  public int setStockThreshold (String pId, 
                                long pNumber)
       throws InventoryException {

    return setStockThreshold(pId, pNumber, getDefaultLocaleKey());
  }

  /**
   * Sets a threshold value (in the stockThreshold
   * attribute) that will determine when the stock level
   * for a particular item is "getting low", using
   * the locale specified by pLocaleKey.
   *
   * @return 0 if only setting the threshold;
   *   1 if setting the threshold and adjusting the
   *   stock level to be equal to or above that threshold.
   */
  public int setStockThreshold (String pId, 
                                long pNumber, 
                                String pLocaleKey)
       throws InventoryException {

    // Only the manager for this key is changed; other locales keep their own threshold for the
    // same id.
    return getInventoryManager(pLocaleKey).setStockThreshold(pId, pNumber);
  }

  /**
   * Sets a threshold value (in the backorderThreshold
   * attribute) that will determine when the backorder level
   * for a particular item is "getting low", using
   * the default Locale.
   *
   * @return 0 if only setting the threshold;
   *   1 if setting the threshold and adjusting the
   *   backorder level to be equal to or above that threshold.
   */
  public int setBackorderThreshold (String pId, 
                                    long pNumber)
       throws InventoryException {
    return setBackorderThreshold(pId, pNumber, getDefaultLocaleKey());
  }

  /**
   * Sets a threshold value (in the backorderThreshold
   * attribute) that will determine when the backorder level
   * for a particular item is "getting low", using
   * the locale specified by pLocaleKey.
   *
   * @return 0 if only setting the threshold;
   *   1 if setting the threshold and adjusting the
   *   backorder level to be equal to or above that threshold.
   */
  public int setBackorderThreshold (String pId, 
                                    long pNumber, 
                                    String pLocaleKey)
       throws InventoryException {
    return getInventoryManager(pLocaleKey).setBackorderThreshold(pId, pNumber);
  }

  /**
   * Sets a threshold value (in the preorderThreshold
   * attribute) that will determine when the preorder level
   * for a particular item is "getting low", using the
   * default locale
   */
  public int setPreorderThreshold (String pId, long pNumber)
       throws InventoryException {

    return setPreorderThreshold(pId, pNumber, getDefaultLocaleKey());
  }

  /**
   * Sets a threshold value (in the preorderThreshold
   * attribute) that will determine when the preorder level
   * for a particular item is "getting low", using the
   * specified locale
   */
  public int setPreorderThreshold (String pId, long pNumber, String pLocaleKey)
       throws InventoryException {
    return getInventoryManager(pLocaleKey).setPreorderThreshold(pId, pNumber);
  }


  /**
   * Sets an item's availability status (in the
   * availabilityStatus attribute) to the specified
   * value using default locale.
   *
   * @return 0 if successful.
   */
  public int setAvailabilityStatus (String pId, 
                                    int pStatus)
       throws InventoryException {
    return setAvailabilityStatus(pId, pStatus, getDefaultLocaleKey());
  }
  
  /**
   * Sets an item's availability status (in the
   * availabilityStatus attribute) to the specified
   * value using locale specified by pLocaleKey.
   *
   * @return 0 if successful.
   */
  public int setAvailabilityStatus (String pId, 
                                    int pStatus,
                                    String pLocaleKey)
       throws InventoryException {

    // The status is passed on without checking that it is a known status code.
    return getInventoryManager(pLocaleKey).setAvailabilityStatus(pId, pStatus);
  }
 

  /**
   * Sets an item's availability date (in the
   * availabilityDate attribute) to the specified date,
   * using default locale.
   *
   * @return 0 if successful.
   */
  public int setAvailabilityDate (String pId, Date pDate)
       throws InventoryException {
    return setAvailabilityDate(pId, pDate, getDefaultLocaleKey());
  }

  /**
   * Sets an item's availability date (in the
   * availabilityDate attribute) to the specified date,
   * using locale specified by pLocaleKey.
   *
   * @return 0 if successful.
   */
  public int setAvailabilityDate (String pId, Date pDate, String pLocaleKey)
       throws InventoryException {

    return getInventoryManager(pLocaleKey).setAvailabilityDate(pId, pDate);
  }

  /**
   * Queries the availability status of the given item,
   * using default locale
   *
   * @return One of the availability status values.
   */
  public int queryAvailabilityStatus (String pId)
       throws InventoryException {
    return queryAvailabilityStatus(pId, getDefaultLocaleKey());
  }

  /**
   * Queries the availability status of the given item,
   * using the locale specified by pLocaleKey.
   *
   * @return One of the availability status values.
   */
  public int queryAvailabilityStatus (String pId, String pLocaleKey)
       throws InventoryException {
    return getInventoryManager(pLocaleKey).queryAvailabilityStatus(pId);
  }


  /**
   * Queries the current stock level for an item,
   * using default locale.
   */
  public long queryStockLevel (String pId)
       throws InventoryException {
    return queryStockLevel(pId, getDefaultLocaleKey());
  }

  /**
   * Queries the current stock level for an item,
   * using the locale specified by pLocaleKey.
   */
  public long queryStockLevel (String pId, String pLocaleKey)
       throws InventoryException {
    return getInventoryManager(pLocaleKey).queryStockLevel(pId);
  }


  /**
   * Queries the current backorder level for an item
   */
  public long queryBackorderLevel (String pId)
       throws InventoryException {
    return queryBackorderLevel(pId, getDefaultLocaleKey());
  }

  /**
   * Queries the current backorder level for an item
   */
  public long queryBackorderLevel (String pId, String pLocaleKey)
       throws InventoryException {
    return getInventoryManager(pLocaleKey).queryBackorderLevel(pId);
  }


  /**
   * Queries the current preorder level for an item
   */
  public long queryPreorderLevel (String pId)
       throws InventoryException {
    return queryPreorderLevel(pId, getDefaultLocaleKey());
  }

  /**
   * Queries the current preorder level for an item
   */
  public long queryPreorderLevel (String pId, String pLocaleKey)
       throws InventoryException {
    return getInventoryManager(pLocaleKey).queryPreorderLevel(pId);
  }

  /**
   * Queries the current stock threshold for an item
   */
  public long queryStockThreshold (String pId)
       throws InventoryException {
    return queryStockThreshold(pId, getDefaultLocaleKey());
  }

  /**
   * Queries the current stock threshold for an item
   */
  public long queryStockThreshold (String pId, String pLocaleKey)
       throws InventoryException {
    return getInventoryManager(pLocaleKey).queryStockThreshold(pId);
  }


  /**
   * Queries the current backorder threshold for an item
   */
  public long queryBackorderThreshold (String pId)
       throws InventoryException {
    return queryBackorderThreshold(pId, getDefaultLocaleKey());
  }

  /**
   * Queries the current backorder threshold for an item
   */
  public long queryBackorderThreshold (String pId, String pLocaleKey)
       throws InventoryException {
    return getInventoryManager(pLocaleKey).queryBackorderThreshold(pId);
  }


  /**
   * Queries the current preorder threshold for an item
   */
  public long queryPreorderThreshold (String pId)
       throws InventoryException {
    return queryPreorderThreshold(pId, getDefaultLocaleKey());
  }

  /**
   * Queries the current preorder threshold for an item
   */
  public long queryPreorderThreshold (String pId, String pLocaleKey)
       throws InventoryException {
    return getInventoryManager(pLocaleKey).queryPreorderThreshold(pId);
  }


  /**
   * Queries the availability date for an item, using the
   * default Locale.
   */
  public Date queryAvailabilityDate (String pId)
       throws InventoryException {
    return queryAvailabilityDate(pId, getDefaultLocaleKey());
  }

  /**
   * Queries the availability date for an item, using the
   * locale specified by pLocaleKey.
   */
  public Date queryAvailabilityDate (String pId, String pLocaleKey)
       throws InventoryException {
    return getInventoryManager(pLocaleKey).queryAvailabilityDate(pId);
  }


  /**
   * Informs the inventory manager that it needs to
   * reload the specified items from its data source.
   *
   * @return 0 if successful.
   */
  public int inventoryWasUpdated (java.util.List pItemIds)
       throws InventoryException {
    return inventoryWasUpdated(pItemIds, getDefaultLocaleKey());
  }

  /**
   * Informs the inventory manager that it needs to
   * reload the specified items from its data source.
   *
   * @return 0 if successful.
   */
  public int inventoryWasUpdated (List pItemIds, 
                                  String pLocaleKey)
       throws InventoryException {
    // Only the manager for this key is told to reload; the same ids in other locales' inventories
    // are not refreshed.
    return getInventoryManager(pLocaleKey).inventoryWasUpdated(pItemIds);
  }


  /**
   * Informs the inventory manager that the specified items
   * are being touched by another application;
   * decrements the volatility  
   * in the repository so the inventory manager
   * won't continue querying the data source for these items.
   */
  public void acquireInventoryLocks (List pItemIds)
       throws InventoryException {
    // Locks are taken in one manager only, so they must be released with a key that resolves to
    // that same manager.
    acquireInventoryLocks(pItemIds, getDefaultLocaleKey());
  }
  
  /**
   * Informs the inventory manager that the specified items
   * are being touched by another application;
   * decrements the volatility  
   * in the repository so the inventory manager
   * won't continue querying the data source for these items.
   */
  public void acquireInventoryLocks (List pItemIds, String pLocaleKey)
       throws InventoryException {
    getInventoryManager(pLocaleKey).acquireInventoryLocks(pItemIds);
  }


  /**
   * Informs the inventory manager that the specified items
   * are done being touched by another application;
   * increments the volatility
   * in the repository so the inventory manager
   * can continue re-querying this data
   */
  public void releaseInventoryLocks (List pItemIds)
       throws InventoryException {
    releaseInventoryLocks(pItemIds, getDefaultLocaleKey());
  }
  
  /**
  * Informs the inventory manager that the specified items
  * are done being touched by another application;
  * increments the volatility
  * in the repository so the inventory manager
  * can continue re-querying this data
  */
 public void releaseInventoryLocks (List pItemIds, String pLocaleKey)
      throws InventoryException {
   // If this key resolves to a different manager than the one used to acquire, the original locks
   // stay in place.
   getInventoryManager(pLocaleKey).releaseInventoryLocks(pItemIds);
 }
}
