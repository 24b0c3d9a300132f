/*
 * Inventory update message that carries item ids and a location id, reports the same type string
 * as UpdateInventory, and renders both values for logging.
 */
package atg.commerce.fulfillment;

import atg.commerce.messaging.CommerceMessageImpl;

 /**
  *  Inventory update message carrying a set of item ids and a location id.
  **/
public class UpdateInventoryImpl extends CommerceMessageImpl implements UpdateLocationInventory 
{

  // class version
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/fulfillment/UpdateInventoryImpl.java#2 $$Change: 890057 $";

  static final long serialVersionUID = 153065092690427178L;

  // type
  public static final String TYPE="atg.commerce.fulfillment.UpdateInventory";     
 
  
  // item ids
  String[] mItemIds = null;

  /**
   * The array is stored and returned by reference, so later changes to the caller's array show up
   * in the message.
   */
  public String [] getItemIds()              { return mItemIds; }
  public void setItemIds(String [] pItemIds) { mItemIds = pItemIds;}
  
  // location id
  String mLocationId;

  public String getLocationId()              { return mLocationId; }
  public void setLocationId(String pLocationId) {
    mLocationId = pLocationId;
  }
  
  public String getType()         { return TYPE; }

  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("UpdateInventory for location: " + getLocationId() + " with ItemIds: ");

    // For example, {"a","b"} appends "a,b", a null array appends "None", and an empty array
    // appends nothing after the prefix.
    if(mItemIds != null){
      for (int i = 0; i < mItemIds.length; i++){
	sb.append(mItemIds[i]);
	if(i+1 <mItemIds.length)
	  sb.append(",");
      }
    }
    else
      sb.append("None");
    
    // Base message fields are not added here, unlike SubmitOrder, which passes its buffer to
    // appendBaseToString.
    return sb.toString();
  }
  
} // end class
