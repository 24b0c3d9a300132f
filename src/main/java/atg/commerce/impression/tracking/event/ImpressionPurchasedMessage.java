package atg.commerce.impression.tracking.event;

import atg.commerce.order.Order;
import atg.impression.tracking.Impression;
import atg.impression.tracking.event.ImpressionMessage;

/**
 * <p>
 * The ImpressionTracker creates this JMS message to notify asynchronous 
 * listeners that entries in the attached order were purchased.
 * <p>
 */
 public class ImpressionPurchasedMessage extends ImpressionMessage {
  /** version string **/
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/impression/tracking/event/ImpressionPurchasedMessage.java#2 $$Change: 890057 $"; //$NON-NLS-1$

  /**
   * Kept at 0 so that serialized messages stay readable; changing it makes previously serialized
   * instances of this message fail to deserialize.
   */
  static final long serialVersionUID = 0L;

  /** Impression that contains information for the SKU and other data **/
  Impression mImpression;

  /** the order **/
  Order mOrder;

  /** 
   * Returns the Impression attached to this message 
   * @return the Impression
   */ 
  public Impression getImpression() { 
    return mImpression; 
  }
  
  /** 
   * Sets the Impression attached to this message
   * @param pImpression the Impression to set 
   */ 
  public void setImpression(Impression pImpression) { 
    mImpression = pImpression; 
  }
  
  /** 
   * Gets the Order attached to this message
   * @return the order
   * @see Order
   */ 
  public Order getOrder() { 
    return mOrder; 
  }

  /** 
   * Sets the Order attached to this message
   * @param pOrder the order
   */ 
  public void setOrder(Order pOrder) { 
    // The order is stored by reference with no null check. Listeners see whatever state the order
    // object has when they read it.
    mOrder = pOrder; 
  }
}
