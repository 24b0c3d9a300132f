package atg.commerce.inventory;

import atg.service.cache.AbstractCache;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Serves inventory queries from mInventoryCache and forwards every change to
 * mUncachedInventoryManager, removing the affected cache entry first. A cache key is the bare item
 * id, or item id plus delimiter plus location id when a location is given. So one item's
 * location-less entry and its per-location entries are separate, and a write evicts only the entry
 * that matches its own location argument.
 */
public class CachingInventoryManager
  implements LocationInventoryManager
{

  //-------------------------------------
  /**
   * Class version string
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/inventory/CachingInventoryManager.java#2 $$Change: 890057 $";
  //-------------------------------------

  //-------------------------------------
  /** Error code for when the Uncached Inventory Manager is not set */
  public static final int UNCACHED_INVENTORY_MANAGER_NOT_SET = 100;
  //-------------------------------------

  //-------------------------------------
  // property: InventoryCache
  AbstractCache mInventoryCache;
  
  /**
   * Sets property InventoryCache
   **/
  public void setInventoryCache(AbstractCache pInventoryCache)
  {
    // Must be set before any query or flush, and before any write made while a delegate is set.
    // None of these paths checks it for null.
    mInventoryCache = pInventoryCache;
  }

  /**
   * @return property InventoryCache
   **/
  public AbstractCache getInventoryCache()
  {
    return mInventoryCache;
  }
  //-------------------------------------

  //-------------------------------------
  // property: UncachedInventoryManager
  InventoryManager mUncachedInventoryManager;
  
  /**
   * Sets property UncachedInventoryManager
   **/
  public void setUncachedInventoryManager(InventoryManager pUncachedInventoryManager)
  {
    // May be left null. Writes then return 100 and evict nothing, lock calls do nothing, and
    // queries still read whatever the cache holds.
    mUncachedInventoryManager = pUncachedInventoryManager;
  }

  /**
   * @return property UncachedInventoryManager
   **/
  public InventoryManager getUncachedInventoryManager()
  {
    return mUncachedInventoryManager;
  }
  //-------------------------------------

  //-------------------------------------
  // property: Delimiter
  String mDelimiter = "-";

  /**
   * Sets property Delimiter
   **/
  public void setDelimiter(
    String pDelimiter)
  {
    // Cached per-location entries keep the keys built with the old delimiter. After a change no
    // lookup builds those keys again, and they remain until flushed or dropped by the cache.
    mDelimiter = pDelimiter;
  }

  /**
   * @return property Delimiter
   **/
  public String getDelimiter()
  {
    return mDelimiter;
  }
  //-------------------------------------

  //-------------------------------------
  // property: InventoryName
  private String mInventoryName = "CachingInventoryManager";

  /**
   * Sets property InventoryName
   **/
  public void setInventoryName(String pInventoryName)
  {
    mInventoryName = pInventoryName;
  }

  /**
   * @return property InventoryName
   **/
  public String getInventoryName()
  {
    return mInventoryName;
  }
  //-------------------------------------

  //-------------------------------------
  /**
   * Purchases quantity of item with id <code>pItemId</code> from <code>pLocationId</code>.
   *
   * @param pItemId  the id of the item
   * @param pHowMany the quantity
   * @param pLocationId the id of the location, Inventory System may not use this;
   * however, this parameter must be specified in the case where an Uncached Inventory Manager
   * which is also a LocationInventoryManager is used
   * @return whether or not the call was successful
   * @throws InventoryException if fails
   **/
  public int purchase(String pItemId, long pHowMany, String pLocationId) throws InventoryException
  {


    // Returns 100 (UNCACHED_INVENTORY_MANAGER_NOT_SET) instead of throwing, and does so before the
    // cache is touched, so nothing is evicted when no delegate is set. Callers must check the
    // returned int for this code.
    if (mUncachedInventoryManager == null) {
      return UNCACHED_INVENTORY_MANAGER_NOT_SET;
    }

    // We checked that uncachedInventoryManager is non-null
    mInventoryCache.remove(getKey(pItemId, pLocationId));

    // The entry was removed before this call, so the old cached value is gone even if the delegate
    // throws. The removed key includes pLocationId even when the delegate is not a
    // LocationInventoryManager. In that case the location-less call below runs, yet only
    // "sku1-store7" was evicted, not "sku1".
    if ((mUncachedInventoryManager instanceof LocationInventoryManager)&&(pLocationId!=null)) {
      return ((LocationInventoryManager)mUncachedInventoryManager).purchase(pItemId,pHowMany,pLocationId);      

    } else {
      // Reached when pLocationId is null or the delegate lacks the location form; the location is
      // then dropped from the delegate call.
      return mUncachedInventoryManager.purchase(pItemId,pHowMany);
    }
  }

  /**
   * Purchases quantity of item with id <code>pItemId</code> from <code>pLocationId</code>, item must be backorderable.
   *
   * @param pItemId  the id of the item
   * @param pHowMany the quantity
   * @param pLocationId the id of the location ,Inventory System may not use this;
   * however, this parameter must be specified in the case where an Uncached Inventory Manager
   * which is also a LocationInventoryManager is used
   * @return whether or not the call was successful
   * @throws InventoryException if fails
   **/
  public int purchaseOffBackorder(String pItemId, long pHowMany, String pLocationId) throws InventoryException
  {


    // Same steps as purchase: return 100 with no delegate, evict the key for pItemId and
    // pLocationId, then use the location form only for a LocationInventoryManager delegate with a
    // non-null location.
    if (mUncachedInventoryManager == null) {
      return UNCACHED_INVENTORY_MANAGER_NOT_SET;
    }

    // We checked that uncachedInventoryManager is non-null
    mInventoryCache.remove(getKey(pItemId, pLocationId));

    if ((mUncachedInventoryManager instanceof LocationInventoryManager)&&(pLocationId!=null)) {
      return ((LocationInventoryManager)mUncachedInventoryManager).purchaseOffBackorder(pItemId,pHowMany,pLocationId);      
    } else {
      return mUncachedInventoryManager.purchaseOffBackorder(pItemId,pHowMany);  
    }
  }

  /**
   * Purchases quantity of item with id <code>pItemId</code> from <code>pLocationId</code>, item must be preorderable.
   *
   * @param pItemId  the id of the item
   * @param pHowMany the quantity
   * @param pLocationId the id of the location ,Inventory System may not use this;
   * however, this parameter must be specified in the case where an Uncached Inventory Manager
   * which is also a LocationInventoryManager is used
   * @return whether or not the call was successful
   * @throws InventoryException if fails
   **/
  public int purchaseOffPreorder(String pItemId, long pHowMany, String pLocationId) throws InventoryException
  {


    // Same steps as purchase; the eviction happens whether or not the delegate then succeeds.
    if (mUncachedInventoryManager == null) {
      return UNCACHED_INVENTORY_MANAGER_NOT_SET;
    }

    // We checked that uncachedInventoryManager is non-null
    mInventoryCache.remove(getKey(pItemId, pLocationId));

    if ((mUncachedInventoryManager instanceof LocationInventoryManager)&&(pLocationId!=null)) {
      return ((LocationInventoryManager)mUncachedInventoryManager).purchaseOffPreorder(pItemId,pHowMany,pLocationId);      

    } else {
      return mUncachedInventoryManager.purchaseOffPreorder(pItemId,pHowMany);
    }
  }

  /**
   * Preorders quantity of item with id <code>pItemId</code> from <code>pLocationId</code>, item must be preorderable.
   *
   * @param pItemId the id of the item
   * @param pHowMany the quantity
   * @param pLocationId the id of the location ,Inventory System may not use this;
   * however, this parameter must be specified in the case where an Uncached Inventory Manager
   * which is also a LocationInventoryManager is used
   * @return whether or not the call was successful
   * @throws InventoryException if fails
   **/
  public int preorder(String pItemId, long pHowMany, String pLocationId) throws InventoryException
  {


    // Same steps as purchase; the delegate's return code is passed back unchanged.
    if (mUncachedInventoryManager == null) {
      return UNCACHED_INVENTORY_MANAGER_NOT_SET;
    }

    // We checked that uncachedInventoryManager is non-null
    mInventoryCache.remove(getKey(pItemId, pLocationId));

    if ((mUncachedInventoryManager instanceof LocationInventoryManager)&&(pLocationId!=null)) {
      return ((LocationInventoryManager)mUncachedInventoryManager).preorder(pItemId,pHowMany,pLocationId);
    } else {
      return mUncachedInventoryManager.preorder(pItemId,pHowMany); 
    }
  }

  /**
   * Backorders quantity of item with id <code>pItemId</code> from <code>pLocationId</code>, item must be backorderable.
   *
   * @param pItemId  the id of the item
   * @param pHowMany the quantity
   * @param pLocationId the id of the location ,Inventory System may not use this;
   * however, this parameter must be specified in the case where an Uncached Inventory Manager
   * which is also a LocationInventoryManager is used
   * @return whether or not the call was successful
   * @throws InventoryException if fails
   **/
  public int backorder(String pItemId, long pHowMany, String pLocationId) throws InventoryException
  {


    // Same steps as purchase; a null pLocationId evicts and forwards the location-less entry.
    if (mUncachedInventoryManager == null) {
      return UNCACHED_INVENTORY_MANAGER_NOT_SET;
    }

    // We checked that uncachedInventoryManager is non-null
    mInventoryCache.remove(getKey(pItemId, pLocationId));

    if ((mUncachedInventoryManager instanceof LocationInventoryManager)&&(pLocationId!=null)) {
      return ((LocationInventoryManager)mUncachedInventoryManager).backorder(pItemId,pHowMany,pLocationId);      
    } else {
      return mUncachedInventoryManager.backorder(pItemId,pHowMany);  
    }
  }

  /**
   * Sets stock level for item with id <code>pItemId</code> at location <code>pLocationId</code>.
   *
   * @param pItemId  the id of the item
   * @param pNumber the quantity
   * @param pLocationId the id of the location ,Inventory System may not use this;
   * however, this parameter must be specified in the case where an Uncached Inventory Manager
   * which is also a LocationInventoryManager is used
   * @return whether or not the call was successful
   * @throws InventoryException if fails
   **/
  public int setStockLevel(String pItemId, long pNumber, String pLocationId) throws InventoryException
  {


    // Same steps as purchase. The new level is not written into the cache; the entry is only
    // removed.
    if (mUncachedInventoryManager == null) {
      return UNCACHED_INVENTORY_MANAGER_NOT_SET;
    }

    // We checked that uncachedInventoryManager is non-null
    mInventoryCache.remove(getKey(pItemId, pLocationId));

    if ((mUncachedInventoryManager instanceof LocationInventoryManager)&&(pLocationId!=null)) {
      return ((LocationInventoryManager)mUncachedInventoryManager).setStockLevel(pItemId,pNumber,pLocationId);
    } else {
      return mUncachedInventoryManager.setStockLevel(pItemId,pNumber);  
    }
  }

  /**
   * Sets backorder level for item with id <code>pItemId</code> at location <code>pLocationId</code>.
   *
   * @param pItemId  the id of the item
   * @param pNumber the quantity
   * @param pLocationId the id of the location ,Inventory System may not use this;
   * however, this parameter must be specified in the case where an Uncached Inventory Manager
   * which is also a LocationInventoryManager is used
   * @return whether or not the call was successful
   * @throws InventoryException if fails
   **/
  public int setBackorderLevel(String pItemId, long pNumber, String pLocationId) throws InventoryException
  {


    // Same steps as setStockLevel; the cache is invalidated, never updated in place.
    if (mUncachedInventoryManager == null) {
      return UNCACHED_INVENTORY_MANAGER_NOT_SET;
    }

    // We checked that uncachedInventoryManager is non-null
    mInventoryCache.remove(getKey(pItemId, pLocationId));

    if ((mUncachedInventoryManager instanceof LocationInventoryManager)&&(pLocationId!=null)) {
      return ((LocationInventoryManager)mUncachedInventoryManager).setBackorderLevel(pItemId,pNumber,pLocationId);
    } else {
      return mUncachedInventoryManager.setBackorderLevel(pItemId,pNumber);  
    }
  }

  /**
   * Sets preorder level for item with id <code>pItemId</code> at location <code>pLocationId</code>.
   *
   * @param pItemId  the id of the item
   * @param pNumber the quantity
   * @param pLocationId the id of the location ,Inventory System may not use this;
   * however, this parameter must be specified in the case where an Uncached Inventory Manager
   * which is also a LocationInventoryManager is used
   * @return whether or not the call was successful
   * @throws InventoryException if fails
   **/
  public int setPreorderLevel(String pItemId, long pNumber, String pLocationId) throws InventoryException
  {


    // Same steps as setStockLevel; the cache is invalidated, never updated in place.
    if (mUncachedInventoryManager == null) {
      return UNCACHED_INVENTORY_MANAGER_NOT_SET;
    }

    // We checked that uncachedInventoryManager is non-null
    mInventoryCache.remove(getKey(pItemId, pLocationId));

    if ((mUncachedInventoryManager instanceof LocationInventoryManager)&&(pLocationId!=null)) {
      return ((LocationInventoryManager)mUncachedInventoryManager).setPreorderLevel(pItemId,pNumber,pLocationId);  
    } else {
      return mUncachedInventoryManager.setPreorderLevel(pItemId,pNumber); 
    }
  }

  /**
   * Increases stock level for item with id <code>pItemId</code> at location <code>pLocationId</code> by the number passed in.
   *
   * @param pItemId  the id of the item
   * @param pNumber the quantity
   * @param pLocationId the id of the location ,Inventory System may not use this;
   * however, this parameter must be specified in the case where an Uncached Inventory Manager
   * which is also a LocationInventoryManager is used
   * @return whether or not the call was successful
   * @throws InventoryException if fails
   **/
  public int increaseStockLevel(String pItemId, long pNumber, String pLocationId) throws InventoryException
  {
    // Same steps as purchase; pNumber is forwarded unchanged, with no sign check here.
    if (mUncachedInventoryManager == null) {
      return UNCACHED_INVENTORY_MANAGER_NOT_SET;
    }



    // We checked that uncachedInventoryManager is non-null
    mInventoryCache.remove(getKey(pItemId, pLocationId));
    
    if ((mUncachedInventoryManager instanceof LocationInventoryManager)&&(pLocationId!=null)) {
      return ((LocationInventoryManager)mUncachedInventoryManager).increaseStockLevel(pItemId,pNumber,pLocationId);
    } else {
      return mUncachedInventoryManager.increaseStockLevel(pItemId,pNumber);
    }
  }

  /**
   * Decreases stock level for item with id <code>pItemId</code> at location <code>pLocationId</code> by the number passed in.
   *
   * @param pItemId  the id of the item
   * @param pNumber the quantity
   * @param pLocationId the id of the location ,Inventory System may not use this;
   * however, this parameter must be specified in the case where an Uncached Inventory Manager
   * which is also a LocationInventoryManager is used
   * @return whether or not the call was successful
   * @throws InventoryException if fails
   **/
  public int decreaseStockLevel(String pItemId, long pNumber, String pLocationId) throws InventoryException
  {

    
    // Same steps as increaseStockLevel; pNumber is forwarded unchanged.
    if (mUncachedInventoryManager == null) {
      return UNCACHED_INVENTORY_MANAGER_NOT_SET;
    }

    // We checked that uncachedInventoryManager is non-null
    mInventoryCache.remove(getKey(pItemId, pLocationId));

    if ((mUncachedInventoryManager instanceof LocationInventoryManager)&&(pLocationId!=null)) {
      return ((LocationInventoryManager)mUncachedInventoryManager).decreaseStockLevel(pItemId,pNumber,pLocationId);
    } else {
      return mUncachedInventoryManager.decreaseStockLevel(pItemId,pNumber);
    }
  }

  /**
   * Increases backorder level for item with id <code>pItemId</code> at location <code>pLocationId</code> by the number passed in.
   *
   * @param pItemId  the id of the item
   * @param pNumber the quantity
   * @param pLocationId the id of the location ,Inventory System may not use this;
   * however, this parameter must be specified in the case where an Uncached Inventory Manager
   * which is also a LocationInventoryManager is used
   * @return whether or not the call was successful
   * @throws InventoryException if fails
   **/
  public int increaseBackorderLevel(String pItemId, long pNumber, String pLocationId) throws InventoryException
  {


    // Same steps as purchase, applied to the backorder level.
    if (mUncachedInventoryManager == null) {
      return UNCACHED_INVENTORY_MANAGER_NOT_SET;
    }

    // We checked that uncachedInventoryManager is non-null
    mInventoryCache.remove(getKey(pItemId, pLocationId));

    if ((mUncachedInventoryManager instanceof LocationInventoryManager)&&(pLocationId!=null)) {
      return ((LocationInventoryManager)mUncachedInventoryManager).increaseBackorderLevel(pItemId,pNumber,pLocationId);
    } else {
      return mUncachedInventoryManager.increaseBackorderLevel(pItemId,pNumber);
    }
  }

  /**
   * Decreases backorder level for item with id <code>pItemId</code> at location <code>pLocationId</code> by the number passed in.
   *
   * @param pItemId  the id of the item
   * @param pNumber the quantity
   * @param pLocationId the id of the location ,Inventory System may not use this;
   * however, this parameter must be specified in the case where an Uncached Inventory Manager
   * which is also a LocationInventoryManager is used
   * @return whether or not the call was successful
   * @throws InventoryException if fails
   **/
  public int decreaseBackorderLevel(String pItemId, long pNumber, String pLocationId) throws InventoryException
  {


    // Same steps as purchase, applied to the backorder level.
    if (mUncachedInventoryManager == null) {
      return UNCACHED_INVENTORY_MANAGER_NOT_SET;
    }

    // We checked that uncachedInventoryManager is non-null
    mInventoryCache.remove(getKey(pItemId, pLocationId));

    if ((mUncachedInventoryManager instanceof LocationInventoryManager)&&(pLocationId!=null)) {
      return ((LocationInventoryManager)mUncachedInventoryManager).decreaseBackorderLevel(pItemId,pNumber,pLocationId);
    } else {
      return mUncachedInventoryManager.decreaseBackorderLevel(pItemId,pNumber);
    }
  }

  /**
   * Increases preorder level for item with id <code>pItemId</code> at location <code>pLocationId</code> by the number passed in.
   *
   * @param pItemId  the id of the item
   * @param pNumber the quantity
   * @param pLocationId the id of the location ,Inventory System may not use this;
   * however, this parameter must be specified in the case where an Uncached Inventory Manager
   * which is also a LocationInventoryManager is used
   * @return whether or not the call was successful
   * @throws InventoryException if fails
   **/
  public int increasePreorderLevel(String pItemId, long pNumber, String pLocationId) throws InventoryException
  {


    // Same steps as purchase, applied to the preorder level.
    if (mUncachedInventoryManager == null) {
      return UNCACHED_INVENTORY_MANAGER_NOT_SET;
    }

    // We checked that uncachedInventoryManager is non-null
    mInventoryCache.remove(getKey(pItemId, pLocationId));

    if ((mUncachedInventoryManager instanceof LocationInventoryManager)&&(pLocationId!=null)) {
      return ((LocationInventoryManager)mUncachedInventoryManager).increasePreorderLevel(pItemId,pNumber,pLocationId);
    } else {
      return mUncachedInventoryManager.increasePreorderLevel(pItemId,pNumber);
    }
  }

  /**
   * Decreases preorder level for item with id <code>pItemId</code> at location <code>pLocationId</code> by the number passed in.
   *
   * @param pItemId  the id of the item
   * @param pNumber the quantity
   * @param pLocationId the id of the location ,Inventory System may not use this;
   * however, this parameter must be specified in the case where an Uncached Inventory Manager
   * which is also a LocationInventoryManager is used
   * @return whether or not the call was successful
   * @throws InventoryException if fails
   **/
  public int decreasePreorderLevel(String pItemId, long pNumber, String pLocationId) throws InventoryException
  {


    // Same steps as purchase, applied to the preorder level.
    if (mUncachedInventoryManager == null) {
      return UNCACHED_INVENTORY_MANAGER_NOT_SET;
    }

    // We checked that uncachedInventoryManager is non-null
    mInventoryCache.remove(getKey(pItemId, pLocationId));

    if ((mUncachedInventoryManager instanceof LocationInventoryManager)&&(pLocationId!=null)) {
      return ((LocationInventoryManager)mUncachedInventoryManager).decreasePreorderLevel(pItemId,pNumber,pLocationId);
    } else {
      return mUncachedInventoryManager.decreasePreorderLevel(pItemId,pNumber);
    }
  }

  /**
   * Sets stock threshold for item with id <code>pItemId</code> at location <code>pLocationId</code>
   *
   * @param pItemId  the id of the item
   * @param pNumber the quantity
   * @param pLocationId the id of the location ,Inventory System may not use this;
   * however, this parameter must be specified in the case where an Uncached Inventory Manager
   * which is also a LocationInventoryManager is used
   * @return whether or not the call was successful
   * @throws InventoryException if fails
   **/
  public int setStockThreshold(String pItemId, long pNumber, String pLocationId) throws InventoryException
  {


    // Same steps as purchase; the cached threshold is only removed, not replaced.
    if (mUncachedInventoryManager == null) {
      return UNCACHED_INVENTORY_MANAGER_NOT_SET;
    }

    // We checked that uncachedInventoryManager is non-null
    mInventoryCache.remove(getKey(pItemId, pLocationId));

    if ((mUncachedInventoryManager instanceof LocationInventoryManager)&&(pLocationId!=null)) {
      return ((LocationInventoryManager)mUncachedInventoryManager).setStockThreshold(pItemId,pNumber,pLocationId);
    } else {
      return mUncachedInventoryManager.setStockThreshold(pItemId,pNumber);
    }
  }

  /**
   * Sets backorder threshold for item with id <code>pItemId</code> at location <code>pLocationId</code>
   *
   * @param pItemId  the id of the item
   * @param pNumber the quantity
   * @param pLocationId the id of the location ,Inventory System may not use this;
   * however, this parameter must be specified in the case where an Uncached Inventory Manager
   * which is also a LocationInventoryManager is used
   * @return whether or not the call was successful
   * @throws InventoryException if fails
   **/
  public int setBackorderThreshold(String pItemId, long pNumber, String pLocationId) throws InventoryException
  {


    // Same steps as setStockThreshold, for the backorder threshold.
    if (mUncachedInventoryManager == null) {
      return UNCACHED_INVENTORY_MANAGER_NOT_SET;
    }

    // We checked that uncachedInventoryManager is non-null
    mInventoryCache.remove(getKey(pItemId, pLocationId));

    if ((mUncachedInventoryManager instanceof LocationInventoryManager)&&(pLocationId!=null)) {
      return ((LocationInventoryManager)mUncachedInventoryManager).setBackorderThreshold(pItemId,pNumber,pLocationId);
    } else {
      return mUncachedInventoryManager.setBackorderThreshold(pItemId,pNumber);
    }
  }

  /**
   * Sets preorder threshold for item with id <code>pItemId</code> at location <code>pLocationId</code>
   *
   * @param pItemId  the id of the item
   * @param pNumber the quantity
   * @param pLocationId the id of the location ,Inventory System may not use this;
   * however, this parameter must be specified in the case where an Uncached Inventory Manager
   * which is also a LocationInventoryManager is used
   * @return whether or not the call was successful
   * @throws InventoryException if fails
   **/
  public int setPreorderThreshold(String pItemId, long pNumber, String pLocationId) throws InventoryException
  {


    // Same steps as setStockThreshold, for the preorder threshold.
    if (mUncachedInventoryManager == null) {
      return UNCACHED_INVENTORY_MANAGER_NOT_SET;
    }

    // We checked that uncachedInventoryManager is non-null
    mInventoryCache.remove(getKey(pItemId, pLocationId));

    if ((mUncachedInventoryManager instanceof LocationInventoryManager)&&(pLocationId!=null)) {
      return ((LocationInventoryManager)mUncachedInventoryManager).setPreorderThreshold(pItemId,pNumber,pLocationId);
    } else {
      return mUncachedInventoryManager.setPreorderThreshold(pItemId,pNumber);
    }
  }

  /**
   * Sets the availabilty status for item with id <code>pItemId</code> at location <code>pLocationId</code>
   *
   * @param pItemId  the id of the item
   * @param pStatus the status
   * @param pLocationId the id of the location ,Inventory System may not use this;
   * however, this parameter must be specified in the case where an Uncached Inventory Manager
   * which is also a LocationInventoryManager is used
   * @return whether or not the call was successful
   * @throws InventoryException if fails
   **/
  public int setAvailabilityStatus(String pItemId, int pStatus, String pLocationId) throws InventoryException
  {


    // Same steps as purchase; pStatus is forwarded without checking it against any range here.
    if (mUncachedInventoryManager == null) {
      return UNCACHED_INVENTORY_MANAGER_NOT_SET;
    }

    // We checked that uncachedInventoryManager is non-null
    mInventoryCache.remove(getKey(pItemId, pLocationId));

    if ((mUncachedInventoryManager instanceof LocationInventoryManager)&&(pLocationId!=null)) {
      return ((LocationInventoryManager)mUncachedInventoryManager).setAvailabilityStatus(pItemId,pStatus,pLocationId);
    } else {
      return mUncachedInventoryManager.setAvailabilityStatus(pItemId,pStatus);
    }
  }

  /**
   * Sets the the availability date for item with id <code>pItemId</code> at location <code>pLocationId</code>
   *
   * @param pItemId  the id of the item
   * @param pDate the date
   * @param pLocationId the id of the location ,Inventory System may not use this;
   * however, this parameter must be specified in the case where an Uncached Inventory Manager
   * which is also a LocationInventoryManager is used
   * @return whether or not the call was successful
   * @throws InventoryException if fails
   **/
  public int setAvailabilityDate(String pItemId, Date pDate, String pLocationId) throws InventoryException
  {


    // Same steps as purchase; pDate is forwarded as given, null included.
    if (mUncachedInventoryManager == null) {
      return UNCACHED_INVENTORY_MANAGER_NOT_SET;
    }

    // We checked that uncachedInventoryManager is non-null
    mInventoryCache.remove(getKey(pItemId, pLocationId));

    if ((mUncachedInventoryManager instanceof LocationInventoryManager)&&(pLocationId!=null)) {
      return ((LocationInventoryManager)mUncachedInventoryManager).setAvailabilityDate(pItemId,pDate,pLocationId);
    } else {
      return mUncachedInventoryManager.setAvailabilityDate(pItemId,pDate);
    }
  }
  
  
  /**
   * Queries for the stock threshold of the item with id <code>pItemId</code>.
   *
   * @param pItemId  The id of the item
   * @param pLocationId the location id of the item ,Inventory System may not use this;
   * however, this parameter must be specified in the case where an Uncache Inventory Manager
   * which is also a LocationInventoryManager is used
   * @return The threshold.
   * @throws InventoryException
   */

  public long queryStockThreshold(String pItemId, String pLocationId) throws InventoryException
  {
    // Reads only the cached entry for the item and location key. A miss throws rather than
    // returning a value.
    CachedInventoryInfo i =getCachedInventoryInfo(pItemId,pLocationId);
    return i.getStockThreshold();

  }

  /**
   * Queries for the backorder threshold of the item with id <code>pItemId</code>.
   *
   * @param pItemId  The id of the item
   * @param pLocationId the location id of the item ,Inventory System may not use this;
   * however, this parameter must be specified in the case where an Uncache Inventory Manager
   * which is also a LocationInventoryManager is used
   * @return The threshold.
   * @throws InventoryException
   */

  public long queryBackorderThreshold(String pItemId, String pLocationId) throws InventoryException
  {
    
    // Same lookup as queryStockThreshold; a missing key throws MissingInventoryItemException.
    CachedInventoryInfo i =getCachedInventoryInfo(pItemId,pLocationId);
    return i.getBackorderThreshold();

  }

  /**
   * Queries for the preorder threshold of the item with id <code>pItemId</code>.
   *
   * @param pItemId  The id of the item
   * @param pLocationId the location id of the item ,Inventory System may not use this;
   * however, this parameter must be specified in the case where an Uncache Inventory Manager
   * which is also a LocationInventoryManager is used
   * @return The threshold.
   * @throws InventoryException
   */

  public long queryPreorderThreshold(String pItemId, String pLocationId) throws InventoryException
  {
    CachedInventoryInfo i =getCachedInventoryInfo(pItemId,pLocationId);
    return i.getPreorderThreshold();

  }

  /**
   * Queries for the stock level of the item with id <code>pItemId</code>.
   *
   * @param pItemId  The id of the item
   * @param pLocationId the location id of the item ,Inventory System may not use this;
   * however, this parameter must be specified in the case where an Uncache Inventory Manager
   * which is also a LocationInventoryManager is used
   * @return The level.
   * @throws InventoryException
   */

  public long queryStockLevel(String pItemId, String pLocationId) throws InventoryException
  {
    // The level comes from the cached entry and may lag the delegate until a write or flush evicts
    // it.
    CachedInventoryInfo i =getCachedInventoryInfo(pItemId,pLocationId);
    return i.getStockLevel();
  }

  /**
   * Queries for the preorder level of the item with id <code>pItemId</code>.
   *
   * @param pItemId  The id of the item
   * @param pLocationId the location id of the item ,Inventory System may not use this;
   * however, this parameter must be specified in the case where an Uncache Inventory Manager
   * which is also a LocationInventoryManager is used
   * @return The level.
   * @throws InventoryException
   */

  public long queryPreorderLevel(String pItemId, String pLocationId) throws InventoryException
  {
    CachedInventoryInfo i =getCachedInventoryInfo(pItemId,pLocationId);
    return i.getPreorderLevel();

  }

  /**
   * Queries for the backorder level of the item with id <code>pItemId</code>.
   *
   * @param pItemId  The id of the item
   * @param pLocationId the location id of the item ,Inventory System may not use this;
   * however, this parameter must be specified in the case where an Uncache Inventory Manager
   * which is also a LocationInventoryManager is used
   * @return The level.
   * @throws InventoryException
   */

  public long queryBackorderLevel(String pItemId, String pLocationId) throws InventoryException
  {
    CachedInventoryInfo i =getCachedInventoryInfo(pItemId,pLocationId);
    return i.getBackorderLevel();

  }

  /**
   * Queries for the availability status an integer as defined {@link Constants} of the item with id <code>pItemId</code>.
   *
   * @param pItemId  The id of the item
   * @param pLocationId the location id of the item ,Inventory System may not use this;
   * however, this parameter must be specified in the case where an Uncache Inventory Manager
   * which is also a LocationInventoryManager is used
   * @return The status.
   * @throws InventoryException
   */

  public int queryAvailabilityStatus(String pItemId, String pLocationId) throws InventoryException
  {
    // The status comes from the cached entry, so a change made outside this class shows only after
    // that entry is removed.
    CachedInventoryInfo i =getCachedInventoryInfo(pItemId,pLocationId);
    return i.getAvailabilityStatus();

  }

  /**
   * Queries for the the date which the item with id <code>pItemId</code> is availabe.
   *
   * @param pItemId  The id of the item
   * @param pLocationId the location id of the item ,Inventory System may not use this;
   * however, this parameter must be specified in the case where an Uncache Inventory Manager
   * which is also a LocationInventoryManager is used
   * @return The date.
   * @throws InventoryException
   */

  public Date queryAvailabilityDate(String pItemId, String pLocationId) throws InventoryException
  {
    // Whatever date the cached entry holds is returned as is, with no check here.
    CachedInventoryInfo i =getCachedInventoryInfo(pItemId,pLocationId);

    return i.getAvailabilityDate();
  }

  /**
   * Notifies this InventoryManger that the inventory for the items in
   * parameter has been modified. This InventoryManager may be caching
   * the inventory counts, so this gives the client the opportunity to
   * invalidate the cache.
   * @param pItemIds the items to invalidate, if items are not in the cache
   * then this is ignored.
   * @param pLocationId the location for which the items were updated
   * @return whether or not the call was successful
   **/
  public int inventoryWasUpdated(List pItemIds, String pLocationId) throws InventoryException
  {


    if (mUncachedInventoryManager == null) {
      return UNCACHED_INVENTORY_MANAGER_NOT_SET;
    }
    for (Object id : pItemIds)
      mInventoryCache.remove(getKey((String)id, pLocationId));

    // We checked that uncachedInventoryManager is non-null
    if ((mUncachedInventoryManager instanceof LocationInventoryManager)&&(pLocationId!=null)) {
      return ((LocationInventoryManager)mUncachedInventoryManager).inventoryWasUpdated(pItemIds,pLocationId);
    } else {
      return mUncachedInventoryManager.inventoryWasUpdated(pItemIds);
    }

  }

  /**
   * Ask the inventory manager to acquire locks on this 
   * session's behalf.  If no locks are to be acquired,
   *  then just return.
   *
   * @param pItemIds a list of item ids
   * @param pLocationId the location for which the items needs to be locked
   * @throws InventoryException if fails
   **/
  public void acquireInventoryLocks(List pItemIds, String pLocationId) throws InventoryException
  {
    // With no delegate this returns quietly rather than reporting code 100, because the method has
    // no return value. The cache is not touched either way.
    if (mUncachedInventoryManager != null){
      if ((mUncachedInventoryManager instanceof LocationInventoryManager)&&(pLocationId!=null)) {
        ((LocationInventoryManager)mUncachedInventoryManager).acquireInventoryLocks(pItemIds,pLocationId);
      } else {
        mUncachedInventoryManager.acquireInventoryLocks(pItemIds);
      }
    }
  }


  /**
   * Assuming a cooperative, nested runtime system, release's
   * all of this object's previously acquired InventoryLocks.
   *
   * @param pItemIds a list of item ids, if it is null, then all item keys
   * are assumed.
   * @param pLocationId the location for which the items needs to be unlocked
   * @throws InventoryException if fails
   **/
  public void releaseInventoryLocks(List pItemIds, String pLocationId) throws InventoryException
  {
    // pItemIds is passed through unchanged, null included. Any meaning given to null is decided by
    // the delegate, not here. As with acquiring, a missing delegate makes this a silent no-op.
    if (mUncachedInventoryManager != null){
      if ((mUncachedInventoryManager instanceof LocationInventoryManager)&&(pLocationId!=null)) {
        ((LocationInventoryManager)mUncachedInventoryManager).releaseInventoryLocks(pItemIds,pLocationId);
      } else {
        mUncachedInventoryManager.releaseInventoryLocks(pItemIds);
      }
    }
  }



  /**
   * Queries inventory information for the given Collection of supplied itemIds
   * and locationId.
   * @param pItemIds - list of Item Ids
   * @param pLocationId - locationId to check inventory at
   * @return a Collection of InventoryInfo objects for all the items and locationId
   * @throws InventoryException if fails
   * */
  public Collection<InventoryInfo> queryInventoryInformation(Collection<String> pItemIds, String pLocationId) throws InventoryException
  {
    // One InventoryInfo per item id, in the iteration order of pItemIds, all sharing pLocationId
    // and this manager. An empty collection gives an empty list; a null one throws
    // NullPointerException from the loop.
    List<InventoryInfo> l = new ArrayList<InventoryInfo>();
    for( String id : pItemIds ) {
      l.add(new InventoryInfo(id,pLocationId,this));
    }
    return l;
  }

  /**
   * Queries inventory information for all the supplied locationIds.
   * @param pItemId - id of the item
   * @param pLocationIds - list of locations
   * @return a Collection containing an InventoryInfo object for each locationId for
   * the given item id.
   * @throws InventoryException if fails
   * */
  public Collection<InventoryInfo> queryInventoryInformation(String pItemId, Collection<String> pLocationIds) throws InventoryException
  {
    // One InventoryInfo per location, in the iteration order of pLocationIds, all for pItemId. A
    // null collection throws NullPointerException from the loop.
    List<InventoryInfo> l = new ArrayList<InventoryInfo>();
    for( String location : pLocationIds ) {
      l.add(new InventoryInfo(pItemId,location,this));
    }
    return l;
  }

  /**
   * Queries inventory information for the combination of all items and locations
   * ( CartesianProduct ).
   * @param pItemIds - list of ItemIds
   * @param pLocationIds - list of locations
   * @return a Collection containing an InventoryInfo object for each
   * ( locationId X itemId ) combination
   * @throws InventoryException if fails
   * */
  public Collection<InventoryInfo> queryInventoryInformation(Collection<String> pItemIds, Collection<String> pLocationIds) throws InventoryException
  {
    // The outer loop is over locations. Items [a,b] with locations [x,y] give (a,x), (b,x), (a,y),
    // (b,y): four entries, items times locations. Either collection being empty gives an empty
    // list; a null one throws NullPointerException from the loop.
    List<InventoryInfo> l = new ArrayList<InventoryInfo>();
    for( String location : pLocationIds ) {
      for( String id : pItemIds ) {
        l.add(new InventoryInfo(id,location,this));
      }
    }
    return l;
  }

  /**
   * Queries inventory information for the specified item in the specified
   * location .
   * @param pItemId - id of the item
   * @param pLocationId - location id of the item
   * @return an InventoryInfo object for the given item and location
   * @throws InventoryException if fails
   * */
  public InventoryInfo queryInventoryInformation(String pItemId, String pLocationId) throws InventoryException
  {
    // No lookup is done here; the item and location are passed as given, nulls included, together
    // with this manager.
    return new InventoryInfo(pItemId,pLocationId,this);
  }


  /**
   * Queries a AvailableToPromise value for the item with id <code>pItemId</code>
   * at the location <code>pLocationId</code>.
   *
   * @param pItemId - the id of the item
   * @param pLocationId the location id of the item ,Inventory System may not use this;
   *  However, if an Uncached Inventory Manager which
   *  is also a LocationInventoryManager is used, and the <code>pLocationId</code>
   *  value is non null, then the call will be made at the location
   * @return a AvailableToPromise
   * @throws InventoryException if fails, or if the item is not in the cache
   */
  public AvailableToPromise queryAvailableToPromise(String pItemId, String pLocationId) throws InventoryException
  {

    // Answered from the cached entry like every other query; the delegate is not called here,
    // whether or not pLocationId is given.
    CachedInventoryInfo i =getCachedInventoryInfo(pItemId,pLocationId);
    return i.getAvailableToPromise();     
  }

  /**
   * Flush the entire cache.
   */
  public void flushCache() {
    // Reaches flushCache(List,String) with a null list, which flushes all entries, including
    // per-location ones.
    flushCache(null);
  }

  /**
   * Flush part of the cache, for entries stored without a location.
   *
   * @param pItemIds Id keys of the items to flush. May be null.
   */
  public void flushCache(List pItemIds) {
    // A null list flushes everything. A non-null list removes only location-less keys such as
    // "sku1"; per-location entries such as "sku1-store7" stay.
    flushCache(pItemIds,(String)null);
  }

    /**
     * Flush part of the cache.
     * @param pItemIds Id keys of the items to flush. May be null.
     * @param pLocationIds a list of Location Ids to flush.
     */
  public void flushCache(List<String> pItemIds, List<String> pLocationIds) {
    // pLocationIds must not be null, and an empty list flushes nothing. If pItemIds is null, each
    // pass flushes the whole cache, so the result is one full flush however many locations are
    // listed.
    for (String locationId : pLocationIds) {
      flushCache(pItemIds, locationId);
    }
  }

  /**
   * Flush part of the cache.
   *
   * @param pItemIds Id keys of the items to flush. May be null.
   * @param pLocationId the location of the items to flush.
   */
  public void flushCache(List pItemIds, String pLocationId) {
    // A null list means every item at every location: pLocationId is ignored and the whole cache
    // is flushed.
    if (pItemIds == null)
      {
        mInventoryCache.flush();
      }
    else
      {
        Iterator items = pItemIds.iterator();
        while (items.hasNext())
          {
            // Each element is cast to String, so a list holding any other type throws
            // ClassCastException part way through, after the earlier keys have already been
            // removed.
            Object item = items.next();    
            mInventoryCache.remove(getKey((String)item, pLocationId));
          }
      }
  }

  /**
   * Queries for an item, will go through the cache.  If not found in
   * the cache, a MissingInventoryItemException will be thrown. 
   *
   */
  CachedInventoryInfo getCachedInventoryInfo(String pItemId, String pLocationId) throws InventoryException 
  {
    // This builds the same key as getKey(String,String) without calling it. A subclass that
    // overrides getKey must keep this format matching, or writes will evict one key while reads
    // look up another.
    String key = pItemId;
    if (pLocationId != null) {
	key = pItemId + getDelimiter() + pLocationId;
    }
    // An InventoryException raised inside the try, including one from the cache itself, is
    // rethrown unchanged. Any other exception is wrapped in InventoryException, so callers see
    // only that type. One example is the ClassCastException thrown when a cached value is not a
    // CachedInventoryInfo.
    try { 
        // No query in this class calls the uncached manager directly; every read depends on what
        // mInventoryCache.get returns for the key. A null result becomes a
        // MissingInventoryItemException naming the key, never a default value such as zero.
        CachedInventoryInfo i =(CachedInventoryInfo) mInventoryCache.get(key);
        if (i == null)
          throw new MissingInventoryItemException(MessageFormat.format(Constants.NO_SUCH_ITEM, key));
        return i;
        
    } // rethrow inventory exception
    catch (InventoryException i) { throw i; }
    // wrap other exceptions
    catch (Exception e) { throw new InventoryException(e); }
    




  }  
  /**
   * Queries for an item, will go through the cache.  If not found in
   * the cache, a MissingInventoryItemException will be thrown. 
   *
   * Same as {@link #getCachedInventoryInfo(String, String)} with no location.
   */
  CachedInventoryInfo getCachedInventoryInfo(String pItemId) throws InventoryException 
  {
    // A null location makes the lookup key the bare item id.
    return getCachedInventoryInfo(pItemId,null);
  }

  /**
   * Returns the cache key for a given item.  This may be overridden by
   * subclasses.
   * 
   * @param pItemId the id to map
   */
  protected String getKey(String pItemId) {
    // A null location makes the key the bare item id.
    return getKey(pItemId,null);
  }
  /**
   * Returns the cache key for a given item.  This may be overridden by
   * subclasses.
   * 
   * @param pItemId the id to map
   * @param pLocationId the location id to map
   */
  protected String getKey(String pItemId, String pLocationId) {
    // With delimiter "-", item "sku1" and location "store7" give "sku1-store7"; a null location
    // gives just "sku1". The format must match the one built in
    // getCachedInventoryInfo(String,String).
    if (pLocationId!=null)
      return pItemId + getDelimiter() + pLocationId;
    else
      return pItemId;
  }
  //-------------------------------------

  /**
   * Purchases quantity of item with id <code>pItemId</code>.
   * Same as {@link #purchase(String,long,String)} with no location.
   * @return A value of the available updated
   */
  public int purchase(String pItemId, long pHowMany) throws InventoryException
  {
    // The two-argument forms pass a null location. They therefore evict the bare item-id key and
    // always use the delegate's location-less method.
    return purchase(pItemId,pHowMany,null);
  } 

  /**
   * Purchases quantity of item with id <code>pItemId</code>, item must be backorderable.
   * Same as {@link #purchaseOffBackorder(String,long,String)} with no location.
   * @return A value of the available updated
   */
  public int purchaseOffBackorder(String pItemId, long pHowMany) throws InventoryException
  {
    return purchaseOffBackorder(pItemId,pHowMany,null);
  }
  
  /**
   * Purchases quantity of item with id <code>pItemId</code>, item must be preorderable.
   * Same as {@link #purchaseOffPreorder(String,long,String)} with no location.
   * @return A value of the available updated
   */ 
  public int purchaseOffPreorder(String pItemId, long pHowMany) throws InventoryException
  {
    return purchaseOffPreorder(pItemId,pHowMany,null);
  }

  /**
   * Preorders quantity of item with id <code>pItemId</code>, item must be preorderable.
   * Same as {@link #preorder(String,long,String)} with no location.
   * @return A value of the available updated
   */
  public int preorder(String pItemId, long pHowMany) throws InventoryException
  {
    return preorder(pItemId,pHowMany,null);
  }

  /**
   * Backorders quantity of item with id <code>pItemId</code>, item must be backorderable.
   * Same as {@link #backorder(String,long,String)} with no location.
   * @return A value of the available updated
   */
  public int backorder(String pItemId, long pHowMany) throws InventoryException
  {
    return backorder(pItemId,pHowMany,null);
  }

  /**
   * Sets stock level for item with id <code>pItemId</code>.
   * Same as {@link #setStockLevel(String,long,String)} with no location.
   * @return the updated amount.
   */
  public int setStockLevel(String pItemId, long pNumber) throws InventoryException
  {
    // Null location: evicts "sku1"-style keys only, not any per-location entry for the item.
    return setStockLevel(pItemId,pNumber,null);
  }

  /**
   * Sets backorder level for item with id <code>pItemId</code>.
   * Same as {@link #setBackorderLevel(String,long,String)} with no location.
   * @return the updated amount.
   */
  public int setBackorderLevel(String pItemId, long pNumber) throws InventoryException
  {
    return setBackorderLevel(pItemId,pNumber,null);
  }

  /**
   * Sets preorder level for item with id <code>pItemId</code>.
   * Same as {@link #setPreorderLevel(String,long,String)} with no location.
   * @return the updated amount.
   */
  public int setPreorderLevel(String pItemId, long pNumber) throws InventoryException
  {
    return setPreorderLevel(pItemId,pNumber,null);
  }

  /**
   * Increases stock level for item with id <code>pItemId</code> by the number passed in.
   * Same as {@link #increaseStockLevel(String,long,String)} with no location.
   * @return the updated amount
   */
  public int increaseStockLevel(String pItemId, long pNumber) throws InventoryException
  {
    return increaseStockLevel(pItemId,pNumber,null);
  }

  /**
   * Decreases stock level for item with id <code>pItemId</code> by the number passed in.
   * Same as {@link #decreaseStockLevel(String,long,String)} with no location.
   * @return whether or not the call was successful
   */
  public int decreaseStockLevel(String pItemId, long pNumber) throws InventoryException
  {
    return decreaseStockLevel(pItemId,pNumber,null);
  }

  /**
   * Increases backorder level for item with id <code>pItemId</code> by the number passed in.
   * Same as {@link #increaseBackorderLevel(String,long,String)} with no location.
   * @return A value of the available updated amount
   */
  public int increaseBackorderLevel(String pItemId, long pNumber) throws InventoryException
  {
    return increaseBackorderLevel(pItemId,pNumber,null);
  }

  /**
   * Decreases backorder level for item with id <code>pItemId</code> by the number passed in.
   * Same as {@link #decreaseBackorderLevel(String,long,String)} with no location.
   * @return A value of the amount set
   */
  public int decreaseBackorderLevel(String pItemId, long pNumber) throws InventoryException
  {
    return decreaseBackorderLevel(pItemId,pNumber,null);
  }

  /**
   * Increases preorder level for item with id <code>pItemId</code> by the number passed in.
   * Same as {@link #increasePreorderLevel(String,long,String)} with no location.
   * @return A value of the amount increased
   */
  public int increasePreorderLevel(String pItemId, long pNumber) throws InventoryException
  {
    return increasePreorderLevel(pItemId,pNumber,null);
  }

  /**
   * Decreases preorder level for item with id <code>pItemId</code> by the number passed in.
   * Same as {@link #decreasePreorderLevel(String,long,String)} with no location.
   * @return A value of the amount decremented
   */
  public int decreasePreorderLevel(String pItemId, long pNumber) throws InventoryException
  {
    return decreasePreorderLevel(pItemId,pNumber,null);
  }

  /**
   * Sets stock threshold for item with id <code>pItemId</code>
   * Same as {@link #setStockThreshold(String,long,String)} with no location.
   * @return the amount set
   */
  public int setStockThreshold(String pItemId, long pNumber) throws InventoryException
  {
    return setStockThreshold(pItemId,pNumber,null);
  }

  /**
   * Sets backorder threshold for item with id <code>pItemId</code>
   * Same as {@link #setBackorderThreshold(String,long,String)} with no location.
   * @return the amount set
   */
  public int setBackorderThreshold(String pItemId, long pNumber) throws InventoryException
  {
    return setBackorderThreshold(pItemId,pNumber,null);
  }

  /**
   * Sets preorder threshold for item with id <code>pItemId</code>
   * Same as {@link #setPreorderThreshold(String,long,String)} with no location.
   * @return the amount set
   */
  public int setPreorderThreshold(String pItemId, long pNumber) throws InventoryException
  {
    return setPreorderThreshold(pItemId,pNumber,null);
  }

  /**
   * Sets the availabilty status for item with id <code>pItemId</code>
   * Same as {@link #setAvailabilityStatus(String,int,String)} with no location.
   * @return the status set.
   */
  public int setAvailabilityStatus(String pItemId, int pStatus) throws InventoryException
  {
    return setAvailabilityStatus(pItemId,pStatus,null);
  }

  /**
   * Sets the the availability date for item with id <code>pItemId</code>
   * Same as {@link #setAvailabilityDate(String,Date,String)} with no location.
   * @return whether or not the call was successful
   */
  public int setAvailabilityDate(String pItemId, Date pDate) throws InventoryException
  {
    return setAvailabilityDate(pItemId,pDate,null);
  }
  
  
  /**
   * Queries for the availability status an integer as defined by {@link Constants} of the item with id <code>pItemId</code>.
   *
   * @param pItemId  The id of the item
   * Same as {@link #queryAvailabilityStatus(String,String)} with no location.
   * @return The status.
   * @throws InventoryException
   */

  public int queryAvailabilityStatus(String pItemId) throws InventoryException
  {
    // Null location: reads the bare item-id key, so per-location entries for the item are never
    // consulted.
    return queryAvailabilityStatus(pItemId,null);

  }
  /**
   * Queries for the stock level of the item with id <code>pItemId</code>.
   *
   * @param pItemId  The id of the item
   * Same as {@link #queryStockLevel(String,String)} with no location.
   * @return The level.
   * @throws InventoryException
   */

  public long queryStockLevel(String pItemId) throws InventoryException
  {
      // Reads the bare item-id key; a miss throws MissingInventoryItemException.
      return queryStockLevel(pItemId,null);
  }
  /**
   * Queries for the backorder level of the item with id <code>pItemId</code>.
   *
   * @param pItemId  The id of the item
   * Same as {@link #queryBackorderLevel(String,String)} with no location.
   * @return The level.
   * @throws InventoryException
   */

  public long queryBackorderLevel(String pItemId) throws InventoryException
  {
      return queryBackorderLevel(pItemId,null);

  }
  /**
   * Queries for the preorder level of the item with id <code>pItemId</code>.
   *
   * @param pItemId  The id of the item
   * Same as {@link #queryPreorderLevel(String,String)} with no location.
   * @return The level.
   * @throws InventoryException
   */

  public long queryPreorderLevel(String pItemId) throws InventoryException
  {
      return queryPreorderLevel(pItemId,null);

  }

  /**
   * Queries for the preorder threshold of the item with id <code>pItemId</code>.
   *
   * @param pItemId  The id of the item
   * Same as {@link #queryPreorderThreshold(String,String)} with no location.
   * @return The threshold.
   * @throws InventoryException
   */

  public long queryPreorderThreshold(String pItemId) throws InventoryException
  {
    return queryPreorderThreshold(pItemId,null);

  }

  /**
   * Queries for the the date which the item with id <code>pItemId</code> is availabe.
   *
   * @param pItemId  The id of the item
   * Same as {@link #queryAvailabilityDate(String,String)} with no location.
   * @return The date.
   * @throws InventoryException
   */

  public Date queryAvailabilityDate(String pItemId) throws InventoryException
  {
    return queryAvailabilityDate(pItemId,null);

  }

  /**
   * Queries for the stock threshold of the item with id <code>pItemId</code>.
   *
   * @param pItemId  The id of the item
   * Same as {@link #queryStockThreshold(String,String)} with no location.
   * @return The threshold.
   * @throws InventoryException
   */

  public long queryStockThreshold(String pItemId) throws InventoryException
  {
    return queryStockThreshold(pItemId,null);

  }

  /**
   * Queries for the backorder threshold of the item with id <code>pItemId</code>.
   * Same as {@link #queryBackorderThreshold(String,String)} with no location.
   * @return The threshold.
   * @throws InventoryException
   */

  public long queryBackorderThreshold(String pItemId) throws InventoryException
  {
    return queryBackorderThreshold(pItemId,null);

  }

  /**
   * Notifies this InventoryManger that the inventory for the items in
   * parameter has been modified. This InventoryManager may be caching
   * the inventory counts, so this gives the client the opportunity to
   * invalidate the cache.
   * @param pItemIds the items to invalidate, if items are not in the cache
   * then this is ignored.
   * Same as {@link #inventoryWasUpdated(List,String)} with no location.
   */
  public int inventoryWasUpdated(List pItemIds) throws InventoryException
  {
    // Null location: the delegate's location-less inventoryWasUpdated is called, and the cache is
    // still not touched.
    return inventoryWasUpdated(pItemIds,null);
  }

  /**
   * Ask the inventory manager to acquire locks on this 
   * session's behalf.  If no locks are to be acquired,
   * then just return.
   *
   * @param pItemIds a list of item ids
   * Same as {@link #acquireInventoryLocks(List,String)} with no location.
   **/
  public void acquireInventoryLocks(List pItemIds) throws InventoryException
  {
    // Null location always selects the delegate's location-less acquireInventoryLocks.
    acquireInventoryLocks(pItemIds,null);
  }


  /**
   * Assuming a cooperative, nested runtime system, release's
   * all of this object's previously acquired InventoryLocks.
   *
   * @param pItemIds a list of item ids, if it is null, then all item keys
   * are assumed.
   * Same as {@link #releaseInventoryLocks(List,String)} with no location.
   **/
  public void releaseInventoryLocks(List pItemIds) throws InventoryException
  {
    // Null location always selects the delegate's location-less releaseInventoryLocks.
    releaseInventoryLocks(pItemIds,null);

  }

}
