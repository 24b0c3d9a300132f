package atg.commerce.inventory;

import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.NumberTable;
import atg.nucleus.logging.ApplicationLogging;
import atg.service.dynamo.LangLicense;

import java.util.Date;
import java.util.ResourceBundle;

/**
 * Wraps one inventory id, and optionally one location id. Each figure is read from the
 * InventoryManager on first request and cached in a field paired with an Init flag. Values are
 * boxed so that null can stand for a read that failed or was skipped.
 */
public class InventoryInfo {

    public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/inventory/InventoryInfo.java#2 $$Change: 890057 $";

    static final String MY_RESOURCE_NAME = "atg.commerce.inventory.Resources";
    
    /**
     * The bundle and the five messages below are loaded at class initialization.
     * ResourceBundle.getString throws MissingResourceException for an absent key, which would make
     * class initialization fail.
     */
    private static ResourceBundle sResourceBundle = 
      LayeredResourceBundle.getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

    /**
     * These hold localized text, while InventoryServices returns the bare keys for the same status
     * codes.
     */
    private static String BACKORDERABLE_MSG = 
      sResourceBundle.getString("backorderable");
    private static String INSTOCK_MSG =
      sResourceBundle.getString("inStock");
    private static String OUTOFSTOCK_MSG =
      sResourceBundle.getString("outOfStock");
    private static String PREORDERABLE_MSG =
      sResourceBundle.getString("preorderable");
    private static String DISCONTINUED_MSG =
      sResourceBundle.getString("discontinued");        
    

    /**
     * If true, MissingInventoryItemExceptions thrown by the InventoryManager will be
     * logged as errors like any other InventoryException.  If false, they are not
     * logged at all.
     */
    boolean mLogMissingInventoryExceptionsAsError = false;

    /**
     * Set the logMissingInventoryExceptionsAsError property (see description above)
     */
    public void setLogMissingInventoryExceptionsAsError(boolean pLogMissingInventoryExceptionsAsError) {
    	mLogMissingInventoryExceptionsAsError = pLogMissingInventoryExceptionsAsError;
    }
    
    /**
     * Get the logMissingInventoryExceptionsAsError property (see description above)
     */
    public boolean isLogMissingInventoryExceptionsAsError() {
    	return mLogMissingInventoryExceptionsAsError;
    }
    
    //--------------------------------------------------------------------------------------

    //---------------
    //
    // StockLevel
    //
    //---------------
    private Long mStockLevel = null;
    /**
     * Set true after a successful read, and also after a MissingInventoryItemException that
     * logInventoryException chose not to log. A missing item is then cached as null and not
     * queried again. An exception that was logged leaves the flag false, so the next call queries
     * and logs again.
     */
    private boolean mStockLevelInit = false;

    /**
     * Query the inventory manager for the stock level.
     */
    public Long getStockLevel() {
        if (mStockLevelInit == false) {  
            try {
               // The location-specific query is used only when the manager is a
               // LocationInventoryManager and a location id is set. Otherwise the item-wide query
               // runs, even if a location id was given. A null manager throws NullPointerException
               // here, which is not caught.
               if (mInventoryManager instanceof LocationInventoryManager && mLocationId != null) {
                  mStockLevel = NumberTable.getLong(((LocationInventoryManager)mInventoryManager).queryStockLevel(mInventoryId,mLocationId));
               }
               else {
                  mStockLevel = NumberTable.getLong(mInventoryManager.queryStockLevel(mInventoryId));
               }
               mStockLevelInit = true;
            } 
            catch (InventoryException exc) {
                // Inverts the result of logInventoryException. A silently skipped missing item
                // marks the value as read and leaves it null. A logged failure keeps it unread so
                // the next call retries.
                mStockLevelInit = !logInventoryException(exc);
            }
        }
        return mStockLevel;
    } 

    //---------------
    //
    // BackorderLevel
    //
    //---------------
    private Long mBackorderLevel = null;
    private boolean mBackorderLevelInit = false;

    /**
     * Query the inventory manager for the backorder level.
     */
    public Long getBackorderLevel() {
        // Same caching, retry and location fallback rules as getStockLevel.
        if (mBackorderLevelInit == false) {  
            try {
               if (mInventoryManager instanceof LocationInventoryManager && mLocationId != null) {
                  mBackorderLevel = NumberTable.getLong(((LocationInventoryManager)mInventoryManager).queryBackorderLevel(mInventoryId,mLocationId));
               }
               else {
                  mBackorderLevel = NumberTable.getLong(mInventoryManager.queryBackorderLevel(mInventoryId));
               }
               mBackorderLevelInit = true;
            } 
            catch (InventoryException exc) {
                mBackorderLevelInit = !logInventoryException(exc);
            }
        }
        return mBackorderLevel;
    } 

    //---------------
    //
    // PreorderLevel
    //
    //---------------
    private Long mPreorderLevel;
    private boolean mPreorderLevelInit = false;

    /**
     * Query the inventory manager for the preorder level.
     */
    public Long getPreorderLevel() {

        // Same caching, retry and location fallback rules as getStockLevel.
        if (mPreorderLevelInit == false) {  
            try {
               if (mInventoryManager instanceof LocationInventoryManager && mLocationId != null) {
                  mPreorderLevel = NumberTable.getLong(((LocationInventoryManager)mInventoryManager).queryPreorderLevel(mInventoryId, mLocationId));
               } 
               else {
                  mPreorderLevel = NumberTable.getLong(mInventoryManager.queryPreorderLevel(mInventoryId));
               }
               mPreorderLevelInit = true;
            } 
            catch (InventoryException exc) {
                mPreorderLevelInit = !logInventoryException(exc);
            }
        }
        return mPreorderLevel;        
    } 

    //---------------
    //
    // StockThreshold
    //
    //---------------
    private boolean mStockThresholdInit = false;
    private Long    mStockThreshold;

    /**
     * Query the inventory manager for the stock threshold
     */
    public Long getStockThreshold() {
        // Same caching, retry and location fallback rules as getStockLevel.
        if (mStockThresholdInit == false) {  
            try {
               if (mInventoryManager instanceof LocationInventoryManager && mLocationId != null) {
                  mStockThreshold = NumberTable.getLong(((LocationInventoryManager)mInventoryManager).queryStockThreshold(mInventoryId, mLocationId));
               }
               else {
                  mStockThreshold = NumberTable.getLong(mInventoryManager.queryStockThreshold(mInventoryId));
               }
               mStockThresholdInit = true;
            } 
            catch (InventoryException exc) {
                mStockThresholdInit = !logInventoryException(exc);
            }
        }
        return mStockThreshold;
    } 

    //---------------
    //
    // BackorderThreshold
    //
    //---------------
    private boolean mBackorderThresholdInit = false;
    private Long    mBackorderThreshold;

    /**
     * Query the inventory manager for the backorder threshold
     */
    public Long getBackorderThreshold() {
        // Same caching, retry and location fallback rules as getStockLevel.
        if (mBackorderThresholdInit == false) {  
            try {
               if (mInventoryManager instanceof LocationInventoryManager && mLocationId != null) {
                  mBackorderThreshold = NumberTable.getLong(((LocationInventoryManager)mInventoryManager).queryBackorderThreshold(mInventoryId, mLocationId));
               }
               else {
                  mBackorderThreshold = NumberTable.getLong(mInventoryManager.queryBackorderThreshold(mInventoryId));
               }
               mBackorderThresholdInit = true;
            } 
            catch (InventoryException exc) {
                mBackorderThresholdInit = !logInventoryException(exc);
            }
        }
        return mBackorderThreshold;
    } 

    //---------------
    //
    // PreorderThreshold
    //
    //---------------
    private boolean mPreorderThresholdInit = false;
    private Long    mPreorderThreshold;

    /**
     * Query the inventory manager for the preorder threshold
     */
    public Long getPreorderThreshold() {
        // Same caching, retry and location fallback rules as getStockLevel.
        if (mPreorderThresholdInit == false) {  
            try {
               if (mInventoryManager instanceof LocationInventoryManager && mLocationId != null) {
                  mPreorderThreshold = NumberTable.getLong(((LocationInventoryManager)mInventoryManager).queryPreorderThreshold(mInventoryId, mLocationId));
               } 
               else {
                  mPreorderThreshold = NumberTable.getLong(mInventoryManager.queryPreorderThreshold(mInventoryId));
               }
               mPreorderThresholdInit = true;
            } 
            catch (InventoryException exc) {
                mPreorderThresholdInit = !logInventoryException(exc);
            }
        }
        return mPreorderThreshold;
    } 

    //---------------
    //
    // AvailabilityStatus
    //
    //---------------
    private boolean mAvailabilityStatusInit = false;
    private Integer mAvailabilityStatus;

    /**
     * Query the inventory manager for the availability status
     */
    public Integer getAvailabilityStatus() {
        if (mAvailabilityStatusInit == false) {  
            try {
               if (mInventoryManager instanceof LocationInventoryManager && mLocationId != null) {
                  // The result is an int code from the InventoryManager availability constants,
                  // boxed so null can mean the query failed.
                  mAvailabilityStatus = NumberTable.getInteger(((LocationInventoryManager)mInventoryManager).queryAvailabilityStatus(mInventoryId, mLocationId));
               }
               else {
                  mAvailabilityStatus = NumberTable.getInteger(mInventoryManager.queryAvailabilityStatus(mInventoryId));
               }
               mAvailabilityStatusInit = true;
            } 
            catch (InventoryException exc) {
                mAvailabilityStatusInit = !logInventoryException(exc);
            }
        }
        return mAvailabilityStatus;
    } 

    //---------------
    //
    // AvailabilityStatusMsg
    //
    //---------------
    private boolean mAvailabilityStatusMsgInit = false;
    private String mAvailabilityStatusMsg;
  
    /**
     * Return a human readable string which maps to the sku's current
     * inventory status; this should be used in printing out the stock status.
     * (This method is based off the value returned by getAvailabilityStatus().)
     */
    public String getAvailabilityStatusMsg() {
        if (mAvailabilityStatusMsgInit == false) {
          // A null status means the query failed, so the message is left uncached and a later call
          // can try again.
          Integer status = getAvailabilityStatus();
          if (status != null) {
            // The second getAvailabilityStatus call returns the value cached by the first. The
            // message is cached even when the code has none, such as AVAILABILITY_STATUS_DERIVED,
            // and then stays null.
            mAvailabilityStatusMsg = getAvailabilityStatusMessage(getAvailabilityStatus());
            mAvailabilityStatusMsgInit = true;
          }
        }
        return mAvailabilityStatusMsg;
    }

    //---------------
    //
    // Availability Date
    //
    //---------------
    private boolean mAvailabilityDateInit = false;
    private Date    mAvailabilityDate;

    /**
     * Query the inventory manager for the availability date
     */
    public Date getAvailabilityDate() {
        if (mAvailabilityDateInit == false) {  
            try {
               if (mInventoryManager instanceof LocationInventoryManager && mLocationId != null) {
                  // A null date is stored and returned as is, and the Init flag still records it
                  // as read. The manager contract treats null as presently available.
                  mAvailabilityDate = ((LocationInventoryManager)mInventoryManager).queryAvailabilityDate(mInventoryId, mLocationId);
               }
               else {
                  mAvailabilityDate = mInventoryManager.queryAvailabilityDate(mInventoryId);
               }
               mAvailabilityDateInit = true;
            } 
            catch (InventoryException exc) {
                mAvailabilityDateInit = !logInventoryException(exc);
            }
        }
        return mAvailabilityDate;
    } 

    //---------------
    //
    // AvailableToPromise
    //
    //---------------
    private AvailableToPromise mAvailableToPromise = null;
    private boolean mAvailableToPromiseInit = false;
  
    /**
     * Get the available to promise for the selected item in the location.
     */
    public AvailableToPromise getAvailableToPromise()
    throws atg.commerce.inventory.InventoryException{
        try {
          if (mAvailableToPromiseInit == false) {
            // Only a LocationInventoryManager can answer this query; with any other manager the
            // result stays null. The location id is passed even when null, unlike the other
            // getters, which fall back to the item-wide query.
            if (mInventoryManager instanceof LocationInventoryManager) {
               mAvailableToPromise = ((LocationInventoryManager)mInventoryManager).queryAvailableToPromise(mInventoryId, mLocationId);
            }
          }
        }
        catch (MissingInventoryItemException exc) {
            mAvailableToPromiseInit = !logInventoryException(exc);
        }
        return mAvailableToPromise;
    }


    //---------------
    //
    // InventoryManager property
    //
    //---------------
    private InventoryManager mInventoryManager;

    /**
     * Sets property InventoryManager.
     */
    public void setInventoryManager(InventoryManager pInventoryManager) {
      mInventoryManager = pInventoryManager;
    }

    /**
     * Gets current inventory manager.
     */
    public InventoryManager getInventoryManager() {
      return mInventoryManager;
    }

    //---------------
    //
    // InventoryId property
    //
    //---------------
    private String mInventoryId;

    /**
     * Sets property InventoryId.
     */
    public void setInventoryId(String pInventoryId) {
      mInventoryId = pInventoryId;
    }

    /**
     * Gets property InventoryId.
     */
    public String getInventoryId() {
      return mInventoryId;
    }
    //---------------
    //
    // Location property
    //
    //---------------
    private String mLocationId;

    /**
     * Sets the location id property.
     */
    public void setLocationId(String pLocationId) {
      mLocationId = pLocationId;
    }

    /**
     * Gets the location id property.
     */
    public String getLocationId() {
      return mLocationId;
    }
    //---------------
    //
    // ApplicationLogging property
    //
    //---------------
    
    /**
     * A logging implementation adapted for ApplicationLogging, e.g. 
     * GenericService. If null, exceptions are printed to standard error.
     */
    private ApplicationLogging mLog;

    /**
     * Sets property Log.
     */
    public void setLog(ApplicationLogging pLog) {
      mLog = pLog;
    }

    /**
     * Gets property Log.
     */
    public ApplicationLogging getLog() {
      return mLog;
    }

    //---------------
    //
    //  Constructors
    //
    //---------------
    public InventoryInfo() {
        super();
    }

    public InventoryInfo(String pInventoryId, 
                         InventoryManager pInventoryManager) {
        super();
        setInventoryId(pInventoryId);
        setInventoryManager(pInventoryManager);
    }

    /**
     * No constructor queries the manager, so construction never throws InventoryException; all
     * reads happen in the getters.
     */
    public InventoryInfo(String pInventoryId, 
                         String pLocationId,
                         InventoryManager pInventoryManager) {
        super();
        setInventoryId(pInventoryId);
        setLocationId(pLocationId);
        setInventoryManager(pInventoryManager);
    }

    public InventoryInfo(String pInventoryId, 
                         InventoryManager pInventoryManager,
                         ApplicationLogging pLog) {
        super();
        setInventoryId(pInventoryId);
        setInventoryManager(pInventoryManager);
        setLog(pLog);
    }
    
    public InventoryInfo(String pInventoryId, 
            String pLocationId,
            InventoryManager pInventoryManager,
            ApplicationLogging pLog) {
        super();
        setInventoryId(pInventoryId);
        setLocationId(pLocationId);
        setInventoryManager(pInventoryManager);
        setLog(pLog);
    }

    /**
     * This method returns the status message to be used for the given status code.
     * <P>This implementation takes the status message from the atg.commerce.inventory.Resources
     * resources.  Feel free to override it to provide your own status messages.
     */
    protected String getAvailabilityStatusMessage(int pCode) {
  
        // Maps the InventoryManager availability codes to localized text.
        // AVAILABILITY_STATUS_DERIVED and any unknown code give null. An override receives
        // whatever code getAvailabilityStatus returned, unboxed.
        switch (pCode) {
        case InventoryManager.AVAILABILITY_STATUS_IN_STOCK:
            return INSTOCK_MSG; 
        case InventoryManager.AVAILABILITY_STATUS_OUT_OF_STOCK:
            return OUTOFSTOCK_MSG; 
        case InventoryManager.AVAILABILITY_STATUS_PREORDERABLE: 
            return PREORDERABLE_MSG; 
        case InventoryManager.AVAILABILITY_STATUS_BACKORDERABLE: 
            return BACKORDERABLE_MSG; 
        case InventoryManager.AVAILABILITY_STATUS_DISCONTINUED: 
            return DISCONTINUED_MSG;
        default:
            return null;
        }
    }
    
    /**
     * Logs the exception as an error, or prints its stack trace if there is no logger.
     * Returns whether the exception was treated as logged.
     */
    private boolean logInventoryException(InventoryException pException) {
    
    	// if we're configured NOT to log the exception for missing inventory items
    	// and this is one of those exceptions, then just return false, meaning that
    	// we didn't log the exception.
    	if ((!isLogMissingInventoryExceptionsAsError()) && (pException instanceof MissingInventoryItemException)) {
    		// Returning false tells the getter nothing was logged. The getter then marks the value
    		// as read, which stops repeated queries for a missing item.
    		return false;
    	}
    	
      ApplicationLogging log = getLog();

      // Without a logger the trace goes to standard error. With a logger, nothing is written
      // unless error logging is enabled, yet true is returned in both cases.
      if (log == null) {
        pException.printStackTrace();
      }
      else {
        if (log.isLoggingError()) {
          log.logError(pException);
        }
      }
      // True means the exception was treated as logged, not that anything was written. The getters
      // then leave their Init flag false and query again on the next call.
      return true;
    }
}
