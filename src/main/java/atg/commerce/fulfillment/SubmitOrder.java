package atg.commerce.fulfillment;

import atg.commerce.messaging.CommerceMessageImpl;
import atg.commerce.order.Order;
import atg.repository.RepositoryItem;

/**
 * This class represents a message to submit an order for fulfillment.
 */

public class SubmitOrder extends CommerceMessageImpl {

  //-------------------------------------
  /** Class version string */

  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/fulfillment/SubmitOrder.java#2 $$Change: 890057 $";


  //-------------------------------------
  // Constants

  static final long serialVersionUID = 3702159022078665785L;

  /** Type for this message */

  public static final String TYPE = "atg.commerce.fulfillment.SubmitOrder";

  
  //-------------------------------------
  // Property: Profile
  
  RepositoryItem mProfile = null;

  /**
   * Get the profile to which the order is associated. 
   * @return profile item
   */
  public RepositoryItem getProfile()      {
    return mProfile;
  }

  /**
   * Set the profile to which the order is associated. 
   * @param pProfile profile item
   */
  public void setProfile(RepositoryItem pProfile) {
    mProfile = pProfile;
  }
  
  /**
   * Return the ID of the profile, or null if no profile is set
   * @return profile id
   */
  public String getProfileId() {
    // Never fails on a missing profile, unlike calling getRepositoryId on getProfile() directly.
    if (mProfile != null)
      return mProfile.getRepositoryId();
    return null;
  }
  
  //-------------------------------------
  // Property: Order

  Order mOrder = null;
  /**
   * Held apart from mOrder so the id can travel without the full order.
   */
  String mOrderId;
  
  public Order getOrder()          { return mOrder;}
  public void setOrder(Order pOrder) {
    mOrder = pOrder; 
    // Keeps the id matched to the order. Passing null clears the id as well.
    setOrderId( ( pOrder == null )? null : pOrder.getId());
  }
  
  /**
   * Set the orderId. 
   * @param pOrderId order id
   */
  public void setOrderId(String pOrderId) {
    // This does not touch mOrder, so the id and the order can differ if both setters are used.
    mOrderId = pOrderId;
  }

  /**
   * Return the orderId 
   * @return order id
   */
  public String getOrderId() {
    return mOrderId;
  }

  //-------------------------------------
  // Methods:  CommerceMessage interface

  /**
   * Get the type of this CommerceCommand
   */
  public String getType() {
    return TYPE;
  }

  /**
   * Return a simplified string for this commerce command
   */
  public String toString() {
    StringBuffer sb = new StringBuffer();
   
    sb.append("SubmitOrder message: " + getId() + " from source: " + getSource());
    sb.append("\nProfile =  " + getProfile());
    sb.append("\nOrder:\n");
    // A null order is appended as the text "null".
    if(getOrder() != null)
      sb.append(getOrder().toString());
    else
      sb.append(getOrder());
    
    return appendBaseToString(sb);
  }

}  // end class
