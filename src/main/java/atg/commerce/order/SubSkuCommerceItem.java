package atg.commerce.order;

import java.util.List;

///////////////////////////////////////////////////////////////////////////
//
// A commerce item for a sub-SKU. It cannot hold shipping group or
// payment group relationships.
//
///////////////////////////////////////////////////////////////////////////

public class SubSkuCommerceItem extends CommerceItemImpl
{
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/SubSkuCommerceItem.java#2 $$Change: 890057 $";

  /**
   * Returns the quantity of this subsku commerce item
   * @return the individual quantity property
   */
  public long getIndividualQuantity() {
    // A missing value reads as 0, so an item whose quantity was never set reports 0.
    Long indQuantity = (Long) getPropertyValue(PropertyNameConstants.INDIVIDUALQUANTITY);
    return (indQuantity == null) ? 0 : indQuantity.longValue();
  }
  /** 
   * Sets the quantity of this subsku commerce item
   * @param pIndividualQuantity the individual quantity
   */
  public void setIndividualQuantity(long pIndividualQuantity) {
    // The write is skipped when the value is unchanged. Setting 0 on an item that was never given
    // a quantity therefore stores nothing, since the getter already reports 0.
    if (getIndividualQuantity() != pIndividualQuantity)
    {
      // The value is stored boxed as a Long because the getter casts it back to Long; storing any
      // other type would make that cast fail.
      setPropertyValue(PropertyNameConstants.INDIVIDUALQUANTITY, 
	Long.valueOf(pIndividualQuantity));
    }      
  }
  
  /**
   *  This method returns a List of all the ShippingGroupRelationship objects in the subsku commerce item.
   *
   * <p>Currently raises an UnSupportedOperationException who functional use is identical
   *  to {@link CommerceItem}.getShippingGroupRelationships(). 
   *
   *  <p>SubSkuCommerceItem should not have shipping group relationships. 
   *
   *
   **/
  public List getShippingGroupRelationships() {
    // Every shipping group relationship method in this class throws UnsupportedOperationException,
    // whatever the arguments. Even null or out-of-range arguments get this exception, never
    // InvalidParameterException.
    throw new UnsupportedOperationException(
      Constants.SUBSKU_CANNOT_HAVE_SHIPPING_RELATIONSHIPS);	  
  }
    
  /**
   * This method adds a ShippingGroupRelationship into the subsku commerce item.
   * <p>Currently raises an UnSupportedOperationException who functional use is identical
   *  to {@link CommerceItem}.addShippingGroupRelationship(). 
   *
   *  <p>SubSkuCommerceItem should not have shipping group relationships. 
   */
  public void addShippingGroupRelationship(ShippingGroupRelationship pShippingGroupRelationship)
      throws DuplicateRelationshipException,
             InvalidParameterException {
    // The checked exceptions are declared to keep the overridden signature, but this method never
    // throws them.
    throw new UnsupportedOperationException(
      Constants.SUBSKU_CANNOT_HAVE_SHIPPING_RELATIONSHIPS);	  
  } 
  
  /**
   * This method adds a ShippingGroupRelationship into the subsku commerce item at the specified index.
   *  <p>Currently raises an UnSupportedOperationException who functional use is identical
   *  to {@link CommerceItem}.addShippingGroupRelationship(). 
   *
   *  <p>SubSkuCommerceItem should not have shipping group relationships. 
   */  
  public void addShippingGroupRelationship(ShippingGroupRelationship pShippingGroupRelationship,
                                              int pIndex)
      throws DuplicateRelationshipException,
             InvalidParameterException {
    throw new UnsupportedOperationException(
      Constants.SUBSKU_CANNOT_HAVE_SHIPPING_RELATIONSHIPS);	  
  }				      

  /**
   * This method removes a ShippingGroupRelationship from a subsku commerce item using a specific
   * ShippingGroupRelationship ID value.
   *  <p>Currently raises an UnSupportedOperationException who functional use is identical
   *  to {@link CommerceItem}.removeShippingGroupRelationship(String pShippingGroupRelationshipId). 
   *
   *  <p>SubSkuCommerceItem should not have shipping group relationships. 
   */  
  public ShippingGroupRelationship removeShippingGroupRelationship(String pShippingGroupRelationshipId)
      throws RelationshipNotFoundException,
             InvalidParameterException {
    throw new UnsupportedOperationException(
      Constants.SUBSKU_CANNOT_HAVE_SHIPPING_RELATIONSHIPS);	  
  }	

  /**
   * This method removes all of the ShippingGroupRelationship objects from this subsku commerce item.
   *  <p>Currently raises an UnSupportedOperationException who functional use is identical
   *  to {@link CommerceItem}.removeAllShippingGroupRelationships(). 
   *
   *  <p>SubSkuCommerceItem should not have shipping group relationships. 
   */    
  public void removeAllShippingGroupRelationships() {
    // Clearing also throws, even when there would be nothing to remove. Code that clears
    // relationships on every item must leave sub-sku items out.
    throw new UnsupportedOperationException(
      Constants.SUBSKU_CANNOT_HAVE_SHIPPING_RELATIONSHIPS);	  
  }

  /**
   * This method returns a specific ShippingGroupRelationship.
   *  <p>Currently raises an UnSupportedOperationException who functional use is identical
   *  to {@link CommerceItem}.getShippingGroupRelationship(String pShippingGroupRelationshipId). 
   *
   *  <p>SubSkuCommerceItem should not have shipping group relationships. 
   */  
  public ShippingGroupRelationship getShippingGroupRelationship(String pShippingGroupRelationshipId)
      throws RelationshipNotFoundException,
             InvalidParameterException {
	throw new UnsupportedOperationException(
      Constants.SUBSKU_CANNOT_HAVE_SHIPPING_RELATIONSHIPS);    
  }

  /**
   * This method returns a count of ShippingGroupRelationship objects.
   *  <p>Currently raises an UnSupportedOperationException who functional use is identical
   *  to {@link CommerceItem}.getShippingGroupRelationshipCount(). 
   *
   *  <p>SubSkuCommerceItem should not have shipping group relationships. 
   */  
  public int getShippingGroupRelationshipCount() {
	// The count throws instead of returning 0, so code that totals counts across items must leave
	// sub-sku items out.
	throw new UnsupportedOperationException(
      Constants.SUBSKU_CANNOT_HAVE_SHIPPING_RELATIONSHIPS);  
  }
  
  /**
   * This method returns a List of all the PaymentGroupRelationship objects in this subsku commerce item.
   *  <p>Currently raises an UnSupportedOperationException who functional use is identical
   *  to {@link CommerceItem}.getPaymentGroupRelationships(). 
   *
   *  <p>SubSkuCommerceItem should not have payment group relationships. 
   */  
  public List getPaymentGroupRelationships() {
    // The payment group methods mirror the shipping ones and use the payment relationship message
    // constant instead.
    throw new UnsupportedOperationException(
      Constants.SUBSKU_CANNOT_HAVE_PAYMENT_RELATIONSHIPS);	  
  }                
  
  /**
   * This method adds a PaymentGroupRelationship into this subsku commerce item
   *  <p>Currently raises an UnSupportedOperationException who functional use is identical
   *  to {@link CommerceItem}.addPaymentGroupRelationship(). 
   *
   *  <p>SubSkuCommerceItem should not have payment group relationships. 
   */  
  public void addPaymentGroupRelationship(PaymentGroupRelationship pPaymentGroupRelationship)
      throws DuplicateRelationshipException,
             InvalidParameterException {
    // As with the shipping methods, the declared checked exceptions are never thrown.
    throw new UnsupportedOperationException(
      Constants.SUBSKU_CANNOT_HAVE_PAYMENT_RELATIONSHIPS);	  
  }			 

  /**
   * This method adds a PaymentGroupRelationship into this subsku commerce item at the specified index.
   *  <p>Currently raises an UnSupportedOperationException who functional use is identical
   *  to {@link CommerceItem}.addPaymentGroupRelationship(). 
   *
   *  <p>SubSkuCommerceItem should not have payment group relationships. 
   */    
  public void addPaymentGroupRelationship(PaymentGroupRelationship pPaymentGroupRelationship,
                                              int pIndex)
      throws DuplicateRelationshipException,
             InvalidParameterException {
    throw new UnsupportedOperationException(
      Constants.SUBSKU_CANNOT_HAVE_PAYMENT_RELATIONSHIPS);	  
  } 
  
  
  /**
   * This method removes a PaymentGroupRelationship from this subsku Commerce Item using a specific
   * PaymentGroupRelationship ID value.
   *  <p>Currently raises an UnSupportedOperationException who functional use is identical
   *  to {@link CommerceItem}.removePaymentGroupRelationship(String pPaymentGroupRelationshipId). 
   *
   *  <p>SubSkuCommerceItem should not have payment group relationships. 
   */
  public PaymentGroupRelationship removePaymentGroupRelationship(String pPaymentGroupRelationshipId)
      throws RelationshipNotFoundException,
             InvalidParameterException {
      throw new UnsupportedOperationException(
      Constants.SUBSKU_CANNOT_HAVE_PAYMENT_RELATIONSHIPS);	        
  }

  
  /**
   * This method removes all of the PaymentGroupRelationship objects from this subsku commerce item.
   *  <p>Currently raises an UnSupportedOperationException who functional use is identical
   *  to {@link CommerceItem}.removeAllPaymentGroupRelationships(). 
   *
   *  <p>SubSkuCommerceItem should not have payment group relationships. 
   */  
  public void removeAllPaymentGroupRelationships() {
    throw new UnsupportedOperationException(
      Constants.SUBSKU_CANNOT_HAVE_PAYMENT_RELATIONSHIPS);	  
  }

  /**
   * This method returns a specific PaymentGroupRelationship.
   *  <p>Currently raises an UnSupportedOperationException who functional use is identical
   *  to {@link CommerceItem}.getPaymentGroupRelationship(String pPaymentGroupRelationshipId). 
   *
   *  <p>SubSkuCommerceItem should not have payment group relationships. 
   */    
  public PaymentGroupRelationship getPaymentGroupRelationship(String pPaymentGroupRelationshipId)
      throws RelationshipNotFoundException,
             InvalidParameterException {
	throw new UnsupportedOperationException(
      Constants.SUBSKU_CANNOT_HAVE_PAYMENT_RELATIONSHIPS);    
  }

  /**
   * This method returns a count of PaymentGroupRelationship objects.
   *  <p>Currently raises an UnSupportedOperationException who functional use is identical
   *  to {@link CommerceItem}.getPaymentGroupRelationshipCount(). 
   *
   *  <p>SubSkuCommerceItem should not have payment group relationships. 
   */  
  public int getPaymentGroupRelationshipCount() {
	// This count throws rather than returning 0.
	throw new UnsupportedOperationException(
      Constants.SUBSKU_CANNOT_HAVE_PAYMENT_RELATIONSHIPS);  
  }

}
