package atg.commerce.inventory;

import atg.nucleus.naming.ParameterName;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.IOException;
import java.text.MessageFormat;

import javax.servlet.ServletException;

/**
 * <p>Renders the inventory information of one SKU. Input parameters: <code>itemId</code>, the SKU
 * id; <code>locationId</code>, the location to look it up at; <code>useCache</code>, "true" to
 * read through the cachingInventoryManager. Open parameter <code>output</code>, with
 * <code>inventoryInfo</code> (an InventoryInfo) and <code>error</code> (the exception of a failed
 * lookup, or null).</p>
 */
public class InventoryDroplet extends DynamoServlet
{
  public static String CLASS_VERSION = "$Id$";

  /** The id of the SKU */
  public static final ParameterName ITEM_ID = ParameterName.getParameterName("itemId");

  /** The location of the lookup */
  public static final ParameterName LOCATION_ID = ParameterName.getParameterName("locationId");

  /** Whether to read through the caching inventory manager */
  public static final ParameterName USE_CACHE = ParameterName.getParameterName("useCache");

  /** The open parameter rendered with the result */
  public static final ParameterName OUTPUT = ParameterName.getParameterName("output");

  InventoryManager mInventoryManager;

  /**
   * @beaninfo description: The inventory manager this droplet reads
   */
  public void setInventoryManager(InventoryManager pInventoryManager) {
    mInventoryManager = pInventoryManager;
  }

  /** The inventory manager this droplet reads */
  public InventoryManager getInventoryManager() {
    return mInventoryManager;
  }

  InventoryManager mCachingInventoryManager;

  /**
   * @beaninfo description: The inventory manager read when useCache is true
   */
  public void setCachingInventoryManager(InventoryManager pCachingInventoryManager) {
    mCachingInventoryManager = pCachingInventoryManager;
  }

  /** The inventory manager read when useCache is true */
  public InventoryManager getCachingInventoryManager() {
    return mCachingInventoryManager;
  }

  boolean mLogMissingInventoryExceptionsAsError = false;

  /**
   * @beaninfo description: If true, an unknown SKU is looked up at once and its error rendered
   */
  public void setLogMissingInventoryExceptionsAsError(boolean pLogMissingInventoryExceptionsAsError) {
    mLogMissingInventoryExceptionsAsError = pLogMissingInventoryExceptionsAsError;
  }

  /** If true, an unknown SKU is looked up at once and its error rendered */
  public boolean isLogMissingInventoryExceptionsAsError() {
    return mLogMissingInventoryExceptionsAsError;
  }

  /**
   * Sets <code>inventoryInfo</code> and <code>error</code> for the SKU named by
   * <code>itemId</code> and renders <code>output</code>.
   */
  public void service(DynamoHttpServletRequest pRequest,
                      DynamoHttpServletResponse pResponse)
       throws ServletException, IOException
  {
    InventoryManager inventoryManager = getInventoryManager();
    if ("true".equalsIgnoreCase(pRequest.getParameter(USE_CACHE)) && getCachingInventoryManager() != null)
      inventoryManager = getCachingInventoryManager();
    if (inventoryManager == null) {
      if (isLoggingError())
        logError(Constants.INVENTORY_MANAGER_NULL);
      return;
    }

    String id = pRequest.getParameter(ITEM_ID);
    String locationId = pRequest.getParameter(LOCATION_ID);
    Exception error = null;
    InventoryInfo info = null;

    if (id == null) {
      error = new MissingInventoryItemException(MessageFormat.format(Constants.NO_SUCH_ITEM, id));
    }
    else {
      info = new InventoryInfo(id, locationId, inventoryManager, this);
      info.setLogMissingInventoryExceptionsAsError(isLogMissingInventoryExceptionsAsError());
      if (isLogMissingInventoryExceptionsAsError()) {
        try {
          if (locationId != null && inventoryManager instanceof LocationInventoryManager)
            ((LocationInventoryManager)inventoryManager).queryStockLevel(id, locationId);
          else
            inventoryManager.queryStockLevel(id);
        }
        catch (InventoryException exc) {
          error = exc;
          info = null;
        }
      }
    }

    if (error != null && isLoggingError())
      logError(error);

    pRequest.setParameter("inventoryInfo", info);
    pRequest.setParameter("error", error);
    pRequest.serviceLocalParameter(OUTPUT, pRequest, pResponse);
  }
}
