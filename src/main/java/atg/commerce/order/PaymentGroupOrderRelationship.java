/*
 * Wraps a mutable repository item as the link between an order and one of its payment groups. The
 * relationship class type, relationship type and amount are stored as item properties, while the
 * order and payment group are held in plain fields. Typed accessors go through getPropertyValue
 * and setPropertyValue, which throw a RuntimeException until setRepositoryItem has supplied the
 * item, so that call must come first. Item writes set the mChanged flag, while setOrder,
 * setPaymentGroup and observer updates add names to a lazily created changed-properties set;
 * isChanged reports either. Setting the order or payment group also registers this relationship
 * with that object.
 */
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

public class PaymentGroupOrderRelationship
  extends CommerceIdentifierImpl
  implements OrderRelationship, PaymentGroupRelationship, ChangedProperties
{
  //---------------------------------------------------------------------
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/PaymentGroupOrderRelationship.java#2 $$Change: 890057 $";


  //----------------------------------------
  // Constants
  //----------------------------------------
  static final String MY_RESOURCE_NAME = "atg.commerce.order.OrderResources";

  //---------------------------------------------------------------------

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
    // The item stores the type as a name, which RelationshipTypes.stringToType converts; only the
    // null case below returns a code directly without that conversion.
    String relType = (String) getPropertyValue(PropertyNameConstants.RELATIONSHIPTYPE);

    // A missing type is written back to the item before returning, so the first read on a fresh
    // item is itself a write and makes isChanged return true.
    if(relType == null)
    {
      // default to TAXAMOUNTREMAINING (type code 405)
      setPropertyValue(PropertyNameConstants.RELATIONSHIPTYPE, "TAXAMOUNTREMAINING");
      return 405;
    }

    return RelationshipTypes.stringToType(relType);
  }


  /**
   * Sets the relationship type from an integer.
   */
  public void setRelationshipType(int pType)
    throws InvalidTypeException
  {
    // Only these four codes are accepted. Any other throws InvalidTypeException with the
    // InvalidRelationshipType message from the OrderResources bundle, taking the code's name from
    // typeToString as its argument, and nothing is written.
    if( (pType != 403) &&
        (pType != 401) &&
        (pType != 405) &&
        (pType != 404) )
    {
      Object[] msgArgs = {RelationshipTypes.typeToString(pType)};
      throw new InvalidTypeException(ResourceUtils.getMsgResource("InvalidRelationshipType",
                                                                  MY_RESOURCE_NAME,
                                                                  sResourceBundle,
                                                                  msgArgs));
    }

    setPropertyValue(PropertyNameConstants.RELATIONSHIPTYPE, RelationshipTypes.typeToString(pType));
  }

  /**
   * @return a string representing the relationship type.
   */
  public String getRelationshipTypeAsString()
  {
    String relType = (String) getPropertyValue(PropertyNameConstants.RELATIONSHIPTYPE);

    // Same default and write-back as getRelationshipType, so either getter can be the one that
    // first marks a fresh item changed.
    if(relType == null)
    {
      setPropertyValue(PropertyNameConstants.RELATIONSHIPTYPE, "TAXAMOUNTREMAINING");
      return "TAXAMOUNTREMAINING";
    }

    return relType;
  }

  /**
   * Sets the relationship type from a String.
   */
  public void setRelationshipTypeAsString(String pType)
    throws InvalidTypeException
  {
    // The name must match one of these four exactly, case included; a null pType throws
    // NullPointerException at the first equals call instead of InvalidTypeException.
    if( (!pType.equals("TAXAMOUNT")) &&
        (!pType.equals("ORDERAMOUNT")) &&
        (!pType.equals("TAXAMOUNTREMAINING")) &&
        (!pType.equals("ORDERAMOUNTREMAINING")))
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
  //-----------------------------------
  // property: PaymentGroup
  //-----------------------------------
  private PaymentGroup mPaymentGroup  = null;

  public PaymentGroup getPaymentGroup()
  {
    return mPaymentGroup;
  }

  public void setPaymentGroup(PaymentGroup pGroup)
  {
    mPaymentGroup = pGroup;

    try
    {
      // Registers this relationship on the payment group's side. A CommerceException from that
      // call is caught and ignored. A null argument throws NullPointerException here, after the
      // field has already been assigned.
      pGroup.addOrderRelationship(this);
    }
    catch(CommerceException e) { }

    // The group lives in a field, not in the repository item, so its change is recorded by name
    // here rather than through setPropertyValue.
    addChangedProperty(PropertyNameConstants.PAYMENTGROUP);

  }

  //---------------------------------------------------------------------- 
  //-----------------------------------
  // property: Order
  //-----------------------------------
  private Order mOrder  = null;

  public Order getOrder()
  {
    return mOrder;
  }

  public void setOrder(Order pOrder)
  {
    mOrder = pOrder;

    try
    {
      // Adds this relationship to the order's payment-group relationships; exceptions and a null
      // argument behave as in setPaymentGroup.
      pOrder.addPaymentGroupRelationship(this);
    }
    catch(CommerceException e) { }

    addChangedProperty(PropertyNameConstants.ORDERREF);
  }


  //-----------------------------------
  // property: Amount
  //-----------------------------------
  public double getAmount()
  {
    Double amount = (Double) getPropertyValue(PropertyNameConstants.AMOUNT);
    // An item with no stored amount reads as 0.
    return (amount == null)?0:amount.doubleValue();
   }

  public void setAmount(double pAmount)
  {
    // Writes even when the value is unchanged, so every call marks the object changed.
    setPropertyValue(PropertyNameConstants.AMOUNT, new Double(pAmount));
  }

  //---------------------------------------------------------------------
  /** from Observer */
  public void update(Observable o, Object arg)
  {
    // Observers report a changed property by its name, which goes into the changed-properties set.
    // Any other argument type ends in a RuntimeException, and a null argument fails with
    // NullPointerException at arg.getClass().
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
    // Testing the field first avoids allocating an empty set through getChangedProperties just to
    // answer false.
    return mChanged || 
      ((mChangedProperties != null) && (!getChangedProperties().isEmpty()));
  }

  // allows explicit setting of  mChanged  flag
  public void setChanged(boolean pChanged)
  {
    mChanged = pChanged;
  }

  //---------------------------------------------------------------------
  // property: ChangedProperties
  private HashSet mChangedProperties = null;

  public Set getChangedProperties()
  {
    // The set is built on first use with initial capacity 7, so a relationship that never changes
    // carries no set. Because it is a set, a name recorded twice is stored once.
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
    // Only the names are cleared and mChanged is left alone, so isChanged can still return true
    // until setChanged(false) is called.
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

    // Every typed getter and setter ends up here, so any property access before setRepositoryItem
    // throws. The message is formatted from Constants.NULL_REPITEM_IN_RELATIONSHIP and this
    // object's id.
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
    // Marks the whole object changed after each write; the name written is not added to the
    // changed-properties set.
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
