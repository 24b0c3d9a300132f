package atg.commerce.inventory;

import atg.nucleus.logging.ApplicationLogging;

import java.util.Date;

/**
 * This value object contains information about the availability 
 * of an inventory item.
 * <p>
 * It is intended to provide a single place to store the results
 * of the many different kinds of queries about inventory item 
 * availability that InventoryManager supports.
 **/
public class CachedInventoryInfo {

  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/inventory/CachedInventoryInfo.java#2 $$Change: 890057 $";
  
  /**
   * Initial values before any query. The getters never compare against them. Only the Init flags
   * decide whether a query is made, so a stored -1 is returned as is.
   */
  private static final long INITIALIZED_LONG_VALUE = -1;
  private static final int INITIALIZED_INT_VALUE = -1;

  // ---------------------------------------------------------------------
  /**
   * Holds the stock level, the number of units that can be delivered immediately.
   * 
   **/
  private long mStockLevel = INITIALIZED_LONG_VALUE;

  /**
   * <code>mStockLevelInit</code> indicates whether we have retrieved the value or not.
   */
  private boolean mStockLevelInit = false;

  /**
   * Exception that occurred during retrieving stock level.
   */
  private InventoryException mStockLevelException = null;

  /**
   * Returns the stock level.
   * @throws InventoryException if the inventory item is missing.
   */
  public long getStockLevel() throws InventoryException {
    // The manager is queried at most once per object. Once the flag is set, later calls return the
    // stored value or rethrow the stored exception. Setters never clear the flag, so changing the
    // manager, id or location after the first call leaves the cached result in place.
    if(!mStockLevelInit) {
      try {
        // The location overload is used only when both conditions hold. A location given to a
        // manager that is not a LocationInventoryManager is ignored, and so is a null location.
        if(mInventoryManager instanceof LocationInventoryManager && null != mLocationId) {
          mStockLevel = ((LocationInventoryManager)mInventoryManager).queryStockLevel(mInventoryId, mLocationId);
        } else {
          // With no manager set, as after the no-argument constructor, this throws
          // NullPointerException and the flag stays false, so the next call tries again.
          mStockLevel = mInventoryManager.queryStockLevel(mInventoryId);
        }
        mStockLevelInit = true;
      } catch(MissingInventoryItemException exc) {
        mStockLevelException = exc;
        // A missing item is cached like a value: every later call throws this same exception
        // instance without querying again. Other InventoryExceptions are not caught, leave the
        // flag false, and let the next call query again.
        mStockLevelInit = true;
      }
    }

    // This check follows the load block so that a cached failure is rethrown on every call, not
    // only the first.
    if(mStockLevelException != null) {
      throw mStockLevelException;
    }

    return mStockLevel;
  }

  // ---------------------------------------------------------------------
  /**
   * Holds the backorder level, the number of units that will be
   * available from the supplier.
   * 
   **/
  private long mBackorderLevel = INITIALIZED_LONG_VALUE;

  /**
   * <code>mBackorderLevelInit</code> indicates whether we have retrieved the value or not.
   */
  private boolean mBackorderLevelInit = false;

  /**
   * Exception that occurred during retrieving backorder level.
   */
  private InventoryException mBackorderLevelException = null;

  /**
   * Returns the backorder level.
   * @throws InventoryException if the inventory item is missing.
   */
  public long getBackorderLevel() throws InventoryException {
    // Same once-only caching, location choice and missing-item handling as getStockLevel.
    if(!mBackorderLevelInit) {
      try {
        if(mInventoryManager instanceof LocationInventoryManager && null != mLocationId) {
          mBackorderLevel = ((LocationInventoryManager)mInventoryManager).queryBackorderLevel(mInventoryId, mLocationId);
        } else {
          mBackorderLevel = mInventoryManager.queryBackorderLevel(mInventoryId);
        }
        mBackorderLevelInit = true;
      } catch(MissingInventoryItemException exc) {
        mBackorderLevelException = exc;
        mBackorderLevelInit = true;
      }
    }

    if(mBackorderLevelException != null) {
      throw mBackorderLevelException;
    }

    return mBackorderLevel;
  }

  // ---------------------------------------------------------------------
  /**
   * Holds the preorder level, the number of units that will be
   * available from the supplier.
   * 
   **/
  private long mPreorderLevel = INITIALIZED_LONG_VALUE;

  /**
   * <code>mPreorderLevelInit</code> indicates whether we have retrieved the value or not.
   */
  private boolean mPreorderLevelInit = false;

  /**
   * Exception that occurred during retrieving preorder level.
   */
  private InventoryException mPreorderLevelException = null;

  /**
   * Returns the preorder level.
   * @throws InventoryException if the inventory item is missing.
   */
  public long getPreorderLevel() throws InventoryException {
    // Same once-only caching, location choice and missing-item handling as getStockLevel.
    if(!mPreorderLevelInit) {
      try {
        if(mInventoryManager instanceof LocationInventoryManager && null != mLocationId) {
          mPreorderLevel = ((LocationInventoryManager)mInventoryManager).queryPreorderLevel(mInventoryId, mLocationId);
        } else {
          mPreorderLevel = mInventoryManager.queryPreorderLevel(mInventoryId);
        }
        mPreorderLevelInit = true;
      } catch(MissingInventoryItemException exc) {
        mPreorderLevelException = exc;
        mPreorderLevelInit = true;
      }
    }

    if(mPreorderLevelException != null) {
      throw mPreorderLevelException;
    }

    return mPreorderLevel;
  }

  // ---------------------------------------------------------------------
  /**
   * Holds the stock threshold, the minimum number units that must be
   * in stock in order to consider the item to be in stock.
   * 
   **/
  private long mStockThreshold = INITIALIZED_LONG_VALUE;

  /**
   * <code>mStockThresholdInit</code> indicates whether we have retrieved the value or not.
   */
  private boolean mStockThresholdInit = false;

  /**
   * Exception that occurred during retrieving stock threshold.
   */
  private InventoryException mStockThresholdException = null;

  /**
   * Returns the stock threshold.
   * @throws InventoryException if the inventory item is missing.
   */
  public long getStockThreshold() throws InventoryException {
    // Same once-only caching, location choice and missing-item handling as getStockLevel.
    if(!mStockThresholdInit) {
      try {
        if(mInventoryManager instanceof LocationInventoryManager && null != mLocationId) {
          mStockThreshold = ((LocationInventoryManager)mInventoryManager).queryStockThreshold(mInventoryId, mLocationId);
        } else {
          mStockThreshold = mInventoryManager.queryStockThreshold(mInventoryId);
        }
        mStockThresholdInit = true;
      } catch(MissingInventoryItemException exc) {
        mStockThresholdException = exc;
        mStockThresholdInit = true;
      }
    }

    if(mStockThresholdException != null) {
      throw mStockThresholdException;
    }

    return mStockThreshold;
  }

  // ---------------------------------------------------------------------
  /**
   * Holds the backorder threshold the number of units that may be back
   * ordered in order to consider the item to be available for backordering.
   * 
   **/
  private long mBackorderThreshold = INITIALIZED_LONG_VALUE;

  /**
   * <code>mBackorderThresholdInit</code> indicates whether we have retrieved the value or not.
   */
  private boolean mBackorderThresholdInit = false;

  /**
   * Exception that occurred during retrieving backorder threshold.
   */
  private InventoryException mBackorderThresholdException = null;

  /**
   * Returns the backorder threshold.
   * @throws InventoryException if the inventory item is missing.
   */
  public long getBackorderThreshold() throws InventoryException {
    // Same once-only caching, location choice and missing-item handling as getStockLevel.
    if(!mBackorderThresholdInit) {
      try {
        if(mInventoryManager instanceof LocationInventoryManager && null != mLocationId) {
          mBackorderThreshold = ((LocationInventoryManager)mInventoryManager).queryBackorderThreshold(mInventoryId, mLocationId);
        } else {
          mBackorderThreshold = mInventoryManager.queryBackorderThreshold(mInventoryId);
        }
        mBackorderThresholdInit = true;
      } catch(MissingInventoryItemException exc) {
        mBackorderThresholdException = exc;
        mBackorderThresholdInit = true;
      }
    }

    if(mBackorderThresholdException != null) {
      throw mBackorderThresholdException;
    }

    return mBackorderThreshold;
  }

  // ---------------------------------------------------------------------
  /**
   * Holds the preorder threshold the number of units that may be retrieved as a preorder
   * in order to consider the item to be available for preorder.
   * 
   **/
  private long mPreorderThreshold = INITIALIZED_LONG_VALUE;

  /**
   * <code>mPreorderThresholdInit</code> indicates whether we have retrieved the value or not.
   */
  private boolean mPreorderThresholdInit = false;

  /**
   * Exception that occurred during retrieving preorder threshold.
   */
  private InventoryException mPreorderThresholdException = null;

  /**
   * Returns the preorder threshold.
   * @throws InventoryException if the inventory item is missing.
   */
  public long getPreorderThreshold() throws InventoryException {
    // Same once-only caching, location choice and missing-item handling as getStockLevel.
    if(!mPreorderThresholdInit) {
      try {
        if(mInventoryManager instanceof LocationInventoryManager && null != mLocationId) {
          mPreorderThreshold = ((LocationInventoryManager)mInventoryManager).queryPreorderThreshold(mInventoryId, mLocationId);
        } else {
          mPreorderThreshold = mInventoryManager.queryPreorderThreshold(mInventoryId);
        }
        mPreorderThresholdInit = true;
      } catch(MissingInventoryItemException exc) {
        mPreorderThresholdException = exc;
        mPreorderThresholdInit = true;
      }
    }

    if(mPreorderThresholdException != null) {
      throw mPreorderThresholdException;
    }

    return mPreorderThreshold;
  }

  // ---------------------------------------------------------------------
  /**
   * Holds the availability status.
   * 
   **/
  private int mAvailabilityStatus = INITIALIZED_INT_VALUE;

  /**
   * <code>mAvailabilityStatusInit</code> indicates whether we have retrieved the value or not.
   */
  private boolean mAvailabilityStatusInit = false;

  /**
   * Exception that occurred during retrieving availability status.
   */
  private InventoryException mAvailabilityStatusException = null;

  /**
   * Returns the availability status.
   * @throws InventoryException if the inventory item is missing.
   */
  public int getAvailabilityStatus() throws InventoryException {
    // Same once-only caching, location choice and missing-item handling as getStockLevel. The
    // result is an int, unlike the long levels and thresholds.
    if(!mAvailabilityStatusInit) {
      try {
        if(mInventoryManager instanceof LocationInventoryManager && null != mLocationId) {
          mAvailabilityStatus = ((LocationInventoryManager)mInventoryManager).queryAvailabilityStatus(mInventoryId, mLocationId);
        } else {
          mAvailabilityStatus = mInventoryManager.queryAvailabilityStatus(mInventoryId);
        }
        mAvailabilityStatusInit = true;
      } catch(MissingInventoryItemException exc) {
        mAvailabilityStatusException = exc;
        mAvailabilityStatusInit = true;
      }
    }

    if(mAvailabilityStatusException != null) {
      throw mAvailabilityStatusException;
    }

    return mAvailabilityStatus;
  }

  // ---------------------------------------------------------------------
  /**
   * Holds the date of availability.
   * 
   **/
  private Date mAvailabilityDate;

  /**
   * <code>mAvailabilityDateInit</code> indicates whether we have retrieved the value or not.
   */
  private boolean mAvailabilityDateInit = false;

  /**
   * Exception that occurred during retrieving availability date.
   */
  private InventoryException mAvailabilityDateException = null;

  /**
   * Returns the availability date.
   * @throws InventoryException if the inventory item is missing.
   */
  public Date getAvailabilityDate() throws InventoryException {
    // Same caching rules as getStockLevel. A null date returned by the manager is cached and
    // returned as null, and is not queried again.
    if(!mAvailabilityDateInit) {
      try {
        if(mInventoryManager instanceof LocationInventoryManager && null != mLocationId) {
          mAvailabilityDate = ((LocationInventoryManager)mInventoryManager).queryAvailabilityDate(mInventoryId, mLocationId);
        } else {
          mAvailabilityDate = mInventoryManager.queryAvailabilityDate(mInventoryId);
        }
        mAvailabilityDateInit = true;
      } catch(MissingInventoryItemException exc) {
        mAvailabilityDateException = exc;
        mAvailabilityDateInit = true;
      }
    }

    if(mAvailabilityDateException != null) {
      throw mAvailabilityDateException;
    }

    return mAvailabilityDate;
  }

  // ---------------------------------------------------------------------
  /**
   * Holds the available to promise object.
   * 
   **/
  private AvailableToPromise mAvailableToPromise = null;

  /**
   * <code>mAvailableToPromiseInit</code> indicates whether we have retrieved the value or not.
   */
  private boolean mAvailableToPromiseInit = false;

  /**
   * Exception that occurred during retrieving available to promise object.
   */
  private InventoryException mAvailableToPromiseException = null;

  /**
   * Returns the available to promise object, or null unless the manager
   * is a LocationInventoryManager and a location is set.
   * @throws InventoryException if the inventory item is missing.
   */
  public AvailableToPromise getAvailableToPromise() throws InventoryException {
    // Same once-only caching and missing-item handling as getStockLevel. Other InventoryExceptions
    // leave the flag false, and the next call queries again.
    if(!mAvailableToPromiseInit) {
      try {
        // A plain InventoryManager, or a null location, never queries and caches null. The same
        // happens when no manager is set, because instanceof is false for null.
        if(mInventoryManager instanceof LocationInventoryManager && null != mLocationId) {
          mAvailableToPromise = ((LocationInventoryManager)mInventoryManager).queryAvailableToPromise(mInventoryId, mLocationId);
        }
        mAvailableToPromiseInit = true;
      } catch(MissingInventoryItemException exc) {
        mAvailableToPromiseException = exc;
        mAvailableToPromiseInit = true;
      }
    }

    if(mAvailableToPromiseException != null) {
      throw mAvailableToPromiseException;
    }

    return mAvailableToPromise;
  }

  // ---------------------------------------------------------------------
  /**
   * Holds value of property InventoryManager.
   */
  private InventoryManager mInventoryManager;

  /**
   * Setter for property InventoryManager.
   * @param pInventoryManager New value for property InventoryManager.
   */
  public void setInventoryManager(InventoryManager pInventoryManager) {
    // Replacing the manager does not clear already cached values or exceptions.
    mInventoryManager = pInventoryManager;
  }

  /**
   * Getter for property InventoryManager.
   * @return Value of property InventoryManager.
   */
  public InventoryManager getInventoryManager() {
    return mInventoryManager;
  }

  // ---------------------------------------------------------------------
  /**
   * Holds value of property InventoryId.
   */
  private String mInventoryId;

  /**
   * Setter for property InventoryId.
   * @param pInventoryId New value for property InventoryId.
   */
  public void setInventoryId(String pInventoryId) {
    mInventoryId = pInventoryId;
  }

  /**
   * Getter for property InventoryId.
   * @return Value of property InventoryId.
   */
  public String getInventoryId() {
    return mInventoryId;
  }

  // ---------------------------------------------------------------------
  /**
   * Holds value of property LocationId.
   */
  private String mLocationId;

  /**
   * Setter for property LocationId.
   * @param pLocationId New value for property LocationId.
   */
  public void setLocationId(String pLocationId) {
    // Changing the location does not clear already cached values, so getters called earlier keep
    // their old results.
    mLocationId = pLocationId;
  }

  /**
   * Getter for property LocationId.
   * @return Value of property LocationId.
   */
  public String getLocationId() {
    return mLocationId;
  }
  
  // ---------------------------------------------------------------------
  /**
   * Holds value of property Log.
   */
  private ApplicationLogging mLog;

  /**
   * Setter for property Log.
   * @param pLog New value for property Log.
   */
  public void setLog(ApplicationLogging pLog) {
    mLog = pLog;
  }

  /**
   * Getter for property Log.
   * @return Value of property Log.
   */
  public ApplicationLogging getLog() {
    return mLog;
  }

  // ---------------------------------------------------------------------

  /**
   * Constructor, creates an empty CachedInventoryInfo
   * object with no InventoryItemId or InventoryManager.
   * 
   **/
  public CachedInventoryInfo() {
  }
  // ---------------------------------------------------------------------
  /**
   * Constructor, sets the InventoryItemId and InventoryManager.
   **/
  public CachedInventoryInfo(String pInventoryId,
                             InventoryManager pInventoryManager) {
    setInventoryId(pInventoryId);
    setInventoryManager(pInventoryManager);
    // The manager doubles as the log only when it implements ApplicationLogging. Otherwise the log
    // stays null.
    if(pInventoryManager instanceof ApplicationLogging) {
      setLog((ApplicationLogging)pInventoryManager);
    }
  }
  // ---------------------------------------------------------------------
  /**
   * Constructor, sets the InventoryItemId, Location and InventoryManager.
   **/
  public CachedInventoryInfo(String pInventoryId,
                             String pLocationId,
                             InventoryManager pInventoryManager) {
    setInventoryId(pInventoryId);
    setLocationId(pLocationId);
    setInventoryManager(pInventoryManager);
    // The manager doubles as the log only when it implements ApplicationLogging. Otherwise the log
    // stays null.
    if(pInventoryManager instanceof ApplicationLogging) {
      setLog((ApplicationLogging)pInventoryManager);
    }
  }
  // ---------------------------------------------------------------------
  /**
   * Constructor, sets the InventoryItemId, InventoryManager and logging.
   **/
  public CachedInventoryInfo(String pInventoryId,
                             InventoryManager pInventoryManager,
                             ApplicationLogging pLog) {
    setInventoryId(pInventoryId);
    setInventoryManager(pInventoryManager);
    // The given log is used even when it is null, and the manager is never used as the log here.
    setLog(pLog);
  }
  // ---------------------------------------------------------------------
  /**
   * Constructor, sets the InventoryItemId, InventoryManager, Location and logging. 
   **/
  public CachedInventoryInfo(String pInventoryId, 
                             String pLocationId,
                             InventoryManager pInventoryManager,
                             ApplicationLogging pLog) {
    setInventoryId(pInventoryId);
    setLocationId(pLocationId);
    setInventoryManager(pInventoryManager);
    // The given log is used even when it is null, and the manager is never used as the log here.
    setLog(pLog);
  }
  // ---------------------------------------------------------------------
  /**
   * Full constructor.
   **/
  public CachedInventoryInfo(long pStockLevel,
                             long pBackorderLevel,
                             long pPreorderLevel,
                             long pStockThreshold,
                             long pBackorderThreshold,
                             long pPreorderThreshold,
                             int pAvailabilityStatus,
                             Date pAvailabilityDate) {
    // No manager, id or location is set here. The values are stored exactly as given, so -1 or any
    // negative number is returned unchanged.
    mStockLevel = pStockLevel;
    mBackorderLevel = pBackorderLevel;
    mPreorderLevel = pPreorderLevel;
    mStockThreshold = pStockThreshold;
    mBackorderThreshold = pBackorderThreshold;
    mPreorderThreshold = pPreorderThreshold;
    mAvailabilityStatus = pAvailabilityStatus;
    mAvailabilityDate = pAvailabilityDate;
    // the given values are final, so the getters must not query a manager
    mStockLevelInit = true;
    mBackorderLevelInit = true;
    mPreorderLevelInit = true;
    mStockThresholdInit = true;
    mBackorderThresholdInit = true;
    mPreorderThresholdInit = true;
    mAvailabilityStatusInit = true;
    // The available-to-promise flag is left false. Its getter still finds no manager and so caches
    // and returns null.
    mAvailabilityDateInit = true;
  }

  // ---------------------------------------------------------------------
  @Override
 public String toString() {
    // For objects built with the full constructor the id is null, giving
    // "CachedInventoryInfo[null]".
    return "CachedInventoryInfo[" + getInventoryId() + "]";
  }
}
