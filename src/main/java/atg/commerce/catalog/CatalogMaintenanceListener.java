package atg.commerce.catalog;

/**
 * Listener notified when the catalog maintenance state changes.
 */

public interface CatalogMaintenanceListener
{
  
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/catalog/CatalogMaintenanceListener.java#2 $$Change: 890057 $";

  /**
   * Receives the event whose state and catalog ids describe the change.
   */
  public void catalogMaintenanceStateChanged (CatalogMaintenanceEvent pEvent);
}
