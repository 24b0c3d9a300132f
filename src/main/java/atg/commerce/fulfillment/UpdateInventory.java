package atg.commerce.fulfillment;

import atg.commerce.messaging.CommerceMessage;

/**
 *  A commerce message announcing an inventory update for a set of item ids.
 **/
public interface UpdateInventory extends CommerceMessage {

  // class version
  public static String CLASS_VERSION =
  "$Id: //product/DCS/version/11.1/Java/atg/commerce/fulfillment/UpdateInventory.java#2 $$Change: 890057 $";

  // type
  public static final String TYPE= "atg.commerce.fulfillment.UpdateInventory";
  
  /**
   * The ids the update applies to. UpdateInventoryImpl returns null if none were set.
   */
  public String[] getItemIds();
  
  /**
   * set the item ids of the message
   * @param pItemIds the string array of item ids
   **/
  public void setItemIds(String[] pItemIds);

}
