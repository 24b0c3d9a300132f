package atg.commerce.inventory;

import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.nucleus.GenericService;
import atg.service.dynamo.LangLicense;

import java.util.ResourceBundle;

/**
 * This class acts as a facade to the inventory management system providing
 * APIs that allow scripts to send messages to the system.
 */
public class InventoryServices extends GenericService {

    public static String CLASS_VERSION =
        "$Id: //product/DCS/version/11.1/Java/atg/commerce/inventory/InventoryServices.java#2 $$Change: 890057 $";

    /**
     * These are returned as bare status keys, not localized text. InventoryInfo returns the bundle
     * text for the same codes.
     */
    private static String BACKORDERABLE_MSG =
        "backorderable";

    private static String INSTOCK_MSG =
        "inStock";

    private static String OUTOFSTOCK_MSG =
        "outOfStock";

    private static String PREORDERABLE_MSG =
        "preorderable";

    private static String DISCONTINUED_MSG =
        "discontinued";

    /**
     * These are keys for error messages looked up in sResourceBundle when an InventoryException is
     * thrown.
     */
    private static String NULL_SKUIDS =
        "nullSkuIds";

    private static String NULL_SKUID =
        "nullSkuId";

    private static String NULL_SKUIDS_OR_STOCK_LEVELS =
        "nullSkuIdsOrStockLevels";

    private static String SKUIDS_AND_STOCK_LEVELS_DONT_MATCH =
        "skuIdsAndStockLevelsDontMatch";

    private static String INVENTORY_MANAGER_NOT_CONFIGURED =
        "inventoryManagerNotConfigured";

    private static String COULD_NOT_SET_STOCK_LEVEL =
        "couldNotSetStockLevel";

    static final String MY_RESOURCE_NAME = "atg.commerce.inventory.Resources";

    private static ResourceBundle sResourceBundle = 
        LayeredResourceBundle.getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

    //-------------------------------------
    // properties
    //-------------------------------------

    //-------------------------------------
    // property: InventoryManager
    InventoryManager mInventoryManager;

    public InventoryManager getInventoryManager() {
        return mInventoryManager;
    }

    public void setInventoryManager(InventoryManager pInventoryManager) {
        mInventoryManager = pInventoryManager;
    }

    //-------------------------------------
    // methods
    //-------------------------------------

    /**
     * Returns an array of SimpleInventoryInfo representing the stock levels
     * and dates for the given array of SkuID's.
     *
     * @param pSkuIds the skuIds for which to obtain Inventory info
     **/
    public SimpleInventoryInfo[] 
    getInventory (String[] pSkuIds)
    throws InventoryException {
        // A null location makes getLocationInventory always use the item-wide queries.
        return getLocationInventory(pSkuIds, null);
    }

    /**
     * Returns an array of SimpleInventoryInfo representing the stock levels
     * and dates for the given array of SkuID's.
     *
     * @param pSkuIds the skuIds for which to obtain Inventory info
     * @param pLocationId the locationId for which we should fetch the inventory level (optional)
     **/
    public SimpleInventoryInfo[]
    getLocationInventory (String[] pSkuIds, String pLocationId)
    throws InventoryException {
        InventoryManager im = getInventoryManager();
        // The manager is checked before the ids, so a missing manager is reported even when
        // pSkuIds is null.
        if (im == null) {
            throw new InventoryException (
                ResourceUtils.getMsgResource(INVENTORY_MANAGER_NOT_CONFIGURED, MY_RESOURCE_NAME, sResourceBundle));
        }

        if( pSkuIds == null ) {
            throw new InventoryException (
               ResourceUtils.getMsgResource(NULL_SKUIDS, MY_RESOURCE_NAME, sResourceBundle));
        }

        String skuId;
        // An empty pSkuIds gives an empty array. Individual null ids are passed to the manager
        // unchecked.
        SimpleInventoryInfo[] inventoryInfo = new SimpleInventoryInfo[pSkuIds.length];
        for (int i = 0; i < pSkuIds.length; i++) {
            skuId = pSkuIds[i];
            inventoryInfo[i] = new SimpleInventoryInfo();
            
            //if we are working with a locationInventoryManager and a location id was passed to
            //us, then use the location specific values.
            if (im instanceof LocationInventoryManager && pLocationId != null) {
            	LocationInventoryManager lim = ((LocationInventoryManager)im);
            	// An InventoryException from any query aborts the whole call, and no partial array
            	// is returned.
            	inventoryInfo[i].setStockLevel(lim.queryStockLevel(skuId, pLocationId));
               inventoryInfo[i].setBackorderLevel(lim.queryBackorderLevel(skuId, pLocationId));
               inventoryInfo[i].setPreorderLevel(lim.queryPreorderLevel(skuId, pLocationId));
               inventoryInfo[i].setAvailabilityStatus(lim.queryAvailabilityStatus(skuId,pLocationId));
               inventoryInfo[i].setAvailabilityDate(lim.queryAvailabilityDate(skuId,pLocationId));
               // The status is queried a second time for the message instead of reusing the value
               // set two lines above, so status and message come from two separate reads.
               inventoryInfo[i].setAvailabilityStatusMsg(getAvailabilityStatusMsg(lim.queryAvailabilityStatus(skuId, pLocationId)));
            }
            //else use the default values
            else {
               inventoryInfo[i].setStockLevel(im.queryStockLevel(skuId));
               inventoryInfo[i].setBackorderLevel(im.queryBackorderLevel(skuId));
               inventoryInfo[i].setPreorderLevel(im.queryPreorderLevel(skuId));
               inventoryInfo[i].setAvailabilityStatus(im.queryAvailabilityStatus(skuId));
               inventoryInfo[i].setAvailabilityDate(im.queryAvailabilityDate(skuId));
               inventoryInfo[i].setAvailabilityStatusMsg(getAvailabilityStatusMsg(im.queryAvailabilityStatus(skuId)));
            }

        }
        
        return inventoryInfo;

    }
    
    /**
     * 
     * This is similar to getInventory, but it returns the availability status without any dates or stock levels.
     * 
     */
    public String[] getInventoryStatus(String[] pSkuIds)
      throws InventoryException {
      return getLocationInventoryStatus(pSkuIds,null);
    }
    
    /**
     * 
     * This is similar to getLocationInventory, but it returns the availability status without any dates or stock levels.
     * 
     */
    public String[] getLocationInventoryStatus(String[] pSkuIds, String pLocationId)
        throws InventoryException {
        InventoryManager im = getInventoryManager();
        if (im == null) {
            throw new InventoryException (ResourceUtils.getMsgResource(INVENTORY_MANAGER_NOT_CONFIGURED, MY_RESOURCE_NAME, sResourceBundle));
        }

        if( pSkuIds == null ) {
            throw new InventoryException (ResourceUtils.getMsgResource(NULL_SKUIDS, MY_RESOURCE_NAME, sResourceBundle));
        }

        String[] status = new String[pSkuIds.length];
        
        // The branch is chosen once, before the loop. Results line up by index with pSkuIds, and
        // an unmapped code such as AVAILABILITY_STATUS_DERIVED leaves null at that position.
        if (im instanceof LocationInventoryManager && pLocationId != null) {
            LocationInventoryManager lim = ((LocationInventoryManager)im);
            for (int i = 0; i < pSkuIds.length; i++) {
               status[i] = getAvailabilityStatusMsg(lim.queryAvailabilityStatus(pSkuIds[i],pLocationId));
            }
         }
         else {
            for (int i = 0; i < pSkuIds.length; i++) {
               status[i] = getAvailabilityStatusMsg(im.queryAvailabilityStatus(pSkuIds[i]));
            }
         }
        
         return status;
        
      }

    /**
     * Sets the stock levels for the given array of SkuID's.
     *
     * @param pSkuIds the skuIds for which to set the level
     **/
    public void 
    setStockLevels (String[] pSkuIds, long[] pStockLevels)
    throws InventoryException {
        // A null location routes every sku to InventoryManager.setStockLevel without a location.
        setLocationStockLevels(pSkuIds, null, pStockLevels);
    }

    /**
     * Sets the stock levels for the given array of SkuID's.
     *
     * @param pSkuIds the skuIds for which to set the level
     * @param pLocationId the locationId to which the skuIds are related (optional unless using a LocationInventoryManager)
     **/
    public void
    setLocationStockLevels (String[] pSkuIds, String pLocationId, long[] pStockLevels)
    throws InventoryException {
        InventoryManager im = getInventoryManager();
        if (im == null) {
            throw new InventoryException (ResourceUtils.getMsgResource(INVENTORY_MANAGER_NOT_CONFIGURED, MY_RESOURCE_NAME, sResourceBundle));
        }

        if( pSkuIds == null || pStockLevels == null ) {
            throw new InventoryException (ResourceUtils.getMsgResource(NULL_SKUIDS_OR_STOCK_LEVELS, MY_RESOURCE_NAME, sResourceBundle));
        }

        // The arrays are paired by index, for example pSkuIds[2] gets pStockLevels[2]. Empty
        // arrays of equal length do nothing.
        if( pSkuIds.length != pStockLevels.length ) {
            throw new InventoryException(ResourceUtils.getMsgResource(SKUIDS_AND_STOCK_LEVELS_DONT_MATCH, MY_RESOURCE_NAME, sResourceBundle));
        }

        //if the inventory manager is a LocationInventoryManager, and a location id was passed to us, then
        //set the location specific stock levels
        if (im instanceof LocationInventoryManager && pLocationId != null) {
           LocationInventoryManager lim = ((LocationInventoryManager)im);
           for (int i = 0; i < pSkuIds.length; i++) {
              // The location id is the last argument to setStockLevel but the second to the
              // queries. Any status other than INVENTORY_STATUS_SUCCEED stops the loop with an
              // exception, including INVENTORY_STATUS_INSUFFICIENT_SUPPLY and
              // INVENTORY_STATUS_ITEM_NOT_FOUND. Levels already set for earlier skus are not
              // undone here.
              if (lim.setStockLevel(pSkuIds[i], pStockLevels[i], pLocationId) != InventoryManager.INVENTORY_STATUS_SUCCEED) {
                  Object[] args = { pSkuIds[i] };                    
                  throw new InventoryException (ResourceUtils.getMsgResource(COULD_NOT_SET_STOCK_LEVEL, MY_RESOURCE_NAME, sResourceBundle, args));
              }
           }
        }
        else {
           for (int i = 0; i < pSkuIds.length; i++) {
              if (im.setStockLevel(pSkuIds[i], pStockLevels[i]) != InventoryManager.INVENTORY_STATUS_SUCCEED) {
                  Object[] args = { pSkuIds[i] };                    
                  throw new InventoryException (ResourceUtils.getMsgResource(COULD_NOT_SET_STOCK_LEVEL, MY_RESOURCE_NAME, sResourceBundle, args));
              }
           }
        }

    }

    /**
     * Sets the stock level for the given sku.
     */
    public void
    setStockLevel (String pSkuId, long pStockLevel)
    throws InventoryException {
        setLocationStockLevel(pSkuId, null, pStockLevel);
    }

    /**
     * Sets the stock level for the given skuId and location.
     */
    public void
    setLocationStockLevel (String pSkuId, String pLocationId, long pStockLevel)
    throws InventoryException {
        InventoryManager im = getInventoryManager();
        if (im == null) {
            throw new InventoryException (ResourceUtils.getMsgResource(INVENTORY_MANAGER_NOT_CONFIGURED, MY_RESOURCE_NAME, sResourceBundle));
        }

        // Only the sku id is checked; a null location just selects the item-wide setter.
        if( pSkuId == null) {
            throw new InventoryException (ResourceUtils.getMsgResource(NULL_SKUID, MY_RESOURCE_NAME, sResourceBundle));
        }

        if (im instanceof LocationInventoryManager && pLocationId != null) {
           if (((LocationInventoryManager)im).setStockLevel(pSkuId, pStockLevel, pLocationId) != InventoryManager.INVENTORY_STATUS_SUCCEED) {
              Object[] args = { pSkuId };                    
              throw new InventoryException (ResourceUtils.getMsgResource(COULD_NOT_SET_STOCK_LEVEL, MY_RESOURCE_NAME, sResourceBundle, args));
           }
        }
        else {
           if (im.setStockLevel(pSkuId, pStockLevel) != InventoryManager.INVENTORY_STATUS_SUCCEED) {
              Object[] args = { pSkuId };                    
              throw new InventoryException (ResourceUtils.getMsgResource(COULD_NOT_SET_STOCK_LEVEL, MY_RESOURCE_NAME, sResourceBundle, args));
           }
        }
    }

    /**
     * This method returns the status message to be used for the given status
     * code.
     *
     * <P>
     * This implementation returns the status key, e.g. "inStock".
     * Feel free to override it to provide your own status
     * messages.
     */
    protected String
    getAvailabilityStatusMsg(int pCode) {
        // Handles the same codes as InventoryInfo.getAvailabilityStatusMessage but returns keys.
        // AVAILABILITY_STATUS_DERIVED and unknown codes give null.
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

}
