package atg.commerce.order;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.commerce.CommerceException;
import atg.commerce.pricing.ShippingPriceInfo;
import atg.commerce.states.StateDefinitions;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryItem;
import atg.service.dynamo.LangLicense;
import atg.userprofiling.address.AddressTools;

import java.beans.IntrospectionException;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * A basic implementation of the ShippingGroup interface
 */

public class ShippingGroupImpl extends CommerceIdentifierImpl
  implements ShippingGroup, ChangedProperties
{


  //-------------------------------------
  /**
   * Class version string
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/ShippingGroupImpl.java#3 $$Change: 890057 $";

  /**
   * Base name of the bundle for the messages raised by arePropertiesEmpty and copyProperties. The
   * bundle is loaded once, at class initialisation, in the licensed default locale.
   */
  static final String MY_RESOURCE_NAME = "atg.commerce.order.OrderResources";
  protected static ResourceBundle sResourceBundle =
    LayeredResourceBundle.getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  //-------------------------------------
  // Member Variables
  //-------------------------------------
  private HandlingInstructionContainerImpl mHandlingInstructionContainer;
  private CommerceItemRelationshipContainerImpl mCommerceItemRelationshipContainer;
  private PaymentGroupRelationshipContainerImpl mPaymentGroupRelationshipContainer;
  private CostCenterRelationshipContainerImpl mCostCenterRelationshipContainer;

  //-------------------------------------
  // Constructors
  //-------------------------------------
  /**
   * Creates a shipping group
   */
  public ShippingGroupImpl()
  {
    super();
    // The four containers are created here, so the relationship and instruction methods never find
    // them null. The repository item is not created here. Every property accessor throws
    // IllegalStateException until setRepositoryItem has been called.
    mHandlingInstructionContainer = new HandlingInstructionContainerImpl();
    mCommerceItemRelationshipContainer = new CommerceItemRelationshipContainerImpl();
    mPaymentGroupRelationshipContainer = new PaymentGroupRelationshipContainerImpl();
    mCostCenterRelationshipContainer = new CostCenterRelationshipContainerImpl();
  }

  //-------------------------------------
  // property: ShippingGroupClassType
  //-------------------------------------
  /**
   * Get the shipping group class type.
   * @return Shipping group class type
   **/
  public String getShippingGroupClassType() {
    // Scalar properties are not held in fields. They are read from and written to the backing
    // repository item, and each write sets the changed flag.
    return (String) getPropertyValue(PropertyNameConstants.SHIPPINGGROUPCLASSTYPE);
  }

  /**
   * Set the shipping group class type.
   * @param pShippingGroupClassType Shipping group class type
   **/
  public void setShippingGroupClassType(String pShippingGroupClassType) {
    setPropertyValue(PropertyNameConstants.SHIPPINGGROUPCLASSTYPE, pShippingGroupClassType);
  }

  //-------------------------------------
  // property: ShippingMethod
  //-------------------------------------
  /**
   * Gets the shipping method.
   *
   * @return Shipping method
   *
   **/

  public String getShippingMethod() {
    return (String) getPropertyValue(PropertyNameConstants.SHIPPINGMETHOD);
  }

  /**
   * Sets the shipping method.
   *
   * @param pShippingMethod Shipping method
   *
   **/
  public void setShippingMethod(String pShippingMethod) {
    setPropertyValue(PropertyNameConstants.SHIPPINGMETHOD, pShippingMethod);
  }
  
  //-------------------------------------
  // property: Description
  //-------------------------------------
  /**
   * Gets the description.
   *
   * @return Description
   *
   **/

  public String getDescription() {
    return (String) getPropertyValue(PropertyNameConstants.DESCRIPTION);
  }
  /**
   * Sets the description.
   *
   * @param pDescription Description
   *
   **/
  public void setDescription(String pDescription) {
    setPropertyValue(PropertyNameConstants.DESCRIPTION, pDescription);
  }

  //-------------------------------------
  // property: State
  //-------------------------------------
  /**
   * The shipping group's state. The state is cached for future access in
   * the mState variable.
   * 
   */
  private int mState = -1;

  /**
   * Get the shipping group state.
   *
   * @return State of shipping group
   *
   * @beaninfo description: State of shipping group
   **/
  public int getState() {
    // -1 means the state has not been resolved yet. The first call converts the stored string and
    // caches the result. setState refreshes this cache. setStateAsString writes the string and
    // clears the cached int, so the next call converts the new string.
    if (mState == -1) {
      mState = StateDefinitions.SHIPPINGGROUPSTATES
               .getStateFromString(getStateAsString());
    }
    return mState;
  }

  /**
   * Sets the shipping group state.
   *
   * @param pState State of shipping group
   *
   **/
  public void setState(int pState) {
    // The string is written before the int is cached. If the conversion or the write throws,
    // mState keeps its old value.
    setStateAsString(StateDefinitions.SHIPPINGGROUPSTATES.getStateString(pState));
    mState = pState;
  }

  /**
   * Gets the shipping group state as a string. 
   *
   * @return State of shipping group as a string
   *
   **/
  public String getStateAsString() {
    return (String) getPropertyValue(PropertyNameConstants.SHIPPINGSTATE);
  }

  /**
   * Sets the shipping group state as a string.
   *
   * @param pState State of shipping group as a string
   *
   **/
  public void setStateAsString(String pState) {
    setPropertyValue(PropertyNameConstants.SHIPPINGSTATE, pState);
    mState = -1;
  }
  /**
   * Get user resource of shipping group state
   * 
   * @return user resource ID string
   */
  public String getStateAsUserResource()
  {
    // This works from the stored string, not from the cached int.
    return StateDefinitions.SHIPPINGGROUPSTATES.getStateAsUserResource(getStateAsString());
  }

  /**
   * Gets the shipping group state detail.
   *
   * @return State detail of shipping group
   *
   **/
  public String getStateDetail() {
    return (String) getPropertyValue(PropertyNameConstants.SHIPPINGSTATEDETAIL);
  }

  /**
   * Sets the shipping group state detail.
   *
   * @param pStateDetail State detail of shipping group
   *
   **/
  public void setStateDetail(String pStateDetail) {
    setPropertyValue(PropertyNameConstants.SHIPPINGSTATEDETAIL, pStateDetail);
  }

  //-------------------------------------
  // property: PriceInfo
  //-------------------------------------

  /**
   * The price info object (of type ShippingPriceInfo)
   *
   **/
  private ShippingPriceInfo mPriceInfo = null;

  /**
   * Gets the shipping group price info.
   *
   * @return Shipping group price info
   *
   **/
  public ShippingPriceInfo getPriceInfo(){
    return mPriceInfo;
  }

  /**
   * Sets the shipping group price info.
   *
   * @param pInfo Shipping group price info
   *
   **/
  public void setPriceInfo(ShippingPriceInfo pInfo) {
    // The price info lives only on this object and is not written to the repository item. Setting
    // it does not mark the group changed.
    mPriceInfo = pInfo;
  }

  // persistence methods
  private MutableRepositoryItem mPriceInfoRepositoryItem = null;

  /**
   * This is the repository item for the price info, kept apart from the item that backs the group
   * itself.
   */
  public MutableRepositoryItem getPriceInfoRepositoryItem() {
    return mPriceInfoRepositoryItem;
  }

  public void setPriceInfoRepositoryItem(MutableRepositoryItem pPriceInfoRepositoryItem) {
    mPriceInfoRepositoryItem = pPriceInfoRepositoryItem;
  }

  //-------------------------------------
  // property: ShipOnDate
  //-------------------------------------
  /**
   * Gets the date to ship.
   *
   * @return Date to ship
   *
   **/
  public Date getShipOnDate() {
   return (Date) getPropertyValue(PropertyNameConstants.SHIPONDATE);
  }

  /**
   * Sets the date to ship.
   *
   * @param pShipOnDate Date to ship
   *
   **/
  public void setShipOnDate(Date pShipOnDate) {
    // The value is stored as a new Timestamp built from the millisecond value, so later changes to
    // the caller's Date do not reach it. Null clears the property. The getter returns the stored
    // Timestamp typed as Date.
    setPropertyValue(PropertyNameConstants.SHIPONDATE, pShipOnDate == null? null : new Timestamp(pShipOnDate.getTime()));
  }

  //-------------------------------------
  // property: ActualShipDate
  //-------------------------------------
  /**
   * Gets the actual ship date.
   *
   * @return Actual ship date
   *
   **/
  public Date getActualShipDate() {
   return (Date) getPropertyValue(PropertyNameConstants.ACTUALSHIPDATE);
  }

  /**
   * Sets the actual ship date.
   *
   * @param pActualShipDate Actual ship date
   *
   **/
  public void setActualShipDate(
                                Date pActualShipDate) {
    setPropertyValue(PropertyNameConstants.ACTUALSHIPDATE, pActualShipDate == null? null : new Timestamp(pActualShipDate.getTime()));
  }

  //-------------------------------------
  // property: SubmittedDate
  //-------------------------------------
  /**
   * Gets the submitted date.
   *
   * @return Submitted date
   *
   **/
  public Date getSubmittedDate() {
    return (Date) getPropertyValue(PropertyNameConstants.SUBMITTEDDATE);
  }

  /**
   * Sets the submitted date.
   *
   * @param pSubmittedDate Submitted date
   *
   **/
  public void setSubmittedDate(
                               Date pSubmittedDate) {
    setPropertyValue(PropertyNameConstants.SUBMITTEDDATE, pSubmittedDate == null? null : new Timestamp(pSubmittedDate.getTime()));
  }

  //-------------------------------------
  // property: SpecialInstructions
  //-------------------------------------
  /**
   * Gets the Map containing special instructions.
   *
   * @return Map containing special instructions
   *
   **/
  public Map getSpecialInstructions() {
    return (Map) getPropertyValue(PropertyNameConstants.SPECIALINSTRUCTIONS);
  }

  /**
   * Sets the Map containing special instructions.
   *
   * @param pSpecialInstructions Map containing special instructions
   *
   * @beaninfo description: Map containing special instructions
   */
  public void setSpecialInstructions(Map pSpecialInstructions) {
    setPropertyValue(PropertyNameConstants.SPECIALINSTRUCTIONS, pSpecialInstructions);
  }

  //-------------------------------------
  // commerce item relationships

  public List getCommerceItemRelationships() {
    return mCommerceItemRelationshipContainer.getCommerceItemRelationships();
  }

  /**
   * The relationship containers are not part of the repository item's properties. Changes to them
   * show only through the changed flag. The flag is set only after the container call returns, so
   * a thrown exception leaves it untouched.
   */
  public void addCommerceItemRelationship(CommerceItemRelationship pCommerceItemRelationship)
    throws DuplicateRelationshipException, InvalidParameterException {

      mCommerceItemRelationshipContainer.addCommerceItemRelationship(pCommerceItemRelationship);
      setChanged(true);
  }

  public void addCommerceItemRelationship(CommerceItemRelationship pCommerceItemRelationship,int pIndex)
    throws DuplicateRelationshipException, InvalidParameterException {

     mCommerceItemRelationshipContainer.addCommerceItemRelationship(pCommerceItemRelationship, pIndex);
     setChanged(true);
  }

  /**
   * The changed flag is set only if the container returns without throwing.
   */
  public CommerceItemRelationship removeCommerceItemRelationship(String pCommerceItemRelationshipId)
    throws RelationshipNotFoundException, InvalidParameterException {
     CommerceItemRelationship cir= mCommerceItemRelationshipContainer.removeCommerceItemRelationship(pCommerceItemRelationshipId);
     setChanged(true);
     return cir;
  }

  public void removeAllCommerceItemRelationships() {
    mCommerceItemRelationshipContainer.removeAllCommerceItemRelationships();
    setChanged(true);
  }

  public CommerceItemRelationship getCommerceItemRelationship(String pCommerceItemRelationshipId)
    throws RelationshipNotFoundException, InvalidParameterException {
    return mCommerceItemRelationshipContainer.getCommerceItemRelationship(pCommerceItemRelationshipId);
  }

  public int getCommerceItemRelationshipCount() {
    return mCommerceItemRelationshipContainer.getCommerceItemRelationshipCount();
  }

  //-------------------------------------
  // payment groups relationships
  public List getPaymentGroupRelationships() {
    return mPaymentGroupRelationshipContainer.getPaymentGroupRelationships();
  }

  public void addPaymentGroupRelationship(PaymentGroupRelationship pPaymentGroupRelationship)
    throws DuplicateRelationshipException, InvalidParameterException {
     mPaymentGroupRelationshipContainer.addPaymentGroupRelationship(pPaymentGroupRelationship);
     setChanged(true);
  }

  public void addPaymentGroupRelationship(PaymentGroupRelationship pPaymentGroupRelationship,
                                          int pIndex)
    throws DuplicateRelationshipException, InvalidParameterException {
     mPaymentGroupRelationshipContainer.addPaymentGroupRelationship(pPaymentGroupRelationship, pIndex);
     setChanged(true);
  }

  public PaymentGroupRelationship removePaymentGroupRelationship(String pPaymentGroupRelationshipId)
    throws RelationshipNotFoundException, InvalidParameterException {
     PaymentGroupRelationship pgr= mPaymentGroupRelationshipContainer.removePaymentGroupRelationship(pPaymentGroupRelationshipId);
     setChanged(true);
     return pgr;
  }

  public void removeAllPaymentGroupRelationships() {
    mPaymentGroupRelationshipContainer.removeAllPaymentGroupRelationships();
    setChanged(true);
  }

  public PaymentGroupRelationship getPaymentGroupRelationship(String pPaymentGroupRelationshipId)
    throws RelationshipNotFoundException, InvalidParameterException {
     PaymentGroupRelationship pgr = mPaymentGroupRelationshipContainer.getPaymentGroupRelationship(pPaymentGroupRelationshipId);
     setChanged(true);
     return pgr;
  }

  public int getPaymentGroupRelationshipCount() {
    return mPaymentGroupRelationshipContainer.getPaymentGroupRelationshipCount();
  }

  //-------------------------------------
  // handling instructions
  public List getHandlingInstructions() {
    return mHandlingInstructionContainer.getHandlingInstructions();
  }

  /**
   * Handling instructions are tracked twice: as objects in the container, and as repository items
   * in this group's HANDLINGINSTRUCTIONS list. An instruction that does not implement
   * ChangedProperties goes into the container only, and the changed flag is not set for it.
   */
  public void addHandlingInstruction(HandlingInstruction pHandlingInstruction)
    throws DuplicateHandlingInstructionException, InvalidParameterException {
    // add to object cache
    mHandlingInstructionContainer.addHandlingInstruction(pHandlingInstruction);

    if (! (pHandlingInstruction instanceof ChangedProperties)) return;

    List insts = (List) getPropertyValue(PropertyNameConstants.HANDLINGINSTRUCTIONS);
    RepositoryItem repItem = ((ChangedProperties)pHandlingInstruction).getRepositoryItem();
    // The contains check keeps the repository list free of duplicates, even if the object
    // container accepted the add.
    if (!insts.contains(repItem)) {
      insts.add(repItem);
    }
    setChanged(true);
  }

  public void addHandlingInstruction(HandlingInstruction pHandlingInstruction, int pIndex)
    throws DuplicateHandlingInstructionException, InvalidParameterException {
    // add to object cache
    mHandlingInstructionContainer.addHandlingInstruction(pHandlingInstruction, pIndex);

    if (! (pHandlingInstruction instanceof ChangedProperties)) return;
    List insts = (List) getPropertyValue(PropertyNameConstants.HANDLINGINSTRUCTIONS);
    RepositoryItem repItem = ((ChangedProperties)pHandlingInstruction).getRepositoryItem();
    if (!insts.contains(repItem)) {
      // The same index is used for both lists. If the repository item is already in the list,
      // nothing is inserted.
      insts.add(pIndex, repItem);
    }
    setChanged(true);
  }

  public HandlingInstruction removeHandlingInstruction(String pHandlingInstructionId)
    throws HandlingInstructionNotFoundException, InvalidParameterException {
    // first remove from object cache:
    HandlingInstruction inst =
      mHandlingInstructionContainer.removeHandlingInstruction(pHandlingInstructionId);

    // Remove from repository item property.
    List insts = (List) getPropertyValue( PropertyNameConstants.HANDLINGINSTRUCTIONS );

    // The container removal runs first, and its exceptions stop the method before the list is
    // touched. Only the first item whose repository id equals the given id is removed. If none
    // matches, the list stays as it is, but the group is still marked changed.
    Iterator iter = insts.iterator();
    while (iter.hasNext()) {
      RepositoryItem item = (RepositoryItem) iter.next();
      if (pHandlingInstructionId.equals(item.getRepositoryId())) {
        iter.remove();
        break;
      }
    }
    setChanged(true);
    return inst;
  }

  public void removeAllHandlingInstructions() {
    mHandlingInstructionContainer.removeAllHandlingInstructions();
    List insts = (List) getPropertyValue( PropertyNameConstants.HANDLINGINSTRUCTIONS );
    // This clears the list held by the repository item in place.
    insts.clear();
    setChanged(true);
  }

  public HandlingInstruction getHandlingInstruction(String pHandlingInstructionId)
    throws HandlingInstructionNotFoundException, InvalidParameterException {
    return mHandlingInstructionContainer.getHandlingInstruction(pHandlingInstructionId);
  }

  public int getHandlingInstructionCount() {
    return mHandlingInstructionContainer.getHandlingInstructionCount();
  }

  //-------------------------------------
  // cost center relationships
  public List getCostCenterRelationships() {
    return mCostCenterRelationshipContainer.getCostCenterRelationships();
  }

  public void addCostCenterRelationship(CostCenterRelationship pCostCenterRelationship)
    throws DuplicateRelationshipException, InvalidParameterException {

    mCostCenterRelationshipContainer.addCostCenterRelationship(pCostCenterRelationship);
    setChanged(true);
  }

  public void addCostCenterRelationship(CostCenterRelationship pCostCenterRelationship,int pIndex)
    throws DuplicateRelationshipException, InvalidParameterException {
    mCostCenterRelationshipContainer.addCostCenterRelationship(pCostCenterRelationship, pIndex);
    setChanged(true);
  }

  public CostCenterRelationship removeCostCenterRelationship(String pCostCenterRelationshipId)
    throws RelationshipNotFoundException, InvalidParameterException {
    CostCenterRelationship ccr = mCostCenterRelationshipContainer.removeCostCenterRelationship(pCostCenterRelationshipId);
    setChanged(true);
    return ccr;
  }

  public void removeAllCostCenterRelationships() {
    mCostCenterRelationshipContainer.removeAllCostCenterRelationships();
    setChanged(true);
  }

  public CostCenterRelationship getCostCenterRelationship(String pCostCenterRelationshipId)
    throws RelationshipNotFoundException, InvalidParameterException {
    return mCostCenterRelationshipContainer.getCostCenterRelationship(pCostCenterRelationshipId);
  }

  public int getCostCenterRelationshipCount() {
    return mCostCenterRelationshipContainer.getCostCenterRelationshipCount();
  }

  // This method implements the Observer interface and allows us to take
  // action when an observed object changes- we just set ourselves to be
  // in a changed state.
  public void update(Observable o, Object arg) {
    // Only String arguments are recorded, as changed property names. Any other argument, including
    // null, ends in an exception.
    if (arg instanceof String) addChangedProperty((String)arg);
    else  throw new RuntimeException("Observable update for " + 
                   getClass().getName() + 
                   " was received with arg type " + 
                   arg.getClass().getName() + 
                   ":" + arg);
  }

  //-------------------------------------
  // property: SaveAllProperties
  //-------------------------------------

  private boolean mSaveAllProperties = false;

  /**
   * Whether to write all properties are saved to persistence, or
   * only those which have changed.  This should be set to true on
   * items which are created fresh from information not already in the
   * persistence layer (a new item to put into the order, missing from 
   * the previous save).
   * 
   */
  public boolean getSaveAllProperties() {
    return mSaveAllProperties;
  }
  public void setSaveAllProperties( boolean pSaveAllProperties ) {
    mSaveAllProperties = pSaveAllProperties;
  }

  //-------------------------------------
  // property: Changed
  //-------------------------------------

  private boolean mChanged = false;
  /**
   * Checks whether the object has changed. When the object is persisted
   * implementations of this class can check this property to see if the object
   * needs to be written to the db. The intention is that when this property is
   * set to true, it stays true until reset explicitly by the client.
   *
   **/
  public boolean isChanged() {
     // The group counts as changed if the flag is set, if any property name has been recorded, or
     // if any handling instruction reports a change. The null test avoids creating the set just to
     // check it. Relationships are not inspected here.
     boolean changed = mChanged
      || ((mChangedProperties != null) && ! getChangedProperties().isEmpty());
     if (changed) return true;

     // if we didn't find anything changed yet, check all items
     Iterator iter;
     iter = getHandlingInstructions().iterator();
     while (iter.hasNext()) {
       // This assumes every handling instruction in the container implements ChangedProperties.
       // Any other kind would throw ClassCastException.
       ChangedProperties cp = (ChangedProperties) iter.next();
       if (cp.isChanged())
         return true;
     }
     return false;
   }

  /**
   * Set the Changed property.
   * @param pChanged Changed
   **/

  public void setChanged( boolean pChanged ) {
     // Passing false clears only the flag. Recorded property names and the instructions' own flags
     // are kept, so isChanged can still return true.
     mChanged = pChanged;
  }

  //------------------------------------
  // Property: ChangedProperties
  //------------------------------------

  private HashSet mChangedProperties = null;
  public Set getChangedProperties() {
    // The set is created on first use, with an initial capacity of 7.
    if (mChangedProperties == null) mChangedProperties = new HashSet(7);
    return mChangedProperties;
  }
  public void addChangedProperty(String pPropertyName) {
    getChangedProperties().add(pPropertyName);
  }
  public void clearChangedProperties() {
    // This returns early so that clearing never allocates the set.
    if (mChangedProperties == null) return;
    mChangedProperties.clear();
  }

  //------------------------------------
  // Property to access to underlying repository response
  //------------------------------------
  
  private MutableRepositoryItem mRepositoryItem = null;

  /**
   * Access method for "repositoryItem"
   *
   * @return RepositoryItem object that backs up this CommercePropertyContainer.
   * Returned value may be null.
   **/
  public MutableRepositoryItem getRepositoryItem() { return mRepositoryItem; }
  public void setRepositoryItem(MutableRepositoryItem pRepositoryItem) {
    mRepositoryItem = pRepositoryItem;
  }

  /**
   * @return Value of property with name <code>pPropertyName</code>
   */
  public Object getPropertyValue(String pPropertyName)
  {
    // Both accessors require the backing item. Without it they throw IllegalStateException, with
    // this group's id in the message.
    MutableRepositoryItem mutItem = getRepositoryItem();
    if (mutItem == null)
      throw new IllegalStateException(MessageFormat.format(Constants.NULL_REPITEM_IN_SHIPPINGGROUP, getId()));
    return mutItem.getPropertyValue(pPropertyName);
  }

  /**
   * Sets the property value for the property with the name <code>pPropertyName</code>
   * to the value <code>pPropertyValue</code>
   */
  public void setPropertyValue(String pPropertyName, Object pPropertyValue)
  {
    MutableRepositoryItem mutItem = getRepositoryItem();
    if (mutItem == null)
      throw new IllegalStateException(MessageFormat.format(Constants.NULL_REPITEM_IN_SHIPPINGGROUP, getId()));

    mutItem.setPropertyValue( pPropertyName, pPropertyValue );
    // Every write marks the group changed, even when the new value equals the old one.
    setChanged(true);
  }

  //------------------------------------------
  // Utility methods 
  //------------------------------------------
  
  /**
   * This method constructs the string representation of this class.
   * @return The string representation of this class.
   */
  public String toString()
  {
  	// formatted string buffer.
  	StringBuffer sb = new StringBuffer();
  	final String LINE_SEPARATOR = System.getProperty("line.separator");

    // append a new-line before printing the information
    sb.append (LINE_SEPARATOR);
    
  	// get the shipping group type  
  	String type = getRepositoryItem() != null? getShippingGroupClassType() : "null";
  	// get the shipping group status as string
  	String state = getRepositoryItem() != null? getStateAsString() : "null";
  	
  	// append the information
  	sb.append("ShippingGroup type: ").append(type);
  	sb.append("\t Id: ").append(getId());
  	sb.append(", state = ").append(state);
    sb.append(LINE_SEPARATOR);
    
  	if(this.getCommerceItemRelationshipCount() > 0)
  	{
          Iterator itemRelationshipIterator = this.getCommerceItemRelationships().iterator();

          ShippingGroupCommerceItemRelationship sgcir = null;
          while(itemRelationshipIterator.hasNext())
        	{
          // Each commerce item relationship is assumed to be a
          // ShippingGroupCommerceItemRelationship.
          sgcir = (ShippingGroupCommerceItemRelationship)itemRelationshipIterator.next();
          if(sgcir != null)
          {
              // Relationships whose type is not 100 add nothing to the output.
              long quantity = 0;
              CommerceItem item = sgcir.getCommerceItem();
              if(item != null)
          	  {
                  // 100 is the shipping quantity relationship type
                  if((sgcir.getRelationshipType()) == 100)
                  {
                     quantity = sgcir.getQuantity();
                     // append the quantity information
                     sb.append (LINE_SEPARATOR);
                     sb.append(" Quantity = ").append(quantity);
                     sb.append(LINE_SEPARATOR);
                     // append the item details
                     sb.append(item.toString());
                  }
                 }
                else
                 {
                	 sb.append("ShippingGroupCommerceItemRelationship has no item associated with it.");
                	 sb.append(LINE_SEPARATOR);
                 }
              }
          else
          {
       	      sb.append("relationship is null");
              sb.append(LINE_SEPARATOR);
          }
          }
       }
      else
	       sb.append("Shipping group contains no item relationships");     
        
      return sb.toString();      	
  }
  
  /**
   * Checks whether each of the given properties is null or an empty string.
   * @return true if all of the given properties are null or empty, otherwise false.
   * @throws CommerceException If a property does not exist for any of the properties that
   *                           contain a dotted notation.
   */
  public boolean arePropertiesEmpty(
    Collection<String> pPropertiesToCheck)
    throws CommerceException
  {
    Object propertyValue;
    
    // An empty collection gives true. The loop returns false at the first value that is a
    // non-empty String or any non-String, even a zero or false. Dotted names are resolved as
    // sub-properties.
    for(String pname : pPropertiesToCheck)
    {
      try{
        propertyValue = DynamicBeans.getSubPropertyValue(this, pname); 
        
        if(propertyValue == null){
          continue;
        }else if (propertyValue instanceof String){
          if (((String)propertyValue).isEmpty()){
            continue;
          }else{
            return false;
          }
        }else{
          return false;
        }
      }catch(PropertyNotFoundException e){
        Object[] args = {pname};
        // A missing property ends the check with a CommerceException whose message includes the
        // property name.
        String msg = ResourceUtils.getMsgResource("shippingGroupPropertyNotFound", MY_RESOURCE_NAME, sResourceBundle, args);
        throw new CommerceException(msg, e);
      }
     
    }
    
    return true;
  }
  
  /**
   * Copies the non-null values of each of the given properties from the source
   * shipping group to this one.
   * @throws CommerceException If the source shipping group is null, or if a property does
   *                           not exist for any of the properties that contain a dotted notation.
   */
  public void copyProperties(
    ShippingGroup pSrcShippingGroup,
    Collection<String> pPropertiesToCopy)
    throws CommerceException
  {
    String msg = null;
    
    // A null source is rejected before any property is read.
    if(pSrcShippingGroup == null){
      msg = ResourceUtils.getMsgResource("shippingGroupObjectNull", MY_RESOURCE_NAME, sResourceBundle);
      throw new CommerceException(msg);
    }
    
    Object propertyValue;
    
    for(String pname : pPropertiesToCopy)
    {
      try{
        propertyValue = DynamicBeans.getSubPropertyValue(pSrcShippingGroup, pname); 
        
        // Null source values are skipped, so they never overwrite this group's values. Empty
        // strings are copied. If a later name fails, the properties copied before it stay copied.
        if (propertyValue == null){
          continue;
        }else{
          DynamicBeans.setSubPropertyValue(this, pname, propertyValue);
        }
      }catch(PropertyNotFoundException e){
        Object[] args = {pname};
        msg = ResourceUtils.getMsgResource("shippingGroupPropertyNotFound", MY_RESOURCE_NAME, sResourceBundle, args);
        throw new CommerceException(msg, e);
      }
     
    }
    
  }
  
  public boolean doPropertiesMatch(
    ShippingGroup pShippingGroupToMatchAgainst,
    List<String> pPropertiesToMatch)
    throws CommerceException
  {
    try
    {
      // The other group is passed first and this group second. IntrospectionException is wrapped
      // in CommerceException.
      return AddressTools.compareObjects(pShippingGroupToMatchAgainst, this, pPropertiesToMatch, null);
    }
    catch (IntrospectionException e)
    {
      throw new CommerceException(e);
    }
    
  }
}
