package atg.commerce.inventory;

import atg.nucleus.GenericService;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * This abstract implementation class for <code>InventoryManager</code>
 * Hence, each implementer of InventoryManager does not need to implement each and every API for it.
 */
public abstract class AbstractInventoryManagerImpl extends GenericService
  implements LocationInventoryManager
{

  // ---------------------------------------
  // class members
  // ---------------------------------------

  /** Class version string */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/inventory/AbstractInventoryManagerImpl.java#2 $$Change: 890057 $";


  // ---------------------------------------
  // properties
  // ---------------------------------------

  //-------------------------------------
  // inventoryName: human-friendly inventory name
  //-------------------------------------
  /**
   * by default, empty string (not null, because we're doing i18n and the display
   * UI should not be adding special case logic if this returns null).
   */
  public String getInventoryName()
  {
    // Always the empty string, never null, so display code can use it without a null check.
    // Subclasses override this to supply a real name.
    return "";
  }

  //-----------------------------------------------------------------------------
  // handle location-less inventory
  //-----------------------------------------------------------------------------

  //-------------------------------------
  // pItemId - id of InventoryItem
  // pHowMany - amount of purchase
  /**
   * Tries to purchase pHowMany units of pItemId inventory.
   *
   * @param pItemId id of InventoryItem
   * @param pHowMany amount of purchase
   * @return Indicator of purchase success
   * @see atg.commerce.inventory.InventoryManager
   * @beaninfo description: Tries to purchase pHowMany units of pItemId inventory.
   */
  public abstract int purchase( String pItemId,
                                long pHowMany )
           throws InventoryException;
  //-------------------------------------
  // pItemId - id of InventoryItem
  // pHowMany - amount of purchase
  /**
   * Tries to purchase pHowMany units of pItemId inventory off backorder.
   *
   * @param pItemId id of InventoryItem
   * @param pHowMany amount of purchase
   * @return Indicator of purchase success
   * @see atg.commerce.inventory.InventoryManager
   * @beaninfo description: Tries to purchase pHowMany units of pItemId inventory off backorder.
   */
  public int purchaseOffBackorder( String pItemId,
                                   long pHowMany )
          throws InventoryException
  {
    // Backorder purchases are treated exactly like ordinary purchases here. A subclass that tracks
    // backorder stock separately must override this method.
    return purchase( pItemId, pHowMany );
  }
  //-------------------------------------
  // pItemId - id of InventoryItem
  // pHowMany - amount of purchase
  /**
   * Tries to purchase pHowMany units of pItemId inventory off preorder.
   *
   * @param pItemId id of InventoryItem
   * @param pHowMany amount of purchase
   * @return Indicator of purchase success
   * @see atg.commerce.inventory.InventoryManager
   * @beaninfo description: Tries to purchase pHowMany units of pItemId inventory off preorder.
   */
  public int purchaseOffPreorder( String pItemId,
                                  long pHowMany )
          throws InventoryException
  {
    // Preorder purchases also fall through to purchase, so the return code is whatever the
    // subclass's purchase returns.
    return purchase( pItemId, pHowMany );
  }
  //-------------------------------------
  // pItemId - id of InventoryItem
  // pHowMany - amount of purchase
  /**
   * Increases the preorder level of the given catalog ref id by howMany units.
   *
   * @param pItemId id of InventoryItem
   * @param pHowMany amount of purchase
   * @return Indicator of purchase success
   * @see atg.commerce.inventory.InventoryManager
   * @beaninfo description: Increases the preorder level of the given catalog ref id by howMany units.
   */
  public int preorder( String pItemId,
                       long pHowMany )
          throws InventoryException
  {
    // success status
    return 1;
  }
  //-------------------------------------
  // pItemId - id of InventoryItem
  // pHowMany - amount of purchase
  /**
   * Increases the backorder level of the given catalog ref id by howMany units.
   *
   * @param pItemId id of InventoryItem
   * @param pHowMany amount of purchase
   * @return Indicator of purchase success
   * @see atg.commerce.inventory.InventoryManager
   * @beaninfo description: Increases the backorder level of the given catalog ref id by howMany units.
   */
  public int backorder( String pItemId,
                        long pHowMany )
          throws InventoryException
  {
    // Reports success (1) without recording any backorder. Nothing is validated, so a null id or a
    // negative amount also returns 1.
    return 1;
  }
  //-------------------------------------
  // pItemId - id of InventoryItem
  // pNumber - stock level
  /**
   * Sets the inventory stock level of the given catalog ref id to the given value.
   *
   * @param pItemId id of InventoryItem
   * @param pNumber stock level
   * @return Indicator of success of operation
   * @see atg.commerce.inventory.InventoryManager
   * @beaninfo description: Sets the inventory stock level of the given catalog ref id to the given value.
   */
  public int setStockLevel( String pItemId,
                            long pNumber )
          throws InventoryException
  {
    // No level is stored and 1 is returned for every input, so a later queryStockLevel still
    // throws.
    return 1;
  }
  //-------------------------------------
  // pItemId - id of InventoryItem
  // pNumber - backorder level
  /**
   * Sets the inventory backorder level of the given catalog ref id to the number specified.
   *
   * @param pItemId id of InventoryItem
   * @param pNumber backorder level
   * @return Indicator of success of operation
   * @see atg.commerce.inventory.InventoryManager
   * @beaninfo description: Sets the inventory backorder level of the given catalog ref id to the number specified.
   */
  public int setBackorderLevel( String pItemId,
                                long pNumber )
          throws InventoryException
  {
    // Returns 1 without storing the backorder level.
    return 1;
  }
  //-------------------------------------
  // pItemId - id of InventoryItem
  // pNumber - preorder level
  /**
   * Sets the inventory preorder level of the given catalog ref id to the number specified.
   *
   * @param pItemId id of InventoryItem
   * @param pNumber preorder level
   * @return Indicator of success of operation
   * @see atg.commerce.inventory.InventoryManager
   * @beaninfo description: Sets the inventory preorder level of the given catalog ref id to the number specified.
   */
  public int setPreorderLevel( String pItemId,
                               long pNumber )
          throws InventoryException
  {
    // Returns 1 without storing the preorder level.
    return 1;
  }
  //-------------------------------------
  // pItemId - id of InventoryItem
  // pNumber - stock level
  /**
   * Increases the stock level of the given catalog ref id to the stock level number specified.
   *
   * @param pItemId id of InventoryItem
   * @param pNumber Number
   * @return Indicator of success of operation
   * @see atg.commerce.inventory.InventoryManager
   * @beaninfo description: Increases the stock level of the given catalog ref id to the stock level number specified.
   */
  public int increaseStockLevel( String pItemId,
                                 long pNumber )
          throws InventoryException
  {
    // Returns 1. The stock level is not changed, and pNumber is not checked for sign or range.
    return 1;
  }
  //-------------------------------------
  // pItemId - id of InventoryItem
  // pNumber - stock level
  /**
   * Decreases the stock level of the given catalog ref id to the stock level number specified.
   *
   * @param pItemId id of InventoryItem
   * @param pNumber Number
   * @return Indicator of success of operation
   * @see atg.commerce.inventory.InventoryManager
   * @beaninfo description: Decreases the stock level of the given catalog ref id to the stock level number specified.
   */
  public int decreaseStockLevel( String pItemId,
                                 long pNumber )
          throws InventoryException
  {
    // Returns 1. Nothing is subtracted, so an insufficient-stock condition is never reported from
    // here.
    return 1;
  }
  //-------------------------------------
  // pItemId - id of InventoryItem
  // pNumber - backorder level
  /**
   * Increases the backorder level of the given catalog ref id to the backorder number specified.
   *
   * @param pItemId id of InventoryItem
   * @param pNumber Number
   * @return Indicator of success of operation
   * @see atg.commerce.inventory.InventoryManager
   * @beaninfo description: Increases the backorder level of the given catalog ref id to the backorder number specified.
   */
  public int increaseBackorderLevel( String pItemId,
                                     long pNumber )
          throws InventoryException
  {
    // Returns 1 without changing any backorder level.
    return 1;
  }
  //-------------------------------------
  // pItemId - id of InventoryItem
  // pNumber - backorder level
  /**
   * Decreases the backorder level of the given catalog ref id to the backorder number specified.
   *
   * @param pItemId id of InventoryItem
   * @param pNumber Number
   * @return Indicator of success of operation
   * @see atg.commerce.inventory.InventoryManager
   * @beaninfo description: Decreases the backorder level of the given catalog ref id to the backorder number specified.
   */
  public int decreaseBackorderLevel( String pItemId,
                                     long pNumber )
          throws InventoryException
  {
    // Returns 1 without changing any backorder level, whatever pNumber is.
    return 1;
  }
  //-------------------------------------
  // pItemId - id of InventoryItem
  // pNumber - preorder level
  /**
   * Increases the preorder level of the given catalog ref id to the preorder number specified.
   *
   * @param pItemId id of InventoryItem
   * @param pNumber Number
   * @return Indicator of success of operation
   * @see atg.commerce.inventory.InventoryManager
   * @beaninfo description: Increases the preorder level of the given catalog ref id to the preorder number specified.
   */
  public int increasePreorderLevel( String pItemId,
                                    long pNumber )
          throws InventoryException
  {
    // Returns 1 without changing any preorder level.
    return 1;
  }
  //-------------------------------------
  // pItemId - id of InventoryItem
  // pNumber - preorder level
  /**
   * Decreases the preorder level of the given catalog ref id to the preorder number specified.
   *
   * @param pItemId id of InventoryItem
   * @param pNumber Number
   * @return Indicator of success of operation
   * @see atg.commerce.inventory.InventoryManager
   * @beaninfo description: Decreases the preorder level of the given catalog ref id to the preorder number specified.
   */
  public int decreasePreorderLevel( String pItemId,
                                    long pNumber )
          throws InventoryException
  {
    // Returns 1 without changing any preorder level, whatever pNumber is.
    return 1;
  }
  //-------------------------------------
  // pItemId - id of InventoryItem
  // pNumber - stock threshold value
  /**
   * Sets the stock threshold value of the given catalog ref id.
   *
   * @param pItemId id of InventoryItem
   * @param pNumber Number
   * @return Indicator of success of operation
   * @see atg.commerce.inventory.InventoryManager
   * @beaninfo description: Sets the stock threshold value of the given catalog ref id.
   */
  public int setStockThreshold( String pItemId,
                                long pNumber )
          throws InventoryException
  {
    // The threshold is discarded and 1 returned; queryStockThreshold still throws afterwards.
    return 1;
  }
  //-------------------------------------
  // pItemId - id of InventoryItem
  // pNumber - backorder threshold value
  /**
   * Sets the backorder threshold value of the given catalog ref id.
   *
   * @param pItemId id of InventoryItem
   * @param pNumber Number
   * @return Indicator of success of operation
   * @see atg.commerce.inventory.InventoryManager
   * @beaninfo description: Sets the backorder threshold value of the given catalog ref id.
   */
  public int setBackorderThreshold( String pItemId,
                                    long pNumber )
          throws InventoryException
  {
    // The threshold is discarded and 1 returned; queryBackorderThreshold still throws afterwards.
    return 1;
  }
  //-------------------------------------
  // pItemId - id of InventoryItem
  // pNumber - preorder threshold value
  /**
   * Sets the preorder threshold value of the given catalog ref id.
   *
   * @param pItemId id of InventoryItem
   * @param pNumber Number
   * @return Indicator of success of operation
   * @see atg.commerce.inventory.InventoryManager
   * @beaninfo description: Sets the preorder threshold value of the given catalog ref id.
   */
  public int setPreorderThreshold( String pItemId,
                                   long pNumber )
          throws InventoryException
  {
    // The threshold is discarded and 1 returned; queryPreorderThreshold still throws afterwards.
    return 1;
  }
  //-------------------------------------
  // pItemId - id of InventoryItem
  // status - availability status
  /**
   * Sets the availability status of the item.
   *
   * @param pItemId id of InventoryItem
   * @param status Indicator
   * @return Indicator of success of operation
   * @see atg.commerce.inventory.InventoryManager
   * @beaninfo description: Sets the availability status of the item.
   */
  public int setAvailabilityStatus( String pItemId,
                                    int status )
          throws InventoryException
  {
    // The status is ignored. queryAvailabilityStatus keeps returning its fixed in-stock code no
    // matter what was set here.
    return 1;
  }
  //-------------------------------------
  // pItemId - id of InventoryItem
  // date - availability date
  /**
   * Sets the availability date of the item.
   *
   * @param pItemId id of InventoryItem
   * @param date object
   * @return Indicator of success of operation
   * @see atg.commerce.inventory.InventoryManager
   * @beaninfo description: Sets the availability date of the item.
   */
  public int setAvailabilityDate( String pItemId,
                                  Date date )
          throws InventoryException
  {
    // The date is discarded, so queryAvailabilityDate still returns null afterwards.
    return 1;
  }
  //-------------------------------------
  // pItemId - id of InventoryItem
  /**
   * Gets the availability status of the item.
   *
   * @param pItemId object
   * @return Indicator of success of operation
   * @see atg.commerce.inventory.InventoryManager
   * @beaninfo description: Gets the availability status of the item.
   */
  public int queryAvailabilityStatus( String pItemId )
          throws InventoryException
  {
    // in-stock status
    return 1000;
  }
  //-------------------------------------
  // pItemId - id of InventoryItem
  /**
   * Gets the stock level on hand for this item.
   *
   * @param pItemId Object
   * @return Stock level number
   * @see atg.commerce.inventory.InventoryManager
   * @beaninfo description: Gets the stock level on hand for this item.
   */
  public long queryStockLevel( String pItemId )
          throws InventoryException
  {
    // Always throws, because this base class stores no stock levels. A subclass that answers stock
    // queries must override this.
    String[] classNames = { "queryStockLevel" };
    String errorMessage = MessageFormat.format( Constants.QUERY_NOT_IMPLEMENTED, classNames );
    throw new InventoryException( errorMessage );
  }
  //-------------------------------------
  // pItemId - id of InventoryItem
  /**
   * Gets the preorder level for this item.
   *
   * @param pItemId object
   * @return preorder level number
   * @see atg.commerce.inventory.InventoryManager
   * @beaninfo description: Gets the preorder level for this item.
   */
  public long queryPreorderLevel( String pItemId )
          throws InventoryException
  {
    // Always throws InventoryException. No default preorder level such as 0 is assumed.
    String[] classNames = { "queryPreorderStockLevel" };
    String errorMessage = MessageFormat.format( Constants.QUERY_NOT_IMPLEMENTED, classNames );
    throw new InventoryException( errorMessage );
  }

  //-------------------------------------
  // pItemId - id of InventoryItem
  /**
   * Gets the backorder level for this item.
   *
   * @param pItemId object
   * @return backorder level number
   * @see atg.commerce.inventory.InventoryManager
   * @beaninfo description: Gets the backorder level for this item.
   */
  public long queryBackorderLevel( String pItemId )
          throws InventoryException
  {
    // Always throws InventoryException. No default backorder level is assumed.
    String[] classNames = { "queryBackorderStockLevel" };
    String errorMessage = MessageFormat.format( Constants.QUERY_NOT_IMPLEMENTED, classNames );
    throw new InventoryException( errorMessage );
  }

  //-------------------------------------
  // pItemId - id of InventoryItem
  /**
   * Gets the stock threshold value for this item.
   *
   * @param pItemId object
   * @return Stock Threshold number
   * @see atg.commerce.inventory.InventoryManager
   * @beaninfo description: Gets the stock threshold value for this item.
   */
  public long queryStockThreshold( String pItemId )
          throws InventoryException
  {
    // Always throws InventoryException, even though setStockThreshold reports success.
    String[] classNames = { "queryStockThreshold" };
    String errorMessage = MessageFormat.format( Constants.QUERY_NOT_IMPLEMENTED, classNames );
    throw new InventoryException( errorMessage );
  }
  //-------------------------------------
  // pItemId - id of InventoryItem
  /**
   * Gets the backorder threshold value for this item.
   *
   * @param pItemId object
   * @return Backorder Threshold number
   * @see atg.commerce.inventory.InventoryManager
   * @beaninfo description: Gets the backorder threshold value for this item.
   */
  public long queryBackorderThreshold( String pItemId )
          throws InventoryException
  {
    // Always throws InventoryException, even though setBackorderThreshold reports success.
    String[] classNames = { "queryBackorderThreshold" };
    String errorMessage = MessageFormat.format( Constants.QUERY_NOT_IMPLEMENTED, classNames );
    throw new InventoryException( errorMessage );
  }
  //-------------------------------------
  // pItemId - id of InventoryItem
  /**
   * Gets the preorder threshold value for this item.
   *
   * @param pItemId object
   * @return Preorder threshold number
   * @see atg.commerce.inventory.InventoryManager
   * @beaninfo description: Gets the preorder threshold value for this item.
   */
  public long queryPreorderThreshold( String pItemId )
          throws InventoryException
  {
    // Always throws InventoryException, even though setPreorderThreshold reports success.
    String[] classNames = { "queryPreorderThreshold" };
    String errorMessage = MessageFormat.format( Constants.QUERY_NOT_IMPLEMENTED, classNames );
    throw new InventoryException( errorMessage );
  }
  //-------------------------------------
  // pItemId - id of InventoryItem
  /**
   * Gets the availability date for this item.
   *
   * @param pItemId object
   * @return Date object
   * @see atg.commerce.inventory.InventoryManager
   * @beaninfo description: Gets the availability date for this item.
   */
  public Date queryAvailabilityDate( String pItemId )
          throws InventoryException
  {
    // Returns null, meaning no date is known. Callers must handle null.
    return null;
  }
  //-------------------------------------
  // pItemIds - List of id of InventoryItem
  /**
   * Updates inventory. This can be used to disable any inventory lookup caching.
   *
   * @param pItemIds A List of item ids
   * @return Indicator of success of operation
   * @see atg.commerce.inventory.InventoryManager
   * @beaninfo description: Updates inventory.
   */
  public int inventoryWasUpdated( List pItemIds )
          throws InventoryException
  {
    // Nothing is cached here, so there is nothing to invalidate. Returns 1 even for a null or
    // empty list.
    return 1;
  }
  //-------------------------------------
  // pItemIds - List of id of InventoryItem
  /**
   * Acquire locks for the given inventory items.
   *
   * @param pItemIds A List of item ids
   * @see atg.commerce.inventory.InventoryManager
   * @beaninfo description: Acquire locks for the given inventory items.
   */
  public void acquireInventoryLocks( List pItemIds )
         throws InventoryException
  {
  }
  //-------------------------------------
  // pItemIds - List of id of InventoryItem
  /**
   * Release locks for the given inventory items.
   *
   * @param pItemIds A List of item ids
   * @see atg.commerce.inventory.InventoryManager
   * @beaninfo description: Releases locks for the given inventory items.
   */
  public void releaseInventoryLocks( List pItemIds )
         throws InventoryException
  {
  }

  //-----------------------------------------------------------------------------
  // handle location-full inventory
  //-----------------------------------------------------------------------------

  public abstract int purchase( String pItemId,
                                long pHowMany,
                                String pLocationId )
          throws InventoryException;

  /**
   * The location-aware variants mirror the location-less ones: backorder purchases at a location
   * go to the three-argument purchase.
   */
  public int purchaseOffBackorder( String pItemId,
                                   long pHowMany,
                                   String pLocationId )
          throws InventoryException
  {
    // pLocationId is passed through unchanged; this method does not check it.
    return purchase( pItemId, pHowMany, pLocationId );
  }

  public int purchaseOffPreorder( String pItemId,
                                  long pHowMany,
                                  String pLocationId )
          throws InventoryException
  {
    // Preorder purchases at a location are likewise handled by the three-argument purchase.
    return purchase( pItemId, pHowMany, pLocationId );
  }

  public int preorder( String pItemId,
                       long pHowMany,
                       String pLocationId )
          throws InventoryException
  {
    // The location is ignored and 1 is returned, as in the location-less preorder.
    return 1;
  }

  public int backorder( String pItemId,
                        long pHowMany,
                        String pLocationId )
          throws InventoryException
  {
    // The location is ignored and 1 is returned, as in the location-less backorder.
    return 1;
  }

  /**
   * Every location-aware setter below returns 1 and stores nothing, for any item, location or
   * value.
   */
  public int setStockLevel( String pItemId,
                            long pNumber,
                            String pLocationId )
          throws InventoryException
  {
    // Returns 1; no per-location stock level is kept.
    return 1;
  }

  public int setBackorderLevel( String pItemId,
                                long pNumber,
                                String pLocationId )
          throws InventoryException
  {
    // Returns 1; no per-location backorder level is kept.
    return 1;
  }

  public int setPreorderLevel( String pItemId,
                               long pNumber,
                               String pLocationId )
          throws InventoryException
  {
    // Returns 1; no per-location preorder level is kept.
    return 1;
  }

  public int increaseStockLevel( String pItemId,
                                 long pNumber,
                                 String pLocationId )
          throws InventoryException
  {
    // Returns 1 without changing anything at the location.
    return 1;
  }

  public int decreaseStockLevel( String pItemId,
                                 long pNumber,
                                 String pLocationId )
          throws InventoryException
  {
    // Returns 1; no insufficient-stock condition is reported.
    return 1;
  }

  public int increaseBackorderLevel( String pItemId,
                                     long pNumber,
                                     String pLocationId )
          throws InventoryException
  {
    // Returns 1 without changing anything at the location.
    return 1;
  }

  public int decreaseBackorderLevel( String pItemId,
                                     long pNumber,
                                     String pLocationId )
          throws InventoryException
  {
    // Returns 1 without changing anything at the location.
    return 1;
  }

  public int increasePreorderLevel( String pItemId,
                                     long pNumber,
                                     String pLocationId )
          throws InventoryException
  {
    // Returns 1 without changing anything at the location.
    return 1;
  }

  public int decreasePreorderLevel( String pItemId,
                                     long pNumber,
                                     String pLocationId )
          throws InventoryException
  {
    // Returns 1 without changing anything at the location.
    return 1;
  }

  public int setStockThreshold( String pItemId,
                                long pNumber,
                                String pLocationId )
          throws InventoryException
  {
    // Returns 1; the threshold is not kept.
    return 1;
  }

  public int setBackorderThreshold( String pItemId,
                                          long pNumber,
                                          String pLocationId )
          throws InventoryException
  {
    // Returns 1; the threshold is not kept.
    return 1;
  }

  public int setPreorderThreshold( String pItemId,
                                   long pNumber,
                                   String pLocationId )
          throws InventoryException
  {
    // Returns 1; the threshold is not kept.
    return 1;
  }

  public int setAvailabilityStatus( String pItemId,
                                    int status,
                                    String pLocationId )
          throws InventoryException
  {
    // Returns 1; the status is not kept.
    return 1;
  }

  public int setAvailabilityDate( String pItemId,
                                  Date date,
                                  String pLocationId )
          throws InventoryException
  {
    // Returns 1; the date is not kept.
    return 1;
  }



  /**
   * Unlike the location-less overload, which returns a fixed in-stock code, every location-aware
   * query here throws InventoryException.
   */
  public int queryAvailabilityStatus( String pItemId, String pLocationId )
          throws InventoryException
  {
    String[] classNames = { "queryPreorderThreshold" };
    String errorMessage = MessageFormat.format( Constants.QUERY_NOT_IMPLEMENTED, classNames );
    throw new InventoryException( errorMessage );
  }

  /**
   * Always throws; a subclass must override this to report stock at a location.
   */
  public long queryStockLevel( String pItemId, String pLocationId )
          throws InventoryException
  {
    String[] classNames = { "queryPreorderThreshold" };
    String errorMessage = MessageFormat.format( Constants.QUERY_NOT_IMPLEMENTED, classNames );
    throw new InventoryException( errorMessage );
  }

  /**
   * Always throws InventoryException.
   */
  public long queryBackorderLevel( String pItemId, String pLocationId )
          throws InventoryException
  {
    String[] classNames = { "queryPreorderThreshold" };
    String errorMessage = MessageFormat.format( Constants.QUERY_NOT_IMPLEMENTED, classNames );
    throw new InventoryException( errorMessage );
  }

  /**
   * Always throws InventoryException.
   */
  public long queryPreorderLevel( String pItemId, String pLocationId )
          throws InventoryException
  {
    String[] classNames = { "queryPreorderThreshold" };
    String errorMessage = MessageFormat.format( Constants.QUERY_NOT_IMPLEMENTED, classNames );
    throw new InventoryException( errorMessage );
  }

  /**
   * Always throws InventoryException.
   */
  public long queryStockThreshold( String pItemId, String pLocationId )
          throws InventoryException
  {
    String[] classNames = { "queryPreorderThreshold" };
    String errorMessage = MessageFormat.format( Constants.QUERY_NOT_IMPLEMENTED, classNames );
    throw new InventoryException( errorMessage );
  }

  /**
   * Always throws InventoryException.
   */
  public long queryBackorderThreshold( String pItemId, String pLocationId )
          throws InventoryException
  {
    String[] classNames = { "queryPreorderThreshold" };
    String errorMessage = MessageFormat.format( Constants.QUERY_NOT_IMPLEMENTED, classNames );
    throw new InventoryException( errorMessage );
  }

  /**
   * Always throws InventoryException.
   */
  public long queryPreorderThreshold( String pItemId, String pLocationId )
          throws InventoryException
  {
    String[] classNames = { "queryPreorderThreshold" };
    String errorMessage = MessageFormat.format( Constants.QUERY_NOT_IMPLEMENTED, classNames );
    throw new InventoryException( errorMessage );
  }

  public Date queryAvailabilityDate( String pItemId, String pLocationId )
          throws InventoryException
  {
    // Returns null, like the location-less overload; callers must handle null.
    return null;
  }

  public int inventoryWasUpdated( List pItemIds, String pLocationId )
          throws InventoryException
  {
    // Returns 1 for any list and location; nothing is invalidated.
    return 1;
  }

  public void acquireInventoryLocks( List pItemIds, String pLocationId )
          throws InventoryException
  {
  }

  public void releaseInventoryLocks( List pItemIds, String pLocationId )
          throws InventoryException
  {
  }

    /*  Perform an atg.commerce.inventory query of the availability of an inventory items in an
     *    inventory location.
     * @param pItemId The id of the InventoryItem.
     * @param pLocationId The id of the InventoryLocation.
     * @return An AvailableToPromise object for the query.
     * @see atg.commerce.inventory.InventoryManager
     * @throws InventoryException
     */
    public AvailableToPromise queryAvailableToPromise(String pItemId, String pLocationId)
            throws InventoryException {
        // Returns null rather than an empty AvailableToPromise, so callers must check for null
        // before reading dates.
        return null;
    }

    /*  Query the inventory information of multiple inventory items in a location.
     * @param pItemIds A Collection of inventory item IDs.
     * @param pLocationId The inventory location ID.
     * @return A Collection of InventoryInfo.
     * @see atg.commerce.inventory.InventoryInfo
     * @see atg.commerce.inventory.InventoryManager
     * @throws InventoryException
     */
    public Collection<InventoryInfo> queryInventoryInformation(Collection<String> pItemIds, String pLocationId)
            throws InventoryException {
        // Builds one InventoryInfo per item id, in the collection's iteration order, all with the
        // same pLocationId. Duplicate ids give duplicate entries, an empty collection gives an
        // empty list, and a null collection throws NullPointerException.
        List<InventoryInfo> list = new ArrayList<InventoryInfo>();
        for (String itemId : pItemIds) {
            list.add(new InventoryInfo(itemId, pLocationId, this));
        }
        return list;
    }

    /*  Query the inventory information of one inventory item in multiple inventory locations.
     * @param pItemId An inventory item ID.
     * @param pLocationIds The collection of inventory location IDs.
     * @return A Collection of InventoryInfo.
     * @see atg.commerce.inventory.InventoryInfo
     * @see atg.commerce.inventory.InventoryManager
     * @throws InventoryException
     */
    public Collection<InventoryInfo> queryInventoryInformation(String pItemId, Collection<String> pLocationIds)
            throws InventoryException {
        // Same shape as above with the roles swapped: one entry per location id, in iteration
        // order, all for pItemId.
        List<InventoryInfo> list = new ArrayList<InventoryInfo>();
        for (String locationId : pLocationIds) {
            list.add(new InventoryInfo(pItemId, locationId, this));
        }
        return list;
    }

    /*  Query the InventoryInfo information for multiple inventory items in multiple inventory locations.
     * @param pItemIds The collection of inventory item IDs.
     * @param pLocationIds The collection of inventory location IDs.
     * @return A Collection of InventoryInfo.
     * @see atg.commerce.inventory.InventoryInfo
     * @see atg.commerce.inventory.InventoryManager
     * @throws InventoryException
     */
    public Collection<InventoryInfo> queryInventoryInformation(Collection<String> pItemIds,
                                                               Collection<String> pLocationIds)
            throws InventoryException {
        // Locations form the outer loop, so results are grouped by location. For example, items A,
        // B and locations X, Y, Z give 6 entries: X-A, X-B, Y-A, Y-B, Z-A, Z-B.
        List<InventoryInfo> list = new ArrayList<InventoryInfo>();
        for (String locationId : pLocationIds) {
            for (String itemId : pItemIds) {
                list.add(new InventoryInfo(itemId, locationId, this));
            }
        }
        return list;
    }

    /*  Query the InventoryInfo information for an item in a location.
     * @param pItemId The id of the InventoryItem.
     * @param pLocationId The id of the InventoryLocation.
     * @return A InventoryInfo.
     * @see atg.commerce.inventory.InventoryInfo
     * @see atg.commerce.inventory.InventoryManager
     * @throws InventoryException
     */
    public InventoryInfo queryInventoryInformation(String pItemId, String pLocationId)
            throws InventoryException {
        // Builds a new InventoryInfo on every call; nothing is cached or reused.
        return new InventoryInfo(pItemId, pLocationId, this);
    }
}	// end of class
