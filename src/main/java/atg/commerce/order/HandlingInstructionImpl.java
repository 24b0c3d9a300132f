package atg.commerce.order;

import atg.repository.MutableRepositoryItem;

import java.text.MessageFormat;
import java.util.HashSet;
import java.util.Observable;
import java.util.Set;

//-------------------------------------------------
/** Represents an handling instruction which is some extra information about a commerce item
 *  that must be dealt with between order and shipment.  This allows extra processing instructions
 *  such as gift wrapping on you commerce item beyond quantity.  Each handling instruction is
 *  associated with only one commerce item.
 * @see HandlingInstructionContainer
 * @see CommerceItem
 */

public class HandlingInstructionImpl 
  extends CommerceIdentifierImpl
  implements HandlingInstruction, ChangedProperties
{
  /** The version of this file */
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/HandlingInstructionImpl.java#2 $$Change: 890057 $";

  //-------------------------------------
  /** Handling instruction class type.
   */
  public String getHandlingInstructionClassType (){ 
    return (String) getPropertyValue(PropertyNameConstants.HANDLINGINSTRUCTIONCLASSTYPE);
  }
  public void   setHandlingInstructionClassType (String pHandlingInstructionClassType){ 
    setPropertyValue(PropertyNameConstants.HANDLINGINSTRUCTIONCLASSTYPE, pHandlingInstructionClassType);
  }

  //-------------------------------------
  /** Instruction text
   */
  public String getHandlingMethod (){ 
    return (String) getPropertyValue(PropertyNameConstants.HANDLINGMETHOD);
  }  
  public void   setHandlingMethod (String pHandlingMethod){
    setPropertyValue(PropertyNameConstants.HANDLINGMETHOD, pHandlingMethod);
  }

  //-------------------------------------
  /**Get id of commerce item we're associated with
   */
  public String getCommerceItemId() {
    return (String) getPropertyValue(PropertyNameConstants.COMMERCEITEMID);                        
  }

  /**Set id of commerce item we're associated with
   */
  public void setCommerceItemId(String pCommerceItemId){
    setPropertyValue(PropertyNameConstants.COMMERCEITEMID,pCommerceItemId);
  }

  //-------------------------------------
  /** Shipping group id
   */
  public String getShippingGroupId (){
    return (String) getPropertyValue(PropertyNameConstants.SHIPPINGGROUPID);
  }

  //-------------------------------------
  /** Shipping group id
   */
  public void   setShippingGroupId (String pShippingGroupId){ 
    setPropertyValue(PropertyNameConstants.SHIPPINGGROUPID, pShippingGroupId);
  }

  //-------------------------------------
  /** Quantity
   */
  public long getQuantity (){ 
    // An unset quantity reads as 0. The cast assumes the stored value is a Long.
    Long quantity = (Long) getPropertyValue(PropertyNameConstants.QUANTITY);
    if (quantity == null) {
      return 0;
    }
    else {
      return quantity.longValue();
    }
  }

  //-------------------------------------
  /** Handling instruction quantity
   */
  public void   setQuantity (long pQuantity){ 
    // A value equal to the current one is not written, so the object is not marked changed.
    // Setting 0 while unset is skipped too, leaving the property null.
    if (getQuantity() != pQuantity) {
      // The long is autoboxed to Long, which matches the cast in getQuantity.
      setPropertyValue(PropertyNameConstants.QUANTITY, pQuantity);
    }
  }

  //-------------------------------------
  /** Update this handlingInstruction on change notification
   */  
  public void update(Observable o, Object arg)
  {
    // Only property names as Strings are recorded. Any other argument throws, and a null argument
    // ends in NullPointerException while the message is built.
    if (arg instanceof String) {     
      addChangedProperty((String)arg);
    }
    else {
      throw new RuntimeException("Observable update for " + getClass().getName() + 
        " was received with arg type " + arg.getClass().getName() + ":" + arg);
    }
  }

  //-------------------------------------------------------------------------{* save all flag}
  //flag for saving all properties, or just changed properties
  private boolean mSaveAllProperties = false;
  /**Return the flag for saving all properties or only the changed ones.
   * Default is false.
   */
  public boolean getSaveAllProperties(){return mSaveAllProperties;}
  /**Set the flag for saving all properties.
   */
  public void setSaveAllProperties(boolean pSaveAllProperties){mSaveAllProperties = pSaveAllProperties;}  

  //-------------------------------------------------------------------------{* changed property}
  private boolean mChanged = false;
  //-------------------------------------
  /** Is this object changed, either by its flag or by recorded changed properties
   */
  public boolean isChanged()
  {
    // The null check keeps this query from creating the changed-property set.
    return mChanged || ((mChangedProperties != null) && (!getChangedProperties().isEmpty()));
  }
  /**Set the changed flag*/
  public void setChanged(boolean pChanged) {mChanged = pChanged;}

  //-------------------------------------------------------------------------{* changed property}
  private HashSet mChangedProperties = null;
  //-------------------------------------
  /** 
   * @return a set of changed properties. The set could be empty.
   * The caller must remove the changed properties, using clearChangedProperties
   * if he needs to verify changes in the future.
   */
  public Set getChangedProperties()
  {
    // The set is created on first use. The live set is returned, so callers' changes affect it
    // directly.
    if (mChangedProperties == null) { mChangedProperties = new HashSet(7); }
    return mChangedProperties;
  }

  //-------------------------------------
  /**
   * Adds a new changed property.
   */
  public void addChangedProperty(String pPropertyName)
  {
    // This is a set, so recording the same name twice keeps one entry.
    getChangedProperties().add(pPropertyName);      
  }

  //-------------------------------------
  /** Calling this will remove all changed properties in underlying map in set.  So you
   *  gotta use 'em or lose 'em.
   */
  public void clearChangedProperties()
  {
    // This clears only the recorded names. The changed flag stays set, so isChanged can still
    // return true.
    if (mChangedProperties == null) { return; }
    mChangedProperties.clear();
  }

  //-------------------------------------------------------------------------{* repository item}
  // repository item holding this object's property values
  private MutableRepositoryItem mRepositoryItem = null;
  //-------------------------------------  
  /** Get underlying repository copy of props
   */
  public MutableRepositoryItem getRepositoryItem()
  {
    return  mRepositoryItem;
  }
  /**
   * Sets the repository item
   */
  public void setRepositoryItem(MutableRepositoryItem pRepositoryItem) { mRepositoryItem = pRepositoryItem; }

  //-------------------------------------
  /**Get named property from the underlying repository item
    */
  public Object getPropertyValue(String pPropertyName) {  
    MutableRepositoryItem mutItem = getRepositoryItem();
    // With no repository item attached, both reads and writes fail with an unchecked exception
    // naming this object's id.
    if (mutItem == null) {
      throw new RuntimeException( MessageFormat.format(Constants.NULL_REPITEM_IN_HANDLINGINSTRUCTION, getId()));
    }
    return mutItem.getPropertyValue(pPropertyName);
  }

  //-------------------------------------  
  /**
   * Set a property with this name to the value of pPropertyValue
   */
  public void setPropertyValue(String pPropertyName, Object pPropertyValue) {

    MutableRepositoryItem mutItem = getRepositoryItem();
    if (mutItem == null) {
      throw new RuntimeException( MessageFormat.format(Constants.NULL_REPITEM_IN_HANDLINGINSTRUCTION, getId()));
    }
    mutItem.setPropertyValue(pPropertyName, pPropertyValue);
    // Every write sets the flag, even when the new value equals the old one. Only setQuantity
    // guards against that.
    setChanged(true);
  }

} // end of class HandlingInstructionImpl.java
