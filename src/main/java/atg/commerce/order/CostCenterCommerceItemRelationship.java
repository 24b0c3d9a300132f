package atg.commerce.order;

import atg.commerce.CommerceException;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.repository.MutableRepositoryItem;
import atg.service.dynamo.LangLicense;

import java.text.MessageFormat;
import java.util.HashSet;
import java.util.Observable;
import java.util.ResourceBundle;
import java.util.Set;

/**
 *
 * A CostCenterCommerceItemRelationship represents the relationship between a
 * cost center and a commerce item.
 *
 */
public class CostCenterCommerceItemRelationship extends CommerceIdentifierImpl
  implements CommerceItemRelationship, CostCenterRelationship, ChangedProperties
{
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/CostCenterCommerceItemRelationship.java#2 $$Change: 890057 $";



  static final String MY_RESOURCE_NAME = "atg.commerce.order.OrderResources";

  private static ResourceBundle sResourceBundle = LayeredResourceBundle.getBundle
    (MY_RESOURCE_NAME, LangLicense.getLicensedDefault());


  //---------------------------------
  // Property: RelationshipClassType
  //---------------------------------

  public String getRelationshipClassType()
  {
    return (String) getPropertyValue(PropertyNameConstants.RELATIONSHIPCLASSTYPE);
  }


  public void setRelationshipClassType(String pRelationshipClassType)
  {
    setPropertyValue(PropertyNameConstants.RELATIONSHIPCLASSTYPE, pRelationshipClassType);
  }


  //-----------------------------
  // Property: RelationshipType
  //-----------------------------

  public int getRelationshipType()
  {
    // When no type is stored, CCQUANTITYREMAINING is written to the repository item and 502 is
    // returned. That write marks the relationship changed, so merely reading the type can create a
    // change to save.
    String relType = (String) getPropertyValue(PropertyNameConstants.RELATIONSHIPTYPE);
    if (relType == null) {
      setPropertyValue(PropertyNameConstants.RELATIONSHIPTYPE, "CCQUANTITYREMAINING");
      return 502;
    }
    return RelationshipTypes.stringToType(relType);
  }


  public void setRelationshipType(int pType)
    throws InvalidTypeException
  {
    // Only the four codes listed are accepted. Any other value throws before anything is stored.
    if ((pType != 501) &&
        (pType != 502) &&
        (pType != 503) &&
        (pType != 504)) {
      Object[] msgArgs = {RelationshipTypes.typeToString(pType)};
      
      throw new InvalidTypeException
        (ResourceUtils.getMsgResource("InvalidRelationshipType", MY_RESOURCE_NAME, sResourceBundle, msgArgs));
    }
    
    setPropertyValue(PropertyNameConstants.RELATIONSHIPTYPE, RelationshipTypes.typeToString(pType));  
  }
          

  //---------------------------------
  // Property: RelationshipTypeAsString
  //---------------------------------

  public String getRelationshipTypeAsString()
  {
    String relType = (String) getPropertyValue(PropertyNameConstants.RELATIONSHIPTYPE);  
    if (relType == null) {
      // Same default as getRelationshipType, with the same write and changed flag on first read.
      setPropertyValue(PropertyNameConstants.RELATIONSHIPTYPE, "CCQUANTITYREMAINING");
      return "CCQUANTITYREMAINING";
    }
    return relType;
  }


  public void setRelationshipTypeAsString(String pType)
    throws InvalidTypeException
  {
    // Only these two names are accepted. A null pType throws NullPointerException rather than
    // InvalidTypeException.
    if (!pType.equals("CCQUANTITY") && !pType.equals("CCQUANTITYREMAINING")) {
      Object[] msgArgs = {pType};
      
      throw new InvalidTypeException
        (ResourceUtils.getMsgResource("InvalidRelationshipType", MY_RESOURCE_NAME, sResourceBundle, msgArgs));
    }

    setPropertyValue(PropertyNameConstants.RELATIONSHIPTYPE, pType);  
  }


  //----------------------------------------
  // Property: CostCenter
  //----------------------------------------

  private CostCenter mCostCenter = null;

  /**
   *
   * Returns the CostCenter associated with this CostCenterCommerceItemRelationship.
   *
   * @return the CostCenter.
   */
  public CostCenter getCostCenter()
  {
    return mCostCenter;
  }


  /**
   *
   * Sets the CostCenter associated with this CostCenterCommerceItemRelationship.
   *
   * @param pCostCenter The CostCenter.
   */
  public void setCostCenter(CostCenter pCostCenter)
  {
    // The field is set first, and then this relationship adds itself to the cost center. A
    // CommerceException from that add, such as a duplicate id, is swallowed, so calling this again
    // with the same cost center leaves a single entry. A null argument throws NullPointerException
    // after the field has been set.
    mCostCenter = pCostCenter;
    try {
      pCostCenter.addCommerceItemRelationship(this);
    }
    catch (CommerceException e) {
      // do nothing
    }
    // The link is held in a field, not on the repository item, so the change is recorded here by
    // hand.
    addChangedProperty(PropertyNameConstants.COSTCENTER);
  }


  //----------------------------------------
  // Property: CommerceItem
  //----------------------------------------

  private CommerceItem mCommerceItem = null;

  /**
   *
   * Returns the CommerceItem associated with this CommerceItemRelationship.
   *
   * @return the CommerceItem.
   */
  public CommerceItem getCommerceItem()
  {
    return mCommerceItem;
  }


  /**
   *
   * Sets the CommerceItem associated with this CommerceItemRelationship.
   *
   * @param pCommerceItem The CommerceItem.
   */
  public void setCommerceItem(CommerceItem pCommerceItem)
  {
    mCommerceItem = pCommerceItem;
    try {
      // Same pattern as setCostCenter. A CommerceException from the item is swallowed, and a null
      // item throws after the field is set.
      pCommerceItem.addCostCenterRelationship(this);
    }
    catch (CommerceException e) { 
      // do nothing
    }
    addChangedProperty(PropertyNameConstants.COMMERCEITEM);
  }


  /**
   *
   * Returns the status of a relationship.
   *
   * @return -1; the state is not tracked by this class.
   */
  public int getState()
  {
    // -1 means the state is not tracked, and setState stores nothing.
    return -1;
  }


  /**
   *
   * Sets the status of a relationship. Ignored by this class.
   *
   * @param pState The status of the relationship.
   */
  public void setState(int pState)
  {
  }


  /**
   *
   * Returns a code detailing the state of this relationship
   *
   * @return a code detailing the state of this relationship
   */
  public String getStateDetail()
  {
    return (String) getPropertyValue(PropertyNameConstants.STATEDETAIL);
  }


  /**
   *
   * Set a code detailing the state of this relationship
   *
   * @param pStateDetail code detailing the state of this relationship
   */
  public void setStateDetail(String pStateDetail)
  {
    setPropertyValue(PropertyNameConstants.STATEDETAIL, pStateDetail);
  }


  //----------------------------------------
  // Property: Quantity
  //----------------------------------------

  /**
   *
   * Return the quantity in this relationship.
   *
   * @return The quantity.
   */
  public long getQuantity()
  {
    Long quantity = (Long) getPropertyValue(PropertyNameConstants.QUANTITY);
    // An unset quantity reads as 0.
    return (quantity == null) ? 0 : quantity.longValue();
  }


  /**
   *
   * Sets the quantity in this relationship.
   *
   * @param pQuantity The quantity.
   */
  public void setQuantity(long pQuantity)
  {
    // Writes only on a real change, so setting the current value does not mark the relationship
    // changed.
    if (getQuantity() != pQuantity) {
      setPropertyValue(PropertyNameConstants.QUANTITY, Long.valueOf(pQuantity));
    }
  }


  /**
   *
   * Gets the number of units of this relationship that have been
   * returned. 
   *
   * Not supported by this class.
   *
   * @return -1.
   */
  public long getReturnedQuantity()
  {
    return -1;
  }


  /**
   *
   * Sets the number of units of this relationship that have been
   * returned. 
   *
   * Not supported by this class.
   *
   * @param pReturnedQuantity the quantity in this relationship.
   */
  public void setReturnedQuantity(long pReturnedQuantity)
  {
  }


  //----------------------------------------------
  // property: Amount
  //----------------------------------------------

  /**
   *
   * Return the amount in this relationship.
   *
   * @return The amount.
   */
  public double getAmount()
  {
    Double amount = (Double) getPropertyValue(PropertyNameConstants.AMOUNT);
    // An unset amount reads as 0.0.
    return (amount == null) ? 0.0 : amount.doubleValue();
  }


  /**
   *
   * Sets the amount in this relationship.
   *
   * @param pAmount The amount.
   */
  public void setAmount(double pAmount)
  {
    // Uses exact double comparison, so any difference at all is written.
    if (getAmount() != pAmount) {
      setPropertyValue(PropertyNameConstants.AMOUNT, new Double(pAmount));
    }
  }

  /**
   * Observable update: records the given property name as changed.
   * Any argument that is not a String is rejected.
   */
  public void update(Observable o, Object arg) {
    // Observed objects report a changed property by name, and that name is added to the changed
    // set. Any other argument type throws.
    if (arg instanceof String) {
      addChangedProperty((String)arg);
    }
    else
      throw new RuntimeException("Observable update for " + this.getClass().getName()
                                 + " was received with arg type " + arg.getClass().getName()
                                 + ":" + arg);
  }

  
  //----------------------------------------------
  // property: SaveAllProperties
  //----------------------------------------------

  private boolean mSaveAllProperties = false;


  /**
   *
   * Get the SaveAllProperties flag of this relationship.
   *
   * @return the SaveAllProperties flag.
   */
  public boolean getSaveAllProperties()
  {
    return mSaveAllProperties;
  }


  /**
   *
   * Set the SaveAllProperties flag of this relationship.
   *
   * @param pSaveAllProperties the SaveAllProperties flag.
   */
  public void setSaveAllProperties(boolean pSaveAllProperties)
  {
    mSaveAllProperties = pSaveAllProperties;
  }


  //---------------------------------------------
  // property: Changed
  //---------------------------------------------

  private boolean mChanged = false;

  public boolean isChanged()
  {
    // Changed means either the explicit flag is set or a property name was recorded. Checking the
    // field first avoids creating the set just to test it.
    return (mChanged || (mChangedProperties != null && !getChangedProperties().isEmpty()));
  }


  public void setChanged(boolean pChanged)
  {
    mChanged = pChanged;
  }


  //---------------------------------------------
  // property: ChangedProperties
  //---------------------------------------------

  private HashSet mChangedProperties = null;

  public Set getChangedProperties()
  {
    if (mChangedProperties == null) {
      // Created lazily on first use.
      mChangedProperties = new HashSet(7);
    }
    return mChangedProperties;
  }


  public void addChangedProperty(String pPropertyName)
  {
    getChangedProperties().add(pPropertyName);
  }


  public void clearChangedProperties()
  {
    // There is nothing to clear if no property was ever recorded. The mChanged flag is left as it
    // is.
    if (mChangedProperties == null) {
      return;
    }
    mChangedProperties.clear();
  }


  private MutableRepositoryItem mRepositoryItem = null;

  /**
   *
   * Get the repository item backing this relationship.
   *
   * @return the repository item, or null if none has been set.
   */
  public MutableRepositoryItem getRepositoryItem()
  {
    return mRepositoryItem;
  }


  /**
   *
   * Set the repository item backing this relationship.
   *
   * @param pRepositoryItem the repository item.
   */
  public void setRepositoryItem(MutableRepositoryItem pRepositoryItem)
  {
    mRepositoryItem = pRepositoryItem;
  }


  //----------------------------------
  // Functions to be used with the order manager.
  //----------------------------------

  public Object getPropertyValue(String pPropertyName)
  {
    MutableRepositoryItem mutItem = getRepositoryItem();
    // Every property read needs a repository item. Without one, this throws a RuntimeException
    // with the id in its message.
    if (mutItem == null) {
      throw new RuntimeException(MessageFormat.format(Constants.NULL_REPITEM_IN_COSTCENTER, getId()));
    }    
    // A property name the item does not know yields null instead of an exception, so the getters
    // fall back to their defaults.
    Object retValue = null;
    try {
      retValue = mutItem.getPropertyValue(pPropertyName);
    }
    catch (IllegalArgumentException iae) {
      // unknown property: return null
    }
    return retValue;
  }


  public void setPropertyValue(String pPropertyName, Object pPropertyValue)
  {
    MutableRepositoryItem mutItem = getRepositoryItem();
    if (mutItem == null) {
      throw new RuntimeException(MessageFormat.format(Constants.NULL_REPITEM_IN_RELATIONSHIP, getId()));
    }    
    mutItem.setPropertyValue(pPropertyName, pPropertyValue);
    // Any write marks the relationship changed, even when the value equals the old one. This is
    // why the quantity and amount setters compare first.
    setChanged(true);
  }

}
