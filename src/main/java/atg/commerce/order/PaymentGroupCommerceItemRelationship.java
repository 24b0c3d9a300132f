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
 * Links one payment group to one commerce item. The relationship type and amount live in the
 * wrapped repository item, so those accessors throw until setRepositoryItem is called. The group
 * references are plain fields.
 */
public class PaymentGroupCommerceItemRelationship
  extends CommerceIdentifierImpl
  implements PaymentGroupRelationship, CommerceItemRelationship, 
             ChangedProperties
{
  //---------------------------------------------------------------------


  //----------------------------------------
  // Constants
  //----------------------------------------
  static final String MY_RESOURCE_NAME = "atg.commerce.order.OrderResources";

  //-----------------------------------
  // property: RelationshipClassType
  //-----------------------------------
  public String getRelationshipClassType()
  {
    return (String) getPropertyValue(PropertyNameConstants.RELATIONSHIPCLASSTYPE);
  }

  public void setRelationshipClassType(String pRelationshipClassType)
  {
    setPropertyValue(PropertyNameConstants.RELATIONSHIPCLASSTYPE, pRelationshipClassType);
  }

  //-----------------------------------
  // property: RelationshipType
  //-----------------------------------


  /**
   * Returns the relationship type as an integer.
   */
  public int getRelationshipType()
  {
    // This getter has a side effect. When no type is stored it writes PAYMENTAMOUNTREMAINING back
    // to the item, which also sets the changed flag, so reading an unset type marks the
    // relationship changed.
    String relType = (String) getPropertyValue(PropertyNameConstants.RELATIONSHIPTYPE);

    if(relType == null)
    {
      // if the rel type isn't specified, default to PAYMENTAMOUNTREMAINING.  This is the default.
      setPropertyValue(PropertyNameConstants.RELATIONSHIPTYPE, "PAYMENTAMOUNTREMAINING");
      return 203;
    }

    return RelationshipTypes.stringToType(relType);
  }

  /**
   * Sets the relationship type from an int.
   */
  public void setRelationshipType(int pType)
    throws InvalidTypeException
  {
    // Only these two codes are accepted. Anything else throws InvalidTypeException and leaves the
    // stored type as it was.
    if( (pType != 200) &&
        (pType != 203))
    {
      Object[] msgArgs = {RelationshipTypes.typeToString(pType)};
      throw new InvalidTypeException(ResourceUtils.getMsgResource("InvalidRelationshipType",
                                                                  MY_RESOURCE_NAME,
                                                                  sResourceBundle,
                                                                  msgArgs));
    }

    setPropertyValue(PropertyNameConstants.RELATIONSHIPTYPE,RelationshipTypes.typeToString( pType));
  }

  /**
   * Returns the relationship type as a String.
   */
  public String getRelationshipTypeAsString()
  {
    String relType = (String) getPropertyValue(PropertyNameConstants.RELATIONSHIPTYPE);
    
    // Uses the same default as getRelationshipType, so both getters agree and either one stores
    // it.
    if(relType == null)
    {
      // if the rel type isn't specified, default to PAYMENTAMOUNTREMAINING.  This is the default.
      setPropertyValue(PropertyNameConstants.RELATIONSHIPTYPE, "PAYMENTAMOUNTREMAINING");
      return "PAYMENTAMOUNTREMAINING";
    }
    
    return relType;
  }
  
  /**
   * Sets the relationship type from a String.
   */
  public void setRelationshipTypeAsString(String pType)
    throws InvalidTypeException
  {
    // A null pType throws a NullPointerException at the first equals. Matching is exact and case
    // sensitive.
    if( (!pType.equals("PAYMENTAMOUNT")) &&
        (!pType.equals("PAYMENTAMOUNTREMAINING")) )
    {
      Object[] msgArgs = {pType};
      throw new InvalidTypeException(ResourceUtils.getMsgResource("InvalidRelationshipType",
                                                                  MY_RESOURCE_NAME,
                                                                  sResourceBundle,
                                                                  msgArgs));
    }

    setPropertyValue(PropertyNameConstants.RELATIONSHIPTYPE, pType);
  }

  //----------------------------------------------------------------------
  // property: CommerceItem
  //----------------------------------------------------------------------
  private CommerceItem  mCommerceItem   = null;

  public CommerceItem getCommerceItem()
  {
    return(mCommerceItem);
  }

  public void setCommerceItem(CommerceItem pCommerceItem)
  {
    // The field is set before the back link, so the item can read it while adding.
    // pCommerceItem must not be null.
    mCommerceItem = pCommerceItem;

    try
    {
      pCommerceItem.addPaymentGroupRelationship(this);
    }
    catch(CommerceException e) { }

    addChangedProperty(PropertyNameConstants.COMMERCEITEM);

  }

  //---------------------------------------------------------------------- 
  //-----------------------------------
  // property: PaymentGroup
  //-----------------------------------
  private PaymentGroup mPaymentGroup  = null;

  public PaymentGroup getPaymentGroup()
  {
    return mPaymentGroup;
  }

  public void setPaymentGroup(PaymentGroup pPaymentGroup)
  {
    // Follows the same order as setCommerceItem, and pPaymentGroup must not be null. Records
    // PAYMENTGROUP as changed without touching the item.
    mPaymentGroup = pPaymentGroup;

    try
    {
      pPaymentGroup.addCommerceItemRelationship(this);
    }
    catch(CommerceException e) { }

    addChangedProperty(PropertyNameConstants.PAYMENTGROUP);
  }
  //-----------------------------------
  // state, quantity: the relationship tracks no state and no returns

  /**
   * @return -1; the state is not tracked by this class.
   */
  public int getState()
  {
    return -1;
  }

  /**
   * Ignored by this class.
   */
  public void setState(int pState)
  {
  }

  public String getStateDetail()
  {
    return (String) getPropertyValue(PropertyNameConstants.STATEDETAIL);
  }

  public void setStateDetail(String pStateDetail)
  {
    setPropertyValue(PropertyNameConstants.STATEDETAIL, pStateDetail);
  }

  /**
   * @return the quantity of the item this relationship pays for; an unset quantity reads as 0.
   */
  public long getQuantity()
  {
    Long quantity = (Long) getPropertyValue(PropertyNameConstants.QUANTITY);
    return (quantity == null) ? 0 : quantity.longValue();
  }

  public void setQuantity(long pQuantity)
  {
    if (getQuantity() != pQuantity)
      setPropertyValue(PropertyNameConstants.QUANTITY, Long.valueOf(pQuantity));
  }

  /**
   * @return -1; returns are not tracked by this class.
   */
  public long getReturnedQuantity()
  {
    return -1;
  }

  /**
   * Ignored by this class.
   */
  public void setReturnedQuantity(long pReturnedQuantity)
  {
  }

  //-----------------------------------
  // property: Amount
  //-----------------------------------
  public double getAmount()
  {
    Double amount = (Double) getPropertyValue(PropertyNameConstants.AMOUNT);
    return (amount == null)?0:amount.doubleValue();
  }

  public void setAmount(double pAmount)
  {
    // Writes only on a real change. If 12.5 is stored, setAmount(12.5) leaves the changed flag
    // alone. On an unset item getAmount gives 0, so setAmount(0) stores nothing and the property
    // stays null. NaN never equals itself, so NaN always writes.
    if (getAmount() != pAmount)
      setPropertyValue(PropertyNameConstants.AMOUNT, new Double(pAmount));
  }

  //---------------------------------------------------------------------
  /** from Observer */
  public void update(Observable o, Object arg)
  {
    // Observed objects report a property name. Any other argument throws, and a null argument
    // throws a NullPointerException from getClass.
    if(arg instanceof String)
    {
      addChangedProperty((String) arg);
      return;
    }

    throw new RuntimeException("Observable update for " + getClass().getName() +
                               " was received with arg type " +
                               arg.getClass().getName() + ":" +
                               arg);

  }

  //---------------------------------------------------------------------
  // property: SaveAllProperties
  private boolean   mSaveAllProperties = false;

  public boolean getSaveAllProperties()
  {
    return mSaveAllProperties;
  }

  public void setSaveAllProperties(boolean pSaveAllProperties)
  {
    mSaveAllProperties = pSaveAllProperties;
  }
  //---------------------------------------------------------------------
  // property:  Changed  (flags if any propreties have changed)
  private boolean mChanged = false;

  // if mChanged is explicitly set or if there are changedProperties
  public boolean isChanged()
  {
    // Tests the field directly so that asking does not allocate the set.
    return mChanged || 
      ((mChangedProperties != null) && (!getChangedProperties().isEmpty()));
  }

  // allows explicit setting of mChanged  flag
  public void setChanged(boolean pChanged)
  {
    mChanged = pChanged;
  }

  //---------------------------------------------------------------------
  // property: ChangedProperties
  private HashSet mChangedProperties = null;

  /**
   * Returns the live set, created on first use. Changes made to it through this reference affect
   * isChanged.
   */
  public Set getChangedProperties()
  {
    if(mChangedProperties == null)
      mChangedProperties = new HashSet(7);

    return mChangedProperties;
  }

  // add pPropertyName to the list of changed properties
  public void addChangedProperty(String pPropertyName)
  {
    getChangedProperties().add(pPropertyName);
  }


  public void clearChangedProperties()
  {
    // Only the set is cleared. mChanged stays true until setChanged(false) is called.
    if(mChangedProperties == null) return;
    mChangedProperties.clear();
  }
  //-------------------------------------
  // property RepositoryItem
  //-------------------------------------
  private MutableRepositoryItem mRepositoryItem = null;

  public MutableRepositoryItem getRepositoryItem()
  {
    return mRepositoryItem;
  }

  public void setRepositoryItem(MutableRepositoryItem pRepositoryItem)
  {
    mRepositoryItem = pRepositoryItem;
  }

  //---------------------------------------------------------------------
  // if we are wrapping a RepositoryItem, access to the underlying item
  // property
  public Object getPropertyValue(String pPropertyName)
  {
    MutableRepositoryItem mutItem = getRepositoryItem();

    if(mutItem == null)
    {
      // need to throw an error -- we have no underlying repository item
      throw new RuntimeException(MessageFormat.format(Constants.NULL_REPITEM_IN_RELATIONSHIP, getId()));
    }

    return mutItem.getPropertyValue(pPropertyName);
  }

  //---------------------------------------------------------------------
  public void setPropertyValue(String pPropertyName, Object pPropertyValue)
  {
    MutableRepositoryItem mutItem = getRepositoryItem();

    if(mutItem == null)
    {
      // need to throw an error -- we have no underlying repository item
      throw new RuntimeException(MessageFormat.format(Constants.NULL_REPITEM_IN_RELATIONSHIP, getId()));
    }

    mutItem.setPropertyValue(pPropertyName, pPropertyValue);
    // The flag is set only after the item accepts the value, so a throwing item leaves the
    // relationship unmarked.
    setChanged(true);
  }


  //----------------------------------------
  // DEBUG & UTILITY
  //----------------------------------------
  static private ResourceBundle sResourceBundle =
    LayeredResourceBundle.getBundle(MY_RESOURCE_NAME,
                                      LangLicense.getLicensedDefault());

  //---------------------------------------------------------------------
} // end of class
