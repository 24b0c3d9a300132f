/*
 * Declares inventory operations in which every call names an item id and a location, so purchase,
 * backorder, preorder, level, threshold and availability data can be read or changed per location.
 * Calls that change a quantity take it as a long and return an int code. Queries return the stored
 * long, int or Date for one item at one location. Batch and lock calls take a list of item ids at
 * one location. Every method declares InventoryException.
 */
package atg.commerce.inventory;

import java.util.Collection;
import java.util.Date;
import java.util.List;

public interface LocationInventoryManager
  extends InventoryManager
{
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/inventory/LocationInventoryManager.java#2 $$Change: 890057 $";
  
  /**
   * The int result is a code whose values this interface does not define; NoInventoryManager
   * returns 1 here whatever its arguments.
   */
  public abstract int purchase(String pId, long pHowMany, String pLocationId)
    throws InventoryException;
  
  public abstract int purchaseOffBackorder(String pId, long pHowMany, String pLocationId)
    throws InventoryException;
  
  public abstract int purchaseOffPreorder(String pId, long pHowMany, String pLocationId)
    throws InventoryException;
  
  public abstract int preorder(String pId, long pHowMany, String pLocationId)
    throws InventoryException;
  
  public abstract int backorder(String pId, long pHowMany, String pLocationId)
    throws InventoryException;
  
  /**
   * Here pNumber is the value to store for the item at the location, unlike the increase and
   * decrease calls below, where pNumber is an amount. The return is still an int code, so reading
   * the new level needs the matching query method.
   */
  public abstract int setStockLevel(String pId, long pNumber, String pLocationId)
    throws InventoryException;
  
  public abstract int setBackorderLevel(String pId, long pNumber, String pLocationId)
    throws InventoryException;
  
  public abstract int setPreorderLevel(String pId, long pNumber, String pLocationId)
    throws InventoryException;
  
  public abstract int increaseStockLevel(String pId, long pNumber, String pLocationId)
    throws InventoryException;
  
  public abstract int decreaseStockLevel(String pId, long pNumber, String pLocationId)
    throws InventoryException;
  
  public abstract int increaseBackorderLevel(String pId, long pNumber, String pLocationId)
    throws InventoryException;
  
  public abstract int decreaseBackorderLevel(String pId, long pNumber, String pLocationId)
    throws InventoryException;
  
  public abstract int increasePreorderLevel(String pId, long pNumber, String pLocationId)
    throws InventoryException;
  
  public abstract int decreasePreorderLevel(String pId, long pNumber, String pLocationId)
    throws InventoryException;
  
  public abstract int setStockThreshold(String pId, long pNumber, String pLocationId)
    throws InventoryException;
  
  public abstract int setBackorderThreshold(String pId, long pNumber, String pLocationId)
    throws InventoryException;
  
  public abstract int setPreorderThreshold(String pId, long pNumber, String pLocationId)
    throws InventoryException;
  
  /**
   * Status travels as an int and the date as a java.util.Date; SimpleInventoryInfo keeps the same
   * pair but holds the date as a Calendar.
   */
  public abstract int setAvailabilityStatus(String pId, int pStatus, String pLocationId)
    throws InventoryException;
  
  public abstract int setAvailabilityDate(String pId, Date pDate, String pLocationId)
    throws InventoryException;
  
  public abstract int queryAvailabilityStatus(String pId, String pLocationId)
    throws InventoryException;
  
  public abstract long queryStockLevel(String pId, String pLocationId)
    throws InventoryException;
  
  public abstract long queryBackorderLevel(String pId, String pLocationId)
    throws InventoryException;
  
  public abstract long queryPreorderLevel(String pId, String pLocationId)
    throws InventoryException;
  
  public abstract long queryStockThreshold(String pId, String pLocationId)
    throws InventoryException;
  
  public abstract long queryBackorderThreshold(String pId, String pLocationId)
    throws InventoryException;
  
  public abstract long queryPreorderThreshold(String pId, String pLocationId)
    throws InventoryException;
  
  public abstract Date queryAvailabilityDate(String pId, String pLocationId)
    throws InventoryException;
  
  /**
   * Takes a raw List, so the compiler does not check the element type of the ids; the same holds
   * for the two lock methods below.
   */
  public abstract int inventoryWasUpdated(List pItemIds, String pLocationId)
    throws InventoryException;
  
  /**
   * Acquire and release share one parameter shape, so the same list and location can be passed to
   * both around a batch of changes.
   */
  public abstract void acquireInventoryLocks(List pItemIds, String pLocationId)
    throws InventoryException;
  
  public abstract void releaseInventoryLocks(List pItemIds, String pLocationId)
    throws InventoryException;
  
  /**
   * Of the four queryInventoryInformation overloads, only this single-item, single-location form
   * returns a lone InventoryInfo; the others return a Collection.
   */
  public abstract InventoryInfo queryInventoryInformation(String pItemId, String pLocationId)
    throws InventoryException;
  
  public abstract Collection<InventoryInfo> queryInventoryInformation(Collection<String> pItemIds, String pLocationId)
    throws InventoryException;
  
  public abstract Collection<InventoryInfo> queryInventoryInformation(String pItemId, Collection<String> pLocationIds)
    throws InventoryException;
  
  public abstract Collection<InventoryInfo> queryInventoryInformation(Collection<String> pItemIds, Collection<String> pLocationIds)
    throws InventoryException;
  
  public abstract AvailableToPromise queryAvailableToPromise(String pItemId, String pLocationId)
    throws InventoryException;
}
