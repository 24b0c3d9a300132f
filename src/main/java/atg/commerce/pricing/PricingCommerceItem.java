package atg.commerce.pricing;

import atg.commerce.order.AuxiliaryData;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.CostCenterRelationship;
import atg.commerce.order.CostCenterRelationshipContainerImpl;
import atg.commerce.order.DuplicateRelationshipException;
import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.PaymentGroupRelationship;
import atg.commerce.order.PaymentGroupRelationshipContainerImpl;
import atg.commerce.order.RelationshipNotFoundException;
import atg.commerce.order.ShippingGroupRelationship;
import atg.commerce.order.ShippingGroupRelationshipContainerImpl;
import atg.commerce.states.StateDefinitions;

import java.util.List;

/**
 * This class implements atg.commerce.order.CommerceItem.
 *
 * @see atg.commerce.order.CommerceItem
 */
public class PricingCommerceItem
  implements CommerceItem
{
  //-------------------------------------
  /** Class version string */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/PricingCommerceItem.java#2 $$Change: 890057 $";

  //-------------------------------------
  // members

  /**
   * the shipping group relationship container
   */
  private ShippingGroupRelationshipContainerImpl mShippingGroupRelationshipContainer =
    null;

  /**
   * the payment group relationship container
   */
  private PaymentGroupRelationshipContainerImpl mPaymentGroupRelationshipContainer =
    null;

  /**
   * the cost center relationship container
   */
  private CostCenterRelationshipContainerImpl mCostCenterRelationshipContainer =
    null;

  // id
  String mId;


  public void setId( String pId )
  {
    mId = pId;
  }
  
  public String getId()
  {
    return mId;
  }

  
  // commerceItemClassType
  String mCommerceItemClassType;
  
  public void setCommerceItemClassType( String pCommerceItemClassType )
  {
    mCommerceItemClassType = pCommerceItemClassType;
  }
  
  public String getCommerceItemClassType()
  {
    return mCommerceItemClassType;
  }
  

  // catalogKey
  String mCatalogKey;
  
  public void setCatalogKey( String pCatalogKey )
  {
    mCatalogKey = pCatalogKey;
  }
  
  public String getCatalogKey()
  {
    return mCatalogKey;
  }


  // catalogId
  String mCatalogId;
  
  public void setCatalogId( String pCatalogId )
  {
    mCatalogId = pCatalogId;
  }
  
  public String getCatalogId()
  {
    return mCatalogId;
  }


  // catalogRefId
  String mCatalogRefId;
  
  public void setCatalogRefId( String pCatalogRefId )
  {
    mCatalogRefId = pCatalogRefId;
  }
  
  public String getCatalogRefId()
  {
    return mCatalogRefId;
  }
  
  
  // quantity
  long mQuantity = 0;
  
  /**
   * Stored as given. No range check is made here, so zero or negative values pass through.
   */
  public void setQuantity( long pQuantity )
  {
    mQuantity = pQuantity;
  }
  
  public long getQuantity()
  {
    return mQuantity;
  }


  // returnedQuantity
  //---------
  long mReturnedQuantity = 0;

  /**
   * Not compared with the quantity. Keeping the returned count within the ordered count is up to
   * the caller.
   */
  public void setReturnedQuantity( long pReturnedQuantity )
  {
    mReturnedQuantity = pReturnedQuantity;
  }

  public long getReturnedQuantity()
  {
    return mReturnedQuantity;
  }

  // state
  int mState = StateDefinitions.COMMERCEITEMSTATES.
                                getStateValue( "initial" );
  
  /**
   * Any int is accepted. Nothing here checks it against the states known to StateDefinitions.
   */
  public void setState( int pState )
  {    
    mState = pState;
  }
  
  public int getState()
  {
    return mState;
  }


  // stateDetail
  String mStateDetail;
  
  public void setStateDetail( String pStateDetail )
  {
    mStateDetail = pStateDetail;
  }
  
  public String getStateDetail()
  {
    return mStateDetail;
  }


  // priceInfo
  ItemPriceInfo mPriceInfo;
  
  public void setPriceInfo( ItemPriceInfo pPriceInfo )
  {
    mPriceInfo = pPriceInfo;
  }
  
  public ItemPriceInfo getPriceInfo()
  {
    return mPriceInfo;
  }


  // auxiliaryData
  AuxiliaryData mAuxiliaryData = null;

  /**
   * Created on first request, so this never returns null. After clear() the old object is dropped
   * and the next call builds a fresh, empty one.
   */
  public AuxiliaryData getAuxiliaryData()
  {
    if( mAuxiliaryData == null )
      mAuxiliaryData = new AuxiliaryData();

    return mAuxiliaryData;
  }


  /**
   * Gets the List of ShippingGroupRelationships linked to this CommerceItem.
   * @return the List of linked ShippingGroupRelationships.
   */
  public List getShippingGroupRelationships()
  {
    // Every relationship accessor creates its container on demand, including read-only ones. An
    // item that was never given a relationship, or was just cleared, then behaves like one with an
    // empty container and never hits a null field.
    if( mShippingGroupRelationshipContainer == null )
      mShippingGroupRelationshipContainer =
        new ShippingGroupRelationshipContainerImpl();

    return mShippingGroupRelationshipContainer.
      getShippingGroupRelationships();
  }

  /**
   * Adds a ShippingGroupRelationship to this CommerceItem.
   * @param pShippingGroupRelationship the relationship to be added
   */
  public void addShippingGroupRelationship(ShippingGroupRelationship pShippingGroupRelationship) 
    throws DuplicateRelationshipException, 
      InvalidParameterException
  {
    // Duplicate and invalid-argument checks belong to the container. This method only makes sure a
    // container exists before handing the relationship over.
    if( mShippingGroupRelationshipContainer == null )
      mShippingGroupRelationshipContainer =
        new ShippingGroupRelationshipContainerImpl();

    mShippingGroupRelationshipContainer.
      addShippingGroupRelationship( pShippingGroupRelationship );
  }

  /**
   * Adds a ShippingGroupRelationship to this CommerceItem at the given index.
   * @param pShippingGroupRelationship the relationship to be added
   * @param index the index among this relationships to be added to
   */
  public void addShippingGroupRelationship(ShippingGroupRelationship pShippingGroupRelationship, 
                                      int index) 
    throws DuplicateRelationshipException,
      InvalidParameterException
  {
    // The index is passed through unchecked. Range handling and any exception for a bad index come
    // from the container.
    if( mShippingGroupRelationshipContainer == null )
      mShippingGroupRelationshipContainer =
        new ShippingGroupRelationshipContainerImpl();

    mShippingGroupRelationshipContainer.
      addShippingGroupRelationship( pShippingGroupRelationship, index );
  }

  /**
   * Removes a ShippingGroupRelationship from this CommerceItem.
   * @param pShippingGroupRelationshipId the ShippingGroupRelationship's id
   * @return the removed ShippingGroupRelationship
   */
  public ShippingGroupRelationship removeShippingGroupRelationship(String pShippingGroupRelationshipId) 
    throws RelationshipNotFoundException, 
      InvalidParameterException
  {
    // The container is built even for a removal, so removing from a never-used item goes to an
    // empty container rather than returning early here. How a missing id is reported is left to
    // the container.
    if( mShippingGroupRelationshipContainer == null )
      mShippingGroupRelationshipContainer =
        new ShippingGroupRelationshipContainerImpl();
    return mShippingGroupRelationshipContainer.
      removeShippingGroupRelationship( pShippingGroupRelationshipId );
  }
  
    
  /**
   * Removes all ShippingGroupRelationships from this CommerceItem
   */
  public void removeAllShippingGroupRelationships()
  {
    // Builds an empty container just to empty it. That keeps the "container is never null after
    // any accessor" rule the other methods rely on.
    if( mShippingGroupRelationshipContainer == null )
      mShippingGroupRelationshipContainer =
        new ShippingGroupRelationshipContainerImpl();

    mShippingGroupRelationshipContainer.
      removeAllShippingGroupRelationships();
  }


  /**
   * Gets the ShippingGroupRelationship object identified by the pShippingGroupRelationshipId
   * identifier from this CommerceItem.
   * @param pShippingGroupRelationshipId the ShippingGroupRelationship's id
   * @return the identified ShippingGroupRelationship
   */
  public ShippingGroupRelationship getShippingGroupRelationship(String pShippingGroupRelationshipId) 
    throws RelationshipNotFoundException, 
      InvalidParameterException
  {
    if( mShippingGroupRelationshipContainer == null )
      mShippingGroupRelationshipContainer =
        new ShippingGroupRelationshipContainerImpl();

    return mShippingGroupRelationshipContainer.
      getShippingGroupRelationship( pShippingGroupRelationshipId );
  }

  /**
   * Gets the number of ShippingGroupRelationships linked to this CommerceItem.
   * @return the number of linked ShippingGroupRelationships.
   */
  public int getShippingGroupRelationshipCount()
  {
    // On an item with no relationships this creates an empty container before counting, so the
    // count comes from the container rather than a special case.
    if( mShippingGroupRelationshipContainer == null )
      mShippingGroupRelationshipContainer =
        new ShippingGroupRelationshipContainerImpl();
    return mShippingGroupRelationshipContainer.
      getShippingGroupRelationshipCount();
  }


  /**
   * Gets the List of PaymentGroupRelationships linked to this CommerceItem.
   * @return the List of linked PaymentGroupRelationships.
   */
  public List getPaymentGroupRelationships()
  {
    // Payment group relationships follow the same lazy-creation rule as shipping group
    // relationships. Each relationship kind has its own independent container.
    if( mPaymentGroupRelationshipContainer == null )
      mPaymentGroupRelationshipContainer =
        new PaymentGroupRelationshipContainerImpl();

    return mPaymentGroupRelationshipContainer.
      getPaymentGroupRelationships();
  }

  /**
   * Adds a PaymentGroupRelationship to this CommerceItem.
   * @param pPaymentGroupRelationship the relationship to be added
   */
  public void addPaymentGroupRelationship(PaymentGroupRelationship pPaymentGroupRelationship) 
    throws DuplicateRelationshipException, 
      InvalidParameterException
  {
    if( mPaymentGroupRelationshipContainer == null )
      mPaymentGroupRelationshipContainer =
        new PaymentGroupRelationshipContainerImpl();

    mPaymentGroupRelationshipContainer.
      addPaymentGroupRelationship( pPaymentGroupRelationship );
  }

  /**
   * Adds a PaymentGroupRelationship to this CommerceItem at the given index.
   * @param pPaymentGroupRelationship the relationship to be added
   * @param index the index among this relationships to be added to
   */
  public void addPaymentGroupRelationship(PaymentGroupRelationship pPaymentGroupRelationship, 
                                      int index) 
    throws DuplicateRelationshipException, 
      InvalidParameterException
  {
    // The index and duplicate handling are left to the payment container, as for the shipping
    // variant.
    if( mPaymentGroupRelationshipContainer == null )
      mPaymentGroupRelationshipContainer =
        new PaymentGroupRelationshipContainerImpl();

    mPaymentGroupRelationshipContainer.
      addPaymentGroupRelationship( pPaymentGroupRelationship, index );
  }

  /**
   * Removes a PaymentGroupRelationship from this CommerceItem.
   * @param pPaymentGroupRelationshipId the PaymentGroupRelationship's id
   * @return the removed PaymentGroupRelationship
   */
  public PaymentGroupRelationship removePaymentGroupRelationship(String pPaymentGroupRelationshipId) 
    throws RelationshipNotFoundException, 
      InvalidParameterException
  {
    // Removal on a fresh item still goes through a newly made, empty container.
    if( mPaymentGroupRelationshipContainer == null )
      mPaymentGroupRelationshipContainer =
        new PaymentGroupRelationshipContainerImpl();
    return mPaymentGroupRelationshipContainer.
      removePaymentGroupRelationship( pPaymentGroupRelationshipId );
  }
    
  /**
   * Removes all PaymentGroupRelationships from this CommerceItem
   */
  public void removeAllPaymentGroupRelationships()
  {
    if( mPaymentGroupRelationshipContainer == null )
      mPaymentGroupRelationshipContainer =
        new PaymentGroupRelationshipContainerImpl();

    mPaymentGroupRelationshipContainer.
      removeAllPaymentGroupRelationships();
  }


  /**
   * Gets the PaymentGroupRelationship object identified by the pPaymentGroupRelationshipId
   * identifier from this CommerceItem.
   * @param pPaymentGroupRelationshipId the PaymentGroupRelationship's id
   * @return the identified PaymentGroupRelationship
   */
  public PaymentGroupRelationship getPaymentGroupRelationship(String pPaymentGroupRelationshipId) 
    throws RelationshipNotFoundException, 
      InvalidParameterException
  {
    if( mPaymentGroupRelationshipContainer == null )
      mPaymentGroupRelationshipContainer =
        new PaymentGroupRelationshipContainerImpl();

    return mPaymentGroupRelationshipContainer.
      getPaymentGroupRelationship( pPaymentGroupRelationshipId );
  }

  /**
   * Gets the number of PaymentGroupRelationships linked to this CommerceItem.
   * @return the number of linked PaymentGroupRelationships.
   */
  public int getPaymentGroupRelationshipCount()
  {
    if( mPaymentGroupRelationshipContainer == null )
      mPaymentGroupRelationshipContainer =
        new PaymentGroupRelationshipContainerImpl();
    return mPaymentGroupRelationshipContainer.
      getPaymentGroupRelationshipCount();
  }


  /**
   * Gets the List of CostCenterRelationships linked to this CommerceItem.
   * @return the List of linked CostCenterRelationships.
   */
  public List getCostCenterRelationships()
  {
    // Cost center relationships use the same lazy-creation pattern as the other two kinds.
    if( mCostCenterRelationshipContainer == null )
      mCostCenterRelationshipContainer =
        new CostCenterRelationshipContainerImpl();

    return mCostCenterRelationshipContainer.
      getCostCenterRelationships();
  }

  /**
   * Adds a CostCenterRelationship to this CommerceItem.
   * @param pCostCenterRelationship the relationship to be added
   */
  public void addCostCenterRelationship(CostCenterRelationship pCostCenterRelationship) 
    throws DuplicateRelationshipException, 
      InvalidParameterException
  {
    if( mCostCenterRelationshipContainer == null )
      mCostCenterRelationshipContainer =
        new CostCenterRelationshipContainerImpl();

    mCostCenterRelationshipContainer.
      addCostCenterRelationship( pCostCenterRelationship );
  }

  /**
   * Adds a CostCenterRelationship to this CommerceItem at the given index.
   * @param pCostCenterRelationship the relationship to be added
   * @param index the index among this relationships to be added to
   */
  public void addCostCenterRelationship(CostCenterRelationship pCostCenterRelationship, 
                                      int index) 
    throws DuplicateRelationshipException,
      InvalidParameterException
  {
    if( mCostCenterRelationshipContainer == null )
      mCostCenterRelationshipContainer =
        new CostCenterRelationshipContainerImpl();

    mCostCenterRelationshipContainer.
      addCostCenterRelationship( pCostCenterRelationship, index );
  }

  /**
   * Removes a CostCenterRelationship from this CommerceItem.
   * @param pCostCenterRelationshipId the CostCenterRelationship's id
   * @return the removed CostCenterRelationship
   */
  public CostCenterRelationship removeCostCenterRelationship(String pCostCenterRelationshipId) 
    throws RelationshipNotFoundException,
      InvalidParameterException
  {
    // As with the other kinds, a removal on a fresh item delegates to an empty container.
    if( mCostCenterRelationshipContainer == null )
      mCostCenterRelationshipContainer =
        new CostCenterRelationshipContainerImpl();
    return mCostCenterRelationshipContainer.
      removeCostCenterRelationship( pCostCenterRelationshipId );
  }
    
  /**
   * Removes all CostCenterRelationships from this CommerceItem
   */
  public void removeAllCostCenterRelationships()
  {
    if( mCostCenterRelationshipContainer == null )
      mCostCenterRelationshipContainer =
        new CostCenterRelationshipContainerImpl();

    mCostCenterRelationshipContainer.
      removeAllCostCenterRelationships();
  }


  /**
   * Gets the CostCenterRelationship object identified by the pCostCenterRelationshipId
   * identifier from this CommerceItem.
   * @param pCostCenterRelationshipId the CostCenterRelationship's id
   * @return the identified CostCenterRelationship
   */
  public CostCenterRelationship getCostCenterRelationship(String pCostCenterRelationshipId) 
    throws RelationshipNotFoundException, 
      InvalidParameterException
  {
    if( mCostCenterRelationshipContainer == null )
      mCostCenterRelationshipContainer =
        new CostCenterRelationshipContainerImpl();

    return mCostCenterRelationshipContainer.
      getCostCenterRelationship( pCostCenterRelationshipId );
  }

  /**
   * Gets the number of CostCenterRelationships linked to this CommerceItem.
   * @return the number of linked CostCenterRelationships.
   */
  public int getCostCenterRelationshipCount()
  {
    if( mCostCenterRelationshipContainer == null )
      mCostCenterRelationshipContainer =
        new CostCenterRelationshipContainerImpl();
    return mCostCenterRelationshipContainer.
      getCostCenterRelationshipCount();
  }


  /**
   * Clears all data. This method is most useful in manager classes when 
   * handling pooled commerce items. Instead of creating a new commerce item and 
   * constructing all the containers, information, etc.  We can get an unused
   * object from a pool and simply clear() it then reset its values.
   *
   */
  public synchronized void clear() 
  { 
    // Synchronized so a pooled item is reset as one step with respect to other synchronized
    // callers. The plain getters and setters are not synchronized.
    mId = null;
    mCommerceItemClassType = null;
    mCatalogKey = null;
    mCatalogId = null;
    mCatalogRefId = null;
    mQuantity = 0;
    mReturnedQuantity = 0;
    // Must match the field initializer so a cleared item starts in the same state as a newly built
    // one.
    mState = StateDefinitions.COMMERCEITEMSTATES.getStateValue("initial");
    mStateDetail = null;
    mPriceInfo = null;
    mAuxiliaryData = null;
    // The containers are dropped rather than emptied, so the next relationship accessor builds a
    // new, empty one. Relationship objects still held elsewhere are left untouched.
    mShippingGroupRelationshipContainer = null;
    mPaymentGroupRelationshipContainer = null;
    mCostCenterRelationshipContainer = null;
  }

}
