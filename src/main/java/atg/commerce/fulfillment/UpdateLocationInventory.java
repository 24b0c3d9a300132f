package atg.commerce.fulfillment;

/**
 * Inventory update message that also names the location whose inventory changed.
 *
 */
public interface UpdateLocationInventory extends UpdateInventory {

  // class version
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/fulfillment/UpdateLocationInventory.java#2 $$Change: 890057 $";

  // type
  public static final String TYPE= "atg.commerce.fulfillment.UpdateInventory";     

  // location id
  String getLocationId();
  /**
   * TYPE here equals UpdateInventory.TYPE, so the type alone does not show whether a location is
   * present.
   */
  void setLocationId(String pLocationId);
  
} // end interface
