package atg.commerce.catalog;

import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.IOException;
import java.util.Collection;

import javax.servlet.ServletException;

/**
 * This droplet services the oparams depending on whether the item passed in is
 * "online only" or not.<br>
 * If the catalog tools report the items in the "items" parameter (collection passed in),
 *   or else the product and sku, as online only,
 *   then the "true" oparam is serviced; otherwise "false" oparam is serviced.
 * Input params:
 *   items -- collection of items
 *   product - repository item type = product
 *   sku - repository item type = sku
 * Oparams:
 *   true- Output parameter serviced if the Sku is online only.
 *   false- Output parameter serviced if the Sku is not online only.
 *
 */
public class OnlineOnlyDroplet extends DynamoServlet
{
  public static String CLASS_VERSION =
     "$Id: //product/DCS/version/11.1/Java/atg/commerce/catalog/OnlineOnlyDroplet.java#2 $$Change: 890057 $";

  // ---------------------------------------
  /** Resource to get messages from */
  static final String MY_RESOURCE_NAME = "atg.commerce.locations.UserMessages";

  /** Input param to the servlet */
  final static String PRODUCT = "product";
  final static String SKU = "sku";
  final static String ITEMS = "items";

  /** The constant true oparam name */
  final static String TRUE = "true";

  /** The oparam to serve if the Sku not is OnlineOnly. */
  final static String FALSE = "false";

  //--------------------------------------------------
  // PROPERTY catalogTools   type CatalogTools
  // Tools used to determine whether items are online only.
  // ------------------------------------------------
  CatalogTools mCatalogTools;
  //---------------------------------------
  /**
   * This method sets the CatalogTools property.
   * @param pCatalogTools - CatalogTools (property) component
   */
  public void setCatalogTools (CatalogTools pCatalogTools)
  {
    this.mCatalogTools = pCatalogTools;
  }

  //---------------------------------------
  /**
   * This method returns the CatalogTools property.
   * @return CatalogTools the CatalogTools (property) component
   */
  public CatalogTools getCatalogTools ()
  {
    return this.mCatalogTools;
  }

  /**
    * <p>
    * Looks up the product and sku input parameters and determines whether the
    * item is online only.
    *
    * @param pRequest -- the servlet's request
    * @param pResponse -- the servlet's response
    */
  public void service (DynamoHttpServletRequest pRequest,
                       DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
    // Starts false, so any path that never asks the catalog tools renders the "false" oparam.
    boolean result=false;
    Object items = pRequest.getObjectParameter(ITEMS);
    // A Collection in "items" takes precedence, and product and sku are then never read. A
    // non-Collection value in "items" is treated as absent and falls through to product and sku.
    if(items!=null && items instanceof Collection) {
      try {
        // catalogTools must be configured before service runs; both branches call it without a
        // check.
        result = getCatalogTools().isOnlineOnly((Collection)items);
      }
      catch (RepositoryException e) {
        // A repository failure is rethrown and no oparam is rendered, neither "true" nor "false".
        throw new ServletException(e);
      }
    }
    else {
      Object product = pRequest.getObjectParameter(PRODUCT);
      Object sku = pRequest.getObjectParameter(SKU);

      // Only the case where both are missing is rejected. If one is missing, the other is passed
      // on with null in its place.
      if ((product == null) && (sku == null)) {
        // It looks like an input parameter has not been passed.
        // We should process this as a false
        if (isLoggingError()) {
          logError("No item given as an input");
        }
        pRequest.serviceLocalParameter(FALSE, pRequest, pResponse);
        return;
      }
      // This rejects a value that would fail the RepositoryItem cast below, so it renders "false"
      // instead of throwing ClassCastException.
      if((product!=null) && !(product instanceof RepositoryItem)) {
        // Product is not a repositoryItem;
        // log an error and process as false
        if (isLoggingError()) {
          logError("Product is not a repository item");
        }
        pRequest.serviceLocalParameter(FALSE, pRequest, pResponse);
        return;
      }
      if((sku!=null) && !(sku instanceof RepositoryItem)) {
        // Sku is not a repositoryItem;
        // log an error and process as false
        if (isLoggingError()) {
          logError("Sku is not a repository item");
        }
        pRequest.serviceLocalParameter(FALSE, pRequest, pResponse);
        return;
      }
      try {
        // Either argument may be null here, but never both.
        result = getCatalogTools().isOnlineOnly((RepositoryItem)product,
                                                (RepositoryItem)sku);
      }
      catch (RepositoryException e) {
        throw new ServletException(e);
      }
    }
    // Service the oparam matching the result
    if(result) {
      pRequest.serviceLocalParameter(TRUE, pRequest, pResponse);
    }
    else {
      pRequest.serviceLocalParameter(FALSE, pRequest, pResponse);
    }
  }
}
