package atg.commerce.order;

import atg.commerce.pricing.ItemPriceInfo;
import atg.commerce.states.StateDefinitions;
import atg.repository.MutableRepositoryItem;
import atg.repository.RemovedItemException;

import java.text.MessageFormat;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Set;

/**
 * All persisted properties are read and written through the repository item. Every accessor throws
 * a RuntimeException naming the id while no repository item is set.
 */
public class CommerceItemImpl
  extends CommerceIdentifierImpl
  implements CommerceItem, ChangedProperties
{
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/CommerceItemImpl.java#2 $$Change: 890057 $";

  /**
   * Each item owns its own relationship containers, created with the item, and the relationship
   * methods below only delegate to them.
   */
  private PaymentGroupRelationshipContainerImpl mPaymentGroupRelationshipContainer = new PaymentGroupRelationshipContainerImpl();

  private CostCenterRelationshipContainerImpl mCostCenterRelationshipContainer = new CostCenterRelationshipContainerImpl();

  protected AuxiliaryData mAuxiliaryData = null;


  /**
   * @return The commerce item class type.
   **/
  public String getCommerceItemClassType ()
  {
    return (String) getPropertyValue (PropertyNameConstants.COMMERCEITEMCLASSTYPE);
  }

  /**
   * @param pCommerceItemClassType The commerce item class type.
   **/
  public void setCommerceItemClassType (String pCommerceItemClassType)
  {
    setPropertyValue (PropertyNameConstants.COMMERCEITEMCLASSTYPE, pCommerceItemClassType);
  }

  /**
   * @return The catalog id of this item.
   **/
  public String getCatalogId ()
  {
    return (String) getPropertyValue (PropertyNameConstants.CATALOGID);
  }

  /**
   * @param pCatalogId The catalog id of this item.
   **/
  public void setCatalogId (String pCatalogId)
  {
    setPropertyValue (PropertyNameConstants.CATALOGID, pCatalogId);
  }

  /**
   * @return The catalog reference id of this item.
   **/
  public String getCatalogRefId ()
  {
    return (String) getPropertyValue (PropertyNameConstants.CATALOGREFID);
  }

  /**
   * @param pCatalogRefId The catalog reference id of this item.
   **/
  public void setCatalogRefId (String pCatalogRefId)
  {
    setPropertyValue (PropertyNameConstants.CATALOGREFID, pCatalogRefId);
  }

  /**
   * @return The catalog key of this item.
   **/
  public String getCatalogKey ()
  {
    return (String) getPropertyValue (PropertyNameConstants.CATALOGKEY);
  }

  /**
   * @param pCatalogKey The catalog key of this item.
   **/
  public void setCatalogKey (String pCatalogKey)
  {
    setPropertyValue (PropertyNameConstants.CATALOGKEY, pCatalogKey);
  }

  /**
   * @return The quantity of the item, or 0 if none is set.
   **/
  public long getQuantity ()
  {
    Long quantity = (Long)getPropertyValue (PropertyNameConstants.QUANTITY);
    // A missing quantity property reads as 0.
    return quantity == null ? 0l:quantity.longValue();
  }

  /**
   * @param pQuantity The quantity of the item.
   **/
  public void setQuantity (long pQuantity)
  {
    // optimization: query first to see if we need to write
    long currQuant = getQuantity();
    // Skips the write when the value is unchanged, so setPropertyValue does not mark the item
    // changed. For example, setQuantity(2) on an item already at 2 leaves isChanged as it was.
    if (currQuant != pQuantity)
      setPropertyValue (PropertyNameConstants.QUANTITY, pQuantity);
  }

  /**
   * Returns the returned quantity of this item, totaled from the returned
   * quantities of all of the item's shipping group relationships.
   * @return The total quantity of this item that has been returned.
   **/
  public long getReturnedQuantity ()
  {
    // Sums the returned quantities over all shipping group relationships, so 1 and 2 give 3. Every
    // relationship must be a ShippingGroupCommerceItemRelationship, or the cast throws.
    Iterator iter = getShippingGroupRelationships ().iterator ();
    long retQty = 0;
    while ( iter.hasNext () ) {
      ShippingGroupCommerceItemRelationship rel = (ShippingGroupCommerceItemRelationship)iter.next ();
      retQty += rel.getReturnedQuantity ();
    }
    return retQty;
  }


  private ShippingGroupRelationshipContainerImpl mShippingGroupRelationshipContainer = new ShippingGroupRelationshipContainerImpl();
  public ShippingGroupRelationshipContainerImpl getShippingGroupRelationshipContainer()
  {
    return mShippingGroupRelationshipContainer;
  }

  /**
   * -1 means the state has not yet been read from the repository string. setState refreshes
   * this cache; setStateAsString and setRepositoryItem reset it so it is read again.
   */
  private int mState = -1;

  /**
   * @return The state this item is currently in.
   * @beaninfo description: The stage in the lifecycle of the CommerceItem.
   **/
  public int getState ()
  {
    if (mState == -1) {
      String state = getStateAsString();
      mState = StateDefinitions.COMMERCEITEMSTATES.getStateFromString(state);
    }
    return mState;
  }

  /**
   * @param pState The state this item is currently in.
   **/
  public void setState (int pState)
  {
    // Writes the persisted string and the cache together so getState and getStateAsString agree
    // after this call.
    setStateAsString(StateDefinitions.COMMERCEITEMSTATES.getStateString(pState));
    mState = pState;
  }

  /**
   * @return The state this item is currently in.
   * @beaninfo description: The stage in the lifecycle of the CommerceItem.
   **/
  public String getStateAsString ()
  {
    return (String)getPropertyValue(PropertyNameConstants.COMMERCESTATE);
  }

  /**
   * @param pState The state this item is currently in.
   **/
  public void setStateAsString (String pState)
  {
    setPropertyValue (PropertyNameConstants.COMMERCESTATE, pState);
    mState = -1;
  }

  /**
   * @return The state this item is currently in via a user resource name.
   * @see StateDefinitions
   * @beaninfo description: An external version of the state of the CommerceItem.
   **/
  public String getStateAsUserResource ()
  {
    return StateDefinitions.COMMERCEITEMSTATES.getStateAsUserResource (getStateAsString());
  }

  /**
   * @return Details about the state of this item.
   */
  public String getStateDetail ()
  {
    return (String) getPropertyValue (PropertyNameConstants.COMMERCESTATEDETAIL);
  }

  /**
   * @param pStateDetail Details about the state of this item.
   **/
  public void setStateDetail (String pStateDetail)
  {
    setPropertyValue (PropertyNameConstants.COMMERCESTATEDETAIL, pStateDetail);
  }

  private ItemPriceInfo mPriceInfo = null;
  public ItemPriceInfo getPriceInfo()
  {
    return mPriceInfo;
  }
  public void setPriceInfo(ItemPriceInfo pPriceInfo)
  {
    mPriceInfo = pPriceInfo;
  }

  // Repository item holding the price information of this item.
  private MutableRepositoryItem mPriceInfoRepositoryItem = null;
  public MutableRepositoryItem getPriceInfoRepositoryItem()
  {
    return mPriceInfoRepositoryItem;
  }
  public void setPriceInfoRepositoryItem(MutableRepositoryItem pPriceInfoRepositoryItem)
  {
    mPriceInfoRepositoryItem = pPriceInfoRepositoryItem;
  }

  public AuxiliaryData getAuxiliaryData ()
  {
    // Creating the auxiliary data also sets saveAllProperties, so even a plain read of it has that
    // effect. toString calls this, so printing an item for the first time turns saveAllProperties
    // on.
    if (mAuxiliaryData == null)
      createAuxiliaryData();
    return mAuxiliaryData;
  }

  protected void createAuxiliaryData ()
  {
    if (mAuxiliaryData == null) {
      // The observer registration lets changes in the auxiliary data arrive through update() as
      // changed property names.
      mAuxiliaryData = new AuxiliaryData (getRepositoryItem());
      mAuxiliaryData.addObserver (this);
      setSaveAllProperties (true);
    }
  }
  public List getShippingGroupRelationships ()
  {
    return mShippingGroupRelationshipContainer.getShippingGroupRelationships();
  }

  public void addShippingGroupRelationship ( ShippingGroupRelationship pShippingGroupRelationship )
    throws DuplicateRelationshipException, InvalidParameterException
  {
    mShippingGroupRelationshipContainer.addShippingGroupRelationship(pShippingGroupRelationship);
  }

  public void addShippingGroupRelationship ( ShippingGroupRelationship pShippingGroupRelationship, int pIndex  )
    throws DuplicateRelationshipException, InvalidParameterException
  {
    mShippingGroupRelationshipContainer.addShippingGroupRelationship(pShippingGroupRelationship, pIndex);
  }

  public ShippingGroupRelationship removeShippingGroupRelationship ( String pShippingGroupRelationshipId  )
       throws RelationshipNotFoundException, InvalidParameterException
  {
    return mShippingGroupRelationshipContainer.removeShippingGroupRelationship(pShippingGroupRelationshipId);
  }

  public void removeAllShippingGroupRelationships ()
  {
    mShippingGroupRelationshipContainer.removeAllShippingGroupRelationships();
  }

  public ShippingGroupRelationship getShippingGroupRelationship ( String pShippingGroupRelationshipId  )
       throws RelationshipNotFoundException, InvalidParameterException
  {
    return mShippingGroupRelationshipContainer.getShippingGroupRelationship(pShippingGroupRelationshipId);
  }

  public int getShippingGroupRelationshipCount()
  {
    return mShippingGroupRelationshipContainer.getShippingGroupRelationshipCount();
  }

  // =============================================================================
  // methods for zero-to-many PaymentGroupRelationships
  public List getPaymentGroupRelationships ()
  {
    return mPaymentGroupRelationshipContainer.getPaymentGroupRelationships();
  }

  public void addPaymentGroupRelationship ( PaymentGroupRelationship pPaymentGroupRelationship )
    throws DuplicateRelationshipException, InvalidParameterException
  {
    mPaymentGroupRelationshipContainer.addPaymentGroupRelationship(pPaymentGroupRelationship);
  }

  public void addPaymentGroupRelationship ( PaymentGroupRelationship pPaymentGroupRelationship, int pIndex  )
    throws DuplicateRelationshipException, InvalidParameterException
  {
    mPaymentGroupRelationshipContainer.addPaymentGroupRelationship(pPaymentGroupRelationship, pIndex);
  }

  public PaymentGroupRelationship removePaymentGroupRelationship ( String pPaymentGroupRelationshipId  )
       throws RelationshipNotFoundException, InvalidParameterException
  {
    return mPaymentGroupRelationshipContainer.removePaymentGroupRelationship(pPaymentGroupRelationshipId);
  }

  public void removeAllPaymentGroupRelationships ()
  {
    mPaymentGroupRelationshipContainer.removeAllPaymentGroupRelationships();
  }

  public PaymentGroupRelationship getPaymentGroupRelationship ( String pPaymentGroupRelationshipId  )
       throws RelationshipNotFoundException, InvalidParameterException
  {
    return mPaymentGroupRelationshipContainer.getPaymentGroupRelationship(pPaymentGroupRelationshipId);
  }

  public int getPaymentGroupRelationshipCount()
  {
    return mPaymentGroupRelationshipContainer.getPaymentGroupRelationshipCount();
  }

  // =============================================================================
  // methods for zero-to-many CostCenterRelationships
  public List getCostCenterRelationships ()
  {
    return mCostCenterRelationshipContainer.getCostCenterRelationships();
  }

  public void addCostCenterRelationship ( CostCenterRelationship pCostCenterRelationship )
    throws DuplicateRelationshipException, InvalidParameterException
  {
    mCostCenterRelationshipContainer.addCostCenterRelationship(pCostCenterRelationship);
  }

  public void addCostCenterRelationship ( CostCenterRelationship pCostCenterRelationship, int pIndex  )
    throws DuplicateRelationshipException, InvalidParameterException
  {
    mCostCenterRelationshipContainer.addCostCenterRelationship(pCostCenterRelationship, pIndex);
  }

  public CostCenterRelationship removeCostCenterRelationship ( String pCostCenterRelationshipId  )
       throws RelationshipNotFoundException, InvalidParameterException
  {
    return mCostCenterRelationshipContainer.removeCostCenterRelationship(pCostCenterRelationshipId);
  }

  public void removeAllCostCenterRelationships ()
  {
    mCostCenterRelationshipContainer.removeAllCostCenterRelationships();
  }

  public CostCenterRelationship getCostCenterRelationship ( String pCostCenterRelationshipId  )
       throws RelationshipNotFoundException, InvalidParameterException
  {
    return mCostCenterRelationshipContainer.getCostCenterRelationship(pCostCenterRelationshipId);
  }

  public int getCostCenterRelationshipCount()
  {
    return mCostCenterRelationshipContainer.getCostCenterRelationshipCount();
  }


  //==============================================================================
  // ---------------- Implementation of Observer methods -------------------------
  //==============================================================================
  // Implement Observer so we can receive change notifications, e.g. from
  // auxiliaryData.
  //------------------------------------------------
  public void update (Observable o, Object arg)
  {
    // Observable is in charge of calling this
    if (arg instanceof String) 
      addChangedProperty((String)arg);
    else // sanity check to make sure observable is doing its job
      throw new RuntimeException("Observable update for " + getClass().getName() + " was received with arg type " + arg.getClass().getName() + ":" + arg);
  }

  //==============================================================================
  // ---------------- Implementation of ChangedProperties methods ----------------
  //==============================================================================
  // -----------------------------------------------
  private boolean mSaveAllProperties = false;
  public boolean getSaveAllProperties ()
  {
    return mSaveAllProperties;
  }
  public void setSaveAllProperties (boolean pSaveAllProperties)
  {
    mSaveAllProperties = pSaveAllProperties;
  }
  // -----------------------------------------------
  private boolean mChanged = false;
  public boolean isChanged ()
  {
    // Checks the field before calling getChangedProperties so that asking does not allocate the
    // set.
    return mChanged || (mChangedProperties != null && !getChangedProperties().isEmpty()) ;
  }
  public void setChanged (boolean pChanged)
  {
    mChanged = pChanged;
  }
  // -----------------------------------------------
  private HashSet mChangedProperties = null;
  public Set getChangedProperties ()
  {
    if (mChangedProperties == null)
      mChangedProperties = new HashSet (7);
    return mChangedProperties;
  }
  public void addChangedProperty (String pPropertyName)
  {
    getChangedProperties().add(pPropertyName);
  }
  public void clearChangedProperties()
  {
    // Nothing to clear if no property name was ever recorded; the set is not created just to be
    // emptied.
    if (mChangedProperties == null)
      return;
    mChangedProperties.clear();
  }
  // -----------------------------------------------
  private MutableRepositoryItem mRepositoryItem = null;
  public MutableRepositoryItem getRepositoryItem ()
  {
    return mRepositoryItem;
  }
  public void setRepositoryItem (MutableRepositoryItem pRepositoryItem)
  {
    mRepositoryItem = pRepositoryItem;
    mState = -1;
  }
  public Object getPropertyValue (String pPropertyName)
  {
    MutableRepositoryItem mutItem = getRepositoryItem();
    if (mutItem == null)
      throw new RuntimeException(MessageFormat.format(Constants.NULL_REPITEM_IN_COMMERCEITEM, getId()));
    return mutItem.getPropertyValue(pPropertyName);
  }
  public void setPropertyValue (String pPropertyName, Object pPropertyValue)
  {
    MutableRepositoryItem mutItem = getRepositoryItem();
    if (mutItem == null)
      throw new RuntimeException(MessageFormat.format(Constants.NULL_REPITEM_IN_COMMERCEITEM, getId()));
    mutItem.setPropertyValue (pPropertyName, pPropertyValue);
    // Every write marks the item changed even when the value is the same; only setQuantity avoids
    // the write.
    setChanged (true);
  }
  // -----------------------------------------------
  public String toString()
  {
    StringBuffer sb = new StringBuffer ("CommerceItem[");
    // A RemovedItemException from any repository read ends the field list with "removed". Fields
    // already appended stay, and the closing bracket is always added.
    try {
      String id = getId();
      sb.append("id:").append(id).append("; ");
      String catalogRefId = getCatalogRefId();
      sb.append("catalogRefId:").append(catalogRefId).append("; ");
      String catalogKey = getCatalogKey();
      sb.append("catalogKey:").append(catalogKey).append("; ");
      long quantity = getQuantity();
      sb.append("quantity:").append(quantity).append("; ");
      String state = getStateAsString();
      sb.append("state:").append(state);
      AuxiliaryData auxiliaryData = getAuxiliaryData();
      if (auxiliaryData != null) {
        sb.append("; ");
        sb.append(auxiliaryData.toString());
      }
    } catch (RemovedItemException exc) {
      sb.append("removed");
    }
    sb.append("]");
    return sb.toString();
  }

}
