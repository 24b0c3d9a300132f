package atg.commerce.pricing;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.commerce.order.AuxiliaryData;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.CostCenterRelationship;
import atg.commerce.order.DuplicateRelationshipException;
import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.PaymentGroupRelationship;
import atg.commerce.order.RelationshipNotFoundException;
import atg.commerce.order.ShippingGroupRelationship;
import atg.core.util.Range;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * This is a wrapper class to wrap the CommerceItem for
 * the CommerceItemFilter implementation. This wrapper provides 
 * a quantity, which may be different from the original CommerceItem.
 *
 **/

public class FilteredCommerceItem implements CommerceItem, Cloneable {

  /**
   * This wrapper holds only quantity, discountable, the price quote, usePriceQuote and the range
   * maps. Every other CommerceItem accessor forwards to the wrapped item, so calling one of those
   * setters changes the wrapped item itself.
   */
  public static final long serialVersionUID = -1L;

  //-------------------------------------
  /**
   * Class version string
   **/
  public static final String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/FilteredCommerceItem.java#2 $$Change: 890057 $";

  //-------------------------------------
  /**
   * The Wrapped Quantity Property (quantity)
   **/
  public static final String QUANTITY_PROPERTY_NAME = "quantity";

  //-------------------------------------
  /**
   * Quantity for QualifierDetails in a PriceQuote
   **/
  public static final String QUANTITY_AS_QUALIFIER_DETAILS = "quantityAsQualifierDetails";

  //-------------------------------------
  /**
   * Details priced for a target, in a PriceQuote
   **/
  public static final String DETAILS_RANGES_VALID_FOR_TARGET = "detailsRangesValidForTarget";

  //-------------------------------------
  /**
   * Wrapped commerce item, in FilteredCommerceItem
   **/
  public static final String WRAPPED_ITEM = "wrappedItem";

  //-------------------------------------
  /**
   * PriceInfo on wrapped CommerceItem
   **/
  public static final String PRICE_INFO = "priceInfo";

  /** Holds value of property discountable. */
  Boolean mDiscountable;

  /** Getter for property discountable.
   * @return Value of property discountable.
   *
   */
  public Boolean getDiscountable() {
    // Null until setDiscountable is first called, since the field is a Boolean with no default.
    return mDiscountable;
  }
  
  /** Setter for property discountable.
   * @param pDiscountable New value of property discountable.
   *
   */
  public void setDiscountable(boolean pDiscountable) {
    // The primitive is boxed here, so after any call the getter never returns null.
    mDiscountable = pDiscountable;
  }

  /** Holds value of property priceQuote. */
  ItemPriceInfo mPriceQuote;

  /** Getter for property priceQuote.
   * @return Value of property priceQuote.
   *
   */
  public ItemPriceInfo getPriceQuote() {
    // Null until setPriceQuote runs; wrapCommerceItems builds wrappers without ever setting it.
    return mPriceQuote;
  }

  /** Setter for property priceQuote.
   * @param pPriceQuote - The price quote.
   *
   */
  public void setPriceQuote(ItemPriceInfo pPriceQuote) {
    // The quote is assigned before the map is rebuilt, so a null quote is stored and then a
    // NullPointerException is thrown in the loop below.
    mPriceQuote = pPriceQuote;
    // Cleared first so entries from an earlier quote do not survive. The map is emptied in place,
    // so any clone sharing it sees the change too.
    getQuantityAsQualifierDetails().clear();

    // Walk through the ItemPriceInfo. Any details with a qualifier
    // quantity > 0 get assigned to the range of items for that
    // quantity, starting at the detail's low bound, or 0 if it has no range.
    for (Iterator iter = mPriceQuote.getCurrentPriceDetails().iterator();
         iter.hasNext();) {
      DetailedItemPriceInfo dpi = (DetailedItemPriceInfo) iter.next();
      // Details with a qualifier quantity of zero or less get no entry at all.
      if (dpi.getQuantityAsQualifier() > 0) {
        // Each detail maps to a one-element list, keeping the List<Range> value shape used by the
        // other range maps.
        List rangeList = new ArrayList(1);

        Range dpiRange = dpi.getRange();
        Range qualifierRange = null;
        if(dpiRange == null) {
          // With no detail range the units are counted from 0; for example, a qualifier quantity
          // of 3 gives Range(0, 2).
          qualifierRange = new Range(0, dpi.getQuantityAsQualifier() - 1);
        } else {
          // The range starts at the detail's own low bound and spans the qualifier quantity; for
          // example, low bound 4 and qualifier quantity 2 give Range(4, 5).
          qualifierRange = new Range(dpiRange.getLowBound(), dpiRange.getLowBound() + dpi.getQuantityAsQualifier() - 1);
        }

        rangeList.add(qualifierRange);
        // Keyed by the detail object. Entries keep the order of getCurrentPriceDetails when the
        // map is the LinkedHashMap the getter creates.
        getQuantityAsQualifierDetails().put(dpi, rangeList);
      }
    }
  }

  /** Holds value of property usePriceQuote. */
  boolean mUsePriceQuote = false;

  /** Getter for property usePriceQuote.
   * @return Value of property usePriceQuote.
   *
   */
  public boolean usePriceQuote() {
    // Defaults to false. While true, getPriceInfo and the priceInfo dynamic property return the
    // price quote instead of the wrapped item's price info.
    return mUsePriceQuote;
  }
  
  /** Setter for property usePriceQuote.
   * @param pUsePriceQuote New value of property usePriceQuote.
   *
   */
  public void setUsePriceQuote(boolean pUsePriceQuote) {
    mUsePriceQuote = pUsePriceQuote;
  }

  /** Holds value of property quantityAsQualifierDetails. */
  Map mQuantityAsQualifierDetails;

  /** Getter for property quantityAsQualifierDetails.
   * @return Value of property quantityAsQualifierDetails.
   *
   */
  public Map getQuantityAsQualifierDetails() {
    // Created lazily, so the getter never returns null, even after the setter was given null.
    if (mQuantityAsQualifierDetails == null)
      mQuantityAsQualifierDetails = new LinkedHashMap();
    return mQuantityAsQualifierDetails;
  }
  
  /** Setter for property quantityAsQualifierDetails.
   * @param pQuantityAsQualifierDetails New value of property quantityAsQualifierDetails.
   *
   */
  public void setQuantityAsQualifierDetails(LinkedHashMap<DetailedItemPriceInfo,List<Range>> pQuantityAsQualifierDetails) {
    // Stores the caller's map itself, so later edits through either reference are shared.
    mQuantityAsQualifierDetails = pQuantityAsQualifierDetails;
  }

  /** Holds value of property detailsRangesValidForTarget. */
  Map mDetailsRangesValidForTarget;

  /** Getter for property detailsRangesValidForTarget.
   * @return Value of property detailsRangesValidForTarget.
   *
   */
  public Map getDetailsRangesValidForTarget() {
    // Created lazily like quantityAsQualifierDetails, so callers never see null.
    if (mDetailsRangesValidForTarget == null)
      mDetailsRangesValidForTarget = new LinkedHashMap();
    return mDetailsRangesValidForTarget;
  }
  
  /** Setter for property detailsRangesValidForTarget.
   * @param pDetailsRangesValidForTarget New value of property detailsRangesValidForTarget.
   *
   */
  @Deprecated
  public void setDetailsRangesValidForTarget(Map pDetailsRangesValidForTarget) {
    // Accepts any Map type; the typed overload below performs the same assignment.
    mDetailsRangesValidForTarget = pDetailsRangesValidForTarget;
  }

  /** Setter for property detailsRangesValidForTarget.
   * @param pDetailsRangesValidForTarget New value of property detailsRangesValidForTarget.
   *
   */
  public void setDetailsRangesValidForTarget(LinkedHashMap<DetailedItemPriceInfo,List<Range>> 
                                             pDetailsRangesValidForTarget) {
    mDetailsRangesValidForTarget = pDetailsRangesValidForTarget;
  }


  /** Holds value of property detailsRangesValidForQualifier. */
  protected LinkedHashMap<DetailedItemPriceInfo, List<Range>> mDetailsRangesValidForQualifier;
  
  /** Getter for property detailsRangesValidForQualifier.
   * @return Value of property detailsRangesValidForQualifier.
   *
   */
  public LinkedHashMap<DetailedItemPriceInfo, List<Range>> getDetailsRangesValidForQualifier() {
    // Created lazily. This map is not reachable through getPropertyValue under its own name, only
    // through this getter.
    if (mDetailsRangesValidForQualifier == null)
      mDetailsRangesValidForQualifier = new LinkedHashMap<DetailedItemPriceInfo, List<Range>>();
    return mDetailsRangesValidForQualifier;
  }
  
  /** Setter for property detailsRangesValidForQualifier.
   * @param pDetailsRangesValidForQualifier New value of property detailsRangesValidForQualifier.
   *
   */
  public void setDetailsRangesValidForQualifier(LinkedHashMap<DetailedItemPriceInfo, List<Range>> 
                                                pDetailsRangesValidForQualifier) {
    mDetailsRangesValidForQualifier = pDetailsRangesValidForQualifier;
  }

  //-------------------------------------
  /** The underlying CommerceItem. */
  CommerceItem mItem = null;

  /** Getter for property wrappedItem.
   * @return Value of property wrappedItem.
   *
   */
  public CommerceItem getWrappedItem() {
    // Returns the wrapped item itself, so changes made through it bypass the quantity override.
    return mItem;
  }

  //-------------------------------------
  // Constructor
  //-------------------------------------
  public FilteredCommerceItem(CommerceItem pItem) {
    mItem = pItem;
    // Starts from the wrapped item's quantity, and after this the two change independently. A null
    // item throws a NullPointerException here.
    mQuantity = pItem.getQuantity();
  }
  
  //-------------------------------------
  // Accessor Methods
  //-------------------------------------
  /** The override quantity. */
  long mQuantity = 0;

  /**
   * Set the override quantity
   * for this CommerceItem.
   *
   * @param pQuantity - The override quantity
   *
   */
  @Override
  public void setQuantity(long pQuantity) {
    // Changes only the override; the wrapped item's own quantity is left as it was.
    mQuantity = pQuantity;
  }

  /**
   *
   * @return the override quantity
   *         for this CommerceItem.
   *
   */
  @Override
  public long getQuantity() {
    return mQuantity;
  }

  //-------------------------------------
  /**
   * Gets the id of the wrapped commerceItem
   * @return the item id
   **/
  @Override
  public String getId() {
    return mItem.getId();
  }

  //-------------------------------------
  /**
   * Sets the type of the commerce item class
   * @param pCommerceItemClassType the new type of this commerce item
   **/
  @Override
  public void setCommerceItemClassType(String pCommerceItemClassType) {
    mItem.setCommerceItemClassType(pCommerceItemClassType);
  }
  
  //-------------------------------------
  /**
   * Gets the item class type
   * @return the item class type
   **/
  @Override
  public String getCommerceItemClassType() {
    return mItem.getCommerceItemClassType();
  }

  //-------------------------------------
  /**
   * Sets the catalog key
   * @param pCatalogKey the new catalog key
   **/
  @Override
  public void setCatalogKey(String pCatalogKey) {
    mItem.setCatalogKey(pCatalogKey);
  }
  
  //-------------------------------------
  /**
   * Gets the catalog key
   * @return the catalog key
   **/
  @Override
  public String getCatalogKey() {
    return mItem.getCatalogKey();
  }
  
  //-------------------------------------
  /**
   * Sets the catalog Id
   * @param pCatalogId the new catalog Id
   **/
  @Override
  public void setCatalogId(String pCatalogId) {
    mItem.setCatalogId(pCatalogId);
  }
  
  //-------------------------------------
  /**
   * Gets the catalog Id
   * @return the catalog Id
   **/
  @Override
  public String getCatalogId() {
    return mItem.getCatalogId();
  }
  
  //-------------------------------------
  /**
   * Sets the catalog reference id
   * @param pCatalogRefId the new catalog reference id
   **/
  @Override
  public void setCatalogRefId(String pCatalogRefId) {
    mItem.setCatalogRefId(pCatalogRefId);
  }
  
  //-------------------------------------
  /**
   * Gets the catalog reference id
   * @return the catalog reference id
   **/
  @Override
  public String getCatalogRefId() {
    return mItem.getCatalogRefId();
  }
  
  //-------------------------------------
  /**
   * Gets the return quantity for this commerceItem
   * @return the amount returned
   **/
  @Override
  public long getReturnedQuantity() {
    return mItem.getReturnedQuantity();
  }
  
  //-------------------------------------
  /**
   * Sets the state of this commerce item
   * @param pState the new state
   **/
  @Override
  public void setState(int pState) {
    mItem.setState(pState);
  }
  
  //-------------------------------------
  /**
   * Gets the state of this commerce item
   * @return the state of this commerce item
   **/
  @Override
  public int getState() {
    return mItem.getState();
  }
  
  //-------------------------------------
  /**
   * Sets the state detail of this commerce item
   * @param pStateDetail the new state detail
   **/
  @Override
  public void setStateDetail(String pStateDetail) {
    mItem.setStateDetail(pStateDetail);
  }
  
  //-------------------------------------
  /**
   * Gets the state detail of this commerce item
   * @return the state detail of this commerce item
   **/
  @Override
  public String getStateDetail() {
    return mItem.getStateDetail();
  }
  
  //-------------------------------------
  /**
   * Sets the price info of this commerce item
   * @param pPriceInfo - The item's price info
   **/
  @Override
  public void setPriceInfo(ItemPriceInfo pPriceInfo) {
    // Writes to the wrapped item even while usePriceQuote is true. In that case getPriceInfo keeps
    // returning the price quote, not this value.
    mItem.setPriceInfo(pPriceInfo);
  }
  
  //-------------------------------------
  /**
   * Gets the price info of this FilteredCommerceItem
   *
   * This method returns the price quote if usePriceQuote is set,
   * otherwise the price info of the CommerceItem that
   * is wrapped by this FilteredCommerceItem. 
   *
   * @return The item's price info
   **/
  @Override
  public ItemPriceInfo getPriceInfo() {
    // Keep this rule in step with the priceInfo branch of getPropertyValue, which applies the same
    // switch to dynamic property access.
    if (usePriceQuote()) {
      return getPriceQuote();
    } else {
      return mItem.getPriceInfo();
    }
  }
  
  //-------------------------------------
  /**
   * Gets the AuxiliaryData
   * @return the item's auxiliary data
   **/
  @Override
  public AuxiliaryData getAuxiliaryData() {
    return mItem.getAuxiliaryData();
  }
  
  //-------------------------------------
  // ShippingGroup Relationships
  //-------------------------------------
  /**
   * Gets all shipping group relationships
   *
   * @return the list of shipping group relationships
   */
  @Override
  public List getShippingGroupRelationships() {
    return mItem.getShippingGroupRelationships();
  }
  
  //-------------------------------------
  /**
   * Adds a shipping group relationship
   *
   * @param pShippingGroupRelationship the shipping group
   * relationship to add
   *
   * @exception DuplicateRelationshipException if a relationship for this
   * shipping group already exists
   * @exception InvalidParameterException - for bad parameters
   */
  @Override
  public void addShippingGroupRelationship(ShippingGroupRelationship pShippingGroupRelationship)
    throws DuplicateRelationshipException, InvalidParameterException {
    mItem.addShippingGroupRelationship(pShippingGroupRelationship);
    
  }
  //-------------------------------------
  /**
   * Adds a shipping group relationship
   *
   * @param pShippingGroupRelationship the shipping group
   * relationship to add
   * @param pIndex the index within the list to add the relationship
   *
   * @exception DuplicateRelationshipException if a relationship for this
   * shipping group already exists
   * @exception InvalidParameterException - for bad parameters
   */
  @Override
  public void addShippingGroupRelationship(ShippingGroupRelationship pShippingGroupRelationship,
                                           int pIndex)
    throws DuplicateRelationshipException, InvalidParameterException {
    mItem.addShippingGroupRelationship(pShippingGroupRelationship, pIndex);
  }
  
  //-------------------------------------
  /**
   * Removes a shipping group relationship
   * @param pShippingGroupRelationshipId the shipping group
   * relationship id to remove
   *
   * @exception RelationshipNotFoundException if relationship not found
   * @exception InvalidParameterException if a null is passed in for the
   * shipping group relationship id
   */
  @Override
  public ShippingGroupRelationship removeShippingGroupRelationship(String pShippingGroupRelationshipId)
    throws RelationshipNotFoundException, InvalidParameterException{
    return mItem.removeShippingGroupRelationship(pShippingGroupRelationshipId);
  }

  //-------------------------------------
  /**
   * Removes all ShippingGroupRelationships
   **/
  @Override
  public void removeAllShippingGroupRelationships() {
    mItem.removeAllShippingGroupRelationships();
  }

  //-------------------------------------
  /**
   * Gets a shipping group relationship by id
   * @param pShippingGroupRelationshipId The id of the shipping group relationship
   *
   * @return the requested shipping group relationship
   *
   * @exception RelationshipNotFoundException
   * @exception InvalidParameterException if a null pointer is passed in
   * for the id
   */
  @Override
  public ShippingGroupRelationship getShippingGroupRelationship(String pShippingGroupRelationshipId)
    throws RelationshipNotFoundException, InvalidParameterException {
    return mItem.getShippingGroupRelationship(pShippingGroupRelationshipId);
  }
  
  //-------------------------------------
  /**
   * Gets the number of shipping group relationships
   * @return the number of shipping group relationships
   */
  @Override
  public int getShippingGroupRelationshipCount() {
    return mItem.getShippingGroupRelationshipCount();
  }
  
  //-------------------------------------
  // PaymentGroup Relationships
  //-------------------------------------
  
  //-------------------------------------
  /**
   * Gets all payment group relationships
   *
   * @return the list of payment group relationships
   */
  @Override
  public List getPaymentGroupRelationships() {
    return mItem.getPaymentGroupRelationships();
  }
  
  //-------------------------------------
  /**
   * Adds a payment group relationship
   *
   * @param pPaymentGroupRelationship the payment group
   * relationship to add
   *
   * @exception DuplicateRelationshipException if a relationship for this
   * payment group already exists
   * @exception InvalidParameterException - for bad parameters
   */
  @Override
  public void addPaymentGroupRelationship(PaymentGroupRelationship pPaymentGroupRelationship)
    throws DuplicateRelationshipException, InvalidParameterException {
    mItem.addPaymentGroupRelationship(pPaymentGroupRelationship);
  }

  //-------------------------------------
  /**
   * Adds a payment group relationship
   *
   * @param pPaymentGroupRelationship The payment group
   * relationship to add
   *
   * @param pIndex the index within the list to add the relationship
   *
   * @exception InvalidParameterException - for bad parameters
   */
  @Override
  public void addPaymentGroupRelationship(PaymentGroupRelationship pPaymentGroupRelationship,
                                          int pIndex)
    throws DuplicateRelationshipException, InvalidParameterException{
    mItem.addPaymentGroupRelationship(pPaymentGroupRelationship, pIndex);
  }
  //-------------------------------------
  /**
   * Removes a payment group relationship
   *
   * @param pPaymentGroupRelationshipId the payment group relationship id
   * remove
   *
   * @exception InvalidParameterException - for bad parameters
   */
  @Override
  public PaymentGroupRelationship removePaymentGroupRelationship(String pPaymentGroupRelationshipId)
    throws RelationshipNotFoundException, InvalidParameterException{
    return mItem.removePaymentGroupRelationship(pPaymentGroupRelationshipId);
  }
  
  //-----------------------------------------------------------------
  /**
   * Removes all payment group relationships from the wrapped item
   */
  @Override
  public void removeAllPaymentGroupRelationships() {
    mItem.removeAllPaymentGroupRelationships();
  }
  
  //-------------------------------------
  /**
   * Gets a payment group relationship
   * @param pPaymentGroupRelationshipId The id of the payment group relationship
   *
   * @return the requested payment group relationship
   *
   * @exception RelationshipNotFoundException
   * @exception InvalidParameterException if a null pointer is passed in
   * for the id
   */
  @Override
  public PaymentGroupRelationship getPaymentGroupRelationship(String pPaymentGroupRelationshipId)
    throws RelationshipNotFoundException, InvalidParameterException {
    return mItem.getPaymentGroupRelationship(pPaymentGroupRelationshipId);
  }

  //-------------------------------------
  /**
   * Gets the number of payment group relationships
   * @return the number of payment group relationships
   */
  @Override
  public int getPaymentGroupRelationshipCount() {
    return mItem.getPaymentGroupRelationshipCount();
  }
  
  //-------------------------------------
  // CostCenter Relationships
  //-------------------------------------
  
  //-------------------------------------
  /**
   * Gets all cost center relationships
   *
   * @return the list of cost center relationships
   */
  @Override
  public List getCostCenterRelationships() {
    return mItem.getCostCenterRelationships();
  }
  
  //-------------------------------------
  /**
   * Adds a cost center relationship
   *
   * @param pCostCenterRelationship the cost center
   * relationship to add
   *
   * @exception DuplicateRelationshipException if a relationship for this
   * cost center already exists
   * @exception InvalidParameterException - for bad parameters
   */
  @Override
  public void addCostCenterRelationship(CostCenterRelationship pCostCenterRelationship)
    throws DuplicateRelationshipException, InvalidParameterException {
    mItem.addCostCenterRelationship(pCostCenterRelationship);
  }

  //-------------------------------------
  /**
   * Adds a cost center relationship
   *
   * @param pCostCenterRelationship The cost center
   * relationship to add
   *
   * @param pIndex the index within the list to add the relationship
   *
   * @exception InvalidParameterException - for bad parameters
   */
  @Override
  public void addCostCenterRelationship(CostCenterRelationship pCostCenterRelationship,
                                        int pIndex)
    throws DuplicateRelationshipException, InvalidParameterException{
    mItem.addCostCenterRelationship(pCostCenterRelationship, pIndex);
  }
  //-------------------------------------
  /**
   * Removes a cost center relationship
   *
   * @param pCostCenterRelationshipId the cost center relationship id
   * remove
   *
   * @exception InvalidParameterException - for bad parameters
   */
  @Override
  public CostCenterRelationship removeCostCenterRelationship(String pCostCenterRelationshipId)
    throws RelationshipNotFoundException, InvalidParameterException{
    return mItem.removeCostCenterRelationship(pCostCenterRelationshipId);
  }
  
  //-----------------------------------------------------------------
  /**
   * Removes all cost center relationships from the wrapped item
   */
  @Override
  public void removeAllCostCenterRelationships() {
    mItem.removeAllCostCenterRelationships();
  }
  
  //-------------------------------------
  /**
   * Gets a cost center relationship
   * @param pCostCenterRelationshipId The id of the cost center relationship
   *
   * @return the requested cost center relationship
   *
   * @exception RelationshipNotFoundException
   * @exception InvalidParameterException if a null pointer is passed in
   * for the id
   */
  @Override
  public CostCenterRelationship getCostCenterRelationship(String pCostCenterRelationshipId)
    throws RelationshipNotFoundException, InvalidParameterException {
    return mItem.getCostCenterRelationship(pCostCenterRelationshipId);
  }

  //-------------------------------------
  /**
   * Gets the number of cost center relationships
   * @return the number of cost center relationships
   */
  @Override
  public int getCostCenterRelationshipCount() {
    return mItem.getCostCenterRelationshipCount();
  }

  //-------------------------------------
  public Object getPropertyValue(String pPropertyName)
    throws PropertyNotFoundException {
    // A null property name throws a NullPointerException here. The names checked below are
    // answered by the wrapper, and the quantity comes back as a boxed Long.
    if (pPropertyName.equals(QUANTITY_PROPERTY_NAME)) {
      return getQuantity();
    } else if (pPropertyName.equals(QUANTITY_AS_QUALIFIER_DETAILS)) {
      return getQuantityAsQualifierDetails();
    } else if (pPropertyName.equals(DETAILS_RANGES_VALID_FOR_TARGET)) {
      return getDetailsRangesValidForTarget();

    } else if (pPropertyName.equals(WRAPPED_ITEM)) {
      return getWrappedItem();

    } else if (usePriceQuote() && pPropertyName.equals(PRICE_INFO)) {
      // priceInfo is intercepted only while usePriceQuote is true; otherwise it falls through to
      // the wrapped item like any other name.
      return getPriceQuote();
    } else {
      // Every other name is read from the wrapped item, so an unknown name surfaces as the
      // PropertyNotFoundException from that lookup.
      return DynamicBeans.getPropertyValue(mItem, pPropertyName);
    }
  }

  /**
   * Mirrors getPropertyValue, except that priceInfo is never intercepted, so setting it always
   * reaches the wrapped item.
   */
  public void setPropertyValue(String pPropertyName, Object pPropertyValue)
    throws PropertyNotFoundException {
    // The quantity value must be a Long: any other type throws ClassCastException, and null throws
    // NullPointerException. The three other names the wrapper owns are accepted and silently
    // ignored.
    if (pPropertyName.equals(QUANTITY_PROPERTY_NAME))
      setQuantity(((Long) pPropertyValue).longValue());
    else if (pPropertyName.equals(QUANTITY_AS_QUALIFIER_DETAILS)) {
      // Do nothing, set is for internal use only.
    } else if (pPropertyName.equals(DETAILS_RANGES_VALID_FOR_TARGET)) {
      // Ignored.
    } else if (pPropertyName.equals(WRAPPED_ITEM)) {
      // Do nothing, set is for internal use only.
    } else
      DynamicBeans.setPropertyValue(mItem, pPropertyName, pPropertyValue);
  }

  /**
   * Dump wrapper and wrapped CommerceItem
   *
   * @return a String with the properties for this filtered commerce item
   */
  @Override
  public String toString() {
    StringBuilder buf = new StringBuilder();
    buf.append("Filtered Commerce Item:");
    // For example: "Filtered Commerce Item:quantity: 2, wrappedItem (ID: ci1 CatalogID: sku1)".
    buf.append(QUANTITY_PROPERTY_NAME + ": ").append(getQuantity()).append(", ");
    
    buf.append(WRAPPED_ITEM + " (");

    CommerceItem wrapped = getWrappedItem();
    if (wrapped != null) {
      buf.append("ID: " + wrapped.getId());
      // The value printed under the CatalogID label is the catalog ref id.
      buf.append(" CatalogID: " + wrapped.getCatalogRefId()).append(")");
    }
    else
      buf.append("null");

    return buf.toString();
  }
  
  @Override
  public FilteredCommerceItem clone () {
    // Built through the constructor rather than super.clone(), so only the fields assigned below
    // carry over and the rest keep their constructor defaults. The quantity the constructor reads
    // from the wrapped item is then replaced by this wrapper's override.
    FilteredCommerceItem clone =  
        new FilteredCommerceItem(this.getWrappedItem());
    clone.mItem = this.mItem;
    // This is a shallow copy: the range maps and the price quote are shared, not duplicated, so
    // clearing or filling a map in one instance shows in the other.
    clone.mDetailsRangesValidForTarget = this.mDetailsRangesValidForTarget;
    clone.mPriceQuote = this.mPriceQuote;
    clone.mQuantity = this.mQuantity;
    clone.mQuantityAsQualifierDetails = this.mQuantityAsQualifierDetails;
    clone.mUsePriceQuote = this.mUsePriceQuote;
    return clone;
  }

  //-------------------------------------
  static List<FilteredCommerceItem> wrapCommerceItems(List pItems, List pPriceQuotes) {
    // Wrap each item
    List<FilteredCommerceItem> ret = 
      new ArrayList<FilteredCommerceItem>(pItems.size());
    // pPriceQuotes must run parallel to pItems, with one quote per item at the same index. A
    // shorter list throws IndexOutOfBoundsException, a null quote throws NullPointerException, and
    // an empty pItems gives an empty result.
    for(Iterator iter = pItems.iterator(); iter.hasNext();) {
      CommerceItem item = (CommerceItem) iter.next();
      
      // Wrap the items and set the quantity
      FilteredCommerceItem filteredItem = new FilteredCommerceItem(item);
      // indexOf returns the first equal element, so an item listed twice takes the quote at its
      // first position both times. Each lookup scans the list, so the whole call is quadratic in
      // the item count.
      ItemPriceInfo price = (ItemPriceInfo) pPriceQuotes.get(pItems.indexOf(item));
      
      // Walk through the ItemPriceInfo. Any details with a qualifier
      // quantity > 0 get assigned to the range of items for that
      // quantity, starting at the detail's low bound, or 0 if it has no range.
      for (Iterator priceIter = price.getCurrentPriceDetails().iterator(); priceIter.hasNext();) {
        // Uses the same range rule as setPriceQuote, but the quote itself is not stored.
        // priceQuote stays null and usePriceQuote stays false, so getPriceInfo still reads the
        // wrapped item.
        DetailedItemPriceInfo dpi = (DetailedItemPriceInfo) priceIter.next();
        if (dpi.getQuantityAsQualifier() > 0) {
          List<Range> rangeList = new ArrayList<Range>(1);

          Range dpiRange = dpi.getRange();
          Range qualifierRange = null;
          if(dpiRange == null) {
            qualifierRange = new Range(0, dpi.getQuantityAsQualifier() - 1);
          } else {
            // For example, low bound 1 and qualifier quantity 3 give Range(1, 3); a detail with no
            // range and the same quantity gets Range(0, 2).
            qualifierRange = new Range(dpiRange.getLowBound(), dpiRange.getLowBound() + dpi.getQuantityAsQualifier() - 1);
          }

          rangeList.add(qualifierRange);
          filteredItem.getQuantityAsQualifierDetails().put(dpi, rangeList);
        }
      }
      
      // The result keeps the input order, with one new wrapper per item.
      ret.add(filteredItem);
    }
    return ret;
  }

}
