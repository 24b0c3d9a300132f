package atg.commerce.inventory;

import atg.commerce.messaging.SourceSinkTemplate;
import atg.nucleus.ServiceMap;

import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * This class multiplexes a Localizing Inventory Manager onto a set of
 * Location Inventory Managers. If a separate Inventory Manager exists for the given 
 * localKey, it will be used, otherwise it will use the default inventory manager.
 */

public class LocalizingLocationInventoryManager extends SourceSinkTemplate implements LocationInventoryManager {
  //---------------------------------------------------------------------------
  // Statics
  //---------------------------------------------------------------------------

  /** Class version string */
  public static String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/inventory/LocalizingLocationInventoryManager.java#2 $$Change: 890057 $";

  /** The default name for this inventory. */
  static final String DEFAULT_INVENTORY_NAME = "LocalizingLocationInventoryManager";

  /** String identifying a country, language,
    or both pair for which we have an inventory */
  String mDefaultLocaleKey;  

  /** Default LocationInventoryManager used when no locale key matches */
  LocationInventoryManager mDefaultInventoryManager;
 
  /** Repository of keys per country/lang to LocationInventoryManagers */ 
  ServiceMap mInventoryManagers;

  //-------------------------------------
  // Country inventories.
  //-------------------------------------

  public void setDefaultLocaleKey(String pDefaultLocaleKey) {
    // Every overload that takes no locale key routes through this value. When it is null, those
    // calls always go to the default manager, whatever the useDefaultInventoryManager flag says.
    mDefaultLocaleKey = pDefaultLocaleKey;
  }

  public String getDefaultLocaleKey() {
    return mDefaultLocaleKey;
  }
  public void setDefaultInventoryManager(LocationInventoryManager pDefaultInventoryManager) {
    mDefaultInventoryManager = pDefaultInventoryManager;
  }
 
  public LocationInventoryManager getDefaultInventoryManager() {
    return mDefaultInventoryManager;
  }
  /**
   * Values are looked up by locale key. Any value that is not a LocationInventoryManager counts as
   * absent.
   */
  public void setInventoryManagers(ServiceMap pInventoryManagers) {
    mInventoryManagers = pInventoryManagers;
  }

  public ServiceMap getInventoryManagers() {
    return mInventoryManagers;
  }

  /**
   * Keep track of whether or not to use the default inventory
   * if localKey is not found.
   */
  boolean mUseDefaultInventoryManager = true;
  /**
   * Only consulted when a non-null key finds no matching manager in a map that is set.
   */
  public void setUseDefaultInventoryManager(boolean pUseDefaultInventoryManager) {
    mUseDefaultInventoryManager = pUseDefaultInventoryManager;
  }

  public boolean isUseDefaultInventoryManager() {
    return mUseDefaultInventoryManager;
  }


  /**
   * Scope Management method.
   * Get the appropriate inventoryManager for this scope.
   * If none is found then return the default manager, or null
   * when the default manager is not to be used.
   */
  public LocationInventoryManager getInventoryManager(String pLocaleKey) {
    // Start from the default manager. A null key or an unset map then falls through to it, and in
    // those two cases the useDefaultInventoryManager flag is never consulted. If no default was
    // ever set, this is null as well.
    LocationInventoryManager mgr = getDefaultInventoryManager();

    // The lookup only happens when both the key and the map are present. For example, with key
    // "fr" and a map holding "fr" mapped to a LocationInventoryManager, that manager is used. With
    // a null key the default is returned even when the flag is false.
    if ((pLocaleKey != null) && (getInventoryManagers() != null)) {
      Object obj = getInventoryManagers().get(pLocaleKey);
      // An entry that is not a LocationInventoryManager is handled exactly like a missing key.
      // instanceof also rejects the null that get returns for an absent key.
      if (obj instanceof LocationInventoryManager) {
        mgr = (LocationInventoryManager) obj;
        if (isLoggingDebug())
          logDebug("Using alternate location inventory manager: " + mgr);
      } else {
        // The flag only decides this miss case: a non-null key, a map that is set, and no usable
        // entry.
        if (isUseDefaultInventoryManager()) {
          // On this path mgr still holds the default manager, and that is what gets logged
          // (possibly null).
          if (isLoggingDebug())
            logDebug("Using default location inventory manager: " + mgr);
        } else {
          if (isLoggingDebug())
            logDebug("Alternate location inventory manager not found; not using the default");
          // This is the only place that returns null on purpose. Every delegating method below
          // calls through the result without a null check, so with the flag off an unmatched key
          // ends in a NullPointerException rather than an InventoryException.
          return null;
        }
      }
    }
    // Either the manager mapped to the key or the default manager.
    return mgr;
  }

  //---------------------------------------------------------------------------
  // Basic information
  //---------------------------------------------------------------------------

  /** Returns a human-readable name for this inventory. */
  public String getInventoryName(String pLocaleKey) {
    // The name comes from whichever manager the key resolves to, not from this multiplexer.
    return getInventoryManager(pLocaleKey).getInventoryName();
  }
  //---------------------------------------------------------------------------
  // Operations
  //---------------------------------------------------------------------------

  /**
   * Pull pHowMany units from the inventory.
   * Returns the number of units (possibly zero
   * heh heh).
   */
  public int purchase
    (String pId, 
     long pHowMany,
     String pLocationId,
     String pLocaleKey) 
  throws InventoryException
  {
    // The manager is resolved afresh from pLocaleKey on every call and nothing is remembered.
    // Later calls for the same item must pass the same key to reach the same stock. The return
    // value and any InventoryException come straight from the delegate.
    return getInventoryManager(pLocaleKey).purchase(pId, pHowMany, pLocationId);
  }

  /**
   * Purchase pHowMany units off a backorder.  This method is unneccessary
   * for some inventories.
   */
  public int purchaseOffBackorder(String pId, long pHowMany, String pLocationId,String pLocaleKey)
    throws InventoryException
  {
    return getInventoryManager(pLocaleKey).purchaseOffBackorder(pId, pHowMany, pLocationId);
  }

  /**
   * Purchase pHowMany units off a preorder.  This method is unnecessary
   * for some inventories.
   */
  public int purchaseOffPreorder(String pId, long pHowMany,String pLocationId,String pLocaleKey)
    throws InventoryException
  {
    return getInventoryManager(pLocaleKey).purchaseOffPreorder(pId, pHowMany, pLocationId);
  }
  
  /**
   * Preorder pHowMany units.
   */
  public int preorder(String pId, long pHowMany,String pLocationId, 
                      String pLocaleKey) throws InventoryException {
    return getInventoryManager(pLocaleKey).preorder(pId, pHowMany, pLocationId);
  }
  
  /**
   * Backorder pHowMany units.
   */
  public int backorder (String pId, long pHowMany,String pLocationId, String pLocaleKey) throws InventoryException {
    return getInventoryManager(pLocaleKey).backorder(pId, pHowMany, pLocationId);
  }
 
  /**
   * Set the stock level.
   */
  public int setStockLevel(String pId, long pNumber,String pLocationId, String pLocaleKey)
    throws InventoryException
  {
    // The new level is passed through unchanged. The delegate alone decides what an out-of-range
    // value does.
    return getInventoryManager(pLocaleKey).setStockLevel(pId, pNumber, pLocationId);
  }

  /**
   * Set the backorder level.
   */
  public int setBackorderLevel(String pId, long pNumber,String pLocationId, String pLocaleKey)
    throws InventoryException
  {
    return getInventoryManager(pLocaleKey).setBackorderLevel(pId, pNumber, pLocationId);
  }

  /**
   * Set the preorder level.
   */
  public int setPreorderLevel(String pId, long pNumber,String pLocationId, String pLocaleKey)
    throws InventoryException
  {
    return getInventoryManager(pLocaleKey).setPreorderLevel(pId, pNumber, pLocationId);
  }

  /**
   * Increase the stock level by pNumber
   */
  public int increaseStockLevel(String pId, long pNumber,String pLocationId, String pLocaleKey)
    throws InventoryException
  {
    return getInventoryManager(pLocaleKey).increaseStockLevel(pId, pNumber, pLocationId);
  }

  /**
   * Decrease the stock level by pNumber
   */
  public int decreaseStockLevel(String pId, long pNumber,String pLocationId, String pLocaleKey)
    throws InventoryException
  {
    // pNumber is not checked here. Any range rule, such as for negative or oversized amounts, is
    // left to the delegate.
    return getInventoryManager(pLocaleKey).decreaseStockLevel(pId, pNumber, pLocationId);
  }

  /**
   * Increase the backorder level by pNumber
   */
  public int increaseBackorderLevel(String pId, long pNumber,String pLocationId, String pLocaleKey)
    throws InventoryException
  {
    return getInventoryManager(pLocaleKey).increaseBackorderLevel(pId, pNumber, pLocationId);
  }

  /**
   * Decrease the backorder level by pNumber
   */
  public int decreaseBackorderLevel(String pId, long pNumber,String pLocationId, String pLocaleKey)
    throws InventoryException
  {
    return getInventoryManager(pLocaleKey).decreaseBackorderLevel(pId, pNumber, pLocationId);
  }

  /**
   * Increase the preorder level by pNumber
   */
  public int increasePreorderLevel(String pId, long pNumber,String pLocationId, String pLocaleKey)
    throws InventoryException
  {
    return getInventoryManager(pLocaleKey).increasePreorderLevel(pId, pNumber, pLocationId);
  }

  /**
   * Decrease the preorder level by pNumber
   */
  public int decreasePreorderLevel(String pId, long pNumber,String pLocationId, String pLocaleKey)
    throws InventoryException
  {
    return getInventoryManager(pLocaleKey).decreasePreorderLevel(pId, pNumber, pLocationId);
  }

  /**
   * Set the stock threshold.
   */
  public int setStockThreshold(String pId, long pNumber,String pLocationId, String pLocaleKey)
    throws InventoryException
  {
    return getInventoryManager(pLocaleKey).setStockThreshold(pId, pNumber, pLocationId);
  }

  /**
   * Set the backorder threshold.
   */
  public int setBackorderThreshold(String pId, long pNumber,String pLocationId, String pLocaleKey)
    throws InventoryException
  {
    return getInventoryManager(pLocaleKey).setBackorderThreshold(pId, pNumber, pLocationId);
  }

  /**
   * Set the preorder threshold.
   */
  public int setPreorderThreshold(String pId, long pNumber,String pLocationId, String pLocaleKey)
    throws InventoryException
  {
    return getInventoryManager(pLocaleKey).setPreorderThreshold(pId, pNumber, pLocationId);
  }

  /**
   * Set the availability status.  The legal values are defined in
   * AvailabilityStatus.
   */
  public int setAvailabilityStatus(String pId, int pStatus,String pLocationId, String pLocaleKey)
    throws InventoryException
  {
    // pStatus is not validated here. Whether it is one of the AvailabilityStatus values is up to
    // the delegate.
    return getInventoryManager(pLocaleKey).setAvailabilityStatus(pId, pStatus, pLocationId);
  }

  /**
   * Set the availability date.  The given date might be before,
   * after, or now.  Call setAvailabilityStatus to set whether
   * the item is in stock, backordered, and so on.
   */
  public int setAvailabilityDate(String pId, Date pDate,String pLocationId, String pLocaleKey)
    throws InventoryException
  {
    return getInventoryManager(pLocaleKey).setAvailabilityDate(pId, pDate, pLocationId);
  }

  /**
   * Query the product's availability status.
   */
  public int queryAvailabilityStatus(String pId,String pLocationId,  String pLocaleKey)
    throws InventoryException
  {
    return getInventoryManager(pLocaleKey).queryAvailabilityStatus(pId, pLocationId);
  }

  /**
   * Query the product's stock level.
   */
  public long queryStockLevel(String pId,String pLocationId, String pLocaleKey)
    throws InventoryException
  {
    return getInventoryManager(pLocaleKey).queryStockLevel(pId, pLocationId);
  }

  /**
   * Query the product's backorder level.
   */
  public long queryBackorderLevel (String pId,String pLocationId, String pLocaleKey)
    throws InventoryException
  {
    return getInventoryManager(pLocaleKey).queryBackorderLevel(pId, pLocationId);
  }

  /**
   * Query the product's preorder level.
   */
  public long queryPreorderLevel(String pId,String pLocationId, String pLocaleKey)
    throws InventoryException
  {
    return getInventoryManager(pLocaleKey).queryPreorderLevel(pId, pLocationId);
  }

  /**
   * Query the product's stock threshold.
   */
  public long queryStockThreshold(String pId,String pLocationId, String pLocaleKey)
    throws InventoryException
  {
    return getInventoryManager(pLocaleKey).queryStockThreshold(pId, pLocationId);
  }

  /**
   * Query the product's backorder threshold.
   */
  public long queryBackorderThreshold (String pId,String pLocationId, String pLocaleKey)
    throws InventoryException
  {
    return getInventoryManager(pLocaleKey).queryBackorderThreshold(pId, pLocationId);
  }

  /**
   * Query the product's preorder threshold.
   */
  public long queryPreorderThreshold (String pId,String pLocationId, String pLocaleKey)
    throws InventoryException
  {
    return getInventoryManager(pLocaleKey).queryPreorderThreshold(pId, pLocationId);
  }

  /**
   * Query the product's availability date.
   */
  public Date queryAvailabilityDate (String pId,String pLocationId, String pLocaleKey)
    throws InventoryException
  {
    return getInventoryManager(pLocaleKey).queryAvailabilityDate(pId, pLocationId);
  }

  /**
   * Tell the inventory warehouse that these items were updated.
   * This might be called by local inventory,
   * or by an administrator.
   */
  public int inventoryWasUpdated(List pItemIds,String pLocationId, String pLocaleKey)
    throws InventoryException
  {
    // The whole list goes to one manager, the one chosen by pLocaleKey. A single call cannot
    // spread items across several managers.
    return getInventoryManager(pLocaleKey).inventoryWasUpdated(pItemIds, pLocationId);
  }

  /**
   * Acquire exclusive access to the given items.
   */
  public void acquireInventoryLocks(List pItemIds,String pLocationId,  String pLocaleKey)
    throws InventoryException
  {
    // Acquire and release each resolve their manager on their own. Release with the same locale
    // key and location used here, or the release goes to a different manager than the one holding
    // the locks.
    getInventoryManager(pLocaleKey).acquireInventoryLocks(pItemIds, pLocationId);
  }

  /**
   * Release exclusive lock for given items.
   */
  public void releaseInventoryLocks  (List pItemIds,String pLocationId,  String pLocaleKey)
    throws InventoryException
  {
    // This must resolve to the same manager as the matching acquire. A different pLocaleKey can
    // send it elsewhere.
    getInventoryManager(pLocaleKey).releaseInventoryLocks(pItemIds, pLocationId);
  }

  //---------------------------------------------------------------------------
  // Collected operations
  //---------------------------------------------------------------------------

  /**
   * Query the inventory information for the given product.
   */
  public InventoryInfo queryInventoryInformation(String pId, String pLocationId, String pLocaleKey)
    throws InventoryException
  {
    return getInventoryManager(pLocaleKey).queryInventoryInformation(pId, pLocationId);
  }

  /**
   * Query the inventory information for the given products.
   */
  public Collection<InventoryInfo> queryInventoryInformation(Collection<String> pItemIds,String pLocationId,  String pLocaleKey)
      throws InventoryException
  {
    // One delegate call covers every id, so the whole batch is answered by the single manager for
    // pLocaleKey.
    return getInventoryManager(pLocaleKey).queryInventoryInformation(pItemIds, pLocationId);
  }

  /**
   * Query the inventory information for the given products and locations.
   */
  public Collection<InventoryInfo> queryInventoryInformation(String pId, Collection<String> pLocationIds,String pLocaleKey) 
    throws InventoryException
  {
    // All locations are queried through the one manager chosen by pLocaleKey. This does not query
    // each location's manager separately.
    return getInventoryManager(pLocaleKey).queryInventoryInformation(pId, pLocationIds);
  }

  /**
   * Query the inventory information for the given products and locations.
   */
  public Collection<InventoryInfo> queryInventoryInformation(Collection<String> pItemIds,Collection<String> pLocationIds,String pLocaleKey)
    throws InventoryException
  {
    // Both collections go to one manager. Mixing locales in a batch needs separate calls with
    // different keys.
    return getInventoryManager(pLocaleKey).queryInventoryInformation(pItemIds, pLocationIds);
  }
  
  /**
   * Query the availableToPromise information for the given product and location.
   */
  public atg.commerce.inventory.AvailableToPromise 
        queryAvailableToPromise(java.lang.String pItemId, java.lang.String pLocationId,String pLocaleKey) 
  throws InventoryException {
	  // Answered by the manager for pLocaleKey only. Other managers in the map are not consulted.
	  return getInventoryManager(pLocaleKey).queryAvailableToPromise(pItemId, pLocationId);
  }

  //---------------------------------------------------------------------------
  // Convenience operations
  //---------------------------------------------------------------------------

  /** Returns a human-readable name for this inventory. */
  public String getInventoryName() {
    // Resolved with the default locale key. When that key is null, the default manager's name is
    // returned.
    return getInventoryName(getDefaultLocaleKey());
  }

  /**
   * Pull pHowMany units from the inventory.
   * Returns the number of units (possibly zero
   * heh heh).
   */
  public int purchase (String pId, long pHowMany)
    throws InventoryException
  {
    // This is a two-step chain. The location is filled in as null here, then the three-argument
    // overload adds the default locale key. So purchase(id, 5) ends up as purchase(id, 5, null,
    // defaultKey) on the resolved manager, and the null location reaches the delegate unchanged.
    return purchase(pId, pHowMany,null);
  }

  /**
   * Purchase pHowMany units off a backorder.  This method is unneccessary
   * for some inventories.
   */
  public int purchaseOffBackorder (String pId, long pHowMany)
    throws InventoryException
  {
    return purchaseOffBackorder(pId, pHowMany,null);
  }

  /**
   * Purchase pHowMany units off a preorder.  This method is unnecessary
   * for some inventories.
   */
  public int purchaseOffPreorder (String pId, long pHowMany)
    throws InventoryException
  {
    return purchaseOffPreorder(pId, pHowMany,null);
  }
  
  /**
   * Preorder pHowMany units.
   */
  public int preorder(String pId, long pHowMany) 
    throws InventoryException {
    return preorder(pId, pHowMany,null);
  }
  
  /**
   * Backorder pHowMany units.
   */
  public int backorder(String pId, long pHowMany) 
    throws InventoryException {
    return backorder(pId, pHowMany,null);
  }
 
  /**
   * Set the stock level.
   */
  public int setStockLevel(String pId, long pNumber)
    throws InventoryException
  {
    return setStockLevel(pId, pNumber,null);
  }

  /**
   * Set the backorder level.
   */
  public int setBackorderLevel(String pId, long pNumber)
    throws InventoryException
  {
    return setBackorderLevel(pId, pNumber,null);
  }

  /**
   * Set the preorder level.
   */
  public int setPreorderLevel(String pId, long pNumber)
    throws InventoryException
  {
    return setPreorderLevel(pId, pNumber,null);
  }

  /**
   * Increase the stock level by pNumber
   */
  public int increaseStockLevel(String pId, long pNumber)
    throws InventoryException
  {
    return increaseStockLevel(pId, pNumber,null);
  }

  /**
   * Decrease the stock level by pNumber
   */
  public int decreaseStockLevel(String pId, long pNumber)
    throws InventoryException
  {
    return decreaseStockLevel(pId, pNumber,null);
  }

  /**
   * Increase the backorder level by pNumber
   */
  public int increaseBackorderLevel(String pId, long pNumber)
    throws InventoryException
  {
    return increaseBackorderLevel(pId, pNumber,null);
  }

  /**
   * Decrease the backorder level by pNumber
   */
  public int decreaseBackorderLevel(String pId, long pNumber)
    throws InventoryException
  {
    return decreaseBackorderLevel(pId, pNumber,null);
  }

  /**
   * Increase the preorder level by pNumber
   */
  public int increasePreorderLevel(String pId, long pNumber)
    throws InventoryException
  {
    return increasePreorderLevel(pId, pNumber,null);
  }

  /**
   * Decrease the preorder level by pNumber
   */
  public int decreasePreorderLevel(String pId, long pNumber)
    throws InventoryException
  {
    return decreasePreorderLevel(pId, pNumber,null);
  }

  /**
   * Set the stock threshold.
   */
  public int setStockThreshold(String pId, long pNumber)
    throws InventoryException
  {
    return setStockThreshold(pId, pNumber,null);
  }

  /**
   * Set the backorder threshold.
   */
  public int setBackorderThreshold(String pId, long pNumber)
    throws InventoryException
  {
    return setBackorderThreshold(pId, pNumber,null);
  }

  /**
   * Set the preorder threshold.
   */
  public int setPreorderThreshold(String pId, long pNumber)
    throws InventoryException
  {
    return setPreorderThreshold(pId, pNumber,null);
  }

  /**
   * Set the availability status.  The legal values are defined in
   * AvailabilityStatus.
   */
  public int setAvailabilityStatus(String pId, int pStatus)
    throws InventoryException
  {
    return setAvailabilityStatus(pId, pStatus,null);
  }

  /**
   * Set the availability date.  The given date might be before,
   * after, or now.  Call setAvailabilityStatus to set whether
   * the item is in stock, backordered, and so on.
   */
  public int setAvailabilityDate(String pId, Date pDate)
    throws InventoryException
  {
    return setAvailabilityDate(pId, pDate,null);
  }

  /**
   * Query the product's availability status.
   */
  public int queryAvailabilityStatus (String pId)
    throws InventoryException
  {
    return queryAvailabilityStatus(pId,null);
  }

  /**
   * Query the product's stock level.
   */
  public long queryStockLevel(String pId)
    throws InventoryException
  {
    return queryStockLevel(pId,null);
  }

  /**
   * Query the product's backorder level.
   */
  public long queryBackorderLevel (String pId)
    throws InventoryException
  {
    return queryBackorderLevel(pId,null);
  }

  /**
   * Query the product's preorder level.
   */
  public long queryPreorderLevel(String pId)
    throws InventoryException
  {
    return queryPreorderLevel(pId,null);
  }

  /**
   * Query the product's stock threshold.
   */
  public long queryStockThreshold(String pId)
    throws InventoryException
  {
    return queryStockThreshold(pId,null);
  }

  /**
   * Query the product's backorder threshold.
   */
  public long queryBackorderThreshold (String pId)
    throws InventoryException
  {
    return queryBackorderThreshold(pId,null);
  }

  /**
   * Query the product's preorder threshold.
   */
  public long queryPreorderThreshold (String pId)
    throws InventoryException
  {
    return queryPreorderThreshold(pId,null);
  }

  /**
   * Query the product's availability date.
   */
  public Date queryAvailabilityDate (String pId)
    throws InventoryException
  {
    return queryAvailabilityDate(pId,null);
  }

  /**
   * Tell the inventory warehouse that these items were updated.
   * This might be called by local inventory,
   * or by an administrator.
   */
  public int inventoryWasUpdated(List pItemIds)
    throws InventoryException
  {
    return inventoryWasUpdated(pItemIds,null);
  }

  /**
   * Acquire exclusive access to the given items.
   */
  public void acquireInventoryLocks(List pItemIds)
    throws InventoryException
  {
    // Same chain as the other convenience methods: a null location, then the default locale key.
    // The matching release without a location resolves to the same manager only while the default
    // key stays unchanged between the two calls.
    acquireInventoryLocks(pItemIds,null);
  }

  /**
   * Release exclusive lock for given items.
   */
  public void releaseInventoryLocks  (List pItemIds)
    throws InventoryException
  {
    // Resolves exactly like acquireInventoryLocks(List), through a null location and the default
    // locale key.
    releaseInventoryLocks(pItemIds,null);
  }
  
  //---------------------------------------------------------------------------
  // Convenience operations(Location related)
  //---------------------------------------------------------------------------

  /**
   * Pull pHowMany units from the inventory.
   * Returns the number of units (possibly zero
   * heh heh).
   */
  public int purchase (String pId, long pHowMany,String pLocationId)
    throws InventoryException
  {
    // The three-argument location overloads are where the default locale key is filled in. Every
    // overload without a locale key ends up here or in a sibling method.
    return purchase(pId, pHowMany,pLocationId,getDefaultLocaleKey());
  }

  /**
   * Purchase pHowMany units off a backorder.  This method is unneccessary
   * for some inventories.
   */
  public int purchaseOffBackorder (String pId, long pHowMany,String pLocationId)
    throws InventoryException
  {
    return purchaseOffBackorder(pId, pHowMany,pLocationId,getDefaultLocaleKey());
  }

  /**
   * Purchase pHowMany units off a preorder.  This method is unnecessary
   * for some inventories.
   */
  public int purchaseOffPreorder (String pId, long pHowMany,String pLocationId)
    throws InventoryException
  {
    return purchaseOffPreorder(pId, pHowMany,pLocationId,getDefaultLocaleKey());
  }
  
  /**
   * Preorder pHowMany units.
   */
  public int preorder(String pId, long pHowMany,String pLocationId) 
    throws InventoryException {
    return preorder(pId, pHowMany,pLocationId,getDefaultLocaleKey());
  }
  
  /**
   * Backorder pHowMany units.
   */
  public int backorder(String pId, long pHowMany,String pLocationId) 
    throws InventoryException {
    return backorder(pId, pHowMany,pLocationId,getDefaultLocaleKey());
  }
 
  /**
   * Set the stock level.
   */
  public int setStockLevel(String pId, long pNumber,String pLocationId)
    throws InventoryException
  {
    return setStockLevel(pId, pNumber,pLocationId,getDefaultLocaleKey());
  }

  /**
   * Set the backorder level.
   */
  public int setBackorderLevel(String pId, long pNumber,String pLocationId)
    throws InventoryException
  {
    return setBackorderLevel(pId, pNumber,pLocationId,getDefaultLocaleKey());
  }

  /**
   * Set the preorder level.
   */
  public int setPreorderLevel(String pId, long pNumber,String pLocationId)
    throws InventoryException
  {
    return setPreorderLevel(pId, pNumber,pLocationId,getDefaultLocaleKey());
  }

  /**
   * Increase the stock level by pNumber
   */
  public int increaseStockLevel(String pId, long pNumber,String pLocationId)
    throws InventoryException
  {
    return increaseStockLevel(pId, pNumber,pLocationId,getDefaultLocaleKey());
  }

  /**
   * Decrease the stock level by pNumber
   */
  public int decreaseStockLevel(String pId, long pNumber,String pLocationId)
    throws InventoryException
  {
    return decreaseStockLevel(pId, pNumber,pLocationId,getDefaultLocaleKey());
  }

  /**
   * Increase the backorder level by pNumber
   */
  public int increaseBackorderLevel(String pId, long pNumber,String pLocationId)
    throws InventoryException
  {
    return increaseBackorderLevel(pId, pNumber,pLocationId,getDefaultLocaleKey());
  }

  /**
   * Decrease the backorder level by pNumber
   */
  public int decreaseBackorderLevel(String pId, long pNumber,String pLocationId)
    throws InventoryException
  {
    return decreaseBackorderLevel(pId, pNumber,pLocationId,getDefaultLocaleKey());
  }

  /**
   * Increase the preorder level by pNumber
   */
  public int increasePreorderLevel(String pId, long pNumber,String pLocationId)
    throws InventoryException
  {
    return increasePreorderLevel(pId, pNumber,pLocationId,getDefaultLocaleKey());
  }

  /**
   * Decrease the preorder level by pNumber
   */
  public int decreasePreorderLevel(String pId, long pNumber,String pLocationId)
    throws InventoryException
  {
    return decreasePreorderLevel(pId, pNumber,pLocationId,getDefaultLocaleKey());
  }

  /**
   * Set the stock threshold.
   */
  public int setStockThreshold(String pId, long pNumber,String pLocationId)
    throws InventoryException
  {
    return setStockThreshold(pId, pNumber,pLocationId,getDefaultLocaleKey());
  }

  /**
   * Set the backorder threshold.
   */
  public int setBackorderThreshold(String pId, long pNumber,String pLocationId)
    throws InventoryException
  {
    return setBackorderThreshold(pId, pNumber,pLocationId,getDefaultLocaleKey());
  }

  /**
   * Set the preorder threshold.
   */
  public int setPreorderThreshold(String pId, long pNumber,String pLocationId)
    throws InventoryException
  {
    return setPreorderThreshold(pId, pNumber,pLocationId,getDefaultLocaleKey());
  }

  /**
   * Set the availability status.  The legal values are defined in
   * AvailabilityStatus.
   */
  public int setAvailabilityStatus(String pId, int pStatus,String pLocationId)
    throws InventoryException
  {
    return setAvailabilityStatus(pId, pStatus,pLocationId,getDefaultLocaleKey());
  }

  /**
   * Set the availability date.  The given date might be before,
   * after, or now.  Call setAvailabilityStatus to set whether
   * the item is in stock, backordered, and so on.
   */
  public int setAvailabilityDate(String pId, Date pDate,String pLocationId)
    throws InventoryException
  {
    return setAvailabilityDate(pId, pDate,pLocationId,getDefaultLocaleKey());
  }

  /**
   * Query the product's availability status.
   */
  public int queryAvailabilityStatus (String pId,String pLocationId)
    throws InventoryException
  {
    return queryAvailabilityStatus(pId,pLocationId,getDefaultLocaleKey());
  }

  /**
   * Query the product's stock level.
   */
  public long queryStockLevel(String pId,String pLocationId)
    throws InventoryException
  {
    return queryStockLevel(pId,pLocationId,getDefaultLocaleKey());
  }

  /**
   * Query the product's backorder level.
   */
  public long queryBackorderLevel (String pId,String pLocationId)
    throws InventoryException
  {
    return queryBackorderLevel(pId,pLocationId,getDefaultLocaleKey());
  }

  /**
   * Query the product's preorder level.
   */
  public long queryPreorderLevel(String pId,String pLocationId)
    throws InventoryException
  {
    return queryPreorderLevel(pId,pLocationId,getDefaultLocaleKey());
  }

  /**
   * Query the product's stock threshold.
   */
  public long queryStockThreshold(String pId,String pLocationId)
    throws InventoryException
  {
    return queryStockThreshold(pId,pLocationId,getDefaultLocaleKey());
  }

  /**
   * Query the product's backorder threshold.
   */
  public long queryBackorderThreshold (String pId,String pLocationId)
    throws InventoryException
  {
    return queryBackorderThreshold(pId,pLocationId,getDefaultLocaleKey());
  }

  /**
   * Query the product's preorder threshold.
   */
  public long queryPreorderThreshold (String pId,String pLocationId)
    throws InventoryException
  {
    return queryPreorderThreshold(pId,pLocationId,getDefaultLocaleKey());
  }

  /**
   * Query the product's availability date.
   */
  public Date queryAvailabilityDate (String pId,String pLocationId)
    throws InventoryException
  {
    return queryAvailabilityDate(pId,pLocationId,getDefaultLocaleKey());
  }

  /**
   * Tell the inventory warehouse that these items were updated.
   * This might be called by local inventory,
   * or by an administrator.
   */
  public int inventoryWasUpdated(List pItemIds,String pLocationId) 
    throws InventoryException
  {
    return inventoryWasUpdated(pItemIds,pLocationId,getDefaultLocaleKey());
  }

  /**
   * Acquire exclusive access to the given items.
   */
  public void acquireInventoryLocks(List pItemIds,String pLocationId)
    throws InventoryException
  {
    // The default locale key is read at call time. Changing it between acquire and release makes
    // the two calls reach different managers.
    acquireInventoryLocks(pItemIds,pLocationId,getDefaultLocaleKey());
  }

  /**
   * Release exclusive lock for given items.
   */
  public void releaseInventoryLocks(List pItemIds,String pLocationId)
    throws InventoryException
  {
    releaseInventoryLocks(pItemIds,pLocationId,getDefaultLocaleKey());
  }

  //---------------------------------------------------------------------------
  // Collected operations
  //---------------------------------------------------------------------------

  /**
   * Query the inventory information for the given product.
   */
  public InventoryInfo queryInventoryInformation(String pId, String pLocationId)
    throws InventoryException
  {
     // Java picks among these overloads by static argument types. A String id lands here, while a
     // Collection of ids goes to the batch versions.
     return queryInventoryInformation(pId,pLocationId,getDefaultLocaleKey());
  }

  /**
   * Query the inventory information for the given products.
   */
  public Collection<InventoryInfo> queryInventoryInformation(Collection<String> pItemIds,String pLocationId)
      throws InventoryException
  {
    return queryInventoryInformation(pItemIds,pLocationId,getDefaultLocaleKey());
  }

  /**
   * Query the inventory information for the given products and locations.
   */
  public Collection<InventoryInfo> queryInventoryInformation(String pId, Collection<String> pLocationIds) 
    throws InventoryException
  {
    // A single id with many locations still makes one call on one manager, the one chosen by the
    // default locale key.
    return queryInventoryInformation(pId,pLocationIds,getDefaultLocaleKey());
  }

  /**
   * Query the inventory information for the given products and locations.
   */
  public Collection<InventoryInfo> queryInventoryInformation(Collection<String> pItemIds,Collection<String> pLocationIds)
    throws InventoryException
  {
    return queryInventoryInformation(pItemIds,pLocationIds,getDefaultLocaleKey());
  }

  /**
   * Query the availableToPromise information for the given product and location.
   */
  public atg.commerce.inventory.AvailableToPromise 
        queryAvailableToPromise(java.lang.String pItemId, java.lang.String pLocationId) 
  throws InventoryException {
	  return queryAvailableToPromise(pItemId,pLocationId,getDefaultLocaleKey());
  }
}
