package atg.commerce.order;

import atg.commerce.CommerceException;
import atg.commerce.states.StateDefinitions;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.Range;
import atg.core.util.ResourceUtils;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;

import java.text.MessageFormat;
import java.util.HashSet;
import java.util.Observable;
import java.util.ResourceBundle;
import java.util.Set;

/**      
 * This class represents the relationship between a shippping group
 * and a commerce item.  It can represent a sub quantity of a commerce
 * item that is to be shipped to the address in the shipping group.
 **/
public class ShippingGroupCommerceItemRelationship 
  extends CommerceIdentifierImpl 
  implements CommerceItemRelationship, ShippingGroupRelationship,
  ChangedProperties
{
  public static final String CLASS_VERSION="$Id: //product/DCS/version/11.1/Java/atg/commerce/order/ShippingGroupCommerceItemRelationship.java#2 $$Change: 890057 $";
  //---------------------------------------------------------------------------
  // STATICS

  /**
   * Name of the resource bundle used for the messages of this class.
   */
  static final String MY_RESOURCE_NAME="atg.commerce.order.OrderResources";

  /**
   * Bean property name for the lowBound property on the parent item.
   */
  protected static String LOW_BOUND_PROPERTY = "lowBound";

  /**
   * Bean property name for the highBound property on the parent item.
   */
  protected static String HIGH_BOUND_PROPERTY = "highBound";

  /**
   * Default resource bundle that contains messages from the Order package
   */
  private static ResourceBundle sResourceBundle =
    LayeredResourceBundle.getBundle (MY_RESOURCE_NAME,
                                     atg.service.dynamo.LangLicense.
                                       getLicensedDefault());

  //---------------------------------------------------------------------------
  /** Returns the relationship class type.
    * @return relationship class type
    * @see #setRelationshipClassType
    **/
  public String getRelationshipClassType() { 
    return (String) getPropertyValue(PropertyNameConstants.RELATIONSHIPCLASSTYPE); 
  }


  /** Sets the relationship class type.
    * @param pRelationshipClassType relationship type to set to 
    * @see #getRelationshipClassType
    **/
  public void setRelationshipClassType(String pRelationshipClassType){  
    setPropertyValue(PropertyNameConstants.RELATIONSHIPCLASSTYPE, pRelationshipClassType); 
  }

  /** Relationship type for ShippingGroupCommerceItemRelationship. 
    * @return relationship type
    * @see #setRelationshipTypeAsString
    **/
  public int getRelationshipType(){
    // A missing stored type is treated as SHIPPINGQUANTITYREMAINING and written back to the item,
    // so this getter can mark the relationship changed. 101 is returned alongside that string so
    // this method and getRelationshipTypeAsString agree.
    String relType = (String) getPropertyValue(PropertyNameConstants.RELATIONSHIPTYPE);
    if (relType == null) {
      setPropertyValue(PropertyNameConstants.RELATIONSHIPTYPE, "SHIPPINGQUANTITYREMAINING");
      return 101;
    }
    else {
      return RelationshipTypes.stringToType(relType);
    }
  } 

  /** Relationship type for ShippingGroupCommerceItemRelationship. 
    * @param pType   relationship type.
    * @see #getRelationshipTypeAsString
    **/
  public void setRelationshipType(int pType)
    throws InvalidTypeException
  {
    // Only 100 and 101 are accepted. A rejected value is still passed to typeToString, so it can
    // appear in the error message.
    if ( (pType == 100) || 
         (pType == 101) ) {
      setPropertyValue(PropertyNameConstants.RELATIONSHIPTYPE, RelationshipTypes.typeToString(pType));
    } 
    else {
      Object [] msgArgs = {RelationshipTypes.typeToString(pType)};
      throw new InvalidTypeException(ResourceUtils.getMsgResource 
                                     ("InvalidRelationshipType", MY_RESOURCE_NAME, sResourceBundle, msgArgs));
    }
  }


  /** Returns relationship type representation as a string.
    * @return relationship type
    * @see #setRelationshipTypeAsString
    **/
  public String getRelationshipTypeAsString(){
    // This applies the same default as getRelationshipType and has the same side effect of writing
    // the type and setting the changed flag.
    String relType = (String) getPropertyValue(PropertyNameConstants.RELATIONSHIPTYPE);
    if (relType == null) {
      setPropertyValue(PropertyNameConstants.RELATIONSHIPTYPE, "SHIPPINGQUANTITYREMAINING");
      return "SHIPPINGQUANTITYREMAINING";
    }
    else {
      return relType;
    }
  } 

  /** Sets relationship type representation as a string.
    * @param pType   relationship type representation.
    * @see #getRelationshipTypeAsString
    **/
  public void setRelationshipTypeAsString(String pType)
    throws InvalidTypeException
  {
    // pType must not be null, because calling equals on it would throw NullPointerException.
    if ( (pType.equals("SHIPPINGQUANTITY")) || 
         (pType.equals("SHIPPINGQUANTITYREMAINING")) ) {
      setPropertyValue(PropertyNameConstants.RELATIONSHIPTYPE, pType);
    } 
    else {
      Object [] msgArgs = {pType};
      throw new InvalidTypeException(ResourceUtils.getMsgResource 
                                     ("InvalidRelationshipType", MY_RESOURCE_NAME, sResourceBundle, msgArgs));
    }
  }



  //---------------------------------------
  // state

  /** Holds value of state property. */
  private int mState = -1;

  /** Returns current state of this relationship.
    * @return relationship state
    * @see #getStateAsString
    * @see #getStateAsUserResource
    * @see #setState
    **/
  public int getState(){
    // -1 means the int state has not been read yet. The first call parses the stored string and
    // caches the result. setState updates this cache and setStateAsString clears it, so this
    // method follows the stored string.
    if (mState == -1) 
      mState = StateDefinitions.SHIPITEMRELATIONSHIPSTATES.
        getStateFromString(getStateAsString());
    return mState;
  } 


  /** Sets shipping group relationship state.
    * @param pState   relationship state.
    * @see #getState
    **/
  public void setState(int pState){ 
    // The string is written first and then cached, so the stored property and mState hold the same
    // state after this call.
    setStateAsString(StateDefinitions.SHIPITEMRELATIONSHIPSTATES.
      getStateString(pState));
    mState = pState;
  }

  
  /** Returns current state of this relationship as a string.
    * @return relationship state
    * @see #getStateAsUserResource
    * @see #getState
    * @see #setStateAsString
    **/
  public String getStateAsString(){
    return (String) getPropertyValue(PropertyNameConstants.STATE);
  } 

  /** Sets shipping group relationship state as a string.
    * @param pState   relationship state.
    * @see #getState
    **/
  public void setStateAsString(String pState){
    setPropertyValue(PropertyNameConstants.STATE, pState);
    mState = -1;
  }


  /** Returns current state of this relationship as a humanly readable string.
    * @return relationship state
    * @see #getStateAsString
    * @see #getState
    **/
  public String getStateAsUserResource(){
    return StateDefinitions.SHIPITEMRELATIONSHIPSTATES.
      getStateAsUserResource(getStateAsString());
  }

  //---------------------------------------
  // stateDetail

  /** Returns current state detail of shipping group commerce 
    * item relationship. state detail is a space for programmer 
    * to set the state detail. 
    * @return shipping group commerce item relationship state detail
    **/
  public String getStateDetail(){
    return (String) getPropertyValue(PropertyNameConstants.STATEDETAIL);
  } 


  /** Sets shipping group commerce item relationship stateDetail. state detail 
    * is a space for programmer to set the state detail
    * @param pStateDetail   shipping group commerce item relationship stateDetail.
    * @see #getStateDetail
    **/
  public void setStateDetail(String pStateDetail){
    setPropertyValue(PropertyNameConstants.STATEDETAIL, pStateDetail);
  }


  //---------------------------------------
  // shippingGroup

  private ShippingGroup mShippingGroup = null;

  /** Returns shipping group related to this commerceitem.
    * @return shipping group.
    * @see #setShippingGroup 
    **/
  public ShippingGroup getShippingGroup(){
    return mShippingGroup;
  } 

  /** Sets shipping group related to this commerceitem. 
    * @param pGroup shipping group related to this commerceitem.
    * @see #getShippingGroup
    **/
  public void setShippingGroup(ShippingGroup pGroup){
    // pGroup must not be null, because the back-link call dereferences it after the field has
    // already been assigned. A CommerceException from the group is ignored, and the change is
    // recorded either way.
    mShippingGroup = pGroup;
    try {
      pGroup.addCommerceItemRelationship(this);
    }
    catch (CommerceException e){
      
    }
    addChangedProperty(PropertyNameConstants.SHIPPINGGROUP);
  }

  //---------------------------------------
  // commerceItem

  private CommerceItem mCommerceItem = null;
  private Range mRange;

  //---------------------------------------------------------------------------
  /** Returns the CommerceItem related to the shippinggroup.
    * @return CommerceItem.
    * @see #setCommerceItem
    **/
  public CommerceItem getCommerceItem(){
    return mCommerceItem;
  } 
   
  //---------------------------------------------------------------------------
  /** Sets the CommerceItem related to the shippinggroup.
    * @param pCommerceItem the CommerceItem related to the shippinggroup.
    * @see #getCommerceItem
    **/
  public void setCommerceItem(CommerceItem pCommerceItem){
    // pCommerceItem must not be null, for the same reason as in setShippingGroup. The field is
    // assigned before the item is asked to link back to this relationship.
    mCommerceItem = pCommerceItem;
    try {
      pCommerceItem.addShippingGroupRelationship(this);
    }
    catch (CommerceException e){
      
    }
    addChangedProperty(PropertyNameConstants.COMMERCEITEM);
  }

  //---------------------------------------------------------------------------
  // quantity 

  /** Gets the quantity of commerce item related to this relationship e.g. lowBound up to and including
    * highBound for a range.
    * @return quantity of commerce item related to shipping group.
    * @see #setQuantity
    **/
 public long getQuantity() {
   // For type 101 with a range, the quantity is derived and any stored quantity is ignored. For
   // example, a range of size 5 with 2 returned gives 3. Without a range, the stored value is
   // used.
   if (getRelationshipType() == 101) {
       Range range = getRange();
       if (range != null) {
           return range.getSize() - getReturnedQuantity();
       }
   }
   // Unboxing a null stored quantity throws NullPointerException, so the property must be set
   // before it is read.
   Long quantity = (Long) getPropertyValue(PropertyNameConstants.QUANTITY);
   return quantity;
 } 


  /** Sets quantity of commerce item related to this relationship. This method should not be called
    * on highBound or lowBound for the range of this relationship.
    * @param pQuantity quantity of commerce item related to shipping group.
    * @see #getQuantity
    **/
  public void setQuantity(long pQuantity) {
    // For type 101 this is a no-op whether or not a range exists, so the quantity stays derived
    // from the range.
    if (getRelationshipType() == 101) {
        // quantity is not set for this relationship type
        return;
    }
    // Writing only on a real difference keeps an unchanged value from setting the changed flag.
    // Because getQuantity is called here, a null stored quantity makes this throw.
    if (getQuantity() != pQuantity) 
      setPropertyValue(PropertyNameConstants.QUANTITY, pQuantity);  
  }

  //---------------------------------------------------------------------------
  // returnedQuantity 

  /** Gets the quantity that was returned
    * @return quantity that was returned
    * @see #setReturnedQuantity
    **/
  public long getReturnedQuantity(){
    // A null stored returned quantity throws NullPointerException on unboxing, and this also
    // breaks getQuantity for ranged relationships.
    Long returnedQuantity = (Long) getPropertyValue(PropertyNameConstants.RETURNEDQUANTITY);
    return returnedQuantity;
  } 


  /** Sets quantity that was returned
    * @param pReturnedQuantity   quantity that was returned
    * @see #getReturnedQuantity
    **/
  public void setReturnedQuantity(long pReturnedQuantity){
    // An equal value is not rewritten, so it does not mark the relationship changed.
    if (getReturnedQuantity() != pReturnedQuantity) 
      setPropertyValue(PropertyNameConstants.RETURNEDQUANTITY, pReturnedQuantity);  
  }


  //---------------------------------------------------------------------------
  // percentage 

  public double getPercentage(){
    return 0;
  } 

 
  public void setPercentage(double pPercentage){
  }

  //---------------------------------------------------------------------------
  // amount 

  
  public double getAmount(){
    return 0.0;
  } 


  public void setAmount(double pAmount){
  }


  /** Returns amount of commerce item related to this relationship calculated
   * by taking the total priceInfo price and priceInfo rawTotal price
   * and dividing it by the commerceItem quantity.  This will provide a
   * good estimate of the amount to be charged to the order but can never
   * override what the order's total price actually is.  To be safe, it is
   * recommended that the rawTotalPrice be used for this value when transshipping 
   * or splitting commerce items.
   * @return amount of commerce item related to this shipping group.
   **/
  public double getAmountByAverage(){
    // This requires a commerce item. Without a price info the share is 0.0.
    atg.commerce.pricing.ItemPriceInfo priceInfo = getCommerceItem().getPriceInfo();
    if (priceInfo == null)
      return 0.0;

    double wholeOrderPrice = priceInfo.getAmount();
    long wholeOrderQuantity = getCommerceItem().getQuantity();
    long shipgrpQuantity = getQuantity();
    // This is a proportional share of the item amount. For example, an amount of 30.0, an item
    // quantity of 3 and a relationship quantity of 2 give 20.0. An item quantity of 0 yields NaN
    // or infinity instead of throwing, because the division is done in double.
    return (wholeOrderPrice * shipgrpQuantity)/wholeOrderQuantity;
  }


  /** Returns amount of commerce item related to this relationship calculated
   * by taking the total priceInfo rawTotal price and dividing it by the commerceItem quantity.  This will provide a
   * good estimate of the amount to be charged to the order but can never
   * override what the order's total price actually is.  This value should be used
   * when transshipping or splitting commerce items.
   * @return amount of commerce item related to this shipping group.
   **/
  public double getRawtotalByAverage(){
    atg.commerce.pricing.ItemPriceInfo priceInfo = getCommerceItem().getPriceInfo();
    if (priceInfo == null)
      return 0.0;

    double wholeOrderRawTotalPrice = priceInfo.getRawTotalPrice();
    long wholeOrderQuantity = getCommerceItem().getQuantity();
    long shipgrpQuantity = getQuantity();
    // This is the same proportion as getAmountByAverage but based on the raw total. For example, a
    // raw total of 45.0 with quantities 3 and 1 gives 15.0.
    return (wholeOrderRawTotalPrice * shipgrpQuantity)/wholeOrderQuantity;
  }

  /**
   * Sets the range of this relationship and marks all properties to be saved.
   * @param pRange the range
   */
  public void setRange(Range pRange) {
    mRange = pRange;
    // Once a range is attached, every property is flagged for saving, not only those in the
    // changed set.
    setSaveAllProperties(true);

  }
  /**
   * Returns the range of this relationship, creating it from the repository item if needed.
   * @return the range, or null if the repository item has none
   */
  public Range getRange() {
      // A null range is not cached. When the item has no lowBound, every call queries the
      // repository item again.
      if (mRange == null) {
          createRange();
      }
      return mRange;
  }

  /**
   * Create the range if the repository item has a range.
   */
  protected void createRange() {
      if (mRange == null) {
          RepositoryItem item = getRepositoryItem();
          try {
              RepositoryItemDescriptor desc = item.getItemDescriptor();
              // A range is built only when the item type defines lowBound and the value is
              // non-null. A RepositoryException leaves mRange null. A missing repository item
              // throws NullPointerException here.
              if (desc.hasProperty(LOW_BOUND_PROPERTY)) {
                  Object lowBound = item.getPropertyValue(LOW_BOUND_PROPERTY);
                  if (lowBound != null) {
                      mRange = new RepositoryRange((MutableRepositoryItem)item);
                      setSaveAllProperties(true);
                  }
              }
          } catch (RepositoryException exc) {
          }
      }
   }
  /**
   * Is the amount by average calculation accurate.
   */
  public boolean isAmountByAverageAccurate() {
    // The result is exact when the relationship covers the whole item quantity, or when the amount
    // and raw-total shares are bitwise equal as doubles. Any rounding difference gives false.
    return (getCommerceItem().getQuantity() == getQuantity() ||
            getAmountByAverage() == getRawtotalByAverage());
  }



  /** This implements the interface method Observer.update so that this object will react to
   * an update from it's observables.
   * @param o observable that has been updated.
   * @param arg Object an optional argument passed by the observable.
   **/
  public void update(Observable o, Object arg){
    // A null arg falls through to the else branch and fails with NullPointerException while
    // building the message.
    if(arg instanceof String) {
      // if we have received a String, it must be the name of the property that 
      // has been changed. Register this property with the other changed properties.
      addChangedProperty( (String) arg);
    }
    else {
      throw new RuntimeException("Observable update for " + getClass().getName() + 
         " was received with arg type " + 
         arg.getClass().getName() +  ":" + arg);
    }
  }

  //------------------------------
  // ChangedProperties Interface Methods

  private boolean mSaveAllProperties = false;

  public boolean getSaveAllProperties(){
    return mSaveAllProperties;
  }

  public void setSaveAllProperties(boolean pSaveAllProperties){
    mSaveAllProperties = pSaveAllProperties;
  }

  
  private boolean mChanged = false;

  public boolean isChanged(){
    // The null check avoids allocating the set just to test whether it is empty.
    return (mChanged == true) || 
      (mChangedProperties != null && getChangedProperties().isEmpty() == false);
  }

  public void setChanged(boolean pChanged){
    mChanged = pChanged;
  }

  private HashSet mChangedProperties = null;

  /**
   * This returns the live set, so callers' additions and removals affect isChanged directly.
   */
  public Set getChangedProperties(){
    if (mChangedProperties == null)
      mChangedProperties = new HashSet(7);
    return mChangedProperties;
  }

  public void addChangedProperty(String pPropertyName){
    getChangedProperties().add(pPropertyName);
  }

  /**
   * Clearing the set leaves mChanged untouched, so isChanged can stay true until setChanged(false)
   * is called.
   */
  public void clearChangedProperties(){
    if (mChangedProperties == null)
      return;
    mChangedProperties.clear();
  }
  
  //--------------------------------------------------------------------------
  //------------------------------------
  // repositoryItem
  private MutableRepositoryItem mRepositoryItem = null;
  /** Gets the repository Item associated with this object.
    *
    * @return the repository Item associated with this object.
    */
  public MutableRepositoryItem getRepositoryItem(){
    return mRepositoryItem;
  }
  /** Sets the repository item associated with this object.
   *
   * @param pRepositoryItem the repository item associated with this object.
   */
  public void setRepositoryItem(MutableRepositoryItem pRepositoryItem){
    mRepositoryItem = pRepositoryItem;
  }

  /** Gets a property from this object's repository item.
   *
   * @param pPropertyName the property name
   */
  public Object getPropertyValue(String pPropertyName){
    // Every property access requires a repository item. Without one, a RuntimeException carrying
    // this object's id is thrown.
    MutableRepositoryItem mutItem = getRepositoryItem();
    if (mutItem == null)
      throw new RuntimeException(MessageFormat.format(Constants.NULL_REPITEM_IN_RELATIONSHIP, getId()));
    return mutItem.getPropertyValue(pPropertyName);
  }

  /** Sets a property to this object's repository item.
   *
   * @param pPropertyName the property name
   * @param pPropertyValue the property value
   */
  public void setPropertyValue(String pPropertyName, Object pPropertyValue){
    MutableRepositoryItem mutItem = getRepositoryItem();
    if (mutItem == null)
      throw new RuntimeException(MessageFormat.format(Constants.NULL_REPITEM_IN_RELATIONSHIP, getId()));
    
    // The changed flag is set on every write, even when the new value equals the old one.
    mutItem.setPropertyValue(pPropertyName, pPropertyValue);
    setChanged(true);
  }


}
