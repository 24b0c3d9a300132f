package atg.commerce.order;

import atg.commerce.CommerceException;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.repository.MutableRepositoryItem;

import java.text.MessageFormat;
import java.util.HashSet;
import java.util.Observable;
import java.util.ResourceBundle;
import java.util.Set;

/**
 *
 * This class is the default implementation of the CostCenterRelationship
 * interface.  It defines an Order's relationship (the amount of the Order) to
 * a given CostCenter.  This relationship is stored in Order->
 * mCostCenterrelationships
 *
 * Note:  This method does not set CostCenter->mOrderRelationships  The adding
 * of the CostCenterRelationship to CostCenter->mOrderRelationships is done
 * by setCostCenter.
 *
 */
@SuppressWarnings("rawtypes")
public class CostCenterOrderRelationship extends CommerceIdentifierImpl
	implements OrderRelationship, CostCenterRelationship,
		ChangedProperties {


  //-------------------------------------
  /** 
   * Class version string
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/CostCenterOrderRelationship.java#2 $$Change: 890057 $"; 

  /** 
   * Name of the resource file holding localization
   * messages for this class.
   */
  static final String MY_RESOURCE_NAME = "atg.commerce.order.OrderResources";

  /**
   * The resources for this class
   */
  private static ResourceBundle sResourceBundle =
    LayeredResourceBundle.getBundle(MY_RESOURCE_NAME,
      atg.service.dynamo.LangLicense.getLicensedDefault());

  //-------------------------------------
  //---------------------------------------------------------------------
  // Relationship Info
  //---------------------------------------------------------------------

	public String getRelationshipClassType(){
		return (String)getPropertyValue(PropertyNameConstants.RELATIONSHIPCLASSTYPE);
	}
	public void setRelationshipClassType( String pRelationshipClassType ){
	  setPropertyValue(PropertyNameConstants.RELATIONSHIPCLASSTYPE, pRelationshipClassType);
	}

  /**
   * Return the relationship type of the CostCenterOrderRelationship.
   *
   * @return int
   */
  public int getRelationshipType(){
     // Reading the type can also write it. A missing type is stored as the default, which marks
     // this object changed, so even a plain read needs a repository item and may lead to a save.
     String relType = (String)getPropertyValue(
	PropertyNameConstants.RELATIONSHIPTYPE);
     if(relType == null){
       setPropertyValue(
	PropertyNameConstants.RELATIONSHIPTYPE, "CCTAXAMOUNTREMAINING");
       // The int for the default is returned as a literal instead of being converted from the
       // string just stored, so the two must be changed together.
       return 704;
     }
     return RelationshipTypes.stringToType(relType); 
  }

  /**
   * Set the relationship type of the CostCenterOrderRelationship to
   * the given value.
   *
   * @param pType - Type of relationship
   * @exception InvalidTypeException if given type is not a valid relationship
   *	type.
   */
  public void setRelationshipType(int pType) throws InvalidTypeException{
    // Only these four int codes are accepted. Any other is rejected before anything is written,
    // and the message shows the code as typeToString renders it.
    if ((pType != 703)	&&
    	(pType != 701) &&
    	(pType != 704) &&
    	(pType != 702))
     {
      Object[] msgArgs = {RelationshipTypes.typeToString(pType)};
      throw new InvalidTypeException(ResourceUtils.getMsgResource("InvalidRelationshipType",
                                                                    MY_RESOURCE_NAME,
                                                                    sResourceBundle,
								    msgArgs));
    }
    // The type is kept in its string form, the same form getRelationshipTypeAsString returns.
    setPropertyValue(PropertyNameConstants.RELATIONSHIPTYPE, RelationshipTypes.typeToString(pType));
   
  }
  public String getRelationshipTypeAsString() {
    String relType = (String) getPropertyValue(PropertyNameConstants.RELATIONSHIPTYPE);
    
    // Uses the same default as getRelationshipType, so both getters agree on a missing type and
    // either one persists it.
    if (relType == null) {
      setPropertyValue(PropertyNameConstants.RELATIONSHIPTYPE, "CCTAXAMOUNTREMAINING");
      return("CCTAXAMOUNTREMAINING");
    }

    return(relType);
  }
  public void setRelationshipTypeAsString(String pType) throws InvalidTypeException {
    // pType must not be null. These are the only names accepted, and the comparison is
    // case-sensitive.
    if ( (pType.equals("CCORDERAMOUNT")) ||
    	 (pType.equals("CCTAXAMOUNT")) ||
	 	 (pType.equals("CCTAXAMOUNTREMAINING")) ||
	 	 (pType.equals("CCORDERAMOUNTREMAINING")))
    {
        setPropertyValue(PropertyNameConstants.RELATIONSHIPTYPE, pType);
    }
    else {
        Object[] msgArgs = {pType};
        throw new InvalidTypeException(ResourceUtils.getMsgResource("InvalidRelationshipType",
                                                                    MY_RESOURCE_NAME,
                                                                    sResourceBundle,
								    msgArgs));
	}  
  }

  //---------------------------------------------------------------------
  // CostCenter
  //---------------------------------------------------------------------

  private  CostCenter  mCostCenter = null;

  /**
   * Get the costcenter in this relationship
   *
   * @return CostCenter
   */
  public CostCenter getCostCenter(){
    return mCostCenter;
  }

  /**
   * Set the costcenter in this relationship
   *
   * @param pCostCenter - CostCenter being set
   */
  public void setCostCenter(CostCenter pCostCenter){
    // The field is set before the cost center is told about this relationship. A CommerceException
    // from that call is ignored, so the field and the changed property are recorded either way.
    // pCostCenter must not be null.
    mCostCenter =  pCostCenter;
    try {
      pCostCenter.addOrderRelationship(this);
    } catch (CommerceException e) {
    }
    // Recorded by name in the changed-property set, unlike setPropertyValue, which only raises the
    // changed flag.
    addChangedProperty(PropertyNameConstants.COSTCENTER);
  }

  //---------------------------------------------------------------------
  // Order
  //---------------------------------------------------------------------

  private  Order  mOrder = null;

  /**
   * Get the order in this relationship
   *
   * @return Order
   */
  public Order getOrder(){
    return mOrder;
  }

  /**
   * Set the order in this relationship
   *
   * @param pOrder - order being set
   */
  public void setOrder(Order pOrder){
    // Same pattern as setCostCenter: the order adds this relationship to its own list, any
    // CommerceException is dropped, and pOrder must not be null.
    mOrder =  pOrder;
    try {
      pOrder.addCostCenterRelationship(this);
    } catch (CommerceException e) {
    }
    addChangedProperty(PropertyNameConstants.ORDERREF);
  }

  //---------------------------------------------------------------------
  // Amount
  //---------------------------------------------------------------------

  public double getAmount(){
		Double amount = 
			(Double)getPropertyValue(PropertyNameConstants.AMOUNT);
		// A missing amount reads as 0.0.
		return (amount == null ? 0.0 : amount.doubleValue());
		 
  }

  public void setAmount(double pAmount){
		// Always writes and marks this object changed, even when the value is the same.
		setPropertyValue(PropertyNameConstants.AMOUNT, new Double(pAmount));
  }


  //-------------------------------------
  /**
   * Implementation of the Observer Pattern to respond to changes made to
   * a costcenter's component objects.
   * This costcenter will be flagged as changed and the changed property
   * added to the set of dirty properties.
   *
   * @param o Observable object sending notification
   * @param arg Context specific data being passed
   */
  public void update(Observable o, Object arg){

    // The arg is expected to be a String with the property name that changed
    if (arg instanceof java.lang.String) {
      // Adding the name to the changed-property set is enough on its own to make isChanged return
      // true.
      addChangedProperty((String)arg);
    }
    else { // arg is not a String?!
      // Any arg that is not a String, null included, ends in an unchecked exception.
      throw new RuntimeException("Observable update for "+getClass().getName() + " was received with arg type " + arg.getClass().getName() + ":" + arg);
    }

  }

  //---------------------------------------------------------------------
  // ChangedProperties
  //---------------------------------------------------------------------

  /**
   * The property indicating we should save the whole object, not just the
   * changed properties.
   */
  private boolean mSaveAllProperties = false;

  /**
   * Get mSaveAllProperties
   */
  public boolean getSaveAllProperties(){
    return mSaveAllProperties;
  }
  
  /**
   * Set mSaveAllProperties
   */
  public void setSaveAllProperties(boolean pSaveAllProperties){
    mSaveAllProperties = pSaveAllProperties;
  }

  /**
   * Property indicating if this object been changed
   */
  private boolean  mChanged = false;

  /**
   * Return true if this object been changed. Otherwise, false is returned
   *
   * @return  true if this object has been marked changed
   */
  public boolean  isChanged(){
    // The null test comes first so that checking for changes does not allocate the set through
    // getChangedProperties.
    boolean bRet = (mChanged || ((mChangedProperties != null) && (!getChangedProperties().isEmpty()) ));
    return bRet;
  }

  /**
   * Set changed to the given value
   *
   * @param pChanged - New value of changed property
   */
  public void setChanged(boolean pChanged){
    mChanged = pChanged;
  }

  /**
   * Holds the set of changed properties, initally set to null
   */
  private HashSet  mChangedProperties = null;

  /**
   * Get mChangedProperties
   *
   * @return Set
   */
  public Set getChangedProperties(){
    if (mChangedProperties == null)  {
      // Created lazily. Callers get the live set, so names added through it count as changes.
      mChangedProperties = new HashSet(7);
    }
    return mChangedProperties;
  }

  /**
   * Add a property to the mChangedProperties set.  This will create
   * mChangedProperties if it is not already created.
   *
   * @param pPropertyName - String name of property to be added
   */
  public void addChangedProperty(String pPropertyName){
    getChangedProperties().add(pPropertyName);
  }

  /**
   * Clear mChangedProperties.  Removes all changed properties
   */
  public void clearChangedProperties(){
    // Clears only the names. The flag set by setChanged is left as it is, so isChanged can still
    // return true.
    if (mChangedProperties == null)  {
      return;
    }
    mChangedProperties.clear();
  }



  /**
   * Holds the reference to the repository item when the
   * ChangedPropertiesItem instance is related to the repository, so that
   * changes can be updated on it rather than keeping a copy of each
   * property change until the repository items is stored.
   */
  private MutableRepositoryItem mRepositoryItem = null;

  /**
   * Returns the reference o the repository item
   *
   * @return MutableRepositoryItem - the repository item that matches the changed item when it is
   * related to the repository
   */
  public MutableRepositoryItem getRepositoryItem() {
    return mRepositoryItem;
  }

  /**
   * Set the repository item property
   *
   * @param pRepositoryItem - Set mRepositoryItem to this value
   */
  public void setRepositoryItem(MutableRepositoryItem pRepositoryItem) {
    mRepositoryItem = pRepositoryItem;
  }

  /**
   * Get a member property from the repository item
   *
   * @param pPropertyName The name of the property to get
   * @return The property value
   * @throws RuntimeException if there is no repository item
   */
  public Object getPropertyValue(String pPropertyName) {
    // All persistent state lives on the repository item, so it must be set before any property is
    // read or written.
    MutableRepositoryItem mutItem = getRepositoryItem();

    if(mutItem == null) {
	throw new RuntimeException(MessageFormat.format(Constants.NULL_REPITEM_IN_RELATIONSHIP, getId()));
    }
    return mutItem.getPropertyValue(pPropertyName);
  }

  /**
   * Update a member property of the repository item and mark this
   * object as changed.
   *
   * @param pPropertyName The property name to modify
   * @param pPropertyValue The new property value
   * @throws RuntimeException if there is no repository item
   */
  public void setPropertyValue(String pPropertyName, Object pPropertyValue) {
    MutableRepositoryItem mutItem = getRepositoryItem();
    if(mutItem == null) {
	throw new RuntimeException(MessageFormat.format(Constants.NULL_REPITEM_IN_RELATIONSHIP, getId()));
    }
    mutItem.setPropertyValue(pPropertyName, pPropertyValue);
    // Raises the flag but does not add pPropertyName to the changed-property set.
    setChanged(true);
  }

}
