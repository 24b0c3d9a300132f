package atg.commerce.inventory;

import java.io.Serializable;

/**
 * A message that is sent regarding a change in inventory level that has reached
 * a threshold.
 * A single message can be sent regarding a level/threshold pair.<br>
 * <br/>
 * These messages may be extended/customized depending on the application. 
 */

public class InventoryThresholdReached implements Serializable
{
  /**
   * Class version string
   */
 public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/inventory/InventoryThresholdReached.java#2 $$Change: 890057 $";

  /**
   * This message's type
   */
  public static final String TYPE = "atg.commerce.inventory.InventoryThresholdReached";
  
  /**
   * All identifying fields start as null and print as "null" in toString until their setters run;
   * the id is never printed there.
   */
  private String mId;
  private String mInventoryId;
  private String mLocationId;
  private String mLevelPropertyName;
  private String mThresholdPropertyName;
  /**
   * Both values default to 0 until set, so an unset message reads the same as one reporting a
   * level and threshold of zero.
   */
  private long mCurrentValue;
  private long mThresholdValue;
  
  // ---------------------------------------
  /**
   * The unique ID of this object
   */    
  public void setId (String pId) {
    // Nothing in this class assigns an id; it stays null unless the sender sets one.
    mId = pId;
  }

  // ---------------------------------------
  /**
   * Accesses the unique ID of this object
   */    
  public String getId () {
    return mId;
  }

  // ---------------------------------------
  /**
   * Set the inventory ID of the item for which this level change occurred.
   * @param pInventoryId the inventory ID
   */
  public void setInventoryId (String pInventoryId)
  {
    mInventoryId = pInventoryId;
  }

  // ---------------------------------------
  /**
   * Get the inventory ID of the item for which this level change occurred.
   * @return inventory ID
   */
  public String getInventoryId ()
  {
    return mInventoryId;
  }

  // ---------------------------------------
  /**
   * Set the inventory location ID of the item for which this level change occurred.
   * @param pLocationId the inventory location ID
   */
  public void setLocationId (String pLocationId)
  {
    mLocationId = pLocationId;
  }

  // ---------------------------------------
  /**
   * Get the inventory location ID of the item for which this level change occurred.
   * @return inventory location ID
   */
  public String getLocationId ()
  {
    return mLocationId;
  }

  // ---------------------------------------
  /**
   * Set the name of the level property for which the threshold has been reached.
   * @param pLevelPropertyName the name of the level property
   */
  public void setLevelPropertyName (String pLevelPropertyName)
  {
    mLevelPropertyName = pLevelPropertyName;
  }

  // ---------------------------------------
  /**
   * Get the name of the level property for which the threshold has been reached.
   * @return the name of the level property
   */
  public String getLevelPropertyName ()
  {
    return mLevelPropertyName;
  }

  // ---------------------------------------
  /**
   * Set the name of the threshold property for which the threshold has been reached.
   * @param pThresholdPropertyName the name of the threshold property
   */
  public void setThresholdPropertyName (String pThresholdPropertyName)
  {
    mThresholdPropertyName = pThresholdPropertyName;
  }

  // ---------------------------------------
  /**
   * Get the name of the threshold property for which the threshold has been reached.
   * @return the name of the threshold property
   */
  public String getThresholdPropertyName ()
  {
    return mThresholdPropertyName;
  }

  // ---------------------------------------
  /**
   * Set the current value of the inventory level that reached the threshold.
   * @param pCurrentValue the current value of the inventory level.
   */
  public void setCurrentValue (long pCurrentValue)
  {
    mCurrentValue = pCurrentValue;
  }

  // ---------------------------------------
  /**
   * Get the current value of the inventory level that reached the threshold.
   * @return the current value of the inventory level.
   */
  public long getCurrentValue ()
  {
    return mCurrentValue;
  }

  // ---------------------------------------
  /**
   * Set the value of the threshold.
   * @param pThresholdValue the value of the threshold.
   */
  public void setThresholdValue (long pThresholdValue)
  {
    mThresholdValue = pThresholdValue;
  }

  // ---------------------------------------
  /**
   * Get the value of the threshold.
   * @return the value of the threshold.
   */
  public long getThresholdValue ()
  {
    return mThresholdValue;
  }

  // ---------------------------------------
  /**
   * Returns the type of this object
   * @return the type of this object
   */
  public String getType () {
    // Returns the class constant rather than the runtime class, so a subclass reports this same
    // type unless it overrides getType.
    return TYPE;
  }

  /** Returns a <code>String</code> representation of the object.
    * @return an object description in <code>String</code> format.
    */
  public String toString ()
  {
    // Each value is concatenated before it is appended, so a null string prints as the word null
    // instead of failing.
    StringBuffer sb = new StringBuffer();
    sb.append( "InventoryThresholdReached:\n");
    sb.append( "    inventory id          = " + getInventoryId() + "\n");
    sb.append( "    location id          = " + getLocationId() + "\n");
    sb.append( "    levelPropertyName     = " + getLevelPropertyName() + "\n" );
    sb.append( "    thresholdPropertyName = " + getThresholdPropertyName() + "\n" );
    sb.append( "    currentValue          = " + getCurrentValue() + "\n" );
    sb.append( "    thresholdValue        = " + getThresholdValue() + "\n" );
    return sb.toString();
  }
}
