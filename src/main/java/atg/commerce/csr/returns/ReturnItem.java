/*
 * Holds the customer-service view of one commerce item being returned: quantities, refund figures,
 * return reason, disposition, shipping group and state. loadReturnItem fills an instance from a
 * stored repository item, but takes the shipped and already-returned counts from the wrapped
 * CommerceItem rather than from storage. saveReturnItem writes the persisted fields back to a
 * mutable repository item. getQuantityAvailable, getQuantityToProcess and isEditable derive values
 * from the stored quantities. The CommerceItem must be supplied at construction and be non-null
 * before loading or saving, because both methods dereference it.
 */
package atg.commerce.csr.returns;

import atg.commerce.order.CommerceItem;
import atg.commerce.states.StateDefinitions;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

//------------------------------------------------------------------------------

public class ReturnItem
                        implements Serializable 
{

  //---------------------------------------------------------------------------
  // class variables 
  //---------------------------------------------------------------------------

  /** Class version string */
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/ReturnItem.java#2 $$Change: 890057 $"; 

  /**
   * Fixed so that serialized instances stay readable across builds; changing it makes existing
   * serialized return items fail to deserialize.
   */
  private static final long serialVersionUID = -6296858979270728793L;

  //---------------------------------------------------------------------------
  // instance variables 
  //---------------------------------------------------------------------------
  CommerceItem mCommerceItem;
  /**
   * Holds the repository id of a disposition item, not the item itself; while it is null,
   * saveReturnItem leaves the destination's disposition property untouched.
   */
  String mDisposition;
  /**
   * Set from the source item's repository id in loadReturnItem; ReturnItemSelectionTagConverter
   * matches incoming JSON item ids against this value.
   */
  String mId;
  /**
   * Units physically received back so far; isEditable compares this against getQuantityToProcess.
   */
  long mQuantityReceived;
  
  //---------------------------------------------------------------------------

  private void setCommerceItem( CommerceItem pCommerceItem ) 
  {
    // Private and called only from the constructor, so the wrapped commerce item cannot be
    // replaced afterwards.
    mCommerceItem = pCommerceItem;    
  }
  
  //---------------------------------------------------------------------------

  public CommerceItem getCommerceItem() 
  { 
    return mCommerceItem; 
  }

  //---------------------------------------------------------------------------
  
  public void setDisposition( String pDisposition ) 
  { 
    mDisposition = pDisposition; 
  }
  
  //---------------------------------------------------------------------------

  public String getDisposition() 
  { 
    return mDisposition; 
  }
  
  //---------------------------------------------------------------------------

  protected void setId( String pId ) 
  { 
    mId = pId; 
  }
  
  //---------------------------------------------------------------------------

  public String getId() 
  { 
    return mId; 
  }
  
  //---------------------------------------------------------------------------

  public void setQuantityReceived(long pQuantityReceived)
  {
    mQuantityReceived = pQuantityReceived;
  }
          
  //---------------------------------------------------------------------------

  public long getQuantityReceived()
  {
    return mQuantityReceived;
  }
          
  //---------------------------------------------------------------------------

  long mQuantityReturned = 0;

  /**
   * loadReturnItem overwrites this with the commerce item's returned quantity, so a value set here
   * lasts only until the next load and is never saved.
   */
  public void setQuantityReturned( long pQuantityReturned )
  {
    mQuantityReturned = pQuantityReturned;
  }
          
  //---------------------------------------------------------------------------

  public long getQuantityReturned()
  {
    return mQuantityReturned;
  }
          
  //---------------------------------------------------------------------------

  long mQuantityShipped = 0;

  /**
   * Like the returned quantity, this is refreshed from the commerce item's quantity on load and is
   * not written by saveReturnItem.
   */
  public void setQuantityShipped( long pQuantityShipped )
  {
    mQuantityShipped = pQuantityShipped;
  }
          
  //---------------------------------------------------------------------------

  public long getQuantityShipped()
  {
    return mQuantityShipped;
  }
          
  //---------------------------------------------------------------------------

  long mQuantityToExchange;

  /**
   * No check against getQuantityAvailable is made here; the tag converter passes client-supplied
   * values straight in.
   */
  public void setQuantityToExchange( long pQuantityToExchange )
  {
    mQuantityToExchange = pQuantityToExchange;
  }
          
  //---------------------------------------------------------------------------

  public long getQuantityToExchange()
  {
    return mQuantityToExchange;
  }
 
  //---------------------------------------------------------------------------

  long mQuantityToReturn;

  /**
   * Together with the exchange quantity, this forms getQuantityToProcess.
   */
  public void setQuantityToReturn( long pQuantityToReturn )
  {
    mQuantityToReturn = pQuantityToReturn;
  }
          
  //---------------------------------------------------------------------------

  public long getQuantityToReturn()
  {
    return mQuantityToReturn;
  }
          
  //---------------------------------------------------------------------------

  double mRefundAmount;

  /**
   * Persisted as a Double by saveReturnItem and read back in loadReturnItem.
   */
  public void setRefundAmount( double pRefundAmount )
  {
    mRefundAmount = pRefundAmount;
  }
          
  //---------------------------------------------------------------------------

  public double  getRefundAmount()
  {
    return mRefundAmount;
  }
          
  //---------------------------------------------------------------------------

  String mReturnReason;

  /**
   * Holds the repository id of a return reason; saveReturnItem resolves it to a reason item in the
   * return repository before storing it.
   */
  public void setReturnReason( String pReturnReason )
  {
    mReturnReason = pReturnReason;
  }
          
  //---------------------------------------------------------------------------

  public String getReturnReason()
  {
    return mReturnReason;
  }
          
  //---------------------------------------------------------------------------

  boolean mReturnShipmentRequired = true;

  /**
   * Defaults to true; when false, isEditable always returns false.
   */
  public void setReturnShipmentRequired( boolean pReturnShipmentRequired )
  {
    mReturnShipmentRequired = pReturnShipmentRequired;
  }
          
  //---------------------------------------------------------------------------

  public boolean isReturnShipmentRequired()
  {
    return mReturnShipmentRequired;
  }
          
  //---------------------------------------------------------------------------

  String mShippingGroupId;

  /**
   * Protected because it is meant to be filled from storage in loadReturnItem rather than by
   * callers.
   */
  protected void setShippingGroupId( String pShippingGroupId )
  {
    mShippingGroupId = pShippingGroupId;
  }
          
  //---------------------------------------------------------------------------

  public String getShippingGroupId()
  {
    return mShippingGroupId;
  }
          
  //---------------------------------------------------------------------------

  String mState = ReturnItemStates.INITIAL;

  /**
   * Starts as ReturnItemStates.INITIAL, but loadReturnItem replaces it with whatever the state
   * property holds, including null.
   */
  protected void setState( String pState )
  {
    mState = pState;
  }

  //---------------------------------------------------------------------------

  public String getState()
  {
    return mState;
  }

  //---------------------------------------------------------------------------

  public String getStateAsUserResource()
  {
    // Relies on StateDefinitions.RETURNITEMSTATES being set, for example by the first
    // ReturnItemStates constructed; if it is still null, this call throws a NullPointerException.
    return StateDefinitions.RETURNITEMSTATES.getStateAsUserResource(getState());
  }

  //---------------------------------------------------------------------------

  public String getStateDetailAsUserResource()
  {
    return StateDefinitions.RETURNITEMSTATES.getStateDescriptionAsUserResource(getState());
  }
 
  //---------------------------------------------------------------------------

  double mSuggestedRefundAmount = 0.0;

  /**
   * Kept separate from the actual refund amount; neither loadReturnItem nor saveReturnItem reads
   * or writes it, so it lives only in memory.
   */
  public void setSuggestedRefundAmount( double pSuggestedRefundAmount )
  {
    mSuggestedRefundAmount = pSuggestedRefundAmount;
  }
          
  //---------------------------------------------------------------------------

  public double  getSuggestedRefundAmount()
  {
    return mSuggestedRefundAmount;
  }
          
  //---------------------------------------------------------------------------

  // Shipping and tax refund shares
  double mSuggestedShippingRefundShare;

  /**
   * Unlike the suggested refund amount, the four shipping and tax shares are both loaded and
   * saved.
   */
  public double getSuggestedShippingRefundShare() 
  { 
    return mSuggestedShippingRefundShare; 
  }
  
  public void setSuggestedShippingRefundShare(double pSuggestedShippingRefundShare) 
  { 
    mSuggestedShippingRefundShare = pSuggestedShippingRefundShare; 
  }
  
  //---------------------------------------------------------------------------

  double mSuggestedTaxRefundShare;

  public double getSuggestedTaxRefundShare() 
  { 
    return mSuggestedTaxRefundShare; 
  }
  
  public void setSuggestedTaxRefundShare(double pSuggestedTaxRefundShare) 
  { 
    mSuggestedTaxRefundShare = pSuggestedTaxRefundShare; 
  }

  //---------------------------------------------------------------------------

  double mActualShippingRefundShare;

  public double getActualShippingRefundShare() 
  { 
    return mActualShippingRefundShare; 
  }
  
  public void setActualShippingRefundShare(double pActualShippingRefundShare) 
  { 
    mActualShippingRefundShare = pActualShippingRefundShare; 
  }
  
  //---------------------------------------------------------------------------

  double mActualTaxRefundShare;

  public double getActualTaxRefundShare() 
  { 
    return mActualTaxRefundShare; 
  }
  
  public void setActualTaxRefundShare(double pActualTaxRefundShare) 
  { 
    mActualTaxRefundShare = pActualTaxRefundShare; 
  }

  //---------------------------------------------------------------------------
  // constructor
  //---------------------------------------------------------------------------

  public ReturnItem( CommerceItem pCommerceItem )
  {
    // The commerce item is the only constructor argument; the quantities start at zero and the
    // state starts as initial until loadReturnItem fills them.
    setCommerceItem( pCommerceItem );
  }
    
  //---------------------------------------------------------------------------

  public long getQuantityAvailable() 
  {
    // Units still eligible for return. For example, shipped 5 and returned 2 gives 3; shipped 2
    // and returned 3 would give -1, which the clamp turns into 0.
    long quantityAvailable = getQuantityShipped() - getQuantityReturned();

    if( quantityAvailable < 0 ) 
    {
      quantityAvailable = 0;
    }

    return quantityAvailable;
  }

  //---------------------------------------------------------------------------

  public long getQuantityToProcess()
  {
    // Returns and exchanges both need the merchandise back, so they are summed; for example, 2 to
    // return plus 1 to exchange gives 3.
    return getQuantityToReturn() + getQuantityToExchange();
  }
  
  //---------------------------------------------------------------------------

  public boolean isEditable() 
  {
    // An item stays editable only while a return shipment is expected and not all of it has
    // arrived. With 3 to process, received 2 gives true and received 3 gives false.
    if (isReturnShipmentRequired())
    {
      return getQuantityReceived() < getQuantityToProcess();
    }

    return false;
  }

  //---------------------------------------------------------------------------

  protected Collection mItemCostAdjustments = new HashSet();

  /**
   * Returns the live set rather than a copy, so a caller's changes alter this item's adjustments
   * directly.
   */
  public Collection getItemCostAdjustments()
  {
    return mItemCostAdjustments;
  }

  public void addItemCostAdjustment( ItemCostAdjustment pItemCostAdjustment )
  {
    Collection adjustments = getItemCostAdjustments();

    // Because the backing collection is a HashSet, an adjustment equal to one already present is
    // not added twice.
    adjustments.add( pItemCostAdjustment );
  }

  public void addItemCostAdjustments( Collection pItemCostAdjustments )
  {
    // A null argument throws a NullPointerException. A non-ItemCostAdjustment element throws a
    // ClassCastException, leaving the elements before it already added.
    Iterator i = pItemCostAdjustments.iterator();

    while( i.hasNext() )
    {
      addItemCostAdjustment( (ItemCostAdjustment) i.next() );
    }
  }

  public void clearItemCostAdjustments()
  {
    Collection adjustments = getItemCostAdjustments();

    // Empties the shared set in place, so any caller holding the collection from
    // getItemCostAdjustments sees it emptied too.
    adjustments.clear();
  }


  //---------------------------------------------------------------------------
  // instance methods 
  //---------------------------------------------------------------------------

  /**
   * Formats return item to String format
   * @return the String format of the return item
   */
  
  public String toString() 
  {
    // Reports the shipped, returned, to-return and available quantities, but not the exchange or
    // received quantities, the refunds or the state.
    StringBuffer buf = new StringBuffer();
    
    buf.append("ReturnItem"); 
    buf.append('[');
    
    // CommerceItem
    buf.append("CommerceItem:");
    // Guards the commerce item explicitly; the null shipping group id and reason below are
    // appended as the text "null" by StringBuffer.
    if( mCommerceItem == null )
      buf.append("null");
    else 
      buf.append(mCommerceItem.toString());
       
    buf.append("; Shipping Group:");
    buf.append(mShippingGroupId);
    buf.append("; QuantityShipped:");
    buf.append(Long.valueOf(getQuantityShipped()).toString());
    buf.append("; QuantityReturned:");
    buf.append(Long.valueOf(getQuantityReturned()).toString());
    buf.append("; QuantityToReturn:");
    buf.append(Long.valueOf(getQuantityToReturn()).toString());
    buf.append("; QuantityAvailable:");
    // The available quantity is derived on each call, so it shows the clamped value rather than a
    // stored one.
    buf.append(Long.valueOf(getQuantityAvailable()).toString());
    buf.append("; Reason:");
    buf.append(mReturnReason);
    buf.append("; ReturnShipmentRequired:");
    buf.append(Boolean.valueOf(mReturnShipmentRequired).toString());

    // Done
    buf.append(']');
    
    // The trailing semicolon follows the closing bracket, so the output ends in "];".
    buf.append(';');
    
    return buf.toString();
  }

  //---------------------------------------------------------------------------

  public static ReturnItem getInstance( CommerceItem pCommerceItem )
  {
     // Equivalent to calling the constructor; no state is copied from the commerce item until
     // loadReturnItem runs.
     return new ReturnItem( pCommerceItem );
  }

  //---------------------------------------------------------------------------

  public void loadReturnItem( RepositoryItem pSource )
    throws ReturnException
  {
    // Property names come from the shared ReturnTools instance, so the mapping to repository
    // properties is configured there rather than here.
    ReturnTools rtools = ReturnTools.getReturnTools();

    // Disposition is optional; when the property is null, any disposition already held is kept.
    RepositoryItem disposition = (RepositoryItem) pSource.getPropertyValue( rtools.getDispositionPropertyName() );
    if( disposition != null )
    {
      setDisposition( disposition.getRepositoryId() );
    }
    
    setId( pSource.getRepositoryId() );
       
    // Unboxing a null property throws a NullPointerException, so the quantity, refund,
    // return-required and share properties must always be set.
    long quantityReceived = ((Long) pSource.getPropertyValue( rtools.getQuantityReceivedPropertyName() )).longValue();
    setQuantityReceived( quantityReceived );

    // These are derived, not from values stored in repository
    CommerceItem commerceItem = getCommerceItem(); 
    // Requires a non-null commerce item; these two quantities are read fresh from it on each load.
    setQuantityReturned( commerceItem.getReturnedQuantity() );
    setQuantityShipped( commerceItem.getQuantity() );

    long quantityToExchange = ((Long) pSource.getPropertyValue( rtools.getQuantityToExchangePropertyName())).longValue();
    setQuantityToExchange( quantityToExchange );

    long quantityToReturn = ((Long) pSource.getPropertyValue( rtools.getQuantityToReturnPropertyName())).longValue();
    setQuantityToReturn( quantityToReturn );
    
    double refundAmount = ((Double) pSource.getPropertyValue( rtools.getRefundAmountPropertyName())).doubleValue();
    setRefundAmount( refundAmount );

    RepositoryItem returnReason = (RepositoryItem) pSource.getPropertyValue( rtools.getReasonPropertyName() );
    // Unlike disposition, a null reason is not guarded and throws a NullPointerException here.
    setReturnReason( returnReason.getRepositoryId() );
    
    boolean returnShipmentRequired = ((Boolean) pSource.getPropertyValue( rtools.getReturnRequiredPropertyName())).booleanValue();
    setReturnShipmentRequired( returnShipmentRequired );

    String shippingGroupId = (String) pSource.getPropertyValue( rtools.getShippingGroupIdPropertyName());
    setShippingGroupId( shippingGroupId );

    // Replaces the initial default even when the stored value is null.
    String state = (String) pSource.getPropertyValue( rtools.getStatePropertyName() );
    setState( state );

    double suggestedShippingRefundShare = ((Double) pSource.getPropertyValue( rtools.getSuggestedShippingRefundSharePropertyName() )).doubleValue();
    setSuggestedShippingRefundShare( suggestedShippingRefundShare );

    double suggestedTaxRefundShare = ((Double) pSource.getPropertyValue( rtools.getSuggestedTaxRefundSharePropertyName() )).doubleValue();
    setSuggestedTaxRefundShare( suggestedTaxRefundShare );

    double actualShippingRefundShare = ((Double) pSource.getPropertyValue( rtools.getActualShippingRefundSharePropertyName() )).doubleValue();
    setActualShippingRefundShare( actualShippingRefundShare );

    double actualTaxRefundShare = ((Double) pSource.getPropertyValue( rtools.getActualTaxRefundSharePropertyName() )).doubleValue();
    setActualTaxRefundShare( actualTaxRefundShare );

  }

  
  //---------------------------------------------------------------------------

  public void saveReturnItem( MutableRepositoryItem pDestination )
    throws ReturnException
  {
    // Every write sits in one try block, so a failure partway leaves the destination with only the
    // earlier properties set.
    ReturnTools rtools = ReturnTools.getReturnTools();
    
    try
    {
      // Stores only the commerce item's id, not the item itself.
      pDestination.setPropertyValue( rtools.getCommerceItemIdPropertyName(), 
                                      getCommerceItem().getId());
    
      pDestination.setPropertyValue( rtools.getShippingGroupIdPropertyName(), 
                                      getShippingGroupId());
    
      pDestination.setPropertyValue( rtools.getQuantityToReturnPropertyName(), 
                                      new Long( getQuantityToReturn()) );
    
      pDestination.setPropertyValue( rtools.getQuantityToExchangePropertyName(), 
                                      new Long( getQuantityToExchange()) );
    
      pDestination.setPropertyValue( rtools.getReturnItemStatePropertyName(), 
                                      getState());
    
      pDestination.setPropertyValue( rtools.getReturnRequiredPropertyName(), 
                                      new Boolean(isReturnShipmentRequired()));

      pDestination.setPropertyValue( rtools.getQuantityReceivedPropertyName(), 
                                      new Long( getQuantityReceived()) );

      // The reason is turned from its id back into a repository item of the return reasons
      // descriptor, so the stored property holds an item reference.
      RepositoryItem reasonItem = rtools.getReturnRepository().getItem( getReturnReason(), 
                                                                        rtools.getReturnReasonsItemDescriptorName() );
      pDestination.setPropertyValue( rtools.getReasonPropertyName(),
                                     reasonItem);

      pDestination.setPropertyValue( rtools.getRefundAmountPropertyName(),
                                      new Double( getRefundAmount() ) );

      String disposition = getDisposition();
      // Only a set disposition is written; clearing it in memory does not remove one already
      // stored on the destination.
      if( disposition != null )
      {
        RepositoryItem dispositionItem = rtools.retrieveDisposition( disposition );
        pDestination.setPropertyValue( rtools.getDispositionPropertyName(), 
                                         dispositionItem );
      }

      // These doubles are autoboxed to Double, matching the explicit Double wrapping used for the
      // refund amount.
      pDestination.setPropertyValue( rtools.getSuggestedShippingRefundSharePropertyName(), 
                                      getSuggestedShippingRefundShare() );
      pDestination.setPropertyValue( rtools.getSuggestedTaxRefundSharePropertyName(), 
                                      getSuggestedTaxRefundShare() );
    
      pDestination.setPropertyValue( rtools.getActualShippingRefundSharePropertyName(), 
                                      getActualShippingRefundShare() );
      pDestination.setPropertyValue( rtools.getActualTaxRefundSharePropertyName(), 
                                      getActualTaxRefundShare() );
    }
    catch( RepositoryException e )
    {
      // Repository failures are rethrown as ReturnException, so callers handle one exception type
      // for both loading and saving.
      throw new ReturnException( e );
    }
  }

  //---------------------------------------------------------------------------

} // end of class
