package atg.commerce.impression.tracking.event;

import atg.commerce.fulfillment.scenario.ScenarioEvent;
import atg.impression.tracking.Impression;
import atg.impression.tracking.event.ImpressionMessage;

/**
 * <p>
 * The ImpressionTracker creates this JMS message to notify asynchronous
 * listeners that a change has been made to the shopping cart. This allows
 * recording the change in quantity of an item in a shopper's shopping cart.
 * <p>
 */
public class ImpressionCartModifyMessage extends ImpressionMessage
{
  /** version string **/
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/impression/tracking/event/ImpressionCartModifyMessage.java#2 $$Change: 890057 $"; //$NON-NLS-1$

  /**
   * Kept at 0 so that serialized messages stay readable; changing it makes previously serialized
   * instances of this message fail to deserialize.
   */
  static final long serialVersionUID = 0L;

  /** Impression that contains information for the SKU and other data **/
  Impression mImpression;

  /** Next quantity for this SKU in the cart **/
  long mQuantity;

 /** Scenario that was run to trigger an event to add to the cart */
  ScenarioEvent mCartEvent;
  
  /** 
   * Returns the Impression attached to this message 
   * @return the Impression
   */ 
  public Impression getImpression() 
  { 
    return mImpression; 
  }

  /** 
   * Sets the Impression attached to this message
   * @param pImpression the Impression to set 
   */ 
  public void setImpression(Impression pImpression) 
  { 
    mImpression = pImpression; 
  }

  /** 
   * Returns the quantity of this message
   * @return the quantity 
   */ 
  public long getQuantity() 
  { 
    return mQuantity; 
  }

  /** 
   * Sets the quantity of this message
   * @param pQuantity the quantity to set 
   */ 
  public void setQuantity(long pQuantity) 
  { 
    // Holds the new quantity for the SKU, not a difference from the old one. No range check is
    // made, so zero or negative values are stored as given.
    mQuantity = pQuantity; 
  }
  
  /**
   * Gets the scenario event that was used to trigger this modification
   * @return the cart event
   */
  public ScenarioEvent getCartEvent() {
    return mCartEvent;
  }
  
  /**
   * Stores the triggering scenario event by reference with no null check. Changes made to that
   * event later are visible through getCartEvent.
   */
  public void setCartEvent(ScenarioEvent pScenarioEvent) {
    mCartEvent = pScenarioEvent;
  }
  
}
