package atg.commerce.inventory;

import java.util.Date;
import java.util.List;

/**
 * Inventory manager interface, defines a common interface for component catalog
 * manipulations across different storage mediums.
 */
public interface InventoryManager {

    /**
     * Interface fields are implicitly public, static and final, so this string cannot be
     * reassigned even though it is not declared final. The constants below fall in two separate
     * ranges. Availability codes 1000 to 1005 come back from queryAvailabilityStatus and are
     * turned into messages by InventoryInfo and InventoryServices, both of which give null for
     * AVAILABILITY_STATUS_DERIVED. Mutator results are 1, -1, -2 and -3, and InventoryServices
     * treats any value other than INVENTORY_STATUS_SUCCEED as a failure. The query methods return
     * primitive long and int, so a missing value can never be null. InventoryInfo boxes these
     * results and uses null only for a read that threw.
     */
    public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/inventory/InventoryManager.java#2 $$Change: 890057 $";

    //-----------------------------------
    // Constants
    //-----------------------------------

    // Constants for availabilityStatus

    /** availabilityStatus value, indicating an item is in stock.
     */
    public static final int AVAILABILITY_STATUS_IN_STOCK       = 1000;
  
    /** availabilityStatus value, indicating an item is out of stock.
     */
    public static final int AVAILABILITY_STATUS_OUT_OF_STOCK   = 1001;
  
    /** availabilityStatus value, indicating an item is preorderable.
     */
    public static final int AVAILABILITY_STATUS_PREORDERABLE   = 1002;
  
    /** availabilityStatus value, indicating an item is backorderable.
     */
    public static final int AVAILABILITY_STATUS_BACKORDERABLE  = 1003;

    /** availabilityStatus value, indicating an item's availability status is derived.
     */
    public static final int AVAILABILITY_STATUS_DERIVED = 1004;

    /** availabilityStatus value, indicating an item's availability has been discontinued
     */
    public static final int AVAILABILITY_STATUS_DISCONTINUED = 1005;

    // Constants for status

    /** status value, indicating a successful return from a mutator call.
     */
    public static final int INVENTORY_STATUS_SUCCEED                = 1;
  
    /** status value, indicating a failed mutator call.
     */
    public static final int INVENTORY_STATUS_FAIL                   = -1;
  
    /** status value, indicating the inventory available is not sufficient to meet
     * the demand.
     */
    public static final int INVENTORY_STATUS_INSUFFICIENT_SUPPLY    = -2;

    /** status value, indicating the item has not been found by the inventory repository.
     */
    public static final int INVENTORY_STATUS_ITEM_NOT_FOUND         = -3;

    //-----------------------------------
    // Properties (JavaBean)
    //-----------------------------------

    /**
      * The name of the inventory being managed by this inventory manager
      */
    public String getInventoryName();


    //-----------------------------------
    // Methods (InventoryManager interface)
    //-----------------------------------
         
    /**
      * Must move <amount> items from inventory for this item, indicating a 
      * a purchase of <amount> has been made on the site.
      *
      * @param pId is the SKU id associated with the item.
      *
      * @return One of the following status codes:
      * <ul>
      * <li>INVENTORY_STATUS_FAIL
      * <li>INVENTORY_STATUS_SUCCEED
      * <li>INVENTORY_STATUS_INSUFFICIENT_SUPPLY
      * <li>INVENTORY_STATUS_ITEM_NOT_FOUND
      * </ul>
      *
      * @exception InventoryException is thrown if a the SKU requested has not been
      * found or it cannot release inventory.
      **/
    public int purchase(String pId, long pAmount) 
    throws atg.commerce.inventory.InventoryException;
      
    /**
      * Must move up to <amount> items from backorder into inventory for this 
      * item, indicating a purchase of <amount> has been made on the site for
      * an item that is backordered.
      *
      * @param pId is the SKU id associated with the item.
      *
      * @return One of the following status codes:
      * <ul>
      * <li>INVENTORY_STATUS_FAIL
      * <li>INVENTORY_STATUS_SUCCEED
      * <li>INVENTORY_STATUS_INSUFFICIENT_SUPPLY
      * <li>INVENTORY_STATUS_ITEM_NOT_FOUND
      * </ul>
      *
      * @exception InventoryException is thrown if a catastrophic error occurs,
      * it cannot release inventory.
      **/
    public int purchaseOffBackorder(String pId, long pAmount) 
    throws atg.commerce.inventory.InventoryException;

    /**
      * Must move up to <amount> items from preorder into inventory for this 
      * item, indicating a purchase of <amount> has been made on the site for
      * an item that is preordered.
      *
      * @param pId is the SKU id associated with the item.
      *
      * @return One of the following status codes:
      * <ul>
      * <li>INVENTORY_STATUS_FAIL
      * <li>INVENTORY_STATUS_SUCCEED
      * <li>INVENTORY_STATUS_INSUFFICIENT_SUPPLY
      * <li>INVENTORY_STATUS_ITEM_NOT_FOUND
      * </ul>
      *
      * @exception InventoryException is thrown if a catastrophic error occurs.
      **/
    public int purchaseOffPreorder(String pId, long pAmount) 
    throws atg.commerce.inventory.InventoryException;


    /**
      * Must reserve pending chain for preorder.
      *
      * @param pId is the SKU id associated with the item.
      *
      * @return One of the following status codes:
      * <ul>
      * <li>INVENTORY_STATUS_FAIL
      * <li>INVENTORY_STATUS_SUCCEED
      * <li>INVENTORY_STATUS_INSUFFICIENT_SUPPLY
      * <li>INVENTORY_STATUS_ITEM_NOT_FOUND
      * </ul>
      *
      * @exception InventoryException is thrown if the reserve chain has not been
      * found or it cannot release inventory.
      **/
    public int preorder(String pId, long pAmount) 
    throws atg.commerce.inventory.InventoryException;
      
    /**
      * Must reserve chain for backorder.
      *
      * @param pId is the SKU id associated with the item.
      *
      * @return One of the following status codes:
      * <ul>
      * <li>INVENTORY_STATUS_FAIL
      * <li>INVENTORY_STATUS_SUCCEED
      * <li>INVENTORY_STATUS_INSUFFICIENT_SUPPLY
      * <li>INVENTORY_STATUS_ITEM_NOT_FOUND
      * </ul>
      *
      * @exception InventoryException is thrown if the reserve chain has not been
      * found or it cannot release inventory.
      **/
    public int backorder(String pId, long pAmount) 
    throws atg.commerce.inventory.InventoryException;

    /**
      * Must assign a new stock level for this item.
      *
      * @param pId is the SKU id associated with the item.
      *
      * @return One of the following status codes:
      * <ul>
      * <li>INVENTORY_STATUS_FAIL
      * <li>INVENTORY_STATUS_SUCCEED
      * <li>INVENTORY_STATUS_INSUFFICIENT_SUPPLY
      * <li>INVENTORY_STATUS_ITEM_NOT_FOUND
      * </ul>
      *
      * @exception InventoryException is thrown if the reserve chain has not been
      * found or it cannot release inventory.
      **/
    public int setStockLevel(String pId, long pLevel) 
    throws atg.commerce.inventory.InventoryException;

    /**
      * Must assign a new backorder level for this item.
      *
      * @param pId is the SKU id associated with the item.
      *
      * @return One of the following status codes:
      * <ul>
      * <li>INVENTORY_STATUS_Fail
      * <li>INVENTORY_STATUS_Succeed
      * <li>INVENTORY_STATUS_INSUFFICIENT_SUPPLY
      * <li>INVENTORY_STATUS_ITEM_NOT_FOUND
      * </ul>
      *
      * @exception InventoryException is thrown if a catastrophic occurs.
      **/
    public int setBackorderLevel(String pId, long pLevel) 
    throws atg.commerce.inventory.InventoryException;

    /**
      * Must assign a new preorder level for this item.
      *
      * @param pId is the SKU id associated with the item.
      *
      * @return One of the following status codes:
      * <ul>
      * <li>INVENTORY_STATUS_FAIL
      * <li>INVENTORY_STATUS_SUCCEED
      * <li>INVENTORY_STATUS_INSUFFICIENT_SUPPLY
      * <li>INVENTORY_STATUS_ITEM_NOT_FOUND
      * </ul>
      *
      * @exception InventoryException is thrown if a catastrophic occurs.
      **/
    public int setPreorderLevel(String pId, long pLevel) 
    throws atg.commerce.inventory.InventoryException;
  
  
    /**
      * Must atomically add <amount> to the stock level for this item.
      *
      * @param pId is the SKU id associated with the item.
      *
      * @return One of the following status codes:
      * <ul>
      * <li>INVENTORY_STATUS_FAIL
      * <li>INVENTORY_STATUS_SUCCEED
      * <li>INVENTORY_STATUS_INSUFFICIENT_SUPPLY
      * <li>INVENTORY_STATUS_ITEM_NOT_FOUND
      * </ul>
      *
      * @exception InventoryException is thrown if a catastrophic occurs.
      **/
    public int increaseStockLevel(String pId, long pAmount) 
    throws atg.commerce.inventory.InventoryException;
  
    /**
      * Must atomically subtract <amount> from the stock level for this item.
      *
      * @param pId is the SKU id associated with the item.
      *
      * @return One of the following status codes:
      * <ul>
      * <li>INVENTORY_STATUS_FAIL
      * <li>INVENTORY_STATUS_SUCCEED
      * <li>INVENTORY_STATUS_INSUFFICIENT_SUPPLY
      * <li>INVENTORY_STATUS_ITEM_NOT_FOUND
      * </ul>
      *
      * @exception InventoryException is thrown if a catastrophic occurs.
      **/
    public int decreaseStockLevel(String pId, long pAmount) 
    throws atg.commerce.inventory.InventoryException;
  
    /**
      * Must atomically add <amount> to the backorder level for this item.
      *
      * @param pId is the SKU id associated with the item.
      *
      * @return One of the following status codes:
      * <ul>
      * <li>INVENTORY_STATUS_FAIL
      * <li>INVENTORY_STATUS_SUCCEED
      * <li>INVENTORY_STATUS_INSUFFICIENT_SUPPLY
      * <li>INVENTORY_STATUS_ITEM_NOT_FOUND
      * </ul>
      *
      * @exception InventoryException is thrown if a catastrophic occurs.
      **/
    public int increaseBackorderLevel(String pId, long pAmount) 
    throws atg.commerce.inventory.InventoryException;
  
    /**
      * Must atomically subtract <amount> from the backorder level for this item.
      *
      * @param pId is the SKU id associated with the item.
      *
      * @return One of the following status codes:
      * <ul>
      * <li>INVENTORY_STATUS_Fail
      * <li>INVENTORY_STATUS_Succeed
      * <li>INVENTORY_STATUS_INSUFFICIENT_SUPPLY
      * <li>INVENTORY_STATUS_ITEM_NOT_FOUND
      * </ul>
      *
      * @exception InventoryException is thrown if a catastrophic occurs.
      **/
    public int decreaseBackorderLevel(String pId, long pAmount) 
    throws atg.commerce.inventory.InventoryException;

    /**
      * Must atomically add <amount> to the preorder level for this item.
      *
      * @param pId is the SKU id associated with the item.
      *
      * @return One of the following status codes:
      * <ul>
      * <li>INVENTORY_STATUS_FAIL
      * <li>INVENTORY_STATUS_SUCCEED
      * <li>INVENTORY_STATUS_INSUFFICIENT_SUPPLY
      * <li>INVENTORY_STATUS_ITEM_NOT_FOUND
      * </ul>
      *
      * @exception InventoryException is thrown if a catastrophic occurs.
      **/
    public int increasePreorderLevel(String pId, long pAmount) 
    throws atg.commerce.inventory.InventoryException;

    /**
      * Must atomically subtract <amount> from the preorder level for this item.
      *
      * @param pId is the SKU id associated with the item.
      *
      * @return One of the following status codes:
      * <ul>
      * <li>INVENTORY_STATUS_Fail
      * <li>INVENTORY_STATUS_Succeed
      * <li>INVENTORY_STATUS_INSUFFICIENT_SUPPLY
      * <li>INVENTORY_STATUS_ITEM_NOT_FOUND
      * </ul>
      *
      * @exception InventoryException is thrown if a catastrophic occurs.
      **/
    public int decreasePreorderLevel(String pId, long pAmount) 
    throws atg.commerce.inventory.InventoryException;
  
  
    /**
      * Must assign a new stock threshold for this item.
      *
      * @param pId is the SKU id associated with the item.
      *
      * @return One of the following status codes:
      * <ul>
      * <li>INVENTORY_STATUS_FAIL
      * <li>INVENTORY_STATUS_SUCCEED
      * </ul>
      *
      * @exception InventoryException is thrown if a catastrophic occurs.
      **/
    public int setStockThreshold(String pId, long pThreshold) 
    throws atg.commerce.inventory.InventoryException;

    /**
      * Must assign a new backorder threshold for this item.
      *
      * @param pId is the SKU id associated with the item.
      *
      * @return One of the following status codes:
      * <ul>
      * <li>INVENTORY_STATUS_FAIL
      * <li>INVENTORY_STATUS_SUCCEED
      * </ul>
      *
      * @exception InventoryException is thrown if a catastrophic occurs.
      **/
    public int setBackorderThreshold(String pId, long pThreshold) 
    throws atg.commerce.inventory.InventoryException;


    /**
      * Must assign a new preorder threshold for this item.
      *
      * @param pId is the SKU id associated with the item.
      *
      * @return One of the following status codes:
      * <ul>
      * <li>INVENTORY_STATUS_FAIL
      * <li>INVENTORY_STATUS_SUCCEED
      * </ul>
      *
      * @exception InventoryException is thrown if a catastrophic occurs.
      **/
    public int setPreorderThreshold(String pId, long pThreshold) 
    throws atg.commerce.inventory.InventoryException;

    /**
      * Must assign a new availability status for this item.
      *
      * @param pId is the SKU id associated with the item.
      *
      * @return One of the following status codes:
      * <ul>
      * <li>INVENTORY_STATUS_FAIL
      * <li>INVENTORY_STATUS_SUCCEED
      * </ul>
      *
      * @exception InventoryException is thrown if a catastrophic occurs.
      **/
    public int setAvailabilityStatus(String pId, int pStatus) 
    throws atg.commerce.inventory.InventoryException;


    /**
      * Must assign a new availability date for this item.
      *
      * @param pId is the SKU id associated with the item.
      *
      * @return One of the following status codes:
      * <ul>
      * <li>INVENTORY_STATUS_Fail
      * <li>INVENTORY_STATUS_Succeed
      * </ul>
      *
      * @exception InventoryException is thrown if a catastrophic occurs.
      **/
    public int setAvailabilityDate(String pId, Date pDate)
    throws atg.commerce.inventory.InventoryException;

    /**
     * Must query the repository for the AvailabilityStatus value given an id.
     * 
     * @param pId is the SKU id associated with the item.
     * @return an integer representing a valid AvailabilityStatus (See Constants)
     *
     * @exception InventoryException is thrown if a catastrophic occurs.
     */
    public int queryAvailabilityStatus(String pId)
    throws atg.commerce.inventory.InventoryException; 

    /**
      * Must query the repository for the stock level value given an id.
      * 
      * @param pId is the SKU id associated with the item.
      * @return The stock level. A value of -1 indicates an error condition.
      *
      * @exception InventoryException is thrown if a catastrophic occurs.
      **/
    public long queryStockLevel(String pId) 
    throws atg.commerce.inventory.InventoryException;

    /**
      * Must query the repository for the backorder level value given an id.
      * 
      * @param pId is the SKU id associated with the item.
      * @return The backorder level. A value of -1 indicates an error condition.
      *
      * @exception InventoryException is thrown if a catastrophic occurs.
      **/
    public long queryBackorderLevel(String pId) 
    throws atg.commerce.inventory.InventoryException;

    /**
      * Must query the repository for the preorder level value given an id.
      * 
      * @param pId is the SKU id associated with the item.
      * @return The preorder level. A value of -1 indicates an error condition.
      *
      * @exception InventoryException is thrown if a catastrophic occurs.
      **/
    public long queryPreorderLevel(String pId) 
    throws atg.commerce.inventory.InventoryException;

    /**
      * Must query the repository for the stock threshold value given an id.
      * 
      * @param pId is the SKU id associated with the item.
      * @return The stock threshold. A value of -1 indicates an error condition.
      *
      * @exception InventoryException is thrown if a catastrophic occurs.
      **/
    public long queryStockThreshold(String pId)
    throws atg.commerce.inventory.InventoryException;

    /**
      * Must query the repository for the backorder threshold value given an id.
      * 
      * @param pId is the SKU id associated with the item.
      * @return The backorder threshold. A value of -1 indicates an error condition.
      *
      * @exception InventoryException is thrown if a catastrophic occurs.
      **/
    public long queryBackorderThreshold(String pId)
    throws atg.commerce.inventory.InventoryException;

    /**
      * Must query the repository for the preorder threshold value given an id.
      * 
      * @param pId is the SKU id associated with the item.
      * @return The preorder threshold. A value of -1 indicates an error condition.
      *
      * @exception InventoryException is thrown if a catastrophic occurs.
      **/
    public long queryPreorderThreshold(String pId)
    throws atg.commerce.inventory.InventoryException;


    /**
      * Must query the repository for the availability date given an id.
      * 
      * @param pId is the SKU id associated with the item.
      * @return The availability date. A null return value indicates the item is
      * presently available.  A non null value indicates the date an item will become
      * available.
      *
      * @exception InventoryException is thrown if a catastrophic occurs.
      **/
    public Date queryAvailabilityDate(String pId)
    throws atg.commerce.inventory.InventoryException;

    /**
      * Called to signal that the inventory of the given items was updated.
      * 
      * @param pItems the items that were updated
      * @return integer status of method
      **/
    public int inventoryWasUpdated (List pItems)
     throws InventoryException;

    /**
      * Must lock the entire inventory repository for the specified items.
      * 
      * @param pItems the list of items on which you'd like to lock.
      **/
    public void acquireInventoryLocks(List pItems) throws InventoryException;

    /**
      * Must unlock the entire inventory repository for the specified items.
      * 
      * @param pItems the list of items on which you'd like to unlock.
      **/
    public void releaseInventoryLocks(List pItems) throws InventoryException;
}
