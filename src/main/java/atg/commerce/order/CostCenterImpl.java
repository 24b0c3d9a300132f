package atg.commerce.order;

import atg.repository.MutableRepositoryItem;

import java.text.MessageFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Observable;
import java.util.Set;

/**
 * This implementation of the CostCenter interface uses a repository item
 * as a delegate through the ChangedProperties interface.
 */

public class CostCenterImpl extends CommerceIdentifierImpl
implements CostCenter, ChangedProperties {

    /** Used to test if a new revision has been checked in. */

  public static String CLASS_VERSION =
  "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/CostCenterImpl.java#2 $$Change: 890057 $";

  //-------------------------------------
  // Property: CommerceItemRelationshipContainer
  //-------------------------------------

  private CommerceItemRelationshipContainerImpl mCommerceItemRelationshipContainer =
    new CommerceItemRelationshipContainerImpl();

  //-------------------------------------
  // Property: ShippingGroupRelationshipContainer
  //-------------------------------------

  private ShippingGroupRelationshipContainerImpl mShippingGroupRelationshipContainer =
    new ShippingGroupRelationshipContainerImpl();
    
  //-------------------------------------
  // Property: OrderRelationshipContainer
  //-------------------------------------

  private OrderRelationshipContainerImpl mOrderRelationshipContainer =
    new OrderRelationshipContainerImpl();

  //-------------------------------------
  // Property: Description
  //-------------------------------------

  String mDescription;

   /**
   * The value of costCenterClassType property.
   */
  public String getCostCenterClassType() {
    // Returns null if the property is unset or undefined. Throws if there is no repository item.
    return (String) getPropertyValue(PropertyNameConstants.COSTCENTERCLASSTYPE);
  }
  
   /**
   * sets a value for 'costCenterClassType' property.
   * @param pCostCenterClassType the String value of the property
   */
  public void setCostCenterClassType(String pCostCenterClassType) {
    // Goes through setPropertyValue, so this marks the cost center changed.
    setPropertyValue(PropertyNameConstants.COSTCENTERCLASSTYPE, pCostCenterClassType);
  }

  //-------------------------------------
  
  /*
   * Property: Identifier
   */
    
  /**
   * The identifier property.
   */
   public String getIdentifier() {
    return (String) getPropertyValue(PropertyNameConstants.IDENTIFIER);
  }

   /**
    * Writes through to the repository item and marks the cost center changed.
    */
   public void setIdentifier (String pIdentifier) {
    setPropertyValue(PropertyNameConstants.IDENTIFIER, pIdentifier);
  }
 
  //-------------------------------------
  // Description
  //-------------------------------------

  /**
   * Return the description of this cost center.
   * @return the description of this cost center.
   */
     
  public String getDescription () {
    // The description lives only in this field, not in the repository item. Setting it does not
    // mark the cost center changed.
    return mDescription;
  }

  //-------------------------------------
  /**
   * Set the description of this cost center.
   * @param pDescription The description to set.
   */
  public void setDescription (String pDescription) {
    mDescription = pDescription;
  }
  
  //-------------------------------------
  /**
   * The value of amount property.
   */
  public double getAmount() {
    Double amount = (Double) getPropertyValue(PropertyNameConstants.AMOUNT);
    // A missing amount reads as 0.0, so an unset amount and a stored 0.0 look the same.
    return amount == null ? 0.0 : amount.doubleValue();
  }
  
   /**
   * sets a value for 'amount' property.
   * This method only UPDATES the repository item if the value being
   * set is different than the current value.
   * @param pAmount the double value of the property
   */
  public void setAmount(double pAmount) {
    // Exact double comparison. With a current value of 10.0, setAmount(10.0) writes nothing and
    // leaves the changed flag alone. setAmount(0.0) on an unset amount also leaves the property
    // null.
    if (getAmount() != pAmount) {
      setPropertyValue (PropertyNameConstants.AMOUNT, new Double(pAmount));
    }
  }



  //-------------------------------------------------
  // Commerce Item Relationship Container
  //-------------------------------------------------

  //-------------------------------------

  /**
   * Return an unmodifiable list of the commerce item relationships 
   * contained in this container.
   * @return an unmodifiable list of the commerce item relationships 
   * contained in this container.
   */

  public List getCommerceItemRelationships () {
    return mCommerceItemRelationshipContainer.getCommerceItemRelationships();
  }

  //-------------------------------------

  /**
   * Add a commerce item relationship to the end of this container.
   * @param pCommerceItemRelationship The commerce item relationship to add 
   * to this container.
   * @exception DuplicateRelationshipException If there is already a commerce 
   * item relationship with this same id in this container.
   * @exception InvalidParameterException If any one of the parameters passed
   * in is null or is otherwise invalid.
   */
        
  public void addCommerceItemRelationship (
    CommerceItemRelationship pCommerceItemRelationship
    )
    throws DuplicateRelationshipException, InvalidParameterException {

    // The changed flag is set only after the delegate call returns. If the delegate throws, the
    // flag is untouched.
    mCommerceItemRelationshipContainer.
      addCommerceItemRelationship(pCommerceItemRelationship);

    setChanged(true);
  }
  
  //-------------------------------------

  /**
   * Adds a commerce item relationship to this container at specified index.
   * @param pCommerceItemRelationship the commerce item relationship to be added.
   * @param pIndex the index where the commerce item relationship will be added
   * @exception DuplicateRelationshipException if there is a commerce item 
   * relationship with the same identifier in the ArrayList
   * @exception InvalidParameterException If any one of the parameters passed 
   * in is null or is otherwise invalid.
   */
    
  public void addCommerceItemRelationship (
    CommerceItemRelationship pCommerceItemRelationship,
    int pIndex
    )
    throws DuplicateRelationshipException, InvalidParameterException {

    // Same order as the append form: delegate first, then flag on success.
    mCommerceItemRelationshipContainer.
      addCommerceItemRelationship(pCommerceItemRelationship, pIndex);

    setChanged(true);
  }

  //-------------------------------------

  /**
   * Remove a commerce item relationship from this container given the id 
   * of the commerce item relationship.
   * @param pCommerceItemRelationshipId The id of the commerce item 
   * relationship to remove.
   * @exception RelationshipNotFoundException If a commerce item relationship 
   * with this id cannot be found in the container.
   * @exception InvalidParameterException If any one of the parameters passed
   * in is null or is otherwise invalid.
   */
    
  public CommerceItemRelationship removeCommerceItemRelationship (
    String pCommerceItemRelationshipId
    )
    throws RelationshipNotFoundException, InvalidParameterException {

    // The flag is set only if removal succeeds.
    CommerceItemRelationship bcir = mCommerceItemRelationshipContainer.
      removeCommerceItemRelationship(pCommerceItemRelationshipId);

    setChanged(true);

    return bcir;
  }

  //-------------------------------------

  /**
   * This method removes all the commerce item relationships from the 
   * container.
   */
    
  public void removeAllCommerceItemRelationships () {
    // Marks the cost center changed even when there were no relationships to remove.
    mCommerceItemRelationshipContainer.removeAllCommerceItemRelationships();
    setChanged(true);
  }

  //-------------------------------------

  /**
   * Return the commerce item relationship with the given id.
   * @param pCommerceItemRelationshipId The id of the commerce item 
   * relationship to return.
   * @return the commerce item relationship with the given id.
   * @exception RelationshipNotFoundException If a commerce item relationship 
   * with this id cannot be found in the container.
   * @exception InvalidParameterException If any one of the parameters passed
   * in is null or is otherwise invalid.
   */
    
  public CommerceItemRelationship getCommerceItemRelationship (
    String pCommerceItemRelationshipId
    )
    throws RelationshipNotFoundException, InvalidParameterException {

    // Read-only lookups like this one do not touch the changed flag.
    return mCommerceItemRelationshipContainer.
      getCommerceItemRelationship(pCommerceItemRelationshipId);
  }

  //-------------------------------------

  /**
   * Return the number of commerce item relationships in the container.
   * @return the number of commerce item relationships in the container.
   */
    
  public int getCommerceItemRelationshipCount () {
    return mCommerceItemRelationshipContainer.getCommerceItemRelationshipCount();
  }


  //-------------------------------------------------
  // Shipping Group Relationship Container
  //-------------------------------------------------

  //-------------------------------------

  /**
   * Return an unmodifiable list of the shipping group relationships 
   * contained in this container.
   * @return an unmodifiable list of the shipping group relationships 
   * contained in this container.
   */
    
  public List getShippingGroupRelationships () {
    return mShippingGroupRelationshipContainer.getShippingGroupRelationships();
  }

  //-------------------------------------

  /**
   * Add a shipping group relationship to the end of this container.
   * @param pShippingGroupRelationship The shipping group relationship 
   * to add to this container.
   * @exception DuplicateRelationshipException If there is already a shipping 
   * group relationship with this same id in this container.
   * @exception InvalidParameterException If any one of the parameters passed
   * in is null or is otherwise invalid.
   */

  public void addShippingGroupRelationship (
    ShippingGroupRelationship pShippingGroupRelationship
    )
    throws DuplicateRelationshipException, InvalidParameterException {

    // The flag is set only if the delegate accepts the relationship.
    mShippingGroupRelationshipContainer.
      addShippingGroupRelationship(pShippingGroupRelationship);
      
    setChanged(true);
  }

  //-------------------------------------

  /**
   * Adds a shipping group relationship to this container at specified index.
   * @param pShippingGroupRelationship the shipping group relationship to be added
   * @param pIndex the index where the shipping group relationship will be added
   * @exception DuplicateRelationshipException if there is a shipping group 
   * relationship with the same identifier in the ArrayList
   * @exception InvalidParameterException If any one of the parameters passed
   * in is null or is otherwise invalid.
   */
    
  public void addShippingGroupRelationship (
    ShippingGroupRelationship pShippingGroupRelationship,
    int pIndex
    )
    throws DuplicateRelationshipException, InvalidParameterException {

    // The index is validated by the delegate. The flag is skipped if it throws.
    mShippingGroupRelationshipContainer.
      addShippingGroupRelationship(pShippingGroupRelationship, pIndex);

    setChanged(true);
  }

  //-------------------------------------

  /**
   * Remove a shipping group relationship from this container given the id 
   * of the shipping group relationship.
   * @param pShippingGroupRelationshipId The id of the shipping group 
   * relationship to remove from this container.
   * @return the shipping group relationship removed from this container.
   * @exception RelationshipNotFoundException If a shipping group 
   * relationship with this id cannot be found in the container.
   * @exception InvalidParameterException If any one of the parameters passed
   * in is null or is otherwise invalid.
   */
    
  public ShippingGroupRelationship removeShippingGroupRelationship (
    String pShippingGroupRelationshipId
    )
    throws RelationshipNotFoundException, InvalidParameterException {

    // The flag is set only when a relationship was actually removed.
    ShippingGroupRelationship bsgr =  
      mShippingGroupRelationshipContainer.
      removeShippingGroupRelationship(pShippingGroupRelationshipId);

    setChanged(true);

    return bsgr;
  }

  //-------------------------------------

  /**
   * This method removes all the shipping group relationships from the 
   * container.
   */
    
  public void removeAllShippingGroupRelationships () {
    // Marks the cost center changed even if the container was already empty.
    mShippingGroupRelationshipContainer.removeAllShippingGroupRelationships();
    setChanged(true);
  }

  //-------------------------------------

  /**
   * Return the shipping group relationship with the given id.
   * @param pShippingGroupRelationshipId The id of the shipping group 
   * relationship to return.
   * @return the shipping group relationship.
   * @exception RelationshipNotFoundException If a shipping group relationship 
   * with this id cannot be found in the container.
   * @exception InvalidParameterException If any one of the parameters passed
   * in is null or is otherwise invalid.
   */
    
  public ShippingGroupRelationship getShippingGroupRelationship (
    String pShippingGroupRelationshipId
    )
    throws RelationshipNotFoundException, InvalidParameterException {

    return mShippingGroupRelationshipContainer.
      getShippingGroupRelationship(pShippingGroupRelationshipId);
  }

  //-------------------------------------

  /**
   * This method returns the number of shipping group relationships 
   * in the container.
   */
    
  public int getShippingGroupRelationshipCount () {
    return mShippingGroupRelationshipContainer.getShippingGroupRelationshipCount();
  }

  //-------------------------------------------------
  // Order Relationship  Container
  //-------------------------------------------------


  //-------------------------------------

  /**
   * Add an order relationship to this cost center.
   * @param pOrderRelationship The order relationship.
   * @exception DuplicateRelationshipException If the order relationship
   * cannot be added as a duplicate.
   * @exception InvalidParameterException If any one of the parameters passed
   * in is null or is otherwise invalid.
   */
        
  public void addOrderRelationship (
    OrderRelationship pOrderRelationship
    )
    throws DuplicateRelationshipException, InvalidParameterException {

    // The delegate decides what counts as a duplicate. The flag is set only on success.
    mOrderRelationshipContainer.addOrderRelationship(pOrderRelationship);
    setChanged(true);
  }
        
  //-------------------------------------

  /**
   * Remove any order relationship from this cost center.
   * @return the removed order relationship.
   * @exception RelationshipNotFoundException If a order relationship 
   * cannot be found for this cost center.
   * @exception InvalidParameterException If any one of the parameters passed
   * in is null or is otherwise invalid.
   */
    
  public OrderRelationship removeOrderRelationship ()
    throws RelationshipNotFoundException, InvalidParameterException {

    // The flag is set only if an order relationship existed and was removed.
    OrderRelationship bor = mOrderRelationshipContainer.removeOrderRelationship();
    setChanged(true);
    return bor;
  }
        
  //-------------------------------------

  /**
   * Return the order relationship.
   * @return the order relationship.
   * @exception RelationshipNotFoundException If a order relationship 
   * cannot be found for this cost center.
   * @exception InvalidParameterException If any one of the parameters passed
   * in is null or is otherwise invalid.
   */
    
  public OrderRelationship getOrderRelationship ()
    throws RelationshipNotFoundException, InvalidParameterException {

    return mOrderRelationshipContainer.getOrderRelationship();
  }
        
  //-------------------------------------

  /**
   * This method returns the number of order relationships in the container.
   *
   * @return the number of order relationships in the container.
   */
    
  public int getOrderRelationshipCount () {
    return mOrderRelationshipContainer.getOrderRelationshipCount();
  }


  //------------------------------------------
  // Observer
  //------------------------------------------
  
  public void update(Observable o, Object arg) {
    // Any update is expected to carry the name of a property that was updated.
    
    if (arg instanceof String) {
      // The argument is taken as a property name and recorded in the changed-property set. A
      // repeated name is stored once.
      addChangedProperty((String) arg);
    }
    else {
      // Any non-String argument throws. A null argument fails earlier, with a NullPointerException
      // from arg.getClass(), because null is not an instance of String.
      throw new RuntimeException ("Observable update for " +
                                  getClass().getName() + 
                                  " was received with arg type " + 
                                  arg.getClass().getName() +
                                  ":" + 
                                  arg);
    }
  }
  
  
  //-------------------------------------------------
  // Property: SaveAllProperties
  //-------------------------------------------------

  private boolean mSaveAllProperties = false;

  //-------------------------------------

  /**
   * If true, denotes that all of the properties of this object that can be 
   *updated (as well as all the subcomponents of this object) should be updated.
   * @return true for all properties to be saved; else false.
   */

  public boolean getSaveAllProperties () {
    return mSaveAllProperties;
  }
  //-------------------------------------

  /**
   * If set to true, all of the properties of this object that can be updated 
   * (as well as all subcomponents of this object) will be saved.
   * @param pSaveAllProperties set to true for all properties to be saved; 
   * else false.
   */

  public void setSaveAllProperties (boolean pSaveAllProperties) {
    mSaveAllProperties = pSaveAllProperties;
  }

  //-------------------------------------------------
  // Property: Changed
  //-------------------------------------------------
  /** Tells whether this cost center has been changed. 
   * True if it has been changed.
   */
  private boolean mChanged = false;

  //-------------------------------------
  /**
   * Checks whether this cost center has been changed. 
   * @return true if the cost center has been changed.
   */
  public boolean isChanged() {
    // Changed if the flag is set or any property name is recorded. The null test avoids allocating
    // the set just to check it.
    return (mChanged || 
      (mChangedProperties != null && !getChangedProperties().isEmpty())) ? 
      true : false;
  }


  //-------------------------------------
  /**
   * Sets whether this cost center has been changed. 
   * @param pChanged true if the cost center has been changed..
   */
  public void setChanged(boolean pChanged) {
    // Passing false does not make isChanged return false while property names remain recorded;
    // clearChangedProperties is needed too.
    mChanged = pChanged;
  }
  
  //-------------------------------------------------
  // Property: Changed Properties
  //-------------------------------------------------

  /** Tells which properties were modified. 
   * It is a HashSet consisting of the Property names
   */
  private HashSet mChangedProperties = null;


  //-------------------------------------
  /**
   * Returns the Set of the changed properties in this cost center.
   * @return the Set of the changed properties.
   * The Set consists of the Property names.
   */
  public Set getChangedProperties() {
    // Created lazily on first request, so a cost center that never records a change allocates no
    // set.
    if (mChangedProperties == null) {
      mChangedProperties = new HashSet(7);
    }
    return mChangedProperties;
  }

  //-------------------------------------
  /**
   * Adds the property to the HashSet consisting of the changed properties in this  
   * cost center.
   * @param pPropertyName the name of the property
   */
  public void addChangedProperty(final String pPropertyName) {
    // Set semantics: adding the same name twice keeps one entry.
    getChangedProperties().add(pPropertyName);
  }

  //-------------------------------------
  /**
   * Clears the changed properties Set. This is useful in certain situations
   * when you do not want to include changed properties for saving.
   */
  public void clearChangedProperties() {
    // Nothing to clear if the set was never created. Returning early avoids allocating it.
    if (mChangedProperties == null) {
      return;
    }
    mChangedProperties.clear();
  }

  //-------------------------------------------------
  // Property: RepositoryItem
  //-------------------------------------------------

  /**
   * The repository item for this cost center.
   */

  private MutableRepositoryItem mRepositoryItem = null;

  //-------------------------------------

  /**
   * Returns the repository item for this cost center.
   * it is the repository item that we are mapping to.
   * @return the repository item.
   */

  public MutableRepositoryItem getRepositoryItem () {
    return mRepositoryItem;
  }

  //-------------------------------------

  /**
   * Sets the repository item for this cost center.
   * @param pRepositoryItem the repository item.
   */

  public void setRepositoryItem (MutableRepositoryItem pRepositoryItem) {
    // Replacing the repository item does not mark the cost center changed.
    mRepositoryItem = pRepositoryItem;
  }

  //-------------------------------------------------
  // Property: Property Value
  //-------------------------------------------------

  /**
   * Get a value for the given property from the underlying repository item.
   * @param pPropertyName The name of the property.
   * @return Object The value of the property. If the property for the
   * pPropertyName is not set or not defined, this will return null.
   * @exception RuntimeException If the underlying repository item is null.
   */

  public Object getPropertyValue (String pPropertyName) {
    MutableRepositoryItem mutItem = getRepositoryItem();
    // Every property read needs a repository item. The message includes this cost center's id.
    if (mutItem == null) {
      throw (new RuntimeException(MessageFormat.format(
        Constants.NULL_REPITEM_IN_COSTCENTER, getId())));
    }

    Object retValue = null;

    // An IllegalArgumentException from the item is swallowed, so null means either unset or
    // undefined.
    try {
      retValue = mutItem.getPropertyValue(pPropertyName);
    }
    catch (IllegalArgumentException iae) {
      // Ignore this if the property is not defined.
    }

    return retValue;
  }

  //-------------------------------------

  /**
   * Sets the specific property in the underlying repository item 
   * to the specified value in pPropertyValue. This will call 
   * setChanged(true) which will set a "changed" attribute in the 
   * cost center to true.
   * @param pPropertyName the property name
   * @param pPropertyValue the property value
   * @exception RuntimeException If the underlying repository item is null.
   */

  public void setPropertyValue (
    String pPropertyName,
    Object pPropertyValue
  ) {
    MutableRepositoryItem mutItem = getRepositoryItem();
    if (mutItem == null) {
      throw (new RuntimeException(MessageFormat.format(
        Constants.NULL_REPITEM_IN_COSTCENTER, getId())));
    }

    // Unlike getPropertyValue, exceptions from the item are not caught here. If one is thrown,
    // setChanged is skipped.
    mutItem.setPropertyValue(pPropertyName, pPropertyValue);

    // Sets the flag even when the new value equals the old one. Only setAmount skips equal values.
    // No property name is recorded here; only update() records names.
    setChanged(true);
  }


  //-------------------------------------
  /**
   * Returns the displayable string value of this costCenter.
   * @return The representation of this costCenter as a String.
   */
  public String toString() {

    // Output starts with a newline. It reads costCenterClassType through getPropertyValue, so
    // toString throws if there is no repository item.
    StringBuffer sb = new StringBuffer("\n CostCenter Name: ");
    sb.append(getCostCenterClassType()).append("\t Id: ").append(getId());
    return sb.toString();
  }

}
